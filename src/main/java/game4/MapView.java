package game4;

import app.main3.Attributes;
import app.main3.GameMain;
import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

public final class MapView extends Object {
	public static int frameCount, frameDelay, cursorX, cursorY;
	public static int frameCount2, currentIndex;
	public static boolean isLoaded, isDirty;
	private static Image tileSheet, animationSheet, iconHome, iconMenu,
			iconCursor, iconLogo, iconBadge;
	private static int keyState, offsetY, cameraTileX, animTick;
	/**
	 * Top edge of the view on the map, in pixels.
	 */
	public static int viewY, viewX;
	private static int cameraRemainderX, cameraTileY, cameraFineY, cameraRemainderY,
			blinkPhase;
	public static int mapColumns;
	private static int[] colorTable;
	private static short[][] neighborTable;
	private static boolean[] flagArray;
	private static int[] intTable;
	private static short[] shortTable;
	private static Object lock;
	private static byte[][] tileData;
	private static Image[] tileSheets, frames;
	public static int mapRows, mapWidth, mapHeight, frameIndex;
	public static char[] charBuffer;
	public static int[] indexTable;
	public static Image background;
	public static byte colorMode;
	public static String titleText, hintText;
	public static byte colorMode2, levelM, playerState;
	public static short itemCount, combo;
	public static int miniMapX, miniMapY, miniMapWidth;
	private static short[] shortBuffer;
	public static int miniMapHeight;
	public static SyncVector dataStream;
	public static String[] labelList;
	public static SyncTable itemList, eventQueue;
	public static int playerCount;
	public static int exitCode;
	/**
	 * The small map paintMap draws and the label drawn beside it, and the exit regions of the map
	 * moveCursor walks to, in the order of neighborTable. The screen that loads a map would fill
	 * them; no copy holds it.
	 */
	public static Image miniMap, miniMapLabel;
	public static SyncVector regions;

	static {
		// The class is registered before initialize runs, so the registration happens even if
		// loading later fails.
		Static.regClass(106);
		initialize();
	}

	public static void initialize() {
		try {
			shortBuffer = new short[]{1990,1924,1928,1945,1990,3185,3142,3142,3163,3142,3092,3192,3163,3157,3152,3092,3193,3157,3140,2344,2419,2344,2418,2416,2419,2345,2423,2409,2400,488,435,488,432,435,417,489,439,425,416,395,464,395,464,467,464,450,394,468,458,451,854,781,854,782,781,778,855,777,791,798,2781,2694,2781,2693,2694,2689,2755,2780,2690,2716,2709,677,766,677,979,909,915,922,2741,2798,2741,2807,2803,2804,2803,2757,2495,2529,2559,2550,724,759,619,753,760,703,747,759,7260,703,764,759,746,742,7260,753,703,754,766,751,702,732,765,7211,737,692,759,764,765,7211,762,692,741,737,629,692,759,757,763,693,673,642,542,644,653,714,1019,7181,714,649,7231,714,646,7213,644,642,715,1029,1076,1071,1062,1121,1058,1070,1121,1069,1060,1071,1065,2384,2419,2543,2421,2428,2363,2415,2419,6104,2363,2424,2419,2414,2402,6104,2421,2363,2422,2426,2411,2362};
			colorMode = 24;
			titleText = null;
			hintText = defaultName();
			combo = 0;
			dataStream = new SyncVector();
			itemList = new SyncTable();
			eventQueue = new SyncTable();
			regions = new SyncVector();
			playerCount = 2;
			colorTable = new int[]{5257738,8807192};
			// All of the per-entry tables hold exactly 160 slots. Every index listed in
			// neighborTable must stay below 160.
			neighborTable = new short[160][];
			flagArray = new boolean[160];
			intTable = new int[160];
			shortTable = new short[160];
			// adjacency list of every entry
			getNeighborTable()[0] = new short[]{27};
			getNeighborTable()[1] = new short[]{2,3,27,72,91,94,105,114,125,157,139,113,80};
			getNeighborTable()[2] = new short[]{6,1};
			getNeighborTable()[3] = new short[]{1,4};
			getNeighborTable()[4] = new short[]{3,5};
			getNeighborTable()[5] = new short[]{7,4};
			getNeighborTable()[6] = new short[]{7,2,20,21};
			getNeighborTable()[7] = new short[]{6,5,8};
			getNeighborTable()[8] = new short[]{7,9};
			getNeighborTable()[9] = new short[]{8,10};
			getNeighborTable()[10] = new short[]{9,11,17,22,32,38,43,48,139};
			getNeighborTable()[11] = new short[]{12,10};
			getNeighborTable()[12] = new short[]{11,57};
			getNeighborTable()[13] = new short[]{57,14};
			getNeighborTable()[14] = new short[]{13,15};
			getNeighborTable()[15] = new short[]{14,16};
			getNeighborTable()[16] = new short[]{15,17};
			getNeighborTable()[17] = new short[]{16,18,10,22,32,38,43,48,139};
			getNeighborTable()[18] = new short[]{17,19};
			getNeighborTable()[19] = new short[]{18,58};
			getNeighborTable()[20] = new short[]{6};
			getNeighborTable()[21] = new short[]{22,6};
			getNeighborTable()[22] = new short[]{23,21,10,17,32,38,43,48,139};
			getNeighborTable()[23] = new short[]{22,69,25};
			getNeighborTable()[24] = new short[]{59,36};
			getNeighborTable()[25] = new short[]{23,26};
			getNeighborTable()[26] = new short[]{27,25};
			getNeighborTable()[27] = new short[]{26,28,1,72,91,94,105,114,125,157,139,113,80};
			getNeighborTable()[28] = new short[]{27,60};
			getNeighborTable()[29] = new short[]{60,30};
			getNeighborTable()[30] = new short[]{29,31};
			getNeighborTable()[31] = new short[]{32,30};
			getNeighborTable()[32] = new short[]{31,61,10,17,22,38,43,48,139};
			getNeighborTable()[33] = new short[]{61,34};
			getNeighborTable()[34] = new short[]{35,33};
			getNeighborTable()[35] = new short[]{34,66};
			getNeighborTable()[36] = new short[]{37,24};
			getNeighborTable()[37] = new short[]{36};
			getNeighborTable()[38] = new short[]{67,68,10,17,22,32,43,48,139};
			getNeighborTable()[39] = new short[]{72,46,40};
			getNeighborTable()[40] = new short[]{39,65,41};
			getNeighborTable()[41] = new short[]{42,40,43};
			getNeighborTable()[42] = new short[]{62,41};
			getNeighborTable()[43] = new short[]{41,44,10,17,22,32,38,48,139};
			getNeighborTable()[44] = new short[]{43,45};
			getNeighborTable()[45] = new short[]{44,53};
			getNeighborTable()[46] = new short[]{63,39,47};
			getNeighborTable()[47] = new short[]{46,48};
			getNeighborTable()[48] = new short[]{47,50,10,17,22,32,38,43,139};
			getNeighborTable()[49] = new short[]{50,51};
			getNeighborTable()[50] = new short[]{48,49};
			getNeighborTable()[51] = new short[]{52,49};
			getNeighborTable()[52] = new short[]{51,64};
			getNeighborTable()[53] = new short[]{54,45};
			getNeighborTable()[54] = new short[]{55,53};
			getNeighborTable()[55] = new short[]{54};
			getNeighborTable()[56] = new short[]{72};
			getNeighborTable()[57] = new short[]{12,13};
			getNeighborTable()[58] = new short[]{19};
			getNeighborTable()[59] = new short[]{68,24};
			getNeighborTable()[60] = new short[]{28,29};
			getNeighborTable()[61] = new short[]{33,32};
			getNeighborTable()[62] = new short[]{42};
			getNeighborTable()[63] = new short[]{46};
			getNeighborTable()[64] = new short[]{52};
			getNeighborTable()[65] = new short[]{40};
			getNeighborTable()[66] = new short[]{67,35};
			getNeighborTable()[67] = new short[]{66,38};
			getNeighborTable()[68] = new short[]{59,38};
			getNeighborTable()[69] = new short[]{70,23};
			getNeighborTable()[70] = new short[]{69,71};
			getNeighborTable()[71] = new short[]{72,70};
			getNeighborTable()[72] = new short[]{71,39,1,27,91,94,105,114,125,157,139,113,80};
			getNeighborTable()[73] = new short[]{1};
			getNeighborTable()[74] = new short[0];
			getNeighborTable()[75] = new short[0];
			getNeighborTable()[76] = new short[0];
			getNeighborTable()[77] = new short[0];
			getNeighborTable()[78] = new short[0];
			getNeighborTable()[79] = new short[0];
			getNeighborTable()[80] = new short[]{81,82,83};
			getNeighborTable()[81] = new short[]{80,84};
			getNeighborTable()[82] = new short[]{80,85};
			getNeighborTable()[83] = new short[]{80,86};
			getNeighborTable()[84] = new short[]{81,87};
			getNeighborTable()[85] = new short[]{82,88};
			getNeighborTable()[86] = new short[]{83,89};
			getNeighborTable()[87] = new short[]{84,90};
			getNeighborTable()[88] = new short[]{85,90};
			getNeighborTable()[89] = new short[]{86,90};
			getNeighborTable()[90] = new short[0];
			getNeighborTable()[91] = new short[]{92};
			getNeighborTable()[92] = new short[]{91,93};
			getNeighborTable()[93] = new short[]{92};
			getNeighborTable()[94] = new short[]{95};
			getNeighborTable()[95] = new short[]{94,96};
			getNeighborTable()[96] = new short[]{95,97};
			getNeighborTable()[97] = new short[]{96};
			getNeighborTable()[98] = new short[]{99};
			getNeighborTable()[99] = new short[]{98,101,100,102};
			getNeighborTable()[100] = new short[]{99,103};
			getNeighborTable()[101] = new short[]{99,103};
			getNeighborTable()[102] = new short[]{99,103};
			getNeighborTable()[103] = new short[]{101,102,104,100};
			getNeighborTable()[104] = new short[]{103};
			getNeighborTable()[105] = new short[]{107,106,108};
			getNeighborTable()[106] = new short[]{105,109};
			getNeighborTable()[107] = new short[]{105,109};
			getNeighborTable()[108] = new short[]{105,109};
			getNeighborTable()[109] = new short[]{106,107,108};
			getNeighborTable()[110] = new short[0];
			getNeighborTable()[111] = new short[0];
			getNeighborTable()[112] = new short[]{113};
			getNeighborTable()[113] = new short[]{112};
			getNeighborTable()[114] = new short[]{115};
			getNeighborTable()[115] = new short[]{114,116};
			getNeighborTable()[116] = new short[]{115};
			getNeighborTable()[117] = new short[0];
			getNeighborTable()[118] = new short[0];
			getNeighborTable()[119] = new short[0];
			getNeighborTable()[120] = new short[0];
			getNeighborTable()[121] = new short[0];
			getNeighborTable()[122] = new short[0];
			getNeighborTable()[123] = new short[0];
			getNeighborTable()[124] = new short[0];
			getNeighborTable()[125] = new short[]{126};
			getNeighborTable()[126] = new short[]{125,127};
			getNeighborTable()[127] = new short[]{126,128};
			getNeighborTable()[128] = new short[]{127};
			getNeighborTable()[129] = new short[0];
			getNeighborTable()[130] = new short[0];
			getNeighborTable()[131] = new short[0];
			getNeighborTable()[132] = new short[0];
			getNeighborTable()[133] = new short[0];
			getNeighborTable()[134] = new short[]{138};
			getNeighborTable()[135] = new short[]{138};
			getNeighborTable()[136] = new short[]{138};
			getNeighborTable()[137] = new short[]{138};
			getNeighborTable()[138] = new short[]{134,135,136,137};
			getNeighborTable()[139] = new short[]{140};
			getNeighborTable()[140] = new short[]{139,141};
			getNeighborTable()[141] = new short[]{140,142};
			getNeighborTable()[142] = new short[]{141,143};
			getNeighborTable()[143] = new short[]{142,144};
			getNeighborTable()[144] = new short[]{143,145};
			getNeighborTable()[145] = new short[]{144,146};
			getNeighborTable()[146] = new short[]{145,147};
			getNeighborTable()[147] = new short[]{146,148};
			getNeighborTable()[148] = new short[]{147};
			getNeighborTable()[149] = new short[0];
			getNeighborTable()[150] = new short[0];
			getNeighborTable()[151] = new short[0];
			getNeighborTable()[152] = new short[0];
			getNeighborTable()[153] = new short[0];
			getNeighborTable()[154] = new short[0];
			getNeighborTable()[155] = new short[0];
			getNeighborTable()[156] = new short[0];
			getNeighborTable()[157] = new short[]{158,159};
			getNeighborTable()[158] = new short[]{157,159};
			getNeighborTable()[159] = new short[]{158,157};
			// An index of -1 means no entry is selected yet.
			currentIndex = -1;
			isLoaded = false;
			isDirty = false;
			lock = new Object();
			tileData = new byte[160][];
			// load the data block of every entry; a failed entry is logged and skipped
			for (int i = 0; i < 160; i++) {
				InputStream inputstream = null;
				try {
					Class resourceClass = forName(defaultName());
					short[] buf = getShortBuffer();
					int seed = decode(keySeed());
					StringBuffer sb = new StringBuffer(decodeChars(buf,
							0x1aa7bb^decode(seedA()),
							0x1ac604^decode(seedB()),
							0x1ab96a^seed));
					inputstream = openResource(
							resourceClass,
							toPath(
									buildName(
											sb,
											i)));
					// The block is sized from the length read off the stream, then filled
					// completely. The length read has to come before readFully.
					getTileData()[i] = new byte[readLength(inputstream)];
					readFully(inputstream, getTileData()[i]);
					closeQuietly(inputstream);
				} catch (Exception exc) {
					logError(exc);
				} finally {
					try {
						// The stream is closed here even after the close in the try body, so it is
						// closed on both the normal and the failing path. Any exception from the
						// second close is ignored.
						closeQuietly(inputstream);
					} catch (Exception ignored) {
					}
				}
			}
			// The arrays are sized 5, so any index used with tileSheets and frames must stay in
			// the range 0 to 4.
			tileSheets = new Image[5];
			frames = new Image[5];
		} catch (Throwable thrown) {
			// Any Throwable raised during setup, including an Error, is passed to rethrow$ and
			// rethrown from the static initializer. After that the class cannot be used.
			throw rethrow$(thrown);
		}
	}

