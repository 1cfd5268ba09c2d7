/*
 * Sends one stored text to the sender object when a board of type 3 is dispatched, then waits five
 * seconds and marks itself pending. Every later or other dispatch goes to the OpcodeInterpreter
 * handling. A board of type 17 or more counts as finished. The text decoded for the message and
 * for toString comes from a shared static table that clears drops and cinitclone rebuilds.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class Notice extends OpcodeInterpreter
{
    /**
     * While true, type 3 boards are not handled here. It becomes true after the first send, and
     * nothing in this class sets it back to false.
     */
    private boolean pending;
    private String text;
    /**
     * Read by dispatch and toString through getDecodeTable, which returns null while this is
     * cleared.
     */
    private static short[] decodeTable;
    
    public Notice(final int type, final String text) {
        super(6);
        this.pending = !ArrayUtil.isSet();
        this.text = text;
    }
    
    @Override
    public final void dispatch(final Board objectTable, final byte code, final byte subCode) {
        // Once pending, a type 3 board falls through to the superclass like any other type, so the
        // message goes out at most once per instance.
        if (Accessors.getType(objectTable) == 3 && !isPending(this)) {
            StringTable.activate(StringTable.getSender());
            // Each of the three offsets for the decoded chunk comes from a key object converted by
            // intOf and XORed with its own constant.
            Accessors.sendMessage(StringTable.getSender(), getText(this), readChunk(getDecodeTable(), intOf(StringPool.getKeyA()) ^ 0xDC9D, intOf(FieldReader.getKeyB()) ^ 0x1ABE95, intOf(ArrayUtil.getHolder()) ^ 0x1AAABB), StringPool.getKeyD());
            // Pauses for five seconds after sending, and pending is set only after the pause.
            Accessors.sleep(5000L);
            this.pending = true;
        }
        else {
            super.dispatch(objectTable, code, subCode);
        }
    }
    
    @Override
    public final boolean isFinished(final Board objectTable) {
        return Accessors.getType(objectTable) >= 17;
    }
    
    @Override
    public final String toString() {
        return decodeText(getDecodeTable(), intOf(StringPool.getKeyE()) ^ 0x1AAECF, intOf(StringPool.getKeyF()) ^ 0x1AB9FA, intOf(Accessors.getKeyG()) ^ 0x1AC700);
    }

    public static String decodeText(final Object o, final int n, final int n2, final int n3) {
        return (FieldReader.getGateB() < 0) ? ValueLookup.decodeString((short[]) o, n, n2, n3) : null;
    }

    public static short[] getDecodeTable() {
        return (Accessors.getGate() <= 0) ? Notice.decodeTable : null;
    }

    /**
     * Yields 0 rather than converting when StringDecoder.getGate() is positive, and that changes
     * every offset derived from it.
     */
    public static int intOf(final Object o) {
        return (StringDecoder.getGate() <= 0) ? FieldReader.toInt(o) : 0;
    }

    public static String readChunk(final Object o, final int n, final int n2, final int n3) {
        return (StringPool.getGate() >= 0) ? StringDecoder.decodeChunk((short[]) o, n, n2, n3) : null;
    }

    /**
     * Reports false whenever ValueLookup.getGateD() is negative, whatever the stored flag holds.
     */
    public static boolean isPending(final Object o) {
        return ValueLookup.getGateD() >= 0 && ((Notice)o).pending;
    }

    public static String getText(final Object o) {
        return (StringPool.getGate() >= 0) ? ((Notice)o).text : null;
    }

    /**
     * After this, getDecodeTable returns null until cinitclone rebuilds the table.
     */
    public static void clears() {
        Notice.decodeTable = null;
    }
    
    static {
        Static.regClass(33);
        cinitclone();
    }

    public static void cinitclone() {
        Notice.decodeTable = new short[]{719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656, 657, 650, 709, 683, 653, 652,
                7202, 648, 709, 691, 7168, 709, 727, 725, 694};
    }
}
