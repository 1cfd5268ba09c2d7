/*
 * Handles commands from a TextBox that edits a TextInputField. If the command's label matches
 * StringTable.acceptLabel(), the box text is passed with the owner to StringPool.setOwnerText. For
 * every command it then puts the main screen back in full-screen mode and sets the owner's dirty
 * flag. The static helpers each wrap one MIDP call and make it only when a state value from
 * StringDecoder, Drawing or StringTable2 passes its test; otherwise they return null or do
 * nothing.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class InputBoxListener implements CommandListener {
    private final TextBox textBox;
    private TextInputField owner;

    static {
        Static.regClass(41);
        cinitclone();
    }

    public static void cinitclone() {}

    InputBoxListener(TextInputField owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    /**
     * When decoderState is positive this returns null, and that null is what setOwnerText
     * receives.
     */
    public static String textOf(Object box) {
        if (StringDecoder.decoderState() <= 0) {
            return ((TextBox) box).getString();
        }
        return null;
    }

    public static TextBox textBoxOf(Object listener) {
        if (Drawing.drawingState() > 0) {
            return ((InputBoxListener) listener).textBox;
        }
        return null;
    }

    public static TextInputField ownerOf(Object listener) {
        if (StringTable2.tableState() <= 0) {
            return ((InputBoxListener) listener).owner;
        }
        return null;
    }

    public static Display displayOf(Object midlet) {
        if (Drawing.drawingState() > 0) {
            return Display.getDisplay((MIDlet) midlet);
        }
        return null;
    }

    public static void showScreen(Object display, Object screen) {
        // The screen switch needs tableState to be strictly negative; zero skips it, although
        // ownerOf and labelOf accept zero.
        if (StringTable2.tableState() < 0) {
            ((Display) display).setCurrent((Displayable) screen);
        }
    }

    public static String labelOf(Object command) {
        if (StringTable2.tableState() <= 0) {
            return ((Command) command).getLabel();
        }
        return null;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (StringTable2.tableState() < 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Only a matching label copies the text; any other command leaves the owner's text as it
        // was.
        if (StringTable.matches(labelOf(command), StringTable.acceptLabel())) {
            StringPool.setOwnerText(ownerOf(this), textOf(textBoxOf(this)));
        }

        // This runs for every command, so the main screen comes back whether or not the text was
        // accepted.
        showScreen(displayOf(Flags.midlet()), StringTable2.mainScreen());
        setFullScreen(StringTable2.mainScreen(), true);
        // The flag is set even when the text was not copied.
        ownerOf(this).dirty = true;
    }

    public static void clears() {}
}
