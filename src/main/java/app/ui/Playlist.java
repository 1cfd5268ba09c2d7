/*
 * Keeps one shared playlist of Event2 entries, a history of strings and a current position.
 * getInstance builds the object on first use. Its constructor adds four entries tagged 0, 1, 3 and
 * 4, then sets each entry's text from a span of codeTable passed through one of the decode
 * helpers. Navigation methods move the position with wrap-around, and addHistory skips strings
 * that are already recorded. reset clears the static flags, the instance and codeTable, and only
 * initCodeTable refills the table.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class Playlist {
    public static boolean ready;
    public static boolean paused;
    public static boolean dirty;
    public static boolean closed;

    /**
     * Shared instance, set only by getInstance. It is read through peekInstance, which reports
     * null while StringPool.instanceCount() is not positive.
     */
    private static Playlist instance;

    // 인코딩된 문자열 테이블
    private static short[] codeTable;

    /**
     * Item list; the methods reach it through Drawing.itemsOf(this) rather than naming this field.
     */
    public SyncVector items = new SyncVector();
    public int currentIndex = 0;
    /**
     * Strings recorded by addHistory, reached through StringPool.historyOf(this).
     */
    public SyncVector history = new SyncVector();

    static {
        // Registers the class and then fills codeTable, so the table is set before any constructor
        // can run.
        Static.regClass(81);
        initCodeTable();
    }

    public static void initCodeTable() {
        codeTable = new short[] {
            (short)1905, (short)1834, (short)3063, (short)2988,
            (short)671, (short)708, (short)2172, (short)2087,
            (short)1678, (short)1749, (short)1110, (short)1037,
            (short)2200, (short)2249 };
    }

    public Playlist() {
        // Adds four entries named by the first element of four name tables. The findByName lookups
        // below locate them again by those same names.
        Lookups.add(Drawing.itemsOf(this), new Event2(StringTable.getShortTable()[0], 0));
        Lookups.add(Drawing.itemsOf(this), new Event2(Drawing.getCodes()[0], 1));
        Lookups.add(Drawing.itemsOf(this), new Event2(ConstantLookup.getCodes3()[0], 3));
        Lookups.add(Drawing.itemsOf(this), new Event2(StringTable2.getCodes2()[0], 4));
        // 각 항목의 텍스트를 런타임에 복호화해 설정
        Event2 entry0 = Flags.findByName(this, ConstantLookup.getCodes3()[0]);
        short[] table = getCodeTable();
        int key = toInt(Lookups.seedSource());
        Lookups.setText(entry0, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeA(table, 0x1aaee6 ^ toInt(Flags.seedA()), 0x1ac1e5 ^ toInt(ConstantLookup.seedS()), 0xdcf6 ^ key)), ConstantLookup.getCodes3()[1])));
        table = getCodeTable();
        key = toInt(Flags.seedB());
        Lookups.setText(entry0, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeD(table, 0x1aaafd ^ toInt(Drawing.seedE()), 0x1ac1c1 ^ toInt(StringPool.seedN()), 0x1ac37b ^ key)), ConstantLookup.getCodes3()[2])));
        table = getCodeTable();
        key = toInt(Drawing.getSeedD());
        Lookups.setText(entry0, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeD(table, 0x1ab26e ^ toInt(Lookups.seedQ()), 0x1aa71d ^ toInt(Lookups.seedR()), 0x1abcdd ^ key)), ConstantLookup.getCodes3()[3])));
        // The remaining three entries each get one decoded text, from decodeC, decodeD and decodeD
        // respectively.
        Event2 entry1 = Flags.findByName(this, Drawing.getCodes()[0]);
        table = getCodeTable();
        key = toInt(StringTable2.seedI());
        Lookups.setText(entry1, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeC(table, 0x1ab644 ^ toInt(Flags.seedC()), 0x1ac623 ^ toInt(ConstantLookup.seedT()), 0x1aa77e ^ key)), Drawing.getCodes()[1])));
        Event2 entry2 = Flags.findByName(this, StringTable2.getCodes2()[0]);
        table = getCodeTable();
        key = toInt(StringTable2.seedJ());
        Lookups.setText(entry2, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeD(table, 0x1abd8e ^ toInt(StringTable2.seedK()), 0x1ac5e1 ^ toInt(ConstantLookup.seedU()), 0xdaca ^ key)), StringTable2.getCodes2()[1])));
        Event2 entry3 = Flags.findByName(this, StringTable.getShortTable()[0]);
        table = getCodeTable();
        key = toInt(StringTable.getKey());
        Lookups.setText(entry3, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeD(table, 0xdc57 ^ toInt(StringPool.seedO()), 0x1abe3d ^ toInt(StringPool.seedP()), 0x1aaf76 ^ key)), StringTable.getShortTable()[1])));
    }

    // 싱글톤 접근 — 인스턴스가 없으면 생성
    public static Playlist getInstance() {
        Playlist playlist;
        // When peekInstance reports none, a new Playlist is built and stored. Because peekInstance
        // can return null even while instance is set, an existing object may be replaced.
        if (peekInstance() == null) {
            playlist = new Playlist();
            instance = playlist;
        } else {
            playlist = peekInstance();
        }
        return playlist;
    }

    // 싱글톤 초기화
    public static void clearInstance() {
        instance = null;
    }

    public static short[] getCodeTable() {
        // Returns null whenever Lookups.getLimit() is positive, so the decode helpers then receive
        // a null table.
        if (Lookups.getLimit() > 0) return null;
        return codeTable;
    }

    public static Playlist peekInstance() {
        if (StringPool.instanceCount() <= 0) return null;
        return instance;
    }

    /**
     * Each decode helper runs its decoder only when its gate check passes and returns null
     * otherwise. decodeA needs a negative StringTable2.getGate().
     */
    public static String decodeA(Object obj, int off, int len, int key) {
        if (StringTable2.getGate() < 0) return Lookups.decodeTable((short[]) obj, off, len, key);
        return null;
    }

    public static String decodeB(Object obj, int off, int len, int key) {
        if (StringTable2.getGate() > 0) return null;
        return StringTable.decodeString((short[]) obj, off, len, key);
    }

    public static String decodeC(Object obj, int off, int len, int key) {
        // decodeC decodes only when Flags.seedA2() is zero or more.
        if (Flags.seedA2() >= 0) return StringDecoder.decodeRange((short[]) obj, off, len, key);
        return null;
    }

    public static String decodeD(Object obj, int off, int len, int key) {
        // decodeD decodes only when StringDecoder.getMask() is zero or less, the same value toInt
        // checks.
        if (StringDecoder.getMask() > 0) return null;
        return StringTable2.decodeSpan((short[]) obj, off, len, key);
    }

    public static int toInt(Object obj) {
        // A mask of zero or above makes every key 0, so each XOR-ed argument equals its constant;
        // for example, 0x1aaee6 ^ 0 stays 0x1aaee6.
        if (StringDecoder.getMask() >= 0) return 0;
        return StringTable2.toInt(obj);
    }

    /**
     * Clears the shared state but not the fields of a live object. After this call, getInstance
     * builds a fresh playlist.
     */
    public static void reset() {
        ready = false;
        paused = false;
        dirty = false;
        closed = false;
        instance = null;
        codeTable = null;
    }

    public final Event2 findItem(String name) {
        // Linear scan that returns the first entry whose text matches. It returns null when
        // nothing matches or the list is empty.
        for (int i = 0; i < StringTable2.sizeOf(Drawing.itemsOf(this)); i++) {
            Event2 s = (Event2) StringPool.get(Drawing.itemsOf(this), i);
            if (StringTable.matches(StringTable2.textOf(s), name)) return s;
        }
        return null;
    }

    // 다음 항목으로 이동, 끝에서는 처음으로
    public final void advance() {
        // Example, assuming currentIndexOf reads back the stored value: with three items at
        // position 2, the new value 3 passes the last index 2 and wraps to 0. With an empty list,
        // any non-negative value exceeds -1 and also becomes 0.
        currentIndex = Drawing.currentIndexOf(this) + 1;
        if (Drawing.currentIndexOf(this) > StringTable2.sizeOf(Drawing.itemsOf(this)) - 1) {
            currentIndex = 0;
        }
    }

    public final void setIndex(int index) {
        currentIndex = index;
    }

    public final void selectItem(Event2 s) {
        // The position is taken straight from StringPool.indexOfItem with no range check.
        currentIndex = StringPool.indexOfItem(Drawing.itemsOf(this), s);
    }

    // 항목이 없으면 새로 추가한 뒤 값을 설정
    public final void updateItem(String name, String artist, String album) {
        Event2 s = Flags.findByName(this, name);
        // Creates the entry only when no name match exists, so repeated calls with the same name
        // update one entry.
        if (s == null) {
            s = StringPool.addNew(this, name);
        }
        Flags.setPair(s, artist, album);
    }

    public final Event2 addItem(String name) {
        Event2 s = new Event2(name, 2);
        // While StringTable is not ready, the new entry's text is set from a decodeB span before
        // it is added. Otherwise it keeps only its name and tag 2.
        if (!StringTable.isReady()) {
            short[] table = getCodeTable();
            int key = toInt(Drawing.seedL());
            Lookups.setText(s, Lookups.appendCode(Lookups.finish(new StringBuffer(decodeB(table, 0x1ac251 ^ toInt(Drawing.getSeedX()), 0x1abe41 ^ toInt(StringTable2.seedY()), 0x1aa61b ^ key)), StringTable.seedH())));
        }
        // The entry is appended at the end, so the current position does not change.
        Lookups.add(Drawing.itemsOf(this), s);
        return s;
    }

    // 이전 항목으로 이동, 처음에서는 마지막으로
    public final void retreat() {
        // Example: at position 0 the new value -1 is below zero, so it wraps to the last index,
        // size minus one. With an empty list that is -1 again.
        currentIndex = Drawing.currentIndexOf(this) - 1;
        if (Drawing.currentIndexOf(this) < 0) {
            currentIndex = StringTable2.sizeOf(Drawing.itemsOf(this)) - 1;
        }
    }

    public final void moveToLast() {
        // On an empty list this sets the position to -1.
        currentIndex = StringTable2.sizeOf(Drawing.itemsOf(this)) - 1;
    }

    // 중복이 없을 때만 기록에 추가
    public final void addHistory(String key) {
        // Stops at the first match, so a key already present is not added a second time.
        for (int i = 0; i < StringTable2.sizeOf(StringPool.historyOf(this)); i++) {
            if (StringTable.matches((String) StringPool.get(StringPool.historyOf(this), i), key)) return;
        }
        Lookups.add(StringPool.historyOf(this), key);
    }

    public final boolean hasHistory(String key) {
        // Uses the same StringTable.matches rule as addHistory and removeHistory.
        for (int i = 0; i < StringTable2.sizeOf(StringPool.historyOf(this)); i++) {
            if (StringTable.matches((String) StringPool.get(StringPool.historyOf(this), i), key)) return true;
        }
        return false;
    }

    public final Event2 currentItem() {
        // Reads the entry at the current position with no range check of its own.
        return (Event2) StringPool.get(Drawing.itemsOf(this), Drawing.currentIndexOf(this));
    }

    public final void removeHistory(String key) {
        // Removes only the first matching entry and returns at once, so the index shift caused by
        // removeAt never reaches the loop.
        for (int i = 0; i < StringTable2.sizeOf(StringPool.historyOf(this)); i++) {
            if (StringTable.matches((String) StringPool.get(StringPool.historyOf(this), i), key)) {
                StringTable.removeAt(StringPool.historyOf(this), i);
                return;
            }
        }
    }

}
