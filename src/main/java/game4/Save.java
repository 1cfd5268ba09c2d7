/*
 * Holds an id, label and count; loading the class registers it under id 146.
 */
package game4;

public final class Save {
    public int id;
    public String label;
    public int count;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(146);
        cinitclone();
    }
}
