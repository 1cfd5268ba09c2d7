package app.main3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.TableView;
import game4.main.GameCanvas;

/**
 * Character select with no character opens character create; a name typed there goes out with
 * its look.
 */
public class CharacterCreateTest {

    @Test(timeout = 60000)
    public void characterCreateSendsItsName() throws Exception {
        assertEquals("game4.MainMenu", Host.run(Open.class));
        Host.press('h');
        Host.press('e');
        Host.press('r');
        Host.press('o');
        byte[] sent = (byte[]) Host.run(Send.class);
        // Code -125, the name, then the look's row and cell (four bytes each), which differ from
        // run to run.
        byte[] name = new byte[11];
        System.arraycopy(sent, 0, name, 0, 11);
        assertArrayEquals(new byte[] {-28, -1, -1, -1, -125, 0, 4, 'h', 'e', 'r', 'o'}, name);
        assertEquals(19, sent.length);
    }

    /** The list of characters came back empty: character select opens with no name. */
    public static class Open implements Callable {
        public Object call() {
            Screens.passTheCheck();
            TableView select = TableView.getInstance();
            select.names = new String[3];
            GameStringsKt.switchTo(select);
            // A user sees the screen before typing on it.
            Screens.frames();
            return GameCanvas.gameScreen.getClass().getName();
        }
    }

    public static class Send implements Callable {
        public Object call() {
            GameStringsKt.activate(GameCanvas.gameScreen.secondaryTool);
            return Screens.last(-28);
        }
    }
}
