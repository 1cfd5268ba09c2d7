/*
 * Moves a creature entity toward either a Board target or an Anchor, and draws it with an optional
 * trail of sprites. spawn and spawnTyped build an instance and append it to the entity list. Each
 * tick then turns it by a limited amount, speeds it up and moves it in fixed-point steps. When it
 * comes within 16 pixels of its goal, or has aged past 60 ticks, it applies a hit or activates the
 * anchor and passes itself to addToList. The instances vector, lastType and transform are static
 * and shared by all creatures; cinitclone sets them up from the static initializer and clears
 * drops them.
 */
package game4;

import game4.main.ConnectionFactory;
import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Creature extends TrailBase {
   /**
    * Trail type from the most recent spawnTyped call. Because it is static, it chooses the trail
    * sprite and drawing band for every non-spawned creature, not only the last one created.
    */
   private static int lastType;

   private int posY;

   private boolean spawned;
   private Board target;
   /**
    * Direction segment 0..15 found by the last steered tick; it indexes pattern and
    * segmentTransforms.
    */
   private int segment;

   /**
    * Fixed-point speed. It grows by 1024 per steered tick while below 8192, so from 256 it tops
    * out at 8448 (256 + 8 * 1024).
    */
   private short speed = 256;
   private int posX;
   private int kind;
   /**
    * Goal of a creature made by spawn; its active flag is set on arrival.
    */
   private Anchor map;
   /**
    * Ticks spent approaching. Once past 60, the creature finishes even if it is not within 16
    * pixels.
    */
   private int age;
   private int type;
   /**
    * 0 for creatures from the typed constructor, which end by hitting a Board; 1 for anchor
    * creatures.
    */
   private int state;
   /**
    * Velocity parts, each computed as speed times a trig value, shifted right by 10.
    */
   private int dy;
   private int dx;
   private int level;
   private int angle;
   /**
    * Static, so it is shared by all spawned creatures; it holds the quarter-turn count for the
    * next spawned creature.
    */
   private static int animFrame = 1;
   /**
    * Row of the 23-pixel-high sprite strip drawn in the band above 100, taken from pattern.
    */
   private int frame = 0;
   /**
    * Trail sprites shared by all creatures. Each creature's tick advances every entry, so with
    * several creatures the trails age once per creature tick.
    */
   private static Vector instances;
   /**
    * Set by whichever creature last steered, and then used by every non-spawned creature's draw.
    */
   private static int transform;
   private static byte[] pattern;
   private static int[] segmentTransforms;
   private static int[] angleBounds;

   /**
    * Builds the static tables. After clears, the accessors hand back null, so tick would fail on
    * these arrays until this runs again.
    */
   public static void cinitclone() {
      instances = new Vector();
      transform = 0;
      // Only indices 0..15 are read, giving frames 0,1,2,1 repeating every four segments.
      pattern = new byte[25];
      pattern[1] = 1;
      pattern[2] = 2;
      pattern[3] = 1;
      pattern[5] = 1;
      pattern[6] = 2;
      pattern[7] = 1;
      pattern[9] = 1;
      pattern[10] = 2;
      pattern[11] = 1;
      pattern[13] = 1;
      pattern[14] = 2;
      pattern[15] = 1;
      pattern[17] = 1;
      pattern[18] = 2;
      pattern[19] = 1;
      pattern[21] = 1;
      pattern[22] = 2;
      pattern[23] = 1;
      // Indexed by the direction segment in tick(), which is always 0..15, so all 16 slots are
      // reachable. The value becomes the transform argument of drawSprite.
      segmentTransforms = new int[16];
      segmentTransforms[3] = 7;
      segmentTransforms[4] = 6;
      segmentTransforms[5] = 6;
      segmentTransforms[6] = 6;
      segmentTransforms[7] = 2;
      segmentTransforms[8] = 2;
      segmentTransforms[9] = 3;
      segmentTransforms[10] = 3;
      segmentTransforms[11] = 4;
      segmentTransforms[12] = 5;
      segmentTransforms[13] = 5;
      segmentTransforms[14] = 5;
      segmentTransforms[15] = 1;
      // Consecutive pairs bound one segment in degrees; for example, 37..52 is segment 2. The last
      // pair, 345..370, covers the wrap past 360.
      angleBounds = new int[18];
      angleBounds[1] = 15;
      angleBounds[2] = 37;
      angleBounds[3] = 52;
      angleBounds[4] = 75;
      angleBounds[5] = 105;
      angleBounds[6] = 127;
      angleBounds[7] = 142;
      angleBounds[8] = 165;
      angleBounds[9] = 195;
      angleBounds[10] = 217;
      angleBounds[11] = 232;
      angleBounds[12] = 255;
      angleBounds[13] = 285;
      angleBounds[14] = 307;
      angleBounds[15] = 322;
      angleBounds[16] = 345;
      angleBounds[17] = 370;
   }

   /**
    * Anchor creature, state 1. The side test sets an angle first, but the angle is then forced to
    * 180 and dx and dy are recomputed from it with speed 256.
    */
   private Creature(int x, int y, Anchor anchor) {
      this.state = 1;
      this.posX = x;
      this.posY = y;
      this.map = anchor;
      // 240 degrees when starting right of the anchor, 300 otherwise.
      if (this.posX > StringTable.anchorX(anchor)) {
         setAngleOf(this, 240);
      } else {
         setAngleOf(this, 300);
      }

      this.speed = 256;
      this.angle = 180;
      this.dx = getSpeed(this) * GameState.cos(getAngle(this)) >> 10;
      this.dy = getSpeed(this) * GameMain.sin(getAngle(this)) >> 10;
   }

   /**
    * Board-target creature, state 0. Spawned ones get a quarter-turn angle; the others aim by
    * side.
    */
   private Creature(int x, int y, boolean spawned, int type, int level, int kind, Board target) {
      this.state = 0;
      this.posX = x;
      this.posY = y;
      this.spawned = spawned;
      this.type = type;
      this.level = level;
      this.kind = kind;
      this.target = target;
      if (spawned) {
         // A spawned creature starts at animFrame * 90 degrees. animFrame then cycles 1, 2, 3, 1
         // from one spawned creature to the next.
         int turns = getAnimFrame(this);
         setAngleOf(this, turns * 90);
         animFrame = getAnimFrame(this) + 1;
         if (getAnimFrame(this) > 3) {
            animFrame = 1;
         }
      } else if (this.posX > StringTable.getBoardJ(target)) {
         setAngleOf(this, 240);
      } else {
         setAngleOf(this, 300);
      }

   }

   /**
    * Keeps dx and dy in step with the angle. At speed 256, dx is the cos value times 256 shifted
    * right by 10, so a quarter of it.
    */
   private void setAngle(int newAngle) {
      this.angle = newAngle;
      this.dx = getSpeed(this) * GameState.cos(newAngle) >> 10;
      this.dy = getSpeed(this) * GameMain.sin(newAngle) >> 10;
   }

   public static void spawn(int x, int y, Anchor anchor) {
      GameState.append(ValueAccessors.getEntityList(), new Creature(x, y, anchor));
   }

   /**
    * lastType is written before construction, so this also changes the trail band and draw band of
    * creatures that already exist.
    */
   public static void spawnTyped(int x, int y, boolean spawned, short trailType, int type, int level, int kind, Board target) {
      lastType = trailType;
      GameState.append(ValueAccessors.getEntityList(), new Creature(x, y, spawned, type, level, kind, target));
   }

   /**
    * Like the accessors below, this returns the field only when its outside check passes, and
    * otherwise 0, false or null.
    */
   public static int getType(Object creature) {
      return GameMain.getGuard() > 0 ? ((Creature)creature).type : 0;
   }

   public static Vector getInstances() {
      return ValueAccessors.getGate() >= 0 ? instances : null;
   }

   public static byte[] getPattern() {
      return StringDecoder.getPhase() <= 0 ? pattern : null;
   }

   public static void setAngleOf(Object creature, int newAngle) {
      if (GameMain.getGuard() > 0) {
         ((Creature)creature).setAngle(newAngle);
      }

   }

   public static int getAge(Object creature) {
      return GameMain.getGuard() > 0 ? ((Creature)creature).age : 0;
   }

   public static int getX(Object creature) {
      return GameStringsKt.getToken() < 0 ? ((Creature)creature).posX : 0;
   }

   public static int getLastType() {
      return ConnectionFactory.getStatus() >= 0 ? lastType : 0;
   }

   /**
    * Forwards to drawRegion when the guard value is non-negative; otherwise it draws nothing.
    */
   public static void drawSprite(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (GameMain.getGuard() >= 0) {
         ((Graphics3)painter).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   public static int getState(Object creature) {
      return StringDecoder.getPhase() < 0 ? ((Creature)creature).state : 0;
   }

   public static Anchor getMap(Object creature) {
      return StringDecoder.getPhase() <= 0 ? ((Creature)creature).map : null;
   }

   public static short getSpeed(Object creature) {
      return ValueAccessors.getGate() >= 0 ? ((Creature)creature).speed : 0;
   }

   public static int getKind(Object creature) {
      return GameStringsKt.getToken() <= 0 ? ((Creature)creature).kind : 0;
   }

   public static int getAnimFrame(Object creature) {
      return GameState.getMode() <= 0 ? ((Creature)creature).animFrame : 0;
   }

   public static int getAngle(Object creature) {
      return StaticValues.getFlag() > 0 ? ((Creature)creature).angle : 0;
   }

   public static Board getTarget(Object creature) {
      return GameStringsKt.getToken() <= 0 ? ((Creature)creature).target : null;
   }

   public static int[] getSegmentTransforms() {
      return GameMain.getGuard() > 0 ? segmentTransforms : null;
   }

   public static int getDy(Object creature) {
      return ConnectionFactory.getStatus() >= 0 ? ((Creature)creature).dy : 0;
   }

   public static boolean isSpawned(Object creature) {
      return GameStringsKt.getToken() < 0 ? ((Creature)creature).spawned : false;
   }

   public static int getY(Object creature) {
      return ConnectionFactory.getStatus() >= 0 ? ((Creature)creature).posY : 0;
   }

   public static int[] getAngleBounds() {
      return StringDecoder.getPhase() < 0 ? angleBounds : null;
   }

   public static int getLevel(Object creature) {
      return StaticValues.getFlag() > 0 ? ((Creature)creature).level : 0;
   }

   public static int getSegment(Object creature) {
      return GameStringsKt.getToken() < 0 ? ((Creature)creature).segment : 0;
   }

   public static int getTransform() {
      return ConnectionFactory.getStatus() >= 0 ? transform : 0;
   }

   public static int getFrame(Object creature) {
      return ValueAccessors.getGate() >= 0 ? ((Creature)creature).frame : 0;
   }

   public static int getDx(Object creature) {
      return GameMain.getGuard() >= 0 ? ((Creature)creature).dx : 0;
   }

   /**
    * Adds a trail sprite, steers toward a target if there is one, then handles arrival or a
    * further move by state, and finally ages the trail.
    */
   @Override
   public final void tick() {
      // The band picks the sprite argument; for example, lastType 75 adds Sprite(x, y, 5). A
      // lastType of 0 or below adds no trail.
      if (getLastType() > 100) {
         int x = getX(this);
         int y = getY(this);
         Sprite trail = new Sprite(x, y, 2);
         ValueAccessors.addItem(getInstances(), trail);
      } else if (getLastType() > 50 && getLastType() <= 100) {
         int x = getX(this);
         int y = getY(this);
         Sprite trail = new Sprite(x, y, 5);
         ValueAccessors.addItem(getInstances(), trail);
      } else if (getLastType() > 30 && getLastType() <= 50) {
         int x = getX(this);
         int y = getY(this);
         Sprite trail = new Sprite(x, y, 4);
         ValueAccessors.addItem(getInstances(), trail);
      } else if (getLastType() > 0 && getLastType() <= 30) {
         int x = getX(this);
         int y = getY(this);
         Sprite trail = new Sprite(x, y, 3);
         ValueAccessors.addItem(getInstances(), trail);
      }

      int deltaX;
      int deltaY;
      if (getTarget(this) != null) {
         deltaX = StringTable.getBoardJ(getTarget(this)) - getX(this);
         // Aim point is the target's y minus half its width.
         deltaY = GameState.targetY(getTarget(this)) - (GameState.widthOf(getTarget(this)) >> 1) - getY(this);
         this.age = getAge(this) + 1;
         // Steering runs only while outside the 16-pixel box and at age 60 or below.
         if ((GameMain.absValue(deltaX) >= 16 || GameMain.absValue(deltaY) >= 16) && getAge(this) <= 60) {
            int heading = StringTable.combineGeo(deltaX, deltaY);
            // Turns only if the heading is within 90 degrees or the goal is over 64 pixels away
            // (4096 = 64 squared). For example, heading 100 with angle 80 differs by 20, which is
            // at least 15 and in 0..180, so the angle becomes 95.
            if (StaticValues.abs(heading - getAngle(this)) < 90 || deltaX * deltaX + deltaY * deltaY > 4096) {
               if (StaticValues.abs(heading - getAngle(this)) < 15) {
                  this.angle = heading;
               } else if (heading - getAngle(this) >= 0 && heading - getAngle(this) < 180 || heading - getAngle(this) < -180) {
                  this.angle = ValueAccessors.normalize(getAngle(this) + 15);
               } else {
                  this.angle = ValueAccessors.normalize(getAngle(this) - 15);
               }
            }

            if (getSpeed(this) < 8192) {
               this.speed = (short)(getSpeed(this) + 1024);
            }

            this.dx = getSpeed(this) * GameState.cos(getAngle(this)) >> 10;
            this.dy = getSpeed(this) * GameMain.sin(getAngle(this)) >> 10;
            // + binds before >>, so this is (deltaX + dx) >> 10; for example, deltaX 100 and dx
            // 2000 give 2100 >> 10 = 2.
            int stepX = deltaX + getDx(this) >> 10;
            this.posX = getX(this) + stepX;
            int stepY = deltaY + getDy(this) >> 10;
            this.posY = getY(this) + stepY;
            // y is negated so the step angle is measured with y pointing up before the segment
            // lookup.
            int direction = StringTable.combineGeo(stepX, -stepY);
            int index = 0;

            // find the direction segment that contains the step angle
            int found;
            while(true) {
               // A direction below 0 or above 370 matches no pair and falls back to segment 0.
               if (index >= getAngleBounds().length - 1) {
                  found = 0;
                  break;
               }

               // Shared bounds match the lower segment first, since the scan goes upward; 37 gives
               // segment 1.
               if (direction >= getAngleBounds()[index] && direction <= getAngleBounds()[index + 1]) {
                  found = index;
                  // Index 16 is the 345..370 range, which wraps to segment 0. This keeps segment
                  // within 0..15 for segmentTransforms.
                  if (index >= 16) {
                     found = 0;
                  }
                  break;
               }

               ++index;
            }

            this.segment = found;
            // For example, direction 50 lies in 37..52, so segment 2 gives frame 2 and transform
            // 0.
            this.frame = getPattern()[getSegment(this)];
            transform = getSegmentTransforms()[getSegment(this)];
         }
      }

      int start = 0;
      // With a target, deltas are recomputed to aim 10 pixels above targetY.
      if (getState(this) == 0) {
         deltaX = StringTable.getBoardJ(getTarget(this)) - getX(this);
         deltaY = GameState.targetY(getTarget(this)) - 10 - getY(this);
         // For kind codes 5 and 14 the creature jumps halfway each tick; for example, x 100 with a
         // target at 140 becomes 120.
         if (StaticValues.getKindCode(getTarget(this)) == 5 || StaticValues.getKindCode(getTarget(this)) == 14) {
            this.posX = getX(this) + (StringTable.getBoardJ(getTarget(this)) - getX(this)) / 2;
            this.posY = getY(this) + (GameState.targetY(getTarget(this)) - getY(this)) / 2;
         }

         // On arrival or timeout, applyHit gets level, kind, spawned and type. The early return
         // then skips the move and the trail update for this tick.
         if (GameMain.absValue(deltaX) < 16 && GameMain.absValue(deltaY) < 16 || getAge(this) > 60) {
            ValueAccessors.applyHit(getTarget(this), getLevel(this), getKind(this), isSpawned(this), getType(this));
            GameMain.addToList(ValueAccessors.getEntityList(), this);
            return;
         }
      } else if (getState(this) == 1) {
         deltaX = StringTable.anchorX(getMap(this)) - getX(this);
         deltaY = GameStringsKt.heightOf(getMap(this)) - 10 - getY(this);
         this.age = getAge(this) + 1;
         if (GameMain.absValue(deltaX) < 16 && GameMain.absValue(deltaY) < 16 || getAge(this) > 60) {
            getMap(this).active = true;
            GameMain.addToList(ValueAccessors.getEntityList(), this);
            return;
         }
      } else {
         // Any other state holds still apart from dx and dy.
         deltaX = 0;
         deltaY = 0;
      }

      // This uses the same turn rule as above, limited to 15 degrees per tick. Without a target,
      // dx and dy follow the new angle here; with one, the steering above sets them.
      int heading = StringTable.combineGeo(deltaX, deltaY);
      if (StaticValues.abs(heading - getAngle(this)) < 90 || deltaX * deltaX + deltaY * deltaY > 4096) {
         if (StaticValues.abs(heading - getAngle(this)) < 15) {
            this.angle = heading;
         } else if (heading - getAngle(this) >= 0 && heading - getAngle(this) < 180 || heading - getAngle(this) < -180) {
            this.angle = ValueAccessors.normalize(getAngle(this) + 15);
         } else {
            this.angle = ValueAccessors.normalize(getAngle(this) - 15);
         }
      }
      if (getTarget(this) == null) {
         this.dx = getSpeed(this) * GameState.cos(getAngle(this)) >> 10;
         this.dy = getSpeed(this) * GameMain.sin(getAngle(this)) >> 10;
      }

      // When the steering block ran, this is a second step in the same tick, using the dx and dy
      // it set.
      int stepX = deltaX + getDx(this) >> 10;
      this.posX = getX(this) + stepX;
      int stepY = getDy(this) + deltaY >> 10;
      this.posY = getY(this) + stepY;

      // Each trail sprite advances and is removed once its frame passes 3. The index steps back so
      // the entry shifted into this slot is not skipped.
      for(int index = start; index < GameStringsKt.size(getInstances()); ++index) {
         Sprite trail = (Sprite)ConnectionFactory.getItem(getInstances(), index);
         GameMain.advance(trail);
         if (ConnectionFactory.getFrame(trail) > 3) {
            GameStringsKt.removeAt(getInstances(), index);
            --index;
         }
      }

   }

   /**
    * Spawned creatures draw a randomly picked frame on each call. Non-spawned ones draw a region
    * of the shared image and then their trail.
    */
   @Override
   public final void draw(Graphics3 painter) {
      int start = 0;
      int roll;
      int pick;
      if (isSpawned(this)) {
         roll = ValueAccessors.randomValue();
         if (getType(this) == 114) {
            // Residues 0..3 of 7 draw the first frame, and 4..6 draw the second.
            if (roll % 7 < 4) {
               StaticValues.drawSpriteFrame(painter, 1299, getX(this), getY(this), 0, 3);
            } else {
               StaticValues.drawSpriteFrame(painter, 1307, getX(this), getY(this), 0, 3);
            }
         } else if (getType(this) == 115) {
            // Picks 16..19 match no branch, so on about one draw in five nothing is drawn.
            pick = ValueAccessors.randomValue() % 20;
            if (pick < 4) {
               StaticValues.drawSpriteFrame(painter, 1379, getX(this), getY(this), 0, 3);
            } else if (pick < 8) {
               StaticValues.drawSpriteFrame(painter, 1380, getX(this), getY(this), 0, 3);
            } else if (pick < 12) {
               StaticValues.drawSpriteFrame(painter, 1381, getX(this), getY(this), 0, 3);
            } else if (pick < 16) {
               StaticValues.drawSpriteFrame(painter, 1382, getX(this), getY(this), 0, 3);
            }
         } else if (getType(this) == 116) {
            // Taken mod 17, only pick 16 draws nothing.
            pick = ValueAccessors.randomValue() % 17;
            if (pick < 4) {
               StaticValues.drawSpriteFrame(painter, 1399, getX(this), getY(this), 0, 3);
            } else if (pick < 8) {
               StaticValues.drawSpriteFrame(painter, 1400, getX(this), getY(this), 0, 3);
            } else if (pick < 12) {
               StaticValues.drawSpriteFrame(painter, 1401, getX(this), getY(this), 0, 3);
            } else if (pick < 16) {
               StaticValues.drawSpriteFrame(painter, 1402, getX(this), getY(this), 0, 3);
            }
         } else if (getType(this) == 139) {
            pick = ValueAccessors.randomValue() % 20;
            if (pick < 4) {
               StaticValues.drawSpriteFrame(painter, 1459, getX(this), getY(this), 0, 3);
            } else if (pick < 8) {
               StaticValues.drawSpriteFrame(painter, 1380, getX(this), getY(this), 0, 3);
            } else if (pick < 12) {
               StaticValues.drawSpriteFrame(painter, 1461, getX(this), getY(this), 0, 3);
            } else if (pick < 16) {
               StaticValues.drawSpriteFrame(painter, 1382, getX(this), getY(this), 0, 3);
            }
         } else if (getType(this) == 144 || getType(this) == 163) {
            pick = ValueAccessors.randomValue() % 20;
            if (pick < 4) {
               StaticValues.drawSpriteFrame(painter, 1459, getX(this), getY(this), 0, 3);
            } else if (pick < 8) {
               StaticValues.drawSpriteFrame(painter, 1380, getX(this), getY(this), 0, 3);
            } else if (pick < 12) {
               StaticValues.drawSpriteFrame(painter, 1461, getX(this), getY(this), 0, 3);
            } else if (pick < 16) {
               StaticValues.drawSpriteFrame(painter, 1382, getX(this), getY(this), 0, 3);
            }
         }
      } else {
         // A non-spawned creature is drawn by lastType band. Only the band above 100 steps through
         // the 23 pixel rows by frame; every band draws with the current transform.
         if (getLastType() > 100) {
            drawSprite(painter, GameStringsKt.getImage(), 0, getFrame(this) * 23, 31, 23, getTransform(), getX(this), getY(this), 0);
         } else if (getLastType() > 50 && getLastType() <= 100) {
            drawSprite(painter, GameStringsKt.getImage(), 0, 0, 14, 14, getTransform(), getX(this), getY(this), 0);
         } else if (getLastType() > 30 && getLastType() <= 50) {
            drawSprite(painter, GameStringsKt.getImage(), 0, 0, 8, 8, getTransform(), getX(this), getY(this), 0);
         } else if (getLastType() > 0 && getLastType() <= 30) {
            drawSprite(painter, GameStringsKt.getImage(), 0, 0, 8, 8, getTransform(), getX(this), getY(this), 0);
         }

         // Null entries are skipped. The trail is drawn only for non-spawned creatures.
         for(pick = start; pick < GameStringsKt.size(getInstances()); ++pick) {
            Sprite trail = (Sprite)ConnectionFactory.getItem(getInstances(), pick);
            if (trail != null) {
               ConnectionFactory.paintSprite(trail, painter);
            }
         }
      }

   }

   /**
    * Drops the shared tables and trail list, and resets lastType and transform to 0. cinitclone
    * must run before creatures tick again.
    */
   public static void clears() {
      angleBounds = null;
      lastType = 0;
      instances = null;
      transform = 0;
      pattern = null;
      segmentTransforms = null;
   }

   static {
      // Registers with the value 98, then builds the static tables once when the class loads.
      Static.regClass(98);
      cinitclone();
   }

}
