/*
 * Periodically schedules a slot on the shared queue, choosing the event either from a table lookup
 * or by syncing the current entry to a found message. When message 13 is missing or of kind 15,
 * run continues only in certain modes and takes its event id from index 37, else index 35, and
 * returns early if neither exists. Otherwise it may move the entry, then schedules with event id
 * -1, flushes, and pauses 100 ms.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

/*
 * Picks a target index, or moves to a distant message, then schedules the slot.
 */
public final class Ticker implements Runnable {

    static {
        Static.regClass(84);
        cinitclone();
    }

    private final int slot;

    public static void cinitclone() {
    }

    Ticker(GameScreen2 channel, int slot) {
        this.slot = slot;
    }

    /**
     * Yields 0 rather than the stored slot whenever the level is negative.
     */
    public static int getSlot(Object ticker) {
        int result = 0;
        if (MainAccess.getLevel() >= 0) {
            result = ((Ticker) ticker).slot;
        }
        return result;
    }

    @Override
    public final void run() {
		Message2 message = Strings.findMessage(13);
		int eventId = -1;

		if (message == null || Strings.getMessageKind(message) == 15) {
			if (MainAccess.getMode() != 99 && MainAccess.getMode() != 103
					&& MainAccess.getMode() != 134 && MainAccess.getMode() != 135
					&& MainAccess.getMode() != 136 && MainAccess.getMode() != 137)
				return;

			int n = StringTable2.findIndex(37);

			// Index 37 wins over 35; a negative result from 35 as well aborts before anything is
			// scheduled.
			if (n >= 0) {
				eventId = n;
			} else {
				eventId = StringTable2.findIndex(35);
				if (eventId < 0)
					return;
			}

		} else if (Strings.absValue(StringTable.getTimestamp(message) - StringTable.getTimestamp(StringTable.getCurrentRecord())) > 22
				|| Strings.absValue(ValueLookup.getPosition(message) - ValueLookup.getPosition(StringTable.getCurrentRecord())) > 22) {
			// Only a gap above 22 in timestamp or in position moves the entry, e.g. timestamps 100
			// and 130 differ by 30, so it updates.
			StringTable.updateEntry(StringTable.getTimestamp(message), ValueLookup.getPosition(message));
		}

		// On the message path eventId is never reassigned, so -1 is scheduled.
		Strings.schedule(StringTable.getQueue(), getSlot(this), eventId);
		MainAccess.flush();

		try {
			// Interruption is logged and swallowed, so run still returns normally.
			ValueLookup.sleep(100L);
		} catch (InterruptedException ignore) {
			ValueLookup.logException(ignore);
		}
	}

    public static void clears() {
    }
}
