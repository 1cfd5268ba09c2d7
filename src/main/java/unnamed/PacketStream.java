/*
 * Wraps a packet id together with either an in-memory writer (one-argument constructor) or a
 * reader over a supplied byte array (two-argument constructor), and leaves the other pair of
 * streams null. Senders write through output() and then take the bytes with toByteArray();
 * receivers read through input(). The static accessors return a field only when their guard check
 * passes, otherwise null. closeStreams closes whichever data stream is set.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.CoreUtil;
import main.InputHelper;
import main.ObfuscatedHelpers;
import main.StringUtil;

final public class PacketStream {

	private ByteArrayInputStream byteIn = null;
	private DataInputStream dataIn = null;

	private ByteArrayOutputStream byteOut = null;
	private DataOutputStream dataOut = null;

	public byte id;

	static {
		Static.regClass(108);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Leaves id at 0 and all four streams null, so input(), output() and toByteArray() have no
	 * stream to work with.
	 */
	public PacketStream() {
	}

	public PacketStream(byte packetId) {
		id = (byte) packetId;
		byteOut = new ByteArrayOutputStream();
		// dataOut writes into byteOut, so everything written through output() is what
		// toByteArray() later returns.
		dataOut = new DataOutputStream(getByteOut(this));
	}

	public PacketStream(byte packetId, byte[] bytes) {
		id = (byte) packetId;
		byteIn = new ByteArrayInputStream(bytes);
		// dataIn reads from byteIn, so input() walks the given bytes from the start.
		dataIn = new DataInputStream(getByteIn(this));
	}

	public static DataInputStream getDataIn(Object obj) {
		if (ObfuscatedHelpers.guard() < 0)
			return ((PacketStream) obj).dataIn;
		return null;
	}

	public static ByteArrayInputStream getByteIn(Object obj) {
		if (CoreUtil.guard() >= 0)
			return ((PacketStream) obj).byteIn;
		return null;
	}

	public static ByteArrayOutputStream getByteOut(Object obj) {
		if (CoreUtil.guard() > 0)
			return ((PacketStream) obj).byteOut;
		return null;
	}

	public static DataOutputStream getDataOut(Object obj) {
		if (CoreUtil.guard() > 0)
			return ((PacketStream) obj).dataOut;
		return null;
	}

	public final byte[] toByteArray() {
		return CoreUtil.toByteArray(getByteOut(this));
	}

	public final DataInputStream input() {
		return getDataIn(this);
	}

	public final DataOutputStream output() {
		return getDataOut(this);
	}

	public final void closeStreams() {
		try {
			if (getDataIn(this) != null)
				InputHelper.closeInput(getDataIn(this));
			if (getDataOut(this) != null)
				StringUtil.closeOutput(getDataOut(this));
		} catch (IOException ex) {
		}
	}

	public static void clears() {
	}
}
