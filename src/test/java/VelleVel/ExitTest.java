/*
 * A tap at (120, 180) lands in Exit's row, 175 to 204 on a 320-high menu, and must end the MIDlet.
 */
package VelleVel;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitInTheMainMenuEndsTheMidlet() throws Exception {
        Phone.startGame();
        ((MenuScreen) Phone.current()).pointerPressed(120, 180);
        Phone.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != ApplicationMidlet.instance);
    }
}
