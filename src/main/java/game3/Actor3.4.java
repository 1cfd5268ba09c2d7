/*
 * Holds per-actor state for a sprite group. setFrame attaches a Marker and resets the counters,
 * begin attaches a Board and marks the actor active, and setParent links another Actor3. Both
 * setFrame and begin zero phase and dirX and set mode to 3, but setFrame sets countA to 1 where
 * begin sets it to 0.
 */
package game3;
import game.main3.ArrayUtil;

public final class Actor3 extends SpriteGroup
{
    public boolean active;
    private int phase, dirX;
    private Board body;
    private Marker buffer;
    private int countA, countB;
    private Actor3 parent;
    public int mode;

    /**
     * Leaves active and countB as they were, so calling this after begin keeps the countB that
     * begin derived.
     */
    public final void setFrame(Marker f)
    {
        buffer = f;
        phase = 0;
        dirX = 0;
        mode = 3;
        countA = 1;
    }

    public final void begin(Board f)
    {
        active = true;
        body = f;
        phase = 0;
        dirX = 0;
        mode = 3;
        // countB is chosen from the actor's type code
        if(ArrayUtil.typeOf(this) == 209 || ArrayUtil.typeOf(this) == 210){
        	countB = 0;
		}else if(ArrayUtil.typeOf(this)==168||ArrayUtil.typeOf(this)==176||ArrayUtil.typeOf(this)==177||ArrayUtil.typeOf(this)==179){
        	countB=6;
		}else if(ArrayUtil.typeOf(this)==169||ArrayUtil.typeOf(this)==171||ArrayUtil.typeOf(this)==172||ArrayUtil.typeOf(this)==182){
        	countB=2;
		}else if(ArrayUtil.typeOf(this) == 175){
        	countB=7;
		}else if(ArrayUtil.typeOf(this)==181||ArrayUtil.typeOf(this)==185||ArrayUtil.typeOf(this)==188||ArrayUtil.typeOf(this)==194||ArrayUtil.typeOf(this)==192){
        	countB=3;
		}else if(ArrayUtil.typeOf(this)==183||ArrayUtil.typeOf(this)==170||ArrayUtil.typeOf(this)==193){
        	countB=4;
		}else if(ArrayUtil.typeOf(this) == 187 || ArrayUtil.typeOf(this) == 168 || ArrayUtil.typeOf(this)==175 || ArrayUtil.typeOf(this)==176 || ArrayUtil.typeOf(this)==179 || ArrayUtil.typeOf(this)==174){
            countB = pickPriority(this,ArrayUtil.nextValue());
        }else{
			// Unlisted type codes get 0, the same as 209 and 210.
			countB=0;
		}
        countA = 0;
    }

    public final void setParent(Actor3 f)
    {
        parent = f;
    }
}
