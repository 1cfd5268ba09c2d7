/*
 * Places a sprite on a 24-pixel grid and paints its image, which is fetched by key from the sprite
 * table on every paint. Each static accessor checks a global value first. imageOf gives null when
 * Strings.getState is negative, and drawing happens only when that state is positive. Each offset
 * falls back to 0 when its own check is not positive: the x offset depends on MainAccess.getFlag
 * and the y offset on Strings.getState.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.Strings;

import javax.microedition.lcdui.Image;

public final class Sprite2
{

    private int drawX;

    private int drawY;

    public int frame;

    public final void paint(ScaledGraphics g)
    {
        // anchor 33: horizontal centre, bottom
        if(!ValueLookup.isHidden() && imageOf(this) != null)
            drawImage(g, (Image)imageOf(this), drawXOf(this), drawYOf(this), 33);
    }

    private Object loadImage()
    {
        // The image is looked up again on every call and never stored in the sprite.
        Object img = Controls.get(StringTable.spriteTable(), ConstantsHolder.wrap(ConstantsHolder.keyOf(this)));
        if(img == null)
            img = null;
        return img;
    }

    public static void drawImage(Object g, Object img, int x, int y, int anchor)
    {
        // A state of 0 still lets imageOf return an image, but nothing is drawn.
        if(Strings.getState() > 0)
            ((ScaledGraphics)g).drawImage((Image)img, x, y, anchor);
    }

    public static Object imageOf(Object sprite)
    {
        return Strings.getState() >= 0 ? ((Object) (((Sprite2)sprite).loadImage())) : null;
    }

    public static int drawXOf(Object sprite)
    {
        return MainAccess.getFlag() > 0 ? ((Sprite2)sprite).drawX : 0;
    }

    public static int drawYOf(Object sprite)
    {
        return Strings.getState() > 0 ? ((Sprite2)sprite).drawY : 0;
    }

    public static void clears()
    {
    }


    static
    {
        Static.regClass(19);
        cinitclone();
    }
    public static void cinitclone()
    {
    }


    // grid cell to pixel position on 24-pixel tiles
    public Sprite2(int x, int y)
    {
        // Column 2 gives 2*24+12 = 60, the horizontal centre of the tile.
        drawX = x * 24 + 12;
        // Row 2 gives 2*24+24+3 = 75, three pixels below the tile's bottom edge, which matches the
        // bottom anchor used in paint.
        drawY = y * 24 + 24 + 3;
    }
}
