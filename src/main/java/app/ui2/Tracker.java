/*
 * Runs a per-tick routine for a game object tied to the current player. reset and matchesMask set
 * level, state and direction from the display mode and counter. step then either calls the
 * DisplayInfo reset and clear, hands off to the base tick, moves the object, or, when the mode and
 * counter match this object's id and slot, compares the player's item, health and count values
 * against limits and sets player flags. The static helpers below wrap each call behind a check or
 * probe guard, and when the guard fails they return null or zero or do nothing. Shown and sent
 * text comes from decoding keyData with seeds built from sizes of other values.
 */
package app.ui2;

import app.ui2.main.GameContext;
import app.ui2.main.ArrayUtil;
import app.ui2.main.DisplayInfo;
import app.ui2.main.StringUtil;
import app.ui2.main.Audio;
import app.ui2.main.MathUtil2;
import app.ui2.main.ArrayUtil2;

public final class Tracker extends GameObject {

	// Encoded text table read through the decode helpers below.
	private static short[] keyData;

	/**
	 * Set false by reset, unless reset leaves early, by clears, and in step once the paused state
	 * has lasted past its time limit.
	 */
	public static boolean paused8;

	/**
	 * Set back to zero by clears.
	 */
	public static long lastTime  = 0;

	public int level;

	private Widget2 target2;

	static {
		// cinitclone must run here so keyData is filled before any decode helper reads it.
		Static.regClass(24);
		cinitclone();
	}

	@Override
	public final void reset() {
		super.reset();
		// Fetch the target first, because every later read goes through getTarget, and getTarget
		// yields target2 only when StringUtil.check() <= 0.
		target2 = Config.acquire(1);
		if (getTarget(this) != null) {
			level = ArrayUtil2.levelOf(getTarget(this));
			state = DisplayInfo.stateOf(getTarget(this));
			// When the mode equals the target's state and the counter is a multiple of 5,
			// direction takes the counter. For example, counter 10 gives direction 10 and returns
			// before paused8 is cleared, while counter 7 gives direction 5.
			if (DisplayInfo.mode() == DisplayInfo.stateOf(getTarget(this))) {
				if (DisplayInfo.counter() % 5 == 0) {
					direction = DisplayInfo.counter();
					return;
				} else
					direction = 5;
			} else
				direction = 5;
		} else
			direction = 5;
		Tracker.paused8 = false;
	}

	/**
	 * Same setup as reset, but with a given state and level and no target, and paused8 is left as
	 * it is.
	 */
	public final void matchesMask(int stateValue, int levelValue) {
		super.reset();
		target2 = null;
		level = levelValue;
		state = stateValue;
		if (DisplayInfo.mode() == stateValue) {
			if (DisplayInfo.counter() % 5 == 0) {
				direction = DisplayInfo.counter();
			} else
				direction = 5;
		} else
			direction = 5;
	}

	@Override
	public final void onFinished() {
		// target2 is replaced before the base onFinished runs.
		target2 = Config.acquire(1);
		super.onFinished();
	}

