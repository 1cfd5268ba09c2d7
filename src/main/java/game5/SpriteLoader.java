/*
 * Plays animated sprite effects: each instance shows a frame sequence at a position, and two
 * static caches hold the parsed layouts and decoded images that instances share by sprite id.
 * spawn builds an instance and adds it to the sprite list. Each update looks up the layout and the
 * image, and when one is absent it puts a placeholder in the cache and enqueues a load task,
 * retrying after a delay. cacheSprite and cacheFrame receive the loaded bytes. Once both are
 * present, update advances the frame and drops the instance when its repeats or lifetime run out,
 * render draws the current frame, and the evict methods remove cache entries unused for a set
 * time.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * Instance fields describe one playing effect, while the static caches and the sprites array are
 * shared by every instance, so effects with the same sprite id reuse one layout and one image.
 */
public final class SpriteLoader extends Entity {

   private short spriteId;
   /**
    * Image holder for this sprite id, fetched from frameCache on each update once the layout has
    * loaded.
    */
   private AnimFrame entry;
   private int x;
   private int y;
   /**
    * Index into the layout's codes array, which lists the tile to show on each tick.
    */
   private int frameIndex;
   /**
    * Chooses the drawing direction in render: positive draws normally, zero or less draws
    * mirrored.
    */
   private int duration;
   /**
    * Negative means loop forever; otherwise it counts cycles down in update, so 2 plays two cycles
    * and 0 plays one.
    */
   private byte repeat = 0;

   /**
    * Absolute time in milliseconds, or -1 when the sprite has no lifetime limit.
    */
   private long expireTime = 0L;
   private boolean looping;

   private static short[] encodedChars;
   /**
    * Slot per sprite id, refilled from spriteCache on every update, so valid ids run from 0 to 19
    * with the size set in cinitclone.
    */
   private static Stage[] sprites;
   private static SyncTable frameCache;
   private static SyncTable spriteCache;

