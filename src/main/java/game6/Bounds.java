/*
 * Holds a rectangle as four public short fields that callers read and write directly; loading the
 * class registers it with Static.regClass and runs the empty cinitclone.
 */
package game6;

// The Bounds class holds a rectangle as four shorts.
public final class Bounds {

    public short x;

    public short y;

    public short width;
    public short height;

    public Bounds(short x, short y, short width, short height) {
        this.x = (short) x;
        this.y = (short) y;
        this.width = (short) width;
        this.height = (short) height;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(123);
        cinitclone();
    }

}
