/*
 * Static helpers for a MIDlet-based game: grouping the digits of a number string, formatting a
 * count of seconds as a duration, replacing and splitting strings, reading length-prefixed byte
 * arrays in bounded chunks, showing an alert with a count, and opening a URL before asking the
 * MIDlet to exit. Text fragments such as signs, separators and unit suffixes come from decode
 * helpers. Each helper gets the shared codes table plus arguments built by XOR of constants with
 * hashOf values. The static block fills codes and random through cinitclone. clears nulls both, so
 * getCodes and getRandom return null until cinitclone runs again.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class StringCipher {
    /**
     * Largest number of bytes read per chunk, and the size cap on the first buffer, so a large
     * declared length is not allocated in full before any data arrives.
     */
    private static final int READ_CHUNK = 4096;
    /**
     * Generator shared by randomOffset and randomBelow through getRandom; set by cinitclone and
     * nulled by clears.
     */
    private static Random random;
    private static short[] codes;
    static {
        // Registration runs first, then cinitclone fills the fields, so the table and generator
        // exist before any static method is called.
        Static.regClass(5);
        cinitclone();
    }
    
    public static void cinitclone() {
        codes = new short[] { 1489, 2531, 400, 398, 400, 473, 460, 460, 1313, 1106, 2614, 2479, 1073, 1867, 1184 };
        random = new Random();
    }
    
    /**
     * Subtracts 7 from a value bounded by 14; if nextBounded yields 0 to 13, the result spans -7
     * to 6.
     */
    public static int randomOffset() {
        return ConstantsHolder.nextBounded(getRandom(), 14) - 7;
    }
    
    public static int randomBelow(int bound) {
        return ConstantsHolder.nextBounded(getRandom(), bound);
    }
    
    /**
     * After this call, getCodes and getRandom return null, so decoding and random calls depend on
     * cinitclone running again.
     */
    public static void clears() {
        random = null;
        codes = null;
    }

/**
 * Inserts a decoded separator every three digits, counting from the right. For "1234567",
 * positions 0 to 2 build "567", position 3 puts "4" and a separator in front, and position 6 does
 * the same, giving "1<sep>234<sep>567".
 */
