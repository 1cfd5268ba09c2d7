/*
 * Handles the commands of a TextBox used for text entry. When the confirm command fires, the box's
 * text is passed to the owning TextInput through GameConfig.submitText. After any command, the
 * shared canvas becomes current again in full-screen mode, and the owner's rawData flag is raised.
 */
package app.ui2;

import app.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class MenuListener implements CommandListener {

    /**
     * TextInput that receives the submitted text and whose rawData flag is set after every
     * command.
     */
    private TextInput owner;
    private final TextBox inputBox;

    static {
        Static.regClass(41);
        cinitclone();
    }

    MenuListener(TextInput owner1, TextBox inputBox1) {
        owner = owner1;
        inputBox = inputBox1;
    }

    public static Display displayOf(java.lang.Object menu) {
        if (ConfigAccess.guard() > 0) {
            return Display.getDisplay((MIDlet)menu);
        }
        return null;
    }

    public static TextInput ownerOf(java.lang.Object menu) {
        if (StringTable.guard() <= 0) {
            return ((MenuListener)menu).owner;
        }
        return null;
    }

    public static void setCurrent(java.lang.Object menu, java.lang.Object item) {
        if (StringTable.guard() < 0) {
            ((Display)menu).setCurrent((Displayable)item);
        }
    }

    public static void setFullScreen(java.lang.Object canvas , boolean flag) {
        if (StringTable.guard() < 0) {
            ((Canvas)canvas).setFullScreenMode((boolean)flag);
        }
    }

    public static String labelOf(java.lang.Object command) {
        if (StringTable.guard() <= 0) {
            return ((Command) command).getLabel();
        }
        return null;
    }

    public static TextBox inputBoxOf(java.lang.Object menu) {
        if (ConfigAccess.guard() > 0) {
            return ((MenuListener) menu).inputBox;
        }
        return null;
    }

    public static String stringOf(java.lang.Object textbox) {
        if (StringDecoder.guard() > 0) {
            return null;
        }
        return ((TextBox)textbox).getString();
    }

    @Override
    public final void commandAction(Command command, Displayable s) {
        // Only a command whose label equals Config.confirmLabel() submits the text; any other
        // command skips submission but still runs the steps below.
        if (Config.stringEquals(labelOf(command), Config.confirmLabel())) {
            GameConfig.submitText(ownerOf(this), stringOf(inputBoxOf(this)));
        }

        // Whichever command fired, setCurrent replaces the text box with the shared canvas, and
        // full-screen mode is requested again.
        Display display = displayOf(Display2.getMidlet());
        setCurrent(display, StringTable.getCanvas());
        setFullScreen(StringTable.getCanvas(), true);
        ownerOf(this).rawData = true;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

}
