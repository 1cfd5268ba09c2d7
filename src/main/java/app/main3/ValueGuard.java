package app.main3;

/**
 * Gate value read by StaticValues.
 */
public class ValueGuard {
    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int level() {
        return -1;
    }
}
