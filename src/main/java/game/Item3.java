/*
 * Holds one game item's stats and a list of attribute entries, and answers questions about the
 * item. copy builds a new item with new attribute entries, and upgradeBy works on a clone,
 * shifting each attribute's index by the change in cost times a factor chosen by the attribute's
 * code. Most category checks read either the id of the item's context or its kind and match it
 * against fixed sets of numbers. formatDate and formatElapsed turn elapsedMillis into text,
 * fetching separator pieces through guarded decode helpers that read the static short table, which
 * cinitclone fills and clears drops.
 */
package game;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main2.StringDecoder;
import game.main2.StringTable;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Item3 {
   public  int type ;
   public  int rank ;
   public  Item2 context ;
   /**
    * Attribute entries, each with a slot and an index; when this is null, copy leaves the clone's
    * list null, upgradeBy skips the rescaling, indexOfType gives -1, hasType gives false and
    * countType gives 0.
    */
   public  SyncVector items ;
   public  int stars ;
   /**
    * Read as a duration by formatElapsed and as epoch milliseconds by formatDate; zero or below
    * makes both return the no-time text.
    */
   public  long elapsedMillis ;
   public  boolean locked ;
   public  int level ;
   public  int cost ;
   /**
    * Not set by copy, so a clone starts unselected.
    */
   public  boolean selected = false;
   public  int speed ;
   public  int power ;
   public  int weight ;
   public  int range ;
   public  int health ;
   public  boolean shielded ;
   /**
    * This field and every field after it are not set by copy, so a clone starts with them at zero,
    * false or null.
    */
   public  long lastUpdateMillis = 0 ;
   public  long startMillis = 0 ;
   public  boolean active = false ;
   public  boolean visible = false ;
   public  int quantity = 0 ;
   public  Image icon ;
   public  SpanList owner ;
   public  int slot ;
   public  long createdMillis = 0 ;
   // Encoded string data read by the decode helpers below.
   private static short[] _shortTable;

   static {
      Static.regClass(124);
      // The class initialiser fills the short table at once, so the decode helpers have data as
      // soon as the class is loaded.
      cinitclone();
   }

   /**
    * Fills the shared table read by the formatters; after clears it stays null until this runs
    * again.
    */
   public static void cinitclone() {
      _shortTable = new short[]{2947, 2953, 2960, 3055, 3059, 1936, 3221, 2939, 1599, 1404, 1885, 2182, 1001, 2345, 1329};
   }

   /**
    * Each decode helper returns null when its guard value falls on one side of zero, and otherwise
    * decodes length entries of the table from offset with key; the helpers differ only in which
    * guard they test, which way the comparison goes and which decoder they call. This one decodes
    * only when the guard is negative.
    */
   public static String decodeIfNegative(Object table, int offset, int length, int key) {
      return StringTable.tableGuard() >= 0 ? null : Config.decodeString((short[])table, offset, length, key);
   }

   /**
    * Decodes only when the guard is zero or negative.
    */
   public static String decodeIfNotPositive(Object table, int offset, int length, int key) {
      return StringDecoder.decoderGuard() > 0 ? null : GameConfig.decode((short[])table, offset, length, key);
   }

   /**
    * Same test as decodeIfNotPositive, but with a different guard and decoder.
    */
   public static String decodeIfNotPositiveB(Object table, int offset, int length, int key) {
      return StringTable.tableGuard() > 0 ? null : GameContext.decodeText((short[])table, offset, length, key);
   }

   /**
    * Turns a key object into the int used in the offset, length and key arithmetic; a negative
    * guard yields 0 instead.
    */
   public static int asInt(Object value) {
      return Display2.displayGuard() >= 0 ? StringTable.toInt(value) : 0;
   }

   /**
    * Decodes only when the guard is strictly positive.
    */
   public static String decodeIfPositive(Object table, int offset, int length, int key) {
      return Config.configGuard() <= 0 ? null : StringTable.decode((short[])table, offset, length, key);
   }

   /**
    * Decodes only when the guard is zero or negative.
    */
   public static String decodeIfNotPositiveC(Object table, int offset, int length, int key) {
      return Constants.constGuard() > 0 ? null : StringDecoder.decode((short[])table, offset, length, key);
   }

   /**
    * Same test as decodeIfNotPositive, with a different decoder.
    */
   public static String decodeIfNotPositiveD(Object table, int offset, int length, int key) {
      return StringDecoder.decoderGuard() > 0 ? null : Constants.decode((short[])table, offset, length, key);
   }

   /**
    * Hands out the table only when the guard is positive, otherwise null.
    */
   public static short[] getShortTable() {
      return GameConfig.shortGuard() > 0 ? _shortTable : null;
   }

   /**
    * Builds a separate attribute list in which each entry is a new TextDecoder holding the source
    * entry's slot and index, so later edits to the clone's entries leave this item's entries
    * alone; the context is assigned as returned by its accessor.
    */
   public final Item3 copy() {
      Item3 clone = new Item3();
      clone.context = Config.getContext(this);
      if(Constants.itemsOf(this) != null) {
         // The clone's list must exist before the loop because entries are appended through the
         // clone's own list accessor.
         clone.items = new SyncVector();
         for(int index = 0; index < StringTable.sizeOf(Constants.itemsOf(this)); index++) {
            TextDecoder attribute = new TextDecoder();
            attribute.slot = Display2.slotOf((TextDecoder) GameConfig.elementAt(Constants.itemsOf(this), index));
            attribute.index = Config.getIndex((TextDecoder) GameConfig.elementAt(Constants.itemsOf(this), index));
            Constants.addItem(Constants.itemsOf(clone), attribute);
         }
      }

      clone.type = GameContext.typeOf(this);
      clone.rank = GameConfig.rankOf(this);
      clone.stars = GameContext.starsOf(this);
      clone.elapsedMillis = GameContext.elapsedOf(this);
      clone.locked = Display2.lockedOf(this);
      clone.level = GameContext.levelOf(this);
      clone.cost = GameConfig.costOf(this);
      clone.speed = ConfigAccess.speedOf(this);
      clone.power = ConfigAccess.powerOf(this);
      clone.weight = StringTable.weightOf(this);
      clone.range = Constants.rangeOf(this);
      // The clone's health takes the value returned by kindOf, the same accessor the kind-based
      // checks below read.
      clone.health = GameContext.kindOf(this);
      clone.shielded = GameConfig.isShielded(this);
      return clone;
   }

   /**
    * Returns a locked clone; when newCost differs from the current cost the clone gets newCost and
    * each attribute index moves by the difference times a factor picked by the attribute's code.
    * With an equal cost the clone is only locked.
    */
   public final Item3 upgradeBy(int newCost) {
      Item3 upgraded = GameConfig.cloneItem(this);
      upgraded.locked = true;
      // Example: cost 2 upgraded to 5 gives diff 3; a negative diff lowers indexes by the same
      // factors.
      int diff = newCost - GameConfig.costOf(upgraded);
      if(diff != 0) {
         upgraded.cost = newCost;
         if(Constants.itemsOf(upgraded) != null) {
            for(int index = 0; index < StringTable.sizeOf(Constants.itemsOf(upgraded)); index++) {
               TextDecoder attribute = (TextDecoder) GameConfig.elementAt(Constants.itemsOf(upgraded), index);
               // Codes 6 and 7 use factor 15.
               if(Display2.codeOf(Display2.slotOf(attribute)) != 6 && Display2.codeOf(Display2.slotOf(attribute)) != 7) {
                  // Codes 8, 9 and 19 use factor 10.
                  if(Display2.codeOf(Display2.slotOf(attribute)) != 8 && Display2.codeOf(Display2.slotOf(attribute)) != 9 && Display2.codeOf(Display2.slotOf(attribute)) != 19) {
                     // Codes 10 to 15, 17, 18 and 20 use factor 5.
                     if(Display2.codeOf(Display2.slotOf(attribute)) != 10 && Display2.codeOf(Display2.slotOf(attribute)) != 11 && Display2.codeOf(Display2.slotOf(attribute)) != 12 && Display2.codeOf(Display2.slotOf(attribute)) != 13 && Display2.codeOf(Display2.slotOf(attribute)) != 14 && Display2.codeOf(Display2.slotOf(attribute)) != 15 && Display2.codeOf(Display2.slotOf(attribute)) != 17 && Display2.codeOf(Display2.slotOf(attribute)) != 18 && Display2.codeOf(Display2.slotOf(attribute)) != 20) {
                        // Codes 21 to 26 use factor 150.
                        if(Display2.codeOf(Display2.slotOf(attribute)) != 21 && Display2.codeOf(Display2.slotOf(attribute)) != 22 && Display2.codeOf(Display2.slotOf(attribute)) != 23 && Display2.codeOf(Display2.slotOf(attribute)) != 24 && Display2.codeOf(Display2.slotOf(attribute)) != 25 && Display2.codeOf(Display2.slotOf(attribute)) != 26) {
                           // Code 16 uses factor 3; any other code keeps its index. Example: code
                           // 8 with index 40 and diff 3 becomes 40 + 3 * 10 = 70.
                           if(Display2.codeOf(Display2.slotOf(attribute)) == 16) {
                              attribute.index = Config.getIndex(attribute) + diff * 3;
                           }
                        } else {
                           attribute.index = Config.getIndex(attribute) + diff * 150;
                        }
                     } else {
                        attribute.index = Config.getIndex(attribute) + diff * 5;
                     }
                  } else {
                     attribute.index = Config.getIndex(attribute) + diff * 10;
                  }
               } else {
                  attribute.index = Config.getIndex(attribute) + diff * 15;
               }
            }
            // Both exits return the same clone; this one follows the attribute loop.
            return upgraded;
         }
      }

      return upgraded;
   }

   /**
    * Scans in list order and returns the index of the first non-null entry whose code is 85, or -1
    * when none matches or there is no list.
    */
   public final int indexOfType(int type) {
      if(Constants.itemsOf(this) != null) {
         for(int index = 0; index < StringTable.sizeOf(Constants.itemsOf(this)); index++) {
            TextDecoder attribute = (TextDecoder) GameConfig.elementAt(Constants.itemsOf(this), index);
            if(attribute != null && Display2.codeOf(Display2.slotOf(attribute)) == 85) {
               return Config.getIndex(attribute);
            }
         }
      }

      return -1;
   }

   /**
    * True for context ids 0 to 15 inclusive; ids 0 to 9 also satisfy isGround, isAir or isFirst,
    * so these checks overlap.
    */
   public final boolean isMelee() {
      boolean result;
      if(Display2.idOf(Config.getContext(this)) >= 0 && Display2.idOf(Config.getContext(this)) <= 15) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * True for context ids 29 to 33 inclusive.
    */
   public final boolean isSpell() {
      boolean result;
      if(29 <= Display2.idOf(Config.getContext(this)) && Display2.idOf(Config.getContext(this)) <= 33) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Compares each entry's code with type and stops at the first match; null entries are skipped.
    */
   public final boolean hasType(int type) {
      if(Constants.itemsOf(this) != null) {
         for(int index = 0; index < StringTable.sizeOf(Constants.itemsOf(this)); index++) {
            TextDecoder attribute = (TextDecoder) GameConfig.elementAt(Constants.itemsOf(this), index);
            if(attribute != null && Display2.codeOf(Display2.slotOf(attribute)) == type) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Unlike hasType, compares the key derived from each entry's slot rather than its code, and
    * counts every match instead of stopping.
    */
   public final int countType(int key) {
      int count;
      if(Constants.itemsOf(this) != null) {
         count = 0;
         for(int index = 0; index < StringTable.sizeOf(Constants.itemsOf(this)); index++) {
            TextDecoder attribute = (TextDecoder) GameConfig.elementAt(Constants.itemsOf(this), index);
            if(attribute != null && Constants.keyOf(Display2.slotOf(attribute)) == key) {
               count++;
            }
         }
         return count;
      }

      count = 0;
      return count;
   }

   /**
    * Only context id 34 counts.
    */
   public final boolean isSpecial() {
      boolean result;
      if(Display2.idOf(Config.getContext(this)) == 34) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Treats elapsedMillis as epoch milliseconds: a calendar is prepared with a decoded value, set
    * to that time, and its fields are appended between decoded separators in the order day, month,
    * year, hour, minute, then a closing piece.
    */
   public final String formatDate() {
      String text;
      if(GameContext.elapsedOf(this) <= 0L) {
         text = ConfigAccess.noTimeText();
      } else {
         Calendar calendar = Display2.newCalendar();
         short[] table = getShortTable();
         int key = asInt(Constants.key1());
         // Each decoded piece is read from the shared table at an offset, length and key formed by
         // XOR-ing a constant with a key object's int value; the same pattern repeats for every
         // piece below.
         GameConfig.setDateValue(calendar, GameConfig.toDateValue(decodeIfNotPositiveC(table, 0x1aaf02 ^ asInt(GameContext.key2()), 0x1aab85 ^ asInt(Display2.key3()), 0x1ab648 ^ key)));
         Config.setCalendarTime(calendar, new Date(GameContext.elapsedOf(this)));
         // 11, 12, 5, 2 and 1 are the java.util.Calendar constants HOUR_OF_DAY, MINUTE,
         // DAY_OF_MONTH, MONTH and YEAR.
         int hour = GameConfig.calendarField(calendar, 11);
         int minute = GameConfig.calendarField(calendar, 12);
         int day = GameConfig.calendarField(calendar, 5);
         int month = GameConfig.calendarField(calendar, 2);
         int year = GameConfig.calendarField(calendar, 1);
         StringBuffer buffer = new StringBuffer(Config.formatDay(day));

         table = getShortTable();
         key = asInt(Display2.key4());
         // Calendar MONTH values count from zero, so one is added before appending.
         buffer = ConfigAccess.appendInt(Constants.appendText(buffer, decodeIfPositive(table, 0x1ab6e5 ^ asInt(Config.key5()), 0x1ab9ea ^ asInt(GameConfig.key6()), 0x1aad7c ^ key)), month + 1);

         table = getShortTable();
         key = asInt(Display2.key9());
         buffer = ConfigAccess.appendInt(Constants.appendText(buffer, decodeIfNotPositive(table, 0x1aaf7f ^ asInt(Display2.key7()), 0x1abda7 ^ asInt(GameConfig.key8()), 0x1ab2fb ^ key)), year);

         table = getShortTable();
         key = asInt(ConfigAccess.key10());
         buffer = ConfigAccess.appendInt(Constants.appendText(buffer, decodeIfNegative(table, 0x1abea4 ^ asInt(ConfigAccess.key11()), 0x1ac8eb ^ asInt(Constants.key12()), 0x1abd7d ^ key)), hour);

         table = getShortTable();
         key = asInt(Display2.key13());
         buffer = ConfigAccess.appendInt(Constants.appendText(buffer, decodeIfNotPositiveB(table, 0x1ab6f4 ^ asInt(GameContext.key14()), 0x1aa7dd ^ asInt(Constants.key15()), 0x1ab811 ^ key)), minute);

         table = getShortTable();
         key = asInt(GameConfig.key16());
         // The last decoded piece closes the text and the buffer becomes the result.
         text = Constants.toText(Constants.appendText(buffer, decodeIfNotPositive(table, 0x1aba8a ^ asInt(Config.key17()), 0x1ac1a7 ^ asInt(GameConfig.key18()), 0x1abb5a ^ key)));
      }

      return text;
   }

   /**
    * Picks the largest unit that fits the elapsed seconds, trying 30-day months, 7-day weeks,
    * days, hours and minutes in that order, and writes the whole count of that unit, a decoded
    * separator and the unit's word. Example: 90,000,000 ms is 90,000 s, which fails the month and
    * week tests but passes 86,400, giving 90,000 / 86,400 = 1 day.
    */
   public final String formatElapsed() {
      String text;
      if(GameContext.elapsedOf(this) <= 0L) {
         text = ConfigAccess.noTimeText();
      } else if(GameContext.elapsedOf(this) / 1000L >= 2592000L) {
         StringBuffer buffer = new StringBuffer(Constants.numberText(GameContext.elapsedOf(this) / 1000L / 2592000L));
         short[] table = getShortTable();
         int key = asInt(Config.key19());
         text = Constants.toText(Constants.appendText(Constants.appendText(buffer, decodeIfNotPositive(table, 0x1ac163 ^ asInt(GameConfig.key20()), 0x1abadd ^ asInt(GameContext.key21()), 0x1aa05a ^ key)), StringTable.monthWord()));
      } else if(GameContext.elapsedOf(this) / 1000L >= 604800L) {
         StringBuffer buffer = new StringBuffer(Constants.numberText(GameContext.elapsedOf(this) / 1000L / 604800L));
         short[] table = getShortTable();
         int key = asInt(Constants.key22());
         text = Constants.toText(Constants.appendText(Constants.appendText(buffer, decodeIfPositive(table, 0x1aaef6 ^ asInt(Config.key23()), 0x1ab6a4 ^ asInt(Constants.key24()), 0x1ab140 ^ key)), Config.weekWord()));
      } else if(GameContext.elapsedOf(this) / 1000L >= 86400L) {
         StringBuffer buffer = new StringBuffer(Constants.numberText(GameContext.elapsedOf(this) / 1000L / 86400L));
         short[] table = getShortTable();
         int key = asInt(Display2.key25());
         text = Constants.toText(Constants.appendText(Constants.appendText(buffer, decodeIfNotPositive(table, 0x1ac144 ^ asInt(Config.key26()), 0x1ab289 ^ asInt(GameContext.key27()), 0x1ab4d6 ^ key)), GameConfig.dayWord()));
      } else if(GameContext.elapsedOf(this) / 1000L >= 3600L) {
         StringBuffer buffer = new StringBuffer(Constants.numberText(GameContext.elapsedOf(this) / 1000L / 3600L));
         short[] table = getShortTable();
         int key = asInt(Config.key28());
         text = Constants.toText(Constants.appendText(Constants.appendText(buffer, decodeIfNotPositiveD(table, 0x1ab30f ^ asInt(StringTable.key29()), 0x1ac1c9 ^ asInt(Display2.key30()), 0x1aae8a ^ key)), GameContext.hourWord()));
      } else if(GameContext.elapsedOf(this) / 1000L >= 60L) {
         StringBuffer buffer = new StringBuffer(Constants.numberText(GameContext.elapsedOf(this) / 1000L / 60L));
         short[] table = getShortTable();
         int key = asInt(StringTable.key31());
         text = Constants.toText(Constants.appendText(Constants.appendText(buffer, decodeIfNotPositiveB(table, 0x1ab351 ^ asInt(StringTable.key32()), 0x1abe9d ^ asInt(Constants.key33()), 0x1ab635 ^ key)), Display2.minuteWord()));
      } else {
         // Reached for elapsed values from 1 to 59,999 ms, which are under one minute.
         text = GameConfig.shortText();
      }

      return text;
   }

   /**
    * Resets elapsedMillis only when hasElapsed reports false; both formatters then return the
    * no-time text.
    */
   public final void clearElapsed() {
      if(!Display2.hasElapsed(this)) {
         this.elapsedMillis = 0L;
      }

   }

   /**
    * True for kinds 3, 4, 5 and 39.
    */
   public final boolean isDefensive() {
      boolean result;
      if(GameContext.kindOf(this) != 5 && GameContext.kindOf(this) != 3 && GameContext.kindOf(this) != 4 && GameContext.kindOf(this) != 39) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True when any of the five delegated checks holds; they run in order and the first true one
    * ends the test.
    */
   public final boolean isSupport() {
      return ConfigAccess.isBuff(this) || GameConfig.isAura(this) || StringTable.isHeal(this) || StringTable.isBoost(this) || Constants.isAidKit(this);
   }

   /**
    * True for kinds 2, 6, 8, 16 to 29 and 34; kind 34 also makes isHero true.
    */
   public final boolean isRanged() {
      boolean result;
      if(GameContext.kindOf(this) != 20 && GameContext.kindOf(this) != 21 && GameContext.kindOf(this) != 22 && GameContext.kindOf(this) != 23 && GameContext.kindOf(this) != 24 && GameContext.kindOf(this) != 25 && GameContext.kindOf(this) != 26 && GameContext.kindOf(this) != 27 && GameContext.kindOf(this) != 28 && GameContext.kindOf(this) != 29 && GameContext.kindOf(this) != 16 && GameContext.kindOf(this) != 17 && GameContext.kindOf(this) != 18 && GameContext.kindOf(this) != 19 && GameContext.kindOf(this) != 2 && GameContext.kindOf(this) != 6 && GameContext.kindOf(this) != 8 && GameContext.kindOf(this) != 34) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True for kinds 7 and 9.
    */
   public final boolean isTrap() {
      boolean result;
      if(GameContext.kindOf(this) != 7 && GameContext.kindOf(this) != 9) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * isBomb, isGhost, isBoss and isHero each test a single kind: 14, 15, 32 and 34.
    */
   public final boolean isBomb() {
      boolean result;
      if(GameContext.kindOf(this) == 14) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isGhost() {
      boolean result;
      if(GameContext.kindOf(this) == 15) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isBoss() {
      boolean result;
      if(GameContext.kindOf(this) == 32) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isHero() {
      boolean result;
      if(GameContext.kindOf(this) == 34) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * True only when the value from maxOf equals the current cost.
    */
   public final boolean isMaxed() {
      boolean result;
      if(Config.maxOf(this) == GameConfig.costOf(this)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Buckets the context's base size: above 0 and below 20 gives 4, 20 to 39 gives 8, 40 to 49
    * gives 12, 50 to 59 gives 14. Zero, negative values and 60 or more fall through to 16, so a
    * base size of 0 yields the largest result.
    */
   public final int getSize() {
      int size;
      if(GameConfig.baseSize(Config.getContext(this)) > 0 && GameConfig.baseSize(Config.getContext(this)) < 20) {
         size = 4;
      } else if(GameConfig.baseSize(Config.getContext(this)) >= 20 && GameConfig.baseSize(Config.getContext(this)) < 40) {
         size = 8;
      } else if(GameConfig.baseSize(Config.getContext(this)) >= 40 && GameConfig.baseSize(Config.getContext(this)) < 50) {
         size = 12;
      } else if(GameConfig.baseSize(Config.getContext(this)) >= 50 && GameConfig.baseSize(Config.getContext(this)) < 60) {
         size = 14;
      } else {
         size = 16;
      }

      return size;
   }

   /**
    * True for the even context ids 0 to 8.
    */
   public final boolean isGround() {
      boolean result;
      if(Display2.idOf(Config.getContext(this)) != 0 && Display2.idOf(Config.getContext(this)) != 2 && Display2.idOf(Config.getContext(this)) != 4 && Display2.idOf(Config.getContext(this)) != 6 && Display2.idOf(Config.getContext(this)) != 8) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * True for the odd context ids 3 to 9; id 1 is tested by isFirst instead.
    */
   public final boolean isAir() {
      boolean result;
      if(Display2.idOf(Config.getContext(this)) != 3 && Display2.idOf(Config.getContext(this)) != 5 && Display2.idOf(Config.getContext(this)) != 7 && Display2.idOf(Config.getContext(this)) != 9) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Starts true and is cleared unless the context id is exactly 1.
    */
   public final boolean isFirst() {
      boolean result = true;
      if(Display2.idOf(Config.getContext(this)) != 1) {
         result = false;
      }

      return result;
   }

   /**
    * Drops the table; the formatters then pass null to the decode helpers until cinitclone refills
    * it.
    */
   public static void clears() {
      _shortTable = null;
   }
}
