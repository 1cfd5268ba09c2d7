/*
 * Static text and byte helpers for a MIDlet game: digit grouping, substring replace and split,
 * duration formatting, storing a numeric record, reading length-prefixed byte blocks, and opening
 * a URL before ending the app. Separator, sign and unit texts are built at call time by one of
 * several decode helpers. Each helper is given the shared keys array plus offset, length and key
 * values made by XORing constants with values fetched from other classes. The keys array and the
 * Random are created in the static initializer and dropped by clears, so later calls that reach
 * keyArray or randomSource get null. Each gated helper yields null, false or 0, or does nothing,
 * when its check fails.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import game4.main.MathUtil2;
import game4.main.ArrayUtil2;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;

import javax.microedition.midlet.MIDlet;

public final class StringCodec {
    /**
     * Shared generator reached only through randomSource; it is null after clears until cinitclone
     * runs again.
     */
    private static Random random;
    /**
     * Table passed as the data argument to every decode call in this class; the three computed
     * ints choose how it is read.
     */
    private static short[] keys;

    static {
        // Registration runs before the statics are filled; cinitclone is public so keys and random
        // can be rebuilt after clears.
        Static.regClass(5);
        StringCodec.cinitclone();
    }

    public static void cinitclone() {
        StringCodec.keys = new short[]{1489, 2531, 400, 398, 400, 473, 460, 460, 1313, 1106, 2614, 2479, 1073, 1867, 1184};
        StringCodec.random = new Random();
    }

    /**
     * After this, keyArray returns null, so any formatting method would hand null data to its
     * decode helper until cinitclone is called again.
     */
    public static void clears() {
        StringCodec.random = null;
        StringCodec.keys = null;
    }

    /**
     * If nextInt yields 0 to 13 for bound 14, the result spans -7 to 6.
     */
    public static int randomOffset() {
        return ConfigAccessor.nextInt(StringCodec.randomSource(), 14) - 7;
    }

    public static int nextRandom(int bound) {
        return ConfigAccessor.nextInt(StringCodec.randomSource(), bound);
    }

    // Inserts a decoded separator after every third digit, counted from the right.
    public static String groupDigits(String number) {
        String grouped = GameMain.emptyString();
        String sign = GameMain.emptyString();
        // An empty input skips all work and returns the empty string as is.
        if (!StringTable.safeEquals(number, GameMain.emptyString())) {
            String digits = number;
            // A leading minus is kept apart as a decoded sign text so it is not grouped with the
            // digits, which start at index 1.
            if (ArrayUtil2.charAt(number, 0) == '-') {
                short[] data = StringCodec.keyArray();
                int seed = toInt(ConfigAccessor.nextKey());
                sign = decodeSecond(data, 0x1aa741 ^ toInt(GameState.keyL()), 0x1aa81b ^ toInt(MathUtil2.keyT()), 0xd9d8 ^ seed);
                digits = GameMain.substringFrom(number, 1);
            }

            // Walks from the last digit leftward, prepending each one; length - 1 - index is the
            // distance from the right end. For "1234567" the digits at distances 3 ('4') and 6
            // ('1') get the separator appended, giving 1S234S567 with S the decoded text. The > 0
            // test stops a separator after the rightmost digit.
            for (int index = GameState.length(digits) - 1; index >= 0; --index) {
                if ((GameState.length(digits) - 1 - index) % 3 == 0 && GameState.length(digits) - 1 - index > 0) {
                    StringBuffer part = new StringBuffer(MathUtil2.charToString(ArrayUtil2.charAt(digits, index)));
                    short[] data = StringCodec.keyArray();
                    int seed = toInt(ArrayUtil2.keyU());
                    part = GameState.append(part, decodeFirst(data, 0x1ab6c5 ^ toInt(MathUtil2.keyV()), 0x1aaec0 ^ toInt(GameState.keyW()), 0xd54f ^ seed));
                    grouped = GameState.build(GameState.append(part, grouped));
                } else {
                    StringBuffer part = new StringBuffer(MathUtil2.charToString(ArrayUtil2.charAt(digits, index)));
                    grouped = GameState.build(GameState.append(part, grouped));
                }
            }

            // The sign is put in front only after grouping, so it never gets a separator of its
            // own.
            StringBuffer result = new StringBuffer(ConfigAccessor.copyString(sign));
            result = GameState.append(result, grouped);
            grouped = GameState.build(result);
        }

        return grouped;
    }

    /**
     * Each pass copies the text before the first match plus the replacement, then drops everything
     * up to the end of that match; the unmatched tail is appended last. replaceAll("a-b-c", "-",
     * "+") gives "a+b+c".
     */
    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer result = new StringBuffer();

        int index;
        while ((index = MathUtil2.indexOf(text, target)) != -1) {
            GameState.append(result, GameState.build(GameState.append(new StringBuffer(ConfigAccessor.copyString(ConfigAccessor.substring(text, 0, index))), replacement)));
            text = GameMain.substringFrom(text, index + GameState.length(target));
        }

        GameState.append(result, text);
        return GameState.build(result);
    }

    /**
     * The record text is a decoded prefix followed by the value's digits, written under name
     * together with two Sprite2 objects that differ only in their id.
     */
    public static void storeEntry(String name, short value) {
        short[] data = StringCodec.keyArray();
        int seed = toInt(ArrayUtil2.keyX());
        StringBuffer text = new StringBuffer(decodeFifth(data, 0x1aa815 ^ toInt(ConfigAccessor.keyC()), 0x1ac1c2 ^ toInt(ConfigAccessor.keyB()), 0x1ab7c5 ^ seed));
        text = ArrayUtil2.appendInt(text, value);
        GameState.writeRecord(name, GameState.build(text),
                new Sprite2(GameMain.emptyString(), ArrayUtil2.keyY(), 88827, null),
                new Sprite2(GameMain.emptyString(), ArrayUtil2.keyY(), 88828, null));
    }

    /**
     * A length is read first and sizes the buffer, which is then filled from the same source. Any
     * exception is printed and null is returned, so callers must check for null.
     */
    public static byte[] readAllBytes(ByteStream source) {
        byte[] bytes;

        try {
            byte[] buffer = new byte[MathUtil2.readLength(ByteStream.inStreamOf(source))];
            ArrayUtil2.readBytes(ByteStream.inStreamOf(source), buffer);
            bytes = buffer;
        } catch (Exception e) {
            GameState.printStackTrace(e);
            bytes = null;
        }

        return bytes;
    }

    /**
     * Same length-then-fill read as readAllBytes, but on a given stream.
     */
    public static byte[] readBytes(DataInputStream stream) {
        byte[] bytes;

        try {
            byte[] buffer = new byte[MathUtil2.readLength(stream)];
            ArrayUtil2.readBytes(stream, buffer);
            bytes = buffer;
        } catch (Exception e) {
            GameState.printStackTrace(e);
            bytes = null;
        }

        return bytes;
    }

    /**
     * The text after the last separator is always added, so the array has one more element than
     * there are matches. "a,,b" split on "," gives "a", "" and "b", and text with no match gives a
     * one-element array.
     */
    public static String[] split(String text, String separator) {
        SyncVector parts = new SyncVector();
        int index = MathUtil2.indexOf(text, separator);

        while (index >= 0) {
            GameState.addElement(parts, ConfigAccessor.substring(text, 0, index));
            text = GameMain.substringFrom(text, index + GameState.length(separator));
            index = MathUtil2.indexOf(text, separator);
        }

        GameState.addElement(parts, text);
        String[] result = new String[GameStringsKt.sizeOf(parts)];
        if (GameStringsKt.sizeOf(parts) > 0) {
            for (int i = 0; i < GameStringsKt.sizeOf(parts); ++i) {
                result[i] = (String) GameMain.elementAt(parts, i);
            }
        }

        return result;
    }

    // Formats a number of seconds as days/hours, hours/minutes or minutes:seconds.
    public static String formatDuration(int totalSeconds) {
        int days = 0;
        int minutes;
        int seconds;
        // 90061 s gives 1501 min 1 s, then 25 h 1 min, then 1 day 1 h, so the days branch drops
        // minutes and seconds. Negative totals fall through to the minutes:seconds branch.
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        } else {
            minutes = 0;
            seconds = totalSeconds;
        }

        int totalHours;
        if (minutes >= 60) {
            totalHours = minutes / 60;
            minutes %= 60;
        } else {
            totalHours = 0;
        }

        int hours = totalHours;
        if (totalHours >= 24) {
            days = totalHours / 24;
            hours = totalHours % 24;
        }

        String prefix = GameMain.emptyString();
        String result;
        if (days > 0) {
            StringBuffer buffer = new StringBuffer(ConfigAccessor.copyString(GameState.build(ArrayUtil2.appendInt(new StringBuffer(ConfigAccessor.copyString(prefix)), days))));
            short[] data = StringCodec.keyArray();
            int seed = toInt(ArrayUtil2.keyZ());
            buffer = GameState.append(buffer, decodeFourth(data, 0x1ac163 ^ toInt(StringTable.keyP()), 0x1aaf43 ^ toInt(GameStringsKt.keyN()), 0x1ac0c2 ^ seed));
            StringBuffer buffer1 = ArrayUtil2.appendInt(new StringBuffer(ConfigAccessor.copyString(GameState.build(buffer))), hours);
            short[] data1 = StringCodec.keyArray();
            int seed1 = toInt(GameMain.keyG());
            result = GameState.build(GameState.append(buffer1, decodeFirst(data1, 0x1abdea ^ toInt(GameStringsKt.keyM()), 0x1ab64b ^ toInt(ArrayUtil2.keyQ()), 0x1ab99c ^ seed1)));
        } else if (hours > 0) {
            StringBuffer buffer = new StringBuffer(ConfigAccessor.copyString(GameState.build(ArrayUtil2.appendInt(new StringBuffer(ConfigAccessor.copyString(prefix)), hours))));
            short[] data = StringCodec.keyArray();
            int seed = toInt(ConfigAccessor.keyD());
            buffer = GameState.append(buffer, decodeFifth(data, 0x1ac9e9 ^ toInt(GameState.keyI()), 0x1abe04 ^ toInt(StringTable.keyQ()), 0x1ab945 ^ seed));
            StringBuffer buffer1 = ArrayUtil2.appendInt(new StringBuffer(ConfigAccessor.copyString(GameState.build(buffer))), minutes);
            short[] data1 = StringCodec.keyArray();
            int seed1 = toInt(GameStringsKt.keyO());
            result = GameState.build(GameState.append(buffer1, decodeSixth(data1, 0x1aa72b ^ toInt(MathUtil2.keyS()), 0x1ac54c ^ toInt(GameState.keyK()), 0x1ab061 ^ seed1)));
        } else {
            String minutesText;
            // Values of 9 or less get a decoded pad text first, so 125 s becomes pad, 2,
            // separator, pad, 5.
            if (minutes > 9) {
                minutesText = GameState.build(ArrayUtil2.appendInt(new StringBuffer(ConfigAccessor.copyString(prefix)), minutes));
            } else {
                StringBuffer buffer = new StringBuffer(ConfigAccessor.copyString(prefix));
                short[] data = StringCodec.keyArray();
                int seed = toInt(ConfigAccessor.keyF());
                minutesText = GameState.build(ArrayUtil2.appendInt(GameState.append(buffer, decodeFifth(data, 0xdc6f ^ toInt(MathUtil2.keyH()), 0x1aaf01 ^ toInt(MathUtil2.keyR()), 0x1ac558 ^ seed)), minutes));
            }

            StringBuffer buffer = new StringBuffer(ConfigAccessor.copyString(minutesText));
            short[] data = StringCodec.keyArray();
            int seed = toInt(ConfigAccessor.keyH());
            String withSeparator = GameState.build(GameState.append(buffer, decodeThird(data, 0x1abe89 ^ toInt(ArrayUtil2.keyJ()), 0x1ab9cc ^ toInt(MathUtil2.keyK()), 0x1ab668 ^ seed)));
            if (seconds > 9) {
                result = GameState.build(ArrayUtil2.appendInt(new StringBuffer(ConfigAccessor.copyString(withSeparator)), seconds));
            } else {
                StringBuffer buffer1 = new StringBuffer(ConfigAccessor.copyString(withSeparator));
                short[] data1 = StringCodec.keyArray();
                int seed1 = toInt(GameMain.keyH());
                result = GameState.build(ArrayUtil2.appendInt(GameState.append(buffer1, decodeFourth(data1, 0x1ab606 ^ toInt(StringTable.keyR()), 0x1ab265 ^ toInt(ArrayUtil2.keyT()), 0x1aa3ec ^ seed1)), seconds));
            }
        }

        return result;
    }

    /**
     * destroyApp runs in finally, so the app is asked to end whether or not the request succeeds
     * or throws. Thrown exceptions are only printed.
     */
    public static void launchUrl(String url) {
        try {
            platformRequest(MathUtil2.keyA(), url);
        } catch (Exception e) {
            GameState.printStackTrace(e);
        } finally {
            destroyApp(MathUtil2.keyA());
        }
    }

    /**
     * Same body as readAllBytes.
     */
    public static byte[] readBytesFrom(ByteStream source) {
        byte[] bytes;

        try {
            byte[] buffer = new byte[MathUtil2.readLength(ByteStream.inStreamOf(source))];
            ArrayUtil2.readBytes(ByteStream.inStreamOf(source), buffer);
            bytes = buffer;
        } catch (Exception e) {
            GameState.printStackTrace(e);
            bytes = null;
        }

        return bytes;
    }

    /**
     * The decode only runs when isActive is positive; otherwise null is returned and passed on to
     * the caller's append.
     */
    public static String decodeFirst(Object data, int offset, int length, int key) {
        return GameMain.isActive() > 0 ? GameStringsKt.decodeA((short[]) data, offset, length, key) : null;
    }

    public static String decodeSecond(Object data, int offset, int length, int key) {
        return MathUtil2.checkA() > 0 ? StringTable.decodeB((short[]) data, offset, length, key) : null;
    }

    /**
     * random is returned only when stateCode is negative; otherwise callers such as randomOffset
     * pass null to nextInt.
     */
    public static Random randomSource() {
        return GameState.stateCode() < 0 ? StringCodec.random : null;
    }

    /**
     * Returns 0 instead of converting when isAvailable is not positive.
     */
    public static int toInt(Object value) {
        return ConfigAccessor.isAvailable() > 0 ? GameStringsKt.intValueOf(value) : 0;
    }

    public static String decodeThird(Object data, int offset, int length, int key) {
        return GameStringsKt.checkLevel() <= 0 ? StringDecoder.decodeC((short[]) data, offset, length, key) : null;
    }

    /**
     * The two arguments are cast to MIDlet and String, so other types throw ClassCastException.
     * The platform's boolean is returned, or false when checkA is not positive.
     */
    public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
        return MathUtil2.checkA() > 0 ? ((MIDlet) midlet).platformRequest((String) url) : false;
    }

    public static String decodeFourth(Object data, int offset, int length, int key) {
        return GameState.stateCode() <= 0 ? ConfigAccessor.decodeRange((short[]) data, offset, length, key) : null;
    }

    public static String decodeFifth(Object data, int offset, int length, int key) {
        return GameMain.isActive() > 0 ? GameMain.decodeB((short[]) data, offset, length, key) : null;
    }

    /**
     * keys is handed out only while hasKeys is non-negative; it is also null after clears.
     */
    public static short[] keyArray() {
        return ArrayUtil2.hasKeys() >= 0 ? StringCodec.keys : null;
    }

    public static String decodeSixth(Object data, int offset, int length, int key) {
        return GameState.stateCode() <= 0 ? ArrayUtil2.decodeRange((short[]) data, offset, length, key) : null;
    }

    /**
     * The MIDlet is told it has been destroyed only when isAvailable is positive; otherwise the
     * call does nothing.
     */
    public static void destroyApp(Object midlet) {
        if (ConfigAccessor.isAvailable() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }
}
