/*
 * Canvas that forwards key, pointer and paint events to a controller obtained from
 * ConnectionFactory.getController, and runs a loop that ticks that controller at a fixed frame
 * interval. One shared instance is created lazily by getInstance. The static ready flag turns true
 * once run has started, and clears resets both. Each forwarding helper makes its call only when a
 * flag on some other class passes its check, so whether an event reaches the controller depends on
 * those flags. Pointer coordinates are divided by the scale before forwarding, and the scaled size
 * queries return the real size only while the scale is 1.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable
{
    /**
     * Set true by run after its initial pause and reset by clears; it is not read anywhere in this
     * class.
     */
    public static boolean ready;
    
    /**
     * Lazily created shared canvas; getInstance tests for it through FieldReader.canvasInstance
     * rather than by reading this field directly.
     */
    public static GameCanvas instance;
    
    public Controller controller;
    
    /**
     * Divisor for pointer coordinates; it is set only to 1 in this class, so coordinates pass
     * through unchanged.
     */
    private int scale;
    
    public GameCanvas()
    {
        this.scale = 1;
        // Full-screen is requested during construction, but setFullScreen acts only when
        // ValueLookup.flag() is positive; Painter.scale is set to the same value of 1.
        setFullScreen(this, true);
        this.scale = 1;
        Painter.scale = 1;
    }
    
    public static GameCanvas getInstance()
    {
        // Builds a canvas only when FieldReader.canvasInstance() reports none, then returns what
        // that call reports rather than the local it just assigned.
        if (FieldReader.canvasInstance() == null)
        {
            instance = new GameCanvas();
        }
        return FieldReader.canvasInstance();
    }
    
    public static int heightOf(final Object target)
    {
        return Accessors.flag() <= 0 ? ((Displayable) target).getHeight() : 0;
    }
    
    public static void forwardTick(final Object target)
    {
        if (ConnectionFactory.flag() > 0)
        {
            ((Controller) target).tick();
        }
    }
    
    public static void forwardPaint(final Object target, final Object g)
    {
        if (StringDecoder.flag() <= 0)
        {
            ((Controller) target).paint((Graphics) g);
        }
    }
    
    public static void forwardPointerReleased(final Object target, final int x, final int y)
    {
        if (StringPool.flag() > 0)
        {
            ((Controller) target).pointerReleased(x, y);
        }
    }
    
    public static void setFullScreen(final Object target, final boolean fullScreen)
    {
        if (ValueLookup.flag() > 0)
        {
            ((Canvas) target).setFullScreenMode(fullScreen);
        }
    }
    
    public static void forwardPointerDragged(final Object target, final int x, final int y)
    {
        if (StringDecoder.flag() <= 0)
        {
            ((Controller) target).pointerDragged(x, y);
        }
    }
    
    public static void forwardKeyPressed(final Object target, final int code)
    {
        if (StringDecoder.flag() < 0)
        {
            ((Controller) target).keyPressed(code);
        }
    }
    
    public static void forwardPointerPressed(final Object target, final int x, final int y)
    {
        if (ValueLookup.flag() > 0)
        {
            ((Controller) target).pointerPressed(x, y);
        }
    }
    
    public static int scaleOf(final Object target)
    {
        return ValueLookup.flag() > 0 ? ((GameCanvas) target).scale : 0;
    }
    
    public static void forwardKeyReleased(final Object target, final int code)
    {
        if (ArrayUtil.flag() >= 0)
        {
            ((Controller) target).keyReleased(code);
        }
    }
    
    public static int widthOf(final Object target)
    {
        return ValueLookup.flag() >= 0 ? ((Displayable) target).getWidth() : 0;
    }
    
    public final int getScaledHeight()
    {
        // Gives the true height at scale 1 and 0 for any other scale; for example, scale 2 yields
        // 0, not half the height.
        return (scaleOf(this) == 1) ? heightOf(this) : 0;
    }
    
    public final int getScaledWidth()
    {
        return (scaleOf(this) == 1) ? widthOf(this) : 0;
    }
    
    @Override
    protected final void keyPressed(final int code)
    {
        forwardKeyPressed(ConnectionFactory.getController(this), code);
    }
    
    @Override
    protected final void keyReleased(final int code)
    {
        forwardKeyReleased(ConnectionFactory.getController(this), code);
    }
    
    @Override
    protected final void paint(final Graphics g)
    {
        forwardPaint(ConnectionFactory.getController(this), g);
    }
    
    protected final void pointerDragged(final int x, final int y)
    {
        // With scale 1, a drag at (120, 45) reaches the controller as (120, 45). scaleOf returns 0
        // when ValueLookup.flag() is not positive, and integer division by that 0 throws
        // ArithmeticException.
        final int scaledX = x / scaleOf(this);
        final int scaledY = y / scaleOf(this);
        forwardPointerDragged(ConnectionFactory.getController(this), scaledX, scaledY);
    }
    
    protected final void pointerPressed(final int x, final int y)
    {
        final int scaledX = x / scaleOf(this);
        final int scaledY = y / scaleOf(this);
        forwardPointerPressed(ConnectionFactory.getController(this), scaledX, scaledY);
    }
    
    protected final void pointerReleased(final int x, final int y)
    {
        final int scaledX = x / scaleOf(this);
        final int scaledY = y / scaleOf(this);
        forwardPointerReleased(ConnectionFactory.getController(this), scaledX, scaledY);
    }
    
    @Override
    public final void run()
    {
        try
        {
            // Short pause before the loop; an interrupt here is ignored and ready is still set.
            Accessors.sleep(10L);
        }
        catch (InterruptedException ex) {}
        GameCanvas.ready = true;
        while (ValueLookup.isRunning())
        {
            try
            {
                final long now = ValueLookup.currentTime();
                forwardTick(ConnectionFactory.getController(this));
                // Measures how long the tick took. For example, with an interval of 50 ms, a 12 ms
                // tick leads to a 38 ms sleep, while a 60 ms tick leads to the 1 ms minimum.
                final long elapsed = ValueLookup.currentTime() - now;
                try
                {
                    // Wait out the rest of the frame interval, at least 1 ms
                    Accessors.sleep((elapsed < StringTable.interval()) ? (StringTable.interval() - elapsed) : 1L);
                }
                catch (InterruptedException ex) {}
            }
            catch (Exception ex)
            {
                // An exception from a tick does not end the loop: the thread pauses one second,
                // prints the trace, and continues with the next pass.
                try
                {
                    Accessors.sleep(1000L);
                }
                catch (InterruptedException interruption)
                {
                    Accessors.printStackTrace(interruption);
                }
                Accessors.printStackTrace(ex);
            }
        }
    }
    
    public static void clears()
    {
        // Resets the static state so that neither the old instance nor the ready flag carries
        // over.
        GameCanvas.instance = null;
        GameCanvas.ready = false;
    }
    
    public static void cinitclone()
    {
    }
    
    static 
    {
        Static.regClass(69);
        cinitclone();
    }
}
