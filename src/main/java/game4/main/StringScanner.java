package game4.main;

import game4.Bounds;
import game4.Graphics3;

import java.util.Vector;

/**
 * Static accessors used by the trail drawing; each one only does its work while flag() is below
 * zero.
 */
public class StringScanner {
    /**
     * Callers take the real path when this is < 0.
     */
    public static int flag() {
        return -1;
    }

    public static int size(Object target) {
        return flag() < 0 ? ((Vector) target).size() : 0;
    }

    public static short getState(Object target) {
        return flag() < 0 ? ((Bounds) target).state : 0;
    }

    public static byte getParent(Object target) {
        return flag() < 0 ? ((Bounds) target).parent : 0;
    }

    public static boolean isOnScreen(int x, int y) {
        return flag() < 0 ? GameCanvas.isInViewArea(x, y) : false;
    }

    public static void drawLine(Object target, int x1, int y1, int x2, int y2) {
        if (flag() < 0) {
            ((Graphics3) target).drawLine(x1, y1, x2, y2);
        }
    }
}
