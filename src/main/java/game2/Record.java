/*
 * Data holder for a titled set of child icons, with names, a size, a depth and a kind byte.
 */
package game2;

public final class Record
{
    public String title;
    public Icon[] children;
    public String[] names;
    public int width;
    public int height;
    public int depth;
    public byte kind;

    static {
        Static.regClass(74);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
