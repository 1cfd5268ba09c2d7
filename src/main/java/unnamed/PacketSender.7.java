/*
 * Sends small command packets over the connection that getConnection returns for this sender. Each
 * public sender creates a packet for one fixed opcode, using either the PacketStream constructor,
 * buildPacket or buildFlaggedPacket. It may write one number into the packet through
 * StringDecoder.wrap, then hands it to DisplayInfo.send. Failures go to StringUtil.handleError and
 * never reach the caller, so a normal return does not show the packet was sent. The static clears
 * method drops the shared instance and shortTable references.
 */
package unnamed;

import main.StringDecoder;
import main.DisplayInfo;
import main.StringUtil;
import main.ObfuscatedHelpers;
import main.MathUtil;

public final class PacketSender {

	private static PacketSender instance;
	private static short[] shortTable;

	// Every sender releases its packet afterwards, also when building or sending it failed.
	public final void syncFirst() {
		// Declared outside the try so the finally block can reach it; if creation throws, it is
		// still null when passed to release.
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 83);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncFirstWith(int i) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 80);
			// The int is written after the packet exists and before send is called, so it is part
			// of what gets sent.
			DisplayInfo.writeInt(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncSecond() {
		PacketStream packet = null;
		try {
			// This packet comes from buildPacket with a negative byte rather than from the
			// constructor; syncThird, syncFifthWith and syncSeventhWith create theirs the same
			// way.
			packet = buildPacket((byte) -85);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncSecondWith(int i) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 81);
			DisplayInfo.writeInt(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncThird() {
		PacketStream packet = null;
		try {
			packet = buildPacket((byte) -84);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncThirdWith(int i) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 65);
			DisplayInfo.writeInt(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncFourth() {
		PacketStream packet = null;
		try {
			// syncFourth, syncFifth, syncSixth, syncSixthWith and syncSeventh create their packets
			// through buildFlaggedPacket instead.
			packet = buildFlaggedPacket((byte) -113);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncFourthWith(int i) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 68);
			DisplayInfo.writeInt(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncFifth() {
		PacketStream packet = null;
		try {
			packet = buildFlaggedPacket((byte) -112);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncFifthWith(int i) {
		PacketStream packet = null;
		try {
			// Unlike the other int writers, which start from the constructor, this one writes its
			// int into a packet made by buildPacket.
			packet = buildPacket((byte) -79);
			DisplayInfo.writeInt(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncSixth() {
		PacketStream packet = null;
		try {
			packet = buildFlaggedPacket((byte) -111);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncSixthWith(int i) {
		PacketStream packet = null;
		try {
			packet = buildFlaggedPacket((byte) -109);
			// This sender and syncSeventhWith pass their argument to writeShort rather than
			// writeInt, even though it arrives as an int.
			ObfuscatedHelpers.writeShort(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncSeventh() {
		PacketStream packet = null;
		try {
			packet = buildFlaggedPacket((byte) -114);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	public final void syncSeventhWith(int i) {
		PacketStream packet = null;
		try {
			packet = buildPacket((byte) -93);
			ObfuscatedHelpers.writeShort(StringDecoder.wrap(packet), i);
			DisplayInfo.send(getConnection(this), packet);
		} catch (Exception exception) {
			StringUtil.handleError(exception);
		} finally {
			MathUtil.release(packet);
		}
	}

	/**
	 * Sets both static fields to null and changes nothing else, so code that reads instance or
	 * shortTable afterwards sees null until something assigns them again.
	 */
	public static void clears() {
		PacketSender.instance = null;
		PacketSender.shortTable = null;
	}

}
