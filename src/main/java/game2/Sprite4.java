/*
 * Places a sprite on a 24-pixel grid and paints the image for its frame. The constructor fixes the
 * pixel coordinates once. paint gets the image through imageOf, which looks it up in the image
 * table by a key built from the frame. paint then passes the image and position to drawImage,
 * which draws only when Levels.stateValue() is positive. Each static accessor returns null or 0
 * instead of the real value when its state check fails.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class Sprite4 {
    public int frame;
    private int pixelX;
    private int pixelY;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {}

    public Sprite4(int gridX, int gridY) {
        super();
        // grid cells are 24 pixels; offsets place the sprite inside its cell
        this.pixelX = gridX * 24 + 12;
        // For grid (2, 1), pixelX is 2*24+12 = 60 and pixelY is 1*24+24+3 = 51, which is three
        // pixels below the bottom edge of the cell.
        this.pixelY = gridY * 24 + 24 + 3;
    }

    private Object loadImage() {
        // The image key is built from the frame that ConnectionFactory.frameOf reports for this
        // sprite.
        Object img = StringHelper.lookup(
            ResourceStrings.imageTable(),
            ConnectionFactory.imageKey(ConnectionFactory.frameOf(this)));
        return img != null ? img : null;
    }

    public static void drawImage(Object gfx, Object image, int px, int py, int anchor) {
        int sp = Levels.stateValue();
        // Nothing is drawn when the state value is zero or negative, and when it is positive gfx
        // must be a ScaledPainter for the cast to succeed.
        if (sp > 0) {
            ScaledPainter scaledGfx = (ScaledPainter) gfx;
            scaledGfx.drawImageScaled((Image) image, px, py, anchor);
        }
    }

    public static Object imageOf(Object sprite) {
        return (Levels.stateValue() >= 0)
            ? ((Sprite4) sprite).loadImage() : null;
    }

    public static int pixelXOf(Object sprite) {
        return (ConstantAccessor.stateValue() > 0)
            ? ((Sprite4) sprite).pixelX : 0;
    }

    public static int pixelYOf(Object sprite) {
        return (Levels.stateValue() > 0)
            ? ((Sprite4) sprite).pixelY : 0;
    }

    public final void paint(ScaledPainter gfx) {
        // imageOf is evaluated twice, once for the null test and once to get the image that is
        // drawn.
        if (!ErrorHandler.paintDisabled() && imageOf(this) != null) {
            // anchor 33: bottom edge, horizontally centred
            drawImage(gfx,
                (Image) imageOf(this),
                pixelXOf(this),
                pixelYOf(this),
                33);
        }
    }

    public static void clears() {}

}
