/*
 * Plain holder for integer x, y and z coordinates, with no behaviour.
 */
package game4;

public final class Vertex {
    public int xPos;
    public int yPos;
    public int zPos;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
