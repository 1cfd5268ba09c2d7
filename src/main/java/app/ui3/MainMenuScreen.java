/*
 * Runs the game's main menu: it lays out a box of three or four labelled rows under a logo, moves
 * a highlighted row with keys or the pointer, and maps that row to one of four commands whose ids
 * are handled in onCommand. Those handlers confirm or start a session, quit, build the option
 * list, save host and server values, or set GameMidlet's mode, level and type from an option. Most
 * state is static and shared by every instance: host and server strings, the command objects, two
 * button groups, the row labels and one short table. Many texts are read from that table by a
 * slice whose offset, length and key are each a constant XORed with decodeInt of a seed. initMenu
 * must run before paint, updateSoftKeys or onEnter, because it sets the layout, builds the labels
 * and creates the button groups they index.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.GameMidlet;
import game.main.MainState;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import javax.microedition.lcdui.Image;

/**
 * Screen whose static fields are filled by cinitclone in the static block and set back to null by
 * clears(); instance fields hold only the layout and the current row.
 */
public final class MainMenuScreen extends MenuScreen implements Updatable {
	/**
	 * Taken from a table slice at class setup, set to the shared empty text when ConstantTable has
	 * no host name, and replaced by ConnectionFactory's host name in commands 1003 and 10001.
	 */
	public static String hostName;
	/**
	 * Filled like hostName, but blanked when StaticValues reports no server name; commands 1003
	 * and 10001 take it from StaticAccessors.getServerAddress().
	 */
	public static String serverAddress;
	/**
	 * Set to the empty text at class setup and again whenever commands 1003 or 10001 copy a new
	 * host.
	 */
	public static String sessionKey;
	public static String sessionSalt;
	/**
	 * Rebuilt on every initMenu with three rows (no host name known) or four; paint draws one box
	 * per entry and updateSoftKeys wraps the selection at its length.
	 */
	private static String[] menuLabels;
	/**
	 * Command ids are 1000 for commandStart, 1001 for commandHelp, 1002 for commandScore and 1003
	 * for commandQuit, all routed back to this screen's onCommand.
	 */
	private static Command2 commandStart;
	private static Command2 commandHelp;
	private static Command2 commandQuit;
	private static Command2 commandScore;
	/**
	 * Row 0 holds {start, help, score} for the three-row layout; row 1 holds {quit (1003), start,
	 * help, score} for the four-row layout, so each row index maps to a command by position.
	 */
	private static Command2[][] buttonGroups;
	/**
	 * Shared source for every table-derived text in this class; callers always fetch it through
	 * getEncodedShorts and pass a slice offset and length.
	 */
	private static short[] encodedShorts;
	/**
	 * Layout values set in initMenu: 170 by 175 normally, 126 by 160 on small screens, and the box
	 * is centred on the screen.
	 */
	private int menuWidth;
	private int menuHeight;
	private int menuX;
	private int menuY;
	/**
	 * A value of -1 means no row is highlighted; onEnter and updateSoftKeys check bounds, so -1
	 * never indexes a button group.
	 */
	private int selectedIndex = -1;

	static {
		Static.regClass(60);
		// Fills the static state at class load; clears() undoes it, and calling cinitclone again
		// restores it.
		cinitclone();
	}

	/**
	 * Assigns the table first because the host and server lookups below read it, then nulls the
	 * commands and groups so the next initMenu builds them again.
	 */
	public static void cinitclone() {
		encodedShorts = new short[]
			{
				3282, 3280, 3280, 2582, 2567, 2581, 2581, 2804, 2803, 2809, 2766, 2808, 2799, 2795, 2808,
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
				421, 2424, 2431, 2421, 2370, 2420, 2403, 2407, 2420, 2403
			};
		// Session strings start empty; only the command handlers change them.
		sessionKey = StaticValues.getEmpty();
		sessionSalt = StaticValues.getEmpty();
		// Null commands make getCommandStart return null, which initMenu treats as the sign to
		// create all four commands and both groups.
		commandStart = null;
		commandHelp = null;
		commandQuit = null;
		commandScore = null;
		buttonGroups = null;
		// Each slice argument is a constant XORed with decodeInt of a seed; when decodeInt returns
		// 0 (ConstantTable mode negative), the constant passes through unchanged.
		short[] data = getEncodedShorts();
		int key = decodeInt(StaticAccessors.hostSeed());
		hostName = StaticValues.decodeText(decodeWithAccessors(data, 0x1aba48 ^ decodeInt(StaticAccessors.hostOffsetSeed()), 0x1ab640 ^ decodeInt(ConnectionFactory.hostLengthSeed()), 0xd068 ^ key));
		short[] extraData = getEncodedShorts();
		int extraKey = decodeInt(StaticAccessors.serverSeed());
		serverAddress = StaticValues.decodeText(decodeWithTables(extraData, 0x1ac1e2 ^ decodeInt(StringConstants.serverOffsetSeed()), 0x1ac52a ^ decodeInt(StaticValues.serverLengthSeed()), 0x1aa102 ^ extraKey));
		// A missing host in ConstantTable overrides the looked-up value with the empty text, which
		// the rest of the screen compares against to pick the three-row layout.
		if(ConstantTable.getHostName() == null) {
			hostName = StaticValues.getEmpty();
		}

		if(StaticValues.getServerName() == null) {
			serverAddress = StaticValues.getEmpty();
		}
	}

