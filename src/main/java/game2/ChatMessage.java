/*
 * Holds one message record: its category, a list of item entries, numeric attributes, timing
 * values and display state. The record is turned into display text through copy, rank-shifting,
 * item queries, category and code tests, and date or elapsed-time formatting. Most values are read
 * through static accessors in other classes rather than through the fields directly. Text pieces
 * come from one static table of shorts that all instances share. The table is decoded by the
 * guarded decode wrappers only while the relevant global state check passes, and it can be emptied
 * by clears and refilled by cinitclone.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import game2.main.StringDecoder;
import app.main2.StringHelper;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

/**
 * Instances start with image null, every time and state counter at zero, and loaded, visible and
 * selected false.
 */
public final class ChatMessage {
    public int errorCode;
    public boolean read;
    public boolean loaded = false;
    /**
     * Static and shared by every instance. Only currentShortKeys reads it, and only clears and
     * cinitclone write it. Every text decode in formatDate and formatElapsed depends on it being
     * non-null.
     */
    private static short[] shortKeys;

    // Registers the class and loads the encoded string table.
    static {
        Static.regClass(124);
        cinitclone();
    }

    /**
     * Runs from the static initializer and can be called again after clears to rebuild the table.
     * Each call assigns a new array.
     */
    public static void cinitclone() {
        shortKeys = new short[]{2947, 2953, 2960, 3055, 3059, 1936, 3221, 2939, 1599, 1404, 1885, 2182, 1001, 2345, 1329};
    }

    /**
     * Each decode wrapper below first checks one global state value. Only when that check passes
     * does it cast data to short[] and pass offset, length and key on to a decoder. Otherwise it
     * returns null without touching data, so a wrong argument type fails only when the check
     * passes.
     */
    public static String decodeIfNegative(Object data, int offset, int length, int key) {
        return StringHelper.stateValue() < 0 ? ConstantAccessors.decodeWithKey((short[]) data, offset, length, key) : null;
    }

    public static String decodeIfNonPositive(Object data, int offset, int length, int key) {
        return StringDecoder.stateA() <= 0 ? ConstantAccessor.decodeKeyedA((short[]) data, offset, length, key) : null;
    }

    public static String decodeIfIntNonPositive(Object data, int offset, int length, int key) {
        return StringHelper.stateValue() <= 0 ? ResourceStrings.decodeKeyedB((short[]) data, offset, length, key) : null;
    }

    /**
     * Returns 0 whenever platformState is negative. Every key expression that XORs a constant with
     * this hash then collapses to the bare constant.
     */
    public static int safeHash(Object value) {
        return Platform.platformState() >= 0 ? StringHelper.hashObject(value) : 0;
    }

    public static String decodeIfPositive(Object data, int offset, int length, int key) {
        return ConstantAccessors.flagB() > 0 ? StringHelper.decodeChars((short[]) data, offset, length, key) : null;
    }

    public static String decodeIfErrorNonPositive(Object data, int offset, int length, int key) {
        return ErrorHandler.errorState() <= 0 ? StringDecoder.decodeKeyedD((short[]) data, offset, length, key) : null;
    }

    public static String decodeIfStringNonPositive(Object data, int offset, int length, int key) {
        return StringDecoder.stateA() <= 0 ? ErrorHandler.decodeKeyedC((short[]) data, offset, length, key) : null;
    }

    /**
     * Returns null unless shortKeyState is positive. Callers fetch the table again before each
     * decode instead of keeping it, so each decode checks the state afresh.
     */
    public static short[] currentShortKeys() {
        return ConstantAccessor.shortKeyState() > 0 ? shortKeys : null;
    }

    public Item2 category;
    public SyncVector items;
    public int kind;
    public int status;
    public long timestamp;
    public int priority;
    public int rank;
    public int flags;
    public int level;
    public int readCount;
    public int extra;
    public int code;
    public boolean pinned;
    public Grid grid;
    public int index;
    public Image image = null;
    public long startTime = 0L;
    public long updateTime = 0L;
    public boolean visible = false;
    public boolean selected = false;
    public int state = 0;
    public long lastTime = 0L;

