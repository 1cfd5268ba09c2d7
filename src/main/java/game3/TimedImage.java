/*
 * Records its creation time from ValueLookup.nowTime and holds an optional image.
 */
package game3;

import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

public final class TimedImage {
    public long startTime;
    public long lastTime;
    public Image image = null;

    static {
        Static.regClass(102);
        TimedImage.cinitclone();
    }

    /**
     * lastTime starts at 0, while startTime takes the current time.
     */
    public TimedImage() {
        startTime = ValueLookup.nowTime();
        lastTime = 0;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
