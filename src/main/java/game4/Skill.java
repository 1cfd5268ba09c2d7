package game4;

import app.main3.BufferAccessor;
import app.main3.CodeAccessor;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.TextAccessor;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Skill {
   private static short[] shortTable;
   public Tile state;
   public SyncVector cards;
   public int level;
   public int damage;
   public int health;
   public long timestamp;
   public boolean active;
   public int kind;
   public int slot;
   public int posX;
   public int posY;
   public int count;
   public int power;
   public int rank;
   public boolean flagged;
   public PointList link;
   public int tag;
   public Image icon;
   public boolean paused = false;
   public long startTime = 0L;
   public long endTime = 0L;
   public boolean dirty = false;
   public boolean visible = false;
   public int index = 0;
   public long elapsed = 0L;

   static {
      Static.regClass(124);
      initShortTable();
   }

   public static void initShortTable() {
      shortTable = new short[]{(short)2947, (short)2953, (short)2960, (short)3055, (short)3059, (short)1936, (short)3221, (short)2939, (short)1599, (short)1404, (short)1885, (short)2182, (short)1001, (short)2345, (short)1329};
   }

   public static String decodeBelowZero(Object table, int offset, int length, int key) {
      return CodeAccessor.level() < 0?"":null;
   }

   public static String decodeNonPositive1(Object table, int offset, int length, int key) {
      return CodeAccessor.level() <= 0?"":null;
   }

   public static String decodeNonPositive2(Object table, int offset, int length, int key) {
      return CodeAccessor.level() <= 0?"":null;
   }

   public static int unwrapInt(Object value) {
      return TextAccessor.level() >= 0?CodeAccessor.toInt(value):0;
   }

   public static String decodePositive(Object table, int offset, int length, int key) {
      return TextAccessor.level() > 0?"":null;
   }

   public static String decodeNonPositive3(Object table, int offset, int length, int key) {
      return CodeAccessor.level() <= 0?"":null;
   }

   public static String decodeNonPositive4(Object table, int offset, int length, int key) {
      return CodeAccessor.level() <= 0?"":null;
   }

   public static short[] currentTable() {
      // Gives null while the table is not ready, and again after clears has run.
      return TextAccessor.level() > 0?shortTable:null;
   }

   /**
    * Builds the copy field by field. Each attribute gets a new holder with the same entry and
    * value, so changing a value in the copy does not change this item.
    */
   public final Skill copy() {
      Skill item = new Skill();
      item.state = copyState(this);
      if(getCells(this) != null) {
         // The copy gets an attribute list only when this item has one. Otherwise its list stays
         // unset.
         item.cards = new SyncVector();

         for(int position = 0; position < StaticValues.sizeOf(getCells(this)); ++position) {
            StringDecoder attribute = new StringDecoder();
            attribute.entry = getEntry((StringDecoder)elementAt(getCells(this), position));
            attribute.offset = getSeed((StringDecoder)elementAt(getCells(this), position));
            addCell(getCells(item), attribute);
         }
      }

      item.level = getLevel(this);
      item.damage = getDamage(this);
      item.health = getHealth(this);
      item.timestamp = getTimestamp(this);
      item.active = isActiveValue(this);
      item.kind = getKind(this);
      item.slot = getSlot(this);
      item.posX = getPosX(this);
      item.posY = getPosY(this);
      item.count = StringTable.getCount(this);
      item.power = getPower(this);
      // The rank of the copy is taken from the kind code of this item.
      item.rank = getKindCode(this);
      item.flagged = isFlagged(this);
      return item;
   }

   // Moves the copy to the new slot and shifts each attribute value by the slot difference,
   // with a step that depends on the attribute code.
   public final Skill copy(int newSlot) {
      // The work is done on a clone, so the attributes of this item are left as they are.
      Skill item = cloneItem(this);
      item.active = true;
      // The delta is measured against the slot of the clone, so when the new slot equals it,
      // nothing changes except the active flag.
      int delta = newSlot - getSlot(item);
      if(delta != 0) {
         item.slot = newSlot;
         if(getCells(item) != null) {
            int position = 0;

            while(true) {
               if(position >= StaticValues.sizeOf(getCells(item))) {
                  // The loop can only end here, after every attribute has been visited.
                  return item;
               }

               StringDecoder attribute = (StringDecoder)elementAt(getCells(item), position);
               if(getCode(getEntry(attribute)) != 6 && getCode(getEntry(attribute)) != 7) {
                  if(getCode(getEntry(attribute)) != 8 && getCode(getEntry(attribute)) != 9 && getCode(getEntry(attribute)) != 19) {
                     if(getCode(getEntry(attribute)) == 10 || getCode(getEntry(attribute)) == 11 || getCode(getEntry(attribute)) == 12 || getCode(getEntry(attribute)) == 13 || getCode(getEntry(attribute)) == 14 || getCode(getEntry(attribute)) == 15 || getCode(getEntry(attribute)) == 17 || getCode(getEntry(attribute)) == 18 || getCode(getEntry(attribute)) == 20) {
                        // Codes 10 to 15, 17, 18 and 20 move by 5 per slot of difference.
                        attribute.offset = getSeed(attribute) + delta * 5;
                     } else if(getCode(getEntry(attribute)) == 21 || getCode(getEntry(attribute)) == 22 || getCode(getEntry(attribute)) == 23 || getCode(getEntry(attribute)) == 24 || getCode(getEntry(attribute)) == 25 || getCode(getEntry(attribute)) == 26) {
                        // Codes 21 to 26 move by 150 per slot of difference, so a move of 2 slots
                        // adds 300 to the value.
                        attribute.offset = getSeed(attribute) + delta * 150;
                     } else if(getCode(getEntry(attribute)) == 16) {
                        // Code 16 moves by 3 per slot. Any code not listed in these branches keeps
                        // its value.
                        attribute.offset = getSeed(attribute) + delta * 3;
                     }
                  } else {
                     // Codes 8, 9 and 19 move by 10 per slot of difference. A negative delta
                     // lowers the value the same way.
                     attribute.offset = getSeed(attribute) + delta * 10;
                  }
               } else {
                  // Codes 6 and 7 move by 15 per slot of difference, so a move from slot 3 to slot
                  // 5 adds 30 to the value.
                  attribute.offset = getSeed(attribute) + delta * 15;
               }

               ++position;
            }
         }
      }

      return item;
   }

   /**
    * The code argument is not used. The search always looks for code 85 and returns the value of
    * the first match, or -1 when there is none or the list is unset.
    */
   public final int getSpecialAttributeValue(int code) {
      if(getCells(this) != null) {
         for(int position = 0; position < StaticValues.sizeOf(getCells(this)); ++position) {
            StringDecoder attribute = (StringDecoder)elementAt(getCells(this), position);
            if(attribute != null && getCode(getEntry(attribute)) == 85) {
               return getSeed(attribute);
            }
         }
      }

      return -1;
   }

   public final boolean isLowStateCode() {
      // The ranges are inclusive: codes 0 to 15 count as low.
      return 0 <= getStateCode(copyState(this)) && getStateCode(copyState(this)) <= 15;
   }

   public final boolean isHighStateCode() {
      // The ranges are inclusive: codes 29 to 33 count as high.
      return 29 <= getStateCode(copyState(this)) && getStateCode(copyState(this)) <= 33;
   }

   public final boolean hasAttribute(int code) {
      if(getCells(this) != null) {
         for(int position = 0; position < StaticValues.sizeOf(getCells(this)); ++position) {
            StringDecoder attribute = (StringDecoder)elementAt(getCells(this), position);
            // Null positions in the list are skipped, so they never match a code.
            if(attribute != null && getCode(getEntry(attribute)) == code) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Entries in a null position are skipped and not counted. An unset list gives 0.
    */
   public final int countAttributesInGroup(int group) {
      int matches = 0;
      if(getCells(this) != null) {
         for(int position = 0; position < StaticValues.sizeOf(getCells(this)); ++position) {
            StringDecoder attribute = (StringDecoder)elementAt(getCells(this), position);
            if(attribute != null && getEntryGroup(getEntry(attribute)) == group) {
               ++matches;
            }
         }
      }

      return matches;
   }

   public final boolean isStateCode34() {
      return getStateCode(copyState(this)) == 34;
   }

   // Builds a date and time text from the timestamp, using a calendar set up from an encoded string.
   public final String formatTimestamp() {
      // A timestamp of zero or below gives the empty text, with no calendar work.
      if(getTimestamp(this) <= 0L) {
         return emptyString();
      } else {
         Calendar calendar = newCalendar();
         short[] table = currentTable();
         int seed = unwrapInt(seedDay());
         setCalendarTime(calendar, combineParts(decodeNonPositive3(table, 0x1aaf02 ^ unwrapInt(seedA()), 0x1aab85 ^ unwrapInt(seedTimeA()), 0x1ab648 ^ seed)));
         setCalendarDate(calendar, new Date(getTimestamp(this)));
         // Field numbers 11, 12, 5, 2 and 1 are the standard Calendar fields for hour of day,
         // minute, day of month, month and year.
         int hour = calendarField(calendar, 11);
         int minute = calendarField(calendar, 12);
         int day = calendarField(calendar, 5);
         int month = calendarField(calendar, 2);
         int year = calendarField(calendar, 1);
         StringBuffer text = new StringBuffer(StaticValues.intToString(day));
         table = currentTable();
         seed = unwrapInt(seedTimeC());
         // Calendar months start at 0, so 1 is added. For example, March is read as 2 and shown as
         // 3.
         text = StaticValues.appendInt(BufferAccessor.append(text, decodePositive(table, 0x1ab6e5 ^ unwrapInt(seedS()), 0x1ab9ea ^ unwrapInt(seedT()), 0x1aad7c ^ seed)), month + 1);
         table = currentTable();
         seed = unwrapInt(seedTimeD());
         text = StaticValues.appendInt(BufferAccessor.append(text, decodeNonPositive1(table, 0x1aaf7f ^ unwrapInt(seedTimeB()), 0x1abda7 ^ unwrapInt(seedU()), 0x1ab2fb ^ seed)), year);
         table = currentTable();
         seed = unwrapInt(seedTimeG());
         text = StaticValues.appendInt(BufferAccessor.append(text, decodeBelowZero(table, 0x1abea4 ^ unwrapInt(seedTimeI()), 0x1ac8eb ^ unwrapInt(seedV()), 0x1abd7d ^ seed)), hour);
         table = currentTable();
         seed = unwrapInt(seedTimeF());
         text = StaticValues.appendInt(BufferAccessor.append(text, decodeNonPositive2(table, 0x1ab6f4 ^ unwrapInt(seedB()), 0x1aa7dd ^ unwrapInt(seedW()), 0x1ab811 ^ seed)), minute);
         table = currentTable();
         seed = unwrapInt(seedYear());
         return BufferAccessor.asString(BufferAccessor.append(text, decodeNonPositive1(table, 0x1aba8a ^ unwrapInt(seedV2()), 0x1ac1a7 ^ unwrapInt(seedX()), 0x1abb5a ^ seed)));
      }
   }

   // Expresses the timestamp (milliseconds) in the largest fitting unit: 30 days, week, day, hour or minute.
   public final String formatDuration() {
      // Every unit below is measured from the timestamp in seconds, with the result rounded down.
      // For example, 90,000,000 ms is 90,000 s, which shows as 1 day.
      if(getTimestamp(this) <= 0L) {
         return emptyString();
      } else if(getTimestamp(this) / 1000L >= 2592000L) {
         StringBuffer text = new StringBuffer(numberText(getTimestamp(this) / 1000L / 2592000L));
         short[] table = currentTable();
         int seed = unwrapInt(seedY());
         return BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(text, decodeNonPositive1(table, 0x1ac163 ^ unwrapInt(seedZ()), 0x1abadd ^ unwrapInt(seedC()), 0x1aa05a ^ seed)), monthUnit()));
      } else if(getTimestamp(this) / 1000L >= 604800L) {
         StringBuffer text = new StringBuffer(numberText(getTimestamp(this) / 1000L / 604800L));
         short[] table = currentTable();
         int seed = unwrapInt(seedWeek());
         return BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(text, decodePositive(table, 0x1aaef6 ^ unwrapInt(seedW2()), 0x1ab6a4 ^ unwrapInt(seedX2()), 0x1ab140 ^ seed)), weekUnit()));
      } else if(getTimestamp(this) / 1000L >= 86400L) {
         StringBuffer text = new StringBuffer(numberText(getTimestamp(this) / 1000L / 86400L));
         short[] table = currentTable();
         int seed = unwrapInt(seedTimeE());
         return BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(text, decodeNonPositive1(table, 0x1ac144 ^ unwrapInt(seedZ2()), 0x1ab289 ^ unwrapInt(seedD()), 0x1ab4d6 ^ seed)), dayUnit()));
      } else if(getTimestamp(this) / 1000L >= 3600L) {
         StringBuffer text = new StringBuffer(numberText(getTimestamp(this) / 1000L / 3600L));
         short[] table = currentTable();
         int seed = unwrapInt(seedHour());
         return BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(text, decodeNonPositive4(table, 0x1ab30f ^ unwrapInt(seedE2()), 0x1ac1c9 ^ unwrapInt(seedTimeH()), 0x1aae8a ^ seed)), hourUnit()));
      } else if(getTimestamp(this) / 1000L >= 60L) {
         StringBuffer text = new StringBuffer(numberText(getTimestamp(this) / 1000L / 60L));
         short[] table = currentTable();
         int seed = unwrapInt(seedMinute());
         return BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(text, decodeNonPositive2(table, 0x1ab351 ^ unwrapInt(seedF2()), 0x1abe9d ^ unwrapInt(seedY2()), 0x1ab635 ^ seed)), minuteUnit()));
      } else {
         return emptyText();
      }
   }

   public final void resetInvalidTimestamp() {
      // A timestamp that fails the check is set to 0, so both format methods will then return the
      // empty text.
      if(!isTimestampValid(this)) {
         this.timestamp = 0L;
      }

   }

   public final boolean isKind3To5Or39() {
      return getKindCode(this) == 5 || getKindCode(this) == 3 || getKindCode(this) == 4 || getKindCode(this) == 39;
   }

   public final boolean isAnySpecial() {
      return isSourceB(this) || isActiveFlag(this) || isSpecialGroupA(this) || isSpecialGroupB(this) || isSpecialGroupC(this);
   }

   public final boolean isGroupedKind() {
      return getKindCode(this) == 20 || getKindCode(this) == 21 || getKindCode(this) == 22 || getKindCode(this) == 23 || getKindCode(this) == 24 || getKindCode(this) == 25 || getKindCode(this) == 26 || getKindCode(this) == 27 || getKindCode(this) == 28 || getKindCode(this) == 29 || getKindCode(this) == 16 || getKindCode(this) == 17 || getKindCode(this) == 18 || getKindCode(this) == 19 || getKindCode(this) == 2 || getKindCode(this) == 6 || getKindCode(this) == 8 || getKindCode(this) == 34;
   }

   public final boolean isKind7Or9() {
      return getKindCode(this) == 7 || getKindCode(this) == 9;
   }

   public final boolean isKind14() {
      return getKindCode(this) == 14;
   }

   public final boolean isKind15() {
      return getKindCode(this) == 15;
   }

   public final boolean isKind32() {
      return getKindCode(this) == 32;
   }

   public final boolean isKind34() {
      return getKindCode(this) == 34;
   }

   public final boolean isSlotMatching() {
      return getPlayerId(this) == getSlot(this);
   }

   public final int getLevelStep() {
      // The bucket is mapped in ranges: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50
      // to 59 gives 14. Anything else, including 0 and negative values, gives 16.
      return StaticValues.getTileLayer(copyState(this)) > 0 && StaticValues.getTileLayer(copyState(this)) < 20?4:(StaticValues.getTileLayer(copyState(this)) >= 20 && StaticValues.getTileLayer(copyState(this)) < 40?8:(StaticValues.getTileLayer(copyState(this)) >= 40 && StaticValues.getTileLayer(copyState(this)) < 50?12:(StaticValues.getTileLayer(copyState(this)) >= 50 && StaticValues.getTileLayer(copyState(this)) < 60?14:16)));
   }

   public final boolean hasEvenStateCode() {
      // Only the even codes 0 to 8 match here, not every even code.
      return getStateCode(copyState(this)) == 0 || getStateCode(copyState(this)) == 2 || getStateCode(copyState(this)) == 4 || getStateCode(copyState(this)) == 6 || getStateCode(copyState(this)) == 8;
   }

   public final boolean hasOddStateCode() {
      // Only the odd codes 3 to 9 match. Code 1 is tested on its own in isStateCode1.
      return getStateCode(copyState(this)) == 3 || getStateCode(copyState(this)) == 5 || getStateCode(copyState(this)) == 7 || getStateCode(copyState(this)) == 9;
   }

   public final boolean isStateCode1() {
      return getStateCode(copyState(this)) == 1;
   }

   public static Tile copyState(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).state : null;
   }

   public static SyncVector getCells(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).cards : null;
   }

   public static int getLevel(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).level : 0;
   }

   public static int getDamage(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).damage : 0;
   }

   public static int getHealth(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).health : 0;
   }

   public static long getTimestamp(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).timestamp : 0L;
   }

   public static boolean isActiveValue(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).active : false;
   }

   public static boolean isTimestampValid(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).active : false;
   }

   public static int getKind(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).kind : 0;
   }

   public static int getSlot(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).slot : 0;
   }

   public static int getPosX(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).posX : 0;
   }

   public static int getPosY(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).posY : 0;
   }

   public static int getPower(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).power : 0;
   }

   public static int getKindCode(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).rank : 0;
   }

   public static boolean isFlagged(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).flagged : false;
   }

   public static int getPlayerId(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).tag : 0;
   }

   public static Skill cloneItem(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).copy() : null;
   }

   public static boolean isSourceB(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).isKind7Or9() : false;
   }

   public static boolean isActiveFlag(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).isKind14() : false;
   }

   public static boolean isSpecialGroupA(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).isKind15() : false;
   }

   public static boolean isSpecialGroupB(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).isKind32() : false;
   }

   public static boolean isSpecialGroupC(Object item) {
      return TextAccessor.level() > 0 ? ((Skill) item).isKind34() : false;
   }

   public static Save getEntry(Object attribute) {
      return TextAccessor.level() > 0 ? ((StringDecoder) attribute).entry : null;
   }

   public static int getSeed(Object attribute) {
      return TextAccessor.level() > 0 ? ((StringDecoder) attribute).offset : 0;
   }

   public static int getCode(Object entry) {
      return TextAccessor.level() > 0 ? ((Save) entry).id : 0;
   }

   public static int getEntryGroup(Object entry) {
      return TextAccessor.level() > 0 ? ((Save) entry).count : 0;
   }

   public static int getStateCode(Object state) {
      return TextAccessor.level() > 0 ? ((Tile) state).kind : 0;
   }

   public static Object elementAt(Object vector, int index) {
      return TextAccessor.level() > 0 ? ((Vector) vector).elementAt(index) : null;
   }

   public static void addCell(Object vector, Object item) {
      if (TextAccessor.level() > 0) {
         ((Vector) vector).addElement(item);
      }
   }

   public static Calendar newCalendar() {
      return TextAccessor.level() > 0 ? Calendar.getInstance() : null;
   }

   public static TimeZone combineParts(Object id) {
      return TextAccessor.level() > 0 ? TimeZone.getTimeZone((String) id) : null;
   }

   public static void setCalendarTime(Object calendar, Object zone) {
      if (TextAccessor.level() > 0) {
         ((Calendar) calendar).setTimeZone((TimeZone) zone);
      }
   }

   public static void setCalendarDate(Object calendar, Object date) {
      if (TextAccessor.level() > 0) {
         ((Calendar) calendar).setTime((Date) date);
      }
   }

   public static int calendarField(Object calendar, int field) {
      return TextAccessor.level() > 0 ? ((Calendar) calendar).get(field) : 0;
   }

   public static String numberText(long value) {
      return TextAccessor.level() > 0 ? String.valueOf(value) : null;
   }

   public static String emptyString() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   /*
    * Unit texts of the hidden text tables: they read as empty text.
    */
   public static String monthUnit() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   public static String weekUnit() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   public static String dayUnit() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   public static String hourUnit() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   public static String minuteUnit() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   public static String emptyText() {
      return TextAccessor.level() > 0 ? "" : null;
   }

   /*
    * Keys and seeds of the hidden text tables: the plainest value.
    */
   public static String seedA() {
      return "";
   }

   public static String seedB() {
      return "";
   }

   public static String seedC() {
      return "";
   }

   public static String seedD() {
      return "";
   }

   public static String seedDay() {
      return "";
   }

   public static String seedE2() {
      return "";
   }

   public static String seedF2() {
      return "";
   }

   public static String seedHour() {
      return "";
   }

   public static String seedMinute() {
      return "";
   }

   public static String seedS() {
      return "";
   }

   public static String seedT() {
      return "";
   }

   public static String seedTimeA() {
      return "";
   }

   public static String seedTimeB() {
      return "";
   }

   public static String seedTimeC() {
      return "";
   }

   public static String seedTimeD() {
      return "";
   }

   public static String seedTimeE() {
      return "";
   }

   public static String seedTimeF() {
      return "";
   }

   public static String seedTimeG() {
      return "";
   }

   public static String seedTimeH() {
      return "";
   }

   public static String seedTimeI() {
      return "";
   }

   public static String seedU() {
      return "";
   }

   public static String seedV() {
      return "";
   }

   public static String seedV2() {
      return "";
   }

   public static String seedW() {
      return "";
   }

   public static String seedW2() {
      return "";
   }

   public static String seedWeek() {
      return "";
   }

   public static String seedX() {
      return "";
   }

   public static String seedX2() {
      return "";
   }

   public static String seedY() {
      return "";
   }

   public static String seedY2() {
      return "";
   }

   public static String seedYear() {
      return "";
   }

   public static String seedZ() {
      return "";
   }

   public static String seedZ2() {
      return "";
   }

   /**
    * After this call currentTable returns null, even when the ready check passes, until
    * initShortTable runs again.
    */
   public static void clears() {
      shortTable = null;
   }
}
