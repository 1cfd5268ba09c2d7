/*
 * Base behaviour for screens: becoming the shown screen, turning soft-key presses or pointer
 * releases into command dispatches, painting soft-key labels and a caption, and hit-testing three
 * soft-key zones along the bottom edge. resetInputState and canActivate both write the shared
 * static hitZone. The layout values and the code table are filled by cinitclone from the static
 * initialiser and wiped by clears.
 */
package d;

import app.main.ArrayUtil2;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.MathUtil2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;

public class BaseScreen
{
    /**
     * Title string width plus 8 pixels, computed at class load.
     */
    public static int panelX;
    /**
     * Scale factor times 70, e.g. scale 2 gives 140.
     */
    public static int panelY;
    /**
     * Starts at 22; updateRowHeight replaces it with 26 or 24.
     */
    public static int rowHeight;
    /**
     * -1 when no soft-key zone is touched; canActivate writes 0 (left), 1 (centre) or 2 (right),
     * and resetInputState sets it back to -1 after each dispatch.
     */
    public static int hitZone;
    /**
     * Shared encoded table passed to the decode helpers in paint; filled in cinitclone and nulled
     * in clears.
     */
    private static short[] codeUnits;
    public Command2 primaryItem;
    public Command2 secondaryItem;
    public Command2 tertiaryItem;
    
    public void show() {
        // Resets two helper states, leaves the screen GameResources reports as current if any,
        // then records this screen in MainCanvas.titleScreen and requests full-screen mode on the
        // canvas.
        ArrayUtil2.resetA();
        MathUtil2.resetB();
        if (GameResources.getCurrentScreen() != null) {
            GameResources.leave(GameResources.getCurrentScreen());
        }
        MainCanvas.titleScreen = this;
        setFullScreen(GameResources2.getCanvas(), true);
    }
    
    public void resetInputState() {
        // Handles three soft-key channels in turn: key-state slots 5, 12 and 13, or a release over
        // the matching command of the current screen. Each channel that fires clears its key slot,
        // hitZone and the pointer-release flag before dispatching, so the same press is not
        // handled again on the next call.
        if (ConnectionFactory.getKeyStates()[5] || StringConstants.wasReleased(ConnectionFactory.getCommand(GameResources.getCurrentScreen()))) {
            ConnectionFactory.getKeyStates()[5] = false;
            BaseScreen.hitZone = -1;
            MainCanvas.pointerReleased = false;
            if (ConnectionFactory.getCommand(this) != null) {
                GameResources2.handleCommand(ConnectionFactory.getCommand(this));
            }
        }
        if (ConnectionFactory.getKeyStates()[12] || StringConstants.wasReleased(ArrayUtil2.getPrimary(GameResources.getCurrentScreen()))) {
            ConnectionFactory.getKeyStates()[12] = false;
            BaseScreen.hitZone = -1;
            MainCanvas.pointerReleased = false;
            // When a pointer target exists, its command wins over this screen's primary; a target
            // without a top command dispatches nothing.
            if (ArrayUtil2.hasTarget(GameResources.getPointerTarget())) {
                if (MathUtil2.getTopCommand(GameResources.getPointerTarget()) != null) {
                    GameResources2.handleCommand(MathUtil2.getTopCommand(GameResources.getPointerTarget()));
                }
            }
            else if (ArrayUtil2.getPrimary(this) != null) {
                GameResources2.handleCommand(ArrayUtil2.getPrimary(this));
            }
        }
        if (ConnectionFactory.getKeyStates()[13] || StringConstants.wasReleased(MathUtil2.getSecondary(GameResources.getCurrentScreen()))) {
            ConnectionFactory.getKeyStates()[13] = false;
            BaseScreen.hitZone = -1;
            MainCanvas.pointerReleased = false;
            // Same precedence as the primary channel, using the target's own command and this
            // screen's secondary.
            if (ArrayUtil2.hasTarget(GameResources.getPointerTarget())) {
                if (StringConstants.getCommandOf(GameResources.getPointerTarget()) != null) {
                    GameResources2.handleCommand(StringConstants.getCommandOf(GameResources.getPointerTarget()));
                }
            }
            else if (MathUtil2.getSecondary(this) != null) {
                GameResources2.handleCommand(MathUtil2.getSecondary(this));
            }
        }
    }
    
