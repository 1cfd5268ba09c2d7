/*
 * Defines a FlowController that counts as finished once a state's lookup index passes the index
 * captured from the shared source state when the object was built. handleState does nothing.
 * toString decodes a slice of the static lookupTable, which the static initializer loads and
 * clears empties.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Drawing;

public final class Timeout extends FlowController {
    private static short[] lookupTable;

    /**
     * A negative sign returns 0 instead of the stored index, so isFinished then holds for any
     * positive lookup index.
     */
    public static int getIndexOf(Object timeout) {
        int index = 0;
        if(ConstantLookup.getSign() >= 0) {
            index = ((Timeout)timeout).index;
        }

        return index;
    }

    @Override
    public final boolean isFinished(GameState cur) {
        // Strictly greater: with a stored index of 4, a state index of 4 gives false and 5 gives
        // true.
        return (Lookups.lookupIndex(cur) > getIndexOf(this));
    }

    @Override
    public final void handleState(GameState cur, byte next, byte prev) {
    }

    public static void clears() {
        lookupTable = null;
    }

    @Override
    public final String toString() {
        short[] codes = getCodes();
        int tagLength = lengthOf(Drawing.getTag());
        return readText(codes, 0x1ab2e0 ^ lengthOf(Drawing.getSpan()), 0x1abea4 ^ lengthOf(Lookups.getOrigin()), 0x1aba31 ^ tagLength);
    }

    public static int lengthOf(Object value) {
        int count = 0;
        if(StringDecoder.getDepth() <= 0) {
            count = StringTable2.countOf(value);
        }

        return count;
    }

    public static void cinitclone() {
        lookupTable = new short[]{3108, 3074, 4819, 3152, 3134, 3110};
    }

    public static short[] getCodes() {
        short[] codes = null;
        if(StringTable2.getFlag() <= 0) {
            codes = Timeout.lookupTable;
        }

        return codes;
    }

    public static String readText(Object codes, int start, int end, int key) {
        String text;
        // A zero sign also yields null here, while getIndexOf treats zero as passing.
        if(ConstantLookup.getSign() <= 0) {
            text = null;
        } else {
            text = Lookups.decodeRange((short[])codes, start, end, key);
        }

        return text;
    }

    /**
     * Evaluated once per instance at construction, so the threshold stays fixed afterwards.
     */
    private int index = Lookups.lookupIndex(StringTable.getSource());
    static {
        Static.regClass(8);
        cinitclone();
    }
}
