/*
 * Holds one game entity's state: a kind, a list of TextFragment entries each pairing a segment
 * with an integer offset, and numeric, flag and timer fields. copy and copyShifted build new
 * instances. copyShifted also moves fragment offsets in step with a new target value. Query
 * methods test the kind code, the type code or the fragment codes against fixed sets of values.
 * The two text methods format remainingMillis either as a calendar date or as the largest whole
 * time unit, joining numbers with label pieces decoded from the shared static table.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

/**
 * Methods read their own state through static helpers that take this, but copy and copyShifted
 * write fields of the new instance directly.
 */
public final class Building {

  public boolean busy;
  public int duration;
  public long startTime;
  public long endTime;
  public boolean paused;
  public boolean done;
  public int index;
  public long timestamp;
  public Image icon;
  /**
   * Shared by all instances: filled by init, handed out by currentTable and released by clears, so
   * text formatting gets a null table after clears until init runs again.
   */
  private static short[] encodedChars;
  public ItemDef kind;
  /**
   * Holds TextFragment elements; null means the entity has no fragments, and every loop below
   * checks for that before iterating.
   */
  public SynchronizedVector items;
  public int level;
  public int rank;
  public int slot;
  /**
   * getRemainingText reads this as a duration, while getDateText passes it to new Date as
   * milliseconds since the epoch; clearTimer zeroes it.
   */
  public long remainingMillis;
  public boolean active;
  public int step;
  public int target;
  public int power;
  public int speed;
  public int count;
  public int cost;
  public boolean locked;
  public int position;
  public PointSet stats;

  static {
    // Registration with id 124 runs before init, so the table is filled as soon as the class has
    // loaded.
    Static.regClass(124);
    init();
}

{
      // Each construction resets these fields before the constructor body runs; the values match
      // Java's defaults for a fresh object.
      busy = false;
      startTime = 0;
      endTime = 0;
      paused = false;
      done = false;
      index = 0;
      timestamp = 0;
}

  public Building() {}


	public static void init()
	{
    // The offset, count and key passed to the decoders select a run of this table, so its length
    // and order must stay in step with the constants used in the text methods.
    encodedChars = (new short[] {
      2947, 2953, 2960, 3055, 3059, 1936, 3221, 2939, 1599, 1404, 1885, 2182, 1001, 2345, 1329 });
  }

  // Each decoder returns null unless its guard check passes.
  public static String decodeSeg1(Object table, int offset, int count, int key) {
    // Decodes only when checkSeedA() is negative, while decodeSeg3 also accepts zero, so the two
    // can give different results for the same seed.
    if (ObfuscatedHelpers.checkSeedA() >= 0)
      return null;
    return GuardedAccessors.decodeA((short[])table, offset, count, key);
  }

  public static String decodeSeg2(Object table, int offset, int count, int key) {
    if (Crypto.levelA() > 0)
      return null;
    return Lists.decodeC((short[])table, offset, count, key);
  }

  public static String decodeSeg3(Object table, int offset, int count, int key) {
    if (ObfuscatedHelpers.checkSeedA() > 0)
      return null;
    return StringDecoder.decodeD((short[])table, offset, count, key);
  }

  public static int hashOf(Object value) {
    // A negative check yields 0, which leaves each XOR constant in the text methods unchanged.
    if (MathUtil.checkD() < 0)
      return 0;
    return ObfuscatedHelpers.hashValue(value);
  }

  public static String decodeSeg4(Object table, int offset, int count, int key) {
    // Unlike the other decoders, this one needs a strictly positive readiness value to proceed.
    if (GuardedAccessors.isReady() <= 0)
      return null;
    return ObfuscatedHelpers.decodeRange((short[])table, offset, count, key);
  }

  public static String decodeSeg5(Object table, int offset, int count, int key) {
    if (GameData.checkC() > 0)
      return null;
    return Crypto.decodeB((short[])table, offset, count, key);
  }

  public static String decodeSeg6(Object table, int offset, int count, int key) {
    if (Crypto.levelA() > 0)
      return null;
    return GameData.decodeF((short[])table, offset, count, key);
  }

  public static short[] currentTable() {
    // Gives null when hasTable() is not positive, and also after clears has run.
    if (Lists.hasTable() <= 0)
      return null;
    return encodedChars;
  }

