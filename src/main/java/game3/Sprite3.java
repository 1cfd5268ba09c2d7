/*
 * An animated sprite at a fixed position whose type, 0 to 5, sets both its frame rate and the
 * strip image it is drawn from. advance moves the frame index forward, and paint cuts the current
 * frame from a vertical strip, so frame n starts n frame heights down. Fields are read through
 * static accessors that return 0 when their guard check fails.
 */
package game3;

import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;

import javax.microedition.lcdui.Image;

public final class Sprite3 {
    private int type;
    private int x;
    private int y;
    private int step = 0;
    public int frameIndex = 0;

    public static void cinitclone() {
    }

    /**
     * Position and type are fixed here, while step and frameIndex start at 0.
     */
    public Sprite3(int x_, int y_, int type_) {
        x = x_;
        y = y_;
        type = type_;
    }

    /**
     * Type 0 advances one frame per call. Types 1 to 5 bump step first and advance only when it
     * becomes even: step 0 to 1 gives no frame, 1 to 2 gives one, so they get one frame per two
     * calls. Other types do nothing, and the index is not wrapped here.
     */
    public final void advance() {
        if (getType(this) == 1) {
            step = getStep(this) + 1;
            if (getStep(this) % 2 == 0) {
                frameIndex = ConnectionFactory.frameIndexOf(this) + 1;
            }
        } else if (getType(this) == 0) {
            frameIndex = ConnectionFactory.frameIndexOf(this) + 1;
        } else if (getType(this) == 2 || getType(this) == 3 || getType(this) == 4 || getType(this) == 5) {
            step = getStep(this) + 1;
            if (getStep(this) % 2 == 0) {
                frameIndex = ConnectionFactory.frameIndexOf(this) + 1;
            }
        }
    }
    /**
     * For type 1, frame 2 is the 20x20 region starting at y 40. Types 2 to 5 are drawn 20 pixels
     * right and 4 down from the position. Types 3 and 4 shift by 3, giving 8-pixel frames, and
     * type 2's region is 14 wide but steps 15 down.
     */
    public final void paint(Painter g) {
        if (getType(this) == 0) {
            drawRegion(g, ConnectionFactory.stateImage0(), 0, ConnectionFactory.frameIndexOf(this) * 3, 3, 3, 0, getX(this), getY(this), 0);
        } else if (getType(this) == 1) {
            drawRegion(g, Accessors.stateImage1(), 0, ConnectionFactory.frameIndexOf(this) * 20, 20, 20, 0, getX(this), getY(this), 33);
        } else if (getType(this) == 2) {
            drawRegion(g, ConnectionFactory.stateImage2(), 0, ConnectionFactory.frameIndexOf(this) * 15, 14, 15, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getType(this) == 3) {
            drawRegion(g, StringPool.stateImage3(), 0, ConnectionFactory.frameIndexOf(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getType(this) == 4) {
            drawRegion(g, FieldReader.stateImage4(), 0, ConnectionFactory.frameIndexOf(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getType(this) == 5) {
            drawRegion(g, ArrayUtil.stateImage5(), 0, ConnectionFactory.frameIndexOf(this) * 14, 14, 14, 0, getX(this) + 20, getY(this) + 4, 20);
        }
    }
    public static int getY(Object obyect) {
        return FieldReader.checkReader() <= 0 ? ((Sprite3) obyect).y : 0;
    }
    public static int getX(Object obyect) {
        return StringDecoder.checkSign() < 0 ? ((Sprite3) obyect).x : 0;
    }
    public static int getStep(Object obyect) {
        return StringPool.checkPool() >= 0 ? ((Sprite3) obyect).step : 0;
    }
    /**
     * Draws nothing when StringPool.checkPool() is negative.
     */
    public static void drawRegion(Object g, Object image, int x_source, int y_source, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (StringPool.checkPool() >= 0) {
            ((Painter) g).drawRegionScaled((Image) image, x_source, y_source, width, height, transform, x_dest, y_dest, anchor);
        }
    }
    public static int getType(Object obyect) {
        return FieldReader.checkReader() <= 0 ? ((Sprite3) obyect).type : 0;
    }

    public static void clears() {
    }

    static {
        Static.regClass(142);
        cinitclone();
    }
}
