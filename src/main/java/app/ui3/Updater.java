/*
 * Shows a decoded message, then over six one-second steps reads the owner screen's int values and
 * picks one of three choices per step. Each step shows a second decoded message with the chosen
 * label appended, then stores that choice as the screen's mode byte. Decoding uses the static
 * short table, which the static initializer fills and clearShortTable sets to null.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class Updater
        implements Runnable {
    private GameScreen owner;
    private static short[] shortTable;

    public static void initShortTable() {
        shortTable = new short[] { 632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197 };
    }

    public static void clearShortTable() {
        shortTable = null;
    }

    static {
        Static.regClass(48);
        Updater.initShortTable();
    }

    Updater(GameScreen owner) {
        this.owner = owner;
    }

    /**
     * The mode is written only when guardValue is non-negative; otherwise the call does nothing.
     */
    public static void applyModeByte(final Object screen, final byte mode) {
        if (GuardedAccessors.guardValue() >= 0) {
            GameScreen.setMode((GameScreen)screen, mode);
        }
    }

    public static String decodeMessage(final Object shortTable, final int stringId, final int langId, final int variant) {
        return (StaticValues.getLevel() > 0) ? StringTables.decode((short[])shortTable, stringId, langId, variant)
                : null;
    }

    public static GameScreen getScreen(final Object o) {
        // Yields the owner only while getMode is not positive, otherwise null.
        return (StaticAccessors.getMode() > 0) ? null : ((Updater)o).owner;
    }

    public static short[] getShortTable() {
        return (ArrayUtil.checkLength() > 0) ? Updater.shortTable : null;
    }

    public static int[] getHotspotResults(final Object screen) {
        return (int[])((ArrayUtil.checkLength() >= 0) ? ((GameScreen)screen).values : null);
    }

    public static int getId(final Object o) {
        // Returns 0 unless checkState is negative, so each id below that XORs a constant with
        // getId falls back to the bare constant.
        return (StringDecoder.checkState() < 0) ? StringConstants.readId(o) : 0;
    }

    @Override
    public final void run() {
        final short[] shortTable = getShortTable();
        final int n = 1754901 ^ getId(StaticValues.currentMessage());
        GuardedAccessors.showMessage(decodeMessage(shortTable, 1747872 ^ getId(GuardedAccessors.getKey()),
                1752709 ^ getId(ArrayUtil.getOther()), n), StringTables.getCurrent());
        for (int i = 0; i < 6; ++i) {
            try {
                StaticAccessors.pause(1000L);
            } catch (InterruptedException throwable) {
                StaticAccessors.logError(throwable);
            }
            int n2;
            // A set top byte at index i*10+120 chooses 2 directly; otherwise the two counts below
            // decide between 0 and 1.
            if (getHotspotResults(getScreen(this))[i * 10 + 120] >>> 24 != 0) {
                n2 = 2;
            } else {
                // compare set entries along the row against those along the column
                int n3 = 0;
                for (int j = 0; j < 10; ++j) {
                    if (getHotspotResults(getScreen(this))[i * 10 + j] >>> 24 != 0) {
                        ++n3;
                    }
                }
                int n4 = 0;
                for (int k = 0; k < 10; ++k) {
                    // Column entries step by 60, so step i reads i*10 through i*10+540; at i=5 the
                    // highest index used is 590.
                    if (getHotspotResults(getScreen(this))[i * 10 + k * 60] >>> 24 != 0) {
                        ++n4;
                    }
                }
                // Ties go to 0. At i=1, three set entries among values[10..19] and five among
                // values[10], values[70] … values[550] give 1.
                n2 = ((n3 >= n4) ? 0 : 1);
            }
            final short[] shortTable2 = getShortTable();
            final int n5 = 1752704 ^ getId(StringConstants.getSelector());
            GuardedAccessors.showMessage(StaticAccessors
                    .finishText(StaticAccessors
                            .appendText(new StringBuffer(
                                    decodeMessage(shortTable2, 1749764 ^ getId(ConstantTable.getKeyPart()),
                                            1752630 ^ getId(StaticValues.getSeed()), n5)),
                                    GuardedAccessors.getLabels(getScreen(this))[n2])),
                    StringTables.getCurrent());
            // The same choice that picked the appended label becomes the mode byte, so the two
            // stay matched.
            applyModeByte(getScreen(this), (byte) n2);
        }
    }
}
