/*
 * Performs one poll for a given slot. It picks an inventory index, or -1, from the message with
 * code 13 and the current command. It then dispatches the slot and that index to the world, resets
 * the game state and sleeps 100 ms.
 */
package app.ui2;

import game.main.Engine;
import game.main.GameContext;
import game.main.GameState;
import game.main.Helpers;
import game.main.Inventory;

public final class SlotPoller implements Runnable {
    private final int slot;

    static {
        Static.regClass(84);
        cinitclone();
    }

    public static void cinitclone() {}

    SlotPoller(GameScreen gameScreen, int slot) {
        this.slot = slot;
    }

    public static int slotOf(Object o) {
        int slot;
        if (GameState.guard() >= 0) {
            slot = ((SlotPoller) o).slot;
        } else {
            slot = 0;
        }
        return slot;
    }

    @Override
    public final void run() {
        int i;
        AnimatedSprite2 a = Engine.getMessage(13);
        // With no message, or one whose code is 15, only commands 99, 103 and 134 to 137 go on;
        // they look for item 37 first, then 35, and return without dispatching if neither is
        // found.
        if (a == null || Engine.getCode(a) == 15) {
            if (GameState.command() == 99 || GameState.command() == 103 || GameState.command() == 134 || GameState.command() == 135 || GameState.command() == 136 || GameState.command() == 137) {
                i = Inventory.findSlot(37);
                if (i < 0) {
                    i = Inventory.findSlot(35);
                    if (i < 0) {
                        return;
                    }
                }
            } else {
                return;
            }
        } else if (Engine.absValue(GameContext.getX(a) - GameContext.getX(GameContext.shop())) > 22) {
            i = -1;
            GameContext.moveTo(GameContext.getX(a), Helpers.getY(a));
        } else if (Engine.absValue(Helpers.getY(a) - Helpers.getY(GameContext.shop())) > 22) {
            i = -1;
            GameContext.moveTo(GameContext.getX(a), Helpers.getY(a));
        } else {
            i = -1;
        }
        // The reset and the pause run only after a dispatch; the early returns skip both.
        Engine.dispatch(GameContext.getWorld(), slotOf(this), i);
        GameState.reset();
        try {
            Helpers.sleep(100L);
        } catch (InterruptedException e) {
            Helpers.logError(e);
        }
    }

    public static void clears() {}
}
