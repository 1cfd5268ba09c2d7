/*
 * Screen step that counts ticks and, once the previous count is above 5, runs a check to choose
 * the next screen. A string is decoded from the static short table with three indices, each taken
 * from StringTable.toInt on a value and XORed with a fixed constant, then passed to
 * GameStateGuards.compare. Both outcomes call Config.reset first; a result of zero or more shows
 * Accessors.getNextScreen(), and a negative result shows the fallback screen.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class Ticker extends BaseScreen {


    @Override
    public final void onTick() {
        int previous = Math2.getCount();
        count = previous + 1;
        // The count tested here is read from Math2.getCount(), not from the count field written
        // just above.
        if (previous > 5) {
            short tbl[] = getTable();
            int iSessionID = toIndex(Math2.getValue());
            int iUserID = toIndex(Constants.getSeedA())
                    ^ 0x1abaa3;
            int iToken = toIndex(GameStateGuards.getSeedB())
                    ^ 0x1ab316;
            String check = decodeString(
                    tbl, iUserID, iToken, iSessionID
                            ^ 0x1ab520);

            if (GameStateGuards.compare(check) >= 0) {
                Config.reset();
                StringTable.showScreen(Accessors.getNextScreen());

            } else {
                Config.reset();
                GameStateGuards.showFallback(ConfigAccessor.getFallbackScreen());
            }
        }
    }

    public static String decodeString(Object obj, int i, int j, int k) {
        return Accessors.check() <= 0 ? null : Config.decode((short[]) obj, i, j, k);
    }

    public static int toIndex(Object obj) {
        return StringTable.check() > 0 ? 0 : StringTable.toInt(obj);
    }

    public static short[] getTable() {
        return Accessors.check() > 0 ? table : null;
    }

    public static void clears() {
        count = 0;
        // After clears the table is null, and only cinitclone fills it again.
        table = null;
    }

    public static void cinitclone() {
        table = new short[] {
                587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583
        };

    }

    static {
        Static.regClass(79);
        cinitclone();
    }

    public static int count;
    private static short table[];
}
