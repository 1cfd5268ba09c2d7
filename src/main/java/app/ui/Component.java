/*
 * Abstract base screen that turns raw key codes into set flags and, on each update, handles three
 * timers (refresh, poll, click) fetched through helper accessors. For each timer, a set flag or an
 * active timer clears that flag, resets the shared pointer and hit state and disposes the timer.
 * For a key to take effect, handleKey has to run before update, because update clears the flags it
 * checks and then resets the key and target state. render shifts the graphics origin by the
 * insets, fills the display and draws a frame around the three timers.
 */
package app.ui;

import game.main.ArrayUtil2;
import game.main.Audio;
import game.main.DisplayInfo;
import game.main.GameCanvas;
import game.main.MathUtil2;
import game.main.StringTable;
import game.main.StringUtil;

public abstract class Component {
    public Command2 clickTimer;
    public Command2 pollTimer;
    public Command2 refreshTimer;

    public static void cinitclone() {
    }

    public void update() {
        // Slot 5 is set by handleKey for codes -5 and 10. The null check comes first, so isActive
        // never sees a null timer, and a flag set while no timer exists stays set.
        if (Audio.getRefreshTimer(this) != null
                && (ConnectionFactory.getFlags()[5] || StringTable.isActive(Audio.getRefreshTimer(this)))) {
            ConnectionFactory.getFlags()[5] = false;
            GameCanvas.pointerDragged = false;
            BaseScreen.hitSide = -1;
            GameCanvas.pointerHeld = false;
            if (Audio.getRefreshTimer(this) != null) {
                Audio.disposeTimer(Audio.getRefreshTimer(this));
            }
            BaseScreen.hitSide = -1;
        }
        // Same pattern for slot 12, which codes -6 and -21 set, paired with the poll timer.
        if (StringUtil.getPollTimer(this) != null
                && (ConnectionFactory.getFlags()[12] || StringTable.isActive(StringUtil.getPollTimer(this)))) {
            ConnectionFactory.getFlags()[12] = false;
            GameCanvas.pointerDragged = false;
            BaseScreen.hitSide = -1;
            GameCanvas.pointerHeld = false;
            if (StringUtil.getPollTimer(this) != null) {
                Audio.disposeTimer(StringUtil.getPollTimer(this));
            }
            BaseScreen.hitSide = -1;
        }
        // Slot 13, which codes -7 and -22 set, is paired with the click timer.
        if (StringTable.getClickTimer(this) != null
                && (ConnectionFactory.getFlags()[13] || StringTable.isActive(StringTable.getClickTimer(this)))) {
            ConnectionFactory.getFlags()[13] = false;
            GameCanvas.pointerDragged = false;
            GameCanvas.pointerHeld = false;
            BaseScreen.hitSide = -1;
            if (StringTable.getClickTimer(this) != null) {
                Audio.disposeTimer(StringTable.getClickTimer(this));
            }
            BaseScreen.hitSide = -1;
        }
        // Runs on every update, whether or not any timer block fired.
        ArrayUtil2.resetKeys();
        MathUtil2.clearTargets();
    }

    /**
     * Each pair of codes writes the same index into both the key-state array and the flag array.
     * For example, -39 or -2 sets index 8 in both. Other codes are ignored, and update never
     * clears slots 2 and 8.
     */
    public void handleKey(int key) {
        switch (key) {
            case -1:
            case -38:
                MathUtil2.getKeyStates()[2] = true;
                ConnectionFactory.getFlags()[2] = true;
                return;
            case -39:
            case -2:
                MathUtil2.getKeyStates()[8] = true;
                ConnectionFactory.getFlags()[8] = true;
                return;
            case -7:
            case -22:
                MathUtil2.getKeyStates()[13] = true;
                ConnectionFactory.getFlags()[13] = true;
                return;
            case -6:
            case -21:
                MathUtil2.getKeyStates()[12] = true;
                ConnectionFactory.getFlags()[12] = true;
                return;
            case -5:
            case 10:
                MathUtil2.getKeyStates()[5] = true;
                ConnectionFactory.getFlags()[5] = true;
                return;
            default:
                return;
        }
    }

    public void render(Graphics3 graphics) {
        // The insets are undone first so that the fill at (0,0) covers the whole display instead
        // of starting at the inset offset.
        Audio.translate(graphics, -StringUtil.getLeftInset(graphics), -StringUtil.getTopInset(graphics));
        ConnectionFactory.fillRect(graphics, 0, 0, DisplayInfo.getWidth(), DisplayInfo.getHeight());
        ConnectionFactory.clearPaint(graphics);
        StringUtil.drawFrame(graphics, StringUtil.getPollTimer(this), Audio.getRefreshTimer(this),
                StringTable.getClickTimer(this));
    }

    public static void clears() {
    }

    static {
        // Registers the class under id 109 before cinitclone runs.
        Static.regClass(109);
        cinitclone();
    }
}
