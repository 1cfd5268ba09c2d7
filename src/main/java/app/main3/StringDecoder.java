package app.main3;

import game4.ConfigAccessor;
import game4.Static;

import java.io.ByteArrayOutputStream;

/**
 * Static text helpers used by the MIDlet.
 */
public class StringDecoder {
    public static boolean enabled = true;

    static {
        Static.regClass(90);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static int getMagic() {
        return 0xffe5375c ^ GameStringsKt.hashOf("\u06e8\u06e0\u06e4");
    }

    /**
     * Every two input chars become one byte: the high nibble is the first char's position in the
     * alphabet and the low nibble the second's. Each byte is then XORed with the key char at index
     * % key length, working from the last byte back.
     */
    public static String decode(String str) {
        int start = 0;
        String alphabet = GameMain.getDefaultString();
        String key = GameMain.getDefaultString();
        for (int i = 0; i < 15; i++) {
            alphabet = GameState.toString(GameState.append(GameState.append(new StringBuffer(), alphabet), GameState.valueOf(i)));
            key = GameState.toString(StaticValues.combine(GameState.append(new StringBuffer(), key), (int) (StaticValues.random() * 10) ^ i));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(GameState.length(str) / 2);
        for (int i2 = 0; i2 < GameState.length(str); i2 += 2) {
            int indexOf = GameMain.indexOf(alphabet, StaticValues.charAt(str, i2));
            ConfigAccessor.writeByte(stream, (indexOf << 4) | GameMain.indexOf(alphabet, StaticValues.charAt(str, i2 + 1)));
        }
        byte[] byteArray = ValueAccessors.toByteArray(stream);
        int length = byteArray.length;
        for (int keyLength = GameState.length(key); length > 0; ) {
            int index = length - 1;
            byteArray[index] = (byte) (byteArray[index] ^ StaticValues.charAt(key, index % keyLength));
            length--;
        }
        // Filler loop with an empty body
        for (int i4 = start; i4 < byteArray.length; i4 = GameState.length(GameMain.getDefaultString()) + 1) {
        }
        return new String(byteArray);
    }

    /**
     * Reads divisionLength entries starting at totalDivisions and XORs each with fc to get one
     * char. For example, offset 2 and length 3 read fw[2], fw[3] and fw[4]. A range past the array
     * end throws ArrayIndexOutOfBoundsException, and a negative length throws
     * NegativeArraySizeException.
     */
    public static String decodeShorts(short[] fw, int totalDivisions, int divisionLength, int fc) {
        char[] cArr = new char[divisionLength];
        for (int i = 0; i < divisionLength; i++) {
            cArr[i] = (char) (fw[totalDivisions + i] ^ fc);
        }
        return new String(cArr);
    }

    public static void clears() {
    }
}