    public void tick() {
    }
    
    public void onKey(final int keyCode) {
    }
    
    public void onPause() {
    }
    
    public void paint(final Graphics3 g) {
        // Shifts g by the negatives of two values read from it, then clips to the screen with one
        // extra row of height before drawing.
        GameResources2.translate(g, -StaticAccessors.getWidth(g), -StaticAccessors.getHeight(g));
        ConnectionFactory.setClip(g, 0, 0, GameResources.getWidth(), GameResources.getHeight() + 1);
        ConnectionFactory.resetClip(g);
        // The caption is drawn only on a Settings3 screen that has a selected command, at (5, 145)
        // in the colour from GameResources2.getColor.
        if (GameResources.getCurrentScreen() instanceof Settings3 && MathUtil2.getSelectedCommand() != null) {
            // Caption built from a decoded prefix and a suffix that depends on the layout side.
            final Font font = StringConstants.getFont();
            final short[] codes = getCodeUnits();
            final int itemCode = getCode(StaticAccessors.getCurrentItem());
            // Each key is a constant XORed with the code of a lookup object, so the text depends
            // on those codes; when getCode returns 0 the keys are the bare constants.
            final StringBuilder builder = new StringBuilder(decodeSecond(codes, 0x1ab69e ^ getCode(ArrayUtil2.getKey1()), 0x1ab2cc ^ getCode(GameResources2.getKey2()), 0x1abe5e ^ itemCode));
            String suffix;
            // The side chosen by StringConstants.isRight picks both the decoder and its key set
            // for the suffix.
            if (StringConstants.isRight()) {
                final short[] suffixCodes = getCodeUnits();
                final int keyCode = getCode(ConnectionFactory.getKey8());
                suffix = decodeFirst(suffixCodes, 0x1ab9ce ^ getCode(GameResources2.getKey3()), 0x1ab245 ^ getCode(StaticAccessors.getKey4()), 0xd8f6 ^ keyCode);
            }
            else {
                final short[] suffixCodes = getCodeUnits();
                final int keyCode = getCode(MathUtil2.getKey6());
                suffix = decodeThird(suffixCodes, 0x1ab710 ^ getCode(MathUtil2.getKey5()), 0x1ac220 ^ getCode(ConnectionFactory.getKey7()), 0x1ac27e ^ keyCode);
            }
            ConnectionFactory.drawFontText(font, g, ArrayUtil2.encodeString(StringConstants.append(builder, suffix)), 5, 145, 0, GameResources2.getColor());
        }
        // Label precedence: a pending command alone, then the pointer target's three commands,
        // then this screen's own commands only when no command is active and the flags are not
        // enabled; otherwise no label is drawn.
        if (MathUtil2.getPendingCommand() != null) {
            StaticAccessors.drawLabel(g, null, StringConstants.getLabel(MathUtil2.getPendingCommand()), null);
        }
        else if (ArrayUtil2.hasTarget(GameResources.getPointerTarget())) {
            StaticAccessors.drawLabel(g, MathUtil2.getTopCommand(GameResources.getPointerTarget()), GameResources2.getCodeOf(GameResources.getPointerTarget()), StringConstants.getCommandOf(GameResources.getPointerTarget()));
        }
        else if (MathUtil2.getActiveCommand() == null && !MathUtil2.isEnabled(StaticAccessors.getFlags())) {
            StaticAccessors.drawLabel(g, ArrayUtil2.getPrimary(this), ConnectionFactory.getCommand(this), MathUtil2.getSecondary(this));
        }
    }
    
