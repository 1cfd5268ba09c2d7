/*
 * Keeps items in a shared table keyed by their short code. getItem looks an item up by code, and
 * putItem stores an item under the code that ErrorHandler.codeOf reports.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class ItemCache {
    public static SyncHashtable instance;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone() {
        // The instance is created when the class loads, and clears sets it back to null.
        ItemCache.instance = new SyncHashtable();
    }

    public static Item2 getItem(short p1) {
        // The code is boxed as a Short key, which matches the Short key that putItem stores under.
        return ((Item2) StringHelper.lookup(ResourceStrings.itemTable(), new Short(p1)));
    }

    public static void putItem(Item2 p1) {
        ConstantAccessor.store(ResourceStrings.itemTable(), new Short(ErrorHandler.codeOf(p1)), p1);
    }

    public static short resolveCode(short p1) {
        // The code goes through StringHelper.resolve and is converted back to a short.
        return ConnectionFactory.toShort(StringHelper.resolve(p1));
    }

    public static void clears() {
        ItemCache.instance = null;
    }

}
