/*
 * Bundles an image with a start time and a duration, which defaults to whatever
 * Strings.defaultDuration() returns.
 */
package game6;

import game.main6.Strings;

import javax.microedition.lcdui.Image;

public final class AnimFrame {
  public Image image = null;
  public long startTime = 0;
  public long duration = Strings.defaultDuration();

  static {
    Static.regClass(102);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}
}
