/*
 * Drives a one-axis scrolling list from pointer input, either vertical or horizontal as set by
 * configure(). Each step() call starts a drag when a press begins inside the view and moves the
 * list while the press is held. On release it reports a tapped or long-pressed item index, starts
 * a fling, or sends an overscrolled view back to its limit. advance() runs the fling decay and
 * eases the shown offsets (offsetSnap, snapTarget) toward the clamped real ones (offsetX,
 * offsetY). draw() and drawRange() translate by the shown offsets. The idle and decay timings
 * count calls to step() and advance(), which share all state through fields.
 */
package game4;

import game4.ConfigAccessor;
import app.main3.GameStringsKt;
import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.StringTable;
import app.main3.StaticValues;
import app.main3.ValueAccessors;

public final class Scroller2 {
  /**
   * Shared reference that clears() sets to null; nothing here assigns it.
   */
  public static Scroller2 instance;

  /**
   * Real scroll offsets; on the active axis, drag and fling keep them between 0 and the limit.
   */
  public int offsetX;
  public int offsetY;
  /**
   * Shown offsets, horizontal and vertical, which draw() translates by; during a drag they may run
   * past the limits until advance() eases them back.
   */
  public int offsetSnap;
  public int snapTarget;
  /**
   * Per-frame easing step, four times the remaining gap, in sixteenths.
   */
  private int velocityX;
  private int velocityY;
  /**
   * Leftover sixteenths carried between frames, 0 to 15 after each easing step.
   */
  private int fractionX;
  private int fractionY;
  public int itemSize;
  public int anchorX;
  public int anchorY;
  public int viewWidth;
  public int viewHeight;
  /**
   * maxOffsetX limits offsetY in vertical mode, and maxOffsetY limits offsetX in horizontal mode.
   */
  private int maxOffsetX;
  private int maxOffsetY;

  /**
   * Fling speed: advance() adds velocity/100 per call, and step() sets it to 1000, -1000 or 0.
   */
  private int velocity;
  /**
   * Picked item index, or -1 for none.
   */
  public int targetIndex;
  private int pageCount;

  /**
   * Calls to step() since the press began; above 5 with the pointer unmoved counts as a long
   * press.
   */
  private int idleFrames;
  /**
   * Scroll-axis pointer position at press time, or -1000 once an index was taken, which also makes
   * the release tap test fail.
   */
  private int lastAction;

  /**
   * Scroll-axis pointer positions from the last three steps, newest in slot 0.
   */
  private int[] history = new int[3];

  /**
   * True while a press that began inside the view is held.
   */
  private boolean settling;
  /**
   * Set when the press stopped a running fling, so that press picks nothing.
   */
  private boolean flinging;
  private boolean vertical = true;

  /**
   * Clears offsets, limits, view size and velocity, but leaves touch state and the history
   * untouched.
   */
  public void reset() {
    offsetX = 0;
    offsetY = 0;
    offsetSnap = 0;
    snapTarget = 0;
    velocityX = 0;
    velocityY = 0;
    fractionX = 0;
    fractionY = 0;
    maxOffsetX = 0;
    maxOffsetY = 0;
    viewWidth = 0;
    viewHeight = 0;
    velocity = 0;
  }

  /**
   * The argument is used as a position in offset units, not multiplied by itemSize; e.g. 300 in a
   * 200-high view with itemSize 40 gives 300 - 80 = 220, then clamped to the limit.
   */
  public void centerOn(int itemIndex) {
    if (vertical) {
      offsetY = itemIndex - (viewHeight - itemSize) / 2;
      if (offsetY < 0) {
        offsetY = 0;
      }
      if (offsetY > maxOffsetX) {
        offsetY = maxOffsetX;
      }
    } else {
      offsetX = itemIndex - (viewWidth - itemSize) / 2;
      if (offsetX < 0) {
        offsetX = 0;
      }
      if (offsetX > maxOffsetY) {
        offsetX = maxOffsetY;
      }
    }
  }

