package app.main3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MessageBox;
import game4.ScheduledTask;
import game4.main.GameCanvas;

/**
 * The frame loop runs the current screen: the start-up screen ticks, its check runs after five
 * ticks and fails with its message; the loop keeps each frame to the delay the code sets.
 */
public class LoopTest {

    @Test(timeout = 60000)
    public void theLoopTicksTheScreenAndKeepsTheFrameDelay() throws Exception {
        assertEquals("game4.ScheduledTask true", Host.run(Check.class));
        int frames = ((Integer) Host.run(FramesInASecond.class)).intValue();
        assertTrue("frames in a second at 50 ms: " + frames, frames >= 12 && frames <= 21);
    }

    public static class Check implements Callable {
        public Object call() throws Exception {
            while (ScheduledTask.ticks <= 7) {
                Thread.sleep(10);
            }
            return GameCanvas.gameScreen.getClass().getName() + " " + (GameCanvas.currentDialog instanceof MessageBox);
        }
    }

    public static class FramesInASecond implements Callable {
        public Object call() throws Exception {
            GameState.setDelay(50L);
            Thread.sleep(200);
            int first = ScheduledTask.ticks;
            Thread.sleep(1000);
            return new Integer(ScheduledTask.ticks - first);
        }
    }
}
