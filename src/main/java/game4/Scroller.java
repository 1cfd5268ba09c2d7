package game4;

import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.StringTable;

/**
 * Moves a tile layer from a start point toward a target in steps of a quarter of the distance.
 */
public final class Scroller {
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    public int deltaX;
    public int deltaY;
    public Tile layer;
    public int speed;
    public byte mode;
    public TimedImage sprite;
    public boolean paused = false;
    public long timeout = 0;

    static {
        Static.regClass(159);
        cinitclone();
    }

    public static void cinitclone() {}

    public Scroller(short speed, short tileId, int x, int y) {
        this.speed = speed;
        this.layer = GameStringsKt.tileOf(tileId);
        this.targetX = x;
        this.startX = x;
        this.targetY = y;
        this.startY = y;
        this.mode = (byte) 1;
    }

    /**
     * Starts at (startX, startY) and heads for (targetX, targetY); deltaX and deltaY are a quarter
     * of the gaps, and mode is left at 0.
     */
    public Scroller(short speed, short tileId, int startX, int startY, int targetX, int targetY) {
        this.speed = speed;
        this.layer = GameStringsKt.tileOf(tileId);
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.deltaX = targetX - startX >> 2;
        this.deltaY = targetY - startY >> 2;
    }

    public final void moveTo(int x, int y) {
        this.targetX = x;
        this.targetY = y;
        // An arithmetic shift by 2 divides by 4, rounding toward negative infinity: a distance of
        // -10 gives -3.
        this.deltaX = x - StringTable.startXOf(this) >> 2;
        this.deltaY = y - GameMain.startYOf(this) >> 2;
        // Mode 2 means a move toward a target, while the four-argument constructor sets mode 1.
        this.mode = (byte) 2;
    }

    public static void clears() {}

    // Read only by the accessors of StringTable. Nothing assigns them, so they keep their default
    // value, false or 0.
    public static boolean flagE;
    public static boolean flagF;
}
