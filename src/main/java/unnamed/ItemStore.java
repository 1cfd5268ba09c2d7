/*
 * Keeps one shared, synchronized list of StoreEntry records, each tied to an ItemDef, and turns
 * those records into text. The text is either returned to the caller or sent, through
 * GameUtil.sendText, to a recipient named by a string. findByName, findById, removeItem and
 * replaceItem scan the list linearly through getItems(). describeAll, nextDescription,
 * appendDetails and buildDisplay assemble messages by appending entry fields between fixed text
 * pieces, and each piece is produced by shortTableOrNull() followed by one of the decodeX helpers.
 * Each offset, length and key given to a helper is a constant XORed with toInt of a seed object.
 * The static initializer runs cinitclone before any other method can read the list or the table,
 * and clears drops both.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

/**
 * Every member is static, so there is exactly one list, one table and one cursor for the loaded
 * class, shared by all callers.
 */
public final class ItemStore
{
    /**
     * Cursor used by nextDescription. It is -1 after cinitclone and 0 after clears.
     * nextDescription sets it to 0 whenever GameUtil.getCurrentIndex() reports a value below 0 or
     * at or past the list size.
     */
    public static int currentIndex;
    /**
     * StoreEntry list read only through getItems(). Insertion order is kept, and replaceItem keeps
     * a replaced entry at its old position.
     */
    private static SynchronizedVector items;
    // Encoded text table read by the decode helpers below.
    private static short[] shortTable;

