package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.Bounds;
import game4.GameScreen4;
import game4.main.GameCanvas;

/**
 * The start-up check's success path opens the two-choice screen; its command takes the row and
 * opens the menu.
 */
public class ChoiceTest {

    @Test(timeout = 60000)
    public void theTwoChoiceScreenTakesTheRowAndOpensTheMenu() throws Exception {
        assertEquals("game4.GameScreen3 game4.MenuScreen 0", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameScreen4 choice = GameCanvas.gameScreen;
            GameStringsKt.activate(choice.secondaryTool);
            return choice.getClass().getName() + " " + GameCanvas.gameScreen.getClass().getName() + " " + Bounds.menuChoice;
        }
    }
}
