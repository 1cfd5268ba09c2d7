/*
 * Runnable that repeatedly pushes its target's index onto a queue, about every 20 ms, while a
 * GameScreen2 is showing, and marks GameScreen2 as paused for that time.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.ValueLookup;

public final class Worker implements Runnable {
  private final Post target;

  static {
    Static.regClass(165);
    cinitclone();
  }

  public static void cinitclone() {}

  Worker(Post target) {
    this.target = target;
  }

  public static Post targetOf(Object o) {
    return (StringDecoder.readyState()) <= 0 ? ((Worker) o).target : null;
  }

  @Override
  public final void run() {
    GameScreen2.paused2 = true;
    try {
      int i1 = 0;
      // Loops at most countOf(target) times and stops early once runState is not positive or the
      // current screen is no longer a GameScreen2; with a count of 5 it pushes up to five times
      // over roughly 100 ms.
      for (; (i1) < (StringTable.countOf(targetOf(this))); i1++) {
        if ((Controls.runState()) > 0) {
          if (!(((MainAccess.currentScreen()) instanceof GameScreen2)))
            break;

          MainAccess.pushTarget(StringTable.queueKind(),
            MainAccess.indexOf(targetOf(this)));
          ValueLookup.sleep(20L);
        } else
          break;
      }

    } catch (InterruptedException e) {
    }

    // Reached after a normal finish, an early break or an interrupted sleep, so the pause flag is
    // cleared in each of these cases.
    GameScreen2.paused2 = false;
  }

  public static void clears() {
  }
}
