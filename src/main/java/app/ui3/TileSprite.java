/*
 * Plays an animated sprite whose every frame is a group of image pieces. Parsed frame sets and
 * decoded images live in two static caches keyed by frame-set index and are shared by all sprites.
 * Each update() reads both caches, posts a queue request (kind 1 for frame data, kind 0 for the
 * image) when either is missing, and then advances the frame, so draw() renders nothing until both
 * have arrived. cacheFrameSet and cacheImage fill the caches when data comes in, and the two evict
 * methods drop entries that have gone unused. cinitclone must have run before any of this and runs
 * again after clears().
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
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

// Animated sprite drawn from cached frame data and images
public final class TileSprite extends Actor {
  /**
   * Per-index slots refreshed from frameCache on every update(), so a sprite's index must be below
   * 20.
   */
  private static AnimationData[] frameSets;
  private static SyncHashtable imageCache;
  private static SyncHashtable frameCache;
  private static short[] lookupTable;
  private short index;
  /**
   * The shared cache entry for this sprite's image, fetched again on every update().
   */
  private Frame imageEntry;
  private int x;
  private int y;
  private int frameIndex;
  /**
   * Its sign picks the drawing direction in draw(): positive draws normally, zero or negative
   * draws mirrored.
   */
  private int loops;
  /**
   * Plays still left before removal; a negative start value marks the sprite as looping forever.
   */
  private byte ticks = 0;
  /**
   * Absolute removal time in ms, or -1 when the sprite has no time limit.
   */
  private long expireTime = 0;
  private boolean finished;

  static {
    // Registers the class under id 117 before the static state is built.
    Static.regClass(117);
    cinitclone();
  }

  public static void cinitclone() {
    lookupTable = new short[] {
      864, 867, 867, 868, 880, 881, 874, 805,
      3057, 3058, 3058, 3061, 3041, 3040, 3067, 2996,
      2719, 2728, 2728, 2810, 2735, 2730, 2750, 2747,
      2734, 2751, 2810, 2751, 2748, 2748, 2747, 2735,
      2734, 2741, 2784
    };
    frameSets = new AnimationData[20];
    imageCache = new SyncHashtable();
    frameCache = new SyncHashtable();
  }

  // Layout: frame rectangles, then parts with their offsets, then the frame sequence
  private static AnimationData parseFrameSets(byte[] data) {
    AnimationData animData;
    try {
      animData = new AnimationData();
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
      animData.frames = new Rect[StringConstants.readByte(dis)];
      for (int i = 0; i < ArrayUtil.getFrames(animData).length; i++) {
        ArrayUtil.getFrames(animData)[i] = new Rect();
        // Each frame record starts with a byte that is read and ignored.
        StringConstants.readByte(dis);
        ArrayUtil.getFrames(animData)[i].left = StringTables.readInt(dis);
        ArrayUtil.getFrames(animData)[i].top = StringTables.readInt(dis);
        ArrayUtil.getFrames(animData)[i].right = StringTables.readInt(dis);
        ArrayUtil.getFrames(animData)[i].bottom = StringTables.readInt(dis);
      }

      animData.parts = new FramePart[ArrayUtil.readShort(dis)];
      for (int i = 0; i < StaticValues.getParts(animData).length; i++) {
        StaticValues.getParts(animData)[i] = new FramePart();
        byte partCount = StringConstants.readByte(dis);
        StaticValues.getParts(animData)[i].xOffsets = new short[partCount];
        StaticValues.getParts(animData)[i].yOffsets = new short[partCount];
        StaticValues.getParts(animData)[i].frameIds = new byte[partCount];
        for (int j = 0; j < partCount; j++) {
          StaticValues.getXOffsets(StaticValues.getParts(animData)[i])[j] = ArrayUtil.readShort(dis);
          StringTables.getYOffsets(StaticValues.getParts(animData)[i])[j] = ArrayUtil.readShort(dis);
          byte frameId = StringConstants.readByte(dis);
          if (frameId < 0 || frameId >= ArrayUtil.getFrames(animData).length) {
            return null;
          }
          StaticValues.getFrameIds(StaticValues.getParts(animData)[i])[j] = frameId;
        }
      }

      short indexSize = ArrayUtil.readShort(dis);
      animData.indices = new short[indexSize];
      for (int i = 0; i < indexSize; i++) {
        short partIdx = ArrayUtil.readShort(dis);
        if (partIdx < 0 || partIdx >= StaticValues.getParts(animData).length) {
          return null;
        }
        StringTables.getIndices(animData)[i] = partIdx;
      }
    } catch (Exception e) {
      return null;
    }
    return animData;
  }

  public static void cacheImage(byte frameSetIdx, byte[] imageData) {
    // An existing entry is reused rather than replaced, so its startTime and duration stamps
    // survive when a requested image arrives.
    Frame entry = (Frame)StringConstants.cacheGet(getImageCache(), GuardedAccessors.keyOf(frameSetIdx));
    if (entry == null) {
      entry = new Frame();
      StaticValues.cachePut(getImageCache(), GuardedAccessors.keyOf(frameSetIdx), entry);
    }
    entry.image = decodeImage(imageData);
    // Unless checkMode() is 1, the bytes are also passed to GuardedAccessors.writeData under a
    // name built from the lookup table and the set index; update() reads bytes back through a name
    // built the same way.
    if (StaticValues.checkMode() != 1) {
      short[] table = getLookupTable();
      int k = xorKey(StaticAccessors.keyHolder());
      String text = buildStringA(table, 0x1aaf9f ^ xorKey(StringConstants.keySeedA()), 0x1ab9c3 ^ xorKey(StaticAccessors.keyObjG()), 0x1aa4d9 ^ k);
      GuardedAccessors.writeData(StaticAccessors.finishString(ConstantTable.appendValue(new StringBuffer(text), frameSetIdx)), imageData);
    }
  }

  /**
   * With frameOffset 5, expireTime becomes now + 5000 ms; with duration 2 and no time limit, the
   * first end of the sequence leaves ticks at 1 and loops, and the second brings it to 0 and
   * removes the sprite.
   */
  public static void create(short frameSetIdx, int posX, int posY, byte duration, short frameOffset, int ticks) {
    TileSprite sprite = new TileSprite();
    sprite.index = frameSetIdx;
    sprite.x = posX;
    sprite.y = posY;
    sprite.ticks = (byte)duration;
    if (getTicks(sprite) < 0) {
      sprite.finished = true;
    } else {
      sprite.finished = false;
    }
    if (frameOffset > 0) {
      sprite.expireTime = ConstantTable.now() + frameOffset * 1000;
    } else {
      sprite.expireTime = -1L;
    }
    sprite.loops = ticks;
    StaticAccessors.addSprite(ArrayUtil.getSpriteList(), sprite);
  }

  public static void cacheFrameSet(short frameSetIdx, byte[] data) {
    AnimationData animData = (AnimationData)StringConstants.cacheGet(getFrameCache(), GuardedAccessors.keyOf(frameSetIdx));
    // Only an entry without a frame sequence is replaced, such as the empty placeholder update()
    // inserts; a set that is already parsed is kept.
    if (StringTables.getIndices(animData) == null) {
      animData = new AnimationData();
      animData = parseFrameSetData(data);
      StaticValues.cachePut(getFrameCache(), GuardedAccessors.keyOf(frameSetIdx), animData);
    }
  }

  public static void evictStaleImages() {
    try {
      Enumeration keys = StringConstants.cacheKeys(getImageCache());
      while (StaticValues.hasMore(keys)) {
        String key = (String)ArrayUtil.nextKey(keys);
        Frame entry = (Frame)StringConstants.cacheGet(getImageCache(), key);
        // The later of the request time and the last-update stamp counts as last use; an image
        // unused for more than 60 s is dropped and will be requested again.
        if (ConstantTable.now() - Math.max(StringTables.startTimeOf(entry), entry.duration) > 60000L) {
          StringTables.cacheRemove(getImageCache(), key);
        }
      }
    } catch (Exception e) {
    }
  }

  public static void evictStaleFrameSets() {
    try {
      Enumeration keys = StringConstants.cacheKeys(getFrameCache());
      while (StaticValues.hasMore(keys)) {
        String key = (String)ArrayUtil.nextKey(keys);
        AnimationData entry = (AnimationData)StringConstants.cacheGet(getFrameCache(), key);
        // Frame sets are dropped 600000 ms (10 minutes) after their creation stamp, whether or not
        // they are still in use.
        if (ConstantTable.now() - StringTables.createdAtOf(entry) > 600000L) {
          StringTables.cacheRemove(getFrameCache(), key);
        }
      }
    } catch (Exception e) {
    }
  }

  private AnimationData currentFrameSet() {
    return getFrameSets()[getIndex(this)];
  }

  /**
   * Like the other static accessors below, returns the field only when its gate value passes the
   * check, and otherwise a zero, false or null default.
   */
  public static byte getTicks(Object o) {
    return GuardedAccessors.gateE() > 0 ? ((TileSprite)o).ticks : (byte)0;
  }

  public static short[] getLookupTable() {
    return StringDecoder.gateD() <= 0 ? lookupTable : null;
  }

  /**
   * Builds a string from the given table and three values; the callers pass each value XORed with
   * a keyed int.
   */
  public static String buildStringA(Object o, int v1, int v2, int v3) {
    return ConstantTable.gateB() >= 0 ? ConstantTable.buildString((short[])o, v1, v2, v3) : null;
  }

  public static int getX(Object o) {
    return StringDecoder.gateD() <= 0 ? ((TileSprite)o).x : 0;
  }

  public static int xorKey(Object o) {
    return StringConstants.gateF() < 0 ? StringConstants.intOf(o) : 0;
  }

  public static AnimationData getCurrentFrameSet(Object o) {
    return ArrayUtil.gateC() >= 0 ? ((TileSprite)o).currentFrameSet() : null;
  }

  public static SyncHashtable getImageCache() {
    return ArrayUtil.gateC() > 0 ? imageCache : null;
  }

  public static SyncHashtable getFrameCache() {
    return StaticAccessors.gateG() <= 0 ? frameCache : null;
  }

  public static AnimationData[] getFrameSets() {
    return StaticAccessors.gateG() <= 0 ? frameSets : null;
  }

  public static int getFrameIndex(Object o) {
    return ConstantTable.gateB() > 0 ? ((TileSprite)o).frameIndex : 0;
  }

  /**
   * Draws only when the gate value is non-negative; otherwise the call does nothing.
   */
  public static void drawRegionOn(Object g, Object img, int x1, int y1, int x2, int y2, int transform, int dx, int dy, int anchor) {
    if (GuardedAccessors.gateE() >= 0)
      ((ScaledGraphics)g).drawRegion6((Image)img, x1, y1, x2, y2, transform, dx, dy, anchor);
  }

  public static int getY(Object o) {
    return ArrayUtil.gateC() >= 0 ? ((TileSprite)o).y : 0;
  }

  /**
   * Decoded by ImageUtil; update() and cacheImage treat a null result as an image that is still
   * missing.
   */
  public static Image decodeImage(Object o) {
    return ConstantTable.gateB() >= 0 ? ImageUtil.decode((byte[])o) : null;
  }

  public static long getExpireTime(Object o) {
    return StaticAccessors.gateG() < 0 ? ((TileSprite)o).expireTime : 0L;
  }

  public static AnimationData parseFrameSetData(Object o) {
    return StaticValues.checkLevel() > 0 ? parseFrameSets((byte[])o) : null;
  }

  public static int getLoops(Object o) {
    return StaticValues.checkLevel() > 0 ? ((TileSprite)o).loops : 0;
  }

  public static Frame getImageEntry(Object o) {
    return ConstantTable.gateB() > 0 ? ((TileSprite)o).imageEntry : null;
  }

  public static short getIndex(Object o) {
    return StaticValues.checkLevel() >= 0 ? ((TileSprite)o).index : (short)0;
  }

  public static String buildStringB(Object o, int v1, int v2, int v3) {
    return ConstantTable.gateB() > 0 ? StringConstants.toStr((short[])o, v1, v2, v3) : null;
  }

  public static boolean isFinished(Object o) {
    return StaticValues.checkLevel() >= 0 ? ((TileSprite)o).finished : false;
  }

  @Override
  public final void update() {
    try {
      // Reloading the slot on every tick picks up sets that cacheFrameSet has replaced or that
      // eviction has removed.
      getFrameSets()[getIndex(this)] = (AnimationData)StringConstants.cacheGet(getFrameCache(), GuardedAccessors.keyOf(getIndex(this)));
      if (getFrameSets()[getIndex(this)] != null) {
        // frame data still missing: request it again after 3 s
        if (StringTables.getIndices(getCurrentFrameSet(this)) == null && ConstantTable.now() - StringTables.lastUpdateOf(getCurrentFrameSet(this)) > 3000L) {
          getCurrentFrameSet(this).lastUpdate = ConstantTable.now();
          ConstantTable.post(StringTables.getQueue(), (byte)1, getIndex(this));
        }
      } else {
        // With no cache entry, an empty placeholder is cached and stamped so that the 3 s retry
        // above applies until real data arrives.
        AnimationData[] sets = getFrameSets();
        short i = getIndex(this);
        sets[i] = new AnimationData();
        StaticValues.cachePut(getFrameCache(), GuardedAccessors.keyOf(getIndex(this)), getFrameSets()[getIndex(this)]);
        getCurrentFrameSet(this).lastUpdate = ConstantTable.now();
        ConstantTable.post(StringTables.getQueue(), (byte)1, getIndex(this));
      }
      if (StringTables.getIndices(getCurrentFrameSet(this)) != null) {
        // Frame data must exist before the image is looked up or requested, so the two requests go
        // out one after the other.
        imageEntry = (Frame)StringConstants.cacheGet(getImageCache(), GuardedAccessors.keyOf(getIndex(this)));
        if (getImageEntry(this) == null) {
          imageEntry = new Frame();
          StaticValues.cachePut(getImageCache(), GuardedAccessors.keyOf(getIndex(this)), getImageEntry(this));
          short[] table = getLookupTable();
          int k = xorKey(GuardedAccessors.keyObjC());
          String data1 = buildStringA(table, 0x1aaee8 ^ xorKey(ConstantTable.keyObjA()), 0x1aaeac ^ xorKey(ConstantTable.keyObjB()), 0x1aca1c ^ k);
          // The image bytes are first looked for locally, under a name built from the table and
          // the set index; only if decoding gives no image is the queue asked.
          byte[] data2 = StaticValues.loadBytes(StaticAccessors.finishString(ConstantTable.appendValue(new StringBuffer(data1), getIndex(this))));
          getImageEntry(this).image = decodeImage(data2);
          if (StaticAccessors.getImage(getImageEntry(this)) == null) {
            getImageEntry(this).startTime = ConstantTable.now();
            ConstantTable.post(StringTables.getQueue(), (byte)0, getIndex(this));
          }
        } else if (StaticAccessors.getImage(getImageEntry(this)) == null && ConstantTable.now() - ArrayUtil.startTimeOfEntry(getImageEntry(this)) > 6000L) {
          // image still missing: request it again after 6 s
          getImageEntry(this).startTime = ConstantTable.now();
          ConstantTable.post(StringTables.getQueue(), (byte)0, getIndex(this));
        }
      }
      // Until both the image and the frame sequence are present, the sprite keeps its frame and is
      // never removed.
      if (getImageEntry(this) == null || StaticAccessors.getImage(getImageEntry(this)) == null || StringTables.getIndices(getCurrentFrameSet(this)) == null) {
        return;
      }
      // The index moves past the last entry, and the check below returns it to 0 or removes the
      // sprite.
      frameIndex = getFrameIndex(this) + 1;
      if (getFrameIndex(this) >= StringTables.getIndices(getCurrentFrameSet(this)).length) {
        // A time limit takes precedence over the play count: the sprite loops until expireTime
        // passes and is then removed.
        if (getExpireTime(this) != -1L) {
          if (getExpireTime(this) - ConstantTable.now() <= 0L) {
            StaticValues.removeSprite(ArrayUtil.getSpriteList(), this);
          } else {
            frameIndex = 0;
          }
        } else if (!isFinished(this)) {
          ticks = (byte)(getTicks(this) - 1);
          if (getTicks(this) <= 0) {
            StaticValues.removeSprite(ArrayUtil.getSpriteList(), this);
          } else {
            frameIndex = 0;
          }
        } else {
          // A sprite created with negative duration loops without end.
          frameIndex = 0;
        }
      }
      // Serves as the image's last-use time for evictStaleImages.
      getImageEntry(this).duration = ConstantTable.now();
    } catch (Exception e) {
      // Any exception, such as a frame-set index past the 20 slots, is logged to the error stream
      // and the tick is skipped.
      PrintStream err = GuardedAccessors.errStream();
      short[] table = getLookupTable();
      int k = xorKey(ConstantTable.keyObjA());
      String text = buildStringB(table, 0x1abe58 ^ xorKey(StaticValues.keyObjE()), 0x1abe8d ^ xorKey(ArrayUtil.keyObjD()), 0x1aa43a ^ k);
      String msg = StaticAccessors.finishString(StaticAccessors.appendText(new StringBuffer(text), GuardedAccessors.describe(e)));
      ConstantTable.printLine(err, msg);
    }
  }

  @Override
  public final void draw(ScaledGraphics g) {
    FramePart part;
    if (getImageEntry(this) == null || StaticAccessors.getImage(getImageEntry(this)) == null || StringTables.getIndices(getCurrentFrameSet(this)) == null) {
      return;
    }
    // The current sequence entry picks a part, and each piece of that part is drawn from its own
    // frame rectangle.
    part = StaticValues.getParts(getCurrentFrameSet(this))[StringTables.getIndices(getCurrentFrameSet(this))[getFrameIndex(this)]];

    for (int i = 0; i < StaticValues.getXOffsets(part).length; ++i) {
      AnimationData frameSet = getCurrentFrameSet(this);
      byte[] frameIds = StaticValues.getFrameIds(part);
      byte fidx = frameIds[i];
      Rect rect = ArrayUtil.getFrames(frameSet)[fidx];
      if (getLoops(this) > 0) {
        // Transform 0 with anchor 20 (TOP|LEFT) places the piece at x plus its offset, one pixel
        // above the stored y offset.
        drawRegionOn(g, StaticAccessors.getImage(getImageEntry(this)),
          StringTables.getLeft(rect), StaticAccessors.getTop(rect), StringConstants.getRight(rect), StaticAccessors.getBottom(rect), 0,
          getX(this) + StaticValues.getXOffsets(part)[i], getY(this) + StringTables.getYOffsets(part)[i] - 1, 20);
      } else {
        // mirrored drawing
        drawRegionOn(g, StaticAccessors.getImage(getImageEntry(this)),
          StringTables.getLeft(rect), StaticAccessors.getTop(rect), StringConstants.getRight(rect), StaticAccessors.getBottom(rect), 2,
          getX(this) - StaticValues.getXOffsets(part)[i], getY(this) + StringTables.getYOffsets(part)[i] - 1, 24);
      }
    }
  }

  /**
   * After this the cache accessors return null, so cinitclone must run again before sprites are
   * created, updated or cached.
   */
  public static void clears() {
    frameSets = null;
    imageCache = null;
    frameCache = null;
    lookupTable = null;
  }
}
