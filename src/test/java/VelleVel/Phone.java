package VelleVel;

import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import adservice.AdService;

/** Runs a MIDlet of the suite in MicroEmulator in this JVM, against the ad service stand-in. */
public final class Phone {

    /**
     * Replaced on each startAdService call, bound to a free port.
     */
    public static AdService adService;

    /** The URLs the MIDlet asked the phone to open, through platformRequest. */
    public static final List<String> opened = new CopyOnWriteArrayList<>();

    public static void startAdService() throws Exception {
        // Port 0 lets the system pick any free port.
        adService = new AdService(0);
        // These are JVM-wide settings, so every later MIDlet started in this JVM also goes through
        // this proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adService.port()));
        // Each message keeps its text from the first "http" on, which is the URL that was asked
        // for.
        Message.addListener((level, title, text, error) -> opened.add(text.substring(text.indexOf("http"))));
    }

    public static void startMidlet(String midlet) {
        // The system class loader gives the tests the same classes, and so the same static fields,
        // as the MIDlet. The 240 x 320 size matches the images the tests paint into.
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                "--propertiesjad", "suite.jad", midlet});
    }

    /** Starts the game with its ads, and waits for the main menu and both banners. */
    static void startGame() throws Exception {
        startAdService();
        startMidlet("VelleVel.ApplicationMidlet");
        waitFor("the banners", () -> AdBanners.bottomAdImage != null);
        waitFor("the main menu", () -> current() instanceof MenuScreen);
    }

    /** Runs the action and waits until the phone was asked to open the URL. */
    public static void waitForOpen(String url, Runnable action) throws InterruptedException {
        // Cleared first so that an earlier open of the same URL can't satisfy the wait.
        opened.clear();
        action.run();
        waitFor(url, () -> opened.contains(url));
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 1500 tries of 10 ms give about 15 s, plus the time the checks themselves take.
        for (int i = 0; i < 1500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.instance).getCurrent();
    }

    /**
     * Paints the canvas as the phone would and returns the frame. The paint runs on the phone's
     * event thread, after any paint of the phone's own, never beside one.
     */
    static Image paint(DiceGameCanvas game) {
        Image frame = Image.createImage(240, 320);
        serially(() -> game.paint(frame.getGraphics()));
        return frame;
    }

    /** Fires at (x, y) for one frame: press, paint and release in one turn of the event thread. */
    static void fire(DiceGameCanvas game, int x, int y) {
        serially(() -> {
            game.pointerPressed(x, y);
            game.paint(Image.createImage(240, 320).getGraphics());
            game.pointerReleased(x, y);
        });
    }

    private static void serially(Runnable action) {
        // get blocks until the event thread has run the action, so this must never be called from
        // the event thread itself. An exception from the action comes back as an AssertionError.
        FutureTask<Void> done = new FutureTask<>(action, null);
        Display.getDisplay(ApplicationMidlet.instance).callSerially(done);
        try {
            done.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static int pixel(Image frame, int x, int y) {
        int[] rgb = new int[1];
        frame.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so callers compare plain 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    static void tap(DiceGameCanvas game, int x, int y) {
        // Runs on the test thread, not serially with paints.
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
    }

    /** Play from the main menu: the game, showing the full-screen ad when one arrived. */
    static DiceGameCanvas play() throws Exception {
        ApplicationMidlet.instance.StartMenuScreen();
        waitFor("the main menu", () -> current() instanceof MenuScreen);
        ((MenuScreen) current()).pointerPressed(120, 120);
        waitFor("the game", () -> current() instanceof DiceGameCanvas);
        return (DiceGameCanvas) current();
    }

    /** Play from the main menu, past the full-screen ad when one shows: the track chooser. */
    static DiceGameCanvas chooser() throws Exception {
        DiceGameCanvas game = play();
        if (DiceGameCanvas.state == DiceGameCanvas.stateAd) {
            // A tap at (10, 285) leaves the full-screen ad.
            tap(game, 10, 285);
        }
        paint(game);
        return game;
    }

    /** Picks a track with the chooser's arrows and starts the round with its button. */
    static void startRound(DiceGameCanvas game, int track) throws Exception {
        // A tap at (230, 160) is the next arrow. The track must be a frame the arrows reach, or
        // this loop never ends.
        while (unnamed.MenuScreen.selector.getFrame() != track) {
            tap(game, 230, 160);
            paint(game);
        }
        // A tap at (120, 255) is the button that starts the round.
        tap(game, 120, 255);
    }

    /** Waits out the "ready" intro, painting as the phone does. */
    static void waitForPlay(DiceGameCanvas game) throws Exception {
        waitFor("the end of the intro", () -> {
            paint(game);
            return !DiceGameCanvas.introActive;
        });
    }

    /** Taps the hero where it stands, as a player aiming at it would, and lets go. */
    static void shootHero(DiceGameCanvas game) {
        paint(game);
        // The centre of the hero's sprite.
        int x = game.hero.sprite.getX() + game.hero.sprite.getWidth() / 2;
        int y = game.hero.sprite.getY() + game.hero.sprite.getHeight() / 2;
        // the aim pointer is drawn 1/32 of the width left of the tap
        game.pointerPressed(x + 7, y);
        paint(game);
        game.pointerReleased(x + 7, y);
    }
}