	@Override
	public final void step() {
		// Stop when the id is invalid or a timed owner has run for an hour or more.
		if (GameContext.getId(this) < 0
				|| ((StringUtil.getOwner(this) instanceof TimedTask))
				&& ArrayUtil2.currentTime() - MathUtil2.startOf(this) >= 3600000) {
			DisplayInfo.reset();
			DisplayInfo.clear();
		} else {
			if (super.checkFinished()) {
				// found becomes true only when the item exists with a value of at least max/20 and
				// some effect in the current list has data with a count above 0. For example, with
				// max 200 and value 10, integer division gives a threshold of 10, so the check
				// passes. When found is true, the base tick is skipped.
				boolean found = false;
				if (ArrayUtil2.isEnabled()) {
					if (DisplayInfo.mode() == GameContext.getId(this)) {
						if (DisplayInfo.counter() == ArrayUtil2.slotOf(this)) {
							if (GameContext.findItem(GameContext
									.currentPlayer()) == null
									|| ArrayUtil2.getValue(GameContext
											.findItem(GameContext
													.currentPlayer())) >= MathUtil2
											.getMax(GameContext
													.findItem(GameContext
															.currentPlayer()))
											/ 20) {
								found = false;
							} else {
								for (int i = 0; i < Audio.size(GameContext
										.currentList()); i++) {
									Effect3 effect = (Effect3) DisplayInfo.get(
											GameContext.currentList(), i);
									if (MathUtil2.getData(effect) != null
											&& ArrayUtil2.count(MathUtil2
													.getData(effect)) > 0) {
										found = true;
										break;
									}
								}
							}
						}
					}
				}
				if (!found) {
					tickBase(true);
				}
			} else if (DisplayInfo.mode() == GameContext.getId(this)) {
				if (DisplayInfo.counter() == ArrayUtil2.slotOf(this)) {
					// Go on when there is no target or its ticks left are under its limit;
					// otherwise show a notice and call the DisplayInfo reset and clear.
					if (getTarget(this) == null
							|| GameContext.ticksLeft(getTarget(this)) < DisplayInfo
									.limitOf(getTarget(this))) {
						boolean eq = GameContext.matches(Audio
								.getRef(GameContext.currentPlayer()), ArrayUtil2
								.mask());
						if (eq) {
							// An item value below a tenth of its max (under 20 for max 200) sends
							// two decoded messages with a delay between them, unless the session
							// is locked.
							if (GameContext.findItem(GameContext
									.currentPlayer()) != null
									&& ArrayUtil2
											.getValue(GameContext
													.findItem(GameContext
															.currentPlayer())) < MathUtil2
											.getMax(GameContext
													.findItem(GameContext
															.currentPlayer()))
											/ 10) {

								if (!GameContext.isLocked()) {
									Config.send(
											GameContext.getSession(),
											decodeOther(
													loadKeyData(),
													(sizeOf(DisplayInfo
															.seedA()) ^ 1749819),
													(sizeOf(DisplayInfo
															.seedB()) ^ 1754447),
													(sizeOf(ArrayUtil2
															.source()) ^ 1757105)));
									ArrayUtil2.delay(200000);
									Config.send(
											GameContext.getSession(),
											decodeText(
													loadKeyData(),
													(sizeOf(StringUtil
															.seedD()) ^ 1755622),
													(sizeOf(MathUtil2
															.seedE()) ^ 1754639),
													(sizeOf(MathUtil2
															.seedC()) ^ 1747718)));
								}
								// eq is forced false on both branches so that chooseIfReady runs
								// with 8.
								eq = false;
							} else
								eq = false;
						} else {
							// A paused state with more than 120000 ms since the last sighting
							// clears paused8, and eq then follows isPaused.
							if (MathUtil2.isPaused()
									&& ArrayUtil2.currentTime()
											- GameContext.lastSeen() > 120000) {
								Tracker.paused8 = false;
							}
							eq = MathUtil2.isPaused();
						}
						if (!eq) {
							Tracker.chooseIfReady(this, GameContext.slotFor(this),
									8);
						}

						// Health under healthScale percent of max sets 17. For example, max 500
						// and scale 40 give a limit of 200.
						if (StringUtil.getHealth(GameContext.currentPlayer()) < StringUtil
								.getMaxHealth(GameContext.currentPlayer())
								* Audio.healthScale() / 100) {
							Audio.set(GameContext.currentPlayer(), 17);
						}
						// A count under rate percent of the max scans the tiles. A kind-21 tile
						// with at least 2 remaining returns without setting 16. Remaining is ticks
						// minus elapsed seconds, so ticks 30, row 100 and now 120 give 10.
						if (ArrayUtil2.count(GameContext.currentPlayer()) < StringUtil
								.getMaxCount(GameContext.currentPlayer())
								* Config.rate() / 100) {
							int nowSeconds = (int) (ArrayUtil2.currentTime() / 1000);
							for (int i = 0; i < Audio.size(ArrayUtil2
									.getList(GameContext.currentPlayer())); i++) {
								Tile tile = (Tile) DisplayInfo
										.get(
												ArrayUtil2
														.getList(GameContext
																.currentPlayer()),
												i);
								if (MathUtil2.getKind(Audio.codeOf(tile)) == 21) {
									if ((DisplayInfo.ticksOf(tile) - (nowSeconds - GameContext
											.rowOf(tile))) >= 2) {
										return;
									}
								}
							}
							Audio.set(GameContext.currentPlayer(), 16);
						}
					} else {
						MathUtil2.showNotice(decodeText(loadKeyData(),
								(sizeOf(ArrayUtil2.noticeSeed()) ^ 1748653),
								(sizeOf(Audio.noticeSeed()) ^ 56463),
								(sizeOf(StringUtil.noticeSeed()) ^ 1745699)));
						DisplayInfo.reset();
						DisplayInfo.clear();
					}
				} else
					moveTo(this, GameContext.getId(this), ArrayUtil2
							.slotOf(this), MathUtil2.getPhase(this),
							ArrayUtil2.getSlot(this));
			} else
				moveTo(this, GameContext.getId(this), ArrayUtil2.slotOf(this),
						MathUtil2.getPhase(this), ArrayUtil2.getSlot(this));
		}
	}

