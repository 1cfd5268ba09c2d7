/*
 * Models one animated sprite with a fixed position, a kind from 0 to 5 and an animation counter.
 * advance moves the animation on, and paint cuts the current frame out of a vertical sprite strip
 * chosen by kind and draws it through paintRegion. The static accessors read the fields of the
 * object passed in, and each returns 0 when its state() check fails. paintRegion likewise draws
 * nothing when its check fails.
 */
package app.ui;

import game.main.Lookups;
import game.main.MathUtil2;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable2;

import javax.microedition.lcdui.Image;

public final class Bullet {

    private int x;

    private int y;

    /**
     * Chooses both the advance rate and the sprite strip used by paint; a value outside 0 to 5 is
     * neither animated nor drawn.
     */
    private int kind;

    /**
     * Row of the current frame in the sprite strip; within this class it is only ever incremented,
     * never reset.
     */
    public int frameIndex = (int) 0;

    /**
     * Counts advance calls for kinds 1 to 5 so the frame moves only on even counts: step 1 leaves
     * the frame alone, and step 2 bumps it.
     */
    private int step = (int) 0;

    public static void clears() {

    }

    public static void cinitclone() {

    }

    public Bullet(final int x0, final int y0, final int kind0) {
        x = x0;
        y = y0;
        kind = kind0;
    }

    /**
     * Static accessor taking the bullet as Object; it returns its step only while
     * StringPool.state() is non-negative, otherwise 0.
     */
    public static int getStep(final Object _this) {
        int step2 = 0;
        if (StringPool.state() >= 0) {
            step2 = ((Bullet) _this).step;
        }
        return step2;
    }

    public static int getY(final Object _this) {
        int y2 = 0;
        if (StringTable2.state() <= 0) {
            y2 = ((Bullet) _this).y;
        }
        return y2;
    }

    public static int getKind(final Object _this) {
        int kind2 = 0;
        if (StringTable2.state() <= 0) {
            kind2 = ((Bullet) _this).kind;
        }
        return kind2;
    }

    /**
     * The x value comes back only for a negative StringDecoder.state(); otherwise it is 0, and
     * paint would place the sprite at x 0.
     */
    public static int getX(final Object _this) {
        int x2 = 0;
        if (StringDecoder.state() < 0) {
            x2 = ((Bullet) _this).x;
        }
        return x2;
    }

    /**
     * Casts g and src and forwards every argument unchanged to Graphics3.drawRegion2, but only
     * while StringPool.state() is non-negative.
     */
    public static void paintRegion(final Object g, final Object src, final int x_src, final int y_src, final int width, final int height, final int transform, final int x_dest, final int y_dest, final int anchor) {
        if (StringPool.state() >= 0) {
            ((Graphics3) g).drawRegion2((Image) src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
        }
    }

    /**
     * Kind 0 advances one frame per call, while kinds 1 to 5 share the two-call cadence kept in
     * step.
     */
    public final void advance() {
        if (getKind(this) == 1) {
            step = (int) getStep(this) + 1;
            if (getStep(this) % (int) 2 == 0) {
                frameIndex = (int) ConnectionFactory.getFrame(this) + 1;
            }
        } else if (getKind(this) == 0) {
            frameIndex = (int) ConnectionFactory.getFrame(this) + 1;
        } else if ((getKind(this) == 2) || (getKind(this) == 3) || (getKind(this) == 4) || (getKind(this) == 5)) {
            step = (int) getStep(this) + 1;
            if (getStep(this) % (int) 2 == 0) {
                frameIndex = (int) ConnectionFactory.getFrame(this) + 1;
            }
        }
    }

    /**
     * The source y is the frame times the cell height, so frame 2 of kind 1 reads the 20 by 20
     * cell at y 40. Kinds 0 and 1 draw at the position itself, and kinds 2 to 5 offset it by 20
     * right and 4 down.
     */
    public final void paint(final Graphics3 g) {
        if (getKind(this) == 0) {
            paintRegion(g, ConnectionFactory.getSpriteImage(), (int) 0, ConnectionFactory.getFrame(this) * (int) 3, (int) 3, (int) 3, (int) 0, getX(this), getY(this), (int) 0);
        } else if (getKind(this) == 1) {
            paintRegion(g, Lookups.getBulletSheet(), (int) 0, ConnectionFactory.getFrame(this) * (int) 20, (int) 20, (int) 20, (int) 0, getX(this), getY(this), (int) 33);
        } else if (getKind(this) == 2) {
            paintRegion(g, ConnectionFactory.getImage2(), (int) 0, ConnectionFactory.getFrame(this) * (int) 15, (int) 14, (int) 15, (int) 0, getX(this) + (int) 20, getY(this) + (int) 4, (int) 20);
        } else if (getKind(this) == 3) {
            // Shifting by 3 equals multiplying by the 8-pixel cell height: frame 2 starts at y 16.
            paintRegion(g, StringPool.getImage3(), (int) 0, ConnectionFactory.getFrame(this) << 3, (int) 8, (int) 8, (int) 0, getX(this) + (int) 20, getY(this) + (int) 4, (int) 20);
        } else if (getKind(this) == 4) {
            paintRegion(g, StringTable2.getImage4(), (int) 0, ConnectionFactory.getFrame(this) << 3, (int) 8, (int) 8, (int) 0, getX(this) + (int) 20, getY(this) + (int) 4, (int) 20);
        } else if (getKind(this) == 5) {
            paintRegion(g, MathUtil2.getImage5(), (int) 0, ConnectionFactory.getFrame(this) * (int) 14, (int) 14, (int) 14, (int) 0, getX(this) + (int) 20, getY(this) + (int) 4, (int) 20);
        }
    }

    static {
        // Registers the class under id 142 and then runs the initializer.
        Static.regClass(142);
        cinitclone();
    }

}
