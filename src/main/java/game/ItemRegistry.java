/*
 * Keeps a static list of item records, lets callers look up, replace and delete records by name or
 * code, and turns the records into display text. Entries are added or replaced by put(), deleted
 * by remove(), and read back by findByName() and findByCode(). buildList(), describe(),
 * writeDescription() and writeSummary() walk the same list and build text by joining record values
 * with fragments decoded from one shared short table. All state goes through the guarded accessors
 * at the bottom of the class. cinitclone() must have run, as the static initializer does, before
 * any of this works, and clears() empties that state again.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

/**
 * All state is static; the static initializer registers the class and then calls cinitclone(), so
 * the table and the list exist before any other method can run.
 */
public final class ItemRegistry {
    /**
     * Shared source for every text fragment in this class; each decode call receives it together
     * with three integers, and it is set by cinitclone() and nulled by clears().
     */
    private static short[] encoded;

    /**
     * Records in the order they were added; put() replaces a record in place or appends a new one.
     */
    private static SyncVector items;
    /**
     * Index of the record that describe() last chose; other classes can read or write it because
     * it is public.
     */
    public static int currentIndex;

    // Re-creates the static state that clears() releases.
    public static void cinitclone() {
        // The table is only ever passed whole to the decode methods, so an edit here changes the
        // text of every fragment that reads from the same region.
        encoded = new short[]{657, 671, 2171, 2098, 2111, 2171, 2343, 2335, 2315, 2378, 2633, 2573, 2282, 2215, 2219,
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
        // A new empty list, so records loaded before a clears() call are gone after this runs.
        items = new SyncVector();
        // Starts at -1, below any valid index into items, until describe() sets it.
        currentIndex = -1;
    }

    /**
     * Returns a new list of text lines; each record gives one header line and up to two more, so a
     * record with countA 2 and countC 0 gives two lines. The stored records are not changed.
     */
    public static SyncVector buildList() {
        SyncVector lines = new SyncVector();
        // The loop re-reads size and elements through getItems() on each pass rather than keeping
        // a local copy of the list.
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            // The header line starts with the id that AccessorHub gives for position i, then a
            // fragment, then the name that readNameA reads from the record's code.
            StringBuffer buffer = StaticAccessors.append(StaticAccessors.append(new StringBuffer(AccessorHub.idAt(i)),
                    decodeWithHub(getEncoded(), 0x1ab648 ^ toInt(GameResources2.keyA()), 0x1ac224 ^ toInt(ConstantAccessors.keyA()), 0x1ab03a ^ toInt(StringConstants.keyA()))),
                    AccessorHub.readNameA(GameResources.recordCode(e)));
            // Adds a second fragment and the record's own name to finish the header line.
            String line = StaticAccessors.asString(StaticAccessors.append(StaticAccessors.append(buffer,
                    decodeTextH(getEncoded(), 0x1ab264 ^ toInt(ConstantAccessors.keyB()), 0x1abda3 ^ toInt(StaticAccessors.keyB()), 0x1aafa3 ^ toInt(StaticAccessors.keyA()))),
                    GameResources.recordName(e)));
            // The header line is always added, even when neither of the detail lines below is
            // produced.
            StaticAccessors.add(lines, line);
            // A detail line is built only when countA is positive, so a record with countA 0 shows
            // no specialValue, countA or specialExtra at all.
            if (StringConstants.countA(e) > 0) {
                // The line joins specialValue, countA and specialExtra in that order, with a
                // decoded fragment before each number.
                StringBuffer cap = ConstantAccessors.appendInt(new StringBuffer(decodeTextG(getEncoded(), 0x1aa745 ^ toInt(GameResources.keyA()), 0x1ac963 ^ toInt(StaticAccessors.keyC()), 0x1aa7e0 ^ toInt(StringTable.keyA()))),
                        GameResources2.specialValue(e));
                cap = ConstantAccessors.appendInt(StaticAccessors.append(cap, decodeTextH(getEncoded(), 0x1ac8c5 ^ toInt(StringTable.keyB()), 0x1aaf7f ^ toInt(StaticAccessors.keyE()), 0x1acfe8 ^ toInt(StaticAccessors.keyD()))),
                        StringConstants.countA(e));
                cap = ConstantAccessors.appendInt(StaticAccessors.append(cap, decodeTextH(getEncoded(), 0x1ac927 ^ toInt(GameResources2.keyB()), 0x1ac90a ^ toInt(GameResources2.keyC()), 0x1ab28d ^ toInt(AccessorHub.keyA()))),
                        GameResources2.specialExtra(e));
                StaticAccessors.add(lines, StaticAccessors.asString(cap));
            }
            // Same pattern for the second set of values, controlled by countC: basicValue, countC
            // and basicExtra are joined with their own fragments.
            if (AccessorHub.countC(e) > 0) {
                StringBuffer spc = ConstantAccessors.appendInt(new StringBuffer(decodeWithHub(getEncoded(), 0x1aa771 ^ toInt(GameResources.keyB()), 0x1ac58c ^ toInt(ConstantAccessors.keyC()), 0x1ac384 ^ toInt(AccessorHub.keyB()))),
                        StaticAccessors.basicValue(e));
                spc = ConstantAccessors.appendInt(StaticAccessors.append(spc, decodeWithHub(getEncoded(), 0x1ac214 ^ toInt(StringConstants.keyC()), 0x1aaefd ^ toInt(ConstantAccessors.keyD()), 0x1ab15e ^ toInt(StringConstants.keyB()))),
                        AccessorHub.countC(e));
                spc = ConstantAccessors.appendInt(StaticAccessors.append(spc, decodeTextA(getEncoded(), 0xdcd7 ^ toInt(StringConstants.keyD()), 0x1aa81b ^ toInt(StringConstants.keyE()), 0x1ab149 ^ toInt(StaticAccessors.keyF()))),
                        ConstantAccessors.basicExtra(e));
                StaticAccessors.add(lines, StaticAccessors.asString(spc));
            }
        }
        return lines;
    }


