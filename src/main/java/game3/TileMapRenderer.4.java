/*
 * Holds static state and helpers for a tile-based screen: key-code tests and stepping, tile table
 * lookups, map loading, image loading and placing a position next to a screen region. loadData
 * fills the shared char table from the stream picked by StringPool.getCurrentId() and sizes
 * charBuffer and glyphIndex to match. loadImages2 fills two image arrays, and loadCursor then
 * picks one entry from each by FieldReader.getImageIndex(). pause sets dirty and waits on a shared
 * lock for up to ten seconds, and resume clears dirty and notifies through that same lock.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class TileMapRenderer {
	/**
	 * Set by pause and cleared by resume, but resume clears it only when ArrayUtil.shouldResume()
	 * holds.
	 */
	public static boolean dirty;
	private static Image backImage;
	private static Image backImage2;
	/**
	 * Filled from the first char that loadData reads.
	 */
	public static int frameCounter;
	/**
	 * Filled from the second char that loadData reads.
	 */
	public static int bufferWidth;
	public static int pendingValue;
	public static int pendingOffset;
	public static char[] charBuffer;
	/**
	 * Sized by loadData to the char table's length, so it holds one int per tile.
	 */
	public static int[] glyphIndex;
	public static Image overlayImage;
	public static byte displayMode;
	public static String titleText;
	public static String subtitleText;

	public static boolean isNavigationKey(int param) {
		return param == 10 || param == 17 || param == 22 || param == 32 || param == 38 || param == 43 || param == 48 || param == 138;
	}

	/**
	 * A row counts as blocked when its flags share any bit with 0x4002. Only a blocked starting
	 * point is moved; otherwise param2 comes back unchanged.
	 */
	public static int findOpenRow(int param1, int param2) {
		int startRow = param2;
		if ((StringPool.getFlags(param1, startRow - 16) & 0x4002) != 0) {
			startRow = Accessors.computeRow(startRow);
			// look upward first, then a short distance downward, for a row without the blocking flags
			for (int iCheckRow = 24; iCheckRow < 240; iCheckRow += 24) {
				int flags = StringPool.getFlags(param1, startRow - iCheckRow);
				if (startRow - iCheckRow > 0 && (flags & 0x4002) == 0) {
					return startRow - iCheckRow + 24;
				}
			}
			// The downward scan reaches at most 96 below and must stay under the screen height. If
			// nothing is clear, the computed row is returned rather than param2.
			for (int iCheckRow = 24; iCheckRow < 120; iCheckRow += 24) {
				int flags = StringPool.getFlags(param1, startRow + iCheckRow);
				if (startRow + iCheckRow < StringPool.getScreenHeight() && (flags & 0x4002) == 0) {
					return startRow + iCheckRow;
				}
			}
			return startRow;
		}
		return startRow;
	}

	public static void checkScreenChange() {
		if (Accessors.getLastScreenId() != StringPool.getCurrentId()) {
			switch (StringPool.getCurrentId()) {
				default:
					break;
			}
		}
	}

	public static boolean isMenuKey(int param) {
		return param >= 134 && param <= 138;
	}

	/**
	 * Tiles are stored row-major, so with 10 columns, row 2 and idx 3 read index 23. Any failure,
	 * such as an out-of-range index, yields the sentinel 1000 instead of throwing.
	 */
	private static int getCharAt(int idx, int row) {
		int val;
		try {
			val = ArrayUtil.getCharTable()[FieldReader.getColumns() * row + idx];
		} catch (Exception e) {
			val = 1000;
		}
		return val;
	}

	public static void checkRandomEvent() {
		// no action is taken even when all conditions hold
		if (ArrayUtil.getTickCount() % 700 == 0 && StringPool.getCurrentId() != 0
				&& StringPool.getCurrentId() > 4
				&& (StringPool.getCurrentId() < 16 || StringPool.getCurrentId() > 18)
				&& (StringPool.getCurrentId() < 24 || StringPool.getCurrentId() > 27)
				&& StringPool.getCurrentId() != 22 && StringPool.getCurrentId() != 33
				&& StringPool.getCurrentId() != 34 && StringPool.getCurrentId() != 38
				&& StringPool.getCurrentId() != 57 && StringPool.getCurrentId() != 58
				&& StringPool.getCurrentId() != 60 && StringPool.getCurrentId() != 68
				&& (StringPool.getCurrentId() < 70 || StringPool.getCurrentId() > 75)
				&& StringPool.getCurrentId() != 81
				&& (StringPool.getCurrentId() < 39 || StringPool.getCurrentId() > 44)
				&& (StringPool.getCurrentId() < 46 || StringPool.getCurrentId() > 48)
				&& StringPool.getCurrentId() != 56
				&& (StringPool.getCurrentId() < 62 || StringPool.getCurrentId() > 65)
				&& StringPool.getCurrentId() != 29 && StringPool.getCurrentId() != 35
				&& StringPool.getCurrentId() != 50 && StringPool.getCurrentId() != 51
				&& StringPool.getCurrentId() != 52 && StringPool.getCurrentId() == 64
				&& StringPool.nextRandom(0, 8) % 2 == 0) {
		}
	}

	public static boolean isCancelKey(int param) {
		return param == 1 || param == 27 || param == 72;
	}

	/**
	 * Same row-major lookup and 1000 fallback as getCharAt, but it reads ConnectionFactory's
	 * table.
	 */
	private static int getIntAt(int x, int y) {
		int result;
		try {
			result = ConnectionFactory.getTable()[y * FieldReader.getColumns() + x];
		} catch (Exception ex) {
			result = 1000;
		}
		return result;
	}

	/**
	 * dirty is set before the wait starts. An interrupt ends the wait early and is dropped without
	 * being rethrown.
	 */
	public static void pause() {
		dirty = true;
		synchronized (getLock()) {
			try {
				ArrayUtil.waitOn(getLock(), 10000L);
			} catch (InterruptedException ex) {
			}
		}
	}

	public static boolean isDirectionKey(int param) {
		return param == 91 || param == 92 || param == 93 || param == 94 || param == 95 || param == 96 || param == 97 || param == 105 || param == 106 || param == 107 || param == 108 || param == 109 || param == 114 || param == 115 || param == 116 || param == 125 || param == 126 || param == 127 || param == 128 || param == 157 || param == 158 || param == 159;
	}

	/**
	 * Steps forward inside the groups 91–93, 94–97, 105–109, 114–116, 125–128 and 157–159. The
	 * last key of each group gives -1, except 159, which wraps to 157.
	 */
	public static int nextKey(int param) {
		if (!StringPool.isKeyRange(param)) return -1;
		switch (param) {
			case 91:
				return 92;
			case 92:
				return 93;
			case 94:
				return 95;
			case 95:
				return 96;
			case 96:
				return 97;
			case 105:
				return 106;
			case 106:
				return 107;
			case 107:
				return 108;
			case 108:
				return 109;
			case 114:
				return 115;
			case 115:
				return 116;
			case 125:
				return 126;
			case 126:
				return 127;
			case 127:
				return 128;
			case 157:
				return 158;
			case 158:
				return 159;
			case 159:
				return 157;
		}
		return -1;
	}

	public static void resume() {
		if (ArrayUtil.shouldResume()) {
			dirty = false;
			synchronized (getLock()) {
				FieldReader.notifyLock(getLock());
			}
		}
	}

	/**
	 * This mirrors nextKey, but the first key of each group gives -1, and 157 does not wrap to
	 * 159.
	 */
	public static int prevKey(int param) {
		if (!StringPool.isKeyRange(param)) return -1;
		switch (param) {
			case 92:
				return 91;
			case 93:
				return 92;
			case 95:
				return 94;
			case 96:
				return 95;
			case 97:
				return 96;
			case 106:
				return 105;
			case 107:
				return 106;
			case 108:
				return 107;
			case 109:
				return 108;
			case 115:
				return 114;
			case 116:
				return 115;
			case 126:
				return 125;
			case 127:
				return 126;
			case 128:
				return 127;
			case 158:
				return 157;
			case 159:
				return 158;
		}
		return -1;
	}

	/**
	 * The reads must follow the stream's layout in this order: two chars, then a length for
	 * charBuffer, then one char per tile.
	 */
	public static void loadData() throws IOException {
		DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(getRawData()[StringPool.getCurrentId()]));
		int mapSize = (char) StringTable.readChar(inputStream);
		frameCounter = mapSize;
		int charNumber = (char) StringTable.readChar(inputStream);
		bufferWidth = charNumber;
		charBuffer = new char[ArrayUtil.readLength(inputStream)];
		// The tile count comes from columns × row count, not from the stream, so the stream must
		// hold at least that many chars.
		for (int iTile = 0; iTile < FieldReader.getColumns() * ArrayUtil.getRowCount(); iTile++) {
			ArrayUtil.getCharTable()[iTile] = (char) StringTable.readChar(inputStream);
		}
		glyphIndex = new int[ArrayUtil.getCharTable().length];
	}

	/**
	 * Index 0 of both arrays is never filled here. Each image's name is decoded text combined with
	 * the index i, and a decoded suffix is appended before the image is created.
	 */
	public static void loadImages2() {
		for (int i = 1; i < getImages().length; i++) {
			Image[] images = getImages();
			short[] nameData = getShorts();
			int nameKey = decodeKey(StringTable.getKeyE());
			StringBuffer name = ValueLookup.toText(new StringBuffer(decodeText(nameData,
					0x1aafdf ^ decodeKey(ConnectionFactory.getImageNameOffset()),
					0x1ac189 ^ decodeKey(StringTable.getImageNameLength()), 0x1aa9f0 ^ nameKey)), i);
			short[] extData = getShorts();
			int extKey = decodeKey(StringTable.getKeyB());
			images[i] = createImage(Accessors.toBytes(Accessors.buildString(name,
					decodeLabel(extData, 0x1ac5aa ^ decodeKey(StringTable.getImageExtOffset()),
					0x1ab6fa ^ decodeKey(ConnectionFactory.getImageExtLength()), 0x1ab938 ^ extKey))));
			Image[] images2 = getImages2();
			short[] backNameData = getShorts();
			int backNameKey = decodeKey(ValueLookup.getKeyH());
			StringBuffer backName = ValueLookup.toText(new StringBuffer(decodeHint(backNameData,
					0x1ac1ea ^ decodeKey(Accessors.getBackNameOffset()),
					0xdcf0 ^ decodeKey(StringPool.getBackNameLength()), 0x1aa064 ^ backNameKey)), i);
			short[] backExtData = getShorts();
			int backExtKey = decodeKey(StringPool.getSeedC());
			images2[i] = createImage(Accessors.toBytes(Accessors.buildString(backName,
					decodeTitle(backExtData, 0x1ac9be ^ decodeKey(FieldReader.getBackExtOffset()),
					0x1aab45 ^ decodeKey(Accessors.getBackExtLength()), 0x1ab7d6 ^ backExtKey))));
		}
	}

	/**
	 * posX and posY default to the region's right and top edges. They keep those values when
	 * neither the upper branch nor the half-screen branches apply.
	 */
	public static void adjustPosition(int regionIdx) {
		ShortRect region = (ShortRect) StringPool.itemAt(Accessors.getRegions(), regionIdx);
		int posX = ConnectionFactory.rightOf(region);
		int posY = FieldReader.topOf(region);
		// For a region that is off the top edge and ends more than 24 above the bottom, the point
		// sits 12 in from the side that lies nearer the screen's horizontal middle, at the
		// region's bottom edge.
		if (FieldReader.topOf(region) != 0 && ConnectionFactory.bottomOf(region) < StringPool.getScreenHeight() - 24) {
			if (Accessors.leftOf(region) <= Accessors.getWidth() / 2) {
				posX = Accessors.leftOf(region) + 12;
				posY = ConnectionFactory.bottomOf(region);
			} else if (ConnectionFactory.rightOf(region) >= Accessors.getWidth() / 2) {
				posX = ConnectionFactory.rightOf(region) - 12;
				posY = ConnectionFactory.bottomOf(region);
			}
		} else if (ConnectionFactory.bottomOf(region) <= StringPool.getScreenHeight() / 2) {
			posX = (Accessors.leftOf(region) + ConnectionFactory.rightOf(region)) / 2;
			posY = ConnectionFactory.bottomOf(region) + 24;
		} else if (FieldReader.topOf(region) >= StringPool.getScreenHeight() / 2) {
			posX = (Accessors.leftOf(region) + ConnectionFactory.rightOf(region)) / 2 + 24;
			posY = ConnectionFactory.bottomOf(region) - 48;
		}
		// Screens 114 to 116 move with warpTo, and every other screen uses moveTo.
		if (StringPool.getCurrentId() == 114 || StringPool.getCurrentId() == 115 || StringPool.getCurrentId() == 116) {
			ConnectionFactory.warpTo(posX, posY);
		} else {
			StringTable.moveTo(posX, posY);
		}
		// The short sleep comes after the move and before the screen is re-read with setScreen.
		Accessors.sleep(10L);
		StringPool.setScreen(StringTable.getScreen());
	}

	public static void loadCursor() {
		// backImage is cleared before Accessors.reset(), then reloaded with backImage2 from the
		// same index.
		backImage = null;
		Accessors.reset();
		backImage = getImages()[FieldReader.getImageIndex()];
		backImage2 = getImages2()[FieldReader.getImageIndex()];
	}
}
