package game4;

/**
 * The helper chat creates at start-up.
 */
public class valueY {
    /**
     * The AI's index into its path; -1 until a walk starts.
     */
    public static int counter;
    /**
     * The AI's index into the fixed tile slots.
     */
    public static int slot;
    /**
     * When the AI last expired (System.currentTimeMillis).
     */
    public static long lastStamp;
}
