/*
 * Shows a timed box of wrapped text above a BattleUnit and can page through several texts. open
 * splits the text: one part yields a single panel, while several are stored in labels, and a
 * Widget raising event 8000 is attached. handle answers that event by creating the next page's
 * panel or, past the last page, by clearing the owner's pendingEvent and active. Each update
 * re-reads the owner's position, counts row and timer down, and unregisters the panel once the
 * owner holds another menu or none, or row reaches zero. The static getters return a field only
 * when their probe check allows; otherwise they return 0 or null.
 */
package app.ui2;

import game.main2.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.MathUtil2;
import game.main2.ConfigAccess;

public final class MenuPanel extends Cell implements Updatable
{
	/**
	 * Remaining lifetime in updates; open passes 1000, and handle copies the current panel's value
	 * to the next page.
	 */
	private int row;
	private int timer;
	private String[] items;
	private String[] labels;
	private int width = 100;
	private int height;
	private int offset;
	// field reads below only go through when the runtime check passes
	public static int getOffset(Object obj) {return (ConfigAccess.probe() >= 0) ? ((MenuPanel)obj).offset : 0;}
	private int count;
	public static int getCount(Object obj) {return (ConfigAccess.probe() > 0) ? ((MenuPanel)obj).count : 0;}
	private BattleUnit owner;
	public static BattleUnit getOwner(Object obj) {return (GameConfig.probe() > 0) ? ((MenuPanel)obj).owner : null;}
	public static MenuPanel active;
	public Widget sender;
	private static short[] codes;
	public static short[] getCodes() {return (ConfigAccess.probe() >= 0) ? MenuPanel.codes : null;}

	static
	{
		Static.regClass(47);
		cinitclone();
	}
	
	@Override
	public final void update()
	{
		if (getOwner(this) != null)
		{
			this.count = Config.countOf(getOwner(this));
			this.offset = Constants.offsetOf(getOwner(this));
			// create never sets height, so it stays 0 until an update finds an owner; the extra 10
			// lifts the box higher.
			this.height = Constants.heightOf(getOwner(this)) + 10;
		}
		if (getRow(this) > 0)
		{
			this.row = getRow(this) - 1;
		}
		// timer starts at 7 and stops at 1, so the box, which draw shifts down by timer, rises 6
		// pixels over the first 6 updates.
		if (getTimer(this) > 1)
		{
			this.timer = getTimer(this) - 1;
		}
		// drop out once the owner shows another panel or none, or the row count reaches zero
		if (getOwner(this) != null && ConfigAccess.getMenu(getOwner(this)) != null && ConfigAccess.getMenu(getOwner(this)) != this
				|| getOwner(this) != null && ConfigAccess.getMenu(getOwner(this)) == null
				|| getRow(this) == 0)
		{
			GameConfig.remove(Gui.listeners(), this);
			GameConfig.remove(MathUtil2.menuList(), this);
		}
	}

	public static void open(String text, BattleUnit owner)
	{
		short[] data = getCodes();
		int key = itemCount(Constants.defaultSize());

		// The second argument is a string that readText decodes from codes, using keys mixed in
		// through itemCount.
		String[] items = Gui.split(text,
				readText(data, 0x001aaf43 ^ itemCount(Config.keyA()), 0x001aab02 ^ itemCount(Config.keyB()), 0x001ac10a ^ key), 0);

		if (items.length == 1)
		{
			GameConfig.create(items[0], 1000, owner);
		}
		else
		{
			MenuPanel menu = GameConfig.create(items[0], 1000, owner);
			
			// The first page has selected 0; handle adds one to it to choose the next label.
			active = menu;
			menu.selected = 0;
			MathUtil2.currentMenu().labels = items;
			// The widget targets the current menu with event 8000, which handle takes as the
			// request for the next page.
			MathUtil2.currentMenu().sender = new Widget(MathUtil2.sourceFor(), MathUtil2.currentMenu(), 8000, null);
		}
	}

	@Override
	public final void handle(int event, Object data)
	{
		if (event == 8000)
		{
			// Works on MathUtil2.currentMenu(), not this; for example, with 3 labels and selected
			// 2, selected becomes 3 and paging ends.
			int selected = getSelected(MathUtil2.currentMenu()) + 1;
			
			if (selected >= getLabels(MathUtil2.currentMenu()).length)
			{
				getOwner(MathUtil2.currentMenu()).pendingEvent = null;
				active = null;
			}
			else
			{
				MenuPanel menu = GameConfig.create(getLabels(MathUtil2.currentMenu())[selected], getRow(MathUtil2.currentMenu()), getOwner(MathUtil2.currentMenu()));
				menu.selected = selected;
				menu.labels = getLabels(MathUtil2.currentMenu());
				menu.sender = Config.getSender(MathUtil2.currentMenu());
				
				active = menu;
			}
		}
	}
	
