/*
 * Handles the commands of a TextBox used to edit a MultiTapTextInput, then returns the display to
 * the game canvas. Only a command whose label matches Config.getConfirmLabel() copies the TextBox
 * text into the input; any other command leaves the input's text as it was. The static helpers
 * forward casts to MIDP display classes, guarded by check() results from other classes.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class MenuListener
        implements CommandListener {

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (Config.isSame(getLabel(command), Config.getConfirmLabel())) {
            GameStateGuards.setText(getInput(this), getText(getTextBox(this)));
        }
        // Done for every command, confirm or not: the game canvas becomes current again in
        // full-screen mode and the input is marked editable.
        setCurrent(getDisplay(Math2.getMidlet()), StringTable.getCanvas());
        setFullScreen(StringTable.getCanvas(), true);
        getInput(this).editable = true;
    }

    /**
     * Keeps the input to update and the TextBox whose string is read on confirm.
     */
    MenuListener(MultiTapTextInput multitaptextinput, TextBox textbox) {
        super();
        editing = multitaptextinput;
        textBox = textbox;
    }

    public static String getText(Object obj) {
        return StringDecoder.check() > 0 ? null : ((TextBox) obj).getString();
    }

    public static void setCurrent(Object obj, Object obj1) {
        if (StringTable.check() < 0) {
            ((Display) obj).setCurrent((Displayable) obj1);
        }
    }

    public static TextBox getTextBox(Object obj) {
        return Constants.check() <= 0 ? null : ((MenuListener) obj).textBox;
    }

    public static void setFullScreen(Object obj, boolean flag) {
        if (StringTable.check() < 0) {
            ((Canvas) obj).setFullScreenMode(flag);
        }
    }

    public static String getLabel(Object obj) {
        return StringTable.check() > 0 ? null : ((Command) obj).getLabel();
    }

    public static MultiTapTextInput getInput(Object obj) {
        return StringTable.check() > 0 ? null : ((MenuListener) obj).editing;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public static Display getDisplay(Object obj) {
        // Looks up the Display for the MIDlet passed in only when Constants.check() is positive;
        // otherwise returns null.
        return Constants.check() > 0 ? Display.getDisplay((MIDlet) obj) : null;
    }

    static {
        Static.regClass(41);
        cinitclone();
    }

    private final TextBox textBox;
    private MultiTapTextInput editing;
}
