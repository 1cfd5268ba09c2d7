/*
 * Keeps a one-axis scrolling list of cells and turns pointer input into dragging, flings and cell
 * picks. setup fixes the cell geometry and the scroll range, computeMove is called with the
 * pointer state to drag the offset, start a fling or pick a cell, and tick then decays the fling
 * and eases the drawn offsets toward the real ones. The horizontal flag chooses which fields do
 * the work: scroll, target and maxX when set, otherwise pos, anchor and maxY. All reads of the
 * private state go through the static ...Of accessors, each of which returns the field only when
 * its own static check passes, and otherwise 0, false or null.
 */
package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import game.main.PointerState;
import app.main.StaticAccessors;
import app.main.StringDecoder;
import app.main.StringTable;
import game.main.ViewAccessors;

/**
 * Scroll state for one list, shared through the static instance field.
 */
public final class Scroller {

public static Scroller instance;
/**
 * Picks the scroll, target and maxX fields when true, and the pos, anchor and maxY fields when
 * false.
 */
private boolean horizontal = true;
public int width;
public int height;
public int count;
public int padding;
public int gap;
/**
 * Cells per row; above 1, a picked index is computed as row times span plus column.
 */
private int span;
/**
 * Offset for the non-horizontal mode, clamped to the range 0 to maxY.
 */
private int pos;
/**
 * Drawn offset for the non-horizontal mode, which tick moves a quarter of the way toward pos on
 * each call.
 */
public int anchor;
/**
 * Offset for the horizontal mode, clamped to the range 0 to maxX.
 */
private int scroll;
/**
 * Drawn offset for the horizontal mode, eased toward scroll by tick; while dragging it may run
 * past the range at half speed.
 */
public int target;
private int delta;
private int deltaX;
/**
 * Sixteenths left over from the last easing step, kept so that small gaps still close.
 */
private int frac;
private int fracX;
private int maxY;
private int maxX;
/**
 * The last three pointer samples, with index 0 the newest, used to measure drag steps and fling
 * speed.
 */
private int[] history = new int[3];
/**
 * Number of computeMove calls since the press, used to detect a long press (more than 5).
 */
private int idle;
/**
 * True when the press began while a fling was running; such a press only stops the fling, with no
 * pick and no new fling.
 */
private boolean moved;
/**
 * True while a press is in progress.
 */
private boolean flag;
/**
 * Index of the picked cell, or -1 when none.
 */
private int best;
/**
 * Pointer coordinate at the press, or -1000 once a pick has used the press.
 */
private int lastResult;
/**
 * Fling velocity in hundredths per tick; tick adds bias / 100 to the offset.
 */
private int bias;

static { Static.regClass(61); cinitclone(); }

public static void cinitclone() {

}

public final void reset() {
    // Zeroes the offsets, fractions, ranges, padding and gap, but leaves width, height, count,
    // span, the mode, history and the press state as they were.
    this.pos = this.scroll = this.anchor = this.target = this.delta = this.deltaX = this.frac = this.fracX = this.maxY = this.maxX = this.padding = this.gap = 0;
}

public final void centerOn(final int n) {
    if (horizontalOf(this)) {
        // Puts cell coordinate n in the middle of the view, e.g. n 300, view 200, cell 40 gives
        // 300 - 80 = 220, which is then clamped to 0..maxX.
        this.scroll = n - (GameResources.viewSize(this) - GameResources2.cellSize(this)) / 2;
        if (scrollOf(this) < 0) {
            this.scroll = 0;
        }
        if (scrollOf(this) > maxXOf(this)) {
            this.scroll = maxXOf(this);
        }
    }
    else {
        this.pos = n - (StaticAccessors.viewHeight(this) - GameResources2.cellSize(this)) / 2;
        if (posOf(this) < 0) {
            this.pos = 0;
        }
        if (posOf(this) > maxYOf(this)) {
            this.pos = maxYOf(this);
        }
    }
}

public final void setup(final int n, final int count, final int width, final int height, final int padding, final int gap, final boolean horizontal, final int span) {
    this.width = width;
    this.height = height;
    this.count = count;
    this.padding = padding;
    this.gap = gap;
    this.horizontal = horizontal;
    this.span = span;
    if (horizontal) {
        // Range is the total length minus one gap, e.g. n 40, count 10, gap 8 gives maxX 392; only
        // the field for the chosen axis is set, and the other keeps its old value.
        this.maxX = n * count - gap;
    }
    else {
        this.maxY = n * count - padding;
    }
    // Both ranges are clamped at 0 so that a list shorter than the view cannot scroll.
    if (maxXOf(this) < 0) {
        this.maxX = 0;
    }
    if (maxYOf(this) < 0) {
        this.maxY = 0;
    }
}

public final void draw(final Painter painter) {
    // Passes the view rectangle to fillRect with the last size argument reduced by one, then
    // shifts the painter back by its own offsets and by the two target values, in that order.
    ConnectionFactory.fillRect(painter, ViewAccessors.getX(this), ViewAccessors.getY(this), StaticAccessors.viewHeight(this), GameResources.viewSize(this) - 1);
    GameResources2.translate(painter, -StaticAccessors.offsetX(painter), -StaticAccessors.offsetY(painter));
    GameResources2.translate(painter, -ConnectionFactory.targetX(this), -ViewAccessors.targetY(this));
}

public final void drawAt(final Painter painter, final int n, final int n2, final int n3, final int n4) {
    // Same as draw, but with a rectangle supplied by the caller.
    ConnectionFactory.fillRect(painter, n, n2, n3, n4 - 1);
    GameResources2.translate(painter, -StaticAccessors.offsetX(painter), -StaticAccessors.offsetY(painter));
    GameResources2.translate(painter, -ConnectionFactory.targetX(this), -ViewAccessors.targetY(this));
}

// Handles pointer input for dragging, flinging and tapping; returns the current selection state.
public final Info computeMove() {
    // The horizontal branch works on scroll, target and maxX, using StaticAccessors.sample() for
    // the pointer and getY as the view origin.
    if (horizontalOf(this)) {
        final int getX = ViewAccessors.getX(this);
        final int getY = ViewAccessors.getY(this);
        final int viewHeight = StaticAccessors.viewHeight(this);
        final int viewSize = GameResources.viewSize(this);
        if (ConnectionFactory.isReady()) {
            // A press inside the view seeds all history slots with the same sample, so the first
            // drag step and the fling sum start from zero.
            if (!flagOf(this) && GameResources2.contains(getX, getY, viewHeight, viewSize)) {
                for (int i = 0; i < historyOf(this).length; ++i) {
                    historyOf(this)[i] = StaticAccessors.sample();
                }
                this.lastResult = StaticAccessors.sample();
                this.flag = true;
                this.best = -1;
                // Pressing during a fling sets moved and stops the fling at once by clearing bias.
                this.moved = biasOf(this) != 0;
                this.bias = 0;
            }
            else if (flagOf(this)) {
                this.idle = idleOf(this) + 1;
                // A long press is more than 5 calls with the pointer still at its press
                // coordinate, and it picks the cell under the pointer.
                if (idleOf(this) > 5 && lastResultOf(this) == StaticAccessors.sample() && !movedOf(this)) {
                    this.lastResult = -1000;
                    if (spanOf(this) > 1) {
                        // Row times span plus column, e.g. scroll 100, sample 150, getY 10, cell
                        // 40 gives row 6; span 3 gives 18; pos 0, read 90, getX 10 gives column 2,
                        // so best is 20.
                        this.best = (scrollOf(this) + StaticAccessors.sample() - getY) / GameResources2.cellSize(this) * spanOf(this) + (posOf(this) + PointerState.read() - getX) / GameResources2.cellSize(this);
                    }
                    else {
                        this.best = (scrollOf(this) + StaticAccessors.sample() - getY) / GameResources2.cellSize(this);
                    }
                }
                final int n = StaticAccessors.sample() - historyOf(this)[0];
                // Any movement cancels a long-press pick made earlier in the same press.
                if (n != 0 && bestOf(this) != -1) {
                    this.best = -1;
                }
                for (int j = historyOf(this).length - 1; j > 0; --j) {
                    historyOf(this)[j] = historyOf(this)[j - 1];
                }
                historyOf(this)[0] = StaticAccessors.sample();
                // Dragging moves the offset against the pointer, so a pointer step of +20 lowers
                // scroll by 20 before the clamp.
                this.scroll = scrollOf(this) - n;
                if (scrollOf(this) < 0) {
                    this.scroll = 0;
                }
                if (scrollOf(this) > maxXOf(this)) {
                    this.scroll = maxXOf(this);
                }
                // Past either end the drawn offset follows at half the step, e.g. target -30 with
                // step 20 becomes -40.
                this.target = ViewAccessors.targetY(this) - ((ViewAccessors.targetY(this) < 0 || ViewAccessors.targetY(this) > maxXOf(this)) ? (n / 2) : n);
            }
        }
        boolean picked = false;
        // When ViewAccessors.isActive() is true during a press, the press ends in one of three
        // ways: a tap, a long-press pick already made, or a release that may start a fling.
        if (ViewAccessors.isActive() && flagOf(this)) {
            final int pointer = StaticAccessors.sample();
            final int last = historyOf(this)[0];
            MainCanvas.pointerReleased = false;
            // A release within 20 pixels of both the last sample and the press point counts as a
            // tap. The offset snaps to the drawn position, the cell under the pointer is selected,
            // and the offset is then clamped to the range.
            if (GameResources.abs(pointer - last) < 20 && GameResources.abs(StaticAccessors.sample() - lastResultOf(this)) < 20 && !movedOf(this)) {
                this.bias = 0;
                this.scroll = ViewAccessors.targetY(this);
                this.lastResult = -1000;
                if (spanOf(this) > 1) {
                    this.best = (scrollOf(this) + StaticAccessors.sample() - getY) / GameResources2.cellSize(this) * spanOf(this) + (posOf(this) + PointerState.read() - getX) / GameResources2.cellSize(this);
                }
                else {
                    this.best = (scrollOf(this) + StaticAccessors.sample() - getY) / GameResources2.cellSize(this);
                }
                if (scrollOf(this) < 0) {
                    this.scroll = 0;
                }
                if (scrollOf(this) > maxXOf(this)) {
                    this.scroll = maxXOf(this);
                }
                this.idle = 0;
                picked = true;
            }
            else if (bestOf(this) != -1 && idleOf(this) > 5) {
                this.idle = 0;
                picked = true;
            }
            else if (bestOf(this) == -1 && !movedOf(this)) {
                // A release while the drawn offset is outside the range snaps scroll back to the
                // nearest end instead of flinging.
                if (ViewAccessors.targetY(this) < 0) {
                    this.scroll = 0;
                }
                else if (ViewAccessors.targetY(this) > maxXOf(this)) {
                    this.scroll = maxXOf(this);
                }
                else {
                    // The sum telescopes to the current sample minus history[2], so it is the
                    // movement over the last three samples.
                    final int n2 = StaticAccessors.sample() - historyOf(this)[0] + (historyOf(this)[0] - historyOf(this)[1]) + (historyOf(this)[1] - historyOf(this)[2]);
                    int n3 = 0;
                    if (n2 > 10) {
                        n3 = 10;
                    }
                    else if (n2 < -10) {
                        n3 = -10;
                    }
                    // Only movements over 10 start a fling, and all of them give the same speed,
                    // e.g. 25 gives n3 = 10 and bias -1000, so tick moves 10 per call against the
                    // pointer.
                    this.bias = -n3 * 100;
                }
            }
            this.flag = false;
            this.idle = 0;
            MainCanvas.pointerReleased = false;
        }
        // Carries the picked index, whether this call made a pick, and whether a press is still
        // active.
        final Info info = new Info();
        info.best = bestOf(this);
        info.moved = picked;
        info.flag = flagOf(this);
        return info;
    }
    // The remaining branch mirrors the one above on pos, anchor and maxY, using
    // PointerState.read() and getX, and it picks a single index without span.
    final int getX2 = ViewAccessors.getX(this);
    final int getY2 = ViewAccessors.getY(this);
    final int viewHeight2 = StaticAccessors.viewHeight(this);
    final int viewSize2 = GameResources.viewSize(this);
    if (ConnectionFactory.isReady()) {
        if (!flagOf(this) && GameResources2.contains(getX2, getY2, viewHeight2, viewSize2)) {
            for (int l = 0; l < historyOf(this).length; ++l) {
                historyOf(this)[l] = PointerState.read();
            }
            this.lastResult = PointerState.read();
            this.flag = true;
            this.best = -1;
            this.moved = biasOf(this) != 0;
            this.bias = 0;
        }
        else if (flagOf(this)) {
            this.idle = idleOf(this) + 1;
            if (idleOf(this) > 5 && lastResultOf(this) == PointerState.read() && !movedOf(this)) {
                this.lastResult = -1000;
                // Cell under the pointer, e.g. pos 120, read 70, getX 10, cell 40 gives (180) / 40
                // = 4.
                this.best = (posOf(this) + PointerState.read() - getX2) / GameResources2.cellSize(this);
            }
            final int n6 = PointerState.read() - historyOf(this)[0];
            if (n6 != 0 && bestOf(this) != -1) {
                this.best = -1;
            }
            for (int index = historyOf(this).length - 1; index > 0; --index) {
                historyOf(this)[index] = historyOf(this)[index - 1];
            }
            historyOf(this)[0] = PointerState.read();
            this.pos = posOf(this) - n6;
            if (posOf(this) < 0) {
                this.pos = 0;
            }
            if (posOf(this) > maxYOf(this)) {
                this.pos = maxYOf(this);
            }
            // As in the horizontal branch, a drawn offset outside 0..maxY follows the drag at half
            // the step.
            this.anchor = ConnectionFactory.targetX(this) - ((ConnectionFactory.targetX(this) < 0 || ConnectionFactory.targetX(this) > maxYOf(this)) ? (n6 / 2) : n6);
        }
    }
    boolean picked = false;
    if (ViewAccessors.isActive() && flagOf(this)) {
        final int pointer = PointerState.read();
        final int last = historyOf(this)[0];
        MainCanvas.pointerReleased = false;
        if (GameResources.abs(pointer - last) < 20 && GameResources.abs(PointerState.read() - lastResultOf(this)) < 20 && !movedOf(this)) {
            this.bias = 0;
            this.pos = ConnectionFactory.targetX(this);
            this.lastResult = -1000;
            this.best = (posOf(this) + PointerState.read() - getX2) / GameResources2.cellSize(this);
            if (posOf(this) < 0) {
                this.pos = 0;
            }
            if (posOf(this) > maxYOf(this)) {
                this.pos = maxYOf(this);
            }
            this.idle = 0;
            picked = true;
        }
        else if (bestOf(this) != -1 && idleOf(this) > 5) {
            this.idle = 0;
            picked = true;
        }
        else if (bestOf(this) == -1 && !movedOf(this)) {
            if (ConnectionFactory.targetX(this) < 0) {
                this.pos = 0;
            }
            else if (ConnectionFactory.targetX(this) > maxYOf(this)) {
                this.pos = maxYOf(this);
            }
            else {
                // Telescopes to the movement over the last three samples; a movement of more than
                // 10 either way starts a fling at a fixed speed of 10 per tick.
                final int n7 = PointerState.read() - historyOf(this)[0] + (historyOf(this)[0] - historyOf(this)[1]) + (historyOf(this)[1] - historyOf(this)[2]);
                int n8 = 0;
                if (n7 > 10) {
                    n8 = 10;
                }
                else if (n7 < -10) {
                    n8 = -10;
                }
                this.bias = -n8 * 100;
            }
        }
        this.flag = false;
        this.idle = 0;
        MainCanvas.pointerReleased = false;
    }
    final Info info3 = new Info();
    info3.best = bestOf(this);
    info3.moved = picked;
    info3.flag = flagOf(this);
    return info3;
}

// Applies fling momentum and eases the drawn offsets toward the scroll positions.
public final void tick() {
    // Momentum runs only after release; a new press sets flag and so freezes the fling until
    // computeMove clears bias.
    if (biasOf(this) != 0 && !flagOf(this)) {
        if (horizontalOf(this)) {
            this.scroll = scrollOf(this) + biasOf(this) / 100;
            if (scrollOf(this) < 0) {
                this.scroll = 0;
            }
            else if (scrollOf(this) > maxXOf(this)) {
                this.scroll = maxXOf(this);
            }
            else {
                // Inside the range the drawn offset jumps straight to scroll, so no easing lags
                // behind a fling.
                this.target = scrollOf(this);
            }
        }
        else {
            this.pos = posOf(this) + biasOf(this) / 100;
            if (posOf(this) < 0) {
                this.pos = 0;
            }
            else if (posOf(this) > maxYOf(this)) {
                this.pos = maxYOf(this);
            }
            else {
                this.anchor = posOf(this);
            }
        }
        // Bias decays by a tenth per call and stops once below 100 in size, e.g. 1000, 900, 810,
        // 729 and so on until it drops under 100.
        this.bias = biasOf(this) * 9 / 10;
        if (biasOf(this) < 100 && biasOf(this) > -100) {
            this.bias = 0;
        }
    }
    if (ConnectionFactory.targetX(this) != posOf(this) && !flagOf(this)) {
        // Easing in sixteenths: the gap times 4 is added to frac, and frac >> 4 is applied, e.g. a
        // gap of 100 with frac 0 gives 400, so the step is 25 and 0 remains; this moves a quarter
        // of the gap per call.
        this.delta = posOf(this) - ConnectionFactory.targetX(this) << 2;
        this.frac = fracOf(this) + deltaOf(this);
        this.anchor = ConnectionFactory.targetX(this) + (fracOf(this) >> 4);
        // Keeps only the low four bits, so the remainder of each step carries into the next.
        this.frac = fracOf(this) & 0xF;
    }
    if (ViewAccessors.targetY(this) != scrollOf(this) && !flagOf(this)) {
        // The horizontal pair is eased the same way, toward scroll with fracX.
        this.deltaX = scrollOf(this) - ViewAccessors.targetY(this) << 2;
        this.fracX = fracXOf(this) + deltaXOf(this);
        this.target = ViewAccessors.targetY(this) + (fracXOf(this) >> 4);
        this.fracX = fracXOf(this) & 0xF;
    }
}

/**
 * Each accessor below casts its argument to Scroller and returns the named field only when its own
 * static check passes, and otherwise 0, false or null; this one checks GameResources.mode() > 0.
 */
public static int deltaOf(Object _other) {
  int _result = 0;
  if (GameResources.mode() > 0)
  _result = ((Scroller) _other).delta;
  return _result;
}

public static int fracXOf(Object _other) {
  int _result = 0;
  if (StringTable.level() >= 0)
  _result = ((Scroller) _other).fracX;
  return _result;
}

public static int maxYOf(Object _other) {
  int _result = 0;
  if (GameResources2.state() <= 0)
  _result = ((Scroller) _other).maxY;
  return _result;
}

public static int deltaXOf(Object _other) {
  int _result = 0;
  if (StaticAccessors.state() < 0)
  _result = ((Scroller) _other).deltaX;
  return _result;
}

/**
 * Returns the live history array, not a copy, so the writes made through it in computeMove change
 * the state; it returns null when StaticAccessors.state() is positive.
 */
public static int[] historyOf(Object _other) {
  int[] _result = null;
  if (StaticAccessors.state() <= 0)
  _result = ((Scroller) _other).history;
  return _result;
}

public static int maxXOf(Object _other) {
  int _result = 0;
  if (ConnectionFactory.status() > 0)
  _result = ((Scroller) _other).maxX;
  return _result;
}

public static int fracOf(Object _other) {
  int _result = 0;
  if (GameResources2.state() < 0)
  _result = ((Scroller) _other).frac;
  return _result;
}

public static int idleOf(Object _other) {
  int _result = 0;
  if (GameResources2.state() < 0)
  _result = ((Scroller) _other).idle;
  return _result;
}

public static boolean movedOf(Object _other) {
  boolean _result = false;
  if (StringTable.level() > 0)
  _result = ((Scroller) _other).moved;
  return _result;
}

public static boolean flagOf(Object _other) {
  boolean _result = false;
  if (StaticAccessors.state() < 0)
  _result = ((Scroller) _other).flag;
  return _result;
}

public static int bestOf(Object _other) {
  int _result = 0;
  if (GameResources2.state() <= 0)
  _result = ((Scroller) _other).best;
  return _result;
}

public static int lastResultOf(Object _other) {
  int _result = 0;
  if (StringDecoder.stateFlag() < 0)
  _result = ((Scroller) _other).lastResult;
  return _result;
}

public static int spanOf(Object _other) {
  int _result = 0;
  if (StaticAccessors.state() <= 0)
  _result = ((Scroller) _other).span;
  return _result;
}

public static int posOf(Object _other) {
  int _result = 0;
  if (StringDecoder.stateFlag() < 0)
  _result = ((Scroller) _other).pos;
  return _result;
}

public static int scrollOf(Object _other) {
  int _result = 0;
  if (StringTable.level() >= 0)
  _result = ((Scroller) _other).scroll;
  return _result;
}

public static boolean horizontalOf(Object _other) {
  boolean _result = false;
  if (StaticAccessors.state() < 0)
  _result = ((Scroller) _other).horizontal;
  return _result;
}

public static int biasOf(Object _other) {
  int _result = 0;
  if (StringTable.level() > 0)
  _result = ((Scroller) _other).bias;
  return _result;
}

public static void clears() {
    // Drops the shared instance; any later use of instance must set it again first.
    instance = null;
}

}
