/*
 * Holds a point with speed, frame and flag fields, and tests it against the current view
 * rectangle, while clears empties the shared cache slot.
 */
package game3;

import game.main3.StringTable;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class Position
{

    public Position(int x, int y)
    {
        frame = 0;
        flags = 0;
        posX = x;
        posY = y;
    }

    public final boolean isInView()
    {
        // Both bounds are inclusive, and the bottom edge gets 30 extra units, so a view top of 100
        // and a height of 200 accept y up to 330. Any active object of type 8 makes the result
        // false.
        return ValueLookup.getPosX(this) >= ArrayUtil.getViewLeft() && ValueLookup.getPosX(this) <= ArrayUtil.getViewLeft() + ArrayUtil.getViewWidth() && StringTable.getPosY(this) >= ValueLookup.getViewTop() && StringTable.getPosY(this) <= ValueLookup.getViewTop() + StringTable.getViewHeight() + 30 && (ArrayUtil.getActive() == null || ValueLookup.getType(ArrayUtil.getActive()) != 8);
    }

    public int posX;
    public int posY;
    public int speed;
    public int frame;
    public byte flags;
    public static Actor3 cache;

    public static void clears() {
        cache = null;
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(136);
        cinitclone();
    }
}
