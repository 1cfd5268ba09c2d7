/*
 * Drives a one-axis scrolling list. In horizontal mode it scrolls position from pointerX;
 * otherwise it scrolls altPosition from pointerY. configure sets the item size, bounds and scroll
 * limit. computeScroll runs once per input frame to follow a press, drag, tap, hold or release,
 * and returns a Selection. advance runs once per frame to apply fling momentum and ease snapTarget
 * and snapAlt toward the scroll positions, and draw or drawAt then clip and translate a
 * ScaledGraphics by those offsets. The press state (settled, pending, stepCount, the three-sample
 * history and index) carries between calls, so hold and fling detection need computeScroll on
 * consecutive frames.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.InputFlags;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

/**
 * Instances are mutable and keep gesture state from frame to frame; the static instance field is
 * only cleared here.
 */
public final class Scroller
{
 /**
  * Scroll offset used when not horizontal, kept within 0..altMax.
  */
 private int altPosition;
 /**
  * Scroll offset used in horizontal mode, kept within 0..maxPosition.
  */
 private int position;
 public int startPad;
 public int endPad;
 /**
  * snapTarget and snapAlt are shown offsets that advance eases toward position and altPosition;
  * during a drag they can pass the range ends by half of each move.
  */
 public int snapTarget;
 public int snapAlt;

 /**
  * delta and velocity hold four times the gap between a scroll position and its shown offset, in
  * sixteenths; fraction and fractionAlt carry the remainder below 16 into the next frame.
  */
 private int delta;
 private int velocity;
 private int fraction;
 private int fractionAlt;
 private int altMax;
 private int maxPosition;

 public int itemSize;
 public int boundsX;
 public int boundsY;
 private boolean horizontal = true;

 /**
  * Items per row; above 1, horizontal taps resolve to row times maxSteps plus column.
  */
 private int maxSteps;
 /**
  * Selected item, or -1 when nothing is selected.
  */
 private int index;
 /**
  * Fling speed in hundredths of a scroll unit per frame; advance adds momentum/100 and decays it.
  */
 private int momentum;
 /**
  * True when the current press began while momentum was nonzero; such a press stops the fling and
  * can neither select nor start a new fling.
  */
 private boolean flinging;

 /**
  * Pointer coordinate at press time, or -1000 once a tap or hold has selected.
  */
 private int pending;
 /**
  * True while a press is being tracked.
  */
 private boolean settled;
 /**
  * Last three pointer samples on the scroll axis, newest first.
  */
 private int[] history = new int[3];

 /**
  * Frames since the press began; a hold selects after more than 5.
  */
 private int stepCount;
 public static Scroller instance;

 /**
  * Runs once at class load: calls Static.regClass with 61, then the empty cinitclone.
  */
 static
 {
  Static.regClass(61);
  cinitclone();
 }

 public static void cinitclone()
 {
 }

 public static int getIndex(Object o)
 {
  // Each static getter returns its field only when a sign check in another class passes its
  // comparison, and otherwise 0, false or null; the methods below read state through these
  // getters.
  return StringConstants.sign1() <= 0 ? ((Scroller)o).index : 0;
 }

 public static int getVelocity(Object o)
 {
  return StaticAccessors.stateSign() < 0 ? ((Scroller)o).velocity : 0;
 }

 public static int getMaxSteps(Object o)
 {
  return StaticAccessors.stateSign() <= 0 ? ((Scroller)o).maxSteps : 0;
 }

 public static int getAltMax(Object o)
 {
  return StringConstants.sign1() <= 0 ? ((Scroller)o).altMax : 0;
 }

 public static boolean isSettled(Object o)
 {
  return StaticAccessors.stateSign() < 0 ? ((Scroller)o).settled : false;
 }

 public static boolean isFlinging(Object o)
 {
  return ArrayUtil.sign5() > 0 ? ((Scroller)o).flinging : false;
 }

 public static int getDelta(Object o)
 {
  return StaticValues.sign3() > 0 ? ((Scroller)o).delta : 0;
 }

 public static int getStepCount(Object o)
 {
  return StringConstants.sign1() < 0 ? ((Scroller)o).stepCount : 0;
 }

 public static int getMaxPosition(Object o)
 {
  return GuardedAccessors.sign4() > 0 ? ((Scroller)o).maxPosition : 0;
 }

 public static int getFraction(Object o)
 {
  return StringConstants.sign1() < 0 ? ((Scroller)o).fraction : 0;
 }

 public static boolean isHorizontal(Object o)
 {
  return StaticAccessors.stateSign() < 0 ? ((Scroller)o).horizontal : false;
 }

