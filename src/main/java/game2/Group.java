/*
 * Pairs two Tile4 arrays, left and right, with a size count; it holds data only.
 */
package game2;

public final class Group
{
    public Tile4[] left;
    public Tile4[] right;
    public int size;

    static {
        Static.regClass(100);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
