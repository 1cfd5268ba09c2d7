package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import game4.Graphics3;
import game4.MenuScreen;
import game4.main.GameCanvas;

/**
 * The screens the start-up check's success path leads to paint whole, their missing images
 * standing in as blank placeholders.
 */
public class PaintTest {

    @Test(timeout = 60000)
    public void theChoiceTheMenuAndTheLoginPaintWhole() throws Exception {
        assertEquals("game4.GameScreen3 game4.MenuScreen game4.MainScreen", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Graphics3 painter = new Graphics3(Image.createImage(GameMain.getWidth(), GameMain.getHeight()).getGraphics());
            Screens.passTheCheck();
            String painted = paint(painter);
            GameStringsKt.activate(GameCanvas.gameScreen.secondaryTool);
            painted += " " + paint(painter);
            GameStringsKt.activate(MenuScreen.getSecondCommand());
            return painted + " " + paint(painter);
        }

        private static String paint(Graphics3 painter) {
            GameCanvas.gameScreen.paint(painter);
            return GameCanvas.gameScreen.getClass().getName();
        }
    }
}
