/*
 * Holds a three-dimensional point with integer x, y and z.
 */
package app.ui3;

public final class Vertex {
   public int x;
   public int y;
   public int z;

   public static void clears() {
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(140);
      cinitclone();
   }
}
