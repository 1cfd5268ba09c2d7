/*
 * Builds a form with three numeric fields for days, hours and minutes, plus an OK and an EXIT
 * command. refreshFields splits the timer value from ConnectionFactory into the three fields and
 * shows the form. On OK, commandAction parses the fields and stores their total in
 * Game.durationMillis. Any command then returns the display to the game canvas. One lazily created
 * instance and the string table are kept in static fields; the static block fills the table before
 * the constructor reads labels from it, and clears drops both. Every helper runs its action only
 * when a guard value from another class has the sign it tests.
 */
package game4;

import game4.main.ConnectionFactory;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * A single shared instance is kept in a static field; getInstance builds it and peekInstance reads
 * it.
 */
public final class TimerSettingsForm extends Form implements CommandListener {
    private static TimerSettingsForm instance;
    private TextField days;
    private TextField hours;
    private TextField minutes;
    private Command okCommand;

    /**
     * Labels are decoded from this table by offset, length and key.
     */
    private static short[] stringData;

    /**
     * Each label comes from a decode helper given the shared table, with offset, length and key
     * each formed by XOR of a constant and a value from another class. So the table must be filled
     * before the first construction.
     */
    public TimerSettingsForm() {
        super(decodeViaGameMain(getStringData(), 1755406 ^ toInt(StaticValues.titleOffset()), 1747811 ^ toInt(ValueAccessors.titleLength()), 1755148 ^ toInt(StaticValues.titleKey())));
        short[] stringData = getStringData();
        int daysKey = toInt(ConnectionFactory.daysLabelKey());
        // A label, default text, a maximum size of 3 characters and the NUMERIC constraint.
        // Together these keep each entry to at most three digits.
        TextField daysField = new TextField(decodeViaConnection(stringData, 1748696 ^ toInt(StaticValues.daysLabelOffset()), 1748891 ^ toInt(GameState.daysLabelLength()), daysKey ^ 1749759), GameMain.getDefaultText(), 3, TextField.NUMERIC);
        this.days = daysField;
        appendItem(this, daysField);
        short[] stringData2 = getStringData();
        int hoursKey = toInt(GameState.hoursLabelKey());
        TextField hoursField = new TextField(decodeViaStringDecoder(stringData2, 1750701 ^ toInt(StringTable.hoursLabelOffset()), 1748760 ^ toInt(ValueAccessors.hoursLabelLength()), hoursKey ^ 1757063), GameMain.getDefaultText(), 3, TextField.NUMERIC);
        this.hours = hoursField;
        appendItem(this, hoursField);
        short[] stringData3 = getStringData();
        int minutesKey = toInt(ValueAccessors.minutesLabelKey());
        TextField minutesField = new TextField(decodeViaStringDecoder(stringData3, 1746892 ^ toInt(GameState.minutesLabelOffset()), 1747837 ^ toInt(StringTable.minutesLabelLength()), minutesKey ^ 1751059), GameMain.getDefaultText(), 3, TextField.NUMERIC);
        this.minutes = minutesField;
        appendItem(this, minutesField);
        short[] stringData4 = getStringData();
        int okKey = toInt(GameStringsKt.okLabelKey());
        // commandAction tells the OK and EXIT commands apart by reference to okCommand, not by
        // type.
        Command command = new Command(decodeViaGameMain(stringData4, 1754587 ^ toInt(StringTable.okLabelOffset()), 1747868 ^ toInt(ValueAccessors.okLabelLength()), okKey ^ 1751274), Command.OK, 0);
        this.okCommand = command;
        addCommandTo(this, command);
        short[] stringData5 = getStringData();
        int exitKey = toInt(StaticValues.exitLabelKey());
        addCommandTo(this, new Command(decodeViaConnection(stringData5, 1751739 ^ toInt(GameState.exitLabelOffset()), 1746968 ^ toInt(StaticValues.exitLabelLength()), exitKey ^ 1750752), Command.EXIT, 0));
        // The form listens to its own commands, so a press on OK or EXIT reaches commandAction
        // below.
        setListener(this, this);
    }

