/*
 * Base screen that paints the shared background, an optional caption and three bottom soft
 * buttons, and turns touches on that bar into commands. paint picks which command set to draw in a
 * fixed order: an open menu, then a pending item, then this screen's own buttons. isButtonHit
 * records the touched slot in menuTouchMode. resetPendingFlags later consumes input flags 5, 12
 * and 13 to press the matching command. The static fields are set by cinitclone when the class
 * loads and zeroed by clears.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

public class PlayScreen {

	/**
	 * Set at class load to Defaults.measure of the font height plus 8.
	 */
	public static int MENU_CARD_WIDTH;

	public static int MENU_CARD_HEIGHT;

	/**
	 * Starts at 22 and is reset to 26 or 24 by updateBarY.
	 */
	public static int MENU_BAR_Y;

	// Soft button last touched: 0 left, 1 centre, 2 right, -1 none.
	public static int menuTouchMode;

	public Command2 menuSoftLeft;

	public Command2 menuSoftRight;

	public Command2 menuSelect;

	public void onStart() {
	}

	public void onTick() {
	}

	public void onKey(int keyCode) {
	}

	public void paint(Painter painter) {
		// Undoes the painter's current translation so the following drawing uses screen
		// coordinates from 0,0.
		FieldReader.translate(painter, -Accessors.offsetX(painter),
				-Accessors.offsetY(painter));
		// The fill is one row taller than the screen height.
		Defaults.fillBackground(painter, 0, 0, StringPool.width(),
				StringPool.screenHeight() + 1);
		Defaults.drawFrame(painter);

		if (StringPool.current() instanceof GameScreen
				&& ArrayUtil.notice() != null) {
			BitmapFont bitmapFont = StringTable.fontA14();
			short[] table = getEncodedTable();
			// Each decode argument is a constant XORed with a count read from a key object, so the
			// caption's table position is only known at run time.
			int i = decodeCount(Accessors.captionSeedKey());
			StringBuilder caption = new StringBuilder(decodeLabel(
					table,
					0x1ab69e ^ decodeCount(ValueLookup.captionOffsetKey()),
					0x1ab2cc ^ decodeCount(FieldReader.captionLengthKey()),
					0x1abe5e ^ i));
			String text;
			// The text after the caption depends on whether play is running, and each branch uses
			// its own keys and decoder.
			if (StringTable.isPlaying()) {
				table = getEncodedTable();
				i = decodeCount(Defaults.playingSeedKey());
				text = decodeText(table,
						0x1ab9ce ^ decodeCount(FieldReader.playingOffsetKey()),
						0x1ab245 ^ decodeCount(Accessors.playingLengthKey()),
						0xd8f6 ^ i);
			} else {
				table = getEncodedTable();
				i = decodeCount(ArrayUtil.idleSeedKey());
				text = decodeHint(table,
						0x1ab710 ^ decodeCount(ArrayUtil.idleOffsetKey()),
						0x1ac220 ^ decodeCount(Defaults.idleLengthKey()),
						0x1ac27e ^ i);
			}
			// Caption and text are joined, wrapped and drawn starting at x 5, y 145.
			Defaults.drawWrapped(bitmapFont, painter,
					ValueLookup.wrap(StringTable.append(caption, text)),
					5, 145, 0, FieldReader.colorOf());
		}

		// An open menu takes priority over a pending item, which takes priority over this screen's
		// buttons. The screen's own buttons are drawn only when no current item exists and the
		// mode is not hidden.
		if (ArrayUtil.menu() != null)
			Accessors.drawItem(painter, null,
					StringTable.iconOf(ArrayUtil.menu()),
					null);
		else if (ValueLookup.isPending(StringPool.pending()))
			Accessors.drawItem(painter,
					ArrayUtil.pending(StringPool.pending()),
					FieldReader.iconOf(StringPool.pending()),
					StringTable.secondaryOf(StringPool.pending()));
		else if ((ArrayUtil.current() == null) && (!ArrayUtil.isHidden(Accessors.mode())))
			Accessors.drawItem(painter,
					ValueLookup.buttonOf(this),
					Defaults.slotOf(this),
					ArrayUtil.secondaryOf(this));
	}

	/**
	 * Each of the three blocks fires when its flag is set or its command slot is cleared. It drops
	 * the flag, resets the touch mode to none and the pointer-release latch, then presses one
	 * command. For flags 12 and 13, a pending item's command wins over this screen's own.
	 */
	public void resetPendingFlags() {
		if ((Defaults.flags()[5])
				|| (StringTable.isCleared(Defaults
						.slotOf(StringPool.current())) != false)) {
			Defaults.flags()[5] = false;
			menuTouchMode = -1;
			GameCanvas.pointerReleased = false;
			if (Defaults.slotOf(this) != null)
				FieldReader.press(Defaults.slotOf(this));
		}
		if ((Defaults.flags()[12])
				|| (StringTable.isCleared(ValueLookup
						.buttonOf(StringPool.current())) != false)) {
			Defaults.flags()[12] = false;
			menuTouchMode = -1;
			GameCanvas.pointerReleased = false;
			if (ValueLookup.isPending(StringPool.pending())) {
				if (ArrayUtil.pending(StringPool.pending()) != null)
					FieldReader.press(ArrayUtil.pending(StringPool.pending()));
			} else if (ValueLookup.buttonOf(this) != null)
				FieldReader.press(ValueLookup.buttonOf(this));
		}
		if ((Defaults.flags()[13])
				|| (StringTable.isCleared(ArrayUtil
						.secondaryOf(StringPool.current())) != false)) {
			Defaults.flags()[13] = false;
			menuTouchMode = -1;
			GameCanvas.pointerReleased = false;
			if (ValueLookup.isPending(StringPool.pending())) {
				if (StringTable.secondaryOf(StringPool.pending()) != null)
					FieldReader.press(StringTable.secondaryOf(StringPool.pending()));
			} else if (ArrayUtil.secondaryOf(this) != null)
				FieldReader.press(ArrayUtil.secondaryOf(this));
		}
	}

	/**
	 * Clears shared state, enters the current screen if one exists, registers this as the canvas
	 * menu screen and requests full-screen mode.
	 */
	public void enter() {
		ValueLookup.resetAll();
		ArrayUtil.clearState();
		if (StringPool.current() != null)
			StringPool.enterScreen(StringPool.current());
		GameCanvas.menuScreen = this;
		applyFullScreen(FieldReader.display(), true);
	}

	public static void updateBarY() {
		if (StringTable.isReady())
			MENU_BAR_Y = 26;
		else
			MENU_BAR_Y = 24;
	}

	// Checks whether the touch lies on the soft button bound to the command and records the slot hit.
	public static boolean isButtonHit(Command2 command) {
		// Commands whose two kinds are both non-zero skip the bar geometry and go to
		// ValueLookup.check.
		if (command == null)
			return false;
		if ((FieldReader.kindOf(command) != 0)
				&& (Defaults.kindOf(command) != 0)) {

			return ValueLookup.check(command);
		}
		// Every bar region spans buttonHeight+10 rows starting buttonHeight+5 above the screen
		// bottom. With height 320 and button height 20 that covers rows 295 to 324, reaching past
		// the bottom edge. menuTouchMode is updated on any hit even when the method then returns
		// false.
		if (ArrayUtil.current() != null) {
			// The centre x is (width - buttonWidth) >> 1, so a width of 240 and a button width of
			// 60 give 90.
			if ((FieldReader.pending(ArrayUtil.current()) != null)
					&& (StringPool.hits(
							(StringPool.width() - Accessors.buttonWidth()) >> 1,
							StringPool.screenHeight()
									- StringTable.buttonHeight() - 5,
							Accessors.buttonWidth(),
							StringTable.buttonHeight() + 10))) {
				menuTouchMode = 1;
				if ((command == FieldReader.pending(ArrayUtil.current()))
						&& (Defaults.isEnabled()) && (ValueLookup.ready()))
					return true;
			}

			if ((Accessors.secondary(ArrayUtil.current()) != null)
					&& (StringPool.hits(0, StringPool.screenHeight()
							- StringTable.buttonHeight() - 5, Accessors
							.buttonWidth(), StringTable.buttonHeight() + 10))) {
				menuTouchMode = 0;
				if ((command == Accessors.secondary(ArrayUtil.current()))
						&& (Defaults.isEnabled()) && (ValueLookup.ready()))
					return true;
			}

			if ((StringTable.primary(ArrayUtil.current()) != null)
					&& (StringPool.hits(StringPool.width()
							- Accessors.buttonWidth(), StringPool
							.screenHeight()
							- StringTable.buttonHeight() - 5, Accessors
							.buttonWidth(), StringTable.buttonHeight() + 10))) {
				// The right region accepts either the current item's primary command or the
				// pending item's secondary one.
				menuTouchMode = 2;
				if ((command == StringTable.primary(ArrayUtil.current()))
						|| (command == StringTable
								.secondaryOf(StringPool.pending())))
					if ((Defaults.isEnabled()) && (ValueLookup.ready()))
						return true;
			}

			// With a current item, only its three regions are tested, and the screen's own buttons
			// below are never reached.
			return false;
		}
		// Without a current item, the left region maps to the screen's button command and the
		// right region to its secondary one.
		if ((command == ValueLookup.buttonOf(StringPool.current()))
				&& (StringPool.hits(0, StringPool.screenHeight()
						- StringTable.buttonHeight() - 5, Accessors
						.buttonWidth(), StringTable.buttonHeight() + 10))) {
			menuTouchMode = 0;
			if ((Defaults.isEnabled()) && (ValueLookup.ready()))
				return true;
		}
		if ((command == ArrayUtil.secondaryOf(StringPool.current()))
				&& (StringPool.hits(
						StringPool.width() - Accessors.buttonWidth(),
						StringPool.screenHeight()
								- StringTable.buttonHeight() - 5,
						Accessors.buttonWidth(),
						StringTable.buttonHeight() + 10))) {
			menuTouchMode = 2;
			if ((Defaults.isEnabled()) && (ValueLookup.ready()))
				return true;
		}
		// The assignment inside the expression sets mode 1 only after the centre hit test
		// succeeds, thanks to short-circuit evaluation. It always compares true, so the result
		// then depends only on enablement and readiness.
		return ((command == Defaults.slotOf(StringPool
				.current())) || (ArrayUtil.menu() != null))
				&& (StringPool.hits(
						(StringPool.width() - Accessors.buttonWidth()) >> 1,
						StringPool.screenHeight()
								- StringTable.buttonHeight() - 5,
						Accessors.buttonWidth(),
						StringTable.buttonHeight() + 10))
				&& ((menuTouchMode = 1) != 0)
				&& (Defaults.isEnabled()) && (ValueLookup.ready());
	}

	/**
	 * Returned by getEncodedTable only while Accessors.status is at most 0; otherwise callers get
	 * null.
	 */
	private static short[] encodedTable;

	public static short[] getEncodedTable() {
		if ((Accessors.status()) <= 0)
			return encodedTable;

		return null;
	}

	/**
	 * Like the other decode helpers, this returns null when its guard fails, so callers may
	 * receive null text.
	 */
	public static String decodeText(Object table, int offset,
			int length, int key) {
		String str = null;
		if ((Defaults.codeOf()) >= 0) {
			str = ValueLookup.decodeLabel((short[]) table, offset,
					length, key);
		}
		return str;
	}

	/**
	 * This guard needs a mode above 0, while decodeHint accepts 0 as well.
	 */
	public static String decodeLabel(Object table, int offset,
			int length, int key) {
		String str = null;
		if ((ArrayUtil.mode()) > 0) {
			str = Defaults.decodeHint(
					(short[]) table, offset, length, key);
		}
		return str;
	}

	/**
	 * Returns 0 when StringPool.limitOf is negative, which leaves the XOR constants above
	 * unchanged.
	 */
	public static int decodeCount(Object value) {
		int i = 0;
		if ((StringPool.limitOf()) >= 0) {
			i = FieldReader.countOf(value);
		}
		return i;
	}

	public static String decodeHint(Object table, int offset,
			int length, int key) {
		String str = null;
		if ((ArrayUtil.mode()) >= 0) {
			str = Accessors.decodeString(
					(short[]) table, offset, length, key);
		}
		return str;
	}

	/**
	 * The object must be a FullScreenCanvas when the guard passes, or the cast throws
	 * ClassCastException.
	 */
	public static void applyFullScreen(Object canvas, boolean flag) {
		if ((StringDecoder.state()) < 0) {
			((FullScreenCanvas) canvas).setFullScreenMode(flag);
		}
	}

	/**
	 * Zeroing menuTouchMode leaves it at the left-slot value, unlike cinitclone, which sets it to
	 * -1 for none.
	 */
	public static void clears() {
		MENU_CARD_WIDTH = 0;
		MENU_CARD_HEIGHT = 0;
		MENU_BAR_Y = 0;
		menuTouchMode = 0;
		encodedTable = null;
	}

	static {
		Static.regClass(16);
		cinitclone();
	}

	/**
	 * Runs from the static initializer after class registration. MENU_CARD_HEIGHT scales linearly,
	 * so a scale of 2 gives 140.
	 */
	public static void cinitclone() {
		encodedTable = new short[] { 1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820,
				1149, 969, 7474, 1001 };
		MENU_CARD_WIDTH = Defaults.measure(Accessors.fontHeight()) + 8;
		MENU_CARD_HEIGHT = StringPool.scale() * 70;
		MENU_BAR_Y = 22;
		menuTouchMode = -1;
	}
}
