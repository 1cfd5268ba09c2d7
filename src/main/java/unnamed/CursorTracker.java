/*
 * Moves an on-screen cursor toward a point on a board and draws it with a sprite picked by
 * direction. Each reposition call reads the board's anchor, falling back to its alternate anchor,
 * and sets the target point. It then eases offsetX/offsetY toward that target, carrying
 * fixed-point remainders in bitX/bitY between calls. Tracking stops, and the board is detached and
 * reset, when no anchor exists, when pending reaches zero, or when the cursor lies inside a box
 * around the target. render measures the angle from cursor to target and maps its sector through
 * three static tables, which cinitclone fills and clears releases.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

/**
 * Animated cursor that smoothly moves toward the anchor of its source.
 */
public final class CursorTracker {

    /**
     * Board whose anchor is followed; reposition clears its dataCB and resets it once tracking
     * ends.
     */
    private Board source;
    private TileSource owner = null; // provides the cursor images

    /**
     * Current cursor position.
     */
    public int offsetX, offsetY;
    /**
     * Position where the cursor will end up.
     */
    private int baseX, baseY;
    /**
     * shiftX/shiftY hold the latest gap scaled by 4; bitX/bitY hold the part of the step that the
     * speed shift has not yet applied.
     */
    private int shiftX, shiftY, bitX, bitY;

    /**
     * Frame countdown, reduced by one on each reposition while positive; once it is zero the next
     * reposition detaches whatever the cursor position.
     */
    public int pending = 0;

    static {
        // cinitclone runs here so the tables exist before any instance can render.
        Static.regClass(21);
        cinitclone();
    }

    /**
     * Thresholds bound 17 sectors and pattern maps a sector to an image index; lengths has only 16
     * entries, so render folds sector 16 back to 0.
     */
    public static void cinitclone() {
        // sprite indexes
        pattern = new byte[]{
            0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0
        };

        // angle thresholds
        thresholds = new int[]{
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322,
            345, 370
        };

        // sprite lengths
        lengths = new int[]{
            0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1
        };
    }

    /**
     * Positions and remainders start at 0, so the first reposition eases the cursor in from (0,
     * 0).
     */
    public CursorTracker(Board board, TileSource owner) {
        source = board;
        this.owner = owner;
    }

    /**
     * The static accessors below return the field or table only when their guard test passes;
     * otherwise they return 0 or null.
     */
    public static int bitXOf(Object o) {
        if (GameData.levelGuard() < 0) {
            return ((CursorTracker) o).bitX;
        }
        return 0;
    }

    public static int bitYOf(Object o) {
        if (MathUtil.mathGuard() >= 0) {
            return ((CursorTracker) o).bitY;
        }
        return 0;
    }

    public static byte[] patterns() {
        if (GameData.levelGuard() <= 0) {
            return pattern;
        }
        return null;
    }

    public static int shiftYOf(Object o) {
        if (MathUtil.mathGuard() >= 0) {
            return ((CursorTracker) o).shiftY;
        }
        return 0;
    }

    public static Board sourceOf(Object o) {
        if (GameUtil.utilGuard() >= 0) {
            return ((CursorTracker) o).source;
        }
        return null;
    }

    public static int shiftXOf(Object o) {
        if (Crypto.cryptoGuard() < 0) {
            return ((CursorTracker) o).shiftX;
        }
        return 0;
    }

    public static int baseXOf(Object o) {
        if (ObfuscatedHelpers.helperGuard() < 0) {
            return ((CursorTracker) o).baseX;
        }
        return 0;
    }

    public static TileSource ownerOf(Object o) {
        if (ObfuscatedHelpers.helperGuard() <= 0) {
            return ((CursorTracker) o).owner;
        }
        return null;
    }

    public static int baseYOf(Object o) {
        if (Lists.listsGuard() > 0) {
            return ((CursorTracker) o).baseY;
        }
        return 0;
    }

    public static int[] lengths() {
        if (MathUtil.mathGuard() >= 0) {
            return lengths;
        }
        return null;
    }

    public static int[] thresholds() {
        if (MathUtil.mathGuard() > 0) {
            return thresholds;
        }
        return null;
    }

