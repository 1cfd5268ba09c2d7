/*
 * Records the current context's count when it is created and reports a unit ready once that unit's
 * count exceeds the recorded value. dispatch does nothing. toString decodes a fixed text from a
 * static character table that the static initializer fills and clears sets to null.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main.GameContext;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class Counter extends KeyHandler {
    // Encoded characters of the text built in toString
    private static short[] encodedStrings;
    /**
     * Snapshot taken once in the constructor and never updated afterwards.
     */
    private int count;

    @Override
    public final boolean isReady(BattleUnit context) {
        // Strictly greater is required. If the counter was created at 3, a unit at 4 is ready and
        // one at 3 is not. When Config.level() is negative, countOrZero yields 0, so any positive
        // count is ready.
        return Constants.countOf(context) > countOrZero(this);
    }

    @Override
    public final void dispatch(BattleUnit result, byte threshold, byte level) {}

    @Override
    public final String toString() {
        return decodeText(tokensOrNull(), 0x1ab2e0 ^ codeOrZero(ConfigAccess.counterOffsetSeed()), 0x1abea4 ^ codeOrZero(Constants.counterLengthSeed()), 0x1aba31 ^ codeOrZero(ConfigAccess.counterKeySeed()));
    }

    public Counter() {
        this.count = Constants.countOf(GameContext.current());
    }

    public static void clears() {
        encodedStrings = null;
    }

    static {
        // Registers the class under 8 before the table is filled.
        Static.regClass(8);
        cinitclone();
    }

    public static void cinitclone() {
        encodedStrings = new short[]{3108, 3074, 4819, 3152, 3134, 3110};
    }

    public static int codeOrZero(Object label) {
        int code;
        if(StringDecoder.flag() <= 0) {
            code = StringTable.codeOf(label);
        } else {
            code = 0;
        }

        return code;
    }

    public static short[] tokensOrNull() {
        short[] tokens;
        // The table is returned only while StringTable.mark() is zero or negative, otherwise null.
        if(StringTable.mark() <= 0) {
            tokens = encodedStrings;
        } else {
            tokens = null;
        }

        return tokens;
    }

    public static String decodeText(Object obj, int keyRef, int modeXor, int stateXor) {
        String text;
        // Decodes only when Config.level() is strictly positive, otherwise returns null.
        if(Config.level() > 0) {
            text = Constants.decodeText((short[])obj, keyRef, modeXor, stateXor);
        } else {
            text = null;
        }

        return text;
    }

    public static int countOrZero(Object o) {
        int count;
        if(Config.level() >= 0) {
            // The cast throws ClassCastException unless the argument is a Counter.
            count = ((Counter)o).count;
        } else {
            count = 0;
        }

        return count;
    }
}
