/*
 * Runs one delayed request for a fixed position. The constructor stores an x and y, and run() sets
 * state 26, waits, sends request 14 with those coordinates to the game service and waits again.
 * Both coordinates are read through guarded accessors, so a failed guard sends 0 in place of the
 * stored value.
 */
package app.ui2;

import app.main.GameContext;
import app.main.DisplayInfo;
import app.main.Audio;
import app.main.ArrayUtil2;
import app.main.StaticAccessors;

public class ProgressTask implements Runnable{
    private int posY;
    private int posX;

    static {
        Static.regClass(160);
        cinitclone();
    }

    public static void cinitclone() {}

    ProgressTask(int X, int Y){
        this.posX = X;
        this.posY = Y;
    }
    /**
     * Returns posY, or 0 when DisplayInfo.guard() is not positive; the object must be a
     * ProgressTask or the cast fails.
     */
    public static int readPosY(Object o) { return DisplayInfo.guard() <= 0 ? 0 : ((ProgressTask) o).posY; }
    public static int readPosX(Object o) { return ConnectionFactory.guard() < 0 ? 0 : ((ProgressTask) o).posX; }
    @Override
    public void run() {
        // The one-second pauses come before and after the request; any exception is logged, an
        // interrupt is restored, and the thread ends.
        try{
            DisplayInfo.setState(26);
            Audio.sleep(1000L);
            ArrayUtil2.sendRequest(GameContext.service(), 14, readPosX(this), readPosY(this));
            Audio.sleep(1000L);
        }catch(final Exception e){
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            StaticAccessors.logError(e);
        }
    }

    public static void clears() {}
}
