/*
 * The MIDlet's work all happens in its constructor. It builds strings by XOR-decoding slices of a
 * shared short table and reads text resources into the title and state. It prints a composed line
 * and initializes the connection layer. It then installs a fresh GameLogic and full-screen canvas
 * as the current display, and starts that canvas on its own thread when a support check fails.
 * Static initialization fills the table and configuration arrays before any constructor runs, and
 * clears() empties them again. Each small wrapper forwards to a helper only when a guard value
 * passes, and otherwise returns null, false or 0.
 */
package app.main;

import game.ConnectionFactory;
import game.GameCanvas;
import game.GameLogic;
import game.Static;

import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	// XOR-encoded characters sliced by the decode helpers
	private static short[] shortTable;
	/**
	 * Set by the constructor and reset to null by clears().
	 */
	public static GameMidlet instance;

	static {
		// Runs once at class load, so the table and arrays exist before the constructor's first
		// getShortTable call.
		Static.regClass(27);
		cinitclone();
	}

	/**
	 * Restores every static field to its start value; clears() undoes it. strings and intKeys each
	 * get seven entries, one fresh accessor call per entry. byteFlags marks only index 3, and
	 * indexes maps positions 0 to 5 to themselves with position 6 back to 0.
	 */
	public static void cinitclone() {
		shortTable = new short[] { 2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868, 2870, 2859, 2866, 2861,
				2848, 2849, 2870, 2922, 2864, 2876, 2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530, 2450, 2448,
				2445, 2452, 2443, 2438, 2439, 2448, 2552, 2530, 895, 839, 838, 965, 833, 783, 845, 7564, 833, 783, 574,
				671, 7628, 844, 783, 844, 839, 838, 846, 783, 860, 7572, 783, 845, 7664, 838, 783, 888, 846, 863, 865,
				877, 868, 769, 895, 893, 864, 771, 783, 868, 965, 833, 839, 783, 886, 832, 858, 859, 858, 845, 842,
				789, 783, 868, 838, 965, 833, 783, 892, 859, 846, 861, 2966, 2990, 2991, 2860, 2984, 3046, 2980, 5477,
				2984, 3046, 2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991, 2983, 3046, 2997, 5501, 3046, 2980, 5401,
				2991, 3046, 2961, 2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050, 3046, 2957, 2860, 2984,
				2990, 3046, 2975, 2985, 2995, 2994, 2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046, 2965,
				2994, 2983, 2996, 415, 1457, 1456, 1442, 1481, 1500 };
		strings = new String[] { ConnectionFactory.getString(), ConnectionFactory.getString(),
				ConnectionFactory.getString(), ConnectionFactory.getString(), ConnectionFactory.getString(),
				ConnectionFactory.getString(), ConnectionFactory.getString() };
		intKeys = new int[] { StringConstants.getIdA(), StringConstants.getIdA(), StringConstants.getIdA(),
				StringConstants.getIdA(), StringConstants.getIdA(), StringConstants.getIdA(), StringConstants.getIdA() };
		byteFlags = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
		indexes = new int[] { 0, 1, 2, 3, 4, 5, 0 };
		level = (byte) 1;
		count = StringConstants.getIdA();
		tag = GameResources.emptyString();
		state = 0;
		flag = 0;
	}

	public GameMidlet() {
		super();

		ConnectionFactory.getCanvas().scale = GameResources.getScale();
		
		// Published before the display is set and before the canvas thread starts.
		instance = this;

		short[] st1 = getShortTable();
		int k1 = toIntSafe(GameResources.getAppKey());
		// Every decode call takes table, offset, length and key, each int being a constant XORed
		// with toIntSafe of an accessor. The decoded text names a resource, and readTextResource
		// turns that resource's contents into the title.
		title = decodeStringOf(decodeCharString(st1,
				0x1aaba2 ^ toIntSafe(ConnectionFactory.getKeyB()),
				0x1ac944 ^ toIntSafe(ConnectionFactory.getKeyC()),
				0x1ab489 ^ k1));

		short[] st5 = getShortTable();
		int k4 = toIntSafe(GameResources2.getOffsetA());
		// Same route as the title, but the resource text is parsed into a byte.
		state = GameResources2.parseByte(decodeStringOf(decodeWordsString(st5,
				0x1aa797 ^ toIntSafe(GameResources2.getOffsetB()),
				0x1ab708 ^ toIntSafe(ConstantAccessors.getOffsetNone()),
				0x1ab141 ^ k4)));
		
		PrintStream out = ConnectionFactory.getOut();
		
		short[] st21 = getShortTable();
		int k20 = toIntSafe(ConnectionFactory.getSeed());
		// Holds a decoded prefix plus a separator; the next statement appends another decoded span
		// and a suffix character before printing the whole line.
		StringBuffer buffer = StaticAccessors.appendTo(new StringBuffer(decodeSpanString(st21,
				0xdc33 ^ toIntSafe(StaticAccessors.getCodeA()), 0x1abaa6 ^ toIntSafe(StringConstants.getIdB()),
				0x1ac7f3 ^ k20)), StringConstants.getSeparator());
		
		short[] st26 = getShortTable();
		int k25 = toIntSafe(ConstantAccessors.getKeyCode());
		ConstantAccessors.printTo(out,
				StaticAccessors.bufferToString(ConstantAccessors.appendChar(StaticAccessors.appendTo(buffer,
						decodeRangeString(st26,
								0xdc22 ^ toIntSafe(GameResources2.getOffsetD()),
								0x1aabd2 ^ toIntSafe(GameResources2.getOffsetE()),
								0x1aaebd ^ k25)), GameResources.getSuffix())));
		
		ConnectionFactory.initialize();

		StaticAccessors.clearState();
		// The frame counter is zeroed before the new GameLogic is created.
		GameLogic.frameCount = 0;
		MainCanvas.titleScreen = new GameLogic();
		MainCanvas mainCanvas = ConstantAccessors.createMainCanvas();
		// The canvas is linked to its main canvas before it becomes current and before its thread
		// can run.
		ConstantAccessors.getFullScreenCanvas().mainCanvas = mainCanvas;
		GameCanvas canvas = ConstantAccessors.getFullScreenCanvas();
		setCurrentDisplay(toDisplay(this), canvas);

		Runnable r = ConstantAccessors.getFullScreenCanvas();
		// A thread is started only when the support check is false; otherwise nothing in this
		// constructor starts the canvas's run method.
		if (!ConstantAccessors.isSupported()) {
			ConnectionFactory.startThread(new Thread(r));
		}
		
		short[] st8 = getShortTable();
		int k8 = toIntSafe(StringTable.getCode());
		StringTable.logError(decodeSliceString(st8,
				0x1ac637 ^ toIntSafe(GameResources.getSaltA()),
				0x1ab722 ^ toIntSafe(ConstantAccessors.getBaseCode()),
				0x1ac12b ^ k8));
	}

	/**
	 * Opens the resource whose path is a decoded prefix followed by str. It reads as many bytes as
	 * available() reports and converts them with a decoded encoding name. Any exception during
	 * reading or converting yields the empty string instead.
	 */
	private static String readTextResource(String str) {
		short[] st3 = getShortTable();
		int k3 = toIntSafe(StaticAccessors.getCodeB());
		InputStream stream = ConstantAccessors.openResource(StaticAccessors.bufferToString(StaticAccessors.appendTo(
				new StringBuffer(decodeCharString(st3,
						0x1aaa60 ^ toIntSafe(ConnectionFactory.getKey()),
						0x1aaec3 ^ toIntSafe(GameResources.getSaltB()),
						0x1aa62b ^ k3)), str)));
		String text;
		try {
			byte[] data = new byte[StaticAccessors.available(stream)];
			GameResources.readFully(stream, data);

			short[] st4 = getShortTable();
			int k4 = toIntSafe(StaticAccessors.getCodeC());
			text = new String(data, decodeShortString(st4,
					0x1ab94f ^ toIntSafe(GameResources.getSaltC()),
					0x1aba07 ^ toIntSafe(GameResources2.getOffsetC()),
					0x1aa21c ^ k4));
		} catch (Exception e) {
			text = GameResources.emptyString();
		} finally {
			// Close errors are swallowed so they never replace the text already chosen.
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (Exception e) {
			}
		}

		return text;
	}

	/**
	 * The lifecycle callbacks do nothing; all setup is done in the constructor.
	 */
	@Override
	protected void pauseApp() {
	}

	@Override
	protected void destroyApp(boolean unconditional) {
	}

	@Override
	protected void startApp() {
	}

	public static String title;
	public static byte flag;
	/**
	 * Parsed from a resource in the constructor; zero after cinitclone or clears.
	 */
	public static byte state;

	/**
	 * A non-empty URL is handed to the platform, after which the MIDlet ends and returns. An empty
	 * URL, or a ConnectionNotFoundException, falls through to logging a decoded message. Other
	 * exceptions are not caught here.
	 */
	public static void openUrl(String str) {
		if (!StringConstants.equalsStr(str, GameResources.emptyString())) {
			try {
				tryPlatformRequest(StringTable.getMidlet(), str);
				notifyDestroyed(StringTable.getMidlet());
				return;
			} catch (ConnectionNotFoundException e) {
				StaticAccessors.logException(e);
			}
		}

		short[] st2 = getShortTable();
		int k2 = toIntSafe(StringConstants.getIdD());
		StringTable.logError(decodeSpanString(st2,
				0x1aab60 ^ toIntSafe(ConstantAccessors.getOffset()),
				0x1ab6bd ^ toIntSafe(StringConstants.getIdC()),
				0x1ab60c ^ k2));
	}

	public static String decodeShortString(Object table, int offset, int length, int key) {
		if (StringTable.getCheck() >= 0) {
			return ConnectionFactory.decodeShorts((short[]) table, offset, length, key);
		}
		return null;
	}

	public static void setCurrentDisplay(Object display, Object screen) {
		if (StaticAccessors.checkStatic() < 0) {
			((Display) display).setCurrent((Displayable) screen);
		}
	}

	public static String decodeStringOf(Object name) {
		if (GameResources.checkDisplay() >= 0) {
			return readTextResource((String) name);
		}
		return null;
	}

	public static boolean tryPlatformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
		if (StringDecoder.getKey() <= 0) {
			return ((MIDlet) midlet).platformRequest((String) url);
		}
		return false;
	}

	/**
	 * Returns null unless the flag is positive, and every decode helper then receives a null
	 * table.
	 */
	public static short[] getShortTable() {
		if (ConnectionFactory.getFlag() > 0) {
			return shortTable;
		}
		return null;
	}

	/**
	 * When the audio check is not negative the result is 0, so a key such as 0x1ab489 ^
	 * toIntSafe(x) stays 0x1ab489.
	 */
	public static int toIntSafe(Object value) {
		if (GameResources2.checkAudio() < 0) {
			return GameResources2.toInt(value);
		}
		return 0;
	}

	/**
	 * Requires getCheck() above zero, while decodeShortString accepts zero as well.
	 */
	public static void notifyDestroyed(Object midlet) {
		if (StringTable.getCheck() > 0) {
			((MIDlet) midlet).notifyDestroyed();
		}
	}

	/**
	 * Shares the checkStatic guard with setCurrentDisplay but also passes when it is exactly zero.
	 */
	public static String decodeRangeString(Object table, int offset, int length, int key) {
		if (StaticAccessors.checkStatic() <= 0) {
			return GameResources.decodeRange((short[]) table, offset, length, key);
		}
		return null;
	}

	public static String decodeSpanString(Object table, int offset, int length, int key) {
		if (StringDecoder.getKey() < 0) {
			return StaticAccessors.decodeSpan((short[]) table, offset, length, key);
		}
		return null;
	}

	public static Display toDisplay(Object midlet) {
		if (GameResources.checkDisplay() >= 0) {
			return Display.getDisplay((MIDlet) midlet);
		}
		return null;
	}

	public static String decodeCharString(Object table, int offset, int length, int key) {
		if (ConnectionFactory.getFlag() >= 0) {
			return StringDecoder.decodeChars((short[]) table, offset, length, key);
		}
		return null;
	}

	public static String decodeSliceString(Object table, int offset, int length, int key) {
		if (ConstantAccessors.checkState() > 0) {
			return GameResources2.decodeSlice((short[]) table, offset, length, key);
		}
		return null;
	}

	public static String decodeWordsString(Object table, int offset, int length, int key) {
		if (GameResources.checkDisplay() > 0) {
			return ConstantAccessors.decodeWords((short[]) table, offset, length, key);
		}
		return null;
	}

	/**
	 * After this, getShortTable returns the null table until cinitclone runs again.
	 */
	public static void clears() {
		strings = null;
		intKeys = null;
		byteFlags = null;
		indexes = null;
		level = 0;
		count = 0;
		tag = null;
		state = 0;
		title = null;
		instance = null;
		flag = 0;
		shortTable = null;
	}

	public static String[] strings;
	public static int[] intKeys;
	public static byte[] byteFlags;
	public static int[] indexes;
	public static byte level;
	public static int count;
	public static String tag;
}
