/*
 * Holds a count and an array of Vertex points for one level.
 */
package app.ui3;

public final class Level {
   public int count;
   public Vertex[] points;

    public static void clears() {
    }

    public static void cinitclone() {
   }

   static {
      Static.regClass(147);
      cinitclone();
   }
}
