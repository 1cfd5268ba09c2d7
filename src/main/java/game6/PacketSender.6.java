/*
 * Serialises small fixed sets of values into PacketBuffer objects, each tagged with its own byte
 * passed to the constructor. Each buffer is sent with MainAccess.send on the connection from
 * getConnection(this) and then handed to StringTable2.release. Fields are appended in call order
 * through StringTable.writerOf(buffer), using Controls.writeInt, MainAccess.writeShort or
 * Strings.writeString. Most senders pass an ordinary Exception to ValueLookup.handleError and
 * still release the buffer, while a Throwable that is not an Exception releases and propagates.
 * The two list senders first call MainAccess.beginBatch with a ValueLookup snapshot, and
 * sendItemAndList may call StringTable2.fail instead of sending.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import java.io.IOException;

// Builds small outgoing packets from ints, shorts, strings and items and sends them,
// releasing each packet buffer afterwards.
public final class PacketSender {
    private static PacketSender instance;
    private int counter;

    /**
     * The short is widened to int and written with Controls.writeInt, not with
     * MainAccess.writeShort as sendFlaggedShort does.
     */
    public final void sendShort2(short value) {
        try {
            PacketBuffer packet;
            PacketBuffer copy;
            Exception e;
            Throwable t;
            // On success the guard block releases the buffer and returns inside it. An Exception
            // from allocation, writing or sending breaks out of guard to the handleError step
            // below, which is followed by a release.
            guard: {
                try {
                    packet = new PacketBuffer((byte) 119);
                    copy = packet;
                } catch (Exception ex) {
                    e = ex;
                    // Allocation failed, so no buffer exists and the handleError path below ends
                    // by passing null to release.
                    packet = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    copy = null;
                    StringTable2.release(copy);
                    throw t;
                }
                try {
                    try {
                        Controls.writeInt(StringTable.writerOf(packet), value);
                        // copy is reassigned after each step so that the Throwable handler below
                        // always releases the buffer currently being built.
                        copy = packet;
                        MainAccess.send(getConnection(this), packet);
                    } catch (Exception ex) {
                        e = ex;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    StringTable2.release(copy);
                    throw t;
                }
                StringTable2.release(packet);
                return;
            }
            copy = packet;
            try {
                // If handleError itself throws, the buffer is still released before that throwable
                // leaves the method.
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(copy);
                throw t;
            }
            StringTable2.release(packet);
        } catch (Throwable thrown) {
            // Everything that escapes the inner handlers passes through rethrow$ on its way out,
            // including Errors rethrown above and anything thrown by handleError.
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the string first and the short second, so a reader of the packet sees them in that
     * order.
     */
    public final void sendShortAndString(short value, String text) {
        try {
            PacketBuffer packet;
            Exception e;
            PacketBuffer copy;
            Throwable t;
            guard: {
                PacketBuffer buffer;
                try {
                    buffer = new PacketBuffer((byte) 118);
                    packet = buffer;
                } catch (Exception ex) {
                    e = ex;
                    copy = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    packet = null;
                    StringTable2.release(packet);
                    throw t;
                }
                try {
                    try {
                        Strings.writeString(StringTable.writerOf(buffer), text);
                        packet = buffer;
                        MainAccess.writeShort(StringTable.writerOf(buffer), value);
                        packet = buffer;
                        MainAccess.send(getConnection(this), buffer);
                    } catch (Exception ex) {
                        e = ex;
                        // copy carries the live buffer out of the guard block, so the handleError
                        // path releases the same buffer that was being written.
                        copy = buffer;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    StringTable2.release(packet);
                    throw t;
                }
                StringTable2.release(buffer);
                return;
            }
            packet = copy;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(packet);
                throw t;
            }
            StringTable2.release(copy);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes one int id for each non-null element of items, in array order, then sends a single
     * packet. For example, [a, null, b] yields two ints, itemId(a) then itemId(b).
     */
    public final void sendItems(Item3[] items) {
        try {
            // This call sits outside the guard block, so an Exception from beginBatch or snapshot
            // skips handleError and goes straight to rethrow$.
            MainAccess.beginBatch(ValueLookup.snapshot());
            PacketBuffer packet;
            Exception e;
            PacketBuffer copy;
            Throwable t;
            guard: {
                PacketBuffer buffer;
                int index;
                try {
                    buffer = new PacketBuffer((byte) 20);
                    index = 0;
                } catch (Exception ex) {
                    e = ex;
                    copy = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    packet = null;
                    StringTable2.release(packet);
                    throw t;
                }
                // Each pass either finishes by sending, once index has passed the last element, or
                // appends at most one id and advances index.
                while (true) {
                    packet = buffer;
                    more: {
                        try {
                            try {
                                // With an empty array the loop sends a packet holding no ids. A
                                // null array throws NullPointerException here, which is caught
                                // below and passed to handleError.
                                if (index < items.length) {
                                    break more;
                                }
                                packet = buffer;
                                MainAccess.send(getConnection(this), buffer);
                            } catch (Exception ex) {
                                e = ex;
                                // The unlabeled break leaves the while loop and falls to copy =
                                // buffer, so handleError runs and the buffer is then released.
                                break;
                            }
                        } catch (Throwable ex) {
                            t = ex;
                            StringTable2.release(packet);
                            throw t;
                        }
                        StringTable2.release(buffer);
                        return;
                    }
                    // Null entries add nothing to the packet, but index still advances past them.
                    if (items[index] != null) {
                        packet = buffer;
                        try {
                            try {
                                Controls.writeInt(StringTable.writerOf(buffer),
                                        MainAccess.itemId(items[index]));
                            } catch (Exception ex) {
                                e = ex;
                                break;
                            }
                        } catch (Throwable ex) {
                            t = ex;
                            StringTable2.release(packet);
                            throw t;
                        }
                    }
                    index++;
                }
                copy = buffer;
            }
            packet = copy;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(packet);
                throw t;
            }
            StringTable2.release(copy);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Unlike the other senders, nothing here passes failures to handleError. Anything thrown by
     * allocation or send reaches the caller directly; a failed send still releases the packet.
     */
    public final void sendEmpty() {
        // Allocation comes before the try, so a failing constructor leaves nothing to release.
        PacketBuffer packet = new PacketBuffer((byte) -17);
        try {
            MainAccess.send(getConnection(this), packet);
        } finally {
            StringTable2.release(packet);
        }
    }

    /**
     * Same flow as sendShort2, but the argument is an int and a different byte tag is used.
     */
    public final void sendInt2(int value) {
        try {
            PacketBuffer packet;
            PacketBuffer copy;
            Exception e;
            PacketBuffer buffer;
            Throwable t;
            guard: {
                try {
                    packet = new PacketBuffer((byte) 108);
                    copy = packet;
                } catch (Exception ex) {
                    e = ex;
                    packet = null;
                    break guard;
                } catch (Throwable ex) {
                    // No buffer was created, so release receives null here.
                    buffer = null;
                    t = ex;
                    StringTable2.release(buffer);
                    throw t;
                }
                try {
                    try {
                        Controls.writeInt(StringTable.writerOf(packet), value);
                        copy = packet;
                        MainAccess.send(getConnection(this), packet);
                    } catch (Exception ex) {
                        e = ex;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    // buffer mirrors copy so the release below targets the buffer most recently
                    // written.
                    buffer = copy;
                    StringTable2.release(buffer);
                    throw t;
                }
                StringTable2.release(packet);
                return;
            }
            copy = packet;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                buffer = copy;
                StringTable2.release(buffer);
                throw t;
            }
            StringTable2.release(packet);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The two ints are written in argument order.
     */
    public final void sendTwoInts(int first, int second) {
        try {
            PacketBuffer packet;
            PacketBuffer copy;
            Exception e;
            Throwable t;
            guard: {
                try {
                    packet = new PacketBuffer((byte) 42);
                    copy = packet;
                } catch (Exception ex) {
                    e = ex;
                    packet = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    copy = null;
                    StringTable2.release(copy);
                    throw t;
                }
                try {
                    try {
                        Controls.writeInt(StringTable.writerOf(packet), first);
                        copy = packet;
                        Controls.writeInt(StringTable.writerOf(packet), second);
                        copy = packet;
                        MainAccess.send(getConnection(this), packet);
                    } catch (Exception ex) {
                        e = ex;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    StringTable2.release(copy);
                    throw t;
                }
                StringTable2.release(packet);
                return;
            }
            copy = packet;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(copy);
                throw t;
            }
            StringTable2.release(packet);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the three ints in argument order before sending. If any write throws an Exception,
     * nothing is sent and handleError runs.
     */
    public final void sendThreeInts(int first, int second, int third) {
        try {
            PacketBuffer packet;
            PacketBuffer copy;
            Exception e;
            Throwable t;
            guard: {
                try {
                    packet = new PacketBuffer((byte) 29);
                    copy = packet;
                } catch (Exception ex) {
                    e = ex;
                    packet = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    copy = null;
                    StringTable2.release(copy);
                    throw t;
                }
                try {
                    try {
                        Controls.writeInt(StringTable.writerOf(packet), first);
                        copy = packet;
                        Controls.writeInt(StringTable.writerOf(packet), second);
                        copy = packet;
                        Controls.writeInt(StringTable.writerOf(packet), third);
                        copy = packet;
                        MainAccess.send(getConnection(this), packet);
                    } catch (Exception ex) {
                        e = ex;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    StringTable2.release(copy);
                    throw t;
                }
                StringTable2.release(packet);
                return;
            }
            copy = packet;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(copy);
                throw t;
            }
            StringTable2.release(packet);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the id of item, then the id of every list element whose code classifies as 454,
     * counting only those. It sends only if at least 20 were counted. For example, 22 matches send
     * a packet of 23 ints, while 19 matches call fail and release the unsent buffer.
     */
    public final void sendItemAndList(Item3 item, Item3[] items) {
        try {
            // count covers only ids appended from the list. The leading item is not included.
            int count = 0;
            // As in sendItems, failures here bypass handleError because this call is outside the
            // guard block.
            MainAccess.beginBatch(ValueLookup.snapshot());
            PacketBuffer packet;
            Exception e;
            PacketBuffer copy;
            Throwable t;
            guard: {
                PacketBuffer buffer;
                try {
                    buffer = new PacketBuffer((byte) 112);
                    packet = buffer;
                } catch (Exception ex) {
                    e = ex;
                    copy = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    packet = null;
                    StringTable2.release(packet);
                    throw t;
                }
                items: {
                    int index;
                    try {
                        try {
                            // The leading item id is written before any list element is examined.
                            // An Exception here skips the loop entirely through break items.
                            Controls.writeInt(StringTable.writerOf(buffer),
                                    MainAccess.itemId(item));
                            index = 0;
                        } catch (Exception ex) {
                            e = ex;
                            break items;
                        }
                    } catch (Throwable ex) {
                        t = ex;
                        StringTable2.release(packet);
                        throw t;
                    }
                    while (true) {
                        packet = buffer;
                        inner: {
                            body: {
                                try {
                                    try {
                                        // The 20-match check is made only after the whole array
                                        // has been scanned. By then every matching id is already
                                        // in the buffer.
                                        if (index < items.length) {
                                            break inner;
                                        }
                                        // Fewer than 20 matching items: report instead of sending.
                                        if (count < 20) {
                                            packet = buffer;
                                            // An Exception thrown by fail is caught below and
                                            // passed to handleError. An Error releases the buffer
                                            // and propagates.
                                            StringTable2.fail(Strings.overflowMessage());
                                            break body;
                                        }
                                        packet = buffer;
                                        MainAccess.send(getConnection(this), buffer);
                                    } catch (Exception ex) {
                                        e = ex;
                                        break;
                                    }
                                } catch (Throwable ex) {
                                    t = ex;
                                    StringTable2.release(packet);
                                    throw t;
                                }
                                StringTable2.release(buffer);
                                return;
                            }
                            // The fail path releases the buffer and returns without sending and
                            // without calling handleError.
                            StringTable2.release(buffer);
                            return;
                        }
                        // next holds the new count, so count increases only after the element's id
                        // has been written successfully.
                        int next = count;
                        // Null elements are skipped without calling codeOf, and they are not
                        // counted.
                        if (items[index] != null) {
                            next = count;
                            packet = buffer;
                            try {
                                try {
                                    // Only elements whose classify result equals 454 are written.
                                    // Any other result leaves both the buffer and the count
                                    // unchanged.
                                    if (ValueLookup.classify(ConstantsHolder.codeOf(items[index])) == 454) {
                                        packet = buffer;
                                        Controls.writeInt(StringTable.writerOf(buffer),
                                                MainAccess.itemId(items[index]));
                                        next = count + 1;
                                    }
                                } catch (Exception ex) {
                                    e = ex;
                                    break;
                                }
                            } catch (Throwable ex) {
                                t = ex;
                                StringTable2.release(packet);
                                throw t;
                            }
                        }
                        index++;
                        // count is updated once per element, after index moves on.
                        count = next;
                    }
                }
                copy = buffer;
            }
            packet = copy;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(packet);
                throw t;
            }
            StringTable2.release(copy);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends one string. The flow matches sendShortAndString without the trailing short.
     */
    public final void sendString(String text) {
        try {
            PacketBuffer packet;
            Exception e;
            PacketBuffer copy;
            Throwable t;
            guard: {
                PacketBuffer buffer;
                try {
                    buffer = new PacketBuffer((byte) -23);
                    packet = buffer;
                } catch (Exception ex) {
                    e = ex;
                    copy = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    packet = null;
                    StringTable2.release(packet);
                    throw t;
                }
                try {
                    try {
                        Strings.writeString(StringTable.writerOf(buffer), text);
                        packet = buffer;
                        MainAccess.send(getConnection(this), buffer);
                    } catch (Exception ex) {
                        e = ex;
                        // The buffer is kept in copy so that the handleError path releases it.
                        copy = buffer;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    StringTable2.release(packet);
                    throw t;
                }
                StringTable2.release(buffer);
                return;
            }
            packet = copy;
            try {
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(packet);
                throw t;
            }
            StringTable2.release(copy);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Uses newPacket and a plain try/finally instead of a guard block. Only IOException is routed
     * to handleError, and any other exception propagates to the caller after the finally release.
     */
    public final void sendThreeStrings(String first, String second, String third) {
        PacketBuffer packet = null;
        try {
            // If newPacket throws, packet is still null when the finally block runs.
            packet = newPacket((byte) -123);
            // The three strings are written in argument order.
            Strings.writeString(StringTable.writerOf(packet), first);
            Strings.writeString(StringTable.writerOf(packet), second);
            Strings.writeString(StringTable.writerOf(packet), third);
            MainAccess.send(getConnection(this), packet);
        } catch (IOException e) {
            ValueLookup.handleError(e);
        } finally {
            StringTable2.release(packet);
        }
    }

    /**
     * Writes the constant int 1 and then the short, so the packet always starts with that fixed
     * value.
     */
    public final void sendFlaggedShort(short value) {
        try {
            PacketBuffer packet;
            PacketBuffer copy;
            Exception e;
            Throwable t;
            guard: {
                try {
                    packet = new PacketBuffer((byte) 125);
                    copy = packet;
                } catch (Exception ex) {
                    e = ex;
                    packet = null;
                    break guard;
                } catch (Throwable ex) {
                    t = ex;
                    copy = null;
                    StringTable2.release(copy);
                    throw t;
                }
                try {
                    try {
                        Controls.writeInt(StringTable.writerOf(packet), 1);
                        copy = packet;
                        // Unlike sendShort2, the short is written with MainAccess.writeShort
                        // rather than widened through writeInt.
                        MainAccess.writeShort(StringTable.writerOf(packet), value);
                        copy = packet;
                        MainAccess.send(getConnection(this), packet);
                    } catch (Exception ex) {
                        e = ex;
                        break guard;
                    }
                } catch (Throwable ex) {
                    t = ex;
                    StringTable2.release(copy);
                    throw t;
                }
                StringTable2.release(packet);
                return;
            }
            copy = packet;
            try {
                // An Exception from allocation, either write or the send arrives here, and the
                // buffer is then released, or is null if allocation failed.
                ValueLookup.handleError(e);
            } catch (Throwable ex) {
                t = ex;
                StringTable2.release(copy);
                throw t;
            }
            StringTable2.release(packet);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
