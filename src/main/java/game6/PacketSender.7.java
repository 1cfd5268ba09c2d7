/*
 * Builds and sends outgoing packets, one method per packet kind. Each method gets a PacketBuffer
 * tagged with a one-byte value, either by constructing it or through createBuffer. It writes its
 * arguments into the buffer's data with the Controls, MainAccess or Strings writers, then passes
 * the buffer to MainAccess.send with the session from sessionOf(this). Any Exception thrown while
 * building or sending is logged with ValueLookup.logError and not passed on, and the buffer is
 * then handed to StringTable2.closeQuietly; other Throwables reach the outer catch and leave
 * through rethrow$.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class PacketSender {

    /**
     * Expects at least 24 entries: a shorter array throws inside the inner try, so the error is
     * logged and nothing is sent. The first pass writes at most one payload, and the second
     * appends the payload of each of the first 24 entries whose ValueLookup.toValue code is 455 or
     * 456, in array order. Example: code 455 at 0, 456 at 2, 11 at 3 and 10 at 5 writes the
     * payloads of entries 3, 0 and 2.
     */
    public final void sendCommands(Post[] commands) {
        try {
            // Starts as null so the finally block can still reach it when construction throws;
            // closeQuietly then receives null.
            PacketBuffer buffer = null;

            try {
                buffer = new PacketBuffer((byte) 110);

                // Only the first entry with code 10 or 11 is written.
                for (int index = 0; index < 24; ++index) {
                    if (commands[index] != null && (ValueLookup.toValue(ConnectionFactory.codeOf(commands[index])) == 10 || ValueLookup.toValue(ConnectionFactory.codeOf(commands[index])) == 11)) {
                        Controls.writeValue(StringTable.dataOf(buffer), MainAccess.payloadOf(commands[index]));
                        break;
                    }
                }

                for (int index = 0; index < 24; ++index) {
                    if (commands[index] != null) {
                        if (ValueLookup.toValue(ConnectionFactory.codeOf(commands[index])) == 455) {
                            Controls.writeValue(StringTable.dataOf(buffer), MainAccess.payloadOf(commands[index]));
                        } else if (ValueLookup.toValue(ConnectionFactory.codeOf(commands[index])) == 456) {
                            Controls.writeValue(StringTable.dataOf(buffer), MainAccess.payloadOf(commands[index]));
                        }
                    }
                }

                // Reached only if both passes finish without throwing; the buffer is closed
                // afterwards either way.
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a packet that carries only the tag byte given to createBuffer; nothing is written into
     * its data.
     */
    public final void sendEmpty2() {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = this.createBuffer((byte) -107);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendInt3(int value) {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = new PacketBuffer((byte) 11);
                Controls.writeValue(StringTable.dataOf(buffer), value);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }

            // Sits outside the inner try, so it runs after the send attempt whether that succeeded
            // or failed. value indexes the array returned by
            // StringTable2.copyArray(StringTable.slots()), and an index out of range throws past
            // the Exception handler, leaving through rethrow$. When the slot is filled and
            // isPresent gives 24 for its code, ConnectionFactory is reset with Strings.defaults()
            // before MainAccess.current() is registered.
            if (StringTable2.copyArray(StringTable.slots())[value] != null && StringTable2.isPresent(ConnectionFactory.codeOf(StringTable2.copyArray(StringTable.slots())[value])) == 24) {
                ConnectionFactory.reset(Strings.defaults());
                ConnectionFactory.register(MainAccess.current());
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendIntPair(int first, int second) {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = this.createBuffer((byte) -108);
                // first goes through writeInt and second through writeValue, so first precedes
                // second in the buffer's data.
                MainAccess.writeInt(StringTable.dataOf(buffer), first);
                Controls.writeValue(StringTable.dataOf(buffer), second);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendString2(String text) {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = new PacketBuffer((byte) 79);
                Strings.writeText(StringTable.dataOf(buffer), text);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendCommandList(Post[] commands) {
        try {
            // The mode is set before the buffer exists, so it stays set even when building or
            // sending fails.
            MainAccess.setMode(ValueLookup.defaultMode());
            PacketBuffer buffer = null;

            try {
                buffer = new PacketBuffer((byte) 126);

                // Unlike sendCommands, this walks the whole array, whatever its length, and writes
                // every non-null payload without filtering by code. An empty or all-null array
                // still sends the packet, with no payloads written.
                for (int index = 0; index < commands.length; ++index) {
                    if (commands[index] != null) {
                        Controls.writeValue(StringTable.dataOf(buffer), MainAccess.payloadOf(commands[index]));
                    }
                }

                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendReset() {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = this.createBuffer((byte) -106);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendIntValue(int value) {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = new PacketBuffer((byte) 41);
                MainAccess.writeInt(StringTable.dataOf(buffer), value);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void sendIntPairValue(int value, int count) {
        try {
            // As in sendCommandList, the mode change happens before the inner try and is kept if
            // the send fails.
            MainAccess.setMode(ValueLookup.defaultMode());
            PacketBuffer buffer = null;

            try {
                buffer = new PacketBuffer((byte) 14);
                Controls.writeValue(StringTable.dataOf(buffer), value);
                // The count is written only when above 1. sendIntPairValue(7, 3) writes 7 then 3,
                // while a count of 1, 0 or a negative number writes 7 alone.
                if (count > 1) {
                    MainAccess.writeCount(StringTable.dataOf(buffer), count);
                }

                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same shape as sendString2, but the buffer comes from createBuffer with a different tag byte.
     */
    public final void sendStringValue(String text) {
        try {
            PacketBuffer buffer = null;

            try {
                buffer = this.createBuffer((byte) -83);
                Strings.writeText(StringTable.dataOf(buffer), text);
                MainAccess.send(sessionOf(this), buffer);
            } catch (Exception e) {
                ValueLookup.logError(e);
            } finally {
                StringTable2.closeQuietly(buffer);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
