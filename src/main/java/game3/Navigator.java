/*
 * Keeps an ordered list of Event2 entries with a cursor index that wraps around in both
 * directions, plus a separate list of unique name strings. getInstance creates a shared instance
 * lazily, but it reads it back through peekInstance, which reports no instance unless
 * StringPool.activeCount() is positive. The constructor adds four entries and sets descriptions on
 * them by decoding ranges of shortTable and appending a second label. Each decode helper returns
 * null, and readField returns 0, when its status check fails, so the decoded text depends on that
 * external state. clears wipes all static state, the table included.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class Navigator {

    public static boolean flagC;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    private static Navigator instance;
    /**
     * Filled by cinitclone and read only through getShortTable; once clears has set it to null,
     * every decode gets a null table until cinitclone runs again.
     */
    private static short[] shortTable;

    static {
        Static.regClass(81);
        // The table must be filled here, before any constructor runs, because every description
        // decode reads it through getShortTable.
        cinitclone();
    }

    public static void cinitclone() {
        shortTable = new short[]{1905, 1834, 3063, 2988, 671, 708, 2172, 2087, 1678, 1749, 1110, 1037, 2200, 2249};
    }

    /**
     * Event2 objects in insertion order; index is the cursor position that the move methods and
     * current use.
     */
    public SyncVector entries = new SyncVector();
    public int index = 0;
    public SyncVector names = new SyncVector();

    public Navigator() {
        // The four entries get kinds 0, 1, 3 and 4; addEntry supplies kind 2 for entries added
        // later.
        Accessors.addItem(ValueLookup.entriesOf(this), new Event2(StringTable.getNames()[0], 0));
        Accessors.addItem(ValueLookup.entriesOf(this), new Event2(ValueLookup.labelsB()[0], 1));
        Accessors.addItem(ValueLookup.entriesOf(this), new Event2(Defaults.labelsC()[0], 3));
        Accessors.addItem(ValueLookup.entriesOf(this), new Event2(FieldReader.labels()[0], 4));
        // Each description is decoded from the short table and followed by the entry's label suffix
        Event2 entry = ArrayUtil.findEvent(this, Defaults.labelsC()[0]);
        short[] table = getShortTable();
        // Start, end and key are each a constant XORed with a readField result; when decodeState()
        // is not negative readField gives 0, so each constant is passed unchanged, e.g. 0xdcf6 ^ 0
        // = 0xdcf6.
        int key = readField(Accessors.nextKeyA());
        Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeAccessors(table,
                0x1aaee6 ^ readField(ArrayUtil.valueF()), 0x1ac1e5 ^ readField(Defaults.defaultsA()),
                0xdcf6 ^ key)), Defaults.labelsC()[1])));
        table = getShortTable();
        key = readField(ArrayUtil.valueH());
        Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeViaFields(table,
                0x1aaafd ^ readField(ValueLookup.valueC()), 0x1ac1c1 ^ readField(StringPool.codeA()),
                0x1ac37b ^ key)), Defaults.labelsC()[2])));
        table = getShortTable();
        key = readField(ValueLookup.valueD());
        Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeViaFields(table,
                0x1ab26e ^ readField(Accessors.keyB()), 0x1aa71d ^ readField(Accessors.keyC()),
                0x1abcdd ^ key)), Defaults.labelsC()[3])));
        // Each remaining entry receives a single description, decoded the same way, with the
        // second label from its own label array.
        entry = ArrayUtil.findEvent(this, ValueLookup.labelsB()[0]);
        table = getShortTable();
        key = readField(FieldReader.fieldC());
        Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeStringDecoder(table,
                0x1ab644 ^ readField(ArrayUtil.valueG()), 0x1ac623 ^ readField(Defaults.defaultsB()),
                0x1aa77e ^ key)), ValueLookup.labelsB()[1])));
        entry = ArrayUtil.findEvent(this, FieldReader.labels()[0]);
        table = getShortTable();
        key = readField(FieldReader.fieldD());
        Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeViaFields(table,
                0x1abd8e ^ readField(FieldReader.fieldB()), 0x1ac5e1 ^ readField(Defaults.defaultsC()),
                0xdaca ^ key)), FieldReader.labels()[1])));
        entry = ArrayUtil.findEvent(this, StringTable.getNames()[0]);
        table = getShortTable();
        key = readField(StringTable.getTableData());
        Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeViaFields(table,
                0xdc57 ^ readField(StringPool.codeB()), 0x1abe3d ^ readField(StringPool.codeC()),
                0x1aaf76 ^ key)), StringTable.getNames()[1])));
    }

    public static Navigator getInstance() {
        Navigator navigator;
        // Because peekInstance gives null whenever activeCount() is not positive, every call in
        // that state builds a new Navigator and overwrites the stored one.
        if (peekInstance() == null) {
            navigator = new Navigator();
            instance = navigator;
        } else {
            navigator = peekInstance();
        }

        return navigator;
    }

    /**
     * Only drops the stored reference; the next getInstance builds a fresh instance with its four
     * default entries.
     */
    public static void resetInstance() {
        instance = null;
    }

    public static String decodeAccessors(Object table, int start, int end, int key) {
        // Decodes only when readStatus() is strictly negative, while decodeTable also accepts
        // zero.
        return FieldReader.readStatus() < 0 ? Accessors.decodeChars((short[]) table, start, end, key) : null;
    }

    public static String decodeTable(Object table, int start, int end, int key) {
        return FieldReader.readStatus() <= 0 ? StringTable.decodeText((short[]) table, start, end, key) : null;
    }

    public static String decodeStringDecoder(Object table, int start, int end, int key) {
        return ArrayUtil.checkA() >= 0 ? StringDecoder.decodeBlock((short[]) table, start, end, key) : null;
    }

    public static int readField(Object source) {
        // Yields 0 instead of the field value when decodeState() is zero or positive, which leaves
        // the XOR constants at call sites unchanged.
        return StringDecoder.decodeState() < 0 ? FieldReader.readField(source) : 0;
    }

    public static String decodeViaFields(Object table, int start, int end, int key) {
        return StringDecoder.decodeState() <= 0 ? FieldReader.decodeFields((short[]) table, start, end, key) : null;
    }

    public static short[] getShortTable() {
        return Accessors.readMode() <= 0 ? shortTable : null;
    }

    public static Navigator peekInstance() {
        // Gates access to the stored instance on a positive activeCount(), even when instance is
        // set.
        return StringPool.activeCount() > 0 ? instance : null;
    }

    public final Event2 findEntry(String name) {
        // Linear scan that returns the first entry whose name matches by sameText, or null if none
        // does.
        for (int i = 0; i < FieldReader.sizeOf(ValueLookup.entriesOf(this)); ++i) {
            Event2 entry = (Event2) StringPool.getAt(ValueLookup.entriesOf(this), i);
            if (StringTable.sameText(FieldReader.getName(entry), name)) {
                return entry;
            }
        }

        return null;
    }

    public final void moveNext() {
        this.index = ValueLookup.getIndex(this) + 1;
        // Wraps to 0 after the last slot: with 3 entries and index 2, the index becomes 3, which
        // exceeds 2, so it is reset to 0. With no entries the limit is -1, so the index stays 0.
        if (ValueLookup.getIndex(this) > FieldReader.sizeOf(ValueLookup.entriesOf(this)) - 1) {
            this.index = 0;
        }

    }

    public final void setIndex(int index) {
        // No range check, so a value outside the list reaches current unchanged.
        this.index = index;
    }

    public final void seekEntry(Event2 entry) {
        this.index = StringPool.indexOf(ValueLookup.entriesOf(this), entry);
    }

    public final void setEntryValue(String name, String first, String second) {
        // Reuses an entry with this name when one exists, otherwise creates one, so repeated calls
        // never add duplicates by name.
        Event2 found = ArrayUtil.findEvent(this, name);
        Event2 entry = found;
        if (found == null) {
            entry = StringPool.createEntry(this, name);
        }

        ArrayUtil.setPair(entry, first, second);
    }

    public final Event2 addEntry(String name) {
        // Kind 2 marks entries added after construction; the description is set only when
        // StringTable is not locked, but the entry is appended either way.
        Event2 entry = new Event2(name, 2);
        if (!StringTable.isLocked()) {
            short[] table = getShortTable();
            int key = readField(ValueLookup.valueA());
            Accessors.setDescription(entry, Accessors.toText(Accessors.appendSuffix(new StringBuffer(decodeTable(table,
                    0x1ac251 ^ readField(ValueLookup.valueB()), 0x1abe41 ^ readField(FieldReader.fieldE()),
                    0x1aa61b ^ key)), StringTable.tailText())));
        }

        Accessors.addItem(ValueLookup.entriesOf(this), entry);
        return entry;
    }

    public final void movePrevious() {
        this.index = ValueLookup.getIndex(this) - 1;
        // Wraps to the last slot: with 3 entries and index 0, the index becomes -1, so it is set
        // to 2. With no entries it ends at -1.
        if (ValueLookup.getIndex(this) < 0) {
            this.index = FieldReader.sizeOf(ValueLookup.entriesOf(this)) - 1;
        }

    }

    public final void moveToLast() {
        // With an empty list this sets index to -1.
        this.index = FieldReader.sizeOf(ValueLookup.entriesOf(this)) - 1;
    }

    public final void addName(String name) {
        // A name already present by sameText is ignored, so the names list holds no duplicates.
        for (int i = 0; i < FieldReader.sizeOf(StringPool.namesOf(this)); ++i) {
            if (StringTable.sameText((String) StringPool.getAt(StringPool.namesOf(this), i), name)) {
                return;
            }
        }

        Accessors.addItem(StringPool.namesOf(this), name);
    }

    public final boolean containsName(String name) {
        boolean found = false;

        for (int i = 0; i < FieldReader.sizeOf(StringPool.namesOf(this)); ++i) {
            if (StringTable.sameText((String) StringPool.getAt(StringPool.namesOf(this), i), name)) {
                found = true;
                break;
            }
        }

        return found;
    }

    public final Event2 current() {
        return (Event2) StringPool.getAt(ValueLookup.entriesOf(this), ValueLookup.getIndex(this));
    }

    public final void removeName(String name) {
        // Removes only the first match, which is enough while names are added only through
        // addName.
        for (int i = 0; i < FieldReader.sizeOf(StringPool.namesOf(this)); ++i) {
            if (StringTable.sameText((String) StringPool.getAt(StringPool.namesOf(this), i), name)) {
                StringTable.removeAt(StringPool.namesOf(this), i);
                break;
            }
        }

    }

    public static void clears() {
        // Resets the flags, drops the instance and nulls the table, so decodes see a null table
        // until cinitclone runs again.
        flagC = false;
        flagD = false;
        flagE = false;
        flagF = false;
        instance = null;
        shortTable = null;
    }
}