    public static void setFullScreen(final Object canvas, final boolean fullScreenMode) {
        // The cast to FullScreenCanvas happens only while StringDecoder.flag() is negative;
        // otherwise the call does nothing.
        if (StringDecoder.flag() < 0) {
            ((FullScreenCanvas)canvas).setFullScreenMode(fullScreenMode);
        }
    }
    
    public static int getCode(final Object item) {
        // Returns 0 whenever GameResources.getCheckValue() is negative.
        return (GameResources.getCheckValue() >= 0) ? GameResources2.getCodeInt(item) : 0;
    }
    
    public static String decodeSecond(final Object codes, final int key1, final int key2, final int key3) {
        // The three decode helpers differ in guard and decoder: this one needs getLimit() above 0,
        // decodeThird needs getLimit() of 0 or more, and decodeFirst needs getState() of 0 or
        // more; a failed guard returns null.
        return (MathUtil2.getLimit() > 0) ? ConnectionFactory.decodeString((short[])codes, key1, key2, key3) : null;
    }
    
    public static String decodeFirst(final Object codes, final int key1, final int key2, final int key3) {
        return (ConnectionFactory.getState() >= 0) ? ArrayUtil2.decodeString((short[])codes, key1, key2, key3) : null;
    }
    
    public static String decodeThird(final Object codes, final int key1, final int key2, final int key3) {
        return (MathUtil2.getLimit() >= 0) ? StaticAccessors.decodeString((short[])codes, key1, key2, key3) : null;
    }
    
    public static short[] getCodeUnits() {
        // Hands out the shared array itself, not a copy, while StaticAccessors.isReady() is zero
        // or below; otherwise null.
        return (StaticAccessors.isReady() <= 0) ? BaseScreen.codeUnits : null;
    }
    
    public static void updateRowHeight() {
        // Until this runs, rowHeight keeps the 22 set in cinitclone.
        if (StringConstants.isLarge()) {
            BaseScreen.rowHeight = 26;
        }
        else {
            BaseScreen.rowHeight = 24;
        }
    }
    
