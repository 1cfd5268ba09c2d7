/*
 * Full-screen MIDP canvas that hands painting, key and pointer input and per-frame updates to the
 * Screen returned by Accessors.getScreen(this). run is the body of a game thread: it updates the
 * screen at a fixed frame rate until Constants.isRunning() turns false. Pointer coordinates are
 * divided by the canvas scale before they reach the Screen. Each static helper forwards its cast
 * arguments to Screen, Canvas or Displayable only when a check() result from another class passes;
 * otherwise it does nothing or returns null or 0.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas
        implements Runnable {

    /**
     * scale is set to 1 both before and after setFullScreen, and Painter.scale is also set to 1,
     * so pointer coordinates pass to the Screen unchanged.
     */
    public GameCanvas() {
        scale = 1;
        setFullScreen(this, true);
        scale = 1;
        Painter.scale = 1;
    }

    @Override
    protected final void paint(Graphics g) {
        paintScreen(Accessors.getScreen(this), g);
    }

    public final void run() {
        try {
            // The initial 10 ms pause happens before started is set, so started turns true only
            // once the loop is about to begin.
            ConfigAccessor.sleep(10L);
        }
        catch (InterruptedException e) {
        }
        started = true;
        while (Constants.isRunning()) {
            try {
                long start = Constants.now();
                updateScreen(Accessors.getScreen(this));
                long end = Constants.now();
                long delta = end - start;
                // Example: with a frame time of 50 ms and an update taking 12 ms, the sleep is 38
                // ms; an update of 60 ms sleeps only 1 ms.
                try {
                    // wait out the rest of the frame, at least 1 ms
                    ConfigAccessor.sleep(
                            delta >= Config.getFrameTime() ? 1L
                                    : Config.getFrameTime() - delta);
                    // If this sleep is interrupted, continue is skipped, but the loop still goes
                    // round, so the next frame starts at once.
                    continue;
                }
                catch (InterruptedException e1) {
                }
            }
            catch (Exception e) {
                // Any exception from an update is logged after a 1000 ms pause, and the loop keeps
                // running instead of ending the thread.
                try {
                    ConfigAccessor.sleep(1000L);
                }
                catch (InterruptedException e2) {
                    ConfigAccessor.logError(e2);
                }
                ConfigAccessor.logError(e);
            }
        }

    }

    @Override
    protected final void keyPressed(int k) {
        pressScreenKey(Accessors.getScreen(this), k);
    }

    @Override
    protected final void keyReleased(int k) {
        releaseScreenKey(Accessors.getScreen(this), k);
    }

    protected final void pointerDragged(int x, int y) {
        // x and y are divided by the scale, so with scale 1 a press at (120, 80) reaches the
        // Screen as (120, 80).
        dragScreenAt(Accessors.getScreen(this), x / getScale(this), y / getScale(this));
    }

    protected final void pointerPressed(int x, int y) {
        pressScreenAt(Accessors.getScreen(this), x / getScale(this), y / getScale(this));
    }

    protected final void pointerReleased(int x, int y) {
        releaseScreenAt(Accessors.getScreen(this), x / getScale(this), y / getScale(this));
    }

    public static GameCanvas getInstance() {
        // A new canvas is created only when StringTable.getCanvas() is null; the returned value
        // comes from StringTable.getCanvas(), not from the instance field.
        if (StringTable.getCanvas() == null) {
            instance = new GameCanvas();
        }
        return StringTable.getCanvas();
    }

    public static void clears() {
        instance = null;
        started = false;
    }

    public static void cinitclone() {
    }

    public final int scaledWidth() {
        // Reports the display width only at scale 1; at any other scale it returns 0.
        return getScale(this) != 1 ? 0 : getDisplayWidth(this);
    }

    public final int scaledHeight() {
        return getScale(this) != 1 ? 0 : getDisplayHeight(this);
    }

    public static void releaseScreenKey(Object obj, int i) {
        if (Math2.check() >= 0) {
            ((Screen) obj).keyReleased(i);
        }

    }

    public static void pressScreenKey(Object obj, int i) {
        if (StringDecoder.check() < 0) {
            ((Screen) obj).keyPressed(i);
        }

    }

    public static void pressScreenAt(Object obj, int i, int j) {
        if (Constants.check() > 0) {
            ((Screen) obj).pointerPressed(i, j);
        }

    }

    public static void dragScreenAt(Object obj, int i, int j) {
        if (StringDecoder.check() <= 0) {
            ((Screen) obj).pointerDragged(i, j);
        }

    }

    public static void releaseScreenAt(Object obj, int i, int j) {
        if (GameStateGuards.check() > 0) {
            ((Screen) obj).pointerReleased(i, j);
        }

    }

    public static void updateScreen(Object obj) {
        if (Accessors.check() > 0) {
            ((Screen) obj).update();
        }

    }

    public static void paintScreen(Object obj, Object obj1) {
        if (StringDecoder.check() <= 0) {
            ((Screen) obj).paint((Graphics) obj1);
        }

    }

    public static int getScale(Object obj) {
        // Returns the scale field only when Constants.check() is positive, otherwise 0.
        return Constants.check() > 0 ? ((GameCanvas) obj).scale : 0;
    }

    public static int getDisplayHeight(Object obj) {
        return ConfigAccessor.check() > 0 ? 0 : ((Displayable) obj).getHeight();
    }

    public static void setFullScreen(Object obj, boolean flag) {
        if (Constants.check() > 0) {
            ((Canvas) obj).setFullScreenMode(flag);
        }

    }

    public static int getDisplayWidth(Object obj) {
        return Constants.check() < 0 ? 0 : ((Displayable) obj).getWidth();
    }

    static {
        Static.regClass(69);
        cinitclone();
    }

    /**
     * Assigned by getInstance when a new canvas is built, and cleared by clears.
     */
    public static GameCanvas instance;
    private int scale;
    /**
     * Set by run after its first pause, and reset to false by clears.
     */
    public static boolean started;
    public Screen screen;
}
