package app.main3;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Starts the MIDlet in the host, MicroEmulator without a window, as the README's start does. The
 * host loads the program in its own class loader, so the program's statics are read through it.
 */
public class StartTest {

    @Test(timeout = 60000)
    public void theCanvasBecomesCurrentAndPaints() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Thread host = new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--resizableDevice", "176", "220",
                        "--rms", "memory", "app.main3.GameMidlet"});
            }
        });
        host.setDaemon(true);
        host.start();
        Object canvas = null;
        Object painter = null;
        while (painter == null || painter.getClass().getField("graphics").get(painter) == null) {
            Thread.sleep(200);
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null) {
                canvas = staticField(midlet, "game4.GameCanvas", "instance");
                Object screen = staticField(midlet, "game4.main.GameCanvas", "instance");
                if (screen != null) {
                    painter = screen.getClass().getMethod("getGraphicsBuffer", Object.class).invoke(null, screen);
                }
            }
        }
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        assertTrue(((Boolean) staticField(midlet, "game4.GameCanvas", "running")).booleanValue());
        Object dialog = staticField(midlet, "game4.main.GameCanvas", "currentDialog");
        System.out.println("DIALOG " + dialog);
        java.lang.reflect.Method press = javax.microedition.lcdui.Canvas.class.getDeclaredMethod("keyPressed", int.class);
        press.setAccessible(true);
        press.invoke(canvas, new Integer(-5));
        java.lang.reflect.Method release = javax.microedition.lcdui.Canvas.class.getDeclaredMethod("keyReleased", int.class);
        release.setAccessible(true);
        release.invoke(canvas, new Integer(-5));
        Thread.sleep(2000);
        System.out.println("DIALOG AFTER " + staticField(midlet, "game4.main.GameCanvas", "currentDialog"));
    }

    private static Object staticField(MIDlet midlet, String type, String name) throws Exception {
        return Class.forName(type, true, midlet.getClass().getClassLoader()).getField(name).get(null);
    }
}
