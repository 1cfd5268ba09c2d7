/*
 * Builds a caption's display text once and caches it. getLabel formats a pattern read for the
 * caption's kind code, a string decoded from a static short table, and either the id scaled to
 * thousandths or a locale value for the id. The static helpers wrap access to the text, the table
 * and the decode step behind flag checks. Each returns the real value only for one sign of its
 * flag count, and 0 or null otherwise.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Caption2
{

    static 
    {
        Static.regClass(31);
        cinitclone();
    }
    public Record data;
    private String text;
    public int width;
    private static short keys[];

    public static void cinitclone()
    {
        keys = (new short[] {
            1907, 3260
        });
    }

    /**
     * Formatting runs only while textOf yields null, so once text is stored, later calls return it
     * without formatting again.
     */
    public String getLabel()
    {
        if(textOf(this) == null)
        {
            // kinds 62, 64 and 70 show their value in thousandths
            if(ValueAccessors.getKind(StaticValues.getKindCode(this)) == 62 || ValueAccessors.getKind(StaticValues.getKindCode(this)) == 64 || ValueAccessors.getKind(StaticValues.getKindCode(this)) == 70)
            {
                // For example, an id of 2500 becomes 2.5 here.
                float value = (float)GameMain.getId(this) / 1000F;
                String pattern = GameStringsKt.readString(StaticValues.getKindCode(this));
                short[] table = keys();
                int k = getCode(StringTable.getSeedC());
                text = GameState.formatText(pattern, decodeChars(table, 0x1abea0 ^ getCode(ConfigAccessor.getSeedD()), 0x1aab61 ^ getCode(StringTable.getSeedE()), 0x1abf9a ^ k), StaticValues.valueOf(value));
            } else
            {
                String pattern = GameStringsKt.readString(StaticValues.getKindCode(this));
                short[] table = keys();
                int k = getCode(GameState.getLabelSeed());
                text = GameState.formatText(pattern, decodeChars(table, 0x1ac245 ^ getCode(StaticValues.getSeedA()), 0x1abe7f ^ getCode(StringTable.getSeedB()), 0x1ac2b7 ^ k), ConfigAccessor.getLocale(GameMain.getId(this)));
            }
        }
        return textOf(this);
    }

    /**
     * Returns 0 whenever the flag count is positive, and otherwise the object's code from
     * GameStringsKt.
     */
    public static int getCode(Object obj)
    {
        return GameState.getFlagCount() > 0 ? 0 : GameStringsKt.getCodeOf(obj);
    }

    public static String textOf(Object obj)
    {
        return GameStringsKt.getFlagCount() > 0 ? null : ((Caption2)obj).text;
    }

    public static String decodeChars(Object obj, int i, int j, int k)
    {
        return GameState.getFlagCount() < 0 ? GameStringsKt.decodeKeys((short[])obj, i, j, k) : null;
    }

    public static short[] keys()
    {
        return StringDecoder.checkFlag() < 0 ? keys : null;
    }

    public static void clears()
    {
        // Drops the static table, so keys() returns null until cinitclone fills it again.
        keys = null;
    }
}
