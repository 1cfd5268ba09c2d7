package game5;

import game5.main.ArrayUtil2;
import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game.main4.StringTable;

public final class MarkerCache {
    /**
     * Maps short keys to cooldowns and is created once in the static initialiser.
     */
    private static SyncTable cache;

    static {
        Static.regClass(82);
        cinitclone();
    }

    public static void cinitclone() {
        cache = new SyncTable();
    }

    /** Return the cached map state. */
    public static SyncTable getCache() {
        return ArrayUtil2.check() > 0 ? cache : null;
    }

    /** Look up a marker state. */
    public static Cooldown getMarker(short key) {
        return (Cooldown) StringTable.lookup(getCache(),
                new Short(key));
    }

    /** Store a marker state. */
    public static void putMarker(Cooldown ms) {
        // The key is cut to a short, so 70000 is stored as 4464 and values may collide.
        int key = ConfigAccessor.keyOf(ms);
        GameStateGuards.put(getCache(), new Short((short) key), ms);
    }

    /** Clears all static data. */
    public static void clears() {
        cache = null;
    }

}
