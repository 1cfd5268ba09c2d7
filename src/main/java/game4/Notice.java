/*
 * Extends a Dispatcher handler. When the board's kind is 3 and this notice is not yet sent,
 * dispatch prepares the shared packet sender, sends the stored text along with a decoded string
 * and a suffix, waits five seconds and marks the notice sent; every other case goes to the
 * superclass. Strings come from ranges of a static short table, with the start, length and key
 * each found by XOR of a constant with a seed value. cinitclone fills the table during class
 * initialization and clears drops it.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Notice extends Dispatcher {
    /**
     * Set only in the constructor and sent unchanged as the note body.
     */
    private String text;
    /**
     * Set to true after a send; while isSent reports it, later kind-3 boards go to the superclass.
     */
    private boolean sent;
    /**
     * Shared by all instances and read through getTable; it is null after clears, and getTable
     * also returns null when its guard fails.
     */
    private static short[] data;

    public static short[] getTable() {
        return GameState.getFlagC() <= 0 ? data : null;
    }

    public static boolean isSent(Object notice) {
        return StaticValues.getMarker() >= 0 ? ((Notice) notice).sent : false;
    }

    public static String getText(Object notice) {
        return GameMain.getDrawState() >= 0 ? ((Notice) notice).text : null;
    }

    public static String decodeText(Object table, int start, int length, int key) {
        return GameStringsKt.getFlagB() < 0 ? StaticValues.decodeRange((short[]) table, start, length, key) : null;
    }

    public static String decodeChecked(Object table, int start, int length, int key) {
        return GameMain.getDrawState() >= 0 ? StringDecoder.decodeString((short[]) table, start, length, key) : null;
    }

    public static int asInt(Object value) {
        return StringDecoder.getFlagA() <= 0 ? GameStringsKt.asIntValue(value) : 0;
    }

    @Override
    public final void dispatch(Board board, byte first, byte second) {
        // Both conditions must hold; a board of another kind, or a notice already sent, takes the
        // superclass path.
        if (GameState.getKind(board) == 3 && !isSent(this)) {
            StringTable.initSender(StringTable.getDq1());
            PacketSender sender = StringTable.getDq1();
            String noteText = getText(this);
            short[] table = getTable();
            int sourceValue = asInt(ValueAccessors.getSourceValue());
            // The decode range is worked out at run time by XOR of each constant with a seed, so
            // the string sent depends on those seed values.
            GameState.sendNote(sender, noteText, decodeChecked(table, 0xdc9d ^ asInt(GameMain.getSeedA()), 0x1abe95 ^ asInt(GameStringsKt.getSeedD()), 0x1aaabb ^ sourceValue), GameMain.getSuffix());
            // Blocks the calling thread for 5000 ms before setting sent, so the flag changes only
            // after the wait ends.
            StringDecoder.sleep(5000L);
            this.sent = true;
        } else {
            super.dispatch(board, first, second);
        }
    }

    @Override
    public final boolean canHandle(Board board) {
        // Accepts kinds 17 and above; the kind-3 branch in dispatch does not consult this check.
        return GameState.getKind(board) >= 17;
    }

    @Override
    public final String toString() {
        short[] table = getTable();
        int value = asInt(GameState.getSeedE());
        // Uses the same XOR-derived range scheme as dispatch, but goes through decodeText, whose
        // guard differs from the one in decodeChecked.
        return decodeText(table, 0x1aaecf ^ asInt(GameMain.getSeedB()), 0x1ab9fa ^ asInt(GameMain.getSeedC()), 0x1ac700 ^ value);
    }

    public static void cinitclone() {
        // The static initializer fills this table when the class loads; after clears, the decode
        // calls receive a null table.
        data = new short[]{719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656, 657, 650, 709, 683, 653, 652,
                7202, 648, 709, 691, 7168, 709, 727, 725, 694};
    }

    public static void clears() {
        data = null;
    }

    static {
        Static.regClass(33);
        cinitclone();
    }

    public Notice(int id, String text) {
        // Passes 6 to the Dispatcher constructor.
        super(6);
        boolean initiallySent;
        // A notice starts as already sent when this flag is clear, which skips the kind-3 send in
        // dispatch.
        if (ValueAccessors.isFlagSet()) {
            initiallySent = false;
        } else {
            initiallySent = true;
        }

        this.sent = initiallySent;
        this.text = text;
    }

}
