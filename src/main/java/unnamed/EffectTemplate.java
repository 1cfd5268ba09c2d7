/*
 * Holds one effect built from a type index into GameData's offset table, plus an amount, a
 * whole-second count and a level.
 */
package unnamed;

import main.GameData;

public final class EffectTemplate {
    public int seconds;
    public short level;
    public static Offset[] templates;
    public Offset template;
    public int amount;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {}

    public EffectTemplate(byte type, int amount, int intensity, short duration) {
        template = GameData.offsetTable()[type];
        this.amount = amount;
        // Integer division truncates: an intensity of 2500 gives 2 seconds, and anything under
        // 1000 gives 0.
        seconds = intensity / 1000;
        level = (short) duration;
    }

    public static void clears() {
        templates = null;
    }
}
