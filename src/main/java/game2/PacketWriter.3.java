/*
 * Encodes client messages into one-byte-coded PacketBuffer packets and sends each one over the
 * writer's connection. Every public method follows the same path: it creates a buffer, writes its
 * fields in a fixed order through the static helpers of StringHelper, ConstantAccessor, Levels and
 * ErrorHandler into ResourceStrings.bufferOf(buffer), and then calls ConstantAccessor.send with
 * connectionOf(this). The only state is the connection field, which is created once per writer.
 * Write failures are passed to ErrorHandler.handle, and the buffer is closed in a finally block.
 * writeString catches only IOException, and writeStringAndTwoInts creates its buffer before its
 * try block.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;
import java.io.IOException;

public final class PacketWriter {
    /**
     * Created once, when the writer is constructed; the write methods reach the link through
     * connectionOf(this) and do not read this field directly.
     */
    private Buffer connection = ConnectionFactory.create();

    /**
     * Writes the message through writeInt and then param2 through writeValue under code 102, so
     * the packet holds two fields in argument order.
     */
    public final void writeInstruction(ChatMessage param1, int param2) {
        // Declared outside the try so the finally block can close it; it stays null only if the
        // PacketBuffer constructor throws.
        PacketBuffer local1 = null;
        try {
            PacketBuffer l;
            l = new PacketBuffer((byte) 102);
            local1 = l;
            StringHelper.writeInt(ResourceStrings.bufferOf(l), ConstantAccessor.valueOf(param1));
            ConstantAccessor.writeValue(ResourceStrings.bufferOf(l), param2);
            ConstantAccessor.send(connectionOf(this), l);
        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) local1);
        }
    }

    /**
     * Before building the packet, a fresh ErrorHandler context is applied, then code 111 is
     * written with param1 first, followed by the operands that pass the filter.
     */
    public final void writeOperands(ChatMessage param1, ChatMessage[] param2) {
        ConstantAccessor.applyContext(ErrorHandler.createContext());

        PacketBuffer local1 = null;

        try {
            PacketBuffer l;
            l = new PacketBuffer((byte) 111);
            local1 = l;
            StringHelper.writeInt(ResourceStrings.bufferOf(l), ConstantAccessor.valueOf(param1));

            // No operand count is written ahead of the entries, only the entries themselves.
            int varargs_i = 0;
            while (true) {
                if (varargs_i >= param2.length){
                    break;
                }

                // Null entries are skipped before their type is looked up. For example, operands
                // with type codes 455 and 300 plus a null entry produce only the first one.
                if (param2[varargs_i] != null) {
                    int node_code = ErrorHandler.code(
                            ConnectionFactory.getType(param2[varargs_i])
                    );

                    // only entries with type code 455, 456 or 457 are written
                    if (node_code == 455 ||
                            node_code == 456 ||
                            node_code == 457) {
                        StringHelper.writeInt(ResourceStrings.bufferOf(l), ConstantAccessor.valueOf(param2[varargs_i]));
                    }
                }

                varargs_i++;
            }

            ConstantAccessor.send(connectionOf(this), l);

        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) local1);
        }
        return;
    }

    /**
     * Differs from writeOperands in three ways: it uses code 21, it writes the flag before param1,
     * and it has no type filter, so every non-null operand is written. A null param2 throws at its
     * length check, which is handled, and nothing is sent.
     */
    public final void writeOperandsFlagged(ChatMessage param1, ChatMessage[] param2, boolean param3) {
        ConstantAccessor.applyContext(ErrorHandler.createContext());
        PacketBuffer local1 = null;

        try {
            PacketBuffer l;
            l = new PacketBuffer((byte)21);
            local1 = l;
            ErrorHandler.writeFlag(ResourceStrings.bufferOf(l), param3);
            StringHelper.writeInt(ResourceStrings.bufferOf(l), ConstantAccessor.valueOf(param1));

            int varargs_i = 0;
            while (true) {
                if (varargs_i >= param2.length) {
                    break;
                }

                if (param2[varargs_i] != null) {
                    StringHelper.writeInt(ResourceStrings.bufferOf(l), ConstantAccessor.valueOf(param2[varargs_i]));
                }

                varargs_i++;
            }

            ConstantAccessor.send(connectionOf(this), l);
            return;
        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) local1);
        }
    }

    /**
     * Writes the vector size, then one id per element. For example, three actors give writeInt(3)
     * followed by three writeValue calls. An element that is not an Actor2 throws
     * ClassCastException, which is handled, and nothing is sent.
     */
    public final void writeItems(SyncVector param1) {
        PacketBuffer local1 = null;

        try {
            PacketBuffer l;
            l = new PacketBuffer((byte) 25);
            local1 = l;

            StringHelper.writeInt(ResourceStrings.bufferOf(l), StringHelper.size(param1));

            for (int varargs_i = 0; varargs_i < StringHelper.size(param1); varargs_i++) {
                Actor2 item = (Actor2) ConstantAccessor.get(param1, varargs_i);

                ConstantAccessor.writeValue(ResourceStrings.bufferOf(l), ResourceStrings.idOf(item));
            }

            ConstantAccessor.send(connectionOf(this), l);
        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) local1);
        }
        return;
    }

    public final void writeMergedItems(SyncVector param1, SyncVector param2, int param3) {
        // A mode of 0 sends nothing; any mode other than 1 or 2 leaves the buffer null when both
        // lists are non-empty, so the write below throws, the error is handled and nothing is sent.
        if (param3 != 0) {
            PacketBuffer locu1 = null;
            try {
                // When both lists are non-empty, the packet holds the param1 count, then each
                // serialized Actor3, then one value per param2 slot. For example, mode 1 with two
                // Actor3 items and three slots (one of them null) gives code 4, the value 2, two
                // serialized values, and three ids with -1 for the null slot.
                if (StringHelper.size(param1) > 0 && StringHelper.size(param2) > 0) {
                    if (param3 == 1) {
                        locu1 = new PacketBuffer((byte) 4);
                    } else if (param3 == 2) {
                        locu1 = new PacketBuffer((byte) 73);
                    }

                    StringHelper.writeInt(ResourceStrings.bufferOf(locu1), StringHelper.size(param1));

                    for (int varargs_i = 0; varargs_i < StringHelper.size(param1); varargs_i++) {
                        Actor3 item = (Actor3) ConstantAccessor.get(param1, varargs_i);

                        StringHelper.writeInt(ResourceStrings.bufferOf(locu1), ErrorHandler.serialize(item));
                    }

                    for (int varargs_i = 0; varargs_i < StringHelper.size(param2); varargs_i++) {
                        Actor2 item = (Actor2) ConstantAccessor.get(param2, varargs_i);


                        // A null slot is written as -1, so the number of written values still
                        // matches the param2 size.
                        if (item != null) {
                            ConstantAccessor.writeValue(ResourceStrings.bufferOf(locu1), ResourceStrings.idOf(item));
                        } else {
                            ConstantAccessor.writeValue(ResourceStrings.bufferOf(locu1), -1);
                        }
                    }
                } else {
                    // The single-list packets, codes 60 for param1 and 61 for param2, carry no
                    // leading count, only the entries.
                    if (StringHelper.size(param1) > 0) {
                        locu1 = new PacketBuffer((byte) 60);

                        for (int varargs_i = 0; varargs_i < StringHelper.size(param1); varargs_i++) {
                            Actor3 item = (Actor3) ConstantAccessor.get(param1, varargs_i);

                            StringHelper.writeInt(ResourceStrings.bufferOf(locu1), ErrorHandler.serialize(item));
                        }
                    } else if (StringHelper.size(param2) > 0) {
                        locu1 = new PacketBuffer((byte) 61);

                        for (int varargs_i = 0; varargs_i < StringHelper.size(param2); varargs_i++) {
                            Actor2 item = (Actor2) ConstantAccessor.get(param2, varargs_i);

                            ConstantAccessor.writeValue(ResourceStrings.bufferOf(locu1), ResourceStrings.idOf(item));
                        }
                    }
                }

                // Both lists empty leaves locu1 null, so nothing is sent; the finally block still
                // passes the null buffer to Platform.close.
                if (locu1 != null) {
                    ConstantAccessor.send(connectionOf(this), locu1);
                }
            } catch (Exception exn) {
                ErrorHandler.handle(exn);
            } finally {
                Platform.close((PacketBuffer) locu1);
            }
        }
    }

    /**
     * Sends code 134 with just the string. Only IOException is caught here, so any other exception
     * propagates to the caller after the finally block closes the buffer.
     */
    public final void writeString(String param1) {
        PacketBuffer local1 = null;

        try {
            // The buffer is closed after a successful send and also when an IOException is
            // thrown.
            PacketBuffer l = newPacket((byte) 134);
            local1 = l;

            Levels.writeString(ResourceStrings.bufferOf(l), param1);

            ConstantAccessor.send(connectionOf(this), l);
        } catch (IOException exn) {
            ErrorHandler.handle(exn);
            // The return still runs the finally block, so the buffer is closed after the error is
            // handled.
            return;
        } finally {
            Platform.close((PacketBuffer) local1);
        }
    }

    /**
     * Uses createPacket with code -97 and writes param2 before param1, which reverses the argument
     * order inside the packet.
     */
    public final void writeStringAndInt(String param1, int param2) {
        PacketBuffer local1 = null;

        try {
            PacketBuffer l;
            l = createPacket((byte) -97);
            local1 = l;

            ConstantAccessor.writeValue(ResourceStrings.bufferOf(l), param2);
            Levels.writeString(ResourceStrings.bufferOf(l), param1);
            ConstantAccessor.send(connectionOf(this), l);

        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) local1);
        }
        return;
    }

    public final void writeStringAndTwoInts(String param1, int param2, int param3) {
        // The buffer is built before the try, so an exception from the constructor is neither
        // handled here nor followed by a close.
        PacketBuffer l = new PacketBuffer((byte) 228);

        try {
            // Fixed leading int -125 comes before the string and both ints; a write failure is
            // handled and nothing is sent, and the buffer is closed either way.
            StringHelper.writeInt(ResourceStrings.bufferOf(l), -125);
            Levels.writeString(ResourceStrings.bufferOf(l), param1);
            StringHelper.writeInt(ResourceStrings.bufferOf(l), param2);
            StringHelper.writeInt(ResourceStrings.bufferOf(l), param3);
            ConstantAccessor.send(connectionOf(this), l);
        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) l);
        }
    }

    /**
     * Writes both strings in argument order under code 234. The return inside the try still runs
     * the finally close.
     */
    public final void writeStringPair(String param1, String param2) {
        PacketBuffer local1 = null;

        try {
            PacketBuffer l;

            l = new PacketBuffer((byte) 234);
            local1 = l;

            Levels.writeString(ResourceStrings.bufferOf(l), param1);
            Levels.writeString(ResourceStrings.bufferOf(l), param2);
            ConstantAccessor.send(connectionOf(this), l);
            return;
        } catch (Exception exn) {
            ErrorHandler.handle(exn);
        } finally {
            Platform.close((PacketBuffer) local1);
        }
    }
}
