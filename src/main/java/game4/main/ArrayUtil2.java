package game4.main;

import game4.Bounds;
import game4.Config;
import game4.Connection3;
import game4.ItemNavigator;
import game4.SyncVector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Static accessors used by the connection, the string codecs and the item navigator; each one
 * only does its work while its gate value is in range.
 */
public class ArrayUtil2 {
    /**
     * Callers take the real path when this is >= 0.
     */
    public static int hasKeys() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int taskLevel2() {
        return 1;
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return hasKeys() >= 0 ? buffer.append(value) : null;
    }

    public static char charAt(String text, int index) {
        return hasKeys() >= 0 ? text.charAt(index) : '\0';
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeRange(short[] data, int offset, int length, int key) {
        return hasKeys() >= 0 ? "" : null;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeSlice(short[] table, int start, int length, int key) {
        return hasKeys() >= 0 ? "" : null;
    }

    public static void flushOutput(DataOutputStream output) throws IOException {
        if (hasKeys() >= 0) {
            output.flush();
        }
    }

    public static DataInputStream inputOf(Object connection) {
        return hasKeys() >= 0 ? ((Connection3) connection).input : null;
    }

    public static boolean isSingleMode() {
        return hasKeys() >= 0 ? Config.isSingleMode : false;
    }

    public static SyncVector items(Object navigator) {
        return hasKeys() >= 0 ? ((ItemNavigator) navigator).items : null;
    }

    public static int position(Object navigator) {
        return hasKeys() >= 0 ? ((ItemNavigator) navigator).position : 0;
    }

    public static String[] labels() {
        return hasKeys() >= 0 ? Bounds.texts : null;
    }

    public static void readBytes(DataInputStream stream, byte[] buffer) throws IOException {
        if (hasKeys() >= 0) {
            stream.readFully(buffer);
        }
    }

    public static void trace(String text) {
        if (hasKeys() >= 0) {
            System.out.println(text);
        }
    }


    // Seeds of the decode keys.
    public static String keyD() {
        return "";
    }

    public static String keyE() {
        return "";
    }

    public static String keyJ() {
        return "";
    }

    public static String keyQ() {
        return "";
    }

    public static String keyT() {
        return "";
    }

    public static String keyU() {
        return "";
    }

    public static String keyX() {
        return "";
    }

    /**
     * The handler of the two commands StringCodec's record hands on: the main canvas.
     */
    public static game4.Handler keyY() {
        return hasKeys() >= 0 ? GameCanvas.instance : null;
    }

    public static String keyZ() {
        return "";
    }

    public static String navigatorSeed() {
        return "";
    }

    public static String seedF() {
        return "";
    }

    public static String seedI() {
        return "";
    }
}
