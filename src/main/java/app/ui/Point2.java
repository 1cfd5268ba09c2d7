/*
 * Point holding x, y, a mode and counters. Its isVisible checks whether the point's position lies
 * within a range and its Y within a band, excluding the case of a type-8 target.
 */
package app.ui;

import game.main.ArrayUtil2;
import game.main.MathUtil2;
import game.main.StringTable;

public final class Point2 {
    public static Creature cache;
    public int count = 0;
    public byte flags = 0;
    public int mode;
    public int x;
    public int y;

    public static void cinitclone() {
    }

    public Point2(int _x, int _y) {
        this.x = _x;
        this.y = _y;
    }

    /**
     * True only when the position is within rangeStart to rangeStart + rangeSize and Y is within
     * baseY to baseY + marginTop + 30, with all bounds inclusive, and there is no type-8 target.
     * For example, rangeStart 10 with size 20 accepts positions 10 through 30.
     */
    public final boolean isVisible() {
        boolean defaultValue = false;
        boolean result;
        if (ArrayUtil2.getPosition(this) < MathUtil2.getRangeStart()) {
            result = defaultValue;
        } else {
            result = defaultValue;
            if (ArrayUtil2.getPosition(this) <= MathUtil2.getRangeStart() + MathUtil2.getRangeSize()) {
                result = defaultValue;
                if (StringTable.getPosY(this) >= ArrayUtil2.getBaseY()) {
                    result = defaultValue;
                    if (StringTable.getPosY(this) <= ArrayUtil2.getBaseY() + StringTable.getMarginTop() + 30) {
                        if (MathUtil2.getTarget() != null) {
                            result = defaultValue;
                            if (ArrayUtil2.getType(MathUtil2.getTarget()) == 8) {
                                return result;
                            }
                        }
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public static void clears() {
        // Only the shared cache is reset; instances keep their fields.
        Point2.cache = null;
    }

    static {
        Static.regClass(136);
        cinitclone();
    }
}
