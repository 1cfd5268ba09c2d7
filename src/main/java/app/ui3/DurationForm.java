/*
 * A settings form with three numeric text fields (days, hours and minutes) and an OK and an exit
 * command; it is kept as one shared instance reached through getInstance. updateFields splits
 * TimeSource.millis() into whole minutes, hours and days, writes them into the fields and puts the
 * form on screen. When OK is chosen, commandAction parses the three fields and stores the total in
 * GameClock.durationMillis; OK and exit both then return to the main canvas in full-screen mode.
 * The static helpers each do one platform call or field read only when a state value from another
 * class passes a check, and otherwise return null or 0 or do nothing. The class initializer must
 * build shortTable before the constructor runs, because every label is decoded from it; clears
 * drops both the table and the instance.
 */
package app.ui3;

import game.main.KeyConstants;
import game.main.KeyTable;
import game.main.MidletAccess;
import game.main.Numbers;
import game.main.Screens;
import game.main5.StringDecoder;
import game.main.TextDefaults;
import game.main.TimeSource;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class DurationForm extends Form implements CommandListener {
    private static DurationForm instance;
    /**
     * Encoded label text shared by all instances; the constructor reads it with a start, length
     * and key per label, and it is null after clears until cinitclone runs again.
     */
    private static short[] shortTable;
    private Command okCommand;
    private TextField daysField;
    private TextField hoursField;
    private TextField minutesField;

    static {
        // Registers with Static first, then fills shortTable, so the table exists before any
        // constructor can decode labels.
        Static.regClass(114);
        cinitclone();
    }

    /**
     * Rebuilds the 67-entry table from scratch and replaces the static reference, so calling it
     * again after clears restores what the constructor needs.
     */
    public static void cinitclone() {
        short[] table = new short[67];
        table[0] = 2445;
        table[1] = 2350;
        table[2] = 2471;
        table[3] = 2542;
        table[4] = 2491;
        table[5] = 2494;
        table[6] = 2542;
        table[7] = 2490;
        table[8] = 2471;
        table[9] = 2467;
        table[10] = 2475;
        table[11] = 2542;
        table[12] = 2531;
        table[13] = 2542;
        table[14] = 2445;
        table[15] = 2350;
        table[16] = 2471;
        table[17] = 2542;
        table[18] = 2479;
        table[19] = 2466;
        table[20] = 2466;
        table[21] = 2542;
        table[22] = 2558;
        table[23] = 2542;
        table[24] = 2271;
        table[25] = 5901;
        table[26] = 2542;
        table[27] = 2491;
        table[28] = 2494;
        table[29] = 2542;
        table[30] = 2472;
        table[31] = 2491;
        table[32] = 2466;
        table[33] = 2466;
        table[34] = 2542;
        table[35] = 2490;
        table[36] = 2471;
        table[37] = 2467;
        table[38] = 2475;
        table[39] = 1179;
        table[40] = 1202;
        table[41] = 1077;
        table[42] = 1196;
        table[43] = 1269;
        table[44] = 1184;
        table[45] = 1189;
        table[46] = 2567;
        table[47] = 2601;
        table[48] = 5277;
        table[49] = 2656;
        table[50] = 2613;
        table[51] = 2608;
        table[52] = 679;
        table[53] = 671;
        table[54] = 525;
        table[55] = 643;
        table[56] = 727;
        table[57] = 642;
        table[58] = 647;
        table[59] = 738;
        table[60] = 798;
        table[61] = 731;
        table[62] = 1525;
        table[63] = 1481;
        table[64] = 1486;
        table[65] = 1344;
        table[66] = 1493;
        shortTable = table;
    }

    /**
     * Each label's start, length and key come from a constant XORed with keyValue of an object;
     * when keyValue returns 0 the constant passes through unchanged. Each field holds at most 3
     * characters under constraint 2 (TextField.NUMERIC), so entries run from 0 to 999.
     */
    public DurationForm() {
        super(
                decodeViaTextDefaults(
                        getShortTable(),
                        0x1ac90e ^ keyValue(KeyConstants.titleStart()),
                        0x1aab63 ^ keyValue(MidletAccess.titleLength()),
                        0x1ac80c ^ keyValue(KeyConstants.titleKey())
                )
        );

        this.daysField = new TextField(
                decodeViaTimeSource(
                        getShortTable(),
                        0x1aaed8 ^ keyValue(KeyConstants.daysLabelStart()),
                        0x1aaf9b ^ keyValue(Numbers.daysLabelLength()),
                        0x1ab2ff ^ keyValue(TimeSource.daysLabelKey())
                ),
                TextDefaults.initialText(),
                3,
                2
        );
        // Items are appended in the order days, hours, minutes, and that is the order they appear
        // on the form.
        appendItem(this, this.daysField);

        this.hoursField = new TextField(
                decodeViaStringDecoder(
                        getShortTable(),
                        0x1ab6ad ^ keyValue(KeyTable.hoursLabelStart()),
                        0x1aaf18 ^ keyValue(MidletAccess.hoursLabelLength()),
                        0x1acf87 ^ keyValue(Numbers.hoursLabelKey())
                ),
                TextDefaults.initialText(),
                3,
                2
        );
        appendItem(this, this.hoursField);

        this.minutesField = new TextField(
                decodeViaStringDecoder(
                        getShortTable(),
                        0x1aa7cc ^ keyValue(Numbers.minutesLabelStart()),
                        0x1aab7d ^ keyValue(KeyTable.minutesLabelLength()),
                        0x1ab813 ^ keyValue(MidletAccess.minutesLabelKey())
                ),
                TextDefaults.initialText(),
                3,
                2
        );
        appendItem(this, this.minutesField);

        // Type 4 is Command.OK at priority 0; commandAction recognises it by comparing references
        // against this field.
        this.okCommand = new Command(
                decodeViaTextDefaults(
                        getShortTable(),
                        0x1ac5db ^ keyValue(KeyTable.okLabelStart()),
                        0x1aab9c ^ keyValue(MidletAccess.okLabelLength()),
                        0x1ab8ea ^ keyValue(Screens.okLabelKey())
                ),
                4,
                0
        );
        addCommand(this, this.okCommand);

        // Type 7 is Command.EXIT, and no field keeps it, so commandAction treats it like any
        // command other than OK.
        addCommand(
                this,
                new Command(
                        decodeViaTimeSource(
                                getShortTable(),
                                0x1ababb ^ keyValue(Numbers.exitLabelStart()),
                                0x1aa818 ^ keyValue(KeyConstants.exitLabelLength()),
                                0x1ab6e0 ^ keyValue(KeyConstants.exitLabelKey())
                        ),
                        7,
                        0
                )
        );
        // The form is its own listener, so both commands arrive at commandAction.
        setCommandListener(this, this);
    }

    /**
     * Creates the form on the first call and stores it in instance; the return value goes through
     * getInstanceField, so the textState check there applies as well.
     */
    public static DurationForm getInstance() {
        if (getInstanceField() == null) {
            instance = new DurationForm();
        }
        return getInstanceField();
    }

    /**
     * Returns the days field only while StringDecoder.decoderState() is negative, and null
     * otherwise.
     */
    public static TextField getDaysField(Object form) {
        TextField field;
        if (StringDecoder.decoderState() < 0) {
            field = ((DurationForm) form).daysField;
        } else {
            field = null;
        }
        return field;
    }

    /**
     * Returns the hours field only while TextDefaults.textState() is positive, and null otherwise.
     */
    public static TextField getHoursField(Object form) {
        TextField field;
        if (TextDefaults.textState() > 0) {
            field = ((DurationForm) form).hoursField;
        } else {
            field = null;
        }
        return field;
    }

    /**
     * Gives the table to the decoders only while KeyConstants.keyState() is zero or more.
     */
    public static short[] getShortTable() {
        short[] table;
        if (KeyConstants.keyState() >= 0) {
            table = DurationForm.shortTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Reads the field's current text only when Screens.screenState() is zero or less.
     */
    public static String getText(Object field) {
        String text;
        if (Screens.screenState() <= 0) {
            text = ((TextField) field).getString();
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the minutes field only when Numbers.numberState() is zero or less.
     */
    public static TextField getMinutesField(Object form) {
        TextField field;
        if (Numbers.numberState() <= 0) {
            field = ((DurationForm) form).minutesField;
        } else {
            field = null;
        }
        return field;
    }

    /**
     * Passes the table to StringDecoder.decode, with the start, length and key already XORed by
     * the caller.
     */
    public static String decodeViaStringDecoder(Object table, int start, int length, int key) {
        String text;
        if (KeyConstants.keyState() >= 0) {
            text = StringDecoder.decode((short[]) table, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void setCommandListener(Object displayable, Object listener) {
        if (TextDefaults.textState() >= 0) {
            ((Displayable) displayable).setCommandListener((CommandListener) listener);
        }
    }

    /**
     * The OK command reference is returned only while decoderState is negative, and commandAction
     * compares against it.
     */
    public static Command getOkCommand(Object form) {
        Command command;
        if (StringDecoder.decoderState() < 0) {
            command = ((DurationForm) form).okCommand;
        } else {
            command = null;
        }
        return command;
    }

    /**
     * Switches the canvas to full-screen mode only while textState is positive.
     */
    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (TextDefaults.textState() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    public static Display getDisplay(Object midlet) {
        Display display;
        if (TextDefaults.textState() > 0) {
            display = Display.getDisplay((MIDlet) midlet);
        } else {
            display = null;
        }
        return display;
    }

    /**
     * Produces the XOR mask for the constructor's constants: Screens.hash of the object when
     * screenState is negative, and 0 in any other case.
     */
    public static int keyValue(Object key) {
        int value;
        if (Screens.screenState() < 0) {
            value = Screens.hash(key);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the index from Form.append, or 0 when skipped; since the first appended item also
     * gets 0, the result cannot tell the two cases apart.
     */
    public static int appendItem(Object form, Object item) {
        int index;
        if (Numbers.numberState() <= 0) {
            index = ((Form) form).append((Item) item);
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * The decoder variant the constructor uses for the title and the OK label.
     */
    public static String decodeViaTextDefaults(Object table, int start, int length, int key) {
        String text;
        if (TextDefaults.textState() > 0) {
            text = TextDefaults.decodeString((short[]) table, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void setCurrent(Object display, Object displayable) {
        if (TimeSource.timeState() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    /**
     * The command is added only while numberState is negative; otherwise the form shows without
     * it.
     */
    public static void addCommand(Object displayable, Object command) {
        if (Numbers.numberState() < 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }
    }

    /**
     * The decoder variant the constructor uses for the days label and the exit label.
     */
    public static String decodeViaTimeSource(Object table, int start, int length, int key) {
        String text;
        if (Numbers.numberState() < 0) {
            text = TimeSource.decodeChars((short[]) table, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static DurationForm getInstanceField() {
        DurationForm form;
        if (TextDefaults.textState() > 0) {
            form = DurationForm.instance;
        } else {
            form = null;
        }
        return form;
    }

    /**
     * Writes into the field only while textState is positive; updateFields relies on this for all
     * three fields.
     */
    public static void setText(Object field, Object text) {
        if (TextDefaults.textState() > 0) {
            ((TextField) field).setString((String) text);
        }
    }

    /**
     * Worked case: millis 93,780,000 gives 1563 total minutes, so the minutes field shows 3 (1563
     * % 60); 26 total hours gives 2 in the hours field (26 % 24); 26 / 24 gives 1 day. The days
     * value is not reduced by a modulus, so it holds every remaining whole day.
     */
    public final void updateFields() {
        long totalMinutes = TimeSource.millis() / 60000L;
        setText(getMinutesField(this), Numbers.toText(totalMinutes % 60L));
        long totalHours = totalMinutes / 60L;
        setText(getHoursField(this), Numbers.toText(totalHours % 24L));
        long upper = totalHours / 24L;
        setText(getDaysField(this), Numbers.toText(upper));
        // The fields are filled before the form is made current, so it never shows stale values.
        setCurrent(getDisplay(MidletAccess.midlet()), this);
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Only the OK command changes the stored duration; exit skips straight to returning to the
        // canvas.
        if (command == getOkCommand(this)) {
            int days = 0;
            int hours = 0;
            int minutes = 0;
            // Fields are parsed in order, each on its own. If one throws, only that field keeps 0,
            // while the other fields keep their parsed values.
            try {
                days = Numbers.parse(getText(getDaysField(this)));
            } catch (Exception e) {
            }
            try {
                hours = Numbers.parse(getText(getHoursField(this)));
            } catch (Exception e) {
            }
            try {
                minutes = Numbers.parse(getText(getMinutesField(this)));
            } catch (Exception e) {
                // a field that fails to parse leaves only itself at zero
            }

            // days, hours and minutes converted to milliseconds
            GameClock.durationMillis = (minutes + (hours + days * 24) * 60L) * 60L * 1000L;
        }

        // Every command ends here: the main canvas is shown again and set to full screen.
        setCurrent(getDisplay(MidletAccess.midlet()), Screens.mainCanvas());
        setFullScreen(Screens.mainCanvas(), true);
    }

    /**
     * Drops the shared form and the table; the next getInstance builds a new form, and
     * getShortTable returns null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        shortTable = null;
    }
}
