/*
 * Keeps one static switch, which static setup sets to true and clears sets to false.
 */
package game6;

public final class FlagHolder {
  public static boolean enabled;

  static {
    Static.regClass(86);
    cinitclone();
  }

  public static void cinitclone() {
    enabled = true;
  }

  public static void clears() {
    enabled = false;
  }
}
