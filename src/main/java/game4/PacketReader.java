/*
 * Reads framed packets from the owning Connection3 on its own thread until the connection reports
 * disconnected or an exception leaves the loop. Each frame is a type byte, a length and a body,
 * and once the connection's running flag is set the type, length and body bytes all pass through
 * cipherByte. A packet of type -27 carries key bytes that unscramble stores XOR-chained on the
 * connection before setting the running flag, so later frames are deciphered. Other packets go to
 * GameState.dispatch with the connection's session, and each chunk read updates a byte counter and
 * a traffic text on the owner.
 */
package game4;

import java.io.EOFException;
import java.io.IOException;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class PacketReader implements Runnable {

    /**
     * Code table for decodeText and decodeLabel when the traffic text is built; null after clears.
     */
    private static short[] shortCodes;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public static void cinitclone() {
        shortCodes = new short[] { 1149, 1176, 1201 };
    }

    /**
     * Connection being read; every access goes through ownerOf.
     */
    private Connection3 owner;

    PacketReader(Connection3 netClient) {
        this.owner = netClient;
    }

    // Reads the key bytes carried by the packet, XOR-chains them and sets the running flag.
    private void unscramble(ByteStream byteStream) throws IOException {
        // The length is a byte widened to int, so a value above 127 reads as negative and the
        // allocation below throws NegativeArraySizeException.
        int length = GameStringsKt.readByte(StringTable.getPacketInput(byteStream));
        ownerOf(this).pendingData = new byte[length];

        for (int i = 0; i < length; i++) {
            ValueAccessors.getPendingData(ownerOf(this))[i] = GameStringsKt.readByte(StringTable.getPacketInput(byteStream));
        }

        // Each byte after the first is XORed with the already-chained byte before it, so every
        // entry becomes the XOR of all raw bytes up to it; raw 1, 2, 4 become 1, 3, 7.
        for (int i = 0; i < ValueAccessors.getPendingData(ownerOf(this)).length - 1; i++) {
            ValueAccessors.getPendingData(ownerOf(this))[i + 1] ^= ValueAccessors.getPendingData(ownerOf(this))[i];
        }

        // Set only once the key array is complete, so deciphering starts with the next frame's
        // type byte.
        setRunning(ownerOf(this), true);
    }

    // Reads one byte of a four-byte length, deciphered once the running flag is set, as the type byte is.
    private byte readLengthByte() throws IOException {
        byte value = GameStringsKt.readByte(StaticValues.getConnectionInput(ownerOf(this)));
        return isRunning(ownerOf(this)) ? cipherByte(ownerOf(this), value) : value;
    }

    // Enlarges the packet buffer as data arrives, never beyond the announced length.
    private static byte[] grow(byte[] data, int length) {
        // Doubles the buffer unless doubling would pass length, then jumps straight to length; for
        // length 150000, 65536 becomes 131072, then 150000.
        int size = data.length > length - data.length ? length : data.length * 2;
        byte[] grown = new byte[size];
        System.arraycopy(data, 0, grown, 0, data.length);
        return grown;
    }

    public static String decodeText(Object o, int a, int b, int c) {
        String text;
        if (GameState.probeC() < 0) {
            text = StaticValues.decodeText((short[]) o, a, b, c);
        } else {
            text = null;
        }
        return text;
    }

    public static int hashOf(Object o) {
        int code;
        if (StaticValues.probeA() > 0) {
            code = GameStringsKt.codeOf(o);
        } else {
            code = 0;
        }
        return code;
    }

    public static short[] getShortCodes() {
        short[] shortCodes;
        if (StaticValues.probeA() > 0) {
            shortCodes = PacketReader.shortCodes;
        } else {
            shortCodes = null;
        }
        return shortCodes;
    }

    /**
     * The flag changes only when probeB is not positive.
     */
    public static void setRunning(Object o, boolean b) {
        if (GameStringsKt.probeB() <= 0) {
            Connection3.setRunning((Connection3) o, b);
        }
    }

    /**
     * Returns 0, not the input byte, when probeE is positive.
     */
    public static byte cipherByte(Object o, byte b) {
        byte ab;
        if (StringDecoder.probeE() <= 0) {
            ab = Connection3.cipherByte((Connection3) o, b);
        } else {
            ab = 0;
        }
        return ab;
    }

    /**
     * Casts its arguments, so they must be a PacketReader and a ByteStream.
     */
    public static void unscrambleTo(Object reader, Object stream) throws IOException {
        if (GameState.probeC() <= 0) {
            ((PacketReader) reader).unscramble((ByteStream) stream);
        }
    }

    public static Connection3 ownerOf(Object o) {
        Connection3 owner;
        if (ValueAccessors.probeF() >= 0) {
            owner = ((PacketReader) o).owner;
        } else {
            owner = null;
        }
        return owner;
    }

    public static boolean isRunning(Object o) {
        boolean running;
        if (StringDecoder.probeE() <= 0) {
            running = Connection3.isRunning((Connection3)o);
        } else {
            running = false;
        }
        return running;
    }

    public static String decodeLabel(Object o, int a, int b, int c) {
        String text;
        if (ConfigAccessor.probeD() >= 0) {
            text = GameState.decodeLabel((short[]) o, a, b, c);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Yields 0 when the probe fails, which makes the elapsed-time test in the catch block exceed
     * 500 ms.
     */
    public static long lastActivityOf(Object o) {
        long lastActivity;
        if (ValueAccessors.probeF() >= 0) {
            lastActivity = Connection3.getLastActivity((Connection3) o);
        } else {
            lastActivity = 0L;
        }
        return lastActivity;
    }

    @Override
    public final void run() {
        try {
            // Checked once per frame; a failed read inside a frame leaves through the exception
            // handler instead.
            while (ValueAccessors.isConnected(ownerOf(this))) {
                byte type = GameStringsKt.readByte(StaticValues.getConnectionInput(ownerOf(this)));
                if (isRunning(ownerOf(this))) {
                    // The type byte is deciphered before the -32 test, so once running the marker
                    // itself arrives ciphered.
                    type = cipherByte(ownerOf(this), type);
                }

                int length;
                if (type == -32) {
                    // Extended header: real type byte followed by a four-byte big-endian length
                    type = GameStringsKt.readByte(StaticValues.getConnectionInput(ownerOf(this)));
                    if (isRunning(ownerOf(this))) {
                        type = cipherByte(ownerOf(this), type);
                    }

                    // Assembles the length big-endian; bytes 0x00, 0x02, 0x49, 0xF0 give 150000.
                    length = (readLengthByte() & 0xFF) << 24;
                    length |= (readLengthByte() & 0xFF) << 16;
                    length |= (readLengthByte() & 0xFF) << 8;
                    length |= readLengthByte() & 0xFF;
                } else if (isRunning(ownerOf(this))) {
                    // Two-byte big-endian length, deciphered one byte at a time.
                    int lengthH = cipherByte(ownerOf(this),
                            GameStringsKt.readByte(StaticValues.getConnectionInput(ownerOf(this))));
                    int lengthL = cipherByte(ownerOf(this),
                            GameStringsKt.readByte(StaticValues.getConnectionInput(ownerOf(this))));
                    length = (lengthH & 0xFF) << 8 | (lengthL & 0xFF);
                } else {
                    // Before the running flag is set, the plain length is parsed by
                    // GameMain.readLength.
                    length = GameMain.readLength(StaticValues.getConnectionInput(ownerOf(this)));
                }

                // Start with room for any two-byte length; longer packets grow as their bytes arrive
                byte[] data = new byte[length < 0x10000 ? length : 0x10000];

                int offset = 0;
                int read = 0;
                // Stops on end of stream (-1) or a complete body; a read of 0 just loops again.
                while (read != -1 && offset < length) {
                    // The buffer is full before the body ends only when length is over 0x10000, so
                    // only those frames grow.
                    if (offset == data.length) {
                        data = grow(data, length);
                    }
                    // Asks for at most the free space left in the current buffer.
                    read = ValueAccessors.readInto(StaticValues.getConnectionInput(ownerOf(this)), data, offset, data.length - offset);
                    if (read > 0) {
                        offset += read;
                        // Adds the bytes read, plus 5 on the first successful chunk of a frame,
                        // when offset still equals read.
                        ownerOf(this).counter = GameMain.counterOf(ownerOf(this)) + read + (offset == read ? 5 : 0);
                        // Refresh the traffic text from the byte counters
                        int counter = GameMain.counterOf(ownerOf(this)) + ConfigAccessor.sizeOf(ownerOf(this));
                        // Text is whole kilobytes, decoded text, counter % 1024 / 102, then a
                        // decoded label; counter 2560 gives 2 and 512 / 102 = 5.
                        ownerOf(this).clientId = GameState.normalize(
                                GameState.append(
                                        StaticValues.appendInt(
                                                GameState.append(
                                                        new StringBuffer(ConfigAccessor.formatKb(counter / 1024)),
                                                        this.decodeText(
                                                                getShortCodes(),
                                                                0xDCBB ^ this.hashOf(GameMain.getSeedC()),
                                                                0x1ABE5E ^ this.hashOf(StringTable.getSeedF()),
                                                                0x1AAAB1 ^ this.hashOf(GameState.getSeedE()))),
                                                counter % 1024 / 102),
                                        this.decodeLabel(
                                                getShortCodes(),
                                                0x1ABA86 ^ this.hashOf(GameStringsKt.getSeedD()),
                                                0x1AB33E ^ this.hashOf(StringTable.getSeedH()),
                                                0x1ACDB9 ^ this.hashOf(GameState.getSeedF()))));
                    }
                }

                // A stream ending before the full body becomes an EOFException, handled by the
                // catch block like any other failure.
                if (offset < length) {
                    throw new EOFException();
                }

                if (isRunning(ownerOf(this))) {
                    // At this point data.length equals length, since the buffer was either sized
                    // to length or grown to exactly length.
                    for (int i = 0; i < data.length; i++) {
                        data[i] = cipherByte(ownerOf(this), data[i]);
                    }
                }

                // Stamped once the body is complete and deciphered, before the packet is handled.
                ownerOf(this).timestamp = StaticValues.currentTimeMillis();

                ByteStream byteStream = new ByteStream(type, data);

                // Key packets are consumed here and never dispatched.
                if (StringTable.getPacketType(byteStream) == -27) {
                    unscrambleTo(this, byteStream);
                } else {
                    GameState.dispatch(StaticValues.getConnectionSession(ownerOf(this)), byteStream);
                }
            }
        } catch (Exception e) {
            // Cleanup runs only while the connection still reports connected; failures after it is
            // marked disconnected are ignored.
            if (ValueAccessors.isConnected(ownerOf(this))) {
                if (StringTable.getOutput(ownerOf(this)) != null) {
                    GameState.flush(ownerOf(this));
                }

                if (StaticValues.getConnectionSession(ownerOf(this)) != null) {
                    // More than 500 ms since the last activity sends the session now; otherwise
                    // its handler is dropped.
                    if (StaticValues.currentTimeMillis() - lastActivityOf(ownerOf(this)) > 500L) {
                        GameStringsKt.sendNow(StaticValues.getConnectionSession(ownerOf(this)));
                    } else {
                        ValueAccessors.dropHandler(StaticValues.getConnectionSession(ownerOf(this)));
                    }
                }
            }
        }
    }

    /**
     * After this, both decode helpers receive a null table when the traffic text is rebuilt.
     */
    public static void clears() {
        shortCodes = null;
    }
}
