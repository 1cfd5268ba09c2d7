/*
 * Builds and sends outgoing packets: each method opens a PacketStream with its own opcode byte and
 * writes fields in a fixed order through helper writers that take the stream's DataOutputStream.
 * It then hands the stream to Lists.sendPacket along with the connection from getConnection.
 * Caught exceptions go to GameData.handleException instead of being rethrown, and the stream is
 * then closed with MathUtil.closeQuietly. The only state kept between calls is the last position
 * sent by sendPosition, held in count and flags, which stops an unchanged position from being sent
 * again.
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

/**
 * Handles outgoing network packet creation.
 */
public final class PacketSender {

    private static PacketSender instance;
    /**
     * Set to the x of the last position sendPosition sent, and assigned only after
     * Lists.sendPacket returns.
     */
    private int count;
    /**
     * Despite its name, holds the y of the last position sendPosition sent, updated together with
     * count.
     */
    private int flags;

    /**
     * Sends a status packet whose body is a fixed sequence of ints, flags and booleans read from
     * other classes, plus a byte block built from shortTable and three scrambled seeds. The
     * receiver reads this exact field order, so inserting or reordering writes changes the wire
     * format. Only IOException is caught here; any other exception propagates, though the finally
     * block still closes the stream.
     */
    public final void sendStatus() {
        PacketStream outPacket = null;
        try {
            outPacket = openPacket((byte) -125);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(outPacket), Lists.codeA());
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(outPacket), Lists.codeB());
            GameData.writeBoolean(StringDecoder.getOutput(outPacket), ObfuscatedHelpers.flagA());
            Lists.writeFlag(StringDecoder.getOutput(outPacket), Lists.codeC());
            Lists.writeFlag(StringDecoder.getOutput(outPacket), Lists.codeD());
            GameData.writeBoolean(StringDecoder.getOutput(outPacket), Lists.codeE());
            GameData.writeBoolean(StringDecoder.getOutput(outPacket), StringDecoder.flagB());
            DataOutputStream output = StringDecoder.getOutput(outPacket);
            short[] codeTable = shortTable();
            // The seedA value is scrambled first and kept in seed; the other two seeds are
            // scrambled inline. Each of the three is XORed with its own constant before mix
            // combines them with the table, and toBytes turns the result into the bytes written.
            int seed = scramble(StringDecoder.seedA());
            GameUtil.writeBytes(output,
                    StringDecoder.toBytes(mix(codeTable,
                            scramble(ObfuscatedHelpers.seedB()) ^ 0x1AC563,
                            scramble(GameData.seedC()) ^ 0x1AC9F5,
                            seed ^ 0x1ABB2B)));
            // A literal int 0 and a flag 0 are written here whatever the current state.
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(outPacket), 0);
            Lists.writeFlag(StringDecoder.getOutput(outPacket), 0);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(outPacket), GameUtil.seedD());
            Lists.writeFlag(StringDecoder.getOutput(outPacket), Lists.codeF());
            // The block from padBytes is the last field in the body, after the codeF flag.
            GameUtil.writeBytes(StringDecoder.getOutput(outPacket), StringDecoder.padBytes());
            Lists.sendPacket(getConnection(this), outPacket);
        } catch (final IOException e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(outPacket);
        }
    }

    /**
     * Sends a single int under opcode 15, on a stream built with the constructor instead of
     * openPacket.
     */
    public final void sendInt2(int value) {
        PacketStream packet = null;
        try {
            packet = new PacketStream((byte) 15);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(packet), value);
            Lists.sendPacket(getConnection(this), packet);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(packet);
        }
    }

    /**
     * Sends x and y through Lists.writeValue only when either differs from getCount or getFlags.
     * For example, after (10, 20) was sent, (10, 21) is sent and flags becomes 21, while a repeat
     * of (10, 21) sends nothing. In that case no stream is created and stream is still null when
     * the finally block runs.
     */
    public final void sendPosition(final int x, final int y) {
        PacketStream stream = null;
        try {
            // Only send when the position has changed
            if (x - getCount(this) != 0 || y - getFlags(this) != 0) {
                stream = new PacketStream((byte) 1);
                Lists.writeValue(StringDecoder.getOutput(stream), x);
                Lists.writeValue(StringDecoder.getOutput(stream), y);
                // The cached position is updated only after sending. If sending throws, the same
                // position is sent again on the next call.
                Lists.sendPacket(getConnection(this), stream);
                count = x;
                flags = y;
            }
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(stream);
        }
    }

    /**
     * Writes x and y as ints, then size only when it is greater than 1. sendRegion(4, 7, 1) sends
     * two ints and sendRegion(4, 7, 3) sends three, so zero or negative sizes are left out just
     * like 1.
     */
    public final void sendRegion(final int x, final int y, final int size) {
        PacketStream packet = null;
        try {
            packet = new PacketStream((byte) 13);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(packet), x);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(packet), y);
            if (size > 1) {
                Lists.writeValue(StringDecoder.getOutput(packet), size);
            }
            Lists.sendPacket(getConnection(this), packet);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(packet);
        }
    }

    /**
     * The primary value is always written first. items1 must hold at least 24 entries: a shorter
     * array throws ArrayIndexOutOfBoundsException at the first missing index, the catch passes it
     * to handleException, and nothing is sent. Entries past index 23 are ignored, and null entries
     * are skipped.
     */
    public final void sendItems(final Building primary, final Building[] items1) {
        PacketStream stream = null;
        try {
            stream = new PacketStream((byte) 111);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(stream), Lists.itemValue(primary));
            // Only entries of kind 455, 456 or 457 are written
            for (int i = 0; i < 24; ++i) {
                // codeOf(kindOf(...)) is evaluated up to three times per entry, once for each code
                // compared.
                if (items1[i] != null && (GameData.codeOf(GuardedAccessors.kindOf(items1[i])) == 455 || GameData
                        .codeOf(GuardedAccessors.kindOf(items1[i])) == 456 || GameData
                        .codeOf(GuardedAccessors.kindOf(items1[i])) == 457)) {
                    ObfuscatedHelpers
                            .writeInt(StringDecoder.getOutput(stream), Lists.itemValue(items1[i]));
                }
            }
            Lists.sendPacket(getConnection(this), stream);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(stream);
        }
    }

    /**
     * Unlike sendItems, this walks the whole array and writes every non-null entry with no kind
     * filter. For [a, null, b] the body is the flag, then primary, a and b.
     */
    public final void sendItemsFlagged(final Building primary, final Building[] items1, final boolean flag) {
        PacketStream stream = null;
        try {
            stream = new PacketStream((byte) 21);
            // This leading boolean carries the caller's flag.
            GameData.writeBoolean(StringDecoder.getOutput(stream), flag);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(stream), Lists.itemValue(primary));
            for (int i = 0; i < items1.length; ++i) {
                if (items1[i] != null) {
                    ObfuscatedHelpers.writeInt(StringDecoder.getOutput(stream), Lists.itemValue(items1[i]));
                }
            }
            Lists.sendPacket(getConnection(this), stream);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(stream);
        }
    }

    /**
     * The stream is created outside the try, so a constructor failure propagates instead of
     * reaching handleException; the int -126 is written before the text.
     */
    public final void sendString(final String text) {
        PacketStream packet = new PacketStream((byte) -28);
        try {
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(packet), -126);
            GameUtil.writeString(StringDecoder.getOutput(packet), text);
            // The send happens inside the try, so nothing is sent when writing the fields threw.
            Lists.sendPacket(getConnection(this), packet);
        } catch (final Exception e) {
            GameData.handleException(e);
        }
        MathUtil.closeQuietly(packet);
    }

    /**
     * Writes the text, then the id, on a stream from openEncodedPacket instead of the constructor.
     */
    public final void sendStringInt(final String text, final int id) {
        PacketStream packet = null;
        try {
            packet = openEncodedPacket((byte) -94);
            GameUtil.writeString(StringDecoder.getOutput(packet), text);
            ObfuscatedHelpers.writeInt(StringDecoder.getOutput(packet), id);
            Lists.sendPacket(getConnection(this), packet);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(packet);
        }
    }

    /**
     * Writes type, then text, on a stream from openEncodedPacket.
     */
    public final void sendStringPair(final String type, final String text) {
        PacketStream packet = null;
        try {
            packet = openEncodedPacket((byte) -99);
            GameUtil.writeString(StringDecoder.getOutput(packet), type);
            GameUtil.writeString(StringDecoder.getOutput(packet), text);
            Lists.sendPacket(getConnection(this), packet);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(packet);
        }
    }

    /**
     * Writes command, id and text as three strings in that order on a constructor-built stream
     * under opcode 118.
     */
    public final void sendStringTriple(final String command, final String id, final String text) {
        PacketStream packet = null;
        try {
            packet = new PacketStream((byte) 118);
            GameUtil.writeString(StringDecoder.getOutput(packet), command);
            GameUtil.writeString(StringDecoder.getOutput(packet), id);
            GameUtil.writeString(StringDecoder.getOutput(packet), text);
            Lists.sendPacket(getConnection(this), packet);
        } catch (final Exception e) {
            GameData.handleException(e);
        } finally {
            MathUtil.closeQuietly(packet);
        }
    }

}