   /**
    * Reads a layout in this order: region count and regions, tile count and tiles, then the code
    * sequence; any read failure returns null instead of a partial layout.
    */
   private static Stage parseSprite(byte[] data) {
      try {
         Stage sprite = new Stage();
         ByteArrayInputStream bis = new ByteArrayInputStream(data);
         DataInputStream  dis = new DataInputStream(bis);
         sprite.regions = new Bounds[StringTable.readByte(dis)];

         int numTiles;
         int numPoints;
         int tileId;
         for(int regionIndex = 0; regionIndex < Math2.spritesOf(sprite).length; ++regionIndex) {
            Math2.spritesOf(sprite)[regionIndex] = new Bounds();
            // Each region record starts with a byte that is read and discarded before its four int
            // bounds.
            StringTable.readByte(dis);
            Math2.spritesOf(sprite)[regionIndex].left = Config.readInt(dis);
            Math2.spritesOf(sprite)[regionIndex].top = Config.readInt(dis);
            Math2.spritesOf(sprite)[regionIndex].right = Config.readInt(dis);
            Math2.spritesOf(sprite)[regionIndex].bottom = Config.readInt(dis);
         }

         // Each tile is a list of points, and each point holds a short x offset, a short y offset
         // and a byte index into the regions array.
         sprite.tiles = new FramePart[Math2.readShort(dis)];

         for(numTiles = 0; numTiles < GameStateGuards.tilesOf(sprite).length; ++numTiles) {
            GameStateGuards.tilesOf(sprite)[numTiles] = new FramePart();
            numPoints = StringTable.readByte(dis);
            GameStateGuards.tilesOf(sprite)[numTiles].xs = new short[numPoints];
            GameStateGuards.tilesOf(sprite)[numTiles].ys = new short[numPoints];
            GameStateGuards.tilesOf(sprite)[numTiles].codes = new byte[numPoints];

            for(tileId = 0; tileId < numPoints; ++tileId) {
               GameStateGuards.frameXs(GameStateGuards.tilesOf(sprite)[numTiles])[tileId] = Math2.readShort(dis);
               Config.frameYs(GameStateGuards.tilesOf(sprite)[numTiles])[tileId] = Math2.readShort(dis);
               GameStateGuards.frameBytes(GameStateGuards.tilesOf(sprite)[numTiles])[tileId] = StringTable.readByte(dis);
            }
         }

         // The two counters are reused here: numTiles now holds the length of the code sequence
         // and numPoints walks it.
         numTiles = Math2.readShort(dis);
         sprite.codes = new short[numTiles];

         for(numPoints = 0; numPoints < numTiles; ++numPoints) {
            Config.stageCodes(sprite)[numPoints] = Math2.readShort(dis);
         }

         return sprite;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Stores a loaded image under the given id, creating the cache entry if update has not yet made
    * a placeholder.
    */
   public static void cacheFrame(byte tileId, byte[] data) {
      AnimFrame entry = (AnimFrame)StringTable.get(frameCache(), Accessors.keyFor(tileId));
      if(entry == null) {
         entry = new AnimFrame();
         GameStateGuards.put(frameCache(), Accessors.keyFor(tileId), entry);
      }

      entry.icon = decodeImage(data);
      // Unless the cache mode is 1, the raw bytes are also saved as a record whose name ends with
      // the id, which update reads back before asking for a new load.
      if(GameStateGuards.cacheMode() != 1) {
         short[] chars = encodedChars();
         int key = keyCode(ConfigAccessor.pathKey());
         Accessors.storeRecord(ConfigAccessor.toText(Constants.appendNumber(new StringBuffer(decodeA(chars, 0x1aaf9f ^ keyCode(StringTable.seedKey()), 0x1ab9c3 ^ keyCode(ConfigAccessor.spanKey()), 0x1aa4d9 ^ key)), tileId)), data);
      }
   }

   // lifetime is in seconds; a non-positive lifetime means the sprite never expires
   public static void spawn(short spriteId, int x, int y, byte repeat, short lifetime, int duration) {
      // With lifetime 5, expireTime becomes now plus 5000 ms; the check happens only when a cycle
      // ends, so the sprite lasts until the first cycle end after that time.
      SpriteLoader sprite = new SpriteLoader();
      sprite.spriteId = spriteId;
      sprite.x = x;
      sprite.y = y;
      sprite.repeat = repeat;
      if(repeatOf(sprite) < 0) {
         sprite.looping = true;
      } else {
         sprite.looping = false;
      }

      if(lifetime > 0) {
         sprite.expireTime = Constants.now() + lifetime * 1000;
      } else {
         sprite.expireTime = -1L;
      }

      sprite.duration = duration;
      ConfigAccessor.addTo(Math2.spriteList(), sprite);
   }

   /**
    * Replaces the cached layout only while it has no codes, so a layout that has already loaded is
    * never overwritten.
    */
   public static void cacheSprite(short spriteId, byte[] data) {
      Stage spriteOfEntry = (Stage)StringTable.get(spriteCache(), Accessors.keyFor(spriteId));
      if(Config.stageCodes(spriteOfEntry) == null) {
         Stage spriteEntry = new Stage();
         spriteEntry = parseStageOf(data);
         GameStateGuards.put(spriteCache(), Accessors.keyFor(spriteId), spriteEntry);
      }

   }

   /**
    * An entry is kept if either its start time or its last drawn time is within 60000 ms of now.
    */
   public static void evictStaleFrames() {
      try {
         Enumeration keys = StringTable.keys(frameCache());

         while(GameStateGuards.hasMore(keys)) {
            String k = (String)Math2.nextKey(keys);
            AnimFrame entry = (AnimFrame)StringTable.get(frameCache(), k);
            // Frame images are kept for 60 seconds after their start time or last use, whichever
            // is later. Sprite layouts on line 155 are kept for 10 minutes.
            if(Constants.now() - Math.max(Config.frameStart(entry), entry.duration) > 60000L) {
               Config.removeKey(frameCache(), k);
            }
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Removes a layout when more than 600000 ms have passed since the time read through
    * Config.stageStart.
    */
   public static void evictStaleSprites() {
      try {
         Enumeration e = StringTable.keys(spriteCache());

         while(GameStateGuards.hasMore(e)) {
            String k = (String)Math2.nextKey(e);
            Stage entry = (Stage)StringTable.get(spriteCache(), k);
            if(Constants.now() - Config.stageStart(entry) > 600000L) {
               Config.removeKey(spriteCache(), k);
            }
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Reads the shared slot for this id, which update fills each tick.
    */
   private Stage currentSprite() {
      return sprites()[spriteIdOf(this)];
   }

   @Override
   public final void update() {
      try {

         // A missing entry gets an empty Stage as a placeholder and a task of type 1, so later
         // ticks see a pending load instead of sending another request.
         sprites()[spriteIdOf(this)] = (Stage)StringTable.get(spriteCache(), Accessors.keyFor(spriteIdOf(this)));
         if(sprites()[spriteIdOf(this)] == null) {
            sprites()[spriteIdOf(this)] = new Stage();
            GameStateGuards.put(spriteCache(), Accessors.keyFor(spriteIdOf(this)), sprites()[spriteIdOf(this)]);
            stageOf(this).requestTime = Constants.now();
            Constants.enqueueTask(Config.taskQueue(), (byte)1, spriteIdOf(this));
         } else if(Config.stageCodes(stageOf(this)) == null && Constants.now() - Config.stageElapsed(stageOf(this)) > 3000L) {
            stageOf(this).requestTime = Constants.now();
            Constants.enqueueTask(Config.taskQueue(), (byte)1, spriteIdOf(this));
         }
         // The image is only sought once the layout has loaded.
         if(Config.stageCodes(stageOf(this)) != null) {

            entry = (AnimFrame)StringTable.get(frameCache(), Accessors.keyFor(spriteIdOf(this)));
            if(entryOf(this) == null) {

               entry = new AnimFrame();
               GameStateGuards.put(frameCache(), Accessors.keyFor(spriteIdOf(this)), entryOf(this));

               AnimFrame frame = entryOf(this);
               short[] chars = encodedChars();
               int key = keyCode(Accessors.nameKey());
               // The name is a decoded prefix followed by the sprite id, matching the record name
               // that cacheFrame saves, so an image stored earlier is loaded without a task.
               StringBuffer nameBuffer = new StringBuffer(decodeA(chars, 0x1aaee8 ^ keyCode(Constants.tagKey()), 0x1aaeac ^ keyCode(Constants.spanKey()), 0x1aca1c ^ key));
               nameBuffer = Constants.appendNumber(nameBuffer, spriteIdOf(this));

               frame.icon = decodeImage(GameStateGuards.toBytes(ConfigAccessor.toText(nameBuffer)));
               // Only when no saved record decodes to an image is a task of type 0 enqueued;
               // requests are retried after 6000 ms while the icon stays null.
               if(ConfigAccessor.iconOf(entryOf(this)) == null) {
                  entryOf(this).start = Constants.now();
                  Constants.enqueueTask(Config.taskQueue(), (byte)0, spriteIdOf(this));
               }
            } else if(ConfigAccessor.iconOf(entryOf(this)) == null && Constants.now() - Math2.startOf(entryOf(this)) > 6000L) {
               entryOf(this).start = Constants.now();
               Constants.enqueueTask(Config.taskQueue(), (byte)0, spriteIdOf(this));
            }
         }

         if(entryOf(this) != null && ConfigAccessor.iconOf(entryOf(this)) != null && Config.stageCodes(stageOf(this)) != null) {
            // Frames advance one code per update, so playback speed follows the update rate.
            this.frameIndex = frameIndexOf(this) + 1;
            if(frameIndexOf(this) >= Config.stageCodes(stageOf(this)).length) {
               // A lifetime takes precedence over the repeat count: an expired sprite is removed
               // at the end of a cycle, and an unexpired one wraps to the start.
               if(expireOf(this) != -1L) {
                  if(expireOf(this) - Constants.now() <= 0L) {
                     GameStateGuards.dropFrom(Math2.spriteList(), this);
                  } else {
                     this.frameIndex = 0;
                  }
               } else if(!isLooping(this)) {
                  // Example: repeat 1 drops to 0 at the first cycle end and the sprite is removed;
                  // repeat 3 wraps twice before removal.
                  this.repeat = (byte)(repeatOf(this) - 1);
                  if(repeatOf(this) <= 0) {
                     GameStateGuards.dropFrom(Math2.spriteList(), this);
                  } else {
                     this.frameIndex = 0;
                  }
               } else {
                  this.frameIndex = 0;
               }
            }

            // Setting these fields marks the image and the sheet as in use on each drawn tick, so
            // evictStaleSprites keeps a sheet that is still animating.
            entryOf(this).duration = Constants.now();
            stageOf(this).startTime = Constants.now();
         }
      } catch (Exception e) {
         // Any failure, such as a sprite id outside the sprites array, is logged with a decoded
         // prefix and the exception text, and the sprite stays in the list.
         PrintStream stream = Accessors.errorStream();
         short[] chars = encodedChars();
         int key = keyCode(Constants.tagKey());
         Constants.printLine(stream, ConfigAccessor.toText(ConfigAccessor.appendText(new StringBuffer(decodeB(chars, 0x1abe58 ^ keyCode(GameStateGuards.offsetKey()), 0x1abe8d ^ keyCode(Math2.spanKey()), 0x1aa43a ^ key)), Accessors.errorText(e))));
      }
   }

   /**
    * Draws nothing until both the layout and the image are present, then draws each point of the
    * current tile from the region its byte selects.
    */
   @Override
   public final void render(Painter g) {
      if(entryOf(this) != null && ConfigAccessor.iconOf(entryOf(this)) != null && Config.stageCodes(stageOf(this)) != null) {
         FramePart tile = GameStateGuards.tilesOf(stageOf(this))[Config.stageCodes(stageOf(this))[frameIndexOf(this)]];

         for(int i = 0; i < GameStateGuards.frameXs(tile).length; ++i) {
            Bounds region = Math2.spritesOf(stageOf(this))[GameStateGuards.frameBytes(tile)[i]];
            // Transform 0 with anchor 20 matches MIDP's TRANS_NONE and TOP|LEFT; transform 2 with
            // anchor 24 matches TRANS_MIRROR and TOP|RIGHT, and x offsets are subtracted so the
            // mirrored parts lie to the left.
            if(durationOf(this) > 0) {
               drawRegion(g, ConfigAccessor.iconOf(entryOf(this)), Config.leftOf(region), ConfigAccessor.topOf(region), StringTable.rightOf(region), ConfigAccessor.bottomOf(region), 0, xOf(this) + GameStateGuards.frameXs(tile)[i], yOf(this) + Config.frameYs(tile)[i] - 1, 20);
            } else {
               drawRegion(g, ConfigAccessor.iconOf(entryOf(this)), Config.leftOf(region), ConfigAccessor.topOf(region), StringTable.rightOf(region), ConfigAccessor.bottomOf(region), 2, xOf(this) - GameStateGuards.frameXs(tile)[i], yOf(this) + Config.frameYs(tile)[i] - 1, 24);
            }
         }

      }
   }

   /**
    * Returns the field only when the guard holds, and 0 otherwise, as do the other accessors below
    * with their own default values.
    */
   public static byte repeatOf(Object instance) {
      byte value;
      if(Accessors.guardA() > 0) {
         value = ((SpriteLoader)instance).repeat;
      } else {
         value = 0;
      }

      return value;
   }

   public static short[] encodedChars() {
      return StringDecoder.guardJ() > 0?null:encodedChars;
   }

   public static String decodeA(Object chars, int offset, int length, int key) {
      return Constants.guardH() >= 0?Constants.decodeChunk((short[])chars, offset, length, key):null;
   }

   public static int xOf(Object instance) {
      return StringDecoder.guardJ() > 0?0:((SpriteLoader)instance).x;
   }

   public static int keyCode(Object source) {
      return StringTable.guardB() < 0?StringTable.codeOf(source):0;
   }

   public static Stage stageOf(Object instance) {
      return Math2.guardI() >= 0?((SpriteLoader)instance).currentSprite():null;
   }

   public static SyncTable frameCache() {
      return Math2.guardI() > 0?frameCache:null;
   }

   public static SyncTable spriteCache() {
      return ConfigAccessor.guardK() > 0?null:spriteCache;
   }

   public static Stage[] sprites() {
      return ConfigAccessor.guardK() > 0?null:sprites;
   }

   public static int frameIndexOf(Object instance) {
      return Constants.guardH() > 0?((SpriteLoader)instance).frameIndex:0;
   }

   /**
    * Passes the arguments in the order of MIDP Graphics.drawRegion: source rectangle, transform,
    * destination point and anchor.
    */
   public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
      if(Accessors.guardA() < 0) {
         return;
      }

      ((Painter)painter).drawRegion5((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);
   }

   public static int yOf(Object instance) {
      return Math2.guardI() >= 0?((SpriteLoader)instance).y:0;
   }

   public static Image decodeImage(Object data) {
      return Constants.guardH() >= 0?ImageDecoder.decode((byte[])data):null;
   }

   public static long expireOf(Object instance) {
      return ConfigAccessor.guardK() < 0?((SpriteLoader)instance).expireTime:0L;
   }

   public static Stage parseStageOf(Object data) {
      return GameStateGuards.guardD() > 0?parseSprite((byte[])data):null;
   }

   public static int durationOf(Object instance) {
      return GameStateGuards.guardD() <= 0?0:((SpriteLoader)instance).duration;
   }

   static {
      // Registers the class and then builds the caches and tables, so they exist before any static
      // method runs.
      Static.regClass(117);
      cinitclone();
   }

   public static AnimFrame entryOf(Object instance) {
      return Constants.guardH() > 0?((SpriteLoader)instance).entry:null;
   }

   public static short spriteIdOf(Object instance) {
      return GameStateGuards.guardD() >= 0?((SpriteLoader)instance).spriteId:0;
   }

   /**
    * After this the caches are null, so later updates fail inside their try block and log an error
    * until cinitclone runs again.
    */
   public static void clears() {
      sprites = null;
      frameCache = null;
      spriteCache = null;
      encodedChars = null;
   }

   public static String decodeB(Object chars, int offset, int length, int key) {
      return Constants.guardH() > 0?StringTable.decodeChars((short[])chars, offset, length, key):null;
   }

   public static boolean isLooping(Object instance) {
      return GameStateGuards.guardD() >= 0?((SpriteLoader)instance).looping:false;
   }

   public static void cinitclone() {
      encodedChars = new short[]{864, 867, 867, 868, 880, 881, 874, 805, 3057, 3058, 3058, 3061, 3041, 3040, 3067, 2996, 2719, 2728, 2728, 2810, 2735, 2730, 2750, 2747, 2734, 2751, 2810, 2751, 2748, 2748, 2747, 2735, 2734, 2741, 2784};
      // Fixes the number of sprite ids that update and render can handle.
      sprites = new Stage[20];

      SpriteLoader.frameCache = new SyncTable();
      SpriteLoader.spriteCache = new SyncTable();
   }
}
