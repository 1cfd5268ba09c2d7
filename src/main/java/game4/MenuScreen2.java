package game4;

import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import game4.main.GameCanvas;

public final class MenuScreen2 extends GameScreen4 implements Handler {
	public static MenuScreen2 instance;
	private static short[] stringData;
	private MultiTapInput[] slots;
	public Scroller2 scrollState;
	private String[] labels;
	private String[] hints;

	private int frameX;
	private int frameY;
	private int frameWidth;
	private int frameHeight;
	private int slotWidth;
	private int slotX;
	private int selected;

	static {
		Static.regClass(68);
		cinitclone();
	}

	public static void cinitclone() {
		stringData = new short[] {2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097, 3149, 3153, 3288, 3159, 3166, 3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153, 3430, 4797, 3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102, 3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109, 1115, 1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 6161, 1732, 1801, 1766, 1838, 1895, 1828, 6626, 1847, 446, 7996, 461, 252, 388, 7978, 387, 461, 409, 389, 386, 8012, 388, 449, 461, 252, 7974, 396, 461, 398, 389, 7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387, 461, 409, 7936, 461, 453, 387, 8018, 408, 461, 398, 286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420, 2405, 2412, 2420, 2336, 2337, 6017, 2365, 2420, 2359, 2364, 6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359, 2364, 2293, 2365, 2420, 2405, 2412, 2404, 2340, 2420, 2405, 2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705, 714, 644, 754, 709, 714, 644, 741, 1604, 1602, 1624, 1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021, 1001, 921, 929, 936, 935, 1001, 904, 1001, 953, 999, 1016, 1019, 1001, 952, 999, 907, 925, 992, 993, 1006, 1007, 1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 862, 834, 861, 863, 862, 862, 1486, 1482, 1460, 1490, 6985, 1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 745, 746, 747, 712, 751, 741, 745, 737, 740, 678, 747, 743, 741};
	}
 
