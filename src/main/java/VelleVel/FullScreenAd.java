/*
 * Holds a full-screen ad image with its link and draws it centred, with a close icon at one of
 * four corner positions. Ads arrive through the AdListener callback adsReceived after loadAds
 * issues a request; the constructor also starts an AdLoader thread on this instance. While the
 * game canvas is in stateAd, keys and taps either close the ad or open its link, and both paths
 * first restore a screen chosen by MenuScreen.returnTarget. Other keys pass to the game canvas.
 * adImage and the close position are static, so StartGameScreen can test and set them without an
 * instance.
 */
package VelleVel;

import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdsClient;

public final class FullScreenAd implements AdListener {

    private AdsClient adRequest;
	public static Image adImage = null;
	private static Image nextAdImage = null;
	private static Image closeIcon;
	private static Image closeIconPressed;
    private String nextAdLink = "";
    private String adLink = "";
	private ApplicationMidlet midlet;
	private int closeIconIndex = 1;
	private int screenWidth;
	private int screenHeight;
	private int closeX[] = new int[4];
	private int closeY[] = new int[4];
	private boolean adActive = true;
	private static int positionCount = 3;
	private static Random random;
	private static int closePosition;

	public FullScreenAd(ApplicationMidlet midlet) {
		this.midlet = midlet;
		random = new Random();
		new Thread(new AdLoader(this)).start();
	}

	public final void loadAds() {

		// A request is made only when the current or queued slot is empty. The screen size passed
		// is 0 by 0 until setScreenSize has run.
		if (adImage == null || nextAdImage == null) {
			adRequest = new AdsClient(midlet,ApplicationMidlet.App_ID,screenWidth, screenHeight,this,ApplicationMidlet.store,"true");			
		adRequest.requestAds();
		}
	}

	public final void setScreenSize(int screenWidth, int screenHeight) {

		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		try {
			closeIcon = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close.png"), 25, 25);
			closeIconPressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close1.png"), 25, 25);

		} catch (Exception e) {
			System.out.println("Full Screen Ad Image Load Error " + e);
		}
		// close icon positions: left column (0, 1) and right column (2, 3)
		closeX[1] = 0;
		closeX[0] = 0;
		closeX[2] = screenWidth - closeIcon.getWidth();
		closeX[3] = screenWidth - closeIcon.getWidth();
		// Icons are drawn with a BOTTOM anchor, so these y values are bottom edges. With a
		// 25-pixel icon on a 240x320 screen, position 3 draws at x 215 to 240 and y 270 to 295.
		closeY[0] = closeIcon.getHeight();
		closeY[2] = closeIcon.getHeight();
		closeY[1] = screenHeight - closeIcon.getHeight();
		closeY[3] = screenHeight - closeIcon.getHeight();
	}

	/**
	 * random is created in the constructor, so a FullScreenAd must exist before this is called.
	 * Without randomPosition the icon always uses position 1, bottom left.
	 */
	public static void randomizeClosePosition() {
		if (ImageScaler.randomPosition) {
			closePosition = random.nextInt(4);
		} else {
			closePosition = 1;
		}
	}

