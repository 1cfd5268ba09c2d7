/*
 * When run, calls GameState.configure(30, 0, 0). If flag 340 is positive, it flushes the sink once
 * per second, index times. Otherwise it decodes a string from its table and passes it to
 * ValueAccessors.process. Any exception is silently swallowed.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public class StartupTask
  implements Runnable
{
  private static short[] table;
  /**
   * Set once by the constructor and read only through getIndex.
   */
  private int index;
  
  static
  {
    Static.regClass(125);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    table = new short[] { 2394, 2398, 2321, 2386, 2498, 2321, 2369, 2396, 2396 };
  }
  
  StartupTask(int index)
  {
    this.index = index;
  }
  
  public static short[] getTable()
  {
    return ValueAccessors.readA() > 0 ? table : null;
  }
  
  public static String decodeString(Object data, int key1, int key2, int key3)
  {
    return StaticValues.modeC() >= 0 ? GameMain.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  public static int getIndex(Object o)
  {
    // Yields 0 when modeA is non-negative, so the flush loop then runs zero times.
    return GameStringsKt.modeA() >= 0 ? 0 : ((StartupTask)o).index;
  }
  
  public static int safeInt(Object o)
  {
    return GameMain.modeB() >= 0 ? GameStringsKt.toInt(o) : 0;
  }
  
  @Override
  public void run()
  {
    try
    {
      GameState.configure(30, 0, 0);
      if (GameState.getFlag(340) > 0)
      {
        // Runs index times: with index 3, it flushes at i = 0, 1 and 2, sleeping 1000 ms after
        // each flush.
        for (int i = 0; i <= getIndex(this) - 1; i++)
        {
          GameMain.flush(StringTable.getSink());
          GameState.sleep(1000L);
        }
      }
      else
      {
        short[] tab = getTable();
        int key = safeInt(ConfigAccessor.getConfigValue());
        // The key from getConfigValue becomes the third key; decodeString returns null when modeC
        // is negative.
        ValueAccessors.process(decodeString(tab, safeInt(StaticValues.keyA()) ^ 0x1AAAFE, safeInt(GameMain.keyB()) ^ 0x1AA815, 0x1AB33B ^ key));
      }
      return;
    }
    catch (Exception e) {}
  }
  
  public static void clears()
  {
    table = null;
  }
}
