/*
 * Drives the VelleVel MIDlet in MicroEmulator through start-up, the main menu, the About page and
 * a pause, and checks where it ends up through ApplicationMidlet.ScreenNo, MenuScreen.menuState
 * and the Displayable on screen. A class-level setup starts the ad service and the MIDlet once, so
 * every test shares one running MIDlet and its static state. Before each test the menu is reopened
 * through StartMenuScreen. Links are checked through Phone.waitForOpen, which watches the URLs the
 * MIDlet passes to the phone.
 */
package VelleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Start-up, the main menu, the About page and resuming after a pause. */
public class MenuTest {

    /**
     * The menu on screen after openMenu; the tests send it key codes and taps directly.
     */
    private MenuScreen menu;

    /**
     * Taken in startPhone before any openMenu call, so the first test sees the state that start-up
     * left rather than the one StartMenuScreen sets.
     */
    private static int screenAtStart;

    private static int menuStateAtStart;

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.startAdService();
        Phone.startMidlet("VelleVel.ApplicationMidlet");
        // the intro shows first, then the loading screen opens the menu
        assertEquals(0, ApplicationMidlet.ScreenNo);
        Phone.waitFor("the intro", () -> Phone.current() instanceof IntroScreen);
        // waitFor polls every 10 ms up to 1500 times, so each of these waits fails after about 15
        // seconds.
        Phone.waitFor("the banners", () -> AdBanners.bottomAdImage != null);
        Phone.waitFor("the main menu", () -> Phone.current() instanceof MenuScreen);
        screenAtStart = ApplicationMidlet.ScreenNo;
        menuStateAtStart = MenuScreen.menuState;
    }

    @Before
    public void openMenu() throws Exception {
        ApplicationMidlet.instance.StartMenuScreen();
        Phone.waitFor("the main menu", () -> Phone.current() instanceof MenuScreen);
        menu = (MenuScreen) Phone.current();
    }

    @Test
    public void startEndsOnTheMainMenuWithTheTextsLoaded() {
        assertEquals(1, screenAtStart);
        assertEquals(MenuScreen.stateMain, menuStateAtStart);
        assertEquals("Now", ApplicationMidlet.RATEME_NOW.getLabel());
    }

    @Test
    public void keysAndTapsChooseTheItems() throws Exception {
        // One -2 from the first item and then -5 opens About, as the assertion below requires, and
        // -7 leaves it.
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals(MenuScreen.stateAbout, MenuScreen.menuState);
        menu.keyPressed(-7);
        assertEquals(MenuScreen.stateMain, MenuScreen.menuState);
        // About, Exit, then round to Play
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        Phone.waitFor("the game", () -> Phone.current() instanceof DiceGameCanvas);
        // Screen number 2 marks the game, against 1 for the menu at start.
        assertEquals(2, ApplicationMidlet.ScreenNo);

        // Back to a fresh main menu, so the same choices can be made with taps: (120, 150) opens
        // About and (120, 120) starts the game.
        openMenu();
        menu.pointerPressed(120, 150);
        assertEquals(MenuScreen.stateAbout, MenuScreen.menuState);
        menu.keyPressed(-7);
        menu.pointerPressed(120, 120);
        Phone.waitFor("the game", () -> Phone.current() instanceof DiceGameCanvas);
    }

    @Test
    public void aboutPageSelectionWrapsOpensLinksAndGoesBack() throws Exception {
        menu.pointerPressed(120, 150);
        // Up (-1) from the privacy link selects the top banner's link, up again the bottom
        // banner's, and down (-2) goes back to the top one; each -5 must open the URL that is
        // selected.
        Phone.waitForOpen(Screen.privacyUrl, () -> menu.keyPressed(-5));
        menu.keyPressed(-1);
        Phone.waitForOpen(AdBanners.topUrl, () -> menu.keyPressed(-5));
        menu.keyPressed(-1);
        Phone.waitForOpen(AdBanners.bottomUrl, () -> menu.keyPressed(-5));
        menu.keyPressed(-2);
        Phone.waitForOpen(AdBanners.topUrl, () -> menu.keyPressed(-5));
        menu.keyPressed(-7);
        assertEquals(MenuScreen.stateMain, MenuScreen.menuState);

        menu.keyPressed(-1);
        menu.keyPressed(-5);
        // A 240 x 320 frame is painted first, then the bottom-right corner is tapped, and the menu
        // must stay in its main state.
        menu.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
        menu.pointerPressed(235, 315);
        assertEquals(MenuScreen.stateMain, MenuScreen.menuState);
    }

    @Test
    public void resumeAfterAPauseReturnsToTheGameOrTheMenu() throws Exception {
        // Paused while the game shows, the MIDlet must come back to the game.
        ApplicationMidlet.instance.StartGameScreen();
        pauseAndResume();
        Phone.waitFor("the game", () -> Phone.current() instanceof DiceGameCanvas);

        ApplicationMidlet.instance.StartMenuScreen();
        // About is set directly, and after the pause the menu must come back in its main state,
        // not on About.
        MenuScreen.menuState = MenuScreen.stateAbout;
        pauseAndResume();
        Phone.waitFor("the main menu", () -> Phone.current() instanceof MenuScreen);
        assertEquals(MenuScreen.stateMain, MenuScreen.menuState);
    }

    /** The phone pauses the MIDlet, shows something else, then starts it again. */
    private static void pauseAndResume() throws Exception {
        MIDletBridge.getMIDletAccess(ApplicationMidlet.instance).pauseApp();
        // The Form takes the display as another application would, so the later waits prove that
        // startApp put the MIDlet's own screen back.
        Display.getDisplay(ApplicationMidlet.instance).setCurrent(new Form("call"));
        Phone.waitFor("another screen", () -> Phone.current() instanceof Form);
        MIDletBridge.getMIDletAccess(ApplicationMidlet.instance).startApp();
    }
}
