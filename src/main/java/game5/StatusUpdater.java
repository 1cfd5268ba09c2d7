/*
 * Runs a timed status sequence for one GameScreen, which the constructor stores and run reads back
 * through screenOf. The grid comes through getGrid and the labels through Accessors. Text comes
 * from the static shortValues table, which cinitclone fills at class load and clears empties.
 * Every static helper apart from cinitclone and clears first checks a global guard, and otherwise
 * returns null or 0 or does nothing.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

/**
 * Runnable that posts a decoded status message. Then, six times at one-second
 * intervals, it works out a state (0, 1 or 2) from the screen's grid, posts
 * the matching label and applies the state to the screen.
 */
public final class StatusUpdater implements Runnable {

    private GameScreen target;

    private static short[] shortValues;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
        shortValues = new short[] {
            632, 597, 7419, 584, 540, 593, 605, 3097,
            3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197
        };
    }

    StatusUpdater(GameScreen target) {
        this.target = target;
    }

    @Override
    public final void run() {
        short[] s = getShortValues();
        int stageIdx = getValue(GameStateGuards.currentId());
        int nameIdx = getValue(Accessors.getName());
        // Each argument is a fixed constant XORed with a getValue result, so it stays the constant
        // when getValue yields 0.
        String prefix = decodeString(s, 0x1AABA0 ^ nameIdx, 0x1ABE85 ^ getValue(Math2.getKey()), 0x1AC715 ^ stageIdx);
        Accessors.setStatus(prefix, Config.current());

        for (int i = 0; i < 6; i++) {
            try {
                // An interrupt is passed to handleError instead of leaving the loop here.
                ConfigAccessor.sleep(1000L);
            } catch (InterruptedException e) {
                ConfigAccessor.handleError(e);
            }

            // A set entry at offset 120 of this column gives state 2
            int statusVal;
            // Only the top byte counts as set; for i = 2 this tests entry 140.
            if (getGrid(screenOf(this))[120 + i * 10] >>> 24 != 0) {
                statusVal = 2;
            } else {
                // Count set entries along the row (10 adjacent entries) and down the column (step 60)
                int nonZeroTop = 0;
                // The row is entries i*10 to i*10+9, for example 20 to 29 when i = 2.
                for (int j = 0; j < 10; j++) {
                    if (getGrid(screenOf(this))[j + i * 10] >>> 24 != 0) {
                        nonZeroTop++;
                    }
                }
                int nonZeroBot = 0;
                for (int j = 0; j < 10; j++) {
                    // The column starts at i*10 and steps by 60 up to i*10+540, so for i = 5 the
                    // grid needs at least 591 entries.
                    if (getGrid(screenOf(this))[i * 10 + j * 60] >>> 24 != 0) {
                        nonZeroBot++;
                    }
                }
                // Ties give 0: 3 set entries in the row and 3 in the column give 0, while 3
                // against 4 gives 1.
                statusVal = nonZeroTop < nonZeroBot ? 1 : 0;
            }

            short[] s1 = getShortValues();
            int rowKey = getValue(StringTable.getIndex());
            String row = decodeString(s1, 0x1AB304 ^ getValue(Constants.getTag()), 0x1ABE36 ^ getValue(GameStateGuards.getFlag()), 0x1ABE80 ^ rowKey);
            // statusVal indexes the labels, so the array needs at least three entries.
            row = ConfigAccessor.toText(ConfigAccessor.joinLabel(new StringBuffer(row), Accessors.getLabels(screenOf(this))[statusVal]));
            Accessors.setStatus(row, Config.current());

            applyStateTo(screenOf(this), (byte) statusVal);
        }

    }

    public static void applyStateTo(Object target, byte value) {
        if (Accessors.checkState() >= 0) {
            GameScreen.applyState((GameScreen) target, value);
        }
    }

    public static String decodeString(Object source, int index, int xorKey, int length) {
        return GameStateGuards.level() > 0 ? Config.buildString((short[]) source, index, xorKey, length) : null;
    }

    public static GameScreen screenOf(Object task) {
        if (ConfigAccessor.check() <= 0) {
            return ((StatusUpdater) task).target;
        }
        return null;
    }

    public static short[] getShortValues() { return Math2.ready() > 0 ? shortValues : null; }

    public static int[] getGrid(Object screen) { return Math2.ready() >= 0 ? ((GameScreen) screen).grid : null; }

    public static int getValue(Object index) {
        return StringDecoder.status() < 0 ? StringTable.indexOf(index) : 0;
    }

    /**
     * After this, getShortValues returns null until cinitclone runs again.
     */
    public static void clears() {
        shortValues = null;
    }
}