    /**
     * Assigns a new array to stringData, replacing any earlier one, including the null left by
     * clears. The static block calls it at class load.
     */
    public static void cinitclone() {
        stringData = new short[]{(short) 2445, (short) 2350, (short) 2471, (short) 2542, (short) 2491, (short) 2494, (short) 2542, (short) 2490, (short) 2471, (short) 2467, (short) 2475, (short) 2542, (short) 2531, (short) 2542, (short) 2445, (short) 2350, (short) 2471, (short) 2542, (short) 2479, (short) 2466, (short) 2466, (short) 2542, (short) 2558, (short) 2542, (short) 2271, (short) 5901, (short) 2542, (short) 2491, (short) 2494, (short) 2542, (short) 2472, (short) 2491, (short) 2466, (short) 2466, (short) 2542, (short) 2490, (short) 2471, (short) 2467, (short) 2475, (short) 1179, (short) 1202, (short) 1077, (short) 1196, (short) 1269, (short) 1184, (short) 1189, (short) 2567, (short) 2601, (short) 5277, (short) 2656, (short) 2613, (short) 2608, (short) 679, (short) 671, (short) 525, (short) 643, (short) 727, (short) 642, (short) 647, (short) 738, (short) 798, (short) 731, (short) 1525, (short) 1481, (short) 1486, (short) 1344, (short) 1493};
    }

    /**
     * Works from whole minutes, since the division drops the seconds. For example, 90,061,000 ms
     * gives 1501 minutes, so minutes shows 1 (1501 % 60), hours shows 1 (25 % 24) and days shows 1
     * (25 / 24). The form is then made current.
     */
    public final void refreshFields() {
        long totalMinutes = ConnectionFactory.getTimerMillis() / 60000;
        setText(getMinutesField(this), GameState.formatNumber(totalMinutes % 60));
        long totalHours = totalMinutes / 60;
        setText(getHoursField(this), GameState.formatNumber(totalHours % 24));
        // The days field takes what is left after whole days are removed, so it has no upper wrap.
        setText(getDaysField(this), GameState.formatNumber(totalHours / 24));
        setCurrentDisplay(getDisplay(ValueAccessors.getMidlet()), this);
    }

    /**
     * Both commands end by showing the canvas in full-screen mode. Only OK changes the stored
     * duration; EXIT leaves it untouched.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        int minuteCount = 0;
        if (command == getOkCommand(this)) {
            int dayCount = 0;
            int hourCount = 0;
            // The fields are parsed in order: days, hours, minutes. If one throws, only that field
            // stays 0, while the values parsed from the others are kept. The duration
            // is still written afterwards.
            try {
                dayCount = GameState.parseNumber(getText(getDaysField(this)));
            } catch (Exception e) {
            }
            try {
                hourCount = GameState.parseNumber(getText(getHoursField(this)));
            } catch (Exception e) {
            }
            try {
                minuteCount = GameState.parseNumber(getText(getMinutesField(this)));
            } catch (Exception e) {
            }
            // days, hours and minutes converted to milliseconds
            Game.durationMillis = (minuteCount + (hourCount + dayCount * 24) * 60L) * 60L * 1000L;
        }
        setCurrentDisplay(getDisplay(ValueAccessors.getMidlet()), GameStringsKt.getCanvas());
        setFullScreen(GameStringsKt.getCanvas(), true);
    }

    /**
     * Creates the form on first use and returns the stored instance. If peekInstance reports null
     * because its guard is not positive, a new form is built on each call and the caller still
     * gets null.
     */
    public static TimerSettingsForm getInstance() {
        if (peekInstance() == null) {
            instance = new TimerSettingsForm();
        }
        return peekInstance();
    }

    /**
     * Returns the days field only when StringDecoder.guardValue() is negative; otherwise it
     * returns null.
     */
    public static TextField getDaysField(Object form) {
        if (StringDecoder.guardValue() >= 0) {
            return null;
        }
        return ((TimerSettingsForm) form).days;
    }

    public static TextField getHoursField(Object form) {
        if (GameMain.guardValue() > 0) {
            return ((TimerSettingsForm) form).hours;
        }
        return null;
    }

