/*
 * Carries a point to a background action: run sets mode 26, pauses for 1000 ms, sends a record of
 * kind 14 carrying the point, then pauses again. getPosX and getPosY return 0 instead of the
 * stored value when their guard getter fails, so the record can carry zeros. An interruption
 * during either pause restores the thread's interrupt flag before the error is logged.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringTable;
import app.main3.StaticValues;

public class PointTask implements Runnable {
    private int posX;
    private int posY;

    static {
        Static.regClass(160);
        cinitclone();
    }

    public static void cinitclone() {
    }

    PointTask(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public static int getPosY(Object obj) {
        if (GameMain.getCountC() > 0) {
            return ((PointTask) obj).posY;
        }
        return 0;
    }

    public static int getPosX(Object obj) {
        if (ConfigAccessor.readFlag() >= 0) {
            return ((PointTask) obj).posX;
        }
        return 0;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            GameMain.setMode(26);
            GameStringsKt.pause(1000L);
            StaticValues.sendRecord(StringTable.getDq1(), 14, getPosX(this), getPosY(this));
            GameStringsKt.pause(1000L);
        } catch (Exception e) {
            // Restores the interrupt status that catching InterruptedException cleared, so code
            // later on the thread can still see it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            GameState.logError(e);
        }
    }

    public static void clears() {
    }
}