  public void configure(int totalItems, int itemSize, int anchorX, int anchorY, int viewWidth, int viewHeight, boolean vertical, int pageCount) {
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.itemSize = itemSize;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    this.vertical = vertical;
    this.pageCount = pageCount;
    if (vertical) {
      // Only the active axis limit is recomputed; the other keeps its old value. E.g. 10 items of
      // 40 in a 300-high view give 100, while 5 items give -100, clamped to 0 below.
      maxOffsetX = totalItems * itemSize - viewHeight;
    } else {
      maxOffsetY = totalItems * itemSize - viewWidth;
    }
    if (maxOffsetX < 0) {
      maxOffsetX = 0;
    }
    if (maxOffsetY < 0) {
      maxOffsetY = 0;
    }
  }

  public void draw(Graphics3 paint) {
    // Undoes the current origin and shifts by the negated shown offsets, leaving that translation
    // in place so later painting appears scrolled.
    ConfigAccessor.fillCell(paint, anchorX, anchorY, viewWidth, viewHeight - 1);
    GameStringsKt.translate(paint, -GameState.getOriginX(paint), -GameState.getOriginY(paint));
    GameStringsKt.translate(paint, -offsetSnap, -snapTarget);
  }

  public void drawRange(Graphics3 paint, int x, int y, int w, int h) {
    // Same sequence as draw(), over a rectangle given by the caller.
    ConfigAccessor.fillCell(paint, x, y, w, h - 1);
    GameStringsKt.translate(paint, -GameState.getOriginX(paint), -GameState.getOriginY(paint));
    GameStringsKt.translate(paint, -offsetSnap, -snapTarget);
  }

