/*
 * Handles commands from a text-entry TextBox on behalf of a TextEntry owner. When the pressed
 * command's label matches the confirm label, the box's text is passed to the owner through
 * GameResources.applyText. For every command, the display then switches back to the current canvas
 * in full-screen mode and the owner is re-enabled. The static helpers wrap each platform call
 * behind a guard comparison and return null or do nothing when it fails.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final
	class TextBoxCommands implements CommandListener {
	
	/**
	 * Ties the listener to one owner and one box. The box reference is final; the owner is not.
	 */
	TextBoxCommands(final TextEntry owner, final TextBox textBox) {
		super();
		this.owner = owner;
		this.textBox = textBox;
	}
	private TextEntry owner;
	private final TextBox textBox;

	static { 
		Static.regClass(41); 
		cinitclone();
	}
	
	public static void cinitclone() {}

	public static String textOf(final Object textbox) {
		return StringDecoder.guard() <= 0 ? ((TextBox)textbox).getString() : null;
	}
	
	public static TextBox textBoxOf(final Object commands) {
		return ConstantAccessors.guard() > 0 ? ((TextBoxCommands)commands).textBox : null;
	}

	public static TextEntry ownerOf(final Object commands) {
		return GameResources2.guard() <= 0 ? ((TextBoxCommands)commands).owner : null;
	}
	public static Display displayOf(final Object midlet) {
		return ConstantAccessors.guard() > 0 ? Display.getDisplay((MIDlet)midlet) : null;
	}
	public static void setCurrent(final Object display, final Object item) {
		if (GameResources2.guard() < 0) ((Display) display).setCurrent((Displayable) item);
	}
public static String labelOf(final Object command) {
	return GameResources2.guard() <= 0 ? ((Command)command).getLabel() : null;
}
	public static void setFullScreen(final Object screen, final boolean fullScreen) {
		if (GameResources2.guard() < 0) ((Canvas) screen).setFullScreenMode(fullScreen);
	}

	@Override
	public final void commandAction(final Command command, final Displayable displayable) {
		// Labels are compared rather than Command identity, so any command whose label equals
		// confirmLabel() commits the text.
		if (StringConstants.textEquals(labelOf(command),  StringConstants.confirmLabel() ))
			GameResources.applyText(ownerOf(this), textOf(textBoxOf(this)));
		// These steps run for confirm and every other command alike, restoring the game canvas in
		// full-screen mode.
		setCurrent(displayOf( StringTable.midlet()), GameResources2.currentCanvas());
		setFullScreen(GameResources2.currentCanvas(), true);
		// The owner is re-enabled only after the canvas has been shown again.
		ownerOf(this).enabled = true;
	}

	public static void clears() { }

}
