/*
 * Pairs a text with a one-byte kind; class id 66 is registered on load, and cinitclone and clears
 * are empty.
 */
package game4;

public final class NamedTag {
   public String text;
   public byte kind;

   static {
      Static.regClass(66);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public NamedTag(String text, byte kind) {
      this.text = text;
      this.kind = kind;
   }

   public static void clears() {
   }
}
