/*
 * Handles a command from a text-entry screen. When the command's label matches an expected label,
 * the box's text is handed to the editor that owns this handler. In both cases the display then
 * returns to the shared canvas in full-screen mode and the editor is marked active. The static
 * helpers each wrap one field read or platform call behind a flag check on another class, and
 * return null or do nothing when the check fails. commandAction reaches its fields and the
 * platform only through these helpers.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class CommandHandler implements CommandListener
{
    /**
     * Editor that receives the entered text and is set active once any command has been handled.
     */
    private MultiTapEditor owner;
    
    private final TextBox inputBox;
    
    CommandHandler(final MultiTapEditor owner, final TextBox inputBox)
    {
        this.owner = owner;
        this.inputBox = inputBox;
    }
    
    public static String textOf(final Object box)
    {
        // Reads the box's text only when StringDecoder.flag() is zero or negative; otherwise
        // yields null without touching the box.
        return StringDecoder.flag() <= 0 ? ((TextBox) box).getString() : null;
    }
    
    public static TextBox inputBoxOf(final Object handler)
    {
        return ValueLookup.flag() > 0 ? ((CommandHandler) handler).inputBox : null;
    }
    
    public static MultiTapEditor ownerOf(final Object handler)
    {
        return FieldReader.flag() <= 0 ? ((CommandHandler) handler).owner : null;
    }
    
    public static Display displayOf(final Object midlet)
    {
        return ValueLookup.flag() > 0 ? Display.getDisplay((MIDlet) midlet) : null;
    }
    
    public static void setCurrent(final Object display, final Object displayable)
    {
        // Switches screens only for a negative flag; at zero or above the call is skipped and the
        // current screen stays shown.
        if (FieldReader.flag() < 0)
        {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }
    
    public static String labelOf(final Object command)
    {
        return FieldReader.flag() <= 0 ? ((Command) command).getLabel() : null;
    }
    
    public static void setFullScreen(final Object canvas, final boolean fullScreen)
    {
        if (FieldReader.flag() < 0)
        {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }
    
    @Override
    public final void commandAction(final Command cmd, final Displayable disp)
    {
        // Labels are compared as text through StringTable.sameText, so a command with any other
        // label skips the text hand-off but still returns to the canvas below.
        if (StringTable.sameText(labelOf(cmd), StringTable.expectedLabel()))
        {
            StringPool.applyText(ownerOf(this), textOf(inputBoxOf(this)));
        }
        // The canvas is made current first, then switched to full-screen, and only after both is
        // the editor flagged active.
        setCurrent(displayOf(ArrayUtil.midlet()), FieldReader.canvasInstance());
        setFullScreen(FieldReader.canvasInstance(), true);
        ownerOf(this).active = true;
    }
    
    public static void clears()
    {
    }
    
    public static void cinitclone()
    {
    }
    
    static 
    {
        Static.regClass(41);
        cinitclone();
    }
}
