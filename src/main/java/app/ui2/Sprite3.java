/*
 * Places an image on a 24-pixel grid and draws it through a Renderer. The constructor turns a
 * column and row into pixel coordinates, and imageOf fetches the image from the registry's image
 * table. paint draws only when Constants.skipDraw is false and an image was found. Each static
 * accessor checks a level from Checks or GameConfig before it reads a field or draws.
 */
package app.ui2;

import game.main.Checks;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.Registry;
import game.main2.StringTable;

import javax.microedition.lcdui.Image;

/**
 * Image placed on a 24-pixel grid, drawn anchored at its bottom centre.
 */
public final class Sprite3 {
    public int imageId;
    private int x;
    private int y;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * For column 2, row 1, x = 2*24+12 = 60, the cell's horizontal centre, and y = 1*24+24+3 = 51,
     * three pixels below the cell's bottom edge.
     */
    public Sprite3(int col, int row) {
        x = col * 24 + 12;
        y = row * 24 + 24 + 3;
    }

    private Object getImage() {
        Object o = StringTable.get(Registry.getImageTable(),
                Config.keyFor(Config.imageIdOf(this)));
        if (o == null) {
            o = null;
        }
        return o;
    }

    public static void drawImage(Object renderer, Object image, int x, int y, int anchor) {
        if (Checks.level() > 0) {
            ((Renderer) renderer).drawImage((Image) image, x, y, anchor);
        }
    }

    public static Object imageOf(Object sprite) {
        Object image;
        if (Checks.level() >= 0) {
            image = ((Sprite3) sprite).getImage();
        } else {
            image = null;
        }
        return image;
    }

    public static int xOf(Object sprite) {
        int x;
        if (GameConfig.level() > 0) {
            x = ((Sprite3) sprite).x;
        } else {
            x = 0;
        }
        return x;
    }

    public static int yOf(Object sprite) {
        int y;
        if (Checks.level() > 0) {
            y = ((Sprite3) sprite).y;
        } else {
            y = 0;
        }
        return y;
    }

    public final void paint(Renderer g) {
        if (!Constants.skipDraw() && imageOf(this) != null) {
            // 33: horizontal centre, bottom
            drawImage(g, (Image) imageOf(this), xOf(this), yOf(this), 33);
        }
    }

    public static void clears() {}
}