    /**
     * Builds a new message field by field. It reads every value through the static accessors and
     * does not reuse this object. Item entries are copied into new ItemStat objects carrying the
     * same entry and offset, so later changes to a copied item's offset leave this message's items
     * unchanged. When this message has no item list, the copy's items stay null.
     */
    public final ChatMessage copy() {
        ChatMessage message = new ChatMessage();
        message.category = ConstantAccessors.getCategory(this);
        if (ErrorHandler.getItems(this) != null) {
            message.items = new SyncVector();

            // The size is read again on every pass, and each source item is fetched twice by
            // index: once for its entry and once for its offset.
            for (int index = 0; index < StringHelper.listSize(ErrorHandler.getItems(this)); ++index) {
                ItemStat item = new ItemStat();
                item.entry = Platform.entryOf((ItemStat) ConstantAccessor.listGet(ErrorHandler.getItems(this), index));
                item.offset = ConstantAccessors.getOffset((ItemStat) ConstantAccessor.listGet(ErrorHandler.getItems(this), index));
                ErrorHandler.listAdd(ErrorHandler.getItems(message), item);
            }
        }

        message.kind = ResourceStrings.getKind(this);
        message.status = ConstantAccessor.getStatus(this);
        message.errorCode = ResourceStrings.getErrorCode(this);
        message.timestamp = ResourceStrings.getTimestamp(this);
        message.read = Platform.isRead(this);
        message.priority = ResourceStrings.getPriority(this);
        message.rank = ConstantAccessor.getRank(this);
        message.flags = Levels.getFlags(this);
        message.level = Levels.getLevel(this);
        message.readCount = StringHelper.readCount(this);
        message.extra = ErrorHandler.getExtra(this);
        message.code = ResourceStrings.getCode(this);
        message.pinned = ConstantAccessor.isPinned(this);
        return message;
    }

    /**
     * Returns a shallow clone marked as read, moving it to newRank and shifting each item's offset
     * by the rank change times a per-code step. The shifted items are fresh copies, so this
     * message's items keep their offsets.
     */
    public final ChatMessage shiftTimestamps(int newRank) {
        // The rank change is measured against the clone's rank, read before it is overwritten.
        // When newRank equals that rank, the clone comes back marked read with no other change.
        ChatMessage copy = ConstantAccessor.cloneShallow(this);
        copy.read = true;
        int delta = newRank - ConstantAccessor.getRank(copy);
        if (delta != 0) {
            copy.rank = newRank;
            if (ErrorHandler.getItems(copy) != null) {
                // Only item lists are rebuilt, through copy(). The clone's other values stay as
                // cloneShallow produced them.
                copy.items = copy().items;
                for (int index = 0; index < StringHelper.listSize(ErrorHandler.getItems(copy)); ++index) {
                    ItemStat item = (ItemStat) ConstantAccessor.listGet(ErrorHandler.getItems(copy), index);
                    // Steps per code: 6 and 7 use 15, codes 8, 9 and 19 use 10, codes 10 to 15,
                    // 17, 18 and 20 use 5, codes 21 to 26 use 150, code 16 uses 3, and any other
                    // code keeps its offset. Example: rank 2 to newRank 5 gives delta 3, so a
                    // code-8 item with offset 40 becomes 70. A negative delta lowers offsets the
                    // same way.
                    if (Platform.codeOf(Platform.entryOf(item)) == 6 || Platform.codeOf(Platform.entryOf(item)) == 7) {
                        item.offset = ConstantAccessors.getOffset(item) + delta * 15;
                    } else if (Platform.codeOf(Platform.entryOf(item)) == 8 || Platform.codeOf(Platform.entryOf(item)) == 9 || Platform.codeOf(Platform.entryOf(item)) == 19) {
                        item.offset = ConstantAccessors.getOffset(item) + delta * 10;
                    } else if (Platform.codeOf(Platform.entryOf(item)) == 10 || Platform.codeOf(Platform.entryOf(item)) == 11 || Platform.codeOf(Platform.entryOf(item)) == 12 || Platform.codeOf(Platform.entryOf(item)) == 13 || Platform.codeOf(Platform.entryOf(item)) == 14 || Platform.codeOf(Platform.entryOf(item)) == 15 || Platform.codeOf(Platform.entryOf(item)) == 17 || Platform.codeOf(Platform.entryOf(item)) == 18 || Platform.codeOf(Platform.entryOf(item)) == 20) {
                        item.offset = ConstantAccessors.getOffset(item) + delta * 5;
                    } else if (Platform.codeOf(Platform.entryOf(item)) == 21 || Platform.codeOf(Platform.entryOf(item)) == 22 || Platform.codeOf(Platform.entryOf(item)) == 23 || Platform.codeOf(Platform.entryOf(item)) == 24 || Platform.codeOf(Platform.entryOf(item)) == 25 || Platform.codeOf(Platform.entryOf(item)) == 26) {
                        item.offset = ConstantAccessors.getOffset(item) + delta * 150;
                    } else if (Platform.codeOf(Platform.entryOf(item)) == 16) {
                        item.offset = ConstantAccessors.getOffset(item) + delta * 3;
                    }
                }
            }
        }

        return copy;
    }

