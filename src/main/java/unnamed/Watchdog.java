/*
 * Picks one action per execute call from the current board's state: it ticks, finishes, steps and
 * scans, or applies a target. When key 74 is active, it may also apply code 17 or 16 depending on
 * how full the board is. Each static wrapper runs its call only when a separate state check
 * passes. The static block fills the shared codes that toString formats, and clears empties them
 * again.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Watchdog extends AbstractUnit {

    static {
        // Register with the static class registry.
        Static.regClass(93);
        // initCodes runs here so toString finds an array; after clears, currentCodes returns null
        // until initCodes runs again.
        initCodes();
    }

    /**
     * Shared by every instance; it is null after clears.
     */
    private static short[] codes;

    public static void initCodes() {
        codes = new short[] { 1944, 1641, 1766, 1760,
                              1704, 1728, 1773, 1767 };
    }

    public Watchdog() {
        super.reset();
    }

    @Override
    protected final void execute() {
        final Board board = StringDecoder.currentBoard();
        // An empty board, or one with a negative size, only ticks.
        if (GameUtil.sizeOf(board) <= 0) {
            tickIfEnabled(true);
        } else if ((GameData.typeOf(board) != 20 ||
                (GameData.positionOf(GameData.levelIndex(board)) >= GameUtil.rowsFor(GameData.levelIndex(board)).length - 1))) {
            Lists.clearAll();
            MathUtil.finish();
        } else if (Lists.currentKey() == 74) {
            tryMoveIfAllowed(this, 69, -1);
            scanIfEnabled(this, 221);
            // Integer division: capacity 7 gives a threshold of 3, so code 17 is applied at
            // occupancy 2 or less.
            if (GameData.occupancyOf(StringDecoder.currentBoard()) < GameData.capacityOf(StringDecoder.currentBoard())/2) {
                ObfuscatedHelpers.applyCode(StringDecoder.currentBoard(), 17);
            }
            // With a limit of 10, 10*3/4 is 7, so the size must be under 7.
            if (GameUtil.sizeOf(StringDecoder.currentBoard()) < GameData.limitOf(StringDecoder.currentBoard())*3/4) {
                final int nowSeconds = (int)(GameUtil.nowMillis() / 1000L);
                Enemy enemy;
                int remain;
                // Stop early while an entry of kind 21 still has at least 2 seconds left.
                for (int i = 0; i < ObfuscatedHelpers.lengthOf(GameUtil.entriesOf(StringDecoder.currentBoard())); i++) {
                    enemy = (Enemy) Lists.itemAt(GameUtil.entriesOf(StringDecoder.currentBoard()), i);
                    if (MathUtil.idOf(ObfuscatedHelpers.entryOf(enemy)) == 21) {
                        // For example, remaining 10, start 100 and now 105 give 5, which returns
                        // before code 16 is applied.
                        remain = Lists.remainingOf(enemy) - (nowSeconds - StringDecoder.startOf(enemy));
                        if (remain >= 2) {
                            return;
                        }
                    }
                }
                // Runs only if no kind-21 entry has 2 or more seconds left, which includes an
                // empty entry list.
                ObfuscatedHelpers.applyCode(StringDecoder.currentBoard(), 16);
            }
        } else {
            applyTargetIfGuarded(this, 74, -2, -1, -1);
        }
    }

    @Override
    public final String toString() {
        final short[] codes = currentCodes();
        final int titleValue = guardedValue(StringDecoder.rawTitle());
        final int scopeValue = guardedValue(GuardedAccessors.scopeKey());
        final int levelValue = guardedValue(GameData.idOfLevel());
        // A positive guardState makes guardedValue return 0, so the XOR leaves the constant as it
        // is.
        return buildLabel(codes, 0x1ac94b ^ scopeValue, 0x1ac9ab ^ levelValue, 0x1ac0ab ^ titleValue);
    }

    public static void clears() {
        codes = null;
    }

    // Guarded wrappers around AbstractUnit calls and lookups.
    public static void tickIfEnabled(final boolean boolVal) {
        if (GameData.gateState() <= 0) {
            AbstractUnit.tick(boolVal);
        }
    }

    public static void scanIfEnabled(final Object scope, final int intVal) {
        if (GameData.gateState() <= 0) {
            ((AbstractUnit)scope).scan(intVal);
        }
    }

    public static void applyTargetIfGuarded(final Object scope, final int a, final int b, final int c, final int d) {
        // Needs a positive guardLevel, unlike the other wrappers, which need a non-positive or
        // negative state.
        if (GuardedAccessors.guardLevel() > 0) {
            ((AbstractUnit)scope).applyTarget(a, b, c, d);
        }
    }

    public static void tryMoveIfAllowed(final Object scope, final int x, final int y) {
        // Strictly negative here, while guardedValue and currentCodes also accept zero.
        if (ObfuscatedHelpers.guardState() < 0) {
            ((AbstractUnit)scope).tryMove(x, y);
        }
    }

    public static int guardedValue(final Object values) {
        return (ObfuscatedHelpers.guardState() <= 0) ? ObfuscatedHelpers.valueOf(values) : 0;
    }

    public static String buildLabel(final Object script, final int base, final int from, final int quantity) {
        // Returns null unless lockState is negative.
        return (Crypto.lockState() < 0) ? GameData.formatText((short[])script, base, from, quantity) : null;
    }

    public static short[] currentCodes() {
        return (ObfuscatedHelpers.guardState() <= 0) ? codes : null;
    }
}
