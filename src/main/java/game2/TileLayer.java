/*
 * Holds one animated tile layer: source rectangles (Sprite6), per-frame groups of tiles, a frame
 * sequence and small index tables. These are filled either from a cached chunk or by reading a
 * resource stream whose bytes parseData knows how to split. The delay given at construction picks
 * a playback mode. advance() walks the frame sequence on each tick and can hold the current frame
 * for that delay by way of setActive and the timestamp field. draw and drawOverlay render the
 * current frame's tiles, clipping each source rectangle to the image first. The static helpers
 * read a field or call out only when a guard value from another class has a certain sign, and
 * otherwise return zero, false or null.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class TileLayer {
    /**
     * Shared table handed to the string decoders, together with three ints built by XOR-ing
     * constants with hashOf results. cinitclone fills it and clears() drops it.
     */
    private static short[] keyTable;
    /**
     * One FrameGroup per frame; draw indexes it with the current frame.
     */
    public SyncVector animations;
    public short type;
    /**
     * Source rectangles, indexed by each tile's sprite index when drawing.
     */
    public Sprite6[] regions;
    public long delay;
    /**
     * Frame sequence: each entry is an index into animations, and step is the position within it.
     */
    public byte[] tileIds;
    /**
     * Four index arrays; parseData fills slots 0, 1 and 3 only.
     */
    public byte[][] tileIndices;
    public byte[] frameLimits;
    public int layer;
    /**
     * Read by advanceCheck; until it is true, every draw call retries load and draws nothing.
     */
    private boolean loaded;
    /**
     * While true, the layer is holding: draw and drawOverlay skip, and advance only waits for
     * timestamp to pass.
     */
    private boolean active;
    public int count;
    /**
     * Largest ConstantAccessor.toLength value over all tiles' y values, as computed by parseData.
     */
    public int frameCount;
    public boolean finished;
    private byte frame;
    private byte step;
    private byte mode;
    /**
     * Absolute time at which a hold started by setActive(true) ends.
     */
    private long timestamp;

    /**
     * Leaves mode 0 and loads nothing, so the data must come from a later parseData call.
     */
    public TileLayer() {
        this.animations = new SyncVector();
        new SyncVector();
        this.tileIndices = new byte[4][];
        new SyncVector();
        this.type = 0;
        this.mode = 0;
        this.frameLimits = new byte[4];
        new SyncVector();
    }

    /**
     * Loads before choosing the mode. A delay of -1 gives mode 3 and 0 gives mode 1; any other
     * value, including other negatives, gives mode 2, so mode 0 is reached only through the no-arg
     * constructor.
     */
    public TileLayer(final short n, final long delay, final int layer) {
        this.animations = new SyncVector();
        new SyncVector();
        this.tileIndices = new byte[4][];
        new SyncVector();
        this.type = 0;
        this.mode = 0;
        this.frameLimits = new byte[4];
        new SyncVector();
        this.type = n;
        this.delay = delay;
        this.layer = layer;
        loadOf(this);
        if (delay == -1L) {
            this.mode = 3;
        }
        else if (delay == 0L) {
            this.mode = 1;
        }
        else {
            this.mode = 2;
        }
    }

    /**
     * A hold can only start when Levels.getDelay(this) is positive; otherwise active is forced
     * false and looping goes on without a pause. Example: delay 500 at time 10000 sets timestamp
     * 10500, and advance ends the hold on the first tick after 10500.
     */
    private void setActive(final boolean active) {
        if (Levels.getDelay(this) > 0) {
            this.active = active;
            if (getActive(this)) {
                this.timestamp = Levels.currentTime() + Levels.getDelay(this);
            }
        }
        else {
            this.active = false;
        }
    }

    private void load() {
        try {
            // Tries a cached chunk first, keyed by the layer's name; reading the stream is the
            // fallback.
            final ChunkStore chunk = (ChunkStore) StringHelper.findChunk(ResourceStrings.rootPath(), ErrorHandler.buildKey(Levels.append(new StringBuffer(), Platform.nameOf(this))));
            if (chunk == null) {
                final short[] keyTable = getKeyTable();
                final int hashOf = hashOf(StringHelper.defaultIndex());
                // The stream key is a decoded prefix followed by the name. Each decoder argument
                // is a constant XOR a hash, and the hash is 0 whenever hashOf's guard fails.
                final DataInputStream openStream = ErrorHandler.openStream(ErrorHandler.buildKey(Levels.append(new StringBuffer(decodeStrings(keyTable, (0x1AC8D0 ^ hashOf(ConstantAccessors.seedA())), (0x1AB605 ^ hashOf(StringHelper.seedC())), (0x1ABC7B ^ hashOf))), Platform.nameOf(this))));
                if (openStream != null) {
                    try {
                        // Reads the whole stream into one buffer and hands it on; the stream is
                        // closed in the finally block even if reading throws.
                        final byte[] array = new byte[(short)Platform.sizeOf(openStream)];
                        Platform.readFully(openStream, array, 0, array.length);
                        ResourceStrings.loadData(this, array);
                    }
                    finally {
                        try {
                            Platform.closeStream(openStream);
                        }
                        catch (Exception ignored) {
                        }
                    }
                }
                else {
                    // With no stream the layer stays unloaded, so ensureLoadedOf keeps calling
                    // load on later draws.
                    ConstantAccessors.reportMissing(Platform.nameOf(this));
                }
            }
            else {
                Levels.currentTime();
                // Copies every table from the chunk, and loaded follows the chunk's validity, so
                // an invalid chunk leaves the fields untouched.
                if (chunk != null && ConstantAccessor.isValid(chunk)) {
                    this.animations = ErrorHandler.getAnimationList(chunk);
                    this.regions = ErrorHandler.getRegions(chunk);
                    this.count = Levels.getCount(chunk);
                    this.frameCount = StringHelper.getCount(chunk);
                    this.tileIds = Levels.getTileIds(chunk);
                    this.frameLimits = ConstantAccessors.getFlags(chunk);
                    this.tileIndices = ErrorHandler.getTileIndices(chunk);
                    this.loaded = ConstantAccessor.isValid(chunk);
                }
            }
        }
        catch (Exception ex) {
            // Any failure while loading is logged and reported the same way as a missing stream.
            ErrorHandler.logException(ex);
            ConstantAccessors.reportMissing(Platform.nameOf(this));
        }
    }

    /**
     * Does nothing while animations is empty. Exceptions inside are dropped: with an empty
     * tileIds, indexing element 0 throws and frame keeps its old value.
     */
    public final void advance() {
        if (StringHelper.sizeOf(Platform.getAnimations(this)) > 0) {
            try {
                // Steps only when not holding; while holding, each call merely checks whether the
                // hold has expired.
                if (!getActive(this)) {
                    switch (getMode(this)) {
                        case 0: {
                            this.step = (byte)(getStep(this) + 1);
                            // The wrap test uses greater-or-equal, so a step equal to the length
                            // wraps to 0 before tileIds is indexed.
                            if (getStep(this) >= StringHelper.getTileIds(this).length) {
                                this.finished = true;
                                this.step = 0;
                            }
                            this.frame = (byte)StringHelper.getTileIds(this)[getStep(this)];
                            break;
                        }
                        // Behaves the same as mode 0: endless looping that sets finished on every
                        // wrap. With length 3, step goes 1, 2, then 3 wraps to 0 and frame becomes
                        // tileIds[0].
                        case 1: {
                            this.step = (byte)(getStep(this) + 1);
                            if (getStep(this) >= StringHelper.getTileIds(this).length) {
                                this.step = 0;
                                this.finished = true;
                            }
                            this.frame = (byte)StringHelper.getTileIds(this)[getStep(this)];
                            break;
                        }
                        case 2: {
                            this.step = (byte)(getStep(this) + 1);
                            // finished is set only on reaching the last position after
                            // StringHelper.getTimeLimit(this) has passed. With length 4 that is
                            // step 3, and the next call wraps to 0 and starts a hold.
                            if (getStep(this) == (byte)(StringHelper.getTileIds(this).length - 1) && StringHelper.getTimeLimit(this) - Levels.currentTime() < 0L) {
                                this.finished = true;
                            }
                            if (getStep(this) >= StringHelper.getTileIds(this).length) {
                                this.step = 0;
                                setActiveOf(this, true);
                            }
                            this.frame = (byte)StringHelper.getTileIds(this)[getStep(this)];
                            break;
                        }
                        // Like mode 2 but never sets finished; the hold requested on each wrap
                        // happens only if getDelay is positive.
                        case 3: {
                            this.step = (byte)(getStep(this) + 1);
                            if (getStep(this) >= StringHelper.getTileIds(this).length) {
                                this.step = 0;
                                setActiveOf(this, true);
                            }
                            this.frame = (byte)StringHelper.getTileIds(this)[getStep(this)];
                            break;
                        }
                    }
                }
                else {
                    // The expiry test is written as a subtraction compared with zero; once it
                    // passes, the hold ends and the next call resumes stepping.
                    if (getTimestamp(this) - Levels.currentTime() < 0L) {
                        setActiveOf(this, false);
                    }
                    return;
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Draws only when loaded, not holding and the frame is a valid index into animations. The
     * first call on an unloaded layer triggers the load and still draws nothing.
     */
    public final void draw(final ScaledPainter scaledPainter, final int n, final int n2) {
        try {
            if (ensureLoadedOf(this) && !getActive(this) && getFrame(this) < StringHelper.sizeOf(Platform.getAnimations(this))) {
                final SyncVector syncVector = StringHelper.getTiles((FrameGroup)ConstantAccessor.getAt(Platform.getAnimations(this), getFrame(this)));
                for (int i = 0; i < StringHelper.sizeOf(syncVector); ++i) {
                    final Tile tile = (Tile)ConstantAccessor.getAt(syncVector, i);
                    final Sprite6 sprite6 = Platform.getSprites(this)[StringHelper.getSpriteIndex(tile)];
                    // The image is looked up by the layer's name for every tile; tiles are skipped
                    // when it or its Image is missing.
                    final ImageEntry image = StringHelper.findImage(Platform.nameOf(this));
                    if (image != null && ErrorHandler.imageOf(image) != null) {
                        final short tileX = Platform.getTileX(tile);
                        final short getSourceWidth = Platform.getSourceWidth(sprite6);
                        final short getSourceHeight = Levels.getSourceHeight(sprite6);
                        final short getOriginX = Levels.getOriginX(sprite6);
                        final short getOriginY = ResourceStrings.getOriginY(sprite6);
                        // An origin past the image edge is reset to 0. The width is then cut so
                        // the rectangle ends at the edge: an image 100 wide with origin 90 and
                        // width 20 draws width 10.
                        final short n3 = (short)((getOriginX > widthOf(ErrorHandler.imageOf(image))) ? 0 : getOriginX);
                        final short n4 = (short)((getOriginY > heightOf(ErrorHandler.imageOf(image))) ? 0 : getOriginY);
                        int n5;
                        if ((n5 = getSourceWidth) + n3 > widthOf(ErrorHandler.imageOf(image))) {
                            n5 = widthOf(ErrorHandler.imageOf(image)) - n3;
                        }
                        int n6;
                        if ((n6 = getSourceHeight) + n4 > heightOf(ErrorHandler.imageOf(image))) {
                            n6 = heightOf(ErrorHandler.imageOf(image)) - n4;
                        }
                        // The source rectangle is followed by transform 2 when the tile's flip
                        // byte is 1 (else 0), the tile position offset by n and n2, and anchor 0.
                        drawRegion(scaledPainter, ErrorHandler.imageOf(image), n3, n4, n5, n6, (ConstantAccessor.getFlip(tile) == 1) ? 2 : 0, tileX + n, n2 + ResourceStrings.getTileY(tile), 0);
                    }
                }
            }
        }
        catch (Exception ex) {
            // Logs the exception, then prints a decoded message followed by the layer's name to
            // the error stream.
            ErrorHandler.logException(ex);
            final PrintStream err = StringHelper.errStream();
            final short[] keyTable = getKeyTable();
            final int hashOf = hashOf(StringHelper.defaultIndex2());
            Levels.println(err, ErrorHandler.buildKey(Levels.append(new StringBuffer(decodeSecond(keyTable, (0x1ABE77 ^ hashOf(ResourceStrings.seedB())), (0x1AC14B ^ hashOf(Levels.seedF())), (0x1ABF1A ^ hashOf))), Platform.nameOf(this))));
        }
    }

    /**
     * Byte layout: a region count, then for each region one value that is skipped and four that go
     * to Sprite6. Next comes a frame count; each frame holds a tile count and per-tile fields.
     * Then the frame sequence, one skipped byte, three length-prefixed index arrays and the stored
     * frame limits. Counts read as bytes above 127 come back negative, the allocation throws, and
     * the catch leaves the layer partly filled.
     */
    public final void parseData(final byte[] array) {
        if (array != null) {
            DataInputStream dataInputStream = null;
            try {
                // Old frames and regions are dropped first, so a failed parse never leaves the
                // previous data in place.
                ConstantAccessor.clear(Platform.getAnimations(this));
                this.regions = null;
                dataInputStream = new DataInputStream(new ByteArrayInputStream(array));
                final byte regionCount = StringHelper.readByte(dataInputStream);
                this.regions = new Sprite6[regionCount];
                for (int count = 0; count < regionCount; ++count) {
                    final Sprite6[] sprites = Platform.getSprites(this);
                    ResourceStrings.readUnsigned(dataInputStream);
                    sprites[count] = new Sprite6(ResourceStrings.readUnsigned(dataInputStream), ResourceStrings.readUnsigned(dataInputStream), ResourceStrings.readUnsigned(dataInputStream), ResourceStrings.readUnsigned(dataInputStream));
                }
                final short unsigned2 = Platform.readShort(dataInputStream);
                int n = 0;
                for (int i = 0; i < unsigned2; ++i) {
                    final byte n2 = StringHelper.readByte(dataInputStream);
                    final SyncVector syncVector = new SyncVector();
                    final SyncVector syncVector2 = new SyncVector();
                    for (int j = 0; j < n2; ++j) {
                        // Tiles with layerKind 0 go in the first list of the FrameGroup and all
                        // others in the second; draw and drawOverlay each read one of those lists.
                        final Tile tile = new Tile(Platform.readShort(dataInputStream), Platform.readShort(dataInputStream), StringHelper.readByte(dataInputStream));
                        tile.flip = StringHelper.readByte(dataInputStream);
                        tile.layerKind = StringHelper.readByte(dataInputStream);
                        if (Levels.getLayerKind(tile) == 0) {
                            ErrorHandler.addItem(syncVector, tile);
                        }
                        else {
                            ErrorHandler.addItem(syncVector2, tile);
                        }
                        // Keeps a running maximum over the tiles of every frame; it becomes
                        // frameCount below.
                        if (n < ConstantAccessor.toLength(ResourceStrings.getTileY(tile))) {
                            n = ConstantAccessor.toLength(ResourceStrings.getTileY(tile));
                        }
                    }
                    ErrorHandler.addItem(Platform.getAnimations(this), new FrameGroup(syncVector, syncVector2));
                }
                // Taken from region 0, so with zero regions this line throws and the remaining
                // fields are never read.
                this.count = Platform.getSourceWidth(Platform.getSprites(this)[0]);
                this.frameCount = (short)n;
                final short idCount = (short)ResourceStrings.readUnsigned(dataInputStream);
                this.tileIds = new byte[idCount];
                for (int m = 0; m < idCount; ++m) {
                    // Each id is stored as a short and keeps only its low byte: 300 becomes 44.
                    StringHelper.getTileIds(this)[m] = (byte)Platform.readShort(dataInputStream);
                }
                // Discarded so the reads that follow stay aligned with the layout.
                StringHelper.readByte(dataInputStream);
                final byte size0 = StringHelper.readByte(dataInputStream);
                // Slot 2 has no data in this layout; the frame-limit defaults below take their
                // slot-2 value from the slot-3 array.
                Levels.getTileIndices(this)[0] = new byte[size0];
                for (int k = 0; k < size0; ++k) {
                    Levels.getTileIndices(this)[0][k] = StringHelper.readByte(dataInputStream);
                }
                final byte size1 = StringHelper.readByte(dataInputStream);
                Levels.getTileIndices(this)[1] = new byte[size1];
                for (int l = 0; l < size1; ++l) {
                    Levels.getTileIndices(this)[1][l] = StringHelper.readByte(dataInputStream);
                }
                final byte size3 = StringHelper.readByte(dataInputStream);
                Levels.getTileIndices(this)[3] = new byte[size3];
                for (int n3 = 0; n3 < size3; ++n3) {
                    Levels.getTileIndices(this)[3][n3] = StringHelper.readByte(dataInputStream);
                }
                // Set before the frame limits are read, so the layer counts as loaded even if
                // those trailing bytes cannot be read.
                this.loaded = true;
                // defaults from the index lengths, replaced by the stored limits when they can be read
                try {
                    // Example: an index array of length 10 gives a default limit of 3.
                    ConstantAccessor.getFrameLimits(this)[0] = (byte)(Levels.getTileIndices(this)[0].length - 7);
                    ConstantAccessor.getFrameLimits(this)[1] = (byte)(Levels.getTileIndices(this)[1].length - 7);
                    ConstantAccessor.getFrameLimits(this)[2] = (byte)(Levels.getTileIndices(this)[3].length - 7);
                    ConstantAccessor.getFrameLimits(this)[3] = (byte)(Levels.getTileIndices(this)[3].length - 7);
                }
                catch (Exception ex) {}
                // If a read here throws, the outer catch keeps the defaults in any slots not yet
                // overwritten; slot 3 always copies slot 2.
                ConstantAccessor.getFrameLimits(this)[0] = StringHelper.readByte(dataInputStream);
                ConstantAccessor.getFrameLimits(this)[1] = StringHelper.readByte(dataInputStream);
                ConstantAccessor.getFrameLimits(this)[2] = StringHelper.readByte(dataInputStream);
                ConstantAccessor.getFrameLimits(this)[3] = (byte)ConstantAccessor.getFrameLimits(this)[2];
            }
            catch (Exception ex2) {}
            finally {
                try {
                    ResourceStrings.close(dataInputStream);
                }
                catch (Exception ex3) {}
            }
        }
    }

    /**
     * Same steps as draw, except the tile list comes from ConstantAccessors.getTiles on the
     * current FrameGroup instead of StringHelper.getTiles.
     */
    public final void drawOverlay(final ScaledPainter scaledPainter, final int n, final int n2) {
        try {
            if (ensureLoadedOf(this) && !getActive(this) && getFrame(this) < StringHelper.sizeOf(Platform.getAnimations(this))) {
                final SyncVector syncVector = ConstantAccessors.getTiles((FrameGroup)ConstantAccessor.getAt(Platform.getAnimations(this), getFrame(this)));
                for (int i = 0; i < StringHelper.sizeOf(syncVector); ++i) {
                    final Tile tile = (Tile)ConstantAccessor.getAt(syncVector, i);
                    final Sprite6 sprite6 = Platform.getSprites(this)[StringHelper.getSpriteIndex(tile)];
                    final ImageEntry image = StringHelper.findImage(Platform.nameOf(this));
                    if (image != null && ErrorHandler.imageOf(image) != null) {
                        final short tileX = Platform.getTileX(tile);
                        final short getSourceWidth = Platform.getSourceWidth(sprite6);
                        final short getSourceHeight = Levels.getSourceHeight(sprite6);
                        final short getOriginX = Levels.getOriginX(sprite6);
                        final short getOriginY = ResourceStrings.getOriginY(sprite6);
                        final short n3 = (short)((getOriginX > widthOf(ErrorHandler.imageOf(image))) ? 0 : getOriginX);
                        final short n4 = (short)((getOriginY > heightOf(ErrorHandler.imageOf(image))) ? 0 : getOriginY);
                        int n5;
                        if ((n5 = getSourceWidth) + n3 > widthOf(ErrorHandler.imageOf(image))) {
                            n5 = widthOf(ErrorHandler.imageOf(image)) - n3;
                        }
                        int n6;
                        if ((n6 = getSourceHeight) + n4 > heightOf(ErrorHandler.imageOf(image))) {
                            n6 = heightOf(ErrorHandler.imageOf(image)) - n4;
                        }
                        drawRegion(scaledPainter, ErrorHandler.imageOf(image), n3, n4, n5, n6, (ConstantAccessor.getFlip(tile) == 1) ? 2 : 0, tileX + n, n2 + ResourceStrings.getTileY(tile), 0);
                    }
                }
            }
        }
        catch (Exception ex) {
            ErrorHandler.logException(ex);
            final PrintStream err = StringHelper.errStream();
            final short[] keyTable = getKeyTable();
            final int hashOf = hashOf(Platform.getTileSet());
            Levels.println(err, ErrorHandler.buildKey(Levels.append(new StringBuffer(decodeFirst(keyTable, (0x1AB68C ^ hashOf(ErrorHandler.seedE())), (0x1AAF3D ^ hashOf(Platform.getLevel())), (0xDAA0 ^ hashOf))), Platform.nameOf(this))));
        }
    }

    /**
     * Returns true only if already loaded. Otherwise it starts a load and returns false even when
     * that load succeeds, so drawing begins on the following call.
     */
    private boolean advanceCheck() {
        boolean b;
        if (getLoaded(this)) {
            b = true;
        }
        else {
            loadOf(this);
            b = false;
        }
        return b;
    }

    /**
     * Until cinitclone runs again, getKeyTable returns null to the decoders.
     */
    public static void clears() {
        keyTable = null;
    }

    static {
        // Registers the class with Static and fills keyTable before any instance can build a key.
        Static.regClass(37);
        cinitclone();
    }

    /**
     * When guardA() is negative this returns false and both draw methods skip entirely.
     */
    public static boolean ensureLoadedOf(final Object o) {
        boolean advanceCheck;
        if (ConstantAccessors.guardA() >= 0) {
            advanceCheck = ((TileLayer)o).advanceCheck();
        }
        else {
            advanceCheck = false;
        }
        return advanceCheck;
    }

    public static boolean getActive(final Object o) {
        boolean active;
        if (ConstantAccessor.guardF() >= 0) {
            active = ((TileLayer)o).active;
        }
        else {
            active = false;
        }
        return active;
    }

    /**
     * Returning 0 when guardA() is not positive leaves each XOR argument equal to its bare
     * constant.
     */
    public static int hashOf(final Object o) {
        int hash;
        if (ConstantAccessors.guardA() > 0) {
            hash = StringHelper.hashCodeOf(o);
        }
        else {
            hash = 0;
        }
        return hash;
    }

    public static boolean getLoaded(final Object o) {
        boolean loaded;
        if (ConstantAccessors.guardA() > 0) {
            loaded = ((TileLayer)o).loaded;
        }
        else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Gated on guardB() not being positive; otherwise advance always takes mode 0.
     */
    public static byte getMode(final Object o) {
        byte mode;
        if (ErrorHandler.guardB() <= 0) {
            mode = ((TileLayer)o).mode;
        }
        else {
            mode = 0;
        }
        return mode;
    }

    /**
     * Forwards its arguments to drawRegionScaled in the order image, source x, y, width, height,
     * transform, destination x, y, anchor; nothing is drawn unless guardB() is negative.
     */
    public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (ErrorHandler.guardB() < 0) {
            ((ScaledPainter)o).drawRegionScaled((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }

    /**
     * Each of the three decoders sends the table to a different helper under its own guard and
     * returns null when that guard fails.
     */
    public static String decodeFirst(final Object o, final int n, final int n2, final int n3) {
        String decodeShorts;
        if (ConstantAccessors.guardA() > 0) {
            decodeShorts = ConstantAccessor.decodeShorts((short[])o, n, n2, n3);
        }
        else {
            decodeShorts = null;
        }
        return decodeShorts;
    }

    public static String decodeSecond(final Object o, final int n, final int n2, final int n3) {
        String decodeText;
        if (Levels.guardG() >= 0) {
            decodeText = ResourceStrings.decodeText((short[])o, n, n2, n3);
        }
        else {
            decodeText = null;
        }
        return decodeText;
    }

    /**
     * Returns 0 unless guardB() is negative; with 0, the height clipping in draw reduces positive
     * heights to at most 0.
     */
    public static int heightOf(final Object o) {
        int height;
        if (ErrorHandler.guardB() < 0) {
            height = ((Image)o).getHeight();
        }
        else {
            height = 0;
        }
        return height;
    }

    public static String decodeStrings(final Object o, final int n, final int n2, final int n3) {
        String decodeString;
        if (StringHelper.guardD() <= 0) {
            decodeString = StringDecoder.decodeString((short[])o, n, n2, n3);
        }
        else {
            decodeString = null;
        }
        return decodeString;
    }

    /**
     * advance reads step back through this getter, so when guardB() is positive every tick indexes
     * position 0.
     */
    public static byte getStep(final Object o) {
        byte step;
        if (ErrorHandler.guardB() <= 0) {
            step = ((TileLayer)o).step;
        }
        else {
            step = 0;
        }
        return step;
    }

    /**
     * Only forwards when guardD() is negative; otherwise holds never start or end from advance.
     */
    public static void setActiveOf(final Object o, final boolean b) {
        if (StringHelper.guardD() < 0) {
            ((TileLayer)o).setActive(b);
        }
    }

    public static void loadOf(final Object o) {
        if (ConstantAccessors.guardA() >= 0) {
            ((TileLayer)o).load();
        }
    }

    /**
     * A 0 from here puts the expiry test in the past, ending a hold on the next advance.
     */
    public static long getTimestamp(final Object o) {
        long timestamp;
        if (StringDecoder.guardE() <= 0) {
            timestamp = ((TileLayer)o).timestamp;
        }
        else {
            timestamp = 0L;
        }
        return timestamp;
    }

    public static short[] getKeyTable() {
        short[] table;
        if (Platform.guardC() > 0) {
            table = TileLayer.keyTable;
        }
        else {
            table = null;
        }
        return table;
    }

    /**
     * Returns 0 unless guardG() is positive, and draw then clips every width to the image edge at
     * 0.
     */
    public static int widthOf(final Object o) {
        int width;
        if (Levels.guardG() > 0) {
            width = ((Image)o).getWidth();
        }
        else {
            width = 0;
        }
        return width;
    }

    /**
     * Only returns the stored frame when guardC() is positive; otherwise draw always shows frame
     * 0.
     */
    public static byte getFrame(final Object o) {
        byte frame;
        if (Platform.guardC() > 0) {
            frame = ((TileLayer)o).frame;
        }
        else {
            frame = 0;
        }
        return frame;
    }

    /**
     * Rebuilds the table read by getKeyTable; the static initializer calls it and it can restore
     * the table after clears().
     */
    public static void cinitclone() {
        keyTable = new short[]{407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536, 2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526, 2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698, 1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708, 1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
    }
}
