/*
 * Provides a single-line text field that edits a string around a cursor from key codes.
 * Full-keyboard devices insert characters directly, while keypad digits, '*' and '#' run multi-tap
 * through two twelve-entry character tables chosen by the constraint mode. tick must run once per
 * frame, because it counts down the multi-tap commit delay and the cursor-blink hold and handles
 * pointer taps. paint and paintCursor draw displayText (the masked prefix in mode 2), shifted by
 * the scrollOffset that updateScroll keeps around the cursor, and show hands editing to a native
 * TextBox. Static tables come from initTables and are released by clears.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class TextEntry implements Clickable
{
	/**
	 * Key code that cycles multiTapIndex in handleKey, read through getStateKey; initTables sets
	 * it to 11 and clears sets it to 0.
	 */
	private static int state;
	/**
	 * Shared by all instances; set when a letter key code arrives on a device without a full
	 * keyboard, or when the stored setting read in the constructor is 1; only clears resets it.
	 */
	public static boolean active;
	/**
	 * Index into multiTapOffsets used through getOffsetIndex; at 2, multiTapOffsets[2] gives a
	 * commit delay of 11 ticks.
	 */
	private static int offsetIndex;
	/**
	 * Tick counts loaded into pendingKey after a multi-tap press; a later index gives a shorter
	 * wait, from 18 ticks at index 0 down to 2 at index 6.
	 */
	private static int[] multiTapOffsets;
	/**
	 * Despite the name, used as the height of the cursor bar in paint and paintCursor; each
	 * constructor sets it to font height plus one, so the last instance built decides it for all.
	 */
	private static int paddingLeft;
	/**
	 * Character strings for keys 0 to 9 at indices 0 to 9, with '*' at 10 and '#' at 11; used in
	 * constraint modes 0 and 1.
	 */
	private static String[] keyTableA;
	/**
	 * Same layout as keyTableA, used in constraint modes 2 and 3.
	 */
	private static String[] keyTableB;
	/**
	 * Encoded source table that every decode helper reads; each call takes a slice selected by its
	 * three int arguments.
	 */
	private static short[] keyCodes;
	
	/**
	 * While above zero the cursor bar is drawn solid instead of blinking; set to 10 on
	 * construction and after each cursor move, counted down by tick.
	 */
	private int keyTimer;
	/**
	 * Mode 0 uses table A; 1 inserts pressed key codes directly; 2 masks the text and accepts only
	 * ASCII letters and digits via table B; 3 accepts the same characters without masking. Any
	 * other value ignores keypad keys.
	 */
	private int constraints;
	/**
	 * Case mode 0 to 3: 0 lower case, 1 and 2 upper case, 3 the last character of the key's
	 * string. Mode 1 drops back to 0 after one character commits, while mode 2 stays until the
	 * state key is pressed again.
	 */
	private int multiTapIndex;
	public int posX;
	public int posY;
	public int cursorY;
	public int hitY;
	/**
	 * Cleared by tick when a pointer press lands outside the field.
	 */
	public boolean dirty;
	public String hint = Lists.emptyString();
	public String label = Lists.emptyString();
	public boolean editable;
	public String commandText;
	/**
	 * Registered with the scheduler with this field as listener and id 1000, which onEvent handles
	 * by finishing editing.
	 */
	public Widget ticker;
	private String text = Lists.emptyString();
	/**
	 * Masked copy of text, built only in constraint mode 2.
	 */
	private String prefix = Lists.emptyString();
	/**
	 * What the paint methods draw: prefix in mode 2, otherwise text, replaced by the hint when
	 * empty.
	 */
	private String displayText = Lists.emptyString();
	/**
	 * Insertion index, from 0 to text length; a new character goes in before this position.
	 */
	private int cursor;
	/**
	 * Frame counter driving the blink: tickCount / 5 % 2 is 0 for ticks 0 to 4 and 1 for ticks 5
	 * to 9.
	 */
	private int tickCount;
	private int maxSize = 500;
	/**
	 * Pixel shift applied to the text when drawn; updateScroll keeps it at zero or below.
	 */
	private int scrollOffset;
	// -1984 marks that no multi-tap key is pending
	private int lastChar = -1984;
	/**
	 * Ticks left before a multi-tap character commits; while above zero the cursor bar is hidden,
	 * and in mode 2 the pending character is shown unmasked.
	 */
	private int pendingKey;
	/**
	 * Position in the current key's string; pressing the same key again advances it modulo the
	 * string's length.
	 */
	private int repeatCount;
	
	/**
	 * Runs initTables once when the class loads, so the tables exist before any instance handles
	 * keys.
	 */
	static
	{
		Static.regClass(54);
		initTables();
	}
	
	/**
	 * keyCodes must be assigned before any decode call below, because each call reads the table
	 * back through getKeyCodes. Every argument is a constant XORed with toInt of a value fetched
	 * from another class, and each decode helper forwards to a different class's decode method.
	 */
	public static void initTables()
	{
		offsetIndex = 2;
		multiTapOffsets = new int[] { 18, 14, 11, 9, 6, 4, 2 };
		paddingLeft = 0;
		
		keyCodes = new short[] {
				(short) 1736, (short) 1752, (short) 3201, (short) 3203, (short) 3311,
				(short) 3216, (short) 3214, (short) 3312, (short) 3230, (short) 3213, 
				(short) 3200, (short) 3211, (short) 3202, (short) 3207, (short) 3206, 
				(short) 3221, (short) 3205, (short) 3204, (short) 3219, (short) 3218, 
				(short) 3217, (short) 3220, (short) 3210, (short) 3209, (short) 3281, 
				(short) 3212, (short) 3210, (short) 3313, (short) 3209, (short) 3205, 
				(short) 3284, (short) 3282, (short) 3316, (short) 3314, (short) 3220, 
				(short) 3208, (short) 3200, (short) 3230, (short) 2358, (short) 2357, 
				(short) 2356, (short) 2405, (short) 2486, (short) 2487, (short) 6132, 
				(short) 2484, (short) 6134, (short) 2485, (short) 6130, (short) 6128, 
				(short) 6142, (short) 6140, (short) 6138, (short) 2132, (short) 6136, 
				(short) 6118, (short) 6116, (short) 6114, (short) 6112, (short) 2405, 
				(short) 1772, (short) 1773, (short) 1774, (short) 1723, (short) 1945, 
				(short) 1633, (short) 1632, (short) 6195, (short) 6197, (short) 6193, 
				(short) 1634, (short) 6199, (short) 6217, (short) 6219, (short) 6221, 
				(short) 6223, (short) 1723, (short) 3155, (short) 3164, (short) 3165, 
				(short) 3072, (short) 3289, (short) 3288, (short) 4861, (short) 3357, 
				(short) 4863, (short) 3072, (short) 1863, (short) 1862, (short) 1857, 
				(short) 1816, (short) 2198, (short) 2197, (short) 2196, (short) 2253, 
				(short) 2056, (short) 2057, (short) 5684, (short) 2062, (short) 5686, 
				(short) 2063, (short) 5674, (short) 5672, (short) 5678, (short) 5676, 
				(short) 5666, (short) 2394, (short) 5664, (short) 5670, (short) 5668, 
				(short) 5658, (short) 5656, (short) 2253, (short) 3293, (short) 3292, 
				(short) 3295, (short) 3294, (short) 3226, (short) 3185, (short) 3184, 
				(short) 3187, (short) 3133, (short) 3327, (short) 3324, (short) 4834, 
				(short) 3436, (short) 4832, (short) 3509, (short) 4844, (short) 4846, 
				(short) 4840, (short) 4842, (short) 4852, (short) 3133, (short) 2503, 
				(short) 2504, (short) 2505, (short) 2506, (short) 2441, (short) 2381, 
				(short) 5955, (short) 5959, (short) 5961, (short) 5957, (short) 2441, 
				(short) 2034, (short) 1413, (short) 1562, (short) 1718, (short) 1961, 
				(short) 1962, (short) 1963, (short) 2042, (short) 2701, (short) 2700, 
				(short) 2703, (short) 2778, (short) 488, (short) 487, (short) 486, 
				(short) 443, (short) 3287, (short) 3286, (short) 3281, (short) 3208, 
				(short) 2565, (short) 2566, (short) 2567, (short) 2654, (short) 1655, 
				(short) 1654, (short) 1653, (short) 1652, (short) 1584, (short) 388, 
				(short) 389, (short) 390, (short) 456, (short) 1033, (short) 1030, 
				(short) 1031, (short) 1028, (short) 1095, (short) 2838, (short) 1863, 
				(short) 1145, (short) 1151, (short) 1133, (short) 1146, (short) 1148, 
				(short) 1137, (short) 2381, (short) 2435, (short) 2465, (short) 2478, 
				(short) 2467, (short) 2469, (short) 2476, (short) 1928, (short) 1934, 
				(short) 1948, (short) 1931, (short) 1933, (short) 1920
		};
		
		// Twelve entries, matching handleKey's kc - 48 after '*' and '#' are remapped to 58 and
		// 59.
		String[] keyStrings = new String[12];
		keyStrings[0] = decodeB(getKeyCodes(), 0x1abac1 ^ toInt(GameUtil.tableAZeroStart()), 0xdcf8 ^ toInt(ObfuscatedHelpers.tableAZeroLength()), 0x1aa1ae ^ toInt(Lists.tableAZeroKey()));
		keyStrings[1] = decodeE(getKeyCodes(), 0xdc22 ^ toInt(ObfuscatedHelpers.tableAOneStart()), 0x1ab6da ^ toInt(GuardedAccessors.tableAOneLength()), 0x1ac444 ^ toInt(GameData.tableAOneKey()));
		keyStrings[2] = decodeE(getKeyCodes(), 0x1ac1ef ^ toInt(StringDecoder.tableATwoStart()), 0x1aa795 ^ toInt(GuardedAccessors.tableATwoLength()), 0x1ac8f0 ^ toInt(GuardedAccessors.tableATwoKey()));
		keyStrings[3] = decodeA(getKeyCodes(), 0x1aa71e ^ toInt(Lists.tableAThreeStart()), 0x1aab6a ^ toInt(ObfuscatedHelpers.tableAThreeLength()), 0x1ab40c ^ toInt(StringDecoder.tableAThreeKey()));
		keyStrings[4] = decodeB(getKeyCodes(), 0x1ab692 ^ toInt(GameUtil.tableAFourStart()), 0x1abaaa ^ toInt(Lists.tableAFourLength()), 0x1ac939 ^ toInt(GuardedAccessors.tableAFourKey()));
		keyStrings[5] = decodeD(getKeyCodes(), 0xdca9 ^ toInt(StringDecoder.tableAFiveStart()), 0x1ab6c4 ^ toInt(GameData.tableAFiveLength()), 0x1ac263 ^ toInt(ObfuscatedHelpers.tableAFiveKey()));
		keyStrings[6] = decodeE(getKeyCodes(), 0x1aafc6 ^ toInt(ObfuscatedHelpers.tableASixStart()), 0x1ac5b2 ^ toInt(Lists.tableASixLength()), 0x1abab2 ^ toInt(MathUtil.tableASixKey()));
		keyStrings[7] = decodeB(getKeyCodes(), 0x1ab655 ^ toInt(ObfuscatedHelpers.tableASevenStart()), 0x1ac1a2 ^ toInt(GuardedAccessors.tableATwoKey()), 0x1acd66 ^ toInt(ObfuscatedHelpers.tableASevenKey()));
		keyStrings[8] = decodeG(getKeyCodes(), 0x1ab754 ^ toInt(GuardedAccessors.tableAEightStart()), 0x1aab10 ^ toInt(StringDecoder.tableAEightLength()), 0x1aa6c0 ^ toInt(StringDecoder.tableAEightKey()));
		keyStrings[9] = decodeG(getKeyCodes(), 0x1aab05 ^ toInt(GuardedAccessors.tableANineStart()), 0xdc0b ^ toInt(ObfuscatedHelpers.tableANineLength()), 0x1ac053 ^ toInt(GameData.tableANineKey()));
		keyStrings[10] = decodeF(getKeyCodes(), 0x1ab6f6 ^ toInt(GameUtil.tableAStarStart()), 0x1ab2de ^ toInt(Lists.tableAStarLength()), 0x1ab59c ^ toInt(ObfuscatedHelpers.tableAStarKey()));
		keyStrings[11] = decodeD(getKeyCodes(), 0x1ab2fb ^ toInt(StringDecoder.tableAPoundStart()), 0x1ac9e0 ^ toInt(GameData.tableAPoundLength()), 0x1ac42c ^ toInt(StringDecoder.tableAPoundKey()));
		keyTableA = keyStrings;
		
		String[] keyStrings2 = new String[12];
		keyStrings2[0] = decodeC(getKeyCodes(), 0x1ac292 ^ toInt(StringDecoder.tableBZeroStart()), 0x1ac14c ^ toInt(Lists.tableBZeroLength()), 0x1ab52a ^ toInt(GameData.tableBZeroKey()));
		keyStrings2[1] = decodeE(getKeyCodes(), 0x1ac137 ^ toInt(ObfuscatedHelpers.tableBOneStart()), 0x1aabdc ^ toInt(StringDecoder.tableBOneLength()), 0x1ac3e3 ^ toInt(ObfuscatedHelpers.tableBOneKey()));
		keyStrings2[2] = decodeG(getKeyCodes(), 0x1abe97 ^ toInt(MathUtil.tableBTwoStart()), 0x1abae4 ^ toInt(Lists.tableBTwoLength()), 0x1aba63 ^ toInt(Lists.tableBTwoKey()));
		keyStrings2[3] = decodeD(getKeyCodes(), 0x1abee4 ^ toInt(StringDecoder.tableBThreeStart()), 0x1ac23a ^ toInt(ObfuscatedHelpers.tableBThreeLength()), 0x1ab06e ^ toInt(ObfuscatedHelpers.tableBThreeKey()));
		keyStrings2[4] = decodeB(getKeyCodes(), 0x675 ^ toInt(ObfuscatedHelpers.tableBFourStart()), 0x1aa720 ^ toInt(MathUtil.tableBFourLength()), 0x1ab3cd ^ toInt(GuardedAccessors.tableBFourKey()));
		keyStrings2[5] = decodeA(getKeyCodes(), 0x1ac1ee ^ toInt(ObfuscatedHelpers.tableBFiveStart()), 0x1ab344 ^ toInt(GameUtil.tableBFiveLength()), 0x1ac519 ^ toInt(ObfuscatedHelpers.tableBFiveKey()));
		keyStrings2[6] = decodeF(getKeyCodes(), 0x1aae62 ^ toInt(ObfuscatedHelpers.tableBSixStart()), 0x1ab6a1 ^ toInt(GameData.tableBSixLength()), 0x1aa516 ^ toInt(ObfuscatedHelpers.tableBSixKey()));
		keyStrings2[7] = decodeG(getKeyCodes(), 0x1ab60a ^ toInt(StringDecoder.tableBSevenStart()), 0x1ac8f5 ^ toInt(GameUtil.tableBSevenLength()), 0x1ac427 ^ toInt(MathUtil.tableBSevenKey()));
		keyStrings2[8] = decodeF(getKeyCodes(), 0x1ac1e4 ^ toInt(GameUtil.tableBEightStart()), 0x1aa785 ^ toInt(ObfuscatedHelpers.tableBEightLength()), 0x1aa6d6 ^ toInt(StringDecoder.tableBEightKey()));
		keyStrings2[9] = decodeF(getKeyCodes(), 0x1aabb4 ^ toInt(GameUtil.tableBNineStart()), 0x1aa7a5 ^ toInt(GameData.tableBNineLength()), 0x1abdba ^ toInt(ObfuscatedHelpers.tableBNineKey()));
		keyStrings2[10] = decodeB(getKeyCodes(), 0x1aa7c8 ^ toInt(GameUtil.tableBStarStart()), 0x1aaf1d ^ toInt(MathUtil.tableBStarLength()), 0x1aa09e ^ toInt(GameUtil.tableBStarKey()));
		keyStrings2[11] = decodeD(getKeyCodes(), 0x1ac97f ^ toInt(GameUtil.tableBPoundStart()), 0x1aba26 ^ toInt(ObfuscatedHelpers.tableBPoundLength()), 0x1aa009 ^ toInt(ObfuscatedHelpers.tableBPoundKey()));
		keyTableB = keyStrings2;
		
		// Assigned last, after both tables are filled.
		state = 11;
	}
	
	/**
	 * Sets fresh editing state, the shared cursor-bar height and the ticker. It turns the static
	 * active flag on when the stored setting equals 1 but never turns it off.
	 */
	public TextEntry()
	{
		keyTimer = 10;
		constraints = 0;
		multiTapIndex = 0;
		commandText = Lists.emptyString();
		text = Lists.emptyString();
		paddingLeft = GuardedAccessors.fontHeight(GameData.getFont()) + 1;
		ticker = new Widget(Lists.getScheduler(), this, 1000, null);
		if (Lists.readSetting(decodeF(getKeyCodes(), 0xdc98 ^ toInt(GameData.activeFlagStart()), 0x1ac16f ^ toInt(Lists.activeFlagLength()), 0x2eb ^ toInt(MathUtil.activeFlagKey()))) == 1)
			active = true;
	}
	
	/**
	 * Checks ASCII ranges only, so any accented or non-Latin letter returns false.
	 */
	public static boolean isAlphanumeric(char ch)
	{
		boolean alnum = ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
		return alnum;
	}
	
	/**
	 * Inserts ch at the cursor as text[0, cursor) + ch + text[cursor, end), then moves the cursor
	 * past it. For example, with text "abd", cursor 2 and ch 'c', it builds "ab" + "c" + "d" =
	 * "abcd" and sets the cursor to 3.
	 */
	private void appendChar(int ch)
	{
		// In modes 2 and 3, anything outside 0-9, A-Z and a-z is dropped, the same ranges
		// isAlphanumeric tests.
		if ((getConstraints(this) == 2 || getConstraints(this) == 3)
			&& !(ch >= 48 && ch <= 57 || ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122))
			return;

		// At maxSize the key is ignored rather than replacing anything.
		if (GameData.length(getText(this)) >= getMaxSize(this)) return;
		
		StringBuffer sb = new StringBuffer(GuardedAccessors.valueOf(
			GuardedAccessors.substring(getText(this),
			0,
			getCursor(this)
		)));

		sb = GameUtil.appendChar(sb, (char) ch);

		String result = GameData.bufferToString(sb);
		
		// The tail copy is needed only when inserting before the end.
		if (getCursor(this) < GameData.length(getText(this))) {
			StringBuffer sb2 = new StringBuffer(GuardedAccessors.valueOf(result));

			sb2 = GameData.appendString(sb2, GuardedAccessors.substring(getText(this),
					getCursor(this), GameData.length(getText(this))));

			result = GameData.bufferToString(sb2);
		}

		text = result;

		cursor = getCursor(this) + 1;

		// rebuildText runs first because, in mode 2, updateScroll measures the rebuilt prefix.
		rebuildTextOf(this);
		updateScrollOf(this);
	}
	
	/**
	 * Recomputes scrollOffset so the cursor stays in view, measuring the font width of the
	 * displayed string up to the cursor. Example with width 100: a cursor prefix 120 px wide at
	 * offset 0 gives 120 >= 88, so the offset becomes 100 - 10 - 120 - 8 = -38, placing the cursor
	 * at pixel 82.
	 */
	private void updateScroll()
	{
		if (getConstraints(this) == 2)
			displayText = getPrefix(this);
		else
			displayText = getText(this);
		
		// After deletions, when scrolled left and the text end sits more than 17 px inside the
		// right edge, the text is pulled right so its end lands at width - 10.
		if (getScrollOffset(this) < 0
			&& GuardedAccessors.stringWidth(GameData.getFont(), getDisplayText(this)) + getScrollOffset(this) 
			< GameUtil.getWidth(this) - 4 - 13)
		{
			scrollOffset = GameUtil.getWidth(this) - 10
				- GuardedAccessors.stringWidth(GameData.getFont(), getDisplayText(this));
		}
		
		// A cursor at or left of the field's left edge is brought back with a 40 px lead. For
		// example, an offset of -50 with a 30 px prefix gives -20 <= 0, so the offset becomes -30
		// + 40 = 10, which the clamp below turns into 0.
		if (getScrollOffset(this) + GuardedAccessors.stringWidth(GameData.getFont(), 
			GuardedAccessors.substring(getDisplayText(this),
				0,	getCursor(this))) <= 0)
		{
			scrollOffset = -GuardedAccessors.stringWidth(GameData.getFont(), 
					GuardedAccessors.substring(getDisplayText(this),
						0, getCursor(this)));
			scrollOffset = getScrollOffset(this) + 40;
		}
		else if (getScrollOffset(this) + GuardedAccessors.stringWidth(GameData.getFont(),
			GuardedAccessors.substring(getDisplayText(this),
				0, getCursor(this))) >= GameUtil.getWidth(this) - 12)
		{
			// A cursor within 12 px of the right edge is moved to width - 18, that is width - 10
			// minus an 8 px margin.
			scrollOffset = GameUtil.getWidth(this) - 10
				- GuardedAccessors.stringWidth(GameData.getFont(),
					GuardedAccessors.substring(getDisplayText(this),
							0, getCursor(this)))
				- 8;
		}
		
		// A positive offset would leave a gap before the first character, so it is clamped at
		// zero.
		if (getScrollOffset(this) > 0) {
			scrollOffset = 0;
		}
	}

	// In password mode every character is shown masked, except the one still being typed
	private void rebuildText()
	{
		// Only mode 2 rebuilds prefix; other modes leave it as it was, since they draw text
		// instead.
		if (getConstraints(this) == 2) 
		{
			prefix = Lists.emptyString();
			// Appends one decoded mask string per character of text.
			for (int i = 0; i < GameData.length(getText(this)); i++)
			{
				StringBuffer sb = new StringBuffer(GuardedAccessors.valueOf(getPrefix(this)));
				
				sb = GameData.appendString(sb, 
						decodeC(getKeyCodes(),
								0x1ababd ^ toInt(ObfuscatedHelpers.maskCharStart()),
								0x1abae0 ^ toInt(GuardedAccessors.maskCharLength()),
								0x1aa784 ^ toInt(MathUtil.maskCharKey())));

				prefix = GameData.bufferToString(sb);
			}
			
			// While a multi-tap character is pending, the real character before the cursor is
			// spliced into the masked string. Once tick lets pendingKey reach 0, it calls
			// rebuildText again and the character is masked.
			if (getPendingKey(this) > 0 && getCursor(this) > 0)
			{
				StringBuffer sb = new StringBuffer(GuardedAccessors.valueOf(
					GuardedAccessors.substring(getPrefix(this), 0, getCursor(this) - 1)));

				sb = GameUtil.appendChar(sb, GameUtil.charAt(getText(this),
						getCursor(this) - 1));
				
				sb = GameData.appendString(sb, GuardedAccessors.substring(getPrefix(this),
					getCursor(this), GameData.length(getPrefix(this))));

				prefix = GameData.bufferToString(sb);
			}
		}
	}
	
	/**
	 * Replaces the whole content and puts the cursor at the end; a null argument leaves everything
	 * unchanged.
	 */
	public final void setText(String text)
	{
		if (text == null) return;
			
		// Clearing the multi-tap state stops a pending cycle from overwriting a character of the
		// new text on the next key press.
		lastChar = -1984;
		pendingKey = 0;
		repeatCount = 0;
		this.text = text;
		this.displayText = text;
		
		rebuildTextOf(this);
		
		// The cursor must be set before updateScroll, which measures the text up to it.
		this.cursor = GameData.length(text);
		updateScrollOf(this);
	}

	/**
	 * Draws the field frame and text, then the cursor bar inside a clip that keeps it within the
	 * field's border.
	 */
	public final void paint(ScaledGraphics g)
	{
		// Resets the clip to the full screen so a clip left by earlier drawing cannot cut off the
		// frame.
		GuardedAccessors.setClip(g, 0, 0, Lists.screenWidth(), Lists.screenHeight());
		boolean active = Lists.isFocused(this);
		
		if (getConstraints(this) == 2)
			displayText = getPrefix(this);
		else
			displayText = getText(this);
		
		if (StringDecoder.stringEquals(getDisplayText(this), Lists.emptyString()))
			displayText = GameUtil.getHint(this);
		
		ObfuscatedHelpers.drawTextField(g, active,
			GuardedAccessors.getX(this),
			StringDecoder.getY(this),
			GameUtil.getWidth(this),
			GameData.getHeight(this),
			GuardedAccessors.getX(this) + (getScrollOffset(this) + 4),
			(GameData.getHeight(this) - GuardedAccessors.fontHeight(GameData.getFont())) / 2
				+ StringDecoder.getY(this),
			getDisplayText(this));
		
		GuardedAccessors.setClip(g,
			GuardedAccessors.getX(this) + 3,
			StringDecoder.getY(this) + 1,
			GameUtil.getWidth(this) - 4,
			GameData.getHeight(this) - 4);
		
		GameData.setColor(g, 0);
		
		// The bar is hidden while a multi-tap character is pending. It stays solid while keyTimer
		// runs and otherwise blinks every five ticks. When the hint is shown, the cursor is 0, so
		// the bar sits at the text start.
		if (Lists.isFocused(this) && getPendingKey(this) == 0 &&
			(getKeyTimer(this) > 0 || getTickCount(this) / 5 % 2 == 0))
		{
			GameData.setColor(g, 0xAAAAAA);
			StringDecoder.fillRect(g,
				getScrollOffset(this) + 5
					+ GuardedAccessors.getX(this)
					+ GuardedAccessors.stringWidth(GameData.getFont(),
							GuardedAccessors.substring(getDisplayText(this),
									0, getCursor(this))) - 1,
							StringDecoder.getY(this) + (GameData.getHeight(this) - getPaddingLeft()) / 2 + 1,
							1,
							getPaddingLeft());
		}
	}

	/**
	 * Returns false after direct inserts, the '_' replacement, state-key presses, cursor moves and
	 * key 19. It returns true for keypad and other keys and for 8, -8 and 204, which end editing.
	 */
	public final boolean handleKey(int kc)
	{
		boolean handled;
		
		if (kc != 8 && kc != -8 && kc != 204)
		{
			// A letter code from a device not reported as having a full keyboard sets active and
			// stores 1 under a decoded setting name.
			if (kc >= 65 && kc <= 122 && !Lists.hasFullKeyboard())
			{
				active = true;
				GameData.writeSetting(decodeC(getKeyCodes(),
						0x1abd03 ^ toInt(Lists.qwertyFlagStart()),
						0x1aa7a7 ^ toInt(ObfuscatedHelpers.qwertyFlagLength()),
						0x1aac79 ^ toInt(MathUtil.qwertyFlagKey())), 1);
			}
			
			if (Lists.hasFullKeyboard())
			{
				// A second '-' on a full keyboard, while pendingKey is below the current offset,
				// replaces the character before the cursor with '_' without moving the cursor.
				// lastChar is then reset so a third '-' inserts a new '-'.
				if (kc == 45)
				{
					if (kc == getLastChar(this)
						&& getPendingKey(this) < getMultiTapOffsets()[getOffsetIndex()])
					{
						StringBuffer sb = new StringBuffer(GuardedAccessors.valueOf(
								GuardedAccessors.substring(
										getText(this),
										0,
										getCursor(this) - 1
								)));
						
						sb = GameUtil.appendChar(sb, '_');
						
						sb = GameData.appendString(sb, GuardedAccessors.substring(getText(this),
								getCursor(this), GameData.length(getText(this))));
						
						text = GameData.bufferToString(sb);
						displayText = getText(this);
						rebuildTextOf(this);
						updateScrollOf(this);
						lastChar = -1984;
						return false;
					}
					
					lastChar = 45;
				}
				
				// Printable codes from 32 up are inserted directly. Lower codes such as 14, 15 and
				// 19 fall through to the shared handling below.
				if (kc >= 32)
				{
					if (kc != 45)
						lastChar = -1984;
					appendCharTo(this, kc);
					return false;
				}
			}
			
			// Advances the case mode 0 to 1 to 2 to 3 and back to 0. Setting pendingKey to 1 hides
			// the cursor for one tick, and lastChar keeps tick from dropping mode 1 back to 0.
			if (kc == getStateKey())
			{
				multiTapIndex = getMultiTapIndex(this) + 1;
				if (getMultiTapIndex(this) > 3)
					multiTapIndex = 0;
					
				pendingKey = 1;
				lastChar = kc;
				handled = false;
			}
			else
			{
				// Remaps '*' and '#' so that kc - 48 indexes entries 10 and 11 of the key tables.
				if (kc == 42) kc = 58;
				if (kc == 35) kc = 59;
				
				if (kc >= 48 && kc <= 59)
				{
					if (getConstraints(this) != 0 && getConstraints(this) != 2
						&& getConstraints(this) != 3)
					{
						// Numeric mode inserts the code itself, so '*' and '#' arrive as ':' and
						// ';' after the remap above.
						if (getConstraints(this) == 1)
						{
							appendCharTo(this, kc);
							pendingKey = 1;
						}
					}
					else
					{
						String[] keys;

						if (getConstraints(this) != 2 && getConstraints(this) != 3)
							keys = getKeyTableA();
						else
							keys = getKeyTableB();
						
						// Multi-tap: the same key again cycles through its characters
						if (kc == getLastChar(this))
						{
							// Replaces the character before the cursor without moving the cursor,
							// so no length check is needed. Example: for a key string of length 4,
							// a repeatCount of 3 wraps to (3 + 1) % 4 = 0, the first character.
							repeatCount = (getRepeatCount(this) + 1) % GameData.length(keys[kc - 48]);
							char ch = GameUtil.charAt(keys[kc - 48], getRepeatCount(this));
							
							// Mode 3 ignores repeatCount and always takes the key string's last
							// character.
							if (getMultiTapIndex(this) == 0)
								ch = MathUtil.toLowerCase(ch);
							else if (getMultiTapIndex(this) == 1)
								ch = GuardedAccessors.toUpperCase(ch);
							else if (getMultiTapIndex(this) == 2)
								ch = GuardedAccessors.toUpperCase(ch);
							else
								ch = GameUtil.charAt(keys[kc - 48], GameData.length(keys[kc - 48]) - 1);
							
							StringBuffer sb = new StringBuffer(GuardedAccessors.valueOf(
									GuardedAccessors.substring(getText(this), 0, getCursor(this) - 1)));
							
							sb = GameUtil.appendChar(sb, ch);
							
							String result = GameData.bufferToString(sb);
							
							if (getCursor(this) < GameData.length(getText(this)))
							{
								StringBuffer sb2 = new StringBuffer(GuardedAccessors.valueOf(result));
								
								sb2 = GameData.appendString(sb2, GuardedAccessors.substring(
										getText(this), getCursor(this), GameData.length(getText(this))));
								
								result = GameData.bufferToString(sb2);
							}

							text = result;
							// Every press restarts the commit countdown, so repeated taps keep the
							// same character editable.
							pendingKey = getMultiTapOffsets()[getOffsetIndex()];
							rebuildTextOf(this);
						}
						else if (GameData.length(getText(this)) < getMaxSize(this))
						{
							// Mode 1 falls back to lower case when another key is still recorded
							// in lastChar, so the single upper-case step covers only the character
							// already typed.
							if (getMultiTapIndex(this) == 1 && getLastChar(this) != -1984)
								multiTapIndex = 0;
							
							repeatCount = 0;
							char ch = GameUtil.charAt(keys[kc - 48], getRepeatCount(this));
							
							if (getMultiTapIndex(this) == 0)
								ch = MathUtil.toLowerCase(ch);
							else if (getMultiTapIndex(this) == 1)
								ch = GuardedAccessors.toUpperCase(ch);
							else if (getMultiTapIndex(this) == 2)
								ch = GuardedAccessors.toUpperCase(ch);
							else
								ch = GameUtil.charAt(keys[kc - 48],
									GameData.length(keys[kc - 48]) - 1);
							
							StringBuffer sb = new StringBuffer(
									GuardedAccessors.valueOf(GuardedAccessors.substring(
											getText(this),
											0,
											getCursor(this)
									)));
							
							sb = GameUtil.appendChar(sb, ch);
							
							String result = GameData.bufferToString(sb);
							
							if (getCursor(this) < GameData.length(getText(this)))
							{
								StringBuffer sb2 = new StringBuffer(
										GuardedAccessors.valueOf(result));
								
								sb2 = GameData.appendString(
										sb2,
										GuardedAccessors.substring(
												getText(this),
												getCursor(this),
												GameData.length(getText(this))
										));
								
								result = GameData.bufferToString(sb2);
							}
							
							text = result;
							pendingKey = getMultiTapOffsets()[getOffsetIndex()];
							cursor = getCursor(this) + 1;
							rebuildTextOf(this);
							updateScrollOf(this);
						}
						
						// Recorded so that an immediate second press of this key cycles instead of
						// inserting.
						lastChar = kc;
					}
				}
				else
				{
					// Any non-keypad key ends a multi-tap cycle.
					repeatCount = 0;
					lastChar = -1984;
					
					// Key 14 moves the cursor left and 15 moves it right, restarting keyTimer so
					// the bar shows solid. At either end nothing moves and the key is reported as
					// handled.
					if (kc == 14)
					{
						if (getCursor(this) > 0)
						{
							cursor = getCursor(this) - 1;
							updateScrollOf(this);
							keyTimer = 10;
								
							return false;
						}
					}
					else if (kc == 15)
					{
						if (getCursor(this) < GameData.length(getText(this)))
						{
							cursor = getCursor(this) + 1;
							updateScrollOf(this);
							keyTimer = 10;

							return false;
						}
					}
					else
					{
						// Key 19 finishes editing; other codes are kept in lastChar and reported
						// as handled.
						if (kc == 19)
						{
							GuardedAccessors.finishEditing(this);
							return false;
						}
						lastChar = kc;
					}
				}
				
				handled = true;
			}
		}
		else
		{
			// Codes 8, -8 and 204 finish editing.
			GuardedAccessors.finishEditing(this);
			handled = true;
		}
		
		return handled;
	}

	/**
	 * Only event 1000, the id given to ticker, has an effect.
	 */
	@Override
	public final void onEvent(int eventId, Object param)
	{
		switch(eventId)
		{
		case 1000:
			GuardedAccessors.finishEditing(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the character before the cursor and steps back; for example "abc" with cursor 2
	 * becomes "ac" with cursor 1. At cursor 0 nothing changes.
	 */
	public final void deleteChar()
	{
		if (getCursor(this) > 0 && GameData.length(getText(this)) > 0)
		{
			StringBuffer sb = new StringBuffer(
					GuardedAccessors.valueOf(GuardedAccessors.substring(
							getText(this), 0, getCursor(this) - 1)));
			
			sb = GameData.appendString(
					sb,
					GuardedAccessors.substring(getText(this), getCursor(this),
							GameData.length(getText(this)))
			);
			
			text = GameData.bufferToString(sb);
			cursor = getCursor(this) - 1;
			lastChar = -1984;
			updateScrollOf(this);
			rebuildTextOf(this);
		}
	}

	/**
	 * Draws the same content as paint through a different drawTextField that takes no height, and
	 * leaves the clip unchanged.
	 */
	public final void paintCursor(ScaledGraphics g)
	{
		boolean active = Lists.isFocused(this);
		
		if (getConstraints(this) == 2)
			displayText = getPrefix(this);
		else
			displayText = getText(this);
		
		if (StringDecoder.stringEquals(getDisplayText(this), Lists.emptyString()))
			displayText = GameUtil.getHint(this);
		
		MathUtil.drawTextField(g, active,
			GuardedAccessors.getX(this),
			StringDecoder.getY(this),
			GameUtil.getWidth(this),
			GuardedAccessors.getX(this) + (getScrollOffset(this) + 4),
			(GameData.getHeight(this) - GuardedAccessors.fontHeight(GameData.getFont())) / 2
				+ StringDecoder.getY(this),
			getDisplayText(this));
		
		GameData.setColor(g, 0);
		
		if (Lists.isFocused(this) && getPendingKey(this) == 0 &&
			(getKeyTimer(this) > 0 || getTickCount(this) / 5 % 2 == 0))
		{
			GameData.setColor(g, 0xAAAAAA);
			StringDecoder.fillRect(g,
				getScrollOffset(this) + 5
					+ GuardedAccessors.getX(this)
					+ GuardedAccessors.stringWidth(GameData.getFont(),
							GuardedAccessors.substring(getDisplayText(this),
									0, getCursor(this))) - 1,
							StringDecoder.getY(this) + (GameData.getHeight(this) - getPaddingLeft()) / 2 + 1,
							1,
							getPaddingLeft());
		}
	}

	/**
	 * Changes only which key tables and filters later input uses; existing text is not rechecked.
	 */
	public final void setConstraints(int constraints)
	{
		this.constraints = constraints;
	}

	/**
	 * Does not shorten existing text; appendChar and multi-tap simply refuse more characters once
	 * the length reaches the limit.
	 */
	public final void setMaxSize(int maxSize)
	{
		this.maxSize = maxSize;
	}

	/**
	 * Expected once per frame. It advances the blink counter and counts pendingKey down,
	 * committing the multi-tap character at zero by resetting repeatCount and lastChar and
	 * re-masking. It also decrements keyTimer and routes pointer presses.
	 */
	public final void tick()
	{
		tickCount = getTickCount(this) + 1;
	
		if (getPendingKey(this) > 0)
		{
			pendingKey = getPendingKey(this) - 1;
				
			if (getPendingKey(this) == 0)
			{
				repeatCount = 0;
				// Leaves mode 1 in place when the countdown came from the state key, so the next
				// character is still upper case.
				if (getMultiTapIndex(this) == 1 && getLastChar(this) != getStateKey())
					multiTapIndex = 0;
					
				lastChar = -1984;
				rebuildTextOf(this);
			}
		}
	
		if (getKeyTimer(this) > 0)
			keyTimer = getKeyTimer(this) - 1;
	
		if (GameUtil.isPointerPressed())
		{
			if (Lists.currentScreen() == GameUtil.getKeyboardScreen())
			{
				if (GameUtil.getKeyboardScreen() == null)
					MenuScreen5.instance = new MenuScreen5();
				
				// While the keyboard screen is current, the hit test is shifted up by the
				// keyboard's height.
				int keyboardHeight = GameUtil.heightOf(MathUtil.getKeyboard(GameUtil.getKeyboardScreen()));
				
				if (!Lists.pointerInRect(GuardedAccessors.getX(this),
					StringDecoder.getY(this) - keyboardHeight,
					GameUtil.getWidth(this),
					GameData.getHeight(this)))
				{
					dirty = false;
				}
				else
					ObfuscatedHelpers.onTapped(this);
			}
			else
			{
				if (Lists.pointerInRect(GuardedAccessors.getX(this),
					StringDecoder.getY(this),
					GameUtil.getWidth(this),
					GameData.getHeight(this)))
				{
					ObfuscatedHelpers.onTapped(this);
				}
				else
					dirty = false;
			}
		}
	}

	public final String getText()
	{
		return getText(this);
	}

	/**
	 * Drops all static state. The class initializer does not run again, so initTables must be
	 * called before decoding or keypad input, which would otherwise index null tables.
	 */
	public static void clears()
	{
		state = 0;
		active = false;
		offsetIndex = 0;
		multiTapOffsets = null;
		paddingLeft = 0;
		keyTableA = null;
		keyTableB = null;
		keyCodes = null;
	}

	public static int toInt(Object value)
	{
		if (ObfuscatedHelpers.guard() <= 0) {
			return ObfuscatedHelpers.hashOf(value);
		}
		return 0;
	}

	/**
	 * Opens a native TextBox seeded with the current text and maxSize, with OK and cancel
	 * commands, and makes it current on the MIDlet's display. TextBoxListener receives this field
	 * and the box.
	 */
	public final void show()
	{
		TextBox tb = new TextBox(GameData.getTitle(this), 
				Lists.emptyString(), getMaxSize(this),
				0
				);

		addCommandTo(tb, new Command( 
				StringDecoder.okLabel(),
				Command.OK, 0));
		
		addCommandTo(tb, new Command(
						decodeA(getKeyCodes(),
								0x1abee2 ^ toInt(GameData.cancelLabelStart()),
								0x1aaf7a ^ toInt(Lists.cancelLabelLength()),
								0x1ab303 ^ toInt(GameUtil.cancelLabelKey())),
						Command.CANCEL, 0));
		
		setCommandListenerOf(tb, new TextBoxListener(this, tb));
	
		try {
			// Mode 2 maps to the MIDP PASSWORD flag (65536), mode 1 to NUMERIC (2), and everything
			// else to ANY (0), so mode 3's letter-and-digit filter does not apply in the native
			// box.
			if (getConstraints(this) == 2) {
				setConstraintsOf(tb, 65536);
			} else if (getConstraints(this) == 1 ) {
				setConstraintsOf(tb, 2);
			} else {
				setConstraintsOf(tb, 0);
			}
		} catch(Exception e) {
			GameData.logError(e);
		}
	
		setTextBoxText(tb, getText(this));
		setMaxSizeOf(tb, getMaxSize(this));
		setCurrentOf(getDisplay(MathUtil.getMidlet()), tb);
	}

	/**
	 * Sets the displayable only when MathUtil.guard() is zero or more.
	 */
	public static void setCurrentOf(Object target, Object value)
	{
		if (MathUtil.guard() >= 0) {
			((Display)target).setCurrent((Displayable)value);
		}
	}

	/**
	 * Returns 0, and thus the 18-tick delay, whenever Crypto.guard() is zero or more; the stored
	 * index is read only for a negative guard.
	 */
	public static int getOffsetIndex()
	{
		if( Crypto.guard() >= 0 ) {
			return 0;
		}
		return offsetIndex;
	}

	/**
	 * Adds the command only when Crypto.guard() is negative.
	 */
	public static void addCommandTo(Object target, Object value)
	{
		if( Crypto.guard() >= 0 ) {
			return;
		}
		((Displayable)target).addCommand((Command)value);
	}

	/**
	 * Installs the listener only when MathUtil.guard() is positive.
	 */
	public static void setCommandListenerOf(Object target, Object value)
	{
		if (MathUtil.guard() <= 0) {
			return;
		}
		((Displayable)target).setCommandListener((CommandListener)value);
	}

	/**
	 * Skips the call when MathUtil.guard() is negative.
	 */
	public static void setConstraintsOf(Object target, int value)
	{
		if (MathUtil.guard() < 0) {
			return;
		}
		((TextBox)target).setConstraints(value);
	}

	/**
	 * Sets the box's text only when GuardedAccessors.guard() is positive.
	 */
	public static void setTextBoxText(Object target, Object value)
	{
		if (GuardedAccessors.guard() <= 0) {
			return;
		}
		((TextBox)target).setString((String)value);
	}

	/**
	 * Returns null unless GameUtil.guard() is positive.
	 */
	public static String getPrefix(Object target)
	{
		String value = null;
		if (GameUtil.guard() > 0) {
			value = ((TextEntry)target).prefix;
		}
		return value;
	}

	/**
	 * Returns 0 unless Lists.guard() is positive; 0 never equals the -1984 no-key marker.
	 */
	public static int getLastChar(Object target)
	{
		int value = 0;
		if (Lists.guard() <= 0) {
			return 0;
		}
		value = ((TextEntry)target).lastChar;
		return value;
	}

	/**
	 * Returns null when Crypto.guard() is positive.
	 */
	public static int[] getMultiTapOffsets()
	{
		int[] offsets = null;
		if (Crypto.guard() > 0) {
			return null;
		}
		offsets = multiTapOffsets;
		return offsets;
	}

	/**
	 * Returns 0, meaning nothing pending, when GuardedAccessors.guard() is negative.
	 */
	public static int getPendingKey(Object target)
	{
		int val = 0;
		if (GuardedAccessors.guard() < 0) {
			return 0;
		}
		val = ((TextEntry)target).pendingKey;
		return val;
	}

	/**
	 * Returns null when MathUtil.guard() is negative; otherwise the field itself.
	 */
	public static String getText(Object target)
	{
		String val = null;
		if (MathUtil.guard() < 0) {
			return null;
		}
		val = ((TextEntry)target).text;
		return val;
	}

	/**
	 * Inserts only when MathUtil.guard() is positive.
	 */
	public static void appendCharTo(Object target, int ch)
	{
		if (MathUtil.guard() <= 0) {
			return;
		}
		((TextEntry)target).appendChar(ch);
	}

	public static int getKeyTimer(Object target)
	{
		if (ObfuscatedHelpers.guard() < 0) {
			return ((TextEntry)target).keyTimer;
		}
		return 0;
	}

	/**
	 * Returns 0 (mode 0) when GameUtil.guard() is negative.
	 */
	public static int getConstraints(Object target)
	{
		if (GameUtil.guard() >= 0) {
			return ((TextEntry)target).constraints;
		}
		return 0;
	}

	/**
	 * Returns 0 unless Crypto.guard() is negative, and a limit of 0 blocks all new characters.
	 */
	public static int getMaxSize(Object target)
	{
		if (Crypto.guard() < 0) {
			return ((TextEntry)target).maxSize;
		}
		return 0;
	}

	/**
	 * Returns the MIDlet's Display, or null when Lists.guard() is negative.
	 */
	public static Display getDisplay(Object midlet)
	{
		if (Lists.guard() >= 0) {
			return Display.getDisplay((MIDlet)midlet);
		}
		return null;
	}

	/**
	 * Returns 0 unless GuardedAccessors.guard() is positive.
	 */
	public static int getTickCount(Object target)
	{
		if (GuardedAccessors.guard() > 0) {
			return ((TextEntry)target).tickCount;
		}
		return 0;
	}

	/**
	 * Each decode helper forwards the same four arguments to a different class's decode and
	 * returns null when its own guard check fails.
	 */
	public static String decodeA(Object target, int stateKey, int offset, int length)
	{
		if (ObfuscatedHelpers.guard() <= 0) {
			return GameData.decode((short[])target, stateKey, offset, length);
		}
		return null;
	}

	public static String decodeE(Object target, int stateKey, int offset, int length)
	{
		if (Crypto.guard() <= 0) {
			return GameUtil.decode((short[])target, stateKey, offset, length);
		}
		return null;
	}

	/**
	 * Returns 0 (no scroll) when Lists.guard() is negative.
	 */
	public static int getScrollOffset(Object target)
	{
		if (Lists.guard() >= 0) {
			return ((TextEntry)target).scrollOffset;
		}
		return 0;
	}

	/**
	 * Skips recomputing when GameData.guard() is positive.
	 */
	public static void updateScrollOf(Object target)
	{
		if (GameData.guard() > 0) {
			return;
		}
		((TextEntry)target).updateScroll();
	}

	public static String decodeB(Object target, int stateKey, int offset, int length)
	{
		if (MathUtil.guard() >= 0) {
			return Crypto.decode((short[])target, stateKey, offset, length);
		}
		return null;
	}

	public static String decodeF(Object target, int stateKey, int offset, int length)
	{
		if (MathUtil.guard() >= 0) {
			return GuardedAccessors.decode((short[])target, stateKey, offset, length);
		}
		return null;
	}

	public static String decodeG(Object target, int stateKey, int offset, int length)
	{
		if (GameData.guard() < 0) {
			return ObfuscatedHelpers.decode((short[])target, stateKey, offset, length);
		}
		return null;
	}

	/**
	 * Returns null unless Crypto.guard() is negative.
	 */
	public static short[] getKeyCodes()
	{
		if (Crypto.guard() < 0) {
			return keyCodes;
		}
		return null;
	}

	/**
	 * Returns 0 when GameData.guard() is positive.
	 */
	public static int getRepeatCount(Object target)
	{
		if (GameData.guard() > 0) {
			return 0;
		}
		return ((TextEntry)target).repeatCount;
	}

	/**
	 * Returns 0, lower case, unless Lists.guard() is positive.
	 */
	public static int getMultiTapIndex(Object target)
	{
		if (Lists.guard() > 0) {
			return ((TextEntry)target).multiTapIndex;
		}
		return 0;
	}

	/**
	 * Returns the size the box actually accepted, or 0 without calling it when Crypto.guard() is
	 * zero or more.
	 */
	public static int setMaxSizeOf(Object target, int maxSize)
	{
		if (Crypto.guard() < 0) {
			return ((TextBox)target).setMaxSize(maxSize);
		}
		return 0;
	}

	/**
	 * Rebuilds only when MathUtil.guard() is positive.
	 */
	public static void rebuildTextOf(Object target)
	{
		if (MathUtil.guard() <= 0) {
			return;
		}
		((TextEntry)target).rebuildText();
	}

	public static String decodeC(Object target, int stateKey, int offset, int length)
	{
		if (GuardedAccessors.guard() > 0) {
			return StringDecoder.decode((short[])target, stateKey, offset, length);
		}
		return null;
	}

	public static String decodeD(Object target, int stateKey, int offset, int length)
	{
		if (GameData.guard() > 0) {
			return null;
		}
		return Lists.decode((short[])target, stateKey, offset, length);
	}

	/**
	 * Returns null unless Lists.guard() is positive.
	 */
	public static String getDisplayText(Object target)
	{
		if (Lists.guard() > 0) {
			return ((TextEntry)target).displayText;
		}
		return null;
	}

	public static String[] getKeyTableA()
	{
		if (Lists.guard() >= 0) {
			return keyTableA;
		}
		return null;
	}

	public static String[] getKeyTableB()
	{
		if (Lists.guard() < 0) {
			return null;
		}
		return keyTableB;
	}

	/**
	 * Returns 0, a zero-height cursor bar, unless MathUtil.guard() is positive.
	 */
	public static int getPaddingLeft()
	{
		if (MathUtil.guard() > 0) {
			return paddingLeft;
		}
		return 0;
	}

	/**
	 * Returns 0 when Crypto.guard() is positive, and 0 then acts as the case-cycling key code.
	 */
	public static int getStateKey()
	{
		if( Crypto.guard() <= 0 ) {
			return state;
		}
		return 0;
	}

	/**
	 * Returns 0 when Lists.guard() is negative, which places inserts at the start.
	 */
	public static int getCursor(Object target)
	{
		if( Lists.guard() < 0 ) {
			return 0;
		}
		return ((TextEntry)target).cursor;
	}
}
