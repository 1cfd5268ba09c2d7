/*
 * Describes one item: an id, a value, option strings, short codes, and a name and description that
 * are decoded into string arrays at construction.
 */
package game3;

import game.main3.StringTable;
import game.main3.Accessors;
import game3.main.ArrayUtil;

final public class  ItemInfo extends Object
{
    // Static initializer
    static
    {
        Static.regClass(9);
        cinitclone();
    }

    // Class data
    public int id;
    public short value;
    public short codes[];
    public String options[];
    public String description[];
    public String name[];

    // Static methods
    public static void cinitclone()
    {
    }

    // Class clears
    public static void clears()
    {
    }

    // Constructor
    public ItemInfo(byte aId, String aName, String aDescription, String aOptions[], short aCodes[], short aValue)
    {
        super();
        this.id = aId;
        // Name and description are each decoded by ArrayUtil.decodeString with their own key and
        // the same 155 argument. options and codes keep the caller's array references.
        this.name = ArrayUtil.decodeString(StringTable.getKey(), aName, 155);
        this.description = ArrayUtil.decodeString(Accessors.getDescriptionKey(), aDescription, 155);
        this.options = aOptions;
        this.codes = aCodes;
        this.value = (short)aValue;
    }
}
