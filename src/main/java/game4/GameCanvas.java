/*
 * A full-screen Canvas that drives the game loop and forwards input to the current GameScreen
 * obtained through ConfigAccessor.screenOf. run waits 10 ms, then, while the static running flag
 * holds, updates the screen and sleeps for the rest of the frame delay. paint and the key and
 * pointer callbacks pass straight to the screen, and pointer coordinates are divided by the scale
 * first. getInstance creates the canvas lazily in the static instance field. clears resets
 * instance and sets running to false, which also ends the loop on its next check.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas instance;
    public static boolean running;
    /**
     * Divisor for pointer coordinates. It is set to 1 in the constructor and nowhere else in this
     * class, so coordinates pass through unchanged and the scaled size getters return the real
     * size.
     */
    private int scale;
    public GameScreen screen;

    public GameCanvas() {
        this.scale = 1;
        setFullScreen(this, true);
        this.scale = 1;
        Graphics3.active = 1;
    }

    @Override
    protected final void keyPressed(int keyCode) {
        keyPressedOn(ConfigAccessor.screenOf(this), keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        keyReleasedOn(ConfigAccessor.screenOf(this), keyCode);
    }

    @Override
    public final void run() {
        try {
            GameState.sleep(10L);
        } catch (InterruptedException e) {
        }

        // running is set only after the initial sleep, so a clears() call during those 10 ms is
        // overwritten and the loop still starts.
        running = true;

        while(running) {
            try {
                long start = StaticValues.currentTimeMillis();
                updateScreen(ConfigAccessor.screenOf(this));
                long elapsed = StaticValues.currentTimeMillis() - start;

                try {
                    long delay;
                    // Sleeps for what remains of the frame delay. For example, with a 50 ms delay
                    // and a 12 ms update, it sleeps 38 ms; an update taking 50 ms or longer still
                    // sleeps 1 ms.
                    if (elapsed < StringTable.frameDelay()) {
                        delay = StringTable.frameDelay() - elapsed;
                    } else {
                        delay = 1L;
                    }

                    GameState.sleep(delay);
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                // An exception from an update is logged after a one-second pause and the loop
                // continues, so one failing frame does not end the thread.
                try {
                    GameState.sleep(1000L);
                } catch (InterruptedException interrupted) {
                    GameState.logError(interrupted);
                }

                GameState.logError(e);
            }
        }

    }

    @Override
    protected final void paint(Graphics graphics) {
        paintScreen(ConfigAccessor.screenOf(this), graphics);
    }

    public static GameCanvas getInstance() {
        // Tests GameStringsKt.currentInstance() rather than the instance field, and returns that
        // same call's value, so the result is whatever it reports after the field is assigned.
        if (GameStringsKt.currentInstance() == null) {
            instance = new GameCanvas();
        }

        return GameStringsKt.currentInstance();
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void clears() {
        instance = null;
        running = false;
    }

    protected final void pointerDragged(int x, int y) {
        // Integer division maps screen pixels to game units; with a scale of 1 the coordinates are
        // unchanged.
        x /= getScale(this);
        y /= getScale(this);
        pointerDraggedOn(ConfigAccessor.screenOf(this), x, y);
    }

    protected final void pointerPressed(int x, int y) {
        x /= getScale(this);
        y /= getScale(this);
        pointerPressedOn(ConfigAccessor.screenOf(this), x, y);
    }

    protected final void pointerReleased(int x, int y) {
        x /= getScale(this);
        y /= getScale(this);
        pointerReleasedOn(ConfigAccessor.screenOf(this), x, y);
    }

    public final int getScaledHeight() {
        // Returns 0 for any scale other than 1, as getScaledWidth does.
        return getScale(this) == 1 ? getDisplayHeight(this) : 0;
    }

    public final int getScaledWidth() {
        return getScale(this) == 1 ? getWidth(this) : 0;
    }

    public static void updateScreen(Object screen) {
        if (ConfigAccessor.gateBuild() > 0) {
            ((GameScreen) screen).update();
        }

    }

    public static int getScale(Object canvas) {
        return StaticValues.gateInput() > 0 ? ((GameCanvas) canvas).scale : 0;
    }

    public static void pointerReleasedOn(Object screen, int x, int y) {
        if (GameMain.gateSend() > 0) {
            ((GameScreen) screen).onPointerReleased(x, y);
        }

    }

    public static void paintScreen(Object screen, Object graphics) {
        if (StringDecoder.gateWriter() <= 0) {
            ((GameScreen) screen).paint((Graphics) graphics);
        }

    }

    public static void pointerDraggedOn(Object screen, int x, int y) {
        if (StringDecoder.gateWriter() <= 0) {
            ((GameScreen) screen).onPointerDragged(x, y);
        }

    }

    public static void keyReleasedOn(Object screen, int keyCode) {
        if (ValueAccessors.gateThread() >= 0) {
            ((GameScreen) screen).onKeyReleased(keyCode);
        }

    }

    public static void pointerPressedOn(Object screen, int x, int y) {
        if (StaticValues.gateInput() > 0) {
            ((GameScreen) screen).onPointerPressed(x, y);
        }

    }

    public static int getDisplayHeight(Object displayable) {
        return GameState.gateReader() <= 0 ? ((Displayable) displayable).getHeight() : 0;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (StaticValues.gateInput() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }

    }

    public static int getWidth(Object displayable) {
        return StaticValues.gateInput() >= 0 ? ((Displayable) displayable).getWidth() : 0;
    }

    public static void keyPressedOn(Object screen, int keyCode) {
        if (StringDecoder.gateWriter() < 0) {
            ((GameScreen) screen).onKeyPressed(keyCode);
        }

    }
}