    // Value of the first item whose code is 85; the argument is not used.
    public final int indexOfKind(int targetKind) {
        // Returns -1 both when there is no item list and when no item matches. Null entries in the
        // list are skipped.
        if (ErrorHandler.getItems(this) != null) {
            for (int index = 0; index < StringHelper.listSize(ErrorHandler.getItems(this)); ++index) {
                ItemStat item = (ItemStat) ConstantAccessor.listGet(ErrorHandler.getItems(this), index);
                if (item != null && Platform.codeOf(Platform.entryOf(item)) == 85) {
                    return ConstantAccessors.getOffset(item);
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Inclusive range check on the category code, 0 through 15. It reads the code twice.
     */
    public final boolean isLowRange() {
        return Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) >= 0 && Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) <= 15;
    }

    /**
     * Inclusive range 29 through 33. Codes 16 to 28 fall in neither this range nor the low range.
     */
    public final boolean isMidRange() {
        return 29 <= Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) && Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) <= 33;
    }

    /**
     * Matches on codeOf of each item's entry and stops at the first hit. found is never set, so
     * both fall-through returns give false.
     */
    public final boolean hasKind(int targetKind) {
        boolean found = false;
        if (ErrorHandler.getItems(this) != null) {
            for (int index = 0; index < StringHelper.listSize(ErrorHandler.getItems(this)); ++index) {
                ItemStat item = (ItemStat) ConstantAccessor.listGet(ErrorHandler.getItems(this), index);
                if (item != null && Platform.codeOf(Platform.entryOf(item)) == targetKind) {
                    return true;
                }
            }

            return found;
        } else {
            return found;
        }
    }

    /**
     * Unlike hasKind, this compares kindOf of each entry rather than codeOf, so the two methods
     * can disagree for the same target. It returns 0 for a missing list.
     */
    public final int countKind(int targetKind) {
        int count = 0;
        if (ErrorHandler.getItems(this) != null) {
            for (int index = 0; index < StringHelper.listSize(ErrorHandler.getItems(this)); ++index) {
                ItemStat item = (ItemStat) ConstantAccessor.listGet(ErrorHandler.getItems(this), index);
                if (item != null && ErrorHandler.kindOf(Platform.entryOf(item)) == targetKind) {
                    ++count;
                }
            }

            return count;
        } else {
            return count;
        }
    }

    /**
     * Tests the category code, whereas isKind34Alt tests the message's own code.
     */
    public final boolean isKind34() {
        return Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 34;
    }

