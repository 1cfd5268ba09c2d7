/*
 * Holds a level number with a title and a description.
 */
package game6;

public final class NamedEntry {
  public int level;
  public String title;
  public String description;

  static {
    Static.regClass(53);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
