package app.main3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MainScreen;
import game4.MenuScreen;
import game4.MultiTapInput;

/**
 * A key on a screen reaches the current screen's onKey and sets its key flags; an empty key sets
 * none.
 */
public class KeysTest {

    @Test(timeout = 60000)
    public void arrowAndDigitKeysReachTheCurrentScreenAndAnEmptyKeyDoesNothing() throws Exception {
        Host.run(Enter.class);
        boolean[] held = (boolean[]) Host.get("game4.main.GameCanvas", "keyHandled");
        // A letter, then a digit, go to the focused user field of the login screen (a letter key
        // shows a typing keyboard, so the digit is typed as it is).
        Host.press(97);
        Host.press(50);
        assertEquals("a2", Host.run(UserText.class));
        Host.key("keyPressed", -1);
        assertTrue(held[2]);
        Host.key("keyReleased", -1);

        java.util.Arrays.fill(held, false);
        Host.key("keyPressed", 0);
        assertEquals("[false, false, false, false, false, false, false, false, false, false, false, false, false, false]",
                java.util.Arrays.toString(held));
        assertEquals("a2", Host.run(UserText.class));
        // The user field takes letters and digits only. A '-' after another key is no second
        // '-' (two in a row make '_'), so it leaves the letter before the caret.
        Host.press('-');
        Host.press('b');
        Host.press('-');
        assertEquals("a2b", Host.run(UserText.class));
        // A delete ends the pending '-', so a '-' after it is a first '-' again and leaves the
        // '2' now before the caret.
        Host.press(-8);
        Host.press('-');
        assertEquals("a2", Host.run(UserText.class));
    }

    /** From the screen the start-up check's success path opens, through the menu to the login. */
    public static class Enter implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameStringsKt.activate(game4.main.GameCanvas.gameScreen.secondaryTool);
            GameStringsKt.activate(MenuScreen.getSecondCommand());
            // A user sees the screen before typing on it.
            Screens.frames();
            return null;
        }
    }

    public static class UserText implements Callable {
        public Object call() {
            return MultiTapInput.getText(MainScreen.userFieldOf(GameMain.getCurrentScreen()));
        }
    }
}
