/*
 * Plays a looping tile animation and draws its image regions for one layer id. The constructor
 * stores the id, deadline and pause length, then loads data either from a cache keyed by the id or
 * from a stream that StringTable.parseLayer reads. After that, `update` steps `position` through
 * `sequence` and sets `frame`, while `draw` and `drawLayer` paint the back and front references of
 * the group at `frame`. These members share state: `active` and `resumeTime` pause the loop after
 * each pass, and `loaded` gates drawing. Most static helpers read a field or forward a call only
 * when a guard value passes, and return a zero, false or null default otherwise.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class TileLayer {
    /**
     * Constant table that `strings()` hands to the decode helpers; `cinitclone` fills it and
     * `clears` empties it.
     */
    private static short[] short_;
    /**
     * One TileGroup per animation frame, looked up by `frame` when drawing; `parse` appends to it
     * in stream order.
     */
    public SyncVector groups = new SyncVector();
    /**
     * Sprite source rectangles, indexed by each TileRef's frame index when drawing.
     */
    public SpriteTable[] frames;
    /**
     * Four byte lists; `parse` fills slots 0, 1 and 3 and leaves slot 2 as it was.
     */
    public byte[][] sequences;
    /**
     * Group indices that `update` walks through; each entry becomes the next `frame`.
     */
    public byte[] sequence;
    public short id;
    /**
     * Four limit bytes read last in `parse`, where slot 3 always copies slot 2.
     */
    public byte[] limits;
    /**
     * Used only in mode 2: the loop is marked finished on reaching its last entry once this time
     * has passed.
     */
    public long endTime;
    /**
     * Milliseconds a pause lasts after each full pass; zero or less disables pausing entirely.
     */
    public int pauseDuration;
    /**
     * Set by `update` in modes 0, 1 and 2 and never cleared in this class.
     */
    public boolean finished;
    /**
     * Width of the first sprite entry, taken after parsing.
     */
    public int frameWidth;
    /**
     * Largest absolute vertical reference offset seen while parsing.
     */
    public int maxOffset;
    /**
     * Current group index, always read from `sequence[position]`.
     */
    private byte frame;
    /**
     * Index into `sequence`; wraps to 0 past the end.
     */
    private byte position;
    private boolean loaded;
    /**
     * Playback mode 0 to 3, picked from `endTime` by the three-argument constructor; the
     * no-argument constructor leaves it at 0.
     */
    private byte mode;
    /**
     * Time at which a pause ends, set when `active` becomes true.
     */
    private long resumeTime;
    /**
     * While true, `update` waits for `resumeTime` and both draw methods paint nothing.
     */
    private boolean active;

    static {
        Static.regClass(37);
        // Runs after class registration so that the table is in place before any decode call.
        cinitclone();
    }

    /**
     * Reassigns the constant table, so calling it after `clears` restores what `strings()`
     * returns.
     */
    public static void cinitclone() {
        short_ = new short[]{407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536,
                2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526,
                2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698,
                1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708,
                1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
    }

    /**
     * Builds an empty layer with id 0 and mode 0; it loads nothing, so `loaded` stays false until
     * a draw triggers a load.
     */
    public TileLayer() {
        new SyncVector();
        sequences = new byte[4][];
        new SyncVector();
        id = (short) 0;
        mode = (byte) 0;
        limits = new byte[4];
        new SyncVector();
    }

    public TileLayer(short id, long endTime, int pauseDuration) {
        new SyncVector();
        sequences = new byte[4][];
        new SyncVector();
        this.id = (short) 0;
        mode = (byte) 0;
        limits = new byte[4];
        new SyncVector();
        // `id` is first reset to 0 and then overwritten with the argument.
        this.id = (short) id;
        this.endTime = endTime;
        this.pauseDuration = pauseDuration;
        // Loading happens before the mode is chosen, so `mode` is still 0 while `load` runs.
        safeLoad(this);
        // -1 runs without end, 0 plays once, anything else is a deadline
        if (endTime == -1L) {
            mode = (byte) 3;
        } else if (endTime == 0L) {
            mode = (byte) 1;
        } else {
            mode = (byte) 2;
        }
    }

    /**
     * Starts or ends a pause. For example, with the current time at 10000 and a pause of 500,
     * activating sets `resumeTime` to 10500.
     */
    private void setActive(boolean active) {
        if (ValueLookup.pauseDuration(this) > 0) {
            this.active = active;
            if (safeActive(this)) {
                resumeTime = ValueLookup.currentTimeMillis() + ValueLookup.pauseDuration(this);
            }
        } else {
            // Without a positive pause length, any request to activate is ignored and the flag is
            // cleared.
            this.active = false;
        }
    }

    private void load() {
        try {
            // The cache key is the text that `ValueLookup.append` builds from the layer id.
            LayerData layerData = (LayerData) FieldReader.get(StringTable.layerCache(),
                    Accessors.asString(ValueLookup.append(new StringBuffer(),
                    ArrayUtil.id(this))));
            if (layerData == null) {
                short[] strings = strings();
                // Each decode argument is a constant XORed with a hash of a seed object; when
                // `safeHash` returns 0, the constant is used unchanged.
                int key = safeHash(FieldReader.loadKeySeed());
                // The stream name is a decoded prefix followed by the layer id.
                DataInputStream stream = Accessors.openStream(Accessors.asString(ValueLookup.append(new StringBuffer(decodeString2(strings,
                        0x1ac8d0 ^ safeHash(Relay.loadOffsetSeed()),
                        0x1ab605 ^ safeHash(FieldReader.loadLengthSeed()), 0x1abc7b ^ key)),
                        ArrayUtil.id(this))));
                // A missing stream is reported by id, and `loaded` stays false so later draws try
                // again.
                if (stream != null) {
                    try {
                        // The payload is a size read from the stream followed by exactly that many
                        // bytes.
                        byte[] data = new byte[(short) ArrayUtil.readSize(stream)];
                        ArrayUtil.readFully(stream, data, 0, data.length);
                        StringTable.parseLayer(this, data);
                    } finally {
                        try {
                            StringTable.close(stream);
                        } catch (Exception e) {}
                    }
                } else {
                    Relay.reportMissing(ArrayUtil.id(this));
                }
            } else {
                ValueLookup.currentTimeMillis();
                // Cached data is adopted only if it reports itself loaded; otherwise this call
                // changes nothing and the next draw retries.
                if (layerData != null && StringPool.isLoaded(layerData)) {
                    groups = Accessors.groups(layerData);
                    frames = Accessors.frames(layerData);
                    frameWidth = ValueLookup.frameWidth(layerData);
                    maxOffset = FieldReader.maxOffset(layerData);
                    sequence = ValueLookup.sequence(layerData);
                    limits = Relay.limits(layerData);
                    sequences = Accessors.sequences(layerData);
                    loaded = StringPool.isLoaded(layerData);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null decoded name reaching the StringBuffer constructor, is
            // printed and reported as a missing id.
            Accessors.printStackTrace(e);
            Relay.reportMissing(ArrayUtil.id(this));
        }
    }

    // Starts loading when the data is not there yet
    private boolean canReload() {
        // A call that has to trigger a load returns false even if the load succeeds, so drawing
        // starts on the following call.
        boolean ready;
        if (safeLoaded(this)) {
            ready = true;
        } else {
            safeLoad(this);
            ready = false;
        }
        return ready;
    }

    public static boolean safeCanReload(Object o) {
        boolean ready;
        // Forwards only when `Relay.guard()` is at least 0; otherwise it reports not ready, which
        // makes both draw methods skip.
        if (Relay.guard() >= 0) {
            ready = ((TileLayer) o).canReload();
        } else {
            ready = false;
        }
        return ready;
    }

    public static boolean safeActive(Object o) {
        boolean active;
        // Reads the pause flag when `StringPool.guard()` is at least 0, and gives false otherwise.
        if (StringPool.guard() >= 0) {
            active = ((TileLayer) o).active;
        } else {
            active = false;
        }
        return active;
    }

    public static int safeHash(Object o) {
        int hash;
        // Hashes only when `Relay.guard()` is positive; the fallback 0 leaves the XOR-combined
        // constants in `load` and the draw methods unchanged.
        if (Relay.guard() > 0) {
            hash = FieldReader.hashOf(o);
        } else {
            hash = 0;
        }
        return hash;
    }

    public static boolean safeLoaded(Object o) {
        boolean loaded;
        // Reads `loaded` only for a positive `Relay.guard()`; otherwise it reports false, which
        // sends `canReload` into another load.
        if (Relay.guard() > 0) {
            loaded = ((TileLayer) o).loaded;
        } else {
            loaded = false;
        }
        return loaded;
    }

    public static byte safeState(Object o) {
        byte mode;
        // Returns `mode` when `Accessors.guard()` is 0 or less, and mode 0 otherwise.
        if (Accessors.guard() <= 0) {
            mode = ((TileLayer) o).mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    public static void drawRegionSafe(Object g, Object src, int srcX, int srcY, int width, int height, int transform,
            int destX, int destY, int anchor) {
        // Draws only when `Accessors.guard()` is negative, passing every argument to the Painter
        // unchanged.
        if (Accessors.guard() < 0) {
            ((Painter) g).drawRegion((Image) src, srcX, srcY, width, height, transform, destX, destY, anchor);
        }
    }

    public static String decodeString3(Object o, int offset, int length, int key) {
        String text;
        // This is one of three decoders with the same signature, each behind its own guard and
        // returning null when its guard fails.
        if (Relay.guard() > 0) {
            text = StringPool.decode((short[]) o, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeString(Object o, int offset, int length, int key) {
        String text;
        if (ValueLookup.guard() >= 0) {
            text = StringTable.decode((short[]) o, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static int safeHeight(Object o) {
        int height;
        // Image height when `Accessors.guard()` is negative, and 0 otherwise, which makes the
        // clipping in the draw methods treat the image as empty.
        if (Accessors.guard() < 0) {
            height = ((Image) o).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    public static String decodeString2(Object o, int offset, int length, int key) {
        String text;
        // Passes when `FieldReader.guard()` is 0 or less and uses StringDecoder; `load` builds its
        // stream name through this one.
        if (FieldReader.guard() <= 0) {
            text = StringDecoder.decode((short[]) o, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static byte safeIndex(Object o) {
        byte position;
        // Reads `position` when `Accessors.guard()` is 0 or less, and 0 otherwise.
        if (Accessors.guard() <= 0) {
            position = ((TileLayer) o).position;
        } else {
            position = 0;
        }
        return position;
    }

    public static void safeSetActive(Object o, boolean active) {
        // Changes the pause state only for a negative `FieldReader.guard()`; otherwise the call
        // has no effect.
        if (FieldReader.guard() < 0) {
            ((TileLayer) o).setActive(active);
        }
    }

    public static void safeLoad(Object o) {
        // Runs `load` when `Relay.guard()` is at least 0; both constructors and `canReload` go
        // through here.
        if (Relay.guard() >= 0) {
            ((TileLayer) o).load();
        }
    }

    public static long safeStartTime(Object o) {
        long resumeTime;
        // Gives the pause end time, or 0 when the guard fails, which makes a pause end on the next
        // update.
        if (StringDecoder.guard() <= 0) {
            resumeTime = ((TileLayer) o).resumeTime;
        } else {
            resumeTime = 0L;
        }
        return resumeTime;
    }

    public static short[] strings() {
        short[] short_;
        // After `clears()`, this returns null even when the guard passes.
        if (ArrayUtil.guard() > 0) {
            short_ = TileLayer.short_;
        } else {
            short_ = null;
        }
        return short_;
    }

    public static int safeWidth(Object o) {
        int width;
        // Image width behind `ValueLookup.guard()`, which is a different guard from the one
        // `safeHeight` uses.
        if (ValueLookup.guard() > 0) {
            width = ((Image) o).getWidth();
        } else {
            width = 0;
        }
        return width;
    }

    public static byte safeTile(Object o) {
        byte frame;
        // Reads `frame` behind `ArrayUtil.guard()`, giving 0 otherwise, so drawing falls back to
        // the first group.
        if (ArrayUtil.guard() > 0) {
            frame = ((TileLayer) o).frame;
        } else {
            frame = 0;
        }
        return frame;
    }

    public final void update() {
        // Does nothing until at least one group exists, which means nothing happens before a
        // successful load.
        if (FieldReader.size(ArrayUtil.groups(this)) > 0) {
            try {
                if (!safeActive(this)) {
                    switch (safeState(this)) {
                        case 0:
                            // Modes 0 and 1 behave the same: past the end they wrap to 0 and mark
                            // the layer finished. For example, with length 3, position 2 becomes
                            // 3, which wraps to 0.
                            position = (byte) (safeIndex(this) + 1);
                            if (safeIndex(this) >= FieldReader.sequence(this).length) {
                                finished = true;
                                position = (byte) 0;
                            }
                            frame = (byte) FieldReader.sequence(this)[safeIndex(this)];
                            break;
                        case 1:
                            position = (byte) (safeIndex(this) + 1);
                            if (safeIndex(this) >= FieldReader.sequence(this).length) {
                                position = (byte) 0;
                                finished = true;
                            }
                            frame = (byte) FieldReader.sequence(this)[safeIndex(this)];
                            break;
                        case 2:
                            position = (byte) (safeIndex(this) + 1);
                            // Finished is set on reaching the last index only after the deadline
                            // has passed. For example, with endTime 5000 and the current time
                            // 5200, the difference is -200, which is below 0.
                            if (safeIndex(this) == (byte) (FieldReader.sequence(this).length - 1)
                                    && FieldReader.endTime(this) - ValueLookup.currentTimeMillis() < 0L) {
                                finished = true;
                            }
                            // At the end of a pass, mode 2 wraps and starts a pause, so the loop
                            // keeps running after it is finished.
                            if (safeIndex(this) >= FieldReader.sequence(this).length) {
                                position = (byte) 0;
                                safeSetActive(this, true);
                            }
                            frame = (byte) FieldReader.sequence(this)[safeIndex(this)];
                            break;
                        case 3:
                            // Mode 3 loops forever, pausing after each pass and never setting
                            // finished.
                            position = (byte) (safeIndex(this) + 1);
                            if (safeIndex(this) >= FieldReader.sequence(this).length) {
                                position = (byte) 0;
                                safeSetActive(this, true);
                            }
                            frame = (byte) FieldReader.sequence(this)[safeIndex(this)];
                            break;
                        default:
                            break;
                    }
                } else if (safeStartTime(this) - ValueLookup.currentTimeMillis() < 0L) {
                    safeSetActive(this, false);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Draws the back references of the current frame.
     */
    public final void draw(Painter g, int x, int y) {
        try {
            // Drawing requires loaded data, no active pause, and a frame index within the groups.
            if (safeCanReload(this) && !safeActive(this)
                    && safeTile(this) < FieldReader.size(ArrayUtil.groups(this))) {
                SyncVector refs = FieldReader.backRefs((TileGroup) StringPool.elementAt(ArrayUtil.groups(this),
                        safeTile(this)));
                for (int index = 0; index < FieldReader.size(refs); index++) {
                    TileRef ref = (TileRef) StringPool.elementAt(refs, index);
                    SpriteTable sprite = ArrayUtil.frames(this)[FieldReader.frameIndex(ref)];
                    // The image is looked up by layer id for each reference; references without an
                    // image are skipped.
                    ImageEntry entry = FieldReader.imageEntry(ArrayUtil.id(this));
                    if (entry != null && Accessors.image(entry) != null) {
                        short refX = ArrayUtil.refX(ref);
                        short width = ArrayUtil.frameWidth(sprite);
                        short height = ValueLookup.frameHeight(sprite);
                        short srcX = ValueLookup.frameX(sprite);
                        short srcY = StringTable.frameY(sprite);
                        short clampedX = srcX;
                        // A source origin beyond the image edge restarts at 0 rather than being
                        // clipped.
                        if (srcX > safeWidth(Accessors.image(entry))) {
                            clampedX = 0;
                        }
                        short clampedY = srcY;
                        if (srcY > safeHeight(Accessors.image(entry))) {
                            clampedY = 0;
                        }
                        int clipWidth = width;
                        // The width is trimmed to the image edge. For example, with an image 100
                        // wide, srcX 80 and width 40, the clip width is 20.
                        if (clampedX + width > safeWidth(Accessors.image(entry))) {
                            clipWidth = safeWidth(Accessors.image(entry)) - clampedX;
                        }
                        int clipHeight = height;
                        if (clampedY + height > safeHeight(Accessors.image(entry))) {
                            clipHeight = safeHeight(Accessors.image(entry)) - clampedY;
                        }
                        Image image = Accessors.image(entry);
                        int transform;
                        // A mirror flag of 1 selects transform 2, and any other value selects
                        // transform 0.
                        if (StringPool.mirror(ref) == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        // The destination is the caller's offset plus the reference's own
                        // position, drawn with anchor 0.
                        drawRegionSafe(g, image, clampedX, clampedY, clipWidth, clipHeight, transform, refX + x,
                                y + StringTable.refY(ref), 0);
                    }
                }
            }
        } catch (Exception e) {
            Accessors.printStackTrace(e);
            PrintStream out = FieldReader.out();
            short[] strings = strings();
            int key = safeHash(FieldReader.drawKeySeed());
            // Logs a decoded message followed by the layer id after printing the trace.
            ValueLookup.println(out,
                    Accessors.asString(ValueLookup.append(new StringBuffer(decodeString(strings,
                    0x1abe77 ^ safeHash(StringTable.drawOffsetSeed()),
                    0x1ac14b ^ safeHash(ValueLookup.drawLengthSeed()), 0x1abf1a ^ key)),
                    ArrayUtil.id(this))));
        }
    }

    /**
     * Reads the layer's frames, reference groups and sequences from raw data.
     */
    public final void parse(byte[] data) {
        // A null array is ignored and leaves every field as it was.
        if (data != null) {
            DataInputStream stream = null;
            try {
                // The old groups and frames are dropped before reading, so a failure partway
                // through leaves only what was read so far.
                StringPool.removeAllElements(ArrayUtil.groups(this));
                this.frames = null;
                stream = new DataInputStream(new ByteArrayInputStream(data));
                byte frameCount = FieldReader.readByte(stream);
                this.frames = new SpriteTable[frameCount];
                for (int index = 0; index < frameCount; index++) {
                    SpriteTable[] frameArray = ArrayUtil.frames(this);
                    // Each sprite record starts with one unsigned short that is read and
                    // discarded, followed by four that build the SpriteTable.
                    StringTable.readUnsignedShort(stream);
                    frameArray[index] = new SpriteTable(StringTable.readUnsignedShort(stream),
                            StringTable.readUnsignedShort(stream),
                            StringTable.readUnsignedShort(stream),
                            StringTable.readUnsignedShort(stream));
                }
                short groupCount = ArrayUtil.readShort(stream);
                int deepest = 0;
                for (int group = 0; group < groupCount; group++) {
                    // Each reference carries two shorts, a byte, a transform byte and a layer
                    // byte; layer 0 goes to the back list and any other value goes to the front
                    // list.
                    byte refCount = FieldReader.readByte(stream);
                    SyncVector backRefs = new SyncVector();
                    SyncVector frontRefs = new SyncVector();
                    for (int index = 0; index < refCount; index++) {
                        TileRef ref = new TileRef(ArrayUtil.readShort(stream),
                                ArrayUtil.readShort(stream),
                                FieldReader.readByte(stream));
                        ref.transform = FieldReader.readByte(stream);
                        ref.layer = FieldReader.readByte(stream);
                        if (ValueLookup.layer(ref) == 0) {
                            Accessors.addElement(backRefs, ref);
                        } else {
                            Accessors.addElement(frontRefs, ref);
                        }
                        int next = deepest;
                        // Keeps the largest absolute vertical offset. For example, offsets of -12
                        // and 5 give 12.
                        if (deepest < StringPool.abs(StringTable.refY(ref))) {
                            next = StringPool.abs(StringTable.refY(ref));
                        }
                        deepest = next;
                    }
                    Accessors.addElement(ArrayUtil.groups(this), new TileGroup(backRefs, frontRefs));
                }
                // With zero frames this throws, and the outer catch then leaves `loaded` false.
                frameWidth = ArrayUtil.frameWidth(ArrayUtil.frames(this)[0]);
                maxOffset = (short) deepest;
                short sequenceLength = (short) StringTable.readUnsignedShort(stream);
                sequence = new byte[sequenceLength];
                for (int index = 0; index < sequenceLength; index++) {
                    // Each entry is stored as a short narrowed to a byte.
                    FieldReader.sequence(this)[index] = (byte) ArrayUtil.readShort(stream);
                }
                // One byte before the three length-prefixed lists is read and skipped.
                FieldReader.readByte(stream);
                byte firstLength = FieldReader.readByte(stream);
                ValueLookup.sequences(this)[0] = new byte[firstLength];
                for (int index = 0; index < firstLength; index++) {
                    ValueLookup.sequences(this)[0][index] = FieldReader.readByte(stream);
                }
                byte secondLength = FieldReader.readByte(stream);
                ValueLookup.sequences(this)[1] = new byte[secondLength];
                for (int index = 0; index < secondLength; index++) {
                    ValueLookup.sequences(this)[1][index] = FieldReader.readByte(stream);
                }
                byte fourthLength = FieldReader.readByte(stream);
                ValueLookup.sequences(this)[3] = new byte[fourthLength];
                for (int index = 0; index < fourthLength; index++) {
                    ValueLookup.sequences(this)[3][index] = FieldReader.readByte(stream);
                }
                // Marked loaded before the limits are read, so a failure in that last step still
                // leaves the layer drawable.
                loaded = true;
                try {
                    // Derived limits such as length minus 7 (a slot of 10 gives 3) stand only if
                    // reading the stored limit bytes below fails.
                    StringPool.limits(this)[0] = (byte) (ValueLookup.sequences(this)[0].length - 7);
                    StringPool.limits(this)[1] = (byte) (ValueLookup.sequences(this)[1].length - 7);
                    StringPool.limits(this)[2] = (byte) (ValueLookup.sequences(this)[3].length - 7);
                    StringPool.limits(this)[3] = (byte) (ValueLookup.sequences(this)[3].length - 7);
                } catch (Exception e) {}
                // The stored limit bytes replace the derived ones whenever the stream has them.
                StringPool.limits(this)[0] = FieldReader.readByte(stream);
                StringPool.limits(this)[1] = FieldReader.readByte(stream);
                StringPool.limits(this)[2] = FieldReader.readByte(stream);
                StringPool.limits(this)[3] = (byte) StringPool.limits(this)[2];
            } catch (Exception e) {
            } finally {
                try {
                    StringTable.close(stream);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Draws the front references of the current frame.
     */
    public final void drawLayer(Painter g, int x, int y) {
        try {
            // The same checks and clipping as `draw`, applied to the group's front references, so
            // calling this after `draw` layers them on top.
            if (safeCanReload(this) && !safeActive(this)
                    && safeTile(this) < FieldReader.size(ArrayUtil.groups(this))) {
                SyncVector refs = Relay.frontRefs((TileGroup) StringPool.elementAt(ArrayUtil.groups(this),
                        safeTile(this)));
                for (int index = 0; index < FieldReader.size(refs); index++) {
                    TileRef ref = (TileRef) StringPool.elementAt(refs, index);
                    SpriteTable sprite = ArrayUtil.frames(this)[FieldReader.frameIndex(ref)];
                    ImageEntry entry = FieldReader.imageEntry(ArrayUtil.id(this));
                    if (entry != null && Accessors.image(entry) != null) {
                        short refX = ArrayUtil.refX(ref);
                        short width = ArrayUtil.frameWidth(sprite);
                        short height = ValueLookup.frameHeight(sprite);
                        short srcX = ValueLookup.frameX(sprite);
                        short srcY = StringTable.frameY(sprite);
                        short clampedX = srcX;
                        if (srcX > safeWidth(Accessors.image(entry))) {
                            clampedX = 0;
                        }
                        short clampedY = srcY;
                        if (srcY > safeHeight(Accessors.image(entry))) {
                            clampedY = 0;
                        }
                        int clipWidth = width;
                        if (clampedX + width > safeWidth(Accessors.image(entry))) {
                            clipWidth = safeWidth(Accessors.image(entry)) - clampedX;
                        }
                        int clipHeight = height;
                        if (clampedY + height > safeHeight(Accessors.image(entry))) {
                            clipHeight = safeHeight(Accessors.image(entry)) - clampedY;
                        }
                        Image image = Accessors.image(entry);
                        int transform;
                        if (StringPool.mirror(ref) == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        drawRegionSafe(g, image, clampedX, clampedY, clipWidth, clipHeight, transform, refX + x,
                                y + StringTable.refY(ref), 0);
                    }
                }
            }
        } catch (Exception e) {
            Accessors.printStackTrace(e);
            PrintStream out = FieldReader.out();
            short[] strings = strings();
            int key = safeHash(ArrayUtil.layerKeySeed());
            // Uses the third decoder and its own seeds for the error message.
            ValueLookup.println(out,
                    Accessors.asString(ValueLookup.append(new StringBuffer(decodeString3(strings,
                    0x1ab68c ^ safeHash(Accessors.layerOffsetSeed()),
                    0x1aaf3d ^ safeHash(ArrayUtil.layerLengthSeed()), 0xdaa0 ^ key)),
                    ArrayUtil.id(this))));
        }
    }

    /**
     * Clears the stored constants table
     */
    public static void clears() {
        // After this, `strings()` returns null and every decode helper receives null until
        // `cinitclone` runs again.
        short_ = null;
    }
}
