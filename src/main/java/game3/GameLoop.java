/*
 * Drives a fixed run of moves with indices 15 through 29 against the object returned for key 13.
 * For each index that differs from the current phase, it first steps toward the target, then sends
 * the index, flushes and pauses for 100 ms. After every index it scans the actor list from
 * Defaults and stops the whole run as soon as one actor is active, has positive health and a
 * nonzero count.
 */
package game3;

import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class GameLoop implements Runnable
{
    GameLoop(final LoopHost host) {
    }

    @Override
    public final void run() {
        for (int moveIdx = 15; moveIdx < 30; ++moveIdx) {
            // An index equal to the current phase sends nothing, but the actor check below still
            // runs for it.
            if (StringPool.getCurrentPhase() != moveIdx) {
                final AnimatedObject target = ValueLookup.getObject(13);
                if (target != null) {
                    // Step towards the target first when it is more than 22 units away on either axis
                    if (ValueLookup.absDiff(StringTable.getPosX(target) - StringTable.getPosX(StringTable.getSelf())) > 22 || ValueLookup.absDiff(Accessors.getPosY(target) - Accessors.getPosY(StringTable.getSelf())) > 22) {
                        StringTable.moveTo(StringTable.getPosX(target), Accessors.getPosY(target));
                    }
                    // Sends the index with -1 to the sender object, then flushes before the pause.
                    ValueLookup.sendTo(StringTable.getSender(), moveIdx, -1);
                    StringPool.flush();
                    // An InterruptedException from the pause is ignored, and the loop goes on with
                    // the next index.
                    try {
                        Accessors.sleep(100L);
                    }
                    catch (InterruptedException ex) {}
                }
            }
            // The first actor that passes all three tests ends run() at once, so the later indices
            // are never tried.
            for (int n = 0; n < FieldReader.size(Defaults.getList()); ++n) {
                final Actor3 actor = (Actor3) StringPool.getAt(Defaults.getList(), n);
                if (Defaults.isActive(actor) && ValueLookup.getHealth(actor) > 0 && ValueLookup.getCount(actor) != 0) {
                    return;
                }
            }
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(73);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
