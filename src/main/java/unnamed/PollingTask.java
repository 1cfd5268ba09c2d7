/*
 * Runnable that sends a Building's value up to its count times, 20 ms apart. Board2.polling is
 * true while the loop runs, and the loop stops early when activity ends or the current screen is
 * no longer a Board2.
 */
package unnamed;

import main.GameData;
import main.Lists;
import main.ObfuscatedHelpers;
import main.StringDecoder;
import main.Crypto;

public final class PollingTask
  implements Runnable
{
  private final Building target;
  
  static {
    Static.regClass(165);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  PollingTask(Building target) {
    this.target = target;
  }
  
  /**
   * Returns null when the flag is positive.
   */
  public static Building getTarget(Object task) { Building result;
    
    if (Crypto.getFlag() <= 0) {
      result = ((PollingTask)task).target;
    } else {
      result = null;
    }
    return result;
  }
  
  @Override
  public final void run()
  {
    Board2.polling = true;
    
    int i = 0;
    try
    {
      // the sleep helper may throw InterruptedException without declaring it
      if (false) {
        throw (InterruptedException) null;
      }
      // The count is read again on every pass, so a change to it during the loop moves the limit.
      while (i < StringDecoder.getCount(getTarget(this)))
      {
        if (ObfuscatedHelpers.isActive() <= 0) {
          break;
        }
        if (!(Lists.getCurrentScreen() instanceof Board2)) {
          break;
        }
        Lists.send(StringDecoder.getTimeout(), Lists.getValue(getTarget(this)));
        
        GameData.sleep(20L);
        i++;
      }
    } catch (InterruptedException ignored) {}
    // Reached both after a normal exit and after an interrupt.
    Board2.polling = false;
  }
  
  public static void clears() {}
}
