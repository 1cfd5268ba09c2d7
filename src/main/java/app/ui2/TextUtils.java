/*
 * Provides static text and I/O helpers for the game screens: grouping digits in a number string,
 * substring replacement and splitting, turning a second count into a short duration string,
 * reading length-prefixed byte arrays, showing a two-command dialog and handing a URL to the
 * MIDlet. Literal pieces of text, such as separators, suffixes and padding, are not stored as
 * strings but rebuilt at call time by passing the shared codes table, an offset, a length and a
 * key to one of the decode helpers. Each of those values comes from a constant XORed with a seedOf
 * result. Shared state is the codes table and one Random, set by cinitclone when the class loads
 * and released by clears.
 */
package app.ui2;

import game.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class TextUtils {

    /**
     * Shared generator behind randomDelta and randomInt, handed out through getRandom.
     */
    private static Random random;

    /**
     * Encoded character data read by every decode helper; callers pick a slice of it with the
     * offset and length they compute, so the order of its entries must not change.
     */
    private static short[] codes;

    static {
        // Registers the class before cinitclone fills the static fields.
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild both fields; the decode and random helpers
     * depend on them being non-null.
     */
    public static void cinitclone() {
        codes = new short[]{1489, 2531, 400, 398, 400, 473, 460, 460, 1313, 1106, 2614, 2479, 1073, 1867, 1184};

        random = new Random();
    }

    /**
     * If Support.nextInt yields 0 to 13 for a bound of 14, the result spans -7 to 6, centred near
     * zero.
     */
    public static int randomDelta() {
        return Support.nextInt(getRandom(), 14) - 7;
    }

    public static int randomInt(int bound) {
        return Support.nextInt(getRandom(), bound);
    }

    /**
     * Returns the empty value for empty input; otherwise groups the digits in threes from the
     * right and puts a decoded prefix in front when the input starts with '-'.
     */
    public static String formatNumber(String number) {
        String digits = number;
        String result = GameConfig.emptyString();
        String prefix = GameConfig.emptyString();
        if (!Config.isEqual(digits, GameConfig.emptyString())) {
            String unsigned = digits;
            // The sign is kept apart so it is never counted as a digit or followed by a separator.
            if (ConfigAccess.charAt(digits, 0) == '-') {
                short[] table = getCodes();
                int key = seedOf(Support.signKeySeed());
                prefix = decodeWithConfig(table, 0x1aa741 ^ seedOf(Constants.signOffsetSeed()),
                        0x1aa81b ^ seedOf(Display2.signLengthSeed()), 0xd9d8 ^ key);
                unsigned = GameConfig.substring(digits, 1);
            }
            // Inserts a separator every three digits, counted from the right.
            for (int i = Constants.length(unsigned) - 1; i >= 0; i--) {
                // The distance from the right end is counted on each pass, so for "1234567" a
                // separator follows the digits at distances 3 and 6, which builds 1, separator,
                // 234, separator, 567.
                if ((Constants.length(unsigned) - 1 - i) % 3 == 0 && Constants.length(unsigned) - 1 - i > 0) {
                    StringBuffer buffer = new StringBuffer(Display2.valueOf(ConfigAccess.charAt(unsigned, i)));
                    short[] table = getCodes();
                    int key = seedOf(ConfigAccess.groupSeparatorKeySeed());
                    // Each pass places the current digit, plus a separator when the check above
                    // holds, in front of what was built so far, because the loop walks from the
                    // last digit back to the first.
                    result = Constants.toString(Constants.append(Constants.append(buffer,
                            decodeWithStringTable(table, 0x1ab6c5 ^ seedOf(Display2.groupSeparatorOffsetSeed()),
                            0x1aaec0 ^ seedOf(Constants.groupSeparatorLengthSeed()), 0xd54f ^ key)), result));
                } else {
                    result = Constants.toString(Constants.append(new StringBuffer(Display2.valueOf(ConfigAccess.charAt(unsigned,
                            i))), result));
                }
            }
            // An input of just "-" skips the loop and returns the prefix alone.
            return Constants.toString(Constants.append(new StringBuffer(Support.valueOf(prefix)), result));
        }
        return result;
    }

    /**
     * Replaces every occurrence of target from left to right, for example "a-b-c" with "-" to "+"
     * gives "a+b+c"; text put in by a replacement is never searched again, because the search
     * resumes past the match.
     */
    public static String replace(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        while (true) {
            int index = Display2.indexOf(text, target);
            if (index == -1) {
                Constants.append(buffer, text);
                return Constants.toString(buffer);
            }
            Constants.append(buffer,
                    Constants.toString(Constants.append(new StringBuffer(Support.valueOf(Support.substring(text,
                    0, index))), replacement)));
            // Drops the matched part and everything before it, so the next search only sees the
            // remaining tail.
            text = GameConfig.substring(text, index + Constants.length(target));
        }
    }

    /**
     * The message is decoded text with the numeric code appended; both commands have empty labels
     * and differ only by their ids.
     */
    public static void showDialog(String title, short code) {
        short[] table = getCodes();
        int key = seedOf(ConfigAccess.dialogKeySeed());
        Constants.showDialog(title,
                Constants.toString(ConfigAccess.append(new StringBuffer(decodeWithGameConfig(table,
                0x1aa815 ^ seedOf(Support.dialogOffsetSeed()),
                0x1ac1c2 ^ seedOf(Support.dialogLengthSeed()), 0x1ab7c5 ^ key)), code)),
                new Command2(GameConfig.emptyString(), ConfigAccess.commandType(), 88827, null),
                new Command2(GameConfig.emptyString(), ConfigAccess.commandType(), 88828, null));
    }

    /**
     * Expects an int length followed by that many bytes on the packet's stream; any exception,
     * including one from a negative length, is printed and turns into a null result.
     */
    public static byte[] readBytes(Packet packet) {
        try {
            byte[] bArr = new byte[Display2.readInt(Config.getStream(packet))];
            // Fills the whole array, so a stream holding fewer bytes than announced ends in the
            // catch block.
            ConfigAccess.readFully(Config.getStream(packet), bArr);
            return bArr;
        } catch (Exception e) {
            Constants.printStackTrace(e);
            return null;
        }
    }

    /**
     * Same length-prefixed read as the packet version, but from a stream the caller supplies.
     */
    public static byte[] readBytes(DataInputStream dataInputStream) {
        try {
            byte[] bArr = new byte[Display2.readInt(dataInputStream)];
            ConfigAccess.readFully(dataInputStream, bArr);
            return bArr;
        } catch (Exception e) {
            Constants.printStackTrace(e);
            return null;
        }
    }

    /**
     * Splits on every occurrence of separator and always returns at least one element; for example
     * "a,,b" on "," gives "a", "" and "b", and a trailing separator adds an empty last element.
     */
    public static String[] split(String str, String separator) {
        Vector2 parts = new Vector2();
        int index = Display2.indexOf(str, separator);
        while (index >= 0) {
            Constants.addElement(parts, Support.substring(str, 0, index));
            str = GameConfig.substring(str, index + Constants.length(separator));
            index = Display2.indexOf(str, separator);
        }
        // Whatever follows the last separator, or the whole string when none was found, becomes
        // the last element.
        Constants.addElement(parts, str);
        String[] strArr = new String[StringTable.size(parts)];
        if (StringTable.size(parts) > 0) {
            for (int i = 0; i < StringTable.size(parts); i++) {
                strArr[i] = (String) GameConfig.elementAt(parts, i);
            }
            return strArr;
        }
        return strArr;
    }

    /**
     * Output depends on the largest unit present: days with hours, hours with minutes, or
     * otherwise minutes and seconds, each shorter than one day.
     */
    public static String formatDuration(int totalSeconds) {
        // Splits the total seconds into days, hours, minutes and seconds.
        int days = 0;
        int minutes;
        int seconds;
        // For 3725 this gives 62 minutes and 5 seconds; for any input under 60, including a
        // negative one, minutes stay 0 and seconds hold the input.
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        } else {
            minutes = 0;
            seconds = totalSeconds;
        }
        int totalHours;
        // 62 minutes become 1 hour and 2 minutes here.
        if (minutes >= 60) {
            totalHours = minutes / 60;
            minutes %= 60;
        } else {
            totalHours = 0;
        }
        int hours = totalHours;
        // For 90061 the chain gives 25 hours, which splits into 1 day and 1 hour.
        if (totalHours >= 24) {
            days = totalHours / 24;
            hours = totalHours % 24;
        }
        String text = GameConfig.emptyString();
        String result;
        // In this branch minutes and seconds are dropped, so 90061 renders only the day count and
        // the hour count with their decoded suffixes.
        if (days > 0) {
            StringBuffer buffer = new StringBuffer(Support.valueOf(Constants.toString(ConfigAccess.append(new StringBuffer(Support.valueOf(text)),
                    days))));
            short[] table = getCodes();
            int key = seedOf(ConfigAccess.daysSuffixKeySeed());
            StringBuffer withHours = ConfigAccess.append(new StringBuffer(Support.valueOf(Constants.toString(Constants.append(buffer,
                    decodeWithSupport(table, 0x1ac163 ^ seedOf(Config.daysSuffixOffsetSeed()),
                    0x1aaf43 ^ seedOf(StringTable.daysSuffixLengthSeed()), 0x1ac0c2 ^ key))))), hours);
            short[] table1 = getCodes();
            int key1 = seedOf(GameConfig.hoursAfterDaysSuffixKeySeed());
            result = Constants.toString(Constants.append(withHours,
                    decodeWithStringTable(table1, 0x1abdea ^ seedOf(StringTable.hoursAfterDaysSuffixOffsetSeed()),
                    0x1ab64b ^ seedOf(ConfigAccess.hoursAfterDaysSuffixLengthSeed()), 0x1ab99c ^ key1)));
        } else if (hours > 0) {
            // Used for 3725: hour count 1 and minute count 2 with their decoded suffixes; seconds
            // are dropped.
            StringBuffer buffer = new StringBuffer(Support.valueOf(Constants.toString(ConfigAccess.append(new StringBuffer(Support.valueOf(text)),
                    hours))));
            short[] table = getCodes();
            int key = seedOf(Support.hoursSuffixKeySeed());
            StringBuffer withMinutes = ConfigAccess.append(new StringBuffer(Support.valueOf(Constants.toString(Constants.append(buffer,
                    decodeWithGameConfig(table, 0x1ac9e9 ^ seedOf(Constants.hoursSuffixOffsetSeed()),
                    0x1abe04 ^ seedOf(Config.hoursSuffixLengthSeed()), 0x1ab945 ^ key))))), minutes);
            short[] table1 = getCodes();
            int key1 = seedOf(StringTable.minutesAfterHoursSuffixKeySeed());
            result = Constants.toString(Constants.append(withMinutes,
                    decodeWithConfigAccess(table1, 0x1aa72b ^ seedOf(Display2.minutesAfterHoursSuffixOffsetSeed()),
                    0x1ac54c ^ seedOf(Constants.minutesAfterHoursSuffixLengthSeed()), 0x1ab061 ^ key1)));
        } else {
            String minuteText;
            // Values of 9 or less get a decoded padding piece before the number, which keeps this
            // field a fixed width.
            if (minutes > 9) {
                minuteText = Constants.toString(ConfigAccess.append(new StringBuffer(Support.valueOf(text)),
                        minutes));
            } else {
                StringBuffer buffer = new StringBuffer(Support.valueOf(text));
                short[] table = getCodes();
                int key = seedOf(Support.minutePaddingKeySeed());
                minuteText = Constants.toString(ConfigAccess.append(Constants.append(buffer,
                        decodeWithGameConfig(table, 0xdc6f ^ seedOf(Display2.minutePaddingOffsetSeed()),
                        0x1aaf01 ^ seedOf(Display2.minutePaddingLengthSeed()), 0x1ac558 ^ key)), minutes));
            }
            StringBuffer buffer = new StringBuffer(Support.valueOf(minuteText));
            short[] table = getCodes();
            int key = seedOf(Support.timeSeparatorKeySeed());
            // A decoded separator goes between the minute and second fields, so 125 seconds gives
            // padding, 2, separator, 5 with its own padding.
            String withSeparator = Constants.toString(Constants.append(buffer,
                    decodeWithStringDecoder(table, 0x1abe89 ^ seedOf(ConfigAccess.timeSeparatorOffsetSeed()),
                    0x1ab9cc ^ seedOf(Display2.timeSeparatorLengthSeed()), 0x1ab668 ^ key)));
            if (seconds > 9) {
                result = Constants.toString(ConfigAccess.append(new StringBuffer(Support.valueOf(withSeparator)),
                        seconds));
            } else {
                StringBuffer buffer1 = new StringBuffer(Support.valueOf(withSeparator));
                short[] table1 = getCodes();
                int key1 = seedOf(GameConfig.secondPaddingKeySeed());
                result = Constants.toString(ConfigAccess.append(Constants.append(buffer1,
                        decodeWithSupport(table1, 0x1ab606 ^ seedOf(Config.secondPaddingOffsetSeed()),
                        0x1ab265 ^ seedOf(ConfigAccess.secondPaddingLengthSeed()), 0x1aa3ec ^ key1)), seconds));
            }
        }
        return result;
    }

    public static void openUrl(String url) {
        try {
            // The call is made on the MIDlet from Display2.getMidlet, and its boolean result is
            // ignored.
            platformRequest(Display2.getMidlet(), url);
        } catch (Exception e) {
            Constants.printStackTrace(e);
        } finally {
            // In a finally block, so the MIDlet is asked to exit whether the request returned or
            // threw.
            notifyDestroyed(Display2.getMidlet());
        }
    }

    /**
     * Reads the same length-prefixed layout as readBytes(Packet) and handles failure the same way.
     */
    public static byte[] readPayload(Packet packet) {
        try {
            byte[] bArr = new byte[Display2.readInt(Config.getStream(packet))];
            ConfigAccess.readFully(Config.getStream(packet), bArr);
            return bArr;
        } catch (Exception e) {
            Constants.printStackTrace(e);
            return null;
        }
    }

    /**
     * Each decode helper casts data to short[] and forwards the slice bounds and key to its
     * decoder only when its guard check passes; otherwise it returns null.
     */
    public static String decodeWithStringTable(Object data, int offset, int length, int key) {
        if (GameConfig.guard() > 0) {
            return StringTable.decode((short[]) data, offset, length, key);
        }
        return null;
    }

    public static String decodeWithConfig(Object data, int offset, int length, int key) {
        if (Display2.guard() > 0) {
            return Config.decode((short[]) data, offset, length, key);
        }
        return null;
    }

    /**
     * Returns the shared generator only when Constants.guard() is negative, and null otherwise.
     */
    public static Random getRandom() {
        if (Constants.guard() < 0) {
            return random;
        }
        return null;
    }

    /**
     * Yields 0 when the guard check fails, so the XOR expressions at the call sites then reduce to
     * their constants.
     */
    public static int seedOf(Object obj) {
        if (Support.guard() > 0) {
            return StringTable.seedOf(obj);
        }
        return 0;
    }

    public static String decodeWithStringDecoder(Object data, int offset, int length, int key) {
        if (StringTable.guard() <= 0) {
            return StringDecoder.decode((short[]) data, offset, length, key);
        }
        return null;
    }

    /**
     * Gives false without calling the MIDlet when the guard check fails.
     */
    public static boolean platformRequest(Object midlet, Object url) {
        if (Display2.guard() > 0) {
            return ((MIDlet) midlet).platformRequest((String) url);
        }
        return false;
    }

    public static String decodeWithSupport(Object data, int offset, int length, int key) {
        if (Constants.guard() <= 0) {
            return Support.decode((short[]) data, offset, length, key);
        }
        return null;
    }

    public static String decodeWithGameConfig(Object data, int offset, int length, int key) {
        if (GameConfig.guard() > 0) {
            return GameConfig.decode((short[]) data, offset, length, key);
        }
        return null;
    }

    /**
     * Returns the shared table when ConfigAccess.guard() is zero or more, and null otherwise; it
     * is null after clears until cinitclone runs again.
     */
    public static short[] getCodes() {
        if (ConfigAccess.guard() >= 0) {
            return codes;
        }
        return null;
    }

    public static String decodeWithConfigAccess(Object data, int offset, int length, int key) {
        if (Constants.guard() <= 0) {
            return ConfigAccess.decode((short[]) data, offset, length, key);
        }
        return null;
    }

    /**
     * The exit request reaches the MIDlet only when Support.guard() is positive.
     */
    public static void notifyDestroyed(Object midlet) {
        if (Support.guard() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    /**
     * Releases both static fields; the random and decoding helpers need cinitclone to run again
     * before further use.
     */
    public static void clears() {
        random = null;
        codes = null;
    }
}
