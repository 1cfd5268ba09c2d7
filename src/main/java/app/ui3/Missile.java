/*
 * Models a projectile actor with two flight modes. Mode 0 chases a Unit and applies a hit on
 * arrival; mode 1 flies back to a Marker and raises its d flag. The static launch methods build a
 * Missile and add it to the shared sprite list. Each update turns the heading at most 15 degrees
 * toward the goal and moves by velocity plus offset, shifted down by 10 bits, while feeding trail
 * sprites into one static Vector shared by every missile. The static tables are filled by
 * cinitclone from the static initializer and must exist before any update indexes them; clears
 * drops them.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * A missile drops itself from the sprite list once it is within 16 units of its goal on both axes,
 * or once its tick count passes 60.
 */
public final class Missile extends Actor {
   private int angle;
   private int velocityX;
   private int velocityY;
   /**
    * Fixed-point speed: velocity is speed times a trig value shifted right by 10, so a speed of
    * 256 yields a quarter of that trig value.
    */
   private short speed = 256;
   private int posX;
   private int posY;
   /**
    * Counts updates and is compared against 60 to force arrival; a missile with a target
    * increments it in two places per update.
    */
   private int ticks;
   private int hitSize;
   private int lifetime;
   /**
    * 0 means fly to target, 1 means fly back to owner; any other value leaves the missile drifting
    * on velocity alone.
    */
   private int mode;
   private Unit target;
   private Marker owner;
   private boolean homing;
   private int kind;
   /**
    * Starts at 1, so the homing constructor sets an angle of 90 and leaves frame at 2.
    */
   private int frame = 1;
   /**
    * Row of the sprite sheet, looked up from stepTable by direction.
    */
   private int animStep = 0;
   /**
    * Sector index 0..15 found from sectorBounds for the latest movement angle.
    */
   private int direction;
   /**
    * Ascending angle bounds, 0 through 370, that split a full turn into 16 sprite directions; the
    * last band wraps back to sector 0.
    */
   private static int[] sectorBounds;
   /**
    * Set by every launchAtTarget call and read by all missiles, so the most recent launch picks
    * trail type and draw size for every one of them.
    */
   private static int staticParam;
   /**
    * Trail sprites shared by all missiles; each missile's update advances every entry, not only
    * its own.
    */
   private static Vector sprites;
   /**
    * Static, so the last missile to move sets the draw transform used by all of them.
    */
   private static int currentFrame;
   private static byte[] stepTable;
   private static int[] frameTable;

   /**
    * Owner-return constructor (mode 1).
    */
   private Missile(int posX, int posY, Marker owner) {
      this.mode = 1;
      this.posX = posX;
      this.posY = posY;
      this.owner = owner;
      // Chooses 240 when the missile is right of the owner and 300 otherwise, then the lines below
      // overwrite the angle with 180.
      if (posX > StringTables.markerX(owner)) {
         setAngleOf(this, 240);
      } else {
         setAngleOf(this, 300);
      }

      this.speed = 256;
      this.angle = 180;
      // Recomputes velocity from the heading of 180 set just above, replacing the values
      // setAngleOf produced.
      this.velocityX = getSpeed(this) * StaticAccessors.cos(getAngle(this)) >> 10;
      this.velocityY = getSpeed(this) * StaticValues.sin(getAngle(this)) >> 10;
   }

   /**
    * Target-chasing constructor (mode 0); hitSize, lifetime, homing and kind are stored only to be
    * handed to applyHit on arrival.
    */
   private Missile(int posX, int posY, boolean homing, int kind, int hitSize, int lifetime, Unit target) {
      this.mode = 0;
      this.posX = posX;
      this.posY = posY;
      this.homing = homing;
      this.kind = kind;
      this.hitSize = hitSize;
      this.lifetime = lifetime;
      this.target = target;
      // Homing missiles start at frame * 90 degrees; others start at 240 if right of the target,
      // else 300.
      if (homing) {
         setAngleOf(this, getFrame(this) * 90);
         this.frame = getFrame(this) + 1;
         // Wraps the frame counter back to 1 after 3.
         if (getFrame(this) > 3) {
            this.frame = 1;
         }
      } else if (posX > StringTables.getTargetX(target)) {
         setAngleOf(this, 240);
      } else {
         setAngleOf(this, 300);
      }
   }

   /**
    * Velocity must be recomputed whenever the angle changes, because update moves by velocity
    * rather than by angle.
    */
   private void setAngle(int angle) {
      this.angle = angle;
      this.velocityX = getSpeed(this) * StaticAccessors.cos(angle) >> 10;
      this.velocityY = getSpeed(this) * StaticValues.sin(angle) >> 10;
   }

