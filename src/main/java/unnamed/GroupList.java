/*
 * Keeps a list of AnimatedSprite items that are ticked, painted and updated as a group. Each loop
 * re-reads the list size, skips null slots and passes the caller's offset through.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.ObfuscatedHelpers;
import main.MathUtil;

public class GroupList {
   public SynchronizedVector items = new SynchronizedVector();

   /**
    * Ticks every sprite and passes finished ones to Lists.setAt. After the pass, kind 0 with code
    * 14, or kind 1 with code 0, empties the whole list.
    */
   public final void dispatchKey(byte kind, int code) {
      for(int i = 0; i < ObfuscatedHelpers.size(MathUtil.itemsOf(this)); ++i) {
         AnimatedSprite sprite = (AnimatedSprite)Lists.elementAt(MathUtil.itemsOf(this), i);
         if(sprite != null) {
            ObfuscatedHelpers.tick(sprite);
            if(StringDecoder.isFinished(sprite)) {
               Lists.setAt(MathUtil.itemsOf(this), sprite);
            }
         }
      }

      if(kind == 0 && code == 14) {
         Lists.clear(MathUtil.itemsOf(this));
      }

      if(kind == 1 && code == 0) {
         Lists.clear(MathUtil.itemsOf(this));
      }

   }

   /**
    * The fourth parameter is ignored here and in tickItems.
    */
   public final void paintItems(ScaledGraphics graphics, int x, int y, int unused) {
      for(int i = 0; i < ObfuscatedHelpers.size(MathUtil.itemsOf(this)); ++i) {
         AnimatedSprite sprite = (AnimatedSprite)Lists.elementAt(MathUtil.itemsOf(this), i);
         if(sprite != null) {
            GuardedAccessors.drawSprite(sprite, graphics, x, y);
         }
      }

   }

   public final void tickItems(ScaledGraphics graphics, int x, int y, int unused) {
      for(int i = 0; i < ObfuscatedHelpers.size(MathUtil.itemsOf(this)); ++i) {
         AnimatedSprite sprite = (AnimatedSprite)Lists.elementAt(MathUtil.itemsOf(this), i);
         if(sprite != null) {
            MathUtil.tickSprite(sprite, graphics, x, y);
         }
      }

   }

   static {
      // Registers the class under id 142 like the others; cinitclone has nothing to set up.
      Static.regClass(87);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
