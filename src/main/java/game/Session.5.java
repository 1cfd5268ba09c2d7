/*
 * Builds outgoing packets and hands them to the sender in GameResources. Each public method
 * creates a packet tagged with a fixed type byte and writes its arguments to the packet's stream
 * in a fixed order, which sets the layout the receiver reads. It then sends the packet with the
 * session from sessionOf(this), passes caught exceptions to StaticAccessors.handle, and closes the
 * packet in a finally block. send and sendStrings also write a string that mixKey builds from
 * getKeys() and three integers, each XORed with a constant.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.DataOutputStream;
import java.io.IOException;

public final class Session {
    /**
     * Created once for each Session instance when it is constructed.
     */
    private Connection connection = AccessorHub.createConnection();

    /**
     * The first string written is name (through toSafeString), then the mixKey result, then value,
     * all appended to one buffer. The flag byte follows it.
     */
    public final void send(String name, String value, byte flag) {
        Packet packet = null;
        String prefix = AccessorHub.toSafeString(name);
        StringBuffer buffer = new StringBuffer(prefix);
        short[] keys = getKeys();
        int seed = toInt(AccessorHub.getKey());
        // Each key is a seed passed through toInt and XORed with its own constant. The third key
        // uses the seed taken from AccessorHub.getKey() above.
        int keyA = 0x1ac8ce ^ toInt(GameResources.getSeed());
        int keyB = 0x1aa763 ^ toInt(GameResources2.getSeed());
        int keyC = 0x1abb91 ^ seed;
        String mixed2 = StaticAccessors.toStr(StaticAccessors.appendTo(StaticAccessors.appendTo(buffer, mixKey(keys, keyA, keyB, keyC)), value));
        try {
             packet = new Packet ((byte)-21);
                ConstantAccessors.writeString(StringConstants.getStream(packet), mixed2);
                GameResources2.writeByteValue(StringConstants.getStream(packet), flag);
                // Any exception while building or sending is passed to the handler, as in the
                // other senders.
                GameResources.send(game.Session.sessionOf(this), packet);
            
        } catch (Exception e) {
            StaticAccessors.handle(e);
        } finally {StringTable.closeQuietly(packet);
        }
    }
    
    
    /**
     * beginWrite(this) runs before the packet exists, and the packet comes from createPacket
     * rather than the constructor. The layout is the three arguments, two copies of
     * GameResources.getDefault(), the wrapped mixKey string, and a trailer byte.
     */
    public final void sendStrings(String s1, String s2, String s3) {
        StringConstants.beginWrite(this);
            Packet packet = null;
            try {
                packet = createPacket((byte)-127);
                ConstantAccessors.writeString(StringConstants.getStream(packet), s1);
                ConstantAccessors.writeString(StringConstants.getStream(packet), s2);
                ConstantAccessors.writeString(StringConstants.getStream(packet), s3);
                ConstantAccessors.writeString(StringConstants.getStream(packet), GameResources.getDefault());
                ConstantAccessors.writeString(StringConstants.getStream(packet), GameResources.getDefault());
                DataOutputStream stream = StringConstants.getStream(packet);
                short[] keys = getKeys();
                int i0 = toInt(GameResources.getId());
                int i1 = 0x1ab622 ^ toInt(StaticAccessors.getSeed());
                int i2 = 0xdc5a ^ toInt(StringTable.getSeed());
                // As in send, the third value comes from an id rather than a seed, so the mixed
                // string depends on GameResources.getId().
                int i3 = 0x1aaf42 ^ i0;
                ConstantAccessors.writeString(stream, GameResources.wrap(mixKey(keys, i1, i2, i3)));
                GameResources2.writeByteValue(StringConstants.getStream(packet), StaticAccessors.getTrailer());
                GameResources.send(game.Session.sessionOf(this), packet);
            } catch(IOException e1) {
                // Only IOException is caught here, so a runtime exception from any write
                // propagates to the caller. Even then, finally still closes the packet.
                StaticAccessors.handle(e1);
            } finally {
                // Closed on every path, whether or not a write throws.
                StringTable.closeQuietly(packet);
            }
    }
    
    
    /**
     * Writes the seven strings in argument order with no count or separator, so the receiver must
     * expect exactly seven.
     */
    public final void sendFields (String sf1, String sf2, String sf3, String sf4, String sf5, String sf6, String sf7) {
            Packet packet = null;
            try {
                packet = new Packet((byte)123);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf1);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf2);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf3);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf4);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf5);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf6);
                ConstantAccessors.writeString(StringConstants.getStream(packet), sf7);
                GameResources.send(game.Session.sessionOf(this), packet);
            } catch (Exception ex) { StaticAccessors.handle(ex);
            } finally {
                // As in sendStrings, the packet is closed on every path.
                StringTable.closeQuietly(packet);
            }
    }
    
            
    /**
     * The byte count is written as an int before the raw bytes, so a reader can find where the
     * flag starts. For example, a 3-byte array gives string, int 3, three bytes, flag. A null
     * array throws at bytes.length and goes to the handler.
     */
    public final void sendBytes(String s1, byte[] bytes, byte flag) {
        Packet p = null;
        try {
            p = createPacketLimited((byte)-67);
            ConstantAccessors.writeString(StringConstants.getStream(p), s1);
            GameResources.writeInt(StringConstants.getStream(p), bytes.length);
            StringConstants.writeBytes(StringConstants.getStream(p), bytes);
            GameResources2.writeByteValue(StringConstants.getStream(p), flag);
            GameResources.send(game.Session.sessionOf(this), p);
        } catch (Exception ex) {
            StaticAccessors.handle(ex);
        } finally {
          StringTable.closeQuietly(p);
        }
    }
    
    
    /**
     * The body is a single short.
     */
    public final void sendCode(short sh) {
        Packet packet = null;
        try {
            packet = new Packet((byte)34);
            GameResources.writeShort(StringConstants.getStream(packet), sh);
            GameResources.send(game.Session.sessionOf(this), packet);
        } catch (Exception e) { StaticAccessors.handle(e); } finally {StringTable.closeQuietly(packet);}
    }
    
    
    /**
     * Shares type byte 92 with sendCodeTextFlag. The two layouts differ only by that method's
     * trailing flag byte.
     */
    public final void sendCodeText(short sh, String s) {
        Packet packet = null;
        try {
            packet = new Packet((byte)92);
            GameResources.writeShort(StringConstants.getStream(packet), sh);
            ConstantAccessors.writeString(StringConstants.getStream(packet), s);
            GameResources.send(game.Session.sessionOf(this), packet);
        } catch (Exception e) {
            StaticAccessors.handle(e);
        } finally {
            StringTable.closeQuietly(packet);
        }
    }
    
    
    /**
     * Same short-then-string layout as sendCodeText, with one flag byte appended.
     */
    public final void sendCodeTextFlag(short sh, String s, byte flag) {
        Packet packet = null;
        try {
            packet = new Packet((byte)92);
            GameResources.writeShort(StringConstants.getStream(packet), sh);
            ConstantAccessors.writeString(StringConstants.getStream(packet), s);
            GameResources2.writeByteValue(StringConstants.getStream(packet), flag);
            GameResources.send(game.Session.sessionOf(this), packet);
        } catch (Exception e) {
            StaticAccessors.handle(e);
        } finally {
            StringTable.closeQuietly(packet);
        }
    }
    
    
    /**
     * Like sendBytes, this method uses createPacketLimited instead of the constructor.
     */
    public final void sendFlag(boolean flag) {
        Packet packet = null;
        try {
            packet = createPacketLimited((byte)-76);
            StaticAccessors.writeBoolean(StringConstants.getStream(packet), flag);
            GameResources.send(game.Session.sessionOf(this), packet);
        } catch (Exception e) {
            StaticAccessors.handle(e);
        } finally {
            StringTable.closeQuietly(packet);
        }
    }
    
    
    /**
     * beginBatch is called with the shared lock before the packet is built.
     */
    public final void sendItems(Item3[] items) {
        GameResources.beginBatch(StaticAccessors.getLock());
        Packet packet = null;
        try {
            packet = new Packet((byte)19);
            for (int i = 0; i < items.length; i++) {
                // Null entries are skipped and no count is written, so the body holds one id byte
                // per non-null item. For example, {a, null, b} writes two bytes, and an empty
                // array sends an empty body.
                if (items[i] != null) {
                    GameResources2.writeByteValue(StringConstants.getStream(packet), GameResources.itemId(items[i]));
                }
            }
            GameResources.send(game.Session.sessionOf(this), packet);
        } catch (Exception e) {
            StaticAccessors.handle(e);
        } finally {StringTable.closeQuietly(packet);}
    }
}
