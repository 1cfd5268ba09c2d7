package game4;

import app.main3.StringTable;
import game4.main.CodeTable;
import game4.main.StringUtil;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * PacketSender — builds outgoing packets and hands them to the connection.
 */
public final class PacketSender {
    /**
     * Created once per sender by ConfigAccessor.create().
     */
    private MessageSink buffer = ConfigAccessor.create();

    /**
     * Sends a type -21 packet: one string, then the byte b. The string is the encoded str, then a
     * suffix decoded from the key table, then str2.
     */
    public final void send(String str, String str2, byte b) {
        try {
            ByteStream byteStream2 = null;
            // The message is fully built before any stream exists. A failure while encoding or
            // decoding therefore leaves no stream to close, and it reaches the outer rethrow$.
            StringBuffer append = new StringBuffer(ConfigAccessor.encode(str));
            short[] shortKeys = getShortKeys();
            // The three decode arguments are each an XOR of a constant with a key. Changing any
            // constant or key source changes the decoded suffix.
            int seed = toKey(ConfigAccessor.getSeed());
            // the encoded text is followed by a suffix decoded from the key table, then str2
            String message = StringUtil.finish(StringUtil.append(StringUtil.append(append,
                    decodeChars(shortKeys, 0x1ac8ce ^ toKey(CodeTable.getSeedA()),
                    0x1aa763 ^ toKey(GameStringsKt.getKeyC()), 0x1abb91 ^ seed)), str2));
            ByteStream byteStream;
            // Ordinary exceptions are swallowed and the method returns without sending. Any other
            // Throwable is rethrown after the close call.
            try {
                byteStream = new ByteStream((byte) -21);
            } catch (Exception e) {
                ValueAccessors.close(byteStream2);
                return;
            } catch (Throwable th) {
                ValueAccessors.close(byteStream2);
                throw th;
            }
            try {
                // Field order is fixed: message first, then b.
                StaticValues.writeString(StringTable.getStream(byteStream), message);
                GameStringsKt.writeByte(StringTable.getStream(byteStream), b);
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                // On failure the stream is closed and nothing is logged, unlike the other senders.
                ValueAccessors.close(byteStream);
                return;
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            // Reached only when sendPacket returned normally.
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a type -127 packet with a header. It carries str, str2 and str3, then the default name
     * twice, then a decoded name, then a terminator byte.
     */
    public final void sendStrings(String str, String str2, String str3) {
        // Called before the stream is created, so the lock applies to the whole write-and-send
        // sequence.
        StringTable.lockSender(this);
        try {
            ByteStream byteStream = createHeaderStream((byte) -127);
            StaticValues.writeString(StringTable.getStream(byteStream), str);
            StaticValues.writeString(StringTable.getStream(byteStream), str2);
            StaticValues.writeString(StringTable.getStream(byteStream), str3);
            // The default name is written twice because the field layout expects two name slots
            // here.
            StaticValues.writeString(StringTable.getStream(byteStream), CodeTable.getDefaultName());
            StaticValues.writeString(StringTable.getStream(byteStream), CodeTable.getDefaultName());
            DataOutputStream stream = StringTable.getStream(byteStream);
            short[] shortKeys = getShortKeys();
            int seed = toKey(CodeTable.getSeedB());
            StaticValues.writeString(stream, CodeTable.decodeName(decodeChars(shortKeys, 0x1ab622 ^ toKey(StringUtil.getKeyA()), 0xdc5a ^ toKey(ValueAccessors.getKeyD()), 0x1aaf42 ^ seed)));
            // The terminator byte closes the string list and must stay last before sending.
            GameStringsKt.writeByte(StringTable.getStream(byteStream), StringUtil.getTerminator());
            CodeTable.sendPacket(getConnection(this), byteStream);
            ValueAccessors.close(byteStream);
        } catch (IOException e) {
            StringUtil.logError(e);
        }
    }

    /**
     * Sends a type 123 packet of exactly seven strings, in argument order.
     */
    public final void sendRecord(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        try {
            ByteStream byteStream = new ByteStream((byte) 123);
            StaticValues.writeString(StringTable.getStream(byteStream), str);
            StaticValues.writeString(StringTable.getStream(byteStream), str2);
            StaticValues.writeString(StringTable.getStream(byteStream), str3);
            StaticValues.writeString(StringTable.getStream(byteStream), str4);
            StaticValues.writeString(StringTable.getStream(byteStream), str5);
            StaticValues.writeString(StringTable.getStream(byteStream), str6);
            StaticValues.writeString(StringTable.getStream(byteStream), str7);
            CodeTable.sendPacket(getConnection(this), byteStream);
            ValueAccessors.close(byteStream);
        } catch (Exception e) {
            StringUtil.logError(e);
        }
    }

    /**
     * Sends a type -67 packet: str, the byte count, the raw bytes, then b.
     */
    public final void sendBytes(String str, byte[] bytes, byte b) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = createStream((byte) -67);
                StaticValues.writeString(StringTable.getStream(byteStream), str);
                // The length precedes the payload so the reader knows how many bytes follow. For
                // example, a 3-element array writes 3 and then three bytes.
                CodeTable.writeLength(StringTable.getStream(byteStream), bytes.length);
                StringTable.writeBytes(StringTable.getStream(byteStream), bytes);
                GameStringsKt.writeByte(StringTable.getStream(byteStream), b);
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            // After a logged exception, execution falls through to this close as well. So the
            // stream is closed on both success and handled failure.
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a type 34 packet holding only the short value.
     */
    public final void sendShort(short s) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 34);
                CodeTable.writeShortValue(StringTable.getStream(byteStream), s);
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Type 92 carries the short, then the string. sendTaggedByte reuses type 92 and appends one
     * extra byte, so the two layouts differ only in that trailing byte.
     */
    public final void sendTagged(short s, String str) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 92);
                CodeTable.writeShortValue(StringTable.getStream(byteStream), s);
                StaticValues.writeString(StringTable.getStream(byteStream), str);
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same packet type as sendTagged, with b appended after the string.
     */
    public final void sendTaggedByte(short s, String str, byte b) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 92);
                CodeTable.writeShortValue(StringTable.getStream(byteStream), s);
                StaticValues.writeString(StringTable.getStream(byteStream), str);
                GameStringsKt.writeByte(StringTable.getStream(byteStream), b);
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a type -76 packet holding one boolean.
     */
    public final void sendFlag(boolean z) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = createStream((byte) -76);
                StringUtil.writeBoolean(StringTable.getStream(byteStream), z);
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a type 19 packet listing one id byte per non-null skill, in array order.
     */
    public final void sendAll(Skill[] skills) {
        try {
            // The batch is started before the stream is built and regardless of whether sending
            // succeeds.
            CodeTable.beginBatch(StringUtil.getBatchKey());
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 19);
                // null entries are skipped
                for (int i = 0; i < skills.length; i++) {
                    if (skills[i] != null) {
                        // Each id is written as a single byte.
                        GameStringsKt.writeByte(StringTable.getStream(byteStream), CodeTable.getIdOf(skills[i]));
                    }
                }
                CodeTable.sendPacket(getConnection(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            // Checked and unchecked Throwables leave through rethrow$, so callers see no checked
            // exception.
            throw rethrow$(thrown);
        }
    }

}
