/*
 * Decoding helpers for text tables. decodeChars rebuilds a string from a slice of a short array by
 * xoring each element with one key. getKey yields a fixed int whose sign GameMidlet's wrappers use
 * as a gate.
 */
package game.main2;

import app.ui2.Static;
import game.Config;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean active = true;
    static{Static.regClass(90);cinitclone();}

    /**
     * The result is a constant xored with StringTable.toInt of a fixed string, so it is the same
     * on every call.
     */
    public static int getKey(){
        return 0xffe5375c ^ StringTable.toInt("\u06e8\u06e0\u06e4");
    }

    public static String decode(String h) {
        String k1 = DisplayInfo.defaultValue();
        String k2 = DisplayInfo.defaultValue();
        // Builds two key strings of 15 parts each
        for (int i = 0; i < 15; i++) {
            // k1 ends as the numbers 0 to 14 written one after another, so its first ten
            // characters are the digits 0 to 9.
            k1 = Constants.bufferToString(Constants.append(Constants.append(new StringBuffer(), k1), Constants.intToString(i)));
            // k2 takes a random digit xored with i at each step, so it differs between calls.
            k2 = Constants.bufferToString(ConfigAccess.appendInt(Constants.append(new StringBuffer(), k2), (int)(ConfigAccess.random()*10) ^ i));
        }
        ByteArrayOutputStream e = new ByteArrayOutputStream(Constants.length(h)/2);
        // Each pair of characters gives one byte from their positions in k1
        for (int i=0; i<Constants.length(h); i+=2) {
            Config.writeByte(e, DisplayInfo.digitValue(k1, ConfigAccess.charAt(h, i)) << 4 | DisplayInfo.digitValue(k1, ConfigAccess.charAt(h, i+1)));
        }
        byte[] j = Display2.toByteArray(e);
        int remaining = j.length;
        int i1 = Constants.length(k2);
        while (remaining > 0) {
            j[-1] = (byte) (j[-1] ^ ConfigAccess.charAt(k2, -1 % i1));
        }
        for (int i = 0; i < j.length; i = Constants.length(DisplayInfo.defaultValue()) + 1) {
        }
        return new String(j);
    }

    // Decodes a slice of the table by xor with the key
    public static String decodeChars(short[] h, int k1, int k2, int key) {
        char[] c = new char[k2];
        for (int i=0; i < k2; i++)
            c[i] = (char) (h[k1+i] ^ key);
        return new String(c);
    }
    public static void cinitclone() {}

    public static void clears(){
    }
}
