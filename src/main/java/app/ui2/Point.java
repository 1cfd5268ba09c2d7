/*
 * Holds integer coordinates. The two-argument constructor leaves z at zero, the Java default for
 * int fields.
 */
package app.ui2;

public final class Point {
    public int x;
    public int y;
    public int z;

    static {
        Static.regClass(126);
        cinitclone();
    }

    public static void cinitclone() {}

    public Point(int _x, int _y) {
        x = _x;
        y = _y;
    }
    public Point(int _x, int _y, int _z) {
        x = _x;
        y = _y;
        z = _z;
    }

    public static void clears() {}
}
