/*
 * Integer coordinate triple, built in two or three dimensions and registered with Static on load.
 */
package game5;

public final class Point {
    static {
        Static.regClass(126);
        cinitclone();
    }

    public static void cinitclone() { }

    public int pointX;
    public int pointY;
    public int pointZ;

    public static void clears() { }

    /**
     * pointZ keeps its default of 0 with this constructor.
     */
    public Point(int x, int y) {
        this.pointX = x;
        this.pointY = y;
    }

    public Point(int x, int y, int z) {
        this.pointX = x;
        this.pointY = y;
        this.pointZ = z;
    }
}
