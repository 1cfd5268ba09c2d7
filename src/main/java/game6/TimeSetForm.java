/*
 * Shows a form with three numeric fields for editing the game clock, plus OK and Exit commands.
 * refreshTime fills the fields from the current game time and puts the form on screen. On OK,
 * commandAction parses the fields back into GameData.gameTime in milliseconds, and on either
 * command it returns to the game canvas in full-screen mode. getInstance creates one shared form
 * lazily, and all labels are decoded from a static short table that is filled when the class
 * loads. Each static wrapper below acts only when its guard test passes; otherwise it returns null
 * or 0, or does nothing.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class TimeSetForm extends javax.microedition.lcdui.Form implements CommandListener {
	private TextField hoursField;
	private TextField minutesField;
	private TextField secondsField;

	private Command okCommand;

	private static TimeSetForm instance;

	private static short[] stringTable;

	public TimeSetForm() {
		// The title, field labels and command labels all come from the same table, and each decode
		// call gets a start, a length and a key, each formed by XOR of a constant with a value
		// read from another class.
		super(decodeFromMainAccess(getStringTable(), 0x1ac90e ^ toInt(Strings.titleStart()),
				0x1aab63 ^ toInt(StringTable2.titleLength()), 0x1ac80c ^ toInt(Strings.titleKey())));
		// Each field holds at most 3 characters and accepts only digits.
		this.hoursField = new TextField(decodeFromConnection(getStringTable(), 0x1aaed8 ^ toInt(Strings.hoursLabelStart()),
				0x1aaf9b ^ toInt(ValueLookup.hoursLabelLength()), 0x1ab2ff ^ toInt(ConnectionFactory.hoursLabelKey())),
				MainAccess.emptyText(), 3, TextField.NUMERIC);
		appendItem(this, this.hoursField);
		this.minutesField = new TextField(decodeFromStringDecoder(getStringTable(), 0x1ab6ad ^ toInt(StringTable.minutesLabelStart()),
				0x1aaf18 ^ toInt(StringTable2.minutesLabelLength()), 0x1acf87 ^ toInt(ValueLookup.minutesLabelKey())),
				MainAccess.emptyText(), 3, TextField.NUMERIC);
		appendItem(this, this.minutesField);
		this.secondsField = new TextField(decodeFromStringDecoder(getStringTable(), 0x1aa7cc ^ toInt(ValueLookup.secondsLabelStart()),
				0x1aab7d ^ toInt(StringTable.secondsLabelLength()), 0x1ab813 ^ toInt(StringTable2.secondsLabelKey())),
				MainAccess.emptyText(), 3, TextField.NUMERIC);
		appendItem(this, this.secondsField);
		this.okCommand = new Command(decodeFromMainAccess(getStringTable(), 0x1ac5db ^ toInt(StringTable.okLabelStart()),
				0x1aab9c ^ toInt(StringTable2.okLabelLength()), 0x1ab8ea ^ toInt(Controls.okLabelKey())), Command.OK, 0);
		addCommand(this, this.okCommand);
		addCommand(this, new Command(decodeFromConnection(getStringTable(), 0x1ababb ^ toInt(ValueLookup.exitLabelStart()),
				0x1aa818 ^ toInt(Strings.exitLabelLength()), 0x1ab6e0 ^ toInt(Strings.exitLabelKey())), Command.EXIT, 0));
		setCommandListener(this, this);
	}

	/**
	 * If the guard in currentInstance fails, a new form is still built and stored, but null is
	 * returned, and the next call builds another one.
	 */
	public static TimeSetForm getInstance() {
		if (currentInstance() == null) {
			instance = new TimeSetForm();
		}
		return currentInstance();
	}

	// Fills the fields from the game time, which is kept in milliseconds.
	public final void refreshTime() {
		// time counts whole game minutes, and the part below a minute is dropped, so the fields
		// show minutes, hours and days. For 90,000,000 ms, time is 1500, the seconds field gets
		// 1500 % 60 = 0, time2 is 25, the minutes field gets 25 % 24 = 1 and the hours field gets
		// 25 / 24 = 1.
		final long time = ConnectionFactory.currentGameTime() / (60 * 1000);
		setText(getSecondsField(this), ValueLookup.formatNumber(time % 60));
		final long time2 = time / 60;
		setText(getMinutesField(this), ValueLookup.formatNumber(time2 % 24));
		final long time3 = time2 / 24;
		setText(getHoursField(this), ValueLookup.formatNumber(time3));
		setCurrent(getDisplay(StringTable2.getMidlet()), this);
	}

	@Override
	public final void commandAction(Command c, Displayable d) {
		if (c == getOkCommand(this)) {
			int hours = 0;
			int minutes = 0;
			int seconds = 0;
			// If a field fails to parse, only that field stays 0, while the other fields keep
			// their parsed values.
			try {
				hours = ValueLookup.parseNumber(getText(getHoursField(this)));
			} catch (Exception e) {
			}
			try {
				minutes = ValueLookup.parseNumber(getText(getMinutesField(this)));
			} catch (Exception e) {
			}
			try {
				seconds = ValueLookup.parseNumber(getText(getSecondsField(this)));
			} catch (Exception e) {
			}
			// This reverses refreshTime: hours counts days, minutes counts hours and seconds
			// counts minutes, so 1, 1, 0 gives (0 + (1 + 24) * 60) * 60 * 1000 = 90,000,000 ms.
			// With at most three characters per field, hours * 24 stays well inside int range
			// before the long multiplications.
			GameData.gameTime = (seconds + (minutes + hours * 24) * 60L) * 60L * 1000L;
		}
		// This runs for OK and Exit alike, so Exit leaves the game time unchanged and both
		// commands return to the canvas.
		setCurrent(getDisplay(StringTable2.getMidlet()), Controls.getCanvas());
		setFullScreen(Controls.getCanvas(), true);
	}

	/**
	 * cinitclone must run again before a new form is built, because the constructor decodes its
	 * labels from this table.
	 */
	public static void clears() {
		instance = null;
		stringTable = null;
	}

	public static TimeSetForm currentInstance() {
		return ((MainAccess.guard() > 0) ? instance : null);
	}

	public static TextField getHoursField(final Object p) {
		return ((StringDecoder.guard() < 0) ? ((TimeSetForm) p).hoursField : null);
	}

	public static TextField getMinutesField(final Object p) {
		return ((MainAccess.guard() > 0) ? ((TimeSetForm) p).minutesField : null);
	}

	public static TextField getSecondsField(final Object p) {
		return ((ValueLookup.guard() <= 0) ? ((TimeSetForm) p).secondsField : null);
	}

	public static Command getOkCommand(final Object p) {
		return ((StringDecoder.guard() < 0) ? ((TimeSetForm) p).okCommand : null);
	}

	public static String decodeFromMainAccess(final Object p, final int n, final int n2, final int n3) {
		return ((MainAccess.guard() > 0) ? MainAccess.decode((short[]) p, n, n2, n3) : null);
	}

	public static String decodeFromStringDecoder(final Object p, final int n, final int n2, final int n3) {
		return ((Strings.guard() >= 0) ? StringDecoder.decode((short[]) p, n, n2, n3) : null);
	}

	public static void setText(final Object p, final Object p2) {
		if (MainAccess.guard() > 0) {
			((TextField) p).setString((String) p2);
		}
	}

	public static String getText(final Object p) {
		return ((Controls.guard() <= 0) ? ((TextField) p).getString() : null);
	}

	public static void setCurrent(final Object p, final Object p2) {
		if (ConnectionFactory.guard() >= 0) {
			((Display) p).setCurrent((Displayable) p2);
		}
	}

	public static Display getDisplay(final Object p) {
		return ((MainAccess.guard() > 0) ? Display.getDisplay((MIDlet) p) : null);
	}

	public static String decodeFromConnection(final Object p, final int n, final int n2, final int n3) {
		return ((ValueLookup.guard() < 0) ? ConnectionFactory.decode((short[]) p, n, n2, n3) : null);
	}

	public static int toInt(Object p) {
		// When the guard fails this returns 0, so the XOR in the constructor then leaves only its
		// constant.
		return ((Controls.guard() < 0) ? Controls.toInt(p) : 0);
	}

	public static int appendItem(Object form, Object item) {
		// Returns the index that Form.append assigns to the new item, or 0 if the guard fails.
		return ((ValueLookup.guard() <= 0) ? ((Form) form).append((Item) item) : 0);
	}

	public static void addCommand(Object displayable, Object command) {
		if (ValueLookup.guard() < 0) {
			((Displayable) displayable).addCommand((Command) command);
		}
	}

	public static void setFullScreen(Object canvas, boolean screen) {
		if (MainAccess.guard() > 0) {
			((Canvas) canvas).setFullScreenMode(screen);
		}
	}

	public static void setCommandListener(Object displayable, Object listener) {
		if (MainAccess.guard() >= 0) {
			((Displayable) displayable).setCommandListener((CommandListener) listener);
		}
	}

	public static short[] getStringTable() {
		return ((Strings.guard() >= 0) ? stringTable : null);
	}

	static {
		// The label table is filled here, at class load, so it exists before any form is
		// constructed.
		Static.regClass(114);
		cinitclone();
	}

	// Encoded label texts.
	public static void cinitclone() {
		stringTable = new short[] { 2445, 2350, 2471, 2542, 2491, 2494, 2542, 2490, 2471, 2467, 2475, 2542, 2531, 2542, 2445, 2350, 2471, 2542, 2479, 2466, 2466, 2542, 2558, 2542, 2271, 5901, 2542, 2491, 2494, 2542, 2472, 2491, 2466, 2466, 2542, 2490, 2471, 2467, 2475, 1179, 1202, 1077, 1196, 1269, 1184, 1189, 2567, 2601, 5277, 2656, 2613, 2608, 679, 671, 525, 643, 727, 642, 647, 738, 798, 731, 1525, 1481, 1486, 1344, 1493 };
	}
}
