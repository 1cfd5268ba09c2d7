package game4.main;

/**
 * Static accessors used by the session; each one only does its work while gate() is above zero.
 */
public class Values {
    /**
     * Callers take the real path when this is > 0.
     */
    public static int gate() {
        return 1;
    }
}