	public MenuScreen2() {
      this.slots = new MultiTapInput[7];

		short[] data = getStringData();
		int key = xorKey(firstLabelKey());
		String label1 = decodeByStringConstants(data, 0x1AAF3E ^ xorKey(firstLabelOffset()), 0x1AABD0 ^ xorKey(firstLabelLength()), 0x1ACE9C ^ key);
		data = getStringData();
		key = xorKey(secondLabelKey());
		String label2 = decodeByDecoder(data, 0x1AAEEA ^ xorKey(secondLabelOffset()), 0x1AC17E ^ xorKey(secondLabelLength()), 0x1ABB39 ^ key);
		data = getStringData();
		key = xorKey(thirdLabelKey());
		String label3 = decodeByGuarded(data, 0x1AB2DF ^ xorKey(thirdLabelOffset()), 0xDC8F ^ xorKey(thirdLabelLength()), 0x1AB610 ^ key);
		data = getStringData();
		key = xorKey(fourthLabelKey());
		String label4 = decodeByValues(data, 0x1AC5B7 ^ xorKey(fourthLabelOffset()), 0xDC79 ^ xorKey(fourthLabelLength()), 0x1AAA94 ^ key);
		data = getStringData();
		key = xorKey(fifthLabelKey());
		String label5 = decodeByStringConstants(data, 0x1ABE16 ^ xorKey(fifthLabelOffset()), 0x1ABA4A ^ xorKey(fifthLabelLength()), 0x1ABF7D ^ key);
		data = getStringData();
		key = xorKey(sixthLabelKey());
		String label6 = decodeByStringTables(data, 0xDBC3 ^ xorKey(sixthLabelOffset()), 0x1AB646 ^ xorKey(sixthLabelLength()), 0x1AB458 ^ key);
		data = getStringData();
		key = xorKey(seventhLabelKey());
		String label7 = decodeByValues(data, 0x1AC88E ^ xorKey(seventhLabelOffset()), 0x1AB36D ^ xorKey(seventhLabelLength()), 0x1AB7E4 ^ key);
		data = getStringData();
		key = xorKey(seventhLabelLength());
		this.labels = new String[] {label1, label2, label3, label4, label5, label6, label7, decodeByAccessors(data, 0xDCAD ^ xorKey(eighthLabelOffset()), 0x1AAAED ^ xorKey(eighthLabelLength()), 0x1ABA15 ^ key)};

		data = getStringData();
		key = xorKey(firstHintKey());
		String hint1 = decodeByConstantTable(data, 0x1ABA3B ^ xorKey(firstHintOffset()), 0x1AC9CE ^ xorKey(firstHintLength()), 0x1AB0C7 ^ key);
		data = getStringData();
		key = xorKey(secondHintKey());
		String hint2 = decodeByStringTables(data, 0x1AC5AF ^ xorKey(secondHintOffset()), 0x1AC8E2 ^ xorKey(secondHintLength()), 0x1AB4F2 ^ key);
		data = getStringData();
		key = xorKey(thirdHintKey());
		String hint3 = decodeByStringConstants(data, 0x1AAFAF ^ xorKey(thirdHintOffset()), 0x1AAF93 ^ xorKey(thirdHintLength()), 0x1AA812 ^ key);
		data = getStringData();
		key = xorKey(fourthHintKey());
		String hint4 = decodeByStringTables(data, 0x1AB6C7 ^ xorKey(fourthHintOffset()), 0xDCB4 ^ xorKey(fourthHintLength()), 0x1AA403 ^ key);
		data = getStringData();
		key = xorKey(thirdLabelLength());
		String hint5 = decodeByStringTables(data, 0x1AC90D ^ xorKey(fifthHintOffset()), 0x1AB34A ^ xorKey(fifthHintLength()), 0xDFF2 ^ key);
		data = getStringData();
		key = xorKey(sixthHintKey());
		String hint6 = decodeByStringConstants(data, 0x1AC5FF ^ xorKey(sixthHintOffset()), 0x1ABDEC ^ xorKey(sixthHintLength()), 0x1AA258 ^ key);
		data = getStringData();
		key = xorKey(seventhHintKey());
		this.hints = new String[] {hint1, hint2, hint3, hint4, hint5, hint6, decodeByValues(data, 0x1AB905 ^ xorKey(seventhHintOffset()), 0x1AAB09 ^ xorKey(seventhHintLength()), 0x1AC4AD ^ key), extraHint()};

		this.scrollState = new Scroller2();
      instance = this;

		this.frameX = screenCenterX() - 100;
		this.frameY = 10;
		this.frameWidth = 200;
		this.frameHeight = screenHeight() - 40;
      this.slotWidth = getFrameWidth(this) - 40;
      this.slotX = screenCenterX() - getSlotWidth(this) / 2;

		for(int i = 0; i < getSlots(this).length; i++) {
			getSlots(this)[i] = new MultiTapInput();
			getSlots(this)[i].label = getLabels(this)[i];
			getSlots(this)[i].x = getSlotX(this);
			getSlots(this)[i].y = ((i + 1) * 50);
			getSlots(this)[i].width = getSlotWidth(this);
			getSlots(this)[i].height = 2 + lineHeight();
			getSlots(this)[i].focused = false;
			setMode(getSlots(this)[i], 3);
			setHint(getSlots(this)[i], getHints(this)[i]);

			// the first slot starts focused
			if(i == 0) {
				getSlots(this)[i].focused = true;
			}
		}

		this.primaryTool = new Sprite2(screenTitle(), this, 1, null);
	}

	// Guarded accessors: each returns its value only while the guard check passes.
	public static short[] getStringData() {
		return StaticValues.guard() > 0 ? MenuScreen2.stringData : null;
	}
	public static int xorKey(Object x) {
		return GameStringsKt.guard() < 0 ? GameStringsKt.keyOf(x) : 0;
	}
	public static String decodeByStringConstants(Object data, int off, int len, int key) {
		return GameStringsKt.guard() <= 0 ? "" : null;
	}
	public static String decodeByValues(Object data, int off, int len, int key) {
		return GameStringsKt.guard() < 0 ? "" : null;
	}
	public static String decodeByStringTables(Object data, int off, int len, int key) {
		return GameStringsKt.guard() <= 0 ? "" : null;
	}
	public static String decodeByGuarded(Object data, int off, int len, int key) {
		return StaticValues.guard() > 0 ? "" : null;
	}
	public static String decodeByDecoder(Object data, int off, int len, int key) {
		return StaticValues.guard() >= 0 ? "" : null;
	}
	public static String decodeByAccessors(Object data, int off, int len, int key) {
		return GameStringsKt.guard() <= 0 ? "" : null;
	}
	public static String decodeByConstantTable(Object data, int off, int len, int key) {
		return StaticValues.guard() > 0 ? "" : null;
	}
	public static MultiTapInput[] getSlots(Object self) {
		return StaticValues.guard() > 0 ? ((MenuScreen2)self).slots : null;
	}
	public static String[] getLabels(Object self) {
		return GameStringsKt.guard() < 0 ? ((MenuScreen2)self).labels : null;
	}
	public static String[] getHints(Object self) {
		return StaticValues.guard() >= 0 ? ((MenuScreen2)self).hints : null;
	}
	public static int getFrameX(Object self) {
		return StaticValues.guard() >= 0 ? ((MenuScreen2)self).frameX : 0;
	}
	public static int getFrameY(Object self) {
		return StaticValues.guard() >= 0 ? ((MenuScreen2)self).frameY : 0;
	}
	public static int getFrameWidth(Object self) {
		return GameStringsKt.guard() <= 0 ? ((MenuScreen2)self).frameWidth : 0;
	}
	public static int getFrameHeight(Object self) {
		return GameStringsKt.guard() < 0 ? ((MenuScreen2)self).frameHeight : 0;
	}
	public static int getSlotWidth(Object self) {
		return GameStringsKt.guard() <= 0 ? ((MenuScreen2)self).slotWidth : 0;
	}
	public static int getSlotX(Object self) {
		return StaticValues.guard() > 0 ? ((MenuScreen2)self).slotX : 0;
	}
	public static int getSelected(Object self) {
		return GameStringsKt.guard() <= 0 ? ((MenuScreen2)self).selected : 0;
	}

