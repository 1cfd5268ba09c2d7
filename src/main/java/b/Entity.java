/*
 * Holds one animated tiled sprite: a table of source regions, one group of base and overlay tiles
 * per frame, and a frame sequence that picks which group is shown. Data comes from a cached chunk
 * object or from bytes read off a stream and handed to StringTable.parseInto, and parseBytes
 * decodes a byte layout into the same fields. checkLoaded re-runs reload until the loaded flag is
 * set. advance moves one step per call under a play mode chosen from the duration, and may open a
 * timed idle gap; draw and drawLayer render the base and overlay tiles of the current frame,
 * clipped to the source image. Field reads and internal calls go through static helpers, each
 * gated on a guard value from another class.
 */
package b;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class Entity
{
  /**
   * One LayerGroup per frame, each holding a base list and an overlay list of tiles; tile selects
   * the entry to draw.
   */
  public SyncVector objects;
  /**
   * Set by a completed parseBytes or copied from a cached chunk; while false, every draw call
   * triggers reload.
   */
  private boolean loaded;
  /**
   * Position in the frame sequence; being a byte, it turns negative past 127, so longer sequences
   * make the read in advance throw, and that exception is swallowed.
   */
  private byte index;
  /**
   * Drawing.now() value at which the current idle gap ends; set only when an idle gap starts.
   */
  private long deadline;
  public byte[] tileIndices;
  private byte tile;
  /**
   * True during a timed idle gap: advance stops stepping and both draw methods render nothing.
   */
  private boolean active;
  /**
   * Source rectangles in the image, indexed by each tile's region index.
   */
  public SpriteData[] regions;
  public int frameCount;
  public long duration;
  /**
   * Play mode: 0 only from the no-argument constructor, otherwise 3 for duration -1, 1 for
   * duration 0 and 2 for any other value.
   */
  private byte state;
  /**
   * Largest value of StringPool.maxOf over the tile spans seen by parseBytes.
   */
  public int maxIndex;
  public int delay;
  public short kind;
  public byte[] counts;
  /**
   * Four byte arrays; parseBytes fills slots 0, 1 and 3 only.
   */
  public byte[][] layerData;
  /**
   * Set when a pass through the sequence ends in modes 0 and 1, or in mode 2 at the last entry
   * once the time check passes; nothing here clears it.
   */
  public boolean finished;

  public Entity()
  {
    this.objects = new SyncVector();
    new SyncVector();
    this.layerData = new byte[4][];
    new SyncVector();
    this.kind = 0;
    this.state = 0;
    this.counts = new byte[4];
    new SyncVector();
  }

  /**
   * Loads data at once through reload, then picks the mode: -1 loops with idle gaps, 0 loops and
   * flags each wrap, any other value loops with idle gaps and a timed finish.
   */
  public Entity(short kind, long duration, int delay)
  {
    this.objects = new SyncVector();
    new SyncVector();
    this.layerData = new byte[4][];
    new SyncVector();
    this.kind = 0;
    this.state = 0;
    this.counts = new byte[4];
    new SyncVector();
    this.kind = kind;
    this.duration = duration;
    this.delay = delay;
    reload(this);
    if (duration == -1L)
      this.state = 3;
    else if (duration == 0L)
      this.state = 1;
    else
      this.state = 2;
  }

  /**
   * An idle gap starts only when Drawing.durationOf is positive, with deadline = now + that
   * duration, e.g. now 1000 and duration 250 give 1250. With no positive duration the flag is
   * forced false, so a wrap in modes 2 and 3 restarts the sequence at once.
   */
  private void setActive(boolean active)
  {
    if (Drawing.durationOf(this) > 0)
    {
      this.active = active;
      if (isActive(this))
        this.deadline = Drawing.now() + Drawing.durationOf(this);
    }
    else
    {
      this.active = false;
    }
  }

  private void reload()
  {
    try
    {
      // The cached chunk is tried first; the stream is read only when no chunk exists.
      ChunkBuffer chunk = (ChunkBuffer)StringTable2.loadItem(StringTable.basePath(), Lookups.buildName(Drawing.appendTo(new StringBuffer(), Flags.getKey(this))));
      if (chunk == null)
      {
        short[] encoded = getEncodedStrings();
        int key = hashOf(StringTable2.keyOfTable3());
        // The stream name is a decoded prefix with the key appended; the three decode arguments
        // mix fixed constants by XOR with hashes of keys from other classes.
        DataInputStream stream = Lookups.readStream(Lookups.buildName(Drawing.appendTo(new StringBuffer(decodeC(encoded, 0x1ac8d0 ^ hashOf(ConnectionFactory.connKey()), 0x1ab605 ^ hashOf(StringTable2.keyOfTable()), 0x1abc7b ^ key)), Flags.getKey(this))));
        if (stream != null)
        {
          try
          {
            // The length prefix is narrowed to short, so data must fit in 32767 bytes; a larger
            // value gives a negative length and the exception reaches the outer handler.
            byte[] data = new byte[(short)Flags.readSize(stream)];
            Flags.readFully(stream, data, 0, data.length);
            StringTable.parseInto(this, data);
          }
          finally
          {
            // Close errors are caught here so they never replace an exception from the read.
            try
            {
              StringTable.closeStream(stream);
            }
            catch (Exception e)
            {
            }
          }
        }
        else
          ConnectionFactory.fail(Flags.getKey(this));
      }
      else
      {
        Drawing.now();
        // Fields are copied only when StringPool.readFlag(chunk) returns true; the loaded flag
        // comes from a second readFlag call, so a false there leaves reload running on later
        // draws.
        if ((chunk != null) && (StringPool.readFlag(chunk)))
        {
          this.objects = Lookups.readObjects(chunk);
          this.regions = Lookups.readRegions(chunk);
          this.frameCount = Drawing.getFrameCount(chunk);
          this.maxIndex = StringTable2.getCount(chunk);
          this.tileIndices = Drawing.readData(chunk);
          this.counts = ConnectionFactory.readCounts(chunk);
          this.layerData = Lookups.readLayers(chunk);
          this.loaded = StringPool.readFlag(chunk);
        }
      }
    }
    catch (Exception e)
    {
      // Any failure is logged and reported through ConnectionFactory.fail with the key.
      Lookups.logError(e);
      ConnectionFactory.fail(Flags.getKey(this));
    }
  }

  /**
   * Returns false on the call that starts a reload even if it succeeds, so drawing begins on the
   * following call.
   */
  private boolean checkLoaded()
  {
    if (isLoaded(this))
      return true;
    reload(this);
    return false;
  }

  public final void advance()
  {
    // Does nothing while there are no frame groups.
    if (StringTable2.sizeOf(Flags.getObjects(this)) > 0)
    {
      try
      {
        if (!isActive(this))
          switch (getState(this))
          {
          // Modes 0 and 1 behave alike: past the end they wrap to 0 and set finished, e.g.
          // sequence [5,6,7] at index 2 steps to 3, wraps to 0 and shows frame 5.
          case 0:
            this.index = (byte)(byte)(getIndex(this) + 1);
            if (getIndex(this) >= StringTable2.getData(this).length)
            {
              this.finished = true;
              this.index = 0;
            }
            this.tile = (byte)StringTable2.getData(this)[getIndex(this)];
            break;
          case 1:
            this.index = (byte)(byte)(getIndex(this) + 1);
            if (getIndex(this) >= StringTable2.getData(this).length)
            {
              this.index = 0;
              this.finished = true;
            }
            this.tile = (byte)StringTable2.getData(this)[getIndex(this)];
            break;
          // Mode 2 sets finished on reaching the last entry once StringTable2.remaining(this) is
          // earlier than now, and on wrap starts an idle gap.
          case 2:
            this.index = (byte)(byte)(getIndex(this) + 1);
            if ((getIndex(this) == (byte)(StringTable2.getData(this).length - 1)) && (StringTable2.remaining(this) - Drawing.now() < 0L))
              this.finished = true;
            if (getIndex(this) >= StringTable2.getData(this).length)
            {
              this.index = 0;
              setActive(this, true);
            }
            this.tile = (byte)StringTable2.getData(this)[getIndex(this)];
            break;
          // Mode 3 loops with idle gaps and never sets finished.
          case 3:
            this.index = (byte)(byte)(getIndex(this) + 1);
            if (getIndex(this) >= StringTable2.getData(this).length)
            {
              this.index = 0;
              setActive(this, true);
            }
            this.tile = (byte)StringTable2.getData(this)[getIndex(this)];
            break;
          default:
            break;
          }
        else if (getDeadline(this) - Drawing.now() < 0L)
          setActive(this, false);
      }
      catch (Exception e)
      {
      }
    }
  }

  public final void draw(Painter painter, int x, int y)
  {
    try
    {
      // Skips drawing while unloaded, during an idle gap, or when the current frame lies outside
      // objects.
      if ((checkLoaded(this)) && (!isActive(this)) && (getTile(this) < StringTable2.sizeOf(Flags.getObjects(this))))
      {
        // Only the base list of the frame is drawn here; drawLayer draws the overlay list.
        SyncVector items = StringTable2.layerItems((LayerGroup)StringPool.getAt(Flags.getObjects(this), getTile(this)));
        for (int i = 0; i < StringTable2.sizeOf(items); i++)
        {
          Tile tile = (Tile)StringPool.getAt(items, i);
          SpriteData region = Flags.getRegions(this)[StringTable2.tileIndexOf(tile)];
          // The record is looked up by the entity key for each tile, and a tile is skipped when
          // the record or its image is missing.
          Record record = StringTable2.getRecord(Flags.getKey(this));
          if ((record == null) || (Lookups.getImage(record) == null))
            continue;
          short tileX = Flags.getTileX(tile);
          short width = Flags.getWidth(region);
          short height = Drawing.getHeight(region);
          short srcX = Drawing.xOf(region);
          short srcY = StringTable.posYOf(region);
          // clip the source rectangle to the image bounds
          short clippedX = srcX;
          // A start past the edge falls back to 0 and the size is cut to what remains: image width
          // 100, srcX 90, width 20 give width 10; srcX 120 gives x 0 and width 20.
          if (srcX > imageWidth(Lookups.getImage(record)))
            clippedX = 0;
          short clippedY = srcY;
          if (srcY > imageHeight(Lookups.getImage(record)))
            clippedY = 0;
          int clippedWidth = width;
          if (clippedX + width > imageWidth(Lookups.getImage(record)))
            clippedWidth = imageWidth(Lookups.getImage(record)) - clippedX;
          int clippedHeight = height;
          if (clippedY + height > imageHeight(Lookups.getImage(record)))
            clippedHeight = imageHeight(Lookups.getImage(record)) - clippedY;
          Image image = Lookups.getImage(record);
          // Type-1 tiles get transform code 2, others 0; the tile is placed at its x plus x and at
          // y plus its span, with anchor 0.
          drawImage(painter, image, clippedX, clippedY, clippedWidth, clippedHeight, StringPool.getType(tile) == 1 ? 2 : 0, tileX + x, y + StringTable.spanOf(tile), 0);
        }
      }
    }
    catch (Exception e)
    {
      // On failure the error is logged and a decoded message with the key appended is printed.
      Lookups.logError(e);
      PrintStream out = StringTable2.getOut();
      short[] encoded = getEncodedStrings();
      int key = hashOf(StringTable2.keyOfDraw());
      Drawing.printLine(out, Lookups.buildName(Drawing.appendTo(new StringBuffer(decodeA(encoded, 0x1abe77 ^ hashOf(StringTable.keyOfA()), 0x1ac14b ^ hashOf(Drawing.drawKey()), 0x1abf1a ^ key)), Flags.getKey(this))));
    }
  }


  /**
   * Layout: byte region count, each region a skipped int then four ints; short group count, each
   * group a byte tile count then per tile short, short, byte and two flag bytes; int sequence
   * length with one short per entry; one skipped byte; byte-counted arrays for layerData slots 0,
   * 1 and 3; three bound bytes. Null data is ignored.
   */
  public final void parseBytes(byte[] data)
  {
    if (data != null)
    {
      DataInputStream stream = null;
      try
      {
        // Old groups are cleared first, so a failure later leaves partial data, with loaded still
        // false unless the failure comes after it is set.
        StringPool.clearList(Flags.getObjects(this));
        this.regions = null;
        stream = new DataInputStream(new ByteArrayInputStream(data));
        byte regionCount = StringTable2.readByte(stream);
        this.regions = new SpriteData[regionCount];
        for (int i = 0; i < regionCount; i++)
        {
          SpriteData[] target = Flags.getRegions(this);
          // the first value of each region record is skipped
          StringTable.readInt(stream);
          target[i] = new SpriteData(StringTable.readInt(stream), StringTable.readInt(stream), StringTable.readInt(stream), StringTable.readInt(stream));
        }
        short groupCount = Flags.readShort(stream);
        int maxSpan = 0;
        for (int i = 0; i < groupCount; i++)
        {
          byte tileCount = StringTable2.readByte(stream);
          SyncVector baseItems = new SyncVector();
          SyncVector overlayItems = new SyncVector();
          for (int j = 0; j < tileCount; j++)
          {
            Tile tile = new Tile(Flags.readShort(stream), Flags.readShort(stream), StringTable2.readByte(stream));
            tile.firstFlag = StringTable2.readByte(stream);
            tile.secondFlag = StringTable2.readByte(stream);
            // Layer 0 tiles go to the base list drawn by draw, all others to the overlay list
            // drawn by drawLayer.
            if (Drawing.getLayer(tile) == 0)
              Lookups.addItem(baseItems, tile);
            else
              Lookups.addItem(overlayItems, tile);
            if (maxSpan < StringPool.maxOf(StringTable.spanOf(tile)))
              maxSpan = StringPool.maxOf(StringTable.spanOf(tile));
          }
          Lookups.addItem(Flags.getObjects(this), new LayerGroup(baseItems, overlayItems));
        }
        // Taken from the width of region 0; with zero regions this throws and the parse ends with
        // loaded false.
        this.frameCount = Flags.getWidth(Flags.getRegions(this)[0]);
        this.maxIndex = (short)maxSpan;
        // The length is narrowed from int to short and each entry from short to byte.
        short indexCount = (short)StringTable.readInt(stream);
        this.tileIndices = new byte[indexCount];
        for (int i = 0; i < indexCount; i++)
          StringTable2.getData(this)[i] = (byte)(byte)Flags.readShort(stream);
        StringTable2.readByte(stream);
        byte firstCount = StringTable2.readByte(stream);
        Drawing.layerData(this)[0] = new byte[firstCount];
        for (int i = 0; i < firstCount; i++)
          Drawing.layerData(this)[0][i] = StringTable2.readByte(stream);
        byte secondCount = StringTable2.readByte(stream);
        Drawing.layerData(this)[1] = new byte[secondCount];
        for (int i = 0; i < secondCount; i++)
          Drawing.layerData(this)[1][i] = StringTable2.readByte(stream);
        // Slot 2 keeps the empty entry from construction.
        byte fourthCount = StringTable2.readByte(stream);
        Drawing.layerData(this)[3] = new byte[fourthCount];
        for (int i = 0; i < fourthCount; i++)
          Drawing.layerData(this)[3][i] = StringTable2.readByte(stream);
        this.loaded = true;
        try
        {
          // Fallback bounds of array length minus 7, e.g. length 10 gives 3; they survive only
          // when reading the three bound bytes below fails, since the outer catch then ends the
          // parse. Slot 3's length serves both the third and fourth values.
          StringPool.getBounds(this)[0] = (byte)(byte)(Drawing.layerData(this)[0].length - 7);
          StringPool.getBounds(this)[1] = (byte)(byte)(Drawing.layerData(this)[1].length - 7);
          StringPool.getBounds(this)[2] = (byte)(byte)(Drawing.layerData(this)[3].length - 7);
          StringPool.getBounds(this)[3] = (byte)(byte)(Drawing.layerData(this)[3].length - 7);
        }
        catch (Exception e)
        {
        }
        StringPool.getBounds(this)[0] = StringTable2.readByte(stream);
        StringPool.getBounds(this)[1] = StringTable2.readByte(stream);
        StringPool.getBounds(this)[2] = StringTable2.readByte(stream);
        // The fourth bound copies the third.
        StringPool.getBounds(this)[3] = (byte)StringPool.getBounds(this)[2];
        // The finally block still closes the stream after this return.
        return;
      }
      catch (Exception e)
      {
      }
      finally
      {
        try
        {
          StringTable.closeStream(stream);
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  public final void drawLayer(Painter painter, int x, int y)
  {
    try
    {
      if ((checkLoaded(this)) && (!isActive(this)) && (getTile(this) < StringTable2.sizeOf(Flags.getObjects(this))))
      {
        // Same steps as draw, but over the overlay list of the current frame.
        SyncVector items = ConnectionFactory.overlayItems((LayerGroup)StringPool.getAt(Flags.getObjects(this), getTile(this)));
        for (int i = 0; i < StringTable2.sizeOf(items); i++)
        {
          Tile tile = (Tile)StringPool.getAt(items, i);
          SpriteData region = Flags.getRegions(this)[StringTable2.tileIndexOf(tile)];
          Record record = StringTable2.getRecord(Flags.getKey(this));
          if ((record == null) || (Lookups.getImage(record) == null))
            continue;
          short tileX = Flags.getTileX(tile);
          short width = Flags.getWidth(region);
          short height = Drawing.getHeight(region);
          short srcX = Drawing.xOf(region);
          short srcY = StringTable.posYOf(region);
          // clip the source rectangle to the image bounds
          short clippedX = srcX;
          if (srcX > imageWidth(Lookups.getImage(record)))
            clippedX = 0;
          short clippedY = srcY;
          if (srcY > imageHeight(Lookups.getImage(record)))
            clippedY = 0;
          int clippedWidth = width;
          if (clippedX + width > imageWidth(Lookups.getImage(record)))
            clippedWidth = imageWidth(Lookups.getImage(record)) - clippedX;
          int clippedHeight = height;
          if (clippedY + height > imageHeight(Lookups.getImage(record)))
            clippedHeight = imageHeight(Lookups.getImage(record)) - clippedY;
          Image image = Lookups.getImage(record);
          drawImage(painter, image, clippedX, clippedY, clippedWidth, clippedHeight, StringPool.getType(tile) == 1 ? 2 : 0, tileX + x, y + StringTable.spanOf(tile), 0);
        }
      }
    }
    catch (Exception e)
    {
      Lookups.logError(e);
      PrintStream out = StringTable2.getOut();
      short[] encoded = getEncodedStrings();
      int key = hashOf(Flags.layerKey());
      // The message uses decodeB with its own keys.
      Drawing.printLine(out, Lookups.buildName(Drawing.appendTo(new StringBuffer(decodeB(encoded, 0x1ab68c ^ hashOf(Lookups.lookupKey()), 0x1aaf3d ^ hashOf(Flags.flagsKey()), 0xdaa0 ^ key)), Flags.getKey(this))));
    }
  }

  static
  {
    // Registers the class with Static.regClass before the encoded table is filled.
    Static.regClass(37);

    initEncodedStrings();
  }

  /**
   * Drops the table; getEncodedStrings yields null until initEncodedStrings runs again.
   */
  public static void clears()
  {
    encodedStrings = null;
  }

  /**
   * Encoded text shared by reload and the error paths of both draw methods.
   */
  private static short[] encodedStrings;

  public static void initEncodedStrings() {
    encodedStrings = new short[] { 407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536, 2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526, 2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698, 1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708, 1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785 }; }

  /**
   * Decodes with StringTable.decode only when Drawing.guard() is non-negative, else returns null;
   * decodeB and decodeC differ only in their guard and decoder.
   */
  public static String decodeA(Object encoded, int magic1, int magic2, int magic3) {
    String result;
    if (Drawing.guard() >= 0)
      result = StringTable.decode((short[])encoded, magic1, magic2, magic3);
    else
      result = null;
    return result;
  }

  public static String decodeB(Object encoded, int magic1, int magic2, int magic3) {
    String result;
    if (ConnectionFactory.guard() > 0)
      result = StringPool.decode((short[])encoded, magic1, magic2, magic3);
    else
      result = null;
    return result;
  }

  /**
   * Image height only when Lookups.guard() is negative, else 0; imageWidth reads width under a
   * positive Drawing.guard().
   */
  public static int imageHeight(Object image) {
    int height;
    if (Lookups.guard() < 0)
      height = ((Image)image).getHeight();
    else
      height = 0;
    return height;
  }
  public static int imageWidth(Object image) {
    int width;
    if (Drawing.guard() > 0)
      width = ((Image)image).getWidth();
    else
      width = 0;
    return width;
  }

  /**
   * Draws only when Lookups.guard() is negative; otherwise the call does nothing.
   */
  public static void drawImage(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
    if (Lookups.guard() < 0)
      ((Painter)painter).drawRegion((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);
  }

  /**
   * Reads the loaded flag only under a positive ConnectionFactory.guard(); false otherwise, which
   * makes checkLoaded reload again.
   */
  public static boolean isLoaded(Object entity) {
    boolean result;
    if (ConnectionFactory.guard() > 0)
      result = ((Entity)entity).loaded;
    else
      result = false;
    return result;
  }

  /**
   * Reads the idle flag under a non-negative StringPool.guard(); false otherwise.
   */
  public static boolean isActive(Object entity) {
    boolean result;
    if (StringPool.guard() >= 0)
      result = ((Entity)entity).active;
    else
      result = false;
    return result;
  }

  /**
   * Returns StringTable2.codeOf(key) under a positive guard, else 0, leaving the XOR constant
   * unchanged in the decode arguments.
   */
  public static int hashOf(Object key) {
    int result;
    if (ConnectionFactory.guard() > 0)
      result = StringTable2.codeOf(key);
    else
      result = 0;
    return result;
  }

  /**
   * Reads the deadline when StringDecoder.guard() is at most 0, else 0.
   */
  public static long getDeadline(Object entity) {
    long result;
    if (StringDecoder.guard() <= 0)
      result = ((Entity)entity).deadline;
    else
      result = 0L;
    return result;
  }

  /**
   * Forwards to the instance method only when StringTable2.guard() is negative; otherwise the flag
   * is left unchanged.
   */
  public static void setActive(Object entity, boolean active) {
    if (StringTable2.guard() < 0)
      ((Entity)entity).setActive(active);
  }

  /**
   * Runs the instance reload only under a non-negative ConnectionFactory.guard().
   */
  public static void reload(Object entity) {
    if (ConnectionFactory.guard() >= 0)
      ((Entity)entity).reload();
  }

  public static String decodeC(Object encoded, int magic1, int magic2, int magic3) {
    String result;
    if (StringTable2.guard() <= 0)
      result = StringDecoder.decode((short[])encoded, magic1, magic2, magic3);
    else
      result = null;
    return result;
  }

  /**
   * Returns the shared table under a positive Flags.guard(), null otherwise.
   */
  public static short[] getEncodedStrings() {
    short[] strings;
    if (Flags.guard() > 0)
      strings = encodedStrings;
    else
      strings = null;
    return strings;
  }

  /**
   * Current frame under a positive Flags.guard(), else 0.
   */
  public static byte getTile(Object entity) {
    byte result;
    if (Flags.guard() > 0)
      result = ((Entity)entity).tile;
    else
      result = 0;
    return result;
  }

  /**
   * Returns false without reloading when ConnectionFactory.guard() is negative, which also blocks
   * both draw methods.
   */
  public static boolean checkLoaded(Object entity) {
    boolean result;
    if (ConnectionFactory.guard() >= 0)
      result = ((Entity)entity).checkLoaded();
    else
      result = false;
    return result;
  }
  /**
   * Sequence position when Lookups.guard() is at most 0, else 0.
   */
  public static byte getIndex(Object entity) {
    byte result;
    if (Lookups.guard() <= 0)
      result = ((Entity)entity).index;
    else
      result = 0;
    return result;
  }
  /**
   * Play mode when Lookups.guard() is at most 0, else 0.
   */
  public static byte getState(Object entity) {
    byte result;
    if (Lookups.guard() <= 0)
      result = ((Entity)entity).state;
    else
      result = 0;
    return result;
  }

}
