/*
 * Draws animation frames either as a region cut from one of five sheet images or, when a frame's
 * region does not fit its sheet, as a whole image held in a shared cache. Frame rows are read from
 * a stream whose resource name is decoded from packedTable, and the sheet names are decoded from
 * the same table before loadImages fetches them. A cached frame is filled from stored bytes or by
 * a background load, which is requested again after 60000 ticks of Levels.now(). purgeStaleEntries
 * drops entries that have gone too long without use. initIfNeeded and loadImages must run before
 * drawFrame or isFrameReady index images().
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class Sprite6 {

    /**
     * Sheet images indexed by column 0 of each frame row; null until loadImages assigns them and
     * again after reset.
     */
    private static Image[] images;

    /**
     * Frame2 entries keyed by ConstantAccessors.frameKey(frameIndex), used for frames that are not
     * drawn from a sheet.
     */
    private static SyncHashtable cache;
    /**
     * The no-argument constructor only runs initIfNeeded, and init creates an instance to get that
     * load.
     */
    public Sprite6() {
        initIfNeeded();
    }

    /**
     * Encoded characters from which the frame-data resource name and the five sheet names are
     * sliced, always read through encodedTable.
     */
    private static short[] packedTable;

    /**
     * Returns null without decoding when ConstantAccessor.flagB() is zero or negative, and callers
     * treat that the same as bytes that yield no image.
     */
    public static Image decodeImage(Object data) {
        Image image = null;
        if (ConstantAccessor.flagB() > 0) {
            image = ImageDecoder.decode((byte[]) data);
        }
        return (Image) image;
    }

    /**
     * Allocated by loadFrameData as count rows of five ints, while the rows themselves are written
     * through ConstantAccessors.indexTable().
     */
    public static int[][] frameData;

    /**
     * Gives 0 when ConstantAccessors.activeFlagA() is negative, and each XOR-built offset, length
     * or key then reduces to its constant.
     */
    public static int intOf(Object value) {
        int result = 0;
        if (ConstantAccessors.activeFlagA() >= 0) {
            result = StringHelper.asInt(value);
        }
        return result;
    }

    /**
     * Slices through ConstantAccessor.sliceShorts when flagB() is zero or more, and otherwise
     * returns null.
     */
    public static String sliceA(Object table, int offset, int length, int key) {
        String text = null;
        if (ConstantAccessor.flagB() >= 0) {
            text = ConstantAccessor.sliceShorts((short[]) table, offset, length, key);
        }
        return (String) text;
    }

    /**
     * Loads frame rows only when StringDecoder.initFlag() is negative; any other value leaves the
     * rows as they are.
     */
    public static void initIfNeeded() {
        if (StringDecoder.initFlag() < 0) {
            loadFrameData();
        }
    }

    private static void loadFrameData() {
        java.io.DataInputStream stream;
        try {
            short[] table = encodedTable();
            int key = intOf(ResourceStrings.countKey());
            // The resource name is sliced from packedTable with offset, length and key each made
            // by XOR of a constant with a runtime value, and the bytes stored under that name are
            // read as a stream.
            stream = new DataInputStream(new java.io.ByteArrayInputStream(ConstantAccessor.getBytes(sliceC(table, 0x1aaaa6 ^ intOf(StringHelper.helperKeyD()), 0xdc2f ^ intOf(StringHelper.helperKeyE()), 0x1ab2c7 ^ key))));
            // The first short gives the number of rows that follow, each made of an index and then
            // four shorts.
            short count = (short) Platform.readShort(stream);
            frameData = (int[][]) Levels.newArray(ErrorHandler.intArrayType(), new int[]{(int) count, (int) 5});
            int row = 0;
            while (row < count) {
                // Column 0 is the sheet index into images(); columns 1 to 4 are the source x, y,
                // width and height, in the order drawRegion takes them.
                ConstantAccessors.indexTable()[row][(int) 0] = (int) ResourceStrings.readIndex(stream);
                ConstantAccessors.indexTable()[row][(int) 1] = (int) Platform.readShort(stream);
                ConstantAccessors.indexTable()[row][(int) 2] = (int) Platform.readShort(stream);
                ConstantAccessors.indexTable()[row][(int) 3] = (int) Platform.readShort(stream);
                ConstantAccessors.indexTable()[row][(int) 4] = (int) Platform.readShort(stream);
                ++row;
            }
        } catch (Exception e) {
            // A read failure is logged and keeps the rows already filled, so a short stream leaves
            // the later rows at their earlier values.
            ErrorHandler.logError(e);
        }
    }

    /**
     * Returns null unless ErrorHandler.flagC() is negative.
     */
    public static Image[] images() {
        Image[] result = null;
        if (ErrorHandler.flagC() < 0) {
            result = images;
        }
        return (Image[]) result;
    }

    /**
     * Each value is narrowed to a short, so values past 32767 wrap; for example 40000 becomes
     * -25536.
     */
    public Sprite6(int originX, int originY, int sourceWidth, int sourceHeight) {
        this.originX = (short) (short) originX;
        this.originY = (short) (short) originY;
        this.sourceWidth = (short) (short) sourceWidth;
        this.sourceHeight = (short) (short) sourceHeight;
    }

    public static short[] encodedTable() {
        short[] table = null;
        if (Platform.platformFlag() >= 0) {
            table = packedTable;
        }
        return (short[]) table;
    }

    /**
     * Slices through ErrorHandler.shortSlice when flagB() is zero or more, and otherwise returns
     * null.
     */
    public static String sliceB(Object table, int offset, int length, int key) {
        String text = null;
        if (ConstantAccessor.flagB() >= 0) {
            text = ErrorHandler.shortSlice((short[]) table, offset, length, key);
        }
        return (String) text;
    }

    /**
     * Removes entries whose ResourceStrings.lastUsed value is more than 180000 behind
     * Levels.now(), three times the reload interval. Any exception ends the sweep quietly and
     * leaves the remaining keys unchecked.
     */
    public static void purgeStaleEntries() {
        try {
            Enumeration keys = StringHelper.keys(cache());
            while (ConstantAccessor.hasMore(keys)) {
                String key = (String) Platform.nextKey(keys);
                Frame2 frame = (Frame2) ((Frame2) StringHelper.get(cache(), key));
                if (Levels.now() - ResourceStrings.lastUsed(frame) > 180000L) {
                    ResourceStrings.remove(cache(), key);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Fetches an image by name through GameCanvas.showMessage only when Platform.platformFlag() is
     * positive, and otherwise returns null.
     */
    public static Image loadImage(Object name) {
        Image image = null;
        if (Platform.platformFlag() > 0) {
            image = GameCanvas.showMessage((String) name);
        }
        return (Image) image;
    }

    /**
     * Position and source size given to the four-argument constructor, each stored as a short.
     */
    public short originX;

    public short originY;

    public short sourceWidth;

    public short sourceHeight;

    /**
     * Called when frame bytes arrive: it finds or creates the cache entry and then decodes the
     * bytes into it.
     */
    public static void storeImage(int frameIndex, byte[] data) {
        Frame2 frame = (Frame2) ((Frame2) StringHelper.get(cache(), ConstantAccessors.frameKey(frameIndex)));
        if (frame == null) {
            frame = new Frame2();
            ConstantAccessor.put(cache(), ConstantAccessors.frameKey(frameIndex), frame);
        }
        frame.image = decodeImage(data);
        // When mode() is 1 the bytes only fill the cache; in any other mode they are also saved
        // under the frame key, so isFrameReady and drawFrame can decode them later through
        // getBytes.
        if (ConstantAccessor.mode() != 1) {
            ConstantAccessors.saveBytes(ConstantAccessors.frameKey(frameIndex), data);
        }
    }

    /**
     * Returns column 4, the region height that drawFrame passes to drawRegion.
     */
    public static int getFrameSpan(int frameIndex) {
        return (int) ConstantAccessors.indexTable()[frameIndex][(int) 4];
    }

    /**
     * Returns null unless StringHelper.flagD() is zero or negative.
     */
    public static SyncHashtable cache() {
        SyncHashtable result = null;
        if (StringHelper.flagD() <= 0) {
            result = cache;
        }
        return (SyncHashtable) result;
    }

    /**
     * Forwards to ScaledPainter.drawRegionScaled only when flagC() is zero or negative.
     */
    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (ErrorHandler.flagC() <= 0) {
            ((ScaledPainter) painter).drawRegionScaled((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static boolean isFrameReady(int frameIndex) {
        // This test is the negation of drawFrame's fit test, so a row whose region fits its sheet
        // returns true at once. A frameIndex past the end of the table takes the cache path,
        // because the length check short-circuits before any row is indexed.
        if (frameIndex >= ConstantAccessors.indexTable().length || ConstantAccessors.indexTable()[frameIndex][(int) 1] >= widthOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) || ConstantAccessors.indexTable()[frameIndex][(int) 3] >= widthOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) || ConstantAccessors.indexTable()[frameIndex][(int) 2] >= heightOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) || ConstantAccessors.indexTable()[frameIndex][(int) 4] >= heightOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) || ConstantAccessors.indexTable()[frameIndex][(int) 1] + ConstantAccessors.indexTable()[frameIndex][(int) 3] > widthOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) || ConstantAccessors.indexTable()[frameIndex][(int) 2] + ConstantAccessors.indexTable()[frameIndex][(int) 4] > heightOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]])) {
            Frame2 frame = (Frame2) ((Frame2) StringHelper.get(cache(), ConstantAccessors.frameKey(frameIndex)));
            if (frame == null) {
                Frame2 created = new Frame2();
                ConstantAccessor.put(cache(), ConstantAccessors.frameKey(frameIndex), created);
                // The entry is cached before decoding, so a later call finds it and takes the
                // retry branch instead of creating another entry.
                created.image = decodeImage(ConstantAccessor.getBytes(ConstantAccessors.frameKey(frameIndex)));
                if (ErrorHandler.imageOf(created) == null) {
                    created.start = Levels.now();
                    // The start time is recorded and a load requested only when the stored bytes
                    // gave no image.
                    ConstantAccessor.startLoad(ResourceStrings.loader(), frameIndex);
                }
                // A newly created entry reports false on this call even when its bytes decoded;
                // the next call finds the image and returns true.
                return false;
            }
            if (ErrorHandler.imageOf(frame) != null) {
                return true;
            }
            // If Platform.lastLoaded(frame) gives 1000, another load is requested on a call at
            // 61001 or later, since 61001 - 1000 = 60001 > 60000.
            if (ErrorHandler.imageOf(frame) == null && Levels.now() - Platform.lastLoaded(frame) > 60000L) {
                frame.start = Levels.now();
                ConstantAccessor.startLoad(ResourceStrings.loader(), frameIndex);
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * After reset, loadImages must run again before anything indexes images().
     */
    public static void reset() {
        images = null;
        ErrorHandler.flush();
    }

    /**
     * Clears the sheets first, then decodes five names from packedTable through the three slice
     * helpers and loads each image in turn.
     */
    public static void loadImages() {
        images = null;
        ErrorHandler.flush();
        short[] firstTable = encodedTable();
        int firstKey = intOf(Levels.firstSheetKey());
        Image first = loadImage(sliceC(firstTable, 0x1abe80 ^ intOf(Platform.firstSheetOffset()), 0x1ac146 ^ intOf(StringHelper.firstSheetLength()), 0x1aa7af ^ firstKey));
        short[] secondTable = encodedTable();
        int secondKey = intOf(Platform.secondSheetKey());
        Image second = loadImage(sliceA(secondTable, 0x1ab6cb ^ intOf(Platform.secondSheetOffset()), 0x1aaf96 ^ intOf(Platform.secondSheetLength()), 0x1abf9f ^ secondKey));
        short[] thirdTable = encodedTable();
        int thirdKey = intOf(StringHelper.thirdSheetKey());
        Image third = loadImage(sliceC(thirdTable, 0x1aab7b ^ intOf(ErrorHandler.thirdSheetOffset()), 0x1ab352 ^ intOf(StringHelper.thirdSheetLength()), 0x1ac339 ^ thirdKey));
        short[] fourthTable = encodedTable();
        int fourthKey = intOf(ConstantAccessor.fourthSheetKey());
        Image fourth = loadImage(sliceB(fourthTable, 0x1aa7e6 ^ intOf(Levels.fourthSheetOffset()), 0x1abab2 ^ intOf(Platform.fourthSheetLength()), 0x1ab55d ^ fourthKey));
        short[] fifthTable = encodedTable();
        int fifthKey = intOf(Platform.fifthSheetKey());
        // The array is assigned only after all five loads, so images stays null while they run.
        images = new Image[]{first, second, third, fourth, loadImage(sliceB(fifthTable, 0x1aae8b ^ intOf(Platform.fifthSheetOffset()), 0x1ac506 ^ intOf(ConstantAccessor.fifthSheetLength()), 0x1ab26e ^ fifthKey))};
        createRgbImage(new int[]{-2013265920}, 1, 1, true);
    }

    public static void init() {
        new Sprite6();
    }

    /**
     * Draws the sheet region when it fits; otherwise it draws the whole cached image, starting or
     * retrying a load in the same way as isFrameReady.
     */
    public static void drawFrame(ScaledPainter painter, int frameIndex, int x, int y, int transform, int anchor) {
        Frame2 frame = null;
        // Example: with a sheet width of 100, x = 80 and width = 30, 80 + 30 = 110 > 100, so the
        // frame is drawn from the cache instead.
        if (frameIndex < ConstantAccessors.indexTable().length && ConstantAccessors.indexTable()[frameIndex][(int) 1] < widthOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) && ConstantAccessors.indexTable()[frameIndex][(int) 3] < widthOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) && ConstantAccessors.indexTable()[frameIndex][(int) 2] < heightOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) && ConstantAccessors.indexTable()[frameIndex][(int) 4] < heightOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) && ConstantAccessors.indexTable()[frameIndex][(int) 1] + ConstantAccessors.indexTable()[frameIndex][(int) 3] <= widthOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]]) && ConstantAccessors.indexTable()[frameIndex][(int) 2] + ConstantAccessors.indexTable()[frameIndex][(int) 4] <= heightOf(images()[ConstantAccessors.indexTable()[frameIndex][(int) 0]])) {
            drawRegion(painter, images()[(int) ConstantAccessors.indexTable()[frameIndex][(int) 0]], (int) ConstantAccessors.indexTable()[frameIndex][(int) 1], (int) ConstantAccessors.indexTable()[frameIndex][(int) 2], (int) ConstantAccessors.indexTable()[frameIndex][(int) 3], (int) ConstantAccessors.indexTable()[frameIndex][(int) 4], transform, x, y, anchor);
        } else {
            frame = (Frame2) ((Frame2) StringHelper.get(cache(), ConstantAccessors.frameKey(frameIndex)));
            if (frame == null) {
                frame = new Frame2();
                ConstantAccessor.put(cache(), ConstantAccessors.frameKey(frameIndex), frame);
                frame.image = decodeImage(ConstantAccessor.getBytes(ConstantAccessors.frameKey(frameIndex)));
                if (ErrorHandler.imageOf(frame) == null) {
                    frame.start = Levels.now();
                    ConstantAccessor.startLoad(ResourceStrings.loader(), frameIndex);
                }
            } else if (ErrorHandler.imageOf(frame) == null && Levels.now() - Platform.lastLoaded(frame) > 60000L) {
                frame.start = Levels.now();
                ConstantAccessor.startLoad(ResourceStrings.loader(), frameIndex);
            }
            if (frame != null) {
                if (ErrorHandler.imageOf(frame) != null) {
                    // A cached image is drawn in full from its origin, using its own width and
                    // height.
                    drawRegion(painter, ErrorHandler.imageOf(frame), 0, 0, widthOf(ErrorHandler.imageOf(frame)), heightOf(ErrorHandler.imageOf(frame)), transform, x, y, anchor);
                }
                // The time is stamped on every draw of a cached entry, even while its image is
                // still missing.
                frame.duration = Levels.now();
            }
        }
    }

    /**
     * Returns 0 unless activeFlagA() is positive; with width 0 the fit tests fail for non-negative
     * rows, so those frames take the cache path.
     */
    public static int widthOf(Object image) {
        int width = 0;
        if (ConstantAccessors.activeFlagA() > 0) {
            width = ((Image) image).getWidth();
        }
        return width;
    }

    /**
     * Returns 0 unless flagC() is negative, which has the same effect on the height checks.
     */
    public static int heightOf(Object image) {
        int height = 0;
        if (ErrorHandler.flagC() < 0) {
            height = ((Image) image).getHeight();
        }
        return height;
    }

    /**
     * Slices through StringDecoder.decodeSlice only when flagB() is positive, a stricter test than
     * sliceA and sliceB use.
     */
    public static String sliceC(Object table, int offset, int length, int key) {
        String text = null;
        if (ConstantAccessor.flagB() > 0) {
            text = StringDecoder.decodeSlice((short[]) table, offset, length, key);
        }
        return (String) text;
    }

    /**
     * Wraps Image.createRGBImage when flagB() is zero or more, and otherwise returns null.
     */
    public static Image createRgbImage(Object rgb, int width, int height, boolean processAlpha) {
        Image image = null;
        if (ConstantAccessor.flagB() >= 0) {
            image = Image.createRGBImage((int[]) rgb, width, height, processAlpha);
        }
        return (Image) image;
    }

    /**
     * Drops the sheets, frame rows, cache and packed table; cinitclone must run again before
     * slicing or cache lookups.
     */
    public static void clears() {
        frameData = null;
        images = null;
        cache = null;
        packedTable = null;
    }

    public static void cinitclone() {
        packedTable = new short[]{3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187, 1425, 1495,
                1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497, 1561, 1631, 1627, 1617, 1561, 1652,
                1631, 1617, 1540, 1560, 1606, 1624, 1617, 2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235,
                2277, 2299, 2290, 2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022, 500,
                496, 453, 499, 503, 507, 509, 511};
        cache = new SyncHashtable();
    }

    static {
        // Runs before any static method of this class, so packedTable and cache exist before the
        // first lookup.
        Static.regClass(39);
        cinitclone();
    }

}
