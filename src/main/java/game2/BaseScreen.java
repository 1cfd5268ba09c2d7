/*
 * Shared base for game screens, with static layout metrics and pointerRegion, which records the
 * bottom label under the pointer: 0 at the left edge, 1 centred, 2 at the right edge.
 * hitTestCommand matches the pointer against those three label rectangles. handleKeys consumes the
 * key flags 5, 12 and 13 and activates the middle, left or right command. paint clears the screen,
 * optionally draws an assembled text line and then draws the command bar. initialize makes this
 * the canvas's current screen. cinitclone sets the static state and clears zeroes it.
 */
package game2;

import game2.main.ArrayUtil2;
import game2.main.DisplayInfo;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import game2.main.Guard;
import game2.main.MathUtil2;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

//Base class for game screens, providing shared command layout
//and command handling.
public class BaseScreen {
	/**
	 * Shared table returned by getEncodedData. All three decoders in paint read it, and clears
	 * sets it to null.
	 */
	private static short[] encodedData;

	public Actor leftCommand;
	public Actor rightCommand;
	public Actor middleCommand;

	public static int fontSize;
	public static int itemHeight;
	public static int softKeyY;

	/**
	 * -1 means no label. hitTestCommand sets it and handleKeys resets it to -1.
	 */
	public static int pointerRegion;

	static {
		Static.regClass(16);
		cinitclone();
	}
	public static void cinitclone() {
		encodedData = new short[]{1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820, 1149, 969, 7474,
				1001};
		// Measured font height plus 8.
		fontSize = ConstantAccessors.measure(ErrorHandler.fontHeight()) + 8;
		itemHeight = DisplayInfo.getUnit() * 70;
		softKeyY = 22;
		pointerRegion = -1;
	}

	/**
	 * Replaces the initial value of 22 from cinitclone with 26 on large displays and 24 otherwise.
	 */
	public static void updateSoftKeyY() {
    	if (ResourceStrings.isLarge()) {
    		softKeyY = 26;
    	} else {
    		softKeyY = 24;
    	}
    }

