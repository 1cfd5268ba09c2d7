/*
 * Tracks the scroll state of a list or grid that scrolls along one axis, chosen by the vertical
 * flag, and turns pointer input into scrolling, flings and item selection. configure sets the view
 * and content sizes, computeMove is polled to read pointer press and release, and update advances
 * fling and easing motion. offset is the target position kept within zero and the maximum, while
 * anchor is the shown position: it may overshoot while dragging, and update eases it back toward
 * offset. draw and drawAt clip a Painter to the view and translate it by the negative anchor.
 * Field reads go through static getters that return the field only when a guard value from another
 * class has the right sign, and return zero, false or null otherwise.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

public final class ScrollState {

  /**
   * Static reference; the only code here that touches it is clears, which sets it to null.
   */
  public static ScrollState instance;

  /**
   * Shown scroll position that draw translates by. Dragging past an edge can push it below zero or
   * above the maximum, and update eases it back to offset.
   */
  public int anchorX;
  public int anchorY;
  public int width;
  public int height;
  public int padding;
  public int spacing;
  public int size;

  /**
   * Target scroll position. Each writer clamps it to the range zero to maxX or maxY, except for a
   * brief step during a tap release.
   */
  private int offsetX;
  private int offsetY;
  /**
   * Written by update as four times the gap between offset and anchor.
   */
  private int velocityX;
  private int velocityY;
  /**
   * Low four bits of the eased motion, carried over to the next update so small steps are not
   * lost.
   */
  private int fractionX;
  private int fractionY;
  /**
   * Largest offset, derived by configure from the item count and size and floored at zero.
   */
  private int maxX;
  private int maxY;
  /**
   * Number of computeMove calls the current press has lasted; more than 5 counts as a long press.
   */
  private int streak;
  /**
   * Pointer coordinate where the press began. It becomes -1000 once an item is picked, so the
   * long-press and tap checks can no longer match it.
   */
  private int bestScore;
  /**
   * The last three pointer samples along the scroll axis, with the newest at index 0.
   */
  private int[] canvas = new int[3];
  /**
   * True while a press that began inside the view is in progress; update pauses fling and easing
   * meanwhile.
   */
  private boolean done;
  /**
   * Set when a press begins while a fling is still running. Such a press only stops the fling and
   * never selects or starts a new fling.
   */
  private boolean hasHistory;
  /**
   * Fling speed in hundredths of a pixel per update; zero means no fling.
   */
  private int bias;

  /**
   * Selected item, or -1 for none.
   */
  private int index;

  /**
   * Items per row when greater than 1; only the vertical path uses it to turn row and column into
   * one index.
   */
  private int total;

  private boolean vertical = true;

  /**
   * Zeroes positions, motion and gaps, but leaves the size, total, drag flag, fling bias,
   * selection index and samples as they are.
   */
  public final void reset() {
    offsetX = 0; offsetY = 0;
    anchorX = 0; anchorY = 0;
    velocityX = 0; velocityY = 0;
    fractionX = 0; fractionY = 0;
    maxX = 0; maxY = 0;
    padding = 0; spacing = 0;
  }

  /**
   * Sets the target so the item starting at coordinate y sits centred in the view, e.g. a view
   * height of 100, item size 20 and y of 200 give 200 - 40 = 160, which is then clamped. The
   * anchor is left to ease there in update.
   */
  public final void centerAt(int y) {
    if (isVertical(this)) {
      offsetY = y - (StringPool.getViewHeight(this) - FieldReader.getItemSize(this)) / 2;
      if (getOffsetY(this) < 0) offsetY = 0;
      if (getOffsetY(this) > getMaxY(this)) offsetY = getMaxY(this);
    } else {
      offsetX = y - (Accessors.getViewWidth(this) - FieldReader.getItemSize(this)) / 2;
      if (getOffsetX(this) < 0) offsetX = 0;
      if (getOffsetX(this) > getMaxX(this)) offsetX = getMaxX(this);
    }
  }

  /**
   * Must be called before computeMove, because the maximum bounds every later clamp. Only the axis
   * in use gets a new maximum; the other keeps its old value.
   */
  public final void configure(int count, int itemSize, int viewW, int viewH, int pad, int space, boolean vertical, int total) {
    width = viewW; height = viewH;
    size = itemSize; padding = pad; spacing = space;
    this.vertical = vertical;
    this.total = total;
    if (vertical) {
      // For example, 10 items of size 20 with a spacing of 5 give maxY = 195. The horizontal
      // branch subtracts the padding instead of the spacing.
      maxY = count * itemSize - space;
    } else {
      maxX = count * itemSize - pad;
    }
    // A small or empty list would give a negative maximum, so both are floored at zero.
    if (getMaxY(this) < 0) maxY = 0;
    if (getMaxX(this) < 0) maxX = 0;
  }

  public final void draw(Painter painter) {
    // Clips to the view rectangle, one pixel shorter than the view height.
    Defaults.setClip(painter, ValueLookup.getViewX(this), ValueLookup.getViewY(this), Accessors.getViewWidth(this), StringPool.getViewHeight(this) - 1);
    // The first translate cancels whatever translation the painter already had. The second then
    // shifts content by the anchor, so item coordinates can be given relative to the start of the
    // content.
    FieldReader.translate(painter, -Accessors.getTranslateX(painter), -Accessors.getTranslateY(painter));
    FieldReader.translate(painter, -Defaults.getAnchorX(this), -ValueLookup.getAnchorY(this));
  }
  /**
   * Same as draw, but clips to the given rectangle instead of the view.
   */
  public final void drawAt(Painter painter, int x, int y, int w, int h) {
    Defaults.setClip(painter, x, y, w, h - 1);
    FieldReader.translate(painter, -Accessors.getTranslateX(painter), -Accessors.getTranslateY(painter));
    FieldReader.translate(painter, -Defaults.getAnchorX(this), -ValueLookup.getAnchorY(this));
  }

  /**
   * Call once per frame. The result carries the selected index, whether a selection was confirmed
   * this call, and whether a drag is in progress.
   */
  public final MoveResult computeMove() {
    MoveResult result;
    if (isVertical(this)) {
      result = computeVerticalMove();
    } else {
      result = computeHorizontalMove();
    }
    return result;
  }

  /**
   * A press inside the view starts a drag. Later calls while pressed move the offset against the
   * pointer and record samples. A release ends the drag as a tap, a long-press confirm, a snap
   * back from an edge, or a fling.
   */
  private MoveResult computeVerticalMove() {
    int viewHeight;
    int viewY;
    int viewWidth;
    int viewX;
    boolean bias;
    int delta;
    int distance;

    viewX = ValueLookup.getViewX(this);
    viewY = ValueLookup.getViewY(this);
    viewWidth = Accessors.getViewWidth(this);
    viewHeight = StringPool.getViewHeight(this);

    if (Defaults.isPointerPressed()) {
      // Fills every sample with the press coordinate, so the first fling estimate sees no motion.
      if (!isDone(this) && FieldReader.isPointerInRect(viewX, viewY, viewWidth, viewHeight)) {
        delta = 0;
        while (delta < getCanvas(this).length) {
          getCanvas(this)[delta] = Accessors.getPointerY();
          delta++;
        }
        bestScore = Accessors.getPointerY();
        done = true;
        index = -1;
        // A press during a fling stops the fling here and is marked so it cannot select.
        hasHistory = (getBias(this) != 0);
        this.bias = 0;
      } else if (isDone(this)) {
        streak = getStreak(this) + 1;

        // A press held still for a while selects the item under the pointer.
        if (getStreak(this) > 5 && getBestScore(this) == Accessors.getPointerY() && !hasHistory(this)) {
          // Item under the pointer in content coordinates, e.g. offset 40, pointer 70, view top 10
          // and size 20 give (40 + 70 - 10) / 20 = 5.
          index = (getOffsetY(this) + Accessors.getPointerY() - viewY) / FieldReader.getItemSize(this);
          bestScore = -1000;
          if(getTotal(this) > 1) {
            delta = (getOffsetY(this) + Accessors.getPointerY() - viewY) / FieldReader.getItemSize(this);
            distance = (getOffsetX(this) + StringTable.getPointerX() - viewX) / FieldReader.getItemSize(this);
            // In a grid the column is added in: with row 5, column (0 + 25 - 5) / 20 = 1 and total
            // 3, the index is 5 * 3 + 1 = 16.
            index = delta * getTotal(this) + distance;
          }
        }

        // Measured against the previous sample before the history shifts.
        delta = Accessors.getPointerY() - getCanvas(this)[0];

        // Any movement after a long press cancels the selection.
        if(delta != 0 && getIndex(this) != -1) {
          index = -1;
        }

        // Shift the pointer history and record the newest sample.
        int i = getCanvas(this).length - 1;
        while (i > 0) {
          getCanvas(this)[i] = getCanvas(this)[i - 1];
          i--;
        }
        getCanvas(this)[0] = Accessors.getPointerY();

        // Content moves opposite to the pointer. The offset is clamped, but the anchor below may
        // overshoot.
        offsetY = getOffsetY(this) - delta;
        if (getOffsetY(this) < 0) offsetY = 0;
        if (getOffsetY(this) > getMaxY(this)) offsetY = getMaxY(this);

        // Past the edges the content follows the pointer at half speed.
        if (ValueLookup.getAnchorY(this) < 0 || ValueLookup.getAnchorY(this) > getMaxY(this)) {
          delta = delta / 2;
        }

        anchorY = ValueLookup.getAnchorY(this) - delta;
      }
    }

    bias = false;
    // All outcomes of a release clear the drag state at the end of this block.
    if (ValueLookup.isPointerReleased() && isDone(this)) {
      delta = Accessors.getPointerY();
      distance = getCanvas(this)[0];
      game.main.GameCanvas.dragging = false;

      // A tap means that less than 20 pixels lie between the release and both the last sample and
      // the press point.
      if (StringPool.abs(delta - distance) < 20 && StringPool.abs(Accessors.getPointerY() - getBestScore(this)) < 20 && !hasHistory(this)) {
        this.bias = 0;
        // A tap snaps the target to the current anchor for picking the item; the target is then
        // clamped to the range, so easing only follows a tap made past an edge.
        offsetY = ValueLookup.getAnchorY(this);
        bias = true;
        bestScore = -1000;
        if(getTotal(this) > 1) {
          delta = (getOffsetY(this) + Accessors.getPointerY() - viewY) / FieldReader.getItemSize(this);
          distance = (getOffsetX(this) + StringTable.getPointerX() - viewX) / FieldReader.getItemSize(this);
          index = delta * getTotal(this) + distance;
        } else {
          index = (getOffsetY(this) + Accessors.getPointerY() - viewY) / FieldReader.getItemSize(this);
        }
        if (getOffsetY(this) < 0) offsetY = 0;
        if (getOffsetY(this) > getMaxY(this)) offsetY = getMaxY(this);
        streak = 0;
      } else if (getIndex(this) != -1 && getStreak(this) > 5) {
        streak = 0;
        bias = true;
      } else if (getIndex(this) == -1 && !hasHistory(this)) {
        // Released past an edge: the target snaps to that edge and update eases the anchor back.
        if (ValueLookup.getAnchorY(this) < 0) {
          offsetY = 0;
        } else if (ValueLookup.getAnchorY(this) > getMaxY(this)) {
          offsetY = getMaxY(this);
        } else {
          // Estimate the fling speed from the last samples.
          delta = Accessors.getPointerY() - getCanvas(this)[0] + (getCanvas(this)[0] - getCanvas(this)[1]) + (getCanvas(this)[1] - getCanvas(this)[2]);
          // A total of more than 10 pixels sets a fixed fling of 10 against the motion. Totals
          // from -10 to 10 give no fling at all.
          distance = (delta > 10) ? 10 : ((delta < -10) ? -10 : 0);
          this.bias = ((-distance) * 100);
        }
      }

      done = false;
      streak = 0;
      game.main.GameCanvas.dragging = false;
    }

    // Reports the local flag, so selected is true only on the call that confirms a selection.
    MoveResult resultVert = new MoveResult();
    resultVert.index = getIndex(this);
    resultVert.selected = bias;
    resultVert.dragging = isDone(this);

    return resultVert;
  }

  /**
   * Mirrors the vertical path along X, but never uses total: the index is always the column alone.
   */
  private MoveResult computeHorizontalMove() {
    int viewHeight;
    int viewY;
    int viewWidth;
    int viewX;
    boolean bias;
    int delta;
    int distance;

    viewX = ValueLookup.getViewX(this);
    viewY = ValueLookup.getViewY(this);
    viewWidth = Accessors.getViewWidth(this);
    viewHeight = StringPool.getViewHeight(this);

    if (Defaults.isPointerPressed()) {
      if (!isDone(this) && FieldReader.isPointerInRect(viewX, viewY, viewWidth, viewHeight)) {
        delta = 0;
        while (delta < getCanvas(this).length) {
          getCanvas(this)[delta] = StringTable.getPointerX();
          delta++;
        }
        bestScore = StringTable.getPointerX();
        done = true;
        index = -1;
        hasHistory = (getBias(this) != 0);
        this.bias = 0;
      } else if (isDone(this)) {
        streak = getStreak(this) + 1;

        // A press held still for a while selects the item under the pointer.
        if (getStreak(this) > 5 && getBestScore(this) == StringTable.getPointerX() && !hasHistory(this)) {
          index = (getOffsetX(this) + StringTable.getPointerX() - viewX) / FieldReader.getItemSize(this);
          bestScore = -1000;
        }

        delta = StringTable.getPointerX() - getCanvas(this)[0];

        if(delta != 0 && getIndex(this) != -1) {
          index = -1;
        }

        // Shift the pointer history and record the newest sample.
        int i = getCanvas(this).length - 1;
        while (i > 0) {
          getCanvas(this)[i] = getCanvas(this)[i - 1];
          i--;
        }
        getCanvas(this)[0] = StringTable.getPointerX();

        offsetX = getOffsetX(this) - delta;
        if (getOffsetX(this) < 0) offsetX = 0;
        if (getOffsetX(this) > getMaxX(this)) offsetX = getMaxX(this);

        // Past the edges the content follows the pointer at half speed.
        if (Defaults.getAnchorX(this) < 0 || Defaults.getAnchorX(this) > getMaxX(this)) {
          delta = delta / 2;
        }

        anchorX = Defaults.getAnchorX(this) - delta;
      }
    }

    bias = false;
    if (ValueLookup.isPointerReleased() && isDone(this)) {
      delta = StringTable.getPointerX();
      distance = getCanvas(this)[0];
      game.main.GameCanvas.dragging = false;

      if (StringPool.abs(delta - distance) < 20 && StringPool.abs(StringTable.getPointerX() - getBestScore(this)) < 20 && !hasHistory(this)) {
        this.bias = 0;
        // Copies the anchor into the target to compute the index, then clamps it afterwards.
        offsetX = Defaults.getAnchorX(this);
        bias = true;
        bestScore = -1000;
        index = (getOffsetX(this) + StringTable.getPointerX() - viewX) / FieldReader.getItemSize(this);
        if (getOffsetX(this) < 0) offsetX = 0;
        if (getOffsetX(this) > getMaxX(this)) offsetX = getMaxX(this);
        streak = 0;
      } else if (getIndex(this) != -1 && getStreak(this) > 5) {
        streak = 0;
        bias = true;
      } else if (getIndex(this) == -1 && !hasHistory(this)) {
        if (Defaults.getAnchorX(this) < 0) {
          offsetX = 0;
        } else if (Defaults.getAnchorX(this) > getMaxX(this)) {
          offsetX = getMaxX(this);
        } else {
          // Estimate the fling speed from the last samples.
          delta = StringTable.getPointerX() - getCanvas(this)[0] + (getCanvas(this)[0] - getCanvas(this)[1]) + (getCanvas(this)[1] - getCanvas(this)[2]);
          distance = (delta > 10) ? 10 : ((delta < -10) ? -10 : 0);
          this.bias = ((-distance) * 100);
        }
      }

      done = false;
      streak = 0;
      game.main.GameCanvas.dragging = false;
    }

    MoveResult resultHor = new MoveResult();
    resultHor.index = getIndex(this);
    resultHor.selected = bias;
    resultHor.dragging = isDone(this);

    return resultHor;
  }

  /**
   * Call once per frame after computeMove. A fling moves the target while the anchor eases toward
   * it, and nothing moves while a drag is in progress.
   */
  public final void update() {
    int targetX = 0;

    if (getBias(this) != 0 && !isDone(this)) {
      if (isVertical(this)) {
        // Bias -1000 moves the offset by -10 per update.
        offsetY = getOffsetY(this) + getBias(this) / 100;
        if (getOffsetY(this) < 0) {
          offsetY = 0;
        } else if (getOffsetY(this) > getMaxY(this)) {
          offsetY = getMaxY(this);
        } else {
          // Inside the range the anchor tracks the target directly. At an edge only the target is
          // clamped, and the easing below moves the anchor.
          anchorY = getOffsetY(this);
        }
      } else {
        offsetX = getOffsetX(this) + getBias(this) / 100;
        if (getOffsetX(this) < 0) {
          offsetX = 0;
        } else if (getOffsetX(this) > getMaxX(this)) {
          offsetX = getMaxX(this);
        } else {
          anchorX = getOffsetX(this);
        }
      }

      // Decays by a tenth per update, e.g. -1000, -900, -810, and stops once its magnitude is
      // below 100.
      bias = (getBias(this) * 9) / 10;
      if (getBias(this) < 100 && getBias(this) > -100) {
        bias = 0;
      }
    }

    // Ease the anchor towards the offset in 1/16 steps.
    if (Defaults.getAnchorX(this) != getOffsetX(this) && !isDone(this)) {
      // With target 100, anchor 0 and no fraction, 400 is added, 400 >> 4 = 25 moves the anchor to
      // 25, and 400 & 15 = 0 carries over. Each step covers a quarter of the gap.
      velocityX = (getOffsetX(this) - Defaults.getAnchorX(this)) << 2;
      fractionX = getFractionX(this) + getVelocityX(this);

      targetX = ((getFractionX(this) >> 4) + Defaults.getAnchorX(this));
      anchorX = (targetX);
      fractionX = getFractionX(this) & 15;
    }

    // Same easing for Y, reusing the targetX variable.
    if (ValueLookup.getAnchorY(this) != getOffsetY(this) && !isDone(this)) {
      velocityY = (getOffsetY(this) - ValueLookup.getAnchorY(this)) << 2;
      fractionY = getFractionY(this) + getVelocityY(this);

      targetX = ((getFractionY(this) >> 4) + ValueLookup.getAnchorY(this));
      anchorY = (targetX);
      fractionY = getFractionY(this) & 15;
    }
  }

  /**
   * Each getter below returns its field only when its guard value meets the sign test shown;
   * otherwise it returns 0, false or null.
   */
  public static int getIndex(Object instance) {
    int value;
    if(FieldReader.guardValue() > 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).index;
    }

    return value;
  }

  public static int getVelocityY(Object instance) {
    int value;
    if(Accessors.guardValue() < 0) {
      value = ((ScrollState)instance).velocityY;
    } else {
      value = 0;
    }

    return value;
  }

  public static int getTotal(Object instance) {
    int value;
    if(Accessors.guardValue() > 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).total;
    }

    return value;
  }

  public static int getMaxX(Object instance) {
    int value;
    if(FieldReader.guardValue() > 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).maxX;
    }

    return value;
  }

  public static boolean isDone(Object instance) {
    boolean value;
    if(Accessors.guardValue() < 0) {
      value = ((ScrollState)instance).done;
    } else {
      value = false;
    }

    return value;
  }

  public static boolean hasHistory(Object instance) {
    boolean value;
    if(ArrayUtil.guardValue() > 0) {
      value = ((ScrollState)instance).hasHistory;
    } else {
      value = false;
    }

    return value;
  }

  public static int getVelocityX(Object instance) {
    int value;
    if(StringPool.guardValue() > 0) {
      value = ((ScrollState)instance).velocityX;
    } else {
      value = 0;
    }

    return value;
  }

  public static int getMaxY(Object instance) {
    int value;
    if(Defaults.guardValue() > 0) {
      value = ((ScrollState)instance).maxY;
    } else {
      value = 0;
    }

    return value;
  }

  public static int getOffsetX(Object instance) {
    int value;
    if(StringDecoder.guardValue() >= 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).offsetX;
    }

    return value;
  }

  public static int getStreak(Object instance) {
    int value;
    if(FieldReader.guardValue() < 0) {
      value = ((ScrollState)instance).streak;
    } else {
      value = 0;
    }

    return value;
  }

  public static boolean isVertical(Object instance) {
    boolean value;
    if(Accessors.guardValue() < 0) {
      value = ((ScrollState)instance).vertical;
    } else {
      value = false;
    }

    return value;
  }

  /**
   * Returns null when the guard is positive, and the sample loops index straight into the result.
   */
  public static int[] getCanvas(Object instance) {
    int[] value;
    if(Accessors.guardValue() <= 0) {
      value = ((ScrollState)instance).canvas;
    } else {
      value = null;
    }

    return value;
  }

  public static int getBestScore(Object instance) {
    int value;
    if(StringDecoder.guardValue() >= 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).bestScore;
    }

    return value;
  }

  public static int getOffsetY(Object instance) {
    int value;
    if(ArrayUtil.guardValue() < 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).offsetY;
    }

    return value;
  }

  public static int getFractionX(Object instance) {
    int value;
    if(FieldReader.guardValue() >= 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).fractionX;
    }

    return value;
  }

  public static int getFractionY(Object instance) {
    int value;
    if(ArrayUtil.guardValue() < 0) {
      value = 0;
    } else {
      value = ((ScrollState)instance).fractionY;
    }

    return value;
  }

  public static int getBias(Object instance) {
    int value;
    if(ArrayUtil.guardValue() > 0) {
      value = ((ScrollState)instance).bias;
    } else {
      value = 0;
    }

    return value;
  }

  /**
   * Drops the shared static reference.
   */
  public static void clears() {
    ScrollState.instance = null;
  }

  /**
   * This method is called when the class is initialized.
   */
  static {
    // Registers the class with Static under the shown number, then calls cinitclone.
    Static.regClass(61);
    ScrollState.cinitclone();
  }

  /**
   * Returns at once; it has no effect.
   */
  public static void cinitclone() {
    return;
  }
}
