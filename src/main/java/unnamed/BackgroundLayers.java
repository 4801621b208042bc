/*
 * Loads six background layers, each scaled to the full screen size, and paints them in three
 * passes chosen by MenuScreen.selector's frame. Frame 0 shows the shoot sprite from paintFirst and
 * the background sprite from paintSecond. Frame 1 shows image01 and then image02. Frame 2 shows
 * image06 and then image07 from paintThird. Every pass offsets its layer by the canvas pan.
 */
package unnamed;

import VelleVel.DiceGameCanvas;
import VelleVel.ImageScaler;
import VelleVel.Screen;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BackgroundLayers {

    /**
     * Supplies the panX/panY offsets added to every layer's position.
     */
    private DiceGameCanvas game;

    /**
     * Static, so all instances share these images, and each new construction reloads and
     * overwrites them.
     */
    private static Image shootImage;
    private static Image backgroundImage;
    private static Image image01;
    private static Image image02;
    private static Image image06;
    private static Image image07;

    /**
     * Read once when the class initializes, so every layer is scaled to this size; a 240x320
     * screen gives 240x320 layers.
     */
    private static int screenWidth = Screen.width;
    private static int screenHeight = Screen.height;

    /**
     * Frame size equals image size, so each of these sprites has a single frame covering the whole
     * scaled image.
     */
    public static Sprite shootSprite;
    private static Sprite backgroundSprite;

    public BackgroundLayers(DiceGameCanvas canvas) {

        this.game = canvas;

        // Load and scale the layer images
        try {

            // Shoot
            shootImage = ImageScaler.scale(
                    Image.createImage("/res/item/background/shoot.png"),
                    screenWidth,
                    screenHeight
                    );

            // Background layer
            backgroundImage = ImageScaler.scale(
                    Image.createImage("/res/item/background/background.png"),
                    screenWidth,
                    screenHeight
                    );

            // These four layers are drawn directly with drawImage rather than through sprites.
            image01 = ImageScaler.scale(
                    Image.createImage("/res/item/background/01.png"),
                    screenWidth,
                    screenHeight
                    );

            image02 = ImageScaler.scale(
                    Image.createImage("/res/item/background/02.png"),
                    screenWidth,
                    screenHeight
                    );

            image06 = ImageScaler.scale(
                    Image.createImage("/res/item/background/06.png"),
                    screenWidth,
                    screenHeight
                    );
            
            image07 = ImageScaler.scale(
                    Image.createImage("/res/item/background/07.png"),
                    screenWidth,
                    screenHeight
                    );

        } catch (IOException ioe) {
            // Loading stops at the failing image, and the images after it keep their earlier
            // values (null on first construction).
            ioe.printStackTrace();
        }

        // Shoot
        shootSprite = new Sprite(shootImage, shootImage.getWidth(), shootImage.getHeight());
        
        // Background layer
        backgroundSprite = new Sprite(backgroundImage, backgroundImage.getWidth(), backgroundImage.getHeight());
    }

    public final void paintFirst(Graphics g) {

        // Selector frames 0, 1 and 2 each pick a scene; any other frame draws nothing in this
        // pass.
        if (MenuScreen.selector.getFrame() == 0) {

            // Paint background layers
            shootSprite.setFrame(0);
            // The pan offset moves the layer with the camera: at pan (-10, 5) the top-left corner
            // sits at (-10, 5).
            shootSprite.setPosition(0 + game.panX, 0 + game.panY);
            shootSprite.paint(g);

        } else if (MenuScreen.selector.getFrame() == 1) {

            g.drawImage(image01, 0 + game.panX, 0 + game.panY, Graphics.TOP | Graphics.LEFT);

        } else if (MenuScreen.selector.getFrame() == 2) {
            
            g.drawImage(image06, 0 + game.panX, 0 + game.panY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Second pass: frame 0 uses the background sprite, frame 1 uses image02, and frame 2 draws
     * nothing here because its upper layer comes from paintThird.
     */
    public final void paintSecond(Graphics g) {

        if (MenuScreen.selector.getFrame() == 0) {

            // Paint background layers
            backgroundSprite.setFrame(0);
            backgroundSprite.setPosition(0 + game.panX, 0 + game.panY);
            backgroundSprite.paint(g);

        } else if (MenuScreen.selector.getFrame() == 1) {

            g.drawImage(image02, 0 + game.panX, 0 + game.panY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Only scene 2 has a third layer.
     */
    public final void paintThird(Graphics g) {

        if (MenuScreen.selector.getFrame() == 2) {

            g.drawImage(image07, 0 + game.panX, 0 + game.panY, Graphics.TOP | Graphics.LEFT);
        }
    }
}
