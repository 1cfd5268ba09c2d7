/*
 * Builds a menu screen whose eight labels and seven of its eight hints are decoded from one shared
 * short table, then creates seven MultiTapEditor slots from them. The constructor runs first;
 * after it the screen's hooks drive the menu: onTick updates every slot and takes the selection
 * from the layout's card, resetPendingFlags moves it with keys 2 and 8 or a pointer hit, and onKey
 * forwards keys to slots. Message 1 hands the value of every slot to StringPool.openMenu. Fields
 * are read through static accessors that cast an Object to MenuScreen2 and return the field only
 * when a test on an external value holds, otherwise 0 or null.
 */
package game3;

import game.main3.Accessors;
import game.main.ArrayUtil;
import game.main3.FieldReader;
import game.main.GameCanvas;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

/**
 * Menu of seven multi-tap text slots under eight label rows. The selection can also sit on row 7,
 * which has no slot.
 */
public final class MenuScreen2 extends PlayScreen implements Drawable {

	public ScrollState scrollState;
	/**
	 * With width 200, a panel starting here spans from 100 left to 100 right of
	 * FieldReader.getKey45(), so it is centred on that x.
	 */
	private int originX;
	private int spacing;
	private int width;
	private int originY;
	/**
	 * Fixed at seven entries while labels has eight, so slot i pairs with label i only for i from
	 * 0 to 6.
	 */
	private MultiTapEditor[] slots = new MultiTapEditor[7];
	/**
	 * Ranges over 0 to 7 in resetPendingFlags; onTick may also set it from a card value cast to
	 * byte, and -1 deactivates every slot.
	 */
	private int selected;
	/**
	 * Set to width minus 40, so 160 with the default width of 200; used as each slot's index and
	 * to derive centerX.
	 */
	private int padding;
	private int centerX;
	private String[] labels;
	private String[] hints;
	public static MenuScreen2 instance;
	/**
	 * Table every decode call reads, through getStringData; filled by cinitclone and nulled by
	 * clears.
	 */
	private static short[] stringData;

	/**
	 * After this, cinitclone must run again before another screen is constructed, since every
	 * decode in the constructor reads the table.
	 */
	public static void clears() {
		MenuScreen2.instance = null;
		MenuScreen2.stringData = null;
	}

	static {
		Static.regClass(68);
		cinitclone();
	}

