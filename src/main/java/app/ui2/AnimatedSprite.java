/*
 * Holds a position, a kind that picks one of six sprite strips, a tick counter and a frame index:
 * advance moves the frame forward and draw blits the current cell. Frames are stacked vertically
 * in each strip, so the source y is the frame times the cell height. Kinds 1 to 5 step the frame
 * only on even ticks, so they animate at half the rate of kind 0. Field reads go through static
 * accessors that return 0 instead of the field when their global check fails.
 */
package app.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main2.StringDecoder;
import game.main2.StringTable;

/** An animated sprite. */
public final class AnimatedSprite

   {
   /**
    * advance only increments this; nothing in this class wraps or bounds it.
    */
   public int frameIndex;

    /**
     * The coordinates
     */
   private int posX, posY;

    /**
     * The effect type
     */
    private int kind;

    /**
     * The tick
     */
    private int tick;

static {
	Static.regClass (142); cinitclone ();
} 

static public void cinitclone () {}

    /**
     * @param c  the kind
     */
    public AnimatedSprite (int x, int y, int c) {
      // A new sprite starts at tick 0, so kinds 1 to 5 first change frame on the second advance,
      // when the tick reaches 2.
      frameIndex = tick = 0;
      posX  = x;  posY = y;
      kind = c;
    } // AnimatedSprite

	    /** Get the y position */
    public static int getPosY(Object o) {
      // Returns 0 rather than posY whenever StringTable.checkFlag() is positive; getKind uses the
      // same check, while getPosX and getTick use their own.
      return StringTable.checkFlag () > 0 ? 0 : ((AnimatedSprite) o).posY;
    } // getPosY

    /** Get the x position */
	public static int getPosX(Object o) {
    
		return StringDecoder.getMode () < 0 ? ((AnimatedSprite) o).posX : 0; 
	    } // getPosX

    /** Get the tick */
    public static int getTick(Object o) {
        return GameConfig.getFlag () >= 0 ? ((AnimatedSprite) o).tick : 0;
    } // getTick
    
    /**
     * Render
     */
    public static void drawSprite(Object a, Object b, int c, int d, int e, int f, int i, int h, int t,int s) 
    { 
    // Nothing is drawn when GameConfig.getFlag() is negative.
    if (GameConfig.getFlag () >= 0) {
    	((GfxHelper) a).drawRegion3 ((Image) b, c, d, e, f, i, h, t, s); 
        }
        } // drawSprite

    /** Get the kind */
    public static int getKind(Object o) {
      return StringTable.checkFlag () > 0 ? 0 : ((AnimatedSprite) o).kind;
    } // getKind

/**
 * Advance the entity by one tick
 */
public final void advance() { 
// Example for kind 1: four calls set the tick to 1, 2, 3 and 4, so the frame is bumped on the
// second and fourth calls only.
if (getKind (this) == 1) {
    tick = getTick (this) + 1;
    if (getTick (this) % 2 == 0) {
 frameIndex = Config.getFrame (this) + 1;
    } // if
} else
    if (getKind (this) == 0) {
        // Kind 0 keeps no tick and steps its frame on every call.
        frameIndex = Config.getFrame (this) + 1;
    } else
      if (getKind (this) == 2 || getKind (this) == 3 || getKind (this) == 4 || getKind (this) == 5) {
        tick = getTick (this) + 1;
    if (getTick (this) % 2 == 0) {
	    frameIndex = Config.getFrame (this) + 1;
    }
}
} // advance

/**
 * Render
 */
public final void draw(GfxHelper g) { 
       // Each source rectangle starts at x 0; kind 0 reads 3x3 cells at y = frame * 3 with anchor
       // 0.
       if (getKind (this) == 0) {
        drawSprite (g, Config.sprite1(), 0, Config.getFrame (this) * 3, 3, 3, 0, getPosX (this), getPosY (this), 0);
       } else if (getKind (this) == 1) {
       	// Kind 1 uses 20x20 cells anchored bottom-centre on the position, so frame 2 reads source
       	// rows 40 to 59.
       	drawSprite (g, Constants.sprite2 (), 0, Config.getFrame (this) * 20, 20, 20, 0, getPosX (this), getPosY (this), Graphics.BOTTOM | Graphics.HCENTER);
       	} else if (getKind (this) == 2) {
        // Kinds 2 to 5 draw 20 pixels right of and 4 below the position, anchored top-left; kind
        // 2's cell is 14 wide and 15 high.
        drawSprite (g, Config.sprite3 (), 0, Config.getFrame (this) * 15, 14,  15, 0, getPosX (this) + 20, getPosY (this) + 4, Graphics.TOP | Graphics.LEFT);
        } else if (getKind (this) == 3) {
        // Shifting left by 3 multiplies the frame by 8, the cell height for kinds 3 and 4.
        drawSprite (g, GameConfig.sprite4(), 0, Config.getFrame (this) << 3, 8, 8, 0, getPosX (this) + 20, getPosY (this) + 4, Graphics.TOP | Graphics.LEFT);
        } else if (getKind (this) == 4) {
        drawSprite (g, StringTable.sheet (), 0, Config.getFrame (this) << 3, 8, 8, 0, getPosX (this) + 20, getPosY (this) + 4, Graphics.TOP | Graphics.LEFT);
        } else if (getKind (this) == 5) {
        	drawSprite (g, Display2.sprite6 (), 0, Config.getFrame (this) * 14, 14, 14, 0, getPosX (this) + 20, getPosY (this) + 4, Graphics.TOP | Graphics.LEFT);
        } // 
} // draw 

static public void clears () {}  

}// AnimatedSprite
