/*
 * Defines an Actor subclass whose tick, driven by shared game state read through the app.main3
 * accessors, can take one of four courses. It can act toward its destination, resolve a turn and
 * refresh its targets once it has arrived, wait, or run only the special-attack check. Each Actor
 * call goes through a static wrapper that runs it only when its own global check passes, so a step
 * happens only if both the onTick branch and that wrapper's condition allow it. The toString label
 * is decoded from a static short table that is built in the static initializer and can be released
 * with clears.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class Caption extends Actor {
    /**
     * Set only by resetAt within this class.
     */
    public int index;
    private static short[] shortTable4;
    static {
        // Registration runs before cinitclone, so the table is filled by the time static
        // initialization finishes.
        Static.regClass(149);
        cinitclone();
    }

    public static void cinitclone() {
        shortTable4 = new short[] {2879, 2955, 2821, 2891, 2840, 2954, 2847, 2891, 1488, 1380, 1514, 1444, 1527, 1381, 1520};
    }

    /**
     * After this, shortTable returns null until cinitclone runs again, and toString hands that
     * null to the decoder.
     */
    public static void clears() {
        shortTable4 = null;
    }

    /**
     * Calls Actor.waitReady only while ValueAccessors.getCountA() is positive; onTick uses it when
     * the caption has arrived but no turn condition holds.
     */
    public static void tryWait() {
        if (ValueAccessors.getCountA() > 0) {
            Actor.waitReady();
        }
    }

    /**
     * Runs the update when GameState.getCode() is zero or negative.
     */
    public static void updateIfIdle(boolean checkTrap) {
        if (GameState.getCode() > 0) {
            return;
        }
        Actor.runUpdate(checkTrap);
    }

    /**
     * Returns null when GameMain.phase() is negative; a non-short array in o fails the cast with
     * ClassCastException.
     */
    public static String decodeShorts(Object o, int i, int j, int k) {
        if (GameMain.phase() >= 0) {
            return StaticValues.decodeShorts((short[])o, i, j, k);
        }
        return null;
    }

    public static short[] shortTable() {
        if (ConfigAccessor.check() >= 0) {
            return shortTable4;
        }
        return null;
    }

    /**
     * Acts only when GameState.getCode() is negative, whereas updateIfIdle and checkSpecialOf also
     * run at zero.
     */
    public static void actOn(Object actor, int code, int mode, int cx, int cy) {
        if (GameState.getCode() >= 0) {
            return;
        }
        ((Actor)actor).performAction(code, mode, cx, cy);
    }

    public static void checkSpecialOf(Object actor) {
        if (GameState.getCode() > 0) {
            return;
        }
        ((Actor)actor).checkSpecialAttack();
    }

    /**
     * Runs only when GameStringsKt.level() is negative.
     */
    public static void updateTargetsOf(Object actor, int code) {
        if (GameStringsKt.level() >= 0) {
            return;
        }
        ((Actor)actor).updateTargets(code);
    }

    /**
     * Same decoder as decodeShorts but gated on StaticValues.getFlag() being positive; each
     * toString branch uses a different one of the two.
     */
    public static String decode(Object o, int i, int j, int k) {
        if (StaticValues.getFlag() > 0) {
            return StaticValues.decodeShorts((short[])o, i, j, k);
        }
        return null;
    }

    public static void processTurnOf(Object actor, int filter, int flags) {
        if (ConfigAccessor.check() >= 0) {
            ((Actor)actor).processTurn(filter, flags);
        }
    }

    /**
     * A 0 result leaves the XOR constants in toString unchanged, e.g. 0xDC0A ^ 0 is 0xDC0A.
     */
    public static int intOf(Object o) {
        if (StringDecoder.getLevel() > 0) {
            return 0;
        }
        return GameStringsKt.toInt(o);
    }

    /**
     * Re-initialises the caption: base reset first, then position, dirty state and index, so the
     * base reset cannot overwrite them.
     */
    public final void resetAt(int index, int x, int y) {
        super.reset();
        destMap = x;
        destScreen = y;
        dirty = GameMain.computeDirty(x);
        this.index = index;
    }

    @Override
    public final void onTick() {
        // A blocked target ends the tick early; the idle update only runs when enabled, and is
        // passed checkTrap = true.
        if (super.isTargetBlocked()) {
            if (ConfigAccessor.isEnabled()) {
                updateIfIdle(true);
            }
            return;
        }

        // Destination and turn logic run when sound is on or the mode does not match; otherwise
        // only the special-attack check runs.
        if (StringTable.isSoundOn() || !ValueAccessors.isMatch(StringTable.getMode())) {
            // Arrival means the destination map equals the target X and the caption is either done
            // or its direction equals the target Y.
            if (StringTable.getDestMapOf(this) == GameMain.getTargetX()
                    && (StringTable.isDone(this) || StaticValues.getDir(this) == GameMain.getTargetY())) {
                // Example: with count() at 5 the turn is processed even when ready and getCountB
                // is true; at 4, ready, getCountB true and no boundary, the caption waits instead.
                if (!GameStringsKt.isReady() || !ValueAccessors.getCountB() || GameStringsKt.count() >= 5
                        || ValueAccessors.isBoundary(GameMain.getTargetX())) {
                    processTurnOf(this, GameStringsKt.getIndex(this), GameState.computeTarget(this, GameMain.isSearchUp(), StaticValues.getRadius(), StaticValues.getRange(), false));
                    // -1 is passed as the code after the turn is processed.
                    updateTargetsOf(this, -1);
                } else {
                    tryWait();
                }
            } else {
                actOn(this, StringTable.getDestMapOf(this), StaticValues.getDir(this), ValueAccessors.getTarget(this), StaticValues.getSpeed(this));
            }
        } else {
            checkSpecialOf(this);
        }
    }

    @Override
    public final String toString() {
        // The label text is stored encoded in the short table; the XOR constants select its slice
        if (GameStringsKt.getIndex(this) < 0 || GameStringsKt.getIndex(this) >= StaticValues.getNames().length) {
            // An index below zero or at least names.length, e.g. -1, takes this branch, so
            // getNames() is indexed only with a valid index.
            return decodeShorts(shortTable(), 0xDC0A ^ intOf(GameStringsKt.getTotal()), 0x1AAACE ^ intOf(GameState.getTailB()), 0x1AAAD9 ^ intOf(GameStringsKt.getSlot()));
        }
        // The decoded prefix is wrapped with the looked-up name for this index and finished into
        // the returned string.
        return GameState.finish(GameState.wrap(new StringBuffer(decode(shortTable(), 0x1AC16B ^ intOf(StringTable.getKeyA()), 0x1AB66C ^ intOf(GameMain.getRow()), 0x1ACA8C ^ intOf(ConfigAccessor.getNameC()))), GameStringsKt.lookupString(StaticValues.getNames()[GameStringsKt.getIndex(this)])));
    }
}
