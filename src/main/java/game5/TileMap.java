package game5;

import game.main4.Config;
import game.main4.Constants;
import game.main4.Math2;
import game5.main.ResourceLoader;
import game5.main.StreamUtil;
import game.main4.StringTable;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public final class TileMap extends Object {
	public static int frameCount, frameDelay, cursorX, cursorY;
	public static int frameCount2, currentIndex;
	public static boolean isLoaded, isDirty;
	private static Image iconBack, iconForward, iconHome, iconMenu,
			iconCursor, iconLogo, iconBadge;
	private static int keyState, offsetY, viewY, cameraTileX, animTick;
	private static int cameraRemainderX, viewX, cameraTileY, cameraFineY, cameraRemainderY,
			blinkPhase;
	public static int currentScreen;
	private static int[] colorTable;
	private static short[][] neighborTable;
	private static boolean[] flagArray;
	private static int[] intTable;
	private static short[] shortTable;
	private static Object lock;
	private static byte[][] tileData;
	private static Image[] imageArrayA, frames;
	public static int gridX, gridY, frameCounter, frameIndex;
	public static char[] charBuffer;
	public static int[] indexTable;
	public static Image background;
	public static byte colorMode;
	public static String titleText, hintText;
	public static byte colorMode2, difficulty, playerState;
	public static short itemCount, combo;
	public static int timer, roundIndex, bonusCount;
	private static short[] shortBuffer;
	public static int cameraMode;
	public static SynchronizedVector dataStream;
	public static String[] labelList;
	public static SyncTable itemList, eventQueue;
	public static int playerCount;
	public static int exitCode;

	static {
		// The class is registered before initialize runs, so the registration happens even if
		// loading later fails.
		Static.regClass(106);
		initialize();
	}

	public static void initialize() {
		try {
			shortBuffer = new short[]{1990,1924,1928,1945,1990,3185,3142,3142,3163,3142,3092,3192,3163,3157,3152,3092,3193,3157,3140,2344,2419,2344,2418,2416,2419,2345,2423,2409,2400,488,435,488,432,435,417,489,439,425,416,395,464,395,464,467,464,450,394,468,458,451,854,781,854,782,781,778,855,777,791,798,2781,2694,2781,2693,2694,2689,2755,2780,2690,2716,2709,677,766,677,979,909,915,922,2741,2798,2741,2807,2803,2804,2803,2757,2495,2529,2559,2550,724,759,619,753,760,703,747,759,7260,703,764,759,746,742,7260,753,703,754,766,751,702,732,765,7211,737,692,759,764,765,7211,762,692,741,737,629,692,759,757,763,693,673,642,542,644,653,714,1019,7181,714,649,7231,714,646,7213,644,642,715,1029,1076,1071,1062,1121,1058,1070,1121,1069,1060,1071,1065,2384,2419,2543,2421,2428,2363,2415,2419,6104,2363,2424,2419,2414,2402,6104,2421,2363,2422,2426,2411,2362};
			colorMode = (byte) 24;
			titleText = null;
			hintText = StreamUtil.defaultName();
			combo = (short) 0;
			dataStream = new SynchronizedVector();
			itemList = new SyncTable();
			eventQueue = new SyncTable();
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
					Class connection = Math2.forName(StreamUtil.defaultName());
					short[] buf = loadShortKeys();
					int seed = decode(Constants.keySeed());
					StringBuffer sb = new StringBuffer(decodeChars(buf,
							0x1aa7bb^decode(Accessors.seedA()),
							0x1ac604^decode(Accessors.seedB()),
							0x1ab96a^seed));
					inputstream = ResourceLoader.openResource(
							connection,
							ResourceLoader.toPath(
									Constants.buildName(
											sb,
											i)));
					// The block is sized from the length read off the stream, then filled
					// completely. The length read has to come before readFully.
					getTileData()[i] = new byte[ResourceLoader.readLength(inputstream)];
					StreamUtil.readFully(inputstream, getTileData()[i]);
					Config.closeQuietly(inputstream);
				} catch (Exception exc) {
					ResourceLoader.logError(exc);
				} finally {
					try {
						// The stream is closed here even after the close in the try body, so it is
						// closed on both the normal and the failing path. Any exception from the
						// second close is ignored.
						Config.closeQuietly(inputstream);
					} catch (Exception ignored) {
					}
				}
			}
			// The arrays are sized 5, so any index used with imageArrayA and frames must stay in
			// the range 0 to 4.
			imageArrayA = new Image[5];
			frames = new Image[5];
		} catch (Throwable thrown) {
			// Any Throwable raised during setup, including an Error, is passed to rethrow$ and
			// rethrown from the static initializer. After that the class cannot be used.
			throw rethrow$(thrown);
		}
	}

	/**
	 * Maps a pixel position to an entry of tileIndexes, with i on the x axis and j on the y axis.
	 * Both are divided by tileSize, and the row is scaled by the column count. For example, with
	 * tileSize 16 and 20 columns, (40, 35) reads index 2*20 + 2 = 42.
	 */
	public static final int tileAt(int i, int j) {
		int k;
		try {
			k = Accessors.tileIndexes()[(j / Constants.tileSize()) * StringTable.columns() +
					i / Constants.tileSize()];
		} catch (Exception exception) {
			// An index off the table, or any other exception, yields 1000 instead of throwing.
			// Callers can treat 1000 as "no tile".
			k = 1000;
		}
		return k;
	}

	/**
	 * Places the view so that the centre point sits in the middle of a visible area one tileWidth
	 * wide and one tileHeight high. The view is clamped to the map edges.
	 */
	public static void centerView() {
		// These starting values come from the screen size divided by 12. The branches below always
		// overwrite both of them.
		viewX = Config.widthOf(Config.screenSize()) / 12;
		viewY = ResourceLoader.heightOf(Config.screenSize()) / 12;
		// Horizontal clamp: at the right edge the view is pinned to map width minus tileWidth, and
		// at the left edge it is pinned to 0. Otherwise it is centred.
		if (centerX() > StringTable.columns() * Constants.viewTiles() -
				Math2.tileWidth() / 2)
			viewX = StringTable.columns() * Constants.viewTiles() - Math2.tileWidth();
		else if (centerX() < Math2.tileWidth() / 2)
			viewX = 0;
		else
			viewX = centerX() - Math2.tileWidth() / 2;
		if (centerY() < Math2.tileHeight() / 2)
			viewY = 0;
		else
			viewY = centerY() - Math2.tileHeight() / 2;
		// The vertical bottom clamp runs after the centring step, so it overrides it. At the
		// bottom edge viewY becomes map height minus tileHeight. If the map is shorter than
		// tileHeight, this can leave viewY negative, because the check against zero above has
		// already run.
		if (centerY() > Math2.rowCount() * Constants.viewTiles() -
				Math2.tileHeight())
			viewY = Math2.rowCount() * Constants.viewTiles() -
					Math2.tileHeight();
	}
}
