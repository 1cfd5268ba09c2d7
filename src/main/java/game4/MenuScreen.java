package game4;

import app.main3.BufferAccessor;
import app.main3.GameMain;
import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import game4.main.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * Main menu screen. It shows three or four labelled rows depending on login state, maps the
 * selected row to a command, and stores or sends login data through the command handlers.
 */
public final class MenuScreen extends GameScreen4 implements Handler {

	public static String serverAddress;
	public static String userName;
	public static String lastUser;
	public static String lastPassword;
	private static String[] menuLabels;
	private static Sprite2 firstCommand;
	private static Sprite2 secondCommand;
	private static Sprite2 fourthCommand;
	private static Sprite2 thirdCommand;
	private static Sprite2[][] commandGroups;
	// Encoded text data, read through the decode helpers below.
	private static short[] encodedTable;
	private int width;
	private int height;
	private int x;
	private int y;
	private int selectedIndex = -1;

	static {
		// The class is registered first, then the statics are filled in by cinitclone(), which can
		// be called again after clears().
		Static.regClass(60);
		cinitclone();
	}

	/**
	 * Resets the text fields and commands and reloads the stored server address and user name.
	 * Each is blanked when no login name or no user key is present.
	 */
	public static void cinitclone() {
		encodedTable = new short[]{3282, 3280, 3280, 2582, 2567, 2581, 2581, 2804, 2803, 2809, 2766, 2808, 2799, 2795, 2808,
				2799, 2676, 2669, 2672, 2677, 2675, 2674, 2198, 2186, 2539, 2536, 2537, 2542, 2543, 2957, 2962, 2954,
				2962, 2955, 638, 637, 625, 627, 638, 530, 518, 518, 2372, 2371, 2377, 2430, 2376, 2399, 2395, 2376,
				2399, 1935, 1928, 1922, 1973, 1923, 1940, 1936, 1923, 1940, 2754, 2753, 2765, 2767, 2754, 2734, 2746,
				2744, 3033, 3035, 3035, 2373, 2388, 2374, 2374, 1076, 1067, 1075, 1067, 1074, 1419, 1431, 1992, 1995,
				1994, 1997, 1996, 1469, 1442, 1466, 1442, 1467, 2455, 2453, 2453, 563, 546, 560, 560, 1949, 1946, 1936,
				1959, 1937, 1926, 1922, 1937, 1926, 834, 837, 847, 888, 846, 857, 861, 846, 857, 2473, 2478, 2468, 2451,
				2469, 2482, 2486, 2469, 2482, 828, 827, 817, 774, 816, 807, 803, 816, 807, 1842, 1845, 1855, 1800, 1854,
				1833, 1837, 1854, 1833, 1505, 1510, 1516, 1499, 1517, 1530, 1534, 1517, 1530, 2864, 2871, 2877, 2826,
				2876, 2859, 2863, 2876, 2859, 2896, 2903, 2909, 2922, 2908, 2891, 2895, 2908, 2891, 415, 389, 2675,
				2666, 2679, 2674, 2676, 2677, 2650, 2624, 2547, 2528, 2543, 2533, 2542, 2540, 442, 425, 422, 428, 423,
				421, 2424, 2431, 2421, 2370, 2420, 2403, 2407, 2420, 2403};
		lastUser = GameMain.emptyText();
		lastPassword = GameMain.emptyText();
		firstCommand = null;
		secondCommand = null;
		fourthCommand = null;
		thirdCommand = null;
		commandGroups = null;
		short[] encodedRecord = getEncodedTable();
		int iTemp = toInt(configAccessorKeyA());
		serverAddress = GameMain.loadText(decodeB(encodedRecord, 0x1aba48 ^ toInt(configAccessorKeyB()), 0x1ab640 ^ toInt(accessorsKeyA()), 0xd068 ^ iTemp));
		short[] encodedTemp = getEncodedTable();
		int iTemp2 = toInt(configAccessorKeyC());
		userName = GameMain.loadText(decodeD(encodedTemp, 0x1ac1e2 ^ toInt(stringTableKeyA()), 0x1ac52a ^ toInt(guardsKeyA()), 0x1aa102 ^ iTemp2));
		// Checked after loading, so a stored address is dropped when there is no login name.
		if (getLoginName() == null) {
			serverAddress = GameMain.emptyText();
		}
		if (getUserKey() == null) {
			userName = GameMain.emptyText();
		}
	}

	/**
	 * Chooses the starting level in the same way as onEnter(): slot 6 by default, or the first
	 * level id that matches the decoded name.
	 */
	public MenuScreen() {
		GameState.canvas().selected = GameMain.channels()[6];
		GameMidlet.title = getTagsDefault();
		for (int slot = 0; slot < GameMain.channels().length; slot++) {
			short[] encodedRecord = getEncodedTable();
			int iTemp = toInt(math2KeyA());
			if (GameMain.readRecord(decodeC(encodedRecord, 0x1ababa ^ toInt(platformKeyA()), 0x1aa708 ^ toInt(accessorsKeyB()), 0x1ab87f ^ iTemp)) == GameMain.channels()[slot]) {
				GameState.canvas().selected = GameMain.channels()[slot];
				GameMidlet.title = StaticValues.getGameMidletLabels()[slot];
				break;
			}
		}
	}

