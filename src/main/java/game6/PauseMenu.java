/*
 * Runs a pause screen with eight page names, seven of which have a MultiTapField panel, placed
 * next to a scrolling menu. The constructor decodes the page names and panel labels from the
 * shared static short table, using seven decodeString helpers keyed by XORed constants and getKey
 * values, and then lays the panels out 50 pixels apart. update, processKeyEvents and onKeyCode
 * keep the selected index in step with the menu cell, the keys and pointer taps, and forward key
 * codes only to visible panels. Every field read goes through a static getter that returns the
 * field only when an external check passes, and otherwise returns 0 or null.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main.MathUtil2;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class PauseMenu
extends GameCanvas implements Listener
{
	
    /**
     * Runs once when the class loads, so encodedData is filled before any constructor reads it
     * through getEncodedData.
     */
    static 
    {
        Static.regClass(68);
        initEncodedData();
    }

    /**
     * Drops the last constructed screen and the table; getEncodedData then yields null until
     * initEncodedData runs again.
     */
    public static void clears()
    {
    	instance = null;
        encodedData = null;
    }

    /**
     * Every decode call reads this single table, and its three int keys pick the part of the table
     * that call uses.
     */
    public static void initEncodedData()
    {
        encodedData = (new short[] {
            2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191,
            3166, 3289, 3136, 3093, 3097, 3149, 3153, 3288, 3159, 3166,
            3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153,
            3430, 4797, 3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102,
            3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109, 1115,
            1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 
            6161, 1732, 1801, 1766, 1838, 1895, 1828, 6626, 1847, 446,
            7996, 461, 252, 388, 7978, 387, 461, 409, 389, 386,
            8012, 388, 449, 461, 252, 7974, 396, 461, 398, 389,
            7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387,
            461, 409, 7936, 461, 453, 387, 8018, 408, 461, 398,
            286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420,
            2405, 2412, 2420, 2336, 2337, 6017, 2365, 2420, 2359, 2364,
            6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359,
            2364, 2293, 2365, 2420, 2405, 2412, 2404, 2340, 2420, 2405,
            2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705,
            714, 644, 754, 709, 714, 644, 741, 1604, 1602, 1624,
            1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021, 1001,
            921, 929, 936, 935, 1001, 904, 1001, 953, 999, 1016,
            1019, 1001, 952, 999, 907, 925, 992, 993, 1006, 1007,
            1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 862,
            834, 861, 863, 862, 862, 1486, 1482, 1460, 1490, 6985,
            1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 745,
            746, 747, 712, 751, 741, 745, 737, 740, 678,
            747, 743, 741
        });
    }

    public PauseMenu()
    {
        super();
        short[] data;
        int seed;

        // decode the page names
        data = getEncodedData();
        // Each string is decoded the same way: fetch the table, then pass three keys, each a
        // constant XORed with getKey of a key object; getKey yields 0 unless ValueLookup.check4()
        // is negative.
        seed = getKey(MathUtil2.key1());
        String page0 = decodeString1(data,
			0x1aaf3e ^ getKey(MainAccess.key1()),
			0x1aabd0 ^ getKey(Strings.key1()),
			0x1ace9c ^ seed);

        data = getEncodedData();
        seed = getKey(Controls.key1());
        String page1 = decodeString4(data,
			0x1aaeea ^ getKey(MathUtil2.key2()),
			0x1ac17e ^ getKey(StringTable.key1()),
			0x1abb39 ^ seed);

        data = getEncodedData();
        seed = getKey(StringTable.key2());
        String page2 = decodeString5(data,
			0x1ab2df ^ getKey(ValueLookup.key1()),
			0xdc8f ^ getKey(MainAccess.key2()),
			0x1ab610 ^ seed);

        data = getEncodedData();
        seed = getKey(Controls.key2());
        String page3 = decodeString2(data,
			0x1ac5b7 ^ getKey(Strings.key2()),
			0xdc79 ^ getKey(Strings.key3()),
			0x1aaa94 ^ seed);

        data = getEncodedData();
        seed = getKey(MainAccess.key3());
        String page4 = decodeString1(data,
			0x1abe16 ^ getKey(ValueLookup.key2()),
			0x1aba4a ^ getKey(StringTable.key3()),
			0x1abf7d ^ seed);

        data = getEncodedData();
        seed = getKey(MainAccess.key4());
        String page5 = decodeString3(data,
			0xdbc3 ^ getKey(MainAccess.key5()),
			0x1ab646 ^ getKey(Strings.key4()),
			0x1ab458 ^ seed);

        data = getEncodedData();
        seed = getKey(Controls.key3());
        String page6 = decodeString2(data,
			0x1ac88e ^ getKey(ValueLookup.key3()),
			0x1ab36d ^ getKey(Strings.key5()),
			0x1ab7e4 ^ seed);

        data = getEncodedData();
        seed = getKey(Strings.key5());
        // Holds eight names: the seven decoded above and one from decodeString7. That is one more
        // than panels has, so the last name has no panel of its own.
        pageNames = (new String[] {
			page0, page1, page2, page3, page4, page5, page6, 
			decodeString7(data,
				0xdcad ^ getKey(StringTable.key4()),
				0x1aaaed ^ getKey(ValueLookup.key4()),
				0x1aba15 ^ seed)
        });

        // decode the panel labels
        data = getEncodedData();
        seed = getKey(ConstantsHolder.key1());
        String label0 = decodeString6(data,
			0x1aba3b ^ getKey(Controls.key4()),
			0x1ac9ce ^ getKey(Controls.key5()),
			0x1ab0c7 ^ seed);

        data = getEncodedData();
        seed = getKey(MathUtil2.key3());
        String label1 = decodeString3(data,
			0x1ac5af ^ getKey(MathUtil2.key4()),
			0x1ac8e2 ^ getKey(StringTable.key5()),
			0x1ab4f2 ^ seed);

        data = getEncodedData();
        seed = getKey(MathUtil2.key5());
        String label2 = decodeString1(data,
			0x1aafaf ^ getKey(MathUtil2.key6()),
			0x1aaf93 ^ getKey(MathUtil2.key7()),
			0x1aa812 ^ seed);

        data = getEncodedData();
        seed = getKey(ConstantsHolder.key2());
        String label3 = decodeString3(data,
			0x1ab6c7 ^ getKey(Strings.key6()),
			0xdcb4 ^ getKey(MathUtil2.key8()),
			0x1aa403 ^ seed);

        data = getEncodedData();
        seed = getKey(MainAccess.key2());
        String label4 = decodeString3(data,
			0x1ac90d ^ getKey(MathUtil2.key9()),
			0x1ab34a ^ getKey(Strings.key7()),
			0xdff2 ^ seed);

        data = getEncodedData();
        seed = getKey(ConstantsHolder.key3());
        String label5 = decodeString1(data,
			0x1ac5ff ^ getKey(StringTable.key6()),
			0x1abdec ^ getKey(MainAccess.key6()),
			0x1aa258 ^ seed);

        data = getEncodedData();
        seed = getKey(MathUtil2.key10());
		// Holds eight labels, the last taken from MainAccess.defaultLabel(); the panel loop below
		// uses only indexes 0 to 6.
		labels = new String[] {
            label0, label1, label2, label3, label4, label5,
            decodeString2(data,
				0x1ab905 ^ getKey(ValueLookup.key5()),
				0x1aab09 ^ getKey(MainAccess.key7()),
				0x1ac4ad ^ seed),
            MainAccess.defaultLabel()
        };
        menu = new Scroller();
        // Only the most recently constructed PauseMenu is kept here.
        instance = this;
        
        // Layout worked through with the getters returning the fields: panelWidth 200 gives left =
        // 160, and midX = width - 80, so each panel spans 160 pixels ending 80 right of the screen
        // width value.
        panelX    = Controls.width() - 100;
        spacing   = 10;
        panelWidth = 200;
        top = MainAccess.viewHeight() - 40;
        left = getPanelWidth(this) - 40;
        midX  = Controls.width() - getLeft(this) / 2;

        // Gives panel i the caption pageNames[i] and the top (i + 1) * 50, so panel 2 sits at 150.
        // paint draws each name 13 pixels above its panel.
        for(int i = 0; i < getPanels(this).length; i++)
        {
            getPanels(this)[i] = new MultiTapField();
            getPanels(this)[i].caption = getPageNames(this)[i];
            getPanels(this)[i].left = getMidX(this);
            getPanels(this)[i].top = (i + 1) * 50;
            getPanels(this)[i].width = getLeft(this);
            getPanels(this)[i].height = ValueLookup.margin() + 2;
            getPanels(this)[i].visible = false;
            MainAccess.setAlignment(getPanels(this)[i], 3);
            MainAccess.setLabel(getPanels(this)[i], getLabels(this)[i]);
            // Only the first panel starts visible, which matches selected starting at its default
            // of 0.
            if(i == 0)
            {
                getPanels(this)[i].visible = true;
            }
        }

        // The 1 passed here is the code that onMessage handles as its only active case.
        softKeyLeft = new Button(ValueLookup.getStartLabel(), this, 1, 
							null);
    }

    /**
     * Set by the constructor and cleared by clears.
     */
    public static PauseMenu instance;
    private static short[] encodedData;
    public Scroller menu;
    private int panelX;
    private int spacing;
    private int panelWidth;
    private int top;
    private int left;
    private int midX;
    /**
     * Index into pageNames from 0 to 7. Index 7 has no panel, and -1 (set in update) hides all
     * panels.
     */
    private int selected;
    /**
     * Seven slots, filled by the constructor; every loop bounds itself by this length.
     */
    private MultiTapField[] panels = new MultiTapField[7];
    private String[] pageNames;
    private String[] labels;

    /**
     * Runs per frame: advances the shared icon position, updates panels, then copies the menu's
     * chosen cell into selected.
     */
    @Override
    public final void update()
    {
        super.update();
        // The next index plus one, wrapped back to 100 once it passes three view widths plus 100.
        // For example, with viewWidth 240 any value above 820 resets to 100.
        int index = MathUtil2.nextIndex() + 1;
        GameScreen2.iconX2 = index;

        if(index > MainAccess.viewWidth() * 3 + 100)
			GameScreen2.iconX2 = 100;
        for(int i = 0; i < getPanels(this).length; i++)
            StringTable.update(getPanels(this)[i]);

        Cell cell = new Cell();
        cell = ValueLookup.findCell(MathUtil2.getMenu(this));

        // The cast to byte keeps only the low eight bits, so the value lands in -128..127.
        if(Strings.isSet(cell) || Controls.isActive(cell))
            this.selected = (byte) Strings.valueOf(cell);

        // The menu is reset after its cell has been read, so the same choice is not taken again
        // next frame.
        Strings.reset(MathUtil2.getMenu(this));
        // A selection of -1 hides every panel at once; key navigation later shows one again.
        if(getSelected(this) == -1)
        {
            for(int i = 0; i < getPanels(this).length; i++)
                getPanels(this)[i].visible = false;
        }
    }

    /**
     * Key codes go only to panels that MainAccess.isVisible reports as shown, so hidden pages keep
     * their contents.
     */
    @Override
    public final void onKeyCode(int i)
    {
        super.onKeyCode(i);
        for(int j = 0; j < getPanels(this).length; j++)
            if(MainAccess.isVisible(getPanels(this)[j]))
                Strings.onKey(getPanels(this)[j], i);
    }

    /**
     * Code 1 passes all seven panels' item values to MainAccess.drawPanels, clears the game-over
     * flag and clears the flags named by Strings.key9(); any other code is ignored.
     */
    @Override
    public final void onMessage(int i, Object obj)
    {
        switch(i)
        {
        case 1:
            MainAccess.drawPanels(
            StringTable.key8(), 
            MathUtil2.getItemX(getPanels(this)[0]), 
            MathUtil2.getItemX(getPanels(this)[1]), 
            MathUtil2.getItemX(getPanels(this)[2]), 
            MathUtil2.getItemX(getPanels(this)[3]), 
            MathUtil2.getItemX(getPanels(this)[4]), 
            MathUtil2.getItemX(getPanels(this)[5]), 
            MathUtil2.getItemX(getPanels(this)[6]));
            MainGameCanvas.gameOver = false;
            ValueLookup.clearFlags(Strings.key9());
            break;
        default:
            break;
		}
	}

    /**
     * Draws in layers, from bottom to top: background, full-view rectangle, frame, title, menu
     * selection and titles, page names, panels, and finally the base class on top.
     */
    @Override
    public final void paint(ScaledGraphics g)
    {
        ValueLookup.fillBackground(g, 0);
        StringTable.drawRect(g, 
							  0,                 0, 
							  MainAccess.viewWidth(),          MainAccess.viewHeight());
        StringTable.beginFrame(g);

        ConstantsHolder.drawFrame(
			  getPanelX(this), 
			  getSpacing(this), 
			  getPanelWidth(this), 
			  getTop(this), 
		  g);

        Strings.drawText(
		      StringTable.titleFont(), 
				   g, 
				   ValueLookup.getStartLabel(), 
				   Controls.width(), 
				   getSpacing(this) + 10, 2);


        MainAccess.drawSelection(
			       MathUtil2.getMenu(this), 
				getPageNames(this).length, 50, 
				   getPanelX(this), 
           getSpacing(this) + 25, 
				   getPanelWidth(this), 
			     getTop(this) - 25, 
			   true, 0);


        ConstantsHolder.drawTitle(
			MathUtil2.getMenu(this), 
				 g, 
				 getPanelX(this), 
				 getSpacing(this) + 25, 
				 getPanelWidth(this), 
			   getTop(this) - 25);

        // Every name but the last is drawn with StringTable.key10(), and the last with
        // ConstantsHolder.key9(), at y = (i + 1) * 50 - 13. For example, name 0 is drawn at y 37.
        for(int i = 0; i < getPageNames(this).length; i++)
        {
            if(i != getPageNames(this).length - 1)
                Strings.drawText(
					StringTable.key10(), 
					g, 
					getPageNames(this)[i], 
					Controls.width(),      (i + 1) * 50 - 13,           2);
            else
                Strings.drawText(
					ConstantsHolder.key9(), 
					g, 
					getPageNames(this)[i], 
					Controls.width(),      (i + 1) * 50 - 13,           2);
        }
        for(int i = 0; i < getPanels(this).length; i++)
            StringTable.paintItem(getPanels(this)[i], g);
        super.paint(g);
    }

    /**
     * Handles entries 2 and 8 of ConstantsHolder.keys() as up and down, then pointer taps, and
     * finally hands over to the base class.
     */
    @Override
    public final void processKeyEvents()
    {
        if(ConstantsHolder.keys()[2])
        {
            this.selected = getSelected(this) - 1;
            // selected ranges over 0..pageNames.length - 1, eight positions for eight names.
            // Going up from 0 wraps to 7.
            if(getSelected(this) < 0)
				this.selected = getPageNames(this).length - 1;
			// Moves the menu cursor to selected times the item height, so if the item height were
			// 20, selection 3 would put it at 60.
			ConstantsHolder.setCursor(
				MathUtil2.getMenu(this), 
				getSelected(this) * 
				Controls.itemHeight(MathUtil2.getMenu(this)));
						
        } else
        if(ConstantsHolder.keys()[8])
        {
            this.selected = getSelected(this) + 1;
            // Going down wraps to 0 after the last name, position 7.
            if(getSelected(this) >= getPageNames(this).length)
				this.selected = 0;
			ConstantsHolder.setCursor(
				MathUtil2.getMenu(this), 
				getSelected(this) * 
				Controls.itemHeight(MathUtil2.getMenu(this)));
        }
        // After either move, all panels are hidden and only the newly selected one is shown. The
        // key state is reset first.
        if(ConstantsHolder.keys()[2] || ConstantsHolder.keys()[8])
        {
            Strings.resetKeys();
            for(int i = 0; i < getPanels(this).length; i++)
				getPanels(this)[i].visible = false;
						
            // Selection 7 (the last name) fails this test, so moving onto it leaves every panel
            // hidden.
            if(getSelected(this) < getPanels(this).length)
            {
				getPanels(this)[getSelected(this)].visible = true;
            }
            ConstantsHolder.setCursor(
				MathUtil2.getMenu(this), 
				getSelected(this) * 
				Controls.itemHeight(MathUtil2.getMenu(this)));
        }
        // A tap inside the frame tests each panel's rectangle in order. If panels overlap, the one
        // with the highest index wins. A tap changes selected but does not change which panel is
        // visible.
        if(MainAccess.isInside(
			getPanelX(this), 
							   getSpacing(this), 
							   getPanelWidth(this), 
							   getTop(this)) && 
		   Strings.isPressed())
            for(int i = 0; i < getPanels(this).length; i++)
                if(MainAccess.isInside(
					ConstantsHolder.cellX(getPanels(this)[i]), 
					   StringTable.itemY(getPanels(this)[i]),   
					 Strings.itemWidth(getPanels(this)[i]),  
					 ValueLookup.itemHeight(getPanels(this)[i])))
                {
                    this.selected = i;
                }

		// The keys are reset again after the base class has seen them, so the same press is not
		// handled on the next frame.
		super.processKeyEvents();
		Strings.resetKeys();
						
    }

    @Override
    public final void onShow()
    {
        super.onShow();
        // Scrolls the menu back to its start each time the screen is shown.
        MainAccess.scrollReset(MathUtil2.getMenu(this));
    }

	/**
	 * Returns Controls.keyOf(obj) only when ValueLookup.check4() is negative, and 0 otherwise;
	 * every decode key in the constructor passes through here.
	 */
	public static int getKey(Object obj)
	{
		int i = 0;
		if(ValueLookup.check4() < 0)
		{
			i = Controls.keyOf(obj);
		}
		return i;
	}

	/**
	 * Returns the shared table only when ConstantsHolder.check5() is positive, and null otherwise.
	 */
	public static short[] getEncodedData()
	{
		short[] encodedData1 = null;
		if(ConstantsHolder.check5() > 0)
		{
			encodedData1 = encodedData;
		}
		return encodedData1;
	}

	/**
	 * The field getters below all follow one pattern: cast ref to PauseMenu and return the field
	 * only when one external sign or check test passes. Otherwise the result is 0 for ints and
	 * null for arrays, and each getter uses its own test.
	 */
	public static int getTop(Object ref)
	{
		int i = 0;
		if(Controls.sign() < 0)
		{
			i = ((PauseMenu) ref).top;
		}
		return i;
	}

	public static int getPanelX(Object ref)
	{
		int i = 0;
		if(Strings.check2() >= 0)
		{
			i = ((PauseMenu) ref).panelX;
		}
		return i;
	}

	public static int getSpacing(Object ref)
	{
		int i = 0;
		if(Strings.check2() >= 0)
		{
			i = ((PauseMenu) ref).spacing;
		}
		return i;
	}

	public static int getPanelWidth(Object ref)
	{
		int i = 0;
		if(Controls.sign() <= 0)
		{
			i = ((PauseMenu) ref).panelWidth;
		}
		return i;
	}

	public static int getLeft(Object ref)
	{
		int i = 0;
		if(ValueLookup.check4() <= 0)
		{
			i = ((PauseMenu) ref).left;
		}
		return i;
	}

	public static int getMidX(Object ref)
	{
		int i = 0;
		if(Strings.check2() > 0)
		{
			i = ((PauseMenu) ref).midX;
		}
		return i;
	}

	/**
	 * Returns 0 when the test fails, which is also the first page's index.
	 */
	public static int getSelected(Object ref)
	{
		int i = 0;
		if(ValueLookup.check4() <= 0)
		{
			i = ((PauseMenu) ref).selected;
		}
		return i;
	}

	/**
	 * A null result here would make each loop's length read fail, so every panel loop depends on
	 * Strings.check2() being positive.
	 */
	public static MultiTapField[] getPanels(Object ref)
	{
		MultiTapField[] multitapfields = null;
		if(Strings.check2() > 0)
		{
			multitapfields = ((PauseMenu) ref).panels;
		}
		return multitapfields;
	}

	public static String[] getPageNames(Object ref)
	{
		String[] s = null;
		if(Controls.sign() < 0)
		{
			s = ((PauseMenu) ref).pageNames;
		}
		return s;
	}

	public static String[] getLabels(Object ref)
	{
		String[] s = null;
		if(MathUtil2.sign() >= 0)
		{
			s = ((PauseMenu) ref).labels;
		}
		return s;
	}

	/**
	 * Each decodeString helper casts s to short[] and hands it, with the three keys, to one
	 * external decoder. It does so only when that helper's own test passes, and otherwise returns
	 * null.
	 */
	public static String decodeString1(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(Controls.sign() <= 0)
		{
			s1 = Controls.decode6((short[])s, i, j, k);
		}
		return s1;
	}

	public static String decodeString2(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(StringDecoder.check3() < 0)
		{
			s1 = MainAccess.decode1((short[])s, i, j, k);
		}
		return s1;
	}

	public static String decodeString3(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(StringDecoder.check3() <= 0)
		{
			s1 = StringTable.decode3((short[])s, i, j, k);
		}
		return s1;
	}

	public static String decodeString4(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(ConstantsHolder.check5() >= 0)
		{
			s1 = StringDecoder.decode5((short[])s, i, j, k);
		}
		return s1;
	}

	public static String decodeString5(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(MathUtil2.sign() > 0)
		{
			s1 = ConstantsHolder.decode7((short[])s, i, j, k);
		}
		return s1;
	}

	public static String decodeString6(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(MainAccess.check1() > 0)
		{
			s1 = Strings.decode4((short[])s, i, j, k);
		}
		return s1;
	}

	public static String decodeString7(Object s, int i, int j, int k)
	{
		String s1 = null;
		if(StringDecoder.check3() <= 0)
		{
			s1 = ValueLookup.decode2((short[])s, i, j, k);
		}
		return s1;
	}

}
