package game4.main;

/**
 * Static accessors used by the item bag and the settings; each one only does its work while
 * getCountF() is below zero.
 */
public class Misc {
    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getCountF() {
        return -1;
    }
}
