/*
 * Sends fourteen kinds of packet, one per public method, and each method passes a different byte
 * when its PacketBuffer is made. Each method makes the buffer with the constructor, createPacket
 * or createRawPacket, and writes zero, one or two fields through StringTable.getBuffer. It then
 * hands the packet to MainAccess.send with the session from getSession(this) and finally calls
 * StringTable2.release. The class shows no fields, so the methods share no state here beyond that
 * session and the static helpers. An Exception is passed to ValueLookup.report and the method then
 * returns normally, so callers never learn that a send failed.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

/**
 * The methods are instance methods because each looks up its session through getSession(this).
 */
public final class PacketSender {

    // Each method builds a packet, sends it on the session and releases the buffer,
    // also when building, sending or reporting a failure throws.
    public final void addNumberedRecord(int value) {
        try {
            // packet stays null if the constructor throws. The Exception handler then reports the
            // failure and passes that null to release.
            PacketBuffer packet = null;
            // toRelease is set to packet before each step that can throw, so the Throwable
            // handlers release the same reference that the normal path would.
            PacketBuffer toRelease = null;

            try {
                packet = new PacketBuffer((byte)107);
                toRelease = packet;
                Controls.writeInt(StringTable.getBuffer(packet), value);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    // If report itself throws, the handler below releases the buffer and throws
                    // that new failure, so the original e is lost.
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                // Release follows report so the buffer is released once on this path. The return
                // skips the release at the end of the method.
                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            // Reached only when the write and the send both returned without throwing.
            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            // The throw keyword makes this branch end abruptly for the compiler, whatever rethrow
            // does. What the caller sees is the value rethrow returns.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds through createPacket instead of the constructor and writes text with
     * Strings.writeString. text is passed on without a null check.
     */
    public final void addNamedRecord(String text) {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                packet = createPacket((byte)-95);
                toRelease = packet;
                Strings.writeString(StringTable.getBuffer(packet), text);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes no payload. Only the byte given to createPacket tells this packet apart from the one
     * addBareRecord sends.
     */
    public final void addPlainRecord() {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                packet = createPacket((byte)-119);
                toRelease = packet;
                // Send is the only step after creation that can fail. packet is already set by
                // then, so every handler releases the real buffer.
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same flow as addNumberedRecord, but value goes through MainAccess.writeValue instead of
     * Controls.writeInt. addOffsetRecord uses that writer too.
     */
    public final void addIndexedRecord(int value) {
        try {
            PacketBuffer packet = null;
            PacketBuffer toRelease = null;

            try {
                packet = new PacketBuffer((byte)66);
                toRelease = packet;
                MainAccess.writeValue(StringTable.getBuffer(packet), value);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Identical to addNamedRecord apart from its byte. addLabeledRecord and addTitledRecord share
     * this shape as well.
     */
    public final void addTaggedRecord(String text) {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                packet = createPacket((byte)-93);
                toRelease = packet;
                Strings.writeString(StringTable.getBuffer(packet), text);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void addBareRecord() {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                // Like addPlainRecord, it sends the packet straight after creating it. Only the
                // byte differs.
                packet = createPacket((byte)-101);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The only method that writes with MainAccess.writeCount. value goes in as received, with no
     * range check here.
     */
    public final void addCountedRecord(int value) {
        try {
            PacketBuffer packet = null;
            PacketBuffer toRelease = null;

            try {
                packet = new PacketBuffer((byte)-14);
                toRelease = packet;
                MainAccess.writeCount(StringTable.getBuffer(packet), value);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void addLabeledRecord(String text) {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                packet = createPacket((byte)-87);
                toRelease = packet;
                // text is written as received, and nothing here filters an empty or repeated value
                // before the send.
                Strings.writeString(StringTable.getBuffer(packet), text);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Takes no argument. The int it writes is computed at call time from StringTable.getValue()
     * through Strings.convert, so two calls may send different values.
     */
    public final void addTimedRecord() {
        try {
            PacketBuffer packet = null;
            PacketBuffer toRelease = null;

            try {
                packet = new PacketBuffer((byte)74);
                toRelease = packet;
                // Both lookups run inside the try. If either throws an Exception, it is reported
                // like a write failure, send is never reached and the buffer is only released.
                Controls.writeInt(StringTable.getBuffer(packet), Strings.convert(StringTable.getValue()));
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void addSizedRecord(int value) {
        try {
            PacketBuffer packet = null;
            PacketBuffer toRelease = null;

            try {
                packet = new PacketBuffer((byte)-12);
                toRelease = packet;
                // The int is written without change, so a negative or zero value goes into the
                // packet as given.
                Controls.writeInt(StringTable.getBuffer(packet), value);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void addTitledRecord(String text) {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                // Same shape as addNamedRecord and addTaggedRecord. Only this byte sets its packet
                // apart from theirs.
                packet = createPacket((byte)-70);
                toRelease = packet;
                Strings.writeString(StringTable.getBuffer(packet), text);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The only method that builds through createRawPacket. It writes nothing before sending.
     */
    public final void addDefaultRecord() {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                // If createRawPacket throws, packet is still null when the handlers run, just as
                // with the other creation paths.
                packet = createRawPacket((byte)-88);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Shares MainAccess.writeValue with addIndexedRecord. Only the byte given to the constructor
     * differs.
     */
    public final void addOffsetRecord(int value) {
        try {
            PacketBuffer packet = null;
            PacketBuffer toRelease = null;

            try {
                packet = new PacketBuffer((byte)43);
                toRelease = packet;
                MainAccess.writeValue(StringTable.getBuffer(packet), value);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void addKeyedRecord(String text) {
        try {
            PacketBuffer toRelease = null;
            PacketBuffer packet = null;

            try {
                packet = createPacket((byte)-61);
                toRelease = packet;
                // The only method with two writes: first the int from Controls.getDefaultValue(),
                // then text. Each write goes through its own getBuffer call on the same packet.
                Controls.writeInt(StringTable.getBuffer(packet), Controls.getDefaultValue());
                toRelease = packet;
                // If writing text throws, the int is already in the buffer. The Exception handler
                // returns before send, so this half-written packet is only released, never sent.
                Strings.writeString(StringTable.getBuffer(packet), text);
                toRelease = packet;
                MainAccess.send(getSession(this), packet);
            } catch (Exception e) {
                try {
                    toRelease = packet;
                    ValueLookup.report(e);
                } catch (Throwable t) {
                    StringTable2.release(toRelease);
                    throw t;
                }

                StringTable2.release(packet);
                return;
            } catch (Throwable t) {
                // Errors from either write or from the send end here, after the buffer has gone
                // through release.
                StringTable2.release(toRelease);
                throw t;
            }

            StringTable2.release(packet);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
