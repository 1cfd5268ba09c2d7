/*
 * Builds and sends one outgoing packet per method, each with its own one-byte opcode: the method
 * creates a PacketBuffer, writes zero to two payload fields into CodeTable.bytesOf(packet), then
 * passes it to DisplayInfo.send with connectionOf(this) as the target. Methods keep no state
 * between calls apart from what connectionOf(this) supplies. A failure of type Exception is passed
 * to ErrorHandler.handle instead of propagating directly. Other throwables go through rethrow. The
 * finally block hands whatever toRelease holds to Platform.release, after any catch handling has
 * run.
 */
package game2;

import game2.main.CodeTable;
import game2.main.DisplayInfo;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.StringHelper;

/**
 * Packet serialiser. Each method obtains a {@link PacketBuffer}, fills the
 * payload, hands the buffer to {@link DisplayInfo#send} and releases it back
 * to {@link Platform} on both the success and the exception path.
 */
public final class PacketWriter {
    /**
     * Sends opcode -61 with two fields in a fixed order: first the int from
     * StringHelper.defaultValue(), then the caller's string. Swapping the two writes would change
     * the payload layout a receiver reads.
     */
    public final void writePrefixedString(String string) {
        try {
            // toRelease is copied from current, so both start null. If newPacket itself throws,
            // nothing has been assigned and the finally block passes null to Platform.release.
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -61);
                    // current and toRelease are set to the same buffer again after every step.
                    // Whichever later step throws, both already point at the one buffer obtained.
                    current = packet;
                    toRelease = packet;
                    StringHelper.putInt(CodeTable.bytesOf(packet), StringHelper.defaultValue());
                    current = packet;
                    toRelease = packet;
                    Levels.putString(CodeTable.bytesOf(packet), string);
                    current = packet;
                    toRelease = packet;
                    // Send is the last step. The buffer is passed to Platform.release on success
                    // too, so it should not be kept or reused once this method returns.
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    // This assignment has no effect here, because current and toRelease hold the
                    // same reference at every point that can throw. ErrorHandler.handle runs
                    // before the finally release.
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                // Runs on success, after a handled Exception, and when a non-Exception throwable
                // skips the catch.
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            // Only a throwable that escapes the inner blocks gets here: a non-Exception error, or
            // anything thrown by ErrorHandler.handle or Platform.release. The method declares no
            // checked exceptions and throws whatever rethrow returns, so rethrow must return an
            // unchecked type.
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode 107 carrying the caller's int via StringHelper.putInt. For example, writeIndex2(5)
     * creates the buffer and writes 5, then sends it. Unlike the string methods, it builds the
     * buffer with the PacketBuffer constructor rather than newPacket.
     */
    public final void writeIndex2(int value) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = new PacketBuffer((byte) 107);
                    current = packet;
                    toRelease = packet;
                    // The value is written before send, so the packet leaves with its payload
                    // already in place. No range check is made here.
                    StringHelper.putInt(CodeTable.bytesOf(packet), value);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode 66 with the int written by DisplayInfo.putShort. The argument is passed unchanged, so
     * any limit on its range is up to putShort.
     */
    public final void writeAmount(int value) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = new PacketBuffer((byte) 66);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.putShort(CodeTable.bytesOf(packet), value);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -14 with the int written by DisplayInfo.putWord. Apart from the opcode, the only
     * difference from writeAmount is which writer is called.
     */
    public final void writeSize(int value) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = new PacketBuffer((byte) -14);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.putWord(CodeTable.bytesOf(packet), value);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -119 with no payload. The buffer from newPacket goes straight to send, so the only
     * step that can throw after creation is send itself.
     */
    public final void writeMarker() {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -119);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -101 with no payload. It has the same shape as writeMarker; only the opcode differs.
     */
    public final void writeStop() {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -101);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -87 with a single string written by Levels.putString. Unlike writePrefixedString, no
     * int is written in front of it.
     */
    public final void writeTitle(String string) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -87);
                    current = packet;
                    toRelease = packet;
                    Levels.putString(CodeTable.bytesOf(packet), string);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -95 with one string. writeTitle, writeName, writeLabel and writeKey differ only in
     * opcode, so each opcode must stay distinct when one is edited.
     */
    public final void writeName(String string) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -95);
                    current = packet;
                    toRelease = packet;
                    Levels.putString(CodeTable.bytesOf(packet), string);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -93 with one string written by Levels.putString.
     */
    public final void writeLabel(String string) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -93);
                    current = packet;
                    toRelease = packet;
                    Levels.putString(CodeTable.bytesOf(packet), string);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -70 with one string written by Levels.putString.
     */
    public final void writeKey(String string) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = newPacket((byte) -70);
                    current = packet;
                    toRelease = packet;
                    Levels.putString(CodeTable.bytesOf(packet), string);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -12 with one int written by StringHelper.putInt. It has the same shape as
     * writeIndex2; only the opcode differs.
     */
    public final void writeOffset2(int value) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = new PacketBuffer((byte) -12);
                    current = packet;
                    toRelease = packet;
                    StringHelper.putInt(CodeTable.bytesOf(packet), value);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode 74 with no argument. The int payload comes from Levels.valueFor applied to
     * CodeTable.currentId(), and both are evaluated on each call rather than cached.
     */
    public final void writeEmptyRecord() {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = new PacketBuffer((byte) 74);
                    current = packet;
                    toRelease = packet;
                    // currentId and valueFor run inside the try after the buffer exists. An
                    // Exception from either is handled like a send failure, and the buffer still
                    // reaches Platform.release.
                    StringHelper.putInt(CodeTable.bytesOf(packet), Levels.valueFor(CodeTable.currentId()));
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode 43 with the int written by DisplayInfo.putShort. It has the same shape as
     * writeAmount; only the opcode differs.
     */
    public final void writeLength2(int value) {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = new PacketBuffer((byte) 43);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.putShort(CodeTable.bytesOf(packet), value);
                    current = packet;
                    toRelease = packet;
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opcode -88 with no payload. It is the only method here that gets its buffer from
     * obtainPacket rather than newPacket or the constructor.
     */
    public final void writeSignal() {
        try {
            PacketBuffer current = null;
            PacketBuffer packet = null;
            PacketBuffer toRelease = current;

            try {
                try {
                    packet = obtainPacket((byte) -88);
                    current = packet;
                    toRelease = packet;
                    // Nothing is written between obtaining the buffer and sending it, so send is
                    // the only step after creation that can throw.
                    DisplayInfo.send(connectionOf(this), packet);
                } catch (Exception exception) {
                    toRelease = current;
                    ErrorHandler.handle(exception);
                }
            } finally {
                Platform.release(toRelease);
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}
