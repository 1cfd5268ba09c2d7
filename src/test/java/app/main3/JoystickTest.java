package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.Config;
import game4.ConfigAccessor;
import game4.Radar;
import game4.RecordCache;

/**
 * A drag on the touch joystick, in the lower left of a touch screen wide enough to hold it, holds
 * the direction key of the drag.
 */
public class JoystickTest {

    static {
        // The joystick stands 100 pixels left of the centre, so a screen 240 wide.
        System.setProperty("host.device", "240 320");
    }

    @Test(timeout = 60000)
    public void aDragSetsTheDirectionOfTheDrag() throws Exception {
        assertEquals("[2] [4]", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            // The map the player stands in comes from the game server.
            Config.currentState = new RecordCache();
            Radar radar = new Radar();
            Object screen = ConfigAccessor.screenOf(game4.GameCanvas.instance);
            game4.GameCanvas.pointerPressedOn(screen, 18, 260);
            radar.update();
            game4.GameCanvas.pointerDraggedOn(screen, 18, 230);
            radar.update();
            String up = held();
            // Back to the anchor's row, then to the left, in steady steps.
            game4.GameCanvas.pointerDraggedOn(screen, 18, 258);
            radar.update();
            game4.GameCanvas.pointerDraggedOn(screen, 2, 258);
            radar.update();
            return up + " " + held();
        }

        /** The direction keys held. */
        private static String held() {
            StringBuffer keys = new StringBuffer();
            for (int i = 0; i < 14; i++) {
                if (game4.main.GameCanvas.keyHandled[i]) {
                    keys.append(keys.length() == 0 ? "" : ",").append(i);
                }
            }
            return "[" + keys + "]";
        }
    }
}
