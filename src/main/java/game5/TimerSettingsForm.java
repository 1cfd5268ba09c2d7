/*
 * A J2ME form that shows a countdown as days, hours and minutes and lets the user set it again.
 * fillFields splits the remaining time from ConnectionFactory into the three fields and then shows
 * the form. The save command parses the fields and writes the total in milliseconds to
 * ChatState.timerMillis, and either command then returns to the main canvas. A single lazily built
 * instance takes its labels from a static short table. Most UI and decoding calls go through
 * static helpers that act only when a guard value elsewhere allows it, and otherwise yield null or
 * 0.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

// Form for editing the timer as days, hours and minutes.
public final class TimerSettingsForm extends Form implements CommandListener {

    /**
     * Shared form built on first use by getInstance; clears sets it back to null so the next
     * getInstance builds a fresh one.
     */
    private static TimerSettingsForm instance;
    /**
     * Encoded label text that every constructor decode reads through getEncodedData; it must be
     * filled by cinitclone before a form is built.
     */
    private static short encodedData[];
    private Command saveCommand;
    private TextField daysField, hoursField, minutesField;

    /**
     * Drops both the form and the table; call cinitclone again before building a new form, or the
     * label decodes get a null table.
     */
    public static void clears(){
        instance = null;
        encodedData = null;
    }

    /**
     * Refills the label table; the static initializer runs it once at class load, and it is needed
     * again after clears.
     */
    public static void cinitclone() {
        encodedData = new short[]{
        2445, 2350, 2471, 2542, 2491, 2494, 2542, 2490, 2471, 2467,
        2475, 2542, 2531, 2542, 2445, 2350, 2471, 2542, 2479, 2466,
        2466, 2542, 2558, 2542, 2271, 5901, 2542, 2491, 2494, 2542,
        2472, 2491, 2466, 2466, 2542, 2490, 2471, 2467, 2475, 1179,
        1202, 1077, 1196, 1269, 1184, 1189, 2567, 2601, 5277, 2656,
        2613, 2608, 679, 671, 525, 643, 727, 642, 647, 738,
        798, 731, 1525, 1481, 1486, 1344, 1493
        };
    }

    /**
     * Each label is decoded from the shared table with three keys; each key is a constant XORed
     * with decodeInt of a seed object.
     */
    public TimerSettingsForm() {
        super(decodeWithGuards(getEncodedData(),0x1ac90e^decodeInt(Constants.titleKeyB()), 0x1aab63^decodeInt(Math2.titleKeyC()), 0x1ac80c^decodeInt(Constants.titleKeyA())));
        // The fields hold at most 3 characters with constraint 2, TextField.NUMERIC, so each value
        // is limited to three digits.
        daysField = new TextField(decodeWithConnection(getEncodedData(),0x1aaed8^decodeInt(Constants.daysLabelKeyB()), 0x1aaf9b^decodeInt(ConfigAccessor.daysLabelKeyC()), 0x1ab2ff^decodeInt(ConnectionFactory.daysLabelKeyA())),GameStateGuards.defaultText(), 3, 2);
        appendItem(this, daysField);
        hoursField = new TextField(decodeWithStringDecoder(getEncodedData(),0x1ab6ad^decodeInt(Config.hoursLabelKeyB()), 0x1aaf18^decodeInt(Math2.hoursLabelKeyC()), 0x1acf87^decodeInt(ConfigAccessor.hoursLabelKeyA())), GameStateGuards.defaultText(), 3, 2);
        appendItem(this, hoursField);
        minutesField = new TextField(decodeWithStringDecoder(getEncodedData(),0x1aa7cc^decodeInt(ConfigAccessor.minutesLabelKeyB()), 0x1aab7d^decodeInt(Config.minutesLabelKeyC()), 0x1ab813^decodeInt(Math2.minutesLabelKeyA())), GameStateGuards.defaultText(), 3, 2);
        appendItem(this, minutesField);
        // Kept in a field so commandAction can tell save apart by identity; the exit command below
        // is not kept and falls through to the plain return path.
        saveCommand = new Command(decodeWithGuards(getEncodedData(),0x1ac5db^decodeInt(Config.saveLabelKeyB()), 0x1aab9c^decodeInt(Math2.saveLabelKeyC()), 0x1ab8ea^decodeInt(StringTable.saveLabelKeyA())), Command.OK, 0);
        addCommand(this, saveCommand);
        addCommand(this, new Command(decodeWithConnection(getEncodedData(),0x1ababb^decodeInt(ConfigAccessor.exitLabelKeyB()), 0x1aa818^decodeInt(Constants.exitLabelKeyC()), 0x1ab6e0^decodeInt(Constants.exitLabelKeyA())), Command.EXIT, 0));
        // The form handles its own commands, so commandAction below receives both save and exit.
        setCommandListener(this, this);
    }

    /**
     * Both the null check and the returned value go through peekInstance, so its guard affects the
     * result as well as the field.
     */
    public static TimerSettingsForm getInstance() {
        if (peekInstance() == null) {
            instance = new TimerSettingsForm();
        }
        return peekInstance();
    }

    // The static helpers below only act when their guard value allows it, else they yield null or 0.
    public static TextField getDaysField(Object tf){
        if(StringDecoder.guardValue()<0)
        return ((TimerSettingsForm)tf).daysField;

        else return null;
    }

    public static TextField getHoursField(Object tf){
        if(GameStateGuards.guardValue()>0)
        return ((TimerSettingsForm)tf).hoursField;

        else return null;
    }


    public static short[] getEncodedData()
    {
        if(Constants.guardValue()>=0)
            return encodedData;
        else return null;

    }

    public static String textOf(Object tf){
        if(StringTable.guardValue()<=0)
        return ((TextField)tf).getString();
        else return null;
    }

    public static TextField getMinutesField(Object tf){
        if(ConfigAccessor.guardValue()<=0)
        return ((TimerSettingsForm)tf).minutesField;
        else return null;
    }

    public static String decodeWithStringDecoder(Object data, int keyB, int keyC, int keyA){
        if(Constants.guardValue()>=0)
        return StringDecoder.decode((short[])data, keyB, keyC, keyA);
        else return null;
    }

    public static void setCommandListener(Object command, Object listener){
        if(GameStateGuards.guardValue()>=0)
        ((Displayable)command).setCommandListener((CommandListener)listener);
    }

    public static Command getSaveCommand(Object tf){
        if(StringDecoder.guardValue()<0)
        return ((TimerSettingsForm)tf).saveCommand;
        else return null;
    }

    public static void setFullScreen(Object display, boolean val){
        if(GameStateGuards.guardValue()>0)
        ((Canvas)display).setFullScreenMode(val);
    }

    public static Display getDisplay(Object midlet){
        if(GameStateGuards.guardValue()>0)
        return Display.getDisplay((MIDlet)midlet);
        else return null;
    }

    // Turns a seed object into the int used for the string keys.
    public static int decodeInt(Object s)
    {
        if(StringTable.guardValue()<0)
            return StringTable.hashOf(s);
        else
            return 0;
    }

    /**
     * Passes on the index that Form.append returns, or 0 when the guard blocks the append.
     */
    public static int appendItem(Object form, Object item){
        if(ConfigAccessor.guardValue()<=0)
        return ((Form)form).append((Item)item);

        else return 0;
    }

    public static String decodeWithGuards(Object data, int keyB, int keyC, int keyA){
        if(GameStateGuards.guardValue()>0)
        return GameStateGuards.decode((short[])data, keyB, keyC, keyA);
        else return null;
    }

    public static void setCurrent(Object display, Object displayable){
        if(ConnectionFactory.guardValue()>=0)
        ((Display)display).setCurrent((Displayable)displayable);
    }

    public static void addCommand(Object displaylable, Object command){
        if(ConfigAccessor.guardValue()<0)
        ((Displayable)displaylable).addCommand((Command)command);
    }

    public static String decodeWithConnection(Object data, int keyB, int keyC, int keyA){
        if(ConfigAccessor.guardValue()<0)
        return ConnectionFactory.decode((short[])data, keyB, keyC, keyA);
        else return null;
    }

    public static TimerSettingsForm peekInstance(){
        if(GameStateGuards.guardValue()>0)
        return instance;
        else return null;
    }

    public static void setText(Object tf, Object text){
        if(GameStateGuards.guardValue()>0)
        ((TextField)tf).setString((String)text);
    }

    public final void fillFields() {
        // Remaining time is in milliseconds and is cut to whole minutes, so seconds are dropped;
        // e.g. 90,061,000 ms gives 1501 minutes, shown as 1 minute, then 25 hours shown as 1 hour,
        // then 1 day.
        long remainingTime = ConnectionFactory.getRemainingTime();
        long minutes = remainingTime/(60*1000);
        setText(getMinutesField(this), ConfigAccessor.longToString(minutes%60));
        long hours = minutes/60;
        setText(getHoursField(this), ConfigAccessor.longToString(hours%24));
        // Days take no modulo, so any count that fits the field is shown whole.
        long days = hours/24;
        setText(getDaysField(this), ConfigAccessor.longToString(days));
        // The form is shown only after all three fields are filled.
        setCurrent(getDisplay(Math2.getMidlet()), this);
    }

    @Override
    public final void commandAction(Command c, Displayable d) {
        // Only the stored save command writes the timer; any other command, such as exit, just
        // leaves the form.
        if (c == getSaveCommand(this)) {

            int days = 0;
			int hours = 0;
			int minutes = 0;
            // A field that fails to parse leaves only itself at zero; the others are still read.
            try {
                days = ConfigAccessor.parseNumber(textOf(getDaysField(this)));
            } catch (Exception ex) { }
            try {
                hours = ConfigAccessor.parseNumber(textOf(getHoursField(this)));
            } catch (Exception ex) { }
            try {
                minutes = ConfigAccessor.parseNumber(textOf(getMinutesField(this)));
            } catch (Exception ex) { }

            // The 60L turns the sum into a long before the larger products, so the millisecond
            // value does not overflow an int; e.g. 1 day, 1 hour, 1 minute gives (25*60+1)*60,000
            // = 90,060,000.
            ChatState.timerMillis = ((days*24 + hours)*60L + minutes)*60L*1000L;
        }
        // Both save and exit end here, and full-screen mode is set again on the main canvas after
        // it is made current.
        setCurrent(getDisplay(Math2.getMidlet()), StringTable.mainCanvas());
        setFullScreen(StringTable.mainCanvas(), true);
    }

    static {
		Static.regClass(114);
        // Fills the table at class load, so the first getInstance can decode its labels.
        cinitclone();
    }

}
