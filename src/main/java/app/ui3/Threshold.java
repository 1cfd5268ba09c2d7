/*
 * A MenuScreen2 subclass that records the current unit's health when it is constructed and,
 * through isAbove, reports whether a given unit's health is strictly greater than that record.
 * handle ignores its arguments. Static wrappers gate the key lookup, the table, the decoder and
 * the read of the recorded count, and toString decodes its label from a table built at class load
 * after registration with id 8.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ConstantTable;

/**
 * 閾値チェッカ。
 */
public final class Threshold extends MenuScreen2 {
    /** 判定閾値 */
    private int count = StaticAccessors.getHealth(StringTables.currentUnit());

    // 以下、条件付きで委譲するメソッド。
    public static int keyOf(Object source) {
        int key;
        if (StringDecoder.guardValue() <= 0) {
            key = StringConstants.keyOf(source);
        } else {
            key = 0;
        }
        return key;
    }

    public static short[] getStrings() {
        short[] strings;
        if (StringConstants.guardValue() <= 0) {
            strings = Threshold.tableData;
        } else {
            strings = null;
        }
        return strings;
    }

    public static String decode(Object data, int offset, int length, int key) {
        String text;
        if (Guards.guardValue() > 0) {
            text = StaticAccessors.decode((short[]) data, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns 0 when the guard is negative, which turns isAbove into a check that health is above
     * 0.
     */
    public static int countOf(Object threshold) {
        int count;
        if (Guards.guardValue() >= 0) {
            count = ((Threshold) threshold).count;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * 閾値を超えているか
     * @param actor0 チェック対象のオブジェクト
     * @return 閾値を超えた場合 true
     */
    @Override
    public final boolean isAbove(Unit actor0) {
        // Strictly greater: with a recorded 50, health 51 gives true and 50 gives false.
        return StaticAccessors.getHealth(actor0) > countOf(this);
    }

    @Override
    public final void handle(Unit _list, byte x, byte bmp0) {
    }

    @Override
    public final String toString() {
        short[] BY_TYPE = getStrings();
        int key = keyOf(ConstantTable.thresholdLabelKey());
        return decode(BY_TYPE, 0x1ab2e0 ^ keyOf(ConstantTable.thresholdLabelOffset()),
                0x1abea4 ^ keyOf(StaticAccessors.thresholdLabelLength()),
                0x1aba31 ^ key);
    }

    /**
     * Later calls to toString pass null as the table until cinitclone runs again.
     */
    public static void clears() {
        tableData = null;
    }

    static {
        Static.regClass(8);
        cinitclone();
    }

    /**
     * Declared after the static block but without an initializer, so the array assigned there is
     * kept.
     */
    private static short[] tableData;

    public static void cinitclone() {
        tableData = new short[]{3108, 3074, 4819, 3152, 3134, 3110};
    }
}
