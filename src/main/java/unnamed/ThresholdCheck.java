/*
 * Marks a session complete once a board's score rises above the score the current board had when
 * this check was created. The baseline is read back through readValue, which yields 0 when its
 * guard fails, so the comparison then runs against 0. toString decodes a fixed label from a static
 * short table.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class ThresholdCheck extends Session {

    /**
     * The baseline score is set only in the constructor and never changes afterwards.
     */
    private int value;

    public ThresholdCheck() {
        value = GameData.scoreOf(StringDecoder.currentBoard());
    }

    // Выполнено, когда значение доски превысило сохранённое при создании
    @Override
    public final boolean isComplete(Board board) {
        // The test is strict: with a baseline of 10, a score of 10 is not complete and 11 is.
        return GameData.scoreOf(board) > readValue(this);
    }

    @Override
    public final void processState(Board board, byte old, byte new2) {
    }

    public static int readValue(Object obj) {
        // The cast has no type check, so obj must be a ThresholdCheck.
        return GuardedAccessors.guard() >= 0 ? ((ThresholdCheck)obj).value : 0;
    }

    @Override
    public final String toString() {
        short[] table = getLookupTable();
        int keyHash = hashOf(GameUtil.thresholdKeySeed());
        return decodeText(table, 0x1AB2E0 ^ hashOf(GameUtil.thresholdStartSeed()),
            0x1ABEA4 ^ hashOf(GameData.thresholdLengthSeed()), 0x1ABA31 ^ keyHash);
    }

    public static void clears() {
        lookupTable = null;
    }

    public static int hashOf(Object obj) {
        return Crypto.guard() <= 0 ? ObfuscatedHelpers.hashOf(obj) : 0;
    }

    static {
        // Registers the class under id 8, then fills the table. The field below has no
        // initializer, so the value cinitclone sets is kept.
        Static.regClass(8);
        cinitclone();
    }

    private static short[] lookupTable;

    public static void cinitclone() {
        lookupTable = new short[] {3108,3074,4819,3152,3134,3110};
    }

    public static short[] getLookupTable() {
        return ObfuscatedHelpers.guard() <= 0 ? lookupTable : null;
    }

    public static String decodeText(Object data, int p1, int p2, int p3) {
        return GuardedAccessors.guard() > 0 ? GameData.decode((short[])data, p1, p2, p3) : null;
    }
}
