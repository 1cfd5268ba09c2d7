/*
 * Holds an Image paired with a long timestamp; loading the class only registers it with Static.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class ImageEntry {

    public long timestamp;

    public Image image;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
