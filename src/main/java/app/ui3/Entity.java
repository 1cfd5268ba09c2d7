/*
 * An Actor3 subclass that stores a type and a start position, and on each run picks one step:
 * reactivate, reset its action, either cancel all or move along a found path, or pass its target
 * to action. Static wrappers delegate to Actor3, an actor instance, the key lookup or the
 * decoders, each only when a guard value passes its comparison, and otherwise do nothing or return
 * null or 0. A static short table is filled at class load and read by toString to build a label;
 * clears drops it.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

/**
 * 移動要求を管理するエンティティオブジェクト。
 */
public final class Entity extends Actor3 {
    /** 文言 */
    private static short[] string;
    /** 種別 */
    public int type;

    static {
        // Registration with id 149 happens before the table is built, and both run once when the
        // class loads.
        Static.regClass(149);
        cinitclone();
    }

    /**
     * Assigns a new array on each call, so calling it again after clears restores the table.
     */
    public static void cinitclone() {
        string = new short[]{
                2879, 2955, 2821, 2891, 2840, 2954, 2847, 2891, 1488,
                1380, 1514, 1444, 1527, 1381, 1520
        };
    }

    // 以下、条件付きで委譲するメソッド。
    public static void callCancelAll() {
        if (ArrayUtil.guardValue() > 0) {
            Actor3.cancelAll();
        }
    }

    public static void callSetActive(boolean active) {
        if (StaticAccessors.guardValue() <= 0) {
            Actor3.setActive(active);
        }
    }

    /**
     * The data argument is cast to short[] only inside the guarded branch; when the guard is
     * negative the result is null, which toString then returns as is.
     */
    public static String decodeViaTable(Object data, int offset, int length, int key) {
        String text;
        if (StaticValues.guardValue() >= 0) {
            text = ConstantTable.decode((short[]) data, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Hands out the shared array itself, so after clears callers receive null.
     */
    public static short[] getStrings() {
        short[] strings;
        if (Guards.guardValue() >= 0) {
            strings = Entity.string;
        } else {
            strings = null;
        }
        return strings;
    }

    public static void callAction(Object actor, int x, int y, int distance, int mode) {
        if (StaticAccessors.guardValue() < 0) {
            ((Actor3) actor).action(x, y, distance, mode);
        }
    }

    public static void callResetAction(Object actor) {
        if (StaticAccessors.guardValue() <= 0) {
            ((Actor3) actor).resetAction();
        }
    }

    public static void callUseBody(Object actor, int body) {
        if (StringConstants.guardValue() < 0) {
            ((Actor3) actor).useBody(body);
        }
    }

    public static String decodeViaDecoder(Object data, int offset, int length, int key) {
        String text;
        if (ConstantTable.guardValue() > 0) {
            text = StringDecoder.decode((short[]) data, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void callMoveTo(Object actor, int x, int y) {
        if (Guards.guardValue() >= 0) {
            ((Actor3) actor).moveTo(x, y);
        }
    }

    /**
     * When the guard is positive the key is 0, so each value toString XORs with it keeps its
     * constant unchanged.
     */
    public static int keyOf(Object source) {
        int key;
        if (StringDecoder.guardValue() <= 0) {
            key = StringConstants.keyOf(source);
        } else {
            key = 0;
        }
        return key;
    }

    /**
     * Base state is reset first; the position, action and type assigned afterwards take the given
     * values whatever reset leaves in them.
     */
    public final void init(int type, int x, int y) {
        super.reset();
        this.x = x;
        this.y = y;
        // The action value is derived from x alone, through StaticValues.lengthFor.
        this.action = StaticValues.lengthFor(x);
        this.type = type;
    }

    /**
     * 実行。
     */
    @Override
    public final void run() {
        // Branches are tried in order and only the first match runs; a blocked entity that is not
        // enabled does nothing this turn.
        if (super.isBlocked()) {
            if (Guards.isEnabled()) {
                callSetActive(true);
            }
        } else if (!StringTables.isPaused()
                && ArrayUtil.contains(StringTables.currentUnit())) {
            // Runs when the game is not paused and the current unit passes ArrayUtil.contains.
            callResetAction(this);
        } else if (StringTables.getTargetX(this) == StaticValues.idleX()
                && (StringTables.isFlagged(this)
                || ConstantTable.getTargetY(this) == StaticValues.idleY())) {
            // Cancels all only if every one of the four tests passes; a blind count of 4 qualifies
            // and 5 does not.
            if (StringConstants.isWindow()
                    && ArrayUtil.isBlind() && StringConstants.blindCount() < 5
                    && !ArrayUtil.isBlindAt(StaticValues.idleX())) {
                callCancelAll();
            } else {
                // The entity's type is passed as the x argument and the path result as the y
                // argument, then the body is set to -1.
                callMoveTo(this, StringConstants.getType(this),
                        StaticAccessors.findPath(this, StaticValues.pathOrigin(),
                        ConstantTable.pathWidth(), ConstantTable.pathHeight(), false));
                callUseBody(this, -1);
            }
        } else {
            // Reached when the target X differs from idle X, or when the entity is unflagged and
            // its target Y differs from idle Y.
            callAction(this, StringTables.getTargetX(this), ConstantTable.getTargetY(this),
                    ArrayUtil.getDistance(this), ConstantTable.getMode(this));
        }
    }

    @Override
    public final String toString() {
        String text;
        // The type must index typeNames: with three names, types 0 to 2 take the labelled branch,
        // while -1 or 3 fall back.
        if (StringConstants.getType(this) >= 0
                && StringConstants.getType(this) < ConstantTable.typeNames().length) {
            short[] BY_TYPE = getStrings();
            int key = keyOf(Guards.entityLabelKey());
            // Decodes a prefix from the table and appends the text of the type's name.
            text = StaticAccessors.stringOf(StaticAccessors.append(new StringBuffer(decodeViaDecoder(BY_TYPE,
                    0x1ac16b ^ keyOf(StringTables.entityLabelOffset()),
                    0x1ab66c ^ keyOf(StaticValues.entityLabelLength()), 0x1aca8c ^ key)),
                    StringConstants.toText(ConstantTable.typeNames()[StringConstants.getType(this)])));
        } else {
            short[] BY_TYPE = getStrings();
            int key = keyOf(StringConstants.entityFallbackKey());
            // The fallback decodes a separate slice of the same table through decodeViaTable, and
            // the type name is not appended.
            text = decodeViaTable(BY_TYPE, 0xdc0a ^ keyOf(StringConstants.entityFallbackOffset()),
                    0x1aaace ^ keyOf(StaticAccessors.entityFallbackLength()), 0x1aaad9 ^ key);
        }
        return text;
    }

    /**
     * After this, toString passes null to the decoders until cinitclone runs again.
     */
    public static void clears() {
        string = null;
    }

}
