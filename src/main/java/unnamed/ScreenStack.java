/*
 * Back stack for MIDP screens. show records the outgoing screen and displays the new one. back
 * restores the last recorded screen, or ends the MIDlet when none remains.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class ScreenStack {
  private Stack history;
  private MIDlet midlet;
  private Displayable lastScreen;

  public ScreenStack(MIDlet midlet) {
    this.midlet = midlet;
    history = new Stack();
  }

  public final void show(Displayable screen) {
    Display display = Display.getDisplay(midlet);
    Displayable current = display.getCurrent();
    // Showing an alert over an alert pushes nothing. The new alert returns to the top of the
    // stack, or to null if the stack is empty.
    if (current instanceof Alert && screen instanceof Alert) {
      Alert nextAlert = (Alert) screen;
      Displayable nextDisplayable = history.isEmpty() ? null : (Displayable)history.peek();
      display.setCurrent(nextAlert, nextDisplayable);
    } else {
      // getCurrent can be null before anything is shown, so the last screen passed to show is used
      // instead. On the very first call both are null, and null is pushed.
      if (current == null) {
        current = lastScreen;
      }

      history.push(current);
      if (screen instanceof Alert) {
        display.setCurrent((Alert) screen, current);
      } else {
        display.setCurrent(screen);
      }
    }

    lastScreen = screen;
  }

  public final void back() {
    Displayable next = null;
    if (!history.isEmpty()) {
      next = (Displayable) history.pop();
    }

    // A popped null, as from that first push, also ends the MIDlet.
    if (next != null) {
      Display.getDisplay(midlet).setCurrent(next);
    } else {
      midlet.notifyDestroyed();
    }
  }
}
