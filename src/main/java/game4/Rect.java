/*
 * Mutable rectangle with public position and size.
 */
package game4;

public final class Rect {
   public int x;
   public int y;
   public int width;
   public int height;

   static {
  Static.regClass(80);
      cinitclone();
   }

   public static void cinitclone() {
  }

   public Rect() {
   }

   public static void clears() {
   }
}
