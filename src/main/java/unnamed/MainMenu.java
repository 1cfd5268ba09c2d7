/*
 * Runs a menu screen that holds a text entry and two selectors, one stepping a column and one
 * stepping a row. The constructor sizes the display and builds the entry and four widgets, and it
 * keeps the entry and the selection in static fields. The static accessors hand these fields back
 * only when a guard call passes. processPending moves focus with keys and steps the focused
 * selector with wraparound, and onMessage does the same for widget clicks and also dispatches
 * confirm and back. render picks three slot tables through cellTable, rowIndices and colIndices by
 * the current column and row, then draws the sprites, the widgets and the entry.
 */
package unnamed;

import java.io.PrintStream;

import main.InputAccess;
import main.ScreenAccess;
import main.DisplayAccess;
import main.WidgetAccess;
import main.MenuAccess;
import main.DrawAccess;

public final class MainMenu extends GameInput implements Clickable {

    /**
     * Shared instance; getInstance creates it lazily and clears sets it back to null.
     */
    private static MainMenu instance;
    private static TextEntry menu;
    /**
     * The column picks the row of cellTable and the index into rowIndices and colIndices; it wraps
     * over the length of MenuAccess.getLabels().
     */
    private static int selectedCol;
    /**
     * The row picks the element within the cellTable row; it wraps over the length of
     * InputAccess.getCellValues()[0].
     */
    private static int selectedRow;
    private Widget playButton, exitButton;
    /**
     * Focus slot: 0 is the text entry, 1 the column selector and 2 the row selector, as
     * processPending and render treat them.
     */
    private static int focusIndex;
    /**
     * Per-instance value that clicks set to 1 or 2 and then compare with focusIndex.
     */
    private int focusState = 0;
    /**
     * Two rows of four values; render uses cellTable[col][row] as an index into
     * WidgetAccess.getSlots(), and message 8000 passes it to handleButton.
     */
    private static int[][] cellTable;
    private static int[] rowIndices;
    private static int[]colIndices;
    /**
     * Read only in the error path of render, where it is passed to decodeText.
     */
    private static short[] labelData;

    static { Static.regClass(101); cinitclone(); }
    /**
     * Fills the static tables; clears nulls them, so this must run again before render or message
     * 8000 can use them.
     */
    public static void cinitclone(){
        labelData = new short[] {1223,1270,1249,1253,1264,1249,1223,1260,1253,1270,1239,1255,1270,1194,1268,1253,1261,1258,1264,1196,1197,1214,1188,1204};
        int[] cols = new int[] { 2, 23, 24, 25 };
        cellTable = new int[][]{ new int[] { 11, 26, 27, 28 }, cols };
        // The second element keeps Java's default of 0, so column 1 selects slot table 0 for
        // slotTableB.
        int[] rowsIdx = new int[2]; rowsIdx[0] = 9;
        rowIndices = rowsIdx;
        colIndices = new int[]{ 10,1 };
    }

