/*
 * On each tick, sets a static counter to one more than ValueAccessors.tickCount(). Once that
 * reported count is past 5, it builds a string from the class's short table using three current
 * values, each XORed with a fixed constant, and passes it to GameMain.compareCodes. A result of
 * zero or more resets the codes and shows ConfigAccessor's result; a negative one resets them and
 * shows the failure text.
 */
package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class ScheduledTask extends GameScreen4 {
    private static short[] shortCodes;
    public static int ticks;

    @Override
    public final void onTick() {
        int count = ValueAccessors.tickCount();
        ticks = count + 1;
        // The check uses the count before incrementing: if tickCount() reports 6, ticks becomes 7
        // and the comparison runs.
        if (count > 5) {
            short[] codes = getShortCodes();
            int key = intOf(ValueAccessors.currentKey());
            int first = intOf(StaticValues.currentCode());
            int second = intOf(GameMain.currentCode());
            String decoded = buildString(codes, 0x1abaa3 ^ first, 0x1ab316 ^ second, 0x1ab520 ^ key);
            if (GameMain.compareCodes(decoded) >= 0) {
                StringTable.resetCodes();
                GameStringsKt.showResult(ConfigAccessor.resultOf());
            } else {
                StringTable.resetCodes();
                GameMain.showFailure(GameState.failureText());
            }

        }
    }

    public static short[] getShortCodes() {
        return ConfigAccessor.gateBuild() > 0 ? shortCodes : null;
    }

    public static String buildString(Object codes, int start, int end, int key) {
        return ConfigAccessor.gateBuild() > 0 ? StringTable.buildString((short[]) codes, start, end, key) : null;
    }

    public static int intOf(Object value) {
        return GameStringsKt.gateOpen() <= 0 ? GameStringsKt.toIntValue(value) : 0;
    }

    public static void cinitclone() {
        short[] codes = new short[]{587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583};
        shortCodes = codes;
    }

    static {
        Static.regClass(79);
        cinitclone();
    }

    public static void clears() {
        // getShortCodes returns null until cinitclone fills the table again.
        ticks = 0;
        shortCodes = null;
    }
}
