/*
 * Holds one slot's item id, count and slot type, and registers with Static on load.
 */
package game3;

public final class ItemSlot {

   public short itemId;
   public byte count;
   public byte slotType;

   public static void clears() {
   }

   static {
      Static.regClass(50);
      cinitclone();
   }

   public static void cinitclone()
   {

   }
}
