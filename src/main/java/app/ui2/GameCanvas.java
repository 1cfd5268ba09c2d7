/*
 * Full-screen MIDP canvas that forwards paint, key and pointer events to the current Screen, which
 * it fetches from ConnectionFactory.getScreen on every event. Pointer coordinates are divided by
 * the canvas scale before they are forwarded. When run on a thread, it waits 10 ms, raises the
 * running flag, then updates the current screen at a fixed frame rate until
 * ConfigAccess.isRunning() turns false. A single shared canvas is reached through getInstance, and
 * clears resets the static fields.
 */
package app.ui2;

import app.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements java.lang.Runnable {

    /**
     * Set by getInstance when it builds a canvas and cleared by clears.
     */
    public static GameCanvas instance = null;
    public Screen screen = null;
    /**
     * Raised by run after its initial 10 ms pause and lowered only by clears.
     */
    public static boolean running = false;
    /**
     * Divisor for pointer coordinates; the constructor sets it to 1 and nothing in this class
     * changes it.
     */
    private int scale = 1;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public GameCanvas() {
        setFullScreen(this, true);
        scale = 1;
        GfxHelper.ready = 1;
    }

    /**
     * A canvas is built only when StringTable.getCanvas() returns null, and the value returned is
     * read from StringTable.getCanvas() again, not from the instance field just assigned.
     */
    public static GameCanvas getInstance() {
        if (StringTable.getCanvas() == null) {
            instance = new GameCanvas();
        }
        return StringTable.getCanvas();
    }

    public static int widthOf(java.lang.Object canvas) {
        if (ConfigAccess.guard() >= 0) {
            return ((Displayable)canvas).getWidth();
        }
        return 0;
    }

    public static int getScale(java.lang.Object canvas) {
        if (ConfigAccess.guard() > 0) {
            return ((GameCanvas)canvas).scale;
        }
        return 0;
    }

    /**
     * Gives the real width only at scale 1 and 0 for any other scale; getScaledHeight uses the
     * same rule.
     */
    public final int getScaledWidth() {
        if (getScale(this) == 1) {
            return widthOf(this);
        }
        return 0;
    }

    public static int heightOf(java.lang.Object canvas) {
        if (Constants.guard() <= 0) {
            return ((Displayable)canvas).getHeight();
        }
        return 0;
    }

    public final int getScaledHeight() {
        if (getScale(this) == 1) {
            return heightOf(this);
        }
        return 0;
    }

    public static void setFullScreen(java.lang.Object canvas, boolean flag) {
        if (ConfigAccess.guard() > 0) {
            ((Canvas)canvas).setFullScreenMode((boolean)flag);
        }
    }

    public static void updateScreen(java.lang.Object screen1) {
        if (ConnectionFactory.guard() > 0) {
            ((Screen)screen1).update();
        }
    }

    public static void paintScreen(java.lang.Object screen1, java.lang.Object lcdCanvas) {
        if (StringDecoder.guard() > 0) {
            return;
        }
        ((Screen)screen1).paint((Graphics)lcdCanvas);
    }

    public static void pressKey(java.lang.Object screen1, int keyCode) {
        if (StringDecoder.guard() < 0) {
            ((Screen)screen1).keyPressed((int)keyCode);
        }
    }

    public static void releaseKey(java.lang.Object screen1, int keyCode) {
        if (Display2.guard() >= 0) {
            ((Screen)screen1).keyReleased((int)keyCode);
        }
    }

    public static void pressPointer (java.lang.Object screen1, int fx, int fy) {
        if (ConfigAccess.guard() > 0) {
            ((Screen)screen1).pointerPressed((int)fx, (int)fy);
        }
    }

    public static void releasePointer(java.lang.Object screen1, int fx, int fy) {
        if (GameConfig.guard() > 0) {
            ((Screen)screen1).pointerReleased((int)fx, (int)fy);
        }
    }

    public static void dragPointer(java.lang.Object screen1, int fx, int fy) {
        if (StringDecoder.guard() <= 0) {
            ((Screen)screen1).pointerDragged((int)fx, (int)fy);
        }
    }

    /**
     * Integer division truncates: at scale 2 a press at (121, 45) reaches the screen as (60, 22),
     * while at the constructor's scale of 1 the point passes through unchanged.
     */
    protected final void pointerPressed(int x, int y) {
        int fx = x / getScale(this);
        int fy = y / getScale(this);
        pressPointer(ConnectionFactory.getScreen(this), fx, fy);
    }

    protected final void pointerDragged(int x, int y) {
        int fx = x / getScale(this);
        int fy = y / getScale(this);
        dragPointer(ConnectionFactory.getScreen(this), fx, fy);
    }

    protected final void pointerReleased(int x, int y) {
        int fx = x / getScale(this);
        int fy = y / getScale(this);
        releasePointer(ConnectionFactory.getScreen(this), fx, fy);
    }

    @Override
    protected final void keyPressed(int keyCode) {
        pressKey(ConnectionFactory.getScreen(this), keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        releaseKey(ConnectionFactory.getScreen(this), keyCode);
    }

    @Override
    protected final void paint(Graphics arg0) {
        paintScreen(ConnectionFactory.getScreen(this), arg0);
    }

    @Override
    public final void run() {
        try {
          Constants.sleep(10L);
        } catch (InterruptedException e1) { }

        running = true;

        // Each pass updates the screen, then sleeps for the rest of the frame: if
        // Config.frameDelay() is 50 and the update took 12 ms it sleeps 38, but if the update took
        // 50 ms or longer it sleeps only the 1 ms floor.
        while (ConfigAccess.isRunning()) {
          try {
            long start = ConfigAccess.currentTimeMillis();
            updateScreen(ConnectionFactory.getScreen(this));
            long duration = ConfigAccess.currentTimeMillis() - start;
            long sleep = 1;
            try {
              if (duration < Config.frameDelay()) {
                sleep = Config.frameDelay() - duration;
              }
              Constants.sleep(sleep);
            } catch (InterruptedException e) { }
          }
          catch (Exception exception) {
            // An exception from a pass is logged after a one-second pause and the loop carries on;
            // only ConfigAccess.isRunning() ends it.
            try {
              Constants.sleep(1000L);
            } catch (InterruptedException e) {
              Constants.logError(e);
            }
            Constants.logError(exception);
          }
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // Clears both static fields; the canvas held by StringTable is not touched here.
        instance = null;
        running = false;
    }

}
