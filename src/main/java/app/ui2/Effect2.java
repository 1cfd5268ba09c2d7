/*
 * Animated effect sprite kept in MathUtil2.entityList(), playing the frames of a SpanList either
 * for a number of loops (ttl) or until a wall-clock end time, optionally following a BattleUnit.
 * The spawn methods fill the fields and add the effect to the list. update advances frames and
 * removes the effect when done, and draw places and mirrors the current frame. The fields are read
 * back through static getters that return the field only while a global flag holds, and a default
 * otherwise.
 */
package app.ui2;

import game.main.ArrayUtil2;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.GameScreen;
import game.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;
import game.main.Units;

public final class Effect2 extends Sprite2 {
   private int x;
   private int y;
   private SpanList type;
   private int frameIndex;
   /**
    * Sign and scale of the horizontal frame offset in draw; any value other than 1 also selects
    * transform 2.
    */
   private int step = 1;
   private BattleUnit target;
   /**
    * Loops left to play; only used when endTime is 0.
    */
   private short ttl = 0;
   /**
    * Absolute time in ms from ArrayUtil2.now(); non-zero switches update to timed mode, where ttl
    * is ignored.
    */
   private long endTime = 0L;

   static {
  Static.regClass(113);
      cinitclone();
   }

   public static void cinitclone() {
  }

   public static void clears() {
   }

   public static void spawn(int typeIndex, int x, int y, int ttl) {
      Effect2 effect = new Effect2();
      effect.type = StringTable.types()[typeIndex];
      effect.x = x;
      effect.y = y;
      effect.ttl = (short) ttl;
      Constants.addToList(MathUtil2.entityList(), effect);
   }

   public static void spawnWithStep(int typeIndex, int x, int y, int ttl, byte step) {
      Effect2 effect = new Effect2();
      effect.type = StringTable.types()[typeIndex];
      effect.x = x;
      effect.y = y;
      effect.ttl = (short) ttl;
      effect.step = step;
      Constants.addToList(MathUtil2.entityList(), effect);
   }

   @Override
   public final void update() {
      // Timed mode: frames wrap forever and the effect is removed once now passes endTime.
      if (getEndTime(this) != 0L) {
         this.frameIndex = getFrameIndex(this) + 1;
         if (getFrameIndex(this) >= ArrayUtil2.framesOf(getType(this)).length) {
            this.frameIndex = 0;
         }

         if (ArrayUtil2.now() - getEndTime(this) > 0L) {
            // Type code 120 clears GameScreen.soundOn on removal, in both modes.
            if (Config.codeOf(getType(this)) == 120) {
               GameScreen.soundOn = false;
            }

            GameConfig.removeFromList(MathUtil2.entityList(), this);
         }
      } else {
         // Loop mode: each wrap past the last frame spends one loop, e.g. ttl 2 plays the frames
         // twice and is removed on the second wrap.
         this.frameIndex = getFrameIndex(this) + 1;
         if (getFrameIndex(this) >= ArrayUtil2.framesOf(getType(this)).length) {
            this.ttl = (short) (getTtl(this) - 1);
            if (getTtl(this) <= 0) {
               if (Config.codeOf(getType(this)) == 120) {
                  GameScreen.soundOn = false;
               }

               GameConfig.removeFromList(MathUtil2.entityList(), this);
            } else {
               this.frameIndex = 0;
            }
         }
      }

      // every 11th tick, drop an effect whose target is no longer active
      if (MathUtil2.tick() % 11 == 0 && getTarget(this) != null
            && getTarget(this) != Units.player()
            && !MathUtil2.contains(StringTable.activeTargets(), getTarget(this))) {
         GameConfig.removeFromList(MathUtil2.entityList(), this);
      }

   }

   @Override
   public final void draw(GfxHelper g) {
      // Effects attached to a target follow it, overwriting x and y each frame; spawnOn and
      // spawnTimed never set x and y themselves.
      if (getTarget(this) != null) {
         this.x = Units.targetX(getTarget(this));
         this.y = Constants.targetY(getTarget(this));
      }

      // With step 1 the frame width is added to x; with step -1 it is subtracted.
      int drawX = getX(this)
         + Config.frameWidth(ArrayUtil2.framesOf(getType(this))[getFrameIndex(this)]) * getStep(this);
      int drawY = getY(this) + MathUtil2.yOffset(ArrayUtil2.framesOf(getType(this))[getFrameIndex(this)]);
      // Off-screen frames are skipped, but update still advances them.
      if (StringTable.inBounds(drawX, drawY)) {
         int frameId = Constants.frameIdOf(ArrayUtil2.framesOf(getType(this))[getFrameIndex(this)]);
         int transform;
         if (getStep(this) == 1) {
            transform = 0;
         } else {
            transform = 2;
         }

         ArrayUtil2.drawFrame(g, frameId, drawX, drawY, transform, 3);
      }
   }

   public static BattleUnit getTarget(Object effect) {
      return ArrayUtil2.flagD() > 0 ? ((Effect2) effect).target : null;
   }

   public static long getEndTime(Object effect) {
      return StringDecoder.flagB() < 0 ? ((Effect2) effect).endTime : 0L;
   }

   public static int getY(Object effect) {
      return StringDecoder.flagB() <= 0 ? ((Effect2) effect).y : 0;
   }

   public static int getX(Object effect) {
      return Config.level() > 0 ? ((Effect2) effect).x : 0;
   }

   public static SpanList getType(Object effect) {
      return GameConfig.flagA() >= 0 ? ((Effect2) effect).type : null;
   }

   public static int getStep(Object effect) {
      return GameConfig.flagA() > 0 ? ((Effect2) effect).step : 0;
   }

   public static int getFrameIndex(Object effect) {
      return Config.level() > 0 ? ((Effect2) effect).frameIndex : 0;
   }

   public static short getTtl(Object effect) {
      return GameConfig.flagA() > 0 ? ((Effect2) effect).ttl : 0;
   }

   /**
    * Loop-mode effect bound to a target; endTime stays 0.
    */
   public static void spawnOn(int typeIndex, BattleUnit target, int ttl) {
      Effect2 effect = new Effect2();
      effect.type = StringTable.types()[typeIndex];
      effect.target = target;
      effect.ttl = (short) ttl;
      Constants.addToList(MathUtil2.entityList(), effect);
   }

   /**
    * Timed effect: ttl stays 0 and the end time is now plus seconds × 1000 ms.
    */
   public static void spawnTimed(int typeIndex, BattleUnit target, int seconds) {
      Effect2 effect = new Effect2();
      effect.type = StringTable.types()[typeIndex];
      effect.target = target;
      effect.endTime = ArrayUtil2.now() + (long) (seconds * 1000);
      Constants.addToList(MathUtil2.entityList(), effect);
   }

}
