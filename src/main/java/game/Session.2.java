/*
 * Builds small packets and sends them on one shared session's connection. Every public send method
 * except signSessionAt gets its packet from a guarded factory, which writes an opcode byte and
 * then a fixed sub-code byte. The method may then append a byte or int argument, sends the packet
 * on the channel from channelOf, logs any exception and closes the packet in finally. The static
 * accessors each test a value from another class, then return a field, build a packet or slice a
 * short array, or else give null or 0.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

/**
 * Singleton that builds small packets and sends them on its channel.
 */
public final class Session {

	/**
	 * The current instance.
	 */
	private static Session instance;
	/**
	 * Filled by cinitclone during class initialisation and handed out only through
	 * shortBufferChecked, which returns null when GameResources.isLoaded() is negative.
	 */
	private static short[] shortBuffer;
	/**
	 * Taken from AccessorHub.connection() when each Session is constructed; every send method
	 * reaches it through channelOf, which yields null when StringTable.sign() is negative.
	 */
	private Connection2 channel = AccessorHub.connection();
	/**
	 * Read only through countOf and cursorYOf here; their guards differ, so with sign() equal to 0
	 * cursorYOf gives 0.
	 */
	private int count;
	private int cursorY;

	static {
		// Registration runs first, and cinitclone fills the buffer after it in the same static
		// block.
		Static.regClass(118);
		cinitclone();
	}

	/**
	 * Public, so each later call replaces shortBuffer with a fresh array holding the same values.
	 */
	public static void cinitclone() {
		shortBuffer = new short[]{1523, 2063, 2076, 2067, 2073, 2066, 2064, 2433,
		  2437, 2447, 2462, 2435, 2441, 2440, 2437, 2456, 2437,
		  2435, 2434, 2498, 2460, 2432, 2445, 2456, 2442, 2435,
		  2462, 2433};
	}

	/**
	 * Gets the current session instance.
	 *
	 * @return The current session.
	 */
	public static Session getInstance() {
		// Both the test and the result go through instanceOrNull, so when StringTable.sign() is
		// negative the check sees null, a new Session is stored on every call, and null is
		// returned.
		if (instanceOrNull() == null) {
			instance = new Session();
		}

		return instanceOrNull();
	}

	private static Packet newPacketE3(byte buf) {
		// The three factories differ only in the opcode byte given to Packet; each writes its
		// argument as the first payload byte, so a caller's later writes follow it.
		Packet callback = new Packet((byte) -29);
		GameResources2.writeByte(StringConstants.toDataOutput(callback), buf);
		return callback;
	}

	private static Packet newPacketE4(byte buf) {
		Packet callback = new Packet((byte) -28);
		GameResources2.writeByte(StringConstants.toDataOutput(callback), buf);
		return callback;
	}

	private static Packet newPacketE2(byte buf) {
		Packet callback = new Packet((byte) -30);
		GameResources2.writeByte(StringConstants.toDataOutput(callback), buf);
		return callback;
	}

	// The accessors below return null or 0 when their guard check fails.
	public static Packet newPacketE4Checked(byte buf) {
		// Each accessor has its own guard: this one needs isReady() of 0 or more, while
		// newPacketE3Checked needs isEnabled() below 0.
		return AccessorHub.isReady() >= 0 ? newPacketE4(buf) : null;
	}

	public static short[] shortBufferChecked() {
		return GameResources.isLoaded() >= 0 ? shortBuffer : null;
	}

	public static int cursorYOf(Object obj) {
		// When the guard passes, the cast throws ClassCastException if obj is not a Session.
		return StringTable.sign() > 0 ? ((Session) obj).cursorY : 0;
	}

	public static int countOf(Object obj) {
		return GameResources2.isActive() < 0 ? ((Session) obj).count : 0;
	}

	public static String formatSliceOf(Object obj, int len, int offset, int index) {
		// When the guard passes, obj must be a short array or the cast throws.
		return ConstantAccessors.length() > 0 ? ConstantAccessors.formatSlice((short[]) obj, len, offset, index) : null;
	}

	public static Connection2 channelOf(Object obj) {
		return StringTable.sign() >= 0 ? ((Session) obj).channel : null;
	}

	public static Session instanceOrNull() {
		return StringTable.sign() >= 0 ? instance : null;
	}

	public static int readCountOf(Object obj) {
		return StringDecoder.isEnabled() < 0 ? GameResources2.readCount(obj) : 0;
	}

	public static String readSliceOf(Object obj, int base, int offset, int count) {
		return StringTable.sign() > 0 ? StaticAccessors.decodeSlice((short[]) obj, base, offset, count) : null;
	}

	public static Packet newPacketE2Checked(byte buf) {
		return StringTable.sign() >= 0 ? newPacketE2(buf) : null;
	}

	public static Packet newPacketE3Checked(byte buf) {
		return StringDecoder.isEnabled() < 0 ? newPacketE3(buf) : null;
	}

	/**
	 * Builds a packet, sends it on this session's channel, logs any failure and always releases the packet.
	 */
	public final void encryptSession() {
		// Starts as null, so the finally block passes null to closePacket when the factory throws
		// before assignment.
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -92);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void encryptSessionAt(int index) {
		Packet packet = null;

		try {
			packet = newPacketE2Checked((byte) -87);
			// Appends index after the sub-code, giving opcode -30, sub-code -87, then index.
			GameResources2.writeByte(StringConstants.toDataOutput(packet), index);
			GameResources.send(channelOf(this), packet);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(packet);
		}
	}

	public final void decryptSession() {
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -91);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void decryptSessionAt(int index) {
		Packet packet = null;

		try {
			packet = newPacketE2Checked((byte) -86);
			GameResources2.writeByte(StringConstants.toDataOutput(packet), index);
			GameResources.send(channelOf(this), packet);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(packet);
		}
	}

	public final void signSession() {
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -68);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void signSessionAt(int offset) {
		Packet opcode = null;

		try {
			// Builds the packet directly, so opcode 100 is followed by offset with no sub-code
			// byte in between.
			opcode = new Packet((byte) 100);
			GameResources2.writeByte(StringConstants.toDataOutput(opcode), offset);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void verifySession() {
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -69);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void verifySessionAt(int value) {
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -115);
			// Appends a full int after sub-code -115, where encryptSessionAt appends a single
			// byte.
			GameResources.writeInt(StringConstants.toDataOutput(opcode), value);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void hashSession() {
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -62);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void hashSessionAt(int value) {
		Packet opcode = null;

		try {
			opcode = newPacketE2Checked((byte) -63);
			// Same layout as verifySessionAt, but on opcode -30 with sub-code -63.
			GameResources.writeInt(StringConstants.toDataOutput(opcode), value);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void resetSession() {
		Packet opcode = null;

		try {
			opcode = newPacketE4Checked((byte) -82);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

	public final void resetSessionAt(int value) {
		Packet opcode = null;

		try {
			opcode = newPacketE2Checked((byte) -61);
			// Shares opcode -30 with hashSessionAt, so only sub-codes -61 and -63 tell the two
			// packets apart.
			GameResources.writeInt(StringConstants.toDataOutput(opcode), value);
			GameResources.send(channelOf(this), opcode);
		} catch (Exception e) {
			StaticAccessors.logError(e);
		} finally {
			StringTable.closePacket(opcode);
		}
	}

}
