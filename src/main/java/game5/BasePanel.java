/*
 * Abstract panel that holds three sprite slots and turns device key codes into key-slot flags,
 * which refresh later reads. handleKey sets the same index in both Math2.getKeys() and
 * Accessors.getFlags(). refresh checks flags 5, 12 and 13 against the owner, left and right
 * objects, clears the global input state, dismisses whichever object is flagged or busy, and then
 * resets pending work and the queue. paint shifts the origin, clips to the display area and draws
 * the three objects in one call.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main.DisplayInfo;
import game.main.GameCanvas;
import game.main4.Math2;
import game.main4.StringTable;

public abstract class BasePanel {

    public Sprite2 topPanel;

    public Sprite2 leftPanel;

    public Sprite2 rightPanel;

    static { Static.regClass(109); cinitclone(); }

    public static void cinitclone() {
    }

    public void refresh() {
        // Each of the three blocks runs only when its object is non-null and either its key flag
        // is set or Config reports that object busy. The flag is cleared first so the same press
        // does not fire again on the next refresh.
        if (StringTable.getOwner(this) != null && (Accessors.getFlags()[5] || Config.isOwnerBusy(StringTable.getOwner(this)))) {
            Accessors.getFlags()[5] = false;
            // keyPressed and keyHeld are cleared and Controller.pressedKey is set to -1, so later
            // code sees no key down after the dismiss.
            GameCanvas.keyPressed = false;
            Controller.pressedKey = -1;
            GameCanvas.keyHeld = false;
            if (StringTable.getOwner(this) != null) StringTable.dismissOwner(StringTable.getOwner(this));
            Controller.pressedKey = -1;
        }
        if (ConfigAccessor.getLeft(this) != null && (Accessors.getFlags()[12] || Config.isOwnerBusy(ConfigAccessor.getLeft(this)))) {
            Accessors.getFlags()[12] = false;
            GameCanvas.keyPressed = false;
            Controller.pressedKey = -1;
            GameCanvas.keyHeld = false;
            if (ConfigAccessor.getLeft(this) != null) StringTable.dismissOwner(ConfigAccessor.getLeft(this));
            Controller.pressedKey = -1;
        }
        if (Config.getRight(this) != null && (Accessors.getFlags()[13] || Config.isOwnerBusy(Config.getRight(this)))) {
            Accessors.getFlags()[13] = false;
            GameCanvas.keyPressed = false;
            GameCanvas.keyHeld = false;
            Controller.pressedKey = -1;
            if (Config.getRight(this) != null) StringTable.dismissOwner(Config.getRight(this));
            Controller.pressedKey = -1;
        }
        // These two calls run on every refresh, whether or not any object was dismissed.
        Constants.resetPending();
        Math2.clearQueue();
    }

    public void handleKey(int keyCode) {
        // map device key codes to key slots
        switch (keyCode) {
            // Two codes map to each slot. For example, -21 or -6 sets index 12, which refresh
            // later reads from the flags array to dismiss the left object. Codes not listed change
            // nothing.
            case -39:
            case -2:
                Math2.getKeys()[8] = true;
                Accessors.getFlags()[8] = true;
                break;
            case -38:
            case -1:
                Math2.getKeys()[2] = true;
                Accessors.getFlags()[2] = true;
                break;
            case -22:
            case -7:
                Math2.getKeys()[13] = true;
                Accessors.getFlags()[13] = true;
                break;
            case -21:
            case -6:
                Math2.getKeys()[12] = true;
                Accessors.getFlags()[12] = true;
                break;
            case -5:
            case 10:
                Math2.getKeys()[5] = true;
                Accessors.getFlags()[5] = true;
                break;
            default:
                break;
        }
    }

    public void paint(Painter s) {
        // The origin is moved by the negated width and height reported for the painter. The clip
        // from 0,0 then spans DisplayInfo's poll-delay by timer-limit values in the shifted
        // coordinates.
        StringTable.translate(s, -ConfigAccessor.getWidthOf(s), -ConfigAccessor.getHeightOf(s));
        Accessors.clipAll(s, 0, 0, DisplayInfo.getPollDelay(), DisplayInfo.getTimerLimit());
        Accessors.resetClip(s);
        ConfigAccessor.drawPanel(s, ConfigAccessor.getLeft(this), StringTable.getOwner(this), Config.getRight(this));
    }

    public static void clears() {
    }
}
