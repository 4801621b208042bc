/*
 * Loads two banner ads on a background thread into static fields that the menu and the game canvas
 * paint and tap. The thread builds an ad client sized to the screen width by 50 pixels. The first
 * reply with an image and a link fills the top band and asks again, and later replies fill the
 * bottom band. Each reply repaints the current screen if it is a canvas.
 */
package VelleVel;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdsClient;

/**
 * The top and bottom banner ads with their links. The first ad received fills the top band, the
 * second the bottom band.
 */
public final class AdBanners implements AdListener, Runnable {

	public static Image topAdImage;

	public static Image bottomAdImage;

	public static String topUrl = "";

	public static String bottomUrl = "";

	private ApplicationMidlet midlet;

	private AdsClient adClient;

	AdBanners(ApplicationMidlet midlet) {
		this.midlet = midlet;
		new Thread(this).start();
	}

	public void run() {
		adClient = new AdsClient(midlet, ApplicationMidlet.App_ID, Screen.width, 50, this, ApplicationMidlet.store, "true");
		adClient.requestAds();
	}

	public void adsReceived(Vector adsVector) {
		// An empty reply, as when there is no ad, changes nothing.
		if (adsVector.size() < 2) {
			return;
		}
		if (topAdImage == null) {
			topAdImage = (Image) adsVector.elementAt(0);
			topUrl = (String) adsVector.elementAt(1);
			adClient.requestAds();
		} else {
			bottomAdImage = (Image) adsVector.elementAt(0);
			bottomUrl = (String) adsVector.elementAt(1);
		}
		Displayable shown = Display.getDisplay(midlet).getCurrent();
		if (shown instanceof Canvas) {
			((Canvas) shown).repaint();
		}
	}

	public void adsReceivedError(int errorNumber) {
	}

}