 public static int[] getHistory(Object o)
 {
  return StaticAccessors.stateSign() <= 0 ? ((Scroller)o).history : null;
 }

 public static int getPending(Object o)
 {
  return StringDecoder.sign6() < 0 ? ((Scroller)o).pending : 0;
 }

 public static int getPosition(Object o)
 {
  return ArrayUtil.sign5() >= 0 ? ((Scroller)o).position : 0;
 }

 public static int getFractionAlt(Object o)
 {
  return ArrayUtil.sign5() >= 0 ? ((Scroller)o).fractionAlt : 0;
 }

 public static int getAltPosition(Object o)
 {
  return StringDecoder.sign6() < 0 ? ((Scroller)o).altPosition : 0;
 }

 public static int getMomentum(Object o)
 {
  return ArrayUtil.sign5() > 0 ? ((Scroller)o).momentum : 0;
 }

 /**
  * Zeroes the offsets, shown offsets, pads, limits and easing remainders; momentum, history,
  * index, settled, stepCount and the horizontal flag keep their values, so a gesture in progress
  * keeps running.
  */
 public final void reset()
 {
  int _position = 0;
  this.snapAlt = _position;
  this.altPosition = _position;
  this.altMax = _position;
  this.delta = _position;
  this.endPad = _position;
  this.fraction = _position;
  this.startPad = _position;
  this.maxPosition = _position;
  this.snapTarget = _position;
  this.fractionAlt = _position;
  this.velocity = _position;
  this.position = _position;
 }

 /**
  * Subtracts half of the extent left over after one item, then clamps. Example in horizontal mode
  * with height 200 and item size 40: i = 300 gives 300 - 80 = 220, and i = 50 gives -30, clamped
  * to 0. Horizontal mode uses StaticValues.getHeight, otherwise StaticAccessors.getWidth.
  */
 public final void centerOn(int i)
 {
  if(isHorizontal(this))
  {
   this.position = i - (StaticValues.getHeight(this) - StringConstants.getItemSize(this)) / 2;
   if(getPosition(this) < 0)
    this.position = 0;
   if(getPosition(this) > getMaxPosition(this))
    this.position = getMaxPosition(this);
  } else
  {
   this.altPosition = i - (StaticAccessors.getWidth(this) - StringConstants.getItemSize(this)) / 2;
   if(getAltPosition(this) < 0)
    this.altPosition = 0;
   if(getAltPosition(this) > getAltMax(this))
    this.altPosition = getAltMax(this);
  }
 }

 /**
  * Only the chosen axis's limit is recomputed: itemCount*itemSize minus endPad when horizontal,
  * minus startPad otherwise; the other limit keeps its old value. Example: 10 items of 40 with
  * endPad 100 give maxPosition 300; a negative result is raised to 0.
  */
 public final void configure(int itemCount, int itemSize, int boundsX, int boundsY, int startPad, int endPad, boolean horizontal, int maxSteps)
 {
  this.boundsX = boundsX;
  this.boundsY = boundsY;
  this.itemSize = itemSize;
  this.startPad = startPad;
  this.endPad = endPad;
  this.horizontal = horizontal;
  this.maxSteps = maxSteps;
  if(horizontal)
   maxPosition = itemCount*itemSize - endPad;
  else
   altMax = itemCount*itemSize - startPad;
  if(getMaxPosition(this) < 0)
   maxPosition = 0;
  if(getAltMax(this) < 0)
   altMax = 0;
 }

 /**
  * Clips to the view bounds with height reduced by one, cancels the graphics' current translation,
  * then translates by the negated alt and main shown offsets so content drawn in list coordinates
  * appears scrolled.
  */
 public final void draw(ScaledGraphics g)
 {
  GuardedAccessors.setClip(g, ConstantTable.getBoundsX(this), ConstantTable.getBoundsY(this), StaticAccessors.getWidth(this), StaticValues.getHeight(this) - 1);
  StringConstants.translate(g, -StaticAccessors.getTranslateX(g), -StaticAccessors.getTranslateY(g));
  StringConstants.translate(g, -GuardedAccessors.getAltTarget(this), -ConstantTable.getTarget(this));
 }

 /**
  * Same as draw, but with an explicit clip rectangle instead of the view bounds.
  */
 public final void drawAt(ScaledGraphics g, int x, int y, int w, int h)
 {
  GuardedAccessors.setClip(g, x, y, w, h - 1);
  StringConstants.translate(g, -StaticAccessors.getTranslateX(g), -StaticAccessors.getTranslateY(g));
  StringConstants.translate(g, -GuardedAccessors.getAltTarget(this), -ConstantTable.getTarget(this));
 }

