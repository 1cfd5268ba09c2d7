/*
 * Pairs an array of Cell records with an integer count field.
 */
package game3;

public final class RegionList {
    public Cell[] cells;
    public int count;

    static {
        Static.regClass(147);
        RegionList.cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
