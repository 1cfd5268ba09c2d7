/*
 * Holds four int edges (left, top, right, bottom), and registers its class under id 80 when it
 * loads.
 */
package app.ui3;

public final class Rect {
   public int left, top;
   public int right, bottom;

   static {
      Static.regClass(80);
      cinitclone();
   }

   
public static void clears() {
   }

public static void cinitclone() {
   }

}
