package app.main3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MainScreen;
import game4.MessageBox;
import game4.main.GameCanvas;

/**
 * Registration refuses an empty name, a name with other than letters and digits, a short name and
 * a confirm that differs, each with an alert, and sends a good one.
 */
public class RegisterTest {

    @Test(timeout = 60000)
    public void registrationChecksItsFieldsAndSendsAGoodOne() throws Exception {
        assertEquals("alert alert alert alert", Host.run(Refusals.class));
        assertArrayEquals(new byte[] {118, 0, 6, 'a', 'l', 'i', 'c', 'e', '1', 0, 6, 's', 'e', 'c', 'r', 'e', 't', 0, 0},
                (byte[]) Host.run(Good.class));
    }

    static String register(String user, String password, String confirm) {
        MainScreen screen = GameCanvas.mapView;
        GameMain.setText(MainScreen.itemRightOf(screen), user);
        GameMain.setText(MainScreen.itemLeftOf(screen), password);
        GameMain.setText(MainScreen.itemTopOf(screen), confirm);
        GameStringsKt.activate(MainScreen.commandThreeOf(screen));
        MessageBox dialog = (MessageBox) GameCanvas.currentDialog;
        String seen = dialog != null && dialog.hovered && Screens.last(118) == null ? "alert" : "none";
        // Its OK closes the alert.
        GameStringsKt.activate(dialog.secondaryTimer);
        return seen;
    }

    public static class Refusals implements Callable {
        public Object call() {
            Screens.passTheCheck();
            game4.main.GameCanvas.mapView.showRegistration();
            return register("", "secret", "secret") + " " + register("al-ce1", "secret", "secret") + " "
                    + register("alic", "secret", "secret") + " " + register("alice1", "secret", "secreT");
        }
    }

    /** A good one with no extra field asks to go on; its continue sends the registration. */
    public static class Good implements Callable {
        public Object call() {
            MainScreen screen = GameCanvas.mapView;
            GameMain.setText(MainScreen.itemRightOf(screen), "alice1");
            GameMain.setText(MainScreen.itemLeftOf(screen), "secret");
            GameMain.setText(MainScreen.itemTopOf(screen), "secret");
            GameStringsKt.activate(MainScreen.commandThreeOf(screen));
            GameStringsKt.activate(GameCanvas.currentDialog.mainTimer);
            return Screens.last(118);
        }
    }
}
