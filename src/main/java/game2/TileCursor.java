/*
 * Moves the cursor's offset toward a target point taken from the grid actor's decoration or,
 * failing that, its alternate, and draws a frame from source picked by the direction that remains.
 * Each layout call recomputes the target and steps each axis by a share of the remaining distance,
 * keeping fixed-point remainders in nibbleX and nibbleY. It resets the cursor, clears grid.cursor
 * and releases the grid when neither visual exists, or when the offset is inside a box around the
 * target or frameIndexOf is zero. draw reads the same target and offset. Three static tables,
 * built by cinitclone and nulled by clears, map an angle sector to a frame slot and a step value.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class TileCursor
{   public int offsetX, offsetY;
    public int frameIndex;
    private Actor2 grid;
    private TileSource source;
    /**
     * Target point, recomputed on each layout call; the height is reduced by a quarter of the
     * visual's vertical extent.
     */
    private int tileWidth;
    private int tileHeight;
    /**
     * Last scaled step, which is the remaining distance times 4.
     */
    private int shiftX;
    private int shiftY;
    /**
     * Fixed-point remainders, always masked below 1 << digits after a step.
     */
    private int nibbleX;
    private int nibbleY;

    /**
     * rangeTable holds ascending angle bounds from 0 to 370, and sector i spans rangeTable[i] to
     * rangeTable[i + 1]; stepTable gives that sector's step argument.
     */
    private static int[] rangeTable,stepTable;
    /**
     * Frame slot per sector, repeating 0, 1, 2, 1 every four entries.
     */
    private static byte[] frameTable;

    static
    {   Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone()
    {   frameTable = new byte[25];
        frameTable[1] = 1;
        frameTable[2] = 2;
        frameTable[3] = 1;
        frameTable[5] = 1;
        frameTable[6] = 2;
        frameTable[7] = 1;
        frameTable[9] = 1;
        frameTable[10] = 2;
        frameTable[11] = 1;
        frameTable[13] = 1;
        frameTable[14] = 2;
        frameTable[15] = 1;
        frameTable[17] = 1;
        frameTable[18] = 2;
        frameTable[19] = 1;
        frameTable[21] = 1;
        frameTable[22] = 2;
        frameTable[23] = 1;
        
        rangeTable = new int[18];
        rangeTable[1] = 15;
        rangeTable[2] = 37;
        rangeTable[3] = 52;
        rangeTable[4] = 75;
        rangeTable[5] = 105;
        rangeTable[6] = 127;
        rangeTable[7] = 142;
        rangeTable[8] = 165;
        rangeTable[9] = 195;
        rangeTable[10] = 217;
        rangeTable[11] = 232;
        rangeTable[12] = 255;
        rangeTable[13] = 285;
        rangeTable[14] = 307;
        rangeTable[15] = 322;
        rangeTable[16] = 345;
        rangeTable[17] = 370;

        stepTable = new int[16];
        stepTable[3] = 7;
        stepTable[4] = 6;
        stepTable[5] = 6;
        stepTable[6] = 6;
        stepTable[7] = 2;
        stepTable[8] = 2;
        stepTable[9] = 3;
        stepTable[10] = 3;
        stepTable[11] = 4;
        stepTable[12] = 5;
        stepTable[13] = 5;
        stepTable[14] = 5;
        stepTable[15] = 1; 
    }
    
	public TileCursor(Actor2 grid, TileSource source) 
	{   frameIndex = 0;
	    this.grid = grid;
	    this.source = source;
	}

	/**
	 * With neither a decoration nor an alternate, the cursor is reset right away and nothing
	 * moves.
	 */
	public final void layout()
	{   if(ResourceStrings.getDecoration(getGrid(this)) == null && StringHelper.getAlternate(getGrid(this)) == null) 
	        {
	        getGrid(this).cursor=null;
	        nibbleX = 0;
	        nibbleY = 0;
	        shiftX = 0;
	        shiftY = 0;
	        offsetX = 0;
	        offsetY = 0;
	        tileWidth = 0;
	        tileHeight = 0;
	        ErrorHandler.resetActor(getGrid(this));
	        if(ConstantAccessors.isReleasable(getGrid(this))) 
                    ConstantAccessors.release(getGrid(this));	  
                return;
                }
    	if(ResourceStrings.getDecoration(getGrid(this)) != null) 
    	{   tileWidth = Platform.frameWidth(ResourceStrings.getDecoration(getGrid(this)));
            tileHeight = Platform.frameHeight(ResourceStrings.getDecoration(getGrid(this))) - 
                            StringHelper.extentY(ResourceStrings.getDecoration(getGrid(this))) / 4;
    	} 
    	else if(StringHelper.getAlternate(getGrid(this)) != null) 
    	{   tileWidth = ResourceStrings.widthOf(StringHelper.getAlternate(getGrid(this)));
    	    tileHeight = ErrorHandler.altHeight(StringHelper.getAlternate(getGrid(this))) 
                            - ErrorHandler.altExtent(StringHelper.getAlternate(getGrid(this))) / 4;
    	}      	
        int lX = tileWidth - ConstantAccessors.getOffsetX(this), lY = tileHeight - StringHelper.getOffsetY(this);
        // the shift that eases the offset towards the target, by remaining distance on both axes
        // together, whatever the direction
    	int digits = 4;
    	if(ConstantAccessor.abs(lX) + ConstantAccessor.abs(lY) < 30) 
    	    digits = 2;
    	else if(ConstantAccessor.abs(lX) + ConstantAccessor.abs(lY) < 60) 
            digits = 3;
    	// Within 4 either way the axis jumps straight to the target instead of taking a fractional
    	// step.
    	if(ConstantAccessors.getOffsetX(this) != tileWidth) 
    	{	if(lX > 0 && lX < 5) 
    	            offsetX = tileWidth;
    		else if(lX < 0 && lX > -5) 
    		    offsetX = tileWidth;
    		else 
    		{   shiftX = tileWidth - ConstantAccessors.getOffsetX(this) << 2;
    		    nibbleX += shiftX;
    		    offsetX = ConstantAccessors.getOffsetX(this) + (nibbleX >> digits);
    		    // The arithmetic shift rounds down and the mask keeps a non-negative remainder, so
    		    // -280 with 4 digits steps -18 and leaves 8.
    		    nibbleX = nibbleX & ((1 << digits) - 1);
    		}
      	}
    	if(StringHelper.getOffsetY(this) != tileHeight) 
    	{   if(lY > 0 && lY < 5) 
    	        offsetY = tileHeight;
    	    else if(lY < 0 && lY >-5) 
    	        offsetY = tileHeight;
    	    else 
    	    {   shiftY = tileHeight - StringHelper.getOffsetY(this) << 2;
    	        nibbleY += shiftY;
    	        offsetY = (nibbleY >> digits) + StringHelper.getOffsetY(this);
    	        nibbleY = nibbleY & ((1 << digits) - 1);
    	    }
    	}
    	// Box of a quarter extent on each side of the target; the offset is tested against it
    	// below.
    	int minX = 0, maxX = 0, minY = 0,maxY = 0;
    	if(ResourceStrings.getDecoration(getGrid(this)) != null) 
    	{   minX = tileWidth - ResourceStrings.extentX(ResourceStrings.getDecoration(getGrid(this))) / 4;
    	    maxX = tileWidth + ResourceStrings.extentX(ResourceStrings.getDecoration(getGrid(this))) / 4;
    	    minY = tileHeight - StringHelper.extentY(ResourceStrings.getDecoration(getGrid(this))) / 4;
    	    maxY = tileHeight + StringHelper.extentY(ResourceStrings.getDecoration(getGrid(this))) / 4;
    	} 
    	else if(StringHelper.getAlternate(getGrid(this)) != null) 
    	{   minX = tileWidth - StringHelper.altExtent(StringHelper.getAlternate(getGrid(this))) / 4;
    	    maxX = tileWidth + StringHelper.altExtent(StringHelper.getAlternate(getGrid(this))) / 4;
    	    minY = tileHeight - ErrorHandler.altExtent(StringHelper.getAlternate(getGrid(this))) / 4;
    	    maxY = tileHeight + ErrorHandler.altExtent(StringHelper.getAlternate(getGrid(this))) / 4;
    	}
    	if(ConstantAccessor.frameIndexOf(this) > 0) 
            frameIndex = ConstantAccessor.frameIndexOf(this) - 1;
    	// Returns early, keeping all state, while a frame is pending and the offset is still
    	// outside the box; otherwise it falls through to the reset.
    	if(ConstantAccessor.frameIndexOf(this) != 0) 
    	{   if(ConstantAccessors.getOffsetX(this) < minX || ConstantAccessors.getOffsetX(this) > maxX || StringHelper.getOffsetY(this) < minY 
                        || StringHelper.getOffsetY(this) > maxY) 
    	    return;
    	}
    	getGrid(this).cursor=null;
	    nibbleX = 0;
	    nibbleY = 0;
	    shiftX = 0;
	    shiftY = 0;
	    offsetX = 0;
	    offsetY = 0;
	    tileWidth = 0;
	    tileHeight = 0;
	    ErrorHandler.resetActor(getGrid(this));
	    if(ConstantAccessors.isReleasable(getGrid(this))) 
	        ConstantAccessors.release(getGrid(this));	  
        }   
        
	/**
	 * The y difference is negated before angleOf is called.
	 */
	public final void draw(Graphics3 g) 
	{   int angle = ResourceStrings.angleOf(tileWidth - ConstantAccessors.getOffsetX(this), -(tileHeight - StringHelper.getOffsetY(this))); 
    	// sector of the angle; no match or the last sector falls back to 0
    	int index = 0;
    	// i stops at 16, and that last sector (345 to 370) maps to 0 as well. Bounds are
    	// inclusive, so 37 matches sector 1 before sector 2; 40 gives sector 2, frame slot 2 and
    	// step 0.
    	for(int i = 0; i < getRangeTable().length - 1; i++) 
        {   if(angle >= getRangeTable()[i] && angle <= getRangeTable()[i + 1]) 
            {   index = i >= 16 ? 0 : i;
                break;
            }
        }
    	// Any exception from indexing the frames or from drawing is caught and ignored, so that
    	// call draws nothing.
    	try 
    	{   Levels.drawFrame(g, ResourceStrings.getFrames(getSource(this))
                    [getFrameTable()[index]], ConstantAccessors.getOffsetX(this), StringHelper.getOffsetY(this), 
                    getStepTable()[index], 3);
        } catch(Exception ignored){}            
    }
    
    /**
     * draw needs cinitclone to have run since this, because it reads the length of rangeTable
     * outside its try.
     */
    public static void clears()
    {   frameTable = null;
        rangeTable = null;
    	stepTable = null;
    }    

/**
 * Each getter here casts ref to TileCursor and returns the field only while its guard holds,
 * otherwise 0 or null.
 */
public static int getNibbleX(Object ref)
{  return ErrorHandler.phase() < 0 ? ((TileCursor) ref).nibbleX : 0;
}

public static int getNibbleY(Object ref)
{  return Platform.mode() >= 0 ? ((TileCursor) ref).nibbleY : 0;
}

public static byte[] getFrameTable()
{  return ErrorHandler.phase() <= 0 ? TileCursor.frameTable : null;
}

public static int getShiftY(Object ref)
{  return Platform.mode() >= 0 ? ((TileCursor) ref).shiftY : 0;
}

/**
 * layout assigns to the result's cursor field, so a null here fails there.
 */
public static Actor2 getGrid(Object ref)
{  return Levels.index() >= 0 ? ((TileCursor) ref).grid : null;
}

public static int getShiftX(Object ref)
{  return StringDecoder.depth() < 0 ? ((TileCursor) ref).shiftX : 0;
}

public static int getTileWidth(Object ref)
{  return StringHelper.count() < 0 ? ((TileCursor) ref).tileWidth : 0;
}

public static TileSource getSource(Object ref)
{  return StringHelper.count() <= 0 ? ((TileCursor) ref).source : null;
}

public static int getTileHeight(Object ref)
{  return ConstantAccessor.limit() > 0 ? ((TileCursor) ref).tileHeight : 0;
}

public static int[] getStepTable()
{  return Platform.mode() >= 0 ? TileCursor.stepTable : null;
}

/**
 * Needs a strictly positive mode, whereas getStepTable also accepts zero.
 */
public static int[] getRangeTable()
{  return Platform.mode() > 0 ? TileCursor.rangeTable : null;
}

}
