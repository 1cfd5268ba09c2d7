package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

/**
 * Command callback for text-entry fields.
 * Confirms accept the current text, then restore the canvas and set the field's editing flag.
 */
public final class CommandHandler implements CommandListener {

	/** Field receiving confirmed text. */
	private TextEntry controller;

	/** Current text-entry view. */
	private final TextBox inputBox;

	static {
		Static.regClass(41);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/** @param controller target text-entry field @param inputBox backing input view */
	CommandHandler(TextEntry controller, TextBox inputBox) {
		this.controller = controller;
		this.inputBox = inputBox;
	}

	/** @param c command fired by the active input view */
	@Override
	public final void commandAction(Command c, Displayable d) {
		// Only the confirm command applies the text. Any other command, such as cancel, discards
		// the entry but still restores the canvas below.
		if (ResourceStrings.matchesLabel(getLabel(c), ResourceStrings.getConfirmLabel())) {
			// The text is read from the box at the moment of confirmation.
			ConstantAccessor.applyText(getController(this), readText(getInputBox(this)));
		}

		// Every command returns the display to the shared canvas and forces full-screen mode,
		// which the text box replaced.
		Display display = getDisplay(Platform.getMidlet());
		setCurrent(display, StringHelper.getCanvas());
		setFullScreen(StringHelper.getCanvas(), true);
		// Set after any command, confirmed or not, once the canvas is current again.
		getController(this).editing = true;
	}

	// Static helpers; each one only acts when its phase check passes.

	public static String readText(Object box) {
		return StringDecoder.phase() <= 0 ? ((TextBox) box).getString() : null;
	}

	public static TextBox getInputBox(Object handler) {
		return Levels.phase() > 0 ? ((CommandHandler) handler).inputBox : null;
	}

	public static TextEntry getController(Object handler) {
		return StringHelper.phase() <= 0 ? ((CommandHandler) handler).controller : null;
	}

	public static Display getDisplay(Object midlet) {
		return Levels.phase() > 0 ? Display.getDisplay((MIDlet) midlet) : null;
	}

	public static void setCurrent(Object display, Object d) {
		// Switches the display only when the phase is negative, a stricter test than the getters
		// here.
		if (StringHelper.phase() < 0) {
			((Display) display).setCurrent((Displayable) d);
		}
	}

	public static String getLabel(Object c) {
		return StringHelper.phase() <= 0 ? ((Command) c).getLabel() : null;
	}

	public static void setFullScreen(Object canvas, boolean flag) {
		// Like setCurrent, this acts only on a negative phase, unlike GameCanvas2.setFullScreen,
		// which needs a positive one.
		if (StringHelper.phase() < 0) {
			((Canvas) canvas).setFullScreenMode(flag);
		}
	}

	/** Clears command machinery for new session. */
	public static void clears() {
	}
}
