/*
 * Data record of an id, a name, three ints and a two-dimensional string table, registered with
 * Static on class load.
 */
package game5;

public final class Entry {
    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() { }

    public int entryId;
    public String entryName;
    public int entryA;
    public int entryB;
    public int entryC;
    public String[][] entryTable;

    public static void clears() { }
}
