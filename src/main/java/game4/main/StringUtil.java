package game4.main;

/**
 * Static accessors used by the packet senders, the time formatting and the chat commands; each
 * one only does its work while its gate value is in range.
 */
public class StringUtil {
    /**
     * Callers take the real path when this is <= 0.
     */
    public static int guard() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int guardState() {
        return -1;
    }
}
