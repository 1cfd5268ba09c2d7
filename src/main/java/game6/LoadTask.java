/*
 * Loads one resource by its id on whatever thread runs it, then updates shared loading state. run
 * passes the id to StringTable2.loadFile and logs any exception instead of throwing it. It then
 * clears ValueLookup state and schedules the next task from Strings if StringTable2 reports one
 * pending. Finally it finishes the load and sets MainGameCanvas.waitingInput to false.
 */
package game6;

import game.main6.StringTable;
import game.main6.ValueLookup;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.MainGameCanvas;

/**
 * Loads the resource with the given id in the background.
 */
public final class LoadTask
implements Runnable {
    private final int loadId;

	static {
		Static.regClass(132);
		cinitclone();
	}

	public static void cinitclone() {
	}

    LoadTask(int loadId) {
        this.loadId = loadId;
    }

    /**
     * Gives the id only when ValueLookup.checkB() is zero or less, otherwise 0. The argument must
     * be a LoadTask or the cast throws.
     */
    public static int idOf(final Object arg0) {
        int ret = 0;
		if (ValueLookup.checkB() <= 0) ret = ((LoadTask)arg0).loadId;
		return ret;
    }

    @Override
    public final void run() {
        try {
			StringTable2.loadFile(idOf(this));
        }
        catch (Exception e) {
			ValueLookup.logError(e);
        }
		// These steps come after the catch, so they run even when loadFile failed and waitingInput
		// is still cleared.
		ValueLookup.clearState();
		if (StringTable2.isPending(ConstantsHolder.pending())) {
            ValueLookup.schedule(Strings.nextTask());
        }
        StringTable.finishLoad();
        MainGameCanvas.waitingInput = false;
    }

	public static void clears() {
	}


}
