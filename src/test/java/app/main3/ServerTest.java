package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MenuScreen;
import game4.Sprite2;
import game4.main.GameCanvas;

/**
 * A server picked from the list is saved, sets the server the connection uses, and the menu reads
 * it back.
 */
public class ServerTest {

    @Test(timeout = 60000)
    public void aPickedServerIsSavedAndUsed() throws Exception {
        // Server 3 is the one whose table state is 1.
        assertEquals("3 1 3", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameStringsKt.activate(GameCanvas.gameScreen.secondaryTool);
            GameStringsKt.activate(MenuScreen.getSecondCommand());
            GameStringsKt.activate(new Sprite2("", GameCanvas.mapView, 20003, null));
            int saved = GameMain.readRecord("");
            int state = GameMidlet.state;
            // The login screen's OK goes back to the menu, which selects the saved server.
            GameStringsKt.activate(game4.MainScreen.commandOneOf(GameCanvas.mapView));
            return saved + " " + state + " " + GameState.canvas().selected;
        }
    }
}
