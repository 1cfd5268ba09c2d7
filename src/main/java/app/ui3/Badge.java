/*
 * Plain holder for a badge's id, level and name; loading the class registers it with Static.
 */
package app.ui3;

public final class Badge {
   public int id;
   public int level;
   public String name;

    public static void clears() {
    }

    public static void cinitclone() {
   }

   static {
      Static.regClass(146);
      cinitclone();
   }
}
