/*
 * Builds a label's display text on first request and keeps it in text for later calls. getLabel
 * formats the key's name together with a decoded piece from the static short table and either a
 * scaled or a wrapped index value. The static getters gate the table, the decoder, the index
 * reader and the text field behind global flag tests, returning null or 0 when their test fails.
 * cinitclone fills the table; clears sets it back to null.
 */
package game3;

import game.main3.StringDecoder;
import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

final public class  Label2 extends Object
{
    // Static initializer
    static
    {
        Static.regClass(31);
        cinitclone();
    }

    // Static data
    private static short shortTable[];

    // Class data
    private String text;
    public int index;
    public Tooltip info;

    // Default constructor
    public Label2()
    {
        super();
    }

    // Static methods
    public static void cinitclone()
    {
        Label2.shortTable = (new short[] {(short)1907, (short)3260});
    }

    public static short[] getShortTable()
    {
        short v2[];

        // Returns the table only while StringDecoder.getFlagC() is negative. After clears it
        // returns null even when the test passes.
        if (StringDecoder.getFlagC() < 0)
        {
            v2 = Label2.shortTable;
        }
        else
        {
            v2 = null;
        }
        return v2;
    }

    public static String decodeText(Object o, int s, int d, int f)
    {
        String v2;

        if (Accessors.getFlag() < 0)
        {
            v2 = FieldReader.decodeChars((short[])o, s, d, f);
        }
        else
        {
            v2 = null;
        }
        return v2;
    }

    public static int getIndex(Object o)
    {
        int v2;

        if (Accessors.getFlag() <= 0)
        {
            v2 = FieldReader.getIndexField(o);
        }
        else
        {
            v2 = 0;
        }
        return v2;
    }

    public static String getText(Object o)
    {
        String v2;

        if (FieldReader.getFlagB() <= 0)
        {
            v2 = ((Label2)o).text;
        }
        else
        {
            v2 = null;
        }
        return v2;
    }

    // Class methods
    // Builds the label text once and caches it
    public final String getLabel()
    {
        float s;
        int index;

        // The cache test reads text through getText. If that guard fails, the text is rebuilt on
        // every call and the call returns null.
        if (getText(this) == null)
        {
            if (ArrayUtil.toCode(ValueLookup.getKey(this)) == 62 || ArrayUtil.toCode(ValueLookup.getKey(this)) == 64 || ArrayUtil.toCode(ValueLookup.getKey(this)) == 70)
            {
                // For key codes 62, 64 and 70 the index is shown scaled down by 1000, so an index
                // of 2500 becomes 2.5. Every other code passes the index unscaled through
                // Defaults.wrap.
                s = StringPool.getIndexOf(this) / 1.E+003F;
                this.text = Accessors.format(FieldReader.getKeyName(ValueLookup.getKey(this)), decodeText(getShortTable(), 0x1abea0 ^ this.getIndex(Defaults.getSeed()), 0x1aab61 ^ this.getIndex(StringTable.getTimeKey()), 0x1abf9a ^ this.getIndex(StringTable.getAltKey())), ValueLookup.toFloatString(s));
            }
            else
            {
                index = StringPool.getIndexOf(this);
                this.text = Accessors.format(FieldReader.getKeyName(ValueLookup.getKey(this)), decodeText(getShortTable(), 0x1ac245 ^ this.getIndex(ValueLookup.getCurrentKey()), 0x1abe7f ^ this.getIndex(StringTable.getCurrentKey()), 0x1ac2b7 ^ this.getIndex(Accessors.getCurrentKey())), Defaults.wrap(index));
            }
        }
        return getText(this);
    }

    // Class clears
    public static void clears()
    {
        Label2.shortTable = ((short[])null);
    }
}
