package VelleVel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu: Play, About and Exit, chosen by up/down and fire or by a tap. The About page is
 * painted here by AboutScreen; the rate, settings and more states show the main list.
 */
public class MenuScreen extends Canvas {

	public ApplicationMidlet midlet;

	public static int stateMain = 0;

	public static int stateAbout = 1;

	public static int stateRate = 2;

	public static int stateSettings = 3;

	public static int stateMore = 4;

	public static int menuState = stateMain;

	/** 1: the full-screen ad returns to the game. */
	public static int returnTarget;

	private static final String[] items = { "Play", "About", "Exit" };

	private int selectedItem = 0;

	private AboutScreen aboutScreen;

	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public MenuScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		aboutScreen = new AboutScreen(this);
	}

	/**
	 * Rows are 30 pixels apart, starting 45 above the middle. On a 320-high screen, the rows start
	 * at 115, 145 and 175.
	 */
	private int itemY(int item) {
		return getHeight() / 2 - 45 + item * 30;
	}

	protected void paint(Graphics g) {
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, getWidth(), getHeight());
		// The top banner is anchored by its bottom edge at 50 - adOffset, the same line that
		// bounds the top tap band.
		if (AdBanners.topAdImage != null) {
			g.drawImage(AdBanners.topAdImage, 0, 50 - DiceGameCanvas.adOffset, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (AdBanners.bottomAdImage != null) {
			g.drawImage(AdBanners.bottomAdImage, 0, getHeight() - 50 + DiceGameCanvas.adOffset, Graphics.TOP | Graphics.LEFT);
		}
		if (menuState == stateAbout) {
			aboutScreen.paint(g);
		} else {
			g.setFont(font);
			for (int i = 0; i < items.length; i++) {
				if (i == selectedItem) {
					g.setColor(246, 234, 46);
				} else {
					g.setColor(255, 255, 255);
				}
				g.drawString(items[i], getWidth() / 2, itemY(i), Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		// While About shows, every key goes to it, and the menu's own selection does not move.
		if (menuState == stateAbout) {
			aboutScreen.handleKey(keyCode);
		} else if (keyCode == -1) {
			// Adding items.length - 1 keeps the value non-negative, so up from Play wraps to Exit.
			selectedItem = (selectedItem + items.length - 1) % items.length;
		} else if (keyCode == -2) {
			selectedItem = (selectedItem + 1) % items.length;
		} else if (keyCode == -5) {
			selectItem();
		}
		repaint();
	}

	/**
	 * A tap on a band opens that banner's link; a tap on an item selects and opens it.
	 */
	protected void pointerPressed(int x, int y) {
		if (menuState == stateAbout) {
			aboutScreen.pointerPressed(x, y);
		} else if (y < 50 - DiceGameCanvas.adOffset) {
			midlet.iOpenUrl(AdBanners.topUrl);
		} else if (y >= getHeight() - 50 + DiceGameCanvas.adOffset) {
			midlet.iOpenUrl(AdBanners.bottomUrl);
		} else {
			for (int i = 0; i < items.length; i++) {
				if (y >= itemY(i) && y < itemY(i) + 30) {
					selectedItem = i;
					selectItem();
				}
			}
		}
		repaint();
	}

	private void selectItem() {
		if (selectedItem == 0) {
			// Set before the game screen opens, so the full-screen ad returns to the game.
			returnTarget = 1;
			midlet.StartGameScreen();
		} else if (selectedItem == 1) {
			menuState = stateAbout;
		} else {
			midlet.midpStop();
		}
	}

}