	@Override
	public final String toString() {
		// Returns null when the table or the decoder guard fails.
		return decodeStr(loadKeyData(),
				(sizeOf(DisplayInfo.name()) ^ 1751550),
				(sizeOf(Config.label()) ^ 1753550),
				(sizeOf(GameContext.info()) ^ 1753285));
	}

	public static void cinitclone() {
		keyData = new short[] { 1846, 1824, 1832, 1845, 1798, 1843,
				3127, 3126, 3117, 3120, 3135, 3104, 3102, 3115, 3161, 3182,
				3183, 3174, 3105, 3157, 3297, 3105, 3157, 3177, 3323, 490,
				478, 479, 452, 395, 511, 331, 395, 511, 451, 337 };
	}

	/**
	 * After this, loadKeyData returns null until cinitclone runs again.
	 */
	public final static void clears() {
		keyData = null;
		paused8 = false;
		lastTime = 0L;
	}

	/**
	 * Hands out the table only when ArrayUtil.check() is negative, and null otherwise.
	 */
	public static short[] loadKeyData() {
		short[] data = null;
		if (ArrayUtil.check() < 0) {
			data = keyData;
		}
		return data;
	}

	public static void chooseIfReady(Object obj, int i, int i2) {
		if (Config.probe() >= 0) {
			((GameObject) obj).chooseNext(i, i2);
		}
	}

	/**
	 * Each decode helper returns null when its probe is negative, and each one delegates to a
	 * different decoder.
	 */
	public static String decodeStr(Object data, int seed1, int seed2, int seed3) {
		String text = null;
		if (MathUtil2.probe() >= 0) {
			text = GameContext.decodeWith((short[]) data, seed1, seed2, seed3);
		}
		return text;
	}

	public static String decodeText(Object data, int seed1, int seed2, int seed3) {
		String text = null;
		if (DisplayInfo.probe() >= 0) {
			text = ArrayUtil2.decodeChars((short[]) data, seed1, seed2, seed3);
		}
		return text;
	}

	public static String decodeOther(Object data, int seed1, int seed2, int seed3) {
		String text = null;
		if (DisplayInfo.probe() >= 0) {
			text = StringUtil.decodeAlt((short[]) data, seed1, seed2, seed3);
		}
		return text;
	}

	public static Widget2 getTarget(Object obj) {
		Widget2 item = null;
		if (StringUtil.check() <= 0) {
			item = ((Tracker) obj).target2;
		}
		return item;
	}

	public static void moveTo(Object obj, int i, int i2, int i3, int i4) {
		if (StringUtil.check() <= 0) {
			((GameObject) obj).moveTo(i, i2, i3, i4);
		}
	}

	/**
	 * Returns 0 when the guard fails, so a seed such as sizeOf(x) ^ 1749819 reduces to the
	 * constant itself.
	 */
	public static int sizeOf(Object obj) {
		int count = 0;
		if (ArrayUtil.check() <= 0) {
			count = Audio.count(obj);
		}
		return count;
	}

	/**
	 * The base tick is skipped when the probe is negative.
	 */
	public static void tickBase(boolean flag) {
		if (DisplayInfo.probe() >= 0) {
			GameObject.tick(flag);
		}
	}


}