	/**
	 * Maps a pixel position to an entry of tileIndexes. Both coordinates are divided by tileSize,
	 * and the row is scaled by the column count. For example, with tileSize 16 and 20 columns,
	 * (40, 35) reads index 2*20 + 2 = 42.
	 */
	public static final int tileAt(int x, int y) {
		int tile;
		try {
			tile = tileIndexes()[(y / tileSize()) * columns() +
					x / tileSize()];
		} catch (Exception exception) {
			// An index off the table, or any other exception, yields 1000 instead of throwing.
			// Callers can treat 1000 as "no tile".
			tile = 1000;
		}
		return tile;
	}

	/**
	 * Places the view so that the centre point sits in the middle of a visible area one tileWidth
	 * wide and one tileHeight high. The view is clamped to the map edges.
	 */
	public static void centerView() {
		// These starting values come from the screen size divided by 12. The branches below always
		// overwrite both of them.
		viewX = widthOf(screenSize()) / 12;
		viewY = heightOf(screenSize()) / 12;
		// Horizontal clamp: at the right edge the view is pinned to map width minus tileWidth, and
		// at the left edge it is pinned to 0. Otherwise it is centred.
		if (centerX() > columns() * viewTiles() -
				tileWidth() / 2)
			viewX = columns() * viewTiles() - tileWidth();
		else if (centerX() < tileWidth() / 2)
			viewX = 0;
		else
			viewX = centerX() - tileWidth() / 2;
		if (centerY() < tileHeight() / 2)
			viewY = 0;
		else
			viewY = centerY() - tileHeight() / 2;
		// The vertical bottom clamp runs after the centring step, so it overrides it. At the
		// bottom edge, as at the right one, viewY becomes map height minus tileHeight. If the map
		// is shorter than tileHeight, this can leave viewY negative, because the check against
		// zero above has already run.
		if (centerY() > rowCount() * viewTiles() -
				tileHeight() / 2)
			viewY = rowCount() * viewTiles() -
					tileHeight();
	}

	public static void setView(int miniMapWidth, int miniMapHeight, int miniMapX, int miniMapY) {
		MapView.miniMapX = miniMapX;
		MapView.miniMapY = miniMapY;
		MapView.miniMapWidth = miniMapWidth;
		MapView.miniMapHeight = miniMapHeight;
	}

	public static boolean isActionKey(int mapId) {
		return mapId == 10 || mapId == 17 || mapId == 22 || mapId == 32 || mapId == 38 || mapId == 43 || mapId == 48 || mapId == 138;
	}

	/**
	 * Codes 134 through 138 inclusive count as function keys. 138 is also an action key.
	 */
	public static boolean isFunctionKey(int keyCode) {
		return keyCode >= 134 && keyCode <= 138;
	}

	public static final int snapToTile(int value) {
		return value / tileSize() * tileSize();
	}

