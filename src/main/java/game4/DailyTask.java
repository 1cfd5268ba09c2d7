package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.util.Calendar;

public final class GameTimer extends Unit3
{
	public static boolean active13;
	private static short[] encodedTable;
	public static boolean huntPending;
	public static boolean eliteStarted;
	public static boolean dailyFlag;
	private boolean autoRenew;
	private boolean quietMode;
	private int pendingId;
	private boolean running;
	private int dayIndex;
	private int phaseG;
	private boolean ready;
	private int day;
	private long timestamp3;
	private long lastUpdate2;
	public int phase;
	public int slot;

	static {
		Static.regClass(163);
		cinitclone();
	}

	public static void cinitclone()
	{
		encodedTable = new short[]{2400, 2396, 6035, 2394, 2324, 2368, 2396, 2510, 2324, 2085, 2519, 2324, 2380, 2369, 6033,
				2368, 2324, 2396, 2397, 6131, 2394, 2324, 2368, 6037, 2397, 2551, 5700, 2184, 2247, 2223, 2178, 2181,
				2190, 2291, 2266, 2261, 2268, 2203, 2294, 2270, 2258, 2249, 2260, 814, 7575, 786, 795, 860, 823, 797,
				780, 780, 797, 708, 7293, 760, 753, 694, 727, 761, 765, 767, 753, 759, 766, 759, 740, 759, 2885, 3058,
				2928, 2939, 2867, 2941, 3049, 2938, 2867, 2906, 2919, 2940, 1017, 845, 990, 919, 1014, 985, 973, 978,
				985, 413, 417, 444, 423, 430, 489, 421, 160, 423, 430, 489, 413, 424, 416, 443, 424, 1648, 1732, 1623,
				1566, 1649, 1616, 1610, 1631, 1621, 1627, 2261, 5900, 2475, 2477, 2533, 2442, 2478, 2468, 2472, 2468,
				1895, 1860, 1881, 1804, 1597, 1997, 1804, 1597, 6627, 1804, 1901, 1863, 1869, 1861, 606, 890, 634, 563,
				603, 636, 637, 630, 793, 7360, 615, 609, 553, 576, 618, 609, 608, 621, 616, 608, 2199, 2238, 2225, 2232,
				2303, 2225, 2085, 2230, 2303, 2196, 2218, 2221, 2238, 2230, 2574, 2599, 2740, 2601, 2656, 2897, 5249,
				2606, 2656, 2575, 2610, 2607, 2595, 2600, 2601, 2765, 5390, 2995, 3002, 3069, 2966, 2996, 2990, 3000,
				2996, 2137, 6024, 2343, 2409, 2305, 2344, 2363, 2364, 2340, 2342, 2365, 2342, 3298, 3288, 3295, 3289,
				3217, 3301, 4700, 3217, 3322, 3288, 4720, 3268, 2693, 3066, 5428, 3067, 2997, 3014, 2612, 3067, 662,
				657, 662, 1098, 1119, 1119, 1035, 2052, 1693, 1314, 1285, 1296, 1311, 1304, 1308, 1296, 1361, 1331,
				1284, 1303, 1303, 1361, 1337, 1314, 1108, 1139, 1126, 1129, 1134, 1130, 1126, 1063, 1093, 1138, 1121,
				1121, 2350, 2313, 2332, 2323, 2324, 2320, 2332, 2397, 2357, 2350, 457, 494, 507, 500, 499, 503, 507,
				442, 1663, 1624, 1613, 1602, 1605, 1601, 1613};
	}

	public static void flushPending()
	{
		if (ConstantAccessors.counterA() > 0)
			Unit3.flush();
	}

	/**
	 * Each reader below returns the field only while its counter gate holds. Otherwise it returns
	 * false, 0 or 0L, so callers testing, for example, pendingId > 0 see it as absent.
	 */
	public static boolean readReady(Object owner)
	{
		boolean v0;
		if (StringTable.counterB() > 0) {
			v0 = ((GameTimer)(owner)).ready;
			return v0;
		}
		v0 = false;
		return v0;
	}

	public static long readTimestamp3(Object owner)
	{
		long v0;
		if (GameResources.getTimeMode() > 0) {
			v0 = ((GameTimer)(owner)).timestamp3;
			return v0;
		}
		v0 = 0L;
		return v0;
	}

	public static int readDay(Object owner)
	{
		int v0;
		if (ConstantAccessors.counterA() >= 0) {
			v0 = ((GameTimer)(owner)).day;
			return v0;
		}
		v0 = 0;
		return v0;
	}

	/**
	 * The decode wrappers return null when their gate fails. Callers pass the result straight to
	 * the compare and send methods.
	 */
	public static String decodeText(Object t, int key, int lengthKey, int offsetKey)
	{
		String v0;
		if (StaticAccessors.counterC() <= 0) {
			v0 = StaticAccessors.decodeAt(((short[])(t)), key, lengthKey, offsetKey);
			return v0;
		}
		v0 = null;
		return v0;
	}

	public static void fireAt(Object a, int b)
	{
		if (GameResources2.counterD() < 0)
			((Unit3)(a)).fire(b);
	}

	public static boolean readQuiet(Object owner)
	{
		boolean v0;
		if (ConstantAccessors.counterA() >= 0) {
			v0 = ((GameTimer)(owner)).quietMode;
			return v0;
		}
		v0 = false;
		return v0;
	}

