/*
 * Holds a text string with a byte width; loading the class registers it with Static.
 */
package game6;

public final class Label {
   public String text;
   public byte width;

   public Label(String text, byte width) {
      this.text = text;
      this.width = (byte)width;
   }

   static {
      Static.regClass(66);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
