/*
 * Decodes two strings from a short table when the class loads, stores them in sv and ten, and sets
 * pr to 14444. The static block registers the class and then runs cinitclone, while clears nulls
 * every field and zeroes pr. Each helper checks a gate first, so a decode yields null and toInt
 * yields 0 when its gate check fails.
 */
package game6;

import game.main6.StringTable;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.MainAccess;

public class AppConfig {
	public static String ten;
	public static String sv;
	public static int pr;
	private static short[] sharedShortTable;

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void clears() {
        pr = 0;
        sharedShortTable = null;
        sv = null;
        ten = null;
    }

    public static void cinitclone() {
        // The table must be assigned before sharedTable is called, because sharedTable returns
        // only this field or null.
        sharedShortTable = new short[]{1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087, 1087,
                1149, 1072, 1084, 1086, 547, 574, 546, 562, 555, 569, 569};
        short[] table = sharedTable();
        int i = toInt(StringTable.seedA());
        // Offset, length and seed are each a constant XORed with a toInt value, so when toInt
        // yields 0 the constant is used unchanged.
        sv = decodeString(table, 0x1aaf7a ^ toInt(ValueLookup.svOffsetKey()),
                0x1aae9b ^ toInt(StringTable2.seedQ()),
                0x1aaf10 ^ i);
        short[] table2 = sharedTable();
        int i1 = toInt(StringTable.seedB());
        ten = decodeString2(table2, 0x1ab694 ^ toInt(MainAccess.seedK()),
                0x1aaba7 ^ toInt(ConstantsHolder.seedN()),
                0x1abc32 ^ i1);
        pr = 14444;
    }

    public static short[] sharedTable() {
        return (ValueLookup.flagA() < 0) ? sharedShortTable : null;
    }

    public static String decodeString(Object t, int i, int len, int seed) {
        return (ConstantsHolder.getGate()>0) ? ConstantsHolder.decodeChars((short[]) t, i, len, seed)
                : null;
    }

    public static String decodeString2(Object t, int i, int len, int seed) {
        return (Strings.seedU()>0) ? Strings.decodeChars((short[]) t, i, len, seed)
                : null;
    }

    public static int toInt(Object o) {
        return (ConstantsHolder.getGate()>0) ? Controls.asInt(o) : 0;
    }
}
