/*
 * Holds one animated effect at a position set once by the constructor, with an integer kind that
 * decides both timing and artwork. update must run between draws to move frame forward: kind 0
 * steps on every call, and kinds 1 to 5 step on every second call, using tick as a counter. draw
 * maps the kind to a vertical strip image and picks the frame's cell by multiplying frame by the
 * cell height. Field reads go through static accessors that return the field only when their guard
 * check passes, and 0 otherwise.
 */
package game5;

import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite {
    public int frame;

    private int x;

    private int y;

    private int kind;

    private int tick;

    static {
        Static.regClass(142);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public AnimatedSprite(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    public static int getY(Object value) {
        if (StringTable.guard() <= 0) {
            return ((AnimatedSprite) value).y;
        }
        return 0;
    }

    public static int getX(Object value) {
        if (StringDecoder.guard() < 0) {
            return ((AnimatedSprite) value).x;
        }
        return 0;
    }

    public static int getTick(Object value) {
        if (GameStateGuards.stateGuard() >= 0) {
            return ((AnimatedSprite) value).tick;
        }
        return 0;
    }

    public static void drawRegion(Object painter, Object image, int x1, int y1, int w, int h, int rotation, int x2, int y2, int anchor) {
        if (GameStateGuards.stateGuard() >= 0) {
            ((Painter) painter).drawRegion5((Image) image, x1, y1, w, h, rotation, x2, y2, anchor);
        }
    }

    public static int getKind(Object value) {
        if (StringTable.guard() <= 0) {
            return ((AnimatedSprite) value).kind;
        }
        return 0;
    }

    public final void update() {
        // Kinds 1 to 5 share half-rate stepping: tick goes 1, 2, 3, 4 and frame advances on 2 and
        // 4, while kind 0 steps on every call and any other kind leaves both fields unchanged.
        if (getKind(this) == 1) {
            tick = getTick(this) + 1;
            if (getTick(this) % 2 == 0) {
                frame = Accessors.getFrame(this) + 1;
            }
        } else if (getKind(this) == 0) {
            frame = Accessors.getFrame(this) + 1;
        } else if (getKind(this) == 2 || getKind(this) == 3 || getKind(this) == 4 || getKind(this) == 5) {
            tick = getTick(this) + 1;
            if (getTick(this) % 2 == 0) {
                frame = Accessors.getFrame(this) + 1;
            }
        }
    }

    public final void draw(Painter g) {
        if (getKind(this) == 0) {
            // Cells are stacked vertically at source x 0, so frame 2 of kind 0 reads the 3x3 cell
            // starting at y 6; kind 1 uses 20x20 cells with anchor 33, the MIDP BOTTOM|HCENTER
            // value.
            drawRegion(g, Accessors.getImageA(), 0, Accessors.getFrame(this) * 3, 3, 3, 0, getX(this), getY(this), 0);
        } else if (getKind(this) == 1) {
            drawRegion(g, ConfigAccessor.getImageA(), 0, Accessors.getFrame(this) * 20, 20, 20, 0, getX(this), getY(this), 33);
        } else if (getKind(this) == 2) {
            drawRegion(g, Accessors.getImageB(), 0, Accessors.getFrame(this) * 15, 14, 15, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getKind(this) == 3) {
            // Kinds 2 to 5 draw 20 pixels right and 4 down from the stored point with anchor 20,
            // the MIDP TOP|LEFT value; shifting left by 3 multiplies by the 8-pixel cell height,
            // so frame 2 starts at y 16.
            drawRegion(g, GameStateGuards.getImageA(), 0, Accessors.getFrame(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getKind(this) == 4) {
            drawRegion(g, StringTable.getImageA(), 0, Accessors.getFrame(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getKind(this) == 5) {
            drawRegion(g, Math2.getImageA(), 0, Accessors.getFrame(this) * 14, 14, 14, 0, getX(this) + 20, getY(this) + 4, 20);
        }
    }

    public static void clears() {
    }

}
