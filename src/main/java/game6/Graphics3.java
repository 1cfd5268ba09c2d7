/*
 * Wraps an MIDP Graphics so callers can draw in logical units. Each instance method multiplies its
 * coordinates and sizes by MainAccess.getScale(), gets its target through
 * StringTable2.getGraphics(this), and hands off to a static raw method. Each raw method casts its
 * Object arguments to Graphics or Image and makes the lcdui call only when a check on another
 * class passes; otherwise the draw is dropped silently, or the getter returns 0. The translation
 * getters divide by the scale to turn device offsets back into logical ones.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable2;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Graphics3
{
    /**
     * Set only by the one-argument constructor. The instance methods below do not read it
     * directly.
     */
    public Graphics graphics;
    /**
     * Set to 1 at class init and 0 by clears(). The scaling in this class never reads it; the
     * factor comes from MainAccess.getScale().
     */
    public static int scaleFactor;

    static
    {
        // Registration with id 143 runs before cinitclone() sets the defaults.
        Static.regClass(143);
        cinitclone();
    }

    public static void cinitclone()
    {
        scaleFactor = 1;
    }

    public Graphics3()
    {
    }

    public Graphics3(Graphics g)
    {
        graphics = g;
    }

    public static void setColorRaw(Object g, int i)
    {
        // The color value is passed through as given. At draw mode 0 or below, the current color
        // stays unchanged.
        if(MainAccess.getDrawMode() > 0)
        {
            ((Graphics)g).setColor(i);
        }
    }

    public static void drawRegionRaw(Object g, Object img, int i, int i1, 
            int i2, int i3, int i4, int i5, 
            int i6, int i7)
    {
        if(StringTable2.getLevelB() > 0)
        {
            ((Graphics)g).drawRegion((Image)img, i, i1, i2, i3, i4, i5, i6, 
                    i7);
        }
    }

    public static void translateRaw(Object g, int i, int i1)
    {
        if(Controls.getGateA() < 0)
        {
            ((Graphics)g).translate(i, i1);
        }
    }

    public static int getImageWidth(Object img)
    {
        // When the check fails the width is 0, and scaledWidth then yields 0 as well.
        if(ConnectionFactory.getGateC() > 0)
        {
            return ((Image)img).getWidth();
        } else
        {
            return 0;
        }
    }

    public static void fillRectRaw(Object g, int i, int i1, int i2, 
            int i3)
    {
        if(Controls.getGateA() <= 0)
        {
            ((Graphics)g).fillRect(i, i1, i2, i3);
        }
    }

    public static void drawImageRaw(Object g, Object img, int i, int i1, 
            int i2)
    {
        if(ValueLookup.getLevelA() < 0)
        {
            ((Graphics)g).drawImage((Image)img, i, i1, i2);
        }
    }

    public static void drawArcRaw(Object g, int i, int i1, int i2, 
            int i3, int i4, int i5)
    {
        if(StringTable2.getLevelB() > 0)
        {
            ((Graphics)g).drawArc(i, i1, i2, i3, i4, i5);
        }
    }

    public static void setClipRaw(Object g, int i, int i1, int i2, 
            int i3)
    {
        // Unlike setColorRaw, this also runs at draw mode 0.
        if(MainAccess.getDrawMode() >= 0)
        {
            ((Graphics)g).setClip(i, i1, i2, i3);
        }
    }

    public static void drawLineRaw(Object g, int i, int i1, int i2, 
            int i3)
    {
        if(StringDecoder.getGateB() <= 0)
        {
            ((Graphics)g).drawLine(i, i1, i2, i3);
        }
    }

    public static int getTranslateY(Object g)
    {
        if(StringTable2.getLevelB() > 0)
        {
            return ((Graphics)g).getTranslateY();
        } else
        {
            return 0;
        }
    }

    public static void fillRoundRectRaw(Object g, int i, int i1, int i2, 
            int i3, int i4, int i5)
    {
        if(MainAccess.getDrawMode() >= 0)
        {
            ((Graphics)g).fillRoundRect(i, i1, i2, i3, i4, i5);
        }
    }

    public static int scaledWidth(Image img)
    {
        // Integer division truncates: a 45-pixel-wide image at scale 2 reports 22 logical pixels.
        return getImageWidth(img) / MainAccess.getScale();
    }

    public static int scaledHeight(Image img)
    {
        return getImageHeight(img) / MainAccess.getScale();
    }

    public static int getTranslateX(Object g)
    {
        if(MainAccess.getDrawMode() > 0)
        {
            return ((Graphics)g).getTranslateX();
        } else
        {
            return 0;
        }
    }

    public static void drawRoundRectRaw(Object g, int i, int i1, int i2, 
            int i3, int i4, int i5)
    {
        if(ConnectionFactory.getGateC() > 0)
        {
            ((Graphics)g).drawRoundRect(i, i1, i2, i3, i4, i5);
        }
    }

    public static int getImageHeight(Object img)
    {
        // Gated on a different check than getImageWidth, so width and height can independently
        // come back as 0.
        if(Controls.getGateA() <= 0)
        {
            return ((Image)img).getHeight();
        } else
        {
            return 0;
        }
    }

    public static void drawRectRaw(Object g, int i, int i1, int i2, 
            int i3)
    {
        if(StringTable2.getLevelB() >= 0)
        {
            ((Graphics)g).drawRect(i, i1, i2, i3);
        }
    }

    public final int getTranslateY5()
    {
        // Integer division drops the remainder. translate7(3, …) at scale 2 sets 6 device pixels
        // and reads back 3, but an odd device offset such as 7 reads back 3.
        return getTranslateY(StringTable2.getGraphics(this)) / MainAccess.getScale();
    }

    // Arc with the given start and arc angles, passed through unscaled
    public final void drawArc7(int x, int y, int w, int h, int startAngle, int arcAngle)
    {
        // Draws the arc inside the scaled box. At scale 2, x=10 and w=30 become 20 and 60 device
        // pixels.
        Graphics3.drawArcRaw(StringTable2.getGraphics(this), x * MainAccess.getScale(), y * MainAccess.getScale(), 
                w * MainAccess.getScale(), h * MainAccess.getScale(), startAngle, arcAngle);
    }

    public final void drawRoundRect7(int x, int y, int w, int h, int arcWidth, int arcHeight)
    {
        // Unlike the angles in drawArc7, the corner arc sizes are scaled too, so corners keep
        // their logical shape at any scale.
        Graphics3.drawRoundRectRaw(StringTable2.getGraphics(this), x * MainAccess.getScale(), y * MainAccess.getScale(), 
                w * MainAccess.getScale(), h * MainAccess.getScale(), arcWidth * MainAccess.getScale(), arcHeight * MainAccess.getScale());
    }

    public final void drawImage7(Image image, int x, int y, int anchor)
    {
        // Only the position is scaled. The image is drawn at its own pixel size, and the anchor
        // flags pass through untouched.
        Graphics3.drawImageRaw(StringTable2.getGraphics(this), image, x * MainAccess.getScale(), y * MainAccess.getScale(), anchor);
    }

    public final int getTranslateX5()
    {
        return getTranslateX(StringTable2.getGraphics(this)) / MainAccess.getScale();
    }

    public final void fillRect7(int x, int y, int w, int h)
    {
        // Width and height scale along with the origin. fillRect7(1, 1, 4, 4) at scale 3 covers
        // device pixels 3 to 14.
        Graphics3.fillRectRaw(StringTable2.getGraphics(this), x * MainAccess.getScale(), y * MainAccess.getScale(), 
                w * MainAccess.getScale(), h * MainAccess.getScale());
    }

    public final void fillRoundRect7(int x, int y, int w, int h, int arcWidth, int arcHeight)
    {
        Graphics3.fillRoundRectRaw(StringTable2.getGraphics(this), x * MainAccess.getScale(), y * MainAccess.getScale(), 
                w * MainAccess.getScale(), h * MainAccess.getScale(), arcWidth * MainAccess.getScale(), arcHeight * MainAccess.getScale());
    }

    public final void translate7(int x, int y)
    {
        // The offset accumulates in device pixels. getTranslateX5 and getTranslateY5 divide it
        // back, so whole logical steps round-trip exactly.
        Graphics3.translateRaw(StringTable2.getGraphics(this), x * MainAccess.getScale(), y * MainAccess.getScale());
    }

    // Transform and anchor are passed through unscaled
    public final void drawRegion7(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
    {
        // The source rectangle is scaled as well. At scale 2, an 8x8 logical region reads a 16x16
        // area from the image.
        Graphics3.drawRegionRaw(StringTable2.getGraphics(this), image, srcX * MainAccess.getScale(), srcY * MainAccess.getScale(), 
                width * MainAccess.getScale(), height * MainAccess.getScale(), transform, x * MainAccess.getScale(), 
                y * MainAccess.getScale(), anchor);
    }

    public final void setClip6(int i, int i1, int i2, int i3)
    {
        // The clip is in logical units, scaled like fillRect7, so it lines up with shapes drawn
        // through this wrapper.
        Graphics3.setClipRaw(StringTable2.getGraphics(this), i * MainAccess.getScale(), i1 * MainAccess.getScale(), 
                i2 * MainAccess.getScale(), i3 * MainAccess.getScale());
    }

    public final void setColor7(int col)
    {
        // A color has no geometry, so nothing is scaled here.
        Graphics3.setColorRaw(StringTable2.getGraphics(this), col);
    }

    public final void drawLine7(int x1, int y1, int x2, int y2)
    {
        Graphics3.drawLineRaw(StringTable2.getGraphics(this), x1 * MainAccess.getScale(), y1 * MainAccess.getScale(), 
                x2 * MainAccess.getScale(), y2 * MainAccess.getScale());
    }

    public final void drawRect7(int x, int y, int w, int h)
    {
        Graphics3.drawRectRaw(StringTable2.getGraphics(this), x * MainAccess.getScale(), y * MainAccess.getScale(), 
                w * MainAccess.getScale(), h * MainAccess.getScale());
    }

    public static void clears()
    {
        // Resets to 0 rather than back to the 1 set at class init.
        scaleFactor = 0;
    }

}
