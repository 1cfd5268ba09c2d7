/*
 * Holds a static flag that loading the class turns on and clears turns off.
 */
package game5;

public final class ReadyFlag {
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
