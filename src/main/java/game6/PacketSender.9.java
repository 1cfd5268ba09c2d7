/*
 * Builds small outgoing packets, each tagged with a fixed signed byte code, and hands them to the
 * session returned by sessionOf(this). Every method follows one pattern: get a PacketBuffer from
 * openPacket, openPacketCoded or the constructor, write any arguments into its body in argument
 * order, submit it, then release it in finally. Any exception from building or submitting goes to
 * ValueLookup.report and never reaches the caller, so callers cannot tell whether a send happened.
 * No fields are shared, and each call works on its own packet.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class PacketSender {

	/**
	 * Sends one int in a packet with code -104 made by openPacket; the body is filled before
	 * submit, so the submitted packet already holds the value.
	 */
	public final void write(final int value) {
		PacketBuffer packet = null;
		try {
			// If openPacket throws, nothing is submitted and the exception is only reported.
			packet = openPacket((byte) -104);
			MainAccess.putInt(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			// released on every path, even when the packet could not be created
			StringTable2.release(packet);
		}
	}

	/**
	 * Body layout follows the call order: value1 goes in through putByte first, then value2 as an
	 * int, and swapping the two lines changes the layout a reader must parse.
	 */
	public final void write(final int value1, final int value2) {
		PacketBuffer packet = null;
		try {
			// Opened through openPacketCoded, not openPacket as in write(int).
			packet = openPacketCoded((byte) -85);
			Controls.putByte(StringTable.bodyOf(packet), value1);
			MainAccess.putInt(StringTable.bodyOf(packet), value2);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Packet code -20 with one string; append and store send a string the same way with codes -21
	 * and -19, so only the code tells these three apart.
	 */
	public final void write(final String value) {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) -20);
			Strings.putString(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Sends a packet with code -10 and nothing written to its body.
	 */
	public final void append() {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) -10);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Code 44, carrying one int.
	 */
	public final void append(final int value) {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) 44);
			MainAccess.putInt(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Uses code -104 like write(int), but opens the packet with openPacketCoded and carries two
	 * ints, value1 before value2.
	 */
	public final void append(final int value1, final int value2) {
		PacketBuffer packet = null;
		try {
			packet = openPacketCoded((byte) -104);
			MainAccess.putInt(StringTable.bodyOf(packet), value1);
			MainAccess.putInt(StringTable.bodyOf(packet), value2);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	public final void append(final String value) {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) -21);
			Strings.putString(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Packet with code -122 and nothing written to its body; insert() and flush2 do the same with
	 * -121 and -120.
	 */
	public final void store() {
		PacketBuffer packet = null;
		try {
			packet = openPacketCoded((byte) -122);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Code 99, carrying one int.
	 */
	public final void store(final int value) {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) 99);
			MainAccess.putInt(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	public final void store(final String value) {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) -19);
			Strings.putString(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	public final void insert() {
		PacketBuffer packet = null;
		try {
			packet = openPacketCoded((byte) -121);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Code 106, carrying one int.
	 */
	public final void insert(final int value) {
		PacketBuffer packet = null;
		try {
			packet = new PacketBuffer((byte) 106);
			MainAccess.putInt(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Unlike the other string senders, this one opens its packet through openPacket, using code
	 * -65.
	 */
	public final void insert(final String value) {
		PacketBuffer packet = null;
		try {
			packet = openPacket((byte) -65);
			Strings.putString(StringTable.bodyOf(packet), value);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}

	/**
	 * Packet with code -120 from openPacketCoded and nothing written to its body.
	 */
	public final void flush2() {
		PacketBuffer packet = null;
		try {
			packet = openPacketCoded((byte) -120);
			MainAccess.submit(sessionOf(this), packet);
		} catch (final Exception exception) {
			ValueLookup.report(exception);
		} finally {
			StringTable2.release(packet);
		}
	}
}
