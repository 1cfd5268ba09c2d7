/*
 * Draws one map tile's image on a 24-pixel grid. The constructor fixes pixel coordinates from
 * column and row, and draw fetches the image through the frame key and string tables before
 * handing it to ScaledGraphics. Each static accessor yields null or zero instead of its value when
 * its global gate is off.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ConstantTable;

import javax.microedition.lcdui.Image;

public final class MapTile
{
    private int centerX;
    
    private int baseY;
    
    public int frame;
    
    public MapTile(int col, int row)
    {
        // Horizontal center of the cell; column 2 gives 2*24+12 = 60.
        centerX = col * 24 + 12;
        // Bottom edge of the cell plus 3 pixels; row 3 gives 3*24+24+3 = 99.
        baseY = row * 24 + 24 + 3;
    }
    
    private Object getImage()
    {
        // look up the image stored under this tile's frame key
        Object image = StringConstants.lookup(StringTables.getTable(),
            MapTileAccessors.toKey(MapTileAccessors.frameOf(this)));
        if (image == null)
        {
            image = null;
        }
        return image;
    }
    
    public static void drawImage(Object g, Object image, int x, int y, int anchor)
    {
        // Nothing is drawn while the level is zero or below.
        if (ConstantTable.level() <= 0)
        {
            return;
        }
        ((ScaledGraphics) g).drawImage1((Image) image, x, y, anchor);
    }
    
    public static Object getTileImage(Object obj)
    {
        return ConstantTable.level() >= 0 ? ((MapTile) obj).getImage() : null;
    }
    
    public static int getCenterX(Object obj)
    {
        return StaticValues.count() <= 0 ? 0 : ((MapTile) obj).centerX;
    }
    
    public static int getBaseY(Object obj)
    {
        return ConstantTable.level() <= 0 ? 0 : ((MapTile) obj).baseY;
    }
    
    public static void clears()
    {
    }
    
    public static void cinitclone()
    {
    }
    
    public final void draw(ScaledGraphics g)
    {
        if (!StaticAccessors.isDisabled())
        {
            if (getTileImage(this) != null)
            {
                // Anchor 33 is the MIDP HCENTER|BOTTOM pair (1|32), so the image centers on
                // centerX with its bottom at baseY.
                drawImage(g, (Image) getTileImage(this), getCenterX(this),
                    getBaseY(this), 33);
            }
        }
    }
    
    static
    {
        Static.regClass(19);
        cinitclone();
    }
}
