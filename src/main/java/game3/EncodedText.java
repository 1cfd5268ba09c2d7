/*
 * Builds display strings for a record by joining a label text with fragments decoded from one
 * shared static short array. The static initializer registers the class and fills that array.
 * getShortTable hands the array out, and each decodeBy method passes it with an offset, length and
 * key to one helper. getText and formatValue then join the results. Every offset, length and key
 * is a constant XORed with an int read through toInt, so the slice decoded is only fixed at run
 * time.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class EncodedText {

   /**
    * Shared by every instance and every call. cinitclone sets it and clears resets it to null.
    */
   private static short[] shortTable;
   public int pageIndex;
   public byte kind;
   public Record146 handler;

   static {
      // Registration runs first, then cinitclone fills the table before class initialization ends.
      Static.regClass(153);
      cinitclone();
   }

   /**
    * Replaces the table with a fresh 22-entry array each time it is called, so it also restores
    * the table after clears.
    */
   public static void cinitclone() {
      shortTable = new short[]{
              (short)2928,
              (short)740,
              (short)2461,
              (short)2453,
              (short)3237,
              (short)2265,
              (short)752,
              (short)1406,
              (short)2647,
              (short)2655,
              (short)2474,
              (short)1506,
              (short)1600,
              (short)631,
              (short)639,
              (short)2743,
              (short)374,
              (short)3048,
              (short)2190,
              (short)2182,
              (short)2731,
              (short)1584
      };
   }

   public EncodedText() {
   }

   /**
    * recordIndex must be a valid index into the records array. A negative byte or one past the end
    * throws ArrayIndexOutOfBoundsException. kind keeps its default of zero.
    */
   public EncodedText(byte recordIndex, int pageIndex) {
      this.pageIndex = pageIndex;
      this.handler = StringTable.getRecords()[recordIndex];
   }

   // Each decoder below only runs when its gate value allows it, otherwise it yields null.
   public static String decodeByTable(Object data, int offset, int length, int key) {
      // When the gate passes, data must be a short[] or null, since the cast throws
      // ClassCastException for anything else. When the gate fails, the cast is never reached.
      return StringDecoder.getGate() <= 0 ? StringTable.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeByPool(Object data, int offset, int length, int key) {
      return ArrayUtil.getFlag() > 0 ? StringPool.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeByReader(Object data, int offset, int length, int key) {
      return StringDecoder.getGate() <= 0 ? FieldReader.decode((short[])data, offset, length, key) : null;
   }

   public static int toInt(Object value) {
      // When StringPool's gate is negative, every key becomes 0, so each offset, length and key
      // falls back to its bare constant, because 0 ^ C is C.
      return StringPool.getGate() >= 0 ? FieldReader.readInt(value) : 0;
   }

   public static String decodeByAccessors(Object data, int offset, int length, int key) {
      return StringPool.getGate() >= 0 ? Accessors.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeByDefaults(Object data, int offset, int length, int key) {
      return ArrayUtil.getFlag() > 0 ? Defaults.decode((short[])data, offset, length, key) : null;
   }

   public static short[] getShortTable() {
      // Returns the shared array itself, so writing into the result changes what every later
      // decode reads.
      return ValueLookup.getFlag() >= 0 ? shortTable : null;
   }

   public static String decodeByLookup(Object data, int offset, int length, int key) {
      return ValueLookup.getFlag() > 0 ? ValueLookup.decode((short[])data, offset, length, key) : null;
   }

   /**
    * The decoded fragment goes to Accessors.combine between the kind's label and the mask derived
    * from the page index. If ValueLookup's flag is not positive the fragment is null, and if it is
    * negative the table passed is null too.
    */
   public final String getText() {
      String text = ValueLookup.textOf(ArrayUtil.kindOf(this));
      short[] table = getShortTable();
      int key = toInt(Accessors.getKey8());
      // Offset and length each read their own key inside the argument list. The third key was read
      // once beforehand.
      return Accessors.combine(text, decodeByLookup(table, 1750687 ^ toInt(StringTable.getKey1()), 1751775 ^ toInt(ValueLookup.getKey1()), 1755475 ^ key), Defaults.maskOf(Defaults.pageIndexOf(this)));
   }

   // Kinds are handled in groups; each group builds its text from its own set of encoded fragments.
   public final String formatValue() {
      // mapKind of the kind picks the branch. Values 0, 1 and 21 to 26 go to the last else; 6 to 9
      // and 19 go to the next else. 2 to 5, 10 to 15, 17, 18 and 20 go to the innermost else, 16
      // has its own block, and any other value gets a single combine like getText. mapKind runs
      // again for each test, so the grouping holds only if it returns the same value every call.
      if (ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 0 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 1 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 21 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 22 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 23 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 24 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 25 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 26) {
         String text;
         if (ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 6 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 7 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 8 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 9 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 19) {
            if (ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 2 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 3 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 4 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 5 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 10 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 11 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 12 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 13 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 14 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 15 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 17 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 18 && ArrayUtil.mapKind(ArrayUtil.kindOf(this)) != 20) {
               String label;
               if (ArrayUtil.mapKind(ArrayUtil.kindOf(this)) == 16) {
                  int index = Defaults.pageIndexOf(this);
                  label = ValueLookup.textOf(ArrayUtil.kindOf(this));
                  short[] table = getShortTable();
                  int key = toInt(Accessors.getKey1());
                  // The padded first piece seeds a StringBuffer, which the next three steps extend
                  // and cut in turn.
                  StringBuffer buffer = new StringBuffer(Defaults.pad(Accessors.combine(label, decodeByDefaults(table, 1751595 ^ toInt(StringPool.getKey1()), 1748643 ^ toInt(ArrayUtil.getKey4()), 1755942 ^ key), Defaults.maskOf(Defaults.pageIndexOf(this)))));
                  short[] table2 = getShortTable();
                  int key2 = toInt(StringTable.getKey6());
                  // After the second fragment, the buffer is cut with index - 3 + 1, so a page
                  // index of 10 passes 8. The third fragment is then cut with the full page index.
                  buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByLookup(table2, 1746879 ^ toInt(ValueLookup.getKey2()), 1755586 ^ toInt(StringPool.getKey2()), 1753146 ^ key2)), index - 3 + 1);
                  short[] table3 = getShortTable();
                  int key3 = toInt(StringTable.getKey2());
                  buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByPool(table3, 1755488 ^ toInt(Accessors.getKey3()), 1751741 ^ toInt(Accessors.getKey4()), 1745865 ^ key3)), Defaults.pageIndexOf(this));
                  short[] table4 = getShortTable();
                  int key4 = toInt(StringTable.getKey3());
                  // The fourth fragment is appended without a cut, and the buffer becomes the
                  // result.
                  return Accessors.toStr(Accessors.append(buffer, decodeByReader(table4, 1748742 ^ toInt(ValueLookup.getKey3()), 1752736 ^ toInt(Defaults.getKey8()), 1752595 ^ key4)));
               } else {
                  label = ValueLookup.textOf(ArrayUtil.kindOf(this));
                  short[] table = getShortTable();
                  int key = toInt(StringTable.getKey5());
                  // Mapped kinds not caught by the earlier tests give label, one fragment and
                  // mask, with no buffer steps.
                  return Accessors.combine(label, decodeByPool(table, 1751751 ^ toInt(ValueLookup.getKey7()), 1755593 ^ toInt(Defaults.getKey7()), 1750266 ^ key), Defaults.maskOf(Defaults.pageIndexOf(this)));
               }
            } else {
               // The page index is read once here for the second cut. The third cut reads it again
               // through pageIndexOf.
               int index = Defaults.pageIndexOf(this);
               text = ValueLookup.textOf(ArrayUtil.kindOf(this));
               short[] table = getShortTable();
               int key = toInt(Defaults.getKey9());
               StringBuffer buffer = new StringBuffer(Defaults.pad(Accessors.combine(text, decodeByLookup(table, 1748708 ^ toInt(ArrayUtil.getKey1()), 1752670 ^ toInt(StringTable.getKey4()), 1753024 ^ key), Defaults.maskOf(Defaults.pageIndexOf(this)))));
               short[] table2 = getShortTable();
               int key2 = toInt(Defaults.getKey3());
               // Same four-step shape as the 16 case, but the second cut passes index - 5 + 1, so
               // a page index of 10 gives 6.
               buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByLookup(table2, 1751585 ^ toInt(ArrayUtil.getKey2()), 1746972 ^ toInt(StringTable.getKey7()), 1750034 ^ key2)), index - 5 + 1);
               short[] table3 = getShortTable();
               int key3 = toInt(Defaults.getKey6());
               buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByLookup(table3, 1754528 ^ toInt(StringPool.getKey3()), 1751686 ^ toInt(FieldReader.getKey3()), 54557 ^ key3)), Defaults.pageIndexOf(this));
               short[] table4 = getShortTable();
               int key4 = toInt(ArrayUtil.getKey7());
               return Accessors.toStr(Accessors.append(buffer, decodeByPool(table4, 1746870 ^ toInt(ValueLookup.getKey2()), 1749724 ^ toInt(FieldReader.getKey1()), 1752948 ^ key4)));
            }
         } else {
            int index = Defaults.pageIndexOf(this);
            text = ValueLookup.textOf(ArrayUtil.kindOf(this));
            short[] table = getShortTable();
            int key = toInt(StringPool.getKey1());
            StringBuffer buffer = new StringBuffer(Defaults.pad(Accessors.combine(text, decodeByAccessors(table, 1751660 ^ toInt(StringTable.getKey9()), 1749730 ^ toInt(Accessors.getKey2()), 1752137 ^ key), Defaults.maskOf(Defaults.pageIndexOf(this)))));
            short[] table2 = getShortTable();
            int key2 = toInt(ArrayUtil.getKey9());
            // Here the second cut passes index - 10 + 1, so a page index of 10 gives 1 and any
            // page index below 10 gives zero or less.
            buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByReader(table2, 1754474 ^ toInt(Accessors.getKey7()), 1754627 ^ toInt(Defaults.getKey5()), 1754036 ^ key2)), index - 10 + 1);
            short[] table3 = getShortTable();
            int key3 = toInt(StringPool.getKey4());
            buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByTable(table3, 1748679 ^ toInt(ArrayUtil.getKey3()), 1747930 ^ toInt(ArrayUtil.getKey10()), 1748388 ^ key3)), Defaults.pageIndexOf(this));
            short[] table4 = getShortTable();
            int key4 = toInt(Defaults.getKey4());
            return Accessors.toStr(Accessors.append(buffer, decodeByDefaults(table4, 1753656 ^ toInt(ArrayUtil.getKey5()), 1746872 ^ toInt(ArrayUtil.getKey6()), 1753886 ^ key4)));
         }
      } else {
         int index = Defaults.pageIndexOf(this);
         String label = ValueLookup.textOf(ArrayUtil.kindOf(this));
         short[] table = getShortTable();
         int key = toInt(Defaults.getKey1());
         StringBuffer buffer = new StringBuffer(Defaults.pad(Accessors.combine(label, decodeByAccessors(table, 1750613 ^ toInt(Defaults.getKey2()), 1750691 ^ toInt(ArrayUtil.getKey8()), 1746127 ^ key), Defaults.maskOf(Defaults.pageIndexOf(this)))));
         short[] table2 = getShortTable();
         int key2 = toInt(Defaults.getKey7());
         // This group uses index - 50 + 1 for the second cut: a page index of 60 passes 11, and
         // any page index below 50 passes zero or less.
         buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByPool(table2, 1752752 ^ toInt(Accessors.getKey5()), 1751562 ^ toInt(Accessors.getKey6()), 1753446 ^ key2)), index - 50 + 1);
         short[] table3 = getShortTable();
         int key3 = toInt(ValueLookup.getKey4());
         buffer = ValueLookup.truncate(Accessors.append(buffer, decodeByReader(table3, 1755410 ^ toInt(ValueLookup.getKey6()), 1747710 ^ toInt(ValueLookup.getKey5()), 1756942 ^ key3)), Defaults.pageIndexOf(this));
         short[] table4 = getShortTable();
         int key4 = toInt(StringTable.getKey8());
         // Both the third and fourth fragments in this group go through decodeByReader, so
         // StringDecoder's gate decides whether either is null.
         return Accessors.toStr(Accessors.append(buffer, decodeByReader(table4, 1753469 ^ toInt(StringPool.getKey5()), 1750565 ^ toInt(FieldReader.getKey2()), 56034 ^ key4)));
      }
   }

   /**
    * Only drops the static array; instance fields stay. Later calls get a null table until
    * cinitclone runs again.
    */
   public static void clears() {
      shortTable = null;
   }
}
