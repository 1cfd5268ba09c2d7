package game4.main;

/**
 * Gate value read by the accessors of the game classes.
 */
public class LevelCheck {
    /**
     * Callers take the real path (the decode) when this is < 0.
     */
    public static int checkLevel() {
        return -1;
    }
}
