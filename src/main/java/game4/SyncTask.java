package game4;

/**
 * Carries the members the accessors of StringTable use.
 */
public class SyncTask {
    public static long valueX;
    public int valueV;
}
