package game;

import app.main.ConstantAccessors;
import game.main.MathUtil2;
import app.main.StringConstants;

/**
 * A point that is checked against the current visible bounds.
 */
public final class Region2
{
    /** Horizontal position. */
    public int x;


    public int processed;

    /** Vertical position. */
    public int y;

    public int flags;

    public byte mode;

    public static AnimatedSprite2 sharedBuffer;

    static
    {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    /**
     * Creates a point.
     * @param regionWidth   the horizontal position
     * @param regionHeight  the vertical position
     */
    public Region2(int regionWidth, int regionHeight)
    {
        this.flags = 0;
        this.mode = 0;


        this.x = regionWidth;
        this.y = regionHeight;

    }

    /**
     * Checks whether this point lies within the current bounds.
     * @return true if the point is inside, unless the current target has kind 8
     */
    public final boolean isInBounds()
    {
        // True only when every check below passes; any failing bound leaves it false.
        boolean inStatic = false;

        // X must lie in [minX, minX + range], both ends included.
        if (ConstantAccessors.getX(this) >= MathUtil2.getMinX())
        {
            if (ConstantAccessors.getX(this) <= MathUtil2.getMinX() + MathUtil2.getRange())
            {
                if (StringConstants.getY(this) >= ConstantAccessors.getBaseY())
                {
                    // The lower Y bound is 30 past baseY + height; with baseY 0 and height 100, y
                    // may run up to 130.
                    if (StringConstants.getY(this) <= ConstantAccessors.getBaseY() +
                            StringConstants.getHeight() + 30)
                    {
                        // A target of kind 8 counts as out of bounds even when the point is
                        // inside.
                        if (MathUtil2.getTarget() == null ||
                                ConstantAccessors.getKind(MathUtil2.getTarget()) != 8)
                        {
                            inStatic = true;
                        }
                    }
                }
            }
        }

        return inStatic;
    }

    public static void clears()
    {
        sharedBuffer = null;
    }
}
