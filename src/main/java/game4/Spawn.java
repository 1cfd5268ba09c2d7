/*
 * Describes a spawn entry whose kind is looked up by index in GameState's layer array, with its
 * delay scaled down.
 */
package game4;

import app.main3.GameState;

public final class Spawn {
    public Layer kind;
    public int startX;
    public int delay;
    public short flags;
    public static Layer[] levels;

    public static void clears() {
        // Drops the shared levels array so it is null until reassigned.
        levels = null;
    }

    public static void cinitclone() {
    }

    public Spawn(byte layer, int startX, int delay, short flags) {
        this.kind = GameState.layers()[layer];
        this.startX = startX;
        // Integer division by 1000, so 2500 becomes 2 and anything under 1000 becomes 0.
        this.delay = delay / 1000;
        this.flags = flags;
    }

    static {
        Static.regClass(0);
        cinitclone();
    }
}
