/*
 * Menu whose onShow counts how often it has been shown. Once more than five earlier shows are
 * counted, it builds a string from a fixed short table and masks taken from three seed strings. It
 * then calls Config.reset() and passes one of two targets to a handler, chosen by the result of
 * GameConfig.indexOf.
 */
package app.ui2;

import app.main.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class Ticker extends SelectionMenu {

    public static int tickCount = 0;
    /**
     * Table passed to Config.decodeString; cinitclone fills it and clears sets it to null.
     */
    private static short values[];

    static {
        Static.regClass(79);
        cinitclone();
    }

    public static String decode(java.lang.Object values1, int xorValue, int xorMask, int debugMask) {
        if (ConnectionFactory.guard() > 0) {
            return Config.decodeString((short[])values1, (int)xorValue, (int)xorMask, (int)debugMask);
        }
        return null;
    }

    public static int lengthOf(java.lang.Object obj) {
        if (StringTable.guard() <= 0) {
            return StringTable.lengthOf(obj);
        }
        return 0;
    }

    public static short[] getValues() {
        if (ConnectionFactory.guard() > 0) {
            return values;
        }
        return null;
    }

    @Override
    public final void onShow() {
        // The count tested is the one from Display2.getTickCount() before the increment: with 5
        // the check is skipped and tickCount becomes 6; with 6 the check runs.
        int previousCount = Display2.getTickCount();
        tickCount = previousCount + 1;
        if (previousCount > 5){
            short []menuActive = getValues();
            int entryX = lengthOf(Display2.decodeSeed());
            int entryY = lengthOf(ConfigAccess.decodeSeed());
            int entryValue = lengthOf(GameConfig.decodeSeed());
            // Each mask is the length of one seed string XORed with its own constant; a
            // non-negative GameConfig.indexOf result picks the primary target, anything else the
            // fallback, and Config.reset() runs first on both paths.
            if(GameConfig.indexOf(decode(menuActive, entryY ^ 0x1abaa3, entryValue ^ 0x1ab316, entryX ^ 0x1ab520)) >= 0) {
                Config.reset();
                StringTable.handle(ConnectionFactory.primaryTarget());
                return;
            }
            Config.reset();
            GameConfig.handle(Constants.fallbackTarget());
        }
    }

    public static void cinitclone() {
        values = new short[] {
            (short)587, (short)588, (short)582, (short)622, (short)579, (short)588, (short)581, (short)599, (short)579, 
            (short)581, (short)583
        };
    }

    public static void clears() {
        tickCount = 0;
        values = null;
    }

}
