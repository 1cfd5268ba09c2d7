/*
 * Drives a creature's roaming and pursuit. computeNextMove reads the behaviour id of the
 * creature's type and from it picks a destination in posX and posY, a facing, a vertical drift, a
 * mode and an action. steerTowardTargets instead pulls the creature a quarter of the way toward a
 * parent creature or a target unit, then fires or launches once close enough. Both methods read
 * the current position through Display2.getX/getY and only write fields, so each new destination
 * is derived from where the creature is now, not from the previous destination.
 */
package app.ui2;

import app.ui2.main.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class Creature extends Entity {
   public static Cell3[] cellPool;
   /**
    * Action code for the next move: the type's frame-table entry once the battle is finished,
    * pickAction for types 168 and up, and otherwise a random pick of 0 or 1 (3 or 1 under
    * behaviour 5).
    */
   private int action;
   private int height;
   private int counter;
   /**
    * Destination written by both methods, computed from the position reported by Display2 rather
    * than from its own previous value.
    */
   public int posX;
   public int posY;
   private int frameSize;
   /**
    * Facing: computeNextMove writes -1 or 1, while steerTowardTargets writes 1 or 0.
    */
   public int direction = 1;
   
   private int phase;
   private long startTime;
   private Creature parent;
   private BattleUnit cursor;
   private byte animFrame;
   public int mode;
   public int subState;
   public int subTimer;
   
   // Picks the next destination and action from the behaviour of the creature's type.
   private void computeNextMove() {
      try
      {
         if (Constants.isDisabled())
            return;
         // Spawning only resets the animation fields and does not return, so a spawning creature
         // still gets a move unless the idle check below stops it.
         if (StringTable.isSpawning(this)) {
            this.mode = 1;
            // The shift multiplies the frame size by 8, e.g. 5 becomes 40.
            this.frameSize = ConfigAccess.getFrameSize(Config.getSpriteId(this)) << 3;
            this.counter = -5;
            this.phase = 0;
         }
         if (Display2.isIdle(this))
            return;
         // A blocked or occupied creature gets action 0 and no new destination, direction or mode.
         if (Config.isBlocked(this) || StringTable.isOccupied(this)) {
            this.action = 0;
            return;
         }
         // Behaviour ids with no case below leave every field as it is after the spawn step.
         switch (Config.getBehaviorId(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
            case 0:
               if (Display2.getType(this) == 176)
                  this.mode = 9;
               this.action = 0;
               break;
            case 1:
            case 2:
            case 3:
               // A step of 1 skips the whole move on odd random values; steps above 2 add the
               // parity bit; other steps lose one on odd random values. E.g. step 3, parity 5 and
               // scale 2 give scr1 4 and posX = x + 8.
               byte scr1 = Config.getStep(ConfigAccess.getTypeTable()[Display2.getType(this)]);
               if (Config.getStep(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 1) {
                  // This break leaves the switch, so on that call mode, direction and action keep
                  // their old values too.
                  if (Display2.random() % 2 == 1)
                     break;
               }
               else if (scr1 > 2) {
                  scr1 =  (byte) (scr1 + Constants.getParity(this) % 2);
               }
               else if (Display2.random() % 2 == 1) {
                  scr1--;
               }
               this.posX =  (Display2.getX(this) + (scr1 * Config.getScale(this)));
               // Mode 2 starts, and startTime is stamped, only when the draw in 0..radius equals
               // radius/3 (integer division, e.g. radius 10 needs a draw of 3).
               if (GameConfig.randomRange(0, ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) ==  (ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)]) / 3)) {
                  this.mode = 2;
                  this.startTime = ConfigAccess.getTime();
               }
               // Outside the band baseX ± radius the creature turns back toward its base; types
               // 168 and 177 also enter mode 9 with counter reset.
               if (Display2.getX(this) > Config.getBaseX(this) + ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                  this.direction = -1;
                  if ((Display2.getType(this) == 168) ||  (Display2.getType(this) == 177))  {
                     this.mode = 9;
                     this.counter = 0;
                  }
               }
               else if (Display2.getX(this) < Config.getBaseX(this) - ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                  this.direction = 1;
                  if ((Display2.getType(this) == 168) ||  (Display2.getType(this) == 177))  {
                     this.mode = 9;
                     this.counter = 0;
                  }
               }
               // With a finished battle the action comes from the type's frame table at
               // getFrameIndex; types below 168 take 0 when random%4 is 2 or 3 and 1 otherwise;
               // higher types use pickAction.
               if (Battle.isFinished(this)) {
                  this.action = Battle.getFrames(ConfigAccess.getTypeTable()[Display2.getType(this)])[getFrameIndex(this)];
               }
               else if (Display2.getType(this) < 168) {
                  this.action = (Display2.random() % 4 > 1)?  0:  1;
               }
               else {
                  this.action = pickAction(this, Display2.random());
               }
               break;
            case 4:
               // Step plus the parity bit drives both axes, scaled by getScale for X and by
               // getTileHeight for Y.
               byte scr4 =  (byte) (Config.getStep(ConfigAccess.getTypeTable()[Display2.getType(this)]) + (Constants.getParity(this) % 2));
               this.posX = Display2.getX(this) + (scr4 * Config.getScale(this));
               // A vertical move happens on remainders 3 to 9 of random%10. It is skipped for
               // types 205 to 208, which also keep their animFrame.
               if (Display2.random() % 10 > 2)
                  if (Display2.getType(this) != 205 &&  Display2.getType(this) != 206 && Display2.getType(this) != 207 && Display2.getType(this) != 208) {
                     this.animFrame = (byte) -1;
                     this.posY = Display2.getY(this) + (scr4 * getTileHeight(this));
                  }
               if (Display2.getX(this) > Config.getBaseX(this) + ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                  this.direction = -1;
                  if (Display2.getType(this) == 179 || Display2.getType(this) == 175)
                     this.mode = 9;
                  // Unlike behaviours 1 to 3, counter is reset at the band edge for every type,
                  // not only for those entering mode 9.
                  this.counter = 0;
               }
               else if (Display2.getX(this) < Config.getBaseX(this) - ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                  this.direction = 1;
                  if (Display2.getType(this) == 179 || Display2.getType(this) == 175)
                     this.mode = 9;
                  this.counter = 0;
               }
               // Above baseY+24 height becomes -1. Below baseY minus (20 + random%10), which is 20
               // to 29 for non-negative draws, it becomes 1.
               if (Display2.getY(this) > Config.getBaseY(this) + 24) {
                  this.height = -1;
               }
               else if (Display2.getY(this) < Config.getBaseY(this) - (Display2.random() % 10 + 20)) {
                  this.height = 1;
               }
               if (Battle.isFinished(this)) {
                  this.action = Battle.getFrames(ConfigAccess.getTypeTable()[Display2.getType(this)])[getFrameIndex(this)];
               }
               else if (Display2.getType(this) < 168) {
                  this.action = (Display2.random() % 4 > 1)?  0:  1;
               }
               else {
                  this.action = pickAction(this, Display2.random());
               }
               break;
            case 5:
               byte scr5 = (byte) (Config.getStep(ConfigAccess.getTypeTable()[Display2.getType(this)]) + (Constants.getParity(this) % 2));
               this.posX = Display2.getX(this) + (scr5 * Config.getScale(this));
               // The vertical step adds a second bit from random plus parity, so it can exceed the
               // horizontal step by one.
               byte us = (byte) (scr5 + ((Display2.random() + Constants.getParity(this)) % 2));
               if (Display2.random() % 10 > 2) {
                  this.posY = Display2.getY(this) + (us * getTileHeight(this));
               }
               if (Display2.getX(this) > Config.getBaseX(this) + ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                  this.direction = -1;
                  // At the band edge behaviour 5 always changes mode: 9 for types 175 and 179, and
                  // 2 for the rest.
                  this.mode = (Display2.getType(this) == 179 || Display2.getType(this) == 175)?  9:  2;
                  this.counter = 0;
               }
               else if (Display2.getX(this) < Config.getBaseX(this) - ConfigAccess.getRadius(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                  this.direction = 1;
                  this.mode = (Display2.getType(this) == 179 || Display2.getType(this) == 175)?  9:  2;
                  this.counter = 0;
               }
               if (Display2.getY(this) > Config.getBaseY(this) + 24) {
                  this.height = -1;
               }
               else if (Display2.getY(this) < Config.getBaseY(this) - (Display2.random() % 10 + 20)) {
                  this.height = 1;
               }
                    
               // When Battle.isInRange accepts the position with argument 2, height is forced to
               // -1. On remainders 6 to 9 the Y target also snaps to Constants.toOffset and mode
               // becomes 4 with counter reset.
               if (Battle.isInRange(Display2.getX(this), Display2.getY(this), 2)) {
                  if (Display2.random() % 10 > 5) {
                     this.posY = Constants.toOffset(Display2.getY(this));
                     this.mode = 4;
                     this.counter = 0;
                  }
                  this.height = -1;
               }
               if (Battle.isFinished(this)) {
                  this.action = Battle.getFrames(ConfigAccess.getTypeTable()[Display2.getType(this)])[getFrameIndex(this)];
               }
               else if (Display2.getType(this) < 168) {
                  // Here types below 168 choose action 3 where the other behaviours use 0.
                  this.action = (Display2.random() % 4 > 1)?  3:  1;
               }
               else {
                  this.action = pickAction(this, Display2.random());
               }
         }
      }
      catch(Exception e)
      {
      }
   }
   
   // Moves a quarter of the way toward the parent and the target unit, firing once close enough.
   private void steerTowardTargets() {
      // Parent pursuit runs first; when a target unit also exists, its block overwrites posX, posY
      // and direction.
      if (getParent(this) != null) {
         if (Battle.isFinished(this)) {
            this.mode = 3;
         }
         else {
            // The quarter step uses integer division, which truncates toward zero: a gap of 10
            // moves 2, a gap of -10 moves -2, and gaps under 4 give no movement on that axis.
            int xva = Display2.getX(getParent(this)) -  Display2.getX(this);
            int yva = Display2.getY(getParent(this)) -  Display2.getY(this);
            this.posX = Display2.getX(this) + (xva / 4);
            this.posY = Display2.getY(this) + (yva / 4);
            this.direction = (Display2.getX(this) < Display2.getX(getParent(this)))? 1:  0;
            // Fires at once for parents of kind 0 or 1, otherwise only when both axis gaps are
            // under 20.
            if (ConfigAccess.getKind(getParent(this)) == 1 || ConfigAccess.getKind(getParent(this)) == 0 || (GameConfig.abs(xva) < 20 && GameConfig.abs(yva) < 20)) {
               if (getSlotType(this) == 0) {
                  // A slot id of -1 falls back to 59. Slot type 1 with a negative id fires
                  // nothing, yet the parent is still cleared.
                  short s = (getSlotId(this)== -1)? 59:  getSlotId(this);
                  // The last argument is -1 when scale is 0 and 1 otherwise.
                  Battle.fire(s, Display2.getX(getParent(this)), Display2.getY(getParent(this)), (Config.getScale(this)== 0)? -1:  1);
               }
               else if (getSlotType(this) == 1 && getSlotId(this) >= 0) {
                  short dy = getSlotId(this);
                  GameConfig.launch(dy, Display2.getX(getParent(this)), Display2.getY(getParent(this)),  (byte) 1, (short)  -1,  (Config.getScale(this)== 0)? -1:  1);
               }
               // The parent field is cleared after the attempt, whether or not anything was fired.
               this.parent = null;
            }
         }
      }
      // Target pursuit mirrors the parent block: it aims at getTargetX/getTargetY, fires at once
      // for categories 5 and 14, and clears cursor afterwards.
      if (getTargetUnit(this) != null) {
         if (Battle.isFinished(this)) {
            this.mode = 3;
         }
         else {
            int xva = Config.getTargetX(getTargetUnit(this)) -  Display2.getX(this);
            int yva = Constants.getTargetY(getTargetUnit(this)) -  Display2.getY(this);
            this.posX = Display2.getX(this) + (xva / 4);
            this.posY = Display2.getY(this) + (yva / 4);
            this.direction = (Display2.getX(this) < Config.getTargetX(getTargetUnit(this)))? 1:  0;
            if (ConfigAccess.getCategory(getTargetUnit(this)) == 5 || ConfigAccess.getCategory(getTargetUnit(this)) == 14 || (GameConfig.abs(xva) < 20 && GameConfig.abs(yva) < 20)) {
               if (getSlotType(this) == 0) {
                  short s = (getSlotId(this)== -1)? 59:  getSlotId(this);
                  Battle.fire(s, Config.getTargetX(getTargetUnit(this)), Constants.getTargetY(getTargetUnit(this)),  (Config.getScale(this)== 0)? -1:  1);
               }
               else if (getSlotType(this) == 1 && getSlotId(this) >= 0) {
                  short s = getSlotId(this);
                  GameConfig.launch(s, Config.getTargetX(getTargetUnit(this)), Constants.getTargetY(getTargetUnit(this)),  (byte) 1, (short)  -1, (Config.getScale(this)== 0)? -1:  1);
               }
               this.cursor = null;
            }
         }
      }
   }
   
}
