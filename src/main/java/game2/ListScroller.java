/*
 * Tracks touch scrolling for a list or grid along one axis: vertical when clipped is true,
 * horizontal otherwise. setup() fixes the sizes and the maximum scroll position. update() runs
 * each frame and turns presses, drags and releases into a scroll position and a selected index,
 * and tick() then moves the displayed offset toward that position and applies fling momentum.
 * draw() or drawAt() clips and translates a ScaledPainter so that content drawn in list
 * coordinates appears scrolled. Most private fields are read back through static accessors that
 * return the field only while a global state check passes, and 0, false or null otherwise.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class ListScroller {

    /**
     * Last three pointer coordinates on the scroll axis, newest in slot 0; update() shifts them on
     * each held frame and uses their differences on release to measure the swipe.
     */
    private int[] samples = new int[3];

    /**
     * Scroll positions the list is heading for, clamped to the range 0 to maxOffsetX or maxOffsetY
     * wherever they are assigned.
     */
    private int posX;
    private int posY;
    /**
     * Easing step for the current tick: the gap between the scroll position and the displayed
     * offset times 4, counted in sixteenths.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Sixteenths left over from the last easing step, 0 to 15 after each tick, carried into the
     * next tick so that small gaps still close.
     */
    private int dragX;
    private int dragY;
    /**
     * Largest scroll positions, set by setup() and never below zero.
     */
    private int maxOffsetX;
    private int maxOffsetY;
    /**
     * Displayed vertical offset; unlike posY it may leave the range while dragging, which is what
     * allows the half-speed overshoot.
     */
    public int targetOffset;
    /**
     * Displayed horizontal offset, the counterpart of targetOffset.
     */
    public int offset;
    public int padding;
    public int extent;
    public int itemCount;
    public int itemSize;
    public int viewSize;

    public static ListScroller instance;

    /**
     * Pointer coordinate at press time; it is set to -1000 after an item is picked, so no later
     * coordinate matches it and the hold selection cannot fire twice in one gesture.
     */
    private int lastIndex;
    /**
     * Frames the pointer has been held; a hold selection needs more than 5.
     */
    private int frames;
    /**
     * Set when a press arrives while fling momentum is still running; such a press only stops the
     * fling and never selects an item or starts a new fling.
     */
    private boolean wrapped;
    /**
     * True from a press inside the view until release; while it is set, tick() neither applies
     * momentum nor eases the display.
     */
    private boolean flinging;
    /**
     * Fling momentum in hundredths per tick; its sign is opposite to the swipe direction because
     * dragging subtracts the pointer movement.
     */
    private int spring;
    /**
     * Selected index, or -1 while nothing is selected.
     */
    private int pageIndex;
    /**
     * Items per row when greater than 1; the index is then row * gap + column.
     */
    private int gap;
    /**
     * True for a vertical list; false scrolls along X.
     */
    private boolean clipped = true;

    static {
        Static.regClass(61);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Each accessor returns its field only while its global check passes and a zero value
     * otherwise; update() and tick() read state through them, so those checks decide what the
     * scroller sees.
     */
    public static int pageIndexOf(Object obj) {
        int r;
        if (StringHelper.mode() <= 0) {
            r = ((ListScroller) obj).pageIndex;
        } else {
            r = 0;
        }
        return r;
    }

    public static int velocityYOf(Object obj) {
        int r;
        if (ErrorHandler.state() < 0) {
            r = ((ListScroller) obj).velocityY;
        } else {
            r = 0;
        }
        return r;
    }

    public static int gapOf(Object obj) {
        int r;
        if (ErrorHandler.state() <= 0) {
            r = ((ListScroller) obj).gap;
        } else {
            r = 0;
        }
        return r;
    }

    public static int maxOffsetXOf(Object obj) {
        int r;
        if (StringHelper.mode() <= 0) {
            r = ((ListScroller) obj).maxOffsetX;
        } else {
            r = 0;
        }
        return r;
    }

    public static boolean flingingOf(Object obj) {
        boolean r;
        if (ErrorHandler.state() < 0) {
            r = ((ListScroller) obj).flinging;
        } else {
            r = false;
        }
        return r;
    }

    public static boolean wrappedOf(Object obj) {
        boolean r;
        if (Platform.platformState() > 0) {
            r = ((ListScroller) obj).wrapped;
        } else {
            r = false;
        }
        return r;
    }

    public static int velocityXOf(Object obj) {
        int r;
        if (ConstantAccessor.level() > 0) {
            r = ((ListScroller) obj).velocityX;
        } else {
            r = 0;
        }
        return r;
    }

    public static int maxOffsetYOf(Object obj) {
        int r;
        if (ConstantAccessors.level2() > 0) {
            r = ((ListScroller) obj).maxOffsetY;
        } else {
            r = 0;
        }
        return r;
    }

    public static int posXOf(Object obj) {
        int r;
        if (StringDecoder.decoderState() < 0) {
            r = ((ListScroller) obj).posX;
        } else {
            r = 0;
        }
        return r;
    }

    public static int framesOf(Object obj) {
        int r;
        if (StringHelper.mode() < 0) {
            r = ((ListScroller) obj).frames;
        } else {
            r = 0;
        }
        return r;
    }

    public static boolean clippedOf(Object obj) {
        boolean r;
        if (ErrorHandler.state() < 0) {
            r = ((ListScroller) obj).clipped;
        } else {
            r = false;
        }
        return r;
    }

    /**
     * Returns null instead of the array when ErrorHandler.state() is positive.
     */
    public static int[] samplesOf(Object obj) {
        int[] r;
        if (ErrorHandler.state() <= 0) {
            r = ((ListScroller) obj).samples;
        } else {
            r = null;
        }
        return r;
    }

    public static int lastIndexOf(Object obj) {
        int r;
        if (StringDecoder.decoderState() < 0) {
            r = ((ListScroller) obj).lastIndex;
        } else {
            r = 0;
        }
        return r;
    }

    public static int posYOf(Object obj) {
        int r;
        if (Platform.platformState() >= 0) {
            r = ((ListScroller) obj).posY;
        } else {
            r = 0;
        }
        return r;
    }

    public static int dragXOf(Object obj) {
        int r;
        if (StringHelper.mode() < 0) {
            r = ((ListScroller) obj).dragX;
        } else {
            r = 0;
        }
        return r;
    }

    public static int dragYOf(Object obj) {
        int r;
        if (Platform.platformState() >= 0) {
            r = ((ListScroller) obj).dragY;
        } else {
            r = 0;
        }
        return r;
    }

    public static int springOf(Object obj) {
        int r;
        if (Platform.platformState() > 0) {
            r = ((ListScroller) obj).spring;
        } else {
            r = 0;
        }
        return r;
    }

    /**
     * Zeroes positions, offsets, velocities, carries, maxima, extent, padding, momentum and the
     * gesture flags; itemCount, itemSize, viewSize, gap, clipped, samples, lastIndex and pageIndex
     * keep their values.
     */
    public final void reset() {
        this.posX = 0;
        this.posY = 0;
        this.offset = 0;
        this.targetOffset = 0;
        this.velocityX = 0;
        this.velocityY = 0;
        this.dragX = 0;
        this.dragY = 0;
        this.maxOffsetX = 0;
        this.maxOffsetY = 0;
        this.extent = 0;
        this.padding = 0;
        this.spring = 0;
        this.flinging = false;
        this.wrapped = false;
        this.frames = 0;
    }

    /**
     * Scrolls so the item starting at position sits in the middle of the view, clamped to the
     * range. Example: position 200, view height 100 and item size 20 give posY = 200 - 40 = 160.
     * Only the scroll position changes; tick() then eases the display toward it.
     */
    public final void centerAt(int position) {
        if (clippedOf(this)) {
            this.posY = position - (ConstantAccessor.viewHeightOf(this) - StringHelper.itemSizeOf(this)) / 2;
            if (posYOf(this) < 0) {
                this.posY = 0;
            }
            if (posYOf(this) > maxOffsetYOf(this)) {
                this.posY = maxOffsetYOf(this);
                return;
            }
            return;
        }
        this.posX = position - (ErrorHandler.viewWidthOf(this) - StringHelper.itemSizeOf(this)) / 2;
        if (posXOf(this) < 0) {
            this.posX = 0;
        }
        if (posXOf(this) > maxOffsetXOf(this)) {
            this.posX = maxOffsetXOf(this);
        }
    }

    /**
     * Stores the sizes and computes the maximum scroll position for the active axis as viewSize *
     * rows minus padding (vertical) or minus extent (horizontal). Example: 10 rows of 20 with
     * padding 120 give maxOffsetY 80, while content shorter than the view gives a negative value
     * that is raised to 0. The other axis's maximum is not recomputed, only clamped to zero.
     */
    public final void setup(int rows, int viewSize, int itemCount, int itemSize, int extent, int padding, boolean clipped, int gap) {
        this.itemCount = itemCount;
        this.itemSize = itemSize;
        this.viewSize = viewSize;
        this.extent = extent;
        this.padding = padding;
        this.clipped = clipped;
        this.gap = gap;
        if (clipped) {
            this.maxOffsetY = (viewSize * rows) - padding;
        } else {
            this.maxOffsetX = (viewSize * rows) - extent;
        }
        if (maxOffsetYOf(this) < 0) {
            this.maxOffsetY = 0;
        }
        if (maxOffsetXOf(this) < 0) {
            this.maxOffsetX = 0;
        }
    }

    /**
     * Clips g to the view rectangle, one unit shorter, translates it by the negated ErrorHandler
     * offsets of g, and then by the negated displayed offsets, so content drawn at list coordinate
     * 0 appears scrolled.
     */
    public final void draw(ScaledPainter g) {
        ConstantAccessors.setClip(g, Levels.originX(this), Levels.originY(this), ErrorHandler.viewWidthOf(this), ConstantAccessor.viewHeightOf(this) - 1);
        StringHelper.translate(g, -ErrorHandler.offsetXOf(g), -ErrorHandler.offsetYOf(g));
        StringHelper.translate(g, -ConstantAccessors.targetX(this), -Levels.targetY(this));
    }

    /**
     * Same as draw(), but clips to the given rectangle instead of the view's.
     */
    public final void drawAt(ScaledPainter g, int x, int y, int w, int h) {
        ConstantAccessors.setClip(g, x, y, w, h - 1);
        StringHelper.translate(g, -ErrorHandler.offsetXOf(g), -ErrorHandler.offsetYOf(g));
        StringHelper.translate(g, -ConstantAccessors.targetX(this), -Levels.targetY(this));
    }

    /**
     * Runs once per frame and reports the selected index, whether a selection completed this frame
     * and whether the pointer is still held. The vertical branch reads the pointer through
     * ErrorHandler.pointerPosition() and the horizontal one through
     * ResourceStrings.pointerValue(); grid selection also reads the other axis.
     */
    public final ScrollResult update() {
        int x;
        int y;
        int width;
        int height;
        int idx;
        boolean changed = false;
        ScrollResult sr;
        if (clippedOf(this)) {
            x = Levels.originX(this);
            y = Levels.originY(this);
            width = ErrorHandler.viewWidthOf(this);
            height = ConstantAccessor.viewHeightOf(this);
            if (ConstantAccessors.isEnabled()) {
                // A press starts a gesture only inside the view rectangle; every sample is filled
                // with the press point so that the first delta is zero.
                if (!flingingOf(this) && StringHelper.contains(x, y, width, height)) {
                    idx = 0;
                    while (idx < samplesOf(this).length) {
                        samplesOf(this)[idx] = ErrorHandler.pointerPosition();
                        idx++;
                    }
                    this.lastIndex = ErrorHandler.pointerPosition();
                    this.flinging = true;
                    this.pageIndex = -1;
                    // A press that lands while spring is nonzero is marked as one that stops a
                    // fling.
                    this.wrapped = springOf(this) != 0;
                    this.spring = 0;
                } else if (flingingOf(this)) {
                    this.frames = framesOf(this) + 1;
                    // Holding still long enough selects the item under the pointer
                    if (framesOf(this) > 5 && lastIndexOf(this) == ErrorHandler.pointerPosition() && !wrappedOf(this)) {
                        this.lastIndex = -1000;
                        if (gapOf(this) > 1) {
                            // Example: item size 40, origin y 10, posY 60 and pointer y 130 give
                            // row 180 / 40 = 4; with gap 3, posX 0, origin x 10 and pointer x 50
                            // the column is 1, so the index is 13.
                            this.pageIndex = (((posYOf(this) + ErrorHandler.pointerPosition()) - y) / StringHelper.itemSizeOf(this)) * gapOf(this)
                                    + (((posXOf(this) + ResourceStrings.pointerValue()) - x) / StringHelper.itemSizeOf(this));
                        } else {
                            this.pageIndex = ((posYOf(this) + ErrorHandler.pointerPosition()) - y) / StringHelper.itemSizeOf(this);
                        }
                    }
                    // Movement since the previous frame; any movement drops a selection made by
                    // holding.
                    int deltaY = ErrorHandler.pointerPosition() - samplesOf(this)[0];
                    if (deltaY != 0 && pageIndexOf(this) != -1) {
                        this.pageIndex = -1;
                    }
                    idx = samplesOf(this).length - 1;
                    while (idx > 0) {
                        samplesOf(this)[idx] = samplesOf(this)[idx - 1];
                        idx--;
                    }
                    samplesOf(this)[0] = ErrorHandler.pointerPosition();
                    // The scroll position moves against the finger, so dragging down by 5 lowers
                    // posY by 5.
                    this.posY = posYOf(this) - deltaY;
                    if (posYOf(this) < 0) {
                        this.posY = 0;
                    }
                    if (posYOf(this) > maxOffsetYOf(this)) {
                        this.posY = maxOffsetYOf(this);
                    }
                    // Outside the scroll range the displayed offset follows at half speed
                    int step;
                    if (Levels.targetY(this) >= 0) {
                        step = deltaY;
                        if (Levels.targetY(this) > maxOffsetYOf(this)) {
                            step = deltaY / 2;
                        }
                    } else {
                        step = deltaY / 2;
                    }
                    this.targetOffset = Levels.targetY(this) - step;
                }
            }
            // On release a short tap selects an item, a swipe starts a fling
            if (Levels.isMoving() && flingingOf(this)) {
                int dy = ErrorHandler.pointerPosition() - samplesOf(this)[0];
                GameCanvas.dragActive = false;
                // A tap moves under 20 units both since the last frame and since the press. After
                // a hold selection lastIndex is -1000, so for any pointer above -980 this branch
                // is skipped and the next one reports that selection.
                if (ConstantAccessor.abs(dy) < 20 && ConstantAccessor.abs(ErrorHandler.pointerPosition() - lastIndexOf(this)) < 20 && !wrappedOf(this)) {
                    this.spring = 0;
                    // posY snaps to the displayed offset so the item under the pointer is picked;
                    // it is then clamped to the range, so the easing in tick() only moves the list
                    // after a tap to bring it back inside the range.
                    this.posY = Levels.targetY(this);
                    this.lastIndex = -1000;
                    if (gapOf(this) > 1) {
                        this.pageIndex = (((posYOf(this) + ErrorHandler.pointerPosition()) - y) / StringHelper.itemSizeOf(this)) * gapOf(this)
                                + (((posXOf(this) + ResourceStrings.pointerValue()) - x) / StringHelper.itemSizeOf(this));
                    } else {
                        this.pageIndex = ((posYOf(this) + ErrorHandler.pointerPosition()) - y) / StringHelper.itemSizeOf(this);
                    }
                    if (posYOf(this) < 0) {
                        this.posY = 0;
                    }
                    if (posYOf(this) > maxOffsetYOf(this)) {
                        this.posY = maxOffsetYOf(this);
                    }
                    this.frames = 0;
                    changed = true;
                } else if (pageIndexOf(this) != -1 && framesOf(this) > 5) {
                    this.frames = 0;
                    changed = true;
                } else if (pageIndexOf(this) == -1 && !wrappedOf(this)) {
                    // Released beyond the range: the scroll position is set to the nearer bound
                    // and tick() eases the display back.
                    if (Levels.targetY(this) < 0) {
                        this.posY = 0;
                    } else if (Levels.targetY(this) > maxOffsetYOf(this)) {
                        this.posY = maxOffsetYOf(this);
                    } else {
                        // The three differences cancel to pointer minus samples[2], the movement
                        // over the last three frames.
                        dy = (ErrorHandler.pointerPosition() - samplesOf(this)[0])
                                + (samplesOf(this)[0] - samplesOf(this)[1])
                                + (samplesOf(this)[1] - samplesOf(this)[2]);
                        int speed;
                        // Any swipe over 10 units gets the full speed of 10 and smaller ones get
                        // none, so spring ends up as -1000, 0 or 1000; a downward swipe of 25
                        // gives -1000.
                        if (dy > 10) {
                            speed = 10;
                        } else {
                            if (dy >= -10) {
                                speed = 0;
                            } else {
                                speed = -10;
                            }
                        }
                        this.spring = -speed * 100;
                    }
                }
                // The gesture ends in every branch; clearing flinging hands control to tick().
                this.flinging = false;
                this.frames = 0;
                GameCanvas.dragActive = false;
            }
            sr = new ScrollResult();
            sr.pageIndex = pageIndexOf(this);
            sr.changed = changed;
            sr.flinging = flingingOf(this);
            return sr;
        }
        // Horizontal branch: the same gesture handling on X, with no grid, and the index taken
        // from the X coordinate alone.
        x = Levels.originX(this);
        y = Levels.originY(this);
        width = ErrorHandler.viewWidthOf(this);
        height = ConstantAccessor.viewHeightOf(this);
        if (ConstantAccessors.isEnabled()) {
            if (!flingingOf(this) && StringHelper.contains(x, y, width, height)) {
                idx = 0;
                while (idx < samplesOf(this).length) {
                    samplesOf(this)[idx] = ResourceStrings.pointerValue();
                    idx++;
                }
                this.lastIndex = ResourceStrings.pointerValue();
                this.flinging = true;
                this.pageIndex = -1;
                this.wrapped = springOf(this) != 0;
                this.spring = 0;
            } else if (flingingOf(this)) {
                this.frames = framesOf(this) + 1;
                if (framesOf(this) > 5 && lastIndexOf(this) == ResourceStrings.pointerValue() && !wrappedOf(this)) {
                    this.lastIndex = -1000;
                    this.pageIndex = ((posXOf(this) + ResourceStrings.pointerValue()) - x) / StringHelper.itemSizeOf(this);
                }
                int deltaX = ResourceStrings.pointerValue() - samplesOf(this)[0];
                if (deltaX != 0 && pageIndexOf(this) != -1) {
                    this.pageIndex = -1;
                }
                idx = samplesOf(this).length - 1;
                while (idx > 0) {
                    samplesOf(this)[idx] = samplesOf(this)[idx - 1];
                    idx--;
                }
                samplesOf(this)[0] = ResourceStrings.pointerValue();
                this.posX = posXOf(this) - deltaX;
                if (posXOf(this) < 0) {
                    this.posX = 0;
                }
                if (posXOf(this) > maxOffsetXOf(this)) {
                    this.posX = maxOffsetXOf(this);
                }
                int step;
                if (ConstantAccessors.targetX(this) >= 0) {
                    step = deltaX;
                    if (ConstantAccessors.targetX(this) > maxOffsetXOf(this)) {
                        step = deltaX / 2;
                    }
                } else {
                    step = deltaX / 2;
                }
                this.offset = ConstantAccessors.targetX(this) - step;
            }
        }
        if (Levels.isMoving()) {
            if (flingingOf(this)) {
                int dx = ResourceStrings.pointerValue() - samplesOf(this)[0];
                GameCanvas.dragActive = false;
                if (ConstantAccessor.abs(dx) < 20 && ConstantAccessor.abs(ResourceStrings.pointerValue() - lastIndexOf(this)) < 20 && !wrappedOf(this)) {
                    this.spring = 0;
                    this.posX = ConstantAccessors.targetX(this);
                    this.lastIndex = -1000;
                    this.pageIndex = ((posXOf(this) + ResourceStrings.pointerValue()) - x) / StringHelper.itemSizeOf(this);
                    if (posXOf(this) < 0) {
                        this.posX = 0;
                    }
                    if (posXOf(this) > maxOffsetXOf(this)) {
                        this.posX = maxOffsetXOf(this);
                    }
                    this.frames = 0;
                    changed = true;
                } else if (pageIndexOf(this) != -1 && framesOf(this) > 5) {
                    this.frames = 0;
                    changed = true;
                } else if (pageIndexOf(this) == -1 && !wrappedOf(this)) {
                    if (ConstantAccessors.targetX(this) < 0) {
                        this.posX = 0;
                    } else if (ConstantAccessors.targetX(this) > maxOffsetXOf(this)) {
                        this.posX = maxOffsetXOf(this);
                    } else {
                        dx = (ResourceStrings.pointerValue() - samplesOf(this)[0])
                                + (samplesOf(this)[0] - samplesOf(this)[1])
                                + (samplesOf(this)[1] - samplesOf(this)[2]);
                        if (dx > 10) {
                            idx = 10;
                        } else {
                            if (dx >= -10) {
                                idx = 0;
                            } else {
                                idx = -10;
                            }
                        }
                        // Same fixed fling speed as on the vertical axis: spring ends up as -1000,
                        // 0 or 1000.
                        this.spring = -idx * 100;
                    }
                }
                this.flinging = false;
                this.frames = 0;
                GameCanvas.dragActive = false;
            }
        }
        // changed is true only on the frame where a tap or hold selection is released.
        sr = new ScrollResult();
        sr.pageIndex = pageIndexOf(this);
        sr.changed = changed;
        sr.flinging = flingingOf(this);
        return sr;
    }

    /**
     * Call once per frame after update(); while the pointer is held it leaves the display as
     * update() set it.
     */
    public final void tick() {
        // Fling momentum decays by a tenth per tick
        if (springOf(this) != 0 && !flingingOf(this)) {
            if (clippedOf(this)) {
                // Moves by whole units of spring / 100, truncated toward zero; inside the range
                // the display takes the position directly, so the easing below is skipped.
                this.posY = (posYOf(this) + (springOf(this) / 100));
                if (posYOf(this) < 0) {
                    this.posY = 0;
                } else if (posYOf(this) > maxOffsetYOf(this)) {
                    this.posY = maxOffsetYOf(this);
                } else {
                    this.targetOffset = posYOf(this);
                }
            } else {
                this.posX = (posXOf(this) + (springOf(this) / 100));
                if (posXOf(this) < 0) {
                    this.posX = 0;
                } else if (posXOf(this) > maxOffsetXOf(this)) {
                    this.posX = maxOffsetXOf(this);
                } else {
                    this.offset = posXOf(this);
                }
            }
            // Example: spring -1000 moves posY by -10, then -900 by -9, -810 by -8 and -729 by -7;
            // once the magnitude drops below 100 it is set to 0, which ends the fling.
            this.spring = (springOf(this) * 9) / 10;
            if (springOf(this) < 100 && springOf(this) > -100) {
                this.spring = 0;
            }
        }
        // Displayed offsets ease toward the scroll positions in 1/16 steps
        if (ConstantAccessors.targetX(this) != posXOf(this) && !flingingOf(this)) {
            // The gap times 4, counted in sixteenths, moves about a quarter of the gap per tick.
            // Example: a gap of 100 with dragX 0 gives velocityX 400, so the offset grows by 400
            // >> 4 = 25 and dragX keeps 400 & 15 = 0; a later gap of 75 gives 300, a step of 18
            // and a carry of 12.
            this.velocityX = (posXOf(this) - ConstantAccessors.targetX(this)) << 2;
            this.dragX = dragXOf(this) + velocityXOf(this);
            this.offset = ConstantAccessors.targetX(this) + (dragXOf(this) >> 4);
            // The mask keeps the carry non-negative even for negative steps: -300 >> 4 is -19 and
            // -300 & 15 is 4, which add back up to -300 sixteenths.
            this.dragX = dragXOf(this) & 15;
        }
        if (Levels.targetY(this) == posYOf(this) || flingingOf(this)) {
            return;
        }
        // Same easing for the vertical displayed offset.
        this.velocityY = (posYOf(this) - Levels.targetY(this)) << 2;
        this.dragY = dragYOf(this) + velocityYOf(this);
        this.targetOffset = Levels.targetY(this) + (dragYOf(this) >> 4);
        this.dragY = dragYOf(this) & 15;
    }

    /**
     * Drops the shared instance reference.
     */
    public static void clears() {
        instance = null;
    }
}
