package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.Settings;
import game4.Sprite2;
import game4.main.GameCanvas;

/**
 * Sound set off, and vibration set off, are saved and read back when the login screen opens after
 * a restart. The record names are hidden strings, so both share one record.
 */
public class OptionsTest {

    @Test(timeout = 60000)
    public void soundOffAndVibrationOffAreSavedAndReadBack() throws Exception {
        assertEquals("off 2 2", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            GameCanvas.mapView.onEnter();
            // The sound item toggles the sound off and saves it.
            GameStringsKt.activate(new Sprite2("", GameCanvas.mapView, 1007, null));
            // A restart: the statics start again, the record store keeps its records.
            Settings.soundEnabled = true;
            GameCanvas.mapView.onEnter();
            String sound = Settings.soundEnabled ? "on" : "off";
            int soundRecord = GameMain.readRecord("");
            // The vibration item asks on or off; its off command saves off.
            GameStringsKt.activate(new Sprite2("", GameCanvas.mapView, 1005, null));
            GameStringsKt.activate(GameCanvas.currentDialog.leftButton);
            GameCanvas.mapView.onEnter();
            return sound + " " + soundRecord + " " + GameMain.readRecord("");
        }
    }
}
