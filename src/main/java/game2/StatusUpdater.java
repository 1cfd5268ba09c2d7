/*
 * Runnable that posts a decoded opening text to ConstantAccessors.setTarget with the queue. It
 * then runs six one-second rounds over the shared board's cell array. Each round derives a state
 * of 0, 1 or 2 for a column offset, posts a decoded prefix joined with the board's matching state
 * text, and applies that state to the board. The static short table is filled by cinitclone and
 * nulled by clears. The static accessors each return their value only when a global check passes,
 * and otherwise return null or 0.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class StatusUpdater
implements Runnable
{
    /**
     * Filled in static initialisation and nulled by clears, after which decodeString receives
     * null.
     */
    private static short[] shortTable;
    private Settings3 board;
    
    StatusUpdater(final Settings3 board) {
        this.board = board;
    }
    
    public final void run() {
        final short[] a = getShortTable();
        final int beat = getInt(ConstantAccessor.getBase());
        ConstantAccessors.setTarget(decodeString(a, 0x1AABA0 ^ getInt(ConstantAccessors.getFirst()), 0x1ABE85 ^ getInt(Platform.getSecond()), 0x1AC715 ^ beat), ResourceStrings.getQueue());
        // i runs from 0 to 5, so n is 0, 10, …, 50 and n2 is 120 to 170. The stride scan reaches
        // 9*60+50 = 590, so the cell array must hold at least 591 entries.
        for (int i = 0; i < 6; ++i) {
            try {
                ErrorHandler.sleep(1000L);
            }
            catch (InterruptedException ex) {
                // An interrupted sleep is handled and the round still runs.
                ErrorHandler.handleError(ex);
            }
            final int[] ch = getCells(getBoard(this));
            final int n = i * 10;
            final int n2 = n + 120;
            int state;
            // 2 when the cell at n + 120 is set (top byte non-zero); otherwise 1 if the second scan finds more set cells than the first, else 0
            if (ch[n2] >>> 24 == 0) {
                int n3 = 0;
                // First scan counts set cells in the block n to n+9. The second scan steps by 60,
                // for example 20, 80, …, 560 when i is 2.
                for (int j = 0; j < 10; ++j) {
                    if (getCells(getBoard(this))[j + n] >>> 24 != 0) {
                        ++n3;
                    }
                }
                int n4 = 0;
                for (int k = 0; k < 10; ++k) {
                    if (getCells(getBoard(this))[k * 60 + n] >>> 24 != 0) {
                        ++n4;
                    }
                }
                // A tie gives state 0.
                if (n3 < n4) {
                    state = 1;
                }
                else {
                    state = 0;
                }
            }
            else {
                state = 2;
            }
            final short[] a2 = getShortTable();
            final int time = getInt(StringHelper.getSeed());
            // state indexes the board's state texts, so that array needs at least three entries.
            ConstantAccessors.setTarget(ErrorHandler.append(ErrorHandler.prepend(new StringBuffer(decodeString(a2, 0x1AB304 ^ getInt(Levels.getThird()), 0x1ABE36 ^ getInt(ConstantAccessor.getFourth()), 0x1ABE80 ^ time)), ConstantAccessors.getStates(getBoard(this))[state])), ResourceStrings.getQueue());
            final Settings3 a3 = getBoard(this);
            // The state is applied only after its message is posted.
            apply(a3, (byte) state);
        }
    }
    
    /**
     * Returns the board only while ErrorHandler.getCount() is at most 0, and null otherwise.
     */
    public static Settings3 getBoard(final Object o) {
        Settings3 a;
        if (ErrorHandler.getCount() <= 0) {
            a = ((StatusUpdater)o).board;
        }
        else {
            a = null;
        }
        return a;
    }
    
    /**
     * Returns the board's cells only when Platform.getLevel() is non-negative.
     */
    public static int[] getCells(final Object o) {
        int[] ch;
        if (Platform.getLevel() >= 0) {
            ch = ((Settings3)o).ch;
        }
        else {
            ch = null;
        }
        return ch;
    }
    
    public static void apply(Object o, final byte b) {
        if (ConstantAccessors.getMode() >= 0) {
            Settings3.applyState((Settings3)o, b);
        }
    }
    
    /**
     * Reads through StringHelper.getValue only when StringDecoder.getSize() is negative; otherwise
     * 0.
     */
    public static int getInt(final Object o) {
        int value;
        if (StringDecoder.getSize() < 0) {
            value = StringHelper.getValue(o);
        }
        else {
            value = 0;
        }
        return value;
    }
    
    public static short[] getShortTable() {
        short[] a;
        if (Platform.getLevel() > 0) {
            a = StatusUpdater.shortTable;
        }
        else {
            a = null;
        }
        return a;
    }
    
    /**
     * Decodes only when ConstantAccessor.getFlag() is positive; otherwise null.
     */
    public static String decodeString(final Object o, final int n, final int n2, final int n3) {
        String decode;
        if (ConstantAccessor.getFlag() > 0) {
            decode = ResourceStrings.decode((short[])o, n, n2, n3);
        }
        else {
            decode = null;
        }
        return decode;
    }
    
    public static void clears() {
        StatusUpdater.shortTable = null;
    }
    
    static {
        Static.regClass(48);
        cinitclone();
    }
    
    public static void cinitclone() {
        StatusUpdater.shortTable = new short[] { 632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197 };
    }
}