	/**
	 * Public so the table can be rebuilt after clears; it replaces the array with a fresh one each
	 * call.
	 */
	public static void cinitclone() {
		stringData = new short[] {
				(short) 2940,
				(short) 5625,
				(short) 2836,
				(short) 2882,
				(short) 3028,
				(short) 2836,
				(short) 2880,
				(short) 3038,
				(short) 2906,
				(short) 3191,
				(short) 3166,
				(short) 3289,
				(short) 3136,
				(short) 3093,
				(short) 3097,
				(short) 3149,
				(short) 3153,
				(short) 3288,
				(short) 3159,
				(short) 3166,
				(short) 3093,
				(short) 3097,
				(short) 3159,
				(short) 3386,
				(short) 3156,
				(short) 3097,
				(short) 3146,
				(short) 3152,
				(short) 3159,
				(short) 3153,
				(short) 3430,
				(short) 4797,
				(short) 3095,
				(short) 3158,
				(short) 3093,
				(short) 3102,
				(short) 4799,
				(short) 3158,
				(short) 3074,
				(short) 3102,
				(short) 3526,
				(short) 4779,
				(short) 3096,
				(short) 3089,
				(short) 3158,
				(short) 3074,
				(short) 3076,
				(short) 3212,
				(short) 1109,
				(short) 1115,
				(short) 1112,
				(short) 1106,
				(short) 1786,
				(short) 1747,
				(short) 1620,
				(short) 1741,
				(short) 1684,
				(short) 1751,
				(short) 6161,
				(short) 1732,
				(short) 1801,
				(short) 1766,
				(short) 1838,
				(short) 1895,
				(short) 1828,
				(short) 6626,
				(short) 1847,
				(short) 446,
				(short) 7996,
				(short) 461,
				(short) 252,
				(short) 388,
				(short) 7978,
				(short) 387,
				(short) 461,
				(short) 409,
				(short) 389,
				(short) 386,
				(short) 8012,
				(short) 388,
				(short) 449,
				(short) 461,
				(short) 252,
				(short) 7974,
				(short) 396,
				(short) 461,
				(short) 398,
				(short) 389,
				(short) 7972,
				(short) 461,
				(short) 409,
				(short) 389,
				(short) 93,
				(short) 461,
				(short) 252,
				(short) 388,
				(short) 7978,
				(short) 387,
				(short) 461,
				(short) 409,
				(short) 7936,
				(short) 461,
				(short) 453,
				(short) 387,
				(short) 8018,
				(short) 408,
				(short) 461,
				(short) 398,
				(short) 286,
				(short) 452,
				(short) 451,
				(short) 2430,
				(short) 2420,
				(short) 2320,
				(short) 2276,
				(short) 6031,
				(short) 2365,
				(short) 2420,
				(short) 2405,
				(short) 2412,
				(short) 2420,
				(short) 2336,
				(short) 2337,
				(short) 6017,
				(short) 2365,
				(short) 2420,
				(short) 2359,
				(short) 2364,
				(short) 6045,
				(short) 2420,
				(short) 2359,
				(short) 2471,
				(short) 2420,
				(short) 2336,
				(short) 2364,
				(short) 6039,
				(short) 2420,
				(short) 2359,
				(short) 2364,
				(short) 2293,
				(short) 2365,
				(short) 2420,
				(short) 2405,
				(short) 2412,
				(short) 2404,
				(short) 2340,
				(short) 2420,
				(short) 2405,
				(short) 2420,
				(short) 2362,
				(short) 2355,
				(short) 2484,
				(short) 2349,
				(short) 746,
				(short) 707,
				(short) 721,
				(short) 733,
				(short) 705,
				(short) 714,
				(short) 644,
				(short) 754,
				(short) 709,
				(short) 714,
				(short) 644,
				(short) 741,
				(short) 1604,
				(short) 1602,
				(short) 1624,
				(short) 1605,
				(short) 1606,
				(short) 1624,
				(short) 1604,
				(short) 1612,
				(short) 1612,
				(short) 1604,
				(short) 1018,
				(short) 1021,
				(short) 1001,
				(short) 921,
				(short) 929,
				(short) 936,
				(short) 935,
				(short) 1001,
				(short) 904,
				(short) 1001,
				(short) 953,
				(short) 999,
				(short) 1016,
				(short) 1019,
				(short) 1001,
				(short) 952,
				(short) 999,
				(short) 907,
				(short) 925,
				(short) 992,
				(short) 993,
				(short) 1006,
				(short) 1007,
				(short) 1004,
				(short) 1005,
				(short) 1002,
				(short) 1003,
				(short) 1000,
				(short) 863,
				(short) 862,
				(short) 834,
				(short) 863,
				(short) 862,
				(short) 834,
				(short) 861,
				(short) 863,
				(short) 862,
				(short) 862,
				(short) 1486,
				(short) 1482,
				(short) 1460,
				(short) 1490,
				(short) 6985,
				(short) 1466,
				(short) 1497,
				(short) 1522,
				(short) 1399,
				(short) 1466,
				(short) 1495,
				(short) 1523,
				(short) 1524,
				(short) 1522,
				(short) 745,
				(short) 746,
				(short) 747,
				(short) 712,
				(short) 751,
				(short) 741,
				(short) 745,
				(short) 737,
				(short) 740,
				(short) 678,
				(short) 747,
				(short) 743,
				(short) 741
		};
	}

