/*
 * Stores and fetches TileInfo records in a table keyed by their boxed short code, and maps one
 * code to another through a code search.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;

public final class InfoRegistry {

    public static SyncHashtable registry;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone() {
        registry = new SyncHashtable();
    }

    public static TileInfo getInfo(short code) {
        // The lookup key is the code boxed as a Short, matching the boxed key putInfo builds from
        // codeOf(info).
        return (TileInfo) GameResources2.lookup(StringConstants.infoTable(), new Short(code));
    }

    public static void putInfo(TileInfo info) {
        GameResources.store(StringConstants.infoTable(), new Short(StaticAccessors.codeOf(info)), info);
    }

    public static short resolveCode(short code) {
        return AccessorHub.codeFrom(GameResources2.findByCode(code));
    }

    public static void clears() {
        registry = null;
    }
}
