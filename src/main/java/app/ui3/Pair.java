/*
 * Holds a column and a row, each stored as a byte, plus an int value.
 */
package app.ui3;

public final class Pair {
   public byte column;
   public byte row;
   public int value;

    public static void clears() {
   }

    public static void cinitclone() {
   }

   static {
      Static.regClass(78);
      cinitclone();
   }
}
