package game4;

/**
 * Holds the timer duration set on TimerSettingsForm.
 */
public class GameTimer {
    /**
     * Duration in milliseconds: days, hours and minutes entered on the form.
     */
    public static long durationMillis;
}
