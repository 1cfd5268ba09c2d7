/*
 * A Runnable that sends one packet of kind 14 to StringTable.getTarget(), carrying the channel and
 * payload fixed at construction. It first switches StringPool to mode 26.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.StringTable2;
import game.main.Drawing;
import game.main.Lookups;

public class DelayedSender implements Runnable {

	private int channel, payload;

	static {
		Static.regClass(160);
		cinitclone();
	}

	public static void cinitclone() {
	}

	DelayedSender(int channel, int payload) {
		this.channel = channel;
		this.payload = payload;
	}

	@Override
	public void run() {
		// Waits 1000 ms before and after sending. Any exception is logged and the remaining steps
		// are skipped.
		try {
			StringPool.setMode(26);
			StringTable2.pause(1000L);
			Drawing.sendPacket(StringTable.getTarget(), 14, getChannel(this), getPayload(this));
			StringTable2.pause(1000L);
		} catch (Exception exception) {
			if (exception instanceof InterruptedException) {
				// Catching InterruptedException clears the thread's interrupt flag, so it is set
				// again here for whatever runs this Runnable to see.
				Thread.currentThread().interrupt();
			}
			Lookups.logError(exception);
		}
	}

	/**
	 * Takes any Object and casts it, so a non-DelayedSender argument fails; 0 comes back instead
	 * of the field when StringPool.checkState() is not positive.
	 */
	public static int getPayload(Object sender) {
		int payload;
		if (StringPool.checkState() > 0) {
			payload = ((DelayedSender) sender).payload;
		} else {
			payload = 0;
		}
		return payload;
	}

	public static int getChannel(Object sender) {
		int channel;
		if (ConnectionFactory.checkState() >= 0) {
			channel = ((DelayedSender) sender).channel;
		} else {
			channel = 0;
		}
		return channel;
	}

	public static void clears() {
	}
}
