/*
 * Defines a component that accepts a board only when the board's size is greater than a limit.
 * That limit is captured at construction from the size of the current mode. Its dispatch body is
 * empty, and toString formats a label from a static short table built in the static initializer
 * after registration.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;

public final class Timeout extends Component {
    /**
     * Set once in the constructor; no shown code changes it afterwards.
     */
    private int limit;
    private static short[] labelTable;
    static {
        Static.regClass(8);
        cinitclone();
    }

//-------------------------------------------------------
//  Constructor
//-------------------------------------------------------
    public Timeout() {
        super();
        limit = GameState.getSize(StringTable.getMode());
    }

    public static void cinitclone() {
        labelTable = new short[] {3108, 3074, 4819, 3152, 3134, 3110};
    }

    public static void clears() {
        labelTable = null;
    }

    public static int intOf(Object value) {
        if (StringDecoder.getLevel() > 0) {
            return 0;
        }
        return GameStringsKt.toInt(value);
    }

    /**
     * Returns null when GameStringsKt.level() is positive.
     */
    public static short[] shortTable() {
        if (GameStringsKt.level() > 0) {
            return null;
        }
        return labelTable;
    }

    public static String formatString(Object data, int offset, int length, int key) {
        if (ConfigAccessor.check() > 0) {
            return GameState.format((short[])data, offset, length, key);
        }
        return null;
    }

    /**
     * Returns 0 instead of the limit when ConfigAccessor.check() is negative, so canHandle then
     * accepts any board of positive size.
     */
    public static int limitOf(Object component) {
        if (ConfigAccessor.check() >= 0) {
            return ((Timeout)component).limit;
        }
        return 0;
    }

    @Override
    public final void dispatch(Board board, byte kind, byte slot) {
    }

    @Override
    public final boolean canHandle(Board board) {
        // The comparison is strict: with a limit of 10, a board of size 10 is rejected and one of
        // size 11 is accepted.
        return GameState.getSize(board) > limitOf(this);
    }

    @Override
    public final String toString() {
        // The label text is stored encoded in the short table; the XOR constants select its slice
        return formatString(shortTable(), 0x1AB2E0 ^ intOf(StaticValues.getNameB()), 0x1ABEA4 ^ intOf(GameState.getTitle()), 0x1ABA31 ^ intOf(StaticValues.getNameA()));
    }
}
