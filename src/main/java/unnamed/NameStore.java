/*
 * Keeps a process-wide list of name strings that is loaded from a stored record when the class
 * initializes and is written back after each change. The list is read through getNames and passed
 * to helper calls; addName, removeName and reset change it and then call saveGuarded, which
 * rebuilds the whole record. The record holds an int count followed by that many strings, and load
 * and save use the same layout. The record names and the list separator are decoded from keyTable
 * through the decode helpers and intOf.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class NameStore {
    /**
     * Shared list created by cinitclone; the mutators change it in place rather than replacing it.
     */
    private static SynchronizedVector names;
    private static short[] keyTable;

    /**
     * Every accessor in this class reads the list through here, so a negative GameUtil.guard()
     * makes callers receive null instead of the list.
     */
    public static SynchronizedVector getNames() {
        return GameUtil.guard() >= 0 ? names : null;
    }

    /**
     * Each result entry is the index's string form, then the decoded separator, then the name at
     * that index; for example, the third name gets index 2 as its prefix.
     */
    public static SynchronizedVector buildList() {
        SynchronizedVector list = new SynchronizedVector();

        // The size is read again on each pass, so the loop bound follows the list as it is at that
        // moment.
        for (int i = 0; i < ObfuscatedHelpers.sizeOf(getNames()); ++i) {
            StringBuffer entry = new StringBuffer(GuardedAccessors.intToString(i));
            short[] table = getKeyTable();
            int key = intOf(StringDecoder.listSeparatorKey());
            GameData.addElement(list, GameData.bufferToString(GameData.appendString(GameData.appendString(entry, decodeSecond(table, 0x1ac508 ^ intOf(GuardedAccessors.listSeparatorOffset()), 0x1aba04 ^ intOf(GuardedAccessors.listSeparatorLength()), 0x1aa561 ^ key)), (String)Lists.elementAt(getNames(), i))));
        }

        return list;
    }

    /**
     * Rewrites the full record from the current list instead of appending, so removals and resets
     * are persisted too.
     */
    private static void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);

        try {
            Lists.writeInt(output, ObfuscatedHelpers.sizeOf(getNames()));

            for (int i = 0; i < ObfuscatedHelpers.sizeOf(getNames()); ++i) {
                GameUtil.writeString(output, (String)Lists.elementAt(getNames(), i));
            }

            // Both streams are closed before their bytes are taken, so buffered output is complete
            // when the record is stored.
            GameUtil.closeDataOutput(output);
            GameUtil.closeByteOutput(bytes);
            short[] table = getKeyTable();
            int key = intOf(MathUtil.saveRecordNameKey());
            GuardedAccessors.saveRecord(decodeFirst(table, 0x1ab64d ^ intOf(GameUtil.saveRecordNameOffset()), 0x1ab727 ^ intOf(GuardedAccessors.saveRecordNameLength()), 0x1aa497 ^ key), MathUtil.toByteArray(bytes));
        } catch (Exception e) {
            GameData.logError(e);
        }

    }

    /**
     * A name already present is ignored and triggers no save, so the list holds no duplicates
     * added through here.
     */
    public static void addName(String name) {
        if (!MathUtil.containsElement(getNames(), name)) {
            GameData.addElement(getNames(), name);
            saveGuarded();
        }

    }

    /**
     * A save happens only when something was actually removed.
     */
    public static void removeName(String name) {
        if (MathUtil.containsElement(getNames(), name)) {
            Lists.removeElement(getNames(), name);
            saveGuarded();
        }

    }

    public static boolean contains(String name) {
        return MathUtil.containsElement(getNames(), name);
    }

    /**
     * Empties the list and persists the empty state, so the next load yields no names.
     */
    public static void reset() {
        Lists.removeAllElements(getNames());
        saveGuarded();
    }

    /**
     * Returns the helper's hash only when Crypto.guard() is negative and 0 otherwise; with 0, each
     * XOR'd offset, length or key passed to a decoder reduces to its constant alone.
     */
    public static int intOf(Object value) {
        return Crypto.guard() < 0 ? ObfuscatedHelpers.hashOf(value) : 0;
    }

    public static String decodeThird(Object table, int offset, int length, int key) {
        return MathUtil.guard() > 0 ? GameData.decodeString((short[])table, offset, length, key) : null;
    }

    public static short[] getKeyTable() {
        return GameUtil.guard() > 0 ? keyTable : null;
    }

    public static String decodeFirst(Object table, int offset, int length, int key) {
        return MathUtil.guard() > 0 ? GuardedAccessors.decodeString((short[])table, offset, length, key) : null;
    }

    public static String decodeSecond(Object table, int offset, int length, int key) {
        return GuardedAccessors.guard() >= 0 ? Crypto.decodeString((short[])table, offset, length, key) : null;
    }

    public static void saveGuarded() {
        if (MathUtil.guard() >= 0) {
            save();
        }

    }

    /**
     * After this, getNames and getKeyTable yield null until cinitclone runs again.
     */
    public static void clears() {
        names = null;
        keyTable = null;
    }

    static {
        // Registers the class under id 94, then fills keyTable and loads the list.
        Static.regClass(94);
        cinitclone();
    }

    /**
     * A fresh empty list is installed before loading, so a failed load leaves only the names read
     * before the error.
     */
    public static void cinitclone() {
        keyTable = new short[]{2643, 2611, 2645, 2638, 2646, 626, 636, 994, 898, 996, 1023, 999};
        SynchronizedVector list = new SynchronizedVector();
        names = list;
        Lists.removeAllElements(list);

        try {
            short[] table = getKeyTable();
            int key = intOf(MathUtil.loadRecordNameKey());
            ByteArrayInputStream bytes = new ByteArrayInputStream(Lists.loadRecord(decodeThird(table, 0x1abda8 ^ intOf(GameData.loadRecordNameOffset()), 0x1abe60 ^ intOf(GuardedAccessors.loadRecordNameLength()), 0x1ab3c2 ^ key)));
            DataInputStream input = new DataInputStream(bytes);
            // The count written first by save sets how many strings are read back.
            int count = MathUtil.readInt(input);

            for (int i = 0; i < count; ++i) {
                GameData.addElement(getNames(), ObfuscatedHelpers.readString(input));
            }

            StringDecoder.closeDataInput(input);
            GuardedAccessors.closeInput(bytes);
        } catch (Exception e) {
            GameData.logError(e);
        }

    }
}
