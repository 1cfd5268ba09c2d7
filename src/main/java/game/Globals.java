/*
 * Holds an int and two strings that are filled once, when the class loads. The static block
 * registers the class with Static and then runs cinitclone. cinitclone passes the same short array
 * to two decoder wrappers, each with three ints made by XOR-ing a constant with a value read
 * through asInt. Every helper here returns real data only when a flag read from another class
 * passes its test; otherwise it returns null or 0. clears sets every field back to 0 or null.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

public class Globals {
    public static int pr;
    private static short[] shortData;
    public static String sv;
    public static String ten;

    static {
        // Registration happens before cinitclone, so it has already run if any decoding step
        // throws.
        Static.regClass(137);
        cinitclone();
    }

    public static void cinitclone() {
        shortData = new short[]{1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087, 1087, 1149, 1072, 1084, 1086, 547, 574, 546, 562, 555, 569, 569};
        short[] rawWords = getShortData();
        int shift = asInt(StringConstants.getCodeA());
        sv = makeStringA(rawWords, 0x1aaf7a ^ asInt(StaticAccessors.getSeedA()), 0x1aae9b ^ asInt(StringTable.getSeedB()), 0x1aaf10 ^ shift);
        short[] rawWords2 = getShortData();
        int shift2 = asInt(StringConstants.getCodeB());
        ten = makeStringB(rawWords2, 0x1ab694 ^ asInt(GameResources.getSeedC()), 0x1aaba7 ^ asInt(AccessorHub.getSeedD()), 0x1abc32 ^ shift2);
        pr = 14444;
    }

    /**
     * Gives 0 unless AccessorHub.getFlagA() is positive, and XOR with 0 leaves a constant
     * unchanged: 0x1aaf10 ^ 0 stays 0x1aaf10.
     */
    public static int asInt(Object o) {
        int result = 0;
        if (AccessorHub.getFlagA() > 0) {
            result = GameResources2.toIntA(o);
        }
        return result;
    }

    /**
     * Hands out the shared array only while StaticAccessors.getFlagB() is negative; otherwise the
     * decoders receive null.
     */
    public static short[] getShortData() {
        short[] result = null;
        if (StaticAccessors.getFlagB() < 0) {
            result = shortData;
        }
        return result;
    }

    public static String makeStringA(Object o, int length, int seed, int key) {
        String result = null;
        if (AccessorHub.getFlagA() > 0) {
            result = AccessorHub.decodeA((short[]) o, length, seed, key);
        }
        return result;
    }

    public static String makeStringB(Object o, int length, int seed, int key) {
        String result = null;
        if (ConstantAccessors.getFlagC() > 0) {
            result = ConstantAccessors.decodeB((short[]) o, length, seed, key);
        }
        return result;
    }

    /**
     * The short array is dropped too, so getShortData returns null until cinitclone runs again.
     */
    public static void clears() {
        pr = 0;
        shortData = null;
        sv = null;
        ten = null;
    }
}
