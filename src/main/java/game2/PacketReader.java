/*
 * Reads framed packets from a connection's stream on its own thread, undoes the per-byte cipher
 * once the link is keyed, and passes each packet either to the key setup path or to the
 * connection's listener. The run loop reads a type byte, then a length in one of three forms, then
 * the body in chunks of at most 8192 bytes, updating the connection's step counter and session
 * text as bytes arrive. A packet of type -27 goes to readPacket, which installs a key buffer on
 * the shared Connection3 and marks it linked, so later header and body bytes pass through
 * cipherByte. Each static wrapper checks a guard value and either returns a default or delegates.
 */
package game2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class PacketReader
implements Runnable {
    /**
     * Encoded table read by decodeText and decodeSuffix; cinitclone fills it and clears sets it to
     * null, after which getShortTable returns null.
     */
    private static short[] shortTable;
    private Connection3 connection;

    static {
	Static.regClass(32);
	cinitclone();
    }

    public static void cinitclone() {
	PacketReader.shortTable = new short []{0x47d, 0x498, 0x4b1};
    }
    
    /**
     * The connection is shared with the code that reads its stream, key buffer, flags and
     * listener.
     */
    PacketReader(final Connection3 c) {
	this.connection = c;
    }

    // Reads the key bytes from the packet, chains them by XOR and switches the link to ciphered mode
    private void readPacket(final PacketBuffer pb) {
	final int start = 0;
	// The count byte is signed, so a count above 127 comes out negative and new byte[n] throws
	// NegativeArraySizeException.
	final byte n = StringHelper.readByte(ResourceStrings.openStream(pb));
	getConnection(this).buffer = new byte[n];
	for (int i = 0; i < n; ++i) {
	    Platform.getBuffer(getConnection(this))[i] = StringHelper.readByte(ResourceStrings.openStream(pb));
	}
	// Each byte is XORed with the already chained byte before it, so raw key bytes 1, 2, 4 become
	// 1, 3, 7.
	for (int j = start; j < Platform.getBuffer(getConnection(this)).length - 1; ++j) {
	    final byte[] buffer = Platform.getBuffer(getConnection(this));
	    final int next = j + 1;
	    buffer[next] = (byte)(buffer[next] ^ Platform.getBuffer(getConnection(this))[j]);
	}
	// Linking happens only after the whole key is chained, so no byte is deciphered with a partial
	// key.
	setLinked(getConnection(this), true);
    }

    /**
     * Reads one byte of the four-byte length and deciphers it only when the link is keyed.
     */
    private byte readLengthByte() throws IOException {
	final byte raw = StringHelper.readByte(Levels.getStream(getConnection(this)));
	return isLinked(getConnection(this)) ? cipherByte(getConnection(this), raw) : raw;
    }

    public static String decodeText(final Object o, final int i, final int i1, final int i2) {
	if (ErrorHandler.guard() >= 0) {
	    return null;
	}
	return Levels.decode((short[])o, i, i1, i2);
    }

    public static int toInt(final Object o) {
	if (Levels.guard() <= 0) {
	    return 0;
	}
	return StringHelper.toInt(o);
    }

    public static short[] getShortTable() {
	if (Levels.guard() <= 0) {
	    return null;
	}
	return PacketReader.shortTable;
    }

    public static void setLinked(final Object o, final boolean b) {
	if (StringHelper.guard() > 0) {
	    return;
	}
	Connection3.setLinked((Connection3)o, b);
    }

    public static byte cipherByte(final Object o, final byte b) {
	if (StringDecoder.guard() > 0) {
	    return 0;
	}
	return Connection3.cipherByte((Connection3)o, b);
    }

    /**
     * Entry point for key packets from run; o must be a PacketReader and o2 a PacketBuffer.
     */
    public static void handlePacket(final Object o, final Object o2) {
	if (ErrorHandler.guard() > 0) {
	    return;
	}
	((PacketReader)o).readPacket((PacketBuffer)o2);
    }

    public static Connection3 getConnection(final Object o) {
	if (Platform.guard() < 0) {
	    return null;
	}
	return ((PacketReader)o).connection;
    }

    public static boolean isLinked(final Object o) {
	if (StringDecoder.guard() > 0) {
	    return false;
	}
	return Connection3.isLinked((Connection3)o);
    }

    public static String decodeSuffix(final Object o, final int i, final int i1, final int i2) {
	if (ConstantAccessors.guard() < 0) {
	    return null;
	}
	return ErrorHandler.decode((short[])o, i, i1, i2);
    }

    public static long getWaitUntil(final Object o) {
	if (Platform.guard() < 0) {
	    return 0L;
	}
	return Connection3.getWaitUntil((Connection3)o);
    }

    @Override
    public final void run() {
	try {
	    while (Platform.isActive(getConnection(this))) {
		final byte b = StringHelper.readByte(Levels.getStream(getConnection(this)));
		byte first = b;
		if (isLinked(getConnection(this))) {
		    first = cipherByte(getConnection(this), b);
		}
		byte type;
		int readLength;
		// Type -32 marks the long header: a real type byte, then a four-byte big-endian length;
		// Java evaluates the four reads left to right, so bytes 0, 0, 1, 0 give 256.
		if (first == -32) {
		    final byte readByte = StringHelper.readByte(Levels.getStream(getConnection(this)));
		    byte typeByte = readByte;
		    if (isLinked(getConnection(this))) {
			typeByte = cipherByte(getConnection(this), readByte);
		    }
		    final int length = (readLengthByte() & 0xFF) << 24
			| (readLengthByte() & 0xFF) << 16
			| (readLengthByte() & 0xFF) << 8
			| readLengthByte() & 0xFF;
		    type = typeByte;
		    readLength = length;
		} else if (isLinked(getConnection(this))) {
		    final byte high = StringHelper.readByte(Levels.getStream(getConnection(this)));
		    final byte low = StringHelper.readByte(Levels.getStream(getConnection(this)));
		    readLength = (cipherByte(getConnection(this), high) & 0xFF) << 8 | cipherByte(getConnection(this), low) & 0xFF;
		    type = first;
		} else {
		    readLength = ConstantAccessor.readLength(Levels.getStream(getConnection(this)));
		    type = first;
		}
		// A four-byte length with its top bit set comes out negative and is rejected here, before
		// any buffer is sized.
		if (readLength < 0) {
		    throw new IOException("invalid packet length");
		}
		// Capping the initial size at 8192 keeps a large declared length from being allocated up
		// front; the stream grows only as bytes really arrive.
		final ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(readLength, 8192));
		final byte[] chunk = new byte[Math.min(readLength, 8192)];
		int n4 = 0;
		int n5 = 0;
		final int baseStep = ConstantAccessor.getStep(getConnection(this));
		// Stops when read reports end of stream with -1 or once readLength bytes are collected.
		while (n4 != -1 && n5 < readLength) {
		    final int read = Platform.read(Levels.getStream(getConnection(this)), chunk, 0, Math.min(chunk.length, readLength - n5));
		    n4 = read;
		    if (read > 0) {
			received.write(chunk, 0, read);
			n5 += read;
			final Connection3 connection = getConnection(this);
			// Step is the base at packet start plus bytes received so far plus 5; with base 100
			// and 300 bytes read it is 405.
			connection.step = baseStep + (n5 + 5);
			final int n6 = ConstantAccessor.getStep(getConnection(this))
			    + ConstantAccessors.getFrameLength(getConnection(this));
			final Connection3 connection2 = getConnection(this);
			// n6 is split into whole units of 1024 and a tenths figure, n6 % 1024 / 102; for n6 =
			// 2560 these are 2 and 5.
			final StringBuffer buffer = new StringBuffer(ConstantAccessors.toCapacity(n6 / 1024));
			final short[] table = getShortTable();
			final int textKey = toInt(ErrorHandler.getTextKey());
			final StringBuffer buffer2 = Levels.appendFraction(ErrorHandler.appendText(buffer,
				decodeText(table, 0xdcbb ^ toInt(ConstantAccessor.getTextKey()),
				0x1abe5e ^ toInt(ResourceStrings.getTextKey()), 0x1aaab1 ^ textKey)),
				n6 % 1024 / 102);
			final short[] table2 = getShortTable();
			final int suffixKey = toInt(ErrorHandler.getSuffixKey());
			// The session text is rebuilt after every chunk, so it follows the progress of the
			// current packet.
			connection2.sessionId = ErrorHandler.buildString(ErrorHandler.appendText(buffer2,
				decodeSuffix(table2, 0x1aba86 ^ toInt(StringHelper.getSuffixKey()),
				0x1ab33e ^ toInt(ResourceStrings.getSuffixKey()), 0x1acdb9 ^ suffixKey)));
			n4 = read;
		    }
		}
		// End of stream before the declared length was filled.
		if (n5 < readLength) {
		    throw new IOException("truncated packet");
		}
		final byte[] buf = received.toByteArray();
		// Body bytes are deciphered in arrival order after the header bytes, in the same order the
		// stream delivered them.
		if (isLinked(getConnection(this))) {
		    for (int k = 0; k < buf.length; ++k) {
			buf[k] = cipherByte(getConnection(this), buf[k]);
		    }
		}
		getConnection(this).lastActivity = Levels.currentTime();
		final PacketBuffer packetBuffer = new PacketBuffer(type, buf);
		// Key packets are consumed here and never reach the listener.
		if (ResourceStrings.getType(packetBuffer) == -27) {
		    handlePacket(this, packetBuffer);
		    continue;
		}
		ErrorHandler.deliver(Levels.getListener(getConnection(this)), packetBuffer);
	    }
	    return;
	} catch (Exception ex) {
	    // Errors are acted on only while the connection is still active, so a stopped connection
	    // lets the thread end quietly.
	    if (Platform.isActive(getConnection(this))) {
		if (ResourceStrings.getSession(getConnection(this)) != null) {
		    ErrorHandler.closeSession(getConnection(this));
		}
		if (Levels.getListener(getConnection(this)) != null) {
		    // More than 500 ms past the wait-until time discards the listener; otherwise the
		    // listener is retried.
		    if (Levels.currentTime() - getWaitUntil(getConnection(this)) > 500L) {
			StringHelper.discard(Levels.getListener(getConnection(this)));
		    } else {
			Platform.retry(Levels.getListener(getConnection(this)));
		    }
		}
	    }
	}
    }

    public static void clears() {
	PacketReader.shortTable = null;
    }
}
