/*
 * Holds one animated sprite at a fixed position. Its type, set at construction, chooses both how
 * fast it animates and which sheet it draws from. Callers run advance() once per tick and draw()
 * to blit the current frame. Both methods read fields only through static guarded accessors, which
 * give 0 instead of the field when their check is not met.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;

public final class AnimatedSprite2 {
   public int frame = 0;
   private int x;
   private int y;
   private int type;
   private int step = 0;

   public AnimatedSprite2(int x, int y, int type) {
      this.x = x;
      this.y = y;
      this.type = type;
   }

   /**
    * Type 0 moves a frame on every call. Types 1 through 5 bump step first and move a frame only
    * when the new step is even, so from step 0 four calls raise the frame by 0, 1, 1, 2. Any other
    * type does nothing.
    */
   public final void advance() {
      if(typeOf(this) == 1) {
         this.step = stepOf(this) + 1;
         if(stepOf(this) % 2 == 0) {
            this.frame = GuardedAccessors.frameIndexOf(this) + 1;
         }
      } else if(typeOf(this) == 0) {
         this.frame = GuardedAccessors.frameIndexOf(this) + 1;
      } else if(typeOf(this) == 2 || typeOf(this) == 3 || typeOf(this) == 4 || typeOf(this) == 5) {
         this.step = stepOf(this) + 1;
         if(stepOf(this) % 2 == 0) {
            this.frame = GuardedAccessors.frameIndexOf(this) + 1;
         }
      }

   }

   /**
    * Draws only when Lists.checkE() is non-negative. The casts throw unless the arguments are a
    * ScaledGraphics and an Image.
    */
   public static void drawFrame(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
      if(Lists.checkE() >= 0) {
         ((ScaledGraphics)graphics).drawRegion((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);
      }
   }

   /**
    * Cells sit stacked in column zero, so srcY is the frame times the cell height: type 1 at frame
    * 2 reads the 20x20 cell at 40, and type 3 at frame 2 reads the 8x8 cell at 2<<3 = 16. Types 2
    * to 5 draw offset 20 right and 4 down.
    */
   public final void draw(ScaledGraphics graphics) {
      if(typeOf(this) == 0) {
         drawFrame(graphics, GuardedAccessors.spriteSheet(), 0, GuardedAccessors.frameIndexOf(this) * 3, 3, 3, 0, xOf(this), yOf(this), 0);
      } else if(typeOf(this) == 1) {
         drawFrame(graphics, GameData.tileImage(), 0, GuardedAccessors.frameIndexOf(this) * 20, 20, 20, 0, xOf(this), yOf(this), 33);
      } else if(typeOf(this) == 2) {
         drawFrame(graphics, GuardedAccessors.spriteSheet2(), 0, GuardedAccessors.frameIndexOf(this) * 15, 14, 15, 0, xOf(this) + 20, yOf(this) + 4, 20);
      } else if(typeOf(this) == 3) {
         drawFrame(graphics, Lists.sheetA(), 0, GuardedAccessors.frameIndexOf(this) << 3, 8, 8, 0, xOf(this) + 20, yOf(this) + 4, 20);
      } else if(typeOf(this) == 4) {
         drawFrame(graphics, ObfuscatedHelpers.sheetB(), 0, GuardedAccessors.frameIndexOf(this) << 3, 8, 8, 0, xOf(this) + 20, yOf(this) + 4, 20);
      } else if(typeOf(this) == 5) {
         drawFrame(graphics, MathUtil.sheetC(), 0, GuardedAccessors.frameIndexOf(this) * 14, 14, 14, 0, xOf(this) + 20, yOf(this) + 4, 20);
      }

   }

   public static int typeOf(Object sprite) {
      int result;
      if(ObfuscatedHelpers.guardA() > 0) {
         result = 0;
      } else {
         result = ((AnimatedSprite2)sprite).type;
      }

      return result;
   }

   public static int xOf(Object sprite) {
      int result;
      if(Crypto.checkA() < 0) {
         result = ((AnimatedSprite2)sprite).x;
      } else {
         result = 0;
      }

      return result;
   }

   public static int yOf(Object sprite) {
      int result;
      if(ObfuscatedHelpers.guardA() > 0) {
         result = 0;
      } else {
         result = ((AnimatedSprite2)sprite).y;
      }

      return result;
   }

   static {
      Static.regClass(142);
      cinitclone();
   }

   /**
    * While Lists.checkE() is negative this yields 0, so advance() sees an even step on every call
    * and moves the frame each time.
    */
   public static int stepOf(Object sprite) {
      int result;
      if(Lists.checkE() < 0) {
         result = 0;
      } else {
         result = ((AnimatedSprite2)sprite).step;
      }

      return result;
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