	/**
	 * Builds the flags of every cell of the map from its tile id, for the tile set given (1, 2 and
	 * 3 each have their own tables, 4 a smaller one), renders all tiles into background and, while
	 * the game is not done, queues the weather of the current map. Any exception is reported and
	 * the midlet is shut down.
	 */
	public static void buildLayer(int layer) {
		// The map's size in pixels.
		mapHeight = rowCount() * tileSize();
		mapWidth = columns() * tileSize();
		try {
			int[] flags = indexTable;
			for (int i = 0; i < columns() * rowCount(); i++) {
				int tile = charBuffer[i];
				// A cell that holds an entry of the item table is marked 0x2 on every layer.
				if (itemList != null && itemList.get(new Integer(i)) != null) {
					flags[i] |= 0x2;
				}
				if (layer == 4 && (tile == 1 || tile == 2 || tile == 3 || tile == 4 || tile == 5 || tile == 6 || tile == 9 || tile == 10 || tile == 79 || tile == 80 || tile == 13 || tile == 14 || tile == 43 || tile == 44 || tile == 45 || tile == 50)) {
					flags[i] |= 0x2;
				}
				if (layer == 4 && (tile == 9 || tile == 11)) {
					flags[i] |= 0x4;
				}
				if (layer == 4 && (tile == 10 || tile == 12)) {
					flags[i] |= 0x8;
				}
				if (layer == 4 && (tile == 13 || tile == 14)) {
					flags[i] |= 0x400;
				}
				if (layer == 4 && (tile == 76 || tile == 77 || tile == 78)) {
					flags[i] |= 0x40;
					if (tile == 78) {
						flags[i] |= 0x1000;
					}
				}
				if (layer == 1) {
					// blinkPhase keeps the id minus one of the last matching cell.
					if (tile == 22) {
						blinkPhase = tile - 1;
					}
					if (tile == 1 || tile == 2 || tile == 3 || tile == 4 || tile == 5 || tile == 6 || tile == 7 || tile == 36 || tile == 37 || tile == 54 || tile == 91 || tile == 92 || tile == 93 || tile == 94 || tile == 73 || tile == 74 || tile == 97 || tile == 98 || tile == 116 || tile == 117 || tile == 118 || tile == 120 || tile == 61) {
						flags[i] |= 0x2;
					}
					if (tile == 2 || tile == 3 || tile == 4 || tile == 5 || tile == 6 || tile == 20 || tile == 21 || tile == 22 || tile == 23 || tile == 36 || tile == 37 || tile == 38 || tile == 39 || tile == 61) {
						flags[i] |= 0x1000;
					}
					if (tile == 8 || tile == 9 || tile == 10 || tile == 12 || tile == 13 || tile == 14 || tile == 30) {
						flags[i] |= 0x10;
					}
					if (tile == 17) {
						flags[i] |= 0x20;
					}
					if (tile == 18) {
						flags[i] |= 0x80;
					}
					if (tile == 37 || tile == 38 || tile == 61) {
						flags[i] |= 0x4;
					}
					if (tile == 36 || tile == 39 || tile == 61) {
						flags[i] |= 0x8;
					}
					if (tile == 19) {
						flags[i] |= 0x40;
						// Bit 0x1000 carries down a run of tile 19 from the cell above.
						if ((flags[i - columns()] & 0x1000) == 4096) {
							flags[i] |= 0x1000;
						}
					}
					if (tile == 35) {
						flags[i] |= 2048;
					}
					if (tile == 7) {
						flags[i] |= 1024;
					}
					if (tile == 32 || tile == 33 || tile == 34) {
						flags[i] |= 256;
					}
				}
				if (layer == 2) {
					if (tile == 22 || tile == 103 || tile == 111) {
						blinkPhase = tile - 1;
					}
					if (tile == 1 || tile == 2 || tile == 3 || tile == 4 || tile == 5 || tile == 6 || tile == 7 || tile == 36 || tile == 37 || tile == 54 || tile == 61 || tile == 73 || tile == 76 || tile == 77 || tile == 78 || tile == 79 || tile == 82 || tile == 83 || tile == 98 || tile == 99 || tile == 100 || tile == 102 || tile == 103 || tile == 108 || tile == 109 || tile == 110 || tile == 112 || tile == 113 || tile == 116 || tile == 117 || tile == 125 || tile == 126 || tile == 127 || tile == 129 || tile == 130) {
						flags[i] |= 0x2;
					}
					if (tile == 1 || tile == 3 || tile == 4 || tile == 5 || tile == 6 || tile == 20 || tile == 21 || tile == 22 || tile == 23 || tile == 36 || tile == 37 || tile == 38 || tile == 39 || tile == 55 || tile == 109 || tile == 111 || tile == 112 || tile == 113 || tile == 114 || tile == 115 || tile == 116 || tile == 127 || tile == 129 || tile == 130) {
						flags[i] |= 0x1000;
					}
					if (tile == 8 || tile == 9 || tile == 10 || tile == 12 || tile == 13 || tile == 14 || tile == 30 || tile == 135) {
						flags[i] |= 0x10;
					}
					if (tile == 17) {
						flags[i] |= 0x20;
					}
					if (tile == 18) {
						flags[i] |= 0x80;
					}
					if (tile == 37 || tile == 38 || tile == 61 || tile == 127 || tile == 130 || tile == 131) {
						flags[i] |= 0x4;
					}
					if (tile == 36 || tile == 61 || tile == 39 || tile == 127 || tile == 129 || tile == 132) {
						flags[i] |= 0x8;
					}
					if (tile == 19 || tile == 134) {
						flags[i] |= 0x40;
						if ((flags[i - columns()] & 0x1000) == 4096) {
							flags[i] |= 0x1000;
						}
					}
					if (tile == 35) {
						flags[i] |= 2048;
					}
					if (tile == 7) {
						flags[i] |= 1024;
					}
					if (tile == 32 || tile == 33 || tile == 34) {
						flags[i] |= 256;
					}
					if (tile == 61 || tile == 127) {
						flags[i] |= 8192;
					}
				}
				if (layer == 3) {
					if (tile == 12 || tile == 51 || tile == 88 || tile == 116 || tile == 128) {
						blinkPhase = tile - 1;
					}
					// Ids 109 and 110 are kept without taking one off.
					if (tile == 109 || tile == 110) {
						blinkPhase = tile;
					}
					if (tile == 1 || tile == 2 || tile == 3 || tile == 4 || tile == 5 || tile == 6 || tile == 7 || tile == 11 || tile == 14 || tile == 17 || tile == 43 || tile == 51 || tile == 63 || tile == 65 || tile == 67 || tile == 68 || tile == 71 || tile == 72 || tile == 83 || tile == 84 || tile == 85 || tile == 87 || tile == 91 || tile == 94 || tile == 97 || tile == 98 || tile == 106 || tile == 107 || tile == 111 || tile == 113 || tile == 117 || tile == 118 || tile == 119 || tile == 125 || tile == 126 || tile == 129 || tile == 130 || tile == 131 || tile == 133 || tile == 136 || tile == 138 || tile == 139 || tile == 142) {
						flags[i] |= 0x2;
					}
					if (tile == 124 || tile == 116 || tile == 123 || tile == 44 || tile == 12 || tile == 15 || tile == 16 || tile == 45 || tile == 10 || tile == 9) {
						flags[i] |= 0x1000;
					}
					if (tile == 23) {
						flags[i] |= 0x20;
					}
					if (tile == 24) {
						flags[i] |= 0x80;
					}
					if (tile == 6 || tile == 15 || tile == 51 || tile == 95 || tile == 97 || tile == 106 || tile == 111 || tile == 123 || tile == 125 || tile == 138 || tile == 140) {
						flags[i] |= 0x4;
					}
					if (tile == 7 || tile == 16 || tile == 51 || tile == 96 || tile == 98 || tile == 107 || tile == 111 || tile == 124 || tile == 126 || tile == 139 || tile == 141) {
						flags[i] |= 0x8;
					}
					// Tile 25 plays the part of tile 19 of layers 1 and 2.
					if (tile == 25) {
						flags[i] |= 0x40;
						if ((flags[i - columns()] & 0x1000) == 4096) {
							flags[i] |= 0x1000;
						}
					}
					if (tile == 34) {
						flags[i] |= 2048;
					}
					if (tile == 17) {
						flags[i] |= 1024;
					}
					if (tile == 33 || tile == 103 || tile == 104 || tile == 105 || tile == 26) {
						flags[i] |= 256;
					}
					if (tile == 51 || tile == 111 || tile == 68) {
						flags[i] |= 8192;
					}
					if (tile == 82 || tile == 110 || tile == 143) {
						flags[i] |= 16384;
					}
					if (tile == 113) {
						flags[i] |= 65536;
					}
					if (tile == 142) {
						flags[i] |= 32768;
					}
					if (tile == 40 || tile == 41) {
						flags[i] |= 131072;
					}
					if (tile == 110) {
						flags[i] |= 262144;
					}
					if (tile == 143) {
						flags[i] |= 524288;
					}
				}
			}
			background = createImage(columns() * tileSize() * GameMain.getScale(),
					rowCount() * tileSize() * GameMain.getScale());
			Graphics3 painter = new Graphics3(getGraphics(background));
			// Empty cells (id 0) are skipped and show the clear colour.
			painter.setColor(0);
			painter.fillRect(0, 0, columns() * tileSize(), rowCount() * tileSize());
			for (int column = 0; column < columns(); column++) {
				for (int row = 0; row < rowCount(); row++) {
					// Ids start at 1; id 5 is drawn from 4 * tileSize on the sheet.
					int tile = charBuffer[row * columns() + column] - 1;
					if (tile != -1) {
						drawRegion(painter, tileSheet, 0, tile * tileSize(), tileSize(), tileSize(), 0,
								column * tileSize(), row * tileSize(), 0);
					}
				}
			}
			if (!GameState.isDone()) {
				int map = GameMain.getMapId();
				if (map == 0 || map <= 4 || map >= 16 && map <= 18 || map >= 24 && map <= 27 || map == 22
						|| map == 33 || map == 34 || map == 38 || map == 57 || map == 58 || map == 60 || map == 68
						|| map >= 70 && map <= 75 || map == 81) {
					dataStream.addElement(new EnemyWave((byte) 1, 10));
				}
				if (map >= 39 && map <= 44 || map >= 46 && map <= 48 || map == 56 || map >= 62 && map <= 65) {
					dataStream.addElement(new EnemyWave((byte) 3, GameMain.randomRange(150, 200)));
				}
			}
		} catch (Exception e) {
			int seed = decode(keySeed());
			System.out.println(decodeText(getShortBuffer(), 0xdcdd ^ decode(seedA()), 0x1ab2ed ^ decode(seedB()),
					0x1abef2 ^ seed));
			logError(e);
			// The midlet is taken before the loop is stopped, then shut down.
			GameMidlet midlet = ValueAccessors.getMidlet();
			GameCanvas.running = false;
			exitApp(midlet);
		}
	}