	public static String decodeAlt(Object t, int key, int lengthKey, int offsetKey)
	{
		String v0;
		if (StringTable.counterB() > 0) {
			v0 = ConstantAccessors.decodeRange(((short[])(t)), key, lengthKey, offsetKey);
			return v0;
		}
		v0 = null;
		return v0;
	}

	public static void updateFlag(boolean v)
	{
		if (StringTable.counterB() > 0)
			Unit3.update(v);
	}

	public static long readLastUpdate(Object owner)
	{
		long v0;
		if (ConstantAccessors.counterA() > 0) {
			v0 = ((GameTimer)(owner)).lastUpdate2;
			return v0;
		}
		v0 = 0L;
		return v0;
	}

	public static String decodeConst(Object t, int key, int lengthKey, int offsetKey)
	{
		String v0;
		if (GameResources.getTimeMode() >= 0) {
			v0 = StringConstants.decodeConst(((short[])(t)), key, lengthKey, offsetKey);
			return v0;
		}
		v0 = null;
		return v0;
	}

	public static boolean readAutoRenew(Object owner)
	{
		boolean v0;
		if (StringDecoder.getMode() < 0) {
			v0 = ((GameTimer)(owner)).autoRenew;
			return v0;
		}
		v0 = false;
		return v0;
	}

	public static void scanAt(Object a, int b, int c)
	{
		if (GameResources.getTimeMode() >= 0)
			((Unit3)(a)).scan(b, c);
	}

	/**
	 * Returns null after clears() until cinitclone() runs again.
	 */
	public static short[] getEncodedTable()
	{
		short[] v0;
		if (StaticAccessors.counterC() <= 0)
			v0 = GameTimer.encodedTable;
		else
			v0 = null;
		return v0;
	}

	public static boolean isHiddenOf(Object u)
	{
		boolean v0;
		if (ConstantAccessors.counterA() > 0) {
			v0 = ((Unit3)(u)).isHidden();
			return v0;
		}
		v0 = false;
		return v0;
	}

	public static String decodeThird(Object t, int key, int lengthKey, int offsetKey)
	{
		String v0;
		if (GameResources2.counterD() <= 0) {
			v0 = StringDecoder.decodeFull(((short[])(t)), key, lengthKey, offsetKey);
			return v0;
		}
		v0 = null;
		return v0;
	}

	public static int readPhaseG(Object owner)
	{
		int v0;
		if (ConstantAccessors.counterA() >= 0) {
			v0 = ((GameTimer)(owner)).phaseG;
			return v0;
		}
		v0 = 0;
		return v0;
	}

	/**
	 * Returns 0 when the mode gate fails, so each XOR key then reduces to its constant.
	 */
	public static int keyOf(Object r)
	{
		int v0;
		if (StringDecoder.getMode() <= 0) {
			v0 = GameResources2.readIntOf(r);
			return v0;
		}
		v0 = 0;
		return v0;
	}

	public static int readDayIndex(Object owner)
	{
		int v0;
		if (ConstantAccessors.counterA() > 0) {
			v0 = ((GameTimer)(owner)).dayIndex;
			return v0;
		}
		v0 = 0;
		return v0;
	}

	public static String decodeAlt2(Object t, int key, int lengthKey, int offsetKey)
	{
		String v0;
		if (StringTable.counterB() >= 0) {
			v0 = GameResources.decodeStep(((short[])(t)), key, lengthKey, offsetKey);
			return v0;
		}
		v0 = null;
		return v0;
	}

	public static boolean readRunning(Object owner)
	{
		boolean v0;
		if (ConstantAccessors.counterA() > 0) {
			v0 = ((GameTimer)(owner)).running;
			return v0;
		}
		v0 = false;
		return v0;
	}

	public static void moveTo(Object a, int b, int c, int d, int e)
	{
		if (StaticAccessors.counterC() <= 0)
			((Unit3)(a)).travel(b, c, d, e);
	}

	public static int readPendingId(Object owner)
	{
		int v0;
		if (GameResources2.counterD() <= 0) {
			v0 = ((GameTimer)(owner)).pendingId;
			return v0;
		}
		v0 = 0;
		return v0;
	}

	public static String decodeFourth(Object t, int key, int lengthKey, int offsetKey)
	{
		String v0;
		if (StringDecoder.getMode() <= 0) {
			v0 = ConnectionFactory.decodeTail(((short[])(t)), key, lengthKey, offsetKey);
			return v0;
		}
		v0 = null;
		return v0;
	}

	/**
	 * pendingId -1 means no id has been remembered yet. Running starts true, so phase 0 skips the
	 * resume path.
	 */
	public final void init(int slot, int state, int cursor, boolean autoRenew, boolean quietMode)
	{
		super.clearState();
		this.state = state;
		this.cursor = cursor;
		this.slot = slot;
		this.autoRenew = autoRenew;
		this.quietMode = quietMode;
		this.phase = 0;
		this.timestamp3 = 0L;
		this.running = true;
		this.pendingId = -1;
		Calendar calendar = StringTable.currentCalendar();
		int today;
		// Before 2 a.m. the previous day still counts
		if (GameResources.getField(calendar, 11) < 2) {
			// Before 02:00 the day of the month is taken minus one, so 01:30 on the 5th stores 4.
			// There is no month wrap: 01:30 on the 1st stores 0. The fields read are
			// java.util.Calendar numbers: 5 day of month, 11 hour of day.
			today = GameResources.getField(calendar, 5) - 1;
		}
		else {
			today = GameResources.getField(calendar, 5);
		}
		this.day = today;
	}

