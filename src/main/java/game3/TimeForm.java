/*
 * Builds a MIDP form with three numeric text fields plus OK and exit commands, used to view and
 * set an elapsed time kept in milliseconds. getInstance creates one shared form, refreshTime
 * splits ConnectionFactory.elapsedMillis() into minutes, hours and days for the fields and shows
 * the form, and commandAction turns the fields back into ChatState.elapsed on OK before returning
 * the display to FieldReader.canvas(). Every label is decoded at construction from the shared
 * encoded table. The static wrappers act only when some class's probe() value falls in a set
 * range, and otherwise do nothing or yield null or 0.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class TimeForm extends Form implements CommandListener {
    /**
     * Shared form built by getInstance and dropped by clears.
     */
    private static TimeForm instance;
    private TextField hoursField;
    private TextField minutesField;
    private TextField secondsField;
    private Command okCommand;
    /**
     * Table that the constructor and titleText read through encoded(), decoding each label with
     * three derived int parameters.
     */
    private static short[] encoded;

    static {
        // Passes this class's id 114 to Static.regClass, then fills the encoded table so the
        // labels can be decoded.
        Static.regClass(114);
        cinitclone();
    }

    public static void cinitclone() {
        encoded = new short[]{2445, 2350, 2471, 2542, 2491, 2494, 2542, 2490, 2471, 2467, 2475, 2542, 2531, 2542, 2445, 2350, 2471, 2542, 2479, 2466, 2466, 2542, 2558, 2542, 2271, 5901, 2542, 2491, 2494, 2542, 2472, 2491, 2466, 2466, 2542, 2490, 2471, 2467, 2475, 1179, 1202, 1077, 1196, 1269, 1184, 1189, 2567, 2601, 5277, 2656, 2613, 2608, 679, 671, 525, 643, 727, 642, 647, 738, 798, 731, 1525, 1481, 1486, 1344, 1493};
    }

    // Decodes the form title before the superclass constructor runs.
    private static String titleText() {
        // Each of the three decode parameters is a constant XORed with readValue of a key; when
        // readValue yields 0 the constant passes through unchanged.
        short[] ss = encoded();
        int i = readValue(ValueLookup.titleKey());
        return decodeWithStringPool(ss, 0x1ac90e ^ readValue(ValueLookup.keyOne()), 0x1aab63 ^ readValue(ArrayUtil.offsetA()), 0x1ac80c ^ i);
    }

    public TimeForm() {
        super(titleText());

        short[] ss1 = encoded();
        int i1 = readValue(ConnectionFactory.keyH());
        // Length 3 with constraint 2 (TextField.NUMERIC) limits the field to at most three digits;
        // the initial text comes from StringPool.label().
        hoursField = new TextField(decodeWithConnectionFactory(ss1, 0x1aaed8 ^ readValue(ValueLookup.keyTwo()), 0x1aaf9b ^ readValue(Accessors.keyA()), 0x1ab2ff ^ i1), StringPool.label(), 3, 2);
        appendItem(this, hoursField);
        short[] ss2 = encoded();
        int i3 = readValue(Accessors.keyD());
        minutesField = new TextField(decodeWithStringDecoder(ss2, 0x1ab6ad ^ readValue(StringTable.keyA()), 0x1aaf18 ^ readValue(ArrayUtil.offsetB()), 0x1acf87 ^ i3), StringPool.label(), 3, 2);
        appendItem(this, minutesField);
        short[] ss3 = encoded();
        int i5 = readValue(ArrayUtil.offsetC());
        secondsField = new TextField(decodeWithStringDecoder(ss3, 0x1aa7cc ^ readValue(Accessors.keyE()), 0x1aab7d ^ readValue(StringTable.keyB()), 0x1ab813 ^ i5), StringPool.label(), 3, 2);
        appendItem(this, secondsField);
        short[] ss4 = encoded();
        int i7 = readValue(FieldReader.keyG());
        // The OK command is kept in a field because commandAction compares the incoming command
        // against it to tell OK from exit.
        okCommand = new Command(decodeWithStringPool(ss4, 0x1ac5db ^ readValue(StringTable.keyC()), 0x1aab9c ^ readValue(ArrayUtil.offsetD()), 0x1ab8ea ^ i7), Command.OK, 0);
        addCommand(this, okCommand);
        short[] ss5 = encoded();
        int i8 = readValue(ValueLookup.keyFour());
        // The exit command is not stored; any command other than OK falls through to the display
        // switch in commandAction.
        Command cancelCmd = new Command(decodeWithConnectionFactory(ss5, 0x1ababb ^ readValue(Accessors.keyF()), 0x1aa818 ^ readValue(ValueLookup.keyFive()), 0x1ab6e0 ^ i8), Command.EXIT, 0);
        addCommand(this, cancelCmd);
        setListener(this, this);
    }

    /**
     * Builds the form when instance() yields null and returns what instance() yields afterwards;
     * after clears() the next call builds a fresh form.
     */
    public static TimeForm getInstance() {
        if (instance() == null) {
            instance = new TimeForm();
        }
        return instance();
    }

    /**
     * Reads a private field of a TimeForm given as Object, gated on a probe value like the other
     * wrappers; any non-TimeForm argument fails the cast.
     */
    public static TextField hoursFieldOf(Object o) {
        TextField hours;
        if (StringDecoder.probe() < 0) {
            hours = ((TimeForm) o).hoursField;
        } else {
            hours = null;
        }
        return hours;
    }

    public static TextField minutesFieldOf(Object o) {
        TextField minutes;
        if (StringPool.probe() > 0) {
            minutes = ((TimeForm) o).minutesField;
        } else {
            minutes = null;
        }
        return minutes;
    }

    public static short[] encoded() {
        short[] encodedValue;
        if (ValueLookup.probe() >= 0) {
            encodedValue = TimeForm.encoded;
        } else {
            encodedValue = null;
        }
        return encodedValue;
    }

    public static String textOf(Object o) {
        String string;
        if (FieldReader.probe() <= 0) {
            string = ((TextField) o).getString();
        } else {
            string = null;
        }
        return string;
    }

    public static TextField secondsFieldOf(Object o) {
        TextField seconds;
        if (Accessors.probe() <= 0) {
            seconds = ((TimeForm) o).secondsField;
        } else {
            seconds = null;
        }
        return seconds;
    }

    public static String decodeWithStringDecoder(Object o, int i, int i1, int i2) {
        String s;
        if (ValueLookup.probe() >= 0) {
            s = StringDecoder.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static void setListener(Object o, Object o1) {
        if (StringPool.probe() >= 0) {
            ((Displayable) o).setCommandListener((CommandListener) o1);
        }
    }

    public static Command okCommandOf(Object o) {
        Command okCommand;
        if (StringDecoder.probe() < 0) {
            okCommand = ((TimeForm) o).okCommand;
        } else {
            okCommand = null;
        }
        return okCommand;
    }

    public static void setFullScreen(Object o, boolean z) {
        if (StringPool.probe() > 0) {
            ((Canvas) o).setFullScreenMode(z);
        }
    }

    public static Display getDisplay(Object o) {
        Display display;
        if (StringPool.probe() > 0) {
            display = Display.getDisplay((MIDlet) o);
        } else {
            display = null;
        }
        return display;
    }

    /**
     * Yields 0 whenever FieldReader.probe() is not negative, so key lookups then add nothing to
     * the XOR constants.
     */
    public static int readValue(Object o) {
        int i;
        if (FieldReader.probe() < 0) {
            i = FieldReader.readInt(o);
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Returns the index that Form.append gives the new item, or 0 when the gate is closed.
     */
    public static int appendItem(Object o, Object o1) {
        int append;
        if (Accessors.probe() <= 0) {
            append = ((Form) o).append((Item) o1);
        } else {
            append = 0;
        }
        return append;
    }

    public static String decodeWithStringPool(Object o, int i, int i1, int i2) {
        String s;
        if (StringPool.probe() > 0) {
            s = StringPool.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static void setCurrent(Object o, Object o1) {
        if (ConnectionFactory.probe() >= 0) {
            ((Display) o).setCurrent((Displayable) o1);
        }
    }

    public static void addCommand(Object o, Object o1) {
        if (Accessors.probe() < 0) {
            ((Displayable) o).addCommand((Command) o1);
        }
    }

    public static String decodeWithConnectionFactory(Object o, int i, int i1, int i2) {
        String s;
        if (Accessors.probe() < 0) {
            s = ConnectionFactory.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static TimeForm instance() {
        TimeForm instance;
        if (StringPool.probe() > 0) {
            instance = TimeForm.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    public static void setText(Object o, Object o1) {
        if (StringPool.probe() > 0) {
            ((TextField) o).setString((String) o1);
        }
    }

    public final void refreshTime() {
        // The divisor is 60000, so this counts whole minutes; the next step divides by 60, then by 24.
        // For example, 90,060,000 ms gives 1501, so the seconds field shows 1, the minutes field
        // shows 1 and the hours field shows 1.
        long totalMinutes = ConnectionFactory.elapsedMillis() / 60000L;
        // The modulo keeps the first field within 0 to 59.
        setText(secondsFieldOf(this), Accessors.formatNumber(totalMinutes % 60L));
        long totalHours = totalMinutes / 60L;
        // The minutes field gets the next remainder, 0 to 23.
        setText(minutesFieldOf(this), Accessors.formatNumber(totalHours % 24L));
        long totalDays = totalHours / 24L;
        // Whole days are written without wrapping, so a large elapsed value can need more digits
        // than the field's length of 3 allows.
        setText(hoursFieldOf(this), Accessors.formatNumber(totalDays));
        // Shows this form on the display of the MIDlet returned by ArrayUtil.midlet().
        setCurrent(getDisplay(ArrayUtil.midlet()), this);
    }

    @Override
    public final void commandAction(Command cmd, Displayable d) {
        // Starts at 0 so that a failed parse of the third field, whose catch assigns nothing,
        // leaves it at 0.
        int totalMinutes = 0;
        if (cmd == okCommandOf(this)) {
            int hours;
            int minutes;
            // A parse failure leaves only that field at 0; the other fields are still read.
            parse:
            {
                try {
                    hours = Accessors.parseInt(textOf(hoursFieldOf(this)));
                } catch (Exception exception) {
                    hours = 0;
                }
                try {
                    minutes = Accessors.parseInt(textOf(minutesFieldOf(this)));
                } catch (Exception exception) {
                    minutes = 0;
                }
                try {
                    totalMinutes = Accessors.parseInt(textOf(secondsFieldOf(this)));
                } catch (Exception exception) {
                }
            }
            // Rebuilds milliseconds as days*24 for hours, then *60 for minutes plus the third
            // field, then *60 and *1000; fields 1, 1, 1 give (1 + 25*60)*60*1000 = 90,060,000,
            // matching the example in refreshTime.
            ChatState.elapsed = ((totalMinutes + ((minutes + ((hours * 24))) * 60L)) * 60L) * 1000L;
        }
        // Runs for both OK and exit, so either command returns to FieldReader.canvas() in
        // full-screen mode, but only OK changes ChatState.elapsed.
        setCurrent(getDisplay(ArrayUtil.midlet()), FieldReader.canvas());
        setFullScreen(FieldReader.canvas(), true);
    }

    /**
     * Releases the shared form and the table; encoded() then yields null until cinitclone runs
     * again, and the next getInstance builds a new form.
     */
    public static void clears() {
        instance = null;
        encoded = null;
    }
}
