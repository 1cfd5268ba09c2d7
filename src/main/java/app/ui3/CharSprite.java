/*
 * Holds one animated sprite: a position, a state that picks one of six sprite sheets and its frame
 * size, and a frame counter. advance raises the counter on every call in state 0 and on every
 * second call in states 1 to 5, and draw cuts the current frame out of the chosen sheet. Fields
 * are read through static getters that return the field when a shared guard check passes and 0
 * otherwise.
 */
package app.ui3;

import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;

import javax.microedition.lcdui.Image;

public final class CharSprite
{

    private int x;
    private int y;
    /**
     * Selects both the advance rate and the sheet; values outside 0 to 5 neither animate nor draw.
     */
    private int state;
    public int frame = 0;
    private int tick = 0;

    public CharSprite(int atkCharSpriteImpl, int defCharSpriteImpl, int actCharSpriteImpl)
    {
        this.x = atkCharSpriteImpl;
        this.y = defCharSpriteImpl;
        this.state = actCharSpriteImpl;
    }

    public final void advance()
    {
        // tick is incremented before the parity test, so starting from tick 0 the first call
        // leaves frame unchanged and the second raises it by one, halving the rate.
        if (getState(this) == 1)
        {
            this.tick = (getTick(this) + 1);
            if (getTick(this) % 2 == 0)
            {
                this.frame = (GuardedAccessors.frameOf(this) + 1);
            }
        }
        else if (getState(this) == 0)
        {
            this.frame = (GuardedAccessors.frameOf(this) + 1);
        }
        else if (getState(this) == 2 || getState(this) == 3 || getState(this) == 4 || getState(this) == 5)
        {
            this.tick = (getTick(this) + 1);
            if (getTick(this) % 2 == 0)
            {
                this.frame = (GuardedAccessors.frameOf(this) + 1);
            }
        }

    }

    public final void draw(ScaledGraphics sg)
    {
        // Each frame sits directly below the previous one in its sheet, so source y is frame times
        // frame height; the shift by 3 in states 3 and 4 equals multiplying by 8.
        if (getState(this) == 0)
        {
            drawRegion(sg, GuardedAccessors.sheetA(), 0, GuardedAccessors.frameOf(this) * 3, 3, 3, 0, getX(this), getY(this), 0);
        }
        else if (getState(this) == 1)
        {
            drawRegion(sg, StaticAccessors.sheetB(), 0, GuardedAccessors.frameOf(this) * 20, 20, 20, 0, getX(this), getY(this), 33);
        }
        else if (getState(this) == 2)
        {
            // States 2 to 5 draw 20 pixels right of and 4 below the stored position; for example,
            // frame 2 here reads rows 30 to 44 of the sheet.
            drawRegion(sg, GuardedAccessors.sheetC(), 0, GuardedAccessors.frameOf(this) * 15, 14, 15, 0, getX(this) + 20, getY(this) + 4, 20);
        }
        else if (getState(this) == 3)
        {
            drawRegion(sg, StaticValues.sheetD(), 0, GuardedAccessors.frameOf(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        }
        else if (getState(this) == 4)
        {
            drawRegion(sg, StringConstants.sheetE(), 0, GuardedAccessors.frameOf(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        }
        else if (getState(this) == 5)
        {
            drawRegion(sg, ArrayUtil.sheetF(), 0, GuardedAccessors.frameOf(this) * 14, 14, 14, 0, getX(this) + 20, getY(this) + 4, 20);
        }
    }

    public static int getY(Object o) { if (StringConstants.guardValue() <= 0) return ((CharSprite) o).y; else return 0; }
    public static int getX(Object o) { if (StringDecoder.guardNeg() < 0) return ((CharSprite) o).x; else return 0; }
    public static int getTick(Object o) { if (StaticValues.guardCount() >= 0) return ((CharSprite) o).tick; else return 0; }
    public static int getState(Object o) { if (StringConstants.guardValue() <= 0) return ((CharSprite) o).state; else return 0; }
    public static void drawRegion(Object g, Object img, int srcX, int srcY, int width, int height, int transform, int fx, int fy, int fw) {
        if (StaticValues.guardCount() >= 0) {
            ((ScaledGraphics) g).drawRegion6((Image) img, srcX, srcY, width, height, transform, fx, fy, fw);
        }
    }

    public static void cinitclone()
    {
    }

    public static void clears() { }

	static {
		// Registers the class under id 142 before running the empty initializer.
		Static.regClass(142);
		cinitclone();
	}
}
