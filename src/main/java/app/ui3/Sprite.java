/*
 * An Actor3 subclass whose reset puts it at the idle position and records the current unit's
 * coordinates as its origin. Its run uses the same first three checks as Entity, but when the
 * target is idle it clears its body and moves to (-1, -1), and it calls action only while Guards
 * is enabled. check can set a flag first, then looks up the creature at the given unit's position.
 * Static wrappers gate each delegated call on a guard value, and a short table built at class
 * load, after registration with id 127, supplies toString's label.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

/**
 * 移動要求プロセス。
 */
public final class Sprite extends Actor3 {

    @Override
    public final String toString() {
        // Returns null when the decode guard fails, and passes a null table to the decoder when
        // the table getter's guard fails or clears has run.
        short[] BY_TYPE = getTableData2();
        int key = keyOf(StringTables.spriteLabelKey());
        return decode(BY_TYPE, 0x1ab267 ^ keyOf(StaticAccessors.spriteLabelOffset()),
                0x1ab705 ^ keyOf(ArrayUtil.spriteLabelLength()),
                0x1abcb8 ^ key);
    }

    /**
     * フラグチェック、位置のユニットを返す
     */
    @Override
    protected final Creature check(Unit unit, int index, int value, Unit other, boolean flag) {
        // Both branches look up the creature at the unit's coordinates; the only difference is the
        // flag set beforehand, and index and other are not read.
        Creature creature;
        // 条件チェック
        if (ArrayUtil.isActive() && StringConstants.sizeOf(StringTables.pendingMoves()) > 0) {
            callSetFlag(this, value, flag);
            // The result can be null when callLocate's guard fails.
            creature = callLocate(StringTables.getX(unit), StaticAccessors.getY(unit));
        } else {
            creature = callLocate(StringTables.getX(unit), StaticAccessors.getY(unit));
        }
        return creature;
    }

    public static void clears() {
        tableData = null;
    }

    @Override
    public final void reset() {
        // Reads the current unit twice, once for each origin coordinate, after moving to the idle
        // position.
        super.reset();
        x = StaticValues.idleX();
        y = StaticValues.idleY();
        originX = StringTables.getX(StringTables.currentUnit());
        originY = StaticAccessors.getY(StringTables.currentUnit());
    }

    @Override
    public final void run() {
        // Same order as Entity: blocked, then unpaused with a contained unit, then idle target,
        // then the rest.
        if (super.isBlocked()) {
            if (Guards.isEnabled()) {
                callSetActive(true);
            }
        } else if (!StringTables.isPaused()
                && ArrayUtil.contains(StringTables.currentUnit())) {
            callResetAction(this);
        } else if (StringTables.getTargetX(this) == StaticValues.idleX()
                && (StringTables.isFlagged(this)
                || ConstantTable.getTargetY(this) == StaticValues.idleY())) {
            // The body is set to -1 before the move to (-1, -1).
            callUseBody(this, -1);
            callMoveTo(this, -1, -1);
        } else if (Guards.isEnabled()) {
            callAction(this, StringTables.getTargetX(this), ConstantTable.getTargetY(this),
                    ArrayUtil.getDistance(this), ConstantTable.getMode(this));
        }
    }

    // 以下、条件付きで委譲するメソッド。
    public static void callSetActive(boolean active) {
        if (ArrayUtil.guardValue() > 0) {
            Actor3.setActive(active);
        }
    }

    public static Creature callLocate(int x, int y) {
        Creature creature;
        if (Guards.guardValue() >= 0) {
            creature = Actor3.locate(x, y);
        } else {
            creature = null;
        }
        return creature;
    }

    public static void callAction(Object actor, int x, int y, int distance, int mode) {
        if (StringConstants.guardValue() < 0) {
            ((Actor3) actor).action(x, y, distance, mode);
        }
    }

    public static void callUseBody(Object actor, int body) {
        if (StaticAccessors.guardValue() <= 0) {
            ((Actor3) actor).useBody(body);
        }
    }

    public static String decode(Object data, int offset, int length, int key) {
        String text;
        if (ArrayUtil.guardValue() >= 0) {
            text = Guards.decode((short[]) data, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void callSetFlag(Object actor, int value, boolean flag) {
        if (ConstantTable.guardValue() >= 0) {
            ((Actor3) actor).setFlag(value, flag);
        }
    }

    /**
     * Returns 0 when the ConstantTable guard is not positive, so the XOR constants in toString are
     * then used unchanged.
     */
    public static int keyOf(Object source) {
        int key;
        if (ConstantTable.guardValue() > 0) {
            key = StringConstants.keyOf(source);
        } else {
            key = 0;
        }
        return key;
    }

    public static void callMoveTo(Object actor, int x, int y) {
        if (StringConstants.guardValue() < 0) {
            ((Actor3) actor).moveTo(x, y);
        }
    }

    public static void callResetAction(Object actor) {
        if (Guards.guardValue() > 0) {
            ((Actor3) actor).resetAction();
        }
    }

    /**
     * The field has no initializer, so the array set by cinitclone in the static block stays in
     * place.
     */
    private static short[] tableData;

    public static void cinitclone() {
        tableData = new short[]{261, 8096, 369, 64, 432, 319, 313};
    }

    public static short[] getTableData2() {
        short[] strings;
        // Only a negative guard exposes the table; otherwise null is returned, as it is after
        // clears.
        if (StringConstants.guardValue() < 0) {
            strings = Sprite.tableData;
        } else {
            strings = null;
        }
        return strings;
    }

    static {
        Static.regClass(127);
        cinitclone();
    }

}
