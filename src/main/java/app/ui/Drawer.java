/*
 * Draws numbered sprite frames from one of two sources. When the index has a table row whose
 * rectangle fits inside its sheet image, the frame is cut from that sheet. Otherwise a standalone
 * image comes from a cache keyed by ConstantLookup.keyOf(index): it is decoded from StringPool
 * bytes on first use and, if that yields nothing, queued on the loader queue and re-queued at most
 * every 60 seconds. The fit checks index into the sheets from loadImages and the table from
 * loadTable, so both must have run before isLoaded or drawSprite. evictStale removes cache entries
 * idle for over three minutes.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class Drawer {
   /**
    * Cache of CacheEntry objects keyed by frame key; only cinitclone rebuilds it after clears().
    */
   private static ResourceCache store;
   /**
    * Sheet images, in the order loadImages builds them; column 0 of a table row indexes this
    * array.
    */
   private static Image[] images;
   /**
    * Shared code table handed to every path decoder in loadImages and loadTable.
    */
   private static short[] keyCodes;
   /**
    * Frame table of [count][5] rows holding sheet index, x, y, width and height, filled by
    * loadTable.
    */
   public static int[][] frameRects;
   public short posX;
   public short posY;
   public short width;
   public short height;

   static {
      // Registers under id 39 before the statics are built; clears() nulls what cinitclone sets.
      Static.regClass(39);
      cinitclone();
   }

   public static void cinitclone() {
      keyCodes = new short[]{3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187, 1425, 1495,
            1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497, 1561, 1631, 1627, 1617, 1561, 1652,
            1631, 1617, 1540, 1560, 1606, 1624, 1617, 2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235,
            2277, 2299, 2290, 2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022, 500,
            496, 453, 499, 503, 507, 509, 511};
      store = new ResourceCache();
   }

   /**
    * Loads the frame table if ensureLoaded finds it is needed; init() creates an instance only for
    * this side effect.
    */
   public Drawer() {
      ensureLoaded();
   }

   /**
    * Values are narrowed to short, so anything outside -32768..32767 wraps, e.g. 40000 becomes
    * -25536.
    */
   public Drawer(int x, int y, int w, int h) {
      this.posX = (short) x;
      this.posY = (short) y;
      this.width = (short) w;
      this.height = (short) h;
   }

   /**
    * Returns true when the frame can be drawn now, either because its table row fits its sheet or
    * because a cached image exists. Otherwise it starts or repeats a load and returns false, so
    * callers can poll it each frame.
    */
   public static boolean isLoaded(int index) {
      // Example: with a sheet 128 wide, a row with x 100 and width 28 passes because 100+28 equals
      // 128, while width 29 fails and sends the index to the cache. A width or height of 0 from
      // imageWidth or imageHeight makes every check fail.
      boolean loaded = true;
      // Columns 1 and 3 must be below the sheet width and columns 2 and 4 below its height, and
      // offset plus size must fit in the sheet; any other row falls back to the cache.
      if (index < ConstantLookup.getFrameRects().length
         && ConstantLookup.getFrameRects()[index][1] < imageWidth(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][3] < imageWidth(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][1] + ConstantLookup.getFrameRects()[index][3] <= imageWidth(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][2] < imageHeight(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][4] < imageHeight(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][2] + ConstantLookup.getFrameRects()[index][4] <= imageHeight(getImages()[ConstantLookup.getFrameRects()[index][0]])) {
         return loaded;
      } else {
         CacheEntry entry = (CacheEntry)StringTable2.get(getStore(), ConstantLookup.keyOf(index));
         if (entry == null) {
            // The entry is stored before decoding, so a failed decode still leaves an entry that
            // later calls use to time retries.
            entry = new CacheEntry();
            StringPool.put(getStore(), ConstantLookup.keyOf(index), entry);
            byte[] data = StringPool.getBytes(ConstantLookup.keyOf(index));
            entry.image = toImage(data);
            if (Lookups.imageOf(entry) == null) {
               // The request time goes in frameCount; the retry check below compares the current
               // time against Flags.timeOf(entry).
               entry.frameCount = Drawing.now();
               StringPool.enqueue(StringTable.getLoaderQueue(), index);
            }

            // A new entry reports false on this call even when decoding produced an image; the
            // next call returns true through the branch below.
            return false;
         } else if (Lookups.imageOf(entry) != null) {
            return loaded;
         } else if (Lookups.imageOf(entry) == null && Drawing.now() - Flags.timeOf(entry) > 60000L) {
            // request the image again at most once a minute
            entry.frameCount = Drawing.now();
            // Example: queued at 10000 ms, a call at 65000 ms sees a gap of 55000 and waits; a
            // call at 70001 ms re-queues and restamps.
            StringPool.enqueue(StringTable.getLoaderQueue(), index);
            return false;
         } else {
            // A load was requested less than a minute ago and the image is still missing.
            return false;
         }
      }
   }

   /**
    * Walks every key and evicts entries whose StringTable.lastAccess is more than 180000 ms (three
    * minutes) old. Any exception ends the pass silently and leaves the remaining keys for the next
    * call.
    */
   public static void evictStale() {
      try {
         Enumeration keys = StringTable2.keys(getStore());

         while (StringPool.hasMore(keys)) {
            String key = (String)Flags.nextKey(keys);
            CacheEntry entry = (CacheEntry)StringTable2.get(getStore(), key);
            if (Drawing.now() - StringTable.lastAccess(entry) > 180000L) {
               StringTable.evict(getStore(), key);
            }
         }
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Drops the sheets; loadImages must run again before isLoaded or drawSprite, because their fit
    * checks index getImages().
    */
   public static void unload() {
      images = null;
      Lookups.flush();
   }

   /**
    * Chooses the source and requests loads the same way as isLoaded, but also draws. A fitting row
    * draws its sheet region, and a cached image is drawn whole from (0,0) at its full size. Unlike
    * isLoaded, an image decoded during this call is drawn at once.
    */
   public static void drawSprite(Graphics3 graphics, int index, int x, int y, int transform, int anchor) {
      if (index < ConstantLookup.getFrameRects().length
         && ConstantLookup.getFrameRects()[index][1] < imageWidth(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][3] < imageWidth(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][1] + ConstantLookup.getFrameRects()[index][3] <= imageWidth(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][2] < imageHeight(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][4] < imageHeight(getImages()[ConstantLookup.getFrameRects()[index][0]])
         && ConstantLookup.getFrameRects()[index][2] + ConstantLookup.getFrameRects()[index][4] <= imageHeight(getImages()[ConstantLookup.getFrameRects()[index][0]])) {
         drawImageRegion(graphics, getImages()[ConstantLookup.getFrameRects()[index][0]], ConstantLookup.getFrameRects()[index][1], ConstantLookup.getFrameRects()[index][2], ConstantLookup.getFrameRects()[index][3], ConstantLookup.getFrameRects()[index][4], transform, x, y, anchor);
      } else {
         CacheEntry entry = (CacheEntry)StringTable2.get(getStore(), ConstantLookup.keyOf(index));
         if (entry == null) {
            entry = new CacheEntry();
            StringPool.put(getStore(), ConstantLookup.keyOf(index), entry);
            byte[] data = StringPool.getBytes(ConstantLookup.keyOf(index));
            entry.image = toImage(data);
            if (Lookups.imageOf(entry) == null) {
               entry.frameCount = Drawing.now();
               StringPool.enqueue(StringTable.getLoaderQueue(), index);
            }
         } else if (Lookups.imageOf(entry) == null && Drawing.now() - Flags.timeOf(entry) > 60000L) {
            entry.frameCount = Drawing.now();
            StringPool.enqueue(StringTable.getLoaderQueue(), index);
         }

         if (entry != null) {
            if (Lookups.imageOf(entry) != null) {
               drawImageRegion(graphics, Lookups.imageOf(entry), 0, 0, imageWidth(Lookups.imageOf(entry)), imageHeight(Lookups.imageOf(entry)), transform, x, y, anchor);
            }

            // startTime is stamped on every attempt, including those that drew nothing because the
            // image is still missing.
            entry.startTime = Drawing.now();
         }
      }
   }

   /**
    * Clears the current sheets, then builds five from decoded paths; the array order fixes the
    * sheet number that table column 0 refers to. Each path is decoded from the shared code table
    * with three parameters, each one a constant XORed with a key value.
    */
   public static void loadImages() {
      images = null;
      Lookups.flush();
      short[] codes0 = getKeyCodes();
      int seed0 = asInt(Drawing.seed0());
      Image image0 = loadImage(decodeString(codes0, 0x1abe80 ^ asInt(Flags.getKey0()), 0x1ac146 ^ asInt(StringTable2.getKey1()), 0x1aa7af ^ seed0));
      short[] codes1 = getKeyCodes();
      int seed1 = asInt(Flags.seed1());
      Image image1 = loadImage(decodeChars(codes1, 0x1ab6cb ^ asInt(Flags.getKey2()), 0x1aaf96 ^ asInt(Flags.getKey3()), 0x1abf9f ^ seed1));
      short[] codes2 = getKeyCodes();
      int seed2 = asInt(StringTable2.seed2());
      Image image2 = loadImage(decodeString(codes2, 0x1aab7b ^ asInt(Lookups.key4()), 0x1ab352 ^ asInt(StringTable2.getKey5()), 0x1ac339 ^ seed2));
      short[] codes3 = getKeyCodes();
      int seed3 = asInt(StringPool.seed3());
      Image image3 = loadImage(decodeText(codes3, 0x1aa7e6 ^ asInt(Drawing.key6()), 0x1abab2 ^ asInt(Flags.getKey7()), 0x1ab55d ^ seed3));
      short[] codes4 = getKeyCodes();
      int seed4 = asInt(Flags.seed4());
      // images stays null until all five loads have finished.
      images = new Image[]{image0, image1, image2, image3,
            loadImage(decodeText(codes4, 0x1aae8b ^ asInt(Flags.getKey8()), 0x1ac506 ^ asInt(StringPool.getKey9()), 0x1ab26e ^ seed4))};
      createImage(new int[]{-2013265920}, 1, 1, true);
   }

   public static void init() {
      new Drawer();
   }

   /**
    * Reads a short row count, then for each row one value through StringTable.readInt and four
    * shorts for x, y, width and height. Any failure is logged, which can leave the table only
    * partly filled.
    */
   private static void loadTable() {
      try {
         short[] codes = getKeyCodes();
         int seed = asInt(StringTable.getCount());
         DataInputStream stream = new DataInputStream(
            new ByteArrayInputStream(StringPool.getBytes(decodeString(codes, 0x1aaaa6 ^ asInt(StringTable2.getKey10()), 0xdc2f ^ asInt(StringTable2.getKey11()), 0x1ab2c7 ^ seed)))
         );
         short count = Flags.readShort(stream);
         // Each row has exactly five columns, matching indices 0..4 used by the fit checks and
         // getExtra.
         frameRects = (int[][])Drawing.newArray(Lookups.arrayType(), new int[]{count, 5});

         for (int row = 0; row < count; row++) {
            ConstantLookup.getFrameRects()[row][0] = StringTable.readInt(stream);
            ConstantLookup.getFrameRects()[row][1] = Flags.readShort(stream);
            ConstantLookup.getFrameRects()[row][2] = Flags.readShort(stream);
            ConstantLookup.getFrameRects()[row][3] = Flags.readShort(stream);
            ConstantLookup.getFrameRects()[row][4] = Flags.readShort(stream);
         }
      } catch (Exception e) {
         Lookups.logError(e);
      }
   }

   public static short[] getKeyCodes() {
      return Flags.keyState() >= 0 ? keyCodes : null;
   }

   public static Image loadImage(Object path) {
      return Flags.keyState() > 0 ? GameCanvas.loadImage((String)path) : null;
   }

   /**
    * Loads the table only while StringDecoder.status() is negative; otherwise frameRects is left
    * as it is.
    */
   public static void ensureLoaded() {
      if (StringDecoder.status() < 0) {
         loadTable();
      }
   }

   /**
    * Stores an image decoded from data under the index's key, creating the entry if it is absent.
    * It also persists the bytes through ConstantLookup.storeBytes unless StringPool.getMode() is
    * 1. Once the image is set, isLoaded returns true for this index when its row does not fit a
    * sheet.
    */
   public static void putImage(int index, byte[] data) {
      CacheEntry entry = (CacheEntry)StringTable2.get(getStore(), ConstantLookup.keyOf(index));
      if (entry == null) {
         entry = new CacheEntry();
         StringPool.put(getStore(), ConstantLookup.keyOf(index), entry);
      }

      entry.image = toImage(data);
      if (StringPool.getMode() != 1) {
         ConstantLookup.storeBytes(ConstantLookup.keyOf(index), data);
      }
   }

   /**
    * Nulls all four statics; cinitclone restores store and keyCodes, but images and frameRects
    * need loadImages and loadTable again.
    */
   public static void clears() {
      frameRects = null;
      images = null;
      store = null;
      keyCodes = null;
   }

   public static String decodeString(Object data, int offset, int length, int key) {
      return StringPool.getState() > 0 ? StringDecoder.decode((short[])data, offset, length, key) : null;
   }

   public static int asInt(Object value) {
      return ConstantLookup.state() >= 0 ? StringTable2.toInt(value) : 0;
   }

   public static ResourceCache getStore() {
      return StringTable2.storeState() <= 0 ? store : null;
   }

   /**
    * Column 4 is the frame height of the row; index must lie within the table.
    */
   public static int getExtra(int index) {
      return ConstantLookup.getFrameRects()[index][4];
   }

   public static Image toImage(Object data) {
      return StringPool.getState() > 0 ? ImageDecoder.decode((byte[])data) : null;
   }

   public static String decodeText(Object data, int offset, int length, int key) {
      return StringPool.getState() >= 0 ? Lookups.decodeText((short[])data, offset, length, key) : null;
   }

   /**
    * Takes the source region first, then the transform, then the destination and anchor; nothing
    * is drawn when Lookups.lookupState() is positive.
    */
   public static void drawImageRegion(Object graphics, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor) {
      if (Lookups.lookupState() <= 0) {
         ((Graphics3)graphics).drawRegion2((Image)image, srcX, srcY, srcWidth, srcHeight, transform, x, y, anchor);
      }
   }

   public static String decodeChars(Object data, int offset, int length, int key) {
      return StringPool.getState() >= 0 ? StringPool.decodeChars((short[])data, offset, length, key) : null;
   }

   public static Image[] getImages() {
      return Lookups.lookupState() < 0 ? images : null;
   }

   public static Image createImage(Object pixels, int rgbWidth, int rgbHeight, boolean processAlpha) {
      return StringPool.getState() >= 0 ? Image.createRGBImage((int[])pixels, rgbWidth, rgbHeight, processAlpha) : null;
   }

   /**
    * Returns 0 when the gate is closed; in the fit checks a size of 0 makes every comparison fail,
    * so the index is served from the cache.
    */
   public static int imageHeight(Object image) {
      int result = 0;
      if (Lookups.lookupState() < 0) {
         result = ((Image)image).getHeight();
      }

      return result;
   }

   /**
    * Gated by ConstantLookup.state() rather than the lookup state used for heights, and also
    * yields 0 when that gate is closed.
    */
   public static int imageWidth(Object image) {
      int result = 0;
      if (ConstantLookup.state() > 0) {
         result = ((Image)image).getWidth();
      }

      return result;
   }
}
