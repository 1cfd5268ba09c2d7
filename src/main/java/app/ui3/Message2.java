/*
 * Holds one message's state in public fields and answers questions about it: kind and user-id
 * tests, searches and counts over its list of cells, a copy, a copy whose cell positions move with
 * the message position, and date and age text. Most reads go through static accessor methods of
 * other classes rather than the fields directly, so each result depends on what those accessors
 * return. The text pieces placed between numbers come from a static short table, filled at class
 * load, which is passed with three XOR-built keys to one of several decode helpers. Each helper
 * returns null when its guard check fails, and clears drops the table, after which tableIfPositive
 * yields null until initTable runs again.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Message2 {
   static {
      // Runs once when the class is loaded, so table is set before any method can read it;
      // registration with id 124 happens first.
      Static.regClass(124);
      initTable();
   }
   
   /**
    * Shared by every instance; only initTable sets it and clears nulls it, and the formatting
    * methods reach it through tableIfPositive.
    */
   private static short[] table;
   
   /**
    * Source of the id tested by the range and kind checks and of the cell count that getHeight
    * sorts into bands.
    */
   public Attribute user;
   /**
    * May be null; every list walk below checks for null first and treats that case as an empty
    * list.
    */
   public ItemList entries;
   public int kind;
   public int flags;
   public int level;
   /**
    * Read in milliseconds: zero or less makes formatDate and formatAge return empty text, and
    * formatAge treats the value as an elapsed span rather than a point in time.
    */
   public long timestamp;
   /**
    * shiftBy sets this on the copy it returns, even when the position does not change.
    */
   public boolean read;
   public int count;
   /**
    * shiftBy takes the difference between the new value and this one as the step that moves each
    * cell.
    */
   public int position;
   public int priority;
   public int group;
   public int score;
   public int extra;
   public int weight;
   public boolean pinned;
   /**
    * copy does not set this field, size or icon, so they stay null or zero on the new message.
    */
   public Level media;
   public int size;
   public Image icon;
   /**
    * This field and the ones after it keep these initial values in copy, which never assigns them.
    */
   public boolean sent= false;
   public long lastUpdate= 0L;
   public long lastSeen= 0L;
   public boolean hidden= false;
   public boolean deleted= false;
   public int retries= 0;
   public long delay= 0L;

   // encoded data read by the decode helpers below
   public static void initTable() {
      // Builds a fresh array on each call, so calling it after clears restores what
      // tableIfPositive hands out.
      table = new short[]{0xb83, 0xb89, 0xb90, 0xbef, 0xbf3, 0x790, 0xc95, 0xb7b, 0x63f, 0x57c, 0x75d, 0x886, 0x3e9, 0x929, 0x531};
   }
   
   /**
    * Casts data to a short array and decodes it with the three keys only when the guard value is
    * strictly negative; any other guard value gives null. A data object that is not a short array
    * or null makes the cast throw ClassCastException.
    */
   public static String decodeIfNegative(Object data, int k1, int k2, int k3) {
      String text;
      if(StringConstants.guardValue() < 0) {
         text = GuardedAccessors.decodeQuad((short[])data, k1, k2, k3);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Follows the same pattern as decodeIfNegative, but is gated on the decoder value being zero or
    * less and uses the digit decoder.
    */
   public static String decodeIfNotPositive(Object data, int k1, int k2, int k3) {
      String text;
      if(StringDecoder.decoderValue() <= 0) {
         text = StaticValues.decodeDigits((short[])data, k1, k2, k3);
      } else {
         text = null;
      }

      return text;
   }
   
   /**
    * Gated on the guard value being zero or less, where decodeIfNegative needs it strictly below
    * zero; uses the tabled decoder.
    */
   public static String decodeIfNotPositiveTable(Object data, int k1, int k2, int k3) {
      String text;
      if(StringConstants.guardValue() <= 0) {
         text = StringTables.decodeTabled((short[])data, k1, k2, k3);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Turns each key getter's result into a number for the XOR keys below; when the array check is
    * negative it gives 0, and the key then reduces to its constant alone.
    */
   public static int intOrZero(Object data) {
      int value;
      if(ArrayUtil.arrayNonNegative() >= 0) {
         value = StringConstants.lengthOf(data);
      } else {
         value = 0;
      }

      return value;
   }
   
   /**
    * The only helper here that needs its guard strictly positive; otherwise it returns null.
    */
   public static String decodeIfPositive(Object data, int k1, int k2, int k3) {
      String text;
      if(GuardedAccessors.isPositive() > 0) {
         text = StringConstants.decodeTriple((short[])data, k1, k2, k3);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Gated on the static guard being zero or less; otherwise null.
    */
   public static String decodeIfNotPositiveStatic(Object data, int k1, int k2, int k3) {
      String text;
      if(StaticAccessors.guardStatic() <= 0) {
         text = StringDecoder.decodeTriple2((short[])data, k1, k2, k3);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Shares its guard with decodeIfNotPositive but uses a different decoder.
    */
   public static String decodeIfNotPositiveDecoder(Object data, int k1, int k2, int k3) {
      String text;
      if(StringDecoder.decoderValue() <= 0) {
         text = StaticAccessors.decodeTriple3((short[])data, k1, k2, k3);
      } else {
         text = null;
      }

      return text;
   }
   
   /**
    * Returns the shared array itself, not a copy. It is null when the check is not positive or
    * after clears.
    */
   public static short[] tableIfPositive() {
      short[] result;
      if(StaticValues.positive() > 0) {
         result = table;
      } else {
         result = null;
      }

      return result;
   }
   
   /**
    * Builds a new message whose list holds new Cell3 objects carrying only each source cell's kind
    * and position, so later changes to a copied cell's fields do not reach the source cells. The
    * remaining scalar fields are read back through accessors.
    */
   public final Message2 copy() {
      Message2 name = new Message2();
      name.user = GuardedAccessors.getUser(this);
      int cellKind;
      int n;
      // With no source list, the copy keeps a null list.
      if(StaticAccessors.getList(this) != null) {
         name.entries = new ItemList();
         n = 0;

         // The size is re-read on every pass, and each new cell is appended through the list
         // accessor on the new message.
         while(n < StringConstants.sizeOf(StaticAccessors.getList(this))) {
            Cell3 cell = new Cell3();
            cellKind = ArrayUtil.cellType((Cell3)StaticValues.listGet(StaticAccessors.getList(this), n));
            cell.kind = cellKind;
            cell.position = GuardedAccessors.getCellPosition((Cell3)StaticValues.listGet(StaticAccessors.getList(this), n));
            StaticAccessors.addCell(StaticAccessors.getList(name), cell);
            ++n;
         }
      }

      name.kind = StringTables.readKind(this);
      name.flags = StaticValues.readFlags(this);
      name.level = StringTables.readLevel(this);
      name.timestamp = StringTables.readTimestamp(this);
      name.read = ArrayUtil.readRead(this);
      name.count = StringTables.readCount(this);
      name.position = StaticValues.readPosition(this);
      name.priority = ConstantTable.readPriority(this);
      name.group = ConstantTable.readGroup(this);
      name.score = StringConstants.readScore(this);
      name.extra = StaticAccessors.readExtra(this);
      // weight takes the value of getKind, the same accessor the kind tests below use.
      name.weight = StringTables.getKind(this);
      name.pinned = StaticValues.readPinned(this);
      return name;
   }

   // moves each cell's position by the position change times a step that depends on the cell kind
   public final Message2 shiftBy(int newPos) {
      // Works on the copy from copyShallow, so this message's own position and read fields stay as
      // they were.
      Message2 copy = StaticValues.copyShallow(this);
      copy.read = true;
      int delta = newPos - StaticValues.readPosition(copy);
      // With no change in position the copy comes back as is, apart from read being set.
      if(delta == 0) {
         return copy;
      } else {
         copy.position = newPos;
         if(StaticAccessors.getList(copy) == null) {
            return copy;
         } else {
            for(int index = 0; index < StringConstants.sizeOf(StaticAccessors.getList(copy)); ++index) {
               Cell3 cell = (Cell3)StaticValues.listGet(StaticAccessors.getList(copy), index);
               // Steps by normalized kind: 6 or 7 move by 15, 8, 9 or 19 by 10, 10 to 15, 17, 18
               // or 20 by 5, 21 to 26 by 150, 16 by 3, and any other kind not at all. For a move
               // from 10 to 12, delta is 2, so a kind 21 cell at 40 goes to 340 and a kind 8 cell
               // at 40 goes to 60. A negative delta moves cells back by the same amounts.
               if(ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 6 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 7) {
                  if(ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 8 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 9 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 19) {
                     if(ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 10 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 11 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 12 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 13 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 14 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 15 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 17 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 18 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 20) {
                        if(ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 21 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 22 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 23 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 24 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 25 && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) != 26) {
                           if(ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) == 16) {
                              cell.position = GuardedAccessors.getCellPosition(cell) + 3 * delta;
                           }
                        } else {
                           cell.position = GuardedAccessors.getCellPosition(cell) + 150 * delta;
                        }
                     } else {
                        cell.position = GuardedAccessors.getCellPosition(cell) + 5 * delta;
                     }
                  } else {
                     cell.position = GuardedAccessors.getCellPosition(cell) + 10 * delta;
                  }
               } else {
                  cell.position = GuardedAccessors.getCellPosition(cell) + 15 * delta;
               }
            }

            return copy;
         }
      }
   }

   /**
    * Returns the position of the first non-null cell whose normalized kind is 85, or -1 when the
    * list is null or no cell matches.
    */
   public final int indexOfType(int type) {
      if(StaticAccessors.getList(this) != null) {
         for(int index = 0; index < StringConstants.sizeOf(StaticAccessors.getList(this)); ++index) {
            Cell3 cell = (Cell3)StaticValues.listGet(StaticAccessors.getList(this), index);
            if(cell != null && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) == 85) {
               return GuardedAccessors.getCellPosition(cell);
            }
         }
      }

      return -1;
   }

   /**
    * True when the user's id lies from 0 to 15, both ends included.
    */
   public final boolean isLowRange() {
      boolean result;
      if(ArrayUtil.readId(GuardedAccessors.getUser(this)) >= 0 && ArrayUtil.readId(GuardedAccessors.getUser(this)) <= 15) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Both ends included: ids 29, 33 and the three between them give true.
    */
   public final boolean isMidRange() {
      boolean result;
      if(29 <= ArrayUtil.readId(GuardedAccessors.getUser(this)) && ArrayUtil.readId(GuardedAccessors.getUser(this)) <= 33) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Stops at the first non-null cell whose normalized kind equals the argument; a null list or no
    * match gives false.
    */
   public final boolean hasType(int kind) {
      boolean found = false;
      if(StaticAccessors.getList(this) != null) {
         for(int index = 0; index < StringConstants.sizeOf(StaticAccessors.getList(this)); ++index) {
            Cell3 cell = (Cell3)StaticValues.listGet(StaticAccessors.getList(this), index);
            if(cell != null && ArrayUtil.normalizeKind(ArrayUtil.cellType(cell)) == kind) {
               return true;
            }
         }
      }

      return found;
   }

   /**
    * Compares cellKindOf of each cell's type, where hasType and indexOfType use normalizeKind;
    * null cells are skipped and a null list gives 0.
    */
   public final int countType(int code) {
      int total = 0;
      if(StaticAccessors.getList(this) != null) {
         int index = 0;

         while(index < StringConstants.sizeOf(StaticAccessors.getList(this))) {
            Cell3 cell = (Cell3)StaticValues.listGet(StaticAccessors.getList(this), index);
            if(cell != null && StaticAccessors.cellKindOf(ArrayUtil.cellType(cell)) == code) {
               ++total;
            }

            ++index;
         }
      }

      return total;
   }

   /**
    * Tests the user's id, whereas isKindThirtyFour tests the message kind.
    */
   public final boolean isType34() {
      boolean result;
      if(ArrayUtil.readId(GuardedAccessors.getUser(this)) == 34) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Renders the stored time as day, piece, month, piece, year, piece, hour, piece, minute, piece,
    * in that order.
    */
   public final String formatDate() {
      if(StringTables.readTimestamp(this) <= 0L) {
         return ConstantTable.emptyString();
      } else {
         Calendar calendar = ArrayUtil.newCalendar();
         short[] data = tableIfPositive();
         int seed = intOrZero(StaticAccessors.getSeedA());
         // Configures the calendar from a decoded piece before the time is set, so the fields read
         // next depend on that setting.
         StaticValues.setCalendarField(calendar, StaticValues.makeDateSeed(decodeIfNotPositiveStatic(data, 0x1aaf02 ^ intOrZero(StringTables.getKeyA()), 0x1aab85 ^ intOrZero(ArrayUtil.getKeyB()), 0x1ab648 ^ seed)));
         GuardedAccessors.setCalendarTime(calendar, new Date(StringTables.readTimestamp(this)));
         // The codes match java.util.Calendar's HOUR_OF_DAY 11, MINUTE 12, DAY_OF_MONTH 5, MONTH 2
         // and YEAR 1.
         int hour = StaticValues.getCalendarField(calendar, 11);
         int minute = StaticValues.getCalendarField(calendar, 12);
         int day = StaticValues.getCalendarField(calendar, 5);
         int month = StaticValues.getCalendarField(calendar, 2);
         int year = StaticValues.getCalendarField(calendar, 1);
         // Each piece comes from a fresh table read and three keys, each an XOR of a constant with
         // intOrZero of a key getter; month gets 1 added because Calendar months count from 0, so
         // March, stored as 2, prints as 3.
         StringBuffer text = new StringBuffer(GuardedAccessors.formatNumber(day));
         data = tableIfPositive();
         seed = intOrZero(ArrayUtil.getKeyC());
         text = ConstantTable.appendNumber(StaticAccessors.appendText(text, decodeIfPositive(data, 0x1ab6e5 ^ intOrZero(GuardedAccessors.getKeyD()), 0x1ab9ea ^ intOrZero(StaticValues.getKeyE()), 0x1aad7c ^ seed)), month + 1);
         data = tableIfPositive();
         seed = intOrZero(ArrayUtil.getKeyF());
         text = ConstantTable.appendNumber(StaticAccessors.appendText(text, decodeIfNotPositive(data, 0x1aaf7f ^ intOrZero(ArrayUtil.getKeyG()), 0x1abda7 ^ intOrZero(StaticValues.getKeyH()), 0x1ab2fb ^ seed)), year);
         data = tableIfPositive();
         seed = intOrZero(ConstantTable.getKeyI());
         text = ConstantTable.appendNumber(StaticAccessors.appendText(text, decodeIfNegative(data, 0x1abea4 ^ intOrZero(ConstantTable.getKeyJ()), 0x1ac8eb ^ intOrZero(StaticAccessors.getKeyK()), 0x1abd7d ^ seed)), hour);
         data = tableIfPositive();
         seed = intOrZero(ArrayUtil.getKeyL());
         text = ConstantTable.appendNumber(StaticAccessors.appendText(text, decodeIfNotPositiveTable(data, 0x1ab6f4 ^ intOrZero(StringTables.getKeyM()), 0x1aa7dd ^ intOrZero(StaticAccessors.getKeyN()), 0x1ab811 ^ seed)), minute);
         data = tableIfPositive();
         seed = intOrZero(StaticValues.getKeyO());
         return StaticAccessors.textOf(StaticAccessors.appendText(text, decodeIfNotPositive(data, 0x1aba8a ^ intOrZero(GuardedAccessors.getKeyP()), 0x1ac1a7 ^ intOrZero(StaticValues.getKeyQ()), 0x1abb5a ^ seed)));
      }
   }

   /**
    * Picks the largest unit the span reaches, then appends the whole count, a decoded piece and
    * that unit's text.
    */
   public final String formatAge() {
      if(StringTables.readTimestamp(this) <= 0L) {
         return ConstantTable.emptyString();
      } else {
         StringBuffer text;
         short[] data;
         int seed;
         // Seconds are compared against 2592000 (30 days), 604800 (7 days), 86400, 3600 and 60 in
         // turn. For a value of 7200000 ms, 7200 seconds falls below 86400 but reaches 3600, so
         // the text starts with 7200 / 3600 = 2 followed by the hour unit.
         if(StringTables.readTimestamp(this) / 1000L >= 2592000L) {
            text = new StringBuffer(StaticAccessors.formatNumber(StringTables.readTimestamp(this) / 1000L / 2592000L));
            data = tableIfPositive();
            seed = intOrZero(GuardedAccessors.getMonthKey());
            text = StaticAccessors.appendText(text, decodeIfNotPositive(data, 0x1ac163 ^ intOrZero(StaticValues.getKeyR()), 0x1abadd ^ intOrZero(StringTables.getKeyS()), 0x1aa05a ^ seed));
            text = StaticAccessors.appendText(text, StringConstants.monthUnit());
            return StaticAccessors.textOf(text);
         } else if(StringTables.readTimestamp(this) / 1000L >= 604800L) {
            text = new StringBuffer(StaticAccessors.formatNumber(StringTables.readTimestamp(this) / 1000L / 604800L));
            data = tableIfPositive();
            seed = intOrZero(StaticAccessors.getWeekKey());
            text = StaticAccessors.appendText(text, decodeIfPositive(data, 0x1aaef6 ^ intOrZero(GuardedAccessors.getKeyT()), 0x1ab6a4 ^ intOrZero(StaticAccessors.getKeyU()), 0x1ab140 ^ seed));
            text = StaticAccessors.appendText(text, GuardedAccessors.getWeekUnit());
            return StaticAccessors.textOf(text);
         } else if(StringTables.readTimestamp(this) / 1000L >= 86400L) {
            text = new StringBuffer(StaticAccessors.formatNumber(StringTables.readTimestamp(this) / 1000L / 86400L));
            data = tableIfPositive();
            seed = intOrZero(ArrayUtil.getDayKey());
            text = StaticAccessors.appendText(text, decodeIfNotPositive(data, 0x1ac144 ^ intOrZero(GuardedAccessors.getKeyV()), 0x1ab289 ^ intOrZero(StringTables.getKeyW()), 0x1ab4d6 ^ seed));
            text = StaticAccessors.appendText(text, StaticValues.dayUnit());
            return StaticAccessors.textOf(text);
         } else if(StringTables.readTimestamp(this) / 1000L >= 3600L) {
            text = new StringBuffer(StaticAccessors.formatNumber(StringTables.readTimestamp(this) / 1000L / 3600L));
            data = tableIfPositive();
            seed = intOrZero(GuardedAccessors.getHourKey());
            text = StaticAccessors.appendText(text, decodeIfNotPositiveDecoder(data, 0x1ab30f ^ intOrZero(StringConstants.getKeyX()), 0x1ac1c9 ^ intOrZero(ArrayUtil.getKeyY()), 0x1aae8a ^ seed));
            text = StaticAccessors.appendText(text, StringTables.hourUnit());
            return StaticAccessors.textOf(text);
         } else if(StringTables.readTimestamp(this) / 1000L >= 60L) {
            text = new StringBuffer(StaticAccessors.formatNumber(StringTables.readTimestamp(this) / 1000L / 60L));
            data = tableIfPositive();
            seed = intOrZero(StringConstants.minuteKey());
            text = StaticAccessors.appendText(text, decodeIfNotPositiveTable(data, 0x1ab351 ^ intOrZero(StringConstants.getKeyZ()), 0x1abe9d ^ intOrZero(StaticAccessors.getKeyAA()), 0x1ab635 ^ seed));
            text = StaticAccessors.appendText(text, ArrayUtil.minuteUnit());
            return StaticAccessors.textOf(text);
         } else {
            // Spans under one minute give the empty text from StaticValues rather than the one
            // used for unset timestamps.
            return StaticValues.emptyText();
         }
      }
   }

   /**
    * Zeroes the timestamp only when isTimestampSet reports false, and leaves it untouched
    * otherwise.
    */
   public final void clearTimestamp() {
      if(!ArrayUtil.isTimestampSet(this)) {
         this.timestamp = 0L;
      }

   }

   /**
    * True for message kinds 3, 4, 5 and 39.
    */
   public final boolean isSpecial() {
      boolean result;
      if(StringTables.getKind(this) == 5 || StringTables.getKind(this) == 3 || StringTables.getKind(this) == 4 || StringTables.getKind(this) == 39) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * True when any of the photo, video, sticker, animation or audio checks holds; audio is tried
    * only after the other four fail.
    */
   public final boolean isMedia() {
      boolean result;
      if(!ConstantTable.isPhotoKind(this) && !StaticValues.isVideoKind(this) && !StringConstants.isSticker(this) && !StringConstants.isAnimation(this)) {
         if(StaticAccessors.isAudioKind(this)) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True for kinds 2, 6, 8, 16 to 29 and 34; every other kind gives false.
    */
   public final boolean isTextKind() {
      boolean result;
      if(StringTables.getKind(this) != 20 && StringTables.getKind(this) != 21 && StringTables.getKind(this) != 22 && StringTables.getKind(this) != 23 && StringTables.getKind(this) != 24 && StringTables.getKind(this) != 25 && StringTables.getKind(this) != 26 && StringTables.getKind(this) != 27 && StringTables.getKind(this) != 28 && StringTables.getKind(this) != 29 && StringTables.getKind(this) != 16 && StringTables.getKind(this) != 17 && StringTables.getKind(this) != 18 && StringTables.getKind(this) != 19 && StringTables.getKind(this) != 2 && StringTables.getKind(this) != 6 && StringTables.getKind(this) != 8 && StringTables.getKind(this) != 34) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True for kind 9 as well as 7.
    */
   public final boolean isKindSeven() {
      boolean result;
      if(StringTables.getKind(this) != 7 && StringTables.getKind(this) != 9) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public final boolean isKindFourteen() {
      boolean result;
      if(StringTables.getKind(this) == 14) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isKindFifteen() {
      boolean result;
      if(StringTables.getKind(this) == 15) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isKindThirtyTwo() {
      boolean result;
      if(StringTables.getKind(this) == 32) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isKindThirtyFour() {
      boolean result;
      if(StringTables.getKind(this) == 34) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Compares the kind code from GuardedAccessors with the position; equal values give true.
    */
   public final boolean isCurrentPosition() {
      boolean result;
      if(GuardedAccessors.getKindCode(this) == StaticValues.readPosition(this)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Bands the user's cell count: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50 to 59
    * gives 14. Any other count, including 0, negatives and 60 or more, gives 16; for example, 45
    * gives 12.
    */
   public final int getHeight() {
      boolean inFirstBand;
      if(StaticValues.cellCount(GuardedAccessors.getUser(this)) > 0 && StaticValues.cellCount(GuardedAccessors.getUser(this)) < 20) {
         inFirstBand = true;
      } else {
         inFirstBand = false;
      }

      int height;
      if(inFirstBand) {
         height = 4;
      } else if(StaticValues.cellCount(GuardedAccessors.getUser(this)) >= 20 && StaticValues.cellCount(GuardedAccessors.getUser(this)) < 40) {
         height = 8;
      } else if(StaticValues.cellCount(GuardedAccessors.getUser(this)) >= 40 && StaticValues.cellCount(GuardedAccessors.getUser(this)) < 50) {
         height = 12;
      } else if(StaticValues.cellCount(GuardedAccessors.getUser(this)) >= 50 && StaticValues.cellCount(GuardedAccessors.getUser(this)) < 60) {
         height = 14;
      } else {
         height = 16;
      }

      return height;
   }

   /**
    * True for user ids 0, 2, 4, 6 and 8 only.
    */
   public final boolean isEvenKind() {
      boolean result;
      if(ArrayUtil.readId(GuardedAccessors.getUser(this)) != 0 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 2 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 4 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 6 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 8) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True for ids 3, 5, 7 and 9; id 1 is left to isKindOne.
    */
   public final boolean isOddKind() {
      boolean result;
      if(ArrayUtil.readId(GuardedAccessors.getUser(this)) != 3 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 5 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 7 && ArrayUtil.readId(GuardedAccessors.getUser(this)) != 9) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public final boolean isKindOne() {
      boolean result;
      if(ArrayUtil.readId(GuardedAccessors.getUser(this)) != 1) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * After this, tableIfPositive returns null and the decoders receive null until initTable runs
    * again.
    */
   public static void clears() {
      table = null;
   }

}
