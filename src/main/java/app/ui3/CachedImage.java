/*
 * Holds an Image with a long timestamp, and registers its class under id 46 when it loads.
 */
package app.ui3;

import javax.microedition.lcdui.Image;

public final class CachedImage {
public Image image;
public long timestamp;

static {
   Static.regClass(46);
   cinitclone();
}

   
public static void clears() {
}

public static void cinitclone() {
}

}
