/*
 * Holds an image with a timestamp that starts at 0 and a deadline set from
 * StaticValues.currentTimeMillis() when each instance is created.
 */
package game4;

import app.main3.StaticValues;

import javax.microedition.lcdui.Image;

public final class TimedImage {
    public Image image = null;
    public long timestamp = 0;
    public long deadline = StaticValues.currentTimeMillis();

    static {
        Static.regClass(102);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
