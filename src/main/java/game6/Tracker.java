/*
 * Holds two things: shared static state for one on-screen message, and per-instance tracking of a
 * pointer-like position measured against a screen center. setMessage stores a message, tickMessage
 * counts it down once per call, draw renders it in a box near the top, and resetMessage or clears
 * wipes it. update seeds an anchor point when tracking starts, then measures the offset from that
 * anchor to a center. It limits a drawn position to a fixed radius and raises exactly one
 * direction flag, chosen by the range that a computed value falls in.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public class Tracker {
   /**
    * The anchor point is written only when tracking begins or when update resets it, so every
    * later delta is measured from this first point.
    */
   int prevX;
   int prevY;
   int posX;
   int posY;
   private int updateTime;
   private int sampleTime;
   /**
    * This is the last clamped position that passed Controls.isPathClear, and it is used as the
    * fallback when a new position fails that check or cannot be computed.
    */
   private int reserveX;
   private int reserveY;
   /**
    * Half the side of the square tested around the anchor, and the length to which the drawn
    * position is limited.
    */
   private int radius = 28;
   /**
    * Holds the integer square root of distSq and serves as the divisor when the position is scaled
    * to the radius.
    */
   private int angle;
   private int deltaX;
   private int deltaY;
   private int distSq;
   private int distance;
   private boolean tracking = false;
   private static String message;
   private static String messageTitle;
   /**
    * Counts down by one in each tickMessage call; a value of zero means no countdown is running.
    */
   private static int messageTicks;
   public static boolean messageShown;
   static boolean messagePending;

   public static void showToast(String text) {
      ConstantsHolder.showToast(text, null, 5000);
      messageShown = true;
   }

   /**
    * A null message is ignored entirely, so the previous message, title and countdown stay in
    * place.
    */
   public static void setMessage(String message, String title, int ticks) {
      if (message != null) {
         messagePending = true;
         Tracker.message = message;
         messageTitle = title;
         messageTicks = ticks;
      }

   }

   public static void draw(Graphics3 graphics) {
      String text = getMessage();
      if (ValueLookup.getOverrideText() != null) {
         text = ValueLookup.getOverrideText();
      }

      // With a title flag set, the box appears only once ticks are at most 4990, so a message set
      // with 5000 ticks shows after ten tickMessage calls.
      if (isMessagePending() && (!StringTable.hasTitle() || getMessageTicks() <= 4990) && !StringTable2.isHidden()) {
         ConstantsHolder.drawBox(Controls.getScreenCenterX() - 64, 10, 128, 40, graphics);
         // There are three layouts: a caption plus the text shifted right, the text with a smaller
         // title below it, or the text alone at y 23.
         if (StringTable.hasTitle()) {
            Strings.drawCaption(Controls.getScreenCenterX() - ConstantsHolder.measureWidth(ValueLookup.getFont(), text) / 2 - 10, 30, graphics);
            Strings.drawMessage(ValueLookup.getFont(), graphics, text, Controls.getScreenCenterX() + 5, 23, 2);
         } else if (getMessageTitle() != null) {
            Strings.drawMessage(ValueLookup.getFont(), graphics, text, Controls.getScreenCenterX(), 18, 2);
            Strings.drawMessage(ValueLookup.getSmallFont(), graphics, getMessageTitle(), Controls.getScreenCenterX(), 32, 2);
         } else {
            Strings.drawMessage(ValueLookup.getFont(), graphics, text, Controls.getScreenCenterX(), 23, 2);
         }
      }

   }

   public static void showDefaultToast() {
      ConstantsHolder.showToast(Controls.getDefaultText(), null, 5000);
      messageShown = true;
   }

   /**
    * The expiry callback fires only on the step from 1 to 0, and a count already at 0 is left
    * alone.
    */
   public static void tickMessage() {
      if (getMessageTicks() > 0) {
         int ticks = getMessageTicks() - 1;
         messageTicks = ticks;
         if (ticks == 0) {
            MainAccess.onMessageExpired();
         }
      }

   }

   /**
    * Unlike clears, this puts back the default message instead of null.
    */
   public static void resetMessage() {
      message = MainAccess.getDefaultMessage();
      messageTitle = null;
      messageShown = false;
      messageTicks = 0;
      messagePending = false;
   }

   /**
    * Phase 3 counts as stable at once. Otherwise samples 2 and 1, then 1 and 0, are compared, and
    * a pair that differs by more than 2 in both time and value makes the result unstable. Any
    * exception is logged and treated as stable.
    */
   private static boolean isStable() {
      if (Strings.getPhase(StringTable.getMode()) == 3) {
         return true;
      } else {
         for(int i = 2; i > 0; --i) {
            try {
               if (MainAccess.abs(MainAccess.getTimeOf(ConstantsHolder.getSamples()[i]) - MainAccess.getTimeOf(ConstantsHolder.getSamples()[i - 1])) > 2 && MainAccess.abs(ConstantsHolder.getValueOf(ConstantsHolder.getSamples()[i]) - ConstantsHolder.getValueOf(ConstantsHolder.getSamples()[i - 1])) > 2) {
                  return false;
               }
            } catch (Exception e) {
               ValueLookup.logError(e);
               return true;
            }
         }

         return true;
      }
   }

   /**
    * Only flags 1, 2, 3, 4 and 6 are cleared, which are exactly the ones update can set.
    */
   private static void clearDirections() {
      StringTable2.getFlags()[1] = false;
      StringTable2.getFlags()[2] = false;
      StringTable2.getFlags()[3] = false;
      StringTable2.getFlags()[4] = false;
      StringTable2.getFlags()[6] = false;
   }

   public final void update() {
      if (ConstantsHolder.isReady() && !Strings.isPaused()) {
         this.updateTime = ConstantsHolder.getTime();
         this.sampleTime = Strings.getSampleTime();
         // Updates happen only when updateTime is at most half the screen height minus 100, and
         // sampleTime is at least half the screen width. For example, with a 320-pixel height,
         // updateTime must be 60 or less.
         if (getUpdateTime(this) <= (MainAccess.getScreenHeight() >> 1) - 100 && getSampleTime(this) >= MainAccess.getScreenWidth() >> 1) {
            // On the first qualifying frame, both anchor and position are seeded from the current
            // values.
            if (!isTracking(this)) {
               int x = getUpdateTime(this);
               this.posX = x;
               this.prevX = x;
               int y = getSampleTime(this);
               this.posY = y;
               this.prevY = y;
            }

            this.tracking = true;
            this.deltaX = StringTable.getCenterX() - getPrevX(this);
            this.deltaY = ValueLookup.getCenterY() - getPrevY(this);
            this.distSq = getDeltaX(this) * getDeltaX(this) + getDeltaY(this) * getDeltaY(this);
            this.angle = StringTable2.sqrt(getDistSq(this));
            // Offsets of 4 or less on both axes change nothing further, so position, distance and
            // flags all keep their previous values.
            if (Strings.absOf(getDeltaX(this)) > 4 || Strings.absOf(getDeltaY(this)) > 4) {
               this.distance = StringTable.hypot(getDeltaX(this), getDeltaY(this));
               // When the square of side 2 × radius around the anchor intersects, the position
               // snaps to the center; otherwise it is limited to the radius.
               if (!MainAccess.intersects(getPrevX(this) - getRadius(this), getPrevY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1)) {
                  // A zero root would divide by zero, so the reserve position is used instead.
                  if (getAngle(this) != 0) {
                     // Scales the offset to the radius length. For example, with dx 30 and dy 40
                     // and a root of 50, posX becomes 30 × 28 / 50 = 16 and posY becomes 40 × 28 /
                     // 50 = 22, each then added to the anchor.
                     this.posY = getDeltaY(this) * getRadius(this) / getAngle(this);
                     this.posX = getDeltaX(this) * getRadius(this) / getAngle(this);
                     this.posX = getPosX(this) + getPrevX(this);
                     this.posY = getPosY(this) + getPrevY(this);
                     if (Controls.isPathClear(getPrevX(this) - getRadius(this), getPrevY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1, getPosX(this), getPosY(this))) {
                        this.reserveX = getPosX(this);
                        this.reserveY = getPosY(this);
                     } else {
                        this.posX = getReserveX(this);
                        this.posY = getReserveY(this);
                     }
                  } else {
                     this.posX = getReserveX(this);
                     this.posY = getReserveY(this);
                  }
               } else {
                  this.posX = StringTable.getCenterX();
                  this.posY = ValueLookup.getCenterY();
               }

               // Clearing first ensures that at most one direction flag is set after this frame.
               clearDirectionsIfIdle();
               // Each range of the computed value selects one direction flag.
               if (!isStableNow()) {
                  clearDirectionsIfIdle();
               } else if (getDistance(this) <= 360 && getDistance(this) > 340 || getDistance(this) > 0 && getDistance(this) <= 90) {
                  GameScreen2.idleFrames = 0;
                  StringTable2.getFlags()[6] = true;
                  ConstantsHolder.getStates()[6] = true;
               } else if (getDistance(this) > 290 && getDistance(this) <= 340) {
                  GameScreen2.idleFrames = 0;
                  StringTable2.getFlags()[3] = true;
                  ConstantsHolder.getStates()[3] = true;
               } else if (getDistance(this) > 250 && getDistance(this) <= 290) {
                  GameScreen2.idleFrames = 0;
                  StringTable2.getFlags()[2] = true;
                  ConstantsHolder.getStates()[2] = true;
               } else if (getDistance(this) > 200 && getDistance(this) <= 250) {
                  GameScreen2.idleFrames = 0;
                  StringTable2.getFlags()[1] = true;
                  ConstantsHolder.getStates()[1] = true;
               } else if (getDistance(this) > 90 && getDistance(this) <= 200) {
                  GameScreen2.idleFrames = 0;
                  StringTable2.getFlags()[4] = true;
                  ConstantsHolder.getStates()[4] = true;
               }
            }
         }
      } else {
         // When not ready or when paused, the anchor and position return to (50, screen width −
         // 50) and tracking stops, so the next qualifying frame seeds again.
         this.prevX = this.posX = 50;
         this.prevY = this.posY = MainAccess.getScreenWidth() - 50;
         this.tracking = false;
         clearDirectionsIfIdle();
      }

   }

   /**
    * Unlike resetMessage, this leaves the message null.
    */
   public static void clears() {
      messagePending = false;
      messageShown = false;
      message = null;
      messageTitle = null;
      messageTicks = 0;
   }

   static {
      Static.regClass(64);
      {
         cinitclone();
      }
   }

   public static void cinitclone() {
   }

   /**
    * Each accessor below returns the field only while its outside counter or state meets the
    * condition, and returns null, 0 or false otherwise.
    */
   public static String getMessage() {
      return StringDecoder.getDecodeState() < 0 ? message : null;
   }

   public static boolean isMessagePending() {
      return ValueLookup.getLevel() < 0 ? messagePending : false;
   }

   public static String getMessageTitle() {
      return ValueLookup.getLevel() <= 0 ? messageTitle : null;
   }

   public static int getMessageTicks() {
      return MainAccess.getState() >= 0 ? messageTicks : 0;
   }

   public static int getUpdateTime(Object obj) {
      return Strings.getCount() > 0 ? ((Tracker)obj).updateTime : 0;
   }

   public static int getSampleTime(Object obj) {
      return MainAccess.getState() >= 0 ? ((Tracker)obj).sampleTime : 0;
   }

   public static boolean isTracking(Object obj) {
      return MainAccess.getState() >= 0 ? ((Tracker)obj).tracking : false;
   }

   public static int getDeltaX(Object obj) {
      return ConstantsHolder.getCount() >= 0 ? ((Tracker)obj).deltaX : 0;
   }

   public static int getDeltaY(Object obj) {
      return ValueLookup.getLevel() < 0 ? ((Tracker)obj).deltaY : 0;
   }

   public static int getDistSq(Object obj) {
      return ConstantsHolder.getCount() >= 0 ? ((Tracker)obj).distSq : 0;
   }

   /**
    * Runs the sample check only while the decode state is at most zero, and reports unstable
    * otherwise.
    */
   public static boolean isStableNow() {
      return StringDecoder.getDecodeState() <= 0 ? isStable() : false;
   }

   public static int getDistance(Object obj) {
      return MainAccess.getState() >= 0 ? ((Tracker)obj).distance : 0;
   }

   public static int getReserveX(Object obj) {
      return Strings.getCount() > 0 ? ((Tracker)obj).reserveX : 0;
   }

   public static int getReserveY(Object obj) {
      return ConstantsHolder.getCount() > 0 ? ((Tracker)obj).reserveY : 0;
   }

   public static int getPrevX(Object obj) {
      return MainAccess.getState() >= 0 ? ((Tracker)obj).prevX : 0;
   }

   public static int getPrevY(Object obj) {
      return StringDecoder.getDecodeState() < 0 ? ((Tracker)obj).prevY : 0;
   }

   public static int getPosX(Object obj) {
      return MainAccess.getState() >= 0 ? ((Tracker)obj).posX : 0;
   }

   public static int getPosY(Object obj) {
      return StringTable2.getCount() > 0 ? ((Tracker)obj).posY : 0;
   }

   public static int getAngle(Object obj) {
      return ConstantsHolder.getCount() >= 0 ? ((Tracker)obj).angle : 0;
   }

   public static int getRadius(Object obj) {
      return ValueLookup.getLevel() <= 0 ? ((Tracker)obj).radius : 0;
   }

   /**
    * Direction flags are cleared only while the level is at most zero.
    */
   public static void clearDirectionsIfIdle() {
      if (ValueLookup.getLevel() <= 0) {
         clearDirections();
      }

   }
}
