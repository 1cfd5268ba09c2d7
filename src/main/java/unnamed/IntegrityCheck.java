/*
 * A GameInput whose update counts ticks and, once the count from MathUtil.tick exceeds 5, rebuilds
 * a string from a stored short table using three keys, each read from a different class and XORed
 * with a constant. Depending on how Lists.compare rates that string, it resets decoder state and
 * hands control either to the next screen or to the default screen.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class IntegrityCheck extends GameInput {

    static {
        Static.regClass(79);
        cinitclone();
    }

    public static void cinitclone() {
        lookupTable = new short[] {
            587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 
            583
        };
    }

    public IntegrityCheck() {
    }

    public static String checkData(Object a,
            int i, int j, int k) {
        if (GuardedAccessors.check() <= 0)
            return null;

        return StringDecoder.decode((short[])a, i, j, k);
    }

    public static int countOf(Object a){
        if (ObfuscatedHelpers.check() > 0)
            return 0;

        return ObfuscatedHelpers.toInt(a);
    }

    public static short[] getLookup(){
        if (GuardedAccessors.check() <= 0)
            return null;

        return lookupTable;
    }

    @Override
    public final void update() {
        int previous = MathUtil.tick();
        // tickCount stores one past the value MathUtil.tick returned, while the test below uses
        // the returned value itself.
        tickCount = previous + 1;
        // only acts once more than five ticks have passed
        if (previous > 5) {
            int i = countOf(GameUtil.primaryKey()) ^ 0x1abaa3;
            int j = countOf(Lists.secondaryKey()) ^ 0x1ab316;
            int k = countOf(MathUtil.value()) ^ 0x1ab520;
            String s = checkData(getLookup(), i, j, k);
            // A result of zero or more selects the next screen and a negative one the default
            // screen; both branches reset StringDecoder state first.
            if (Lists.compare(s) >= 0) {
                StringDecoder.resetState();
                ObfuscatedHelpers.handle(GuardedAccessors.nextScreen());
            } else {
                StringDecoder.resetState();
                Lists.show(GameData.defaultScreen());
            }
        }
    }

    public static int tickCount;
    private static short lookupTable[];

    /**
     * getLookup returns null after this, since only cinitclone fills the table.
     */
    public static void clears(){
        tickCount = 0;
        lookupTable = null;
    }
}
