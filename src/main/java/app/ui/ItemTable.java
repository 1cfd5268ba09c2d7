/*
 * Holds a Slot2 array whose length is chosen by the kind code passed to the constructor.
 */
package app.ui;

public final class ItemTable {
   public Slot2[] slots;

   public static void clears() {
   }

   static {
      Static.regClass(17);
      cinitclone();
   }

   public static void cinitclone() {
   }

   /**
    * Kinds 0 to 3 give 8, 18, 10 or 2 slots, each null until filled; any other kind leaves slots
    * null.
    */
   public ItemTable(int kind) {
      if (kind == 0) {
         this.slots = new Slot2[8];
      }

      if (kind == 1) {
         this.slots = new Slot2[18];
      }

      if (kind == 2) {
         this.slots = new Slot2[10];
      }

      if (kind == 3) {
         this.slots = new Slot2[2];
      }
   }
}
