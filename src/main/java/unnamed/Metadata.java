/*
 * Plain holder of a size, a version and a title, with no behaviour.
 */
package unnamed;

public final class Metadata {
    public int size;
    public int version;
    public String title;

    static {
        Static.regClass(146);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
