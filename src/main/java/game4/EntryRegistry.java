/*
 * Keeps a shared, static list of RecordCache entries and turns it into readable text for the game.
 * Callers add, replace, look up and remove entries by tile id or name. The text-building methods
 * walk the list and classify each entry by two tests, isVisible and isCacheNull. They join decoded
 * fragments of encodedTable with values read from the entry. A text line is either returned to the
 * caller, added to a SyncVector or passed to StaticValues.gameA under a list id. All access goes
 * through the guard helpers at the end, which return the table, the list or decoded text only
 * while their key checks hold.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Every member is static, so every caller shares one registry, one encoded table and one rotation
 * cursor.
 */
public final class EntryRegistry {
    /**
     * Ordered list of entries. Positions matter because nextEntryText rotates through them and the
     * summary picks the first two visible ones. Code reads it through entriesOrNull() instead of
     * using the field directly.
     */
    private static SyncVector entries;
    /**
     * Rotation cursor for nextEntryText. Any value outside 0..size-1, including the initial -1, is
     * reset to 0 before use, so callers may set it freely.
     */
    public static int currentIndex;

    // Encoded text; slices are decoded by the decode helpers below.
    private static short[] encodedTable;

    static { Static.regClass(29); cinitclone(); }

    /**
     * Static initialiser body, also callable on its own. It assigns a fresh table, an empty list
     * and a cursor of -1, which undoes what clears() sets to null.
     */
    public static void cinitclone() {
        encodedTable = new short[]{657, 671, 2171, 2098, 2111, 2171, 2343, 2335, 2315, 2378, 2633, 2573, 2282, 2215, 2219,
                2226, 2282, 2624, 2787, 2668, 2594, 1841, 1909, 1839, 1890, 1894, 1889, 1839, 3009, 2492, 2558, 2429,
                2546, 2492, 2885, 2784, 2731, 3005, 3070, 2940, 3060, 2993, 3005, 3056, 3048, 3068, 3005, 2842, 2897,
                896, 963, 961, 969, 908, 896, 973, 981, 961, 896, 962, 833, 974, 896, 976, 973, 2655, 2750, 2812, 2687,
                2800, 2750, 590, 623, 548, 921, 986, 856, 976, 917, 921, 980, 972, 984, 921, 969, 980, 1159, 1777, 1724,
                1700, 1712, 1777, 1384, 3011, 2952, 2226, 2289, 2163, 2299, 2238, 2226, 2288, 2163, 2300, 2226, 2274,
                2303, 2226, 2298, 2301, 5669, 2289, 2226, 2293, 2294, 2293, 2296, 2214, 2236, 1752, 1894, 1828, 1959,
                1832, 1916, 1894, 1373, 1305, 2881, 3011, 2891, 2830, 2818, 2895, 2903, 2883, 2840, 2818, 3046, 2978,
                861, 798, 924, 788, 851, 861, 830, 911, 787, 861, 3158, 3093, 3223, 3103, 3160, 2877, 2864, 2926, 2932,
                2221, 2624, 2562, 2689, 2574, 2650, 2624, 1623, 1555, 1292, 1422, 1286, 1345, 1359, 1324, 1437, 1281,
                1359, 781, 846, 972, 836, 771, 2015, 2002, 1932, 1942, 2095, 1269, 1208, 1184, 1204, 1263, 1269, 2753,
                2693, 412, 479, 349, 469, 402, 412, 511, 334, 466, 412, 465, 457, 477, 390, 412, 468, 473, 233, 7994,
                473, 404, 396, 408, 473, 401, 281, 407, 414, 473, 410, 401, 408, 397, 473, 411, 396, 384, 473, 400, 413,
                399, 393, 473, 394, 406, 405, 414, 473, 401, 406, 8014, 410, 473, 404, 396, 408, 473, 394, 406, 405,
                414, 473, 400, 413, 399, 393, 2050, 2050, 2050, 2050, 2050, 2164, 2118, 2050, 2127, 2135, 2115, 2050,
                2067, 2064, 2050, 2016, 2016, 2016, 2016, 2016, 1955, 1960, 1953, 1972, 2016, 1965, 1973, 1953, 2016,
                2033, 2034, 2016, 2229, 2301, 2298, 5666, 2294, 2229, 2295, 2272, 2284, 2229, 2263, 2246, 2245, 3173,
                3176, 3416, 4747, 3176, 3114, 3241, 3110, 3176, 3104, 3240, 3110, 3119, 3176, 3115, 3104, 3113, 3132,
                3176, 3131, 3117, 3108, 3108, 3176, 3104, 3111, 4863, 3115, 3176, 3119, 3105, 3113, 3111, 3176, 3116,
                4739, 3115, 3104, 1104, 1117, 1389, 6846, 1117, 1081, 1042, 1043, 1052, 1033, 1048, 1117, 1054, 1045,
                1052, 1033, 1117, 1049, 1042, 1043, 1052, 1033, 1048, 1107, 1117, 1065, 1045, 1052, 1043, 1046, 3075,
                3086, 3390, 4845, 3086, 3139, 3163, 3151, 3086, 3142, 3278, 3136, 3145, 3086, 3149, 3142, 3151, 3162,
                3086, 3148, 3163, 3159, 3086, 3143, 3146, 3160, 3166, 3103, 3086, 3165, 3137, 3138, 3145, 3103, 3086,
                3143, 3146, 3160, 3166, 3100, 3086, 3165, 3137, 3138, 3145, 3100, 3072, 3072, 3072, 3072, 3086, 3142,
                3137, 4761, 3149, 3086, 3139, 3163, 3151, 3086, 3165, 3137, 3138, 3145, 3103, 3086, 3143, 3146, 3160,
                3166, 3103, 3086, 3165, 3137, 3138, 3145, 3100, 3086, 3143, 3146, 3160, 3166, 3100, 3072, 3072, 3072,
                1002, 1002, 1002, 1002, 1002, 924, 942, 1002, 935, 959, 939, 1002, 1023, 1002, 2025, 2044, 2025, 2666,
                2666, 2666, 2666, 2666, 2601, 2594, 2603, 2622, 2666, 2599, 2623, 2603, 2666, 2687, 2666, 2189, 2200,
                2189, 492, 420, 419, 8059, 431, 492, 430, 441, 437, 492, 2310, 2323, 2310, 1473, 1492};
        // Starts empty, so every lookup returns null and every text method produces no entry lines
        // until replaceOrAdd adds something.
        entries = new SyncVector();
        // With -1 the first nextEntryText call resets the cursor to 0 and then advances before
        // testing, so it looks at index 1 first when there are two or more entries.
        currentIndex = -1;
    }

