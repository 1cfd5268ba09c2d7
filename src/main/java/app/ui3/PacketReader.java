/*
 * Reads framed packets from a ServerLink's input stream on its own thread, undoes the link's byte
 * scrambling once it is enabled, and either consumes a packet as key material or writes it to the
 * link's output. Each frame is a type byte, then a length whose width depends on the type and on
 * the link's flag, then that many payload bytes. A packet whose type reads as 0xe5 fills the
 * link's buffer with a chained key and sets the flag, so every later header and payload byte
 * passes through ServerLink.scramble. The static accessors gate each use of shared state behind a
 * guard value and return null, zero or false when the guard fails.
 */
package app.ui3;

import game.main5.ConstantTable;
import game.main5.MissionUtil;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class PacketReader implements Runnable {
    static {
        // Registers the class under id 32 before the table is filled; after clears() runs,
        // getShortTable yields null whatever the guard says.
        Static.regClass(32);
        cinitclone();
    }
    
    /**
     * The link whose streams, flag, counters and key buffer every method reads and updates; set
     * once by the constructor.
     */
    private ServerLink connection;

    PacketReader(ServerLink conn) {
        this.connection = conn;
    }
    
    private static short[] shortTable;
    
    public static void cinitclone() { shortTable = new short[]{0x47d, 0x498, 0x4b1}; }
    
    /**
     * Reads one byte of a four-byte length and passes it through scramble only when the link's
     * flag is set.
     */
    private byte readLengthByte() {
        byte value = StringConstants.readByte(ConstantTable.getInput(connectionOf(this)));
        return isStopped(connectionOf(this)) ? scrambleWith(connectionOf(this), value) : value;
    }

    /**
     * Consumes a key packet. The first byte is the key length, read as a signed byte, so a value
     * above 127 gives a negative array size and throws into run's catch. The following bytes fill
     * a fresh buffer on the link, replacing any earlier one.
     */
    private void assemblePayload(ByteStream packet) {
        int index = 0;
        byte length = StringConstants.readByte(StringTables.toStream(packet));
        connectionOf(this).buffer = new byte[length];
        while (index < length){
            MissionUtil.getBuffer(connectionOf(this))[index++] = StringConstants.readByte(StringTables.toStream(packet)); 
        }
        // Каждый байт ключа сцепляется XOR с предыдущим
        int i=0; while (i < MissionUtil.getBuffer(connectionOf(this)).length-1){
            byte[] buffer = MissionUtil.getBuffer(connectionOf(this));
            // buffer[i] has already been updated when it is used, so each byte becomes the XOR of
            // all bytes up to it: raw [1, 2, 4] becomes [1, 3, 7].
            buffer[i+1]=(byte)(buffer[i+1]^MissionUtil.getBuffer(connectionOf(this))[i++]);
        }
        // The flag is set only after the key is complete, so descrambling starts with the next
        // frame's first byte.
        markStopped(connectionOf(this), true);
    }

    // Статические методы доступа с проверкой состояния
    public static String decodeConst(Object table, int offset, int length, int key) {
        String text;
        // Decodes only while guardMode is negative; otherwise returns null without touching the
        // table.
        if (StaticAccessors.guardMode() < 0) {
            text = ConstantTable.decodeShorts((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static int asInt(Object value) {
        int result;
        // Yields zero while guardState is not positive, which changes every XOR-derived offset,
        // length and key computed in run.
        if (ConstantTable.guardState() > 0) {
            result = StringConstants.toInt(value);
        } else {
            result = 0;
        }
        return result;
    }

    public static short[] getShortTable() {
        short[] table;
        // Same guard as asInt; after clears() the result is null even when the guard passes.
        if (ConstantTable.guardState() > 0) {
            table = shortTable;
        } else {
            table = null;
        }
        return table;
    }

    public static void markStopped(Object link, boolean stopped) {
        // Applies the flag only when guardCount is zero or below; otherwise the call does nothing
        // and scrambling stays as it was.
        if (StringConstants.guardCount() <= 0) {
            ServerLink.setStopped((ServerLink) link, stopped);
        }
    }

    public static byte scrambleWith(Object link, byte value) {
        byte result;
        // With guardLevel above zero every byte becomes 0 instead of its descrambled value.
        if (StringDecoder.guardLevel() <= 0) {
            result = ServerLink.scramble((ServerLink) link, value);
        } else {
            result = 0;
        }
        return result;
    }

    public static void handlePayload(Object reader, Object packet) {
        // With guardMode positive the key packet is ignored, leaving the buffer and the flag
        // unchanged.
        if (StaticAccessors.guardMode() <= 0) {
            ((PacketReader) reader).assemblePayload((ByteStream) packet);
        }
    }

    public static ServerLink connectionOf(Object reader) {
        ServerLink link;
        // Every access to the link in this class goes through here; a negative guardStatus yields
        // null.
        if (MissionUtil.guardStatus() >= 0) {
            link = ((PacketReader) reader).connection;
        } else {
            link = null;
        }
        return link;
    }

    public static boolean isStopped(Object link) {
        boolean stopped;
        // Reads the flag set by assemblePayload; with guardLevel above zero it reports false, so
        // no byte is descrambled.
        if (StringDecoder.guardLevel() <= 0) {
            stopped = ServerLink.getStopped((ServerLink) link);
        } else {
            stopped = false;
        }
        return stopped;
    }

    public static String decodeAcc(Object table, int offset, int length, int key) {
        String text;
        // Uses a different decoder from decodeConst and its own guard, which must be non-negative.
        if (GuardedAccessors.guardFlag() >= 0) {
            text = StaticAccessors.decodeChars((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static long lastActivityOf(Object link) {
        long time;
        // Used by run's error path to choose between closing and flushing the output; when the
        // guard fails it returns zero, so the elapsed time exceeds 500 ms and the output is
        // closed.
        if (MissionUtil.guardStatus() >= 0) {
            time = ServerLink.getLastActivity((ServerLink) link);
        } else {
            time = 0L;
        }
        return time;
    }

    @Override
    public final void run() {
        try{

            // One frame per pass until the link is inactive; any exception, EOF included, ends the
            // loop and lands in the catch.
            while (MissionUtil.isActive(connectionOf(this))) {
                int length;
                byte packetType = StringConstants.readByte(ConstantTable.getInput(connectionOf(this)));
                if (isStopped(connectionOf(this)))  packetType = scrambleWith(connectionOf(this),packetType);
                byte scrambledType;
                // Type byte 0xe0 (-0x20) marks an extended frame: the real type follows, then a
                // 32-bit length.
                if (packetType ==(byte)-0x20){
                    scrambledType =  StringConstants.readByte(ConstantTable.getInput(connectionOf(this)));
                    if (isStopped(connectionOf(this)))  scrambledType = scrambleWith(connectionOf(this),scrambledType);
                    // The four calls run left to right, so the first byte read is the most
                    // significant: bytes 00 01 02 00 give 66048. A first byte of 0x80 or more
                    // makes the length negative, and the array allocation below throws.
                    length = ((readLengthByte() & 0xff) << 24) 
                        | ((readLengthByte() & 0xff) << 16) 
                        | ((readLengthByte() & 0xff) << 8) 
                        | (readLengthByte() & 0xff);
                }
                else if (isStopped(connectionOf(this))) {
                    // При зашифрованном соединении читаем байты последовательно и расшифровываем
                    byte lenHigh = StringConstants.readByte(ConstantTable.getInput(connectionOf(this)));
                    byte lenLow = StringConstants.readByte(ConstantTable.getInput(connectionOf(this)));
                    
                    // Расшифровываем каждый байт отдельно
                    int decryptedHigh = scrambleWith(connectionOf(this), lenHigh);
                    // After descrambling, a high byte 0x01 and low byte 0x2c give length 300.
                    int decryptedLow = scrambleWith(connectionOf(this), lenLow);
                    
                    // Восстанавливаем длину из расшифрованных байтов
                    length = ((decryptedHigh & 0xff) << 8) | (decryptedLow & 0xff);
                    scrambledType = packetType;
                }
                else {
                    // Without the flag and without the extended marker, StaticValues.readLength
                    // decides the length format.
                    length = StaticValues.readLength(ConstantTable.getInput(connectionOf(this)));
                    scrambledType = packetType;
                }
                // A zero length skips the read loop and yields an empty payload.
                byte[] buff = new byte[length];
                int readBytes = 0;
                int totalRead = 0;
                
                // A read may return fewer bytes than asked, so it repeats until the payload is
                // full or -1 signals end of stream.
                while (readBytes != -1 && totalRead < length) {
                    readBytes = MissionUtil.read(ConstantTable.getInput(connectionOf(this)), buff, totalRead, length - totalRead);
                    
                    if (readBytes > 0) {
                        totalRead += readBytes;
                        
                        // Обновляем счетчик байтов для соединения (+ 5 байт заголовка)
                        ServerLink link = connectionOf(this);
                        // totalRead == readBytes holds only on the first chunk that delivers data,
                        // so the five header bytes are counted once per frame: chunks of 100 then
                        // 50 add 105 and then 50.
                        link.counter = StaticValues.getCounter(link) + readBytes + (totalRead == readBytes ? 5 : 0);
                        
                        // Общее количество байтов
                        int totalBytes = StaticValues.getCounter(connectionOf(this))
                                + GuardedAccessors.getOffset(connectionOf(this));
                        ServerLink target = connectionOf(this);
                        // Builds a size text: whole kilobytes, a decoded string, then (totalBytes
                        // % 1024) / 102 as a tenth-of-a-kilobyte digit; 2560 bytes gives 2, the
                        // string, then 5.
                        StringBuffer text = new StringBuffer(GuardedAccessors.toText(totalBytes / 1024));
                        short[] table = getShortTable();
                        int prefix = asInt(StaticAccessors.getPrefix());
                        StringBuffer withTail = ConstantTable.appendTail(
                                StaticAccessors.append(text,
                                        decodeConst(table, 0xdcbb ^ asInt(StaticValues.getKeyValue()),
                                                0x1abe5e ^ asInt(StringTables.getHash()), 0x1aaab1 ^ prefix)),
                                totalBytes % 1024 / 102);
                        short[] tableTail = getShortTable();
                        int salt = asInt(StaticAccessors.getSalt());
                        // A second decoded string is appended and the result is stored in the
                        // link's address field, rebuilt after every chunk.
                        target.address = StaticAccessors.build(
                            StaticAccessors.append(withTail,
                                decodeAcc(tableTail, 0x1aba86 ^ asInt(StringConstants.getSeed()),
                                        0x1ab33e ^ asInt(StringTables.getMask()), 0x1acdb9 ^ salt)));

                    }
                }

                // Reached when the stream ended early; the EOFException goes to the catch below
                // like any other failure.
                if (totalRead < length) throw new java.io.EOFException();

                // Descrambling runs only after the full read, one scramble call per byte in order.
                if (isStopped(connectionOf(this)))  for (int i = 0; i < buff.length; ++i)buff[i] = scrambleWith(connectionOf(this), buff[i]);

                // Records the time of the last complete frame on the link.
                connectionOf(this).timestamp = ConstantTable.now();
                ByteStream data = new ByteStream(scrambledType, buff);
                
                // Проверяем тип пакета для специальной обработки
                if (StringTables.typeOf(data) == (byte)0xe5) {
                    // Пакет с зашифрованным payload - расшифровываем и добавляем в buffer
                    handlePayload(this, data);
                    // Key packets are consumed here and never written to the output.
                    continue;
                }
                // Обычный пакет - передаём дальше
                StaticAccessors.writePacket(ConstantTable.getOut(connectionOf(this)), data);
            }
        }
        catch (Exception e) {
            // Cleanup runs only while the link still counts as active; otherwise the exception is
            // dropped without any action.
            if (MissionUtil.isActive(connectionOf(this))) {
                // Закрываем сокет при ошибке
                if (StringTables.getSocket(connectionOf(this)) != null) StaticAccessors.closeSocket(connectionOf(this));

                if (ConstantTable.getOut(connectionOf(this)) != null) {
                    // Если соединение не активно более 500 мс, закрываем выходной поток
                    if (ConstantTable.now() - lastActivityOf(connectionOf(this)) > 500L) StringConstants.closeOut(ConstantTable.getOut(connectionOf(this)));
                    else MissionUtil.flushOut(ConstantTable.getOut(connectionOf(this)));
                }
            }
        }
    }

    /**
     * Drops the table; decodeConst and decodeAcc then receive null from getShortTable.
     */
    public static void clears() {
        shortTable = null;
    }
}
