/*
 * Covers the game canvas in the emulated phone: the track chooser, a round from its intro to the
 * end of the arc with the saved high score, scope mode, the gun sound, pausing, the orientation
 * notice and the Splash screen. Each test starts at the chooser, and values such as score and
 * state are static, so they carry over between steps.
 */
package VelleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.SettingsStore;

/** The game canvas: track chooser, play, scope mode, sound, pause, orientation and Splash. */
public class GameTest {

    private DiceGameCanvas game;

    /**
     * The phone starts once for the class; each test then reopens the chooser.
     */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.startGame();
    }

    @Before
    public void openChooser() throws Exception {
        game = Phone.chooser();
    }

    /** Share of the frame's pixels in one colour. */
    private static double share(Image frame, int rgb) {
        // Assumes a 240 by 320 frame; the mask drops the alpha byte before comparing colours.
        int[] pixels = new int[240 * 320];
        frame.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        int count = 0;
        for (int pixel : pixels) {
            if ((pixel & 0xFFFFFF) == rgb) {
                count++;
            }
        }
        return count / (double) pixels.length;
    }

    @Test
    public void chooserCyclesTracksStartsTheRoundAndGoesBack() throws Exception {
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);
        int track = unnamed.MenuScreen.selector.getFrame();
        Phone.tap(game, 230, 160);
        // The right edge moves one track on and the left edge one back, over three tracks: from
        // track+1, two steps back give track+2 modulo 3.
        assertEquals((track + 1) % 3, unnamed.MenuScreen.selector.getFrame());
        Phone.tap(game, 10, 160);
        Phone.tap(game, 10, 160);
        assertEquals((track + 2) % 3, unnamed.MenuScreen.selector.getFrame());

        Phone.startRound(game, 2);
        assertEquals(DiceGameCanvas.stateMain, DiceGameCanvas.state);
        // track 2 lays 06.png under the hero
        assertTrue(share(Phone.paint(game), 0x286432) > 0.15);

        // A tap in the bottom-right corner leaves the round for the chooser and, a second time,
        // the chooser for the main menu.
        Phone.tap(game, 235, 315);
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);
        Phone.paint(game);
        Phone.tap(game, 235, 315);
        Phone.waitFor("the main menu", () -> Phone.current() instanceof MenuScreen);
    }

    @Test
    public void roundShowsReadyThenAHitSkipsTheHeroAndTheArcEndsIt() throws Exception {
        String stored = SettingsStore.getValue("HighScore");
        // The round scores 1, so the stored best should become the larger of 1 and the old value,
        // written as a float: an empty store gives 1.0.
        String best = String.valueOf(Math.max(1.0f, stored.isEmpty() ? 0 : Float.parseFloat(stored)));
        Phone.startRound(game, 0);
        assertTrue(DiceGameCanvas.introActive);
        assertEquals(0x28A03C, Phone.pixel(Phone.paint(game), 60, 160));
        Phone.waitForPlay(game);
        int start = game.hero.sprite.getX();
        Thread.sleep(400);
        Phone.paint(game);
        assertTrue(game.hero.sprite.getX() > start);

        // a tap beside the hero scores nothing
        game.pointerPressed(230, 250);
        Phone.paint(game);
        game.pointerReleased(230, 250);
        Thread.sleep(300);
        assertEquals(0, DiceGameCanvas.score);

        Phone.shootHero(game);
        Phone.waitFor("the score", () -> DiceGameCanvas.score == 1);
        Phone.paint(game);
        // the first segment of track 0 ends at the middle of the width
        assertEquals(120, game.hero.sprite.getX(), 3);

        // Setting the sweep to 359 lets a few paints finish the arc and end the round with the red
        // game-over screen.
        game.hero.sweep = 359;
        for (int i = 0; i < 5; i++) {
            Phone.paint(game);
        }
        assertTrue(DiceGameCanvas.gameOver);
        assertEquals(0x8C1414, Phone.pixel(Phone.paint(game), 100, 100));
        assertEquals(best, SettingsStore.getValue("HighScore"));

        // a lower score keeps the best one
        Phone.tap(game, 235, 315);
        Phone.paint(game);
        Phone.startRound(game, 0);
        Phone.paint(game);
        assertEquals(best, SettingsStore.getValue("HighScore"));
    }

    @Test
    public void scopeModeTogglesPansAndHoldingTheCentreHits() throws Exception {
        Phone.startRound(game, 0);
        Phone.waitForPlay(game);
        // Key code 53 is the 5 key; each press toggles scope mode.
        game.keyPressed(53);
        assertTrue(game.panMode);
        game.keyPressed(53);
        assertFalse(game.panMode);

        // the hit leaves the hero at (120, 101) until the next paint, then drawn full size, 19x49
        Phone.shootHero(game);
        Phone.waitFor("the score", () -> DiceGameCanvas.score == 1);
        // A tap at (75, 300) turns scope mode on, and a later tap there turns it off.
        game.pointerPressed(75, 300);
        assertTrue(game.panMode);
        game.pointerReleased(75, 300);
        // a drag on the hero brings it under the scope's target
        game.pointerDragged(129, 128);
        assertEquals(-9, game.panX);
        assertEquals(32, game.panY);

        // Holding the centre, where the scope's target sits, scores while the press lasts, so the
        // release comes after the hit.
        game.pointerPressed(120, 160);
        Phone.paint(game);
        Phone.waitFor("the scope hit", () -> DiceGameCanvas.score == 2);
        game.pointerReleased(120, 160);
        Phone.tap(game, 75, 300);
        assertFalse(game.panMode);
    }

    @Test
    public void gunSoundPlaysWhileFiringUntilTheSoftKeyOrTheIconSilencesIt() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Reflection swaps the player inside the static gun sound for a proxy that records each
        // method name and returns null.
        Field sound = DiceGameCanvas.class.getDeclaredField("sound");
        Field player = GunSound.class.getDeclaredField("player");
        sound.setAccessible(true);
        player.setAccessible(true);
        player.set(sound.get(null), Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null));
        Phone.startRound(game, 0);
        Phone.waitForPlay(game);

        Phone.fire(game, 230, 250);
        assertEquals(List.of("start"), calls);

        // Releasing soft key -6 stops the sound and keeps it off: the next shot makes no call.
        game.keyReleased(-6);
        assertEquals(List.of("start", "stop"), calls);
        Phone.fire(game, 230, 250);
        assertEquals(List.of("start", "stop"), calls);

        // the sound icon turns it on again; the tap on it fires too
        Phone.fire(game, 5, 300);
        assertEquals(List.of("start", "stop", "start"), calls);
        Phone.tap(game, 5, 300);
        assertEquals(List.of("start", "stop", "start", "stop"), calls);

        // with sound off in the suite's settings there is no player, and firing stays silent
        Object gun = sound.get(null);
        // With sound off and no gun sound object, firing must pass without a call; finally
        // restores both for later tests.
        ApplicationMidlet.isSoundOn = false;
        sound.set(null, null);
        try {
            Phone.fire(game, 5, 300);
        } finally {
            ApplicationMidlet.isSoundOn = true;
            sound.set(null, gun);
        }
    }

    @Test
    public void hidingPausesAndATapResumesAfterTheCountdown() throws Exception {
        Phone.startRound(game, 1);
        Phone.waitForPlay(game);
        // Hiding the canvas requests a pause, paints the grey pause screen and freezes the hero.
        game.hideNotify();
        assertTrue(DiceGameCanvas.pauseRequested);
        assertEquals(0x787878, Phone.pixel(Phone.paint(game), 60, 160));
        int x = game.hero.sprite.getX();
        Thread.sleep(300);
        Phone.paint(game);
        assertEquals(x, game.hero.sprite.getX());

        // A tap resumes into a countdown that lasts 29 paints: still 1 after 28, 0 after the next.
        Phone.tap(game, 120, 160);
        assertFalse(DiceGameCanvas.pauseRequested);
        assertEquals(1, DiceGameCanvas.counterState);
        for (int i = 0; i < 28; i++) {
            Phone.paint(game);
        }
        assertEquals(1, DiceGameCanvas.counterState);
        Phone.paint(game);
        assertEquals(0, DiceGameCanvas.counterState);
    }

    @Test
    public void anotherSizeShowsTheOrientationNoticeUntilTheSizeComesBack() throws Exception {
        // A landscape size paints the dark notice and disables input; the portrait size brings the
        // chooser back.
        game.sizeChanged(320, 240);
        Image frame = Phone.paint(game);
        assertEquals(0x191919, Phone.pixel(frame, 120, 200));
        assertFalse(DiceGameCanvas.inputEnabled);
        game.sizeChanged(240, 320);
        assertEquals(0x5A3C28, Phone.pixel(Phone.paint(game), 5, 60));

        // turned away and back during play, a tap aims and fires again
        Phone.startRound(game, 0);
        Phone.waitForPlay(game);
        game.sizeChanged(320, 240);
        Phone.paint(game);
        game.sizeChanged(240, 320);
        Phone.paint(game);
        game.pointerPressed(230, 250);
        assertTrue(game.pointer.firing);
        game.pointerReleased(230, 250);
    }

    @Test
    public void menuStateShowsSplashWhoseTapsLeadOn() throws Exception {
        // enterMenuState shows the Splash picture, mostly one colour; a tap away from the corner
        // starts a new round at the chooser.
        DiceGameCanvas.enterMenuState();
        assertTrue(share(Phone.paint(game), 0x146E6E) > 0.5);
        Phone.tap(game, 120, 160);
        assertEquals(DiceGameCanvas.stateChooser, DiceGameCanvas.state);

        DiceGameCanvas.enterMenuState();
        // The bottom-right corner of Splash, x over 210 and y over 290 for a 30-pixel icon, opens
        // the main menu.
        Phone.tap(game, 235, 315);
        Phone.waitFor("the main menu", () -> Phone.current() instanceof MenuScreen);
    }
}
