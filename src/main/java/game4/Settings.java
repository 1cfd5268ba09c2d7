/*
 * One global sound flag, set true by cinitclone when the class loads and false by clears.
 */
package game4;

public final class Settings {
    public static boolean soundEnabled;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public static void cinitclone() {
        soundEnabled = true;
    }

    public static void clears() {
        soundEnabled = false;
    }
}
