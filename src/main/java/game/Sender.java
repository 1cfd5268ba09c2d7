/*
 * A Runnable that, when run, calls GameResources.prepare(26), pauses, sends code 14 with the
 * stored x and y through ConstantAccessors.send, then pauses again. posXOf and posYOf read those
 * coordinates behind flag checks and return 0 when their test fails.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;

public class Sender implements Runnable {
    private int posX;
    private int posY;

    static {
        Static.regClass(160);
        cinitclone();
    }

    public static void cinitclone() {
    }

    Sender(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public static int posYOf(Object obj) {
        int result = 0;
        if (GameResources.getFlagZ() > 0) {
            // The cast expects a Sender; any other object throws ClassCastException.
            result = ((Sender) obj).posY;
        }
        return result;
    }

    public static int posXOf(Object obj) {
        int result = 0;
        if (AccessorHub.getFlagA() >= 0) {
            result = ((Sender) obj).posX;
        }
        return result;
    }

    @Override
    public void run() {
        try {
            GameResources.prepare(26);
            GameResources2.pause(1000L);
            ConstantAccessors.send(StringConstants.getKeyD(), 14, posXOf(this), posYOf(this));
            GameResources2.pause(1000L);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                // Restoring the interrupt flag lets code further up the thread still see the
                // interruption that this catch consumed.
                Thread.currentThread().interrupt();
            }
            StaticAccessors.logError(e);
        }
    }

    public static void clears() {
    }
}