  public final Building copy() {
      // Builds a fresh instance and fills each field from the source's helper accessors; duration
      // takes the type code and locked takes the result of isTypeOne.
      Building copy = new Building();
      copy.kind = GuardedAccessors.getKind(this);

      if (GameData.getItems(this) != null)
      {
          // The new TextFragment objects copy segment and offset, so later changes to the copy's
          // offsets, such as those made by copyShifted, do not reach the source's fragments.
          copy.items = new SynchronizedVector();
          for (int i = 0; i < ObfuscatedHelpers.sizeOf(GameData.getItems(this)); i++)
          {
              TextFragment fragment = new TextFragment();
              fragment.segment = MathUtil.segmentOf((TextFragment)Lists.getAt(GameData.getItems(this), i));
              fragment.offset = GuardedAccessors.getOffset((TextFragment)(Lists.getAt(GameData.getItems(this), i)));
              // Appends through the helper's view of the copy's items, in the source's order.
              GameData.addElement(GameData.getItems(copy), fragment);
          }
      }
      copy.level = StringDecoder.getLevel(this);
      copy.rank = Lists.readRank(this);
      copy.slot = StringDecoder.getSlot(this);
      copy.remainingMillis = StringDecoder.getRemainingMillis(this);
      copy.active = MathUtil.isActive(this);
      copy.step = StringDecoder.getStep(this);
      copy.target = Lists.getTarget(this);
      copy.power = GameUtil.getPowerOf(this);
      copy.speed = GameUtil.getSpeedOf(this);
      copy.count = ObfuscatedHelpers.getCount(this);
      copy.cost = GameData.getCost(this);
      copy.duration = StringDecoder.getTypeCode(this);
      copy.locked = Lists.isTypeOne(this);

      return copy;
  }

  public final Building copyShifted(int newT) {
      // The copy is always marked active, even when the target is unchanged.
      Building shifted = Lists.copyBuilding(this);
      shifted.active = true;
      int oldTarget = Lists.getTarget(shifted);
      int diff = newT - oldTarget;
      // With a zero difference neither target nor any offset is written.
      if (diff != 0)
      {
          shifted.target = newT;
          if (GameData.getItems(shifted) != null)
              for (int i = 0; i < ObfuscatedHelpers.sizeOf(GameData.getItems(shifted)); i++)
              {
                  TextFragment fragment = (TextFragment)Lists.getAt(GameData.getItems(shifted), i);
                  // The step per unit of target change depends on the fragment code: 15 for codes
                  // 6 and 7; 10 for 8, 9 and 19; 5 for 10 to 15, 17, 18 and 20; 150 for 21 to 26;
                  // 3 for 16. All other codes keep their offset. For example, old target 2, newT 5
                  // and code 8 at offset 40 give 40 + 3 × 10 = 70.
                  if (MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 6 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 7)
                      fragment.offset = GuardedAccessors.getOffset(fragment) + diff * 15;
                  else
                  if (MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 8 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 9 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 19)
                      fragment.offset = GuardedAccessors.getOffset(fragment) + diff * 10;
                  else
                  if (MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 10 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 11 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 12 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 13 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 14 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 15 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 17 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 18 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 20)
                      fragment.offset = GuardedAccessors.getOffset(fragment) + diff * 5;
                  else
                  if (MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 21 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 22 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 23 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 24 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 25 || MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 26)
                      fragment.offset = GuardedAccessors.getOffset(fragment) + diff * 150;
                  else
                  if (MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 16)
                      fragment.offset = GuardedAccessors.getOffset(fragment) + diff * 3;
              }

      }
      return shifted;
  }

  public final int getValueOfKind(int i) {
      // Returns the offset of the first fragment whose code is 85; gives -1 when the list is null
      // or holds no such fragment.
      if (GameData.getItems(this) != null)
      {
          for (int j = 0; j < ObfuscatedHelpers.sizeOf(GameData.getItems(this)); j++)
          {
              TextFragment fragment = (TextFragment)Lists.getAt(GameData.getItems(this), j);
              if (fragment != null && MathUtil.codeOf(MathUtil.segmentOf(fragment)) == 85)
                  return GuardedAccessors.getOffset(fragment);
          }

      }
      return -1;
  }

  public final boolean isLowKind()
  {
      // Kind codes 0 to 15 inclusive count as low.
      return MathUtil.getKindCode(GuardedAccessors.getKind(this)) >= 0 && MathUtil.getKindCode(GuardedAccessors.getKind(this)) <= 15;
  }
  
