/*
 * Holds integer coordinates and has constructors for two or three axes.
 */
package game2;

public final class Point {
    public int x;
    public int y;
    public int z;

    static {
        Static.regClass(126);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * When only x and y are given, z keeps its default of zero.
     */
    public Point(int p1, int p2) {
        super();
        this.x = p1;
        this.y = p2;
    }

    public Point(int p1, int p2, int p3) {
        super();
        this.x = p1;
        this.y = p2;
        this.z = p3;
    }

    public static void clears() {}

}
