/*
 * Box with an integer position that tests whether its center lies inside a range window read from
 * Math2 and Constants. The window allows 30 extra units past the far Y edge.
 */
package game5;

import game.main4.Config;
import game.main4.Constants;
import game.main4.Math2;

public final class HitBox {

    public int left;

    public int top;

    public int count = 0;

    public byte flags = (byte) 0;

    public int index;

    /**
     * Static slot that clears() sets back to null.
     */
    public static Creature cache;

    static { Static.regClass(136); cinitclone(); }

    public static void cinitclone() {
    }

    public HitBox(int x, int y) {
        left = x;
        top = y;
    }

    /**
     * Returns false as soon as any bound fails. For example, with a range min of 100 and a span of
     * 200, a center x of 350 fails the second test. Even inside all bounds it returns false when
     * Math2's cache exists and has kind 8.
     */
    public final boolean isInRange() {
        boolean result = false;
        if (Constants.getCenterX(this) < Math2.getRangeMin()) {
            return result;
        }
        if (Constants.getCenterX(this) > Math2.getRangeMin() + Math2.getRangeSpan()) {
            return result;
        }
        if (Config.getCenterY(this) < Constants.getRangeMinY()) {
            return result;
        }
        if (Config.getCenterY(this) > 30 + (Constants.getRangeMinY() + Config.getRangeSpanY())) {
            return result;
        } else {
            if (Math2.getCache() != null && Constants.getKindOf(Math2.getCache()) == 8) {
                return result;
            } else {
                result = true;
            }
        }
        return result;
    }

    public static void clears() {
        cache = null;
    }
}
