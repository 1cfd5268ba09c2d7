/*
 * Holds two pieces of state: a static banner (title, subtitle and countdown timer) set by
 * setMessage and drawn by drawOverlay, and a per-instance on-screen touch stick. update anchors
 * the stick where a press starts in the lower-left screen area and measures the pointer's offset
 * from that anchor. It clamps a knob point to a radius of speed and maps the offset's angle to one
 * of five key indices in Display2's key states and Config's key latches. Most fields are read
 * through static accessors that return the value only when another class's getState check passes,
 * and a 0, false or null default otherwise.
 */
package app.ui2;

import game.main.GameContext;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public class Radar {

   /**
    * Knob position: the pointer while it stays inside the stick square, a clamped point on the
    * radius, or the last saved point.
    */
   int targetX;
   int targetY;
   static boolean active;
   public static boolean notified;
   private static String title;
   private static String subtitle;
   /**
    * Counted down once per decrementTimer call; in icon layout drawOverlay hides the banner while
    * this is above 4990.
    */
   private static int timer;
   /**
    * Knob travel radius in pixels; the square tests use side 2*speed centred on lastX/lastY, e.g.
    * 56 by 56 for the default 28.
    */
   private int speed;
   int lastX;
   int lastY;
   /**
    * Last clamped knob position that fell inside the square, used as the fallback target.
    */
   private int savedX;
   private int savedY;
   private int distanceSq;
   private int angle;
   private int deltaX;
   private int distance;
   private int deltaY;
   private boolean hasTarget;
   /**
    * frameTime and syncTime hold the press x and y from Config.getPressX and
    * ConfigAccess.getPressY, not times.
    */
   private int frameTime;
   private int syncTime;

   public static void showMessage(String message) {
      Config.showMessage(message, null, 5000);
      notified = true;
   }

   /**
    * A null title leaves every field unchanged; a null subtitle makes drawOverlay use the
    * single-line layout.
    */
   public static void setMessage(String t, String s, int timer) {
      if(t != null) {
         active = true;
         title = t;
         subtitle = s;
         Radar.timer = timer;
      }

   }

   public static void drawOverlay(Graphics3 g) {
      String title = getTitle();
      // Constants' title override, when set, replaces the stored title for drawing only.
      if(Constants.getTitleOverride() != null) {
         title = Constants.getTitleOverride();
      }

      if(isActive()) {
         if(GameContext.isIconLayout() && getTimer() > 4990) {
            return;
         }

         if(Display2.isOverlayBlocked()) {
            return;
         }

         // 128x40 panel centred on screen at y 10. In icon layout the icon sits 10 px left of the
         // centred title's left edge, e.g. centre 120 and title width 60 give icon x 80.
         Config.drawPanel(StringTable.getCenterX() - 64, 10, 128, 40, g);
         if(GameContext.isIconLayout()) {
            ConfigAccess.drawIcon(StringTable.getCenterX() - Config.stringWidth(Constants.getTitleFont(), title) / 2 - 10, 30, g);
            ConfigAccess.drawString(Constants.getTitleFont(), g, title, StringTable.getCenterX() + 5, 23, 2);
         } else if(getSubtitle() != null) {
            ConfigAccess.drawString(Constants.getTitleFont(), g, title, StringTable.getCenterX(), 18, 2);
            ConfigAccess.drawString(Constants.getSubtitleFont(), g, getSubtitle(), StringTable.getCenterX(), 32, 2);
         } else {
            ConfigAccess.drawString(Constants.getTitleFont(), g, title, StringTable.getCenterX(), 23, 2);
         }
      }

   }

   public static void showAlert() {
      Config.showMessage(StringTable.getAlertText(), null, 5000);
      notified = true;
   }

   /**
    * Only a positive timer counts down, so onTimerExpired fires once, on the call that reaches
    * zero, and not on later calls.
    */
   public static void decrementTimer() {
      if(getTimer() > 0) {
         int remaining = getTimer() - 1;
         timer = remaining;
         if(remaining == 0) {
            GameConfig.onTimerExpired();
         }
      }

   }

   /**
    * Unlike clears, this restores the default title instead of null.
    */
   public static void reset() {
      title = GameConfig.getDefaultTitle();
      subtitle = null;
      notified = false;
      timer = 0;
      active = false;
   }

   // A touch counts as unstable only when a recent sample jumped more than two pixels on both axes.
   private static boolean isStable() {
      boolean stable;
      // Input type 3 skips the history check and always counts as stable.
      if(ConfigAccess.getInputType(GameContext.getInput()) == 3) {
         stable = true;
         return stable;
      } else {
         stable = true;

         try {
            // Compares entries 2 with 1 and 1 with 0, so the touch history needs at least three
            // entries; an exception is logged and the result so far returned.
            for(int index = 2; index > 0; --index) {
               if(GameConfig.abs(GameConfig.pointX(Config.getTouchHistory()[index]) - GameConfig.pointX(Config.getTouchHistory()[index - 1])) > 2 && GameConfig.abs(Config.pointY(Config.getTouchHistory()[index]) - Config.pointY(Config.getTouchHistory()[index - 1])) > 2) {
                  stable = false;
                  break;
               }
            }
         } catch (Exception error) {
            Constants.logError(error);
         }

         return stable;
      }
   }

   /**
    * Clears indices 1, 2, 3, 4 and 6, the ones update sets, so only these directional flags are
    * reset.
    */
   private static void clearFlags() {
      Display2.getKeyStates()[1] = false;
      Display2.getKeyStates()[2] = false;
      Display2.getKeyStates()[3] = false;
      Display2.getKeyStates()[4] = false;
      Display2.getKeyStates()[6] = false;
   }

   public Radar() {
      savedX = 0;
      savedY = 0;
      speed = 28;
      hasTarget = false;
   }

   public final void update() {
      if(Config.isTouchEnabled() && !ConfigAccess.isInputLocked()) {
         frameTime = Config.getPressX();
         syncTime = ConfigAccess.getPressY();
         // Start region: x at most 100 px left of mid-screen and y in the lower half, e.g. width
         // 480 allows x up to 140.
         if(getFrameTime(this) <= (GameConfig.getScreenWidth() >> 1) - 100 && getSyncTime(this) >= GameConfig.getScreenHeight() >> 1) {
            // Only the first frame of a press fixes the anchor; it stays put until a release
            // resets hasTarget.
            if(!hasTarget(this)) {
               lastX = targetX = getFrameTime(this);
               lastY = targetY = getSyncTime(this);
            }

            hasTarget = true;
            deltaX = GameContext.getPointerX() - getLastX(this);
            deltaY = Constants.getPointerY() - getLastY(this);
            distanceSq = getDeltaX(this) * getDeltaX(this) + getDeltaY(this) * getDeltaY(this);
            distance = Display2.sqrt(getDistanceSq(this));
            // Dead zone: moves of 4 px or less on both axes leave angle, target and key flags
            // untouched this frame.
            if(ConfigAccess.abs(getDeltaX(this)) > 4 || ConfigAccess.abs(getDeltaY(this)) > 4) {
               angle = GameContext.angleOf(getDeltaX(this), getDeltaY(this));
               // Inside the square the knob follows the pointer directly; outside it the offset is
               // scaled down to the radius.
               if(!GameConfig.isPointerIn(getLastX(this) - getSpeed(this), getLastY(this) - getSpeed(this), getSpeed(this) << 1, getSpeed(this) << 1)) {
                  if(getDistance(this) != 0) {
                     // Scales the offset to length speed with integer division, e.g. delta
                     // (30,40), distance 50, speed 28 gives (16,22) added to the anchor.
                     targetY = getDeltaY(this) * getSpeed(this) / getDistance(this);
                     targetX = getDeltaX(this) * getSpeed(this) / getDistance(this);
                     targetX = getTargetX(this) + getLastX(this);
                     targetY = getTargetY(this) + getLastY(this);
                     // A clamped point outside the square reverts to the saved point; one inside
                     // becomes the new saved point.
                     if(!StringTable.containsPoint(getLastX(this) - getSpeed(this), getLastY(this) - getSpeed(this), getSpeed(this) << 1, getSpeed(this) << 1, getTargetX(this), getTargetY(this))) {
                        targetX = getSavedX(this);
                        targetY = getSavedY(this);
                     } else {
                        savedX = getTargetX(this);
                        savedY = getTargetY(this);
                     }
                  } else {
                     targetX = getSavedX(this);
                     targetY = getSavedY(this);
                  }
               } else {
                  targetX = GameContext.getPointerX();
                  targetY = Constants.getPointerY();
               }

               // Flags are cleared before a sector sets one, so at most one direction is set per
               // frame, and none when checkStable is false.
               clearIfIdle();
               if(!checkStable()) {
                  clearIfIdle();
               } else if(getAngle(this) <= 360 && getAngle(this) > 340 || getAngle(this) > 0 && getAngle(this) <= 90) {
                  GameScreen.cameraX = 0;
                  Display2.getKeyStates()[6] = true;
                  Config.getKeyLatches()[6] = true;
               } else if(getAngle(this) > 290 && getAngle(this) <= 340) {
                  GameScreen.cameraX = 0;
                  Display2.getKeyStates()[3] = true;
                  Config.getKeyLatches()[3] = true;
               } else if(getAngle(this) > 250 && getAngle(this) <= 290) {
                  GameScreen.cameraX = 0;
                  Display2.getKeyStates()[2] = true;
                  Config.getKeyLatches()[2] = true;
               } else if(getAngle(this) > 200 && getAngle(this) <= 250) {
                  GameScreen.cameraX = 0;
                  Display2.getKeyStates()[1] = true;
                  Config.getKeyLatches()[1] = true;
               } else if(getAngle(this) > 90 && getAngle(this) <= 200) {
                  GameScreen.cameraX = 0;
                  Display2.getKeyStates()[4] = true;
                  Config.getKeyLatches()[4] = true;
               }
            }
         }
      } else {
         // With no press or locked input the anchor returns to (50, height-50) and hasTarget is
         // cleared, so the next press re-anchors.
         lastX = targetX = 50;
         lastY = targetY = GameConfig.getScreenHeight() - 50;
         hasTarget = false;
         clearIfIdle();
      }

   }

   public static void clears() {
      active = false;
      notified = false;
      title = null;
      subtitle = null;
      timer = 0;
   }

   /**
    * Each accessor from here on gates its result on some class's getState comparison and returns
    * 0, false or null when that check fails.
    */
   public static int getSavedY(final Object obj) {
      return Config.getState() > 0 ? ((Radar) obj).savedY : 0;
   }

   public static int getTargetY(final Object obj) {
      return Display2.getState() > 0 ? ((Radar) obj).targetY : 0;
   }

   public static String getTitle() {
      return StringDecoder.getState() < 0 ? title : null;
   }

   public static int getSpeed(final Object obj) {
      return Constants.getState() <= 0 ? ((Radar) obj).speed : 0;
   }

   public static String getSubtitle() {
      return Constants.getState() <= 0 ? subtitle : null;
   }

   public static int getAngle(final Object obj) {
      return GameConfig.getState() >= 0 ? ((Radar) obj).angle : 0;
   }

   public static boolean isActive() {
      return Constants.getState() < 0 ? active : false;
   }

   public static int getDeltaY(final Object obj) {
      return Constants.getState() < 0 ? ((Radar) obj).deltaY : 0;
   }

   public static int getDeltaX(final Object obj) {
      return Config.getState() >= 0 ? ((Radar) obj).deltaX : 0;
   }

   public static int getTargetX(final Object obj) {
      return GameConfig.getState() >= 0 ? ((Radar) obj).targetX : 0;
   }

   public static int getSyncTime(final Object obj) {
      return GameConfig.getState() >= 0 ? ((Radar) obj).syncTime : 0;
   }

   public static int getDistanceSq(final Object obj) {
      return Config.getState() >= 0 ? ((Radar) obj).distanceSq : 0;
   }

   /**
    * Clears the key flags only when Constants.getState() is at most zero.
    */
   public static void clearIfIdle() {
      if (Constants.getState() <= 0) {
         clearFlags();
      }
   }

   public static int getLastY(final Object obj) {
      return StringDecoder.getState() < 0 ? ((Radar) obj).lastY : 0;
   }

   public static int getLastX(final Object obj) {
      return GameConfig.getState() >= 0 ? ((Radar) obj).lastX : 0;
   }

   public static int getSavedX(final Object obj) {
      return ConfigAccess.getState() > 0 ? ((Radar) obj).savedX : 0;
   }

   public static int getDistance(final Object obj) {
      return Config.getState() >= 0 ? ((Radar) obj).distance : 0;
   }

   public static boolean hasTarget(final Object obj) {
      return GameConfig.getState() >= 0 ? ((Radar) obj).hasTarget : false;
   }

   public static int getFrameTime(final Object obj) {
      return ConfigAccess.getState() > 0 ? ((Radar) obj).frameTime : 0;
   }

   public static int getTimer() {
      return GameConfig.getState() >= 0 ? timer : 0;
   }

   /**
    * When StringDecoder's state is positive this gives false, which update treats like an unstable
    * touch and sets no direction.
    */
   public static boolean checkStable() {
      return StringDecoder.getState() <= 0 ? isStable() : false;
   }

   static {
      Static.regClass(64);
      cinitclone();
   }

   public static void cinitclone() {
   }
}
