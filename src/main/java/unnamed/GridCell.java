/*
 * Places a cached image on a 24-pixel grid and draws it through ScaledGraphics. The constructor
 * fixes pixel coordinates once. draw looks the image up in the image cache by this cell's key and
 * paints it at those coordinates with anchor 33. Each static accessor returns its field only while
 * its own level check passes, and otherwise returns 0 or null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class GridCell {
    private int pixelX;
    private int pixelY;
    public int index;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {}

    // Cells are 24 pixels wide and high
    public GridCell(int col, int row) {
        pixelX = col * 24 + 12;
        pixelY = row * 24 + 24 + 3;
    }

    private Object loadImage() {
        Object image = ObfuscatedHelpers.lookup(
                StringDecoder.imageCache(),
                GuardedAccessors.imageKey(GuardedAccessors.cellIndex(this))
        );
        if (image == null) {
            image = null;
        }
        return image;
    }

    public final void draw(ScaledGraphics g) {
        // Nothing is drawn while GameData reports hidden or while no image is cached under this
        // cell's key.
        if (!GameData.isHidden() && imageOf(this) != null) {
            drawImage(g, (Image) imageOf(this), pixelXOf(this), pixelYOf(this), 33);
        }
    }

    public static void drawImage(Object graphics, Object img, int x, int y, int anchor) {
        if (GameUtil.readyLevel() > 0) {
            ((ScaledGraphics) graphics).drawImage8((Image) img, x, y, anchor);
        }
    }

    /**
     * X depends on Lists.viewLevel, while Y and the drawing depend on GameUtil.readyLevel, so the
     * two checks can disagree.
     */
    public static int pixelXOf(Object obj) {
        return (Lists.viewLevel() > 0) ? ((GridCell) obj).pixelX : 0;
    }

    public static int pixelYOf(Object obj) {
        return (GameUtil.readyLevel() > 0) ? ((GridCell) obj).pixelY : 0;
    }

    public static Object imageOf(Object obj) {
        Object result = null;
        if (GameUtil.readyLevel() >= 0) {
            result = ((GridCell) obj).loadImage();
        }
        return result;
    }

    public static void clears() {}
}
