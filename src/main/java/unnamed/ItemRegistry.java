/*
 * Stores and fetches ItemDef objects in the item cache, keyed by the item's id. getItem finds
 * whatever putItem stored under the same id.
 */
package unnamed;

import main.GameData;
import main.Lists;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class ItemRegistry {
    public static SyncHashtable instance;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new SyncHashtable();
    }

    public static void putItem(ItemDef item) {
        // The id is boxed as a Short so that getItem's new Short(id) matches it by value.
        Lists.store(StringDecoder.itemCache(), new Short(GameData.idOf(item)), item);
    }

    /**
     * Maps an id to a slot through GuardedAccessors, separately from the item cache.
     */
    public static short toSlot(short id) {
        return GuardedAccessors.slotOf(ObfuscatedHelpers.shortKey(id));
    }

    public static ItemDef getItem(short id) {
        return (ItemDef) ObfuscatedHelpers.lookup(StringDecoder.itemCache(), new Short(id));
    }

    public static void clears() {
        instance = null;
    }
}
