/*
 * Draws numbered frames either as a region of one of five atlas images or, when a frame has no
 * fitting atlas region, as a whole image kept in a shared ResourceCache. A frame table read from a
 * byte stream gives each frame number an atlas index and a source rectangle. drawFrame and isReady
 * test that rectangle against the atlas image size. A frame that fails the test is looked up in
 * the cache by Config.keyFor(n), decoded from stored bytes or queued for a background load, and
 * later filled by storeData. evictStale drops cached frames not drawn for three minutes.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main.GameScreen;
import game.main2.StringDecoder;
import game.main2.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * Instances carry only a source rectangle; the no-argument constructor is what initialize uses to
 * load the frame table.
 */
public final class Drawer {

    /**
     * Atlas images selected by column 0 of a frameData row; set by loadImages and nulled by
     * releaseImages and clears.
     */
    private static Image[] images;

    /**
     * CacheEntry objects keyed by Config.keyFor(n); reached only through getCache.
     */
    private static ResourceCache       cache;
    /**
     * Encoded character data that the decode helpers turn into resource names when given three
     * keys.
     */
    private static short[]             shortTable;
    /**
     * One row per frame number with five ints: atlas index, source x, source y, width and height.
     */
    public  static int[][]             frameData;

    public short srcX;
    public short srcY;
    public short srcWidth;
    public short srcHeight;

    public Drawer() {
        ensureFrameTable();
    }

    public Drawer(final int src_x, final int src_y, final int src_width, final int src_height) {

        // The short casts keep only the low 16 bits, so an x of 40000 is stored as -25536.
        srcX = (short) src_x;
        srcY = (short) src_y;

        srcWidth  = (short) src_width;
        srcHeight = (short) src_height;
    }

    /**
     * Gives the shared cache only when StringTable.getSlot() is at most zero, otherwise null;
     * every cache access in this class goes through here.
     */
    public static ResourceCache getCache() {

        if ( StringTable.getSlot() <= 0) {
            return cache;
        }

        return null;
    }

