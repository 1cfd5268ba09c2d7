/*
 * Crop keeps one game item's state in public fields: an owning tile, a list of Cell3 slots,
 * numeric attributes and a millisecond time value. It offers copies (copy, and rebalance, which
 * moves slot offsets by stage), lookups and counts of slots by cell kind, and yes/no tests on the
 * owner's kind value, level and ticks. Two formatters turn the time value into text. They join
 * numbers with strings read from the static short table through guarded decoders. The table is
 * filled when the class loads, can be refilled by cinitclone and is dropped by clears.
 */
package game5;

import game.main.ArrayUtil;
import game.main.ArrayUtil2;
import game.main.Audio;
import game.main4.Config;
import game.main.DisplayInfo;
import game.main.MathUtil2;
import game.main.StringUtil;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Crop {

    /**
     * Shared by every instance and read only through currentShortTable; it is null after clears
     * until cinitclone runs again.
     */
    private static short[] shortValues;

    /**
     * copy and rebalance assign the same owner to the new crop rather than building a new tile.
     */
    public Tile owner;
    /**
     * May be null; every slot loop checks for that first and then returns -1, false or 0, or
     * leaves the copy without slots.
     */
    public ItemList slots;
    public int kind;
    public int rank;
    public int health;
    /**
     * formatRemainingTime reads this as a duration, while formatEndDate passes it to new Date, so
     * there it is taken as milliseconds since the epoch.
     */
    public long remainingMillis;
    public boolean finished;
    public int category;
    public int stage;
    public int quality;
    public int progress;
    public int cost;
    public int reward;
    public int ticks;
    public boolean ready;
    /**
     * copy does not carry attachment, index, icon or any field declared below, so a copy gets the
     * initial values for them.
     */
    public Attachment attachment;
    public int index;
    public Image icon;
    public boolean hidden = false;
    public long startMillis = 0L;
    public long endMillis = 0L;
    public boolean selected = false;
    public boolean visible = false;
    public int mark = 0;
    public long lastUpdate = 0L;

    static {
        // Runs once at class load: the class is registered under 124 before the table exists, then
        // cinitclone fills it.
        Static.regClass(124);
        cinitclone();
    }

    /**
     * Public so the table can be put back after clears has set it to null.
     */
    public static void cinitclone() {
        short[] tmp = {2947,2953,2960,3055,3059,1936,3221,2939,1599,1404,1885,2182,1001,2345,1329};
        shortValues = tmp;
    }

    // Each decoder reads an entry of the short table only while its guard allows it, otherwise yields null.
    public static String decodeIfAudioNegative(Object o, int key, int guard, int expected) { return Audio.getAudioState() >= 0 ? null : Accessors.decodeAccessor((short[]) o, key, guard, expected); }

    public static String decodeIfArrayNonPositive(Object o, int key, int guard, int expected) { return ArrayUtil.getArrayState() > 0 ? null : DisplayInfo.decodeGuarded((short[]) o, key, guard, expected); }

    public static String decodeIfAudioNonPositive(Object o, int key, int guard, int expected) { return Audio.getAudioState() > 0 ? null : Config.decodeConfigString((short[]) o, key, guard, expected); }

    /**
     * Gives 0 whenever the math state is negative. The formatters XOR its result into their
     * decoder keys, so that state changes every key they pass.
     */
    public static int countOf(Object o) { return MathUtil2.getMathState() >= 0 ? Audio.countOf(o) : 0; }

    public static String decodeIfConnectionPositive(Object o, int key, int guard, int expected) { return Accessors.guardPositive() <= 0 ? null : Audio.decodeRange((short[]) o, key, guard, expected); }

    public static String decodeIfStringNonPositive(Object o, int key, int guard, int expected) { return StringUtil.guardSlots() > 0 ? null : ArrayUtil.decodeStringDecoder((short[]) o, key, guard, expected); }

    public static String decodeIfArrayNonPositive2(Object o, int key, int guard, int expected) { return ArrayUtil.getArrayState() > 0 ? null : StringUtil.decodeStringUtil((short[]) o, key, guard, expected); }

    /**
     * Yields null while the display state is zero or less, and also after clears; in either case
     * the decoders receive a null table.
     */
    public static short[] currentShortTable() { return DisplayInfo.getDisplayState() <= 0 ? null : shortValues; }

    /**
     * Builds a new ItemList holding new Cell3 objects that copy each cell's kind and offset.
     * Editing the copy's cells therefore leaves this crop's cells untouched. When this crop has no
     * slots, the copy's slots stay null.
     */
    public final  Crop copy() {
        Crop cd1 = new Crop();
        cd1.owner = Accessors.getOwner(this);
        if (StringUtil.getSlots(this) != null) {
            cd1.slots = new ItemList();
            for (int i = 0; i < Audio.lengthOf(StringUtil.getSlots(this)); ++i) {
                Cell3 cf1 = new Cell3();
                cf1.kind = MathUtil2.getCellKind2((Cell3) DisplayInfo.getSlot(StringUtil.getSlots(this), i));
                cf1.offset = Accessors.getOffset((Cell3) DisplayInfo.getSlot(StringUtil.getSlots(this), i));
                StringUtil.addSlot(StringUtil.getSlots(cd1), cf1);
            }
        }
        cd1.kind = Config.getKind(this);
        cd1.rank = DisplayInfo.getRank(this);
        cd1.health = Config.getHealth(this);
        cd1.remainingMillis = Config.getRemainingMillis(this);
        cd1.finished = MathUtil2.isFinished(this);
        cd1.category = Config.getCategory(this);
        cd1.stage = DisplayInfo.getStage(this);
        cd1.quality = ArrayUtil2.getQuality(this);
        cd1.progress = ArrayUtil2.getProgress(this);
        cd1.cost = Audio.getCost(this);
        cd1.reward = StringUtil.getReward(this);
        cd1.ticks = Config.getTicks(this);
        cd1.ready = DisplayInfo.isReadyState(this);
        return cd1;
    }

    /**
     * Returns a modified copy, always marked finished, and never changes this crop. When newStage
     * equals the current stage, the copy comes back with only the finished flag changed.
     */
    public final  Crop rebalance(int newStage) {
        Crop cd1 = DisplayInfo.copyWithKind(this);
        cd1.finished = true;
        // A negative delta lowers offsets, so moving back to the old stage restores them.
        int delta = newStage - DisplayInfo.getStage(cd1);
        if (delta == 0) {
            return cd1;
        }
        cd1.stage = newStage;
        if (StringUtil.getSlots(cd1) == null) {
            return cd1;
        }
        for (int i = 0; i < Audio.lengthOf(StringUtil.getSlots(cd1)); ++i) {
            Cell3 cf1 = (Cell3) DisplayInfo.getSlot(StringUtil.getSlots(cd1), i);
            // Each cell is shifted by delta times a step chosen by its mapped kind: 15 for kinds 6
            // and 7, 10 for 8, 9 and 19, 5 for 10 to 15, 17, 18 and 20, and 150 for 21 to 26. For
            // example, going from stage 2 to 5 gives delta 3, so a kind 8 cell at offset 40 moves
            // to 70.
            if (MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 6 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 7) { cf1.offset = Accessors.getOffset(cf1) + delta * 15; continue; }
            if (MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 8 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 9 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 19) { cf1.offset = Accessors.getOffset(cf1) + delta * 10; continue; }
            if (MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 10 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 11 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 12 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 13 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 14 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 15 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 17 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 18 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 20) { cf1.offset = Accessors.getOffset(cf1) + delta * 5; continue; }
            if (MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 21 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 22 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 23 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 24 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 25 || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) == 26) { cf1.offset = Accessors.getOffset(cf1) + delta * 150; continue; }
            // Kind 16 moves by 3 per stage; every other kind keeps its offset.
            if (MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) != 16) continue;
            cf1.offset = Accessors.getOffset(cf1) + delta * 3;
        }
        return cd1;
    }

    /**
     * Scans the cells in order and returns the offset of the first non-null one whose mapped kind
     * is 85. It gives -1 when there are no slots or no such cell.
     */
    public final  int getValueOfType(int type) {
        if (StringUtil.getSlots(this) == null) {
            return -1;
        }
        for (int i = 0; i < Audio.lengthOf(StringUtil.getSlots(this)); ++i) {
            Cell3 cf1 = (Cell3) DisplayInfo.getSlot(StringUtil.getSlots(this), i);
            if (cf1 == null || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) != 85) continue;
            return Accessors.getOffset(cf1);
        }
        return -1;
    }

    public final  boolean isLowKind() {
        // True when the owner's kind value is between 0 and 15 inclusive.
        return MathUtil2.getKindValue(Accessors.getOwner(this)) >= 0 && MathUtil2.getKindValue(Accessors.getOwner(this)) <= 15;
    }

    public final  boolean isMidKind() {
        // True for owner kind values 29 to 33 inclusive.
        return 29 <= MathUtil2.getKindValue(Accessors.getOwner(this)) && MathUtil2.getKindValue(Accessors.getOwner(this)) <= 33;
    }

    /**
     * Stops at the first non-null cell whose MathUtil2.getCellKind mapping equals type; null cells
     * are skipped.
     */
    public final  boolean hasType(int type) {
        if (StringUtil.getSlots(this) == null) {
            return false;
        }
        for (int i = 0; i < Audio.lengthOf(StringUtil.getSlots(this)); ++i) {
            Cell3 cf1 = (Cell3) DisplayInfo.getSlot(StringUtil.getSlots(this), i);
            if (cf1 == null || MathUtil2.getCellKind(MathUtil2.getCellKind2(cf1)) != type) continue;
            return true;
        }
        return false;
    }

    /**
     * Maps each cell with StringUtil.getCellType, not the MathUtil2.getCellKind mapping that
     * hasType uses. The same number can therefore be counted here by a different rule than hasType
     * tests.
     */
    public final  int countType(int type) {
        int count = 0;
        if (StringUtil.getSlots(this) == null) {
            return 0;
        }
        for (int i = 0; i < Audio.lengthOf(StringUtil.getSlots(this)); ++i) {
            Cell3 cf1 = (Cell3) DisplayInfo.getSlot(StringUtil.getSlots(this), i);
            if (cf1 == null || StringUtil.getCellType(MathUtil2.getCellKind2(cf1)) != type) continue;
            ++count;
        }
        return count;
    }

    public final  boolean isCategoryAlpha() {
        return MathUtil2.getKindValue(Accessors.getOwner(this)) == 34;
    }

    /**
     * Produces a date and time in the order day, month, year, hour, minute. Each number is
     * followed by a string read from the table.
     */
    public final  String formatEndDate() {
        String result;
        // Zero or negative time gives the shared empty-time text, and no calendar or table access
        // happens.
        if (Config.getRemainingMillis(this) <= 0L) {
            result = ArrayUtil2.getEmptyTime();
        } else {
            Calendar now = MathUtil2.getCalendar();
            short[] t = currentShortTable();
            int k1 = countOf(StringUtil.getDateSource());
            // The calendar is adjusted with a decoded value before the time is set, so the fields
            // read below depend on that adjustment.
            DisplayInfo.setCalendarField(now, DisplayInfo.getDateText(decodeIfStringNonPositive(t, 0x1AAF02 ^ countOf(Config.getKeyA()), 0x1AAB85 ^ countOf(MathUtil2.getMathKey()), 0x1AB648 ^ k1)));
            Accessors.setTime(now, new Date(Config.getRemainingMillis(this)));
            // The numbers 11, 12, 5, 2 and 1 match java.util.Calendar's HOUR_OF_DAY, MINUTE,
            // DAY_OF_MONTH, MONTH and YEAR constants; y here holds the day and o the year.
            int h = DisplayInfo.getCalendarField(now, 11);
            int M = DisplayInfo.getCalendarField(now, 12);
            int y = DisplayInfo.getCalendarField(now, 5);
            int m = DisplayInfo.getCalendarField(now, 2);
            int o = DisplayInfo.getCalendarField(now, 1);
            StringBuffer buf = new StringBuffer(Accessors.toText(y));
            // The table is fetched again before each decode, so each piece sees the guard and
            // table state at that moment.
            t = currentShortTable();
            int k2 = countOf(MathUtil2.getKeyB());
            // Calendar months count from zero, hence m + 1. A MONTH value of 2 is written as 3.
            buf = ArrayUtil2.appendSpaces(StringUtil.appendText(buf, decodeIfConnectionPositive(t, 0x1AB6E5 ^ countOf(Accessors.getDayKey()), 0x1AB9EA ^ countOf(DisplayInfo.getYearKey()), 0x1AAD7C ^ k2)), m + 1);
            t = currentShortTable();
            k2 = countOf(MathUtil2.getKeyE());
            buf = ArrayUtil2.appendSpaces(StringUtil.appendText(buf, decodeIfArrayNonPositive(t, 0x1AAF7F ^ countOf(MathUtil2.getKeyC()), 0x1ABDA7 ^ countOf(DisplayInfo.getKeyD()), 0x1AB2FB ^ k2)), o);
            t = currentShortTable();
            k2 = countOf(ArrayUtil2.getKeyH());
            buf = ArrayUtil2.appendSpaces(StringUtil.appendText(buf, decodeIfAudioNegative(t, 0x1ABEA4 ^ countOf(ArrayUtil2.getKeyF()), 0x1AC8EB ^ countOf(StringUtil.getKeyG()), 0x1ABD7D ^ k2)), h);
            t = currentShortTable();
            k2 = countOf(MathUtil2.getKeyK());
            buf = ArrayUtil2.appendSpaces(StringUtil.appendText(buf, decodeIfAudioNonPositive(t, 0x1AB6F4 ^ countOf(Config.getKeyI()), 0x1AA7DD ^ countOf(StringUtil.getKeyJ()), 0x1AB811 ^ k2)), M);
            t = currentShortTable();
            k2 = countOf(DisplayInfo.getKeyN());
            result = StringUtil.toStringOf(StringUtil.appendText(buf, decodeIfArrayNonPositive(t, 0x1ABA8A ^ countOf(Accessors.getKeyL()), 0x1AC1A7 ^ countOf(DisplayInfo.getKeyM()), 0x1ABB5A ^ k2)));
        }
        return result;
    }

    /**
     * Shows only the largest whole unit that fits, and integer division drops the remainder.
     * Months are 2592000 s (30 days), weeks 604800 s, days 86400 s, hours 3600 s, minutes 60 s.
     * For example, 90061000 ms is 90061 s, which reaches the day step and gives 1 day; the
     * leftover hour and minute are not shown.
     */
    public final  String formatRemainingTime() {
        // Zero or negative time gives the empty-time text, the same as formatEndDate.
        if (Config.getRemainingMillis(this) <= 0L) {
            return ArrayUtil2.getEmptyTime();
        }
        if (Config.getRemainingMillis(this) / 1000L >= 2592000L) {
            StringBuffer buf = new StringBuffer(StringUtil.toDecimal(Config.getRemainingMillis(this) / 1000L / 2592000L));
            short[] t = currentShortTable();
            int k = countOf(Accessors.getMonthKeyA());
            return StringUtil.toStringOf(StringUtil.appendText(StringUtil.appendText(buf, decodeIfArrayNonPositive(t, 0x1AC163 ^ countOf(DisplayInfo.getKeyO()), 0x1ABADD ^ countOf(Config.getKeyP()), 0x1AA05A ^ k)), Audio.getMonthSuffix()));
        }
        if (Config.getRemainingMillis(this) / 1000L >= 604800L) {
            StringBuffer buf = new StringBuffer(StringUtil.toDecimal(Config.getRemainingMillis(this) / 1000L / 604800L));
            short[] t = currentShortTable();
            int k = countOf(StringUtil.getWeekKey());
            return StringUtil.toStringOf(StringUtil.appendText(StringUtil.appendText(buf, decodeIfConnectionPositive(t, 0x1AAEF6 ^ countOf(Accessors.getKeyQ()), 0x1AB6A4 ^ countOf(StringUtil.getKeyR()), 0x1AB140 ^ k)), Accessors.getWeekSuffix()));
        }
        if (Config.getRemainingMillis(this) / 1000L >= 86400L) {
            StringBuffer buf = new StringBuffer(StringUtil.toDecimal(Config.getRemainingMillis(this) / 1000L / 86400L));
            short[] t = currentShortTable();
            int k = countOf(MathUtil2.getDayKey());
            return StringUtil.toStringOf(StringUtil.appendText(StringUtil.appendText(buf, decodeIfArrayNonPositive(t, 0x1AC144 ^ countOf(Accessors.getKeyS()), 0x1AB289 ^ countOf(Config.getKeyT()), 0x1AB4D6 ^ k)), DisplayInfo.getDaySuffix()));
        }
        if (Config.getRemainingMillis(this) / 1000L >= 3600L) {
            StringBuffer buf = new StringBuffer(StringUtil.toDecimal(Config.getRemainingMillis(this) / 1000L / 3600L));
            short[] t = currentShortTable();
            int k = countOf(Accessors.getHourKey());
            return StringUtil.toStringOf(StringUtil.appendText(StringUtil.appendText(buf, decodeIfArrayNonPositive2(t, 0x1AB30F ^ countOf(Audio.getKeyU()), 0x1AC1C9 ^ countOf(MathUtil2.getKeyV()), 0x1AAE8A ^ k)), Config.getHourSuffix()));
        }
        if (Config.getRemainingMillis(this) / 1000L >= 60L) {
            StringBuffer buf = new StringBuffer(StringUtil.toDecimal(Config.getRemainingMillis(this) / 1000L / 60L));
            short[] t = currentShortTable();
            int k = countOf(Audio.getMinuteKey());
            return StringUtil.toStringOf(StringUtil.appendText(StringUtil.appendText(buf, decodeIfAudioNonPositive(t, 0x1AB351 ^ countOf(Audio.getSecondKey()), 0x1ABE9D ^ countOf(StringUtil.getKeyW()), 0x1AB635 ^ k)), MathUtil2.getMinuteSuffix()));
        }
        // Reached only for 1 to 59 whole seconds, including values under one second; these show
        // the zero-time text rather than seconds.
        return DisplayInfo.getZeroTime();
    }

    /**
     * Zeroes remainingMillis when MathUtil2.isStopped reports false; when it reports true the
     * value is kept. After zeroing, both formatters return the empty-time text.
     */
    public final  void clearRemainingIfStopped() {
        if (!MathUtil2.isStopped(this)) {
            this.remainingMillis = 0L;
        }
    }

    public final  boolean isGroupA() {
        // True for ticks 3, 4, 5 and 39.
        return Config.getTicks(this) == 5 || Config.getTicks(this) == 3 || Config.getTicks(this) == 4 || Config.getTicks(this) == 39;
    }

    /**
     * Short-circuits in the order written, so later checks do not run once one passes.
     */
    public final  boolean isActive() { return ArrayUtil2.isActiveA(this) || DisplayInfo.isActiveB(this) || Audio.isActiveC(this) || Audio.isActiveD(this) || StringUtil.isActiveE(this); }

    /**
     * True for ticks 2, 6, 8, 16 to 29 and 34. Tick 34 is also what isKindThirtyFour tests, so
     * both can be true at once.
     */
    public final  boolean isGroupB() { return Config.getTicks(this) == 20 || Config.getTicks(this) == 21 || Config.getTicks(this) == 22 || Config.getTicks(this) == 23 || Config.getTicks(this) == 24 || Config.getTicks(this) == 25 || Config.getTicks(this) == 26 || Config.getTicks(this) == 27 || Config.getTicks(this) == 28 || Config.getTicks(this) == 29 || Config.getTicks(this) == 16 || Config.getTicks(this) == 17 || Config.getTicks(this) == 18 || Config.getTicks(this) == 19 || Config.getTicks(this) == 2 || Config.getTicks(this) == 6 || Config.getTicks(this) == 8 || Config.getTicks(this) == 34; }

    /**
     * True only for ticks 7 and 9.
     */
    public final  boolean isGroupC() { return Config.getTicks(this) == 7 || Config.getTicks(this) == 9; }

    public final  boolean isTypeFourteen() { return Config.getTicks(this) == 14; }

    public final  boolean isTypeFifteen() { return Config.getTicks(this) == 15; }

    public final  boolean isTypeThirtyTwo() { return Config.getTicks(this) == 32; }

    public final  boolean isKindThirtyFour() { return Config.getTicks(this) == 34; }

    /**
     * Compares the kind value read from this crop with its stage. Both go through outside
     * accessors, so after rebalance changes the stage the answer can change.
     */
    public final  boolean isDefaultKind() { return Accessors.getKindValue(this) == DisplayInfo.getStage(this); }

    /**
     * Maps the owner's level to a capacity: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12,
     * 50 to 59 gives 14. Everything else gives 16, including 60 and above, 0 and negatives. A
     * level of 45 yields 12.
     */
    public final  int getCapacityForLevel() {
        return DisplayInfo.getLevelValue(Accessors.getOwner(this)) > 0 && DisplayInfo.getLevelValue(Accessors.getOwner(this)) < 20 ? 4 : (DisplayInfo.getLevelValue(Accessors.getOwner(this)) >= 20 && DisplayInfo.getLevelValue(Accessors.getOwner(this)) < 40 ? 8 : (DisplayInfo.getLevelValue(Accessors.getOwner(this)) >= 40 && DisplayInfo.getLevelValue(Accessors.getOwner(this)) < 50 ? 12 : (DisplayInfo.getLevelValue(Accessors.getOwner(this)) >= 50 && DisplayInfo.getLevelValue(Accessors.getOwner(this)) < 60 ? 14 : 16)));
    }

    /**
     * Owner kind values 0, 2, 4, 6 and 8 only.
     */
    public final  boolean isEvenLow() { return MathUtil2.getKindValue(Accessors.getOwner(this)) == 0 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 2 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 4 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 6 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 8; }

    /**
     * Owner kind values 3, 5, 7 and 9. Value 1 is left out here and tested by isKindOne instead.
     */
    public final  boolean isOddLow() { return MathUtil2.getKindValue(Accessors.getOwner(this)) == 3 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 5 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 7 || MathUtil2.getKindValue(Accessors.getOwner(this)) == 9; }

    public final  boolean isKindOne() { return MathUtil2.getKindValue(Accessors.getOwner(this)) == 1; }

    /**
     * After this, currentShortTable yields null and every formatter decode gets a null table until
     * cinitclone is called.
     */
    public static void clears() { shortValues = null; }
}
