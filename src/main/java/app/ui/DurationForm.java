/*
 * Shows a form with three three-character numeric fields for days, hours and minutes, plus a
 * confirm command and an exit command, and keeps one shared instance reachable through
 * getInstance. updateTimeFields splits a millisecond time into whole minutes, hours and days,
 * writes them into the fields and puts the form on screen. On confirm, commandAction parses the
 * fields back into one millisecond duration stored in SharedBuffers.durationMillis. Every command
 * then returns the display to the main canvas in full-screen mode. Labels are decoded from
 * encodedStrings during construction, so cinitclone must have filled that array and clears must
 * not have run since.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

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
 * Acts as its own CommandListener, so both of its commands arrive at commandAction.
 */
public final class DurationForm extends Form implements CommandListener {

    /**
     * Created on demand by getInstance and dropped by clears.
     */
    private static DurationForm instance;
    /**
     * Holds the encoded label data read by every constructor label through getEncodedStrings; null
     * after clears until cinitclone runs again.
     */
    private static short[] encodedStrings;

    private TextField days;
    private TextField hours;
    private TextField minutes;
    private Command confirmCommand;

    /**
     * Each label is decoded from encodedStrings; its start, length and key are each a constant
     * XORed with toInt of an external value.
     */
    public DurationForm() {
        super(decodeString(getEncodedStrings(), 0x1ac90e ^ toInt(Drawing.titleStart()),
                0x1aab63 ^ toInt(Flags.titleLength()), 0x1ac80c ^ toInt(Drawing.titleKey())));
        // Maximum size 3 and constraint 2 (TextField.NUMERIC) limit entry to digits, so each field
        // holds at most three digits.
        TextField field = new TextField(decodeViaLookup(getEncodedStrings(), 0x1aaed8 ^ toInt(Drawing.daysLabelStart()),
                0x1aaf9b ^ toInt(Lookups.daysLabelLength()), 0x1ab2ff ^ toInt(ConstantLookup.daysLabelKey())),
                StringPool.defaultText(), 3, 2);
        // The field references are kept so updateTimeFields and commandAction can reach them
        // through the static accessors.
        days = field;
        appendItem(this, field);
        TextField field1 = new TextField(decodeViaDecoder(getEncodedStrings(), 0x1ab6ad ^ toInt(StringTable.hoursLabelStart()),
                0x1aaf18 ^ toInt(Flags.hoursLabelLength()), 0x1acf87 ^ toInt(Lookups.hoursLabelKey())),
                StringPool.defaultText(), 3, 2);
        hours = field1;
        appendItem(this, field1);
        TextField field2 = new TextField(decodeViaDecoder(getEncodedStrings(), 0x1aa7cc ^ toInt(Lookups.minutesLabelStart()),
                0x1aab7d ^ toInt(StringTable.minutesLabelLength()), 0x1ab813 ^ toInt(Flags.minutesLabelKey())),
                StringPool.defaultText(), 3, 2);
        minutes = field2;
        appendItem(this, field2);
        // Type 4 is Command.OK and type 7 is Command.EXIT, both at priority 0.
        Command command = new Command(decodeString(getEncodedStrings(),
                0x1ac5db ^ toInt(StringTable.confirmLabelStart()), 0x1aab9c ^ toInt(Flags.confirmLabelLength()),
                0x1ab8ea ^ toInt(StringTable2.confirmLabelKey())), 4, 0);
        // Kept so commandAction can recognise this exact command by reference.
        confirmCommand = command;
        addCommand(this, command);
        addCommand(this, new Command(decodeViaLookup(getEncodedStrings(), 0x1ababb ^ toInt(Lookups.exitLabelStart()),
                0x1aa818 ^ toInt(Drawing.exitLabelLength()), 0x1ab6e0 ^ toInt(Drawing.exitLabelKey())), 7, 0));
        // Without this registration neither command would reach commandAction.
        setListener(this, this);
    }

    /**
     * Both the null test and the returned value go through instanceField, so the result follows
     * that helper's guard rather than reading the field directly.
     */
    public static DurationForm getInstance() {
        if (instanceField() == null) {
            instance = new DurationForm();
        }
        return instanceField();
    }

    static {
        // Registration runs first, then cinitclone fills the label data before any constructor can
        // use it.
        Static.regClass(0x72);
        cinitclone();
    }

