/*
 * Sends one text message on a background thread and reports the outcome through one of two
 * Command2 callbacks. send3 builds an instance and starts its thread. run opens a
 * MessageConnection to the stored address and creates a message whose type string is decoded from
 * the shared keyData table. It then sets the address and text, sends the message, writes a log
 * line and notifies onSent; if any of these steps throws, it notifies onFailed instead. Each field
 * read and library call goes through a static accessor that acts only when a guard value has a
 * given sign, and otherwise returns null or zero.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final String sender;
    private final Command2 onSent;
    private final Command2 onFailed;

    /**
     * Every decode in run reads this table, each time with a different triple of keys, to produce
     * the message type and the two log pieces.
     */
    private static short[] keyData;

    static {
        // Registers the class under id 56, then fills keyData, so the table is set before any
        // instance can run.
        Static.regClass(56);
        cinitclone();
    }

    private SmsSender(String address, String text, String sender, Command2 onSent, Command2 onFailed) {
        this.address = address;
        this.text = text;
        this.sender = sender;
        this.onSent = onSent;
        this.onFailed = onFailed;
    }

    /**
	 * Creates a sender thread and starts it.
	 */
    public static void send3(String text, String address, Command2 onSent, Command2 onFailed) {
        // The argument order differs: send3 takes text first, while the constructor takes address
        // first. The address is also passed as the sender, so the log line ends with the
        // destination.
        Thread t = new Thread(new SmsSender(address, text, address, onSent, onFailed));
        // run, the send and the callback notification all happen on this new thread, not on the
        // caller's.
        GuardedAccessors.startThread(t);
    }

    @Override
    public final void run() {
        // Declared outside the try so that finally can close whatever connection was opened, even
        // when a later step throws.
        MessageConnection smsconn = null;
        try {
            // The result of Connector.open is cast to MessageConnection, so a URI that yields
            // another connection type throws ClassCastException and leads to onFailed.
            smsconn = (MessageConnection) openConnection(getAddress(this));
            // The type string comes from decoding keyData with three keys, each a constant XORed
            // with an int read from a seed object. The created message is cast to TextMessage.
            TextMessage sms = (TextMessage) newMessage(smsconn, decodeShorts(getKeyData(),
                    0x1aaac2 ^ readCode(GuardedAccessors.keySeed()),
                    0x1aa7f3 ^ readCode(ArrayUtil.seedB()),
                    0xdbbf ^ readCode(ConstantTable.seedE())));
            // The same stored address is used both to open the connection and as the message's own
            // address.
            setAddress(sms, getAddress(this));
            setText(sms, getText(this));
            sendMessage(smsconn, sms);
            // Runs only after send returns. It writes a decoded prefix, the text, a second decoded
            // piece and the sender as one line.
            ConstantTable.println(GuardedAccessors.logStream(),
                decodeShortsAlt(getKeyData(),
                    0x1ab35a ^ readCode(ArrayUtil.seedC()),
                    0x1abdc3 ^ readCode(ConstantTable.seedD()),
                    0x1aad4e ^ readCode(StringTables.seedH())) + getText(this)
                + decodeShorts(getKeyData(),
                    0x1aab08 ^ readCode(ConstantTable.seedF()),
                    0x1ac16c ^ readCode(ConstantTable.seedA()),
                    0xd485 ^ readCode(StringConstants.seedG())) + getSender(this));
            StringConstants.notify(getOnSent(this));
        } catch (Exception e) {
            // Any Exception thrown earlier in the try ends up here, and onFailed is notified.
            StringConstants.notify(getOnFailed(this));
        } finally {
            if (smsconn != null) {
                try {
                    // A failure to close is ignored, so it cannot change the outcome that has
                    // already been reported.
                    smsconn.close();
                } catch (IOException e) {
                }
            }
        }
    }

    
public static void clears() {
        // After this, getKeyData returns null until cinitclone runs again, so any decode would
        // receive a null table.
        keyData = null;
    }

public static void cinitclone() {
        // Twenty shorts in total; both decoders read this same table with different key triples.
        keyData = new short[]{
            1867, 1882, 1863, 1867,
            2752, 2782, 2752, 2739, 2807, 2802, 2791, 2802, 2729, 2739,
            2098, 2110, 2154, 2161, 2084, 2110
        };
    }

/**
 * Each accessor below reads a field or calls the library only when its guard has the stated sign.
 * Otherwise it returns null or zero, or does nothing.
 */
public static String getAddress(Object __self) { return (StaticAccessors.guard() < 0)?(((SmsSender)__self).address):(null); }
public static String getText(Object __self) { return (ConstantTable.guard() >= 0)?(((SmsSender)__self).text):(null); }
public static String getSender(Object __self) { return (GuardedAccessors.guard() > 0)?(((SmsSender)__self).sender):(null); }
public static Command2 getOnSent(Object __self) { return (StringDecoder.guard() <= 0)?(((SmsSender)__self).onSent):(null); }
public static Command2 getOnFailed(Object __self) { return (ConstantTable.guard() > 0)?(((SmsSender)__self).onFailed):(null); }
public static short[] getKeyData() { return (StaticValues.guard() >= 0)?(keyData):(null); }
public static Connection openConnection(Object uri) { return (StaticValues.guard() > 0)?(Connector.open((String)uri)):(null); }
public static Message newMessage(Object conn, Object type) { return (StringConstants.guard() < 0)?(((MessageConnection)conn).newMessage((String)type)):(null); }
public static void setText(Object __self, Object arg) { if (StringConstants.guard() < 0) ((TextMessage)__self).setPayloadText((String)arg); }
public static void setAddress(Object __self, Object arg) { if (StaticAccessors.guard() < 0) ((Message)__self).setAddress((String)arg); }
public static void sendMessage(Object conn, Object arg) throws IOException { if (StaticValues.guard() >= 0) ((MessageConnection)conn).send((Message)arg); }
/**
 * When the guard fails this returns 0, which leaves a key equal to its bare constant; for example,
 * 0x1aaac2 ^ 0 stays 0x1aaac2.
 */
public static int readCode(Object seedObj) { return (StaticValues.guard() > 0)?(StringConstants.readInt(seedObj)):(0); }
/**
 * Takes the same kind of inputs as decodeShorts but uses StringDecoder.decodeChars instead of
 * ConstantTable.decode.
 */
public static String decodeShortsAlt(Object chars, int p1, int p2, int p3) { return (StringDecoder.guard() <= 0)?(StringDecoder.decodeChars((short[])chars, p1, p2, p3)):(null); }
public static String decodeShorts(Object chars, int p1, int p2, int p3) { return (StringDecoder.guard() <= 0)?(ConstantTable.decode((short[])chars, p1, p2, p3)):(null); }
}