    public MainMenu() {
        // A 128-wide screen gets a 128x120 area with no vertical offset; any other width gets
        // 170x190 centred, for example 240x320 gives offsetX (240-170)/2 = 35 and offsetY
        // (320-220)/2 = 50.
        if(ScreenAccess.getWidth()==128){
            DisplayAccess.setScreenSize(128,120);
            Board2.offsetX=(ScreenAccess.getWidth()-128)/2;
            Board2.offsetY=0;
        }else{
            DisplayAccess.setScreenSize(170,190);
            Board2.offsetX=(ScreenAccess.getWidth()-170)/2;
            Board2.offsetY=(ScreenAccess.getHeight()-220)/2;
        }
        selectedCol=1;
        TextEntry entry = new TextEntry();
        menu = entry;
        entry.commandText=DisplayAccess.getDefaultCommand();
        getMenu().cursorY=100;
        getMenu().posX = DisplayAccess.getCenterX() + 45;
        // Centres the entry in the panel as the panel centre minus half the entry width; render
        // repeats this every frame.
        getMenu().posX = DisplayAccess.getCenterX() + ScreenAccess.getPanelWidth() / 2 - DrawAccess.getMenuWidth(getMenu()) / 2;
        getMenu().posY = ScreenAccess.getTopY() + 60 + 2;
        // A 128-wide screen moves the entry cursor up from the default of 100 to 60.
        if(ScreenAccess.getWidth()==128) getMenu().cursorY=60;
        getMenu().hitY=26;
        getMenu().dirty=true;
        ScreenAccess.registerEntry(getMenu(),0);
        selectedCol=1;
        selectedRow=0;

        // widgets
        confirmButton = new Widget(GuardedAccessors.getPlayIcon(), this, 8000, null);
        backButton = new Widget(GuardedAccessors.getExitIcon(), this, 8001, null);
        // The play and exit widgets are centred horizontally and sit 40 px apart, at topY+100 and
        // topY+140.
        playButton = new Widget(ScreenAccess.getButtonIcon(), this, 8002, null, DisplayAccess.getCenterX()+ScreenAccess.getPanelWidth()/2-DisplayAccess.getButtonWidth()/2, ScreenAccess.getTopY()+60+10+30);
        exitButton = new Widget(ScreenAccess.getButtonIcon(), this, 8003, null, DisplayAccess.getCenterX()+ScreenAccess.getPanelWidth()/2-DisplayAccess.getButtonWidth()/2, ScreenAccess.getTopY()+60+10+70);
        scroller = WidgetAccess.createScroller(getMenu());
    }

    public static MainMenu getInstance() {
        // peekInstance returns null both before creation and whenever its guard fails, and either
        // case builds a new instance here.
        if (peekInstance() == null) {
            instance = new MainMenu();
        }
        return peekInstance();
    }

    /**
     * Returns the shared instance only while guardLevel() is positive, and null otherwise.
     */
    public static MainMenu peekInstance(){ return GuardedAccessors.guardLevel() > 0 ? instance : null; }

    /**
     * Returns WidgetAccess.hashOf(obj) when isReady() is at least 0, else 0; render feeds these
     * values into the decodeText arguments.
     */
    public static int codeOf(Object obj){ return DrawAccess.isReady() >= 0 ? WidgetAccess.hashOf(obj) : 0; }

    /**
     * Each accessor from here on returns its field only when its guard call passes, else null or
     * 0. The comparisons differ (> 0, >= 0, < 0, <= 0), so a field can be readable through one
     * accessor and not through another.
     */
    public static Widget getExitButton(Object obj){ return MenuAccess.getLevel() > 0 ? ((MainMenu) obj).exitButton : null; }

    public static Widget getPlayButton(Object obj){ return GuardedAccessors.guardLevel() > 0 ? ((MainMenu) obj).playButton : null; }

    public static int getFocusIndex(){ return MenuAccess.getLevel() > 0 ? focusIndex : 0; }

    public static TextEntry getMenu(){ return DisplayAccess.getState() < 0 ? menu : null; }

    public static int getSelectedRow(){ return DrawAccess.isReady() > 0 ? selectedRow : 0; }

    public static int getFocusState(Object obj){ return ScreenAccess.guardValue() >= 0 ? ((MainMenu) obj).focusState : 0; }

    public static int getSelectedCol(){ return GuardedAccessors.guardLevel() > 0 ? selectedCol : 0; }

    /**
     * Casts data to short[] and passes it with the three ints unchanged to
     * DisplayAccess.decodeChars.
     */
    public static String decodeText(Object data,int gate,int op,int key){ return MenuAccess.getLevel() >= 0 ? DisplayAccess.decodeChars((short[]) data, gate, op, key) : null; }

    public static short[] getLabelData(){ return DisplayAccess.getState() < 0 ? labelData : null; }

