/*
 * Session turns game actions into outgoing packets. Each public method creates a Packet tagged
 * with a fixed opcode byte, appends its arguments to the packet's data, passes it to
 * GameResources.send with channelOf(this), and closes it in a finally block. Exceptions are logged
 * through StaticAccessors.logError rather than thrown, so callers never see a failed send.
 * writeItems, writeIntTriple and writeItem first record StaticAccessors.currentTime() through
 * GameResources.setTimestamp. Item arguments are converted with GameResources.encodeItem, and null
 * entries in item arrays are skipped.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

// Each write method builds a Packet, fills it with values or items, sends it through the
// channel and closes it.
public final class Session {

    /**
     * Obtained once, when the Session is constructed, from ConnectionFactory.getChannel().
     */
    private Connection2 channel = ConnectionFactory.getChannel();

    public final void writeByte(byte b) {
        // Starts as null so that the finally block has a value even if creating the packet throws;
        // in that case closeQuietly receives null.
        Packet packet = null;
        try {
            Packet created = newPacket((byte)122);
            packet = created;
            // Uses opcode 122, the same as writeShort, but writes the constant 4 before the
            // caller's byte.
            GameResources2.writeValue(StringConstants.dataOf(created), 4);
            packet = created;
            GameResources2.writeValue(StringConstants.dataOf(created), b);
            packet = created;
            GameResources.send(channelOf(this), created);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeItems(byte action, Item3 primaryItem, Item3 secondaryItem, Item3[] items) {
        GameResources.setTimestamp(StaticAccessors.currentTime());
        Packet packet = null;
        try {
            // Opcode 124; the action byte written next decides which items follow.
            packet = new Packet((byte)124);
            GameResources2.writeValue(StringConstants.dataOf(packet), action);
            // Action 0 writes primaryItem, then secondaryItem, then every non-null entry of items,
            // so primaryItem is sent only for action 0.
            if (action == 0) {
                GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(primaryItem));
                GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(secondaryItem));

                // A null items array throws NullPointerException here; it is caught and logged,
                // and nothing is sent.
                for (int index = 0; index < items.length; ++index) {
                    if (items[index] != null) {
                        GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(items[index]));
                    }
                }
            } else if (action != 1) {
                // Actions 2 and 3 send secondaryItem alone; any action other than 0 to 3 sends
                // only the action byte.
                if (action == 2 || action == 3) {
                    GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(secondaryItem));
                }
            } else {
                // Action 1 writes secondaryItem and then the non-null entries. For example, items
                // [a, null, b] produce action, secondary, a, b.
                GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(secondaryItem));

                for (int index = 0; index < items.length; ++index) {
                    if (items[index] != null) {
                        GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(items[index]));
                    }
                }
            }

            GameResources.send(channelOf(this), packet);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeString(byte b, String s) {
        Packet packet = null;
        try {
            Packet created = new Packet((byte)121);
            packet = created;
            GameResources2.writeValue(StringConstants.dataOf(created), b);
            packet = created;
            // The string goes through ConstantAccessors.writeString, not
            // GameResources2.writeValue.
            ConstantAccessors.writeString(StringConstants.dataOf(created), s);
            packet = created;
            GameResources.send(channelOf(this), created);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeShort(byte type, short value) {
        Packet packet = null;
        try {
            Packet created = newPacket((byte)122);
            packet = created;
            // The same opcode 122 as writeByte, followed by a byte type and a short value.
            GameResources2.writeValue(StringConstants.dataOf(created), type);
            packet = created;
            GameResources2.writeValue(StringConstants.dataOf(created), value);
            packet = created;
            GameResources.send(channelOf(this), created);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeInt(int value) {
        Packet packet = null;
        try {
            // Opcode -108 is the signed form of the unsigned byte 148.
            Packet created = newPacket((byte)-108);
            packet = created;
            GameResources2.writeValue(StringConstants.dataOf(created), value);
            packet = created;
            GameResources.send(channelOf(this), created);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeIntPair(int first, int second) {
        // The packet is created outside the try, and it is closed in the finally block.
        // Any exception, including one from send, is logged.
        Packet packet = new Packet((byte)28);

        try {
            // The two ints are written in argument order, with first before second.
            GameResources2.writeValue(StringConstants.dataOf(packet), first);
            GameResources2.writeValue(StringConstants.dataOf(packet), second);
            GameResources.send(channelOf(this), packet);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeIntTriple(int value1, int value2, int value3) {
        GameResources.setTimestamp(StaticAccessors.currentTime());
        Packet packet = null;
        try {
            Packet created = new Packet((byte)13);
            packet = created;
            GameResources2.writeValue(StringConstants.dataOf(created), value1);
            packet = created;
            GameResources2.writeValue(StringConstants.dataOf(created), value2);
            // value3 is appended through writeIndex only when it is greater than 1. For example,
            // value3 = 1 sends just value1 and value2, so the receiver must handle both packet
            // lengths.
            if (value3 > 1) {
                packet = created;
                GameResources.writeIndex(StringConstants.dataOf(created), value3);
            }

            packet = created;
            GameResources.send(channelOf(this), created);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeIntAndItems(int value, Item3[] items) {
        Packet packet = null;
        try {
            Packet created = new Packet((byte)45);
            packet = created;
            // value is written with writeCount, not writeValue, so it may be encoded differently
            // from the count that follows.
            GameResources.writeCount(StringConstants.dataOf(created), value);
            int count = 0;
            int index = 0;

            // Counts the non-null items first, then writes the count followed by those items.
            int j;
            // In the first pass, count is raised once for each non-null entry. When index reaches
            // items.length, the branch below writes the count, and the second pass over j writes
            // the items.
            while (true) {
                if (index >= items.length) {
                    packet = created;
                    // For items [a, null, b], count is 2 here. The packet then holds value, 2, a,
                    // b, so the count matches the number of items written.
                    GameResources2.writeValue(StringConstants.dataOf(created), count);
                    j = 0;

                    while (j < items.length) {
                        if (items[j] != null) {
                            packet = created;
                            GameResources2.writeValue(StringConstants.dataOf(created), GameResources.encodeItem(items[j]));
                        }

                        ++j;
                    }

                    packet = created;
                    GameResources.send(channelOf(this), created);
                    break;
                }

                // j is borrowed to hold the updated count; it is reset to 0 before the write loop
                // reuses it as an index.
                j = count;
                if (items[index] != null) {
                    j = count + 1;
                }

                ++index;
                count = j;
            }
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }

    public final void writeItem(Item3 item) {
        GameResources.setTimestamp(StaticAccessors.currentTime());
        Packet packet = null;
        try {
            packet = new Packet((byte)22);
            // A single encoded item is written after opcode 22, with no count or action prefix.
            GameResources2.writeValue(StringConstants.dataOf(packet), GameResources.encodeItem(item));
            GameResources.send(channelOf(this), packet);
        } catch (Exception error) {
            StaticAccessors.logError(error);
        } finally {
            StringTable.closeQuietly(packet);
        }

    }
}