    /**
     * Refresh destination coordinates and move the cursor toward them.
     */
    public final void reposition() {
        // Tracking continues only while the board has at least one anchor; otherwise the code goes
        // straight to the detach steps.
        if (StringDecoder.anchorOf(sourceOf(this)) != null
            || ObfuscatedHelpers.altAnchorOf(sourceOf(this)) != null) {

            // The main anchor wins when both exist; the target sits a quarter of the anchor height
            // above its centre, e.g. centre 100 and height 40 give baseY 90.
            if (StringDecoder.anchorOf(sourceOf(this)) != null) {
                baseX = MathUtil.centerXOf(StringDecoder.anchorOf(sourceOf(this)));
                baseY = MathUtil.centerYOf(StringDecoder.anchorOf(sourceOf(this))) - ObfuscatedHelpers.heightOf(StringDecoder.anchorOf(sourceOf(this))) / 4;
            } else if (ObfuscatedHelpers.altAnchorOf(sourceOf(this)) != null) {
                baseX = StringDecoder.centerXAlt(ObfuscatedHelpers.altAnchorOf(sourceOf(this)));
                baseY = GameData.centerYAlt(ObfuscatedHelpers.altAnchorOf(sourceOf(this)))
                    - GameData.heightAlt(ObfuscatedHelpers.altAnchorOf(sourceOf(this))) / 4;
            }

            // dx and dy are signed; the speed choice below uses the sum of their absolute values.
            int dx = baseXOf(this) - GuardedAccessors.offsetXOf(this);
            int dy = baseYOf(this) - ObfuscatedHelpers.offsetYOf(this);

            // speed is a right shift applied to four times the gap, so 4 moves a quarter of it, 3
            // half and 2 the whole gap, plus any carried remainder.
            int speed = 4;
            // Sums under 30 use speed 2 and sums under 60 use speed 3.
            if (Math.abs(dx) + Math.abs(dy) < 30) {
                speed = 2;
            } else if (Math.abs(dx) + Math.abs(dy) < 60) {
                speed = 3;
            }

            if (GuardedAccessors.offsetXOf(this) != baseXOf(this)) {
                // Gaps of 1 to 4 pixels snap straight to the target instead of easing.
                if (dx > 0 && dx < 5) {
                    offsetX = baseXOf(this);
                } else if (dx < 0 && dx > -5) {
                    offsetX = baseXOf(this);
                } else {
                    // The gap is scaled by 4 and added to the remainder in bitX; with speed
                    // 4, a gap of 40 gives 160 >> 4 = 10 pixels this frame.
                    shiftX = baseXOf(this) - GuardedAccessors.offsetXOf(this) << 2;
                    bitX = bitXOf(this) + shiftXOf(this);
                    offsetX = GuardedAccessors.offsetXOf(this) + (bitXOf(this) >> speed);
                    // Only the low speed bits carry over to the next frame, the fraction the shift
                    // dropped; with a negative gap this mask still leaves a non-negative value.
                    bitX = bitXOf(this) & ((1 << speed) - 1);
                }
            }
            if (ObfuscatedHelpers.offsetYOf(this) != baseYOf(this)) {
                if (dy > 0 && dy < 5) {
                    offsetY = baseYOf(this);
                } else if (dy < 0 && dy > -5) {
                    offsetY = baseYOf(this);
                } else {
                    // Same fixed-point easing as the X axis, using shiftY and bitY.
                    shiftY = baseYOf(this) - ObfuscatedHelpers.offsetYOf(this) << 2;
                    bitY = bitYOf(this) + shiftYOf(this);
                    offsetY = ObfuscatedHelpers.offsetYOf(this) + (bitYOf(this) >> speed);
                    bitY = bitYOf(this) & ((1 << speed) - 1);
                }
            }

            // check if destination reached

            int xmin;
            int xmax;
            int ymin;
            int ymax;

            // The arrival box reaches a quarter of the anchor width and height on each side of the
            // target, e.g. width 80 gives xmin = baseX - 20.
            if (StringDecoder.anchorOf(sourceOf(this)) != null) {
                xmin = baseXOf(this) - StringDecoder.widthOf(StringDecoder.anchorOf(sourceOf(this))) / 4;
                xmax = baseXOf(this) + StringDecoder.widthOf(StringDecoder.anchorOf(sourceOf(this))) / 4;
                ymin = baseYOf(this) - ObfuscatedHelpers.heightOf(StringDecoder.anchorOf(sourceOf(this))) / 4;
                ymax = baseYOf(this) + ObfuscatedHelpers.heightOf(StringDecoder.anchorOf(sourceOf(this))) / 4;
            } else if (ObfuscatedHelpers.altAnchorOf(sourceOf(this)) != null) {
                xmin = baseXOf(this) - ObfuscatedHelpers.altWidthOf(ObfuscatedHelpers.altAnchorOf(sourceOf(this))) / 4;
                xmax = baseXOf(this) + ObfuscatedHelpers.altWidthOf(ObfuscatedHelpers.altAnchorOf(sourceOf(this))) / 4;
                ymin = baseYOf(this) - GameData.heightAlt(ObfuscatedHelpers.altAnchorOf(sourceOf(this))) / 4;
                ymax = baseYOf(this) + GameData.heightAlt(ObfuscatedHelpers.altAnchorOf(sourceOf(this))) / 4;
            } else {
                xmin = 0;
                xmax = 0;
                ymin = 0;
                ymax = 0;
            }

            // count down pending frames

            if (Lists.pendingOf(this) > 0) {
                // The decrement happens before the test below, so pending 1 becomes 0 and the same
                // call detaches.
                pending = Lists.pendingOf(this) - 1;
            }

            // An early return keeps tracking only while frames remain and the cursor is still
            // outside the box.
            if (Lists.pendingOf(this) != 0
                && (GuardedAccessors.offsetXOf(this) < xmin || GuardedAccessors.offsetXOf(this) > xmax
                || ObfuscatedHelpers.offsetYOf(this) < ymin || ObfuscatedHelpers.offsetYOf(this) > ymax)) {
                return;
            }
        }

        // detach from source

        sourceOf(this).dataCB = null;

        // reset stuff

        bitY = bitX = shiftX = shiftY = baseX = baseY = offsetX = offsetY = 0;
        // Fields are zeroed first so the next tracking starts from the origin; the board is then
        // reset, and refreshed only if it reports needing it.
        GameData.resetState(sourceOf(this));
        if (GuardedAccessors.needsRefresh(sourceOf(this))) {
            GuardedAccessors.refresh(sourceOf(this));
        }
    }

