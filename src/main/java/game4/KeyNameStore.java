/*
 * Keeps a static list of name strings that is loaded from stored bytes when the class initializes
 * and written back through saveIfReady after each change. Loading reads a count and then that many
 * items from a DataInputStream built over decoded bytes. Saving writes an int count and one
 * writeUTF string per name, then hands the bytes to ConfigAccessor.writeBytes together with a
 * decoded key text. Every member reaches the list and the key data only through the flag-gated
 * getNames and getEncodedNames accessors.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class KeyNameStore {
    /**
     * Shared by every static method, always through getNames, which returns null whenever
     * StaticValues.getFlagC() is negative.
     */
    private static SyncVector names;

    /**
     * Source array for the three key texts built in this class; getEncodedNames hands it out only
     * when getFlagC() is positive.
     */
    private static short[] encodedNames;

    static { Static.regClass(94); cinitclone(); }

    // Sets up the data and loads the stored names.
    public static void cinitclone() {
        encodedNames = new short[]{2643,2611,2645,2638,2646,626,636,994,898,996,1023,999};
        names = new SyncVector();
        GameMain.clearList(names);
        // An exception anywhere in the load is logged, and the list keeps whatever items were
        // added before the failure.
        try {
            short[] data = getEncodedNames();
            int encoded = toInt(ValueAccessors.getLength());
            ByteArrayInputStream bais = new ByteArrayInputStream(
                GameMain.decodeBytes(
                    decodeC(
                        data,
                        0x1ABDA8 ^ toInt(GameState.getKeyA()),
                        0x1ABE60 ^ toInt(ConfigAccessor.getKeyB()),
                        0x1AB3C2 ^ encoded
                    )
                )
            );
            DataInputStream dis = new DataInputStream(bais);
            // The count read first bounds the loop, so a count of 0 or less leaves the list empty.
            int count = ValueAccessors.readCount(dis);
            int i = 0;
            while (i < count) {
                GameState.addItem(getNames(), GameStringsKt.readItem(dis));
                i++;
            }
            StringTable.closeInput(dis);
            ConfigAccessor.closeStream(bais);
        } catch (Exception e) {
            GameState.logError(e);
        }
    }

    public static SyncVector buildNames() {
        // Builds a new list with one entry per stored name, e.g. two stored names give two
        // entries, and the stored list is left unchanged.
        SyncVector result = new SyncVector();
        int i = 0;
        while (i < GameStringsKt.sizeOf(getNames())) {
            StringBuffer buf = new StringBuffer(
                ConfigAccessor.getName(i)
            );
            short[] data = getEncodedNames();
            int encoded = toInt(StringTable.getFieldA());
            // Each entry joins ConfigAccessor.getName(i), a decoded text and the stored name at
            // index i, in that order.
            String combined = GameState.toResult(
                GameState.appendPart(
                    GameState.appendPart(
                        buf,
                        decodeB(
                            data,
                            0x1AC508 ^ toInt(ConfigAccessor.getKeyE()),
                            0x1ABA04 ^ toInt(ConfigAccessor.getKeyF()),
                            0x1AA561 ^ encoded
                        )
                    ),
                    (String) GameMain.getItem(getNames(), i)
                )
            );
            GameState.addItem(result, combined);
            i++;
        }
        return result;
    }

    public static void addName(String name) {
        // Checking membership first means a name already present is neither added a second time
        // nor causes a save.
        if (!ValueAccessors.hasName(getNames(), name)) {
            GameState.addItem(getNames(), name);
            saveIfReady();
        }
    }

    public static void clearNames() {
        // Saving right after clearing stores a count of 0 with no names.
        GameMain.clearList(getNames());
        saveIfReady();
    }

    public static void removeName(String name) {
        // Removing a name that is not present changes nothing and skips the save.
        if (ValueAccessors.hasName(getNames(), name)) {
            GameMain.removeItem(getNames(), name);
            saveIfReady();
        }
    }

    // Writes the names list back to storage.
    private static void save() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The stored layout is an int count followed by the names in list order.
            GameMain.writeInt(dos, GameStringsKt.sizeOf(getNames()));
            int i = 0;
            while (i < GameStringsKt.sizeOf(getNames())) {
                StaticValues.writeUTF(dos, (String) GameMain.getItem(getNames(), i));
                i++;
            }
            StaticValues.closeStream(dos);
            StaticValues.closeStream(baos);
            short[] data = getEncodedNames();
            int encoded = toInt(ValueAccessors.getKeyH());
            ConfigAccessor.writeBytes(
                decodeA(
                    data,
                    0x1AB64D ^ toInt(StaticValues.getKeyJ()),
                    0x1AB727 ^ toInt(ConfigAccessor.getKeyK()),
                    0x1AA497 ^ encoded
                ),
                ValueAccessors.toBytes(baos)
            );
        } catch (Exception e) {
            GameState.logError(e);
        }
    }

    public static boolean hasName(String name) {
        return ValueAccessors.hasName(getNames(), name);
    }

    /**
     * The three decode wrappers return null instead of text when their flag check fails.
     */
    public static String decodeA(Object data, int a, int b, int c) { return ValueAccessors.getFlagB() > 0 ? ConfigAccessor.decode((short[]) data, a, b, c) : null; }

    public static String decodeB(Object data, int a, int b, int c) { return ConfigAccessor.checkFlag() >= 0 ? StringDecoder.decode((short[]) data, a, b, c) : null; }

    /**
     * Returns 0 unless StringDecoder.checkFlag() is negative, so every key built with it is then
     * the plain hex constant.
     */
    public static int toInt(Object obj) { return StringDecoder.checkFlag() < 0 ? GameStringsKt.intOf(obj) : 0; }

    public static void saveIfReady() {
        // When getFlagB() is negative, changes stay in memory only.
        if (ValueAccessors.getFlagB() >= 0) {
            save();
        }
    }

    public static String decodeC(Object data, int a, int b, int c) { return ValueAccessors.getFlagB() > 0 ? GameState.decodeText((short[]) data, a, b, c) : null; }

    public static SyncVector getNames() { return StaticValues.getFlagC() >= 0 ? names : null; }

    public static short[] getEncodedNames() { return StaticValues.getFlagC() > 0 ? encodedNames : null; }

    /**
     * After this, getNames and getEncodedNames return null because the fields are null.
     */
    public static void clears() {
        names = null;
        encodedNames = null;
    }
}
