/*
 * Runs one repeating unit task: reset picks a target through GuardedAccessors.lookupTarget(1),
 * copies its count and buffer ids, and sets GameScreen to the current screen only when buffer ids
 * match and the screen is a multiple of 5, otherwise to 5. Each execute call either ends the task,
 * ticks while blocked, travels toward the task's buffer and screen, or, once there, reports
 * completion or moves and uses items against thresholds. The static wrappers run their call only
 * when a check passes and otherwise yield null, 0 or nothing. The string table, idle and
 * lastUpdate are shared static state that clears resets.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class UpdateTask extends AbstractUnit {

	public int count;
	/**
	 * Set from lookupTarget(1) by reset and onEnd and cleared by flagMatches; other code reads it
	 * through getTarget.
	 */
	private Kind target;

	/**
	 * Every decode call reads from this table, so after clears the decoders receive null until
	 * initStringTable runs again.
	 */
	private static short[] stringTable;
	/**
	 * Only ever set false here: in reset when there is no target or the screen does not match, in
	 * execute after a long wait, and in clears.
	 */
	public static boolean idle;
	public static long lastUpdate;

	static {
		Static.regClass(24);
		// Runs once at class load, after regClass(24).
		initStringTable();
	}

	public static void initStringTable() {
		stringTable = new short[] { 1846, 1824, 1832, 1845, 1798, 1843, 3127,
				3126, 3117, 3120, 3135, 3104, 3102, 3115, 3161, 3182, 3183,
				3174, 3105, 3157, 3297, 3105, 3157, 3177, 3323, 490, 478, 479,
				452, 395, 511, 331, 395, 511, 451, 337 };
	}

	/**
	 * When the check fails the caller gets null instead of decoded text.
	 */
	public static String decodeWithGameUtil(Object o, int obfuscatedArg,
			int seed, int salt) {
		String s = null;
		if (Lists.opaqueCheck() >= 0)
			s = GameUtil.decode((short[]) o, obfuscatedArg, seed, salt);
		return s;
	}

	/**
	 * Returns the table only when the check is negative, otherwise null.
	 */
	public static short[] getStringTable() {
		short[] arr = null;
		if (Crypto.opaqueCheck() < 0)
			arr = stringTable;
		return arr;
	}

	public static void tickGuarded(boolean flag) {
		if (Lists.opaqueCheck() >= 0)
			AbstractUnit.tick(flag);
	}

	/**
	 * Casts o to UpdateTask, so any other object throws ClassCastException when the check passes.
	 */
	public static Kind getTarget(Object o) {
		Kind k = null;
		if (GameData.opaqueCheck() <= 0)
			k = ((UpdateTask) o).target;
		return k;
	}

	public static String decodeWithStringDecoder(Object o, int obfuscatedArg,
			int seed, int salt) {
		String s = null;
		if (MathUtil.opaqueCheck() >= 0)
			s = StringDecoder.decode((short[]) o, obfuscatedArg, seed, salt);
		return s;
	}

	public static int codeOf(Object o) {
		int k = 0;
		if (Crypto.opaqueCheck() <= 0)
			k = ObfuscatedHelpers.keyCodeOf(o);
		return k;
	}

	public static String decodeWithGameData(Object o, int obfuscatedArg,
			int seed, int salt) {
		String s = null;
		if (Lists.opaqueCheck() >= 0)
			s = GameData.decode((short[]) o, obfuscatedArg, seed, salt);
		return s;
	}

	public static void tryMoveUnit(Object o, int x, int y) {
		if (GuardedAccessors.opaqueCheck() >= 0)
			((AbstractUnit) o).tryMove(x, y);
	}

	public static void applyTargetUnit(Object o, int x, int y, int arg1,
			int arg2) {
		if (GameData.opaqueCheck() <= 0)
			((AbstractUnit) o).applyTarget(x, y, arg1, arg2);
	}

	@Override
	public final void reset() {
		// super.reset runs first so the fields below overwrite whatever the parent resets.
		super.reset();
		target = GuardedAccessors.lookupTarget(1);

		if (getTarget(this) == null) {
			GameScreen = 5;
			idle = false;
			return;
		}

		// Count and buffer ids are copied from the target once per reset and are not refreshed in
		// execute.
		count = GameUtil.countOfTarget(getTarget(this));
		bufferIds = Lists.bufferIdsOfTarget(getTarget(this));
		// For example, a current screen of 10 is kept, while 7 fails the modulo test and
		// GameScreen falls back to 5.
		if ((Lists.currentBufferIds() == Lists.bufferIdsOfTarget(getTarget(this)))
				&& (Lists.currentScreen() % 5 == 0)) {
			GameScreen = Lists.currentScreen();
			return;
		}
		GameScreen = 5;
		idle = false;
	}

	/**
	 * Applies the same screen rule as reset but takes caller values with no target, and leaves
	 * idle unchanged.
	 */
	public final void flagMatches(int newBufferIds, int newCount) {
		super.reset();
		target = null;
		count = newCount;
		bufferIds = newBufferIds;
		if ((Lists.currentBufferIds() == newBufferIds) && (Lists.currentScreen() % 5 == 0)) {
			GameScreen = Lists.currentScreen();
			return;
		}
		GameScreen = 5;
	}

	@Override
	public final void onEnd() {
		// The target is refreshed before super.onEnd so the parent sees the current lookup.
		target = GuardedAccessors.lookupTarget(1);
		super.onEnd();
	}

	@Override
	public final void execute() {
		// Negative buffer ids end this task and advance to the next.
		if (StringDecoder.bufferIdsOf(this) < 0) {
			Lists.stopTask();
			Lists.nextTask();
			return;
		} else {
			if ((GameData.modeOf(this) instanceof ModeController)
					&& GameUtil.now() - MathUtil.startTimeOf(this) >= 3600000L) {
				Lists.stopTask();
				Lists.nextTask();
				return;
			}
			if (super.isCurrentBlocked()) {
				boolean found = false;
				if ((GameUtil.isBlockCheckEnabled()) && (Lists.currentBufferIds() == StringDecoder
						.bufferIdsOf(this))
						&& (Lists.currentScreen() == GameUtil.screenOf(this))) {
					// Ticking is skipped only when the companion is below one twentieth of its
					// maximum and some unit has a target with a positive amount; with a maximum of
					// 400 that means below 20.
					if (StringDecoder.companionOf(StringDecoder.player()) != null)
						if (GameUtil.currentValueOf(StringDecoder.companionOf(StringDecoder
								.player())) < MathUtil.maxValueOf(StringDecoder
								.companionOf(StringDecoder.player())) / 20) {
							for (int i = 0; i < ObfuscatedHelpers
									.sizeOf(StringDecoder
											.units()); i++) {
								Unit unit = (Unit) Lists
										.elementAt(StringDecoder.units(), i);
								if ((MathUtil.targetOf(unit) != null)
										&& (GameUtil.amountOf(MathUtil
												.targetOf(unit)) > 0)) {
									found = true;
									break;
								}
							}
						}
				}
				if (!found) {
					tickGuarded(true);
				}
			} else {
				if ((Lists.currentBufferIds() == StringDecoder.bufferIdsOf(this))
						&& (Lists.currentScreen() == GameUtil
								.screenOf(this))) {
					if ((getTarget(this) != null)
							&& (StringDecoder.progressOf(getTarget(this)) >= Lists
									.goalOf(getTarget(this)))) {
						// Progress at or above the goal shows a decoded message and ends the task.
						MathUtil.showMessage(decodeWithGameUtil(getStringTable(), 0x1aaead
								^ codeOf(GameUtil.doneOffsetKey()), 0xdc8f ^ codeOf(ObfuscatedHelpers
								.doneLengthKey()), 0x1aa323 ^ codeOf(GameData
								.doneXorKey())));
						Lists.stopTask();
						Lists.nextTask();
						return;
					}

					boolean holdPosition;
					// When the player is in the expected state, holdPosition is false on every
					// path; the decoded alerts with a 200000 ms pause are sent only when the
					// companion is below one tenth of its maximum and not silent.
					if (StringDecoder.isSame(ObfuscatedHelpers
							.stateOf(StringDecoder.player()), GameUtil.expectedState()))
						if (StringDecoder.companionOf(StringDecoder.player()) != null) {
							if (GameUtil.currentValueOf(StringDecoder.companionOf(StringDecoder
									.player())) < MathUtil
									.maxValueOf(StringDecoder.companionOf(StringDecoder
											.player())) / 10) {
								if (!StringDecoder.isSilent()) {
									GuardedAccessors.send(
											StringDecoder.messageTarget(),
											decodeWithGameData(
													getStringTable(),
													0x1ab33b ^ codeOf(Lists
															.alertOffsetKey()),
													0x1ac54f ^ codeOf(Lists
															.alertLengthKey()),
													0x1acfb1 ^ codeOf(GameUtil
															.alertXorKey())));
									GameUtil.pause(200000L);
									GuardedAccessors.send(
											StringDecoder.messageTarget(),
											decodeWithGameUtil(
													getStringTable(),
													0x1ac9e6 ^ codeOf
															(GameData
																	.followUpOffsetKey()),
													0x1ac60f ^ codeOf
															(MathUtil
																	.followUpLengthKey()),
													0x1aab06 ^ codeOf
															(MathUtil
																	.followUpXorKey())));
								}

								holdPosition = false;
							} else {
								holdPosition = false;
							}
						} else
							holdPosition = false;
					else {
						// Otherwise the unit holds while waiting, and idle is cleared once more
						// than 120000 ms have passed since the last action.
						if ((MathUtil.isWaiting())
								&& (GameUtil.now()
										- StringDecoder.lastActionTime() > 120000L))
							idle = false;
						holdPosition = MathUtil.isWaiting();
					}

					if (!holdPosition)
						tryMoveUnit(this, StringDecoder.moveTargetOf(this), 8);
					// The product is taken before dividing so integer division does not truncate
					// the percent; a maximum of 200 at 50 percent uses item 17 below 100.
					if (GameData.secondaryValueOf(StringDecoder.player()) < GameData
							.secondaryMaxOf(StringDecoder.player())
							* ObfuscatedHelpers.secondaryPercent() / 100)
						ObfuscatedHelpers.useItem(StringDecoder.player(), 17);
					if (GameUtil.amountOf(StringDecoder.player()) < GameData
							.maxAmountOf(StringDecoder.player())
							* GuardedAccessors.amountPercent() / 100) {
						// Stop while an effect of kind 21 still has at least two seconds left
						for (int i = 0, j = (int) (GameUtil.now() / 1000L); i < ObfuscatedHelpers
								.sizeOf(GameUtil
										.effectsOf(StringDecoder.player())); i++) {
							Effect effect = (Effect) Lists.elementAt(GameUtil
									.effectsOf(StringDecoder.player()), i);
							// j is the current time in seconds, so duration minus elapsed is the
							// time left; a 30 second effect started 25 seconds ago has 5 left and
							// returns before item 16.
							if ((MathUtil.idOf(ObfuscatedHelpers
									.templateOf(effect)) != 21)
									|| (Lists
											.durationOf(effect)
											- (j - StringDecoder
													.startSecondsOf(effect)) < 2))
								continue;
							return;
						}
						// Reached only when no kind 21 effect has two or more seconds remaining.
						ObfuscatedHelpers.useItem(StringDecoder.player(), 16);
					}
					// Returning here keeps applyTargetUnit from running while already on this
					// task's buffer and screen.
					return;
				}
				// Not on this task's buffer ids and screen yet, so it heads there with the task's
				// target coordinates.
				applyTargetUnit(this, StringDecoder.bufferIdsOf(this),
						GameUtil.screenOf(this),
						MathUtil.targetXOf(this),
						GameUtil.targetYOf(this));
			}
		}
	}

	@Override
	public final String toString() {
		// The name shown for the task is decoded from the same shared table.
		return decodeWithStringDecoder(getStringTable(), 0x1ab9fe ^ codeOf(Lists
				.nameOffsetKey()), 0x1ac1ce ^ codeOf(GuardedAccessors
				.nameLengthKey()), 0x1ac0c5 ^ codeOf(StringDecoder
				.nameXorKey()));
	}

	public static void clears() {
		// Clearing the table makes later decodes receive null until initStringTable is called
		// again.
		stringTable = null;
		idle = false;
		lastUpdate = 0L;
	}
}
