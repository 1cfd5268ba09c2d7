package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.GameCanvas;

public final class SlotScreen extends MenuScreen implements Updatable {
	public static SlotScreen instance;
	private static short[] stringData;
	private T9Screen[] slots;
	public Scroller layout;
	private String[] labels;
	private String[] hints;

	private int startX;
	private int gap;
	private int slotHeight;
	private int startY;
	private int baseY;
	private int centerX;
	private int selected;

	static {
		Static.regClass(68);
		cinitclone();
	}

	public static void cinitclone() {
		stringData = new short[] {2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 3166, 3289, 3136, 3093, 3097, 3149, 3153, 3288, 3159, 3166, 3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153, 3430, 4797, 3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102, 3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109, 1115, 1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 6161, 1732, 1801, 1766, 1838, 1895, 1828, 6626, 1847, 446, 7996, 461, 252, 388, 7978, 387, 461, 409, 389, 386, 8012, 388, 449, 461, 252, 7974, 396, 461, 398, 389, 7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387, 461, 409, 7936, 461, 453, 387, 8018, 408, 461, 398, 286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420, 2405, 2412, 2420, 2336, 2337, 6017, 2365, 2420, 2359, 2364, 6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359, 2364, 2293, 2365, 2420, 2405, 2412, 2404, 2340, 2420, 2405, 2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705, 714, 644, 754, 709, 714, 644, 741, 1604, 1602, 1624, 1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021, 1001, 921, 929, 936, 935, 1001, 904, 1001, 953, 999, 1016, 1019, 1001, 952, 999, 907, 925, 992, 993, 1006, 1007, 1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 862, 834, 861, 863, 862, 862, 1486, 1482, 1460, 1490, 6985, 1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 745, 746, 747, 712, 751, 741, 745, 737, 740, 678, 747, 743, 741};
	}
 