	public final void paint(Graphics g) {
		try {
			g.drawImage(adImage,screenWidth/2,screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
			// closeIconIndex 1 draws the pressed icon variant, and the same value makes fire open
			// the ad link rather than close it.
			if (closeIconIndex == 1) {
				g.drawImage(closeIconPressed, closeX[closePosition], closeY[closePosition], Graphics.BOTTOM|Graphics.LEFT);
			} else {
				g.drawImage(closeIcon, closeX[closePosition], closeY[closePosition], Graphics.BOTTOM|Graphics.LEFT);
			}
		} catch (Exception e) {
			System.out.println("Exception in drawing full screen ads  - -  "
					+ e);
		}
	}

	protected final void handleKey(int key) {
		if (adActive) {
			if (DiceGameCanvas.state == DiceGameCanvas.stateAd) {
				switch (key) {
				case -5:
					if (closeIconIndex == 1) {
						openAd();
					} else {
						closeAd();
					}
					break;
				// Up and down both toggle closeIconIndex between 1 and 2.
				case -1:
					if (closeIconIndex == 1) {
						closeIconIndex = 2;
					} else {
						closeIconIndex = 1;
						return;
					}
					break;
				case -2:
					if (closeIconIndex == 1) {
						closeIconIndex = 2;
					} else {
						closeIconIndex = 1;
						return;
					}
					break;
				}
			} else {
				// Outside stateAd, keys go to the game canvas.
				DiceGameCanvas canvas = midlet.gameScreen;
				canvas.keyPressed(key);
			}
		}
	}

	public final void pointerPressed(int x, int y) {
		System.out.println("in fulllllllllllllllll");
		// The hit box spans one icon width and height on each side of the anchor point, so a
		// 25-pixel icon gets a 50 by 50 area. Any tap outside it, or any tap while adImage is
		// null, opens the ad.
		if (adImage != null && x >= closeX[closePosition] - closeIcon.getWidth() && x <= closeX[closePosition] + closeIcon.getWidth()
				&& y >= closeY[closePosition] - closeIcon.getHeight() && y <= closeY[closePosition] + closeIcon.getHeight()) {
			closeAd();
		} else {
			openAd();
		}

	}

	private void openAd() {
		

		try {
			// returnTarget 1 goes back into the game: to stateMenu with gameOver cleared after a
			// finished game, otherwise to stateChooser. Values 2, 3 and 4 resume the menu on its
			// rate, settings or more state. The screen is restored before platformRequest, so it
			// is in place when the user comes back.
			if (MenuScreen.returnTarget == 1 && DiceGameCanvas.gameOver) {
				DiceGameCanvas.state = DiceGameCanvas.stateMenu;
				DiceGameCanvas.gameOver = false;
			} else if (MenuScreen.returnTarget == 1 && !DiceGameCanvas.gameOver) {
				DiceGameCanvas.state = DiceGameCanvas.stateChooser;
			} else if (MenuScreen.returnTarget == 2) {
				MenuScreen.menuState = MenuScreen.stateRate;
				midlet.resumeMenu();
			} else if (MenuScreen.returnTarget == 3) {
				MenuScreen.menuState = MenuScreen.stateSettings;
				midlet.resumeMenu();
			} else if (MenuScreen.returnTarget == 4) {
				MenuScreen.menuState = MenuScreen.stateMore;
				midlet.resumeMenu();
			}
			midlet.platformRequest(adLink);
		} catch (ConnectionNotFoundException e) {

			e.printStackTrace();
		}
	}

	private void closeAd() {
		if (MenuScreen.returnTarget == 1 && DiceGameCanvas.gameOver) {
			DiceGameCanvas.state = DiceGameCanvas.stateMenu;
			DiceGameCanvas.gameOver = false;
		} else if (MenuScreen.returnTarget == 1 && !DiceGameCanvas.gameOver) {
			DiceGameCanvas.state = DiceGameCanvas.stateChooser;
		} else if (MenuScreen.returnTarget == 2) {
			MenuScreen.menuState = MenuScreen.stateRate;
			midlet.resumeMenu();
		} else if (MenuScreen.returnTarget == 3) {
			MenuScreen.menuState = MenuScreen.stateSettings;
			midlet.resumeMenu();
		} else if (MenuScreen.returnTarget == 4) {
			MenuScreen.menuState = MenuScreen.stateMore;
			midlet.resumeMenu();
		}
	}

	public final void adsReceived(Vector adsVector) {
		
		// Element 0 of the vector must be the Image and element 1 its link. Starting from empty
		// slots, the new ad fills nextAdImage, is then promoted to adImage, and the queue is
		// emptied again, so each received ad replaces the shown one.
		if (nextAdImage == null) {
			nextAdImage = (Image) adsVector.elementAt(0);
			nextAdLink = (String) adsVector.elementAt(1);
		}
		if (nextAdImage != null || adImage == null) {
			adImage = nextAdImage;
			adLink = nextAdLink;
			nextAdImage = null;
			nextAdLink = "";
		}
		
	}

	public final void adsReceivedError(int ErrorNumber) {
	}

}
