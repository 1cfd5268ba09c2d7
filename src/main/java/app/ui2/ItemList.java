/*
 * Keeps a static table of saved item ids, where -1 marks a free slot, and a selection menu that
 * edits it. themitem adds ids without duplicates and grows the table when it is full, xoaitem
 * frees matching slots, sapxep packs used slots to the front, and luu serialises the used ids into
 * a stored record. updateCommand picks a command id for the current tab and selection, and perform
 * later carries out the command with that id. Every text shown or used as a record key is decoded
 * from encodedItemData with keys derived through toInt.
 */
package app.ui2;

import app.main.GameContext;
import app.main.ArrayUtil;
import app.main.DisplayInfo;
import app.main.StringUtil;
import app.main.Audio;
import app.main.MathUtil2;
import app.main.ArrayUtil2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

public class ItemList extends SelectionMenu implements Updatable {
    private static short[] encodedItemData;
    public static boolean item;
    /**
     * Item-id slots; a slot is free when it holds -1. cinitclone creates 30 slots, and themitem
     * grows the table in steps of 10.
     */
    public static short[] itembo;
    public static String[] pp;

    static {
        Static.regClass(15);
        cinitclone();
    }

    // Fills the static fields; clears() empties them again.
    public static void cinitclone() {
        encodedItemData = new short[]{2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125, 2105, 2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999, 2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510, 2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207};
        item = false;
        itembo = new short[30];
        pp = new String[]{decodeString6(getEncodedItemData(), 0x1ab687 ^ toInt(ConnectionFactory.listTitleFirstSeed()), 0xdcdc ^ toInt(StringUtil.listTitleSecondSeed()), 0xd4a3 ^ toInt(GameContext.listTitleThirdSeed())),
                            decodeString(getEncodedItemData(), 0x1aaf19 ^ toInt(MathUtil2.bagTitleFirstSeed()), 0x1abda0 ^ toInt(MathUtil2.bagTitleSecondSeed()), 0x1aa331 ^ toInt(Audio.bagTitleThirdSeed()))};
        // Every slot starts empty (-1).
        Arrays.fill(ArrayUtil2.getItembo(), (short) -1);
    }

    /**
     * Loader.running is set before the thread is started, so the flag is already true when the
     * Loader begins to run.
     */
    public ItemList() {
            Loader.running = true;
            ConnectionFactory.startThread(new Thread(new Loader()));
    }

    public static Widget newItem(String name, int idItem) {
            return new Widget(name, StringUtil.defaultIcon(), idItem, null);
    }

