/*
 * Plain mutable entry of a short id and two byte fields, used as the element type of
 * ItemTable.slots.
 */
package app.ui;

public final class Slot2 {
   public short id;
   /**
    * Being a byte, count holds only -128 to 127; larger values wrap when cast in.
    */
   public byte count;
   public byte type;

   public static void clears() {
   }

   static {
      Static.regClass(50);
      cinitclone();
   }

   public static void cinitclone() {
   }
}