   public static void launchAtOwner(int posX, int posY, Marker owner) {
      StaticAccessors.addEntry(ArrayUtil.getSpriteList(), new Missile(posX, posY, owner));
   }

   /**
    * param is stored statically before construction, so it applies to every live missile, not just
    * this one.
    */
   public static void launchAtTarget(int posX, int posY, boolean homing, short param, int kind, int hitSize, int lifetime, Unit target) {
      staticParam = param;
      StaticAccessors.addEntry(ArrayUtil.getSpriteList(), new Missile(posX, posY, homing, kind, hitSize, lifetime, target));
   }

   // Static accessors: each returns the value only while its guard check passes, else the default.
   public static int getKind(Object missile) {
      return StaticValues.guardA() > 0 ? ((Missile)missile).kind : 0;
   }

   public static Vector getSprites() {
      return ArrayUtil.guardF() >= 0 ? sprites : null;
   }

   public static byte[] getStepTable() {
      return StringDecoder.guardE() <= 0 ? stepTable : null;
   }

   public static void setAngleOf(Object missile, int angle) {
      if (StaticValues.guardA() > 0) {
         ((Missile)missile).setAngle(angle);
      }
   }

   public static int getTicks(Object missile) {
      return StaticValues.guardA() > 0 ? ((Missile)missile).ticks : 0;
   }

   public static int getPosX(Object missile) {
      return StringConstants.guardD() < 0 ? ((Missile)missile).posX : 0;
   }

   public static int getStaticParam() {
      return GuardedAccessors.guardC() >= 0 ? staticParam : 0;
   }

