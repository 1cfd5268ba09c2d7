/*
 * Reads and writes Tile objects in a tile store keyed by a boxed short. putTile keys each tile by
 * GameState.idOf(tile) in the same boxed form getTile uses for its lookup.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringTable;

public final class TileRegistry {
    public static SyncTable tiles;

    public static Tile getTile(short id) {
        return (Tile) GameStringsKt.lookup(StringTable.tileStore(), new Short(id));
    }

    public static void putTile(Tile tile) {
        GameMain.store(StringTable.tileStore(), new Short(GameState.idOf(tile)), tile);
    }

    public static short mapId(short id) {
        // Passes the id through wrapShort and then unwrapShort.
        return ConfigAccessor.unwrapShort(GameStringsKt.wrapShort(id));
    }

    public static void clears() {
        tiles = null;
    }

    public static void cinitclone() {
        // cinitclone creates a fresh SyncTable and clears sets it back to null, so tiles stays
        // null between a clears call and the next cinitclone.
        tiles = new SyncTable();
    }

    static {
        Static.regClass(67);
        cinitclone();
    }
}
