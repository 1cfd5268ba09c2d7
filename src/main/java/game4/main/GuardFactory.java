package game4.main;

/**
 * Gate value read by the accessors of the game classes.
 */
public class GuardFactory {
    /**
     * Callers take the real path when this is not > 0.
     */
    public static int guard() {
        return -1;
    }
}