    /**
     * Draw cursor at the correct position.
     * @param s an initialized graphics object
     */
    public final void render(ScaledGraphics s) {
        int dx = baseXOf(this) - GuardedAccessors.offsetXOf(this);
        int dy = baseYOf(this) - ObfuscatedHelpers.offsetYOf(this);

        // dy is negated before the angle lookup.
        int angle = StringDecoder.angleOf(dx, -dy);
        int anim = 0;

        // get the direction sector containing the angle
        for (int i = 0; i < thresholds().length - 1; i++) {
            // Both bounds are inclusive and the first match wins, so an angle equal to a threshold
            // joins the lower sector, e.g. 15 gives sector 0. An angle matching no sector keeps
            // anim 0.
            if (angle >= thresholds()[i] && angle <= thresholds()[i + 1]) {
                anim = i;

                // wrap around
                if (anim >= 16) {
                    anim = 0;
                }

                break;
            }
        }

        try {
            // Any exception from the image lookup or draw is dropped, so the cursor is just not
            // drawn that frame.
            GameUtil.drawCursorPart(s, StringDecoder.imagesOf(ownerOf(this))[patterns()[anim]], GuardedAccessors.offsetXOf(this),
                ObfuscatedHelpers.offsetYOf(this), lengths()[anim], 3);
        } catch (Exception e) {
        }
    }

    // angle thresholds
    private static int[] thresholds;

    // sprite indexes
    private static byte pattern[];

    // sprite lengths
    private static int[] lengths;

    /**
     * Release cached animation data
     */
    public static void clears() {
        // After this the accessors return null, so cinitclone must run again before render is
        // used.
        pattern = null;
        thresholds = null;
        lengths = null;
    }
}
