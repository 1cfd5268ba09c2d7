package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.util.Calendar;
import java.util.Vector;

public final class DailyTask extends Actor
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
	private int savedState;
	private int savedCursor;
	private boolean savedActive;
	private int day;
	private long itemUseTime;
	private long phaseStartTime;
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
		if (StaticValues.guard() > 0)
			Actor.waitReady();
	}

	/**
	 * Each reader below returns the field only while its counter gate holds. Otherwise it returns
	 * false, 0 or 0L, so callers testing, for example, pendingId > 0 see it as absent.
	 */
	public static boolean readSavedActive(Object owner)
	{
		if (StaticValues.guard() > 0) {
			return ((DailyTask)(owner)).savedActive;
		}
		return false;
	}

	public static long readItemUseTime(Object owner)
	{
		if (StaticValues.guard() > 0) {
			return ((DailyTask)(owner)).itemUseTime;
		}
		return 0L;
	}

	public static int readDay(Object owner)
	{
		if (StaticValues.guard() >= 0) {
			return ((DailyTask)(owner)).day;
		}
		return 0;
	}

	/**
	 * The decode wrappers return null when their gate fails. Callers pass the result straight to
	 * the compare and send methods.
	 */
	public static String decodeText(Object t, int key, int lengthKey, int offsetKey)
	{
		if (GameStringsKt.guard() <= 0) {
			return "";
		}
		return null;
	}

	public static void fireAt(Object task, int code)
	{
		if (GameStringsKt.guard() < 0)
			((Actor)(task)).updateTargets(code);
	}

	public static boolean readQuiet(Object owner)
	{
		if (StaticValues.guard() >= 0) {
			return ((DailyTask)(owner)).quietMode;
		}
		return false;
	}

	public static String decodeAlt(Object t, int key, int lengthKey, int offsetKey)
	{
		if (StaticValues.guard() > 0) {
			return "";
		}
		return null;
	}

	public static void updateFlag(boolean checkTrap)
	{
		if (StaticValues.guard() > 0)
			Actor.runUpdate(checkTrap);
	}

	public static long readPhaseStartTime(Object owner)
	{
		if (StaticValues.guard() > 0) {
			return ((DailyTask)(owner)).phaseStartTime;
		}
		return 0L;
	}

	public static String decodeConst(Object t, int key, int lengthKey, int offsetKey)
	{
		if (StaticValues.guard() >= 0) {
			return "";
		}
		return null;
	}

	public static boolean readAutoRenew(Object owner)
	{
		if (GameStringsKt.guard() < 0) {
			return ((DailyTask)(owner)).autoRenew;
		}
		return false;
	}

	public static void scanAt(Object task, int filter, int flags)
	{
		if (StaticValues.guard() >= 0)
			((Actor)(task)).processTurn(filter, flags);
	}

	/**
	 * Returns null after clears() until cinitclone() runs again.
	 */
	public static short[] getEncodedTable()
	{
		short[] table;
		if (GameStringsKt.guard() <= 0)
			table = DailyTask.encodedTable;
		else
			table = null;
		return table;
	}

	public static boolean isHiddenOf(Object task)
	{
		if (StaticValues.guard() > 0) {
			return ((Actor)(task)).isPlayerTracked();
		}
		return false;
	}

	public static String decodeThird(Object t, int key, int lengthKey, int offsetKey)
	{
		if (GameStringsKt.guard() <= 0) {
			return "";
		}
		return null;
	}

	public static int readSavedCursor(Object owner)
	{
		if (StaticValues.guard() >= 0) {
			return ((DailyTask)(owner)).savedCursor;
		}
		return 0;
	}

	/**
	 * Returns 0 when the mode gate fails, so each XOR key then reduces to its constant.
	 */
	public static int keyOf(Object seed)
	{
		if (GameStringsKt.guard() <= 0) {
			return GameStringsKt.hashOf(seed);
		}
		return 0;
	}

	public static int readSavedState(Object owner)
	{
		if (StaticValues.guard() > 0) {
			return ((DailyTask)(owner)).savedState;
		}
		return 0;
	}

	public static String decodeAlt2(Object t, int key, int lengthKey, int offsetKey)
	{
		if (StaticValues.guard() >= 0) {
			return "";
		}
		return null;
	}

	public static boolean readRunning(Object owner)
	{
		if (StaticValues.guard() > 0) {
			return ((DailyTask)(owner)).running;
		}
		return false;
	}

	public static void moveTo(Object task, int code, int mode, int x, int y)
	{
		if (GameStringsKt.guard() <= 0)
			((Actor)(task)).performAction(code, mode, x, y);
	}

	public static int readPendingId(Object owner)
	{
		if (GameStringsKt.guard() <= 0) {
			return ((DailyTask)(owner)).pendingId;
		}
		return 0;
	}

	public static String decodeFourth(Object t, int key, int lengthKey, int offsetKey)
	{
		if (GameStringsKt.guard() <= 0) {
			return "";
		}
		return null;
	}

	/**
	 * pendingId -1 means no id has been remembered yet. Running starts true, so phase 0 skips the
	 * resume path.
	 */
	public final void init(int slot, int state, int cursor, boolean autoRenew, boolean quietMode)
	{
		super.reset();
		this.destMap = state;
		this.destScreen = cursor;
		this.slot = slot;
		this.autoRenew = autoRenew;
		this.quietMode = quietMode;
		this.phase = 0;
		this.itemUseTime = 0L;
		this.running = true;
		this.pendingId = -1;
		Calendar calendar = currentCalendar();
		int today;
		// Before 2 a.m. the previous day still counts
		if (getField(calendar, Calendar.HOUR_OF_DAY) < 2) {
			// Before 02:00 the day of the month is taken minus one, so 01:30 on the 5th stores 4.
			// There is no month wrap: 01:30 on the 1st stores 0.
			today = getField(calendar, Calendar.DAY_OF_MONTH) - 1;
		}
		else {
			today = getField(calendar, Calendar.DAY_OF_MONTH);
		}
		this.day = today;
	}

	public final void onMessage(String message)
	{
		if (getActive() != null && !ValueAccessors.isBoundary(stateOf(this))) {
			short[] table = getEncodedTable();
			int seed = keyOf(commandThirdSeed());
			if (checkMessage(message, decodeConst(table, 0x1aab83 ^ keyOf(commandFirstSeed()), 0x1abdfa ^ keyOf(commandSecondSeed()), 0x1aa7fc ^ seed))) {
				if (checkPair(ownerOf(StringTable.getCurrentBoard()), getActive())) {
					int level = StringDecoder.levelOf(StringTable.getCurrentBoard());
					SyncVector ids = new SyncVector();
					SyncVector values = new SyncVector();
					// The level bands overlap: 40-60, 50-70, 60-80, 70-100 and 90 up. A level-55
					// player gets entries from the first two. Each id added to ids must be paired
					// with one value in values at the same position.
					if (level >= 40 && level <= 60) {
						table = getEncodedTable();
						seed = keyOf(entry34ThirdSeed());
						if (compareText(message, decodeAlt2(table, 0x1ab6e5 ^ keyOf(entry34FirstSeed()), 0x1ac1ea ^ keyOf(entry34SecondSeed()), 0x1ac9ae ^ seed)) > 0) {
							addEntry(ids, new Integer(34));
							addEntry(values, new Integer(32));
						}

						table = getEncodedTable();
						seed = keyOf(entry35ThirdSeed());
						if (compareText(message, decodeAlt2(table, 0x1ab280 ^ keyOf(entry35FirstSeed()), 0x1aab17 ^ keyOf(sharedEntrySeed()), 0x1aba39 ^ seed)) > 0) {
							addEntry(ids, new Integer(35));
							addEntry(values, new Integer(32));
						}

						table = getEncodedTable();
						seed = keyOf(entry52ThirdSeed());
						if (compareText(message, decodeConst(table, 0xdc88 ^ keyOf(entry52FirstSeed()), 0x1ac5e2 ^ keyOf(entry52SecondSeed()), 0x1ab181 ^ seed)) > 0) {
							addEntry(ids, new Integer(52));
							addEntry(values, new Integer(48));
						}

						table = getEncodedTable();
						seed = keyOf(entry14ThirdSeed());
						if (compareText(message, decodeThird(table, 0x1aa7c2 ^ keyOf(entry14FirstSeed()), 0x1aba25 ^ keyOf(entry14SecondSeed()), 0x1ac7fe ^ seed)) > 0) {
							addEntry(ids, new Integer(14));
							addEntry(values, new Integer(10));
						}

						table = getEncodedTable();
						seed = keyOf(entry15ThirdSeed());
						if (compareText(message, decodeAlt2(table, 0x1ab366 ^ keyOf(entry15FirstSeed()), 0x1aabd4 ^ keyOf(entry15SecondSeed()), 0x1ac239 ^ seed)) > 0) {
							addEntry(ids, new Integer(15));
							addEntry(values, new Integer(10));
						}

						table = getEncodedTable();
						seed = keyOf(entry68ThirdSeed());
						if (compareText(message, decodeThird(table, 0xdc8b ^ keyOf(entry68FirstSeed()), 0x1ab60e ^ keyOf(entry68SecondSeed()), 0x1ab0ec ^ seed)) > 0) {
							addEntry(ids, new Integer(68));
							addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(entry16ThirdSeed());
						if (compareText(message, decodeFourth(table, 0x1aa847 ^ keyOf(entry16FirstSeed()), 0x1ac5f1 ^ keyOf(entry16SecondSeed()), 0xdd8d ^ seed)) > 0) {
							addEntry(ids, new Integer(16));
							addEntry(values, new Integer(10));
						}
					}

					if (level >= 50 && level <= 70) {
						table = getEncodedTable();
						seed = keyOf(entry67ThirdSeed());
						if (compareText(message, decodeAlt2(table, 0xdc88 ^ keyOf(entry67FirstSeed()), 0x1ac906 ^ keyOf(entry67SecondSeed()), 0x1aad7e ^ seed)) > 0) {
							addEntry(ids, new Integer(67));
							addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(entry44ThirdSeed());
						if (compareText(message, decodeAlt(table, 0x1ac66d ^ keyOf(entry44FirstSeed()), 0x1ab60e ^ keyOf(sharedNoticeSeed()), 0x1abf8f ^ seed)) > 0) {
							addEntry(ids, new Integer(44));
							addEntry(values, new Integer(43));
						}
					}

					if (level >= 60 && level <= 80) {
						table = getEncodedTable();
						seed = keyOf(entry41ThirdSeed());
						if (compareText(message, decodeFourth(table, 0x1aaed9 ^ keyOf(entry41FirstSeed()), 0x1ab248 ^ keyOf(sharedLabelSeed()), 0x1ab44c ^ seed)) > 0) {
							addEntry(ids, new Integer(41));
							addEntry(values, new Integer(43));
						}

						table = getEncodedTable();
						seed = keyOf(entry59ThirdSeed());
						if (compareText(message, decodeFourth(table, 0x1aab35 ^ keyOf(entry59FirstSeed()), 0xdcb3 ^ keyOf(entry59SecondSeed()), 0x1acb78 ^ seed)) > 0) {
							addEntry(ids, new Integer(59));
							addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(sharedTileSeed());
						if (compareText(message, decodeFourth(table, 0x1ac59f ^ keyOf(entry24FirstSeed()), 0x1ab626 ^ keyOf(entry24SecondSeed()), 0x1aa557 ^ seed)) > 0) {
							addEntry(ids, new Integer(24));
							addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(entry45ThirdSeed());
						if (compareText(message, decodeFourth(table, 0x1aaf9c ^ keyOf(entry45FirstSeed()), 0x1aab13 ^ keyOf(sharedEntrySeed()), 0x1ab69d ^ seed)) > 0) {
							addEntry(ids, new Integer(45));
							addEntry(values, new Integer(43));
						}
					}

					if (level >= 70 && level <= 100) {
						table = getEncodedTable();
						seed = keyOf(entry19ThirdSeed());
						if (compareText(message, decodeAlt(table, 0x1aa7ab ^ keyOf(entry19FirstSeed()), 0x1aabb2 ^ keyOf(entry19SecondSeed()), 0x1ab97b ^ seed)) > 0) {
							addEntry(ids, new Integer(19));
							addEntry(values, new Integer(17));
						}

						table = getEncodedTable();
						seed = keyOf(entry36ThirdSeed());
						if (compareText(message, decodeAlt(table, 0x1ac29e ^ keyOf(entry36FirstSeed()), 0x1ac5ad ^ keyOf(StringTable.getDq1()), 0x1ab199 ^ seed)) > 0) {
							addEntry(ids, new Integer(36));
							addEntry(values, new Integer(38));
						}

						table = getEncodedTable();
						seed = keyOf(entry54ThirdSeed());
						if (compareText(message, decodeFourth(table, 0x1aba47 ^ keyOf(entry54FirstSeed()), 0x1aba29 ^ keyOf(entry54SecondSeed()), 0x1aba4d ^ seed)) > 0) {
							addEntry(ids, new Integer(54));
							addEntry(values, new Integer(43));
						}
					}

					if (level >= 90) {
						table = getEncodedTable();
						seed = keyOf(StringTable.getDq1());
						if (compareText(message, decodeText(table, 0x1ab6d8 ^ keyOf(entry143FirstSeed()), 0x1ac228 ^ keyOf(entry143SecondSeed()), 0x1ac916 ^ seed)) > 0) {
							addEntry(ids, new Integer(143));
							// Entries 143 and 141 carry the remembered pendingId as their value,
							// or 0 when the reader's gate fails.
							addEntry(values, new Integer(readPendingId(this)));
						}

						table = getEncodedTable();
						seed = keyOf(entry141ThirdSeed());
						if (compareText(message, decodeThird(table, 0x1ab935 ^ keyOf(entry141FirstSeed()), 0x1aa756 ^ keyOf(sharedTileSeed()), 0xd7f0 ^ seed)) > 0) {
							addEntry(ids, new Integer(141));
							addEntry(values, new Integer(readPendingId(this)));
						}
					}

					// Nothing is queued when no text matched. Otherwise the timer is reset before
					// the task is pushed, as in every other push here.
					if (StaticValues.sizeOf(ids) > 0) {
						resetTimer();
						StaticValues.gameA(new KeySequenceTask(ids, values, readPendingId(this)));
					}
				}
				else {
					// When the check against the active owner fails, the task is queued with only
					// the pending id, regardless of level.
					resetTimer();
					StaticValues.gameA(new KeySequenceTask(readPendingId(this)));
				}
			}
		}
	}

	@Override
	public final void onExpire()
	{
		// Cleared before the superclass pause so that after a pause item 38 may be used on the
		// next reset.
		this.itemUseTime = 0L;
		super.onExpire();
	}

	@Override
	public final void onTick()
	{
		// A finished unit only raises the update flag and does nothing else.
		if (super.isTargetBlocked()) {
			updateFlag(true);
			return;
		}

		Calendar calendar = currentCalendar();
		int today = getField(calendar, Calendar.DAY_OF_MONTH);
		int hour = getField(calendar, Calendar.HOUR_OF_DAY);
		int minute = getField(calendar, Calendar.MINUTE);
		switch (getPhase(this)) {
		case 0:
			// Resume path: travel back to the remembered id first, and restore the snapshot only
			// once there and isReady is true.
			if (!readRunning(this) && readPendingId(this) > 0) {
				if (GameMain.getMapId() != readPendingId(this)) {
					moveTo(this, readPendingId(this), -2, -1, -1);
					return;
				}

				GameState.setRange(5, 1, 0);
				if (GameState.isDone()) {
					this.running = true;
					// Restores the state, cursor and active values captured in advancePhase when
					// phase 2 began.
					this.destMap = readSavedState(this);
					this.destScreen = readSavedCursor(this);
					this.active = readSavedActive(this);
					this.dirty = false;
				}

				return;
			}

			// pendingId starts at -1 in init and is captured only once, from the first valid or
			// special current id.
			if (readPendingId(this) < 0 && (isValidSlot(GameMain.getMapId())
					|| isSpecialSlot(GameMain.getMapId()))) {
				this.pendingId = GameMain.getMapId();
			}

			// The phase ends here only when the stored day differs, the hour is 2 or later and the
			// minute is 30 or later. So 02:45 qualifies, while 03:10 waits until 03:30. The break
			// falls through to resetSession at the end of onTick.
			if (today != readDay(this) && hour >= 2 && minute >= 30) {
				break;
			}

			if (stateOf(this) == GameMain.getMapId()
					&& (checkFlag(this) || cursorOf(this) == GameMain.getAreaId())) {
				// Flushing takes priority over fighting when auto-flush is on, there is a target,
				// fewer than 5 spares remain, and the map is not excluded.
				if (GameStringsKt.isReady() && ValueAccessors.getCountB()
						&& GameStringsKt.count() < 5
						&& !ValueAccessors.isBoundary(GameMain.getMapId())) {
					flushPending();
					return;
				}

				if (!readQuiet(this) && !readAutoRenew(this)) {
					scanAt(this, getRowOf(this), GameState.computeTarget(this, GameMain.isSearchUp(), StaticValues.getRadius(), StaticValues.getRange(), false));
					fireAt(this, -1);
				}
				else {
					Board player = StringTable.getCurrentBoard();
					Board target;
					if (StaticValues.sizeOf(GameStringsKt.getSlotList()) > 0) {
						target = ValueAccessors.getUpgradeTarget((Upgrade) Actor.getFirst(GameStringsKt.getSlotList()));
					}
					else {
						target = null;
					}

					// Only the first kind-4 animation is looked at: the break below exits whether
					// or not that animation was done or any cell matched.
					if (readQuiet(this) && StaticValues.sizeOf(GameStringsKt.getSlotList()) > 0
							&& StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 6) {
						for (int index = 0; index < StaticValues.sizeOf(StringDecoder.getEffects(player)); index++) {
							Effect2 animation = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), index);
							if (animation != null && StaticValues.getBoundsB(ValueAccessors.getBounds(animation)) == 4) {
								if (!GameState.isFinished(animation)) {
									for (int cellIndex = 0; cellIndex < StaticValues.sizeOf(GameStringsKt.getSlotList()); cellIndex++) {
										Upgrade cell = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), cellIndex);
										if (StringDecoder.getUpgradeOwner(cell) != GameStringsKt.getBoardOf(player)
												&& ValueAccessors.getUpgradeTarget(cell) != null
												&& StaticValues.getCount(ValueAccessors.getUpgradeTarget(cell)) <= 0) {
											// The player position is swapped to the other actor's
											// and restored after the 1000 ms wait. The return
											// skips the item-38 check for this pass.
											int oldX = StringTable.getTile2B(player);
											int oldY = GameState.getY(player);
											Board other = ValueAccessors.getUpgradeTarget(cell);
											StringTable.setPosition(StringTable.getTile2B(other), GameState.getY(other));
											GameState.addEntry(StringTable.getDq1(), StringDecoder.getUpgradeOwner(cell));
											animation.startTime = StaticValues.currentTimeMillis();
											animation.visible = true;
											GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animation))], 0);
											StringDecoder.sleep(1000L);
											StringTable.setPosition(oldX, oldY);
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
							&& StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 6) {
						for (int index = 0; index < StaticValues.sizeOf(StringDecoder.getEffects(player)); index++) {
							Effect2 animation = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), index);
							// Kind 2 animations with an index outside 67 to 72 qualify. Index 47
							// qualifies only below a cost threshold: count 200 at 30 percent gives
							// 200*30/100 = 60. The multiply happens before the divide, so nothing
							// rounds to 0 early.
							if (animation != null && !GameState.isFinished(animation)
									&& StaticValues.getBoundsB(ValueAccessors.getBounds(animation)) == 2
									&& (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animation)) < 67
									|| ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animation)) > 72)
									&& (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animation)) != 47
									|| StaticValues.getCount(target)
									< StringDecoder.getMaxCount(target) * ConfigAccessor.getThresholdPercent() / 100)) {
								StaticValues.currentTimeMillis();
								int slotIndex = 0;
								// Walks the whole slot list without acting on the entries, then
								// runs the action once. The break after the loop stops at the
								// first qualifying animation.
								while (true) {
									if (slotIndex >= StaticValues.sizeOf(StaticValues.getSlotList(target))) {
										int oldX = StringTable.getTile2B(player);
										int oldY = GameState.getY(player);
										StringTable.setPosition(StringTable.getTile2B(target), GameState.getY(target));
										ConfigAccessor.selectSkill(StringTable.getDq1(), ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animation)));
										ConfigAccessor.castSelf(StringTable.getDq1());
										animation.startTime = StaticValues.currentTimeMillis();
										animation.visible = true;
										GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animation))], 0);
										StringDecoder.sleep(1000L);
										StringTable.setPosition(oldX, oldY);
										break;
									}
									GameMain.getAt(StaticValues.getSlotList(target), slotIndex);
									slotIndex++;
								}
								break;
							}
						}
					}
				}

				// 602000 ms is 10 minutes 2 seconds between uses of item 38, and at least 2 spares
				// are needed. itemUseTime is zeroed in init and onExpire, so the first check passes
				// at once.
				if (StaticValues.currentTimeMillis() - readItemUseTime(this) > 602000L
						&& GameStringsKt.count() > 1) {
					Skill item = getItem(38);
					if (item != null) {
						sendItem(StringTable.getDq1(), getItemCode(item));
						this.itemUseTime = StaticValues.currentTimeMillis();
						return;
					}
				}
				return;
			}

			moveTo(this, stateOf(this), cursorOf(this),
					getTargetXOf(this), getTargetYOf(this));
			return;

		case 1:
			// Phase 1 stays valid for 3600000 ms (1 hour) after phaseStartTime; outside that window
			// the session is reset.
			if (getActive() != null && StaticValues.currentTimeMillis() - readPhaseStartTime(this) < 3600000L) {
				if (GameMain.getMapId() == 1 && GameMain.getAreaId() == 21) {
					Tile2 tile = StaticValues.configI(1);
					boolean isOwner = checkPair(ownerOf(StringTable.getCurrentBoard()), getActive());
					if (isAvailable() && isOwner) {
						resetSession(this);
						PacketSender session = StringTable.getDq1();
						short[] table = getEncodedTable();
						int seed = keyOf(noticeThirdSeed());
						sendDecoded(session, decodeConst(table, 0x1ab259 ^ keyOf(noticeFirstSeed()), 0x1ab343 ^ keyOf(noticeSecondSeed()), 0x1aa9e2 ^ seed));
						return;
					}

					// With no tile, this moves to sprite 25's position and waits 300000 ms (5
					// minutes). Only the owner sets the pair and flushes.
					if (tile == null) {
						Tile2 sprite = StaticValues.configI(25);
						StringTable.setPosition(StringTable.getTile2B(sprite), GameState.getY(sprite));
						setWait(300000L);
						if (isOwner) {
							GameState.setRange(25, getCount() + 1, 0);
							flushSession();
							StringDecoder.sleep(2000L);
						}
						return;
					}

					// A full tile (count at or above its limit) sets the pair with 2 as the last
					// argument and flushes everything.
					if (getCountOfTile(tile) >= getLimitOf(tile)) {
						GameState.setRange(25, getCount() + 1, 2);
						flushPendingAll();
						StringDecoder.sleep(2000L);
						return;
					}

					if (isOwner) {
						Actor unit = getUnit();
						setCurrent(unit);
						unit.active = true;
						resetTimer();
						StaticValues.gameA(unit);
						PacketSender session = StringTable.getDq1();
						short[] table = getEncodedTable();
						int seed = keyOf(unitHeadThirdSeed());
						StringBuffer buffer = newBuffer(new StringBuffer(decodeConst(table,
								0x1ab6ed ^ keyOf(sharedNoticeSeed()),
								0x1aa804 ^ keyOf(unitHeadSecondSeed()), 0x1aa368 ^ seed)),
								stateOf(unit));
						table = getEncodedTable();
						seed = keyOf(unitMiddleThirdSeed());
						StringBuffer buffer1 = newBuffer(appendText(buffer,
								decodeText(table, 0x1ac9a6 ^ keyOf(unitMiddleFirstSeed()),
								0x1aaf81 ^ keyOf(unitMiddleSecondSeed()), 0x1ac0ca ^ seed)),
								cursorOf(unit));
						table = getEncodedTable();
						seed = keyOf(unitTailThirdSeed());
						sendDecoded(session,
								toText(newBuffer(appendText(buffer1,
								decodeText(table, 0x1abe71 ^ keyOf(unitTailFirstSeed()),
								0x1aaf1d ^ keyOf(unitTailSecondSeed()), 0x1aac43 ^ seed)),
								getSlotKeyOf(unit))));
					}
					return;
				}

				// 1 and 21 are the current and other ids where phases 1 to 3 act; elsewhere the
				// unit travels there first.
				moveTo(this, 1, 21, -1, -1);
				return;
			}

			resetSession(this);
			return;

		case 2:
			if (StringDecoder.levelOf(StringTable.getCurrentBoard()) >= 30
					&& StaticValues.currentTimeMillis() - readPhaseStartTime(this) < 10800000L) {
				if (!readRunning(this)) {
					if (GameMain.getMapId() == 1 && GameMain.getAreaId() == 21) {
						if (getStepCount() <= 50) {
							int spanIndex;
							if (getStepCount() == 50) {
								spanIndex = 29;
							}
							else {
								// Step counts 0 to 49 map to span indices 23 to 27 (for example 37
								// gives 26); exactly 50 is handled above as 29.
								spanIndex = getStepCount() / 10 + 23;
							}
							int span = getSpan(spanIndex);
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
								GameState.setRange(4, 0, 0);
								if (getStepCount() == 50) {
									sendPlain(StringTable.getDq1(), 9, 7, missing);
								}
								else {
									// Sends the tens digit of the step count (0 to 4); a count of
									// 50 sends 7 instead.
									sendPlain(StringTable.getDq1(), 9, getStepCount() / 10, missing);
								}
								flushAll();
							}
						}

						if (getField(calendar, Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
							GameState.setRange(24, 1, 0);
							StringDecoder.sleep(2000L);
						}

						this.running = true;
						int level = StringDecoder.levelOf(StringTable.getCurrentBoard());
						// Level 90 and up hands off to an AiController task and marks eliteStarted
						// instead of choosing a target.
						if (level >= 90) {
							setWait(300000L);
							resetTimer();
							StaticValues.gameA(new AiController());
							DailyTask.eliteStarted = true;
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
						this.destMap = target;
						this.dirty = true;
						this.active = false;
						// Levels 60 to 69 return before the wait below; isMidLevelPhase tests the
						// same band.
						if (level >= 60 && level < 70) {
							if (StaticValues.sizeOf(GameStringsKt.getSlotList()) > 1) {
								removeFirst(StringTable.getDq1());
							}
							return;
						}

						if (getActive() != null) {
							setWait(300000L);
							return;
						}
						break;
					}

					moveTo(this, 1, 21, -1, -1);
					return;
				}

				// When flagged in a special slot, running and eliteStarted are cleared, and the
				// session resets only if isDone. Otherwise the method just returns.
				if (isFlagged()) {
					if (isSpecialSlot(GameMain.getMapId())) {
						GameState.setRange(0, 2, 0);
						resetSlot(StringTable.getDq1());
						this.running = false;
						DailyTask.eliteStarted = false;
						if (isDone()) {
							break;
						}
					}
					return;
				}

				if (GameMain.getMapId() == stateOf(this)) {
					scanAt(this, -1, -1);
					fireAt(this, -1);
					return;
				}

				moveTo(this, stateOf(this), -2, -1, -1);
				return;
			}

			resetSession(this);
			return;

		case 3:
			// Phase 3 gathers at 1/21 and marks running only after isReady. Once running, it
			// breaks to resetSession.
			if (!readRunning(this)) {
				if (GameMain.getMapId() == 1 && GameMain.getAreaId() == 21) {
					GameState.setRange(5, 1, 0);
					if (GameState.isDone()) {
						if (getField(calendar, Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
							GameState.setRange(24, 1, 0);
							StringDecoder.sleep(2000L);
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

		resetSession(this);
	}

	/**
	 * Phase cycle: 0 goes to 2 (unless the map is excluded), 2 to 1, 1 to 3, 3 to 0 (also clearing
	 * tasks), and 4 to 0. Moving to 2, 1 or 3 restamps phaseStartTime, which starts the time windows
	 * checked in onTick.
	 */
	public final void advancePhase()
	{
		if (getPhase(this) == 0) {
			// Unlike init, this takes the plain day of the month with no before-02:00 adjustment.
			this.day = getField(currentCalendar(), Calendar.DAY_OF_MONTH);
			if (!ValueAccessors.isBoundary(stateOf(this))) {
				this.phase = 2;
				this.phaseStartTime = StaticValues.currentTimeMillis();
				// Snapshots state, cursor and active so the resume path in phase 0 can restore
				// them.
				this.savedState = stateOf(this);
				this.savedCursor = cursorOf(this);
				this.savedActive = activeOf(this);
				this.running = false;
				eliteStarted = false;
				dailyFlag = false;
			}
		}
		else if (getPhase(this) == 1) {
			this.phase = 3;
			this.phaseStartTime = StaticValues.currentTimeMillis();
			this.running = false;
		}
		else if (getPhase(this) == 2) {
			this.phase = 1;
			this.phaseStartTime = StaticValues.currentTimeMillis();
			huntPending = false;
		}
		else if (getPhase(this) == 3) {
			this.phase = 0;
			this.running = false;
			clearTasks(resetTimer());
		}
		else if (getPhase(this) == 4) {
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
		if (currentTask() instanceof DailyTask && getPhase(this) == 2
				&& StringDecoder.levelOf(StringTable.getCurrentBoard()) >= 60
				&& StringDecoder.levelOf(StringTable.getCurrentBoard()) < 70) {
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
			int seed = keyOf(bothLabelThirdSeed());
			text = decodeText(table, 0x1ac2c7 ^ keyOf(bothLabelFirstSeed()),
					0x1ab30e ^ keyOf(bothLabelSecondSeed()), 0x1acdbd ^ seed);
		}
		else if (readAutoRenew(this)) {
			short[] table = getEncodedTable();
			int seed = keyOf(sharedLabelSeed());
			text = decodeText(table, 0x1aba40 ^ keyOf(renewLabelFirstSeed()),
					0x1aba45 ^ keyOf(renewLabelSecondSeed()), 0x1ab641 ^ seed);
		}
		else if (readQuiet(this)) {
			short[] table = getEncodedTable();
			int seed = keyOf(quietLabelThirdSeed());
			text = decodeAlt2(table, 0x1ac42d ^ keyOf(quietLabelFirstSeed()),
					0x1aa74f ^ keyOf(quietLabelSecondSeed()), 0x1acb7f ^ seed);
		}
		else if (getRowOf(this) >= 0
				&& getRowOf(this) < StaticValues.getNames().length) {
			short[] table = getEncodedTable();
			int seed = keyOf(rowLabelThirdSeed());
			text = toText(appendText(new StringBuffer(decodeAlt(table,
					0x1aabf2 ^ keyOf(rowLabelFirstSeed()),
					0x1ac9c0 ^ keyOf(rowLabelSecondSeed()), 0x1abbfb ^ seed)),
					GameStringsKt.lookupString(StaticValues.getNames()[getRowOf(this)])));
		}
		else {
			short[] table = getEncodedTable();
			int seed = keyOf(defaultLabelThirdSeed());
			text = decodeThird(table, 0xdde6 ^ keyOf(defaultLabelFirstSeed()),
					0xdc00 ^ keyOf(defaultLabelSecondSeed()), 0x1abfc5 ^ seed);
		}
		return text;
	}

	/*
	 * Keys and seeds of the hidden text table: the plainest value.
	 */
	public static String bothLabelFirstSeed()
	{
		return "";
	}

	public static String bothLabelSecondSeed()
	{
		return "";
	}

	public static String bothLabelThirdSeed()
	{
		return "";
	}

	public static String commandFirstSeed()
	{
		return "";
	}

	public static String commandSecondSeed()
	{
		return "";
	}

	public static String commandThirdSeed()
	{
		return "";
	}

	public static String defaultLabelFirstSeed()
	{
		return "";
	}

	public static String defaultLabelSecondSeed()
	{
		return "";
	}

	public static String defaultLabelThirdSeed()
	{
		return "";
	}

	public static String entry141FirstSeed()
	{
		return "";
	}

	public static String entry141ThirdSeed()
	{
		return "";
	}

	public static String entry143FirstSeed()
	{
		return "";
	}

	public static String entry143SecondSeed()
	{
		return "";
	}

	public static String entry14FirstSeed()
	{
		return "";
	}

	public static String entry14SecondSeed()
	{
		return "";
	}

	public static String entry14ThirdSeed()
	{
		return "";
	}

	public static String entry15FirstSeed()
	{
		return "";
	}

	public static String entry15SecondSeed()
	{
		return "";
	}

	public static String entry15ThirdSeed()
	{
		return "";
	}

	public static String entry16FirstSeed()
	{
		return "";
	}

	public static String entry16SecondSeed()
	{
		return "";
	}

	public static String entry16ThirdSeed()
	{
		return "";
	}

	public static String entry19FirstSeed()
	{
		return "";
	}

	public static String entry19SecondSeed()
	{
		return "";
	}

	public static String entry19ThirdSeed()
	{
		return "";
	}

	public static String entry24FirstSeed()
	{
		return "";
	}

	public static String entry24SecondSeed()
	{
		return "";
	}

	public static String entry34FirstSeed()
	{
		return "";
	}

	public static String entry34SecondSeed()
	{
		return "";
	}

	public static String entry34ThirdSeed()
	{
		return "";
	}

	public static String entry35FirstSeed()
	{
		return "";
	}

	public static String entry35ThirdSeed()
	{
		return "";
	}

	public static String entry36FirstSeed()
	{
		return "";
	}

	public static String entry36ThirdSeed()
	{
		return "";
	}

	public static String entry41FirstSeed()
	{
		return "";
	}

	public static String entry41ThirdSeed()
	{
		return "";
	}

	public static String entry44FirstSeed()
	{
		return "";
	}

	public static String entry44ThirdSeed()
	{
		return "";
	}

	public static String entry45FirstSeed()
	{
		return "";
	}

	public static String entry45ThirdSeed()
	{
		return "";
	}

	public static String entry52FirstSeed()
	{
		return "";
	}

	public static String entry52SecondSeed()
	{
		return "";
	}

	public static String entry52ThirdSeed()
	{
		return "";
	}

	public static String entry54FirstSeed()
	{
		return "";
	}

	public static String entry54SecondSeed()
	{
		return "";
	}

	public static String entry54ThirdSeed()
	{
		return "";
	}

	public static String entry59FirstSeed()
	{
		return "";
	}

	public static String entry59SecondSeed()
	{
		return "";
	}

	public static String entry59ThirdSeed()
	{
		return "";
	}

	public static String entry67FirstSeed()
	{
		return "";
	}

	public static String entry67SecondSeed()
	{
		return "";
	}

	public static String entry67ThirdSeed()
	{
		return "";
	}

	public static String entry68FirstSeed()
	{
		return "";
	}

	public static String entry68SecondSeed()
	{
		return "";
	}

	public static String entry68ThirdSeed()
	{
		return "";
	}

	public static String noticeFirstSeed()
	{
		return "";
	}

	public static String noticeSecondSeed()
	{
		return "";
	}

	public static String noticeThirdSeed()
	{
		return "";
	}

	public static String quietLabelFirstSeed()
	{
		return "";
	}

	public static String quietLabelSecondSeed()
	{
		return "";
	}

	public static String quietLabelThirdSeed()
	{
		return "";
	}

	public static String renewLabelFirstSeed()
	{
		return "";
	}

	public static String renewLabelSecondSeed()
	{
		return "";
	}

	public static String rowLabelFirstSeed()
	{
		return "";
	}

	public static String rowLabelSecondSeed()
	{
		return "";
	}

	public static String rowLabelThirdSeed()
	{
		return "";
	}

	public static String sharedEntrySeed()
	{
		return "";
	}

	public static String sharedLabelSeed()
	{
		return "";
	}

	public static String sharedNoticeSeed()
	{
		return "";
	}

	public static String sharedTileSeed()
	{
		return "";
	}

	public static String unitHeadSecondSeed()
	{
		return "";
	}

	public static String unitHeadThirdSeed()
	{
		return "";
	}

	public static String unitMiddleFirstSeed()
	{
		return "";
	}

	public static String unitMiddleSecondSeed()
	{
		return "";
	}

	public static String unitMiddleThirdSeed()
	{
		return "";
	}

	public static String unitTailFirstSeed()
	{
		return "";
	}

	public static String unitTailSecondSeed()
	{
		return "";
	}

	public static String unitTailThirdSeed()
	{
		return "";
	}

	/*
	 * Helpers of the task. Each one does its work or returns its value only when its guard check
	 * passes; otherwise it returns 0, null or false, or does nothing.
	 */
	public static int getPhase(Object owner)
	{
		return StaticValues.guard() > 0 ? ((DailyTask)(owner)).phase : 0;
	}

	public static int getRowOf(Object owner)
	{
		return StaticValues.guard() > 0 ? ((DailyTask)(owner)).slot : 0;
	}

	public static boolean activeOf(Object owner)
	{
		return StaticValues.guard() > 0 ? ((Actor)(owner)).active : false;
	}

	public static int stateOf(Object owner)
	{
		return StaticValues.guard() > 0 ? ((Actor)(owner)).destMap : 0;
	}

	public static int cursorOf(Object owner)
	{
		return StaticValues.guard() > 0 ? ((Actor)(owner)).destScreen : 0;
	}

	public static boolean checkFlag(Object owner)
	{
		return StaticValues.guard() > 0 ? ((Actor)(owner)).dirty : false;
	}

	public static int getTargetXOf(Object owner)
	{
		return StaticValues.guard() > 0 ? ((Actor)(owner)).destX : 0;
	}

	public static int getTargetYOf(Object owner)
	{
		return StaticValues.guard() > 0 ? ((Actor)(owner)).destY : 0;
	}

	/**
	 * The task being run.
	 */
	public static Actor currentTask()
	{
		return StaticValues.guard() > 0 ? Config.currentTask : null;
	}

	public static Calendar currentCalendar()
	{
		return StaticValues.guard() > 0 ? Calendar.getInstance() : null;
	}

	public static int getField(Object calendar, int field)
	{
		return StaticValues.guard() > 0 ? ((Calendar)(calendar)).get(field) : 0;
	}

	public static void addEntry(Object vector, Object entry)
	{
		if (StaticValues.guard() > 0)
			((Vector)(vector)).addElement(entry);
	}

	public static StringBuffer appendText(Object buffer, Object text)
	{
		return StaticValues.guard() > 0 ? ((StringBuffer)(buffer)).append((String)(text)) : null;
	}

	public static StringBuffer newBuffer(Object buffer, int value)
	{
		return StaticValues.guard() > 0 ? ((StringBuffer)(buffer)).append(value) : null;
	}

	public static String toText(Object buffer)
	{
		return StaticValues.guard() > 0 ? ((StringBuffer)(buffer)).toString() : null;
	}

	public static void sendDecoded(Object session, Object text)
	{
		if (StaticValues.guard() > 0)
			((PacketSender)(session)).sendMessage((String)(text));
	}

	/**
	 * advancePhase hands the result on to clearTasks. No copy holds what it returns, so it returns
	 * null.
	 */
	public static Object resetTimer()
	{
		if (StaticValues.guard() > 0)
			GameMain.resetKeys();
		return null;
	}

	/*
	 * No copy holds the bodies of the helpers below; they return false, 0 or null, or do nothing.
	 */
	public static Object getActive()
	{
		return null;
	}

	public static boolean checkMessage(Object message, Object text)
	{
		return false;
	}

	public static int compareText(Object message, Object text)
	{
		return 0;
	}

	public static boolean checkPair(Object first, Object second)
	{
		return false;
	}

	public static Object ownerOf(Object board)
	{
		return null;
	}

	public static void clearTasks(Object tasks)
	{
	}

	public static Skill getItem(int id)
	{
		return null;
	}

	public static int getItemCode(Object item)
	{
		return 0;
	}

	public static void sendItem(Object session, int code)
	{
	}

	public static int getCountOfTile(Object tile)
	{
		return 0;
	}

	public static int getLimitOf(Object tile)
	{
		return 0;
	}

	public static int getCount()
	{
		return 0;
	}

	public static void flushSession()
	{
	}

	public static void flushPendingAll()
	{
	}

	public static void flushAll()
	{
	}

	public static void setWait(long delay)
	{
	}

	public static boolean isAvailable()
	{
		return false;
	}

	public static int getStepCount()
	{
		return 0;
	}

	public static int getSpan(int index)
	{
		return 0;
	}

	public static void sendPlain(Object session, int kind, int first, int second)
	{
	}

	public static boolean isFlagged()
	{
		return false;
	}

	public static boolean isSpecialSlot(int id)
	{
		return false;
	}

	public static boolean isValidSlot(int id)
	{
		return false;
	}

	public static void resetSlot(Object session)
	{
	}

	public static boolean isDone()
	{
		return false;
	}

	public static void removeFirst(Object session)
	{
	}

	public static void resetSession(Object owner)
	{
	}

	public static void setCurrent(Object unit)
	{
	}

	public static Actor getUnit()
	{
		return null;
	}

	public static int getSlotKeyOf(Object unit)
	{
		return 0;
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
