/*
 * Holds a count with a title and subtitle; loading the class passes 59 to Static.regClass.
 */
package game6;

public final class ItemInfo2 {
    public int count;
    public String title;
    public String subtitle;

    static {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