  public final boolean isMidKind() {
    return (29 <= MathUtil.getKindCode(GuardedAccessors.getKind(this))) && (MathUtil.getKindCode(GuardedAccessors.getKind(this)) <= 33);
  }

  public final boolean hasKind(int i)
  {
      if (GameData.getItems(this) != null)
      {
          for (int j = 0; j < ObfuscatedHelpers.sizeOf(GameData.getItems(this)); j++)
          {
              TextFragment fragment = (TextFragment)Lists.getAt(GameData.getItems(this), j);
              // Null entries are skipped, and the scan stops at the first match.
              if (fragment != null && MathUtil.codeOf(MathUtil.segmentOf(fragment)) == i)
                  return true;
          }

      }
      return false;
  }

  public final int countKind(int i)
  {
      if (GameData.getItems(this) != null) {
        int j = 0;
        for (int k = 0; k < ObfuscatedHelpers.sizeOf(GameData.getItems(this)); k++)
        {
          TextFragment fragment = (TextFragment)Lists.getAt(GameData.getItems(this), k);
          // Classifies with GameData.kindOf rather than MathUtil.codeOf, so a fragment can match
          // here but not in hasKind. Both a null list and no matches give 0.
          if ((fragment != null) && (GameData.kindOf(MathUtil.segmentOf(fragment)) == i)) {
              j++;
          }
        }
        return j;
      }
      return 0;
  }

  public final boolean isSpecialKind()
  {
      return MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 34;
  }

    public final String getDateText()
    {

        String s;

        // A zero or negative value skips the calendar work and returns the empty text.
        if (StringDecoder.getRemainingMillis(this) <= 0L)
            s = GameUtil.emptyText();
        else
        {
            Calendar calendar = MathUtil.currentCalendar();
            // The calendar is set up with a time value built from a decoded string before the date
            // is applied, so the fields read below reflect that setting.
            Lists.applyTimeValue(calendar, Lists.combineTime(decodeSeg5(this.currentTable(), 0x1aaf02 ^ hashOf(StringDecoder.seedA2()), 0x1aab85 ^ hashOf(MathUtil.seedQ()), 0x1ab648 ^ hashOf(GameData.seedW()))));
            GuardedAccessors.setTime(calendar, new Date(StringDecoder.getRemainingMillis(this)));
            // Calendar fields 11, 12, 5, 2 and 1 are hour of day, minute, day of month, zero-based
            // month and year.
            int hour = Lists.getCalendarField(calendar, 11);
            int minute = Lists.getCalendarField(calendar, 12);
            int day = Lists.getCalendarField(calendar, 5);
            int month = Lists.getCalendarField(calendar, 2);
            int year = Lists.getCalendarField(calendar, 1);
            // The text is assembled as day, label, month, label, year, label, hour, label, minute,
            // label. Month is shifted by one because Calendar counts months from zero.
            StringBuffer stringbuffer = new StringBuffer(GuardedAccessors.dayText(day));
            stringbuffer = GameData.appendText(stringbuffer, decodeSeg4(this.currentTable(), 0x1ab6e5 ^ hashOf(GuardedAccessors.seedK()), 0x1ab9ea ^ hashOf(Lists.seedL()), 0x1aad7c ^ hashOf(MathUtil.labelB())));
            stringbuffer = GameUtil.appendPart(stringbuffer, month + 1);
            stringbuffer = GameData.appendText(stringbuffer, decodeSeg2(this.currentTable(), 0x1aaf7f ^ hashOf(MathUtil.seedS()), 0x1abda7 ^ hashOf(Lists.seedM()), 0x1ab2fb ^ hashOf(MathUtil.seedR())));
            stringbuffer = GameUtil.appendPart(stringbuffer, year);
            stringbuffer = GameData.appendText(stringbuffer, (decodeSeg1(this.currentTable(), 0x1abea4 ^ hashOf(GameUtil.seedJ()), 0x1ac8eb ^ hashOf(GameData.seedY()), 0x1abd7d ^ hashOf(GameUtil.seedI2()))));
            stringbuffer = GameUtil.appendPart(stringbuffer, hour);
            stringbuffer = GameData.appendText(stringbuffer, decodeSeg3(this.currentTable(), 0x1ab6f4 ^ hashOf(StringDecoder.seedB2()), 0x1aa7dd ^ hashOf(GameData.seedX()), 0x1ab811 ^ hashOf(MathUtil.seedT())));
            stringbuffer = GameUtil.appendPart(stringbuffer, minute);
            stringbuffer = GameData.appendText(stringbuffer, decodeSeg2(this.currentTable(), 0x1aba8a ^ hashOf(GuardedAccessors.seedO()), 0x1ac1a7 ^ hashOf(Lists.seedN()), 0x1abb5a ^ hashOf(Lists.seedP())));
            

            s = GameData.bufferToString(stringbuffer);
}

        return s;
    }

