/*
 * A two-option choice screen. onShow sizes and centres a panel, places the soft-key buttons and
 * sets the starting selection. paint draws the panel, a rounded header and one row per menu item,
 * highlighting the selected row. processKeyEvents toggles the selection from keys, or picks a row
 * from a touch, then dispatches event 1000. handleEvent turns the selection into a mode, stores it
 * in GameConfig.mode, hands a decoded string and the mode to ValueLookup.setText, and sends a
 * command.
 */
package game6;

import game.main6.Controls;
import game.main6.GameApp;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class ChoiceScreen extends GameCanvas implements Listener
{
	
	/**
	 * Filled by cinitclone and read only through getLookupTable, which hands it to decodeString;
	 * clears sets it to null.
	 */
	private static short[] lookupTable;

	/**
	 * Registers the class under id 148, then fills the table, so the table exists as soon as the
	 * class loads.
	 */
	static
{ 
Static.regClass (148);
cinitclone();
}

public static void cinitclone()
{
	lookupTable = new short[]{1505,1510,1516,1476,1513,1510,1519,1533,1513,1519,1517};
}

    /**
     * Each static getter casts the passed object and returns the field only when its global check
     * passes, otherwise 0 or null; here panelY is returned while getFlagA() is non-negative.
     */
    public static int getPanelY (final Object screen) {
        int sreen = (ConstantsHolder.getFlagA() >= 0) ? ((ChoiceScreen)screen).panelY : 0;
        return sreen;
    }
    
    public static int getPanelHeight (final Object screen) {
        int screen2=(StringTable2.getTick() > 0) ? ((ChoiceScreen)screen).panelHeight : 0;
        return screen2;
    }
    
    public static int getSelectedIndex (final Object screen) {
    	int screen2 =  (MainAccess.getStateA() >= 0) ? ((ChoiceScreen)screen).selectedIndex7 : 0;
        return screen2;
    }
    
    public static short[] getLookupTable () {
    	short[] screen2 = (Strings.getCount() > 0) ? ChoiceScreen.lookupTable : null;
        return screen2;
    }
    
    public static int getPanelWidth (final Object screen) {
        int screen2=( MainAccess.getStateA() >= 0) ? ((ChoiceScreen)screen).panelWidth : 0;
        return screen2;
    }
    
    /**
     * The check here is reversed: panelX is returned only when getRegion() is negative, and 0
     * otherwise.
     */
    public static int getPanelX (final Object screen) {
        int screen2 = (Controls.getRegion() >= 0) ? 0 : ((ChoiceScreen)screen).panelX;
        return screen2;
    }
    
    /**
     * Decodes only when getOffset() is negative and returns null otherwise; readInt below reads
     * only under the same negative-offset condition.
     */
    public static String decodeString (Object object,int key1,int key2, int key3) {
    	String screen= (ValueLookup.getOffset() >= 0) ? null : StringDecoder.decode((short[])object ,  key1,  key2,  key3);
        return screen;
    }
    
    public static int readInt(Object object ){
    	int screen= (ValueLookup.getOffset() < 0) ? Controls.readValue((Object)object): 0;
        return screen;
	}

//// Instance data
private int panelWidth;
private int panelHeight;
private int panelX;
private int panelY;
/**
 * -1 means no row is chosen; onShow resets it to -1 on touch devices and to 0 otherwise.
 */
private int selectedIndex7 = -1;
////


@Override
public final void onEnter()
	{
		// advance the icon position, wrapping back after three screen widths
		GameScreen2.iconX2 = StringTable2.getIconX2() + 1;
		// For example, with a width of 240 the icon goes back to 100 once it passes 820.
		if(GameScreen2.iconX2 > MainAccess.getWidth()*3 + 100)
		GameScreen2.iconX2 = 100;
		super.onEnter();
	}

@Override
public final void handleEvent(final int n, final Object o) {
        switch (n) {
        case 1000: {
            GameApp.activeDialog = null;
            // Every selection other than 0 maps to mode 1, including -1 when no row was chosen.
            final int mode = (getSelectedIndex(this) == 0) ? 0 : 1;
            GameConfig.mode = mode;
            final short[] array = ChoiceScreen.getLookupTable();
            // Each decode key is a fixed constant XORed with a value read from a slot, so the key
            // depends on what the slots hold at this moment.
            final String src = decodeString(array , 0x1ac608 ^ readInt(Controls.getSlotA()), 0x1ab282 ^ readInt(StringTable.getSlotB()), 0x1ac0ed ^ readInt(ConstantsHolder.getSlotKey()));
            ValueLookup.setText(src, mode);
            ValueLookup.clearSelection();
            ValueLookup.resetView2();
            StringTable.stopAll();
            Controls.sendCommand(ConstantsHolder.getEventCode());
            break;
        }
    }
}



@Override
public final void paint(ScaledGraphics g)
	{
		ValueLookup.setColor(g, 0x0);
		StringTable.fillRect(g, 0, 0, MainAccess.getWidth(), MainAccess.getHeight());
		StringTable.beginFrame(g);
		ConstantsHolder.drawFrame(getPanelX(this), getPanelY(this),getPanelWidth(this), getPanelHeight(this), g);

		ValueLookup.setColor(g, StringTable2.getColorA());
		ConstantsHolder.fillRoundRect(g,Controls.getScreenWidth()-ConstantsHolder.measureCenter(ValueLookup.getFont(), ValueLookup.getFontHeight())/2-12,
				getPanelY(this)+7,ConstantsHolder.measureCenter(ValueLookup.getFont(), ValueLookup.getFontHeight())+22,24,6,6);

		ValueLookup.setColor(g, MainAccess.getColorB());
		StringTable2.drawRoundRect(g,Controls.getScreenWidth()-ConstantsHolder.measureCenter(ValueLookup.getFont(), ValueLookup.getFontHeight())/2-12,
				getPanelY(this)+7,ConstantsHolder.measureCenter(ValueLookup.getFont(), ValueLookup.getFontHeight())+22,24,6,6);

		Strings.drawText(ValueLookup.getFont(), g, ValueLookup.getFontHeight(), Controls.getScreenWidth(), getPanelY(this) + 12, 2);

		String[] items = Controls.getMenuItems();
		// Rows start 50 below the panel top and are 28 high on a 35-pixel stride, so with panelY
		// 100 the second row starts at 185.
		int y = getPanelY(this) + 50;
		for (int i = 0; i < items.length; i++)
		{
			ValueLookup.setColor(g, StringTable2.getColorA());
			StringTable.fillRect(g, getPanelX(this) + 10, y + i * 35, getPanelWidth(this) - 20, 28);
			ValueLookup.setColor(g, 0x574949);
			MainAccess.drawRectBorder(g, getPanelX(this) + 10, y + i * 35, getPanelWidth(this) - 20, 28);
			// The selected row is drawn over the base row with a different fill and a lighter
			// border.
			if (i == getSelectedIndex(this)) {
				ValueLookup.setColor(g, MainAccess.getColorB());
				StringTable.fillRect(g, getPanelX(this) + 10, y + i * 35, getPanelWidth(this) - 20, 28);
				ValueLookup.setColor(g, 0xA8A8A8);
				MainAccess.drawRectBorder(g, getPanelX(this) + 10, y + i * 35, getPanelWidth(this) - 20, 28);
			}
			Strings.drawText(StringTable.getFont(), g, items[i], getPanelX(this) + getPanelWidth(this) / 2, y + i * 35 + 8, 2);
		}
		// The superclass paint runs after the rows, and the buttons are drawn last, so both appear
		// on top.
		super.paint(g);
		ValueLookup.drawButtons(g, Strings.getLabel(this), ConstantsHolder.getButtonA(this), StringTable2.getButtonB(this));
	}



@Override
public final void processKeyEvents()
	{
		// Any of key states 2, 4, 6 or 8 flips the selection between 0 and 1; from -1 it becomes
		// 0.
		if (ConstantsHolder.getKeyStates()[2] || ConstantsHolder.getKeyStates()[4] || ConstantsHolder.getKeyStates()[6] || ConstantsHolder.getKeyStates()[8])
		selectedIndex7 = (getSelectedIndex(this) == 0) ? 1 : 0;
		// The touch area starts 45 below the panel top and is 70 high, covering the two rows.
		if(Strings.isPressedNow() && MainAccess.isInRect(getPanelX(this)+10 , getPanelY(this)+45 , getPanelWidth(this) - 10 , 70))
		{
			if(ConstantsHolder.isPressed())
			{
				// Maps the pointer to a row. A pointer 40 below the hit-area top gives 40/35 = 1;
				// from 0 to 34 it gives 0.
				selectedIndex7 = (ValueLookup.getPointerY() - (getPanelY(this)+45)) / 35;
			}
			// Dispatches even when isPressed() is false, in which case the current selection is
			// kept.
			Controls.dispatch(this, 1000, null);
		}
		super.processKeyEvents();
		Strings.endInput();
	}



@Override
public final void onShow()
	{
		GameScreen2.count = MainAccess.getHeight();
		// Platform 2 skips the nextStage() call that other platforms make before resetting input.
		if(MainAccess.getPlatform() == 2)
		{
		ValueLookup.resetInput();
		}
		else
		{
			MainAccess.nextStage() ;
			ValueLookup.resetInput();
		}
		super.onShow();

		if(Strings.getLabelB() != null)
		GameScreen2.instance = null;
		GameData.stateM = (byte)(Strings.getRandom()%9);
		// A random value of 5 is replaced by 4; the condition also calls nextStage() again.
		if(GameData.stateM == 5 || MainAccess.nextStage() == 6)
		GameData.stateM = 4;
		Strings.setFlag(true);

		GameScreen2.iconX2 = 100;

		// Default panel is 170x175; on 128-wide or short (208 or less) screens it shrinks to
		// 126x160.
		panelWidth = 170;
		panelHeight = 175;
		if (MainAccess.getWidth() == 128 || MainAccess.getHeight() <= 208)
		{
			panelWidth = 126;
			panelHeight = 160;
		}
		// Centres the panel. For example, a width of 240 gives panelX = 120 - 85 = 35; screens 250
		// or less high shift it up by 10.
		panelX = MainAccess.getWidth() / 2 - getPanelWidth(this) / 2;
		panelY = MainAccess.getHeight() / 2 - getPanelHeight(this) / 2;
		if (MainAccess.getHeight() <= 250)
		panelY = getPanelY(this) - 10;
		String s = (StringTable.hasTouch()) ? MainAccess.getTitleA() : StringTable.getTitleB();
		// The right soft key dispatches the same event 1000 as a row selection, so it confirms the
		// current choice.
		softKeyRight = new Button(s, this, 1000, null);
		softKeyMiddle = new Button(Controls.getMiddleLabel(), Controls.getMiddleAction(), 8885, null);
		selectedIndex7 = -1;
		if (!StringTable.hasTouch())
		selectedIndex7 = 0;
		// On touch screens at least 320 wide, both buttons move to the bottom, 26 above the bottom
		// edge.
		if(StringTable.hasTouch() && MainAccess.getWidth() >= 320)
		{
			ConstantsHolder.getButtonA(this).posX = MainAccess.getWidth()/2-35;
			StringTable2.getButtonB(this).posX = MainAccess.getWidth()/2+88;
			ConstantsHolder.getButtonA(this).posY = StringTable2.getButtonB(this).posY = MainAccess.getHeight()-26;
		}
	}



    /**
     * After this, getLookupTable returns null.
     */
    public static void clears () {
        ChoiceScreen.lookupTable = null;
    }
}
