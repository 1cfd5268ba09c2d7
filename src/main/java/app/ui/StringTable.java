/*
 * Keeps a static list of string keys that is loaded when the class initializes and written back
 * after each change. cinitclone fills encodedTable, creates the list, registers it with
 * StringPool, then reads a count and that many items from a stream built on decodeG's result.
 * addEntry and removeEntry check membership first and call persist only when the list actually
 * changes. persist serializes the count and then each string, and passes the bytes to
 * ConstantLookup.writeEncoded along with a decoded string.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable2;
import game.main.TableHelper;

/**
 * Persisted list of strings.
 */
public final class StringTable {

    /** Stored entries. */
    private static ItemList table;

    /** Encoded string data. */
    private static short[] encodedTable;

  /**
   * Registers the current list with StringPool again before writing, so the pool and the written
   * bytes refer to the same list.
   */
  public static void save() {
    StringPool.setTable(getTable());
        persist();
  }

   /**
    * Removes an entry and persists the list.
    */
  public static void removeEntry(String key) {
    // The membership check means a key that is absent causes neither a removal nor a write.
    if (Flags.hasEntry(getTable(), key)) {
            StringPool.removeItem(getTable(), key);
            persist();
    }
  }

  /**
    * Checks if contains.
    */
  public static boolean contains(String key) {
    return Flags.hasEntry(getTable(), key);
  }

  /**
    * Adds an entry if missing and persists the list.
     */
  public static void addEntry(String key) {
    // addEntry never adds a key that hasOnEntry already reports as present, so repeated calls with
    // the same key cause at most one write.
    if (!Flags.hasEntry(getTable(), key)) {
            Lookups.addItem(getTable(), key);
            persist();
    }
  }

  /**
    * Builds a labelled copy of the entries.
    */
  public static ItemList buildTable() {
    ItemList result = new ItemList();
    // For each index i, the line combines ConstantLookup.getLabel(i), a decoded string and the
    // entry at i into one item. The loop bound is read from the list again on each pass.
    for (int i = 0; i < StringTable2.sizeOf(getTable()); i++) {
      StringBuffer buffer = new StringBuffer(ConstantLookup.getLabel(i));
      short[] keys = getEncodedTable();
      int third = toInt(TableHelper.getLengthB());
      // Each decode argument is a value from the lookup classes, passed through toInt and XORed
      // with a fixed constant.
      Lookups.addItem(result, Lookups.formatPair(Lookups.appendTo(Lookups.appendTo(buffer, decodeF(keys, toInt(
          ConstantLookup.getOffsetA()) ^
          0x1ac508, toInt(ConstantLookup.getOffsetB()) ^
          0x1aba04, third ^
          0x1aa561)), (String) StringPool.
          getAt(getTable(), i))));
    }
    return result;
  }

   /**
    * Serializes the entries and hands them to the store.
     */
  private static void writeTable() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    try {
      // Writes a count and then one string per entry, the same order in which cinitclone reads
      // them back.
      StringPool.writeCount(dos, StringTable2.sizeOf(getTable()));
      for (int i = 0; i < StringTable2.sizeOf(getTable()); i++)
        Drawing.
            writeStr(dos,
               (String) StringPool.getAt(getTable(), i));
      // Both streams are closed before their bytes are read for writeEncoded.
      Drawing.closeOut(dos);
      Drawing.closeBytes(baos);
        short[] keys = getEncodedTable();
        int third = toInt(Flags.getFlagF());
       ConstantLookup.writeEncoded(decodeE(keys, toInt(Drawing.getTagA()) ^
          0x1ab64d, toInt(ConstantLookup.getOffsetD()) ^
          0x1ab727, third ^
          0x1aa497), Flags.readBytes(baos));
    } catch (Exception e) {
      // Any exception during serialization or hand-off is logged here and not rethrown, so callers
      // of persist and save see no error.
      Lookups.logError(e);
    }
  }

  public static void persist() {
          // A write happens only when Flags.getFlagE() is zero or above.
          if (Flags.getFlagE() >= 0) {
              writeTable();
          }
  }

  public static String decodeE(Object data, int first,
      int second, int third) {
    // Returns null when getFlagE is zero or below. Otherwise it delegates to
    // ConstantLookup.decodeSlice with the array cast to short[].
    return Flags.getFlagE() <= 0 ? null :
        ConstantLookup.decodeSlice((short[]) data, first, second,
            third);
  }

  public static String decodeF(Object data, int first,
      int second, int third) {
    return ConstantLookup.getMode() < 0 ?
        null :
        StringDecoder.decode((short[]) data, first, second, third);
  }

  public static String decodeG(Object data, int first,
      int second, int third) {
    return Flags.getFlagE() <= 0 ? null :
        Lookups.decodeSpan((short[]) data, first, second, third);
  }

  public static int toInt(Object value) {
    // Yields 0 while getDecodeStatus is zero or above. Only a negative status converts the value
    // through asInt.
    return StringDecoder.getDecodeStatus() >= 0 ? 0 :
        StringTable2.asInt(value);
  }

  public static ItemList getTable() {
    // Returns null when getTableStatus is negative. Every list operation in this class goes
    // through this getter.
    return Drawing.getTableStatus() >= 0 ? StringTable.table : null;
  }

  public static short[] getEncodedTable() {
    // Needs a strictly positive getTableStatus. At zero, getTable still returns the list but this
    // returns null.
    return Drawing.getTableStatus() <= 0 ? null :
        StringTable.encodedTable;
  }

  public static void clears() {
    // Drops both references. cinitclone must run again before the list or the decode data are
    // used.
    table = (ItemList) null;
    encodedTable = (short[]) null;
  }

  public static void cinitclone() {
    encodedTable = (new short[] {
      2643, 2611, 2645, 2638, 2646, 626,
      636, 994, 898, 996, 1023, 999
    });
    table = new ItemList();
    StringPool.setTable(table);
    try {
      short[] keys = getEncodedTable();
      int third = toInt(Flags.getFlagD());
      ByteArrayInputStream bais = new ByteArrayInputStream(StringPool.toBytes(decodeG(keys,
        toInt(Lookups.getKeyE()) ^
        0x1abda8, toInt(ConstantLookup.getOffsetC()) ^
        0x1abe60, third ^
        0x1ab3c2)));
      DataInputStream dis = new DataInputStream(bais);
      // Reads the count and then that many items. If an exception occurs, the list keeps whatever
      // items were added before it.
      int count = Flags.readCount(dis);
      for (int i = 0; i < count; i++)
        Lookups.addItem(getTable(), StringTable2.readItem(dis));
      TableHelper.closeInput(dis);
      ConstantLookup.closeStream(bais);
    } catch (Exception e) {
      Lookups.logError(e);
    }
  }

  static {
    // Runs before the block that calls cinitclone, because static initializers execute in textual
    // order.
    Static.regClass(94);
  }

  static {
    cinitclone();
  }
}
