/*
 * Holds an icon with a start time and a duration that starts out as Constants.timestamp() rather
 * than zero.
 */
package game5;

import game.main4.Constants;

import javax.microedition.lcdui.Image;

public final class AnimFrame {
  public Image icon = null;
  public long start = 0;
  public long duration = Constants.timestamp();

  static {
    Static.regClass(102);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
