/*
 * Manages a list of item ids held in the short array returned by ValueLookup.itemSlots(), where -1
 * marks an empty slot. themitem adds an id once and grows the storage by ten slots when full,
 * xoaitem blanks matches, sapxep packs ids toward the front, and locitem tests whether a listing's
 * id is present. luu serializes the occupied slots into a byte buffer and sends it. handleAction
 * and refreshSlot tie menu choices and the buttonA label to the current index from FieldReader.
 * Labels are decoded on demand from encodedLabels through gated helpers that return null when
 * their check fails.
 */
package game3;

import game.main3.Accessors;
import game.main3.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class Inventory extends PlayScreen implements Drawable {
   public static boolean item;
   public static String[] pp;
   /**
    * Encoded label table shared by every decode call in this class; clears sets it to null.
    */
   private static short[] encodedLabels;
   public static short[] itembo;

   static {
      Static.regClass(15);
      cinitclone();
   }

   /**
    * Order matters: encodedLabels must be set before pp is built, because each pp entry decodes
    * from it through encodedLabelsIfReady.
    */
   public static void cinitclone() {
      encodedLabels = new short[]{2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125, 2105, 2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999, 2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510, 2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207};
      item = false;
      // A fresh short array starts with every element 0, not the -1 empty marker.
      itembo = new short[30];
      pp = new String[]{decodeConnection(encodedLabelsIfReady(), (0x1ab687 ^ toInt(ConnectionFactory.getKeyH2())), (0xdcdc ^ toInt(Accessors.getKeyU())), (0xd4a3 ^ toInt(StringTable.getKeyG()))), decodeValueLookup(encodedLabelsIfReady(), (0x1aaf19 ^ toInt(ArrayUtil.getKeyA2())), (0x1abda0 ^ toInt(ArrayUtil.getKeyB2())), (0x1aa331 ^ toInt(FieldReader.getKeyW())))};
      // -1 marks an empty slot
      for (int i = 0; i < ValueLookup.itemSlots().length; ++i) {
         ValueLookup.itemSlots()[i] = -1;
      }
   }

   /**
    * Sets ItemLoader.running before starting the loader thread, so the flag is already true when
    * the thread begins.
    */
   public Inventory() {
      ItemLoader.running = true;
      ConnectionFactory.start(new Thread(new ItemLoader()));
   }

   public static Widget createEntry(String s, int n) {
      return new Widget(s, Accessors.getKeyS(), n, null);
   }

   /**
    * Only slots above 0 are compared, so -1 slots and 0 entries never match; returns true at the
    * first slot equal to the listing's index.
    */
   public static boolean locitem(Listing listing) {
      boolean flag = false;
      for (int i = 0; i < ValueLookup.itemSlots().length; ++i) {
         if (ValueLookup.itemSlots()[i] > 0 && Accessors.toIndex(ConnectionFactory.idOf(listing)) == ValueLookup.itemSlots()[i]) {
            flag = true;
            break;
         }
      }
      return flag;
   }

   /**
    * Makes two passes over the slots: the first counts entries of 0 or more, and the second writes
    * them in slot order, so the count written first matches the values that follow. For example
    * {5, -1, 0, 7} writes count 3, then 5, 0, 7. Any exception is logged and ends the method, so
    * nothing is sent if it fails before sendBytes.
    */
   public static void luu() {
      ValueLookup.printLine(ConnectionFactory.getStream(), decodeStringPool(encodedLabelsIfReady(), (0x1ac216 ^ toInt(StringTable.getKeyH())), (0xdc07 ^ toInt(ArrayUtil.getKeyZ())), (0x1ab844 ^ toInt(StringPool.getKeyN()))));
      final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      final DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
      try {
         int j = 0;
         for (int i = 0; i < ValueLookup.itemSlots().length; ++i) {
            if (ValueLookup.itemSlots()[i] >= 0) {
               ++j;
            }
         }
         StringPool.writeCount(out, j);
         for (int k = 0; k < ValueLookup.itemSlots().length; ++k) {
            if (ValueLookup.itemSlots()[k] >= 0) {
               StringPool.writeValue(out, ValueLookup.itemSlots()[k]);
            }
         }
         ValueLookup.flush(out);
         ValueLookup.closeStream(byteArrayOutputStream);
         ConnectionFactory.sendBytes(decodeStringTable(encodedLabelsIfReady(), (0x1aaaeb ^ toInt(ValueLookup.getKeyD2())), (0x1ab62e ^ toInt(StringTable.getKeyJ())), (0x1ab7e6 ^ toInt(StringPool.getKeyO()))), ArrayUtil.toByteArray(byteArrayOutputStream));
      } catch (Exception ex) {
         Accessors.logError(ex);
      }
   }

   /**
    * Moves each positive id into the first -1 slot at or before its own index, keeping relative
    * order; 0 entries neither move nor count as empty. For example {-1, 4, -1, 9} becomes {4, -1,
    * -1, 9} and then {4, 9, -1, -1}.
    */
   public static void sapxep() {
      for (int i = 0; i < ValueLookup.itemSlots().length; ++i) {
         if (ValueLookup.itemSlots()[i] <= 0) {
            continue;
         }
         // The bound j <= i only lets an id move toward the front; at j == i the slot holds the
         // positive id itself, so it never matches -1.
         for (int j = 0; j <= i; ++j) {
            if (ValueLookup.itemSlots()[j] == -1) {
               ValueLookup.itemSlots()[j] = (short) ValueLookup.itemSlots()[i];
               ValueLookup.itemSlots()[i] = -1;
               break;
            }
         }
      }
   }

   /**
    * Returns early if n is already present, so each id is stored at most once; otherwise n goes
    * into the first slot below 0.
    */
   public static void themitem(short n) {
      boolean b = false;
      for (int i = 0; i < ValueLookup.itemSlots().length; ++i) {
         if (ValueLookup.itemSlots()[i] == n) {
            b = true;
            break;
         }
      }
      if (b) {
         return;
      }
      int n2 = -1;
      for (int j = 0; j < ValueLookup.itemSlots().length; ++j) {
         if (ValueLookup.itemSlots()[j] < 0) {
            n2 = j;
            break;
         }
      }
      // no free slot: grow by 10 empty slots
      if (n2 == -1) {
         // The new id's index is the old length, the first of the added slots. For a full 30-slot
         // array, n2 becomes 30 and the copy has 40 slots, with 30 through 39 set to -1.
         n2 = ValueLookup.itemSlots().length;
         short[] itembo = new short[ValueLookup.itemSlots().length + 10];
         ConnectionFactory.copy(itembo, 0, ValueLookup.itemSlots(), 0, ValueLookup.itemSlots().length);
         for (int k = ValueLookup.itemSlots().length; k < itembo.length; ++k) {
            itembo[k] = -1;
         }
         // The enlarged copy is kept in the static itembo field before the write below.
         Inventory.itembo = itembo;
      }
      ValueLookup.itemSlots()[n2] = n;
   }

   /**
    * Blanks every slot equal to n, not just the first, and leaves the gaps in place until sapxep
    * packs them.
    */
   public static void xoaitem(short n) {
      for (int i = 0; i < ValueLookup.itemSlots().length; ++i) {
         if (ValueLookup.itemSlots()[i] == n) {
            ValueLookup.itemSlots()[i] = -1;
         }
      }
   }

   public static Inventory newInstance() {
      return new Inventory();
   }

   /**
    * Like the other decode helpers here, this passes o and the three keys to one decoder only when
    * its own gate check passes. Otherwise it returns null, which callers then pass on as the
    * label.
    */
   public static String decodeValueLookup(Object o, int n, int n2, int n3) {
      String obj = null;
      if (StringPool.status() >= 0) {
         obj = ValueLookup.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   /**
    * Hands out encodedLabels only while StringDecoder.level() is 0 or less; otherwise decoders
    * receive null.
    */
   public static short[] encodedLabelsIfReady() {
      short[] obj = null;
      if (StringDecoder.level() <= 0) {
         obj = encodedLabels;
      }
      return obj;
   }

   public static String decodeStringTable(Object o, int n, int n2, int n3) {
      String obj = null;
      if (ArrayUtil.status() >= 0) {
         obj = StringTable.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   public static String decodeStringUtil(Object o, int n, int n2, int n3) {
      String obj = null;
      if (FieldReader.status() <= 0) {
         obj = Accessors.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   /**
    * Returns 0 when Accessors.status() is positive, so each key argument falls back to its bare
    * constant.
    */
   public static int toInt(Object o) {
      int n = 0;
      if (Accessors.status() <= 0) {
         n = FieldReader.asInt(o);
      }
      return n;
   }

   public static String decodeConnection(Object o, int n, int n2, int n3) {
      String obj = null;
      if (ArrayUtil.status() >= 0) {
         obj = ConnectionFactory.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   public static String decodeFieldReader(Object o, int n, int n2, int n3) {
      String obj = null;
      if (Accessors.status() <= 0) {
         obj = FieldReader.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   public static String decodeStringPool(Object o, int n, int n2, int n3) {
      String obj = null;
      if (FieldReader.status() <= 0) {
         obj = StringPool.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   @Override
   public void handleAction(int n, Object o) {
      switch (n) {
         case 1: {
            SyncVector syncVector = new SyncVector();
            // The label built here is paired with code 2, the case that consumes
            // ValueLookup.getEntries().
            Accessors.attach(syncVector, StringPool.wrap(decodeConnection(encodedLabelsIfReady(), (0x1aa806 ^ toInt(ArrayUtil.getKeyY())), (0x1aab79 ^ toInt(FieldReader.getKeyX())), (0x1ab15a ^ toInt(ConnectionFactory.getKeyQ2()))), 2));
            ConnectionFactory.send(Accessors.getKeyV(), syncVector);
            break;
         }
         case 2: {
            ArrayUtil.consume(ValueLookup.getEntries());
            break;
         }
         case 3: {
            FieldReader.useItem(ValueLookup.itemSlots()[FieldReader.index()]);
            break;
         }
         case 4: {
            Accessors.refresh();
            break;
         }
         case 5: {
            Accessors.selectItem(Accessors.toIndex(ConnectionFactory.idOf(ArrayUtil.arrayOf(StringTable.getKeyI())[FieldReader.index()])));
            break;
         }
         case 6: {
            ValueLookup.useSource(StringTable.getKeyM());
            break;
         }
      }
   }

   /**
    * Chooses the buttonA label and its code from the current mode and index. Mode 0 picks code 3
    * when the selected slot holds a positive id and 4 otherwise. Mode 1 picks 5 or 6 by whether
    * the selected entry is non-null. Other modes, or a false ValueLookup.isEnabled(), leave
    * buttonA unchanged.
    */
   public void refreshSlot() {
      if (ValueLookup.isEnabled()) {
         if (FieldReader.mode() == 0) {
            // The bounds check keeps an index outside itemSlots() from reaching the array; empty
            // and 0 slots fall to the other label.
            if (FieldReader.index() >= 0 && FieldReader.index() < ValueLookup.itemSlots().length && ValueLookup.itemSlots()[FieldReader.index()] > 0) {
               buttonA = StringPool.wrap(decodeFieldReader(encodedLabelsIfReady(), (0x1abe61 ^ toInt(ConnectionFactory.getKeyS2())), (0x1aa7c2 ^ toInt(ValueLookup.getKeyE2())), (0x1ac3c1 ^ toInt(ConnectionFactory.getKeyR2()))), 3);
            } else {
               buttonA = StringPool.wrap(decodeValueLookup(encodedLabelsIfReady(), (0x1aaee3 ^ toInt(StringPool.getKeyR())), (0x1ac562 ^ toInt(ConnectionFactory.getKeyT2())), (0x1ab3b4 ^ toInt(Accessors.getKeyT()))), 4);
            }
         } else {
            if (FieldReader.mode() != 1) {
               return;
            }
            if (ArrayUtil.arrayOf(StringTable.getKeyI())[FieldReader.index()] != null) {
               buttonA = StringPool.wrap(decodeStringPool(encodedLabelsIfReady(), (0x1ac1cb ^ toInt(ValueLookup.getKeyG2())), (0x1ab2c0 ^ toInt(ArrayUtil.getKeyC2())), (0x1ab385 ^ toInt(StringTable.getKeyK()))), 5);
            } else {
               buttonA = StringPool.wrap(decodeStringUtil(encodedLabelsIfReady(), (0x1ac5b9 ^ toInt(ValueLookup.getKeyF2())), (0x1ab60c ^ toInt(StringTable.getKeyL())), (0x1ac1cc ^ toInt(StringPool.getKeyQ()))), 6);
            }
         }
      }
   }

   /**
    * Sets the statics declared here back to defaults, dropping the encoded labels and the pp
    * strings.
    */
   public static void clears() {
      item = false;
      itembo = null;
      pp = null;
      encodedLabels = null;
   }
}
