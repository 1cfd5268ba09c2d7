/*
 * Cuts a single image into equal frames stacked top to bottom and draws one frame at a time. The
 * constructor derives the frame count and each frame's vertical offset from the image height.
 * drawFrame uses those offsets to pick the source region. Each field is read through a static
 * accessor that returns it only when a guard check passes, and otherwise returns 0 or null.
 */
package app.ui2;

import app.ui2.main.ArrayUtil2;
import game.main2.GameConfig;
import app.ui2.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;

import javax.microedition.lcdui.Image;

public final class TileSheet
{ 
    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int imageHeight;
    private int frameCount;

    private int[] offsets;
    static { Static.regClass(35); }
    
    public TileSheet(Image image, int frameWidth, int frameHeight)
    {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = heightOf(image);
        // Integer division drops any leftover rows: a 100-pixel image with 32-pixel frames gives 3
        // frames, and the last 4 rows are unused.
        this.frameCount = getImageHeight(this) / frameHeight;
        // There is one offset per frame, so every valid frame index has an entry; with 16-pixel
        // frames the offsets run 0, 16, 32 and so on.
        this.offsets = new int[getFrameCount(this)];
        // frames are stacked vertically in the image
        for (int i = 0; i < getFrameCount(this); i++)
            getOffsets(this)[i] = frameHeight * i;
    }
    /**
     * Returns the image only when StringTable.guard() is negative, and otherwise returns null.
     */
    public static Image getImage(Object sheet)
    {
        return StringTable.guard() < 0 ? ((TileSheet)sheet).image : null;
    }
    public static int getFrameWidth(Object sheet)
    {
        return StringTable.guard() > 0 ? 0 : ((TileSheet)sheet).frameWidth;
    }
    
    public static int heightOf(Object image)
    {
        return StringDecoder.guard() < 0 ? ((Image)image).getHeight() : 0;
    }
    
    public static void drawRegion(Object gfxhelper, Object image, int x, int y, int w, int h,
                            int scale, int posX, int posY, int anchor)
    {
        // Delegates to drawRegion3 only when ArrayUtil2.guard() is positive; otherwise nothing is
        // drawn.
        if (ArrayUtil2.guard() > 0)
            ((GfxHelper)gfxhelper).drawRegion3((Image)image, x, y, w, h, scale, posX, posY, anchor);
    }
    public static int getImageHeight(Object sheet)
    {
        return MathUtil2.guard() > 0 ? ((TileSheet)sheet).imageHeight : 0;
    }
    public static int getFrameCount(Object sheet)
    {
        return MathUtil2.guard() > 0 ? ((TileSheet)sheet).frameCount : 0;
    }
    public static int[] getOffsets(Object sheet)
    {
        return GameConfig.guard() >= 0 ? ((TileSheet)sheet).offsets : null;
    }
    public static int getFrameHeight(Object sheet)
    {
        return ConnectionFactory.guard() >= 0 ? ((TileSheet)sheet).frameHeight : 0;
    }
    
    /**
     * Out-of-range frames are ignored without error. The source region starts at column 0 and the
     * frame's offset and is one frame wide and tall. r is passed in the scale position and s as
     * the anchor.
     */
    public final void drawFrame(int frame, int x, int y, int r, int s, GfxHelper gfxh)
    {
        if (frame >= 0 && frame < getFrameCount(this))
            drawRegion(gfxh, getImage(this), 0, getOffsets(this)[frame], getFrameWidth(this),
                getFrameHeight(this), r, x, y, s);
    }
    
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
