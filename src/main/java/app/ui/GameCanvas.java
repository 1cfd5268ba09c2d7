/*
 * Full-screen canvas that forwards key, pointer and paint events to the screen returned by
 * ConstantLookup.getScreen(this), and as a Runnable runs a loop that ticks that screen and then
 * sleeps out the rest of each frame. Each forward goes through a static helper that calls its
 * target only when a mode() check on some helper class passes, and otherwise does nothing or
 * returns 0. Pointer coordinates are divided by scale, which the constructor sets to 1 and copies
 * to Painter.scale.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas instance;
    public static boolean running;
    public Screen screen;
    private int scale = 1;

    /**
     * Full-screen mode goes through setFullScreen, so it is applied only when Drawing.mode() > 0;
     * copying the scale to Painter.scale lets drawing code use the same factor as the pointer
     * handlers.
     */
    public GameCanvas() {
        setFullScreen(this, true);
        this.scale = 1;
        Painter.scale = this.scale;
    }


    /**
     * A new canvas is assigned to instance when StringTable2.currentInstance() is null, but the
     * method returns whatever currentInstance() yields afterwards, not instance itself.
     */
    public static GameCanvas getInstance() {
        if (StringTable2.currentInstance() == null) instance = new GameCanvas();
        return StringTable2.currentInstance();
    }
    static {
        Static.regClass(69);
        cinitclone();
    }
    public static void cinitclone() {
    }

    // Static accessors; each one only acts when its guard state allows it.

    // heightOf(Object)int
    public static int heightOf(Object displayable){
        return Lookups.mode() <= 0
            ? ((Displayable) displayable).getHeight()
            : 0;
    }

    // tickScreen(Object)void
    public static void tickScreen(Object screen){
        if (ConstantLookup.mode() > 0)
            ((Screen) screen).tick();
    }

    // paintScreen(Object,Object)void
    public static void paintScreen(Object screen, Object graphics){
        if (StringDecoder.mode() <= 0)
            ((Screen) screen).paint((Graphics) graphics);
    }

    // releaseAt(Object,int,int)void
    public static void releaseAt(Object screen, int x, int y){
        if (StringPool.mode() > 0)
            ((Screen) screen).release(x, y);
    }

    // setFullScreen(Object,boolean)void
    public static void setFullScreen(Object canvas, boolean fullScreen){
        if (Drawing.mode() > 0)
            ((Canvas) canvas).setFullScreenMode(fullScreen);
    }

    // dragAt(Object,int,int)void
    public static void dragAt(Object screen, int x, int y){
        if (StringDecoder.mode() <= 0)
            ((Screen) screen).drag(x, y);
    }

    // keyPressedOn(Object,int)void
    public static void keyPressedOn(Object screen, int key){
        if (StringDecoder.mode() < 0)
            ((Screen) screen).keyPressed(key);
    }

    // pressAt(Object,int,int)void
    public static void pressAt(Object screen, int x, int y){
        if (Drawing.mode() > 0)
            ((Screen) screen).press(x, y);
    }

    // getScale(Object)int
    public static int getScale(Object canvas){
        return Drawing.mode() > 0
            ? ((GameCanvas) canvas).scale
            : 0;
    }

    // keyReleasedOn(Object,int)void
    public static void keyReleasedOn(Object screen, int key){
        if (Flags.mode() >= 0)
            ((Screen) screen).keyReleased(key);
    }

    // widthOf(Object)int
    public static int widthOf(Object displayable){
        return Drawing.mode() >= 0
            ? ((Displayable) displayable).getWidth()
            : 0;
    }

    public final int getScaledHeight() {
        // Gives the display height when the scale is 1 and 0 for any other scale; heightOf itself
        // returns 0 when Lookups.mode() > 0.
        return (getScale(this) == 1) ? heightOf(this) : 0;
    }

    public final int getScaledWidth() {
        return (getScale(this) == 1) ? widthOf(this) : 0;
    }

    @Override
    protected final void keyPressed(int key) {
        keyPressedOn(ConstantLookup.getScreen(this), key);
    }

    @Override
    protected final void keyReleased(int key) {
        keyReleasedOn(ConstantLookup.getScreen(this), key);
    }

    @Override
    protected final void paint(Graphics g) {
        paintScreen(ConstantLookup.getScreen(this), g);
    }

    protected final void pointerDragged(int x, int y) {
        // Both coordinates are divided by the scale before forwarding: at scale 1 a drag at (120,
        // 80) reaches the screen as (120, 80), and at scale 2 it would arrive as (60, 40).
        dragAt(ConstantLookup.getScreen(this), x / getScale(this), y / getScale(this));
    }

    protected final void pointerPressed(int x, int y) {
        pressAt(ConstantLookup.getScreen(this), x / getScale(this), y / getScale(this));
    }

    protected final void pointerReleased(int x, int y) {
        releaseAt(ConstantLookup.getScreen(this), x / getScale(this), y / getScale(this));
    }

    @Override
    public final void run() {
        try {
            // The unreachable throw lets the try block throw InterruptedException, which Java
            // requires before the catch below is allowed.
            if (false) {
                throw (InterruptedException) null;
            }
            Lookups.sleep(10);
        } catch (InterruptedException e) {
        }
        running = true;
        // Frame loop: tick the screen, then sleep for the rest of the frame
        while (Drawing.isRunning()) {
            try {
                long start = Drawing.currentTimeMillis();
                tickScreen(ConstantLookup.getScreen(this));
                long elapsed = Drawing.currentTimeMillis() - start;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Sleeps frameDuration - elapsed when the tick was shorter than a frame, and
                    // otherwise 1 ms so the thread still yields; with a 50 ms frame, a 12 ms tick
                    // sleeps 38 ms and a 60 ms tick sleeps 1 ms.
                    Lookups.sleep((elapsed < StringTable.frameDuration()) ? (StringTable.frameDuration() - elapsed) : 1);
                } catch (InterruptedException e2) {
                }
            } catch (Exception e3) {
                // An exception from a tick pauses the loop for 1000 ms before it is logged; an
                // interrupt during that pause is logged first, and then the loop carries on.
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    Lookups.sleep(1000);
                } catch (InterruptedException e4) {
                    Lookups.logError(e4);
                }
                Lookups.logError(e3);
            }
        }
    }

    public static void clears() {
        instance = null;
        running = false;
    }
}
