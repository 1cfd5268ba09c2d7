package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Base for screens with up to three buttons (left, centre, right), resetting them on command flags
 * and drawing them together.
 */
public abstract class BaseScreen {

    public Sprite2 rightButton;
    public Sprite2 centerButton;
    public Sprite2 leftButton;

    public void reset() {
        // Each button is dismissed when its command flag is set or a touch hits it; the flag is
        // cleared so the dismissal happens once per command.
        if (GameStringsKt.getCenterButton(this) != null && (ConfigAccessor.getFlags()[5] || StringTable.isHit(GameStringsKt.getCenterButton(this)))) {
            ConfigAccessor.getFlags()[5] = false;
            GameCanvas.pointerDragged = false;
            // hitZone is cleared both before and after dismissing, so any hit zone set during
            // dismissTimer is discarded as well.
            GameScreen4.hitZone = -1;
            GameCanvas.pointerReleased = false;
            if (GameStringsKt.getCenterButton(this) != null) GameStringsKt.dismissTimer(GameStringsKt.getCenterButton(this));
            GameScreen4.hitZone = -1;
        }
        if (GameState.getSecondaryTimer(this) != null && (ConfigAccessor.getFlags()[12] || StringTable.isHit(GameState.getSecondaryTimer(this)))) {
            ConfigAccessor.getFlags()[12] = false;
            GameCanvas.pointerDragged = false;
            GameScreen4.hitZone = -1;
            GameCanvas.pointerReleased = false;
            if (GameState.getSecondaryTimer(this) != null) GameStringsKt.dismissTimer(GameState.getSecondaryTimer(this));
            GameScreen4.hitZone = -1;
        }
        // Flag 13 pairs with the right button, flag 12 with the left and flag 5 with the centre
        // button, matching the slots set in handleCommand.
        if (StringTable.rightButtonOf(this) != null && (ConfigAccessor.getFlags()[13] || StringTable.isHit(StringTable.rightButtonOf(this)))) {
            ConfigAccessor.getFlags()[13] = false;
            GameCanvas.pointerDragged = false;
            GameCanvas.pointerReleased = false;
            GameScreen4.hitZone = -1;
            if (StringTable.rightButtonOf(this) != null) GameStringsKt.dismissTimer(StringTable.rightButtonOf(this));
            GameScreen4.hitZone = -1;
        }
        // Runs after all three checks, so shared values are cleared even when no button was
        // dismissed.
        StaticValues.clearAll();
        ValueAccessors.flushPending();
    }

    public void handleCommand(int cmd) {
        // Each pair of codes maps to one slot, set in both the dirty flags and the command flags;
        // unlisted codes change nothing.
        switch (cmd) {
            case -39:
            case -2:
                ValueAccessors.getDirtyFlags()[8] = true;
                ConfigAccessor.getFlags()[8] = true;
                break;
            case -38:
            case -1:
                ValueAccessors.getDirtyFlags()[2] = true;
                ConfigAccessor.getFlags()[2] = true;
                break;
            case -22:
            case -7:
                ValueAccessors.getDirtyFlags()[13] = true;
                ConfigAccessor.getFlags()[13] = true;
                break;
            case -21:
            case -6:
                ValueAccessors.getDirtyFlags()[12] = true;
                ConfigAccessor.getFlags()[12] = true;
                break;
            case -5:
            case 10:
                ValueAccessors.getDirtyFlags()[5] = true;
                ConfigAccessor.getFlags()[5] = true;
                break;
        }
    }

    public void draw(Graphics3 g) {
        // Undoes the current origin so the background fill starts at the screen corner.
        GameStringsKt.translateGraphics(g, -GameState.getOriginX(g), -GameState.getOriginY(g));
        ConfigAccessor.fillBackground(g, 0, 0, GameMain.getWidth(), GameMain.getHeight());
        ConfigAccessor.drawSeparator(g);
        GameState.drawWidget(g, GameState.getSecondaryTimer(this), GameStringsKt.getCenterButton(this), StringTable.rightButtonOf(this));
    }

    public static void clears() {
    }

    // Static init
    static {
        Static.regClass(109);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