	private int selected;
	public static int getSelected(Object obj) {return (MathUtil2.probe() > 0) ? ((MenuPanel)obj).selected : 0;}
	
	public static MenuPanel create(String text, int row, BattleUnit owner)
	{
		MenuPanel menu = new MenuPanel();
		// Width is 100 by default and 64 for text shorter than 10; a screen width of 128 overrides
		// both with 128. Text then wraps to the width minus 10, e.g. 90.
		menu.width = Constants.lengthOf(text) < 10 ? 64 : menu.width;
		menu.width = GameConfig.screenWidth() == 128 ? 128 : menu.width;
		menu.items = MathUtil2.wrapText(Gui.text(), text, getWidth(menu) - 10);
		menu.row = row;
		menu.owner = owner;
		menu.count = Config.countOf(owner);
		menu.offset = Constants.offsetOf(owner);
		// Marks this panel on the owner; handle clears the mark after the last page.
		owner.pendingEvent = menu;
		menu.timer = 7;

		Constants.register(MathUtil2.menuList(), menu);
		
		return menu;
	}
	
	@Override
	public final void draw(Graphics3 g)
	{
		int x = getCount(this);
		int y = getOffset(this);
		
		Constants.setColor(g, 0xFFFFFF);
		// The box top is y - height - 25 + timer - 12 per line; for example, 2 wrapped lines give
		// a 37-pixel white outline behind a 36-pixel black fill.
		Gui.drawRoundRect(g, x - getWidth(this) / 2 - 1, y - getHeight(this) - 15 + getTimer(this) - (getItems(this).length * 12) - 10, getWidth(this) + 2, (getItems(this).length + 1) * 12 + 1, 12, 12);
		Constants.setColor(g, 0x000000);
		MathUtil2.fillRoundRect(g, x - getWidth(this) / 2 - 1, y - getHeight(this) - 15 + getTimer(this) - (getItems(this).length * 12) - 10, getWidth(this) + 1, (getItems(this).length + 1) * 12, 12, 12);
		ConfigAccess.drawIcon(g, 941, x - 3, y - getHeight(this) - 15 + getTimer(this) + 2, 0, 17);
		
		for (int i = 0; i < getItems(this).length; ++i)
		{
			// Line i is drawn at (i - lines) * 12 - 4 from the icon's base, so the last line sits
			// 16 pixels above that base.
			ConfigAccess.drawText(Constants.defaultFont(), g, getItems(this)[i], x, y - getHeight(this) - 15 + getTimer(this) + i * 12 - (getItems(this).length * 12) - 4, 2);
		}
	}
	
    public static String[] getLabels(Object obj)
	{
		return (MathUtil2.probe() >= 0) ? ((MenuPanel)obj).labels : null;
	}
	
	public static int getTimer(Object obj)
	{
		return (Gui.probe() >= 0) ? ((MenuPanel)obj).timer : 0;
	}

	public static int getRow(Object obj)
	{
		return (Constants.probe() < 0) ? ((MenuPanel)obj).row : 0;
	}

	/**
	 * Resets static state; getCodes then returns null until cinitclone runs again.
	 */
	public static void clears(){
		active = null;
		codes = null;
	}

	public static int getHeight(Object obj)
	{
		return (ConfigAccess.probe() >= 0) ? ((MenuPanel)obj).height : 0;
	}
        
    public static String readText(Object o, int i, int i1, int i2) {
        return (ConfigAccess.probe() >= 0) ? GameConfig.decodeText((short[]) o, i, i1, i2) : null;
    }
	
    public static String[] getItems(Object obj) {
        return (Gui.probe() >= 0) ? ((MenuPanel) obj).items : null;
    }

	public static int itemCount(Object obj)
	{
		return (Gui.probe() > 0) ? StringTable.countItems(obj) : 0;
	}

	public static int getWidth(Object obj)
	{
		return (StringTable.probe() <= 0) ? ((MenuPanel)obj).width : 0;
	}

    /**
     * Run by the static initializer to fill the table that open hands to readText.
     */
    public static void cinitclone(){
		codes = new short[]{0x09ee};
	}
}
