/*
 * Caches and plays short sprite animations whose frame layouts (LevelData) and images (Texture)
 * sit in two shared static tables keyed by sprite id. register creates an instance and adds it to
 * the active effects list. Each tick looks up the frame data and image, requests whichever is
 * missing, then advances a frame index through the sequence until its loops or lifetime run out.
 * storeFrames and storeImage fill the tables when data arrives, and expireImages and expireFrames
 * drop entries by age. The static state is built by cinitclone from the static initializer and
 * released by clears.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteCache extends AiBase {
    /**
     * Index into the 20-slot entries array and the key for both tables, so only ids 0 to 19 fit; a
     * larger id throws inside tick and is logged there.
     */
    private short spriteId;
    /**
     * Shared Texture taken from imageTable in tick; other instances with the same sprite id hold
     * the same entry.
     */
    private Texture imageEntry;
    private int originX;
    private int originY;
    /**
     * Position in the frame sequence, advanced by one on each tick once data and image are
     * present.
     */
    private int frameIndex;
    /**
     * Only the sign matters: draw renders unmirrored when this is positive and mirrored otherwise.
     */
    private int delay;
    /**
     * Passes left for an effect without a lifetime; a negative value at register sets finished
     * instead.
     */
    private byte loops = 0;
    /**
     * Absolute time, on the Drawing.now() clock, after which a timed effect is removed; -1 means
     * no lifetime.
     */
    private long expireTime = 0L;
    /**
     * When true the sequence restarts endlessly without counting loops.
     */
    private boolean finished;

    /**
     * Per-sprite-id slot holding the LevelData that tick last fetched; currentFrame reads it, so
     * instances with the same id share a slot.
     */
    private static LevelData[] entries;
    private static SyncTable imageTable;
    private static SyncTable frameTable;
    /**
     * Encoded character data that the decode helpers slice with computed start, count and key
     * values.
     */
    private static short[] keyChars;

    /**
     * Decodes a slice of the short array through StringTable2, or returns null when the guard
     * check fails; decodeChars below does the same through Drawing.
     */
    public static String decodeString(Object chars, int start, int count, int key) {
        return Drawing.guard() > 0 ? StringTable2.decode((short[]) chars, start, count, key) : null;
    }

    public static String decodeChars(Object chars, int start, int count, int key) {
        return Drawing.guard() >= 0 ? Drawing.decode((short[]) chars, start, count, key) : null;
    }

    public static short[] getKeyChars() {
        return StringDecoder.guard() <= 0 ? SpriteCache.keyChars : null;
    }

    public static int keyOf(Object o) {
        return StringTable2.guard() < 0 ? StringTable2.hashOf(o) : 0;
    }

    /**
     * Forwards to Painter.drawRegion2 and draws nothing when the guard check fails.
     */
    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int srcW, int srcH, int transform, int x, int y, int anchor) {
        if (ConstantLookup.guard() >= 0) {
            ((Painter) painter).drawRegion2((Image) image, srcX, srcY, srcW, srcH, transform, x, y, anchor);
        }
    }

    /**
     * Reflects whatever tick stored last for this sprite id, not a copy owned by this instance.
     */
    private LevelData currentFrame() {
        return entries()[getSpriteId(this)];
    }

    public static SyncTable imageTable() {
        return Flags.guard() > 0 ? SpriteCache.imageTable : null;
    }

    public static SyncTable frameTable() {
        return Lookups.guard() <= 0 ? SpriteCache.frameTable : null;
    }

    /**
     * Builds an Image from raw bytes through ImageLoader when the guard check passes.
     */
    public static Image loadImage(Object data) {
        return Drawing.guard() >= 0 ? ImageLoader.createImage((byte[]) data) : null;
    }

    public static LevelData parseLevel(Object data) {
        return StringPool.guard() > 0 ? parse((byte[]) data) : null;
    }

    // Layout: source rects, then animation frames, then the frame sequence.
    private static LevelData parse(byte[] data) {
        // Any failed read or bad count throws and is caught below, so callers get null rather than
        // partly filled data.
        try {
            LevelData levelData = new LevelData();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            // The rect count is a single byte; a negative byte gives a negative array size, which
            // throws and makes parse return null.
            levelData.rects = new Rect[StringTable2.readByte(dataInputStream)];
            for (int i = 0; i < Flags.rectsOf(levelData).length; ++i) {
                Flags.rectsOf(levelData)[i] = new Rect();
                // A byte per rect is read and ignored so the following shorts line up.
                StringTable2.readByte(dataInputStream);
                Flags.rectsOf(levelData)[i].x = StringTable.readShort(dataInputStream);
                Flags.rectsOf(levelData)[i].y = StringTable.readShort(dataInputStream);
                Flags.rectsOf(levelData)[i].width = StringTable.readShort(dataInputStream);
                Flags.rectsOf(levelData)[i].height = StringTable.readShort(dataInputStream);
            }

            levelData.animations = new Animation2[Flags.readShort(dataInputStream)];
            int n;
            for (int i = 0; i < StringPool.animationsOf(levelData).length; ++i) {
                StringPool.animationsOf(levelData)[i] = new Animation2();
                // Part count for this animation; each part then reads an x offset, a y offset and
                // a rect index, in that order.
                byte rndData = StringTable2.readByte(dataInputStream);
                StringPool.animationsOf(levelData)[i].xOffsets = new short[rndData];
                StringPool.animationsOf(levelData)[i].yOffsets = new short[rndData];
                StringPool.animationsOf(levelData)[i].rectIndices = new byte[rndData];
                n = 0;
                while (n < rndData) {
                    StringPool.xOffsetsOf(StringPool.animationsOf(levelData)[i])[n] = Flags.readShort(dataInputStream);
                    StringTable.yOffsetsOf(StringPool.animationsOf(levelData)[i])[n] = Flags.readShort(dataInputStream);
                    StringPool.rectIndicesOf(StringPool.animationsOf(levelData)[i])[n] = StringTable2.readByte(dataInputStream);
                    ++n;
                }
            }

            // The sequence is a short count followed by that many animation indices, which draw
            // uses to choose the animation for each frame.
            int term = 0;
            n = Flags.readShort(dataInputStream);
            levelData.sequence = new short[n];
            while (term < n) {
                StringTable.sequenceOf(levelData)[term] = Flags.readShort(dataInputStream);
                ++term;
            }

            return levelData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finds or creates the table entry and replaces its image in place, so instances already
     * holding this Texture see the new image on their next draw.
     */
    public static void storeImage(byte itemId, byte[] data) {
        Texture imageEntry = (Texture) StringTable2.tableGet(imageTable(), ConstantLookup.keyFor(itemId));
        if (imageEntry == null) {
            imageEntry = new Texture();
            StringPool.tablePut(imageTable(), ConstantLookup.keyFor(itemId), imageEntry);
        }

        imageEntry.image = loadImage(data);
        // Outside storage mode 1 the raw bytes are also stored under a name made of a decoded
        // prefix followed by the id.
        if (StringPool.storageMode() != 1) {
            int key = keyOf(Lookups.altSeed());
            ConstantLookup.store(Lookups.asString(Drawing.append(new StringBuffer(decodeChars(getKeyChars(), 0x1aaf9f ^ keyOf(StringTable2.seed()), 0x1ab9c3 ^ keyOf(Lookups.seed()), 0x1aa4d9 ^ key)), itemId)), data);
        }

    }

    public static void storeFrames(short mapId, byte[] data) {
        LevelData levelData = (LevelData) StringTable2.tableGet(frameTable(), ConstantLookup.keyFor(mapId));
        // The entry is replaced only while there is no entry or the placeholder has no sequence, so
        // frame data that has already been parsed is never overwritten.
        if (levelData == null || StringTable.sequenceOf(levelData) == null) {
            levelData = new LevelData();
            // If parsing fails, parseLevel returns null and that null is what goes to tablePut.
            levelData = parseLevel(data);
            StringPool.tablePut(frameTable(), ConstantLookup.keyFor(mapId), levelData);
        }

    }

    /**
     * The static accessors below cast the Object to SpriteCache and return its field when their
     * guard check passes, otherwise 0, false or null.
     */
    public static long getExpireTime(Object o) {
        return Lookups.guard() < 0 ? ((SpriteCache) o).expireTime : 0L;
    }

    public static short getSpriteId(Object o) {
        return StringPool.guard() >= 0 ? ((SpriteCache) o).spriteId : 0;
    }

    public static LevelData getLevel(Object o) {
        return Flags.guard() >= 0 ? ((SpriteCache) o).currentFrame() : null;
    }

    public static Texture getImageEntry(Object o) {
        return Drawing.guard() > 0 ? ((SpriteCache) o).imageEntry : null;
    }

    public static int getDelay(Object o) {
        return StringPool.guard() > 0 ? ((SpriteCache) o).delay : 0;
    }

    public static boolean isFinished(Object o) {
        return StringPool.guard() >= 0 ? ((SpriteCache) o).finished : false;
    }

    public static byte getLoops(Object o) {
        return ConstantLookup.guard() > 0 ? ((SpriteCache) o).loops : 0;
    }

    public static int getFrameIndex(Object o) {
        return Drawing.guard() > 0 ? ((SpriteCache) o).frameIndex : 0;
    }

    public static int getOriginX(Object o) {
        return StringDecoder.guard() <= 0 ? ((SpriteCache) o).originX : 0;
    }

    public static int getOriginY(Object o) {
        return Flags.guard() >= 0 ? ((SpriteCache) o).originY : 0;
    }

    public static LevelData[] entries() {
        return Lookups.guard() <= 0 ? SpriteCache.entries : null;
    }

    // Image entries unused for a minute are dropped.
    public static void expireImages() {
        try {
            // Age runs from startTime, which tick refreshes whenever the effect is ready to draw;
            // an entry last stamped at 10000 is dropped by the first call after now passes 70000.
            // Exceptions stop the sweep silently.
            Enumeration keys = StringTable2.keys(imageTable());
            while (StringPool.hasMore(keys)) {
                String key = (String) Flags.nextElement(keys);
                Texture entry = (Texture) StringTable2.tableGet(imageTable(), key);
                if (Drawing.now() - StringTable.startTimeOf(entry) > 60000L) {
                    StringTable.tableRemove(imageTable(), key);
                }
            }

        } catch (Exception e) {
        }
    }

    // Frame data is dropped after ten minutes.
    public static void expireFrames() {
        try {
            Enumeration keys = StringTable2.keys(frameTable());
            while (StringPool.hasMore(keys)) {
                String key = (String) Flags.nextElement(keys);
                LevelData levelData = (LevelData) StringTable2.tableGet(frameTable(), key);
                // Age here runs from the entry's timestamp; any exception ends the sweep without a
                // message.
                if (Drawing.now() - StringTable.timestampOf(levelData) > 600000L) {
                    StringTable.tableRemove(frameTable(), key);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Creates one effect and appends it to the active effects list; nothing is drawn until its
     * ticks find both frame data and image.
     */
    public static void register(short spriteId, int originX, int originY, byte loops, short lifetime, int delay) {
        SpriteCache sc = new SpriteCache();
        sc.spriteId = spriteId;
        sc.originX = originX;
        sc.originY = originY;
        sc.loops = loops;
        if (getLoops(sc) < 0) {
            sc.finished = true;
        } else {
            sc.finished = false;
        }

        // Lifetime is in seconds: lifetime 5 at now 1000 gives expireTime 6000. A short times 1000
        // stays within int range.
        if (lifetime > 0) {
            sc.expireTime = Drawing.now() + lifetime * 1000;
        } else {
            sc.expireTime = -1L;
        }
        sc.delay = delay;
        Lookups.addElement(Flags.activeEffects(), sc);
    }

    @Override
    public final void tick() {
        try {
            // Re-reads the table every tick so frame data parsed by storeFrames after a request is
            // picked up.
            entries()[getSpriteId(this)] = (LevelData) StringTable2.tableGet(frameTable(), ConstantLookup.keyFor(getSpriteId(this)));
            if (entries()[getSpriteId(this)] == null) {
                // A placeholder with no sequence is stored and timestamped before the type 1
                // request, so storeFrames can later replace it and other ticks do not repeat the
                // request at once.
                entries()[getSpriteId(this)] = new LevelData();
                StringPool.tablePut(frameTable(), ConstantLookup.keyFor(getSpriteId(this)), entries()[getSpriteId(this)]);
                getLevel(this).lastTick = Drawing.now();
                Drawing.requestResource(StringTable.connection(), (byte) 1, getSpriteId(this));
            } else if (StringTable.sequenceOf(getLevel(this)) == null && Drawing.now() - StringTable.lastTickOf(getLevel(this)) > 3000L) {
                // frame data still missing: ask again at most every 3 seconds
                getLevel(this).lastTick = Drawing.now();
                Drawing.requestResource(StringTable.connection(), (byte) 1, getSpriteId(this));
            }

            // The image is only looked up once frame data exists.
            if (StringTable.sequenceOf(getLevel(this)) != null) {
                this.imageEntry = (Texture) StringTable2.tableGet(imageTable(), ConstantLookup.keyFor(getSpriteId(this)));
                if (getImageEntry(this) == null) {
                    this.imageEntry = new Texture();
                    StringPool.tablePut(imageTable(), ConstantLookup.keyFor(getSpriteId(this)), getImageEntry(this));
                    // Tries bytes stored locally under a name made of a decoded prefix and the
                    // sprite id before asking the connection for the image.
                    int key = keyOf(ConstantLookup.seed());
                    getImageEntry(this).image = loadImage(StringPool.load(Lookups.asString(Drawing.append(new StringBuffer(decodeChars(getKeyChars(), 0x1aaee8 ^ keyOf(Drawing.seed()), 0x1aaeac ^ keyOf(Drawing.altSeed()), 0x1aca1c ^ key)), getSpriteId(this)))));
                    // No image could be built, so the request time goes into frameCount and a type
                    // 0 request is sent.
                    if (Lookups.imageOf(getImageEntry(this)) == null) {
                        getImageEntry(this).frameCount = Drawing.now();
                        Drawing.requestResource(StringTable.connection(), (byte) 0, getSpriteId(this));
                    }
                } else if (Lookups.imageOf(getImageEntry(this)) == null && Drawing.now() - Flags.frameCountOf(getImageEntry(this)) > 6000L) {
                    getImageEntry(this).frameCount = Drawing.now();
                    Drawing.requestResource(StringTable.connection(), (byte) 0, getSpriteId(this));
                }

            }

            // Nothing advances until the image and sequence both exist.
            if (getImageEntry(this) == null || Lookups.imageOf(getImageEntry(this)) == null || StringTable.sequenceOf(getLevel(this)) == null) {
                return;
            }

            // With a sequence of length 4, index 3 becomes 4 here and takes the end-of-sequence
            // branch.
            this.frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= StringTable.sequenceOf(getLevel(this)).length) {
                // A lifetime overrides loops: the effect restarts until expireTime has passed,
                // then removes itself.
                if (getExpireTime(this) != -1L) {
                    if (getExpireTime(this) - Drawing.now() <= 0L) {
                        StringPool.removeElement(Flags.activeEffects(), this);
                    } else {
                        this.frameIndex = 0;
                    }
                } else if (!isFinished(this)) {
                    this.loops = (byte) (getLoops(this) - 1);
                    if (getLoops(this) <= 0) {
                        StringPool.removeElement(Flags.activeEffects(), this);
                    } else {
                        this.frameIndex = 0;
                    }
                } else {
                    this.frameIndex = 0;
                }
            }

            // Refreshes the image's age so expireImages keeps images of effects still playing.
            getImageEntry(this).startTime = Drawing.now();
        } catch (Exception e) {
            // Prints a decoded prefix followed by the exception text to the console instead of
            // propagating.
            PrintStream stream = ConstantLookup.console();
            int key = keyOf(Drawing.seed());
            Drawing.println(stream, Lookups.asString(Lookups.append(new StringBuffer(decodeString(getKeyChars(), 0x1abe58 ^ keyOf(StringPool.seed()), 0x1abe8d ^ keyOf(Flags.seed()), 0x1aa43a ^ key)), ConstantLookup.textOf(e))));
        }
    }

    @Override
    public final void draw(Painter canvas) {
        // Uses the same readiness checks as tick, so nothing is drawn while data or image is
        // pending.
        if (getImageEntry(this) != null && Lookups.imageOf(getImageEntry(this)) != null && StringTable.sequenceOf(getLevel(this)) != null) {
            // frameIndex picks a sequence entry, and that entry picks the animation whose parts
            // are drawn.
            Animation2 animation = StringPool.animationsOf(getLevel(this))[StringTable.sequenceOf(getLevel(this))[getFrameIndex(this)]];

            for (int j = 0; j < StringPool.xOffsetsOf(animation).length; ++j) {
                // Each part copies one source rect from the image and places it by its offsets
                // relative to the origin.
                Rect rect = Flags.rectsOf(getLevel(this))[StringPool.rectIndicesOf(animation)[j]];
                // positive delay draws as is, otherwise mirrored (transform 2)
                if (getDelay(this) > 0) {
                    // Transform 0 with anchor 20 (top-left): origin x 100 and offset 10 put the
                    // part's left edge at 110.
                    drawRegion(canvas, Lookups.imageOf(getImageEntry(this)), StringTable.rectX(rect), Lookups.rectY(rect), StringTable2.rectWidth(rect), Lookups.rectHeight(rect), 0, StringPool.xOffsetsOf(animation)[j] + getOriginX(this), getOriginY(this) + StringTable.yOffsetsOf(animation)[j] - 1, 20);
                } else {
                    // Transform 2 (mirror) with anchor 24 (top-right) subtracts the offset, so
                    // origin 100 and offset 10 put the right edge at 90, flipping the layout
                    // around the origin.
                    drawRegion(canvas, Lookups.imageOf(getImageEntry(this)), StringTable.rectX(rect), Lookups.rectY(rect), StringTable2.rectWidth(rect), Lookups.rectHeight(rect), 2, getOriginX(this) - StringPool.xOffsetsOf(animation)[j], getOriginY(this) + StringTable.yOffsetsOf(animation)[j] - 1, 24);
                }
            }

        }
    }

    /**
     * Nulls all static state; cinitclone must run again before the tables or entries are used.
     */
    public static void clears() {
        SpriteCache.entries = null;
        SpriteCache.imageTable = null;
        SpriteCache.frameTable = null;
        SpriteCache.keyChars = null;
    }

    static {
        // Registers the class with id 117, then builds the static state.
        Static.regClass(117);
        cinitclone();
    }

    public static void cinitclone() {
        SpriteCache.keyChars = new short[] { 864, 867, 867, 868, 880, 881, 874, 805, 3057, 3058, 3058, 3061, 3041, 3040, 3067, 2996, 2719, 2728, 2728, 2810, 2735, 2730, 2750, 2747, 2734, 2751, 2810, 2751, 2748, 2748, 2747, 2735, 2734, 2741, 2784 };
        // Twenty slots, so sprite ids index 0 to 19.
        SpriteCache.entries = new LevelData[20];
        SpriteCache.imageTable = new SyncTable();
        SpriteCache.frameTable = new SyncTable();
    }
}