    /**
     * Can be called again after clears to restore the label data.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{2445, 2350, 2471, 2542, 2491, 2494, 2542, 2490, 2471, 2467, 2475, 2542, 2531, 2542, 2445,
                2350, 2471, 2542, 2479, 2466, 2466, 2542, 2558, 2542, 2271, 5901, 2542, 2491, 2494, 2542, 2472, 2491,
                2466, 2466, 2542, 2490, 2471, 2467, 2475, 1179, 1202, 1077, 1196, 1269, 1184, 1189, 2567, 2601, 5277,
                2656, 2613, 2608, 679, 671, 525, 643, 727, 642, 647, 738, 798, 731, 1525, 1481, 1486, 1344, 1493};
    }

    // Each static accessor below only does its work when its guard value allows it.
    public static String textOf(Object field) {
        String string;
        if (StringTable2.textCheck() > 0) {
            string = null;
        } else {
            string = (((TextField) field).getString());
        }
        return string;
    }

    public static DurationForm instanceField() {
        DurationForm form;
        if (StringPool.appendCheck() > 0) {
            form = instance;
        } else {
            form = null;
        }
        return form;
    }

    public static TextField hoursField(Object form) {
        TextField field;
        if (StringPool.appendCheck() > 0) {
            field = (((DurationForm) form).hours);
        } else {
            field = null;
        }
        return field;
    }

    public static TextField minutesField(Object form) {
        TextField field;
        if (Lookups.minutesCheck() > 0) {
            field = null;
        } else {
            field = (((DurationForm) form).minutes);
        }
        return field;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (StringPool.appendCheck() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    public static Display getDisplay(Object midlet) {
        Display display;
        if (StringPool.appendCheck() > 0) {
            display = (Display.getDisplay((MIDlet) midlet));
        } else {
            display = null;
        }
        return display;
    }

    public static int appendItem(Object form, Object item) {
        int append;
        if (Lookups.minutesCheck() > 0) {
            append = 0;
        } else {
            append = ((Form) form).append((Item) item);
        }
        return append;
    }

    public static Command confirmCommandOf(Object form) {
        Command command;
        if (StringDecoder.toIntCheck() < 0) {
            command = (((DurationForm) form).confirmCommand);
        } else {
            command = null;
        }
        return command;
    }

    /**
     * After this, getEncodedStrings yields null and getInstance builds a new form.
     */
    public static void clears() {
        instance = null;
        encodedStrings = null;
    }

    public static short[] getEncodedStrings() {
        short[] strings;
        if (Drawing.encodedCheck() >= 0) {
            strings = (encodedStrings);
        } else {
            strings = null;
        }
        return strings;
    }

    /**
     * Returns 0 whenever the guard is non-negative; in that case each XORed label offset in the
     * constructor equals its constant alone.
     */
    public static int toInt(Object value) {
        int i;
        if (StringTable2.textCheck() >= 0) {
            i = 0;
        } else {
            i = StringTable2.intOf(value);
        }
        return i;
    }

    public static String decodeString(Object strings, int start, int length, int key) {
        String s;
        if (StringPool.appendCheck() > 0) {
            s = StringPool.decode((short[]) strings, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static void setCurrent(Object display, Object screen) {
        if (ConstantLookup.displayCheck() >= 0) {
            ((Display) display).setCurrent((Displayable) screen);
        }
    }

    public static void addCommand(Object screen, Object command) {
        if (Lookups.minutesCheck() < 0) {
            ((Displayable) screen).addCommand((Command) command);
        }
    }

    public static String decodeViaLookup(Object strings, int start, int length, int key) {
        String s;
        if (Lookups.minutesCheck() < 0) {
            s = ConstantLookup.decode((short[]) strings, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static void setListener(Object screen, Object listener) {
        if (StringPool.appendCheck() >= 0) {
            ((Displayable) screen).setCommandListener((CommandListener) listener);
        }
    }

    public static TextField daysField(Object form) {
        TextField field;
        if (StringDecoder.toIntCheck() < 0) {
            field = (((DurationForm) form).days);
        } else {
            field = null;
        }
        return field;
    }

    public static void setText(Object field, Object text) {
        if (StringPool.appendCheck() > 0) {
            ((TextField) field).setString((String) text);
        }
    }

    public static String decodeViaDecoder(Object strings, int start, int length, int key) {
        String s;
        if (Drawing.encodedCheck() >= 0) {
            s = StringDecoder.decode((short[]) strings, start, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public final void updateTimeFields() {
        // Worked example: 90,061,000 ms gives 1501 whole minutes; 1501 % 60 = 1 minute, 1501 / 60
        // = 25 hours, 25 % 24 = 1 hour, and 25 / 24 = 1 day.
        long total = ConstantLookup.timeMillis() / 60000L;
        setText(minutesField(this), Lookups.longToString(total % 60L));
        total /= 60L;
        setText(hoursField(this), Lookups.longToString(total % 24L));
        total /= 24L;
        // Days are not reduced by any modulus, so every whole day counts here.
        setText(daysField(this), Lookups.longToString(total));
        // The form is shown only after all three fields are filled.
        setCurrent(getDisplay(Flags.midlet()), this);
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // The match is by reference, so only the stored confirm command stores a duration; exit
        // skips straight to the canvas switch below.
        if (command == confirmCommandOf(this)) {
            int days;
            int hours;
            int mins;
            // A field that fails to parse counts as zero; the other fields are still read.
            try {
                days = Lookups.parseNumber(textOf(daysField(this)));
            } catch (Exception e) {
                days = 0;
            }
            try {
                hours = Lookups.parseNumber(textOf(hoursField(this)));
            } catch (Exception e) {
                hours = 0;
            }
            try {
                mins = Lookups.parseNumber(textOf(minutesField(this)));
            } catch (Exception e) {
                mins = 0;
            }
            // days, hours and minutes to milliseconds
            SharedBuffers.durationMillis = (mins + (hours + days * 24) * 60L) * 60L * 1000L;
        }
        // Runs for every command, confirm or exit, so the form always hands the screen back to the
        // main canvas.
        setCurrent(getDisplay(Flags.midlet()), StringTable2.mainCanvas());
        setFullScreen(StringTable2.mainCanvas(), true);
    }

}
