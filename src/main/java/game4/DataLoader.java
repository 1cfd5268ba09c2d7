/*
 * On class load, registers with Static, builds a short table, prints a string decoded from it to
 * the stream from ConfigAccessor, then decodes a second string into bytes. It reads a count and
 * that many shorts from those bytes into the item buffer. As a thread, run wakes every 100 ms
 * while StringTable reports running and sends each expired skill of the current board to the sink,
 * after stamping its end time. clears resets active and drops the table, so getTable then yields
 * null.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

public class DataLoader
  extends Thread
{
  public static boolean active = false;
  private static short[] table;
  
  static
  {
    Static.regClass(36);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    // The printed string and the byte source are both decoded from this one array, with different
    // key triples.
    table = new short[] { 2293, 2262, 2264, 2269, 1481, 1492, 1477, 1485, 1476, 1477, 1484 };
    PrintStream out = ConfigAccessor.getStream();
    short[] tab0 = getTable();
    int key0 = safeInt(GameState.keyR());
    // Each key is a safeInt result XORed with a constant; when safeInt yields 0, the key is just
    // the constant. decodeWithTable returns null unless modeC is positive, and that null is what
    // gets printed.
    StaticValues.println(out, decodeWithTable(tab0, safeInt(StaticValues.keyS()) ^ 0x1AB69E, safeInt(StaticValues.keyW()) ^ 0x1AB260, 0x1ABEFF ^ key0));
    try
    {
      short[] tab = getTable();
      int key = safeInt(GameMain.keyT());
      ByteArrayInputStream bas = new ByteArrayInputStream(GameMain.decodeBytes(decodeWithState(tab, safeInt(GameMain.keyT2()) ^ 0x1AA742, safeInt(ValueAccessors.keyU()) ^ 0x1ABE99, 0x1ACD6C ^ key)));
      DataInputStream dis = new DataInputStream(bas);
      // a count followed by that many shorts, stored in the item buffer
      int len = ValueAccessors.readCount(dis);
      if (StaticValues.getItemBagItembo().length < len) {
        // Grows only when the current buffer is shorter than len, rounding up to the next multiple
        // of ten past len: len 23 gives (2+1)*10 = 30, and len 20 also gives 30.
        ItemBag.itembo = new short[(len / 10 + 1) * 10];
      }
      for (int i = 0; i < len; i++) {
        // Writes through getItemBagItembo, so the loop assumes it now returns the resized
        // ItemBag.itembo array.
        StaticValues.getItemBagItembo()[i] = ValueAccessors.readShort(dis);
      }
      // The streams are closed only on success. A read failure jumps to the empty catch, leaving
      // the buffer partly filled and the streams open.
      ConfigAccessor.closeStream(bas);
      ValueAccessors.closeData(dis);
    }
    catch (Exception e) {}
  }
  
  public static DataLoader create()
  {
    return new DataLoader();
  }
  
  public static String decodeWithTable(Object data, int key1, int key2, int key3)
  {
    return StaticValues.modeC() > 0 ? StringTable.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  /**
   * Returns 0 rather than converting when readA is negative.
   */
  public static int safeInt(Object o)
  {
    return ValueAccessors.readA() >= 0 ? GameStringsKt.toInt(o) : 0;
  }
  
  public static short[] getTable()
  {
    // Hands out the table only while modeA is negative; otherwise callers pass null into the
    // decode helpers.
    return GameStringsKt.modeA() < 0 ? table : null;
  }
  
  public static String decodeWithState(Object data, int key1, int key2, int key3)
  {
    return GameState.modeD() <= 0 ? GameState.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  @Override
  public void run()
  {
    Skill skill;
    while (StringTable.isRunning())
    {
      try
      {
        GameStringsKt.sleep(100L);
        if (ValueAccessors.getCache() != null) {
          // The skills array is fetched again on each check and each access, so the bound follows
          // whatever getSkills returns for the current board.
          for (int i = 0; i < ValueAccessors.getSkills(StringTable.getCurrentBoard()).length; i++)
          {
            skill = ValueAccessors.getSkills(StringTable.getCurrentBoard())[i];
            if (GameMain.isExpired(skill))
            {
              // The end time is written onto the skill before it is serialized and sent.
              skill.endTime = StaticValues.currentTimeMillis();
              StringTable.send(StringTable.getSink(), GameMain.serialize(skill));
            }
          }
        }
      }
      catch (Exception e) {}
    }
  }
  
  public static void clears()
  {
    active = false;
    table = null;
  }
}
