/*
 * Builds a level from a kind looked up in ConfigAccessor's level table, an index, a duration and
 * flags; the shared static levels array is released by clears.
 */
package game5;

import game.main4.ConfigAccessor;

public final class Level {
    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() { }

    public static Cell2[] levels;
    public int levelIndex;
    public int seconds;
    public short levelFlags;
    public Cell2 levelKind;

    /**
     * levelType indexes the level table, so it must be a valid index; millis is cut to whole
     * seconds by integer division, so 2500 gives 2.
     */
    public Level(byte levelType, int index, int millis, short flags) {
        this.levelKind = ConfigAccessor.levelTable()[levelType];
        this.levelIndex = index;
        this.seconds = millis / 1000;
        this.levelFlags = (short) flags;
    }

    public static void clears() {
        levels = null;
    }
}
