package app.main3;

/**
 * Gate value read by the accessors of the game classes.
 */
public class RuntimeState {
    /**
     * Callers take the real path when this is < 0.
     */
    public static int getPhase() {
        return -1;
    }
}
