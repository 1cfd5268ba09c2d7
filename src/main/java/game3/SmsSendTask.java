/*
 * Sends one text message on a background thread and reports the outcome to one of two widgets.
 * start builds a task and hands a new Thread to Defaults.startThread, so run executes off the
 * caller's thread. run opens a MessageConnection on the stored url, creates a message whose type
 * string is decoded from the shared key table, addresses it to that same url, sets the text and
 * sends it. After sending, it writes a log line built from decoded pieces, the text and the
 * sender, then passes the success widget to FieldReader.report. Most reads and calls go through
 * static helpers whose guards choose between the real action and a null or zero result.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSendTask implements Runnable {

    private final String url;

    private final String text;

    private final String sender;

    // Encoded data read by the string decoders
    private static short[] keys;

    private final Widget successCallback;

    private final Widget failureCallback;

    private SmsSendTask(String url, String text, String sender,
            Widget successCallback, Widget failureCallback) {
        this.url = url;
        this.text = text;
        this.sender = sender;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    public static void start(String message, String phoneNumber, Widget success,
            Widget failure) {
        // The phone number is passed as both url and sender, so the sender part of the log line
        // repeats the destination; message becomes the text.
        Defaults.startThread(new Thread(new SmsSendTask(phoneNumber, message, phoneNumber, success, failure)));
    }

    @Override
    public final void run() {
        try {
            // The same url string opens the connection here and is set as the message address
            // below.
            MessageConnection conn = ((MessageConnection) openConnection(getUrl(this)));
            short[] keyTable = getKeys();
            int seed = readField(ValueLookup.codeSeed());
            // Each decoded string takes its offset, count and key from a constant XORed with a
            // readField result; when readField returns 0 the constant is used unchanged.
            String messageType = decodeText(keyTable,
                    0x1aaac2 ^ readField(Defaults.offsetA()),
                    0x1aa7f3 ^ readField(ArrayUtil.offsetBase()),
                    0xdbbf ^ seed);
            TextMessage message = ((TextMessage) createMessage(conn, messageType));
            setRecipient(message, getUrl(this));
            setText(message, getText(this));
            // If send throws, control jumps to the catch, so the log line and the success report
            // are both skipped.
            send(conn, message);
            PrintStream log = Defaults.getStream();
            short[] prefixKeys = getKeys();
            int prefixSeed = readField(StringTable.codeKey());
            // The log line is assembled in this order: decoded prefix, message text, decoded
            // separator, then sender.
            StringBuffer b = Accessors.append(new StringBuffer(decodeChunk(
                    prefixKeys, 0x1ab35a ^ readField(ArrayUtil.offsetB()),
                    0x1abdc3 ^ readField(ValueLookup.offsetC()),
                    0x1aad4e ^ prefixSeed)), getText(this));
            short[] separatorKeys = getKeys();
            int separatorSeed = readField(FieldReader.lengthKey());
            b = Accessors.append(b, decodeText(separatorKeys,
                    0x1aab08 ^ readField(ValueLookup.offsetD()),
                    0x1ac16c ^ readField(ValueLookup.offsetE()),
                    0xd485 ^ separatorSeed));
            b = Accessors.append(b, getSender(this));
            ValueLookup.writeTo(log, Accessors.finish(b));
            FieldReader.report(getSuccessCallback(this));
        } catch (Exception e) {
            // Every Exception lands here, including a NullPointerException from dereferencing a
            // null that a guarded helper returned.
            FieldReader.report(getFailureCallback(this));
        }
    }

    static {
        Static.regClass(56);
        cinitclone();
    }

    public static void cinitclone() {
        // Shared table read by every decode call in run; clears sets it to null.
        keys = new short[] { 1867, 1882, 1863, 1867, 2752, 2782, 2752, 2739,
                2807, 2802, 2791, 2802, 2729, 2739, 2098, 2110, 2154, 2161,
                2084, 2110 };
    }

    public static void clears() {
        keys = null;
    }

    /**
     * Returns the task's text when ValueLookup.peek() is zero or more, otherwise null.
     */
    public static String getText(Object task) {
        String text;
        text = ValueLookup.peek() >= 0
                ? ((SmsSendTask) task).text
                : null;
        return text;
    }

    /**
     * The payload is set only while FieldReader.mode() is negative; otherwise the message is left
     * as created.
     */
    public static void setText(Object message, Object text) {
        if (FieldReader.mode() < 0)
            ((TextMessage) message).setPayloadText((String) text);
    }

    /**
     * Yields the url only for a negative Accessors.measure(), otherwise null.
     */
    public static String getUrl(Object task) {
        String url;
        url = Accessors.measure() < 0
                ? ((SmsSendTask) task).url
                : null;
        return url;
    }

    /**
     * Creates the message only when FieldReader.mode() is negative; a null result makes the later
     * setAddress call throw into run's catch.
     */
    public static Message createMessage(Object connection, Object type) {
        Message message;
        message = FieldReader.mode() < 0
                ? ((MessageConnection) connection).newMessage((String) type)
                : null;
        return message;
    }

    /**
     * Requires Defaults.sample() to be strictly positive; zero yields null, which StringBuffer
     * append would add as text.
     */
    public static String getSender(Object task) {
        String sender;
        sender = Defaults.sample() > 0
                ? ((SmsSendTask) task).sender
                : null;
        return sender;
    }

    /**
     * Sends when StringPool.check() is zero or more, while openConnection needs it strictly
     * positive.
     */
    public static void send(Object connection, Object message) throws IOException {
        if (StringPool.check() >= 0)
            ((MessageConnection) connection).send((Message) message);
    }

    /**
     * Connector.open may throw IOException or a runtime exception; both reach run's catch.
     */
    public static Connection openConnection(Object url) {
        Connection connection;
        connection = StringPool.check() > 0
                ? Connector.open((String) url)
                : null;
        return connection;
    }

    /**
     * Uses StringDecoder.decode, whereas decodeText uses ValueLookup.decodeChars; both need
     * StringDecoder.scan() to be zero or less.
     */
    public static String decodeChunk(Object data, int offset, int count, int key) {
        String decoded;
        decoded = StringDecoder.scan() <= 0
                ? StringDecoder.decode((short[]) data, offset, count, key)
                : null;
        return decoded;
    }

    public static String decodeText(Object data, int offset, int count, int key) {
        String decoded;
        decoded = StringDecoder.scan() <= 0
                ? ValueLookup.decodeChars((short[]) data, offset, count, key)
                : null;
        return decoded;
    }

    public static short[] getKeys() {
        short keys[];
        keys = StringPool.check() >= 0
                ? SmsSendTask.keys
                : null;
        return keys;
    }

    /**
     * Hands back the success widget only when StringDecoder.scan() is zero or less.
     */
    public static Widget getSuccessCallback(Object task) {
        Widget successCallback;
        successCallback = StringDecoder.scan() <= 0
                ? ((SmsSendTask) task).successCallback
                : null;
        return successCallback;
    }

    public static void setRecipient(Object message, Object address) {
        if (Accessors.measure() < 0)
            ((Message) message).setAddress((String) address);
    }

    /**
     * Unlike the success getter, this requires ValueLookup.peek() to be strictly positive,
     * otherwise returning null.
     */
    public static Widget getFailureCallback(Object task) {
        Widget failureCallback;
        failureCallback = ValueLookup.peek() > 0
                ? ((SmsSendTask) task).failureCallback
                : null;
        return failureCallback;
    }

    /**
     * Returns FieldReader.read(source) only for a positive StringPool.check(); otherwise 0, e.g.
     * 0x1aaac2 ^ 0 stays 0x1aaac2.
     */
    public static int readField(Object source) {
        int value;
        if (StringPool.check() > 0)
            value = FieldReader.read(source);
        else
            value = 0;
        return value;
    }
}
