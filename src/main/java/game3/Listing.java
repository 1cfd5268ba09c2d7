/*
 * Holds one listing's data (owner, an attribute list of EncodedText entries, numeric stats and
 * timing fields) and provides copying, attribute queries, type-group tests and time formatting.
 * Most values are read through static helpers on other classes rather than from the fields
 * directly, and copies are built field by field. copyAdjusted starts from a full clone and shifts
 * attribute page indexes by a rarity difference. The two formatters turn the remaining-time value
 * into text, splicing in strings decoded from the shared keyTable, which the static initializer
 * fills and clears() drops again.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Listing {

    public Cell2 owner;
    public SyncVector attributes;
    public int price;
    public int quantity;
    public int level;
    /**
     * expireIfDue sets this to zero, and both formatters return the expired text when the
     * remaining-time value is zero or less.
     */
    public long remainingMillis;
    public boolean active;
    public int category;
    public int rarity;
    public int stock;
    public int bonus;
    public int tier;
    public int weight;
    public int durability;
    public boolean pinned;
    public RegionList kind;
    public int slot;
    public Image icon;
    /**
     * None of the fields from here down, nor icon, kind or slot, are set by copy(), so a copy
     * keeps their declared or default values.
     */
    public boolean flagged = false;
    public long lastRefresh = 0;
    public long createdAt = 0;
    public boolean hidden = false;
    public boolean locked = false;
    public int count = 0;
    public long startedAt = 0;

    // encoded text data read by the decode helpers below
    private static short[] keyTable;

    static {
        // Registers the class under id 124, then fills keyTable so the decode helpers have data
        // before any formatter runs.
        Static.regClass(124);
        initKeyTable();
    }

    /**
     * Called from the static initializer; calling it again after clears() makes the table
     * available once more.
     */
    public static void initKeyTable() {
        keyTable = new short[]{
            0xB83, 0xB89, 0xB90, 0xBEF, 0xBF3, 0x790, 0xC95, 0xB7B,
            0x63F, 0x57C, 0x75D, 0x886, 0x3E9, 0x929, 0x531
        };
    }

    /**
     * Each decode helper below forwards its arguments to a different decoder only when a global
     * gate holds (here a negative seed sign) and returns null otherwise. Callers append the result
     * directly, so a closed gate yields a null piece.
     */
    public static String decodeIfNegative(Object table, int seed, int seedStart, int idx) {
        if (FieldReader.seedSign() < 0) return ConnectionFactory.decodeStringC((short[]) table, seed, seedStart, idx);
        return null;
    }

    public static String decodeIfNonPositiveA(Object table, int seed, int seedStart, int idx) {
        if (StringDecoder.cipherLevel() <= 0) return StringPool.decodeString3((short[]) table, seed, seedStart, idx);
        return null;
    }

    public static String decodeIfNonPositiveB(Object table, int seed, int seedStart, int idx) {
        if (FieldReader.seedSign() <= 0) return StringTable.decodeText((short[]) table, seed, seedStart, idx);
        return null;
    }

    /**
     * Yields the helper's count when the state flag is zero or more, and 0 when it is negative;
     * the formatters XOR these counts with constants to build decode keys.
     */
    public static int countOrZero(Object list) {
        if (ArrayUtil.stateFlag() >= 0) return FieldReader.countOfValue(list);
        return 0;
    }

    public static String decodeIfPositive(Object table, int seed, int seedStart, int idx) {
        if (ConnectionFactory.cipherLevel2() > 0) return FieldReader.decodeStringD((short[]) table, seed, seedStart, idx);
        return null;
    }

    public static String decodeIfNonPositiveC(Object table, int seed, int seedStart, int idx) {
        if (Accessors.seedJ() <= 0) return StringDecoder.decodeStringB((short[]) table, seed, seedStart, idx);
        return null;
    }

    public static String decodeIfNonPositiveD(Object table, int seed, int seedStart, int idx) {
        if (StringDecoder.cipherLevel() <= 0) return Accessors.decodeStringE((short[]) table, seed, seedStart, idx);
        return null;
    }

    /**
     * Returns the shared table only while hasKeyTable reports a positive value, and null
     * otherwise, including after clears() has run.
     */
    public static short[] keyTableOrNull() {
        if (StringPool.hasKeyTable() > 0) return keyTable;
        return null;
    }

    /**
     * Copies field by field, not through cloneListing. The attribute list gets new EncodedText
     * cells holding each source cell's handler and page index, so editing a cell's pageIndex on
     * the copy does not touch the source cell.
     */
    public final Listing copy() {
        Listing cloned = new Listing();
        cloned.owner = ConnectionFactory.readOwner(this);
        if (Accessors.getEntries(this) != null) {
            // A fresh SyncVector is assigned before the loop; when the source has no entry list,
            // the copy's attributes stay null.
            cloned.attributes = new SyncVector();
            for (int i = 0; i < FieldReader.sizeOf(Accessors.getEntries(this)); i++) {
                EncodedText clonedCell = new EncodedText();
                clonedCell.handler = ArrayUtil.readHandler((EncodedText) StringPool.getElement(Accessors.getEntries(this), i));
                clonedCell.pageIndex = ConnectionFactory.getPageIndex((EncodedText) StringPool.getElement(Accessors.getEntries(this), i));
                Accessors.addElement(Accessors.getEntries(cloned), clonedCell);
            }
        }
        cloned.price = StringTable.readPrice(this);
        cloned.quantity = StringPool.readQuantity(this);
        cloned.level = StringTable.readLevel(this);
        cloned.remainingMillis = StringTable.readRemainingMillis(this);
        cloned.active = ArrayUtil.readActive(this);
        cloned.category = StringTable.readCategory(this);
        cloned.rarity = StringPool.readRarity(this);
        cloned.stock = ValueLookup.readStock(this);
        cloned.bonus = ValueLookup.readBonus(this);
        cloned.tier = FieldReader.readTier(this);
        cloned.weight = Accessors.readWeight(this);
        // durability takes the value of readType, the same value the type-test methods below
        // compare against.
        cloned.durability = StringTable.readType(this);
        cloned.pinned = StringPool.readPinned(this);
        return cloned;
    }

    /**
     * Makes a clone marked active and, when the rarity differs, moves each attribute by diff times
     * a per-kind step. Example: rarity 3 with targetRarity 5 gives diff 2, so a kind-6 cell at
     * page index 40 becomes 40 + 2*15 = 70, while a kind-16 cell at 40 becomes 46.
     */
    public final Listing copyAdjusted(int targetRarity) {
        Listing cloned = StringPool.cloneListing(this);
        cloned.active = true;
        // diff is negative when the target is lower, which lowers page indexes by the same steps.
        int diff = targetRarity - StringPool.readRarity(cloned);

        // With diff zero, rarity and attributes stay as cloned; only the active flag changes.
        if (diff != 0) {
            cloned.rarity = targetRarity;
            if (Accessors.getEntries(cloned) != null) {
                // shift each attribute value by the rarity change, scaled per attribute kind
                for (int i = 0; i < FieldReader.sizeOf(Accessors.getEntries(cloned)); i++) {
                    EncodedText cell = (EncodedText) StringPool.getElement(Accessors.getEntries(cloned), i);
                    // Kinds 6 and 7 step by 15; later branches use 10 for 8, 9 and 19, 5 for 10 to
                    // 15, 17, 18 and 20, 150 for 21 to 26, and 3 for 16. Any other kind is left
                    // unchanged.
                    if (ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 6 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 7) {
                        cell.pageIndex = ConnectionFactory.getPageIndex(cell) + diff * 15;
                    } else if (ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 8 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 9 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 19) {
                        cell.pageIndex = ConnectionFactory.getPageIndex(cell) + diff * 10;
                    } else if (ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 10 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 11 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 12 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 13 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 14 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 15 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 17 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 18 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 20) {
                        cell.pageIndex = ConnectionFactory.getPageIndex(cell) + diff * 5;
                    } else if (ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 21 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 22 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 23 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 24 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 25 || ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 26) {
                        cell.pageIndex = ConnectionFactory.getPageIndex(cell) + diff * 150;
                    } else if (ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 16) {
                        cell.pageIndex = ConnectionFactory.getPageIndex(cell) + diff * 3;
                    }
                }
            }
        }
        return cloned;
    }

    /**
     * Scans entries in order and returns the page index of the first non-null cell whose kind is
     * 85, or -1 when there is no such cell or no entry list.
     */
    public final int findValueOfType(int targetType) {
        if (Accessors.getEntries(this) != null) {
            for (int i = 0; i < FieldReader.sizeOf(Accessors.getEntries(this)); i++) {
                EncodedText cell = (EncodedText) StringPool.getElement(Accessors.getEntries(this), i);
                if (cell != null && ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == 85) return ConnectionFactory.getPageIndex(cell);
            }
        }
        return -1;
    }

    /**
     * True when the owner's type code is in 0 to 15 inclusive.
     */
    public final boolean isInRangeLow() {
        return ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) >= 0 && ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) <= 15;
    }

    /**
     * True when the owner's type code is in 29 to 33 inclusive.
     */
    public final boolean isInRangeMid() {
        return 29 <= ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) && ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) <= 33;
    }

    /**
     * Returns on the first non-null cell whose kind equals targetType; null cells are skipped, and
     * a missing list gives false.
     */
    public final boolean hasEntryOfType(int targetType) {
        if (Accessors.getEntries(this) != null) {
            for (int i = 0; i < FieldReader.sizeOf(Accessors.getEntries(this)); i++) {
                EncodedText cell = (EncodedText) StringPool.getElement(Accessors.getEntries(this), i);
                if (cell != null && ArrayUtil.kindOf(ArrayUtil.readHandler(cell)) == targetType) return true;
            }
        }
        return false;
    }

    /**
     * Classifies cells with Accessors.cellType rather than the kindOf lookup used by
     * hasEntryOfType, and counts every match; null cells are skipped and a missing list gives 0.
     */
    public final int countEntriesOfType(int targetType) {
        int count = 0;
        if (Accessors.getEntries(this) != null) {
            for (int i = 0; i < FieldReader.sizeOf(Accessors.getEntries(this)); i++) {
                EncodedText cell = (EncodedText) StringPool.getElement(Accessors.getEntries(this), i);
                if (cell != null && Accessors.cellType(ArrayUtil.readHandler(cell)) == targetType) count++;
            }
        }
        return count;
    }

    public final boolean isSpecialType() {
        return ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 34;
    }

    /**
     * Builds day, separator, month, separator, year, separator, hour, separator, minute and a
     * final piece. The remaining-time value is passed to new Date, so here it is taken as an
     * absolute instant in milliseconds.
     */
    public final String formatTimestamp() {
        if (StringTable.readRemainingMillis(this) <= 0) return ValueLookup.expiredText();

        Calendar cal = ArrayUtil.getCalendar();
        // Before each decode the table and three key counts are fetched again, and each count is
        // XORed with its own constant to form the seed, seedStart and index arguments.
        short[] table = keyTableOrNull();
        int keyA = countOrZero(Accessors.getEntryList());
        int keyB = countOrZero(StringTable.seedA());
        int keyC = countOrZero(ArrayUtil.seedR());
        StringPool.setCalendarValue(cal, StringPool.toCalendarValue(decodeIfNonPositiveC(table, keyB ^ 0x1AAF02, keyC ^ 0x1AAB85, keyA ^ 0x1AB648)));
        ConnectionFactory.setCalendarTime(cal, new Date(StringTable.readRemainingMillis(this)));

        // Field codes 11, 12, 5, 2 and 1 equal Calendar's HOUR_OF_DAY, MINUTE, DAY_OF_MONTH, MONTH
        // and YEAR constants.
        int hour = StringPool.getCalendarField(cal, 11);
        int minute = StringPool.getCalendarField(cal, 12);
        int day = StringPool.getCalendarField(cal, 5);
        int month = StringPool.getCalendarField(cal, 2);
        int year = StringPool.getCalendarField(cal, 1);

        StringBuffer sb = new StringBuffer(ConnectionFactory.dayLabel(day));
        table = keyTableOrNull();
        keyC = countOrZero(ArrayUtil.seedP());
        keyA = countOrZero(ConnectionFactory.seedMonthA());
        keyB = countOrZero(StringPool.seedG());
        sb = Accessors.appendText(sb, decodeIfPositive(table, keyA ^ 0x1AB6E5, keyB ^ 0x1AB9EA, keyC ^ 0x1AAD7C));
        // One is added because Calendar months count from zero.
        sb = ValueLookup.appendPadded(sb, month + 1);
        table = keyTableOrNull();
        keyA = countOrZero(ArrayUtil.seedW());
        keyB = countOrZero(ArrayUtil.seedS());
        keyC = countOrZero(StringPool.seedF());
        sb = Accessors.appendText(sb, decodeIfNonPositiveA(table, keyB ^ 0x1AAF7F, keyC ^ 0x1ABDA7, keyA ^ 0x1AB2FB));
        sb = ValueLookup.appendPadded(sb, year);
        table = keyTableOrNull();
        keyA = countOrZero(ValueLookup.seedY());
        keyB = countOrZero(ValueLookup.seedZ());
        keyC = countOrZero(Accessors.seedN());
        sb = Accessors.appendText(sb, decodeIfNegative(table, keyB ^ 0x1ABEA4, keyC ^ 0x1AC8EB, keyA ^ 0x1ABD7D));
        sb = ValueLookup.appendPadded(sb, hour);
        table = keyTableOrNull();
        keyA = countOrZero(ArrayUtil.seedU());
        keyB = countOrZero(StringTable.seedB());
        keyC = countOrZero(Accessors.seedO());
        sb = Accessors.appendText(sb, decodeIfNonPositiveB(table, keyB ^ 0x1AB6F4, keyC ^ 0x1AA7DD, keyA ^ 0x1AB811));
        sb = ValueLookup.appendPadded(sb, minute);
        table = keyTableOrNull();
        keyA = countOrZero(StringPool.seedE());
        keyB = countOrZero(ConnectionFactory.seedSecA());
        keyC = countOrZero(StringPool.seedH());
        sb = Accessors.appendText(sb, decodeIfNonPositiveA(table, keyB ^ 0x1ABA8A, keyC ^ 0x1AC1A7, keyA ^ 0x1ABB5A));
        return Accessors.toText(sb);
    }

    /**
     * Picks the largest unit the seconds reach and shows the truncated count of it, then decoded
     * text and a unit suffix. Example: 90,000,000 ms is 90,000 s, below 604,800 but at least
     * 86,400, so it prints 90,000 / 86,400 = 1 with the day suffix.
     */
    public final String formatTimeLeft() {
        if (StringTable.readRemainingMillis(this) <= 0) return ValueLookup.expiredText();

        StringBuffer sb;
        short[] table;
        int keyA;
        int keyB;
        int keyC;

        long seconds = StringTable.readRemainingMillis(this) / 1000L;

        // 2,592,000 seconds is 30 days, so this unit is a 30-day month; later thresholds are 7
        // days, 1 day, 1 hour and 1 minute.
        if (seconds >= 2592000L) {
            sb = new StringBuffer(Accessors.formatNumber(seconds / 2592000L));
            table = keyTableOrNull();
            keyA = countOrZero(ConnectionFactory.seedHourA());
            keyB = countOrZero(StringPool.seedI());
            keyC = countOrZero(StringTable.seedD());
            sb = Accessors.appendText(sb, decodeIfNonPositiveA(table, keyB ^ 0x1AC163, keyC ^ 0x1ABADD, keyA ^ 0x1AA05A));
            sb = Accessors.appendText(sb, FieldReader.monthSuffix());
            return Accessors.toText(sb);
        }

        if (seconds >= 604800L) {
            sb = new StringBuffer(Accessors.formatNumber(seconds / 604800L));
            table = keyTableOrNull();
            keyA = countOrZero(Accessors.seedK());
            keyB = countOrZero(ConnectionFactory.seedWeekA());
            keyC = countOrZero(Accessors.seedQ2());
            sb = Accessors.appendText(sb, decodeIfPositive(table, keyB ^ 0x1AAEF6, keyC ^ 0x1AB6A4, keyA ^ 0x1AB140));
            sb = Accessors.appendText(sb, ConnectionFactory.weekSuffix());
            return Accessors.toText(sb);
        }

        if (seconds >= 86400L) {
            sb = new StringBuffer(Accessors.formatNumber(seconds / 86400L));
            table = keyTableOrNull();
            keyA = countOrZero(ArrayUtil.seedT());
            keyB = countOrZero(ConnectionFactory.seedDayA());
            keyC = countOrZero(StringTable.seedC());
            sb = Accessors.appendText(sb, decodeIfNonPositiveA(table, keyB ^ 0x1AC144, keyC ^ 0x1AB289, keyA ^ 0x1AB4D6));
            sb = Accessors.appendText(sb, StringPool.daySuffix());
            return Accessors.toText(sb);
        }

        if (seconds >= 3600L) {
            sb = new StringBuffer(Accessors.formatNumber(seconds / 3600L));
            table = keyTableOrNull();
            keyA = countOrZero(ConnectionFactory.seedHourB());
            keyB = countOrZero(FieldReader.seedX());
            keyC = countOrZero(ArrayUtil.seedV());
            sb = Accessors.appendText(sb, decodeIfNonPositiveD(table, keyB ^ 0x1AB30F, keyC ^ 0x1AC1C9, keyA ^ 0x1AAE8A));
            sb = Accessors.appendText(sb, StringTable.hourSuffix());
            return Accessors.toText(sb);
        }

        if (seconds >= 60L) {
            sb = new StringBuffer(Accessors.formatNumber(seconds / 60L));
            table = keyTableOrNull();
            keyA = countOrZero(FieldReader.seedW2());
            keyB = countOrZero(FieldReader.seedAA());
            keyC = countOrZero(Accessors.seedM());
            sb = Accessors.appendText(sb, decodeIfNonPositiveB(table, keyB ^ 0x1AB351, keyC ^ 0x1ABE9D, keyA ^ 0x1AB635));
            sb = Accessors.appendText(sb, ArrayUtil.minuteSuffix());
            return Accessors.toText(sb);
        }

        // Reached when less than a minute remains but the value is still above zero.
        return StringPool.noTimeLeft();
    }

    /**
     * When isLive reports false, the remaining time is zeroed so both formatters return the
     * expired text afterward.
     */
    public final void expireIfDue() {
        if (!ArrayUtil.isLive(this)) remainingMillis = 0L;
    }

    /**
     * True for type 3, 4, 5 or 39.
     */
    public final boolean isSmallType() {
        return StringTable.readType(this) == 5 || StringTable.readType(this) == 3 || StringTable.readType(this) == 4 || StringTable.readType(this) == 39;
    }

    public final boolean isAnyFlagSet() {
        return ValueLookup.isFlagA(this) || StringPool.isExtended(this) || FieldReader.isSpecialB(this) || FieldReader.isSpecialC(this) || Accessors.isFlagB(this);
    }

    /**
     * True for type 2, 6, 8, 16 to 29 or 34.
     */
    public final boolean isSpecialGroup() {
        return StringTable.readType(this) == 20 || StringTable.readType(this) == 21 || StringTable.readType(this) == 22 || StringTable.readType(this) == 23 || StringTable.readType(this) == 24 || StringTable.readType(this) == 25 || StringTable.readType(this) == 26 || StringTable.readType(this) == 27 || StringTable.readType(this) == 28 || StringTable.readType(this) == 29 || StringTable.readType(this) == 16 || StringTable.readType(this) == 17 || StringTable.readType(this) == 18 || StringTable.readType(this) == 19 || StringTable.readType(this) == 2 || StringTable.readType(this) == 6 || StringTable.readType(this) == 8 || StringTable.readType(this) == 34;
    }

    public final boolean isType7or9() {
        return StringTable.readType(this) == 7 || StringTable.readType(this) == 9;
    }

    public final boolean isType14() {
        return StringTable.readType(this) == 14;
    }

    public final boolean isType15() {
        return StringTable.readType(this) == 15;
    }

    public final boolean isType32() {
        return StringTable.readType(this) == 32;
    }

    public final boolean isType34() {
        return StringTable.readType(this) == 34;
    }

    /**
     * Compares the category code against the rarity value, not against the category field.
     */
    public final boolean matchesCategory() {
        return ConnectionFactory.readCategoryCode(this) == StringPool.readRarity(this);
    }

    /**
     * Maps the owner's level bucket to a slot count: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49
     * gives 12, 50 to 59 gives 14. Any other bucket, including zero, negatives and 60 or more,
     * gives 16; for example bucket 45 yields 12 and bucket 0 yields 16.
     */
    public final int slotCount() {
        if (StringPool.levelBucket(ConnectionFactory.readOwner(this)) > 0 && StringPool.levelBucket(ConnectionFactory.readOwner(this)) < 20) return 4;
        if (StringPool.levelBucket(ConnectionFactory.readOwner(this)) >= 20 && StringPool.levelBucket(ConnectionFactory.readOwner(this)) < 40) return 8;
        if (StringPool.levelBucket(ConnectionFactory.readOwner(this)) >= 40 && StringPool.levelBucket(ConnectionFactory.readOwner(this)) < 50) return 12;
        if (StringPool.levelBucket(ConnectionFactory.readOwner(this)) >= 50 && StringPool.levelBucket(ConnectionFactory.readOwner(this)) < 60) return 14;
        return 16;
    }

    /**
     * True for the even type codes 0, 2, 4, 6 and 8.
     */
    public final boolean isGroupR() {
        return ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 0 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 2 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 4 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 6 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 8;
    }

    /**
     * True for the odd codes 3, 5, 7 and 9; code 1 is tested by isTypeOne instead.
     */
    public final boolean isGroupS() {
        return ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 3 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 5 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 7 || ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 9;
    }

    public final boolean isTypeOne() {
        return ArrayUtil.toTypeCode(ConnectionFactory.readOwner(this)) == 1;
    }

    /**
     * Drops the shared table, so keyTableOrNull returns null until initKeyTable runs again.
     */
    public static void clears() {
        keyTable = null;
    }
}
