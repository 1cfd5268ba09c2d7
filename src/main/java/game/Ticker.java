/*
 * Ticker is a Unit3 whose reset picks one action from the current Settings2 record: an update, a
 * global reset, a move, or a scan and fire followed by state changes. Each static wrapper forwards
 * to Unit3 or a lookup only when its own flag, mode or count test passes. toString decodes text
 * from the shared short table, using offset, length and key values each built by XORing a constant
 * with a looked-up value.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Ticker extends Unit3 {
    /**
     * Filled by cinitclone and set to null by clears, which leaves tableIfAllowed returning null.
     */
    private static short[] table;
    static {
        Static.regClass(93);
        cinitclone();
    }
    public static void cinitclone() {
        table = new short[]{(short) 0x798, (short) 0x669, (short) 0x6e6, (short) 0x6e0, (short) 0x6a8, (short) 0x6c0, (short) 0x6ed, (short) 0x6e7};
    }




public Ticker(){
super();
super.resetState();
}
    /**
     * The thresholds differ: this one needs a strictly negative flag, while tableIfAllowed and
     * lookupOrZero also accept zero.
     */
    public static void scanIfAllowed(Object obj, int x, int y) {
        if (GameResources2.getFlag() < 0) ((Unit3) obj).scan(x, y);
    }

    public static short[] tableIfAllowed() {
        return (GameResources2.getFlag() <= 0) ? table : null;
    }

    public static void updateIfAllowed(boolean wide) {
        if (StaticAccessors.getMode() <= 0) Unit3.update(wide);
    }

    public static void fireIfAllowed(Object obj, int code) {
        if (StaticAccessors.getMode() <= 0) ((Unit3) obj).fire(code);
    }

    /**
     * Unlike the other wrappers, this one is gated on a positive count rather than a non-positive
     * flag or mode.
     */
    public static void moveIfAllowed(Object obj, int code, int first, int second, int third) {
        if (AccessorHub.getCount() > 0) ((Unit3) obj).moveTo(code, first, second, third);
    }

    public static int lookupOrZero(Object key) {
        return (GameResources2.getFlag() <= 0) ? GameResources2.lookup(key) : 0;
    }

    public static String decodeText(Object data, int offset, int length, int key) {
        return (StringDecoder.getOffset() < 0) ? StaticAccessors.decode((short[]) data, offset, length, key) : null;
    }

    @Override
    protected final void reset() {
        Settings2 current = StringConstants.getCurrent();
        if (ConstantAccessors.sizeOf(current) <= 0) {
            updateIfAllowed(true);
            return;
        }
        // Falls through only for type 20 when the route index is below its last position; for
        // example, with 4 routes, index 3 or more takes this branch.
        if (StaticAccessors.typeOf(current) != 20 || StaticAccessors.indexOf(StaticAccessors.getRoute(current)) >= ConstantAccessors.getRoutes(StaticAccessors.getRoute(current)).length - 1) {
            GameResources.reset();
            StringTable.clear();
            return;
        }
        if (GameResources.getKey() != 'J') {
            moveIfAllowed(this, 74, -2, -1, -1);
            return;
        }
        scanIfAllowed(this, 69, -1);
        fireIfAllowed(this, 221);
        // Integer halving: hp 40 against maxHp 100 gives 40 < 50, so the state becomes 17; maxHp
        // 101 also gives 50.
        if (StaticAccessors.getHp(StringConstants.getCurrent()) < StaticAccessors.getMaxHp(StringConstants.getCurrent()) / 2) {
            GameResources2.setState(StringConstants.getCurrent(), 17);
        }
        // With capacity 10 the limit is 10*3/4 = 7, so size 6 continues and size 7 does not.
        if (ConstantAccessors.sizeOf(StringConstants.getCurrent()) < StaticAccessors.getCapacity(StringConstants.getCurrent()) * 0x3 / 0x4) {
            int now = (int) (ConstantAccessors.nowMillis() / 1000L);
            // Switch to state 16 unless an entry of kind 21 still has at least 2 seconds left
            for (int i = 0; i < GameResources2.countOf(ConstantAccessors.getList(StringConstants.getCurrent())); ++i) {
                Enemy enemy = (Enemy) GameResources.getAt(ConstantAccessors.getList(StringConstants.getCurrent()), i);
                // Time left is the timer minus elapsed whole seconds; a timer of 5 started 4
                // seconds ago leaves 1, which does not stop the loop.
                if (StringTable.typeCode(GameResources2.kindOf(enemy)) == 21 && GameResources.getTimer(enemy) - (now - StringConstants.getStart(enemy)) >= 0x2) {
                    return;
                }
            }
            GameResources2.setState(StringConstants.getCurrent(), 16);
        }
    }

    @Override
    public final String toString() {
        short[] data = tableIfAllowed();
        int key = lookupOrZero(StringConstants.getThirdKey());
        return decodeText(data, 0x1ac94b ^ lookupOrZero(AccessorHub.getFirstKey()), 0x1ac9ab ^ lookupOrZero(StaticAccessors.getSecondKey()), 0x1ac0ab ^ key);
    }

    public static void clears() {
        table = null;
    }
}
