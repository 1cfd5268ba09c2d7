/*
 * Holds three static values, sv, ten and pr, which are set when the class loads. The static block
 * registers the class through Static.regClass and then runs cinitclone. cinitclone fills the
 * encoded short table and decodes slices of it into sv and ten through the guarded helpers. Each
 * helper returns 0 or null instead of calling through when its guard fails, and clears resets
 * every field to its default.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public class GameConfig {
    public static int pr;
    private static short[] shortData;
    public static String sv;
    public static String ten;

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void clears() {
        pr = 0;
        shortData = null;
        sv = null;
        ten = null;
    }

    // Fills the encoded string table and decodes the static strings from it.
    public static void cinitclone() {
        GameConfig.shortData = new short[] { 1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087,
                1087, 1149, 1072, 1084, 1086, 547, 574, 546, 562, 555, 569, 569 };

        short[] svData = GameConfig.getShortData();
        int svKey = toInt(ResourceStrings.getKeyC());
        // Offset, length and key are each a constant XORed with a seed converted by toInt, so a
        // seed that toInt turns into 0 leaves the bare constant.
        GameConfig.sv = decodeGamePlaying(svData,
                0x1aaf7a ^ toInt(ErrorHandler.svOffsetSeed()),
                0x1aae9b ^ toInt(Platform.svLengthSeed()),
                0x1aaf10 ^ svKey);

        short[] tenData = GameConfig.getShortData();
        int tenKey = toInt(ResourceStrings.tenKeySeed());
        ten = decodeLevels(tenData,
                0x1ab694 ^ toInt(ConstantAccessor.tenOffsetSeed()),
                0x1aaba7 ^ toInt(GamePlaying.tenLengthSeed()),
                0x1abc32 ^ tenKey);
        pr = (19150 - 4706);
    }

    public static short[] getShortData() {
        // The table is handed out only while ErrorHandler.getStateFlag() is negative; otherwise
        // callers get null.
        if (!(ErrorHandler.getStateFlag() < 0))
            return null;
        return GameConfig.shortData;
    }

    public static int toInt(Object value) {
        if (!(GamePlaying.guardValue() > 0))
            return 0;
        return StringHelper.toIntValue(value);
    }

    public static String decodeGamePlaying(Object data, int offset, int length, int key) {
        if (!(GamePlaying.guardValue() > 0))
            return null;
        return GamePlaying.decodeString((short[]) data, offset, length, key);
    }

    public static String decodeLevels(Object data, int offset, int length, int key) {
        if (!(Levels.guardValue() > 0))
            return null;
        return Levels.decodeString((short[]) data, offset, length, key);
    }
}
