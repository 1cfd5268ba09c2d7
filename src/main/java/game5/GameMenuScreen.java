package game5;

import game5.main.GameCanvas;
import game.main4.GameMidlet;
import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game5.main.Platform;
import game.main4.Math2;

import javax.microedition.lcdui.Image;

/**
 * Main menu screen. It shows three or four labelled rows depending on login state, maps the
 * selected row to a command, and stores or sends login data through the command handlers.
 */
public final class GameMenuScreen extends Controller implements Listener {

	public static String serverAddress;
	public static String userName;
	public static String inputText;
	public static String outputText;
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
		inputText = GameStateGuards.emptyString();
		outputText = GameStateGuards.emptyString();
		firstCommand = null;
		secondCommand = null;
		fourthCommand = null;
		thirdCommand = null;
		commandGroups = null;
		short[] encodedRecord = getEncodedTable();
		int iTemp = toInt(ConfigAccessor.keyA());
		serverAddress = GameStateGuards.readSetting(decodeB(encodedRecord, 0x1aba48 ^ toInt(ConfigAccessor.keyB()), 0x1ab640 ^ toInt(Accessors.keyA()), 0xd068 ^ iTemp));
		short[] encodedTemp = getEncodedTable();
		int iTemp2 = toInt(ConfigAccessor.keyC());
		userName = GameStateGuards.readSetting(decodeD(encodedTemp, 0x1ac1e2 ^ toInt(StringTable.keyA()), 0x1ac52a ^ toInt(GameStateGuards.keyA()), 0x1aa102 ^ iTemp2));
		// Checked after loading, so a stored address is dropped when there is no login name.
		if (Math2.getLoginName() == null) {
			serverAddress = GameStateGuards.emptyString();
		}
		if (GameStateGuards.getUserKey() == null) {
			userName = GameStateGuards.emptyString();
		}
	}

	/**
	 * Chooses the starting level in the same way as activate(): slot 6 by default, or the first
	 * level id that matches the decoded name.
	 */
	public GameMenuScreen() {
		ConfigAccessor.getMenu().level = GameStateGuards
				.getLevelIds()[6];
		GameMidlet.tag = Accessors.getTagsDefault();
		for (int w = 0; w < GameStateGuards.getLevelIds().length; w++) {
			short[] encodedRecord = getEncodedTable();
			int iTemp = toInt(Math2.keyA());
			if (GameStateGuards.indexOfName(decodeC(encodedRecord, 0x1ababa ^ toInt(Platform.keyA()), 0x1aa708 ^ toInt(Accessors.keyB()), 0x1ab87f ^ iTemp)) == GameStateGuards.getLevelIds()[w]) {
				ConfigAccessor.getMenu().level = GameStateGuards
						.getLevelIds()[w];
				GameMidlet.tag = Math2
						.getTags()[w];
				break;
			}
		}
	}

	/**
	 * True when the login name equals a fixed decoded value or is empty. A null login name gives
	 * false.
	 */
	public static boolean isLoggedIn() {
		if (Math2.getLoginName() != null) {
			String s1 = Math2.getLoginName();
			short[] encodedTable = getEncodedTable();
			int keyC = toInt(GameStateGuards.keyB());
			if (StringTable.sameText(s1, decodeB(encodedTable, (0x1ab61a ^ toInt(Config.keyA())), (0x1aae82 ^ toInt(GameStateGuards.keyC())), (0x1ab4a4 ^ keyC))) || Config.isSameString(Math2.getLoginName(), GameStateGuards.emptyString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a string from 12 appended pieces, each produced from a random pick between 0 and 9.
	 */
	public static String randomString() {
		String s = GameStateGuards.emptyString();
		for (int i = 0; i < 12; i++) {
			String s1 = GameStateGuards.randomRange(GameStateGuards.randomPick(0, 9));
			s = ConfigAccessor.toText(ConfigAccessor.appendText(new StringBuffer(Accessors
					.textOf(s)), s1));
		}
		return s;
	}

	/**
	 * Resets the string table only when the screen key is not ready. The platform state is reset
	 * in either case.
	 */
	private static void refresh() {
		if (!Platform.isReady(Accessors.screenKey())) {
			StringTable.reset();
		}
		Platform.resetState();
	}

	/**
	 * The static accessors below return the field, or 0 or null when their flag check fails.
	 * Callers such as render() index the returned arrays directly.
	 */
	public static int heightOf(final Object arg__5) {
		return ((Math2.getFlagA() >= 0)) ? ((GameMenuScreen) arg__5).height : 0;
	}

	/**
	 * Hash value used to derive the three decode parameters, each by XOR with a constant.
	 */
	public static int toInt(final Object obj) {
		return ((Math2.getFlagA() >= 0)) ? StringTable.hashOf(obj) : 0;
	}

	public static Sprite2 getSecondCommand() {
		return ((Math2.getFlagA() >= 0)) ? GameMenuScreen.secondCommand : null;
	}

	public static String[] getMenuLabels() {
		return ((Accessors.getFlagB() >= 0)) ? GameMenuScreen.menuLabels : null;
	}

	public static String decodeA(final Object arg, final int one, final int two, final int three) {
		return ((Math2.getFlagA() > 0)) ? Math2.decodeChars((short[]) arg, one, two, three) : null;
	}

	public static Sprite2 getFourthCommand() {
		return ((Accessors.getFlagB() > 0)) ? GameMenuScreen.fourthCommand : null;
	}

	public static short[] getEncodedTable() {
		return ((ConfigAccessor.checkA() <= 0)) ? GameMenuScreen.encodedTable : null;
	}

	public static int imageHeight(final Object img) {
		return ((Accessors.getFlagB() > 0)) ? ((Image) img).getHeight() : 0;
	}

	public static String decodeB(final Object obj, final int key, final int delta, final int magic) {
		return ((Platform.getFlagD() >= 0)) ? ConfigAccessor.decodeSegment((short[]) obj, key, delta, magic) : null;
	}

	public static String decodeC(final Object arr, final int i, final int n, final int a1) {
		return ((StringTable.getFlagC() <= 0)) ? GameStateGuards.decodeH((short[]) arr, i, n, a1) : null;
	}

	public static String decodeD(final Object data, final int b, final int c, final int r) {
		return ((Math2.getFlagA() >= 0)) ? Config.decodeK((short[]) data, b, c, r) : null;
	}

	public static String decodeE(final Object table, final int key1, final int key2, final int key3) {
		return ((StringTable.getFlagC() < 0)) ? StringTable.decodeL((short[]) table, key1, key2, key3) : null;
	}

	public static void drawOverlay(final Object painter, final Object icon, final int x, final int y, final int flags) {
		if (Accessors.getFlagB() > (0)) {
			((Painter) painter).drawImage5((Image) icon, x, y, flags);
		}
	}

	public static String decodeF(final Object obj, final int a, final int b, final int c) {
		if (Accessors.getFlagB() > 0) {
			return StringDecoder.decodeM((short[]) obj, a, b, c);
		}
		return null;
	}

	public static int imageWidth(final Object arg__5) {
		return ((Platform.getFlagD() >= 0)) ? ((Image) arg__5).getWidth() : 0;
	}

	public static int getY(Object obj) {
		return ((Accessors.getFlagB() > 0)) ? ((GameMenuScreen) obj).y : 0;
	}

	public static int getX(Object obj) {
		return ((StringDecoder.getFlagE() < 0)) ? ((GameMenuScreen) obj).x : 0;
	}

	public static int getWidth(Object obj) {
		return ((Math2.getFlagA() > 0)) ? ((GameMenuScreen) obj).width : 0;
	}

	public static Sprite2 getFirstCommand() {
		return ((GameStateGuards.getFlagF() > 0)) ? GameMenuScreen.firstCommand : null;
	}

	public static void refreshIfReady() {
		if (GameStateGuards.getFlagF() > 0) {
			refresh();
		}
	}

	public static String decodeG(final Object data, final int key1, final int key2, final int key3) {
		return ((GameStateGuards.getFlagF() >= 0)) ? Accessors.decodeN((short[]) data, key1, key2, key3) : null;
	}

	public static int getSelectedIndex(Object obj) {
		return ((Math2.getFlagA() >= 0)) ? ((GameMenuScreen) obj).selectedIndex : 0;
	}

	public static Sprite2 getThirdCommand() {
		return ((StringDecoder.getFlagE() < 0)) ? GameMenuScreen.thirdCommand : null;
	}

	public static Sprite2[][] getCommandGroups() {
		return ((ConfigAccessor.checkA() <= 0)) ? GameMenuScreen.commandGroups : null;
	}

	@Override
	public final void onTick() {
		// Group 0 (three commands) is used when both the login name and the user key are empty,
		// and group 1 (four commands, starting with the 1003 command) otherwise. The index is
		// bounds-checked because it can be -1 on touch devices.
		if (Config.isSameString(Math2.getLoginName(), GameStateGuards.emptyString()) && Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
			if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGroups()[0].length) {
				super.rightButton = getCommandGroups()[0][getSelectedIndex(this)];
			}
		} else if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGroups()[1].length) {
			super.rightButton = getCommandGroups()[1][getSelectedIndex(this)];
		}
		// The tick follows the frame counter but is reset to 100 once it passes three screen
		// widths plus 100. With a 240 px screen that limit is 820.
		int w = Platform.getFrameCounter() + 1;
		Settings3.tick = w;
		if (w > GameStateGuards.screenWidth() * 3 + 100) {
			Settings3.tick = 100;
		}
		super.onTick();
	}

	@Override
	public final void handleCommand(final int id, final Object arg1) {
		switch (id) {
		// Both 200041 and 200042 use slot 6 tags and modes with fixed seeds 14444 and 14446,
		// rather than a seed from the table.
		case 200041: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[6];
			GameMidlet.seed = 14444;
			GameMidlet.mode = (byte) Math2.getModes()[6];
			int level = GameStateGuards.getLevelIds()[6];
			short[] p_td = getEncodedTable();
			int iTemp4 = toInt(Config.keyH());
			int nTemp = (0x1aa791 ^ toInt(GameStateGuards.keyO()));
			int nTemp2 = (0x1abab7 ^ toInt(Math2.keyF()));
			int sum = (0x1aaca0 ^ iTemp4);
			ConfigAccessor.setDisplay(decodeB(p_td, nTemp, nTemp2, sum), level);
			break;
		}
		case 200042: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[6];
			GameMidlet.seed = 14446;
			GameMidlet.mode = (byte) Math2.getModes()[6];
			int levelId = GameStateGuards.getLevelIds()[6];
			short[] pts = getEncodedTable();
			int k_l = toInt(Math2.keyG());
			int l_v = (0x1ac925 ^ toInt(Config.keyI()));
			int v_p = (0x1aab6d ^ toInt(ConfigAccessor.keyC()));
			int p_k = (0x1aac3a ^ k_l);
			ConfigAccessor.setDisplay(decodeE(pts, l_v, v_p, p_k), levelId);
			break;
		}
		// Cases 20001 to 20006 each use the tag, seed, mode and level id at the matching index, 1
		// to 6. Case 20006 uses the default tag instead.
		case 20001: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[1];
			GameMidlet.seed = Config.getSeeds()[1];
			GameMidlet.mode = (byte) Math2.getModes()[1];
			int iTemp = GameStateGuards.getLevelIds()[1];
			short[] encodedTable = getEncodedTable();
			int iTemp2 = toInt(StringTable.keyK());
			ConfigAccessor.setDisplay(decodeB(encodedTable, 0xdc9d ^ toInt(Config.keyE()), 0x1aaac0 ^ toInt(ConfigAccessor.keyJ()), 0x1ab109 ^ iTemp2), iTemp);
			break;
		}
		case 20002: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[2];
			GameMidlet.seed = Config.getSeeds()[2];
			GameMidlet.mode = (byte) Math2.getModes()[2];
			int iTemp3 = GameStateGuards.getLevelIds()[2];
			short[] encodedTable2 = getEncodedTable();
			int iTemp4 = toInt(Config.keyF());
			ConfigAccessor.setDisplay(decodeA(encodedTable2, 0x1aba28 ^ toInt(StringTable.keyL()), 0x1ab30d ^ toInt(GameStateGuards.keyL()), 0x1ab16c ^ iTemp4), iTemp3);
			break;
		}
		case 20003: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[3];
			GameMidlet.seed = Config.getSeeds()[3];
			GameMidlet.mode = (byte) Math2.getModes()[3];
			int iTemp5 = GameStateGuards.getLevelIds()[3];
			short[] encodedTable3 = getEncodedTable();
			int iTemp6 = toInt(Platform.keyJ());
			ConfigAccessor.setDisplay(decodeG(encodedTable3, 0x1ac676 ^ toInt(StringTable.keyM()),
					0x1abd85 ^ toInt(ConfigAccessor.keyK()), 0x1acc66 ^ iTemp6), iTemp5);
			break;
		}
		case 20004: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[4];
			GameMidlet.seed = Config.getSeeds()[4];
			GameMidlet.mode = (byte) Math2.getModes()[4];
			int iTemp7 = GameStateGuards.getLevelIds()[4];
			short[] encodedTable4 = getEncodedTable();
			int iTemp8 = toInt(Accessors.keyH());
			ConfigAccessor.setDisplay(decodeC(encodedTable4, 0x1ac238 ^ toInt(Config.keyG()),
					0x1ab368 ^ toInt(StringTable.keyN()), 0x1ab5b4 ^ iTemp8), iTemp7);
			break;
		}
		case 20005: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Math2.getTags()[5];
			GameMidlet.seed = Config.getSeeds()[5];
			GameMidlet.mode = (byte) Math2.getModes()[5];
			int iTemp9 = GameStateGuards.getLevelIds()[5];
			short[] encodedTable5 = getEncodedTable();
			int iTemp10 = toInt(GameStateGuards.keyM());
			ConfigAccessor.setDisplay(decodeF(encodedTable5, 0xdce7 ^ toInt(GameStateGuards.keyN()),
					0x1ab6b6 ^ toInt(StringTable.keyO()), 0x1ac250 ^ iTemp10), iTemp9);
			break;
		}
		case 20006: {
			ConfigAccessor.getMenu().active = false;
			GameMidlet.tag = Accessors.getTagsDefault();
			GameMidlet.seed = Config.getSeeds()[6];
			GameMidlet.mode = (byte) Math2.getModes()[6];
			int iTemp11 = GameStateGuards.getLevelIds()[6];
			short[] encodedTable6 = getEncodedTable();
			int iTemp12 = toInt(ConfigAccessor.keyL());
			ConfigAccessor.setDisplay(decodeG(encodedTable6, 0xdceb ^ toInt(Accessors.keyI()),
					0x1abe2b ^ toInt(ConfigAccessor.keyM()), 0x1aa228 ^ iTemp12), iTemp11);
			break;
		}
		// When active with a non-empty login name, this asks for confirmation through a dialog
		// whose confirm button is command 10001. Otherwise it sends three decoded strings
		// directly.
		case 1000:
			if (Platform.isActive()
					&& !Config.isSameString(Math2.getLoginName(), GameStateGuards.emptyString())) {
				Accessors.showDialog(Accessors.getCurrent(),
						new Sprite2(GameStateGuards
								.getLoginLabel(), this, 10001, null),
						new Sprite2(Config.getBackLabel(),
								StringTable.getGlobalListener(), 8882, null));

			} else {
				refreshIfReady();
				MessageSender sender = Config.getInstance();
				short[] encodedTable = getEncodedTable();
				int iTemp = toInt(Math2.keyB());
				int iTemp2 = toInt(Math2.keyC());
				int n3 = (0x1aa644 ^ iTemp);
				int n4 = (0x1ac151 ^ iTemp2);
				String s = decodeC(encodedTable, n4, 0xdc40 ^ toInt(StringTable.keyB()), n3);
				short[] encodedTable2 = getEncodedTable();
				int iTemp3 = toInt(ConfigAccessor.keyD());
				int iTemp4 = toInt(Math2.keyC());
				int iTemp5 = toInt(Platform.keyB());
				iTemp3 = (0x1abf1f ^ iTemp3);
				iTemp5 = (0x1aaeac ^ iTemp5);
				iTemp4 = (0x1ac15f ^ iTemp4);
				String s2 = decodeF(encodedTable2, iTemp4, iTemp5, iTemp3);
				short[] encodedTable3 = getEncodedTable();
				int iTemp6 = toInt(Platform.keyC());
				int iTemp7 = (0x1aae98 ^ toInt(Config.keyD()));
				int iTemp8 = (0x1ab2d8 ^ toInt(StringTable.keyC()));
				iTemp6 = (0x1ab5da ^ iTemp6);
				String s3 = decodeB(encodedTable3, iTemp7, iTemp8, iTemp6);
				Config.sendThreeStrings(sender, s, s2, s3);
			}
			break;
		// Shows a prompt leading to 10004 only when active, logged in and without a user key.
		// Otherwise it posts the event immediately.
		case 1001:
			if (Platform.isActive() && !Config.isSameString(Math2.getLoginName(), GameStateGuards.emptyString())
					&& Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
				Accessors.showDialog(Accessors.getCurrent(), new Sprite2(GameStateGuards.getPromptLabel(), this,
						10004, null), new Sprite2(Config.getBackLabel(), StringTable.getGlobalListener(), 8882,
						null));
			} else {
				Accessors.postEvent(Math2.getCode());
			}
			break;
		// Sends first, then stores the login name and user key under decoded names, but only when
		// a user key is present.
		case 10001: {
			refreshIfReady();
			MessageSender sender = Config.getInstance();
			short[] encodedTable = getEncodedTable();
			int iTemp = toInt(StringTable.keyF());
			int iTemp2 = toInt(StringTable.keyG());
			int iTemp3 = toInt(ConfigAccessor.keyH());
			iTemp = (0x1ab6f9 ^ iTemp);
			iTemp2 = (0x1aae94 ^ iTemp2);
			iTemp3 = (0x1ac968 ^ iTemp3);
			String s1 = decodeE(encodedTable, iTemp2, iTemp3, iTemp);
			short[] encodedTable2 = getEncodedTable();
			int iTemp4 = toInt(GameStateGuards.keyI());
			int iTemp5 = toInt(StringTable.keyH());
			int iTemp6 = toInt(Platform.keyG());
			iTemp4 = (0x1ac2d0 ^ iTemp4);
			iTemp5 = (0x1ac95d ^ iTemp5);
			iTemp6 = (0x1aab84 ^ iTemp6);
			String s2 = decodeB(encodedTable2, iTemp5, iTemp6, iTemp4);
			short[] encodedTable3 = getEncodedTable();
			int iTemp7 = toInt(ConfigAccessor.keyI());
			int iTemp8 = (0x1aaf29 ^ toInt(StringTable.keyI()));
			int iTemp9 = (0x1ac23a ^ toInt(GameStateGuards.keyH()));
			iTemp7 = (0x1ac046 ^ iTemp7);
			String s3 = decodeE(encodedTable3, iTemp8, iTemp9, iTemp7);
			Config.sendThreeStrings(sender, s1, s2, s3);
			if (!Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
				serverAddress = Accessors.getUserKey();
				userName = ConfigAccessor.getInputKey();
				inputText = GameStateGuards.emptyString();
				outputText = GameStateGuards.emptyString();
				short[] encodedTable4 = getEncodedTable();
				int iTemp10 = toInt(StringTable.keyJ());
				int iTemp10b = toInt(GameStateGuards.keyJ());
				int iTemp11 = toInt(GameStateGuards.keyK());
				iTemp10 = (0x1acc73 ^ iTemp10);
				iTemp11 = (0x1aaf3c ^ iTemp11);
				iTemp10b = (0x1aa762 ^ iTemp10b);
				String s4 = decodeB(encodedTable4, iTemp10b, iTemp11, iTemp10);
				Platform.writeSetting(s4, Math2.getLoginName());
				short[] encodedTable5 = getEncodedTable();
				int iTemp12 = toInt(Platform.keyH());
				int iTemp13 = toInt(Platform.keyI());
				int iTemp14 = toInt(Platform.keyG());
				iTemp12 = (0x1aaa5b ^ iTemp12);
				iTemp13 = (0x1ac1f7 ^ iTemp13);
				iTemp14 = (0x1aab85 ^ iTemp14);
				String s5 = decodeF(encodedTable5, iTemp13, iTemp14, iTemp12);
				Platform.writeSetting(s5, GameStateGuards.getUserKey());
			}
			break;
		}
		// Builds the submenu. Mode codes 1 and 2 each add their own extra entry in front of the
		// slot 6 level entry.
		case 1002: {
			SynchronizedVector itemmm = new SynchronizedVector();
			if (StringTable.getModeCode() == (0x1)) {
				short[] encodedTable = getEncodedTable();
				int iTemp9 = toInt(GameStateGuards.keyD());
				int iTemp10 = toInt(GameStateGuards.keyE());
				int iTemp11 = toInt(Accessors.keyC());
				int iTemp12 = (0x1aada8 ^ iTemp9);
				int iTemp13 = (0x1ab2bd ^ iTemp10);
				int iTemp14 = (0x1ac1cc ^ iTemp11);
				ConfigAccessor.addItem(itemmm,
						new Sprite2(
								decodeE(
										encodedTable, iTemp13, iTemp14, iTemp12),
								this, 200041, null));
			} else if (StringTable.getModeCode() == (0x2)) {
				short[] encodedTable = getEncodedTable();
				int iTemp13 = toInt(StringTable.keyD());
				int iTemp14 = toInt(Config.keyB());
				int iTemp15 = toInt(Config.keyC());
				iTemp13 = (0x1ab98c ^ iTemp13);
				iTemp14 = (0x1ac25c ^ iTemp14);
				iTemp15 = (0xdcc8 ^ iTemp15);
				ConfigAccessor.addItem(itemmm,
						new Sprite2(
								decodeG(
										encodedTable, iTemp14, iTemp15, iTemp13),
								this, 200042, null));
			}
			ConfigAccessor
					.addItem(
							itemmm,
							new Sprite2(
									ConfigAccessor
											.toText(ConfigAccessor.appendText(ConfigAccessor.appendText(ConfigAccessor.appendText(new StringBuffer(Accessors.textOf(
													Accessors.getMenuTexts()[GameStateGuards.getLevelIds()[6]])), GameStateGuards.emptyString()), Accessors.getCommandName()), GameStateGuards.emptyString())),
									this, 20006, null));
			Accessors.addChild(ConfigAccessor.getMenu(), itemmm);
			short[] labelTable = getEncodedTable();
			int iTemp10 = toInt(Accessors.keyD());
			int iTemp11 = (0x1ac5c9 ^ toInt(Accessors.keyE()));
			int iTemp12 = (0x1aab89 ^ toInt(Platform.keyD()));
			iTemp10 = (0x1aa28f ^ iTemp10);
			int labelIndex = GameStateGuards.indexOfName(decodeA(labelTable, iTemp11, iTemp12, iTemp10));
			// The menu level is changed only on key devices and only when the decoded name is
			// found (index not -1).
			if (labelIndex != -1 && !Config.isTouchDevice()) {
				MenuScreen2 menu = ConfigAccessor.getMenu();
				short[] globalTable = getEncodedTable();
				int iTemp11b = toInt(ConfigAccessor.keyE());
				int iTemp12b = toInt(Accessors.keyF());
				int iTemp13b = toInt(Platform.keyE());
				iTemp11b = (0x1ac5e6 ^ iTemp11b);
				iTemp12b = (0x1aa78d ^ iTemp12b);
				iTemp13b = (0x1abe89 ^ iTemp13b);
				String levelName = decodeG(
						globalTable, iTemp12b, iTemp13b, iTemp11b);
				int index = GameStateGuards.indexOfName(levelName);
				menu.level = index;
			}
			break;
		}
		// Stores the credentials when a user key is present, then always sends the login name and
		// user key.
		case 1003: {
			refreshIfReady();
			if (!Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
				serverAddress = Accessors.getUserKey();
				userName = ConfigAccessor.getInputKey();
				inputText = GameStateGuards.emptyString();
				outputText = GameStateGuards.emptyString();
				short[] encodedTable = getEncodedTable();
				int iTemp = toInt(GameStateGuards.keyF());
				int iTemp2 = toInt(Math2.keyD());
				int iTemp3 = toInt(Platform.keyF());
				iTemp = (0x1aa3a7 ^ iTemp);
				int iTemp4 = (0x1ac641 ^ iTemp2);
				int iTemp5 = (0x1ac207 ^ iTemp3);
				String s3 = decodeG(encodedTable, iTemp4, iTemp5, iTemp);
				Platform.writeSetting(s3, Math2.getLoginName());
				short[] encodedTable2 = getEncodedTable();
				int iTemp6 = toInt(ConfigAccessor.keyF());
				int iTemp8 = (0x1aba00 ^ toInt(Accessors.keyG()));
				int iTemp7 = toInt(Math2.keyE());
				iTemp6 = (0xd516 ^ iTemp6);
				iTemp7 = (0x1abac7 ^ iTemp7);
				String s4 = decodeF(encodedTable2, iTemp8, iTemp7, iTemp6);
				Platform.writeSetting(s4, GameStateGuards.getUserKey());
			}
			MessageSender sender = Config.getInstance();
			String s = Math2.getLoginName();
			String p = GameStateGuards.getUserKey();
			short[] encodedTable = getEncodedTable();
			int iTemp13b = toInt(GameStateGuards.keyG());
			int iTemp20b = toInt(ConfigAccessor.keyG());
			int iTemp14b = toInt(StringTable.keyE());
			iTemp13b = (0x1ab2d9 ^ iTemp13b);
			iTemp14b = (0x1abe20 ^ iTemp14b);
			iTemp20b = (0x1aa7b3 ^ iTemp20b);
			String s2 = decodeE(encodedTable, iTemp20b, iTemp14b, iTemp13b);
			Config.sendThreeStrings(sender, s, p, s2);
			break;
		}
		// Closes the current dialog before posting, so the prompt does not remain on screen.
		case 10004:
			GameCanvas.currentDialog = null;
			Accessors.postEvent(Math2.getCode());
			break;
		default:
			break;
		}
	}

	@Override
	public final void render(final Painter painter) {
		ConfigAccessor.setColorIndex(painter, (0x0));
		Config.fillRect(painter, 0, 0, GameStateGuards
				.screenWidth(), GameStateGuards.screenHeight());
		Config.drawFrame(painter);
		drawOverlay(painter, Math2.getIconImage(),
				StringTable.getViewHeight()
						- imageWidth(Math2.getIconImage()) / 2, getY(this) + 10
						- imageHeight(Math2.getIconImage()) / 2,
				(0x0));
		// getStatus returning 0xFFFFFFFF (-1) is treated as "no status", so the level falls back
		// to 0 before the row loop reads it.
		if (GameStateGuards.getStatus(ConfigAccessor.getMenu()) == (
				0xFFFFFFFF)) {
			(ConfigAccessor.getMenu()).level = (0x0);
		}
		int y = getY(this);
		y += 50;
		// Rows start 50 px below the panel top and are 35 px (0x23) apart with 28 px (0x1c) tall
		// boxes. Row 2 therefore covers y+120 to y+148, and its text sits 8 px below the row top.
		for (int i = 0; i < getMenuLabels().length; i++) {
			ConfigAccessor.setColorIndex(painter, Platform
					.getColorA());
			Config.fillRect(painter, getX(this) + 10, y + i * (0x23),
					getWidth(this) - 20, (0x1c));
			ConfigAccessor
					.drawSlotBox(getX(this) + 10, y + (i * (0x23)), getWidth(this) - 20, (0x1c), painter);
			// The selected row is painted a second time in the highlight colour over the normal
			// box. On touch devices selectedIndex starts at -1, so no row is highlighted until one
			// is chosen.
			if (i == getSelectedIndex(this)) {
				ConfigAccessor.setColorIndex(painter,
						GameStateGuards.getColorB());
				Config.fillRect(painter, getX(this) + 10, y + i * (0x23),
						getWidth(this) - 20, (0x1c));
				ConfigAccessor
						.drawSlotBox(getX(this) + 10, y + (i * (0x23)), getWidth(this) - 20, (0x1c), painter);
			}
			if (i < getMenuLabels().length) {
				// With neither a login name nor a user key there are three labels. Only row 2 gets
				// the current status text appended.
				if (Config.isSameString(Math2.getLoginName(), GameStateGuards.emptyString())
						&& Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
					if (i == (
							0x2)) {
						Font font = Config.getFont();
						String s = ConfigAccessor.
								toText(ConfigAccessor.appendText(new StringBuffer(Accessors
										.textOf(getMenuLabels()[i])),
										Accessors.getMenuTexts()[GameStateGuards
												.getStatus(ConfigAccessor
														.getMenu())]));
						int x = getX(this);
						Math2.drawCenteredText(font, painter, s,
								getWidth(this)
										/ (
												0x2) + x, y + i
										* (0x23) + (0x8),
								(0x2));
					} else {
						Font font = Config.getFont();
						String s = getMenuLabels()[i];
						int x = getX(this);
						Math2.drawCenteredText(font, painter, s,
								getWidth(this)
										/ (
												0x2) + x, y + i
										* (0x23) + (0x8),
								(0x2));
					}
				} else if (i == (0x0)) {
					Font font = Config.getFont();
					StringBuffer buffer = new StringBuffer(Accessors.textOf(getMenuLabels()[i]));
					String s2;
					if (!Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
						short[] encodedTable = getEncodedTable();
						int iTemp = toInt(GameStateGuards.keyP());
						s2 = ConfigAccessor.toText(ConfigAccessor.appendText(new StringBuffer(decodeA(encodedTable,
								(0x1ac283 ^ toInt(Platform.keyK())),
								(0x1ac9c6 ^ toInt(Accessors.keyJ())),
								(0x1ac8a9 ^ iTemp))),
								Accessors.getUserKey()));
					} else {
						String login = Math2.getLoginName();
						short[] encodedTable = getEncodedTable();
						int iTemp = toInt(Config.keyI());
						if (StringTable.sameText(login,
								decodeD(encodedTable,
										(0x1ac9a1 ^ toInt(GameStateGuards.keyP())),
										(0x1ac92c ^ toInt(StringTable.keyP())),
										(0x1ac380 ^ iTemp)))) {
							s2 = GameStateGuards.emptyString();
						} else {
							short[] encodedTable2 = getEncodedTable();
							int iTemp2 = toInt(Math2.keyF());
							s2 = ConfigAccessor.toText(ConfigAccessor.appendText(new StringBuffer(decodeF(encodedTable2,
									(0x1aa8a4 ^ toInt(Accessors.keyK())),
									(0x1aab00 ^ toInt(StringTable.keyQ())),
									(0x1ab0de ^ iTemp2))),
									Math2.getLoginName()));
						}
					}
					String s = ConfigAccessor.toText(ConfigAccessor.appendText(buffer, s2));
					int x = getX(this);
					Math2.drawCenteredText(font, painter, s,
							getWidth(this)
									/ (
											0x2) + x, y + i * (0x23) +
									(0x8),
							(0x2));
				} else if (i == (0x3)) {
					Font font = Config.getFont();
					String s2 = ConfigAccessor.toText(ConfigAccessor
							.appendText(new StringBuffer(Accessors.textOf(getMenuLabels()[i])),
									Accessors.getMenuTexts()[GameStateGuards
											.getStatus(ConfigAccessor
													.getMenu())]));
					int x = getX(this);
					Math2.drawCenteredText(font, painter, s2,
							getWidth(this)
									/ (
											0x2) + x, y + i * (0x23) +
									(0x8), (0x2));
				} else {
					Font font = Config.getFont();
					String s = getMenuLabels()[i];
					int x = getX(this);
					Math2.drawCenteredText(font, painter, s,
							getWidth(this)
									/ (
											0x2) + x, y + i * (0x23) +
									(0x8), (0x2));
				}
			}
		}
		if (Platform.getCurrentScreen() == null) {
			ConfigAccessor.drawPanelLabel(painter, Math2
					.getWidgetName(this), Accessors
					.getWidgetX(this),
					Platform.getTopDisplay(this));
		}
		super.render(painter);
	}

	@Override
	public final void processPending() {
		// Key slots 2 and 4 move the selection up and wrap from 0 to the last label. Slots 8 and 6
		// move it down and wrap from the last label back to 0.
		if (Accessors.getKeyStates()[2] || Accessors
				.getKeyStates()[(
						0x4)]) {
			selectedIndex = getSelectedIndex(this) - (0x1);
			if (getSelectedIndex(this) < 0) {
				selectedIndex = getMenuLabels().length - (0x1);
			}
		} else if (Accessors.getKeyStates()[(
				0x8)] || Accessors
				.getKeyStates()[(
						0x6)]) {
			selectedIndex = getSelectedIndex(this) + (0x1);
			if (getSelectedIndex(this) > getMenuLabels().length - (0x1)) {
				selectedIndex = (0x0);
			}
		}
		// The touch area starts 45 px below the panel top and is 140 px (0x8c) high, which is four
		// 35 px rows. A pointer 80 px into the area gives row 80 / 35 = 2.
		if (Math2.isPointerHeld()
				&& GameStateGuards.isInside(getX(this) + 10, getY(this) + 45,
						getWidth(this) - 10, (0x8c))) {
			if (Accessors.isTouchActive()) {
				selectedIndex = (ConfigAccessor.getPointerY() - (getY(this) + 45)) / (
						0x23);
			}
			// Which command group is used follows the same guest or logged-in test as menuLabels,
			// so an index valid for the labels is checked against that group's length before use.
			if (Config.isSameString(Math2.getLoginName(), GameStateGuards.emptyString())
					&& Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
				if (getSelectedIndex(this) >= (
						0x0) && getSelectedIndex(this) < getCommandGroups()[(
								0x0)].length) {
					StringTable.setRightButton(getCommandGroups()[(
							0x0)][getSelectedIndex(this)]);
				}
			} else {
				if (getSelectedIndex(this) >= (
						0x0) && getSelectedIndex(this) < getCommandGroups()[(
								0x1)].length) {
					StringTable.setRightButton(getCommandGroups()[(
							0x1)][getSelectedIndex(this)]);
				}
			}
		}
		super.processPending();
		Math2.endFrame();
	}

	@Override
	public final void activate() {
		Settings3.screenHeight = GameStateGuards.screenHeight();
		if (GameStateGuards.getPlatform() == 2) {
			ConfigAccessor.refreshAll();
		} else {
			GameStateGuards.resetPlatform();
			ConfigAccessor.refreshAll();
		}
		super.activate();
		if (Math2.getCurrentScreenName() != null) {
			Settings3.pendingScreen = null;
		}
		// The variant comes from the time modulo 9, giving 0 to 8, and 5 is replaced by 4. Because
		// of short-circuit evaluation, resetPlatform() in this condition is only called when the
		// variant is not 5.
		TileMap.variant = (byte) (int) (Math2
				.getTime() % 9L);
		if (TileMap.variant == 5
				|| GameStateGuards.resetPlatform() == (
						0x6)) {
			TileMap.variant = (0x4);
		}
		Math2.setAnimating(true);

		Settings3.tick = 100;
		// The panel is 170x175 (0xaa x 0xaf), or 126x160 on a 128 px wide screen or a screen at
		// most 208 px high.
		width = (0xaa);
		height = (0xaf);
		if (GameStateGuards.screenWidth() == (0x80)
				|| GameStateGuards.screenHeight() <= (0xd0)) {
			width = (0x7e);
			height = (0xa0);
		}
		// The panel is centred on screen. On 240x320 that gives x = 120 - 85 = 35 and y = 160 - 87
		// = 73.
		x = GameStateGuards.screenWidth() / (
				0x2) - getWidth(this) / (
				0x2);
		y = GameStateGuards.screenHeight() / (
				0x2) - heightOf(this) / (
				0x2);
		// On screens at most 250 px high the panel is lifted another 10 px.
		if (GameStateGuards.screenHeight() <= (
				0xfa)) {
			y = getY(this) - (0x0a);
		}
		centerButton = new Sprite2(
				StringTable.getEmptyName(), StringTable.getGlobalListener(), 8885, null);
		// Touch devices start with no selection (-1); key devices start on the first row.
		selectedIndex = (
				0xFFFFFFFF);
		if (!Config.isTouchDevice()) {
			selectedIndex = (0x0);
		}
		// On touch screens at least 320 px wide, the top display is placed 88 px (0x58) right of
		// the screen centre.
		if (Config.isTouchDevice() && GameStateGuards.screenWidth() >= 320) {
			Platform
					.getTopDisplay(this).x = GameStateGuards
					.screenWidth()
					/ (
							0x2) + (
							0x58);
		}
		// The four commands and their groups are built only once, while firstCommand is null.
		// Calling clears() sets it back to null so they are rebuilt. On touch devices the commands
		// carry empty labels.
		if (getFirstCommand() == null) {
			String s3;
			if (Config.isTouchDevice()) {
				s3 = GameStateGuards.emptyString();
			} else {
				s3 = Config.getDefaultLabel();
			}
			firstCommand = new Sprite2(
					s3, this, 1000, null);
			if (Config.isTouchDevice()) {
				s3 = GameStateGuards.emptyString();
			} else {
				s3 = Config.getDefaultLabel();
			}
			secondCommand = new Sprite2(
					s3, this, 1001, null);
			if (Config.isTouchDevice()) {
				s3 = GameStateGuards.emptyString();
			} else {
				s3 = Config.getDefaultLabel();
			}
			thirdCommand = new Sprite2(
					s3, this, 1002, null);
			if (Config.isTouchDevice()) {
				s3 = GameStateGuards.emptyString();
			} else {
				s3 = Config.getDefaultLabel();
			}
			fourthCommand = new Sprite2(
					s3, this, 1003, null);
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
		if (Math2.getLoginName() != null && !Config
				.isSameString(Math2
						.getLoginName(),
						GameStateGuards.emptyString())
				|| !Config.isSameString(Accessors.getUserKey(), GameStateGuards.emptyString())) {
			menuLabels = new String[] {
					GameStateGuards.getLoginLabel(),
					Accessors
							.getMenuTextB(),
					StringTable.getMenuTextD(),
					Platform.getMenuTextC() };
		} else {
			menuLabels = new String[] {
					Accessors
							.getMenuTextB(),
					StringTable.getMenuTextD(),
					Platform.getMenuTextC() };
		}

		// The level defaults to level id slot 6 with the default tag. The loop below overrides
		// both with the first level id that matches the decoded name, along with the tag at the
		// same index.
		ConfigAccessor.getMenu().level = (GameStateGuards
				.getLevelIds()[6]);
		GameMidlet.tag = (Accessors.getTagsDefault());
		for (int iIndexos = 0; iIndexos < GameStateGuards.getLevelIds().length; iIndexos++) {
			short[] encodedTable = getEncodedTable();
			int iTemp = toInt(Config.keyC());
			iTemp = (0xd5d1 ^ iTemp);
			int i6 = GameStateGuards
					.indexOfName(decodeC(encodedTable,
							(0x1abaa5 ^ toInt(ConfigAccessor.keyN())), (0xdc0e ^ toInt(Platform.keyL())), iTemp));
			if (i6 == GameStateGuards.getLevelIds()[iIndexos]) {
				ConfigAccessor.getMenu().level = (GameStateGuards
						.getLevelIds()[iIndexos]);
				GameMidlet.tag = (Math2.getTags()[iIndexos]);
				break;
			}
		}

		// If the decoded setting has never been stored, the default setting is written under a
		// second decoded key.
		short[] settingTable = getEncodedTable();
		int settingKey = toInt(GameStateGuards.keyQ());
		if (GameStateGuards.readSetting(decodeD(
				settingTable,
				(0x1ac555 ^ toInt(Config.keyJ())), (0x1ab704 ^ toInt(Platform.keyM())),
				(0x1ac026 ^ settingKey))) == null) {
			short[] defaultTable = getEncodedTable();
			int defaultKey = toInt(StringTable.keyI());
			Platform.writeSetting(decodeF(
					defaultTable,
					(0x1ac592 ^ toInt(GameStateGuards.keyI())), (0x1ac543 ^ toInt(ConfigAccessor.keyO())),
					(0x1aaeb6 ^ defaultKey)), StringTable
					.getDefaultSetting());
		}
	}

	/**
	 * Sets every static to null, including the decode table. cinitclone() must run before any
	 * decode helper is used again.
	 */
	public static void clears() {
		serverAddress = null;
		userName = null;
		inputText = null;
		outputText = null;
		menuLabels = null;
		firstCommand = null;
		secondCommand = null;
		fourthCommand = null;
		thirdCommand = null;
		commandGroups = null;
		encodedTable = null;
	}
}
