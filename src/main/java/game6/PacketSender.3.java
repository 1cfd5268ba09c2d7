/*
 * Builds outgoing packets and sends them over a shared connection. Each method creates a
 * PacketBuffer tagged with a one-byte opcode and writes its fields through StringTable.bufferOf in
 * a fixed order that the receiver must read back the same way. It then hands the buffer to
 * MainAccess.sendPacket with connectionOf(this). Failures go to ValueLookup.handleIoError instead
 * of reaching the caller, and a finally block passes the buffer to StringTable2.release. Apart
 * from the connection captured at construction, the methods keep no state between calls.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import java.io.IOException;

public final class PacketSender {

    /**
     * Fetched once, when the sender is constructed, so a later change in ConstantsHolder does not
     * reach an existing instance.
     */
    private Connection connection = ConstantsHolder.getConnection();

    /**
     * Opcode 102 carries the entity's id as an int, followed by the flag written as a single byte.
     */
    public final void sendTagged(Post entity, int flag) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 102);
            Controls.writeInt(StringTable.bufferOf(buffer), MainAccess.itemId(entity));
            MainAccess.writeByte(StringTable.bufferOf(buffer), flag);
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendArray(Post source, Post[] items) {
        // Recording starts before the buffer is built, so it begins even if the send later fails.
        MainAccess.startRecording(ValueLookup.newRecordingId());

        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 111);
            Controls.writeInt(StringTable.bufferOf(buffer), MainAccess.itemId(source));

            // A null slot advances the index and continues, skipping the shared increment at the
            // bottom, so each slot is visited exactly once.
            int index = 0;
            while (true) {
                if (index < items.length) {
                    if (items[index] == null) {
                        index++;
                        continue;
                    }
                    // Only items of kind 455, 456 or 457 are written. No count precedes the ids,
                    // so the number of entries follows only from the packet length. For example,
                    // [null, kind 455, kind 300] yields the source id plus one item id.
                    if (ValueLookup.kindOf(ConstantsHolder.codeOf(items[index])) == 455 ||
                            ValueLookup.kindOf(ConstantsHolder.codeOf(items[index])) == 456 ||
                            ValueLookup.kindOf(ConstantsHolder.codeOf(items[index])) == 457) {
                        Controls.writeInt(StringTable.bufferOf(buffer), MainAccess.itemId(items[index]));
                    }
                } else {
                    break;
                }
                index++;
            }
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendFlagArray(Post entity, Post[] items, boolean flag) {
        MainAccess.startRecording(ValueLookup.newRecordingId());

        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 21);
            // The boolean goes first, ahead of the entity id, unlike the other id-list packets.
            ValueLookup.writeBoolean(StringTable.bufferOf(buffer), flag);
            Controls.writeInt(StringTable.bufferOf(buffer), MainAccess.itemId(entity));

            int index = 0;
            while (true) {
                if (index < items.length) {
                    if (items[index] == null) {
                        index++;
                        continue;
                    }
                    Controls.writeInt(StringTable.bufferOf(buffer), MainAccess.itemId(items[index]));
                } else {
                    break;
                }
                index++;
            }
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendList(SynchronizedVector actors) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) 25);
            // The count is read once and written up front. The loop below re-reads the size on
            // every pass.
            Controls.writeInt(StringTable.bufferOf(buffer), Controls.sizeOf(actors));

            int index = 0;
            while (index < Controls.sizeOf(actors)) {
                Mover actor = (Mover) MainAccess.getAt(actors, index);
                // Each actor contributes one byte, not an int.
                MainAccess.writeByte(StringTable.bufferOf(buffer), StringTable.idOf(actor));
                index++;
            }
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendActors(SynchronizedVector npcs, SynchronizedVector players, int flag) {
        // A flag of zero returns before any buffer exists, so nothing is sent or released.
        if (flag == 0) {
            return;
        }

        PacketBuffer buffer = null;
        try {
            // With both lists non-empty, the flag picks opcode 4 for 1 and opcode 73 for 2.
            if (Controls.sizeOf(npcs) > 0 && Controls.sizeOf(players) > 0) {
                if (flag == 1) {
                    buffer = new PacketBuffer((byte) 4);
                } else if (flag == 2) {
                    buffer = new PacketBuffer((byte) 73);
                }

                // Only the npc count is written. The player bytes that follow are bounded by the
                // packet's end.
                Controls.writeInt(StringTable.bufferOf(buffer), Controls.sizeOf(npcs));
                int i = 0;
                while (true) {
                    if (i < Controls.sizeOf(npcs)) {
                        Actor2 actor = (Actor2) MainAccess.getAt(npcs, i);
                        Controls.writeInt(StringTable.bufferOf(buffer), ValueLookup.encodeActor(actor));
                        i++;
                        continue;
                    }
                    for (int j = 0; j < Controls.sizeOf(players); j++) {
                        Mover player = (Mover) MainAccess.getAt(players, j);
                        if (player != null) {
                            MainAccess.writeByte(StringTable.bufferOf(buffer), StringTable.idOf(player));
                        } else {
                            // Keeps one byte per player slot, so a null player still holds its
                            // position as -1.
                            MainAccess.writeByte(StringTable.bufferOf(buffer), -1);
                        }
                    }
                    break;
                }
            } else if (Controls.sizeOf(npcs) > 0) {
                // The npc-only form, opcode 60, writes no count before the encoded actors.
                buffer = new PacketBuffer((byte) 60);
                int i = 0;
                while (i < Controls.sizeOf(npcs)) {
                    Actor2 actor = (Actor2) MainAccess.getAt(npcs, i);
                    Controls.writeInt(StringTable.bufferOf(buffer), ValueLookup.encodeActor(actor));
                    i++;
                }
            } else if (Controls.sizeOf(players) > 0) {
                // The player-only form, opcode 61, writes ids without a null check, unlike the
                // combined form.
                buffer = new PacketBuffer((byte) 61);
                int i = 0;
                while (i < Controls.sizeOf(players)) {
                    Mover player = (Mover) MainAccess.getAt(players, i);
                    MainAccess.writeByte(StringTable.bufferOf(buffer), StringTable.idOf(player));
                    i++;
                }
            }

            // When both lists are empty, no branch assigns a buffer, so this check is what skips
            // the send.
            if (buffer != null) {
                MainAccess.sendPacket(connectionOf(this), buffer);
            }
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendString(String text) {
        PacketBuffer buffer = null;
        try {
            // The packet is released on both success and failure.
            buffer = allocatePacket((byte) -122);
            Strings.writeText(StringTable.bufferOf(buffer), text);
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (IOException e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendStringInt(String text, int offset) {
        PacketBuffer buffer = null;
        try {
            // Built through createPacket with opcode -97, rather than through the constructor used
            // elsewhere.
            buffer = createPacket((byte) -97);
            // The offset is written as a byte and precedes the text.
            MainAccess.writeByte(StringTable.bufferOf(buffer), offset);
            Strings.writeText(StringTable.bufferOf(buffer), text);
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendStringInts(String text, int value1, int value2) {
        // The buffer is built outside the try. If writing a field fails, nothing is sent, and the
        // buffer is released either way.
        PacketBuffer buffer = new PacketBuffer((byte) -28);
        try {
            // A fixed -125 is written first, ahead of the caller's text and the two ints that
            // follow.
            Controls.writeInt(StringTable.bufferOf(buffer), -125);
            Strings.writeText(StringTable.bufferOf(buffer), text);
            Controls.writeInt(StringTable.bufferOf(buffer), value1);
            Controls.writeInt(StringTable.bufferOf(buffer), value2);
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

    public final void sendTextPair(String first, String second) {
        PacketBuffer buffer = null;
        try {
            buffer = new PacketBuffer((byte) -22);
            // The two strings are written in argument order, so swapping the parameters changes
            // what the receiver reads.
            Strings.writeText(StringTable.bufferOf(buffer), first);
            Strings.writeText(StringTable.bufferOf(buffer), second);
            MainAccess.sendPacket(connectionOf(this), buffer);
        } catch (Exception e) {
            ValueLookup.handleIoError(e);
        } finally {
            StringTable2.release(buffer);
        }
    }

}
