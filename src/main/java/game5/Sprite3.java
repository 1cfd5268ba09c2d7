/*
 * Places a sprite on a 24-pixel tile grid and draws its image there. The image is fetched from the
 * config sprite table on each call, and drawing, image lookup and position reads are all gated by
 * global flags. Drawing stops early while the game is paused.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.StringTable;

import javax.microedition.lcdui.Image;

public final class Sprite3 {
    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() { }

    public int frame;
    private int posX;
    private int posY;

    public Sprite3(int tx, int ty) {
        // Tile coordinates become pixels: x is the tile's horizontal centre and y sits 3 pixels
        // below the tile's bottom edge, so tile (2, 1) gives (60, 51).
        this.posX = tx * 24 + 12;
        this.posY = (ty * 24 + 24) + 3;
    }

    private Object loadImage() {
        Object img = StringTable.lookup(Config.spriteTable(), Accessors.wrap(Accessors.spriteKey(this)));
        return img != null ? img : null;
    }

    /**
     * Draws nothing unless Constants.flagValue() is positive.
     */
    public static void drawImage(Object g, Object img, int x, int y, int anchor) {
        if (Constants.flagValue() > 0) {
            ((Painter) g).drawImage5((Image) img, x, y, anchor);
        }
    }

    public static Object imageOf(Object spr) {
        return Constants.flagValue() >= 0 ? ((Sprite3) spr).loadImage() : null;
    }

    /**
     * Yields 0 rather than the stored coordinate unless the state flag is positive.
     */
    public static int posXOf(Object spr) {
        return GameStateGuards.stateFlag() > 0 ? ((Sprite3) spr).posX : 0;
    }

    public static int posYOf(Object spr) {
        return Constants.flagValue() > 0 ? ((Sprite3) spr).posY : 0;
    }

    public final void draw(Painter g) {
        if (ConfigAccessor.isPaused()) return;
        // imageOf runs the table lookup again for the draw call, so the image is fetched twice per
        // frame; anchor 33 is HCENTER plus BOTTOM in the LCDUI Graphics constants, placing the
        // image's bottom centre at the stored point.
        if (imageOf(this) != null) {
            drawImage(g, (Image) imageOf(this), posXOf(this), posYOf(this), 33);
        }
    }

    public static void clears() { }
}