   public static void drawRegionOf(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (StaticValues.guardA() >= 0) {
         ((ScaledGraphics)graphics).drawRegion6((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }
   }

   public static int getMode(Object missile) {
      return StringDecoder.guardE() < 0 ? ((Missile)missile).mode : 0;
   }

   public static Marker getOwner(Object missile) {
      return StringDecoder.guardE() <= 0 ? ((Missile)missile).owner : null;
   }

   public static short getSpeed(Object missile) {
      return ArrayUtil.guardF() >= 0 ? ((Missile)missile).speed : 0;
   }

   public static int getLifetime(Object missile) {
      return StringConstants.guardD() <= 0 ? ((Missile)missile).lifetime : 0;
   }

   public static int getFrame(Object missile) {
      return StaticAccessors.guardB() <= 0 ? ((Missile)missile).frame : 0;
   }

   public static int getAngle(Object missile) {
      return ConstantTable.guardG() > 0 ? ((Missile)missile).angle : 0;
   }

   public static Unit getTarget(Object missile) {
      return StringConstants.guardD() <= 0 ? ((Missile)missile).target : null;
   }

   public static int[] getFrameTable() {
      return StaticValues.guardA() > 0 ? frameTable : null;
   }

   public static int getVelocityY(Object missile) {
      return GuardedAccessors.guardC() >= 0 ? ((Missile)missile).velocityY : 0;
   }

   public static boolean isHoming(Object missile) {
      return StringConstants.guardD() < 0 ? ((Missile)missile).homing : false;
   }

   public static int getPosY(Object missile) {
      return GuardedAccessors.guardC() >= 0 ? ((Missile)missile).posY : 0;
   }

   public static int[] getSectorBounds() {
      return StringDecoder.guardE() < 0 ? sectorBounds : null;
   }

   public static int getHitSize(Object missile) {
      return ConstantTable.guardG() > 0 ? ((Missile)missile).hitSize : 0;
   }

   public static int getDirection(Object missile) {
      return StringConstants.guardD() < 0 ? ((Missile)missile).direction : 0;
   }

   public static int getCurrentFrame() {
      return GuardedAccessors.guardC() >= 0 ? currentFrame : 0;
   }

   public static int getAnimStep(Object missile) {
      return ArrayUtil.guardF() >= 0 ? ((Missile)missile).animStep : 0;
   }

   public static int getVelocityX(Object missile) {
      return StaticValues.guardA() >= 0 ? ((Missile)missile).velocityX : 0;
   }

   /**
    * Runs once per tick: adds a trail sprite, steers and moves (twice when a target is set),
    * checks arrival, then ages the shared trail list.
    */
   @Override
   public final void update() {
      int start = 0;
      // Trail type by staticParam band: above 100 gives 2, 51..100 gives 5, 31..50 gives 4, 1..30
      // gives 3; zero or less adds nothing.
      if (getStaticParam() > 100) {
         ArrayUtil.addElement(getSprites(), new CharSprite(getPosX(this), getPosY(this), 2));
      } else if (getStaticParam() > 50 && getStaticParam() <= 100) {
         ArrayUtil.addElement(getSprites(), new CharSprite(getPosX(this), getPosY(this), 5));
      } else if (getStaticParam() > 30 && getStaticParam() <= 50) {
         ArrayUtil.addElement(getSprites(), new CharSprite(getPosX(this), getPosY(this), 4));
      } else if (getStaticParam() > 0 && getStaticParam() <= 30) {
         ArrayUtil.addElement(getSprites(), new CharSprite(getPosX(this), getPosY(this), 3));
      }

      int dx;
      int dy;
      int heading;
      if (getTarget(this) != null) {
         dx = StringTables.getTargetX(getTarget(this)) - getPosX(this);
         // Aims at the vertical middle of the target by subtracting half its height from its y.
         dy = StaticAccessors.getTargetY(getTarget(this)) - (StaticAccessors.getTargetHeight(getTarget(this)) >> 1) - getPosY(this);
         this.ticks = getTicks(this) + 1;
         // Steering runs only while the missile is at least 16 units off on some axis and has done
         // no more than 60 ticks.
         if ((StaticValues.abs(dx) >= 16 || StaticValues.abs(dy) >= 16) && getTicks(this) <= 60) {
            heading = StringTables.angleOf(dx, dy);
            // Turns only when the heading is within 90 degrees or the goal is farther than 64
            // units (64 squared is 4096); a close target behind the missile is not chased.
            if (ConstantTable.absAngle(heading - getAngle(this)) < 90 || dx * dx + dy * dy > 4096) {
               if (ConstantTable.absAngle(heading - getAngle(this)) < 15) {
                  this.angle = heading;
               } else if (heading - getAngle(this) >= 0 && heading - getAngle(this) < 180 || heading - getAngle(this) < -180) {
                  this.angle = ArrayUtil.normalizeAngle(getAngle(this) + 15);
               } else {
                  this.angle = ArrayUtil.normalizeAngle(getAngle(this) - 15);
               }
            }

            // Speed grows by 1024 a tick up to 8192: 256, 1280, ... 7424, then 8448, after which
            // it stops growing.
            if (getSpeed(this) < 8192) {
               this.speed = (short)(getSpeed(this) + 1024);
            }

            this.velocityX = getSpeed(this) * StaticAccessors.cos(getAngle(this)) >> 10;
            this.velocityY = getSpeed(this) * StaticValues.sin(getAngle(this)) >> 10;
            // Steps by the offset plus velocity, shifted by 10 bits; for example dx 2048 and
            // velocityX 1024 give a step of 3.
            int stepX = dx + getVelocityX(this);
            stepX >>= 10;
            this.posX = getPosX(this) + stepX;
            int stepY = dy + getVelocityY(this);
            stepY >>= 10;
            this.posY = getPosY(this) + stepY;
            // The y step is negated before measuring the movement angle used for the sprite
            // direction.
            int moveAngle = StringTables.angleOf(stepX, -stepY);

            // Sprite direction is the sector of sectorBounds that holds the movement angle
            int sector = 0;
            for (int index = 0; index < getSectorBounds().length - 1; index++) {
               if (moveAngle >= getSectorBounds()[index] && moveAngle <= getSectorBounds()[index + 1]) {
                  // Matching the last band, 345..370, gives index 16, which maps to 0; a value on
                  // a boundary matches the lower band first, for example 15 gives sector 0.
                  sector = index < 16 ? index : 0;
                  break;
               }
            }

            this.direction = sector;
            // For a movement angle of 90, sector 4 (75..105) gives stepTable[4] = 0 and
            // frameTable[4] = 6.
            this.animStep = getStepTable()[getDirection(this)];
            currentFrame = getFrameTable()[getDirection(this)];
         }
      }

      // Mode 0 assumes a non-null target; mode 1 uses the owner instead.
      if (getMode(this) == 0) {
         dx = StringTables.getTargetX(getTarget(this)) - getPosX(this);
         dy = StaticAccessors.getTargetY(getTarget(this)) - 10 - getPosY(this);
         this.ticks = getTicks(this) + 1;
         // For target types 5 and 14 the missile also closes half the remaining gap each tick.
         if (ConstantTable.getTargetType(getTarget(this)) == 5 || ConstantTable.getTargetType(getTarget(this)) == 14) {
            this.posX = getPosX(this) + (StringTables.getTargetX(getTarget(this)) - getPosX(this)) / 2;
            this.posY = getPosY(this) + (StaticAccessors.getTargetY(getTarget(this)) - getPosY(this)) / 2;
         }

         if (StaticValues.abs(dx) < 16 && StaticValues.abs(dy) < 16 || getTicks(this) > 60) {
            // Hit is applied either on arrival or on timeout, so every mode-0 missile ends in
            // applyHit.
            ArrayUtil.applyHit(getTarget(this), getHitSize(this), getLifetime(this), isHoming(this), getKind(this));
            StaticValues.recycle(ArrayUtil.getSpriteList(), this);
            return;
         }
      } else if (getMode(this) == 1) {
         dx = StringTables.markerX(getOwner(this)) - getPosX(this);
         dy = StringConstants.markerY(getOwner(this)) - 10 - getPosY(this);
         this.ticks = getTicks(this) + 1;
         if (StaticValues.abs(dx) < 16 && StaticValues.abs(dy) < 16 || getTicks(this) > 60) {
            // Arrival or timeout sets the owner's d flag before the missile leaves the list.
            getOwner(this).d = true;
            StaticValues.recycle(ArrayUtil.getSpriteList(), this);
            return;
         }
      } else {
         dy = 0;
         dx = 0;
      }

      // Same turn rule as in the target block above, applied to the mode's own dx and dy.
      heading = StringTables.angleOf(dx, dy);
      if (ConstantTable.absAngle(heading - getAngle(this)) < 90 || dx * dx + dy * dy > 4096) {
         if (ConstantTable.absAngle(heading - getAngle(this)) < 15) {
            this.angle = heading;
         } else if (heading - getAngle(this) >= 0 && heading - getAngle(this) < 180 || heading - getAngle(this) < -180) {
            this.angle = ArrayUtil.normalizeAngle(getAngle(this) + 15);
         } else {
            this.angle = ArrayUtil.normalizeAngle(getAngle(this) - 15);
         }
      }

      // Addition binds before the shift, so this is (velocity + offset) >> 10 added to the
      // position.
      this.posX = (getVelocityX(this) + dx >> 10) + getPosX(this);
      this.posY = (getVelocityY(this) + dy >> 10) + getPosY(this);

      // Trail sprites whose state passes 3 are removed; the index steps back after a removal, so
      // the next element is still advanced this tick.
      for (int index = start; index < StringConstants.size(getSprites()); index++) {
         CharSprite sprite = (CharSprite)GuardedAccessors.elementAt(getSprites(), index);
         StaticValues.advanceSprite(sprite);
         if (GuardedAccessors.getSpriteState(sprite) > 3) {
            StringConstants.removeSprite(getSprites(), index);
            index--;
         }
      }
   }

   /**
    * Homing missiles draw a random frame chosen by kind; other missiles draw a sheet region plus
    * the whole shared trail list.
    */
   @Override
   public final void draw(ScaledGraphics graphics) {
      int start = 0;
      int roll;
      if (isHoming(this)) {
         roll = ArrayUtil.nextRandom();
         if (getKind(this) == 114) {
            // Assumes a non-negative roll; for rolls 0..6, 0..3 pick the first frame and 4..6 the
            // second.
            if (roll % 7 < 4) {
               ConstantTable.drawFrame(graphics, 1299, getPosX(this), getPosY(this), 0, 3);
            } else {
               ConstantTable.drawFrame(graphics, 1307, getPosX(this), getPosY(this), 0, 3);
            }
         } else if (getKind(this) == 115) {
            // Rolls 0..15 pick one of four frames in groups of four; 16..19 draw nothing that
            // tick.
            roll = ArrayUtil.nextRandom() % 20;
            if (roll < 4) {
               ConstantTable.drawFrame(graphics, 1379, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 8) {
               ConstantTable.drawFrame(graphics, 1380, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 12) {
               ConstantTable.drawFrame(graphics, 1381, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 16) {
               ConstantTable.drawFrame(graphics, 1382, getPosX(this), getPosY(this), 0, 3);
            }
         } else if (getKind(this) == 116) {
            // Modulo 17 leaves only roll 16 drawing nothing.
            roll = ArrayUtil.nextRandom() % 17;
            if (roll < 4) {
               ConstantTable.drawFrame(graphics, 1399, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 8) {
               ConstantTable.drawFrame(graphics, 1400, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 12) {
               ConstantTable.drawFrame(graphics, 1401, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 16) {
               ConstantTable.drawFrame(graphics, 1402, getPosX(this), getPosY(this), 0, 3);
            }
         } else if (getKind(this) == 139) {
            roll = ArrayUtil.nextRandom() % 20;
            if (roll < 4) {
               ConstantTable.drawFrame(graphics, 1459, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 8) {
               ConstantTable.drawFrame(graphics, 1380, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 12) {
               ConstantTable.drawFrame(graphics, 1461, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 16) {
               ConstantTable.drawFrame(graphics, 1382, getPosX(this), getPosY(this), 0, 3);
            }
         } else if (getKind(this) == 144 || getKind(this) == 163) {
            roll = ArrayUtil.nextRandom() % 20;
            if (roll < 4) {
               ConstantTable.drawFrame(graphics, 1459, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 8) {
               ConstantTable.drawFrame(graphics, 1380, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 12) {
               ConstantTable.drawFrame(graphics, 1461, getPosX(this), getPosY(this), 0, 3);
            } else if (roll < 16) {
               ConstantTable.drawFrame(graphics, 1382, getPosX(this), getPosY(this), 0, 3);
            }
         }
      } else {
         // Size bands match the trail bands in update: above 100 draws a 31x23 cell from row
         // animStep; 51..100 a 14x14 cell; 1..50 an 8x8 cell.
         if (getStaticParam() > 100) {
            drawRegionOf(graphics, StringConstants.getSheetImage(), 0, getAnimStep(this) * 23, 31, 23, getCurrentFrame(), getPosX(this), getPosY(this), 0);
         } else if (getStaticParam() > 50 && getStaticParam() <= 100) {
            drawRegionOf(graphics, StringConstants.getSheetImage(), 0, 0, 14, 14, getCurrentFrame(), getPosX(this), getPosY(this), 0);
         } else if (getStaticParam() > 30 && getStaticParam() <= 50) {
            drawRegionOf(graphics, StringConstants.getSheetImage(), 0, 0, 8, 8, getCurrentFrame(), getPosX(this), getPosY(this), 0);
         } else if (getStaticParam() > 0 && getStaticParam() <= 30) {
            drawRegionOf(graphics, StringConstants.getSheetImage(), 0, 0, 8, 8, getCurrentFrame(), getPosX(this), getPosY(this), 0);
         }

         // Null entries are skipped; every missile draws the full shared list.
         for (int index = start; index < StringConstants.size(getSprites()); index++) {
            CharSprite sprite = (CharSprite)GuardedAccessors.elementAt(getSprites(), index);
            if (sprite != null) {
               GuardedAccessors.drawSprite(sprite, graphics);
            }
         }
      }
   }

   /**
    * Drops all static tables; cinitclone must run again before any missile updates.
    */
   public static void clears() {
      sectorBounds = null;
      staticParam = 0;
      sprites = null;
      currentFrame = 0;
      stepTable = null;
      frameTable = null;
   }

   /**
    * Rebuilds the shared trail Vector and the lookup tables; the static block runs it once at
    * class load.
    */
   public static void cinitclone() {
      sprites = new Vector();
      currentFrame = 0;
      // Only indexes 0..15 are read, through direction.
      byte[] steps = new byte[25];
      steps[1] = 1;
      steps[2] = 2;
      steps[3] = 1;
      steps[5] = 1;
      steps[6] = 2;
      steps[7] = 1;
      steps[9] = 1;
      steps[10] = 2;
      steps[11] = 1;
      steps[13] = 1;
      steps[14] = 2;
      steps[15] = 1;
      steps[17] = 1;
      steps[18] = 2;
      steps[19] = 1;
      steps[21] = 1;
      steps[22] = 2;
      steps[23] = 1;
      stepTable = steps;
      // Gives the draw transform for each of the 16 directions.
      int[] frames = new int[16];
      frames[3] = 7;
      frames[4] = 6;
      frames[5] = 6;
      frames[6] = 6;
      frames[7] = 2;
      frames[8] = 2;
      frames[9] = 3;
      frames[10] = 3;
      frames[11] = 4;
      frames[12] = 5;
      frames[13] = 5;
      frames[14] = 5;
      frames[15] = 1;
      frameTable = frames;
      // Starts at 0 and ends at 370 so every angle from 0 to 360 falls inside some band.
      int[] bounds = new int[18];
      bounds[1] = 15;
      bounds[2] = 37;
      bounds[3] = 52;
      bounds[4] = 75;
      bounds[5] = 105;
      bounds[6] = 127;
      bounds[7] = 142;
      bounds[8] = 165;
      bounds[9] = 195;
      bounds[10] = 217;
      bounds[11] = 232;
      bounds[12] = 255;
      bounds[13] = 285;
      bounds[14] = 307;
      bounds[15] = 322;
      bounds[16] = 345;
      bounds[17] = 370;
      sectorBounds = bounds;
   }

   static {
      Static.regClass(98);
      cinitclone();
   }
}
