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

    @Test(timeout = 60000)
    public void aTapOnTheThirdCardPicksTheThirdCharacter() throws Exception {
        assertEquals("2 Bob", Host.run(TapThirdProbe.class));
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

    public static class TapThirdProbe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            TableView select = new TableView();
            select.names = new String[] {"Ann", null, "Bob"};
            GameStringsKt.switchTo(select);
            Screens.frames();
            // A tap in the middle of the third card; the delay that follows picks its character.
            int x = TableView.getStartX(select) + (TableView.getCardWidth(select) + TableView.getGap(select)) * 2
                    + TableView.getCardWidth(select) / 2;
            int y = TableView.getStartY(select) + TableView.getCardHeight(select) / 2;
            Object screen = ConfigAccessor.screenOf(game4.GameCanvas.instance);
            game4.GameCanvas.pointerPressedOn(screen, x, y);
            game4.GameCanvas.pointerReleasedOn(screen, x, y);
            for (int i = 0; i < 5; i++) {
                Screens.frames();
            }
            return select.cursor + " " + TableView.currentText;
        }
    }
}
