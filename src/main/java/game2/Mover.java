/*
 * Mover tracks an item shape's position against a fixed origin, with a per-step velocity equal to
 * a quarter of the offset from that origin and a state byte recording how the position was set.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class Mover {
    public byte state;
    public boolean moving = false;
    public Item2 shape;
    public int x;
    public int y;
    public Frame2 frame;
    public int kind;
    public int velocityX;
    public int velocityY;
    public int originX;
    public int originY;
    public long timer = 0L;

    static {
        Static.regClass(159);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Starts at its origin in state 1, so both velocities stay zero.
     */
    public Mover(short _type, short _color, int _originX, int _originY) {
        this.kind = _type;
        this.shape = StringHelper.getShape(_color);
        this.x = _originX;
        this.originX = _originX;
        this.y = _originY;
        this.originY = _originY;
        this.state = (byte) 1;
    }

    /**
     * Leaves state at its default of 0, unlike the other constructor and moveTo.
     */
    public Mover(short _type, short _color, int _originX, int _originY,
                 int _x, int _y) {
        this.kind = _type;
        this.shape = StringHelper.getShape(_color);
        this.originX = _originX;
        this.originY = _originY;
        this.x = _x;
        this.y = _y;
        // The velocity is a quarter of the offset, found with an arithmetic shift, so negative
        // offsets round down. For example, an offset of -5 gives -2. Here originX and originY take
        // the passed origin.
        this.velocityX = _x - _originX >> 2;
        this.velocityY = _y - _originY >> 2;
    }

    /**
     * Moves the target without touching the origin, recomputes velocity from the stored origin and
     * marks state 2; for example, origin 2 and target 10 give a velocity of 2.
     */
    public final void moveTo(int _x, int _y) {
        this.x = _x;
        this.y = _y;
        this.velocityX = _x - ResourceStrings.getOriginX(this) >> 2;
        this.velocityY = _y - ConstantAccessor.getOriginY(this) >> 2;
        this.state = (byte) 2;
    }

    public static void clears() {
    }
}
