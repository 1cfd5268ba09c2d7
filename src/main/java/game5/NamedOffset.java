/*
 * Holds a label at a short x, y position, with a selected flag that starts false.
 */
package game5;

public final class NamedOffset {
  public short x;
  public short y;
  public String label;
  public boolean selected = false;

  static {
    Static.regClass(129);
    cinitclone();
  }

  public static void cinitclone() {}

  public NamedOffset(String label, short x, short y) {
    this.x = (short) x;
    this.y = (short) y;
    this.label = label;
  }

  public static void clears() {}
}
