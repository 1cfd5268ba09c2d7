/*
 * Stores Item2 objects in the table returned by Registry.getTable and finds them there, keyed by a
 * boxed Short. storeItem gets the key from Constants.idOf, and findItem casts whatever the lookup
 * returns to Item2.
 */
package app.ui2;

import game.main2.Constants;
import game.main2.GameConfig;
import game.main.Registry;
import game.main2.StringTable;

/**
 * Lookup and storage of item definitions keyed by item id.
 */
public final class ItemCache {
    public static SyncHashtable instance;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new SyncHashtable();
    }

    public static Item2 findItem(short itemId) {
        return (Item2) StringTable.get(Registry.getTable(),
                new Short(itemId));
    }

    public static void storeItem(Item2 item) {
        GameConfig.put(Registry.getTable(), new Short(Constants.idOf(item)), item);
    }

    public static short mapId(short id) {
        return Config.resolve(StringTable.keyOf(id));
    }

    /**
     * After this, instance stays null until cinitclone runs again and creates a new table.
     */
    public static void clears() {
        instance = null;
    }
}