	public SlotScreen() {
      this.slots = new T9Screen[7];

		short[] data = getStringData();
		int key = xorKey(ArrayUtil.firstLabelKey());
		String label1 = decodeByStringConstants(data, 0x1AAF3E ^ xorKey(StaticValues.firstLabelOffset()), 0x1AABD0 ^ xorKey(ConstantTable.firstLabelLength()), 0x1ACE9C ^ key);
		data = getStringData();
		key = xorKey(StringConstants.secondLabelKey());
		String label2 = decodeByDecoder(data, 0x1AAEEA ^ xorKey(ArrayUtil.secondLabelOffset()), 0x1AC17E ^ xorKey(StringTables.secondLabelLength()), 0x1ABB39 ^ key);
		data = getStringData();
		key = xorKey(StringTables.thirdLabelKey());
		String label3 = decodeByGuarded(data, 0x1AB2DF ^ xorKey(StaticAccessors.thirdLabelOffset()), 0xDC8F ^ xorKey(StaticValues.thirdLabelLength()), 0x1AB610 ^ key);
		data = getStringData();
		key = xorKey(StringConstants.fourthLabelKey());
		String label4 = decodeByValues(data, 0x1AC5B7 ^ xorKey(ConstantTable.fourthLabelOffset()), 0xDC79 ^ xorKey(ConstantTable.fourthLabelLength()), 0x1AAA94 ^ key);
		data = getStringData();
		key = xorKey(StaticValues.fifthLabelKey());
		String label5 = decodeByStringConstants(data, 0x1ABE16 ^ xorKey(StaticAccessors.fifthLabelOffset()), 0x1ABA4A ^ xorKey(StringTables.fifthLabelLength()), 0x1ABF7D ^ key);
		data = getStringData();
		key = xorKey(StaticValues.sixthLabelKey());
		String label6 = decodeByStringTables(data, 0xDBC3 ^ xorKey(StaticValues.sixthLabelOffset()), 0x1AB646 ^ xorKey(ConstantTable.sixthLabelLength()), 0x1AB458 ^ key);
		data = getStringData();
		key = xorKey(StringConstants.seventhLabelKey());
		String label7 = decodeByValues(data, 0x1AC88E ^ xorKey(StaticAccessors.seventhLabelOffset()), 0x1AB36D ^ xorKey(ConstantTable.seventhLabelLength()), 0x1AB7E4 ^ key);
		data = getStringData();
		key = xorKey(ConstantTable.seventhLabelLength());
		this.labels = new String[] {label1, label2, label3, label4, label5, label6, label7, decodeByAccessors(data, 0xDCAD ^ xorKey(StringTables.eighthLabelOffset()), 0x1AAAED ^ xorKey(StaticAccessors.eighthLabelLength()), 0x1ABA15 ^ key)};

		data = getStringData();
		key = xorKey(GuardedAccessors.firstHintKey());
		String hint1 = decodeByConstantTable(data, 0x1ABA3B ^ xorKey(StringConstants.firstHintOffset()), 0x1AC9CE ^ xorKey(StringConstants.firstHintLength()), 0x1AB0C7 ^ key);
		data = getStringData();
		key = xorKey(ArrayUtil.secondHintKey());
		String hint2 = decodeByStringTables(data, 0x1AC5AF ^ xorKey(ArrayUtil.secondHintOffset()), 0x1AC8E2 ^ xorKey(StringTables.secondHintLength()), 0x1AB4F2 ^ key);
		data = getStringData();
		key = xorKey(ArrayUtil.thirdHintKey());
		String hint3 = decodeByStringConstants(data, 0x1AAFAF ^ xorKey(ArrayUtil.thirdHintOffset()), 0x1AAF93 ^ xorKey(ArrayUtil.thirdHintLength()), 0x1AA812 ^ key);
		data = getStringData();
		key = xorKey(GuardedAccessors.fourthHintKey());
		String hint4 = decodeByStringTables(data, 0x1AB6C7 ^ xorKey(ConstantTable.fourthHintOffset()), 0xDCB4 ^ xorKey(ArrayUtil.fourthHintLength()), 0x1AA403 ^ key);
		data = getStringData();
		key = xorKey(StaticValues.thirdLabelLength());
		String hint5 = decodeByStringTables(data, 0x1AC90D ^ xorKey(ArrayUtil.fifthHintOffset()), 0x1AB34A ^ xorKey(ConstantTable.fifthHintLength()), 0xDFF2 ^ key);
		data = getStringData();
		key = xorKey(GuardedAccessors.sixthHintKey());
		String hint6 = decodeByStringConstants(data, 0x1AC5FF ^ xorKey(StringTables.sixthHintOffset()), 0x1ABDEC ^ xorKey(StaticValues.sixthHintLength()), 0x1AA258 ^ key);
		data = getStringData();
		key = xorKey(ArrayUtil.seventhHintKey());
		this.hints = new String[] {hint1, hint2, hint3, hint4, hint5, hint6, decodeByValues(data, 0x1AB905 ^ xorKey(StaticAccessors.seventhHintOffset()), 0x1AAB09 ^ xorKey(StaticValues.seventhHintLength()), 0x1AC4AD ^ key), StaticValues.extraHint()};

		this.layout = new Scroller();
      instance = this;

		this.startX = StringConstants.screenCenterX() - 100;
		this.gap = 10;
		this.slotHeight = 200;
		this.startY = StaticValues.screenHeight() - 40;
      this.baseY = getSlotHeight(this) - 40;
      this.centerX = StringConstants.screenCenterX() - getBaseY(this) / 2;

		for(int i = 0; i < getSlots(this).length; i++) {
			getSlots(this)[i] = new T9Screen();
			getSlots(this)[i].label = getLabels(this)[i];
			getSlots(this)[i].x = getCenterX(this);
			getSlots(this)[i].y = ((i + 1) * 50);
			getSlots(this)[i].width = getBaseY(this);
			getSlots(this)[i].height = 2 + StaticAccessors.lineHeight();
			getSlots(this)[i].focused = false;
			StaticValues.setMode(getSlots(this)[i], 3);
			StaticValues.setHint(getSlots(this)[i], getHints(this)[i]);

			// the first slot starts focused
			if(i == 0) {
				getSlots(this)[i].focused = true;
			}
		}

		this.leftCommand = new Sprite3(StaticAccessors.screenTitle(), this, 1, null);
	}

