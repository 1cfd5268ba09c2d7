/*
 * Clamps a stored index into the range from FieldReader.limit and stores it. It then flushes, may
 * apply a lookup, clears the string table and marks the canvas menu closed.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

public final class IndexClampTask implements Runnable {
	private final int index;

	static {
		Static.regClass(157);
		cinitclone();
	}

	public static void cinitclone() {
	}

	IndexClampTask(int idx) {
		index = idx;
	}

	// Reads the stored index; yields 0 unless the decoder state is negative.
	public static int indexOf(Object task) {
		int result = 0;
		if ((StringDecoder.state()) < 0) {
			result = ((IndexClampTask) task).index;
		}
		return result;
	}

	@Override
	public final void run() {
		try {
			int safeIndex = indexOf(this);
			if (safeIndex < 0)
				safeIndex = 0;
			// The upper clamp runs last and wins: with a limit of 10, 12 becomes 9 and -3 becomes
			// 0.
			if (safeIndex >= FieldReader.limit(Accessors.size()))
				safeIndex = FieldReader.limit(Accessors.size()) - 1;
			FieldReader.setIndex(safeIndex);
		} catch (Exception exception) {
			Accessors.logError(exception);
		}
		// This cleanup runs even when the clamp throws, since the exception is only logged.
		Accessors.flush();
		if (ArrayUtil.isSet(Defaults.current()))
			Accessors.apply(ValueLookup.lookup());
		StringTable.clearAll();
		GameCanvas.menuOpen = false;
	}

	public static void clears() {
	}
}
