/*
 * Links a cell to a board, a tracer and a point set, and reads its current value through static
 * helpers.
 */
package unnamed;

import main.Lists;
import main.GameData;
import main.GameUtil;

public final class Cell3
{
  public int index;
  public boolean visible;
  public Board target;
  public BytecodeTracer source;
  public PointSet table;
  
  static
  {
    Static.regClass(3);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  public final int getCurrentValue()
  {
    // The entry array comes from this cell's data and is indexed by getCellIndex; an index outside
    // that array throws ArrayIndexOutOfBoundsException.
    return GameData.getEntryValue(GameUtil.getEntries(GameUtil.getCellData(this))[Lists.getCellIndex(this)]);
  }
  
  public static void clears() {}
}
