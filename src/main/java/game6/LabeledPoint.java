/*
 * Pairs a label with two short values stored in width and height, plus a selection flag that
 * starts false.
 */
package game6;

public final class LabeledPoint {
  public String label;
  public short width;
  public short height;
  public boolean selected = false;

  static {
    Static.regClass(129);
    cinitclone();
  }

  public static void cinitclone() {}

  public LabeledPoint(String label, short x, short y) {
    this.width = (short) x;
    this.height = (short) y;
    this.label = label;
  }

  public static void clears() {}
}
