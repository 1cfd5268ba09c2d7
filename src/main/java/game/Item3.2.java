package game;

import app.main.StringConstants;
import game.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Item3 {
   private static short[] shortTable;
   public ItemState state;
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
   public ItemLink link;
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
      return GameResources2.checkSignB() < 0?AccessorHub.decodeHighD((short[])table, offset, length, key):null;
   }

   public static String decodeNonPositive1(Object table, int offset, int length, int key) {
      return StringDecoder.checkSignA() <= 0?GameResources.decodeHighC((short[])table, offset, length, key):null;
   }

   public static String decodeNonPositive2(Object table, int offset, int length, int key) {
      return GameResources2.checkSignB() <= 0?StringConstants.decodeMid((short[])table, offset, length, key):null;
   }

   public static int unwrapInt(Object value) {
      return StringTable.checkPosB() >= 0?GameResources2.toIntValue(value):0;
   }

   public static String decodePositive(Object table, int offset, int length, int key) {
      return AccessorHub.checkPosC() > 0?GameResources2.decodeHighB((short[])table, offset, length, key):null;
   }

   public static String decodeNonPositive3(Object table, int offset, int length, int key) {
      return StaticAccessors.checkSignC() <= 0?StringDecoder.decodeLow((short[])table, offset, length, key):null;
   }

   public static String decodeNonPositive4(Object table, int offset, int length, int key) {
      return StringDecoder.checkSignA() <= 0?StaticAccessors.decodeHighA((short[])table, offset, length, key):null;
   }

   public static short[] currentTable() {
      // Gives null while the table is not ready, and again after clears has run.
      return GameResources.tableReady() > 0?shortTable:null;
   }

   /**
    * Builds the copy field by field. Each attribute gets a new holder with the same entry and
    * value, so changing a value in the copy does not change this item.
    */
   public final Item3 copy() {
      Item3 item = new Item3();
      item.state = AccessorHub.copyState(this);
      if(StaticAccessors.getCells(this) != null) {
         // The copy gets an attribute list only when this item has one. Otherwise its list stays
         // unset.
         item.cards = new SyncVector();

         for(int position = 0; position < GameResources2.sizeOf(StaticAccessors.getCells(this)); ++position) {
            ItemAttribute attribute = new ItemAttribute();
            attribute.entry = StringTable.getEntry((ItemAttribute)GameResources.elementAt(StaticAccessors.getCells(this), position));
            attribute.dirty = AccessorHub.getSeed((ItemAttribute)GameResources.elementAt(StaticAccessors.getCells(this), position));
            StaticAccessors.addCell(StaticAccessors.getCells(item), attribute);
         }
      }

      item.level = StringConstants.getLevel(this);
      item.damage = GameResources.getDamage(this);
      item.health = StringConstants.getHealth(this);
      item.timestamp = StringConstants.getTimestamp(this);
      item.active = StringTable.isActiveValue(this);
      item.kind = StringConstants.getKind(this);
      item.slot = GameResources.getSlot(this);
      item.posX = ConstantAccessors.getPosX(this);
      item.posY = ConstantAccessors.getPosY(this);
      item.count = GameResources2.getCount(this);
      item.power = StaticAccessors.getPower(this);
      // The rank of the copy is taken from the kind code of this item.
      item.rank = StringConstants.getKindCode(this);
      item.flagged = GameResources.isFlagged(this);
      return item;
   }

   // Moves the copy to the new slot and shifts each attribute value by the slot difference,
   // with a step that depends on the attribute code.
   public final Item3 copy(int newSlot) {
      // The work is done on a clone, so the attributes of this item are left as they are.
      Item3 item = GameResources.cloneItem(this);
      item.active = true;
      // The delta is measured against the slot of the clone, so when the new slot equals it,
      // nothing changes except the active flag.
      int delta = newSlot - GameResources.getSlot(item);
      if(delta != 0) {
         item.slot = newSlot;
         if(StaticAccessors.getCells(item) != null) {
            int position = 0;

            while(true) {
               if(position >= GameResources2.sizeOf(StaticAccessors.getCells(item))) {
                  // The loop can only end here, after every attribute has been visited.
                  return item;
               }

               ItemAttribute attribute = (ItemAttribute)GameResources.elementAt(StaticAccessors.getCells(item), position);
               if(StringTable.getCode(StringTable.getEntry(attribute)) != 6 && StringTable.getCode(StringTable.getEntry(attribute)) != 7) {
                  if(StringTable.getCode(StringTable.getEntry(attribute)) != 8 && StringTable.getCode(StringTable.getEntry(attribute)) != 9 && StringTable.getCode(StringTable.getEntry(attribute)) != 19) {
                     if(StringTable.getCode(StringTable.getEntry(attribute)) == 10 || StringTable.getCode(StringTable.getEntry(attribute)) == 11 || StringTable.getCode(StringTable.getEntry(attribute)) == 12 || StringTable.getCode(StringTable.getEntry(attribute)) == 13 || StringTable.getCode(StringTable.getEntry(attribute)) == 14 || StringTable.getCode(StringTable.getEntry(attribute)) == 15 || StringTable.getCode(StringTable.getEntry(attribute)) == 17 || StringTable.getCode(StringTable.getEntry(attribute)) == 18 || StringTable.getCode(StringTable.getEntry(attribute)) == 20) {
                        // Codes 10 to 15, 17, 18 and 20 move by 5 per slot of difference.
                        attribute.dirty = AccessorHub.getSeed(attribute) + delta * 5;
                     } else if(StringTable.getCode(StringTable.getEntry(attribute)) == 21 || StringTable.getCode(StringTable.getEntry(attribute)) == 22 || StringTable.getCode(StringTable.getEntry(attribute)) == 23 || StringTable.getCode(StringTable.getEntry(attribute)) == 24 || StringTable.getCode(StringTable.getEntry(attribute)) == 25 || StringTable.getCode(StringTable.getEntry(attribute)) == 26) {
                        // Codes 21 to 26 move by 150 per slot of difference, so a move of 2 slots
                        // adds 300 to the value.
                        attribute.dirty = AccessorHub.getSeed(attribute) + delta * 150;
                     } else if(StringTable.getCode(StringTable.getEntry(attribute)) == 16) {
                        // Code 16 moves by 3 per slot. Any code not listed in these branches keeps
                        // its value.
                        attribute.dirty = AccessorHub.getSeed(attribute) + delta * 3;
                     }
                  } else {
                     // Codes 8, 9 and 19 move by 10 per slot of difference. A negative delta
                     // lowers the value the same way.
                     attribute.dirty = AccessorHub.getSeed(attribute) + delta * 10;
                  }
               } else {
                  // Codes 6 and 7 move by 15 per slot of difference, so a move from slot 3 to slot
                  // 5 adds 30 to the value.
                  attribute.dirty = AccessorHub.getSeed(attribute) + delta * 15;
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
      if(StaticAccessors.getCells(this) != null) {
         for(int position = 0; position < GameResources2.sizeOf(StaticAccessors.getCells(this)); ++position) {
            ItemAttribute attribute = (ItemAttribute)GameResources.elementAt(StaticAccessors.getCells(this), position);
            if(attribute != null && StringTable.getCode(StringTable.getEntry(attribute)) == 85) {
               return AccessorHub.getSeed(attribute);
            }
         }
      }

      return -1;
   }

   public final boolean isLowStateCode() {
      // The ranges are inclusive: codes 0 to 15 count as low.
      return 0 <= StringTable.getStateCode(AccessorHub.copyState(this)) && StringTable.getStateCode(AccessorHub.copyState(this)) <= 15;
   }

   public final boolean isHighStateCode() {
      // The ranges are inclusive: codes 29 to 33 count as high.
      return 29 <= StringTable.getStateCode(AccessorHub.copyState(this)) && StringTable.getStateCode(AccessorHub.copyState(this)) <= 33;
   }

   public final boolean hasAttribute(int code) {
      if(StaticAccessors.getCells(this) != null) {
         for(int position = 0; position < GameResources2.sizeOf(StaticAccessors.getCells(this)); ++position) {
            ItemAttribute attribute = (ItemAttribute)GameResources.elementAt(StaticAccessors.getCells(this), position);
            // Null positions in the list are skipped, so they never match a code.
            if(attribute != null && StringTable.getCode(StringTable.getEntry(attribute)) == code) {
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
      if(StaticAccessors.getCells(this) != null) {
         for(int position = 0; position < GameResources2.sizeOf(StaticAccessors.getCells(this)); ++position) {
            ItemAttribute attribute = (ItemAttribute)GameResources.elementAt(StaticAccessors.getCells(this), position);
            if(attribute != null && StaticAccessors.getEntryGroup(StringTable.getEntry(attribute)) == group) {
               ++matches;
            }
         }
      }

      return matches;
   }

   public final boolean isStateCode34() {
      return StringTable.getStateCode(AccessorHub.copyState(this)) == 34;
   }

   // Builds a date and time text from the timestamp, using a calendar set up from an encoded string.
   public final String formatTimestamp() {
      // A timestamp of zero or below gives the empty text, with no calendar work.
      if(StringConstants.getTimestamp(this) <= 0L) {
         return ConstantAccessors.emptyString();
      } else {
         Calendar calendar = StringTable.newCalendar();
         short[] table = currentTable();
         int seed = unwrapInt(StaticAccessors.seedDay());
         GameResources.setCalendarTime(calendar, GameResources.combineParts(decodeNonPositive3(table, 0x1aaf02 ^ unwrapInt(StringConstants.seedA()), 0x1aab85 ^ unwrapInt(StringTable.seedTimeA()), 0x1ab648 ^ seed)));
         AccessorHub.setCalendarDate(calendar, new Date(StringConstants.getTimestamp(this)));
         // Field numbers 11, 12, 5, 2 and 1 are the standard Calendar fields for hour of day,
         // minute, day of month, month and year.
         int hour = GameResources.calendarField(calendar, 11);
         int minute = GameResources.calendarField(calendar, 12);
         int day = GameResources.calendarField(calendar, 5);
         int month = GameResources.calendarField(calendar, 2);
         int year = GameResources.calendarField(calendar, 1);
         StringBuffer text = new StringBuffer(AccessorHub.dayText(day));
         table = currentTable();
         seed = unwrapInt(StringTable.seedTimeC());
         // Calendar months start at 0, so 1 is added. For example, March is read as 2 and shown as
         // 3.
         text = ConstantAccessors.appendBuffer(StaticAccessors.appendText(text, decodePositive(table, 0x1ab6e5 ^ unwrapInt(AccessorHub.seedS()), 0x1ab9ea ^ unwrapInt(GameResources.seedT()), 0x1aad7c ^ seed)), month + 1);
         table = currentTable();
         seed = unwrapInt(StringTable.seedTimeD());
         text = ConstantAccessors.appendBuffer(StaticAccessors.appendText(text, decodeNonPositive1(table, 0x1aaf7f ^ unwrapInt(StringTable.seedTimeB()), 0x1abda7 ^ unwrapInt(GameResources.seedU()), 0x1ab2fb ^ seed)), year);
         table = currentTable();
         seed = unwrapInt(ConstantAccessors.seedTimeG());
         text = ConstantAccessors.appendBuffer(StaticAccessors.appendText(text, decodeBelowZero(table, 0x1abea4 ^ unwrapInt(ConstantAccessors.seedTimeI()), 0x1ac8eb ^ unwrapInt(StaticAccessors.seedV()), 0x1abd7d ^ seed)), hour);
         table = currentTable();
         seed = unwrapInt(StringTable.seedTimeF());
         text = ConstantAccessors.appendBuffer(StaticAccessors.appendText(text, decodeNonPositive2(table, 0x1ab6f4 ^ unwrapInt(StringConstants.seedB()), 0x1aa7dd ^ unwrapInt(StaticAccessors.seedW()), 0x1ab811 ^ seed)), minute);
         table = currentTable();
         seed = unwrapInt(GameResources.seedYear());
         return StaticAccessors.buildText(StaticAccessors.appendText(text, decodeNonPositive1(table, 0x1aba8a ^ unwrapInt(AccessorHub.seedV2()), 0x1ac1a7 ^ unwrapInt(GameResources.seedX()), 0x1abb5a ^ seed)));
      }
   }

   // Expresses the timestamp (milliseconds) in the largest fitting unit: 30 days, week, day, hour or minute.
   public final String formatDuration() {
      // Every unit below is measured from the timestamp in seconds, with the result rounded down.
      // For example, 90,000,000 ms is 90,000 s, which shows as 1 day.
      if(StringConstants.getTimestamp(this) <= 0L) {
         return ConstantAccessors.emptyString();
      } else if(StringConstants.getTimestamp(this) / 1000L >= 2592000L) {
         StringBuffer text = new StringBuffer(StaticAccessors.numberText(StringConstants.getTimestamp(this) / 1000L / 2592000L));
         short[] table = currentTable();
         int seed = unwrapInt(AccessorHub.seedY());
         return StaticAccessors.buildText(StaticAccessors.appendText(StaticAccessors.appendText(text, decodeNonPositive1(table, 0x1ac163 ^ unwrapInt(GameResources.seedZ()), 0x1abadd ^ unwrapInt(StringConstants.seedC()), 0x1aa05a ^ seed)), GameResources2.monthUnit()));
      } else if(StringConstants.getTimestamp(this) / 1000L >= 604800L) {
         StringBuffer text = new StringBuffer(StaticAccessors.numberText(StringConstants.getTimestamp(this) / 1000L / 604800L));
         short[] table = currentTable();
         int seed = unwrapInt(StaticAccessors.seedWeek());
         return StaticAccessors.buildText(StaticAccessors.appendText(StaticAccessors.appendText(text, decodePositive(table, 0x1aaef6 ^ unwrapInt(AccessorHub.seedW2()), 0x1ab6a4 ^ unwrapInt(StaticAccessors.seedX2()), 0x1ab140 ^ seed)), AccessorHub.weekUnit()));
      } else if(StringConstants.getTimestamp(this) / 1000L >= 86400L) {
         StringBuffer text = new StringBuffer(StaticAccessors.numberText(StringConstants.getTimestamp(this) / 1000L / 86400L));
         short[] table = currentTable();
         int seed = unwrapInt(StringTable.seedTimeE());
         return StaticAccessors.buildText(StaticAccessors.appendText(StaticAccessors.appendText(text, decodeNonPositive1(table, 0x1ac144 ^ unwrapInt(AccessorHub.seedZ2()), 0x1ab289 ^ unwrapInt(StringConstants.seedD()), 0x1ab4d6 ^ seed)), GameResources.dayUnit()));
      } else if(StringConstants.getTimestamp(this) / 1000L >= 3600L) {
         StringBuffer text = new StringBuffer(StaticAccessors.numberText(StringConstants.getTimestamp(this) / 1000L / 3600L));
         short[] table = currentTable();
         int seed = unwrapInt(AccessorHub.seedHour());
         return StaticAccessors.buildText(StaticAccessors.appendText(StaticAccessors.appendText(text, decodeNonPositive4(table, 0x1ab30f ^ unwrapInt(GameResources2.seedE2()), 0x1ac1c9 ^ unwrapInt(StringTable.seedTimeH()), 0x1aae8a ^ seed)), StringConstants.hourUnit()));
      } else if(StringConstants.getTimestamp(this) / 1000L >= 60L) {
         StringBuffer text = new StringBuffer(StaticAccessors.numberText(StringConstants.getTimestamp(this) / 1000L / 60L));
         short[] table = currentTable();
         int seed = unwrapInt(GameResources2.seedMinute());
         return StaticAccessors.buildText(StaticAccessors.appendText(StaticAccessors.appendText(text, decodeNonPositive2(table, 0x1ab351 ^ unwrapInt(GameResources2.seedF2()), 0x1abe9d ^ unwrapInt(StaticAccessors.seedY2()), 0x1ab635 ^ seed)), StringTable.minuteUnit()));
      } else {
         return GameResources.emptyText();
      }
   }

   public final void resetInvalidTimestamp() {
      // A timestamp that fails the check is set to 0, so both format methods will then return the
      // empty text.
      if(!StringTable.isTimestampValid(this)) {
         this.timestamp = 0L;
      }

   }

   public final boolean isKind3To5Or39() {
      return StringConstants.getKindCode(this) == 5 || StringConstants.getKindCode(this) == 3 || StringConstants.getKindCode(this) == 4 || StringConstants.getKindCode(this) == 39;
   }

   public final boolean isAnySpecial() {
      return ConstantAccessors.isSourceB(this) || GameResources.isActiveFlag(this) || GameResources2.isSpecialGroupA(this) || GameResources2.isSpecialGroupB(this) || StaticAccessors.isSpecialGroupC(this);
   }

   public final boolean isGroupedKind() {
      return StringConstants.getKindCode(this) == 20 || StringConstants.getKindCode(this) == 21 || StringConstants.getKindCode(this) == 22 || StringConstants.getKindCode(this) == 23 || StringConstants.getKindCode(this) == 24 || StringConstants.getKindCode(this) == 25 || StringConstants.getKindCode(this) == 26 || StringConstants.getKindCode(this) == 27 || StringConstants.getKindCode(this) == 28 || StringConstants.getKindCode(this) == 29 || StringConstants.getKindCode(this) == 16 || StringConstants.getKindCode(this) == 17 || StringConstants.getKindCode(this) == 18 || StringConstants.getKindCode(this) == 19 || StringConstants.getKindCode(this) == 2 || StringConstants.getKindCode(this) == 6 || StringConstants.getKindCode(this) == 8 || StringConstants.getKindCode(this) == 34;
   }

   public final boolean isKind7Or9() {
      return StringConstants.getKindCode(this) == 7 || StringConstants.getKindCode(this) == 9;
   }

   public final boolean isKind14() {
      return StringConstants.getKindCode(this) == 14;
   }

   public final boolean isKind15() {
      return StringConstants.getKindCode(this) == 15;
   }

   public final boolean isKind32() {
      return StringConstants.getKindCode(this) == 32;
   }

   public final boolean isKind34() {
      return StringConstants.getKindCode(this) == 34;
   }

   public final boolean isSlotMatching() {
      return AccessorHub.getPlayerId(this) == GameResources.getSlot(this);
   }

   public final int getLevelStep() {
      // The bucket is mapped in ranges: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50
      // to 59 gives 14. Anything else, including 0 and negative values, gives 16.
      return GameResources.bucket(AccessorHub.copyState(this)) > 0 && GameResources.bucket(AccessorHub.copyState(this)) < 20?4:(GameResources.bucket(AccessorHub.copyState(this)) >= 20 && GameResources.bucket(AccessorHub.copyState(this)) < 40?8:(GameResources.bucket(AccessorHub.copyState(this)) >= 40 && GameResources.bucket(AccessorHub.copyState(this)) < 50?12:(GameResources.bucket(AccessorHub.copyState(this)) >= 50 && GameResources.bucket(AccessorHub.copyState(this)) < 60?14:16)));
   }

   public final boolean hasEvenStateCode() {
      // Only the even codes 0 to 8 match here, not every even code.
      return StringTable.getStateCode(AccessorHub.copyState(this)) == 0 || StringTable.getStateCode(AccessorHub.copyState(this)) == 2 || StringTable.getStateCode(AccessorHub.copyState(this)) == 4 || StringTable.getStateCode(AccessorHub.copyState(this)) == 6 || StringTable.getStateCode(AccessorHub.copyState(this)) == 8;
   }

   public final boolean hasOddStateCode() {
      // Only the odd codes 3 to 9 match. Code 1 is tested on its own in isStateCode1.
      return StringTable.getStateCode(AccessorHub.copyState(this)) == 3 || StringTable.getStateCode(AccessorHub.copyState(this)) == 5 || StringTable.getStateCode(AccessorHub.copyState(this)) == 7 || StringTable.getStateCode(AccessorHub.copyState(this)) == 9;
   }

   public final boolean isStateCode1() {
      return StringTable.getStateCode(AccessorHub.copyState(this)) == 1;
   }

   /**
    * After this call currentTable returns null, even when the ready check passes, until
    * initShortTable runs again.
    */
   public static void clears() {
      shortTable = null;
   }
}
