/*
 * Stores small values in MIDP record stores and parses delimited text lines into paging records.
 * Each store name is built from a prefix decoded out of the shared codes table plus the caller's
 * name, and each store holds one record under id 1. The thin static wrappers around RecordStore
 * and the decodeSlice helpers each check a guard level before doing their work. An instance holds
 * the parsed fields of one line and compares its page bounds with its owner's current page. clears
 * drops the static state, including the codes table, until cinitclone fills it again.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordCache
{
  /**
   * Along with timestamp and ready, this is reset to its default by clears.
   */
  public static int total;
  public static long timestamp;
  public static boolean ready;
  // Encoded string table; slices of it are decoded on demand.
  private static short[] codes;
  /**
   * Set by open to the Tile passed in.
   */
  public Tile owner;
  public String name;
  public int maxPages;
  public int minPages;
  public int timeout;
  public int hits;
  public int priority;
  public int version;

  /**
   * Registers the class under id 166 before loading the codes table, so the table exists before
   * any static helper runs.
   */
  static
  {
    Static.regClass(166);
    cinitclone();
  }

  /**
   * Rebuilds the codes table. Because clears sets codes to null, calling this again restores what
   * getCodes returns.
   */
  public static void cinitclone()
  {
    codes = new short[] { 1077, 628, 624, 581, 635, 616, 616, 629, 621, 1893, 1889, 1876, 1902, 1901, 1901, 1902, 1896, 1919, 2535, 2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075, 1030, 1065, 1080, 1067, 1069, 536, 540, 553, 517, 541, 543, 538, 538, 2064, 2069, 2048, 2069, 2090, 2095, 2106, 2095, 2072, 2091, 2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460, 477, 507, 456, 479, 478, 452, 450, 451, 1216, 1240, 1242, 1247, 1247, 3304, 3306, 3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308, 3309, 496, 493, 508, 500, 1153, 1180, 1165, 1157, 1214, 1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684, 1071, 1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752, 1838, 1527, 527, 2061, 2301, 1427 };
  }

  /**
   * True only when the previous-page flag is positive and the owner's current page is still above
   * the lower bound. For example, with a bound of 3 and current page 3 it is false.
   */
  public boolean hasPrevPage()
  {
    return (ConfigAccessor.prevPageFlag(this) > 0) && (GameState.currentPage(GameState.pageHolder(GameMain.ownerOf(this))) > StaticValues.lowerPageBound(this));
  }

  /**
   * Mirrors hasPrevPage on the upper side. It needs a positive max-pages value and a current page
   * strictly below the upper bound.
   */
  public boolean hasNextPage()
  {
    return (StringTable.getMaxPages(this) > 0) && (GameState.currentPage(GameState.pageHolder(GameMain.ownerOf(this))) < GameStringsKt.upperPageBound(this));
  }

  /**
   * Counts the pages between the lower bound and the current page. It returns 0 when paging back
   * is off or the page is already at or below the bound. Example: flag 1, bound 3, current page 7
   * gives 7 − 3 = 4.
   */
  public int pagesBefore()
  {
    if (ConfigAccessor.prevPageFlag(this) <= 0)
      return 0;
    if (GameState.currentPage(GameState.pageHolder(GameMain.ownerOf(this))) <= StaticValues.lowerPageBound(this))
      return 0;
    return GameState.currentPage(GameState.pageHolder(GameMain.ownerOf(this))) - StaticValues.lowerPageBound(this);
  }

  /**
   * Counts the pages left up to the upper bound, or 0 when max pages is not positive or the bound
   * has been reached. Example: bound 10, current page 7 gives 3.
   */
  public int pagesAfter()
  {
    if (StringTable.getMaxPages(this) <= 0)
      return 0;
    if (GameState.currentPage(GameState.pageHolder(GameMain.ownerOf(this))) >= GameStringsKt.upperPageBound(this))
      return 0;
    return GameStringsKt.upperPageBound(this) - GameState.currentPage(GameState.pageHolder(GameMain.ownerOf(this)));
  }

  /**
   * Builds a summary that starts from the owner's name value. It then appends six decoded labels,
   * each followed by a number: start value, previous-page flag, lower bound, priority, max pages
   * and upper bound, in that order.
   */
  public String describe()
  {
    StringBuffer summary = new StringBuffer(ConfigAccessor.valueOf(GameMain.nameOf(this)));
    // Each label is decoded fresh from the table, using an offset, a length and a key that are
    // XORed with values from decodeInt. No label is cached.
    short[] c = getCodes();
    int i = decodeInt(StaticValues.label1Key());
    summary = StaticValues.appendInt(GameState.append(summary, decodeSliceE(c, 0xdce8 ^ decodeInt(GameState.label1Offset()), 0x1aab40 ^ decodeInt(GameState.labelSeed()), 0x1abd6c ^ i)), GameState.startValueOf(this));
    c = getCodes();
    i = decodeInt(StaticValues.label2Key());
    summary = StaticValues.appendInt(GameState.append(summary, decodeSliceA(c, 0x1ac270 ^ decodeInt(StaticValues.label2Offset()), 0x1abe49 ^ decodeInt(GameMain.label2Length()), 0x1aaaf7 ^ i)), ConfigAccessor.prevPageFlag(this));
    c = getCodes();
    i = decodeInt(ConfigAccessor.label3Key());
    summary = StaticValues.appendInt(GameState.append(summary, decodeSliceB(c, 0x1aab2b ^ decodeInt(StringTable.label3Offset()), 0x1ab721 ^ decodeInt(GameState.label3Length()), 0x1ab4f2 ^ i)), StaticValues.lowerPageBound(this));
    c = getCodes();
    i = decodeInt(GameMain.label4Key());
    summary = StaticValues.appendInt(GameState.append(summary, decodeSliceE(c, 0x1aaebf ^ decodeInt(ValueAccessors.label4Offset()), 0x1aa73f ^ decodeInt(GameMain.splitSeed()), 0x1ac944 ^ i)), GameStringsKt.priorityOf(this));
    c = getCodes();
    i = decodeInt(GameState.label5Key());
    summary = StaticValues.appendInt(GameState.append(summary, decodeSliceD(c, 0x1ac910 ^ decodeInt(StringTable.label5Offset()), 0x1aa722 ^ decodeInt(ValueAccessors.label5Length()), 0x1aa3b9 ^ i)), StringTable.getMaxPages(this));
    c = getCodes();
    i = decodeInt(GameState.label6Key());
    return GameState.bufferToString(StaticValues.appendInt(GameState.append(summary, decodeSliceC(c, 0x1ab213 ^ decodeInt(GameState.label6Offset()), 0x1aba43 ^ decodeInt(StringTable.label6Length()), 0x1aa213 ^ i)), GameStringsKt.upperPageBound(this)));
  }

  /**
   * Parses one delimited line into a record tied to owner.
   */
  public static RecordCache open(Tile owner, String line)
  {
    RecordCache cache = new RecordCache();
    cache.owner = owner;
    short[] c = getCodes();
    int i = decodeInt(GameState.delimiterKey());
    // The delimiter is itself decoded from the codes table before the line is split.
    String[] fields = GameState.split(line, decodeSliceC(c, 0x1aa73e ^ decodeInt(GameMain.splitSeed()), 0x1ac1e8 ^ decodeInt(StaticValues.delimiterLength()), 0x1ab2b3 ^ i));
    // fields[0] is read outside both try blocks, so an empty split result makes open throw.
    cache.name = fields[0];
    // A missing or unparsable field among 1–3 ends this block early. Fields already parsed keep
    // their values, and the rest stay 0.
    try {
      cache.maxPages = GameState.parseInt(fields[1]);
      cache.minPages = GameState.parseInt(fields[2]);
      cache.timeout = GameState.parseInt(fields[3]);
    } catch (Exception e) {
      cache.priority = 0;
      cache.hits = 0;
    }
    // The last three fields are optional. If any of them is missing or bad, priority and hits are
    // forced to 0, while version keeps whatever was parsed before the failure.
    try {
      cache.priority = GameState.parseInt(fields[4]);
      cache.hits = GameState.parseInt(fields[5]);
      cache.version = GameState.parseInt(fields[6]);
    } catch (Exception e) {
      cache.priority = 0;
      cache.hits = 0;
    }
    // A line whose previous-page flag and max pages are both zero gives null, so callers must
    // check the result.
    return (ConfigAccessor.prevPageFlag(cache) == 0) && (StringTable.getMaxPages(cache) == 0) ? null : cache;
  }

  /**
   * Loads a resource relative to the class of the running GameMain instance.
   */
  public static InputStream openResource(String name)
  {
    return GameState.openStream(ValueAccessors.classOf(GameMain.getInstance()), name);
  }

  /**
   * Removes 13 record stores whose names are decoded from the table. Each removal goes through
   * removeStoreIfAllowed, and removeStore ignores failures, so a store that is already gone does
   * not stop the sequence.
   */
  public static void initTables()
  {
    short[] c = getCodes();
    int i = decodeInt(StaticValues.purgedStore1Key());
    removeStoreIfAllowed(decodeSliceD(c, 0x1ac9c2 ^ decodeInt(StaticValues.purgedStore1Offset()), 0x1abacb ^ decodeInt(StaticValues.encodingSeed()), 0x1ab0f8 ^ i));
    c = getCodes();
    i = decodeInt(GameStringsKt.purgedStore2Key());
    removeStoreIfAllowed(decodeSliceC(c, 0x1aae8d ^ decodeInt(GameMain.purgedStore2Offset()), 0x1aab0c ^ decodeInt(ValueAccessors.purgedStore2Length()), 0x1ab409 ^ i));
    c = getCodes();
    i = decodeInt(ValueAccessors.purgedStore3Key());
    removeStoreIfAllowed(decodeSliceE(c, 0xdcb1 ^ decodeInt(StaticValues.purgedStore3Offset()), 0x1ac58e ^ decodeInt(GameStringsKt.purgedStore3Length()), 0x1aa2cd ^ i));
    c = getCodes();
    i = decodeInt(StringTable.purgedStore4Key());
    removeStoreIfAllowed(decodeSliceE(c, 0x1ac97c ^ decodeInt(GameState.purgedStore4Offset()), 0x1ac56a ^ decodeInt(GameState.purgeSeed()), 0x1ab252 ^ i));
    c = getCodes();
    i = decodeInt(ValueAccessors.purgedStore5Key());
    removeStoreIfAllowed(decodeSliceF(c, 0x1ac926 ^ decodeInt(GameState.purgedStore5Offset()), 0x1aa7c9 ^ decodeInt(StaticValues.purgedStore5Length()), 0x1ac7be ^ i));
    c = getCodes();
    i = decodeInt(ConfigAccessor.purgedStore6Key());
    removeStoreIfAllowed(decodeSliceD(c, 0x1aba8d ^ decodeInt(GameMain.purgedStore6Offset()), 0x1ab645 ^ decodeInt(StaticValues.purgedStore6Length()), 0x1aafcf ^ i));
    c = getCodes();
    i = decodeInt(GameState.purgedStore7Key());
    removeStoreIfAllowed(decodeSliceC(c, 0x1aab6c ^ decodeInt(GameState.labelSeed()), 56432 ^ decodeInt(ConfigAccessor.purgedStore7Length()), 0x1acd49 ^ i));
    c = getCodes();
    i = decodeInt(StaticValues.purgedStore8Key());
    removeStoreIfAllowed(decodeSliceB(c, 56632 ^ decodeInt(ValueAccessors.purgedStore8Offset()), 0x1ac5a8 ^ decodeInt(ConfigAccessor.purgedStore8Length()), 0x1ab3c2 ^ i));
    c = getCodes();
    i = decodeInt(GameState.purgedStore9Key());
    removeStoreIfAllowed(decodeSliceF(c, 0x1aabfb ^ decodeInt(GameState.purgedStore9Offset()), 0x1ac26c ^ decodeInt(GameStringsKt.purgedStore9Length()), 0x74c ^ i));
    c = getCodes();
    i = decodeInt(GameState.purgeSeed());
    removeStoreIfAllowed(decodeSliceB(c, 0x1abe26 ^ decodeInt(GameMain.purgedStore10Offset()), 0x1ab28c ^ decodeInt(StringTable.purgedStore10Length()), 0x1ac1de ^ i));
    c = getCodes();
    i = decodeInt(GameState.purgedStore11Key());
    removeStoreIfAllowed(decodeSliceB(c, 0x1abad4 ^ decodeInt(StaticValues.purgedStore11Offset()), 0x1ab6c8 ^ decodeInt(GameState.purgedStore11Length()), 0xd0e6 ^ i));
    c = getCodes();
    i = decodeInt(GameMain.purgedStore12Key());
    removeStoreIfAllowed(decodeSliceF(c, 0x1ac99c ^ decodeInt(GameStringsKt.purgedStore12Offset()), 0x1abadb ^ decodeInt(StaticValues.purgedStore12Length()), 0xddc4 ^ i));
    c = getCodes();
    i = decodeInt(ConfigAccessor.purgedStore13Key());
    removeStoreIfAllowed(decodeSliceE(c, 0x1ac8b7 ^ decodeInt(GameState.purgedStore13Offset()), 56398 ^ decodeInt(ConfigAccessor.purgedStore13Length()), 0x1abe75 ^ i));
  }

  /**
   * Stores only the low 8 bits of value. For example, 300 is saved as 44. Any failure is ignored
   * silently.
   */
  public static void writeByte(String name, int value)
  {
    try {
      ConfigAccessor.saveRecord(name, new byte[] { (byte)value });
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Encodes the text with a decoded charset name before saving it. Unlike writeByte, a failure
   * here is logged rather than dropped.
   */
  public static void writeText(String name, String text)
  {
    try
    {
      short[] c = getCodes();
      int i = decodeInt(StaticValues.encodingKey());
      ConfigAccessor.saveRecord(name, ConfigAccessor.getBytes(text, decodeSliceB(c, 0x1abaa7 ^ decodeInt(StaticValues.encodingSeed()), 0x1ac54c ^ decodeInt(GameMain.encodingLength()), 0x1acf04 ^ i)));
    } catch (Exception e) {
      GameState.logError(e);
    }
  }

  /**
   * Opens the prefixed store, creating it if needed. Errors anywhere, including opening the store,
   * are swallowed, so the caller gets no sign that the write failed.
   */
  public static void writeBytes(String name, byte[] data)
  {
    try {
      short[] c = getCodes();
      int i = decodeInt(GameStringsKt.storePrefixKey());
      RecordStore store = openStore(GameState.bufferToString(GameState.append(new StringBuffer(decodeSliceD(c, 0x1aaf14 ^ decodeInt(GameState.storePrefixOffset()), 0xdc99 ^ decodeInt(GameStringsKt.storePrefixLength()), 0x1aa35c ^ i)), name)), true);
      // Each store holds a single record with id 1. It is overwritten when present and added on
      // the first write, so later reads can always ask for id 1. The store is closed even when
      // the write fails.
      try {
        if (recordCount(store) > 0)
          setRecord(store, 1, data, 0, data.length);
        else {
          appendRecord(store, data, 0, data.length);
        }
      } finally {
        closeStore(store);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Opens the prefixed store without creating it. A store that does not exist, or any other error,
   * gives null instead of an exception.
   */
  public static byte[] readBytes(String name) {
    byte[] data;
    try { short[] c = getCodes();
      int i = decodeInt(ConfigAccessor.readPrefixKey());
      RecordStore store = openStore(GameState.bufferToString(GameState.append(new StringBuffer(decodeSliceA(c, 0x1ac58b ^ decodeInt(StringTable.readPrefixOffset()), 0x1aa7bb ^ decodeInt(ValueAccessors.readPrefixLength()), 0x1ab3c6 ^ i)), name)), false);
      try {
        // Record id 1 matches the single record that writeBytes keeps in each store.
        data = getRecord(store, 1);
      } finally {
        closeStore(store);
      } } catch (Exception e) {
      data = null;
    }return data;
  }

  /**
   * Loads the bytes through GameMain.loadRecord and returns null when nothing is stored.
   */
  public static String readText(String name) {
    byte[] data = GameMain.loadRecord(name);
    if (data == null)
      return null;
    try {
      short[] c = getCodes();
      int i = decodeInt(StringTable.charsetKey());
      // Decodes the bytes with the charset named in the table.
      return new String(data, decodeSliceB(c, 0x1ab20c ^ decodeInt(ValueAccessors.charsetOffset()), 0x1ac50f ^ decodeInt(ValueAccessors.charsetLength()), 0x1ab171 ^ i));
    } catch (Exception e) {
    }
    // Reached only when decoding with the named charset throws. It falls back to the platform
    // default charset.
    return new String(data);
  }

  /**
   * Returns −1 when no record exists. Otherwise it returns the first byte as a signed value, so a
   * stored 200 comes back as −56, and a stored 255 also reads as −1.
   */
  public static int readFirstByte(String name)
  {
    byte[] data = GameMain.loadRecord(name);
    if (data == null)
      return -1;
    return data[0];
  }

  /**
   * Deletes the prefixed store, ignoring every exception, including the one for a store that does
   * not exist.
   */
  private static void removeStore(String name) {
    try { short[] c = getCodes();
      int i = decodeInt(GameMain.deletePrefixKey());
      deleteStore(GameState.bufferToString(GameState.append(new StringBuffer(decodeSliceE(c, 0x1aab29 ^ decodeInt(ConfigAccessor.deletePrefixOffset()), 0x1aa73f ^ decodeInt(StringTable.deletePrefixLength()), 0x1acfa1 ^ i)), name)));
    } catch (Exception e)
    {
    }
  }

  /**
   * Performs the removal only when GameState.guardLevel() is zero or less; otherwise it does
   * nothing.
   */
  public static void removeStoreIfAllowed(Object name)
  {
    if (GameState.guardLevel() <= 0)
      removeStore((String)name);
  }

  /**
   * Like the other decodeSlice variants, this returns null or a decoded slice depending on its
   * guard check. The variants differ only in which guard they read and which decode routine they
   * call.
   */
  public static String decodeSliceA(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (ConfigAccessor.guardLevel() <= 0)
      return null;
    return GameMain.decode((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }

  /**
   * Returns null when the guard is negative, and also after clears until cinitclone runs again.
   */
  public static short[] getCodes()
  {
    if (StaticValues.guardLevel() < 0)
      return null;
    return codes;
  }

  public static void deleteStore(Object name) throws RecordStoreException
  {
    if (StaticValues.guardLevel() <= 0)
      return;
    RecordStore.deleteRecordStore((String)name);
  }

  /**
   * Turns a key object into an int through GameStringsKt.toKey. It returns 0 when the guard is
   * negative, which leaves the XOR constants at its call sites unchanged.
   */
  public static int decodeInt(Object paramObject)
  {
    if (GameMain.guardLevel() < 0)
      return 0;
    return GameStringsKt.toKey(paramObject);
  }

  /**
   * Returns 0 when the guard is positive. writeBytes then takes the add path instead of
   * overwriting record 1.
   */
  public static int recordCount(Object store) throws RecordStoreException
  {
    if (StringDecoder.guardLevel() > 0)
      return 0;
    return ((RecordStore)store).getNumRecords();
  }

  public static int appendRecord(Object store, Object data, int offset, int length) throws RecordStoreException
  {
    if (ConfigAccessor.guardLevel() <= 0)
      return 0;
    return ((RecordStore)store).addRecord((byte[])data, offset, length);
  }

  /**
   * Returns null instead of opening the store when its guard is zero or more.
   */
  public static RecordStore openStore(Object name, boolean create) throws RecordStoreException
  {
    if (GameStringsKt.guardLevel() >= 0)
      return null;
    return RecordStore.openRecordStore((String)name, create);
  }

  public static void closeStore(Object store) throws RecordStoreException
  {
    if (StringDecoder.guardLevel() >= 0)
      return;
    ((RecordStore)store).closeRecordStore();
  }

  public static String decodeSliceB(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (GameMain.guardLevel() <= 0)
      return null;
    return ConfigAccessor.decode((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }

  public static String decodeSliceC(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (GameState.guardLevel() >= 0)
      return null;
    return GameMain.decode((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }

  public static String decodeSliceD(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (GameStringsKt.guardLevel() >= 0)
      return null;
    return GameMain.decode((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }

  public static String decodeSliceE(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (StringDecoder.guardLevel() >= 0)
      return null;
    return GameStringsKt.decode((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }

  /**
   * Overwrites the given record in place. It is skipped only when the guard is negative.
   */
  public static void setRecord(Object store, int recordId, Object data, int offset, int length) throws RecordStoreException
  {
    if (ConfigAccessor.guardLevel() < 0)
      return;
    ((RecordStore)store).setRecord(recordId, (byte[])data, offset, length);
  }

  public static byte[] getRecord(Object store, int recordId) throws RecordStoreException
  {
    if (GameState.guardLevel() >= 0)
      return null;
    return ((RecordStore)store).getRecord(recordId);
  }

  public static String decodeSliceF(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (ConfigAccessor.guardLevel() < 0)
      return null;
    return GameState.decode((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }

  /**
   * Resets the counters and flags and drops the codes table. After this, getCodes returns null
   * until cinitclone runs.
   */
  public static void clears()
  {
    total = 0;
    timestamp = 0L;
    ready = false;
    codes = null;
  }
}
