/*
 * Builds outgoing messages. Each public method opens a PacketStream tagged with a one-byte opcode,
 * writes its arguments in a fixed order through the stream's DataOutputStream, and enqueues the
 * packet through bufferOf(this). Exceptions are passed to GameData.handleError instead of being
 * thrown. The finally block closes the packet quietly whether or not it was enqueued. Most methods
 * construct the stream directly; others open it through openStream or openStreamSeeded. Two
 * methods add a string decoded from the short key table using three seeds.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class PacketSender {
	private Buffer buffer = GuardedAccessors.newBuffer();

	/**
	 * Joins the encoded first string, a decoded separator and second into one string, then sends
	 * it with the flag byte under opcode -21.
	 */
	public final void sendWithFlag(String first, String second, byte flag) {
		PacketStream packet = null;

		StringBuffer buffer = new StringBuffer(GuardedAccessors.encodeString(first));

		// separator between the two strings, decoded from the key table
		short[] SHORT_KEYS = shortKeys();
		// Each seed passes through keyOf and is XORed into one of the constants below, so a change
		// to any seed changes the decoded separator.
		int y = keyOf(GuardedAccessors.seedA());
		int v = keyOf(Lists.seedB());
		int u = keyOf(ObfuscatedHelpers.seedF());

		buffer = GameData.append(buffer, decodeKeyed(SHORT_KEYS, 0x1ac8ce ^ v, 0x1aa763 ^ u, 0x1abb91 ^ y));

		buffer = GameData.append(buffer, second);

		// The content holds first, then the separator, then second; the receiving side sees a
		// single string, not two fields.
		String content = GameData.finish(buffer);
		try {
			packet = new PacketStream((byte) -21);
			GameUtil.writeString(StringDecoder.streamOf(packet), content);
			ObfuscatedHelpers.writeByte(StringDecoder.streamOf(packet), flag);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

	/**
	 * beginSend is called before the stream exists, so it runs even if opening the stream fails.
	 */
	public final void sendThreeStrings(String first, String second, String third) {
		StringDecoder.beginSend(this);
		PacketStream packet = null;
		try {
			packet = openStream((byte) -127);
			GameUtil.writeString(StringDecoder.streamOf(packet), first);
			GameUtil.writeString(StringDecoder.streamOf(packet), second);
			GameUtil.writeString(StringDecoder.streamOf(packet), third);

			// Fields carry no tags, so removing these two empty placeholders would shift the
			// decoded string and status byte into the wrong positions.
			GameUtil.writeString(StringDecoder.streamOf(packet), Lists.emptyString());
			GameUtil.writeString(StringDecoder.streamOf(packet), Lists.emptyString());

			DataOutputStream stream = StringDecoder.streamOf(packet);
			short[] SHORT_KEYS = shortKeys();
			int y = keyOf(Lists.seedC());
			int v = keyOf(GameData.seedG());
			int u = keyOf(MathUtil.seedE());
			GameUtil.writeString(stream, Lists.decodeString(decodeKeyed(SHORT_KEYS, 0x1ab622 ^ v, 0xdc5a ^ u, 0x1aaf42 ^ y)));

			ObfuscatedHelpers.writeByte(StringDecoder.streamOf(packet), GameData.statusByte());
			Lists.enqueue(bufferOf(this), packet);
		} catch (IOException e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);
		}
	}

	/**
	 * The seven strings go out in argument order under opcode 123, with no count written ahead of
	 * them.
	 */
	public final void sendSevenStrings(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 123);
			GameUtil.writeString(StringDecoder.streamOf(packet), first);
			GameUtil.writeString(StringDecoder.streamOf(packet), second);
			GameUtil.writeString(StringDecoder.streamOf(packet), third);
			GameUtil.writeString(StringDecoder.streamOf(packet), fourth);
			GameUtil.writeString(StringDecoder.streamOf(packet), fifth);
			GameUtil.writeString(StringDecoder.streamOf(packet), sixth);
			GameUtil.writeString(StringDecoder.streamOf(packet), seventh);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);
		}
	}

	public final void sendBytes(String name, byte[] data, byte id) {
		PacketStream packet = null;
		try {
			packet = openStreamSeeded((byte) -67);
			GameUtil.writeString(StringDecoder.streamOf(packet), name);
			// The length precedes the raw bytes so the name, data and id can be told apart. A null
			// data array throws here, and handleError receives the exception.
			Lists.writeLength(StringDecoder.streamOf(packet), data.length);
			StringDecoder.writeBytes(StringDecoder.streamOf(packet), data);
			ObfuscatedHelpers.writeByte(StringDecoder.streamOf(packet), id);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);

		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

	/**
	 * Sends just the two-byte code under opcode 34.
	 */
	public final void sendShort(short code) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 34);
			Lists.writeShort(StringDecoder.streamOf(packet), code);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

	public final void sendShortString(short code, String text) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 92);
			Lists.writeShort(StringDecoder.streamOf(packet), code);
			GameUtil.writeString(StringDecoder.streamOf(packet), text);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

	/**
	 * Uses the same opcode, 92, as sendShortString; the trailing mode byte is the only difference
	 * between the two layouts.
	 */
	public final void sendShortStringByte(short code, String text, byte mode) {
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 92);
			Lists.writeShort(StringDecoder.streamOf(packet), code);
			GameUtil.writeString(StringDecoder.streamOf(packet), text);
			ObfuscatedHelpers.writeByte(StringDecoder.streamOf(packet), mode);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

	/**
	 * Writes one boolean through GameData.writeBoolean under opcode -76, using the seeded stream
	 * opener.
	 */
	public final void sendBoolean(boolean flag) {
		PacketStream packet = null;
		try {
			packet = openStreamSeeded((byte) -76);
			GameData.writeBoolean(StringDecoder.streamOf(packet), flag);
			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

	public final void sendEntries(Building[] items) {
		Lists.acquire(GameData.lockToken());
		PacketStream packet = null;
		try {
			packet = new PacketStream((byte) 19);

			// null slots are skipped
			for (int idx = 0; idx < items.length; ++idx) {
				if (items[idx] != null) {
					ObfuscatedHelpers.writeByte(StringDecoder.streamOf(packet), Lists.kindOf(items[idx]));
				}
			}

			Lists.enqueue(bufferOf(this), packet);
		} catch (Exception e) {
			GameData.handleError(e);
		} finally {
			MathUtil.closeQuietly(packet);

		}
	}

}
