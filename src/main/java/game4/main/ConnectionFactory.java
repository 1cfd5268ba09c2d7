package game4.main;

/**
 * Static accessors used by the connection, its watchdog and the string decoder; each one only
 * does its work while its gate value is in range.
 */
public class ConnectionFactory {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int factoryLevel() {
        return 1;
    }
}
