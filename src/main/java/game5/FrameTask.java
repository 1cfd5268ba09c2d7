/*
 * Runnable that moves StringTable's selection to a stored index, clamped to the table's size. It
 * then reloads the configuration, copies Constants' value into ConfigAccessor when the current
 * selection is valid, flushes Config and clears GameState.exitRequested.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game5.main.GameState;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

public final class FrameTask implements java.lang.Runnable {
  /**
   * Fixed at construction and read through safeIndex, which yields 0 unless StringDecoder.state()
   * is negative.
   */
  private final int index;
  
  FrameTask(int index) {
    super();
    
    this.index = index;
  }
  
  public final void run() {
    try {
      // clamp the stored index into the table's range
      int safeIndex = safeIndex(this);
      if (safeIndex < 0) safeIndex = 0;
      // E.g. with size 10, 12 becomes 9 and -3 becomes 0; an empty table gives -1.
      if (safeIndex >= StringTable.size(ConfigAccessor.count())) safeIndex = StringTable.size(ConfigAccessor.count()) - 1;
      StringTable.setIndex(safeIndex);
    } catch (java.lang.Exception exception) {
      // A failed index update is only logged, and the reload below still runs.
      ConfigAccessor.logError(exception);
    }
    
    ConfigAccessor.reload();
    if (Math2.isValid(Accessors.getSelection())) ConfigAccessor.setValue(Constants.getValue());
    Config.flush();
    GameState.exitRequested = false;
  }
  
  public static int safeIndex(Object obj) {
    int index = 0;
    if (StringDecoder.state() < 0) index = ((FrameTask)obj).index;
    return index;
  }
  
  
  static {
    // Registers the class under id 157 before running the empty static setup.
    Static.regClass(157);
    cinitclone();
  }
  
  public static void clears() {
  }
  
  public static void cinitclone() {
  }
}
