/*
 * Plain mutable holder of an int value and two strings, with no logic of its own.
 */
package app.ui;

public final class Label {
   public int value;
   public String text;
   public String detail;

   public static void clears() {
   }

   static {
      Static.regClass(59);
      cinitclone();
   }

   public static void cinitclone() {
   }
}
