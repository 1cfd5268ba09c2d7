/*
 * Holds two strings, sv and ten, decoded at class load from encodedChars, plus the integer pr.
 * cinitclone fills the table first, then decodes each string with an offset, length and key built
 * as a constant XOR decodeInt of a seed, and finally sets pr to 14444. clears resets all four
 * fields to null or zero.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public class StringConfig
{
    public static int pr;
    /**
     * Packed character data shared by both decodes; it is null after clears.
     */
    private static short[] encodedChars;
    public static String sv;
    public static String ten;

    public static void
    clears()
    {
        pr = 0;
        encodedChars = null;
        sv = null;
        ten = null;
    }

    /**
     * Hashes the seed with StringConstants.hash only when GuardedAccessors.guard() is positive;
     * otherwise it returns 0, so each XOR yields its bare constant.
     */
    public static int
    decodeInt(Object o)
    {
        int result;

        if (GuardedAccessors.guard() > 0) {
            result = StringConstants.hash(o);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the table only when StaticAccessors.guard() is negative; otherwise null is what
     * reaches the decoders.
     */
    public static short[]
    getEncodedChars()
    {
        short[] result;

        if (StaticAccessors.guard() < 0) {
            result = encodedChars;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Decodes a slice of the table through GuardedAccessors when that class's guard is positive,
     * and returns null otherwise; sv is produced here.
     */
    public static String
    decodeWithGuardedAccessors(Object o, int offset, int length, int key)
    {
        String result;

        if (GuardedAccessors.guard() > 0) {
            result = GuardedAccessors.decode((short[]) o, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same pattern as the method above, but through ConstantTable and its guard; ten is produced
     * here.
     */
    public static String
    decodeWithConstantTable(Object o, int offset, int length, int key)
    {
        String result;

        if (ConstantTable.guard() > 0) {
            result = ConstantTable.decode((short[]) o, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    static {
        // Registers the class under number 137 before its fields are filled.
        Static.regClass(137);
        cinitclone();
    }

    public static void
    cinitclone()
    {
        // Must be assigned before the two decode blocks below, since both read it through
        // getEncodedChars.
        encodedChars = new short[] {
1056, 1061, 1077, 1063,
1063, 1149, 1063, 1074,
1086, 1080, 1081, 1087,
1087, 1149, 1072, 1084,
1086, 547, 574, 546,
562, 555, 569, 569,
};
        /* Decode encodedChars via a helper class. */
        {
            short[] c = getEncodedChars();
            int key = decodeInt(StringTables.svKeySeed());

            sv = decodeWithGuardedAccessors(c,
                          0x1aaf7a ^ decodeInt(StaticAccessors.svOffsetSeed()),
                          0x1aae9b ^ decodeInt(ArrayUtil.svLengthSeed()),
                          0x1aaf10 ^ key);
        }
        /* Decode encodedChars via a helper class. */
        {
            short[] c = getEncodedChars();
            int key = decodeInt(StringTables.tenKeySeed());

            ten = decodeWithConstantTable(c,
                         0x1ab694 ^ decodeInt(StaticValues.tenOffsetSeed()),
                         0x1aaba7 ^ decodeInt(GuardedAccessors.tenLengthSeed()),
                         0x1abc32 ^ key);
        }
        pr = 14444;
    }
}
