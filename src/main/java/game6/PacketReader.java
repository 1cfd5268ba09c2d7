/*
 * Reads framed packets from a SocketClient's input until the connection reports it is not
 * connected or an exception ends the loop. A frame is a header byte followed either by the -32
 * extended form or by a two-byte length. While the connection is in stopped mode, bytes pass
 * through decodeByteFor. The payload is read into a growing buffer while traffic text is updated,
 * then wrapped in a PacketBuffer. Command -27 is handled locally by installing a chained key
 * buffer and turning stopped mode on. Any other command goes to the connection's listener.
 */
package game6;

import java.io.IOException;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class PacketReader implements Runnable {

    private SocketClient connection;  

    private static short[] encodedTable;
    static {Static.regClass(32); cinitclone();}
    public static void cinitclone () {
        encodedTable = new short[] {1149, 1176, 1201};
    }

    PacketReader(SocketClient connection) {
        this.connection = connection;
    }

    public static String decodeText(Object o, int offset, int index, int length) {
        return ValueLookup.guard() < 0 ? Strings.decode((short[])o, offset, index, length) : null;
    }

    public static int codeOf(Object o) {
        return Strings.guard() > 0 ? Controls.intValue(o) : 0;
    }

    public static short[] tableOrNull() {
        return Strings.guard() > 0 ? encodedTable : null;
    }

    public static void markStopped(Object o, boolean z) {
        if(Controls.guard() <= 0) { SocketClient.markStopped(((SocketClient)o), z);}
    }

    public static byte decodeByteFor(Object o, byte b) {
        return StringDecoder.guard() <= 0 ? SocketClient.decodeByteFor(((SocketClient) o), b) : (byte) 0;
    }

    @Override
    public final void run() {
        try {
            while(StringTable2.isConnected(connectionOf(this))) {
                byte headerByte = Controls.readByte(Strings.inputOf(connectionOf(this)));
                if(isStopped(connectionOf(this))) headerByte = decodeByteFor(connectionOf(this), headerByte);

                int len;
                // -32 is followed by the real type byte and a 4-byte length
                if(headerByte == -32) {
                    byte messageTypeByte = Controls.readByte(Strings.inputOf(connectionOf(this)));
                    if(isStopped(connectionOf(this))) messageTypeByte = decodeByteFor(connectionOf(this), messageTypeByte);

                    // The four length bytes always go through decodeByteFor, unlike the type byte,
                    // and are combined big-endian. For example, 0,0,1,0 gives 256.
                    len = (decodeByteFor(connectionOf(this), Controls.readByte(Strings.inputOf(connectionOf(this))))   & 0xff) << 24
                            | (decodeByteFor(connectionOf(this), Controls.readByte(Strings.inputOf(connectionOf(this)))) & 0xff) << 16
                            | (decodeByteFor(connectionOf(this), Controls.readByte(Strings.inputOf(connectionOf(this)))) & 0xff) << 8
                            |  decodeByteFor(connectionOf(this), Controls.readByte(Strings.inputOf(connectionOf(this)))) & 0xff;

                    headerByte = messageTypeByte;
                } else {
                    if(isStopped(connectionOf(this))) {
                        byte a = Controls.readByte(Strings.inputOf(connectionOf(this)));
                        byte b = Controls.readByte(Strings.inputOf(connectionOf(this)));

                        // In stopped mode the two length bytes are read raw and decoded one by one
                        // before being combined high byte first; otherwise readShort reads the
                        // length directly.
                        len = (decodeByteFor(connectionOf(this), a) & 0xff) << 8 | decodeByteFor(connectionOf(this), b) & 0xff;
                    }
                    else {
                        len = MainAccess.readShort(Strings.inputOf(connectionOf(this)));
                    }
                }

                // A four-byte length with its top bit set comes out negative and ends the reader
                // through the catch block.
                if(len < 0) {
                    throw new IOException();
                }

                // the buffer grows as the data arrives, up to the announced length
                byte payload[] = new byte[Math.min(len, 8192)];

                int readTotal = 0, readLast = 0;

                // The loop stops on end of stream (-1) or once len bytes are in. A read of 0
                // leaves readTotal unchanged and reads again.
                while(readLast != -1 && readTotal < len) {
                    if(readTotal == payload.length) {
                        // Doubling is capped at len, and the long cast keeps payload.length * 2
                        // from overflowing. For len 20000 the buffer goes 8192, 16384, 20000.
                        byte[] grown = new byte[(int) Math.min((long) len, (long) payload.length * 2)];
                        System.arraycopy(payload, 0, grown, 0, readTotal);
                        payload = grown;
                    }

                    readLast = StringTable2.read(Strings.inputOf(connectionOf(this)),
                            payload, readTotal, payload.length - readTotal);

                    if(readLast > 0) {
                        readTotal += readLast;

                        // Adds the bytes just read, plus 5 once per frame on its first successful
                        // chunk, where readTotal equals readLast.
                        connectionOf(this).sequence = MainAccess.sequenceOf(connectionOf(this)) + readLast + (readTotal == readLast ? 5 : 0);
                        int totalGot = ConnectionFactory.sentOf(connectionOf(this)) + MainAccess.sequenceOf(connectionOf(this));

                        // Builds whole kilobytes, decoded text, then one tenth-digit from the
                        // remainder, then a decoded suffix. For totalGot 2560 this gives 2 and
                        // 512/102 = 5.
                        connectionOf(this).trafficText = ValueLookup.asString(ValueLookup.append(
                          Strings.append(ValueLookup.append(new StringBuffer(
                            ConnectionFactory.toText(totalGot / 1024)), decodeText(tableOrNull(),
                              0xdcbb ^ codeOf(MainAccess.offsetKey()),
                              0x1abe5e ^ codeOf(StringTable.indexKey()),
                              0x1aaab1 ^ codeOf(ValueLookup.lengthKey()))),
                          totalGot % 1024 / 102),
                        decodeFragment(tableOrNull(),
                          0x1aba86 ^ codeOf(Controls.offsetKey()),
                          0x1ab33e ^ codeOf(StringTable.suffixIndexKey()),
                          0x1acdb9 ^ codeOf(ValueLookup.suffixLengthKey()))));
                    }
                }

                // Fewer bytes than announced means the stream ended mid-frame, so this fails the
                // same way a negative length does.
                if(readTotal < len) {
                    throw new IOException();
                }

                // The payload is decoded only after it has been fully read, using the stopped flag
                // as it stood at that moment.
                if(isStopped(connectionOf(this))) {
                    for(int k = 0; k < payload.length; k++) {
                        payload[k] = decodeByteFor(connectionOf(this), payload[k]);
                    }
                }

                connectionOf(this).timestamp = Strings.currentTime();

                PacketBuffer p = new PacketBuffer((byte) headerByte, payload);

                if(StringTable.commandOf(p) == -27) {
                    dispatchPayload(this, p);
                } else {
                    ValueLookup.deliver(Strings.listenerOf(connectionOf(this)), p);
                }
            }
        } catch(Exception e) {
            // Failures are reported only while the connection still says it is connected. The
            // sender is stopped first, then the listener is told the connection was lost if more
            // than 500 ms have passed since the last time, and told it failed otherwise.
            if(StringTable2.isConnected(connectionOf(this))) {
                if(StringTable.senderOf(connectionOf(this)) != null) {
                    ValueLookup.stopSender(connectionOf(this));
                }

                if(Strings.listenerOf(connectionOf(this)) != null) {
                    if(Strings.currentTime() - lastTimeOf(connectionOf(this)) > 500L) {
                        Controls.reportLost(Strings.listenerOf(connectionOf(this)));
                    } else {
                        StringTable2.reportFailed(Strings.listenerOf(connectionOf(this)));
                    }
                }
            }
        }
    }

    public static SocketClient connectionOf(Object o) {
        return StringTable2.guard() >= 0 ? ((PacketReader)o).connection : null;
    }

    public static boolean isStopped(Object o) {
        return StringDecoder.guard() <= 0 ? SocketClient.isStopped((SocketClient) o) : false;
    }

    public static String decodeFragment(Object o, int offset, int index, int length) {
        return ConnectionFactory.guard() >= 0 ? ValueLookup.decode((short[])o, offset, index, length) : null;
    }

    public static void dispatchPayload(Object o, Object o1) {
        if(ValueLookup.guard() <= 0) {
            ((PacketReader)o).readPayload((PacketBuffer)o1);
        }
    }

    public static long lastTimeOf(Object o) {
        return StringTable2.guard() >= 0 ? SocketClient.getLastTime(((SocketClient)o)) : 0L;
    }

    /**
     * Reads a one-byte count followed by that many bytes into the connection's buffer. It then
     * chains each byte with the already updated byte before it, so every entry becomes the XOR of
     * all raw bytes up to it. Raw {1,2,4} becomes {1,3,7}. Setting stopped mode last makes every
     * later read on this connection pass through decodeByteFor.
     */
    private void readPayload(PacketBuffer packet) {
        byte length = Controls.readByte(StringTable.inputOf(packet));
        connectionOf(this).buffer = new byte[length];

        for(int i = 0; i < length; ++i) {
            StringTable2.bufferOf(connectionOf(this))[i] = Controls.readByte(StringTable.inputOf(packet));
        }

        // each byte is XORed with the already chained byte before it
        int k = 0;
        while (k < StringTable2.bufferOf(connectionOf(this)).length - 1) {

            byte[] bytes = StringTable2.bufferOf(connectionOf(this));

            bytes[k+1] = (byte)( (byte)(bytes[k+1] ^ StringTable2.bufferOf(connectionOf(this))[k]) );

            ++k;
        }

        markStopped(connectionOf(this), true);
    }
    public static void clears() {
        encodedTable = null;
    }
}
