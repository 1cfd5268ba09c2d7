/*
 * Holds a count and an array of Triple entries.
 */
package game5;

public final class Group {
  public int count;
  public Triple[] entries;

  static {
    Static.regClass(147);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
