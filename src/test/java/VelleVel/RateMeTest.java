/*
 * Plays rounds that end in game over and checks the rating counter kept in the "RameMyAppSuper"
 * record store. Each game over adds one, and the fourth brings up the "Rate me" alert. Cancel
 * resets the counter to 0 and returns to the game. Now opens the store's comment page and leaves
 * the counter at 5.
 */
package VelleVel;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class RateMeTest {

    private static int count() {
        // The counter is the first byte of the record.
        return AboutScreen.readRecord("RameMyAppSuper")[0];
    }

    /** A round from the chooser whose arc runs out, then back to the chooser by the corner. */
    private static void gameOver(DiceGameCanvas game) throws Exception {
        Phone.startRound(game, 0);
        // A full 360 sweep ends the round, and the two paints after it run the game on to its end
        // before the corner tap.
        game.hero.sweep = 360;
        Phone.paint(game);
        Phone.paint(game);
        Phone.tap(game, 235, 315);
        Phone.paint(game);
    }

    private static Alert fourGamesOver(DiceGameCanvas game) throws Exception {
        for (int games = 1; games <= 4; games++) {
            gameOver(game);
            assertEquals(games, count());
        }
        Phone.waitFor("the prompt", () -> Phone.current() instanceof Alert);
        Alert prompt = (Alert) Phone.current();
        assertEquals("Rate me", prompt.getTitle());
        return prompt;
    }

    @Test
    public void everyGameOverCountsAndTheFourthAsksForARating() throws Exception {
        Phone.startGame();
        DiceGameCanvas game = Phone.chooser();

        Alert prompt = fourGamesOver(game);
        ApplicationMidlet.instance.commandAction(ApplicationMidlet.RATEME_CANCEL, prompt);
        assertEquals(0, count());
        Phone.waitFor("the game", () -> Phone.current() == game);

        Alert again = fourGamesOver(game);
        Phone.waitForOpen("http://store.ovi.mobi/content/1/comments/add",
                () -> ApplicationMidlet.instance.commandAction(ApplicationMidlet.RATEME_NOW, again));
        assertEquals(5, count());
    }
}
