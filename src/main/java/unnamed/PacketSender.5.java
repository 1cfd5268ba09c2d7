/*
 * Builds and sends outgoing packets, one kind per public method. Each method makes a PacketStream,
 * either directly from an opcode byte or through preparePacket with a negative byte, writes its
 * payload through helper writers on StringDecoder.getData of that stream, and hands it to
 * Lists.send with channelsOf(this). Any Exception inside that block is logged with
 * GameData.logError and the packet is not sent, and the stream is closed in finally. The class has
 * no fields, so each call stands alone, but sendItemList and sendAmount first call Lists.begin on
 * GameData.getLock().
 */
package unnamed;

import main.GameData;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;
import main.GameUtil;

public final class PacketSender {

    /**
     * Writes at most one item of kind 10 or 11, then every item of kind 455 or 456, taking kinds
     * through GameData.normalize. Only indexes 0 to 23 are read, so a shorter array throws inside
     * the try and the packet is logged, not sent. Example: kind 11 at index 3, kind 10 at 5 and
     * kind 455 at 7 write the values of items 3 and 7, in that order.
     */
    public final void sendEquipment(Item[] items) {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = new PacketStream((byte) 110);
                // Only the first item of kind 10 or 11 is written
                for (int i = 0; i < 24; i++) {
                    if (items[i] != null && (GameData.normalize(GuardedAccessors.getKind(items[i])) == 10
                            || GameData.normalize(GuardedAccessors.getKind(items[i])) == 11)) {
                        ObfuscatedHelpers.writeValue(StringDecoder.getData(packet_stream), Lists.getValue(items[i]));
                        break;
                    }
                }
                // This pass has no break, so each matching item among the 24 is written, in index
                // order.
                for (int i = 0; i < 24; i++) {
                    if (items[i] != null && (GameData.normalize(GuardedAccessors.getKind(items[i])) == 455
                            || GameData.normalize(GuardedAccessors.getKind(items[i])) == 456)) {
                        ObfuscatedHelpers.writeValue(StringDecoder.getData(packet_stream), Lists.getValue(items[i]));
                    }
                }
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            // Only what escapes the Exception handler ends up here, such as an Error or a failure
            // thrown from the finally block, and it is thrown again as whatever rethrow$ returns.
            throw rethrow$(throwable);
        }
    }

    /**
     * Carries no payload; preparePacket with -107 supplies the whole packet.
     */
    public final void sendPacket107() {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = preparePacket((byte) -107);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends slot index n, and afterwards, with the stream already closed, checks the equipment
     * entry at that index. The check runs even when the send failed and was logged.
     */
    public final void sendSlotAction(int n) {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = new PacketStream((byte) 11);
                ObfuscatedHelpers.writeValue(StringDecoder.getData(packet_stream), n);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }

            // An out-of-range n throws here, outside the inner try, so it reaches the outer
            // handler instead of being logged. When the equipment at n has slot code 24, the
            // inventory and bag are reloaded through GameUtil and Lists.
            if (MathUtil.asArray(StringDecoder.getEquipment())[n] != null && MathUtil.getSlotCode(GuardedAccessors.getKind(MathUtil.asArray(StringDecoder.getEquipment())[n])) == 24) {
                GuardedAccessors.setInventory(GameUtil.getInventory());
                GuardedAccessors.setBag(Lists.getBag());
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Field order matters to the reader: n is written with writeInt before n2 is written with
     * writeValue.
     */
    public final void sendValuePair(int n, int n2) {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = preparePacket((byte) -108);
                Lists.writeInt(StringDecoder.getData(packet_stream), n);
                ObfuscatedHelpers.writeValue(StringDecoder.getData(packet_stream), n2);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends the string under opcode 79, written with GameUtil.writeString.
     */
    public final void sendText(String string) {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = new PacketStream((byte) 79);
                GameUtil.writeString(StringDecoder.getData(packet_stream), string);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes the value of each non-null entry in array order and skips nulls without a marker.
     * Example: [a, null, b] writes two values, and an empty array sends a packet with no values. A
     * null array fails at items.length inside the try and is only logged.
     */
    public final void sendItemList(Item[] items) {
        try {
            // Runs before the stream exists and outside the inner try, so a failure here is
            // rethrown rather than logged.
            Lists.begin(GameData.getLock());
            PacketStream packet_stream = null;
            try {
                packet_stream = new PacketStream((byte) 126);
                for (int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        ObfuscatedHelpers.writeValue(StringDecoder.getData(packet_stream), Lists.getValue(items[i]));
                    }
                }
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Like sendPacket107, this sends only what preparePacket returns, here for -106.
     */
    public final void sendPacket106() {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = preparePacket((byte) -106);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends n as a single writeInt field under opcode 41.
     */
    public final void sendIndex(int n) {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = new PacketStream((byte) 41);
                Lists.writeInt(StringDecoder.getData(packet_stream), n);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes n, then n2 with writeSecond only when n2 exceeds one. Example: n2 = 1 sends n alone,
     * and n2 = 5 sends n followed by 5.
     */
    public final void sendAmount(int n, int n2) {
        try {
            Lists.begin(GameData.getLock());
            PacketStream packet_stream = null;
            try {
                packet_stream = new PacketStream((byte) 14);
                ObfuscatedHelpers.writeValue(StringDecoder.getData(packet_stream), n);
                // The second value is only written when it is greater than one
                if (n2 > 1) {
                    Lists.writeSecond(StringDecoder.getData(packet_stream), n2);
                }
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike sendText, the stream comes from preparePacket with -83 before the string is written.
     */
    public final void sendMessage(String string) {
        try {
            PacketStream packet_stream = null;
            try {
                packet_stream = preparePacket((byte) -83);
                GameUtil.writeString(StringDecoder.getData(packet_stream), string);
                Lists.send(channelsOf(this), packet_stream);
            } catch (Exception exception) {
                GameData.logError(exception);
            } finally {
                MathUtil.close(packet_stream);
            }
        } catch (java.lang.Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
}
