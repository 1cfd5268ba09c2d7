package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;

import org.junit.Test;

import game4.Game;
import game4.TimerSettingsForm;

/**
 * The timer form opens on the display, takes days, hours and minutes, and goes back to the game
 * canvas; a field that doesn't parse counts as zero, and the fields after it keep their values.
 */
public class TimerFormTest {

    @Test(timeout = 60000)
    public void theFormOpensTakesDaysHoursAndMinutesAndAnEmptyFieldCountsAsZeroAlone() throws Exception {
        assertEquals("true 93780000 false 86580000 true", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() throws InterruptedException {
            Screens.passTheCheck();
            TimerSettingsForm form = TimerSettingsForm.getInstance();
            form.refreshFields();
            Display display = Display.getDisplay(ValueAccessors.getMidlet());
            for (int wait = 0; wait < 50 && display.getCurrent() != form; wait++) {
                Thread.sleep(100);
            }
            StringBuffer seen = new StringBuffer().append(display.getCurrent() == form);
            TimerSettingsForm.getDaysField(form).setString("1");
            TimerSettingsForm.getHoursField(form).setString("2");
            TimerSettingsForm.getMinutesField(form).setString("3");
            form.commandAction(TimerSettingsForm.getOkCommand(form), form);
            for (int wait = 0; wait < 50 && display.getCurrent() == form; wait++) {
                Thread.sleep(100);
            }
            seen.append(' ').append(Game.durationMillis).append(' ').append(display.getCurrent() == form);
            TimerSettingsForm.getHoursField(form).setString("");
            form.commandAction(TimerSettingsForm.getOkCommand(form), form);
            seen.append(' ').append(Game.durationMillis);
            form.refreshFields();
            seen.append(' ').append("1".equals(TimerSettingsForm.getDaysField(form).getString())
                    && "3".equals(TimerSettingsForm.getMinutesField(form).getString()));
            return seen.toString();
        }
    }
}
