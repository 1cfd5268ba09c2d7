/*
 * Draws numbered image regions. Each index looks up a row in selectedIndex, which loadTable fills,
 * naming one of five sheet images from loadImages and a rectangle within it. When the index is
 * past the table or the rectangle does not fit its sheet, draw and isAvailable use a cache of
 * Frame entries keyed by keyFor(idx) instead. Those entries are filled from stored bytes or by a
 * loader request, and store completes them when bytes arrive. evictStale drops entries idle for
 * over three minutes. The table and images must be loaded before draw or isAvailable is called.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class Sprite4
{
	/**
	 * Region bounds kept as shorts; the four-int constructor cuts each value to 16 bits.
	 */
	public short x, y, w, h;
	private static Image[] images;
	private static SyncHashtable cache;
	/**
	 * One row per index: [0] sheet number into images, [1] x, [2] y, [3] width, [4] height, as
	 * passed to drawRegion.
	 */
	public static int[][] selectedIndex;
	private static short[] encoded;
static{ Static.regClass(39); cinitclone(); }
	/**
	 * This constructor stores no bounds; it exists to trigger ensureLoaded, which preload relies
	 * on.
	 */
	public Sprite4()
	{ ensureLoaded(); }
	public Sprite4(int x, int y, int w, int h)
	{
		this.x = (short)(short)x; this.y = (short)(short)y;
		this.w = (short)(short)w; this.h = (short)(short)h;
	}
	/**
	 * Any exception ends the pass quietly, leaving the entries not yet visited in place.
	 */
	public static void evictStale()
	{
		try
		{
			java.util.Enumeration e = StringConstants.keys(getCache());
			while (StaticValues.hasMore(e))
			{
				String k = (String) ArrayUtil.next(e);
				Frame v = (Frame) StringConstants.get(getCache(), k);
				// 1000*60*3 is 180000 ms. For example, a last use at 10000 and now at 200000 gives
				// 190000, which is over the limit, so the entry is removed.
				if (ConstantTable.now() - StringTables.getLastUse(v) > 1000*60*3)
					StringTables.remove(getCache(), k);
			}
		} catch (Exception _x)
		{}
	}
	/**
	 * Reuses the Frame for key or creates one, replaces its image with the decoded bytes, and also
	 * saves the raw bytes under the same key unless getMode() is 1.
	 */
	public static void store(int key, byte[] raw)
	{
		Frame v = (Frame) StringConstants.get(getCache(), GuardedAccessors.keyFor(key));
		if (v == null)
		{
			v = new Frame();
			StaticValues.put(getCache(), GuardedAccessors.keyFor(key), v);
		}
		v.image = decodeImage(raw);
		if (StaticValues.getMode() != 1)
		{ GuardedAccessors.saveBytes(GuardedAccessors.keyFor(key), raw); }
	}

	/**
	 * The table path needs x and width below the sheet width and x plus width no more than it, and
	 * the same for y and height. A region exactly as wide as its sheet falls back too, since width
	 * 100 on a 100-wide sheet fails 100 >= 100. Likewise x 80 with width 30 on that sheet gives
	 * 110 > 100.
	 */
	public static void draw(ScaledGraphics g, int idx, int x, int y, int k1, int k2)
	{
		// region not inside the loaded sheets: draw from the per-index cache instead
		if (idx >= GuardedAccessors.getSelectedIndex().length ||
			GuardedAccessors.getSelectedIndex()[idx][1] >= imageWidth(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][3] >= imageWidth(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][1] + GuardedAccessors.getSelectedIndex()[idx][3] > imageWidth(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][2] >= imageHeight(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][4] >= imageHeight(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][2] + GuardedAccessors.getSelectedIndex()[idx][4] > imageHeight(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]))
		{
			// A new entry first tries bytes saved earlier. Only when these decode to no image does
			// it stamp startTime and ask the loader.
			Frame v = (Frame) StringConstants.get(getCache(), GuardedAccessors.keyFor(idx));
			if (v == null)
			{
				v = new Frame();
				StaticValues.put(getCache(), GuardedAccessors.keyFor(idx), v);
				byte[] raw = StaticValues.loadBytes(GuardedAccessors.keyFor(idx));
				v.image = decodeImage(raw);
				if (StaticAccessors.getImage(v) == null)
				{
					v.startTime = ConstantTable.now();
					StaticValues.request(StringTables.getLoader(), idx);
				}
			}
			else
			{
				// An entry still without an image asks again only when over 60000 ms have passed.
				// For example, startTime 5000 and now 70000 gives 65000, so a new request is sent.
				if (StaticAccessors.getImage(v) != null) { }
				else if (ConstantTable.now() - ArrayUtil.getStartTime(v) > 1000*60*1)
				{
					v.startTime = ConstantTable.now();
					StaticValues.request(StringTables.getLoader(), idx);
				}
			}
			if (v != null)
			{
				if (StaticAccessors.getImage(v) != null)
					drawRegion(g, StaticAccessors.getImage(v), 0, 0, imageWidth(StaticAccessors.getImage(v)), imageHeight(StaticAccessors.getImage(v)),
					k1, x, y, k2);
				// Set on every fallback call, even when there was nothing to draw yet.
				v.duration = ConstantTable.now();
			}
			return;
		}
		drawRegion(g, getImages()[GuardedAccessors.getSelectedIndex()[idx][0]], GuardedAccessors.getSelectedIndex()[idx][1], GuardedAccessors.getSelectedIndex()[idx][2], GuardedAccessors.getSelectedIndex()[idx][3], GuardedAccessors.getSelectedIndex()[idx][4], k1, x, y, k2);
	}

	/**
	 * Returns column 4, the region height, and does no bounds check on idx.
	 */
	public static int getExtra(int idx) { return GuardedAccessors.getSelectedIndex()[idx][4]; }
	/**
	 * Uses the same fit test as draw. It returns true for regions inside a sheet or with a cached
	 * image; otherwise it creates the entry or re-requests exactly as draw does.
	 */
	public static boolean isAvailable(int idx)
	{
		if (idx >= GuardedAccessors.getSelectedIndex().length ||
			GuardedAccessors.getSelectedIndex()[idx][1] >= imageWidth(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][3] >= imageWidth(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][1] + GuardedAccessors.getSelectedIndex()[idx][3] > imageWidth(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][2] >= imageHeight(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][4] >= imageHeight(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]) ||
			GuardedAccessors.getSelectedIndex()[idx][2] + GuardedAccessors.getSelectedIndex()[idx][4] > imageHeight(getImages()[GuardedAccessors.getSelectedIndex()[idx][0]]))
		{
			Frame v = (Frame) StringConstants.get(getCache(), GuardedAccessors.keyFor(idx));
			if (v == null)
			{
				v = new Frame();
				StaticValues.put(getCache(), GuardedAccessors.keyFor(idx), v);
				byte[] raw = StaticValues.loadBytes(GuardedAccessors.keyFor(idx));
				v.image = decodeImage(raw);
				if (StaticAccessors.getImage(v) == null)
				{
					v.startTime = ConstantTable.now();
					StaticValues.request(StringTables.getLoader(), idx);
				}
				// Returns false even when the saved bytes decoded to an image; the next call finds
				// the entry and returns true.
				return false;
			}
			else
			{
				if (StaticAccessors.getImage(v) != null) return true;
				else if (StaticAccessors.getImage(v) == null && ConstantTable.now() - ArrayUtil.getStartTime(v) > 1000*60*1)
				{
					v.startTime = ConstantTable.now();
					StaticValues.request(StringTables.getLoader(), idx);
					return false;
				}
				return false;
			}
		}
		// Reached only when the region lies inside the loaded sheets.
		return true;
	}	public static void clearImages()
	{ images = null; StaticAccessors.releaseMemory(); }
	/**
	 * Old sheets are released before the five new ones are loaded, so both sets are not held at
	 * once. Each file name comes from a decode helper given encoded and three constants XORed with
	 * toInt values.
	 */
	public static void loadImages()
	{
		images = null;
		StaticAccessors.releaseMemory();
		{
			Image[] tempImages = new Image[] {
				loadImage(decodeString3(getEncoded(), 0x1abe80 ^ toInt(ArrayUtil.firstSheetOffset()), 0x1ac146 ^ toInt(StringConstants.firstSheetLength()), 0x1aa7af ^ toInt(ConstantTable.firstSheetKey()))),
				loadImage(decodeString(getEncoded(), 0x1ab6cb ^ toInt(ArrayUtil.secondSheetOffset()), 0x1aaf96 ^ toInt(ArrayUtil.secondSheetLength()), 0x1abf9f ^ toInt(ArrayUtil.secondSheetKey()))),
				loadImage(decodeString3(getEncoded(), 0x1aab7b ^ toInt(StaticAccessors.thirdSheetOffset()), 0x1ab352 ^ toInt(StringConstants.thirdSheetLength()), 0x1ac339 ^ toInt(StringConstants.thirdSheetKey()))),
				loadImage(decodeString2(getEncoded(), 0x1aa7e6 ^ toInt(ConstantTable.fourthSheetOffset()), 0x1abab2 ^ toInt(ArrayUtil.fourthSheetLength()), 0x1ab55d ^ toInt(StaticValues.fourthSheetKey()))),
				loadImage(decodeString2(getEncoded(), 0x1aae8b ^ toInt(ArrayUtil.fifthSheetOffset()), 0x1ac506 ^ toInt(StaticValues.fifthSheetLength()), 0x1ab26e ^ toInt(ArrayUtil.fifthSheetKey()))),
			};
			images = new Image[tempImages.length];
			// Copies a fixed 5 entries, matching the five loads above.
			java.lang.System.arraycopy(tempImages, 0, images, 0, 5);
		}
		// Builds a one-pixel ARGB image with alpha set; the result is not kept here.
		createRgbImage(new int[]{ 0x88000000 }, 1, 1, true);
	}
	/**
	 * Wraps Image.createRGBImage, returning null when the guard check fails.
	 */
	public static Image createRgbImage(Object image, int w, int h, boolean alpha)
	{
		Image tempImg;
		tempImg = null;
		if (StaticValues.guard() >= 0)
		{ tempImg = Image.createRGBImage((int[]) image, w, h, alpha); }
		return tempImg;
	}
	public static void preload()
	{ new Sprite4(); }
	/**
	 * Returns null when the guard check fails, and callers treat a null image as not yet loaded.
	 */
	public static Image decodeImage(Object raw)
	{
		Image tempImg;
		tempImg = null;
		if (StaticValues.guard() > 0)
		{ tempImg = timeDM.createImage((byte[]) raw); }
		return tempImg;
	}
	/**
	 * Reads a short count n, then n records of one byte and four shorts, into the n-by-5 table.
	 * Any failure goes to handleException and keeps whatever rows were filled.
	 */
	private static void loadTable()
	{
		try
		{
			java.io.DataInputStream dis = new java.io.DataInputStream(new java.io.ByteArrayInputStream(StaticValues.loadBytes(decodeString3(getEncoded(), 0x1aaaa6 ^ toInt(StringConstants.tableOffset()), 0xdc2f ^ toInt(StringConstants.tableLength()), 0x1ab2c7 ^ toInt(StringTables.tableKey())))));
			short n = ArrayUtil.readShort(dis);
			selectedIndex = (int[][]) ConstantTable.newArray(StaticAccessors.intType(), new int[]{n, 5});
			for (int i = 0; i < n; i++)
			{
				GuardedAccessors.getSelectedIndex()[i][0] = StringTables.readByte(dis);
				GuardedAccessors.getSelectedIndex()[i][1] = ArrayUtil.readShort(dis);
				GuardedAccessors.getSelectedIndex()[i][2] = ArrayUtil.readShort(dis);
				GuardedAccessors.getSelectedIndex()[i][3] = ArrayUtil.readShort(dis);
				GuardedAccessors.getSelectedIndex()[i][4] = ArrayUtil.readShort(dis);
			}
		} catch (Exception _x)
		{ StaticAccessors.handleException(_x); }
	}
	/**
	 * Passes through to ScaledGraphics.drawRegion6 only when the guard check holds.
	 */
	public static void drawRegion(Object g, Object image, int from_x, int from_y, int w, int h, int transform, int to_x, int to_y, int anchor)
	{
		if (StaticAccessors.guard() <= 0)
		{ ((ScaledGraphics) g).drawRegion6((Image) image, from_x, from_y, w, h, transform, to_x, to_y, anchor); }
	}
	/**
	 * Loads by path through GameCanvas.loadImage, or returns null when the guard check fails.
	 */
	public static Image loadImage(Object file)
	{
		Image tempImg;
		tempImg = null;
		if (ArrayUtil.guard() > 0)
		{ tempImg = GameCanvas.loadImage((String) file); }
		return tempImg;
	}
	/**
	 * Gives a hash that the callers XOR with constants to form a decoder's offset, length and key.
	 */
	public static int toInt(Object i)
	{
		int tempInt;
		tempInt = 0;
		if (GuardedAccessors.guard() >= 0)
		{ tempInt = StringConstants.hash(i); }
		return tempInt;
	}
	/**
	 * Returns 0 when the guard check fails. In the fit test, a 0 width sends any region with
	 * non-negative x to the cache path.
	 */
	public static int imageWidth(Object image)
	{
		int tempInt;
		tempInt = 0;
		if (GuardedAccessors.guard() > 0)
		{ tempInt = ((Image) image).getWidth(); }
		return tempInt;
	}
	/**
	 * Also 0 when its guard check fails, with the same effect on the fit test.
	 */
	public static int imageHeight(Object image)
	{
		int tempInt;
		tempInt = 0;
		if (StaticAccessors.guard() < 0)
		{ tempInt = ((Image) image).getHeight(); }
		return tempInt;
	}
	/**
	 * Loads the table only when the StringDecoder guard check passes.
	 */
	public static void ensureLoaded()
	{ if (StringDecoder.guard() < 0) loadTable(); }

