/*
 * Homing projectiles either fly toward a GameState target and apply a hit on arrival (mode 0), or
 * fly back to an owning ItemEntry and re-enable it (mode 1). spawn and spawnTargeted add new
 * instances to the list from Flags.getMissileList(). Each tick steers the heading toward the goal
 * by up to 15 per step, moves, and either finishes or ages a shared trail of SpriteFrame objects.
 * Several values are static and shared by all instances: level (set by the latest spawnTargeted),
 * lastFrame, the trail vector, and the lookup tables that cinitclone builds. draw renders a
 * randomly chosen sprite for airborne shots, or an image region sized by level plus the trail.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Missile extends AiBase {
   /**
    * Ascending angle bounds; tick treats each adjacent pair as an inclusive range to find the
    * sector of the movement direction.
    */
   private static int[] angleSectors;
   /**
    * Shared by every instance and overwritten by each spawnTargeted; it picks the trail style in
    * tick and the body size in draw.
    */
   private static int level;
   /**
    * Trail frames shared by all missiles; each tick of any missile adds one and ages all of them.
    */
   private static Vector projectiles;
   /**
    * Transform passed to drawRegion, taken from frameTable for the last computed sector; it is
    * shared, so the most recent homing tick of any missile sets it.
    */
   private static int lastFrame;
   /**
    * Indexed by sector to give the image row used when level exceeds 100.
    */
   private static byte[] patterns;
   private static int[] frameTable;
   private int x;
   private int y;
   /**
    * dx and dy are velocity components; tick adds them to an offset and shifts right by 10 to get
    * the per-tick step.
    */
   private int dx;
   private int dy;
   private int heading;
   /**
    * Grows by 1024 per homing tick while below 8192.
    */
   private short speed;
   /**
    * Ticks since launch; once above 60 the missile finishes regardless of distance.
    */
   private int age;
   private int animFrame;
   private int imageIndex;
   private int targetId;
   private int power;
   private int type;
   /**
    * 0 heads for the target and applies a hit, 1 heads back to the owner and re-enables it; any
    * other value leaves both offsets at 0.
    */
   private int mode;
   private ItemEntry owner;
   private GameState target;
   private boolean airborne;
   /**
    * Index into frameTable and patterns; the search in tick keeps it between 0 and 15.
    */
   private int sector;


   static {
      // Registration runs before the tables are built; cinitclone must have run before any tick or
      // draw, since both dereference the shared tables and trail.
      Static.regClass(98);
      cinitclone();
   }

   /**
    * Return-to-owner missile (mode 1). The start heading of 240 or 300 depends on whether it
    * starts right of the owner, but heading is then reset to 180 and dx/dy are recomputed from 180
    * with speed 256.
    */
   private Missile(int x, int y, ItemEntry owner) {
      this.speed = 256;
      this.animFrame = 1;
      this.imageIndex = 0;
      this.mode = 1;
      this.x = x;
      this.y = y;
      this.owner = owner;
      if(x > StringTable.getItemX(owner)) {
         setHeading(this,240);
      } else {
         setHeading(this,300);
      }

      this.speed = 256;
      this.heading = 180;
      this.dx = getSpeed(this) * Lookups.cos(getHeading(this)) >> 10;
      this.dy = getSpeed(this) * StringPool.sin(getHeading(this)) >> 10;
   }

   /**
    * Target-seeking missile (mode 0). Airborne shots take a heading of animFrame times 90, then
    * advance animFrame, wrapping from 3 back to 1; ground shots start at 240 when right of the
    * target, otherwise at 300.
    */
   private Missile(int x, int y, boolean airborne, int type, int targetId, int power, GameState target) {
      this.speed = 256;
      this.animFrame = 1;
      this.imageIndex = 0;
      this.mode = 0;
      this.x = x;
      this.y = y;
      this.airborne = airborne;
      this.type = type;
      this.targetId = targetId;
      this.power = power;
      this.target = target;
      if(airborne) {
         setHeading(this,getAnimFrame(this) * 90);
         this.animFrame = getAnimFrame(this) + 1;
         if(getAnimFrame(this) > 3) {
            this.animFrame = 1;
         }
      } else if(x > StringTable.getTargetX(target)) {
         setHeading(this,240);
      } else {
         setHeading(this,300);
      }

   }

   /**
    * Keeps dx and dy in step with heading; tick changes heading directly and recomputes the
    * velocity itself.
    */
   private void setHeading(int heading) {
      this.heading = heading;
      this.dx = getSpeed(this) * Lookups.cos(heading) >> 10;
      this.dy = getSpeed(this) * StringPool.sin(heading) >> 10;
   }

   public static void spawn(int x, int y, ItemEntry owner) {
      Lookups.addItem(Flags.getMissileList(), new Missile(x, y, owner));
   }

   /**
    * Also sets the shared level for all live missiles, not just the new one.
    */
   public static void spawnTargeted(int x, int y, boolean airborne, short level, int type, int targetId, int power, GameState target) {
      Missile.level = level;
      Lookups.addItem(Flags.getMissileList(), new Missile(x, y, airborne, type, targetId, power, target));
   }

   /**
    * Each static accessor below casts the Object to Missile and returns the field when its guard
    * check passes, otherwise 0, false or null.
    */
   public static int getType(Object obj) {
      return StringPool.guard() > 0?((Missile)obj).type:0;
   }

   public static Vector getProjectiles() {
      return Flags.guard() >= 0?projectiles:null;
   }

   public static byte[] getPatterns() {
      return StringDecoder.guard() <= 0?patterns:null;
   }

   /**
    * Applies only when the guard check passes; otherwise heading and velocity stay unchanged.
    */
   public static void setHeading(Object obj, int heading) {
      if(StringPool.guard() > 0) {
         ((Missile)obj).setHeading(heading);
      }
   }

   public static int getAge(Object obj) {
      return StringPool.guard() > 0?((Missile)obj).age:0;
   }

   public static int getX(Object obj) {
      return StringTable2.guard() < 0?((Missile)obj).x:0;
   }

   public static int getLevel() {
      return ConnectionFactory.guard() >= 0?level:0;
   }

   /**
    * Forwards to Painter.drawRegion2, with the Object arguments cast to Painter and Image.
    */
   public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(StringPool.guard() >= 0) {
         ((Painter)painter).drawRegion2((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   public static int getMode(Object obj) {
      return StringDecoder.guard() < 0?((Missile)obj).mode:0;
   }

   public static ItemEntry getOwner(Object obj) {
      return StringDecoder.guard() <= 0?((Missile)obj).owner:null;
   }

   public static short getSpeed(Object obj) {
      return Flags.guard() >= 0?((Missile)obj).speed:0;
   }

   public static int getPower(Object obj) {
      return StringTable2.guard() <= 0?((Missile)obj).power:0;
   }

   public static int getAnimFrame(Object obj) {
      return Lookups.guard() <= 0?((Missile)obj).animFrame:0;
   }

   public static int getHeading(Object obj) {
      return Drawing.guard() > 0?((Missile)obj).heading:0;
   }

   public static GameState getTarget(Object obj) {
      return StringTable2.guard() <= 0?((Missile)obj).target:null;
   }

   public static int[] getFrameTable() {
      return StringPool.guard() > 0?frameTable:null;
   }

   public static int getDy(Object obj) {
      return ConnectionFactory.guard() >= 0?((Missile)obj).dy:0;
   }

   public static boolean isAirborne(Object obj) {
      return StringTable2.guard() < 0?((Missile)obj).airborne:false;
   }

   public static int getY(Object obj) {
      return ConnectionFactory.guard() >= 0?((Missile)obj).y:0;
   }

   public static int[] getAngleSectors() {
      return StringDecoder.guard() < 0?angleSectors:null;
   }

   public static int getTargetId(Object obj) {
      return Drawing.guard() > 0?((Missile)obj).targetId:0;
   }

   public static int getSector(Object obj) {
      return StringTable2.guard() < 0?((Missile)obj).sector:0;
   }

   public static int getLastFrame() {
      return ConnectionFactory.guard() >= 0?lastFrame:0;
   }

   public static int getImageIndex(Object obj) {
      return Flags.guard() >= 0?((Missile)obj).imageIndex:0;
   }

   public static int getDx(Object obj) {
      return StringPool.guard() >= 0?((Missile)obj).dx:0;
   }

   /**
    * Adds a trail frame whose style depends on level: above 100 gives 2, 51 to 100 gives 5, 31 to
    * 50 gives 4, 1 to 30 gives 3, and 0 or less adds none.
    */
   @Override
   public final void tick() {
      if(getLevel() > 100) {
         SpriteFrame frame = new SpriteFrame(getX(this), getY(this), 2);
         Flags.addFrame(getProjectiles(), frame);
      } else if(getLevel() > 50 && getLevel() <= 100) {
         SpriteFrame frame = new SpriteFrame(getX(this), getY(this), 5);
         Flags.addFrame(getProjectiles(), frame);
      } else if(getLevel() > 30 && getLevel() <= 50) {
         SpriteFrame frame = new SpriteFrame(getX(this), getY(this), 4);
         Flags.addFrame(getProjectiles(), frame);
      } else if(getLevel() > 0 && getLevel() <= 30) {
         SpriteFrame frame = new SpriteFrame(getX(this), getY(this), 3);
         Flags.addFrame(getProjectiles(), frame);
      }

      // The homing block runs only while the missile is 16 or more away on either axis and younger
      // than 60 ticks; it also picks the sector used for drawing.
      if(getTarget(this) != null) {
         int offsetX = StringTable.getTargetX(getTarget(this)) - getX(this);
         // Aims at half the target's height above its Y.
         int offsetY = Lookups.getTargetY(getTarget(this)) - (Lookups.getTargetHeight(getTarget(this)) >> 1) - getY(this);
         if((StringPool.abs(offsetX) >= 16 || StringPool.abs(offsetY) >= 16) && getAge(this) < 60) {
            // Turns only when the goal lies within 90 of the heading or is more than 64 away (64
            // squared is 4096), so a close goal behind the missile is not chased.
            int angle = StringTable.atan2(offsetX, offsetY);
            // turn toward the target by at most 15 degrees per tick
            if(Drawing.absAngle(angle - getHeading(this)) < 90 || offsetX * offsetX + offsetY * offsetY > 4096) {
               if(Drawing.absAngle(angle - getHeading(this)) < 15) {
                  this.heading = angle;
               } else if(angle - getHeading(this) >= 0 && angle - getHeading(this) < 180 || angle - getHeading(this) < -180) {
                  // Reached when the difference is in [0,180) or below -180; heading 180 with
                  // angle 200 gives 20, so the heading becomes wrapAngle(195).
                  this.heading = Flags.wrapAngle(getHeading(this) + 15);
               } else {
                  this.heading = Flags.wrapAngle(getHeading(this) - 15);
               }
            }

            // From 256 the steps go 1280, 2304 and so on up to 7424, then 8448, so speed passes
            // the cap once and settles at 8448.
            if(getSpeed(this) < 8192) {
               this.speed = (short)(getSpeed(this) + 1024);
            }

            this.dx = getSpeed(this) * Lookups.cos(getHeading(this)) >> 10;
            this.dy = getSpeed(this) * StringPool.sin(getHeading(this)) >> 10;
            int stepX;
            // The addition happens before the shift, so the step is (offset + velocity) >> 10; an
            // offset of 2048 with dx 1024 gives a step of 3.
            this.x = getX(this) + (stepX = offsetX + getDx(this) >> 10);
            int stepY;
            this.y = getY(this) + (stepY = offsetY + getDy(this) >> 10);
            // pick the sector whose angle range contains the direction of movement
            int moveAngle = StringTable.atan2(stepX, -stepY);
            // Example: moveAngle 100 fails the ranges 0-15 through 52-75 and matches 75-105 at
            // index 4. A bound shared by two ranges goes to the lower index. The range 345-370
            // matches index 16, which maps to 0, as does an angle that fits no range.
            int index = 0;
            int found;
            while(true) {
               if(index >= getAngleSectors().length - 1) {
                  found = 0;
                  break;
               }
               if(moveAngle < getAngleSectors()[index] || moveAngle > getAngleSectors()[index + 1]) {
                  ++index;
                  continue;
               }
               found = index;
               if(index >= 16) {
                  found = 0;
               }
               break;
            }

            this.sector = found;
            // imageIndex and the shared lastFrame both follow the new sector.
            this.imageIndex = getPatterns()[getSector(this)];
            lastFrame = getFrameTable()[getSector(this)];
         }
      }

      int offsetX;
      int offsetY;
      // Mode 0 offsets aim 10 above the target's Y, unlike the homing block.
      if(getMode(this) == 0) {
         offsetX = StringTable.getTargetX(getTarget(this)) - getX(this);
         offsetY = Lookups.getTargetY(getTarget(this)) - 10 - getY(this);
         this.age = getAge(this) + 1;
         if(Drawing.getTargetKind(getTarget(this)) != 5 && Drawing.getTargetKind(getTarget(this)) != 14) {
            // Arrival within 16 on both axes, or an age above 60, applies the hit and hands this
            // missile to StringPool.register. Returning skips the movement and trail updates for
            // this tick.
            if(StringPool.abs(offsetX) < 16 && StringPool.abs(offsetY) < 16 || getAge(this) > 60) {
               Flags.applyHit(getTarget(this), getTargetId(this), getPower(this), isAirborne(this), getType(this));
               StringPool.register(Flags.getMissileList(), this);
               return;
            }
         } else {
            // For target kinds 5 and 14 the position also closes half the remaining gap each tick;
            // x 100 with target X 140 becomes 120. The arrival test still uses offsets measured
            // before this move.
            this.x = getX(this) + (StringTable.getTargetX(getTarget(this)) - getX(this)) / 2;
            this.y = getY(this) + (Lookups.getTargetY(getTarget(this)) - getY(this)) / 2;
            if(StringPool.abs(offsetX) < 16 && StringPool.abs(offsetY) < 16 || getAge(this) > 60) {
               Flags.applyHit(getTarget(this), getTargetId(this), getPower(this), isAirborne(this), getType(this));
               StringPool.register(Flags.getMissileList(), this);
               return;
            }
         }
      } else if(getMode(this) == 1) {
         // Mode 1 aims at the owner, 10 above its Y.
         offsetX = StringTable.getItemX(getOwner(this)) - getX(this);
         offsetY = StringTable2.getItemY(getOwner(this)) - 10 - getY(this);
         this.age = getAge(this) + 1;
         if(StringPool.abs(offsetX) < 16 && StringPool.abs(offsetY) < 16 || getAge(this) > 60) {
            // Re-enables the owner once the missile gets back or times out.
            getOwner(this).enabled = true;
            StringPool.register(Flags.getMissileList(), this);
            return;
         }
      } else {
         offsetX = 0;
         offsetY = 0;
      }

      // Same steering rule as the homing block, applied to the mode offsets. In mode 0, dx and dy
      // are recomputed only inside the homing block, while mode 1 recomputes them below.
      int angle = StringTable.atan2(offsetX, offsetY);
      if(Drawing.absAngle(angle - getHeading(this)) < 90 || offsetX * offsetX + offsetY * offsetY > 4096) {
         if(Drawing.absAngle(angle - getHeading(this)) < 15) {
            this.heading = angle;
         } else if(angle - getHeading(this) >= 0 && angle - getHeading(this) < 180 || angle - getHeading(this) < -180) {
            this.heading = Flags.wrapAngle(getHeading(this) + 15);
         } else {
            this.heading = Flags.wrapAngle(getHeading(this) - 15);
         }
      }
      if(getMode(this) == 1) {
         this.dx = getSpeed(this) * Lookups.cos(getHeading(this)) >> 10;
         this.dy = getSpeed(this) * StringPool.sin(getHeading(this)) >> 10;
      }

      // Uses the mode offsets, so a missile that already moved in the homing block moves again
      // this tick.
      this.x = getX(this) + (offsetX + getDx(this) >> 10);
      this.y = getY(this) + (offsetY + getDy(this) >> 10);

      // After removing at the current index the index steps back, so the element that shifts
      // into that slot is advanced too.
      for(int index = 0; index < StringTable2.size(getProjectiles()); ++index) {
         SpriteFrame frame = (SpriteFrame)ConnectionFactory.get(getProjectiles(), index);
         StringPool.advanceFrame(frame);
         // Frames are removed once getFrames exceeds 3.
         if(ConnectionFactory.getFrames(frame) > 3) {
            StringTable2.removeAt(getProjectiles(), index);
            --index;
         }
      }

   }

   /**
    * Airborne shots draw one sprite chosen by a fresh random roll each call; ground shots draw an
    * image region and then the shared trail.
    */
   @Override
   public final void draw(Painter painter) {
      if(isAirborne(this)) {
         int roll = Flags.random();
         // Type 114 picks between two sprites by roll mod 7, and 115 falls to the last branch. 116
         // uses mod 17 and draws nothing on 16. 139, 144 and 163 use mod 20 and draw nothing on 16
         // to 19. Other types draw nothing.
         if(getType(this) == 114) {
            if(roll % 7 < 4) {
               Drawing.drawSprite(painter, 1299, getX(this), getY(this), 0, 3);
            } else {
               Drawing.drawSprite(painter, 1307, getX(this), getY(this), 0, 3);
            }
         } else if(getType(this) != 115) {
            if(getType(this) == 116) {
               int step = Flags.random() % 17;
               if(step < 4) {
                  Drawing.drawSprite(painter, 1399, getX(this), getY(this), 0, 3);
               } else if(step < 8) {
                  Drawing.drawSprite(painter, 1400, getX(this), getY(this), 0, 3);
               } else if(step < 12) {
                  Drawing.drawSprite(painter, 1401, getX(this), getY(this), 0, 3);
               } else if(step < 16) {
                  Drawing.drawSprite(painter, 1402, getX(this), getY(this), 0, 3);
               }
            } else if(getType(this) == 139) {
               int step = Flags.random() % 20;
               if(step < 4) {
                  Drawing.drawSprite(painter, 1459, getX(this), getY(this), 0, 3);
               } else if(step < 8) {
                  Drawing.drawSprite(painter, 1380, getX(this), getY(this), 0, 3);
               } else if(step < 12) {
                  Drawing.drawSprite(painter, 1461, getX(this), getY(this), 0, 3);
               } else if(step < 16) {
                  Drawing.drawSprite(painter, 1382, getX(this), getY(this), 0, 3);
               }
            } else if(getType(this) == 144 || getType(this) == 163) {
               int step = Flags.random() % 20;
               if(step < 4) {
                  Drawing.drawSprite(painter, 1459, getX(this), getY(this), 0, 3);
               } else if(step < 8) {
                  Drawing.drawSprite(painter, 1380, getX(this), getY(this), 0, 3);
               } else if(step < 12) {
                  Drawing.drawSprite(painter, 1461, getX(this), getY(this), 0, 3);
               } else if(step < 16) {
                  Drawing.drawSprite(painter, 1382, getX(this), getY(this), 0, 3);
               }
            }
         } else {
            int step = Flags.random() % 20;
            if(step < 4) {
               Drawing.drawSprite(painter, 1379, getX(this), getY(this), 0, 3);
            } else if(step < 8) {
               Drawing.drawSprite(painter, 1380, getX(this), getY(this), 0, 3);
            } else if(step < 12) {
               Drawing.drawSprite(painter, 1381, getX(this), getY(this), 0, 3);
            } else if(step < 16) {
               Drawing.drawSprite(painter, 1382, getX(this), getY(this), 0, 3);
            }
         }
      } else {
         // Above 100 the source row is imageIndex times 23, in a 31 by 23 region. Lower levels use
         // a fixed region at the origin, 14 by 14 or 8 by 8, and level 0 or less draws no body.
         // Every case uses lastFrame as the transform.
         if(getLevel() > 100) {
            drawRegion(painter, StringTable2.getImage(), 0, getImageIndex(this) * 23, 31, 23, getLastFrame(), getX(this), getY(this), 0);
         } else if(getLevel() > 50 && getLevel() <= 100) {
            drawRegion(painter, StringTable2.getImage(), 0, 0, 14, 14, getLastFrame(), getX(this), getY(this), 0);
         } else if(getLevel() > 30 && getLevel() <= 50) {
            drawRegion(painter, StringTable2.getImage(), 0, 0, 8, 8, getLastFrame(), getX(this), getY(this), 0);
         } else if(getLevel() > 0 && getLevel() <= 30) {
            drawRegion(painter, StringTable2.getImage(), 0, 0, 8, 8, getLastFrame(), getX(this), getY(this), 0);
         }

         // Null entries are skipped.
         for(int index = 0; index < StringTable2.size(getProjectiles()); ++index) {
            SpriteFrame frame;
            if((frame = (SpriteFrame)ConnectionFactory.get(getProjectiles(), index)) != null) {
               ConnectionFactory.paintFrame(frame, painter);
            }
         }
      }

   }

   /**
    * Drops the shared state; cinitclone must rebuild it before the next tick or draw.
    */
   public static void clears() {
      angleSectors = null;
      level = 0;
      projectiles = null;
      lastFrame = 0;
      patterns = null;
      frameTable = null;
   }

   /**
    * Builds the trail vector and the three sector tables from the fixed values below; the static
    * initializer calls it.
    */
   public static void cinitclone() {
      projectiles = new Vector();
      lastFrame = 0;
      byte[] patternValues;
      (patternValues = new byte[25])[1] = 1;
      patternValues[2] = 2;
      patternValues[3] = 1;
      patternValues[5] = 1;
      patternValues[6] = 2;
      patternValues[7] = 1;
      patternValues[9] = 1;
      patternValues[10] = 2;
      patternValues[11] = 1;
      patternValues[13] = 1;
      patternValues[14] = 2;
      patternValues[15] = 1;
      patternValues[17] = 1;
      patternValues[18] = 2;
      patternValues[19] = 1;
      patternValues[21] = 1;
      patternValues[22] = 2;
      patternValues[23] = 1;
      patterns = patternValues;
      int[] frameValues;
      (frameValues = new int[16])[3] = 7;
      frameValues[4] = 6;
      frameValues[5] = 6;
      frameValues[6] = 6;
      frameValues[7] = 2;
      frameValues[8] = 2;
      frameValues[9] = 3;
      frameValues[10] = 3;
      frameValues[11] = 4;
      frameValues[12] = 5;
      frameValues[13] = 5;
      frameValues[14] = 5;
      frameValues[15] = 1;
      frameTable = frameValues;
      int[] sectorBounds;
      (sectorBounds = new int[18])[1] = 15;
      sectorBounds[2] = 37;
      sectorBounds[3] = 52;
      sectorBounds[4] = 75;
      sectorBounds[5] = 105;
      sectorBounds[6] = 127;
      sectorBounds[7] = 142;
      sectorBounds[8] = 165;
      sectorBounds[9] = 195;
      sectorBounds[10] = 217;
      sectorBounds[11] = 232;
      sectorBounds[12] = 255;
      sectorBounds[13] = 285;
      sectorBounds[14] = 307;
      sectorBounds[15] = 322;
      sectorBounds[16] = 345;
      sectorBounds[17] = 370;
      angleSectors = sectorBounds;
   }
}
