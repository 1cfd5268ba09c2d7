/*
 * Holds one timed effect: a kind picked from a shared table by index, a start tick, a duration in
 * seconds and a priority.
 */
package game;

import app.main.StaticAccessors;

public final class Effect {

    public EffectKind kind;
    public int startTick;
    public int durationSeconds;
    public short priority;

    public static EffectKind[] effects;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Integer division truncates, so 2500 ms gives 2 seconds and 999 ms gives 0.
     */
    public Effect(byte kindIndex, int startTick, int durationMs, short priority) {
        this.kind = StaticAccessors.kindTable()[kindIndex];
        this.startTick = startTick;
        // stored in whole seconds
        this.durationSeconds = durationMs / 1000;
        this.priority = priority;
    }

    public static void clears() {
        effects = null;
    }
}
