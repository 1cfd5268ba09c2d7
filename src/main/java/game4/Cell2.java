/*
 * Holds one grid cell's column, row, counter, flags and offset, and decides whether the cell lies
 * inside the current view window. A shared static buffer is kept alongside and dropped by clears.
 */
package game4;

import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Cell2 {

    public int row;
    public int column;
    public int counter;
    public byte flags;
    public int offset;
    public static AnimatedSprite2 sharedBuffer;

    public Cell2(int column, int row) {
        offset = 0;
        flags = 0;
        this.column = column;
        this.row = row;
    }

    /**
     * Returns false when the column value is outside minX to minX plus range, inclusive, when the
     * row is above mapViewY or more than rowSpan plus 30 below it, or when a target entity exists
     * with kind 8. For example, minX 10 and range 20 accept columns 10 through 30.
     */
    public final boolean isInRange() {
        if (StaticValues.getCell2Column(this) < ValueAccessors.getMinX() || StaticValues.getCell2Column(this) > ValueAccessors.getMinX() + ValueAccessors.getRange() || StringTable.getRow(this) < StaticValues.getMapViewY() || StringTable.getRow(this) > StaticValues.getMapViewY() + StringTable.getRowSpan() + 30 || ValueAccessors.getTargetEntity() != null && StaticValues.getKind(ValueAccessors.getTargetEntity()) == 8) return false;
        return true;
    }

    /**
     * Only the static buffer is reset; per-cell fields are untouched.
     */
    public static void clears() {
        sharedBuffer = null;
    }

    // Static init
    static {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
