package game4;

import app.main3.GameStringsKt;
import app.main3.StaticValues;

import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Sends one text message on its own thread, then dispatches onSent on success or onError if any
 * step throws.
 */
public final class SmsSender implements Runnable {

	private final String address;
	private final String body;
	private final String text;
	private final Sprite2 onSent;
	private final Sprite2 onError;

	private SmsSender(String address, String body, String text, Sprite2 onSent, Sprite2 onError) {
		this.address = address;
		this.body = body;
		this.text = text;
		this.onSent = onSent;
		this.onError = onError;
	}

	// Encoded string data read by the decoder calls in run()
	private static short[] shortTable;

	static {
		Static.regClass(56);
		cinitclone();
	}

	public static void cinitclone() {
		shortTable = new short[]{1867, 1882, 1863, 1867, 2752, 2782, 2752, 2739, 2807, 2802, 2791, 2802, 2729, 2739, 2098, 2110, 2154, 2161, 2084, 2110};
	}

	/**
	 * Nulls the table; run() needs cinitclone() called again before it can decode.
	 */
	public static void clears() {
		shortTable = null;
	}

	public static short[] getShortTable() {
		return shortTable;
	}

	/**
	 * Argument order is body then address; the address is also passed as text, so the logged line
	 * ends with the destination.
	 */
	public static void send2(String body, String address, Sprite2 onSent, Sprite2 onError) {
		startThread(new Thread(
				new SmsSender(address, body, address, onSent, onError))
		);
	}

	@Override
	public final void run() {
		// Every failure, including a bad address or a failed cast, is caught here and reported
		// only through onError. The connection, once open, is closed either way.
		MessageConnection mCon = null;
		try {
			mCon =
					(MessageConnection) Connector.open(address);

					final TextMessage txt = (TextMessage) mCon.newMessage(
									StaticValues.decodeChars(shortTable,
											GameStringsKt.hashOf(seed())^0x1aaac2,
											GameStringsKt.hashOf(nextValue())^0x1aa7f3,
											GameStringsKt.hashOf(addressSeed())^0xdbbf));
			// The address given to open() is set on the message as well before sending.
			txt.setAddress(this.address);
			txt.setPayloadText(this.body);
			mCon.send(txt);

			// The log line is written only after send() returns, so a failed send is never logged.
			getOut().println(
			
									GameStringsKt.decodeChars(shortTable,
											GameStringsKt.hashOf(prefixSeed())^0x1ab35a,
											GameStringsKt.hashOf(prefixLengthSeed())^0x1abdc3,
											GameStringsKt.hashOf(bodySeed())^0x1aad4e)
					+ body
					+
											StaticValues.decodeChars(shortTable,
											GameStringsKt.hashOf(separatorSeed())^0x1aab08,
											GameStringsKt.hashOf(separatorSizeSeed())^0x1ac16c,
											GameStringsKt.hashOf(textSeed())^0xd485)
					+ this.text);
			GameStringsKt.activate(onSent);
		} catch (Exception e) {
			GameStringsKt.activate(onError);
		} finally {
			if (mCon != null) {
				try {
					mCon.close();
				} catch (Exception e) {
				}
			}
		}
	}

	// Accessors of the values the helper calls of the moved copy read; each only reads while its
	// gate passes.
	public static void startThread(Object thread) {
		if (StaticValues.level() > 0) {
			((Thread) thread).start();
		}
	}

	public static PrintStream getOut() {
		return StaticValues.level() > 0 ? System.out : null;
	}

	public static String seed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String nextValue() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String addressSeed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String prefixSeed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String prefixLengthSeed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String bodySeed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String separatorSeed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String separatorSizeSeed() {
		return StaticValues.level() > 0 ? "" : null;
	}

	public static String textSeed() {
		return StaticValues.level() > 0 ? "" : null;
	}
}
