package game3;

import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;

public final class Actor2 {
    public Cell2 shape;
    public TimedImage frame;
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    public int cellX;
    public int cellY;
    public byte state;
    public boolean moving = false;
    public int speed;
    public long timestamp = 0;

    static {
        Static.regClass(159);
        Actor2.cinitclone();
    }

    // step per axis is a quarter of the distance from the start point
    public final void moveTo(int dx, int dy) {
        targetX = dx;
        targetY = dy;
        // The step is a quarter of the distance to the target: start 100, target 180 gives 20 per
        // axis. The shift rounds negative distances toward minus infinity.
        cellX = dx - StringTable.startXOf(this) >> 2;
        cellY = dy - StringPool.startYOf(this) >> 2;
        // State 2 means a move is in progress; the short constructor sets 1.
        state = 2;
    }

    public Actor2(short speed, short shapeId, int originX, int startY, int startX, int targetY) {
        this.speed = speed;
        shape = FieldReader.findCell(shapeId);
        this.startX = originX;
        this.startY = startY;
        targetX = startX;
        this.targetY = targetY;
        // Here the start point is (originX, startY) and the target x is startX; each step is a
        // quarter of the distance from the start point to the target.
        cellX = startX - originX >> 2;
        cellY = targetY - startY >> 2;
    }

    public Actor2(short speed, short shapeId, int startX, int startY) {
        this.speed = speed;
        shape = FieldReader.findCell(shapeId);
        // Target equals start, so the actor starts at rest.
        targetX = startX;
        this.startX = startX;
        targetY = startY;
        this.startY = startY;
        state = 1;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
