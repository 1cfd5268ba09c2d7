/*
 * Draws animation frames in one of two ways. A frame whose table entry fits inside its sheet is
 * drawn as a region of one of five preloaded sheets. Any other frame is drawn as a whole image
 * from a cache keyed by ConstantsHolder.keyOf(frame) and filled by background loads. loadTable
 * reads each frame's sheet index, x, y, width and height. drawSprite and isReady share the same
 * fit test and the same cache-miss path, which retries a missing image after 60000 ms. storeImage
 * puts finished bytes into the cache, and expireEntries drops entries not accessed for 180000 ms.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.MainGameCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteTable {
	/**
	 * Region fields are set only by the four-argument constructor, which casts ints to short, so
	 * values outside -32768 to 32767 wrap.
	 */
	public short regionX;
	public short regionY;
	public short regionWidth;
	public short regionHeight;
	/**
	 * Sheets indexed by column 0 of a frame row, filled all at once by loadImages.
	 */
	private static Image[] images;
	private static SyncHashtable cache;
	/**
	 * loadImages and loadTable pass this array to a decoder together with three keys, each built
	 * by XORing a constant with a decoded value.
	 */
	private static short[] encodedData;
    /**
     * Has one row per frame with five columns: sheet index, x, y, width and height.
     */
    public static int[][] frameTable;

	static {
		Static.regClass(39);
		cinitclone();
	}

	public static void cinitclone() {
		// Encoded resource paths
		encodedData = new short[] {
			3131, 3197, 3193, 3187, 3131, 3158, 3197, 3187, 3108, 3130, 3172, 3194, 3187,
			1425, 1495, 1491, 1497, 1425, 1532, 1495, 1497, 1423, 1424, 1486, 1488, 1497,
			1561, 1631, 1627, 1617, 1561, 1652, 1631, 1617, 1540, 1560, 1606, 1624, 1617,
			2234, 2300, 2296, 2290, 2234, 2263, 2300, 2290, 2214, 2235, 2277, 2299, 2290,
			2950, 3008, 3012, 3022, 2950, 3051, 3008, 3022, 2973, 2951, 3033, 3015, 3022,
			500, 496, 453, 499, 503, 507, 509, 511
		};
		cache = new SyncHashtable();
	}

	/**
	 * Used only for its side effect of loading the frame table when needed.
	 */
	public SpriteTable() {
		ensureLoaded();
	}

	public SpriteTable(final int x, final int y, final int w, final int h) {
		this.regionX = (short)(short)x;
		this.regionY = (short)(short)y;
		this.regionWidth = (short)(short)w;
		this.regionHeight = (short)(short)h;
	}

	/**
	 * Walks every cache key and removes an entry whose last access is more than 180000 ms old. An
	 * entry used 200000 ms ago goes, while one used 120000 ms ago stays. Any exception is
	 * swallowed and ends the walk for this call.
	 */
	public static void expireEntries() {
		try {
			final Enumeration keys = Controls.keys(getCache());
			while (MainAccess.hasMore(keys)) {
				final String key = (String) StringTable2.nextKey(keys);
				final AnimFrame frame = (AnimFrame) Controls.get(getCache(), key);
				if (Strings.currentTime() - StringTable.lastAccess(frame) > 180000L) {
					StringTable.remove(getCache(), key);
				}
			}
		} catch (final Exception ex) {
		}
	}

	/**
	 * Reuses the frame's cache entry or creates one, and replaces its image with the decoded
	 * bytes. The raw bytes are also saved through ConstantsHolder unless MainAccess.getMode() is
	 * 1.
	 */
	public static void storeImage(final int frame, final byte[] imageData) {
		AnimFrame f = (AnimFrame) Controls.get(getCache(), ConstantsHolder.keyOf(frame));
		
		if (f == null) {
			f = new AnimFrame();
			MainAccess.put(getCache(), ConstantsHolder.keyOf(frame), f);
		}
		f.image = toImage(imageData);
		if (MainAccess.getMode() != 1) {
			ConstantsHolder.saveImage(ConstantsHolder.keyOf(frame), imageData);
		}
	}

	public static void drawSprite(final ScaledGraphics g, final int frame, final int x, final int y, final int transform, final int alpha) {
		AnimFrame f = null;
		
		// A frame is drawn from a sheet only when its index is in the table, all four region
		// values are below the sheet's width or height and offset plus size stays inside the sheet;
		// anything else falls back to the per-frame cache.
		if (frame >= ConstantsHolder.getFrameTable().length 
			|| ConstantsHolder.getFrameTable()[frame][1] >= widthOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][3] >= widthOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][1] + ConstantsHolder.getFrameTable()[frame][3] > widthOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][2] >= heightOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][4] >= heightOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][2] + ConstantsHolder.getFrameTable()[frame][4] > heightOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])) {
			// A new entry first tries bytes already stored under the frame key. A background load
			// through StringTable.loadTaskFactory starts, stamped with the current time, only when
			// those bytes give no image.
			f = (AnimFrame) Controls.get(getCache(), ConstantsHolder.keyOf(frame));
			if (f == null) {
				f = new AnimFrame();
				MainAccess.put(getCache(), ConstantsHolder.keyOf(frame), f);
				f.image = toImage(MainAccess.getBytes(ConstantsHolder.keyOf(frame)));
				if (ValueLookup.imageOf(f) == null) {
					f.startTime = Strings.currentTime();
					MainAccess.startLoad(StringTable.loadTaskFactory(), frame);
				}
			} else if (ValueLookup.imageOf(f) == null && Strings.currentTime() - StringTable2.loadTime(f) > 60000L) {
				f.startTime = Strings.currentTime();
				MainAccess.startLoad(StringTable.loadTaskFactory(), frame);
			}
			if (f != null) {
				// Nothing is drawn while the image is missing. Once it is present, the whole image
				// is drawn from its origin.
				if (ValueLookup.imageOf(f) != null) {
					drawRegion(g, ValueLookup.imageOf(f), 0, 0, widthOf(ValueLookup.imageOf(f)), 
							 heightOf(ValueLookup.imageOf(f)), transform, x, y, alpha);
				}
				// The timestamp is refreshed on every draw, even when no image was drawn.
				f.duration = Strings.currentTime();
			}
			return;
		}
		// Worked case for the fit test: on a sheet 256 wide, x 200 with width 56 fits because 200
		// + 56 is 256. Width 57 would fail and send the frame to the cache.
		drawRegion(g, getImages()[ConstantsHolder.getFrameTable()[frame][0]], ConstantsHolder.getFrameTable()[frame][1], ConstantsHolder.getFrameTable()[frame][2], ConstantsHolder.getFrameTable()[frame][3], ConstantsHolder.getFrameTable()[frame][4], transform, x, y, alpha);
	}

	/**
	 * Applies the same fit test as drawSprite, so any sheet frame is ready at once. Any other
	 * frame is ready only when its cache entry already holds an image. A miss starts loading just
	 * as drawing would, so polling alone also triggers loads.
	 */
	public static boolean isReady(final int frame) {
		if (frame >= ConstantsHolder.getFrameTable().length
			|| ConstantsHolder.getFrameTable()[frame][1] >= widthOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][3] >= widthOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][1] + ConstantsHolder.getFrameTable()[frame][3] > widthOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][2] >= heightOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][4] >= heightOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])
			|| ConstantsHolder.getFrameTable()[frame][2] + ConstantsHolder.getFrameTable()[frame][4] > heightOf(getImages()[ConstantsHolder.getFrameTable()[frame][0]])) {
			AnimFrame f = (AnimFrame) Controls.get(getCache(), ConstantsHolder.keyOf(frame));
			if (f == null) {
				f = new AnimFrame();
				MainAccess.put(getCache(), ConstantsHolder.keyOf(frame), f);
				f.image = toImage(MainAccess.getBytes(ConstantsHolder.keyOf(frame)));
				if (ValueLookup.imageOf(f) == null) {
					f.startTime = Strings.currentTime();
					MainAccess.startLoad(StringTable.loadTaskFactory(), frame);
				}
				// A newly created entry always reports false, even when the stored bytes gave an
				// image right away.
				return false;
			}
			if (ValueLookup.imageOf(f) != null) {
				return true;
			}
			if (ValueLookup.imageOf(f) == null && Strings.currentTime() - StringTable2.loadTime(f) > 60000L) {
				f.startTime = Strings.currentTime();
				MainAccess.startLoad(StringTable.loadTaskFactory(), frame);
				return false;
			}
			// A load still within its 60000 ms wait has no image yet, so it is not ready.
			return false;
		}
		return true;
	}

	/**
	 * Returns column 4, the fifth value read per frame by loadTable. There is no bounds check, so
	 * an index outside the table throws.
	 */
	public static int getAnchorY(final int frame) {
		return ConstantsHolder.getFrameTable()[frame][4];
	}

	/**
	 * Drops the sheets, so loadImages has to run again before any sheet frame can be drawn.
	 */
	public static void reset() {
		images = null;
		ValueLookup.clearState();
	}

	/**
	 * Builds each sheet path with one of three decoders and the XOR keys, then loads it. The array
	 * is assigned only at the end, so images stays null for the whole load.
	 */
	public static void loadImages() {
		images = null;
		ValueLookup.clearState();
		final short[] encoded0 = getEncoded();
		final int key0 = decodeInt(Strings.valueP());
		final Image image0 = loadImage(decodeStrings(encoded0, 0x1abe80 ^ decodeInt(StringTable2.valueE()), 0x1ac146 ^ decodeInt(Controls.valueA()), 0x1aa7af ^ key0));
		final short[] encoded1 = getEncoded();
		final int key1 = decodeInt(StringTable2.valueF());
		final Image image1 = loadImage(decodeResource(encoded1, 0x1ab6cb ^ decodeInt(StringTable2.valueG()), 0x1aaf96 ^ decodeInt(StringTable2.valueH()), 0x1abf9f ^ key1));
		final short[] encoded2 = getEncoded();
		final int key2 = decodeInt(Controls.valueB());
		final Image image2 = loadImage(decodeStrings(encoded2, 0x1aab7b ^ decodeInt(ValueLookup.valueB()), 0x1ab352 ^ decodeInt(Controls.valueC()), 0x1ac339 ^ key2));
		final short[] encoded3 = getEncoded();
		final int key3 = decodeInt(MainAccess.valueA());
		final Image image3 = loadImage(decodeLookup(encoded3, 0x1aa7e6 ^ decodeInt(Strings.valueN()), 0x1abab2 ^ decodeInt(StringTable2.valueK()), 0x1ab55d ^ key3));
		final short[] encoded4 = getEncoded();
		final int key4 = decodeInt(StringTable2.valueJ());
		images = (new Image[] {
			image0, 
			image1, 
			image2, 
			image3, 
			loadImage(decodeLookup(encoded4, 0x1aae8b ^ decodeInt(StringTable2.valueI()), 0x1ac506 ^ decodeInt(MainAccess.valueB()), 0x1ab26e ^ key4)), 
		});
		// 1x1 translucent image; the result is not kept
		createRgbImage(new int[] { -2013265920 }, 1, 1, true);
	}

	/**
	 * Creates a throwaway instance only to run the constructor's ensureLoaded call.
	 */
	public static void initialize() {
		new SpriteTable();
	}

	/**
	 * The stream holds a short frame count followed by an int and four shorts per frame, which is
	 * 12 bytes per frame. A count of 2 therefore reads 2 + 24 = 26 bytes. Any failure is logged,
	 * and rows read before it keep their values.
	 */
	private static void loadTable() {
		try {
			final short[] encoded = getEncoded();
			final int key = decodeInt(StringTable.valueD());
			final DataInputStream dataIn = new DataInputStream(
				new ByteArrayInputStream(
					MainAccess.getBytes(
						decodeStrings(
							encoded,
							0x1aaaa6 ^ decodeInt(Controls.valueD()),
							0xdc2f ^ decodeInt(Controls.valueE()),
							0x1ab2c7 ^ key
						)
					)
				)
			);
			final short numFrames = StringTable2.readShort(dataIn);
			frameTable = (int[][]) Strings.newArray(ValueLookup.intArrayClass(), new int[] { numFrames, 5 });
			for (int i = 0; i < numFrames; i++) {
				ConstantsHolder.getFrameTable()[i][0] = StringTable.readInt(dataIn);
				ConstantsHolder.getFrameTable()[i][1] = StringTable2.readShort(dataIn);
				ConstantsHolder.getFrameTable()[i][2] = StringTable2.readShort(dataIn);
				ConstantsHolder.getFrameTable()[i][3] = StringTable2.readShort(dataIn);
				ConstantsHolder.getFrameTable()[i][4] = StringTable2.readShort(dataIn);
			}
		} catch (final Exception ex) {
			ValueLookup.logError(ex);
		}
	}

	/**
	 * Reads the table only when StringDecoder.getStatus() is negative.
	 */
	public static void ensureLoaded() {
		if (StringDecoder.getStatus() >= 0) return;
		loadTable();
	}

	/**
	 * Decodes the bytes only when MainAccess.flagB() is positive. Otherwise it returns null, and
	 * the callers then treat the frame as not loaded.
	 */
	public static Image toImage(final Object arg0) {
		Image ret = null;
		if (MainAccess.flagB() > 0) ret = ImageLoader.decode((byte[])arg0);
		return ret;
	}

	/**
	 * Returns the cache only when Controls.flagC() is zero or less, otherwise null.
	 */
	public static SyncHashtable getCache() {
		SyncHashtable ret = null;
		if (Controls.flagC() <= 0) ret = SpriteTable.cache;
		return ret;
	}

	/**
	 * Returns 0 unless ValueLookup.checkB() is negative.
	 */
	public static int heightOf(final Object arg0) {
		int ret = 0;
		if (ValueLookup.checkB() < 0) ret = ((Image)arg0).getHeight();
		return ret;
	}

	public static String decodeStrings(final Object arg0, final int arg1, final int arg2, final int arg3) {
		String ret = null;
		if (MainAccess.flagB() > 0) ret = StringDecoder.decode((short[])arg0, arg1, arg2, arg3);
		return ret;
	}

	public static String decodeResource(final Object arg0, final int arg1, final int arg2, final int arg3) {
		String ret = null;
		if (MainAccess.flagB() >= 0) ret = MainAccess.decodeResource((short[])arg0, arg1, arg2, arg3);
		return ret;
	}

	/**
	 * Returns 0 unless ConstantsHolder.flagA() is positive. With width 0, any non-negative x fails
	 * the fit test and the frame goes through the cache.
	 */
	public static int widthOf(final Object arg0) {
		int ret = 0;
		if (ConstantsHolder.flagA() > 0) ret = ((Image)arg0).getWidth();
		return ret;
	}

	/**
	 * After this the cache is null, so getCache returns null until cinitclone runs again.
	 */
	public static void clears() {
		frameTable = null;
		images = null;
		cache = null;
		encodedData = null;
	}

	/**
	 * Returns the encoded array only when StringTable2.checkC() is zero or more.
	 */
	public static short[] getEncoded() {
		short[] ret = null;
		if (StringTable2.checkC() >= 0) ret = SpriteTable.encodedData;
		return ret;
	}

	/**
	 * Passes the source region (arg2 to arg5), transform arg6, destination arg7 and arg8, and
	 * alpha arg9 to drawRegion7. It draws only when ValueLookup.checkB() is zero or less.
	 */
	public static void drawRegion(final Object arg0, final Object arg1, final int arg2, final int arg3, final int arg4, final int arg5, final int arg6, final int arg7, final int arg8, final int arg9) {
		if (ValueLookup.checkB() <= 0) ((ScaledGraphics)arg0).drawRegion7((Image)arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
	}

	/**
	 * Converts through Controls.toInt when ConstantsHolder.flagA() is zero or more, else yields 0,
	 * which leaves each XOR key as its constant alone.
	 */
	public static int decodeInt(final Object arg0) {
		int ret = 0;
		if (ConstantsHolder.flagA() >= 0) ret = Controls.toInt(arg0);
		return ret;
	}

	public static Image createRgbImage(final Object arg0, final int arg1, final int arg2, final boolean arg3) {
		Image ret = null;
		if (MainAccess.flagB() >= 0) ret = Image.createRGBImage((int[])arg0, arg1, arg2, arg3);
		return ret;
	}

	public static String decodeLookup(final Object arg0, final int arg1, final int arg2, final int arg3) {
		String r1 = null;
		if (MainAccess.flagB() >= 0) r1 = ValueLookup.decodeLookup((short[])arg0, arg1, arg2, arg3);
		return r1;
	}

	/**
	 * Returns the sheets only when ValueLookup.checkB() is negative.
	 */
	public static Image[] getImages() {
		Image[] ret = null;
		if (ValueLookup.checkB() < 0) ret = SpriteTable.images;
		return ret;
	}

	/**
	 * Loads by path only when StringTable2.checkC() is positive, so a sheet loaded under any other
	 * check value is null.
	 */
	public static Image loadImage(final Object arg0) {
		Image ret = null;
		if (StringTable2.checkC() > 0) ret = MainGameCanvas.loadImage((String)arg0);
		return ret;
	}

}