 /**
  * The horizontal and vertical branches mirror each other, and the vertical one always computes a
  * single-column index. Returns a new Selection with the current index, whether a tap or hold
  * completed this frame, and whether a press is still tracked.
  */
 public final Selection computeScroll()
 {
  int boundsX = ConstantTable.getBoundsX(this);
  int boundsY = ConstantTable.getBoundsY(this);
  int width = StaticAccessors.getWidth(this);
  int height = StaticValues.getHeight(this);
  boolean moving = false;
  if(isHorizontal(this))
  {
   if(GuardedAccessors.isGuarded())
   {
    // pointer went down inside the view: start tracking
    if(!isSettled(this) && StringConstants.containsPoint(boundsX, boundsY, width, height))
    {
     // Filling every sample with the press point makes the first fling speed zero.
     for(int i = 0; i<getHistory(this).length; i++)
      getHistory(this)[i] = StaticAccessors.pointerX();

     this.pending = StaticAccessors.pointerX();
     this.settled = true;
     this.index = -1;
     this.flinging = getMomentum(this) != 0;
     this.momentum = 0;
    } else
    if(isSettled(this))
    {
     this.stepCount = getStepCount(this) + 1;
     // held in place long enough: select the item under the pointer
     if(getStepCount(this) > 5 && getPending(this) == StaticAccessors.pointerX() && !isFlinging(this))
     {
      // Setting pending to -1000 keeps this equality test from matching again, so a hold selects
      // only once.
      this.pending = -1000;
      if(getMaxSteps(this) > 1)
      {
       // Item index is offset plus pointer minus view origin, divided by item size; for example
       // (120 + 90 - 10) / 40 = 5.
       int row = (getPosition(this) + StaticAccessors.pointerX() - boundsY) / StringConstants.getItemSize(this);
       int column = (getAltPosition(this) + StringTables.pointerY() - boundsX) / StringConstants.getItemSize(this);
       this.index = row*getMaxSteps(this) + column;
      } else
      {
       this.index = (getPosition(this) + StaticAccessors.pointerX() - boundsY) / StringConstants.getItemSize(this);
      }
     }
     // Movement since the last frame; any movement cancels a selection made by holding.
     int indexIncrement = StaticAccessors.pointerX() - getHistory(this)[0];
     if(indexIncrement != 0 && getIndex(this) != -1)
      this.index = -1;

     // Shifts the history down one slot and drops the oldest sample.
     for(int i = getHistory(this).length - 1; i>0; i--)
      getHistory(this)[i] = getHistory(this)[i - 1];

     getHistory(this)[0] = StaticAccessors.pointerX();
     // Moving the pointer toward larger values scrolls back. position is clamped here, while
     // snapTarget below can overshoot.
     this.position = getPosition(this) - indexIncrement;
     if(getPosition(this) < 0)
      this.position = 0;
     if(getPosition(this) > getMaxPosition(this))
      this.position = getMaxPosition(this);
     // the shown offset follows at half speed while outside the range
     int shift;
     // Example: a move of 10 while the shown offset is past maxPosition shifts snapTarget by only
     // 5.
     if(ConstantTable.getTarget(this) >= 0)
     {
      shift = indexIncrement;
      if(ConstantTable.getTarget(this) > getMaxPosition(this))
       shift = indexIncrement/2;
     } else
      shift = indexIncrement/2;
     this.snapTarget = ConstantTable.getTarget(this) - shift;
    }
   }
   // The gesture ends here when ConstantTable.isDragEnabled reports true while a press is tracked;
   // settled and stepCount are cleared on every path.
   if(ConstantTable.isDragEnabled() && isSettled(this))
   {
    int current = StaticAccessors.pointerX();
    int last = getHistory(this)[0];
    InputFlags.frameDirty = false;
    // released with little movement: treat as a tap
    if(StaticValues.abs(current - last) < 20 && StaticValues.abs(StaticAccessors.pointerX() - getPending(this)) < 20 && !isFlinging(this))
    {
     // Example: press at 100, last sample 105, current 110. Both distances are under 20, so the
     // tap selects using position reset to the shown offset.
     this.momentum = 0;
     this.position = ConstantTable.getTarget(this);
     this.pending = -1000;
     if(getMaxSteps(this) > 1)
     {
      int row = (getPosition(this) + StaticAccessors.pointerX() - boundsY) / StringConstants.getItemSize(this);
      int column = (getAltPosition(this) + StringTables.pointerY() - boundsX) / StringConstants.getItemSize(this);
      this.index = row*getMaxSteps(this) + column;
     } else
     {
      this.index = (getPosition(this) + StaticAccessors.pointerX() - boundsY) / StringConstants.getItemSize(this);
     }
     // Then the position is clamped to the range, so an overscrolled view eases back.
     if(getPosition(this) < 0)
     {
      this.position = 0;
     } else
     if(getPosition(this) > getMaxPosition(this))
     {
      this.position = getMaxPosition(this);
     }
     this.stepCount = 0;
     moving = true;
    } else
    if(getIndex(this) != -1 && getStepCount(this) > 5)
    {
     this.stepCount = 0;
     moving = true;
    } else
    if(getIndex(this) == -1 && !isFlinging(this))
    {
     if(ConstantTable.getTarget(this) < 0)
     {
      this.position = 0;
      moving = false;
     } else
     if(ConstantTable.getTarget(this) > getMaxPosition(this))
     {
      this.position = getMaxPosition(this);
      moving = false;
     } else
     {
      // fling speed from the recent pointer history
      int speed = StaticAccessors.pointerX() - getHistory(this)[0]
        + (getHistory(this)[0] - getHistory(this)[1])
        + (getHistory(this)[1] - getHistory(this)[2]);
      // The summed deltas become ±10 only beyond ±10, so a speed of exactly 10 gives no fling.
      // Momentum takes the opposite sign because dragging moves position against the pointer.
      // Example: current 140 with samples 130, 120, 112 gives 10 + 10 + 8 = 28, clamped to 10, so
      // momentum is -1000.
      int clamped;
      if(speed > 10)
      {
       clamped = 10;
      } else
      if(speed < -10)
      {
       clamped = -10;
      } else
      {
       clamped = 0;
      }
      this.momentum = 100 * (-clamped);
      moving = false;
     }
    } else
    {
     moving = false;
    }
    this.settled = false;
    this.stepCount = 0;
    InputFlags.frameDirty = false;
   }
   Selection s = new Selection();
   s.index = getIndex(this);
   s.moving = moving;
   s.settled = isSettled(this);
   return s;
  }
  else
  {
   // Vertical branch: the same steps, using pointerY and altPosition.
   if(GuardedAccessors.isGuarded())
   {
    // pointer went down inside the view: start tracking
    if(!isSettled(this) && StringConstants.containsPoint(boundsX, boundsY, width, height))
    {
     for(int i = 0; i<getHistory(this).length; i++)
      getHistory(this)[i] = StringTables.pointerY();

     this.pending = StringTables.pointerY();
     this.settled = true;
     this.index = -1;
     this.flinging = getMomentum(this) != 0;
     this.momentum = 0;
    } else
    if(isSettled(this))
    {
     this.stepCount = getStepCount(this) + 1;
     // held in place long enough: select the item under the pointer
     if(getStepCount(this) > 5 && getPending(this) == StringTables.pointerY() && !isFlinging(this))
     {
      this.pending = -1000;
      // Vertical mode ignores maxSteps and uses a single-column index.
      this.index = (getAltPosition(this) + StringTables.pointerY() - boundsX) / StringConstants.getItemSize(this);
     }
     int indexIncrement = StringTables.pointerY() - getHistory(this)[0];
     if(indexIncrement != 0 && getIndex(this) != -1)
      this.index = -1;

     for(int i = getHistory(this).length - 1; i>0; i--)
      getHistory(this)[i] = getHistory(this)[i - 1];

     getHistory(this)[0] = StringTables.pointerY();
     this.altPosition = getAltPosition(this) - indexIncrement;
     if(getAltPosition(this) < 0)
      this.altPosition = 0;
     if(getAltPosition(this) > getAltMax(this))
      this.altPosition = getAltMax(this);
     // the shown offset follows at half speed while outside the range
     int shift;
     if(GuardedAccessors.getAltTarget(this) >= 0)
     {
      shift = indexIncrement;
      if(GuardedAccessors.getAltTarget(this) > getAltMax(this))
       shift = indexIncrement/2;
     } else
      shift = indexIncrement/2;
     this.snapAlt = GuardedAccessors.getAltTarget(this) - shift;
    }
   }
   if(ConstantTable.isDragEnabled() && isSettled(this))
   {
    int current = StringTables.pointerY();
    int last = getHistory(this)[0];
    InputFlags.frameDirty = false;
    // released with little movement: treat as a tap
    if(StaticValues.abs(current - last) < 20 && StaticValues.abs(StringTables.pointerY() - getPending(this)) < 20 && !isFlinging(this))
    {
     this.momentum = 0;
     this.altPosition = GuardedAccessors.getAltTarget(this);
     this.pending = -1000;
     this.index = (getAltPosition(this) + StringTables.pointerY() - boundsX) / StringConstants.getItemSize(this);
     if(getAltPosition(this) < 0)
     {
      this.altPosition = 0;
     } else
     if(getAltPosition(this) > getAltMax(this))
     {
      this.altPosition = getAltMax(this);
     }
     this.stepCount = 0;
     moving = true;
    } else
    if(getIndex(this) != -1 && getStepCount(this) > 5)
    {
     this.stepCount = 0;
     moving = true;
    } else
    if(getIndex(this) == -1 && !isFlinging(this))
    {
     if(GuardedAccessors.getAltTarget(this) < 0)
     {
      this.altPosition = 0;
      moving = false;
     } else
     if(GuardedAccessors.getAltTarget(this) > getAltMax(this))
     {
      this.altPosition = getAltMax(this);
      moving = false;
     } else
     {
      // fling speed from the recent pointer history
      int speed = StringTables.pointerY() - getHistory(this)[0]
        + (getHistory(this)[0] - getHistory(this)[1])
        + (getHistory(this)[1] - getHistory(this)[2]);
      int clamped;
      if(speed > 10)
      {
       clamped = 10;
      } else
      if(speed < -10)
      {
       clamped = -10;
      } else
      {
       clamped = 0;
      }
      this.momentum = 100 * (-clamped);
      moving = false;
     }
    } else
    {
     moving = false;
    }
    this.settled = false;
    this.stepCount = 0;
    InputFlags.frameDirty = false;
   }
   Selection s = new Selection();
   s.index = getIndex(this);
   s.moving = moving;
   s.settled = isSettled(this);
   return s;
  }
 }

