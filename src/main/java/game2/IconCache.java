/*
 * Caches Icon objects in a static SyncHashtable keyed by their short code boxed as Short; put
 * stores each icon under its own code, and get looks it up.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Levels;

public final class IconCache
{
    private static SyncHashtable cache;

    public static Icon get(final short n) {
        return (Icon)StringHelper.lookup(getCache(), new Short(n));
    }

    public static void put(final Icon icon) {
        ConstantAccessor.store(getCache(), new Short(ErrorHandler.codeOf(icon)), icon);
    }

    /**
     * Returns the table only when Levels.gate() is positive, and null otherwise; clears also nulls
     * it until cinitclone builds a fresh table.
     */
    public static SyncHashtable getCache() {
        SyncHashtable cache = null;
        if(Levels.gate() > 0) {
            cache = IconCache.cache;
        }
        return cache;
    }

    static {
        Static.regClass(82);
        cinitclone();
    }

    public static void cinitclone() {
        IconCache.cache = new SyncHashtable();
    }

    public static void clears() {
        IconCache.cache = null;
    }
}
