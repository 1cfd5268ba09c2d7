package game4.main;

/**
 * Gate value read by the accessors of the game classes.
 */
public class Conversation {
    /**
     * Callers take the real path when this is <= 0.
     */
    public static int isReady() {
        return -1;
    }
}
