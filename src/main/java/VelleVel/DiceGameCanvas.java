/*
 * Runs a full-screen game canvas that chooses what to draw and how to handle input from the static
 * state field: the main play screen, a menu splash, a full-screen ad or a chooser screen. The
 * constructor scales images to the screen size, fills the shared particle pool, resets play and
 * schedules a timer task every 100 ms. In the main state, paint draws the layers and overlays,
 * advances the countdown sprite, stores the high score and plays the gun sound. Key and pointer
 * handlers change static flags such as pauseRequested, introActive and counterState, which paint
 * reads on the next frame. If the canvas leaves its starting size, input is blocked and paint
 * shows only a notice.
 */
package VelleVel;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BackgroundLayers;
import unnamed.Hero;
import unnamed.MenuScreen;
import unnamed.SettingsStore;
import unnamed.Shooter;

public final class DiceGameCanvas
extends Canvas {
    public ApplicationMidlet midlet;
    private Timer timer;
    private static GunSound sound;
    /**
     * Screen size is read once at class load; sizeChanged compares later sizes against Screen, not
     * against these copies.
     */
    public static int screenWidth = Screen.width;
    public static int screenHeight = Screen.height;
    private int soundToggle = 0;
    private FullScreenAd fullScreenAd;
    /**
     * Vertical shift for the banner bands: 20 on screens up to 400 px high, else 0, so the top
     * band ends at y 30 instead of 50.
     */
    public static int adOffset = 0;
    private static int turn = 1;
    /**
     * Smaller screen side, used to scale the square ready image.
     */
    public static int minSize = 0;
    private int playerCount = 1;
    private static Image readyImage;
    private static Image stripImage;
    private static Image counterImage;
    private static Image gameOverImage;
    private static Image targetImage;
    private Sprite soundSprite;
    private Sprite counterSprite;
    private static boolean orientationOk = true;
    public static int stateMain = 1;
    public static int stateMenu = 2;
    public static int stateAd = 3;
    public static int stateChooser = 4;
    private static int soundEnabled = 1;
    /**
     * 1 while the resume countdown sprite is showing; paint sets it back to 0 when the countdown
     * ends.
     */
    public static int counterState;
    public static int state;
    /**
     * Index 0 is the top banner and index 1 the bottom banner, as read by drawAdBars.
     */
    public static boolean[] adVisibleFlags;
    public static boolean inputEnabled;
    public static boolean pauseRequested;
    public static boolean introActive;
    public static boolean gameOver;
    public boolean pressHeld = false;
    private int introTicks = 0;
    private static Image pauseImage;
    private static Image soundImage;
    public static float highScore;
    public static int score;
    public Hero hero;
    private BackgroundLayers backgroundLayers;
    private Splash splash;
    public MenuScreen trackChooser;
    public Shooter pointer;
    /**
     * animSteps counts paints of the countdown and animTick counts paints between frame changes.
     */
    private int animSteps;
    private int animTick;
    private Image backgroundImage;
    /**
     * In pan mode a press aims without firing, and paint draws backgroundImage over the whole play
     * area.
     */
    public boolean panMode = false;
    public int panX;
    public int panY;
    private static Random random;
    /**
     * Pool of 30 particles shared by every canvas; status -1 marks a free slot.
     */
    private static Particle[] particles;
    /**
     * 1 until checkRateMe has run once for the current game over; resetGame sets it back to 1.
     */
    private int rateMePending;
    private int spawnTimer;

    DiceGameCanvas(ApplicationMidlet applicationMidlet) {
        this.setFullScreenMode(true);
        this.midlet = applicationMidlet;
        // Example: a 240x320 screen gets an offset of 20, and an 800-high screen gets 0.
        if (screenHeight <= 400) {
            adOffset = 20;
        } else {
            adOffset = 0;
        }
        if (screenWidth < screenHeight) {
            minSize = screenWidth;
        } else {
            minSize = screenHeight;
        }
        this.fullScreenAd = new FullScreenAd(this.midlet);
        if (ApplicationMidlet.isSoundOn) {
            sound = new GunSound();
        }
        try {
            readyImage = ImageScaler.scale(Image.createImage("/res/item/decorator/ready.png"), (int)(minSize * 0.9166666666666666), (int)(minSize * 0.9166666666666666));
            // Example: on 240x320 the pause image is scaled to 200x80.
            pauseImage = ImageScaler.scale(Image.createImage("/res/item/decorator/pause.png"), (int)(screenWidth * 0.8333333333333334), (int)(screenHeight * 0.25));
            gameOverImage = ImageScaler.scale(Image.createImage("/res/item/gameover/gameover.png"), (int)(screenWidth * 0.625), (int)(screenHeight * 0.4166666666666667));
            this.backgroundImage = ImageScaler.scale(Image.createImage("/res/item/background/Sniper.png"), screenWidth, screenHeight);
            targetImage = ImageScaler.scale(Image.createImage("/res/item/background/target.png"), (int)(screenWidth * 0.125), (int)(screenHeight * 0.08333333333333331));
            stripImage = ImageScaler.scale(Image.createImage("/res/item/background/strip.png"), (int)(screenWidth * 0.240625), (int)(screenHeight * 0.06666666666666667));
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        this.fullScreenAd.setScreenSize(screenWidth, screenHeight);
        this.loadSoundSprite();
        this.loadCounterSprite();
        this.backgroundLayers = new BackgroundLayers(this);
        this.pointer = new Shooter(this);
        this.hero = new Hero(this);
        this.splash = new Splash(this, this.midlet);
        // Only empty slots get a new Particle, so a second canvas reuses the pool, but every slot
        // is marked free.
        int n = 0;
        while (n < particles.length) {
            if (particles[n] == null) {
                particles[n] = new Particle();
            }
            particles[n].status = -1;
            ++n;
        }
        this.trackChooser = new MenuScreen(this);
        // resetGame dereferences hero, pointer and counterSprite, so it must run after they are
        // built above.
        this.resetGame();
        // First tick comes after 100 ms, then one every 100 ms.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new GameTimerTask(this), 100L, 100L);
        }
    }

    /**
     * Restores per-game state. introActive shows the ready image, the countdown sprite goes back
     * to frame 2 (its last of three), and the sound toggle is switched back on.
     */
    public final void resetGame() {
        this.hero.reset();
        gameOver = false;
        turn = 1;
        this.rateMePending = 1;
        this.pointer.firing = false;
        this.pressHeld = false;
        this.animSteps = 1;
        this.animTick = 1;
        score = 0;
        counterState = 0;
        soundEnabled = 1;
        this.soundToggle = 0;
        inputEnabled = true;
        this.counterSprite.setFrame(2);
        pauseRequested = false;
        this.introTicks = 0;
        introActive = true;
        this.hero.reset();
        this.panMode = false;
        this.panX = 0;
        this.panY = 0;
    }

    /**
     * Any size other than the one captured in Screen sets orientationOk to false, so paint shows
     * only the notice and input stays off. Returning to that size sets orientationOk to true and
     * enables input again.
     */
    protected final void sizeChanged(int width, int height) {
        if (width != Screen.width || height != Screen.height) {
            orientationOk = false;
            return;
        }
        orientationOk = true;
        inputEnabled = true;
    }

    /**
     * Counter.png is scaled to three frames side by side, so each sprite frame is a third of the
     * width. Example: 240 wide gives 100 px frames in a 300 px image.
     */
    private void loadCounterSprite() {
        try {
            int frameWidth = (int)(screenWidth * 0.4166666666666667);
            int width = frameWidth * 3;
            int height = (int)(screenHeight * 0.3125);
            counterImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/Counter.png"), width, height);
        }
        catch (Exception exception) {
        }
        this.counterSprite = new Sprite(counterImage, counterImage.getWidth() / 3, counterImage.getHeight());
    }

    /**
     * Two frames side by side, picked by soundToggle. Example: 240 wide gives 12 px frames in a 24
     * px image.
     */
    private void loadSoundSprite() {
        try {
            int frameWidth = (int)(screenWidth * 0.05);
            int width = frameWidth << 1;
            int height = (int)(screenHeight * 0.13333333333333333);
            soundImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/sound.png"), width, height);
        }
        catch (Exception exception) {
        }
        this.soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
    }

    /**
     * Linear scan that returns the first free slot, or -1 when all 30 are busy or the scan throws.
     */
    private static int findFreeParticle() {
        try {
            int n = 0;
            while (n < particles.length) {
                if (particles[n].status == -1) {
                    return n;
                }
                ++n;
            }
            return -1;
        }
        catch (Exception exception) {
            System.out.println("getEnable: " + exception);
            return -1;
        }
    }

    /**
     * One shared Random; the value may be negative, so callers apply Math.abs before taking a
     * remainder.
     */
    public static final int nextRandom() {
        return random.nextInt();
    }

    /**
     * On every fifth call it tries 30 spawns and stops for a given try if no slot is free. Then it
     * moves each live particle left and down by its speed. Bounds are checked before the move, so
     * a particle is freed on the call after it leaves the screen.
     */
    public final void updateParticles() {
        int n;
        Particle particle;
        ++this.spawnTimer;
        if (this.spawnTimer >= 5) {
            int n2 = 0;
            while (n2 < 30) {
                n = DiceGameCanvas.findFreeParticle();
                if (n != -1) {
                    // The remainder ranges over 0 to 99 and only 51 to 99 pass, so the top edge is
                    // picked 49 times in 100.
                    if (Math.abs(DiceGameCanvas.nextRandom()) % 100 > 50) {
                        // Starting x is rounded down to a multiple of 10. Example: 237 % 240 = 237
                        // gives x 230.
                        particles[n].spawn(Math.abs(DiceGameCanvas.nextRandom()) % screenWidth / 10 * 10, 0);
                    } else {
                        particles[n].spawn(screenWidth - 1, Math.abs(DiceGameCanvas.nextRandom()) % screenHeight / 10 * 10);
                    }
                }
                ++n2;
            }
            this.spawnTimer = 0;
        }
        n = 0;
        while (n < particles.length) {
            if (particles[n].status != -1) {
                particle = particles[n];
                if (particle.x + particle.width < 0 || particle.x > screenWidth || particle.y < 0 || particle.y - particle.height > DiceGameCanvas.screenHeight) {
                    particle.status = -1;
                } else {
                    particle.x -= particle.speed;
                    particle.y += particle.speed;
                }
            }
            ++n;
        }
    }

    /**
     * Hiding the canvas pauses play, but not while the ready intro is showing.
     */
    protected final void hideNotify() {
        super.hideNotify();
        if (!introActive) {
            pauseRequested = true;
        }
    }

    protected final void paint(Graphics graphics) {
        // The notice uses the real canvas size because it is drawn while the size differs from the
        // stored one.
        if (!orientationOk) {
            inputEnabled = false;
            int width = this.getWidth();
            int height = this.getHeight();
            graphics.setColor(25, 25, 25);
            graphics.fillRect(0, 0, width, height);
            graphics.setColor(255, 255, 255);
            graphics.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        graphics.setColor(25, 25, 25);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 255, 255);
        // In chooser state both banner flags are set, but only the chooser and corner image are
        // drawn.
        if (state == stateChooser) {
            adVisibleFlags[0] = true;
            adVisibleFlags[1] = true;
            this.trackChooser.paint(graphics);
            DiceGameCanvas.drawCornerImage(graphics);
            return;
        }
        if (state == stateMain) {
            adVisibleFlags[1] = false;
            // Draw order sets the layering: first background layer, hero, the other two layers,
            // score strip, aim pointer, then particles.
            this.backgroundLayers.paintFirst(graphics);
            this.hero.render(graphics);
            this.backgroundLayers.paintSecond(graphics);
            this.backgroundLayers.paintThird(graphics);
            graphics.setColor(255, 255, 255);
            graphics.drawImage(stripImage, 0, 50 - adOffset, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("      " + score, stripImage.getWidth() / 2, 50 - adOffset, Graphics.TOP | Graphics.LEFT);
            this.pointer.paint(graphics);
            DiceGameCanvas.drawParticles(graphics);
            // Runs on every main-state paint, so the stored high score follows the live score.
            DiceGameCanvas.updateHighScore();
            // Trace from animSteps 0 and animTick 1. Frame 2 shows for 9 paints, then steps to
            // frame 1 on paint 10 and to frame 0 on paint 20. On paint 30, animSteps has reached
            // 29, so the countdown ends and the frame goes back to 2.
            if (counterState == 1) {
                this.counterSprite.setPosition(screenWidth / 2 - this.counterSprite.getWidth() / 2, screenHeight / 2 - this.counterSprite.getHeight() / 2);
                this.counterSprite.paint(graphics);
                if (counterState == 1 && !introActive) {
                    if (this.animSteps < 29) {
                        if (this.animTick % 10 == 0) {
                            this.animTick = 1;
                            if (this.counterSprite.getFrame() > 0) {
                                this.counterSprite.prevFrame();
                            }
                        } else {
                            ++this.animTick;
                        }
                        ++this.animSteps;
                    } else {
                        counterState = 0;
                        this.animSteps = 0;
                        this.animTick = 1;
                        this.counterSprite.setFrame(2);
                    }
                }
            }
            if (introActive) {
                graphics.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            if (pauseRequested) {
                graphics.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            if (gameOver) {
                // checkRateMe is called once per game over, not on every paint.
                if (this.rateMePending == 1) {
                    this.midlet.checkRateMe();
                    this.rateMePending = 0;
                }
                graphics.drawImage(gameOverImage, screenWidth / 4, screenHeight / 4, Graphics.TOP | Graphics.LEFT);
            }
            // Drawn after the game layers and overlays but before the sound sprite, target button
            // and corner image, which stay visible.
            if (this.panMode) {
                graphics.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            this.drawAdBars(graphics);
            this.soundSprite.setFrame(this.soundToggle);
            this.soundSprite.setPosition(0, screenHeight - this.soundSprite.getHeight());
            this.soundSprite.paint(graphics);
            graphics.drawImage(targetImage, 2 * targetImage.getWidth(), screenHeight - targetImage.getHeight() / 2, Graphics.BOTTOM | Graphics.LEFT);
            DiceGameCanvas.drawCornerImage(graphics);
            // Set after drawing, so the game-over image appears on the following paint.
            if (this.hero.sweep == 360) {
                gameOver = true;
            }
            // Outside pan mode the sound plays while firing. In pan mode it plays only while the
            // press is held at the centre. Both cases need the toggle on and no countdown, and
            // sound exists only when isSoundOn was true at construction.
            if (ApplicationMidlet.isSoundOn && this.pointer.firing && !this.panMode && this.soundToggle == 0 && counterState == 0) {
                sound.play();
            } else if (ApplicationMidlet.isSoundOn && this.panMode && this.pressHeld && this.soundToggle == 0 && counterState == 0) {
                sound.play();
            }
        } else {
            if (state == stateAd) {
                BackgroundLayers.shootSprite.setPosition(0, 0);
                BackgroundLayers.shootSprite.paint(graphics);
                this.fullScreenAd.paint(graphics);
                return;
            }
            if (state == stateMenu) {
                adVisibleFlags[0] = true;
                adVisibleFlags[1] = true;
                this.splash.paint(graphics);
                this.drawAdBars(graphics);
                DiceGameCanvas.drawCornerImage(graphics);
            }
        }
    }

    /**
     * Reads the stored value on each call. Empty means 0, and text that cannot be parsed keeps the
     * previous highScore. Example: stored "12.0" and score 15 store "15.0"; an equal score is also
     * written again.
     */
    private static void updateHighScore() {
        String string = SettingsStore.getValue("HighScore");
        if (string.length() == 0) {
            highScore = 0.0f;
        } else {
            try {
                highScore = Float.parseFloat(string);
            }
            catch (NumberFormatException e) {
                // empty catch block
            }
        }
        if (score >= highScore || highScore == 0.0f) {
            highScore = score;
            SettingsStore.setValue("HighScore", "" + highScore);
        }
    }

    private static void drawParticles(Graphics graphics) {
        Particle particle;
        int n = 0;
        while (n < particles.length) {
            if (particles[n].status != -1) {
                particle = particles[n];
                graphics.setColor(particle.color);
                // Each particle is drawn as a filled ellipse with its width and height.
                graphics.fillArc(particle.x, particle.y, particle.width, particle.height, 0, 360);
            }
            ++n;
        }
    }

    /**
     * Drawn flush with the bottom-right corner; pointerPressed treats taps in that rectangle as
     * the corner button.
     */
    private static void drawCornerImage(Graphics graphics) {
        graphics.drawImage(ImageScaler.cornerImage, screenWidth - ImageScaler.cornerImage.getWidth(), screenHeight - ImageScaler.cornerImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * After 30 calls with the intro active, the intro ends and taps can aim and fire.
     */
    public final void tickIntro() {
        if (introActive) {
            ++this.introTicks;
        }
        if (this.introTicks == 30) {
            introActive = false;
            this.introTicks = 0;
        }
    }

    /**
     * Any exception thrown while drawing skips the rest of the bars and banners for this paint.
     */
    private void drawAdBars(Graphics graphics) {
        try {
            if (turn == 0) {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, 50 - adOffset, AdBanners.bottomAdImage.getWidth(), 2);
            }
            if (turn == this.playerCount + 1) {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, screenHeight - 50 - 2 + adOffset, AdBanners.topAdImage.getWidth(), AdBanners.topAdImage.getHeight());
            }
            // The top banner is anchored at its bottom edge on y = 50 - adOffset, so it fills the
            // band above the strip.
            if (adVisibleFlags[0]) {
                graphics.drawImage(AdBanners.topAdImage, 0, 50 - adOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (adVisibleFlags[1]) {
                graphics.drawImage(AdBanners.bottomAdImage, 0, screenHeight - 50 + adOffset, Graphics.TOP | Graphics.LEFT);
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * Key -7 opens the menu through the midlet, and KEY_NUM5 toggles pan mode. Leaving pan mode
     * clears the offsets. Any key repaints while the orientation is correct.
     */
    protected final void keyPressed(int keyCode) {
        if (orientationOk) {
            if (state == stateMain) {
                switch (keyCode) {
                    case -7: {
                        this.midlet.StartMenuScreen();
                        break;
                    }
                    case KEY_NUM5: {
                        if (this.panMode) {
                            this.panMode = false;
                            this.panX = 0;
                            this.panY = 0;
                            break;
                        }
                        this.panMode = true;
                    }
                }
            } else if (state == stateAd) {
                this.fullScreenAd.handleKey(keyCode);
            }
            this.repaint();
        }
    }

    protected final void keyReleased(int keyCode) {
        if (orientationOk && inputEnabled) {
            switch (keyCode) {
                default: {
                    break;
                }
                case KEY_NUM2: {
                    break;
                }
                case KEY_NUM4: {
                    break;
                }
                case KEY_NUM8: {
                    break;
                }
                case KEY_NUM6: {
                    break;
                }
                // Key -6 switches the sound toggle. Turning it on resumes the sound only when not
                // firing.
                case -6: {
                    if (this.soundToggle == 0) {
                        this.soundToggle = 1;
                        soundEnabled = 0;
                        if (ApplicationMidlet.isSoundOn) {
                            sound.stop();
                        }
                        break;
                    }
                    if (this.soundToggle != 1) break;
                    this.soundToggle = 0;
                    soundEnabled = 1;
                    if (this.pointer.firing || !ApplicationMidlet.isSoundOn || soundEnabled != 1) break;
                    sound.play();
                    break;
                }
                case 102: {
                    break;
                }
            }
        }
    }

    /**
     * Taps are routed in this order: corner button, top banner band, bottom banner band (only
     * outside the main state and right of the sound sprite's width), then aiming in the main
     * state.
     */
    protected final void pointerPressed(int x, int y) {
        if (state != stateMain && state != stateChooser) {
            if (state == stateMenu) {
                this.splash.handlePointer(x, y);
            } else if (state == stateAd) {
                this.fullScreenAd.pointerPressed(x, y);
            }
        } else if (x > screenWidth - ImageScaler.cornerImage.getWidth() && y > screenHeight - ImageScaler.cornerImage.getHeight()) {
            // In chooser state the tap goes to the chooser, then the midlet opens the menu. In the
            // main state the game resets, input is disabled and the chooser opens.
            if (state == stateChooser) {
                this.trackChooser.handlePress(x, y);
                this.midlet.StartMenuScreen();
            } else if (state == stateMain) {
                this.resetGame();
                this.hero.reset();
                inputEnabled = false;
                state = stateChooser;
                this.handlePointerAt(x, y);
            }
        } else if (y < 50 - adOffset) {
            System.out.println("Top ADS");
            this.openTopLink();
        } else if (y >= screenHeight - 50 + adOffset && state != stateMain && x > this.soundSprite.getWidth()) {
            System.out.println("Bottum ADS");
            this.openBottomLink();
        } else if (inputEnabled && state == stateMain) {
            this.handlePointerAt(x, y);
        }
        // the sound toggle and the target button are checked in every state
        if (x > this.soundSprite.getX() && x < this.soundSprite.getX() + this.soundSprite.getWidth() && this.soundToggle == 0 && y > this.soundSprite.getY() && y < this.soundSprite.getY() + this.soundSprite.getHeight()) {
            this.soundToggle = 1;
            soundEnabled = 0;
            if (ApplicationMidlet.isSoundOn) {
                sound.stop();
            }
        } else if (x > this.soundSprite.getX() && x < this.soundSprite.getX() + this.soundSprite.getWidth() && this.soundToggle == 1 && y > this.soundSprite.getY() && y < this.soundSprite.getY() + this.soundSprite.getHeight()) {
            this.soundToggle = 0;
            soundEnabled = 1;
        } else if (x >= 2 * targetImage.getWidth() && x <= 3 * targetImage.getWidth() && y > screenHeight - 3 * targetImage.getHeight() / 2 && y < screenHeight) {
            if (this.panMode) {
                this.panMode = false;
                this.panX = 0;
                this.panY = 0;
            } else {
                this.panMode = true;
            }
        }
    }

    /**
     * Drags inside the central box set the pan offset as the distance from the screen centre.
     * Example: on 240x320, a drag to (150, 200) gives panX -30 and panY -40.
     */
    protected final void pointerDragged(int x, int y) {
        if (this.panMode && x > screenWidth / 4 && x < 3 * screenWidth / 4 && y > screenHeight / 3 && y < 3 * screenHeight / 4) {
            this.panX = screenWidth / 2 - x;
            this.panY = screenHeight / 2 - y;
        }
    }

    /**
     * Ignored during the intro. Presses within 15 px of the screen centre also set pressHeld,
     * which pan-mode sound needs.
     */
    private void handlePointerAt(int x, int y) {
        if (state == stateMain && !introActive) {
            this.pointer.centerX = x;
            this.pointer.centerY = y;
            if (!this.panMode) {
                this.pointer.firing = true;
            }
            if (x > screenWidth / 2 - 15 && x < screenWidth / 2 + 15 && y > screenHeight / 2 - 15 && y < screenHeight / 2 + 15) {
                this.pressHeld = true;
            }
        }
    }

    /**
     * Any release in the main state stops firing and resets the shot count.
     */
    protected final void pointerReleased(int x, int y) {
        if (orientationOk) {
            if (state == stateMain && state != stateAd) {
                this.pointer.firing = false;
                this.pressHeld = false;
                this.pointer.shotCount = 0;
                // While paused, a release between the banner bands ends the pause. If input is on
                // and the intro is over, it also starts the countdown, and outside pan mode it
                // clears the pan offsets.
                if (x > 0 && x < screenWidth && y > AdBanners.bottomAdImage.getHeight() && y < screenHeight - AdBanners.bottomAdImage.getHeight() && pauseRequested && state != stateAd && pauseRequested) {
                    pauseRequested = false;
                    if (inputEnabled && !introActive) {
                        counterState = 1;
                        if (!this.panMode) {
                            this.panX = 0;
                            this.panY = 0;
                        }
                    }
                }
            } else if (state == stateChooser && state != stateAd) {
                // In chooser state, releases go to the chooser's touch handler.
                this.trackChooser.handleTouch(x, y);
            }
        }
    }

    public static void enterMenuState() {
        state = stateMenu;
    }

    /**
     * Pauses play unless input is off or the intro is showing, then asks the midlet to open the
     * bottom URL. Any failure is ignored.
     */
    public final void openBottomLink() {
        if (inputEnabled && !introActive) {
            pauseRequested = true;
        }
        try {
            this.midlet.platformRequest(AdBanners.bottomUrl);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Same as openBottomLink, but for the top banner URL.
     */
    public final void openTopLink() {
        if (inputEnabled && !introActive) {
            pauseRequested = true;
        }
        try {
            this.midlet.platformRequest(AdBanners.topUrl);
        }
        catch (Exception exception) {
        }
    }

    static {
        // The game starts in the main state; the 30 pool slots begin empty and are filled by the
        // constructor.
        state = stateMain;
        adVisibleFlags = new boolean[]{true, true};
        highScore = 0.0f;
        score = 0;
        random = new Random();
        particles = new Particle[30];
    }
}
