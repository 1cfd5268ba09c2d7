/*
 * Holds one game tile's attributes and a list of tokens, each with an instruction and an index,
 * and answers questions about them. It can copy the tile with fresh tokens, copy it with token
 * indices rescaled to a new type, search and count tokens by opcode, classify the tile by its meta
 * kind or damage value, and pick a slot count. Most reads go through static accessors in other
 * classes rather than the fields themselves. A short table shared by all instances is filled when
 * the class loads and feeds the guarded decode helpers, which supply the text pieces for the two
 * expiry formatters.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Tile2
{
    /**
     * Shared by every instance; set by initShortTable when the class loads, and null after
     * clearShortTable until initShortTable runs again.
     */
    private static short[] shortTable;
    public Tile3 meta;
    /**
     * Token list that copy rebuilds, copyAdjusted rescales in place, and the search and count
     * methods scan; null means no tokens, and each of those methods handles that case.
     */
    public SyncVector entries;
    public int rank;
    public int count;
    public int flags;
    /**
     * Zeroed by clearExpiry unless the tile is permanent; formatDate treats the value it reads
     * back as a timestamp, formatElapsed as a span in milliseconds.
     */
    public long expiry;
    public boolean flagged;
    public int kind;
    public int type;
    public int power;
    public int speed;
    public int cost;
    public int range;
    public int damage;
    public boolean ready;
    public Frame stats;
    public int quantity;
    public Image icon;
    public boolean active;
    public long startTime;
    public long endTime;
    public boolean locked;
    public boolean hidden;
    public int level;
    public long lastTime;
    
    static {
        // Registration runs before the table is filled, so the class is registered even if table
        // setup changes.
        Static.regClass(124);
        initShortTable();
    }
    
    public static void initShortTable() {
        Tile2.shortTable = new short[] { 2947, 2953, 2960, 3055, 3059, 1936, 3221, 2939, 1599, 1404, 1885, 2182, 1001, 2345, 1329 };
    }
    
    /**
     * Only the later fields are assigned here, and to the values Java already gives them; every
     * other field starts at 0, false or null.
     */
    public Tile2() {
        this.active = false;
        this.startTime = 0L;
        this.endTime = 0L;
        this.locked = false;
        this.hidden = false;
        this.level = 0;
        this.lastTime = 0L;
    }
    
    // The decode helpers below only decode while the guarding state allows it, otherwise they yield null.
    public static String decodeA(final Object o, final int n, final int n2, final int n3) {
        // Decodes only while state A is strictly negative, so a state of exactly zero already
        // yields null here, unlike decodeC.
        if (StringTable2.getStateA() < 0) {
            // The argument must really be a short array, or the cast throws ClassCastException
            // before any decoding happens.
            return ConstantLookup.decodeText((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeB(final Object o, final int n, final int n2, final int n3) {
        // State B of zero or less allows decoding; decodeF checks the same state, so both helpers
        // are allowed or blocked together.
        if (StringDecoder.getStateB() <= 0) {
            return StringPool.decodeText((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeC(final Object o, final int n, final int n2, final int n3) {
        // Same state source as decodeA but inclusive of zero, so at state zero decodeC works while
        // decodeA returns null.
        if (StringTable2.getStateA() <= 0) {
            return StringTable.decodeText((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static int hashOf(final Object o) {
        // A negative state C makes every key hash 0, which changes every XOR-derived argument
        // passed to the decoders.
        if (Flags.getStateC() >= 0) {
            return StringTable2.toCode(o);
        }
        return 0;
    }
    
    public static String decodeD(final Object o, final int n, final int n2, final int n3) {
        // The only helper here that needs a strictly positive state.
        if (ConstantLookup.getStateD() > 0) {
            return StringTable2.decodeText((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeE(final Object o, final int n, final int n2, final int n3) {
        if (Lookups.getStateE() <= 0) {
            return StringDecoder.decodeText((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeF(final Object o, final int n, final int n2, final int n3) {
        if (StringDecoder.getStateB() <= 0) {
            return Lookups.decodeText((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static short[] getShortTable() {
        // A positive state F is required; with a state of zero or less, every formatter branch
        // passes a null table to its decoder.
        if (StringPool.getStateF() > 0) {
            return Tile2.shortTable;
        }
        return null;
    }
    
    public final Tile2 copy() {
        // Fields from stats onward are not copied, so the copy keeps constructor defaults for
        // them, including a null icon and stats.
        final Tile2 tile2 = new Tile2();
        tile2.meta = ConstantLookup.getMeta(this);
        if (Lookups.getEntries(this) != null) {
            // Each source token becomes a new Token carrying only its instruction and index, so
            // changing the copy's tokens leaves the original's untouched.
            tile2.entries = new SyncVector();
            for (int i = 0; i < StringTable2.listSize(Lookups.getEntries(this)); ++i) {
                final Token token = new Token();
                // The element is fetched twice per token, once for the instruction and once for
                // the index.
                token.instruction = Flags.getInstruction((Token)StringPool.getAt(Lookups.getEntries(this), i));
                token.index = ConstantLookup.getIndex((Token)StringPool.getAt(Lookups.getEntries(this), i));
                Lookups.addEntry(Lookups.getEntries(tile2), token);
            }
        }
        tile2.rank = StringTable.getRank(this);
        tile2.count = StringPool.getCount(this);
        tile2.flags = StringTable.getFlags(this);
        tile2.expiry = StringTable.getExpiry(this);
        tile2.flagged = Flags.isFlagged(this);
        tile2.kind = StringTable.getKind(this);
        tile2.type = StringPool.getType(this);
        tile2.power = Drawing.getPower(this);
        tile2.speed = Drawing.getSpeed(this);
        tile2.cost = StringTable2.getCost(this);
        tile2.range = Lookups.getRange(this);
        tile2.damage = StringTable.getDamage(this);
        tile2.ready = StringPool.isReady(this);
        return tile2;
    }
    
    // Shifts each entry's index by the type difference, scaled per opcode group.
    public final Tile2 copyAdjusted(final int type) {
        // The clone is flagged even when no adjustment follows, so the n == 0 early return still
        // yields a flagged tile.
        final Tile2 clone = StringPool.cloneOf(this);
        clone.flagged = true;
        // Difference between the requested type and the clone's current type; e.g. going from type
        // 1 to 3 gives n = 2.
        final int n = type - StringPool.getType(clone);
        if (n == 0) {
            return clone;
        }
        // The new type is stored only after the difference is taken, and only when it differs.
        clone.type = type;
        if (Lookups.getEntries(clone) == null) {
            return clone;
        }
        for (int i = 0; i < StringTable2.listSize(Lookups.getEntries(clone)); ++i) {
            final Token token = (Token)StringPool.getAt(Lookups.getEntries(clone), i);
            // Opcodes 6 and 7 move by 15 per type step: with n = 2, an index of 40 becomes 70.
            if (Flags.opcode(Flags.getInstruction(token)) == 6 || Flags.opcode(Flags.getInstruction(token)) == 7) {
                token.index = ConstantLookup.getIndex(token) + n * 15;
            }
            else if (Flags.opcode(Flags.getInstruction(token)) != 8 && Flags.opcode(Flags.getInstruction(token)) != 9 && Flags.opcode(Flags.getInstruction(token)) != 19) {
                // Opcodes 10 to 15, 17, 18 and 20 move by 5 per step.
                if (Flags.opcode(Flags.getInstruction(token)) == 10 || Flags.opcode(Flags.getInstruction(token)) == 11 || Flags.opcode(Flags.getInstruction(token)) == 12 || Flags.opcode(Flags.getInstruction(token)) == 13 || Flags.opcode(Flags.getInstruction(token)) == 14 || Flags.opcode(Flags.getInstruction(token)) == 15 || Flags.opcode(Flags.getInstruction(token)) == 17 || Flags.opcode(Flags.getInstruction(token)) == 18 || Flags.opcode(Flags.getInstruction(token)) == 20) {
                    token.index = ConstantLookup.getIndex(token) + n * 5;
                }
                else if (Flags.opcode(Flags.getInstruction(token)) == 21 || Flags.opcode(Flags.getInstruction(token)) == 22 || Flags.opcode(Flags.getInstruction(token)) == 23 || Flags.opcode(Flags.getInstruction(token)) == 24 || Flags.opcode(Flags.getInstruction(token)) == 25 || Flags.opcode(Flags.getInstruction(token)) == 26) {
                    token.index = ConstantLookup.getIndex(token) + n * 150;
                }
                else if (Flags.opcode(Flags.getInstruction(token)) == 16) {
                    token.index = ConstantLookup.getIndex(token) + n * 3;
                }
            }
            else {
                token.index = ConstantLookup.getIndex(token) + n * 10;
            }
        }
        return clone;
    }
    
    public final int findTypeValue(final int n) {
        if (Lookups.getEntries(this) == null) {
            return -1;
        }
        for (int i = 0; i < StringTable2.listSize(Lookups.getEntries(this)); ++i) {
            final Token token = (Token)StringPool.getAt(Lookups.getEntries(this), i);
            // Null tokens are skipped; the first token with opcode 85 decides the result, and
            // later matches are ignored.
            if (token != null && Flags.opcode(Flags.getInstruction(token)) == 85) {
                return ConstantLookup.getIndex(token);
            }
        }
        // -1 is returned both when there is no token list and when no token has opcode 85.
        return -1;
    }
    
    public final boolean isSmallType() {
        // Bounds are inclusive: meta kinds 0 through 15.
        return Flags.getMetaKind(ConstantLookup.getMeta(this)) >= 0 && Flags.getMetaKind(ConstantLookup.getMeta(this)) <= 15;
    }
    
    public final boolean isMidType() {
        // Inclusive range 29 through 33.
        return 29 <= Flags.getMetaKind(ConstantLookup.getMeta(this)) && Flags.getMetaKind(ConstantLookup.getMeta(this)) <= 33;
    }
    
    public final boolean hasType(final int n) {
        if (Lookups.getEntries(this) == null) {
            return false;
        }
        for (int i = 0; i < StringTable2.listSize(Lookups.getEntries(this)); ++i) {
            final Token token = (Token)StringPool.getAt(Lookups.getEntries(this), i);
            // Compares the opcode from Flags.opcode, while countType compares Lookups.mapType
            // instead, so the two methods can disagree for the same n.
            if (token != null && Flags.opcode(Flags.getInstruction(token)) == n) {
                return true;
            }
        }
        return false;
    }
    
    public final int countType(final int n) {
        if (Lookups.getEntries(this) == null) {
            return 0;
        }
        int n2 = 0;
        for (int i = 0; i < StringTable2.listSize(Lookups.getEntries(this)); ++i) {
            final Token token = (Token)StringPool.getAt(Lookups.getEntries(this), i);
            // Null tokens are skipped, and every matching token counts, duplicates included.
            if (token != null && Lookups.mapType(Flags.getInstruction(token)) == n) {
                ++n2;
            }
        }
        return n2;
    }
    
    public final boolean isSpecialType() {
        return Flags.getMetaKind(ConstantLookup.getMeta(this)) == 34;
    }
    
    public final String formatDate() {
        // Zero or negative expiry means none is set, and the fixed no-expiry text is returned
        // without touching the calendar.
        if (StringTable.getExpiry(this) <= 0L) {
            return Drawing.noExpiry();
        }
        final Calendar calendar = Flags.getCalendar();
        final short[] zoneTable = getShortTable();
        final int zoneSeed = hashOf(Lookups.zoneSeedKey());
        // The calendar is configured from decoded text before the expiry is applied, so every
        // field read below depends on that setting.
        StringPool.setCalendar(calendar, StringPool.toTime(decodeE(zoneTable, 0x1AAF02 ^ hashOf(StringTable.zoneStartKey()), 0x1AAB85 ^ hashOf(Flags.zoneLengthKey()), 0x1AB648 ^ zoneSeed)));
        // new Date(long) takes milliseconds since the epoch, so expiry is read as an absolute
        // timestamp here.
        ConstantLookup.setDate(calendar, new Date(StringTable.getExpiry(this)));
        // The field numbers 11, 12, 5, 2 and 1 match Calendar's HOUR_OF_DAY, MINUTE, DATE, MONTH
        // and YEAR constants.
        final int hour = StringPool.getField(calendar, 11);
        final int minute = StringPool.getField(calendar, 12);
        final int day = StringPool.getField(calendar, 5);
        final int month = StringPool.getField(calendar, 2);
        final int year = StringPool.getField(calendar, 1);
        // The text is built in the order day, month, year, hour, minute, each number followed by a
        // decoded piece of text.
        final StringBuffer sb = new StringBuffer(ConstantLookup.toText(day));
        final short[] dayTable = getShortTable();
        final int daySeed = hashOf(Flags.daySuffixSeedKey());
        // One is added to the month to match Calendar's zero-based MONTH field.
        final StringBuffer withMonth = Drawing.appendNumber(Lookups.append(sb, decodeD(dayTable, 0x1AB6E5 ^ hashOf(ConstantLookup.daySuffixStartKey()), 0x1AB9EA ^ hashOf(StringPool.daySuffixLengthKey()), 0x1AAD7C ^ daySeed)), month + 1);
        final short[] monthTable = getShortTable();
        final int monthSeed = hashOf(Flags.monthSuffixSeedKey());
        final StringBuffer withYear = Drawing.appendNumber(Lookups.append(withMonth, decodeB(monthTable, 0x1AAF7F ^ hashOf(Flags.monthSuffixStartKey()), 0x1ABDA7 ^ hashOf(StringPool.monthSuffixLengthKey()), 0x1AB2FB ^ monthSeed)), year);
        final short[] yearTable = getShortTable();
        final int yearSeed = hashOf(Drawing.yearSuffixSeedKey());
        final StringBuffer withHour = Drawing.appendNumber(Lookups.append(withYear, decodeA(yearTable, 0x1ABEA4 ^ hashOf(Drawing.yearSuffixStartKey()), 0x1AC8EB ^ hashOf(Lookups.yearSuffixLengthKey()), 0x1ABD7D ^ yearSeed)), hour);
        final short[] hourTable = getShortTable();
        final int hourSeed = hashOf(Flags.hourSuffixSeedKey());
        final StringBuffer withMinute = Drawing.appendNumber(Lookups.append(withHour, decodeC(hourTable, 0x1AB6F4 ^ hashOf(StringTable.hourSuffixStartKey()), 0x1AA7DD ^ hashOf(Lookups.hourSuffixLengthKey()), 0x1AB811 ^ hourSeed)), minute);
        final short[] minuteTable = getShortTable();
        final int minuteSeed = hashOf(StringPool.minuteSuffixSeedKey());
        return Lookups.finish(Lookups.append(withMinute, decodeB(minuteTable, 0x1ABA8A ^ hashOf(ConstantLookup.minuteSuffixStartKey()), 0x1AC1A7 ^ hashOf(StringPool.minuteSuffixLengthKey()), 0x1ABB5A ^ minuteSeed)));
    }
    
    public final String formatElapsed() {
        if (StringTable.getExpiry(this) <= 0L) {
            return Drawing.noExpiry();
        }
        // The branches run from the largest unit down, and the first threshold met decides the
        // unit; 2592000 seconds is 30 days, 604800 is 7, 86400 is 1 day, 3600 is 1 hour.
        if (StringTable.getExpiry(this) / 1000L >= 2592000L) {
            // Integer division truncates: 90000000 ms is 90000 s, which fails the month and week
            // tests, passes the day test and shows 1 day.
            final StringBuffer sb = new StringBuffer(Lookups.toText(StringTable.getExpiry(this) / 1000L / 2592000L));
            final short[] table = getShortTable();
            final int seed = hashOf(ConstantLookup.elapsedMonthsSeedKey());
            return Lookups.finish(Lookups.append(Lookups.append(sb, decodeB(table, 0x1AC163 ^ hashOf(StringPool.elapsedMonthsStartKey()), 0x1ABADD ^ hashOf(StringTable.elapsedMonthsLengthKey()), 0x1AA05A ^ seed)), StringTable2.monthUnit()));
        }
        if (StringTable.getExpiry(this) / 1000L >= 604800L) {
            final StringBuffer sb = new StringBuffer(Lookups.toText(StringTable.getExpiry(this) / 1000L / 604800L));
            final short[] table = getShortTable();
            final int seed = hashOf(Lookups.elapsedWeeksSeedKey());
            return Lookups.finish(Lookups.append(Lookups.append(sb, decodeD(table, 0x1AAEF6 ^ hashOf(ConstantLookup.elapsedWeeksStartKey()), 0x1AB6A4 ^ hashOf(Lookups.elapsedWeeksLengthKey()), 0x1AB140 ^ seed)), ConstantLookup.weekUnit()));
        }
        if (StringTable.getExpiry(this) / 1000L >= 86400L) {
            final StringBuffer sb = new StringBuffer(Lookups.toText(StringTable.getExpiry(this) / 1000L / 86400L));
            final short[] table = getShortTable();
            final int seed = hashOf(Flags.elapsedDaysSeedKey());
            return Lookups.finish(Lookups.append(Lookups.append(sb, decodeB(table, 0x1AC144 ^ hashOf(ConstantLookup.elapsedDaysStartKey()), 0x1AB289 ^ hashOf(StringTable.elapsedDaysLengthKey()), 0x1AB4D6 ^ seed)), StringPool.dayUnit()));
        }
        if (StringTable.getExpiry(this) / 1000L >= 3600L) {
            final StringBuffer sb = new StringBuffer(Lookups.toText(StringTable.getExpiry(this) / 1000L / 3600L));
            final short[] table = getShortTable();
            final int seed = hashOf(ConstantLookup.elapsedHoursSeedKey());
            return Lookups.finish(Lookups.append(Lookups.append(sb, decodeF(table, 0x1AB30F ^ hashOf(StringTable2.elapsedHoursStartKey()), 0x1AC1C9 ^ hashOf(Flags.elapsedHoursLengthKey()), 0x1AAE8A ^ seed)), StringTable.hourUnit()));
        }
        if (StringTable.getExpiry(this) / 1000L >= 60L) {
            final StringBuffer sb = new StringBuffer(Lookups.toText(StringTable.getExpiry(this) / 1000L / 60L));
            final short[] table = getShortTable();
            final int seed = hashOf(StringTable2.elapsedMinutesSeedKey());
            return Lookups.finish(Lookups.append(Lookups.append(sb, decodeC(table, 0x1AB351 ^ hashOf(StringTable2.elapsedMinutesStartKey()), 0x1ABE9D ^ hashOf(Lookups.elapsedMinutesLengthKey()), 0x1AB635 ^ seed)), Flags.minuteUnit()));
        }
        // Reached when the span is under 60 seconds, the remainder being too small for any unit.
        return StringPool.defaultText();
    }
    
    public final void clearExpiry() {
        // Permanent tiles keep their expiry; after a clear, both formatters return the no-expiry
        // text.
        if (!Flags.isPermanent(this)) {
            this.expiry = 0L;
        }
    }
    
    public final boolean isKindA() {
        // True for damage values 3, 4, 5 and 39.
        return StringTable.getDamage(this) == 5 || StringTable.getDamage(this) == 3 || StringTable.getDamage(this) == 4 || StringTable.getDamage(this) == 39;
    }
    
    public final boolean isSpecialGroup() {
        // True if any one of the five group checks passes; evaluation stops at the first that
        // does.
        return Drawing.isGroupA(this) || StringPool.isGroupB(this) || StringTable2.isGroupC(this) || StringTable2.isGroupD(this) || Lookups.isGroupE(this);
    }
    
    public final boolean isKindB() {
        // Covers damage 2, 6, 8, 16 through 29, and 34; 34 is also the value isKindG tests, so
        // such a tile satisfies both.
        return StringTable.getDamage(this) == 20 || StringTable.getDamage(this) == 21 || StringTable.getDamage(this) == 22 || StringTable.getDamage(this) == 23 || StringTable.getDamage(this) == 24 || StringTable.getDamage(this) == 25 || StringTable.getDamage(this) == 26 || StringTable.getDamage(this) == 27 || StringTable.getDamage(this) == 28 || StringTable.getDamage(this) == 29 || StringTable.getDamage(this) == 16 || StringTable.getDamage(this) == 17 || StringTable.getDamage(this) == 18 || StringTable.getDamage(this) == 19 || StringTable.getDamage(this) == 2 || StringTable.getDamage(this) == 6 || StringTable.getDamage(this) == 8 || StringTable.getDamage(this) == 34;
    }
    
    public final boolean isKindC() {
        return StringTable.getDamage(this) == 7 || StringTable.getDamage(this) == 9;
    }
    
    public final boolean isKindD() {
        return StringTable.getDamage(this) == 14;
    }
    
    public final boolean isKindE() {
        return StringTable.getDamage(this) == 15;
    }
    
    public final boolean isKindF() {
        return StringTable.getDamage(this) == 32;
    }
    
    public final boolean isKindG() {
        return StringTable.getDamage(this) == 34;
    }
    
    public final boolean isOwnKind() {
        // Compares the kind id with the type through their accessors, so it relies on whatever
        // those return rather than the kind and type fields.
        return ConstantLookup.getKindId(this) == StringPool.getType(this);
    }
    
    public final int getSlotCount() {
        // Bands are half-open: (0,20) gives 4, [20,40) gives 8, [40,50) gives 12, [50,60) gives
        // 14; a band of 45 yields 12.
        if (StringPool.slotBand(ConstantLookup.getMeta(this)) > 0 && StringPool.slotBand(ConstantLookup.getMeta(this)) < 20) {
            return 4;
        }
        if (StringPool.slotBand(ConstantLookup.getMeta(this)) >= 20 && StringPool.slotBand(ConstantLookup.getMeta(this)) < 40) {
            return 8;
        }
        if (StringPool.slotBand(ConstantLookup.getMeta(this)) >= 40 && StringPool.slotBand(ConstantLookup.getMeta(this)) < 50) {
            return 12;
        }
        if (StringPool.slotBand(ConstantLookup.getMeta(this)) >= 50 && StringPool.slotBand(ConstantLookup.getMeta(this)) < 60) {
            return 14;
        }
        // Bands of 60 or more, and also zero or negative bands, fall through to 16.
        return 16;
    }
    
    public final boolean isEvenGroup() {
        // Meta kinds 0, 2, 4, 6 and 8; together with isOddGroup and isTypeOne this covers kinds 0
        // through 9 exactly once each.
        return Flags.getMetaKind(ConstantLookup.getMeta(this)) == 0 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 2 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 4 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 6 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 8;
    }
    
    public final boolean isOddGroup() {
        // Kind 1 is left out here and is tested by isTypeOne instead.
        return Flags.getMetaKind(ConstantLookup.getMeta(this)) == 3 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 5 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 7 || Flags.getMetaKind(ConstantLookup.getMeta(this)) == 9;
    }
    
    public final boolean isTypeOne() {
        return Flags.getMetaKind(ConstantLookup.getMeta(this)) == 1;
    }
    
    public static void clearShortTable() {
        // Until initShortTable runs again, getShortTable returns null even when its state guard
        // passes.
        Tile2.shortTable = null;
    }
}
