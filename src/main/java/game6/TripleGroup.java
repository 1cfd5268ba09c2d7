/*
 * Holds an array of IntTriple entries alongside a separate count field.
 */
package game6;

public final class TripleGroup {
  public int count;
  public IntTriple[] items;

  static {
    Static.regClass(147);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