	// Guarded accessors: each returns its value only while the guard check passes.
	public static short[] getStringData() {
		return GuardedAccessors.accessGuard() > 0 ? SlotScreen.stringData : null;
	}
	public static int xorKey(Object x) {
		return StaticAccessors.accessorsGuard() < 0 ? StringConstants.keyOf(x) : 0;
	}
	public static String decodeByStringConstants(Object data, int off, int len, int key) {
		return StringConstants.constantsGuard() <= 0 ? StringConstants.decodeString((short[])data, off, len, key) : null;
	}
	public static String decodeByValues(Object data, int off, int len, int key) {
		return StringDecoder.decoderGuard() < 0 ? StaticValues.unpack((short[])data, off, len, key) : null;
	}
	public static String decodeByStringTables(Object data, int off, int len, int key) {
		return StringDecoder.decoderGuard() <= 0 ? StringTables.decipher((short[])data, off, len, key) : null;
	}
	public static String decodeByGuarded(Object data, int off, int len, int key) {
		return ArrayUtil.arrayGuard() > 0 ? GuardedAccessors.decodeData((short[])data, off, len, key) : null;
	}
	public static String decodeByDecoder(Object data, int off, int len, int key) {
		return GuardedAccessors.accessGuard() >= 0 ? StringDecoder.decodeChars((short[])data, off, len, key) : null;
	}
	public static String decodeByAccessors(Object data, int off, int len, int key) {
		return StringDecoder.decoderGuard() <= 0 ? StaticAccessors.unscramble((short[])data, off, len, key) : null;
	}
	public static String decodeByConstantTable(Object data, int off, int len, int key) {
		return StaticValues.valuesGuard() > 0 ? ConstantTable.decodeShorts((short[])data, off, len, key) : null;
	}
	public static T9Screen[] getSlots(Object self) {
		return ConstantTable.tableGuard() > 0 ? ((SlotScreen)self).slots : null;
	}
	public static String[] getLabels(Object self) {
		return StringConstants.constantsGuard() < 0 ? ((SlotScreen)self).labels : null;
	}
	public static String[] getHints(Object self) {
		return ArrayUtil.arrayGuard() >= 0 ? ((SlotScreen)self).hints : null;
	}
	public static int getStartX(Object self) {
		return ConstantTable.tableGuard() >= 0 ? ((SlotScreen)self).startX : 0;
	}
	public static int getGap(Object self) {
		return ConstantTable.tableGuard() >= 0 ? ((SlotScreen)self).gap : 0;
	}
	public static int getSlotHeight(Object self) {
		return StringConstants.constantsGuard() <= 0 ? ((SlotScreen)self).slotHeight : 0;
	}
	public static int getStartY(Object self) {
		return StringConstants.constantsGuard() < 0 ? ((SlotScreen)self).startY : 0;
	}
	public static int getBaseY(Object self) {
		return StaticAccessors.accessorsGuard() <= 0 ? ((SlotScreen)self).baseY : 0;
	}
	public static int getCenterX(Object self) {
		return ConstantTable.tableGuard() > 0 ? ((SlotScreen)self).centerX : 0;
	}
	public static int getSelected(Object self) {
		return StaticAccessors.accessorsGuard() <= 0 ? ((SlotScreen)self).selected : 0;
	}

