/*
 * Eases a pair of drawn offsets toward the frame held by a Mover and draws a tile facing that
 * target. move runs once per step. It takes the Mover's primary frame, or else its secondary one,
 * as the target and moves offsetX and offsetY toward it, keeping fixed-point remainders between
 * calls. When the motion ends or there is no target, it clears the Mover's animator and zeroes the
 * state. draw turns the vector to the target into an angle, finds its sector in distanceTable, and
 * uses bandTable and stepTable for that sector to pick the owner's frame and the drawTile
 * argument. The static getters return a field only when a state check passes, and otherwise return
 * 0 or null.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class Sprite {
   private Mover model;
   /**
    * Ascending sector boundaries for the angle in draw; 18 values give 17 sectors, and the last
    * sector folds back to sector 0.
    */
   private static int[] distanceTable;
   /**
    * Per-sector value passed to drawTile alongside the chosen frame.
    */
   private static int[] stepTable;
   /**
    * Per-sector index into the owner's frames array.
    */
   private static byte[] bandTable;
   /**
    * Steps left in move. A positive count goes down by one each step; zero ends the motion after
    * the current step; a negative count never ends it by count, only by reaching the stop box.
    */
   public int frameCount;
   private Node owner;
   public int offsetX;
   public int offsetY;
   private int shiftX;
   private int shiftY;
   /**
    * Sub-step remainder below 1 << i2, carried between move calls so small shifts still accumulate
    * into whole steps.
    */
   private int fractionX;
   private int fractionY;
   private int baseX;
   private int baseY;

   public Sprite(Mover model, Node owner) {
      this.frameCount = 0;
      this.owner = null;
      this.model = model;
      this.owner = owner;
   }

   public final void draw(ScaledGraphics g2d) {
      int i = 0;
      // The y difference is negated before angleOf, so a target above the current point gives a
      // positive second argument.
      int i1 = StringTable.angleOf(this.getBaseX(this) - ConstantsHolder.getCurrentX(this), -(this.getBaseY(this) - Controls.getCurrentY(this)));

      // find the direction sector that contains the angle
      for(int i2 = 0; i2 < this.getDistanceTable().length - 1; ++i2) {
         // Boundaries are inclusive on both sides, so an angle equal to a boundary takes the lower
         // sector. For example, 100 lies in 75..105, which gives sector 4, band index 0 and step
         // value 6.
         if (i1 >= this.getDistanceTable()[i2] && i1 <= this.getDistanceTable()[i2 + 1]) {
            i = i2;
            if (i2 >= 16) {
               i = 0;
            }
            break;
         }
      }

      // Any exception from the frame lookup or from drawing is swallowed, so a bad index only
      // skips drawing on this call.
      try {
         Strings.drawTile(g2d, StringTable.framesOf(this.getOwner(this))[this.getBandTable()[i]], ConstantsHolder.getCurrentX(this), Controls.getCurrentY(this), this.getStepTable()[i], 3);
      } catch (Exception e) {
      }

   }

   public final void move() {
      if (StringTable.getPrimaryFrame(this.getModel(this)) != null || Controls.getSecondaryFrame(this.getModel(this)) != null) {
         if (StringTable.getPrimaryFrame(this.getModel(this)) != null) {
            this.baseX = StringTable2.getX(StringTable.getPrimaryFrame(this.getModel(this)));
            // The target point sits a quarter of the frame height above the frame's y.
            this.baseY = StringTable2.getY(StringTable.getPrimaryFrame(this.getModel(this))) - Controls.getHeight(StringTable.getPrimaryFrame(this.getModel(this))) / 4;
         } else if (Controls.getSecondaryFrame(this.getModel(this)) != null) {
            this.baseX = StringTable.getX(Controls.getSecondaryFrame(this.getModel(this)));
            this.baseY = ValueLookup.getY(Controls.getSecondaryFrame(this.getModel(this))) - ValueLookup.getHeight(Controls.getSecondaryFrame(this.getModel(this))) / 4;
         }

         int i = this.getBaseX(this) - ConstantsHolder.getCurrentX(this);
         int i1 = this.getBaseY(this) - Controls.getCurrentY(this);
         int i2 = 4;
         // Manhattan distance picks the divisor shift. Because the gap is first multiplied by
         // four, under 30 gives 2 and moves the whole gap, under 60 gives 3 and moves half, and
         // otherwise 4 moves a quarter.
         if (Math.abs(i) + Math.abs(i1) < 30) {
            i2 = 2;
         } else if (Math.abs(i) + Math.abs(i1) < 60) {
            i2 = 3;
         }

         if (ConstantsHolder.getCurrentX(this) != this.getBaseX(this)) {
            // Gaps of 1 to 4 snap straight to the target instead of easing; a gap of 0 is excluded
            // by the check above.
            if (i > 0 && i < 5) {
               this.offsetX = this.getBaseX(this);
            } else if (i < 0 && i > -5) {
               this.offsetX = this.getBaseX(this);
            } else {
               // Fixed-point easing: with a distance of 10 and i2 of 4, shift is 40 and offset
               // moves by 40 >> 4 = 2; the low i2 bits (8) carry into the next call.
               this.shiftX = this.getBaseX(this) - ConstantsHolder.getCurrentX(this) << 2;
               this.fractionX = this.getFractionX(this) + this.getShiftX(this);
               this.offsetX = ConstantsHolder.getCurrentX(this) + (this.getFractionX(this) >> i2);
               this.fractionX = this.getFractionX(this) & ((1 << i2) - 1);
            }
         }

         if (Controls.getCurrentY(this) != this.getBaseY(this)) {
            if (i1 > 0 && i1 < 5) {
               this.offsetY = this.getBaseY(this);
            } else if (i1 < 0 && i1 > -5) {
               this.offsetY = this.getBaseY(this);
            } else {
               this.shiftY = this.getBaseY(this) - Controls.getCurrentY(this) << 2;
               this.fractionY = this.getFractionY(this) + this.getShiftY(this);
               this.offsetY = Controls.getCurrentY(this) + (this.getFractionY(this) >> i2);
               this.fractionY = this.getFractionY(this) & ((1 << i2) - 1);
            }
         }

         int i6 = 0;
         int i7 = 0;
         int i8 = 0;
         int i9 = 0;
         if (StringTable.getPrimaryFrame(this.getModel(this)) != null) {
            // The stop box spans a quarter of the frame's width and height on each side of the
            // target point.
            i6 = this.getBaseX(this) - StringTable.widthOf(StringTable.getPrimaryFrame(this.getModel(this))) / 4;
            i7 = this.getBaseX(this) + StringTable.widthOf(StringTable.getPrimaryFrame(this.getModel(this))) / 4;
            i8 = this.getBaseY(this) - Controls.getHeight(StringTable.getPrimaryFrame(this.getModel(this))) / 4;
            i9 = this.getBaseY(this) + Controls.getHeight(StringTable.getPrimaryFrame(this.getModel(this))) / 4;
         } else if (Controls.getSecondaryFrame(this.getModel(this)) != null) {
            i6 = this.getBaseX(this) - Controls.getWidth(Controls.getSecondaryFrame(this.getModel(this))) / 4;
            i7 = this.getBaseX(this) + Controls.getWidth(Controls.getSecondaryFrame(this.getModel(this))) / 4;
            i8 = this.getBaseY(this) - ValueLookup.getHeight(Controls.getSecondaryFrame(this.getModel(this))) / 4;
            i9 = this.getBaseY(this) + ValueLookup.getHeight(Controls.getSecondaryFrame(this.getModel(this))) / 4;
         }

         // Example: a frameCount of 1 becomes 0 here, so the check below fails and the motion ends
         // even if the point is still outside the box.
         if (MainAccess.getFrameCount(this) > 0) {
            this.frameCount = MainAccess.getFrameCount(this) - 1;
         }

         // keep running while frames remain and the current point lies outside the target area
         if (MainAccess.getFrameCount(this) != 0 && (ConstantsHolder.getCurrentX(this) < i6 || ConstantsHolder.getCurrentX(this) > i7 || Controls.getCurrentY(this) < i8 || Controls.getCurrentY(this) > i9)) {
            return;
         }
      }

      // Reached when neither frame exists or the motion has ended; the model's animator link is
      // cleared and all easing state restarts from zero.
      this.getModel(this).animator = null;
      this.fractionY = 0;
      this.fractionX = 0;
      this.shiftY = 0;
      this.shiftX = 0;
      this.baseY = 0;
      this.baseX = 0;
      this.offsetY = 0;
      this.offsetX = 0;
      ValueLookup.reset(this.getModel(this));
      // The model is released only when it reports itself idle after the reset.
      if (ConstantsHolder.isIdle(this.getModel(this))) {
         ConstantsHolder.release(this.getModel(this));
      }

   }

   public static int getShiftY(Object o) {
      return StringTable2.checkState() >= 0 ? ((Sprite)o).shiftY : 0;
   }

   public static Node getOwner(Object o) {
      return Controls.checkState() <= 0 ? ((Sprite)o).owner : null;
   }

   public static int getShiftX(Object o) {
      return StringDecoder.checkState() < 0 ? ((Sprite)o).shiftX : 0;
   }

   public static Mover getModel(Object o) {
      return Strings.checkState() >= 0 ? ((Sprite)o).model : null;
   }

   public static int getFractionX(Object o) {
      return ValueLookup.checkState() < 0 ? ((Sprite)o).fractionX : 0;
   }

   public static int getFractionY(Object o) {
      return StringTable2.checkState() >= 0 ? ((Sprite)o).fractionY : 0;
   }

   public static int getBaseX(Object o) {
      return Controls.checkState() < 0 ? ((Sprite)o).baseX : 0;
   }

   public static int getBaseY(Object o) {
      return MainAccess.checkState() > 0 ? ((Sprite)o).baseY : 0;
   }

   public static byte[] getBandTable() {
      return ValueLookup.checkState() <= 0 ? bandTable : null;
   }

   public static int[] getStepTable() {
      return StringTable2.checkState() >= 0 ? stepTable : null;
   }

   public static int[] getDistanceTable() {
      return StringTable2.checkState() > 0 ? distanceTable : null;
   }

   static {
      // Registration runs before the tables are built. clears nulls the tables, and draw reads
      // distanceTable outside its try, so cinitclone must run again before drawing.
      Static.regClass(21);
      cinitclone();
   }

   public static void cinitclone() {
      byte[] i1 = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      bandTable = i1;
      int[] i2 = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
      distanceTable = i2;
      int[] i3 = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
      stepTable = i3;
   }

   public static void clears() {
      bandTable = null;
      distanceTable = null;
      stepTable = null;
   }
}
