/*
 * Tracks one scrollable list or grid: setup derives the scroll range from item count and size,
 * handleInput turns each frame's pointer press, drag and release into a clamped target offset, a
 * drawn offset, a selected index and a fling velocity, and returns them in a Cell, and animate
 * continues flings and eases the drawn offset toward the target. The target always stays within
 * zero and maxX or maxY, while the drawn offset may overshoot during a drag and is pulled back by
 * animate afterwards. The history array, pressed flag, hold counter and fling velocity carry state
 * between handleInput calls, and scrollTo and the clamps rely on the range setup has stored. clip
 * prepares a ScaledGraphics so that content drawn at content coordinates appears shifted by the
 * scroll offsets.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Scroller {
    /**
     * Shared slot for one scroller; clears sets it back to null.
     */
    public static Scroller instance;
    public int drawX;
    public int drawY;
    public int width;
    public int height;
    public int visibleWidth;
    public int visibleHeight;
    /**
     * Size of one item along the scrolling axis; setup multiplies it by the item count to get the
     * content length.
     */
    public int itemSize;
    /**
     * Offsets the view eases toward; every writer in this class clamps them to zero and maxX or
     * maxY.
     */
    private int targetX;
    private int targetY;
    /**
     * Last easing step in sixteenths of a pixel, recomputed each animate call as four times the
     * remaining gap.
     */
    private int speedX;
    private int speedY;
    /**
     * Low four bits of the fixed-point easing sum, carried to the next frame so small gaps still
     * close.
     */
    private int fractionX;
    private int fractionY;
    /**
     * Largest allowed target offset; zero when the content fits in the visible area.
     */
    private int maxX;
    private int maxY;
    /**
     * Frames the current press has lasted; more than 5 with the pointer still at pressPos selects
     * the item.
     */
    private int holdTicks;
    /**
     * Coordinate where the press started; set to -1000 after a selection so the hold test cannot
     * fire again for the same press.
     */
    private int pressPos;
    /**
     * Last three pointer coordinates on the scrolling axis, newest at index 0, used for the
     * per-frame drag delta and the release fling.
     */
    private int[] history = new int[3];
    private boolean pressed;
    /**
     * True when a fling was still moving as the press began; such a press only stops the fling and
     * never selects.
     */
    private boolean wasFlinging;
    /**
     * Fling speed in hundredths of a pixel per frame; animate adds one hundredth of it to the
     * target each frame.
     */
    private int flingVelocity;
    /**
     * Index of the chosen item, or -1 when none is chosen.
     */
    private int selected;
    /**
     * Grid column count; above 1, vertical selection uses row times columns plus column.
     */
    private int columns;
    private boolean vertical = true;

    static {
        Static.regClass(61);
        initStatics();
    }

    public static void initStatics() {
    }

    // Field readers below only return the field while the guard value allows it.
    public static int getSelected(Object o) {
        int value;
        if (Controls.getState() <= 0) {
            value = ((Scroller) o).selected;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getSpeedY(Object o) {
        int value;
        if (ValueLookup.getState() < 0) {
            value = ((Scroller) o).speedY;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getColumns(Object o) {
        int value;
        if (ValueLookup.getState() <= 0) {
            value = ((Scroller) o).columns;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getMaxX(Object o) {
        int value;
        if (Controls.getState() <= 0) {
            value = ((Scroller) o).maxX;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean isPressed(Object o) {
        boolean value;
        if (ValueLookup.getState() < 0) {
            value = ((Scroller) o).pressed;
        } else {
            value = false;
        }
        return value;
    }

    public static boolean getWasFlinging(Object o) {
        boolean value;
        if (StringTable2.getState() > 0) {
            value = ((Scroller) o).wasFlinging;
        } else {
            value = false;
        }
        return value;
    }

    public static int getSpeedX(Object o) {
        int value;
        if (MainAccess.getState() > 0) {
            value = ((Scroller) o).speedX;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getMaxY(Object o) {
        int value;
        if (ConstantsHolder.getState() > 0) {
            value = ((Scroller) o).maxY;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getTargetX(Object o) {
        int value;
        if (StringDecoder.getState() < 0) {
            value = ((Scroller) o).targetX;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getHoldTicks(Object o) {
        int value;
        if (Controls.getState() < 0) {
            value = ((Scroller) o).holdTicks;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean isVertical(Object o) {
        boolean value;
        if (ValueLookup.getState() < 0) {
            value = ((Scroller) o).vertical;
        } else {
            value = false;
        }
        return value;
    }

    public static int[] getHistory(Object o) {
        int[] value;
        if (ValueLookup.getState() <= 0) {
            value = ((Scroller) o).history;
        } else {
            value = null;
        }
        return value;
    }

    public static int getPressPos(Object o) {
        int value;
        if (StringDecoder.getState() < 0) {
            value = ((Scroller) o).pressPos;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getTargetY(Object o) {
        int value;
        if (StringTable2.getState() >= 0) {
            value = ((Scroller) o).targetY;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getFractionX(Object o) {
        int value;
        if (Controls.getState() < 0) {
            value = ((Scroller) o).fractionX;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getFractionY(Object o) {
        int value;
        if (StringTable2.getState() >= 0) {
            value = ((Scroller) o).fractionY;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getFlingVelocity(Object o) {
        int value;
        if (StringTable2.getState() > 0) {
            value = ((Scroller) o).flingVelocity;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Zeros positions, speeds, fractions, ranges and visible sizes, but leaves width, height,
     * itemSize, columns, vertical, press state and fling velocity as they were.
     */
    public final void reset() {
        this.targetX = 0;
        this.targetY = 0;
        this.drawX = 0;
        this.drawY = 0;
        this.speedX = 0;
        this.speedY = 0;
        this.fractionX = 0;
        this.fractionY = 0;
        this.maxX = 0;
        this.maxY = 0;
        this.visibleWidth = 0;
        this.visibleHeight = 0;
    }

    // Centers the view on the given position, clamped to the scroll range.
    public final void scrollTo(int pos) {
        if (isVertical(this)) {
            // With the value from MainAccess.getViewSize at 200 and Controls.getStep at 40, pos
            // 300 gives target 300 - 80 = 220, so a step-sized item at pos sits in the middle; the
            // clamps below then keep it in range.
            this.targetY = pos - (MainAccess.getViewSize(this) - Controls.getStep(this)) / 2;
            if (getTargetY(this) < 0) {
                this.targetY = 0;
            }
            if (getTargetY(this) > getMaxY(this)) {
                this.targetY = getMaxY(this);
            }
        } else {
            this.targetX = pos - (ValueLookup.getWidth(this) - Controls.getStep(this)) / 2;
            if (getTargetX(this) < 0) {
                this.targetX = 0;
            }
            if (getTargetX(this) > getMaxX(this)) {
                this.targetX = getMaxX(this);
            }
        }
    }

    public final void setup(int count, int itemSize, int width, int height, int visibleWidth, int visibleHeight,
            boolean vertical, int columns) {
        this.width = width;
        this.height = height;
        this.itemSize = itemSize;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.vertical = vertical;
        this.columns = columns;
        // Only the scrolling axis gets a new maximum; the other keeps its earlier value. For
        // example 10 items of 30 with visibleHeight 200 give maxY 100, while 5 items give -50,
        // which the checks below raise to 0.
        if (vertical) {
            this.maxY = count * itemSize - visibleHeight;
        } else {
            this.maxX = count * itemSize - visibleWidth;
        }
        if (getMaxY(this) < 0) {
            this.maxY = 0;
        }
        if (getMaxX(this) < 0) {
            this.maxX = 0;
        }
    }

    public final void clip(ScaledGraphics g) {
        // The clip height is one less than the view size, and the clip origin comes from the base
        // position, not from the scroll offset.
        ConstantsHolder.setClipRect(g, Strings.getBaseX(this), Strings.getBaseY(this), ValueLookup.getWidth(this), MainAccess.getViewSize(this) - 1);
        // Cancelling the graphics' current translation first makes the next translate absolute, so
        // repeated clip calls do not pile offsets on top of each other.
        Controls.translate(g, -ValueLookup.getTranslateX(g), -ValueLookup.getTranslateY(g));
        // Shifts drawing by the negated scroll offsets, so an item drawn at content position y
        // appears at y minus the offset.
        Controls.translate(g, -ConstantsHolder.getPosSecondary(this), -Strings.getTargetPos(this));
    }

    public final void clip(ScaledGraphics g, int x, int y, int w, int h) {
        // Same setup as the other overload but with an explicit rectangle; h is also shortened by
        // one.
        ConstantsHolder.setClipRect(g, x, y, w, h - 1);
        Controls.translate(g, -ValueLookup.getTranslateX(g), -ValueLookup.getTranslateY(g));
        Controls.translate(g, -ConstantsHolder.getPosSecondary(this), -Strings.getTargetPos(this));
    }

    /**
     * Called once per frame; the vertical branch works on pointer Y and targetY or drawY with
     * optional grid columns, and the horizontal branch mirrors it with the StringTable pointer and
     * targetX or drawX.
     */
    public final Cell handleInput() {
        Cell scrollResult;
        if (isVertical(this)) {
            int x = Strings.getBaseX(this);
            int y = Strings.getBaseY(this);
            int width = ValueLookup.getWidth(this);
            int viewSize = MainAccess.getViewSize(this);
            // Press and drag tracking run only while ConstantsHolder.isEnabled() is true; the
            // release block below runs regardless.
            if (ConstantsHolder.isEnabled()) {
                // A new press inside the view fills all history slots with the press coordinate,
                // so the first drag delta and the fling motion both start at zero.
                if (!isPressed(this) && Controls.isInRect(x, y, width, viewSize)) {
                    for (int i = 0; i < getHistory(this).length; i++) {
                        getHistory(this)[i] = ValueLookup.getPointerY();
                    }
                    this.pressPos = ValueLookup.getPointerY();
                    this.pressed = true;
                    this.selected = -1;
                    // Touching a running fling stops it here, and wasFlinging then blocks both
                    // hold and tap selection for this press.
                    this.wasFlinging = getFlingVelocity(this) != 0;
                    this.flingVelocity = 0;
                } else if (isPressed(this)) {
                    this.holdTicks = getHoldTicks(this) + 1;
                    // Holding still on one spot selects the item under the pointer
                    if (getHoldTicks(this) > 5 && getPressPos(this) == ValueLookup.getPointerY()
                            && !getWasFlinging(this)) {
                        this.pressPos = -1000;
                        if (getColumns(this) > 1) {
                            // Example: targetY 100, pointer Y 150, y 50, step 40 give row 5;
                            // targetX 0, pointer X 90, x 10 give column 2; with 3 columns the
                            // selected index is 5 * 3 + 2 = 17.
                            int row = (getTargetY(this) + ValueLookup.getPointerY() - y)
                                    / Controls.getStep(this);
                            int column = (getTargetX(this) + StringTable.getPointer() - x)
                                    / Controls.getStep(this);
                            this.selected = row * getColumns(this) + column;
                        } else {
                            this.selected = (getTargetY(this) + ValueLookup.getPointerY() - y)
                                    / Controls.getStep(this);
                        }
                    }
                    // Movement since the previous frame; any movement drops a selection made by
                    // holding.
                    int dif = ValueLookup.getPointerY() - getHistory(this)[0];
                    if (dif != 0 && getSelected(this) != -1) {
                        this.selected = -1;
                    }
                    // Shifts the samples one slot older before storing the newest at index 0.
                    for (int i = getHistory(this).length - 1; i > 0; i--) {
                        getHistory(this)[i] = getHistory(this)[i - 1];
                    }
                    getHistory(this)[0] = ValueLookup.getPointerY();
                    // The target follows the finger but is clamped, so only the drawn offset can
                    // go past the ends.
                    this.targetY = getTargetY(this) - dif;
                    if (getTargetY(this) < 0) {
                        this.targetY = 0;
                    }
                    if (getTargetY(this) > getMaxY(this)) {
                        this.targetY = getMaxY(this);
                    }
                    // Dragging past either end moves at half speed
                    int move;
                    if (Strings.getTargetPos(this) >= 0) {
                        move = dif;
                        if (Strings.getTargetPos(this) > getMaxY(this)) {
                            move = dif / 2;
                        }
                    } else {
                        move = dif / 2;
                    }
                    // Example: a drawn offset of -20 with dif 10 gives move 5 and drawY -25;
                    // inside the range the drawn offset moves by the full dif.
                    this.drawY = Strings.getTargetPos(this) - move;
                }
            }
            boolean released = false;
            // Ends the press: a small movement is a tap, a finished hold is reported as a click,
            // and any other drag may start a fling.
            if (Strings.hasPointer() && isPressed(this)) {
                int pointer = ValueLookup.getPointerY();
                int last = getHistory(this)[0];
                MainGameCanvas.pointerReleased = false;
                // A tap needs less than 20 pixels since the last sample and since the press start;
                // after a hold selection pressPos is -1000, so this test fails and the next branch
                // reports the click.
                if (MainAccess.abs(pointer - last) < 20
                        && MainAccess.abs(ValueLookup.getPointerY() - getPressPos(this)) < 20
                        && !getWasFlinging(this)) {
                    this.flingVelocity = 0;
                    // The target is set to the drawn position so the item under the pointer is
                    // selected; it is then clamped to the range, so the easing in animate only
                    // moves the view after a tap to bring it back inside the range.
                    this.targetY = Strings.getTargetPos(this);
                    this.pressPos = -1000;
                    if (getColumns(this) > 1) {
                        int row = (getTargetY(this) + ValueLookup.getPointerY() - y)
                                / Controls.getStep(this);
                        int column = (getTargetX(this) + StringTable.getPointer() - x)
                                / Controls.getStep(this);
                        this.selected = row * getColumns(this) + column;
                    } else {
                        this.selected = (getTargetY(this) + ValueLookup.getPointerY() - y)
                                / Controls.getStep(this);
                    }
                    if (getTargetY(this) < 0) {
                        this.targetY = 0;
                    } else if (getTargetY(this) > getMaxY(this)) {
                        this.targetY = getMaxY(this);
                    }
                    this.holdTicks = 0;
                    released = true;
                } else if (getSelected(this) != -1 && getHoldTicks(this) > 5) {
                    this.holdTicks = 0;
                    released = true;
                } else if (getSelected(this) == -1 && !getWasFlinging(this)) {
                    if (Strings.getTargetPos(this) < 0) {
                        this.targetY = 0;
                    } else if (Strings.getTargetPos(this) > getMaxY(this)) {
                        this.targetY = getMaxY(this);
                    } else {
                        // The sum telescopes to the pointer minus history[2]. A motion of 25 gives
                        // push 10 and flingVelocity -1000, so the target keeps moving the way the
                        // drag moved it; a motion from -10 to 10, including exactly 10, gives no
                        // fling.
                        int motion = ValueLookup.getPointerY() - getHistory(this)[0]
                                + (getHistory(this)[0] - getHistory(this)[1])
                                + (getHistory(this)[1] - getHistory(this)[2]);
                        int push;
                        if (motion > 10) {
                            push = 10;
                        } else if (motion < -10) {
                            push = -10;
                        } else {
                            push = 0;
                        }
                        this.flingVelocity = -push * 100;
                    }
                }
                this.pressed = false;
                this.holdTicks = 0;
                // The release flag is cleared both before and after the release handling.
                MainGameCanvas.pointerReleased = false;
            }
            // clicked is true only on the frame a tap or hold ends, pressed reflects the state
            // after any release, and selected stays -1 after a plain drag.
            scrollResult = new Cell();
            scrollResult.selected = getSelected(this);
            scrollResult.clicked = released;
            scrollResult.pressed = isPressed(this);
        } else {
            int x2 = Strings.getBaseX(this);
            int y2 = Strings.getBaseY(this);
            int width2 = ValueLookup.getWidth(this);
            int viewSize2 = MainAccess.getViewSize(this);
            if (ConstantsHolder.isEnabled()) {
                if (!isPressed(this) && Controls.isInRect(x2, y2, width2, viewSize2)) {
                    for (int i = 0; i < getHistory(this).length; i++) {
                        getHistory(this)[i] = StringTable.getPointer();
                    }
                    this.pressPos = StringTable.getPointer();
                    this.pressed = true;
                    this.selected = -1;
                    this.wasFlinging = getFlingVelocity(this) != 0;
                    this.flingVelocity = 0;
                } else if (isPressed(this)) {
                    this.holdTicks = getHoldTicks(this) + 1;
                    if (getHoldTicks(this) > 5 && getPressPos(this) == StringTable.getPointer()
                            && !getWasFlinging(this)) {
                        this.pressPos = -1000;
                        // The horizontal mode has no grid: the index is the pointer's offset along
                        // the content divided by the step, for example (80 + 130 - 10) / 40 = 5.
                        this.selected = (getTargetX(this) + StringTable.getPointer() - x2)
                                / Controls.getStep(this);
                    }
                    int dif = StringTable.getPointer() - getHistory(this)[0];
                    if (dif != 0 && getSelected(this) != -1) {
                        this.selected = -1;
                    }
                    for (int i = getHistory(this).length - 1; i > 0; i--) {
                        getHistory(this)[i] = getHistory(this)[i - 1];
                    }
                    getHistory(this)[0] = StringTable.getPointer();
                    this.targetX = getTargetX(this) - dif;
                    if (getTargetX(this) < 0) {
                        this.targetX = 0;
                    }
                    if (getTargetX(this) > getMaxX(this)) {
                        this.targetX = getMaxX(this);
                    }
                    int move;
                    if (ConstantsHolder.getPosSecondary(this) >= 0) {
                        move = dif;
                        if (ConstantsHolder.getPosSecondary(this) > getMaxX(this)) {
                            move = dif / 2;
                        }
                    } else {
                        move = dif / 2;
                    }
                    this.drawX = ConstantsHolder.getPosSecondary(this) - move;
                }
            }
            boolean released = false;
            if (Strings.hasPointer() && isPressed(this)) {
                int pointer = StringTable.getPointer();
                int last = getHistory(this)[0];
                MainGameCanvas.pointerReleased = false;
                if (MainAccess.abs(pointer - last) < 20
                        && MainAccess.abs(StringTable.getPointer() - getPressPos(this)) < 20
                        && !getWasFlinging(this)) {
                    this.flingVelocity = 0;
                    // As in the vertical tap, the target takes the drawn position before the index
                    // is computed, then is clamped back into range.
                    this.targetX = ConstantsHolder.getPosSecondary(this);
                    this.pressPos = -1000;
                    this.selected = (getTargetX(this) + StringTable.getPointer() - x2)
                            / Controls.getStep(this);
                    if (getTargetX(this) < 0) {
                        this.targetX = 0;
                    } else if (getTargetX(this) > getMaxX(this)) {
                        this.targetX = getMaxX(this);
                    }
                    this.holdTicks = 0;
                    released = true;
                } else if (getSelected(this) != -1 && getHoldTicks(this) > 5) {
                    this.holdTicks = 0;
                    released = true;
                } else if (getSelected(this) == -1 && !getWasFlinging(this)) {
                    if (ConstantsHolder.getPosSecondary(this) < 0) {
                        this.targetX = 0;
                    } else if (ConstantsHolder.getPosSecondary(this) > getMaxX(this)) {
                        this.targetX = getMaxX(this);
                    } else {
                        // Same three-frame motion as the vertical fling, with the same push limit
                        // of plus or minus 10.
                        int motion = StringTable.getPointer() - getHistory(this)[0]
                                + (getHistory(this)[0] - getHistory(this)[1])
                                + (getHistory(this)[1] - getHistory(this)[2]);
                        int push;
                        if (motion > 10) {
                            push = 10;
                        } else if (motion < -10) {
                            push = -10;
                        } else {
                            push = 0;
                        }
                        this.flingVelocity = -push * 100;
                    }
                }
                this.pressed = false;
                this.holdTicks = 0;
                MainGameCanvas.pointerReleased = false;
            }
            scrollResult = new Cell();
            scrollResult.selected = getSelected(this);
            scrollResult.clicked = released;
            scrollResult.pressed = isPressed(this);
        }
        return scrollResult;
    }

    /**
     * Call once per frame; while the pointer is pressed neither the fling nor the easing runs.
     */
    public final void animate() {
        // Continue a fling, slowing it down each step
        if (getFlingVelocity(this) != 0 && !isPressed(this)) {
            if (isVertical(this)) {
                // Reaching an end clamps the target and leaves the drawn offset for the easing
                // step below; the velocity still decays as usual.
                this.targetY = getTargetY(this) + getFlingVelocity(this) / 100;
                if (getTargetY(this) < 0) {
                    this.targetY = 0;
                } else if (getTargetY(this) > getMaxY(this)) {
                    this.targetY = getMaxY(this);
                } else {
                    this.drawY = getTargetY(this);
                }
            } else {
                this.targetX = getTargetX(this) + getFlingVelocity(this) / 100;
                if (getTargetX(this) < 0) {
                    this.targetX = 0;
                } else if (getTargetX(this) > getMaxX(this)) {
                    this.targetX = getMaxX(this);
                } else {
                    this.drawX = getTargetX(this);
                }
            }
            // Example: velocity 1000 moves the target 10, then 9, 8, 7 and so on, and after 22
            // decays it falls below 100 and is set to 0.
            this.flingVelocity = getFlingVelocity(this) * 9 / 10;
            if (getFlingVelocity(this) < 100 && getFlingVelocity(this) > -100) {
                this.flingVelocity = 0;
            }
        }
        // Ease the drawn position towards the target in 1/16 fixed-point steps
        if (ConstantsHolder.getPosSecondary(this) != getTargetX(this) && !isPressed(this)) {
            // Four times the gap in sixteenths means each frame covers about a quarter of the
            // remaining distance: target 100 from 0 gives speed 400 and a step of 25, then a gap
            // of 75 gives 300, a step of 18 and fraction 12.
            this.speedX = (getTargetX(this) - ConstantsHolder.getPosSecondary(this)) << 2;
            this.fractionX = getFractionX(this) + getSpeedX(this);
            this.drawX = ConstantsHolder.getPosSecondary(this) + (getFractionX(this) >> 4);
            // Keeping only the low four bits carries the remainder; for a gap of -3, speed -12
            // shifts to a step of -1 and leaves fraction 4, so negative gaps also close.
            this.fractionX = getFractionX(this) & 0xf;
        }
        if (Strings.getTargetPos(this) != getTargetY(this) && !isPressed(this)) {
            // Same quarter-gap easing as the X axis, applied to the vertical offset and its own
            // fraction.
            this.speedY = (getTargetY(this) - Strings.getTargetPos(this)) << 2;
            this.fractionY = getFractionY(this) + getSpeedY(this);
            this.drawY = Strings.getTargetPos(this) + (getFractionY(this) >> 4);
            this.fractionY = getFractionY(this) & 0xf;
        }
    }

    /**
     * Clears the shared instance.
     */
    public static void clears() {
        instance = null;
    }
}
