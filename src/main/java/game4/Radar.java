/*
 * Drives an on-screen virtual stick and a timed message box. update anchors the stick where the
 * pointer first enters the lower-left zone and clamps the knob to a square around that anchor. It
 * turns the drag angle into one raised direction flag, in both ValueAccessors.flags() and
 * ConfigAccessor.getMarks(). The static message state is shared across all instances: setMessage
 * fills it, tick counts it down, draw paints it, and reset and clears wipe it. Every field read
 * goes through a static accessor that returns the field only while an external gate code passes,
 * and a default value otherwise.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public class Radar {
   /**
    * Set by setMessage and cleared by reset and clears; draw paints the box only while this is
    * true.
    */
   static boolean messageShown = false;
   public static boolean messageSent = false;
   private static String message;
   private static String subtitle;
   /**
    * Countdown in tick calls, set by setMessage; reaching zero calls GameMain.onMessageExpired
    * once.
    */
   private static int timer;
   /**
    * Half the side of the clamp square: with 28, the knob stays inside a 56 by 56 square centred
    * on the anchor.
    */
   private int radius = 28;
   private boolean visible = false;
   int x;
   int y;
   /**
    * prevX and prevY hold the stick's anchor, where the pointer entered the zone; dx and dy are
    * measured from it.
    */
   int prevX;
   int prevY;
   /**
    * Last projected knob position that landed inside the anchor square, restored when a new
    * projection falls outside it or the distance is zero.
    */
   private int savedX;
   private int savedY;
   private int dx;
   private int dy;
   private int distSq;
   private int distance;
   private int angle;
   private int targetX;
   private int targetY;

   static {
      Static.regClass(64);
      cinitclone();
   }

   /**
    * Places the radar at the pointer when it is in the lower-left area, clamps it to a circle of
    * radius around its anchor, and raises one direction flag from the angle of the drag.
    */
   public final void update() {
      // While inactive or locked, the knob is parked and hidden 50 pixels from the left and bottom
      // edges, and the direction flags are dropped.
      if (!ConfigAccessor.isActive() || StaticValues.isLocked()) {
         this.x = 50;
         this.prevX = this.x;
         this.y = GameMain.getScreenHeight() - 50;
         this.prevY = this.y;
         this.visible = false;
         clearFlagsIfIdle();
         return;
      }

      this.targetX = ConfigAccessor.getPointerX();
      this.targetY = StaticValues.getPointerY();
      // The zone is the lower half of the screen, left of half width minus 100; on a 480 by 320
      // screen that is x at most 140 and y at least 160.
      if (targetXOf(this) <= (GameMain.getScreenWidth() >> 1) - 100 && targetYOf(this) >= GameMain.getScreenHeight() >> 1) {
         // On the first frame inside the zone, both the anchor and the knob snap to the pointer,
         // so the initial drag is zero.
         if (!visibleOf(this)) {
            this.x = targetXOf(this);
            this.prevX = this.x;
            this.y = targetYOf(this);
            this.prevY = this.y;
         }

         this.visible = true;
         this.dx = ConfigAccessor.getPointerX() - prevXOf(this);
         this.dy = StaticValues.getPointerY() - prevYOf(this);
         this.distSq = dxOf(this) * dxOf(this) + dyOf(this) * dyOf(this);
         this.distance = ValueAccessors.sqrt(distSqOf(this));
         // Dead zone: a move of at most 4 pixels on both axes leaves the angle, the knob and the
         // flags as they were.
         if (StaticValues.abs(dxOf(this)) > 4 || StaticValues.abs(dyOf(this)) > 4) {
            this.angle = StringTable.combineGeo(dxOf(this), dyOf(this));

            // Inside the anchor square the knob follows the pointer instead of being projected.
            if (GameMain.inRect(prevXOf(this) - radiusOf(this), prevYOf(this) - radiusOf(this), radiusOf(this) << 1, radiusOf(this) << 1)) {
               this.x = ConfigAccessor.getPointerX();
               this.y = StaticValues.getPointerY();
            } else if (distanceOf(this) != 0) {
               // Scales the drag to the radius with truncating integer division; for dx 30, dy 40
               // and a distance of 50, y is 1120/50 = 22 and x is 840/50 = 16, and both are then
               // offset by the anchor.
               this.y = dyOf(this) * radiusOf(this) / distanceOf(this);
               this.x = dxOf(this) * radiusOf(this) / distanceOf(this);
               this.x = xOf(this) + prevXOf(this);
               this.y = yOf(this) + prevYOf(this);
               // A projected point outside the anchor square is discarded for the saved one, so
               // the knob never leaves the square.
               if (!GameStringsKt.intersects(prevXOf(this) - radiusOf(this), prevYOf(this) - radiusOf(this), radiusOf(this) << 1, radiusOf(this) << 1, xOf(this), yOf(this))) {
                  this.x = savedXOf(this);
                  this.y = savedYOf(this);
               } else {
                  this.savedX = xOf(this);
                  this.savedY = yOf(this);
               }
            } else {
               this.x = savedXOf(this);
               this.y = savedYOf(this);
            }

            // Flags from the last frame are cleared first, so this frame ends with at most one
            // direction raised in flags(); the marks array is not cleared here.
            clearFlagsIfIdle();
            if (!checkSteady()) {
               clearFlagsIfIdle();
            } else if ((angleOf(this) > 360 || angleOf(this) <= 340) && (angleOf(this) <= 0 || angleOf(this) > 90)) {
               if (angleOf(this) > 290 && angleOf(this) <= 340) {
                  Config.direction = 0;
                  ValueAccessors.flags()[3] = true;
                  ConfigAccessor.getMarks()[3] = true;
               } else if (angleOf(this) > 250 && angleOf(this) <= 290) {
                  Config.direction = 0;
                  ValueAccessors.flags()[2] = true;
                  ConfigAccessor.getMarks()[2] = true;
               } else if (angleOf(this) > 200 && angleOf(this) <= 250) {
                  Config.direction = 0;
                  ValueAccessors.flags()[1] = true;
                  ConfigAccessor.getMarks()[1] = true;
               } else if (angleOf(this) > 90 && angleOf(this) <= 200) {
                  Config.direction = 0;
                  ValueAccessors.flags()[4] = true;
                  ConfigAccessor.getMarks()[4] = true;
               }
            } else {
               // Angles in (340,360] or (0,90] wrap around zero and raise index 6.
               Config.direction = 0;
               ValueAccessors.flags()[6] = true;
               ConfigAccessor.getMarks()[6] = true;
            }
         }
      }

   }

   public static void show(String msg) {
      // Shows the message for 5000 ticks with no subtitle and records that one was sent.
      ConfigAccessor.showMessage(msg, null, 5000);
      messageSent = true;
   }

   public static void setMessage(String msg, String sub, int duration) {
      // A null message is ignored, so the current message, subtitle and timer stay as they were.
      if (msg != null) {
         messageShown = true;
         message = msg;
         subtitle = sub;
         timer = duration;
      }
   }

   public static void draw(Graphics3 g) {
      String displayMessage = getMessage();
      // A non-null override text replaces the stored message for this frame only.
      if (GameState.overrideText() != null) {
         displayMessage = GameState.overrideText();
      }

      // When StringTable is ready, the box waits until the timer falls to 4990, so a 5000-tick
      // message skips its first ten ticks; nothing is drawn while paused.
      if (isMessageShown() && (!StringTable.isReady() || getTimer() <= 4990) && !ValueAccessors.isPaused()) {
         int boxX = GameStringsKt.centerX() - 64;
         int boxY = 10;
         int boxWidth = 128;
         int boxHeight = 40;
         ConfigAccessor.drawPanel(boxX, boxY, boxWidth, boxHeight, g);

         // The ready layout puts a loading icon left of the text, which is shifted to centre plus
         // 5 and offset by half its measured width.
         if (StringTable.isReady()) {
            int textX = GameStringsKt.centerX() - ConfigAccessor.measureWidth(GameState.titleFont(), displayMessage) / 2 - 10;
            int centerX = GameStringsKt.centerX() + 5;
            StaticValues.drawLoadingIcon(textX, boxY + 20, g);
            StaticValues.drawString(GameState.titleFont(), g, displayMessage, centerX, boxY + 13, 2);
         } else if (getSubtitle() != null) {
            StaticValues.drawString(GameState.titleFont(), g, displayMessage, GameStringsKt.centerX(), boxY + 8, 2);
            StaticValues.drawString(GameState.subtitleFont(), g, getSubtitle(), GameStringsKt.centerX(), boxY + 22, 2);
         } else {
            StaticValues.drawString(GameState.titleFont(), g, displayMessage, GameStringsKt.centerX(), boxY + 13, 2);
         }
      }

   }

   public static void showDefault() {
      ConfigAccessor.showMessage(GameStringsKt.defaultText(), null, 5000);
      messageSent = true;
   }

   public static void tick() {
      // The timer stops at zero, so onMessageExpired fires once per countdown and not on later
      // ticks.
      if (getTimer() > 0) {
         timer = getTimer() - 1;
         if (timer == 0) {
            GameMain.onMessageExpired();
         }
      }

   }

   public static void reset() {
      // Unlike clears, this restores the default message instead of null.
      message = GameMain.defaultMessage();
      subtitle = null;
      messageSent = false;
      timer = 0;
      messageShown = false;
   }

   // False only when consecutive samples differ both in angle and in distance by more than 2.
   private static boolean isSteady() {
      boolean result = true;
      // The sample comparison is skipped, and the result stays true, when pagesAfter of the
      // current state is 3; otherwise it compares samples 2 with 1, then 1 with 0.
      if (StaticValues.pagesAfter(StringTable.currentState()) != 3) {
         for(int i = 2; i > 0; --i) {
            try {
               if (GameMain.abs(GameMain.toAngle(ConfigAccessor.getSamples()[i]) - GameMain.toAngle(ConfigAccessor.getSamples()[i - 1])) > 2 && GameMain.abs(ConfigAccessor.toDistance(ConfigAccessor.getSamples()[i]) - ConfigAccessor.toDistance(ConfigAccessor.getSamples()[i - 1])) > 2) {
                  return false;
               }
            } catch (Exception e) {
               GameState.logError(e);
               return result;
            }
         }
      }

      return result;
   }

   private static void clearFlags() {
      // Clears exactly the indices update can raise; indices 0 and 5 are left untouched.
      ValueAccessors.flags()[1] = false;
      ValueAccessors.flags()[2] = false;
      ValueAccessors.flags()[3] = false;
      ValueAccessors.flags()[4] = false;
      ValueAccessors.flags()[6] = false;
   }

   public static boolean isMessageShown() { return GameState.stateCode() < 0 ? messageShown : false; }
   public static String getMessage() { return StringDecoder.decodeState() < 0 ? message : null; }
   public static String getSubtitle() { return GameState.stateCode() <= 0 ? subtitle : null; }
   public static int getTimer() { return GameMain.levelCode() >= 0 ? timer : 0; }
   public static boolean checkSteady() { return StringDecoder.decodeState() <= 0 ? isSteady() : false; }
   public static void clearFlagsIfIdle() {
      if (GameState.stateCode() <= 0)
         clearFlags();
   }
   public static int radiusOf(Object obj) { return GameState.stateCode() <= 0 ? ((Radar)obj).radius : 0; }
   public static boolean visibleOf(Object obj) { return GameMain.levelCode() >= 0 ? ((Radar)obj).visible : false; }
   public static int xOf(Object obj) { return GameMain.levelCode() >= 0 ? ((Radar)obj).x : 0; }
   public static int yOf(Object obj) { return ValueAccessors.valueCode() > 0 ? ((Radar)obj).y : 0; }
   public static int prevXOf(Object obj) { return GameMain.levelCode() >= 0 ? ((Radar)obj).prevX : 0; }
   public static int prevYOf(Object obj) { return StringDecoder.decodeState() < 0 ? ((Radar)obj).prevY : 0; }
   public static int savedXOf(Object obj) { return StaticValues.modeCode() > 0 ? ((Radar)obj).savedX : 0; }
   public static int savedYOf(Object obj) { return ConfigAccessor.flagCode() > 0 ? ((Radar)obj).savedY : 0; }
   public static int dxOf(Object obj) { return ConfigAccessor.flagCode() >= 0 ? ((Radar)obj).dx : 0; }
   public static int dyOf(Object obj) { return GameState.stateCode() < 0 ? ((Radar)obj).dy : 0; }
   public static int distSqOf(Object obj) { return ConfigAccessor.flagCode() >= 0 ? ((Radar)obj).distSq : 0; }
   public static int distanceOf(Object obj) { return ConfigAccessor.flagCode() >= 0 ? ((Radar)obj).distance : 0; }
   public static int angleOf(Object obj) { return GameMain.levelCode() >= 0 ? ((Radar)obj).angle : 0; }
   public static int targetXOf(Object obj) { return StaticValues.modeCode() > 0 ? ((Radar)obj).targetX : 0; }
   public static int targetYOf(Object obj) { return GameMain.levelCode() >= 0 ? ((Radar)obj).targetY : 0; }
   public static void clears() {
      // Wipes the shared message state, leaving message null, whereas reset loads the default
      // message.
      messageShown = false;
      messageSent = false;
      message = null;
      subtitle = null;
      timer = 0;
   }

   public static void cinitclone() {
   }
}
