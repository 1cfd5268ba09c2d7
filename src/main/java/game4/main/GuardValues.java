package game4.main;

/**
 * Gate value read by the accessors of the game classes.
 */
public class GuardValues {
    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int flag() {
        return -1;
    }
}
