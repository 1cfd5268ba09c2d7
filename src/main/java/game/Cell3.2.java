/*
 * Cell3 holds an index, an item slot picked by a type byte and a mode byte, and builds display
 * text for the cell. formatMessage asks Display2 for the cell's group code and picks one of five
 * layouts. Each layout joins the type name, text decoded from the shared short array and a suffix
 * from Config.indexOf(this), with ConfigAccess.trimBuffer steps in between. Each decode helper
 * runs its decoder only when its gate check passes and otherwise returns null. The static
 * initializer registers the class and fills the shared array, and clears() empties it until
 * cinitclone runs again.
 */
package game;

import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class Cell3 {
    public int index;
    /**
     * Taken from game.main.Config.getItems() at position t, so t must be a valid non-negative
     * index there: a byte above 127 is negative in Java and would throw
     * ArrayIndexOutOfBoundsException.
     */
    public Item4 slot;
    /**
     * Neither shown constructor sets this, so it starts at 0.
     */
    public byte mode;

    static {
        // Registration runs before the shared array is filled, so it happens even if filling
        // fails.
        Static.regClass(153);
        // Fills shortKeys at class load so getShortKeys has data on first use.
        cinitclone();
    }

    public Cell3(byte t, int i) {
        index = i;
        slot = game.main.Config.getItems()[t];
    }

    // Builds the display text; the layout depends on the group the cell type belongs to.
    public final String formatMessage() {
        String m;
        // The group code is recomputed in every comparison. Codes 0, 1 and 21 to 26 take this
        // first layout.
        if (Display2.typeOf(Display2.cellType(this)) == 0 || Display2.typeOf(Display2.cellType(this)) == 1 || Display2.typeOf(Display2.cellType(this)) == 21 || Display2.typeOf(Display2.cellType(this)) == 22 || Display2.typeOf(Display2.cellType(this)) == 23 || Display2.typeOf(Display2.cellType(this)) == 24 || Display2.typeOf(Display2.cellType(this)) == 25 || Display2.typeOf(Display2.cellType(this)) == 26) {
            // Captured once for the first trim, while the second trim calls Config.indexOf(this)
            // again.
            int a = Config.indexOf(this);
            String name = ConfigAccess.typeName(Display2.cellType(this));
            short[] keys = getShortKeys();
            int seed = intOf(Config.seedA());
            // The buffer starts from Config.valueOf over the same name, decoded piece and suffix
            // shape that decodeValue returns, and the later parts are appended to it.
            StringBuffer g = new StringBuffer(Config.valueOf(Constants.concat(name, decodeFourth(keys, 0x1ab655 ^ intOf(Config.seedB()), 0x1ab6a3 ^ intOf(Display2.pos1()), 0x1aa4cf ^ seed), Config.suffix(Config.indexOf(this)))));
            // The shared array is fetched again before each decode, so every decode in a layout
            // reads the same static data.
            keys = getShortKeys();
            seed = intOf(Config.seedC());
            // The trim argument is a - 50 + 1, that is a - 49. With a = 60 it is 11, and with a
            // below 49 it is negative.
            StringBuffer h = ConfigAccess.trimBuffer(Constants.append(g, decodeSecond(keys, 0x1abeb0 ^ intOf(Constants.seedB()), 0x1aba0a ^ intOf(Constants.seedC()), 0x1ac166 ^ seed)), a - 50 + 1);
            keys = getShortKeys();
            seed = intOf(ConfigAccess.key1());
            // The second trim uses the cell's current index without any offset.
            h = ConfigAccess.trimBuffer(Constants.append(h, decodeThird(keys, 0x1ac912 ^ intOf(ConfigAccess.key2()), 0x1aaafe ^ intOf(ConfigAccess.key3()), 0x1acf0e ^ seed)), Config.indexOf(this));
            keys = getShortKeys();
            seed = intOf(game.main.Config.key2());
            // Only this last step turns the buffer into the returned String.
            m = Constants.toText(Constants.append(h, decodeThird(keys, 0x1ac17d ^ intOf(GameConfig.key1()), 0x1ab625 ^ intOf(StringTable.key1()), 0xdae2 ^ seed)));
        } else {
            // Codes 6 to 9 and 19 take this layout, whose first trim uses a - 10 + 1. With a = 12
            // that is 3.
            if (Display2.typeOf(Display2.cellType(this)) == 6 || Display2.typeOf(Display2.cellType(this)) == 7 || Display2.typeOf(Display2.cellType(this)) == 8 || Display2.typeOf(Display2.cellType(this)) == 9 || Display2.typeOf(Display2.cellType(this)) == 19) {
                int a = Config.indexOf(this);
                String name = ConfigAccess.typeName(Display2.cellType(this));
                short[] keys = getShortKeys();
                int seed = intOf(GameConfig.key2());
                StringBuffer g = new StringBuffer(Config.valueOf(Constants.concat(name, decodeFourth(keys, 0x1aba6c ^ intOf(game.main.Config.key3()), 0x1ab2e2 ^ intOf(Constants.seedD()), 0x1abc49 ^ seed), Config.suffix(Config.indexOf(this)))));
                keys = getShortKeys();
                seed = intOf(Display2.pos2());
                StringBuffer h = ConfigAccess.trimBuffer(Constants.append(g, decodeThird(keys, 0x1ac56a ^ intOf(Constants.seedE()), 0x1ac603 ^ intOf(Config.seedD()), 0x1ac3b4 ^ seed)), a - 10 + 1);
                keys = getShortKeys();
                seed = intOf(GameConfig.key3());
                h = ConfigAccess.trimBuffer(Constants.append(h, decodeFirst(keys, 0x1aaec7 ^ intOf(Display2.pos3()), 0x1aabda ^ intOf(Display2.pos4()), 0x1aada4 ^ seed)), Config.indexOf(this));
                keys = getShortKeys();
                seed = intOf(Config.seedE());
                m = Constants.toText(Constants.append(h, decodeFifth(keys, 0x1ac238 ^ intOf(Display2.pos5()), 0x1aa7b8 ^ intOf(Display2.pos6()), 0x1ac31e ^ seed)));
            } else {
                // Codes 2 to 5, 10 to 15, 17, 18 and 20 take this layout, whose first trim uses a
                // - 5 + 1. With a = 7 that is 3.
                if (Display2.typeOf(Display2.cellType(this)) == 2 || Display2.typeOf(Display2.cellType(this)) == 3 || Display2.typeOf(Display2.cellType(this)) == 4 || Display2.typeOf(Display2.cellType(this)) == 5 || Display2.typeOf(Display2.cellType(this)) == 10 || Display2.typeOf(Display2.cellType(this)) == 11 || Display2.typeOf(Display2.cellType(this)) == 12 || Display2.typeOf(Display2.cellType(this)) == 13 || Display2.typeOf(Display2.cellType(this)) == 14 || Display2.typeOf(Display2.cellType(this)) == 15 || Display2.typeOf(Display2.cellType(this)) == 17 || Display2.typeOf(Display2.cellType(this)) == 18 || Display2.typeOf(Display2.cellType(this)) == 20) {
                    int a = Config.indexOf(this);
                    String name = ConfigAccess.typeName(Display2.cellType(this));
                    short[] keys = getShortKeys();
                    int seed = intOf(Config.seedF());
                    StringBuffer g = new StringBuffer(Config.valueOf(Constants.concat(name, decodeSixth(keys, 0x1aaee4 ^ intOf(Display2.pos7()), 0x1abe5e ^ intOf(game.main.Config.key4()), 0x1abfc0 ^ seed), Config.suffix(Config.indexOf(this)))));
                    keys = getShortKeys();
                    seed = intOf(Config.seedG());
                    StringBuffer h = ConfigAccess.trimBuffer(Constants.append(g, decodeSixth(keys, 0x1aba21 ^ intOf(Display2.pos8()), 0x1aa81c ^ intOf(game.main.Config.key5()), 0x1ab412 ^ seed)), a - 5 + 1);
                    keys = getShortKeys();
                    seed = intOf(Config.seedH());
                    h = ConfigAccess.trimBuffer(Constants.append(h, decodeSixth(keys, 0x1ac5a0 ^ intOf(GameConfig.key4()), 0x1aba86 ^ intOf(StringTable.key2()), 0xd51d ^ seed)), Config.indexOf(this));
                    keys = getShortKeys();
                    seed = intOf(Display2.pos9());
                    m = Constants.toText(Constants.append(h, decodeSecond(keys, 0x1aa7b6 ^ intOf(ConfigAccess.key4()), 0x1ab2dc ^ intOf(StringTable.key3()), 0x1abf74 ^ seed)));
                } else if (Display2.typeOf(Display2.cellType(this)) == 16) {
                    int a = Config.indexOf(this);
                    String name = ConfigAccess.typeName(Display2.cellType(this));
                    short[] keys = getShortKeys();
                    int seed = intOf(Constants.seedF());
                    StringBuffer g = new StringBuffer(Config.valueOf(Constants.concat(name, decodeFifth(keys, 0x1aba2b ^ intOf(GameConfig.key2()), 0x1aaea3 ^ intOf(Display2.pos10()), 0x1acb26 ^ seed), Config.suffix(Config.indexOf(this)))));
                    keys = getShortKeys();
                    seed = intOf(game.main.Config.key6());
                    StringBuffer h = ConfigAccess.trimBuffer(Constants.append(g, decodeSixth(keys, 0x1aa7bf ^ intOf(ConfigAccess.key4()), 0x1ac9c2 ^ intOf(GameConfig.key5()), 0x1ac03a ^ seed)), a - 3 + 1);
                    keys = getShortKeys();
                    seed = intOf(game.main.Config.key7());
                    h = ConfigAccess.trimBuffer(Constants.append(h, decodeSecond(keys, 0x1ac960 ^ intOf(Constants.seedG()), 0x1ababd ^ intOf(Constants.seedH()), 0x1aa3c9 ^ seed)), Config.indexOf(this));
                    keys = getShortKeys();
                    seed = intOf(game.main.Config.key8());
                    m = Constants.toText(Constants.append(h, decodeThird(keys, 0x1aaf06 ^ intOf(ConfigAccess.key5()), 0x1abea0 ^ intOf(Config.seedI()), 0x1abe13 ^ seed)));
                } else {
                    // Any other code skips the buffer and the trims and returns just name, one
                    // decoded piece and the suffix.
                    String name = ConfigAccess.typeName(Display2.cellType(this));
                    short[] keys = getShortKeys();
                    int seed = intOf(game.main.Config.key9());
                    m = Constants.concat(name, decodeSecond(keys, 0x1abac7 ^ intOf(ConfigAccess.key6()), 0x1ac9c9 ^ intOf(Config.seedC()), 0x1ab4fa ^ seed), Config.suffix(Config.indexOf(this)));
                }
            }
        }
        return m;
    }

    /**
     * Returns the decoded text only while StringDecoder.gate() is at most 0, and null otherwise.
     * The cast throws ClassCastException if a is not a short[].
     */
    public static String decodeFirst(Object a, int k1, int k2, int k3) {
        String gr = null;
        if (StringDecoder.gate() <= 0) {
            gr = game.main.Config.decode((short[]) a, k1, k2, k3);
        }
        return gr;
    }

    /**
     * Decodes through GameConfig only when Display2.gate1() is positive, and otherwise returns
     * null.
     */
    public static String decodeSecond(Object a, int k1, int k2, int k3) {
        String gr = null;
        if (Display2.gate1() > 0) {
            gr = GameConfig.decode((short[]) a, k1, k2, k3);
        }
        return gr;
    }

    /**
     * Shares decodeFirst's gate, StringDecoder.gate() <= 0, but decodes through StringTable.
     */
    public static String decodeThird(Object a, int k1, int k2, int k3) {
        String gr = null;
        if (StringDecoder.gate() <= 0) {
            gr = StringTable.decode((short[]) a, k1, k2, k3);
        }
        return gr;
    }

    /**
     * Yields StringTable.sizeOf(intc) while GameConfig.gateLevel() is at least 0, and 0 otherwise.
     * A 0 result leaves the constant it is XORed with unchanged, since x ^ 0 = x.
     */
    public static int intOf(Object intc) {
        int in = 0;
        if (GameConfig.gateLevel() >= 0) {
            in = StringTable.sizeOf(intc);
        }
        return in;
    }

    /**
     * Gated the same way as intOf, so when intOf returns 0 from its gate this also returns null.
     */
    public static String decodeFourth(Object a, int k1, int k2, int k3) {
        String gr = null;
        if (GameConfig.gateLevel() >= 0) {
            gr = Constants.decodeText((short[]) a, k1, k2, k3);
        }
        return gr;
    }

    /**
     * Same gate as decodeSecond, Display2.gate1() > 0, but decodes through Config.
     */
    public static String decodeFifth(Object a, int k1, int k2, int k3) {
        String gr = null;
        if (Display2.gate1() > 0) {
            gr = Config.decode((short[]) a, k1, k2, k3);
        }
        return gr;
    }

    /**
     * Builds the short name, piece and suffix form like the fallback branch of formatMessage, but
     * decodes through decodeSixth.
     */
    public final String decodeValue() {
        String name = ConfigAccess.typeName(Display2.cellType(this));
        short[] keys = getShortKeys();
        int seed = intOf(Constants.seedA());
        String hr = Constants.concat(name, decodeSixth(keys, 0x1ab69f ^ intOf(game.main.Config.key1()), 0x1abadf ^ intOf(ConfigAccess.key16()), 0x1ac953 ^ seed), Config.suffix(Config.indexOf(this)));
        return hr;
    }

    /**
     * After this, getShortKeys returns null and the decoders receive a null array until cinitclone
     * runs again.
     */
    public static void clears() {
        shortKeys = null;
    }

    /**
     * Needs ConfigAccess.gate2() strictly positive, while getShortKeys accepts 0. So at 0 the
     * array is returned but this still yields null.
     */
    public static String decodeSixth(Object a, int k1, int k2, int k3) {
        String gr = null;
        if (ConfigAccess.gate2() > 0) {
            gr = ConfigAccess.decodeText((short[]) a, k1, k2, k3);
        }
        return gr;
    }

    // Encoded character data shared by the decode helpers.
    public static short[] getShortKeys() {
        // Null stays the result when gate2 is negative, whether or not the array is filled.
        short[] s = null;
        if (ConfigAccess.gate2() >= 0) {
            s = shortKeys;
        }
        return s;
    }

    /**
     * Assigns a new array on every call, so it also restores the data after clears().
     */
    public static void cinitclone() {
        shortKeys = new short[]{2928, 740, 2461, 2453, 3237, 2265, 752, 1406, 2647, 2655, 2474, 1506, 1600, 631, 639, 2743, 374, 3048, 2190, 2182, 2731, 1584};
    }

    /**
     * Static, so every Cell3 instance and every static helper reads one shared array.
     */
    private static short[] shortKeys;

    /**
     * Leaves slot null and index and mode at 0, unlike the (byte, int) constructor.
     */
    public Cell3() {
    }
}
