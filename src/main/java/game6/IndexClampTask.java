/*
 * Selects a stored list index after clamping it into the item range, then flushes, shows text when
 * the flag is ready, refreshes, and clears MainGameCanvas.waitingInput.
 */
package game6;

import game.main6.Controls;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class IndexClampTask implements Runnable {
    private final int index;

    static {
        Static.regClass(157);
        initStatics();
    }

    public static void initStatics() {
    }

    IndexClampTask(int index) {
        this.index = index;
    }

    public static int readIndex(Object o) {
        int index;
        // The stored index is used only when StringDecoder.state() is negative; otherwise 0 is
        // selected.
        if (StringDecoder.state() < 0) {
         index = ((IndexClampTask) o).index;
      } else {
         index = 0;
      }
        return index;
    }

    @Override
    public final void run() {
        try {
            int i = readIndex(this);
            // Clamps into range: -3 becomes 0 and 7 with 5 items becomes 4; with no items i ends
            // at -1.
            if (i < 0) {
                i = 0;
            }

            if (i >= Controls.count(ValueLookup.items())) {
                i = Controls.count(ValueLookup.items()) - 1;
            }

            Controls.select(i);
        } catch (Exception e) {
            // After an exception is logged, the steps below still run.
            ValueLookup.logError(e);
        }

        ValueLookup.flush();
        if (StringTable2.isReady(ConstantsHolder.flag())) {
            ValueLookup.show(Strings.text());
        }

        StringTable.refresh();
        MainGameCanvas.waitingInput = false;
    }

    public static void resetStatics() {
    }
}
