/*
 * Handles the commands of a TextBox used for text entry. When the command's label matches the OK
 * label, the box's text is committed to the MultiTapInput through GameMain.commitText. On any
 * command, the current canvas is put back on screen in full-screen mode and the input is marked
 * focused. Each static helper does its single cast and call only when a gate value from another
 * class passes its test; otherwise it returns null or does nothing. The instance method reads
 * every field and makes every display call through these helpers.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class CommandHandler implements CommandListener {
    private MultiTapInput input;
    private final TextBox textBox;

    CommandHandler(MultiTapInput input, TextBox textBox) {
        this.input = input;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (StringTable.safeEquals(labelOf(command), StringTable.okLabel())) {
            // The box's contents are read at the moment the command arrives, so the whole current
            // text is what gets committed.
            GameMain.commitText(getInput(this), textOf(getTextBox(this)));
        }

        // Runs for every command, OK or not. The current canvas goes back on screen in full-screen
        // mode, and the field is marked focused.
        setCurrent(getDisplay(ValueAccessors.currentDisplay()), GameStringsKt.currentInstance());
        setFullScreen(GameStringsKt.currentInstance(), true);
        getInput(this).focused = true;
    }

    /**
     * Returns the label only when GameStringsKt.gateOpen() is zero or below; otherwise it returns
     * null.
     */
    public static String labelOf(Object command) {
        return GameStringsKt.gateOpen() <= 0 ? ((Command) command).getLabel() : null;
    }

    public static Display getDisplay(Object midlet) {
        return StaticValues.gateInput() > 0 ? Display.getDisplay((MIDlet) midlet) : null;
    }

    public static String textOf(Object textBox) {
        return StringDecoder.gateWriter() <= 0 ? ((TextBox) textBox).getString() : null;
    }

    /**
     * This test is strict, as is the one in setFullScreen, while labelOf and getInput also pass
     * when the value is zero. So when gateOpen() is exactly zero, text can be committed and focus
     * set, but neither display call acts.
     */
    public static void setCurrent(Object display, Object displayable) {
        if (GameStringsKt.gateOpen() < 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }

    }

    public static TextBox getTextBox(Object handler) {
        return StaticValues.gateInput() > 0 ? ((CommandHandler) handler).textBox : null;
    }

    public static MultiTapInput getInput(Object handler) {
        return GameStringsKt.gateOpen() <= 0 ? ((CommandHandler) handler).input : null;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (GameStringsKt.gateOpen() < 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }

    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(41);
        cinitclone();
    }

    public static void clears() {
    }
}
