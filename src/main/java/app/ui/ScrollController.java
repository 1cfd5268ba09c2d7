/*
 * Turns pointer samples into scroll state for a list or grid that scrolls along one axis, chosen
 * by isVertical. configure sets the item size and the upper scroll bound. step handles one pointer
 * sample per call: it tracks a drag, detects a tap or a long press, and starts a fling.
 * updateMomentum decays that fling and eases the shown offsets towards the target positions, after
 * which draw and drawInRect frame the view and translate the painter by those offsets. In vertical
 * mode the target is posX, the shown offset offsetX and the bound edgeY; horizontal mode uses
 * posY, offsetY and edgeX.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class ScrollController {

    public int viewLength;
    public int contentLength;
    public int itemSize;
    public int offsetY;
    public int offsetX;
    /**
     * paddingStart only lowers the bound in horizontal mode and paddingEnd only in vertical mode,
     * as configure shows.
     */
    public int paddingStart;
    public int paddingEnd;
    /**
     * Target scroll position along the horizontal axis in horizontal mode, kept within 0..edgeX;
     * posX plays the same role along the vertical axis in vertical mode.
     */
    private int posY;
    private int posX;
    /**
     * Four times the distance left to the target in the last easing step, so in sixteenths of a
     * quarter-step unit; set only by updateMomentum.
     */
    private int velocityY;
    private int velocityX;
    /**
     * Low four bits of the eased motion carried to the next step, so moves smaller than one pixel
     * per step still add up over time.
     */
    private int remainderY;
    private int remainderX;
    /**
     * Largest allowed target: edgeX bounds posY in horizontal mode and edgeY bounds posX in
     * vertical mode; configure never leaves either negative.
     */
    private int edgeX;
    private int edgeY;
    /**
     * Number of step calls since the current touch began tracking; more than 5 with no movement
     * makes it a long press.
     */
    private int holdCount;
    /**
     * Coordinate where the touch began, or -1000 once a tap or long press has chosen an item,
     * which makes the later 20-pixel tap test fail for any coordinate more than 20 away from
     * -1000.
     */
    private int flingTarget;
    /**
     * Last three pointer samples along the scroll axis, newest at index 0, used for drag deltas
     * and fling speed.
     */
    private int[] history = new int[3];
    /**
     * True while a touch that began inside the frame is being tracked; easing in updateMomentum is
     * paused meanwhile.
     */
    private boolean settled;
    /**
     * True when the touch began while a fling was still running, so that touch only stops the
     * fling and never selects an item.
     */
    private boolean reachedEdge;
    /**
     * Fling speed in hundredths of a pixel per updateMomentum call; its sign is opposite to the
     * finger's motion.
     */
    private int spring;
    /**
     * Index of the item chosen by a tap or long press, or -1 while none is chosen or after the
     * pointer moves.
     */
    private int anchor;
    private int flags; // columns count when >1
    private boolean isVertical = true;

    /**
     * Drops the shared instance; nothing in this class assigns it a value.
     */
    public static void clears() {
        instance = null;
    }

    public static ScrollController instance;

    /**
     * Sets the target so that the item at pos sits in the middle of the view, then clamps it to
     * 0..bound. Only the target changes; updateMomentum eases the shown offset there.
     */
    public final void centerOn(int pos) {
        if (isVerticalOf(this)) {
            // Example: pos 200, view length 100, item size 20 gives 200 - 40 = 160, then clamped
            // to edgeY.
            posX = pos - (StringPool.viewLength(this) - StringTable2.itemSize(this)) / 2;
            if (posXOf(this) < 0) {
                posX = 0;
            }
            if (posXOf(this) > edgeYOf(this)) {
                posX = edgeYOf(this);
            }
        } else {
            posY = pos - (Lookups.contentLength(this) - StringTable2.itemSize(this)) / 2;
            if (posYOf(this) < 0) {
                posY = 0;
            }
            if (posYOf(this) > edgeXOf(this)) {
                posY = edgeXOf(this);
            }
        }
    }

    /**
     * Clears positions, offsets, easing state, bounds and padding, but keeps spring, anchor,
     * history and the tracking flags, so a running fling keeps its spring.
     */
    public final void reset() {
        posY = 0;
        posX = 0;
        offsetY = 0;
        offsetX = 0;
        velocityY = 0;
        velocityX = 0;
        remainderY = 0;
        remainderX = 0;
        edgeX = 0;
        edgeY = 0;
        paddingStart = 0;
        paddingEnd = 0;
    }

    /**
     * Stores the layout and computes the scroll bound for the chosen axis from the total item
     * length minus padding. Only the bound for that axis is written, and both are then floored at
     * 0.
     */
    public final void configure(int itemCount, int itemH, int vl, int cl, int padS, int padE, boolean vertical, int cols) {
        viewLength = vl;
        contentLength = cl;
        itemSize = itemH;
        paddingStart = padS;
        paddingEnd = padE;
        isVertical = vertical;
        flags = cols;
        if (isVertical) {
            // Example: 10 items of 20 with padE 150 gives edgeY 50; with padE 250 it would be -50
            // and is reset to 0 below.
            edgeY = itemH * itemCount - padE;
        } else {
            edgeX = itemH * itemCount - padS;
        }
        if (edgeYOf(this) < 0) {
            edgeY = 0;
        }
        if (edgeXOf(this) < 0) {
            edgeX = 0;
        }
    }

    /**
     * Draws the frame at the origin with contentLength as width and viewLength - 1 as height, then
     * shifts the painter so content drawn after this call appears scrolled.
     */
    public final void draw(Painter g) {
        ConstantLookup.drawFrame(g, Drawing.originX(this), Drawing.originY(this), Lookups.contentLength(this), StringPool.viewLength(this) - 1);
        // Undoes the painter offsets reported by Lookups before applying the scroll offsets, so
        // the scroll shift is not added to an earlier translation.
        StringTable2.translate(g, -Lookups.painterOffsetX(g), -Lookups.painterOffsetY(g));
        // offsetY shifts horizontally and offsetX vertically, matching the axis each one tracks.
        StringTable2.translate(g, -ConstantLookup.offsetY(this), -Drawing.offsetX(this));
    }

    /**
     * Same as draw but with a frame given by the caller instead of the controller's origin and
     * size.
     */
    public final void drawInRect(Painter g, int x, int y, int w, int h) {
        ConstantLookup.drawFrame(g, x, y, w, h - 1);
        StringTable2.translate(g, -Lookups.painterOffsetX(g), -Lookups.painterOffsetY(g));
        StringTable2.translate(g, -ConstantLookup.offsetY(this), -Drawing.offsetX(this));
    }

    /**
     * Handles one pointer sample for the active axis and reports the chosen item, whether a
     * selection happened and whether tracking continues. During a drag the target is clamped, but
     * the shown offset moves freely so the view can overscroll. On release, a tap or long press
     * selects an item, and any other release either snaps back or starts a fling.
     */
    public final ScrollResult step() {
        ScrollResult sr;
        int i;
        int i2;
        boolean flag;
        boolean flag2 = false;
        if (isVerticalOf(this)) {
            int ox = Drawing.originX(this);
            int oy = Drawing.originY(this);
            int fw = Lookups.contentLength(this);
            int fh = StringPool.viewLength(this);
            if (ConstantLookup.isActive()) {
                if (!settledOf(this) && StringTable2.hitTest(ox, oy, fw, fh)) {
                    // touch started inside the frame: begin tracking
                    for (int k = 0; k < historyOf(this).length; k++) {
                        historyOf(this)[k] = Lookups.currentY();
                    }

                    flingTarget = Lookups.currentY();
                    settled = true;
                    anchor = -1;
                    // A nonzero spring here means the touch interrupted a fling, which must not
                    // count as a tap.
                    reachedEdge = springOf(this) != 0;
                    spring = 0;
                } else if (settledOf(this)) {
                    holdCount = holdCountOf(this) + 1;
                    // Held more than 5 calls without leaving the start coordinate: a long press,
                    // which picks the item under the pointer.
                    if (holdCountOf(this) > 5 && flingTargetOf(this) == Lookups.currentY() && !reachedEdgeOf(this)) {
                        flingTarget = -1000;
                        if (flagsOf(this) > 1) {
                            // Grid example: posX 40, pointer 50 below oy, item 20 gives row 4;
                            // posY 0 and pointer 30 right of ox gives column 1; with 3 columns the
                            // anchor is 4 * 3 + 1 = 13.
                            int lastRow = (posXOf(this) + Lookups.currentY() - oy) / StringTable2.itemSize(this);
                            int lastCol = (posYOf(this) + StringTable.currentX() - ox) / StringTable2.itemSize(this);
                            anchor = lastRow * flagsOf(this) + lastCol;
                        } else {
                            anchor = (posXOf(this) + Lookups.currentY() - oy) / StringTable2.itemSize(this);
                        }
                    }
                    // Any movement since the last sample cancels a long-press choice.
                    int dy = Lookups.currentY() - historyOf(this)[0];
                    if (dy != 0 && anchorOf(this) != -1) {
                        anchor = -1;
                    }
                    // Shifts the samples one place older, dropping the oldest, before storing the
                    // new one.
                    for (i2 = historyOf(this).length - 1; i2 > 0; i2--) {
                        historyOf(this)[i2] = historyOf(this)[i2 - 1];
                    }

                    historyOf(this)[0] = Lookups.currentY();
                    // Finger moving down (dy positive) lowers the target, so content follows the
                    // finger.
                    posX = posXOf(this) - dy;
                    if (posXOf(this) < 0) {
                        posX = 0;
                    }
                    if (posXOf(this) > edgeYOf(this)) {
                        posX = edgeYOf(this);
                    }
                    // dragging past an edge moves at half speed
                    if (Drawing.offsetX(this) < 0 || Drawing.offsetX(this) > edgeYOf(this)) {
                        // Integer division truncates towards zero: 3 becomes 1 and -3 becomes -1.
                        dy /= 2;
                    }
                    offsetX = Drawing.offsetX(this) - dy;
                }
            }
            flag = flag2;
            // When Drawing.isPressed() reports true during tracking, the gesture ends here and
            // tracking is cleared below.
            if (Drawing.isPressed()) {
                flag = flag2;
                if (settledOf(this)) {
                    i2 = Lookups.currentY();
                    i = historyOf(this)[0];
                    GameCanvas.dragging = false;
                    // A release within 20 pixels of both the last sample and the start counts as a
                    // tap. The target snaps to the shown offset and the tapped item is chosen; the
                    // target is then clamped to the range, so an overscrolled view springs back.
                    if (StringPool.abs(i2 - i) < 20 && StringPool.abs(Lookups.currentY() - flingTargetOf(this)) < 20 && !reachedEdgeOf(this)) {
                        spring = 0;
                        posX = Drawing.offsetX(this);
                        flingTarget = -1000;
                        if (flagsOf(this) > 1) {
                            int lastRow = (posXOf(this) + Lookups.currentY() - oy) / StringTable2.itemSize(this);
                            int lastCol = (posYOf(this) + StringTable.currentX() - ox) / StringTable2.itemSize(this);
                            anchor = lastRow * flagsOf(this) + lastCol;
                        } else {
                            anchor = (posXOf(this) + Lookups.currentY() - oy) / StringTable2.itemSize(this);
                        }
                        if (posXOf(this) < 0) {
                            posX = 0;
                        } else if (posXOf(this) > edgeYOf(this)) {
                            posX = edgeYOf(this);
                        }
                        holdCount = 0;
                        flag = true;
                    } else if (anchorOf(this) != -1 && holdCountOf(this) > 5) {
                        holdCount = 0;
                        flag = true;
                    } else if (anchorOf(this) == -1 && !reachedEdgeOf(this)) {
                        // Overscrolled: the target goes to the nearest bound and easing in
                        // updateMomentum pulls the offset back.
                        if (Drawing.offsetX(this) < 0) {
                            posX = 0;
                        } else if (Drawing.offsetX(this) > edgeYOf(this)) {
                            posX = edgeYOf(this);
                        } else {
                            // The three differences telescope to currentY - history[2], the travel
                            // over the last three samples. Anything within ±10 gives no fling, and
                            // anything beyond is capped at ±10.
                            i = Lookups.currentY() - historyOf(this)[0] + (historyOf(this)[0] - historyOf(this)[1]) + (historyOf(this)[1] - historyOf(this)[2]);
                            if (i > 10) {
                                i = 10;
                            } else if (i < -10) {
                                i = -10;
                            } else {
                                i = 0;
                            }
                            // Example: the finger moves from 300 to 270, so i becomes -10 and
                            // spring becomes 1000, which raises posX by 10 in the next update.
                            spring = -i * 100;
                        }
                        flag = false;
                    } else {
                        flag = false;
                    }
                    settled = false;
                    holdCount = 0;
                    GameCanvas.dragging = false;
                }
            }
            // moved is true only when an item was selected on this release; settled tells the
            // caller whether the touch is still being tracked.
            sr = new ScrollResult();
            sr.anchor = anchorOf(this);
            sr.moved = flag;
            sr.settled = settledOf(this);
        } else {
            int ox = Drawing.originX(this);
            int oy = Drawing.originY(this);
            int fw = Lookups.contentLength(this);
            int fh = StringPool.viewLength(this);
            if (ConstantLookup.isActive()) {
                if (!settledOf(this) && StringTable2.hitTest(ox, oy, fw, fh)) {
                    // touch started inside the frame: begin tracking
                    for (int k = 0; k < historyOf(this).length; k++) {
                        historyOf(this)[k] = StringTable.currentX();
                    }

                    flingTarget = StringTable.currentX();
                    settled = true;
                    anchor = -1;
                    reachedEdge = springOf(this) != 0;
                    spring = 0;
                } else if (settledOf(this)) {
                    holdCount = holdCountOf(this) + 1;
                    if (holdCountOf(this) > 5 && flingTargetOf(this) == StringTable.currentX() && !reachedEdgeOf(this)) {
                        flingTarget = -1000;
                        // Horizontal mode always computes a single index, without the row and
                        // column split used in vertical grids.
                        anchor = (posYOf(this) + StringTable.currentX() - ox) / StringTable2.itemSize(this);
                    }
                    int dx = StringTable.currentX() - historyOf(this)[0];
                    if (dx != 0 && anchorOf(this) != -1) {
                        anchor = -1;
                    }
                    for (i2 = historyOf(this).length - 1; i2 > 0; i2--) {
                        historyOf(this)[i2] = historyOf(this)[i2 - 1];
                    }

                    historyOf(this)[0] = StringTable.currentX();
                    posY = posYOf(this) - dx;
                    if (posYOf(this) < 0) {
                        posY = 0;
                    }
                    if (posYOf(this) > edgeXOf(this)) {
                        posY = edgeXOf(this);
                    }
                    // dragging past an edge moves at half speed
                    if (ConstantLookup.offsetY(this) < 0 || ConstantLookup.offsetY(this) > edgeXOf(this)) {
                        dx /= 2;
                    }
                    offsetY = ConstantLookup.offsetY(this) - dx;
                }
            }
            flag = flag2;
            if (Drawing.isPressed()) {
                flag = flag2;
                if (settledOf(this)) {
                    i2 = StringTable.currentX();
                    i = historyOf(this)[0];
                    GameCanvas.dragging = false;
                    if (StringPool.abs(i2 - i) < 20 && StringPool.abs(StringTable.currentX() - flingTargetOf(this)) < 20 && !reachedEdgeOf(this)) {
                        spring = 0;
                        posY = ConstantLookup.offsetY(this);
                        flingTarget = -1000;
                        anchor = (posYOf(this) + StringTable.currentX() - ox) / StringTable2.itemSize(this);
                        if (posYOf(this) < 0) {
                            posY = 0;
                        } else if (posYOf(this) > edgeXOf(this)) {
                            posY = edgeXOf(this);
                        }
                        holdCount = 0;
                        flag = true;
                    } else if (anchorOf(this) != -1 && holdCountOf(this) > 5) {
                        holdCount = 0;
                        flag = true;
                    } else if (anchorOf(this) == -1 && !reachedEdgeOf(this)) {
                        if (ConstantLookup.offsetY(this) < 0) {
                            posY = 0;
                        } else if (ConstantLookup.offsetY(this) > edgeXOf(this)) {
                            posY = edgeXOf(this);
                        } else {
                            i = StringTable.currentX() - historyOf(this)[0] + (historyOf(this)[0] - historyOf(this)[1]) + (historyOf(this)[1] - historyOf(this)[2]);
                            if (i > 10) {
                                i = 10;
                            } else if (i < -10) {
                                i = -10;
                            } else {
                                i = 0;
                            }
                            spring = -i * 100;
                        }
                        flag = false;
                    } else {
                        flag = false;
                    }
                    settled = false;
                    holdCount = 0;
                    GameCanvas.dragging = false;
                }
            }
            sr = new ScrollResult();
            sr.anchor = anchorOf(this);
            sr.moved = flag;
            sr.settled = settledOf(this);
        }
        return sr;
    }

    /**
     * Applies and decays the fling while no touch is tracked, then eases each shown offset a
     * quarter of the way towards its target.
     */
    public final void updateMomentum() {
        if (springOf(this) != 0 && !settledOf(this)) {
            if (isVerticalOf(this)) {
                // While the fling stays inside the range the offset jumps with the target; once
                // the target clamps at a bound, easing below takes over.
                posX = posXOf(this) + springOf(this) / 100;
                if (posXOf(this) < 0) {
                    posX = 0;
                } else if (posXOf(this) > edgeYOf(this)) {
                    posX = edgeYOf(this);
                } else {
                    offsetX = posXOf(this);
                }
            } else {
                posY = posYOf(this) + springOf(this) / 100;
                if (posYOf(this) < 0) {
                    posY = 0;
                } else if (posYOf(this) > edgeXOf(this)) {
                    posY = edgeXOf(this);
                } else {
                    offsetY = posYOf(this);
                }
            }
            // Decay example: 1000 moves 10, then 900 moves 9, then 810 moves 8, and so on until
            // the spring drops below 100 and is zeroed.
            spring = springOf(this) * 9 / 10;
            if (springOf(this) < 100 && springOf(this) > -100) {
                spring = 0;
            }
        }
        // ease the offsets towards the positions in 1/16 steps
        if (ConstantLookup.offsetY(this) != posYOf(this) && !settledOf(this)) {
            // Shift binds looser than minus, so this is 4 × gap. Example: target 100, offset 0,
            // remainder 0 gives 400; the offset advances 25 and the remainder is 0. A gap of -10
            // gives -40 >> 4 = -3 with remainder 8.
            velocityY = posYOf(this) - ConstantLookup.offsetY(this) << 2;
            remainderY = remainderYOf(this) + velocityYOf(this);
            offsetY = ConstantLookup.offsetY(this) + (remainderYOf(this) >> 4);
            remainderY = remainderYOf(this) & 0xf;
        }
        if (Drawing.offsetX(this) != posXOf(this) && !settledOf(this)) {
            velocityX = posXOf(this) - Drawing.offsetX(this) << 2;
            remainderX = remainderXOf(this) + velocityXOf(this);
            offsetX = Drawing.offsetX(this) + (remainderXOf(this) >> 4);
            remainderX = remainderXOf(this) & 0xf;
        }
    }

    static {
        // Registers the class with Static and then runs cinitclone, which is empty.
        Static.regClass(61);
        cinitclone();
    }

    /**
     * Each accessor below returns the field only when its level check passes, and otherwise
     * returns 0, false or null. step and updateMomentum read most state through them.
     */
    public static int anchorOf(Object obj) {
        return StringTable2.level() > 0 ? 0 : ((ScrollController) obj).anchor;
    }

    public static int velocityXOf(Object obj) {
        return Lookups.level2() < 0 ? ((ScrollController) obj).velocityX : 0;
    }

    public static int flagsOf(Object obj) {
        return Lookups.level2() > 0 ? 0 : ((ScrollController) obj).flags;
    }

    public static int edgeXOf(Object obj) {
        return StringTable2.level() > 0 ? 0 : ((ScrollController) obj).edgeX;
    }

    public static boolean settledOf(Object obj) {
        return Lookups.level2() < 0 ? ((ScrollController) obj).settled : false;
    }

    public static boolean reachedEdgeOf(Object obj) {
        return Flags.level6() > 0 ? ((ScrollController) obj).reachedEdge : false;
    }

    public static int velocityYOf(Object obj) {
        return StringPool.level3() > 0 ? ((ScrollController) obj).velocityY : 0;
    }

    public static int edgeYOf(Object obj) {
        return ConstantLookup.level4() > 0 ? ((ScrollController) obj).edgeY : 0;
    }

    public static int posYOf(Object obj) {
        return StringDecoder.level5() < 0 ? ((ScrollController) obj).posY : 0;
    }

    public static int holdCountOf(Object obj) {
        return StringTable2.level() < 0 ? ((ScrollController) obj).holdCount : 0;
    }

    public static boolean isVerticalOf(Object obj) {
        return Lookups.level2() < 0 ? ((ScrollController) obj).isVertical : false;
    }

    public static int[] historyOf(Object obj) {
        // Returns null instead of the array when Lookups.level2() is positive.
        return Lookups.level2() > 0 ? null : ((ScrollController) obj).history;
    }

    public static int flingTargetOf(Object obj) {
        return StringDecoder.level5() < 0 ? ((ScrollController) obj).flingTarget : 0;
    }

    public static int posXOf(Object obj) {
        return Flags.level6() < 0 ? 0 : ((ScrollController) obj).posX;
    }

    public static int remainderYOf(Object obj) {
        return StringTable2.level() < 0 ? ((ScrollController) obj).remainderY : 0;
    }

    public static int remainderXOf(Object obj) {
        return Flags.level6() < 0 ? 0 : ((ScrollController) obj).remainderX;
    }

    public static int springOf(Object obj) {
        return Flags.level6() > 0 ? ((ScrollController) obj).spring : 0;
    }

    /**
     * Has no body; the static initializer still calls it.
     */
    public static void cinitclone() {
    }
}
