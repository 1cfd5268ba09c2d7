/*
 * Parses a delimited text line into a paging record (name, size, capacity, limit, start, offset,
 * end) and stores or reads small byte and text values in MIDP record stores whose names are a
 * decoded prefix joined to the caller's name. Each store operation and each string decode goes
 * through a thin static wrapper. The wrapper checks a flag from another class before acting, and
 * otherwise returns null or 0, or does nothing. The shared key table is filled by the static
 * initializer through cinitclone and emptied by clears, so decoding after clears passes a null
 * table. Instance methods compare a page index derived from the record with lower and upper limits
 * computed elsewhere to report whether further pages exist and how many.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class PageRecord {
	/**
	 * Static counter, reset to 0 by clears and not otherwise touched by the code here.
	 */
	public static int sequence;
	/**
	 * Static timestamp-like value, reset to 0L by clears.
	 */
	public static long stamp;
	/**
	 * Static flag, reset to false by clears.
	 */
	public static boolean ready;
	// Encoded string data, read through the decode helpers below
	private static short[] keyTable;
	/**
	 * Category passed to load; set before any field is parsed.
	 */
	public Category owner;
	/**
	 * First delimited field of the line given to load.
	 */
	public String name;
	public int capacity;
	/**
	 * Parsed from the second field (parts[1]).
	 */
	public int size;
	/**
	 * Parsed from the fourth field (parts[3]).
	 */
	public int limit;
	public int offset;
	/**
	 * Parsed from the fifth field (parts[4]); reset to 0 in either catch block of load.
	 */
	public int start;
	public int end;

	static {
		// Runs once when the class loads, before cinitclone fills the table. Static helpers
		// therefore see a non-null table until clears is called.
		Static.regClass( 166 );
		cinitclone();
	}

	/**
	 * Installs a fresh key table. Calling it again after clears restores decoding for every helper
	 * that reads getKeyTable.
	 */
	public static void cinitclone() {
		keyTable = new short[]{ 1077, 628, 624, 581, 635, 616, 616, 629, 621, 1893, 1889, 1876, 1902, 1901, 1901, 1902,
				1896, 1919, 2535, 2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075, 1030, 1065, 1080, 1067, 1069,
				536, 540, 553, 517, 541, 543, 538, 538, 2064, 2069, 2048, 2069, 2090, 2095, 2106, 2095, 2072, 2091,
				2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460, 477, 507, 456, 479, 478, 452, 450, 451, 1216,
				1240, 1242, 1247, 1247, 3304, 3306, 3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308, 3309, 496, 493, 508,
				500, 1153, 1180, 1165, 1157, 1214, 1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684,
				1071, 1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752, 1838, 1527, 527, 2061, 2301, 1427 };
	}

	/**
	 * Resets all static state and drops the key table, so later decode calls receive null until
	 * cinitclone runs again.
	 */
	public static void clears() {
		sequence = 0;
		stamp = 0L;
		ready = false;
		keyTable = null;
	}

	/**
	 * Builds a record from one line split on a decoded separator. Each numeric group is parsed in
	 * its own try, so a short line keeps what parsed before the failure. For example, a line with
	 * four parts sets name, size, capacity and limit, then parts[4] throws, leaving start, offset
	 * and end at 0.
	 */
	public static PageRecord load( Category owner, String line ) {
		PageRecord record = new PageRecord();
		record.owner = owner;
		short[] table = PageRecord.getKeyTable();
		int key = PageRecord.asInt( StaticAccessors.getKeyA() );
		String[] parts = StaticAccessors.splitText( line, PageRecord.decodeAt( table, ( 0x1AA73E ^ PageRecord.asInt( StaticValues.getKeyB() ) ), ( 0x1AC1E8 ^ PageRecord.asInt( ConstantTable.getKeyC() ) ), ( 0x1AB2B3 ^ key ) ) );
		record.name = parts[0];
		try {
			record.size = StaticAccessors.parseInt( parts[1] );
			record.capacity = StaticAccessors.parseInt( parts[2] );
			record.limit = StaticAccessors.parseInt( parts[3] );
		}
		catch(Exception e) {
			record.start = 0;
			record.offset = 0;
		}

		try {
			record.start = StaticAccessors.parseInt( parts[4] );
			record.offset = StaticAccessors.parseInt( parts[5] );
			record.end = StaticAccessors.parseInt( parts[6] );
		}
		catch(Exception e) {
			record.start = 0;
			record.offset = 0;
		}

		// A record with neither pages before nor pages after is discarded, so callers must expect
		// null.
		if(GuardedAccessors.hasPagesBefore( record ) == 0 && StringTables.hasPagesAfter( record ) == 0) {
			record = null;
		}

		return record;
	}

	/**
	 * Resolves path against a base obtained from the resource path accessor and returns the stream
	 * that openStream produces.
	 */
	public static InputStream openResource(String path) {
		return StaticAccessors.openStream( ArrayUtil.getResourceBase( StaticValues.getResourcePath() ), path );
	}

	// Deletes the record stores whose names are decoded from the string table
	public static void initKeys() {
		short[] table;
		int key;
		// Each of the thirteen blocks below re-reads the table, decodes one store name with a
		// different decode helper and passes it to maybeDeleteStore. deleteStore swallows its own
		// exceptions, so a missing store does not stop the later deletions.
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( ConstantTable.getInitC() );
		PageRecord.maybeDeleteStore( PageRecord.buildNameKey( table, ( 0x1AC9C2 ^ PageRecord.asInt( ConstantTable.getInitA() ) ), ( 0x1ABACB ^ PageRecord.asInt( ConstantTable.getInitB() ) ), ( 0x1AB0F8 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StringConstants.getInitF() );
		PageRecord.maybeDeleteStore( PageRecord.decodeAt( table, ( 0x1AAE8D ^ PageRecord.asInt( StaticValues.getInitD() ) ), ( 0x1AAB0C ^ PageRecord.asInt( ArrayUtil.getInitE() ) ), ( 0x1AB409 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( ArrayUtil.getInitI() );
		PageRecord.maybeDeleteStore( PageRecord.decodeRange( table, ( 0xDCB1 ^ PageRecord.asInt( ConstantTable.getInitG() ) ), ( 0x1AC58E ^ PageRecord.asInt( StringConstants.getInitH() ) ), ( 0x1AA2CD ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StringTables.getInitL() );
		PageRecord.maybeDeleteStore( PageRecord.decodeRange( table, ( 0x1AC97C ^ PageRecord.asInt( StaticAccessors.getInitJ() ) ), ( 0x1AC56A ^ PageRecord.asInt( StaticAccessors.getInitK() ) ), ( 0x1AB252 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( ArrayUtil.getInitO() );
		PageRecord.maybeDeleteStore( PageRecord.decodeSpan( table, ( 0x1AC926 ^ PageRecord.asInt( StaticAccessors.getInitM() ) ), ( 0x1AA7C9 ^ PageRecord.asInt( ConstantTable.getInitN() ) ), ( 0x1AC7BE ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( GuardedAccessors.getInitR() );
		PageRecord.maybeDeleteStore( PageRecord.buildNameKey( table, ( 0x1ABA8D ^ PageRecord.asInt( StaticValues.getInitP() ) ), ( 0x1AB645 ^ PageRecord.asInt( ConstantTable.getInitQ() ) ), ( 0x1AAFCF ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticAccessors.getInitU() );
		PageRecord.maybeDeleteStore( PageRecord.decodeAt( table, ( 0x1AAB6C ^ PageRecord.asInt( StaticAccessors.getInitS() ) ), ( 0xDC70 ^ PageRecord.asInt( GuardedAccessors.getInitT() ) ), ( 0x1ACD49 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( ConstantTable.getInitX() );
		PageRecord.maybeDeleteStore( PageRecord.decodeShort( table, ( 0xDD38 ^ PageRecord.asInt( ArrayUtil.getInitV() ) ), ( 0x1AC5A8 ^ PageRecord.asInt( GuardedAccessors.getInitW() ) ), ( 0x1AB3C2 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticAccessors.getInitAa() );
		PageRecord.maybeDeleteStore( PageRecord.decodeSpan( table, ( 0x1AABFB ^ PageRecord.asInt( StaticAccessors.getInitY() ) ), ( 0x1AC26C ^ PageRecord.asInt( StringConstants.getInitZ() ) ), ( 0x74C ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticAccessors.getInitK() );
		PageRecord.maybeDeleteStore( PageRecord.decodeShort( table, ( 0x1ABE26 ^ PageRecord.asInt( StaticValues.getInitAb() ) ), ( 0x1AB28C ^ PageRecord.asInt( StringTables.getInitAc() ) ), ( 0x1AC1DE ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticAccessors.getInitAg() );
		PageRecord.maybeDeleteStore( PageRecord.decodeShort( table, ( 0x1ABAD4 ^ PageRecord.asInt( ConstantTable.getInitAe() ) ), ( 0x1AB6C8 ^ PageRecord.asInt( StaticAccessors.getInitAf() ) ), ( 0xD0E6 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticValues.getInitAj() );
		PageRecord.maybeDeleteStore( PageRecord.decodeSpan( table, ( 0x1AC99C ^ PageRecord.asInt( StringConstants.getInitAh() ) ), ( 0x1ABADB ^ PageRecord.asInt( ConstantTable.getInitAi() ) ), ( 0xDDC4 ^ key ) ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( GuardedAccessors.getInitAm() );
		PageRecord.maybeDeleteStore( PageRecord.decodeRange( table, ( 0x1AC8B7 ^ PageRecord.asInt( StaticAccessors.getInitAk() ) ), ( 0xDC4E ^ PageRecord.asInt( GuardedAccessors.getInitAl() ) ), ( 0x1ABE75 ^ key ) ) );
	}

	/**
	 * Stores only the low 8 bits of value, so 300 is saved as 44 (300 - 256). Any exception is
	 * ignored.
	 */
	public static void writeByte( String storeName, int value ) {
		try {
			byte[] data = new byte[1];
			data[0] = (byte)value;
			GuardedAccessors.writeBytes( storeName, data );
		}
		catch(Exception e) {
		}
	}

	/**
	 * Converts text to bytes with encodeText and a decoded string argument, then stores them.
	 * Failures are logged, not thrown.
	 */
	public static void writeText(String storeName, String text) {
		try {
			short[] table = PageRecord.getKeyTable();
			int key = PageRecord.asInt( ConstantTable.getWriteC() );
			GuardedAccessors.writeBytes( storeName, GuardedAccessors.encodeText( text, PageRecord.decodeShort( table, ( 0x1ABAA7 ^ PageRecord.asInt( ConstantTable.getInitB() ) ), ( 0x1AC54C ^ PageRecord.asInt( StaticValues.getWriteB() ) ), ( 0x1ACF04 ^ key ) ) ) );
		}
		catch(Exception e) {
			StaticAccessors.logError( e );
		}
	}

	/**
	 * Keeps exactly one record per store. When the store already has records, record ID 1 is
	 * overwritten; otherwise the data is added. In MIDP the first record added to a store gets ID
	 * 1, so a later write replaces it.
	 */
	public static void writeBytes(String storeName, byte[] data) {
		try {
			short[] table = PageRecord.getKeyTable();
			int key = PageRecord.asInt( StringConstants.getWriteD() );
			// The store name is a prefix decoded by buildNameKey followed by storeName. The store
			// is created if it does not exist.
			RecordStore store = PageRecord.openStore( StaticAccessors.toStringValue( StaticAccessors.appendText( new StringBuffer( PageRecord.buildNameKey( table, ( 0x1AAF14 ^ PageRecord.asInt( StaticAccessors.getWriteE() ) ), ( 0xDC99 ^ PageRecord.asInt( StringConstants.getWriteF() ) ), ( 0x1AA35C ^ key ) ) ), storeName ) ), true );
			try {
				if(PageRecord.recordCount( store ) > 0) {
					PageRecord.setRecord( store, 1, data, 0, data.length );
				}
				else {
					PageRecord.addRecord( store, data, 0, data.length );
				}
			}
			finally {
				// Closing in finally releases the store even when the write throws. The outer
				// catch then drops the exception silently.
				PageRecord.closeStore( store );
			}
		}
		catch(Exception e) {
		}
	}

	/**
	 * Opens without create, so a store that was never written throws, and the catch turns that
	 * into a null result. Only record ID 1 is read.
	 */
	public static byte[] readBytes(String storeName) {
		byte[] data;
		try {
			short[] table = PageRecord.getKeyTable();
			int key = PageRecord.asInt( GuardedAccessors.getReadA() );
			// This prefix comes from decodeKey, a different helper from the one used in
			// writeBytes.
			RecordStore store = PageRecord.openStore( StaticAccessors.toStringValue( StaticAccessors.appendText( new StringBuffer( PageRecord.decodeKey( table, ( 0x1AC58B ^ PageRecord.asInt( StringTables.getReadB() ) ), ( 0x1AA7BB ^ PageRecord.asInt( ArrayUtil.getReadC() ) ), ( 0x1AB3C6 ^ key ) ) ), storeName ) ), false );
			try {
				data = PageRecord.getRecord( store, 1 );
			}
			finally {
				PageRecord.closeStore( store );
			}
		}
		catch(Exception e) {
			data = null;
		}

		return data;
	}

	/**
	 * Returns null when no bytes exist; otherwise decodes them using a decoded string as the
	 * encoding name.
	 */
	public static String readText(String storeName) {
		String text;
		byte[] data = StaticValues.readAllBytes( storeName );
		if(data == null) {
			text = null;
		}
		else {
			try {
				short[] table = PageRecord.getKeyTable();
				int key = PageRecord.asInt( StringTables.getReadF() );
				text = new String( data, PageRecord.decodeShort( table, ( 0x1AB20C ^ PageRecord.asInt( ArrayUtil.getReadD() ) ), ( 0x1AC50F ^ PageRecord.asInt( ArrayUtil.getReadE() ) ), ( 0x1AB171 ^ key ) ) );
			}
			catch(Exception e) {
				// If decoding with that name throws, for example an UnsupportedEncodingException,
				// the platform default encoding is used instead.
				text = new String( data );
			}
		}

		return text;
	}

	/**
	 * Returns -1 when there is no data. Otherwise it returns the first byte as a signed value, so
	 * a stored 200 reads back as -56 and cannot be told apart from a negative value by sign alone.
	 */
	public static int readFirstByte(String storeName) {
		byte value;
		byte[] data = StaticValues.readAllBytes( storeName );
		if(data == null) {
			value = -1;
		}
		else {
			value = data[0];
		}

		return value;
	}

	/**
	 * Deletes the store named by a decodeRange prefix plus storeName. Any failure, such as a
	 * missing store, is ignored.
	 */
	private static void deleteStore( String storeName ) {
		try {
			short[] table = PageRecord.getKeyTable();
			int key = PageRecord.asInt( StaticValues.getDeleteA() );
			PageRecord.removeStore( StaticAccessors.toStringValue( StaticAccessors.appendText( new StringBuffer( PageRecord.decodeRange( table, ( 0x1AAB29 ^ PageRecord.asInt( GuardedAccessors.getDeleteB() ) ), ( 0x1AA73F ^ PageRecord.asInt( StringTables.getDeleteC() ) ), ( 0x1ACFA1 ^ key ) ) ), storeName ) ) );
		}
		catch(Exception e) {
		}
	}

	// The helpers below only act when their guard value allows it
	public static void maybeDeleteStore( Object storeName ) {
		if(StaticAccessors.getReadyFlag() <= 0) {
			// The cast runs outside deleteStore's try block, so storeName must be a String or
			// null.
			PageRecord.deleteStore( (String)storeName );
		}

		return;
	}

	/**
	 * Decode wrappers take (table, index, length, key). At each call site every int is built by
	 * XORing a constant with asInt of an accessor result. This wrapper decodes only when its flag
	 * is positive and returns null otherwise.
	 */
	public static String decodeKey( Object table, int index, int length, int key ) {
		String text;
		if(GuardedAccessors.getDecodeFlag() > 0) {
			text = StaticValues.decodeChars( ((short[])table), index, length, key );
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Returns the shared array itself. The result is null after clears or when the table flag is
	 * negative.
	 */
	public static short[] getKeyTable() {
		short[] table;
		if(ConstantTable.getTableFlag() >= 0) {
			table = PageRecord.keyTable;
		}
		else {
			table = null;
		}

		return table;
	}

	/**
	 * Calls RecordStore.deleteRecordStore only when the table flag is positive.
	 */
	public static void removeStore( Object storeName ) {
		if(ConstantTable.getTableFlag() > 0) {
			RecordStore.deleteRecordStore( ((String)storeName) );
		}

		return;
	}

	/**
	 * Every XOR key in this class goes through here. When the flag is negative, the result is 0
	 * and each key reduces to its bare constant.
	 */
	public static int asInt( Object value ) {
		int result = StaticValues.getIntFlag() >= 0 ? StringConstants.toInt( value ) : 0;
		return result;
	}

	/**
	 * Returns the store's record count when the count flag is zero or below, and 0 otherwise. A
	 * result of 0 sends writeBytes to addRecord.
	 */
	public static int recordCount( Object store ) throws RecordStoreException {
		int count = StringDecoder.getCountFlag() <= 0 ? ((RecordStore)store).getNumRecords() : 0;
		return count;
	}

	/**
	 * Returns the new record ID when the decode flag is positive, and 0 otherwise.
	 */
	public static int addRecord(Object store, Object data, int offset, int length) throws RecordStoreException {
		return GuardedAccessors.getDecodeFlag() > 0 ? ((RecordStore)store).addRecord( ((byte[])data), offset, length ) : 0;
	}

	/**
	 * Returns null when the open flag is zero or above. Otherwise it opens the named store,
	 * creating it when create is true.
	 */
	public static RecordStore openStore( Object storeName, boolean create ) {
		return StringConstants.getOpenFlag() >= 0 ? null : RecordStore.openRecordStore( ((String)storeName), create );
	}

	/**
	 * Closes only when the count flag is negative.
	 */
	public static void closeStore( Object store ) throws RecordStoreException {
		if(StringDecoder.getCountFlag() < 0) {
			((RecordStore)store).closeRecordStore();
		}

		return;
	}

	/**
	 * Decodes through decodeShorts only when the int flag is positive.
	 */
	public static String decodeShort(Object table, int index, int length, int key) {
		String text;
		if(StaticValues.getIntFlag() > 0) {
			text = GuardedAccessors.decodeShorts( ((short[])table), index, length, key );
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Decodes through StringDecoder only when the ready flag is negative.
	 */
	public static String decodeAt(Object table, int index, int length, int key) {
		String text;
		if(StaticAccessors.getReadyFlag() < 0) {
			text = StringDecoder.decodeAt( ((short[])table), index, length, key );
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Decodes through StringTables.decodeName only when the open flag is negative.
	 */
	public static String buildNameKey(Object table, int index, int length, int key) {
		String text;
		if(StringConstants.getOpenFlag() < 0) {
			text = StringTables.decodeName( ((short[])table), index, length, key );
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Decodes through StringConstants only when the count flag is negative.
	 */
	public static String decodeRange(Object table, int index, int length, int key) {
		String text;
		if(StringDecoder.getCountFlag() < 0) {
			text = StringConstants.decodeRange( ((short[])table), index, length, key );
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Overwrites the given record only when the decode flag is zero or above.
	 */
	public static void setRecord(Object store, int recordId, Object data, int offset, int length) throws RecordStoreException {
		if(GuardedAccessors.getDecodeFlag() >= 0) {
			((RecordStore)store).setRecord( recordId, ((byte[])data), offset, length );
		}

		return;
	}

	/**
	 * Returns null when the ready flag is zero or above. In that case readBytes yields null
	 * without reaching the store's own read.
	 */
	public static byte[] getRecord(Object store, int recordId) throws RecordStoreException {
		return StaticAccessors.getReadyFlag() >= 0 ? null : ((RecordStore)store).getRecord( recordId );
	}

	/**
	 * Decodes through StaticAccessors only when the decode flag is zero or above.
	 */
	public static String decodeSpan(Object table, int index, int length, int key) {
		String text;
		if(GuardedAccessors.getDecodeFlag() >= 0) {
			text = StaticAccessors.decodeSpan( ((short[])table), index, length, key );
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Builds the name from describeName, then appends six pairs of a decoded label and a value.
	 * The values come from describeStart, hasPagesBefore, lowerLimit, describeLimit, hasPagesAfter
	 * and pageLimit, in that order.
	 */
	public String describe() {
		StringBuffer buffer = new StringBuffer( GuardedAccessors.describeName( StaticValues.nameOf( this ) ) );
		short[] table = PageRecord.getKeyTable();
		int key = PageRecord.asInt( ConstantTable.getDescribeC() );
		buffer = ConstantTable.appendBuffer( StaticAccessors.appendText( buffer, PageRecord.decodeRange( table, ( 0xDCE8 ^ PageRecord.asInt( StaticAccessors.getDescribeA() ) ), ( 0x1AAB40 ^ PageRecord.asInt( StaticAccessors.getInitS() ) ), ( 0x1ABD6C ^ key ) ) ), StaticAccessors.describeStart( this ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( ConstantTable.getOffsetC() );
		buffer = ConstantTable.appendBuffer( StaticAccessors.appendText( buffer, PageRecord.decodeKey( table, ( 0x1AC270 ^ PageRecord.asInt( ConstantTable.getOffsetA() ) ), ( 0x1ABE49 ^ PageRecord.asInt( StaticValues.getOffsetB() ) ), ( 0x1AAAF7 ^ key ) ) ), GuardedAccessors.hasPagesBefore( this ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( GuardedAccessors.getCapacityC() );
		buffer = ConstantTable.appendBuffer( StaticAccessors.appendText( buffer, PageRecord.decodeShort( table, ( 0x1AAB2B ^ PageRecord.asInt( StringTables.getCapacityA() ) ), ( 0x1AB721 ^ PageRecord.asInt( StaticAccessors.getCapacityB() ) ), ( 0x1AB4F2 ^ key ) ) ), ConstantTable.lowerLimit( this ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticValues.getAppendC() );
		buffer = ConstantTable.appendBuffer( StaticAccessors.appendText( buffer, PageRecord.decodeRange( table, ( 0x1AAEBF ^ PageRecord.asInt( ArrayUtil.getAppendA() ) ), ( 0x1AA73F ^ PageRecord.asInt( StaticValues.getKeyB() ) ), ( 0x1AC944 ^ key ) ) ), StringConstants.describeLimit( this ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticAccessors.getAppendF() );
		buffer = ConstantTable.appendBuffer( StaticAccessors.appendText( buffer, PageRecord.buildNameKey( table, ( 0x1AC910 ^ PageRecord.asInt( StringTables.getAppendD() ) ), ( 0x1AA722 ^ PageRecord.asInt( ArrayUtil.getAppendE() ) ), ( 0x1AA3B9 ^ key ) ) ), StringTables.hasPagesAfter( this ) );
		table = PageRecord.getKeyTable();
		key = PageRecord.asInt( StaticAccessors.getAppendI() );
		return StaticAccessors.toStringValue( ConstantTable.appendBuffer( StaticAccessors.appendText( buffer, PageRecord.decodeAt( table, ( 0x1AB213 ^ PageRecord.asInt( StaticAccessors.getAppendG() ) ), ( 0x1ABA43 ^ PageRecord.asInt( StringTables.getAppendH() ) ), ( 0x1AA213 ^ key ) ) ), StringConstants.pageLimit( this ) ) );
	}

	/**
	 * True only when hasPagesBefore is positive and the current page index is above lowerLimit.
	 */
	public boolean hasMorePages() {
		boolean result;
		if(GuardedAccessors.hasPagesBefore( this ) > 0 && StaticAccessors.intValue( StaticAccessors.pageIndex( StaticValues.keyOf( this ) ) ) > ConstantTable.lowerLimit( this )) {
			result = true;
		}
		else {
			result = false;
		}

		return result;
	}

	/**
	 * True only when hasPagesAfter is positive and the current page index is below pageLimit.
	 */
	public boolean hasPreviousPage() {
		boolean result;
		if(StringTables.hasPagesAfter( this ) > 0 && StaticAccessors.intValue( StaticAccessors.pageIndex( StaticValues.keyOf( this ) ) ) < StringConstants.pageLimit( this )) {
			result = true;
		}
		else {
			result = false;
		}

		return result;
	}

	/**
	 * Returns the distance from lowerLimit to the current index under the same test as
	 * hasMorePages. For example, index 7 with lower limit 3 gives 4. Otherwise it returns 0, so
	 * the result is never negative.
	 */
	public int pagesAfter() {
		int count;
		if(GuardedAccessors.hasPagesBefore( this ) > 0 && StaticAccessors.intValue( StaticAccessors.pageIndex( StaticValues.keyOf( this ) ) ) > ConstantTable.lowerLimit( this )) {
			count = StaticAccessors.intValue( StaticAccessors.pageIndex( StaticValues.keyOf( this ) ) ) - ConstantTable.lowerLimit( this );
		}
		else {
			count = 0;
		}

		return count;
	}

	/**
	 * Returns pageLimit minus the current index under the same test as hasPreviousPage. For
	 * example, limit 10 with index 7 gives 3; otherwise it returns 0.
	 */
	public int pagesBefore() {
		int count;
		if(StringTables.hasPagesAfter( this ) > 0 && StaticAccessors.intValue( StaticAccessors.pageIndex( StaticValues.keyOf( this ) ) ) < StringConstants.pageLimit( this )) {
			count = StringConstants.pageLimit( this ) - StaticAccessors.intValue( StaticAccessors.pageIndex( StaticValues.keyOf( this ) ) );
		}
		else {
			count = 0;
		}

		return count;
	}
}
