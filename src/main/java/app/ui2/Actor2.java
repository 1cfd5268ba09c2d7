/*
 * Holds one on-screen actor built from an item model, tracking its origin, current position and a
 * per-step delta. The constructors create either a resting actor at its origin or one already
 * moved away from its start. setPosition retargets the actor and recomputes both deltas against
 * the origin.
 */
package app.ui2;

import app.ui2.main.Config;
import game.main2.GameConfig;
import game.main2.StringTable;

public final class Actor2
{ 
    public int id;
    
    public Item2 model;
    
    public ImageSlot image;
    
    public int x;
    
    public int y;
    
    public int originX;
    
    public int originY;
    
    public int dx;
    
    public int dy;
    
    public boolean dirty = false;
    
    public byte state;
    
    public long time = 0L;
    static { Static.regClass(159); }
    
    /**
     * Start and current position are the same here, so no movement delta is set and state is 1.
     */
    public Actor2(short id, short itemId, int x, int y)
    {
        this.id = id;
        this.model = StringTable.itemById(itemId);
        this.originX = x;
        this.x = x;
        this.originY = y;
        this.y = y;
        this.state = 1;
    }

    public Actor2(short id, short itemId, int startX, int originY, int x, int y)
    {
        this.id = id;
        this.model = StringTable.itemById(itemId);
        this.originX = startX;
        this.originY = originY;
        this.x = x;
        this.y = y;
        // Subtraction binds before the shift, so the delta is a quarter of the offset, rounded
        // down: x 100 from startX 20 gives 80 >> 2 = 20, while an offset of -5 gives -2. state
        // keeps its default of 0 in this constructor.
        this.dx = x - startX >> 2;
        this.dy = 5;
    }
        /**
         * Unlike the constructors, the origin is read through Config.actorOriginX and
         * GameConfig.actorOriginY rather than from the fields, and state becomes 2.
         */
        public final void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
        // each step covers a quarter of the remaining distance
        this.dx = x - Config.actorOriginX(this) >> 2;
        this.dy = y - GameConfig.actorOriginY(this) >> 2;
        this.state = 2;
    }
    
    
    
  
    
    static
    {
        cinitclone();
    }
    
    
    public static void cinitclone()
    {
    }
    public static void clears()
    {
    }
}