    /**
     * Gives the shared table, or null when StaticValues.guardValue() is negative.
     */
    public static short[] getStringData() {
        if (StaticValues.guardValue() < 0) {
            return null;
        }
        return stringData;
    }

    /**
     * Casts its argument to TextField and returns the field's current text, unless
     * GameStringsKt.guardValue() is positive.
     */
    public static String getText(Object field) {
        if (GameStringsKt.guardValue() > 0) {
            return null;
        }
        return ((TextField) field).getString();
    }

    public static TextField getMinutesField(Object form) {
        if (GameState.guardValue() > 0) {
            return null;
        }
        return ((TimerSettingsForm) form).minutes;
    }

    /**
     * Installs the listener only when GameMain.guardValue() is zero or more.
     */
    public static void setListener(Object displayable, Object listener) {
        if (GameMain.guardValue() >= 0) {
            ((Displayable) displayable).setCommandListener((CommandListener) listener);
        }
    }

    /**
     * commandAction compares each command against this reference. When StringDecoder.guardValue()
     * is zero or more, it returns null, so no command counts as OK.
     */
    public static Command getOkCommand(Object form) {
        if (StringDecoder.guardValue() >= 0) {
            return null;
        }
        return ((TimerSettingsForm) form).okCommand;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (GameMain.guardValue() <= 0) {
            return;
        }
        ((Canvas) canvas).setFullScreenMode(fullScreen);
    }

    public static Display getDisplay(Object midlet) {
        if (GameMain.guardValue() <= 0) {
            return null;
        }
        return Display.getDisplay((MIDlet) midlet);
    }

    /**
     * Returns 0 whenever GameStringsKt.guardValue() is zero or more. In that case each XOR in the
     * constructor passes its constant through unchanged.
     */
    public static int toInt(Object value) {
        if (GameStringsKt.guardValue() >= 0) {
            return 0;
        }
        return GameStringsKt.toInt(value);
    }

    /**
     * Returns the index that Form.append gives the new item, or 0 when the item is not appended.
     */
    public static int appendItem(Object form, Object item) {
        if (GameState.guardValue() > 0) {
            return 0;
        }
        return ((Form) form).append((Item) item);
    }

    /**
     * Delegates to GameMain.decode when GameMain.guardValue() is positive, and returns null
     * otherwise.
     */
    public static String decodeViaGameMain(Object data, int offset, int length, int key) {
        if (GameMain.guardValue() <= 0) {
            return null;
        }
        return GameMain.decode((short[]) data, offset, length, key);
    }

    /**
     * Switches the screen only when ConnectionFactory.guardValue() is zero or more.
     */
    public static void setCurrentDisplay(Object display, Object displayable) {
        if (ConnectionFactory.guardValue() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    public static void addCommandTo(Object displayable, Object command) {
        if (GameState.guardValue() < 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }
    }

    /**
     * Delegates to ConnectionFactory.decode, but only when GameState.guardValue() is negative.
     */
    public static String decodeViaConnection(Object data, int offset, int length, int key) {
        if (GameState.guardValue() >= 0) {
            return null;
        }
        return ConnectionFactory.decode((short[]) data, offset, length, key);
    }

    /**
     * Delegates to GameMain.decode when StaticValues.guardValue() is not negative.
     */
    public static String decodeViaStringDecoder(Object data, int offset, int length, int key) {
        if (StaticValues.guardValue() < 0) {
            return null;
        }
        return GameMain.decode((short[]) data, offset, length, key);
    }

    /**
     * Reads the instance without creating one.
     */
    public static TimerSettingsForm peekInstance() {
        if (GameMain.guardValue() <= 0) {
            return null;
        }
        return instance;
    }

    /**
     * Casts the arguments and sets the text only when GameMain.guardValue() is positive.
     */
    public static void setText(Object field, Object text) {
        if (GameMain.guardValue() <= 0) {
            return;
        }
        ((TextField) field).setString((String) text);
    }

    /**
     * Drops the instance and the string table. A later getInstance builds a new form from a null
     * table unless cinitclone runs again first.
     */
    public static void clears() {
        instance = null;
        stringData = null;
    }

    static {
        // This call runs once, when the class is loaded, before the table is filled.
        Static.regClass(114);
        cinitclone();
    }

}