  /**
   * Returns a new ScrollFrame holding the picked index, whether this call ended a press with a
   * selection, and whether a press is still held.
   */
  public ScrollFrame step() {
    boolean wasSettling;
    int i;
    int delta;
    int factor;
    ScrollFrame result = new ScrollFrame();
    int anchorX;
    int anchorY;
    int viewWidth;
    int viewHeight;
    if (vertical) {
      anchorX = this.anchorX;
      anchorY = this.anchorY;
      viewWidth = this.viewWidth;
      viewHeight = this.viewHeight;
      // A new press inside the view seeds the whole history with the current position, so the
      // first drag delta and the fling sum start at zero.
      if (ConfigAccessor.isEnabled() && !settling && GameCanvas.isPointerInside(anchorX, anchorY, viewWidth, viewHeight)) {
        for (i = 0; i < history.length; i++) {
          history[i] = GameState.pointer();
        }
        lastAction = GameState.pointer();
        settling = true;

        targetIndex = -1;

        flinging = velocity != 0;
        velocity = 0;
      } else if (settling && ConfigAccessor.isEnabled()) {
        idleFrames++;
        if (idleFrames > 5 && lastAction == GameState.pointer() && !flinging) {
          lastAction = -1000;

          if (pageCount > 1) {
            // Row times pageCount plus column; e.g. itemSize 40, anchorY 100, offsetY 80, pointer
            // 150 gives row 3, and x 90, anchorX 10, offsetX 0 gives column 2, so 3*4+2 = 14 with
            // pageCount 4.
            targetIndex = (offsetY + GameState.pointer() - anchorY) / itemSize * pageCount + (offsetX + StringTable.currentPos() - anchorX) / itemSize;

          } else {
            targetIndex = (offsetY + GameState.pointer() - anchorY) / itemSize;
          }
        }
        delta = GameState.pointer() - history[0];
        // Any movement drops a long-press pick made on an earlier frame.
        if (delta != 0 && targetIndex != -1) {
          targetIndex = -1;
        }

        for (i = history.length - 1; i > 0; i--) {
          history[i] = history[i - 1];
        }

        history[0] = GameState.pointer();

        // The real offset follows the drag but stays clamped, while the shown one may overscroll.
        offsetY = offsetY - delta;
        if (offsetY < 0) {
          offsetY = 0;
        }
        if (offsetY > maxOffsetX) {
          offsetY = maxOffsetX;
        }
        // dragging past either end moves the view at half speed
        if (snapTarget < 0 || snapTarget > maxOffsetX) {
          delta = delta / 2;
        }
        snapTarget = snapTarget - delta;
      }

      wasSettling = false;
      if (StaticValues.isActive() && settling) {
        delta = GameState.pointer() - history[0];

        // Cleared both before and after the release handling.
        game4.main.GameCanvas.pointerReleased = false;

        // A tap needs under 20 of movement both in the last step and since the press.
        if (ValueAccessors.abs(delta) < 20 && ValueAccessors.abs(GameState.pointer() - lastAction) < 20 && !flinging) {
          velocity = 0;
          offsetY = snapTarget;
          lastAction = -1000;

          if (pageCount > 1) {
            targetIndex = (offsetY + GameState.pointer() - anchorY) / itemSize * pageCount + (offsetX + StringTable.currentPos() - anchorX) / itemSize;

          } else {
            targetIndex = (offsetY + GameState.pointer() - anchorY) / itemSize;
          }
          // The index is taken at the shown position; the real offset is then clamped so advance()
          // eases an overscrolled view back.
          if (offsetY < 0) {
            offsetY = 0;
          }
          if (offsetY > maxOffsetX) {
            offsetY = maxOffsetX;
          }

          idleFrames = 0;
          wasSettling = true;
        } else if (targetIndex != -1 && idleFrames > 5) {

          // A long press already picked an index; only the idle count resets.
          idleFrames = 0;
          wasSettling = true;
        } else if (targetIndex == -1 && !flinging) {
          // With overscroll, the real offset is set to the bound so advance() eases the view back.
          if (snapTarget < 0) {
            offsetY = 0;
          } else if (snapTarget > maxOffsetX) {
            offsetY = maxOffsetX;
          } else {
            factor = 0;
            // The sum telescopes to the movement over the last three steps; beyond 10 either way,
            // the fling runs at 1000 against the drag direction.
            delta = GameState.pointer() - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
            if (delta > 10) {
              factor = 10;
            } else if (delta < -10) {
              factor = -10;
            }
            velocity = -factor * 100;
          }
        }

        // settling is cleared here whichever branch ran, which ends the press.
        settling = false;
        idleFrames = 0;
        game4.main.GameCanvas.pointerReleased = false;
      }

      result.targetIndex = targetIndex;
      result.wasSettling = wasSettling;
      result.settling = settling;
    } else {
      anchorX = this.anchorX;
      anchorY = this.anchorY;
      viewWidth = this.viewWidth;
      viewHeight = this.viewHeight;
      if (ConfigAccessor.isEnabled() && !settling && GameCanvas.isPointerInside(anchorX, anchorY, viewWidth, viewHeight)) {
        for (i = 0; i < history.length; i++) {
          history[i] = StringTable.currentPos();
        }
        lastAction = StringTable.currentPos();
        settling = true;
        targetIndex = -1;
        flinging = velocity != 0;
        velocity = 0;
      } else if (settling && ConfigAccessor.isEnabled()) {
        idleFrames++;
        if (idleFrames > 5 && lastAction == StringTable.currentPos() && !flinging) {
          lastAction = -1000;
          // Horizontal mode uses the column alone, with no pageCount term.
          targetIndex = (offsetX + StringTable.currentPos() - anchorX) / itemSize;

        }
        delta = StringTable.currentPos() - history[0];
        if (delta != 0 && targetIndex != -1) {
          targetIndex = -1;
        }

        for (i = history.length - 1; i > 0; i--) {
          history[i] = history[i - 1];
        }
        history[0] = StringTable.currentPos();

        offsetX = offsetX - delta;
        if (offsetX < 0) {
          offsetX = 0;
        }
        if (offsetX > maxOffsetY) {
          offsetX = maxOffsetY;
        }
        // dragging past either end moves the view at half speed
        if (offsetSnap < 0 || offsetSnap > maxOffsetY) {
          delta = delta / 2;
        }
        offsetSnap = offsetSnap - delta;
      }

      wasSettling = false;
      if (StaticValues.isActive() && settling) {
        delta = StringTable.currentPos() - history[0];
        game4.main.GameCanvas.pointerReleased = false;
        if (ValueAccessors.abs(delta) < 20 && ValueAccessors.abs(StringTable.currentPos() - lastAction) < 20 && !flinging) {
          velocity = 0;
          offsetX = offsetSnap;
          lastAction = -1000;
          targetIndex = (offsetX + StringTable.currentPos() - anchorX) / itemSize;
          if (offsetX < 0) {
            offsetX = 0;
          }
          if (offsetX > maxOffsetY) {
            offsetX = maxOffsetY;
          }

          idleFrames = 0;
          wasSettling = true;
        } else if (targetIndex != -1 && idleFrames > 5) {
          idleFrames = 0;
          wasSettling = true;
        } else if (targetIndex == -1 && !flinging) {
          if (offsetSnap < 0) {
            offsetX = 0;
          } else if (offsetSnap > maxOffsetY) {
            offsetX = maxOffsetY;
          } else {
            factor = 0;
            delta = StringTable.currentPos() - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
            if (delta > 10) {
              factor = 10;
            } else if (delta < -10) {
              factor = -10;
            }
            velocity = -factor * 100;
          }
        }
        settling = false;
        idleFrames = 0;
        game4.main.GameCanvas.pointerReleased = false;
      }

      result.targetIndex = targetIndex;
      result.wasSettling = wasSettling;
      result.settling = settling;
    }

    return result;
  }