	/**
	 * Starts with the label id and mode at index 6 as defaults, then scans all label ids for one
	 * that equals a number parsed from a table text.
	 */
	public MainMenuScreen() {
		StaticAccessors.getOptions().selection = StaticValues.getLabelIds()[6];
		GameMidlet.selectedMode = ConnectionFactory.getDefaultMode();

		for(int index = 0; index < StaticValues.getLabelIds().length; ++index) {
			short[] data = getEncodedShorts();
			int key = decodeInt(ConstantTable.labelSeed());
			// The first matching id wins; its mode is taken from the same index of getLabelModes,
			// and break stops the scan. If nothing matches, the index 6 defaults stay.
			if(StaticValues.toInt(decodeWithValues(data, 0x1ababa ^ decodeInt(ArrayUtil.labelOffsetSeed()), 0x1aa708 ^ decodeInt(ConnectionFactory.labelLengthSeed()), 0x1ab87f ^ key)) == StaticValues.getLabelIds()[index]) {
				StaticAccessors.getOptions().selection = StaticValues.getLabelIds()[index];
				GameMidlet.selectedMode = ConstantTable.getLabelModes()[index];
				break;
			}
		}

	}

	/**
	 * Returns true only when ConstantTable has a non-null host name that equals either a table
	 * text or the empty text; a null host name gives false.
	 */
	public static boolean isLoggedIn() {
		if(ConstantTable.getHostName() != null) {
			String host = ConstantTable.getHostName();
			short[] data = getEncodedShorts();
			int key = decodeInt(StaticValues.loginSeed());
			if(StringConstants.equalsText(host, decodeWithAccessors(data, 0x1ab61a ^ decodeInt(StringTables.loginOffsetSeed()), 0x1aae82 ^ decodeInt(StaticValues.loginLengthSeed()), 0x1ab4a4 ^ key)) || StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds twelve pieces, each from StaticValues.charAt at a random index between 0 and 9, and
	 * copies the growing string into a new StringBuffer on each pass.
	 */
	public static String randomKey() {
		String result = StaticValues.getEmpty();

		for(int index = 0; index < 12; ++index) {
			String digit = StaticValues.charAt(StaticValues.randomIndex(0, 9));
			result = StaticAccessors.concat(StaticAccessors.append(new StringBuffer(ConnectionFactory.toText(result)), digit));
		}

		return result;
	}

	/**
	 * Reloads StringConstants only when the session text check fails; the commit runs in both
	 * cases. It is reached only through resetIfActive.
	 */
	private static void refreshConfig() {
		if(!ArrayUtil.isSameText(ConnectionFactory.getSessionText())) {
			StringConstants.reload();
		}

		ArrayUtil.commit();
	}

	/**
	 * The instance accessors take Object and cast to MainMenuScreen. Each returns the field only
	 * when its own mode or count check passes, and otherwise returns 0.
	 */
	public static int menuHeightOf(Object screen) {
		return ConstantTable.getMode() >= 0 ? ((MainMenuScreen)screen).menuHeight : 0;
	}

	/**
	 * Converts a seed with StringConstants.toInt; this is the value XORed into every slice offset,
	 * length and key in this class.
	 */
	public static int decodeInt(Object seed) {
		return ConstantTable.getMode() >= 0 ? StringConstants.toInt(seed) : 0;
	}

	public static Command2 getCommandHelpValue() {
		return ConstantTable.getMode() >= 0 ? commandHelp : null;
	}

	public static String[] getMenuLabels() {
		return ConnectionFactory.getLabelMode() >= 0 ? menuLabels : null;
	}

	/**
	 * The decodeWith helpers all cast the table to short[] and hand the slice to a different
	 * class's decodeRange. Each has its own gate (> 0, >= 0, < 0 or <= 0 on a different counter)
	 * and returns null when that gate fails.
	 */
	public static String decodeWithConstantTable(Object data, int offset, int length, int key) {
		return ConstantTable.getMode() > 0 ? ConstantTable.decodeRange((short[])data, offset, length, key) : null;
	}

	public static Command2 getCommandQuitValue() {
		return ConnectionFactory.getLabelMode() > 0 ? commandQuit : null;
	}

	/**
	 * Returns null instead of the table whenever StaticAccessors.getCount() is positive; callers
	 * pass the result on unchecked.
	 */
	public static short[] getEncodedShorts() {
		return StaticAccessors.getCount() <= 0 ? encodedShorts : null;
	}

	public static int heightOf(Object image) {
		return ConnectionFactory.getLabelMode() > 0 ? ((Image)image).getHeight() : 0;
	}

	public static String decodeWithAccessors(Object data, int offset, int length, int key) {
		return ArrayUtil.getCheckMode() >= 0 ? StaticAccessors.decodeRange((short[])data, offset, length, key) : null;
	}

	public static String decodeWithValues(Object data, int offset, int length, int key) {
		return StringConstants.getCheckCount() <= 0 ? StaticValues.decodeRange((short[])data, offset, length, key) : null;
	}

	public static String decodeWithTables(Object data, int offset, int length, int key) {
		return ConstantTable.getMode() >= 0 ? StringTables.decodeRange((short[])data, offset, length, key) : null;
	}

	public static String decodeWithConstants(Object data, int offset, int length, int key) {
		return StringConstants.getCheckCount() < 0 ? StringConstants.decodeRange((short[])data, offset, length, key) : null;
	}

	/**
	 * Draws nothing unless ConnectionFactory's label mode is positive, so the logo can be skipped
	 * while the menu rows still draw.
	 */
	public static void drawImageAt(Object graphics, Object image, int x, int y, int anchor) {
		if(ConnectionFactory.getLabelMode() > 0) {
			((Graphics3)graphics).drawImage((Image)image, x, y, anchor);
		}
	}

	public static String decodeWithDecoder(Object data, int offset, int length, int key) {
		return ConnectionFactory.getLabelMode() > 0 ? StringDecoder.decodeRange((short[])data, offset, length, key) : null;
	}

	public static int widthOf(Object image) {
		return ArrayUtil.getCheckMode() >= 0 ? ((Image)image).getWidth() : 0;
	}

	public static int menuYOf(Object screen) {
		return ConnectionFactory.getLabelMode() > 0 ? ((MainMenuScreen)screen).menuY : 0;
	}

	public static int menuXOf(Object screen) {
		// Gated on a negative StringDecoder count, unlike its siblings; when the gate fails, x is
		// 0 and the rows draw from the left edge.
		return StringDecoder.getCheckCount() < 0 ? ((MainMenuScreen)screen).menuX : 0;
	}

	public static int menuWidthOf(Object screen) {
		return ConstantTable.getMode() > 0 ? ((MainMenuScreen)screen).menuWidth : 0;
	}

	/**
	 * A null result here makes initMenu recreate every command, so when the count is not positive
	 * the commands are rebuilt on each initMenu.
	 */
	public static Command2 getCommandStart() {
		return StaticValues.getCheckCount() > 0 ? commandStart : null;
	}

	/**
	 * Runs refreshConfig only while StaticValues' check count is positive; it is called before
	 * each session start.
	 */
	public static void resetIfActive() {
		if(StaticValues.getCheckCount() > 0) {
			refreshConfig();
		}

	}

	public static String decodeWithFactory(Object data, int offset, int length, int key) {
		return StaticValues.getCheckCount() >= 0 ? ConnectionFactory.decodeRange((short[])data, offset, length, key) : null;
	}

	/**
	 * Falls back to 0, the first row, when ConstantTable mode is negative.
	 */
	public static int selectedIndexOf(Object screen) {
		return ConstantTable.getMode() >= 0 ? ((MainMenuScreen)screen).selectedIndex : 0;
	}

	/**
	 * Returns commandScore (id 1002) despite its name.
	 */
	public static Command2 getCommandNone() {
		return StringDecoder.getCheckCount() < 0 ? commandScore : null;
	}

	public static Command2[][] getButtonGroups() {
		return StaticAccessors.getCount() <= 0 ? buttonGroups : null;
	}

	/**
	 * Points the right soft key at the command for the highlighted row, using group 0 when both
	 * host names equal the empty text and group 1 otherwise. The bounds check leaves rightCommand
	 * unchanged for -1.
	 */
	@Override
	public final void onEnter() {
		if(StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty()) && StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty())) {
			if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getButtonGroups()[0].length) {
				rightCommand = getButtonGroups()[0][selectedIndexOf(this)];
			}
		} else if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getButtonGroups()[1].length) {
			rightCommand = getButtonGroups()[1][selectedIndexOf(this)];
		}

