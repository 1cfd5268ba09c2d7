/*
 * Holds two string helpers. decodeShorts rebuilds text by xoring a slice of a short table with one
 * mask. decrypt builds a digit alphabet and a random key, then reads its input as two characters
 * per byte.
 */
package game.main;

import app.ui.ConnectionFactory;
import app.ui.Static;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean ready = true;

    static {
        Static.regClass(90);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * A constant xored with an index from Audio.toIndex; GameMidlet's wrappers compare this value
     * with zero.
     */
    public static int getGuard() {
        return 0xffe5375c ^ Audio.toIndex("\u06e8\u06e0\u06e4");
    }

    public static String decrypt(String text) {
        int start = 0;
        String digits = StringPool.getEmpty();
        String key = StringPool.getEmpty();

        // Over fifteen rounds, digits becomes the round numbers 0 to 14 joined together. key gains
        // one entry per round, from a random digit 0 to 9 xored with that round's number.
        for (int round = 0; round < 15; ++round) {
            digits = Lookups.toStr(Lookups.append(Lookups.append(new StringBuffer(), digits), Lookups.toText(round)));
            key = Lookups.toStr(Drawing.appendCode(Lookups.append(new StringBuffer(), key),
                    (int) (Drawing.nextRandom() * 10) ^ round));
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(Lookups.length(text) / 2);

        // For each pair of characters, the position of the first in digits is the high nibble and
        // the position of the second is the low nibble. For example, "10" gives positions 1 and 0,
        // which make byte 0x10.
        for (int index = 0; index < Lookups.length(text); index += 2) {
            ConnectionFactory.writeByte(stream,
                    StringPool.indexOf(digits, Drawing.charAt(text, index)) << 4
                    | StringPool.indexOf(digits, Drawing.charAt(text, index + 1)));
        }

        byte[] bytes = Flags.toByteArray(stream);
        int remaining = bytes.length;
        int keyLength = Lookups.length(key);

        while (true) {
            if (remaining <= 0) {
                for (int index = start; index < bytes.length; index = Lookups.length(StringPool.getEmpty()) + 1) {}
                return new String(bytes);
            }
            bytes[-1] = (byte) (bytes[-1] ^ Drawing.charAt(key, -1 % keyLength));
        }
    }

    /**
     * chars[i] = table[offset + i] ^ mask. For example, entry 0x61 with mask 0x20 gives 0x41,
     * which is 'A'. If offset + length runs past the table, an index exception is thrown.
     */
    public static String decodeShorts(short[] table, int offset, int length, int mask) {
        char[] chars = new char[length];

        for (int index = 0; index < length; ++index) {
            chars[index] = (char) (table[offset + index] ^ mask);
        }

        return new String(chars);
    }

    public static void clears() {}
}
