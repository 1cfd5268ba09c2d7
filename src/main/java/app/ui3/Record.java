/*
 * Holds a code together with a title and a text.
 */
package app.ui3;

public final class Record {
   public int code;
   public String title;
   public String text;

    public static void clears() {
    }

    public static void cinitclone() {
   }

   static {
      Static.regClass(53);
      cinitclone();
   }
}
