/*
 * Builds inventory items whose small icon code is mapped to a fixed sprite id, and links each item
 * to a slot. The static methods walk Config.items() to relink or unlink slots, and treat the
 * active slot's id as special.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game.main4.StringTable;

public final class Item2 {
  public int itemId;
  public boolean stackable;
  public String label;
  public int level;
  public Sprite4 slot;
  public int count;
  public short iconId;

  static {
    Static.regClass(120);
    cinitclone();
  }

  public static void cinitclone() {}

  public Item2(final byte iconId, final int level, final String label, final int count) {
    // Codes 0 to 6 each select an id; any other code leaves iconId at 0.
    switch (iconId) {
      case 0:
        this.iconId = 647;
        break;
      case 1:
        this.iconId = 1182;
        break;
      case 2:
        this.iconId = 1181;
        break;
      case 3:
        this.iconId = 643;
        break;
      case 4:
        this.iconId = 645;
        break;
      case 5:
        this.iconId = 676;
        break;
      case 6:
        this.iconId = 1119;
        break;
    }
    this.label = label;
    this.level = level;
    this.count = count;
  }

  public Item2(final int itemId, final byte iconId, final String label, final boolean stackable) {
    this.itemId = itemId;
    this.stackable = stackable;
    switch (iconId) {
      case 0:
        this.iconId = 647;
        break;
      case 1:
        this.iconId = 1182;
        break;
      case 2:
        this.iconId = 1181;
        break;
      case 3:
        this.iconId = 643;
        break;
      case 4:
        this.iconId = 645;
        break;
      case 5:
        this.iconId = 676;
        break;
      case 6:
        this.iconId = 1119;
        break;
    }
    this.label = label;
    // The item whose id matches the active slot's id takes that slot directly; any other item gets
    // the slot from slotFor.
    if (itemId == Config.slotId(Config.activeSlot())) {
      this.slot = Config.activeSlot();
    } else {
      this.slot = GameStateGuards.slotFor(itemId);
    }
  }

  public static void resetSlots() {
    for (int i = 0; i < StringTable.sizeOf(Config.items()); i++) {
      Item2 item =
          (Item2)
              (GameStateGuards.elementAt(
                  (Config.items()), i));
      // The active slot's item keeps its current slot, and every other item is looked up again.
      if (ConfigAccessor.itemIdOf(item) != Config.slotId(Config.activeSlot())) {
        item.slot = GameStateGuards.slotFor(ConfigAccessor.itemIdOf(item));
      }
    }
  }

  public static void clearSlot(final int slotNo) {
    for (int i = 0; i < StringTable.sizeOf(Config.items()); i++) {
      Item2 item =
          (Item2)
              (GameStateGuards.elementAt(
                  (Config.items()), i));
      // Only the first item with this id is cleared, and the loop then stops.
      if (ConfigAccessor.itemIdOf(item) == slotNo) {
        item.slot = null;
        return;
      }
    }
  }

  public static void clears() {}
}
