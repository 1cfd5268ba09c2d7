/*
 * Holds three plain ints: an index, a level and a weight.
 */
package game6;

public final class IntTriple {
  public int index;
  public int level;
  public int weight;

  static {
    Static.regClass(140);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
