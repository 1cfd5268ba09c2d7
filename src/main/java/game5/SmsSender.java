package game5;

import game.main4.Config;
import game.main4.Constants;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

/**
 * Sends one text message on its own thread, then dispatches onSent on success or onError if any
 * step throws.
 */
public final class SmsSender implements Runnable {

	private final String address;
	private final String body;
	private final String text;
	private final Command2 onSent;
	private final Command2 onError;

	private SmsSender(String address, String body, String text, Command2 onSent, Command2 onError) {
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
	public static void send2(String body, String address, Command2 onSent, Command2 onError) {
		ConnectionFactory.startThread(new Thread(
				new SmsSender(address, body, address, onSent, onError))
		);
	}

	@Override
	public final void run() {
		// Every failure, including a bad address or a failed cast, is caught here and reported
		// only through onError.
		try {
			final MessageConnection mCon =
					(MessageConnection) Connector.open(address);

					final TextMessage txt = (TextMessage) mCon.newMessage(
									Constants.decodeChars(shortTable,
											StringTable.hashOf(ConnectionFactory.seed())^0x1aaac2,
											StringTable.hashOf(Math2.nextValue())^0x1aa7f3,
											StringTable.hashOf(Constants.addressSeed())^0xdbbf));
			// The address given to open() is set on the message as well before sending.
			txt.setAddress(this.address);
			txt.setPayloadText(this.body);
			mCon.send(txt);

			// The log line is written only after send() returns, so a failed send is never logged.
			ConnectionFactory.getOut().println(
			
									StringDecoder.decodeChars(shortTable,
											StringTable.hashOf(Math2.prefixSeed())^0x1ab35a,
											StringTable.hashOf(Constants.prefixSeed())^0x1abdc3,
											StringTable.hashOf(Config.bodySeed())^0x1aad4e)
					+ body
					+
											Constants.decodeChars(shortTable,
											StringTable.hashOf(Constants.separatorSeed())^0x1aab08,
											StringTable.hashOf(Constants.separatorSizeSeed())^0x1ac16c,
											StringTable.hashOf(StringTable.textSeed())^0xd485)
					+ this.text);
			StringTable.dispatch(onSent);
		} catch (Exception e) {
			StringTable.dispatch(onError);
		}
	}
}
