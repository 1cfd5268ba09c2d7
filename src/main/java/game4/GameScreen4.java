/*
 * Base screen that owns the bottom soft-key bar. It keeps shared static layout values and tests
 * taps against three bottom zones: left, center and right. It paints the background, an optional
 * decoded text line and the soft-key labels. It also turns key flags or button presses into
 * command activations. handleHit writes the tapped zone into hitZone, and updateFlags sets it back
 * to -1 when a command fires. The static initializer fills the defaults through cinitclone, and
 * clears zeroes them again.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.RuntimeState;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public class GameScreen4 {
    public static int panelWidth;
    public static int rowHeight;
    public static int layoutMode;
    /**
     * Zone of the last tapped soft key: 0 left, 1 center, 2 right, and -1 after init or once a
     * command has been dispatched.
     */
    public static int hitZone;
    // Encoded text, decoded through the decodeVia* helpers.
    private static short[] encodedTable;
    public Sprite2 primaryTool;
    public Sprite2 secondaryTool;
    public Sprite2 tertiaryTool;

    /**
     * Replaces the value 22 set by cinitclone with 26 for a wide layout or 24 otherwise.
     */
    public static void selectLayoutMode() {
        if (StringTable.isWideLayout()) {
            layoutMode = 26;
        } else {
            layoutMode = 24;
        }
    }

    // Tests whether the soft-key bar was tapped on the given command; records the zone that was hit.
    public static boolean handleHit(Sprite2 source) {
        // A null source returns before any zone is recorded, so hitZone keeps its previous value.
        if (source == null) return false;
        // A source with a nonzero target and flag is decided by StaticValues.checkSpriteCollision alone,
        // ahead of any soft-key zone test.
        if (GameStringsKt.getPosX(source) != 0 && ConfigAccessor.flagOf(source) != 0) {
            return StaticValues.checkSpriteCollision(source);
        }
        // While a target exists, only the target's own commands are tested: the resolved command
        // at center, the left item on the left and the alt command on the right.
        if (ValueAccessors.getTarget() != null) {
            // The center zone starts at x = (screenWidth - buttonWidth) >> 1, for example (240 -
            // 60) >> 1 = 90. It starts 5 px above the button row and is buttonHeight + 10 tall, so
            // it reaches 5 px past the bottom edge.
            if (GameStringsKt.resolve(ValueAccessors.getTarget()) != null && GameMain.hitTest((GameMain.getScreenWidth() - GameState.getButtonWidth()) >> 1, GameMain.getScreenHeight() - StringTable.getButtonHeight() - 5, GameState.getButtonWidth(), StringTable.getButtonHeight() + 10)) {
                // The zone is recorded even when the source is not this command, so hitZone
                // reflects where the tap landed.
                hitZone = 1;
                if (source == GameStringsKt.resolve(ValueAccessors.getTarget()) && ConfigAccessor.isReady() && StaticValues.isArmed()) {
                    return true;
                }
            }
            if (GameState.getLeftItem(ValueAccessors.getTarget()) != null && GameMain.hitTest(0, GameMain.getScreenHeight() - StringTable.getButtonHeight() - 5, GameState.getButtonWidth(), StringTable.getButtonHeight() + 10)) {
                hitZone = 0;
                if (source == GameState.getLeftItem(ValueAccessors.getTarget()) && ConfigAccessor.isReady() && StaticValues.isArmed()) {
                    return true;
                }
            }
            if (StringTable.getAlt(ValueAccessors.getTarget()) != null && GameMain.hitTest(GameMain.getScreenWidth() - GameState.getButtonWidth(), GameMain.getScreenHeight() - StringTable.getButtonHeight() - 5, GameState.getButtonWidth(), StringTable.getButtonHeight() + 10)) {
                hitZone = 2;
                // The right zone also accepts the focused item's secondary command, and a
                // right-zone hit always ends the test here.
                if (source != StringTable.getAlt(ValueAccessors.getTarget()) && source != StringTable.getSecondary(GameMain.getFocus())) {
                    return false;
                }
                return ConfigAccessor.isReady() && StaticValues.isArmed();
            }
            // With a target present, the screen's own commands are never tested.
            return false;
        }
        // With no target, the screen's primary tool is matched against the left zone.
        if (source == StaticValues.getPrimaryTool(GameMain.getCurrentScreen()) && GameMain.hitTest(0, GameMain.getScreenHeight() - StringTable.getButtonHeight() - 5, GameState.getButtonWidth(), StringTable.getButtonHeight() + 10)) {
            hitZone = 0;
            if (ConfigAccessor.isReady() && StaticValues.isArmed()) {
                return true;
            }
        }
        if (source == ValueAccessors.getLabelOf(GameMain.getCurrentScreen()) && GameMain.hitTest(GameMain.getScreenWidth() - GameState.getButtonWidth(), GameMain.getScreenHeight() - StringTable.getButtonHeight() - 5, GameState.getButtonWidth(), StringTable.getButtonHeight() + 10)) {
            hitZone = 2;
            if (ConfigAccessor.isReady() && StaticValues.isArmed()) {
                return true;
            }
        }
        // The center zone is tested only for the screen's control, or for any source while a
        // dialog is open.
        if (source != ConfigAccessor.getControl(GameMain.getCurrentScreen()) && ValueAccessors.getDialog() == null) {
            return false;
        }
        if (GameMain.hitTest((GameMain.getScreenWidth() - GameState.getButtonWidth()) >> 1, GameMain.getScreenHeight() - StringTable.getButtonHeight() - 5, GameState.getButtonWidth(), StringTable.getButtonHeight() + 10)) {
            hitZone = 1;
            return ConfigAccessor.isReady() && StaticValues.isArmed();
        }
        return false;
    }

    public static short[] getEncodedTable() {
        // Returns null whenever GameState.getFlag() is positive, so the decode calls in paint then
        // receive a null table.
        return !(GameState.getFlag() > 0) ? encodedTable : null;
    }

    /**
     * Each decode helper casts source to short[] and forwards the three keys, or returns null (0
     * for decodeInt) when its gate fails.
     */
    public static String decodeViaStatic(Object source, int val1, int val2, int val3) {
        return !(ConfigAccessor.getCheck() < 0) ? StaticValues.decodeStatic((short[]) source, val1, val2, val3) : null;
    }

    public static String decodeViaConfig(Object source, int val1, int val2, int val3) {
        return ValueAccessors.getCount() > 0 ? ConfigAccessor.decodeConfig((short[]) source, val1, val2, val3) : null;
    }

    public static int decodeInt(Object source) {
        return !(GameMain.getDepth() < 0) ? GameStringsKt.decodeValue(source) : 0;
    }

    public static String decodeViaState(Object source, int val1, int val2, int val3) {
        return !(ValueAccessors.getCount() < 0) ? GameState.decodeState((short[]) source, val1, val2, val3) : null;
    }

    /**
     * Acts only while the runtime phase is negative; otherwise full-screen mode is left unchanged.
     */
    public static void setFullScreen(Object canvas, boolean mode) {
        if (RuntimeState.getPhase() < 0) {
            ((GameCanvas) canvas).setFullScreenMode(mode);
        }
    }

    public void onTick() {
    }

    public void onKey(int keyCode) {
    }


    public void paint(Graphics3 graphics) {
        // Undoes the graphics offset so that the drawing below is placed in screen coordinates.
        GameStringsKt.translate(graphics, -GameState.getOffsetX(graphics), -GameState.getOffsetY(graphics));
        // The fill is one pixel taller than the screen height.
        ConfigAccessor.fillRect(graphics, 0, 0, GameMain.getScreenWidth(), GameMain.getScreenHeight() + 1);
        ConfigAccessor.resetClip(graphics);
        // The text line appears only on a Config screen with a pending item and is built from two
        // decoded parts.
        if ((GameMain.getCurrentScreen() instanceof Config) && ValueAccessors.getPending() != null) {
            Font font = StringTable.getFont();
            short[] table = getEncodedTable();
            int titleId = decodeInt(GameState.getTitleId());
            StringBuilder builder = new StringBuilder(
                    decodeViaConfig(table, 0x1ab69e ^ decodeInt(StaticValues.getKey()), 0x1ab2cc ^ decodeInt(GameStringsKt.getSeed()), 0x1abe5e ^ titleId)
            );
            String text;
            // The second part comes from one of two decoders with different keys, depending on
            // useShortText.
            if (StringTable.useShortText()) {
                short[] table1 = getEncodedTable();
                int labelKey = decodeInt(ConfigAccessor.getLabelKey());
                text = decodeViaStatic(table1, 0x1ab9ce ^ decodeInt(GameStringsKt.getSeedB()), 0x1ab245 ^ decodeInt(GameState.getKeyB()), 0xd8f6 ^ labelKey);
            } else {
                short[] table1 = getEncodedTable();
                int candidate = decodeInt(ValueAccessors.getCandidate());
                text = decodeViaState(table1, 0x1ab710 ^ decodeInt(ValueAccessors.getSeedC()), 0x1ac220 ^ decodeInt(ConfigAccessor.getMode()), 0x1ac27e ^ candidate);
            }
            // Drawn at x 5, y 145 with the shared text color.
            ConfigAccessor.drawText(
                    font,
                    graphics,
                    StaticValues.toText(StringTable.appendText(builder, text)),
                    5,
                    145,
                    0,
                    GameStringsKt.getColor()
            );
        }
        // Label priority: an open dialog shows only its center button. Next, a focused item shows
        // its own three commands. Last, the screen's commands are shown only when there is no
        // target and the default is not shown.
        if (ValueAccessors.getDialog() != null) {
            GameState.drawLabel(
                    graphics,
                    null,
                    StringTable.centerButtonOf(ValueAccessors.getDialog()),
                    null
            );
        } else if (StaticValues.isFocused(GameMain.getFocus())) {
            GameState.drawLabel(
                    graphics,
                    ValueAccessors.getIcon(GameMain.getFocus()),
                    GameStringsKt.getLabel(GameMain.getFocus()),
                    StringTable.getSecondary(GameMain.getFocus())
            );
        } else if (ValueAccessors.getTarget() == null && !ValueAccessors.isShown(GameState.getDefault())) {
            GameState.drawLabel(
                    graphics,
                    StaticValues.getPrimaryTool(this),
                    ConfigAccessor.getControl(this),
                    ValueAccessors.getLabelOf(this)
            );
        }
    }

    /**
     * Each of the three commands fires when its flag is set or its button is pressed: flag 5 for
     * the control, 12 for the primary tool and 13 for the label.
     */
    public void updateFlags() {
        if (ConfigAccessor.getFlags()[5] || StringTable.isPressed(ConfigAccessor.getControl(GameMain.getCurrentScreen()))) {
            // The flag, hitZone and pointerReleased are cleared before activation, so each trigger
            // dispatches once.
            ConfigAccessor.getFlags()[5] = false;
            hitZone = -1;
            game4.main.GameCanvas.pointerReleased = false;
            // Pressing is checked on the current screen, but activation uses this screen's
            // command.
            if (ConfigAccessor.getControl(this) != null) {
                GameStringsKt.activate(ConfigAccessor.getControl(this));
            }
        }
        if (ConfigAccessor.getFlags()[12] || StringTable.isPressed(StaticValues.getPrimaryTool(GameMain.getCurrentScreen()))) {
            ConfigAccessor.getFlags()[12] = false;
            hitZone = -1;
            game4.main.GameCanvas.pointerReleased = false;
            // A focused item's icon takes precedence over this screen's primary tool.
            if (StaticValues.isFocused(GameMain.getFocus())) {
                if (ValueAccessors.getIcon(GameMain.getFocus()) != null) {
                    GameStringsKt.activate(ValueAccessors.getIcon(GameMain.getFocus()));
                }
            } else {
                if (StaticValues.getPrimaryTool(this) != null) {
                    GameStringsKt.activate(StaticValues.getPrimaryTool(this));
                }
            }
        }
        if (ConfigAccessor.getFlags()[13] || StringTable.isPressed(ValueAccessors.getLabelOf(GameMain.getCurrentScreen()))) {
            ConfigAccessor.getFlags()[13] = false;
            hitZone = -1;
            game4.main.GameCanvas.pointerReleased = false;
            // A focused item's secondary command takes precedence over this screen's label.
            if (StaticValues.isFocused(GameMain.getFocus())) {
                if (StringTable.getSecondary(GameMain.getFocus()) != null) {
                    GameStringsKt.activate(StringTable.getSecondary(GameMain.getFocus()));
                }
            } else {
                if (ValueAccessors.getLabelOf(this) != null) {
                    GameStringsKt.activate(ValueAccessors.getLabelOf(this));
                }
            }
        }
    }

    /**
     * Resets shared static state, attaches the current screen, registers this screen with the
     * canvas and requests full screen.
     */
    public void onEnter() {
        StaticValues.clears();
        ValueAccessors.clearState();
        if (GameMain.getCurrentScreen() != null) {
            GameMain.attach(GameMain.getCurrentScreen());
        }
        game4.main.GameCanvas.gameScreen = this;
        setFullScreen(GameStringsKt.getCanvas(), true);
    }

    public void onResume() {
    }

    static {
        // Registers the class under id 16, then sets the static defaults.
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
        encodedTable = new short[]{1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820, 1149, 969, 7474,
                1001};
        // Width of the sample text plus 8 px of padding.
        panelWidth = ConfigAccessor.measureText(GameState.getTextSample()) + 8;
        // Scales with the display, for example a scale of 2 gives 140.
        rowHeight = GameMain.getScale() * 70;
        layoutMode = 22;
        hitZone = -1;
    }

    /**
     * Zeroes every static value; afterwards hitZone is 0 rather than -1, and getEncodedTable
     * returns null.
     */
    public static void clears() {
        panelWidth = 0;
        rowHeight = 0;
        layoutMode = 0;
        hitZone = 0;
        encodedTable = null;
    }
}