public static String groupDigits(String text) {
        String s = StringTable.emptyString();
        String sign = StringTable.emptyString();
        // Returns the empty string for empty input, and guards the charAt(text, 0) below.
        if (!MainAccess.areEqual(text, StringTable.emptyString())) {
            String content = text;
            // A leading minus is taken off the digits and later replaced in front by a decoded
            // sign fragment, so the sign never counts as a digit.
            if (Strings.charAt(text, 0) == '-') {
                short[] table = getCodes();
                int key = hashOf(ConstantsHolder.negativePrefixKeySeed());
                sign = StringCipher.decodeWithMainAccess(table, 0x1aa741 ^ hashOf(ValueLookup.negativePrefixStartSeed()), 0x1aa81b ^ hashOf(StringTable2.negativePrefixLengthSeed()), 0xd9d8 ^ key);
                content = StringTable.substringFrom(text, 1);
            }
            for (int i = ValueLookup.lengthOf(content) - 1; i >= 0; i--) {
                // The value length-1-i is the character's position from the right end; a separator
                // follows the character only when that position is a positive multiple of three,
                // so none is added after the last digit.
                if ((ValueLookup.lengthOf(content) - 1 - i) % 3 != 0 || ValueLookup.lengthOf(content) - 1 - i <= 0) {
                    s = ValueLookup.toStr(ValueLookup.append(new StringBuffer(StringTable2.charToString(Strings.charAt(content, i))), s));
                } else {
                    StringBuffer buffer = new StringBuffer(StringTable2.charToString(Strings.charAt(content, i)));
                    short[] table = getCodes();
                    int key = hashOf(Strings.groupSeparatorKeySeed());
                    // Order is character, then separator, then the digits already built, because s
                    // grows from right to left.
                    s = ValueLookup.toStr(ValueLookup.append(ValueLookup.append(buffer, StringCipher.decodeWithControls(table, 0x1ab6c5 ^ hashOf(StringTable2.groupSeparatorStartSeed()), 0x1aaec0 ^ hashOf(ValueLookup.groupSeparatorLengthSeed()), 0xd54f ^ key)), s));
                }
            }
            // Prepended last so the sign stays ahead of the first group; sign stays empty for
            // input without a minus.
            s = ValueLookup.toStr(ValueLookup.append(new StringBuffer(ConstantsHolder.copyString(sign)), s));
        }
        return s;
    }

    /**
     * Replaces each non-overlapping match from left to right. For example, "a.b.c" with "." and
     * "-" gives "a-b-c", and a source without the pattern comes back unchanged.
     */
    public static String replaceAll(String source, String pattern, String replacement) {
        StringBuffer sb = new StringBuffer();
        String remaining = source;
        // Each search runs only on the text after the previous match, so inserted replacements are
        // never searched.
        for (int idx = StringTable2.indexOf(remaining, pattern); idx != -1; idx = StringTable2.indexOf(remaining, pattern)) {
            ValueLookup.append(sb, ValueLookup.toStr(ValueLookup.append(new StringBuffer(ConstantsHolder.copyString(ConstantsHolder.substring(remaining, 0, idx))), replacement)));
            remaining = StringTable.substringFrom(remaining, idx + ValueLookup.lengthOf(pattern));
        }
        ValueLookup.append(sb, remaining);
        return ValueLookup.toStr(sb);
    }

    /**
     * Alert message is a decoded fragment followed by count, with two unlabelled buttons on the
     * default icon carrying ids 88827 and 88828.
     */
    public static void writeEntry(String title, short count) {
        short[] table = getCodes();
        int key = hashOf(Strings.alertMessageKeySeed());
        ValueLookup.showAlert(title, ValueLookup.toStr(Strings.appendNumber(new StringBuffer(StringCipher.decodeWithStringTable(table, 0x1aa815 ^ hashOf(ConstantsHolder.alertMessageStartSeed()), 0x1ac1c2 ^ hashOf(ConstantsHolder.alertMessageLengthSeed()), 0x1ab7c5 ^ key)), count)), new Button(StringTable.emptyString(), Strings.defaultIcon(), 88827, null), new Button(StringTable.emptyString(), Strings.defaultIcon(), 88828, null));
    }

    /**
     * Reads a length with readLength, then that many bytes in chunks. For 10000 the buffer starts
     * at 4096, the chunks are 4096, 4096 and 1808, and ensureCapacity grows the buffer to 8192 and
     * then to 10000. Any exception, including a negative length failing the allocation, is logged
     * and gives null.
     */
    public static byte[] readAllBytes(PacketBuffer buf) {
        byte[] result = null;
        try {
            int length = StringTable2.readLength(MainAccess.inputOf(buf));
            result = new byte[Math.min(length, READ_CHUNK)];
            int filled = 0;
            while (filled < length) {
                byte[] chunk = new byte[Math.min(READ_CHUNK, length - filled)];
                Strings.readFully(MainAccess.inputOf(buf), chunk);
                // Growth must come before arraycopy, which would otherwise write past the current
                // array.
                result = ensureCapacity(result, filled, chunk.length, length);
                System.arraycopy(chunk, 0, result, filled, chunk.length);
                filled += chunk.length;
            }
        } catch (Exception e) {
            ValueLookup.logError(e);
            result = null;
        }
        return result;
    }

    /**
     * Same chunked read as readAllBytes, but from the given stream; a zero length returns an empty
     * array.
     */
    public static byte[] readBytes(DataInputStream in) {
        byte[] result = null;
        try {
            int length = StringTable2.readLength(in);
            result = new byte[Math.min(length, READ_CHUNK)];
            int filled = 0;
            while (filled < length) {
                byte[] chunk = new byte[Math.min(READ_CHUNK, length - filled)];
                Strings.readFully(in, chunk);
                result = ensureCapacity(result, filled, chunk.length, length);
                System.arraycopy(chunk, 0, result, filled, chunk.length);
                filled += chunk.length;
            }
        } catch (Exception e) {
            ValueLookup.logError(e);
            result = null;
        }
        return result;
    }

    /**
     * The remainder after the last match is always added, so the result has at least one element.
     * For example, "a,b," split on "," gives "a", "b" and an empty string.
     */
    public static String[] split(String source, String pattern) {
        SynchronizedVector vector = new SynchronizedVector();
        String remaining = source;
        int idx = StringTable2.indexOf(remaining, pattern);
        while (idx >= 0) {
            ValueLookup.addItem(vector, ConstantsHolder.substring(remaining, 0, idx));
            remaining = StringTable.substringFrom(remaining, idx + ValueLookup.lengthOf(pattern));
            idx = StringTable2.indexOf(remaining, pattern);
        }
        ValueLookup.addItem(vector, remaining);
        String[] result = new String[Controls.sizeOf(vector)];
        if (Controls.sizeOf(vector) > 0) {
            for (int i = 0; i < Controls.sizeOf(vector); i++) {
                result[i] = (String) StringTable.elementAt(vector, i);
            }
        }
        return result;
    }

    // With days only days and hours are shown, with hours only hours and minutes, otherwise minutes and seconds.
    public static String formatDuration(int totalSeconds) {
        int seconds = totalSeconds;
        int minutes = 0;
        int hours = 0;
        int days = 0;
        // Each unit is carried only once it reaches its limit. For example, 90061 seconds becomes
        // 1501 minutes and 1 second, then 25 hours and 1 minute, then 1 day and 1 hour.
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }
        if (hours >= 24) {
            days = hours / 24;
            hours %= 24;
        }
        String s = StringTable.emptyString();
        String result;
        // Shows days, a decoded fragment, hours, and a closing fragment; minutes and seconds are
        // dropped.
        if (days > 0) {
            StringBuffer buffer = new StringBuffer(ConstantsHolder.copyString(ValueLookup.toStr(Strings.appendNumber(new StringBuffer(ConstantsHolder.copyString(s)), days))));
            short[] table = getCodes();
            int key = hashOf(Strings.daySuffixKeySeed());
            StringBuffer withHours = Strings.appendNumber(new StringBuffer(ConstantsHolder.copyString(ValueLookup.toStr(ValueLookup.append(buffer, StringCipher.decodeWithConstants(table, 0x1ac163 ^ hashOf(MainAccess.daySuffixStartSeed()), 0x1aaf43 ^ hashOf(Controls.daySuffixLengthSeed()), 0x1ac0c2 ^ key))))), hours);
            short[] table2 = getCodes();
            int key2 = hashOf(StringTable.dayHourSuffixKeySeed());
            result = ValueLookup.toStr(ValueLookup.append(withHours, StringCipher.decodeWithControls(table2, 0x1abdea ^ hashOf(Controls.dayHourSuffixStartSeed()), 0x1ab64b ^ hashOf(Strings.dayHourSuffixLengthSeed()), 0x1ab99c ^ key2)));
        } else if (hours > 0) {
            StringBuffer buffer = new StringBuffer(ConstantsHolder.copyString(ValueLookup.toStr(Strings.appendNumber(new StringBuffer(ConstantsHolder.copyString(s)), hours))));
            short[] table = getCodes();
            int key = hashOf(ConstantsHolder.hourSuffixKeySeed());
            StringBuffer withMinutes = Strings.appendNumber(new StringBuffer(ConstantsHolder.copyString(ValueLookup.toStr(ValueLookup.append(buffer, StringCipher.decodeWithStringTable(table, 0x1ac9e9 ^ hashOf(ValueLookup.hourSuffixStartSeed()), 0x1abe04 ^ hashOf(MainAccess.hourSuffixLengthSeed()), 0x1ab945 ^ key))))), minutes);
            short[] table2 = getCodes();
            int key2 = hashOf(Controls.hourMinuteSuffixKeySeed());
            result = ValueLookup.toStr(ValueLookup.append(withMinutes, StringCipher.decodeWithStrings(table2, 0x1aa72b ^ hashOf(StringTable2.hourMinuteSuffixStartSeed()), 0x1ac54c ^ hashOf(ValueLookup.hourMinuteSuffixLengthSeed()), 0x1ab061 ^ key2)));
        } else {
            String withMinutes;
            // Minutes up to 9 get a decoded prefix fragment before the number; larger values are
            // written as they are.
            if (minutes > 9) {
                withMinutes = ValueLookup.toStr(Strings.appendNumber(new StringBuffer(ConstantsHolder.copyString(s)), minutes));
            } else {
                StringBuffer buffer = new StringBuffer(ConstantsHolder.copyString(s));
                short[] table = getCodes();
                int key = hashOf(ConstantsHolder.minutePrefixKeySeed());
                withMinutes = ValueLookup.toStr(Strings.appendNumber(ValueLookup.append(buffer, StringCipher.decodeWithStringTable(table, 0xdc6f ^ hashOf(StringTable2.minutePrefixStartSeed()), 0x1aaf01 ^ hashOf(StringTable2.minutePrefixLengthSeed()), 0x1ac558 ^ key)), minutes));
            }
            StringBuffer buffer = new StringBuffer(ConstantsHolder.copyString(withMinutes));
            short[] table = getCodes();
            int key = hashOf(ConstantsHolder.clockSeparatorKeySeed());
            // A decoded separator always sits between minutes and seconds.
            String withSeparator = ValueLookup.toStr(ValueLookup.append(buffer, StringCipher.decodeWithStringDecoder(table, 0x1abe89 ^ hashOf(Strings.clockSeparatorStartSeed()), 0x1ab9cc ^ hashOf(StringTable2.clockSeparatorLengthSeed()), 0x1ab668 ^ key)));
            // Seconds follow the same rule as minutes, so 125 seconds gives prefix, 2, separator,
            // prefix, 5.
            if (seconds > 9) {
                result = ValueLookup.toStr(Strings.appendNumber(new StringBuffer(ConstantsHolder.copyString(withSeparator)), seconds));
            } else {
                StringBuffer buffer2 = new StringBuffer(ConstantsHolder.copyString(withSeparator));
                short[] table2 = getCodes();
                int key2 = hashOf(StringTable.secondPrefixKeySeed());
                result = ValueLookup.toStr(Strings.appendNumber(ValueLookup.append(buffer2, StringCipher.decodeWithConstants(table2, 0x1ab606 ^ hashOf(MainAccess.secondPrefixStartSeed()), 0x1ab265 ^ hashOf(Strings.secondPrefixLengthSeed()), 0x1aa3ec ^ key2)), seconds));
            }
        }
        return result;
    }

    /**
     * Failures of the platform request are logged, not thrown.
     */
    public static void launchUrl(String url) {
        try {
            requestPlatform(StringTable2.getMidlet(), url);
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {
            // Runs whether or not the request succeeded, so exit is requested after every attempt,
            // subject to the flag check inside destroyMidlet.
            destroyMidlet(StringTable2.getMidlet());
        }
    }

    /**
     * Same chunked, length-prefixed read as readAllBytes, returning null on any exception.
     */
    public static byte[] readFullBytes(PacketBuffer buf) {
        byte[] result = null;
        try {
            int length = StringTable2.readLength(MainAccess.inputOf(buf));
            result = new byte[Math.min(length, READ_CHUNK)];
            int filled = 0;
            while (filled < length) {
                byte[] chunk = new byte[Math.min(READ_CHUNK, length - filled)];
                Strings.readFully(MainAccess.inputOf(buf), chunk);
                result = ensureCapacity(result, filled, chunk.length, length);
                System.arraycopy(chunk, 0, result, filled, chunk.length);
                filled += chunk.length;
            }
        } catch (Exception e) {
            ValueLookup.logError(e);
            result = null;
        }
        return result;
    }

    /**
     * Returns data unchanged when filled+extra fits. Otherwise it allocates the larger of double
     * the size and the needed size, capped at total, and copies only the filled prefix. For
     * example, with size 8192, filled 8192, extra 1808 and total 10000, doubled 16384 exceeds
     * needed 10000, so the new size is 10000.
     */
    private static byte[] ensureCapacity(byte[] data, int filled, int extra, int total) {
        int needed = filled + extra;
        if (needed <= data.length) {
            return data;
        }
        int doubled = data.length * 2;
        byte[] grown = new byte[Math.min(total, doubled > needed ? doubled : needed)];
        System.arraycopy(data, 0, grown, 0, filled);
        return grown;
    }

    /**
     * The six decode wrappers differ only in decoder and flag test. This one, MainAccess and
     * StringTable decode when their flag is positive; the other three decode only when their flag
     * is zero or below, else return null.
     */
    public static String decodeWithControls(Object codes, int offset, int cachedLength, int sharedIndex) {
        return StringTable.flag() > 0 ? Controls.decode((short[]) codes, offset, cachedLength, sharedIndex) : null;
    }

    public static String decodeWithMainAccess(Object codes, int offset, int cachedLength, int sharedIndex) {
        return StringTable2.flag() > 0 ? MainAccess.decode((short[]) codes, offset, cachedLength, sharedIndex) : null;
    }

    public static String decodeWithStringDecoder(Object codes, int offset, int cachedLength, int sharedIndex) {
        return Controls.flag() > 0 ? null : StringDecoder.decode((short[]) codes, offset, cachedLength, sharedIndex);
    }

    public static String decodeWithConstants(Object codes, int offset, int cachedLength, int sharedIndex) {
        return ValueLookup.flag() > 0 ? null : ConstantsHolder.decode((short[]) codes, offset, cachedLength, sharedIndex);
    }

    public static String decodeWithStringTable(Object codes, int offset, int cachedLength, int sharedIndex) {
        return StringTable.flag() > 0 ? StringTable.decode((short[]) codes, offset, cachedLength, sharedIndex) : null;
    }

    public static String decodeWithStrings(Object codes, int offset, int cachedLength, int sharedIndex) {
        return ValueLookup.flag() > 0 ? null : Strings.decode((short[]) codes, offset, cachedLength, sharedIndex);
    }

    /**
     * Hands out the generator only when ValueLookup.flag() is negative; otherwise nextBounded
     * receives null.
     */
    public static Random getRandom() {
        return ValueLookup.flag() < 0 ? StringCipher.random : null;
    }

    /**
     * Callers XOR this value with constants to form decode arguments; it is 0 unless
     * ConstantsHolder.flag() is positive.
     */
    public static int hashOf(Object obj) {
        return ConstantsHolder.flag() > 0 ? Controls.intOf(obj) : 0;
    }

    /**
     * Under MIDP, platformRequest returns true when the MIDlet must exit before the request can be
     * handled. launchUrl discards this result.
     */
    public static boolean requestPlatform(Object midlet, Object url) {
        return StringTable2.flag() > 0 ? ((MIDlet) midlet).platformRequest((String) url) : false;
    }

    /**
     * Returns the shared table only when Strings.flag() is zero or more, else null.
     */
    public static short[] getCodes() {
        short[] result = null;
        if (Strings.flag() >= 0) {
            result = codes;
        }
        return result;
    }

    /**
     * notifyDestroyed tells the platform that the MIDlet has entered the destroyed state; it is
     * called only when ConstantsHolder.flag() is positive.
     */
    public static void destroyMidlet(Object midlet) {
        if (ConstantsHolder.flag() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }
}
