/*
 * Mutable rectangle with integer position and size held in public fields.
 */
package game3;

public final class Rect {

    public int x, y, width, height;

    static {
        Static.regClass(80);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
