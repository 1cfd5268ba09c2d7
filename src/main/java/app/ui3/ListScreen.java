/*
 * Shows a block of text wrapped to the screen width, with soft keys along the bottom. The
 * constructor sets a side margin (10 px on screens 176 px wide or narrower, otherwise 40) and
 * derives the input area's geometry from it before building the view. `open` wraps the text into
 * `labels`, positions whichever soft keys exist and makes this the active screen. Until `open`
 * runs, `labels` stays null. `draw` renders the lines in a fixed band above the footer, then the
 * raw data, then the superclass content.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.ui3.main.ArrayUtil;
import game.main5.ConstantTable;
import app.ui3.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class ListScreen extends Component {
	
	public T9Screen menu;
	
	private String[] labels;
	
	/**
	 * Applied to both left and right. `getMargin` reports 0 in place of this value while
	 * `StringDecoder.isDisabled()` is non-negative.
	 */
	private int margin = 40;
	
	static {
		Static.regClass(25);
		ListScreen.cinitclone();
	}

	public static void cinitclone() {
	}
	
	public ListScreen() {
		super();
		if(StaticValues.getScreenWidth() <= 176) {
			margin = 10;
		}
		this.menu = new T9Screen();
		StaticAccessors.getRawData(this).x = (getMargin(this) + 10);
		StaticAccessors.getRawData(this).bInternal = StaticValues.getScreenHeight() - StaticAccessors.getFontHeight() - 43;
		// Width leaves 10 px beyond the margin on each side, e.g. a 240 px screen with margin 40
		// gives 240 - (20 + 80) = 140.
		StaticAccessors.getRawData(this).cInternal = StaticValues.getScreenWidth() - (20 + getMargin(this) * 2);
		StaticAccessors.getRawData(this).parentD = StaticAccessors.getFontHeight() + 2;
		StaticAccessors.getRawData(this).parentE = true;
		this.view = StringConstants.createView(StaticAccessors.getRawData(this));
	}
	
	public static void drawLabels(Object g, int x, int y, int w, int h, Object textObj, Object scrollObj) {
		// Draws nothing when `isReady()` is negative.
		if(GuardedAccessors.isReady() >= 0) {
			ScreenRenderer.drawTextLines((ScaledGraphics)g, x, y, w, h, (String[])textObj, (Image)scrollObj);
		}
	}
	
	public static int getMargin(Object o) {
		return StringDecoder.isDisabled() < 0 ? ((ListScreen)o).margin : 0;
	}
	
	public static String[] getLabels(Object o) {
		return StringDecoder.isDisabled() < 0 ? ((ListScreen)o).labels : null;
	}
	
	@Override
	public final void update() {
		StringTables.reset(StaticAccessors.getRawData(this));
		
		super.update();
	}
	
	@Override
	public final void onKey(int keyChar) {
		ConstantTable.handleKeyCode(StaticAccessors.getRawData(this), keyChar);
		
		super.onKey(keyChar);
	}
	
	public final void open(String text, Sprite3 btnL, int scrollMax) {
		try {
			StaticValues.setFont(StaticAccessors.getRawData(this), StaticValues.getDefaultFont());
			StaticValues.setSelection(StaticAccessors.getRawData(this), scrollMax);
			// Wrap width is the screen width less both margins, e.g. 240 - 80 = 160.
			this.labels = ArrayUtil.wrapText(StaticAccessors.getListFont(), text, StaticValues.getScreenWidth() - (getMargin(this) << 1));
			this.parent = new Sprite3(ConstantTable.getLabel(), ConstantTable.getType(), 8882, null);
			this.hoverTimer = btnL;
			// Each soft key is placed only if present, 26 px above the bottom, at fixed offsets
			// from the screen centre.
			if(StaticAccessors.getLeftSoftKey(this) != null) {
				StaticAccessors.getLeftSoftKey(this).x = StaticValues.getScreenWidth() / 2 - 160;
				StaticAccessors.getLeftSoftKey(this).y = StaticValues.getScreenHeight() - 26;
			}
			if(StringConstants.getMiddleSoftKey(this) != null) {
				StringConstants.getMiddleSoftKey(this).x = StaticValues.getScreenWidth() / 2 - 35;
				StringConstants.getMiddleSoftKey(this).y = StaticValues.getScreenHeight() - 26;
			}
			if(StringTables.getRightSoftKey(this) != null) {
				StringTables.getRightSoftKey(this).x = StaticValues.getScreenWidth() / 2 + 88;
				StringTables.getRightSoftKey(this).y = StaticValues.getScreenHeight() - 26;
			}
			// Set last, so an exception in any earlier step skips it, goes to `handleError`, and
			// leaves the previous active screen in place.
			GameCanvas.activeScreen = this;
		}catch(java.lang.Exception ex) {
			StaticAccessors.handleError(ex);
		}
	}
	
	@Override
	public final void draw(ScaledGraphics g) {
		StringTables.prepare();
		// Text band is 69 px high and starts 77 px plus the footer height above the bottom, e.g.
		// height 320 and footer 0 give y = 243.
		drawLabels(g, getMargin(this), StaticValues.getScreenHeight() - 77 - StringTables.getFooterHeight(), StaticValues.getScreenWidth() - (getMargin(this) << 1), 69, getLabels(this), null);
		GuardedAccessors.drawRaw(StaticAccessors.getRawData(this), g);
		super.draw(g);
	}
	
	public static void clears() {
	}
	
}
