/*
 * Places a sprite image at a pixel position derived from a 24-pixel grid cell and draws it with
 * HCENTER | BOTTOM anchoring. Each static accessor first checks a gate value from StaticValues or
 * GameMain and falls back to null or 0 when the check fails. draw goes through these accessors
 * rather than the fields, so drawing depends on all of their gates.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;

import javax.microedition.lcdui.Image;

public final class Sprite3 {
    private int x;
    private int y;
    public int frame;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    // grid cell (24 px) to pixel position
    public Sprite3(int col, int row) {
        // Cell (2, 1) gives x = 2*24+12 = 60, the cell's horizontal centre, and y = 24+24+3 = 51.
        this.x = (col * 24) + 12;
        this.y = 24 + (row * 24) + 3;
    }

    private Object loadImage() {
        // The key is the frame key for this sprite, wrapped by ConfigAccessor, looked up in the
        // sprite store.
        Object image = GameStringsKt.lookup(StringTable.spriteStore(), ConfigAccessor.wrap(ConfigAccessor.frameKey(this)));
        return image != null ? image : null;
    }

    public static void drawFrame(Object painter, Object image, int x, int y, int anchor) {
        // Nothing is drawn unless the gate value is positive.
        if (StaticValues.gateValue() > 0) {
            ((Graphics3) painter).drawImage((Image) image, x, y, anchor);
        }
    }

    public static Object imageOf(Object sprite) {
        // Unlike the other accessors, a gate value of exactly 0 still loads the image.
        return StaticValues.gateValue() >= 0 ? ((Sprite3) sprite).loadImage() : null;
    }

    public static int xOf(Object sprite) {
        return GameMain.gateCount() > 0 ? ((Sprite3) sprite).x : 0;
    }

    public static int yOf(Object sprite) {
        return StaticValues.gateValue() > 0 ? ((Sprite3) sprite).y : 0;
    }

    public final void draw(Graphics3 painter) {
        // imageOf runs twice, so the store lookup repeats for the draw call; nothing is drawn
        // while paused or when no image is found.
        if (!GameState.isPaused() && imageOf(this) != null) {
            // anchor 33 = HCENTER | BOTTOM
            drawFrame(painter, (Image) imageOf(this), xOf(this), yOf(this), 33);
        }
    }

    static {
        Static.regClass(19);
        cinitclone();
    }
}