    /**
     * Produces day, month, year, hour and minute joined by decoded text pieces, ending with one
     * more decoded piece. A timestamp of zero or below gives the empty label instead.
     */
    public final String formatDate() {
        if (ResourceStrings.getTimestamp(this) <= 0L) {
            return Levels.emptyLabel();
        } else {
            Calendar calendar = Platform.getCalendar();
            short[] keys = currentShortKeys();
            int seed = safeHash(ErrorHandler.dateKey());
            // The decoded value is applied to the calendar before setCalendarDate, so the fields
            // read below are taken after both steps. Each decode key is a constant XORed with
            // accessor hashes, so the same constants can yield different offsets when
            // platformState changes.
            ConstantAccessor.applyDecodedDate(calendar, ConstantAccessor.toDateValue(decodeIfErrorNonPositive(keys, 0x1aaf02 ^ safeHash(ResourceStrings.keyA()), 0x1aab85 ^ safeHash(Platform.keyT()), 0x1ab648 ^ seed)));
            // The timestamp is treated here as milliseconds since the epoch, matching the
            // java.util.Date constructor.
            ConstantAccessors.setCalendarDate(calendar, new Date(ResourceStrings.getTimestamp(this)));
            // The numbers 11, 12, 5, 2 and 1 are the java.util.Calendar constants HOUR_OF_DAY,
            // MINUTE, DAY_OF_MONTH, MONTH and YEAR.
            int hour = ConstantAccessor.calendarField(calendar, 11);
            int minute = ConstantAccessor.calendarField(calendar, 12);
            int day = ConstantAccessor.calendarField(calendar, 5);
            int month = ConstantAccessor.calendarField(calendar, 2);
            int year = ConstantAccessor.calendarField(calendar, 1);
            StringBuffer buffer = new StringBuffer(ConstantAccessors.formatDay(day));
            keys = currentShortKeys();
            int keyRef = safeHash(Platform.keyK());
            buffer = ErrorHandler.appendText(buffer, decodeIfPositive(keys, 0x1ab6e5 ^ safeHash(ConstantAccessors.keyI()), 0x1ab9ea ^ safeHash(ConstantAccessor.keyC()), 0x1aad7c ^ keyRef));
            // Calendar months count from 0, so one is added. January is stored as 0 and printed as
            // 1.
            buffer = Levels.appendNumber(buffer, month + 1);
            keys = currentShortKeys();
            keyRef = safeHash(Platform.keyL());
            buffer = ErrorHandler.appendText(buffer, decodeIfNonPositive(keys, 0x1aaf7f ^ safeHash(Platform.keyX()), 0x1abda7 ^ safeHash(ConstantAccessor.keyF()), 0x1ab2fb ^ keyRef));
            buffer = Levels.appendNumber(buffer, year);
            keys = currentShortKeys();
            keyRef = safeHash(Levels.keyY());
            buffer = ErrorHandler.appendText(buffer, decodeIfNegative(keys, 0x1abea4 ^ safeHash(Levels.keyZ()), 0x1ac8eb ^ safeHash(ErrorHandler.keyS()), 0x1abd7d ^ keyRef));
            buffer = Levels.appendNumber(buffer, hour);
            keys = currentShortKeys();
            keyRef = safeHash(Platform.keyU());
            buffer = ErrorHandler.appendText(buffer, decodeIfIntNonPositive(keys, 0x1ab6f4 ^ safeHash(ResourceStrings.keyB()), 0x1aa7dd ^ safeHash(ErrorHandler.keyQ()), 0x1ab811 ^ keyRef));
            buffer = Levels.appendNumber(buffer, minute);
            keys = currentShortKeys();
            keyRef = safeHash(ConstantAccessor.keyD());
            buffer = ErrorHandler.appendText(buffer, decodeIfNonPositive(keys, 0x1aba8a ^ safeHash(ConstantAccessors.keyK()), 0x1ac1a7 ^ safeHash(ConstantAccessor.keyE()), 0x1abb5a ^ keyRef));
            // Each appendText and appendNumber result is reassigned to buffer, so the final string
            // comes from whatever buffer the last call returned.
            return ErrorHandler.finishString(buffer);
        }
    }

