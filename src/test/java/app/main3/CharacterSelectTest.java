package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.TableView;
import game4.main.GameCanvas;

/**
 * Character select shows the characters of the list that came back and picks the selected one.
 */
public class CharacterSelectTest {

    @Test(timeout = 60000)
    public void characterSelectShowsTwoNamedSlotsAndPicksOne() throws Exception {
        assertEquals("shown Ann picked", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            // What the list of characters fills: two named slots and an empty one.
            TableView select = TableView.getInstance();
            select.names = new String[] {"Ann", null, "Bob"};
            GameStringsKt.switchTo(select);
            String shown = GameCanvas.gameScreen == select && !select.empty ? "shown" : "not shown";
            GameStringsKt.activate(select.primaryTool);
            return shown + " " + TableView.currentText + (GameCanvas.isSuspended ? " picked" : "");
        }
    }
}
