/*
 * Drives one kind of board unit through a fixed per-turn decision in execute. A blocked unit only
 * ticks, a unit on a blocked board is rescued, a unit at its default slot scans and moves, and any
 * other unit reapplies its stored slots and position. reset returns the unit to the default slots
 * and records the current board position. Most static helpers forward to the unit or base class
 * only when a guard value from another class passes its sign test, and otherwise do nothing or
 * return null or 0.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class EntryFactory extends AbstractUnit {

    @Override
    protected final Creature findRoute(Board board, int rawType, int contact, Board bIndex, boolean flag) {
        Creature result = null;

        // The selection step runs only when the game is ready and the current selection is
        // non-empty. Both branches return the creature nearest the board's coordinates, so the
        // branch only decides whether waitAndSelect runs first.
        if (MathUtil.isReady() && ObfuscatedHelpers.sizeOf(StringDecoder.currentSelection()) > 0) {
            waitAndSelectUnit(this, contact, flag);
            result = findCreature(StringDecoder.boardX(board), GameData.boardY(board));
        }
        else {
            result = findCreature(StringDecoder.boardX(board), GameData.boardY(board));
        }

        return result;
    }

    @Override
    public final void reset() {
        // The base reset runs first, so the assignments below override anything it sets.
        super.reset();

        this.slot = Lists.defaultSlot();
        this.lastSlot = Lists.defaultLastSlot();

        // The current board's x and y are captured at reset time.
        lastX = StringDecoder.boardX(StringDecoder.currentBoard());
        lastY = GameData.boardY(StringDecoder.currentBoard());
    }

    @Override
    public final void execute() {
        // The checks run in order and each match returns, so a blocked unit is never rescued,
        // scanned or moved on the same turn.
        if (super.isCurrentBlocked()) {
            if (GuardedAccessors.isEnabled())
                tickUnit(true);
            return;
        }
        // A rescue happens only when the game is not busy and the current board is blocked, and it
        // replaces the rest of the turn.
        if (!StringDecoder.isBusy() && MathUtil.isBlocked(StringDecoder.currentBoard())) {
            rescueUnit(this);
            return;
        }
        // A unit still at the default slot scans and moves when it is settled or its last slot is
        // also the default, with -1 for every argument. Any other unit reapplies its target only
        // while enabled.
        if (StringDecoder.slotOf(this) == Lists.defaultSlot() && (StringDecoder.isSettled(this)
            || GameUtil.lastSlotOf(this) == Lists.defaultLastSlot()))
        {
            scanUnit(this, -1);
            moveUnit(this, -1, -1);
        }
        else if (GuardedAccessors.isEnabled()) {
            applyTargetOf(this, StringDecoder.slotOf(this), GameUtil.lastSlotOf(this), 
                MathUtil.lastXOf(this), GameUtil.lastYOf(this));
        }
    }

    public static void tickUnit(boolean force) {
        if (MathUtil.guard() > 0)
            AbstractUnit.tick(force);
    }

    public static void rescueUnit(Object unit) {
        if (GuardedAccessors.guard() > 0)
            ((AbstractUnit)unit).rescue();
    }

    public static void applyTargetOf(Object unit, int paramA, int paramB, int paramC, int paramD) {
        if (ObfuscatedHelpers.guard() < 0)
            ((AbstractUnit)unit).applyTarget(paramA, paramB, paramC, paramD);
    }

    @Override
    public final String toString() {
        short[] table = getLookupTable();
        int keyHash = hashOf(StringDecoder.entryKeySeed());
        // Each decode parameter is a constant XORed with a seed's hash. When hashOf's guard fails
        // it returns 0, which leaves the bare constant.
        return decodeText(table, 0x1AB267 ^ hashOf(GameData.entryStartSeed()),
            0x1AB705 ^ hashOf(MathUtil.entryLengthSeed()), 0x1ABCB8 ^ keyHash);
    }

    public static void waitAndSelectUnit(Object unit, int index, boolean flag) {
        if (GameUtil.guard() >= 0)
            ((AbstractUnit)unit).waitAndSelect(index, flag);
    }

    public static void scanUnit(Object unit, int paramA) {
        if (GameData.guard() <= 0)
            ((AbstractUnit)unit).scan(paramA);
    }

    public static Creature findCreature(int x, int y) {
        return GuardedAccessors.guard() >= 0 ? AbstractUnit.findNearest(x, y) : null;
    }

    public static int hashOf(Object unit) {
        return GameUtil.guard() > 0 ? ObfuscatedHelpers.hashOf(unit) : 0;
    }

    public static void clears() {
        // Drops the table; getLookupTable then yields null until cinitclone refills it.
        lookupTable = null;
    }

    public static void moveUnit(Object unit, int x, int y) {
        if (ObfuscatedHelpers.guard() < 0)
            ((AbstractUnit)unit).tryMove(x, y);
    }

    static {
        // Registers the class under id 127, then fills the table. The field below has no
        // initializer, so its later position does not reset the value cinitclone assigns.
        Static.regClass(127);
        cinitclone();
    }

    private static short[] lookupTable;

    public static void cinitclone() {
        lookupTable = new short[] {261,8096,369,64,432,319,313};
    }

    public static short[] getLookupTable() {
        // The table is returned only when the guard is negative; otherwise decodeText receives
        // null.
        return ObfuscatedHelpers.guard() < 0 ? lookupTable : null;
    }

    public static String decodeText(Object data, int p1, int p2, int p3) {
        return MathUtil.guard() >= 0 ? GuardedAccessors.decode((short[])data, p1, p2, p3) : null;
    }
}