    public final String getRemainingText()
    {
        String s;
        if (StringDecoder.getRemainingMillis(this) <= 0L)
        {
            s = GameUtil.emptyText();
        } else
        if (StringDecoder.getRemainingMillis(this) / 1000L >= 2592000L) // month, week, day, hour, min
        {
            StringBuffer buffer = new StringBuffer(GameData.formatCount(StringDecoder.getRemainingMillis(this) / 1000L / 2592000L)); //month
            buffer = GameData.appendText(buffer, decodeSeg2(this.currentTable(), 0x1ac163 ^ hashOf(Lists.seedR()), 0x1abadd ^ hashOf(StringDecoder.seedC()), 0x1aa05a ^ hashOf(GuardedAccessors.seedQ())));
            buffer = GameData.appendText(buffer, ObfuscatedHelpers.labelTextA());
            s = GameData.bufferToString(buffer);
        }
        else
        if (StringDecoder.getRemainingMillis(this) / 1000L >= 604800L)
        {
            StringBuffer buffer = new StringBuffer(GameData.formatCount(StringDecoder.getRemainingMillis(this) / 1000L / 604800L)); // week
            buffer = GameData.appendText(buffer, decodeSeg4(this.currentTable(), 0x1aaef6 ^ hashOf(GuardedAccessors.seedR()), 0x1ab6a4 ^ hashOf(GameData.seedZ2()), 0x1ab140 ^ hashOf(GameData.seedZ())));
            buffer = GameData.appendText(buffer, GuardedAccessors.weekLabel());
            s = GameData.bufferToString(buffer);
        } else
        if (StringDecoder.getRemainingMillis(this) / 1000L >= 86400L)
        {
            StringBuffer buffer = new StringBuffer(GameData.formatCount(StringDecoder.getRemainingMillis(this) / 1000L / 86400L)); // day
            buffer = GameData.appendText(buffer, decodeSeg2(this.currentTable(), 0x1ac144 ^ hashOf(GuardedAccessors.seedS()),  0x1ab289 ^ hashOf(StringDecoder.seedD()), 0x1ab4d6 ^ hashOf(MathUtil.seedU()) ));
            buffer = GameData.appendText(buffer, Lists.dayLabel());
            s = GameData.bufferToString(buffer);
        } else
        if (StringDecoder.getRemainingMillis(this) / 1000L >= 3600L)
        {
            StringBuffer buffer = new StringBuffer(GameData.formatCount(StringDecoder.getRemainingMillis(this) / 1000L / 3600L)); // hour
            buffer = GameData.appendText(buffer, (decodeSeg6(this.currentTable(), 0x1ab30f ^ hashOf(ObfuscatedHelpers.seedK()), 0x1ac1c9 ^ hashOf(MathUtil.seedV()), 0x1aae8a ^ hashOf(GuardedAccessors.seedT()))));
            buffer = GameData.appendText(buffer, StringDecoder.hourLabel());
            s = GameData.bufferToString(buffer);
        } else
        if (StringDecoder.getRemainingMillis(this) / 1000L >= 60L)
        {
            StringBuffer buffer = new StringBuffer(GameData.formatCount(StringDecoder.getRemainingMillis(this) / 1000L / 60L)); // min
            buffer = GameData.appendText(buffer, decodeSeg3(this.currentTable(), 0x1ab351 ^ hashOf(ObfuscatedHelpers.seedL()), 0x1abe9d ^ hashOf(GameData.seedY2()), 0x1ab635 ^ hashOf(ObfuscatedHelpers.seedM())));
            buffer = GameData.appendText(buffer, MathUtil.minuteLabel());
            s = GameData.bufferToString(buffer);
        } else
        {
            // Any positive value under 60 seconds falls through to this label rather than to a
            // count.
            s = Lists.emptyLabel2();
        }
        return s;
    }

    public final void clearTimer()
    {
    	// A paused timer keeps its remaining time.
    	if (!MathUtil.isPaused(this))
    		remainingMillis = 0L;
    }

