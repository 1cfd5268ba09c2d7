/*
 * Draws sprite frames either from a region of one of five sheet images or, failing that, from a
 * per-frame image kept in a timed cache. A frame table, read from stored data by loadFrameTable,
 * gives each frame a sheet index plus the x, y, width and height of its region. drawFrame and
 * isFrameReady use a sheet region only when it lies fully inside its sheet. Other frames are
 * looked up in a SyncTable of AnimFrame entries keyed by Accessors.cacheKey, filled from stored
 * data, by setCacheData or by load requests, and pruned by clearExpired.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import game.main.GameCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteBank {
    /**
     * Rows of five ints, used by drawFrame as sheet index, then region x, y, width and height;
     * null until the frame table loads.
     */
    public static int[][] frames;
    /**
     * Sheet images indexed by the first column of a frame row; loadImages fills five and
     * releaseImages drops them.
     */
    private static Image[] images;
    /**
     * AnimFrame entries by cache key, for frames drawn outside the sheets.
     */
    private static SyncTable cache;
    /**
     * Shared encoded table passed to the decoders for each sheet name and for the frame table's
     * key.
     */
    private static short[] keys;

    public short left;
    public short top;
    public short right;
    public short bottom;

    /**
     * Used for its side effect: the frame table loads only when StringDecoder.guard() is negative;
     * initialize relies on this.
     */
    public SpriteBank() {
        ensureFrameTable();
    }

    /**
     * Arguments are cast to short and stored as given, so 40000 becomes -25536; the third and
     * fourth arguments go to right and bottom unchanged.
     */
    public SpriteBank(int x, int y, int w, int h) {
        left = (short)x;
        top = (short)y;
        right = (short)w;
        bottom = (short)h;
    }

    /**
     * Any exception, including one from a cache lookup, ends the sweep silently and leaves the
     * remaining entries in place.
     */
    public static void clearExpired() {
        try {
            Enumeration e = StringTable.keys(cache());
            while (GameStateGuards.hasNext(e)) {
                String key = (String)Math2.nextKey(e);
                AnimFrame cd = (AnimFrame)StringTable.get(cache(), key);
                // Entries unused for three minutes are dropped
                if (Constants.now() - Config.lastUse(cd) > 180000L) {
                    Config.removeEntry(cache(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the cache entry when absent, then replaces its image with one decoded from data; the
     * raw bytes are also stored under the same key unless GameStateGuards.flag() is 1.
     */
    public static void setCacheData(int index, byte[] data) {
        AnimFrame cd = (AnimFrame)StringTable.get(cache(), Accessors.cacheKey(index));
        if (cd == null) {
            cd = new AnimFrame();
            GameStateGuards.put(cache(), Accessors.cacheKey(index), cd);
        }
        cd.icon = decodeImage(data);
        if (GameStateGuards.flag() != 1) {
            Accessors.storeData(Accessors.cacheKey(index), data);
        }
    }

    public static void drawFrame(Painter g, int frameIndex, int x, int y, int flip, int anchor) {
        // The sheet path is used only when every region coordinate, and offset plus size, lies
        // inside the sheet; otherwise the frame falls back to the cache. A negative frameIndex is
        // not caught here and fails on array access.
        if (frameIndex < Accessors.frames().length &&
                Accessors.frames()[frameIndex][1] < imageWidth(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][3] < imageWidth(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][1] + Accessors.frames()[frameIndex][3] <= imageWidth(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][2] < imageHeight(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][4] < imageHeight(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][2] + Accessors.frames()[frameIndex][4] <= imageHeight(images()[Accessors.frames()[frameIndex][0]])) {
            // Example: with a sheet 100 wide, a row with x 40 and width 60 passes because 40 + 60
            // = 100 fits; width 61 gives 101 and sends the frame to the cache path.
            drawPart(g, images()[Accessors.frames()[frameIndex][0]], Accessors.frames()[frameIndex][1],
                    Accessors.frames()[frameIndex][2], Accessors.frames()[frameIndex][3], Accessors.frames()[frameIndex][4],
                    flip, x, y, anchor);
        } else {
            // Same key as setCacheData uses, so an image pushed there is found here.
            AnimFrame cd = (AnimFrame)StringTable.get(cache(), Accessors.cacheKey(frameIndex));
            if (cd == null) {
                cd = new AnimFrame();
                GameStateGuards.put(cache(), Accessors.cacheKey(frameIndex), cd);
                // A new entry first tries stored bytes for this key; only when that yields no
                // image is a load requested and the request time recorded.
                cd.icon = decodeImage(GameStateGuards.getData(Accessors.cacheKey(frameIndex)));
                if (ConfigAccessor.getIcon(cd) == null) {
                    cd.start = Constants.now();
                    GameStateGuards.requestLoad(Config.loadQueue(), frameIndex);
                }
            } else if (ConfigAccessor.getIcon(cd) == null && Constants.now() - Math2.ageOf(cd) > 60000L) {
                // Missing images are requested again at most once a minute
                cd.start = Constants.now();
                GameStateGuards.requestLoad(Config.loadQueue(), frameIndex);
            }
            // Nothing is drawn while the entry has no image, yet cd.duration is still set to the
            // current time on every call.
            if (cd != null) {
                if (ConfigAccessor.getIcon(cd) != null) {
                    // The cached image is drawn whole, from its top-left corner at its full width
                    // and height.
                    drawPart(g, ConfigAccessor.getIcon(cd), 0, 0, imageWidth(ConfigAccessor.getIcon(cd)),
                            imageHeight(ConfigAccessor.getIcon(cd)), flip, x, y, anchor);
                }
                cd.duration = Constants.now();
            }
        }
    }

    /**
     * Mirrors drawFrame's lookup and has the same load-request side effects, without drawing.
     * Returns false for an entry that still has no image, including one requested less than a minute ago.
     */
    public static boolean isFrameReady(int frameIndex) {
        if (frameIndex < Accessors.frames().length &&
                Accessors.frames()[frameIndex][1] < imageWidth(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][3] < imageWidth(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][1] + Accessors.frames()[frameIndex][3] <= imageWidth(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][2] < imageHeight(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][4] < imageHeight(images()[Accessors.frames()[frameIndex][0]]) &&
                Accessors.frames()[frameIndex][2] + Accessors.frames()[frameIndex][4] <= imageHeight(images()[Accessors.frames()[frameIndex][0]])) {
            return true;
        }
        AnimFrame cd = (AnimFrame)StringTable.get(cache(), Accessors.cacheKey(frameIndex));
        if (cd == null) {
            cd = new AnimFrame();
            GameStateGuards.put(cache(), Accessors.cacheKey(frameIndex), cd);
            cd.icon = decodeImage(GameStateGuards.getData(Accessors.cacheKey(frameIndex)));
            if (ConfigAccessor.getIcon(cd) == null) {
                cd.start = Constants.now();
                GameStateGuards.requestLoad(Config.loadQueue(), frameIndex);
            }
            // A fresh entry reports not ready even when decoding stored bytes just gave it an
            // image; the next call then returns true.
            return false;
        }
        if (ConfigAccessor.getIcon(cd) != null) {
            return true;
        }
        if (ConfigAccessor.getIcon(cd) == null && Constants.now() - Math2.ageOf(cd) > 60000L) {
            cd.start = Constants.now();
            GameStateGuards.requestLoad(Config.loadQueue(), frameIndex);
            return false;
        }
        return false;
    }

    /**
     * Returns the fifth column, the region height as drawFrame uses it, with no bounds or null
     * check.
     */
    public static int getFrameExtra(int frameIndex) {
        return Accessors.frames()[frameIndex][4];
    }

    /**
     * After this, images() yields null until loadImages runs again.
     */
    public static void releaseImages() {
        images = null;
        ConfigAccessor.flush();
    }

    /**
     * Drops the old sheets before loading so none stay referenced during the reload. Each of the
     * five sheet names is decoded from the shared keys table with three keys, each a fixed
     * constant XORed with a seed read through unboxInt, and the named image is loaded through
     * loadImageByName. The array keeps the order sheet0 to sheet4, which is the index stored in
     * column 0 of a frame row.
     */
    public static void loadImages() {
        images = null;
        ConfigAccessor.flush();
        short[] table0 = keysTable();
        int seed0 = unboxInt(Constants.sheet0ThirdSeed());
        Image sheet0 = loadImageByName(decodeWithDecoder(table0, 0x1abe80 ^ unboxInt(Math2.sheet0FirstSeed()),
                0x1ac146 ^ unboxInt(StringTable.sheet0SecondSeed()), 0x1aa7af ^ seed0));
        short[] table1 = keysTable();
        int seed1 = unboxInt(Math2.sheet1ThirdSeed());
        Image sheet1 = loadImageByName(decodeWithGuards(table1, 0x1ab6cb ^ unboxInt(Math2.sheet1FirstSeed()),
                0x1aaf96 ^ unboxInt(Math2.sheet1SecondSeed()), 0x1abf9f ^ seed1));
        short[] table2 = keysTable();
        int seed2 = unboxInt(StringTable.sheet2ThirdSeed());
        Image sheet2 = loadImageByName(decodeWithDecoder(table2, 0x1aab7b ^ unboxInt(ConfigAccessor.sheet2FirstSeed()),
                0x1ab352 ^ unboxInt(StringTable.sheet2SecondSeed()), 0x1ac339 ^ seed2));
        short[] table3 = keysTable();
        int seed3 = unboxInt(GameStateGuards.sheet3ThirdSeed());
        Image sheet3 = loadImageByName(decodeWithConfig(table3, 0x1aa7e6 ^ unboxInt(Constants.sheet3FirstSeed()),
                0x1abab2 ^ unboxInt(Math2.sheet3SecondSeed()), 0x1ab55d ^ seed3));
        short[] table4 = keysTable();
        int seed4 = unboxInt(Math2.sheet4ThirdSeed());
        images = new Image[]{sheet0, sheet1, sheet2, sheet3,
                loadImageByName(decodeWithConfig(table4, 0x1aae8b ^ unboxInt(Math2.sheet4FirstSeed()),
                0x1ac506 ^ unboxInt(GameStateGuards.sheet4SecondSeed()), 0x1ab26e ^ seed4))};
        createRgbImage(new int[]{-2013265920}, 1, 1, true);
    }

    public static void initialize() {
        new SpriteBank();
    }

    /**
     * Reads the table from stored data whose key is decoded like the sheet names: a short row
     * count, then per row a key read by Config.readKey and four shorts. A count of 0 gives an
     * empty table. A read error is logged and stops filling, so rows not yet read keep zeros.
     */
    private static void loadFrameTable() {
        try {
            short[] table = keysTable();
            int seed = unboxInt(Config.frameTableThirdSeed());
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(GameStateGuards.getData(decodeWithDecoder(table,
                    0x1aaaa6 ^ unboxInt(StringTable.frameTableFirstSeed()),
                    0xdc2f ^ unboxInt(StringTable.frameTableSecondSeed()), 0x1ab2c7 ^ seed))));
            short count = Math2.readShort(dis);
            frames = (int[][]) Constants.newArray(ConfigAccessor.arrayType(), new int[]{count, 5});
            for (int i = 0; i < count; i++) {
                Accessors.frames()[i][0] = Config.readKey(dis);
                Accessors.frames()[i][1] = Math2.readShort(dis);
                Accessors.frames()[i][2] = Math2.readShort(dis);
                Accessors.frames()[i][3] = Math2.readShort(dis);
                Accessors.frames()[i][4] = Math2.readShort(dis);
            }
        } catch (Exception e) {
            ConfigAccessor.logError(e);
        }
    }

    /**
     * The wrappers below share one shape: the real call runs only when its guard check passes,
     * otherwise the result is null, 0 or nothing.
     */
    public static int unboxInt(Object o) {
        if (Accessors.guard() >= 0) {
            return StringTable.toInt(o);
        }
        return 0;
    }

    public static String decodeWithGuards(Object o, int nameKey, int iconKey, int cacheKey) {
        if (GameStateGuards.guard() >= 0) {
            return GameStateGuards.decodeChars((short[]) o, nameKey, iconKey, cacheKey);
        }
        return null;
    }

    public static void ensureFrameTable() {
        if (StringDecoder.guard() < 0) {
            loadFrameTable();
        }
    }

    public static Image decodeImage(Object o) {
        if (GameStateGuards.guard() > 0) {
            return ImageDecoder.decode((byte[]) o);
        }
        return null;
    }

    public static SyncTable cache() {
        if (StringTable.guard() <= 0) {
            return cache;
        }
        return null;
    }

    /**
     * Draws the w by h region at (sx, sy) of the image, transformed by flip, at (dx, dy) with the
     * given anchor.
     */
    public static void drawPart(Object g, Object image, int sx, int sy, int w, int h, int flip, int dx, int dy, int anchor) {
        if (ConfigAccessor.guard2() <= 0) {
            ((Painter) g).drawRegion5((Image) image, sx, sy, w, h, flip, dx, dy, anchor);
        }
    }

    public static short[] keysTable() {
        if (Math2.guard3() >= 0) {
            return keys;
        }
        return null;
    }

    public static String decodeWithConfig(Object o, int nameKey, int iconKey, int cacheKey) {
        if (GameStateGuards.guard() >= 0) {
            return ConfigAccessor.decodeShorts((short[]) o, nameKey, iconKey, cacheKey);
        }
        return null;
    }

    public static Image[] images() {
        if (ConfigAccessor.guard2() < 0) {
            return images;
        }
        return null;
    }

    public static Image loadImageByName(Object resourceName) {
        if (Math2.guard3() > 0) {
            return GameCanvas.loadImage((String) resourceName);
        }
        return null;
    }

    public static int imageWidth(Object image) {
        if (Accessors.guard() > 0) {
            return ((Image) image).getWidth();
        }
        return 0;
    }

    public static int imageHeight(Object image) {
        if (ConfigAccessor.guard2() < 0) {
            return ((Image) image).getHeight();
        }
        return 0;
    }

    public static String decodeWithDecoder(Object o, int nameKey, int iconKey, int cacheKey) {
        if (GameStateGuards.guard() > 0) {
            return StringDecoder.decodeChars((short[]) o, nameKey, iconKey, cacheKey);
        }
        return null;
    }

    public static Image createRgbImage(Object rgbData, int width, int height, boolean processAlpha) {
        if (GameStateGuards.guard() >= 0) {
            return Image.createRGBImage((int[]) rgbData, width, height, processAlpha);
        }
        return null;
    }

    /**
     * Drops the frame table, sheets, cache and keys; cinitclone must run again before decoding or
     * any cache use.
     */
    public static void clears() {
        frames = null;
        images = null;
        cache = null;
        keys = null;
    }

    /**
     * Builds a fresh, empty cache, so earlier entries are gone after a re-run.
     */
    public static void cinitclone() {
        keys = new short[]{3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187, 1425, 1495, 1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497, 1561, 1631, 1627, 1617, 1561, 1652, 1631, 1617, 1540, 1560, 1606, 1624, 1617, 2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235, 2277, 2299, 2290, 2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022, 500, 496, 453, 499, 503, 507, 509, 511};
        cache = new SyncTable();
    }

    static {
        // Registers the class before the keys table and cache are set.
        Static.regClass(39);
        cinitclone();
    }
}
