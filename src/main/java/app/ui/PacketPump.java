/*
 * Runnable that sends the owner's item key to the default target once per item while the current
 * screen is a Settings3. It pauses 20 ms between sends and keeps Settings3.active2 true while the
 * loop runs.
 */
package app.ui;

import game.main.ArrayUtil;
import game.main.Audio;
import game.main.DisplayInfo;
import game.main.StringTable;
import game.main.StringUtil;

public final class PacketPump implements Runnable {
    private final Item3 owner;
    public static void cinitclone() {
    }

    PacketPump(Item3 owner) {
        this.owner = owner;
    }

    public static Item3 getOwner(Object o) {
        Item3 owner;
        if (ArrayUtil.guard() <= 0) {
            owner = ((PacketPump) o).owner;
        } else
            owner = null;
        return owner;
    }

    @Override
    public final void run() {
        Settings3.active2 = true;
        int index = 0;
        try {
            // The loop stops after the owner's item count, when Audio.getCount() reaches zero, or
            // when the screen changes. For example, 5 items take at least 100 ms of sleep.
            while (index < StringTable.getItemCount(getOwner(this)) && Audio.getCount() > 0) {
                if (!(DisplayInfo.getCurrentScreen() instanceof Settings3)) {
                    break;
                }
                DisplayInfo.sendItem(StringTable.getDefaultTarget(), DisplayInfo.getItemKey(getOwner(this)));
                StringUtil.sleep(20L);
                index++;
            }
        } catch (InterruptedException e) {
            // interrupted: stop sending
        }
        // Reached after a normal exit or an interruption, so in either case active2 is reset.
        Settings3.active2 = false;
    }

    public static void clears() {
    }

    static {
        Static.regClass(165);
        cinitclone();
    }
}
