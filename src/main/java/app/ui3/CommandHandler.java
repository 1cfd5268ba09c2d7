/*
 * Lets a text box's commands hand its text to a T9Screen and then return to the main game screen.
 * commandAction compares the command's label with a label taken from StringTables. On a match it
 * pushes the box's current text to the owner through StaticValues.pushText. For every command it
 * then asks for the StringConstants displayable to be made current in full-screen mode, and marks
 * the owner active. Each static helper wraps one MIDP call behind a check value from another
 * class, and returns null or skips the call when that check fails.
 */
package app.ui3;

import app.ui3.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class CommandHandler implements CommandListener
{

	static
	{
		Static.regClass(41);
		cinitclone();
	}

	/**
	 * The box whose text is read when the matching command fires; it is fixed at construction.
	 */
	private final TextBox box;

	/**
	 * The screen that receives the pushed text and is set active after every command.
	 */
	private T9Screen owner;

	public static void cinitclone()
	{
	}

	CommandHandler(final T9Screen t9Screen, final TextBox box)
	{
		this.owner = t9Screen;
		this.box = box;
	}

	public static String textOf(final Object target)
	{
		// Returns the box's contents only when zeroCheck is zero or negative, and null otherwise.
		return ((StringDecoder.zeroCheck()) <= 0) ? ((TextBox) target).getString() : null;
	}

	public static TextBox boxOf(final Object target)
	{
		return ((ConstantTable.checkLevel()) > 0) ? ((CommandHandler) target).box : null;
	}

	public static T9Screen ownerOf(final Object target)
	{
		return ((StringConstants.signCheck()) <= 0) ? ((CommandHandler) target).owner : null;
	}

	public static Display displayOf(final Object target)
	{
		return ((ConstantTable.checkLevel()) > 0) ? Display.getDisplay((MIDlet) target) : null;
	}

	public static void setCurrent(final Object display, final Object displayable)
	{
		if (StringConstants.signCheck() < 0)
		{
			((Display) display).setCurrent((Displayable) displayable);
		}
	}

	public static String labelOf(final Object command)
	{
		return ((StringConstants.signCheck()) <= 0) ? ((Command) command).getLabel()
				: null;
	}

	public static void setFullScreen(final Object canvas, final boolean fullScreen)
	{
		if (StringConstants.signCheck() < 0)
		{
			((Canvas) canvas).setFullScreenMode(fullScreen);
		}
	}

	@Override
	public final void commandAction(final Command command, Displayable displayable)
	{
		// Commands are matched by label text rather than by Command identity, so any command
		// carrying the same label triggers the push.
		if (StringTables.equalsText(labelOf(command), StringTables.getCommandLabel()))
		{
			StaticValues.pushText(ownerOf(this), textOf(boxOf(this)));
		}
		// This runs whether or not the label matched, so every command leaves the text box and
		// returns to the shared displayable.
		setCurrent(displayOf(ArrayUtil.getMidlet()), StringConstants.getDisplayable());
		setFullScreen(StringConstants.getDisplayable(), true);
		ownerOf(this).isActive = true;
	}

	public static void clears()
	{
	}

}
