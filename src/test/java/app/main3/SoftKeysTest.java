package app.main3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.microemu.MIDletBridge;

import game4.Bounds;
import game4.GameScreen3;
import game4.main.GameCanvas;

/**
 * Behind the start-up check's success path, the two-choice screen takes its keys through the frame
 * loop: a press moves the row once, a key it ignores does nothing, the release of a key that
 * closed a dialog runs no command, fire takes the choice, and the right soft key quits.
 */
public class SoftKeysTest {

    @Test(timeout = 60000)
    public void theTwoChoiceScreenTakesItsKeysThroughTheLoop() throws Exception {
        Host.run(Pass.class);
        Host.key("keyPressed", -5);
        Thread.sleep(150);
        Host.key("keyReleased", -5);
        Thread.sleep(150);
        assertEquals("game4.GameScreen3 0 no dialog", Host.run(State.class));
        Host.key("keyPressed", -2);
        Thread.sleep(150);
        Host.key("keyReleased", -2);
        Thread.sleep(150);
        Host.press(35);
        Thread.sleep(150);
        assertEquals("game4.GameScreen3 1 no dialog", Host.run(State.class));
        Host.press(-5);
        Thread.sleep(150);
        assertEquals("game4.MenuScreen 1", Host.run(Choice.class));

        Host.run(Pass.class);
        Host.press(-7);
        Thread.sleep(500);
        assertNull(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet ? "still running" : null);
    }

    /** The check's success path, then a message over the two-choice screen. */
    public static class Pass implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameCanvas.showMessage("");
            // A user sees the screen before pressing its keys.
            Screens.frames();
            return null;
        }
    }

    public static class State implements Callable {
        public Object call() {
            Object screen = GameCanvas.gameScreen;
            return screen.getClass().getName() + " " + GameScreen3.selectedIndexOf(screen) + " "
                    + (GameCanvas.currentDialog == null ? "no dialog" : "dialog");
        }
    }

    public static class Choice implements Callable {
        public Object call() {
            return GameCanvas.gameScreen.getClass().getName() + " " + Bounds.menuChoice;
        }
    }
}
