/*
 * Holds an id, a title and a description for one entry.
 */
package game5;

public final class Record {
  public int id;
  public String title;
  public String description;

  static {
    Static.regClass(53);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