    // Soft-key hit test; records the touched zone (0 left, 1 centre, 2 right) in hitZone.
    public static boolean canActivate(final Command2 command) {
        // A null command never activates and leaves hitZone unchanged.
        if (command == null) {
            return false;
        }
        // A command with both a non-zero code and a non-zero index skips the zone tests and is
        // resolved by ArrayUtil2.activate.
        if (GameResources2.getCommandCode(command) != 0 && ConnectionFactory.getCommandIndex(command) != 0) {
            return ArrayUtil2.activate(command);
        }
        // With an active command, the centre zone maps to its active target, the left zone to its
        // secondary command, and the right zone to getCommandFor's result or the pointer target's
        // command.
        if (MathUtil2.getActiveCommand() != null) {
            // The centre zone starts at x = (width - itemWidth) >> 1, because '-' binds tighter
            // than '>>'; e.g. width 240 and itemWidth 80 give x = 80. Every zone is itemWidth wide
            // and fontHeight + 10 tall, starting fontHeight + 5 above the bottom edge.
            if (GameResources2.getActiveTarget(MathUtil2.getActiveCommand()) != null && GameResources.isInside(GameResources.getWidth() - StaticAccessors.getItemWidth() >> 1, GameResources.getHeight() - StringConstants.getFontHeight() - 5, StaticAccessors.getItemWidth(), StringConstants.getFontHeight() + 10)) {
                BaseScreen.hitZone = 1;
                // hitZone records the touched zone even when command is a different one; returning
                // true needs both a click and a press still in progress.
                if (command == GameResources2.getActiveTarget(MathUtil2.getActiveCommand()) && ConnectionFactory.isClicked() && ArrayUtil2.isPressedNow()) {
                    return true;
                }
            }
            if (StaticAccessors.getSecondaryCommand(MathUtil2.getActiveCommand()) != null && GameResources.isInside(0, GameResources.getHeight() - StringConstants.getFontHeight() - 5, StaticAccessors.getItemWidth(), StringConstants.getFontHeight() + 10)) {
                BaseScreen.hitZone = 0;
                if (command == StaticAccessors.getSecondaryCommand(MathUtil2.getActiveCommand()) && ConnectionFactory.isClicked() && ArrayUtil2.isPressedNow()) {
                    return true;
                }
            }
            if (StringConstants.getCommandFor(MathUtil2.getActiveCommand()) != null && GameResources.isInside(GameResources.getWidth() - StaticAccessors.getItemWidth(), GameResources.getHeight() - StringConstants.getFontHeight() - 5, StaticAccessors.getItemWidth(), StringConstants.getFontHeight() + 10)) {
                BaseScreen.hitZone = 2;
                if ((command == StringConstants.getCommandFor(MathUtil2.getActiveCommand()) || command == StringConstants.getCommandOf(GameResources.getPointerTarget())) && ConnectionFactory.isClicked() && ArrayUtil2.isPressedNow()) {
                    return true;
                }
            }
        }
        else {
            // Without an active command, the current screen's primary maps to the left zone and
            // its secondary to the right zone.
            if (command == ArrayUtil2.getPrimary(GameResources.getCurrentScreen()) && GameResources.isInside(0, GameResources.getHeight() - StringConstants.getFontHeight() - 5, StaticAccessors.getItemWidth(), StringConstants.getFontHeight() + 10)) {
                BaseScreen.hitZone = 0;
                if (ConnectionFactory.isClicked() && ArrayUtil2.isPressedNow()) {
                    return true;
                }
            }
            if (command == MathUtil2.getSecondary(GameResources.getCurrentScreen()) && GameResources.isInside(GameResources.getWidth() - StaticAccessors.getItemWidth(), GameResources.getHeight() - StringConstants.getFontHeight() - 5, StaticAccessors.getItemWidth(), StringConstants.getFontHeight() + 10)) {
                BaseScreen.hitZone = 2;
                if (ConnectionFactory.isClicked() && ArrayUtil2.isPressedNow()) {
                    return true;
                }
            }
            // The centre zone also accepts any command while a pending command exists.
            if ((command == ConnectionFactory.getCommand(GameResources.getCurrentScreen()) || MathUtil2.getPendingCommand() != null) && GameResources.isInside(GameResources.getWidth() - StaticAccessors.getItemWidth() >> 1, GameResources.getHeight() - StringConstants.getFontHeight() - 5, StaticAccessors.getItemWidth(), StringConstants.getFontHeight() + 10)) {
                BaseScreen.hitZone = 1;
                if (ConnectionFactory.isClicked() && ArrayUtil2.isPressedNow()) {
                    return true;
                }
            }
        }
        // Reached when no zone both matches the command and is clicked; hitZone keeps whatever
        // value was written last.
        return false;
    }
    
    public static void clears() {
        // After this, getCodeUnits yields null until cinitclone fills the table again.
        BaseScreen.codeUnits = (short[])null;
        BaseScreen.panelX = 0;
        BaseScreen.panelY = 0;
        BaseScreen.rowHeight = 0;
        BaseScreen.hitZone = 0;
    }
    
    static {
        // Registers the class under id 157's sibling scheme with id 16, then fills the statics;
        // cinitclone can be called again after clears to rebuild them.
        Static.regClass(16);
        cinitclone();
    }
    
    public static void cinitclone() {
        BaseScreen.codeUnits = new short[] { 1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820, 1149, 969, 7474, 1001 };
        // panelX depends on the title's width at the time this runs, so later title changes do not
        // move it unless cinitclone runs again.
        BaseScreen.panelX = ConnectionFactory.stringWidth(StaticAccessors.getTitle()) + 8;
        BaseScreen.panelY = GameResources.getScale() * 70;
        BaseScreen.rowHeight = 22;
        BaseScreen.hitZone = -1;
    }
}
