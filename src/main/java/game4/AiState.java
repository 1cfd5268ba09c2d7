package game4;

/**
 * The AI's walk state: its path index, its tile slot and when it last expired. chat creates it at
 * start-up.
 */
public class AiState {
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
