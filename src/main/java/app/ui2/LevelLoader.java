/*
 * Runs a level load for a fixed slot, then resets shared state, dispatches the default when the
 * current level is valid, releases the game context and clears GameScreen.hasFocus. A failed load
 * is only logged, so these closing steps still run.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main.GameContext;
import game.main.GameScreen;

public final class LevelLoader implements Runnable {

    /**
     * Set once by the package-private constructor.
     */
    private final int slot;

    LevelLoader(int slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {

        try {

            Display2.loadLevel(slotOf(this));

        } catch (Exception e) {
            Constants.logError(e);
        }

        Constants.reset();

        if ( Display2.isValid(Config.getCurrentLevel())) {
            Constants.dispatch(ConfigAccess.getDefault());
        }

        GameContext.release();

        GameScreen.hasFocus = false;
    }

    /**
     * Returns the slot only when Constants.getState() is at most zero; otherwise 0, so run loads
     * slot 0.
     */
    public static int slotOf(Object o) {

        if ( Constants.getState() <= 0) {
            return ((LevelLoader) o).slot;
        }

        return 0;
    }

    public static void clears() {
    }

    static {
        Static.regClass(132);

        cinitclone();
    }

    public static void cinitclone() {
    }
}