	/**
	 * Strings are decoded before any geometry or slot is set up, because the slot loop reads
	 * labels and hints by index.
	 */
	public MenuScreen2() {
		short[] data = getStringData();
		// Each decode takes three ints, each a constant XORed with readInt of some value; readInt
		// returns 0 unless Accessors.getKey55() is negative, in which case each argument is just
		// its constant.
		int seed = readInt(ArrayUtil.getCount());
		String label0 = decodeWithFieldReader(data, 0x1aaf3e ^ readInt(StringPool.getKey1()),
				0x1aabd0 ^ readInt(ValueLookup.getKey2()), 0x1ace9c ^ seed);
		data = getStringData();
		seed = readInt(FieldReader.getKey3());
		String label1 = decodeWithStringDecoder(data, 0x1aaeea ^ readInt(ArrayUtil.getKey4()),
				0x1ac17e ^ readInt(StringTable.getKey5()), 0x1abb39 ^ seed);
		data = getStringData();
		seed = readInt(StringTable.getKey6());
		String label2 = decodeWithConnectionFactory(data, 0x1ab2df ^ readInt(Accessors.getKey7()),
				0xdc8f ^ readInt(StringPool.getKey8()), 0x1ab610 ^ seed);
		data = getStringData();
		seed = readInt(FieldReader.getKey9());
		String label3 = decodeWithStringPool(data, 0x1ac5b7 ^ readInt(ValueLookup.getKey10()),
				0xdc79 ^ readInt(ValueLookup.getKey11()), 0x1aaa94 ^ seed);
		data = getStringData();
		seed = readInt(StringPool.getKey12());
		String label4 = decodeWithFieldReader(data, 0x1abe16 ^ readInt(Accessors.getKey13()),
				0x1aba4a ^ readInt(StringTable.getKey14()), 0x1abf7d ^ seed);
		data = getStringData();
		seed = readInt(StringPool.getKey15());
		String label5 = decodeWithStringTable(data, 0xdbc3 ^ readInt(StringPool.getKey16()),
				0x1ab646 ^ readInt(ValueLookup.getKey17()), 0x1ab458 ^ seed);
		data = getStringData();
		seed = readInt(FieldReader.getKey18());
		String label6 = decodeWithStringPool(data, 0x1ac88e ^ readInt(Accessors.getKey19()),
				0x1ab36d ^ readInt(ValueLookup.getKey20()), 0x1ab7e4 ^ seed);
		data = getStringData();
		seed = readInt(ValueLookup.getKey20());
		// Eight labels in total; the eighth is decoded inline and belongs to row 7, which has no
		// slot.
		this.labels = new String[] { label0, label1, label2, label3, label4, label5, label6,
				decodeWithAccessors(data, 0xdcad ^ readInt(StringTable.getKey21()),
						0x1aaaed ^ readInt(Accessors.getKey22()), 0x1aba15 ^ seed) };
		data = getStringData();
		seed = readInt(ConnectionFactory.getKey23());
		String hint0 = decodeWithValueLookup(data, 0x1aba3b ^ readInt(FieldReader.getKey24()),
				0x1ac9ce ^ readInt(FieldReader.getKey25()), 0x1ab0c7 ^ seed);
		data = getStringData();
		seed = readInt(ArrayUtil.getKey26());
		String hint1 = decodeWithStringTable(data, 0x1ac5af ^ readInt(ArrayUtil.getKey27()),
				0x1ac8e2 ^ readInt(StringTable.getKey28()), 0x1ab4f2 ^ seed);
		data = getStringData();
		seed = readInt(ArrayUtil.getKey29());
		String hint2 = decodeWithFieldReader(data, 0x1aafaf ^ readInt(ArrayUtil.getKey30()),
				0x1aaf93 ^ readInt(ArrayUtil.getKey31()), 0x1aa812 ^ seed);
		data = getStringData();
		seed = readInt(ConnectionFactory.getKey32());
		String hint3 = decodeWithStringTable(data, 0x1ab6c7 ^ readInt(ValueLookup.getKey33()),
				0xdcb4 ^ readInt(ArrayUtil.getKey34()), 0x1aa403 ^ seed);
		data = getStringData();
		seed = readInt(StringPool.getKey8());
		String hint4 = decodeWithStringTable(data, 0x1ac90d ^ readInt(ArrayUtil.getKey35()),
				0x1ab34a ^ readInt(ValueLookup.getKey36()), 0xdff2 ^ seed);
		data = getStringData();
		seed = readInt(ConnectionFactory.getKey38());
		String hint5 = decodeWithFieldReader(data, 0x1ac5ff ^ readInt(StringTable.getKey39()),
				0x1abdec ^ readInt(StringPool.getKey40()), 0x1aa258 ^ seed);
		data = getStringData();
		seed = readInt(ArrayUtil.getKey41());
		// The eighth hint comes straight from StringPool.getKey44() instead of a decode; the slot
		// loop takes hints[0] to hints[6].
		this.hints = new String[] { hint0, hint1, hint2, hint3, hint4, hint5,
				decodeWithStringPool(data, 0x1ab905 ^ readInt(Accessors.getKey42()),
						0x1aab09 ^ readInt(StringPool.getKey43()), 0x1ac4ad ^ seed),
				StringPool.getKey44() };
		this.scrollState = new ScrollState();
		// Published before geometry is set, so any code reading instance during the rest of the
		// constructor sees a screen whose fields are partly set.
		MenuScreen2.instance = this;
		this.originX = FieldReader.getKey45() - 100;
		this.spacing = 10;
		this.width = 200;
		this.originY = StringPool.getKey46() - 40;
		// Reads width through getWidth, which returns 0 when FieldReader.getKey50() is positive,
		// giving padding -40 in that case.
		this.padding = getWidth(this) - 40;
		// Example: with getKey45() at 120 and padding 160, centerX is 120 - 80 = 40, which every
		// slot gets as its startIndex.
		this.centerX = FieldReader.getKey45() - getPadding(this) / 2;
		// flags grows in steps of 50 (50, 100, ... 350 for slot 6), the same step paint uses for
		// label rows at (i+1)*50 - 13.
		for (int i = 0; i < getSlots(this).length; i++) {
			getSlots(this)[i] = new MultiTapEditor();
			(getSlots(this)[i]).hintText = getLabels(this)[i];
			(getSlots(this)[i]).startIndex = getCenterX(this);
			(getSlots(this)[i]).flags = 50 * (i + 1);
			(getSlots(this)[i]).index = getPadding(this);
			getSlots(this)[i].width = Accessors.getKey49() + 2;
			(getSlots(this)[i]).valid = false;
			// Input mode is set before the text, and each slot starts inactive.
			StringPool.setInputMode(getSlots(this)[i], 3);
			StringPool.setText(getSlots(this)[i], getHints(this)[i]);
			// Only slot 0 starts active, matching the default selection of 0.
			if (i == 0)
				(getSlots(this)[i]).valid = true;
		}
		// Built last, once every slot exists; it receives this screen and Accessors.getKey48(),
		// which paint also draws as the title.
		this.widget = new Widget(Accessors.getKey48(), this, 1, null);
	}

