package app.main3;

import java.io.ByteArrayOutputStream;

/**
 * Gate value and stream wrapper read by StaticValues.
 */
public class StreamAccessor {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int level() {
        return 1;
    }

    public static byte[] toByteArray(Object stream) {
        return level() > 0 ? ((ByteArrayOutputStream) stream).toByteArray() : null;
    }
}
