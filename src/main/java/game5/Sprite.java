/*
 * Holds one animated sprite: its frame banks, frame groups, index sequence and byte tables, filled
 * either from a cached DataStore record or by parsing a binary stream in loadData. advance steps a
 * byte position through the index array and stores the index found there in value. The mode chosen
 * at construction decides whether reaching the end sets finished, pauses the sprite, or both. draw
 * and drawLayer then render the FrameGroup at value by cutting each entry's bank rectangle out of
 * the sprite's image, clipped to the image bounds. The static accessors return a field only when a
 * helper's guard value passes a sign test, and otherwise return zero, false or null.
 */
package game5;

import game.main4.DataCalls;
import game.main4.FieldCalls;
import game.main4.ListCalls;
import game.main4.ResourceCalls;
import game.main4.StreamCalls;
import game.main4.TextCalls;
import game.main4.TimeCalls;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class Sprite
{

    /**
     * Shared table read through getShortData and passed to the decode helpers; it is filled by the
     * static initializer and set to null by clears.
     */
    private static short[] shortData;

    public Sprite()
    {
        new SynchronizedVector();
        this.tables = new byte[4][];
        new SynchronizedVector();
        this.code = 0;
        this.mode = 0;
        this.levels = new byte[4];
        new SynchronizedVector();
    }

    /**
     * Resources are loaded before the mode is chosen. The mode comes from time: -1 gives mode 3, 0
     * gives mode 1, and any other value gives mode 2; these select the branches in advance.
     */
    public Sprite(final short code, final long time, final int originY)
    {
        new SynchronizedVector();
        this.tables = new byte[4][];
        new SynchronizedVector();
        this.code = 0;
        this.mode = 0;
        this.levels = new byte[4];
        new SynchronizedVector();

        this.code = code;
        this.time = time;
        this.originY = originY;

        loadResourcesOf(this);

        if(time == -1L)
        {
            this.mode = 3;
        } else
        if(time == 0L)
        {
            this.mode = 1;
        } else
        {
            this.mode = 2;
        }
    }

    /**
     * Pausing only sticks when TimeCalls.getDuration reports a positive duration; otherwise the
     * flag is forced back to false. Starting a pause arms timer at now plus that duration, and
     * advance clears the pause once that moment has passed.
     */
    private void setPaused(final boolean paused)
    {
        if(TimeCalls.getDuration(this)> 0)
        {
            this.paused = paused;
            if(isPaused(this))
            {
                // Example: with a current time of 5000 and a duration of 300, timer becomes 5300,
                // and the sprite stays paused until advance runs after 5300.
                this.timer = TimeCalls.currentTime() + (long)TimeCalls.getDuration(this);
            }
        } else
        {
            this.paused = false;
        }
    }

    /**
     * Prefers a cached DataStore found under the sprite id and copies its fields over this
     * sprite's. Without one, it opens a stream named by a decoded prefix plus the id, reads a
     * length and that many bytes, and hands them to StreamCalls.applyData. Any exception is logged
     * and routed to GuardCalls.fetchFallback with the id.
     */
    private void loadResources()
    {
        try
        {
            final DataStore spriteStore = (DataStore)DataCalls.findRecord(StreamCalls.getStore(), ResourceCalls.toText(TimeCalls.appendId(new StringBuffer(), FieldCalls.spriteId(this))));

            if(spriteStore == null)
            {
                final short[] table = getShortData();
                final int seed = sizeOf(DataCalls.tableCount());
                final DataInputStream stream = ResourceCalls.openStream(ResourceCalls.toText(TimeCalls.appendId(new StringBuffer(decodeString(table, 0x1ac8d0 ^ sizeOf(GuardCalls.tableKey()), 0x1ab605 ^ sizeOf(DataCalls.tableSeed()), 0x1abc7b ^ seed)), FieldCalls.spriteId(this))));

                if(stream != null)
                {
                    try
                    {
                        // The length is cast to short, so a value above 32767 turns negative and
                        // the allocation throws into the outer catch.
                        final byte[] data = new byte[(short)FieldCalls.readLength(stream)];
                        FieldCalls.readFully(stream, data, 0, data.length);
                        StreamCalls.applyData(this, data);
                    } finally
                    {
                        // Closing failures are swallowed so they do not hide the outcome of the
                        // read.
                        try
                        {
                            StreamCalls.closeStream(stream);
                        } catch(final Exception ignored)
                        {
                        }
                    }
                } else
                {
                    // No cached record and no stream exists for this id, so the fallback fetch is
                    // requested instead.
                    GuardCalls.fetchFallback(FieldCalls.spriteId(this));
                }
            } else
            {
                TimeCalls.currentTime();

                // Fields are copied only from a record that ListCalls.isValid accepts; otherwise
                // the sprite keeps its current state and stays not ready.
                if(spriteStore != null && ListCalls.isValid(spriteStore))
                {
                    this.sequence = ResourceCalls.getLookup(spriteStore);
                    this.frames = ResourceCalls.getRecords(spriteStore);
                    this.count = TimeCalls.getDataCount(spriteStore);
                    this.maxTime = DataCalls.getMaxTime(spriteStore);
                    this.indices = TimeCalls.getData(spriteStore);
                    this.levels = GuardCalls.getLevels(spriteStore);
                    this.tables = ResourceCalls.getChunks(spriteStore);
                    this.ready = ListCalls.isValid(spriteStore);
                }
            }

        } catch(final Exception resourceException)
        {
            ResourceCalls.logError(resourceException);
            GuardCalls.fetchFallback(FieldCalls.spriteId(this));
        }
    }

    /**
     * Returns true only if the sprite was already ready. When it is not, a load is started and
     * false is still returned, so a caller such as draw skips this frame even if the load
     * succeeds.
     */
    private boolean loadIfNeeded()
    {
        final boolean ready;

        if(isReady(this))
        {
            ready = true;
        } else
        {
            loadResourcesOf(this);
            ready = false;
        }

        return ready;
    }

    /**
     * Delegates to loadIfNeeded when GuardCalls.state() is zero or more; otherwise it reports not
     * loaded without trying to load.
     */
    public static boolean checkLoaded(final Object o)
    {
        final boolean loaded;
        if(GuardCalls.state() >= 0)
        {
            loaded = ((Sprite)o).loadIfNeeded();
        } else
        {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Reads the paused flag when ListCalls.phase() is zero or more, else reports false.
     */
    public static boolean isPaused(final Object o)
    {
        final boolean paused;
        if(ListCalls.phase() >= 0)
        {
            paused = ((Sprite)o).paused;
        } else
        {
            paused = false;
        }
        return paused;
    }

    /**
     * Yields DataCalls.keyValue of the argument only when GuardCalls.state() is positive, else 0.
     * It is used to mix keys for the decode calls.
     */
    public static int sizeOf(final Object o)
    {
        final int size;
        if(GuardCalls.state() > 0)
        {
            size = DataCalls.keyValue(o);
        } else
        {
            size = 0;
        }
        return size;
    }

    /**
     * Reports the ready flag only while GuardCalls.state() is positive.
     */
    public static boolean isReady(final Object o)
    {
        final boolean ready;
        if(GuardCalls.state() > 0)
        {
            ready = ((Sprite)o).ready;
        } else
        {
            ready = false;
        }
        return ready;
    }

    /**
     * The mode is visible only when ResourceCalls.stage() is zero or less; otherwise it reads as
     * 0, which sends advance into its case 0 branch.
     */
    public static byte getMode(final Object o)
    {
        final byte mode;
        if(ResourceCalls.stage() <= 0)
        {
            mode = ((Sprite)o).mode;
        } else
        {
            mode = 0;
        }
        return mode;
    }

    /**
     * Forwards to Painter.drawRegion only while ResourceCalls.stage() is negative; otherwise the
     * call draws nothing.
     */
    public static void drawRegionOn(final Object painter, final Object image, final int srcX, final int srcY, final int width, final int height, final int transform, final int x, final int y, final int anchor)
    {
        if(ResourceCalls.stage() < 0)
        {
            ((Painter)painter).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    /**
     * Decodes a range of a short table through ListCalls.decodeChars when GuardCalls.state() is
     * positive, else returns null.
     */
    public static String decodeText(final Object table, final int start, final int end, final int key)
    {
        final String text;
        if(GuardCalls.state() > 0)
        {
            text = ListCalls.decodeChars((short[])table, start, end, key);
        } else
        {
            text = null;
        }
        return text;
    }

    /**
     * Same contract as decodeText but gated on TimeCalls.tick() and decoded by StreamCalls.decode.
     */
    public static String decodeTextAlt(final Object table, final int start, final int end, final int key)
    {
        final String text;
        if(TimeCalls.tick() >= 0)
        {
            text = StreamCalls.decode((short[])table, start, end, key);
        } else
        {
            text = null;
        }
        return text;
    }

    /**
     * Height of an Image, or 0 when the stage guard is not negative; draw uses it as the clipping
     * bound.
     */
    public static int imageHeight(final Object o)
    {
        final int height;
        if(ResourceCalls.stage() < 0)
        {
            height = ((Image)o).getHeight();
        } else
        {
            height = 0;
        }
        return height;
    }

    /**
     * Decodes through TextCalls.decodeShorts when DataCalls.level() is zero or less, else returns
     * null.
     */
    public static String decodeString(final Object table, final int start, final int end, final int key)
    {
        final String text;
        if(DataCalls.level() <= 0)
        {
            text = TextCalls.decodeShorts((short[])table, start, end, key);
        } else
        {
            text = null;
        }
        return text;
    }

    /**
     * Current byte position inside the index array, hidden as 0 when the stage guard is positive.
     */
    public static byte getPosition(final Object o)
    {
        final byte position;
        if(ResourceCalls.stage() <= 0)
        {
            position = ((Sprite)o).position;
        } else
        {
            position = 0;
        }
        return position;
    }

    /**
     * Applies setPaused only while DataCalls.level() is negative.
     */
    public static void setPausedOf(final Object o, final boolean paused)
    {
        if(DataCalls.level() < 0)
        {
            ((Sprite)o).setPaused(paused);
        }
    }

    /**
     * Runs the instance loader when GuardCalls.state() is zero or more; the constructor and
     * loadIfNeeded both go through here.
     */
    public static void loadResourcesOf(final Object o)
    {
        if(GuardCalls.state() >= 0)
        {
            ((Sprite)o).loadResources();
        }
    }

    /**
     * Returns the pause deadline set by setPaused, or 0 when TextCalls.status() is positive.
     */
    public static long getTimer(final Object o)
    {
        final long timer;
        if(TextCalls.status() <= 0)
        {
            timer = ((Sprite)o).timer;
        } else
        {
            timer = 0L;
        }
        return timer;
    }

    /**
     * Hands out the shared table only while FieldCalls.counter() is positive; after clears it is
     * null even when that guard passes.
     */
    public static short[] getShortData()
    {
        final short[] data;
        if(FieldCalls.counter() > 0)
        {
            data = Sprite.shortData;
        } else
        {
            data = null;
        }
        return data;
    }

    /**
     * Width of an Image, or 0 unless TimeCalls.tick() is positive.
     */
    public static int imageWidth(final Object o)
    {
        final int width;
        if(TimeCalls.tick() > 0)
        {
            width = ((Image)o).getWidth();
        } else
        {
            width = 0;
        }
        return width;
    }

    /**
     * The index value chosen by the last advance, used by draw and drawLayer to pick a FrameGroup.
     */
    public static byte getValue(final Object o)
    {
        final byte value;
        if(FieldCalls.counter() > 0)
        {
            value = ((Sprite)o).value;
        } else
        {
            value = 0;
        }
        return value;
    }

    /**
     * Moves one step through the index array. The position is a byte, so only indices 0 to 127 can
     * be reached. A paused sprite does not step; it only checks whether its timer has run out and
     * unpauses.
     */
    public final void advance()
    {
        // With an empty sequence there is nothing to animate, so the step is skipped entirely.
        if (DataCalls.length(FieldCalls.getSequence(this))> 0)
        {
            try
            {
                if(!isPaused(this))
                    switch(getMode(this))
                    {
                    default:
                        break;

                    case 1: // '\001'
                        position = (byte)(getPosition(this) + 1);
                        // The position is a byte that is bumped first and then compared against
                        // the index count. Once it reaches the count it restarts at 0, and that
                        // wrap is where each mode does its end-of-run action.
                        if(getPosition(this)>= (int)DataCalls.getIndices(this).length)
                        {
                            position = 0;
                            finished = true;
                        }
                        value = (byte)DataCalls.getIndices(this)[getPosition(this)];
                        break;

                    // Mode 3 (constructed with time -1) pauses at the wrap instead of flagging
                    // finished, so it loops with a rest between runs.
                    case 3: // '\003'
                        position = (byte)(getPosition(this) + 1);
                        if(getPosition(this)>= (int)DataCalls.getIndices(this).length)
                        {
                            position = 0;
                            setPausedOf(this, true);
                        }
                        value = (byte)DataCalls.getIndices(this)[getPosition(this)];
                        break;

                    // Mode 2 raises finished on the last index once DataCalls.getTime is earlier
                    // than the current time, and also pauses on the wrap. Example: with 4 indices,
                    // position 3 sets finished only after that time has passed, then position 4
                    // wraps to 0 and pauses.
                    case 2: // '\002'
                        position = (byte)(getPosition(this) + 1);
                        if(getPosition(this) == (byte)(DataCalls.getIndices(this).length - 1) && (DataCalls.getTime(this) - TimeCalls.currentTime())< 0L)
                            finished = true;
                        if(getPosition(this)>= DataCalls.getIndices(this).length)
                        {
                            position = 0;
                            setPausedOf(this, true);
                        }
                        value = (byte)DataCalls.getIndices(this)[getPosition(this)];
                        break;

                    // Mode 0, the default of the no-argument constructor, flags finished and wraps
                    // without pausing.
                    case 0: // '\0'
                        position = (byte)(getPosition(this) + 1);
                        if(getPosition(this)>= (int)DataCalls.getIndices(this).length)
                        {
                            finished = true;
                            position = 0;
                        }
                        value = (byte)DataCalls.getIndices(this)[getPosition(this)];
                        break;
                    }
                else
                if(getTimer(this) - TimeCalls.currentTime()<0L)
                    setPausedOf(this, false);
            }catch (Exception e)
            {
            }
        }

    }

    /**
     * Draws the FrameGroup list chosen by value at x and y, offset per entry. Nothing is drawn
     * until the sprite is ready and not paused, and on failure the error is logged and a decoded
     * message plus the sprite id is printed to the error stream.
     */
    public final void draw(final Painter paint,final  int x,final  int y)
    {
        SynchronizedVector frameGroup = null;
        FrameEntry frame = null;
        SpriteBank frameBank = null;
        ImageEntry image = null;

        short offX = 0;
        short frameWidth = 0;
        short frameHeight = 0;
        short frameX = 0;
        short frameY = 0;
        int cropX = 0;
        int cropY = 0;

        int x2 = x;
        int y2 = y;

        try {
            if (checkLoaded(this) && !isPaused(this)) {
                if (getValue(this) < DataCalls.length(FieldCalls.getSequence(this))) {
                    // value is checked against the sequence length first, so an out-of-range index
                    // skips drawing instead of throwing.
                    frameGroup = DataCalls.getGroupList((FrameGroup) ListCalls.getItem(FieldCalls.getSequence(this), getValue(this)));
                    for (int i = 0; i < DataCalls.length(frameGroup); i++) {
                        frame = (FrameEntry) ListCalls.getItem(frameGroup, i);
                        // Each entry names a bank by index; that bank supplies the source
                        // rectangle in the sprite's image.
                        frameBank = FieldCalls.getFrames(this)[DataCalls.getBankIndex(frame)];
                        image = DataCalls.findImage(FieldCalls.spriteId(this));
                        if (image != null && ResourceCalls.getImageBitmap(image) != null) {
                            offX = FieldCalls.getOffsetX(frame);
                            frameWidth = FieldCalls.getBankWidth(frameBank);
                            frameHeight = TimeCalls.getBankHeight(frameBank);
                            frameX = TimeCalls.getLeft(frameBank);
                            frameY = StreamCalls.getTop(frameBank);
                            // A source origin past the image edge is reset to 0 before cropping.
                            // Example: with an image 100 wide, frameX 120 gives x2 0 and keeps the
                            // full frame width when it fits.
                            x2 = frameX;
                            if (frameX > imageWidth(ResourceCalls.getImageBitmap(image))) {
                                x2 = 0;
                            }
                            y2 = frameY;
                            if (frameY > imageHeight(ResourceCalls.getImageBitmap(image))) {
                                y2 = 0;
                            }
                            // The crop width is reduced so the region ends at the image edge.
                            // Example: image width 100, x2 90, frameWidth 20 gives cropX 10.
                            cropX = frameWidth;
                            if (x2 + frameWidth > imageWidth(ResourceCalls.getImageBitmap(image))) {
                                cropX = imageWidth(ResourceCalls.getImageBitmap(image)) - x2;
                            }
                            cropY = frameHeight;
                            if (y2 + frameHeight > imageHeight(ResourceCalls.getImageBitmap(image))) {
                                cropY = imageHeight(ResourceCalls.getImageBitmap(image)) - y2;
                            }
                            // Transform 2 is passed when the entry's flip is 1, else 0. The
                            // destination adds the entry's offsets to the caller's x and y, with
                            // anchor 0.
                            drawRegionOn(paint, ResourceCalls.getImageBitmap(image), x2, y2, cropX, cropY, ListCalls.getFlip(frame) == 1 ? 2 : 0, offX + x, y + StreamCalls.getOffsetY(frame), 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are reported but not rethrown, so a bad frame costs only this draw.
            ResourceCalls.logError(e);
            PrintStream err = DataCalls.getErrStream();
            short[] table = getShortData();
            int seed = sizeOf(DataCalls.tableId());
            TimeCalls.printLine(err, ResourceCalls.toText(TimeCalls.appendId(new StringBuffer(decodeTextAlt(table, 0x1abe77 ^ sizeOf(StreamCalls.seedE()), 0x1ac14b ^ sizeOf(TimeCalls.seedB()), 0x1abf1a ^ seed)), FieldCalls.spriteId(this))));
        }
    }

    /**
     * Parses a sprite from a byte array: banks, frame groups, the index array, three byte tables
     * and four sizes. A failure part-way is swallowed, leaving whatever was already set, and the
     * stream is always closed. Counts read as bytes above 127 turn negative and make the array
     * allocation throw.
     */
    public final void loadData(final byte[] inp)
    {
        short frameCount = 0;

        SynchronizedVector layer1 = null;
        SynchronizedVector layer2 = null;
        SpriteBank tmpBank = null;
        FrameEntry entry = null;
        byte glob = 0;
        short indexCount = 0;
        byte bufferSize = 0;

        DataInputStream dis = null;

        int lastOffset = 0;

        if(inp != null)
        {
            dis = null;

            try
            {
                // The sequence is cleared and the banks dropped first, so old frames never mix
                // with the new data.
                ListCalls.clearList(FieldCalls.getSequence(this));
                frames = null;

                dis = new DataInputStream(new ByteArrayInputStream(inp));

                glob = DataCalls.readByte(dis);

                frames = new SpriteBank[glob];

                for(int i = 0; i < (int)glob; i++)
                {
                    // the first value of each bank record is skipped
                    StreamCalls.readInt(dis);
                    // Each bank record is one skipped int followed by four ints passed to
                    // SpriteBank in read order.
                    tmpBank = new SpriteBank(StreamCalls.readInt(dis), StreamCalls.readInt(dis), StreamCalls.readInt(dis), StreamCalls.readInt(dis));
                    FieldCalls.getFrames(this)[i] = tmpBank;
                }

                frameCount = FieldCalls.readShort(dis);

                for(int f = 0; f < (int)frameCount; f++)
                {
                    bufferSize = DataCalls.readByte(dis);

                    layer1 = new SynchronizedVector();
                    layer2 = new SynchronizedVector();

                    for(int g = 0; g < (int)bufferSize; g++)
                    {
                        // An entry is two shorts and a byte for the constructor, then a flip byte
                        // and a layer byte. Layer 0 goes to the first list of the FrameGroup, and
                        // any other layer goes to the second.
                        entry = new FrameEntry(FieldCalls.readShort(dis), FieldCalls.readShort(dis), DataCalls.readByte(dis));
                        entry.flip = DataCalls.readByte(dis);
                        entry.layer = DataCalls.readByte(dis);

                        if(TimeCalls.getLayer(entry) == 0)
                        {
                            ResourceCalls.add(layer1, entry);
                        } else
                        {
                            ResourceCalls.add(layer2, entry);
                        }

                        // Tracks the largest clamped vertical offset over all entries, which
                        // becomes maxTime.
                        if(lastOffset < ListCalls.clampOffset(StreamCalls.getOffsetY(entry)))
                        {
                            lastOffset = ListCalls.clampOffset(StreamCalls.getOffsetY(entry));
                        }
                    }

                    ResourceCalls.add(FieldCalls.getSequence(this), new FrameGroup(layer1, layer2));
                }

                // count is taken from bank 0's width, so data with zero banks throws here and
                // leaves ready unset.
                this.count = FieldCalls.getBankWidth(FieldCalls.getFrames(this)[0]);
                this.maxTime = (short)lastOffset;

                // The index count is an int narrowed to short, and each index is read as a short
                // and truncated to a byte.
                indexCount = (short)StreamCalls.readInt(dis);

                this.indices = new byte[indexCount];

                for(int i = 0; i < (int)indexCount; i++)
                {
                    DataCalls.getIndices(this)[i] = (byte)(byte)FieldCalls.readShort(dis);
                }

                // one byte before the tables is skipped
                DataCalls.readByte(dis);

                // The tables come as byte length then bytes, stored in slots 0, 1 and 3; slot 2 is
                // not filled by this parser.
                glob = DataCalls.readByte(dis);
                TimeCalls.getTables(this)[0] = new byte[glob];

                for(int i = 0; i < (int)glob; i++)
                {
                    TimeCalls.getTables(this)[0][i] = DataCalls.readByte(dis);
                }

                glob = DataCalls.readByte(dis);
                TimeCalls.getTables(this)[1] = new byte[glob];

                for(int i = 0; i < (int)glob; i++)
                {
                    TimeCalls.getTables(this)[1][i] = DataCalls.readByte(dis);
                }

                glob = DataCalls.readByte(dis);
                TimeCalls.getTables(this)[3] = new byte[glob];

                for(int i = 0; i < (int)glob; i++)
                {
                    TimeCalls.getTables(this)[3][i] = DataCalls.readByte(dis);
                }

                // ready is set before the size bytes are read, so a stream that ends here still
                // counts as loaded.
                this.ready = true;

                try
                {
                    // Sizes are first derived as table length minus 7; any failure, such as a
                    // short table giving a negative byte, is ignored. Example: a 10-byte table
                    // gives 3.
                    ListCalls.getSizes(this)[0] = (byte)(TimeCalls.getTables(this)[0].length - 7);
                    ListCalls.getSizes(this)[1] = (byte)(TimeCalls.getTables(this)[1].length - 7);
                    ListCalls.getSizes(this)[2] = (byte)(TimeCalls.getTables(this)[3].length - 7);
                    ListCalls.getSizes(this)[3] = (byte)(TimeCalls.getTables(this)[3].length - 7);
                }
                catch(final Exception auto)
                {}

                // When these three bytes are present they replace the derived sizes, and the
                // fourth size copies the third.
                ListCalls.getSizes(this)[0] = DataCalls.readByte(dis);
                ListCalls.getSizes(this)[1] = DataCalls.readByte(dis);
                ListCalls.getSizes(this)[2] = DataCalls.readByte(dis);
                ListCalls.getSizes(this)[3] = ListCalls.getSizes(this)[2];
            }

            catch(final Exception readerFailure)
            {}

            finally
            {
                try
                {
                    StreamCalls.closeStream(dis);
                } catch(final Exception ignored)
                {
                }
            }
        }
    }

    /**
     * Same clipping and drawing as draw, but it takes the FrameGroup list returned by
     * GuardCalls.getLayerList, so a caller can paint the two entry lists in separate passes.
     */
    public final void drawLayer(final Painter g, final int x, final int y)
    {

        SynchronizedVector frameGroup = null;
        FrameEntry frame = null;
        SpriteBank frameBank = null;
        ImageEntry image = null;

        short offX = 0;
        short frameWidth = 0;
        short frameHeight = 0;
        short frameX = 0;
        short frameY = 0;
        int cropX = 0;
        int cropY = 0;

        int newFrameX = 0;
        int newFrameY = 0;

        try {
            if (checkLoaded(this) && !isPaused(this)) {
                if (getValue(this) < DataCalls.length(FieldCalls.getSequence(this))) {
                    // value must be below the sequence length, as in draw, before its group is
                    // fetched.
                    frameGroup = GuardCalls.getLayerList((FrameGroup) ListCalls.getItem(FieldCalls.getSequence(this), getValue(this)));
                    for (int i = 0; i < DataCalls.length(frameGroup); i++) {
                        frame = (FrameEntry) ListCalls.getItem(frameGroup, i);
                        frameBank = FieldCalls.getFrames(this)[DataCalls.getBankIndex(frame)];
                        image = DataCalls.findImage(FieldCalls.spriteId(this));
                        if (image != null && ResourceCalls.getImageBitmap(image) != null) {
                            offX = FieldCalls.getOffsetX(frame);
                            frameWidth = FieldCalls.getBankWidth(frameBank);
                            frameHeight = TimeCalls.getBankHeight(frameBank);
                            frameX = TimeCalls.getLeft(frameBank);
                            frameY = StreamCalls.getTop(frameBank);
                            newFrameX = frameX;
                            if (frameX > imageWidth(ResourceCalls.getImageBitmap(image))) {
                                newFrameX = 0;
                            }
                            newFrameY = frameY;
                            if (frameY > imageHeight(ResourceCalls.getImageBitmap(image))) {
                                newFrameY = 0;
                            }
                            cropX = frameWidth;
                            if (newFrameX + frameWidth > imageWidth(ResourceCalls.getImageBitmap(image))) {
                                cropX = imageWidth(ResourceCalls.getImageBitmap(image)) - newFrameX;
                            }
                            cropY = frameHeight;
                            if (newFrameY + frameHeight > imageHeight(ResourceCalls.getImageBitmap(image))) {
                                cropY = imageHeight(ResourceCalls.getImageBitmap(image)) - newFrameY;
                            }

                            drawRegionOn(g, ResourceCalls.getImageBitmap(image), newFrameX, newFrameY, cropX, cropY, ListCalls.getFlip(frame) == 1 ? 2 : 0, offX + x, y + StreamCalls.getOffsetY(frame), 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ResourceCalls.logError(e);
            PrintStream err = DataCalls.getErrStream();
            short[] table = getShortData();
            int seed = sizeOf(FieldCalls.guardD());
            TimeCalls.printLine(err, ResourceCalls.toText(TimeCalls.appendId(new StringBuffer(decodeText(table, 0x1ab68c ^ sizeOf(ResourceCalls.seedD()), 0x1aaf3d ^ sizeOf(FieldCalls.seedC()), 0xdaa0 ^ seed)), FieldCalls.spriteId(this))));
        }
    }

    /**
     * Releases the shared table; later getShortData calls return null until initShortData runs
     * again.
     */
    public static void clears()
    {
        shortData = null;
    }

    /**
     * Refills the shared table with its fixed contents; the static initializer calls it once when
     * the class is loaded.
     */
    public static void initShortData() {
        shortData = new short[]{407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536,
                2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526,
                2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698,
                1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708,
                1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
    }

    static {
        Static.regClass(37);
        initShortData();
    }


    /**
     * Banks indexed by each FrameEntry; the draw methods index this array directly.
     */
    public SpriteBank[] frames;
    /**
     * One FrameGroup per frame read by loadData, indexed by value.
     */
    public SynchronizedVector sequence = new SynchronizedVector();
    /**
     * Construction input: it selects the mode, and -1 and 0 have special meaning.
     */
    public long time;
    public int count;
    public int maxTime;
    /**
     * Animation order: advance walks this array and copies the current entry into value.
     */
    public byte[] indices;
    /**
     * Four slots; loadData fills 0, 1 and 3.
     */
    public byte[][] tables;
    public byte[] levels;
    public short code;
    public int originY;
    /**
     * 0 to 3, chosen by the constructor and read through getMode.
     */
    private byte mode;
    private byte value;
    private byte position;
    /**
     * Moment after which a paused sprite resumes.
     */
    private long timer;
    private boolean paused;
    private boolean ready;
    /**
     * Set by advance at the end of a run in modes 0, 1 and 2; nothing here clears it.
     */
    public boolean finished;
}
