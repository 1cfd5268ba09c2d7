/*
 * Moves homing sprites that steer toward either a board target (state 0) or a map marker (state
 * 1), leaving Sprite3 trail pieces in one shared list. spawn builds a sprite and adds it to
 * ArrayUtil.getSprites(). Each tick turns the heading, advances x and y, and on arrival, or once
 * hits exceeds 60, either places onto the target or marks the marker selected. The static fields
 * (tier, frame, instances and the lookup tables) are shared by all instances and filled by
 * cinitclone. The static initializer runs cinitclone, and it must run again after clears. Each
 * static accessor returns its field only when its own external gate check passes, and otherwise
 * returns 0, false or null.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Sprite2 extends PathBase {
   /**
    * Eighteen limits in degrees, read in pairs: a direction d with bounds[s] <= d <= bounds[s+1]
    * falls in sector s, so there are 17 sectors (0 to 16).
    */
   private static int[] angleBounds;
   /**
    * Overwritten by every call to the eight-argument spawn, so the latest spawn's tier chooses the
    * trail type and draw size for all sprites.
    */
   private static int tier;
   /**
    * Trail pieces from all sprites in one list; every tick appends a piece, then ticks and prunes
    * the whole list.
    */
   private static Vector instances;
   /**
    * Transform passed to drawRegion for every sprite; whichever sprite last ran the targeted
    * steering block sets it.
    */
   private static int frame;
   private int dx;
   private int dy;
   /**
    * Speed factor for dx and dy; starts at 256 and grows by 1024 per targeted tick while below
    * 8192, so the last value is 256 + 8 * 1024 = 8448.
    */
   private short scale;
   private int x;
   private int y;
   /**
    * Counts ticks spent homing; once it passes 60 the sprite is treated as arrived.
    */
   private int hits;
   private int width;
   private int height;
   /**
    * 0 homes on target, 1 homes on map; any other value moves with distances of zero.
    */
   private int state;
   private Marker map;
   private int heading;
   /**
    * Sector from angleBounds, folded into 0 to 15 so it can index frameSteps (16 entries) and
    * frameCodes.
    */
   private int index;
   private int cell;
   private int animFrame;
   private Board target;
   private boolean special;
   private int kind;
   private static byte[] frameCodes;
   private static int[] frameSteps;

   static {
      // The class is registered before the statics are filled, and cinitclone restores them after
      // clears.
      Static.regClass(98);
      cinitclone();
   }

   public static void cinitclone() {
      instances = new Vector();
      frame = 0;
      // Indexed by sector to give cell, the sprite-sheet row that draw reads at cell * 23.
      frameCodes = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      // Indexed by sector to give the shared frame transform.
      frameSteps = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
      angleBounds = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
   }

   /**
    * Builds a state-1 sprite that homes on a marker; target stays null, so tick skips the targeted
    * steering block.
    */
   private Sprite2(int x, int y, Marker map) {
      this.scale = 256;
      this.state = 1;
      this.animFrame = 1;
      this.cell = 0;
      this.x = x;
      this.y = y;
      this.map = map;
      if(x > StringTable.markerX(map)) {
         setHeading(this, 240);
      } else {
         setHeading(this, 300);
      }

      this.scale = 256;
      this.heading = 180;
      this.dx = getScale(this) * Accessors.cos(getHeading(this)) >> 10;
      this.dy = getScale(this) * StringPool.sin(getHeading(this)) >> 10;
   }

   /**
    * Builds a state-0 sprite that homes on target and carries width, height, special and kind for
    * ArrayUtil.placeSprite on arrival.
    */
   private Sprite2(int x, int y, boolean special, int kind, int width, int height, Board target) {
      this.scale = 256;
      this.state = 0;
      this.animFrame = 1;
      this.cell = 0;
      this.x = x;
      this.y = y;
      this.special = special;
      this.kind = kind;
      this.width = width;
      this.height = height;
      this.target = target;
      if(special) {
         // animFrame was just set to 1, so if the getter reads it the heading is 90 and animFrame
         // becomes 2; it wraps back to 1 only after passing 3.
         setHeading(this, getAnimFrame(this) * 90);
         this.animFrame = getAnimFrame(this) + 1;
         if(getAnimFrame(this) > 3) {
            this.animFrame = 1;
         }
      } else if(x > StringTable.boardX(target)) {
         setHeading(this, 240);
      } else {
         setHeading(this, 300);
      }

   }

   /**
    * Sets heading and rebuilds velocity as scale * cos or sin of the angle, shifted right by 10.
    */
   private void setHeading(int angle) {
      this.heading = angle;
      this.dx = getScale(this) * Accessors.cos(angle) >> 10;
      this.dy = getScale(this) * StringPool.sin(angle) >> 10;
   }

   /**
    * Marker-homing sprites leave tier unchanged.
    */
   public static void spawn(int x, int y, Marker map) {
      Accessors.addSprite(ArrayUtil.getSprites(), new Sprite2(x, y, map));
   }

   /**
    * tier is stored statically before the sprite is created, which affects every existing sprite's
    * trails and drawing.
    */
   public static void spawn(int x, int y, boolean special, short tier, int kind, int width, int height, Board target) {
      Sprite2.tier = tier;
      Accessors.addSprite(ArrayUtil.getSprites(), new Sprite2(x, y, special, kind, width, height, target));
   }

   public static int getKind(Object obj) {
      int result;
      if(StringPool.probe() > 0) {
         result = ((Sprite2)obj).kind;
      } else {
         result = 0;
      }

      return result;
   }

   public static Vector getInstances() {
      Vector result;
      if(ArrayUtil.gateA() >= 0) {
         result = instances;
      } else {
         result = null;
      }

      return result;
   }

   public static byte[] getFrameCodes() {
      byte[] result;
      if(StringDecoder.gateE() <= 0) {
         result = frameCodes;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Delegates to the private setter only when StringPool.probe() is positive; otherwise heading
    * and velocity stay as they are.
    */
   public static void setHeading(Object obj, int angle) {
      if(StringPool.probe() > 0) {
         ((Sprite2)obj).setHeading(angle);
      }

   }

   public static int getHits(Object obj) {
      int result;
      if(StringPool.probe() > 0) {
         result = ((Sprite2)obj).hits;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getX(Object obj) {
      int result;
      if(FieldReader.gateD() < 0) {
         result = ((Sprite2)obj).x;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getTier() {
      int result;
      if(ConnectionFactory.gateG() >= 0) {
         result = tier;
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Forwards to Painter.drawRegionScaled only when StringPool.probe() is non-negative.
    */
   public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
      if(StringPool.probe() >= 0) {
         ((Painter)painter).drawRegionScaled((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);
      }

   }

   public static int getState(Object obj) {
      int result;
      if(StringDecoder.gateE() < 0) {
         result = ((Sprite2)obj).state;
      } else {
         result = 0;
      }

      return result;
   }

   public static Marker getMap(Object obj) {
      Marker result;
      if(StringDecoder.gateE() <= 0) {
         result = ((Sprite2)obj).map;
      } else {
         result = null;
      }

      return result;
   }

   public static short getScale(Object obj) {
      short result;
      if(ArrayUtil.gateA() >= 0) {
         result = ((Sprite2)obj).scale;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getHeight(Object obj) {
      int result;
      if(FieldReader.gateD() <= 0) {
         result = ((Sprite2)obj).height;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getAnimFrame(Object obj) {
      int result;
      if(Accessors.gateF() <= 0) {
         result = ((Sprite2)obj).animFrame;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getHeading(Object obj) {
      int result;
      if(ValueLookup.gateC() > 0) {
         result = ((Sprite2)obj).heading;
      } else {
         result = 0;
      }

      return result;
   }

   public static Board getTarget(Object obj) {
      Board result;
      if(FieldReader.gateD() <= 0) {
         result = ((Sprite2)obj).target;
      } else {
         result = null;
      }

      return result;
   }

   public static int[] getFrameSteps() {
      int[] result;
      if(StringPool.probe() > 0) {
         result = frameSteps;
      } else {
         result = null;
      }

      return result;
   }

   public static int getDy(Object obj) {
      int result;
      if(ConnectionFactory.gateG() >= 0) {
         result = ((Sprite2)obj).dy;
      } else {
         result = 0;
      }

      return result;
   }

   public static boolean isSpecial(Object obj) {
      boolean result;
      if(FieldReader.gateD() < 0) {
         result = ((Sprite2)obj).special;
      } else {
         result = false;
      }

      return result;
   }

   public static int getY(Object obj) {
      int result;
      if(ConnectionFactory.gateG() >= 0) {
         result = ((Sprite2)obj).y;
      } else {
         result = 0;
      }

      return result;
   }

   public static int[] getAngleBounds() {
      int[] result;
      if(StringDecoder.gateE() < 0) {
         result = angleBounds;
      } else {
         result = null;
      }

      return result;
   }

   public static int getWidth(Object obj) {
      int result;
      if(ValueLookup.gateC() > 0) {
         result = ((Sprite2)obj).width;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getIndex(Object obj) {
      int result;
      if(FieldReader.gateD() < 0) {
         result = ((Sprite2)obj).index;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getFrame() {
      int result;
      if(ConnectionFactory.gateG() >= 0) {
         result = frame;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getCell(Object obj) {
      int result;
      if(ArrayUtil.gateA() >= 0) {
         result = ((Sprite2)obj).cell;
      } else {
         result = 0;
      }

      return result;
   }

   public static int getDx(Object obj) {
      int result;
      if(StringPool.probe() >= 0) {
         result = ((Sprite2)obj).dx;
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public final void tick() {
      Sprite3 trail;
      // Tier bands choose the trail type: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4,
      // and 1 to 30 gives 3; a tier of 0 or below adds no trail.
      if(getTier() > 100) {
         trail = new Sprite3(getX(this), getY(this), 2);
         ArrayUtil.append(getInstances(), trail);
      } else if(getTier() > 50 && getTier() <= 100) {
         trail = new Sprite3(getX(this), getY(this), 5);
         ArrayUtil.append(getInstances(), trail);
      } else if(getTier() > 30 && getTier() <= 50) {
         trail = new Sprite3(getX(this), getY(this), 4);
         ArrayUtil.append(getInstances(), trail);
      } else if(getTier() > 0 && getTier() <= 30) {
         trail = new Sprite3(getX(this), getY(this), 3);
         ArrayUtil.append(getInstances(), trail);
      }

      int angle;
      int distX;
      int distY;
      if(getTarget(this) != null) {
         distX = StringTable.boardX(getTarget(this)) - getX(this);
         // Aims at half the board height above boardY rather than at boardY itself.
         distY = Accessors.boardY(getTarget(this)) - (Accessors.boardHeight(getTarget(this)) >> 1) - getY(this);
         // For a state-0 sprite this is the first of two increments per tick, since the state-0
         // branch below adds another.
         this.hits = getHits(this) + 1;
         // Steering stops once the sprite is within 16 on both axes or after 60 hits, leaving
         // position and frame unchanged in this block.
         if((StringPool.abs(distX) >= 16 || StringPool.abs(distY) >= 16) && getHits(this) <= 60) {
            angle = StringTable.angleOf(distX, distY);
            // turn toward the target by at most 15 degrees per tick
            if(ValueLookup.absolute(angle - getHeading(this)) < 90 || distX * distX + distY * distY > 4096) {
               if(ValueLookup.absolute(angle - getHeading(this)) < 15) {
                  this.heading = angle;
               } else if((angle - getHeading(this) < 0 || angle - getHeading(this) >= 180) && angle - getHeading(this) >= -180) {
                  this.heading = ArrayUtil.normalizeAngle(getHeading(this) - 15);
               } else {
                  this.heading = ArrayUtil.normalizeAngle(getHeading(this) + 15);
               }
            }

            // The check runs before adding, so the scale stays within short range.
            if(getScale(this) < 8192) {
               this.scale = (short)((short)(getScale(this) + 1024));
            }

            this.dx = getScale(this) * Accessors.cos(getHeading(this)) >> 10;
            this.dy = getScale(this) * StringPool.sin(getHeading(this)) >> 10;
            // Addition binds tighter than the shift, so this is (distX + dx) >> 10; for example
            // distX 2048 and dx 0 give a step of 2, and distX -1 gives -1 because the shift rounds
            // toward negative infinity.
            int stepX = distX + getDx(this) >> 10;
            this.x = getX(this) + stepX;
            int stepY = distY + getDy(this) >> 10;
            this.y = getY(this) + stepY;
            // stepY is negated before the angle is taken, so the sector uses a flipped y axis.
            int direction = StringTable.angleOf(stepX, -stepY);

            // find the angle sector of the movement; it selects the drawn frame
            int sector;
            // A direction equal to a shared limit, such as 15, matches the lower sector (0) first;
            // for example, direction 20 gives sector 1, cell frameCodes[1] = 1 and frame
            // frameSteps[1] = 0.
            for(sector = 0; sector < getAngleBounds().length - 1; ++sector) {
               if(direction >= getAngleBounds()[sector] && direction <= getAngleBounds()[sector + 1]) {
                  this.index = sector;
                  break;
               }
            }

            // Sector 16 (345 to 370) and a direction matching no sector (sector 17 after the loop)
            // both map to index 0.
            if(sector >= 16) {
               this.index = 0;
            }

            this.cell = getFrameCodes()[getIndex(this)];
            frame = getFrameSteps()[getIndex(this)];
         }
      }

      if(getState(this) == 0) {
         distX = StringTable.boardX(getTarget(this)) - getX(this);
         distY = Accessors.boardY(getTarget(this)) - 10 - getY(this);
         this.hits = getHits(this) + 1;
         // For board types 5 and 14 the sprite also jumps halfway each tick; for example, x 100
         // with boardX 200 becomes 150.
         if(ValueLookup.typeOf(getTarget(this)) == 5 || ValueLookup.typeOf(getTarget(this)) == 14) {
            this.x = getX(this) + (StringTable.boardX(getTarget(this)) - getX(this)) / 2;
            this.y = getY(this) + (Accessors.boardY(getTarget(this)) - getY(this)) / 2;
         }

         // Arrival means within 16 on both axes, or more than 60 hits; the sprite hands its data
         // to placeSprite, calls StringPool.addTo with the sprite list, and returns before the
         // turn, move and trail steps.
         if(StringPool.abs(distX) < 16 && StringPool.abs(distY) < 16 || getHits(this) > 60) {
            ArrayUtil.placeSprite(getTarget(this), getWidth(this), getHeight(this), isSpecial(this), getKind(this));
            StringPool.addTo(ArrayUtil.getSprites(), this);
            return;
         }
      } else if(getState(this) == 1) {
         distX = StringTable.markerX(getMap(this)) - getX(this);
         // Aims 10 above markerY, as the state-0 branch does with boardY.
         distY = FieldReader.markerY(getMap(this)) - 10 - getY(this);
         this.hits = getHits(this) + 1;
         if(StringPool.abs(distX) < 16 && StringPool.abs(distY) < 16 || getHits(this) > 60) {
            // Arrival on the marker only flags it as selected.
            getMap(this).selected = true;
            StringPool.addTo(ArrayUtil.getSprites(), this);
            return;
         }
      } else {
         distY = 0;
         distX = 0;
      }

      // Uses the same turn rule again with the state's distances, so a targeted sprite can turn in
      // both blocks in one tick.
      angle = StringTable.angleOf(distX, distY);
      if(ValueLookup.absolute(angle - getHeading(this)) < 90 || distX * distX + distY * distY > 4096) {
         if(ValueLookup.absolute(angle - getHeading(this)) < 15) {
            this.heading = angle;
         } else if((angle - getHeading(this) < 0 || angle - getHeading(this) >= 180) && angle - getHeading(this) >= -180) {
            this.heading = ArrayUtil.normalizeAngle(getHeading(this) - 15);
         } else {
            this.heading = ArrayUtil.normalizeAngle(getHeading(this) + 15);
         }
      }

      // dx and dy are not rebuilt after this turn, so the step uses the velocity last set by a
      // constructor, setHeading or the targeted block.
      angle = distX + getDx(this) >> 10;
      this.x = getX(this) + angle;
      angle = distY + getDy(this) >> 10;
      this.y = getY(this) + angle;

      // Removing at i shifts the next trail into slot i, so the index steps back and that trail
      // is still ticked this frame.
      for(int i = 0; i < FieldReader.sizeOf(getInstances()); ++i) {
         // Every sprite's tick advances every trail in the shared list, so with several sprites
         // each trail ages several times per frame.
         trail = (Sprite3)ConnectionFactory.itemAt(getInstances(), i);
         StringPool.tickSprite(trail);
         // Trails whose life exceeds 3 are removed.
         if(ConnectionFactory.lifeOf(trail) > 3) {
            FieldReader.removeAt(getInstances(), i);
            --i;
         }
      }

   }

   /**
    * Special sprites draw a randomly chosen frame by kind and draw no trails; the others draw a
    * region of FieldReader.getImage() sized by tier, then the shared trails.
    */
   @Override
   public final void draw(Painter painter) {
      if(isSpecial(this)) {
         int roll = ArrayUtil.randomInt();
         if(getKind(this) == 114) {
            // A remainder below 4 picks the first frame and anything else picks the second, so a
            // negative remainder also gives the first frame.
            if(roll % 7 < 4) {
               ValueLookup.drawFrame(painter, 1299, getX(this), getY(this), 0, 3);
            } else {
               ValueLookup.drawFrame(painter, 1307, getX(this), getY(this), 0, 3);
            }
         } else if(getKind(this) == 115) {
            // Remainders 16 to 19 match no branch, so in those frames nothing is drawn.
            roll = ArrayUtil.randomInt() % 20;
            if(roll < 4) {
               ValueLookup.drawFrame(painter, 1379, getX(this), getY(this), 0, 3);
            } else if(roll < 8) {
               ValueLookup.drawFrame(painter, 1380, getX(this), getY(this), 0, 3);
            } else if(roll < 12) {
               ValueLookup.drawFrame(painter, 1381, getX(this), getY(this), 0, 3);
            } else if(roll < 16) {
               ValueLookup.drawFrame(painter, 1382, getX(this), getY(this), 0, 3);
            }
         } else if(getKind(this) == 116) {
            // With modulus 17, only remainder 16 draws nothing.
            roll = ArrayUtil.randomInt() % 17;
            if(roll < 4) {
               ValueLookup.drawFrame(painter, 1399, getX(this), getY(this), 0, 3);
            } else if(roll < 8) {
               ValueLookup.drawFrame(painter, 1400, getX(this), getY(this), 0, 3);
            } else if(roll < 12) {
               ValueLookup.drawFrame(painter, 1401, getX(this), getY(this), 0, 3);
            } else if(roll < 16) {
               ValueLookup.drawFrame(painter, 1402, getX(this), getY(this), 0, 3);
            }
         } else if(getKind(this) == 139) {
            roll = ArrayUtil.randomInt() % 20;
            if(roll < 4) {
               ValueLookup.drawFrame(painter, 1459, getX(this), getY(this), 0, 3);
            } else if(roll < 8) {
               ValueLookup.drawFrame(painter, 1380, getX(this), getY(this), 0, 3);
            } else if(roll < 12) {
               ValueLookup.drawFrame(painter, 1461, getX(this), getY(this), 0, 3);
            } else if(roll < 16) {
               ValueLookup.drawFrame(painter, 1382, getX(this), getY(this), 0, 3);
            }
         } else if(getKind(this) == 144 || getKind(this) == 163) {
            roll = ArrayUtil.randomInt() % 20;
            if(roll < 4) {
               ValueLookup.drawFrame(painter, 1459, getX(this), getY(this), 0, 3);
            } else if(roll < 8) {
               ValueLookup.drawFrame(painter, 1380, getX(this), getY(this), 0, 3);
            } else if(roll < 12) {
               ValueLookup.drawFrame(painter, 1461, getX(this), getY(this), 0, 3);
            } else if(roll < 16) {
               ValueLookup.drawFrame(painter, 1382, getX(this), getY(this), 0, 3);
            }
         }
      } else {
         // Above 100 a 31 by 23 cell is cut; 51 to 100 uses 14 by 14, and 1 to 50 uses 8 by 8 from
         // the origin; a tier of 0 or below draws no sprite but still draws trails.
         if(getTier() > 100) {
            drawRegion(painter, FieldReader.getImage(), 0, getCell(this) * 23, 31, 23, getFrame(), getX(this), getY(this), 0);
         } else if(getTier() > 50 && getTier() <= 100) {
            drawRegion(painter, FieldReader.getImage(), 0, 0, 14, 14, getFrame(), getX(this), getY(this), 0);
         } else if(getTier() > 30 && getTier() <= 50) {
            drawRegion(painter, FieldReader.getImage(), 0, 0, 8, 8, getFrame(), getX(this), getY(this), 0);
         } else if(getTier() > 0 && getTier() <= 30) {
            drawRegion(painter, FieldReader.getImage(), 0, 0, 8, 8, getFrame(), getX(this), getY(this), 0);
         }

         // Null entries in the shared trail list are skipped.
         for(int i = 0; i < FieldReader.sizeOf(getInstances()); ++i) {
            Sprite3 trail = (Sprite3)ConnectionFactory.itemAt(getInstances(), i);
            if(trail != null) {
               ConnectionFactory.paintSprite(trail, painter);
            }
         }
      }

   }

   /**
    * Drops the shared statics; getInstances then returns null until cinitclone runs again, so tick
    * and draw must not run in between.
    */
   public static void clears() {
      angleBounds = null;
      tier = 0;
      instances = null;
      frame = 0;
      frameCodes = null;
      frameSteps = null;
   }
}
