/*
 * Stores a rectangle as four short edges, left, top, right and bottom, set once by the
 * constructor; no ordering between the edges is checked.
 */
package game2;

public final class Rect3
{
    public short left;
    public short top;
    public short right;
    public short bottom;

    public Rect3(final short n, final short n2, final short n3, final short n4) {
        this.left = (short)n;
        this.top = (short)n2;
        this.right = (short)n3;
        this.bottom = (short)n4;
    }

    static {
        Static.regClass(123);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
