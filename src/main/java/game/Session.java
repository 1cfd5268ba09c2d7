/*
 * Drives one session unit through a step of play each time reset runs. Depending on the owning
 * player and the current tick, that step does nothing more than an idle check, submits a text,
 * sends texts while health is low, switches mode, or moves the unit. The static wrappers each
 * check a global state value and either forward the call or yield null, zero or nothing. Texts
 * come from the shared keyTable, with offsets, lengths and masks built by XORing constants with
 * codeOf results.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Session extends Unit3 {
	/**
	 * Shared key data read through keyTable() and handed to the decode helpers; cinitclone sets it
	 * and clears nulls it.
	 */
	private static short[] keyTable;
	public static boolean paused;
	public static long startTime6;
	public int slot;
	/**
	 * Created by resetState and onPause, nulled by testFlag, and read only through handlerOf.
	 */
	private Tile2 handler;

	static {
		Static.regClass(24);
		// Fills keyTable when the class loads, so the decoders have data before any instance
		// exists.
		cinitclone();
	}

	/**
	 * Yields null when runState is negative; keys must be a short array or the cast throws.
	 */
	public static String decodeString(Object keys, int offset, int length, int mask) {
		String text;
		if (GameResources.runState() >= 0) {
			text = ConstantAccessors.decodeShorts((short[]) keys, offset, length, mask);
		} else {
			text = null;
		}
		return text;
	}

	/**
	 * Returns the table only while loadState is negative; otherwise callers pass null on to the
	 * decoders.
	 */
	public static short[] keyTable() {
		short[] table;
		if (StringDecoder.loadState() < 0) {
			table = Session.keyTable;
		} else {
			table = null;
		}
		return table;
	}

	public static void updateState(boolean value) {
		if (GameResources.runState() >= 0) {
			Unit3.applyState(value);
		}
	}

	/**
	 * Casts its argument to Session, so any other type throws ClassCastException when initState is
	 * at most zero.
	 */
	public static Tile2 handlerOf(Object session) {
		Tile2 handler;
		if (StaticAccessors.initState() <= 0) {
			handler = ((Session) session).handler;
		} else {
			handler = null;
		}
		return handler;
	}

	public static String decodeConst(Object keys, int offset, int length, int mask) {
		String text;
		if (StringTable.tableState() >= 0) {
			text = StringConstants.decodeChars((short[]) keys, offset, length, mask);
		} else {
			text = null;
		}
		return text;
	}

	/**
	 * Yields 0 when loadState is positive, which reduces each XOR key in reset and toString to its
	 * bare constant.
	 */
	public static int codeOf(Object value) {
		int code;
		if (StringDecoder.loadState() <= 0) {
			code = GameResources2.hashOf(value);
		} else {
			code = 0;
		}
		return code;
	}

	public static String decodeText(Object keys, int offset, int length, int mask) {
		String text;
		if (GameResources.runState() >= 0) {
			text = StaticAccessors.decodeRange((short[]) keys, offset, length, mask);
		} else {
			text = null;
		}
		return text;
	}

	public static void scanAt(Object unit, int row, int size) {
		if (ConnectionFactory.linkState() >= 0) {
			((Unit3) unit).scan(row, size);
		}
	}

	public static void moveAt(Object unit, int owner, int kind, int tile, int targetY) {
		if (StaticAccessors.initState() <= 0) {
			((Unit3) unit).moveTo(owner, kind, tile, targetY);
		}
	}

	@Override
	public final void resetState() {
		super.resetState();
		// A new handler is requested on every reset; if it is null, slot and state keep their old
		// values and cursor falls back to 5.
		this.handler = ConnectionFactory.newHandler(1);
		if (handlerOf(this) != null) {
			this.slot = ConstantAccessors.slotOf(handlerOf(this));
			this.state = GameResources.ownerOf(handlerOf(this));
			// Cursor takes the tick only when the handler's owner is the current player and the
			// tick is a multiple of 5, e.g. 40; tick 41 gives 5. The early return leaves paused
			// unchanged.
			if (GameResources.currentPlayer() == GameResources.ownerOf(handlerOf(this))
					&& GameResources.currentTick() % 5 == 0) {
				this.cursor = GameResources.currentTick();
				return;
			}
		}
		this.cursor = 5;
		paused = false;
	}

	/**
	 * Applies the same cursor rule as resetState, but takes state and slot from the caller and
	 * keeps no handler.
	 */
	public final void testFlag(int state, int slot) {
		super.resetState();
		this.handler = null;
		this.slot = slot;
		this.state = state;
		if (GameResources.currentPlayer() == state && GameResources.currentTick() % 5 == 0) {
			this.cursor = GameResources.currentTick();
		} else {
			this.cursor = 5;
		}
	}

	@Override
	public final void onPause() {
		this.handler = ConnectionFactory.newHandler(1);
		super.onPause();
	}

	@Override
	public final void reset() {
		// Failure conditions (ordered by short-circuit chain)
		boolean failed = StringConstants.sessionOwner(this) < 0
				|| StaticAccessors.timerOf(this) instanceof GameTimer
						&& ConstantAccessors.nowMs() - StringTable.startTimeOf(this) >= 3600000L;

		// A negative owner, or a GameTimer session running at least 3600000 ms (one hour), counts
		// as failure and only clears both buffers.
		if (!failed) {
			// When blocked, state is set to true unless the active unit is below 5% of capacity
			// (hp < capacity/20) and some item entry has a positive count.
			if (super.isBlockedHere()) {
				if (ConstantAccessors.isActive()
						&& GameResources.currentPlayer() == StringConstants.sessionOwner(this)
						&& GameResources.currentTick() == ConstantAccessors.ownerKind(this)
						&& StringConstants.findUnit(StringConstants.activeSlot()) != null
						&& ConstantAccessors.hpOf(StringConstants.findUnit(StringConstants.activeSlot()))
								< StringTable.capacity(StringConstants.findUnit(StringConstants.activeSlot())) / 20) {
					boolean hasItem = false;

					// Stops at the first item whose unit has a positive count; an empty list
					// leaves hasItem false.
					for (int i = 0; i < GameResources2.sizeOf(StringConstants.itemList()); i++) {
						Unit unit = (Unit) GameResources.elementAt(StringConstants.itemList(), i);
						if (StringTable.unitOf(unit) != null
								&& ConstantAccessors.countOf(StringTable.unitOf(unit)) > 0) {
							hasItem = true;
							break;
						}
					}

					if (!hasItem) {
						updateState(true);
					}
				} else {
					updateState(true);
				}
			} else if (GameResources.currentPlayer() == StringConstants.sessionOwner(this)
					&& GameResources.currentTick() == ConstantAccessors.ownerKind(this)) {
				// Once progress reaches the handler's limit, a decoded text is submitted and both
				// buffers are cleared.
				if (handlerOf(this) != null
						&& StringConstants.progressOf(handlerOf(this)) >= GameResources.limitOf(handlerOf(this))) {
					short[] keys = keyTable();
					int code = codeOf(StaticAccessors.nextId());
					String text = decodeString(keys,
							1748653 ^ codeOf(ConstantAccessors.nextA()),
							56463 ^ codeOf(GameResources2.nextC()),
							1745699 ^ code);
					StringTable.submit(text);
					GameResources.clearA();
					GameResources.clearB();
				} else {
					boolean waiting = false;
					if (StringConstants.matchesKey(GameResources2.keyOf(StringConstants.activeSlot()),
							ConstantAccessors.keyNumber())) {
						// Below a tenth of capacity, e.g. hp 9 of 100, and only when not locked,
						// two texts are sent with a 200000 pause between them.
						if (StringConstants.findUnit(StringConstants.activeSlot()) != null
								&& ConstantAccessors.hpOf(StringConstants.findUnit(StringConstants.activeSlot()))
										< StringTable.capacity(StringConstants.findUnit(StringConstants.activeSlot())) / 10) {
							if (!StringConstants.isLocked()) {
								PacketSender sender = StringConstants.currentSender();
								short[] keys = keyTable();
								int firstCode = codeOf(ConstantAccessors.nextD());
								String text = decodeText(
										keys,
										1749819 ^ codeOf(GameResources.nextA()),
										1754447 ^ codeOf(GameResources.nextB()),
										1757105 ^ firstCode);
								ConnectionFactory.sendPacket(sender, text);
								ConstantAccessors.pause(200000L);
								sender = StringConstants.currentSender();
								keys = keyTable();
								int secondCode = codeOf(StringTable.nextE());
								text = decodeString(
										keys,
										1755622 ^ codeOf(StaticAccessors.nameKey()),
										1754639 ^ codeOf(StringTable.nextF()),
										1747718 ^ secondCode);
								ConnectionFactory.sendPacket(sender, text);
							}
						}
					} else {
						// Clears paused once more than 120000 ms have passed since lastTimeMs. In
						// this branch waiting mirrors canWait; in the key-match branch it stays
						// false, so the scan always runs there.
						if (StringTable.canWait()
								&& ConstantAccessors.nowMs() - StringConstants.lastTimeMs() > 120000L) {
							paused = false;
						}
						waiting = StringTable.canWait();
					}

					if (!waiting) {
						scanAt(this, StringConstants.rowOf(this), 8);
					}

					// Integer percent: with total 250 and threshold 30, mode 17 is set when
					// current hp is below 75.
					if (StaticAccessors.currentHp(StringConstants.activeSlot())
							< StaticAccessors.totalHp(StringConstants.activeSlot())
							* GameResources2.thresholdPct() / 100) {
						GameResources2.setMode(StringConstants.activeSlot(), 17);
					}
					if (ConstantAccessors.countOf(StringConstants.activeSlot())
							< StaticAccessors.maxHp(StringConstants.activeSlot())
							* ConnectionFactory.ratio() / 100) {
						// Effect start times and values are compared in whole seconds.
						int nowSeconds = (int) (ConstantAccessors.nowMs() / 1000L);
						boolean found = false;

						int i;
						for (i = 0; i < GameResources2
								.sizeOf(ConstantAccessors.effectsOf(StringConstants.activeSlot())); i++) {
							Effect effect = (Effect) GameResources.elementAt(
									ConstantAccessors.effectsOf(StringConstants.activeSlot()), i);
							// A kind-21 effect with at least 2 seconds left suppresses mode 16,
							// e.g. value 10 started 7 s ago leaves 3.
							if (StringTable.kindCode(GameResources2.effectCode(effect)) == 21
									&& GameResources.effectValue(effect)
											- (nowSeconds - StringConstants.startTimeOf(effect)) >= 2) {
								found = true;
								break;
							}
						}

						if (!found) {
							GameResources2.setMode(StringConstants.activeSlot(), 16);
						}
					}
				}
			} else {
				// When it is not the owner's turn, the unit moves using its own owner, kind, tile
				// and targetY.
				moveAt(this,
						StringConstants.sessionOwner(this),
						ConstantAccessors.ownerKind(this),
						StringTable.tileOf(this),
						ConstantAccessors.targetY(this));
			}
		} else {
			GameResources.clearA();
			GameResources.clearB();
		}
	}

	@Override
	public final String toString() {
		// Builds the text the same way reset does, and decodeConst returns null whenever
		// tableState is negative.
		short[] keys = keyTable();
		int code = codeOf(StringConstants.titleSlot());
		return decodeConst(keys,
				1751550 ^ codeOf(GameResources.titleKey()),
				1753550 ^ codeOf(ConnectionFactory.keyB()),
				1753285 ^ code);
	}

	/**
	 * Resets every static field; later keyTable calls get null until cinitclone runs again.
	 */
	public static void clears() {
		keyTable = null;
		paused = false;
		startTime6 = 0L;
	}

	public static void cinitclone() {
		// A fixed array whose values are read only through the decode helpers.
		keyTable = new short[]{1846, 1824, 1832, 1845, 1798, 1843, 3127, 3126, 3117, 3120, 3135, 3104, 3102, 3115,
				3161, 3182, 3183, 3174, 3105, 3157, 3297, 3105, 3157, 3177, 3323, 490, 478, 479, 452, 395, 511, 331, 395,
				511, 451, 337};
	}
}