   @Override
   public final void onEnter() {
      super.onEnter();
		GameScreen.cameraX2 = 1 + ArrayUtil.cameraBase();

		if (GameScreen.cameraX2 > 3 * StaticValues.screenWidth() + 100) {
			GameScreen.cameraX2 = 100;
		}

		for(int i = 0; i < getSlots(this).length; i++) {
			StringTables.refreshSlot(getSlots(this)[i]);
		}

		Selection t = new Selection();
		t = StaticAccessors.selectionOf(ArrayUtil.layoutOf(this));

		if(ConstantTable.hasSelection(t) || StringConstants.isSelected(t)) {
			this.selected = (byte)ConstantTable.selectionIndex(t);
		}

		ConstantTable.clearSelection(ArrayUtil.layoutOf(this));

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
			if(StaticValues.isFocused(getSlots(this)[i])) {
				ConstantTable.keyPressed(getSlots(this)[i], keyCode);
			}
		}
	}

	@Override
	public final void handleEvent(int eventID, Object data) {
		switch (eventID) {
			case '\u0001':
				StaticValues.saveEntries(StringTables.storage(), ArrayUtil.textOf(getSlots(this)[0]), ArrayUtil.textOf(getSlots(this)[1]), ArrayUtil.textOf(getSlots(this)[2]), ArrayUtil.textOf(getSlots(this)[3]), ArrayUtil.textOf(getSlots(this)[4]), ArrayUtil.textOf(getSlots(this)[5]), ArrayUtil.textOf(getSlots(this)[6]));
               GameCanvas.editing = false;
               StaticAccessors.showScreen(ConstantTable.returnScreen());
				
				break;
		}
	}

	@Override
	public final void paint(ScaledGraphics g)
	{
		StaticAccessors.setColor(g, 0);
      StringTables.fillRect(g, 0, 0, StaticValues.screenWidth(), StaticValues.screenHeight());
		StringTables.drawBackground(g);

      GuardedAccessors.drawPanel(getStartX(this), getGap(this), getSlotHeight(this), getStartY(this), g);
      ConstantTable.drawText(StringTables.titleFont(), g, StaticAccessors.screenTitle(), StringConstants.screenCenterX(), getGap(this) + 10, 2);

		StaticValues.configureScroller(ArrayUtil.layoutOf(this), getLabels(this).length, 50, getStartX(this), 25 + getGap(this), getSlotHeight(this), getStartY(this) - 25, true, 0);
		GuardedAccessors.paintScroller(ArrayUtil.layoutOf(this), g, getStartX(this), 25 + getGap(this), getSlotHeight(this), getStartY(this) - 25);

		// the last label uses its own font
		for(int i = 0; i < getLabels(this).length; i++) {
			if(i == getLabels(this).length - 1) {
				ConstantTable.drawText(GuardedAccessors.accentFont(), g, getLabels(this)[i], StringConstants.screenCenterX(), (i + 1) * 50 - 13, 2);
			} else {
				ConstantTable.drawText(StringTables.labelFont(), g, getLabels(this)[i], StringConstants.screenCenterX(), (i + 1) * 50 - 13, 2);
			}
		}

		for(int j = 0; j < getSlots(this).length; j++) {
			StringTables.paintSlot(getSlots(this)[j], g);
		}

		super.paint(g);
	}

	@Override
	public final void updateSoftKeys()
	{
		if(GuardedAccessors.keyStates()[2])
		{
			this.selected = getSelected(this) - 1;
         if(getSelected(this) < 0) this.selected = getLabels(this).length;

         GuardedAccessors.scrollTo(ArrayUtil.layoutOf(this), getSelected(this) * StringConstants.itemHeight(ArrayUtil.layoutOf(this)));
		}
		else if(GuardedAccessors.keyStates()[8])
		{
			this.selected = getSelected(this) + 1;
         if(getSelected(this) > getLabels(this).length) this.selected = 0;

         GuardedAccessors.scrollTo(ArrayUtil.layoutOf(this), getSelected(this) * StringConstants.itemHeight(ArrayUtil.layoutOf(this)));
		}

		if(GuardedAccessors.keyStates()[2] || GuardedAccessors.keyStates()[8])
		{
			ConstantTable.clearKeys();

         for(int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].focused = false;
			}

         if(getSelected(this) < getSlots(this).length) {
				getSlots(this)[getSelected(this)].focused = true;
         }

         GuardedAccessors.scrollTo(ArrayUtil.layoutOf(this), getSelected(this) * StringConstants.itemHeight(ArrayUtil.layoutOf(this)));
		}

		// pointer press inside the panel selects the slot under it
		if(StaticValues.isPointerIn(getStartX(this), getGap(this), getSlotHeight(this), getStartY(this)) && ConstantTable.isPointerPressed())
		{
			for(int i = 0; i < getSlots(this).length; i++)
			{
				if(StaticValues.isPointerIn(GuardedAccessors.xOf(getSlots(this)[i]), StringTables.yOf(getSlots(this)[i]), ConstantTable.widthOf(getSlots(this)[i]), StaticAccessors.heightOf(getSlots(this)[i])))
				{
					this.selected = i;
				}
			}
		}

		super.updateSoftKeys();
		ConstantTable.clearKeys();
	}

	@Override
	public final void initMenu()
	{
		super.initMenu();
      StaticValues.resetScroller(ArrayUtil.layoutOf(this));
	}

	public static void clears() {
		instance = null;
		stringData = null;
	}

}
