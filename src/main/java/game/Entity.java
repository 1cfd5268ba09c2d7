/*
 * Abstract base for objects driven through update and draw, holding four shared static lists that
 * cinitclone creates and clears sets to null.
 */
package game;

abstract public class Entity {
    public static SyncVector pending;
    public static SyncVector queue;
    public static SyncVector buffer;
    public static SyncVector spare;

    static {
        Static.regClass(144);
        cinitclone();
    }

    public static void cinitclone() {
        Entity.pending = new SyncVector();
        Entity.queue = new SyncVector();
        Entity.buffer = new SyncVector();
        Entity.spare = new SyncVector();
    }

    /**
     * The lists stay null until cinitclone runs again.
     */
    public static void clears() {
        Entity.pending = null;
        Entity.queue = null;
        Entity.buffer = null;
        Entity.spare = null;
    }

    abstract public void update();

    abstract public void draw(Painter g);
}