	@Override
	public final void onTick() {
		// Inherited tick work runs before this screen's own.
		super.onTick();
		// The counter advances by one each tick; once past getKey66() * 3 + 100 it restarts at
		// 100, e.g. 821 becomes 100 if getKey66() returns 240.
		int counter = ArrayUtil.getCounter() + 1;
		GameScreen.counterI = counter;
		if (counter > StringPool.getKey66() * 3 + 100)
			GameScreen.counterI = 100;
		// Every slot is updated each tick, not only the selected one.
		for (int i = 0; i < getSlots(this).length; i++) {
			StringTable.updatePanel(getSlots(this)[i]);
		}
		new Card();
		Card card = Accessors.getCard(ArrayUtil.getLayoutOf(this));
		if (ValueLookup.getKey69(card) || FieldReader.getKey70(card))
			this.selected = (byte) ValueLookup.getKey71(card);
		ValueLookup.getKey72(ArrayUtil.getLayoutOf(this));
		// A selection of -1 clears the active flag on all slots.
		if (getSelected(this) == -1)
			for (int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].valid = false;
			}
	}

	@Override
	public final void onKey(int key) {
		// After the inherited handling, the key goes to every slot for which StringPool.getKey73
		// is true, so more than one slot can receive the same key.
		super.onKey(key);
		for (int i = 0; i < getSlots(this).length; i++) {
			if (StringPool.getKey73(getSlots(this)[i])) {
				ValueLookup.getKey74(getSlots(this)[i], key);
			}
		}
	}

	@Override
	public final void onMessage(int message, Object arg) {
		// Only message 1 is handled; any other message does nothing here.
		switch (message) {
		case 1:
			// The value of each slot, taken with ArrayUtil.getKey76 in order 0 to 6, is passed as
			// a separate argument; GameCanvas.dirty is then cleared and a sound plays.
			StringPool.openMenu(StringTable.getKey75(), ArrayUtil.getKey76(getSlots(this)[0]),
						ArrayUtil.getKey76(getSlots(this)[1]), ArrayUtil.getKey76(getSlots(this)[2]),
						ArrayUtil.getKey76(getSlots(this)[3]), ArrayUtil.getKey76(getSlots(this)[4]),
						ArrayUtil.getKey76(getSlots(this)[5]), ArrayUtil.getKey76(getSlots(this)[6]));
				GameCanvas.dirty = false;
				Accessors.playSound(ValueLookup.getKey77());
		}
	}

	@Override
	public final void paint(Painter g) {
		// Draw order matters: backdrop and header first, then the panel, title, slot list and
		// labels, with the inherited paint last so it lands on top.
		Accessors.clipReset(g, 0);
		StringTable.drawBackdrop(g, 0, 0, StringPool.getKey66(), StringPool.getKey46());
		StringTable.drawHeader(g);
		ConnectionFactory.drawSpacer(getOriginX(this), getSpacing(this), getWidth(this), getOriginY(this), g);
		// The title sits at y = 10 + spacing, which is 20 with the default spacing.
		ValueLookup.drawLabel(StringTable.getKey80(), g, Accessors.getKey48(),
					FieldReader.getKey45(), 10 + getSpacing(this), 2);
		// The list gets eight rows of height 50, starting 25 below the panel's top value and 25
		// shorter than originY.
		StringPool.drawSlots(ArrayUtil.getLayoutOf(this), getLabels(this).length, 50,
					getOriginX(this), getSpacing(this) + 25, getWidth(this), getOriginY(this) - 25, true, 0);
		ConnectionFactory.drawTitle(ArrayUtil.getLayoutOf(this), g, getOriginX(this), getSpacing(this) + 25,
					getWidth(this), getOriginY(this) - 25);
		for (int i = 0; i < getLabels(this).length; i++) {
			// The last label (row 7, the one without a slot) is drawn with a different style from
			// the others; rows fall at y 37, 87 and on to 387.
			if (i == getLabels(this).length - 1)
				ValueLookup.drawLabel(ConnectionFactory.getKey84(), g, getLabels(this)[i], FieldReader.getKey45(),
							(i + 1) * 50 - 13, 2);
			else
				ValueLookup.drawLabel(StringTable.getKey83(), g, getLabels(this)[i], FieldReader.getKey45(),
							(i + 1) * 50 - 13, 2);
		}
		for (int i = 0; i < getSlots(this).length; i++) {
			StringTable.paintSlot(getSlots(this)[i], g);
		}
		super.paint(g);
	}

	@Override
	public final void resetPendingFlags() {
		// Key 2 moves the selection up. Going below 0 wraps to labels.length - 1 (7), the last
		// label, so there are eight positions from 0 to 7.
		if (ConnectionFactory.keysDown()[2]) {
			this.selected = getSelected(this) - 1;
			if (getSelected(this) < 0)
				this.selected = getLabels(this).length - 1;
			// Scrolls the layout so the selected row, at selected times the item height, is in
			// view.
			ConnectionFactory.moveTo(ArrayUtil.getLayoutOf(this), getSelected(this) * FieldReader.getItemHeight(ArrayUtil.getLayoutOf(this)));
		} else if (ConnectionFactory.keysDown()[8]) {
			this.selected = getSelected(this) + 1;
			// Key 8 moves the selection down. Passing the last label wraps back to 0.
			if (getSelected(this) >= getLabels(this).length)
				this.selected = 0;
			ConnectionFactory.moveTo(ArrayUtil.getLayoutOf(this), getSelected(this) * FieldReader.getItemHeight(ArrayUtil.getLayoutOf(this)));
		}
		// After either move, input is flushed and only the selected slot is reactivated. Row 7
		// has no slot, so all slots stay inactive there.
		if (ConnectionFactory.keysDown()[2] || ConnectionFactory.keysDown()[8]) {
			ValueLookup.flushInput();
			for (int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].valid = false;
			}
			// Guard needed because the selection can reach 7 while slots end at index 6.
			if (getSelected(this) < getSlots(this).length) {
				getSlots(this)[getSelected(this)].valid = true;
			}
			// The layout is moved again after the slot flags change, using the final selection.
			ConnectionFactory.moveTo(ArrayUtil.getLayoutOf(this), getSelected(this) * FieldReader.getItemHeight(ArrayUtil.getLayoutOf(this)));
		}
		// When the pointer test on the panel passes and input is ready, each slot's own rectangle
		// is tested; a later hit overrides an earlier one, and this path changes the selection
		// without touching any slot's active flag.
		if (StringPool.isInside(getOriginX(this), getSpacing(this), getWidth(this), getOriginY(this))
				&& ValueLookup.isReady()) {
			for (int i = 0; i < getSlots(this).length; i++) {
				if (StringPool.isInside(ConnectionFactory.getStartIndex(getSlots(this)[i]),
							StringTable.getWidthOf(getSlots(this)[i]),
							ValueLookup.getIndexOf(getSlots(this)[i]),
							Accessors.getValidOf(getSlots(this)[i])))
					this.selected = i;
			}
		}
		// Inherited flag handling runs before input is flushed a final time.
		super.resetPendingFlags();
		ValueLookup.flushInput();
	}

	@Override
	public final void enter() {
		// Each time the screen is entered, the layout is reset after the inherited entry work.
		super.enter();
		StringPool.resetLayout(ArrayUtil.getLayoutOf(this));
	}

	/**
	 * Like the other accessors, it casts its argument to MenuScreen2 only on the branch that reads
	 * the field, and returns null when FieldReader.getKey50() is not negative.
	 */
	public static String[] getLabels(Object o) {
		return FieldReader.getKey50() < 0 ? ((MenuScreen2) o).labels : null;
	}

	public static int getCenterX(Object o) {
		return ValueLookup.getKey51() > 0 ? ((MenuScreen2) o).centerX : 0;
	}

	public static int getOriginY(Object o) {
		return FieldReader.getKey50() < 0 ? ((MenuScreen2) o).originY : 0;
	}

	public static String decodeWithStringPool(Object o, int i, int i1, int i2) {
		return StringDecoder.getKey52() < 0 ? StringPool.getKey53((short[]) o, i, i1, i2) : null;
	}

	public static int getSpacing(Object o) {
		return ValueLookup.getKey51() >= 0 ? ((MenuScreen2) o).spacing : 0;
	}

	public static String decodeWithAccessors(Object o, int i, int i1, int i2) {
		return StringDecoder.getKey52() <= 0 ? Accessors.getKey54((short[]) o, i, i1, i2) : null;
	}

	/**
	 * Returns 0 when Accessors.getKey55() is positive, so callers then see row 0 whatever the
	 * field holds.
	 */
	public static int getSelected(Object o) {
		return Accessors.getKey55() > 0 ? 0 : ((MenuScreen2) o).selected;
	}

	public static String decodeWithStringTable(Object o, int i, int i1, int i2) {
		return StringDecoder.getKey52() <= 0 ? StringTable.getKey56((short[]) o, i, i1, i2) : null;
	}

	public static int getPadding(Object o) {
		return Accessors.getKey55() > 0 ? 0 : ((MenuScreen2) o).padding;
	}

	/**
	 * Returns the shared table only while ConnectionFactory.getKey57() is positive, otherwise
	 * null.
	 */
	public static short[] getStringData() {
		return ConnectionFactory.getKey57() > 0 ? MenuScreen2.stringData : null;
	}

	public static int getWidth(Object o) {
		return FieldReader.getKey50() > 0 ? 0 : ((MenuScreen2) o).width;
	}

	public static String decodeWithValueLookup(Object o, int i, int i1, int i2) {
		return StringPool.getKey58() > 0 ? ValueLookup.getKey59((short[]) o, i, i1, i2) : null;
	}

	public static String[] getHints(Object o) {
		return ArrayUtil.getKey60() >= 0 ? ((MenuScreen2) o).hints : null;
	}

	public static String decodeWithStringDecoder(Object o, int i, int i1, int i2) {
		return ConnectionFactory.getKey57() >= 0 ? StringDecoder.getKey61((short[]) o, i, i1, i2) : null;
	}

	/**
	 * Each decodeWith method passes the table and three ints to a different library decoder, or
	 * returns null when its own test fails.
	 */
	public static String decodeWithFieldReader(Object o, int i, int i1, int i2) {
		return FieldReader.getKey50() <= 0 ? FieldReader.getKey62((short[]) o, i, i1, i2) : null;
	}

	public static MultiTapEditor[] getSlots(Object o) {
		return ValueLookup.getKey51() > 0 ? ((MenuScreen2) o).slots : null;
	}

	/**
	 * Returns 0 unless Accessors.getKey55() is negative, in which case it returns
	 * FieldReader.getKey63 of its argument.
	 */
	public static int readInt(Object o) {
		return Accessors.getKey55() < 0 ? FieldReader.getKey63(o) : 0;
	}

	public static int getOriginX(Object o) {
		return ValueLookup.getKey51() >= 0 ? ((MenuScreen2) o).originX : 0;
	}

	public static String decodeWithConnectionFactory(Object o, int i, int i1, int i2) {
		return ArrayUtil.getKey60() > 0 ? ConnectionFactory.getKey64((short[]) o, i, i1, i2) : null;
	}
}
