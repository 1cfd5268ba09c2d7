/*
 * A Runnable that keeps a column and row from its constructor; when run, it configures, pauses,
 * sends a request carrying code 14 and those coordinates, then pauses again.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.Controls;
import game.main6.Strings;

public class DelayedSender implements Runnable {
    private int cellY;
    private int cellX;

    static {
        Static.regClass(160);
        cinitclone();
    }

    DelayedSender(int col, int row) {
        cellX = col;
        cellY = row;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    @Override
    public void run() {
        // Waits about one second before sending and again after it; a failed send is logged.
        try {
            MainAccess.configure(26);
            Controls.pause(1000L);
            Strings.sendRequest(StringTable.seedD(), 14,
                        getCellX(this), getCellY(this));
            Controls.pause(1000L);
        } catch (Exception exception) {
            // Restores the interrupt flag so code further up the thread still sees the
            // interruption; every exception, interrupted or not, is printed.
            if (exception instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            exception.printStackTrace();
        }
    }

    /**
     * Returns the column only when the gate is non-negative, otherwise 0, while getCellY uses a
     * different gate that must be positive.
     */
    public static int getCellX(Object t) {
        return (ConstantsHolder.getGate()>=0) ? ((DelayedSender) t).cellX : 0;
    }

    public static int getCellY(Object t) {
        return (MainAccess.getGateB()>0) ? ((DelayedSender) t).cellY : 0;
    }
}
