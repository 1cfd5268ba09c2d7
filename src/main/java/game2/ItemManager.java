/*
 * Manages a table of item ids reached through Levels.getItems(), where -1 marks an empty slot, and
 * turns item actions into menu commands. themitem adds an id once, reusing a negative slot or
 * growing the array by ten. xoaitem clears ids, sapxep packs positive ids to the front, locitem
 * tests membership, and luu serializes the held ids into a packet. onMessage dispatches command
 * ids 1 to 6, and updateCommand picks which of ids 3 to 6 becomes leftCommand from the mode and
 * selection. Labels come from the encodedLabels table through guarded decode helpers.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class ItemManager extends GameCanvas implements CommandListener2 {

    static {
        Static.regClass(15);
        cinitclone();
    }

    /**
     * Sets DataLoader.speedY before a new DataLoader thread is handed to GamePlaying.startThread.
     */
    public ItemManager() {
        DataLoader.speedY = true;
        GamePlaying.startThread(new Thread(new DataLoader()));
    }

    /**
     * Wraps label and id in a MenuCommand aimed at ErrorHandler.getCommandTarget(), with null as
     * the fourth argument.
     */
    public static MenuCommand createCommand(String label, int id) {
        return new MenuCommand(label, ErrorHandler.getCommandTarget(), id, null);
    }

    private static short[] encodedLabels;

    /**
     * The first pass returns early on any match, so this method never adds an id that is already
     * present.
     */
    public static void themitem(short itemId) {
        int index = 0;
        for (;;) {
            if (index < Levels.getItems().length) {

                if (Levels.getItems()[index] == itemId)
                    return;
                index = index + 1;
            } else {

                break;
            }
        }
        int slot = -1;
        // A free slot is any negative entry; zero counts as occupied.
        for (int i = 0; i < Levels.getItems().length; i++) {

            if (!(Levels.getItems()[i] >= 0)) {

                slot = i;
                break;
            }
        }

        // No free slot: grow the array by ten empty slots.
        if (slot == -1) {

            // The new id goes at the old length, the first added slot. For example, a full table
            // of 30 grows to 40: entries 0..29 are copied, 30..39 are set to -1, and the id lands
            // in slot 30.
            slot = Levels.getItems().length;
            short[] grown = new short[Levels.getItems().length + 10];
            GamePlaying.copyArray(grown, 0,
                    Levels.getItems(),
                    0,
                    Levels.getItems().length);

            for (int i = Levels.getItems().length; i < grown.length; i++) {
                grown[i] = (short) (-1);
            }
            ItemManager.itembo = grown;
        }

        Levels.getItems()[slot] = (short) itemId;
    }

    /**
     * Clears every slot equal to itemId rather than stopping at the first match, so duplicates are
     * all removed; an absent id leaves the table unchanged.
     */
    public static void xoaitem(short itemId) {
        for (int i = 0; i < Levels.getItems().length; i = i + 1) {

            if (Levels.getItems()[i] == itemId) {

                Levels.getItems()[i] = (short) (-1);
            }
        }
    }

    public static short[] itembo;
    public static boolean item;
    public static String[] pp;

    public static void cinitclone() {
        ItemManager.encodedLabels = new short[] { 2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053,
                2125, 2105, 2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034,
                1999, 2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416,
                2380, 2510, 2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207 };
        ItemManager.item = false;
        ItemManager.itembo = new short[30];

        // pp ends with two decoded labels, the first decoded through GamePlaying and the second
        // through Levels.
        short[] firstLookup = ItemManager.getLookup();
        int firstKey = toInt(ResourceStrings.pp0KeySeed());
        String first = decodeGamePlaying(firstLookup,
                0x1ab687 ^ toInt(GamePlaying.pp0OffsetSeed()),
                0xdcdc ^ toInt(ErrorHandler.pp0LengthSeed()),
                0xd4a3 ^ firstKey);
        short[] secondLookup = ItemManager.getLookup();
        int secondKey = toInt(StringHelper.pp1KeySeed());
        ItemManager.pp = new String[] {
                first,
                decodeLevels(secondLookup,
                        0x1aaf19 ^ toInt(Platform.pp1OffsetSeed()),
                        0x1abda0 ^ toInt(Platform.pp1LengthSeed()),
                        0x1aa331 ^ secondKey) };
        // Marks every slot empty. A zero left here would count as occupied in themitem's free-slot
        // search and in luu's count.
        for (int i = 0; i < Levels.getItems().length; i++) {
            Levels.getItems()[i] = (short) (-1);
        }
    }

    public static void luu() {
        PrintStream out = GamePlaying.getOutStream();
        short[] printLookup = ItemManager.getLookup();
        int printKey = toInt(ConstantAccessor.luuPrintKeySeed());
        // Before the packet is built, a decoded label is written to the stream from
        // GamePlaying.getOutStream().
        Levels.writeArray(out,
                decodeConstantAccessor(printLookup,
                        0x1ac216 ^ toInt(ResourceStrings.luuPrintOffsetSeed()),
                        0xdc07 ^ toInt(Platform.luuPrintLengthSeed()),
                        0x1ab844 ^ printKey));

        ByteArrayOutputStream mem = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(mem);
        try {

            // The count goes first so the reader knows how many shorts follow. Both passes use the
            // same >= 0 test, so they agree: slots {5, -1, 0} write count 2, then 5 and 0.
            int count = 0;
            for (int i = 0; i < Levels.getItems().length; i++) {

                if (Levels.getItems()[i] >= 0) {

                    count++;
                }
            }
            ConstantAccessor.writeInt(dos, count);

            for (int i = 0; i < Levels.getItems().length; i++) {
                if (Levels.getItems()[i] >= 0) {
                    ConstantAccessor.writeShort(dos, Levels.getItems()[i]);
                }
            }
            // Flushes and closes the streams before Platform.toBytes(mem) reads the buffer.
            Levels.flushStream(dos);
            Levels.closeStream(mem);

            short[] packetLookup = ItemManager.getLookup();
            int packetKey = toInt(ConstantAccessor.luuPacketKeySeed());
            GamePlaying.sendPacket(
                    decodeResourceStrings(packetLookup,
                            0x1aaaeb ^ toInt(Levels.luuPacketOffsetSeed()),
                            0x1ab62e ^ toInt(ResourceStrings.luuPacketLengthSeed()),
                            0x1ab7e6 ^ packetKey),
                    Platform.toBytes(mem));
        } catch (Exception ex) {
            // Any failure while writing or sending goes to ErrorHandler.handleError; a failure
            // before sendPacket means no packet is sent.
            ErrorHandler.handleError(ex);
        }
    }

    // Moves every item into the first empty slot at or before its position.
    public static void sapxep() {

        // Only positive ids move, and their order is kept: [-1, 7, -1, 3] becomes [7, -1, -1, 3]
        // and then [7, 3, -1, -1]. Zero and negatives other than -1 stay put and are never used as
        // targets.
        for (int i = 0; i < Levels.getItems().length; i++) {

            if (!(Levels.getItems()[i] > 0)) {
                continue;
            }
            // k can reach i, but slot i holds a positive id, so an item with no earlier -1 stays
            // where it is.
            for (int k = 0; k <= i; k = k + 1) {

                if (!(Levels.getItems()[k] == -1)) {
                    continue;
                }
                Levels.getItems()[k] = (short) Levels.getItems()[i];
                Levels.getItems()[i] = (short) (-1);
                break;
            }
        }
    }

    /**
     * Returns true when any positive slot equals the code ErrorHandler.toCode derives from the
     * message's key; zero and empty slots never match.
     */
    public static boolean locitem(ChatMessage message) {

        for (int i = 0; i < Levels.getItems().length; i++) {

            if (!(Levels.getItems()[i] > 0 &&
                    ErrorHandler.toCode(GamePlaying.keyOf(message))
                            == Levels.getItems()[i])) {
                continue;
            }

            return true;
        }

        return false;
    }

    @Override
    public void onMessage(int commandId, Object source) {

        // Ids outside 1 to 6 fall through the switch and do nothing.
        switch (commandId) {

            case 1:

                // Shows a list holding one command, id 2, on ErrorHandler's screen.
                ItemList list = new ItemList();
                short[] lookup = ItemManager.getLookup();
                int key = toInt(GamePlaying.cmd2KeySeed());

                ErrorHandler.addCommand(list, ConstantAccessor.makeCommand(
                        decodeGamePlaying(lookup,
                                0x1aa806 ^ toInt(Platform.cmd2OffsetSeed()),
                                0x1aab79 ^ toInt(StringHelper.cmd2LengthSeed()),
                                0x1ab15a ^ key),
                        2));

                GamePlaying.showScreen(ErrorHandler.getScreen(),
                        list);
                break;

            case 2:
                Platform.triggerEvent(Levels.getLevelIndex());

                break;

            case 3:
                // Reads the slot at the selected index with no range check here; updateCommand
                // offers command 3 only when that index is in range and its item is positive.
                StringHelper.useItem(Levels.getItems()[StringHelper.getSelectedIndex()]);
                break;
            case 4:
                ErrorHandler.reset();
                break;
            case 5:
                ErrorHandler.showMessage(ErrorHandler.toCode(GamePlaying
                        .keyOf(
                                Platform.getEntryList(
                                        ResourceStrings.getEntries())[StringHelper
                                        .getSelectedIndex()])));
                break;
            case 6:
                Levels.showText(ResourceStrings.getBuffer());
                break;
        }

    }

    public static ItemManager create() {

        return new ItemManager();
    }

    public void updateCommand() {
        // Does nothing while Levels is disabled; modes other than 0 and 1 also leave leftCommand
        // unchanged.
        if (!(Levels.isEnabled()))
            return;
        if (!(StringHelper.getMode() == 0)) {

            if (StringHelper.getMode() == 1) {

                // In mode 1, a non-null entry at the selected index gives command 5, and a null
                // entry gives command 6.
                if (!(Platform.getEntryList(
                        ResourceStrings.getEntries())[StringHelper
                                .getSelectedIndex()] == null)) {

                    short[] lookup = ItemManager.getLookup();
                    int key = toInt(ResourceStrings.cmd5KeySeed());
                    leftCommand = ConstantAccessor
                            .makeCommand(decodeConstantAccessor(lookup,
                                    0x1ac1cb ^ toInt(Levels.cmd5OffsetSeed()),
                                    0x1ab2c0 ^ toInt(Platform.cmd5LengthSeed()),
                                    0x1ab385 ^ key),
                                    5);
                } else {

                    short[] lookup = ItemManager.getLookup();
                    int key = toInt(ConstantAccessor.cmd6KeySeed());
                    leftCommand = ConstantAccessor.makeCommand(
                            decodeErrorHandler(lookup,
                                    0x1ac5b9 ^ toInt(Levels.cmd6OffsetSeed()),
                                    0x1ab60c ^ toInt(ResourceStrings.cmd6LengthSeed()),
                                    0x1ac1cc ^ key),
                            6);
                }
            }
        } else if (!(StringHelper.getSelectedIndex() < 0) &&
                StringHelper.getSelectedIndex() < Levels.getItems().length
                &&
                Levels.getItems()[StringHelper
                        .getSelectedIndex()] > 0) {
            // In mode 0, command 3 is chosen only when the selected index lies in 0..length-1 and
            // its slot holds a positive id. Any other selection, such as -1 or an empty slot,
            // falls back to command 4.
            short[] lookup = ItemManager.getLookup();
            int key = toInt(GamePlaying.cmd3KeySeed());
            leftCommand = ConstantAccessor
                    .makeCommand(decodeStringHelper(lookup,
                            0x1abe61 ^ toInt(GamePlaying.cmd3OffsetSeed()),
                            0x1aa7c2 ^ toInt(Levels.cmd3LengthSeed()),
                            0x1ac3c1 ^ key),
                            3);
        } else {

            short[] lookup = ItemManager.getLookup();
            int key = toInt(ErrorHandler.cmd4KeySeed());
            leftCommand = ConstantAccessor
                    .makeCommand(decodeLevels(lookup,
                            0x1aaee3 ^ toInt(ConstantAccessor.cmd4OffsetSeed()),
                            0x1ac562 ^ toInt(GamePlaying.cmd4LengthSeed()),
                            0x1ab3b4 ^ key),
                            4);
        }
    }

    /**
     * Hands out the label table only while StringDecoder.getFlag() is zero or negative; otherwise
     * null reaches the decoder.
     */
    public static short[] getLookup() {
        if (!(StringDecoder.getFlag() <= 0))
            return null;
        return ItemManager.encodedLabels;
    }

    /**
     * Each decode helper checks its own guard and returns null when it fails. Otherwise it casts
     * data to short[] and delegates to that class's decodeString.
     */
    public static String decodeLevels(
            Object data,
            int offset,
            int length,
            int key) {
        if (!(ConstantAccessor.getKeyF() >= 0))
            return null;
        return Levels.decodeString(
                (short[]) data,
                offset,
                length,
                key);
    }

    public static String decodeResourceStrings(Object data, int offset, int length, int key) {
        if (!(Platform.guardValue() >= 0))
            return null;
        return ResourceStrings.decodeString((short[]) data, offset, length, key);
    }

    public static String decodeErrorHandler(Object data, int offset, int length, int key) {
        if (!(StringHelper.guardValue() <= 0))
            return null;
        return ErrorHandler.decodeString((short[]) data, offset, length, key);
    }

    /**
     * Returns 0 when ErrorHandler.getStateFlag() is positive, so every offset, length and key
     * built from it falls back to its bare constant.
     */
    public static int toInt(Object value) {
        if (!(ErrorHandler.getStateFlag() <= 0))
            return 0;
        return StringHelper.toIntValue(value);
    }

    public static String decodeGamePlaying(Object data, int offset, int length, int key) {
        if (!(Platform.guardValue() >= 0))
            return null;
        return GamePlaying.decodeString((short[]) data, offset, length, key);
    }

    public static String decodeStringHelper(Object data, int offset, int length, int key) {
        if (!(ErrorHandler.getStateFlag() <= 0))
            return null;
        return StringHelper.decodeString((short[]) data, offset, length, key);
    }

    public static String decodeConstantAccessor(Object data, int offset, int length, int key) {
        if (!(StringHelper.guardValue() <= 0))
            return null;
        return ConstantAccessor.decodeString((short[]) data, offset, length, key);
    }

    /**
     * After this, getLookup returns null and itembo stays null until cinitclone runs again.
     */
    public static void clears() {
        item = false;
        itembo = null;
        pp = null;
        encodedLabels = null;
    }
}
