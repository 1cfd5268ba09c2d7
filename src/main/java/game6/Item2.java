/*
 * Describes an inventory item with an icon id, a name, a quantity, a rarity, an item id, an
 * equipped flag and a linked Actor2 effect. Both constructors map an icon index from 0 to 6 to a
 * fixed short icon id. The first constructor also links the effect, and the static helpers walk
 * the item list from StringTable to relink or clear effects.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.ValueLookup;

public final class Item2 {
  public Actor2 effect;
  public short iconId;
  public String name;
  public int quantity;
  public int rarity;
  public int itemId;
  public boolean equipped;

  static {
    Static.regClass(120);
    cinitclone();
  }

  public static void cinitclone() {}

  public Item2(int itemId, byte iconIndex, String name, boolean equipped) {
    this.itemId = itemId;
    this.equipped = equipped;
    // An index outside 0 to 6 leaves iconId at 0.
    switch (iconIndex) {
      case 0:
        this.iconId = (short) 647;
        break;
      case 1:
        this.iconId = (short) 1182;
        break;
      case 2:
        this.iconId = (short) 1181;
        break;
      case 3:
        this.iconId = (short) 643;
        break;
      case 4:
        this.iconId = (short) 645;
        break;
      case 5:
        this.iconId = (short) 676;
        break;
      case 6:
        this.iconId = (short) 1119;
        break;
      default:
        break;
    }
    this.name = name;
    // An item whose id matches the default effect's id reuses that shared effect object; every
    // other id gets its effect from MainAccess.effectFor.
    if (itemId == StringTable.effectId(StringTable.defaultEffect())) {
      this.effect = StringTable.defaultEffect();
    } else {
      this.effect = MainAccess.effectFor(itemId);
    }
  }

  public Item2(byte iconIndex, int quantity, String name, int rarity) {
    switch (iconIndex) {
      case 0:
        this.iconId = (short) 647;
        break;
      case 1:
        this.iconId = (short) 1182;
        break;
      case 2:
        this.iconId = (short) 1181;
        break;
      case 3:
        this.iconId = (short) 643;
        break;
      case 4:
        this.iconId = (short) 645;
        break;
      case 5:
        this.iconId = (short) 676;
        break;
      case 6:
        this.iconId = (short) 1119;
        break;
      default:
        break;
    }
    this.name = name;
    this.quantity = quantity;
    this.rarity = rarity;
  }

  public static void refreshEffects() {
    int iter = 0;
    while (iter < Controls.sizeOf(StringTable.itemList())) {
      Item2 rec = (Item2) MainAccess.elementAt(StringTable.itemList(), iter);
      // Items with the default effect's id are skipped, so their shared effect is never replaced
      // here.
      if (ValueLookup.itemIdOf(rec) != StringTable.effectId(StringTable.defaultEffect())) {
        rec.effect = MainAccess.effectFor(ValueLookup.itemIdOf(rec));
      }
      iter++;
    }
  }

  public static void clearEffect(int itemId) {
    int iter = 0;
    while (iter < Controls.sizeOf(StringTable.itemList())) {
      Item2 rec = (Item2) MainAccess.elementAt(StringTable.itemList(), iter);
      if (ValueLookup.itemIdOf(rec) == itemId) {
        rec.effect = null;
        // The loop stops at the first match, so when an id repeats, only the first item with it
        // loses its effect.
        break;
      }
      iter++;
    }
  }

  public static void clears() {}
}
