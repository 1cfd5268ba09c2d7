/*
 * Carries a position pair into a background task. run sets ConstantAccessor state 26, waits a
 * second, passes 14 with x and y to Levels.sendMessage, and waits another second. It keeps no
 * static state, so clears and cinitclone do nothing.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Levels;

public class PositionSender implements Runnable {
    private int posX;
    private int posY;

    static {
        Static.regClass(160);
        cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    PositionSender(int x, int y) {
        posX = x;
        posY = y;
    }

    @Override
    public void run() {
        try {
            ConstantAccessor.setState(26);

            StringHelper.pause(1000L);

            Levels.sendMessage(
                    ResourceStrings.getBuffer(), 14,
                    PositionSender.getPosX(this),
                    PositionSender.getPosY(this));

            StringHelper.pause(1000L);
        } catch (Exception ex) {
            // Restores the interrupt flag that catching InterruptedException clears, so later code
            // on this thread still sees it; every failure is then reported.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            ErrorHandler.report(ex);
        }
    }

    /**
     * Each accessor returns 0 in place of the stored coordinate when its guard check fails.
     */
    public static int getPosY(Object sender) {
        if (!(ConstantAccessor.getKeyF() > 0)) {
            return 0;
        } else {
            return ((PositionSender) sender).posY;
        }
    }

    public static int getPosX(Object sender) {
        if (!(GamePlaying.guardValue() >= 0)) {
            return 0;
        } else {
            return ((PositionSender) sender).posX;
        }
    }

}
