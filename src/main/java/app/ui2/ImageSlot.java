/*
 * Pairs an image with two timestamps. startTime begins at 0, while lastTime is read from
 * ArrayUtil2.currentTime at construction, so a new slot carries its creation time.
 */
package app.ui2;

import app.ui2.main.ArrayUtil2;

import javax.microedition.lcdui.Image;

public final class ImageSlot
{     
    public Image image = null;     
    public long startTime = 0L;     
    public long lastTime = ArrayUtil2.currentTime();
    static { Static.regClass(102); }
    
    static
    {
        cinitclone();
    }
    
    public static void cinitclone()
    {
    }
    public static void clears()
    {
    }
}
