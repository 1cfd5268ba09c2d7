/*
 * Shows a block of wrapped text above two single-line entry panels stacked near the bottom, with a
 * text label left of each panel. The selected index picks which panel has focus and gets key
 * presses. update sets that index from key states 2 and 8 or from a pointer release inside a
 * panel, then applies focus and places three buttons. setTexts should run before init: it sets
 * rowHeight, which init subtracts (times three) from the wrap width, and rowHeight is 0 until
 * then.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.GameCanvas;

import javax.microedition.lcdui.Image;

final public class ListScreen2 extends Component implements Updatable {
	
	
	public T9Screen leftPanel;
	public T9Screen rightPanel;
	/**
	 * Wrapped text filled by init; draw renders it as the upper block.
	 */
	private String[] lines;
	private int rowHeight;
	private int selected;
	/**
	 * Despite the name, this holds the count that StringConstants.countOf gives for the split
	 * text; draw scales it by 13 for the text block's height.
	 */
	private int fontHeight;
	/**
	 * Width of the wider of the two label texts; both panels start this far right of the margin so
	 * the labels fit to their left.
	 */
	private int maxWidth;
	@Override
	public final void update() {
		if(GuardedAccessors.getKeyStates()[2]) selected = 0;
		if(GuardedAccessors.getKeyStates()[8]) selected = 1;

		// Focus is applied from selected before the pointer test below, so a tap on a panel takes
		// effect on the next update call.
		if( getSelected(this) == 0){
			ConstantTable.getLeftPanel(this).focused = true;
			StaticValues.getRightPanel(this).focused = false;
			clickTimer = StringConstants.toFocusTarget(ConstantTable.getLeftPanel(this));
			StringTables.select(ConstantTable.getLeftPanel(this));
		}
		else{
			ConstantTable.getLeftPanel(this).focused = false;
			StaticValues.getRightPanel(this).focused = true;
			clickTimer = StringConstants.toFocusTarget(StaticValues.getRightPanel(this));
			StringTables.select(StaticValues.getRightPanel(this));
		}
		// Both tests run; the panels are stacked without overlap (see setTexts), so at most one
		// matches a given point.
		if(StringTables.hasPointer())if(ConstantTable.isPointerDown())if(GuardedAccessors.isPointerReleased()){
			if(StaticValues.isPointerInside( GuardedAccessors.getX(ConstantTable.getLeftPanel(this)) , StringTables.getY(ConstantTable.getLeftPanel(this)) , ConstantTable.getWidth(ConstantTable.getLeftPanel(this)) , StaticAccessors.getHeight(ConstantTable.getLeftPanel(this)) ) ) selected = 0;
			if(StaticValues.isPointerInside( GuardedAccessors.getX(StaticValues.getRightPanel(this))  , StringTables.getY(StaticValues.getRightPanel(this)) , ConstantTable.getWidth(StaticValues.getRightPanel(this)) , StaticAccessors.getHeight(StaticValues.getRightPanel(this)) ) ) selected = 1;
		}
		if(StaticAccessors.getLeftButton(this) != null ) {
			// The three buttons sit at fixed offsets from the screen centre (-160, -35, +88), all
			// 26 pixels above the bottom edge.
			StaticAccessors.getLeftButton(this).posX = StaticValues.getScreenWidth()/2 - 160;
			StaticAccessors.getLeftButton(this).posY = StaticValues.getScreenHeight() - 26;
		}
		if(StringConstants.getMiddleButton(this) != null ) {
			StringConstants.getMiddleButton(this).posX = StaticValues.getScreenWidth()/2 - 35;
			StringConstants.getMiddleButton(this).posY = StaticValues.getScreenHeight() - 26;
		}
		if(StringTables.getRightButton(this) != null ) {
			StringTables.getRightButton(this).posX = StaticValues.getScreenWidth()/2 + 88;
			StringTables.getRightButton(this).posY = StaticValues.getScreenHeight() - 26;
		}
		super.update();
	}
	
	@Override
	public final void onKey(int k) {
		// Keys go only to the selected panel; the inherited handler still sees every key
		// afterwards.
		if(getSelected(this) == 0) ConstantTable.handleKey(ConstantTable.getLeftPanel(this), k);
		else ConstantTable.handleKey(StaticValues.getRightPanel(this), k);
		super.onKey(k);
	}
	@Override
	public final void handleEvent(int id, Object argument) {}
	
	public ListScreen2() {
		super();
		new Sprite3(StaticValues.getContext(), 1000, null);
		leftPanel = new T9Screen();
		rightPanel = new T9Screen();
	}
	public final void init(String text, Sprite3 leftKey, Sprite3 rightKey, int start, int end) {
		// Both panels get the same owner; start and end seed the left and right values.
		StaticValues.setOwner(ConstantTable.getLeftPanel(this), StaticValues.getContext());
		StaticValues.setValue(ConstantTable.getLeftPanel(this),start);
		StaticValues.setOwner(StaticValues.getRightPanel(this), StaticValues.getContext());
		StaticValues.setValue(StaticValues.getRightPanel(this),end);
		
		// With rowHeight 40 on a 240-wide screen the wrap width is 240 - 120 = 120 pixels.
		lines = ArrayUtil.wrapText(StaticAccessors.getFont(), text, StaticValues.getScreenWidth() - getRowHeight(this  )*3);
		fontHeight = StringConstants.countOf(StaticAccessors.splitLines(StaticAccessors.getFont(), text, StaticValues.getScreenWidth() - getRowHeight(this  )*3));
		// The two soft-key sprites are kept in inherited fields.
		parent = leftKey;
		hoverTimer = rightKey;
		// Registering as the active screen comes last, once the panels and text are set.
		GameCanvas.activeScreen = this;
	}
	final public void setTexts(String left, String right){
		int width;
		// stringWidth is measured again for the chosen text rather than cached; a tie picks the
		// right text.
		if(GuardedAccessors.stringWidth(StaticAccessors.getFont(), left) > GuardedAccessors.stringWidth(StaticAccessors.getFont(), right)) width = GuardedAccessors.stringWidth(StaticAccessors.getFont(), left);
		else width = GuardedAccessors.stringWidth(StaticAccessors.getFont(), right);
		maxWidth = width;
		rowHeight = 40;
		selected = 0;
		// Narrow screens (176 or less) use a 10-pixel margin instead of 40.
		if(StaticValues.getScreenWidth() <= 176) rowHeight = 10;
		
		
		// Each panel's right edge is screenWidth - rowHeight - 10: with width 240, maxWidth 50 and
		// rowHeight 40, x = 100 and width = 240 - 80 - 50 - 20 = 90, so it ends at 190.
		ConstantTable.getLeftPanel(this).x =  getRowHeight(this  ) + getMaxWidth(this  ) + 10;
		ConstantTable.getLeftPanel(this).y =  StaticValues.getScreenHeight() -  StaticAccessors.getLineHeight()*2 - 50;
		ConstantTable.getLeftPanel(this).width =  StaticValues.getScreenWidth() -  getRowHeight(this  )*2 - getMaxWidth(this  ) - 20;
		ConstantTable.getLeftPanel(this).height =  StaticAccessors.getLineHeight()+2;
		ConstantTable.getLeftPanel(this).focused = true;
		ConstantTable.getLeftPanel(this).text = left;

		StaticValues.getRightPanel(this).x =  getRowHeight(this  ) + getMaxWidth(this  ) + 10;
		// The right panel starts lineHeight + 7 below the left one, which is lineHeight + 2 tall,
		// leaving a 5-pixel gap.
		StaticValues.getRightPanel(this).y =  StaticValues.getScreenHeight() -  StaticAccessors.getLineHeight() - 43;
		StaticValues.getRightPanel(this).width =  StaticValues.getScreenWidth() -  getRowHeight(this  )*2 - getMaxWidth(this  ) - 20;
		StaticValues.getRightPanel(this).height =  StaticAccessors.getLineHeight()+2;
		StaticValues.getRightPanel(this).text = right;
		// Resets focus to the left panel to match selected = 0 set above.
		clickTimer = StringConstants.toFocusTarget(ConstantTable.getLeftPanel(this));
		
	}
	
	@Override
	public final void draw(ScaledGraphics g) {
		StringTables.prepareDraw();
		// The text block's top is lifted by 13 per counted line plus 85 and the bottom offset, and
		// it is 80 + 13 per line tall, so its bottom edge is screenHeight - 5 - bottomOffset.
		drawLines(g, getRowHeight(this  ), StaticValues.getScreenHeight() - 85 - StringTables.getBottomOffset() - getFontHeight(this  )*13, StaticValues.getScreenWidth() - (getRowHeight(this  ) << 1), getFontHeight(this  )*13 + 80, getLines(this  ), null);
		// Each panel label is followed by a suffix decoded from the packed table
		ConstantTable.drawString(StaticAccessors.getFont(), g, StaticAccessors.bufferToString(StaticAccessors.appendText( new StringBuffer(GuardedAccessors.toText(StaticValues.getLabel(ConstantTable.getLeftPanel(this)))), decodeString(getStringData(), 0x1ac984 ^ getIndexOffset(ConstantTable.tableKeyHolder()), 0x1ab286 ^ getIndexOffset(StringTables.stringKeyHolder()), 0x1aa26d ^ getIndexOffset(GuardedAccessors.firstKeyHolder())) )), GuardedAccessors.getX(ConstantTable.getLeftPanel(this)) - getMaxWidth(this  ) - 5, StringTables.getY(ConstantTable.getLeftPanel(this)) + 5, 0);
        // Labels are drawn 5 pixels left of the label column and 5 pixels below the panel top.
        GuardedAccessors.drawEntry(ConstantTable.getLeftPanel(this), g);
		// Puts the clip back to the whole screen so the second label and entry are drawn against
		// the full screen, whatever clip drawEntry leaves.
		GuardedAccessors.setClip(g, 0, 0, StaticValues.getScreenWidth(), StaticValues.getScreenHeight());
		
        // Same layout as the left label, with a different suffix key triple.
        ConstantTable.drawString(StaticAccessors.getFont(), g, StaticAccessors.bufferToString(StaticAccessors.appendText( new StringBuffer(GuardedAccessors.toText(StaticValues.getLabel(StaticValues.getRightPanel(this)))), decodeText(getStringData(), 0x1ac505 ^ getIndexOffset(StaticAccessors.accessorKeyHolder()), 0x1aabd5 ^ getIndexOffset(GuardedAccessors.secondKeyHolder()), 0x1acda0 ^ getIndexOffset(StaticValues.valueKeyHolder())))), GuardedAccessors.getX(StaticValues.getRightPanel(this)) - getMaxWidth(this  ) - 5, StringTables.getY(StaticValues.getRightPanel(this)) + 5, 0);
        GuardedAccessors.drawEntry(StaticValues.getRightPanel(this), g);
		
		super.draw(g);
		
	}

