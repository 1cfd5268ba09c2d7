/*
 * Holds a version number, a name and a size as public fields, with no behaviour.
 */
package app.ui2;

public final class Settings {
    public int version;
    public String name;
    public int size;

    static {
        Static.regClass(146);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
