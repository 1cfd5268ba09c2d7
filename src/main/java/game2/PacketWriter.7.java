/*
 * Sends small fixed-layout messages over the connection returned by getConnection(this), one
 * public method per message kind. The kind is the byte code handed to the PacketBuffer
 * constructor, and the payload is whatever the method writes afterwards. Payload fields go through
 * ResourceStrings.unwrap into the static writers of StringHelper, ConstantAccessor and ArrayUtil2.
 * Only after that is the buffer passed to ConstantAccessor.sendPacket. The methods share no fields
 * shown here, so they can be called in any order.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import game2.main.MathUtil2;
import game2.main.ArrayUtil2;

// Each method builds a PacketBuffer of one kind, fills it, sends it over this
// writer's connection and closes it; exceptions are passed to ErrorHandler.
public final class PacketWriter {

    // --- open with no data ---
    public final void open() {
        // Declared outside the try so the finally block can reach it; if the constructor throws,
        // it is still null when closeQuietly runs.
        PacketBuffer packetBuffer = null;
        try {
            // The byte given here selects the message kind; nothing is written after it, so the
            // message carries no payload.
            packetBuffer = new PacketBuffer((byte) 56);
            ConstantAccessor.sendPacket(getConnection(this), packetBuffer);
        }
        catch (Exception e) {
            // Catching Exception covers a failing constructor and a failing send alike, and the
            // finally block still runs afterwards.
            ErrorHandler.handleError(e);
        }
        finally {
            // Runs on success and on failure, so closeQuietly is called exactly once per call
            // whether or not the send went through.
            MathUtil2.closeQuietly(packetBuffer);
        }
    }

    // --- open with an int ---
    public final void openWithCode(int n) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 40);
            // The int goes into the object returned by unwrap, not into the PacketBuffer variable
            // itself, and it must be written before sendPacket to be part of the message.
            ConstantAccessor.writeInt(ResourceStrings.unwrap(buffer), n);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- open with a byte and, when above 1, a short ---
    public final void openWithCodes(int offset, int rate) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 14);
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), offset);
            // The short is optional: openWithCodes(5, 1) sends the code and the byte 5 only, while
            // openWithCodes(5, 300) sends the byte 5 followed by the short 300; a rate of 0 or
            // below is also left out.
            if (rate > 1) {
                ConstantAccessor.writeShort(ResourceStrings.unwrap(buffer), rate);
            }
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- open with a string ---
    public final void openNamed(String text) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 23);
            // How the string is laid out in the buffer is left to ArrayUtil2.writeString; text is
            // passed to it unchanged.
            ArrayUtil2.writeString(ResourceStrings.unwrap(buffer), text);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- close with no data ---
    public final void close() {
        PacketBuffer buffer = null;
        try {
            // Same empty layout as open() and release(), so these messages differ only in their
            // code byte.
            buffer = new PacketBuffer((byte) 57);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- close with a byte ---
    public final void closeWithCode(int n) {
        PacketBuffer buffer = null;
        try {
            buffer = newPacketBuffer((byte) -103);
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), n);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- close with two bytes ---
    public final void closeWithCodes(int offset, int rate) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 12);
            // Order matters: offset is written before rate, and swapping the two calls would swap
            // the fields in the message.
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), offset);
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), rate);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- close with a string ---
    public final void closeNamed(String text) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 24);
            ArrayUtil2.writeString(ResourceStrings.unwrap(buffer), text);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- release with no data ---
    public final void release() {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 46);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- release with a short ---
    public final void releaseWithCode(int n) {
        PacketBuffer buffer = null;
        try {
            buffer = newPacketBuffer((byte) -105);
            // Here n is written as a short, whereas closeWithCode writes its n as a single byte.
            ConstantAccessor.writeShort(ResourceStrings.unwrap(buffer), n);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- release with two bytes ---
    public final void releaseWithCodes(int offset, int rate) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 47);
            // Same two-byte layout as closeWithCodes, so only the leading code tells these two
            // messages apart.
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), offset);
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), rate);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- release with a string followed by a zero byte ---
    public final void releaseNamed(String text) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 93);
            ArrayUtil2.writeString(ResourceStrings.unwrap(buffer), text);
            // The zero byte is appended after the string, so the payload ends with that byte
            // whatever text holds.
            StringHelper.writeByte(ResourceStrings.unwrap(buffer), 0);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

    // --- flush with no data ---
    public final void flush2() {
        PacketBuffer buffer = null;
        try {
            // Negative literals such as -9 are cast to byte here and passed to the constructor
            // like the positive codes.
            buffer = new PacketBuffer((byte) -9);
            ConstantAccessor.sendPacket(getConnection(this), buffer);
        }
        catch (Exception after) {
            ErrorHandler.handleError(after);
        }
        finally {
            MathUtil2.closeQuietly(buffer);
        }
    }

}
