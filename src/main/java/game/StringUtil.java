/*
 * Static text and I/O helpers for the game. They group the digits of a number string, replace and
 * split substrings, turn a seconds count into a short duration string, read length-prefixed byte
 * blocks, show a report message with two commands, and open a URL and then exit the MIDlet. Fixed
 * text pieces such as separators, unit suffixes and prefixes come from decodeA..decodeF, which
 * receive the shared keyShorts table and an offset, length and seed, each built by XOR-ing a
 * constant with a key value fetched through intOrZero. The static initializer registers the class
 * and fills random and keyShorts, and clears() nulls both. Each small accessor acts only when a
 * guard flag from another class has the sign it tests for.
 */
package game;

import game.main.CodeTable;
import game.main.ArrayUtil;
import game.main.DisplayInfo;
import game.main.Audio;
import game.main.MathUtil2;
import game.main.ArrayUtil2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class StringUtil {

    /**
     * Shared generator for nextJitter and nextRandom; it is read only through randomOrNull, so
     * callers get null instead when that accessor's guard flag is not negative.
     */
    private static Random random;

    // Encoded string data read by the decodeA..decodeF helpers.
    private static short[] keyShorts;

    public static void cinitclone() {

        // Table passed to every decode helper together with an offset, length and seed; cinitclone
        // rebuilds it, so calling it after clears() restores the helpers.
        keyShorts = new short[] { 1489, 2531, 400, 398, 400, 473, 460, 460, 1313, 1106,
                2614, 2479, 1073, 1867, 1184 };
        random = new Random();
    }

    static {
        // Registration happens before cinitclone, so the fields are not yet set while
        // Static.regClass runs.
        Static.regClass(5);
        cinitclone();
    }

    public static int nextJitter() {
        // The random passed on here is null when randomOrNull's guard flag is not negative.
        Random _random = randomOrNull();
        // Subtracts 7 from ConnectionFactory.nextInt(random, 14), so if that call yields 0..13 the
        // result spans -7..6.
        return ConnectionFactory.nextInt(_random, 14) - 7;
    }

    public static int nextRandom(int i) {
        Random rand = randomOrNull();
        // The bound is passed through unchanged, with the same null-random caveat as nextJitter.
        return ConnectionFactory.nextInt(rand, i);
    }

    /**
     * Inserts a separator every three characters counted from the right;
     * a leading '-' is replaced by a decoded prefix.
     */
    public static String decode(String s) {
        // ret is built right to left by prepending; s2 holds the decoded sign prefix and stays
        // empty for non-negative input.
        String ret = DisplayInfo.emptyString();
        String s2 = DisplayInfo.emptyString();
        // Empty input returns the empty result at once, before charAt(s, 0) could be reached.
        if (CodeTable.stringEquals(s, DisplayInfo.emptyString())) {
            return ret;
        }
        // A leading '-' is swapped for the text decoded by decodeB and stripped from s, so it
        // never takes part in the grouping below.
        if (ArrayUtil2.charAt(s, 0) == '-') {
            short[] keys = keyShortsOrNull();
            int t2 = intOrZero(ConnectionFactory.signSeedKey());
            Object dr = game.main.StringUtil.signOffsetKey();
            int t21 = intOrZero(dr);
            s2 = decodeB(keys, 0x1aa741 ^ t21,
                    0x1aa81b ^ intOrZero(MathUtil2.signLengthKey()), 0xd9d8 ^ t2);
            s = DisplayInfo.substringFrom(s, 1);
        }
        // Walks from the last character to the first and prepends each one. Example "1234567": i=6
        // (distance 0) plain, i=3 (distance 3) gives "4"+sep+"567", i=0 (distance 6) gives
        // "1"+sep+"234"+sep+"567".
        for (int i = game.main.StringUtil.length(s) - 1; i >= 0; i--) {
            int ab = game.main.StringUtil.length(s);
            // A distance from the right end of 0 also satisfies the modulo test, so the second
            // condition keeps a separator off the rightmost character.
            if ((ab - 1 - i) % 3 == 0
                    && game.main.StringUtil.length(s) - 1 - i > 0) {
                char ch = ArrayUtil2.charAt(s, i);
                StringBuffer buf = new StringBuffer(MathUtil2.charToString(ch));
                short[] keys = keyShortsOrNull();
                int t2 = intOrZero(ArrayUtil2.groupSeparatorSeedKey());
                Object dr = MathUtil2.groupSeparatorOffsetKey();
                int t21 = intOrZero(dr);
                Object dr2 = game.main.StringUtil.groupSeparatorLengthKey();
                int t22 = intOrZero(dr2);
                // Order is character, then decoded separator, then the already built tail, so the
                // separator lands between this digit and the group to its right.
                ret = game.main.StringUtil.bufferToString(game.main.StringUtil.append(
                        game.main.StringUtil.append(buf, decodeA(keys, 0x1ab6c5 ^ t21,
                                0x1aaec0 ^ t22, 0xd54f ^ t2)), ret));
            } else {
                char ch = ArrayUtil2.charAt(s, i);
                StringBuffer buf = new StringBuffer(MathUtil2.charToString(ch));
                ret = game.main.StringUtil.bufferToString(
                        game.main.StringUtil.append(buf, ret));
            }
        }
        // The sign prefix goes in front only after all digits are grouped.
        StringBuffer buf2 = new StringBuffer(
                ConnectionFactory.valueOf(s2));
        return game.main.StringUtil.bufferToString(
                game.main.StringUtil.append(buf2, ret));
    }

    /**
     * Repeatedly finds the first match in the remaining text, emits the text before it plus the
     * replacement, and continues after the match. Replacement text is never searched again, so
     * replace("a.b.c", ".", "-") gives "a-b-c".
     */
    public static String replace(String s, String s2, String with) {
        StringBuffer sb = new StringBuffer();
        while (true) {
            int i = MathUtil2.indexOf(s, s2);
            // When no match remains, the untouched tail is appended and the loop ends; input with
            // no match comes back as an equal string.
            if (i == -1) {
                game.main.StringUtil.append(sb, s);
                break;
            }
            Object t5 = ConnectionFactory.substring(s, 0, i);
            StringBuffer buf = new StringBuffer(
                    ConnectionFactory.valueOf(t5));
            game.main.StringUtil.append(buf, with);
            String s3 = game.main.StringUtil.bufferToString(buf);
            game.main.StringUtil.append(sb, s3);
            // Skips past the whole match, using its length, so the next search starts right after
            // it.
            s = DisplayInfo.substringFrom(s,
                    i + game.main.StringUtil.length(s2));
        }
        return game.main.StringUtil.bufferToString(sb);
    }

    /**
     * The message text is a decoded lead-in followed by the number t, and it is shown through
     * showMessage together with s and two commands.
     */
    public static void report(String s, short t) {
        short[] keys = keyShortsOrNull();
        int t3 = intOrZero(ArrayUtil2.reportSeedKey());
        Object dr = ConnectionFactory.reportOffsetKey();
        int t2 = intOrZero(dr);
        dr = ConnectionFactory.reportLengthKey();
        int t22 = intOrZero(dr);
        StringBuffer buf = new StringBuffer(
                decodeE(keys, 0x1aa815 ^ t2, 0x1ac1c2 ^ t22, 0x1ab7c5 ^ t3));
        StringBuffer buf2 = ArrayUtil2.appendInt(buf, t);
        String s3 = game.main.StringUtil.bufferToString(buf2);
        // The two commands share an empty text and the same label and differ only by the ids 88827
        // and 88828.
        Command2 t52 = new Command2(DisplayInfo.emptyString(), ArrayUtil2.commandLabel(), 88827, null);
        Command2 t54 = new Command2(DisplayInfo.emptyString(), ArrayUtil2.commandLabel(), 88828, null);
        game.main.StringUtil.showMessage(s, s3, t52, t54);
    }

    /**
     * Reads an int length from the packet's data stream, then exactly that many bytes. A negative
     * length or any exception prints the stack trace and returns null, and length 0 returns an
     * empty array.
     */
    public static byte[] readBytes(Packet packet) {
        byte[] ret = null;
        try {
            do {
                int len = MathUtil2.readInt(CodeTable.dataStream(packet));
                if (len < 0) {
                    throw new IOException();
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The buffer is capped at 4096 bytes, so a large declared length does not allocate
                // that much up front. For length 0 the buffer is empty and the loop is skipped.
                byte[] chunk = new byte[Math.min(len, 4096)];
                int remaining = len;
                while (remaining > 0) {
                    int n = Math.min(remaining, chunk.length);
                    // readFully fills the whole array it gets, so the final short piece needs its
                    // own array. Example: length 10000 reads 4096, 4096, then a fresh 1808-byte
                    // array.
                    byte[] part = n == chunk.length ? chunk : new byte[n];
                    ArrayUtil2.readFully(
                                    CodeTable.dataStream(packet),
                                    part);
                    bos.write(part, 0, n);
                    remaining -= n;
                }
                ret = bos.toByteArray();
            } while (false);
        } catch (Exception ex) {
            game.main.StringUtil.printStackTrace(ex);
            ret = null;
        }
        return ret;
    }

    /**
     * Same length-prefixed read as the Packet version, but taken straight from the given stream.
     */
    public static byte[] readBytes(DataInputStream dis) {
        byte[] ret = null;
        try {
            do {
                int len = MathUtil2.readInt(dis);
                if (len < 0) {
                    throw new IOException();
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] chunk = new byte[Math.min(len, 4096)];
                int remaining = len;
                while (remaining > 0) {
                    int n = Math.min(remaining, chunk.length);
                    byte[] part = n == chunk.length ? chunk : new byte[n];
                    ArrayUtil2.readFully(
                                    dis, part);
                    bos.write(part, 0, n);
                    remaining -= n;
                }
                ret = bos.toByteArray();
            } while (false);
        } catch (Exception e) {
            game.main.StringUtil.printStackTrace(e);
            ret = null;
        }
        return ret;
    }

    /**
     * Each occurrence of ch ends one item, and the remainder after the last one is always added.
     * So the result has at least one element, "a,,b" gives {"a","","b"}, and "a," gives {"a",""}.
     */
    public static String[] split(String src, String ch) {
        ItemList st = new ItemList();
        int i = MathUtil2.indexOf(src, ch);
        String s = src;
        while (i >= 0) {
            String t4 = ConnectionFactory.substring(s, 0, i);
            game.main.StringUtil.addItem(st, t4);
            // Continues searching after the whole separator, so multi-character separators are
            // removed completely.
            s = DisplayInfo.substringFrom(s, i
                    + game.main.StringUtil.length(ch));
            i = MathUtil2.indexOf(s, ch);
        }
        game.main.StringUtil.addItem(st, s);
        // The array is sized to the collected item count and filled in insertion order.
        String[] ret = new String[Audio.itemCount(st)];
        if (Audio.itemCount(st) > 0) {
            for (int j = 0; j < Audio.itemCount(st); j++) {
                String t2 = (String) DisplayInfo.itemAt(st, j);
                ret[j] = t2;
            }
        }
        return ret;
    }

    /**
     * Formats a number of seconds as days and hours, hours and minutes,
     * or padded minutes and seconds, depending on its size.
     */
    public static String formatDuration(int seconds) {
        // Carries seconds into minutes, minutes into hours and hours into days only when each
        // reaches its limit. Example 90061: 1501 min 1 s, then 25 h 1 min, then 1 d 1 h.
        int mini = 0;
        int s = seconds;
        if (s >= 60) {
            mini = s / 60;
            s %= 60;
        }
        int h = 0;
        if (mini >= 60) {
            h = mini / 60;
            mini %= 60;
        }
        int d = 0;
        if (h >= 24) {
            d = h / 24;
            h %= 24;
        }
        // t is the empty starting text for every buffer built below.
        String t = DisplayInfo.emptyString();
        String str;
        // With at least one day, only days and hours are shown; 90061 gives "1", day unit, "1",
        // hour unit, and drops its minute and second.
        if (d > 0) {
            StringBuffer t6 = new StringBuffer(ConnectionFactory.valueOf(
                    game.main.StringUtil.bufferToString(ArrayUtil2.appendInt(
                            new StringBuffer(ConnectionFactory.valueOf(t)), d))));
            short[] keys = keyShortsOrNull();
            int t2 = intOrZero(ArrayUtil2.dayUnitSeedKey());
            String s2 = game.main.StringUtil.bufferToString(game.main.StringUtil.append(t6,
                    decodeD(keys, 0x1ac163 ^ intOrZero(CodeTable.dayUnitOffsetKey()),
                            0x1aaf43 ^ intOrZero(Audio.dayUnitLengthKey()), 0x1ac0c2 ^ t2)));
            StringBuffer buf1 = ArrayUtil2.appendInt(
                    new StringBuffer(ConnectionFactory.valueOf(s2)), h);
            short[] keys1 = keyShortsOrNull();
            int t3 = intOrZero(DisplayInfo.dayHourUnitSeedKey());
            str = game.main.StringUtil.bufferToString(game.main.StringUtil.append(buf1,
                    decodeA(keys1, 0x1abdea ^ intOrZero(Audio.dayHourUnitOffsetKey()),
                            0x1ab64b ^ intOrZero(ArrayUtil2.dayHourUnitLengthKey()), 0x1ab99c ^ t3)));
        } else if (h > 0) {
            // With hours but no days, hours and minutes are shown and seconds are dropped.
            StringBuffer t6 = new StringBuffer(ConnectionFactory.valueOf(
                    game.main.StringUtil.bufferToString(ArrayUtil2.appendInt(
                            new StringBuffer(ConnectionFactory.valueOf(t)), h))));
            short[] keys = keyShortsOrNull();
            int t2 = intOrZero(ConnectionFactory.hourUnitSeedKey());
            String s2 = game.main.StringUtil.bufferToString(game.main.StringUtil.append(t6,
                    decodeE(keys, 0x1ac9e9 ^ intOrZero(game.main.StringUtil.hourUnitOffsetKey()),
                            0x1abe04 ^ intOrZero(CodeTable.hourUnitLengthKey()), 0x1ab945 ^ t2)));
            StringBuffer buf1 = ArrayUtil2.appendInt(
                    new StringBuffer(ConnectionFactory.valueOf(s2)), mini);
            short[] keys1 = keyShortsOrNull();
            int t3 = intOrZero(Audio.hourMinuteUnitSeedKey());
            str = game.main.StringUtil.bufferToString(game.main.StringUtil.append(buf1,
                    decodeF(keys1, 0x1aa72b ^ intOrZero(MathUtil2.hourMinuteUnitOffsetKey()),
                            0x1ac54c ^ intOrZero(game.main.StringUtil.hourMinuteUnitLengthKey()),
                            0x1ab061 ^ t3)));
        } else {
            String s2;
            // Below an hour, minutes and seconds are shown. Values under 10 get a decoded prefix
            // before the number, e.g. 125 s gives prefix+"2", separator, prefix+"5".
            if (mini > 9) {
                s2 = game.main.StringUtil.bufferToString(ArrayUtil2.appendInt(
                        new StringBuffer(ConnectionFactory.valueOf(t)), mini));
            } else {
                StringBuffer t6 = new StringBuffer(ConnectionFactory.valueOf(t));
                short[] keys = keyShortsOrNull();
                int t2 = intOrZero(ConnectionFactory.minutePrefixSeedKey());
                s2 = game.main.StringUtil.bufferToString(ArrayUtil2.appendInt(
                        game.main.StringUtil.append(t6,
                                decodeE(keys, 0xdc6f ^ intOrZero(MathUtil2.minutePrefixOffsetKey()),
                                        0x1aaf01 ^ intOrZero(MathUtil2.minutePrefixLengthKey()),
                                        0x1ac558 ^ t2)), mini));
            }
            StringBuffer buf1 = new StringBuffer(ConnectionFactory.valueOf(s2));
            short[] keys = keyShortsOrNull();
            int t2 = intOrZero(ConnectionFactory.timeSeparatorSeedKey());
            String s3 = game.main.StringUtil.bufferToString(game.main.StringUtil.append(buf1,
                    decodeC(keys, 0x1abe89 ^ intOrZero(ArrayUtil2.timeSeparatorOffsetKey()),
                            0x1ab9cc ^ intOrZero(MathUtil2.timeSeparatorLengthKey()), 0x1ab668 ^ t2)));
            if (s > 9) {
                str = game.main.StringUtil.bufferToString(ArrayUtil2.appendInt(
                        new StringBuffer(ConnectionFactory.valueOf(s3)), s));
            } else {
                StringBuffer buf2 = new StringBuffer(ConnectionFactory.valueOf(s3));
                short[] keys1 = keyShortsOrNull();
                int t3 = intOrZero(DisplayInfo.secondPrefixSeedKey());
                str = game.main.StringUtil.bufferToString(ArrayUtil2.appendInt(
                        game.main.StringUtil.append(buf2,
                                decodeD(keys1, 0x1ab606 ^ intOrZero(CodeTable.secondPrefixOffsetKey()),
                                        0x1ab265 ^ intOrZero(ArrayUtil2.secondPrefixLengthKey()),
                                        0x1aa3ec ^ t3)), s));
            }
        }
        return str;
    }

    // Asks the platform to open the URL, then always exits the MIDlet.
    public static void openUrl(String url) {
        try {
            do {
                Object midlet = MathUtil2.getMidlet();
                platformRequest(midlet, url);
            } while (false);
        } catch (Exception e) {
            game.main.StringUtil.printStackTrace(e);
        } finally {
            // The finally block runs even after platformRequest throws, so the MIDlet is fetched
            // again and told to exit in every case.
            Object t3 = MathUtil2.getMidlet();
            notifyDestroyed(t3);
        }
    }

    /**
     * Its body matches readBytes(Packet): int length, chunked read of at most 4096 bytes at a
     * time, and null on a negative length or any exception.
     */
    public static byte[] readBytes2(Packet packet) {
        byte[] ret = null;
        try {
            do {
                int len = MathUtil2.readInt(CodeTable.dataStream(packet));
                if (len < 0) {
                    throw new IOException();
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] chunk = new byte[Math.min(len, 4096)];
                int remaining = len;
                while (remaining > 0) {
                    int n = Math.min(remaining, chunk.length);
                    byte[] part = n == chunk.length ? chunk : new byte[n];
                    ArrayUtil2.readFully(
                                    CodeTable.dataStream(packet),
                                    part);
                    bos.write(part, 0, n);
                    remaining -= n;
                }
                ret = bos.toByteArray();
            } while (false);
        } catch (Exception ex) {
            game.main.StringUtil.printStackTrace(ex);
            ret = null;
        }
        return ret;
    }

    /**
     * Decodes through Audio only when DisplayInfo.guardFlag() is positive; otherwise null is
     * returned and the caller appends that result as is.
     */
    public static String decodeA(Object keys, int off, int len, int seed) {
        int dm = DisplayInfo.guardFlag();
        if (dm > 0) {
            String t = Audio.decodeString(
                    (short[]) keys, off, len, seed);
            return t;
        }
        return null;
    }

    /**
     * Same pattern as decodeA, but it decodes through CodeTable and checks MathUtil2's guard flag.
     */
    public static String decodeB(Object keys, int off, int len, int seed) {
        int dm = MathUtil2.guardFlag();
        if (dm > 0) {
            String t = CodeTable.decodeString((short[]) keys, off,
                    len, seed);
            return t;
        }
        return null;
    }

    /**
     * Hands out the shared Random only when the guard flag is negative; otherwise it returns null.
     */
    public static Random randomOrNull() {
        int n = game.main.StringUtil.guardFlag();
        Random random2 = null;
        if (n < 0) {
            random2 = StringUtil.random;
        }
        return random2;
    }

    /**
     * Reads the key value only when ConnectionFactory.guardFlag() is positive. Otherwise it
     * returns 0, which leaves the XOR constant at each call site unchanged.
     */
    public static int intOrZero(Object dr) {
        int i = 0;
        int toggle = ConnectionFactory.guardFlag();
        if (toggle > 0) {
            i = Audio.keyValue(dr);
        }
        return i;
    }

    /**
     * Unlike A, B and E, this variant decodes when its flag is zero or negative, here through
     * ArrayUtil.
     */
    public static String decodeC(Object keys, int off, int len, int seed) {
        int dm = Audio.guardFlag();
        if (dm <= 0) {
            String t = ArrayUtil.decodeString((short[]) keys, off,
                    len, seed);
            return t;
        }
        return null;
    }

    /**
     * Returns false without contacting the platform unless the flag is positive. The casts require
     * a MIDlet and a String.
     */
    public static boolean platformRequest(Object midlet, Object url) {
        boolean b = false;
        int toggle = MathUtil2.guardFlag();
        if (toggle > 0) {
            b = ((MIDlet) midlet).platformRequest((String) url);
        }
        return b;
    }

    /**
     * Decodes through ConnectionFactory when game.main.StringUtil.guardFlag() is zero or negative.
     */
    public static String decodeD(Object keys, int off, int len, int seed) {
        int dm = game.main.StringUtil.guardFlag();
        if (dm <= 0) {
            String t = ConnectionFactory.decodeString((short[]) keys,
                    off, len, seed);
            return t;
        }
        return null;
    }

    /**
     * Decodes through DisplayInfo under the same positive-flag test that decodeA uses.
     */
    public static String decodeE(Object keys, int off, int len, int seed) {
        int dm = DisplayInfo.guardFlag();
        if (dm > 0) {
            String t = DisplayInfo.decodeString((short[]) keys,
                    off, len, seed);
            return t;
        }
        return null;
    }

    /**
     * Decodes through ArrayUtil2 when game.main.StringUtil.guardFlag() is zero or negative, the
     * same test decodeD uses.
     */
    public static String decodeF(Object keys, int off, int len, int seed) {
        int dm = game.main.StringUtil.guardFlag();
        if (dm <= 0) {
            String t = ArrayUtil2.decodeString((short[]) keys, off,
                    len, seed);
            return t;
        }
        return null;
    }

    /**
     * The table is returned for a zero or positive flag, so a negative flag gives null to every
     * caller.
     */
    public static short[] keyShortsOrNull() {
        short[] ret = null;
        int env = ArrayUtil2.guardFlag();
        if (env >= 0) {
            ret = StringUtil.keyShorts;
        }
        return ret;
    }

    /**
     * Asks the MIDlet to exit only when ConnectionFactory.guardFlag() is positive.
     */
    public static void notifyDestroyed(Object midlet) {
        int toggle = ConnectionFactory.guardFlag();
        if (toggle > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    /**
     * After this call randomOrNull and keyShortsOrNull return null until cinitclone runs again.
     */
    public static void clears() {
        random = null;
        keyShorts = null;
    }

}
