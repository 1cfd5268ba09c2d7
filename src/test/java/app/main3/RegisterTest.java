package app.main3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MainScreen;
import game4.MessageBox;
import game4.main.GameCanvas;
import server.GameServer;

/**
 * Registration refuses an empty name, a name with other than the letters a-z, A-Z and digits, a
 * short name and a confirm that differs, each with an alert, and sends a good one.
 */
public class RegisterTest {

    @Test(timeout = 60000)
    public void registrationChecksItsFieldsAndSendsAGoodOne() throws Exception {
        assertEquals("alert alert alert alert", Host.run(Refusals.class));
        assertArrayEquals(new byte[] {118, 0, 6, 'a', 'l', 'i', 'c', 'e', '1', 0, 6, 's', 'e', 'c', 'r', 'e', 't', 0, 0},
                (byte[]) Host.run(Good.class));
    }

    @Test(timeout = 60000)
    public void oneDownKeyMovesTheFocusOneField() throws Exception {
        Host.run(Open.class);
        Host.press(-2);
        // The field stays the same over the frames that follow.
        assertEquals("password password", Host.run(Focused.class) + " " + Host.run(Focused.class));
    }

    @Test(timeout = 60000)
    public void aTapBesideTheFieldsKeepsTheSelectionForTheNextKey() throws Exception {
        Host.run(Open.class);
        Host.run(TapBeside.class);
        // Down from the user field moves to the password field.
        Host.press(-2);
        assertEquals("password", Host.run(Focused.class));
    }

    static String register(String user, String password, String confirm) {
        MainScreen screen = GameCanvas.mapView;
        GameMain.setText(MainScreen.userFieldOf(screen), user);
        GameMain.setText(MainScreen.passwordFieldOf(screen), password);
        GameMain.setText(MainScreen.confirmFieldOf(screen), confirm);
        GameStringsKt.activate(MainScreen.commandThreeOf(screen));
        MessageBox dialog = (MessageBox) GameCanvas.currentDialog;
        String seen = dialog != null && dialog.hovered && Screens.last(118) == null ? "alert" : "none";
        // Its OK closes the alert.
        GameStringsKt.activate(dialog.centerButton);
        return seen;
    }

    public static class Refusals implements Callable {
        public Object call() {
            Screens.passTheCheck();
            game4.main.GameCanvas.mapView.showRegistration();
            return register("", "secret", "secret") + " " + register("alic\u00e91", "secret", "secret") + " "
                    + register("alic", "secret", "secret") + " " + register("alice1", "secret", "secreT");
        }
    }

    /**
     * A good one with no extra field asks to go on; its continue connects and sends the
     * registration, which the server stand-in gets.
     */
    public static class Good implements Callable {
        public Object call() throws Exception {
            GameServer server = new GameServer(0);
            GameMidlet.labels[6] = "socket://127.0.0.1:";
            GameMidlet.limit = server.port();
            MainScreen screen = GameCanvas.mapView;
            GameMain.setText(MainScreen.userFieldOf(screen), "alice1");
            GameMain.setText(MainScreen.passwordFieldOf(screen), "secret");
            GameMain.setText(MainScreen.confirmFieldOf(screen), "secret");
            GameStringsKt.activate(MainScreen.commandThreeOf(screen));
            GameStringsKt.activate(GameCanvas.currentDialog.leftButton);
            for (int wait = 0; wait < 100; wait++) {
                GameServer.Packet[] packets = server.received();
                for (int i = 0; i < packets.length; i++) {
                    if (packets[i].type == 118) {
                        byte[] all = new byte[packets[i].data.length + 1];
                        all[0] = packets[i].type;
                        System.arraycopy(packets[i].data, 0, all, 1, packets[i].data.length);
                        return all;
                    }
                }
                Thread.sleep(100);
            }
            return null;
        }
    }

    /** A registration screen of its own, its user field selected. */
    public static class Open implements Callable {
        public Object call() {
            Screens.passTheCheck();
            new MainScreen().showRegistration();
            Screens.frames();
            return null;
        }
    }

    /** A tap beside the fields. */
    public static class TapBeside implements Callable {
        public Object call() {
            Object shown = game4.ConfigAccessor.screenOf(game4.GameCanvas.instance);
            game4.GameCanvas.pointerPressedOn(shown, 2, 2);
            game4.GameCanvas.pointerReleasedOn(shown, 2, 2);
            Screens.frames();
            return null;
        }
    }

    public static class Focused implements Callable {
        public Object call() {
            Screens.frames();
            MainScreen screen = (MainScreen) GameCanvas.gameScreen;
            return MainScreen.userFieldOf(screen).focused ? "user"
                    : MainScreen.passwordFieldOf(screen).focused ? "password"
                    : MainScreen.confirmFieldOf(screen).focused ? "confirm"
                    : MainScreen.extraFieldOf(screen).focused ? "extra" : "none";
        }
    }
}
