/*
 * Builds and sends outgoing packets. Each public method gets a PacketBuffer tagged with a fixed
 * byte, writes its arguments to the stream that ResourceStrings.getStream returns for that buffer,
 * and passes the buffer to ConstantAccessor.send together with getInstance(this). Every method
 * uses the same two-level error pattern: an Exception while building or sending goes to
 * ErrorHandler.handle and is not thrown on, the buffer is always closed with
 * Platform.closeQuietly, and any Throwable escaping that block is passed to rethrow and its result
 * thrown.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class PacketWriter {
    private int codeCount;
    private int limit;

    /**
     * Writes the value of each non-null item in array order, so [a, null, b] gives two fields,
     * value(a) then value(b), and an empty array sends a packet with no item fields. A null array
     * fails inside the inner try, so ErrorHandler handles it after the buffer was created, and
     * that buffer is still closed.
     */
    public final void writeItems(Item3[] items) {
        try {
            // packet starts as null so the finally block can run even when the constructor itself
            // fails, in which case closeQuietly receives null.
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)20);
                int index = 0;
                while (index < items.length) {
                    if (items[index] != null) {
                        StringHelper.writeValue(ResourceStrings.getStream(packet), ConstantAccessor.getValue(items[index]));
                    }
                    index++;
                }
                // Sending happens only after every item is written; if a write throws, the partly
                // filled buffer is not sent but is still closed.
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            // Reached only by throwables escaping the inner block, such as an Error or a failure
            // inside ErrorHandler.handle or Platform.closeQuietly; ordinary exceptions from
            // building or sending are handled before this point.
            throw rethrow(error);
        }
    }

    public final void sendRequest() {
        try {
            PacketBuffer packet = null;
            try {
                // The packet carries no fields beyond what the buffer holds when it is
                // constructed.
                packet = new PacketBuffer((byte)36);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendCommand() {
        try {
            PacketBuffer packet = null;
            try {
                // The buffer comes from createPacket rather than the constructor; if createPacket
                // throws, packet stays null and nothing is sent.
                packet = this.createPacket((byte)-77);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendRequest(int value) {
        try {
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)17);
                // The body is one field written with StringHelper.writeValue.
                StringHelper.writeValue(ResourceStrings.getStream(packet), value);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendCommand(int value) {
        try {
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)16);
                // Same body layout as sendRequest(int); only the byte given to PacketBuffer
                // differs.
                StringHelper.writeValue(ResourceStrings.getStream(packet), value);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendRequest(int firstValue, int secondValue) {
        try {
            PacketBuffer packet = null;
            try {
                packet = this.createPacket((byte) -109);
                // Two values with different encoders, writeValue and then
                // ConstantAccessor.writeInt; swapping the lines changes the bytes sent.
                StringHelper.writeValue(ResourceStrings.getStream(packet), firstValue);
                ConstantAccessor.writeInt(ResourceStrings.getStream(packet), secondValue);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendCommand(int firstValue, int secondValue) {
        try {
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)94);
                // Encoder order differs from sendRequest(int, int): writeShort for the first
                // value, then writeValue for the second.
                ConstantAccessor.writeShort(ResourceStrings.getStream(packet), firstValue);
                StringHelper.writeValue(ResourceStrings.getStream(packet), secondValue);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendCommand(int firstValue, int secondValue, int thirdValue) {
        try {
            PacketBuffer packet = null;
            try {
                // This buffer comes from openPacket, not from the constructor or createPacket.
                packet = this.openPacket((byte) -88);
                // The three values are written in argument order, each with writeValue.
                StringHelper.writeValue(ResourceStrings.getStream(packet), firstValue);
                StringHelper.writeValue(ResourceStrings.getStream(packet), secondValue);
                StringHelper.writeValue(ResourceStrings.getStream(packet), thirdValue);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendCommand(String text) {
        try {
            PacketBuffer packet = null;
            try {
                packet = this.openPacket((byte) -78);
                // Levels.writeString is the only string encoder in this class; sendCommand(String)
                // and sendRequest(String) differ only in how the buffer is obtained and its byte.
                Levels.writeString(ResourceStrings.getStream(packet), text);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendRequest(String text) {
        try {
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)59);
                Levels.writeString(ResourceStrings.getStream(packet), text);
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void sendCommand(Item3[] items) {
        try {
            // begin runs before the buffer exists and outside the inner try, so an exception here
            // skips ErrorHandler.handle and closeQuietly and goes straight to rethrow.
            ConstantAccessor.begin(ErrorHandler.getState());
            PacketBuffer packet = null;
            try {
                packet = new PacketBuffer((byte)110);
                // Writes the first item of kind 10 or 11, then every item of kind 455 or 456
                int index = 0;
                // Nulls and items of other kinds advance index and keep scanning; the loop stops
                // at the first match, so at most one item is written here, and none if no item has
                // kind 10 or 11.
                while (true) {
                    if (index >= items.length) {
                        break;
                    }
                    if (items[index] != null) {
                        if (ErrorHandler.getKind(ConnectionFactory.getCode(items[index])) != 10 && ErrorHandler.getKind(ConnectionFactory.getCode(items[index])) != 11) {
                            index++;
                            continue;
                        }
                        StringHelper.writeValue(ResourceStrings.getStream(packet), ConstantAccessor.getValue(items[index]));
                        break;
                    }
                    index++;
                }
                // The second pass rescans from the start; because the kinds it tests differ from
                // the first pass, no item is written twice. For kinds [455, 11, 10, 456] the body
                // is value(item1), then value(item0), then value(item3).
                index = 0;
                while (index < items.length) {
                    if (items[index] != null) {
                        if (ErrorHandler.getKind(ConnectionFactory.getCode(items[index])) == 455) {
                            StringHelper.writeValue(ResourceStrings.getStream(packet), ConstantAccessor.getValue(items[index]));
                        } else if (ErrorHandler.getKind(ConnectionFactory.getCode(items[index])) == 456) {
                            StringHelper.writeValue(ResourceStrings.getStream(packet), ConstantAccessor.getValue(items[index]));
                        }
                    }
                    index++;
                }
                // The packet is sent even when no item matched either pass, leaving its body
                // empty.
                ConstantAccessor.send(getInstance(this), packet);
            } catch (Exception error) {
                ErrorHandler.handle(error);
            } finally {
                Platform.closeQuietly(packet);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }
}
