/*
 * Keeps a growable static table of byte rows and draws the visible tile grid, picking each cell's
 * source image and frame from flag bits, the active layer type and sometimes the tile above. It
 * also checks cell flags, searches nearby cells for an open spot, and moves two scroll positions
 * toward targets in fixed-point steps. All state is static and shared by every caller. readRow
 * fills rows before anything reads them. updateScroll changes the positions a little on each call,
 * so it is meant to run once per frame.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;
import java.io.InputStream;

public final class TileMapRenderer
{
	/**
	 * Rows indexed by row number; readRow grows this array as needed, and slots never read stay
	 * null.
	 */
	private static byte[][] tileData;
	
	public static int bufferWidth;
	/**
	 * ammo, rank and their fraction fields phase and scrollSubRow are scroll positions kept with
	 * four fractional bits; after each update the fraction stays in 0..15.
	 */
	private static int ammo;
	private static int phase;
	private static int rank;
	private static int scrollSubRow;

	/**
	 * Last step sizes computed by updateScroll, in sixteenths of a position unit.
	 */
	private static int delay;
	private static int bonus;
	public static int fadeLevel;
	public static int alpha;
	public static int flashTimer;
	public static int phase2;


	/**
	 * Parameter order differs from the field order; the values are stored as given, with no
	 * checks.
	 */
	public static void setView(final int flashTimer, final int phase2, final int fadeLevel, final int alpha)
	{
		TileMapRenderer.fadeLevel = fadeLevel;
		TileMapRenderer.alpha = alpha;
		TileMapRenderer.flashTimer = flashTimer;
		TileMapRenderer.phase2 = phase2;
	}

	public static void readRow(final int index, final InputStream istream)
	{
		try
		{
			// An index past the end replaces the array with one of index+10 slots. For example,
			// length 4 and index 7 gives 17 slots, so the next few indexes need no regrowth.
			// Existing rows are copied by reference.
			if(getTileData().length <= index)
			{
				//increase the tileData array size

				final byte TEMP[][] = new byte[index + 10][];

				//copy rows

				Defaults.copyInto(getTileData(), 0, TEMP, 0, getTileData().length);

				//use the larger array

				tileData = TEMP;
			}

			// The length comes first, then exactly that many bytes fill the new row; a length of
			// zero yields an empty row. Any exception is caught and ignored, so the caller gets no
			// signal.
			final int ROW_LENGTH = Accessors.readLength(istream);

			getTileData()[index] = new byte[ROW_LENGTH];

			StringPool.readFully(istream, getTileData()[index]);
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Written by drawMap for cells carrying bit 0x10.
	 */
	private static int ofsX;
	private static int ofsY;
	
	/**
	 * Walks columns in the outer loop and rows in the inner loop, over the visible range. Stored
	 * tile ids are one-based, and a zero-based id times the tile size gives the source y in the
	 * back buffer. Each flag test that draws a special case ends with continue, so later cases are
	 * skipped for that cell.
	 */
	public static final void drawMap(final Painter g)
	{
		for(int x = Defaults.startCol(); x < Defaults.endCol(); ++x)
		{
			for(int y = StringTable.startRow(); y < StringPool
					.rowLimit(); ++y)
			{
				int type;
	      	
	      	// For example, mapWidth 40, x 3 and y 2 read index 83.
	      	type	= ArrayUtil.tiles()[(FieldReader.mapWidth() * y) + x];	      	
	      		
				// Bit 0x100 hides the cell before any drawing or lookup of neighbours.
				if((getIntAt(x, y) & 0x100) == 0x100)
				{
					continue;
				}		
				
		        ////////////// special animations
		      	
		      	if(FieldReader.layerType() == 4 && (getIntAt(x, y) & 0x40) == 0x40)
		      	{
		            	//use the tile id above
		            	type = ArrayUtil.tiles()[((y - 1) * FieldReader.mapWidth()) + x] - 1;
		            	
		            	// On layer 4 with bit 0x40, type is the id of the cell above minus one.
		            	// Some ids map to fixed source rows (17, 7, 56), and some are skipped
		            	// entirely.
		            	if(type == 15)
		            	{
			            	drawRegion(g,getBackBuffer(),
								0, (17 * ValueLookup.tileSize()),24, 24,
								0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
								0);
			            	continue;
		            	}
		            	else if(type == 5)
		            	{
			            	drawRegion(g,getBackBuffer(),
							0, (7 * ValueLookup.tileSize()),24, 24,
							0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
							0);
			            	continue;
		            	}		      	
		            	else if(type == 18 || type == 22 || type == 15)
		            	{		
			            	drawRegion(g,getBackBuffer(),
							0, (17 * ValueLookup.tileSize()),24, 24,
							0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
							0);
			            	continue;
		            	}
		            	else if(type == 44 || type == 52 || type == 51)
		            	{
			            	drawRegion(g,getBackBuffer(),
							0, (56 * ValueLookup.tileSize()),24, 24,
							0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
							0);
			            	continue;
		            	}
			            else if(type == 24 || type == 23 || type == 20 )
			            {
			            	continue;
			            }
			            else if(type == 21 || type == 19 || type == 12)
			            {
			            	continue;
			            }
			            else if(type == 13)
			            {
			            	continue;
			            }
			            else if(type != -1 )
			            {		          
					            	drawRegion(g,getBackBuffer(),
									0, (type * ValueLookup.tileSize()),24, 24,
									0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
									0);
			            }
			            else
			            {
			            	continue;
			            }
		      		}
		      	else
		      	{
		      		// Converts to a zero-based frame index; a stored 0 becomes -1, which the plain
		      		// draw branches skip.
		      		type -= 1;   	      		
		      	}
		      	
		        // On layer 1, bit 0x20 cycles four icon frames 24 px apart. For example, animFrame
		        // 6 gives frame 2, which is source y 48.
		        if(FieldReader.layerType() == 1)
		        {

		          //animated tile
		          if((getIntAt(x, y) & 0x20) == 0x20)
		          {
		          	drawRegion(g,getIconImage2(),
		  					0, ((ArrayUtil.animFrame() % 4) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		          }
		          else
		          	{

		          // Cells with 0x40 or 0x800 copy the look of the cell above: its animation if it
		          // has 0x20, or fixed row 21 if it has 0x1000.
		          if(((getIntAt(x,y) & 0x40) == 0x40) || ((getIntAt(x,y) & 0x800) == 0x800))
		          {
		            //check the tile above
		            if((getIntAt(x, y - 1) & 0x20) == 0x20)
		            {
		          	drawRegion(g,getIconImage2(),
		  					0, ((ArrayUtil.animFrame() % 4) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		            }
		            else if((getIntAt(x, y - 1) & 0x1000) == 0x1000)
		            {
		          	drawRegion(g,getBackBuffer(),
		          			0, (21 * 24),24, 24,
		          			0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		          			0);
		          	continue;
		            }
		          }
		          }

		        }

		        // Layers 2 and 3 hold each of four frames for two ticks through (animFrame % 8) >>
		        // 1. For example, animFrame 5 gives 5, then 2, which is source y 48.
		        if(FieldReader.layerType() == 2)
		      	{
		        	if((getIntAt(x, y) & 0x20) == 0x20)
		      		{
			          	drawRegion(g,getIconImage2(),
			  					0, (((ArrayUtil.animFrame() % 8) >> 1) * 24),24, 24,
			  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
			  					0);
			          	continue;
		          }
		          else if(type == 17)
		          {
		          	drawRegion(g,getBorderImage(),
		  					0, (((ArrayUtil.animFrame() % 8) >> 1) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		          }
		          else if(type == 133)
		          {
		        
		          	drawRegion(g,getBackBuffer(),
							0, (132 * ValueLookup.tileSize()),24, 24,
							0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
							0);
		          	continue;
		          }
		          else if((getIntAt(x, y) & 0x40) == 0x40 ||  (getIntAt(x, y) & 0x800) == 0x800)
		          {
		              //check the tile above
		              if((getIntAt(x, y - 1) & 0x20) == 0x20)
		            	{
		          	drawRegion(g,getIconImage2(),
		  					0, ((ArrayUtil.animFrame() % 4) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		            	}
		              else if((getIntAt(x, y - 1) & 0x1000) == 0x1000)
		              {	      	

		                // The id above is used as a frame row without the minus one. 55 maps to
		                // 54. 19 or 35 look two rows up, where 55 maps to 54 and ids under 40 map
		                // to 21. Any other id under 40 maps to 21, and the rest map to 110. For
		                // example, id 30 above gives source y 504.
		                int iType = getCharAt(x, (y - 1));

		                //pick the frame from the tile type

		                if(iType == 55)
		                {
		                  iType = 54;
		                }
		                else if(iType == 19 || iType == 35)
		                {
		                  //use the tile two rows up
		                  iType = getCharAt(x, (y - 2));

		                  if(iType == 55)
		                  {
		                    iType = 54;
		                  }
		                  else if(iType < 40)
		                  {
		                    iType = 21;
		                  }
		                }
		                else
		                {
		                  if(iType < 40)
		                  {
		                    iType = 21;
		                  }
		                  else
		                  {
		                    iType = 110;
		                  }
		                }

		          	drawRegion(g,getBackBuffer(),
		  					0, (iType * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		              }
		          }  
		      	}

		        if(FieldReader.layerType() == 3)
		      	{
		        	if((getIntAt(x, y) & 0x20) == 0x20)
		      		{
			          	drawRegion(g,getIconImage2(),
			  					0, (((ArrayUtil.animFrame() % 8) >> 1) * 24),24, 24,
			  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
			  					0);
			          	continue;
		          }
		          else if(type == 23)
		          {
		          	drawRegion(g,getBorderImage(),
		  					0, (((ArrayUtil.animFrame() % 8) >> 1) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		          }
		          else if((getIntAt(x, y) & 0x40) == 0x40 ||  (getIntAt(x, y) & 0x800) == 0x800)
		          {		        
		              //check the tile above
		              if((getIntAt(x, y - 1) & 0x20) == 0x20)
		            	{
		          	drawRegion(g,getIconImage2(),
		  					0, ((ArrayUtil.animFrame() % 4) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		            	}	            	
		              else if((getIntAt(x, y - 1) & 0x1000) == 0x1000)
		              {	      	

		                // An id of 25 above defers to the cell two rows up, and 45 becomes 44; the
		                // id then drops by one. For example, 45 gives row 43, which is source y
		                // 1032.
		                int iType = getCharAt(x, (y - 1));
		                
		                if(iType == 25)
		                {
		                	iType	= getCharAt(x, (y - 2));
		                }
		          	
		                if(iType == 45)
		                {
		                	iType	= 44;
		                }
		                
		          	drawRegion(g,getBackBuffer(),
		  					0, ((iType-1) * 24),24, 24,
		  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
		  					0);
		          	continue;
		              }
		          }	        
		      	}
		      	
		        // With bit 0x10 the tile is drawn at spriteOffset() plus mapOriginX horizontally.
		        // ofsX is the tile x minus mapOriginX and viewOffset: tile size 24, x 5, origin 10
		        // and offset 2 give 108.
		        if((getIntAt(x, y) & 0x10) == 0x10)
		        {
		        	ofsX		= ((x * ValueLookup.tileSize()) - ArrayUtil.mapOriginX()) - StringPool.viewOffset();
		        	ofsY		= (((ValueLookup.tileSize() - 2) * cellHeight()) / ValueLookup.tileSize()) + StringPool.viewOffset();
		        	
		          	drawRegion(g,getBackBuffer(),
		  					0, (type * ValueLookup.tileSize()),24, 24,
		  					0,(spriteOffset() + ArrayUtil.mapOriginX()),(y * ValueLookup.tileSize()),
		  					0);	        		        	
		        }
		        
		        //normal tiles
		        else if((getIntAt(x, y) & 0x200) == 0x200)
			        {
			        	// Bit 0x200, set by setFlagBit, first draws the frame's top pixel row,
			        	// then the whole tile one pixel lower, so that row appears twice.
			        	if(type != -1)
			        	{		        	
			          	drawRegion(g,getBackBuffer(),
			  					0, (type  * ValueLookup.tileSize()),24, 1,
			  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
			  					0);
			          	
			          	drawRegion(g,getBackBuffer(),
			  					0, (type  * ValueLookup.tileSize()),24, 24,
			  					0,(x * ValueLookup.tileSize()),((y * ValueLookup.tileSize()) + 1),
			  					0);
			  					
			        	}
			        }
			        else
			        {
			        	if(type != -1)
			        	{
			          		drawRegion(g,getBackBuffer(),
			  					0, (type * ValueLookup.tileSize()),24, 24,
			  					0,(x * ValueLookup.tileSize()),(y * ValueLookup.tileSize()),
			  					0);	        	
			        	}        	        	
			      	}

			}
		}
	}

	/**
	 * Pixel coordinates become tile coordinates by integer division; x 50 and y 30 with tile size
	 * 24 read index mapWidth+2. The result is true only when every bit of f is set. Any exception,
	 * such as an index out of range, gives false.
	 */
	public static final boolean hasFlag(final int x, final int y, final int f)
	{
        try
        {
          if((Defaults.flags()[((y / ValueLookup.tileSize()) * FieldReader.mapWidth()) + (x /  ValueLookup.tileSize())] & f) == f)
          {
            return true;
          }
          else
          {
            return false;
          }
        }
        catch(Exception ex)
        {
      	  return false;
        }		
	}

	/**
	 * RESULT needs at least two slots and is written only on success. The cell at row cellBase(y)
	 * is tried first. Then a 5x5 grid is scanned row by row: columns run from x-48 to x+48 in
	 * steps of 24, and rows run from rowOut down to rowOut+96. Candidates must lie above the
	 * screen height and strictly between 24 and screenWidth-24. The first match wins, and false
	 * means none was found.
	 */
	public static boolean findOpenCell(final int x, final int y, final int[] RESULT)
	{
	    int rowOut = Accessors.cellBase(y);

	    //check the cell itself

	    if(Defaults.testFlag(x, rowOut, 2))
	    {
	      RESULT[0]   = x;
	      RESULT[1]   = rowOut;
	      return true;
	    }

        //search the 5x5 cells around it

        int col	= 0;
        int tX	= 0;
        int tY	= 0;

        for(int row = 0; row < 5; ++row)
        {
        	for(col = 0; col < 5; ++col)
        	{
        		tX = x - 48;
        		tX += col * 24;

        		tY = rowOut + (row * 24);

        		if(tY < StringPool.screenHeight() && tX > 24 && tX < (Accessors.screenWidth() - 24))
        		{
        			if(Defaults.testFlag(tX, tY, 2))
        			{
			      RESULT[0]   = tX;
			      RESULT[1]   = tY;
			      return true;        			
        			}
        		}
        	}
        }

	    return false;
	}
	
	/**
	 * Integer division truncates toward zero: 50 snaps to 48 and -5 snaps to 0 with tile size 24.
	 */
	public static final int snapToTile(final int docile)
	{
		return ((docile / ValueLookup.tileSize()) * ValueLookup.tileSize());
	}

	/**
	 * Only runs when either scaled map dimension reaches its limit. Each axis adds four times the
	 * gap to its fraction and moves by the whole sixteenths. For example, ammo 0, target 10 and
	 * phase 0 give delay 40, ammo 2 and phase 8. Arithmetic shift and the 0xf mask also handle
	 * negative gaps: a gap of -3 from phase 0 gives ammo -1 and phase 4.
	 */
	public static void updateScroll()
	{
        if(((FieldReader.mapWidth() * ValueLookup.pixelScale()) >= ArrayUtil.widthLimit())
        	|| (((ArrayUtil.mapHeight()) * ValueLookup.pixelScale()) >= ArrayUtil.heightLimit()))	
      	{
	       	if (getAmmo() != getCellWidth())
	       	{
	       		delay = (getCellWidth() - getAmmo()) << 2;

	       		phase = getPhase() + getDelay();

	       		ammo = getAmmo() + (getPhase() >> 4);

	       		phase = getPhase() & 0xf;
	       	}
	       	
	       	if (getRank() != getViewRow())
	       	{
	       		bonus = (getViewRow() - getRank()) << 2;

	       		scrollSubRow = getScrollSubRow() + getBonus();

	       		rank = getRank() + (getScrollSubRow() >> 4);

	       		scrollSubRow = getScrollSubRow() & 0xf;
	       	}
      	}
    }

	/////////////////////////////////////////
	// HELPER FUNCTIONS
	/////////////////////////////////////////

	public static final void setFlagBit(final int x, final int y)
	{
		// Marks the cell under the pixel with 0x200, which drawMap renders one pixel lower; the
		// index is not bounds-checked.
		Defaults.flags()[((y / ValueLookup.tileSize()) * FieldReader.mapWidth()) + (x /  ValueLookup.tileSize())] |= 0x200;
	}		
}
