/*
 * Holds per-object animation and sprite state, plus static tables shared by every instance. Most
 * decisions key off the object's id from Math2.getId and look up the tile table through Constants.
 * canEmit decides whether the object is drawable. emitOpcode turns the id into one outgoing
 * packet. reset restarts the timing fields. clears drops all shared static state.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class AnimationPlayer extends SpriteManager {
   public static Registry registry;
   private static Cache cache;
   private static long sharedTime;
   private static byte[][] primaryBlocks;
   private static byte[][] secondaryBlocks;
   private static byte[][] tertiaryBlocks;
   public boolean active;
   private int bias;
   private int cooldown;
   private int depth;
   public int direction2 = 1;
   private byte effectType;
   private int frameCount;
   private byte alignment;
   public int count;
   public int limit;
   public int x;
   public int y;
   public int depth2;
   private short code;
   private long deadline;
   private Sprite4 next;
   public static MoveTable[] handlers;
   public static Sprite4 defaults;

   /**
    * Parameter names do not match the fields: width goes to code, height to alignment and scale to
    * effectType.
    */
   public final void setSizing(short width, byte height, byte scale) {
      this.code = width;
      this.alignment = height;
      this.effectType = scale;
   }

   public final void markPending() {
      // Only a positive count sets frameCount 4 and limit 7; otherwise both fields keep their
      // values.
      if(Constants.getCount(this) > 0) {
         this.frameCount = 4;
         this.limit = 7;
      }

   }

   public final void setTarget(Sprite4 target) {
      this.next = target;
   }

   public final MoveTable currentHandler() {
      // The tile table entry may be null, as canEmit checks; an id outside the table throws
      // ArrayIndexOutOfBoundsException.
      return Constants.getTileTable()[Math2.getId(this)];
   }

   public final boolean canEmit() {
      boolean result = false;
      // Bounds are inclusive. Example: baseY 100 and maxRange 50 let y range from 100 through 180.
      if(Math2.getPosition(this) < Math2.getMinRange()) {
         return result;
      } else if(Math2.getPosition(this) > Math2.getMinRange() + Math2.getRangeSpan()) {
         return result;
      } else if(Math2.getPosY(this) < Constants.getBaseY()) {
         return result;
      } else if(Math2.getPosY(this) > Constants.getBaseY() + Config.maxRange() + 30) {
         return result;
      } else if(Constants.getTileTable()[Math2.getId(this)] == null) {
         return result;
      } else {
         // Hidden objects skip the frame-slot checks and fall through to the flags test.
         if(!Accessors.isHidden(this)) {
            // The slot is bounds-checked first so the lookup below cannot index past the frame
            // table.
            if(getSlotIndex(this) >= ConfigAccessor.getFrameTable(Constants.getTileTable()[Math2.getId(this)]).length) {
               return result;
            }

            if(ConfigAccessor.getFrameTable(Constants.getTileTable()[Math2.getId(this)])[getSlotIndex(this)] == null) {
               return result;
            }

            // Ids 179, 175 and 202 are rejected only when flags equal 8; id 176 is rejected for
            // slots 0 and 1.
            if(Math2.getId(this) == 179 || Math2.getId(this) == 175 || Math2.getId(this) == 202) {
               if(Constants.getFlags(this) == 8) {
                  return result;
               }
            } else if(Math2.getId(this) == 176) {
               if(getSlotIndex(this) == 1) {
                  return result;
               }

               if(getSlotIndex(this) == 0) {
                  return result;
               }
            }
         }

         // With every check passed, any nonzero flags value makes the object emittable.
         return Constants.getFlags(this) != 0;
      }
   }

   public final int getColor() {
      // States 2 and 3 each get their own color; states of 1 or less, and states above 3, share
      // the last value.
      return StringTable.getState(this) > 1?(StringTable.getState(this) == 2?33023:(StringTable.getState(this) == 3?7443811:16711680)):16711680;
   }

   public final void reset() {
      this.count = 0;
      // Both branches zero count and stamp deadline; only objects without a buffer also reset
      // depth, bias, limit and cooldown.
      this.deadline = Constants.getTimeStamp();
      if(Config.getBuffer(this) == null) {
         this.active = true;
         this.count = 0;
         this.depth = -5;
         // Unary minus binds before the shift, so a scale of 3 gives (-3) << 2 = -12.
         this.bias = -Config.getScale(this) << 2;
         this.limit = 1;
         this.cooldown = 0;
      } else {
         this.active = true;
      }

   }

   public final void emitOpcode() {
      // Ids 140/161 send 110 with argument 2. Ids 141/162 and 144/163 both send 121. Ids 164/165
      // send 126 with targetCode. Unlisted ids send nothing.
      if(Math2.getId(this) == 116) {
         StringTable.sendPacket(84, Config.getOwnerId(), 1);
      } else if(Math2.getId(this) == 115) {
         StringTable.sendPacket(81, Config.getOwnerId(), 1);
      } else if(Math2.getId(this) == 138) {
         StringTable.sendPacket(90, Config.getOwnerId(), 1);
      } else if(Math2.getId(this) == 139) {
         StringTable.sendPacket(91, Config.getOwnerId(), 1);
      } else if(Math2.getId(this) != 140 && Math2.getId(this) != 161) {
         if(Math2.getId(this) != 141 && Math2.getId(this) != 162) {
            if(Math2.getId(this) != 144 && Math2.getId(this) != 163) {
               if(Math2.getId(this) == 160) {
                  StringTable.sendPacket(124, Config.getOwnerId(), 1);
               } else if(Math2.getId(this) != 164 && Math2.getId(this) != 165) {
                  if(Math2.getId(this) == 166) {
                     StringTable.sendPacket(103, targetCode(this), 1);
                  } else if(Math2.getId(this) == 166) {
                     StringTable.sendPacket(105, targetCode(this), 1);
                  }
               } else {
                  StringTable.sendPacket(126, targetCode(this), 1);
               }
            } else {
               StringTable.sendPacket(121, Config.getOwnerId(), 1);
            }
         } else {
            StringTable.sendPacket(121, Config.getOwnerId(), 1);
         }
      } else {
         StringTable.sendPacket(110, Config.getOwnerId(), 2);
      }

   }

   /**
    * Afterwards registry, handlers and defaults are null until reassigned.
    */
   public static void clears() {
      registry = null;
      cache = null;
      sharedTime = 0L;
      primaryBlocks = null;
      secondaryBlocks = null;
      tertiaryBlocks = null;
      handlers = null;
      defaults = null;
   }
}
