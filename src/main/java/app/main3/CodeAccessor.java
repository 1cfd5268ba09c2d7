package app.main3;

/**
 * Gate value and hash helper read by StaticValues.
 */
public class CodeAccessor {
    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int level() {
        return -1;
    }

    public static int toInt(Object obj) {
        return obj.hashCode();
    }
}
