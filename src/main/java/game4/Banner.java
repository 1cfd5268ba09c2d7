/*
 * Holds one entry's kind, flags, option strings and short codes, and decodes its names and labels
 * when constructed, each from its own string table with the same argument 155.
 */
package game4;

import app.main3.GameState;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Banner
{

    static 
    {
        Static.regClass(9);
        cinitclone();
    }
    public short flags;
    public String labels[];
    public String names[];
    public int kind;
    public String options[];
    public short codes[];

    public static void cinitclone()
    {
    }

    /**
     * kind arrives as a byte and is widened to int; the options and codes arrays are stored by
     * reference, not copied.
     */
    public Banner(byte kind, String nameData, String labelData, String options[], short codes[], short flags)
    {
        this.kind = kind;
        names = ValueAccessors.decode(StringTable.getNameTable(), nameData, 155);
        labels = ValueAccessors.decode(GameState.getLabelTable(), labelData, 155);
        this.options = options;
        this.codes = codes;
        this.flags = flags;
    }

    public static void clears()
    {
    }
}
