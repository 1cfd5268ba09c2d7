/*
 * Holds an item's count, title and description as public mutable fields; no behaviour of its own.
 */
package game2;

public final class ItemInfo {
    public int count;
    public String title;
    public String description;

    static {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone() {
    }


    public static void clears() {
    }
}
