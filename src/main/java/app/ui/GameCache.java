/*
 * Runs one entity's per-tick behaviour and builds its string form through static guards, each
 * calling into Entity2, Audio or Lookups only when a global mode, level or flag check passes.
 * update reads the current Settings2 from StringTable and, by its size, kind and index and the
 * current StringPool code, retargets and scans, moves, clears shared pools and flags, or steps.
 * toString passes the shared short table and three adjusted counts to Lookups.decode. The table is
 * static: cinitclone fills it at class load and clears drops it.
 */
package app.ui;

import game.main.ArrayUtil;
import game.main.Audio;
import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;

public final class GameCache extends Entity2 {
    /**
     * Shared by all instances; after clears it stays null until cinitclone runs again.
     */
    private static short[] shortTable;

    public GameCache() {
        super.reset();
    }

    public static void updateTargetIfIdle(Object entity, int value, int value2) {
        if (Audio.mode() < 0) {
            ((Entity2) entity).updateTarget(value, value2);
        }
    }

    /**
     * Returns null whenever Audio.mode() is positive, even while the table is set.
     */
    public static short[] codesIfIdle() {
        if (Audio.mode() <= 0) {
            return shortTable;
        }
        return null;
    }

    public static void stepIfActive(boolean jump) {
        if (Lookups.level() <= 0) {
            Entity2.step(jump);
        }
    }

    public static void scanIfActive(Object entity, int range) {
        if (Lookups.level() <= 0) {
            ((Entity2) entity).scan(range);
        }
    }

    public static void moveIfAvailable(Object entity, int dx, int dy, int speed, int direction) {
        if (ConnectionFactory.flag() > 0) {
            ((Entity2) entity).move(dx, dy, speed, direction);
        }
    }

    public static int countIfActive(Object obj) {
        if (Audio.mode() <= 0) {
            return Audio.count(obj);
        }
        return 0;
    }

    public static String decodeIfActive(Object object, int orientation, int width, int height) {
        if (ArrayUtil.check() < 0) {
            return Lookups.decode((short[]) object, orientation, width, height);
        }
        return null;
    }

    @Override // app.ui.Entity2
    protected final void update() {
        Settings2 w = StringTable.current();
        if (Drawing.sizeOf(w) > 0) {
            // Only kind 20 with an index before the last table entry goes on; for a table of
            // length 5, indexes up to 3 pass, and anything else falls through to clearing.
            if (Lookups.kindOf(w) == 20 && Lookups.toIndex(Lookups.indexOf(w)) < Drawing.tableOf(Lookups.indexOf(w)).length - 1) {
                if (StringPool.currentCode() == 74) {
                    updateTargetIfIdle(this, 69, -1);
                    scanIfActive(this, 221);
                    // Integer halving: count 4 with max 10 (10 / 2 = 5) sets state 17.
                    if (Lookups.countOf(StringTable.current()) < Lookups.maxOf(StringTable.current()) / 2) {
                        Audio.setState(StringTable.current(), 17);
                    }
                    // Integer arithmetic: capacity 10 gives 30 / 4 = 7, so sizes up to 6 enter the
                    // entry scan.
                    if (Drawing.sizeOf(StringTable.current()) < (Lookups.capacityOf(StringTable.current()) * 3) / 4) {
                        // Current time in whole seconds, compared below with each entry's start
                        // and duration.
                        int i = (int) (Drawing.timeMillis() / 1000);
                        int n = 0;
                        while (true) {
                            if (n >= Audio.size(Drawing.idOf(StringTable.current()))) {
                                break;
                            }
                            Enemy enemy = (Enemy) StringPool.get(Drawing.idOf(StringTable.current()), n);
                            // an entry of kind 21 with at least 2 seconds left keeps the current state
                            if (Flags.kindOf(Audio.typeOf(enemy)) == 21
                                    && StringPool.durationOf(enemy) - (i - StringTable.startedAtOf(enemy)) >= 2) {
                                return;
                            }
                            n++;
                        }
                        // Reached only when no entry matched, including when the list is empty.
                        Audio.setState(StringTable.current(), 16);
                        return;
                    }
                    return;
                }
                // Codes other than 74 move instead, and only when ConnectionFactory.flag() is
                // positive.
                moveIfAvailable(this, 74, -2, -1, -1);
                return;
            }
            StringPool.clearAll();
            Flags.clearFlags();
        } else {
            stepIfActive(true);
        }
    }

    @Override // app.ui.Entity2
    public final String toString() {
        int letter = countIfActive(StringTable.player());
        int letter2 = countIfActive(ConnectionFactory.getSource());
        int letter3 = countIfActive(Lookups.key());
        // Each count is XORed into its own constant; when Audio.mode() is positive all counts are
        // 0, so the constants pass unchanged and the table argument is null.
        return decodeIfActive(codesIfIdle(), 0x1ac94b ^ letter2, 0x1ac9ab ^ letter3, 0x1ac0ab ^ letter);
    }

    public static void clears() {
        shortTable = null;
    }

    static {
        Static.regClass(93);
        cinitclone();
    }

    public static void cinitclone() {
        shortTable = new short[]{1944, 1641, 1766, 1760, 1704, 1728, 1773, 1767};
    }
}