	/**
	 * True when the login name equals a fixed decoded value or is empty. A null login name gives
	 * false.
	 */
	public static boolean isLoggedIn() {
		if (getLoginName() != null) {
			String s1 = getLoginName();
			short[] encodedTable = getEncodedTable();
			int keyC = toInt(guardsKeyB());
			if (StringTable.safeEquals(s1, decodeB(encodedTable, (0x1ab61a ^ toInt(configKeyA())), (0x1aae82 ^ toInt(guardsKeyC())), (0x1ab4a4 ^ keyC))) || StringTable.safeEquals(getLoginName(), GameMain.emptyText())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a string from 12 appended pieces, each produced from a random pick between 0 and 9.
	 */
	public static String randomString() {
		String s = GameMain.emptyText();
		for (int i = 0; i < 12; i++) {
			String s1 = BufferAccessor.valueOf(GameMain.randomRange(0, 9));
			s = StaticValues.toText(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(s)), s1));
		}
		return s;
	}

	/**
	 * Resets the string table only when the screen key is not ready. The platform state is reset
	 * in either case.
	 */
	private static void refresh() {
		if (!GameState.isReady(GameState.screenKey())) {
			GameState.reset();
		}
		GameState.resetState();
	}

	/**
	 * The static accessors below return the field, or 0 or null when their flag check fails.
	 * Callers such as paint() index the returned arrays directly.
	 */
	public static int heightOf(final Object screen) {
		return ((StaticValues.guard() >= 0)) ? ((MenuScreen) screen).height : 0;
	}

	/**
	 * Hash value used to derive the three decode parameters, each by XOR with a constant.
	 */
	public static int toInt(final Object obj) {
		return ((StaticValues.guard() >= 0)) ? GameStringsKt.hashOf(obj) : 0;
	}

	public static Sprite2 getSecondCommand() {
		return ((StaticValues.guard() >= 0)) ? MenuScreen.secondCommand : null;
	}

	public static String[] getMenuLabels() {
		return ((StaticValues.guard() >= 0)) ? MenuScreen.menuLabels : null;
	}

	public static String decodeA(final Object arg, final int one, final int two, final int three) {
		return ((StaticValues.guard() > 0)) ? StringTable.decode((short[]) arg, one, two, three) : null;
	}

	public static Sprite2 getFourthCommand() {
		return ((StaticValues.guard() > 0)) ? MenuScreen.fourthCommand : null;
	}

	public static short[] getEncodedTable() {
		return ((StringDecoder.guard() <= 0)) ? MenuScreen.encodedTable : null;
	}

	public static int imageHeight(final Object img) {
		return ((StaticValues.guard() > 0)) ? ((Image) img).getHeight() : 0;
	}

	public static String decodeB(final Object obj, final int key, final int delta, final int magic) {
		return ((StaticValues.guard() >= 0)) ? StringTable.decode((short[]) obj, key, delta, magic) : null;
	}

	public static String decodeC(final Object arr, final int i, final int n, final int a1) {
		return ((StringDecoder.guard() <= 0)) ? StringTable.decode((short[]) arr, i, n, a1) : null;
	}

	public static String decodeD(final Object data, final int b, final int c, final int r) {
		return ((StaticValues.guard() >= 0)) ? StringTable.decode((short[]) data, b, c, r) : null;
	}

	public static String decodeE(final Object table, final int key1, final int key2, final int key3) {
		return ((StringDecoder.guard() < 0)) ? StringTable.decode((short[]) table, key1, key2, key3) : null;
	}

	public static void drawOverlay(final Object painter, final Object icon, final int x, final int y, final int flags) {
		if (StaticValues.guard() > (0)) {
			((Graphics3) painter).drawImage((Image) icon, x, y, flags);
		}
	}

	public static String decodeF(final Object obj, final int a, final int b, final int c) {
		if (StaticValues.guard() > 0) {
			return StringTable.decode((short[]) obj, a, b, c);
		}
		return null;
	}

	public static int imageWidth(final Object image) {
		return ((StaticValues.guard() >= 0)) ? ((Image) image).getWidth() : 0;
	}

	public static int getY(Object obj) {
		return ((StaticValues.guard() > 0)) ? ((MenuScreen) obj).y : 0;
	}

	public static int getX(Object obj) {
		return ((StringDecoder.guard() < 0)) ? ((MenuScreen) obj).x : 0;
	}

	public static int getWidth(Object obj) {
		return ((StaticValues.guard() > 0)) ? ((MenuScreen) obj).width : 0;
	}

	public static Sprite2 getFirstCommand() {
		return ((StaticValues.guard() > 0)) ? MenuScreen.firstCommand : null;
	}

	public static void refreshIfReady() {
		if (StaticValues.guard() > 0) {
			refresh();
		}
	}

	public static String decodeG(final Object data, final int key1, final int key2, final int key3) {
		return ((StaticValues.guard() >= 0)) ? StringTable.decode((short[]) data, key1, key2, key3) : null;
	}

	public static int getSelectedIndex(Object obj) {
		return ((StaticValues.guard() >= 0)) ? ((MenuScreen) obj).selectedIndex : 0;
	}

	public static Sprite2 getThirdCommand() {
		return ((StringDecoder.guard() < 0)) ? MenuScreen.thirdCommand : null;
	}

	public static Sprite2[][] getCommandGroups() {
		return ((StringDecoder.guard() <= 0)) ? MenuScreen.commandGroups : null;
	}

	@Override
	public final void onTick() {
		// Group 0 (three commands) is used when both the login name and the user key are empty,
		// and group 1 (four commands, starting with the 1003 command) otherwise. The index is
		// bounds-checked because it can be -1 on touch devices.
		if (StringTable.safeEquals(getLoginName(), GameMain.emptyText()) && StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
			if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGroups()[0].length) {
				super.secondaryTool = getCommandGroups()[0][getSelectedIndex(this)];
			}
		} else if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGroups()[1].length) {
			super.secondaryTool = getCommandGroups()[1][getSelectedIndex(this)];
		}
		// The tick follows the frame counter but is reset to 100 once it passes three screen
		// widths plus 100. With a 240 px screen that limit is 820.
		int w = ValueAccessors.scrollPosition() + 1;
		Config.scrollPos = w;
		if (w > GameMain.screenWidth() * 3 + 100) {
			Config.scrollPos = 100;
		}
		super.onTick();
	}

	@Override
	public final void handleMessage(final int id, final Object data) {
		switch (id) {
		// Both 200041 and 200042 use slot 6 tags and modes with fixed seeds 14444 and 14446,
		// rather than a seed from the table.
		case 200041: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[6];
			GameMidlet.limit = 14444;
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[6];
			int level = GameMain.channels()[6];
			short[] p_td = getEncodedTable();
			int iTemp4 = toInt(configKeyH());
			int nTemp = (0x1aa791 ^ toInt(guardsKeyO()));
			int nTemp2 = (0x1abab7 ^ toInt(math2KeyF()));
			int sum = (0x1aaca0 ^ iTemp4);
			GameState.saveRecord(decodeB(p_td, nTemp, nTemp2, sum), level);
			break;
		}
		case 200042: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[6];
			GameMidlet.limit = 14446;
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[6];
			int levelId = GameMain.channels()[6];
			short[] pts = getEncodedTable();
			int k_l = toInt(math2KeyG());
			int l_v = (0x1ac925 ^ toInt(configKeyI()));
			int v_p = (0x1aab6d ^ toInt(configAccessorKeyC()));
			int p_k = (0x1aac3a ^ k_l);
			GameState.saveRecord(decodeE(pts, l_v, v_p, p_k), levelId);
			break;
		}
		// Cases 20001 to 20006 each use the tag, seed, mode and level id at the matching index, 1
		// to 6. Case 20006 uses the default tag instead.
		case 20001: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[1];
			GameMidlet.limit = StringTable.getMidletValues()[1];
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[1];
			int iTemp = GameMain.channels()[1];
			short[] encodedTable = getEncodedTable();
			int iTemp2 = toInt(stringTableKeyK());
			GameState.saveRecord(decodeB(encodedTable, 0xdc9d ^ toInt(configKeyE()), 0x1aaac0 ^ toInt(configAccessorKeyJ()), 0x1ab109 ^ iTemp2), iTemp);
			break;
		}
		case 20002: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[2];
			GameMidlet.limit = StringTable.getMidletValues()[2];
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[2];
			int iTemp3 = GameMain.channels()[2];
			short[] encodedTable2 = getEncodedTable();
			int iTemp4 = toInt(configKeyF());
			GameState.saveRecord(decodeA(encodedTable2, 0x1aba28 ^ toInt(stringTableKeyL()), 0x1ab30d ^ toInt(guardsKeyL()), 0x1ab16c ^ iTemp4), iTemp3);
			break;
		}
		case 20003: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[3];
			GameMidlet.limit = StringTable.getMidletValues()[3];
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[3];
			int iTemp5 = GameMain.channels()[3];
			short[] encodedTable3 = getEncodedTable();
			int iTemp6 = toInt(platformKeyJ());
			GameState.saveRecord(decodeG(encodedTable3, 0x1ac676 ^ toInt(stringTableKeyM()),
					0x1abd85 ^ toInt(configAccessorKeyK()), 0x1acc66 ^ iTemp6), iTemp5);
			break;
		}
		case 20004: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[4];
			GameMidlet.limit = StringTable.getMidletValues()[4];
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[4];
			int iTemp7 = GameMain.channels()[4];
			short[] encodedTable4 = getEncodedTable();
			int iTemp8 = toInt(accessorsKeyH());
			GameState.saveRecord(decodeC(encodedTable4, 0x1ac238 ^ toInt(configKeyG()),
					0x1ab368 ^ toInt(stringTableKeyN()), 0x1ab5b4 ^ iTemp8), iTemp7);
			break;
		}
		case 20005: {
			GameState.canvas().active = false;
			GameMidlet.title = StaticValues.getGameMidletLabels()[5];
			GameMidlet.limit = StringTable.getMidletValues()[5];
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[5];
			int iTemp9 = GameMain.channels()[5];
			short[] encodedTable5 = getEncodedTable();
			int iTemp10 = toInt(guardsKeyM());
			GameState.saveRecord(decodeF(encodedTable5, 0xdce7 ^ toInt(guardsKeyN()),
					0x1ab6b6 ^ toInt(stringTableKeyO()), 0x1ac250 ^ iTemp10), iTemp9);
			break;
		}
		case 20006: {
			GameState.canvas().active = false;
			GameMidlet.title = getTagsDefault();
			GameMidlet.limit = StringTable.getMidletValues()[6];
			GameMidlet.mode = (byte) StaticValues.getGameMidletFlags()[6];
			int iTemp11 = GameMain.channels()[6];
			short[] encodedTable6 = getEncodedTable();
			int iTemp12 = toInt(configAccessorKeyL());
			GameState.saveRecord(decodeG(encodedTable6, 0xdceb ^ toInt(accessorsKeyI()),
					0x1abe2b ^ toInt(configAccessorKeyM()), 0x1aa228 ^ iTemp12), iTemp11);
			break;
		}
		// When active with a non-empty login name, this asks for confirmation through a dialog
		// whose confirm button is command 10001. Otherwise it sends three decoded strings
		// directly.
		case 1000:
			if (isActive()
					&& !StringTable.safeEquals(getLoginName(), GameMain.emptyText())) {
				GameCanvas.showConfirm(GameState.menuPrompt(),
						new Sprite2(GameState.getLoginLabel(), this, 10001, null),
						new Sprite2(StringTable.cancelLabel(),
								GameStringsKt.dialogHandler(), 8882, null));

			} else {
				refreshIfReady();
				PacketSender sender = StringTable.getDq1();
				short[] encodedTable = getEncodedTable();
				int iTemp = toInt(math2KeyB());
				int iTemp2 = toInt(math2KeyC());
				int n3 = (0x1aa644 ^ iTemp);
				int n4 = (0x1ac151 ^ iTemp2);
				String s = decodeC(encodedTable, n4, 0xdc40 ^ toInt(stringTableKeyB()), n3);
				short[] encodedTable2 = getEncodedTable();
				int iTemp3 = toInt(configAccessorKeyD());
				int iTemp4 = toInt(math2KeyC());
				int iTemp5 = toInt(platformKeyB());
				iTemp3 = (0x1abf1f ^ iTemp3);
				iTemp5 = (0x1aaeac ^ iTemp5);
				iTemp4 = (0x1ac15f ^ iTemp4);
				String s2 = decodeF(encodedTable2, iTemp4, iTemp5, iTemp3);
				short[] encodedTable3 = getEncodedTable();
				int iTemp6 = toInt(platformKeyC());
				int iTemp7 = (0x1aae98 ^ toInt(configKeyD()));
				int iTemp8 = (0x1ab2d8 ^ toInt(stringTableKeyC()));
				iTemp6 = (0x1ab5da ^ iTemp6);
				String s3 = decodeB(encodedTable3, iTemp7, iTemp8, iTemp6);
				StringTable.login(sender, s, s2, s3);
			}
			break;
		// Shows a prompt leading to 10004 only when active, logged in and without a user key.
		// Otherwise it posts the event immediately.
		case 1001:
			if (isActive() && !StringTable.safeEquals(getLoginName(), GameMain.emptyText())
					&& StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
				GameCanvas.showConfirm(GameState.menuPrompt(), new Sprite2(GameState.getPromptLabel(), this,
						10004, null), new Sprite2(StringTable.cancelLabel(), GameStringsKt.dialogHandler(), 8882,
						null));
			} else {
				GameStringsKt.startGame(getCode());
			}
			break;
		// Sends first, then stores the login name and user key under decoded names, but only when
		// a user key is present.
		case 10001: {
			refreshIfReady();
			PacketSender sender = StringTable.getDq1();
			short[] encodedTable = getEncodedTable();
			int iTemp = toInt(stringTableKeyF());
			int iTemp2 = toInt(stringTableKeyG());
			int iTemp3 = toInt(configAccessorKeyH());
			iTemp = (0x1ab6f9 ^ iTemp);
			iTemp2 = (0x1aae94 ^ iTemp2);
			iTemp3 = (0x1ac968 ^ iTemp3);
			String s1 = decodeE(encodedTable, iTemp2, iTemp3, iTemp);
			short[] encodedTable2 = getEncodedTable();
			int iTemp4 = toInt(guardsKeyI());
			int iTemp5 = toInt(stringTableKeyH());
			int iTemp6 = toInt(platformKeyG());
			iTemp4 = (0x1ac2d0 ^ iTemp4);
			iTemp5 = (0x1ac95d ^ iTemp5);
			iTemp6 = (0x1aab84 ^ iTemp6);
			String s2 = decodeB(encodedTable2, iTemp5, iTemp6, iTemp4);
			short[] encodedTable3 = getEncodedTable();
			int iTemp7 = toInt(configAccessorKeyI());
			int iTemp8 = (0x1aaf29 ^ toInt(stringTableKeyI()));
			int iTemp9 = (0x1ac23a ^ toInt(guardsKeyH()));
			iTemp7 = (0x1ac046 ^ iTemp7);
			String s3 = decodeE(encodedTable3, iTemp8, iTemp9, iTemp7);
			StringTable.login(sender, s1, s2, s3);
			if (!StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
				serverAddress = getLastUser();
				userName = getLastPassword();
				lastUser = GameMain.emptyText();
				lastPassword = GameMain.emptyText();
				short[] encodedTable4 = getEncodedTable();
				int iTemp10 = toInt(stringTableKeyJ());
				int iTemp10b = toInt(guardsKeyJ());
				int iTemp11 = toInt(guardsKeyK());
				iTemp10 = (0x1acc73 ^ iTemp10);
				iTemp11 = (0x1aaf3c ^ iTemp11);
				iTemp10b = (0x1aa762 ^ iTemp10b);
				String s4 = decodeB(encodedTable4, iTemp10b, iTemp11, iTemp10);
				ValueAccessors.saveText(s4, getLoginName());
				short[] encodedTable5 = getEncodedTable();
				int iTemp12 = toInt(platformKeyH());
				int iTemp13 = toInt(platformKeyI());
				int iTemp14 = toInt(platformKeyG());
				iTemp12 = (0x1aaa5b ^ iTemp12);
				iTemp13 = (0x1ac1f7 ^ iTemp13);
				iTemp14 = (0x1aab85 ^ iTemp14);
				String s5 = decodeF(encodedTable5, iTemp13, iTemp14, iTemp12);
				ValueAccessors.saveText(s5, getUserKey());
			}
			break;
		}
		// Builds the submenu. Mode codes 1 and 2 each add their own extra entry in front of the
		// slot 6 level entry.
		case 1002: {
			SyncVector itemmm = new SyncVector();
			if (getModeCode() == (0x1)) {
				short[] encodedTable = getEncodedTable();
				int iTemp9 = toInt(guardsKeyD());
				int iTemp10 = toInt(guardsKeyE());
				int iTemp11 = toInt(accessorsKeyC());
				int iTemp12 = (0x1aada8 ^ iTemp9);
				int iTemp13 = (0x1ab2bd ^ iTemp10);
				int iTemp14 = (0x1ac1cc ^ iTemp11);
				GameState.addEntry(itemmm,
						new Sprite2(
								decodeE(
										encodedTable, iTemp13, iTemp14, iTemp12),
								this, 200041, null));
			} else if (getModeCode() == (0x2)) {
				short[] encodedTable = getEncodedTable();
				int iTemp13 = toInt(stringTableKeyD());
				int iTemp14 = toInt(configKeyB());
				int iTemp15 = toInt(configKeyC());
				iTemp13 = (0x1ab98c ^ iTemp13);
				iTemp14 = (0x1ac25c ^ iTemp14);
				iTemp15 = (0xdcc8 ^ iTemp15);
				GameState.addEntry(itemmm,
						new Sprite2(
								decodeG(
										encodedTable, iTemp14, iTemp15, iTemp13),
								this, 200042, null));
			}
			GameState.addEntry(
							itemmm,
							new Sprite2(
									StaticValues.toText(BufferAccessor.append(BufferAccessor.append(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(
													GameState.getMenuTexts()[GameMain.channels()[6]])), GameMain.emptyText()), GameState.getCommandName()), GameMain.emptyText())),
									this, 20006, null));
			ConfigAccessor.showList(GameState.canvas(), itemmm);
			short[] labelTable = getEncodedTable();
			int iTemp10 = toInt(accessorsKeyD());
			int iTemp11 = (0x1ac5c9 ^ toInt(accessorsKeyE()));
			int iTemp12 = (0x1aab89 ^ toInt(platformKeyD()));
			iTemp10 = (0x1aa28f ^ iTemp10);
			int labelIndex = GameMain.readRecord(decodeA(labelTable, iTemp11, iTemp12, iTemp10));
			// The menu level is changed only on key devices and only when the decoded name is
			// found (index not -1).
			if (labelIndex != -1 && !StringTable.hasTouch()) {
				ScrollMenu menu = GameState.canvas();
				short[] globalTable = getEncodedTable();
				int iTemp11b = toInt(configAccessorKeyE());
				int iTemp12b = toInt(accessorsKeyF());
				int iTemp13b = toInt(platformKeyE());
				iTemp11b = (0x1ac5e6 ^ iTemp11b);
				iTemp12b = (0x1aa78d ^ iTemp12b);
				iTemp13b = (0x1abe89 ^ iTemp13b);
				String levelName = decodeG(
						globalTable, iTemp12b, iTemp13b, iTemp11b);
				int index = GameMain.readRecord(levelName);
				menu.selected = index;
			}
			break;
		}
		// Stores the credentials when a user key is present, then always sends the login name and
		// user key.
		case 1003: {
			refreshIfReady();
			if (!StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
				serverAddress = getLastUser();
				userName = getLastPassword();
				lastUser = GameMain.emptyText();
				lastPassword = GameMain.emptyText();
				short[] encodedTable = getEncodedTable();
				int iTemp = toInt(guardsKeyF());
				int iTemp2 = toInt(math2KeyD());
				int iTemp3 = toInt(platformKeyF());
				iTemp = (0x1aa3a7 ^ iTemp);
				int iTemp4 = (0x1ac641 ^ iTemp2);
				int iTemp5 = (0x1ac207 ^ iTemp3);
				String s3 = decodeG(encodedTable, iTemp4, iTemp5, iTemp);
				ValueAccessors.saveText(s3, getLoginName());
				short[] encodedTable2 = getEncodedTable();
				int iTemp6 = toInt(configAccessorKeyF());
				int iTemp8 = (0x1aba00 ^ toInt(accessorsKeyG()));
				int iTemp7 = toInt(math2KeyE());
				iTemp6 = (0xd516 ^ iTemp6);
				iTemp7 = (0x1abac7 ^ iTemp7);
				String s4 = decodeF(encodedTable2, iTemp8, iTemp7, iTemp6);
				ValueAccessors.saveText(s4, getUserKey());
			}
			PacketSender sender = StringTable.getDq1();
			String s = getLoginName();
			String p = getUserKey();
			short[] encodedTable = getEncodedTable();
			int iTemp13b = toInt(guardsKeyG());
			int iTemp20b = toInt(configAccessorKeyG());
			int iTemp14b = toInt(stringTableKeyE());
			iTemp13b = (0x1ab2d9 ^ iTemp13b);
			iTemp14b = (0x1abe20 ^ iTemp14b);
			iTemp20b = (0x1aa7b3 ^ iTemp20b);
			String s2 = decodeE(encodedTable, iTemp20b, iTemp14b, iTemp13b);
			StringTable.login(sender, s, p, s2);
			break;
		}
		// Closes the current dialog before posting, so the prompt does not remain on screen.
		case 10004:
			GameCanvas.currentDialog = null;
			GameStringsKt.startGame(getCode());
			break;
		default:
			break;
		}
	}

	@Override
	public final void paint(final Graphics3 painter) {
		Painter.setColor(painter, (0x0));
		StringTable.drawRect(painter, 0, 0, GameMain.screenWidth(), GameMain.screenHeight());
		StringTable.drawBackground(painter);
		drawOverlay(painter, StaticValues.logo(),
				GameStringsKt.centerX()
						- imageWidth(StaticValues.logo()) / 2, getY(this) + 10
						- imageHeight(StaticValues.logo()) / 2,
				(0x0));
		// getStatus returning 0xFFFFFFFF (-1) is treated as "no status", so the level falls back
		// to 0 before the row loop reads it.
		if (getStatus(GameState.canvas()) == (
				0xFFFFFFFF)) {
			(GameState.canvas()).selected = (0x0);
		}
		int y = getY(this);
		y += 50;
		// Rows start 50 px below the panel top and are 35 px (0x23) apart with 28 px (0x1c) tall
		// boxes. Row 2 therefore covers y+120 to y+148, and its text sits 8 px below the row top.
		for (int i = 0; i < getMenuLabels().length; i++) {
			Painter.setColor(painter, getColorA());
			StringTable.drawRect(painter, getX(this) + 10, y + i * (0x23),
					getWidth(this) - 20, (0x1c));
			Painter.drawFrameBorder(getX(this) + 10, y + (i * (0x23)), getWidth(this) - 20, (0x1c), painter);
			// The selected row is painted a second time in the highlight colour over the normal
			// box. On touch devices selectedIndex starts at -1, so no row is highlighted until one
			// is chosen.
			if (i == getSelectedIndex(this)) {
				Painter.setColor(painter,
						getColorB());
				StringTable.drawRect(painter, getX(this) + 10, y + i * (0x23),
						getWidth(this) - 20, (0x1c));
				Painter.drawFrameBorder(getX(this) + 10, y + (i * (0x23)), getWidth(this) - 20, (0x1c), painter);
			}
			if (i < getMenuLabels().length) {
				// With neither a login name nor a user key there are three labels. Only row 2 gets
				// the current status text appended.
				if (StringTable.safeEquals(getLoginName(), GameMain.emptyText())
						&& StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
					if (i == (
							0x2)) {
						Font font = StringTable.getFont();
						String s = StaticValues.toText(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(getMenuLabels()[i])),
										GameState.getMenuTexts()[getStatus(GameState.canvas())]));
						int x = getX(this);
						StaticValues.drawString(font, painter, s,
								getWidth(this)
										/ (
												0x2) + x, y + i
										* (0x23) + (0x8),
								(0x2));
					} else {
						Font font = StringTable.getFont();
						String s = getMenuLabels()[i];
						int x = getX(this);
						StaticValues.drawString(font, painter, s,
								getWidth(this)
										/ (
												0x2) + x, y + i
										* (0x23) + (0x8),
								(0x2));
					}
				} else if (i == (0x0)) {
					Font font = StringTable.getFont();
					StringBuffer buffer = new StringBuffer(StaticValues.valueOf(getMenuLabels()[i]));
					String s2;
					if (!StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
						short[] encodedTable = getEncodedTable();
						int iTemp = toInt(guardsKeyP());
						s2 = StaticValues.toText(BufferAccessor.append(new StringBuffer(decodeA(encodedTable,
								(0x1ac283 ^ toInt(platformKeyK())),
								(0x1ac9c6 ^ toInt(accessorsKeyJ())),
								(0x1ac8a9 ^ iTemp))),
								getLastUser()));
					} else {
						String login = getLoginName();
						short[] encodedTable = getEncodedTable();
						int iTemp = toInt(configKeyI());
						if (StringTable.safeEquals(login,
								decodeD(encodedTable,
										(0x1ac9a1 ^ toInt(guardsKeyP())),
										(0x1ac92c ^ toInt(stringTableKeyP())),
										(0x1ac380 ^ iTemp)))) {
							s2 = GameMain.emptyText();
						} else {
							short[] encodedTable2 = getEncodedTable();
							int iTemp2 = toInt(math2KeyF());
							s2 = StaticValues.toText(BufferAccessor.append(new StringBuffer(decodeF(encodedTable2,
									(0x1aa8a4 ^ toInt(accessorsKeyK())),
									(0x1aab00 ^ toInt(stringTableKeyQ())),
									(0x1ab0de ^ iTemp2))),
									getLoginName()));
						}
					}
					String s = StaticValues.toText(BufferAccessor.append(buffer, s2));
					int x = getX(this);
					StaticValues.drawString(font, painter, s,
							getWidth(this)
									/ (
											0x2) + x, y + i * (0x23) +
									(0x8),
							(0x2));
				} else if (i == (0x3)) {
					Font font = StringTable.getFont();
					String s2 = StaticValues.toText(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(getMenuLabels()[i])),
									GameState.getMenuTexts()[getStatus(GameState.canvas())]));
					int x = getX(this);
					StaticValues.drawString(font, painter, s2,
							getWidth(this)
									/ (
											0x2) + x, y + i * (0x23) +
									(0x8), (0x2));
				} else {
					Font font = StringTable.getFont();
					String s = getMenuLabels()[i];
					int x = getX(this);
					StaticValues.drawString(font, painter, s,
							getWidth(this)
									/ (
											0x2) + x, y + i * (0x23) +
									(0x8), (0x2));
				}
			}
		}
		if (getCurrentDialog() == null) {
			Painter.drawItemIcons(painter, StaticValues.getPrimaryTool(this), ConfigAccessor.getSecondaryTool(this),
					ValueAccessors.getTertiaryTool(this));
		}
		super.paint(painter);
	}

	@Override
	public final void updateFlags() {
		// Key slots 2 and 4 move the selection up and wrap from 0 to the last label. Slots 8 and 6
		// move it down and wrap from the last label back to 0.
		if (ConfigAccessor.getKeyStates()[2] || ConfigAccessor.getKeyStates()[(
						0x4)]) {
			selectedIndex = getSelectedIndex(this) - (0x1);
			if (getSelectedIndex(this) < 0) {
				selectedIndex = getMenuLabels().length - (0x1);
			}
		} else if (ConfigAccessor.getKeyStates()[(
				0x8)] || ConfigAccessor.getKeyStates()[(
						0x6)]) {
			selectedIndex = getSelectedIndex(this) + (0x1);
			if (getSelectedIndex(this) > getMenuLabels().length - (0x1)) {
				selectedIndex = (0x0);
			}
		}
		// The touch area starts 45 px below the panel top and is 140 px (0x8c) high, which is four
		// 35 px rows. A pointer 80 px into the area gives row 80 / 35 = 2.
		if (StaticValues.isPointerDown()
				&& GameCanvas.isPointerInside(getX(this) + 10, getY(this) + 45,
						getWidth(this) - 10, (0x8c))) {
			if (StringTable.hasTouch()) {
				selectedIndex = (StaticValues.getPointerY() - (getY(this) + 45)) / (
						0x23);
			}
			// Which command group is used follows the same guest or logged-in test as menuLabels,
			// so an index valid for the labels is checked against that group's length before use.
			if (StringTable.safeEquals(getLoginName(), GameMain.emptyText())
					&& StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
				if (getSelectedIndex(this) >= (
						0x0) && getSelectedIndex(this) < getCommandGroups()[(
								0x0)].length) {
					GameStringsKt.activate(getCommandGroups()[(
							0x0)][getSelectedIndex(this)]);
				}
			} else {
				if (getSelectedIndex(this) >= (
						0x0) && getSelectedIndex(this) < getCommandGroups()[(
								0x1)].length) {
					GameStringsKt.activate(getCommandGroups()[(
							0x1)][getSelectedIndex(this)]);
				}
			}
		}
		super.updateFlags();
		StaticValues.clearPointer();
	}

	@Override
	public final void onEnter() {
		Config.viewHeight = GameMain.screenHeight();
		if (GameMain.loadState() == 2) {
			GameState.startLoading();
		} else {
			GameMain.refreshMode();
			GameState.startLoading();
		}
		super.onEnter();
		if (StaticValues.getSelectedConfig() != null) {
			Config.selected = null;
		}
		// The variant comes from the time modulo 9, giving 0 to 8, and 5 is replaced by 4. Because
		// of short-circuit evaluation, refreshMode() in this condition is only called when the
		// variant is not 5.
		MapView.levelM = (byte) (StaticValues.currentTimeMillis() % 9L);
		if (MapView.levelM == 5
				|| GameMain.refreshMode() == (
						0x6)) {
			MapView.levelM = (0x4);
		}
		StaticValues.configA(true);

		Config.scrollPos = 100;
		// The panel is 170x175 (0xaa x 0xaf), or 126x160 on a 128 px wide screen or a screen at
		// most 208 px high.
		width = (0xaa);
		height = (0xaf);
		if (GameMain.screenWidth() == (0x80)
				|| GameMain.screenHeight() <= (0xd0)) {
			width = (0x7e);
			height = (0xa0);
		}
		// The panel is centred on screen. On 240x320 that gives x = 120 - 85 = 35 and y = 160 - 87
		// = 73.
		x = GameMain.screenWidth() / (
				0x2) - getWidth(this) / (
				0x2);
		y = GameMain.screenHeight() / (
				0x2) - heightOf(this) / (
				0x2);
		// On screens at most 250 px high the panel is lifted another 10 px.
		if (GameMain.screenHeight() <= (
				0xfa)) {
			y = getY(this) - (0x0a);
		}
		tertiaryTool = new Sprite2(
				GameStringsKt.exitLabel(), GameStringsKt.exitTarget(), 8885, null);
		// Touch devices start with no selection (-1); key devices start on the first row.
		selectedIndex = (
				0xFFFFFFFF);
		if (!StringTable.hasTouch()) {
			selectedIndex = (0x0);
		}
		// On touch screens at least 320 px wide, the top display is placed 88 px (0x58) right of
		// the screen centre.
		if (StringTable.hasTouch() && GameMain.screenWidth() >= 320) {
			ValueAccessors.getTertiaryTool(this).posX = GameMain.screenWidth()
					/ (
							0x2) + (
							0x58);
		}
		// The four commands and their groups are built only once, while firstCommand is null.
		// Calling clears() sets it back to null so they are rebuilt. On touch devices the commands
		// carry empty labels.
		if (getFirstCommand() == null) {
			String commandLabel;
			if (StringTable.hasTouch()) {
				commandLabel = GameMain.emptyText();
			} else {
				commandLabel = StringTable.okLabel();
			}
			firstCommand = new Sprite2(
					commandLabel, this, 1000, null);
			if (StringTable.hasTouch()) {
				commandLabel = GameMain.emptyText();
			} else {
				commandLabel = StringTable.okLabel();
			}
			secondCommand = new Sprite2(
					commandLabel, this, 1001, null);
			if (StringTable.hasTouch()) {
				commandLabel = GameMain.emptyText();
			} else {
				commandLabel = StringTable.okLabel();
			}
			thirdCommand = new Sprite2(
					commandLabel, this, 1002, null);
			if (StringTable.hasTouch()) {
				commandLabel = GameMain.emptyText();
			} else {
				commandLabel = StringTable.okLabel();
			}
			fourthCommand = new Sprite2(
					commandLabel, this, 1003, null);
			// The group layout must stay in step with menuLabels. Group 0 lines up with the three
			// guest labels, and group 1 adds the fourth command in front for the extra login row.
			commandGroups = new Sprite2[][] { {
					getFirstCommand(), getSecondCommand(),
					getThirdCommand() },
					{ getFourthCommand(), getFirstCommand(),
							getSecondCommand(), getThirdCommand() } };
		}

		// Four labels are used when there is a non-empty login name or a non-empty user key, and
		// three otherwise. The render and input code depend on these counts.
		if (getLoginName() != null && !StringTable.safeEquals(getLoginName(),
						GameMain.emptyText())
				|| !StringTable.safeEquals(getLastUser(), GameMain.emptyText())) {
			menuLabels = new String[] {
					GameState.getLoginLabel(),
					GameState.getMenuTextB(),
					GameState.getMenuTextD(),
					GameState.getMenuTextC() };
		} else {
			menuLabels = new String[] {
					GameState.getMenuTextB(),
					GameState.getMenuTextD(),
					GameState.getMenuTextC() };
		}

		// The level defaults to level id slot 6 with the default tag. The loop below overrides
		// both with the first level id that matches the decoded name, along with the tag at the
		// same index.
		GameState.canvas().selected = (GameMain.channels()[6]);
		GameMidlet.title = (getTagsDefault());
		for (int slot = 0; slot < GameMain.channels().length; slot++) {
			short[] encodedTable = getEncodedTable();
			int iTemp = toInt(configKeyC());
			iTemp = (0xd5d1 ^ iTemp);
			int storedChannel = GameMain.readRecord(decodeC(encodedTable,
							(0x1abaa5 ^ toInt(configAccessorKeyN())), (0xdc0e ^ toInt(platformKeyL())), iTemp));
			if (storedChannel == GameMain.channels()[slot]) {
				GameState.canvas().selected = (GameMain.channels()[slot]);
				GameMidlet.title = (StaticValues.getGameMidletLabels()[slot]);
				break;
			}
		}

		// If the decoded setting has never been stored, the default setting is written under a
		// second decoded key.
		short[] settingTable = getEncodedTable();
		int settingKey = toInt(guardsKeyQ());
		if (GameMain.loadText(decodeD(
				settingTable,
				(0x1ac555 ^ toInt(configKeyJ())), (0x1ab704 ^ toInt(platformKeyM())),
				(0x1ac026 ^ settingKey))) == null) {
			short[] defaultTable = getEncodedTable();
			int defaultKey = toInt(stringTableKeyI());
			ValueAccessors.saveText(decodeF(
					defaultTable,
					(0x1ac592 ^ toInt(guardsKeyI())), (0x1ac543 ^ toInt(configAccessorKeyO())),
					(0x1aaeb6 ^ defaultKey)), GameStringsKt.defaultValue());
		}
	}

	/**
	 * Stored and last entered credentials: the stored login name and key, read back in
	 * cinitclone(), and the user name and password last typed on the login screen.
	 */
	public static String getLoginName() {
		return ((StaticValues.guard() > 0)) ? MenuScreen.serverAddress : null;
	}

	public static String getUserKey() {
		return ((StaticValues.guard() > 0)) ? MenuScreen.userName : null;
	}

	public static String getLastUser() {
		return ((StaticValues.guard() > 0)) ? MenuScreen.lastUser : null;
	}

	public static String getLastPassword() {
		return ((StaticValues.guard() > 0)) ? MenuScreen.lastPassword : null;
	}

	public static String getTagsDefault() {
		return ((StaticValues.guard() > 0)) ? GameMidlet.url : null;
	}

	public static int getModeCode() {
		return ((StaticValues.guard() > 0)) ? GameMidlet.level : 0;
	}

	public static int getStatus(final Object menu) {
		return ((StaticValues.guard() > 0)) ? ((ScrollMenu) menu).selected : 0;
	}

	public static boolean isActive() {
		return ((StaticValues.guard() > 0)) ? Config.optionEnabled : false;
	}

	public static MainScreen getCode() {
		return ((StaticValues.guard() > 0)) ? GameCanvas.mapView : null;
	}

	public static BaseScreen getCurrentDialog() {
		return ((StaticValues.guard() > 0)) ? GameCanvas.currentDialog : null;
	}

	/**
	 * Row colours: the plain row and the selected row.
	 */
	public static int getColorA() {
		return ((StaticValues.guard() > 0)) ? Painter.shadowColor : 0;
	}

	public static int getColorB() {
		return ((StaticValues.guard() > 0)) ? Painter.accentColor : 0;
	}

	/**
	 * Keys and seeds: each value only feeds a hash that offsets, lengths or XOR keys of hidden
	 * strings are made from. Each reads as the empty string.
	 */
	public static String accessorsKeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyH() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyI() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyJ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String accessorsKeyK() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyH() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyI() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyJ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyK() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyL() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyM() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyN() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configAccessorKeyO() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyH() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyI() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String configKeyJ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyH() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyI() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyJ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyK() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyL() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyM() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyN() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyO() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyP() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String guardsKeyQ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String math2KeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyH() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyI() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyJ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyK() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyL() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String platformKeyM() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyA() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyB() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyC() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyD() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyE() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyF() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyG() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyH() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyI() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyJ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyK() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyL() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyM() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyN() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyO() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyP() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	public static String stringTableKeyQ() {
		return ((StaticValues.guard() > 0)) ? "" : null;
	}

	/**
	 * Sets every static to null, including the decode table. cinitclone() must run before any
	 * decode helper is used again.
	 */
	public static void clears() {
		serverAddress = null;
		userName = null;
		lastUser = null;
		lastPassword = null;
		menuLabels = null;
		firstCommand = null;
		secondCommand = null;
		fourthCommand = null;
		thirdCommand = null;
		commandGroups = null;
		encodedTable = null;
	}

    // Read only by the accessors of StaticValues and StringTable. No copy holds these members;
    // they hold or return nothing, false or 0.
    public void a() {
    }
}
