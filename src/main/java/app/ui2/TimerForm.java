/*
 * Shows a form with three numeric text fields that set a countdown, and fills those fields from
 * the time still remaining. refreshDisplay splits Config.getRemainingMillis() into whole days,
 * hours of the day and minutes of the hour. The start command reverses that split and stores the
 * result in Host.countdownMillis; every command then returns to the game canvas. The form is a
 * lazily created singleton. Its title, labels and command texts come from the static short table.
 * Each library call goes through a static wrapper that runs only when a flag read from another
 * class passes.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import app.main.GameContext;
import game.main2.StringDecoder;
import game.main2.StringTable;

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
 * Acts as its own CommandListener, so the same instance both shows the fields and handles their
 * commands.
 */
public final class TimerForm extends Form implements CommandListener {
    /**
     * Despite its name, this field holds whole days: refreshDisplay writes days into it and
     * commandAction multiplies it by 24 hours.
     */
    private TextField seconds;
    /**
     * Holds the hour of the day (0 to 23 when filled by refreshDisplay), not minutes.
     */
    private TextField minutes;
    /**
     * Holds the minute of the hour (0 to 59 when filled by refreshDisplay), not hours.
     */
    private TextField hours;
    private Command startCommand;
    /**
     * Created by getInstance and dropped by clears.
     */
    private static TimerForm instance;
    private static short[] shortData;

    static {
        // Registers the class before the table is built, so the table exists once class loading
        // finishes.
        Static.regClass(114);
        cinitclone();
    }

    public static void cinitclone() {
        // Source table for every decodeText call in the constructor; clears nulls it, and only
        // cinitclone fills it again.
        shortData = new short[]{
                2445, 2350, 2471, 2542, 2491, 2494, 2542, 2490, 2471, 2467, 2475, 2542, 2531, 2542, 2445, 2350, 2471,
                2542, 2479, 2466, 2466, 2542, 2558, 2542, 2271, 5901, 2542, 2491, 2494, 2542, 2472, 2491, 2466, 2466,
                2542, 2490, 2471, 2467, 2475, 1179, 1202, 1077, 1196, 1269, 1184, 1189, 2567, 2601, 5277, 2656, 2613,
                2608, 679, 671, 525, 643, 727, 642, 647, 738, 798, 731, 1525, 1481, 1486, 1344, 1493
        };
    }

    public TimerForm() {
        // Each decode gets start, length and key values made by XORing a constant with toInt of a
        // seed; when toInt returns 0, the constant passes through unchanged.
        super(decodeText1(getShortData(), 0x1ac90e ^ toInt(ConfigAccess.getSeed2()),
                0x1aab63 ^ toInt(Display2.getSeed()), 0x1ac80c ^ toInt(ConfigAccess.getSeed())));
        // Max size 3 with constraint 2 (TextField.NUMERIC) limits entry to at most three
        // characters of a whole number. That keeps the arithmetic in commandAction small.
        this.seconds = new TextField(decodeText2(getShortData(), 0x1aaed8 ^ toInt(ConfigAccess.getSeed3()),
                0x1aaf9b ^ toInt(Constants.getFlagA()), 0x1ab2ff ^ toInt(Config.getSeed())),
                GameConfig.getEmptyText(), 3, 2);
        appendItem(this, this.seconds);
        this.minutes = new TextField(decodeText3(getShortData(), 0x1ab6ad ^ toInt(GameContext.getSeed()),
                0x1aaf18 ^ toInt(Display2.getSeed2()), 0x1acf87 ^ toInt(Constants.getFlagB())),
                GameConfig.getEmptyText(), 3, 2);
        appendItem(this, this.minutes);
        this.hours = new TextField(decodeText3(getShortData(), 0x1aa7cc ^ toInt(Constants.getFlagC()),
                0x1aab7d ^ toInt(GameContext.getSeed2()), 0x1ab813 ^ toInt(Display2.getSeed3())),
                GameConfig.getEmptyText(), 3, 2);
        appendItem(this, this.hours);
        // Command type 4 is Command.OK. commandAction identifies this command by reference,
        // through getStartCommand.
        this.startCommand = new Command(decodeText1(getShortData(), 0x1ac5db ^ toInt(GameContext.getSeed3()),
                0x1aab9c ^ toInt(Display2.getSeed4()), 0x1ab8ea ^ toInt(StringTable.getSeed())), 4, 0);
        addCommand(this, startCommand);
        // Command type 7 is Command.EXIT. It is not kept in a field, so commandAction treats it
        // like any non-start command: it only returns to the canvas.
        addCommand(this, new Command(decodeText2(getShortData(), 0x1ababb ^ toInt(Constants.getFlagE()),
                0x1aa818 ^ toInt(ConfigAccess.getSeed5()), 0x1ab6e0 ^ toInt(ConfigAccess.getSeed4())), 7, 0));
        setCommandListener(this, this);
    }

    public static TimerForm getInstance() {
        // Both the check and the return go through peekInstance, so when GameConfig.getFlag() is
        // not positive, both see null.
        if (peekInstance() == null) {
            instance = new TimerForm();
        }
        return peekInstance();
    }

    public static short[] getShortData() {
        short[] data;
        // A negative ConfigAccess flag hides the table, and callers receive null as the data
        // argument.
        if (ConfigAccess.getFlag() < 0) {
            data = null;
        } else {
            data = shortData;
        }

        return data;
    }

    /**
     * Like the other static wrappers here, this casts its Object arguments to the library type. It
     * forwards the call only when the flag test passes; otherwise it does nothing.
     */
    public static void setText(Object field, Object text) {
        if (GameConfig.getFlag() > 0) {
            ((TextField) field).setString((String) text);
        }

    }

