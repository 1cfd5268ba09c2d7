/*
 * A two-row input dialog. setLabels sizes and stacks two widgets near the bottom, with a label
 * column as wide as the wider label. setupPanels wraps a body text into lines and registers the
 * screen as GameScreen.dialog. resetState picks the active row from key states or pointer hits and
 * places three bottom buttons; onKeyCode sends keys to the active row, and paintFrame draws the
 * body text, then each label with its selection. The static getters return a field only when a
 * global flag check passes, and 0 or null otherwise.
 */
package app.ui2;

import game.main.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main.MathUtil2;
import game.main.ArrayUtil2;
import game.main.GameScreen;

import javax.microedition.lcdui.Image;

public final class OptionsScreen extends Widget3 implements Listener
{
	/**
	 * Wrapped lines of the body text built in setupPanels, read back through getOptions and drawn
	 * by paintFrame.
	 */
	private String[] options;
	/**
	 * Set by setLabels to 40, or 10 when the screen is at most 176 pixels wide; used as the
	 * horizontal margin on each side.
	 */
	private int rowHeight;
	/**
	 * Holds a line count, not a pixel width: setupPanels stores countLines of the wrapped text,
	 * and paintFrame allots 13 pixels per line.
	 */
	private int textWidth;
	/**
	 * 0 makes the left widget active and 1 the right; resetState and onKeyCode branch on it.
	 */
	private int selectedIndex;
	/**
	 * Pixel width of the wider of the two labels, so both labels fit in one column left of the
	 * widgets.
	 */
	private int maxWidth;
	public TextInput leftLabel;
	public TextInput rightLabel;
	/**
	 * Filled by cinitclone, set to null by clears, handed out by getKeyTable.
	 */
	private static short[] keyTable;
	
	static
	{
		// Registers class id 145 before the table is filled.
		Static.regClass(145);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		keyTable = new short[] {2551, 2541, 3102, 3076};
	}
	
	public OptionsScreen()
	{
		new Widget(GameConfig.defaultCommand(), 1000, null);
		leftLabel = new TextInput();
		rightLabel = new TextInput();
	}
	
	/**
	 * Returns null instead of the table when the flag is negative.
	 */
	public static short[] getKeyTable()
	{
		short[] table = null;
		if(ScreenSupport.getFlag() >= 0)
		{
			table = keyTable;
		}
		return table;
	}
	
	/**
	 * Each getter like this casts its argument, so a non-OptionsScreen argument throws
	 * ClassCastException once the flag check passes.
	 */
	public static int getSelectedIndex(Object screen)
	{
		int index = 0;
		if(MathUtil2.getLevel() >= 0)
		{
			index = ((OptionsScreen)screen).selectedIndex;
		}
		return index;
	}
	
	public static int getMaxWidth(Object screen)
	{
		int width = 0;
		if(ArrayUtil2.getState() > 0)
		{
			width = ((OptionsScreen)screen).maxWidth;
		}
		return width;
	}
	
	/**
	 * Gated on a negative mode, so otherwise every margin that setLabels and paintFrame compute
	 * from it is 0.
	 */
	public static int getRowHeight(Object screen)
	{
		int height = 0;
		if(StringTable.getMode() < 0)
		{
			height = ((OptionsScreen)screen).rowHeight;
		}
		return height;
	}
	
	public static void drawOptions(Object graphics, int x, int y, int width, int height, Object lines, Object image)
	{
		if(ArrayUtil2.getState() > 0)
		{
			UiPainter.drawTextLines((GfxHelper)graphics, x, y, width, height, (String[])lines, (Image)image);
		}
	}
	
	public static int getTextWidth(Object screen)
	{
		int width = 0;
		if(MathUtil2.getLevel() >= 0)
		{
			width = ((OptionsScreen)screen).textWidth;
		}
		return width;
	}
	
	public static int getTextKey(Object source)
	{
		int key = 0;
		if(MathUtil2.getLevel() >= 0)
		{
			key = StringTable.getStrId(source);
		}
		return key;
	}
	
	/**
	 * Returns null unless the line limit is negative; readText2 below uses another builder and is
	 * gated on mode being at most 0.
	 */
	public static String readText(Object table, int start, int length, int key)
	{
		String text = null;
		if(Constants.getLineLimit() < 0)
		{
			text = Config.buildText((short[])table, start, length, key);
		}
		return text;
	}
	
	public static String readText2(Object table, int start, int length, int key)
	{
		String text = null;
		if(StringTable.getMode() <= 0)
		{
			text = ScreenSupport.buildString((short[])table, start, length, key);
		}
		return text;
	}
	
	public static String[] getOptions(Object screen)
	{
		String[] lines = null;
		if(StringTable.getMode() < 0)
		{
			lines = ((OptionsScreen)screen).options;
		}
		return lines;
	}
	
