/*
 * Holds x, y and z coordinates, a text that starts as the shared empty text, and a Message2
 * target.
 */
package app.ui3;

import game.main5.StaticValues;

public final class Message3 {
    public int x;
    public int z;
    public int y;
    public String text = StaticValues.emptyText();
    public Message2 target;

   static {
      Static.regClass(119);
      cinitclone();
   }

    public static void cinitclone() {
   }

    public static void clears() {
   }
}
