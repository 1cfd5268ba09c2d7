/*
 * Turns encoded data back into text: decrypt reads two-character pairs as bytes and XORs them with
 * a key built from GameUtil.nextDouble, while decodeChars XORs a slice of a short array with one
 * int. GameMidlet tests the sign of getKeyZero before some of its calls.
 */
package main;

import java.io.ByteArrayOutputStream;

import unnamed.GuardedAccessors;
import unnamed.Static;

public class Crypto {
    public static boolean enabled = true;

    static {
        Static.regClass(90);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static int getKeyZero() {
        return 0xffe5375c ^ ObfuscatedHelpers.parseInt("\u06e8\u06e0\u06e4");
    }

    // Hex-decodes s, then XORs the bytes with a generated digit key
    public static String decrypt(String s) {
        int i = 0;
        String table = Lists.emptyString();
        String key = Lists.emptyString();
        // table gets the text of 0 through 14 appended in turn, so its first ten characters are
        // the digits 0-9 at their own positions; key gains one appended value per pass.
        for (i = 0; i < 15; i = i + 1) {
            table = GameData.toString(GameData.append(GameData.append(new StringBuffer(), table), GameData.intToString(i)));
            key = GameData.toString(GameUtil.appendKey(GameData.append(new StringBuffer(), key), (int) (GameUtil.nextDouble() * 10) ^ i));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(GameData.length(s) / 2);
        for (i = 0; i < GameData.length(s); i = i + 2) {
            GuardedAccessors.writeByte(out, (Lists.indexOfChar(table, GameUtil.charAt(s, i)) << 4) | Lists.indexOfChar(table, GameUtil.charAt(s, i + 1)));
        }
        byte[] bytes = MathUtil.toByteArray(out);
        // Byte p is XORed with key character p % key length, so with a 15-character key byte 17
        // uses character 2.
        for (i = bytes.length; i > 0; i = i - 1) {
            bytes[i - 1] = (byte) (bytes[i - 1] ^ GameUtil.charAt(key, (i - 1) % GameData.length(key)));
        }
        for (i = 0; i < bytes.length; i = i + 1) {
            GameData.length(Lists.emptyString());
        }
        return new String(bytes);
    }

    // XORs length shorts starting at offset with key and returns them as chars
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            // Reads data[offset] through data[offset+length-1]; with offset 2 and length 3 that is
            // entries 2, 3 and 4.
            chars[index] = (char) (data[offset + index] ^ key);
            index = index + 1;
        }
        return new String(chars);
    }

    public static void clears() {
    }
}
