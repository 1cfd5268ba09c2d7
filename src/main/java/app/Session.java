/*
 * Each public method builds one outgoing Packet tagged with a fixed byte code and fills it with
 * item ids, ints or a string through the DataOutput that CodeTable.getDataOutput returns for that
 * packet. The filled packet goes to DisplayInfo.send on this session's channel. Every method wraps
 * the same steps: an inner try logs any Exception through StringUtil.logError and does not send, a
 * finally releases the packet through MathUtil2.release, and an outer catch passes any other
 * Throwable to rethrow and throws what it returns.
 */
package app;

import app.main.ArrayUtil2;
import app.main.Audio;
import app.main.CodeTable;
import app.main.DisplayInfo;
import app.main.MathUtil2;
import app.main.StringUtil;

// Builds and sends packets of item data and text.
public final class Session {
    private int tickWindowCount;

    /**
     * Writes the id of every non-null item in array order, so the receiver sees only the ids and
     * no gaps; an empty array sends a packet that holds only its code.
     */
    public final void addStringBlock(Item3[] items) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 20);
                // A null array fails here with a NullPointerException, which the catch below logs,
                // so nothing is sent.
                for (int i = 0; i < items.length; i++)
                    if (null != items[i]) {
                        Audio.write(CodeTable.getDataOutput(packet), DisplayInfo.idOf(items[i]));
                    }
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                // Failures are logged and swallowed, so callers get no sign that the packet was
                // not sent.
                StringUtil.logError(localException);
            } finally {
                // Runs on success and on failure alike; if the Packet constructor threw, packet is
                // still null when it is passed here.
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            // Reached by Throwables that the inner catch lets through, such as Errors, or by
            // anything thrown from logError or release.
            throw rethrow(thrown);
        }
    }

    public final void newBuffer() {
        try {
            Packet packet = null;
            try {
                // The packet carries no payload, so its code alone is the whole message.
                packet = obtainPacket((byte) -77);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void appendInt(int value) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 16);
                Audio.write(CodeTable.getDataOutput(packet), value);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void appendIntPair(int highValue, int lowValue) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 94);
                // The high value goes through DisplayInfo.writeValue and the low value through
                // Audio.write, so the two are encoded differently and their order on the wire is
                // fixed.
                DisplayInfo.writeValue(CodeTable.getDataOutput(packet), highValue);
                Audio.write(CodeTable.getDataOutput(packet), lowValue);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void appendIntTriple(int a, int b, int c) {
        try {
            Packet packet = null;
            try {
                packet = createPacket((byte) -88);
                // The three values are written in argument order a, b, c.
                Audio.write(CodeTable.getDataOutput(packet), a);
                Audio.write(CodeTable.getDataOutput(packet), b);
                Audio.write(CodeTable.getDataOutput(packet), c);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void appendString(String value) {
        try {
            Packet packet = null;
            try {
                packet = createPacket((byte) -78);
                // Same payload as storeString; only the packet code and the way the packet is
                // obtained differ.
                ArrayUtil2.writeString(CodeTable.getDataOutput(packet), value);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void appendFiltered(Item3[] items) {
        try {
            int start = 0;
            // Sits outside the inner try, so a failure while starting the batch is not logged but
            // goes to the outer catch and is rethrown.
            DisplayInfo.startBatch(StringUtil.newBatch());
            Packet packet = null;
            try {
                packet = new Packet((byte) 110);
                int i;
                // Only the first item with type code 10 or 11 is written.
                for (i = start; i < items.length; i++)
                    if ((null != items[i]) && ((10 == StringUtil.typeCode(ConnectionFactory.typeOf(items[i]))) || (11 == StringUtil.typeCode(ConnectionFactory.typeOf(items[i]))))) {
                        Audio.write(CodeTable.getDataOutput(packet), DisplayInfo.idOf(items[i]));
                        break;
                    }
                // Second pass over the whole array, independent of the first, appending every item
                // whose type code is 455 or 456 in array order; for [A(455), null, B(10), C(11),
                // D(456)] the packet gets B, then A, then D.
                for (i = start; i < items.length; i++) {
                    if (null != items[i]) {
                        if (455 == StringUtil.typeCode(ConnectionFactory.typeOf(items[i]))) {
                            Audio.write(CodeTable.getDataOutput(packet), DisplayInfo.idOf(items[i]));
                        } else if (456 == StringUtil.typeCode(ConnectionFactory.typeOf(items[i]))) {
                            Audio.write(CodeTable.getDataOutput(packet), DisplayInfo.idOf(items[i]));
                        }
                    }
                }
                // If no item matched either pass, the packet is sent with no ids at all.
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void storeEmpty() {
        try {
            Packet packet = null;
            try {
                // Sends a bare code-36 packet with nothing written after it.
                packet = new Packet((byte) 36);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void storeInt(int value) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 17);
                // Same payload as appendInt, but under code 17 instead of 16.
                Audio.write(CodeTable.getDataOutput(packet), value);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void storeIntPair(int i, int i2) {
        try {
            Packet packet = null;
            try {
                packet = obtainPacket((byte) -109);
                Audio.write(CodeTable.getDataOutput(packet), i);
                // The second value goes through DisplayInfo.writeIntValue while the first uses
                // Audio.write, so the pair is not written symmetrically.
                DisplayInfo.writeIntValue(CodeTable.getDataOutput(packet), i2);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void storeString(String value) {
        try {
            Packet packet = null;
            try {
                packet = new Packet((byte) 59);
                // A null value is passed straight to writeString; whatever it throws is logged by
                // the catch below.
                ArrayUtil2.writeString(CodeTable.getDataOutput(packet), value);
                DisplayInfo.send(channelOf(this), packet);
            } catch (Exception localException) {
                StringUtil.logError(localException);
            } finally {
                MathUtil2.release(packet);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

}
