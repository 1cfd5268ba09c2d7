/*
 * Links a source and a target through an index, and reads one stat of the source through getValue.
 */
package app.ui2;

import app.ui2.main.ArrayUtil2;
import game.main2.Constants;
import game.main2.GameConfig;

public final class Cell2
{ 
    public int index;
    
    public Creature source;
    
    public Settings2 target;

    public boolean enabled;

    public SpanList list;
    
    
    static { Static.regClass(3); }

 
    
    /**
     * Looks up the source's stat array, takes the entry at this cell's index and converts it with
     * Constants.statValue; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public final int getValue()
    {
        return Constants.statValue(ArrayUtil2.statsOf(ArrayUtil2.cellSource(this))[GameConfig.cellIndex(this)]);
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
