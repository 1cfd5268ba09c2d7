/*
 * Point holding an origin, a frame and a flag byte, which isInRange tests against the visible
 * window.
 */
package game2;

import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;

public final class Coordinate
{
    static
    {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public Coordinate(int ox, int oy)
    {
        frame = 0;
        flags = (byte) 0;
        originX = ox;
        originY = oy;
    }

    public final boolean isInRange()
    {
        // Bounds are inclusive, and the y window gets 30 extra. With centerX 100 and rangeX 200,
        // an x of 300 passes and 301 fails. Inside the window the result is false only when a
        // current target of kind 8 exists.
        if (Levels.originXOf(this) < Platform.centerX() ||
            Levels.originXOf(this) > Platform.centerX() +
            Platform.rangeX() ||
            ResourceStrings.originYOf(this) < Levels.centerY() ||
            ResourceStrings.originYOf(this) > Levels.centerY() +
            ResourceStrings.rangeY() +
            30)
        {
            return false;
        } else
        {
            return Platform.currentTarget() == null ||
                    Levels.kindOf(Platform.currentTarget()) != 8;
        }
    }

    public static void clears()
    {
        cache = null;
    }

    public static Actor3 cache;
    public int frame;
    public byte flags;
    public int originX;
    public int originY;
    public int depth;
}
