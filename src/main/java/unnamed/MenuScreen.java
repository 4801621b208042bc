/*
 * Selection screen for a DiceGameCanvas game. A three-frame selector sprite shows the current
 * entry, and the arrow images step its frame. That frame index picks which static buy sprite is
 * drawn and hit-tested, and ownership flags are read and written through SettingsStore. Touching
 * the buy sprite starts the game. Presses in the top or bottom 50-pixel strips (shifted by
 * DiceGameCanvas.adOffset) open the matching ad link, and a press on the corner image returns to
 * the start menu. paint must run before handleTouch, because paint copies selectedIndex from the
 * selector.
 */
package unnamed;

import VelleVel.AdBanners;
import VelleVel.DiceGameCanvas;
import VelleVel.ImageScaler;
import VelleVel.Screen;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen {
    /**
     * 0 means the top banner and slotCount + 1 the bottom banner; paint highlights the matching
     * banner.
     */
    private int adSlot = 1;
    private int slotCount = 1;
    /**
     * Read once at class load from Screen, so later changes to Screen.width or height are not seen
     * here.
     */
    private static int screenWidth = Screen.width;
    private static int screenHeight = Screen.height;
    private VelleVel.DiceGameCanvas game;

    private Image buyImage;
    /**
     * Static and shared by all instances; paint overwrites it from the selector frame on every
     * draw.
     */
    private static int selectedIndex = 0;
    private Image itemImage;
    private Image selectorImage;
    private Image leftArrow;
    private Image rightArrow;
    public static Sprite selector;
    /**
     * Static, so building another MenuScreen replaces the array that every instance draws from.
     */
    private static Sprite[] buySprites;
    private int itemCount = 3;
    private Sprite[] itemSprites;

    public MenuScreen(VelleVel.DiceGameCanvas game) {
        this.game = game;
        itemSprites = new Sprite[this.itemCount];
        buySprites = new Sprite[this.itemCount];

        // Sized from height only. For example, a height of 320 gives 200x150 frames on a 600x150
        // three-frame sheet.
        int frameWidth = (int)(MenuScreen.screenHeight * 0.625);
        int frameHeight = (int)(0.46875 * MenuScreen.screenHeight);
        try {
            Image theme = Image.createImage("/res/item/gameobject/menu.png");
            this.selectorImage = ImageScaler.scale(theme, frameWidth * 3, frameHeight);
        }
        catch (IOException error) {
            error.printStackTrace();
        }
        // If loading failed, selectorImage is null and this line throws out of the constructor.
        this.selector = new Sprite(this.selectorImage, this.selectorImage.getWidth() / 3, this.selectorImage.getHeight());
        this.loadArrows();
        this.loadBuyButtons();
        this.loadItemSprites();
        this.selectedIndex = 0;
        this.selector.setFrame(0);
        this.updateItemFrames();
        // Entries 1 and 2 are written as owned on every construction, so isCharacterOwned returns
        // true for them afterwards.
        MenuScreen.markCharacterOwned(1);
        MenuScreen.markCharacterOwned(2);
    }

    private void loadItemSprites() {
        // For example, a minSize of 200 gives 31x31 frames on a 62x31 two-frame sheet.
        int frameWidth = (int)(DiceGameCanvas.minSize * 0.15833333333333333);
        int frameHeight = (int)(DiceGameCanvas.minSize * 0.15833333333333333);
        try {
            this.itemImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/l2.png"), frameWidth << 1, frameHeight);
        }
        catch (IOException error) {
            error.printStackTrace();
        }
        int i = 0;
        while (i < this.itemCount) {
            // All item sprites share one image; each keeps its own frame.
            this.itemSprites[i] = new Sprite(this.itemImage, this.itemImage.getWidth() / 2, this.itemImage.getHeight());
            System.out.println("value of i " + i);
            ++i;
        }
    }

    private void loadArrows() {
        // Both arrows get the same size, e.g. 30x40 on a 240x320 screen, so handleTouch bounds
        // both with leftArrow's dimensions.
        int frameWidth = (int)(MenuScreen.screenWidth * 0.125);
        int frameHeight = (int)(0.125 * MenuScreen.screenHeight);
        try {
            this.leftArrow = ImageScaler.scale(Image.createImage("/res/item/gameover/left.png"), frameWidth, frameHeight);
            this.rightArrow = ImageScaler.scale(Image.createImage("/res/item/gameover/right.png"), frameWidth, frameHeight);
        }
        catch (IOException error) {
            error.printStackTrace();
        }
    }

    private void loadBuyButtons() {
        // For example, 240x320 gives 60x30 frames on a 120x30 two-frame sheet.
        int frameWidth = (int)(MenuScreen.screenWidth * 0.25);
        int frameHeight = (int)(0.09375 * MenuScreen.screenHeight);
        try {
            this.buyImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/buy.png"), frameWidth << 1, frameHeight);
            System.out.println("buy");
        }
        catch (IOException error) {
            error.printStackTrace();
        }
        int i = 0;
        while (i < this.itemCount) {
            this.buySprites[i] = new Sprite(this.buyImage, this.buyImage.getWidth() / 2, this.buyImage.getHeight());
            ++i;
        }
    }

    public final void paint(Graphics g) {
        g.drawImage(ImageScaler.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        this.selector.setPosition(MenuScreen.screenWidth / 2 - this.selector.getWidth() / 2, MenuScreen.screenHeight / 2 - this.selector.getHeight() / 2);
        this.selector.paint(g);
        g.drawImage(this.leftArrow, 0, MenuScreen.screenHeight / 2 - this.leftArrow.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.rightArrow, MenuScreen.screenWidth - this.rightArrow.getWidth(), MenuScreen.screenHeight / 2 - this.leftArrow.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        // The selector frame (0 to 2) picks the buy sprite. Index 0 and owned entries show frame
        // 1; the others show frame 0.
        this.selectedIndex = this.selector.getFrame();
        if (this.selectedIndex <= 0) {
            MenuScreen.buySprites[this.selectedIndex].setFrame(1);
        } else if (MenuScreen.isCharacterOwned(this.selectedIndex)) {
            MenuScreen.buySprites[this.selectedIndex].setFrame(1);
        } else {
            MenuScreen.buySprites[this.selectedIndex].setFrame(0);
        }
        // Centred horizontally, with its bottom edge 50 pixels above the bottom of the screen.
        MenuScreen.buySprites[this.selectedIndex].setPosition(MenuScreen.screenWidth / 2 - MenuScreen.buySprites[this.selectedIndex].getWidth() / 2, MenuScreen.screenHeight - 50 - MenuScreen.buySprites[this.selectedIndex].getHeight());
        MenuScreen.buySprites[this.selectedIndex].paint(g);
        // Any failure while drawing banners, such as a null banner image, is swallowed so the rest
        // of the frame still shows.
        try {
            // Highlight for a pressed top banner: a bar two pixels high at y = 50 - adOffset, the
            // top banner's lower edge.
            if (this.adSlot == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - DiceGameCanvas.adOffset, AdBanners.bottomAdImage.getWidth(), 2);
            }
            // For the bottom slot, a rectangle of the banner's height starting two pixels above
            // the bottom strip.
            if (this.adSlot == this.slotCount + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, DiceGameCanvas.screenHeight - 50 - 2 + DiceGameCanvas.adOffset, AdBanners.topAdImage.getWidth(), AdBanners.topAdImage.getHeight());
            }
            // The top banner is anchored by its bottom edge at 50 - adOffset, so it fills the
            // strip above that line. The bottom banner is anchored by its top edge.
            if (DiceGameCanvas.adVisibleFlags[0]) {
                g.drawImage(AdBanners.topAdImage, 0, 50 - DiceGameCanvas.adOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (DiceGameCanvas.adVisibleFlags[1]) {
                g.drawImage(AdBanners.bottomAdImage, 0, DiceGameCanvas.screenHeight - 50 + DiceGameCanvas.adOffset, Graphics.TOP | Graphics.LEFT);
            }
        }
        catch (Exception exception) {}
    }

    /**
     * Entry 0 is skipped and keeps its frame; the others show frame 1 when owned.
     */
    private void updateItemFrames() {
        int i = 0;
        while (i < this.itemCount) {
            if (i > 0) {
                if (MenuScreen.isCharacterOwned(i)) {
                    this.itemSprites[i].setFrame(1);
                } else {
                    this.itemSprites[i].setFrame(0);
                }
            }
            ++i;
        }
    }

    public final void handleTouch(int x, int y) {
        // Sprite prevFrame and nextFrame wrap around the three frames. The buy check below uses
        // selectedIndex from the last paint, even if an arrow just changed the frame.
        if (x > 0 && x < this.leftArrow.getWidth() && y > MenuScreen.screenHeight / 2 - this.leftArrow.getHeight() / 2 && y < MenuScreen.screenHeight / 2 + this.leftArrow.getHeight() / 2) {
            this.selector.prevFrame();
        }
        if (x > MenuScreen.screenWidth - this.leftArrow.getWidth() && x < MenuScreen.screenWidth && y > MenuScreen.screenHeight / 2 - this.leftArrow.getHeight() / 2 && y < MenuScreen.screenHeight / 2 + this.leftArrow.getHeight() / 2) {
            this.selector.nextFrame();
        }
        if (x > MenuScreen.buySprites[this.selectedIndex].getX() && x < MenuScreen.buySprites[this.selectedIndex].getX() + MenuScreen.buySprites[this.selectedIndex].getWidth() && y > MenuScreen.buySprites[this.selectedIndex].getY() && y < MenuScreen.buySprites[this.selectedIndex].getY() + MenuScreen.buySprites[this.selectedIndex].getHeight()) {
            this.selectItem();
        }
    }

    private void selectItem() {
        // Reads the frame fresh and sets the state before resetGame, then steps the hero.
        this.selectedIndex = this.selector.getFrame();
        DiceGameCanvas.state = DiceGameCanvas.stateMain;
        this.game.resetGame();
        this.game.hero.step();
    }

    private static void markCharacterOwned(int index) {
        SettingsStore.setValue("CharacrterNumber" + index, "true");
    }

    /**
     * Only the exact string "true" counts as owned; null, empty, "false" or any other value does
     * not.
     */
    private static boolean isCharacterOwned(int index) {
        String savedValue = SettingsStore.getValue("CharacrterNumber" + index);
        if (savedValue == null || savedValue.length() == 0) {
            return false;
        }
        if (savedValue.equals("false")) {
            return false;
        }
        if (savedValue.equals("true")) {
            return true;
        }
        return false;
    }

    public final void handlePress(int x, int y) {
        // The bottom-right corner is checked first, so a press there never reaches the ad strips.
        if (x > DiceGameCanvas.screenWidth - (ImageScaler.cornerImage.getWidth()) && y > DiceGameCanvas.screenHeight - (ImageScaler.cornerImage.getHeight())) {
            this.game.midlet.StartMenuScreen();
            return;
        }
        // The bottom strip is tested before the top one.
        if (y >= DiceGameCanvas.screenHeight - 50 + DiceGameCanvas.adOffset) {
            System.out.println("Bottum ADS");
            this.adSlot = this.slotCount + 1;
            this.updateAdSlot();
            return;
        }
        if (y < 50 - DiceGameCanvas.adOffset) {
            System.out.println("top ADS");
            this.adSlot = 0;
            this.updateAdSlot();
        }
    }

    /**
     * Input is disabled before a link opens. Any slot other than the two banner values falls
     * through to selectItem.
     */
    private void updateAdSlot() {
        if (this.adSlot == 0) {
            DiceGameCanvas.inputEnabled = false;
            this.game.openTopLink();
            return;
        }
        if (this.adSlot == this.slotCount + 1) {
            DiceGameCanvas.inputEnabled = false;
            this.game.openBottomLink();
            return;
        }
        this.selectItem();
    }
}
