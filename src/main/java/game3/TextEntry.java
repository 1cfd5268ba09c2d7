/*
 * Holds a numeric id with a name string and a text string, and registers with Static on load.
 */
package game3;

public final class TextEntry {

   public int id;
   public String name;
   public String text;

   public static void clears() {
   }

   static {
      Static.regClass(59);
      cinitclone();
   }

   public static void cinitclone()
   {

   }
}
