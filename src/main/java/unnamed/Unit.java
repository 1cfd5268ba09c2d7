/*
 * Describes a unit with a type code, a label, and either a slot with a target board or a level and
 * a cost. The static methods walk the list from StringDecoder.getUnits(). They compare each unit's
 * slot, read through GameData.getUnitSlot, to keep each target pointing at the right board.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;

public final class Unit
{
  public int slot;
  public Board target;
  public short typeCode;
  public String label;
  public int cost;
  public int level;
  public boolean locked;
  
  static
  {
    Static.regClass(120);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  /**
   * Units whose slot matches the current board's slot keep the target they already hold. Every
   * other unit gets its target looked up again with Lists.getBoard.
   */
  public static void refreshTargets()
  {
    for (int i = 0; i < ObfuscatedHelpers.listSize(StringDecoder.getUnits()); i++)
    {
      Unit unit = (Unit)Lists.elementAt(StringDecoder.getUnits(), i);
      if (GameData.getUnitSlot(unit) != StringDecoder.getBoardSlot(StringDecoder.getCurrentBoard())) {
        unit.target = Lists.getBoard(GameData.getUnitSlot(unit));
      }
    }
  }
  
  public Unit(int slot, byte unitType, String label, boolean locked)
  {
    this.slot = slot;
    this.locked = locked;
    // unitType values 0 to 6 each pick one code; any other value leaves typeCode at its default of
    // 0.
    switch (unitType)
    {
    case 0: 
      typeCode = 647;
      break;
    case 1: 
      typeCode = 1182;
      break;
    case 2: 
      typeCode = 1181;
      break;
    case 4: 
      typeCode = 645;
      break;
    case 5: 
      typeCode = 676;
      break;
    case 6: 
      typeCode = 1119;
      break;
    case 3: 
      typeCode = 643;
    }
    this.label = label;
    // A unit on the current board's slot takes the current board object directly instead of
    // looking it up by slot.
    if (slot == StringDecoder.getBoardSlot(StringDecoder.getCurrentBoard())) {
      target = StringDecoder.getCurrentBoard();
    } else {
      target = Lists.getBoard(slot);
    }
  }
  
  /**
   * This form sets no slot, target or lock, so they stay 0, null and false.
   */
  public Unit(byte unitType, int level, String label, int cost)
  {
    switch (unitType)
    {
    case 0: 
      typeCode = 647;
      break;
    case 1: 
      typeCode = 1182;
      break;
    case 2: 
      typeCode = 1181;
      break;
    case 4: 
      typeCode = 645;
      break;
    case 5: 
      typeCode = 676;
      break;
    case 6: 
      typeCode = 1119;
      break;
    case 3: 
      typeCode = 643;
    }
    this.label = label;
    this.level = level;
    this.cost = cost;
  }
  
  /**
   * Only the first unit whose slot equals index loses its target, because the loop stops there; if
   * no unit matches, nothing changes.
   */
  public static void clearTargetOf(int index)
  {
    for (int i = 0; i < ObfuscatedHelpers.listSize(StringDecoder.getUnits()); i++)
    {
      Unit unit = (Unit)Lists.elementAt(StringDecoder.getUnits(), i);
      if (GameData.getUnitSlot(unit) == index)
      {
        unit.target = null;
        break;
      }
    }
  }
  
  public static void clears() {}
}
