/*
 * Holds a cursor's x, a length that also seeds top, an active flag that starts false, and a column
 * count that defaults to 3.
 */
package app.ui3;

public final class Cursor {
   public int x;
   public int top;
   public boolean active;
   public int length;
   public int columns = 3;

   public Cursor(int x, int length) {
      this.x = x;
      this.length = length;
      this.top = length;
      this.active = false;
   }

   public static void clears() {
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(121);
      cinitclone();
   }
}
