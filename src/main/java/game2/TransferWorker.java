/*
 * Runs a connection's login sequence in a loop: start the link, wait 5 seconds, send a handshake,
 * copy the shared state into GameMidlet, send the login with two strings and a decoded text, then
 * request a level between further pauses. An InterruptedException from a wait is logged and the
 * sequence starts again. The loop ends once isRunning is false or the counter equals the limit,
 * checked after each pass. Static wrappers check a guard value before delegating.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.GameMidlet;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class TransferWorker
implements Runnable {
    /**
     * Encoded table passed to decode for the login text; getShortTable returns null after clears.
     */
    private static short[] shortTable;
    private Connection3 client;

    static {
	Static.regClass(130);
	cinitclone();
    }

    public static void cinitclone() {
	TransferWorker.shortTable = new short []{0x147, 0x158, 0x140, 0x158, 0x141};
    }

    TransferWorker(final Connection3 c) {
	this.client = c;
    }

    /**
     * Skips the wait entirely when the guard is negative.
     */
    public static void sleep(final long l) {
	if (Levels.guard() < 0) {
	    return;
	}
	Connection3.sleep(l);
    }

    public static int toInt(final Object o) {
	if (StringDecoder.guard() > 0) {
	    return 0;
	}
	return StringHelper.toInt(o);
    }

    /**
     * Returns null whenever the guard is zero or positive.
     */
    public static Connection3 getClient(final Object o) {
	if (ErrorHandler.guard() >= 0) {
	    return null;
	}
	return ((TransferWorker)o).client;
    }

    public static String decode(final Object o, final int i, final int i1, final int i2) {
	if (ConstantAccessors.guard() < 0) {
	    return null;
	}
	return ConstantAccessor.decode((short[])o, i, i1, i2);
    }

    public static short[] getShortTable() {
	if (ConstantAccessors.guard() <= 0) {
	    return null;
	}
	return TransferWorker.shortTable;
    }

    @Override
    public final void run() {
	do {
	    try {
		// Never runs; it lets the catch of InterruptedException compile around calls that may not
		// declare it.
		if (false) {
		    throw (InterruptedException) null;
		}
		ErrorHandler.init();
		Platform.startLink(getClient(this));
		ErrorHandler.sleep(5000L);
		StringHelper.sendHandshake(getClient(this),
					   ResourceStrings.getVersion(),
					   ConstantAccessors.getSeed());
		GameMidlet.state = ConstantAccessors.getState();
		final PacketWriter pw = ResourceStrings.getWriter();
		final String s = Levels.getString();
		final String s2 = ConstantAccessor.getString();
		final short[] array = getShortTable();
		final int decode = toInt(StringHelper.getTextKey());
		ResourceStrings.sendLogin(pw, s, s2,
					  decode(array, 0x1ac245 ^ toInt(Levels.getTextKey()), 0x1ab707 ^ toInt(Platform.getTextKey()), 0x1ac01b ^ decode));
		sleep(10000L);
		// The level request goes out only after the 10-second wait following login.
		Levels.getLevel(ResourceStrings.getWriter(), ErrorHandler.getString());
		sleep(5000L);
	    } catch (InterruptedException ex) {
		ErrorHandler.logError(ex);
	    }
	} while (ResourceStrings.isRunning() && ConstantAccessor.getCounter() != Levels.getLimit());
    }

    public static void clears() {
	TransferWorker.shortTable = null;
    }
}
