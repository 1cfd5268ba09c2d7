/*
 * Gathers gate values, two string decoders and thin accessors that the other classes call through
 * Object-typed parameters. Most members test flag() or a similar gate that returns the constant
 * -1, then perform one plain cast and call or field read; on the other branch they return null, 0
 * or do nothing. decodeShorts turns a slice of a short table into text by XORing each entry with a
 * key. decode(String) rebuilds bytes from pairs of alphabet symbols and XORs them with a key that
 * is drawn at random on every call.
 */
package app.main3;

import game4.Board;
import game4.CellRef;
import game4.ConfigAccessor;
import game4.Effect2;
import game4.PacketSender;
import game4.Static;
import game4.SyncVector;
import game4.Upgrade;
import game4.chat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class StringDecoder {
    public static boolean enabled = true;

    static {
        Static.regClass(90);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * XORs a constant with the hash of a fixed string. Its sign picks the branch in
     * GameMidlet.requestPlatform, which needs 0 or less, and in decodeSliceC, which needs less
     * than 0.
     */
    public static int getMagic() {
        return 0xffe5375c ^ GameStringsKt.hashOf("\u06e8\u06e0\u06e4");
    }

    public static String decode(String str) {
        int start = 0;
        String alphabet = GameMain.getDefaultString();
        String key = GameMain.getDefaultString();
        // Fifteen rounds append valueOf(i) for i from 0 to 14 to the alphabet. The key gains a
        // random digit from 0 to 9 XORed with i, so the key differs between calls.
        for (int i = 0; i < 15; i++) {
            alphabet = GameState.toString(GameState.append(GameState.append(new StringBuffer(), alphabet), GameState.valueOf(i)));
            key = GameState.toString(StaticValues.appendInt(GameState.append(new StringBuffer(), key), (int) (StaticValues.random() * 10) ^ i));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(GameState.length(str) / 2);
        // Each pair of input characters becomes one byte: the alphabet index of the first gives
        // the high nibble and that of the second the low nibble. For example, indices 3 and 10
        // give 0x3A.
        for (int i2 = 0; i2 < GameState.length(str); i2 += 2) {
            int indexOf = GameMain.indexOf(alphabet, StaticValues.charAt(str, i2));
            ConfigAccessor.writeByte(stream, (indexOf << 4) | GameMain.indexOf(alphabet, StaticValues.charAt(str, i2 + 1)));
        }
        byte[] byteArray = ValueAccessors.toByteArray(stream);
        int length = byteArray.length;
        // Walks from the last byte to the first, XORing each byte with the key character at its
        // index modulo the key length. With a key length of 4, byte 5 uses key character 1.
        for (int keyLength = GameState.length(key); length > 0; ) {
            int index = length - 1;
            byteArray[index] = (byte) (byteArray[index] ^ StaticValues.charAt(key, index % keyLength));
            length--;
        }
        // Filler loop with an empty body
        for (int i4 = start; i4 < byteArray.length; i4 = GameState.length(GameMain.getDefaultString()) + 1) {
        }
        return new String(byteArray);
    }

    /**
     * Reads length entries starting at offset and XORs each with key to get one char. For
     * example, offset 2 and length 3 read table[2], table[3] and table[4]. A range past the array
     * end throws ArrayIndexOutOfBoundsException, and a negative length throws
     * NegativeArraySizeException.
     */
    public static String decodeShorts(short[] table, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The int XOR result is cast to char, which keeps its low 16 bits.
            chars[i] = (char) (table[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static void clears() {
    }

    /*
     * Gate values: callers take the real path when these are < 0 or <= 0.
     */
    public static int checkDecoder() {
        // Each gate below returns the fixed value -1, so its outcome cannot change at run time.
        return -1;
    }

    public static int checkFlag() {
        return -1;
    }

    public static int checkInit() {
        return -1;
    }

    public static int count() {
        return -1;
    }

    public static int decode1() {
        return -1;
    }

    public static int decodeMode() {
        return -1;
    }

    public static int decodeState() {
        return -1;
    }

    public static int decoderGuard() {
        return -1;
    }

    public static int decoderLevel() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int gateLevel() {
        return -1;
    }

    public static int gateWriter() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlagA() {
        return -1;
    }

    public static int getGuard() {
        return -1;
    }

    public static int getLevel() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int getPhase() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardF() {
        return -1;
    }

    public static int guardG() {
        return -1;
    }

    public static int guardLevel() {
        return -1;
    }

    public static int guardMark() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int heightGate() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int keyFp() {
        return -1;
    }

    public static int modeF() {
        return -1;
    }

    public static int offset() {
        return -1;
    }

    public static int probeE() {
        return -1;
    }

    /*
     * Keys and seeds of the hidden text tables: the plainest value.
     */
    public static String getKeyA() {
        return "";
    }

    public static String lengthSeed() {
        return "";
    }

    public static String offsetSeed() {
        return "";
    }

    public static String portId() {
        return "";
    }

    /**
     * The element is added to the Vector only while flag() is negative.
     */
    public static void addTarget(Object vector, Object item) {
        if (flag() < 0) {
            ((Vector) vector).addElement(item);
        }
    }

    public static StringBuffer appendNumber(Object buffer, int value) {
        return flag() < 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static String bufferToString(Object buffer) {
        return flag() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static long currentTimeMillis() {
        return flag() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static void println(Object stream, Object text) {
        if (flag() < 0) {
            ((PrintStream) stream).println((String) text);
        }
    }

    public static void sleep(long millis) {
        if (flag() < 0) {
            // Delegates the pause to chat.sleep, and does so only while flag() is negative.
            chat.sleep(millis);
        }
    }

    /**
     * id is narrowed to short before sending, so values above 32767 wrap. For example, 40000 is
     * sent as -25536.
     */
    public static void sendRequest(Object sender, byte type, int id) {
        if (flag() < 0) {
            ((PacketSender) sender).sendByteAndShort(type, (short) id);
        }
    }

    /**
     * This accessor and those after it each read one field or getter of Board, Effect2, Upgrade or
     * CellRef, and return 0 or null when flag() is not negative.
     */
    public static long getCooldown(Object effect) {
        return flag() < 0 ? ((Effect2) effect).getDuration() : 0L;
    }

    public static int getRangeX(Object effect) {
        return flag() < 0 ? ((Effect2) effect).getX() : 0;
    }

    public static int getUpgradeOwner(Object upgrade) {
        return flag() < 0 ? ((Upgrade) upgrade).level : 0;
    }

    public static Effect2 getCurrentEffect() {
        return flag() < 0 ? Board.currentEffect : null;
    }

    public static SyncVector getEffects(Object board) {
        return flag() < 0 ? ((Board) board).effects : null;
    }

    public static int getBoardY(Object board) {
        return flag() < 0 ? ((Board) board).y : 0;
    }

    public static int getMaxCount(Object board) {
        return flag() < 0 ? ((Board) board).maxCount : 0;
    }

    public static int kindOf(Object board) {
        return flag() < 0 ? ((Board) board).kind : 0;
    }

    public static CellRef cellRefOf(Object board) {
        return flag() < 0 ? ((Board) board).cellRef : null;
    }

    public static int cellIndexOf(Object cellRef) {
        return flag() < 0 ? ((CellRef) cellRef).index : 0;
    }

    public static int levelOf(Object board) {
        return flag() < 0 ? ((Board) board).level : 0;
    }

    public static int capacityOf(Object board) {
        return flag() < 0 ? ((Board) board).capacity : 0;
    }

    public static int maxTicks(Object board) {
        return flag() < 0 ? ((Board) board).maxTicks : 0;
    }

    /**
     * The missing decode helpers: a hidden string reads as empty text, so each returns "" while its
     * gate passes and never reads the table.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        // Because flag() returns -1, each of these helpers returns a non-null result whatever the
        // offset, length and key, and none of them touches the data array.
        return flag() < 0 ? "" : null;
    }

    public static String decodeBlock(short[] data, int offset, int length, int key) {
        return flag() < 0 ? "" : null;
    }

    public static String decodeC(short[] data, int offset, int length, int key) {
        return flag() < 0 ? "" : null;
    }

    public static String decodeSpan(short[] data, int offset, int length, int key) {
        return flag() < 0 ? "" : null;
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return flag() < 0 ? "" : null;
    }
}
