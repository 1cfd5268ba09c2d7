package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;

/**
 * Runnable that moves to marker 13 when it is more than 22 units away, or,
 * without such a marker, picks an entry from lookup 37 or 35 on certain
 * screens; it then posts a command for its slot and waits 100 ms.
 *
 * <p>Fields: slot (the slot passed to the posted command).
 */
public final class ScheduleTask implements Runnable {

    private final int slot;

    static {
        Static.regClass(84);
        cinitclone();
    }

    public static void cinitclone() {}

    ScheduleTask(GameScreen screen, int slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        // Stays -1 on the marker path, so the command then carries -1 as the second slot.
        int killerSlot = -1;
        OverlayMarker marker = Constants.findMarker(13);
        // A marker in state 15 counts as absent and falls through to the screen check.
        if (marker != null && Constants.getState(marker) != 0xf) {
            // Move to the marker unless both axes are within 22 units
            if (Constants.abs(Config.getX(marker) - Config.getX(Config.current())) <= 0x16
                    && Constants.abs(ConfigAccessor.getY(marker) - ConfigAccessor.getY(Config.current())) <= 0x16) {
                // Already close enough
            } else {
                Config.setPosition(Config.getX(marker), ConfigAccessor.getY(marker));
            }
        } else {
            // Only these screens continue without a marker
            if (GameStateGuards.getScreenId() != 0x63 && GameStateGuards.getScreenId() != 0x67 && GameStateGuards.getScreenId() != 0x86
                    && GameStateGuards.getScreenId() != 0x87 && GameStateGuards.getScreenId() != 0x88 && GameStateGuards.getScreenId() != 0x89) {
                return;
            }
            // Try lookup 37 first, then 35
            int slotIdx = Math2.lookup(0x25);
            // A negative lookup result means no entry; if both lookups fail, nothing is posted.
            if (slotIdx >= 0) {
                killerSlot = slotIdx;
            } else {
                slotIdx = Math2.lookup(0x23);
                if (slotIdx >= 0) {
                    killerSlot = slotIdx;
                } else {
                    return;
                }
            }
        }

        // Post the command for this slot
        Constants.postCommand(Config.getCommand(), slotOf(this), killerSlot);
        GameStateGuards.clearPending();
        try {
            // A 100 ms pause after posting; an interruption is passed to handleError and the task
            // ends normally.
            ConfigAccessor.sleep(100L);
        } catch (InterruptedException e) {
            ConfigAccessor.handleError(e);
        }
    }

    /**
     * Returns 0 instead of the slot when GameStateGuards.level() is negative.
     */
    public static int slotOf(Object obj) { return GameStateGuards.level() >= 0 ? ((ScheduleTask) obj).slot : 0; }

    public static void clears() {}
}
