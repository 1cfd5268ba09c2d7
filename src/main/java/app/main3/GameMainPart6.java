package app.main3;

import game4.GeoMath;
import game4.SyncTable;
import game4.SyncVector;
import game4.main.GameCanvas;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Part 6 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart6 {

    public static int sin(int angle) {
        return GameMain.state() > 0 ? GeoMath.sin(angle) : 0;
    }

    public static int randomRange(int min, int max) {
        return GameMain.state() > 0 ? GeoMath.randomBetween(min, max) : 0;
    }

    public static int screenWidth() {
        return GameMain.state() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int screenHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static String substringFrom(Object text, int begin) {
        return GameMain.state() > 0 ? ((String) text).substring(begin) : null;
    }

    public static void writeInt(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeInt(value);
        }
    }

    public static void writeShort(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static void writeNumber(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static void writeCount(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static int readLength(Object input) throws IOException {
        return GameMain.state() > 0 ? ((DataInputStream) input).readUnsignedShort() : 0;
    }

    public static void readFully(Object input, byte[] buffer) throws IOException {
        if (GameMain.state() > 0) {
            ((InputStream) input).read(buffer);
        }
    }

    public static String seedB() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String seedE() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String readString(short[] table, int start, int length, int seed) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static void removeElement(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeElement(item);
        }
    }

    public static void removeItem(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeElement(item);
        }
    }

    public static Object removeFirst(Object list, int index) {
        if (GameMain.state() > 0) {
            Object item = ((SyncVector) list).elementAt(index);
            ((SyncVector) list).removeElementAt(index);
            return item;
        }
        return null;
    }

    public static void register(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(item);
        }
    }

    public static void schedule(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(item);
        }
    }

    public static void resetItem(Object list) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeAllElements();
        }
    }

    public static Object store(Object table, Object key, Object value) {
        return GameMain.state() > 0 ? ((SyncTable) table).put(key, value) : null;
    }

}
