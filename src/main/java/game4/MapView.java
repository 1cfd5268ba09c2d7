package game4;

import app.main3.GameStringsKt;
import app.main3.StaticValues;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.MIDlet;

public final class MapView extends Object {
	public static int frameCount, frameDelay, cursorX, cursorY;
	public static int frameCount2, currentIndex;
	public static boolean isLoaded, isDirty;
	private static Image iconBack, iconForward, iconHome, iconMenu,
			iconCursor, iconLogo, iconBadge;
	private static int keyState, offsetY, cameraTileX, animTick;
	/**
	 * Top edge of the view on the map, in pixels.
	 */
	public static int viewY, viewX;
	private static int cameraRemainderX, cameraTileY, cameraFineY, cameraRemainderY,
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
	public static byte colorMode2, levelM, playerState;
	public static short itemCount, combo;
	public static int timer, roundIndex, bonusCount;
	private static short[] shortBuffer;
	public static int cameraMode;
	public static SyncVector dataStream;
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
			hintText = defaultName();
			combo = (short) 0;
			dataStream = new SyncVector();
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
					Class connection = forName(defaultName());
					short[] buf = getShortBuffer();
					int seed = decode(keySeed());
					StringBuffer sb = new StringBuffer(decodeChars(buf,
							0x1aa7bb^decode(seedA()),
							0x1ac604^decode(seedB()),
							0x1ab96a^seed));
					inputstream = openResource(
							connection,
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
			k = tileIndexes()[(j / tileSize()) * columns() +
					i / tileSize()];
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
		// bottom edge viewY becomes map height minus tileHeight. If the map is shorter than
		// tileHeight, this can leave viewY negative, because the check against zero above has
		// already run.
		if (centerY() > rowCount() * viewTiles() -
				tileHeight())
			viewY = rowCount() * viewTiles() -
					tileHeight();
	}

	public static void setView(int bonusCount, int cameraMode, int timer, int roundIndex) {
		MapView.timer = timer;
		MapView.roundIndex = roundIndex;
		MapView.bonusCount = bonusCount;
		MapView.cameraMode = cameraMode;
	}

	public static boolean isActionKey(int keyCode) {
		return keyCode == 10 || keyCode == 17 || keyCode == 22 || keyCode == 32 || keyCode == 38 || keyCode == 43 || keyCode == 48 || keyCode == 138;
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
            ((Graphics3) canvas).drawRegion4((Image) sprite, width, height, seed, textOffset, secondOffset, secondOffset2, offsetIndex, offsetIndex2);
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

    public static Image[] getImageArrayA() {
        return (StaticValues.guard() >= 0) ? imageArrayA : null;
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

    public static Image getIconBack() {
        return (StaticValues.guard() >= 0) ? iconBack : null;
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
            ((Graphics3) canvas).drawImage4((Image) sprite, x, y, anchor);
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

    public static int getOffsetX() {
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
     * x and y are the width and height of a new mutable image, which starts filled white. Either
     * value at 0 or below makes Image.createImage throw IllegalArgumentException.
     */
    public static Image createImage(int x, int y) {
        return (GameStringsKt.guard() <= 0) ? Image.createImage(x, y) : null;
    }

    public static Image getIconForward() {
        return (GameStringsKt.guard() <= 0) ? iconForward : null;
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
        iconBack = null; iconForward = null; iconHome = null; iconMenu = null;
        iconCursor = null; iconLogo = null; iconBadge = null;
        keyState = 0; offsetY = 0; viewY = 0; cameraTileX = 0;
        animTick = 0; cameraRemainderX = 0; viewX = 0; cameraTileY = 0;
        cameraFineY = 0; cameraRemainderY = 0; blinkPhase = 0;
        currentScreen = 0; colorTable = null; neighborTable = null; flagArray = null;
        intTable = null; shortTable = null; lock = null; tileData = null;
        imageArrayA = null; frames = null;
        gridX = 0; gridY = 0; frameCounter = 0; frameIndex = 0; charBuffer = null;
        indexTable = null; background = null; colorMode = 0;
        titleText = null; hintText = null; colorMode2 = 0; levelM = 0;
        playerState = 0; itemCount = 0; combo = 0; timer = 0; roundIndex = 0;
        bonusCount = 0; shortBuffer = null; cameraMode = 0; dataStream = null;
        labelList = null; itemList = null; eventQueue = null;
        playerCount = 0; exitCode = 0;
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
        return (StaticValues.guard() > 0) ? StaticValues.gameCanvasA() : null;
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
     * The tile indexes, column and row counts of the map shown, and the size of a tile in pixels.
     */
    public static byte[] tileIndexes() {
        return (StaticValues.guard() > 0) ? Config.currentLayer.indices : null;
    }

    public static int columns() {
        return (StaticValues.guard() > 0) ? Config.currentLayer.columns : 0;
    }

    public static int rowCount() {
        return (StaticValues.guard() > 0) ? Config.currentLayer.rows : 0;
    }

    public static int tileSize() {
        return (StaticValues.guard() > 0) ? Config.tileSize : 0;
    }

    public static int viewTiles() {
        return (StaticValues.guard() > 0) ? Config.tileSize : 0;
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
