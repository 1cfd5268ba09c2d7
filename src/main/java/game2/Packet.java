/*
 * Wraps a typed message around in-memory byte streams, with one mode for writing a packet and one
 * for reading it. The sending constructor pairs a byte buffer with a data output stream; callers
 * write through getOutputStream and then collect the bytes with toByteArray. The receiving
 * constructor wraps a given byte array in a data input stream that getInputStream hands out. The
 * static accessors return each field only when a guard check passes and return null otherwise.
 * close shuts whichever of the two streams exists.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
	/**
	 * Both constructors with arguments set this; the no-argument constructor leaves it 0 and all
	 * four stream fields null.
	 */
	public byte type;

	private ByteArrayOutputStream outBuffer = null;
	private DataOutputStream outStream = null;

	private ByteArrayInputStream inBuffer = null;
	private DataInputStream inStream = null;

	static {
		Static.regClass(108);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Packet() {
	}

	/**
	 * Used for sending packets
	 */
	public Packet(byte type) {
		this.type = type;
		this.outBuffer = new ByteArrayOutputStream();
		// The stream wraps whatever outBufferOf returns, which is the buffer just created only
		// when Platform.guard() is positive and null otherwise.
		this.outStream = new DataOutputStream(outBufferOf(this));
	}

	/**
	 * Used for receiving packets
	 */
	public Packet(byte type, byte[] bfr) {
		this.type = type;
		this.inBuffer = new ByteArrayInputStream(bfr);
		this.inStream = new DataInputStream(inBufferOf(this));
	}

	/**
	 * Each of these accessors casts its argument to Packet and yields the field only under its
	 * guard condition, otherwise null.
	 */
	public static DataInputStream inStreamOf(Object p) {
		DataInputStream ret = null;
		if (StringHelper.guard() < 0) {
			ret = ((Packet) p).inStream;
		}
		return ret;
	}

	public static ByteArrayInputStream inBufferOf(Object p) {
		ByteArrayInputStream ret = null;
		if (Platform.guard() >= 0) {
			ret = ((Packet) p).inBuffer;
		}
		return ret;
	}

	public static ByteArrayOutputStream outBufferOf(Object p) {
		ByteArrayOutputStream ret = null;
		if (Platform.guard() > 0) {
			ret = ((Packet) p).outBuffer;
		}
		return ret;
	}

	public static DataOutputStream outStreamOf(Object p) {
		DataOutputStream ret = null;
		if (Platform.guard() > 0) {
			ret = ((Packet) p).outStream;
		}
		return ret;
	}

	/**
	 * Returns the bytes written so far, so call it after all writes; a receiving packet has no
	 * output buffer.
	 */
	public final byte[] toByteArray() {
		return Platform.toByteArray(outBufferOf(this));
	}

	public final DataInputStream getInputStream() {
		return inStreamOf(this);
	}

	public final DataOutputStream getOutputStream() {
		return outStreamOf(this);
	}

	/**
	 * A receiving packet has only an input stream and a sending packet only an output stream, so
	 * each close is guarded by a null check; an IOException from either close is ignored.
	 */
	public final void close() {
		try {
			if (this.getInputStream() != null) {
				ResourceStrings.closeStream(this.getInputStream());
			}
			if (this.getOutputStream() != null) {
				ErrorHandler.closeStream(this.getOutputStream());
			}
		} catch (IOException e) {
		}
	}

	public static void clears() {
	}
}
