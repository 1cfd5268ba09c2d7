/*
 * Loads a map's sprite regions, layers of sprites, a sequence of layer indices and four small byte
 * tables, then animates and draws them. Loading first looks in a cache keyed by the map id and
 * copies its fields. On a miss it reads a length-prefixed block from a resource whose name ends
 * with the map id and passes the bytes to StringTables.applyBytes. advanceTile moves tileIndex
 * through tileIndices to pick currentTile, the layer that drawTiles and drawSprites draw, and it
 * pauses while active until deadline passes. The static helpers take Object arguments, cast them,
 * and act only when a guard() test passes; otherwise they return 0, false or null, or do nothing.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class TileMap {
   /**
    * Shared table that every instance decodes its resource name and error messages from, through
    * shortTableOf; it is null after clears until cinitclone runs again.
    */
   private static short[] shortTable;
   public short mapId = 0;
   public int rowCount;
   public int tileCount;
   /**
    * Source rectangles in the map image; each sprite picks its rectangle by index into this array.
    */
   public Sprite4[] regions;
   /**
    * One Layer per layer read from the map data; currentTile indexes into this list when drawing.
    */
   public SyncVector objects = new SyncVector();
   /**
    * Four slots; loadFromBytes fills slots 0, 1 and 3 and leaves slot 2 as it was.
    */
   public byte[][] tileData = new byte[4][];
   public long lifetime;
   public int flags;
   /**
    * Frame sequence: each entry becomes currentTile, the layer to draw, as tileIndex steps through
    * it.
    */
   public byte[] tileIndices;
   /**
    * Four bytes, allocated in both constructors so that loadFromBytes can write into it.
    */
   public byte[] header;
   public boolean finished;
   /**
    * Position in tileIndices; it is a byte, so the sequence must hold at most 127 entries or
    * stepping wraps to a negative index.
    */
   private byte tileIndex;
   private byte currentTile;
   /**
    * 1, 2 or 3 when chosen by the lifetime constructor; 0 only when the no-argument constructor
    * was used.
    */
   private byte state;
   /**
    * Time at which an active pause ends, set by setActive from the current time plus the lifetime.
    */
   private long deadline;
   /**
    * While true, advanceTile does not step and neither draw method draws.
    */
   private boolean active;
   private boolean loaded;

   static {
      Static.regClass(37);
      cinitclone();
   }

   /**
    * Fills shortTable; it runs from the static initializer and can be called again to restore the
    * table after clears.
    */
   public static void cinitclone() {
      shortTable = new short[]{407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557, 2536,
            2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536, 2526,
            2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719, 1698,
            1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665, 1708,
            1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785};
   }

   /**
    * After this, shortTableOf returns null, so resource names and error messages get a null table
    * until cinitclone runs.
    */
   public static void clears() {
      shortTable = null;
   }

   /**
    * Leaves mapId 0 and state 0 and loads nothing, so data arrives only through a later load.
    */
   public TileMap() {
      this.header = new byte[4];
   }

   /**
    * Loads the map before choosing state: a lifetime of -1 gives 3, 0 gives 1, and any other
    * value, such as 5000 or -7, gives 2.
    */
   public TileMap(short mapId, long lifetime, int flags) {
      this.header = new byte[4];
      this.mapId = mapId;
      this.lifetime = lifetime;
      this.flags = flags;
      loadResourceOf(this);
      if(lifetime == -1L) {
         this.state = 3;
      } else if(lifetime == 0L) {
         this.state = 1;
      } else {
         this.state = 2;
      }
   }

   /**
    * Takes effect only when ConstantTable.lifetime(this) is positive; otherwise the map is forced
    * inactive. Turning active sets deadline = now + lifetime, so with now 10000 and lifetime 3000
    * the pause ends after 13000.
    */
   private void setActive(boolean active) {
      if(ConstantTable.lifetime(this) > 0) {
         this.active = active;
         if(isActiveOf(this)) {
            this.deadline = ConstantTable.now() + ConstantTable.lifetime(this);
         }
      } else {
         this.active = false;
      }

   }

   /**
    * A cache hit copies the cached fields only if the cached entry reports ready, and loaded takes
    * that same flag. On a miss, a missing stream or any exception, the map id goes to
    * GuardedAccessors.handleLoadFailure.
    */
   private void loadFromResource() {
      try {
         StreamState cached = (StreamState)StringConstants.getCached(StringTables.RecordMap(), StaticAccessors.asString(ConstantTable.append(new StringBuffer(), ArrayUtil.getMapId(this))));
         if(cached == null) {
            short[] table = shortTableOf();
            int key = intOf(StringConstants.seedA());
            DataInputStream stream = StaticAccessors.openResource(StaticAccessors.asString(ConstantTable.append(new StringBuffer(decodeTextOf(table, 0x1ac8d0 ^ intOf(GuardedAccessors.seedC()), 0x1ab605 ^ intOf(StringConstants.seedB()), 0x1abc7b ^ key)), ArrayUtil.getMapId(this))));
            if(stream != null) {
               try {
                  // The stored length is cast to short, so it must lie in 0..32767 for the
                  // allocation to succeed.
                  byte[] data = new byte[(short)ArrayUtil.readLength(stream)];
                  ArrayUtil.readFully(stream, data, 0, data.length);
                  StringTables.applyBytes(this, data);
               } finally {
                  // Closes the stream whether or not reading and applying succeed.
                  StringTables.closeStream(stream);
               }
            } else {
               GuardedAccessors.handleLoadFailure(ArrayUtil.getMapId(this));
            }
         } else {
            ConstantTable.now();
            if(cached != null && StaticValues.isReady(cached)) {
               this.objects = StaticAccessors.getObjectsOf(cached);
               this.regions = StaticAccessors.getRegionsOf(cached);
               this.rowCount = ConstantTable.getRowCount(cached);
               this.tileCount = StringConstants.getTileCount(cached);
               this.tileIndices = ConstantTable.getTileIndicesOf(cached);
               this.header = GuardedAccessors.getHeader(cached);
               this.tileData = StaticAccessors.getTileDataOf(cached);
               this.loaded = StaticValues.isReady(cached);
            }
         }
      } catch (Exception e) {
         StaticAccessors.logError(e);
         GuardedAccessors.handleLoadFailure(ArrayUtil.getMapId(this));
      }
   }

   /**
    * Returns true only once loaded is set; otherwise it starts another load and still returns
    * false, so a successful reload shows as true on the next call.
    */
   private boolean isLoaded() {
      if(loadedOf(this)) {
         return true;
      }
      loadResourceOf(this);
      return false;
   }

   public static boolean isLoadedOf(Object map) {
      return GuardedAccessors.guard() >= 0?((TileMap)map).isLoaded():false;
   }

   public static boolean isActiveOf(Object map) {
      return StaticValues.guard() >= 0?((TileMap)map).active:false;
   }

   /**
    * Returns StringConstants.lengthOf(value) when the guard is positive and 0 otherwise; the
    * loaders XOR this into constants to build the start, length and key passed to the decode
    * helpers.
    */
   public static int intOf(Object value) {
      return GuardedAccessors.guard() > 0?StringConstants.lengthOf(value):0;
   }

   public static boolean loadedOf(Object map) {
      return GuardedAccessors.guard() > 0?((TileMap)map).loaded:false;
   }

   public static byte stateOf(Object map) {
      return StaticAccessors.guard() <= 0?((TileMap)map).state:0;
   }

   /**
    * Forwards to ScaledGraphics.drawRegion6 only when StaticAccessors.guard() is negative;
    * otherwise nothing is drawn.
    */
   public static void drawRegionOf(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(StaticAccessors.guard() < 0) {
         ((ScaledGraphics)graphics).drawRegion6((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   public static String decodeValuesOf(Object table, int start, int length, int key) {
      return GuardedAccessors.guard() > 0?StaticValues.decodeValues((short[])table, start, length, key):null;
   }

   public static String decodeTableOf(Object table, int start, int length, int key) {
      return ConstantTable.guard() >= 0?StringTables.decodeTable((short[])table, start, length, key):null;
   }

   public static int heightOf(Object image) {
      return StaticAccessors.guard() < 0?((Image)image).getHeight():0;
   }

   public static String decodeTextOf(Object table, int start, int length, int key) {
      return StringConstants.guard() <= 0?StringDecoder.decodeText((short[])table, start, length, key):null;
   }

   public static byte tileIndexOf(Object map) {
      return StaticAccessors.guard() <= 0?((TileMap)map).tileIndex:0;
   }

   public static void setActiveOf(Object map, boolean active) {
      if(StringConstants.guard() < 0) {
         ((TileMap)map).setActive(active);
      }
   }

   public static void loadResourceOf(Object map) {
      if(GuardedAccessors.guard() >= 0) {
         ((TileMap)map).loadFromResource();
      }
   }

   public static long deadlineOf(Object map) {
      return StringDecoder.guard() <= 0?((TileMap)map).deadline:0L;
   }

   /**
    * Returns the shared table, or null when the guard is not positive or after clears.
    */
   public static short[] shortTableOf() {
      short[] table;
      if(ArrayUtil.guard() > 0) {
         table = shortTable;
      } else {
         table = null;
      }

      return table;
   }

   public static int widthOf(Object image) {
      return ConstantTable.guard() > 0?((Image)image).getWidth():0;
   }

   public static byte currentTileOf(Object map) {
      return ArrayUtil.guard() > 0?((TileMap)map).currentTile:0;
   }

   /**
    * Does nothing when there are no layers. While active it only checks whether deadline has
    * passed and clears active if so. When inactive, it steps tileIndex by one, handles the end of
    * the sequence according to state, and sets currentTile from tileIndices. Any exception, such
    * as an index error when tileIndices is empty, ends the call silently.
    */
   public final void advanceTile() {
      if(StringConstants.sizeOf(ArrayUtil.objectsOf(this)) > 0) {
         try {
            if(!isActiveOf(this)) {
               switch(stateOf(this)) {
               // States 0 and 1 loop the sequence: stepping past the end returns to 0 and sets
               // finished. For example, with 3 entries, index 2 becomes 3, wraps to 0, and
               // currentTile becomes tileIndices[0].
               case 0:
                  this.tileIndex = (byte)(tileIndexOf(this) + 1);
                  if(tileIndexOf(this) >= StringConstants.getTileIndices(this).length) {
                     this.finished = true;
                     this.tileIndex = 0;
                  }

                  this.currentTile = StringConstants.getTileIndices(this)[tileIndexOf(this)];
                  return;
               case 1:
                  this.tileIndex = (byte)(tileIndexOf(this) + 1);
                  if(tileIndexOf(this) >= StringConstants.getTileIndices(this).length) {
                     this.tileIndex = 0;
                     this.finished = true;
                  }

                  this.currentTile = StringConstants.getTileIndices(this)[tileIndexOf(this)];
                  return;
               case 2:
                  this.tileIndex = (byte)(tileIndexOf(this) + 1);
                  // In state 2, finished is set only when the new index is the last one and
                  // deadline has already passed. For example, with 4 entries it is checked when
                  // the index reaches 3.
                  if(tileIndexOf(this) == (byte)(StringConstants.getTileIndices(this).length - 1)
                        && StringConstants.getDeadline(this) - ConstantTable.now() < 0L) {
                     this.finished = true;
                  }

                  // Wrapping in states 2 and 3 calls setActive(true), which starts a pause of
                  // lifetime length when lifetime is positive, so the next calls wait for deadline
                  // instead of stepping.
                  if(tileIndexOf(this) >= StringConstants.getTileIndices(this).length) {
                     this.tileIndex = 0;
                     setActiveOf(this, true);
                  }

                  this.currentTile = StringConstants.getTileIndices(this)[tileIndexOf(this)];
                  return;
               case 3:
                  this.tileIndex = (byte)(tileIndexOf(this) + 1);
                  if(tileIndexOf(this) >= StringConstants.getTileIndices(this).length) {
                     this.tileIndex = 0;
                     setActiveOf(this, true);
                  }

                  this.currentTile = StringConstants.getTileIndices(this)[tileIndexOf(this)];
                  return;
               default:
                  return;
               }
            }

            // Reached only while active; the difference test clears active once the current time
            // is past deadline, and stepping resumes on the next call.
            if(deadlineOf(this) - ConstantTable.now() < 0L) {
               setActiveOf(this, false);
            }
         } catch (Exception e) {
            return;
         }
      }

   }

   /**
    * Draws only when the map is loaded, inactive and currentTile is below the layer count;
    * isLoadedOf may start a load and skip this frame. Each sprite's region is cut from the cached
    * image for the map id, and sprites are skipped while that image is not cached.
    */
   public final void drawTiles(ScaledGraphics graphics, int offsetX, int offsetY) {
      try {
         if(isLoadedOf(this) && !isActiveOf(this)
               && currentTileOf(this) < StringConstants.sizeOf(ArrayUtil.objectsOf(this))) {
            SyncVector items = StringConstants.layerObjects((Layer)StaticValues.at(ArrayUtil.objectsOf(this), currentTileOf(this)));

            for(int i = 0; i < StringConstants.sizeOf(items); ++i) {
               Sprite2 sprite = (Sprite2)StaticValues.at(items, i);
               Sprite4 region = ArrayUtil.getRegions(this)[StringConstants.getRegionIndex(sprite)];
               CachedImage cached = StringConstants.getCachedImage(ArrayUtil.getMapId(this));
               if(cached != null && StaticAccessors.getImage(cached) != null) {
                  short x = ArrayUtil.spriteX(sprite);
                  short sourceWidth = ArrayUtil.regionWidth(region);
                  short sourceHeight = ConstantTable.heightOfRegion(region);
                  short offX = ConstantTable.regionOffsetX(region);
                  short offY = StringTables.regionOffsetY(region);
                  short srcX = offX;
                  // Offsets beyond the image edge restart at 0. Width and height are then trimmed
                  // to stay inside the image. For example, with an image 100 wide, an offset of 80
                  // and a region width of 40, drawing starts at 80 with width 20, and an offset of
                  // 120 starts at 0 with width 40.
                  if(offX > widthOf(StaticAccessors.getImage(cached))) {
                     srcX = 0;
                  }

                  short srcY = offY;
                  if(offY > heightOf(StaticAccessors.getImage(cached))) {
                     srcY = 0;
                  }

                  int width = sourceWidth;
                  if(srcX + sourceWidth > widthOf(StaticAccessors.getImage(cached))) {
                     width = widthOf(StaticAccessors.getImage(cached)) - srcX;
                  }

                  int height = sourceHeight;
                  if(srcY + sourceHeight > heightOf(StaticAccessors.getImage(cached))) {
                     height = heightOf(StaticAccessors.getImage(cached)) - srcY;
                  }

                  Image image = StaticAccessors.getImage(cached);
                  int transform;
                  // A sprite transform of 1 is passed to drawRegion as 2; any other value is
                  // passed as 0.
                  if(StaticValues.getTransform(sprite) == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  // The sprite's stored position is shifted by the caller's offsets, with anchor
                  // 0.
                  drawRegionOf(graphics, image, srcX, srcY, width, height, transform, x + offsetX, offsetY + StringTables.getSpriteY(sprite), 0);
               }
            }
         }
      } catch (Exception e) {
         // After logging, prints a message decoded from shortTable followed by the map id.
         StaticAccessors.logError(e);
         PrintStream out = StringConstants.getPrintStream();
         short[] table = shortTableOf();
         int key = intOf(StringConstants.seedG());
         ConstantTable.println(out, StaticAccessors.asString(ConstantTable.append(new StringBuffer(decodeTableOf(table, 0x1abe77 ^ intOf(StringTables.seedE()), 0x1ac14b ^ intOf(ConstantTable.seedH()), 0x1abf1a ^ key)), ArrayUtil.getMapId(this))));
      }
   }

   /**
    * Expected layout: a byte region count, then for each region one skipped short and four shorts.
    * Next comes an unsigned short layer count; each layer has a byte sprite count, and each sprite
    * has two unsigned shorts and four bytes. After that, a short frame count and that many
    * entries, one skipped byte, three byte-counted tables and three header bytes. Counts read as
    * bytes must be 0..127. Any exception stops parsing silently, keeping whatever was read.
    */
   public final void loadFromBytes(byte[] data) {
      if(data != null) {
         DataInputStream stream = null;
         try {
            // Clears the existing layers first so that a reload replaces them rather than
            // appending.
            StaticValues.clearList(ArrayUtil.objectsOf(this));
            this.regions = null;
            stream = new DataInputStream(new ByteArrayInputStream(data));
            byte regionCount = StringConstants.readByte(stream);
            this.regions = new Sprite4[regionCount];

            for(int i = 0; i < regionCount; ++i) {
               Sprite4[] regionArray = ArrayUtil.getRegions(this);
               // The first short of each region record is read and discarded.
               StringTables.readShort(stream);
               regionArray[i] = new Sprite4(StringTables.readShort(stream), StringTables.readShort(stream), StringTables.readShort(stream), StringTables.readShort(stream));
            }

            short layerCount = ArrayUtil.readUShort(stream);
            int maxY = 0;

            for(int layerIndex = 0; layerIndex < layerCount; ++layerIndex) {
               byte spriteCount = StringConstants.readByte(stream);
               SyncVector front = new SyncVector();
               SyncVector back = new SyncVector();

               for(int i = 0; i < spriteCount; ++i) {
                  Sprite2 sprite = new Sprite2(ArrayUtil.readUShort(stream), ArrayUtil.readUShort(stream), StringConstants.readByte(stream));
                  sprite.layer = StringConstants.readByte(stream);
                  sprite.transform = StringConstants.readByte(stream);
                  // Sprites on layer 0 go into the first list of the Layer and all others into the
                  // second; maxY tracks the largest sprite y across all layers.
                  if(ConstantTable.layer(sprite) == 0) {
                     StaticAccessors.addItem(front, sprite);
                  } else {
                     StaticAccessors.addItem(back, sprite);
                  }

                  if(maxY < StaticValues.unwrapInt(StringTables.getSpriteY(sprite))) {
                     maxY = StaticValues.unwrapInt(StringTables.getSpriteY(sprite));
                  }
               }

               StaticAccessors.addItem(ArrayUtil.objectsOf(this), new Layer(front, back));
            }

            // Taken from the first region, so at least one region is required; otherwise the
            // exception ends parsing with loaded still false.
            this.rowCount = ArrayUtil.regionWidth(ArrayUtil.getRegions(this)[0]);
            this.tileCount = (short)maxY;
            short frameCount = (short)StringTables.readShort(stream);
            this.tileIndices = new byte[frameCount];

            for(int i = 0; i < frameCount; ++i) {
               // Entries are read as unsigned shorts but stored as bytes, so only values 0..127
               // stay non-negative layer indices.
               StringConstants.getTileIndices(this)[i] = (byte)ArrayUtil.readUShort(stream);
            }

            StringConstants.readByte(stream);
            byte count = StringConstants.readByte(stream);
            ConstantTable.getTileData(this)[0] = new byte[count];
            for(int i = 0; i < count; ++i) {
               ConstantTable.getTileData(this)[0][i] = StringConstants.readByte(stream);
            }

            count = StringConstants.readByte(stream);
            ConstantTable.getTileData(this)[1] = new byte[count];
            for(int i = 0; i < count; ++i) {
               ConstantTable.getTileData(this)[1][i] = StringConstants.readByte(stream);
            }

            count = StringConstants.readByte(stream);
            ConstantTable.getTileData(this)[3] = new byte[count];
            for(int i = 0; i < count; ++i) {
               ConstantTable.getTileData(this)[3][i] = StringConstants.readByte(stream);
            }

            // Set before the header is read, so a stream that ends during the header still leaves
            // a usable map, with the defaults below.
            this.loaded = true;

            // defaults from the table sizes, replaced below by the values stored in the stream
            try {
               // Each default is its table length minus 7, so a 10-entry table gives 3.
               StaticValues.getHeader(this)[0] = (byte)(ConstantTable.getTileData(this)[0].length - 7);
               StaticValues.getHeader(this)[1] = (byte)(ConstantTable.getTileData(this)[1].length - 7);
               StaticValues.getHeader(this)[2] = (byte)(ConstantTable.getTileData(this)[3].length - 7);
               StaticValues.getHeader(this)[3] = (byte)(ConstantTable.getTileData(this)[3].length - 7);
            } catch (Exception e) {
            }

            StaticValues.getHeader(this)[0] = StringConstants.readByte(stream);
            StaticValues.getHeader(this)[1] = StringConstants.readByte(stream);
            StaticValues.getHeader(this)[2] = StringConstants.readByte(stream);
            // The fourth header byte is not stored in the stream; it copies the third.
            StaticValues.getHeader(this)[3] = (byte)StaticValues.getHeader(this)[2];
         } catch (Exception e) {
         } finally {
            try {
               // Closing is wrapped in its own catch so that a failed close cannot undo a finished
               // parse.
               StringTables.closeStream(stream);
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Follows the same rules as drawTiles, including clipping and transform, but takes the sprite
    * list for the current layer from GuardedAccessors.layerObjects and prints a different decoded
    * message on error.
    */
   public final void drawSprites(ScaledGraphics graphics, int offsetX, int offsetY) {
      try {
         if(isLoadedOf(this) && !isActiveOf(this)
               && currentTileOf(this) < StringConstants.sizeOf(ArrayUtil.objectsOf(this))) {
            SyncVector items = GuardedAccessors.layerObjects((Layer)StaticValues.at(ArrayUtil.objectsOf(this), currentTileOf(this)));

            for(int i = 0; i < StringConstants.sizeOf(items); ++i) {
               Sprite2 sprite = (Sprite2)StaticValues.at(items, i);
               Sprite4 region = ArrayUtil.getRegions(this)[StringConstants.getRegionIndex(sprite)];
               CachedImage cached = StringConstants.getCachedImage(ArrayUtil.getMapId(this));
               if(cached != null && StaticAccessors.getImage(cached) != null) {
                  short x = ArrayUtil.spriteX(sprite);
                  short sourceWidth = ArrayUtil.regionWidth(region);
                  short sourceHeight = ConstantTable.heightOfRegion(region);
                  short offX = ConstantTable.regionOffsetX(region);
                  short offY = StringTables.regionOffsetY(region);
                  short srcX = offX;
                  if(offX > widthOf(StaticAccessors.getImage(cached))) {
                     srcX = 0;
                  }

                  short srcY = offY;
                  if(offY > heightOf(StaticAccessors.getImage(cached))) {
                     srcY = 0;
                  }

                  int width = sourceWidth;
                  if(srcX + sourceWidth > widthOf(StaticAccessors.getImage(cached))) {
                     width = widthOf(StaticAccessors.getImage(cached)) - srcX;
                  }

                  int height = sourceHeight;
                  if(srcY + sourceHeight > heightOf(StaticAccessors.getImage(cached))) {
                     height = heightOf(StaticAccessors.getImage(cached)) - srcY;
                  }

                  Image image = StaticAccessors.getImage(cached);
                  int transform;
                  if(StaticValues.getTransform(sprite) == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  drawRegionOf(graphics, image, srcX, srcY, width, height, transform, x + offsetX, offsetY + StringTables.getSpriteY(sprite), 0);
               }
            }
         }
      } catch (Exception e) {
         // After logging, prints a message decoded from shortTable with its own keys, followed by
         // the map id.
         StaticAccessors.logError(e);
         PrintStream out = StringConstants.getPrintStream();
         short[] table = shortTableOf();
         int key = intOf(ArrayUtil.getTableSeed());
         ConstantTable.println(out, StaticAccessors.asString(ConstantTable.append(new StringBuffer(decodeValuesOf(table, 0x1ab68c ^ intOf(StaticAccessors.seedD()), 0x1aaf3d ^ intOf(ArrayUtil.getSeedF()), 0xdaa0 ^ key)), ArrayUtil.getMapId(this))));
      }
   }

}
