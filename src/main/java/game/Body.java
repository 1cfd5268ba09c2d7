/*
 * Holds a positioned body with a current point, an origin point and a per-step velocity. It can be
 * built at rest, or already moving from an origin toward a point, and moveTo later retargets it.
 */
package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.StringConstants;

public final class Body {
    public int type;
    public int vy;
    public long stamp;
    public int y;
    public ImageEntry owner;
    public int originY;
    public int originX;
    public int vx;
    public TileInfo shape;
    public byte phase;
    public int x;
    public boolean moving;

    static {
        Static.regClass(159);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Starts at rest: the origin equals the current point, velocity stays 0 and phase is 1.
     */
    public Body(short type, short shapeId, int x, int y) {
        moving = false;
        stamp = 0L;
        this.type = type;
        shape = GameResources2.findTileInfo(shapeId);
        this.x = x;
        originX = x;
        this.y = y;
        originY = y;
        phase = (byte) 1;
    }

    /**
     * The parameter names cross: the third argument becomes originX and the fifth becomes x. Each
     * velocity is a quarter of the displacement from the origin, so fromX 10 and originX 50 give
     * vx (50 - 10) >> 2 = 10. The shift rounds toward negative infinity, so a displacement of -9
     * gives -3.
     */
    public Body(short type, short shapeId, int fromX, int originY, int originX, int y) {
        moving = false;
        stamp = 0L;
        this.type = type;
        shape = GameResources2.findTileInfo(shapeId);
        this.originX = fromX;
        this.originY = originY;
        x = originX;
        this.y = y;
        vx = (originX - fromX) >> 2;
        // Vertical velocity is likewise a quarter of the distance from originY; phase stays at
        // its default 0 here, unlike the other constructor.
        vy = (y - originY) >> 2;
    }

    /**
     * Jumps to the target at once and sets the velocity to a quarter of its distance from the
     * origin read back through accessors. It then marks phase 2.
     */
    public final void moveTo(int targetX, int targetY) {
        x = targetX;
        y = targetY;
        vx = (targetX - StringConstants.getOriginX(this)) >> 2;
        vy = (targetY - GameResources.getOriginY(this)) >> 2;
        phase = (byte) 2;
    }

    public static void clears() {
    }
}
