/*
 * Reads and writes ItemInfo entries in the table returned by StringTable.itemTable, keyed by a
 * boxed Short id. A separate SyncHashtable cache is created when the class loads and is set to
 * null by clears.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;

public final class ItemManager
{

    public static SyncHashtable cache;

    public static void clears()
    {
        cache = null;
    }


    static
    {
        Static.regClass(67);
        cinitclone();
    }
    public static void cinitclone()
    {
        cache = new SyncHashtable();
    }


    public static ItemInfo getItem(short itemId)
    {
        // A stored value that is not an ItemInfo makes this cast throw ClassCastException.
        return (ItemInfo)Controls.get(StringTable.itemTable(), new Short(itemId));
    }

    public static void putItem(ItemInfo item)
    {
        // The key comes from ValueLookup.idOf(item), not from item.itemId, so getItem finds the
        // entry only under that id.
        MainAccess.put(StringTable.itemTable(), new Short(ValueLookup.idOf(item)), item);
    }

    public static short lookupId(short itemId)
    {
        return ConstantsHolder.toShort(Controls.box(itemId));
    }
}
