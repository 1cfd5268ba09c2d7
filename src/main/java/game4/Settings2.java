/*
 * Sets two decoded strings, sv and ten, and the number pr when the class loads; clears resets all
 * three and the table. The strings come from encodedStrings through decode helpers whose guards
 * read ConfigAccessor.readFlag() or StaticValues.isLoaded(), returning null, or 0 for decodeInt,
 * when the guard fails. getEncodedStrings only returns the table while Misc.getCountF() is below
 * 0. Each key is a constant XORed with decodeInt of an accessor value, so a zero from decodeInt
 * leaves the bare constant as the key.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameStringsKt;
import game4.main.Misc;
import app.main3.StringTable;
import app.main3.StaticValues;
import app.main3.ValueAccessors;

public class Settings2 {
    public static int pr;
    private static short[] encodedStrings;
    public static String sv;
    public static String ten;

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void cinitclone() {
        encodedStrings = new short[]{1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087, 1087, 1149, 1072, 1084, 1086, 547, 574, 546, 562, 555, 569, 569};
        short[] table = getEncodedStrings();
        int key = decodeInt(StringTable.keyA());
        sv = decodeString(table, 0x1aaf7a ^ decodeInt(Misc.getValueD()), 0x1aae9b ^ decodeInt(ValueAccessors.getValueH()), 0x1aaf10 ^ key);
        short[] table2 = getEncodedStrings();
        int key2 = decodeInt(StringTable.keyB());
        ten = decodeStringB(table2, 0x1ab694 ^ decodeInt(GameMain.getCode()), 0x1aaba7 ^ decodeInt(ConfigAccessor.getNameA()), 0x1abc32 ^ key2);
        pr = 14444;
    }

    /**
     * Converts through GameStringsKt.toInt only while readFlag is above 0; otherwise the result is
     * 0.
     */
    public static int decodeInt(Object obj) {
        if (ConfigAccessor.readFlag() > 0) {
            return GameStringsKt.toInt(obj);
        }
        return 0;
    }

    public static short[] getEncodedStrings() {
        return Misc.getCountF() < 0 ? encodedStrings : null;
    }

    public static String decodeString(Object obj, int i, int i2, int i3) {
        if (ConfigAccessor.readFlag() > 0) {
            return ConfigAccessor.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Same decoding as decodeString, but guarded by isLoaded instead of readFlag.
     */
    public static String decodeStringB(Object obj, int i, int i2, int i3) {
        if (StaticValues.isLoaded() > 0) {
            return ConfigAccessor.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static void clears() {
        pr = 0;
        encodedStrings = null;
        sv = null;
        ten = null;
    }
}
