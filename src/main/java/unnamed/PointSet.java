/*
 * Holds an array of Vec3 points alongside a separate count field.
 */
package unnamed;

public final class PointSet {
    public Vec3[] points;
    public int count;

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
