/*
 * Describes a pointer position with flags, a kind byte and a size, and tests whether it falls
 * inside the current item area. isInside reads its coordinates through ConstantTable and
 * StringTables rather than the fields directly. The static cache is dropped by clears.
 */
package app.ui3;

import game.main5.StringTables;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

public final class Cursor2 {
    public static Actor2 cache;
    public int x;
    public int y;
    public int flags;
    public byte kind;
    public int size;

    public final boolean isInside() {
        // Bounds are inclusive. The vertical range extends 30 past the item height, so with baseY
        // 100 and itemHeight 40 any y from 100 to 170 counts.
        if (ConstantTable.getPosition(this) >= ArrayUtil.thresholdX() && ConstantTable.getPosition(this) <= ArrayUtil.thresholdX() + ArrayUtil.rangeW() && StringTables.getPosY(this) >= ConstantTable.baseY() && StringTables.getPosY(this) <= ConstantTable.baseY() + StringTables.itemHeight() + 30) {
            // A hit inside the box still fails when the current item's kind is 8. With no current
            // item, the hit counts.
            return (ArrayUtil.getCurrentItem() == null || ConstantTable.kindOf(ArrayUtil.getCurrentItem()) != 8) && true;
        }
        return false;
    }

    /**
     * Flags and kind always start at zero. Only the coordinates come from the caller.
     */
    public Cursor2(final int x, final int y) {
        this.flags = 0;
        this.kind = (byte)0;
        this.x = x;
        this.y = y;
    }

    public static void clears() {
        Cursor2.cache = null;
    }

    static {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
