package app.main3;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

/**
 * Starts the program once a test JVM in the host, MicroEmulator without a window, on the README's
 * device. The host loads the program in its own class loader; a test hands a probe class (a
 * Callable of the test sources) to run, which the host's loader loads beside the program, so the
 * probe calls the program's classes as the program joins them.
 */
public final class Host {
    private static MIDlet midlet;

    private Host() {
    }

    /**
     * Starts the MIDlet and waits until its canvas is current and has painted a frame. A test class
     * may set the property host.device ("width height") first for another screen.
     */
    public static synchronized MIDlet start() throws Exception {
        if (midlet != null) {
            return midlet;
        }
        System.setProperty("java.awt.headless", "true");
        final String[] size = System.getProperty("host.device", "176 220").split(" ");
        Thread host = new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--resizableDevice", size[0], size[1],
                        "--rms", "memory", "app.main3.GameMidlet"});
            }
        });
        host.setDaemon(true);
        host.start();
        Object painter = null;
        while (painter == null || painter.getClass().getField("graphics").get(painter) == null) {
            Thread.sleep(100);
            midlet = MIDletBridge.getCurrentMIDlet();
            Object canvas = midlet == null ? null : get("game4.main.GameCanvas", "instance");
            if (canvas != null) {
                painter = canvas.getClass().getMethod("getGraphicsBuffer", Object.class).invoke(null, canvas);
            }
        }
        // Nothing sets the frame delay at start (1 ms a frame), so a key from this thread would
        // mostly land inside a frame; the loop runs at the delay the code's writer sets instead.
        Class.forName("app.main3.GameState", true, midlet.getClass().getClassLoader())
                .getMethod("setDelay", long.class).invoke(null, new Long(50L));
        return midlet;
    }

    /** Runs a probe (a Callable of the test sources) in the host's class loader. */
    public static Object run(Class probe) throws Exception {
        Class loaded = Class.forName(probe.getName(), true, start().getClass().getClassLoader());
        return ((Callable) loaded.getDeclaredConstructor().newInstance()).call();
    }

    /** A static field of a program class, as the host loaded it. */
    public static Object get(String type, String name) throws Exception {
        return Class.forName(type, true, midlet.getClass().getClassLoader()).getField(name).get(null);
    }

    /** Hands a key press or release to the program's canvas as the host's key event does. */
    public static void key(String event, int keyCode) throws Exception {
        Method method = Canvas.class.getDeclaredMethod(event, int.class);
        method.setAccessible(true);
        method.invoke(get("game4.GameCanvas", "instance"), new Integer(keyCode));
    }

    /** Presses and releases a key. */
    public static void press(int keyCode) throws Exception {
        key("keyPressed", keyCode);
        key("keyReleased", keyCode);
    }
}