    /**
     * Builds a list of text lines, one base line per entry in list order. An entry adds two more
     * lines: one when countOf(entry) > 0, and one when hasFlag(entry) > 0. Each text piece is
     * decoded from encodedTable with three values. Each value is a constant XORed with intOf of a
     * key, so the constants and keys must stay paired.
     */
    public static SyncVector describeAll() {
        // Result list, built fresh on each call. With no entries it comes back empty and has no
        // base lines.
        SyncVector lines = new SyncVector();
        short[] table;
        int seed;
        // The size is re-read on every pass through entriesOrNull(), so the bound follows the live
        // list.
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache entry = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            // Each base line starts from ConfigAccessor.keyAt(i), a text keyed by the entry's
            // position and not by its id.
            StringBuffer sb = new StringBuffer(ConfigAccessor.keyAt(i));
            // Every fragment repeats the same three steps: fetch the table, read a seed key, then
            // decode with three XORed arguments. The third argument always uses the seed read just
            // before it.
            table = encodedOrNull();
            seed = intOf(StringTable.keyA());
            // Base line so far: position text, a decoded separator, then the text for the entry's
            // id. The entry's name is added next before the line is stored.
            sb = GameState.appendText(GameState.appendText(sb,
                    decodeB(table, 0x1ab648 ^ intOf(GameStringsKt.keyB()),
                    0x1ac224 ^ intOf(StaticValues.keyC()), 0x1ab03a ^ seed)),
                    ConfigAccessor.textOf(GameMain.idOf(entry)));
            table = encodedOrNull();
            seed = intOf(GameState.keyD());
            // joinAll turns the buffer into the String that is stored, so later changes to sb do
            // not reach this line.
            GameState.addElement(lines, GameState.joinAll(GameState.appendText(GameState.appendText(sb,
                    decodeG(table, 0x1ab264 ^ intOf(StaticValues.keyE()),
                    0x1abda3 ^ intOf(GameState.keyF()), 0x1aafa3 ^ seed)),
                    GameMain.nameOf(entry))));
            // Count line, added only for a strictly positive getMenuItemD. Zero or negative adds
            // nothing.
            if (StringTable.getMenuItemD(entry) > 0) {
                table = encodedOrNull();
                seed = intOf(ValueAccessors.keyG());
                // New buffer, so this line does not carry over the base line's text. It holds the
                // label, the count and then the tag.
                sb = StaticValues.appendTo(new StringBuffer(decodeF(table,
                        0x1aa745 ^ intOf(GameMain.keyH()),
                        0x1ac963 ^ intOf(GameState.keyI()), 0x1aa7e0 ^ seed)),
                        GameStringsKt.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyJ());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeG(table, 0x1ac8c5 ^ intOf(ValueAccessors.keyK()),
                        0x1aaf7f ^ intOf(GameState.keyL()), 0x1acfe8 ^ seed)),
                        StringTable.getMenuItemD(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyM());
                // Stored after the base line, so an entry's extra lines always follow its own base
                // line.
                GameState.addElement(lines, GameState.joinAll(StaticValues.appendTo(GameState.appendText(sb,
                        decodeG(table, 0x1ac927 ^ intOf(GameStringsKt.keyN()),
                        0x1ac90a ^ intOf(GameStringsKt.keyO()), 0x1ab28d ^ seed)),
                        GameStringsKt.tagOf(entry))));
            }
            // Flag line, tested separately from the count line. An entry may add zero, one or both
            // extra lines, so the output holds one to three lines per entry.
            if (ConfigAccessor.hasFlag(entry) > 0) {
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyP());
                // Again a new buffer. It holds GameState's label, the flag value and then the
                // cache-hit figure.
                sb = StaticValues.appendTo(new StringBuffer(decodeB(table,
                        0x1aa771 ^ intOf(GameMain.keyQ()),
                        0x1ac58c ^ intOf(StaticValues.keyR()), 0x1ac384 ^ seed)),
                        GameState.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(StringTable.keyS());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeB(table, 0x1ac214 ^ intOf(StringTable.keyT()),
                        0x1aaefd ^ intOf(StaticValues.keyU()), 0x1ab15e ^ seed)),
                        ConfigAccessor.hasFlag(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyV());
                // This decode uses the 16-bit constant 0xdcd7 where most calls in this method use
                // 0x1a.... constants. The constant and its key must still stay paired.
                GameState.addElement(lines, GameState.joinAll(StaticValues.appendTo(GameState.appendText(sb,
                        decodeA(table, 0xdcd7 ^ intOf(StringTable.keyW()),
                        0x1aa81b ^ intOf(StringTable.keyX()), 0x1ab149 ^ seed)),
                        StaticValues.getRecordCacheHits(entry))));
            }
        }
        // Lines come out in list order, so the output order follows the order entries were added
        // or replaced.
        return lines;
    }

    /**
     * Linear scan that returns the first entry whose name matches by StringTable.safeEquals, or
     * null when nothing matches. Later duplicates are never reached.
     */
    public static RecordCache findByName(String name) {
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache entry = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            if (StringTable.safeEquals(GameMain.nameOf(entry), name)) return entry;
        }
        return null;
    }

    /**
     * Matches on idValue(idOf(entry)); the short argument widens to int for the comparison.
     * Returns the first match, or null.
     */
    public static RecordCache findById(short id) {
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache entry = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            if (GameState.idValue(GameMain.idOf(entry)) == id) return entry;
        }
        return null;
    }

    /**
     * Removes only the first entry whose id value equals the tile's id value. If nothing matches,
     * the list stays as it is.
     */
    public static void removeById(Tile tileId) {
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache entry = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            if (GameState.idValue(GameMain.idOf(entry)) == GameState.idValue(tileId)) {
                // Returning at once matters, because removeAt shifts later entries down one place
                // and continuing with i++ would skip the entry that moved into slot i.
                StringTable.removeAt(entriesOrNull(), i); return;
            }
        }
    }

    /**
     * Upsert keyed by tile id. It resolves the entry from the tile and car id pair, then puts it
     * in place of an existing entry with the same id or appends it.
     */
    public static void replaceOrAdd(Tile tileId, String carId) {
        RecordCache entry = ConfigAccessor.findPair(tileId, carId);
        // If no pair is found, nothing changes. An existing entry for this tile is neither
        // replaced nor removed.
        if (entry == null) return;
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache existing = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            if (GameState.idValue(GameMain.idOf(existing)) == GameState.idValue(tileId)) {
                // Replacing in place keeps the old position, so rotation order and summary order
                // do not change for an updated tile.
                ValueAccessors.setAt(entriesOrNull(), entry, i); return;
            }
        }
        // Appended only when no id matched, so this method never creates a second entry with the
        // same id.
        GameState.addElement(entriesOrNull(), entry);
    }

    /**
     * Rotates through the list and returns a description of the next entry that is visible, solid
     * or both. The cursor persists between calls, so repeated calls cycle through such entries in
     * list order.
     */
    public static String nextEntryText() {
        // Empty list: returns emptyText() at once. This also keeps the modulo below from dividing
        // by zero.
        if (GameStringsKt.size(entriesOrNull()) == 0) return GameMain.emptyText();
        // Clamps a stale cursor, for example after removals shrank the list. Size 3 with a cursor
        // of 5 or -1 becomes 0.
        if (StaticValues.getEntryRegistryCurrentIndex() >= GameStringsKt.size(entriesOrNull()) || StaticValues.getEntryRegistryCurrentIndex() < 0) currentIndex = 0;
        // The loop stops when the cursor gets back here. The getter must therefore report the
        // value written to currentIndex, or the loop would not end.
        int start = StaticValues.getEntryRegistryCurrentIndex();
        short[] table;
        int seed;
        do {
            SyncVector list = entriesOrNull();
            // The cursor moves forward before the test, so the entry at start is checked last.
            // Size 3, cursor 2: next is (2+1)%3 = 0, then 1, then 2.
            int next = (StaticValues.getEntryRegistryCurrentIndex() + 1) % GameStringsKt.size(entriesOrNull());
            currentIndex = next;
            RecordCache entry = (RecordCache) GameMain.getAt(list, next);
            // visible and solid pick which of the three description formats is used. An entry that
            // is neither is skipped, and the loop moves on.
            boolean visible = GameStringsKt.isVisible(entry);
            // Entries for which isCacheNull is true are called solid here. hasFlagged tests the
            // same condition.
            boolean solid = StringTable.isCacheNull(entry);
            // Visible and solid entries get the longest description, which includes the label,
            // flag, other label and count. Test this branch first; otherwise the visible-only and
            // solid-only branches below would catch these entries.
            if (visible && solid) {
                table = encodedOrNull();
                seed = intOf(GameMain.keyY());
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeA(table,
                        0xdc62 ^ intOf(GameMain.keyZ()),
                        0x1ab625 ^ intOf(GameStringsKt.keyAa()), 0x1acae9 ^ seed)),
                        GameStringsKt.textFor(StringTable.source()));
                table = encodedOrNull();
                seed = intOf(GameState.keyAb());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeE(table, 0x1abdd8 ^ intOf(GameMain.keyAc()),
                        0xdc1a ^ intOf(StringTable.keyAd()), 0x1ac07f ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(ValueAccessors.keyAe());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeC(table, 0x1ac240 ^ intOf(StringTable.keyAf()),
                        0x1aaea7 ^ intOf(ValueAccessors.keyAg()), 0x1abc67 ^ seed)),
                        GameState.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyAh());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeG(table, 0x1ac9e4 ^ intOf(StaticValues.keyAi()),
                        0xdca1 ^ intOf(StaticValues.keyAj()), 0x1accad ^ seed)),
                        ConfigAccessor.hasFlag(entry));
                table = encodedOrNull();
                seed = intOf(GameMain.keyAk());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeB(table, 0x1aaf3b ^ intOf(ValueAccessors.keyAl()),
                        0x1aaece ^ intOf(GameStringsKt.keyAm()), 0x1ac23a ^ seed)),
                        GameStringsKt.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyAn());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeG(table, 0x1aae87 ^ intOf(ConfigAccessor.keyAo()),
                        0x1aba44 ^ intOf(ConfigAccessor.keyAp()), 0x1ace94 ^ seed)),
                        StringTable.getMenuItemD(entry));
                table = encodedOrNull();
                seed = intOf(ValueAccessors.keyAq());
                return GameState.joinAll(GameState.appendText(sb,
                        decodeC(table, 0x1ab68f ^ intOf(StaticValues.keyAr()),
                        0x1aa72d ^ intOf(StringTable.keyAs()), 0x1aad02 ^ seed)));
            }
            // Reached only when solid is false. It uses the same leading fields as the combined
            // format but stops after the flag and leaves out GameStringsKt's label and the count.
            if (visible) {
                table = encodedOrNull();
                seed = intOf(StringTable.keyAu());
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeE(table,
                        0x1abd8a ^ intOf(StaticValues.keyAv()),
                        0x1abe83 ^ intOf(ValueAccessors.keyAw()), 0x1abcbb ^ seed)),
                        GameStringsKt.textFor(StringTable.source()));
                table = encodedOrNull();
                seed = intOf(ValueAccessors.keyAx());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeE(table, 0xdc21 ^ intOf(ValueAccessors.keyAy()),
                        0x1aaacd ^ intOf(GameMain.keyAz()), 0x1ac277 ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyBa());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeE(table, 0x1aa767 ^ intOf(ValueAccessors.keyBb()),
                        0x1abae0 ^ intOf(ConfigAccessor.keyBc()), 0x1ab4ef ^ seed)),
                        GameState.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyBd());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeE(table, 0x1ac9ca ^ intOf(GameState.keyBe()),
                        0x1aaf04 ^ intOf(GameStringsKt.keyBf()), 0x1ac7a1 ^ seed)),
                        ConfigAccessor.hasFlag(entry));
                table = encodedOrNull();
                seed = intOf(StaticValues.keyBg());
                return GameState.joinAll(GameState.appendText(sb,
                        decodeA(table, 0x1aaaa2 ^ intOf(ConfigAccessor.keyBh()),
                        0x1ac544 ^ intOf(StringTable.keyBi()), 0x1ab1db ^ seed)));
            }
            // Reached only when visible is false. It keeps GameStringsKt's label and the count but
            // leaves out GameState's label and the flag.
            if (solid) {
                table = encodedOrNull();
                seed = intOf(StringTable.keyBj());
                // The second argument uses the short constant 0x6e7 with keyBl. The next decode
                // uses the same keyBl with 0x6b1, so both calls depend on the same key.
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeE(table,
                        0x1aafce ^ intOf(ConfigAccessor.keyBk()),
                        0x6e7 ^ intOf(StaticValues.keyBl()), 0x1aaf84 ^ seed)),
                        GameStringsKt.textFor(StringTable.source()));
                table = encodedOrNull();
                seed = intOf(GameStringsKt.keyBm());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeF(table, 0x6b1 ^ intOf(StaticValues.keyBl()),
                        0x1aaf65 ^ intOf(StaticValues.keyBn()), 0x1ab0b7 ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(GameStringsKt.keyBo());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeF(table, 0x1abe78 ^ intOf(GameMain.keyBp()),
                        0x1aaf3a ^ intOf(GameMain.keyBq()), 0x1abb16 ^ seed)),
                        GameStringsKt.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyV());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeG(table, 0x1abdd6 ^ intOf(ValueAccessors.keyBr()),
                        0x1aaf27 ^ intOf(GameStringsKt.keyBs()), 0x1abdee ^ seed)),
                        StringTable.getMenuItemD(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyBt());
                return GameState.joinAll(GameState.appendText(sb,
                        decodeE(table, 0x1aab87 ^ intOf(StaticValues.keyBu()),
                        0x1aae93 ^ intOf(GameMain.keyBv()), 0x1ac957 ^ seed)));
            }
        } while (start != StaticValues.getEntryRegistryCurrentIndex());
        // Reached after a full cycle with no visible or solid entry. The cursor is back at start,
        // so the next call scans the same way again.
        return GameMain.emptyText();
    }

    /**
     * Emits one line to listId per entry that has a lookupById match and is visible, solid or
     * both. Other entries produce nothing.
     */
    public static void appendEntries(String listId) {
        short[] table;
        int seed;
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache entry = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            // Entries whose id has no lookupById result are skipped before classification, so they
            // never produce a line here, whatever their flags.
            if (StaticValues.lookupById(GameState.idValue(GameMain.idOf(entry))) == null) continue;
            boolean visible = GameStringsKt.isVisible(entry);
            boolean solid = StringTable.isCacheNull(entry);
            // The three branches are exclusive and tested in this order, so a visible and solid
            // entry gets only the longest line with every field.
            if (visible && solid) {
                table = encodedOrNull();
                seed = intOf(StringTable.keyW());
                // The line starts with a decoded prefix and the entry's name, unlike
                // nextEntryText, which starts with the text for StringTable.source().
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeB(table,
                        0x1aaeb1 ^ intOf(GameMain.keyBw()),
                        0x1aba0d ^ intOf(GameMain.keyBx()), 0xd45c ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(StringTable.keyBy());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeE(table, 0x1aba94 ^ intOf(GameMain.keyBz()),
                        0xdc65 ^ intOf(GameStringsKt.keyCa()), 0x1acf7d ^ seed)),
                        ConfigAccessor.textOf(GameMain.idOf(entry)));
                table = encodedOrNull();
                seed = intOf(StringTable.keyCb());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeF(table, 0x1abaff ^ intOf(GameStringsKt.keyCc()),
                        0x1aab22 ^ intOf(GameStringsKt.keyCd()), 0x1aa03b ^ seed)),
                        GameState.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(GameMain.keyCe());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeA(table, 0x1ac958 ^ intOf(GameStringsKt.keyCf()),
                        0x1ab2fd ^ intOf(ConfigAccessor.keyCg()), 0x1ab3ea ^ seed)),
                        ConfigAccessor.hasFlag(entry));
                table = encodedOrNull();
                seed = intOf(StringTable.keyCh());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeD(table, 0x1ac869 ^ intOf(ValueAccessors.keyAx()),
                        0x1ab24c ^ intOf(GameState.keyCi()), 0x1ab6cb ^ seed)),
                        GameStringsKt.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyBh());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeG(table, 0x1ac289 ^ intOf(GameStringsKt.keyCj()),
                        0x1ac14b ^ intOf(GameStringsKt.keyCk()), 0x1aa165 ^ seed)),
                        StringTable.getMenuItemD(entry));
                table = encodedOrNull();
                seed = intOf(StringTable.keyCl());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeD(table, 0x1aabd2 ^ intOf(GameState.keyCm()),
                        0x1aaeca ^ intOf(StaticValues.keyCn()), 0x1aada3 ^ seed)),
                        StringTable.noteOf(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyCi());
                // gameA receives one finished String per entry. Each branch calls it once.
                StaticValues.gameA(listId, GameState.joinAll(GameState.appendText(sb,
                        decodeB(table, 0x1ac576 ^ intOf(StringTable.keyCo()),
                        0x1aaacd ^ intOf(GameMain.keyAz()), 0x1abe30 ^ seed))));
            } else if (visible) {
                // Visible-only line: name, id text, GameState's label, the flag and the note. It
                // has no count and no GameStringsKt label.
                table = encodedOrNull();
                seed = intOf(StaticValues.keyCp());
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeF(table,
                        0x1ac55c ^ intOf(GameState.keyCq()),
                        0x1ab9e8 ^ intOf(StringTable.keyCr()), 0x1ac231 ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(ValueAccessors.keyCs());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeG(table, 0xdcba ^ intOf(ValueAccessors.keyCt()),
                        0x1ac14f ^ intOf(GameState.keyCu()), 0xd432 ^ seed)),
                        ConfigAccessor.textOf(GameMain.idOf(entry)));
                table = encodedOrNull();
                seed = intOf(StaticValues.keyCv());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeA(table, 0x1abec0 ^ intOf(ValueAccessors.keyCw()),
                        0xdcff ^ intOf(GameStringsKt.keyCx()), 0x1acf47 ^ seed)),
                        GameState.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(GameStringsKt.keyCy());
                // Uses the same keyW and keyU keys as the flag line in describeAll, though the
                // constants and the decoder differ.
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeC(table, 0xdc66 ^ intOf(StringTable.keyW()),
                        0x1aaefd ^ intOf(StaticValues.keyU()), 0xda80 ^ seed)),
                        ConfigAccessor.hasFlag(entry));
                table = encodedOrNull();
                seed = intOf(StaticValues.keyCz());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeF(table, 0x1aaff5 ^ intOf(GameStringsKt.keyDa()),
                        0x1aba8c ^ intOf(GameState.keyDb()), 0x1ab3f1 ^ seed)),
                        StringTable.noteOf(entry));
                table = encodedOrNull();
                seed = intOf(StaticValues.keyDc());
                StaticValues.gameA(listId, GameState.joinAll(GameState.appendText(sb,
                        decodeC(table, 0x1aba51 ^ intOf(GameMain.keyDd()),
                        0x1ab663 ^ intOf(GameStringsKt.keyBm()), 0x1ab98e ^ seed))));
            } else if (solid) {
                // Solid-only line: name, id text, GameStringsKt's label, the count, and a final
                // value from StaticValues.pagesAfter.
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyDe());
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeE(table,
                        0x1aa774 ^ intOf(ConfigAccessor.keyDf()),
                        0x1ab663 ^ intOf(StaticValues.keyDg()), 0x1abdbc ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(GameMain.keyDh());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeB(table, 0x1ac511 ^ intOf(ConfigAccessor.keyDi()),
                        0xdcc3 ^ intOf(StringTable.keyDj()), 0x1aaf2d ^ seed)),
                        ConfigAccessor.textOf(GameMain.idOf(entry)));
                table = encodedOrNull();
                seed = intOf(StringTable.keyDk());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeB(table, 0x1aabfb ^ intOf(ValueAccessors.keyDl()),
                        0x1ac981 ^ intOf(StringTable.keyDm()), 0x1ab3ce ^ seed)),
                        GameStringsKt.labelOf(entry));
                table = encodedOrNull();
                seed = intOf(StaticValues.keyDn());
                sb = StaticValues.appendTo(GameState.appendText(sb,
                        decodeD(table, 0x1aaa08 ^ intOf(GameState.keyDo()),
                        0x1ab300 ^ intOf(GameStringsKt.keyDp()), 0x1acb43 ^ seed)),
                        StringTable.getMenuItemD(entry));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyDq());
                // The solid-only line ends with stateOf(entry) instead of a note.
                StaticValues.gameA(listId, GameState.joinAll(StaticValues.appendTo(GameState.appendText(sb,
                        decodeD(table, 0x1aafe1 ^ intOf(GameState.keyDr()),
                        0x1ab313 ^ intOf(GameStringsKt.keyDs()), 0x1aa6f9 ^ seed)),
                        StaticValues.pagesAfter(entry))));
            }
        }
    }

    /**
     * Writes a short summary to listId. The text depends on whether none, one or at least two
     * entries are visible. It may add a line for hasPrev and always ends with one closing line.
     */
    public static void writeSummary(String listId) {
        // Visible entries, kept in list order. It is rebuilt on each call and not stored.
        SyncVector tally = new SyncVector();
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            RecordCache entry = (RecordCache) GameMain.getAt(entriesOrNull(), i);
            if (GameStringsKt.isVisible(entry)) GameState.addElement(tally, entry);
        }
        short[] table;
        int seed;
        // With no visible entries the whole block is skipped, and only the optional hasPrev line
        // and the closing line are written.
        if (GameStringsKt.size(tally) > 0) {
            // Single visible entry: three lines, a fixed heading, the id text, and a line that
            // holds the entry's name twice.
            if (GameStringsKt.size(tally) == 1) {
                RecordCache entry = (RecordCache) StaticValues.firstElement(tally);
                table = encodedOrNull();
                seed = intOf(GameStringsKt.keyDt());
                StaticValues.gameA(listId,
                        decodeA(table, 0x1aaf88 ^ intOf(GameStringsKt.keyDu()),
                        0x1ac93c ^ intOf(GameStringsKt.keyO()), 0x1ac81d ^ seed));
                table = encodedOrNull();
                seed = intOf(StringTable.keyDv());
                StaticValues.gameA(listId, GameState.joinAll(GameState.appendText(new StringBuffer(decodeE(table,
                        0x1abce6 ^ intOf(GameStringsKt.keyDw()),
                        0x1aaf0d ^ intOf(StringTable.keyDx()), 0x1aa2c0 ^ seed)),
                        ConfigAccessor.textOf(GameMain.idOf(entry)))));
                table = encodedOrNull();
                seed = intOf(StringTable.keyDy());
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeD(table,
                        0x1abb36 ^ intOf(GameStringsKt.keyDz()),
                        0x1ac59d ^ intOf(StaticValues.keyEa()), 0x1ab11e ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyEb());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeB(table, 0x1abf7b ^ intOf(GameStringsKt.keyBo()),
                        0x1aa755 ^ intOf(ValueAccessors.keyEc()), 0x1aa252 ^ seed)),
                        GameMain.nameOf(entry));
                table = encodedOrNull();
                seed = intOf(GameState.keyEd());
                StaticValues.gameA(listId, GameState.joinAll(GameState.appendText(sb,
                        decodeG(table, 0x1aa934 ^ intOf(ConfigAccessor.keyEe()),
                        0x6e7 ^ intOf(ValueAccessors.keyEf()), 0x1aa78d ^ seed))));
            } else {
                // With two or more visible entries only the first two are used. Any further
                // visible entries do not appear in the summary.
                RecordCache first = (RecordCache) GameMain.getAt(tally, 0);
                RecordCache second = (RecordCache) GameMain.getAt(tally, 1);
                table = encodedOrNull();
                seed = intOf(GameStringsKt.keyEg());
                // Heading for the pair case, then a line with both id texts, then a line that
                // alternates the two names: first, second, first, second.
                StaticValues.gameA(listId,
                        decodeE(table, 0x1aa675 ^ intOf(StaticValues.keyEh()),
                        0xdcad ^ intOf(StringTable.keyEi()), 0xd010 ^ seed));
                table = encodedOrNull();
                seed = intOf(GameState.keyEj());
                StringBuffer sb = GameState.appendText(new StringBuffer(decodeE(table,
                        0x1ab6d7 ^ intOf(StringTable.keyDk()),
                        0x1aab0d ^ intOf(StringTable.keyEk()), 0x1ab583 ^ seed)),
                        ConfigAccessor.textOf(GameMain.idOf(first)));
                table = encodedOrNull();
                seed = intOf(GameMain.keyEl());
                StaticValues.gameA(listId, GameState.joinAll(GameState.appendText(GameState.appendText(sb,
                        decodeA(table, 0x1aaad8 ^ intOf(GameStringsKt.keyEm()),
                        0x1ab6e0 ^ intOf(StringTable.keyEn()), 0x1aba2b ^ seed)),
                        ConfigAccessor.textOf(GameMain.idOf(second)))));
                table = encodedOrNull();
                seed = intOf(StringTable.keyEo());
                sb = GameState.appendText(new StringBuffer(decodeG(table,
                        0x1ac835 ^ intOf(GameStringsKt.keyEp()),
                        0x1ac196 ^ intOf(StringTable.keyEq()), 0x1ab822 ^ seed)),
                        GameMain.nameOf(first));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyEr());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeF(table, 0x1abfb2 ^ intOf(StringTable.keyEs()),
                        0x1ab6fd ^ intOf(ConfigAccessor.keyEt()), 0x1ab6c8 ^ seed)),
                        GameMain.nameOf(second));
                table = encodedOrNull();
                seed = intOf(ValueAccessors.keyBr());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeD(table, 0x1ac016 ^ intOf(StaticValues.keyEu()),
                        0x1aaf56 ^ intOf(StaticValues.keyEv()), 0x1abc47 ^ seed)),
                        GameMain.nameOf(first));
                table = encodedOrNull();
                seed = intOf(GameStringsKt.keyEw());
                sb = GameState.appendText(GameState.appendText(sb,
                        decodeB(table, 0x1aa67e ^ intOf(GameStringsKt.keyEx()),
                        0x1ac54f ^ intOf(ConfigAccessor.keyEy()), 0x1acb78 ^ seed)),
                        GameMain.nameOf(second));
                table = encodedOrNull();
                seed = intOf(ConfigAccessor.keyBd());
                StaticValues.gameA(listId, GameState.joinAll(GameState.appendText(sb,
                        decodeC(table, 0x1ab2fc ^ intOf(GameState.keyEz()),
                        0x1aa7d9 ^ intOf(GameStringsKt.keyFa()), 0x1ac044 ^ seed))));
            }
        }
        // Extra line only when ConfigAccessor.hasPrev() is true. It comes after any visible-entry
        // lines.
        if (ConfigAccessor.hasPrev()) {
            table = encodedOrNull();
            seed = intOf(GameMain.keyFb());
            StaticValues.gameA(listId,
                    decodeF(table, 0x1ac091 ^ intOf(GameStringsKt.keyFc()),
                    0x1ac141 ^ intOf(GameStringsKt.keyFd()), 0x1acd05 ^ seed));
        }
        // Closing line, written on every call, even when nothing else was written.
        table = encodedOrNull();
        seed = intOf(ConfigAccessor.keyFe());
        StaticValues.gameA(listId,
                decodeF(table, 0x1abb5b ^ intOf(GameMain.keyFf()),
                0x1ab27d ^ intOf(ConfigAccessor.keyFg()), 0x1aabe4 ^ seed));
    }

    /**
     * True as soon as any entry passes isCacheNull, the same test that marks entries solid
     * elsewhere. An empty list gives false.
     */
    public static boolean hasFlagged() {
        for (int i = 0; i < GameStringsKt.size(entriesOrNull()); i++) {
            if (StringTable.isCacheNull((RecordCache) GameMain.getAt(entriesOrNull(), i))) return true;
        }
        return false;
    }


    /**
     * Returns encodedTable when GameState.keyFk() is zero or less, and null otherwise. Every
     * decode call passes this result as its data argument.
     */
    public static short[] encodedOrNull() { if (GameState.keyFk() <= 0) { return encodedTable; } return null; }
    /**
     * Decodes only when keyFk() is strictly negative. Zero returns null here, though encodedOrNull
     * still returns the table at zero.
     */
    public static String decodeE(Object data, int first, int second, int third) { if (GameState.keyFk() < 0) { return GameStringsKt.decodeFull((short[]) data, first, second, third); } return null; }
    /**
     * Returns the list only while keyFm() is zero or more, and null otherwise. Each registry
     * method reads the list through this call.
     */
    public static SyncVector entriesOrNull() { if (StaticValues.keyFm() >= 0) { return entries; } return null; }
    /**
     * Returns 0 when keyFn() is zero or less. Every XOR constant then passes through unchanged,
     * for example 0x1ab03a ^ 0 stays 0x1ab03a.
     */
    public static int intOf(Object v) { if (ConfigAccessor.keyFn() > 0) { return GameStringsKt.toInt(v); } return 0; }
    /**
     * Decoders differ only in the guard they check and the helper they call. Each casts data to
     * short[] and passes the three ints through unchanged, and each returns null when its guard
     * fails.
     */
    public static String decodeD(Object data, int first, int second, int third) { if (GameState.keyFk() <= 0) { return StringDecoder.decodeBlock((short[]) data, first, second, third); } return null; }
    /**
     * Decodes through StringTable.decodePart only while GameMain.keyFo() is positive.
     */
    public static String decodeF(Object data, int first, int second, int third) { if (GameMain.keyFo() > 0) { return StringTable.decodePart((short[]) data, first, second, third); } return null; }
    /**
     * Uses the same keyFn() check as intOf, so when it fails both the seeds and this text are off.
     */
    public static String decodeC(Object data, int first, int second, int third) { if (ConfigAccessor.keyFn() > 0) { return GameState.decodeText((short[]) data, first, second, third); } return null; }
    /**
     * Decodes only when StringDecoder.keyFp() is strictly negative.
     */
    public static String decodeG(Object data, int first, int second, int third) { if (StringDecoder.keyFp() < 0) { return GameMain.decodeTail((short[]) data, first, second, third); } return null; }
    /**
     * Decodes only when ValueAccessors.keyFl() is strictly positive.
     */
    public static String decodeA(Object data, int first, int second, int third) { if (ValueAccessors.keyFl() > 0) { return StaticValues.decodeSlice((short[]) data, first, second, third); } return null; }
    /**
     * Has the same strictly negative keyFk() guard as decodeE but calls a different helper.
     */
    public static String decodeB(Object data, int first, int second, int third) { if (GameState.keyFk() < 0) { return ConfigAccessor.decodeRange((short[]) data, first, second, third); } return null; }
    /**
     * Sets the list and the table to null and the cursor to 0. The getters then return null until
     * cinitclone assigns fresh values.
     */
    public static void clears() {
        currentIndex = 0;
        entries = null;
        encodedTable = null;
    }
}
