/*
 * A two-slot input panel that shows wrapped prompt text above two InputField slots and moves focus
 * between them. init wraps the prompt and stores the two actors; setTexts sizes and places both
 * slots from the wider label. After that, each release call picks the focused slot from key states
 * or touch, rebuilds cachedView for it and places the footer actors. handleKey sends keys to the
 * focused slot, and draw paints the text box, each label and each slot. Most fields are read
 * through static getters that return the field only while a global flag check passes, and 0 or
 * null otherwise.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class TextPanel extends BaseView implements CommandListener2 {

    // --- Variables ---
    private int selected;
    /**
     * Prompt split into rows by init; draw passes it to drawLines.
     */
    private String[] lines;
    /**
     * Row count from init; draw uses 13 pixels per row to size the text box.
     */
    private int lineCount;
    /**
     * Horizontal margin, 40 or 10, set only by setTexts and read by init, draw and slot layout.
     */
    private int rowHeight;
    /**
     * Width of the wider of the two labels, used to indent both slots.
     */
    private int textWidth;
    public InputField leftSlot;
    public InputField rightSlot;
    /**
     * Static key table given to the label decoders in draw; clears nulls it and initDecodeKeys
     * restores it.
     */
    private static short[] decodeKeys;

    public static void initDecodeKeys() {
        decodeKeys = new short[]{2551, 2541, 3102, 3076};
    }

    static {
        // Registers the class with Static before the key table is filled.
        Static.regClass(145);
        initDecodeKeys();
    }

    public TextPanel() {
        new Actor(ConstantAccessor.getDefaultIcon(), 1000, null);
        // Both slots exist from construction, so init and setTexts can configure them without null
        // checks.
        leftSlot = new InputField();
        rightSlot = new InputField();
    }

    /**
     * Commands are ignored; all behaviour comes from release, handleKey and draw.
     */
    @Override
    public final void onEvent(int code, Object data) {
    }

    /**
     * Must run before draw, which reads lines and lineCount set here; idx1 and idx2 become the
     * slot indices.
     */
    public final void init(String prefix, Actor actor1, Actor actor2, int idx1, int idx2) {
        ConstantAccessor.setIcon(leftSlot, ConstantAccessor.getDefaultIcon());
        ConstantAccessor.setSlotIndex(leftSlot, idx1);
        ConstantAccessor.setIcon(rightSlot, ConstantAccessor.getDefaultIcon());
        ConstantAccessor.setSlotIndex(rightSlot, idx2);
        // Wrap text for display
        lines = Platform.wrapLines(ErrorHandler.getFont(), prefix, ConstantAccessor.getScreenWidth() - (getRowHeight(this) * 3));
        lineCount = StringHelper.toLineCount(ErrorHandler.countLines(ErrorHandler.getFont(), prefix, ConstantAccessor.getScreenWidth() - (getRowHeight(this) * 3)));
        activeView = actor1;
        nextView = actor2;
        // Store reference to active text panel
        GameCanvas.textPanel = this;
    }

    /**
     * Call after init, since it sets rowHeight and fully places both slots.
     */
    public final void setTexts(String text1, String text2) {
        // Set dynamic properties
        textWidth = (ConstantAccessors.getTextWidth(ErrorHandler.getFont(), text1) > ConstantAccessors.getTextWidth(ErrorHandler.getFont(), text2))
                ? ConstantAccessors.getTextWidth(ErrorHandler.getFont(), text1)
                : ConstantAccessors.getTextWidth(ErrorHandler.getFont(), text2);
        rowHeight = 40;
        selected = 0;
        // Small screens of 176 pixels or less get a 10-pixel margin instead of 40.
        if (ConstantAccessor.getScreenWidth() <= 176) {
            rowHeight = 10;
        }
        // Configure left slot
        leftSlot.offsetX = getRowHeight(this) + getTextWidth(this) + 10;
        leftSlot.offsetY = ConstantAccessor.getScreenHeight() - (ErrorHandler.getLineHeight() * 2) - 50;
        // Remaining width on a 240-pixel screen: 240 - 80 - 45 - 20 = 95.
        leftSlot.scrollY = ConstantAccessor.getScreenWidth() - (getRowHeight(this) * 2) - getTextWidth(this) - 20;
        leftSlot.dirtyMark = ErrorHandler.getLineHeight() + 2;
        leftSlot.needsRepaint = true;
        leftSlot.prefix = text1;
        // Configure right slot
        rightSlot.offsetX = getRowHeight(this) + getTextWidth(this) + 10;
        rightSlot.offsetY = ConstantAccessor.getScreenHeight() - ErrorHandler.getLineHeight() - 43;
        rightSlot.scrollY = ConstantAccessor.getScreenWidth() - (getRowHeight(this) * 2) - getTextWidth(this) - 20;
        rightSlot.dirtyMark = ErrorHandler.getLineHeight() + 2;
        rightSlot.prefix = text2;
        // Left slot starts focused, matching selected = 0 above.
        cachedView = StringHelper.createCache(leftSlot);
    }

    /**
     * Runs once per update: keys first, then focus flags and cache, then touch, then actor layout,
     * then the base class.
     */
    @Override
    public final void release() {
        // Handle key input
        if (ConstantAccessors.getKeyStates()[2]) {
            selected = 0;
        }
        if (ConstantAccessors.getKeyStates()[8]) {
            selected = 1;
        }
        // Update cache based on selected slot
        if (getSelected(this) == 0) {
            leftSlot.needsRepaint = true;
            rightSlot.needsRepaint = false;
            cachedView = StringHelper.createCache(leftSlot);
            ResourceStrings.layoutSlot(leftSlot);
        } else {
            leftSlot.needsRepaint = false;
            rightSlot.needsRepaint = true;
            cachedView = StringHelper.createCache(rightSlot);
            ResourceStrings.layoutSlot(rightSlot);
        }
        // Handle touch input
        if (ResourceStrings.isPressed() && Levels.isActive() && ConstantAccessors.isReady()) {
            if (ConstantAccessor.containsPoint(ConstantAccessors.getSlotX(leftSlot), ResourceStrings.getSlotY(leftSlot), Levels.getSlotWidth(leftSlot), ErrorHandler.getSlotHeight(leftSlot))) {
                selected = 0;
            }
            if (ConstantAccessor.containsPoint(ConstantAccessors.getSlotX(rightSlot), ResourceStrings.getSlotY(rightSlot), Levels.getSlotWidth(rightSlot), ErrorHandler.getSlotHeight(rightSlot))) {
                selected = 1;
            }
        }
        // Position actors
        if (ErrorHandler.getFooterActor(this) != null) {
            ErrorHandler.getFooterActor(this).x = (ConstantAccessor.getScreenWidth() / 2) - 160;
            ErrorHandler.getFooterActor(this).y = ConstantAccessor.getScreenHeight() - 26;
        }
        if (StringHelper.getSideActor(this) != null) {
            StringHelper.getSideActor(this).x = (ConstantAccessor.getScreenWidth() / 2) - 35;
            StringHelper.getSideActor(this).y = ConstantAccessor.getScreenHeight() - 26;
        }
        if (ResourceStrings.getRightButton(this) != null) {
            ResourceStrings.getRightButton(this).x = (ConstantAccessor.getScreenWidth() / 2) + 88;
            ResourceStrings.getRightButton(this).y = ConstantAccessor.getScreenHeight() - 26;
        }
        // Call parent release logic
        super.release();
    }

    // --- Key Handler ---
    @Override
    public final void handleKey(int key) {
        // Keys go only to the focused slot, then to the base handler.
        if (getSelected(this) == 0) {
            Levels.sendKey(leftSlot, key);
        } else {
            Levels.sendKey(rightSlot, key);
        }
        // Call base implementation
        super.handleKey(key);
    }

    // --- Rendering ---
    @Override
    public final void draw(ScaledPainter g) {
        ResourceStrings.resetClip();
        // Draw text panel background
        drawLines(g, getRowHeight(this), ConstantAccessor.getScreenHeight() - 85 - ResourceStrings.getMarginTop() - (getLineCount(this) * 13), ConstantAccessor.getScreenWidth() - (getRowHeight(this) << 1), getLineCount(this) * 13 + 80, getLines(this), null);
        // Draw left slot text
        BitmapFont font = ErrorHandler.getFont();
        StringBuffer buffer = new StringBuffer(ConstantAccessors.getText(ConstantAccessor.getSlotText(leftSlot)));
        short[] keys = getDecodeKeys();
        int seed = lineCountOf(ConstantAccessors.getSeedF());
        // Label is the slot's text plus a string decoded from the key table, drawn textWidth + 5
        // pixels left of the slot and 5 pixels below its top.
        Levels.drawStyledText(font, g, ErrorHandler.toText(ErrorHandler.appendTo(buffer, decodeLabel(keys, 0x1ac984 ^ lineCountOf(Levels.getLabelSeed()), 0x1ab286 ^ lineCountOf(ResourceStrings.getSeedI()), 0x1aa26d ^ seed))), ConstantAccessors.getSlotX(leftSlot) - getTextWidth(this) - 5, ResourceStrings.getSlotY(leftSlot) + 5, 0);
        // Draw left slot
        ConstantAccessors.paintSlot(leftSlot, g);
        ConstantAccessors.fillBackground(g, 0, 0, ConstantAccessor.getScreenWidth(), ConstantAccessor.getScreenHeight());
        // Draw right slot text
        BitmapFont font1 = ErrorHandler.getFont();
        StringBuffer buffer1 = new StringBuffer(ConstantAccessors.getText(ConstantAccessor.getSlotText(rightSlot)));
        short[] keys1 = getDecodeKeys();
        int seed1 = lineCountOf(ConstantAccessor.getTitleSlot());
        Levels.drawStyledText(font1, g, ErrorHandler.toText(ErrorHandler.appendTo(buffer1, decodeName(keys1, 0x1ac505 ^ lineCountOf(ErrorHandler.getSeedD()), 0x1aabd5 ^ lineCountOf(ConstantAccessors.getSeedG()), 0x1acda0 ^ seed1))), ConstantAccessors.getSlotX(rightSlot) - getTextWidth(this) - 5, ResourceStrings.getSlotY(rightSlot) + 5, 0);
        // Draw right slot
        ConstantAccessors.paintSlot(rightSlot, g);
        // Call parent draw logic
        super.draw(g);
    }

    public static void clears() {
        decodeKeys = null;
    }

    /**
     * Returns ResourceStrings.decodeChars on the key array only while ErrorHandler.getStatus() is
     * negative, else null.
     */
    public static String decodeName(Object obj, int index, int count, int offset) {
        String result = null;
        if (ErrorHandler.getStatus() < 0) {
            result = ResourceStrings.decodeChars((short[])obj, index, count, offset);
        }
        return result;
    }

    /**
     * Like decodeName but via ConstantAccessors.decodeString, gated on getOffsetFlag() being at
     * most 0.
     */
    public static String decodeLabel(Object obj, int index, int count, int offset) {
        String result = null;
        if (StringHelper.getOffsetFlag() <= 0) {
            result = ConstantAccessors.decodeString((short[])obj, index, count, offset);
        }
        return result;
    }

    /**
     * Returns the panel's wrapped rows only while getOffsetFlag() is negative, else null.
     */
    public static String[] getLines(Object obj) {
        String[] result = null;
        if (StringHelper.getOffsetFlag() < 0) {
            result = ((TextPanel)obj).lines;
        }
        return result;
    }

    /**
     * Returns lineCount while Platform.getMode() is non-negative, else 0.
     */
    public static int getLineCount(Object obj) {
        int result = 0;
        if (Platform.getMode() >= 0) {
            result = ((TextPanel)obj).lineCount;
        }
        return result;
    }

    public static int lineCountOf(Object obj) {
        int result = 0;
        if (Platform.getMode() >= 0) {
            result = StringHelper.getLineCountOf(obj);
        }
        return result;
    }

    /**
     * Returns textWidth only while Levels.getLevel() is positive, else 0.
     */
    public static int getTextWidth(Object obj) {
        int result = 0;
        if (Levels.getLevel() > 0) {
            result = ((TextPanel)obj).textWidth;
        }
        return result;
    }

    /**
     * Draws nothing unless Levels.getLevel() is positive; callers pass the painter, rows and
     * optional image as Objects.
     */
    public static void drawLines(Object g, int x, int y, int width, int height, Object lines, Object bitmap) {
        if (Levels.getLevel() > 0) {
            PanelDrawer.drawTextLines((ScaledPainter)g, x, y, width, height, (String[])lines, (Image)bitmap);
        }
    }

    /**
     * Returns rowHeight only while getOffsetFlag() is negative, else 0, which also makes init and
     * draw use no margin.
     */
    public static int getRowHeight(Object obj) {
        int result = 0;
        if (StringHelper.getOffsetFlag() < 0) {
            result = ((TextPanel)obj).rowHeight;
        }
        return result;
    }

    /**
     * Falls back to 0, the left slot, when the mode is negative.
     */
    public static int getSelected(Object obj) {
        int result = 0;
        if (Platform.getMode() >= 0) {
            result = ((TextPanel)obj).selected;
        }
        return result;
    }

    /**
     * Returns null when getFlag() is negative or after clears.
     */
    public static short[] getDecodeKeys() {
        short[] result = null;
        if (ConstantAccessors.getFlag() >= 0) {
            result = decodeKeys;
        }
        return result;
    }
}