	@Override
	public final void resetState()
	{
		// Key state 8 is tested after 2, so when both are set the right row wins.
		if(ScreenSupport.getKeyStates()[2])
		{
			this.selectedIndex = 0;
		}
		
		if(ScreenSupport.getKeyStates()[8])
		{
			this.selectedIndex = 1;
		}
		
		// Enables exactly one row and takes the bottom bar from it, keeping both in step with
		// selectedIndex.
		if(getSelectedIndex(this) == 0)
		{
			ArrayUtil2.getLeftWidget(this).enabled = true;
			GameConfig.getRightWidget(this).enabled = false;
			this.cBottom = StringTable.getBottomBar(ArrayUtil2.getLeftWidget(this));
			Config.showInput(ArrayUtil2.getLeftWidget(this));
		}
		else
		{
			ArrayUtil2.getLeftWidget(this).enabled = false;
			GameConfig.getRightWidget(this).enabled = true;
			this.cBottom = StringTable.getBottomBar(GameConfig.getRightWidget(this));
			Config.showInput(GameConfig.getRightWidget(this));
		}
		
		// A pointer hit changes selectedIndex only after the enabling above, so the flags follow
		// it on the next resetState.
		if(Config.isEnabled() && ArrayUtil2.isFocused() && ScreenSupport.isReady())
		{
			if(GameConfig.isInsideRect(ScreenSupport.getX(ArrayUtil2.getLeftWidget(this)), Config.getY(ArrayUtil2.getLeftWidget(this)), ArrayUtil2.getWidgetY(ArrayUtil2.getLeftWidget(this)), Constants.getHeightOf(ArrayUtil2.getLeftWidget(this))))
			{
				this.selectedIndex = 0;
			}
			
			if(GameConfig.isInsideRect(ScreenSupport.getX(GameConfig.getRightWidget(this)), Config.getY(GameConfig.getRightWidget(this)), ArrayUtil2.getWidgetY(GameConfig.getRightWidget(this)), Constants.getHeightOf(GameConfig.getRightWidget(this))))
			{
				this.selectedIndex = 1;
			}
		}
		
		if(Constants.getStatusPanel(this) != null)
		{
			// Buttons sit 26 pixels above the bottom, offset from the centre: on a 240-wide screen
			// the x values are -40, 85 and 208.
			Constants.getStatusPanel(this).x = GameConfig.getWidth() / 2 - 160;
			Constants.getStatusPanel(this).y = GameConfig.getHeight() - 26;
		}
		
		if(StringTable.getCancelButton(this) != null)
		{
			StringTable.getCancelButton(this).x = GameConfig.getWidth() / 2 - 35;
			StringTable.getCancelButton(this).y = GameConfig.getHeight() - 26;
		}
		
		if(Config.getOkButton(this) != null)
		{
			Config.getOkButton(this).x = GameConfig.getWidth() / 2 + 88;
			Config.getOkButton(this).y = GameConfig.getHeight() - 26;
		}
		
		// The base class runs after the layout so it sees the updated positions.
		super.resetState();
	}
	
	@Override
	public final void onKeyCode(int keyCode)
	{
		// Only the active row receives the key before the base class handles it.
		if(getSelectedIndex(this) == 0)
		{
			ArrayUtil2.setSelected(ArrayUtil2.getLeftWidget(this), keyCode);
		}
		else
		{
			ArrayUtil2.setSelected(GameConfig.getRightWidget(this), keyCode);
		}
		super.onKeyCode(keyCode);
	}
	
	@Override
	public final void onEvent(int type, Object data)
	{
		
	}
	
	/**
	 * The wrap width is the screen width less three margins, so setLabels should run first; with
	 * width 240 and rowHeight 40 lines wrap at 120 pixels.
	 */
	public final void setupPanels(String text, Widget topBar, Widget sideBar, int leftWidth, int rightWidth)
	{
		GameConfig.setCommand(ArrayUtil2.getLeftWidget(this), GameConfig.defaultCommand());
		GameConfig.setWidth(ArrayUtil2.getLeftWidget(this), leftWidth);
		GameConfig.setCommand(GameConfig.getRightWidget(this), GameConfig.defaultCommand());
		GameConfig.setWidth(GameConfig.getRightWidget(this), rightWidth);
		this.options = MathUtil2.wrapText(Constants.getFont(), text, GameConfig.getWidth() - getRowHeight(this) * 3);
		this.textWidth = StringTable.countLines(Constants.getWrappedLines(Constants.getFont(), text, GameConfig.getWidth() - getRowHeight(this) * 3));
		this.topBar = topBar;
		this.sideBar = sideBar;
		GameScreen.dialog = this;
	}
	