	public final void onMessage(String message)
	{
		if (ConstantAccessors.getActive() != null && !StringTable.isExcludedMap(StringConstants.stateOf(this))) {
			short[] table = getEncodedTable();
			int seed = keyOf(StringTable.commandThirdSeed());
			if (GameResources2.checkMessage(message, decodeConst(table, 0x1aab83 ^ keyOf(ConnectionFactory.commandFirstSeed()), 0x1abdfa ^ keyOf(GameResources2.commandSecondSeed()), 0x1aa7fc ^ seed))) {
				if (StringConstants.checkPair(GameResources2.ownerOf(StringConstants.getRoot()), ConstantAccessors.getActive())) {
					int level = GameResources.getLevel(StringConstants.getRoot());
					SyncVector ids = new SyncVector();
					SyncVector values = new SyncVector();
					// The level bands overlap: 40-60, 50-70, 60-80, 70-100 and 90 up. A level-55
					// player gets entries from the first two. Each id added to ids must be paired
					// with one value in values at the same position.
					if (level >= 40 && level <= 60) {
						table = getEncodedTable();
						seed = keyOf(GameResources2.entry34ThirdSeed());
						if (StringTable.compareText(message, decodeAlt2(table, 0x1ab6e5 ^ keyOf(StringConstants.entry34FirstSeed()), 0x1ac1ea ^ keyOf(StringConstants.entry34SecondSeed()), 0x1ac9ae ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(34));
							StaticAccessors.addEntry(values, new Integer(32));
						}

						table = getEncodedTable();
						seed = keyOf(GameResources.entry35ThirdSeed());
						if (StringTable.compareText(message, decodeAlt2(table, 0x1ab280 ^ keyOf(StaticAccessors.entry35FirstSeed()), 0x1aab17 ^ keyOf(StringTable.sharedEntrySeed()), 0x1aba39 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(35));
							StaticAccessors.addEntry(values, new Integer(32));
						}

						table = getEncodedTable();
						seed = keyOf(StringConstants.entry52ThirdSeed());
						if (StringTable.compareText(message, decodeConst(table, 0xdc88 ^ keyOf(ConstantAccessors.entry52FirstSeed()), 0x1ac5e2 ^ keyOf(ConstantAccessors.entry52SecondSeed()), 0x1ab181 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(52));
							StaticAccessors.addEntry(values, new Integer(48));
						}

						table = getEncodedTable();
						seed = keyOf(GameResources.entry14ThirdSeed());
						if (StringTable.compareText(message, decodeThird(table, 0x1aa7c2 ^ keyOf(StringTable.entry14FirstSeed()), 0x1aba25 ^ keyOf(GameResources.entry14SecondSeed()), 0x1ac7fe ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(14));
							StaticAccessors.addEntry(values, new Integer(10));
						}

						table = getEncodedTable();
						seed = keyOf(GameResources2.entry15ThirdSeed());
						if (StringTable.compareText(message, decodeAlt2(table, 0x1ab366 ^ keyOf(GameResources.entry15FirstSeed()), 0x1aabd4 ^ keyOf(ConstantAccessors.entry15SecondSeed()), 0x1ac239 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(15));
							StaticAccessors.addEntry(values, new Integer(10));
						}

						table = getEncodedTable();
						seed = keyOf(StringTable.entry68ThirdSeed());
						if (StringTable.compareText(message, decodeThird(table, 0xdc8b ^ keyOf(StaticAccessors.entry68FirstSeed()), 0x1ab60e ^ keyOf(ConnectionFactory.entry68SecondSeed()), 0x1ab0ec ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(68));
							StaticAccessors.addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(StringConstants.entry16ThirdSeed());
						if (StringTable.compareText(message, decodeFourth(table, 0x1aa847 ^ keyOf(StringConstants.entry16FirstSeed()), 0x1ac5f1 ^ keyOf(StringTable.entry16SecondSeed()), 0xdd8d ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(16));
							StaticAccessors.addEntry(values, new Integer(10));
						}
					}

					if (level >= 50 && level <= 70) {
						table = getEncodedTable();
						seed = keyOf(StringTable.entry67ThirdSeed());
						if (StringTable.compareText(message, decodeAlt2(table, 0xdc88 ^ keyOf(ConstantAccessors.entry67FirstSeed()), 0x1ac906 ^ keyOf(GameResources.entry67SecondSeed()), 0x1aad7e ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(67));
							StaticAccessors.addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(ConstantAccessors.entry44ThirdSeed());
						if (StringTable.compareText(message, decodeAlt(table, 0x1ac66d ^ keyOf(GameResources2.entry44FirstSeed()), 0x1ab60e ^ keyOf(StringConstants.sharedNoticeSeed()), 0x1abf8f ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(44));
							StaticAccessors.addEntry(values, new Integer(43));
						}
					}

					if (level >= 60 && level <= 80) {
						table = getEncodedTable();
						seed = keyOf(ConnectionFactory.entry41ThirdSeed());
						if (StringTable.compareText(message, decodeFourth(table, 0x1aaed9 ^ keyOf(ConstantAccessors.entry41FirstSeed()), 0x1ab248 ^ keyOf(StaticAccessors.sharedLabelSeed()), 0x1ab44c ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(41));
							StaticAccessors.addEntry(values, new Integer(43));
						}

						table = getEncodedTable();
						seed = keyOf(StaticAccessors.entry59ThirdSeed());
						if (StringTable.compareText(message, decodeFourth(table, 0x1aab35 ^ keyOf(ConstantAccessors.entry59FirstSeed()), 0xdcb3 ^ keyOf(GameResources.entry59SecondSeed()), 0x1acb78 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(59));
							StaticAccessors.addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(ConnectionFactory.sharedTileSeed());
						if (StringTable.compareText(message, decodeFourth(table, 0x1ac59f ^ keyOf(StaticAccessors.entry24FirstSeed()), 0x1ab626 ^ keyOf(ConnectionFactory.entry24SecondSeed()), 0x1aa557 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(24));
							StaticAccessors.addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(ConnectionFactory.entry45ThirdSeed());
						if (StringTable.compareText(message, decodeFourth(table, 0x1aaf9c ^ keyOf(ConstantAccessors.entry45FirstSeed()), 0x1aab13 ^ keyOf(StringTable.sharedEntrySeed()), 0x1ab69d ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(45));
							StaticAccessors.addEntry(values, new Integer(43));
						}
					}

					if (level >= 70 && level <= 100) {
						table = getEncodedTable();
						seed = keyOf(GameResources.entry19ThirdSeed());
						if (StringTable.compareText(message, decodeAlt(table, 0x1aa7ab ^ keyOf(ConstantAccessors.entry19FirstSeed()), 0x1aabb2 ^ keyOf(StringTable.entry19SecondSeed()), 0x1ab97b ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(19));
							StaticAccessors.addEntry(values, new Integer(17));
						}

						table = getEncodedTable();
						seed = keyOf(GameResources2.entry36ThirdSeed());
						if (StringTable.compareText(message, decodeAlt(table, 0x1ac29e ^ keyOf(GameResources.entry36FirstSeed()), 0x1ac5ad ^ keyOf(StringConstants.getSession()), 0x1ab199 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(36));
							StaticAccessors.addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(GameResources.entry54ThirdSeed());
						if (StringTable.compareText(message, decodeFourth(table, 0x1aba47 ^ keyOf(GameResources2.entry54FirstSeed()), 0x1aba29 ^ keyOf(StringConstants.entry54SecondSeed()), 0x1aba4d ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(54));
							StaticAccessors.addEntry(values, new Integer(43));
						}
					}

					if (level >= 90) {
						table = getEncodedTable();
						seed = keyOf(StringConstants.getSession());
						if (StringTable.compareText(message, decodeText(table, 0x1ab6d8 ^ keyOf(StringConstants.entry143FirstSeed()), 0x1ac228 ^ keyOf(ConstantAccessors.entry143SecondSeed()), 0x1ac916 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(143));
							// Entries 143 and 141 carry the remembered pendingId as their value,
							// or 0 when the reader's gate fails.
							StaticAccessors.addEntry(values, new Integer(readPendingId(this)));
						}

						table = getEncodedTable();
						seed = keyOf(StaticAccessors.entry141ThirdSeed());
						if (StringTable.compareText(message, decodeThird(table, 0x1ab935 ^ keyOf(GameResources.entry141FirstSeed()), 0x1aa756 ^ keyOf(ConnectionFactory.sharedTileSeed()), 0xd7f0 ^ seed)) > 0) {
							StaticAccessors.addEntry(ids, new Integer(141));
							StaticAccessors.addEntry(values, new Integer(readPendingId(this)));
						}
					}

					// Nothing is queued when no text matched. Otherwise the timer is reset before
					// the task is pushed, as in every other push here.
					if (GameResources2.sizeOf(ids) > 0) {
						GameResources.resetTimer();
						ConstantAccessors.pushTask(new TaskMachine(ids, values, readPendingId(this)));
					}
				}
				else {
					// When the check against the active owner fails, the task is queued with only
					// the pending id, regardless of level.
					GameResources.resetTimer();
					ConstantAccessors.pushTask(new TaskMachine(readPendingId(this)));
				}
			}
		}
	}

	@Override
	public final void onPause()
	{
		// Cleared before the superclass pause so that after a pause item 38 may be used on the
		// next reset.
		this.timestamp3 = 0L;
		super.onPause();
	}

	@Override
	public final void reset()
	{
		// A finished unit only raises the update flag and does nothing else.
		if (super.isFinished()) {
			updateFlag(true);
			return;
		}

		Calendar calendar = StringTable.currentCalendar();
		int today = GameResources.getField(calendar, 5);
		int hour = GameResources.getField(calendar, 11);
		int minute = GameResources.getField(calendar, 12);
		switch (ConstantAccessors.getPhase(this)) {
		case 0:
			// Resume path: travel back to the remembered id first, and restore the snapshot only
			// once there and isReady is true.
			if (!readRunning(this) && readPendingId(this) > 0) {
				if (GameResources.getCurrentId() != readPendingId(this)) {
					moveTo(this, readPendingId(this), -2, -1, -1);
					return;
				}

				StaticAccessors.setPair(5, 1, 0);
				if (StaticAccessors.isReady()) {
					this.running = true;
					// Restores the state, cursor and active values captured in advancePhase when
					// phase 2 began.
					this.state = readDayIndex(this);
					this.cursor = readPhaseG(this);
					this.active = readReady(this);
					this.timestamp = false;
				}

				return;
			}

			// pendingId starts at -1 in init and is captured only once, from the first valid or
			// special current id.
			if (readPendingId(this) < 0 && (StringConstants.isValidSlot(GameResources.getCurrentId())
					|| StringConstants.isSpecialSlot(GameResources.getCurrentId()))) {
				this.pendingId = GameResources.getCurrentId();
			}

			// The phase ends here only when the stored day differs, the hour is 2 or later and the
			// minute is 30 or later. So 02:45 qualifies, while 03:10 waits until 03:30. The break
			// falls through to resetSession at the end of reset.
			if (today != readDay(this) && hour >= 2 && minute >= 30) {
				break;
			}

			if (StringConstants.stateOf(this) == GameResources.getCurrentId()
					&& (StringConstants.checkFlag(this) || ConstantAccessors.cursorOf(this) == GameResources.getOtherId())) {
				// Flushing takes priority over fighting when auto-flush is on, there is a target,
				// fewer than 5 spares remain, and the map is not excluded.
				if (GameResources2.isAutoFlushOn() && StringTable.hasFlushTarget()
						&& GameResources2.getSpareCount() < 5
						&& !StringTable.isExcludedMap(GameResources.getCurrentId())) {
					flushPending();
					return;
				}

				if (!readQuiet(this) && !readAutoRenew(this)) {
					scanAt(this, ConstantAccessors.getRowOf(this), StaticAccessors.buildRow(this, GameResources.getBaseId(), ConstantAccessors.getOffsetOf(), ConstantAccessors.getStatusOf(), false));
					fireAt(this, -1);
				}
				else {
					Actor2 player = StringConstants.getRoot();
					Actor2 target;
					if (GameResources2.sizeOf(StringConstants.getItems()) > 0) {
						target = StringTable.getActor((CachedPage) ConstantAccessors.getCell(StringConstants.getItems()));
					}
					else {
						target = null;
					}

					// Only the first kind-4 animation is looked at: the break below exits whether
					// or not that animation was done or any cell matched.
					if (readQuiet(this) && GameResources2.sizeOf(StringConstants.getItems()) > 0
							&& ConstantAccessors.getKindOf(GameResources2.getSlotOf(player)) == 6) {
						for (int index = 0; index < GameResources2.sizeOf(StaticAccessors.getList(player)); index++) {
							Animation animation = (Animation) GameResources.getElement(StaticAccessors.getList(player), index);
							if (animation != null && ConstantAccessors.getKindA(StringTable.getDataOf(animation)) == 4) {
								if (!GameResources2.isDone(animation)) {
									for (int cellIndex = 0; cellIndex < GameResources2.sizeOf(StringConstants.getItems()); cellIndex++) {
										CachedPage cell = (CachedPage) GameResources.getElement(StringConstants.getItems(), cellIndex);
										if (StaticAccessors.getSlotOfCell(cell) != StringConstants.getIdOf(player)
												&& StringTable.getActor(cell) != null
												&& ConstantAccessors.getCostOf(StringTable.getActor(cell)) <= 0) {
											// The player position is swapped to the other actor's
											// and restored after the 1000 ms wait. The return
											// skips the item-38 check for this pass.
											int oldX = StringConstants.getSlotKey(player);
											int oldY = StaticAccessors.getLevelOf(player);
											Actor2 other = StringTable.getActor(cell);
											StringConstants.setPosition(StringConstants.getSlotKey(other), StaticAccessors.getLevelOf(other));
											GameResources2.moveItem(StringConstants.getSession(), StaticAccessors.getSlotOfCell(cell));
											animation.phase0 = ConstantAccessors.getTimeNow();
											animation.active = true;
											GameResources2.addRunning(player, StringTable.getRoutes()[ConnectionFactory.getIndexOf(StringTable.getDataOf(animation))], 0);
											StaticAccessors.waitMillis(1000L);
											StringConstants.setPosition(oldX, oldY);
											return;
										}
									}
								}
								break;
							}
						}
					}

					// target is null when there are no items, which keeps this branch from
					// running.
					if (readAutoRenew(this) && isHiddenOf(this) && target != null
							&& ConstantAccessors.getKindOf(GameResources2.getSlotOf(player)) == 6) {
						for (int index = 0; index < GameResources2.sizeOf(StaticAccessors.getList(player)); index++) {
							Animation animation = (Animation) GameResources.getElement(StaticAccessors.getList(player), index);
							// Kind 2 animations with an index outside 67 to 72 qualify. Index 47
							// qualifies only below a cost threshold: count 200 at 30 percent gives
							// 200*30/100 = 60. The multiply happens before the divide, so nothing
							// rounds to 0 early.
							if (animation != null && !GameResources2.isDone(animation)
									&& ConstantAccessors.getKindA(StringTable.getDataOf(animation)) == 2
									&& (ConnectionFactory.getIndexOf(StringTable.getDataOf(animation)) < 67
									|| ConnectionFactory.getIndexOf(StringTable.getDataOf(animation)) > 72)
									&& (ConnectionFactory.getIndexOf(StringTable.getDataOf(animation)) != 47
									|| ConstantAccessors.getCostOf(target)
									< StaticAccessors.getCountOf(target) * ConnectionFactory.getPercent() / 100)) {
								ConstantAccessors.getTimeNow();
								int slotIndex = 0;
								// Walks the whole slot list without acting on the entries, then
								// runs the action once. The break after the loop stops at the
								// first qualifying animation.
								while (true) {
									if (slotIndex >= GameResources2.sizeOf(ConstantAccessors.getSlotList(target))) {
										int oldX = StringConstants.getSlotKey(player);
										int oldY = StaticAccessors.getLevelOf(player);
										StringConstants.setPosition(StringConstants.getSlotKey(target), StaticAccessors.getLevelOf(target));
										ConnectionFactory.setSlot(StringConstants.getSession(), ConnectionFactory.getIndexOf(StringTable.getDataOf(animation)));
										ConnectionFactory.setFlag(StringConstants.getSession());
										animation.phase0 = ConstantAccessors.getTimeNow();
										animation.active = true;
										GameResources2.addRunning(player, StringTable.getRoutes()[ConnectionFactory.getIndexOf(StringTable.getDataOf(animation))], 0);
										StaticAccessors.waitMillis(1000L);
										StringConstants.setPosition(oldX, oldY);
										break;
									}
									GameResources.getElement(ConstantAccessors.getSlotList(target), slotIndex);
									slotIndex++;
								}
								break;
							}
						}
					}
				}

				// 602000 ms is 10 minutes 2 seconds between uses of item 38, and at least 2 spares
				// are needed. timestamp3 is zeroed in init and onPause, so the first check passes
				// at once.
				if (ConstantAccessors.getTimeNow() - readTimestamp3(this) > 602000L
						&& GameResources2.getSpareCount() > 1) {
					Item3 item = ConstantAccessors.getItem(38);
					if (item != null) {
						GameResources.sendItem(StringConstants.getSession(), GameResources.getItemCode(item));
						this.timestamp3 = ConstantAccessors.getTimeNow();
						return;
					}
				}
				return;
			}

			moveTo(this, StringConstants.stateOf(this), ConstantAccessors.cursorOf(this),
					StringTable.getTargetXOf(this), ConstantAccessors.getTargetYOf(this));
			return;

		case 1:
			// Phase 1 stays valid for 3600000 ms (1 hour) after lastUpdate2; outside that window
			// the session is reset.
			if (ConstantAccessors.getActive() != null && ConstantAccessors.getTimeNow() - readLastUpdate(this) < 3600000L) {
				if (GameResources.getCurrentId() == 1 && GameResources.getOtherId() == 21) {
					Tile2 tile = ConnectionFactory.getTile(1);
					boolean owner = StringConstants.checkPair(GameResources2.ownerOf(StringConstants.getRoot()), ConstantAccessors.getActive());
					if (GameResources2.isAvailable() && owner) {
						StringConstants.resetSession(this);
						PacketSender session = StringConstants.getSession();
						short[] table = getEncodedTable();
						int seed = keyOf(StringConstants.noticeThirdSeed());
						ConnectionFactory.sendDecoded(session, decodeConst(table, 0x1ab259 ^ keyOf(StringTable.noticeFirstSeed()), 0x1ab343 ^ keyOf(ConstantAccessors.noticeSecondSeed()), 0x1aa9e2 ^ seed));
						return;
					}

					// With no tile, this moves to sprite 25's position and waits 300000 ms (5
					// minutes). Only the owner sets the pair and flushes.
					if (tile == null) {
						SpriteAnimation sprite = ConstantAccessors.getSprite(25);
						StringConstants.setPosition(StringConstants.getSlotKey(sprite), StaticAccessors.getLevelOf(sprite));
						ConstantAccessors.setWait(300000L);
						if (owner) {
							StaticAccessors.setPair(25, ConnectionFactory.getCount() + 1, 0);
							StringConstants.flushSession();
							StaticAccessors.waitMillis(2000L);
						}
						return;
					}

					// A full tile (count at or above its limit) sets the pair with 2 as the last
					// argument and flushes everything.
					if (StringConstants.getCountOfTile(tile) >= GameResources.getLimitOf(tile)) {
						StaticAccessors.setPair(25, ConnectionFactory.getCount() + 1, 2);
						GameResources2.flushPendingAll();
						StaticAccessors.waitMillis(2000L);
						return;
					}

					if (owner) {
						Unit3 unit = GameResources.getUnit();
						StringTable.setCurrent(unit);
						unit.active = true;
						GameResources.resetTimer();
						ConstantAccessors.pushTask(unit);
						PacketSender session = StringConstants.getSession();
						short[] table = getEncodedTable();
						int seed = keyOf(GameResources.unitHeadThirdSeed());
						StringBuffer buffer = ConstantAccessors.newBuffer(new StringBuffer(decodeConst(table,
								0x1ab6ed ^ keyOf(StringConstants.sharedNoticeSeed()),
								0x1aa804 ^ keyOf(ConnectionFactory.unitHeadSecondSeed()), 0x1aa368 ^ seed)),
								StringConstants.stateOf(unit));
						table = getEncodedTable();
						seed = keyOf(StaticAccessors.unitMiddleThirdSeed());
						StringBuffer buffer1 = ConstantAccessors.newBuffer(StaticAccessors.appendText(buffer,
								decodeText(table, 0x1ac9a6 ^ keyOf(ConnectionFactory.unitMiddleFirstSeed()),
								0x1aaf81 ^ keyOf(StringTable.unitMiddleSecondSeed()), 0x1ac0ca ^ seed)),
								ConstantAccessors.cursorOf(unit));
						table = getEncodedTable();
						seed = keyOf(ConstantAccessors.unitTailThirdSeed());
						ConnectionFactory.sendDecoded(session,
								StaticAccessors.toText(ConstantAccessors.newBuffer(StaticAccessors.appendText(buffer1,
								decodeText(table, 0x1abe71 ^ keyOf(GameResources2.unitTailFirstSeed()),
								0x1aaf1d ^ keyOf(StringTable.unitTailSecondSeed()), 0x1aac43 ^ seed)),
								StringConstants.getSlotKeyOf(unit))));
					}
					return;
				}

				// 1 and 21 are the current and other ids where phases 1 to 3 act; elsewhere the
				// unit travels there first.
				moveTo(this, 1, 21, -1, -1);
				return;
			}

			StringConstants.resetSession(this);
			return;

		case 2:
			if (GameResources.getLevel(StringConstants.getRoot()) >= 30
					&& ConstantAccessors.getTimeNow() - readLastUpdate(this) < 10800000L) {
				if (!readRunning(this)) {
					if (GameResources.getCurrentId() == 1 && GameResources.getOtherId() == 21) {
						if (GameResources2.getStepCount() <= 50) {
							int spanIndex;
							if (GameResources2.getStepCount() == 50) {
								spanIndex = 29;
							}
							else {
								// Step counts 0 to 49 map to span indices 23 to 27 (for example 37
								// gives 26); exactly 50 is handled above as 29.
								spanIndex = GameResources2.getStepCount() / 10 + 23;
							}
							int span = StaticAccessors.getSpan(spanIndex);
							int missing;
							if (span >= 2) {
								missing = 0;
							}
							else {
								// Tops the span up to 2: a span of 0 gives 2 missing, a span of 1
								// gives 1.
								missing = 2 - span;
							}
							if (missing > 0) {
								StaticAccessors.setPair(4, 0, 0);
								if (GameResources2.getStepCount() == 50) {
									GameResources2.sendPlain(StringConstants.getSession(), 9, 7, missing);
								}
								else {
									// Sends the tens digit of the step count (0 to 4); a count of
									// 50 sends 7 instead.
									GameResources2.sendPlain(StringConstants.getSession(), 9, GameResources2.getStepCount() / 10, missing);
								}
								StringTable.flushAll();
							}
						}

						// Calendar day-of-week 2 is Monday.
						if (GameResources.getField(calendar, 7) == 2) {
							StaticAccessors.setPair(24, 1, 0);
							StaticAccessors.waitMillis(2000L);
						}

						this.running = true;
						int level = GameResources.getLevel(StringConstants.getRoot());
						// Level 90 and up hands off to an Agent task and marks eliteStarted
						// instead of choosing a target.
						if (level >= 90) {
							StaticAccessors.setWait(300000L);
							GameResources.resetTimer();
							ConstantAccessors.pushTask(new Agent());
							GameTimer.eliteStarted = true;
							return;
						}

						int target;
						// Target by level: under 40 gives 91, 40 to 49 gives 94, 50 to 59 gives
						// 105, 60 to 69 gives 114, and 70 to 89 gives 125. Level 90 and up never
						// gets here.
						if (level < 40) {
							target = 91;
						}
						else if (level < 50) {
							target = 94;
						}
						else if (level < 60) {
							target = 105;
						}
						else if (level < 70) {
							target = 114;
						}
						else {
							target = 125;
						}
						this.state = target;
						this.timestamp = true;
						this.active = false;
						// Levels 60 to 69 return before the wait below; isMidLevelPhase tests the
						// same band.
						if (level >= 60 && level < 70) {
							if (GameResources2.sizeOf(StringConstants.getItems()) > 1) {
								GameResources2.removeFirst(StringConstants.getSession());
							}
							return;
						}

						if (ConstantAccessors.getActive() != null) {
							StaticAccessors.setWait(300000L);
							return;
						}
						break;
					}

					moveTo(this, 1, 21, -1, -1);
					return;
				}

				// When flagged in a special slot, running and eliteStarted are cleared, and the
				// session resets only if isDone. Otherwise the method just returns.
				if (StringTable.isFlagged()) {
					if (StringConstants.isSpecialSlot(GameResources.getCurrentId())) {
						StaticAccessors.setPair(0, 2, 0);
						StringTable.resetSlot(StringConstants.getSession());
						this.running = false;
						GameTimer.eliteStarted = false;
						if (ConnectionFactory.isDone()) {
							break;
						}
					}
					return;
				}

				if (GameResources.getCurrentId() == StringConstants.stateOf(this)) {
					scanAt(this, -1, -1);
					fireAt(this, -1);
					return;
				}

				moveTo(this, StringConstants.stateOf(this), -2, -1, -1);
				return;
			}

			StringConstants.resetSession(this);
			return;

		case 3:
			// Phase 3 gathers at 1/21 and marks running only after isReady. Once running, it
			// breaks to resetSession.
			if (!readRunning(this)) {
				if (GameResources.getCurrentId() == 1 && GameResources.getOtherId() == 21) {
					StaticAccessors.setPair(5, 1, 0);
					if (StaticAccessors.isReady()) {
						if (GameResources.getField(calendar, 7) == 2) {
							StaticAccessors.setPair(24, 1, 0);
							StaticAccessors.waitMillis(2000L);
						}
						this.running = true;
					}
					return;
				}

				moveTo(this, 1, 21, -1, -1);
				return;
			}
			break;

		default:
			return;
		}

		StringConstants.resetSession(this);
	}

	/**
	 * Phase cycle: 0 goes to 2 (unless the map is excluded), 2 to 1, 1 to 3, 3 to 0 (also clearing
	 * tasks), and 4 to 0. Moving to 2, 1 or 3 restamps lastUpdate2, which starts the time windows
	 * checked in reset.
	 */
	public final void advancePhase()
	{
		if (ConstantAccessors.getPhase(this) == 0) {
			// Unlike init, this takes the plain day of the month with no before-02:00 adjustment.
			this.day = GameResources.getField(StringTable.currentCalendar(), 5);
			if (!StringTable.isExcludedMap(StringConstants.stateOf(this))) {
				this.phase = 2;
				this.lastUpdate2 = ConstantAccessors.getTimeNow();
				// Snapshots state, cursor and active so the resume path in phase 0 can restore
				// them.
				this.dayIndex = StringConstants.stateOf(this);
				this.phaseG = ConstantAccessors.cursorOf(this);
				this.ready = ConstantAccessors.activeOf(this);
				this.running = false;
				eliteStarted = false;
				dailyFlag = false;
			}
		}
		else if (ConstantAccessors.getPhase(this) == 1) {
			this.phase = 3;
			this.lastUpdate2 = ConstantAccessors.getTimeNow();
			this.running = false;
		}
		else if (ConstantAccessors.getPhase(this) == 2) {
			this.phase = 1;
			this.lastUpdate2 = ConstantAccessors.getTimeNow();
			huntPending = false;
		}
		else if (ConstantAccessors.getPhase(this) == 3) {
			this.phase = 0;
			this.running = false;
			ConstantAccessors.clearTasks(GameResources.resetTimer());
		}
		else if (ConstantAccessors.getPhase(this) == 4) {
			this.phase = 0;
			this.running = false;
		}
	}

	/**
	 * True only while this timer is the current task, in phase 2, at level 60 to 69.
	 */
	public final boolean isMidLevelPhase()
	{
		boolean result;
		if (StringTable.currentTask() instanceof GameTimer && ConstantAccessors.getPhase(this) == 2
				&& GameResources.getLevel(StringConstants.getRoot()) >= 60
				&& GameResources.getLevel(StringConstants.getRoot()) < 70) {
			result = true;
		}
		else {
			result = false;
		}
		return result;
	}

	@Override
	public final String toString()
	{
		String text;
		// Label priority: both flags first, then auto-renew, then quiet, then a valid row, then
		// the default.
		if (readAutoRenew(this) && readQuiet(this)) {
			short[] table = getEncodedTable();
			int seed = keyOf(GameResources.bothLabelThirdSeed());
			text = decodeText(table, 0x1ac2c7 ^ keyOf(StringTable.bothLabelFirstSeed()),
					0x1ab30e ^ keyOf(StaticAccessors.bothLabelSecondSeed()), 0x1acdbd ^ seed);
		}
		else if (readAutoRenew(this)) {
			short[] table = getEncodedTable();
			int seed = keyOf(StaticAccessors.sharedLabelSeed());
			text = decodeText(table, 0x1aba40 ^ keyOf(ConstantAccessors.renewLabelFirstSeed()),
					0x1aba45 ^ keyOf(GameResources2.renewLabelSecondSeed()), 0x1ab641 ^ seed);
		}
		else if (readQuiet(this)) {
			short[] table = getEncodedTable();
			int seed = keyOf(GameResources.quietLabelThirdSeed());
			text = decodeAlt2(table, 0x1ac42d ^ keyOf(ConstantAccessors.quietLabelFirstSeed()),
					0x1aa74f ^ keyOf(ConnectionFactory.quietLabelSecondSeed()), 0x1acb7f ^ seed);
		}
		else if (ConstantAccessors.getRowOf(this) >= 0
				&& ConstantAccessors.getRowOf(this) < ConstantAccessors.getRows().length) {
			short[] table = getEncodedTable();
			int seed = keyOf(StringConstants.rowLabelThirdSeed());
			text = StaticAccessors.toText(StaticAccessors.appendText(new StringBuffer(decodeAlt(table,
					0x1aabf2 ^ keyOf(StringTable.rowLabelFirstSeed()),
					0x1ac9c0 ^ keyOf(ConnectionFactory.rowLabelSecondSeed()), 0x1abbfb ^ seed)),
					GameResources2.labelOf(ConstantAccessors.getRows()[ConstantAccessors.getRowOf(this)])));
		}
		else {
			short[] table = getEncodedTable();
			int seed = keyOf(GameResources2.defaultLabelThirdSeed());
			text = decodeThird(table, 0xdde6 ^ keyOf(GameResources2.defaultLabelFirstSeed()),
					0xdc00 ^ keyOf(StringTable.defaultLabelSecondSeed()), 0x1abfc5 ^ seed);
		}
		return text;
	}

	/**
	 * Resets the shared flags and drops the table. Call cinitclone() before decoding again.
	 */
	public static void clears()
	{
		active13 = false;
		encodedTable = null;
		huntPending = false;
		eliteStarted = false;
		dailyFlag = false;
	}
}
