/*
 * Keeps a player's item slots as short values, with -1 marking a free slot, and decides which item
 * action the screen offers. cinitclone clears the slots and builds pp from decoded strings.
 * themitem, xoaitem, locitem and sapxep add, remove, find and compact slot values. luu writes the
 * occupied slots into a byte buffer as a count followed by each value, and hands the bytes on
 * through AccessorHub.sendData. handleEvent runs numbered commands, and processAction sets
 * primaryItem from the current mode and index. Each string is produced by a decoder wrapper, and
 * the wrapper returns null when its flag test fails. Each such call takes three ints made by
 * XOR-ing a constant with a looked-up value.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class Inventory extends GameScreen2 implements Listener {
    public static boolean item;
    public static short[] itembo;
    public static String[] pp;
    private static short[] encodedShorts;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
        // Every decoder call in this class is given this same array; only the three int arguments
        // differ between calls.
        encodedShorts = new short[]{2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125, 2105, 2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999, 2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510, 2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207};
        item = false;
        // Starts as 30 entries, all 0.
        itembo = new short[30];
        short[] rawWords = getEncodedShorts();
        int shift = asIntB(StringConstants.getKeyA());
        String transform = makeStringF(rawWords, 0x1ab687 ^ asIntB(AccessorHub.getSeedT()), 0xdcdc ^ asIntB(StaticAccessors.getSeedF()), 0xd4a3 ^ shift);
        short[] rawWords2 = getEncodedShorts();
        int shift2 = asIntB(GameResources2.getSeedG());
        pp = new String[]{transform, makeStringC(rawWords2, 0x1aaf19 ^ asIntB(StringTable.getSeedH()), 0x1abda0 ^ asIntB(StringTable.getSeedI()), 0x1aa331 ^ shift2)};
        // -1 is the free-slot value used across the class: themitem fills entries below 0, luu
        // skips them and sapxep moves values into entries equal to -1.
        for (int i = 0; i < ConstantAccessors.getItemSlots().length; i++) {
            ConstantAccessors.getItemSlots()[i] = -1;
        }
    }

    public Inventory() {
        // The flag is set before the loader thread starts, so it is already true when DataLoader
        // runs.
        DataLoader.active = true;
        AccessorHub.startThread(new Thread(new DataLoader()));
    }

    public static Sprite3 makeItem(String path, int index) {
        return new Sprite3(path, StaticAccessors.getSeedR(), index, null);
    }

    /**
     * Stops at the first slot equal to the id that StaticAccessors.getName returns for the item's
     * looked-up name. Slots at 0 or below are skipped, so a free -1 entry never counts as a match.
     */
    public static boolean locitem(Item3 item) {
        boolean found = false;
        int i = 0;
        while (i < ConstantAccessors.getItemSlots().length) {
            if (ConstantAccessors.getItemSlots()[i] <= 0 || StaticAccessors.getName(AccessorHub.lookupName(item)) != ConstantAccessors.getItemSlots()[i]) {
                i++;
            } else {
                found = true;
                break;
            }
        }

        return found;
    }

    public static void luu() {
        PrintStream stream = AccessorHub.getStream();
        short[] rawWords = getEncodedShorts();
        int shift = asIntB(GameResources.getSeedJ());
        // A decoded string goes to the stream before any slot data is built.
        ConstantAccessors.writeBytes(stream, makeStringH(rawWords, 0x1ac216 ^ asIntB(StringConstants.getKeyC()), 0xdc07 ^ asIntB(StringTable.getSeedK()), 0x1ab844 ^ shift));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(buffer);
        int count = 0;
        try {
            int i = 0;
            // The count is taken in a separate first pass because it must be written ahead of the
            // values. It includes entries equal to 0, although locitem ignores those.
            while (i < ConstantAccessors.getItemSlots().length) {
                if (ConstantAccessors.getItemSlots()[i] >= 0) {
                    count++;
                }
                i++;
            }
            GameResources.writeCount(dos, count);
            i = 0;
            // Example: slots {5, -1, 9} are written as count 2, then 5, then 9.
            while (i < ConstantAccessors.getItemSlots().length) {
                if (ConstantAccessors.getItemSlots()[i] >= 0) {
                    GameResources.writeShort(dos, ConstantAccessors.getItemSlots()[i]);
                }
                i++;
            }
            // Finishing the data stream and flushing the buffer both come before toBytes reads the
            // buffer.
            ConstantAccessors.finish(dos);
            ConstantAccessors.flushStream(buffer);
            short[] path = getEncodedShorts();
            int shift2 = asIntB(GameResources.getSeedN());
            AccessorHub.sendData(makeStringD(path, 0x1aaaeb ^ asIntB(ConstantAccessors.getSeedX()), 0x1ab62e ^ asIntB(StringConstants.getCodeC()), 0x1ab7e6 ^ shift2), StringTable.toBytes(buffer));
        } catch (Exception e) {
            StaticAccessors.logError(e);
        }
    }

    // Moves occupied slots towards the front, into earlier free (-1) slots.
    public static void sapxep() {
        int i = 0;
        while (i < ConstantAccessors.getItemSlots().length) {
            // Only values above 0 are moved, and j never passes i, so a value only moves to an
            // earlier index. Example: {-1, 7, -1, 4} becomes {7, 4, -1, -1}: the 7 fills index 0,
            // then the 4 fills the index the 7 left behind.
            if (ConstantAccessors.getItemSlots()[i] > 0) {
                int j = 0;
                while (j <= i) {
                    if (ConstantAccessors.getItemSlots()[j] == -1) {
                        ConstantAccessors.getItemSlots()[j] = ConstantAccessors.getItemSlots()[i];
                        ConstantAccessors.getItemSlots()[i] = -1;
                        break;
                    }
                    j++;
                }
            }
            i++;
        }
    }

    /**
     * Adds item at most once. If any slot already holds it, nothing changes; otherwise it goes
     * into the first slot whose value is below 0.
     */
    public static void themitem(short item) {
        boolean found = false;
        int i = 0;
        while (i < ConstantAccessors.getItemSlots().length) {
            if (ConstantAccessors.getItemSlots()[i] == item) {
                found = true;
                break;
            }
            i++;
        }

        if (!found) {
            int slot = -1;
            i = 0;
            while (i < ConstantAccessors.getItemSlots().length) {
                if (ConstantAccessors.getItemSlots()[i] < 0) {
                    slot = i;
                    break;
                }
                i++;
            }

            // No free slot: grow the slot array by 10 empty entries.
            if (slot == -1) {
                // slot becomes the old length, the first of the ten new entries. For a full array
                // of 30, slot is 30 and the new array holds 40 entries.
                slot = ConstantAccessors.getItemSlots().length;
                short[] newArray = new short[ConstantAccessors.getItemSlots().length + 10];
                AccessorHub.arrayCopy(newArray, 0, ConstantAccessors.getItemSlots(), 0, ConstantAccessors.getItemSlots().length);
                for (i = ConstantAccessors.getItemSlots().length; i < newArray.length; i++) {
                    newArray[i] = -1;
                }

                itembo = newArray;
            }

            ConstantAccessors.getItemSlots()[slot] = item;
        }
    }

    public static void xoaitem(short item) {
        // Every slot equal to item is set to -1, not just the first, and the emptied slots stay
        // where they are.
        for (int i = 0; i < ConstantAccessors.getItemSlots().length; i++) {
            if (ConstantAccessors.getItemSlots()[i] != item) {
                continue;
            }

            ConstantAccessors.getItemSlots()[i] = -1;
        }
    }

    public static Inventory create() {
        return new Inventory();
    }

    /**
     * The makeString helpers share one pattern: they decode only when their own flag test passes
     * and otherwise return null. They differ in the flag they test and the decoder they call.
     */
    public static String makeStringC(Object o, int length, int seed, int key) {
        String result = null;
        if (GameResources.getFlagZ() >= 0) {
            result = ConstantAccessors.decodeB((short[]) o, length, seed, key);
        }
        return result;
    }

    /**
     * Returns null whenever StringDecoder.getFlagX() is positive.
     */
    public static short[] getEncodedShorts() {
        short[] result = null;
        if (StringDecoder.getFlagX() <= 0) {
            result = encodedShorts;
        }
        return result;
    }

    public static String makeStringD(Object o, int length, int seed, int key) {
        String result = null;
        if (StringTable.getFlagY() >= 0) {
            result = StringConstants.decodeF((short[]) o, length, seed, key);
        }
        return result;
    }

    public static String makeStringE(Object o, int length, int seed, int key) {
        String result = null;
        if (GameResources2.getFlagW() <= 0) {
            result = StaticAccessors.decodeC((short[]) o, length, seed, key);
        }
        return result;
    }

    /**
     * Returns 0 when StaticAccessors.getFlagB() is positive, which leaves each XOR constant at its
     * own value.
     */
    public static int asIntB(Object o) {
        int result = 0;
        if (StaticAccessors.getFlagB() <= 0) {
            result = GameResources2.toIntA(o);
        }
        return result;
    }

    public static String makeStringF(Object o, int length, int seed, int key) {
        String result = null;
        if (StringTable.getFlagY() >= 0) {
            result = AccessorHub.decodeA((short[]) o, length, seed, key);
        }
        return result;
    }

    public static String makeStringG(Object o, int length, int seed, int key) {
        String result = null;
        if (StaticAccessors.getFlagB() <= 0) {
            result = GameResources2.decodeD((short[]) o, length, seed, key);
        }
        return result;
    }

    public static String makeStringH(Object o, int length, int seed, int key) {
        String result = null;
        if (GameResources2.getFlagW() <= 0) {
            result = GameResources.decodeE((short[]) o, length, seed, key);
        }
        return result;
    }

    /**
     * Dispatches on type codes 1 to 6; any other code does nothing, and source is never read.
     */
    @Override
    public void handleEvent(int type, Object source) {
        switch (type) {
            case 1:
                SyncVector slot = new SyncVector();
                short[] rawWords = getEncodedShorts();
                int shift = asIntB(AccessorHub.getSeedL());
                // Wraps an item built from a decoded label with code 2 in a new SyncVector, then
                // adds that vector to StaticAccessors.getList().
                StaticAccessors.setContents(slot, GameResources.createItem(makeStringF(rawWords, 0x1aa806 ^ asIntB(StringTable.getSeedM()), 0x1aab79 ^ asIntB(GameResources2.getSeedQ()), 0x1ab15a ^ shift), 2));
                AccessorHub.addEntry(StaticAccessors.getList(), slot);
                break;
            case 2:
                StringTable.useItem(ConstantAccessors.getSelectedIndex());
                break;
            case 3:
                // Uses the value stored in the slot at the current index.
                GameResources2.useItem(ConstantAccessors.getItemSlots()[GameResources2.getIndex()]);
                break;
            case 4:
                StaticAccessors.saveAll();
                break;
            case 5:
                StaticAccessors.showText(StaticAccessors.getName(AccessorHub.lookupName(StringTable.getNameTable(StringConstants.getTableKey())[GameResources2.getIndex()])));
                break;
            case 6:
                ConstantAccessors.setKey(StringConstants.getKeyD());
        }
    }

    /**
     * Does nothing until ConstantAccessors.isItemReady() is true. In mode 0, an index that is in
     * range and points at a slot above 0 gives code 3, and anything else gives code 4. In mode 1,
     * a non-null name at the index gives code 5, otherwise code 6. Any other mode leaves
     * primaryItem unchanged.
     */
    public void processAction() {
        if (!ConstantAccessors.isItemReady()) {
            return;
        }
        if (GameResources2.getMode() == 0) {
            if (GameResources2.getIndex() >= 0 && GameResources2.getIndex() < ConstantAccessors.getItemSlots().length && ConstantAccessors.getItemSlots()[GameResources2.getIndex()] > 0) {
                short[] rawWords = getEncodedShorts();
                int shift = asIntB(AccessorHub.getSeedU());
                primaryItem = GameResources.createItem(makeStringG(rawWords, 0x1abe61 ^ asIntB(AccessorHub.getSeedV()), 0x1aa7c2 ^ asIntB(ConstantAccessors.getSeedQ2()), 0x1ac3c1 ^ shift), 3);
            } else {
                short[] rawWords = getEncodedShorts();
                int shift = asIntB(StaticAccessors.getSeedS());
                primaryItem = GameResources.createItem(makeStringC(rawWords, 0x1aaee3 ^ asIntB(GameResources.getSeedO()), 0x1ac562 ^ asIntB(AccessorHub.getSeedW()), 0x1ab3b4 ^ shift), 4);
            }
        } else if (GameResources2.getMode() == 1) {
            if (StringTable.getNameTable(StringConstants.getTableKey())[GameResources2.getIndex()] != null) {
                short[] rawWords = getEncodedShorts();
                int shift = asIntB(StringConstants.getKeyE());
                primaryItem = GameResources.createItem(makeStringH(rawWords, 0x1ac1cb ^ asIntB(ConstantAccessors.getSeedY()), 0x1ab2c0 ^ asIntB(StringTable.getSeedN2()), 0x1ab385 ^ shift), 5);
            } else {
                short[] rawWords = getEncodedShorts();
                int shift = asIntB(GameResources.getSeedP());
                primaryItem = GameResources.createItem(makeStringE(rawWords, 0x1ac5b9 ^ asIntB(ConstantAccessors.getSeedZ()), 0x1ab60c ^ asIntB(StringConstants.getKeyF()), 0x1ac1cc ^ shift), 6);
            }
        }
    }

    /**
     * Resets the four static fields; getEncodedShorts then returns null until cinitclone runs
     * again.
     */
    public static void clears() {
        item = false;
        itembo = null;
        pp = null;
        encodedShorts = null;
    }
}