		// The timer wraps to 100 once it passes three screen widths plus 100; with width 240 the
		// limit is 820, so tick 820 gives 821, which resets to 100.
		int tick = ArrayUtil.getTick() + 1;
		Settings3.timeI = tick;
		if(Settings3.timeI > StaticValues.getWidthValue() * 3 + 100) {
			Settings3.timeI = 100;
		}

		// The base class runs last, so it sees the rightCommand chosen above.
		super.onEnter();
	}

	/**
	 * Dispatches the menu ids (1000 to 1003), the alert confirmations (10001, 10004) and the
	 * option ids (20001 to 20006, 200041, 200042); unknown ids do nothing.
	 */
	@Override
	public final void onCommand(int commandId, Object source) {
		switch(commandId) {
		case 1000:
			// With a known ConstantTable host and canStart true, a confirmation alert is shown
			// instead of starting at once.
			if (ArrayUtil.canStart() &&
				!StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty()))
			{
				// Confirm comes back here as 10001; cancel carries id 8882 with the back text as
				// its second argument and is not handled by this switch.
				ConnectionFactory.showAlert(
					ConnectionFactory.getAlertText(),
					new Command2(
						StaticValues.getStartText(),
						this,
						10001,
						null
					),
					new Command2(
						StringTables.getCancelText(),
						StringConstants.getBackText(),
						8882,
						null
					)
				);
			}
			else
			{
				// The config refresh must finish before the session starts with the three table
				// texts below.
				resetIfActive();
				Session session = StringTables.getSession();
				short[] data = getEncodedShorts();
				int key = decodeInt(ConstantTable.startSeed());
				String first = decodeWithValues(
					data,
					0x1ac151 ^ decodeInt(ConstantTable.startOffsetSeed()),
					0xdc40 ^ decodeInt(StringConstants.startLengthSeed()),
					0x1aa644 ^ key
				);
				short[] extraData = getEncodedShorts();
				int extraKey = decodeInt(StaticAccessors.startTitleSeed());
				String second = decodeWithDecoder(
					extraData,
					0x1ac15f ^ decodeInt(ConstantTable.startOffsetSeed()),
					0x1aaeac ^ decodeInt(ArrayUtil.startTitleLengthSeed()),
					0x1abf1f ^ extraKey
				);
				short[] tailData = getEncodedShorts();
				int tailKey = decodeInt(ArrayUtil.startFooterSeed());
				StringTables.startSession(
					session,
					first,
					second,
					decodeWithAccessors(
						tailData,
						0x1aae98 ^ decodeInt(StringTables.startFooterOffsetSeed()),
						0x1ab2d8 ^ decodeInt(StringConstants.startFooterLengthSeed()),
						0x1ab5da ^ tailKey
					)
				);
			}
			break;
		case 1001:
			// The quit alert appears only when ConstantTable knows a host but ConnectionFactory
			// does not; in every other case the app exits at once with the quit code.
			if (ArrayUtil.canStart() &&
				!StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty()) &&
				StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty()))
			{
				// Confirming sends 10004, which clears MainState before exiting.
				ConnectionFactory.showAlert(
					ConnectionFactory.getAlertText(),
					new Command2(StaticValues.getQuitText(), this, 10004, null),
					new Command2(
						StringTables.getCancelText(),
						StringConstants.getBackText(),
						8882,
						null
					)
				);
			}
			else
			{
				ConnectionFactory.exitApp(ConstantTable.getQuitCode());
			}
			break;
		case 1002:
		{
			// Builds the option list: one extra item for StringConstants state 1 (id 200041) or 2
			// (id 200042), none for other states, then the item 20006.
			ItemList items = new ItemList();
			if(StringConstants.getState() == 1) {
				short[] data = getEncodedShorts();
				int key = decodeInt(StaticValues.firstExtraSeed());
				StaticAccessors.addItem(items, new Command2(decodeWithConstants(data, 0x1ab2bd ^ decodeInt(StaticValues.firstExtraOffsetSeed()), 0x1ac1cc ^ decodeInt(ConnectionFactory.firstExtraLengthSeed()), 0x1aada8 ^ key), this, 200041, null));
			} else if(StringConstants.getState() == 2) {
				short[] data = getEncodedShorts();
				int key = decodeInt(StringConstants.secondExtraSeed());
				StaticAccessors.addItem(items, new Command2(decodeWithFactory(data, 0x1ac25c ^ decodeInt(StringTables.secondExtraOffsetSeed()), 0xdcc8 ^ decodeInt(StringTables.secondExtraLengthSeed()), 0x1ab98c ^ key), this, 200042, null));
			}

			// Label is the level text for label id index 6, followed by the empty text,
			// ConnectionFactory's suffix and the empty text again.
			StaticAccessors.addItem(items, new Command2(StaticAccessors.concat(StaticAccessors.append(StaticAccessors.append(StaticAccessors.append(new StringBuffer(ConnectionFactory.toText(ConnectionFactory.getLevelText()[StaticValues.getLabelIds()[6]])), StaticValues.getEmpty()), ConnectionFactory.getSuffix()), StaticValues.getEmpty())), this, 20006, null));
			ConnectionFactory.setItems(StaticAccessors.getOptions(), items);
			short[] data = getEncodedShorts();
			int key = decodeInt(ConnectionFactory.panelSeed());
			// The stored selection is applied only when a table number is not -1 and StringTables'
			// flag is unset; otherwise the selection set by setItems stays.
			if(StaticValues.toInt(decodeWithConstantTable(data, 0x1ac5c9 ^ decodeInt(ConnectionFactory.panelOffsetSeed()), 0x1aab89 ^ decodeInt(ArrayUtil.panelLengthSeed()), 0x1aa28f ^ key)) != -1 && !StringTables.isFlagSet()) {
				Options options = StaticAccessors.getOptions();
				short[] extraData = getEncodedShorts();
				int extraKey = decodeInt(StaticAccessors.selectionSeed());
				options.selection = StaticValues.toInt(decodeWithFactory(extraData, 0x1aa78d ^ decodeInt(ConnectionFactory.selectionOffsetSeed()), 0x1abe89 ^ decodeInt(ArrayUtil.selectionLengthSeed()), 0x1ac5e6 ^ extraKey));
			}
			break;
		}
		case 1003:
		{
			resetIfActive();
			// When ConnectionFactory has a host, it is copied into the statics, the session
			// strings are emptied, and ConstantTable's host and StaticValues' server name are
			// saved under table-derived keys before the session starts.
			if(!StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty())) {
				hostName = ConnectionFactory.getHostName();
				serverAddress = StaticAccessors.getServerAddress();
				sessionKey = StaticValues.getEmpty();
				sessionSalt = StaticValues.getEmpty();
				short[] hostData = getEncodedShorts();
				int hostKey = decodeInt(StaticValues.hostSaveSeed());
				ArrayUtil.putValue(decodeWithFactory(hostData, 0x1ac641 ^ decodeInt(ConstantTable.hostSaveOffsetSeed()), 0x1ac207 ^ decodeInt(ArrayUtil.hostSaveLengthSeed()), 0x1aa3a7 ^ hostKey), ConstantTable.getHostName());
				short[] serverData = getEncodedShorts();
				int serverKey = decodeInt(StaticAccessors.serverSaveSeed());
				ArrayUtil.putValue(decodeWithDecoder(serverData, 0x1aba00 ^ decodeInt(ConnectionFactory.serverSaveOffsetSeed()), 0x1abac7 ^ decodeInt(ConstantTable.serverSaveLengthSeed()), 0xd516 ^ serverKey), StaticValues.getServerName());
			}

			// The session always starts, with ConstantTable's host and StaticValues' server,
			// whether or not the values above were saved.
			Session session = StringTables.getSession();
			String host = ConstantTable.getHostName();
			String server = StaticValues.getServerName();
			short[] data = getEncodedShorts();
			int key = decodeInt(StaticValues.resumeSeed());
			StringTables.startSession(session, host, server, decodeWithConstants(data, 0x1aa7b3 ^ decodeInt(StaticAccessors.resumeOffsetSeed()), 0x1abe20 ^ decodeInt(StringConstants.resumeLengthSeed()), 0x1ab2d9 ^ key));
			break;
		}
		// Same steps as 1003 but in the other order: the session starts with table texts first,
		// then host and server are saved when ConnectionFactory has a host.
		case 10001:
		{
			resetIfActive();
			Session session = StringTables.getSession();
			short[] data = getEncodedShorts();
			int key = decodeInt(StringConstants.confirmSeed());
			String first = decodeWithConstants(
				data,
				0x1aae94 ^ decodeInt(StringConstants.confirmOffsetSeed()),
				0x1ac968 ^ decodeInt(StaticAccessors.confirmLengthSeed()),
				0x1ab6f9 ^ key
			);
			short[] extraData = getEncodedShorts();
			int extraKey = decodeInt(StaticValues.confirmTitleSeed());
			String second = decodeWithAccessors(
				extraData,
				0x1ac95d ^ decodeInt(StringConstants.confirmTitleOffsetSeed()),
				0x1aab84 ^ decodeInt(ArrayUtil.confirmTitleLengthSeed()),
				0x1ac2d0 ^ extraKey
			);
			short[] tailData = getEncodedShorts();
			int tailKey = decodeInt(StaticAccessors.confirmFooterSeed());
			StringTables.startSession(
				session,
				first,
				second,
				decodeWithConstants(
					tailData,
					0x1aaf29 ^ decodeInt(StringConstants.confirmFooterOffsetSeed()),
					0x1ac23a ^ decodeInt(StaticValues.confirmFooterLengthSeed()),
					0x1ac046 ^ tailKey
				)
			);

			if (!StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty()))
			{
				hostName = ConnectionFactory.getHostName();
				serverAddress = StaticAccessors.getServerAddress();
				sessionKey = StaticValues.getEmpty();
				sessionSalt = StaticValues.getEmpty();
				short[] hostData = getEncodedShorts();
				int hostKey = decodeInt(StringConstants.hostStoreSeed());
				ArrayUtil.putValue(
					decodeWithAccessors(
						hostData,
						0x1aa762 ^ decodeInt(StaticValues.hostStoreOffsetSeed()),
						0x1aaf3c ^ decodeInt(StaticValues.hostStoreLengthSeed()),
						0x1acc73 ^ hostKey
					),
					ConstantTable.getHostName()
				);
				short[] serverData = getEncodedShorts();
				int serverKey = decodeInt(ArrayUtil.serverStoreSeed());
				ArrayUtil.putValue(
					decodeWithDecoder(
						serverData,
						0x1ac1f7 ^ decodeInt(ArrayUtil.serverStoreOffsetSeed()),
						0x1aab85 ^ decodeInt(ArrayUtil.confirmTitleLengthSeed()),
						0x1aaa5b ^ serverKey
					),
					StaticValues.getServerName()
				);
			}
			break;
		}
		case 10004:
			// MainState.instance is cleared before exitApp is called.
			MainState.instance = null;
			ConnectionFactory.exitApp(ConstantTable.getQuitCode());
			break;
		// Options 20001 to 20005 close the option list, then set mode, level and type from the
		// arrays at the index given by the id's last digit, and store that index's label id with
		// setItem under a table key.
		case 20001:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[1];
			GameMidlet.selectedLevel = StringTables.getLevels()[1];
			// The cast keeps only the low 8 bits of the mode type.
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[1];
			int labelId = StaticValues.getLabelIds()[1];
			short[] data = getEncodedShorts();
			int key = decodeInt(StringConstants.optionOneSeed());
			StaticAccessors.setItem(
				decodeWithAccessors(
					data,
					0xdc9d ^ decodeInt(StringTables.optionOneOffsetSeed()),
					0x1aaac0 ^ decodeInt(StaticAccessors.optionOneLengthSeed()),
					0x1ab109 ^ key
				),
				labelId
			);
			break;
		}
		case 20002:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[2];
			GameMidlet.selectedLevel = StringTables.getLevels()[2];
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[2];
			int labelId = StaticValues.getLabelIds()[2];
			short[] data = getEncodedShorts();
			int key = decodeInt(StringTables.optionTwoSeed());
			StaticAccessors.setItem(
				decodeWithConstantTable(
					data,
					0x1aba28 ^ decodeInt(StringConstants.optionTwoOffsetSeed()),
					0x1ab30d ^ decodeInt(StaticValues.optionTwoLengthSeed()),
					0x1ab16c ^ key
				),
				labelId
			);
			break;
		}
		case 20003:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[3];
			GameMidlet.selectedLevel = StringTables.getLevels()[3];
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[3];
			int labelId = StaticValues.getLabelIds()[3];
			short[] data = getEncodedShorts();
			int key = decodeInt(ArrayUtil.optionThreeSeed());
			StaticAccessors.setItem(
				decodeWithFactory(
					data,
					0x1ac676 ^ decodeInt(StringConstants.optionThreeOffsetSeed()),
					0x1abd85 ^ decodeInt(StaticAccessors.optionThreeLengthSeed()),
					0x1acc66 ^ key
				),
				labelId
			);
			break;
		}
		case 20004:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[4];
			GameMidlet.selectedLevel = StringTables.getLevels()[4];
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[4];
			int labelId = StaticValues.getLabelIds()[4];
			short[] data = getEncodedShorts();
			int key = decodeInt(ConnectionFactory.optionFourSeed());
			StaticAccessors.setItem(
				decodeWithValues(
					data,
					0x1ac238 ^ decodeInt(StringTables.optionFourOffsetSeed()),
					0x1ab368 ^ decodeInt(StringConstants.optionFourLengthSeed()),
					0x1ab5b4 ^ key
				),
				labelId
			);
			break;
		}
		case 20005:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[5];
			GameMidlet.selectedLevel = StringTables.getLevels()[5];
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[5];
			int labelId = StaticValues.getLabelIds()[5];
			short[] data = getEncodedShorts();
			int key = decodeInt(StaticValues.optionFiveSeed());
			StaticAccessors.setItem(
				decodeWithDecoder(
					data,
					0xdce7 ^ decodeInt(StaticValues.optionFiveOffsetSeed()),
					0x1ab6b6 ^ decodeInt(StringConstants.optionFiveLengthSeed()),
					0x1ac250 ^ key
				),
				labelId
			);
			break;
		}
		// Unlike the other options, the mode comes from getDefaultMode, not getLabelModes()[6].
		case 20006:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConnectionFactory.getDefaultMode();
			GameMidlet.selectedLevel = StringTables.getLevels()[6];
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[6];
			int labelId = StaticValues.getLabelIds()[6];
			short[] data = getEncodedShorts();
			int key = decodeInt(StaticAccessors.optionSixSeed());
			StaticAccessors.setItem(
				decodeWithFactory(
					data,
					0xdceb ^ decodeInt(ConnectionFactory.optionSixOffsetSeed()),
					0x1abe2b ^ decodeInt(StaticAccessors.optionSixLengthSeed()),
					0x1aa228 ^ key
				),
				labelId
			);
			break;
		}
		// Both extra options use index 6 for mode, type and label, but take the fixed levels 14444
		// and 14446 in place of the levels table.
		case 200041:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[6];
			GameMidlet.selectedLevel = 14444;
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[6];
			int labelId = StaticValues.getLabelIds()[6];
			short[] data = getEncodedShorts();
			int key = decodeInt(StringTables.firstExtraItemSeed());
			StaticAccessors.setItem(
				decodeWithAccessors(
					data,
					0x1aa791 ^ decodeInt(StaticValues.firstExtraItemOffsetSeed()),
					0x1abab7 ^ decodeInt(ConstantTable.firstExtraItemLengthSeed()),
					0x1aaca0 ^ key
				),
				labelId
			);
			break;
		}
		case 200042:
		{
			StaticAccessors.getOptions().active = false;
			GameMidlet.selectedMode = ConstantTable.getLabelModes()[6];
			GameMidlet.selectedLevel = 14446;
			GameMidlet.selectedType = (byte)ConstantTable.getModeTypes()[6];
			int labelId = StaticValues.getLabelIds()[6];
			short[] data = getEncodedShorts();
			int key = decodeInt(ConstantTable.secondExtraItemSeed());
			StaticAccessors.setItem(
				decodeWithConstants(
					data,
					0x1ac925 ^ decodeInt(StringTables.secondExtraItemOffsetSeed()),
					0x1aab6d ^ decodeInt(StaticAccessors.serverSeed()),
					0x1aac3a ^ key
				),
				labelId
			);
			break;
		}
		default:
			break;
		}

	}

	@Override
	public final void paint(Graphics3 g) {
		// Clears the whole screen, then draws the frame and the logo, centred on getCenterX and on
		// menuY + 10; with menuY 60 and a 40-pixel logo, its top is at 50.
		StaticAccessors.setFont(g, 0);
		StringTables.fillRect(g, 0, 0, StaticValues.getWidthValue(), StaticValues.getHeightValue());
		StringTables.drawFrame(g);
		drawImageAt(g, ConstantTable.getLogo(), StringConstants.getCenterX() - widthOf(ConstantTable.getLogo()) / 2, menuYOf(this) + 10 - heightOf(ConstantTable.getLogo()) / 2, 0);
		// A selection of -1 is reset to 0 because rows 2 and 3 index getLevelText with it.
		if(StaticValues.selectionOf(StaticAccessors.getOptions()) == -1) {
			StaticAccessors.getOptions().selection = 0;
		}

		// Row r's box sits at top + 35·r and is 28 high, leaving a 7-pixel gap; with menuY 60, top
		// is 110 and row 2 starts at 180.
		int top = menuYOf(this) + 50;

		for(int row = 0; row < getMenuLabels().length; ++row) {
			StaticAccessors.setFont(g, ArrayUtil.getColorIndex());
			StringTables.fillRect(g, menuXOf(this) + 10, row * 35 + top, menuWidthOf(this) - 20, 28);
			StaticAccessors.drawItemText(menuXOf(this) + 10, row * 35 + top, menuWidthOf(this) - 20, 28, g);
			// The highlighted row is filled a second time in the highlight colour over the normal
			// background.
			if(row == selectedIndexOf(this)) {
				StaticAccessors.setFont(g, StaticValues.getHighlightColor());
				StringTables.fillRect(g, menuXOf(this) + 10, row * 35 + top, menuWidthOf(this) - 20, 28);
				StaticAccessors.drawItemText(menuXOf(this) + 10, row * 35 + top, menuWidthOf(this) - 20, 28, g);
			}

			if(row < getMenuLabels().length) {
				// Three-row layout: only row 2 gets the current level text appended, and every
				// label is centred on the box with anchor 2.
				if(StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty()) && StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty())) {
					if(row == 2) {
						ConstantTable.drawText(StringTables.getFont(), g, StaticAccessors.concat(StaticAccessors.append(new StringBuffer(ConnectionFactory.toText(getMenuLabels()[row])), ConnectionFactory.getLevelText()[StaticValues.selectionOf(StaticAccessors.getOptions())])), menuWidthOf(this) / 2 + menuXOf(this), row * 35 + top + 8, 2);
					} else {
						ConstantTable.drawText(StringTables.getFont(), g, getMenuLabels()[row], menuWidthOf(this) / 2 + menuXOf(this), row * 35 + top + 8, 2);
					}
				} else if(row == 0) {
					StringBuffer buffer = new StringBuffer(ConnectionFactory.toText(getMenuLabels()[row]));
					String suffix;
					if(!StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty())) {
						short[] data = getEncodedShorts();
						int key = decodeInt(StaticValues.captionSeed());
						suffix = StaticAccessors.concat(StaticAccessors.append(new StringBuffer(decodeWithConstantTable(data, 0x1ac283 ^ decodeInt(ArrayUtil.captionOffsetSeed()), 0x1ac9c6 ^ decodeInt(ConnectionFactory.captionLengthSeed()), 0x1ac8a9 ^ key)), ConnectionFactory.getHostName()));
					} else {
						String host = ConstantTable.getHostName();
						short[] data = getEncodedShorts();
						int key = decodeInt(StringTables.secondExtraItemOffsetSeed());
						if(StringConstants.equalsText(host, decodeWithTables(data, 0x1ac9a1 ^ decodeInt(StaticValues.captionSeed()), 0x1ac92c ^ decodeInt(StringConstants.compareLengthSeed()), 0x1ac380 ^ key))) {
							suffix = StaticValues.getEmpty();
						} else {
							short[] extraData = getEncodedShorts();
							int extraKey = decodeInt(ConstantTable.firstExtraItemLengthSeed());
							suffix = StaticAccessors.concat(StaticAccessors.append(new StringBuffer(decodeWithDecoder(extraData, 0x1aa8a4 ^ decodeInt(ConnectionFactory.prefixOffsetSeed()), 0x1aab00 ^ decodeInt(StringConstants.prefixLengthSeed()), 0x1ab0de ^ extraKey)), ConstantTable.getHostName()));
						}
					}

					String text = StaticAccessors.concat(StaticAccessors.append(buffer, suffix));
					ConstantTable.drawText(StringTables.getFont(), g, text, menuWidthOf(this) / 2 + menuXOf(this), row * 35 + top + 8, 2);
				} else if(row == 3) {
					ConstantTable.drawText(StringTables.getFont(), g, StaticAccessors.concat(StaticAccessors.append(new StringBuffer(ConnectionFactory.toText(getMenuLabels()[row])), ConnectionFactory.getLevelText()[StaticValues.selectionOf(StaticAccessors.getOptions())])), menuWidthOf(this) / 2 + menuXOf(this), row * 35 + top + 8, 2);
				} else {
					ConstantTable.drawText(StringTables.getFont(), g, getMenuLabels()[row], menuWidthOf(this) / 2 + menuXOf(this), row * 35 + top + 8, 2);
				}
			}
		}

		// The centred text is drawn only when ArrayUtil has no current menu; super.paint then
		// draws over everything above.
		if(ArrayUtil.getCurrentMenu() == null) {
			StaticAccessors.drawCenteredText(g, ConstantTable.getMenuX(this), ConnectionFactory.getMenuY(this), ArrayUtil.getMenu(this));
		}

		super.paint(g);
	}

	@Override
	public final void updateSoftKeys() {
		// Up (key states 2 or 4) is checked first, so it wins when up and down are both held. Down
		// (8 or 6) wraps past the last row to 0; with four labels, row 3 moves to 0.
		if(!ConnectionFactory.getKeyState()[2] && !ConnectionFactory.getKeyState()[4]) {
			if(ConnectionFactory.getKeyState()[8] || ConnectionFactory.getKeyState()[6]) {
				selectedIndex = selectedIndexOf(this) + 1;
				if(selectedIndexOf(this) > getMenuLabels().length - 1) {
					selectedIndex = 0;
				}
			}
		} else {
			// From -1 or 0, up gives a negative index, which wraps to the last row.
			selectedIndex = selectedIndexOf(this) - 1;
			if(selectedIndexOf(this) < 0) {
				selectedIndex = getMenuLabels().length - 1;
			}
		}

		// The pointer area starts 45 pixels below menuY and is 140 high, enough for four 35-pixel
		// rows; with menuY 60, a press at y 180 gives (180 − 105) / 35 = row 2.
		if(ConstantTable.isPointerDown() && StaticValues.inRect(menuXOf(this) + 10, menuYOf(this) + 45, menuWidthOf(this) - 10, 140)) {
			if(ConnectionFactory.isTouchActive()) {
				selectedIndex = (StaticAccessors.getPointerY() - (menuYOf(this) + 45)) / 35;
			}

			// A touched row is selected only if the active group has a command at that index, so
			// taps below the last row are ignored.
			if(StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty()) && StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty())) {
				if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getButtonGroups()[0].length) {
					StringConstants.select(getButtonGroups()[0][selectedIndexOf(this)]);
				}
			} else if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getButtonGroups()[1].length) {
				StringConstants.select(getButtonGroups()[1][selectedIndexOf(this)]);
			}
		}

		super.updateSoftKeys();
		// The pointer is cleared only after the base class has run.
		ConstantTable.clearPointer();
	}

	@Override
	public final void initMenu() {
		// State 2 skips reloadState; every other state reloads before the menu is reset.
		Settings3.count = StaticValues.getHeightValue();
		if(StaticValues.getState() == 2) {
			StaticAccessors.resetMenu();
		} else {
			StaticValues.reloadState();
			StaticAccessors.resetMenu();
		}

		super.initMenu();
		// A pending command clears Settings3.hostName.
		if(ConstantTable.getPendingCommand() != null) {
			Settings3.hostName = null;
		}

		// Java's remainder keeps the sign, so the marker falls between -8 and 8; marker 5 becomes
		// 4, and so does any marker when this second reloadState call returns 6.
		byte marker = (byte)((int)(ConstantTable.getRandomSeed() % 9L));
		AppEngine.marker = marker;
		if(marker == 5 || StaticValues.reloadState() == 6) {
			AppEngine.marker = 4;
		}

		ConstantTable.setActive(true);
		Settings3.timeI = 100;
		menuWidth = 170;
		menuHeight = 175;
		// A 128-wide screen or one at most 208 high gets the smaller box; on 240 by 320, the box
		// is 170 by 175 at x 35, y 73.
		if(StaticValues.getWidthValue() == 128 || StaticValues.getHeightValue() <= 208) {
			menuWidth = 126;
			menuHeight = 160;
		}

		menuX = StaticValues.getWidthValue() / 2 - menuWidthOf(this) / 2;
		menuY = StaticValues.getHeightValue() / 2 - menuHeightOf(this) / 2;
		// Screens at most 250 high lift the box by 10 pixels.
		if(StaticValues.getHeightValue() <= 250) {
			menuY = menuYOf(this) - 10;
		}

		middleCommand = new Command2(StringConstants.getMiddleText(), StringConstants.getBackText(), 8885, null);
		// With StringTables' flag set, no row starts highlighted and the command labels are empty;
		// otherwise row 0 starts highlighted.
		selectedIndex = -1;
		if(!StringTables.isFlagSet()) {
			selectedIndex = 0;
		}

		if(StringTables.isFlagSet() && StaticValues.getWidthValue() >= 320) {
			ArrayUtil.getMenu(this).x = StaticValues.getWidthValue() / 2 + 88;
		}

		// Commands are built only when getCommandStart gives null; the groups reuse the same
		// objects, so group 1 is quit followed by group 0.
		if(getCommandStart() == null) {
			commandStart = new Command2(StringTables.isFlagSet() ? StaticValues.getEmpty() : StringTables.getDefaultText(), this, 1000, null);
			commandHelp = new Command2(StringTables.isFlagSet() ? StaticValues.getEmpty() : StringTables.getDefaultText(), this, 1001, null);
			commandScore = new Command2(StringTables.isFlagSet() ? StaticValues.getEmpty() : StringTables.getDefaultText(), this, 1002, null);
			commandQuit = new Command2(StringTables.isFlagSet() ? StaticValues.getEmpty() : StringTables.getDefaultText(), this, 1003, null);
			Command2 bt1 = getCommandStart();
			Command2 bt2 = getCommandHelpValue();
			Command2 bt3 = getCommandNone();
			Command2 bt4 = getCommandQuitValue();
			Command2 bt5 = getCommandStart();
			Command2 bt6 = getCommandHelpValue();
			Command2 bt7 = getCommandNone();
			buttonGroups = new Command2[][]{{bt1, bt2, bt3}, {bt4, bt5, bt6, bt7}};
		}

		// Three labels when no host name is known in either place, else four with the start text
		// first; the lengths match the two button groups.
		if((ConstantTable.getHostName() == null || StringTables.isSameText(ConstantTable.getHostName(), StaticValues.getEmpty())) && StringTables.isSameText(ConnectionFactory.getHostName(), StaticValues.getEmpty())) {
			menuLabels = new String[]{ConnectionFactory.getHelpText(), StringConstants.getScoreText(), ArrayUtil.getQuitText()};
		} else {
			menuLabels = new String[]{StaticValues.getStartText(), ConnectionFactory.getHelpText(), StringConstants.getScoreText(), ArrayUtil.getQuitText()};
		}

		StaticAccessors.getOptions().selection = StaticValues.getLabelIds()[6];
		GameMidlet.selectedMode = ConnectionFactory.getDefaultMode();

		// Repeats the constructor's search for a stored label id, reading a different table slice.
		for(int index = 0; index < StaticValues.getLabelIds().length; ++index) {
			short[] data = getEncodedShorts();
			int key = decodeInt(StringTables.secondExtraLengthSeed());
			if(StaticValues.toInt(decodeWithValues(data, 0x1abaa5 ^ decodeInt(StaticAccessors.menuLabelOffsetSeed()), 0xdc0e ^ decodeInt(ArrayUtil.menuLabelLengthSeed()), 0xd5d1 ^ key)) == StaticValues.getLabelIds()[index]) {
				StaticAccessors.getOptions().selection = StaticValues.getLabelIds()[index];
				GameMidlet.selectedMode = ConstantTable.getLabelModes()[index];
				break;
			}
		}

		short[] data = getEncodedShorts();
		int key = decodeInt(StaticValues.propertySeed());
		// When a table-keyed lookup gives null, the footer text is stored under another table key.
		if(StaticValues.decodeText(decodeWithTables(data, 0x1ac555 ^ decodeInt(StringTables.propertyOffsetSeed()), 0x1ab704 ^ decodeInt(ArrayUtil.propertyLengthSeed()), 0x1ac026 ^ key)) == null) {
			short[] extraData = getEncodedShorts();
			int extraKey = decodeInt(StringConstants.confirmFooterOffsetSeed());
			ArrayUtil.putValue(decodeWithDecoder(extraData, 0x1ac592 ^ decodeInt(StaticValues.confirmTitleSeed()), 0x1ac543 ^ decodeInt(StaticAccessors.propertyValueLengthSeed()), 0x1aaeb6 ^ extraKey), StringConstants.getFooterText());
		}

	}

	/**
	 * Nulls every static, including the table; until cinitclone runs again, table lookups receive
	 * null and initMenu rebuilds the commands.
	 */
	public static void clears() {
		hostName = null;
		serverAddress = null;
		sessionKey = null;
		sessionSalt = null;
		menuLabels = null;
		commandStart = null;
		commandHelp = null;
		commandQuit = null;
		commandScore = null;
		buttonGroups = null;
		encodedShorts = null;
	}
}
