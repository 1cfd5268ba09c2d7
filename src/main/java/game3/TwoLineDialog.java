/*
 * A dialog screen that shows wrapped message text above two stacked single-line multi-tap editors,
 * with up to three widgets along the bottom edge. setup sizes the editors, wraps the message and
 * registers the dialog as the canvas's current dialog. setTexts sets the margin, the title column
 * width and the editor rectangles. update switches focus through key states or a pointer hit,
 * paint draws the labels, titles and boxes, and onKey sends keys to whichever editor has focus.
 * The instance fields are read through static accessors that return the field only when a global
 * mode or status check passes, and 0 or null otherwise.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class TwoLineDialog extends Screen implements Drawable
{
	/**
	 * Filled by cinitclone during class initialisation, set to null by clears, and passed by paint
	 * into the decoders that build each editor title's suffix.
	 */
	private static short[] keyTable;
	public MultiTapEditor topPanel;
	public MultiTapEditor bottomPanel;
	private String[] labels;
	private int lineGap;
	/**
	 * 0 means the top editor has focus and 1 the bottom one; update writes it and onKey reads it.
	 */
	private int selected;
	/**
	 * paint multiplies this by 13 to size and place the label block, so it acts as a count of text
	 * rows.
	 */
	private int textWidth;
	/**
	 * The wider of the two title strings, which reserves a column left of both editor boxes.
	 */
	private int maxWidth;
	
	static
	{
		Static.regClass(145);
		cinitclone();
	}
	
	public TwoLineDialog()
	{
		new Widget(StringPool.getDefaultIconId(), 1000, null);
		
		topPanel = new MultiTapEditor();
		bottomPanel = new MultiTapEditor();
	}
	
	
	/**
	 * The wrap width is the screen width minus three line gaps, taken from whatever lineGap holds
	 * at call time; with a 240 pixel screen and a gap of 40 the text wraps at 120 pixels. The two
	 * widgets become this screen's currentScreen and overlay.
	 */
	public final void setup(String text, Widget widgetOk, Widget widgetCancel, int maxTopEditorLength, int maxBottomEditorLength)
	{
		// Setup the editor panels
		StringPool.setCursor(ValueLookup.getTopPanel(this), StringPool.getDefaultIconId());
		StringPool.setMaxChars(ValueLookup.getTopPanel(this), maxTopEditorLength);
		StringPool.setCursor(StringPool.getBottomPanel(this), StringPool.getDefaultIconId());
		StringPool.setMaxChars(StringPool.getBottomPanel(this), maxBottomEditorLength);
		
		// Split text into lines
		labels = ArrayUtil.wrapLines(Accessors.getFont(), text, StringPool.getScreenWidth() - (getLineGap(this) * 3));
		this.textWidth = FieldReader.computeWidth(Accessors.measureHeight(Accessors.getFont(), text, StringPool.getScreenWidth() - (getLineGap(this) * 3)));
		
		this.currentScreen = widgetOk;
		this.overlay = widgetCancel;
		
		GameCanvas.currentDialog = this;
	}
	
	public final void setTexts(String text1, String text2)
	{
		// Takes the larger of the two measured widths; when they are equal the second, identical
		// value is used.
		maxWidth = Defaults.measureText(Accessors.getFont(), text1) > Defaults.measureText(Accessors.getFont(), text2) ? Defaults.measureText(Accessors.getFont(), text1) : Defaults.measureText(Accessors.getFont(), text2);
		
		lineGap = 40;

		selected = 0;

		// Narrow screens of 176 pixels or less get a 10 pixel margin instead of 40.
		if(StringPool.getScreenWidth() <= 176)
		{
			lineGap = 10;
		}

		// Both boxes start at margin plus title width plus 10 and share one width. On a 240 pixel
		// screen with a title width of 50, x is 100 and the width is 240 - 80 - 50 - 20 = 90.
		ValueLookup.getTopPanel(this).x = getLineGap(this) + getMaxWidth(this) + 10;
		// With a 320 pixel screen and 14 pixel font the top box sits at y 242 and the bottom one
		// at 263, so the two 16 pixel boxes are 5 pixels apart.
		ValueLookup.getTopPanel(this).y = StringPool.getScreenHeight() - (Accessors.getFontHeight() * 2) - 50;
		ValueLookup.getTopPanel(this).width = StringPool.getScreenWidth() - (getLineGap(this) * 2) - getMaxWidth(this) - 20;
		ValueLookup.getTopPanel(this).height = Accessors.getFontHeight() + 2;
		ValueLookup.getTopPanel(this).valid = true;
		ValueLookup.getTopPanel(this).title = text1;
		
		
		StringPool.getBottomPanel(this).x = getLineGap(this) + getMaxWidth(this) + 10;
		StringPool.getBottomPanel(this).y = StringPool.getScreenHeight() - Accessors.getFontHeight() - 43;
		StringPool.getBottomPanel(this).width = StringPool.getScreenWidth() - (getLineGap(this) * 2) - getMaxWidth(this) - 20;
		StringPool.getBottomPanel(this).height = Accessors.getFontHeight() + 2;
		StringPool.getBottomPanel(this).title = text2;
		
		// The top editor starts with focus, matching selected being reset to 0 above.
		dialog = FieldReader.createDialog(ValueLookup.getTopPanel(this));
	}
	
	@Override
	public final void update()
	{
		// Key states 2 and 8 move the selection between the two editors
		if(Defaults.getKeyStates()[2])
		{
			selected = 0;
		}
		// Checked after key state 2, so if both are set in one frame the bottom editor wins.
		if(Defaults.getKeyStates()[8])
		{
			selected = 1;
		}
		
		// Only the focused editor is marked valid, becomes the dialog target and receives
		// updatePanel each frame.
		if(getSelected(this) == 0)
		{
			ValueLookup.getTopPanel(this).valid = true;
			StringPool.getBottomPanel(this).valid = false;
			
			dialog = FieldReader.createDialog(ValueLookup.getTopPanel(this));

			StringTable.updatePanel(ValueLookup.getTopPanel(this));
		}
		else
		{
			ValueLookup.getTopPanel(this).valid = false;
			StringPool.getBottomPanel(this).valid = true;

			dialog = FieldReader.createDialog(StringPool.getBottomPanel(this));

			StringTable.updatePanel(StringPool.getBottomPanel(this));
		}
		
		// A pointer hit inside an editor's rectangle changes selected after this frame's panel
		// update, so the new focus takes effect on the next update. If the rectangles overlap, the
		// bottom one wins.
		if(StringTable.hasSelection() && ValueLookup.isActive() && Defaults.isConnected())
		{
			if(StringPool.isInsideRect(Defaults.getX(ValueLookup.getTopPanel(this)), StringTable.getTopY(ValueLookup.getTopPanel(this)), ValueLookup.getPanelCenter(ValueLookup.getTopPanel(this)), Accessors.getHeight(ValueLookup.getTopPanel(this))))
			{
				selected = 0;
			}
			if(StringPool.isInsideRect(Defaults.getX(StringPool.getBottomPanel(this)), StringTable.getTopY(StringPool.getBottomPanel(this)), ValueLookup.getPanelCenter(StringPool.getBottomPanel(this)), Accessors.getHeight(StringPool.getBottomPanel(this))))
			{
				selected = 1;
			}
		}

		// Position the widgets along the bottom of the screen
		if(Accessors.getLabelWidget(this) != null)
		{
			// All three widgets share the row 26 pixels above the bottom, offset from the screen
			// centre by -160, -35 and +88.
			Accessors.getLabelWidget(this).originX = (StringPool.getScreenWidth() / 2) - 160;
			Accessors.getLabelWidget(this).originY = StringPool.getScreenHeight() - 26;
		}

		if(FieldReader.getSecondWidget(this) != null)
		{
			FieldReader.getSecondWidget(this).originX = (StringPool.getScreenWidth() / 2) - 35;
			FieldReader.getSecondWidget(this).originY = StringPool.getScreenHeight() - 26;
		}

		if(StringTable.getButton(this) != null)
		{
			StringTable.getButton(this).originX = (StringPool.getScreenWidth() / 2) + 88;
			StringTable.getButton(this).originY = StringPool.getScreenHeight() - 26;
		}
		// Runs after the layout above so the base screen works with this frame's widget positions.
		super.update();
	}
	
	@Override
	public final void paint(Painter g)
	{
		// The label block ends 85 pixels above the bottom, less the table offset, and grows 13
		// pixels per text row. With a 320 pixel screen, offset 0 and 2 rows, it starts at y 209
		// and is 106 pixels tall.
		StringTable.resetState();
		// Draw the wrapped label lines
		drawLines(g, getLineGap(this), (StringPool.getScreenHeight() - 85) - StringTable.getOffset() - (getTextWidth(this)* 13), StringPool.getScreenWidth() - (2 * getLineGap(this)), 80 + (13 * getTextWidth(this)), getLabels(this), null);
		
		// Paint the top editor title
		ValueLookup.drawText(Accessors.getFont(), g, Accessors.toText(Accessors.appendCode(new StringBuffer(Defaults.getString(StringPool.getPanelTitle(ValueLookup.getTopPanel(this)))), decodeAlt(getKeyTable(), getFieldValue(ValueLookup.getSeed())^0x1ac984, getFieldValue(StringTable.getRefObject())^0x1ab286, getFieldValue(Defaults.getSlotIndex())^0x1aa26d))), Defaults.getX(ValueLookup.getTopPanel(this)) - getMaxWidth(this) - 5, StringTable.getTopY(ValueLookup.getTopPanel(this)) + 5, 0);
		// Paint the top editor box
		Defaults.paintPanel(ValueLookup.getTopPanel(this), g);

		Defaults.fillBackground(g, 0, 0, StringPool.getScreenWidth(), StringPool.getScreenHeight());
		// Paint the bottom editor title
		ValueLookup.drawText(Accessors.getFont(), g, Accessors.toText(Accessors.appendCode(new StringBuffer(Defaults.getString(StringPool.getPanelTitle(StringPool.getBottomPanel(this)))), decodeText(getKeyTable(), getFieldValue(Accessors.getOffsetX())^0x1ac505, getFieldValue(Defaults.getKeyValue())^0x1aabd5, getFieldValue(StringPool.getOffsetSlot())^0x1acda0))), Defaults.getX(StringPool.getBottomPanel(this)) - getMaxWidth(this) - 5, StringTable.getTopY(StringPool.getBottomPanel(this)) + 5, 0);
		// Paint the bottom editor box
		Defaults.paintPanel(StringPool.getBottomPanel(this), g);

		// Drawn last so the base screen's content lies over the dialog.
		super.paint(g);
	}
	
	@Override
	public final void onKey(int keyCode)
	{
		// Forward the key to the selected editor
		if(getSelected(this) == 0)
		{
			ValueLookup.handleKey(ValueLookup.getTopPanel(this), keyCode);
		}
		else
		{
			ValueLookup.handleKey(StringPool.getBottomPanel(this), keyCode);
		}
		// The base screen sees every key after the focused editor has handled it.
		super.onKey(keyCode);
	}
	
	@Override
	public final void onEvent(int type, Object value)
	{
	}

	public static void clears()
	{
		keyTable = null;
	}

	public static void cinitclone()
	{
		keyTable = new short[]{2551, 2541, 3102, 3076, };
	}

	public static short[] getKeyTable()
	{
		short[] result;

		// Returns null instead of the table when the global flag is negative.
		if (Defaults.getFlag() >= 0)
		{
			result = keyTable;
		}
		else
		{
			result = null;
		}

		return result;
	}

	/**
	 * This and the other instance accessors take an Object and cast it, so passing anything other
	 * than a TwoLineDialog fails only when the guard passes.
	 */
	public static int getSelected(Object obj)
	{
		int result;

		if (ArrayUtil.getMode() >= 0)
		{
			result = ((TwoLineDialog)obj).selected;
		}
		else
		{
			result = 0;
		}

		return result;
	}

	public static int getMaxWidth(Object obj)
	{
		int result;

		if (ValueLookup.getStatus() > 0)
		{
			result = ((TwoLineDialog)obj).maxWidth;
		}
		else
		{
			result = 0;
		}

		return result;
	}

	public static int getLineGap(Object obj)
	{
		int result;

		if (FieldReader.getMode3() < 0)
		{
			result = ((TwoLineDialog)obj).lineGap;
		}
		else
		{
			result = 0;
		}

		return result;
	}

	/**
	 * Draws nothing unless the status check is positive; the image argument goes through as given,
	 * and paint passes null.
	 */
	public static void drawLines(Object graphics, int x, int y, int width, int height, Object lines, Object image)
	{
		if (ValueLookup.getStatus() > 0)
		{
			UiPainter.drawTextLines((Painter)graphics, x, y, width, height, (String[])lines, (Image)image);
		}
	}

	public static int getTextWidth(Object obj)
	{
		int result;

		if (ArrayUtil.getMode() >= 0)
		{
			result = ((TwoLineDialog)obj).textWidth;
		}
		else
		{
			result = 0;
		}

		return result;
	}

	/**
	 * Reads an int through FieldReader. paint XORs each result with a fixed constant before
	 * passing it to a decoder.
	 */
	public static int getFieldValue(Object dialog)
	{
		int result;

		if (ArrayUtil.getMode() >= 0)
		{
			result = FieldReader.getIntField(dialog);
		}
		else
		{
			result = 0;
		}

		return result;
	}

	/**
	 * Decodes only when the mode is negative, whereas decodeAlt also accepts zero; otherwise it
	 * returns null.
	 */
	public static String decodeText(Object keyTable, int seedA, int seedB, int offset)
	{
		String result;

		if (Accessors.getMode2() < 0)
		{
			result = StringTable.decodeLabel((short[])keyTable, seedA, seedB, offset);
		}
		else
		{
			result = null;
		}

		return result;
	}

	public static String decodeAlt(Object keyTable, int seedA, int seedB, int offset)
	{
		String result;

		if (FieldReader.getMode3() <= 0)
		{
			result = Defaults.decodeString((short[])keyTable, seedA, seedB, offset);
		}
		else
		{
			result = null;
		}

		return result;
	}

	public static String[] getLabels(Object obj)
	{
		String[] result;

		if (FieldReader.getMode3() < 0)
		{
			result = ((TwoLineDialog)obj).labels;
		}
		else
		{
			result = null;
		}

		return result;
	}
}
