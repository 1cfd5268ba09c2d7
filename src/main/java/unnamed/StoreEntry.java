/*
 * Parses delimited entry strings into StoreEntry objects and wraps MIDP RecordStore access for
 * named single-record stores. Every delimiter, store-name prefix, charset name and label is
 * produced by passing the shared shortTable plus three keys to one of several decode wrappers;
 * each key is a constant XORed with a seed read through toInt. Record store and decode calls go
 * through small static wrappers that run the real operation only when a sign test on some external
 * value passes, and otherwise return null or zero, or do nothing. Stores are named by a decoded
 * prefix followed by the caller's key, and each holds its data in record 1. The static initializer
 * fills shortTable, and clears() empties it again.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

// Entry parsed from a delimited string, plus record store helpers.
// All string constants are decoded at runtime from shortTable.
public class StoreEntry {
    /**
     * Set from the owner argument of loadEntry; the instance helpers never read it directly but
     * pass the entry itself to the external accessors.
     */
    public ItemDef owner;
    /**
     * Filled from the third delimited field; it stays 0 when that field is missing or does not
     * parse.
     */
    public int pageSize;
    public int pageIndex;
    public int pageCount;
    /**
     * Source array for every decode call in this class; filled in cinitclone and nulled by
     * clears().
     */
    private static short[] shortTable;
    /**
     * First delimited field, taken without parsing.
     */
    public String name;
    /**
     * Fifth field; reset to 0 if any of the page fields or the last three fields fail to parse.
     */
    public int limit;
    public int offset;
    public int total;

    // static
    public static int storeIndex;
    /**
     * Reset to 0L by clears(); nothing else here writes it.
     */
    public static long lastTimestamp;
    /**
     * Reset to false by clears(); nothing else here writes it.
     */
    public static boolean initialized;

    // ====================================================================
    // loadEntry — parse a delimited string into a StoreEntry
    // Fields: name, then six integers
    // ====================================================================
    public static StoreEntry loadEntry(ItemDef owner, String dataStr) {
        // Fields left unparsed keep Java's default of 0.
        StoreEntry entry = new StoreEntry();
        entry.owner = owner;
        short[] table = getShortTable();
        // The fill key is fetched before the decode so that all three XOR-derived arguments are
        // ready for decodeWithDecoder.
        int decClass = toInt(GameData.delimiterFillSeed());
        String decoded = decodeWithDecoder(table, 0x1aa73e ^ toInt(Lists.delimiterMaskSeed()),
            0x1ac1e8 ^ toInt(GameUtil.delimiterShiftSeed()), 0x1ab2b3 ^ decClass);
        // The delimiter text is decoded on every call, not cached, so loadEntry must run while
        // shortTable is still populated.
        String[] parts_pre = GameData.split(dataStr, decoded);
        // The name is read outside both try blocks, so the split result must have at least one
        // element, or the exception reaches the caller.
        entry.name = parts_pre[0];
        // parse page fields
        try {
            // Fields are assigned in order, so a short input keeps what parsed before the failure:
            // with only three parts, pageIndex and pageSize are set, parts_pre[3] throws, and
            // pageCount stays 0.
            entry.pageIndex = GameData.parseInt(parts_pre[1]);
            entry.pageSize  = GameData.parseInt(parts_pre[2]);
            entry.pageCount = GameData.parseInt(parts_pre[3]);
        } catch (Exception ignored) {
            entry.limit = 0;
            entry.offset = 0;
        }
        // parse limit/offset/total
        try {
            // A separate try means a bad page field does not stop these three from being parsed.
            entry.limit  = GameData.parseInt(parts_pre[4]);
            entry.offset = GameData.parseInt(parts_pre[5]);
            entry.total  = GameData.parseInt(parts_pre[6]);
        } catch (Exception ignored) {
            entry.limit = 0;
            entry.offset = 0;
        }
        // returns null when both counts are 0
        StoreEntry result = entry;
        // A parsed entry whose forward and backward counts both read as zero is discarded, so
        // callers must handle a null return.
        if (GuardedAccessors.forwardCount(entry) == 0 && StringDecoder.backwardCount(entry) == 0) {
            result = null;
        }
        return result;
    }

    // ====================================================================
    // Resource access
    // ====================================================================

    public static InputStream openResource(String path) {
        // The resource path is resolved relative to the class of the object Lists.resourceAnchor()
        // returns.
        return GameData.openResourceStream(MathUtil.classOf(Lists.resourceAnchor()), path);
    }

    // ====================================================================
    // Record store cleanup
    // ====================================================================

    // Deletes the record stores whose names are decoded below.
    public static void initTables() {
        // Each of the thirteen deletes reloads the table and recomputes its key before decoding,
        // and uses its own decode wrapper and constants.
        short[] table = getShortTable();
        int key0 = toInt(GameUtil.firstStoreFillSeed());
        // deleteStore swallows its own exceptions, so a name whose store does not exist does not
        // stop the later deletes.
        deleteStoreIfAllowed(decodeWithDecoderChars(table, 0x1ac9c2 ^ toInt(GameUtil.firstStoreMaskSeed()), 0x1abacb ^ toInt(GameUtil.firstStoreShiftSeed()), 0x1ab0f8 ^ key0));
        table = getShortTable();
        key0 = toInt(ObfuscatedHelpers.secondStoreFillSeed());
        deleteStoreIfAllowed(decodeWithDecoder(table, 0x1aae8d ^ toInt(Lists.secondStoreMaskSeed()), 0x1aab0c ^ toInt(MathUtil.secondStoreShiftSeed()), 0x1ab409 ^ key0));
        table = getShortTable();
        key0 = toInt(MathUtil.thirdStoreFillSeed());
        deleteStoreIfAllowed(decodeWithStringDecoder(table, 0xdcb1 ^ toInt(GameUtil.thirdStoreMaskSeed()), 0x1ac58e ^ toInt(ObfuscatedHelpers.thirdStoreShiftSeed()), 0x1aa2cd ^ key0));
        table = getShortTable();
        key0 = toInt(StringDecoder.fourthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithStringDecoder(table, 0x1ac97c ^ toInt(GameData.fourthStoreMaskSeed()), 0x1ac56a ^ toInt(GameData.fourthStoreShiftSeed()), 0x1ab252 ^ key0));
        table = getShortTable();
        key0 = toInt(MathUtil.fifthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithObfuscatedChars(table, 0x1ac926 ^ toInt(GameData.fifthStoreMaskSeed()), 0x1aa7c9 ^ toInt(GameUtil.fifthStoreShiftSeed()), 0x1ac7be ^ key0));
        table = getShortTable();
        key0 = toInt(GuardedAccessors.sixthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithDecoderChars(table, 0x1aba8d ^ toInt(Lists.sixthStoreMaskSeed()), 0x1ab645 ^ toInt(GameUtil.sixthStoreShiftSeed()), 0x1aafcf ^ key0));
        table = getShortTable();
        key0 = toInt(GameData.seventhStoreFillSeed());
        deleteStoreIfAllowed(decodeWithDecoder(table, 0x1aab6c ^ toInt(GameData.seventhStoreMaskSeed()), 0xdc70 ^ toInt(GuardedAccessors.seventhStoreShiftSeed()), 0x1acd49 ^ key0));
        table = getShortTable();
        key0 = toInt(GameUtil.eighthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithAccessors(table, 0xdd38 ^ toInt(MathUtil.eighthStoreMaskSeed()), 0x1ac5a8 ^ toInt(GuardedAccessors.eighthStoreShiftSeed()), 0x1ab3c2 ^ key0));
        table = getShortTable();
        key0 = toInt(GameData.ninthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithObfuscatedChars(table, 0x1aabfb ^ toInt(GameData.ninthStoreMaskSeed()), 0x1ac26c ^ toInt(ObfuscatedHelpers.ninthStoreShiftSeed()), 0x74c ^ key0));
        table = getShortTable();
        key0 = toInt(GameData.fourthStoreShiftSeed());
        deleteStoreIfAllowed(decodeWithAccessors(table, 0x1abe26 ^ toInt(Lists.tenthStoreMaskSeed()), 0x1ab28c ^ toInt(StringDecoder.tenthStoreShiftSeed()), 0x1ac1de ^ key0));
        table = getShortTable();
        key0 = toInt(GameData.eleventhStoreFillSeed());
        deleteStoreIfAllowed(decodeWithAccessors(table, 0x1abad4 ^ toInt(GameUtil.eleventhStoreMaskSeed()), 0x1ab6c8 ^ toInt(GameData.eleventhStoreShiftSeed()), 0xd0e6 ^ key0));
        table = getShortTable();
        key0 = toInt(Lists.twelfthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithObfuscatedChars(table, 0x1ac99c ^ toInt(ObfuscatedHelpers.twelfthStoreMaskSeed()), 0x1abadb ^ toInt(GameUtil.twelfthStoreShiftSeed()), 0xddc4 ^ key0));
        table = getShortTable();
        key0 = toInt(GuardedAccessors.thirteenthStoreFillSeed());
        deleteStoreIfAllowed(decodeWithStringDecoder(table, 0x1ac8b7 ^ toInt(GameData.thirteenthStoreMaskSeed()), 0xdc4e ^ toInt(GuardedAccessors.thirteenthStoreShiftSeed()), 0x1abe75 ^ key0));
    }

    // ====================================================================
    // Low-level RMS I/O — the store name is a decoded prefix plus the key
    // writeByte(key, value) — writes a single byte record
    // ====================================================================

    public static void writeByte(String key, int data) {
        try {
            // The int is narrowed to its low 8 bits, so 300 is stored as 44 (300 - 256); errors
            // are dropped silently.
            GuardedAccessors.storeBytes(key, new byte[]{(byte) data});
        } catch (Exception ignored) {
        }
    }

    public static void writeString(String key, String data) {
        try {
            short[] table = getShortTable();
            int rms_key = toInt(GameUtil.encodingFillSeed());
            // The string is encoded with a decoded charset name before storing; unlike writeByte,
            // a failure here is passed to GameData.reportError.
            byte[] bytes = GuardedAccessors.encodeString(data, decodeWithAccessors(table, 0x1abaa7 ^ toInt(GameUtil.firstStoreShiftSeed()), 0x1ac54c ^ toInt(Lists.encodingShiftSeed()), 0x1acf04 ^ rms_key));
            GuardedAccessors.storeBytes(key, bytes);
        } catch (Exception e) {
            GameData.reportError(e);
        }
    }

    public static void writeBytes(String key, byte[] data) {
        try {
            short[] table = getShortTable();
            int rms_key = toInt(ObfuscatedHelpers.writePrefixFillSeed());
            // Store names are this decoded prefix followed by key, so the same key in readBytes
            // only matches if its prefix decodes to the same text.
            String prefix = decodeWithDecoderChars(table, 0x1aaf14 ^ toInt(GameData.writePrefixMaskSeed()), 0xdc99 ^ toInt(ObfuscatedHelpers.writePrefixShiftSeed()), 0x1aa35c ^ rms_key);
            StringBuffer fullKey = GameData.append(new StringBuffer(prefix), key);
            // create is true, so a first write makes the store instead of failing.
            RecordStore storeHandle = openRecordStore(GameData.bufferToString(fullKey), true);
            try {
                // Each store keeps a single record: once any record exists, record 1 is
                // overwritten; otherwise the first add creates it.
                if (getRecordCount(storeHandle) > 0) {
                    setRecord(storeHandle, 1, data, 0, data.length);
                } else {
                    addRecord(storeHandle, data, 0, data.length);
                }
            } finally {
                // The store is closed even when the write fails.
                closeRecordStore(storeHandle);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the prefixed store without creating it and returns record 1, or null on any failure
     * such as a missing store or record.
     */
    public static byte[] readBytes(String key) {
        try {
            short[] table = getShortTable();
            int rms_key = toInt(GuardedAccessors.readPrefixFillSeed());
            String prefix = decodeShorts(table, 0x1ac58b ^ toInt(StringDecoder.readPrefixMaskSeed()), 0x1aa7bb ^ toInt(MathUtil.readPrefixShiftSeed()), 0x1ab3c6 ^ rms_key);
            StringBuffer fullKey = GameData.append(new StringBuffer(prefix), key);
            // create is false, so a store that was never written raises an exception that the
            // outer catch turns into null.
            RecordStore storeHandle = openRecordStore(GameData.bufferToString(fullKey), false);
            byte[] result;
            try {
                result = getRecord(storeHandle, 1);
            } finally {
                // Closing in finally releases the handle before the result is returned, and also
                // when getRecord throws.
                closeRecordStore(storeHandle);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public static String readString(String key) {
        // Bytes come from Lists.loadBytes, not from readBytes; a null there becomes a null string.
        byte[] bytes = Lists.loadBytes(key);
        String result;
        if (bytes == null) {
            result = null;
        } else {
            try {
                short[] table = getShortTable();
                int rms_key = toInt(StringDecoder.charsetFillSeed());
                String charset = decodeWithAccessors(table, 0x1ab20c ^ toInt(MathUtil.charsetMaskSeed()), 0x1ac50f ^ toInt(MathUtil.charsetShiftSeed()), 0x1ab171 ^ rms_key);
                // If the decoded charset is unsupported or decoding throws, the catch falls back
                // to the platform default encoding.
                result = new String(bytes, charset);
            } catch (Exception e) {
                result = new String(bytes);
            }
        }
        return result;
    }

    /**
     * Returns the first stored byte as a signed value, so 200 reads back as -56, and -1 when no
     * bytes are found.
     */
    public static int readFirstByte(String key) {
        byte[] bytes = Lists.loadBytes(key);
        int result;
        if (bytes == null) {
            result = -1;
        } else {
            // A stored byte of 255 also reads as -1, the same value as a missing record.
            result = bytes[0];
        }
        return result;
    }

    private static void deleteStore(String key) {
        try {
            short[] table = getShortTable();
            int rms_key = toInt(Lists.deletePrefixFillSeed());
            // The prefix is decoded the same way each call, so the deleted name is prefix plus
            // key, matching the naming used for writes.
            String prefix = decodeWithStringDecoder(table, 0x1aab29 ^ toInt(GuardedAccessors.deletePrefixMaskSeed()), 0x1aa73f ^ toInt(StringDecoder.deletePrefixShiftSeed()), 0x1acfa1 ^ rms_key);
            StringBuffer fullKey = GameData.append(new StringBuffer(prefix), key);
            String scrambledKey = GameData.bufferToString(fullKey);
            // Exceptions such as a missing or still-open store are swallowed, so callers get no
            // signal that nothing was deleted.
            deleteRecordStore(scrambledKey);
        } catch (Exception ignored) {
        }
    }

    // guarded delete: delete only when the guard is <= 0
    public static void deleteStoreIfAllowed(Object key) {
        // When the gate value is positive the call does nothing; the key is cast to String only
        // when the delete runs.
        if (GameData.gateValue() <= 0) {
            deleteStore((String) key);
        }
    }

    // ====================================================================
    // Utilities
    // ====================================================================

    // decodes a string from the table via Lists when the guard is positive, else null
    public static String decodeShorts(Object shorts, int mask, int shift, int fill) {
        String result;
        if (GuardedAccessors.guardValue() > 0) {
            result = Lists.decodeTable((short[]) shorts, mask, shift, fill);
        } else {
            result = null;
        }
        return result;
    }

    // Returns shortTable when the guard is >= 0, else null.
    public static short[] getShortTable() {
        short[] result;
        if (GameUtil.stateValue() >= 0) {
            // Returns the shared array itself, so a caller that writes into it changes every later
            // decode.
            result = shortTable;
        } else {
            // After clears() the field is null, so this also yields null until cinitclone runs
            // again.
            result = null;
        }
        return result;
    }

    // deletes the named record store when the guard is positive
    public static void deleteRecordStore(Object key) {
        if (GameUtil.stateValue() > 0) {
            RecordStore.deleteRecordStore((String) key);
        }
    }

    // int value of x when the guard is >= 0, else 0
    public static int toInt(Object x) {
        int result;
        if (Lists.switchValue() >= 0) {
            // The shown callers only pass seed accessor results here, turning each into the int
            // that is XORed with a constant.
            result = ObfuscatedHelpers.intValueOf(x);
        } else {
            result = 0;
        }
        return result;
    }

    // getRecordCount: store.getNumRecords() when the guard is <= 0, else 0
    public static int getRecordCount(Object store) {
        int result;
        if (Crypto.modeValue() <= 0) {
            // writeBytes relies on this count to choose between setRecord and addRecord, so a
            // suppressed zero sends it down the add path.
            result = ((RecordStore) store).getNumRecords();
        } else {
            result = 0;
        }
        return result;
    }

    // addRecord: store.addRecord(byte[],off,len) when the guard is positive, else 0
    public static int addRecord(Object store, Object data, int offset, int length) {
        int result;
        if (GuardedAccessors.guardValue() > 0) {
            // The returned id is ignored by writeBytes, which always reads and overwrites record
            // 1.
            result = ((RecordStore) store).addRecord((byte[]) data, offset, length);
        } else {
            result = 0;
        }
        return result;
    }

    // openRecordStore: RecordStore.openRecordStore(key, create) when the guard is negative, else null
    public static RecordStore openRecordStore(Object key, boolean create) {
        RecordStore result;
        // A null handle returned here reaches the record calls in writeBytes and readBytes, where
        // any resulting exception is absorbed by their outer catch.
        if (ObfuscatedHelpers.flagValue() < 0) {
            result = RecordStore.openRecordStore((String) key, create);
        } else {
            result = null;
        }
        return result;
    }

    // closeRecordStore: store.closeRecordStore() when the guard is negative
    public static void closeRecordStore(Object store) {
        // Called from finally blocks in writeBytes and readBytes, so it runs after both successful
        // and failed record operations.
        if (Crypto.modeValue() < 0) {
            ((RecordStore) store).closeRecordStore();
        }
    }

    // decodes via GuardedAccessors when the guard is positive, else null
    public static String decodeWithAccessors(Object table, int mask, int shift, int fill) {
        String result;
        if (Lists.switchValue() > 0) {
            // Used for the encoding and charset names and two of the store names, so a null here
            // reaches the string encoder or the String constructor.
            result = GuardedAccessors.decodeSlice((short[]) table, mask, shift, fill);
        } else {
            result = null;
        }
        return result;
    }

    // decodes via Crypto when the guard is negative, else null
    public static String decodeWithDecoder(Object table, int mask, int shift, int fill) {
        String result;
        if (GameData.gateValue() < 0) {
            // loadEntry uses this wrapper for its delimiter, so a null result is handed straight
            // to GameData.split.
            result = Crypto.decodeRange((short[]) table, mask, shift, fill);
        } else {
            result = null;
        }
        return result;
    }

    // decodes via StringDecoder when the guard is negative, else null
    public static String decodeWithDecoderChars(Object table, int mask, int shift, int fill) {
        String result;
        if (ObfuscatedHelpers.flagValue() < 0) {
            // Shares its guard with openRecordStore, so the write prefix decode and the store open
            // are either both performed or both skipped.
            result = StringDecoder.decodeChars((short[]) table, mask, shift, fill);
        } else {
            result = null;
        }
        return result;
    }

    // decodes via ObfuscatedHelpers when the guard is negative, else null
    public static String decodeWithStringDecoder(Object table, int mask, int shift, int fill) {
        String result;
        if (Crypto.modeValue() < 0) {
            // Used for deleteStore's prefix, so a null here yields a prefix built from whatever
            // GameData.append does with null.
            result = ObfuscatedHelpers.decodeSegment((short[]) table, mask, shift, fill);
        } else {
            result = null;
        }
        return result;
    }

    // setRecord: store.setRecord(idx,data,off,len) when the guard is >= 0
    public static void setRecord(Object store, int id, Object data, int offset, int length) {
        if (GuardedAccessors.guardValue() >= 0) {
            ((RecordStore) store).setRecord(id, (byte[]) data, offset, length);
        }
    }

    // getRecord: store.getRecord(idx) when the guard is negative, else null
    public static byte[] getRecord(Object store, int id) {
        byte[] result;
        if (GameData.gateValue() < 0) {
            // Shares its guard with decodeWithDecoder and deleteStoreIfAllowed's negated test, all
            // reading GameData.gateValue().
            result = ((RecordStore) store).getRecord(id);
        } else {
            result = null;
        }
        return result;
    }

    // decodes via GameData when the guard is >= 0, else null
    public static String decodeWithObfuscatedChars(Object table, int mask, int shift, int fill) {
        String result;
        if (GuardedAccessors.guardValue() >= 0) {
            // Decodes with GameData under the same guard that setRecord uses.
            result = GameData.decodeText((short[]) table, mask, shift, fill);
        } else {
            result = null;
        }
        return result;
    }

    // ====================================================================
    // Instance helpers — entry state queries
    // ====================================================================

    public boolean hasNextPage() {
        boolean result;
        // True only when the forward count is positive and the resolved current value is strictly
        // above the forward threshold; equal values give false.
        if (GuardedAccessors.forwardCount(this) > 0
                && GameData.currentValue(GameData.resolveCurrent(Lists.currentSource(this))) > GameUtil.forwardThreshold(this)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean hasPrevPage() {
        boolean result;
        // Mirrors hasNextPage in the backward direction: the count must be positive and the
        // current value strictly below the backward threshold.
        if (StringDecoder.backwardCount(this) > 0
                && GameData.currentValue(GameData.resolveCurrent(Lists.currentSource(this))) < ObfuscatedHelpers.backwardThreshold(this)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public int pagesAhead() {
        int end;
        // The same test as hasNextPage, so this returns a positive value exactly when hasNextPage
        // is true, and 0 otherwise.
        if (GuardedAccessors.forwardCount(this) > 0
                && GameData.currentValue(GameData.resolveCurrent(Lists.currentSource(this))) > GameUtil.forwardThreshold(this)) {
            // Current value minus threshold: a current value of 12 against a threshold of 10 gives
            // 2.
            end = GameData.currentValue(GameData.resolveCurrent(Lists.currentSource(this))) - GameUtil.forwardThreshold(this);
        } else {
            end = 0;
        }
        return end;
    }

    public int pagesBehind() {
        int result;
        if (StringDecoder.backwardCount(this) > 0
                && GameData.currentValue(GameData.resolveCurrent(Lists.currentSource(this))) < ObfuscatedHelpers.backwardThreshold(this)) {
            // Threshold minus current value: a threshold of 5 against a current value of 3 gives
            // 2, never a negative number.
            result = ObfuscatedHelpers.backwardThreshold(this) - GameData.currentValue(GameData.resolveCurrent(Lists.currentSource(this)));
        } else {
            result = 0;
        }
        return result;
    }

    // Builds a text from the name and six values, each preceded by a decoded separator
    public String describe() {
        // The text starts with the name as returned through Lists.nameOf, then appends six pairs
        // of a decoded separator and an int.
        StringBuffer buf = new StringBuffer(GuardedAccessors.stringValueOf(Lists.nameOf(this)));
        short[] t = getShortTable();
        int k = toInt(GameUtil.firstLabelFillSeed());
        // First pair: separator decoded with decodeWithStringDecoder, followed by
        // GameData.primaryValue.
        buf = GameUtil.appendInt(GameData.append(buf, decodeWithStringDecoder(t, 0xdce8 ^ toInt(GameData.firstLabelMaskSeed()), 0x1aab40 ^ toInt(GameData.seventhStoreMaskSeed()), 0x1abd6c ^ k)), GameData.primaryValue(this));
        t = getShortTable();
        k = toInt(GameUtil.secondLabelFillSeed());
        // Second and third pairs carry the forward count and forward threshold used by hasNextPage
        // and pagesAhead.
        buf = GameUtil.appendInt(GameData.append(buf, decodeShorts(t, 0x1ac270 ^ toInt(GameUtil.secondLabelMaskSeed()), 0x1abe49 ^ toInt(Lists.secondLabelShiftSeed()), 0x1aaaf7 ^ k)), GuardedAccessors.forwardCount(this));
        t = getShortTable();
        k = toInt(GuardedAccessors.thirdLabelFillSeed());
        buf = GameUtil.appendInt(GameData.append(buf, decodeWithAccessors(t, 0x1aab2b ^ toInt(StringDecoder.thirdLabelMaskSeed()), 0x1ab721 ^ toInt(GameData.thirdLabelShiftSeed()), 0x1ab4f2 ^ k)), GameUtil.forwardThreshold(this));
        t = getShortTable();
        k = toInt(Lists.fourthLabelFillSeed());
        buf = GameUtil.appendInt(GameData.append(buf, decodeWithStringDecoder(t, 0x1aaebf ^ toInt(MathUtil.fourthLabelMaskSeed()), 0x1aa73f ^ toInt(Lists.delimiterMaskSeed()), 0x1ac944 ^ k)), ObfuscatedHelpers.secondaryValue(this));
        t = getShortTable();
        k = toInt(GameData.fifthLabelFillSeed());
        buf = GameUtil.appendInt(GameData.append(buf, decodeWithDecoderChars(t, 0x1ac910 ^ toInt(StringDecoder.fifthLabelMaskSeed()), 0x1aa722 ^ toInt(MathUtil.fifthLabelShiftSeed()), 0x1aa3b9 ^ k)), StringDecoder.backwardCount(this));
        t = getShortTable();
        k = toInt(GameData.sixthLabelFillSeed());
        // The sixth separator and value are appended and the buffer converted in one expression,
        // so the returned string ends with the backward threshold.
        return GameData.bufferToString(GameUtil.appendInt(GameData.append(buf, decodeWithDecoder(t, 0x1ab213 ^ toInt(GameData.sixthLabelMaskSeed()), 0x1aba43 ^ toInt(StringDecoder.sixthLabelShiftSeed()), 0x1aa213 ^ k)), ObfuscatedHelpers.backwardThreshold(this)));
    }

    public static void clears() {
        // Resets every static field to its default; after this, every decode call gets a null
        // table until cinitclone is called again.
        storeIndex = 0;
        lastTimestamp = 0L;
        initialized = false;
        shortTable = null;
    }

    static {
        // Registers this class with Static under the id 166 before the table is filled.
        Static.regClass(166);
        // Fills shortTable at class load, so decode calls work without any explicit setup.
        cinitclone();
    }

    public static void cinitclone() {
        // Every decode call in this class reads from this array, so editing any value changes the
        // decoded delimiter, store names, prefixes, charset or labels.
        shortTable = new short[]{
            1077,628,624,581,635,616,616,629,621,1893,1889,1876,1902,1901,1901,1902,
            1896,1919,2535,2531,2518,2528,2532,2536,2542,2540,1079,1075,1030,1065,1080,1067,
            1069,536,540,553,517,541,543,538,538,2064,2069,2048,2069,2090,2095,2106,
            2095,2072,2091,2108,2109,2087,2081,2080,1360,1372,1357,448,460,477,507,456,
            479,478,452,450,451,1216,1240,1242,1247,1247,3304,3306,3311,3311,3285,3302,
            3313,3312,3306,3308,3309,496,493,508,500,1153,1180,1165,1157,1214,1165,
            1178,1179,1153,1159,1158,1785,1784,1770,1665,1684,1071,1075,467,463,3296,3297,
            3315,3224,3213,2780,2752,1838,1527,527,2061,2301,1427};
    }
}
