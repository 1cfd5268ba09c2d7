/*
 * Defines an Actor subclass with the same arrival test as Caption. On arrival it refreshes targets
 * with -1 and then processes a turn with -1 filter and flags; away from its destination it acts
 * only while ConfigAccessor.isEnabled() holds. Its entity search may first scan targets, then
 * returns the sprite at the board's coordinates. Every Actor call passes through a static wrapper
 * with its own global-state gate, and toString formats a label from a static short table built in
 * the static initializer.
 */
package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class Frame extends Actor {
    private static short[] shortTable5;
    static {
        Static.regClass(127);
        cinitclone();
    }

    public static void cinitclone() {
        shortTable5 = new short[] {261, 8096, 369, 64, 432, 319, 313};
    }

    public static void clears() {
        shortTable5 = null;
    }

    /**
     * Runs the update only while ValueAccessors.getCountA() is positive; onTick passes checkTrap
     * true when the target is blocked and the class is enabled.
     */
    public static void updateIfReady(boolean checkTrap) {
        if (ValueAccessors.getCountA() > 0) {
            Actor.runUpdate(checkTrap);
        }
    }

    /**
     * Returns null when ConfigAccessor.check() is negative, so findBestEntity can return null.
     */
    public static AnimatedSprite2 spriteAt(int cx, int cy) {
        if (ConfigAccessor.check() >= 0) {
            return Actor.findSprite(cx, cy);
        }
        return null;
    }

    /**
     * Acts only when GameStringsKt.level() is negative, the same gate processTurnOf uses.
     */
    public static void actOn(Object actor, int code, int mode, int cx, int cy) {
        if (GameStringsKt.level() >= 0) {
            return;
        }
        ((Actor)actor).performAction(code, mode, cx, cy);
    }

    public static void updateTargetsOf(Object actor, int phase) {
        if (GameState.getCode() > 0) {
            return;
        }
        ((Actor)actor).updateTargets(phase);
    }

    public static void processTurnOf(Object actor, int filter, int flags) {
        if (GameStringsKt.level() >= 0) {
            return;
        }
        ((Actor)actor).processTurn(filter, flags);
    }

    /**
     * The result depends only on the board's index and position; filter and target do not affect
     * it. When StringTable is active and countOf(getCountC()) is positive, a scan with flags and
     * checkBusy runs first as a side effect.
     */
    @Override
    protected final AnimatedSprite2 findBestEntity(Board board, int filter, int flags, Board target, boolean checkBusy) {
        if (StringTable.isActive() && GameStringsKt.countOf(StringTable.getCountC()) > 0) {
            scanTargetsOf(this, flags, checkBusy);
            return spriteAt(StringTable.getIndex(board), GameState.getPosition(board));
        }
        return spriteAt(StringTable.getIndex(board), GameState.getPosition(board));
    }

    public static String formatString(Object o, int i, int j, int k) {
        if (ValueAccessors.getCountA() >= 0) {
            return ConfigAccessor.format((short[])o, i, j, k);
        }
        return null;
    }

    public static void scanTargetsOf(Object actor, int code, boolean mode) {
        if (StaticValues.getFlag() >= 0) {
            ((Actor)actor).scanTargets(code, mode);
        }
    }

    /**
     * Returns the table only when level() is negative; otherwise toString passes null to
     * formatString.
     */
    public static short[] shortTable() {
        if (GameStringsKt.level() >= 0) {
            return null;
        }
        return shortTable5;
    }

    /**
     * Returns 0 unless StaticValues.getFlag() is positive, which leaves the XOR constants in
     * toString unchanged.
     */
    public static int intOf(Object o) {
        if (StaticValues.getFlag() > 0) {
            return GameStringsKt.toInt(o);
        }
        return 0;
    }

    public static void checkSpecialOf(Object actor) {
        if (ConfigAccessor.check() > 0) {
            ((Actor)actor).checkSpecialAttack();
        }
    }

    @Override
    public final void reset() {
        // Base reset runs first so these destination values are not overwritten by it.
        super.reset();
        // Map and screen come from the global target, while destX and destY come from the current
        // mode through the same index and position lookups findBestEntity applies to a board.
        destMap = GameMain.getTargetX();
        destScreen = GameMain.getTargetY();
        destX = StringTable.getIndex(StringTable.getMode());
        destY = GameState.getPosition(StringTable.getMode());
    }

    @Override
    public final void onTick() {
        if (super.isTargetBlocked()) {
            if (ConfigAccessor.isEnabled()) {
                updateIfReady(true);
            }
            return;
        }

        if (StringTable.isSoundOn() || !ValueAccessors.isMatch(StringTable.getMode())) {
            if (StringTable.getDestMapOf(this) == GameMain.getTargetX()
                    && (StringTable.isDone(this) || StaticValues.getDir(this) == GameMain.getTargetY())) {
                // Targets are updated before the turn is processed, and both calls receive -1.
                updateTargetsOf(this, -1);
                processTurnOf(this, -1, -1);
            } else if (ConfigAccessor.isEnabled()) {
                // Before arrival the frame acts only when enabled; otherwise this tick does
                // nothing.
                actOn(this, StringTable.getDestMapOf(this), StaticValues.getDir(this), ValueAccessors.getTarget(this), StaticValues.getSpeed(this));
            }
        } else {
            checkSpecialOf(this);
        }
    }

    @Override
    public final String toString() {
        // The label text is stored encoded in the short table; the XOR constants select its slice
        return formatString(shortTable(), 0x1AB267 ^ intOf(GameState.getAlt()), 0x1AB705 ^ intOf(ValueAccessors.getTail()), 0x1ABCB8 ^ intOf(StringTable.getLabelId()));
    }
}
