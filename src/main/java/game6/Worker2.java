/*
 * Sends a decoded opening message, then rates six rows of the screen's cell array once a second.
 * Each rating (0, 1 or 2) picks a label appended to a second decoded text, which is sent and then
 * written back to the screen as a byte flag. The static accessors gate each read on global
 * counters and return null or 0 when the gate fails.
 */
package game6;

import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

/*
 * Checks six rows one second apart, reports each outcome and passes it back to the screen.
 */
public final class Worker2 implements Runnable {

    static {
        Static.regClass(48);
        cinitclone();
    }

    private GameScreen2 channel;
    /**
     * Encoded table fed to decodeText; clears sets it to null.
     */
    private static short[] shortData;

    public static void cinitclone() {
        shortData = new short[] { 632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197 };
    }

    Worker2(GameScreen2 channel) {
        this.channel = channel;
    }

    public static void applyFlag(Object screen, byte flag) {
        if (ConstantsHolder.getState() >= 0) {
            GameScreen2.setFlag((GameScreen2) screen, flag);
        }
    }

    /**
     * Returns null unless the level is positive, so later appends may receive null.
     */
    public static String decodeText(Object data, int seedA, int seedB, int seedC) {
        String result = null;
        if (MainAccess.getLevel() > 0) {
            result = StringTable.decode((short[]) data, seedA, seedB, seedC);
        }
        return result;
    }

    /**
     * Yields null once the depth is positive.
     */
    public static GameScreen2 getChannel(Object worker) {
        GameScreen2 result = null;
        if (ValueLookup.getDepth() <= 0) {
            result = ((Worker2) worker).channel;
        }
        return result;
    }

    public static short[] getShortData() {
        short[] result = null;
        if (StringTable2.getSize() > 0) {
            result = shortData;
        }
        return result;
    }

    /**
     * The cell array must hold at least 591 entries, since row 5 reads index 50 + 9 * 60 = 590.
     */
    public static int[] getCellValues(Object screen) {
        int[] result = null;
        if (StringTable2.getSize() >= 0) {
            result = ((GameScreen2) screen).cellValues;
        }
        return result;
    }

    public static int getIntValue(Object obj) {
        int result = 0;
        if (StringDecoder.getOffset() < 0) {
            result = Controls.getControlValue(obj);
        }
        return result;
    }

	@Override
	public final void run() {
		short[] sd = getShortData();
		// Each of the three seeds is an int value XORed with its own constant.
		int screenObj = getIntValue(MainAccess.getScreenObject());
		String playText = decodeText(sd, getIntValue(ConstantsHolder.getKeyObject()) ^ 0x1aaba0,
				getIntValue(StringTable2.getValueObject()) ^ 0x1abe85,
				screenObj ^ 0x1ac715);
		ConstantsHolder.sendMessage(playText, StringTable.getCurrentRecord());
		// Every pass sleeps first, so the six reports arrive about one second apart.
		for (int row = 0; row < 6; row += 1) {
			try {
				ValueLookup.sleep(1000L);
			} catch (InterruptedException ignore) {
				ValueLookup.logException(ignore);
			}

			int result = 0;
			int rowFilled = 0;
			int strideFilled = 0;

			// a set high byte marks a cell as occupied
			if (getCellValues(getChannel(this))[row * 10 + 120] >>> 24 != 0) {
				// An occupied cell at 120 + row * 10 (170 for row 5) settles the row as 2 without
				// counting.
				result = 2;
			} else {
				// Counts occupied cells in the ten consecutive slots starting at row * 10, e.g. 20
				// to 29 for row 2.
				for (int col = 0; col < 10; col += 1) {
					if (getCellValues(getChannel(this))[row * 10 + col] >>> 24 != 0)
						rowFilled += 1;
				}

				// Counts occupied cells at stride 60 from row * 10, e.g. 20, 80, and on to 560 for
				// row 2; cell row * 10 is counted in both loops.
				for (int col = 0; col < 10; col += 1) {
					if (getCellValues(getChannel(this))[row * 10 + col * 60] >>> 24 != 0)
						strideFilled += 1;
				}

				// A tie or a larger consecutive count leaves the result at 0.
				if (rowFilled < strideFilled)
					result = 1;
			}

			// Re-read each pass, so a table cleared meanwhile reaches decodeText as null.
			sd = getShortData();
			screenObj = getIntValue(Controls.getTicks());
			StringBuffer buf = new StringBuffer(decodeText(sd,
					getIntValue(Strings.getDisplayValue()) ^ 0x1ab304,
					getIntValue(MainAccess.getDisplayValue()) ^ 0x1abe36,
					screenObj ^ 0x1abe80));
			// The result indexes the label array, which therefore needs three entries.
			String valueStr = ValueLookup.createText(ValueLookup.appendAll(buf,
					ConstantsHolder.getLabels(getChannel(this))[result]));
			ConstantsHolder.sendMessage(valueStr, StringTable.getCurrentRecord());
			// The flag is applied only while the state is non-negative.
			applyFlag(getChannel(this), (byte) result);
		}
	}

    public static void clears() {
        shortData = null;
    }
}