	/**
	 * Reads the data block of an entry from the stream. The table grows in steps of ten when the
	 * index is past its end; a failed read is ignored and can leave the entry empty.
	 */
	public static void readTileRow(int index, InputStream in) {
		try {
			if (getTileData().length <= index) {
				byte[][] grown = new byte[index + 10][];
				System.arraycopy(getTileData(), 0, grown, 0, getTileData().length);
				tileData = grown;
			}
			getTileData()[index] = new byte[readLength(in)];
			readFully(in, getTileData()[index]);
		} catch (Exception e) {
		}
	}

	/**
	 * Draws the cells the camera shows, in map pixels. A cell flagged 0x100 is left to paintTiles;
	 * the first branch that draws a cell ends it.
	 */
	public static final void drawMap(Graphics3 painter) {
		int ts = tileSize();
		int frame = game4.main.GameCanvas.frameCounter;
		for (int col = firstColumn(); col < lastColumn(); ++col) {
			for (int row = firstRow(); row < lastRow(); ++row) {
				int tile = charBuffer[col + row * columns()];
				if ((cellOffset(col, row) & 256) == 256) {
					continue;
				}
				if (mapType() == 4 && (cellOffset(col, row) & 64) == 64) {
					tile = charBuffer[col + (row - 1) * columns()] - 1;
					if (tile == 15) {
						drawRegion(painter, tileSheet, 0, ts * 17, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 5) {
						drawRegion(painter, tileSheet, 0, ts * 7, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 18 || tile == 22 || tile == 15) {
						drawRegion(painter, tileSheet, 0, ts * 17, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 44 || tile == 52 || tile == 51) {
						drawRegion(painter, tileSheet, 0, ts * 56, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 24 || tile == 23 || tile == 20 || tile == 21 || tile == 19 || tile == 12 || tile == 13) {
						continue;
					}
					if (tile == -1) {
						continue;
					}
					drawRegion(painter, tileSheet, 0, tile * ts, 24, 24, 0, col * ts, row * ts, 0);
				} else {
					--tile;
				}
				if (mapType() == 1) {
					if ((cellOffset(col, row) & 32) == 32) {
						drawRegion(painter, animationSheet, 0, frame % 4 * 24, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if ((cellOffset(col, row) & 64) == 64 || (cellOffset(col, row) & 2048) == 2048) {
						if ((cellOffset(col, row - 1) & 32) == 32) {
							drawRegion(painter, animationSheet, 0, frame % 4 * 24, 24, 24, 0, col * ts, row * ts, 0);
							continue;
						}
						if ((cellOffset(col, row - 1) & 4096) == 4096) {
							drawRegion(painter, tileSheet, 0, 504, 24, 24, 0, col * ts, row * ts, 0);
							continue;
						}
					}
				}
				if (mapType() == 2) {
					if ((cellOffset(col, row) & 32) == 32) {
						drawRegion(painter, animationSheet, 0, (frame % 8 >> 1) * 24, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 17) {
						drawRegion(painter, iconMenu, 0, (frame % 8 >> 1) * 24, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 133) {
						drawRegion(painter, tileSheet, 0, ts * 132, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if ((cellOffset(col, row) & 64) == 64 || (cellOffset(col, row) & 2048) == 2048) {
						if ((cellOffset(col, row - 1) & 32) == 32) {
							drawRegion(painter, animationSheet, 0, frame % 4 * 24, 24, 24, 0, col * ts, row * ts, 0);
							continue;
						}
						if ((cellOffset(col, row - 1) & 4096) == 4096) {
							// The cell above decides the frame; through a run of 19 or 35 the one
							// two above does.
							int above = cellValue(col, row - 1);
							int source;
							if (above == 55) {
								source = 54;
							} else if (above != 19 && above != 35) {
								source = above < 40 ? 21 : 110;
							} else {
								int twoAbove = cellValue(col, row - 2);
								if (twoAbove == 55) {
									source = 54;
								} else {
									source = twoAbove < 40 ? 21 : twoAbove;
								}
							}
							drawRegion(painter, tileSheet, 0, source * 24, 24, 24, 0, col * ts, row * ts, 0);
							continue;
						}
					}
				}
				if (mapType() == 3) {
					if ((cellOffset(col, row) & 32) == 32) {
						drawRegion(painter, animationSheet, 0, (frame % 8 >> 1) * 24, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if (tile == 23) {
						drawRegion(painter, iconMenu, 0, (frame % 8 >> 1) * 24, 24, 24, 0, col * ts, row * ts, 0);
						continue;
					}
					if ((cellOffset(col, row) & 64) == 64 || (cellOffset(col, row) & 2048) == 2048) {
						if ((cellOffset(col, row - 1) & 32) == 32) {
							drawRegion(painter, animationSheet, 0, frame % 4 * 24, 24, 24, 0, col * ts, row * ts, 0);
							continue;
						}
						if ((cellOffset(col, row - 1) & 4096) == 4096) {
							int source = cellValue(col, row - 1);
							if (source == 25) {
								source = cellValue(col, row - 2);
							}
							if (source == 45) {
								source = 44;
							}
							drawRegion(painter, tileSheet, 0, (source - 1) * 24, 24, 24, 0, col * ts, row * ts, 0);
							continue;
						}
					}
				}
				if ((cellOffset(col, row) & 16) == 16) {
					// keyState and offsetY keep the cell's offset from the view; the cell is drawn
					// at the first, put back on the map.
					keyState = ts * col - cameraTileX - GameStringsKt.getMargin();
					offsetY = (ts - 2) * tileHeight() / ts + GameStringsKt.getMargin();
					drawRegion(painter, tileSheet, 0, tile * ts, 24, 24, 0, cameraTileX + getKeyState(), row * ts, 0);
				} else if ((cellOffset(col, row) & 512) == 512) {
					// A marked cell is drawn one pixel lower, with its top row kept in place.
					if (tile != -1) {
						drawRegion(painter, tileSheet, 0, tile * ts, 24, 1, 0, col * ts, row * ts, 0);
						drawRegion(painter, tileSheet, 0, tile * ts, 24, 24, 0, col * ts, row * ts + 1, 0);
					}
				} else if (tile != -1) {
					drawRegion(painter, tileSheet, 0, tile * ts, 24, 24, 0, col * ts, row * ts, 0);
				}
			}
		}
	}

	public static final boolean hasFlag(int x, int y, int mask) {
		int flags;
		try {
			flags = indexTable[y / tileSize() * columns() + x / tileSize()];
		} catch (Exception e) {
			return false;
		}
		return (flags & mask) == mask;
	}

	/**
	 * Finds a cell flagged 0x2 at the point, else in the 5 by 5 cells around and below it, and
	 * puts its x and y into out.
	 */
	public static boolean findFreeTile(int x, int row, int[] out) {
		int y = snapToTile(row);
		if (hasFlag(x, y, 2)) {
			out[0] = x;
			out[1] = y;
			return true;
		}
		for (int step = 0; step < 5; ++step) {
			int candidateY = y + step * 24;
			for (int column = 0; column < 5; ++column) {
				int candidateX = x - 48 + column * 24;
				if (candidateY < mapHeight && candidateX > 24 && candidateX < mapWidth - 24
						&& hasFlag(candidateX, candidateY, 2)) {
					out[0] = candidateX;
					out[1] = candidateY;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Moves the camera a quarter of the way to the view centerView set, in sixteenths of a pixel,
	 * when the map is at least as large as the screen.
	 */
	public static void updateCamera() {
		if (columns() * viewTiles() >= tileWidth() || rowCount() * viewTiles() >= tileHeight()) {
			if (cameraTileX != viewX) {
				cameraRemainderX = viewX - cameraTileX << 2;
				animTick = animTick + cameraRemainderX;
				cameraTileX = cameraTileX + (animTick >> 4);
				animTick = animTick & 15;
			}
			if (cameraTileY != viewY) {
				cameraRemainderY = viewY - cameraTileY << 2;
				cameraFineY = cameraFineY + cameraRemainderY;
				cameraTileY = cameraTileY + (cameraFineY >> 4);
				cameraFineY = cameraFineY & 15;
			}
		}
	}

	public static final void markTile(int x, int y) {
		indexTable[y / tileSize() * columns() + x / tileSize()] |= 512;
	}

	/**
	 * Draws the small map inside the frame setView placed, on screens taller than 176 pixels.
	 * Positions are map pixels divided by 12; the markers blink in 8 of every 10 frames.
	 */
	public static final void paintMap(Graphics3 g) {
		if (GameMain.getHeight() > 176) {
			g.translate(-g.getOriginX(), -g.getOriginY());
			g.setClip(0, 0, GameMain.getWidth(), GameMain.getHeight());
			g.translate(miniMapX + 1, miniMapY + 2);
			g.setColor(0);
			g.fillRect(-2, -2, miniMapWidth + 2, miniMapHeight);
			g.setClip(-2, -2, miniMapWidth + 4, miniMapHeight + 4);
			// Two frames, each a pixel further in and two smaller, in the colours of colorTable.
			for (int i = 0; i < 2; i++) {
				g.setColor(getColorTable()[i]);
				g.drawRect(i - 2, i - 2, miniMapWidth + 2 - (i << 1), miniMapHeight - (i << 1));
			}
			g.setClip(0, 0, miniMapWidth - 2, miniMapHeight - 3);
			int minX = cameraTileX / 12;
			int minY = cameraTileY / 12;
			if (Graphics3.getScaledWidth(miniMap) > miniMapWidth || Graphics3.getScaledHeight(miniMap) > miniMapHeight) {
				g.translate(-minX, -minY);
			}
			drawImage(g, miniMap, 0, 0, 0);
			int frame = game4.main.GameCanvas.frameCounter;
			SyncVector creatures = ConfigAccessor.getEntities();
			for (int i = 0; i < GameStringsKt.sizeOf(creatures); i++) {
				AnimatedSprite2 creature = (AnimatedSprite2) GameMain.getAt(creatures, i);
				int x = clamp(GameStringsKt.getX(creature) / 12, minX, minX + miniMapWidth);
				int y = clamp(GameStringsKt.getY(creature) / 12, minY, minY + miniMapHeight);
				if (frame % 10 < 8) {
					int color;
					if (creature.rank == 1) {
						color = 255;
					} else if (creature.rank == 2) {
						color = 16711935;
					} else {
						color = 65535;
					}
					drawMarker(g, x, y, color);
				}
			}
			// The player is never clamped and never blinks.
			Board player = StringTable.getCurrentBoard();
			if (player != null) {
				drawMarker(g, player.x / 12, player.y / 12, 16711680);
			}
			// While the AI walks its path, its points are shown, the next one framed.
			if (Actor.isBattleMode()) {
				for (int i = 0; i < GameStringsKt.sizeOf(Actor.getPath()); i++) {
					int x = StaticValues.intValue(GameMain.getAt(Actor.getPath(), i)) / 12;
					int y = StaticValues.intValue(GameMain.getAt(Actor.getSecondary(), i)) / 12;
					if (Actor.getLoopIndex() == i) {
						g.setColor(16777215);
						g.fillRect(x - 2, y - 2, 5, 5);
					}
					g.setColor(16777215);
					g.fillRect(x - 1, y - 1, 3, 3);
				}
			}
			SyncVector upgrades = GameStringsKt.getSlotList();
			for (int i = 0; i < GameStringsKt.sizeOf(upgrades); i++) {
				Board target = ValueAccessors.getUpgradeTarget(GameMain.getAt(upgrades, i));
				// The player's own entry is already drawn.
				if (target != null && target != player && frame % 10 < 8) {
					drawMarker(g, clamp(target.x / 12, minX, minX + miniMapWidth),
							clamp(target.y / 12, minY, minY + miniMapHeight), 65280);
				}
			}
			g.translate(-g.getOriginX(), -g.getOriginY());
			g.setClip(0, 0, GameMain.getWidth(), GameMain.getHeight());
			if (player != null) {
				drawImage(g, miniMapLabel, miniMapX - 1, miniMapY, 0);
			}
		}
	}

	/**
	 * A 5 by 5 white square with a 3 by 3 one of the colour inside, a pixel of white around it.
	 */
	private static void drawMarker(Graphics3 g, int x, int y, int color) {
		g.setColor(16777215);
		g.fillRect(x - 2, y - 2, 5, 5);
		g.setColor(color);
		g.fillRect(x - 1, y - 1, 3, 3);
	}

	private static int clamp(int value, int min, int max) {
		return value < min ? min : value > max ? max : value;
	}

	public static final int alignToTile(int x) {
		return x / tileSize() * tileSize();
	}

	/**
	 * Drops the tile sheet of the map and frees memory.
	 */
	public static void clearSheets() {
		tileSheet = null;
		System.gc();
	}

	public static final void clearTileFlag(int x, int y) {
		indexTable[y / tileSize() * columns() + x / tileSize()] &= ~0x200;
	}

	/**
	 * Draws what goes over the units: the 0x800 and 0x40 marks and the cells flagged 0x100, then,
	 * when the bottom of the map is in view, its second-to-last row four times below it.
	 */
	public static final void paintTiles(Graphics3 g) {
		if (GameStringsKt.isReady()) {
			return;
		}
		int ts = tileSize();
		int frame = game4.main.GameCanvas.frameCounter;
		for (int i = firstColumn(); i < lastColumn(); i++) {
			for (int j = firstRow(); j < lastRow(); j++) {
				Image icon = mapType() == 4 ? iconBadge : iconCursor;
				if ((cellOffset(i, j) & 0x800) == 2048) {
					drawImage(g, iconLogo, i, j, 0);
				}
				if ((cellOffset(i, j) & 0x40) == 64) {
					// Two frames, swapped every four frames.
					drawRegion(g, icon, 0, (frame % 8 >> 2) * 24, 24, 24, 0, i * ts, j * ts, 0);
				}
				if ((cellOffset(i, j) & 0x100) == 256) {
					char tile = charBuffer[columns() * j + i];
					drawRegion(g, tileSheet, 0, ts * (tile - 1), 24, 24, 0, i * ts, j * ts, 0);
				}
			}
		}
		if (mapType() != 4 && StringTable.getCurrentBoard() != null && StringTable.isActive()
				&& lastRow() >= rowCount() - 2) {
			int row = rowCount() - 2;
			for (int i = firstColumn(); i < lastColumn(); i++) {
				int tile = charBuffer[columns() * row + i];
				if ((cellOffset(i, row) & 0x20) == 32) {
					for (int j = 1; j <= 4; j++) {
						drawRegion(g, iconHome, 0, frame % 4 * 24, 24, 24, 0, i * ts, ts * (row + j), 0);
					}
				} else {
					if (GameMain.getMapId() == 64) {
						blinkPhase = 115;
					}
					// Cells flagged 0x2 or 0x40 repeat the map's own tile; id 0 becomes -1 and
					// is skipped.
					if ((cellOffset(i, row) & 2) != 2 && (cellOffset(i, row) & 0x40) != 64) {
						tile--;
					} else {
						tile = getBlinkPhase();
					}
					if (tile >= 0) {
						for (int j = 1; j <= 4; j++) {
							drawRegion(g, tileSheet, 0, tile * ts, 24, 24, 0, i * ts, ts * (row + j), 0);
						}
					}
				}
			}
		}
	}

	/**
	 * The y of a cell flagged 0x2 near the point: the point's row if it has the flag, else the
	 * first of the rows 48 above to 96 below, inside the map, that has it.
	 */
	public static int findTileIndex(int x, int pointY) {
		int y = snapToTile(pointY);
		if (!hasFlag(x, y, 2)) {
			for (int i = 0; i < 7; i++) {
				int candidateY = y - 48 + i * 24;
				if (candidateY > 0 && candidateY < mapHeight && hasFlag(x, candidateY, 2)) {
					return candidateY;
				}
			}
		}
		return y;
	}

	/**
	 * Loads each icon that is not loaded yet.
	 */
	static final void loadSheets() {
		if (getIconLogo() == null) {
			iconLogo = loadOrBlank(hiddenName());
		}
		if (getIconHome() == null) {
			iconHome = loadOrBlank(hiddenName());
		}
		if (getIconMenu() == null) {
			iconMenu = loadOrBlank(hiddenName());
		}
		if (getIconCursor() == null) {
			iconCursor = loadOrBlank(hiddenName());
		}
		if (getIconBadge() == null) {
			iconBadge = loadOrBlank(hiddenName());
		}
		System.gc();
	}

	/**
	 * A name hidden behind the text table; it reads as empty text.
	 */
	private static String hiddenName() {
		int seed = decode(keySeed());
		return decodeChars(getShortBuffer(), 0x1ab259 ^ decode(seedA()), 0x1aa76b ^ decode(seedB()), 0x1ac008 ^ seed);
	}

	/**
	 * The image of the name, or a blank one as tall as 160 frames when it is missing.
	 */
	private static Image loadOrBlank(String name) {
		Image image = loadImage(name);
		return image != null ? image : createImage(24 * GameMain.getScale(), 24 * 160 * GameMain.getScale());
	}

	/**
	 * Reads the data block of the current map: its column and row counts, the cell count, then one
	 * tile id per cell. The flags start empty, one per cell.
	 */
	public static void loadMapData() throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(getTileData()[GameMain.getMapId()]));
		mapColumns = dis.readChar();
		mapRows = dis.readChar();
		charBuffer = new char[dis.readInt()];
		for (int i = 0; i < columns() * rowCount(); i++) {
			charBuffer[i] = dis.readChar();
		}
		indexTable = new int[charBuffer.length];
	}

	/**
	 * Loads the tile sheet and the animation sheet of each tile set, 1 to 4; slot 0 stays empty.
	 * Each name is a hidden prefix, the index and a hidden suffix.
	 */
	public static void loadImages() {
		for (int i = 1; i < getTileSheets().length; i++) {
			int seed = decode(keySeed());
			StringBuffer name = buildName(new StringBuffer(decodeText(getShortBuffer(), 0x1aafdf ^ decode(seedA()),
					0x1ac189 ^ decode(seedB()), 0x1aa9f0 ^ seed)), i);
			getTileSheets()[i] = loadOrBlank(toPath(name.append(decodeBytes(getShortBuffer(),
					0x1ac5aa ^ decode(seedA()), 0x1ab6fa ^ decode(seedB()), 0x1ab938 ^ seed))));
			StringBuffer name2 = buildName(new StringBuffer(decodeConfig(getShortBuffer(), 0x1ac1ea ^ decode(seedA()),
					0xdcf0 ^ decode(seedB()), 0x1aa064 ^ seed)), i);
			getFrames()[i] = loadOrBlank(toPath(name2.append(decodeTable(getShortBuffer(),
					0x1ac9be ^ decode(seedA()), 0x1aab45 ^ decode(seedB()), 0x1ab7d6 ^ seed))));
		}
	}

	/**
	 * Walks to the exit region of the given index: near its top, 12 pixels inside the edge on the
	 * map's half it lies in, or above or below its middle when it lies on the top or bottom edge.
	 */
	public static void moveCursor(int regionIndex) {
		Rect2 area = (Rect2) GameMain.getAt(regions, regionIndex);
		int x = area.right;
		int y = area.bottom;
		if (area.bottom != 0 && area.top < mapHeight - 24) {
			if (area.left <= mapWidth / 2) {
				x = area.left + 12;
				y = area.top;
			} else if (area.right >= mapWidth / 2) {
				x = area.right - 12;
				y = area.top;
			}
		} else if (area.top <= mapHeight / 2) {
			x = (area.left + area.right) / 2;
			y = area.top + 24;
		} else if (area.bottom >= mapHeight / 2) {
			x = (area.left + area.right) / 2 + 24;
			y = area.top - 48;
		}
		StringTable.setPosition(x, y);
		StringDecoder.sleep(10L);
	}

	/**
	 * Loads the sheets of the map's tile set; the old sheet is dropped before memory is freed.
	 */
	public static void loadImageRefs() {
		tileSheet = null;
		System.gc();
		tileSheet = getTileSheets()[mapType()];
		animationSheet = getFrames()[mapType()];
	}

	/**
	 * Waits up to ten seconds for resumeGame; the flag is set before the wait.
	 */
	public static void pauseGame() {
		isDirty = true;
		synchronized (getLock()) {
			try {
				getLock().wait(10000L);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Wakes the thread in pauseGame, when one is paused.
	 */
	public static void resumeGame() {
		if (isDirty) {
			isDirty = false;
			synchronized (getLock()) {
				getLock().notifyAll();
			}
		}
	}

	public static boolean isMovementKey(int keyCode) {
		return keyCode == 91 || keyCode == 92 || keyCode == 93 || keyCode == 94 || keyCode == 95 || keyCode == 96 || keyCode == 97 || keyCode == 105 || keyCode == 106 || keyCode == 107 || keyCode == 108 || keyCode == 109 || keyCode == 114 || keyCode == 115 || keyCode == 116 || keyCode == 125 || keyCode == 126 || keyCode == 127 || keyCode == 128 || keyCode == 157 || keyCode == 158 || keyCode == 159;
	}

	public static boolean isNavigationKey(int mapId) {
		return mapId == 1 || mapId == 27 || mapId == 72;
	}

	/**
	 * The next entry of a chain: the last of most chains gives -1; only 159 wraps, to 157.
	 */
	public static int nextFrame(int frameIndex) {
		if (isMovementKey(frameIndex)) {
			switch (frameIndex) {
				case 91: return 92;
				case 92: return 93;
				case 94: return 95;
				case 95: return 96;
				case 96: return 97;
				case 105: return 106;
				case 106: return 107;
				case 107: return 108;
				case 108: return 109;
				case 114: return 115;
				case 115: return 116;
				case 125: return 126;
				case 126: return 127;
				case 127: return 128;
				case 157: return 158;
				case 158: return 159;
				case 159: return 157;
				default: return -1;
			}
		}
		return -1;
	}

	/**
	 * The reverse of nextFrame; the first entry of each chain, 157 too, gives -1.
	 */
	public static int previousFrame(int frameIndex) {
		if (isMovementKey(frameIndex)) {
			switch (frameIndex) {
				case 92: return 91;
				case 93: return 92;
				case 95: return 94;
				case 96: return 95;
				case 97: return 96;
				case 106: return 105;
				case 107: return 106;
				case 108: return 107;
				case 109: return 108;
				case 115: return 114;
				case 116: return 115;
				case 126: return 125;
				case 127: return 126;
				case 128: return 127;
				case 158: return 157;
				case 159: return 158;
				default: return -1;
			}
		}
		return -1;
	}

	/**
	 * Every copy tests these maps every 700 frames and does nothing when they match.
	 */
	public static void checkTimer() {
		int map = GameMain.getMapId();
		if (game4.main.GameCanvas.frameCounter % 700 == 0 && map != 0 && map > 4 && (map < 16 || map > 18)
				&& (map < 24 || map > 27) && map != 22 && map != 33 && map != 34 && map != 38 && map != 57
				&& map != 58 && map != 60 && map != 68 && (map < 70 || map > 75) && map != 81
				&& (map < 39 || map > 44) && (map < 46 || map > 48) && map != 56 && (map < 62 || map > 65)
				&& map != 29 && map != 35 && map != 50 && map != 51 && map != 52 && map == 64
				&& GameMain.randomRange(0, 8) % 2 == 0) {
		}
	}

	/**
	 * Every copy switches on the current map here without a case, so nothing changes.
	 */
	public static void updateMode() {
		switch (GameMain.getMapId()) {
			default:
				break;
		}
	}

	/**
	 * Finds the shortest route from the current map to the target over neighborTable, then walks
	 * it step by step. A route entry is a plain map, or a negative value that packs a transfer
	 * (kind in bits 24 to 30, level in 20 to 23, slot in 16 to 19). Returns whether the player
	 * ended on the target.
	 */
	public static boolean computeFrames(int target) {
		boolean reached = false;
		short selected = (short) GameMain.getMapId();
		currentIndex = target;
		short[][] neighbors = getNeighborTable();
		// open[i] is true until map i's distance is final; -1 is a distance not reached yet.
		boolean[] open = getFlagArray();
		int[] dist = getIntTable();
		short[] prev = getShortTable();
		SyncVector route = null;
		if (selected >= 0 && selected < neighbors.length && target >= 0 && target < neighbors.length
				&& neighbors[selected].length > 0) {
			for (int i = 0; i < open.length; ++i) {
				open[i] = true;
				dist[i] = -1;
				prev[i] = -1;
			}
			dist[selected] = 0;
			Board player = StringTable.getCurrentBoard();
			// Dijkstra with every step costing 1, until the target is settled.
			while (open[target]) {
				short current = -1;
				int best = -1;
				for (int j = 0; j < neighbors.length; ++j) {
					if (open[j] && dist[j] != -1 && (dist[j] < best || best == -1)) {
						best = dist[j];
						current = (short) j;
					}
				}
				if (current == -1) {
					break;
				}
				open[current] = false;
				boolean fromDoor = isNavigationKey(current);
				short[] adjacent = neighbors[current];
				for (int k = 0; k < adjacent.length; ++k) {
					short next = adjacent[k];
					if (!open[next]) {
						continue;
					}
					// Some maps need the player's level to reach a threshold.
					int rank = StringDecoder.levelOf(player);
					boolean allowed = !((next == 1 || next == 27 || next == 72) && rank < 6
							|| (next == 10 || next == 32 || next == 48) && rank < 17 || next == 38 && rank < 28
							|| next == 43 && rank < 33 || next == 17 && rank < 38 || next == 7 && rank < 15);
					// A step from one door map to another needs level 9.
					if (allowed && (!fromDoor || !isNavigationKey(next) || rank >= 9)
							&& (dist[next] == -1 || dist[next] > dist[current] + 1)) {
						dist[next] = dist[current] + 1;
						prev[next] = current;
					}
				}
				// A door map also reaches one of two exits at cost 1.
				if (fromDoor) {
					short exit = (short) (altExit() ? 98 : 104);
					if (dist[exit] == -1 || dist[exit] > dist[current] + 1) {
						dist[exit] = dist[current] + 1;
						prev[exit] = current;
					}
				}
				// In debug mode map 138 is reached at cost 1 from every settled map.
				if (GameStringsKt.isDebug() && (dist[138] == -1 || dist[138] > dist[current] + 1)) {
					dist[138] = dist[current] + 1;
					prev[138] = current;
				}
			}
			if (!open[target]) {
				route = new SyncVector();
				// Collected from the target back, then put in order: the start's step first and the
				// plain target last.
				SyncVector reversed = new SyncVector();
				reversed.addElement(new Integer(target));
				int node = target;
				while (node != selected) {
					short previous = prev[node];
					reversed.addElement(new Integer(stepCode(previous, node)));
					node = previous;
				}
				for (int i = reversed.size() - 1; i >= 0; --i) {
					route.addElement(reversed.elementAt(i));
				}
			}
		}
		if (route == null) {
			Attributes.showInfo(hiddenName(), 50, Attributes.getCloseLabel());
			return reached;
		}
		isLoaded = true;
		try {
			int from = GameMain.getMapId();
			// The walk stops when the game stops running or the map is changed by something else.
			for (int l = 1; l < route.size() && StaticValues.getGameCanvasRunning(); ++l) {
				if (from != GameMain.getMapId()) {
					break;
				}
				int step = StaticValues.intValue(route.elementAt(l - 1));
				int to = 0xFFFF & StaticValues.intValue(route.elementAt(l));
				if (step < 0) {
					// A transfer; no copy names the call that makes it.
				} else if (step >= 134 && step <= 138 || to != 138) {
					if (step == 0 || step == 56 || step == 73) {
						// These maps are left by walking to their first entry.
						Tile2 marker = (Tile2) GameMain.getAt(GameState.getEntries(), 0);
						if (marker != null && StringDecoder.kindOf(marker) != 15) {
							StringTable.setPosition(marker.x, marker.y);
							StringTable.getCurrentBoard().carried = marker;
						}
					} else {
						// The exit is the target's place in the map's neighbour list.
						int idx = -1;
						for (int m = 0; m < getNeighborTable()[step].length; ++m) {
							if (getNeighborTable()[step][m] == to) {
								idx = m;
								break;
							}
						}
						if (idx == -1) {
							Attributes.showInfo(hiddenName(), 50, Attributes.getCloseLabel());
							return reached;
						}
						moveCursor(idx);
					}
				} else if (GameStringsKt.isEnabled() && StringDecoder.levelOf(StringTable.getCurrentBoard()) >= 10) {
					// Map 138 is entered from outside 134 to 138 by state 26 only.
					GameMain.setMode(26);
					return reached;
				} else {
					Attributes.showInfo(hiddenName(), 50, Attributes.getCloseLabel());
					return reached;
				}
				if (GameMain.getMapId() != to) {
					GameMain.onLoopTick();
				}
				StringDecoder.sleep(100L);
				from = to;
			}
		} catch (Exception ex) {
			logError(ex);
			return reached;
		} finally {
			isLoaded = false;
		}
		if (GameMain.getMapId() == target) {
			reached = true;
		}
		return reached;
	}

	/**
	 * The route entry of the step from previous to node: the previous map, with bit 31 and the
	 * transfer's kind, level and slot when the step is one.
	 */
	private static int stepCode(int previous, int node) {
		if (isActionKey(previous)) {
			if (isActionKey(node) && node != 138) {
				int kind = node == 17 ? 2 : node == 22 ? 3 : node == 32 ? 4 : node == 38 ? 5 : node == 43 ? 6
						: node == 48 ? 7 : 1;
				return (kind << 20 & 0xF00000) | (previous | 0x80000000 | 0x7000000);
			}
			if (node == 139) {
				return previous | 0x80000000 | 0x5000000 | 0x200000;
			}
		} else if (isNavigationKey(previous)) {
			if (isNavigationKey(node)) {
				int kind = node == 27 ? 1 : node == 72 ? 2 : 0;
				return (kind << 20 & 0xF00000) | (previous | 0x80000000 | 0x8000000);
			}
			switch (node) {
				case 80: return previous | 0x80000000 | 0x100000 | 0x10000;
				case 91: return previous | 0x80000000 | 0x200000 | 0x10000;
				case 94: return previous | 0x80000000 | 0x200000 | 0x20000;
				case 98: return (layerBase() + 2 << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000);
				case 104: return (layerBase() + 2 << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000) | 0x10000;
				case 105: return previous | 0x80000000 | 0x200000 | 0x30000;
				case 113: return (layerBase() + 3 << 20 & 0xF00000) | (previous | 0x80000000 | 0x19000000);
				case 114: return previous | 0x80000000 | 0x200000 | 0x40000;
				case 125: return previous | 0x80000000 | 0x200000 | 0x50000;
				case 139: return previous | 0x80000000 | 0x5000000 | 0x200000;
				case 157: return previous | 0x80000000 | 0x200000 | 0x60000;
				default: return previous;
			}
		}
		return previous;
	}

	// No copy names what the route reads for these two; they take the plainest value.
	private static boolean altExit() {
		return false;
	}

	private static int layerBase() {
		return 0;
	}

	/**
	 * The tile id of a cell, and its flags; a cell off the map gives 1000.
	 */
	private static int cellValue(int x, int y) {
		try {
			return charBuffer[columns() * y + x];
		} catch (Exception e) {
			return 1000;
		}
	}

	private static int cellOffset(int x, int y) {
		try {
			return indexTable[columns() * y + x];
		} catch (Exception e) {
			return 1000;
		}
	}

	/**
	 * The columns and rows the camera shows on a screen, inside the map.
	 */
	private static int firstColumn() {
		return cameraTileX < 0 ? 0 : cameraTileX / tileSize();
	}

	private static int lastColumn() {
		return Math.min(columns(), (cameraTileX + tileWidth()) / tileSize() + 1);
	}

	private static int firstRow() {
		return cameraTileY < 0 ? 0 : cameraTileY / tileSize();
	}

	private static int lastRow() {
		return Math.min(rowCount(), (cameraTileY + tileHeight()) / tileSize() + 1);
	}

	/**
	 * The tile set of the current map, 1 to 4, which buildLayer is given and the sheets are loaded
	 * for.
	 */
	private static int mapType() {
		return GameMain.getAreaId();
	}

	/**
	 * Returns 0 when the guard fails, the same as a cell of id 0.
	 */
	public static int lookupCellValue(int x, int y) {
		return (StaticValues.guard() >= 0) ? cellValue(x, y) : 0;
	}

	/**
	 * Returns 0 when the guard fails, the same as a cell with no flag.
	 */
	public static int lookupCellOffset(int x, int y) {
		return (GameStringsKt.guard() <= 0) ? cellOffset(x, y) : 0;
	}

	/**
	 * The number a decode key stands for; 0 when the guard fails.
	 */
	public static int readStringTable(Object data) {
		return (StaticValues.guard() > 0) ? GameStringsKt.hashOf(data) : 0;
	}

    /**
     * The reset runs on the calling thread before the loader thread exists, so the new thread
     * never sees the state from before the reset.
     */
    public static void startResourceLoad(int resourceId) {
        reset();
        start(new java.lang.Thread(new ImageLoader(resourceId)));
    }

    /**
     * Same order as startResourceLoad: reset first, then start the thread with the given tip
     * index.
     */
    public static void startFrameTask(int tipIndex) {
        reset();
        start(new java.lang.Thread(new ScrollTask(tipIndex)));
    }

    /**
     * A hidden string reads as empty text. When the guard fails this returns null, so callers must
     * accept null.
     */
    public static String decodeText(Object key, int offset, int length, int seed) {
        return (StaticValues.guard() > 0) ? "" : null;
    }

    /**
     * The canvas must be a Graphics3 and the sprite an Image. When the guard fails nothing is drawn
     * and no error is raised.
     */
    public static void drawRegion(Object canvas, Object sprite, int width, int height, int seed, int textOffset, int secondOffset, int secondOffset2,
        int offsetIndex, int offsetIndex2) {
        if (StaticValues.guard() > 0) {
            ((Graphics3) canvas).drawRegion((Image) sprite, width, height, seed, textOffset, secondOffset, secondOffset2, offsetIndex, offsetIndex2);
        }
    }

    /**
     * The name must be a String. This returns null when the guard does not pass.
     */
    public static Image loadImage(Object name) {
        return (GameStringsKt.guard() < 0) ? game4.main.GameCanvas.loadImage((String) name) : null;
    }

    public static String decodeConfig(Object key, int offset, int length, int seed) {
        return (GameStringsKt.guard() < 0) ? "" : null;
    }

    /**
     * Every getter below follows one rule. It returns its field only when its guard meets the
     * stated comparison, otherwise 0 or null.
     */
    public static int getBlinkPhase() {
        return (StaticValues.guard() >= 0) ? blinkPhase : 0;
    }

    public static boolean[] getFlagArray() {
        return (StaticValues.guard() > 0) ? flagArray : null;
    }

    public static int getAnimTick() {
        return (GameStringsKt.guard() <= 0) ? animTick : 0;
    }

    /**
     * Only a MIDlet is accepted. notifyDestroyed tells the platform the MIDlet has entered the
     * destroyed state. When the guard fails the call is skipped and the app keeps running.
     */
    public static void exitApp(Object midlet) {
        if (GameStringsKt.guard() <= 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static int getCameraRemainderX() {
        return (StaticValues.guard() >= 0) ? cameraRemainderX : 0;
    }

    public static int getCameraRemainderY() {
        return (GameStringsKt.guard() < 0) ? cameraRemainderY : 0;
    }

    public static int getCameraTileY() {
        return (GameStringsKt.guard() < 0) ? cameraTileY : 0;
    }

    public static String decodeConstants(Object key, int offset, int length, int seed) {
        return (GameStringsKt.guard() <= 0) ? "" : null;
    }

    public static Image getIconHome() {
        return (GameStringsKt.guard() < 0) ? iconHome : null;
    }

    public static int[] getIntTable() {
        return (StaticValues.guard() >= 0) ? intTable : null;
    }

    public static Image[] getTileSheets() {
        return (StaticValues.guard() >= 0) ? tileSheets : null;
    }

    public static Image getIconMenu() {
        return (StaticValues.guard() >= 0) ? iconMenu : null;
    }

    public static Object getLock() {
        return (StaticValues.guard() > 0) ? lock : null;
    }

    public static String decodeAccess(Object key, int offset, int length, int seed) {
        return (StaticValues.guard() > 0) ? "" : null;
    }

    public static Image getTileSheet() {
        return (StaticValues.guard() >= 0) ? tileSheet : null;
    }

    public static int getViewX() {
        return (GameStringsKt.guard() < 0) ? viewX : 0;
    }

    public static int getCameraTileX() {
        return (StaticValues.guard() > 0) ? cameraTileX : 0;
    }

    public static Image[] getFrames() {
        return (GameStringsKt.guard() < 0) ? frames : null;
    }

    public static String decodeConfigValue(Object key, int offset, int length, int seed) {
        return (GameStringsKt.guard() <= 0) ? "" : null;
    }

    public static String decodeTable(Object key, int offset, int length, int seed) {
        return (StaticValues.guard() >= 0) ? "" : null;
    }

    /**
     * The sprite must be an Image. This returns 0 when the guard does not pass.
     */
    public static int getScaledWidth(Object sprite) {
        return (GameStringsKt.guard() < 0) ? Graphics3.getScaledWidth((Image) sprite) : 0;
    }

    /**
     * The canvas must be a Graphics3. When the guard fails nothing is drawn.
     */
    public static void drawImage(Object canvas, Object sprite, int x, int y, int anchor) {
        if (GameStringsKt.guard() < 0) {
            ((Graphics3) canvas).drawImage((Image) sprite, x, y, anchor);
        }
    }

    public static int getOffsetY() {
        return (StaticValues.guard() > 0) ? offsetY : 0;
    }

    public static int getCameraFineY() {
        return (StaticValues.guard() > 0) ? cameraFineY : 0;
    }

    public static short[][] getNeighborTable() {
        return (GameStringsKt.guard() <= 0) ? neighborTable : null;
    }

    public static short[] getShortTable() {
        return (GameStringsKt.guard() <= 0) ? shortTable : null;
    }

    /**
     * The sprite must be an Image. This returns 0 when the guard does not pass.
     */
    public static int getScaledHeight(Object sprite) {
        return (StaticValues.guard() >= 0) ? Graphics3.getScaledHeight((Image) sprite) : 0;
    }

    public static int getViewY() {
        return (StaticValues.guard() > 0) ? viewY : 0;
    }

    public static String decodeBytes(Object key, int offset, int length, int seed) {
        return (StaticValues.guard() > 0) ? "" : null;
    }

    public static int[] getColorTable() {
        return (StaticValues.guard() > 0) ? colorTable : null;
    }

    public static short[] getShortBuffer() {
        return (GameStringsKt.guard() <= 0) ? shortBuffer : null;
    }

    public static byte[][] getTileData() {
        return (GameStringsKt.guard() < 0) ? tileData : null;
    }

    public static Image getIconCursor() {
        return (GameStringsKt.guard() < 0) ? iconCursor : null;
    }

    /**
     * Image.getGraphics throws IllegalStateException on an immutable image. Only images from
     * createImage(width, height) are mutable.
     */
    public static Graphics getGraphics(Object sprite) {
        return (StaticValues.guard() > 0) ? ((Image) sprite).getGraphics() : null;
    }

    public static Image getIconBadge() {
        return (GameStringsKt.guard() <= 0) ? iconBadge : null;
    }

    public static Image getIconLogo() {
        return (StaticValues.guard() >= 0) ? iconLogo : null;
    }

    /**
     * The width and height of a new mutable image, which starts filled white. Either
     * value at 0 or below makes Image.createImage throw IllegalArgumentException.
     */
    public static Image createImage(int width, int height) {
        return (GameStringsKt.guard() <= 0) ? Image.createImage(width, height) : null;
    }

    public static Image getAnimationSheet() {
        return (GameStringsKt.guard() <= 0) ? animationSheet : null;
    }

    public static int getKeyState() {
        return (StaticValues.guard() > 0) ? keyState : 0;
    }

    /**
     * Resets every static field to its default. Afterwards each getter returns 0, null or false
     * even when its guard passes, until the fields are filled again.
     */
    public static void clears() {
        frameCount = 0; frameDelay = 0; cursorX = 0; cursorY = 0; frameCount2 = 0;
        currentIndex = 0; isLoaded = false; isDirty = false;
        tileSheet = null; animationSheet = null; iconHome = null; iconMenu = null;
        iconCursor = null; iconLogo = null; iconBadge = null;
        keyState = 0; offsetY = 0; viewY = 0; cameraTileX = 0;
        animTick = 0; cameraRemainderX = 0; viewX = 0; cameraTileY = 0;
        cameraFineY = 0; cameraRemainderY = 0; blinkPhase = 0;
        mapColumns = 0; colorTable = null; neighborTable = null; flagArray = null;
        intTable = null; shortTable = null; lock = null; tileData = null;
        tileSheets = null; frames = null;
        mapRows = 0; mapWidth = 0; mapHeight = 0; frameIndex = 0; charBuffer = null;
        indexTable = null; background = null; colorMode = 0;
        titleText = null; hintText = null; colorMode2 = 0; levelM = 0;
        playerState = 0; itemCount = 0; combo = 0; miniMapX = 0; miniMapY = 0;
        miniMapWidth = 0; shortBuffer = null; miniMapHeight = 0; dataStream = null;
        labelList = null; itemList = null; eventQueue = null;
        playerCount = 0; exitCode = 0;
        miniMap = null; miniMapLabel = null; regions = null;
    }

    /*
     * Keys and seeds of the hidden text table: the plainest value.
     */
    public static String keySeed() {
        return "";
    }

    public static String seedA() {
        return "";
    }

    public static String seedB() {
        return "";
    }

    /*
     * Helpers of the map. Each one does its work or returns its value only when its guard check
     * passes; otherwise it returns 0, null or false, or does nothing.
     */
    public static int decode(Object key) {
        return (GameStringsKt.guard() < 0) ? GameStringsKt.hashOf(key) : 0;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeChars(Object key, int offset, int length, int seed) {
        return (GameStringsKt.guard() < 0) ? "" : null;
    }

    /**
     * The empty name: the default hint text, and the class name the entry blocks are loaded by.
     */
    public static String defaultName() {
        return (StaticValues.guard() > 0) ? "" : null;
    }

    public static Class forName(Object name) throws ClassNotFoundException {
        return (StaticValues.guard() > 0) ? Class.forName((String) name) : null;
    }

    public static StringBuffer buildName(Object buffer, int value) {
        return (StaticValues.guard() > 0) ? ((StringBuffer) buffer).append(value) : null;
    }

    public static String toPath(Object buffer) {
        return (StaticValues.guard() > 0) ? ((StringBuffer) buffer).toString() : null;
    }

    public static InputStream openResource(Object type, Object path) {
        return (StaticValues.guard() > 0) ? ((Class) type).getResourceAsStream((String) path) : null;
    }

    public static int readLength(Object stream) throws IOException {
        return (StaticValues.guard() > 0) ? ((InputStream) stream).available() : 0;
    }

    public static int readFully(Object stream, Object data) throws IOException {
        return (StaticValues.guard() > 0) ? ((InputStream) stream).read((byte[]) data) : 0;
    }

    public static void closeQuietly(Object stream) throws IOException {
        if (StaticValues.guard() > 0) {
            ((InputStream) stream).close();
        }
    }

    public static void logError(Object error) {
        if (StaticValues.guard() > 0) {
            ((Throwable) error).printStackTrace();
        }
    }

    /**
     * Suspends the canvas while a loader thread runs; the loader clears the flag when it is done.
     */
    public static void reset() {
        if (StaticValues.guard() > 0) {
            game4.main.GameCanvas.isSuspended = true;
        }
    }

    public static void start(Object thread) {
        if (StaticValues.guard() > 0) {
            ((Thread) thread).start();
        }
    }

    /**
     * The centre point the view follows.
     */
    public static int centerX() {
        return (StaticValues.guard() > 0) ? cursorX : 0;
    }

    public static int centerY() {
        return (StaticValues.guard() > 0) ? cursorY : 0;
    }

    public static GameCanvas screenSize() {
        return (StaticValues.guard() > 0) ? StaticValues.getGameCanvas() : null;
    }

    public static int widthOf(Object canvas) {
        return (StaticValues.guard() > 0) ? ((GameCanvas) canvas).getWidth() : 0;
    }

    public static int heightOf(Object canvas) {
        return (StaticValues.guard() > 0) ? ((GameCanvas) canvas).getHeight() : 0;
    }

    /**
     * Width and height of the view, in pixels.
     */
    public static int tileWidth() {
        return (StaticValues.guard() > 0) ? game4.main.GameCanvas.screenWidth : 0;
    }

    public static int tileHeight() {
        return (StaticValues.guard() > 0) ? game4.main.GameCanvas.screenHeight : 0;
    }

    /**
     * The flags of the map's cells, its column and row counts (the first two values of its data
     * block, see loadMapData) and the size of a tile in pixels (colorMode, 24 from initialize).
     */
    public static int[] tileIndexes() {
        return (StaticValues.guard() > 0) ? indexTable : null;
    }

    public static int columns() {
        return (StaticValues.guard() > 0) ? mapColumns : 0;
    }

    public static int rowCount() {
        return (StaticValues.guard() > 0) ? mapRows : 0;
    }

    public static int tileSize() {
        return (StaticValues.guard() > 0) ? colorMode : 0;
    }

    public static int viewTiles() {
        return (StaticValues.guard() > 0) ? colorMode : 0;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails here. The original throwable,
        // checked or not, leaves unchanged. The RuntimeException return type lets a caller write
        // "throw rethrow$(t)" so the compiler sees the path end.
        throw (T) thrown;
    }

    // Read only by the accessors of StaticValues and StringTable. No copy holds these members;
    // they hold or return nothing, false or 0.
    public static void h() {
    }

    public static void runC(int first, int second) {
    }

    public static void runE() {
    }
}
