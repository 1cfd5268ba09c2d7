/*
 * Builds and draws speech-bubble style text pages that hang above a Mover. create wraps the text
 * to a width chosen from the text size and display mode, then links the page to its mover and
 * registers it with the root. open splits text into several pages and keeps the page being shown
 * in current; onMessage then moves through the parts on code 8000. update follows the owner's
 * position and counts kind and phase down, and render draws the box, an icon and the wrapped
 * lines.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class PageLoader extends Unit implements Listener
{

	public static PageLoader current;
	private static short[] shortData;
	public Button	button;
	/**
	 * Box width in pixels; create lowers it to 64 for short text or sets it to 128 in display mode
	 * 128, and wraps the text to this width minus 10.
	 */
	private int		capacity	= 100;
	/**
	 * Countdown set by create (open passes 1000) and lowered by one on each update; when it
	 * reaches 0, update attaches the page to the sink and the root.
	 */
	private int		kind;
	/**
	 * Vertical offset that starts at 7 and drops by one per update down to 1, so the drawn box
	 * rises 6 pixels after it appears.
	 */
	private int		phase;
	private String[]	lines;
	private int		cols;
	private int		rows;
	private int		height;
	private Mover	owner;
	/**
	 * Position of this page within parts; onMessage uses it to pick the next part.
	 */
	private int		index;
	private String[]	parts;

	static
	{
		Static.regClass(47);
		cinitclone();
	}

	public static void cinitclone()
	{
		shortData = (new short[]
		{ 2542 });
	}

	public static PageLoader create(String text, int kind, Mover mover)
	{
		PageLoader pageLoader = new PageLoader();
		// The display mode check runs second, so it wins: short text in mode 128 still gives a
		// width of 128.
		if(ValueLookup.measure(text) < 10)
			pageLoader.capacity = 64;
		if(MainAccess.getDisplayMode() == 128)
			pageLoader.capacity = 128;
		pageLoader.lines = StringTable2.wrapText(ConstantsHolder.getFontSpec(), text, capacityOf(pageLoader) - 10);
		pageLoader.kind = kind;
		pageLoader.owner = mover;
		pageLoader.cols = StringTable.getCols(mover);
		pageLoader.rows = ValueLookup.getRows(mover);
		// update compares the mover's loader with this page to tell whether a newer page has
		// replaced it.
		mover.pageLoader = pageLoader;
		pageLoader.phase = 7;
		ValueLookup.register(StringTable2.getRoot(), pageLoader);
		return pageLoader;
	}

	public static void open(String text, Mover mover)
	{
		// One part means a single page with no paging button.
		String paragraphs[] = ConstantsHolder.split(text, decodeString(getShortData(),0x1aaf43 ^ intOf(StringTable.getKeyA()), 0x1aab02 ^ intOf(StringTable.getKeyB()), 0x1ac10a ^ intOf(ValueLookup.getSeed())), 0);
		if(paragraphs.length == 1)
		{
			MainAccess.createPage(paragraphs[0], 1000, mover);
		} else
		{
			PageLoader pageLoader = MainAccess.createPage(paragraphs[0], 1000, mover);
			current = pageLoader;
			pageLoader.index = 0;
			StringTable2.getCurrent().parts = paragraphs;
			// The button is built with code 8000, the code onMessage handles to move to the next
			// part.
			StringTable2.getCurrent().button = new Button(StringTable2.getListener(), StringTable2.getCurrent(), 8000, null);
		}
	}

	public static int rowsOf(Object pageLoader)
	{
		return Strings.getFlagA() >= 0 ? ((PageLoader)pageLoader).rows : 0;
	}

	public static int kindOf(Object pageLoader)
	{
		return ValueLookup.getFlagC() < 0 ? ((PageLoader)pageLoader).kind : 0;
	}

	public static short[] getShortData()
	{
		return Strings.getFlagA() >= 0 ? ((short []) (shortData)) : null;
	}

	public static int indexOf(Object pageLoader)
	{
		return StringTable2.getFlagB() > 0 ? ((PageLoader)pageLoader).index : 0;
	}

	public static int phaseOf(Object pageLoader)
	{
		return ConstantsHolder.getFlagD() >= 0 ? ((PageLoader)pageLoader).phase : 0;
	}

	public static int colsOf(Object pageLoader)
	{
		return Strings.getFlagA() > 0 ? ((PageLoader)pageLoader).cols : 0;
	}

	public static String[] partsOf(Object pageLoader)
	{
		return StringTable2.getFlagB() >= 0 ? ((PageLoader)pageLoader).parts : null;
	}

	public static String decodeString (Object data, int key1, int key2, int key3)
	{
		return Strings.getFlagA() >= 0 ?  MainAccess.decode ( ( short[])data,key1,key2,key3) :null;
	}

	public static String[] linesOf(Object pageLoader)
	{
		return ConstantsHolder.getFlagD() >= 0 ? ((PageLoader)pageLoader).lines : null;
	}

	public static int intOf(Object o)
	{
		return ConstantsHolder.getFlagD() > 0? Controls.toIntValue(o) : 0;
	}

	public static int capacityOf(Object pageLoader)
	{
		return Controls.getFlagF() <= 0 ? ((PageLoader)pageLoader).capacity : 0;
	}

	public static int heightOf(Object pageLoader)
	{
		return Strings.getFlagA() >= 0 ? ((PageLoader)pageLoader).height : 0;
	}

	public static Mover ownerOf(Object pageLoader)
	{
		return MainAccess.getFlagE() > 0 ? ((PageLoader)pageLoader).owner : null;
	}

	@Override
	public final void update()
	{
		if(ownerOf(this) != null)
		{
			cols = StringTable.getCols(ownerOf(this));
			rows = ValueLookup.getRows(ownerOf(this));
			// The 10 extra pixels keep the box clear of the owner's top.
			height = ValueLookup.getHeight(ownerOf(this)) + 10;
		}
		if(kindOf(this) > 0)
			kind = kindOf(this) - 1;
		if(phaseOf(this) > 1)
			phase = phaseOf(this) - 1;
		// Runs when the owner now points to another page or to none, or when the countdown has run
		// out.
		if(ownerOf(this) != null && Strings.getLoaderOf(ownerOf(this)) != null && Strings.getLoaderOf(ownerOf(this)) != this || ownerOf(this) != null && Strings.getLoaderOf(ownerOf(this)) == null || kindOf(this) == 0)
		{
			MainAccess.attach(ConstantsHolder.getSink() , this);
			MainAccess.attach(StringTable2.getRoot(), this);
		}
	}

	@Override
	public final void onMessage(int code, Object obj)
	{
		if(code == 8000)
		{
			// For example, with three parts and index 2, nex is 3, so paging ends and the owner's
			// page link is cleared.
			int nex = indexOf(StringTable2.getCurrent()) + 1;
			if(nex >= partsOf(StringTable2.getCurrent()).length)
			{
				ownerOf(StringTable2.getCurrent()).pageLoader = null;
				current = null;
			} else
			{
				PageLoader pageLoader2 = MainAccess.createPage(partsOf(StringTable2.getCurrent())[nex], kindOf(StringTable2.getCurrent()), ownerOf(StringTable2.getCurrent()));
				pageLoader2.index = nex;
				pageLoader2.parts = partsOf(StringTable2.getCurrent());
				// The next page keeps the same button, so further 8000 messages keep paging.
				pageLoader2.button = StringTable.getButton(StringTable2.getCurrent());
				current = pageLoader2;
			}
		}
	}

	@Override
	public final void render(ScaledGraphics graphics)
	{
		int i = colsOf(this);
		int j = rowsOf(this);
		ValueLookup.setColor(graphics, 0xffffff);
		// For example, 3 lines at capacity 100 give a 102 by 49 box centred on cols, drawn 1 pixel
		// larger than the black fill so the white shows as a border.
		ConstantsHolder.drawRoundRect(graphics, (i - capacityOf(this) / 2) - 1, (j - heightOf(this) - 15 + phaseOf(this)) - linesOf(this).length * 12 - 10, capacityOf(this) + 2, (linesOf(this).length + 1) * 12 + 1, 12, 12);
		ValueLookup.setColor(graphics, 0);
		StringTable2.fillPanel(graphics, (i - capacityOf(this) / 2) - 1, (j - heightOf(this) - 15 + phaseOf(this)) - linesOf(this).length * 12 - 10, capacityOf(this) + 1, (linesOf(this).length + 1) * 12, 12, 12);
		Strings.drawIcon(graphics, 941, i - 3, j - heightOf(this) - 15 + phaseOf(this) + 2, 0, 17);
		// Lines are 12 pixels apart and stacked upward from the icon, the last one ending just
		// above it.
		for(int k = 0; k < linesOf(this).length; k++)
			Strings.drawText(ValueLookup.getFont(), graphics, linesOf(this)[k], i, (j - heightOf(this) - 15 + phaseOf(this) + k * 12) - linesOf(this).length * 12 - 4, 2);

	}

	public static void clears()
	{
		// Drops the shared static state so no page stays current.
		current = null;
		shortData = null;

	}

}
