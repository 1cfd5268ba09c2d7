/*
 * Holds shared map and image state for a tile map: it loads the current mode's map data into
 * character and pixel tables, builds frame images from encoded names, and moves the view toward an
 * entity. It also classifies tile ids and steps animated tiles through their frame chains. All
 * members are static, so `loaded`, the buffers and the two image arrays are shared by every
 * caller. `waitForSignal` and `resumeThread` form a pair around one lock: the first parks a thread
 * with `loaded` set, and the second clears it and wakes waiters. `loadImages2` fills the frame
 * arrays that `loadSprites` later indexes, so it must run first.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import main.Lists;
import main.GameData;
import main.StringDecoder;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class FrameComputer {
   /**
    * True from the start of `waitForSignal` until `resumeThread` clears it.
    */
   public static boolean loaded;
   private static Image backgroundImage;
   private static Image imgWall;
   public static int mapWidth;
   public static int cursorX;
   public static int mapPixelHeight;
   public static int offsetY;
   public static char[] charBuffer;
   public static int[] pixelBuffer;
   public static Image background;
   public static byte fillIndex;
   public static String title;
   public static String message;

   public static boolean isSolidTile(int tile) {
      return tile == 10 || tile == 17 || tile == 22 || tile == 32 || tile == 38 || tile == 43 || tile == 48 || tile == 138;
   }

   // Looks for the nearest free row (mask 0x4002 clear) above, then below the given position.
   public static int findFreeY(int x, int y) {
      int originalY = y;
      // Only a blocked cell 16 pixels above triggers the search; otherwise y comes back unchanged.
      // 16386 is the 0x4002 mask.
      if((Lists.getFlags(x, y - 16) & 16386) != 0) {
         // The scan uses the row-aligned y in 24-pixel steps, so results stay on the row grid.
         y = GameData.rowStart(y);

         int step;
         for(step = 24; step < 240; step += 24) {
            int flags = Lists.getFlags(x, y - step);
            // The search reaches up to 216 pixels above and never accepts a row at or above 0. It
            // returns the row just under the free one: for y=240 with 216 blocked and 192 free,
            // step 48 gives 240-48+24=216.
            if(y - step > 0 && (flags & 16386) == 0) {
               return y - step + 24;
            }
         }

         // The downward search is shorter, covering at most 96 pixels. Here the free row itself is
         // returned, kept below `Lists.getScreenWidth()`.
         for(step = 24; step < 120; step += 24) {
            int flags = Lists.getFlags(x, y + step);
            if(y + step < Lists.getScreenWidth() && (flags & 16386) == 0) {
               return y + step;
            }
         }

         // If no free row is found, the aligned row is returned rather than the original y.
         return y;
      } else {
         return originalY;
      }
   }

   public static void updateState() {
      if(GameData.getScreenMode() != Lists.getCurrentMode()) {
         switch(Lists.getCurrentMode()) {
         }
      }

   }

   public static boolean isFlagRange(int tile) {
      return tile >= 134 && tile <= 138;
   }

   /**
    * Reads the table in row-major order at width*y+x. Any exception, such as an index past the
    * end, yields the sentinel 1000 instead of a tile value.
    */
   private static int getCharAt(int x, int y) {
      try {
         return MathUtil.getCharTable()[ObfuscatedHelpers.getMapWidth() * y + x];
      } catch (Exception e) {
         return 1000;
      }
   }

   public static void trySpawn() {
      if(MathUtil.getFrameCounter() % 700 == 0 && Lists.getCurrentMode() != 0 && Lists.getCurrentMode() > 4 && (Lists.getCurrentMode() < 16 || Lists.getCurrentMode() > 18) && (Lists.getCurrentMode() < 24 || Lists.getCurrentMode() > 27) && Lists.getCurrentMode() != 22 && Lists.getCurrentMode() != 33 && Lists.getCurrentMode() != 34 && Lists.getCurrentMode() != 38 && Lists.getCurrentMode() != 57 && Lists.getCurrentMode() != 58 && Lists.getCurrentMode() != 60 && Lists.getCurrentMode() != 68 && (Lists.getCurrentMode() < 70 || Lists.getCurrentMode() > 75) && Lists.getCurrentMode() != 81 && (Lists.getCurrentMode() < 39 || Lists.getCurrentMode() > 44) && (Lists.getCurrentMode() < 46 || Lists.getCurrentMode() > 48) && Lists.getCurrentMode() != 56 && (Lists.getCurrentMode() < 62 || Lists.getCurrentMode() > 65) && Lists.getCurrentMode() != 29 && Lists.getCurrentMode() != 35 && Lists.getCurrentMode() != 50 && Lists.getCurrentMode() != 51 && Lists.getCurrentMode() != 52 && Lists.getCurrentMode() == 64) {
         if(Lists.randomInt(0, 8) % 2 != 0) {
            ;
         }
      }

   }

   public static boolean isMenuKey(int c) {
      return c == 1 || c == 27 || c == 72;
   }

   /**
    * Same row-major lookup and 1000 sentinel as `getCharAt`, but on the int table.
    */
   private static int getIntAt(int x, int y) {
      try {
         return GuardedAccessors.getIntTable()[ObfuscatedHelpers.getMapWidth() * y + x];
      } catch (Exception e) {
         return 1000;
      }
   }

   public static void waitForSignal() {
      // Set before waiting, so other code can see a thread is parked.
      loaded = true;
      synchronized(FrameComputer.getLock()) {
         try {
            // The wait is capped at 10000 ms, and an interrupt just ends it silently, so callers
            // must not assume `resumeThread` ran.
            MathUtil.waitOn(FrameComputer.getLock(), 10000L);
         } catch (InterruptedException e) {
            ;
         }

      }
   }

   public static boolean isAnimFrame(int tile) {
      return tile == 91 || tile == 92 || tile == 93 || tile == 94 || tile == 95 || tile == 96 || tile == 97 || tile == 105 || tile == 106 || tile == 107 || tile == 108 || tile == 109 || tile == 114 || tile == 115 || tile == 116 || tile == 125 || tile == 126 || tile == 127 || tile == 128 || tile == 157 || tile == 158 || tile == 159;
   }

   /**
    * Only tiles accepted by `Lists.isRotatable` advance. The 91–93, 94–97, 105–109, 114–116 and
    * 125–128 chains end at their last id (returning -1), while 157–159 wraps back to 157.
    */
   public static int nextFrame(int tile) {
      if(Lists.isRotatable(tile)) {
         switch(tile) {
         case 91:
            return 92;
         case 94:
            return 95;
         case 92:
            return 93;
         case 95:
            return 96;
         case 96:
            return 97;
         case 97:
         case 98:
         case 99:
         case 100:
         case 101:
         case 102:
         case 103:
         case 104:
         // Ids not listed here, including the chain ends 97, 109, 116 and 128, fall through to -1.
         default:
            break;
         case 105:
            return 106;
         case 106:
            return 107;
         case 107:
            return 108;
         case 108:
            return 109;
         case 114:
            return 115;
         case 115:
            return 116;
         case 125:
            return 126;
         case 126:
            return 127;
         case 127:
            return 128;
         case 157:
            return 158;
         case 158:
            return 159;
         case 159:
            return 157;
         }
      }

      return -1;
   }

   public static void resumeThread() {
      if(MathUtil.canResume()) {
         loaded = false;
         synchronized(FrameComputer.getLock()) {
            ObfuscatedHelpers.wakeAll(FrameComputer.getLock());
         }
      }

   }

   /**
    * Inverse of `nextFrame`: each id returns its predecessor. Chain heads 91, 94, 105, 114, 125
    * and 157, and non-rotatable tiles, give -1.
    */
   public static int prevFrame(int tile) {
      if(Lists.isRotatable(tile)) {
         switch(tile) {
         case 92:
            return 91;
         case 93:
            return 92;
         case 94:
         default:
            break;
         case 95:
            return 94;
         case 96:
            return 95;
         case 97:
            return 96;
         case 105:
         case 114:
         case 125:
         case 157:
            return -1;
         case 106:
            return 105;
         case 107:
            return 106;
         case 108:
            return 107;
         case 109:
            return 108;
         case 115:
            return 114;
         case 116:
            return 115;
         case 126:
            return 125;
         case 127:
            return 126;
         case 128:
            return 127;
         case 158:
            return 157;
         case 159:
            return 158;
         }
      }

      return -1;
   }

   public static void loadData() throws IOException {
      // The stream is read strictly in order: width, cursor, count, then width*height chars.
      // Reordering these reads would shift every later value.
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(FrameComputer.getBlocks()[Lists.getCurrentMode()]));
      mapWidth = (char) StringDecoder.readChar(stream);
      cursorX = (char) StringDecoder.readChar(stream);
      charBuffer = new char[MathUtil.readCount(stream)];

      // The loop bound comes from the helper width and height, not from the count read just above,
      // so the block must hold enough chars for that area.
      for(int index = 0; index < ObfuscatedHelpers.getMapWidth() * MathUtil.getMapHeight(); ++index) {
         MathUtil.getCharTable()[index] = (char) StringDecoder.readChar(stream);
      }

      // Sized to match the char table, giving one int per map cell.
      pixelBuffer = new int[MathUtil.getCharTable().length];
   }

   public static void loadImages2() {
      // Starts at 1, so slot 0 of both image arrays is never filled here.
      for(int index = 1; index < getFrames().length; ++index) {
         Image[] images = getFrames();
         short[] data = FrameComputer.getShortData();
         int key1 = decode(StringDecoder.getKeyA());
         // Each name is a decoded base string with the loop index appended, then resolved through
         // a second decoded table before being unpacked into an image.
         StringBuffer buffer = GameUtil.appendIndex(
               new StringBuffer(decodeString(data, 0x1aafdf ^ decode(GuardedAccessors.getKeyB()), 0x1ac189 ^ decode(StringDecoder.getKeyC()), 0x1aa9f0 ^ key1)),
               index
         );
         short[] data1 = FrameComputer.getShortData();
         int key2 = decode(StringDecoder.getKeyD());
         images[index] = toImage(GameData.unpack(
               GameData.decodeBuffer(
                     buffer,
                     decodeTable(data1, 0x1ac5aa ^ decode(StringDecoder.getKeyE()), 0x1ab6fa ^ decode(GuardedAccessors.getKeyF()), 0x1ab938 ^ key2)
               )
         ));
         // The same steps with other keys fill the parallel second image array at the same index.
         Image[] images1 = FrameComputer.getImageArrayTwo();
         short[] data2 = FrameComputer.getShortData();
         int key3 = decode(GameUtil.getKeyG());
         StringBuffer buffer1 = GameUtil.appendIndex(
               new StringBuffer(decodeText2(data2, 0x1ac1ea ^ decode(GameData.getKeyA()), 0xdcf0 ^ decode(Lists.getKeyB()), 0x1aa064 ^ key3)),
               index
         );
         short[] data3 = FrameComputer.getShortData();
         int key4 = decode(Lists.getKeyC());
         images1[index] = toImage(GameData.unpack(
               GameData.decodeBuffer(
                     buffer1,
                     decodeText3(data3, 0x1ac9be ^ decode(ObfuscatedHelpers.getKeyD()), 0x1aab45 ^ decode(GameData.getKeyC()), 0x1ab7d6 ^ key4)
               )
         ));
      }

   }

   public static void moveEntity(int index) {
      Vec2 entity = (Vec2) Lists.getElement(GameData.getTable(), index);
      int x = GuardedAccessors.getRight(entity);
      int y = ObfuscatedHelpers.getY(entity);
      // When the entity has a nonzero Y and its top is more than 24 above the `getScreenWidth`
      // bound, x moves 12 pixels inward from the nearer side. For example, left=20 with
      // `getScreenHeight`=240 gives 20<=120, so x=32 and y=top.
      if(ObfuscatedHelpers.getY(entity) != 0 && GuardedAccessors.getTop(entity) < Lists.getScreenWidth() - 24) {
         if(GameData.getLeft(entity) <= GameData.getScreenHeight() / 2) {
            x = GameData.getLeft(entity) + 12;
            y = GuardedAccessors.getTop(entity);
         } else if(GuardedAccessors.getRight(entity) >= GameData.getScreenHeight() / 2) {
            x = GuardedAccessors.getRight(entity) - 12;
            y = GuardedAccessors.getTop(entity);
         }
      } else if(GuardedAccessors.getTop(entity) <= Lists.getScreenWidth() / 2) {
         x = (GameData.getLeft(entity) + GuardedAccessors.getRight(entity)) / 2;
         y = GuardedAccessors.getTop(entity) + 24;
      } else if(ObfuscatedHelpers.getY(entity) >= Lists.getScreenWidth() / 2) {
         x = (GameData.getLeft(entity) + GuardedAccessors.getRight(entity)) / 2 + 24;
         y = GuardedAccessors.getTop(entity) - 48;
      }

      // Modes 114 to 116 use the view move; every other mode uses `StringDecoder.moveTo`.
      if (Lists.getCurrentMode() == 114 || Lists.getCurrentMode() == 115 || Lists.getCurrentMode() == 116) {
         GuardedAccessors.moveViewTo(x, y);
      } else {
         StringDecoder.moveTo(x, y);
      }

      // A 10 ms pause comes before the mode is switched.
      GameData.sleep(10L);
      Lists.setMode(StringDecoder.getModeId());
   }

   public static void loadSprites() {
      backgroundImage = null;
      GameData.clearCache();
      // Indexes the arrays `loadImages2` filled, so index 0 gives whatever slot 0 holds.
      backgroundImage = getFrames()[ObfuscatedHelpers.getFrameIndex()];
      imgWall = getImageArrayTwo()[ObfuscatedHelpers.getFrameIndex()];
   }

}
