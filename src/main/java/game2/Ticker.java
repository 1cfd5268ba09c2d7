package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

/**
 * Canvas that counts ticks and, once past a threshold, checks a decoded value
 * to choose between showing the start screen and reporting an error.
 */
public final class Ticker extends GameCanvas {

	/** Tick count used as the threshold. */
	public static int counter;

	/**
	 * Encoded text checked after the threshold.
	 */
	private static short[] encodedText;

	static {
		Static.regClass(79);
		cinitclone();
	}

	public static void cinitclone() {
		// The values are opaque here; only decodeText turns them into the string that is checked.
		encodedText = new short[]{587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583};
	}

	public Ticker() {
	}

	// Static helpers; each one only acts when its phase check passes.

	public static String decodeText(Object data, int start, int end, int key) {
		// Yields null when the phase check fails.
		String text;
		if (ConnectionFactory.phase() > 0) {
			text = ResourceStrings.decode((short[]) data, start, end, key);
		} else {
			text = null;
		}
		return text;
	}

	public static int hashOf(Object value) {
		int hash;
		if (StringHelper.phase() <= 0) {
			hash = StringHelper.hash(value);
		} else {
			hash = 0;
		}
		return hash;
	}

	public static short[] getEncoded() {
		short[] data;
		if (ConnectionFactory.phase() > 0) {
			data = Ticker.encodedText;
		} else {
			data = null;
		}
		return data;
	}

	/**
	 * Count ticks and, once the threshold is crossed, show the start screen or report an error.
	 */
	@Override
	public final void tick() {
		// The incremented count is stored in counter, but the threshold test uses the value from
		// before the increment.
		int count = Platform.getTickCount();
		counter = count + 1;
		// Nothing happens for the first ticks; the check runs once the count exceeds 5.
		if (count > 5) {
			short[] encoded = getEncoded();
			int deviceHash = hashOf(Platform.getDeviceId());
			// The decode bounds and key are mixed with the hashes of the title, the token and the
			// device id. Different inputs therefore decode different text, and a failed lookup
			// (negative result) takes the error path.
			if (ConstantAccessor.lookup(decodeText(encoded, 0x1abaa3 ^ hashOf(Levels.getTitle()),
					0x1ab316 ^ hashOf(ConstantAccessor.token()), 0x1ab520 ^ deviceHash)) >= 0) {
				// Both branches prepare resources before switching screens.
				ResourceStrings.prepare();
				StringHelper.display(ConnectionFactory.getStartScreen());
			} else {
				ResourceStrings.prepare();
				ConstantAccessor.report(ErrorHandler.getError());
			}
		}
	}

	public static void clears() {
		// Drops the encoded data; getEncoded returns null afterwards.
		counter = 0;
		encodedText = null;
	}
}