    /**
     * Only entries greater than zero are compared, so free slots (-1) and id 0 never match the
     * player's template id.
     */
    public static boolean locitem(final Unit player) {
        for (int i = 0; i < ArrayUtil2.getItembo().length; ++i) {
            if (ArrayUtil2.getItembo()[i] > 0) {
                if (StringUtil.idOf(ConnectionFactory.templateOf(player)) == ArrayUtil2.getItembo()[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entries of zero or more count as stored here, unlike locitem and sapxep, which only consider
     * entries greater than zero.
     */
    public static void luu() {
        final PrintStream prt = ConnectionFactory.systemOut();
        ArrayUtil2.println(prt, decodeString5(getEncodedItemData(), 0x1ac216 ^ toInt(GameContext.saveLogFirstSeed()), 0xdc07 ^ toInt(MathUtil2.saveLogSecondSeed()), 0x1ab844 ^ toInt(DisplayInfo.saveLogThirdSeed())));
        int count = 0;
        final ByteArrayOutputStream bab = new ByteArrayOutputStream();
        final DataOutputStream das = new DataOutputStream(bab);
        try {
            for (int i = 0; i < ArrayUtil2.getItembo().length; ++i) {
                if (ArrayUtil2.getItembo()[i] >= 0) {
                    ++count;
                }
            }
            // The count is written first, so the record holds that number followed by exactly that
            // many ids in slot order.
            DisplayInfo.writeCount(das, count);
            for (int j = 0; j < ArrayUtil2.getItembo().length; ++j) {
                if (ArrayUtil2.getItembo()[j] >= 0) {
                    DisplayInfo.writeItemId(das, ArrayUtil2.getItembo()[j]);
                }
            }
            ArrayUtil2.closeData(das);
            ArrayUtil2.closeBytes(bab);
            // The streams are closed before the bytes are taken and saved; any exception along the
            // way is printed and nothing more is saved.
            ConnectionFactory.saveRecord(decodeString2(getEncodedItemData(), 0x1aaaeb ^ toInt(ArrayUtil2.recordKeyFirstSeed()), 0x1ab62e ^ toInt(GameContext.recordKeySecondSeed()), 0x1ab7e6 ^ toInt(DisplayInfo.recordKeyThirdSeed())), MathUtil2.toBytes(bab));
        }
        catch (Exception st) {
            StringUtil.printError(st);
        }
    }

    /**
     * Moves each positive entry into the first -1 slot at or before it and keeps the order.
     * Example: [-1,5,-1,7] becomes [5,-1,-1,7] at i=1 and [5,7,-1,-1] at i=3. The inner loop never
     * reaches j==i with -1, because slot i holds a positive value.
     */
    public static void sapxep() {
        for (int i = 0; i < ArrayUtil2.getItembo().length; ++i) {
            if (ArrayUtil2.getItembo()[i] > 0) {
                for (int j = 0; j <= i; ++j) {
                    if (ArrayUtil2.getItembo()[j] == -1) {
                        ArrayUtil2.getItembo()[j] = (short) ArrayUtil2.getItembo()[i];
                        ArrayUtil2.getItembo()[i] = -1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * An id that is already present is ignored, so the table never holds duplicates.
     */
    public static void themitem(final short someitem) {
        for (int i = 0; i < ArrayUtil2.getItembo().length; ++i) {
            if (ArrayUtil2.getItembo()[i] == someitem) {
                return;
            }
        }
        // The first negative slot is used, which is the lowest free index.
        int slot = -1;
        for (int j = 0; j < ArrayUtil2.getItembo().length; ++j) {
            if (ArrayUtil2.getItembo()[j] < 0) {
                slot = j;
                break;
            }
        }
        // When no slot is free, the table is copied into one 10 longer and the new slot is the old
        // length. Example: a full table of 30 becomes 40, the id goes to index 30, and indices 31
        // to 39 hold -1.
        if (slot == -1) {
            slot = ArrayUtil2.getItembo().length;
            final short[] newItemBag = new short[ArrayUtil2.getItembo().length + 10];
            ConnectionFactory.copyShorts(newItemBag, 0, ArrayUtil2.getItembo(), 0, ArrayUtil2.getItembo().length);
            for (int k = ArrayUtil2.getItembo().length; k < newItemBag.length; ++k) {
                newItemBag[k] = -1;
            }
            itembo = newItemBag;
        }
        ArrayUtil2.getItembo()[slot] = someitem;
    }

    /**
     * Frees every matching slot without shifting the others; sapxep can pack the table afterwards.
     */
    public static void xoaitem(final short someitem) {
        for (int i = 0; i < ArrayUtil2.getItembo().length; ++i) {
            if (ArrayUtil2.getItembo()[i] == someitem) {
                ArrayUtil2.getItembo()[i] = -1;
            }
        }
    }

    public static ItemList create() {
        return new ItemList();
    }
    /**
     * Returns the encoded text only while ArrayUtil.guard() is not positive; otherwise null.
     */
    public static short[] getEncodedItemData() {
        return ArrayUtil.guard() > 0 ? null : encodedItemData;
    }
    public static String decodeString(final Object input, final int key1, final int key2, final int key3) {
        return DisplayInfo.guard() < 0 ? null : ArrayUtil2.decode((short[]) input, key1, key2, key3);
    }
    public static String decodeString2(final Object input, final int key1, final int key2, final int key3) {
        return MathUtil2.guard() < 0 ? null : GameContext.decode((short[]) input, key1, key2, key3);
    }
    public static String decodeText(final Object input, final int key1, final int key2, final int key3) {
        return Audio.guard() > 0 ? null : StringUtil.decode((short[]) input, key1, key2, key3);
    }
    public static int toInt(final Object o) {
        return StringUtil.guard() > 0 ? 0 : Audio.hashOf(o);
    }
    public static String decodeString6(final Object input, final int key1, final int key2, final int key3) {
        return MathUtil2.guard() < 0 ? null : ConnectionFactory.decode((short[]) input, key1, key2, key3);
    }
    public static String decodeLabel(final Object input, final int key1, final int key2, final int key3) {
        return StringUtil.guard() > 0 ? null : Audio.decode((short[]) input, key1, key2, key3);
    }
    public static String decodeString5(final Object input, final int key1, final int key2, final int key3) {
        return Audio.guard() > 0 ? null : DisplayInfo.decode((short[]) input, key1, key2, key3);
    }

    /**
     * The action ids 3 to 6 are the ones updateCommand assigns. Case 1 shows a dialog whose
     * command carries id 2, which returns to the previous screen.
     */
    @Override
    public void perform(int actionId, Object data) {
        switch (actionId) {
            case 1: {
                CommandDialog dialog = new CommandDialog();
                StringUtil.setCommand(dialog, DisplayInfo.newCommand(decodeString6(getEncodedItemData(), 0x1aa806 ^ toInt(MathUtil2.confirmFirstSeed()), 0x1aab79 ^ toInt(Audio.confirmSecondSeed()), 0x1ab15a ^ toInt(ConnectionFactory.confirmThirdSeed())), 2));
                ConnectionFactory.showDialog(StringUtil.currentScreen(), dialog);
                break;
            }
            case 2:
                MathUtil2.switchTo(ArrayUtil2.previousScreen());
                break;
            case 3:
                // The selected index is used directly as a slot index into the saved table.
                Audio.removeItem(ArrayUtil2.getItembo()[Audio.selectedIndex()]);
                break;
            case 4:
                StringUtil.openItemPicker();
                break;
            case 5:
                // Adds the template id of the player's item at the selected index to the saved
                // list.
                StringUtil.addItem(StringUtil.idOf(ConnectionFactory.templateOf(MathUtil2.itemsOf(GameContext.player())[Audio.selectedIndex()])));
                break;
            case 6:
                ArrayUtil2.openBag(GameContext.service());
                break;
            default:
                break;
        }
    }

    // Picks the command for the selected slot: tab 0 is the saved list, tab 1 the player's items.
    public void updateCommand() {
        if (ArrayUtil2.isMenuOpen()) {
            if (Audio.selectedTab() == 0) {
                // The bounds check and the positive-id check decide between removing the selected
                // saved id (3) and opening the item picker (4).
                if (Audio.selectedIndex() >= 0
                        && Audio.selectedIndex() < ArrayUtil2.getItembo().length
                        && ArrayUtil2.getItembo()[Audio.selectedIndex()] > 0) {
                    command = DisplayInfo.newCommand(decodeLabel(getEncodedItemData(), 0x1abe61 ^ toInt(ConnectionFactory.removeLabelFirstSeed()), 0x1aa7c2 ^ toInt(ArrayUtil2.removeLabelSecondSeed()), 0x1ac3c1 ^ toInt(ConnectionFactory.removeLabelThirdSeed())), 3);
                } else {
                    command = DisplayInfo.newCommand(decodeString(getEncodedItemData(), 0x1aaee3 ^ toInt(DisplayInfo.emptyListLabelFirstSeed()), 0x1ac562 ^ toInt(ConnectionFactory.emptyListLabelSecondSeed()), 0x1ab3b4 ^ toInt(StringUtil.emptyListLabelThirdSeed())), 4);
                }
            } else if (Audio.selectedTab() == 1) {
                // A non-null player item at the selected index offers adding it (5); an empty
                // position opens the bag instead (6).
                if (MathUtil2.itemsOf(GameContext.player())[Audio.selectedIndex()] != null) {
                    command = DisplayInfo.newCommand(decodeString5(getEncodedItemData(), 0x1ac1cb ^ toInt(ArrayUtil2.addLabelFirstSeed()), 0x1ab2c0 ^ toInt(MathUtil2.addLabelSecondSeed()), 0x1ab385 ^ toInt(GameContext.addLabelThirdSeed())), 5);
                } else {
                    command = DisplayInfo.newCommand(decodeText(getEncodedItemData(), 0x1ac5b9 ^ toInt(ArrayUtil2.emptyBagLabelFirstSeed()), 0x1ab60c ^ toInt(GameContext.emptyBagLabelSecondSeed()), 0x1ac1cc ^ toInt(DisplayInfo.emptyBagLabelThirdSeed())), 6);
                }
            }
        }
    }

    /**
     * Afterwards the table is null, so the slot methods need cinitclone to run again before use.
     */
    public static void clears() {
        item = false;
        itembo = null;
        pp = null;
        encodedItemData = null;
    }
}