	/**
	 * Example with width 240, height 320, widest label 50, font height 12 and both getters
	 * passing: both widgets get x 100 and width 90, left y 246, right y 265, height 14.
	 */
	public final void setLabels(String leftText, String rightText)
	{
		if(ScreenSupport.stringWidth(Constants.getFont(), leftText) > ScreenSupport.stringWidth(Constants.getFont(), rightText))
		{
			this.maxWidth = ScreenSupport.stringWidth(Constants.getFont(), leftText);
		}
		else
		{
			this.maxWidth = ScreenSupport.stringWidth(Constants.getFont(), rightText);
		}
		
		this.rowHeight = 40;
		this.selectedIndex = 0;
		// Narrow screens shrink the margin so the widgets keep usable width.
		if(GameConfig.getWidth() <= 176)
		{
			this.rowHeight = 10;
		}
		
		ArrayUtil2.getLeftWidget(this).x = getRowHeight(this) + getMaxWidth(this) + 10;
		ArrayUtil2.getLeftWidget(this).y = GameConfig.getHeight() - Constants.getFontHeight() * 2 - 50;
		ArrayUtil2.getLeftWidget(this).width = GameConfig.getWidth() - getRowHeight(this) * 2 - getMaxWidth(this) - 20;
		ArrayUtil2.getLeftWidget(this).height = Constants.getFontHeight() + 2;
		ArrayUtil2.getLeftWidget(this).enabled = true;
		ArrayUtil2.getLeftWidget(this).text = leftText;
		GameConfig.getRightWidget(this).x = getRowHeight(this) + getMaxWidth(this) + 10;
		GameConfig.getRightWidget(this).y = GameConfig.getHeight() - Constants.getFontHeight() - 43;
		GameConfig.getRightWidget(this).width = GameConfig.getWidth() - getRowHeight(this) * 2 - getMaxWidth(this) - 20;
		GameConfig.getRightWidget(this).height = Constants.getFontHeight() + 2;
		GameConfig.getRightWidget(this).text = rightText;
		// Matches selectedIndex reset to 0 above.
		this.cBottom = StringTable.getBottomBar(ArrayUtil2.getLeftWidget(this));
	}
	
	@Override
	public final void paintFrame(GfxHelper graphics)
	{
		Config.fillScreen();
		
		// Draw options
		String[] lines = getOptions(this);
		// The block is lineCount*13+80 high and starts lineCount*13+85+barHeight above the bottom,
		// so it always ends 5 pixels above the bar.
		drawOptions(graphics, getRowHeight(this), GameConfig.getHeight() - 85 - Config.getBarHeight() - getTextWidth(this) * 13, GameConfig.getWidth() - (getRowHeight(this) << 1), getTextWidth(this) * 13 + 80, lines, null);
		
		// Draw left text
		BitmapFont font = Constants.getFont();
		
		// Label text comes from the widget's text id with a suffix built from the key table
		// appended.
		StringBuffer leftBuffer = new StringBuffer(ScreenSupport.toText(GameConfig.getTextId(ArrayUtil2.getLeftWidget(this))));
		short[] leftKeys = getKeyTable();
		int m1 = getTextKey(ScreenSupport.getTextKeySource());
		
		// suffix decoded from the key table
		String s1 = readText2(leftKeys,
		0x1ac984 ^ getTextKey(ArrayUtil2.getTextSeed()),
		0x1ab286 ^ getTextKey(Config.getSeed()),
		0x1aa26d ^ m1);
		s1 = Constants.toDisplay(Constants.appendText(leftBuffer, s1));
		
		// Drawn in the label column: maxWidth plus 5 pixels left of the widget, 5 pixels below its
		// top.
		ArrayUtil2.drawText(font, graphics, s1, ScreenSupport.getX(ArrayUtil2.getLeftWidget(this)) - getMaxWidth(this) - 5, Config.getY(ArrayUtil2.getLeftWidget(this)) + 5, 0);
		ScreenSupport.drawSelection(ArrayUtil2.getLeftWidget(this), graphics);
		
		// Draw right text
		ScreenSupport.fillScreen(graphics, 0, 0, GameConfig.getWidth(), GameConfig.getHeight());
		BitmapFont font1 = Constants.getFont();
		
		StringBuffer rightBuffer = new StringBuffer(ScreenSupport.toText(GameConfig.getTextId(GameConfig.getRightWidget(this))));
		short[] rightKeys = getKeyTable();
		int m2 = getTextKey(GameConfig.getSpareWidget());
		
		// suffix decoded from the key table
		String s2 = readText(rightKeys,
		0x1ac505 ^ getTextKey(Constants.getKeySeed()),
		0x1aabd5 ^ getTextKey(ScreenSupport.getSeed3()),
		0x1acda0 ^ m2);
		s2 = Constants.toDisplay(Constants.appendText(rightBuffer, s2));
		
		ArrayUtil2.drawText(font1, graphics, s2, ScreenSupport.getX(GameConfig.getRightWidget(this)) - getMaxWidth(this) - 5, Config.getY(GameConfig.getRightWidget(this)) + 5, 0);
		ScreenSupport.drawSelection(GameConfig.getRightWidget(this), graphics);
		// The base frame is painted last, over the rows.
		super.paintFrame(graphics);
	}
	
	/**
	 * After this getKeyTable yields null until cinitclone refills the table.
	 */
	public static void clears()
	{
		keyTable = null;
	}
}