    /**
     * Treats the timestamp as a duration in milliseconds. It picks the largest unit the duration
     * reaches, in seconds: 2592000 for 30 days, 604800 for a week, 86400 for a day, 3600 for an
     * hour and 60 for a minute. The count is truncated by integer division. Example: 200000000 ms
     * is 200000 s, which is below a week but at least a day, so 200000 / 86400 gives 2 followed by
     * the day label. Under 60 s the zero label is returned, and zero or below gives the empty
     * label.
     */
    public final String formatElapsed() {
        if (ResourceStrings.getTimestamp(this) <= 0L) {
            return Levels.emptyLabel();
        } else {
            if (ResourceStrings.getTimestamp(this) / 1000L >= 2592000L) {
                // The same order is used in each branch: the number, then one decoded piece, then
                // the unit label.
                StringBuffer buffer = new StringBuffer(ErrorHandler.toDecimal(ResourceStrings.getTimestamp(this) / 1000L / 2592000L));
                short[] keys = currentShortKeys();
                int seed = safeHash(ConstantAccessors.keyJ());
                buffer = ErrorHandler.appendText(buffer, decodeIfNonPositive(keys, 0x1ac163 ^ safeHash(ConstantAccessor.keyH()), 0x1abadd ^ safeHash(ResourceStrings.keyC()), 0x1aa05a ^ seed));
                buffer = ErrorHandler.appendText(buffer, StringHelper.monthLabel());
                return ErrorHandler.finishString(buffer);
            } else if (ResourceStrings.getTimestamp(this) / 1000L >= 604800L) {
                StringBuffer buffer = new StringBuffer(ErrorHandler.toDecimal(ResourceStrings.getTimestamp(this) / 1000L / 604800L));
                short[] keys = currentShortKeys();
                int seed = safeHash(ErrorHandler.keyO());
                buffer = ErrorHandler.appendText(buffer, decodeIfPositive(keys, 0x1aaef6 ^ safeHash(ConstantAccessors.keyN()), 0x1ab6a4 ^ safeHash(ErrorHandler.keyP()), 0x1ab140 ^ seed));
                buffer = ErrorHandler.appendText(buffer, ConstantAccessors.weekLabel());
                return ErrorHandler.finishString(buffer);
            } else if (ResourceStrings.getTimestamp(this) / 1000L >= 86400L) {
                StringBuffer buffer = new StringBuffer(ErrorHandler.toDecimal(ResourceStrings.getTimestamp(this) / 1000L / 86400L));
                short[] keys = currentShortKeys();
                int seed = safeHash(Platform.keyV());
                buffer = ErrorHandler.appendText(buffer, decodeIfNonPositive(keys, 0x1ac144 ^ safeHash(ConstantAccessors.keyM()), 0x1ab289 ^ safeHash(ResourceStrings.keyD()), 0x1ab4d6 ^ seed));
                buffer = ErrorHandler.appendText(buffer, ConstantAccessor.dayLabel());
                return ErrorHandler.finishString(buffer);
            } else if (ResourceStrings.getTimestamp(this) / 1000L >= 3600L) {
                StringBuffer buffer = new StringBuffer(ErrorHandler.toDecimal(ResourceStrings.getTimestamp(this) / 1000L / 3600L));
                short[] keys = currentShortKeys();
                int seed = safeHash(ConstantAccessors.keyL());
                buffer = ErrorHandler.appendText(buffer, decodeIfStringNonPositive(keys, 0x1ab30f ^ safeHash(StringHelper.keyHour()), 0x1ac1c9 ^ safeHash(Platform.keyW()), 0x1aae8a ^ seed));
                buffer = ErrorHandler.appendText(buffer, ResourceStrings.hourLabel());
                return ErrorHandler.finishString(buffer);
            } else if (ResourceStrings.getTimestamp(this) / 1000L >= 60L) {
                StringBuffer buffer = new StringBuffer(ErrorHandler.toDecimal(ResourceStrings.getTimestamp(this) / 1000L / 60L));
                short[] keys = currentShortKeys();
                int seed = safeHash(StringHelper.keyMinuteB());
                buffer = ErrorHandler.appendText(buffer, decodeIfIntNonPositive(keys, 0x1ab351 ^ safeHash(StringHelper.keyMinuteA()), 0x1abe9d ^ safeHash(ErrorHandler.keyR()), 0x1ab635 ^ seed));
                buffer = ErrorHandler.appendText(buffer, Platform.minuteLabel());
                return ErrorHandler.finishString(buffer);
            } else {
                return ConstantAccessor.zeroLabel();
            }
        }
    }

