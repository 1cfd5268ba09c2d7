/*
 * Links one entry to a unit type looked up by index, and stores its row, its code and its start
 * time in seconds.
 */
package app.ui2;

import game.main2.Constants;

/**
 * Tile entry: unit type, row, time in seconds and code.
 */
public final class Tile {
    public static Unit2[] units;
    public Unit2 cell;
    public int row;
    public int ticks;
    public short code;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {}

    public Tile(byte type, int _row, int startMs, short sc) {
        cell = Constants.unitTypes()[type];
        row = _row;
        // Integer division drops the remainder, so 2500 ms gives 2 and 999 ms gives 0.
        ticks = startMs / 1000;
        code = (short) sc;
    }

    public static void clears() {
        units = null;
    }
}
