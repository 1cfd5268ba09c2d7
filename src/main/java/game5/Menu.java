/*
 * Plain holder of two FrameDef arrays and a size, registered with Static.regClass when loaded.
 */
package game5;

public final class Menu {

    public FrameDef[] extras;

    public FrameDef[] items;

    public int size;

    static {
        Static.regClass(100);
        cinitclone();
    }

    public static void cinitclone() {}

    /** Clears all static data. */
    public static void clears() {
    }

}
