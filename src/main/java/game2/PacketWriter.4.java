/*
 * Builds and sends outgoing packets, one method per packet shape. Each method creates a
 * PacketBuffer tagged with a fixed byte code, directly or through obtainPacket or openPacket. It
 * then writes its fields in a fixed order to the stream from ResourceStrings.stream and hands the
 * packet to ConstantAccessor.send with connectionOf(this). Caught exceptions go to
 * ErrorHandler.handleError, and every method closes the packet in a finally block, even when it is
 * still null.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketWriter {

	/**
	 * Assigned once, when the writer is constructed.
	 */
	private Buffer connection = ConstantAccessors.getConnection();

	public final void sendNamedByte(String prefix, String suffix, byte value) {
		{
			StringBuffer stringbuffer = new StringBuffer(ConstantAccessors.prepareString(prefix));
			// keys and seed only feed the decode call below; each decode argument is a fixed
			// number XORed with xorKey of an accessor constant.
			short[] keys = shortKeys();
			int seed = xorKey(ConstantAccessors.seedA());
			// prepared prefix, then a decoded constant, then the suffix
			String message = ErrorHandler.finish(ErrorHandler.append(ErrorHandler.append(stringbuffer, decode(keys, 0x1ac8ce ^ xorKey(ConstantAccessor.constantA()), 0x1aa763 ^ xorKey(StringHelper.constantG()), 0x1abb91 ^ seed)), suffix));
			{
				PacketBuffer packetbuffer = null;
				try {
					// Created inside the try so a failing constructor is also reported; the
					// finally block then closes a null packet.
					packetbuffer = new PacketBuffer((byte) -21);
					Levels.writeString(ResourceStrings.stream(packetbuffer), message);
					StringHelper.writeByte(ResourceStrings.stream(packetbuffer), value);
					ConstantAccessor.send(connectionOf(this), packetbuffer);
					// The finally block still closes the packet after this return.
					return;
				} catch (Exception exception) {
					// failures are passed to the error handler
					ErrorHandler.handleError(exception);
					return;
				} finally {
					Platform.close(packetbuffer);
				}
			}
		}
	}

	public final void sendStringTriple(String first, String second, String third) {
		// Runs before the try, so anything it throws skips the error handler and the close below.
		ResourceStrings.checkState(this);
		{
			PacketBuffer packetbuffer = null;
			try {
				// Uses obtainPacket rather than the constructor, with code -127.
				packetbuffer = obtainPacket((byte) -127);
				Levels.writeString(ResourceStrings.stream(packetbuffer), first);
				Levels.writeString(ResourceStrings.stream(packetbuffer), second);
				Levels.writeString(ResourceStrings.stream(packetbuffer), third);
				// The same constantB value fills two consecutive string fields.
				Levels.writeString(ResourceStrings.stream(packetbuffer), ConstantAccessor.constantB());
				Levels.writeString(ResourceStrings.stream(packetbuffer), ConstantAccessor.constantB());
				DataOutputStream stream = ResourceStrings.stream(packetbuffer);
				short[] keys = shortKeys();
				int seed = xorKey(ConstantAccessor.constantC());
				// The decoded string goes through ConstantAccessor.encode before it is written,
				// unlike the plain strings above.
				Levels.writeString(stream, ConstantAccessor.encode(decode(keys, 0x1ab622 ^ xorKey(ErrorHandler.constantD()), 0xdc5a ^ xorKey(Platform.constantH()), 0x1aaf42 ^ seed)));
				StringHelper.writeByte(ResourceStrings.stream(packetbuffer), ErrorHandler.constantE());
				ConstantAccessor.send(connectionOf(this), packetbuffer);
			} catch (IOException ioexception) {
				ErrorHandler.handleError(ioexception);
			} finally {
				// Close runs after a successful send and also when a write throws.
				Platform.close(packetbuffer);
			}
			return;
		}
	}

	public final void sendSevenStrings(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
		PacketBuffer packetbuffer = null;
		try {
			// The seven strings are written in argument order under code 123.
			packetbuffer = new PacketBuffer((byte) 123);
			Levels.writeString(ResourceStrings.stream(packetbuffer), first);
			Levels.writeString(ResourceStrings.stream(packetbuffer), second);
			Levels.writeString(ResourceStrings.stream(packetbuffer), third);
			Levels.writeString(ResourceStrings.stream(packetbuffer), fourth);
			Levels.writeString(ResourceStrings.stream(packetbuffer), fifth);
			Levels.writeString(ResourceStrings.stream(packetbuffer), sixth);
			Levels.writeString(ResourceStrings.stream(packetbuffer), seventh);
			ConstantAccessor.send(connectionOf(this), packetbuffer);
		} catch (Exception exception) {
			ErrorHandler.handleError(exception);
		} finally {
			// As above, close also runs when any write throws.
			Platform.close(packetbuffer);
		}
	}

	public final void sendBytes(String key, byte[] data, byte value) {
		{
			PacketBuffer packetbuffer = null;
			{
				try {
					packetbuffer = openPacket((byte) -67);
					Levels.writeString(ResourceStrings.stream(packetbuffer), key);
					// The length goes before the raw bytes, and the trailing byte follows them; a
					// null data array throws at data.length and is handled by the catch.
					ConstantAccessor.writeLength(ResourceStrings.stream(packetbuffer), data.length);
					ResourceStrings.writeBytes(ResourceStrings.stream(packetbuffer), data);
					StringHelper.writeByte(ResourceStrings.stream(packetbuffer), value);
					ConstantAccessor.send(connectionOf(this), packetbuffer);
				} catch (Exception exception) {
					ErrorHandler.handleError(exception);
				} finally {
					Platform.close(packetbuffer);
				}
				return;
			}
		}
	}

	public final void sendShort(short value) {
		{
			PacketBuffer packetbuffer = null;
			{
				try {
					// The payload is just the one short under code 34.
					packetbuffer = new PacketBuffer((byte) 34);
					ConstantAccessor.writeShort(ResourceStrings.stream(packetbuffer), value);
					ConstantAccessor.send(connectionOf(this), packetbuffer);
				} catch (Exception exception) {
					ErrorHandler.handleError(exception);
				} finally {
					Platform.close(packetbuffer);
				}
				return;
			}
		}
	}

	public final void sendShortString(short id, String text) {
		{
			PacketBuffer packetbuffer = null;
			{
				try {
					// Code 92 carries a short id followed by a string.
					packetbuffer = new PacketBuffer((byte) 92);
					ConstantAccessor.writeShort(ResourceStrings.stream(packetbuffer), id);
					Levels.writeString(ResourceStrings.stream(packetbuffer), text);
					ConstantAccessor.send(connectionOf(this), packetbuffer);
				} catch (Exception exception) {
					ErrorHandler.handleError(exception);
				} finally {
					Platform.close(packetbuffer);
				}
				return;
			}
		}
	}

	public final void sendShortStringByte(short id, String text, byte value) {
		{
			PacketBuffer packetbuffer = null;
			{
				try {
					// Uses the same code 92 as sendShortString; the payloads differ only by the
					// trailing byte.
					packetbuffer = new PacketBuffer((byte) 92);
					ConstantAccessor.writeShort(ResourceStrings.stream(packetbuffer), id);
					Levels.writeString(ResourceStrings.stream(packetbuffer), text);
					StringHelper.writeByte(ResourceStrings.stream(packetbuffer), value);
					ConstantAccessor.send(connectionOf(this), packetbuffer);
				} catch (Exception exception) {
					ErrorHandler.handleError(exception);
				} finally {
					Platform.close(packetbuffer);
				}
				return;
			}
		}
	}

	public final void sendBoolean(boolean flag) {
		{
			PacketBuffer packetbuffer = null;
			{
				try {
					// openPacket with code -76; the payload is the single boolean.
					packetbuffer = openPacket((byte) -76);
					ErrorHandler.writeBoolean(ResourceStrings.stream(packetbuffer), flag);
					ConstantAccessor.send(connectionOf(this), packetbuffer);
				} catch (Exception exception) {
					ErrorHandler.handleError(exception);
				} finally {
					Platform.close(packetbuffer);
				}
				return;
			}
		}
	}

	public final void sendEntries(ChatMessage[] messages) {
		// Called before the packet exists and outside the try, so it runs even if packet creation
		// later fails.
		ConstantAccessor.beginBatch(ErrorHandler.constantF());
		PacketBuffer packetbuffer = null;
		try {
			packetbuffer = new PacketBuffer((byte) 19);
			// empty slots are skipped
			for (int i = 0; i < messages.length; i++) {
				if (messages[i] != null) {
					// Each non-null entry contributes exactly one byte from itemId and no count is
					// written, so for example [a, null, b] yields a two-byte payload.
					StringHelper.writeByte(ResourceStrings.stream(packetbuffer), ConstantAccessor.itemId(messages[i]));
				}
			}
			ConstantAccessor.send(connectionOf(this), packetbuffer);
		} catch (Exception exception) {
			ErrorHandler.handleError(exception);
		} finally {
			Platform.close(packetbuffer);
		}
	}
}