/**
 * decodeString, decodeString2 and decodeString3 take the same arguments but use different
 * decoders; each call site picks one.
 */
public static String decodeString2(Object encoded, int k1, int k2, int l) {
	String tempString;
    tempString = null;
    if (StaticValues.guard() >= 0)
    { tempString = StaticAccessors.decode((short[]) encoded, k1, k2, l); }
    return tempString;
}



public static String decodeString3(Object encoded, int k1, int k2, int l) {
	String tempString;
    tempString = null;
    if (StaticValues.guard() > 0)
    { tempString = StringDecoder.decode((short[]) encoded, k1, k2, l); }
    return tempString;
}



public static String decodeString(Object encoded, int k1, int k2, int l) {
    String tempString;
    tempString = null;
    if (StaticValues.guard() >= 0)
    { tempString = StaticValues.decode((short[]) encoded, k1, k2, l); }
    return tempString;
}



/**
 * Returns the shared cache, or null when the guard check fails.
 */
public static SyncHashtable getCache() {
    SyncHashtable tempCache;
    tempCache = null;
    if (StringConstants.guard() <= 0)
    { tempCache = cache; }
    return tempCache;
}


public static short[] getEncoded() {
    short[] tempEncoded;
    tempEncoded = null;
    if (ArrayUtil.guard() >= 0)
    { tempEncoded = encoded; }
    return tempEncoded;
}




public static Image[] getImages() {
    Image[] tempImages;
    tempImages = null;
    if (StaticAccessors.guard() < 0)
    { tempImages = images; }
    return tempImages;
}






/**
 * Runs from the static initializer after Static.regClass(39). It sets the encoded source that
 * every decode call reads and an empty cache.
 */
public static void cinitclone()
	{
		encoded = new short[]{ 3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187, 1425, 1495,
				1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497, 1561, 1631, 1627, 1617, 1561, 1652,
				1631, 1617, 1540, 1560, 1606, 1624, 1617, 2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235,
				2277, 2299, 2290, 2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022, 500,
				496, 453, 499, 503, 507, 509, 511 };
		cache = new SyncHashtable();
	}
/**
 * After this, cinitclone, loadTable and loadImages must run again before sprites are used.
 */
public static void clears()
	{ images = null; encoded = null; selectedIndex = null; cache = null; }
}
