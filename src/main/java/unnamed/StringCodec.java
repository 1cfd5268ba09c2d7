/*
 * Holds the class's shared random generator and a key table of shorts, and builds user-facing text
 * from them. Helpers digit-group numbers, format second counts, replace and split literal
 * substrings, and read length-prefixed byte blocks. Each text fragment comes from passing the key
 * table, an offset, a length and a key to one of several decoder wrappers. Each wrapper, like the
 * other one-line accessors, returns its real value only when a guard call passes, and null, zero
 * or false otherwise. The static block fills both fields when the class loads; clears() empties
 * them.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

import main.StreamCalls;
import main.BlockDecoder;
import main.SubstringCalls;
import main.BufferCalls;
import main.VectorCalls;
import main.SearchCalls;
import main.CharCalls;

/**
 * Has only static members; all state lives in the two static fields below.
 */
public final class StringCodec {

    /**
     * Shared by randomOffset and randomInt through getRandom; null after clears().
     */
    private static Random rng;
    /**
     * Key table passed as the first argument to every decoder call in this class; null after
     * clears().
     */
    private static short[] bytes;

    static {
        // Runs before cinitclone, so the registration happens before the fields exist.
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Can be called again after clears() to restore both fields.
     */
    public static void cinitclone() {
        bytes = (new short[]{0x5d1, 0x9e3, 0x190, 0x18e, 0x190, 0x1d9, 0x1cc, 0x1cc, 0x521, 0x452, 0xa36, 0x9af, 0x431, 0x74b, 0x4a0});
        rng = (new Random());
    }

    /**
     * If GuardedAccessors.nextInt returns 0 to bound-1 like Random.nextInt(bound), the bound of 14
     * minus 7 gives a value from -7 to 6.
     */
    public static int randomOffset() {
        return (GuardedAccessors.nextInt(StringCodec.getRandom(), 0xe) - 7);
    }

    public static int randomInt(final int n) {
        return GuardedAccessors.nextInt(StringCodec.getRandom(), n);
    }

    /**
     * Digit-groups a number string from the right, and swaps a leading '-' for a decoded prefix.
     * Input that StreamCalls.isSame matches to the empty string returns the empty result
     * unchanged.
     */
    public static String decodeString(String decodedSuffix) {
        String s = SubstringCalls.emptyString();
        String prefix = SubstringCalls.emptyString();
        if (!StreamCalls.isSame(decodedSuffix, SubstringCalls.emptyString())) {
            String digits = decodedSuffix;
            // Only the first character is checked; the '-' is removed so it is not grouped with
            // the digits.
            if (CharCalls.charAt(decodedSuffix, 0) == '-') {
                final short[] keys = getKeys();
                final int key = asInt(GuardedAccessors.minusKeySeed());
                prefix = decodeByDecoder(keys, 0x1aa741 ^ asInt(BufferCalls.minusOffsetSeed()),
                        0x1aa81b ^ asInt(SearchCalls.minusLengthSeed()), 0xd9d8 ^ key);
                // An input of just "-" leaves no digits, so the result is the prefix alone.
                digits = SubstringCalls.substringFrom(decodedSuffix, 1);
            }
            // Walks the digits from the right and puts the decoded mark in front of every third one
            for (int i = BufferCalls.length(digits) - 1; i >= 0; --i) {
                // Position is counted from the right end, so for "1234567" the mark goes after '1'
                // and after '4', giving groups 1, 234 and 567. Position 0 is skipped so no mark
                // trails the last digit.
                if ((BufferCalls.length(digits) - 1 - i) % 3 == 0 && BufferCalls.length(digits) - 1 - i > 0) {
                    final StringBuffer sb = new StringBuffer(SearchCalls.charToString(CharCalls.charAt(digits, i)));
                    final short[] keys = getKeys();
                    final int key = asInt(CharCalls.groupKeySeed());
                    s = BufferCalls.bufferToString(BufferCalls.append(BufferCalls.append(sb,
                            decodeObfuscated(keys, 0x1ab6c5 ^ asInt(SearchCalls.groupOffsetSeed()),
                            0x1aaec0 ^ asInt(BufferCalls.groupLengthSeed()), 0xd54f ^ key)), s));
                }
                else {
                    // Each earlier step prepends to s, which keeps the digits in their original
                    // order.
                    s = BufferCalls.bufferToString(BufferCalls.append(new StringBuffer(SearchCalls.charToString(CharCalls.charAt(digits, i))), s));
                }
            }
            return BufferCalls.bufferToString(BufferCalls.append(new StringBuffer(GuardedAccessors.copyOf(prefix)), s));
        }
        return s;
    }

    /**
     * After this, getKeys and getRandom hand out null until cinitclone runs again.
     */
    public static void clears() {
        StringCodec.rng = null;
        StringCodec.bytes = null;
    }

    /**
     * Replaces every literal occurrence of s2, scanning left to right. For example, "a-b-c" with
     * "-" and "+" gives "a+b+c". Replaced text is not scanned again because s is cut past each
     * match.
     */
    public static String replaceAll(String s, final String s2, final String s3) {
        final StringBuffer sb = new StringBuffer();
        int index;
        while ((index = SearchCalls.indexOf(s, s2)) != -1) {
            BufferCalls.append(sb, BufferCalls.bufferToString(BufferCalls.append(new StringBuffer(GuardedAccessors.copyOf(GuardedAccessors.substring(s, 0, index))), s3)));
            s = SubstringCalls.substringFrom(s, index + BufferCalls.length(s2));
        }
        // Whatever follows the last match, or all of s if none, is kept as is.
        BufferCalls.append(sb, s);
        return BufferCalls.bufferToString(sb);
    }

    /**
     * Writes s together with a decoded label followed by n, and passes two widgets built with
     * empty text.
     */
    public static void logEvent(final String s, final short n) {
        final short[] keys = getKeys();
        final int key = asInt(CharCalls.eventKeySeed());
        BufferCalls.writeLine(s, BufferCalls.bufferToString(CharCalls.appendInt(new StringBuffer(decodeByLists(keys,
                0x1aa815 ^ asInt(GuardedAccessors.eventOffsetSeed()),
                0x1ac1c2 ^ asInt(GuardedAccessors.eventLengthSeed()), 0x1ab7c5 ^ key)), n)),
                new Widget(SubstringCalls.emptyString(), CharCalls.widgetKind(), 88827, null),
                new Widget(SubstringCalls.emptyString(), CharCalls.widgetKind(), 88828, null));
    }

    /**
     * Reads a length, then exactly that many bytes from the packet's stream. Any failure,
     * including a bad length, is logged and gives null instead of a partial array.
     */
    public static byte[] readBytes(final PacketStream packetStream) {
        byte[] fully = null;
        try {
            fully = new byte[SearchCalls.readLength(StreamCalls.getStream(packetStream))];
            CharCalls.readFully(StreamCalls.getStream(packetStream), fully);
            return fully;
        }
        catch (Exception e) {
            BufferCalls.logError(e);
            return null;
        }
    }

    /**
     * Same steps as the PacketStream overload, but reads directly from the given stream.
     */
    public static byte[] readBytes(final DataInputStream dataInputStream) {
        byte[] fully = null;
        try {
            fully = new byte[SearchCalls.readLength(dataInputStream)];
            CharCalls.readFully(dataInputStream, fully);
            return fully;
        }
        catch (Exception e) {
            BufferCalls.logError(e);
            return null;
        }
    }

    /**
     * Splits on the literal separator s. The piece after the last match is always added, so the
     * result has at least one element. "a,,b" split on "," gives "a", "" and "b", and a trailing
     * separator yields a trailing empty string.
     */
    public static String[] split(String substringUntil, final String s) {
        final SynchronizedVector parts = new SynchronizedVector();
        int index;
        while ((index = SearchCalls.indexOf(substringUntil, s)) >= 0) {
            BufferCalls.addItem(parts, GuardedAccessors.substring(substringUntil, 0, index));
            substringUntil = SubstringCalls.substringFrom(substringUntil, index + BufferCalls.length(s));
        }
        BufferCalls.addItem(parts, substringUntil);
        final String[] result = new String[VectorCalls.getUBSize(parts)];
        if (VectorCalls.getUBSize(parts) > 0) {
            for (int i = 0; i < VectorCalls.getUBSize(parts); i++) {
                result[i] = (String) SubstringCalls.elementAt(parts, i);
            }
        }
        return result;
    }

    /**
     * Formats n seconds, using the two largest nonzero units. For example, 90061 gives minutes
     * 1501 and seconds 1, then hours 25 and minutes 1, then days 1 and hours 1. That reaches the
     * days branch, which prints only days and hours. 3725 prints hours 1 and minutes 2. 125 falls
     * to the last branch with minutes 2 and seconds 5. A negative n is not split and lands in that
     * last branch as seconds.
     */
    public static String formatTime(final int n) {
        int days = 0;
        int minutes;
        int seconds;
        if (n >= 60) {
            minutes = n / 60;
            seconds = n % 60;
        }
        else {
            minutes = 0;
            seconds = n;
        }
        int totalHours;
        if (minutes >= 60) {
            totalHours = minutes / 60;
            minutes %= 60;
        }
        else {
            totalHours = 0;
        }
        int hours = totalHours;
        if (totalHours >= 24) {
            days = totalHours / 24;
            hours = totalHours % 24;
        }
        final String empty = SubstringCalls.emptyString();
        String formatted;
        // Minutes and seconds are dropped once there is at least one day.
        if (days > 0) {
            final StringBuffer sb = new StringBuffer(GuardedAccessors.copyOf(BufferCalls.bufferToString(CharCalls.appendInt(new StringBuffer(GuardedAccessors.copyOf(empty)), days))));
            final short[] keys = getKeys();
            final int key = asInt(CharCalls.dayKeySeed());
            final StringBuffer sb2 = CharCalls.appendInt(new StringBuffer(GuardedAccessors.copyOf(BufferCalls.bufferToString(BufferCalls.append(sb,
                    decodeByAccessors(keys, 0x1ac163 ^ asInt(StreamCalls.dayOffsetSeed()),
                    0x1aaf43 ^ asInt(VectorCalls.dayLengthSeed()), 0x1ac0c2 ^ key))))), hours);
            final short[] keys2 = getKeys();
            final int key2 = asInt(SubstringCalls.dayHourKeySeed());
            formatted = BufferCalls.bufferToString(BufferCalls.append(sb2,
                    decodeObfuscated(keys2, 0x1abdea ^ asInt(VectorCalls.dayHourOffsetSeed()),
                    0x1ab64b ^ asInt(CharCalls.dayHourLengthSeed()), 0x1ab99c ^ key2)));
        }
        else if (hours > 0) {
            final StringBuffer sb = new StringBuffer(GuardedAccessors.copyOf(BufferCalls.bufferToString(CharCalls.appendInt(new StringBuffer(GuardedAccessors.copyOf(empty)), hours))));
            final short[] keys = getKeys();
            final int key = asInt(GuardedAccessors.hourKeySeed());
            final StringBuffer sb2 = CharCalls.appendInt(new StringBuffer(GuardedAccessors.copyOf(BufferCalls.bufferToString(BufferCalls.append(sb,
                    decodeByLists(keys, 0x1ac9e9 ^ asInt(BufferCalls.hourOffsetSeed()),
                    0x1abe04 ^ asInt(StreamCalls.hourLengthSeed()), 0x1ab945 ^ key))))), minutes);
            final short[] keys2 = getKeys();
            final int key2 = asInt(VectorCalls.hourMinuteKeySeed());
            formatted = BufferCalls.bufferToString(BufferCalls.append(sb2,
                    decodeByGameUtil(keys2, 0x1aa72b ^ asInt(SearchCalls.hourMinuteOffsetSeed()),
                    0x1ac54c ^ asInt(BufferCalls.hourMinuteLengthSeed()), 0x1ab061 ^ key2)));
        }
        else {
            String s;
            // Values of 9 or less get a decoded pad before them, and the seconds below are padded
            // the same way.
            if (minutes > 9) {
                s = BufferCalls.bufferToString(CharCalls.appendInt(new StringBuffer(GuardedAccessors.copyOf(empty)), minutes));
            }
            else {
                final StringBuffer sb = new StringBuffer(GuardedAccessors.copyOf(empty));
                final short[] keys = getKeys();
                final int key = asInt(GuardedAccessors.minutePadKeySeed());
                s = BufferCalls.bufferToString(CharCalls.appendInt(BufferCalls.append(sb,
                        decodeByLists(keys, 0xdc6f ^ asInt(SearchCalls.minutePadOffsetSeed()),
                        0x1aaf01 ^ asInt(SearchCalls.minutePadLengthSeed()), 0x1ac558 ^ key)), minutes));
            }
            final StringBuffer sb = new StringBuffer(GuardedAccessors.copyOf(s));
            final short[] keys = getKeys();
            final int key = asInt(GuardedAccessors.minuteMarkKeySeed());
            final String withMinutes = BufferCalls.bufferToString(BufferCalls.append(sb,
                    decodeByCrypto(keys, 0x1abe89 ^ asInt(CharCalls.minuteMarkOffsetSeed()),
                    0x1ab9cc ^ asInt(SearchCalls.minuteMarkLengthSeed()), 0x1ab668 ^ key)));
            if (seconds > 9) {
                formatted = BufferCalls.bufferToString(CharCalls.appendInt(new StringBuffer(GuardedAccessors.copyOf(withMinutes)), seconds));
            }
            else {
                final StringBuffer sb2 = new StringBuffer(GuardedAccessors.copyOf(withMinutes));
                final short[] keys2 = getKeys();
                final int key2 = asInt(SubstringCalls.secondPadKeySeed());
                formatted = BufferCalls.bufferToString(CharCalls.appendInt(BufferCalls.append(sb2,
                        decodeByAccessors(keys2, 0x1ab606 ^ asInt(StreamCalls.secondPadOffsetSeed()),
                        0x1ab265 ^ asInt(CharCalls.secondPadLengthSeed()), 0x1aa3ec ^ key2)), seconds));
            }
        }
        return formatted;
    }

    /**
     * Hands s to the platform, then asks the MIDlet to be destroyed in the finally block, so the
     * app is told to exit whether or not the request succeeded or threw.
     */
    public static void launchUrl(final String s) {
        try {
            requestPlatform(SearchCalls.getMidlet(), s);
        }
        catch (Exception e) {
            BufferCalls.logError(e);
        }
        finally {
            destroy(SearchCalls.getMidlet());
        }
    }

    /**
     * Same steps as readBytes(PacketStream).
     */
    public static byte[] readBytesFrom(final PacketStream packetStream) {
        byte[] fully = null;
        try {
            fully = new byte[SearchCalls.readLength(StreamCalls.getStream(packetStream))];
            CharCalls.readFully(StreamCalls.getStream(packetStream), fully);
            return fully;
        }
        catch (Exception e) {
            BufferCalls.logError(e);
            return null;
        }
    }

    /**
     * Decodes through VectorCalls.decodeSpan only when guardLevel() is positive; otherwise returns
     * null. The other decoder wrappers below follow this pattern, each with its own guard and
     * decoder.
     */
    public static String decodeObfuscated(final Object o, final int n, final int n2, final int n3) {
        String decodeBlock = null;
        if (SubstringCalls.guardLevel() > 0) {
            decodeBlock = VectorCalls.decodeSpan((short[])o, n, n2, n3);
        }
        return decodeBlock;
    }

    public static String decodeByDecoder(final Object o, final int n, final int n2, final int n3) {
        String decodeBlock = null;
        if (SearchCalls.guardPositive() > 0) {
            decodeBlock = StreamCalls.decodeSlice((short[])o, n, n2, n3);
        }
        return decodeBlock;
    }

    /**
     * Returns the shared generator only when guardFlag() is negative; otherwise null is passed on
     * to nextInt.
     */
    public static Random getRandom() {
        Random rng = null;
        if (BufferCalls.guardFlag() < 0) {
            rng = StringCodec.rng;
        }
        return rng;
    }

    /**
     * Returns 0 when the guard is off. Every offset, length and key argument in this class is a
     * constant XORed with asInt, so each would then be the bare constant.
     */
    public static int asInt(final Object o) {
        int int1 = 0;
        if (GuardedAccessors.isGuardOn() > 0) {
            int1 = VectorCalls.asInt(o);
        }
        return int1;
    }

    public static String decodeByCrypto(final Object o, final int n, final int n2, final int n3) {
        String decodeBlock = null;
        if (VectorCalls.isGuardOff() <= 0) {
            decodeBlock = BlockDecoder.decodeBlock((short[])o, n, n2, n3);
        }
        return decodeBlock;
    }

    /**
     * Per MIDP, platformRequest returns true when the MIDlet must exit before the request is
     * handled, and it can throw if the request cannot be handled. That failure reaches launchUrl's
     * catch.
     */
    public static boolean requestPlatform(final Object o, final Object obj) {
        boolean platformRequest = false;
        if (SearchCalls.guardPositive() > 0) {
            platformRequest = ((MIDlet)o).platformRequest((String)obj);
        }
        return platformRequest;
    }

    public static String decodeByAccessors(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (BufferCalls.guardFlag() <= 0) {
            decodeRange = GuardedAccessors.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }

    public static String decodeByLists(final Object o, final int n, final int n2, final int n3) {
        String decodeArray = null;
        if (SubstringCalls.guardLevel() > 0) {
            decodeArray = SubstringCalls.decodeArray((short[])o, n, n2, n3);
        }
        return decodeArray;
    }

    /**
     * All callers fetch the table right before decoding; a null result is passed straight to the
     * decoder.
     */
    public static short[] getKeys() {
        short[] array = null;
        if (CharCalls.guardNonNegative() >= 0) {
            array = StringCodec.bytes;
        }
        return array;
    }

    public static String decodeByGameUtil(final Object o, final int n, final int n2, final int n3) {
        String decodeSegment = null;
        if (BufferCalls.guardFlag() <= 0) {
            decodeSegment = CharCalls.decodeSegment((short[])o, n, n2, n3);
        }
        return decodeSegment;
    }

    /**
     * notifyDestroyed tells the platform the MIDlet has already entered the destroyed state; it
     * does not call destroyApp.
     */
    public static void destroy(final Object obj) {
        if (GuardedAccessors.isGuardOn() > 0) {
            ((MIDlet)obj).notifyDestroyed();
        }
    }

}
