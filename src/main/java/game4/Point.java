/*
 * Holds an integer point in two or three dimensions; loading the class registers it under id 126.
 */
package game4;

public final class Point {
    public int x;
    public int y;
    public int z;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    /**
     * z keeps its default of 0 with this constructor.
     */
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    static {
        Static.regClass(126);
        cinitclone();
    }
}
