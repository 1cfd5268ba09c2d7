/*
 * Keeps one shared, static list of SaveSlot entries and turns it into text: summary lines, detail
 * messages sent to a target, a round-robin description of the next flagged slot, and a summary of
 * slots with the primary flag. Lookups and edits match slots either by MainAccess.nameOf or by
 * ValueLookup.toId of the slot's item. Each fixed text fragment comes from the encodedData array
 * through one of seven decode helpers, called with three ints. Each of those ints is a literal
 * XORed with intOrZero of a seed. Access to the list, the array and each decoder goes through a
 * small accessor that checks a guard() value from another class and returns null or zero when that
 * check fails. The static initializer fills the fields through cinitclone, and clears sets the
 * list and array to null until cinitclone runs again.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

/**
 * All members are static, so the class holds one list, one cursor and one array shared by the
 * whole program.
 */
public final class Inventory {

    /**
     * Position of the slot last chosen by describeNext. cinitclone sets it to -1, clears sets it
     * to 0, and describeNext writes it at each step; being public, other code can set it too.
     */
    public static int cursor;

    /**
     * Slots in list order. replaceItem overwrites or appends, removeFirst deletes, and every
     * access outside cinitclone and clears goes through itemsOrNull rather than this field.
     */
    private static SynchronizedVector items;

    /**
     * Source passed whole to every decode helper. It is reached only through encodedOrNull, and
     * this class never writes its elements after cinitclone assigns it.
     */
    private static short[] encodedData;

