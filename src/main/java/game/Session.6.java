/*
 * Builds and sends outgoing client messages, one method per message kind. Each method creates a
 * packet tagged with a signed opcode byte and writes its fields in a fixed order through static
 * helpers on the packet's data stream. It then sends the packet on the channel given by
 * channelOf(this), passes any caught failure to handleException and closes the packet in finally.
 * The only state shared between calls is the cached cursor pair (count, cursorY), which sendCursor
 * reads and updates.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.DataOutputStream;
import java.io.IOException;

public final class Session {

    private static Session instance;

    /**
     * Holds the x coordinate of the last cursor position that sendCursor sent successfully.
     */
    private int count;

    /**
     * Holds the y coordinate of the last cursor position that sendCursor sent successfully.
     */
    private int cursorY;

    /**
     * Writes the handshake fields in a fixed order: two ints, a value, two indexes, two flags, the
     * mixed table bytes, two zero fields, another int, another index and finally a data block.
     * Only IOException is caught, so any other exception leaves the method after finally has
     * closed the packet.
     */
    public final void sendHandshake() {
            Packet packet = null;
            try {
                packet = newPacket((byte) -125);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.getCodeA());
                GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.getCodeB());
                StaticAccessors.writeValue(StringConstants.getDataOutput(packet), GameResources2.getCodeE());
                GameResources.writeIndex(StringConstants.getDataOutput(packet), GameResources.getCodeC());
                GameResources.writeIndex(StringConstants.getDataOutput(packet), GameResources.getCodeD());
                StaticAccessors.writeValue(StringConstants.getDataOutput(packet), GameResources.getFlagA());
                StaticAccessors.writeValue(StringConstants.getDataOutput(packet), StringConstants.getFlagB());
                DataOutputStream stream = StringConstants.getDataOutput(packet);
                // The short table is built fresh on each call and passed to mixShorts with three
                // keys, each formed by XOR of a literal with an unmasked value; the result is
                // converted to bytes and written as one data field.
                short[] table = createShortTable();
                int seed = unmask(StringConstants.getSeedA());
                // the mixing keys are derived from masked seeds
                ConstantAccessors.writeData(stream,
                        StringConstants.toBytes(mixShorts(table, 0x1ac563 ^ unmask(GameResources2.getSeedB()),
                        0x1ac9f5 ^ unmask(StaticAccessors.getCodeH()), 0x1abb2b ^ seed)));
                // Both of the next two fields are fixed zeros and do not depend on session state.
                GameResources2.writeInt(StringConstants.getDataOutput(packet), 0);
                GameResources.writeIndex(StringConstants.getDataOutput(packet), 0);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), ConstantAccessors.getCodeG());
                GameResources.writeIndex(StringConstants.getDataOutput(packet), GameResources.getCodeE());
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), StringConstants.getSeedC());
                // The packet is closed in finally, whether the writes and the send succeed or throw.
                GameResources.sendPacket(channelOf(this), packet);
            } catch (IOException err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    /**
     * Sends the value as a single int field.
     */
    public final void sendValue(int value) {
            Packet packet = null;
            try {
                packet = new Packet((byte) 15);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), value);
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    /**
     * Sends nothing when both coordinates match the values read through getCount and getCursorY,
     * so repeated calls with an unchanged position add no traffic.
     */
    public final void sendCursor(int x, int y) {
            Packet packet = null;
            try {
                // Changing either coordinate is enough to send. For example, after a send of (10,
                // 5), a call with (10, 6) still sends both fields.
                if (x - getCount(this) != 0 || y - getCursorY(this) != 0) {
                    packet = new Packet((byte) 1);
                    GameResources.writeCount(StringConstants.getDataOutput(packet), x);
                    GameResources.writeCount(StringConstants.getDataOutput(packet), y);
                    // The cached position is updated only after the send succeeds, so a failed
                    // send is tried again on the next call with the same coordinates.
                    GameResources.sendPacket(channelOf(this), packet);
                    this.count = x;
                    this.cursorY = y;
                }
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                // The packet stays null when nothing was sent, so close is only called once one
                // was created.
                if (packet != null) {
                    StringTable.close(packet);
                }
            }
        }

    /**
     * Writes a and b as ints. The count field is added only when it exceeds 1, so a count of 0 or
     * 1 produces a two-field packet and a count of 3 produces three fields.
     */
    public final void sendTriple(int a, int b, int count) {
            Packet packet = null;
            try {
                packet = new Packet((byte) 13);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), a);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), b);
                if (count > 1) {
                    GameResources.writeCount(StringConstants.getDataOutput(packet), count);
                }
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    /**
     * Writes the anchor id and then the ids of qualifying items in slot order.
     */
    public final void sendItems(Item3 anchor, Item3[] items) {
            Packet packet = null;
            try {
                packet = new Packet((byte) 111);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.itemId(anchor));
                // Reads exactly 24 slots whatever the array length. A shorter array throws
                // ArrayIndexOutOfBoundsException here, which the catch block handles, and nothing
                // is sent.
                for (int i = 0; i < 24; ++i) {
                    if (items[i] == null) continue;
                    // only items of type 455, 456 or 457 are written
                    if (StaticAccessors.typeOf(ItemAccessors.definitionOf(items[i])) != 455
                            && StaticAccessors.typeOf(ItemAccessors.definitionOf(items[i])) != 456) {
                        if (StaticAccessors.typeOf(ItemAccessors.definitionOf(items[i])) != 457) continue;
                        // The write is the same as in the 455/456 branch; the separate branch only
                        // adds the check for type 457.
                        GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.itemId(items[i]));
                        continue;
                    }
                    GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.itemId(items[i]));
                }
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    /**
     * Writes the flag first and then the anchor id, followed by the id of every non-null item
     * across the whole array. For example, [a, null, b] yields flag, anchor, a, b.
     */
    public final void sendItemsFlagged(Item3 anchor, Item3[] items, boolean flag) {
            Packet packet = null;
            try {
                packet = new Packet((byte) 21);
                StaticAccessors.writeValue(StringConstants.getDataOutput(packet), flag);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.itemId(anchor));
                for (int i = 0; i < items.length; ++i) {
                    if (items[i] == null) continue;
                    GameResources2.writeInt(StringConstants.getDataOutput(packet), GameResources.itemId(items[i]));
                }
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    public final void sendText(String text) {
            // The packet is created outside the try. It is sent only when writing the int and
            // the text succeeded, and it is closed in finally on every path.
            Packet packet = new Packet((byte) -28);
            try {
                // The leading int is always -126 and does not depend on the argument.
                GameResources2.writeInt(StringConstants.getDataOutput(packet), -126);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), text);
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    /**
     * Gets its packet from acquirePacket rather than the constructor, then writes the name before
     * the int value.
     */
    public final void sendNamedValue(String name, int value) {
            Packet packet = null;
            try {
                packet = acquirePacket((byte) -94);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), name);
                GameResources2.writeInt(StringConstants.getDataOutput(packet), value);
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    /**
     * Writes the name and then the value, both as data fields, into a packet obtained from
     * acquirePacket.
     */
    public final void sendNamedPair(String name, String value) {
            Packet packet = null;
            try {
                packet = acquirePacket((byte) -99);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), name);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), value);
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

    public final void sendTextTriple(String a, String b, String c) {
            Packet packet = null;
            try {
                // The three strings are written in argument order. Sending happens only if all
                // three writes succeed, and the packet is closed in finally on every path.
                packet = new Packet((byte) 118);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), a);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), b);
                ConstantAccessors.writeData(StringConstants.getDataOutput(packet), c);
                GameResources.sendPacket(channelOf(this), packet);
            } catch (Exception err) {
                StaticAccessors.handleException(err);
            } finally {
                StringTable.close(packet);
            }
        }

}
