/*
 * Draws sprite frames from one of two sources: regions of five preloaded sheet images described by
 * a frame table whose rows are [sheet, x, y, width, height], or standalone images cached in
 * TimedImage entries under ResourceStore.keyFor(idx). loadFrames fills the table from a byte
 * stream and loadImages builds the sheet array. drawFrame and isReady apply the same bounds test
 * to choose the source; on the cache path they decode stored bytes or submit the index to the load
 * queue, retrying after 60000. storeImage fills and persists cache entries, and clearExpired drops
 * entries idle longer than TIMEOUT.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public short sx;
    public short sy;
    public short sw;
    public short sh;

    /**
     * The no-argument form loads the frame table through ensureInit; the four-argument form
     * narrows each value to short, so 40000 becomes -25536.
     */
    public SpriteFrame(){ensureInit();}
    public SpriteFrame(int x,int y,int w,int h){
        sx=(short)x;sy=(short)y;sw=(short)w;sh=(short)h;
    }

    static {Static.regClass(39); cinitclone();}
    private static Image[] images;
    public static int[][] frameTable;
    private static SyncTable cache;
    /**
     * Idle limit for clearExpired, measured in the units of GameState.currentTime().
     */
    private static final long TIMEOUT = 180000;

    /**
     * Removes each cache entry whose last access is more than TIMEOUT old: last access 1000 and
     * now 181001 gives 180001, so the entry goes, while a difference of exactly 180000 keeps it.
     * Any exception ends the sweep silently, leaving the remaining keys for the next call.
     */
    public static void clearExpired() {
        try {
            Enumeration e = StaticValues.keys(getLoader());
            while (StringTable.hasMore(e)) {
                String key = (String) ValueAccessors.nextElement(e);
                TimedImage cached = (TimedImage) StaticValues.get(getLoader(), key);
                if (GameState.currentTime() - GameStringsKt.getLastAccess(cached) > TIMEOUT) {
                    GameStringsKt.remove(getLoader(), key);
                }
            }
        } catch (Exception ignore) {}
    }

    /**
     * Reuses or creates the entry for idx and replaces its image with the decoded bytes, even when
     * decoding yields null; unless StringTable.getMode() is 1, the raw bytes are saved under the
     * same key so that a later cache miss can rebuild the image through loadBytes.
     */
    public static void storeImage(int idx, byte[] data) {
        TimedImage cached = (TimedImage) StaticValues.get(getLoader(), ResourceStore.keyFor(idx));
        if (cached == null) { cached = new TimedImage(); StringTable.put(getLoader(), ResourceStore.keyFor(idx), cached); }
        cached.image = decodeImage(data);
        if (StringTable.getMode() != 1) {
            ResourceStore.saveBytes(ResourceStore.keyFor(idx), data);
        }
    }

    /**
     * Width and height use strict tests as well as the edge sum: on a sheet 100 wide, x=60 and
     * w=40 pass (60<100, 40<100, 100<=100), w=41 fails on 101, and a full-width region x=0, w=100
     * fails the w<100 test, so all three go different ways and the failing ones use the cache
     * path.
     */
    public static void drawFrame(Graphics3 painter, int idx, int dx, int dy, int flip, int anchor) {
        // A frame draws from the preloaded sheets only when its region start, size and far edge all
        // fall inside the sheet named by column 0; otherwise it is treated as a standalone image
        // cached under its key.
        if(idx<ResourceStore.getFrameTable().length && ResourceStore.getFrameTable()[idx][1]<getWidth(getImages()[ResourceStore.getFrameTable()[idx][0]]) && ResourceStore.getFrameTable()[idx][3]<getWidth(getImages()[ResourceStore.getFrameTable()[idx][0]]) && ResourceStore.getFrameTable()[idx][1]+ResourceStore.getFrameTable()[idx][3]<=getWidth(getImages()[ResourceStore.getFrameTable()[idx][0]]) && ResourceStore.getFrameTable()[idx][2]<getHeight(getImages()[ResourceStore.getFrameTable()[idx][0]]) && ResourceStore.getFrameTable()[idx][4]<getHeight(getImages()[ResourceStore.getFrameTable()[idx][0]]) && ResourceStore.getFrameTable()[idx][2]+ResourceStore.getFrameTable()[idx][4]<=getHeight(getImages()[ResourceStore.getFrameTable()[idx][0]])){
            drawRegion(painter, getImages()[ResourceStore.getFrameTable()[idx][0]],ResourceStore.getFrameTable()[idx][1],ResourceStore.getFrameTable()[idx][2],ResourceStore.getFrameTable()[idx][3],ResourceStore.getFrameTable()[idx][4],flip,dx,dy,anchor);
        }else{
            TimedImage cached = (TimedImage) StaticValues.get(getLoader(), ResourceStore.keyFor(idx));
            if (cached == null) {
                cached = new TimedImage();
                StringTable.put(getLoader(), ResourceStore.keyFor(idx), cached);
                // Load from the stored bytes; queue the frame if none are stored yet
                cached.image = decodeImage(StringTable.loadBytes(ResourceStore.keyFor(idx)));
                // A null decode means no bytes are stored yet, so the time is recorded and idx is
                // queued for loading.
                if (GameMain.getImage(cached) == null) { cached.timestamp = GameState.currentTime(); StringTable.submit(GameStringsKt.getQueue(),idx); }
            } else if (GameMain.getImage(cached) == null && GameState.currentTime() - ValueAccessors.getLoadTime(cached) > 60000) {
                cached.timestamp = GameState.currentTime();
                StringTable.submit(GameStringsKt.getQueue(),idx);
            }
            if (cached != null) {
                if (GameMain.getImage(cached) != null) {
                    // A cached image is drawn whole, from 0,0 at its own size, with the caller's
                    // flip and anchor.
                    drawRegion(painter, GameMain.getImage(cached), 0, 0, getWidth(GameMain.getImage(cached)), getHeight(GameMain.getImage(cached)), flip, dx, dy, anchor);
                }
                // Set on every cache-path draw, even when no image was available to draw.
                cached.deadline = GameState.currentTime();
            }
        }
    }

    /**
     * Returns true if the given frame index is safe to call drawFrame() for.
     * Returns false if it would trigger a bitmap load.
     */
    public static boolean isReady(int idx) {
        // Same bounds test as drawFrame, so true here means drawFrame will take the sheet path.
        if (idx < ResourceStore.getFrameTable().length
         && ResourceStore.getFrameTable()[idx][1] < getWidth(getImages()[ResourceStore.getFrameTable()[idx][0]])
         && ResourceStore.getFrameTable()[idx][3] < getWidth(getImages()[ResourceStore.getFrameTable()[idx][0]])
         && ResourceStore.getFrameTable()[idx][1] + ResourceStore.getFrameTable()[idx][3] <= getWidth(getImages()[ResourceStore.getFrameTable()[idx][0]])
         && ResourceStore.getFrameTable()[idx][2] < getHeight(getImages()[ResourceStore.getFrameTable()[idx][0]])
         && ResourceStore.getFrameTable()[idx][4] < getHeight(getImages()[ResourceStore.getFrameTable()[idx][0]])
         && ResourceStore.getFrameTable()[idx][2] + ResourceStore.getFrameTable()[idx][4] <= getHeight(getImages()[ResourceStore.getFrameTable()[idx][0]])) {
            return true;
        }
        // Like drawFrame, a miss creates the entry, decodes stored bytes and may queue idx, so
        // calling this first prepares the entry for the following draw.
        TimedImage cached = (TimedImage) StaticValues.get(getLoader(), ResourceStore.keyFor(idx));
        if (cached == null) {
            cached = new TimedImage();
            StringTable.put(getLoader(), ResourceStore.keyFor(idx), cached);
            cached.image = decodeImage(StringTable.loadBytes(ResourceStore.keyFor(idx)));
            if (GameMain.getImage(cached) == null) { cached.timestamp = GameState.currentTime(); StringTable.submit(GameStringsKt.getQueue(), idx); }
            // Returns false on the call that creates the entry even if the stored bytes decoded;
            // the next call then returns true.
            return false;
        }
        if (GameMain.getImage(cached) != null) return true;
        if (GameMain.getImage(cached) == null && GameState.currentTime() - ValueAccessors.getLoadTime(cached) > 60000) {
            cached.timestamp = GameState.currentTime();
            StringTable.submit(GameStringsKt.getQueue(), idx);
            return false;
        }
        // Reached when the image is missing but was requested under 60000 ms ago; still loading.
        return false;
    }

    /**
     * Column 4 is the value drawFrame uses as the region height; idx is not checked, so an index
     * outside the table throws ArrayIndexOutOfBoundsException.
     */
    public static int getFrameFlag(int idx){
        return ResourceStore.getFrameTable()[idx][4];
    }

    public static void reset() {
        images = null;
        GameMain.release();
    }

    /**
     * Drops the old sheets and releases before building the five new ones, whose array positions 0
     * to 4 are the sheet numbers stored in column 0 of the frame table. Each image name is
     * produced by one of three decoders from a slice of packedData, with offset, length and key
     * each formed by XOR-ing a constant with an accessor value.
     */
    public static void loadImages() {
        images = null;
        GameMain.release();
        images = new Image[]{
                loadImage(decodeStringC(getPackedData(), 0x1abe80 ^ toInt(ValueAccessors.image0Offset()), 0x1ac146 ^ toInt(StaticValues.image0Length()), 0x1aa7af ^ toInt(GameState.image0Key()))),
                loadImage(decodeStringA(getPackedData(), 0x1ab6cb ^ toInt(ValueAccessors.image1Offset()), 0x1aaf96 ^ toInt(ValueAccessors.image1Length()), 0x1abf9f ^ toInt(ValueAccessors.image1Key()))),
                loadImage(decodeStringC(getPackedData(), 0x1aab7b ^ toInt(GameMain.image2Offset()), 0x1ab352 ^ toInt(StaticValues.image2Length()), 0x1ac339 ^ toInt(StaticValues.image2Key()))),
                loadImage(decodeStringB(getPackedData(), 0x1aa7e6 ^ toInt(GameState.image3Offset()), 0x1abab2 ^ toInt(ValueAccessors.image3Length()), 0x1ab55d ^ toInt(StringTable.image3Key()))),
                loadImage(decodeStringB(getPackedData(), 0x1aae8b ^ toInt(ValueAccessors.image4Offset()), 0x1ac506 ^ toInt(StringTable.image4Length()), 0x1ab26e ^ toInt(ValueAccessors.image4Key())))
        };
        // 1x1 translucent pixel; the result is not kept
        createImage(new int[]{-2013265920},1,1,true);
    }

    public static void create(){
        // Only the constructor's ensureInit call matters here; the instance is discarded.
        new SpriteFrame();
    }
    /**
     * The stream holds a short row count, then for each row an index read by readIndex and four
     * shorts for x, y, width and height; a count of 2 allocates a 2 by 5 table and reads 2 rows.
     * An exception is logged, leaving any rows not yet read at zero.
     */
    private static void loadFrames(){
        try{
            DataInputStream is = new DataInputStream(new ByteArrayInputStream(StringTable.loadBytes(decodeStringC(getPackedData(), 0x1aaaa6 ^ toInt(StaticValues.framesOffset()), 0xdc2f ^ toInt(StaticValues.framesLength()), 0x1ab2c7 ^ toInt(GameStringsKt.framesKey())))));
            int len = ValueAccessors.readShort(is);
            SpriteFrame.frameTable = (int[][])GameState.newArray(GameMain.getArrayClass(), new int[]{len, 5});
            for(int i = 0; i < len; ++i){
                ResourceStore.getFrameTable()[i][0]=GameStringsKt.readIndex(is);
                ResourceStore.getFrameTable()[i][1]=ValueAccessors.readShort(is);
                ResourceStore.getFrameTable()[i][2]=ValueAccessors.readShort(is);
                ResourceStore.getFrameTable()[i][3]=ValueAccessors.readShort(is);
                ResourceStore.getFrameTable()[i][4]=ValueAccessors.readShort(is);
            }
        }catch (Exception ex){
            GameMain.logException(ex);
        }
    }

    /**
     * After this, getLoader and getPackedData yield null until cinitclone runs again.
     */
    public static void clears() {
        frameTable = null;
        images = null;
        cache = null;
        packedData = null;
    }

    private static short[] packedData;

    /**
     * Called from the static initializer after Static.regClass(39); it supplies the packed data
     * that loadImages and loadFrames decode names from, and a fresh empty cache.
     */
    public static void cinitclone() {
        packedData = new short[]{
            3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187,
            1425, 1495, 1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497,
            1561, 1631, 1627, 1617, 1561, 1652, 1631, 1617, 1540, 1560, 1606, 1624, 1617,
            2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235, 2277, 2299, 2290,
            2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022,
            500, 496, 453, 499, 503, 507, 509, 511
        };
        cache = new SyncTable();
    }

    /**
     * These helpers forward to a library call only when a status check passes and otherwise return
     * null or 0, or do nothing; the checks differ, for instance getWidth requires getLevel() > 0
     * while getHeight requires isEnabled() < 0.
     */
    public static int toInt(Object x) { return ResourceStore.getLevel() >= 0 ? StaticValues.asInt(x) : 0; }
    public static String decodeStringA(Object data, int offset, int length, int key) { return StringTable.getStatus() >= 0 ? StringTable.decodeA((short[])data, offset, length, key) : null; }
    public static void ensureInit() { if (StringDecoder.checkInit() < 0) loadFrames(); }
    public static Image decodeImage(Object data) { return StringTable.getStatus() > 0 ? ImageDecoder.decode((byte[])data) : null; }
    public static SyncTable getLoader() { return StaticValues.checkCache() <= 0 ? cache : null; }
    public static void drawRegion(Object g, Object img, int sx, int sy, int w, int h, int flip, int dx, int dy, int anchor) { if (GameMain.isEnabled() <= 0) { ((Graphics3) g).drawRegion((Image) img, sx, sy, w, h, flip, dx, dy, anchor); } }
    public static short[] getPackedData() { return ValueAccessors.getState() >= 0 ? packedData : null; }
    public static String decodeStringB(Object data, int offset, int length, int key) { return StringTable.getStatus() >= 0 ? GameMain.decodeB((short[])data, offset, length, key) : null; }
    public static Image[] getImages() { return GameMain.isEnabled() < 0 ? images : null; }
    public static Image loadImage(Object n) { return ValueAccessors.getState() > 0 ? GameCanvas.loadImage((String)n) : null; }
    public static int getWidth(Object i) { return ResourceStore.getLevel() > 0 ? ((Image)i).getWidth() : 0; }
    public static int getHeight(Object i) { return GameMain.isEnabled() < 0 ? ((Image)i).getHeight() : 0; }
    public static String decodeStringC(Object data, int offset, int length, int key) { return StringTable.getStatus() > 0 ? StringDecoder.decodeC((short[])data, offset, length, key) : null; }
    public static Image createImage(Object rgb, int w, int h, boolean alpha) { return StringTable.getStatus() >= 0 ? Image.createRGBImage((int[])rgb, w, h, alpha) : null; }
}
