/*
 * Runs a drag-and-fling scrolling list along one axis, chosen by the horizontal flag. Vertical
 * lists use scrollPos, limit, offset, velocity and fling, and horizontal lists use the matching
 * Alt fields and target. setup fixes the geometry and limit, and computeState is fed pointer input
 * each frame. While ConnectionFactory.isReady() holds, computeState records a press or drags; once
 * ConfigAccess.hasTouch() holds during a press, it ends the press by picking an item or leaving a
 * bias. update turns that bias into a decaying fling and eases offset and target toward the wanted
 * positions, so computeState and update are meant to alternate once per frame.
 */
package app.ui2;

import game.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main.DisplayInfo;
import game.main.GameScreen;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class Scroller {
   /**
    * Wanted vertical position, clamped between 0 and limit after each write in this class.
    */
   private int scrollPos;
   private int scrollPosAlt;
   /**
    * Drawn vertical position that trails scrollPos through update's easing; during a drag it can
    * pass outside 0..limit, while scrollPos cannot.
    */
   public int offset;
   public int target;
   /**
    * Four times the gap to scrollPos, recomputed on each update step.
    */
   private int velocity;
   private int velocityAlt;
   /**
    * Sixteenths carried between updates; only the low four bits are kept after each step.
    */
   private int fling;
   private int flingAlt;
   /**
    * Largest vertical scroll position, set by setup and never below 0.
    */
   private int limit;
   private int limitAlt;
   /**
    * Frames counted since the press began; above 5 with an unmoved pointer, it turns the press
    * into a hold selection.
    */
   private int stepCount;
   public int paddingStart;
   public int paddingEnd;
   /**
    * Pointer coordinate at press time, or -1000 once a selection is made so the stay-still tests
    * stop matching.
    */
   private int result;
   /**
    * Last three pointer samples, newest at index 0, used for drag deltas and fling speed.
    */
   private int[] cellBounds;
   /**
    * True while a press is active; update does no fling or easing meanwhile.
    */
   private boolean finished;
   public int itemSize;
   public int itemCount;
   public int pageSize;
   private boolean horizontal;
   /**
    * Set when a press lands while a fling bias is still running, so that press only stops the
    * fling and never selects.
    */
   private boolean locked;
   /**
    * Chosen item index, or -1 for none.
    */
   private int selected;
   /**
    * Items per row; above 1, the selected index becomes row * anchor + column.
    */
   private int anchor;
   /**
    * Fling speed in hundredths of a position unit per update, signed opposite to the pointer
    * motion that started it.
    */
   private int bias;
   public static Scroller instance;


   static {
      Static.regClass(61);
      cinitclone();
   }

   {
      // computeState reads indices 0 to 2, so this array needs at least three slots.
      this.cellBounds = new int[3];
      this.horizontal = true;
   }

   public static void cinitclone() {
   }

   /**
    * Each static getter below casts its argument to Scroller and returns the field only when its
    * gate test passes; otherwise it returns 0, false or null without touching the argument.
    */
   public static int getSelected(Object scroller) {
      return StringTable.sign() <= 0?((Scroller)scroller).selected:0;
   }

   public static int getVelocityAlt(Object scroller) {
      return Constants.gate() < 0?((Scroller)scroller).velocityAlt:0;
   }

   public static int getAnchor(Object scroller) {
      return Constants.gate() <= 0?((Scroller)scroller).anchor:0;
   }

   public static int getLimit(Object scroller) {
      return StringTable.sign() <= 0?((Scroller)scroller).limit:0;
   }

   public static boolean isFinished(Object scroller) {
      return Constants.gate() < 0?((Scroller)scroller).finished:false;
   }

   public static boolean isLocked(Object scroller) {
      return Display2.gate() > 0?((Scroller)scroller).locked:false;
   }

   public static int getVelocity(Object scroller) {
      return DisplayInfo.gate() > 0?((Scroller)scroller).velocity:0;
   }

   public static int getLimitAlt(Object scroller) {
      return ConnectionFactory.gate() > 0?((Scroller)scroller).limitAlt:0;
   }

   public static int getScrollPos(Object scroller) {
      return StringDecoder.gate() < 0?((Scroller)scroller).scrollPos:0;
   }

   public static int getStepCount(Object scroller) {
      return StringTable.sign() < 0?((Scroller)scroller).stepCount:0;
   }

   public static boolean isHorizontal(Object scroller) {
      return Constants.gate() < 0?((Scroller)scroller).horizontal:false;
   }

   /**
    * Returns the field's own array, so computeState writes new samples through this getter.
    */
   public static int[] getCellBounds(Object scroller) {
      return Constants.gate() <= 0?((Scroller)scroller).cellBounds:null;
   }

   public static int getResult(Object scroller) {
      return StringDecoder.gate() < 0?((Scroller)scroller).result:0;
   }

   public static int getScrollPosAlt(Object scroller) {
      return Display2.gate() >= 0?((Scroller)scroller).scrollPosAlt:0;
   }

   public static int getFling(Object scroller) {
      return StringTable.sign() < 0?((Scroller)scroller).fling:0;
   }

   public static int getFlingAlt(Object scroller) {
      return Display2.gate() >= 0?((Scroller)scroller).flingAlt:0;
   }

   public static int getBias(Object scroller) {
      return Display2.gate() > 0?((Scroller)scroller).bias:0;
   }

   /**
    * Zeroes positions, motion, limits and padding, so nothing can scroll until setup runs again;
    * press state, samples, selection, bias and item geometry are left as they were.
    */
   public final void reset() {
      this.scrollPos = 0;
      this.scrollPosAlt = 0;
      this.offset = 0;
      this.target = 0;
      this.velocity = 0;
      this.velocityAlt = 0;
      this.fling = 0;
      this.flingAlt = 0;
      this.limit = 0;
      this.limitAlt = 0;
      this.paddingStart = 0;
      this.paddingEnd = 0;
   }

   /**
    * Puts the item at position in the middle of the view, then clamps. Example: position 500, view
    * extent 300, item size 40 gives 500 - 260 / 2 = 370, kept within 0..limitAlt.
    */
   public final void centerOn(int position) {
      if(isHorizontal(this)) {
         this.scrollPosAlt = position - (DisplayInfo.extent(this) - StringTable.itemSizeOf(this)) / 2;
         if(getScrollPosAlt(this) < 0) {
            this.scrollPosAlt = 0;
         }

         if(getScrollPosAlt(this) > getLimitAlt(this)) {
            this.scrollPosAlt = getLimitAlt(this);
         }
      } else {
         this.scrollPos = position - (Constants.viewSize(this) - StringTable.itemSizeOf(this)) / 2;
         if(getScrollPos(this) < 0) {
            this.scrollPos = 0;
         }

         if(getScrollPos(this) > getLimit(this)) {
            this.scrollPos = getLimit(this);
         }
      }

   }

   /**
    * count only shapes the limit and is not stored. Only the active axis's limit is recomputed;
    * the other keeps its old value unless it was negative. Example: vertical, count 10, itemSize
    * 40, paddingStart 100 gives limit 300, while count 2 gives -20, clamped to 0.
    */
   public final void setup(int count, int itemSize, int itemCount, int pageSize, int paddingStart, int paddingEnd, boolean horizontal, int anchor) {
      this.itemCount = itemCount;
      this.pageSize = pageSize;
      this.itemSize = itemSize;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.horizontal = horizontal;
      this.anchor = anchor;
      if(horizontal) {
         this.limitAlt = count * itemSize - paddingEnd;
      } else {
         this.limit = count * itemSize - paddingStart;
      }

      // Both limits are clamped, so a list shorter than the padding cannot scroll.
      if(getLimitAlt(this) < 0) {
         this.limitAlt = 0;
      }

      if(getLimit(this) < 0) {
         this.limit = 0;
      }

   }

   /**
    * Fills the view box, one unit short in height, then shifts gfx by minus the frame size and
    * minus the two scroll values, so later drawing lands in list coordinates.
    */
   public final void draw(GfxHelper gfx) {
      ConnectionFactory.fillBox(gfx, ConfigAccess.getX(this), ConfigAccess.getY(this), Constants.viewSize(this), DisplayInfo.extent(this) - 1);
      StringTable.translate(gfx, -Constants.frameWidth(gfx), -Constants.frameHeight(gfx));
      StringTable.translate(gfx, -ConnectionFactory.offset(this), -ConfigAccess.getTarget(this));
   }

   /**
    * Same as draw, but for a caller-given rectangle instead of the view box.
    */
   public final void drawRange(GfxHelper gfx, int x, int y, int width, int height) {
      ConnectionFactory.fillBox(gfx, x, y, width, height - 1);
      StringTable.translate(gfx, -Constants.frameWidth(gfx), -Constants.frameHeight(gfx));
      StringTable.translate(gfx, -ConnectionFactory.offset(this), -ConfigAccess.getTarget(this));
   }

   /**
    * Call once per frame with fresh pointer input. Returns the selected index, a redraw flag and
    * whether a press is still active. The two branches mirror each other, with the Alt fields and
    * pointerX in the horizontal one.
    */
   public final ScrollResult computeState() {
      boolean redraw = false;
      boolean redrawAlt = false;
      if(isHorizontal(this)) {
         int left = ConfigAccess.getX(this);
         int top = ConfigAccess.getY(this);
         int width = Constants.viewSize(this);
         int height = DisplayInfo.extent(this);
         if(ConnectionFactory.isReady()) {
            // A press starts only inside the view box; every sample is seeded with the pointer so
            // the first delta is zero.
            if(!isFinished(this) && StringTable.contains(left, top, width, height)) {
               for(int i = 0; i < getCellBounds(this).length; ++i) {
                  getCellBounds(this)[i] = Constants.pointerX();
               }

               this.result = Constants.pointerX();
               this.finished = true;
               this.selected = -1;
               // A press that lands during a running fling stops it and is marked locked.
               this.locked = getBias(this) != 0;
               this.bias = 0;
            } else if(isFinished(this)) {
               this.stepCount = getStepCount(this) + 1;
               // A hold of more than five frames with the pointer exactly at the press point
               // selects the item under it; result becomes -1000, so this fires only once per
               // press.
               if(getStepCount(this) > 5 && getResult(this) == Constants.pointerX() && !isLocked(this)) {
                  this.result = -1000;
                  if(getAnchor(this) > 1) {
                     // Example: scrollPosAlt 80, pointer 130, top 10, item size 40 gives row 200 /
                     // 40 = 5; with anchor 4 the index is 20 plus the column term.
                     this.selected = (getScrollPosAlt(this) + Constants.pointerX() - top) / StringTable.itemSizeOf(this) * getAnchor(this) + (getScrollPos(this) + Config.pointerY() - left) / StringTable.itemSizeOf(this);
                  } else {
                     this.selected = (getScrollPosAlt(this) + Constants.pointerX() - top) / StringTable.itemSizeOf(this);
                  }
               }

               // Any movement since the last sample cancels a pending selection.
               int delta = Constants.pointerX() - getCellBounds(this)[0];
               if(delta != 0 && getSelected(this) != -1) {
                  this.selected = -1;
               }

               // Shift the samples down one slot before storing the newest, so index 2 holds the
               // oldest.
               for(int i = getCellBounds(this).length - 1; i > 0; --i) {
                  getCellBounds(this)[i] = getCellBounds(this)[i - 1];
               }

               getCellBounds(this)[0] = Constants.pointerX();
               // Moving the pointer forward moves the wanted position back by the same amount,
               // then it is clamped.
               this.scrollPosAlt = getScrollPosAlt(this) - delta;
               if(getScrollPosAlt(this) < 0) {
                  this.scrollPosAlt = 0;
               }

               if(getScrollPosAlt(this) > getLimitAlt(this)) {
                  this.scrollPosAlt = getLimitAlt(this);
               }

               // outside the scroll range the drag moves at half speed
               byte halve;
               if(ConfigAccess.getTarget(this) >= 0 && ConfigAccess.getTarget(this) <= getLimitAlt(this)) {
                  halve = 0;
               } else {
                  halve = 1;
               }

               // Example: delta 10 moves target by -10 in range, but by -5 once target is outside
               // range; a delta of 1 outside range moves it 0 because of integer division.
               this.target = ConfigAccess.getTarget(this) - delta / (halve + 1);
            }
         }

         // Ends the active press, choosing between a tap selection, a spring-back, a fling or
         // keeping a hold selection.
         if(ConfigAccess.hasTouch() && isFinished(this)) {
            int pointer = Constants.pointerX();
            int lastPointer = getCellBounds(this)[0];
            GameScreen.dirty = false;
            // Counts as a tap when the pointer is under 20 from both the last sample and the press
            // point and the press did not stop a fling. The wanted position snaps to target before
            // the index is computed, then it is clamped.
            if(DisplayInfo.abs(pointer - lastPointer) < 20 && DisplayInfo.abs(Constants.pointerX() - getResult(this)) < 20 && !isLocked(this)) {
               this.bias = 0;
               this.scrollPosAlt = ConfigAccess.getTarget(this);
               this.result = -1000;
               if(getAnchor(this) > 1) {
                  this.selected = (getScrollPosAlt(this) + Constants.pointerX() - top) / StringTable.itemSizeOf(this) * getAnchor(this) + (getScrollPos(this) + Config.pointerY() - left) / StringTable.itemSizeOf(this);
               } else {
                  this.selected = (getScrollPosAlt(this) + Constants.pointerX() - top) / StringTable.itemSizeOf(this);
               }

               if(getScrollPosAlt(this) < 0) {
                  this.scrollPosAlt = 0;
               } else if(getScrollPosAlt(this) > getLimitAlt(this)) {
                  this.scrollPosAlt = getLimitAlt(this);
               }

               this.stepCount = 0;
               redrawAlt = true;
            } else if(getSelected(this) == -1 || getStepCount(this) <= 5) {
               if(getSelected(this) == -1 && !isLocked(this)) {
                  if(ConfigAccess.getTarget(this) < 0) {
                     this.scrollPosAlt = 0;
                     redrawAlt = false;
                  } else if(ConfigAccess.getTarget(this) > getLimitAlt(this)) {
                     this.scrollPosAlt = getLimitAlt(this);
                     redrawAlt = false;
                  } else {
                     // The three steps telescope to the pointer minus the oldest sample. Example:
                     // samples 150, 140, 130 with pointer 160 give 30, above 10, so flingStep is
                     // 10 and bias is -1000; update then moves by -10, -9, -8 and so on.
                     int movement = (Constants.pointerX() - getCellBounds(this)[0] + (getCellBounds(this)[0] - getCellBounds(this)[1]) + (getCellBounds(this)[1] - getCellBounds(this)[2])) / 1;
                     byte noFling = 0;
                     byte flingStep;
                     if(movement > 10) {
                        flingStep = 10;
                     } else if(movement < -10) {
                        flingStep = -10;
                     } else {
                        flingStep = noFling;
                     }

                     this.bias = -flingStep * 100;
                     redrawAlt = false;
                  }
               } else {
                  redrawAlt = false;
               }
            } else {
               // A hold selection still standing after more than five frames asks for a redraw.
               this.stepCount = 0;
               redrawAlt = true;
            }

            // Every ended press lands here, so the next press counts frames from zero.
            this.finished = false;
            this.stepCount = 0;
            GameScreen.dirty = false;
         }

         ScrollResult state = new ScrollResult();
         state.selected = getSelected(this);
         state.redraw = redrawAlt;
         state.finished = isFinished(this);
         return state;
      } else {
         int left = ConfigAccess.getX(this);
         int top = ConfigAccess.getY(this);
         int width = Constants.viewSize(this);
         int height = DisplayInfo.extent(this);
         if(ConnectionFactory.isReady()) {
            if(!isFinished(this) && StringTable.contains(left, top, width, height)) {
               for(int i = 0; i < getCellBounds(this).length; ++i) {
                  getCellBounds(this)[i] = Config.pointerY();
               }

               this.result = Config.pointerY();
               this.finished = true;
               this.selected = -1;
               this.locked = getBias(this) != 0;
               this.bias = 0;
            } else if(isFinished(this)) {
               this.stepCount = getStepCount(this) + 1;
               if(getStepCount(this) > 5 && getResult(this) == Config.pointerY() && !isLocked(this)) {
                  this.result = -1000;
                  this.selected = (getScrollPos(this) + Config.pointerY() - left) / StringTable.itemSizeOf(this);
               }

               int delta = Config.pointerY() - getCellBounds(this)[0];
               if(delta != 0 && getSelected(this) != -1) {
                  this.selected = -1;
               }

               for(int i = getCellBounds(this).length - 1; i > 0; --i) {
                  getCellBounds(this)[i] = getCellBounds(this)[i - 1];
               }

               getCellBounds(this)[0] = Config.pointerY();
               this.scrollPos = getScrollPos(this) - delta;
               if(getScrollPos(this) < 0) {
                  this.scrollPos = 0;
               }

               if(getScrollPos(this) > getLimit(this)) {
                  this.scrollPos = getLimit(this);
               }

               // outside the scroll range the drag moves at half speed
               byte halve;
               if(ConnectionFactory.offset(this) >= 0 && ConnectionFactory.offset(this) <= getLimit(this)) {
                  halve = 0;
               } else {
                  halve = 1;
               }

               // As in the horizontal branch, offset follows the drag fully in range and at half
               // the delta outside it.
               this.offset = ConnectionFactory.offset(this) - delta / (halve + 1);
            }
         }

         if(ConfigAccess.hasTouch() && isFinished(this)) {
            int pointer = Config.pointerY();
            int lastPointer = getCellBounds(this)[0];
            GameScreen.dirty = false;
            if(DisplayInfo.abs(pointer - lastPointer) < 20 && DisplayInfo.abs(Config.pointerY() - getResult(this)) < 20 && !isLocked(this)) {
               this.bias = 0;
               this.scrollPos = ConnectionFactory.offset(this);
               this.result = -1000;
               this.selected = (getScrollPos(this) + Config.pointerY() - left) / StringTable.itemSizeOf(this);
               if(getScrollPos(this) < 0) {
                  this.scrollPos = 0;
               } else if(getScrollPos(this) > getLimit(this)) {
                  this.scrollPos = getLimit(this);
               }
               this.stepCount = 0;
               redraw = true;
            } else if(getSelected(this) == -1 || getStepCount(this) <= 5) {
               if(getSelected(this) == -1 && !isLocked(this)) {
                  if(ConnectionFactory.offset(this) < 0) {
                     this.scrollPos = 0;
                     redraw = false;
                  } else if(ConnectionFactory.offset(this) > getLimit(this)) {
                     this.scrollPos = getLimit(this);
                     redraw = false;
                  } else {
                     // Same fling rule as the horizontal branch: only a net move beyond 10 over
                     // three samples sets a bias of ±1000.
                     int movement = (Config.pointerY() - getCellBounds(this)[0] + (getCellBounds(this)[0] - getCellBounds(this)[1]) + (getCellBounds(this)[1] - getCellBounds(this)[2])) / 1;
                     byte noFling = 0;
                     byte flingStep;
                     if(movement > 10) {
                        flingStep = 10;
                     } else if(movement < -10) {
                        flingStep = -10;
                     } else {
                        flingStep = noFling;
                     }

                     this.bias = -flingStep * 100;
                     redraw = false;
                  }
               } else {
                  redraw = false;
               }
            } else {
               this.stepCount = 0;
               redraw = true;
            }

            this.finished = false;
            this.stepCount = 0;
            GameScreen.dirty = false;
         }

         ScrollResult state = new ScrollResult();
         state.selected = getSelected(this);
         state.redraw = redraw;
         state.finished = isFinished(this);
         return state;
      }
   }

   /**
    * Call once per frame after computeState; both the fling and the easing are skipped while a
    * press is active.
    */
   public final void update() {
      if(getBias(this) != 0 && !isFinished(this)) {
         if(isHorizontal(this)) {
            // Only the active axis receives the fling. When a step hits a limit, the position is
            // clamped and the drawn value is left to the easing below.
            this.scrollPosAlt = getScrollPosAlt(this) + getBias(this) / 100;
            if(getScrollPosAlt(this) < 0) {
               this.scrollPosAlt = 0;
            } else if(getScrollPosAlt(this) > getLimitAlt(this)) {
               this.scrollPosAlt = getLimitAlt(this);
            } else {
               this.target = getScrollPosAlt(this);
            }
         } else {
            this.scrollPos = getScrollPos(this) + getBias(this) / 100;
            if(getScrollPos(this) < 0) {
               this.scrollPos = 0;
            } else if(getScrollPos(this) > getLimit(this)) {
               this.scrollPos = getLimit(this);
            } else {
               this.offset = getScrollPos(this);
            }
         }

         // Decay by a tenth with integer truncation. Example: 1000, 900, 810, 729 and so on down
         // to 105, then 94, which is zeroed by the check below.
         this.bias = getBias(this) * 9 / 10;
         if(getBias(this) < 100 && getBias(this) > -100) {
            this.bias = 0;
         }
      }

      // ease toward the scroll position in 1/16 steps, keeping the remainder
      if(ConnectionFactory.offset(this) != getScrollPos(this) && !isFinished(this)) {
         // Each step moves about a quarter of the gap. Example: gap 100 with fling 0 gives fling
         // 400, offset +25, remainder 0; the next gap of 75 gives 300, +18, remainder 12. For
         // negative fling, >> 4 and & 15 still split it exactly.
         this.velocity = (getScrollPos(this) - ConnectionFactory.offset(this)) * 4;
         this.fling = getFling(this) + getVelocity(this);
         this.offset = ConnectionFactory.offset(this) + (getFling(this) >> 4);
         this.fling = getFling(this) & 15;
      }

      if(ConfigAccess.getTarget(this) != getScrollPosAlt(this) && !isFinished(this)) {
         this.velocityAlt = (getScrollPosAlt(this) - ConfigAccess.getTarget(this)) * 4;
         this.flingAlt = getFlingAlt(this) + getVelocityAlt(this);
         this.target = ConfigAccess.getTarget(this) + (getFlingAlt(this) >> 4);
         this.flingAlt = getFlingAlt(this) & 15;
      }

   }

   /**
    * Drops the shared static instance so the next user starts with none.
    */
   public static void clears() {
      instance = null;
   }
}