    /**
     * Draws nothing unless Constants.getState() is at most zero; otherwise forwards all arguments
     * unchanged to GfxHelper.drawRegion3.
     */
    public static void drawRegion(final Object g, final Object src, final int x_src, final int y_src, final int width, final int height, final int transform, final int x_dest, final int y_dest, final int anchor) {

        if ( Constants.getState() <= 0) {
            ((GfxHelper) g).drawRegion3((Image) src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
        }
    }

    /**
     * Returns 0 unless Config.getLevel() is positive; a width of 0 makes the bounds test true for
     * any non-negative x, sending the frame to the cache path.
     */
    public static int widthOf(final Object image) {

        if ( Config.getLevel() > 0) {
           return ((Image) image).getWidth();
        }

        return 0;
    }

    /**
     * Returns 0 unless Constants.getState() is negative, with the same effect on the height tests
     * as widthOf has on the width tests.
     */
    public static int heightOf(final Object image) {

        if ( Constants.getState() < 0) {
            return ((Image) image).getHeight();
        }

        return 0;
    }

    /**
     * Walks every cache key and removes entries whose lastTime is more than 180000 ms behind the
     * current time; drawFrame refreshes lastTime each time a cached frame is requested.
     */
    public static void evictStale() {

        // Any exception ends the pass and leaves the remaining entries in place.
        try {

            final Enumeration eKeys = StringTable.keys(getCache());

            while ( GameConfig.hasMore(eKeys) ) {

                final String key   = (String) Display2.nextElement(eKeys);

                final CacheEntry line = (CacheEntry) StringTable.get(getCache(), key);

                if ( ConfigAccess.currentTime() - GameContext.lastTimeOf(line) > 180000L) {
                    GameContext.remove(getCache(), key);
                }
            }

        } catch (Exception ignored) {}
    }

    /**
     * Gets or creates frame n's entry and replaces its image with one decoded from data; unless
     * GameConfig.getMode() returns 1, the raw bytes are also saved under the same key.
     */
    public static void storeData(final int n, final byte[] data) {

        CacheEntry line = (CacheEntry) StringTable.get(getCache(), Config.keyFor(n));

        if (line == null) {

            line = new CacheEntry();
            GameConfig.put(getCache(), Config.keyFor(n), line);
        }

        // An entry whose image is null is treated as still loading by drawFrame and isReady, so a
        // null decode here leaves the frame pending.
        line.image = decodeImage(data);

        if ( GameConfig.getMode() != 1) {
            Config.save(Config.keyFor(n), data);
        }
    }

    /**
     * Uses the cache path when n has no table row, or when any of x, y, width or height is not
     * less than the atlas image's width or height, or x plus width or y plus height is past it.
     */
    public static void drawFrame(final GfxHelper g, final int n, final int x, final int y, final int transform, final int anchor) {

        // frames outside the atlas images are loaded and cached one by one
        if (    (n >= Config.getFrameData().length)
                || ( Config.getFrameData()[n][1] >= widthOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][3] >= widthOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][1] + Config.getFrameData()[n][3] > widthOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][2] >= heightOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][4] >= heightOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][2] + Config.getFrameData()[n][4] > heightOf(getImages()[Config.getFrameData()[n][0]]) )) {

            // Cache path: the key comes from the frame number, so each out-of-atlas frame has at
            // most one entry.
            CacheEntry line = (CacheEntry) StringTable.get(getCache(), Config.keyFor(n));

            if (line == null) {

                line = new CacheEntry();
                GameConfig.put(getCache(), Config.keyFor(n), line);

                // On first use the entry is filled from bytes loaded under the same key; only if
                // that decode gives null is a load time stamped and a background load queued.
                line.image = decodeImage(GameConfig.loadBytes(Config.keyFor(n)));

            if (Constants.imageOf(line) == null) {

                line.startTime = ConfigAccess.currentTime();

                GameConfig.startLoad(GameContext.getExecutor(), n);
            }
        }

        else if ( (Constants.imageOf(line) == null) && (ConfigAccess.currentTime() - Display2.startTimeOf(line) > 60000L) ) {
            // An entry still without an image whose load began more than 60000 ms ago gets a new
            // start time and a new load request, so retries come at most once a minute.
            line.startTime = ConfigAccess.currentTime();
            GameConfig.startLoad(GameContext.getExecutor(), n);
        }


        if (line != null) {

            if (Constants.imageOf(line) != null) {
                // A cached image is drawn whole, from 0,0 at its own width and height.
                drawRegion(g, Constants.imageOf(line), 0, 0, widthOf(Constants.imageOf(line)), heightOf(Constants.imageOf(line)), transform, x, y, anchor);
            }

            // lastTime is set even when nothing was drawn, so an entry still loading is not
            // evicted while it is being requested.
            line.lastTime = ConfigAccess.currentTime();
        }
        }

        else {
            // Atlas path: for a row {2, 16, 32, 8, 8} on a 64 by 64 image every test fails
            // (16+8=24 and 32+8=40, both within 64), so the 8 by 8 region at 16,32 of images[2] is
            // drawn.
            drawRegion(g, getImages()[Config.getFrameData()[n][0]], Config.getFrameData()[n][1], Config.getFrameData()[n][2], Config.getFrameData()[n][3], Config.getFrameData()[n][4], transform, x, y, anchor);
        }
    }

    /**
     * Applies the same bounds test as drawFrame; atlas frames report true at once, cached frames
     * only once their entry holds an image. Unlike drawFrame it never sets lastTime.
     */
    public static boolean isReady(final int n) {

        if (    (n >= Config.getFrameData().length)
                || ( Config.getFrameData()[n][1] >= widthOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][3] >= widthOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][1] + Config.getFrameData()[n][3] > widthOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][2] >= heightOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][4] >= heightOf(getImages()[Config.getFrameData()[n][0]]) )
                || ( Config.getFrameData()[n][2] + Config.getFrameData()[n][4] > heightOf(getImages()[Config.getFrameData()[n][0]]) )) {

            CacheEntry line = (CacheEntry) StringTable.get(getCache(), Config.keyFor(n));

            if (line == null) {

                line = new CacheEntry();
                GameConfig.put(getCache(), Config.keyFor(n), line);

                line.image = decodeImage(GameConfig.loadBytes(Config.keyFor(n)));

                if (Constants.imageOf(line) == null) {

                    line.startTime = ConfigAccess.currentTime();
                    GameConfig.startLoad(GameContext.getExecutor(), n);
                }

                // A first-time miss reports false even when the freshly loaded bytes decoded to an
                // image.
                return false;
            }

            if (Constants.imageOf(line) != null) {
                return true;
            }

            else if ( (Constants.imageOf(line) == null) && (ConfigAccess.currentTime() - Display2.startTimeOf(line) > 60000L) ) {

                // Same once-a-minute retry rule as drawFrame.
                line.startTime = ConfigAccess.currentTime();
                GameConfig.startLoad(GameContext.getExecutor(), n);
                return false;
            }

            return false;
        }

        return true;
    }

    /**
     * Returns column 4, the frame's source height; there is no bounds check, so n must have a row.
     */
    public static int getFrameOffset(final int n) {
        return Config.getFrameData()[n][4];
    }

    /**
     * After this, atlas frames cannot be drawn or tested until loadImages fills images again.
     */
    public static void releaseImages() {

        images = null;

        Constants.reset();
    }

    /**
     * Rebuilds the atlas array from five images, each loaded by a name decoded from the short
     * table with three keys, each formed by XOR of a fixed constant with a value read from another
     * class.
     */
    public static void loadImages() {

        images = null;

        Constants.reset();

        // image names are stored encoded in the short table
        final short[] table0 = getShortTable();
        final int key0 = toInt(ConfigAccess.keyF());
        final Image image0 = loadImageByName(decodeFromDecoder(table0, 0x1abe80 ^ toInt(Display2.imageKeySeed()), 0x1ac146 ^ toInt(StringTable.keyH()), 0x1aa7af ^ key0));

        final short[] table1 = getShortTable();
        final int key1 = toInt(Display2.sourceKey());
        final Image image1 = loadImageByName(decodeFromConfig(table1, 0x1ab6cb ^ toInt(Display2.keyB()), 0x1aaf96 ^ toInt(Display2.keyC()), 0x1abf9f ^ key1));

        final short[] table2 = getShortTable();
        final int key2 = toInt(StringTable.keyI());
        final Image image2 = loadImageByName(decodeFromDecoder(table2, 0x1aab7b ^ toInt(Constants.constantKeyA()), 0x1ab352 ^ toInt(StringTable.keyJ()), 0x1ac339 ^ key2));

        final short[] table3 = getShortTable();
        final int key3 = toInt(GameConfig.keyK());
        final Image image3 = loadImageByName(decodeFromConstants(table3, 0x1aa7e6 ^ toInt(ConfigAccess.keyG()), 0x1abab2 ^ toInt(Display2.keyE()), 0x1ab55d ^ key3));

        final short[] table4 = getShortTable();
        final int key4 = toInt(Display2.sourceKey2());

        // Array position is what a frameData column-0 value selects, so the load order fixes which
        // atlas each frame uses.
        images = new Image[]{
                image0,
                image1,
                image2,
                image3,
                loadImageByName(decodeFromConstants(table4, 0x1aae8b ^ toInt(Display2.keyD()), 0x1ac506 ^ toInt(GameConfig.keyL()), 0x1ab26e ^ key4)),
        };

        // Builds a 1 by 1 image from a single ARGB pixel with alpha processing enabled.
        createImage(new int[]{-2013265920}, 1, 1, true);
    }

    /**
     * Returns the atlas array only when Constants.getState() is negative, otherwise null.
     */
    public static Image[] getImages() {

        if ( Constants.getState() < 0) {
            return images;
        }

        return null;
    }

    /**
     * Gives null unless Display2.isActive() is positive.
     */
    public static Image loadImageByName(final Object s) {

        if ( Display2.isActive() > 0) {
            return GameScreen.loadImage((String) s);
        }

        return null;
    }

    /**
     * ds must be an int[] holding at least width times height ARGB pixels; b turns on alpha.
     */
    public static Image createImage(final Object ds, final int width, final int height, final boolean b) {

        if ( GameConfig.getLimit() >= 0) {
            return Image.createRGBImage((int[]) ds, width, height, b);
        }

        return null;
    }

    public static void initialize() {
        new Drawer();
    }

    /**
     * The three decode helpers differ only in the decoding class and in their guard: this one and
     * decodeFromConstants accept a limit of zero, decodeFromDecoder needs it above zero.
     */
    public static String decodeFromConfig(final Object data, final int keyA, final int keyB, final int keyC) {

        if ( GameConfig.getLimit() >= 0) {
            return GameConfig.decodeChars((short[]) data, keyA, keyB, keyC);
        }

        return null;
    }

    public static String decodeFromDecoder(final Object data, final int keyA, final int keyB, final int keyC) {

        if ( GameConfig.getLimit() > 0) {
            return StringDecoder.decodeChars((short[]) data, keyA, keyB, keyC);
        }

        return null;
    }

    public static String decodeFromConstants(final Object data, final int keyA, final int keyB, final int keyC) {

        if ( GameConfig.getLimit() >= 0) {
            return Constants.decodeChars((short[]) data, keyA, keyB, keyC);
        }

        return null;
    }

    /**
     * Returns null when GameConfig.getLimit() is not positive, which callers handle as an image
     * not yet loaded.
     */
    public static Image decodeImage(final Object bytes) {

        if ( GameConfig.getLimit() > 0) {
            return ImageLoader.decode((byte[]) bytes);
        }

        return null;
    }

    /**
     * Gives 0 when Config.getLevel() is negative, which changes every XOR key built from it.
     */
    public static int toInt(final Object o) {

        if ( Config.getLevel() >= 0) {
            return StringTable.asInt(o);
        }

        return 0;
    }

    /**
     * Returns the shared table only when Display2.isActive() is not negative.
     */
    public static short[] getShortTable() {

        if ( Display2.isActive() >= 0) {
            return shortTable;
        }

        return null;
    }

    /**
     * Loads only when StringDecoder.getStatus() is negative; frameData is not checked first, so
     * each passing call reads the table again.
     */
    public static void ensureFrameTable() {

        if ( StringDecoder.getStatus() < 0) {
            loadFrameTable();
        }
    }

    /**
     * Reads a stream named by a decoded string: a short row count, then per row an int atlas index
     * and four shorts for x, y, width and height.
     */
    private static void loadFrameTable() {

        try {

            final short[] table = getShortTable();
            final int key = toInt(GameContext.streamKeyC());

            final DataInputStream dis = new DataInputStream(
                    new ByteArrayInputStream(
                            GameConfig.loadBytes(decodeFromDecoder(table, 0x1aaaa6 ^ toInt(StringTable.streamKeyA()), 0xdc2f ^ toInt(StringTable.streamKeyB()), 0x1ab2c7 ^ key)))
            );

            short length = Display2.readShort(dis);

            // The loop writes through Config.getFrameData(), so the values reach this array only
            // if that getter returns it.
            frameData = (int[][]) ConfigAccess.castArray(Constants.intArrayClass(), new int[]{ length, 5 });

            for (int n = 0; n < length; ++n) {

                Config.getFrameData()[n][0] = GameContext.readInt(dis);
                Config.getFrameData()[n][1] = Display2.readShort(dis);
                Config.getFrameData()[n][2] = Display2.readShort(dis);
                Config.getFrameData()[n][3] = Display2.readShort(dis);
                Config.getFrameData()[n][4] = Display2.readShort(dis);
            }

        } catch (Exception e) {
            // On failure the error is logged and frameData keeps its old value or is left partly
            // filled.
            Constants.logError(e);
        }
    }

    /**
     * Nulls all four static references; cinitclone must run again before the short table or cache
     * can be used.
     */
    public static void clears() {

        frameData  = null;
        images     = null;
        cache      = null;
        shortTable = null;
    }

    static {
        // Registers id 39, then builds the static data, so shortTable and cache exist before any
        // static method of the class runs.
        Static.regClass(39);

        cinitclone();
    }

    public static void cinitclone() {

        shortTable = new short[]{
            (short) 3131, (short) 3197, (short) 3193, (short) 3187, (short) 3131, (short) 3158, (short) 3197, (short) 3187, (short) 3108, (short) 3130,
            (short) 3172, (short) 3194, (short) 3187, (short) 1425, (short) 1495, (short) 1491, (short) 1497, (short) 1425, (short) 1532, (short) 1495,
            (short) 1497, (short) 1423, (short) 1424, (short) 1486, (short) 1488, (short) 1497, (short) 1561, (short) 1631, (short) 1627, (short) 1617,
            (short) 1561, (short) 1652, (short) 1631, (short) 1617, (short) 1540, (short) 1560, (short) 1606, (short) 1624, (short) 1617, (short) 2234,
            (short) 2300, (short) 2296, (short) 2290, (short) 2234, (short) 2263, (short) 2300, (short) 2290, (short) 2214, (short) 2235, (short) 2277,
            (short) 2299, (short) 2290, (short) 2950, (short) 3008, (short) 3012, (short) 3022, (short) 2950, (short) 3051, (short) 3008, (short) 3022,
            (short) 2973, (short) 2951, (short) 3033, (short) 3015, (short) 3022, (short) 500, (short) 496, (short) 453, (short) 499, (short) 503,
            (short) 507, (short) 509, (short) 511
        };

        // A new cache discards every stored entry and its timestamps.
        cache = new ResourceCache();
    }
}