    public static int[][] getCellTable(){ return DisplayAccess.getState() <= 0 ? cellTable : null; }
    
    public static int[] getColIndices(){ return DisplayAccess.getState() < 0 ? colIndices : null; }
    
    public static int[] getRowIndices(){ return WidgetAccess.guardRows() <= 0 ? rowIndices : null; }

    @Override
    public final void update(){
        // Advances the shared tick counter and drops it back to 100 once it passes width*3+100.
        // For example, at width 240 the limit is 820, so 821 becomes 100.
        int ticks = MenuAccess.getTicks() + 1;
        Board2.ticks = ticks;
        if (ticks > ScreenAccess.getWidth() * 3 + 100) Board2.ticks = 100;

        // In touch mode on screens at least 320 wide, the three targets are laid out along a row
        // at height-26. At width 320 their x values are 0, 125 and 248.
        if (InputAccess.isTouchMode() && ScreenAccess.getWidth()>=320) {
            if(DrawAccess.getTargetA(this)!=null) {
                DrawAccess.getTargetA(this).x=ScreenAccess.getWidth() / 2 - 160;
                DrawAccess.getTargetA(this).y=ScreenAccess.getHeight() - 26;
            }
            if(GuardedAccessors.getTargetC(this)!=null) {
                GuardedAccessors.getTargetC(this).x=ScreenAccess.getWidth() / 2 - 35;
                GuardedAccessors.getTargetC(this).y=ScreenAccess.getHeight() - 26;
            }
            if(MenuAccess.getTargetB(this)!=null) {
                MenuAccess.getTargetB(this).x=ScreenAccess.getWidth() / 2 + 88;
                MenuAccess.getTargetB(this).y=ScreenAccess.getHeight() - 26;
            }
        }

        // Only ticks the widgets whose guarded getters return non-null.
        if(getExitButton(this)!=null) WidgetAccess.tickWidget(getExitButton(this));
        if(getPlayButton(this)!=null) WidgetAccess.tickWidget(getPlayButton(this));
    }


    @Override
    public final void onTick(int ticker){ DrawAccess.onTickEntry(getMenu(), ticker); }
    
