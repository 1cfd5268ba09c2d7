/*
 * Eases a sprite position towards an anchor taken from its Board's overlay or tile, and draws a
 * frame chosen by direction. Each update call recomputes the anchor, steps x and y by a shifted
 * share of the gap, and counts pending down. Once the count is zero or the position lies inside
 * the anchor box, update detaches the layout from the Board and zeroes its state. render maps the
 * direction to an anchor onto a range in rowBounds, which selects the frame from flagTable and the
 * width value from widthTable.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class SpriteLayout {
   /**
    * Board whose overlay, or failing that its tile, supplies the anchor; its spriteLayout field is
    * set to null when this layout detaches.
    */
   private Board source;
   private TileSource target = null;
   public int x;
   public int y;
   private int baseX;
   private int shiftX;
   private int baseY;
   private int shiftY;
   /**
    * Fixed-point remainder kept between updates; after masking it lies in 0 to (1 << shift) - 1.
    */
   private int phaseX;
   private int phaseY;
   private static byte[] flagTable;
   /**
    * 18 ascending bounds that form 17 ranges, 0 to 16; a direction on a shared bound matches the
    * lower range first.
    */
   private static int[] rowBounds;
   /**
    * 16 entries indexed by range, which is why render maps range 16 back to 0.
    */
   private static int[] widthTable;
   /**
    * Countdown lowered by one per update; while it is nonzero the layout stays attached as long as
    * the position is outside the anchor box.
    */
   public int pending = 0;

   static {
      Static.regClass(21);
      cinitclone();
   }

   public static void cinitclone() {
      flagTable = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      rowBounds = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
      widthTable = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
   }

   public SpriteLayout(Board source, TileSource target) {
      this.source = source;
      this.target = target;
   }

   public static int getPhaseX(Object obj) {
      // Every accessor here returns 0 or null instead of the field when its guard value fails.
      return GameState.probeA() < 0 ? ((SpriteLayout)obj).phaseX : 0;
   }

   public static int getPhaseY(Object obj) {
      return ValueAccessors.valueGuard() >= 0 ? ((SpriteLayout)obj).phaseY : 0;
   }

   public static byte[] getFlagTable() {
      return GameState.probeA() <= 0 ? flagTable : null;
   }

   public static int getShiftY(Object obj) {
      return ValueAccessors.valueGuard() >= 0 ? ((SpriteLayout)obj).shiftY : 0;
   }

   public static Board getSource(Object obj) {
      return StaticValues.staticGuard() >= 0 ? ((SpriteLayout)obj).source : null;
   }

   public static int getShiftX(Object obj) {
      return StringDecoder.decoderGuard() < 0 ? ((SpriteLayout)obj).shiftX : 0;
   }

   public static int getBaseX(Object obj) {
      return GameStringsKt.probeB() < 0 ? ((SpriteLayout)obj).baseX : 0;
   }

   public static TileSource getTarget(Object obj) {
      return GameStringsKt.probeB() <= 0 ? ((SpriteLayout)obj).target : null;
   }

   public static int getBaseY(Object obj) {
      return GameMain.probeD() > 0 ? ((SpriteLayout)obj).baseY : 0;
   }

   public static int[] getWidthTable() {
      return ValueAccessors.valueGuard() >= 0 ? widthTable : null;
   }

   public static int[] getRowBounds() {
      return ValueAccessors.valueGuard() > 0 ? rowBounds : null;
   }

   // Moves the position towards the anchor of the overlay or tile; unlinks once it is reached.
   public final void update() {
      if (StringTable.overlayOf(getSource(this)) != null || GameStringsKt.tileOf(getSource(this)) != null) {
         if (StringTable.overlayOf(getSource(this)) != null) {
            this.baseX = ValueAccessors.xOffsetOf2(StringTable.overlayOf(getSource(this)));
            // The anchor sits a quarter of the overlay height above its y offset; y 100 with
            // height 40 gives 90.
            this.baseY = ValueAccessors.yOffsetOf(StringTable.overlayOf(getSource(this))) - GameStringsKt.heightOf(StringTable.overlayOf(getSource(this))) / 4;
         } else if (GameStringsKt.tileOf(getSource(this)) != null) {
            this.baseX = StringTable.xOffsetOf(GameStringsKt.tileOf(getSource(this)));
            this.baseY = GameState.yOfTile(GameStringsKt.tileOf(getSource(this))) - GameState.heightOfTile(GameStringsKt.tileOf(getSource(this))) / 4;
         }

         int dx = getBaseX(this) - ConfigAccessor.xOf(this);
         int dy = getBaseY(this) - GameStringsKt.yOf(this);
         // Gaps whose absolute values sum to 60 or more keep shift 4, the slowest step.
         int shift = 4;
         // Gaps summing under 30 use shift 2 and under 60 shift 3. The sum is of absolute gaps,
         // so direction does not matter.
         if (Math.abs(dx) + Math.abs(dy) < 30) {
            shift = 2;
         } else if (Math.abs(dx) + Math.abs(dy) < 60) {
            shift = 3;
         }

         if (ConfigAccessor.xOf(this) != getBaseX(this)) {
            // A gap of 1 to 4 in either direction snaps straight to the anchor instead of
            // stepping.
            if (dx > 0 && dx < 5) {
               this.x = getBaseX(this);
            } else if (dx < 0 && dx > -5) {
               this.x = getBaseX(this);
            } else {
               // The gap is multiplied by 4 and added to the phase accumulator, and the
               // accumulator is then shifted right by 2, 3 or 4. For example, with dx 40 and phase 0,
               // shiftX is 160 and shift is 3, so x advances by 20 and the phase keeps 160 & 15 =
               // 0.
               this.shiftX = getBaseX(this) - ConfigAccessor.xOf(this) << 2;
               this.phaseX = getPhaseX(this) + getShiftX(this);
               this.x = ConfigAccessor.xOf(this) + (getPhaseX(this) >> shift);
               // Only the low shift bits of the phase, the part the shift dropped, are carried to
               // the next update, so small remainders build up across calls.
               this.phaseX = getPhaseX(this) & ((1 << shift) - 1);
            }
         }

         if (GameStringsKt.yOf(this) != getBaseY(this)) {
            if (dy > 0 && dy < 5) {
               this.y = getBaseY(this);
            } else if (dy < 0 && dy > -5) {
               this.y = getBaseY(this);
            } else {
               // Shift binds looser than minus, so the gap itself is multiplied by 4. With dy -40,
               // dx 0 and phase 0, shift is 3, shiftY is -160, y moves by -160 >> 3 = -20, and the
               // phase becomes -160 & 7 = 0.
               this.shiftY = getBaseY(this) - GameStringsKt.yOf(this) << 2;
               this.phaseY = getPhaseY(this) + getShiftY(this);
               int currentY = GameStringsKt.yOf(this);
               this.y = (getPhaseY(this) >> shift) + currentY;
               // The arithmetic shift rounds negative sums down while the mask keeps a
               // non-negative remainder; a sum of -10 with shift 3 moves y by -2 and leaves 6.
               this.phaseY = getPhaseY(this) & ((1 << shift) - 1);
            }
         }

         // The box extends a quarter of the anchor's width and height on each side of the anchor.
         int left;
         int right;
         int top;
         int bottom;
         if (StringTable.overlayOf(getSource(this)) != null) {
            left = getBaseX(this) - StringTable.widthOf(StringTable.overlayOf(getSource(this))) / 4;
            int centerX = getBaseX(this);
            right = StringTable.widthOf(StringTable.overlayOf(getSource(this))) / 4 + centerX;
            top = getBaseY(this) - GameStringsKt.heightOf(StringTable.overlayOf(getSource(this))) / 4;
            bottom = getBaseY(this) + GameStringsKt.heightOf(StringTable.overlayOf(getSource(this))) / 4;
         } else if (GameStringsKt.tileOf(getSource(this)) != null) {
            left = getBaseX(this) - GameStringsKt.widthOfTile(GameStringsKt.tileOf(getSource(this))) / 4;
            int centerX = getBaseX(this);
            right = GameStringsKt.widthOfTile(GameStringsKt.tileOf(getSource(this))) / 4 + centerX;
            top = getBaseY(this) - GameState.heightOfTile(GameStringsKt.tileOf(getSource(this))) / 4;
            bottom = getBaseY(this) + GameState.heightOfTile(GameStringsKt.tileOf(getSource(this))) / 4;
         } else {
            bottom = 0;
            right = 0;
            top = 0;
            left = 0;
         }

         // The count never drops below zero here.
         if (GameMain.pendingCount(this) > 0) {
            this.pending = GameMain.pendingCount(this) - 1;
         }

         if (GameMain.pendingCount(this) != 0 && (ConfigAccessor.xOf(this) < left || ConfigAccessor.xOf(this) > right || GameStringsKt.yOf(this) < top || GameStringsKt.yOf(this) > bottom)) {
            return;
         }
      }

      // Reached when the Board has neither overlay nor tile, when the count is zero, or when the
      // position is inside the box; each field is zeroed so a reused layout starts fresh.
      getSource(this).spriteLayout = null;
      this.phaseY = 0;
      this.phaseX = 0;
      this.shiftY = 0;
      this.shiftX = 0;
      this.baseY = 0;
      this.baseX = 0;
      this.y = 0;
      this.x = 0;
      GameState.resetSprite(getSource(this));
      // Release is called only when the Board reports itself as linked.
      if (ConfigAccessor.isLinked(getSource(this))) {
         ConfigAccessor.release(getSource(this));
      }

   }

   // Picks the frame whose direction range contains the direction towards the anchor.
   public final void render(Graphics3 graphics) {
      int defaultIndex = 0;
      int direction = StringTable.combineGeo(getBaseX(this) - ConfigAccessor.xOf(this), -(getBaseY(this) - GameStringsKt.yOf(this)));
      int index = 0;

      while (true) {
         // No matching range, including a null or short table, ends the search at range 0.
         if (index >= getRowBounds().length - 1) {
            index = 0;
            break;
         }

         if (direction < getRowBounds()[index] || direction > getRowBounds()[index + 1]) {
            ++index;
            continue;
         }

         // Range 16, 345 to 370, would index past widthTable, so it falls back to range 0.
         if (index >= 16) {
            index = defaultIndex;
         }
         break;
      }

      try {
         // Any exception while drawing is swallowed, so that frame is skipped.
         StaticValues.drawSpriteFrame(graphics, StringTable.framesOf(getTarget(this))[getFlagTable()[index]], ConfigAccessor.xOf(this), GameStringsKt.yOf(this), getWidthTable()[index], 3);
      } catch (Exception e) {
      }

   }

   /**
    * After this, the table getters return null until cinitclone fills the tables again.
    */
   public static void clears() {
      flagTable = null;
      rowBounds = null;
      widthTable = null;
   }
}
