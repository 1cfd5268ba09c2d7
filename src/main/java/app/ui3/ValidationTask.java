/*
 * A menu screen whose onEnter bumps a shared counter and, once the value from CommandReleaser.tick
 * passes five, runs a check. The check decodes a string from a stored short table using three
 * codes derived from other lookups and then compares it. A non-negative comparison sends the
 * pending result to handleResult, and any other outcome sends a failure to handleFailure; both
 * paths reset StringTables first.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.ui3.CommandReleaser;
import game.main5.ConstantTable;

public final class ValidationTask extends MenuScreen {
    public static int counter;
    /**
     * Filled by cinitclone and nulled by clears; getKeyTable returns it only when the guard is
     * positive.
     */
    private static short[] keyTable;

    static {
        Static.regClass(79);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583};
    }

    public static String decodeKey(Object arg, int i, int i2, int i3) {
        return GuardedAccessors.guard() > 0 ? StringTables.decode(((short[]) arg), i, i2, i3) : null;
    }

    public static int codeOf(Object arg) {
        return StringConstants.guard() <= 0 ? StringConstants.codeOf(arg) : 0;
    }

    public static short[] getKeyTable() {
        return GuardedAccessors.guard() > 0 ? keyTable : null;
    }

    @Override
    public final void onEnter() {
        int cnt = CommandReleaser.tick();
        // Stored as one more than tick's value, so a tick of 6 leaves counter at 7 and also runs
        // the check below.
        counter = cnt + 1;

        // the check only runs once the counter has passed five
        if (cnt > 5) {
            short[] keys = getKeyTable();

            int v1 = codeOf(CommandReleaser.getTarget());
            int v2 = codeOf(ConstantTable.getCode());
            int v3 = codeOf(StaticValues.lookupKey());

            // Each offset argument is a fixed constant XORed with one of the three codes, so
            // changing any lookup changes the decoded string.
            String key = decodeKey(keys, 0x1ABAA3 ^ v2, 0x1AB316 ^ v3, 0x1AB520 ^ v1);

            if (StaticValues.compare(key) >= 0) {
                StringTables.reset();
                StringConstants.handleResult(GuardedAccessors.pendingResult());
            } else {
                StringTables.reset();
                StaticValues.handleFailure(StaticAccessors.failure());
            }
        }
    }

    public static void clears() {
        counter = 0;
        keyTable = null;
    }
}
