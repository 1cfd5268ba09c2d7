/*
 * Allocates an array of ItemSlot whose length depends on a container type. The elements start
 * null, so callers must fill them before reading any slot.
 */
package game3;

public final class ItemSlots {

   public ItemSlot[] slots;

   /**
    * Types 0 to 3 give 8, 18, 10 and 2 slots. Any other type leaves slots null.
    */
   public ItemSlots(int type) {
      if(type == 0) {
         this.slots = new ItemSlot[8];
      }

      if(type == 1) {
         this.slots = new ItemSlot[18];
      }

      if(type == 2) {
         this.slots = new ItemSlot[10];
      }

      if(type == 3) {
         this.slots = new ItemSlot[2];
      }

   }

   public static void clears() {
   }

   static {
      Static.regClass(17);
      cinitclone();
   }

   public static void cinitclone()
   {

   }
}
