/*
 * Actor2 is a sprite group holding one actor's position, state, timing and operand fields, plus
 * static frames, buffers and a shared vector used by all actors. Most methods pass this actor to
 * static helpers in StringTable, StringTable2, Strings and Controls to read its type id, position,
 * mode and level. Other code calls reset to start the actor and isApplicable to test whether it is
 * on screen and drawable. emitOpcode turns the type id into an emit call, and clears drops the
 * static state.
 */
package game6;

import game.main6.StringTable;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class Actor2 extends SpriteGroup {
   public static Mover currentFrame;
   public static Frame[] frames;
   private Mover lastTarget;
   private static long savedTime;
   private int counter;
   public int x;
   public int y;
   public int columns;
   private int frameIndex;
   public int state;
   public boolean active;
   public int counterD;
   public static SynchronizedVector sharedVector;
   private short code;
   private byte animIndex;
   public int dir = 1;
   private byte byteOperandB;
   private int offsetX;
   private int offsetY;
   private static byte[][] bufferA;
   private static byte[][] bufferB;
   private static byte[][] bufferC;
   private long startTime;
   private static ScreenPosition aiHelper;

   /**
    * Overwrites all three operands at once with no range check, so any short or byte value is kept
    * as given.
    */
   public final void setOperands(short code, byte animIndex, byte operandB) {
      this.code = (short)code;
      this.animIndex = (byte)animIndex;
      this.byteOperandB = (byte)operandB;
   }

   /**
    * A positive pending count forces frame 4 and state 7. A count of zero or below leaves both
    * fields unchanged.
    */
   public final void applyLimit() {
      if (Strings.pendingCount(this) > 0) {
         this.frameIndex = 4;
         this.state = 7;
      }

   }

   public final void setTarget(Mover target) {
      this.lastTarget = target;
   }

   /**
    * Indexes the shared frame table by type id. The entry may be null, which isApplicable checks,
    * and an id outside the table's range throws.
    */
   public final Frame getHandler() {
      return Strings.getFrameTable()[StringTable2.getTypeId(this)];
   }

   // Visible on screen, with a known frame, and (unless the part check is skipped) a valid part for its type.
   public final boolean isApplicable() {
      boolean result = false;
      // The bottom bound allows 30 past the view height. The part index is compared with the parts
      // length before indexing, so an oversized index gives false rather than an exception. Types
      // 179, 175 and 202 fail in mode 8, type 176 fails for parts 0 and 1, and mode 0 always
      // fails.
      if (StringTable2.getX(this) >= StringTable2.getViewLeft() && StringTable2.getX(this) <= StringTable2.getViewLeft() + StringTable2.getViewWidth() && StringTable2.getY(this) >= Strings.getViewTop() && StringTable2.getY(this) <= Strings.getViewTop() + StringTable.getViewHeight() + 30 && Strings.getFrameTable()[StringTable2.getTypeId(this)] != null && (ConstantsHolder.skipsPartCheck(this) || getPartIndex(this) < ValueLookup.getParts(Strings.getFrameTable()[StringTable2.getTypeId(this)]).length && ValueLookup.getParts(Strings.getFrameTable()[StringTable2.getTypeId(this)])[getPartIndex(this)] != null && (StringTable2.getTypeId(this) != 179 && StringTable2.getTypeId(this) != 175 && StringTable2.getTypeId(this) != 202 || Strings.getMode(this) != 8) && (StringTable2.getTypeId(this) != 176 || getPartIndex(this) != 1 && getPartIndex(this) != 0)) && Strings.getMode(this) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Only levels 2 and 3 get their own values. Every other level, such as 1 or 4, falls through to
    * 16711680.
    */
   public final int getHighlightColor() {
      if (Controls.getLevel(this) > 1) {
         if (Controls.getLevel(this) == 2) {
            return 33023;
         }

         if (Controls.getLevel(this) == 3) {
            return 7443811;
         }
      }

      return 16711680;
   }

   /**
    * Records the start time and clears columns in every case. With no owner it also sets state 1,
    * counter 0 and offsets of -5 and minus four times the height; a height of 10 gives -40.
    */
   public final void reset() {
      this.columns = 0;
      this.startTime = Strings.currentTime();
      if (StringTable.getOwner(this) != null) {
         this.active = true;
      } else {
         this.active = true;
         this.columns = 0;
         this.state = 1;
         this.offsetX = -5;
         this.offsetY = -StringTable.getHeight(this) << 2;
         this.counter = 0;
      }
   }

   /**
    * The first matching type id wins. Types 140 and 161 emit with a count of 2, types 164 to 166
    * use this actor's source instead of the default, and unlisted types emit nothing.
    */
   public final void emitOpcode() {
      if (StringTable2.getTypeId(this) == 116) {
         Controls.emit(84, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 115) {
         Controls.emit(81, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 138) {
         Controls.emit(90, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 139) {
         Controls.emit(91, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 140 || StringTable2.getTypeId(this) == 161) {
         Controls.emit(110, StringTable.getDefaultSource(), 2);
      } else if (StringTable2.getTypeId(this) == 141 || StringTable2.getTypeId(this) == 162) {
         Controls.emit(121, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 144 || StringTable2.getTypeId(this) == 163) {
         Controls.emit(121, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 160) {
         Controls.emit(124, StringTable.getDefaultSource(), 1);
      } else if (StringTable2.getTypeId(this) == 164 || StringTable2.getTypeId(this) == 165) {
         Controls.emit(126, getSource(this), 1);
      } else if (StringTable2.getTypeId(this) == 166) {
         Controls.emit(103, getSource(this), 1);
      } else if (StringTable2.getTypeId(this) == 166) {
         Controls.emit(105, getSource(this), 1);
      }

   }

   /**
    * Clears only static fields, so instance fields of existing actors keep their values.
    */
   public static void clears() {
      sharedVector = null;
      aiHelper = null;
      savedTime = 0L;
      bufferA = null;
      bufferB = null;
      bufferC = null;
      frames = null;
      currentFrame = null;
   }
}
