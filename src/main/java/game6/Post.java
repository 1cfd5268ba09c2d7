/*
 * Post holds one record of an owner, a list of attributes and numeric fields such as kind, level,
 * value and a timestamp, and answers queries about them. Most reads go through static accessors on
 * other classes that are passed this, rather than through the fields directly. copy builds a copy
 * field by field with fresh attribute objects, and shiftAttributes moves attribute indexes on a
 * duplicate when the value changes. The two formatting methods build display text from calendar
 * fields or elapsed seconds, plus text pieces decoded from a static short table. The static
 * initializer fills that table and clears sets it to null, after which currentShortTable returns
 * null.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Post {
    /**
     * Static table handed to every decodeGuarded call through currentShortTable; filled by
     * initShortTable and set to null by clears.
     */
    private static short[] shortTable;

    public boolean dirty = false;
    public long lastUpdate = 0;
    public long lastSeen = 0;
    public boolean visible = false;
    public boolean selected = false;
    public int scrollOffset = 0;
    public long startTime = 0;

    /**
     * Item ids and owner levels for the isLowCode, isTypeA and getSizeClass style checks are read
     * from this owner through accessors.
     */
    public ItemInfo owner;
    /**
     * List of EncodedText entries, which may be null; every loop below checks for null first and
     * re-reads the size on each pass.
     */
    public SynchronizedVector attributes;

    public int kind;
    public int subKind;
    public int level;
    public long timeMillis;
    public boolean expired;
    public int flags;
    public int value;
    public int extra;
    public int extra2;
    public int count;
    public int rank;
    public int score;
    public boolean closed;

    public TripleGroup state;
    public int slotIndex;
    public Image icon;

    static {
        // The class is registered before the table is filled, so the table is ready once class
        // initialization ends.
        Static.regClass(124);
        initShortTable();
    }

    public static void initShortTable() {
        shortTable = new short[]{
            2947, 2953, 2960, 3055, 3059, 1936, 3221, 2939,
            1599, 1404, 1885, 2182, 1001, 2345, 1329
        };
    }

    /**
     * Decodes only when Controls.readFlag() is negative and returns null otherwise; the six
     * decodeGuarded methods differ only in their guard test and the decoder class they call.
     */
    public static String decodeGuarded1(Object table, int k1, int k2, int k3) {
        String result = null;
        if (Controls.readFlag() < 0) result = ConnectionFactory.decodeWith3((short[]) table, k1, k2, k3);
        return result;
    }

    /**
     * Decodes through MainAccess only while StringDecoder.countStored() is zero or less; otherwise
     * returns null.
     */
    public static String decodeGuarded2(Object table, int k1, int k2, int k3) {
        String result = null;
        if (StringDecoder.countStored() <= 0) result = MainAccess.decodeWith3((short[]) table, k1, k2, k3);
        return result;
    }

    /**
     * Same pattern as decodeGuarded1, but it also decodes when the flag is exactly zero, through
     * StringTable.
     */
    public static String decodeGuarded3(Object table, int k1, int k2, int k3) {
        String result = null;
        if (Controls.readFlag() <= 0) result = StringTable.decodeWith3((short[]) table, k1, k2, k3);
        return result;
    }

    /**
     * Returns 0 when StringTable2.signOfTable() is negative, so a key built as constant ^
     * codeOf(x) then reduces to the constant alone.
     */
    public static int codeOf(Object value) {
        int result = 0;
        if (StringTable2.signOfTable() >= 0) result = Controls.toCode(value);
        return result;
    }

    /**
     * Decodes through Controls only when ConnectionFactory.readLevel() is positive; otherwise
     * returns null.
     */
    public static String decodeGuarded4(Object table, int k1, int k2, int k3) {
        String result = null;
        if (ConnectionFactory.readLevel() > 0) result = Controls.decodeWith3((short[]) table, k1, k2, k3);
        return result;
    }

    /**
     * Decodes through StringDecoder while ValueLookup.readLevelB() is zero or less.
     */
    public static String decodeGuarded5(Object table, int k1, int k2, int k3) {
        String result = null;
        if (ValueLookup.readLevelB() <= 0) result = StringDecoder.decodeWith3((short[]) table, k1, k2, k3);
        return result;
    }

    /**
     * Same guard as decodeGuarded2 but decodes through ValueLookup.
     */
    public static String decodeGuarded6(Object table, int k1, int k2, int k3) {
        String result = null;
        if (StringDecoder.countStored() <= 0) result = ValueLookup.decodeWith3((short[]) table, k1, k2, k3);
        return result;
    }

    /**
     * Hands out the table only while MainAccess.readCount() is positive; otherwise the decoders
     * receive null.
     */
    public static short[] currentShortTable() {
        short[] result = null;
        if (MainAccess.readCount() > 0) result = shortTable;
        return result;
    }

    /**
     * The copy gets a new SynchronizedVector and a new EncodedText per element, so later index
     * changes on the copy, as shiftAttributes makes, do not touch the source's attribute objects.
     */
    public final Post copy() {
        Post p = new Post();
        p.owner = ConnectionFactory.getOwner(this);
        if (ValueLookup.attributesOf(this) != null) {
            // If the source has no attribute list, the copy's list stays null.
            p.attributes = new SynchronizedVector();
            for (int i = 0; i < Controls.sizeOf(ValueLookup.attributesOf(this)); i++) {
                EncodedText attr = new EncodedText();
                attr.handler = StringTable2.handlerOf((EncodedText) MainAccess.elementAt(ValueLookup.attributesOf(this), i));
                attr.index = ConnectionFactory.indexOf((EncodedText) MainAccess.elementAt(ValueLookup.attributesOf(this), i));
                // attributesOf(p) here is the list just assigned to p above.
                ValueLookup.addAttribute(ValueLookup.attributesOf(p), attr);
            }
        }
        p.kind = StringTable.getKindRaw(this);
        p.subKind = MainAccess.getSubKind(this);
        p.level = StringTable.getLevel(this);
        p.timeMillis = StringTable.getTimeMillis(this);
        p.expired = StringTable2.isExpired(this);
        p.flags = StringTable.getFlags(this);
        p.value = MainAccess.getValue(this);
        p.extra = Strings.getExtra(this);
        p.extra2 = Strings.getExtra2(this);
        p.count = Controls.getCount(this);
        p.rank = ValueLookup.getRank(this);
        // score is filled from StringTable.getKind, the call the kind checks below use, while kind
        // comes from getKindRaw.
        p.score = StringTable.getKind(this);
        p.closed = MainAccess.isClosed(this);
        return p;
    }

    // Moves each attribute's index by the change in value, with a step that depends on its type code.
    public final Post shiftAttributes(int newValue) {
        // Changes are made on the result of MainAccess.duplicate, and that result is marked
        // expired even when the value does not change.
        Post p = MainAccess.duplicate(this);
        p.expired = true;
        // Example: stored value 3 and newValue 5 give a delta of 2; an attribute of type 6 at
        // index 40 moves to 70, type 16 moves to 46 and type 21 moves to 340.
        int delta = newValue - MainAccess.getValue(p);
        // With a zero delta the duplicate comes back with only expired set, and value and indexes
        // are left as they were.
        if (delta != 0) {
            p.value = newValue;
            if (ValueLookup.attributesOf(p) != null) {
                for (int i = 0; i < Controls.sizeOf(ValueLookup.attributesOf(p)); i++) {
                    EncodedText attr = (EncodedText) MainAccess.elementAt(ValueLookup.attributesOf(p), i);
                    // Steps are 15 for types 6 and 7, 10 for types 8, 9 and 19, 5 for types 10–15,
                    // 17, 18 and 20, 150 for types 21–26, and 3 for type 16; any other type keeps
                    // its index.
                    if (StringTable2.typeCode(StringTable2.handlerOf(attr)) == 6 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 7) {
                        attr.index = ConnectionFactory.indexOf(attr) + 15 * delta;
                    } else if (StringTable2.typeCode(StringTable2.handlerOf(attr)) == 8 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 9 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 19) {
                        attr.index = ConnectionFactory.indexOf(attr) + 10 * delta;
                    } else if (StringTable2.typeCode(StringTable2.handlerOf(attr)) == 10 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 11 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 12 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 13 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 14 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 15 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 17 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 18 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 20) {
                        attr.index = ConnectionFactory.indexOf(attr) + 5 * delta;
                    } else if (StringTable2.typeCode(StringTable2.handlerOf(attr)) == 21 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 22 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 23 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 24 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 25 || StringTable2.typeCode(StringTable2.handlerOf(attr)) == 26) {
                        attr.index = ConnectionFactory.indexOf(attr) + 150 * delta;
                    } else if (StringTable2.typeCode(StringTable2.handlerOf(attr)) == 16) {
                        attr.index = ConnectionFactory.indexOf(attr) + 3 * delta;
                    }
                }
            }
        }
        return p;
    }

    // Returns the index of the first attribute with type code 85; the argument is not used.
    public final int findValueOfType(int type) {
        // Stays -1 when there is no list or no entry matches.
        int result = -1;
        if (ValueLookup.attributesOf(this) != null) {
            for (int i = 0; i < Controls.sizeOf(ValueLookup.attributesOf(this)); i++) {
                EncodedText attr = (EncodedText) MainAccess.elementAt(ValueLookup.attributesOf(this), i);
                // Null entries are skipped rather than dereferenced.
                if (attr != null && StringTable2.typeCode(StringTable2.handlerOf(attr)) == 85) {
                    result = ConnectionFactory.indexOf(attr);
                    return result;
                }
            }
        }
        return result;
    }

    public final boolean isLowCode() {
        // True when the owner's item id lies in 0..15, both ends included.
        return 0 <= StringTable2.getItemId(ConnectionFactory.getOwner(this)) && StringTable2.getItemId(ConnectionFactory.getOwner(this)) <= 15;
    }

    public final boolean isMidCode() {
        // True for owner item ids 29 through 33 inclusive.
        return 29 <= StringTable2.getItemId(ConnectionFactory.getOwner(this)) && StringTable2.getItemId(ConnectionFactory.getOwner(this)) <= 33;
    }

    /**
     * Stops at the first match and returns false for a null or empty list.
     */
    public final boolean hasAttributeType(int type) {
        boolean result = false;
        if (ValueLookup.attributesOf(this) != null) {
            for (int i = 0; i < Controls.sizeOf(ValueLookup.attributesOf(this)); i++) {
                EncodedText attr = (EncodedText) MainAccess.elementAt(ValueLookup.attributesOf(this), i);
                if (attr != null && StringTable2.typeCode(StringTable2.handlerOf(attr)) == type) {
                    result = true;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Returns 0 for a null list; it matches on ValueLookup.typeOfHandler, not on the
     * StringTable2.typeCode that hasAttributeType uses.
     */
    public final int countAttributeType(int type) {
        int result = 0;
        if (ValueLookup.attributesOf(this) != null) {
            result = 0;
            for (int i = 0; i < Controls.sizeOf(ValueLookup.attributesOf(this)); i++) {
                EncodedText attr = (EncodedText) MainAccess.elementAt(ValueLookup.attributesOf(this), i);
                if (attr != null && ValueLookup.typeOfHandler(StringTable2.handlerOf(attr)) == type) result++;
            }
        }
        return result;
    }

    public final boolean isCode34() {
        return StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 34;
    }

    /**
     * Builds the text as day, piece, month, piece, year, piece, hour, piece, minute, piece; a time
     * of zero or less gives blank text instead.
     */
    public final String formatTimeOfDay() {
        String result;
        if (StringTable.getTimeMillis(this) <= 0) {
            result = Strings.blankText();
        } else {
            Calendar c = StringTable2.newCalendar();
            short[] p1 = currentShortTable();
            int cVal = codeOf(ValueLookup.key1());
            // The calendar is first set up from fields parsed from a decoded string, and then set
            // to the stored time; each decoder argument is a constant XORed with codeOf of a key
            // object.
            MainAccess.setFields(c, MainAccess.parseFields(decodeGuarded5(p1, 0x1aaf02 ^ codeOf(StringTable.key2()), 0x1aab85 ^ codeOf(StringTable2.key3()), 0x1ab648 ^ cVal)));
            ConnectionFactory.setTime(c, new Date(StringTable.getTimeMillis(this)));
            // The field numbers 11, 12, 5, 2 and 1 are the java.util.Calendar constants
            // HOUR_OF_DAY, MINUTE, DAY_OF_MONTH, MONTH and YEAR.
            int hour = MainAccess.calendarField(c, 11);
            int min = MainAccess.calendarField(c, 12);
            int day = MainAccess.calendarField(c, 5);
            int month = MainAccess.calendarField(c, 2);
            int year = MainAccess.calendarField(c, 1);
            StringBuffer sb = new StringBuffer(ConnectionFactory.dayText(day));
            short[] p2 = currentShortTable();
            int cVal1 = codeOf(StringTable2.key4());
            sb = ValueLookup.append(sb, decodeGuarded4(p2, 0x1ab6e5 ^ codeOf(ConnectionFactory.key5()), 0x1ab9ea ^ codeOf(MainAccess.key6()), 0x1aad7c ^ cVal1));
            // Calendar months count from 0, so a March reading of 2 is printed as 3.
            sb = Strings.appendNumber(sb, month + 1);
            short[] p3 = currentShortTable();
            int cVal2 = codeOf(StringTable2.key7());
            sb = ValueLookup.append(sb, decodeGuarded2(p3, 0x1aaf7f ^ codeOf(StringTable2.key8()), 0x1abda7 ^ codeOf(MainAccess.key9()), 0x1ab2fb ^ cVal2));
            sb = Strings.appendNumber(sb, year);
            short[] p4 = currentShortTable();
            int cVal3 = codeOf(Strings.key10());
            sb = ValueLookup.append(sb, decodeGuarded1(p4, 0x1abea4 ^ codeOf(Strings.key11()), 0x1ac8eb ^ codeOf(ValueLookup.key12()), 0x1abd7d ^ cVal3));
            sb = Strings.appendNumber(sb, hour);
            short[] p5 = currentShortTable();
            int cVal4 = codeOf(StringTable2.key13());
            sb = ValueLookup.append(sb, decodeGuarded3(p5, 0x1ab6f4 ^ codeOf(StringTable.key14()), 0x1aa7dd ^ codeOf(ValueLookup.key15()), 0x1ab811 ^ cVal4));
            sb = Strings.appendNumber(sb, min);
            short[] p6 = currentShortTable();
            int cVal5 = codeOf(MainAccess.key16());
            sb = ValueLookup.append(sb, decodeGuarded2(p6, 0x1aba8a ^ codeOf(ConnectionFactory.key17()), 0x1ac1a7 ^ codeOf(MainAccess.key18()), 0x1abb5a ^ cVal5));
            result = ValueLookup.toText(sb);
        }
        return result;
    }

    /**
     * Treats the stored time as a duration and prints it in the largest unit that fits: 30-day
     * months, weeks, days, hours or minutes, each shown as a whole number, then a decoded piece
     * and the unit text.
     */
    public final String formatElapsed() {
        String result;
        if (StringTable.getTimeMillis(this) <= 0) {
            result = Strings.blankText();
        } else if (StringTable.getTimeMillis(this) / 1000 >= 2592000) {
            StringBuffer sb = new StringBuffer(ValueLookup.numberText(StringTable.getTimeMillis(this) / 1000 / 2592000));
            short[] p9 = currentShortTable();
            int cVal9 = codeOf(ConnectionFactory.key19());
            sb = ValueLookup.append(sb, decodeGuarded2(p9, 0x1ac163 ^ codeOf(MainAccess.key20()), 0x1abadd ^ codeOf(StringTable.key21()), 0x1aa05a ^ cVal9));
            result = ValueLookup.toText(ValueLookup.append(sb, Controls.unitMonth()));
        } else if (StringTable.getTimeMillis(this) / 1000 >= 604800) {
            StringBuffer sb = new StringBuffer(ValueLookup.numberText(StringTable.getTimeMillis(this) / 1000 / 604800));
            short[] p11 = currentShortTable();
            int cVal11 = codeOf(ValueLookup.key22());
            sb = ValueLookup.append(sb, decodeGuarded4(p11, 0x1aaef6 ^ codeOf(ConnectionFactory.key23()), 0x1ab6a4 ^ codeOf(ValueLookup.key24()), 0x1ab140 ^ cVal11));
            result = ValueLookup.toText(ValueLookup.append(sb, ConnectionFactory.unitWeek()));
        } else if (StringTable.getTimeMillis(this) / 1000 >= 86400) {
            StringBuffer sb = new StringBuffer(ValueLookup.numberText(StringTable.getTimeMillis(this) / 1000 / 86400));
            short[] p13 = currentShortTable();
            int cVal13 = codeOf(StringTable2.key25());
            sb = ValueLookup.append(sb, decodeGuarded2(p13, 0x1ac144 ^ codeOf(ConnectionFactory.key26()), 0x1ab289 ^ codeOf(StringTable.key27()), 0x1ab4d6 ^ cVal13));
            result = ValueLookup.toText(ValueLookup.append(sb, MainAccess.unitDay()));
        } else if (StringTable.getTimeMillis(this) / 1000 >= 3600) {
            StringBuffer sb = new StringBuffer(ValueLookup.numberText(StringTable.getTimeMillis(this) / 1000 / 3600));
            short[] p15 = currentShortTable();
            int cVal15 = codeOf(ConnectionFactory.key28());
            sb = ValueLookup.append(sb, decodeGuarded6(p15, 0x1ab30f ^ codeOf(Controls.key29()), 0x1ac1c9 ^ codeOf(StringTable2.key30()), 0x1aae8a ^ cVal15));
            result = ValueLookup.toText(ValueLookup.append(sb, StringTable.unitHour()));
        } else if (StringTable.getTimeMillis(this) / 1000 >= 60) {
            StringBuffer sb = new StringBuffer(ValueLookup.numberText(StringTable.getTimeMillis(this) / 1000 / 60));
            short[] p17 = currentShortTable();
            int cVal17 = codeOf(Controls.key31());
            sb = ValueLookup.append(sb, decodeGuarded3(p17, 0x1ab351 ^ codeOf(Controls.key32()), 0x1abe9d ^ codeOf(ValueLookup.key33()), 0x1ab635 ^ cVal17));
            result = ValueLookup.toText(ValueLookup.append(sb, StringTable2.unitMinute()));
        } else {
            // Used for durations under 60 seconds, but only when the stored time is positive.
            result = MainAccess.justNow();
        }
        return result;
    }

    /**
     * Writes the field directly, while the readers above go through StringTable.getTimeMillis.
     */
    public final void clearTimeIfNotSet() {
        if (!StringTable2.isTimeSet(this)) {
            timeMillis = 0;
        }
    }

    /**
     * True for kinds 3, 4, 5 and 39.
     */
    public final boolean isKindFiveOrFour() {
        return StringTable.getKind(this) == 5 || StringTable.getKind(this) == 3 || StringTable.getKind(this) == 4 || StringTable.getKind(this) == 39;
    }

    /**
     * Short-circuits left to right, so later flag checks are not called once an earlier one is
     * true.
     */
    public final boolean isFlagged() {
        return Strings.isFlagA(this) || MainAccess.isFlagB(this) || Controls.isFlagC(this) || Controls.isFlagD(this) || ValueLookup.isFlagE(this);
    }

    /**
     * Matches 18 kinds: 2, 6, 8, 16 through 29, and 34.
     */
    public final boolean isActive() {
        return StringTable.getKind(this) == 20 || StringTable.getKind(this) == 21 || StringTable.getKind(this) == 22 || StringTable.getKind(this) == 23 || StringTable.getKind(this) == 24 || StringTable.getKind(this) == 25 || StringTable.getKind(this) == 26 || StringTable.getKind(this) == 27 || StringTable.getKind(this) == 28 || StringTable.getKind(this) == 29 || StringTable.getKind(this) == 16 || StringTable.getKind(this) == 17 || StringTable.getKind(this) == 18 || StringTable.getKind(this) == 19 || StringTable.getKind(this) == 2 || StringTable.getKind(this) == 6 || StringTable.getKind(this) == 8 || StringTable.getKind(this) == 34;
    }

    public final boolean isKind7Or9() {
        return StringTable.getKind(this) == 7 || StringTable.getKind(this) == 9;
    }

    public final boolean isKind14() {
        return StringTable.getKind(this) == 14;
    }

    public final boolean isKind15() {
        return StringTable.getKind(this) == 15;
    }

    public final boolean isKind32() {
        return StringTable.getKind(this) == 32;
    }

    public final boolean isKind34Any() {
        return StringTable.getKind(this) == 34;
    }

    /**
     * Compares the state from ConnectionFactory.getState with the stored value from
     * MainAccess.getValue.
     */
    public final boolean isSameCode() {
        return ConnectionFactory.getState(this) == MainAccess.getValue(this);
    }

    /**
     * Owner level 1–19 gives 4, 20–39 gives 8, 40–49 gives 12 and 50–59 gives 14; every other
     * level, including 0 and negatives, gives 16.
     */
    public final int getSizeClass() {
        return MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) > 0 && MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) < 20 ? 4 : MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) >= 20 && MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) < 40 ? 8 : MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) >= 40 && MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) < 50 ? 12 : MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) >= 50 && MainAccess.getOwnerLevel(ConnectionFactory.getOwner(this)) < 60 ? 14 : 16;
    }

    /**
     * Even owner item ids 0 through 8.
     */
    public final boolean isTypeA() {
        return StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 0 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 2 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 4 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 6 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 8;
    }

    /**
     * Odd owner item ids 3 through 9; id 1 is covered separately by isTypeC.
     */
    public final boolean isTypeB() {
        return StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 3 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 5 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 7 || StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 9;
    }

    public final boolean isTypeC() {
        return StringTable2.getItemId(ConnectionFactory.getOwner(this)) == 1;
    }

    /**
     * After this call currentShortTable yields null until initShortTable runs again.
     */
    public static void clears() {
        shortTable = null;
    }
}
