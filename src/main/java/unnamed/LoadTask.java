/*
 * Runnable that loads one frame by its stored index, then finishes by flushing, possibly showing a
 * loading message, notifying StringDecoder and clearing GameCanvas.waiting.
 */
package unnamed;

import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.MathUtil;
import main.StringDecoder;

public final class LoadTask implements Runnable {
  private final int index;

  LoadTask(int index) {
    this.index = index;
  }

  public static int getIndex(Object object) {
    int value;
    // When imageGuard() is positive the stored index is ignored and frame 0 is loaded.
    if (GameData.imageGuard() <= 0) value = ((LoadTask) object).index;
    else value = 0;
    return value;
  }

  @Override
  public final void run() {
    // A failed load is only logged, so the finishing steps below still run.
    try {
      MathUtil.loadFrame(getIndex(this));
    } catch (Exception throwable) {
      GameData.logError(throwable);
    }
    GameData.flush();
    if (MathUtil.isValid(GuardedAccessors.getSignature())) {
      GameData.showMessage(GameUtil.getLoadingMessage());
    }
    StringDecoder.onLoadDone();
    GameCanvas.waiting = false;
  }

  public static void clears() {}

  static {
    Static.regClass(0X84);
    LoadTask.cinitclone();
  }

  public static void cinitclone() {}
}
