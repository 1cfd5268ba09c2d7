/*
 * Frame2 pairs an optional image with a start time of zero and a duration that
 * Levels.defaultDuration() supplies at construction.
 */
package game2;

import app.main2.Levels;

import javax.microedition.lcdui.Image;

public final class Frame2 {
    public long start = 0L;
    public long duration = Levels.defaultDuration();
    public Image image = null;

    static {
        Static.regClass(102);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Frame2() {
    }

    public static void clears() {
    }
}
