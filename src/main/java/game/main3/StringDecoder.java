/*
 * Turns encoded data into strings in two ways: fromShorts XORs a slice of a short table with one
 * key, and decodeString reads pairs of characters as the high and low halves of bytes, then XORs
 * those bytes with a key string built from random digits. getMagic gives the value that GameMidlet
 * tests before its platform request and header decoding. The static block registers the class with
 * Static; cinitclone and clears have empty bodies.
 */
package game.main3;

import game3.Defaults;
import game3.Static;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean enabled = true;


    static {
        Static.regClass(90);
        cinitclone();
    }


    public static void cinitclone() {
    }

    public static int getMagic() {
        return (0xffe5375c ^ FieldReader.hashOf("\u06e8\u06e0\u06e4"));
    }


    public static String decodeString(String src) {
        String lookupStr = StringPool.emptyString();
        String keyStr = StringPool.emptyString();
        int i = 0;
        // Both strings get 15 appends, for i from 0 to 14; each key part is the truncated product
        // of ValueLookup.random() and 10, XORed with i, e.g. 7 ^ 3 = 4, so the key changes with
        // what random returns.
        while (i < 15) {
            lookupStr = Accessors.toText(Accessors.appendTo(Accessors.appendTo(new StringBuffer(), lookupStr), Accessors.intToString(i)));
            keyStr = Accessors.toText(ValueLookup.appendValue(Accessors.appendTo(new StringBuffer(), keyStr), (int) (ValueLookup.random() * 10) ^ i));
            i++;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(Accessors.length(src) / 2);
        int i2 = 0;
        while (true) {
            if (i2 >= Accessors.length(src)) {
                byte[] bytes = ArrayUtil.toByteArray(outStream);
                int i3 = bytes.length;
                int keyLen = Accessors.length(keyStr);
                while (true) {
                    int i4 = i3 - 1;
                    if (i3 > 0) {
                        // Bytes are XORed from last to first; byte j uses key character j %
                        // keyLen.
                        bytes[i4] = (byte) (bytes[i4] ^ ValueLookup.charAt(keyStr, i4 % keyLen));
                        i3 = i4;
                    } else {
                        int i5 = 0;
                        while (i5 < bytes.length) {
                            i5 += Accessors.length(StringPool.emptyString()) + 1;
                        }
                        return new String(bytes);
                    }
                }
            } else {
                // Each pair of characters in the source forms one byte via its position in the lookup string.
                int i6 = StringPool.indexOf(lookupStr, ValueLookup.charAt(src, i2));
                int i7 = StringPool.indexOf(lookupStr, ValueLookup.charAt(src, i2 + 1));
                // The first index becomes the high four bits and the second the low four, e.g.
                // indexes 3 and 10 give (3 << 4) | 10 = 58; src needs an even length so that i2 +
                // 1 is always in range.
                Defaults.writeByte(outStream, (i6 << 4) | i7);
                i2 += 2;
            }
        }
    }

    // XORs a slice of the table with the given key and returns it as text.
    public static String fromShorts(short[] input, int encKeyA, int encKeyB, int encKeyC) {
        char[] result = new char[encKeyB];
        int i = 0;
        while (i < encKeyB) {
            // Reads input[encKeyA] through input[encKeyA + encKeyB - 1]; for example an entry 0x41
            // with key 0x01 becomes the char 0x40. A slice running past the array end throws
            // ArrayIndexOutOfBoundsException, and a negative length throws
            // NegativeArraySizeException.
            result[i] = (char) (input[encKeyA + i] ^ encKeyC);
            i++;
        }
        return new String(result);
    }

    public static void clears() {
    }
}
