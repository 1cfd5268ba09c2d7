/*
 * Keeps a looping tile animation: a list of layers, each split into lower and upper tiles that
 * point into a frame table, plus a byte payload that lists which layer to show at each step. Data
 * arrives either from a cached MapData or by reading a resource into parseData, and loading is
 * retried from paint through tryLoad until the loaded flag is set. advance moves a cursor through
 * the payload, and the mode picked from the constructor's duration decides whether the animation
 * stops or pauses between loops. paint draws the lower tiles of the current layer and paintCached
 * draws the upper ones, each with source rectangles clipped to the sheet image.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class TileAnimation {
   /**
    * Holds one Layer per layer record parsed, indexed by the values stored in payload; advance
    * does nothing while it is empty.
    */
   public SyncVector entries = new SyncVector();
   /**
    * Frame table that each Tile's frame index points into; parseData rebuilds it from the record
    * count.
    */
   public Frame2[] tiles;
   /**
    * Four slots, but parseData fills only 0, 1 and 3; slot 2 is never assigned here.
    */
   public byte[][] bands;
   /**
    * Sequence of layer indexes that advance steps through, one per call.
    */
   public byte[] payload;
   public short index;
   /**
    * Layer index that both paint methods draw, copied from payload at the cursor.
    */
   private byte currentByte;
   public long duration;
   public int offset;
   public int frameCount;
   public int cellCount;
   /**
    * Position in payload; as a byte it can reach indexes up to 127.
    */
   private byte cursor;
   public byte[] flags;
   public boolean finished;
   private boolean loaded;
   /**
    * 0 from the no-argument constructor, otherwise 1, 2 or 3 as chosen from duration.
    */
   private byte mode;
   /**
    * Time after which a pause set by setActive(true) ends.
    */
   private long deadline;
   /**
    * While true, advance only checks the deadline and both paint methods draw nothing.
    */
   private boolean active;
   private static short[] stringData;

   static {
      // Registration runs before the string table is built, so both happen once when the class is
      // first loaded.
      Static.regClass(37);
      initStringData();
   }

   public static void initStringData() {
      // Encoded characters read only through the readString helpers with computed start, length
      // and key.
      stringData = new short[]{407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536,
            2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526,
            2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698,
            1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708,
            1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
   }

   /**
    * Leaves mode 0 and loads nothing, so a caller must fill the data through parseData before
    * anything is drawn.
    */
   public TileAnimation() {
      new SyncVector();
      this.bands = new byte[4][];
      new SyncVector();
      this.index = 0;
      this.mode = 0;
      this.flags = new byte[4];
      new SyncVector();
   }

   /**
    * Loading happens before the mode is chosen, so a cached or bundled animation is ready as soon
    * as the constructor returns.
    */
   public TileAnimation(short index, long duration, int offset) {
      new SyncVector();
      this.bands = new byte[4][];
      new SyncVector();
      this.index = 0;
      this.mode = 0;
      this.flags = new byte[4];
      new SyncVector();
      this.index = (short) index;
      this.duration = duration;
      this.offset = offset;
      loadDataOf(this);
      // Example: duration -1 gives mode 3 (pause after each loop, never finish), 0 gives mode 1
      // (finish after one pass), and 5000 gives mode 2.
      if (duration == -1L) {
         this.mode = 3;
      } else if (duration == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }
   }

   /**
    * Starts or ends a pause between loops; a non-positive offset means no pause, so active is
    * forced false and advance keeps stepping.
    */
   private void setActive(boolean active) {
      if (ConstantAccessors.offsetOf(this) > 0) {
         this.active = active;
         if (isActive(this)) {
            // Deadline is now plus the offset, so an offset of 500 pauses the animation for 500
            // time units before advance resumes.
            this.deadline = ConstantAccessors.currentTime() + ConstantAccessors.offsetOf(this);
         }
      } else {
         this.active = false;
      }
   }

   /**
    * Tries the shared cache first, keyed by the animation index as text; on a miss it reads a
    * bundled resource, and if that is absent it asks AccessorHub to load the index elsewhere.
    */
   private void loadData() {
      try {
         MapData cached = (MapData) GameResources2.lookup(StringConstants.cache(),
               StaticAccessors.bufferToString(ConstantAccessors.append(new StringBuffer(), StringTable.indexOf(this))));
         // A cache miss reads the resource named by a decoded prefix followed by the index.
         if (cached == null) {
            short[] data = getStringData();
            int keySeed = sizeOf(GameResources2.loadKeySeed());
            DataInputStream stream = StaticAccessors.openResource(
               StaticAccessors.bufferToString(
                  ConstantAccessors.append(
                     new StringBuffer(
                        readStringC(data, 0x1ac8d0 ^ sizeOf(AccessorHub.loadStartSeed()), 0x1ab605 ^ sizeOf(GameResources2.loadLengthSeed()), 0x1abc7b ^ keySeed)
                     ),
                     StringTable.indexOf(this)
                  )
               )
            );
            if (stream != null) {
               try {
                  // Reads the whole stream in one buffer sized from available(), then hands it to
                  // parseData through parseDataOf.
                  byte[] bytes = new byte[(short) StringTable.available(stream)];
                  StringTable.readFully(stream, bytes, 0, bytes.length);
                  StringConstants.parseDataOf(this, bytes);
               } finally {
                  try {
                     // Closing is wrapped separately so a failure while closing cannot hide a
                     // parse result already stored.
                     StringConstants.closeStream(stream);
                  } catch (Exception e) {
                  }
               }
            } else {
               // No bundled resource exists, so loading is handed off and loaded stays false until
               // data is supplied.
               AccessorHub.requestLoad(StringTable.indexOf(this));
            }
         } else {
            ConstantAccessors.currentTime();
            // A cache entry that is not yet loaded is skipped, leaving this object unloaded so
            // tryLoad will ask again on the next paint.
            if (cached != null && GameResources.loadedOf(cached)) {
               this.entries = StaticAccessors.entriesOf(cached);
               this.tiles = StaticAccessors.tilesOf(cached);
               this.frameCount = ConstantAccessors.frameCountOf(cached);
               this.cellCount = GameResources2.cellCountOf(cached);
               this.payload = ConstantAccessors.payloadOf(cached);
               this.flags = AccessorHub.flagsOf(cached);
               this.bands = StaticAccessors.bandsOf(cached);
               this.loaded = GameResources.loadedOf(cached);
            }
         }
      } catch (Exception e) {
         // Any failure, including a bad cache entry type, falls back to an external load request
         // for this index.
         StaticAccessors.printStackTrace(e);
         AccessorHub.requestLoad(StringTable.indexOf(this));
      }
   }

   /**
    * Returns false on the call that triggers loading even if the load succeeds, so the first paint
    * after a load draws nothing and the next one draws.
    */
   private boolean tryLoad() {
      if (isLoaded(this)) {
         return true;
      } else {
         loadDataOf(this);
         return false;
      }
   }

   /**
    * Each static accessor below casts its Object argument and forwards only when the named flag
    * passes its test, otherwise returning false, zero or null.
    */
   public static boolean tryLoadOf(Object animation) {
      return AccessorHub.stateFlag() >= 0 ? ((TileAnimation) animation).tryLoad() : false;
   }

   public static boolean isActive(Object animation) {
      return GameResources.stateFlag() >= 0 ? ((TileAnimation) animation).active : false;
   }

   public static int sizeOf(Object value) {
      return AccessorHub.stateFlag() > 0 ? GameResources2.sizeOf(value) : 0;
   }

   public static boolean isLoaded(Object animation) {
      return AccessorHub.stateFlag() > 0 ? ((TileAnimation) animation).loaded : false;
   }

   public static byte modeOf(Object animation) {
      return StaticAccessors.stateFlag() <= 0 ? ((TileAnimation) animation).mode : 0;
   }

   /**
    * Forwards to Painter.drawRegion only when the flag is negative; otherwise nothing is drawn and
    * no error is raised.
    */
   public static void drawImage(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (StaticAccessors.stateFlag() < 0) {
         ((Painter) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
      }
   }

   /**
    * The three readString helpers share the same arguments but call different decoders under
    * different flag tests.
    */
   public static String readStringA(Object data, int start, int length, int key) {
      return AccessorHub.stateFlag() > 0 ? GameResources.decodeString((short[]) data, start, length, key) : null;
   }

   public static String readStringB(Object data, int start, int length, int key) {
      return ConstantAccessors.stateFlag() >= 0 ? StringConstants.decodeString((short[]) data, start, length, key) : null;
   }

   public static int imageHeight(Object image) {
      return StaticAccessors.stateFlag() < 0 ? ((Image) image).getHeight() : 0;
   }

   /**
    * Unlike the other two, this one decodes when the flag is not positive and returns null when it
    * is.
    */
   public static String readStringC(Object data, int start, int length, int key) {
      return GameResources2.stateFlag() > 0 ? null : StringDecoder.decode((short[]) data, start, length, key);
   }

   public static byte cursorOf(Object animation) {
      return StaticAccessors.stateFlag() <= 0 ? ((TileAnimation) animation).cursor : 0;
   }

   public static void setActiveOf(Object animation, boolean active) {
      if (GameResources2.stateFlag() < 0) {
         ((TileAnimation) animation).setActive(active);
      }
   }

   /**
    * Used by the constructor and by tryLoad, so the flag gates every load attempt.
    */
   public static void loadDataOf(Object animation) {
      if (AccessorHub.stateFlag() >= 0) {
         ((TileAnimation) animation).loadData();
      }
   }

   public static long deadlineOf(Object animation) {
      return StringDecoder.stateFlag() <= 0 ? ((TileAnimation) animation).deadline : 0L;
   }

   public static short[] getStringData() {
      return StringTable.stateFlag() > 0 ? stringData : null;
   }

   public static int imageWidth(Object image) {
      return ConstantAccessors.stateFlag() > 0 ? ((Image) image).getWidth() : 0;
   }

   public static byte currentByteOf(Object animation) {
      return StringTable.stateFlag() > 0 ? ((TileAnimation) animation).currentByte : 0;
   }

   /**
    * Moves one step through payload per call, then sets currentByte so the next paint shows that
    * layer.
    */
   public final void advance() {
      // With no layers there is nothing to index, so the cursor does not move.
      if (GameResources2.vectorSize(StringTable.entriesOf(this)) > 0) {
         try {
            if (!isActive(this)) {
               switch (modeOf(this)) {
                  case 0:
                     // Modes 0 and 1 wrap to the start and set finished after the last payload
                     // byte, so the whole payload plays once before finished is raised.
                     this.cursor = (byte)((byte)(cursorOf(this) + 1));
                     if (cursorOf(this) >= GameResources2.payloadOf(this).length) {
                        this.finished = true;
                        this.cursor = 0;
                     }

                     // The index is read after the wrap, so a wrapped cursor shows payload[0] on
                     // the same call.
                     this.currentByte = (byte)((byte)((byte)GameResources2.payloadOf(this)[cursorOf(this)]));
                     return;
                  case 1:
                     this.cursor = (byte)((byte)(cursorOf(this) + 1));
                     if (cursorOf(this) >= GameResources2.payloadOf(this).length) {
                        this.cursor = 0;
                        this.finished = true;
                     }

                     this.currentByte = (byte)((byte)((byte)GameResources2.payloadOf(this)[cursorOf(this)]));
                     return;
                  case 2:
                     this.cursor = (byte)((byte)(cursorOf(this) + 1));
                     // Example: with a payload of length 4, finished is raised on reaching cursor
                     // 3 only if the value from durationOf is already behind the current time.
                     if (cursorOf(this) == ((byte)(GameResources2.payloadOf(this).length - 1))
                           && GameResources2.durationOf(this) - ConstantAccessors.currentTime() < 0L) {
                        this.finished = true;
                     }

                     // After the last byte, mode 2 returns to the start and begins a pause rather
                     // than stopping.
                     if (cursorOf(this) >= GameResources2.payloadOf(this).length) {
                        this.cursor = 0;
                        setActiveOf(this, true);
                     }

                     this.currentByte = (byte)((byte)((byte)GameResources2.payloadOf(this)[cursorOf(this)]));
                     return;
                  case 3:
                     // Mode 3 never sets finished; it loops forever with a pause after each pass.
                     this.cursor = (byte)((byte)(cursorOf(this) + 1));
                     if (cursorOf(this) >= GameResources2.payloadOf(this).length) {
                        this.cursor = 0;
                        setActiveOf(this, true);
                     }

                     this.currentByte = (byte)((byte)((byte)GameResources2.payloadOf(this)[cursorOf(this)]));
                  default:
                     return;
               }
            } else {
               // a paused animation resumes once its deadline has passed
               if (deadlineOf(this) - ConstantAccessors.currentTime() < 0L) {
                  // Clears the pause so the next call steps the cursor again.
                  setActiveOf(this, false);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Draws the lower tiles of the layer chosen by currentByte, offset by the given x and y, and
    * does nothing while unloaded, paused or when currentByte is out of range.
    */
   public final void paint(Painter painter, int x, int y) {
      try {
         if (tryLoadOf(this)) {
            if (!isActive(this)) {
               if (currentByteOf(this) < GameResources2.vectorSize(StringTable.entriesOf(this))) {
                  // currentByte is compared with the layer count first, so a payload value beyond
                  // the layers draws nothing instead of failing.
                  SyncVector layerTiles = GameResources2.lowerTilesOf((Layer)GameResources.elementAt(StringTable.entriesOf(this), currentByteOf(this)));

                  for (int tileIndex = 0; tileIndex < GameResources2.vectorSize(layerTiles); tileIndex++) {
                     Tile tile = (Tile)GameResources.elementAt(layerTiles, tileIndex);
                     Frame2 frame = StringTable.tilesOf(this)[GameResources2.frameIndexOf(tile)];
                     // The sheet is looked up per tile by animation index, and a tile is skipped
                     // while the sheet or its image is missing.
                     TileSheet sheet = GameResources2.sheetFor(StringTable.indexOf(this));
                     if (sheet != null && StaticAccessors.imageOf(sheet) != null) {
                        short tileX = StringTable.tileXOf(tile);
                        short width = StringTable.widthOf(frame);
                        short height = ConstantAccessors.heightOf(frame);
                        short srcX = ConstantAccessors.srcXOf(frame);
                        short srcY = StringConstants.srcYOf(frame);
                        short clippedX = srcX;
                        // A source start beyond the image resets to 0 rather than being clamped to
                        // the edge.
                        if (srcX > imageWidth(StaticAccessors.imageOf(sheet))) {
                           clippedX = 0;
                        }

                        short clippedY = srcY;
                        if (srcY > imageHeight(StaticAccessors.imageOf(sheet))) {
                           clippedY = 0;
                        }

                        int clippedWidth = width;
                        // Width is shrunk to fit: image width 64, srcX 48, width 32 gives
                        // clippedWidth 16; srcX 80 resets clippedX to 0 and keeps 32.
                        if (clippedX + width > imageWidth(StaticAccessors.imageOf(sheet))) {
                           clippedWidth = imageWidth(StaticAccessors.imageOf(sheet)) - clippedX;
                        }

                        int clippedHeight = height;
                        if (clippedY + height > imageHeight(StaticAccessors.imageOf(sheet))) {
                           clippedHeight = imageHeight(StaticAccessors.imageOf(sheet)) - clippedY;
                        }

                        Image image = StaticAccessors.imageOf(sheet);
                        // transform 2 draws the tile mirrored
                        byte transform = 0;
                        if (GameResources.mirrorOf(tile) == 1) {
                           transform = 2;
                        }

                        // Anchor 0 is passed, and the tile offset is added to the caller's
                        // position.
                        drawImage(painter, image, clippedX, clippedY, clippedWidth, clippedHeight, transform, tileX + x, y + StringConstants.tileYOf(tile), 0);
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // Failures are printed along with a decoded message followed by the animation index.
         StaticAccessors.printStackTrace(e);
         PrintStream out = GameResources2.systemOut();
         short[] data = getStringData();
         int keySeed = sizeOf(GameResources2.paintKeySeed());
         ConstantAccessors.println(
            out,
            StaticAccessors.bufferToString(
               ConstantAccessors.append(
                  new StringBuffer(
                     readStringB(data, 0x1abe77 ^ sizeOf(StringConstants.paintStartSeed()), 0x1ac14b ^ sizeOf(ConstantAccessors.paintLengthSeed()), 0x1abf1a ^ keySeed)
                  ),
                  StringTable.indexOf(this)
               )
            )
         );
      }
   }

   /**
    * Rebuilds all animation data from one byte record; a null array changes nothing, and any read
    * failure stops parsing where it happened without rethrowing.
    */
   public final void parseData(byte[] data) {
      if (data != null) {
         DataInputStream stream = null;
         try {
            // Old layers and frames are cleared first, so a failed parse leaves partial data
            // rather than a mix of old and new.
            GameResources.removeAllElements(StringTable.entriesOf(this));
            this.tiles = null;
            stream = new DataInputStream(new ByteArrayInputStream(data));

            // Frame count is a signed byte, so a stored value above 127 reads as negative and the
            // frame array allocation fails.
            byte tileCount = GameResources2.readByte(stream);
            this.tiles = new Frame2[tileCount];

            for (int tileIndex = 0; tileIndex < tileCount; tileIndex++) {
               Frame2[] frames = StringTable.tilesOf(this);
               // the first value of each frame record is skipped
               StringConstants.readUnsignedShort(stream);
               // Each frame is built from four unsigned shorts read in order; both paint methods
               // later use them as width, height and source x and y.
               frames[tileIndex] = new Frame2(
                  StringConstants.readUnsignedShort(stream),
                  StringConstants.readUnsignedShort(stream),
                  StringConstants.readUnsignedShort(stream),
                  StringConstants.readUnsignedShort(stream)
               );
            }

            // Each layer record holds a byte count and then that many tiles, each as short, short,
            // byte, then a mirror byte and a layer byte.
            short layerCount = StringTable.readShort(stream);
            int maxOffset = 0;

            for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
               byte count = GameResources2.readByte(stream);
               SyncVector lowerTiles = new SyncVector();
               SyncVector upperTiles = new SyncVector();

               for (int i = 0; i < count; i++) {
                  Tile tile = new Tile(StringTable.readShort(stream), StringTable.readShort(stream), GameResources2.readByte(stream));
                  tile.mirror = GameResources2.readByte(stream);
                  tile.layer = GameResources2.readByte(stream);
                  // Layer value 0 puts the tile in the lower set drawn by paint; any other value
                  // puts it in the upper set drawn by paintCached.
                  if (ConstantAccessors.layerOf(tile) == 0) {
                     StaticAccessors.addElement(lowerTiles, tile);
                  } else {
                     StaticAccessors.addElement(upperTiles, tile);
                  }

                  int largest = maxOffset;
                  // Tracks the largest absolute tile y across all layers; example: tiles at y -12
                  // and 8 leave 12 in cellCount.
                  if (maxOffset < GameResources.absolute(StringConstants.tileYOf(tile))) {
                     largest = GameResources.absolute(StringConstants.tileYOf(tile));
                  }

                  maxOffset = largest;
               }

               StaticAccessors.addElement(StringTable.entriesOf(this), new Layer(lowerTiles, upperTiles));
            }

            // Taken from the first frame, so a record with no frames throws here and parsing stops
            // before the payload.
            this.frameCount = StringTable.widthOf(StringTable.tilesOf(this)[0]);
            this.cellCount = (short)maxOffset;
            // Each payload entry is stored as a short but kept as its low byte.
            short payloadLength = (short)StringConstants.readUnsignedShort(stream);
            this.payload = new byte[payloadLength];

            for (int i = 0; i < payloadLength; i++) {
               GameResources2.payloadOf(this)[i] = (byte)((byte)StringTable.readShort(stream));
            }

            // One byte between the payload and the bands is read and discarded to keep the stream
            // aligned.
            GameResources2.readByte(stream);
            byte bandLength = GameResources2.readByte(stream);
            // Bands are each a byte length and then that many bytes, written to slots 0, 1 and 3
            // in that order.
            ConstantAccessors.bandsOf(this)[0] = new byte[bandLength];

            for (int i = 0; i < bandLength; i++) {
               ConstantAccessors.bandsOf(this)[0][i] = GameResources2.readByte(stream);
            }

            bandLength = GameResources2.readByte(stream);
            ConstantAccessors.bandsOf(this)[1] = new byte[bandLength];

            for (int i = 0; i < bandLength; i++) {
               ConstantAccessors.bandsOf(this)[1][i] = GameResources2.readByte(stream);
            }

            bandLength = GameResources2.readByte(stream);
            ConstantAccessors.bandsOf(this)[3] = new byte[bandLength];

            for (int i = 0; i < bandLength; i++) {
               ConstantAccessors.bandsOf(this)[3][i] = GameResources2.readByte(stream);
            }

            // Set once the bands are read, before the flags, so a record that ends early still
            // counts as loaded.
            this.loaded = true;

            // defaults derived from the band sizes, replaced by the stored values when present
            try {
               // Example: a band of length 10 gives a default of 3; slots 2 and 3 both derive from
               // band 3.
               GameResources.flagsOf(this)[0] = (byte)((byte)((byte)(ConstantAccessors.bandsOf(this)[0].length - 7)));
               GameResources.flagsOf(this)[1] = (byte)((byte)((byte)(ConstantAccessors.bandsOf(this)[1].length - 7)));
               GameResources.flagsOf(this)[2] = (byte)((byte)((byte)(ConstantAccessors.bandsOf(this)[3].length - 7)));
               GameResources.flagsOf(this)[3] = (byte)((byte)((byte)(ConstantAccessors.bandsOf(this)[3].length - 7)));
            } catch (Exception e) {
            }

            // These reads replace the defaults when the record carries them; slot 3 always mirrors
            // slot 2.
            GameResources.flagsOf(this)[0] = GameResources2.readByte(stream);
            GameResources.flagsOf(this)[1] = GameResources2.readByte(stream);
            GameResources.flagsOf(this)[2] = GameResources2.readByte(stream);
            GameResources.flagsOf(this)[3] = (byte)((byte)GameResources.flagsOf(this)[2]);
         } catch (Exception e) {
         } finally {
            try {
               StringConstants.closeStream(stream);
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Same drawing and clipping as paint, but it takes tiles from the current layer's upper set
    * instead of the lower one.
    */
   public final void paintCached(Painter painter, int x, int y) {
      try {
         if (tryLoadOf(this)) {
            if (!isActive(this)) {
               if (currentByteOf(this) < GameResources2.vectorSize(StringTable.entriesOf(this))) {
                  // Upper tiles are the ones whose layer byte was non-zero when parsed.
                  SyncVector layerTiles = AccessorHub.upperTilesOf((Layer)GameResources.elementAt(StringTable.entriesOf(this), currentByteOf(this)));

                  for (int tileIndex = 0; tileIndex < GameResources2.vectorSize(layerTiles); tileIndex++) {
                     Tile tile = (Tile)GameResources.elementAt(layerTiles, tileIndex);
                     Frame2 frame = StringTable.tilesOf(this)[GameResources2.frameIndexOf(tile)];
                     TileSheet sheet = GameResources2.sheetFor(StringTable.indexOf(this));
                     if (sheet != null && StaticAccessors.imageOf(sheet) != null) {
                        short tileX = StringTable.tileXOf(tile);
                        short width = StringTable.widthOf(frame);
                        short height = ConstantAccessors.heightOf(frame);
                        short srcX = ConstantAccessors.srcXOf(frame);
                        short srcY = StringConstants.srcYOf(frame);
                        short clippedX = srcX;
                        if (srcX > imageWidth(StaticAccessors.imageOf(sheet))) {
                           clippedX = 0;
                        }

                        short clippedY = srcY;
                        if (srcY > imageHeight(StaticAccessors.imageOf(sheet))) {
                           clippedY = 0;
                        }

                        int clippedWidth = width;
                        if (clippedX + width > imageWidth(StaticAccessors.imageOf(sheet))) {
                           clippedWidth = imageWidth(StaticAccessors.imageOf(sheet)) - clippedX;
                        }

                        int clippedHeight = height;
                        if (clippedY + height > imageHeight(StaticAccessors.imageOf(sheet))) {
                           clippedHeight = imageHeight(StaticAccessors.imageOf(sheet)) - clippedY;
                        }

                        Image image = StaticAccessors.imageOf(sheet);
                        byte transform = 0;
                        if (GameResources.mirrorOf(tile) == 1) {
                           transform = 2;
                        }

                        drawImage(
                           painter,
                           image,
                           clippedX,
                           clippedY,
                           clippedWidth,
                           clippedHeight,
                           transform,
                           tileX + x,
                           y + StringConstants.tileYOf(tile),
                           0
                        );
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // Reports the failure with its own decoded message followed by the animation index.
         StaticAccessors.printStackTrace(e);
         PrintStream out = GameResources2.systemOut();
         short[] data = getStringData();
         int keySeed = sizeOf(StringTable.paintCachedKeySeed());
         ConstantAccessors.println(
            out,
            StaticAccessors.bufferToString(
               ConstantAccessors.append(
                  new StringBuffer(
                     readStringA(data, 0x1ab68c ^ sizeOf(StaticAccessors.paintCachedStartSeed()), 0x1aaf3d ^ sizeOf(StringTable.paintCachedLengthSeed()), 0xdaa0 ^ keySeed)
                  ),
                  StringTable.indexOf(this)
               )
            )
         );
      }
   }

   /**
    * Drops the encoded table; afterwards any readString call gets null data and decoding depends
    * on how the decoder handles that.
    */
   public static void clears() {
      stringData = null;
   }
}
