package app.main3;

import static org.junit.Assert.assertSame;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.MenuScreen;
import game4.main.GameCanvas;

/**
 * The menu's login row opens the login screen.
 */
public class MenuToLoginTest {

    @Test(timeout = 60000)
    public void theMenuOpensLogin() throws Exception {
        Object[] screens = (Object[]) Host.run(Probe.class);
        assertSame(screens[0], screens[1]);
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameStringsKt.activate(GameCanvas.gameScreen.secondaryTool);
            GameStringsKt.activate(MenuScreen.getSecondCommand());
            return new Object[] {GameCanvas.mapView, GameCanvas.gameScreen};
        }
    }
}
