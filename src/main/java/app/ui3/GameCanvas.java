/*
 * Runs a full-screen MIDP canvas that passes key, paint and pointer events to the current Screen
 * and drives that screen's update loop from run. Each event override fetches the screen through
 * GuardedAccessors.screenOf and passes it to a static notify helper. That helper calls the screen
 * only when a guard value passes the helper's own comparison. Pointer coordinates are divided by
 * the zoom factor first. run pauses briefly, sets the shared ready flag, then updates the screen
 * at a pace set by frameDelay for as long as isRunning holds, and clears resets the static
 * instance and ready fields.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.ui3.CommandReleaser;
import game.main5.ConstantTable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Assigned by getInstance only when currentCanvas reports none, and set back to null by
     * clears.
     */
    public static GameCanvas instance;
    /**
     * Becomes true only after run's first 10 ms pause, just before the update loop starts.
     */
    public static boolean ready;

    public Screen screen;

    /**
     * Divisor applied to pointer coordinates; the constructor fixes it at 1, so coordinates pass
     * through unchanged.
     */
    private int zoom;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public GameCanvas() {
        this.zoom = 1;
        // Full-screen mode is requested through the guarded helper, so it only takes effect when
        // ConstantTable.guard() is positive.
        setFullScreen(this, true);
        this.zoom = 1;
        // Keeps the scaled drawing code at the same factor of 1 as zoom.
        ScaledGraphics.scale = 1;
    }

    public static GameCanvas getInstance() {
        // A new canvas is built only when none is current, and the value returned is read back
        // from currentCanvas rather than taken from instance.
        if (StringConstants.currentCanvas() == null) {
            instance = new GameCanvas();
        }
        return StringConstants.currentCanvas();
    }

    public static int heightOf(Object arg) {
        return StaticAccessors.guard() <= 0 ? ((Displayable) arg).getHeight() : 0;
    }

    public static void notifyUpdate(Object arg) {
        if (GuardedAccessors.guard() > 0) {
            ((Screen) arg).update();
        }
    }

    public static void notifyPaint(Object arg, Object arg2) {
        if (StringDecoder.guard() <= 0) {
            ((Screen) arg).paint(((Graphics) arg2));
        }
    }

    public static void notifyReleased(Object arg, int i, int i2) {
        if (StaticValues.guard() > 0) {
            ((Screen) arg).pointerReleased(i, i2);
        }
    }

    public static void notifyDragged(Object arg, int i, int i2) {
        if (StringDecoder.guard() <= 0) {
            ((Screen) arg).pointerDragged(i, i2);
        }
    }

    public static void setFullScreen(Object arg, boolean z) {
        if (ConstantTable.guard() > 0) {
            ((Canvas) arg).setFullScreenMode(z);
        }
    }

    public static void notifyKeyReleased(Object arg, int i) {
        if (CommandReleaser.guard() >= 0) {
            ((Screen) arg).keyReleased(i);
        }
    }

    public static void notifyKeyPressed(Object arg, int i) {
        if (StringDecoder.guard() < 0) {
            ((Screen) arg).keyPressed(i);
        }
    }

    public static void notifyPressed(Object arg, int i, int i2) {
        if (ConstantTable.guard() > 0) {
            ((Screen) arg).pointerPressed(i, i2);
        }
    }

    public static int zoomOf(Object arg) {
        return ConstantTable.guard() > 0 ? ((GameCanvas) arg).zoom : 0;
    }

    public static int widthOf(Object arg) {
        return ConstantTable.guard() >= 0 ? ((Displayable) arg).getWidth() : 0;
    }

    /**
     * Gives the display height only while zoom is 1, and 0 otherwise; with the constructor's zoom
     * of 1 this is the raw height.
     */
    public final int getScaledHeight() {
        return zoomOf(this) == 1 ? heightOf(this) : 0;
    }

    public final int getScaledWidth() {
        return zoomOf(this) == 1 ? widthOf(this) : 0;
    }

    @Override
    protected final void keyPressed(int keyCode) {
        notifyKeyPressed(GuardedAccessors.screenOf(this), keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        notifyKeyReleased(GuardedAccessors.screenOf(this), keyCode);
    }

    @Override
    protected final void paint(Graphics graphics) {
        notifyPaint(GuardedAccessors.screenOf(this), graphics);
    }

    protected final void pointerDragged(int x, int y) {
        // Integer division by the zoom maps device pixels to screen coordinates; with zoom 1, a
        // drag at (120, 80) reaches the screen as (120, 80).
        notifyDragged(GuardedAccessors.screenOf(this), x / zoomOf(this), y / zoomOf(this));
    }

    protected final void pointerPressed(int x, int y) {
        notifyPressed(GuardedAccessors.screenOf(this), x / zoomOf(this), y / zoomOf(this));
    }

    protected final void pointerReleased(int x, int y) {
        notifyReleased(GuardedAccessors.screenOf(this), x / zoomOf(this), y / zoomOf(this));
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            StaticAccessors.sleep(10L);
        } catch (InterruptedException interruptedException) {
        }
        // Set even if the initial pause was interrupted, because that interrupt is caught and
        // ignored.
        ready = true;
        while (ConstantTable.isRunning()) {
            try {
                long start = ConstantTable.now();
                notifyUpdate(GuardedAccessors.screenOf(this));
                long end = ConstantTable.now();
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Sleeps for what is left of the frame budget, or 1 ms if the update used it
                    // all; with a frameDelay of 50 an update taking 20 gives a 30 ms sleep, while
                    // one taking 60 gives 1 ms.
                    StaticAccessors.sleep(end - start < StringTables.frameDelay() ? StringTables.frameDelay() - (end - start) : 1L);
                } catch (InterruptedException interruptedException) {
                }
            } catch (Exception e) {
                // An exception from an update does not end the loop: it pauses one second, reports
                // the error and goes on while isRunning holds.
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    StaticAccessors.sleep(1000L);
                } catch (InterruptedException e2) {
                    StaticAccessors.report(e2);
                }
                StaticAccessors.report(e);
            }
        }
    }

    /**
     * Drops the static canvas reference and the ready flag, so a later getInstance and run start
     * over.
     */
    public static void clears() {
        instance = null;
        ready = false;
    }
}