    /**
     * Runs once when the class loads: registration first, then cinitclone builds the table and the
     * empty list, so static methods find both set before first use.
     */
    static 
    {
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Creates a new table and a new empty list on every call, so calling it again discards every
     * stored entry and sets currentIndex back to -1.
     */
    public static void cinitclone()
    {
        shortTable = new short[] {
            657, 671, 2171, 2098, 2111, 2171, 2343, 2335, 2315, 2378, 2633, 2573, 2282, 2215, 2219,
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
            2189, 492, 420, 419, 8059, 431, 492, 430, 441, 437, 492, 2310, 2323, 2310, 1473, 1492
        };
        // Starts empty; replaceItem is the only method here that adds entries.
        items = new SynchronizedVector();
        // -1 marks that no position has been visited yet; the range check in nextDescription turns
        // it into 0 before the first step.
        currentIndex = -1;
    }

    /**
     * Returns a new list of strings, with one to three strings per entry. The first is always
     * present: fixed text, the item label, fixed text, then the entry name. A second-value line
     * (secondValue, secondCount, secondExtra) follows when secondCount is above 0, then a
     * first-value line (firstValue, firstCount, firstExtra) when firstCount is above 0. Example:
     * entries A with secondCount 3 and B with both counts 0 give three strings, in the order A
     * main, A second, B main. The stored list itself is not changed.
     */
    public static SynchronizedVector describeAll()
    {
        SynchronizedVector synchronizedvector = new SynchronizedVector();
        // Size and element are read by separate calls, each going through getItems(), so the bound
        // is re-evaluated on every pass.
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            StoreEntry storeentry = (StoreEntry)Lists.get(getItems(), i);
            StringBuffer stringbuffer = new StringBuffer(GuardedAccessors.capacityOf(i));
            short[] asword = shortTableOrNull();
            // The key is computed here and the offset and length inline. Each is a constant XORed
            // with toInt of a seed, and when toInt yields 0 the constant passes through unchanged.
            int j = toInt(StringDecoder.listIdKeySeed());
            // Appends build the main line as fixed text, item label, fixed text, entry name; the
            // whole buffer then becomes a single string in the result.
            StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                    decodeB(asword, 0x1ab648 ^ toInt(ObfuscatedHelpers.listIdOffsetSeed()),
                    0x1ac224 ^ toInt(GameUtil.listIdLengthSeed()), 0x1ab03a ^ j)),
                    GuardedAccessors.labelOf(Lists.itemDefOf(storeentry)));
            short[] asword1 = shortTableOrNull();
            int k = toInt(GameData.listNameKeySeed());
            GameData.add(synchronizedvector,
                    GameData.toStr(GameData.append(GameData.append(stringbuffer1,
                    decodeC(asword1, 0x1ab264 ^ toInt(GameUtil.listNameOffsetSeed()),
                    0x1abda3 ^ toInt(GameData.listNameLengthSeed()), 0x1aafa3 ^ k)),
                    Lists.nameOf(storeentry))));
            // This block runs before the firstCount block, so for the same entry a second-value
            // line always comes before a first-value line. A secondCount of 0 or below produces no
            // line.
            if (StringDecoder.secondCount(storeentry) > 0)
            {
                short[] asword2 = shortTableOrNull();
                int l = toInt(MathUtil.listSecondValueKeySeed());
                // GameUtil.wrap takes the buffer and a field value and returns the buffer the
                // chain continues from, so the pieces land in call order.
                StringBuffer stringbuffer2 = GameUtil.wrap(new StringBuffer(decodeD(asword2,
                        0x1aa745 ^ toInt(Lists.listSecondValueOffsetSeed()),
                        0x1ac963 ^ toInt(GameData.listSecondValueLengthSeed()), 0x1aa7e0 ^ l)),
                        ObfuscatedHelpers.secondValue(storeentry));
                short[] asword3 = shortTableOrNull();
                int i1 = toInt(GameData.listSecondCountKeySeed());
                StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                        decodeC(asword3, 0x1ac8c5 ^ toInt(MathUtil.listSecondCountOffsetSeed()),
                        0x1aaf7f ^ toInt(GameData.listSecondCountLengthSeed()), 0x1acfe8 ^ i1)),
                        StringDecoder.secondCount(storeentry));
                short[] asword4 = shortTableOrNull();
                int j1 = toInt(GuardedAccessors.listSecondExtraKeySeed());
                GameData.add(synchronizedvector,
                        GameData.toStr(GameUtil.wrap(GameData.append(stringbuffer3,
                        decodeC(asword4, 0x1ac927 ^ toInt(ObfuscatedHelpers.listSecondExtraOffsetSeed()),
                        0x1ac90a ^ toInt(ObfuscatedHelpers.listSecondExtraLengthSeed()), 0x1ab28d ^ j1)),
                        ObfuscatedHelpers.secondExtra(storeentry))));
            }
            // Tested independently of the secondCount block, so an entry with both counts positive
            // contributes three strings.
            if (GuardedAccessors.firstCount(storeentry) > 0)
            {
                short[] asword2 = shortTableOrNull();
                int l = toInt(GuardedAccessors.listFirstValueKeySeed());
                StringBuffer stringbuffer2 = GameUtil.wrap(new StringBuffer(decodeB(asword2,
                        0x1aa771 ^ toInt(Lists.listFirstValueOffsetSeed()),
                        0x1ac58c ^ toInt(GameUtil.listFirstValueLengthSeed()), 0x1ac384 ^ l)),
                        GameData.firstValue(storeentry));
                short[] asword3 = shortTableOrNull();
                int i1 = toInt(StringDecoder.listFirstCountKeySeed());
                StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                        decodeB(asword3, 0x1ac214 ^ toInt(StringDecoder.listFirstCountOffsetSeed()),
                        0x1aaefd ^ toInt(GameUtil.listFirstCountLengthSeed()), 0x1ab15e ^ i1)),
                        GuardedAccessors.firstCount(storeentry));
                short[] asword4 = shortTableOrNull();
                int j1 = toInt(GameData.listFirstExtraKeySeed());
                GameData.add(synchronizedvector,
                        GameData.toStr(GameUtil.wrap(GameData.append(stringbuffer3,
                        decodeA(asword4, 0xdcd7 ^ toInt(StringDecoder.listFirstExtraOffsetSeed()),
                        0x1aa81b ^ toInt(StringDecoder.listFirstExtraLengthSeed()), 0x1ab149 ^ j1)),
                        GameUtil.firstExtra(storeentry))));
            }
        }

        return synchronizedvector;
    }

    /**
     * Linear scan that returns the first entry whose name textEquals s. When names repeat, later
     * entries are never returned; an empty list or no match gives null.
     */
    public static StoreEntry findByName(String s)
    {
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            StoreEntry storeentry = (StoreEntry)Lists.get(getItems(), i);
            if (StringDecoder.textEquals(Lists.nameOf(storeentry), s))
            {
                return storeentry;
            }
        }

        return null;
    }

    /**
     * Same scan keyed on the ItemDef id compared with ==. The first match wins, and null means no
     * entry carries that id.
     */
    public static StoreEntry findById(short word0)
    {
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            StoreEntry storeentry = (StoreEntry)Lists.get(getItems(), i);
            if (GameData.idOf(Lists.itemDefOf(storeentry)) == word0)
            {
                return storeentry;
            }
        }

        return null;
    }

    /**
     * Removes at most one entry: the first whose ItemDef id equals that of itemdef. The break
     * matters because removing index i shifts later entries down, so continuing would skip the one
     * that moved into slot i. When nothing matches, the list is unchanged.
     */
    public static void removeItem(ItemDef itemdef)
    {
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            // Both sides go through GameData.idOf, so a match depends only on the id, not on
            // holding the same ItemDef object.
            if (GameData.idOf(Lists.itemDefOf((StoreEntry)Lists.get(getItems(), i))) == GameData.idOf(itemdef))
            {
                StringDecoder.removeAt(getItems(), i);
                break;
            }
        }

    }

    /**
     * Insert-or-replace keyed by ItemDef id. It builds an entry from itemdef and s, overwrites the
     * first entry with the same id at its index, or appends when none matches. If createEntry
     * returns null, nothing changes and any existing entry for that id stays as it was.
     */
    public static void replaceItem(ItemDef itemdef, String s)
    {
        StoreEntry storeentry = GuardedAccessors.createEntry(itemdef, s);
        if (storeentry != null)
        {
            for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
            {
                if (GameData.idOf(Lists.itemDefOf((StoreEntry)Lists.get(getItems(), i))) == GameData.idOf(itemdef))
                {
                    // setAt keeps the slot, so the order seen by describeAll and the positions
                    // walked by nextDescription do not move on a replace.
                    MathUtil.setAt(getItems(), storeentry, i);
                    return;
                }
            }

            // Reached only when no id matched. As long as entries arrive only through this method,
            // each id appears at most once.
            GameData.add(getItems(), storeentry);
        }
    }

    /**
     * Moves the cursor to the next entry whose first or second flag is set and returns one line
     * for it. The line uses one of three layouts, depending on which flags are set. Entries with
     * neither flag are skipped. An empty list, or a full lap with no flagged entry, returns
     * Lists.emptyText().
     */
    public static String nextDescription()
    {
        if (ObfuscatedHelpers.size(getItems()) == 0)
        {
            return Lists.emptyText();
        }
        // An out-of-range cursor, such as the -1 from initialization or a position left past the
        // end after removals shrank the list, restarts at 0.
        if (GameUtil.getCurrentIndex() >= ObfuscatedHelpers.size(getItems()) || GameUtil.getCurrentIndex() < 0)
        {
            currentIndex = 0;
        }
        // i records the starting position, and the loop ends once the cursor comes back to it,
        // which bounds the search to one lap.
        int i = GameUtil.getCurrentIndex();
        do
        {
            SynchronizedVector synchronizedvector = getItems();
            // The cursor advances before an entry is read, so the entry at the starting position
            // is examined last. Example: with 3 entries and a start of 0, the candidates are 1, 2,
            // then 0. The new position is stored in currentIndex before any return.
            int j = (GameUtil.getCurrentIndex() + 1) % ObfuscatedHelpers.size(getItems());
            currentIndex = j;
            StoreEntry storeentry = (StoreEntry)Lists.get(synchronizedvector, j);
            // The two flags are read once per candidate and decide both whether the search stops
            // here and which layout is built.
            boolean flag = ObfuscatedHelpers.isFirstSet(storeentry);
            boolean flag1 = StringDecoder.isSecondSet(storeentry);
            // Both flags set: header text from the header source, then the name, first value and
            // count, second value and count, and a closing suffix.
            if (flag && flag1)
            {
                short[] asword = shortTableOrNull();
                int k = toInt(Lists.nextBothHeaderKeySeed());
                // Each append or wrap returns the buffer that the next step extends, so the order
                // of these statements is the order of the text.
                StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeA(asword,
                        0xdc62 ^ toInt(Lists.nextBothHeaderOffsetSeed()),
                        0x1ab625 ^ toInt(ObfuscatedHelpers.nextBothHeaderLengthSeed()), 0x1acae9 ^ k)),
                        ObfuscatedHelpers.headerText(StringDecoder.headerSource()));
                short[] asword1 = shortTableOrNull();
                int l = toInt(GameData.nextBothNameKeySeed());
                StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                        decodeG(asword1, 0x1abdd8 ^ toInt(Lists.nextBothNameOffsetSeed()),
                        0xdc1a ^ toInt(StringDecoder.nextBothNameLengthSeed()), 0x1ac07f ^ l)),
                        Lists.nameOf(storeentry));
                short[] asword2 = shortTableOrNull();
                int i1 = toInt(MathUtil.nextBothFirstValueKeySeed());
                StringBuffer stringbuffer2 = GameUtil.wrap(GameData.append(stringbuffer1,
                        decodeE(asword2, 0x1ac240 ^ toInt(StringDecoder.nextBothFirstValueOffsetSeed()),
                        0x1aaea7 ^ toInt(MathUtil.nextBothFirstValueLengthSeed()), 0x1abc67 ^ i1)),
                        GameData.firstValue(storeentry));
                short[] asword3 = shortTableOrNull();
                int j1 = toInt(GuardedAccessors.nextBothFirstCountKeySeed());
                StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                        decodeC(asword3, 0x1ac9e4 ^ toInt(GameUtil.nextBothFirstCountOffsetSeed()),
                        0xdca1 ^ toInt(GameUtil.nextBothFirstCountLengthSeed()), 0x1accad ^ j1)),
                        GuardedAccessors.firstCount(storeentry));
                short[] asword4 = shortTableOrNull();
                int k1 = toInt(Lists.nextBothSecondValueKeySeed());
                StringBuffer stringbuffer4 = GameUtil.wrap(GameData.append(stringbuffer3,
                        decodeB(asword4, 0x1aaf3b ^ toInt(MathUtil.nextBothSecondValueOffsetSeed()),
                        0x1aaece ^ toInt(ObfuscatedHelpers.nextBothSecondValueLengthSeed()), 0x1ac23a ^ k1)),
                        ObfuscatedHelpers.secondValue(storeentry));
                short[] asword5 = shortTableOrNull();
                int l1 = toInt(GameData.nextBothSecondCountKeySeed());
                StringBuffer stringbuffer5 = GameUtil.wrap(GameData.append(stringbuffer4,
                        decodeC(asword5, 0x1aae87 ^ toInt(GuardedAccessors.nextBothSecondCountOffsetSeed()),
                        0x1aba44 ^ toInt(GuardedAccessors.nextBothSecondCountLengthSeed()), 0x1ace94 ^ l1)),
                        StringDecoder.secondCount(storeentry));
                short[] asword6 = shortTableOrNull();
                int i2 = toInt(MathUtil.nextBothSuffixKeySeed());
                return GameData.toStr(GameData.append(stringbuffer5,
                        decodeE(asword6, 0x1ab68f ^ toInt(GameUtil.nextBothSuffixOffsetSeed()),
                        0x1aa72d ^ toInt(StringDecoder.nextBothSuffixLengthSeed()), 0x1aad02 ^ i2)));
            }
            // Only the first flag set: same shape as above, without the second value and count.
            if (flag)
            {
                short[] asword = shortTableOrNull();
                int k = toInt(StringDecoder.nextFirstHeaderKeySeed());
                StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeG(asword,
                        0x1abd8a ^ toInt(GameUtil.nextFirstHeaderOffsetSeed()),
                        0x1abe83 ^ toInt(MathUtil.nextFirstHeaderLengthSeed()), 0x1abcbb ^ k)),
                        ObfuscatedHelpers.headerText(StringDecoder.headerSource()));
                short[] asword1 = shortTableOrNull();
                int l = toInt(MathUtil.nextFirstNameKeySeed());
                StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                        decodeG(asword1, 0xdc21 ^ toInt(MathUtil.nextFirstNameOffsetSeed()),
                        0x1aaacd ^ toInt(Lists.nextFirstNameLengthSeed()), 0x1ac277 ^ l)),
                        Lists.nameOf(storeentry));
                short[] asword2 = shortTableOrNull();
                int i1 = toInt(GuardedAccessors.nextFirstValueKeySeed());
                StringBuffer stringbuffer2 = GameUtil.wrap(GameData.append(stringbuffer1,
                        decodeG(asword2, 0x1aa767 ^ toInt(MathUtil.nextFirstValueOffsetSeed()),
                        0x1abae0 ^ toInt(GuardedAccessors.nextFirstValueLengthSeed()), 0x1ab4ef ^ i1)),
                        GameData.firstValue(storeentry));
                short[] asword3 = shortTableOrNull();
                int j1 = toInt(GuardedAccessors.nextFirstCountKeySeed());
                StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                        decodeG(asword3, 0x1ac9ca ^ toInt(GameData.nextFirstCountOffsetSeed()),
                        0x1aaf04 ^ toInt(ObfuscatedHelpers.nextFirstCountLengthSeed()), 0x1ac7a1 ^ j1)),
                        GuardedAccessors.firstCount(storeentry));
                short[] asword4 = shortTableOrNull();
                int k1 = toInt(GameUtil.nextFirstSuffixKeySeed());
                return GameData.toStr(GameData.append(stringbuffer3,
                        decodeA(asword4, 0x1aaaa2 ^ toInt(GuardedAccessors.nextFirstSuffixOffsetSeed()),
                        0x1ac544 ^ toInt(StringDecoder.nextFirstSuffixLengthSeed()), 0x1ab1db ^ k1)));
            }
            // Only the second flag set: header, name, second value and count, then a suffix.
            if (flag1)
            {
                short[] asword = shortTableOrNull();
                int k = toInt(StringDecoder.nextSecondHeaderKeySeed());
                StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeG(asword,
                        0x1aafce ^ toInt(GuardedAccessors.nextSecondHeaderOffsetSeed()),
                        0x6e7 ^ toInt(GameUtil.nextSecondHeaderLengthSeed()), 0x1aaf84 ^ k)),
                        ObfuscatedHelpers.headerText(StringDecoder.headerSource()));
                short[] asword1 = shortTableOrNull();
                int l = toInt(ObfuscatedHelpers.nextSecondNameKeySeed());
                StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                        decodeD(asword1, 0x6b1 ^ toInt(GameUtil.nextSecondHeaderLengthSeed()),
                        0x1aaf65 ^ toInt(GameUtil.nextSecondNameLengthSeed()), 0x1ab0b7 ^ l)),
                        Lists.nameOf(storeentry));
                short[] asword2 = shortTableOrNull();
                int i1 = toInt(ObfuscatedHelpers.nextSecondValueKeySeed());
                StringBuffer stringbuffer2 = GameUtil.wrap(GameData.append(stringbuffer1,
                        decodeD(asword2, 0x1abe78 ^ toInt(Lists.nextSecondValueOffsetSeed()),
                        0x1aaf3a ^ toInt(Lists.nextSecondValueLengthSeed()), 0x1abb16 ^ i1)),
                        ObfuscatedHelpers.secondValue(storeentry));
                short[] asword3 = shortTableOrNull();
                int j1 = toInt(GameData.listFirstExtraKeySeed());
                StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                        decodeC(asword3, 0x1abdd6 ^ toInt(MathUtil.nextSecondCountOffsetSeed()),
                        0x1aaf27 ^ toInt(ObfuscatedHelpers.nextSecondCountLengthSeed()), 0x1abdee ^ j1)),
                        StringDecoder.secondCount(storeentry));
                short[] asword4 = shortTableOrNull();
                int k1 = toInt(GuardedAccessors.nextSecondSuffixKeySeed());
                return GameData.toStr(GameData.append(stringbuffer3,
                        decodeG(asword4, 0x1aab87 ^ toInt(GameUtil.nextSecondSuffixOffsetSeed()),
                        0x1aae93 ^ toInt(Lists.nextSecondSuffixLengthSeed()), 0x1ac957 ^ k1)));
            }
        } while (i != GameUtil.getCurrentIndex());
        // Reached when a full lap finds no entry with either flag set.
        return Lists.emptyText();
    }

    /**
     * Sends one detail line to s for each entry whose item id GameUtil.lookupById resolves to a
     * non-null result. Entries with an unresolved id, or with neither flag set, send nothing.
     * Lines go out in list order, with one sendText per qualifying entry.
     */
    public static void appendDetails(String s)
    {
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            StoreEntry storeentry = (StoreEntry)Lists.get(getItems(), i);
            // The lookup result serves only as a presence check and is not used further.
            if (GameUtil.lookupById(GameData.idOf(Lists.itemDefOf(storeentry))) != null)
            {
                boolean flag = ObfuscatedHelpers.isFirstSet(storeentry);
                boolean flag1 = StringDecoder.isSecondSet(storeentry);
                // Both flags set: name, item label, first value and count, second value and count,
                // the entry's note, then a suffix.
                if (flag && flag1)
                {
                    short[] asword = shortTableOrNull();
                    int k = toInt(StringDecoder.listFirstExtraOffsetSeed());
                    StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeB(asword,
                            0x1aaeb1 ^ toInt(Lists.detailBothNameOffsetSeed()),
                            0x1aba0d ^ toInt(Lists.detailBothNameLengthSeed()), 0xd45c ^ k)),
                            Lists.nameOf(storeentry));
                    short[] asword1 = shortTableOrNull();
                    int l = toInt(StringDecoder.detailBothItemKeySeed());
                    StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                            decodeG(asword1, 0x1aba94 ^ toInt(Lists.detailBothItemOffsetSeed()),
                            0xdc65 ^ toInt(ObfuscatedHelpers.detailBothItemLengthSeed()), 0x1acf7d ^ l)),
                            GuardedAccessors.labelOf(Lists.itemDefOf(storeentry)));
                    short[] asword2 = shortTableOrNull();
                    int i1 = toInt(StringDecoder.detailBothFirstValueKeySeed());
                    StringBuffer stringbuffer2 = GameUtil.wrap(GameData.append(stringbuffer1,
                            decodeD(asword2, 0x1abaff ^ toInt(ObfuscatedHelpers.detailBothFirstValueOffsetSeed()),
                            0x1aab22 ^ toInt(ObfuscatedHelpers.detailBothFirstValueLengthSeed()), 0x1aa03b ^ i1)),
                            GameData.firstValue(storeentry));
                    short[] asword3 = shortTableOrNull();
                    int j1 = toInt(Lists.detailBothFirstCountKeySeed());
                    StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                            decodeA(asword3, 0x1ac958 ^ toInt(ObfuscatedHelpers.detailBothFirstCountOffsetSeed()),
                            0x1ab2fd ^ toInt(GuardedAccessors.detailBothFirstCountLengthSeed()), 0x1ab3ea ^ j1)),
                            GuardedAccessors.firstCount(storeentry));
                    short[] asword4 = shortTableOrNull();
                    int k1 = toInt(StringDecoder.detailBothSecondValueKeySeed());
                    StringBuffer stringbuffer4 = GameUtil.wrap(GameData.append(stringbuffer3,
                            decodeF(asword4, 0x1ac869 ^ toInt(MathUtil.nextFirstNameKeySeed()),
                            0x1ab24c ^ toInt(GameData.detailBothSecondValueLengthSeed()), 0x1ab6cb ^ k1)),
                            ObfuscatedHelpers.secondValue(storeentry));
                    short[] asword5 = shortTableOrNull();
                    int l1 = toInt(GuardedAccessors.nextFirstSuffixOffsetSeed());
                    StringBuffer stringbuffer5 = GameUtil.wrap(GameData.append(stringbuffer4,
                            decodeC(asword5, 0x1ac289 ^ toInt(ObfuscatedHelpers.detailBothSecondCountOffsetSeed()),
                            0x1ac14b ^ toInt(ObfuscatedHelpers.detailBothSecondCountLengthSeed()), 0x1aa165 ^ l1)),
                            StringDecoder.secondCount(storeentry));
                    short[] asword6 = shortTableOrNull();
                    int i2 = toInt(StringDecoder.detailBothNoteKeySeed());
                    StringBuffer stringbuffer6 = GameUtil.wrap(GameData.append(stringbuffer5,
                            decodeF(asword6, 0x1aabd2 ^ toInt(GameData.detailBothNoteOffsetSeed()),
                            0x1aaeca ^ toInt(GameUtil.detailBothNoteLengthSeed()), 0x1aada3 ^ i2)),
                            StringDecoder.noteOf(storeentry));
                    short[] asword7 = shortTableOrNull();
                    int j2 = toInt(GameData.detailBothSecondValueLengthSeed());
                    GameUtil.sendText(s,
                            GameData.toStr(GameData.append(stringbuffer6,
                            decodeB(asword7, 0x1ac576 ^ toInt(StringDecoder.detailBothSuffixOffsetSeed()),
                            0x1aaacd ^ toInt(Lists.nextFirstNameLengthSeed()), 0x1abe30 ^ j2))));
                } else if (flag)
                {
                    // First flag only: name, label, first value and count, note, then a suffix.
                    short[] asword = shortTableOrNull();
                    int k = toInt(GameUtil.detailFirstNameKeySeed());
                    StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeD(asword,
                            0x1ac55c ^ toInt(GameData.detailFirstNameOffsetSeed()),
                            0x1ab9e8 ^ toInt(StringDecoder.detailFirstNameLengthSeed()), 0x1ac231 ^ k)),
                            Lists.nameOf(storeentry));
                    short[] asword1 = shortTableOrNull();
                    int l = toInt(MathUtil.detailFirstItemKeySeed());
                    StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                            decodeC(asword1, 0xdcba ^ toInt(MathUtil.detailFirstItemOffsetSeed()),
                            0x1ac14f ^ toInt(GameData.detailFirstItemLengthSeed()), 0xd432 ^ l)),
                            GuardedAccessors.labelOf(Lists.itemDefOf(storeentry)));
                    short[] asword2 = shortTableOrNull();
                    int i1 = toInt(GameUtil.detailFirstValueKeySeed());
                    StringBuffer stringbuffer2 = GameUtil.wrap(GameData.append(stringbuffer1,
                            decodeA(asword2, 0x1abec0 ^ toInt(MathUtil.detailFirstValueOffsetSeed()),
                            0xdcff ^ toInt(ObfuscatedHelpers.detailFirstValueLengthSeed()), 0x1acf47 ^ i1)),
                            GameData.firstValue(storeentry));
                    short[] asword3 = shortTableOrNull();
                    int j1 = toInt(ObfuscatedHelpers.detailFirstCountKeySeed());
                    StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                            decodeE(asword3, 0xdc66 ^ toInt(StringDecoder.listFirstExtraOffsetSeed()),
                            0x1aaefd ^ toInt(GameUtil.listFirstCountLengthSeed()), 0xda80 ^ j1)),
                            GuardedAccessors.firstCount(storeentry));
                    short[] asword4 = shortTableOrNull();
                    int k1 = toInt(GameUtil.detailFirstNoteKeySeed());
                    StringBuffer stringbuffer4 = GameUtil.wrap(GameData.append(stringbuffer3,
                            decodeD(asword4, 0x1aaff5 ^ toInt(ObfuscatedHelpers.detailFirstNoteOffsetSeed()),
                            0x1aba8c ^ toInt(GameData.detailFirstNoteLengthSeed()), 0x1ab3f1 ^ k1)),
                            StringDecoder.noteOf(storeentry));
                    short[] asword5 = shortTableOrNull();
                    int l1 = toInt(GameUtil.detailFirstSuffixKeySeed());
                    GameUtil.sendText(s,
                            GameData.toStr(GameData.append(stringbuffer4,
                            decodeE(asword5, 0x1aba51 ^ toInt(Lists.detailFirstSuffixOffsetSeed()),
                            0x1ab663 ^ toInt(ObfuscatedHelpers.nextSecondNameKeySeed()), 0x1ab98e ^ l1))));
                } else if (flag1)
                {
                    // Second flag only: name, label, second value and count, and the entry's
                    // remark where the other layouts put the note.
                    short[] asword = shortTableOrNull();
                    int k = toInt(GuardedAccessors.detailSecondNameKeySeed());
                    StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeG(asword,
                            0x1aa774 ^ toInt(GuardedAccessors.detailSecondNameOffsetSeed()),
                            0x1ab663 ^ toInt(GameUtil.detailSecondNameLengthSeed()), 0x1abdbc ^ k)),
                            Lists.nameOf(storeentry));
                    short[] asword1 = shortTableOrNull();
                    int l = toInt(Lists.detailSecondItemKeySeed());
                    StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                            decodeB(asword1, 0x1ac511 ^ toInt(GuardedAccessors.detailSecondItemOffsetSeed()),
                            0xdcc3 ^ toInt(StringDecoder.detailSecondItemLengthSeed()), 0x1aaf2d ^ l)),
                            GuardedAccessors.labelOf(Lists.itemDefOf(storeentry)));
                    short[] asword2 = shortTableOrNull();
                    int i1 = toInt(StringDecoder.detailSecondValueKeySeed());
                    StringBuffer stringbuffer2 = GameUtil.wrap(GameData.append(stringbuffer1,
                            decodeB(asword2, 0x1aabfb ^ toInt(MathUtil.detailSecondValueOffsetSeed()),
                            0x1ac981 ^ toInt(StringDecoder.detailSecondValueLengthSeed()), 0x1ab3ce ^ i1)),
                            ObfuscatedHelpers.secondValue(storeentry));
                    short[] asword3 = shortTableOrNull();
                    int j1 = toInt(GameUtil.detailSecondCountKeySeed());
                    StringBuffer stringbuffer3 = GameUtil.wrap(GameData.append(stringbuffer2,
                            decodeF(asword3, 0x1aaa08 ^ toInt(GameData.detailSecondCountOffsetSeed()),
                            0x1ab300 ^ toInt(ObfuscatedHelpers.detailSecondCountLengthSeed()), 0x1acb43 ^ j1)),
                            StringDecoder.secondCount(storeentry));
                    short[] asword4 = shortTableOrNull();
                    int k1 = toInt(GuardedAccessors.detailSecondRemarkKeySeed());
                    GameUtil.sendText(s,
                            GameData.toStr(GameUtil.wrap(GameData.append(stringbuffer3,
                            decodeF(asword4, 0x1aafe1 ^ toInt(GameData.detailSecondRemarkOffsetSeed()),
                            0x1ab313 ^ toInt(ObfuscatedHelpers.detailSecondRemarkLengthSeed()), 0x1aa6f9 ^ k1)),
                            GameUtil.remarkOf(storeentry))));
                }
            }
        }

    }

    /**
     * Sends a summary to s about the entries whose first flag is set. One such entry gets a title,
     * a label line and a line naming it twice. Two or more get a pair title and lines built from
     * only the first two, in list order. A hint follows when hintEnabled() is true, and a footer
     * is sent on every call.
     */
    public static void buildDisplay(String s)
    {
        // Qualifying entries go into a fresh local list so their count can choose the layout; the
        // stored list is not modified.
        SynchronizedVector synchronizedvector = new SynchronizedVector();
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            StoreEntry storeentry = (StoreEntry)Lists.get(getItems(), i);
            if (ObfuscatedHelpers.isFirstSet(storeentry))
            {
                GameData.add(synchronizedvector, storeentry);
            }
        }

        // With zero qualifying entries both layouts are skipped, but the hint and footer below
        // still run.
        if (ObfuscatedHelpers.size(synchronizedvector) > 0)
        {
            if (ObfuscatedHelpers.size(synchronizedvector) == 1)
            {
                // In a one-element list, firstElement returns the same entry index 0 would.
                StoreEntry storeentry1 = (StoreEntry)GameUtil.firstElement(synchronizedvector);
                short[] asword = shortTableOrNull();
                int j = toInt(ObfuscatedHelpers.displaySingleTitleKeySeed());
                GameUtil.sendText(s,
                        decodeA(asword, 0x1aaf88 ^ toInt(ObfuscatedHelpers.displaySingleTitleOffsetSeed()),
                        0x1ac93c ^ toInt(ObfuscatedHelpers.listSecondExtraLengthSeed()), 0x1ac81d ^ j));
                short[] asword1 = shortTableOrNull();
                int k = toInt(StringDecoder.displaySingleItemKeySeed());
                GameUtil.sendText(s,
                        GameData.toStr(GameData.append(new StringBuffer(decodeG(asword1,
                        0x1abce6 ^ toInt(ObfuscatedHelpers.displaySingleItemOffsetSeed()),
                        0x1aaf0d ^ toInt(StringDecoder.displaySingleItemLengthSeed()), 0x1aa2c0 ^ k)),
                        GuardedAccessors.labelOf(Lists.itemDefOf(storeentry1)))));
                short[] asword2 = shortTableOrNull();
                int l = toInt(StringDecoder.displaySingleNameKeySeed());
                StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeF(asword2,
                        0x1abb36 ^ toInt(ObfuscatedHelpers.displaySingleNameOffsetSeed()),
                        0x1ac59d ^ toInt(GameUtil.displaySingleNameLengthSeed()), 0x1ab11e ^ l)),
                        Lists.nameOf(storeentry1));
                short[] asword3 = shortTableOrNull();
                int i1 = toInt(GameData.displaySingleRepeatKeySeed());
                StringBuffer stringbuffer1 = GameData.append(GameData.append(stringbuffer,
                        decodeB(asword3, 0x1abf7b ^ toInt(ObfuscatedHelpers.nextSecondValueKeySeed()),
                        0x1aa755 ^ toInt(MathUtil.displaySingleRepeatLengthSeed()), 0x1aa252 ^ i1)),
                        Lists.nameOf(storeentry1));
                short[] asword4 = shortTableOrNull();
                int j1 = toInt(GameData.displaySingleSuffixKeySeed());
                GameUtil.sendText(s,
                        GameData.toStr(GameData.append(stringbuffer1,
                        decodeC(asword4, 0x1aa934 ^ toInt(GuardedAccessors.displaySingleSuffixOffsetSeed()),
                        0x6e7 ^ toInt(MathUtil.displaySingleSuffixLengthSeed()), 0x1aa78d ^ j1))));
            } else
            {
                // With two or more qualifying entries, the third and later ones are never
                // mentioned. Example: flagged entries A, B and C give a label line for A then B,
                // and a name line A, B, A, B, with C left out.
                StoreEntry storeentry2 = (StoreEntry)Lists.get(synchronizedvector, 0);
                StoreEntry storeentry3 = (StoreEntry)Lists.get(synchronizedvector, 1);
                short[] asword = shortTableOrNull();
                int j = toInt(ObfuscatedHelpers.displayPairTitleKeySeed());
                GameUtil.sendText(s,
                        decodeG(asword, 0x1aa675 ^ toInt(GameUtil.displayPairTitleOffsetSeed()),
                        0xdcad ^ toInt(StringDecoder.displayPairTitleLengthSeed()), 0xd010 ^ j));
                short[] asword1 = shortTableOrNull();
                int k = toInt(GameData.displayPairFirstItemKeySeed());
                StringBuffer stringbuffer = GameData.append(new StringBuffer(decodeG(asword1,
                        0x1ab6d7 ^ toInt(StringDecoder.detailSecondValueKeySeed()),
                        0x1aab0d ^ toInt(StringDecoder.displayPairFirstItemLengthSeed()), 0x1ab583 ^ k)),
                        GuardedAccessors.labelOf(Lists.itemDefOf(storeentry2)));
                short[] asword2 = shortTableOrNull();
                int l = toInt(Lists.displayPairSecondItemKeySeed());
                GameUtil.sendText(s,
                        GameData.toStr(GameData.append(GameData.append(stringbuffer,
                        decodeA(asword2, 0x1aaad8 ^ toInt(ObfuscatedHelpers.displayPairSecondItemOffsetSeed()),
                        0x1ab6e0 ^ toInt(StringDecoder.displayPairSecondItemLengthSeed()), 0x1aba2b ^ l)),
                        GuardedAccessors.labelOf(Lists.itemDefOf(storeentry3)))));
                short[] asword3 = shortTableOrNull();
                int i1 = toInt(StringDecoder.displayPairNameStartKeySeed());
                StringBuffer stringbuffer1 = GameData.append(new StringBuffer(decodeC(asword3,
                        0x1ac835 ^ toInt(ObfuscatedHelpers.displayPairNameStartOffsetSeed()),
                        0x1ac196 ^ toInt(StringDecoder.displayPairNameStartLengthSeed()), 0x1ab822 ^ i1)),
                        Lists.nameOf(storeentry2));
                short[] asword4 = shortTableOrNull();
                int j1 = toInt(GuardedAccessors.displayPairNameJoinKeySeed());
                StringBuffer stringbuffer2 = GameData.append(GameData.append(stringbuffer1,
                        decodeD(asword4, 0x1abfb2 ^ toInt(StringDecoder.displayPairNameJoinOffsetSeed()),
                        0x1ab6fd ^ toInt(GuardedAccessors.displayPairNameJoinLengthSeed()), 0x1ab6c8 ^ j1)),
                        Lists.nameOf(storeentry3));
                short[] asword5 = shortTableOrNull();
                int k1 = toInt(MathUtil.nextSecondCountOffsetSeed());
                StringBuffer stringbuffer3 = GameData.append(GameData.append(stringbuffer2,
                        decodeF(asword5, 0x1ac016 ^ toInt(GameUtil.displayPairNameRepeatOffsetSeed()),
                        0x1aaf56 ^ toInt(GameUtil.displayPairNameRepeatLengthSeed()), 0x1abc47 ^ k1)),
                        Lists.nameOf(storeentry2));
                short[] asword6 = shortTableOrNull();
                int l1 = toInt(ObfuscatedHelpers.displayPairNameEndKeySeed());
                StringBuffer stringbuffer4 = GameData.append(GameData.append(stringbuffer3,
                        decodeB(asword6, 0x1aa67e ^ toInt(ObfuscatedHelpers.displayPairNameEndOffsetSeed()),
                        0x1ac54f ^ toInt(GuardedAccessors.displayPairNameEndLengthSeed()), 0x1acb78 ^ l1)),
                        Lists.nameOf(storeentry3));
                short[] asword7 = shortTableOrNull();
                int i2 = toInt(GuardedAccessors.nextFirstCountKeySeed());
                GameUtil.sendText(s,
                        GameData.toStr(GameData.append(stringbuffer4,
                        decodeE(asword7, 0x1ab2fc ^ toInt(GameData.displayPairSuffixOffsetSeed()),
                        0x1aa7d9 ^ toInt(ObfuscatedHelpers.displayPairSuffixLengthSeed()), 0x1ac044 ^ i2))));
            }
        }
        // Sent whether or not any entry qualified above.
        if (GuardedAccessors.hintEnabled())
        {
            short[] asword = shortTableOrNull();
            int j = toInt(Lists.displayHintKeySeed());
            GameUtil.sendText(s,
                    decodeD(asword, 0x1ac091 ^ toInt(ObfuscatedHelpers.displayHintOffsetSeed()),
                    0x1ac141 ^ toInt(ObfuscatedHelpers.displayHintLengthSeed()), 0x1acd05 ^ j));
        }
        // The footer goes out on every call, so a call with no flagged entries sends just the
        // footer, plus the hint when it is enabled.
        short[] asword = shortTableOrNull();
        int j = toInt(GuardedAccessors.displayFooterKeySeed());
        GameUtil.sendText(s,
                decodeD(asword, 0x1abb5b ^ toInt(Lists.displayFooterOffsetSeed()),
                0x1ab27d ^ toInt(GuardedAccessors.displayFooterLengthSeed()), 0x1aabe4 ^ j));
    }

    /**
     * Returns true as soon as one entry has its second flag set, stopping the loop at that entry;
     * an empty list gives false.
     */
    public static boolean hasFlagged()
    {
        boolean flag = false;
        for (int i = 0; i < ObfuscatedHelpers.size(getItems()); i++)
        {
            if (StringDecoder.isSecondSet((StoreEntry)Lists.get(getItems(), i)))
            {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Called before every decode: it returns shortTable when GameData.guardValue() is at most 0
     * and null otherwise, and the decode call that follows receives whichever of the two this
     * returns.
     */
    public static short[] shortTableOrNull()
    {
        if (GameData.guardValue() <= 0)
        {
            return shortTable;
        } else
        {
            return null;
        }
    }

    /**
     * Each decodeX helper casts its Object argument to short[] and passes the three ints on, in
     * the order given, to one outside decoder, but only when its own guard test passes; otherwise
     * it returns null. The helpers differ only in which guard they test and which decoder they
     * call. decodeA needs MathUtil.guardValue() above 0 and calls GameUtil.decode.
     */
    public static String decodeA(Object obj, int i, int j, int l)
    {
        if (MathUtil.guardValue() > 0)
        {
            return GameUtil.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    /**
     * decodeB needs GameData.guardValue() below 0 and calls GuardedAccessors.decode.
     * shortTableOrNull tests the same value for at most 0, so whenever decodeB decodes, it has
     * also been handed the table rather than null.
     */
    public static String decodeB(Object obj, int i, int j, int l)
    {
        if (GameData.guardValue() < 0)
        {
            return GuardedAccessors.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    /**
     * Every list access in the class passes through here: the list is returned when
     * GameUtil.guardValue() is 0 or more, and null otherwise.
     */
    public static SynchronizedVector getItems()
    {
        if (GameUtil.guardValue() >= 0)
        {
            return items;
        } else
        {
            return null;
        }
    }

    public static int toInt(Object obj)
    {
        if (GuardedAccessors.guardValue() > 0)
        {
            return ObfuscatedHelpers.hash(obj);
        } else
        {
            return 0;
        }
    }

    /**
     * decodeE uses the same guard test as toInt: when GuardedAccessors.guardValue() is positive,
     * seeds are hashed and this helper calls GameData.decode.
     */
    public static String decodeE(Object obj, int i, int j, int l)
    {
        if (GuardedAccessors.guardValue() > 0)
        {
            return GameData.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    /**
     * decodeF uses the same test as shortTableOrNull, GameData.guardValue() at most 0, so whenever
     * it decodes it has also received the table.
     */
    public static String decodeF(Object obj, int i, int j, int l)
    {
        if (GameData.guardValue() <= 0)
        {
            return Crypto.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    public static String decodeG(Object obj, int i, int j, int l)
    {
        if (GameData.guardValue() < 0)
        {
            return ObfuscatedHelpers.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    /**
     * decodeD calls StringDecoder.decode when Lists.guardValue() is positive.
     */
    public static String decodeD(Object obj, int i, int j, int l)
    {
        if (Lists.guardValue() > 0)
        {
            return StringDecoder.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    /**
     * decodeC calls Lists.decode when Crypto.guardValue() is negative.
     */
    public static String decodeC(Object obj, int i, int j, int l)
    {
        if (Crypto.guardValue() < 0)
        {
            return Lists.decode((short[])obj, i, j, l);
        } else
        {
            return null;
        }
    }

    /**
     * Drops the list and the table and sets the cursor to 0. Until cinitclone runs again,
     * getItems() and shortTableOrNull() can only return null, so the other methods have no list or
     * table to work with.
     */
    public static void clears()
    {
        currentIndex = 0;
        items = null;
        shortTable = null;
    }
}
