/*
 * Describes one item entry, built either as a locked or unlocked entry tied to a Unit model, or as
 * a priced entry with a level. Both constructors map the type byte to a fixed code. The static
 * refreshItems and clearItem walk the shared item list from StringTables: the first reattaches
 * each entry's model by unit code, the second detaches one.
 */
package app.ui3;

import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class Item2 {
   public boolean unlocked;
   public short code;
   public int index;
   public String name;
   public Unit model;
   public int level;
   public int price;

   public Item2(int index, byte type, String name, boolean unlocked) {
      this.index = index;
      this.unlocked = unlocked;
      // Types 0 to 6 each pick a code; any other type leaves code at 0.
      switch(type) {
      case 0:
         this.code = 647;
         break;
      case 1:
         this.code = 1182;
         break;
      case 2:
         this.code = 1181;
         break;
      case 3:
         this.code = 643;
         break;
      case 4:
         this.code = 645;
         break;
      case 5:
         this.code = 676;
         break;
      case 6:
         this.code = 1119;
      }

      this.name = name;
      // An index equal to the empty unit's code reuses that shared empty unit instead of searching
      // for a unit.
      if (index == StringTables.unitCode(StringTables.emptyUnit())) {
         this.model = StringTables.emptyUnit();
      } else {
         this.model = StaticValues.findUnit(index);
      }

   }

   public Item2(byte type, int level, String name, int price) {
      // The same mapping as the other constructor; here index, unlocked and model keep their
      // defaults.
      switch(type) {
      case 0:
         this.code = 647;
         break;
      case 1:
         this.code = 1182;
         break;
      case 2:
         this.code = 1181;
         break;
      case 3:
         this.code = 643;
         break;
      case 4:
         this.code = 645;
         break;
      case 5:
         this.code = 676;
         break;
      case 6:
         this.code = 1119;
      }

      this.name = name;
      this.level = level;
      this.price = price;
   }

   public static void refreshItems() {
      for(int i = 0; i < StringConstants.size(StringTables.itemList()); ++i) {
         Item2 item = (Item2)StaticValues.itemAt(StringTables.itemList(), i);
         // Entries whose code matches the empty unit are skipped, so they keep the model they
         // already hold.
         if (StaticAccessors.getUnitCode(item) != StringTables.unitCode(StringTables.emptyUnit())) {
            item.model = StaticValues.findUnit(StaticAccessors.getUnitCode(item));
         }
      }

   }

    /**
     * Only the first entry with a matching unit code loses its model; any later entry with the
     * same code is left untouched.
     */
    public static void clearItem(int unitCode) {
      for(int i = 0; i < StringConstants.size(StringTables.itemList()); ++i) {
         Item2 item = (Item2)StaticValues.itemAt(StringTables.itemList(), i);
         if (StaticAccessors.getUnitCode(item) == unitCode) {
            item.model = null;
            break;
         }
      }

   }

    public static void clears() {
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(120);
      cinitclone();
   }
}
