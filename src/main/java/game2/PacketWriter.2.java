/*
 * Builds outgoing packets for a game connection. Each public method creates a buffer tagged with a
 * one-byte opcode, writes its arguments in a fixed order through the buffer's stream, hands the
 * buffer to ConstantAccessor.send with the writer's connection, and releases it in a finally
 * block. Exceptions from writing or sending go to ErrorHandler instead of reaching the caller.
 * Three methods first set a context on ConstantAccessor, taken from ErrorHandler. Where arrays of
 * chat messages are sent, null entries are skipped.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

// Send methods: each builds a packet, writes its fields and passes it on to the connection.
public final class PacketWriter {

    /**
     * Assigned once when the writer is constructed; sends reach the connection through
     * connectionOf(this) rather than by reading this field directly.
     */
    private Connection connection = Connections.create();

    public void sendFlag(byte flag) {
        // Declared outside the try so the finally block can release whatever buffer was assigned,
        // including after a failure while writing or sending.
        PacketBuffer packet = null;

        try {
            // Shares opcode 122 with sendValue; here the leading field is the fixed value 4
            // instead of a caller-supplied kind.
            packet = newPacket((byte)122);
            StringHelper.write(ResourceStrings.getStream(packet), 4);
            StringHelper.write(ResourceStrings.getStream(packet), flag);
            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    // Mode 0 writes both messages and the list, mode 1 the second message and the list,
    // modes 2 and 3 the second message only.
    public void sendEntries(byte mode, ChatMessage name, ChatMessage level, ChatMessage[] ordered) {
        // Called outside the try, so an exception here reaches the caller and no packet is built.
        ConstantAccessor.setContext(ErrorHandler.getContext());
        PacketBuffer packet = null;

        try {
            packet = new PacketBuffer((byte)124);
            StringHelper.write(ResourceStrings.getStream(packet), mode);
            // Only mode 0 writes name. A mode outside 0 to 3, such as 5, sends a packet holding
            // only the mode byte.
            if (mode == 0) {
                StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(name));
                StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(level));

                // No count precedes these entries, unlike in sendList, and null slots are skipped.
                // A null array throws inside the try and is passed to the error handler.
                for(int i = 0; i < ordered.length; ++i) {
                    if (ordered[i] != null) {
                        StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(ordered[i]));
                    }
                }
            } else if (mode != 1) {
                if (mode == 2 || mode == 3) {
                    StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(level));
                }
            } else {
                StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(level));

                for(int i = 0; i < ordered.length; ++i) {
                    if (ordered[i] != null) {
                        StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(ordered[i]));
                    }
                }
            }

            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    public void sendText(byte kind, String text) {
        PacketBuffer packet = null;

        try {
            packet = new PacketBuffer((byte)121);
            StringHelper.write(ResourceStrings.getStream(packet), kind);
            // The text is written through Levels.writeString, while every other field in this
            // class goes through StringHelper.write or ConstantAccessor.
            Levels.writeString(ResourceStrings.getStream(packet), text);
            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    public void sendValue(byte kind, short value) {
        PacketBuffer packet = null;

        try {
            // Same opcode as sendFlag; the caller's kind takes the place of the fixed 4 written
            // there.
            packet = newPacket((byte)122);
            StringHelper.write(ResourceStrings.getStream(packet), kind);
            StringHelper.write(ResourceStrings.getStream(packet), value);
            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    public void sendInt(int value) {
        PacketBuffer packet = null;

        try {
            // The packet carries only this one int after the opcode.
            packet = newPacket((byte)-108);
            StringHelper.write(ResourceStrings.getStream(packet), value);
            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    /**
     * Like the other senders, failures are passed to the error handler and the packet is released
     * whether or not the write and send succeed.
     */
    public void sendPoint(int x, int y) {
        // Built before the try, so a failure while constructing the buffer propagates to the
        // caller instead of going to ErrorHandler, and the finally block is never reached.
        PacketBuffer packet = new PacketBuffer((byte)28);

        try {
            StringHelper.write(ResourceStrings.getStream(packet), x);
            StringHelper.write(ResourceStrings.getStream(packet), y);
            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    public void sendRegion(int x, int y, int value) {
        ConstantAccessor.setContext(ErrorHandler.getContext());
        PacketBuffer packet = null;

        try {
            packet = new PacketBuffer((byte)13);
            StringHelper.write(ResourceStrings.getStream(packet), x);
            StringHelper.write(ResourceStrings.getStream(packet), y);
            // The third field is optional in the packet. For a value of 0 or 1, only x and y are
            // sent; a value of 5 adds writeCount(5) after them.
            if (value > 1) {
                ConstantAccessor.writeCount(ResourceStrings.getStream(packet), value);
            }

            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    // Writes the number of non-null entries, then each of them.
    public void sendList(int limit, ChatMessage[] whitespace) {
        PacketBuffer packet = null;

        try {
            packet = new PacketBuffer((byte)45);
            // limit is written through writeKind ahead of the count.
            ConstantAccessor.writeKind(ResourceStrings.getStream(packet), limit);
            int count = 0;

            // The first pass counts the non-null slots so the count can precede the entries. For
            // [a, null, b] it writes 2, then a and b; an empty array writes 0 and nothing after
            // it.
            for(int i = 0; i < whitespace.length; ++i) {
                if (whitespace[i] != null) {
                    ++count;
                }
            }

            StringHelper.write(ResourceStrings.getStream(packet), count);

            for(int i = 0; i < whitespace.length; ++i) {
                if (whitespace[i] != null) {
                    StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(whitespace[i]));
                }
            }

            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

    public void sendItem(ChatMessage marker) {
        ConstantAccessor.setContext(ErrorHandler.getContext());
        PacketBuffer packet = null;

        try {
            packet = new PacketBuffer((byte)22);
            // marker is encoded the same way as the array entries in sendEntries and sendList.
            StringHelper.write(ResourceStrings.getStream(packet), ConstantAccessor.encode(marker));
            ConstantAccessor.send(connectionOf(this), packet);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            Platform.release(packet);
        }

    }

}
