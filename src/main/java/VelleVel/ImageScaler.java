/*
 * Loading canvas: its constructor resizes the corner icon and the shared background into static
 * fields, and its first paint starts the banner ads and opens the main menu; scale is the
 * nearest-neighbour resize the other screens use too.
 */
package VelleVel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen. It loads the shared pictures, starts the banner load and then opens the
 * main menu; scale resizes pictures for every screen.
 */
public class ImageScaler extends Canvas {

	public static Image cornerImage;

	public static Image background;

	public static boolean randomPosition;

	private ApplicationMidlet midlet;

	private boolean started = false;

	public ImageScaler(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		try {
			// A square an eighth of the screen width, 30 pixels on a 240-wide screen; Splash reads
			// its size for the corner tap.
			cornerImage = scale(Image.createImage("/res/item/decorator/back.png"), Screen.width / 8, Screen.width / 8);
			background = scale(Image.createImage("/res/item/background/chooser.png"), Screen.width, Screen.height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nearest-neighbour resize; the alpha channel is kept.
	 */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Each target pixel copies the source pixel at the scaled-down position: a 4-wide
			// source drawn 2 wide takes columns 0 and 2.
			int sourceRow = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[sourceRow + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
		// The flag keeps later repaints from starting the banners and the menu again.
		if (!started) {
			started = true;
			new AdBanners(midlet);
			midlet.StartMenuScreen();
		}
	}

}
