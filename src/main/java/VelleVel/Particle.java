/*
 * Holds one falling dot of the shared pool: position, size, speed, colour, and a status that is -1
 * when free and 0 once spawned.
 */
package VelleVel;

public final class Particle {
    private byte[] sizeTable;
    private int[] speeds;
    private int[] colors;
    int x;
    int y;
    int color;
    int width;
    int height;
    int speed;
    int status;
    /**
     * Static scratch index shared by all particles.
     */
    private static int index;

    public Particle() {
        this.sizeTable = new byte[]{6, 6, 8, 8, 12, 12};
        this.speeds = new int[]{4, 6, 8};
        this.colors = new int[]{16777215, 10593444};
    }

    /**
     * Sizes are stored as width,height pairs, so a random pair number i picks entries 2i and 2i+1.
     * Example: i = 2 gives 12 by 12. Speed and colour are then picked at random.
     */
    public final void spawn(int x, int y) {
        try {
            this.x = x;
            this.y = y;
            index = Math.abs(DiceGameCanvas.nextRandom()) % (this.sizeTable.length >> 1);
            this.width = this.sizeTable[index << 1];
            this.height = this.sizeTable[(index << 1) + 1];
            index = Math.abs(DiceGameCanvas.nextRandom()) % this.speeds.length;
            this.speed = this.speeds[index];
            index = Math.abs(DiceGameCanvas.nextRandom()) % this.colors.length;
            this.color = this.colors[index];
            this.status = 0;
        }
        catch (Exception exception) {
            System.out.println("init: " + exception);
        }
    }
}