 /**
  * Call once per frame after computeScroll.
  */
 public final void advance()
 {
  // Momentum applies only while no press is tracked. Example: momentum -1000 moves position by -10
  // and decays to -900, -810, -729 and so on. Once it is inside ±99 it becomes 0, so a clamped
  // fling moves on 22 frames.
  if(getMomentum(this) != 0 && !isSettled(this))
  {
   if(isHorizontal(this))
   {
    this.position = getPosition(this) + getMomentum(this) / 100;
    if(getPosition(this) < 0)
    {
     this.position = 0;
    } else
    if(getPosition(this) > getMaxPosition(this))
    {
     this.position = getMaxPosition(this);
    } else
    {
     // The shown offset follows the position directly only inside the range; at a limit it keeps
     // easing below.
     this.snapTarget = getPosition(this);
    }
   } else
   {
    this.altPosition = getAltPosition(this) + getMomentum(this) / 100;
    if(getAltPosition(this) < 0)
    {
     this.altPosition = 0;
    } else
    if(getAltPosition(this) > getAltMax(this))
    {
     this.altPosition = getAltMax(this);
    } else
    {
     this.snapAlt = getAltPosition(this);
    }
   }
   this.momentum = getMomentum(this) * 9 / 10;
   if(getMomentum(this) < 100 && getMomentum(this) > -100)
    this.momentum = 0;
  }

  // ease the shown offsets toward the scroll positions in 1/16 steps
  if(GuardedAccessors.getAltTarget(this) != getAltPosition(this) && !isSettled(this))
  {
   // Shift binds looser than minus, so the gap is computed first and quadrupled; in sixteenths,
   // each frame adds a quarter of the gap. Example: gap 40 with fraction 0 gives delta 160,
   // snapAlt = shown offset + 10, fraction 0.
   this.delta = getAltPosition(this) - GuardedAccessors.getAltTarget(this) << 2;
   this.fraction = getFraction(this) + getDelta(this);
   this.snapAlt = GuardedAccessors.getAltTarget(this) + (getFraction(this) >> 4);
   this.fraction = getFraction(this) & 0xf;
  }

  // Same easing on the main axis, using velocity and fractionAlt.
  if(ConstantTable.getTarget(this) != getPosition(this) && !isSettled(this))
  {
   this.velocity = getPosition(this) - ConstantTable.getTarget(this) << 2;
   this.fractionAlt = getFractionAlt(this) + getVelocity(this);
   this.snapTarget = ConstantTable.getTarget(this) + (getFractionAlt(this) >> 4);
   this.fractionAlt = getFractionAlt(this) & 0xf;
  }
 }

 /**
  * Drops the static instance reference.
  */
 public static void clears()
 {
  instance = null;
 }
}
