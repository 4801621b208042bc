package VelleVel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas's stateMenu screen: a tap on the corner goes to the main menu, anywhere else
 * starts a new round at the track chooser.
 */
final class Splash {

	private DiceGameCanvas canvas;

	private ApplicationMidlet midlet;

	private Image splashImage;

	Splash(DiceGameCanvas canvas, ApplicationMidlet midlet) {
		this.canvas = canvas;
		this.midlet = midlet;
		try {
			splashImage = ImageScaler.scale(Image.createImage("/res/item/decorator/splash.png"), Screen.width, Screen.height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void paint(Graphics g) {
		g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The corner is the size of cornerImage, which is an eighth of the width square. On 240x320,
	 * that means x > 210 and y > 290.
	 */
	void handlePointer(int x, int y) {
		if (x > Screen.width - ImageScaler.cornerImage.getWidth() && y > Screen.height - ImageScaler.cornerImage.getHeight()) {
			midlet.StartMenuScreen();
		} else {
			// The game is reset before the state changes, so the chooser opens on a fresh round.
			canvas.resetGame();
			DiceGameCanvas.state = DiceGameCanvas.stateChooser;
		}
	}

}