    /**
     * Linear scan that returns the first record whose name equalsName accepts, or null when none
     * matches or the list is empty; later records with a matching name are never returned.
     */
    public static RecordEntry findByName(String name) {
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            if (StringConstants.equalsName(GameResources.recordName(e), name)) {
                return e;
            }
        }
        return null;
    }


    /**
     * Matches on codeOf applied to each record's code and returns the first hit, or null; the cost
     * grows with the length of the list.
     */
    public static RecordEntry findByCode(short code) {
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            if (StaticAccessors.codeOf(GameResources.recordCode(e)) == code) {
                return e;
            }
        }
        return null;
    }


    /**
     * Removes only the first record whose code matches codeOf(t) and returns at once, so a second
     * record with the same code stays in the list; if nothing matches, the list is unchanged.
     */
    public static void remove(TileInfo t) {
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            // Both sides go through codeOf, so the record's code and the TileInfo are compared in
            // the same short form that findByCode uses.
            if (StaticAccessors.codeOf(GameResources.recordCode(e)) == StaticAccessors.codeOf(t)) {
                StringConstants.removeAt(getItems(), i);
                return;
            }
        }
    }


    /**
     * Builds a record from t and line, then either overwrites the first record with the same code,
     * keeping its position, or appends it at the end.
     */
    public static void put(TileInfo t, String line) {
        RecordEntry e = AccessorHub.loadEntry(t, line);
        // When loadEntry gives null, the method returns before the scan, so a failed load neither
        // replaces nor removes an existing record.
        if (e == null) {
            return;
        }
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry x = (RecordEntry) GameResources.get(getItems(), i);
            if (StaticAccessors.codeOf(GameResources.recordCode(x)) == StaticAccessors.codeOf(t)) {
                // Replacing at index i keeps the order of the list, which is the order that
                // buildList() and the writers use.
                StringTable.setAt(getItems(), e, i);
                return;
            }
        }
        // Reached only when no record's code matched, so a new code always goes to the end.
        StaticAccessors.add(getItems(), e);
    }


    /**
     * Moves forward from the current position, wrapping around, to the next record that has
     * isBasic or isSpecial set, stores its index in currentIndex and returns text built from its
     * values.
     */
    public static String describe() {
        // The empty case returns before the modulo below, so the size used as divisor there is at
        // least one.
        if (GameResources2.size(getItems()) == 0) {
            return GameResources.emptyText();
        }
        // A position outside 0 to size-1, such as the -1 set at start-up or a list that has
        // shrunk, resets currentIndex to 0 before the search begins.
        if (ConstantAccessors.currentPos() >= GameResources2.size(getItems()) || ConstantAccessors.currentPos() < 0) {
            currentIndex = 0;
        }
        // The loop stops when currentPos() again equals this starting value.
        int start = ConstantAccessors.currentPos();
        do {
            // Advances with wrap-around: with 3 records and position 2, the next index is (2 + 1)
            // % 3 = 0, which is the first record.
            currentIndex = (ConstantAccessors.currentPos() + 1) % GameResources2.size(getItems());
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), currentIndex);
            boolean armor = GameResources2.isBasic(e);
            boolean flagged = StringConstants.isSpecial(e);
            // The combined case is tested first; without that order, a record with both flags
            // would fall into the isBasic-only branch and lose its special values.
            if (armor && flagged) {
                // Each branch starts with a fragment and the text that textA gives for
                // StringConstants.nameOf(), then the record's name, then its numbers.
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextA(getEncoded(), 0xdc62 ^ toInt(GameResources.keyD()), 0x1ab625 ^ toInt(GameResources2.keyD()), 0x1acae9 ^ toInt(GameResources.keyC()))),
                        GameResources2.textA(StringConstants.nameOf()));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextF(getEncoded(), 0x1abdd8 ^ toInt(GameResources.keyE()), 0xdc1a ^ toInt(StringConstants.keyF()), 0x1ac07f ^ toInt(StaticAccessors.keyG()))),
                        GameResources.recordName(e));
                // Combined text lists basicValue and countC, then specialValue and countA, each
                // after its own fragment, and ends with a closing fragment.
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextD(getEncoded(), 0x1ac240 ^ toInt(StringConstants.keyG()), 0x1aaea7 ^ toInt(StringTable.keyD()), 0x1abc67 ^ toInt(StringTable.keyC()))),
                        StaticAccessors.basicValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextH(getEncoded(), 0x1ac9e4 ^ toInt(ConstantAccessors.keyE()), 0xdca1 ^ toInt(ConstantAccessors.keyF()), 0x1accad ^ toInt(AccessorHub.keyC()))),
                        AccessorHub.countC(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeWithHub(getEncoded(), 0x1aaf3b ^ toInt(StringTable.keyE()), 0x1aaece ^ toInt(GameResources2.keyE()), 0x1ac23a ^ toInt(GameResources.keyF()))),
                        GameResources2.specialValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextH(getEncoded(), 0x1aae87 ^ toInt(AccessorHub.keyD()), 0x1aba44 ^ toInt(AccessorHub.keyE()), 0x1ace94 ^ toInt(StaticAccessors.keyH()))),
                        StringConstants.countA(e));
                return StaticAccessors.asString(StaticAccessors.append(t,
                        decodeTextD(getEncoded(), 0x1ab68f ^ toInt(ConstantAccessors.keyG()), 0x1aa72d ^ toInt(StringConstants.keyH()), 0x1aad02 ^ toInt(StringTable.keyF()))));
            }
            // Only isBasic is set here, so the text holds basicValue and countC and no special
            // values.
            if (armor) {
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextF(getEncoded(), 0x1abd8a ^ toInt(ConstantAccessors.keyH()), 0x1abe83 ^ toInt(StringTable.keyG()), 0x1abcbb ^ toInt(StringConstants.keyI()))),
                        GameResources2.textA(StringConstants.nameOf()));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextF(getEncoded(), 0xdc21 ^ toInt(StringTable.keyI()), 0x1aaacd ^ toInt(GameResources.keyG()), 0x1ac277 ^ toInt(StringTable.keyH()))),
                        GameResources.recordName(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextF(getEncoded(), 0x1aa767 ^ toInt(StringTable.keyJ()), 0x1abae0 ^ toInt(AccessorHub.keyG()), 0x1ab4ef ^ toInt(AccessorHub.keyF()))),
                        StaticAccessors.basicValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextF(getEncoded(), 0x1ac9ca ^ toInt(StaticAccessors.keyI()), 0x1aaf04 ^ toInt(GameResources2.keyF()), 0x1ac7a1 ^ toInt(AccessorHub.keyH()))),
                        AccessorHub.countC(e));
                return StaticAccessors.asString(StaticAccessors.append(t,
                        decodeTextA(getEncoded(), 0x1aaaa2 ^ toInt(AccessorHub.keyI()), 0x1ac544 ^ toInt(StringConstants.keyJ()), 0x1ab1db ^ toInt(ConstantAccessors.keyI()))));
            }
            // Only isSpecial is set here, so the text holds specialValue and countA.
            if (flagged) {
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextF(getEncoded(), 0x1aafce ^ toInt(AccessorHub.keyJ()), 0x6e7 ^ toInt(ConstantAccessors.keyJ()), 0x1aaf84 ^ toInt(StringConstants.keyK()))),
                        GameResources2.textA(StringConstants.nameOf()));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextG(getEncoded(), 0x6b1 ^ toInt(ConstantAccessors.keyJ()), 0x1aaf65 ^ toInt(ConstantAccessors.keyK()), 0x1ab0b7 ^ toInt(GameResources2.keyG()))),
                        GameResources.recordName(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextG(getEncoded(), 0x1abe78 ^ toInt(GameResources.keyH()), 0x1aaf3a ^ toInt(GameResources.keyI()), 0x1abb16 ^ toInt(GameResources2.keyH()))),
                        GameResources2.specialValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextH(getEncoded(), 0x1abdd6 ^ toInt(StringTable.keyK()), 0x1aaf27 ^ toInt(GameResources2.keyI()), 0x1abdee ^ toInt(StaticAccessors.keyF()))),
                        StringConstants.countA(e));
                return StaticAccessors.asString(StaticAccessors.append(t,
                        decodeTextF(getEncoded(), 0x1aab87 ^ toInt(ConstantAccessors.keyL()), 0x1aae93 ^ toInt(GameResources.keyJ()), 0x1ac957 ^ toInt(AccessorHub.keyK()))));
            }
        } while (start != ConstantAccessors.currentPos());
        // Reached when a whole pass found no record with either flag; currentIndex stays at the
        // last index that was checked.
        return GameResources.emptyText();
    }


    /**
     * Writes one line per record that has isBasic or isSpecial set, using appendLine with out as
     * its target; records with neither flag give no line.
     */
    public static void writeDescription(String out) {
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            // Records for which nonNullText gives null for their code are skipped before the flags
            // are even read.
            if (ConstantAccessors.nonNullText(StaticAccessors.codeOf(GameResources.recordCode(e))) == null) {
                continue;
            }
            boolean armor = GameResources2.isBasic(e);
            boolean flagged = StringConstants.isSpecial(e);
            // As in describe(), the combined case comes first so that a record with both flags
            // gets all of its values.
            if (armor && flagged) {
                // The line starts with the record's name and the readNameA text for its code, then
                // the basic and special numbers, and ends with combinedValue and a closing
                // fragment.
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeWithHub(getEncoded(), 0x1aaeb1 ^ toInt(GameResources.keyK()), 0x1aba0d ^ toInt(GameResources.keyL()), 0xd45c ^ toInt(StringConstants.keyD()))),
                        GameResources.recordName(e));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextF(getEncoded(), 0x1aba94 ^ toInt(GameResources.keyM()), 0xdc65 ^ toInt(GameResources2.keyJ()), 0x1acf7d ^ toInt(StringConstants.keyL()))),
                        AccessorHub.readNameA(GameResources.recordCode(e)));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextG(getEncoded(), 0x1abaff ^ toInt(GameResources2.keyK()), 0x1aab22 ^ toInt(GameResources2.keyL()), 0x1aa03b ^ toInt(StringConstants.keyM()))),
                        StaticAccessors.basicValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextA(getEncoded(), 0x1ac958 ^ toInt(GameResources2.keyM()), 0x1ab2fd ^ toInt(AccessorHub.keyL()), 0x1ab3ea ^ toInt(GameResources.keyN()))),
                        AccessorHub.countC(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextE(getEncoded(), 0x1ac869 ^ toInt(StringTable.keyH()), 0x1ab24c ^ toInt(StaticAccessors.keyJ()), 0x1ab6cb ^ toInt(StringConstants.keyN()))),
                        GameResources2.specialValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextH(getEncoded(), 0x1ac289 ^ toInt(GameResources2.keyN()), 0x1ac14b ^ toInt(GameResources2.keyO()), 0x1aa165 ^ toInt(AccessorHub.keyI()))),
                        StringConstants.countA(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextE(getEncoded(), 0x1aabd2 ^ toInt(StaticAccessors.keyK()), 0x1aaeca ^ toInt(ConstantAccessors.keyM()), 0x1aada3 ^ toInt(StringConstants.keyO()))),
                        StringConstants.combinedValue(e));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(StaticAccessors.append(t,
                        decodeWithHub(getEncoded(), 0x1ac576 ^ toInt(StringConstants.keyP()), 0x1aaacd ^ toInt(GameResources.keyG()), 0x1abe30 ^ toInt(StaticAccessors.keyJ())))));
            } else if (armor) {
                // The isBasic-only line gives basicValue, countC and combinedValue.
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextG(getEncoded(), 0x1ac55c ^ toInt(StaticAccessors.keyL()), 0x1ab9e8 ^ toInt(StringConstants.keyQ()), 0x1ac231 ^ toInt(ConstantAccessors.keyN()))),
                        GameResources.recordName(e));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextH(getEncoded(), 0xdcba ^ toInt(StringTable.keyM()), 0x1ac14f ^ toInt(StaticAccessors.keyM()), 0xd432 ^ toInt(StringTable.keyL()))),
                        AccessorHub.readNameA(GameResources.recordCode(e)));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextA(getEncoded(), 0x1abec0 ^ toInt(StringTable.keyN()), 0xdcff ^ toInt(GameResources2.keyP()), 0x1acf47 ^ toInt(ConstantAccessors.keyO()))),
                        StaticAccessors.basicValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextD(getEncoded(), 0xdc66 ^ toInt(StringConstants.keyD()), 0x1aaefd ^ toInt(ConstantAccessors.keyD()), 0xda80 ^ toInt(GameResources2.keyQ()))),
                        AccessorHub.countC(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextG(getEncoded(), 0x1aaff5 ^ toInt(GameResources2.keyR()), 0x1aba8c ^ toInt(StaticAccessors.keyN()), 0x1ab3f1 ^ toInt(ConstantAccessors.keyP()))),
                        StringConstants.combinedValue(e));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(StaticAccessors.append(t,
                        decodeTextD(getEncoded(), 0x1aba51 ^ toInt(GameResources.keyO()), 0x1ab663 ^ toInt(GameResources2.keyG()), 0x1ab98e ^ toInt(ConstantAccessors.keyQ())))));
            } else if (flagged) {
                // The isSpecial-only line gives specialValue and countA, then ends with
                // specialOnlyValue appended after a final fragment instead of a closing text.
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextF(getEncoded(), 0x1aa774 ^ toInt(AccessorHub.keyN()), 0x1ab663 ^ toInt(ConstantAccessors.keyR()), 0x1abdbc ^ toInt(AccessorHub.keyM()))),
                        GameResources.recordName(e));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeWithHub(getEncoded(), 0x1ac511 ^ toInt(AccessorHub.keyO()), 0xdcc3 ^ toInt(StringConstants.keyR()), 0x1aaf2d ^ toInt(GameResources.keyP()))),
                        AccessorHub.readNameA(GameResources.recordCode(e)));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeWithHub(getEncoded(), 0x1aabfb ^ toInt(StringTable.keyO()), 0x1ac981 ^ toInt(StringConstants.keyT()), 0x1ab3ce ^ toInt(StringConstants.keyS()))),
                        GameResources2.specialValue(e));
                t = ConstantAccessors.appendInt(StaticAccessors.append(t, decodeTextE(getEncoded(), 0x1aaa08 ^ toInt(StaticAccessors.keyO()), 0x1ab300 ^ toInt(GameResources2.keyS()), 0x1acb43 ^ toInt(ConstantAccessors.keyS()))),
                        StringConstants.countA(e));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(ConstantAccessors.appendInt(StaticAccessors.append(t,
                        decodeTextE(getEncoded(), 0x1aafe1 ^ toInt(StaticAccessors.keyP()), 0x1ab313 ^ toInt(GameResources2.keyT()), 0x1aa6f9 ^ toInt(AccessorHub.keyP()))),
                        ConstantAccessors.specialOnlyValue(e))));
            }
        }
    }


    /**
     * Writes fixed summary lines: a block for the isBasic records, then a line that depends on
     * AccessorHub.hasFlagged(), then a closing line that is always written.
     */
    public static void writeSummary(String out) {
        // Collects the isBasic records in list order, because the block below reads them by
        // position.
        SyncVector weapons = new SyncVector();
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            if (GameResources2.isBasic(e)) {
                StaticAccessors.add(weapons, e);
            }
        }
        // With no isBasic records, the whole block is skipped and only the trailing lines are
        // written.
        if (GameResources2.size(weapons) > 0) {
            // With exactly one record, the output is a fixed line, a line with its readNameA text,
            // and a line that names the record twice.
            if (GameResources2.size(weapons) == 1) {
                RecordEntry w = (RecordEntry) ConstantAccessors.firstOf(weapons);
                ConstantAccessors.appendLine(out, decodeTextA(getEncoded(), 0x1aaf88 ^ toInt(GameResources2.keyV()), 0x1ac93c ^ toInt(GameResources2.keyC()), 0x1ac81d ^ toInt(GameResources2.keyU())));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(StaticAccessors.append(new StringBuffer(decodeTextF(getEncoded(), 0x1abce6 ^ toInt(GameResources2.keyW()), 0x1aaf0d ^ toInt(StringConstants.keyV()), 0x1aa2c0 ^ toInt(StringConstants.keyU()))),
                        AccessorHub.readNameA(GameResources.recordCode(w)))));
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextE(getEncoded(), 0x1abb36 ^ toInt(GameResources2.keyX()), 0x1ac59d ^ toInt(ConstantAccessors.keyT()), 0x1ab11e ^ toInt(StringConstants.keyW()))),
                        GameResources.recordName(w));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeWithHub(getEncoded(), 0x1abf7b ^ toInt(GameResources2.keyH()), 0x1aa755 ^ toInt(StringTable.keyP()), 0x1aa252 ^ toInt(StaticAccessors.keyQ()))),
                        GameResources.recordName(w));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(StaticAccessors.append(t,
                        decodeTextH(getEncoded(), 0x1aa934 ^ toInt(AccessorHub.keyQ()), 0x6e7 ^ toInt(StringTable.keyQ()), 0x1aa78d ^ toInt(StaticAccessors.keyR())))));
            } else {
                // With two or more records, only the first two are used: with three isBasic
                // records, the third is never written.
                RecordEntry a = (RecordEntry) GameResources.get(weapons, 0);
                RecordEntry b = (RecordEntry) GameResources.get(weapons, 1);
                // Writes a fixed line, then one line with the readNameA text of both records, then
                // one line naming a, b, a and b in turn.
                ConstantAccessors.appendLine(out, decodeTextF(getEncoded(), 0x1aa675 ^ toInt(ConstantAccessors.keyU()), 0xdcad ^ toInt(StringConstants.keyX()), 0xd010 ^ toInt(GameResources2.keyY())));
                StringBuffer t = StaticAccessors.append(new StringBuffer(decodeTextF(getEncoded(), 0x1ab6d7 ^ toInt(StringConstants.keyS()), 0x1aab0d ^ toInt(StringConstants.keyY()), 0x1ab583 ^ toInt(StaticAccessors.keyS()))),
                        AccessorHub.readNameA(GameResources.recordCode(a)));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(StaticAccessors.append(StaticAccessors.append(t,
                        decodeTextA(getEncoded(), 0x1aaad8 ^ toInt(GameResources2.keyZ()), 0x1ab6e0 ^ toInt(StringConstants.keyZ()), 0x1aba2b ^ toInt(GameResources.keyQ()))),
                        AccessorHub.readNameA(GameResources.recordCode(b)))));
                t = StaticAccessors.append(new StringBuffer(decodeTextH(getEncoded(), 0x1ac835 ^ toInt(GameResources2.keyAA()), 0x1ac196 ^ toInt(StringConstants.keyAB()), 0x1ab822 ^ toInt(StringConstants.keyAA()))),
                        GameResources.recordName(a));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextG(getEncoded(), 0x1abfb2 ^ toInt(StringConstants.keyAC()), 0x1ab6fd ^ toInt(AccessorHub.keyS()), 0x1ab6c8 ^ toInt(AccessorHub.keyR()))),
                        GameResources.recordName(b));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeTextE(getEncoded(), 0x1ac016 ^ toInt(ConstantAccessors.keyV()), 0x1aaf56 ^ toInt(ConstantAccessors.keyW()), 0x1abc47 ^ toInt(StringTable.keyK()))),
                        GameResources.recordName(a));
                t = StaticAccessors.append(StaticAccessors.append(t, decodeWithHub(getEncoded(), 0x1aa67e ^ toInt(GameResources2.keyAC()), 0x1ac54f ^ toInt(AccessorHub.keyT()), 0x1acb78 ^ toInt(GameResources2.keyAB()))),
                        GameResources.recordName(b));
                ConstantAccessors.appendLine(out, StaticAccessors.asString(StaticAccessors.append(t,
                        decodeTextD(getEncoded(), 0x1ab2fc ^ toInt(StaticAccessors.keyT()), 0x1aa7d9 ^ toInt(GameResources2.keyAD()), 0x1ac044 ^ toInt(AccessorHub.keyH())))));
            }
        }
        // The test uses AccessorHub.hasFlagged(), not the hasFlagged() method of this class, and
        // adds one fixed line when it is true.
        if (AccessorHub.hasFlagged()) {
            ConstantAccessors.appendLine(out, decodeTextG(getEncoded(), 0x1ac091 ^ toInt(GameResources2.keyAE()), 0x1ac141 ^ toInt(GameResources2.keyAF()), 0x1acd05 ^ toInt(GameResources.keyR())));
        }
        // This last line is written on every call, even when the list is empty.
        ConstantAccessors.appendLine(out, decodeTextG(getEncoded(), 0x1abb5b ^ toInt(GameResources.keyS()), 0x1ab27d ^ toInt(AccessorHub.keyV()), 0x1aabe4 ^ toInt(AccessorHub.keyU())));
    }


    /**
     * Returns true at the first record with isSpecial set and false for an empty list, so it stops
     * as soon as it finds a match.
     */
    public static boolean hasFlagged() {
        for (int i = 0; i < GameResources2.size(getItems()); i++) {
            RecordEntry e = (RecordEntry) GameResources.get(getItems(), i);
            if (StringConstants.isSpecial(e)) {
                return true;
            }
        }
        return false;
    }

    // Guarded accessors: each yields its value only while the guard check holds, otherwise null or 0.
    public static short[] getEncoded() { return StaticAccessors.guard() <= 0 ? encoded : null; }
    /**
     * Gives the list only while ConstantAccessors.guard() is zero or more; every method that scans
     * the list reads it through here.
     */
    public static SyncVector getItems() { return ConstantAccessors.guard() >= 0 ? items : null; }
    /**
     * When the guard is not positive, every key turns into 0, so each XOR argument in the decode
     * calls reduces to its literal constant.
     */
    public static int toInt(Object o) { return AccessorHub.guard() > 0 ? GameResources2.toIntValue(o) : 0; }
    /**
     * The decode wrappers check different guards with different signs, so whether a fragment is
     * produced depends on which wrapper the call site uses.
     */
    public static String decodeTextA(Object o, int a, int b, int c) { return StringTable.guard() > 0 ? ConstantAccessors.decodeTextB((short[])o, a, b, c) : null; }
    /**
     * Passes the table to AccessorHub.decodeString only while StaticAccessors.guard() is negative;
     * otherwise the fragment is null.
     */
    public static String decodeWithHub(Object o, int a, int b, int c) { return StaticAccessors.guard() < 0 ? AccessorHub.decodeString((short[])o, a, b, c) : null; }
    public static String decodeTextD(Object o, int a, int b, int c) { return AccessorHub.guard() > 0 ? StaticAccessors.decodeTextD((short[])o, a, b, c) : null; }
    public static String decodeTextE(Object o, int a, int b, int c) { return StaticAccessors.guard() <= 0 ? StringDecoder.decodeTextE((short[])o, a, b, c) : null; }
    public static String decodeTextF(Object o, int a, int b, int c) { return StaticAccessors.guard() < 0 ? GameResources2.decodeTextF((short[])o, a, b, c) : null; }
    public static String decodeTextG(Object o, int a, int b, int c) { return GameResources.guard() > 0 ? StringConstants.decodeTextG((short[])o, a, b, c) : null; }
    /**
     * The only wrapper whose guard is StringDecoder.guard(), and it still decodes through
     * GameResources.
     */
    public static String decodeTextH(Object o, int a, int b, int c) { return StringDecoder.guard() < 0 ? GameResources.decodeTextH((short[])o, a, b, c) : null; }


    /**
     * Drops the table and the list and sets currentIndex to 0; cinitclone() has to run again
     * before any lookup, write or describe call can use the registry.
     */
    public static void clears() {
        currentIndex = 0;
        items = null;
        encoded = null;
    }
    static { Static.regClass(29); cinitclone(); }
}
