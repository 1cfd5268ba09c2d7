package app.main3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Starts the MIDlet in the host, MicroEmulator without a window, on the device the README's start
 * picks. The host loads the program in its own class loader, so the program's statics are read
 * through it.
 */
public class StartTest {

    @Test(timeout = 60000)
    public void theCanvasBecomesCurrentPaintsAndItsFirstScreenAnswersAKey() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Thread host = new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--resizableDevice", "176", "220",
                        "--rms", "memory", "app.main3.GameMidlet"});
            }
        });
        host.setDaemon(true);
        host.start();
        MIDlet midlet = null;
        Object painter = null;
        while (painter == null || painter.getClass().getField("graphics").get(painter) == null) {
            Thread.sleep(200);
            midlet = MIDletBridge.getCurrentMIDlet();
            Object screen = midlet == null ? null : staticField(midlet, "game4.main.GameCanvas", "instance");
            if (screen != null) {
                painter = screen.getClass().getMethod("getGraphicsBuffer", Object.class).invoke(null, screen);
            }
        }
        Object canvas = staticField(midlet, "game4.GameCanvas", "instance");
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        assertTrue(((Boolean) staticField(midlet, "game4.GameCanvas", "running")).booleanValue());
        // No licence property is set, so the start-up check fails and stays failed.
        assertFalse(((Boolean) staticField(midlet, "game4.main.GameCanvas", "isLicensed")).booleanValue());

        // The first screen shows a message; the fire key reaches it as its command key.
        assertNotNull(staticField(midlet, "game4.main.GameCanvas", "currentDialog"));
        key(canvas, "keyPressed", -5);
        key(canvas, "keyReleased", -5);
        assertTrue(((boolean[]) staticField(midlet, "game4.main.GameCanvas", "keyStates"))[5]);
        assertTrue(((Boolean) staticField(midlet, "game4.GameCanvas", "running")).booleanValue());
    }

    private static void key(Object canvas, String event, int keyCode) throws Exception {
        Method method = Canvas.class.getDeclaredMethod(event, int.class);
        method.setAccessible(true);
        method.invoke(canvas, new Integer(keyCode));
    }

    private static Object staticField(MIDlet midlet, String type, String name) throws Exception {
        return Class.forName(type, true, midlet.getClass().getClassLoader()).getField(name).get(null);
    }
}
