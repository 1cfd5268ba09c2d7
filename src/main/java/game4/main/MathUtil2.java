package game4.main;


import game4.Connection3;
import game4.ItemNavigator;
import game4.LabelBuilder;
import game4.Save;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Static accessors used by the connection, the string codecs and the item navigator; each one
 * only does its work while its gate value is in range.
 */
public class MathUtil2 {
    /**
     * Callers take the real path when this is > 0.
     */
    public static int guard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int checkA() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int mathLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int keyO() {
        return 1;
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return guard() > 0 ? buffer.append(value) : null;
    }

    public static String charToString(char value) {
        return guard() > 0 ? String.valueOf(value) : null;
    }

    public static int indexOf(String text, String target) {
        return guard() > 0 ? text.indexOf(target) : -1;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeChars(short[] table, int offset, int length, int mask) {
        return guard() > 0 ? "" : null;
    }

    /**
     * The key the connection's received bytes are XORed with.
     */
    public static byte[] cipherKeyOf(Object connection) {
        return guard() > 0 ? ((Connection3) connection).pendingData : null;
    }

    public static Connection3 currentInstance() {
        return guard() > 0 ? Connection3.instance : null;
    }

    /**
     * The connection is up or being opened: ConnectionTask raises the flag before it opens the
     * socket, disconnect clears it (the cipher's flag rises only when the key exchange is back).
     */
    public static boolean isAlive(Object connection) {
        return guard() > 0 ? ((Connection3) connection).connected : false;
    }

    public static boolean isConnecting(Object connection) {
        return guard() > 0 ? Connection3.connectThreadOf(connection) != null
                && Connection3.connectThreadOf(connection).isAlive() : false;
    }

    public static void waitOn(Object lock, long timeout) throws InterruptedException {
        if (guard() > 0) {
            lock.wait(timeout);
        }
    }

    public static int readLength(DataInputStream stream) throws IOException {
        return guard() > 0 ? stream.readInt() : 0;
    }

    public static LabelBuilder findLabel(Object navigator, String name) {
        return guard() > 0 ? ((ItemNavigator) navigator).findByName(name) : null;
    }

    public static void setPair(Object label, String key, String value) {
        if (guard() > 0) {
            ((LabelBuilder) label).appendPair(key, value);
        }
    }

    public static String lookupText(Object entry) {
        return guard() > 0 ? ((Save) entry).label : null;
    }

    // Seeds of the decode keys.
    public static String fromFiftyEndLength() {
        return "";
    }

    public static String fromFiftyEndMask() {
        return "";
    }

    public static String fromFiftyEndOffset() {
        return "";
    }

    public static String fromThreeStartOffset() {
        return "";
    }

    public static String fromThreeTailOffset() {
        return "";
    }

    public static String plainOffset() {
        return "";
    }

    public static String separatorLength() {
        return "";
    }

    /**
     * The MIDlet: StringCodec.launchUrl asks the platform for a link through it and then ends it.
     * ItemNavigator also hands it to a decode key, whose hidden string reads as empty text anyway.
     */
    public static Object keyA() {
        return app.main3.GameMidlet.instance;
    }

    public static String keyH() {
        return "";
    }

    public static String keyK() {
        return "";
    }

    public static String keyM() {
        return "";
    }

    public static String keyN() {
        return "";
    }

    public static String keyR() {
        return "";
    }

    public static String keyS() {
        return "";
    }

    public static String keyT() {
        return "";
    }

    public static String keyV() {
        return "";
    }

    public static String seedA() {
        return "";
    }

    public static String seedC() {
        return "";
    }

    public static String seedG() {
        return "";
    }

    public static String seedH() {
        return "";
    }
}