    /**
     * Zeroes the timestamp only when shouldReset returns false. After that, both formatters return
     * the empty label.
     */
    public final void resetTimestamp() {
        if (!Platform.shouldReset(this)) {
            this.timestamp = 0L;
        }
    }

    public final boolean isKind3to5() {
        // True for codes 3, 4, 5 and also 39.
        return ResourceStrings.getCode(this) == 5 || ResourceStrings.getCode(this) == 3 || ResourceStrings.getCode(this) == 4 || ResourceStrings.getCode(this) == 39;
    }

    public final boolean isMediaKind() {
        // Combines five separate tests held in other classes and stops at the first one that
        // passes.
        return Levels.isMediaKindA(this) || ConstantAccessor.isMediaKindB(this) || StringHelper.isMediaKindC(this) || StringHelper.isMediaKindD(this) || ErrorHandler.isMediaKindE(this);
    }

    public final boolean isKind20s() {
        // True for codes 16 through 29 and for 2, 6, 8 and 34. Code 34 therefore passes both this
        // test and isKind34Alt.
        return ResourceStrings.getCode(this) == 20 || ResourceStrings.getCode(this) == 21 || ResourceStrings.getCode(this) == 22 || ResourceStrings.getCode(this) == 23 || ResourceStrings.getCode(this) == 24 || ResourceStrings.getCode(this) == 25 || ResourceStrings.getCode(this) == 26 || ResourceStrings.getCode(this) == 27 || ResourceStrings.getCode(this) == 28 || ResourceStrings.getCode(this) == 29 || ResourceStrings.getCode(this) == 16 || ResourceStrings.getCode(this) == 17 || ResourceStrings.getCode(this) == 18 || ResourceStrings.getCode(this) == 19 || ResourceStrings.getCode(this) == 2 || ResourceStrings.getCode(this) == 6 || ResourceStrings.getCode(this) == 8 || ResourceStrings.getCode(this) == 34;
    }

    public final boolean isKind7or9() {
        return ResourceStrings.getCode(this) == 7 || ResourceStrings.getCode(this) == 9;
    }

    public final boolean isKind14() {
        return ResourceStrings.getCode(this) == 14;
    }

    public final boolean isKind15() {
        return ResourceStrings.getCode(this) == 15;
    }

    public final boolean isKind32() {
        return ResourceStrings.getCode(this) == 32;
    }

    public final boolean isKind34Alt() {
        return ResourceStrings.getCode(this) == 34;
    }

    public final boolean sameAsMain() {
        // Compares the main rank with the current rank. After shiftTimestamps to a new rank, a
        // clone whose main rank matched before will no longer match unless the main rank moves
        // too.
        return ConstantAccessors.getMainRank(this) == ConstantAccessor.getRank(this);
    }

    /**
     * Maps the category level to a width. Levels 1 to 19 give 4, 20 to 39 give 8, 40 to 49 give
     * 12, and 50 to 59 give 14. Zero, negative levels and 60 or more give 16. Example: level 0
     * fails the first test, passes the second through 0 < 20, then misses both inner ranges and
     * returns 16. Level 25 skips to the final else and returns 8.
     */
    public final int padding() {
        if (ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) > 0 && ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) < 20) {
            return 4;
        } else if (ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) < 20 || ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) >= 40) {
            if (ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) >= 40 && ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) < 50) {
                return 12;
            } else {
                return ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) >= 50 && ConstantAccessor.levelOf(ConstantAccessors.getCategory(this)) < 60 ? 14 : 16;
            }
        } else {
            return 8;
        }
    }

    public final boolean isKindEven() {
        // Covers category codes 0, 2, 4, 6 and 8. Code 1 is handled by isKindOne, and isKindOdd
        // starts at 3.
        return Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 0 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 2 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 4 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 6 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 8;
    }

    public final boolean isKindOdd() {
        return Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 3 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 5 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 7 || Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 9;
    }

    public final boolean isKindOne() {
        return Platform.categoryCodeOf(ConstantAccessors.getCategory(this)) == 1;
    }

    /**
     * Drops the shared table for all instances. Until cinitclone runs again, currentShortKeys
     * returns null and every decode receives a null table.
     */
    public static void clears() {
        shortKeys = null;
    }
}
