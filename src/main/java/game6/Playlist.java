/*
 * Keeps a single shared list of named MessageLog entries with a cursor that steps forward and back
 * with wrap-around, plus a separate list of strings that addUnique, contains and removeItem treat
 * as a set. getInstance builds the instance lazily and reuses it while currentInstance returns it,
 * and reset and clears drop it so the next call builds a fresh one. The constructor and addTrack
 * set entry text with the decoders, which receive shortTable through getShortTable, so cinitclone
 * must run first; the static block does this on class load.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Playlist {
    /**
     * Array handed to every decoder call; it is filled by cinitclone and nulled by clears.
     */
    private static short[] shortTable;
    public static boolean isLoaded;
    public static boolean isPlaying;
    public static boolean isShuffled;
    public static boolean isMuted;
    /**
     * Cached singleton, read only through currentInstance.
     */
    private static Playlist instance;
    public SynchronizedVector tracks = new SynchronizedVector();
    /**
     * Cursor used by current; next, previous and last keep it in range, but setIndex and
     * setCurrent store their value unchecked.
     */
    public int index = 0;
    public SynchronizedVector history = new SynchronizedVector();
    
    static {
        Static.regClass(0x51);
        // Fills shortTable at class load so the decoders used by the constructor get a non-null
        // array.
        cinitclone();
    }
    
    public static void cinitclone() {
        // Fourteen values, passed whole to the decoders together with three derived ints.
        short[] values = { 1905, 1834, 3063, 2988, 671, 708, 2172, 2087, 1678, 1749, 1110, 1037, 2200, 2249 };
        shortTable = values;
    }
    
    // Registers the default tracks, then appends a decoded prefix to the text of each of them.
    public Playlist() {
        // The second argument is a type code: the four default entries use 0, 1, 3 and 4, while
        // addTrack uses 2.
        ValueLookup.add(Strings.getTracks(this), new MessageLog(StringTable.getNames()[0], 0x0));
        ValueLookup.add(Strings.getTracks(this), new MessageLog(Strings.getNamesA()[0], 0x1));
        ValueLookup.add(Strings.getTracks(this), new MessageLog(ConstantsHolder.getLabels()[0], 0x3));
        ValueLookup.add(Strings.getTracks(this), new MessageLog(Controls.getLabels()[0], 0x4));
        // Targets the entry registered with type code 3, so each of the next three setText calls
        // works on that same entry.
        var message = StringTable2.lookup(this, ConstantsHolder.getLabels()[0]);
        short[] table = getShortTable();
        // Each decoder argument is a fixed constant XOR-ed with a key read through toInt; when
        // toInt yields 0 the constant passes unchanged, e.g. 0xdcf6 ^ 0 = 0xdcf6.
        int key = toInt(ValueLookup.getKeyV());
        // The decoded prefix goes into a StringBuffer, the label is appended, and the result is
        // converted to text before being set.
        ValueLookup.setText(message, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeA(table, 0x1aaee6 ^ toInt(StringTable2.getKeyM()), 0x1ac1e5 ^ toInt(ConstantsHolder.getKeyO()), 0xdcf6 ^ key)), ConstantsHolder.getLabels()[1])));
        table = getShortTable();
        key = toInt(StringTable2.getKeyL());
        ValueLookup.setText(message, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeD(table, 0x1aaafd ^ toInt(Strings.getKeyU()), 0x1ac1c1 ^ toInt(MainAccess.getKeyT()), 0x1ac37b ^ key)), ConstantsHolder.getLabels()[2])));
        table = getShortTable();
        key = toInt(Strings.getKeyI());
        ValueLookup.setText(message, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeD(table, 0x1ab26e ^ toInt(ValueLookup.getKeyC()), 0x1aa71d ^ toInt(ValueLookup.getKeyB()), 0x1abcdd ^ key)), ConstantsHolder.getLabels()[3])));
        // Switches to the entry with type code 1.
        message = StringTable2.lookup(this, Strings.getNamesA()[0]);
        table = getShortTable();
        key = toInt(Controls.getKeyD());
        ValueLookup.setText(message, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeC(table, 0x1ab644 ^ toInt(StringTable2.getKeyN()), 0x1ac623 ^ toInt(ConstantsHolder.getKeyQ()), 0x1aa77e ^ key)), Strings.getNamesA()[1])));
        // Switches to the entry with type code 4.
        message = StringTable2.lookup(this, Controls.getLabels()[0]);
        table = getShortTable();
        key = toInt(Controls.getKeyE());
        ValueLookup.setText(message, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeD(table, 0x1abd8e ^ toInt(Controls.getKeyF()), 0x1ac5e1 ^ toInt(ConstantsHolder.getKeyP()), 0xdaca ^ key)), Controls.getLabels()[1])));
        // Switches to the entry with type code 0.
        message = StringTable2.lookup(this, StringTable.getNames()[0]);
        table = getShortTable();
        key = toInt(StringTable.getKeyH());
        ValueLookup.setText(message, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeD(table, 0xdc57 ^ toInt(MainAccess.getKeyS()), 0x1abe3d ^ toInt(MainAccess.getKeyR()), 0x1aaf76 ^ key)), StringTable.getNames()[1])));
    }
    
    /**
     * If currentInstance returns null, a new Playlist is built and cached, even when the cache
     * already holds one but MainAccess.hasInstance is not positive.
     */
    public static Playlist getInstance() {
        Playlist instance;
        if (currentInstance() == null) {
            instance = new Playlist();
            Playlist.instance = instance;
        }
        else {
            instance = currentInstance();
        }
        return instance;
    }
    
    /**
     * Drops only the cached instance; the flags and shortTable stay as they are, unlike clears.
     */
    public static void reset() {
        Playlist.instance = null;
    }
    
    /**
     * Decodes only while Controls.getFlag() is negative and returns null otherwise; o must be a
     * short[] or the cast throws ClassCastException.
     */
    public static String decodeA(final Object o, final int n, final int n2, final int n3) {
        String decodeSlice;
        if (Controls.getFlag() < 0) {
            decodeSlice = ValueLookup.decodeSlice((short[])o, n, n2, n3);
        }
        else {
            decodeSlice = null;
        }
        return decodeSlice;
    }
    
    /**
     * Like decodeA, but a flag of zero still decodes.
     */
    public static String decodeB(final Object o, final int n, final int n2, final int n3) {
        String decodeChars;
        if (Controls.getFlag() <= 0) {
            decodeChars = StringTable.decodeChars((short[])o, n, n2, n3);
        }
        else {
            decodeChars = null;
        }
        return decodeChars;
    }
    
    /**
     * Decodes while StringTable2.getLimitA() is zero or more, otherwise returns null.
     */
    public static String decodeC(final Object o, final int n, final int n2, final int n3) {
        String decodeCharsA;
        if (StringTable2.getLimitA() >= 0) {
            decodeCharsA = StringDecoder.decodeCharsA((short[])o, n, n2, n3);
        }
        else {
            decodeCharsA = null;
        }
        return decodeCharsA;
    }
    
    /**
     * Yields 0 unless StringDecoder.checkFlag() is negative; at exactly 0, decodeD still decodes
     * but every key becomes 0.
     */
    public static int toInt(final Object o) {
        int readInt;
        if (StringDecoder.checkFlag() < 0) {
            readInt = Controls.readInt(o);
        }
        else {
            readInt = 0;
        }
        return readInt;
    }
    
    public static String decodeD(final Object o, final int n, final int n2, final int n3) {
        String decodeE;
        if (StringDecoder.checkFlag() <= 0) {
            decodeE = Controls.decodeE((short[])o, n, n2, n3);
        }
        else {
            decodeE = null;
        }
        return decodeE;
    }
    
    /**
     * Returns null while ValueLookup.checkTable() is positive, and after clears until cinitclone
     * runs again.
     */
    public static short[] getShortTable() {
        short[] shortTable;
        if (ValueLookup.checkTable() <= 0) {
            shortTable = Playlist.shortTable;
        }
        else {
            shortTable = null;
        }
        return shortTable;
    }
    
    public static Playlist currentInstance() {
        Playlist instance;
        // The cached instance is visible only while MainAccess.hasInstance() is positive.
        if (MainAccess.hasInstance() > 0) {
            instance = Playlist.instance;
        }
        else {
            instance = null;
        }
        return instance;
    }
    
    /**
     * Linear scan that returns the first entry whose text matches s, or null if none matches.
     */
    public final MessageLog findTrack(final String s) {
        for (int i = 0; i < Controls.sizeOf(Strings.getTracks(this)); ++i) {
            final MessageLog messageLog = (MessageLog) MainAccess.getAt(Strings.getTracks(this), i);
            if (StringTable.sameText(Controls.textOf(messageLog), s)) {
                return messageLog;
            }
        }
        return null;
    }
    
    /**
     * Wraps past the end: with 3 entries, index 2 becomes 3, which exceeds 2, so it resets to 0;
     * with no entries it also lands on 0.
     */
    public final void next() {
        this.index = Strings.getIndex(this) + 1;
        if (Strings.getIndex(this) > Controls.sizeOf(Strings.getTracks(this)) - 1) {
            this.index = 0;
        }
    }
    
    public final void setIndex(final int index) {
        this.index = index;
    }
    
    /**
     * Stores whatever position indexOf reports for the entry.
     */
    public final void setCurrent(final MessageLog messageLog) {
        this.index = MainAccess.indexOf(Strings.getTracks(this), messageLog);
    }
    
    /**
     * Creates the entry through MainAccess.newTrack when s is not found, so updatePair always gets
     * an entry.
     */
    public final void updateTrack(final String s, final String s2, final String s3) {
        final MessageLog messageLog = StringTable2.lookup(this, s);
        MessageLog messageLog2 = messageLog;
        if (messageLog == null) {
            messageLog2 = MainAccess.newTrack(this, s);
        }
        StringTable2.updatePair(messageLog2, s2, s3);
    }
    
    /**
     * New entries get type code 2 and are appended at the end; text is set only when
     * StringTable.isReady() is false.
     */
    public final MessageLog addTrack(final String s) {
        final MessageLog track = new MessageLog(s, 2);
        if (!StringTable.isReady()) {
            final short[] table = getShortTable();
            final int key = toInt(Strings.getKeyJ());
            ValueLookup.setText(track, ValueLookup.toText(ValueLookup.concat(new StringBuffer(decodeB(table, 0x1ac251 ^ toInt(Strings.getKeyK()), 0x1abe41 ^ toInt(Controls.getKeyG()), 0x1aa61b ^ key)), StringTable.getSuffix())));
        }
        ValueLookup.add(Strings.getTracks(this), track);
        return track;
    }
    
    /**
     * Wraps below zero: index 0 with 3 entries becomes -1 and then 2; with no entries it stays -1.
     */
    public final void previous() {
        this.index = Strings.getIndex(this) - 1;
        if (Strings.getIndex(this) < 0) {
            this.index = Controls.sizeOf(Strings.getTracks(this)) - 1;
        }
    }
    
    /**
     * An empty list gives -1.
     */
    public final void last() {
        this.index = Controls.sizeOf(Strings.getTracks(this)) - 1;
    }
    
    /**
     * Skips s when any existing string matches it, so repeated calls add it at most once.
     */
    public final void addUnique(final String s) {
        for (int i = 0; i < Controls.sizeOf(MainAccess.getTracks(this)); ++i) {
            if (StringTable.sameText((String)MainAccess.getAt(MainAccess.getTracks(this), i), s)) {
                return;
            }
        }
        ValueLookup.add(MainAccess.getTracks(this), s);
    }
    
    /**
     * Stops at the first match.
     */
    public final boolean contains(final String s) {
        boolean b = false;
        for (int i = 0; i < Controls.sizeOf(MainAccess.getTracks(this)); ++i) {
            if (StringTable.sameText((String)MainAccess.getAt(MainAccess.getTracks(this), i), s)) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    /**
     * Reads at the raw cursor with no range check, so the cursor must point at an entry.
     */
    public final MessageLog current() {
        return (MessageLog) MainAccess.getAt(Strings.getTracks(this), Strings.getIndex(this));
    }
    
    /**
     * Removes only the first match; breaking right after removeAt also avoids walking indices that
     * shifted.
     */
    public final void removeItem(final String s) {
        for (int i = 0; i < Controls.sizeOf(MainAccess.getTracks(this)); ++i) {
            if (StringTable.sameText((String)MainAccess.getAt(MainAccess.getTracks(this), i), s)) {
                StringTable.removeAt(MainAccess.getTracks(this), i);
                break;
            }
        }
    }
    
    /**
     * Resets every flag, the cached instance and shortTable; cinitclone must run again before the
     * decoders get a table.
     */
    public static void clears() {
        Playlist.isLoaded = false;
        Playlist.isPlaying = false;
        Playlist.isShuffled = false;
        Playlist.isMuted = false;
        Playlist.instance = null;
        Playlist.shortTable = null;
    }
}
