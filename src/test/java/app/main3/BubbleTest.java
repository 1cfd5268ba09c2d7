package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import game4.Board;
import game4.Graphics3;
import game4.PopupMenu;
import game4.main.GameCanvas;

/**
 * A speech bubble over a unit: the frames tick it, the canvas draws it above the unit, and it
 * leaves the shared list when its time has run out. Its one caller, StatusWorker, is a thread
 * that nothing starts, so the try begins at the bubble's own opening (GameMain.openMenu).
 */
public class BubbleTest {

    public static class Show implements Callable {
        public Object call() throws Exception {
            Screens.passTheCheck();
            Board unit = new Board();
            unit.first = 88;
            unit.count = 150;
            unit.height = 20;
            PopupMenu bubble = GameMain.openMenu("hi", 100, unit);
            // It slides up over its first frames, from step 7 to 1.
            for (int i = 0; i < 200 && PopupMenu.getStep(bubble) > 1; i++) {
                Thread.sleep(10);
            }
            Image screen = Image.createImage(176, 220);
            Graphics3 painter = new Graphics3();
            painter.graphics = screen.getGraphics();
            painter.graphics.setColor(0x808080);
            painter.graphics.fillRect(0, 0, 176, 220);
            try {
                GameCanvas.drawTrails(painter);
            } catch (NullPointerException e) {
                // The arrow under the box is a sprite frame, whose table loads from a resource
                // under a hidden name, missing here: its draw fails after the box is drawn.
            }
            // A black box with a white edge below it, centred over the unit: the box, one 12-pixel
            // row a line and one more, rises above the unit's top (its height plus 10 above its
            // place), so its bottom edge stands at the same place whatever the lines.
            int bottom = 150 - 30 - 15 + 1 - 10 + 12;
            int[] outline = new int[1];
            int[] inside = new int[1];
            screen.getRGB(outline, 0, 1, 88, bottom, 1, 1);
            screen.getRGB(inside, 0, 1, 88, bottom - 6, 1, 1);
            String drawn = Integer.toHexString(outline[0] & 0xffffff)
                    + " " + Integer.toHexString(inside[0] & 0xffffff) + " " + ValueAccessors.getList().contains(bubble);
            for (int i = 0; i < 600 && ValueAccessors.getList().contains(bubble); i++) {
                Thread.sleep(50);
            }
            return drawn + " " + ValueAccessors.getList().contains(bubble);
        }
    }

    @Test(timeout = 60000)
    public void aBubbleIsDrawnOverItsUnitAndLeavesAfterItsTime() throws Exception {
        assertEquals("ffffff 0 true false", Host.run(Show.class));
    }
}
