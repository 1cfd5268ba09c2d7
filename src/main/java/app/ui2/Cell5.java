/*
 * Holds a cell's origin and its frame, flag and elapsed counters, and tests whether the cell lies
 * inside the visible window that Display2 and ConfigAccess report. A static font reference is
 * shared by every cell and is dropped by clears.
 */
package app.ui2;

import game.main2.Config;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class Cell5 {

    public static Creature sharedFont;
    public int originX;
    public int originY;
    public int frames = 0;
    public byte flags = (byte) 0;
    public int elapsed;

    static {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone() {
    }


    public Cell5(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
    }


    // Inside the visible area, unless the current cell is of type 8.
    public final boolean isInRange() {
        boolean inRange = false;
    	// The y window reaches 30 past minY plus rangeY, but the x window has no margin. For
    	// example, minY 100 and rangeY 200 accept y from 100 to 330. Even inside the window, the
    	// result is false when a current cell exists and its type is 8.
    	inRange = ((ConfigAccess.getX(this) >= Display2.minX() && ConfigAccess.getX(this) <= Display2.minX() + Display2.rangeX()) && Config.getY(this) >= ConfigAccess.minY() && Config.getY(this) <= ConfigAccess.minY() + Config.rangeY() + 30 ? Display2.currentCell() == null || ConfigAccess.typeOf(Display2.currentCell()) != 8 : false);
        return inRange;
    }


    public static void clears() {
        sharedFont = null;
    }

}
