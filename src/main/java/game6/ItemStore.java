/*
 * Manages a list of short item ids in which -1 marks a free slot, plus decoded labels for soft
 * keys, logging and sending. Adding (themitem), removing (xoaitem), compacting (sapxep) and lookup
 * (locitem) all work through Strings.getItemArray(). luu serializes the used slots as a count
 * followed by their values and sends the bytes. As a listener, onAction dispatches command
 * numbers, and updateState picks the left soft key from the mode and the current selection.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class ItemStore extends GameCanvas implements Listener {
    public static short[] itembo;
    /**
     * Encoded data that the decodeString helpers read through encodedTable; cinitclone must assign
     * it before any decoding.
     */
    private static short[] encodedItemData;
    public static String[] pp;
    public static boolean item;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public ItemStore() {
        // The running flag is set before the thread starts, so it is already true when the new
        // DataLoader begins.
        DataLoader.running = true;
        ConstantsHolder.startThread(new Thread(new DataLoader()));
    }

    /**
     * Resets every static field to its default; encodedTable then returns null until cinitclone
     * runs again.
     */
    public static void clears() {
        item = false;
        itembo = null;
        pp = null;
        encodedItemData = null;
    }

    public static void cinitclone() {
        encodedItemData = new short[]{2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125, 2105,
                2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999, 2014,
                2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510,
                2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207};
        item = false;
        // itembo starts as 30 zero values; the -1 fill below goes through Strings.getItemArray().
        itembo = new short[30];
        short[] table = encodedTable();
        int i = toInt(StringTable.seedH());
        String label = decodeString6(table, 0x1ab687 ^ toInt(ConstantsHolder.firstLabelOffsetKey()),
                0xdcdc ^ toInt(ValueLookup.seedAE()), 0xd4a3 ^ i);
        short[] table2 = encodedTable();
        i = toInt(Controls.seedAO());
        pp = new String[]{label, decodeString3(table2,
                    0x1aaf19 ^ toInt(StringTable2.seedAK()),
                    0x1abda0 ^ toInt(StringTable2.seedAL()), 0x1aa331 ^ i)};

        // -1 marks a free slot
        for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
            Strings.getItemArray()[slot] = (short) -1;
        }

    }

    public static short[] encodedTable() {
        return (StringDecoder.limit()<=0) ? encodedItemData : null;
    }

    /**
     * Each decodeString helper gates a different decoder on a different check: 3, 4 and 6 decode
     * when their check is non-negative, while 5, 7 and 8 return null when their check is positive.
     */
    public static String decodeString3(Object t, int i, int len, int seed) {
        return (MainAccess.getGateB()>=0) ? Strings.decodeChars((short[]) t, i, len, seed) : null;
    }

    public static String decodeString4(Object t, int i, int len, int seed) {
        return (StringTable2.seedAD()>=0) ? StringTable.decodeChars((short[]) t, i, len, seed)
                : null;
    }

    public static String decodeString5(Object t, int i, int len, int seed) {
        return (Controls.seedAH()>0) ? null : ValueLookup.decodeChars((short[]) t, i, len, seed);
    }

    public static String decodeString6(Object t, int i, int len, int seed) {
        return (StringTable2.seedAD()>=0) ? ConstantsHolder.decodeChars((short[]) t, i, len, seed)
                : null;
    }

    public static String decodeString7(Object t, int i, int len, int seed) {
        return (ValueLookup.flagA()>0) ? null : Controls.decodeChars((short[]) t, i, len, seed);
    }

    public static String decodeString8(Object t, int i, int len, int seed) {
        return (Controls.seedAH()>0) ? null : MainAccess.decodeChars((short[]) t, i, len, seed);
    }

    /**
     * Yields 0 whenever ValueLookup.flagA() is positive, so callers then use their XOR constants
     * unchanged, since x ^ 0 is x.
     */
    public static int toInt(Object o) {
        return (ValueLookup.flagA() > 0) ? 0 : Controls.asInt(o);
    }

    /**
     * Recomputes the lookup of locId for every slot and compares it only with slots holding a
     * positive id, so free slots (-1) and zero slots never match; an empty array gives false.
     */
    public static boolean locitem(Post locId) {
        for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
            if (Strings.getItemArray()[slot] > 0
                    && ValueLookup.lookup(ConstantsHolder.encodePost(locId)) == Strings
                            .getItemArray()[slot]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes a decoded label to the output stream, then builds a byte payload and sends it under
     * another decoded label; an exception while building or sending goes to
     * ValueLookup.logException instead of propagating.
     */
    public static void luu() {
        PrintStream stream = ConstantsHolder.getOutStream();
        short[] table = encodedTable();
        int i = toInt(MainAccess.logLabelSeedKey());
        Strings.writeItems(stream, decodeString8(table,
                        0x1ac216 ^ toInt(StringTable.logLabelOffsetKey()),
                        0xdc07 ^ toInt(StringTable2.seedAA()), 0x1ab844 ^ i));

        try {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(
                    bytearrayoutputstream);
            // Counting and writing use the same test (slot >= 0), so the count always equals the
            // number of values that follow, and unlike locitem zero ids are included. Example:
            // slots [4, -1, 0, 9] give count 3, then 4, 0, 9.
            int count = 0;

            for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
                if (Strings.getItemArray()[slot] >= 0) {
                    ++count;
                }
            }

            MainAccess.writeCount(dataoutputstream, count);

            for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
                if (Strings.getItemArray()[slot] >= 0) {
                    MainAccess.writeValue(dataoutputstream, Strings.getItemArray()[slot]);
                }
            }

            // The data stream is flushed and the byte stream closed before its bytes are taken for
            // sending.
            Strings.flushStream(dataoutputstream);
            Strings.closeStream(bytearrayoutputstream);
            short[] table2 = encodedTable();
            int seed = toInt(MainAccess.seedM());
            ConstantsHolder.sendData(decodeString4(table2,
                            0x1aaaeb ^ toInt(Strings.seedAL()),
                            0x1ab62e ^ toInt(StringTable.seedG()),
                            0x1ab7e6 ^ seed),
                    StringTable2.toByteArray(bytearrayoutputstream));
        } catch (Exception exception) {
            ValueLookup.logException(exception);
        }
    }

    // moves each used slot into the first free slot before it
    public static void sapxep() {
        // Only positive ids move, so a zero stays in place, and the inner loop stops at from, so
        // an id never moves toward the end. Example: [-1, 5, -1, 7] becomes [5, -1, -1, 7] at
        // from=1, then [5, 7, -1, -1] at from=3.
        for (int from = 0; from < Strings.getItemArray().length; from++) {
            if (Strings.getItemArray()[from] > 0) {
                for (int to = 0; to <= from; to++) {
                    if (Strings.getItemArray()[to] == -1) {
                        Strings.getItemArray()[to] = (short) Strings
                                .getItemArray()[from];
                        Strings.getItemArray()[from] = (short) -1;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Adds itemId once: an id already present leaves the array unchanged, otherwise the id goes
     * into the lowest-indexed negative slot.
     */
    public static void themitem(short itemId) {
        for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
            if (Strings.getItemArray()[slot] == itemId) {
                return;
            }
        }

        int freeSlot = -1;

        for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
            if (Strings.getItemArray()[slot] < 0) {
                freeSlot = slot;
                break;
            }
        }

        // no free slot: grow the array by 10 free slots
        if (freeSlot == -1) {
            // The new id lands at the old length, the first added slot. Example: a full 30-slot
            // array gives freeSlot 30 and a 40-slot copy whose slots 30 to 39 hold -1.
            freeSlot = Strings.getItemArray().length;
            short[] grown = new short[Strings.getItemArray().length + 10];
            ConstantsHolder.copyArray(grown, 0, Strings.getItemArray(), 0,
                    Strings.getItemArray().length);

            for (int slot = Strings.getItemArray().length; slot < grown.length; slot++) {
                grown[slot] = (short) -1;
            }

            itembo = grown;
        }

        Strings.getItemArray()[freeSlot] = itemId;
    }

    /**
     * Frees every slot equal to itemId, not just the first, and leaves the gaps in place for
     * sapxep to close; an absent id changes nothing.
     */
    public static void xoaitem(short itemId) {
        for (int slot = 0; slot < Strings.getItemArray().length; slot++) {
            if (Strings.getItemArray()[slot] == itemId) {
                Strings.getItemArray()[slot] = (short) -1;
            }
        }

    }

    public static Button createItem(String name, int threadId) {
        return new Button(name, ValueLookup.seedAC(), threadId, null);
    }

    public static ItemStore create() {
        return new ItemStore();
    }

    @Override
    public void onAction(int i, Object u) {
        // Cases 3 to 6 use the same numbers that updateState passes to newSoftKey; any other
        // value, including 0, falls to default and does nothing.
        switch (i) {
            default:
                break;
            case 1: {
                // Case 1 passes a new vector and a decoded soft key with code 2 to setList, then
                // attaches that vector under ValueLookup.seedAF().
                SynchronizedVector vector = new SynchronizedVector();
                short[] table = encodedTable();
                int seed = toInt(ConstantsHolder.seedL());
                ValueLookup.setList(vector, MainAccess.newSoftKey(
                                decodeString6(table,
                                        0x1aa806 ^ toInt(StringTable2.seedAN()),
                                        0x1aab79 ^ toInt(Controls.seedAI()),
                                        0x1ab15a ^ seed), 2));
                ConstantsHolder.attach(ValueLookup.seedAF(), vector);
                break;
            }
            case 2:
                StringTable2.useItem(Strings.seedAJ());
                break;
            case 3:
                // Expects Controls.currentIndex() to lie within the item array.
                Controls.selectItem(Strings.getItemArray()[Controls.currentIndex()]);
                break;
            case 4:
                ValueLookup.reset();
                break;
            case 5:
                // Resolves the slot at the current index through the same encodePost and lookup
                // path that locitem uses.
                ValueLookup.showFlag(ValueLookup.lookup(ConstantsHolder.encodePost(StringTable2.getSlots(StringTable.table())[Controls.currentIndex()])));
                break;
            case 6:
                Strings.loadItem(StringTable.seedD());
        }
    }

    /**
     * Only the left soft key changes, and only when Strings.isEnabled(); modes other than 0 and 1
     * leave it as it was.
     */
    public void updateState() {
        if (Strings.isEnabled()) {
            if (Controls.mode() == 0) {
                // A negative, past-the-end or non-positive selection takes the code 4 label; the
                // bounds are tested before the array read, so short-circuit evaluation prevents an
                // index error.
                if (Controls.currentIndex() < 0
                        || Controls.currentIndex() >= Strings.getItemArray().length
                        || Strings.getItemArray()[Controls.currentIndex()] <= 0) {
                    short[] table = encodedTable();
                    int i = toInt(ValueLookup.emptyItemSeedKey());
                    softKeyLeft = MainAccess.newSoftKey(decodeString3(table,
                                    0x1aaee3 ^ toInt(MainAccess.seedG()),
                                    0x1ac562 ^ toInt(ConstantsHolder.seedO()),
                                    0x1ab3b4 ^ i), 4);
                } else {
                    short[] table = encodedTable();
                    int i = toInt(ConstantsHolder.seedX());
                    softKeyLeft = MainAccess.newSoftKey(decodeString7(table,
                                    0x1abe61 ^ toInt(ConstantsHolder.seedY()),
                                    0x1aa7c2 ^ toInt(Strings.itemLabelLengthKey()),
                                    0x1ac3c1 ^ i), 3);
                }
            } else if (Controls.mode() == 1) {
                // Mode 1 chooses code 5 for an occupied slot and 6 for an empty one, and the
                // current index must be in range for this read.
                if (StringTable2.getSlots(StringTable.table())[Controls.currentIndex()] != null) {
                    short[] table = encodedTable();
                    int i = toInt(StringTable.seedE());
                    softKeyLeft = MainAccess.newSoftKey(decodeString8(table,
                                    0x1ac1cb ^ toInt(Strings.slotLabelOffsetKey()),
                                    0x1ab2c0 ^ toInt(StringTable2.seedAB()),
                                    0x1ab385 ^ i), 5);
                } else {
                    short[] table = encodedTable();
                    int i = toInt(MainAccess.emptySlotSeedKey());
                    softKeyLeft = MainAccess.newSoftKey(decodeString5(table,
                                    0x1ac5b9 ^ toInt(Strings.emptySlotOffsetKey()),
                                    0x1ab60c ^ toInt(StringTable.emptySlotLengthKey()),
                                    0x1ac1cc ^ i), 6);
                }
            }
        }
    }
}
