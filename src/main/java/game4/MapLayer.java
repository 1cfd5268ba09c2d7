/*
 * Loads an animated tile map layer, steps it through a sequence of tile groups over time, and
 * draws the current group's tiles from a sprite image. Construction triggers loading. loadData
 * either copies ready-made arrays from a data store found by the layer's name, or reads raw bytes
 * from a named stream for StringTable.loadLayer, which parse can decode. advance moves cursor
 * through indices, sets tileCode, and switches between stepping and a timed pause using active and
 * deadline. draw and drawFrame render the group selected by tileCode. Most field reads go through
 * static helpers that return a default unless a guard value from another class passes its test.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class MapLayer {
    /**
     * Static encoded character table shared by all layers; decodeText, decodeName and decodeValue
     * take an offset, length and key into it to build stream names and error messages.
     */
    private static short[] keys;
    /**
     * Four-byte array created by both constructors; loadData replaces it with the data store's
     * flags.
     */
    public byte[] flags;
    /**
     * One LayerGroup per group read by parse; tileCode selects an element, and advance does
     * nothing while this list is empty.
     */
    public SyncVector objects;
    public int tick;
    public int rows;
    public SpriteFrame[] tiles;
    /**
     * Set by the three-argument constructor, where it picks the state; in state 2 it is compared
     * with the clock to decide when the sequence is finished.
     */
    public long timestamp;
    public short mapId;
    /**
     * Position in indices; it is a byte, so it stays within the range of a byte.
     */
    private byte cursor;
    /**
     * Four frame lists; parse fills slots 0, 1 and 3 and leaves slot 2 untouched.
     */
    public byte[][] frames;
    /**
     * Set when a stepping sequence completes; nothing here clears it again.
     */
    public boolean finished;
    /**
     * Sequence of group indices that advance walks; each entry becomes tileCode in turn.
     */
    public byte[] indices;
    public int columns;
    /**
     * Animation mode from 0 to 3, set by the constructor from timestamp; any other value makes
     * advance a no-op.
     */
    private byte state;
    /**
     * True after a successful parse or a valid data store; until then ensureLoaded retries the
     * load on every draw.
     */
    private boolean loaded;
    /**
     * Group index currently shown, taken from indices[cursor] by advance and checked against the
     * size of objects before drawing.
     */
    private byte tileCode;
    /**
     * Clock time in milliseconds at which a pause started by setActive ends.
     */
    private long deadline;
    /**
     * While true, advance only waits for deadline and both draw methods skip drawing.
     */
    private boolean active;

    static {
        // Registration runs first, then the key table is filled, so the decode helpers have data
        // from the first use of the class.
        Static.regClass(37);
        MapLayer.initKeys();
    }

    // Encoded text data, decoded on demand by the decode helpers below.
    public static void initKeys() {
        // 75 entries; every offset and length passed to a decode helper has to fall inside this
        // size.
        short[] table = new short[75];
        table[0] = 407;
        table[1] = 477;
        table[2] = 478;
        table[3] = 478;
        table[4] = 476;
        table[5] = 473;
        table[6] = 460;
        table[7] = 473;
        table[8] = 407;
        table[9] = 2521;
        table[10] = 2542;
        table[11] = 2542;
        table[12] = 2492;
        table[13] = 2520;
        table[14] = 2557;
        table[15] = 2536;
        table[16] = 2557;
        table[17] = 2511;
        table[18] = 2551;
        table[19] = 2549;
        table[20] = 2544;
        table[21] = 2544;
        table[22] = 2521;
        table[23] = 2554;
        table[24] = 2554;
        table[25] = 2492;
        table[26] = 2492;
        table[27] = 2540;
        table[28] = 2557;
        table[29] = 2549;
        table[30] = 2546;
        table[31] = 2536;
        table[32] = 2526;
        table[33] = 2547;
        table[34] = 2536;
        table[35] = 2536;
        table[36] = 2547;
        table[37] = 2545;
        table[38] = 2521;
        table[39] = 2554;
        table[40] = 2554;
        table[41] = 2470;
        table[42] = 1670;
        table[43] = 1713;
        table[44] = 1713;
        table[45] = 1763;
        table[46] = 1671;
        table[47] = 1698;
        table[48] = 1719;
        table[49] = 1698;
        table[50] = 1680;
        table[51] = 1704;
        table[52] = 1706;
        table[53] = 1711;
        table[54] = 1711;
        table[55] = 1670;
        table[56] = 1701;
        table[57] = 1701;
        table[58] = 1763;
        table[59] = 1763;
        table[60] = 1715;
        table[61] = 1698;
        table[62] = 1706;
        table[63] = 1709;
        table[64] = 1719;
        table[65] = 1665;
        table[66] = 1708;
        table[67] = 1719;
        table[68] = 1719;
        table[69] = 1708;
        table[70] = 1710;
        table[71] = 1670;
        table[72] = 1701;
        table[73] = 1701;
        table[74] = 1785;
        keys = table;
    }

    /**
     * Leaves state 0 and the layer unloaded; no load is attempted until a draw call goes through
     * ensureLoaded.
     */
    public MapLayer() {
        this.objects = new SyncVector();
        this.frames = new byte[4][];
        this.objects = new SyncVector();
        this.mapId = 0;
        this.state = 0;
        this.flags = new byte[4];
        this.objects = new SyncVector();
    }

    /**
     * The load happens before state is set, so loading code sees state 0 at that point.
     */
    public MapLayer(short mapId, long timestamp, int tick) {
        this.objects = new SyncVector();
        this.frames = new byte[4][];
        this.objects = new SyncVector();
        this.mapId = 0;
        this.state = 0;
        this.flags = new byte[4];
        this.objects = new SyncVector();
        this.mapId = mapId;
        this.timestamp = timestamp;
        this.tick = tick;
        MapLayer.requestLoad(this);
        // Maps timestamp to mode: -1 gives state 3 (loop with pauses), 0 gives state 1 (run once),
        // and any other value gives state 2 (loop with pauses, finishing after that time). For
        // example, timestamp 5000 gives state 2.
        if (timestamp == -1) {
            this.state = 3;
        } else if (timestamp == 0) {
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    /**
     * Starts or ends a pause. If the layer tick read through StaticValues.getMapLayerTick is 0 or
     * less, active is forced to false and no pause can happen. Otherwise a new active state sets
     * deadline to now plus that tick; for example, tick 500 at clock 1000 gives deadline 1500.
     */
    private void setActive(boolean active) {
        if (StaticValues.getMapLayerTick(this) > 0) {
            this.active = active;
            if (MapLayer.isActive(this)) {
                this.deadline = StaticValues.currentTimeMillis() + StaticValues.getMapLayerTick(this);
            }
        } else {
            this.active = false;
        }
    }

    /**
     * Loads the layer's data. It first looks for a cached data store keyed by the layer's name; if
     * there is none, it opens a stream whose name is a decoded prefix plus the name. Either path
     * can fail, and failure is reported through ConfigAccessor.fail.
     */
    private void loadData() {
        try {
            load : {
                DataStore dataStore = (DataStore)GameStringsKt.lookup(StringTable.getTable(), GameState.buildString(StaticValues.appendInt(new StringBuffer(), ValueAccessors.getName(this))));
                if (dataStore == null) {
                    short[] table = MapLayer.getKeys();
                    int seed = MapLayer.toInt(GameStringsKt.getSeed());
                    // The three decode arguments are computed at run time by XORing constants with
                    // values from other accessors, so the prefix depends on those values.
                    DataInputStream dataInputStream = GameState.openStream(GameState.buildString(StaticValues.appendInt(new StringBuffer(MapLayer.decodeValue(table, 0x1AC8D0 ^ MapLayer.toInt(ConfigAccessor.getKey1()), 0x1AB605 ^ MapLayer.toInt(GameStringsKt.getSalt()), 0x1ABC7B ^ seed)), ValueAccessors.getName(this))));
                    if (dataInputStream != null) {
                        try {
                            // The length prefix is narrowed to short, so a value over 32767 wraps
                            // negative, the array allocation throws, and the outer catch logs it
                            // and reports failure.
                            byte[] data = new byte[(short)ValueAccessors.readLength(dataInputStream)];
                            ValueAccessors.readFully(dataInputStream, data, 0, data.length);
                            // Raw bytes are handed to StringTable.loadLayer together with this
                            // layer; the stream is closed in the finally block even when reading
                            // fails.
                            StringTable.loadLayer(this, data);
                        }
                        finally {
                            try {
                                StringTable.closeData(dataInputStream);
                            }
                            catch (Exception ignored) {
                            }
                        }
                        // Leaves the block after a successful read so that the failure report
                        // below runs only when no stream could be opened.
                        break load;
                    }
                    ConfigAccessor.fail(ValueAccessors.getName(this));
                    break load;
                }
                StaticValues.currentTimeMillis();
                // Cached path: fields are copied from the data store only if GameMain.isValid
                // accepts it, and loaded takes that same validity result.
                if (dataStore != null && GameMain.isValid(dataStore)) {
                    this.objects = GameState.readObjects(dataStore);
                    this.tiles = GameState.readTiles(dataStore);
                    this.columns = StaticValues.getDataStoreLength(dataStore);
                    this.rows = GameStringsKt.getRows(dataStore);
                    this.indices = StaticValues.getDataStoreData(dataStore);
                    this.flags = ConfigAccessor.getFlags(dataStore);
                    this.frames = GameState.readFrames(dataStore);
                    this.loaded = GameMain.isValid(dataStore);
                }
            }
        }
        catch (Exception exception) {
            // Any exception in either path is logged and then reported as a load failure for this
            // layer's name.
            GameState.logError(exception);
            ConfigAccessor.fail(ValueAccessors.getName(this));
        }
    }

    /**
     * Returns true only if the layer was already loaded before the call. When it was not, it
     * starts a load and returns false even if that load succeeds, so the caller draws nothing this
     * time and succeeds on the next call.
     */
    private boolean ensureLoaded() {
        boolean result = false;
        if (!MapLayer.isLoaded(this)) {
            MapLayer.requestLoad(this);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Like the other static helpers below, this casts its argument and acts only when a guard
     * value from another class passes the test; otherwise it returns false, 0 or null, or does
     * nothing.
     */
    public static boolean tryEnsureLoaded(Object layer) {
        boolean result = false;
        if (ConfigAccessor.configGuard() >= 0) {
            result = ((MapLayer)layer).ensureLoaded();
        }
        return result;
    }

    /**
     * Returns active when GameMain.mainGuard() is zero or more, false otherwise.
     */
    public static boolean isActive(Object layer) {
        boolean result = false;
        if (GameMain.mainGuard() >= 0) {
            result = ((MapLayer)layer).active;
        }
        return result;
    }

    /**
     * Converts through GameStringsKt.getInt; it returns 0 when the guard is zero or negative,
     * which changes the XOR results used for decoding.
     */
    public static int toInt(Object value) {
        int result = 0;
        if (ConfigAccessor.configGuard() > 0) {
            result = GameStringsKt.getInt(value);
        }
        return result;
    }

    /**
     * Returns loaded only when ConfigAccessor.configGuard() is positive; otherwise the layer reads
     * as unloaded.
     */
    public static boolean isLoaded(Object layer) {
        boolean result = false;
        if (ConfigAccessor.configGuard() > 0) {
            result = ((MapLayer)layer).loaded;
        }
        return result;
    }

    /**
     * Returns state only when GameState.stateGuard() is zero or less; otherwise 0 is returned.
     */
    public static byte getState(Object layer) {
        byte result = 0;
        if (GameState.stateGuard() <= 0) {
            result = ((MapLayer)layer).state;
        }
        return result;
    }

    /**
     * Forwards all ten arguments unchanged to Graphics3.drawRegion, but only when
     * GameState.stateGuard() is negative.
     */
    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (GameState.stateGuard() < 0) {
            ((Graphics3)painter).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    /**
     * decodeText, decodeName and decodeValue all make the same GameMain.decodeChars call on the
     * key table; they differ only in which guard allows it.
     */
    public static String decodeText(Object table, int offset, int length, int key) {
        String result = null;
        if (ConfigAccessor.configGuard() > 0) {
            result = GameMain.decodeChars((short[])table, offset, length, key);
        }
        return result;
    }

    public static String decodeName(Object table, int offset, int length, int key) {
        String result = null;
        if (StaticValues.staticGuard() >= 0) {
            result = GameMain.decodeChars((short[])table, offset, length, key);
        }
        return result;
    }

    /**
     * Returns the image height when the state guard is negative and 0 otherwise; the clamping in
     * the draw methods relies on this value.
     */
    public static int imageHeight(Object image) {
        int result = 0;
        if (GameState.stateGuard() < 0) {
            result = ((Image)image).getHeight();
        }
        return result;
    }

    public static String decodeValue(Object table, int offset, int length, int key) {
        String result = null;
        if (GameStringsKt.stringsGuard() <= 0) {
            result = GameMain.decodeChars((short[])table, offset, length, key);
        }
        return result;
    }

    /**
     * Returns cursor only when GameState.stateGuard() is zero or less; otherwise 0 is returned.
     */
    public static byte getCursor(Object layer) {
        byte result = 0;
        if (GameState.stateGuard() <= 0) {
            result = ((MapLayer)layer).cursor;
        }
        return result;
    }

    /**
     * Guarded entry point to setActive, which advance uses to start and end pauses.
     */
    public static void updateActive(Object layer, boolean active) {
        if (GameStringsKt.stringsGuard() < 0) {
            ((MapLayer)layer).setActive(active);
        }
    }

    /**
     * Guarded entry point to loadData, used by the constructor and by ensureLoaded.
     */
    public static void requestLoad(Object layer) {
        if (ConfigAccessor.configGuard() >= 0) {
            ((MapLayer)layer).loadData();
        }
    }

    /**
     * Returns deadline only when StringDecoder.decoderGuard() is zero or less; otherwise 0 is
     * returned, and the pause then ends on the next advance.
     */
    public static long getDeadline(Object layer) {
        long result = 0;
        if (StringDecoder.decoderGuard() <= 0) {
            result = ((MapLayer)layer).deadline;
        }
        return result;
    }

    /**
     * Returns the shared key table only when ValueAccessors.valueGuard() is positive; otherwise it
     * returns null.
     */
    public static short[] getKeys() {
        short[] result = null;
        if (ValueAccessors.valueGuard() > 0) {
            result = keys;
        }
        return result;
    }

    /**
     * Returns the image width when the static guard is positive and 0 otherwise; the clamping in
     * the draw methods relies on this value.
     */
    public static int imageWidth(Object image) {
        int result = 0;
        if (StaticValues.staticGuard() > 0) {
            result = ((Image)image).getWidth();
        }
        return result;
    }

    /**
     * Returns tileCode only when ValueAccessors.valueGuard() is positive; otherwise 0 is returned
     * and group 0 is drawn.
     */
    public static byte getTileCode(Object layer) {
        byte result = 0;
        if (ValueAccessors.valueGuard() > 0) {
            result = ((MapLayer)layer).tileCode;
        }
        return result;
    }

    /**
     * Called once per update step. While not paused, it moves cursor one step and takes the new
     * tileCode from indices. While paused, it only checks whether deadline has passed. Exceptions
     * are swallowed; for example, an empty indices array wraps cursor to 0 and then fails on the
     * read, leaving tileCode unchanged.
     */
    public final void advance() {
        // With no groups loaded there is nothing to select, so the cursor does not move.
        if (GameStringsKt.sizeOf(ValueAccessors.getObjects(this)) > 0) {
            try {
                if (!MapLayer.isActive(this)) {
                    // States 0 and 1 set finished when the sequence wraps, while states 2 and 3
                    // start a pause instead.
                    switch (MapLayer.getState(this)) {
                        case 1: {
                            // Example for states 0 and 1 with three indices: cursor 2 becomes 3,
                            // which is at least 3, so it resets to 0, finished is set, and
                            // tileCode becomes indices[0].
                            byte previous = MapLayer.getCursor(this);
                            byte next = (byte)(previous + 1);
                            this.cursor = next;
                            byte current = MapLayer.getCursor(this);
                            byte[] sequence = GameStringsKt.getIndices(this);
                            int length = sequence.length;
                            // The cursor wraps to 0 once it reaches the sequence length, so with
                            // 5 indices the following index read never goes past index 4.
                            if (current >= length) {
                                this.cursor = 0;
                                this.finished = true;
                            }
                            this.tileCode = GameStringsKt.getIndices(this)[MapLayer.getCursor(this)];
                            break;
                        }
                        case 3: {
                            byte previous = MapLayer.getCursor(this);
                            byte next = (byte)(previous + 1);
                            this.cursor = next;
                            byte current = MapLayer.getCursor(this);
                            byte[] sequence = GameStringsKt.getIndices(this);
                            int length = sequence.length;
                            if (current >= length) {
                                this.cursor = 0;
                                // Wrapping in state 3 starts a pause of the layer tick instead of
                                // finishing, so this mode loops without end.
                                MapLayer.updateActive(this, true);
                            }
                            this.tileCode = GameStringsKt.getIndices(this)[MapLayer.getCursor(this)];
                            break;
                        }
                        case 0: {
                            byte previous = MapLayer.getCursor(this);
                            byte next = (byte)(previous + 1);
                            this.cursor = next;
                            byte current = MapLayer.getCursor(this);
                            byte[] sequence = GameStringsKt.getIndices(this);
                            int length = sequence.length;
                            if (current >= length) {
                                this.cursor = 0;
                                this.finished = true;
                            }
                            this.tileCode = GameStringsKt.getIndices(this)[MapLayer.getCursor(this)];
                            break;
                        }
                        case 2: {
                            // Example with four indices: lastIndex is 3. Cursor 2 becomes 3, and
                            // finished is set only if the timestamp is already past. On the next
                            // call cursor 3 becomes 4, which wraps to 0 and starts a pause.
                            byte previous = MapLayer.getCursor(this);
                            byte next = (byte)(previous + 1);
                            this.cursor = next;
                            byte current = MapLayer.getCursor(this);
                            byte[] sequence = GameStringsKt.getIndices(this);
                            int lastIndex = sequence.length - 1;
                            // The last step only finishes once the timestamp has passed.
                            if (current == (byte)lastIndex) {
                                long remaining = GameStringsKt.getTimestamp(this) - StaticValues.currentTimeMillis();
                                if (remaining < 0) {
                                    this.finished = true;
                                }
                            }
                            byte cursorNow = MapLayer.getCursor(this);
                            byte[] sequenceNow = GameStringsKt.getIndices(this);
                            int length = sequenceNow.length;
                            // This wrap check runs after the timestamp test, so reaching the last
                            // index and wrapping happen on separate calls.
                            if (cursorNow >= length) {
                                this.cursor = 0;
                                MapLayer.updateActive(this, true);
                            }
                            this.tileCode = GameStringsKt.getIndices(this)[MapLayer.getCursor(this)];
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } else {
                    // A negative remaining time means the deadline has passed, so the pause ends
                    // and stepping resumes on the next call.
                    long remaining = MapLayer.getDeadline(this) - StaticValues.currentTimeMillis();
                    if (remaining < 0) {
                        MapLayer.updateActive(this, false);
                    }
                }
            }
            catch (Exception exception) {}
        }
    }

    /**
     * Draws the tiles of the group selected by tileCode, shifted by the given offsets. It draws
     * nothing while the layer is not loaded, is paused, or tileCode is out of range. Each tile's
     * source rectangle comes from tiles, and the image is looked up by the layer's name.
     */
    public final void draw(Graphics3 painter, int offsetX, int offsetY) {
        try {
            if (MapLayer.tryEnsureLoaded(this) && !MapLayer.isActive(this) && MapLayer.getTileCode(this) < GameStringsKt.sizeOf(ValueAccessors.getObjects(this))) {
                // Takes one of the two tile lists of the selected group through
                // GameStringsKt.getEntries; drawFrame takes the other through
                // ConfigAccessor.getEntries.
                SyncVector entries = GameStringsKt.getEntries((LayerGroup)GameMain.getItem(ValueAccessors.getObjects(this), MapLayer.getTileCode(this)));
                for (int index = 0; index < GameStringsKt.sizeOf(entries); ++index) {
                    TileEntry tile = (TileEntry)GameMain.getItem(entries, index);
                    // The tile's frame index picks its source rectangle; an out-of-range index
                    // throws and ends up in the catch below.
                    SpriteFrame spriteFrame = ValueAccessors.getTiles(this)[GameStringsKt.getFrameIndex(tile)];
                    TimedImage frame = GameStringsKt.findFrame(ValueAccessors.getName(this));
                    // Tiles are skipped without error when no image is found for this name or the
                    // image is missing.
                    if (frame != null && GameState.getImage(frame) != null) {
                        short x = ValueAccessors.getXPos(tile);
                        int width = ValueAccessors.getSw(spriteFrame);
                        int height = StaticValues.getSh(spriteFrame);
                        short srcX = StaticValues.getSx(spriteFrame);
                        short srcY = StringTable.getSy(spriteFrame);
                        // Clamp the source rectangle to the image bounds.
                        if (srcX > MapLayer.imageWidth(GameState.getImage(frame))) {
                            srcX = 0;
                        }
                        if (srcY > MapLayer.imageHeight(GameState.getImage(frame))) {
                            srcY = 0;
                        }
                        // Example with an image 64 wide: srcX 48 with width 32 gives width 16.
                        // srcX 70 was reset to 0 above, so a width of 32 then fits unchanged.
                        if (srcX + width > MapLayer.imageWidth(GameState.getImage(frame))) {
                            width = MapLayer.imageWidth(GameState.getImage(frame)) - srcX;
                        }
                        if (srcY + height > MapLayer.imageHeight(GameState.getImage(frame))) {
                            height = MapLayer.imageHeight(GameState.getImage(frame)) - srcY;
                        }
                        // Tiles of kind 1 are passed transform value 2 and all others 0. Positions
                        // add the offsets to the tile's stored x and y.
                        MapLayer.drawRegion(painter, GameState.getImage(frame), srcX, srcY, width, height, GameMain.getKind(tile) == 1 ? 2 : 0, x + offsetX, StringTable.getYPos(tile) + offsetY, 0);
                    }
                }
            }
        }
        catch (Exception exception) {
            // On any drawing error the exception is logged and a decoded message followed by the
            // layer's name is printed to the error stream.
            GameState.logError(exception);
            PrintStream printStream = GameStringsKt.getErrorStream();
            short[] table = MapLayer.getKeys();
            int seed = MapLayer.toInt(GameStringsKt.getOffset());
            StaticValues.println(printStream, GameState.buildString(StaticValues.appendInt(new StringBuffer(MapLayer.decodeName(table, 0x1ABE77 ^ MapLayer.toInt(StringTable.getNameSeed()), 0x1AC14B ^ MapLayer.toInt(StaticValues.getNameSalt()), 0x1ABF1A ^ seed)), ValueAccessors.getName(this))));
        }
    }

    /**
     * Decodes the binary layer format in this order: sprite frames, tile groups, the index
     * sequence, three frame lists and header bytes. A null array is ignored. Any exception stops
     * parsing silently; since objects is cleared and tiles is nulled first, a failed parse leaves
     * the layer partly filled.
     */
    public final void parse(byte[] data) {
        if (data != null) {
            DataInputStream dataInputStream = null;
            try {
                GameMain.clear(ValueAccessors.getObjects(this));
                this.tiles = null;
                dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
                // A byte count above 127 is negative, so the array allocation throws and parsing
                // stops before loaded is set.
                byte frameCount = GameStringsKt.readByte(dataInputStream);
                this.tiles = new SpriteFrame[frameCount];
                for (int i = 0; i < frameCount; ++i) {
                    SpriteFrame[] spriteFrames = ValueAccessors.getTiles(this);
                    // Each frame record has five values; the first is read only to skip it, and
                    // the remaining four are x, y, width and height.
                    StringTable.readValue(dataInputStream);
                    int x = StringTable.readValue(dataInputStream);
                    int y = StringTable.readValue(dataInputStream);
                    int width = StringTable.readValue(dataInputStream);
                    int height = StringTable.readValue(dataInputStream);
                    spriteFrames[i] = new SpriteFrame(x, y, width, height);
                }
                short groupCount = ValueAccessors.readShort(dataInputStream);
                int maxY = 0;
                for (int group = 0; group < groupCount; ++group) {
                    byte tileCount = GameStringsKt.readByte(dataInputStream);
                    SyncVector firstLayer = new SyncVector();
                    SyncVector secondLayer = new SyncVector();
                    for (int t = 0; t < tileCount; ++t) {
                        // Each tile record takes two shorts and a byte for the constructor, then a
                        // layer byte and a kind byte, seven bytes in all.
                        TileEntry tile = new TileEntry(ValueAccessors.readShort(dataInputStream), ValueAccessors.readShort(dataInputStream), GameStringsKt.readByte(dataInputStream));
                        tile.layer = GameStringsKt.readByte(dataInputStream);
                        tile.kind = GameStringsKt.readByte(dataInputStream);
                        // Layer 0 tiles go to the first list, and every other layer value goes to
                        // the second.
                        if (StaticValues.getTileLayer(tile) == 0) {
                            GameState.add(firstLayer, tile);
                        } else {
                            GameState.add(secondLayer, tile);
                        }
                        // Keeps the largest tile y seen across all groups, which becomes rows.
                        if (maxY >= GameMain.toSize(StringTable.getYPos(tile))) continue;
                        maxY = GameMain.toSize(StringTable.getYPos(tile));
                    }
                    GameState.add(ValueAccessors.getObjects(this), new LayerGroup(firstLayer, secondLayer));
                }
                // Uses the width of the first sprite frame; with zero frames this throws, and
                // loaded stays false.
                this.columns = ValueAccessors.getSw(ValueAccessors.getTiles(this)[0]);
                this.rows = (short)maxY;
                // Each index is stored as a short but narrowed to a byte, so values outside -128
                // to 127 wrap.
                short indexCount = (short)StringTable.readValue(dataInputStream);
                this.indices = new byte[indexCount];
                for (int i = 0; i < indexCount; ++i) {
                    GameStringsKt.getIndices(this)[i] = (byte)ValueAccessors.readShort(dataInputStream);
                }
                // One byte between the index sequence and the frame lists is read and discarded.
                GameStringsKt.readByte(dataInputStream);
                byte count0 = GameStringsKt.readByte(dataInputStream);
                StaticValues.getMapLayerFrames(this)[0] = new byte[count0];
                for (int i = 0; i < count0; ++i) {
                    StaticValues.getMapLayerFrames(this)[0][i] = GameStringsKt.readByte(dataInputStream);
                }
                byte count1 = GameStringsKt.readByte(dataInputStream);
                StaticValues.getMapLayerFrames(this)[1] = new byte[count1];
                for (int i = 0; i < count1; ++i) {
                    StaticValues.getMapLayerFrames(this)[1][i] = GameStringsKt.readByte(dataInputStream);
                }
                // The third list read goes into slot 3, and slot 2 keeps its previous contents.
                byte count3 = GameStringsKt.readByte(dataInputStream);
                StaticValues.getMapLayerFrames(this)[3] = new byte[count3];
                for (int i = 0; i < count3; ++i) {
                    StaticValues.getMapLayerFrames(this)[3][i] = GameStringsKt.readByte(dataInputStream);
                }
                // Set before the header bytes are read, so data that ends at this point still
                // counts as loaded, with the default header values.
                this.loaded = true;
                // Header defaults come from the frame counts; stored values replace them when present.
                try {
                    // Example: frame list 0 with 10 entries gives a default of 3. Entries 2 and 3
                    // both come from slot 3. Any error here, such as a missing list, is ignored so
                    // that the stored bytes below can still be read.
                    GameMain.getHeader(this)[0] = (byte)(StaticValues.getMapLayerFrames(this)[0].length - 7);
                    GameMain.getHeader(this)[1] = (byte)(StaticValues.getMapLayerFrames(this)[1].length - 7);
                    GameMain.getHeader(this)[2] = (byte)(StaticValues.getMapLayerFrames(this)[3].length - 7);
                    GameMain.getHeader(this)[3] = (byte)(StaticValues.getMapLayerFrames(this)[3].length - 7);
                }
                catch (Exception exception) {
                }
                // Three stored bytes replace the defaults; header entry 3 is copied from entry 2
                // rather than read.
                GameMain.getHeader(this)[0] = GameStringsKt.readByte(dataInputStream);
                GameMain.getHeader(this)[1] = GameStringsKt.readByte(dataInputStream);
                GameMain.getHeader(this)[2] = GameStringsKt.readByte(dataInputStream);
                GameMain.getHeader(this)[3] = GameMain.getHeader(this)[2];
            }
            catch (Exception exception) {
            }
            finally {
                // The stream is closed whether or not parsing succeeded, and errors while closing
                // are ignored.
                try {
                    StringTable.closeData(dataInputStream);
                }
                catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Same flow and clamping as draw, but it takes the other tile list of the selected group
     * through ConfigAccessor.getEntries. Its error message uses decodeText with different derived
     * arguments.
     */
    public final void drawFrame(Graphics3 painter, int offsetX, int offsetY) {
        try {
            if (MapLayer.tryEnsureLoaded(this) && !MapLayer.isActive(this) && MapLayer.getTileCode(this) < GameStringsKt.sizeOf(ValueAccessors.getObjects(this))) {
                SyncVector entries = ConfigAccessor.getEntries((LayerGroup)GameMain.getItem(ValueAccessors.getObjects(this), MapLayer.getTileCode(this)));
                for (int index = 0; index < GameStringsKt.sizeOf(entries); ++index) {
                    TileEntry tile = (TileEntry)GameMain.getItem(entries, index);
                    SpriteFrame spriteFrame = ValueAccessors.getTiles(this)[GameStringsKt.getFrameIndex(tile)];
                    TimedImage frame = GameStringsKt.findFrame(ValueAccessors.getName(this));
                    // Tiles are skipped without error when no image is found for this name or the
                    // image is missing.
                    if (frame != null && GameState.getImage(frame) != null) {
                        short x = ValueAccessors.getXPos(tile);
                        int width = ValueAccessors.getSw(spriteFrame);
                        int height = StaticValues.getSh(spriteFrame);
                        short srcX = StaticValues.getSx(spriteFrame);
                        short srcY = StringTable.getSy(spriteFrame);
                        // Clamp the source rectangle to the image bounds.
                        if (srcX > MapLayer.imageWidth(GameState.getImage(frame))) {
                            srcX = 0;
                        }
                        if (srcY > MapLayer.imageHeight(GameState.getImage(frame))) {
                            srcY = 0;
                        }
                        if (srcX + width > MapLayer.imageWidth(GameState.getImage(frame))) {
                            width = MapLayer.imageWidth(GameState.getImage(frame)) - srcX;
                        }
                        if (srcY + height > MapLayer.imageHeight(GameState.getImage(frame))) {
                            height = MapLayer.imageHeight(GameState.getImage(frame)) - srcY;
                        }
                        // Same transform and placement rule as draw: kind 1 gives transform value
                        // 2, and offsets are added to the tile position.
                        MapLayer.drawRegion(painter, GameState.getImage(frame), srcX, srcY, width, height, GameMain.getKind(tile) == 1 ? 2 : 0, x + offsetX, StringTable.getYPos(tile) + offsetY, 0);
                    }
                }
            }
        }
        catch (Exception exception) {
            // Errors are logged, then a decoded message plus the layer name is printed, built the
            // same way as in draw.
            GameState.logError(exception);
            PrintStream printStream = GameStringsKt.getErrorStream();
            short[] table = MapLayer.getKeys();
            int seed = MapLayer.toInt(ValueAccessors.getSalt3());
            StaticValues.println(printStream, GameState.buildString(StaticValues.appendInt(new StringBuffer(MapLayer.decodeText(table, 0x1AB68C ^ MapLayer.toInt(GameState.getFactor()), 0x1AAF3D ^ MapLayer.toInt(ValueAccessors.getSeed2()), 0xDAA0 ^ seed)), ValueAccessors.getName(this))));
        }
    }

    /**
     * Drops the shared key table; initKeys has to run again before any decode helper builds a
     * stream name or error message.
     */
    public static void clears() {
        keys = null;
    }
}
