/*
 * Holds one global switch: cinitclone sets it to true when the class loads, and clears sets it
 * back to false.
 */
package app.ui3;

public final class Config {
    public static boolean enabled;

    public static void clears() {
        enabled = false;
    }

    public static void cinitclone() {
        enabled = true;
    }

    static {
        Static.regClass(86);
        cinitclone();
    }
}
