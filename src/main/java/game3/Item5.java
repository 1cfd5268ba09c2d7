/*
 * Item5 holds one parsed entry for a Cell2 owner, plus static helpers that keep small values in
 * MIDP RecordStores. load splits a text line into a name and up to six integers, and returns null
 * when both counts from Defaults.getCount and StringTable.getReverseCount are zero. Each store
 * name is a prefix decoded from keyTable followed by the caller's key, and reads and writes go to
 * record 1. Every low-level wrapper forwards to RecordStore or a decoder only when a guard from
 * another class returns a value in that wrapper's range; otherwise it returns null or zero, or
 * does nothing.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Item5 {
	/**
	 * Together with lastStamp and dirty, this is only reset by clears; nothing else in this class
	 * reads or writes these three statics.
	 */
	public static int lastIndex = 0;
	public static long lastStamp = 0;
	public static boolean dirty = false;

	// Encoded string table, decoded piecewise by the decode helpers below.
	private static short[] keyTable;

	/**
	 * Set only by load; the other instance methods reach the owner through
	 * StringPool.getOwner(this) rather than reading this field directly.
	 */
	public Cell2 owner;
	public String name;
	public int offset;
	public int pages;
	public int size;
	public int flags;
	public int count;
	public int version;

	static {
		// Registers the class with Static, then builds the key table at class load, so any static
		// helper can decode a name before initAll or load runs.
		Static.regClass(166);
		initKeyTable();
	}

	public static void initKeyTable() {
		keyTable = new short[] { 1077, 628, 624, 581, 635, 616, 616, 629, 621,
				1893, 1889, 1876, 1902, 1901, 1901, 1902, 1896, 1919, 2535,
				2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075, 1030,
				1065, 1080, 1067, 1069, 536, 540, 553, 517, 541, 543, 538, 538,
				2064, 2069, 2048, 2069, 2090, 2095, 2106, 2095, 2072, 2091,
				2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460, 477,
				507, 456, 479, 478, 452, 450, 451, 1216, 1240, 1242, 1247, 1247,
				3304, 3306, 3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308,
				3309, 496, 493, 508, 500, 1153, 1180, 1165, 1157, 1214, 1165,
				1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684,
				1071, 1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752,
				1838, 1527, 527, 2061, 2301, 1427 };
	}

	/**
	 * Splits text on a separator decoded from keyTable and fills the fields in two groups: offset,
	 * pages and size from s[1] to s[3], then flags, count and version from s[4] to s[6]. A failure
	 * in either group is caught, and fields parsed before the failure keep their values. For
	 * example, a five-entry split fills the first group and flags, then indexing s[5] throws, so
	 * flags and count are set back to 0 and version stays 0. The result is null when both counts
	 * are zero, so callers must check for null.
	 */
	public static Item5 load(Cell2 c2, String text) {
		Item5 w = new Item5();
		w.owner = c2;

		short[] table = getKeyTable();
		int seed1 = asInt(Accessors.splitSeed());
		String[] s = Accessors.split(text, decodeWithDecoder(table,
				0x1aa73e ^ asInt(StringPool.splitOffset()), 0x1ac1e8
						^ asInt(ValueLookup.splitLength()), 0x1ab2b3 ^ seed1));
		w.name = s[0];
		try {
			w.offset = Accessors.parseInt(s[1]);
			w.pages = Accessors.parseInt(s[2]);
			w.size = Accessors.parseInt(s[3]);
		} catch (Exception ex) {
			w.flags = 0;
			w.count = 0;
		}
		try {
			w.flags = Accessors.parseInt(s[4]);
			w.count = Accessors.parseInt(s[5]);
			w.version = Accessors.parseInt(s[6]);
		} catch (Exception ex) {
			w.flags = 0;
			w.count = 0;
		}
		if (Defaults.getCount(w) == 0 && StringTable.getReverseCount(w) == 0) {
			w = null;
		}

		return w;
	}

	/**
	 * Opens a named resource relative to the class that ArrayUtil.resourceClass returns for the
	 * StringPool anchor.
	 */
	public static InputStream openResource(String s) {
		return Accessors.getResource(ArrayUtil.resourceClass(StringPool.resourceAnchor()), s);
	}

	/**
	 * Makes thirteen deleteIfEmpty calls, each with a store name decoded from keyTable by one of
	 * the decode wrappers. Each call deletes its store only when Accessors.guard() is at most
	 * zero, and every failure is swallowed inside deleteStore.
	 */
	public static void initAll() {
		short[] table5 = getKeyTable();
		int seed7 = asInt(ValueLookup.firstStoreSeed());
		deleteIfEmpty(decodeWithTable(table5, 0x1ac9c2
				^ asInt(ValueLookup.firstStoreOffset()), 0x1abacb
				^ asInt(ValueLookup.firstStoreLength()), 0x1ab0f8 ^ seed7));
		short[] table6 = getKeyTable();
		int seed8 = asInt(FieldReader.secondStoreSeed());
		deleteIfEmpty(decodeWithDecoder(table6, 0x1aae8d
				^ asInt(StringPool.secondStoreOffset()), 0x1aab0c
				^ asInt(ArrayUtil.secondStoreLength()), 0x1ab409 ^ seed8));
		short[] table7 = getKeyTable();
		int seed9 = asInt(ArrayUtil.thirdStoreSeed());
		deleteIfEmpty(decodeWithField(table7, 0xdcb1
				^ asInt(ValueLookup.thirdStoreOffset()), 0x1ac58e
				^ asInt(FieldReader.thirdStoreLength()), 0x1aa2cd ^ seed9));
		short[] table8 = getKeyTable();
		int seed10 = asInt(StringTable.fourthStoreSeed());
		deleteIfEmpty(decodeWithField(table8, 0x1ac97c
				^ asInt(Accessors.fourthStoreOffset()), 0x1ac56a
				^ asInt(Accessors.fourthStoreLength()), 0x1ab252 ^ seed10));
		short[] table9 = getKeyTable();
		int seed11 = asInt(ArrayUtil.fifthStoreSeed());
		deleteIfEmpty(decodeWithAccessors(table9, 0x1ac926
				^ asInt(Accessors.fifthStoreOffset()), 0x1aa7c9
				^ asInt(ValueLookup.fifthStoreLength()), 0x1ac7be ^ seed11));
		short[] table10 = getKeyTable();
		int seed12 = asInt(Defaults.sixthStoreSeed());
		deleteIfEmpty(decodeWithTable(table10, 0x1aba8d
				^ asInt(StringPool.sixthStoreOffset()), 0x1ab645
				^ asInt(ValueLookup.sixthStoreLength()), 0x1aafcf ^ seed12));
		short[] table11 = getKeyTable();
		int seed13 = asInt(Accessors.seventhStoreSeed());
		deleteIfEmpty(decodeWithDecoder(table11, 0x1aab6c
				^ asInt(Accessors.seventhStoreOffset()), 0xdc70
				^ asInt(Defaults.seventhStoreLength()), 0x1acd49 ^ seed13));
		short[] table12 = getKeyTable();
		int seed14 = asInt(ValueLookup.eighthStoreSeed());
		deleteIfEmpty(decodeDefault(table12, 0xdd38
				^ asInt(ArrayUtil.eighthStoreOffset()), 0x1ac5a8
				^ asInt(Defaults.eighthStoreLength()), 0x1ab3c2 ^ seed14));
		short[] table13 = getKeyTable();
		int seed15 = asInt(Accessors.ninthStoreSeed());
		deleteIfEmpty(decodeWithAccessors(table13, 0x1aabfb
				^ asInt(Accessors.ninthStoreOffset()), 0x1ac26c
				^ asInt(FieldReader.ninthStoreLength()), 0x74c ^ seed15));
		short[] table14 = getKeyTable();
		int seed16 = asInt(Accessors.fourthStoreLength());
		deleteIfEmpty(decodeDefault(table14, 0x1abe26
				^ asInt(StringPool.tenthStoreOffset()), 0x1ab28c
				^ asInt(StringTable.tenthStoreLength()), 0x1ac1de ^ seed16));
		short[] table15 = getKeyTable();
		int seed17 = asInt(Accessors.eleventhStoreSeed());
		deleteIfEmpty(decodeDefault(table15, 0x1abad4
				^ asInt(ValueLookup.eleventhStoreOffset()), 0x1ab6c8
				^ asInt(Accessors.eleventhStoreLength()), 0xd0e6 ^ seed17));
		short[] table16 = getKeyTable();
		int seed18 = asInt(StringPool.twelfthStoreSeed());
		deleteIfEmpty(decodeWithAccessors(table16, 0x1ac99c
				^ asInt(FieldReader.twelfthStoreOffset()), 0x1abadb
				^ asInt(ValueLookup.twelfthStoreLength()), 0xddc4 ^ seed18));
		short[] table17 = getKeyTable();
		int seed19 = asInt(Defaults.thirteenthStoreSeed());
		deleteIfEmpty(decodeWithField(table17, 0x1ac8b7
				^ asInt(Accessors.thirteenthStoreOffset()), 0xdc4e
				^ asInt(Defaults.thirteenthStoreLength()), 0x1abe75 ^ seed19));
	}

	/**
	 * The cast keeps only the low eight bits, so 300 is stored as 44. Any exception from the write
	 * is dropped.
	 */
	public static void putByte(String key, int b) {
		try {
			Defaults.setBytes(key, new byte[] { (byte) b });
		} catch (Exception ex) {
		}
	}

	/**
	 * Turns the value into bytes using an encoding name decoded from keyTable, then stores them.
	 * Failures are passed to Accessors.logError instead of being thrown.
	 */
	public static void putString(String key, String value) {
		try {
			short[] table = getKeyTable();
			int seed1 = asInt(ValueLookup.encodingSeed());
			Defaults.setBytes(key, Defaults.toBytes(value, decodeDefault(table,
					0x1abaa7 ^ asInt(ValueLookup.firstStoreLength()), 0x1ac54c
							^ asInt(StringPool.encodingLength()), 0x1acf04 ^ seed1)));
		} catch (Exception ex) {
			Accessors.logError(ex);
		}
	}

	/**
	 * Opens with create set to true, so a missing store is made on first write. A store that
	 * already has records gets record 1 overwritten. An empty store gets the data added, and MIDP
	 * gives the first record in a new store the id 1.
	 */
	public static void putBytes(String key, byte[] data) {
		RecordStore rs = null;
		try {
			short[] table = getKeyTable();
			int seed1 = asInt(FieldReader.storePrefixSeed());
			rs = openStore(Accessors.asString(Accessors.append(new StringBuffer(
					decodeWithTable(table, 0x1aaf14
							^ asInt(Accessors.storePrefixOffset()), 0xdc99
							^ asInt(FieldReader.storePrefixLength()), 0x1aa35c
							^ seed1)), key)), true);
			if (recordCount(rs) > 0) {
				setRecord(rs, 1, data, 0, data.length);
			} else {
				addRecord(rs, data, 0, data.length);
			}
			// The exception is discarded.
			// Callers get no signal that the write failed.
		} catch (Exception ex) {
		} finally {
			// Closing in finally releases the store even after a failed write. Errors from the
			// close itself are ignored.
			if (rs != null) {
				try {
					closeStore(rs);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Opens with create set to false, so a key that was never written makes openRecordStore throw.
	 * The catch turns that into null, the same result as any other read failure.
	 */
	public static byte[] getBytes(String key) {
		byte[] data = null;
		RecordStore rs = null;
		try {
			short[] table = getKeyTable();
			int seed1 = asInt(Defaults.readPrefixSeed());
			rs = openStore(Accessors.asString(Accessors.append(new StringBuffer(
					decodeChars(table, 0x1ac58b
							^ asInt(StringTable.readPrefixOffset()), 0x1aa7bb
							^ asInt(ArrayUtil.readPrefixLength()), 0x1ab3c6
							^ seed1)), key)), false);
			data = getRecord(rs, 1);
		} catch (Exception ex) {
			data = null;
		} finally {
			if (rs != null) {
				try {
					closeStore(rs);
				} catch (Exception ex) {
				}
			}
		}
		return data;
	}
	
	/**
	 * Takes bytes from StringPool.readBytes and returns null when there are none. The bytes are
	 * decoded with a charset name taken from keyTable. If that conversion throws, for example on
	 * an unsupported encoding name, the platform default charset is used instead.
	 */
	public static String getString(String key) {
		byte[] data = StringPool.readBytes(key);
		if (data == null) {
			return null;
		}
		try {
			short[] table = getKeyTable();
			int seed1 = asInt(StringTable.charsetSeed());
			return new String(data, decodeDefault(table, 0x1ab20c
					^ asInt(ArrayUtil.charsetOffset()), 0x1ac50f
					^ asInt(ArrayUtil.charsetLength()), 0x1ab171
					^ seed1));
		} catch (Exception ex) {
			return new String(data);
		}
	}

	/**
	 * Returns -1 when nothing is stored. Otherwise the first byte is sign-extended, so a stored
	 * 200 comes back as -56, and a stored 255 gives -1, the same value as a missing entry.
	 */
	public static int getFirstByte(String key) {
		byte[] data = StringPool.readBytes(key);
		if (data == null) {
			return -1;
		}
		return data[0];
	}

	/**
	 * The full store name is a decoded prefix followed by storeName. Failures such as a store that
	 * does not exist are ignored.
	 */
	private static void deleteStore(String storeName) {
		try {
			short[] table = getKeyTable();
			int seed1 = asInt(StringPool.deletePrefixSeed());
			removeRecordStore(Accessors.asString(Accessors.append(new StringBuffer(decodeWithField(
					table, 0x1aab29 ^ asInt(Defaults.deletePrefixOffset()), 0x1aa73f
							^ asInt(StringTable.deletePrefixLength()), 0x1acfa1
							^ seed1)), storeName)));
		} catch (Exception ex) {
		}
	}

	/**
	 * Despite its name, the decision depends only on Accessors.guard(), not on the store's
	 * contents. The key must be a String, or the cast throws.
	 */
	public static void deleteIfEmpty(Object key) {
		if (Accessors.guard() <= 0) {
			deleteStore((String) key);
		}
	}

	/**
	 * Like the other decode wrappers, this passes the table and three integer keys to one class's
	 * decodeKeys or decodeChars and returns null when that class's guard is outside its range.
	 */
	public static String decodeChars(Object table, int xkey1, int ykey1, int l) {
		if (Defaults.guard() > 0) {
			return StringPool.decodeChars((short[]) table, xkey1, ykey1, l);
		}
		return null;
	}

	/**
	 * Returns null after clears, or whenever ValueLookup.guard() is negative. Decoders then
	 * receive a null table.
	 */
	public static short[] getKeyTable() {
		if (ValueLookup.guard() >= 0) {
			return keyTable;
		}
		return null;
	}

	public static void removeRecordStore(Object storeName) {
		if (ValueLookup.guard() > 0) {
			RecordStore.deleteRecordStore((String) storeName);
		}
	}

	/**
	 * Every decode key in this class is a constant XOR-ed with the value computed here, so the
	 * decoded text depends on what FieldReader.hashOf returns for each argument.
	 */
	public static int asInt(Object v) {
		if (StringPool.guard() >= 0) {
			return FieldReader.hashOf(v);
		}
		return 0;
	}

	public static int recordCount(Object rs) throws RecordStoreException {
		if (StringDecoder.guard() <= 0) {
			return ((RecordStore) rs).getNumRecords();
		}
		return 0;
	}

	public static int addRecord(Object rs, Object data, int xkey1, int ykey1)
			throws RecordStoreException {
		if (Defaults.guard() > 0) {
			return ((RecordStore) rs).addRecord((byte[]) data, xkey1, ykey1);
		}
		return 0;
	}

	/**
	 * Returns null instead of a store when FieldReader.guard() is zero or positive. The record
	 * helpers then get a null argument to cast.
	 */
	public static RecordStore openStore(Object key, boolean y) {
		if (FieldReader.guard() < 0) {
			return RecordStore.openRecordStore((String) key, y);
		}
		return null;
	}

	public static void closeStore(Object rs) throws RecordStoreException {
		if (StringDecoder.guard() < 0) {
			((RecordStore) rs).closeRecordStore();
		}
	}

	public static String decodeDefault(Object table, int xkey1, int ykey1,
			int l) {
		if (StringPool.guard() > 0) {
			return Defaults.decodeKeys((short[]) table, xkey1, ykey1, l);
		}
		return null;
	}

	public static String decodeWithDecoder(Object table, int xkey1, int ykey1,
			int l) {
		if (Accessors.guard() < 0) {
			return StringDecoder.decodeKeys((short[]) table, xkey1, ykey1, l);
		}
		return null;
	}

	public static String decodeWithTable(Object table, int xkey1, int ykey1,
			int l) {
		if (FieldReader.guard() < 0) {
			return StringTable.decodeKeys((short[]) table, xkey1, ykey1, l);
		}
		return null;
	}

	public static String decodeWithField(Object table, int xkey1, int ykey1,
			int l) {
		if (StringDecoder.guard() < 0) {
			return FieldReader.decodeKeys((short[]) table, xkey1, ykey1, l);
		}
		return null;
	}

	public static void setRecord(Object rs, int x, Object data, int xkey1,
			int ykey1) throws RecordStoreException {
		if (Defaults.guard() >= 0) {
			((RecordStore) rs).setRecord(x, (byte[]) data, xkey1, ykey1);
		}
	}

	public static byte[] getRecord(Object rs, int x) throws RecordStoreException {
		if (Accessors.guard() < 0) {
			return ((RecordStore) rs).getRecord(x);
		}
		return null;
	}

	public static String decodeWithAccessors(Object table, int xkey1,
			int ykey1, int l) {
		if (Defaults.guard() >= 0) {
			return Accessors.decodeKeys((short[]) table, xkey1, ykey1, l);
		}
		return null;
	}

	/**
	 * True when there is a positive forward count and the owner's parsed value is above the lower
	 * bound. countAfter uses the same test.
	 */
	public boolean hasMore() {
		return Defaults.getCount(this) > 0
				&& Accessors.parseValue(Accessors.toValue(StringPool.getOwner(this))) > ValueLookup.getLowerBound(this);
	}

	/**
	 * The mirror of hasMore: a positive reverse count and an owner value below the upper bound.
	 */
	public boolean hasPrevious() {
		return StringTable.getReverseCount(this) > 0
				&& Accessors.parseValue(Accessors.toValue(StringPool.getOwner(this))) < FieldReader.getUpperBound(this);
	}

	/**
	 * Gives the distance from the lower bound. With an owner value of 12 and a lower bound of 5 it
	 * returns 7, and it returns 0 whenever the test fails, including when the value equals the
	 * bound.
	 */
	public int countAfter() {
		if (Defaults.getCount(this) > 0
				&& Accessors.parseValue(Accessors.toValue(StringPool.getOwner(this))) > ValueLookup.getLowerBound(this)) {
			return Accessors.parseValue(Accessors.toValue(StringPool.getOwner(this)))
					- ValueLookup.getLowerBound(this);
		}
		return 0;
	}

	/**
	 * Gives the distance to the upper bound. An upper bound of 20 and an owner value of 12 give 8;
	 * otherwise it returns 0.
	 */
	public int countBefore() {
		if (StringTable.getReverseCount(this) > 0
				&& Accessors.parseValue(Accessors.toValue(StringPool.getOwner(this))) < FieldReader.getUpperBound(this)) {
			return FieldReader.getUpperBound(this)
					- Accessors.parseValue(Accessors.toValue(StringPool.getOwner(this)));
		}
		return 0;
	}

	/**
	 * Builds one line: the name, then six pairs of a decoded label and a number, in the order
	 * index, count, lower bound, span, reverse count and upper bound. Each label is decoded from a
	 * fresh getKeyTable call, so after clears every label comes from a null table.
	 */
	public String describe() {
		StringBuffer sb = new StringBuffer(Defaults.valueOf(StringPool.getName(this)));
		short[] table = getKeyTable();
		int seed1 = asInt(ValueLookup.indexLabelSeed());

		StringBuffer sb2 = ValueLookup.appendInt(Accessors.append(sb, decodeWithField(table, 0xdce8
				^ asInt(Accessors.indexLabelOffset()), 0x1aab40
				^ asInt(Accessors.seventhStoreOffset()), 0x1abd6c ^ seed1)), Accessors.getIndex(this));
		short[] table1 = getKeyTable();
		int seed2 = asInt(ValueLookup.countLabelSeed());

		StringBuffer sb3 = ValueLookup.appendInt(Accessors.append(sb2, decodeChars(table1,
				0x1ac270 ^ asInt(ValueLookup.countLabelOffset()), 0x1abe49
						^ asInt(StringPool.countLabelLength()), 0x1aaaf7 ^ seed2)),
				Defaults.getCount(this));
		short[] table2 = getKeyTable();
		int seed3 = asInt(Defaults.lowerLabelSeed());

		StringBuffer sb4 = ValueLookup.appendInt(Accessors.append(sb3, decodeDefault(table2,
				0x1aab2b ^ asInt(StringTable.lowerLabelOffset()), 0x1ab721
						^ asInt(Accessors.lowerLabelLength()), 0x1ab4f2 ^ seed3)),
				ValueLookup.getLowerBound(this));
		short[] table3 = getKeyTable();
		int seed4 = asInt(StringPool.spanLabelSeed());

		StringBuffer sb5 = ValueLookup.appendInt(Accessors.append(sb4, decodeWithField(table3,
				0x1aaebf ^ asInt(ArrayUtil.spanLabelOffset()), 0x1aa73f
						^ asInt(StringPool.splitOffset()), 0x1ac944 ^ seed4)),
				FieldReader.getSpan(this));
		short[] table4 = getKeyTable();
		int seed5 = asInt(Accessors.reverseLabelSeed());

		StringBuffer sb6 = ValueLookup.appendInt(Accessors.append(sb5, decodeWithTable(table4,
				0x1ac910 ^ asInt(StringTable.reverseLabelOffset()), 0x1aa722
						^ asInt(ArrayUtil.reverseLabelLength()), 0x1aa3b9 ^ seed5)),
				StringTable.getReverseCount(this));
		short[] table5 = getKeyTable();
		int seed6 = asInt(Accessors.upperLabelSeed());

		StringBuffer sb7 = ValueLookup.appendInt(Accessors.append(sb6, decodeWithDecoder(table5, 0x1ab213
				^ asInt(Accessors.upperLabelOffset()), 0x1aba43
				^ asInt(StringTable.upperLabelLength()), 0x1aa213 ^ seed6)),
				FieldReader.getUpperBound(this));
		return Accessors.asString(sb7);
	}

	/**
	 * Resets the shared statics and drops the key table. Later decoding works on null until
	 * initKeyTable is called again.
	 */
	public static void clears() {
		lastIndex = 0;
		lastStamp = 0;
		dirty = false;
		keyTable = null;
	}
}
