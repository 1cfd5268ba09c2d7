/*
 * Runs the receive loop for one Connection3, reading a frame header and then the payload, and
 * decoding bytes whenever the session reports isStopped. A frame is an opcode byte followed by a
 * length. The length is either two bytes or read by readLength, or, after the -32 marker, a real
 * opcode and a four-byte length. Packets of type -27 carry key bytes that readPayload stores in
 * the session buffer before calling markStopped, and every other packet goes to the session writer
 * through dispatch. A failure while the session is still active closes the socket and stops or
 * flushes the writer.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.EOFException;

public final class PacketReader implements Runnable {

	private Connection3 session;

	PacketReader(Connection3 session) {
		this.session = session;
	}

	@Override
	public final void run() {
		try {
			while (StringTable.isActive(sessionOf(this))) {
				byte opcode = GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)));
				if (isStopped(sessionOf(this))) {
					// Once the session reports isStopped, every header and payload byte passes
					// through decodeByte before use.
					opcode = decodeByte(sessionOf(this), opcode);
				}
				int length3;
				byte opcode2;
				// Extended header: the real opcode follows, then a four-byte length
				if (opcode == -32) {
					byte opcode3 = GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)));
					if (isStopped(sessionOf(this))) {
						opcode3 = decodeByte(sessionOf(this), opcode3);
					}
					// The four length bytes are always passed through decodeByte, whatever
					// isStopped reports. They combine big-endian, so 0, 0, 1, 0 gives 256.
					int firstByte = decodeByte(sessionOf(this), GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)))) & 0xFF;
					int secondByte = decodeByte(sessionOf(this), GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)))) & 0xFF;
					int length2 = decodeByte(sessionOf(this), GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)))) & 0xFF;

					length3 = (firstByte << 24) | (secondByte << 16) | (length2 << 8) | decodeByte(sessionOf(this), GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)))) & 0xFF;

					opcode2 = opcode3;
				} else {
					if (isStopped(sessionOf(this))) {
						byte firstLengthByte = GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)));
						byte secondLengthByte = GameResources2.readByte(ConstantAccessors.getStream(sessionOf(this)));

						int firstByte = decodeByte(sessionOf(this), firstLengthByte) & 0xFF;
						int secondByte = decodeByte(sessionOf(this), secondLengthByte) & 0xFF;

						// Big-endian two-byte length: bytes 0x01 and 0x2C give 300.
						length3 = (firstByte << 8) | secondByte;
						opcode2 = opcode;
					} else {
						length3 = GameResources.readLength(ConstantAccessors.getStream(sessionOf(this)));

						opcode2 = opcode;
					}
				}

				// Starts with at most 4096 bytes, so a large claimed length does not allocate in
				// full before any data arrives. A negative length makes this allocation throw,
				// which ends in the catch below.
				byte[] payload = new byte[Math.min(length3, 4096)];
				int totalRead = 0;
				int readBytes = 0;

				while (readBytes != -1 && totalRead < length3) {
					if (totalRead == payload.length) {
						// Doubles the buffer while the remaining length exceeds its size,
						// otherwise jumps to the exact length. For length 10000 the buffer goes
						// 4096, then 8192, then 10000.
						payload = grow(payload, length3 - payload.length > payload.length ? payload.length * 2 : length3);
					}
					readBytes = StringTable.read(ConstantAccessors.getStream(sessionOf(this)), payload, totalRead, payload.length - totalRead);

					if (readBytes > 0) {
						totalRead += readBytes;

						// Counts this frame's bytes so far plus 5 on top of the session offset.
						sessionOf(this).bytesReceived = GameResources.getOffset(sessionOf(this)) + 5 + totalRead;

						int bytesPerPercent = GameResources.getOffset(sessionOf(this)) + ConnectionFactory.getLimit(sessionOf(this));

						// Builds the traffic label from the byte counts
						sessionOf(this).label = StaticAccessors
								.finish(
										StaticAccessors.appendTo(
												ConstantAccessors.
														wrapBuffer(
																StaticAccessors.appendTo(new StringBuffer(ConnectionFactory.capacityFor(bytesPerPercent / 1024)),
																		decodeString(getTable(), decodeInt(GameResources.keyA()) ^ 56507,
																				decodeInt(StringConstants.keyB()) ^ 1752670, decodeInt(StaticAccessors.keyF()) ^ 1747633)),
																bytesPerPercent % 1024 / 102),
												decodeStr(getTable(), decodeInt(GameResources2.keyC()) ^ 1751686, decodeInt(StringConstants.keyD()) ^ 1749822, decodeInt(
														StaticAccessors.keyE()) ^ 1756601)));
					}
				}

				// A read of -1 before the full length arrives ends the loop early. This turns the
				// short frame into an EOFException.
				if (totalRead < length3) {
					throw new EOFException();
				}

				if (isStopped(sessionOf(this))) {
					for (int i = 0; i < payload.length; i++) {
						payload[i] = decodeByte(sessionOf(this), payload[i]);
					}
				}

				sessionOf(this).timestamp = ConstantAccessors.now();

				Packet packet = new Packet(opcode2, payload);

				// Key packets are consumed here and never reach the writer.
				if (StringConstants.typeOf(packet) == -27) {
					callReadPayload(this, packet);
				} else {
					StaticAccessors.dispatch(ConstantAccessors.getWriter(sessionOf(this)), packet);
				}
			}
		} catch (Exception e) {
			if (StringTable.isActive(sessionOf(this))) {
				if (StringConstants.getSocket(sessionOf(this)) != null) {
					StaticAccessors.closeSession(sessionOf(this));
				}
				if (ConstantAccessors.getWriter(sessionOf(this)) != null) {
					// Within 500 ms of the deadline set at connect time, the writer is flushed.
					// After that, it is stopped.
					if (ConstantAccessors.now() - getDeadline(sessionOf(this)) > 500L) {
						GameResources2.stopWriter(ConstantAccessors.getWriter(sessionOf(this)));
					} else {
						StringTable.flush(ConstantAccessors.getWriter(sessionOf(this)));
					}
				}
			}
		}
	}

	/**
	 * Copies the filled prefix into a larger array. capacity must be at least data.length.
	 */
	private static byte[] grow(byte[] data, int capacity) {
		byte[] grown = new byte[capacity];
		System.arraycopy(data, 0, grown, 0, data.length);
		return grown;
	}

	/**
	 * Three values handed to decodeString and decodeStr when building the label. clears sets it to
	 * null.
	 */
	private static short[] table;
	
	public static String decodeString(Object i, int j, int k, int l) {
		return StaticAccessors.level() < 0 ? ConstantAccessors.decodeChars((short[]) i, j, k, l) : null;
	}

	public static int decodeInt(Object i) {
		return ConstantAccessors.flagB() > 0 ? GameResources2.toInt(i) : 0;
	}

	public static short[] getTable() {
		return ConstantAccessors.flagB() > 0 ? table : null;
	}

	public static void markStopped(Object i, boolean b) {
		if (GameResources2.guard() <= 0) {
			Connection3.markStopped((Connection3) i, b);
		}
	}

	public static byte decodeByte(Object i, byte b) {
		return StringDecoder.flag() <= 0 ? Connection3.decodeByteFor((Connection3) i, b) : 0;
	}

	public static void callReadPayload(Object i, Object packet) {
		if (StaticAccessors.level() <= 0) {
			((PacketReader) i).readPayload((Packet) packet);
		}
	}

	// Reads the key bytes carried by the packet and chains each with the one before it by XOR
	private void readPayload(Packet packet) {
		byte first2Bytes = GameResources2.readByte(StringConstants.getInput(packet));
		sessionOf(this).buffer = new byte[first2Bytes];

		for (int i = 0; i < first2Bytes; i++) {
			StringTable.bufferOf(sessionOf(this))[i] = GameResources2.readByte(StringConstants.getInput(packet));
		}

		for (int i = 0; i < StringTable.bufferOf(sessionOf(this)).length - 1; i++) {
			StringTable.bufferOf(sessionOf(this))[i + 1] ^= StringTable.bufferOf(sessionOf(this))[i];
		}

		markStopped(sessionOf(this), true);
	}

	public static Connection3 sessionOf(Object i) {
		return StringTable.sign() >= 0 ? ((PacketReader) i).session : null;
	}

	public static boolean isStopped(Object i) {
		return StringDecoder.flag() <= 0 ? Connection3.isStopped((Connection3) i) : false;
	}

	public static String decodeStr(Object i, int j, int k, int l) {
		return ConnectionFactory.mode() >= 0 ? StaticAccessors.decodeString((short[]) i, j, k, l) : null;
	}

	public static long getDeadline(Object o) {
		return StringTable.sign() >= 0 ? Connection3.getDeadline((Connection3) o) : 0L;
	}

	public static void clears() {
		table = null;
	}

	static {
		Static.regClass(32);
		cinitclone();
	}

	public static void cinitclone() {
		PacketReader.table = ((short[]) ((new short[]{0x47D, 0x498, 0x4b1})));
	}
}
