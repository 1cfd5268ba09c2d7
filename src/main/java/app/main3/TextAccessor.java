package app.main3;

/**
 * Gate value and text wrappers read by StaticValues.
 */
public class TextAccessor {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int level() {
        return 1;
    }

    /**
     * The starting text of the decode tables in StaticValues.decode.
     */
    public static String text() {
        return level() > 0 ? "" : null;
    }

    public static int indexOf(Object text, int character) {
        return level() > 0 ? ((String) text).indexOf(character) : 0;
    }
}