/**
 * Packed table read only through getStringData; clears drops it and cinitclone builds it again.
 */
private static short charData[];
static {
	Static.regClass(145);
	cinitclone();
}
public static void cinitclone() {
	charData = new short[]{2551,2541,3102,3076};
}
// Accessors below return a default value when their check fails
public static String decodeText(Object stringData,int k1, int k2,int k3 ) {return StaticAccessors.checkMode()<0?StringTables.unpackText((short[])stringData, k1, k2,k3):null;}
/**
 * Each decode key is a constant XOR a per-holder key from getIndexOffset; when that offset's check
 * fails the constant is passed unchanged.
 */
public static String decodeString(Object stringData,int k1, int k2,int k3 ) {return StringConstants.checkSign()<=0?GuardedAccessors.unpackString((short[])stringData, k1, k2,k3):null;}
public static short[] getStringData() {return GuardedAccessors.checkState()>=0?charData:null;}
	/**
	 * Forwards to ScreenRenderer only when its check holds; otherwise nothing is drawn.
	 */
	final public static void drawLines(Object o0, int o1, int o2, int o3, int o4, Object o5, Object o6) {if(ConstantTable.checkCount()>0)ScreenRenderer.drawTextLines((ScaledGraphics)o0,(int)o1,(int)o2,(int)o3,(int)o4,(String[])o5,(Image)o6);}
	public static int getIndexOffset(Object device){return ArrayUtil.checkFlag()>=0?StringConstants.keyOf(device):0;}
	/**
	 * Each field accessor reads the field only when its own check holds, else returns 0 or null;
	 * note getRowHeight and getLines require a negative sign check while the others require a
	 * non-negative or positive result.
	 */
	public static int getSelected(Object theobject){return ArrayUtil.checkFlag()>=0?((ListScreen2)theobject).selected:0;}
	public static int getRowHeight(Object theobject){return StringConstants.checkSign()<0?((ListScreen2)theobject).rowHeight:0;}
	public static int getFontHeight(Object theobject){return ArrayUtil.checkFlag()>=0?((ListScreen2)theobject).fontHeight:0;}
	public static int getMaxWidth(Object theobject){return ConstantTable.checkCount()>0?((ListScreen2)theobject).maxWidth:0;}
	public static String[] getLines(Object theobject){return StringConstants.checkSign()<0?((ListScreen2)theobject).lines:null;}

public static void clears(){
	charData = null;
}
};
