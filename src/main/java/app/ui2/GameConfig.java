/*
 * Holds three static settings that are filled when the class loads. sv and ten are both decoded
 * from one shared short array, each with three keys made by XORing a constant with toInt of a seed
 * value, and pr is set to 14444. Each helper returns null or 0 instead of its normal result when
 * its guard check fails. clears() resets everything so that cinitclone() can fill it again.
 */
package app.ui2;

import app.main.GameContext;
import app.main.DisplayInfo;
import app.main.StringUtil;
import app.main.Audio;
import app.main.MathUtil2;
import app.main.ArrayUtil2;

public class GameConfig{
    public static int pr;
    private static short[] encodedData;
    public static String sv;
    public static String ten;

    static {
        Static.regClass(137);
        cinitclone();
    }

    // Fills the static fields; clears() empties them again.
    public static void cinitclone() {
        encodedData = new short[]{1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087, 1087, 1149, 1072,
                1084, 1086, 547, 574, 546, 562, 555, 569, 569};
        // Both decodes read the same array and differ only in their key constants, their seeds and
        // their decoder (ConnectionFactory for sv, ArrayUtil2 for ten).
        sv = decodePrimary(getEncodedData(), 0x1aaf7a ^ toInt(StringUtil.serverFirstSeed()), 0x1aae9b ^ toInt(MathUtil2.serverSecondSeed()),
                0x1aaf10 ^ toInt(GameContext.serverThirdSeed()));
        ten = decodeSecondary(getEncodedData(), 0x1ab694 ^ toInt(DisplayInfo.nameFirstSeed()), 0x1aaba7 ^ toInt(ConnectionFactory.nameSecondSeed()),
                0x1abc32 ^ toInt(GameContext.nameThirdSeed()));
        pr = 14444;
    }

    /**
     * Returns the array only while StringUtil.guard() is negative; otherwise the decoders receive
     * null as their input.
     */
    public static short[] getEncodedData() {
        return StringUtil.guard() < 0 ? encodedData : null;
    }
    public static String decodePrimary(final Object input, final int key1, final int key2, final int key3) {
        return ConnectionFactory.guard() <= 0 ? null : ConnectionFactory.decode((short[]) input, key1, key2, key3);
    }
    public static String decodeSecondary(final Object input, final int key1, final int key2, final int key3) { return ArrayUtil2.guard() <= 0 ? null : ArrayUtil2.decode((short[]) input, key1, key2, key3); }
    /**
     * Yields Audio.hashOf(o) as the key part, or 0 when ConnectionFactory.guard() is not positive.
     */
    public static int toInt(final Object o) {
        return ConnectionFactory.guard() <= 0 ? 0 : Audio.hashOf(o);
    }

    public static void clears(){
        GameConfig.pr = 0;
        GameConfig.encodedData = null;
        GameConfig.sv = null;
        GameConfig.ten = null;

    }
}