    static {
        // Registration with Static comes first, then the fields are filled, so the list and array
        // exist before any static method of this class can run.
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Creates the array, a fresh empty list and the starting cursor. Calling it again later
     * discards every stored slot, since the old list is replaced rather than emptied.
     */
    public static void cinitclone() {
        encodedData = new short[]{657, 671, 2171, 2098, 2111, 2171, 2343, 2335, 2315, 2378, 2633, 2573, 2282, 2215, 2219,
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
        items = new SynchronizedVector();
        // A position of -1 fails describeNext's range check, so it is reset to 0 before the first
        // step.
        cursor = -1;
    }

    // One or more description lines per slot
    public static SynchronizedVector buildDescriptions() {
        // A new list is built on each call, so callers can keep or change it without affecting the
        // stored slots. Every slot adds its first line. A second line follows only when
        // secondaryCount is above zero, and a third only when primaryCount is above zero. One slot
        // therefore yields one to three lines, always in that order.
        SynchronizedVector lines = new SynchronizedVector();
        // Size and element are fetched again through itemsOrNull on every pass rather than held in
        // a local.
        for (int i = 0; i < Controls.size(itemsOrNull()); i++) {
            SaveSlot slot = (SaveSlot) MainAccess.elementAt(itemsOrNull(), i);
            // The first line starts from indexName for the position. It then gets a fragment and
            // the item label, then another fragment and the slot name.
            StringBuffer line = new StringBuffer(ConnectionFactory.indexName(i));
            // Every fragment in this class follows the same pattern: fetch the array, take a key
            // from a seed, and pass three ints built as literals XORed with intOrZero results.
            // Changing a seed or a literal changes the arguments the decoder receives.
            short[] data = encodedOrNull();
            int key = intOrZero(StringTable.keySeed1());
            line = ValueLookup.append(ValueLookup.append(line,
                    decodeSecond(data, 0x1ab648 ^ intOrZero(Controls.keySeed1()),
                    0x1ac224 ^ intOrZero(Strings.keySeed1()), 0x1ab03a ^ key)),
                    ConnectionFactory.itemLabel(MainAccess.itemOf(slot)));
            // The same buffer continues here, and finish turns the whole buffer into the String
            // that is stored as the slot's first line.
            data = encodedOrNull();
            key = intOrZero(ValueLookup.keySeed1());
            ValueLookup.addElement(lines,
                    ValueLookup.finish(ValueLookup.append(ValueLookup.append(line,
                    decodeSeventh(data, 0x1ab264 ^ intOrZero(Strings.keySeed2()),
                    0x1abda3 ^ intOrZero(ValueLookup.keySeed2()), 0x1aafa3 ^ key)),
                    MainAccess.nameOf(slot))));
            // Example: secondaryCount 2 adds a line holding secondaryValue, the count 2 and
            // secondaryTotal, each after its own fragment. A count of 0 or less adds no line.
            if (StringTable.secondaryCount(slot) > 0) {
                data = encodedOrNull();
                key = intOrZero(StringTable2.keySeed1());
                // The line is rebuilt from a new buffer, so this line does not carry the index,
                // label or name from the first line.
                line = Strings.appendInt(new StringBuffer(decodeSixth(data,
                        0x1aa745 ^ intOrZero(MainAccess.keySeed1()),
                        0x1ac963 ^ intOrZero(ValueLookup.keySeed3()), 0x1aa7e0 ^ key)),
                        Controls.secondaryValue(slot));
                data = encodedOrNull();
                key = intOrZero(ValueLookup.keySeed4());
                // The count goes in after a fragment, and the next step adds secondaryTotal before
                // the line is finished and stored.
                line = Strings.appendInt(ValueLookup.append(line,
                        decodeSeventh(data, 0x1ac8c5 ^ intOrZero(StringTable2.keySeed2()),
                        0x1aaf7f ^ intOrZero(ValueLookup.keySeed5()), 0x1acfe8 ^ key)),
                        StringTable.secondaryCount(slot));
                data = encodedOrNull();
                key = intOrZero(ConnectionFactory.keySeed1());
                ValueLookup.addElement(lines,
                        ValueLookup.finish(Strings.appendInt(ValueLookup.append(line,
                        decodeSeventh(data, 0x1ac927 ^ intOrZero(Controls.keySeed2()),
                        0x1ac90a ^ intOrZero(Controls.keySeed3()), 0x1ab28d ^ key)),
                        Controls.secondaryTotal(slot))));
            }
            // Same shape as the secondary block but using primaryValue, primaryCount and
            // primaryTotal. It is tested on its own, so a slot with both counts positive gets both
            // lines, secondary first.
            if (ConnectionFactory.primaryCount(slot) > 0) {
                data = encodedOrNull();
                key = intOrZero(ConnectionFactory.keySeed2());
                line = Strings.appendInt(new StringBuffer(decodeSecond(data,
                        0x1aa771 ^ intOrZero(MainAccess.keySeed2()),
                        0x1ac58c ^ intOrZero(Strings.keySeed3()), 0x1ac384 ^ key)),
                        ValueLookup.primaryValue(slot));
                data = encodedOrNull();
                key = intOrZero(StringTable.keySeed2());
                line = Strings.appendInt(ValueLookup.append(line,
                        decodeSecond(data, 0x1ac214 ^ intOrZero(StringTable.keySeed3()),
                        0x1aaefd ^ intOrZero(Strings.keySeed4()), 0x1ab15e ^ key)),
                        ConnectionFactory.primaryCount(slot));
                data = encodedOrNull();
                key = intOrZero(ValueLookup.keySeed6());
                ValueLookup.addElement(lines,
                        ValueLookup.finish(Strings.appendInt(ValueLookup.append(line,
                        decodeFirst(data, 0xdcd7 ^ intOrZero(StringTable.keySeed4()),
                        0x1aa81b ^ intOrZero(StringTable.keySeed5()), 0x1ab149 ^ key)),
                        Strings.primaryTotal(slot))));
            }
        }
        // For an empty slot list this is an empty list, not null.
        return lines;
    }

    /**
     * Returns the first slot in list order whose name StringTable.textEquals reports as equal to
     * name. It returns null when none match or the list is empty, and later slots with the same
     * name are never reached.
     */
    public static SaveSlot findByName(String name) {
        int i = 0;
        SaveSlot found;
        while (true) {
            if (i >= Controls.size(itemsOrNull())) {
                found = null;
                return found;
            }
            SaveSlot current = (SaveSlot) MainAccess.elementAt(itemsOrNull(), i);
            // found takes each visited slot so that break returns the match. The exit branch above
            // overwrites it with null when the scan runs past the end.
            found = current;
            if (StringTable.textEquals(MainAccess.nameOf(current), name)) {
                break;
            }
            i++;
        }
        return found;
    }

    /**
     * Same scan as findByName, but compares ValueLookup.toId of each slot's item with id using ==,
     * so the short argument is widened first. The first match wins, and the result is null when
     * none match.
     */
    public static SaveSlot findById(short id) {
        int i = 0;
        SaveSlot found;
        while (true) {
            if (i >= Controls.size(itemsOrNull())) {
                found = null;
                return found;
            }
            SaveSlot current = (SaveSlot) MainAccess.elementAt(itemsOrNull(), i);
            found = current;
            if (ValueLookup.toId(MainAccess.itemOf(current)) == id) {
                break;
            }
            i++;
        }
        return found;
    }

    /**
     * Removes only the earliest slot whose item id equals toId(item); nothing changes when no slot
     * matches.
     */
    public static void removeFirst(ItemInfo item) {
        for (int i = 0; i < Controls.size(itemsOrNull()); i++) {
            if (ValueLookup.toId(MainAccess.itemOf((SaveSlot) MainAccess.elementAt(itemsOrNull(),
                    i))) == ValueLookup.toId(item)) {
                StringTable.removeElementAt(itemsOrNull(), i);
                // Stopping here limits the change to a single slot even when several slots share
                // the id.
                break;
            }
        }
    }

    // Replaces the slot holding the same item, or appends a new one
    public static void replaceItem(ItemInfo info, String key) {
        // createSlot builds the new slot from info and key, and a null result leaves the list
        // untouched. Otherwise the scan replaces the first slot whose item id matches toId(info),
        // keeping its position. If no slot matches, the new slot is appended at the end, so this
        // method never adds a second slot for an id that is already present.
        SaveSlot matched = ConnectionFactory.createSlot(info, key);
        if (matched != null) {
            int i = 0;
            while (true) {
                // Reaching the end without a match appends, so an empty list simply gains the new
                // slot as its only element.
                if (i >= Controls.size(itemsOrNull())) {
                    ValueLookup.addElement(itemsOrNull(), matched);
                    return;
                }
                if (ValueLookup.toId(MainAccess.itemOf((SaveSlot) MainAccess.elementAt(itemsOrNull(),
                        i))) == ValueLookup.toId(info)) {
                    // Overwriting in place keeps the index, so the positions used by describeNext
                    // and by indexName in buildDescriptions do not shift.
                    StringTable2.setElementAt(itemsOrNull(), matched, i);
                    return;
                }
                i++;
            }
        }
    }

    // Advances the cursor to the next enabled slot and describes it
    public static String describeNext() {
        // An empty list returns the default text at once. This also keeps the modulo below from
        // dividing by zero, which would throw ArithmeticException.
        if (Controls.size(itemsOrNull()) != 0) {
            // The range check and each step read the position through Strings.cursor(), while the
            // writes go to this class's cursor field. A reading of -1, or one left past the end
            // after removals, is reset to 0.
            if (Strings.cursor() >= Controls.size(itemsOrNull())
                    || Strings.cursor() < 0) {
                cursor = 0;
            }
            // start records where the walk began, and the loop ends once the position read back
            // equals it again. A full lap in which no slot has either flag falls through to the
            // default text.
            int start = Strings.cursor();
            do {
                SynchronizedVector list = itemsOrNull();
                // Example: with 3 slots and a position of 2, (2 + 1) % 3 = 0 wraps to the first
                // slot. When the position read back follows these writes, the slot at start is the
                // last one checked.
                int next = (Strings.cursor() + 1) % Controls.size(itemsOrNull());
                cursor = next;
                // list was fetched before the step, but it comes from the same accessor as the
                // size used in the modulo.
                SaveSlot slot = (SaveSlot) MainAccess.elementAt(list, next);
                // Both flags are read once per visited slot and choose one of three texts. A slot
                // with neither flag is passed over and the walk moves on.
                boolean primary = Controls.isPrimaryEnabled(slot);
                boolean secondary = StringTable.isSecondaryEnabled(slot);
                // The combined case is tested first; otherwise a slot with both flags would go to
                // the primary-only branch and lose its secondary values.
                if (primary && secondary) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(MainAccess.keySeed3());
                    // Each branch starts with a fragment and the text of StringTable.headerSource.
                    // cursor already points at this slot when it returns, so the next call resumes
                    // after it.
                    StringBuffer description = ValueLookup.append(new StringBuffer(decodeFirst(data,
                            0xdc62 ^ intOrZero(MainAccess.keySeed4()),
                            0x1ab625 ^ intOrZero(Controls.keySeed4()), 0x1acae9 ^ key)),
                            Controls.textOf(StringTable.headerSource()));
                    data = encodedOrNull();
                    key = intOrZero(ValueLookup.keySeed7());
                    // After the slot name, the primary value and count pair comes before the
                    // secondary pair, and a closing fragment ends the text.
                    description = ValueLookup.append(ValueLookup.append(description,
                            decodeFive(data, 0x1abdd8 ^ intOrZero(MainAccess.keySeed5()),
                            0xdc1a ^ intOrZero(StringTable.keySeed6()), 0x1ac07f ^ key)),
                            MainAccess.nameOf(slot));
                    data = encodedOrNull();
                    key = intOrZero(StringTable2.keySeed3());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeThird(data, 0x1ac240 ^ intOrZero(StringTable.keySeed7()),
                            0x1aaea7 ^ intOrZero(StringTable2.keySeed4()), 0x1abc67 ^ key)),
                            ValueLookup.primaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(ConnectionFactory.keySeed3());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSeventh(data, 0x1ac9e4 ^ intOrZero(Strings.keySeed5()),
                            0xdca1 ^ intOrZero(Strings.keySeed6()), 0x1accad ^ key)),
                            ConnectionFactory.primaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(MainAccess.keySeed6());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSecond(data, 0x1aaf3b ^ intOrZero(StringTable2.keySeed5()),
                            0x1aaece ^ intOrZero(Controls.keySeed5()), 0x1ac23a ^ key)),
                            Controls.secondaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(ValueLookup.keySeed8());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSeventh(data, 0x1aae87 ^ intOrZero(ConnectionFactory.keySeed4()),
                            0x1aba44 ^ intOrZero(ConnectionFactory.keySeed5()), 0x1ace94 ^ key)),
                            StringTable.secondaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(StringTable2.keySeed6());
                    return ValueLookup.finish(ValueLookup.append(description,
                            decodeThird(data, 0x1ab68f ^ intOrZero(Strings.keySeed7()),
                            0x1aa72d ^ intOrZero(StringTable.keySeed8()), 0x1aad02 ^ key)));
                }
                // The primary-only text has the same header and name but only primaryValue and
                // primaryCount.
                if (primary) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(StringTable.keySeed9());
                    StringBuffer description = ValueLookup.append(new StringBuffer(decodeFive(data,
                            0x1abd8a ^ intOrZero(Strings.keySeed8()),
                            0x1abe83 ^ intOrZero(StringTable2.keySeed7()), 0x1abcbb ^ key)),
                            Controls.textOf(StringTable.headerSource()));
                    data = encodedOrNull();
                    key = intOrZero(StringTable2.keySeed8());
                    description = ValueLookup.append(ValueLookup.append(description,
                            decodeFive(data, 0xdc21 ^ intOrZero(StringTable2.keySeed9()),
                            0x1aaacd ^ intOrZero(MainAccess.keySeed7()), 0x1ac277 ^ key)),
                            MainAccess.nameOf(slot));
                    data = encodedOrNull();
                    key = intOrZero(ConnectionFactory.keySeed6());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFive(data, 0x1aa767 ^ intOrZero(StringTable2.keySeed10()),
                            0x1abae0 ^ intOrZero(ConnectionFactory.keySeed7()), 0x1ab4ef ^ key)),
                            ValueLookup.primaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(ConnectionFactory.keySeed8());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFive(data, 0x1ac9ca ^ intOrZero(ValueLookup.keySeed9()),
                            0x1aaf04 ^ intOrZero(Controls.keySeed6()), 0x1ac7a1 ^ key)),
                            ConnectionFactory.primaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(Strings.keySeed9());
                    return ValueLookup.finish(ValueLookup.append(description,
                            decodeFirst(data, 0x1aaaa2 ^ intOrZero(ConnectionFactory.keySeed9()),
                            0x1ac544 ^ intOrZero(StringTable.keySeed10()), 0x1ab1db ^ key)));
                }
                // The secondary-only text mirrors the primary branch with secondaryValue and
                // secondaryCount.
                if (secondary) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(StringTable.keySeed11());
                    StringBuffer description = ValueLookup.append(new StringBuffer(decodeFive(data,
                            0x1aafce ^ intOrZero(ConnectionFactory.keySeed10()),
                            0x6e7 ^ intOrZero(Strings.keySeed10()), 0x1aaf84 ^ key)),
                            Controls.textOf(StringTable.headerSource()));
                    data = encodedOrNull();
                    key = intOrZero(Controls.keySeed7());
                    description = ValueLookup.append(ValueLookup.append(description,
                            decodeSixth(data, 0x6b1 ^ intOrZero(Strings.keySeed10()),
                            0x1aaf65 ^ intOrZero(Strings.keySeed11()), 0x1ab0b7 ^ key)),
                            MainAccess.nameOf(slot));
                    data = encodedOrNull();
                    key = intOrZero(Controls.keySeed8());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSixth(data, 0x1abe78 ^ intOrZero(MainAccess.keySeed8()),
                            0x1aaf3a ^ intOrZero(MainAccess.keySeed9()), 0x1abb16 ^ key)),
                            Controls.secondaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(ValueLookup.keySeed6());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSeventh(data, 0x1abdd6 ^ intOrZero(StringTable2.keySeed11()),
                            0x1aaf27 ^ intOrZero(Controls.keySeed9()), 0x1abdee ^ key)),
                            StringTable.secondaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(ConnectionFactory.keySeed11());
                    return ValueLookup.finish(ValueLookup.append(description,
                            decodeFive(data, 0x1aab87 ^ intOrZero(Strings.keySeed12()),
                            0x1aae93 ^ intOrZero(MainAccess.keySeed10()), 0x1ac957 ^ key)));
                }
            } while (start != Strings.cursor());
            // cursor keeps the last position written inside the loop, so a later call starts its
            // lap from there.
            return MainAccess.defaultText();
        }
        return MainAccess.defaultText();
    }

    /**
     * Sends at most one message to target per slot, in list order, through Strings.send. A slot
     * sends nothing when Strings.lookupById gives null for its item id or when the slot has
     * neither flag.
     */
    public static void printDetails(String target) {
        for (int i = 0; i < Controls.size(itemsOrNull()); i++) {
            SaveSlot slot = (SaveSlot) MainAccess.elementAt(itemsOrNull(), i);
            // This lookup runs before the flags are read, so an unknown id skips even a flagged
            // slot.
            if (Strings.lookupById(ValueLookup.toId(MainAccess.itemOf(slot))) != null) {
                boolean primary = Controls.isPrimaryEnabled(slot);
                boolean secondary = StringTable.isSecondaryEnabled(slot);
                // The else-if order matters as in describeNext: the combined case must come first.
                // Each message gives the name and item label, then the values for the enabled
                // flags.
                if (primary && secondary) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(StringTable.keySeed4());
                    StringBuffer description = ValueLookup.append(new StringBuffer(decodeSecond(data,
                            0x1aaeb1 ^ intOrZero(MainAccess.keySeed11()),
                            0x1aba0d ^ intOrZero(MainAccess.keySeed12()), 0xd45c ^ key)),
                            MainAccess.nameOf(slot));
                    data = encodedOrNull();
                    key = intOrZero(StringTable.keySeed12());
                    description = ValueLookup.append(ValueLookup.append(description,
                            decodeFive(data, 0x1aba94 ^ intOrZero(MainAccess.keySeed13()),
                            0xdc65 ^ intOrZero(Controls.keySeed10()), 0x1acf7d ^ key)),
                            ConnectionFactory.itemLabel(MainAccess.itemOf(slot)));
                    data = encodedOrNull();
                    key = intOrZero(StringTable.keySeed13());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSixth(data, 0x1abaff ^ intOrZero(Controls.keySeed11()),
                            0x1aab22 ^ intOrZero(Controls.keySeed12()), 0x1aa03b ^ key)),
                            ValueLookup.primaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(MainAccess.keySeed14());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFirst(data, 0x1ac958 ^ intOrZero(Controls.keySeed13()),
                            0x1ab2fd ^ intOrZero(ConnectionFactory.keySeed12()), 0x1ab3ea ^ key)),
                            ConnectionFactory.primaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(StringTable.keySeed14());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFourth(data, 0x1ac869 ^ intOrZero(StringTable2.keySeed8()),
                            0x1ab24c ^ intOrZero(ValueLookup.keySeed10()), 0x1ab6cb ^ key)),
                            Controls.secondaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(ConnectionFactory.keySeed9());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSeventh(data, 0x1ac289 ^ intOrZero(Controls.keySeed14()),
                            0x1ac14b ^ intOrZero(Controls.keySeed15()), 0x1aa165 ^ key)),
                            StringTable.secondaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(StringTable.keySeed15());
                    // The combined and primary-only messages end with primaryDetail and a closing
                    // fragment. The secondary-only branch uses secondaryDetail instead.
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFourth(data, 0x1aabd2 ^ intOrZero(ValueLookup.keySeed11()),
                            0x1aaeca ^ intOrZero(Strings.keySeed13()), 0x1aada3 ^ key)),
                            StringTable.primaryDetail(slot));
                    data = encodedOrNull();
                    key = intOrZero(ValueLookup.keySeed10());
                    Strings.send(target,
                            ValueLookup.finish(ValueLookup.append(description,
                            decodeSecond(data, 0x1ac576 ^ intOrZero(StringTable.keySeed16()),
                            0x1aaacd ^ intOrZero(MainAccess.keySeed7()), 0x1abe30 ^ key))));
                } else if (primary) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(Strings.keySeed14());
                    StringBuffer description = ValueLookup.append(new StringBuffer(decodeSixth(data,
                            0x1ac55c ^ intOrZero(ValueLookup.keySeed12()),
                            0x1ab9e8 ^ intOrZero(StringTable.keySeed17()), 0x1ac231 ^ key)),
                            MainAccess.nameOf(slot));
                    data = encodedOrNull();
                    key = intOrZero(StringTable2.keySeed12());
                    description = ValueLookup.append(ValueLookup.append(description,
                            decodeSeventh(data, 0xdcba ^ intOrZero(StringTable2.keySeed13()),
                            0x1ac14f ^ intOrZero(ValueLookup.keySeed13()), 0xd432 ^ key)),
                            ConnectionFactory.itemLabel(MainAccess.itemOf(slot)));
                    data = encodedOrNull();
                    key = intOrZero(Strings.keySeed15());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFirst(data, 0x1abec0 ^ intOrZero(StringTable2.keySeed14()),
                            0xdcff ^ intOrZero(Controls.keySeed16()), 0x1acf47 ^ key)),
                            ValueLookup.primaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(Controls.keySeed17());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeThird(data, 0xdc66 ^ intOrZero(StringTable.keySeed4()),
                            0x1aaefd ^ intOrZero(Strings.keySeed4()), 0xda80 ^ key)),
                            ConnectionFactory.primaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(Strings.keySeed16());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSixth(data, 0x1aaff5 ^ intOrZero(Controls.keySeed18()),
                            0x1aba8c ^ intOrZero(ValueLookup.keySeed14()), 0x1ab3f1 ^ key)),
                            StringTable.primaryDetail(slot));
                    data = encodedOrNull();
                    key = intOrZero(Strings.keySeed17());
                    Strings.send(target,
                            ValueLookup.finish(ValueLookup.append(description,
                            decodeThird(data, 0x1aba51 ^ intOrZero(MainAccess.keySeed15()),
                            0x1ab663 ^ intOrZero(Controls.keySeed7()), 0x1ab98e ^ key))));
                } else if (secondary) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(ConnectionFactory.keySeed13());
                    StringBuffer description = ValueLookup.append(new StringBuffer(decodeFive(data,
                            0x1aa774 ^ intOrZero(ConnectionFactory.keySeed14()),
                            0x1ab663 ^ intOrZero(Strings.keySeed18()), 0x1abdbc ^ key)),
                            MainAccess.nameOf(slot));
                    data = encodedOrNull();
                    key = intOrZero(MainAccess.keySeed16());
                    description = ValueLookup.append(ValueLookup.append(description,
                            decodeSecond(data, 0x1ac511 ^ intOrZero(ConnectionFactory.keySeed15()),
                            0xdcc3 ^ intOrZero(StringTable.keySeed18()), 0x1aaf2d ^ key)),
                            ConnectionFactory.itemLabel(MainAccess.itemOf(slot)));
                    data = encodedOrNull();
                    key = intOrZero(StringTable.keySeed19());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeSecond(data, 0x1aabfb ^ intOrZero(StringTable2.keySeed15()),
                            0x1ac981 ^ intOrZero(StringTable.keySeed20()), 0x1ab3ce ^ key)),
                            Controls.secondaryValue(slot));
                    data = encodedOrNull();
                    key = intOrZero(Strings.keySeed19());
                    description = Strings.appendInt(ValueLookup.append(description,
                            decodeFourth(data, 0x1aaa08 ^ intOrZero(ValueLookup.keySeed15()),
                            0x1ab300 ^ intOrZero(Controls.keySeed19()), 0x1acb43 ^ key)),
                            StringTable.secondaryCount(slot));
                    data = encodedOrNull();
                    key = intOrZero(ConnectionFactory.keySeed16());
                    // Here the last fragment comes before secondaryDetail, so this message ends
                    // with the detail value rather than with a fragment.
                    Strings.send(target,
                            ValueLookup.finish(Strings.appendInt(ValueLookup.append(description,
                            decodeFourth(data, 0x1aafe1 ^ intOrZero(ValueLookup.keySeed16()),
                            0x1ab313 ^ intOrZero(Controls.keySeed20()), 0x1aa6f9 ^ key)),
                            Strings.secondaryDetail(slot))));
                }
            }
        }
    }

    // Sends a summary of the slots with the primary flag set
    public static void describeFlagged(String target) {
        // Slots with the primary flag are gathered first. The loop's exit branch below sends
        // everything once the scan passes the end.
        SynchronizedVector flagged = new SynchronizedVector();
        int i = 0;
        while (true) {
            if (i >= Controls.size(itemsOrNull())) {
                // With no flagged slot this block is skipped, so only the optional notice and the
                // closing line are sent.
                if (Controls.size(flagged) > 0) {
                    // With exactly one flagged slot, three messages go out: a fixed fragment, a
                    // line with the item label, and a line naming the slot twice.
                    if (Controls.size(flagged) == 1) {
                        SaveSlot slot = (SaveSlot) Strings.firstElement(flagged);
                        short[] data = encodedOrNull();
                        int key = intOrZero(Controls.keySeed21());
                        Strings.send(target,
                                decodeFirst(data, 0x1aaf88 ^ intOrZero(Controls.keySeed22()),
                                0x1ac93c ^ intOrZero(Controls.keySeed3()), 0x1ac81d ^ key));
                        data = encodedOrNull();
                        key = intOrZero(StringTable.keySeed21());
                        Strings.send(target,
                                ValueLookup.finish(ValueLookup.append(new StringBuffer(decodeFive(data,
                                0x1abce6 ^ intOrZero(Controls.keySeed23()),
                                0x1aaf0d ^ intOrZero(StringTable.keySeed22()), 0x1aa2c0 ^ key)),
                                ConnectionFactory.itemLabel(MainAccess.itemOf(slot)))));
                        // The third message is built in steps: fragment and name, another fragment
                        // and the same name again, then a closing fragment before it is sent.
                        data = encodedOrNull();
                        key = intOrZero(StringTable.keySeed23());
                        StringBuffer description = ValueLookup.append(new StringBuffer(decodeFourth(data,
                                0x1abb36 ^ intOrZero(Controls.keySeed24()),
                                0x1ac59d ^ intOrZero(Strings.keySeed20()), 0x1ab11e ^ key)),
                                MainAccess.nameOf(slot));
                        data = encodedOrNull();
                        key = intOrZero(ValueLookup.keySeed17());
                        description = ValueLookup.append(ValueLookup.append(description,
                                decodeSecond(data, 0x1abf7b ^ intOrZero(Controls.keySeed8()),
                                0x1aa755 ^ intOrZero(StringTable2.keySeed16()), 0x1aa252 ^ key)),
                                MainAccess.nameOf(slot));
                        data = encodedOrNull();
                        key = intOrZero(ValueLookup.keySeed18());
                        Strings.send(target,
                                ValueLookup.finish(ValueLookup.append(description,
                                decodeSeventh(data, 0x1aa934 ^ intOrZero(ConnectionFactory.keySeed17()),
                                0x6e7 ^ intOrZero(StringTable2.keySeed17()), 0x1aa78d ^ key))));
                    } else {
                        // With two or more flagged slots only the first two are used, in list
                        // order. Example: if slots A, B and C are flagged, the messages name A and
                        // B and never mention C.
                        SaveSlot first = (SaveSlot) MainAccess.elementAt(flagged, 0);
                        SaveSlot second = (SaveSlot) MainAccess.elementAt(flagged, 1);
                        short[] data = encodedOrNull();
                        int key = intOrZero(Controls.keySeed25());
                        Strings.send(target,
                                decodeFive(data, 0x1aa675 ^ intOrZero(Strings.keySeed21()),
                                0xdcad ^ intOrZero(StringTable.keySeed24()), 0xd010 ^ key));
                        data = encodedOrNull();
                        key = intOrZero(ValueLookup.keySeed19());
                        StringBuffer description = ValueLookup.append(new StringBuffer(decodeFive(data,
                                0x1ab6d7 ^ intOrZero(StringTable.keySeed19()),
                                0x1aab0d ^ intOrZero(StringTable.keySeed25()), 0x1ab583 ^ key)),
                                ConnectionFactory.itemLabel(MainAccess.itemOf(first)));
                        data = encodedOrNull();
                        key = intOrZero(MainAccess.keySeed17());
                        Strings.send(target,
                                ValueLookup.finish(ValueLookup.append(ValueLookup.append(description,
                                decodeFirst(data, 0x1aaad8 ^ intOrZero(Controls.keySeed26()),
                                0x1ab6e0 ^ intOrZero(StringTable.keySeed26()), 0x1aba2b ^ key)),
                                ConnectionFactory.itemLabel(MainAccess.itemOf(second)))));
                        // The name line alternates first, second, first, second across four
                        // appends, each after its own fragment, then ends with a closing fragment.
                        data = encodedOrNull();
                        key = intOrZero(StringTable.keySeed27());
                        description = ValueLookup.append(new StringBuffer(decodeSeventh(data,
                                0x1ac835 ^ intOrZero(Controls.keySeed27()),
                                0x1ac196 ^ intOrZero(StringTable.keySeed28()), 0x1ab822 ^ key)),
                                MainAccess.nameOf(first));
                        data = encodedOrNull();
                        key = intOrZero(ConnectionFactory.keySeed18());
                        description = ValueLookup.append(ValueLookup.append(description,
                                decodeSixth(data, 0x1abfb2 ^ intOrZero(StringTable.keySeed29()),
                                0x1ab6fd ^ intOrZero(ConnectionFactory.keySeed19()), 0x1ab6c8 ^ key)),
                                MainAccess.nameOf(second));
                        data = encodedOrNull();
                        key = intOrZero(StringTable2.keySeed11());
                        description = ValueLookup.append(ValueLookup.append(description,
                                decodeFourth(data, 0x1ac016 ^ intOrZero(Strings.keySeed22()),
                                0x1aaf56 ^ intOrZero(Strings.keySeed23()), 0x1abc47 ^ key)),
                                MainAccess.nameOf(first));
                        data = encodedOrNull();
                        key = intOrZero(Controls.keySeed28());
                        description = ValueLookup.append(ValueLookup.append(description,
                                decodeSecond(data, 0x1aa67e ^ intOrZero(Controls.keySeed29()),
                                0x1ac54f ^ intOrZero(ConnectionFactory.keySeed20()), 0x1acb78 ^ key)),
                                MainAccess.nameOf(second));
                        data = encodedOrNull();
                        key = intOrZero(ConnectionFactory.keySeed8());
                        Strings.send(target,
                                ValueLookup.finish(ValueLookup.append(description,
                                decodeThird(data, 0x1ab2fc ^ intOrZero(ValueLookup.keySeed20()),
                                0x1aa7d9 ^ intOrZero(Controls.keySeed30()), 0x1ac044 ^ key))));
                    }
                }
                // This notice follows the summary whatever the flagged count, whenever
                // ConnectionFactory.isNoticeEnabled is true.
                if (ConnectionFactory.isNoticeEnabled()) {
                    short[] data = encodedOrNull();
                    int key = intOrZero(MainAccess.keySeed18());
                    Strings.send(target,
                            decodeSixth(data, 0x1ac091 ^ intOrZero(Controls.keySeed31()),
                            0x1ac141 ^ intOrZero(Controls.keySeed32()), 0x1acd05 ^ key));
                }
                // The closing line is always the last message sent, including when nothing was
                // flagged.
                short[] data = encodedOrNull();
                int key = intOrZero(ConnectionFactory.keySeed21());
                Strings.send(target,
                        decodeSixth(data, 0x1abb5b ^ intOrZero(MainAccess.keySeed19()),
                        0x1ab27d ^ intOrZero(ConnectionFactory.keySeed22()), 0x1aabe4 ^ key));
                return;
            }
            SaveSlot slot = (SaveSlot) MainAccess.elementAt(itemsOrNull(), i);
            // Only the primary flag counts here, so a slot with only the secondary flag never
            // enters flagged.
            if (Controls.isPrimaryEnabled(slot)) {
                ValueLookup.addElement(flagged, slot);
            }
            i++;
        }
    }

    /**
     * Returns true as soon as one slot has the secondary flag. It returns false for an empty list
     * or when no slot has that flag, and never looks at the primary flag.
     */
    public static boolean hasMarked() {
        boolean b = false;
        for (int i = 0; i < Controls.size(itemsOrNull()); i++) {
            if (StringTable.isSecondaryEnabled((SaveSlot) MainAccess.elementAt(itemsOrNull(), i))) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Returns the shared array itself, not a copy, when ValueLookup.guard() is zero or below, and
     * null otherwise. decodeFourth uses the same test, while decodeSecond and decodeFive need a
     * strictly negative value.
     */
    public static short[] encodedOrNull() {
        short[] encoded;
        if (ValueLookup.guard() <= 0) {
            encoded = Inventory.encodedData;
        } else {
            encoded = null;
        }
        return encoded;
    }

    /**
     * Forwards to Strings.decode only when StringTable2.guard() is positive and returns null
     * otherwise. Every decode helper here has this shape but checks its own class's guard and sign
     * and forwards to a different class. The cast succeeds for null or a short[], and any other
     * object throws ClassCastException.
     */
    public static String decodeFirst(Object data, int start, int length, int key) {
        String text;
        if (StringTable2.guard() > 0) {
            text = Strings.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Forwards to ConnectionFactory.decode only when ValueLookup.guard() is negative. At exactly
     * zero, encodedOrNull still returns the array but this helper returns null.
     */
    public static String decodeSecond(Object data, int start, int length, int key) {
        String text;
        if (ValueLookup.guard() < 0) {
            text = ConnectionFactory.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the shared list itself when Strings.guard() is zero or above, and null otherwise.
     * Every list access outside cinitclone and clears goes through here, so this one guard decides
     * which list all of them see.
     */
    public static SynchronizedVector itemsOrNull() {
        SynchronizedVector list;
        if (Strings.guard() >= 0) {
            list = Inventory.items;
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Maps a seed object to an int with Controls.hashOf when ConnectionFactory.guard() is positive
     * and returns 0 otherwise. All decode arguments are XORed with results from here, so this
     * guard affects every one of them at once.
     */
    public static int intOrZero(Object value) {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = Controls.hashOf(value);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Forwards to ValueLookup.decode when ConnectionFactory.guard() is positive. That is the same
     * condition under which intOrZero hashes instead of returning 0.
     */
    public static String decodeThird(Object data, int start, int length, int key) {
        String text;
        if (ConnectionFactory.guard() > 0) {
            text = ValueLookup.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Forwards to StringDecoder.decode when ValueLookup.guard() is zero or below, the same test
     * that encodedOrNull applies to return the array.
     */
    public static String decodeFourth(Object data, int start, int length, int key) {
        String text;
        if (ValueLookup.guard() <= 0) {
            text = StringDecoder.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Forwards to Controls.decode when ValueLookup.guard() is negative, the same condition as
     * decodeSecond.
     */
    public static String decodeFive(Object data, int start, int length, int key) {
        String text;
        if (ValueLookup.guard() < 0) {
            text = Controls.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Forwards to StringTable.decode when MainAccess.guard() is positive and returns null
     * otherwise.
     */
    public static String decodeSixth(Object data, int start, int length, int key) {
        String text;
        if (MainAccess.guard() > 0) {
            text = StringTable.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Forwards to MainAccess.decode when StringDecoder.guard() is negative and returns null
     * otherwise.
     */
    public static String decodeSeventh(Object data, int start, int length, int key) {
        String text;
        if (StringDecoder.guard() < 0) {
            text = MainAccess.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Sets the list and array to null and cursor to 0 rather than the -1 that cinitclone uses.
     * After this, itemsOrNull and encodedOrNull return null even when their guards pass, until
     * cinitclone runs again.
     */
    public static void clears() {
        cursor = 0;
        items = null;
        encodedData = null;
    }

}
