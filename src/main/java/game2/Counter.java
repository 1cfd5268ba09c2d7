/*
 * Counter is a Battle whose finish test compares a measure of the actor with a limit captured once
 * at construction, and whose handleEvent ignores every event. Its text form comes from decoding
 * the static labelTable with three keys, each a fixed constant XORed with an item count. Every
 * static helper returns its result only when a global check passes; otherwise it returns null or
 * 0.
 */
package game2;

import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class Counter extends Battle {

	private int limit;

	private static short[] labelTable;

	static {
		Static.regClass(8);
		cinitclone();
	}

	public static short[] labels() {
		if (StringHelper.getCheck() <= 0) {
			return labelTable;
		} else {
			return null;
		}
	}

	// fills the encoded table used by toString
	public static void cinitclone() {
		labelTable = new short[]{3108,3074,4819,3152,3134,3110};
	}

	public Counter() {
		super();
		// The limit is measured from ResourceStrings.source() once, so later changes to that
		// source do not move it.
		limit = ErrorHandler.measure(ResourceStrings.source());
	}

	@Override
	public final void handleEvent(Actor2 actor, byte byte0, byte byte1) {
	}

	@Override
	public final boolean isFinished(Actor2 actor) {
		// The test is strictly greater, so a measure equal to the limit is not finished. If
		// limitOf yields 0, any positive measure finishes.
		return ErrorHandler.measure(actor) > limitOf(this);
	}

	public static int limitOf(Object obj) {
		if (ConstantAccessors.getIndex() >= 0) {
			return ((Counter) obj).limit;
		}
		return 0;
	}

	@Override
	public final String toString() {
		short[] table = labels();
		int last = countOf(Levels.getNameB());
		return (decode(table, 0x1ab2e0 ^ countOf(Levels.getNameA()),
				0x1abea4 ^ countOf(ErrorHandler.getSlotD()),
				0x1aba31 ^ last));
	}

	public static void clears() {
		// After this, labels() hands a null table to decode.
		labelTable = null;
	}
	
	public static int countOf(Object obj) {
		// Returns 0 when the flag is positive, which leaves each XOR key at its bare constant.
		if (StringDecoder.getFlag() <= 0) {
			return StringHelper.countItems(obj);
		}
		return 0;
	}

	public static String decode(Object obj, int i, int j, int k) {
		if (ConstantAccessors.getIndex() > 0) {
			return ErrorHandler.decodeChars((short[]) obj, i, j, k);
		}
		return null;
	}

}