	/*************************************************************
	 * Hit-tests the given actor against the visible command labels
	 * in the bottom area of the screen. Returns true when the
	 * user is pressing on a label to activate the command.
	 * Also assigns the corresponding pointerRegion value.
	 *************************************************************/
    public static boolean hitTestCommand(Actor target) {
    	boolean activePressed = false;
    	if (target == null) {
    		activePressed = false;
    	}
    	else if (StringHelper.visibleOf(target) != (0x91bc ^ 0x91bc) && ConstantAccessors.kindOf(target) != (0x192bd ^ 0x192bd)) {
    		return ArrayUtil2.canActivate(target);
    	} else if (MathUtil2.getSelected() != null) {
    		// All three labels share one band, starting at height - lineHeight - 5 with height
    		// lineHeight + 10 and width textWidth. Only x differs: centred is (width - textWidth)
    		// >> 1, since minus binds tighter than shift. With width 240 and textWidth 60, the
    		// middle label is at x = 90 and the right label at x = 180.
    		if (StringHelper.getChild(MathUtil2.getSelected()) != null && DisplayInfo.inRect(DisplayInfo.width() - ErrorHandler.textWidth() >> 1, DisplayInfo.height() - ResourceStrings.lineHeight() - 5, ErrorHandler.textWidth(), ResourceStrings.lineHeight() + 10)) {
    			// The region is recorded whenever the pointer is inside, even if the target
    			// doesn't match or nothing is pressed. A later matching rectangle overwrites it.
    			pointerRegion = 1;
    			if ((target == StringHelper.getChild(MathUtil2.getSelected())) && ConstantAccessors.isPressed() && ArrayUtil2.isActive()) {
    				return true;
    			}
    		}
    		if (ErrorHandler.neighbor(MathUtil2.getSelected()) != null && DisplayInfo.inRect((0x1fb58 ^ 0x1fb58), DisplayInfo.height() - ResourceStrings.lineHeight() - 5, ErrorHandler.textWidth(), ResourceStrings.lineHeight() + 10)) {
    			pointerRegion = (11269 ^ 11269);
    			if ((target == ErrorHandler.neighbor(MathUtil2.getSelected())) && ConstantAccessors.isPressed() && ArrayUtil2.isActive()) {
    				return true;
    			}
    		}
    		if (ResourceStrings.neighborOf(MathUtil2.getSelected()) != null && DisplayInfo.inRect(DisplayInfo.width() - ErrorHandler.textWidth(), DisplayInfo.height() - ResourceStrings.lineHeight() - 5, ErrorHandler.textWidth(), ResourceStrings.lineHeight() + 10)) {
    			pointerRegion = 2;
    			// The right label also accepts the pending actor's alt command. A press here sets
    			// activePressed instead of returning, so the method reaches the final return.
    			if ((target == ResourceStrings.neighborOf(MathUtil2.getSelected())) || (target == ResourceStrings.altOf(DisplayInfo.pendingActor()))) {
    				if (ConstantAccessors.isPressed() && ArrayUtil2.isActive()) {
    					activePressed = true;
    				}
    			}
    		}
    	} else {
    		// With no selection, the commands come from the current screen: first on the left,
    		// slot on the right, actor in the middle.
    		if (target == ArrayUtil2.getFirst(DisplayInfo.currentScreen()) && DisplayInfo.inRect((0x10955 ^ 0x10955), DisplayInfo.height() - ResourceStrings.lineHeight() - 5, ErrorHandler.textWidth(), ResourceStrings.lineHeight() + 10)) {
    			pointerRegion = (8191 ^ 8191);
    			if (ConstantAccessors.isPressed() && ArrayUtil2.isActive()) {
    				return true;
    			}
    		}
    		if (target == MathUtil2.getSlot(DisplayInfo.currentScreen()) && DisplayInfo.inRect(DisplayInfo.width() - ErrorHandler.textWidth(), DisplayInfo.height() - ResourceStrings.lineHeight() - 5, ErrorHandler.textWidth(), ResourceStrings.lineHeight() + 10)) {
    			pointerRegion = 2;
    			if (ConstantAccessors.isPressed() && ArrayUtil2.isActive()) {
    				return true;
    			}
    		}
    		// The middle label also counts whenever a hover item exists, whatever the target is.
    		if (target == ConstantAccessors.getActor(DisplayInfo.currentScreen()) || MathUtil2.getHover() != null) {
    			if (DisplayInfo.inRect(DisplayInfo.width() - ErrorHandler.textWidth() >> 1, DisplayInfo.height() - ResourceStrings.lineHeight() - 5, ErrorHandler.textWidth(), ResourceStrings.lineHeight() + 10)) {
    				pointerRegion = 1;
    				if (ConstantAccessors.isPressed() && ArrayUtil2.isActive()) {
    					activePressed = true;
    				}
    			}
    		}
    	}
    	// False for a null target, or when no label was both under the pointer and pressed while
    	// active.
    	return activePressed;
    }

    public void sizeChanged() {

	}

	public void hideNotify() {

	}

	public void keyPressed(int key) {

	}

