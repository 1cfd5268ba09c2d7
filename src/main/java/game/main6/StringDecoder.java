/*
 * Provides two decoders and a guard value. decodeHex turns pairs of characters into bytes using a
 * digit string built from ValueLookup.valueOf, then XORs each byte with a mask of fifteen
 * pseudo-random characters; decodeChars XORs a slice of a short array with a key. GameMidlet uses
 * getStringKey as a guard and decodeChars for its strings.
 */
package game.main6;

import game6.Static;
import game6.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean ready = true;
    public StringDecoder() {
        super();
    }

    static {
        Static.regClass(90);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    /**
     * The result depends on what Controls.toIntValue returns for the fixed string.
     */
    public static int getStringKey() {
        return 0xffe5375c ^ Controls.toIntValue("\u06e8\u06e0\u06e4");
    }

    /**
     * The digit string concatenates ValueLookup.valueOf(i) for i from 0 to 14; each of the 15 mask
     * characters is (int)(nextRandom() * 10) ^ i, so a draw of 0.37 at i = 5 gives 3 ^ 5 = 6.
     */
    public static String decodeHex(String hex) {
        String mask = MainAccess.getEmptyString();
        String digits = MainAccess.getEmptyString();
        int i;
        for(i = 0; true; ++i) {
            if(i < 15) {
                digits = ValueLookup.buildString(ValueLookup.appendTo(ValueLookup.appendTo(new StringBuffer(), digits), ValueLookup.valueOf(i)));
                mask = ValueLookup.buildString(Strings.appendChar(ValueLookup.appendTo(new StringBuffer(), mask), ((int)(Strings.nextRandom() * 10)) ^ i));
                continue;
            }
            else {
                break;
            }
        }

        // Input is read two characters per byte, so its length is expected to be even and the
        // buffer holds half of it.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(ValueLookup.length(hex) / 2);
        i = 0;
        while(i < ValueLookup.length(hex)) {
            // The first character supplies the high four bits and the second the low four; digit
            // values 3 and 10 give 0x3A, or 58.
            ConstantsHolder.writeByte(stream, MainAccess.hexDigit(digits, Strings.charAt(hex, i)) << 4 | MainAccess.hexDigit(digits, Strings.charAt(hex, i + 1)));
            i += 2;
        }

        byte[] bytes = StringTable2.toByteArray(stream);
        i = 0;
        int remaining = bytes.length;
        int maskLength = ValueLookup.length(mask);
        while(remaining > 0) {
            // The mask repeats every maskLength bytes; with 15 mask characters, byte 17 uses mask
            // character 2.
            bytes[i] = ((byte)(bytes[i] ^ Strings.charAt(mask, i % maskLength)));
            ++i;
            --remaining;
        }

        // never runs: the index already equals bytes.length here
        for(int j = i; j < bytes.length; j = ValueLookup.length(MainAccess.getEmptyString()) + 1) {
        }

        // Bytes become text in the platform default charset.
        return new String(bytes);
    }

    /**
     * Each output character is data[offset + i] ^ key cut to 16 bits, so 0x0041 with key 0x0001
     * gives 0x0040; a length of 0 returns the empty string.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        int i = 0;
        while(i < length) {
            chars[i] = ((char)(data[offset + i] ^ key));
            ++i;
        }

        return new String(chars);
    }
}
