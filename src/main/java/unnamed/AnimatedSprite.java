/*
 * Holds one sprite animation: image regions, per-step groups of positioned cells, and a sequence
 * of group indices. load() either copies ready parsed data from an archive entry looked up by the
 * sprite id, or reads a length-prefixed byte block from a stream and hands it to
 * StringDecoder.setData. parse() turns such a block into regions, cell groups, the sequence and
 * index arrays. update() walks frameIndex through the sequence under one of four modes and sets
 * currentFrame. draw() and drawOverlay() paint the two cell lists of the current group. The static
 * accessors read fields or call methods only when their guard value passes, otherwise returning 0,
 * false or null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class AnimatedSprite {
    /**
     * Image regions from parse(); each cell's frame slot indexes into this array when drawing.
     */
    public SpriteRegion[] frames;
    public ObjectList frameList;
    /**
     * Four index arrays; parse() fills slots 0, 1 and 3 from the data and leaves slot 2 as it was.
     */
    public byte[][] frameIndices;
    /**
     * One byte per animation step; update() copies the entry at frameIndex into currentFrame, so
     * each value is an index into the group list.
     */
    public byte[] sequence;

    public short sequenceId;
    /**
     * Set only by the second constructor: 1 when duration is 0, 3 when it is -1, 2 for any other
     * value; stays 0 after the default constructor.
     */
    private byte mode;

    /**
     * Four counts; parse() ends by copying entry 2 into entry 3.
     */
    public byte[] counts;

    /**
     * Index into the group list of the group being drawn; draw() skips it unless it is below the
     * group count.
     */
    private byte currentFrame;
    /**
     * Position inside sequence; wraps to 0 once it reaches the sequence length.
     */
    private byte frameIndex;

    /**
     * While true, update() only waits for nextTime and both draw methods paint nothing.
     */
    private boolean paused;
    private boolean loaded;

    /**
     * Compared directly with GameUtil.now() in mode 2, so it works as an absolute end time there.
     */
    public long duration;
    public int startFrame;
    /**
     * Time at which a pause ends; set by setPaused(true) to now plus the delay.
     */
    private long nextTime;
    public boolean finished;

    /**
     * In parse() this takes the width of the first region.
     */
    public int totalFrames;
    /**
     * In parse() this is the largest Lists.limitOf value seen over all cell y positions.
     */
    public int totalLayers;

    /**
     * Leaves mode 0 and loads nothing; data arrives later through parse() or field assignment.
     */
    public AnimatedSprite() {
        this.frameList = new ObjectList();
        new ObjectList();
        this.frameIndices = new byte[4][];
        new ObjectList();
        this.sequenceId = 0;
        this.mode = 0;
        this.counts = new byte[4];
        new ObjectList();
    }

    /**
     * Stores id, duration and start frame, then loads before choosing the mode, so load() runs
     * while mode is still 0.
     */
    public AnimatedSprite(short id, long duration, int startFrame) {
        this.frameList = new ObjectList();
        new ObjectList();
        this.frameIndices = new byte[4][];
        new ObjectList();
        this.sequenceId = 0;
        this.mode = 0;
        this.counts = new byte[4];
        new ObjectList();

        this.sequenceId = id;
        this.duration = duration;
        this.startFrame = startFrame;
        loadOf(this);

        // Example: duration -1 gives mode 3, 0 gives mode 1, and 5000 gives mode 2.
        if (duration == -1L) {
            this.mode = 3;
        } else if (duration == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
    }

    /**
     * Pauses only when GameUtil.delayOf(this) is positive; a zero or negative delay always forces
     * the sprite unpaused. nextTime is set only if isPaused then reports true.
     */
    private void setPaused(boolean on) {
        if (GameUtil.delayOf(this) > 0) {
            this.paused = on;
            if (isPaused(this)) {
                this.nextTime = GameUtil.now() + GameUtil.delayOf(this);
            }
        } else {
            this.paused = false;
        }
    }

    /**
     * Prefers an already parsed archive entry keyed by the id text; with no entry it reads raw
     * bytes from a stream, and on failure it drops the id.
     */
    private void load() {
        try {
            Archive entry = (Archive) ObfuscatedHelpers.lookupArchive(StringDecoder.cacheKey(), GameData.toText(GameUtil.append(new StringBuffer(), MathUtil.idOf(this))));
            if (entry == null) {
                short[] chars = getEncoded();
                int count = intOf(ObfuscatedHelpers.currentCount());
                // The stream name is a decoded text prefix followed by the sprite id; the three
                // numeric arguments come from XOR-ing constants with tag lengths.
                DataInputStream in = GameData.openStream(GameData.toText(GameUtil.append(new StringBuffer(decodeCharsOf(chars, 0x1ac8d0 ^ intOf(GuardedAccessors.tagA()), 0x1ab605 ^ intOf(ObfuscatedHelpers.version()), 0x1abc7b ^ count)), MathUtil.idOf(this))));
                if (in != null) {
                    try {
                        // The length is narrowed to short, so a stored length above 32767 turns
                        // negative and the array allocation throws, which the outer catch handles.
                        byte[] data = new byte[(short) MathUtil.readLength(in)];
                        MathUtil.readFully(in, data, 0, data.length);
                        StringDecoder.setData(this, data);
                    } finally {
                        try {
                            StringDecoder.closeStream(in);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // No stream for this id, so the id is dropped.
                    GuardedAccessors.dropId(MathUtil.idOf(this));
                }
            } else {
                GameUtil.now();
                // Fields are copied only from a complete entry; an incomplete one leaves the
                // sprite unchanged and not loaded.
                if (entry != null && Lists.isComplete(entry)) {
                    this.frameList = GameData.frameListOf(entry);
                    this.frames = GameData.spritesOf(entry);
                    this.totalFrames = GameUtil.totalFramesOf(entry);
                    this.totalLayers = ObfuscatedHelpers.layersOf(entry);
                    this.sequence = GameUtil.sequenceOf(entry);
                    this.counts = GuardedAccessors.countsOf(entry);
                    this.frameIndices = GameData.indexArraysOf(entry);
                    this.loaded = Lists.isComplete(entry);
                }
            }
        } catch (Exception e) {
            // Any failure during lookup or reading is logged and the id dropped, as when no stream
            // exists.
            GameData.logError(e);
            GuardedAccessors.dropId(MathUtil.idOf(this));
        }
    }

    /**
     * Returns true only if already loaded; otherwise it starts a load and returns false, so the
     * draw call that triggers loading paints nothing.
     */
    private boolean tryLoad() {
        if (isLoaded(this)) {
            return true;
        }
        loadOf(this);
        return false;
    }

    /**
     * Does nothing while the group list is empty. Each call advances one step, or, while paused,
     * checks whether the pause has ended.
     */
    public final void update() {
        if (ObfuscatedHelpers.sizeOf(MathUtil.groupsOf(this)) > 0) {
            try {
                if (!isPaused(this)) {
                    switch (modeOf(this)) {
                        case 0:
                            // Example: sequence length 4, frameIndex 3 becomes 4, wraps to 0,
                            // finished is set and currentFrame takes sequence[0].
                            this.frameIndex = (byte) (frameIndexOf(this) + 1);
                            if (frameIndexOf(this) >= ObfuscatedHelpers.sequenceArrayOf(this).length) {
                                this.finished = true;
                                this.frameIndex = 0;
                            }
                            this.currentFrame = (byte) ObfuscatedHelpers.sequenceArrayOf(this)[frameIndexOf(this)];
                            break;
                        case 1:
                            this.frameIndex = (byte) (frameIndexOf(this) + 1);
                            if (frameIndexOf(this) >= ObfuscatedHelpers.sequenceArrayOf(this).length) {
                                this.frameIndex = 0;
                                this.finished = true;
                            }
                            this.currentFrame = (byte) ObfuscatedHelpers.sequenceArrayOf(this)[frameIndexOf(this)];
                            break;
                        // Mode 2 marks finished only on reaching the last index after duration has
                        // passed; wrapping past the end pauses instead of finishing.
                        case 2:
                            this.frameIndex = (byte) (frameIndexOf(this) + 1);
                            // Example: length 4, so finished needs frameIndex 3 and now later than
                            // duration.
                            if (frameIndexOf(this) == (byte) (ObfuscatedHelpers.sequenceArrayOf(this).length - 1) && ObfuscatedHelpers.durationOf(this) - GameUtil.now() < 0L) {
                                this.finished = true;
                            }
                            if (frameIndexOf(this) >= ObfuscatedHelpers.sequenceArrayOf(this).length) {
                                this.frameIndex = 0;
                                setPausedOf(this, true);
                            }
                            this.currentFrame = (byte) ObfuscatedHelpers.sequenceArrayOf(this)[frameIndexOf(this)];
                            break;
                        // Mode 3 wraps and pauses but never sets finished, so a -1 duration
                        // repeats indefinitely.
                        case 3:
                            this.frameIndex = (byte) (frameIndexOf(this) + 1);
                            if (frameIndexOf(this) >= ObfuscatedHelpers.sequenceArrayOf(this).length) {
                                this.frameIndex = 0;
                                setPausedOf(this, true);
                            }
                            this.currentFrame = (byte) ObfuscatedHelpers.sequenceArrayOf(this)[frameIndexOf(this)];
                            break;
                    }
                } else if (nextTimeOf(this) - GameUtil.now() < 0L) {
                    setPausedOf(this, false);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Paints the cell list returned by cellList for the current group. Each cell draws a region of
     * the sprite image, clipped to the image bounds.
     */
    public final void draw(ScaledGraphics g, int x, int y) {
        try {
            // Draws only once loaded, unpaused and with currentFrame inside the group list.
            if (tryLoadOf(this) && !isPaused(this) && currentFrameOf(this) < ObfuscatedHelpers.sizeOf(MathUtil.groupsOf(this))) {
                ObjectList cells = ObfuscatedHelpers.cellList((CellGroup) Lists.get(MathUtil.groupsOf(this), currentFrameOf(this)));
                for (int i = 0; i < ObfuscatedHelpers.sizeOf(cells); i++) {
                    Cell2 cell = (Cell2) Lists.get(cells, i);
                    // The cell's frame slot chooses which region of frames it shows.
                    SpriteRegion frame = MathUtil.framesOf(this)[ObfuscatedHelpers.frameSlotOf(cell)];
                    ImageFrame sprite = ObfuscatedHelpers.imageOf(MathUtil.idOf(this));
                    if (sprite != null && GameData.getImage(sprite) != null) {
                        short posX = MathUtil.cellX(cell);
                        short posY = StringDecoder.cellY(cell);
                        short w_clip = MathUtil.regionWidth(frame);
                        short h_clip = GameUtil.regionHeight(frame);
                        short x1 = GameUtil.regionLeft(frame);
                        short y1 = StringDecoder.regionTop(frame);
                        // A region start beyond the image edge is reset to 0 rather than skipped.
                        short x2 = x1;
                        if (x2 > widthOf(GameData.getImage(sprite))) {
                            x2 = 0;
                        }
                        short y2 = y1;
                        if (y2 > heightOf(GameData.getImage(sprite))) {
                            y2 = 0;
                        }
                        // Example: image width 100, region left 90, width 20, so 20 + 90 > 100 and
                        // w becomes 10.
                        int w = w_clip;
                        if (w + x2 > widthOf(GameData.getImage(sprite))) {
                            w = widthOf(GameData.getImage(sprite)) - x2;
                        }
                        int h = h_clip;
                        if (h + y2 > heightOf(GameData.getImage(sprite))) {
                            h = heightOf(GameData.getImage(sprite)) - y2;
                        }
                        // The transform argument is 2 when Lists.kindOf(cell) is 1, else 0; the
                        // cell offset is added to the caller's x and y.
                        drawRegionOf(g, GameData.getImage(sprite), x2, y2, w, h, Lists.kindOf(cell) == 1 ? 2 : 0, posX + x, posY + y, 0);
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the error is logged and a decoded message with the sprite id is
            // printed to the error stream.
            GameData.logError(e);
            PrintStream out = ObfuscatedHelpers.errorStream();
            short[] chars = getEncoded();
            int count = intOf(ObfuscatedHelpers.tagD());
            GameUtil.printTo(out, GameData.toText(GameUtil.append(new StringBuffer(decodeRangeB(chars, 0x1abe77 ^ intOf(StringDecoder.tagE()), 0x1ac14b ^ intOf(GameUtil.tagB()), 0x1abf1a ^ count)), MathUtil.idOf(this))));
        }
    }

    /**
     * Layout read in order: region count and regions, layer count and each layer's cells,
     * sequence, one skipped byte, three length-prefixed index arrays, then three count bytes.
     */
    public final void parse(byte[] data) {
        if (data != null) {
            DataInputStream in = null;
            try {
                // Old groups and regions are cleared first, so a failed parse leaves them empty or
                // partly filled.
                Lists.clearList(MathUtil.groupsOf(this));
                this.frames = null;
                in = new DataInputStream(new ByteArrayInputStream(data));
                // One byte gives the region count; each region holds five values, the first of
                // which is not used.
                int frameCount = ObfuscatedHelpers.readByte(in);
                this.frames = new SpriteRegion[frameCount];
                int i2 = 0;
                while (true) {
                    if (i2 >= frameCount) {
                        break;
                    }
                    // the leading value of each region is skipped
                    StringDecoder.readValue(in);
                    MathUtil.framesOf(this)[i2] = new SpriteRegion(StringDecoder.readValue(in), StringDecoder.readValue(in), StringDecoder.readValue(in), StringDecoder.readValue(in));
                    i2++;
                }
                // Each layer becomes one CellGroup: a byte count of cells, each cell being two
                // shorts and a byte, then a transform byte and a layer byte.
                int layerCount = MathUtil.readShort(in);
                int maxCellValue = 0;
                for (int layer = 0; layer < layerCount; layer++) {
                    int entityCount = ObfuscatedHelpers.readByte(in);
                    ObjectList types1 = new ObjectList();
                    ObjectList types2 = new ObjectList();
                    for (int entity = 0; entity < entityCount; entity++) {
                        Cell2 node = new Cell2(MathUtil.readShort(in), MathUtil.readShort(in), ObfuscatedHelpers.readByte(in));
                        node.transform = ObfuscatedHelpers.readByte(in);
                        node.layer = ObfuscatedHelpers.readByte(in);
                        // Cells with layer 0 go into the first list and all others into the
                        // second, which the two draw methods paint separately.
                        if (GameUtil.layerOf(node) == 0) {
                            GameData.addItem(types1, node);
                        } else {
                            GameData.addItem(types2, node);
                        }
                        if (maxCellValue < Lists.limitOf(StringDecoder.cellY(node))) {
                            maxCellValue = Lists.limitOf(StringDecoder.cellY(node));
                        }
                    }
                    GameData.addItem(MathUtil.groupsOf(this), new CellGroup(types1, types2));
                }
                // With zero regions this index throws, so the catch below ends parsing with loaded
                // still false.
                this.totalFrames = MathUtil.regionWidth(MathUtil.framesOf(this)[0]);
                this.totalLayers = (short) maxCellValue;
                short sequenceLength = (short) StringDecoder.readValue(in);
                this.sequence = new byte[sequenceLength];
                int i3 = 0;
                while (true) {
                    if (i3 >= sequenceLength) {
                        break;
                    }
                    // Sequence entries are read as shorts but kept as bytes, so values above 127
                    // wrap negative.
                    ObfuscatedHelpers.sequenceArrayOf(this)[i3] = (byte) MathUtil.readShort(in);
                    i3++;
                }
                // One byte is read and not used before the index arrays.
                ObfuscatedHelpers.readByte(in);
                GameUtil.frameIndexArrays(this)[0] = new byte[ObfuscatedHelpers.readByte(in)];
                for (int i4 = 0; i4 < GameUtil.frameIndexArrays(this)[0].length; i4++) {
                    GameUtil.frameIndexArrays(this)[0][i4] = ObfuscatedHelpers.readByte(in);
                }
                GameUtil.frameIndexArrays(this)[1] = new byte[ObfuscatedHelpers.readByte(in)];
                for (int j2 = 0; j2 < GameUtil.frameIndexArrays(this)[1].length; j2++) {
                    GameUtil.frameIndexArrays(this)[1][j2] = ObfuscatedHelpers.readByte(in);
                }
                GameUtil.frameIndexArrays(this)[3] = new byte[ObfuscatedHelpers.readByte(in)];
                for (int j3 = 0; j3 < GameUtil.frameIndexArrays(this)[3].length; j3++) {
                    GameUtil.frameIndexArrays(this)[3][j3] = ObfuscatedHelpers.readByte(in);
                }
                // loaded is set before the counts are read, so a later read failure still leaves
                // the sprite marked loaded.
                this.loaded = true;
                try {
                    // Provisional counts are array lengths minus 7; a missing array throws here,
                    // the inner catch ignores it, and the bytes read below replace all four
                    // values.
                    Lists.countsOf(this)[0] = (byte) (GameUtil.frameIndexArrays(this)[0].length - 7);
                    Lists.countsOf(this)[1] = (byte) (GameUtil.frameIndexArrays(this)[1].length - 7);
                    Lists.countsOf(this)[2] = (byte) (GameUtil.frameIndexArrays(this)[3].length - 7);
                    Lists.countsOf(this)[3] = (byte) (GameUtil.frameIndexArrays(this)[3].length - 7);
                } catch (Exception e) {
                }
                Lists.countsOf(this)[0] = ObfuscatedHelpers.readByte(in);
                Lists.countsOf(this)[1] = ObfuscatedHelpers.readByte(in);
                Lists.countsOf(this)[2] = ObfuscatedHelpers.readByte(in);
                // Only three count bytes are stored; the fourth count repeats the third.
                Lists.countsOf(this)[3] = (byte) Lists.countsOf(this)[2];
            } catch (Exception e) {
            } finally {
                try {
                    StringDecoder.closeStream(in);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same drawing and clipping as draw(), but over the cell list returned by
     * GuardedAccessors.cellsOf, which parse fills with cells whose layer is not 0.
     */
    public final void drawOverlay(ScaledGraphics g, int x, int y) {
        try {
            if (tryLoadOf(this) && !isPaused(this) && currentFrameOf(this) < ObfuscatedHelpers.sizeOf(MathUtil.groupsOf(this))) {
                ObjectList cells = GuardedAccessors.cellsOf((CellGroup) Lists.get(MathUtil.groupsOf(this), currentFrameOf(this)));
                for (int i = 0; i < ObfuscatedHelpers.sizeOf(cells); i++) {
                    Cell2 cell = (Cell2) Lists.get(cells, i);
                    SpriteRegion frame = MathUtil.framesOf(this)[ObfuscatedHelpers.frameSlotOf(cell)];
                    ImageFrame sprite = ObfuscatedHelpers.imageOf(MathUtil.idOf(this));
                    if (sprite != null && GameData.getImage(sprite) != null) {
                        short posX = MathUtil.cellX(cell);
                        short posY = StringDecoder.cellY(cell);
                        short w_clip = MathUtil.regionWidth(frame);
                        short h_clip = GameUtil.regionHeight(frame);
                        short x1 = GameUtil.regionLeft(frame);
                        short y1 = StringDecoder.regionTop(frame);
                        short x2 = x1;
                        if (x2 > widthOf(GameData.getImage(sprite))) {
                            x2 = 0;
                        }
                        short y2 = y1;
                        if (y2 > heightOf(GameData.getImage(sprite))) {
                            y2 = 0;
                        }
                        int w = w_clip;
                        if (w + x2 > widthOf(GameData.getImage(sprite))) {
                            w = widthOf(GameData.getImage(sprite)) - x2;
                        }
                        int h = h_clip;
                        if (h + y2 > heightOf(GameData.getImage(sprite))) {
                            h = heightOf(GameData.getImage(sprite)) - y2;
                        }
                        drawRegionOf(g, GameData.getImage(sprite), x2, y2, w, h, Lists.kindOf(cell) == 1 ? 2 : 0, posX + x, posY + y, 0);
                    }
                }
            }
        } catch (Exception e) {
            GameData.logError(e);
            PrintStream out = ObfuscatedHelpers.errorStream();
            short[] chars = getEncoded();
            int count = intOf(MathUtil.currentSlot());
            GameUtil.printTo(out, GameData.toText(GameUtil.append(new StringBuffer(decodeRange(chars, 0x1ab68c ^ intOf(GameData.tagF()), 0x1aaf3d ^ intOf(MathUtil.tagC()), 0xdaa0 ^ count)), MathUtil.idOf(this))));
        }
    }

    /**
     * Packed character table read through getEncoded() by the message decoders; clears() sets it
     * to null.
     */
    private static short[] encodedValues;

    static {
        // Registers the class with Static, then fills the character table.
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
        encodedValues = new short[]{407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536, 2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526, 2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698, 1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708, 1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
    }

    public static boolean tryLoadOf(Object x) {
        // Casts its argument, so any object other than an AnimatedSprite throws
        // ClassCastException.
        return GuardedAccessors.guardA() >= 0 && ((AnimatedSprite) x).tryLoad();
    }

    public static boolean isPaused(Object x) {
        return Lists.guardB() >= 0 && ((AnimatedSprite) x).paused;
    }

    /**
     * Yields the length reported for the value when guardA() is positive, otherwise 0; the results
     * feed the XOR-ed decoder arguments.
     */
    public static int intOf(Object value) {
        if (GuardedAccessors.guardA() > 0) {
            return ObfuscatedHelpers.lengthOf(value);
        }
        return 0;
    }

    public static boolean isLoaded(Object x) {
        return GuardedAccessors.guardA() > 0 && ((AnimatedSprite) x).loaded;
    }

    public static byte modeOf(Object x) {
        if (GameData.guardC() <= 0) {
            return ((AnimatedSprite) x).mode;
        }
        return 0;
    }

    /**
     * Forwards all arguments in the same order to drawRegion8, and only when guardC() is negative;
     * the parameter names do not match how draw() uses the positions.
     */
    public static void drawRegionOf(Object g, Object image, int origin, int index, int len, int id, int size, int width, int role, int type) {
        if (GameData.guardC() < 0) {
            ((ScaledGraphics) g).drawRegion8((Image) image, origin, index, len, id, size, width, role, type);
        }
    }

    /**
     * Returns null when guardA() is not positive, and StringBuffer then raises an error at the
     * call site.
     */
    public static String decodeRange(Object source, int offset, int length, int space) {
        if (GuardedAccessors.guardA() > 0) {
            return Lists.decodeString((short[]) source, offset, length, space);
        }
        return null;
    }

    public static String decodeRangeB(Object source, int offset, int length, int space) {
        if (GameUtil.guardF() >= 0) {
            return StringDecoder.decode((short[]) source, offset, length, space);
        }
        return null;
    }

    public static int heightOf(Object image) {
        // Returns 0 when the guard fails, which makes every region look out of bounds in the
        // clipping checks.
        if (GameData.guardC() < 0) {
            return ((Image) image).getHeight();
        }
        return 0;
    }

    public static String decodeCharsOf(Object chars, int offset, int length, int key) {
        if (ObfuscatedHelpers.guardG() <= 0) {
            return Crypto.decodeChars((short[]) chars, offset, length, key);
        }
        return null;
    }

    public static byte frameIndexOf(Object x) {
        // Returns the real field only while guardC() is at most 0; otherwise every read gives 0.
        if (GameData.guardC() <= 0) {
            return ((AnimatedSprite) x).frameIndex;
        }
        return 0;
    }

    public static void setPausedOf(Object x, boolean value) {
        // setPaused runs only when guardG() is negative; otherwise update() never pauses a
        // wrapping animation.
        if (ObfuscatedHelpers.guardG() < 0) {
            ((AnimatedSprite) x).setPaused(value);
        }
    }

    public static void loadOf(Object x) {
        // Loading is skipped entirely when guardA() is negative.
        if (GuardedAccessors.guardA() >= 0) {
            ((AnimatedSprite) x).load();
        }
    }

    public static long nextTimeOf(Object x) {
        if (Crypto.guardD() <= 0) {
            return ((AnimatedSprite) x).nextTime;
        }
        return 0L;
    }

    public static short[] getEncoded() {
        // Returns null when guardE() is not positive, and the decoders then receive a null table.
        if (MathUtil.guardE() > 0) {
            return encodedValues;
        }
        return null;
    }

    public static int widthOf(Object image) {
        if (GameUtil.guardF() > 0) {
            return ((Image) image).getWidth();
        }
        return 0;
    }

    public static byte currentFrameOf(Object x) {
        if (MathUtil.guardE() > 0) {
            return ((AnimatedSprite) x).currentFrame;
        }
        return 0;
    }

    /**
     * After this, getEncoded() returns null until cinitclone() runs again.
     */
    public static void clears() {
        encodedValues = null;
    }
}
