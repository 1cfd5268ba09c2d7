/*
 * Plays a frame-based sprite animation whose cell rectangles, frame groups, step sequence and
 * frame lists come either from a ready cache entry or from a length-prefixed byte block parsed by
 * loadFromBytes. The four-argument constructor loads the data and picks one of four playback modes
 * from the timeout. advance() moves a byte position through the step sequence, copies the value it
 * lands on into currentValue, and may pause for the delay after each pass. paint and paintSprites
 * then draw the frame group that currentValue selects, clipping each cell to the image. Nearly
 * every field read goes through a static accessor that reaches the instance only when a guard
 * value held by another class passes.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.Strings;
import game6.main.MathUtil2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 {
    /**
     * Encoded character data that decodeA, decodeB and decodeC read by offset, count and key; it
     * is filled when the class initialises and set to null by clears().
     */
    private static short[] shortTable;
    static {
        Static.regClass(37);
        // Filled here so that the load and error paths can decode their names from the first use
        // of the class.
        initShortTable();
    }
    public SpriteTable[] cells;
    public byte[] tileIds;
    public SynchronizedVector layers = new SynchronizedVector();
    public int lastIndex;
    public short spriteId;
    public int frameCount;
    /**
     * Index of the frame group to draw, copied from the step sequence on each advance; it must be
     * below the group count or nothing is drawn.
     */
    private byte currentValue;
    public boolean finished;
    private boolean loaded;
    public byte[] flags;
    /**
     * While true, advance only waits for startTime to pass and the paint methods draw nothing.
     */
    private boolean active;
    public long timeout;
    /**
     * Playback mode: 0 is the default, 1 plays once, 2 plays until the timeout and 3 loops
     * forever, as chosen by the four-argument constructor.
     */
    private byte state;
    public int delay;
    public byte[][] frames;
    /**
     * Byte index into the step sequence; it wraps back to 0 after the last element.
     */
    private byte position;
    private long startTime;
    /**
     * Leaves spriteId at 0 and the mode at 0 and loads nothing, so the caller must fill the data,
     * for example through loadFromBytes.
     */
    public AnimatedSprite2() {
        new SynchronizedVector();
        this.frames = new byte[4][];
        new SynchronizedVector();
        spriteId = (short) 0;
        state = (byte) 0;
        flags = new byte[4];
        new SynchronizedVector();
    }
    public AnimatedSprite2(short spriteId, long timeout, int delay) {
        new SynchronizedVector();
        this.frames = new byte[4][];
        new SynchronizedVector();
        this.spriteId = (short) 0;
        state = (byte) 0;
        flags = new byte[4];
        new SynchronizedVector();
        this.spriteId = spriteId;
        this.timeout = timeout;
        this.delay = delay;
        // Loading runs before the mode is chosen, so a failed load still leaves a valid mode and
        // the sprite keeps retrying through isLoaded.
        loadObj(this);
        // -1 loops forever, 0 plays once, anything else plays until the timeout passes
        if (timeout == -1) {
            state = (byte) 3;
        } else if (timeout == 0) {
            state = (byte) 1;
        } else {
            state = (byte) 2;
        }
    }
    /**
     * A pause only starts when delayOf reports a positive delay; with a delay of 0 or less the
     * flag is forced off, so looping continues with no gap. Example: time 1000 with delay 250 sets
     * startTime to 1250.
     */
    private void setActive(boolean value) {
        if (MathUtil2.delayOf(this) > 0) {
            active = value;
            if (activeOf(this)) {
                startTime = MathUtil2.currentTime() + MathUtil2.delayOf(this);
            }
        } else {
            active = false;
        }
    }
    /**
     * Tries the resource cache first, keyed by the sprite key. On a miss it opens a stream named
     * by a decoded prefix plus the key, reads a length-prefixed block and hands it to
     * StringTable.loadFromBytes. A missing stream or any exception is reported with the key, and
     * the sprite stays unloaded.
     */
    private void load() {
        try {
            ResourceCache cached = (ResourceCache) Controls.lookupCache(StringTable.resourceKey(), ValueLookup.keyName(MathUtil2.appendKey(new StringBuffer(), Strings.keyOf(this))));
            if (cached == null) {
                short[] table = AnimatedSprite2.shortTableOf();
                int seed = AnimatedSprite2.hashOf(Controls.labelA());
                DataInputStream input = ValueLookup.openStream(ValueLookup.keyName(MathUtil2.appendKey(new StringBuffer(decodeC(table, 0x1ac8d0 ^ (AnimatedSprite2.hashOf(ConstantsHolder.keyValue())), 0x1ab605 ^ (AnimatedSprite2.hashOf(Controls.labelB())), 0x1abc7b ^ seed)), Strings.keyOf(this))));
                if (input != null) {
                    try {
                        // The length is cast to short, so a block must be under 32768 bytes.
                        byte[] bytes = new byte[(short) Strings.readLength(input)];
                        Strings.readFully(input, bytes, 0, bytes.length);
                        StringTable.loadFromBytes(this, bytes);
                    } finally {
                        try {
                            StringTable.closeQuietly(input);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    ConstantsHolder.reportError(Strings.keyOf(this));
                }
            } else {
                MathUtil2.currentTime();
                // Fields are copied only from an entry that MainAccess.isReady accepts; an entry
                // that is not ready leaves the sprite unloaded, so a later isLoaded call tries
                // again.
                if (cached != null && MainAccess.isReady(cached)) {
                    this.layers = ValueLookup.layersOf(cached);
                    this.cells = ValueLookup.cellsOf(cached);
                    this.lastIndex = MathUtil2.lastIndexOf(cached);
                    this.frameCount = Controls.frameCountOf(cached);
                    this.tileIds = MathUtil2.bytesOf(cached);
                    this.flags = ConstantsHolder.flagsOf(cached);
                    this.frames = ValueLookup.framesOf(cached);
                    loaded = MainAccess.isReady(cached);
                }
            }
        } catch (Exception ex) {
            ValueLookup.logError(ex);
            ConstantsHolder.reportError(Strings.keyOf(this));
        }
    }
    /**
     * When the loaded flag is off, it starts another load but still returns false, so a sprite
     * that loads on this call is first drawn on the following call.
     */
    private boolean isLoaded() {
        if (loadedFlagOf(this)) {
            return true;
        } else {
            loadObj(this);
            return false;
        }
    }
    /**
     * These accessors reach the instance only when the guard from the other class passes;
     * otherwise they return false, 0 or null without touching the object.
     */
    public static boolean loadedOf(Object o) {
        return (ConstantsHolder.stateA() >= 0 ? ((AnimatedSprite2) o).isLoaded() : false);
    }
    public static boolean activeOf(Object o) {
        return (MainAccess.flagA() >= 0 ? ((AnimatedSprite2) o).active : false);
    }
    public static int hashOf(Object o) {
        return (ConstantsHolder.stateA() > 0 ? Controls.intValueOf(o) : 0);
    }
    public static void initShortTable() {
        AnimatedSprite2.shortTable = new short[] {407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536, 2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526, 2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698, 1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708, 1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
    }
    public static boolean loadedFlagOf(Object o) {
        return (ConstantsHolder.stateA() > 0 ? ((AnimatedSprite2) o).loaded : false);
    }
    public static byte stateOf(Object o) {
        return (ValueLookup.levelB() <= 0 ? ((AnimatedSprite2) o).state : 0);
    }
    /**
     * Draws only when levelB() is negative and otherwise does nothing. The arguments follow the
     * MIDP drawRegion order: source rectangle, transform, destination point, then anchor.
     */
    public static void drawImageOf(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
        if (ValueLookup.levelB() < 0) {
            ((ScaledGraphics) graphics).drawRegion7((Image) image, srcX, srcY, width, height, transform, destX, destY, anchor);
        }
    }
    /**
     * Does nothing until at least one frame group exists. While paused it only checks for the end
     * of the pause; otherwise it steps the position by the current mode. Example: with a sequence
     * of length 4 and position 3, the next step reaches 4, wraps to 0 and reads element 0.
     */
    public final void advance() {
        if (Controls.countOf(Strings.groupsOf(this)) > 0) {
            try {
                if (!activeOf(this)) {
                    switch (stateOf(this)) {
                    case 0: {
                            // On wrap it flags finished and restarts at element 0, so the sequence
                            // keeps cycling after finishing.
                            this.position = (byte) (positionOf(this) + 1);
                            if (positionOf(this) >= Controls.dataOf(this).length) {
                                finished = true;
                                position = (byte) 0;
                            }
                            this.currentValue = (byte)Controls.dataOf(this)[positionOf(this)];
                            break;
                    }
                    case 1: {
                            this.position = (byte) (positionOf(this) + 1);
                            if (positionOf(this) >= Controls.dataOf(this).length) {
                                position = (byte) 0;
                                finished = true;
                            }
                            this.currentValue = (byte)Controls.dataOf(this)[positionOf(this)];
                            break;
                    }
                    case 2: {
                            this.position = (byte) (positionOf(this) + 1);
                            // Finished is checked only on arrival at the last element. Example:
                            // with length 5 the position becomes 4; with a timeout of 10000 and a
                            // current time of 10200 the difference is -200, so finished is set
                            // while the loop goes on.
                            if (positionOf(this) == (byte) (Controls.dataOf(this).length - 1)) {
                                if (Controls.timeoutOf(this) - MathUtil2.currentTime() < 0) {
                                    finished = true;
                                }
                            }
                            if (positionOf(this) >= Controls.dataOf(this).length) {
                                position = (byte) 0;
                                // Each full pass pauses for the delay before the next one, as long
                                // as the delay is positive.
                                setActiveObj(this, true);
                            }
                            this.currentValue = (byte)Controls.dataOf(this)[positionOf(this)];
                            break;
                    }
                    case 3: {
                            this.position = (byte) (positionOf(this) + 1);
                            if (positionOf(this) >= Controls.dataOf(this).length) {
                                position = (byte) 0;
                                setActiveObj(this, true);
                            }
                            this.currentValue = (byte)Controls.dataOf(this)[positionOf(this)];
                            break;
                    }
                    }
                } else {
                    // Resumes once the current time passes the start time that setActive computed.
                    if (startTimeOf(this) - MathUtil2.currentTime() < 0) {
                        setActiveObj(this, false);
                    }
                }
            } catch (Exception ex) { }
        }
    }
    /**
     * Draws the entries of the group at currentValue, taking the entry list through
     * Controls.cellsOf, with each entry placed at its offset from (x, y). Nothing is drawn until
     * the sprite is loaded, or while it is paused.
     */
    public final void paint(ScaledGraphics graphics, int x, int y) {
        try {
            SynchronizedVector entries;
            if (loadedOf(this) && !activeOf(this)) {
                if (currentValueOf(this) < Controls.countOf(Strings.groupsOf(this))) {
                    entries = Controls.cellsOf((FrameGroup) MainAccess.elementAt(Strings.groupsOf(this), currentValueOf(this)));
                    for (int index = 0; index < Controls.countOf(entries); index++) {
                        FrameEntry entry = (FrameEntry) MainAccess.elementAt(entries, index);
                        // The entry's region index chooses which cell rectangle to cut from the
                        // image.
                        SpriteTable cell = Strings.tablesOf(this)[Controls.regionIndexOf(entry)];
                        TimedImage timedImage = Controls.timedImageOf(Strings.keyOf(this));
                        if (timedImage != null && ValueLookup.imageOf(timedImage) != null) {
                            short offsetX = Strings.offsetXOf(entry);
                            short width = Strings.widthOf(cell);
                            short height = MathUtil2.heightOf(cell);
                            short regionX = MathUtil2.regionXOf(cell);
                            short regionY = StringTable.regionYOf(cell);
                            // clip the source region to the image bounds
                            short srcX = regionX;
                            // A start past the image edge falls back to 0, and the size is trimmed
                            // to what remains. Example: image width 100, regionX 90, width 20
                            // gives srcX 90 and srcWidth 10; regionX 120 gives srcX 0 with width
                            // 20 kept.
                            if (regionX > imageWidthOf(ValueLookup.imageOf(timedImage))) {
                                srcX = (short) 0;
                            }
                            short srcY = regionY;
                            if (regionY > imageHeightOf(ValueLookup.imageOf(timedImage))) {
                                srcY = (short) 0;
                            }
                            int srcWidth = width;
                            if (srcX + width > imageWidthOf(ValueLookup.imageOf(timedImage))) {
                                srcWidth = imageWidthOf(ValueLookup.imageOf(timedImage)) - srcX;
                            }
                            int srcHeight = height;
                            if (srcY + height > imageHeightOf(ValueLookup.imageOf(timedImage))) {
                                srcHeight = imageHeightOf(ValueLookup.imageOf(timedImage)) - srcY;
                            }
                            // A flip value of 1 maps to transform 2, which is the MIDP horizontal
                            // mirror; anchor 0 is treated as top-left.
                            drawImageOf(graphics, ValueLookup.imageOf(timedImage), srcX, srcY, srcWidth, srcHeight, (MainAccess.flipOf(entry) == 1 ? 2 : 0), offsetX + x, y + StringTable.offsetYOf(entry), 0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The error path logs the exception, then prints a decoded message followed by the
            // sprite key to the error stream.
            ValueLookup.logError(ex);
            PrintStream out = Controls.errorStream();
            short[] table = AnimatedSprite2.shortTableOf();
            int seed = AnimatedSprite2.hashOf(Controls.errorTag());
            MathUtil2.printLine(out, ValueLookup.keyName(MathUtil2.appendKey(new StringBuffer(decodeB(table, 0x1abe77 ^ (AnimatedSprite2.hashOf(StringTable.keyA())), 0x1ac14b ^ (AnimatedSprite2.hashOf(MathUtil2.keyB())), 0x1abf1a ^ seed)), Strings.keyOf(this))));
        }
    }
    /**
     * Parses the block in order: a byte cell count, then for each cell a skipped short and four
     * shorts, then an unsigned group count. Each group holds a byte entry count and entries made
     * of two unsigned values, a byte, a flip byte and a layer byte. Then come a tile count with
     * tile values, a skipped byte, three length-prefixed byte lists and three index bytes. Null
     * data does nothing.
     */
    public final void loadFromBytes(byte[] data) {
        DataInputStream input = null;
        if (data != null) {
            try {
                MainAccess.resetList(Strings.groupsOf(this));
                this.cells = null;
                input = new DataInputStream(new ByteArrayInputStream(data));
                // Counts read as signed bytes must stay under 128 for the array allocation to
                // succeed.
                byte cellCount = Controls.readByte(input);
                cells = new SpriteTable[cellCount];
                for (int index = 0; index < cellCount; index++) {
                    SpriteTable[] tables = Strings.tablesOf(this);
                    // the first value of each cell record is skipped
                    StringTable.readShort(input);
                    tables[index] = new SpriteTable(StringTable.readShort(input), StringTable.readShort(input), StringTable.readShort(input), StringTable.readShort(input));
                }
                short groupCount = Strings.readUnsigned(input);
                int maxOffsetY = 0;
                for (int group = 0; group < groupCount; group++) {
                    byte entryCount = Controls.readByte(input);
                    SynchronizedVector baseEntries = new SynchronizedVector();
                    SynchronizedVector overlayEntries = new SynchronizedVector();
                    for (int index = 0; index < entryCount; index++) {
                        FrameEntry entry = new FrameEntry(Strings.readUnsigned(input), Strings.readUnsigned(input), Controls.readByte(input));
                        entry.flip = Controls.readByte(input);
                        entry.layer = Controls.readByte(input);
                        // Entries whose type is 0 go to the first list of the group and all others
                        // go to the second, keeping file order within each list.
                        if (MathUtil2.typeOf(entry) == 0) {
                            ValueLookup.addEntry(baseEntries, entry);
                        } else {
                            ValueLookup.addEntry(overlayEntries, entry);
                        }
                        // Tracks the largest lengthOf of any entry's y offset across all groups,
                        // which becomes frameCount.
                        if (maxOffsetY < MainAccess.lengthOf(StringTable.offsetYOf(entry))) {
                            maxOffsetY = MainAccess.lengthOf(StringTable.offsetYOf(entry));
                        }
                    }
                    ValueLookup.addEntry(Strings.groupsOf(this), new FrameGroup(baseEntries, overlayEntries));
                }
                // Needs at least one cell; with none, this read throws and the rest of the block
                // is skipped.
                this.lastIndex = Strings.widthOf(Strings.tablesOf(this)[0]);
                this.frameCount = (short) maxOffsetY;
                short tileCount = (short) StringTable.readShort(input);
                tileIds = new byte[tileCount];
                for (int index = 0; index < tileCount; index++) {
                    // Each value is read unsigned and then cast to byte, so values above 127 are
                    // stored as negatives.
                    Controls.dataOf(this)[index] = (byte) Strings.readUnsigned(input);
                }
                // one byte before the frame lists is skipped
                Controls.readByte(input);
                byte firstLength = Controls.readByte(input);
                // The three lists fill slots 0, 1 and 3 of the frame array, in that order.
                MathUtil2.framesOf(this)[0] = new byte[firstLength];
                for (int index = 0; index < firstLength; index++) {
                    MathUtil2.framesOf(this)[0][index] = Controls.readByte(input);
                }
                byte secondLength = Controls.readByte(input);
                MathUtil2.framesOf(this)[1] = new byte[secondLength];
                for (int index = 0; index < secondLength; index++) {
                    MathUtil2.framesOf(this)[1][index] = Controls.readByte(input);
                }
                byte thirdLength = Controls.readByte(input);
                MathUtil2.framesOf(this)[3] = new byte[thirdLength];
                for (int index = 0; index < thirdLength; index++) {
                    MathUtil2.framesOf(this)[3][index] = Controls.readByte(input);
                }
                // The sprite counts as loaded before the index bytes are read, so a block that
                // ends early still leaves it drawable.
                loaded = true;
                try {
                    // Default for each slot: list length minus 7; for example, a length of 10
                    // gives 3. A missing list just skips the remaining defaults.
                    MainAccess.indexTable(this)[0] = (byte) (MathUtil2.framesOf(this)[0].length - 7);
                    MainAccess.indexTable(this)[1] = (byte) (MathUtil2.framesOf(this)[1].length - 7);
                    MainAccess.indexTable(this)[2] = (byte) (MathUtil2.framesOf(this)[3].length - 7);
                    MainAccess.indexTable(this)[3] = (byte) (MathUtil2.framesOf(this)[3].length - 7);
                } catch (Exception ex) {}
                // stored values replace the computed defaults when present
                MainAccess.indexTable(this)[0] = Controls.readByte(input);
                MainAccess.indexTable(this)[1] = Controls.readByte(input);
                MainAccess.indexTable(this)[2] = Controls.readByte(input);
                // Slot 3 copies slot 2 rather than reading its own byte.
                MainAccess.indexTable(this)[3] = (byte) MainAccess.indexTable(this)[2];
            } catch (Exception ex) {
            } finally {
                try {
                    StringTable.closeQuietly(input);
                } catch (Exception ex) {
                }
            }
        }
    }
    /**
     * Returns 0 unless modeB() is positive, in which case it returns the real width used by the
     * clipping in the paint methods.
     */
    public static int imageWidthOf(Object o) {
        return (MathUtil2.modeB() > 0 ? ((Image) o).getWidth() : 0);
    }
    /**
     * Same drawing as paint, except that the entry list for the current group comes from
     * ConstantsHolder.cellsOfGroup.
     */
    public final void paintSprites(ScaledGraphics graphics, int x, int y) {
        try {
            SynchronizedVector entries;
            if (loadedOf(this) && !activeOf(this)) {
                if (currentValueOf(this) < Controls.countOf(Strings.groupsOf(this))) {
                    entries = ConstantsHolder.cellsOfGroup((FrameGroup) MainAccess.elementAt(Strings.groupsOf(this), currentValueOf(this)));
                    for (int index = 0; index < Controls.countOf(entries); index++) {
                        FrameEntry entry = (FrameEntry) MainAccess.elementAt(entries, index);
                        SpriteTable cell = Strings.tablesOf(this)[Controls.regionIndexOf(entry)];
                        TimedImage timedImage = Controls.timedImageOf(Strings.keyOf(this));
                        if (timedImage != null && ValueLookup.imageOf(timedImage) != null) {
                            short offsetX = Strings.offsetXOf(entry);
                            short width = Strings.widthOf(cell);
                            short height = MathUtil2.heightOf(cell);
                            short regionX = MathUtil2.regionXOf(cell);
                            short regionY = StringTable.regionYOf(cell);
                            // clip the source region to the image bounds
                            short srcX = regionX;
                            if (regionX > imageWidthOf(ValueLookup.imageOf(timedImage))) {
                                srcX = (short) 0;
                            }
                            short srcY = regionY;
                            if (regionY > imageHeightOf(ValueLookup.imageOf(timedImage))) {
                                srcY = (short) 0;
                            }
                            int srcWidth = width;
                            if (srcX + width > imageWidthOf(ValueLookup.imageOf(timedImage))) {
                                srcWidth = imageWidthOf(ValueLookup.imageOf(timedImage)) - srcX;
                            }
                            int srcHeight = height;
                            if (srcY + height > imageHeightOf(ValueLookup.imageOf(timedImage))) {
                                srcHeight = imageHeightOf(ValueLookup.imageOf(timedImage)) - srcY;
                            }
                            drawImageOf(graphics, ValueLookup.imageOf(timedImage), srcX, srcY, srcWidth, srcHeight, (MainAccess.flipOf(entry) == 1 ? 2 : 0), offsetX + x, y + StringTable.offsetYOf(entry), 0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ValueLookup.logError(ex);
            PrintStream out = Controls.errorStream();
            short[] table = AnimatedSprite2.shortTableOf();
            int seed = AnimatedSprite2.hashOf(Strings.labelOf());
            MathUtil2.printLine(out, ValueLookup.keyName(MathUtil2.appendKey(new StringBuffer(decodeA(table, 0x1ab68c ^ (AnimatedSprite2.hashOf(ValueLookup.labelOf())), 0x1aaf3d ^ (AnimatedSprite2.hashOf(Strings.keyC())), 0xdaa0 ^ seed)), Strings.keyOf(this))));
        }
    }
    /**
     * Each decode helper forwards to a different decoder under its own guard and returns null when
     * the guard fails.
     */
    public static String decodeA(Object table, int offset, int count, int key) {
        return (ConstantsHolder.stateA() > 0 ? MainAccess.decodeRange((short[]) table, offset, count, key) : null);
    }
    public static String decodeB(Object table, int offset, int count, int key) {
        return (MathUtil2.modeB() >= 0 ? StringTable.decodeString((short[]) table, offset, count, key) : null);
    }
    public static int imageHeightOf(Object o) {
        return (ValueLookup.levelB() < 0 ? ((Image) o).getHeight() : 0);
    }
    public static String decodeC(Object table, int offset, int count, int key) {
        return (Controls.modeA() <= 0 ? StringDecoder.decodeRange((short[]) table, offset, count, key) : null);
    }
    public static byte positionOf(Object o) {
        return (ValueLookup.levelB() <= 0 ? ((AnimatedSprite2) o).position : 0);
    }
    public static void setActiveObj(Object o, boolean value) {
        if (Controls.modeA() < 0) {
            ((AnimatedSprite2) o).setActive(value);
        }
    }
    public static void loadObj(Object o) {
        if (ConstantsHolder.stateA() >= 0) {
            ((AnimatedSprite2) o).load();
        }
    }
    public static long startTimeOf(Object o) {
        return (StringDecoder.levelC() <= 0 ? ((AnimatedSprite2) o).startTime : 0);
    }
    /**
     * Returns null after clears(), or when levelD() is not positive.
     */
    public static short[] shortTableOf() {
        return (Strings.levelD() > 0 ? AnimatedSprite2.shortTable : null);
    }
    public static byte currentValueOf(Object o) {
        return (Strings.levelD() > 0 ? ((AnimatedSprite2) o).currentValue : 0);
    }
    /**
     * Releases the table; any decode afterwards is handed a null table.
     */
    public static void clears() {
        AnimatedSprite2.shortTable = null;
    }
}
