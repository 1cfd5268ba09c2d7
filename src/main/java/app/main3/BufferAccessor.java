package app.main3;

/**
 * Gate value and text buffer wrappers read by StaticValues.
 */
public class BufferAccessor {
    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int level() {
        return -1;
    }

    public static StringBuffer append(Object buffer, Object text) {
        return level() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static String asString(Object buffer) {
        return level() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static int length(Object text) {
        return level() < 0 ? ((String) text).length() : 0;
    }

    public static String valueOf(int value) {
        return level() < 0 ? String.valueOf(value) : null;
    }
}
