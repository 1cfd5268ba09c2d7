/*
 * Runs as a background task tied to one slot number. A run either moves the current position
 * toward message 13, when that message exists and is not type 15, or, under six status codes,
 * looks up index 37 or else 35. It then dispatches the target with the slot and that index, resets
 * the static values and pauses 100 ms.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringTables;

public final class Poller2
        implements Runnable {
    private final int slot;
    static {
        Static.regClass(84);
        Poller2.initialize();
    }

    public static void initialize() {
    }



    Poller2(final GameScreen gameScreen, final int slot) {
        this.slot = slot;
    }

    public static int getSlot(final Object o) {
        // A negative level yields 0 rather than the stored slot.
        return (StaticValues.getLevel() >= 0) ? ((Poller2)o).slot : 0;
    }

    @Override
    public final void run() {
        final Message2 message = ConstantTable.getMessage(13);
        int findIndex;
        if (message != null && ConstantTable.getType(message) != 15) {
            // The position moves only if an axis differs by more than 22; x 100 against 120 (gap
            // 20) with equal y leaves it unchanged.
            if (ConstantTable.abs(StringTables.getX(message) - StringTables.getX(StringTables.getCurrent())) > 22
                    || ConstantTable.abs(StaticAccessors.getY(message) - StaticAccessors.getY(StringTables.getCurrent())) > 22) {
                StringTables.setPosition(StringTables.getX(message), StaticAccessors.getY(message));
            }
            findIndex = -1;
        } else {
            if (StaticValues.getCode() != 99 && StaticValues.getCode() != 103 && StaticValues.getCode() != 134 && StaticValues.getCode() != 135
                    && StaticValues.getCode() != 136 && StaticValues.getCode() != 137) {
                return;
            }
            // If both lookups are negative, the run returns without dispatching or resetting.
            findIndex = ArrayUtil.findIndex(37);
            if (findIndex < 0) {
                findIndex = ArrayUtil.findIndex(35);
                if (findIndex < 0) {
                    return;
                }
            }
        }
        ConstantTable.dispatch(StringTables.getTarget(), getSlot(this), findIndex);
        StaticValues.reset();
        try {
            // An interrupt during the pause is logged and the run still ends normally.
            StaticAccessors.pause(100L);
        } catch (InterruptedException throwable) {
            StaticAccessors.logError(throwable);
        }
    }
    public static void clear() {
    }
}