    @Override
    public final void onMessage(int message, Object data) {
        switch(message) {
            case 8000: { 
                // Confirm passes the sound id, the menu id, the column and the cellTable value for
                // the current column and row.
                GuardedAccessors.handleButton(InputAccess.getSoundId(),MenuAccess.getMenuId(getMenu()),getSelectedCol(),getCellTable()[getSelectedCol()][getSelectedRow()]);
                break;
            }
            case 8001: {
                // If isBackKey accepts the back key only a sound plays; otherwise the screen is
                // set from that key.
                if(DrawAccess.isBackKey(DisplayAccess.getBackKey())) WidgetAccess.playSound(GuardedAccessors.getBackIcon());
                else GuardedAccessors.setScreen(DisplayAccess.getBackKey());
                break;
            }
            case 8002: {
                // Both values are set to 1, so the comparison holds whenever both guards pass. The
                // column then steps back and wraps from 0 to the last label index, which is 1 with
                // two labels.
                focusState=1; 
                focusIndex=1;
                if(getFocusState(this)==getFocusIndex()){
                    selectedCol=getSelectedCol()-1;
                    if(selectedCol<0) selectedCol=MenuAccess.getLabels().length-1;
                } 
                break;
            }
            case 8003: {
                // The row steps forward and wraps past the last index of getCellValues()[0]; with
                // four values, row 3 becomes 0.
                focusState=2; 
                focusIndex=2;
                if(getFocusState(this)==getFocusIndex()){ 
                    selectedRow=getSelectedRow()+1;
                    if(selectedRow>InputAccess.getCellValues()[0].length-1) selectedRow=0;
                }
                break;
            }
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        try{
            InputAccess.beginFrame(g);
            GuardedAccessors.paintBackground(DisplayAccess.getCenterX(), ScreenAccess.getTopY(), ScreenAccess.getPanelWidth(), GuardedAccessors.getBackgroundImage(), g);
            
            // Vertical spacing between entry rows: 20 on a 128-wide screen, else 40.
            int spaceY= ScreenAccess.getWidth()==128 ? 20 : 40;
            
            // Column 0 and row 1 give slot tables 26 (from cellTable), 9 (from rowIndices) and 10
            // (from colIndices).
            int cursorIndex=getCellTable()[getSelectedCol()][getSelectedRow()];
            int slotTableIndex=getRowIndices()[getSelectedCol()];
            int augmentIndex=getColIndices()[getSelectedCol()];

            SlotTable slotTableA= WidgetAccess.getSlots()[cursorIndex];
            SlotTable slotTableB= WidgetAccess.getSlots()[slotTableIndex];
            SlotTable slotTableC= WidgetAccess.getSlots()[augmentIndex];

            int px= ScreenAccess.getWidth()/2;
            int py= ScreenAccess.getTopY()+50;

            // For sprite k, getFrameTable()[0][k] holds the item index, an x offset and a y
            // offset. x adds px and that item's frame offset, and y subtracts the y offset from py
            // and adds the item's frame height.
            DrawAccess.drawSprite(g,WidgetAccess.getSlotId(DisplayAccess.getSlotItems(slotTableA)[DrawAccess.getFrameTable()[0][0][0]]),DrawAccess.getFrameTable()[0][0][1]+px+ScreenAccess.getFrameOffset(DisplayAccess.getSlotItems(slotTableA)[DrawAccess.getFrameTable()[0][0][0]]),py-DrawAccess.getFrameTable()[0][0][2]+DrawAccess.getFrameHeight(DisplayAccess.getSlotItems(slotTableA)[DrawAccess.getFrameTable()[0][0][0]]),0,0);
            DrawAccess.drawSprite(g,WidgetAccess.getSlotId(DisplayAccess.getSlotItems(slotTableB)[DrawAccess.getFrameTable()[0][1][0]]),DrawAccess.getFrameTable()[0][1][1]+px+ScreenAccess.getFrameOffset(DisplayAccess.getSlotItems(slotTableB)[DrawAccess.getFrameTable()[0][1][0]]),py-DrawAccess.getFrameTable()[0][1][2]+DrawAccess.getFrameHeight(DisplayAccess.getSlotItems(slotTableB)[DrawAccess.getFrameTable()[0][1][0]]),0,0);
            DrawAccess.drawSprite(g,WidgetAccess.getSlotId(DisplayAccess.getSlotItems(slotTableC)[DrawAccess.getFrameTable()[0][2][0]]),DrawAccess.getFrameTable()[0][2][1]+px+ScreenAccess.getFrameOffset(DisplayAccess.getSlotItems(slotTableC)[DrawAccess.getFrameTable()[0][2][0]]),py-DrawAccess.getFrameTable()[0][2][2]+DrawAccess.getFrameHeight(DisplayAccess.getSlotItems(slotTableC)[DrawAccess.getFrameTable()[0][2][0]]),0,0);
            
            // Without touch, marker sprite 989 is drawn on both sides of the focused row, and x
            // jitters by 1 when the random value %7 is above 3. Rows after the first move up 5, so
            // i=1 with spacing 40 lands at topY+111.
            if(!InputAccess.isTouchMode()){
                for(int i = 0; i < InputAccess.getEntries().length; i++){
                    if(getFocusIndex()==i){
                        int offset= i>0 ? -5 : 0;
                        DrawAccess.drawSprite(g,989,DisplayAccess.getCenterX()+10+(MenuAccess.getRandomValue()%7>3 ? 1 : 0),ScreenAccess.getTopY()+72+4+i*spaceY+offset,2,InputAccess.getFontA());
                        DrawAccess.drawSprite(g,989,DisplayAccess.getCenterX()+ScreenAccess.getPanelWidth()-15-(MenuAccess.getRandomValue()%7>3 ? 1 : 0),ScreenAccess.getTopY()+72+4+i*spaceY+offset,0,InputAccess.getFontA());
                    }
                }
            }

            // Touch mode lets the widgets paint themselves, with the current label and cell value
            // as their cursor text.
            if(InputAccess.isTouchMode()){
                getPlayButton(this).cursor=MenuAccess.getLabels()[getSelectedCol()];
                DrawAccess.paintWidget(getPlayButton(this), g);
                getExitButton(this).cursor=InputAccess.getCellValues()[getSelectedCol()][getSelectedRow()];
                DrawAccess.paintWidget(getExitButton(this), g);
            }else{
                // Each widget gets a slot outline. When it is focused, drawButton draws it in the
                // select colour and the outline is drawn again on top.
                DisplayAccess.drawSlot(WidgetAccess.getWidgetX(getPlayButton(this)),GuardedAccessors.getWidgetY(getPlayButton(this)),WidgetAccess.getWidgetWidth(getPlayButton(this)),DrawAccess.getWidgetHeight(getPlayButton(this)),g);
                if(getFocusIndex()==1){
                    DisplayAccess.setColor(g,ScreenAccess.getSelectColor());
                    InputAccess.drawButton(g,WidgetAccess.getWidgetX(getPlayButton(this)),GuardedAccessors.getWidgetY(getPlayButton(this)),WidgetAccess.getWidgetWidth(getPlayButton(this)),DrawAccess.getWidgetHeight(getPlayButton(this)));
                    DisplayAccess.drawSlot(WidgetAccess.getWidgetX(getPlayButton(this)),GuardedAccessors.getWidgetY(getPlayButton(this)),WidgetAccess.getWidgetWidth(getPlayButton(this)),DrawAccess.getWidgetHeight(getPlayButton(this)),g);
                }
                DisplayAccess.drawSlot(WidgetAccess.getWidgetX(getExitButton(this)),GuardedAccessors.getWidgetY(getExitButton(this)),WidgetAccess.getWidgetWidth(getExitButton(this)),DrawAccess.getWidgetHeight(getExitButton(this)),g);
                if(getFocusIndex()==2){
                    DisplayAccess.setColor(g,ScreenAccess.getSelectColor());
                    InputAccess.drawButton(g,WidgetAccess.getWidgetX(getExitButton(this)),GuardedAccessors.getWidgetY(getExitButton(this)),WidgetAccess.getWidgetWidth(getExitButton(this)),DrawAccess.getWidgetHeight(getExitButton(this)));
                    DisplayAccess.drawSlot(WidgetAccess.getWidgetX(getExitButton(this)),GuardedAccessors.getWidgetY(getExitButton(this)),WidgetAccess.getWidgetWidth(getExitButton(this)),DrawAccess.getWidgetHeight(getExitButton(this)),g);
                }
                // The label and the cell value are drawn at centerX+85, spaced one and two rows
                // below topY+66.
                DrawAccess.drawText(InputAccess.getFontB(), g, MenuAccess.getLabels()[getSelectedCol()], DisplayAccess.getCenterX() + 85, ScreenAccess.getTopY() + 73 - 7 + spaceY, 2);
                DrawAccess.drawText(InputAccess.getFontB(), g, InputAccess.getCellValues()[getSelectedCol()][getSelectedRow()], DisplayAccess.getCenterX() + 85, ScreenAccess.getTopY() + 73 - 7 + spaceY * 2, 2);
            }
            // Recentres the entry and resets its command every frame before painting it.
            getMenu().posX = DisplayAccess.getCenterX() + ScreenAccess.getPanelWidth() / 2 - DrawAccess.getMenuWidth(getMenu()) / 2;
            getMenu().posY = ScreenAccess.getTopY() + 60 + 2;
            getMenu().activeCommand = DisplayAccess.getDefaultCommand();
            GuardedAccessors.paintEntry(getMenu(), g);
            // The superclass draws after this screen's own content, and the colour is then reset
            // to 0.
            super.render(g);
            DisplayAccess.setColor(g,0);
        } catch(Exception e) {
            PrintStream stream = GuardedAccessors.errorStream();
            short[] data = getLabelData();
            int tagCode = codeOf(WidgetAccess.getTag());
            // The three decodeText ints are fixed constants XORed with codeOf results for the
            // debug code, the debug tag and the tag.
            DrawAccess.printError(stream,DisplayAccess.toText(new StringBuffer(decodeText(data,0x1aab7d^codeOf(DrawAccess.getDebugCode()),0x1abdd2^codeOf(InputAccess.getDebugTag()),0x1aaf1d^tagCode))));
            DisplayAccess.logError(e);
        }
    }

    @Override
    public final void processPending(){
        // Key 2 moves focus back and key 8 moves it forward, wrapping over the number of entries,
        // so with three entries index 0 goes back to 2.
        if(GuardedAccessors.getKeys()[2]){
            focusIndex=getFocusIndex()-1;
            if(focusIndex<0) focusIndex=InputAccess.getEntries().length-1; 
        }
        if(GuardedAccessors.getKeys()[8]){
            focusIndex=getFocusIndex()+1;
            if(focusIndex>InputAccess.getEntries().length-1) focusIndex=0; 
        }
        // With focus on the entry, the scroller and the menu layout are rebuilt on each call.
        if(getFocusIndex()==0){
            scroller = WidgetAccess.createScroller(getMenu());
            InputAccess.layoutMenu(getMenu());
        }
        if(getFocusIndex()==1){
            // Keys 4 and 6 step the column down and up, wrapping over the label count; the
            // scroller is dropped while this selector has focus.
            if(GuardedAccessors.getKeys()[4]) { selectedCol=getSelectedCol()-1; if(selectedCol<0) selectedCol=MenuAccess.getLabels().length-1; }
            if(GuardedAccessors.getKeys()[6]) { selectedCol=getSelectedCol()+1; if(selectedCol>MenuAccess.getLabels().length-1) selectedCol=0; }
            scroller = null;
        }
        if(getFocusIndex()==2){
            // The same keys step the row, wrapping over the length of getCellValues()[0].
            if(GuardedAccessors.getKeys()[4]) { selectedRow=getSelectedRow()-1; if(selectedRow<0) selectedRow=InputAccess.getCellValues()[0].length-1; }
            if(GuardedAccessors.getKeys()[6]) { selectedRow=getSelectedRow()+1; if(selectedRow>InputAccess.getCellValues()[0].length-1) selectedRow=0; }
        }
        
        // A press inside the entry box returns focus to the entry.
        if(DrawAccess.isPressed() && ScreenAccess.isInside( DisplayAccess.getCenterX() + 5, ScreenAccess.getTopY() + 65, ScreenAccess.getPanelWidth()-5, DisplayAccess.getBoxHeight() )){
            focusIndex=0;
        }

        // Superclass pending work runs first, then every tick, then the frame flush.
        super.processPending();
        MenuAccess.tickAll();
        DrawAccess.flushFrame();
    }

    @Override
    public final void start(){
        // For a non-negative random value these give column 0 or 1 and row 0 to 3, which matches
        // the 2x4 cellTable.
        selectedCol=MenuAccess.getRandomValue()%2;
        selectedRow=MenuAccess.getRandomValue()%4;
        super.start();
    }

    /**
     * Resets every static field. The tables stay null until cinitclone runs again, and the widgets
     * and focusState go with the dropped instance.
     */
    public static void clears() {
        instance=null;
        menu=null;
        selectedCol=0;
        selectedRow=0;
        focusIndex=0;
        cellTable=null;
        rowIndices=null;
        colIndices=null;
        labelData=null;
    }
}
