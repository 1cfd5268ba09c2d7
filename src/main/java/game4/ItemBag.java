/*
 * Keeps a bag of item ids in a short array where -1 marks an empty slot. Static methods add an id
 * once (themitem), remove every copy (xoaitem), test a skill against the bag (locitem), pack ids
 * to the front (sapxep) and save the bag as a count followed by ids (luu). All of them share the
 * slot array reached through StaticValues.getItemBagItembo(). Labels are decoded from
 * encodedItemNames by the decode helpers, which return null, or 0 for decodeInt, when their guard
 * getter fails. handleMessage and updateItem turn the current index and mode into actions or a
 * primaryTool spawn, and clears nulls the static state that cinitclone builds.
 */
package game4;

import game4.main.Conversation;
import app.main3.GameMain;
import app.main3.GameStringsKt;
import game4.main.Misc;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class ItemBag extends GameScreen4 implements Handler {
    public static boolean item = false;
    /**
     * Set by cinitclone to 30 zeroed shorts; themitem replaces it with a copy ten slots larger
     * when it finds no negative slot.
     */
    public static short[] itembo = null;
    public static String[] pp = null;
    /**
     * Shared source table for every decode call in this class; getEncodedItemNames hands it out
     * only while Conversation.isReady() is at most 0.
     */
    private static short[] encodedItemNames;

    static {
        Static.regClass(15);
        cinitclone();
    }

    /**
     * Fills pp with two decoded names and marks every slot of StaticValues.getItemBagItembo() as empty.
     * Slot contents are not kept across a call.
     */
    public static void cinitclone() {
        encodedItemNames = new short[]{2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125, 2105, 2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999, 2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510, 2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207};
        item = false;
        itembo = new short[30];
        String[] strArr = new String[2];
        short[] sArr = getEncodedItemNames();
        int dec13 = decodeInt(StringTable.keyC());
        strArr[0] = decodeStringD(sArr, 0x1ab687 ^ decodeInt(ConfigAccessor.getLabelId()), 0xdcdc ^ decodeInt(Misc.getValueA()), 0xd4a3 ^ dec13);
        short[] sArr2 = getEncodedItemNames();
        int dec16 = decodeInt(GameStringsKt.getValueF());
        strArr[1] = decodeStringA(sArr2, 0x1aaf19 ^ decodeInt(ValueAccessors.getValueI()), 0x1abda0 ^ decodeInt(ValueAccessors.getValueJ()), 0x1aa331 ^ dec16);
        pp = strArr;
        // -1 marks an empty item slot
        for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
            StaticValues.getItemBagItembo()[i] = -1;
        }
    }

    public ItemBag() {
        // The active flag is set before the loader thread is passed to startThread.
        DataLoader.active = true;
        ConfigAccessor.startThread(new Thread(new DataLoader()));
    }

    public static Sprite2 createItem(String spriteString, int id) {
        return new Sprite2(spriteString, Misc.getItemHandler(), id, null);
    }

    /**
     * Only slots above 0 can match, so -1 and 0 never count; with slots {5, -1, 7} and a skill
     * whose key indexes to 7, the result is true.
     */
    public static boolean locitem(Skill skill) {
        for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
            if (StaticValues.getItemBagItembo()[i] > 0 && Misc.indexOf(ConfigAccessor.asKey(skill)) == StaticValues.getItemBagItembo()[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slots at 0 or above are saved, which includes 0 unlike locitem; slots {3, -1, 0, 8} write a
     * count of 3, then 3, 0 and 8 in slot order.
     */
    public static void luu() {
        PrintStream output = ConfigAccessor.getOut();
        short[] sArr = getEncodedItemNames();
        int dec13 = decodeInt(GameMain.getLength());
        StaticValues.writeHeader(output, decodeStringF(sArr, 0x1ac216 ^ decodeInt(StringTable.keyD()), 0xdc07 ^ decodeInt(ValueAccessors.getValueK()), 0x1ab844 ^ dec13));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(buffer);
        try {
            // The count is found in a separate first pass because it is written before any id.
            int itemCount = 0;
            for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
                if (StaticValues.getItemBagItembo()[i] >= 0) {
                    itemCount++;
                }
            }
            GameMain.writeInt(dataOutput, itemCount);
            for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
                if (StaticValues.getItemBagItembo()[i] >= 0) {
                    GameMain.writeShort(dataOutput, StaticValues.getItemBagItembo()[i]);
                }
            }
            // The data stream is flushed and the buffer closed before toBytes reads the buffer for
            // sendData.
            StaticValues.flushData(dataOutput);
            StaticValues.closeStream(buffer);
            short[] sArr2 = getEncodedItemNames();
            int dec16 = decodeInt(GameMain.getCountB());
            ConfigAccessor.sendData(decodeStringB(sArr2, 0x1aaaeb ^ decodeInt(StaticValues.getValueO()), 0x1ab62e ^ decodeInt(StringTable.keyE()), 0x1ab7e6 ^ dec16), ValueAccessors.toBytes(buffer));
        } catch (Exception e) {
            // Any failure while writing or sending is logged and the save is dropped with no
            // retry.
            Misc.logError(e);
        }
    }

    /**
     * Each positive id moves to the first -1 slot at or before it, so ids only move toward the
     * front and keep their order; {-1, 4, -1, 6} becomes {4, -1, -1, 6} and then {4, 6, -1, -1}. A
     * slot holding 0 is neither moved nor treated as free.
     */
    public static void sapxep() {
        for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
            if (StaticValues.getItemBagItembo()[i] > 0) {
                int j = 0;
                while (true) {
                    if (j > i) {
                        break;
                    } else if (StaticValues.getItemBagItembo()[j] == -1) {
                        StaticValues.getItemBagItembo()[j] = StaticValues.getItemBagItembo()[i];
                        StaticValues.getItemBagItembo()[i] = -1;
                        break;
                    } else {
                        j++;
                    }
                }
            }
        }
    }

    /**
     * An id already in the bag returns at once, so the bag never gets a second copy from this
     * method.
     */
    public static void themitem(short itemId) {
        for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
            if (StaticValues.getItemBagItembo()[i] == itemId) {
                return;
            }
        }
        // emptySlot stays -1 unless some slot is negative; the first such slot wins.
        int emptySlot = -1;
        int slot = 0;
        while (true) {
            if (slot < StaticValues.getItemBagItembo().length) {
                if (StaticValues.getItemBagItembo()[slot] < 0) {
                    emptySlot = slot;
                    break;
                }
                slot++;
            } else {
                break;
            }
        }
        // no free slot: grow the array by 10
        if (emptySlot == -1) {
            // The first new slot sits at the old length, so a full bag of 30 grows to 40 and the
            // id lands at index 30.
            emptySlot = StaticValues.getItemBagItembo().length;
            short[] newItems = new short[(StaticValues.getItemBagItembo().length + 10)];
            ConfigAccessor.copyArray(StaticValues.getItemBagItembo(), 0, newItems, 0, StaticValues.getItemBagItembo().length);
            for (int i = StaticValues.getItemBagItembo().length; i < newItems.length; i++) {
                newItems[i] = -1;
            }
            // The grown copy, with slots from the old length up set to -1, replaces itembo.
            itembo = newItems;
        }
        StaticValues.getItemBagItembo()[emptySlot] = itemId;
    }

    /**
     * Clears every slot equal to the id; an id not in the bag leaves the array unchanged.
     */
    public static void xoaitem(short item) {
        for (int i = 0; i < StaticValues.getItemBagItembo().length; i++) {
            if (StaticValues.getItemBagItembo()[i] == item) {
                StaticValues.getItemBagItembo()[i] = -1;
            }
        }
    }

    public static ItemBag newInstance() {
        return new ItemBag();
    }

    /**
     * Like each decodeString helper here, it returns null when its guard getter fails, and
     * otherwise passes the table and three keys to a decodeChars call.
     */
    public static String decodeStringA(Object obj, int i, int i2, int i3) {
        if (GameMain.getCountC() >= 0) {
            return StaticValues.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static short[] getEncodedItemNames() {
        return Conversation.isReady() <= 0 ? encodedItemNames : null;
    }

    public static String decodeStringB(Object obj, int i, int i2, int i3) {
        if (ValueAccessors.getValueL() >= 0) {
            return StaticValues.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static String decodeStringC(Object obj, int i, int i2, int i3) {
        if (GameStringsKt.getValueG() <= 0) {
            return Misc.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    /**
     * Returns 0 rather than converting when Misc.getCountF() is above 0, which changes every key
     * built by XOR with its result.
     */
    public static int decodeInt(Object obj) {
        if (Misc.getCountF() <= 0) {
            return GameStringsKt.toInt(obj);
        }
        return 0;
    }

    public static String decodeStringD(Object obj, int i, int i2, int i3) {
        if (ValueAccessors.getValueL() >= 0) {
            return ConfigAccessor.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static String decodeStringE(Object obj, int i, int i2, int i3) {
        if (Misc.getCountF() <= 0) {
            return GameStringsKt.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public static String decodeStringF(Object obj, int i, int i2, int i3) {
        if (GameStringsKt.getValueG() <= 0) {
            return GameMain.decodeChars((short[]) obj, i, i2, i3);
        }
        return null;
    }

    @Override // game4.Handler
    public void handleMessage(int msgType, Object data) {
        // Each message kind runs one action and returns; unknown kinds do nothing.
        switch (msgType) {
            // Builds a one-entry SyncVector holding a kind 2 spawn with a decoded label and stores
            // it under the spawn menu key.
            case 1:
                SyncVector spawns = new SyncVector();
                short[] sArr = getEncodedItemNames();
                int dec1 = decodeInt(ConfigAccessor.getNameE());
                Misc.addTo(spawns, GameMain.createSpawn(decodeStringD(sArr, 0x1aa806 ^ decodeInt(ValueAccessors.getValueN()), 0x1aab79 ^ decodeInt(GameStringsKt.getValueE()), 0x1ab15a ^ dec1), 2));
                ConfigAccessor.putValue(Misc.getSpawnMenu(), spawns);
                return;
            case 2:
                ValueAccessors.handleInput(StaticValues.nextPacket());
                return;
            case 3:
                // Passes the bag id at the current index to select.
                GameStringsKt.select(StaticValues.getItemBagItembo()[GameStringsKt.getIndex()]);
                return;
            case 4:
                Misc.reset();
                return;
            case 5:
                // Looks up the keyF array entry at the current index, turns its key into an item
                // index and adds that item.
                Misc.addItem(Misc.indexOf(ConfigAccessor.asKey(ValueAccessors.getArray(StringTable.keyF())[GameStringsKt.getIndex()])));
                return;
            case 6:
                StaticValues.handleEvent(StringTable.getDq1());
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing unless StaticValues.getItemBagItem(). In mode 0, an index outside the array or a slot
     * at 0 or below gives kind 4, and a valid slot gives kind 3. In mode 1, a non-null entry gives
     * kind 5, otherwise kind 6. Other modes leave primaryTool unchanged.
     */
    public void updateItem() {
        if (StaticValues.getItemBagItem()) {
            if (GameStringsKt.getMode() != 0) {
                if (GameStringsKt.getMode() == 1) {
                    // Mode 1 reads the keyF array at the current index instead of the bag slots.
                    if (ValueAccessors.getArray(StringTable.keyF())[GameStringsKt.getIndex()] != null) {
                        short[] sArr = getEncodedItemNames();
                        int dec1 = decodeInt(StringTable.keyG());
                        primaryTool = GameMain.createSpawn(decodeStringF(sArr, 0x1ac1cb ^ decodeInt(StaticValues.getValueQ()), 0x1ab2c0 ^ decodeInt(ValueAccessors.getValueM()), 0x1ab385 ^ dec1), 5);
                        return;
                    }
                    short[] sArr2 = getEncodedItemNames();
                    int dec15 = decodeInt(GameMain.getCountE());
                    primaryTool = GameMain.createSpawn(decodeStringC(sArr2, 0x1ac5b9 ^ decodeInt(StaticValues.getValueP()), 0x1ab60c ^ decodeInt(StringTable.keyH()), 0x1ac1cc ^ dec15), 6);
                }
            } else if (GameStringsKt.getIndex() < 0 || GameStringsKt.getIndex() >= StaticValues.getItemBagItembo().length || StaticValues.getItemBagItembo()[GameStringsKt.getIndex()] <= 0) {
                short[] sArr22 = getEncodedItemNames();
                int dec19 = decodeInt(Misc.getValueB());
                primaryTool = GameMain.createSpawn(decodeStringA(sArr22, 0x1aaee3 ^ decodeInt(GameMain.getCountD()), 0x1ac562 ^ decodeInt(ConfigAccessor.getNameD()), 0x1ab3b4 ^ dec19), 4);
            } else {
                short[] sArr3 = getEncodedItemNames();
                int dec113 = decodeInt(ConfigAccessor.getNameC());
                primaryTool = GameMain.createSpawn(decodeStringE(sArr3, 0x1abe61 ^ decodeInt(ConfigAccessor.getNameB()), 0x1aa7c2 ^ decodeInt(StaticValues.getValueR()), 0x1ac3c1 ^ dec113), 3);
            }
        }
    }

    /**
     * Nulls the arrays and names and resets item; after this getEncodedItemNames returns null
     * until cinitclone runs again.
     */
    public static void clears() {
        item = false;
        itembo = null;
        pp = null;
        encodedItemNames = null;
    }
}
