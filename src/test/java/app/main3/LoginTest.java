package app.main3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MainScreen;
import game4.MenuScreen;
import game4.Sprite2;
import game4.main.GameCanvas;

/**
 * A user name and a password typed on the login screen go out as the login request when a server
 * is picked; with the password empty the focus moves to the password field and nothing is sent.
 */
public class LoginTest {

    @Test(timeout = 60000)
    public void aTypedNameAndPasswordGoOutAsTheLogin() throws Exception {
        Host.run(OpenLogin.class);
        type("alice1");
        assertNull(Host.run(PickServer.class));
        assertTrue(((Boolean) Host.run(PasswordFocused.class)).booleanValue());
        type("secret");
        assertArrayEquals(new byte[] {-28, -127, 0, 6, 'a', 'l', 'i', 'c', 'e', '1', 0, 6, 's', 'e', 'c', 'r', 'e', 't',
                0, 0, 0, 0, 0, 0, 0, 0, 0}, (byte[]) Host.run(PickServer.class));
    }

    private static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            Host.press(text.charAt(i));
        }
    }

    public static class OpenLogin implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameStringsKt.activate(GameCanvas.gameScreen.secondaryTool);
            GameStringsKt.activate(MenuScreen.getSecondCommand());
            // A user sees the screen before typing on it.
            Screens.frames();
            return null;
        }
    }

    /** Picks server 3 from the list of servers (its entry is command 20003 to the login screen). */
    public static class PickServer implements Callable {
        public Object call() {
            GameStringsKt.activate(new Sprite2("", GameCanvas.mapView, 20003, null));
            return Screens.last(-28);
        }
    }

    public static class PasswordFocused implements Callable {
        public Object call() {
            return new Boolean(MainScreen.passwordFieldOf(GameCanvas.mapView).focused);
        }
    }
}
