/*
 * Holds one animated sprite at a fixed position, with a state from 0 to 5 that selects both its
 * animation pace and the sheet it is drawn from. update raises animFrame, and paint cuts the frame
 * at that index out of the state's sheet and draws it. Fields are read through static getters that
 * return the field only when a guard check passes and 0 otherwise.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Platform;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class Sprite3 {
    private int x;
    private int y;
    private int state;
    public int animFrame;
    private int frameCount;
    static {
        Static.regClass(142);
        cinitclone();
    }
    public static void cinitclone() {}

    /**
     * The arguments a, b and c become x, y and state. Both frame counters start at zero.
     */
    public Sprite3(int a, int b, int c) {
        animFrame = 0;
        frameCount = 0;
        x = a;
        y = b;
        state = c;
    }

    /**
     * State 0 advances animFrame on every call. States 1 to 5 count calls and advance only when
     * the count is even, so frameCount 1 leaves the frame unchanged and 2 advances it. Any other
     * state does nothing.
     */
    public final void update() {
        if (getState(this) == 1) {
            frameCount = getFrameCount(this)+1;

            if (getFrameCount(this) % 2 == 0)
                animFrame = ConstantAccessors.getAnimFrame(this)+1;

            return;
        }

        if (getState(this) == 0) {
            animFrame = ConstantAccessors.getAnimFrame(this)+1;
            return;
        }

        if (getState(this) == 2 || getState(this) == 3 || getState(this) == 4 || getState(this) == 5) {
            frameCount = getFrameCount(this)+1;

            if (getFrameCount(this) % 2 == 0)
                animFrame = ConstantAccessors.getAnimFrame(this)+1;

            return;
        }
    }

    /**
     * Frames are stacked vertically, so the source y is animFrame times the frame height. For
     * example, state 1 at frame 2 reads the 20x20 region starting at y 40. States 2 to 5 draw
     * offset by (+20, +4), and an unknown state draws nothing.
     */
    public final void paint(ScaledPainter painter) {
        if (getState(this) == 0) {
            drawRegion(painter, ConstantAccessors.getSheet0(), 0, ConstantAccessors.getAnimFrame(this)*3, 3, 3, 0, getX(this), getY(this), 0);
            return;
        }

        if (getState(this) == 1) {
            drawRegion(painter, ErrorHandler.getSheet1(), 0, ConstantAccessors.getAnimFrame(this)*20, 20, 20, 0, getX(this), getY(this), 33);
            return;
        }

        if (getState(this) == 2) {
            drawRegion(painter, ConstantAccessors.getSheet2(), 0, ConstantAccessors.getAnimFrame(this)*15, 14, 15, 0, getX(this)+20, getY(this)+4, 20);
            return;
        }

        if (getState(this) == 3) {
            // Shifting left by 3 multiplies by the 8-pixel frame height.
            drawRegion(painter, ConstantAccessor.getSheet3(), 0, ConstantAccessors.getAnimFrame(this)<<3, 8, 8, 0, getX(this)+20, getY(this)+4, 20);
            return;
        }

        if (getState(this) == 4) {
            drawRegion(painter, StringHelper.getSheet4(), 0, ConstantAccessors.getAnimFrame(this)<<3, 8, 8, 0, getX(this)+20, getY(this)+4, 20);
            return;
        }

        if (getState(this) == 5) {
            drawRegion(painter, Platform.getSheet5(), 0, ConstantAccessors.getAnimFrame(this)*14, 14, 14, 0, getX(this)+20, getY(this)+4, 20);
            return;
        }
    }

    public static int getY(Object s) {
        if (StringHelper.guard() <= 0)
            return ((Sprite3)s).y;
        return 0;
    }

    public static int getX(Object s) {
        if (StringDecoder.guard() < 0)
            return ((Sprite3)s).x;
        return 0;
    }

    public static int getFrameCount(Object s) {
        if (ConstantAccessor.guard() >= 0)
            return ((Sprite3)s).frameCount;
        return 0;
    }

    /**
     * Casts both arguments and forwards them to drawRegionScaled. Nothing is drawn when the guard
     * is negative.
     */
    public static void drawRegion(Object g, Object img, int a, int b, int w, int h, int c, int x, int y, int anchor) {
        if (ConstantAccessor.guard() >= 0)
            ((ScaledPainter)g).drawRegionScaled((Image)img, a, b, w, h, c, x, y, anchor);
    }

    /**
     * A guard value above zero yields 0, so the sprite then behaves as state 0.
     */
    public static int getState(Object s) {
        if (StringHelper.guard() <= 0)
            return ((Sprite3)s).state;
        return 0;
    }

    public static void clears() {}
}
