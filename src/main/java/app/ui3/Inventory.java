/*
 * Keeps the player's item list as a static array of short ids, read through
 * ConstantTable.getItembo(), in which -1 marks a free slot, and drives the menu built on that
 * list. themitem, xoaitem, sapxep and locitem add, clear, compact and search the array, and luu
 * writes every non-negative entry to a saved record. perform handles command codes 1 to 6, and
 * update chooses which of those codes the left command carries for the current tab and selection.
 * Labels and the record name are decoded at run time from encodedItemNames through guard-checked
 * helpers, with offset, length and key each built by XOR of a constant with decodeInt of a seed.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class Inventory extends MenuScreen implements Updatable {
   public static boolean item;
   /**
    * Item slots; the static initializer sizes this to 30, and themitem replaces it with a copy ten
    * slots longer when no slot is free.
    */
   public static short[] itembo;
   /**
    * Two labels, decoded in cinitclone from the shared table.
    */
   public static String[] pp;
   /**
    * Packed character data from which every label and name in this class is decoded; clears sets
    * it to null, after which getEncodedItemNames returns null.
    */
   private static short[] encodedItemNames;

   public Inventory() {
      // The flag is raised before the thread is started, so the Loader already sees it set when it
      // begins to run.
      Loader.running = true;
      GuardedAccessors.startThread(new Thread(new Loader()));
   }

   public static Sprite3 newMessage(String s, int i1) {
      return new Sprite3(s, StaticAccessors.getContext(), i1, null);
   }

   /**
    * Matches the id of the message's template against positive entries only, so free slots (-1)
    * and zero entries never match, and an id of 0 or below is never reported as held.
    */
   public static boolean locitem(Message2 item1) {
      for(int i1 = 0; i1 < ConstantTable.getItembo().length; ++i1) {
         if (ConstantTable.getItembo()[i1] > 0 && StaticAccessors.getId(GuardedAccessors.getTemplate(item1)) == ConstantTable.getItembo()[i1]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Logs a decoded message, then serializes the list as a count followed by each non-negative id
    * in slot order, and saves the bytes under a decoded record name. Slots [3, -1, 0] give count
    * 2, then 3, then 0. Any exception from writing or saving is passed to logError instead of
    * being thrown.
    */
   public static void luu() {
      PrintStream console = GuardedAccessors.getOut();
      short[] c = getEncodedItemNames();
      /* Decode encodedItemNames via a helper class. */
      int key = decodeInt(StaticValues.saveLogKeySeed());

      ConstantTable.println(console, decodeWithStaticValues(c,
                   0x1ac216 ^ decodeInt(StringTables.saveLogOffsetSeed()),
                   0xdc07 ^ decodeInt(ArrayUtil.saveLogLengthSeed()),
                   0x1ab844 ^ key));

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(out);
      int count = 0;

      try {
         // The counting pass uses the same >= 0 test as the writing pass below, so the count
         // always equals the number of ids that follow it.
         for(int i = 0; i < ConstantTable.getItembo().length; ++i) {
            if (ConstantTable.getItembo()[i] >= 0) {
               ++count;
            }
         }

         StaticValues.writeCount(dos, count);

         for(int j = 0; j < ConstantTable.getItembo().length; ++j) {
            if (ConstantTable.getItembo()[j] >= 0) {
               StaticValues.writeItem(dos, ConstantTable.getItembo()[j]);
            }
         }

         ConstantTable.closeStream(dos);
         ConstantTable.closeBuffer(out);
         short[] names = getEncodedItemNames();
         /* Decode encodedItemNames via a helper class. */
         int nameKey = decodeInt(StaticValues.storeNameKeySeed());

         GuardedAccessors.saveRecord(decodeWithStringTables(names,
                   0x1aaaeb ^ decodeInt(ConstantTable.storeNameOffsetSeed()),
                   0x1ab62e ^ decodeInt(StringTables.storeNameLengthSeed()),
                   0x1ab7e6 ^ nameKey), ArrayUtil.toBytes(out));
      } catch (Exception exception) {
         StaticAccessors.logError(exception);
      }

   }

   /**
    * Moves each positive id into the first free slot at or before its own index, packing held
    * items to the front in their original order. Trace: [-1, 4, -1, 6] becomes [4, -1, -1, 6] at
    * index 1, then [4, 6, -1, -1] at index 3. Entries of 0 are neither moved nor filled, because
    * only -1 counts as free.
    */
   public static void sapxep() {
      for(int i1 = 0; i1 < ConstantTable.getItembo().length; ++i1) {
         if (ConstantTable.getItembo()[i1] > 0) {
            // j1 can reach i1, but that slot holds a positive id rather than -1, so a move only
            // ever goes into an earlier slot.
            for(int j1 = 0; j1 <= i1; ++j1) {
               if (ConstantTable.getItembo()[j1] == -1) {
                  ConstantTable.getItembo()[j1] = (short)ConstantTable.getItembo()[i1];
                  ConstantTable.getItembo()[i1] = -1;
                  break;
               }
            }
         }
      }

   }

   /**
    * Adds id l unless it is already present, placing it in the lowest slot holding a negative
    * value. With [5, -1, 7], adding 9 fills index 1, and adding 5 again changes nothing.
    */
   public static void themitem(short l) {
      for(int i1 = 0; i1 < ConstantTable.getItembo().length; ++i1) {
         if (ConstantTable.getItembo()[i1] == l) {
            return;
         }
      }

      int slot = -1;

      for(int i = 0; i < ConstantTable.getItembo().length; ++i) {
         if (ConstantTable.getItembo()[i] < 0) {
            slot = i;
            break;
         }
      }

      // No free slot left: grow the array by ten empty slots.
      if (slot == -1) {
         slot = ConstantTable.getItembo().length;
         // A full array of 30 becomes 40 slots: indexes 0 to 29 are copied, 30 to 39 are set to
         // -1, and l goes to index 30.
         short[] grown = new short[ConstantTable.getItembo().length + 10];
         GuardedAccessors.copyArray(grown, 0, ConstantTable.getItembo(), 0, ConstantTable.getItembo().length);

         for(int i = ConstantTable.getItembo().length; i < grown.length; ++i) {
            grown[i] = -1;
         }

         itembo = grown;
      }

      ConstantTable.getItembo()[slot] = l;
   }

   /**
    * Frees every slot holding l. Unlike the search in themitem, it does not stop at the first
    * match, so duplicates are all cleared; the gaps it leaves can be closed with sapxep.
    */
   public static void xoaitem(short l) {
      for(int i1 = 0; i1 < ConstantTable.getItembo().length; ++i1) {
         if (ConstantTable.getItembo()[i1] == l) {
            ConstantTable.getItembo()[i1] = -1;
         }
      }

   }

   public static Inventory create() {
      return new Inventory();
   }

   /**
    * Codes outside 1 to 6 do nothing. Code 1 opens a new screen holding one decoded command with
    * code 2, and code 2 shows the main screen. Codes 3 and 5 act on the entry at the selected
    * index, in the item list and in the holder's entries respectively.
    */
   @Override
   public void perform(int command, Object obj) {
      switch(command) {
      case 1: {
         SyncVector screen = new SyncVector();
         short[] c = getEncodedItemNames();
         /* Decode encodedItemNames via a helper class. */
         int key = decodeInt(GuardedAccessors.dialogCommandKeySeed());

         StaticAccessors.addCommand(screen, StaticValues.createCommand(decodeWithGuardedAccessors(c,
                   0x1aa806 ^ decodeInt(ArrayUtil.dialogCommandOffsetSeed()),
                   0x1aab79 ^ decodeInt(StringConstants.dialogCommandLengthSeed()),
                   0x1ab15a ^ key), 2));
         GuardedAccessors.setCurrent(StaticAccessors.getDisplay(), screen);
         break;
      }
      case 2:
         ArrayUtil.show(ConstantTable.getMainScreen());
         break;
      case 3:
         StringConstants.useItem(ConstantTable.getItembo()[StringConstants.getSelectedIndex()]);
         break;
      case 4:
         StaticAccessors.goBack();
         break;
      case 5:
         StaticAccessors.pickItem(StaticAccessors.getId(GuardedAccessors.getTemplate(ArrayUtil.getEntries(StringTables.getHolder())[StringConstants.getSelectedIndex()])));
         break;
      case 6:
         ConstantTable.returnToGame(StringTables.getGame());
      }

   }

   /**
    * Sets leftCommand only while ConstantTable.isEnabled(). On tab 0, a positive id at an in-range
    * selection gives code 3, which perform uses to use that item; otherwise it gives code 4, which
    * goes back. On tab 1, a non-null holder entry gives code 5 (pick) and an empty one gives code
    * 6 (return to game). Any other tab leaves leftCommand unchanged.
    */
   public void update() {
      if(ConstantTable.isEnabled()) {
         if(StringConstants.getTab() == 0) {
            // The bounds tests come before the array read, so a selection of -1 or one past the
            // end falls to the code 4 branch instead of indexing out of range.
            if(StringConstants.getSelectedIndex() >= 0 && StringConstants.getSelectedIndex() < ConstantTable.getItembo().length && ConstantTable.getItembo()[StringConstants.getSelectedIndex()] > 0) {
               short[] c = getEncodedItemNames();
               /* Decode encodedItemNames via a helper class. */
               int key = decodeInt(GuardedAccessors.listedItemKeySeed());

               leftCommand = StaticValues.createCommand(decodeWithStringConstants(c,
                         0x1abe61 ^ decodeInt(GuardedAccessors.listedItemOffsetSeed()),
                         0x1aa7c2 ^ decodeInt(ConstantTable.listedItemLengthSeed()),
                         0x1ac3c1 ^ key), 3);
            } else {
               short[] c = getEncodedItemNames();
               /* Decode encodedItemNames via a helper class. */
               int key = decodeInt(StaticAccessors.noItemKeySeed());

               leftCommand = StaticValues.createCommand(decodeWithConstantTable(c,
                         0x1aaee3 ^ decodeInt(StaticValues.noItemOffsetSeed()),
                         0x1ac562 ^ decodeInt(GuardedAccessors.noItemLengthSeed()),
                         0x1ab3b4 ^ key), 4);
            }
         } else if(StringConstants.getTab() == 1) {
            if(ArrayUtil.getEntries(StringTables.getHolder())[StringConstants.getSelectedIndex()] != null) {
               short[] c = getEncodedItemNames();
               /* Decode encodedItemNames via a helper class. */
               int key = decodeInt(StringTables.entryKeySeed());

               leftCommand = StaticValues.createCommand(decodeWithStaticValues(c,
                         0x1ac1cb ^ decodeInt(ConstantTable.entryOffsetSeed()),
                         0x1ab2c0 ^ decodeInt(ArrayUtil.entryLengthSeed()),
                         0x1ab385 ^ key), 5);
            } else {
               short[] c = getEncodedItemNames();
               /* Decode encodedItemNames via a helper class. */
               int key = decodeInt(StaticValues.noEntryKeySeed());

               leftCommand = StaticValues.createCommand(decodeWithStaticAccessors(c,
                         0x1ac5b9 ^ decodeInt(ConstantTable.noEntryOffsetSeed()),
                         0x1ab60c ^ decodeInt(StringTables.noEntryLengthSeed()),
                         0x1ac1cc ^ key), 6);
            }
         }
      }

   }

   /**
    * Resets every static field, including the list and the packed table.
    */
   public static void clears() {
      item = false;
      itembo = null;
      pp = null;
      encodedItemNames = null;
   }

   /**
    * Hashes the seed with StringConstants.hash only when StaticAccessors.guard() is at most zero;
    * otherwise it returns 0, which leaves each XOR-built offset, length or key equal to its bare
    * constant.
    */
   public static int decodeInt(Object o) {
      int result;

      if (StaticAccessors.guard() <= 0) {
         result = StringConstants.hash(o);
      } else {
         result = 0;
      }
      return result;
   }

   /**
    * Hands out the packed table only while StringDecoder.guard() is at most zero; otherwise it
    * returns null.
    */
   public static short[] getEncodedItemNames() {
      short[] result;

      if (StringDecoder.guard() <= 0) {
         result = encodedItemNames;
      } else {
         result = null;
      }
      return result;
   }

   /**
    * Each decodeWith method casts o to short[] and passes offset, length and key to the named
    * class's decode when that method's guard test passes, and returns null otherwise. The methods
    * differ only in which decoder and which guard they use.
    */
   public static String decodeWithGuardedAccessors(Object o, int offset, int length, int key) {
      String result;

      if (ArrayUtil.guard() >= 0) {
         result = GuardedAccessors.decode((short[]) o, offset, length, key);
      } else {
         result = null;
      }
      return result;
   }

   public static String decodeWithConstantTable(Object o, int offset, int length, int key) {
      String result;

      if (StaticValues.guard() >= 0) {
         result = ConstantTable.decode((short[]) o, offset, length, key);
      } else {
         result = null;
      }
      return result;
   }

   public static String decodeWithStaticAccessors(Object o, int offset, int length, int key) {
      String result;

      if (StringConstants.guard() <= 0) {
         result = StaticAccessors.decode((short[]) o, offset, length, key);
      } else {
         result = null;
      }
      return result;
   }

   public static String decodeWithStringTables(Object o, int offset, int length, int key) {
      String result;

      if (ArrayUtil.guard() >= 0) {
         result = StringTables.decode((short[]) o, offset, length, key);
      } else {
         result = null;
      }
      return result;
   }

   public static String decodeWithStaticValues(Object o, int offset, int length, int key) {
      String result;

      if (StringConstants.guard() <= 0) {
         result = StaticValues.decode((short[]) o, offset, length, key);
      } else {
         result = null;
      }
      return result;
   }

   public static String decodeWithStringConstants(Object o, int offset, int length, int key) {
      String result;

      if (StaticAccessors.guard() <= 0) {
         result = StringConstants.decode((short[]) o, offset, length, key);
      } else {
         result = null;
      }
      return result;
   }

   static {
      // Registers the class under number 15 before cinitclone fills its static fields.
      Static.regClass(15);
      cinitclone();
   }

   public static void
   cinitclone()
   {
        // The table must be assigned before the decoding below, because every getEncodedItemNames
        // call reads this field.
        encodedItemNames = new short[] {
2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085,
2189, 2051, 2053, 2125, 2105, 2079, 2060, 2051,
2058, 465, 483, 500, 487, 1320, 1333, 1316,
1324, 1317, 1316, 1325, 2034, 1999, 2014, 2006,
1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373,
2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510,
2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207,
};
        item = false;
        // Starts with 30 slots; the final loop sets every slot of ConstantTable.getItembo() to -1,
        // the free marker.
        itembo = new short[30];
        /* Decode encodedItemNames via a helper class. */
        {
            short[] c = getEncodedItemNames();
            int firstKey = decodeInt(StringTables.firstLabelKeySeed());
            String first = decodeWithGuardedAccessors(c,
                    0x1ab687 ^ decodeInt(GuardedAccessors.firstLabelOffsetSeed()),
                    0x00dcdc ^ decodeInt(StaticAccessors.firstLabelLengthSeed()),
                    0x00d4a3 ^ firstKey);
            short[] c2 = getEncodedItemNames();
            int secondKey = decodeInt(StringConstants.secondLabelKeySeed());
            // Both labels come from the same table, each with its own offset, length and key.
            pp = new String[] {
                first,

                decodeWithConstantTable(c2,
                    0x1aaf19 ^ decodeInt(ArrayUtil.secondLabelOffsetSeed()),
                    0x1abda0 ^ decodeInt(ArrayUtil.secondLabelLengthSeed()),
                    0x1aa331 ^ secondKey),
            };
        }
        for (int l=0; l < ConstantTable.getItembo().length; l++) ConstantTable.getItembo()[l] = -1;
   }
}
