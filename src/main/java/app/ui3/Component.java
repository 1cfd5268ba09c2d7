/*
 * Routes soft-key input for a screen through shared flag arrays and draws the screen's soft-key
 * bar. onKey raises a flag for a key code, and the next update consumes flags 5, 12 and 13 for the
 * three soft keys. update also consumes a flag when StringTables reports that the key's sprite
 * needs a refresh. draw clears the whole screen before painting the keys, so subclasses are
 * expected to paint their content around it.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.GameCanvas;

public abstract class Component {
    public Sprite3 parent;
    public Sprite3 hoverTimer;
    public Sprite3 clickTimer;

    /**
     * Each of the three blocks runs only when its soft key exists. It clears the pending flag
     * first so the same press is not handled twice, drops held-key, pointer and selection state,
     * and then releases the key's sprite. Both flush calls run every time, even when no key fired.
     */
    public void update() {
        if (StringConstants.getSoftKeyA(this) != null && (GuardedAccessors.flags()[5] || StringTables.needsRefresh(StringConstants.getSoftKeyA(this)))) {
            GuardedAccessors.flags()[5] = false;
            GameCanvas.keyHeld = false;
            MenuScreen.selection = -1;
            GameCanvas.pointerHeld = false;
            if (StringConstants.getSoftKeyA(this) != null) {
                StringConstants.releaseSprite(StringConstants.getSoftKeyA(this));
            }
            MenuScreen.selection = -1;
        }
        if (StaticAccessors.getSoftKeyB(this) != null && (GuardedAccessors.flags()[12] || StringTables.needsRefresh(StaticAccessors.getSoftKeyB(this)))) {
            GuardedAccessors.flags()[12] = false;
            GameCanvas.keyHeld = false;
            MenuScreen.selection = -1;
            GameCanvas.pointerHeld = false;
            if (StaticAccessors.getSoftKeyB(this) != null) {
                StringConstants.releaseSprite(StaticAccessors.getSoftKeyB(this));
            }
            MenuScreen.selection = -1;
        }
        if (StringTables.getSoftKeyC(this) != null && (GuardedAccessors.flags()[13] || StringTables.needsRefresh(StringTables.getSoftKeyC(this)))) {
            GuardedAccessors.flags()[13] = false;
            GameCanvas.keyHeld = false;
            GameCanvas.pointerHeld = false;
            MenuScreen.selection = -1;
            if (StringTables.getSoftKeyC(this) != null) {
                StringConstants.releaseSprite(StringTables.getSoftKeyC(this));
            }
            MenuScreen.selection = -1;
        }
        ConstantTable.flush();
        ArrayUtil.flushAll();
    }

    /**
     * Each key code is paired with an alternate code, and each pair raises the same index in both
     * flag arrays. For example, -6 and -21 both set index 12, which update treats as soft key B.
     * Indices 8 and 2 are set here but are not consumed by update. Unlisted codes are ignored.
     */
    public void onKey(final int flag) {
        switch (flag) {
            case -7:
            case -22: {
                ArrayUtil.getFlagArray()[13] = true;
                GuardedAccessors.flags()[13] = true;
                break;
            }
            case -5:
            case 10: {
                ArrayUtil.getFlagArray()[5] = true;
                GuardedAccessors.flags()[5] = true;
                break;
            }
            case -6:
            case -21: {
                ArrayUtil.getFlagArray()[12] = true;
                GuardedAccessors.flags()[12] = true;
                break;
            }
            case -2:
            case -39: {
                ArrayUtil.getFlagArray()[8] = true;
                GuardedAccessors.flags()[8] = true;
                break;
            }
            case -1:
            case -38: {
                ArrayUtil.getFlagArray()[2] = true;
                GuardedAccessors.flags()[2] = true;
                break;
            }
        }
    }

    public void draw(final ScaledGraphics scaledGraphics) {
        // Undoes the current translation so that filling from 0,0 covers the full screen width and
        // height.
        StringConstants.translateGraphics(scaledGraphics, -StaticAccessors.getOffsetX(scaledGraphics), -StaticAccessors.getOffsetY(scaledGraphics));
        GuardedAccessors.fillArea(scaledGraphics, 0, 0, StaticValues.getWidth(), StaticValues.getHeight());
        GuardedAccessors.resetGraphics(scaledGraphics);
        // The soft keys are passed in B, A, C order.
        StaticAccessors.drawSoftKey(scaledGraphics, StaticAccessors.getSoftKeyB(this), StringConstants.getSoftKeyA(this), StringTables.getSoftKeyC(this));
    }

    static {
        // Registration runs before cinitclone, and cinitclone has nothing to initialise here.
        Static.regClass(109);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
