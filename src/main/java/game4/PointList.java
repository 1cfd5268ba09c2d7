/*
 * Holds an array of Vertex points together with a separate count field.
 */
package game4;

public final class PointList {
    public Vertex[] points;
    public int count;

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
