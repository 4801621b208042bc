package VelleVel;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The first canvas built: it records the full-screen size in Screen and shows the intro picture
 * until startMainApp takes over.
 */
public class IntroScreen extends Canvas {

	private ApplicationMidlet midlet;

	private Image introImage;

	public IntroScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		// Read after full-screen mode is set, so the recorded size is the whole display.
		Screen.width = getWidth();
		Screen.height = getHeight();
		try {
			introImage = ImageScaler.scale(Image.createImage("/res/item/decorator/intro.png"), Screen.width, Screen.height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When show is true, the main app starts after two seconds.
	 */
	public void start(boolean show) {
		// With show false, nothing is scheduled and the intro stays until something else changes
		// the screen.
		if (show) {
			// The timer's thread calls startMainApp after 2000 ms, not the UI thread.
			new Timer().schedule(new TimerTask() {
				public void run() {
					midlet.startMainApp();
				}
			}, 2000);
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (introImage != null) {
			g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

}