    public static TextField getMinutesField(Object form) {
        TextField field;
        if (GameConfig.getFlag() <= 0) {
            field = null;
        } else {
            field = ((TimerForm) form).minutes;
        }

        return field;
    }

    public static void setCurrent(Object display, Object displayable) {
        if (Config.getFlag() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }

    }

    /**
     * After this, the next getInstance builds a new form, and that constructor reads the table.
     * cinitclone must run again first if the texts are needed.
     */
    public static void clears() {
        instance = null;
        shortData = null;
    }

    public static TextField getHoursField(Object form) {
        TextField field;
        if (Constants.getFlagD() > 0) {
            field = null;
        } else {
            field = ((TimerForm) form).hours;
        }

        return field;
    }

    public static TimerForm peekInstance() {
        TimerForm current;
        if (GameConfig.getFlag() <= 0) {
            current = null;
        } else {
            current = instance;
        }

        return current;
    }

    public static int appendItem(Object form, Object item) {
        int index;
        if (Constants.getFlagD() > 0) {
            index = 0;
        } else {
            // Returns the item's index in the form, or 0 when the append is skipped.
            index = ((Form) form).append((Item) item);
        }

        return index;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (GameConfig.getFlag() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }

    }

    public static Display getDisplay(Object midlet) {
        Display display;
        if (GameConfig.getFlag() <= 0) {
            display = null;
        } else {
            display = Display.getDisplay((MIDlet) midlet);
        }

        return display;
    }

    public static void setCommandListener(Object displayable, Object listener) {
        if (GameConfig.getFlag() >= 0) {
            ((Displayable) displayable).setCommandListener((CommandListener) listener);
        }

    }

    public static void addCommand(Object displayable, Object command) {
        if (Constants.getFlagD() < 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }

    }

    public static String decodeText1(Object data, int start, int length, int key) {
        String text;
        if (GameConfig.getFlag() <= 0) {
            text = null;
        } else {
            text = GameConfig.decode((short[]) data, start, length, key);
        }

        return text;
    }

    public static TextField getSecondsField(Object form) {
        TextField field;
        if (StringDecoder.getFlag() < 0) {
            field = ((TimerForm) form).seconds;
        } else {
            field = null;
        }

        return field;
    }

    public static Command getStartCommand(Object form) {
        Command command;
        if (StringDecoder.getFlag() < 0) {
            command = ((TimerForm) form).startCommand;
        } else {
            command = null;
        }

        return command;
    }

    public static String decodeText2(Object data, int start, int length, int key) {
        String text;
        if (Constants.getFlagD() < 0) {
            text = Config.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }

        return text;
    }

    public static int toInt(Object value) {
        int result;
        if (StringTable.getFlag() < 0) {
            // When StringTable's flag is not negative, this returns 0 without calling convert.
            result = StringTable.convert(value);
        } else {
            result = 0;
        }

        return result;
    }

    public static String decodeText3(Object data, int start, int length, int key) {
        String text;
        if (ConfigAccess.getFlag() < 0) {
            text = StringDecoder.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }

        return text;
    }

    public static String getText(Object field) {
        String text;
        if (StringTable.getFlag() > 0) {
            text = null;
        } else {
            text = ((TextField) field).getString();
        }

        return text;
    }

    // 更新计时显示
    public final void refreshDisplay() {
        // Integer division drops the part below one minute. For example, 93,780,000 ms gives 1563
        // whole minutes.
        long millis = Config.getRemainingMillis();
        long time = millis / 60000L;
        // 1563 % 60 = 3 minutes go into the hours field. Then 1563 / 60 = 26 hours, and 26 % 24 =
        // 2 goes into the minutes field. Then 26 / 24 = 1 day goes into the seconds field.
        setText(getHoursField(this), Constants.formatNumber(time % 60L));
        time /= 60L;
        setText(getMinutesField(this), Constants.formatNumber(time % 24L));
        time /= 24L;
        setText(getSecondsField(this), Constants.formatNumber(time));
        // Shows the form only after all three fields are filled.
        setCurrent(getDisplay(Display2.getMidlet()), this);
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Declared outside the try, so a failed hours parse keeps 0 here.
        int hoursValue = 0;
        if (command == getStartCommand(this)) {
            int secondsValue;
            int minutesValue;
            // a field that fails to parse leaves only itself at 0; the other fields are still read
            try {
                secondsValue = Constants.parseNumber(getText(getSecondsField(this)));
            } catch (Exception e) {
                secondsValue = 0;
            }
            try {
                minutesValue = Constants.parseNumber(getText(getMinutesField(this)));
            } catch (Exception e) {
                minutesValue = 0;
            }
            try {
                hoursValue = Constants.parseNumber(getText(getHoursField(this)));
            } catch (Exception e) {
            }
            // Days times 24 plus hours gives total hours; times 60 plus minutes gives total
            // minutes; then times 60,000 gives ms. Fields of 1, 2 and 3 give (3 + (2 + 24) * 60) *
            // 60 * 1000 = 93,780,000. refreshDisplay splits that back into the same values.
            Host.countdownMillis = (hoursValue + (minutesValue + secondsValue * 24) * 60L) * 60L * 1000L;
        }

        // Runs for every command, so the exit-type command also returns to the canvas, leaving
        // countdownMillis unchanged. The canvas is made current before full-screen mode is set.
        setCurrent(getDisplay(Display2.getMidlet()), StringTable.getCanvas());
        setFullScreen(StringTable.getCanvas(), true);
    }
}