	public void paint(ScaledPainter painter) {
        // Undoes the painter's current translation so drawing starts at the origin.
        StringHelper.translate(painter, -ErrorHandler.getOffsetX(painter), -ErrorHandler.getOffsetY(painter));
        // Fills the whole screen plus one extra row.
        ConstantAccessors.fillBackground(painter, (4624 ^ 4624), (5149 ^ 5149), DisplayInfo.width(), DisplayInfo.height() + 1);
        ConstantAccessors.beginFrame(painter);

        // Draw a line of encoded text while the Settings3 screen is shown
        if (DisplayInfo.currentScreen() instanceof Settings3 && MathUtil2.getCurrentTarget() != null) {
            BitmapFont mainFont = ResourceStrings.getFont();
            String textDecoded;

            // Each part is decoded from the shared table with three parameters, each built by
            // XOR-ing a constant with a value from an accessor. useAlt picks decodeB or decodeC
            // for the second part, and the two parts are joined and drawn at (5, 145).
            short[] dataA = getEncodedData();
            int shiftA = decodeInt(ErrorHandler.getRaw());
            StringBuilder glyphs = new StringBuilder(decodeA(
                    dataA,
                    0x1ab69e ^ decodeInt(ArrayUtil2.keyOf()),
                    0x1ab2cc ^ decodeInt(StringHelper.codeE()),
                    0x1abe5e ^ shiftA
            ));

            if (ResourceStrings.useAlt()) {
                short[] dataB = getEncodedData();
                int shiftB = decodeInt(ConstantAccessors.codeB());
                textDecoded = decodeB(
                        dataB,
                        0x1ab9ce ^ decodeInt(StringHelper.codeC()),
                        0x1ab245 ^ decodeInt(ErrorHandler.codeE()),
                        0xd8f6 ^ shiftB
                );
            } else {
                short[] dataC = getEncodedData();
                int shiftC = decodeInt(MathUtil2.getLabel());
                textDecoded = decodeC(
                        dataC,
                        0x1ab710 ^ decodeInt(MathUtil2.getKey()),
                        0x1ac220 ^ decodeInt(ConstantAccessors.codeD()),
                        0x1ac27e ^ shiftC
                );
            }

            glyphs = ResourceStrings.concat(glyphs, textDecoded);

            ConstantAccessors.drawText(mainFont, painter, ArrayUtil2.toText(glyphs),
                    5, 145, 0, StringHelper.getColor());
        }

        // Command bar priority: a hover item alone shows its icon. Otherwise a special pending
        // actor shows its slotB, label and alt. Otherwise, with no selection and a non-empty
        // panel, this screen's first, actor and slot are shown. Otherwise nothing is drawn.
        if (MathUtil2.getHover() != null) {
            ErrorHandler.drawItem(painter, null,
                    ResourceStrings.iconOf(MathUtil2.getHover()), null);
        } else if (ArrayUtil2.isSpecial(DisplayInfo.pendingActor())) {
            ErrorHandler.drawItem(painter, MathUtil2.getSlotB(DisplayInfo.pendingActor()),
                    StringHelper.getLabelOf(DisplayInfo.pendingActor()),
                    ResourceStrings.altOf(DisplayInfo.pendingActor()));
        } else if (MathUtil2.getSelected() == null && !MathUtil2.isEmpty(ErrorHandler.getPanel())) {
            ErrorHandler.drawItem(painter, ArrayUtil2.getFirst(this),
                    ConstantAccessors.getActor(this), MathUtil2.getSlot(this));
        }
	}

