/*
 * Draws numbered sprite frames either as a rectangle cut from one of five sheet images or, when no
 * fitting rectangle exists, from a per-frame image cache. The frame table, read from a resource by
 * loadFrameTable, maps each frame to a sheet index and a region, and loadImages fills the sheet
 * array in that same index order. Cache entries are keyed by a frame id and filled from a bundled
 * resource, a background load or storeFrame; expireCache drops those not drawn for a set time. The
 * static accessors return their field or value only when a guard check passes, else null or zero.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import main.Crypto;
import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class SpriteRegion {
  /**
   * Sheets indexed by column 0 of frameRects; set by loadImages, cleared by resetImages and
   * clears.
   */
  private static Image[] images;

  /**
   * One row per frame: sheet index, then x, y, width and height of the region, with columns 1 and
   * 3 checked against the sheet width and 2 and 4 against its height.
   */
  public static int[][] frameRects;
  /**
   * Maps frame id strings to CachedIcon entries for frames that cannot be cut from a sheet.
   */
  private static SyncHashtable cache;
  private static short[] packedTable;
  public short left;
  public short top;
  public short width;
  public short height;

  /**
   * The four arguments go, in order, into left, top, width and height, each narrowed to short, so
   * values outside -32768 to 32767 wrap.
   */
  public SpriteRegion(int width, int x, int y, int height) {
    this.left = (short) width;
    this.top = (short) x;
    this.width = (short) y;
    this.height = (short) height;
  }

  /**
   * Building an instance runs ensureLoaded, which reads the frame table when Crypto.guardInit() is
   * negative; initialize relies on this side effect.
   */
  public SpriteRegion() {
    ensureLoaded();
  }

  /**
   * Drops entries whose createdAt, refreshed on each draw request in drawFrame, is more than
   * 3*60*1000 = 180000 currentTime units old. Any exception ends the sweep silently, leaving the
   * remaining entries for a later call.
   */
  public static void expireCache() {
    try {
      Enumeration names = ObfuscatedHelpers.keys(getCache());

      while (Lists.hasMoreElements(names)) {
        final String name = (String) MathUtil.nextElement(names);
        final CachedIcon icon = (CachedIcon) ObfuscatedHelpers.get(getCache(), name);
        if (GameUtil.currentTime() - StringDecoder.getCreatedAt(icon) > 3L * 60L * 1000L) {
          StringDecoder.remove(getCache(), name);
        }
      }
    } catch (Exception _ex) {
    }
  }

  /**
   * Reuses or creates the cache entry and replaces its image with the decoded bytes; the raw bytes
   * also go to GuardedAccessors.writeFrame unless the load state is 1. A null decode leaves the
   * entry without an image, so drawFrame can request the frame again after its retry interval.
   */
  public static void storeFrame(int index, byte[] data) {
    CachedIcon icon = (CachedIcon) ObfuscatedHelpers.get(getCache(), GuardedAccessors.getFrameId(index));
    if (icon == null) {
      icon = new CachedIcon();
      Lists.put(getCache(), GuardedAccessors.getFrameId(index), icon);
    }

    icon.icon = decodeImage(data);
    if (Lists.getLoadState() != 1) GuardedAccessors.writeFrame(GuardedAccessors.getFrameId(index), data);
  }

  /**
   * Example: on a 128-wide sheet a region at x 100 with width 28 passes, since 100 + 28 = 128 <=
   * 128, and is cut from the sheet; width 29 gives 129 and the frame goes to the cache path
   * instead.
   */
  public static void drawFrame(ScaledGraphics g, int frame, int transform, int x, int y, int anchor) {
    // The checks compare rectangle fields, and offset plus size, with the sheet size; a frame index
    // at or past the table length skips them and falls to the cache path.
    if (frame < GuardedAccessors.getFrameRects().length
        && GuardedAccessors.getFrameRects()[frame][1]
            < getImageWidth(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][3]
            < getImageWidth(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][1] + GuardedAccessors.getFrameRects()[frame][3]
            <= getImageWidth(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][2]
            < getImageHeight(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][4]
            < getImageHeight(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][2] + GuardedAccessors.getFrameRects()[frame][4]
            <= getImageHeight(getImages()[GuardedAccessors.getFrameRects()[frame][0]])) {
      // The four region values come before y, transform, x and anchor, the order drawRegion
      // forwards unchanged to drawRegion8.
      drawRegion(
          g,
          getImages()[GuardedAccessors.getFrameRects()[frame][0]],
          GuardedAccessors.getFrameRects()[frame][1],
          GuardedAccessors.getFrameRects()[frame][2],
          GuardedAccessors.getFrameRects()[frame][3],
          GuardedAccessors.getFrameRects()[frame][4],
          y,
          transform,
          x,
          anchor);
    } else {
      // Frames outside the loaded sheets are fetched on demand and cached
      CachedIcon entry = (CachedIcon) ObfuscatedHelpers.get(getCache(), GuardedAccessors.getFrameId(frame));
      // A first miss tries the bundled resource and starts a background load only if that yields
      // no image. Later misses restart the load once more than 60*1000 currentTime units have
      // passed since lastUsed, so a missing frame is requested at most once per interval.
      if (entry == null) {
        entry = new CachedIcon();
        Lists.put(getCache(), GuardedAccessors.getFrameId(frame), entry);
        entry.icon =
            decodeImage(Lists.readResource(GuardedAccessors.getFrameId(frame)));
        if (GameData.getIcon(entry) == null) {
          entry.lastUsed = GameUtil.currentTime();
          Lists.startLoad(StringDecoder.getLoader(), frame);
        }
      } else if (GameData.getIcon(entry) == null
          && GameUtil.currentTime() - MathUtil.getLastUsed(entry) > 60L * 1000L) {
        entry.lastUsed = GameUtil.currentTime();
        Lists.startLoad(StringDecoder.getLoader(), frame);
      }

      if (entry != null) {
        if (GameData.getIcon(entry) != null)
          drawRegion(
              g,
              GameData.getIcon(entry),
              0,
              0,
              getImageWidth(GameData.getIcon(entry)),
              getImageHeight(GameData.getIcon(entry)),
              y,
              transform,
              x,
              anchor);
        // Refreshed on every call that reaches here, whether or not an image was drawn, so
        // expireCache measures time since the last draw request.
        entry.createdAt = GameUtil.currentTime();
      }
    }
  }

  /**
   * Runs the same sheet check and cache lookup as drawFrame, with the same side effects of
   * creating entries and starting loads, but reports readiness instead of drawing.
   */
  public static boolean isFrameReady(int frame) {
    if (frame < GuardedAccessors.getFrameRects().length
        && GuardedAccessors.getFrameRects()[frame][1]
            < getImageWidth(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][3]
            < getImageWidth(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][1] + GuardedAccessors.getFrameRects()[frame][3]
            <= getImageWidth(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][2] + GuardedAccessors.getFrameRects()[frame][4]
            <= getImageHeight(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][2]
            < getImageHeight(getImages()[GuardedAccessors.getFrameRects()[frame][0]])
        && GuardedAccessors.getFrameRects()[frame][4]
            < getImageHeight(getImages()[GuardedAccessors.getFrameRects()[frame][0]])) return true;
    CachedIcon entry = (CachedIcon) ObfuscatedHelpers.get(getCache(), GuardedAccessors.getFrameId(frame));
    if (entry == null) {
      entry = new CachedIcon();
      Lists.put(getCache(), GuardedAccessors.getFrameId(frame), entry);
      entry.icon =
          decodeImage(Lists.readResource(GuardedAccessors.getFrameId(frame)));
      if (GameData.getIcon(entry) == null) {
        entry.lastUsed = GameUtil.currentTime();
        Lists.startLoad(StringDecoder.getLoader(), frame);
      }

      // A newly created entry reports false even when the bundled resource decoded; the next call
      // then returns true.
      return false;
    } else if (GameData.getIcon(entry) != null) {
      return true;
    } else if (GameData.getIcon(entry) == null
        && GameUtil.currentTime() - MathUtil.getLastUsed(entry) > 60L * 1000L) {
      entry.lastUsed = GameUtil.currentTime();
      Lists.startLoad(StringDecoder.getLoader(), frame);
      return false;
    } else {
      // An entry still without an image whose load began within the last interval also reports
      // true.
      return true;
    }
  }

  /**
   * Reads column 4 with no sheet or cache fallback, so an index at or past the table length throws
   * ArrayIndexOutOfBoundsException.
   */
  public static int getFrameHeight(int frameId) {
    return GuardedAccessors.getFrameRects()[frameId][4];
  }

  public static void resetImages() {
    images = null;
    GameData.flush();
  }

  /**
   * Clears the old array before loading the five new sheets; each sheet name is decoded from the
   * shared packed table with keys made by XOR-ing a constant with a seed value.
   */
  public static void loadImages() {
    images = null;
    GameData.flush();
    Image assets =
        loadImage(
            decryptString(
                getPackedTable(),
                0x1abe80 ^ toInt(MathUtil.getSeedB()),
                0x1ac146 ^ toInt(ObfuscatedHelpers.getSeedC()),
                0x1aa7af ^ toInt(GameUtil.getSeedA())));
    Image title =
        loadImage(
            unscrambleString(
                getPackedTable(),
                0x1ab6cb ^ toInt(MathUtil.getSeedE()),
                0x1aaf96 ^ toInt(MathUtil.getSeedF()),
                0x1abf9f ^ toInt(MathUtil.getSeedD())));
    Image icons =
        loadImage(
            decryptString(
                getPackedTable(),
                0x1aab7b ^ toInt(GameData.getSeedG()),
                0x1ab352 ^ toInt(ObfuscatedHelpers.getSeedH()),
                0x1ac339 ^ toInt(ObfuscatedHelpers.getSeedQ())));
    Image sprites =
        loadImage(
            decodeString(
                getPackedTable(),
                0x1aa7e6 ^ toInt(GameUtil.getSeedJ()),
                0x1abab2 ^ toInt(MathUtil.getSeedK()),
                0x1ab55d ^ toInt(Lists.getSeedI())));
    Image ui =
        loadImage(
            decodeString(
                getPackedTable(),
                0x1aae8b ^ toInt(MathUtil.getSeedM()),
                0x1ac506 ^ toInt(Lists.getSeedN()),
                0x1ab26e ^ toInt(MathUtil.getSeedL())));
    // This order defines the sheet indices stored in frameRects column 0, so reordering it changes
    // which sheet every frame is cut from.
    images = new Image[] {assets, title, icons, sprites, ui};
    createImage(new int[] {-2013265920}, 1, 1, true);
  }

  public static void initialize() {
    new SpriteRegion();
  }

  /**
   * Resource layout: a short frame count, then per frame a sheet index read by
   * StringDecoder.readIndex and four shorts. An exception is logged and leaves frameRects
   * unchanged or only partly filled.
   */
  private static void loadFrameTable() {
    try {
      DataInputStream stream =
          new DataInputStream(
              new ByteArrayInputStream(
                  Lists.readResource(
                      decryptString(
                          getPackedTable(),
                          0x1aaaa6 ^ toInt(ObfuscatedHelpers.getSeedP()),
                          0xdc2f ^ toInt(ObfuscatedHelpers.getSeedO()),
                          0x1ab2c7 ^ toInt(StringDecoder.getSeedR())))));
      final short frameCount = MathUtil.readShort(stream);
      frameRects = (int[][]) GameUtil.newArray(GameData.getIntArrayClass(), new int[] {frameCount, 5});

      // Each record: sheet index, then four region coordinates
      for (int i = 0; i < frameCount; i++) {
        GuardedAccessors.getFrameRects()[i][0] = StringDecoder.readIndex(stream);
        GuardedAccessors.getFrameRects()[i][1] = MathUtil.readShort(stream);
        GuardedAccessors.getFrameRects()[i][2] = MathUtil.readShort(stream);
        GuardedAccessors.getFrameRects()[i][3] = MathUtil.readShort(stream);
        GuardedAccessors.getFrameRects()[i][4] = MathUtil.readShort(stream);
      }
    } catch (Exception exception) {
      GameData.logError(exception);
    }
  }

  /**
   * Turns a seed object into an int only when frameGuard() is at least zero and gives 0 otherwise,
   * which changes every decode key built from it.
   */
  public static int toInt(Object obj) {
    int value;
    if (GuardedAccessors.frameGuard() >= 0)
      value = ObfuscatedHelpers.unboxInt(obj);
    else value = 0;
    return value;
  }

  /**
   * unscrambleString, decodeString and decryptString each pass the packed table and three keys to
   * a different decoder and return null when resourceGuard() fails; decryptString needs a positive
   * guard while the other two also accept zero.
   */
  public static String unscrambleString(
      Object symbols, int keyC, int keyB, int saltValue) {
    String result;
    if (Lists.resourceGuard() >= 0)
      result = Lists.decodeChars((short[]) symbols, keyC, keyB, saltValue);
    else result = null;
    return result;
  }

  public static void ensureLoaded() {
    if (Crypto.guardInit() >= 0) return;
    loadFrameTable();
  }

  public static Image decodeImage(Object encoded) {
    Image image;
    if (Lists.resourceGuard() > 0) image = ImageDecoder.decode((byte[]) encoded);
    else image = null;
    return image;
  }

  /**
   * The guards differ per accessor: getCache needs cacheGuard() <= 0, getImages and getImageHeight
   * need imageGuard() < 0, drawRegion accepts imageGuard() <= 0, and getImageWidth needs
   * frameGuard() > 0.
   */
  public static SyncHashtable getCache() {
    SyncHashtable result;
    if (ObfuscatedHelpers.cacheGuard() <= 0) result = cache;
    else result = null;
    return result;
  }

  public static void drawRegion(
      Object target,
      Object source,
      int destWidth,
      int destHeight,
      int width,
      int result,
      int height,
      int b,
      int d,
      int c) {
    if (GameData.imageGuard() <= 0)
      ((ScaledGraphics) target)
          .drawRegion8((Image) source, destWidth, destHeight, width, result, height, b, d, c);
  }

  public static short[] getPackedTable() {
    short[] table;
    if (MathUtil.packedGuard() >= 0) table = packedTable;
    else table = null;
    return table;
  }

  public static String decodeString(Object encodedChars, int keyB, int keyC, int keyA) {
    String result;
    if (Lists.resourceGuard() >= 0)
      result = GameData.decodeText((short[]) encodedChars, keyB, keyC, keyA);
    else result = null;
    return result;
  }

  public static Image[] getImages() {
    Image[] result;
    if (GameData.imageGuard() < 0) result = images;
    else result = null;
    return result;
  }

  public static Image loadImage(Object encoded) {
    Image image;
    if (MathUtil.packedGuard() > 0) image = GameCanvas.loadImage((String) encoded);
    else image = null;
    return image;
  }

  public static int getImageWidth(Object image) {
    int imageWidth;
    if (GuardedAccessors.frameGuard() > 0) imageWidth = ((Image) image).getWidth();
    else imageWidth = 0;
    return imageWidth;
  }

  public static int getImageHeight(Object image) {
    int imageHeight;
    if (GameData.imageGuard() < 0) imageHeight = ((Image) image).getHeight();
    else imageHeight = 0;
    return imageHeight;
  }

  public static String decryptString(Object symbols, int seedP, int seedO, int seedR) {
    String result;
    if (Lists.resourceGuard() > 0)
      result = Crypto.decrypt((short[]) symbols, seedP, seedO, seedR);
    else result = null;
    return result;
  }

  public static Image createImage(Object rgb, int width, int result, boolean height) {
    Image image;
    if (Lists.resourceGuard() >= 0)
      image = Image.createRGBImage((int[]) rgb, width, result, height);
    else image = null;
    return image;
  }

  /**
   * cinitclone rebuilds only packedTable and cache, so after this frameRects and images stay null
   * until loadFrameTable and loadImages run again.
   */
  public static void clears() {
    SpriteRegion.frameRects = null;
    SpriteRegion.images = null;
    SpriteRegion.cache = null;
    SpriteRegion.packedTable = null;
  }

  static {
    Static.regClass(0X27);
    SpriteRegion.cinitclone();
  }

  public static void cinitclone() {
    // Shared encoded input for every decode helper, each call reading it with its own key
    // arguments, so editing any value changes the resource and image names derived from it.
    SpriteRegion.packedTable =
        new short[] {
          3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187, 1425, 1495,
          1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497, 1561, 1631, 1627, 1617,
          1561, 1652, 1631, 1617, 1540, 1560, 1606, 1624, 1617, 2234, 2300, 2296, 2290, 2234, 2263,
          2300, 2290, 2214, 2235, 2277, 2299, 2290, 2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022,
          2973, 2951, 3033, 3015, 3022, 500, 496, 453, 499, 503, 507, 509, 511
        };
    SpriteRegion.cache = new SyncHashtable();
  }
}
