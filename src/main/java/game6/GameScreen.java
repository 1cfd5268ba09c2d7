/*
 * Base screen that turns key codes into shared flags and paints a full-screen background with a
 * frame around its three timers. On each frame, update uses those flags or expired timers to reset
 * pointer and menu selection and stop the matching timer. onKeyCode raises flags 5, 12 and 13,
 * which update later consumes for the poll, input and HUD timers respectively; flags 2 and 8 are
 * raised but not read here. update ends by refreshing strings and clearing the second string table
 * on every call, whether or not a timer fired.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public abstract class GameScreen {
  public Button timerFrame;
  public Button inputTimer;
  public Button hudTimer;

  static {
    Static.regClass(109);
    cinitclone();
  }

  public static void cinitclone() {}

  /**
   * Each of the three blocks runs only when its timer is present and either its key flag was
   * raised or the timer has expired; the flag is cleared first so that one key press is handled
   * once.
   */
  public void update() {
    if ((Controls.pollTimerOf(this)) != null)
      if (ConnectionFactory.flags()[5]
        || (StringTable.isExpired(Controls.pollTimerOf(this)))) {
        ConnectionFactory.flags()[5] = false;
        MainGameCanvas.pointerTapped = false;
        MenuState.selectedIndex = -1;
        MainGameCanvas.pointerReleased = false;
        if ((Controls.pollTimerOf(this)) != null)
          Controls.stopTimer(Controls.pollTimerOf(this));

        MenuState.selectedIndex = -1;
      }

    if ((ValueLookup.inputTimerOf(this)) != null)
      if (ConnectionFactory.flags()[12]
        || (StringTable.isExpired(ValueLookup.inputTimerOf(this)))) {
        ConnectionFactory.flags()[12] = false;
        MainGameCanvas.pointerTapped = false;
        MenuState.selectedIndex = -1;
        MainGameCanvas.pointerReleased = false;
        if ((ValueLookup.inputTimerOf(this)) != null)
          Controls.stopTimer(ValueLookup.inputTimerOf(this));

        MenuState.selectedIndex = -1;
      }

    if ((StringTable.hudTimerOf(this)) != null)
      if (ConnectionFactory.flags()[13]
        || (StringTable.isExpired(StringTable.hudTimerOf(this)))) {
        ConnectionFactory.flags()[13] = false;
        MainGameCanvas.pointerTapped = false;
        MainGameCanvas.pointerReleased = false;
        MenuState.selectedIndex = -1;
        if ((StringTable.hudTimerOf(this)) != null)
          Controls.stopTimer(StringTable.hudTimerOf(this));

        MenuState.selectedIndex = -1;
      }

    Strings.refreshAll();
    StringTable2.clearAll();
  }

  /**
   * Two key codes map to each flag index, and the same index is set in both flag arrays: -2 or -39
   * sets 8, -1 or -38 sets 2, -7 or -22 sets 13, -6 or -21 sets 12, and -5 or 10 sets 5. Any other
   * code changes nothing.
   */
  public void onKeyCode(int i) {
    switch (i) {
      case -2:
      case -39:
        StringTable2.keyFlags()[8] = true;
        ConnectionFactory.flags()[8] = true;
        break;
      case -1:
      case -38:
        StringTable2.keyFlags()[2] = true;
        ConnectionFactory.flags()[2] = true;
        break;
      case -7:
      case -22:
        StringTable2.keyFlags()[13] = true;
        ConnectionFactory.flags()[13] = true;
        break;
      case -6:
      case -21:
        StringTable2.keyFlags()[12] = true;
        ConnectionFactory.flags()[12] = true;
        break;
      case -5:
      case 10:
        StringTable2.keyFlags()[5] = true;
        ConnectionFactory.flags()[5] = true;
    }

  }

  /**
   * Shifts the origin back by the scaled width and height before filling, so the fill at 0,0 is
   * measured from the shifted origin. The clip is reset before the frame is drawn with the input,
   * poll and HUD timers, in that order.
   */
  public void render(ScaledGraphics g) {
    Controls.translate(g, -(ValueLookup.scaledWidth(g)),
      -(ValueLookup.scaledHeight(g)));
    ConnectionFactory.fillBackground(g, 0, 0,
      MainAccess.screenWidth(),
      MainAccess.screenHeight());
    ConnectionFactory.resetClip(g);
    ValueLookup.drawScreenFrame(g, ValueLookup.inputTimerOf(this),
      Controls.pollTimerOf(this),
      StringTable.hudTimerOf(this));
  }

  public static void clears() {
  }
}
