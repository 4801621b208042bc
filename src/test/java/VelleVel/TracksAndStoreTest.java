package VelleVel;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.SettingsStore;

/** The rules the game rests on: where each track starts and ends its first segment, and the store. */
public class TracksAndStoreTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.startGame();
    }

    private static void assertTrackRound(int track, int startX, int startY, int skipX) throws Exception {
        DiceGameCanvas game = Phone.chooser();
        Phone.startRound(game, track);
        Phone.paint(game);
        assertEquals(startX, game.wheel.sprite.getX());
        assertEquals(startY, game.wheel.sprite.getY());
        Phone.waitForPlay(game);
        // what a hit does (MicroEmulator's pixel collision fails on these tracks' first frames)
        game.pointer.pauseRequested = false;
        Phone.waitFor("the score", () -> DiceGameCanvas.score == 1);
        Phone.paint(game);
        assertEquals(skipX, game.wheel.sprite.getX(), 3);
    }

    @Test
    public void eachTrackStartsAtItsPointAndAHitSkipsToItsFirstSegmentsEnd() throws Exception {
        assertTrackRound(1, -22, 93, 240);
        // track 2 starts with the smallest hero, drawn a twelfth of the height lower
        assertTrackRound(2, -22, 66 + 26, 22);
    }

    @Test
    public void settingsStoreAddsUpdatesInPlaceAndReadsByKey() throws Exception {
        assertEquals("", SettingsStore.getValue("colour"));
        assertEquals("", SettingsStore.setValue("colour", "red"));
        assertEquals("red", SettingsStore.getValue("colour"));
        RecordStore store = RecordStore.openRecordStore("moonglabsadsserver", false);
        int records = store.getNumRecords();
        store.closeRecordStore();

        SettingsStore.setValue("colour", "blue");
        SettingsStore.setValue("size", "big");
        assertEquals("blue", SettingsStore.getValue("colour"));
        assertEquals("big", SettingsStore.getValue("size"));
        store = RecordStore.openRecordStore("moonglabsadsserver", false);
        assertEquals(records + 1, store.getNumRecords());
        store.closeRecordStore();
    }
}