  public void advance() {
    // A fling moves the real offset by velocity/100 and drags the shown offset along while inside
    // the limits.
    if (velocity != 0 && !settling) {
      if (vertical) {
        offsetY = offsetY + velocity / 100;
        if (offsetY < 0) {
          offsetY = 0;
        } else if (offsetY > maxOffsetX) {
          offsetY = maxOffsetX;
        } else {
          snapTarget = offsetY;
        }
      } else {
        offsetX = offsetX + velocity / 100;
        if (offsetX < 0) {
          offsetX = 0;
        } else if (offsetX > maxOffsetY) {
          offsetX = maxOffsetY;
        } else {
          offsetSnap = offsetX;
        }
      }
      // Decays by a tenth with integer rounding, e.g. 1000, 900, 810, 729, giving steps of 10, 9,
      // 8, 7; below 100 in size it stops.
      velocity = velocity * 9 / 10;
      if (velocity < 100 && velocity > -100) {
        velocity = 0;
      }
    }
    // ease the shown offset towards the real one in 1/16 fixed-point steps
    if (offsetSnap != offsetX && !settling) {
      // Moves about a quarter of the gap each call: a gap of 40 gives 160 sixteenths, so a step of
      // 10 with 0 left over; a gap of 30 gives 120, so 7 with 8 carried.
      velocityX = (offsetX - offsetSnap) << 2;
      fractionX = fractionX + velocityX;
      offsetSnap = offsetSnap + (fractionX >> 4);
      fractionX = fractionX & 15;
    }
    if (snapTarget != offsetY && !settling) {
      velocityY = (offsetY - snapTarget) << 2;
      fractionY = fractionY + velocityY;
      snapTarget = snapTarget + (fractionY >> 4);
      fractionY = fractionY & 15;
    }
  }

  public static void clears() {
    Scroller2.instance = null;
  }

  public static void cinitclone() {
  }

  static {
    // Runs once when the class is loaded, before cinitclone().
    Static.regClass(61);
    cinitclone();
  }
}
