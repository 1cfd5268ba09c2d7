/*
 * Public record for a level with a name, a width, a height, a depth, a two-dimensional string
 * table and an index.
 */
package game2;

public final class Level2 {
    public String name;
    public int width;
    public int height;
    public int depth;
    public String[][] table;
    public int index;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}

}
