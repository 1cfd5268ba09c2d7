/*
 * Maps numeric sprite ids either to a rectangle on one of five sheet images or to a separately
 * loaded image kept in a timestamped cache. loadImg fills the sheets from paths decoded out of the
 * packed short buffer, and loadTable reads the region rows. draw and isReady first test whether an
 * id's region lies wholly inside its sheet. If it does, draw paints from the sheet; if not, the
 * cache entry is used, built from stored bytes or requested again at most once a minute. putImage
 * fills cache entries with bytes that arrive later, and purgeUnused trims them. Most small helpers
 * forward one call only when a guardValue check passes, and otherwise return null or 0.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game3.main.GameCanvas;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteTable {
    /**
     * Each row holds five ints: sheet index, source x, source y, width and height.
     */
    public static int[][] regions;
    private static Image[] images;
    /**
     * Keyed by ConnectionFactory.keyFor(id) and holding TimedImage entries, which carry the image
     * plus lastTime and startTime stamps.
     */
    private static SyncMap cache;
    /**
     * Packed shorts that the three decode helpers read from, each taking a start, a length and a
     * key.
     */
    private static short[] dataBuffer;
    public short x;
    public short y;
    public short width;
    public short height;

    static {
        Static.regClass(39);
        cinitclone();
    }

    public static void cinitclone() {
        dataBuffer = new short[]{3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187, 1425, 1495,
                1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497, 1561, 1631, 1627, 1617, 1561, 1652,
                1631, 1617, 1540, 1560, 1606, 1624, 1617, 2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235,
                2277, 2299, 2290, 2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022, 500,
                496, 453, 499, 503, 507, 509, 511};
        cache = new SyncMap();
    }

    /**
     * Builds no rectangle; it only triggers initTable, which loads the region rows only when
     * StringDecoder.guardValue() is negative.
     */
    public SpriteTable() {
        initTable();
    }

    /**
     * Arguments are narrowed to short, so values outside -32768..32767 wrap; for example 40000 is
     * stored as -25536.
     */
    public SpriteTable(int x, int y, int width, int height) {
        this.x = (short) x;
        this.y = (short) y;
        this.width = (short) width;
        this.height = (short) height;
    }

    // Drops cached images that have not been drawn for three minutes.
    public static void purgeUnused() {
        // Any exception ends the sweep quietly, leaving later keys unchecked while earlier
        // removals stand.
        try {
            Enumeration keys = FieldReader.keys(getCache());
            while (StringPool.hasNext(keys)) {
                String key = (String) ArrayUtil.nextKey(keys);
                TimedImage entry = (TimedImage) FieldReader.ensure(getCache(), key);
                if (ValueLookup.now() - StringTable.accessTimeOf(entry) > 180000L) {
                    StringTable.remove(getCache(), key);
                }
            }
            return;
        } catch (Exception e) {}
    }

    /**
     * Reuses an existing cache entry or creates and registers one, then replaces its image with
     * the decoded bytes. The raw bytes are also saved under the same key unless
     * StringPool.storageMode() is 1.
     */
    public static void putImage(int id, byte[] data) {
        TimedImage entry = (TimedImage) FieldReader.ensure(getCache(), ConnectionFactory.keyFor(id));
        TimedImage target = entry;
        if (entry == null) {
            target = new TimedImage();
            StringPool.put(getCache(), ConnectionFactory.keyFor(id), target);
        }
        target.image = createImg(data);
        if (StringPool.storageMode() != 1) {
            ConnectionFactory.save(ConnectionFactory.keyFor(id), data);
        }
    }

    /**
     * For example, with a sheet 100 wide and region x 60, width 40, the width tests pass (60 and
     * 40 are below 100, and 100 is at most 100). A width of 41 gives 101, so the cache path is
     * taken. When imageWidth yields 0, x below 0 cannot hold for a non-negative x, so the id also
     * falls back.
     */
    public static void draw(Painter painter, int id, int x, int y, int transform, int anchor) {
        // The sheet path is taken only if every bound of the region (x, width, y, height) is
        // smaller than the sheet's size and x plus width, y plus height stay inside the sheet;
        // otherwise the id falls back to the cache.
        if (id < ConnectionFactory.regions().length
                && ConnectionFactory.regions()[id][1] < imageWidth(getImages()[ConnectionFactory.regions()[id][0]])
                && ConnectionFactory.regions()[id][3] < imageWidth(getImages()[ConnectionFactory.regions()[id][0]])
                && ConnectionFactory.regions()[id][1] + ConnectionFactory.regions()[id][3] <= imageWidth(getImages()[ConnectionFactory.regions()[id][0]])
                && ConnectionFactory.regions()[id][2] < imageHeight(getImages()[ConnectionFactory.regions()[id][0]])
                && ConnectionFactory.regions()[id][4] < imageHeight(getImages()[ConnectionFactory.regions()[id][0]])
                && ConnectionFactory.regions()[id][2] + ConnectionFactory.regions()[id][4] <= imageHeight(getImages()[ConnectionFactory.regions()[id][0]])) {
            drawRegion(painter, getImages()[ConnectionFactory.regions()[id][0]], ConnectionFactory.regions()[id][1],
                    ConnectionFactory.regions()[id][2], ConnectionFactory.regions()[id][3],
                    ConnectionFactory.regions()[id][4], transform, x, y, anchor);
        } else {
            // Not on a sprite sheet: use the separately loaded image, requesting it when missing.
            TimedImage entry = (TimedImage) FieldReader.ensure(getCache(), ConnectionFactory.keyFor(id));
            // First sight of an id: stored bytes are tried before any load request. lastTime is
            // stamped only when they produce no image, so the retry timer starts there.
            if (entry == null) {
                entry = new TimedImage();
                StringPool.put(getCache(), ConnectionFactory.keyFor(id), entry);
                entry.image = createImg(StringPool.readBytes(ConnectionFactory.keyFor(id)));
                if (Accessors.imageOf(entry) == null) {
                    entry.lastTime = ValueLookup.now();
                    StringPool.requestLoad(StringTable.keyTag(), id);
                }
            } else if (Accessors.imageOf(entry) == null
                    && ValueLookup.now() - ArrayUtil.lastTimeOf(entry) > 60000L) {
                // A missing image is asked for again at most once per 60000 ms. With lastTime
                // 10000, a call at 70001 requests again, while one at 70000 does not, since the
                // difference must exceed 60000.
                entry.lastTime = ValueLookup.now();
                StringPool.requestLoad(StringTable.keyTag(), id);
            }
            // entry is non-null on every path here because the branch above creates one when the
            // lookup returns null.
            if (entry != null) {
                if (Accessors.imageOf(entry) != null) {
                    drawRegion(painter, Accessors.imageOf(entry), 0, 0,
                            imageWidth(Accessors.imageOf(entry)), imageHeight(Accessors.imageOf(entry)),
                            transform, x, y, anchor);
                }
                // Stamped on every draw of a cached id, even while its image is still missing.
                entry.startTime = ValueLookup.now();
            }
        }
    }

    /**
     * Mirrors draw's bounds test in negated form and takes the same load and retry steps, but
     * reports a result instead of painting.
     */
    public static boolean isReady(int id) {
        if (id >= ConnectionFactory.regions().length || ConnectionFactory.regions()[id][1]
                >= imageWidth(getImages()[ConnectionFactory.regions()[id][0]])
                || ConnectionFactory.regions()[id][3]
                >= imageWidth(getImages()[ConnectionFactory.regions()[id][0]])
                || ConnectionFactory.regions()[id][1] + ConnectionFactory.regions()[id][3] > imageWidth(getImages()[ConnectionFactory.regions()[id][0]])
                || ConnectionFactory.regions()[id][2] >= imageHeight(getImages()[ConnectionFactory.regions()[id][0]])
                || ConnectionFactory.regions()[id][4] >= imageHeight(getImages()[ConnectionFactory.regions()[id][0]])
                || ConnectionFactory.regions()[id][2] + ConnectionFactory.regions()[id][4] > imageHeight(getImages()[ConnectionFactory.regions()[id][0]])) {
            TimedImage entry = (TimedImage) FieldReader.ensure(getCache(), ConnectionFactory.keyFor(id));
            if (entry == null) {
                TimedImage created = new TimedImage();
                StringPool.put(getCache(), ConnectionFactory.keyFor(id), created);
                created.image = createImg(StringPool.readBytes(ConnectionFactory.keyFor(id)));
                if (Accessors.imageOf(created) == null) {
                    created.lastTime = ValueLookup.now();
                    StringPool.requestLoad(StringTable.keyTag(), id);
                }
                // Returns false on first sight even when the stored bytes have just decoded into
                // an image; the next call then returns true.
                return false;
            }
            if (Accessors.imageOf(entry) != null) {
                return true;
            }
            if (Accessors.imageOf(entry) == null
                    && ValueLookup.now() - ArrayUtil.lastTimeOf(entry) > 60000L) {
                entry.lastTime = ValueLookup.now();
                StringPool.requestLoad(StringTable.keyTag(), id);
                return false;
            }
            return false;
        }
        // Reached only for ids on a sheet.
        return true;
    }

    public static int regionHeight(int id) {
        // Reads the height column with no bounds check, so an id past the table throws
        // ArrayIndexOutOfBoundsException.
        return ConnectionFactory.regions()[id][4];
    }

    public static void release() {
        images = null;
        Accessors.releaseAll();
    }

    public static void loadImg() {
        // Sheets are dropped and the shared release call runs before any new image loads, so the
        // old images are not held during reloading.
        images = null;
        Accessors.releaseAll();
        short[] data0 = getPackedData();
        int key0 = hashOf(ValueLookup.image0KeySeed());
        // Each sheet path comes from the shared packed buffer, with start, length and key formed
        // by XORing a constant with hashOf a seed. Paths 1, 3 and 4 go through other decoders than
        // path 0.
        Image image0 = loadImage(decodeString(data0, 0x1abe80 ^ hashOf(ArrayUtil.image0OffsetSeed()),
                0x1ac146 ^ hashOf(FieldReader.image0LengthSeed()), 0x1aa7af ^ key0));
        short[] data1 = getPackedData();
        int key1 = hashOf(ArrayUtil.image1KeySeed());
        Image image1 = loadImage(decodePoolString(data1, 0x1ab6cb ^ hashOf(ArrayUtil.image1OffsetSeed()),
                0x1aaf96 ^ hashOf(ArrayUtil.image1LengthSeed()), 0x1abf9f ^ key1));
        short[] data2 = getPackedData();
        int key2 = hashOf(FieldReader.image2KeySeed());
        Image image2 = loadImage(decodeString(data2, 0x1aab7b ^ hashOf(Accessors.image2OffsetSeed()),
                0x1ab352 ^ hashOf(FieldReader.image2LengthSeed()), 0x1ac339 ^ key2));
        short[] data3 = getPackedData();
        int key3 = hashOf(StringPool.image3KeySeed());
        Image image3 = loadImage(decodeAccessorString(data3, 0x1aa7e6 ^ hashOf(ValueLookup.image3OffsetSeed()),
                0x1abab2 ^ hashOf(ArrayUtil.image3LengthSeed()), 0x1ab55d ^ key3));
        short[] data4 = getPackedData();
        int key4 = hashOf(ArrayUtil.image4KeySeed());
        // The five sheets are published in one assignment, so images stays null until every load
        // has returned.
        images = new Image[]{image0, image1, image2, image3,
                loadImage(decodeAccessorString(data4, 0x1aae8b ^ hashOf(ArrayUtil.image4OffsetSeed()),
                0x1ac506 ^ hashOf(StringPool.image4LengthSeed()), 0x1ab26e ^ key4))};
        createRgb(new int[]{-2013265920}, 1, 1, true);
    }

    public static void create() {
        // Builds and discards an instance only for its constructor's call to initTable.
        new SpriteTable();
    }

    // Reads the region table: per entry the sheet index, then source x, y, width and height.
    private static void loadTable() {
        try {
            short[] data = getPackedData();
            int key = hashOf(StringTable.tableKeySeed());
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(StringPool.readBytes(decodeString(data,
                    0x1aaaa6 ^ hashOf(FieldReader.tableOffsetSeed()),
                    0xdc2f ^ hashOf(FieldReader.tableLengthSeed()), 0x1ab2c7 ^ key))));
            // The entry count comes first as a short and sizes a count-by-5 int array assigned to
            // regions.
            short count = ArrayUtil.readShort(stream);
            regions = (int[][]) ValueLookup.newArray(Accessors.intType(), new int[]{count, 5});
            for (int i = 0; i < count; i++) {
                // Rows are filled through ConnectionFactory.regions(), the same accessor that
                // draw, isReady and regionHeight read.
                ConnectionFactory.regions()[i][0] = StringTable.readByte(stream);
                ConnectionFactory.regions()[i][1] = ArrayUtil.readShort(stream);
                ConnectionFactory.regions()[i][2] = ArrayUtil.readShort(stream);
                ConnectionFactory.regions()[i][3] = ArrayUtil.readShort(stream);
                ConnectionFactory.regions()[i][4] = ArrayUtil.readShort(stream);
            }
            return;
        } catch (Exception e) {
            // A read or decode failure is logged, and any rows filled before it stay in place.
            Accessors.logError(e);
        }
    }

    /**
     * Returns FieldReader's hash when ConnectionFactory.guardValue() is zero or above, and 0
     * otherwise. A 0 leaves each XOR in loadImg and loadTable equal to its bare constant.
     */
    public static int hashOf(Object value) {
        int hash;
        if (ConnectionFactory.guardValue() >= 0) {
            hash = FieldReader.hashOf(value);
        } else {
            hash = 0;
        }
        return hash;
    }

    public static String decodePoolString(Object data, int start, int length, int key) {
        String text;
        if (StringPool.guardValue() >= 0) {
            text = StringPool.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void initTable() {
        if (StringDecoder.guardValue() < 0) {
            loadTable();
        }
    }

    public static Image createImg(Object data) {
        Image image;
        if (StringPool.guardValue() > 0) {
            image = ImageDecoder.decode((byte[]) data);
        } else {
            image = null;
        }
        return image;
    }

    public static SyncMap getCache() {
        SyncMap cache;
        // With a positive guard this returns null, and every cache lookup in this class goes
        // through it.
        if (FieldReader.guardValue() <= 0) {
            cache = SpriteTable.cache;
        } else {
            cache = null;
        }
        return cache;
    }

    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (Accessors.guardValue() <= 0) {
            ((Painter) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static short[] getPackedData() {
        short[] dataBuffer;
        if (ArrayUtil.guardValue() >= 0) {
            dataBuffer = SpriteTable.dataBuffer;
        } else {
            dataBuffer = null;
        }
        return dataBuffer;
    }

    public static String decodeAccessorString(Object data, int start, int length, int key) {
        String text;
        if (StringPool.guardValue() >= 0) {
            text = Accessors.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static Image[] getImages() {
        Image[] images;
        // Unlike most helpers, this returns the sheets only for a strictly negative guard.
        if (Accessors.guardValue() < 0) {
            images = SpriteTable.images;
        } else {
            images = null;
        }
        return images;
    }

    public static Image loadImage(Object path) {
        Image image;
        if (ArrayUtil.guardValue() > 0) {
            image = GameCanvas.loadImage((String) path);
        } else {
            image = null;
        }
        return image;
    }

    public static int imageWidth(Object image) {
        int width;
        // A 0 width from a failed guard makes every sheet bounds test in draw and isReady fail.
        if (ConnectionFactory.guardValue() > 0) {
            width = ((Image) image).getWidth();
        } else {
            width = 0;
        }
        return width;
    }

    public static int imageHeight(Object image) {
        int height;
        if (Accessors.guardValue() < 0) {
            height = ((Image) image).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    public static String decodeString(Object data, int start, int length, int key) {
        String text;
        if (StringPool.guardValue() > 0) {
            text = StringDecoder.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static Image createRgb(Object rgb, int width, int height, boolean processAlpha) {
        Image image;
        if (StringPool.guardValue() >= 0) {
            image = Image.createRGBImage((int[]) rgb, width, height, processAlpha);
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Nulls all four statics; cinitclone restores dataBuffer and an empty cache, while regions and
     * images come back only through loadTable and loadImg.
     */
    public static void clears() {
        regions = null;
        images = null;
        cache = null;
        dataBuffer = null;
    }
}
