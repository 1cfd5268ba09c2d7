package game2;

/**
 * Holds one static switch, set to true when the class loads.
 */
public final class Config {
    public static boolean enabled;

    static {
        Static.regClass(86);
        cinitclone();
    }

    // Applies the static defaults; clears() resets them.
    public static void cinitclone() {
        // Sets the default that clears() later turns back to false.
        enabled = true;
    }

    public static void clears() {
        enabled = false;
    }
}