	public void handleKeys() {
		// Each command fires on its key flag or on a trigger of the current screen's actor. The
		// flag is cleared first so that one press fires once, and pointerRegion and keyHeld are
		// reset. The command activated is this screen's own.
		if (ConstantAccessors.flags()[5] || ResourceStrings.isTriggered(ConstantAccessors.getActor(DisplayInfo.currentScreen()))) {
			ConstantAccessors.flags()[5] = false;
			pointerRegion = -1;
			GameCanvas.keyHeld = false;
			if (ConstantAccessors.getActor(this) != null) {
				StringHelper.activate(ConstantAccessors.getActor(this));
			}
		}
		if (ConstantAccessors.flags()[12] || ResourceStrings.isTriggered(ArrayUtil2.getFirst(DisplayInfo.currentScreen()))) {
			ConstantAccessors.flags()[12] = false;
			pointerRegion = -1;
			GameCanvas.keyHeld = false;
			// A special pending actor replaces this screen's left command with its slotB.
			if (ArrayUtil2.isSpecial(DisplayInfo.pendingActor())) {
				if (MathUtil2.getSlotB(DisplayInfo.pendingActor()) != null) {
					StringHelper.activate(MathUtil2.getSlotB(DisplayInfo.pendingActor()));
				}
			} else if (ArrayUtil2.getFirst(this) != null) {
				StringHelper.activate(ArrayUtil2.getFirst(this));
			}
		}

		if (ConstantAccessors.flags()[13] || ResourceStrings.isTriggered(MathUtil2.getSlot(DisplayInfo.currentScreen()))) {
			ConstantAccessors.flags()[13] = false;
			pointerRegion = -1;
			GameCanvas.keyHeld = false;
			// Likewise, a special pending actor replaces the right command with its alt.
			if (ArrayUtil2.isSpecial(DisplayInfo.pendingActor())) {
				if (ResourceStrings.altOf(DisplayInfo.pendingActor()) != null) {
					StringHelper.activate(ResourceStrings.altOf(DisplayInfo.pendingActor()));
				}
			} else if (MathUtil2.getSlot(this) != null) {
				StringHelper.activate(MathUtil2.getSlot(this));
			}
		}
	}

	public static short[] getEncodedData() {
	    // The table is returned only when ErrorHandler.guard() is at most 0, and null otherwise.
	    if (ErrorHandler.guard() <= 0) {
	        return encodedData;
	    }
	    return null;
	}

	public static String decodeB(Object encoded, int xorVal, int rotation, int shift) {
	    // Each decoder is gated by a guard and returns null when the guard fails. decodeA fails
	    // when levelCount is 0 or less, decodeC only when it is negative.
	    if (ConstantAccessors.guardA() >= 0) {
	        return ArrayUtil2.decodeText((short[]) encoded, xorVal, rotation, shift);
	    }
	    return null;
	}

	public static String decodeA(Object encoded, int xorVal, int rotation, int shift) {
	    if (!(MathUtil2.levelCount() > 0)) {
	        return null;
	    }
	    return ConstantAccessors.decodeChars((short[]) encoded, xorVal, rotation, shift);
	}

	public static String decodeC(Object encoded, int xorVal, int rotation, int shift) {
	    if (MathUtil2.levelCount() >= 0) {
	        return ErrorHandler.decodeBytes((short[]) encoded, xorVal, rotation, shift);
	    }
	    return null;
	}

	public static int decodeInt(Object value) {
	    // Yields 0 when DisplayInfo.guard() is negative.
	    if (DisplayInfo.guard() >= 0) {
	        return StringHelper.intOf(value);
	    }
	    return 0;
	}

	public void initialize() {
		ArrayUtil2.reset();
		MathUtil2.clearSelection();
		// The previous current screen gets enter called before GameCanvas.currentScreen is
		// replaced by this one. Full screen mode is requested last.
		if (DisplayInfo.currentScreen() != null) {
			DisplayInfo.enter(DisplayInfo.currentScreen());
		}
		GameCanvas.currentScreen = this;
		setFullScreen(StringHelper.getCanvas(),true);
	}

	public static void setFullScreen(Object canvas, boolean value) {
		// The canvas is cast to GameCanvas2 only when Guard.value() is negative. Otherwise the
		// call does nothing.
		if (Guard.value() < 0) {
			((GameCanvas2)canvas).setFullScreenMode(value);
		}
	}

	public static void clears() {

		// Every metric becomes 0, including pointerRegion rather than -1. getEncodedData then
		// yields null until cinitclone runs again.
		BaseScreen.fontSize = (0x3fa7 ^ 0x3fa7);
    	BaseScreen.itemHeight = (38305 ^ 38305);
    	BaseScreen.softKeyY = (12225 ^ 12225);
    	BaseScreen.pointerRegion = (28861 ^ 28861);

		BaseScreen.encodedData = null;
	}
}
