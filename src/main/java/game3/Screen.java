/*
 * Translates key codes into the same index of two parallel flag arrays, reads three of those flags
 * in update to close the matching panel, and paints the panels over a full-area fill. A press
 * reaches update only after onKey has set its flag. When update acts on a flag it clears it, so
 * one press closes its panel once, while a flag whose panel is null stays set until a panel
 * appears.
 */
package game3;

import game3.main.GameCanvas;
import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

/**
 * Abstract base screen that keeps references to three panels: the current
 * screen, an overlay and a dialog.
 *
 * <p>Key presses set flags that close the matching panel on the next update.</p>
 */
public abstract class Screen {
    
    static {
        Static.regClass(109);
        cinitclone();
    }


    /**
     * Closes each panel whose key flag is set or which reports itself as
     * closeable, resetting the pointer state each time.
     */
    public void update()
    {
        // Flag 5 comes from fire or Enter and closes the current screen. Pointer state and
        // touchSide are reset before and after the close so no stale touch carries over.
        if(FieldReader.getCurrentScreen(this) != null && (ConnectionFactory.getKeyFlags()[5] || StringTable.isCloseable(FieldReader.getCurrentScreen(this))))
        {
            ConnectionFactory.getKeyFlags()[5] = false;
            GameCanvas.pointerMoved = false;
            PlayScreen.touchSide = -1;
            GameCanvas.pointerReleased = false;
            if(FieldReader.getCurrentScreen(this) != null)
                FieldReader.closeScreen(FieldReader.getCurrentScreen(this));
            PlayScreen.touchSide = -1;
        }
        // Flag 12 comes from key codes -6 and -21 and closes the overlay.
        if(Accessors.getOverlay(this) != null && (ConnectionFactory.getKeyFlags()[12] || StringTable.isCloseable(Accessors.getOverlay(this))))
        {
            ConnectionFactory.getKeyFlags()[12] = false;
            GameCanvas.pointerMoved = false;
            PlayScreen.touchSide = -1;
            GameCanvas.pointerReleased = false;
            if(Accessors.getOverlay(this) != null)
                FieldReader.closeScreen(Accessors.getOverlay(this));
            PlayScreen.touchSide = -1;
        }
        // Flag 13 comes from key codes -7 and -22 and closes the dialog.
        if(StringTable.getDialog(this) != null && (ConnectionFactory.getKeyFlags()[13] || StringTable.isCloseable(StringTable.getDialog(this))))
        {
            ConnectionFactory.getKeyFlags()[13] = false;
            GameCanvas.pointerMoved = false;
            GameCanvas.pointerReleased = false;
            PlayScreen.touchSide = -1;
            if(StringTable.getDialog(this) != null)
                FieldReader.closeScreen(StringTable.getDialog(this));
            PlayScreen.touchSide = -1;
        }
        // Pending values and the queue are cleared on every update, whether or not a panel closed.
        ValueLookup.clearPending();
        ArrayUtil.clearQueue();
    }

    public void onKey(int key)
    {
        // Up and down set indexes 2 and 8, which update does not read, and key codes not listed
        // here are ignored.
        switch(key)
        {
        case -22:
        case -7:
            ArrayUtil.getKeys()[13] = true;
            ConnectionFactory.getKeyFlags()[13] = true;
            break;

        case -21:
        case -6:
            ArrayUtil.getKeys()[12] = true;
            ConnectionFactory.getKeyFlags()[12] = true;
            break;

        case -38:
        case -1: //up
            ArrayUtil.getKeys()[2] = true;
            ConnectionFactory.getKeyFlags()[2] = true;
            break;

        case -39:
        case -2: //down
            ArrayUtil.getKeys()[8] = true;
            ConnectionFactory.getKeyFlags()[8] = true;
            break;

        case 10: // '\n'
        case -5: // fire
            ArrayUtil.getKeys()[5] = true;
            ConnectionFactory.getKeyFlags()[5] = true;
            break;
        }
    }

    public void paint(Painter image)
    {
        // Translating by the negated current offsets moves the origin back to 0,0, so the fill
        // covers the whole area from the row limit to the maximum rows before the clip is reset.
        FieldReader.setTranslation(image, -Accessors.getOffsetX(image), -Accessors.getOffsetY(image));
        ConnectionFactory.fillRect(image, 0, 0, StringPool.getRowLimit(), StringPool.getMaxRows());
        ConnectionFactory.resetClip(image);
        Accessors.drawScreen(image, Accessors.getOverlay(this), FieldReader.getCurrentScreen(this), StringTable.getDialog(this));
    }

    public Widget currentScreen;
    public Widget overlay;
    public Widget dialog;
    public static void clears() {
    }

    public static void cinitclone() {
    }
}