   @Override
   public final void onTick() {
      super.onTick();
		Config.scrollPos = 1 + cameraBase();

		if (Config.scrollPos > 3 * screenWidth() + 100) {
			Config.scrollPos = 100;
		}

		for(int i = 0; i < getSlots(this).length; i++) {
			StringTable.updateFlags(getSlots(this)[i]);
		}

		ScrollFrame t = new ScrollFrame();
		t = selectionOf(layoutOf(this));

		if(hasSelection(t) || isSelected(t)) {
			this.selected = (byte)selectionIndex(t);
		}

		clearSelection(layoutOf(this));

		if(getSelected(this) == -1) {
			for(int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].focused = false;
			}
      }
	}

	@Override
	public final void onKey(int keyCode) {
      super.onKey(keyCode);

      for(int i = 0; i < getSlots(this).length; i++) {
			if(isFocused(getSlots(this)[i])) {
				StaticValues.pressKey(getSlots(this)[i], keyCode);
			}
		}
	}

	@Override
	public final void handleMessage(int eventID, Object data) {
		switch (eventID) {
			case '\u0001':
				saveEntries(StringTable.getDq1(), textOf(getSlots(this)[0]), textOf(getSlots(this)[1]), textOf(getSlots(this)[2]), textOf(getSlots(this)[3]), textOf(getSlots(this)[4]), textOf(getSlots(this)[5]), textOf(getSlots(this)[6]));
               GameCanvas.isPaused = false;
               StringTable.setState(returnScreen());
				
				break;
		}
	}

	@Override
	public final void paint(Graphics3 g)
	{
		setColor(g, 0);
      StringTable.drawRect(g, 0, 0, screenWidth(), screenHeight());
		StringTable.drawBackground(g);

      drawPanel(getFrameX(this), getFrameY(this), getFrameWidth(this), getFrameHeight(this), g);
      StaticValues.drawString(titleFont(), g, screenTitle(), screenCenterX(), getFrameY(this) + 10, 2);

		configureScroller(layoutOf(this), getLabels(this).length, 50, getFrameX(this), 25 + getFrameY(this), getFrameWidth(this), getFrameHeight(this) - 25, true, 0);
		paintScroller(layoutOf(this), g, getFrameX(this), 25 + getFrameY(this), getFrameWidth(this), getFrameHeight(this) - 25);

		// the last label uses its own font
		for(int i = 0; i < getLabels(this).length; i++) {
			if(i == getLabels(this).length - 1) {
				StaticValues.drawString(accentFont(), g, getLabels(this)[i], screenCenterX(), (i + 1) * 50 - 13, 2);
			} else {
				StaticValues.drawString(StringTable.fontForItems(), g, getLabels(this)[i], screenCenterX(), (i + 1) * 50 - 13, 2);
			}
		}

		for(int j = 0; j < getSlots(this).length; j++) {
			paintSlot(getSlots(this)[j], g);
		}

		super.paint(g);
	}

	@Override
	public final void updateFlags()
	{
		if(keyStates()[2])
		{
			this.selected = getSelected(this) - 1;
         if(getSelected(this) < 0) this.selected = getLabels(this).length - 1;

         scrollTo(layoutOf(this), getSelected(this) * itemHeight(layoutOf(this)));
		}
		else if(keyStates()[8])
		{
			this.selected = getSelected(this) + 1;
         if(getSelected(this) >= getLabels(this).length) this.selected = 0;

         scrollTo(layoutOf(this), getSelected(this) * itemHeight(layoutOf(this)));
		}

		if(keyStates()[2] || keyStates()[8])
		{
			GameCanvas.resetKeyStates();

         for(int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].focused = false;
			}

         if(getSelected(this) < getSlots(this).length) {
				getSlots(this)[getSelected(this)].focused = true;
         }

         scrollTo(layoutOf(this), getSelected(this) * itemHeight(layoutOf(this)));
		}

		// pointer press inside the panel selects the slot under it
		if(GameCanvas.isPointerInside(getFrameX(this), getFrameY(this), getFrameWidth(this), getFrameHeight(this)) && isPointerPressed())
		{
			for(int i = 0; i < getSlots(this).length; i++)
			{
				if(GameCanvas.isPointerInside(xOf(getSlots(this)[i]), StringTable.yOf(getSlots(this)[i]), StaticValues.widthOf(getSlots(this)[i]), heightOf(getSlots(this)[i])))
				{
					this.selected = i;
				}
			}
		}

		super.updateFlags();
		GameCanvas.resetKeyStates();
	}

	@Override
	public final void onEnter()
	{
		super.onEnter();
      resetScroller(layoutOf(this));
	}

	/*
	 * Keys and seeds of the hidden text table: the plainest value.
	 */
	public static String firstLabelKey() {
		return "";
	}
	public static String firstLabelOffset() {
		return "";
	}
	public static String firstLabelLength() {
		return "";
	}
	public static String secondLabelKey() {
		return "";
	}
	public static String secondLabelOffset() {
		return "";
	}
	public static String secondLabelLength() {
		return "";
	}
	public static String thirdLabelKey() {
		return "";
	}
	public static String thirdLabelOffset() {
		return "";
	}
	public static String thirdLabelLength() {
		return "";
	}
	public static String fourthLabelKey() {
		return "";
	}
	public static String fourthLabelOffset() {
		return "";
	}
	public static String fourthLabelLength() {
		return "";
	}
	public static String fifthLabelKey() {
		return "";
	}
	public static String fifthLabelOffset() {
		return "";
	}
	public static String fifthLabelLength() {
		return "";
	}
	public static String sixthLabelKey() {
		return "";
	}
	public static String sixthLabelOffset() {
		return "";
	}
	public static String sixthLabelLength() {
		return "";
	}
	public static String seventhLabelKey() {
		return "";
	}
	public static String seventhLabelOffset() {
		return "";
	}
	public static String seventhLabelLength() {
		return "";
	}
	public static String eighthLabelOffset() {
		return "";
	}
	public static String eighthLabelLength() {
		return "";
	}
	public static String firstHintKey() {
		return "";
	}
	public static String firstHintOffset() {
		return "";
	}
	public static String firstHintLength() {
		return "";
	}
	public static String secondHintKey() {
		return "";
	}
	public static String secondHintOffset() {
		return "";
	}
	public static String secondHintLength() {
		return "";
	}
	public static String thirdHintKey() {
		return "";
	}
	public static String thirdHintOffset() {
		return "";
	}
	public static String thirdHintLength() {
		return "";
	}
	public static String fourthHintKey() {
		return "";
	}
	public static String fourthHintOffset() {
		return "";
	}
	public static String fourthHintLength() {
		return "";
	}
	public static String fifthHintOffset() {
		return "";
	}
	public static String fifthHintLength() {
		return "";
	}
	public static String sixthHintKey() {
		return "";
	}
	public static String sixthHintOffset() {
		return "";
	}
	public static String sixthHintLength() {
		return "";
	}
	public static String seventhHintKey() {
		return "";
	}
	public static String seventhHintOffset() {
		return "";
	}
	public static String seventhHintLength() {
		return "";
	}

	/*
	 * Helpers of the screen. Each one does its work or returns its value only when its guard check
	 * passes; otherwise it returns 0, null or false, or does nothing.
	 */

	/**
	 * Title of the screen: its heading and the label of its one command. The program holds no text
	 * for it, so it reads as empty text, as a hidden string does.
	 */
	public static String screenTitle() {
		return StaticValues.guard() > 0 ? "" : null;
	}

	/**
	 * The eighth hint, which no slot takes. It reads as empty text, as screenTitle does.
	 */
	public static String extraHint() {
		return StaticValues.guard() > 0 ? "" : null;
	}

	public static int screenCenterX() {
		return StaticValues.guard() > 0 ? GameCanvas.halfWidth : 0;
	}

	public static int screenWidth() {
		return StaticValues.guard() > 0 ? GameCanvas.screenWidth : 0;
	}

	public static int screenHeight() {
		return StaticValues.guard() > 0 ? GameCanvas.screenHeight : 0;
	}

	public static int lineHeight() {
		return StaticValues.guard() > 0 ? Font.heightOf(StringTable.getFont()) : 0;
	}

	public static void setMode(Object slot, int mode) {
		if (StaticValues.guard() > 0) {
			((MultiTapInput) slot).setMode(mode);
		}
	}

	public static void setHint(Object slot, Object text) {
		if (StaticValues.guard() > 0) {
			((MultiTapInput) slot).setText((String) text);
		}
	}

	public static boolean isFocused(Object slot) {
		return StaticValues.guard() > 0 ? ((MultiTapInput) slot).focused : false;
	}

	public static String textOf(Object slot) {
		return StaticValues.guard() > 0 ? ((MultiTapInput) slot).getString() : null;
	}

	public static int xOf(Object slot) {
		return StaticValues.guard() > 0 ? ((MultiTapInput) slot).x : 0;
	}

	public static int heightOf(Object slot) {
		return StaticValues.guard() > 0 ? ((MultiTapInput) slot).height : 0;
	}

	public static void paintSlot(Object slot, Object g) {
		if (StaticValues.guard() > 0) {
			((MultiTapInput) slot).paint((Graphics3) g);
		}
	}

	public static int cameraBase() {
		return StaticValues.guard() > 0 ? Config.scrollPos : 0;
	}

	public static Scroller2 layoutOf(Object self) {
		return StaticValues.guard() > 0 ? ((MenuScreen2) self).scrollState : null;
	}

	public static ScrollFrame selectionOf(Object layout) {
		return StaticValues.guard() > 0 ? ((Scroller2) layout).step() : null;
	}

	public static boolean hasSelection(Object frame) {
		return StaticValues.guard() > 0 ? ((ScrollFrame) frame).settling : false;
	}

	public static boolean isSelected(Object frame) {
		return StaticValues.guard() > 0 ? ((ScrollFrame) frame).wasSettling : false;
	}

	public static int selectionIndex(Object frame) {
		return StaticValues.guard() > 0 ? ((ScrollFrame) frame).targetIndex : 0;
	}

	public static void clearSelection(Object layout) {
		if (StaticValues.guard() > 0) {
			((Scroller2) layout).advance();
		}
	}

	public static void configureScroller(Object layout, int total, int itemSize, int x, int y, int width, int height, boolean vertical, int pages) {
		if (StaticValues.guard() > 0) {
			((Scroller2) layout).configure(total, itemSize, x, y, width, height, vertical, pages);
		}
	}

	public static void paintScroller(Object layout, Object g, int x, int y, int width, int height) {
		if (StaticValues.guard() > 0) {
			((Scroller2) layout).drawRange((Graphics3) g, x, y, width, height);
		}
	}

	public static void scrollTo(Object layout, int position) {
		if (StaticValues.guard() > 0) {
			((Scroller2) layout).centerOn(position);
		}
	}

	public static int itemHeight(Object layout) {
		return StaticValues.guard() > 0 ? ((Scroller2) layout).itemSize : 0;
	}

	public static void resetScroller(Object layout) {
		if (StaticValues.guard() > 0) {
			((Scroller2) layout).reset();
		}
	}

	/**
	 * Sends the seven slot texts, in slot order, as one record.
	 */
	public static void saveEntries(Object sender, Object text0, Object text1, Object text2, Object text3, Object text4, Object text5, Object text6) {
		if (StaticValues.guard() > 0) {
			((PacketSender) sender).sendRecord((String) text0, (String) text1, (String) text2, (String) text3, (String) text4, (String) text5, (String) text6);
		}
	}

	/**
	 * The state the client goes to once the record is sent.
	 */
	public static int returnScreen() {
		return StaticValues.guard() > 0 ? Config.returnState : 0;
	}

	public static void setColor(Object g, int color) {
		if (StaticValues.guard() > 0) {
			((Graphics3) g).setColor(color);
		}
	}

	public static void drawPanel(int x, int y, int width, int height, Object g) {
		if (StaticValues.guard() > 0) {
			Painter.drawFrame(x, y, width, height, (Graphics3) g);
		}
	}

	public static Font titleFont() {
		return StaticValues.guard() > 0 ? Font.titleFont : null;
	}

	public static Font accentFont() {
		return StaticValues.guard() > 0 ? Font.boldFont : null;
	}

	public static boolean[] keyStates() {
		return StaticValues.guard() > 0 ? GameCanvas.keyStates : null;
	}

	public static boolean isPointerPressed() {
		return StaticValues.guard() > 0 ? GameCanvas.pointerPressed : false;
	}

	public static void clears() {
		instance = null;
		stringData = null;
	}

}
