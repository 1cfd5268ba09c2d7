/*
 * Sends every non-null message of the current unit once, in array order, formatting each and
 * passing it to the shared sender.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.ArrayUtil;

public class BatchSender implements Runnable {
	BatchSender(chat chat) {
	}

	public void run() {
		try {
			Unit unit = StringTables.getUnit();
			for (int i = 0; i < ArrayUtil.getMessages(unit).length; i++) {
				Message2 message = ArrayUtil.getMessages(unit)[i];
				if (message != null) {
					StringTables.send(StringTables.getSender(), StaticValues.formatMessage(message));
				}
			}
		} catch (Exception exception) {
			// Any failure ends the pass, so messages after the failing one are not sent; the error
			// is logged instead.
			StaticAccessors.logError(exception);
		}
	}

	public static void cinitclone() {
	}

	static {
		Static.regClass(107);
		cinitclone();
	}

	public static void clears() {
	}
}
