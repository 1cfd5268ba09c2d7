/*
 * Drives a board unit per turn: it ticks when blocked and is rescued when the board is blocked. At
 * its default slot it either waits or moves toward a computed target and then scans; otherwise it
 * reapplies its stored slots and position. hasBlocker reinitialises a unit in place with a value,
 * slot and last slot, and derives the flag from the slot. toString labels the unit with a decoded
 * prefix plus its entry's text, or with a decoded fallback when its entry index is out of range.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class MoveTask extends AbstractUnit {
    /**
     * Short table used by toString's decoders; cinitclone fills it when the class loads and clears
     * drops it.
     */
    private static short[] lookupTable;

    public int value;

    public final void hasBlocker(int value, int slot, int lastSlot) {
        // The base reset runs before the assignments so they override it. The flag is derived from
        // the new slot, so slot must be the final value.
        super.reset();
        this.slot = slot;
        this.lastSlot = lastSlot;
        flag = Lists.flagFor(slot);
        this.value = value;
    }

    public static void clears() {
        lookupTable = null;
    }

    @Override
    public final void execute() {
        if (super.isCurrentBlocked()) {
            if (GuardedAccessors.isEnabled())
                tickUnit(true);
            return;
        }

        if (!StringDecoder.isBusy() && MathUtil.isBlocked(StringDecoder.currentBoard())) {
            rescueUnit(this);
            return;
        }

        if (StringDecoder.slotOf(this) == Lists.defaultSlot() && (StringDecoder.isSettled(this) ||
            GameUtil.lastSlotOf(this) == Lists.defaultLastSlot())) {

            // The unit waits instead of moving only while waiting is on and allowed, fewer than
            // five waits are counted and the default slot is free. For example, a waitCount of 5
            // skips the wait and the unit moves this turn.
            if (ObfuscatedHelpers.isWaiting() && MathUtil.canWait() && ObfuscatedHelpers.waitCount() < 5
                && !MathUtil.isSlotTaken(Lists.defaultSlot())) {
                waitIfIdle();
                return;
            }

            // The entry index becomes the x argument and a target computed from mode, range and
            // limit becomes the y argument. Here the move precedes the scan.
            int moveX = ObfuscatedHelpers.entryIndexOf(this);
            int moveY = GameData.targetFor(this, Lists.targetMode(),
                GameUtil.targetRange(), GameUtil.targetLimit(), false);

            moveUnit(this, moveX, moveY);
            scanUnit(this, -1);
        }
        else {
            // Unlike the tick path, this reapply has no enabled check; only the helper's guard
            // applies.
            applyTargetOf(this, StringDecoder.slotOf(this), GameUtil.lastSlotOf(this),
                MathUtil.lastXOf(this), GameUtil.lastYOf(this));
        }
    }

    public static void waitIfIdle() {
        if (MathUtil.guard() > 0)
            AbstractUnit.waitForClear();
    }

    public static void tickUnit(boolean force) {
        if (GameData.guard() <= 0)
            AbstractUnit.tick(force);
    }

    public static void rescueUnit(Object unit) {
        if (GameData.guard() <= 0)
            ((AbstractUnit)unit).rescue();
    }

    public static void moveUnit(Object unit, int x, int y) {
        if (GuardedAccessors.guard() >= 0)
            ((AbstractUnit)unit).tryMove(x, y);
    }

    public static void applyTargetOf(Object unit, int slot, int lastSlot, int x, int y) {
        if (GameData.guard() < 0)
            ((AbstractUnit)unit).applyTarget(slot, lastSlot, x, y);
    }

    public static void scanUnit(Object unit, int value) {
        if (ObfuscatedHelpers.guard() < 0)
            ((AbstractUnit)unit).scan(value);
    }

    @Override
    public final String toString() 
    {
        String result = null;
        // The index must lie in 0 to entries().length - 1 before entries() is read. With three
        // entries, an index of 3 or -1 falls through to the fallback text.
        if (ObfuscatedHelpers.entryIndexOf(this) >= 0 && ObfuscatedHelpers.entryIndexOf(this) < GameUtil.
            entries().length) 
        {
            short[] table = getLookupTable();
            int keyHash = hashOf(GuardedAccessors.labelKeySeed());
            // Расшифрованный префикс плюс текст элемента по индексу
            result = GameData.toText(GameData.append(new StringBuffer(decodeBytes(table,
                0x1AC16B ^ hashOf(StringDecoder.labelStartSeed()),
                0x1AB66C ^ hashOf(Lists.labelLengthSeed()), 0x1ACA8C ^ keyHash)),
                ObfuscatedHelpers.textOf(GameUtil.entries()[ObfuscatedHelpers.entryIndexOf(this)])));
        }
        else {
            short[] table = getLookupTable();
            int keyHash = hashOf(ObfuscatedHelpers.fallbackKeySeed());
            // The fallback uses the same XOR-with-seed-hash scheme, with its own seeds and
            // constants.
            result = decodeText(table, 0xDC0A ^ hashOf(ObfuscatedHelpers.fallbackStartSeed()),
                0x1AAACE ^ hashOf(GameData.fallbackLengthSeed()), 0x1AAAD9 ^ keyHash);
        }
        return result;
    }

    public static int hashOf(Object obj) {
        // Returns 0 when Crypto's guard is positive, which leaves each XORed constant unchanged.
        return Crypto.guard() <= 0 ? ObfuscatedHelpers.hashOf(obj) : 0;
    }

    public static void cinitclone() {
        lookupTable = new short[] {2879,2955,2821,2891,2840,2954,2847,2891,1488,
        1380,1514,1444,1527,1381,1520};
    }

    static {
        // Registers the class under id 149 before filling the table.
        Static.regClass(149);
        cinitclone();
    }

    public static short[] getLookupTable() {
        return GuardedAccessors.guard() >= 0 ? lookupTable : null;
    }

    public static String decodeText(Object data, int paramA, int paramB, int paramC) {
        return Lists.guard() >= 0 ? GameUtil.decode((short[])data, paramA, paramB, paramC) : null;
    }

    public static String decodeBytes(Object data, int paramA, int paramB, int paramC) {
        return GameUtil.guard() > 0 ? Crypto.decode((short[])data, 
            paramA, paramB, paramC) : null;
    }
}
