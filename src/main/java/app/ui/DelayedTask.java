/*
 * Runs one action for the slot it was created with. If sprite 13 exists and is not of type 15, it
 * moves the player toward that sprite when either axis is more than 22 apart. Otherwise it acts
 * only for a few StringPool codes and picks an index from Flags, preferring 37 and falling back to
 * 35. It then sends an event with the slot and target, resets StringPool and pauses 100 ms.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;

public final class DelayedTask implements Runnable {
    private final int slot;

    DelayedTask(GameScreen screen, int slot) {
        this.slot = slot;
    }

    public static int getSlot(Object o) {
        return (StringPool.getFlag() >= 0) ? ((DelayedTask)o).slot : 0;
    }

    @Override
    public final void run() {
        // -1 is the target sent when the sprite branch is taken, because no index is looked up
        // there.
        int target = -1;
        AnimatedSprite hint = Drawing.findSprite(13);
        if (hint != null && Drawing.getType(hint) != 15) {
            // The check is done separately on each axis; with the sprite at x=130 and the player
            // at x=100, the gap of 30 exceeds 22 and triggers a move even when the y values match.
            if (Drawing.abs(StringTable.getX(hint) - StringTable.getX(StringTable.getPlayer())) > 22 || Drawing.abs(Lookups.getY(hint) - Lookups.getY(StringTable.getPlayer())) > 22) {
                StringTable.moveTo(StringTable.getX(hint), Lookups.getY(hint));
            }
        } else {
            // For any code outside these six, the task returns without sending an event or
            // resetting.
            if (StringPool.getCode() != 99 && StringPool.getCode() != 103 && StringPool.getCode() != 134 && StringPool.getCode() != 135 && StringPool.getCode() != 136 && StringPool.getCode() != 137) {
                return;
            }
            int itemSlot = Flags.findIndex(37);
            if (itemSlot >= 0) {
                target = itemSlot;
            } else {
                int potionSlot = Flags.findIndex(35);
                // A negative result from both lookups means nothing was found, so the task ends
                // here.
                if (potionSlot < 0) {
                    return;
                }
                target = potionSlot;
            }
        }
        Drawing.sendEvent(StringTable.getOwner(), getSlot(this), target);
        StringPool.reset();
        try {
            Lookups.sleep(100L);
        } catch (InterruptedException e) {
            Lookups.handleError(e);
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(84);
        cinitclone();
    }
}
