/*
 * Holds an actor's type, its item definition, an origin point and a current position, with a tile
 * offset taken from their difference. The state is 1 after the four-argument constructor, 0 after
 * the six-argument one, and 2 after setPosition.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.ObfuscatedHelpers;

public final class Actor {
    public int type;
    public byte state;
    public int originX;
    public int originY;
    public int posX;
    public int posY;
    public CachedIcon animation;
    public ItemDef shape;
    public int tileX;
    public int tileY;
    public boolean moving = false;
    public long timestamp = 0L;

    static {
        Static.regClass(159);
        cinitclone();
    }

    public static void cinitclone() {}

    public Actor(short type, short shapeId, int x, int y) {
        this.type = type;
        this.shape = ObfuscatedHelpers.getItemDef(shapeId);
        this.posX = x;
        this.originX = x;
        this.posY = y;
        this.originY = y;
        this.state = 1;
    }

    public Actor(short type, short shapeId, int fromX, int y, int x, int targetY) {
        this.type = type;
        this.shape = ObfuscatedHelpers.getItemDef(shapeId);
        this.originX = fromX;
        this.originY = y;
        this.posX = x;
        this.posY = targetY;
        // Subtraction binds before the shift, so this is (x - fromX) >> 2, rounded down: x 50 and
        // fromX 10 give 10, and a difference of -5 gives -2.
        this.tileX = x - fromX >> 2;
        // The row tile is found the same way from y; state stays 0.
        this.tileY = targetY - y >> 2;
    }

    public final void setPosition(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;

        // The tiles are measured from whatever getOriginX and getOriginY return for this actor.
        this.tileX = this.posX - StringDecoder.getOriginX(this) >> 2;
        this.tileY = this.posY - Lists.getOriginY(this) >> 2;

        this.state = 2;
    }

    public static void clears() {}
}
