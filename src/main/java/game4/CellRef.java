package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.StaticValues;

/**
 * A cell reference on a board with an index, a path and an owning sprite.
 */
public final class CellRef {
    public boolean enabled;
    public Board state;
    public int index;
    public PointList path;
    public AnimatedSprite2 owner;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Looks up the table entry at this index and turns it into a tile index; the index must be
     * inside that array.
     */
    public final int getTileIndex() {
        return GameState.tileIndexOf(StaticValues.getPointListPoints(StaticValues.getCellRefPath(this))[GameMain.indexOf(this)]);
    }

    public static void clears() {}

    // Read only by the accessors of StaticValues and StringTable. No copy holds these members;
    // they hold or return nothing, false or 0.
    public static Caption2 tableA;
    public Object[] rows;
}
