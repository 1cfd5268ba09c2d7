package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.ConfigAccessor;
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

    @Test(timeout = 60000)
    public void theCardRowFitsOnTheScreenAndOkAfterATapBesideItDoesNothing() throws Exception {
        assertEquals("on screen -1", Host.run(TapBesideProbe.class));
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

    public static class TapBesideProbe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            // A screen of its own, so the other case's selection stays as it is.
            TableView select = new TableView();
            select.names = new String[] {"Ann", null, "Bob"};
            GameStringsKt.switchTo(select);
            // On the host's 220-high screen the card row lies wholly on the screen.
            String fits = TableView.getStartY(select) >= 0 && TableView.getStartY(select)
                    + TableView.getCardHeight(select) <= GameMain.getScreenHeight() ? "on screen" : "off screen";
            // A tap above the row clears the selection; OK then picks nothing.
            Object screen = ConfigAccessor.screenOf(game4.GameCanvas.instance);
            game4.GameCanvas.pointerPressedOn(screen, 2, 2);
            game4.GameCanvas.pointerReleasedOn(screen, 2, 2);
            Screens.frames();
            GameStringsKt.activate(select.primaryTool);
            return fits + " " + select.cursor;
        }
    }
}
