/*
 * Scales the gun (four frames), aim pointer and mini-target images to fixed fractions of the
 * screen. paint then draws either the gun and pointer or the centered mini target, depending on
 * the canvas pan mode. After drawing, paint tests pixel collisions against game.hero.sprite.
 * firing and pressHeld come from outside this class, and paint counts firing frames in shotCount.
 */
package unnamed;

import VelleVel.DiceGameCanvas;
import VelleVel.ImageScaler;
import VelleVel.Screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws the gun, the aim pointer or the mini target each frame and clears pauseRequested once a hit is
 * registered while firing or while the press is held.
 */
public final class Shooter {

    private int screenWidth = Screen.width;
    private int screenHeight = Screen.height;

    private Image gunImage;
    private Image pointerImage;
    private Image targetImage;

    private Sprite gunSprite;
    private Sprite pointerSprite;
    private Sprite targetSprite;

    /**
     * The gun's top-left corner sits here plus the pan offset, while the pointer is placed
     * relative to this point without pan.
     */
    public int centerX = screenWidth / 2;
    public int centerY = screenHeight / 2;

    /**
     * Set after any paint with no overlap, so a firing hit needs the pointer to move off target
     * and back on.
     */
    private boolean hitting = false;
    public boolean firing = false;
    /**
     * Counts paints that showed the firing frame; nothing here resets it.
     */
    public int shotCount;

    private DiceGameCanvas game;
    /**
     * Starts true and is only ever cleared here.
     */
    public boolean pauseRequested = true;

    public Shooter(DiceGameCanvas game) {
        this.game = game;

        try {
            // Width is 1/4 of the screen and height 5/6: for 240x320 that is 60x266. The <<2 then
            // widens the image to 240 so each of the four frames is 60 wide.
            int scaledGunWidth = (int) (screenWidth * 0.25);
            int scaledGunHeight = (int) (screenHeight * 0.8333333333333334);
            gunImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/gun.png"), scaledGunWidth << 2, scaledGunHeight);
        } catch (Exception e) {
        }

        try {
            // 1/32 by 1/24 of the screen: 240x320 gives 7x13.
            int scaledIndicatorWidth = (int) (screenWidth * 0.03125);
            int scaledIndicatorHeight = (int) (screenHeight * 0.04166666666666666);
            pointerImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/pointer.png"), scaledIndicatorWidth, scaledIndicatorHeight);

            // 7/64 by 7/48 of the screen: 240x320 gives 26x46.
            int scaledMiniTargetWidth = (int) (screenWidth * 0.109375);
            int scaledMiniTargetHeight = (int) (screenHeight * 0.14583333333333334);
            targetImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/minitarget.png"), scaledMiniTargetWidth, scaledMiniTargetHeight);
        } catch (Exception e) {
        }

        // The gun image holds four frames side by side.
        gunSprite = new Sprite(gunImage, gunImage.getWidth() / 4, gunImage.getHeight());
        pointerSprite = new Sprite(pointerImage, pointerImage.getWidth(), pointerImage.getHeight());
        targetSprite = new Sprite(targetImage, targetImage.getWidth(), targetImage.getHeight());
    }

    public final void paint(Graphics g) {

        if (!game.panMode) {

            // Firing shows frame 2 for at most two paints, then falls back to frame 0.
            if (firing && shotCount < 2) {
                shotCount++;
                gunSprite.setFrame(2);
                gunSprite.setPosition(centerX + game.panX, centerY + game.panY);
                gunSprite.paint(g);
            } else {
                gunSprite.setFrame(0);
                gunSprite.setPosition(centerX + game.panX, centerY + game.panY);
                gunSprite.paint(g);
            }

            pointerSprite.setFrame(0);
            // Shifted left by the pointer's nominal width (1/32 of the screen), so its right edge
            // lands near centerX.
            pointerSprite.setPosition(centerX - screenWidth / 32, centerY);
            pointerSprite.paint(g);
        } else {
            targetSprite.setFrame(0);
            // Centered horizontally; the top sits 7/12 of the sprite height above mid-screen, e.g.
            // 160 - 7*46/12 = 134.
            targetSprite.setPosition(screenWidth / 2 - targetSprite.getWidth() / 2, screenHeight / 2 - 7 * targetSprite.getHeight() / 12);
            targetSprite.paint(g);
        }

        // Taken when the pointer overlaps the hero, or the target overlaps it while the press is
        // held; otherwise hitting is armed for the next paint.
        if (pointerSprite.collidesWith(game.hero.sprite, true) || (targetSprite.collidesWith(game.hero.sprite, true) && game.pressHeld)) {
            // && binds tighter than ||, so a held press alone clears pauseRequested.
            if (hitting && firing || game.pressHeld) {
                pauseRequested = false;
                hitting = false;
                return;
            }
        } else {
            // Re-arms hitting for the next overlapping paint.
            hitting = true;
        }
    }
}
