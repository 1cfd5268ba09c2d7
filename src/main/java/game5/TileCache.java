/*
 * Reads and writes Tile objects in the config tile table, keyed by boxed Short ids. It also owns a
 * static SyncTable that is created when the class loads and released by clears.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game.main4.StringTable;

public final class TileCache {
    static {
        Static.regClass(67);
        cinitclone();
    }

    /**
     * The static initializer runs this after registration, so instance is set before any other
     * member is used.
     */
    public static void cinitclone() {
        instance = new SyncTable();
    }

    public static SyncTable instance;

    public static Tile getTile(short id) {
        return (Tile) StringTable.lookup(Config.tileTable(), new Short(id));
    }

    public static void putTile(Tile tile) {
        // The key comes from ConfigAccessor.keyOf, so getTile finds the tile only when it is asked
        // for that same short value.
        GameStateGuards.store(Config.tileTable(), new Short(ConfigAccessor.keyOf(tile)), tile);
    }

    public static short toTileId(short tile) {
        short tileId = Accessors.shortValue(StringTable.keyOf(tile));
        return tileId;
    }

    /**
     * After this, instance stays null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
    }
}
