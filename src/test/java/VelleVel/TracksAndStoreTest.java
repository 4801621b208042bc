package VelleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Hero;
import unnamed.SettingsStore;

/** The rules the game rests on: where each track starts and ends its first segment, and the store. */
public class TracksAndStoreTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        // One game for the whole class; each test begins again from the chooser.
        Phone.startGame();
    }

    private static void assertTrackRound(int track, int startX, int startY, int skipX) throws Exception {
        DiceGameCanvas game = Phone.chooser();
        Phone.startRound(game, track);
        Phone.paint(game);
        // Checked on the first paint, before the "ready" intro moves the hero.
        assertEquals(startX, game.hero.sprite.getX());
        assertEquals(startY, game.hero.sprite.getY());
        Phone.waitForPlay(game);
        // what a hit does (MicroEmulator's pixel collision fails on these tracks' first frames)
        game.pointer.pauseRequested = false;
        Phone.waitFor("the score", () -> DiceGameCanvas.score == 1);
        Phone.paint(game);
        assertEquals(skipX, game.hero.sprite.getX(), 3);
    }

    @Test
    public void eachTrackStartsAtItsPointAndAHitSkipsToItsFirstSegmentsEnd() throws Exception {
        // Track 1 starts at (-22, 93), and its first hit skips the hero to x 240, the right edge.
        // On track 2, the 26 is 320 / 12.
        assertTrackRound(1, -22, 93, 240);
        // track 2 starts with the smallest hero, drawn a twelfth of the height lower
        assertTrackRound(2, -22, 66 + 26, 22);
    }

    @Test
    public void trackOneHitsInItsSecondAndThirdSegmentsPlaceTheHeroAtTheirEnds() throws Exception {
        DiceGameCanvas game = Phone.chooser();
        Phone.startRound(game, 1);
        Phone.waitForPlay(game);
        // Each hit needs this flag cleared again.
        game.pointer.pauseRequested = false;
        Phone.waitFor("the first hit", () -> DiceGameCanvas.score == 1);
        game.pointer.pauseRequested = false;
        Phone.waitFor("the second hit", () -> DiceGameCanvas.score == 2);
        // from the second segment's end, (-22, 93), the hero walks on into the screen
        Thread.sleep(300);
        Phone.paint(game);
        assertTrue(game.hero.sprite.getX() > -22);
        game.pointer.pauseRequested = false;
        Phone.waitFor("the third hit", () -> DiceGameCanvas.score == 3);
        Phone.paint(game);
        // the third segment ends low in the middle, at (150, 284)
        assertEquals(150, game.hero.sprite.getX(), 6);
    }

    @Test
    public void trackTwoScopeModeCarriesTheHeroSizesRoundTheirCycle() throws Exception {
        DiceGameCanvas game = Phone.chooser();
        Phone.startRound(game, 2);
        // during the "ready" intro the hero stands where the test puts it; at the start, left, it
        // takes the smallest size
        Field x = Hero.class.getDeclaredField("x");
        x.setAccessible(true);
        Phone.paint(game);
        // 53 is Canvas.KEY_NUM5, which switches scope mode; it is pressed again after the move to
        // the left.
        game.keyPressed(53);
        x.setInt(game.hero, 120);
        Phone.paint(game);
        x.setInt(game.hero, 10);
        Phone.paint(game);
        Phone.paint(game);
        game.keyPressed(53);
        // scope mode took the cycle from the middle back to the left, where it starts anew
        Phone.paint(game);
        // The smallest size at the left is 19 pixels wide, and the next size in the middle is 15.
        assertEquals(19, game.hero.sprite.getWidth());
        x.setInt(game.hero, 120);
        Phone.paint(game);
        assertEquals(15, game.hero.sprite.getWidth());
    }

    @Test
    public void settingsStoreAddsUpdatesInPlaceAndReadsByKey() throws Exception {
        // An unknown key reads as "", and setValue returns the previous value, which is "" for a
        // new key.
        assertEquals("", SettingsStore.getValue("colour"));
        assertEquals("", SettingsStore.setValue("colour", "red"));
        assertEquals("red", SettingsStore.getValue("colour"));
        // false means the store isn't created here; it must already exist after the first
        // setValue.
        RecordStore store = RecordStore.openRecordStore("moonglabsadsserver", false);
        int records = store.getNumRecords();
        store.closeRecordStore();

        SettingsStore.setValue("colour", "blue");
        SettingsStore.setValue("size", "big");
        assertEquals("blue", SettingsStore.getValue("colour"));
        assertEquals("big", SettingsStore.getValue("size"));
        store = RecordStore.openRecordStore("moonglabsadsserver", false);
        // Only "size" adds a record; "colour" is rewritten in its own record.
        assertEquals(records + 1, store.getNumRecords());
        store.closeRecordStore();
    }
}
