package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import game4.AnimatedSprite2;
import game4.Board;
import game4.ConfigAccessor;
import game4.Graphics3;
import game4.MainScreen;
import game4.ModelPart;

/**
 * A creature made by its constructor and given a target steps toward it on a tick, and its frame
 * is drawn where it now stands.
 */
public class CreatureTest {

    @Test(timeout = 60000)
    public void aCreatureStepsTowardItsTargetOnATickAndIsDrawnThere() throws Exception {
        // From x 40 toward a target at x 100 it closes a third of the gap; its red frame stands on
        // its feet at (60, 100).
        assertEquals("60 100 ff0000", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            // The start-up check's success path leaves no dialog open; the login screen is current.
            game4.main.GameCanvas.currentDialog = null;
            new MainScreen().onEnter();

            // Test data: no copy fills the creature type table (only the handler of incoming
            // packets, which stands in no copy, would), so the test sets up one walking type.
            Image frame = Image.createImage(8, 8);
            Graphics fill = frame.getGraphics();
            fill.setColor(0xFF0000);
            fill.fillRect(0, 0, 8, 8);
            ModelPart walker = new ModelPart();
            walker.images = new Image[] {frame};
            walker.attackFrames = new byte[][] {{0, 0, 0, 0}};
            walker.moveSpeed = 1;
            AnimatedSprite2.handlers = new ModelPart[211];
            AnimatedSprite2.handlers[100] = walker;

            // A passive walking creature of type 100 with health 10 and id 7 at (40, 100), in the
            // program's list of creatures.
            AnimatedSprite2 creature = new AnimatedSprite2((short) 1, false, false, false, true, true, 100, 10, 0, 0, 7,
                    (short) 40, (short) 100, (byte) 5, (byte) 0, true, true);
            GameState.addElement(ConfigAccessor.getEntities(), creature);
            Board target = new Board();
            target.x = 100;
            target.y = 100;
            AnimatedSprite2.findById(7).setSource(target);

            creature.updateState();
            Image screen = Image.createImage(176, 220);
            creature.drawItem(new Graphics3(screen.getGraphics()));
            int[] pixel = new int[1];
            screen.getRGB(pixel, 0, 1, 60, 99, 1, 1);
            return creature.destX + " " + creature.destY + " " + Integer.toHexString(pixel[0] & 0xFFFFFF);
        }
    }
}
