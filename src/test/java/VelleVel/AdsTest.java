/*
 * Drives the full-screen ad, the two banners and the ad client in an emulated 240 by 320 phone,
 * checking painted pixels, the state of the game canvas and the links that taps and keys open.
 */
package VelleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;

import unnamed.AdListener;
import unnamed.AdsClient;

/** The full-screen ad, the banners and the ad client, against the ad service stand-in. */
public class AdsTest {

    /** The first ad the service hands out goes to the full-screen ad, asked for by the game canvas. */
    private static final String FULL_SCREEN_LINK = "http://api.sampleads.example/Advertisement/1.1/Click?id=1";

    /**
     * Runs once for the class; play expects the ad state, which needs the full-screen ad image to
     * have arrived first.
     */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.startGame();
        Phone.waitFor("the full-screen ad", () -> FullScreenAd.adImage != null);
    }

    /**
     * Reads a picture's top-left pixel, which the checks below take as its colour.
     */
    private static int colour(Image image) {
        return Phone.pixel(image, 0, 0);
    }

    /** Play from the main menu: the full-screen ad shows. */
    private static DiceGameCanvas play() throws Exception {
        DiceGameCanvas game = Phone.play();
        assertEquals(DiceGameCanvas.stateAd, DiceGameCanvas.state);
        return game;
    }

    @Test
    public void fullScreenAdComesFirstAndLeadsToTheChooser() throws Exception {
        DiceGameCanvas game = play();
        Image frame = Phone.paint(game);
        // The centre of the frame shows the ad image's colour, so the ad covers it.
        assertEquals(colour(FullScreenAd.adImage), Phone.pixel(frame, 120, 160));
        // the pressed close icon: fire opens the ad; up or down moves to the plain one, which closes
        assertEquals(0xB4B4B4, Phone.pixel(frame, 10, 285));
        game.keyPressed(-1);
        assertEquals(0xFFFFFF, Phone.pixel(Phone.paint(game), 10, 285));
        game.keyPressed(-5);
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);

        DiceGameCanvas again = play();
        again.keyPressed(-2);
        Phone.waitForOpen(FULL_SCREEN_LINK, () -> again.keyPressed(-5));
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);

        // A tap on the close icon at (10, 285) closes without opening the link, while a tap in the
        // middle of the ad opens it.
        Phone.tap(play(), 10, 285);
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);
        DiceGameCanvas tapped = play();
        Phone.waitForOpen(FULL_SCREEN_LINK, () -> Phone.tap(tapped, 120, 160));
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);

        // before any ad arrived, Play goes straight to the chooser
        Image received = FullScreenAd.adImage;
        FullScreenAd.adImage = null;
        ApplicationMidlet.instance.StartGameScreen();
        // Restored before the assertion so later tests that call play still find an ad.
        FullScreenAd.adImage = received;
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);
    }

    @Test
    public void bannersShowAtBothBandsAndATapOpensTheirLinks() throws Exception {
        // The banner matches the width and the 50-pixel height the banners ask the ad client for.
        assertEquals(240, AdBanners.topAdImage.getWidth());
        assertEquals(50, AdBanners.topAdImage.getHeight());
        int top = colour(AdBanners.topAdImage);
        int bottom = colour(AdBanners.bottomAdImage);

        DiceGameCanvas game = Phone.chooser();
        Image frame = Phone.paint(game);
        // y 10 falls in the top 50-pixel band and y 300 in the bottom one on a 320-high screen.
        assertEquals(top, Phone.pixel(frame, 120, 10));
        assertEquals(bottom, Phone.pixel(frame, 120, 300));
        Phone.waitForOpen(AdBanners.topUrl, () -> Phone.tap(game, 120, 10));
        Phone.waitForOpen(AdBanners.bottomUrl, () -> Phone.tap(game, 120, 300));

        Phone.startRound(game, 0);
        Phone.waitForPlay(game);
        assertEquals(top, Phone.pixel(Phone.paint(game), 120, 10));
        Phone.waitForOpen(AdBanners.topUrl, () -> Phone.tap(game, 120, 10));
        // Opening a banner link during play asks the game to pause.
        assertTrue(DiceGameCanvas.pauseRequested);

        ApplicationMidlet.instance.StartMenuScreen();
        Phone.waitFor("the main menu", () -> Phone.current() instanceof MenuScreen);
        MenuScreen menu = (MenuScreen) Phone.current();
        // The menu is painted into an off-screen 240 by 320 image so its pixels can be read.
        Image menuFrame = Image.createImage(240, 320);
        menu.paint(menuFrame.getGraphics());
        assertEquals(top, Phone.pixel(menuFrame, 120, 10));
        assertEquals(bottom, Phone.pixel(menuFrame, 120, 300));
        Phone.waitForOpen(AdBanners.topUrl, () -> menu.pointerPressed(120, 10));
        Phone.waitForOpen(AdBanners.bottomUrl, () -> menu.pointerPressed(120, 300));

        // a banner that arrives while the menu shows is on the phone's screen with no key pressed
        Image first = AdBanners.bottomAdImage;
        // A second instance finds the top band filled, so its first banner replaces the bottom
        // one; the wait passes only when the device display itself shows it, which needs the
        // repaint in adsReceived.
        new AdBanners(ApplicationMidlet.instance);
        Phone.waitFor("the next banner on the menu", () -> AdBanners.bottomAdImage != first && colour(AdBanners.bottomAdImage)
                == Phone.pixel(DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage(), 120, 300));
    }

    @Test
    public void adClientHandsOnNoAdWhenTheServiceHasNoneOrCannotBeReached() throws Exception {
        BlockingQueue<Vector> received = new LinkedBlockingQueue<>();
        AdListener listener = new AdListener() {
            public void adsReceived(Vector ads) {
                received.add(ads);
            }

            public void adsReceivedError(int errorNumber) {
            }
        };
        // the stand-in finds no ad for an empty app id
        new AdsClient(ApplicationMidlet.instance, "", 240, 50, listener, "other", "true").requestAds();
        // The listener gets an empty vector, not an error call; poll waits up to ten seconds for
        // it.
        assertEquals(0, received.poll(10, TimeUnit.SECONDS).size());

        String port = System.getProperty("http.proxyPort");
        // Pointing http.proxyPort at the port of a socket closed at once leaves nothing listening
        // there.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            new AdsClient(ApplicationMidlet.instance, "VelleVel", 240, 50, listener, "other", "true").requestAds();
            assertEquals(0, received.poll(10, TimeUnit.SECONDS).size());
        } finally {
            // The old port is put back even if the assertion fails, so later tests reach the
            // service again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
