/*
 * Record of a region id, name and level, registered with Static when the class loads.
 */
package game5;

public final class Region {
    static {
        Static.regClass(146);
        cinitclone();
    }

    public static void cinitclone() { }

    public int regionId;
    public String regionName;
    public int regionLevel;

    public static void clears() { }
}
