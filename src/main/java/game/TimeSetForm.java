/*
 * A MIDP form with three numeric fields lets the user view and change a game time as days, hours
 * and minutes. updateFields splits AccessorHub.getElapsedMillis() into those three parts, fills
 * the fields and shows the form. On OK, commandAction parses the fields back into milliseconds and
 * stores them in GameSystem.timeMillis. Every command then returns the display to the game canvas
 * in full-screen mode. The form's texts come from the static keys array, which the static
 * initializer fills before any constructor runs. Most UI calls go through static helpers that act
 * only when a guard value read from another class holds.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class TimeSetForm
	extends Form
	implements CommandListener
{
	private TextField daysField;
	private TextField hoursField;
	private TextField minutesField;
	private Command okCommand;
	/**
	 * Holds the one cached form between getInstance calls; clears resets it to null.
	 */
	private static TimeSetForm instance;
	/**
	 * Passed with three masked ints to the text helpers; filled by cinitclone and set to null by
	 * clears.
	 */
	private static short[] keys;

	static
	{
		Static.regClass(114);
		// Fills keys before any constructor call, because every label below reads it through
		// getKeys.
		cinitclone();
	}

	public TimeSetForm()
	{
		// Each int argument is a value from another class, converted by toIntOrZero and XORed with
		// a fixed constant.
		super(decodeGame(getKeys(),toIntOrZero(ConstantAccessors.keyB())^0x1AC90E,toIntOrZero(StringTable.keyF())^0x1AAB63,toIntOrZero(ConstantAccessors.keyA())^0x1AC80C));
		// Each field starts with GameResources.emptyText(), holds at most three characters and
		// takes only digits, so at most 999 can be typed.
		daysField=new TextField(decodeAccessor(getKeys(),toIntOrZero(ConstantAccessors.keyC())^0x1AAED8,toIntOrZero(StaticAccessors.getFlagA())^0x1AAF9B,toIntOrZero(AccessorHub.labelKey())^0x1AB2FF),GameResources.emptyText(),3,TextField.NUMERIC);
		appendItem(this,daysField);
		hoursField=new TextField(decodeString(getKeys(),toIntOrZero(StringConstants.keyK())^0x1AB6AD,toIntOrZero(StringTable.keyG())^0x1AAF18,toIntOrZero(StaticAccessors.flagB())^0x1ACF87),GameResources.emptyText(),3,TextField.NUMERIC);
		appendItem(this,hoursField);
		minutesField=new TextField(decodeString(getKeys(),toIntOrZero(StaticAccessors.flagC())^0x1AA7CC,toIntOrZero(StringConstants.keyL())^0x1AAB7D,toIntOrZero(StringTable.keyH())^0x1AB813),GameResources.emptyText(),3,TextField.NUMERIC);
		appendItem(this,minutesField);
		okCommand=new Command(decodeGame(getKeys(),toIntOrZero(StringConstants.commandKey())^0x1AC5DB,toIntOrZero(StringTable.keyI())^0x1AAB9C,toIntOrZero(GameResources2.keyJ())^0x1AB8EA),Command.OK,0);
		addCommand(this,okCommand);
		// The EXIT command is not kept in a field; commandAction handles it like any non-OK
		// command and only returns to the canvas.
		addCommand(this,new Command(decodeAccessor(getKeys(),toIntOrZero(StaticAccessors.flagD())^0x1AABBB,toIntOrZero(ConstantAccessors.keyE())^0x1AA818,toIntOrZero(ConstantAccessors.keyD())^0x1AB6E0),Command.EXIT,0));
		setCommandListener(this,this);
	}

	public static TimeSetForm getInstance()
	{
		// A new form is built whenever currentInstance yields null; otherwise the stored one is
		// reused.
		if (currentInstance()==null)
		{
			instance=new TimeSetForm();
		}
		return currentInstance();
	}

	public final void updateFields()
	{
		// Example: 93,780,000 ms gives 1563 minutes, so 1563%60=3 minutes, 26%24=2 hours and
		// 26/24=1 day; the day count is never wrapped.
		long l=AccessorHub.getElapsedMillis()/60000l;
		setText(getMinutesField(this),StaticAccessors.formatNumber(l%60l));
		l/=60l;
		setText(getHoursField(this),StaticAccessors.formatNumber(l%24l));
		l/=24l;
		setText(getDaysField(this),StaticAccessors.formatNumber(l));
		setCurrent(getDisplay(StringTable.getMidlet()),this);
	}

	@Override
	public final void commandAction(Command c,Displayable display)
	{
		if (c==getOkCommand(this))
		{
			// Each field is parsed on its own: a field that fails to parse counts as zero, and the
			// other fields are still read.
			int days=0;
			int hours=0;
			int minutes=0;
			try
			{
				days=StaticAccessors.parseInt(getText(getDaysField(this)));
			}
			catch (Exception xc)
			{
			}
			try
			{
				hours=StaticAccessors.parseInt(getText(getHoursField(this)));
			}
			catch (Exception xc)
			{
			}
			try
			{
				minutes=StaticAccessors.parseInt(getText(getMinutesField(this)));
			}
			catch (Exception xc)
			{
			}
			// Arithmetic is done in long through the long literals; days=1, hours=2, minutes=3
			// gives 1563 minutes, that is 93,780,000 ms, which reverses updateFields. Out-of-range
			// parts such as 90 minutes are not clamped and simply add on.
			GameSystem.timeMillis=(((days*24l)+hours)*60l+minutes)*60000l;
		}
		// Runs for OK and EXIT alike, so cancelling leaves timeMillis unchanged.
		setCurrent(getDisplay(StringTable.getMidlet()),GameResources2.getCanvas());
		setFullScreen(GameResources2.getCanvas(),true);
	}

	public static void cinitclone()
	{
		// Must run again after clears, or getKeys hands a null array to the helpers.
		keys=new short[]{2445,2350,2471,2542,2491,2494,2542,2490,2471,2467,2475,2542,2531,2542,2445,2350,2471,2542,2479,2466,2466,2542,2558,2542,2271,5901,2542,2491,2494,2542,2472,2491,2466,2466,2542,2490,2471,2467,2475,1179,1202,1077,1196,1269,1184,1189,2567,2601,5277,2656,2613,2608,679,671,525,643,727,642,647,738,798,731,1525,1481,1486,1344,1493};
	}

	public static void clears()
	{
		// Dropping the instance makes the next getInstance build a fresh form.
		instance=null;
		keys=null;
	}

	/**
	 * Each helper below casts its Object arguments to the lcdui type and acts only when its guard
	 * holds; otherwise it returns null or 0, or does nothing.
	 */
	public static Display getDisplay(Object midlet)
	{
		return GameResources.getLevel()<=0?null:Display.getDisplay((MIDlet)midlet);
	}

	public static void setCurrent(Object display,Object displayable)
	{
		if (AccessorHub.getAccessFlag()>=0)
		((Display)display).setCurrent((Displayable)displayable);
	}

	public static void setFullScreen(Object canvas,boolean fullScreen)
	{
		if (GameResources.getLevel()>0)
		((Canvas)canvas).setFullScreenMode(fullScreen);
	}

	public static void setText(Object textField,Object string)
	{
		if (GameResources.getLevel()>0)
		((TextField)textField).setString((String)string);
	}

	public static String getText(Object textField)
	{
		// Returns null when the guard fails; commandAction's catch blocks then leave that part at
		// zero if parsing throws.
		return GameResources2.getMode()<=0?((TextField)textField).getString():null;
	}

	public static TimeSetForm currentInstance()
	{
		return GameResources.getLevel()<=0?null:instance;
	}

	public static Command getOkCommand(Object form)
	{
		return StringDecoder.getLevel()<0?((TimeSetForm)form).okCommand:null;
	}

	public static int appendItem(Object form,Object item)
	{
		return StaticAccessors.getSignFlag()>0?0:((Form)form).append((Item)item);
	}

	public static TextField getMinutesField(Object form)
	{
		return StaticAccessors.getSignFlag()>0?null:((TimeSetForm)form).minutesField;
	}

	public static void addCommand(Object displayable,Object command)
	{
		if (StaticAccessors.getSignFlag()<0)
		((Displayable)displayable).addCommand((Command)command);
	}

	public static TextField getHoursField(Object form)
	{
		return GameResources.getLevel()<=0?null:((TimeSetForm)form).hoursField;
	}

	public static short[] getKeys()
	{
		return ConstantAccessors.isKeysReady()<0?null:keys;
	}

	public static String decodeGame(Object keys,int offset,int mask,int id)
	{
		return GameResources.getLevel()>0?GameResources.decode((short[])keys,offset,mask,id):null;
	}

	public static String decodeAccessor(Object keys,int offset,int mask,int id)
	{
		return StaticAccessors.getSignFlag()<0?AccessorHub.decode((short[])keys,offset,mask,id):null;
	}

	public static TextField getDaysField(Object form)
	{
		return StringDecoder.getLevel()<0?((TimeSetForm)form).daysField:null;
	}

	public static String decodeString(Object keys,int offset,int mask,int id)
	{
		return ConstantAccessors.isKeysReady()<0?null:StringDecoder.decode((short[])keys,offset,mask,id);
	}

	public static void setCommandListener(Object displayable,Object commandListener)
	{
		if (GameResources.getLevel()>=0)
		((Displayable)displayable).setCommandListener((CommandListener)commandListener);
	}

	public static int toIntOrZero(Object obj)
	{
		// When the guard fails the result is 0, so the constructor's XOR leaves just the constant.
		return GameResources2.getMode()<0?GameResources2.toInt(obj):0;
	}
}
