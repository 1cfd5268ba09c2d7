/*
 * Links a slot index to a list, a view, a group and a dirty flag.
 */
package game6;

import game.main6.MainAccess;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Slot2 {
  public Mover list;
  public int slotIndex;
  public Actor2 view;
  public TripleGroup group;
  public boolean dirty;

  static {
    Static.regClass(3);
    cinitclone();
  }

  public static void cinitclone() {}

  /**
   * Picks this slot's string from the list's values by slot index and converts it to an int; an
   * index past the end of the array throws.
   */
  public final int currentValue() {
    String[] allValues = Strings.valuesOf(Strings.listOf(this));
    return ValueLookup.toInt(allValues[MainAccess.slotIndexOf(this)]);
  }

  public static void clears() {}
}
