package app.main3;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Static accessors used by Session and PacketSender; each one only does its work while its gate
 * passes.
 */
public class GameStrings {
    /**
     * Callers take the real path when this is <= 0.
     */
    public static int gate() {
        return -1;
    }

    /**
     * Callers compare it only with 0 (<= 0).
     */
    public static int mode() {
        return -1;
    }

    public static int seedOf(Object obj) {
        return gate() <= 0 ? obj.hashCode() : 0;
    }

    public static String textOf(Object value) {
        return gate() <= 0 ? String.valueOf(value) : null;
    }

    public static void writeString(Object output, Object text) throws IOException {
        if (gate() <= 0) {
            ((DataOutputStream) output).writeUTF((String) text);
        }
    }

    public static String limitTextKeySeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String counterPrefixLengthSeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String expiredTextStartSeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String doneTextStartSeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String finishPrefixKeySeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String finishSuffixStartSeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String progressLabelStartSeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String separatorStartSeed() {
        return gate() <= 0 ? "" : null;
    }

    public static String describePrefixKeySeed() {
        return gate() <= 0 ? "" : null;
    }
}
