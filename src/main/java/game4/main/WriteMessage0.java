package game4.main;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes one packet field; the field is written only while Guards.guardValue() is below zero.
 */
public class WriteMessage0 {
    /**
     * OutputStream.write keeps only the low 8 bits, so 300 is written as 44.
     */
    public static void writeValue(Object target, int value) throws IOException {
        if (Guards.guardValue() < 0) {
            ((DataOutputStream) target).write(value);
        }
    }
}
