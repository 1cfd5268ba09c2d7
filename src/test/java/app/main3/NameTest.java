package app.main3;

import static org.junit.Assert.assertArrayEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.Sprite2;
import game4.main.GameCanvas;

/**
 * A name typed in the name input goes out once its confirm is accepted. No copy keeps the
 * command that opens the input (2004), so the try begins at that command.
 */
public class NameTest {

    @Test(timeout = 60000)
    public void aSubmittedNameGoesOut() throws Exception {
        Host.run(Open.class);
        Host.press('h');
        Host.press('e');
        Host.press('r');
        Host.press('o');
        Host.press(-5);
        assertArrayEquals(new byte[] {23, 0, 4, 'h', 'e', 'r', 'o'}, (byte[]) Host.run(Confirm.class));
    }

    public static class Open implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameStringsKt.startGame(GameCanvas.mapView);
            GameStringsKt.activate(new Sprite2("", GameCanvas.mapView, 2004, null));
            // A user sees the screen before typing on it.
            Screens.frames();
            return null;
        }
    }

    /** Waits for the input's command to ask for the confirm, then accepts it. */
    public static class Confirm implements Callable {
        public Object call() throws Exception {
            for (int i = 0; i < 100 && GameCanvas.currentDialog != GameCanvas.stateManager; i++) {
                Thread.sleep(50);
            }
            GameStringsKt.activate(GameCanvas.currentDialog.leftButton);
            return Screens.last(23);
        }
    }
}