    public final boolean isGroupA()
    {
        // Matches type codes 3, 4, 5 and 39.
        return StringDecoder.getTypeCode(this) == 5 || StringDecoder.getTypeCode(this) == 3 || StringDecoder.getTypeCode(this) == 4 || StringDecoder.getTypeCode(this) == 39;
    }

    public final boolean isGroupB()
    {
        // Returns true if any of the five helper flags holds, testing them in the order written
        // and stopping at the first true one.
        return GameUtil.isSpecialC(this) || Lists.isSpecialA(this) || ObfuscatedHelpers.isFlagA(this) || ObfuscatedHelpers.isFlagB(this) || GameData.isSpecialD(this);
    }

    public final boolean isGroupC()
    {
        // Matches type codes 2, 6, 8, 16 to 29 and 34.
        return StringDecoder.getTypeCode(this) == 20 || StringDecoder.getTypeCode(this) == 21 || StringDecoder.getTypeCode(this) == 22 || StringDecoder.getTypeCode(this) == 23 || StringDecoder.getTypeCode(this) == 24 || StringDecoder.getTypeCode(this) == 25 || StringDecoder.getTypeCode(this) == 26 || StringDecoder.getTypeCode(this) == 27 || StringDecoder.getTypeCode(this) == 28 || StringDecoder.getTypeCode(this) == 29 || StringDecoder.getTypeCode(this) == 16 || StringDecoder.getTypeCode(this) == 17 || StringDecoder.getTypeCode(this) == 18 || StringDecoder.getTypeCode(this) == 19 || StringDecoder.getTypeCode(this) == 2 || StringDecoder.getTypeCode(this) == 6 || StringDecoder.getTypeCode(this) == 8 || StringDecoder.getTypeCode(this) == 34;
    }

    public final boolean isGroupD()
    {
        // Matches type codes 7 and 9.
        return StringDecoder.getTypeCode(this) == 7 || StringDecoder.getTypeCode(this) == 9;
    }

    public final boolean isTypeFourteen()
    {
        return StringDecoder.getTypeCode(this) == 14;
    }

    public final boolean isTypeFifteen()
    {
        return StringDecoder.getTypeCode(this) == 15;
    }

    public final boolean isTypeThirtyTwo()
    {
        return StringDecoder.getTypeCode(this) == 32;
    }

    public final boolean isTypeThirtyFour()
    {
        return StringDecoder.getTypeCode(this) == 34;
    }


    public final boolean isFull()
    {
        // Compares the helper's type value with the target, so copyShifted's change to target can
        // alter the result.
        return GuardedAccessors.getType(this) == Lists.getTarget(this);
    }

    public final int getSizeBracket()
    {
    	// The level of the kind picks the bracket: above 0 and below 20 gives 4, 20 to 39 gives 8,
    	// 40 to 49 gives 12, 50 to 59 gives 14. Zero, negative and 60 or more keep 16; for
    	// example, level 45 gives 12.
    	int size = 16;
        if (Lists.levelOf(GuardedAccessors.getKind(this)) > 0 && Lists.levelOf(GuardedAccessors.getKind(this)) < 20)
            size = 4;
        else
        if (Lists.levelOf(GuardedAccessors.getKind(this)) >= 20 && Lists.levelOf(GuardedAccessors.getKind(this)) < 40)
            size = 8;
        else
        if (Lists.levelOf(GuardedAccessors.getKind(this)) >= 40 && Lists.levelOf(GuardedAccessors.getKind(this)) < 50)
            size = 12;
        else
        if (Lists.levelOf(GuardedAccessors.getKind(this)) >= 50 && Lists.levelOf(GuardedAccessors.getKind(this)) < 60)
            size = 14;
        return size;
    }

    public final boolean isGroupE()
    {
        // Even kind codes 0 to 8. Together with isGroupF and isKindOne this covers codes 0 to 9,
        // which all lie inside isLowKind's range.
        return MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 0 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 2 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 4 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 6 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 8;
    }

    public final boolean isGroupF()
    {
        // Odd kind codes 3 to 9; code 1 is handled by isKindOne.
        return MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 3 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 5 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 7 || MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 9;
    }

    public final boolean isKindOne()
    {
        return MathUtil.getKindCode(GuardedAccessors.getKind(this)) == 1 ? true : false;
    }

	public static void clears() {
        // After this, currentTable returns null, so every text method that uses a decoder gets a
        // null table until init runs again.
        encodedChars = null;
	}

}
