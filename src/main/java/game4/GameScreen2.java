/*
 * Runs a two-field input dialog in which each field is a MultiTapInput with a prompt drawn to its
 * left, shown under a panel of wrapped message text with buttons along the bottom. setTexts lays
 * out both fields and resets the selection. setLabels clears their values, wraps the message and
 * installs the dialog as GameCanvas.currentDialog. reset then keeps focus, the right button and
 * the button positions in step with the selected field, handleCommand sends input to that field,
 * and draw paints the panel, both prompts and both fields. Instance fields are read through static
 * accessors that return 0 or null depending on global state values.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

public final class GameScreen2
  extends BaseScreen
  implements Handler
{
  /**
   * Table read by the string readers in draw; cinitclone fills it when the class loads and clears
   * drops it.
   */
  private static short[] shortData;
  public MultiTapInput firstLabel;
  public MultiTapInput secondLabel;
  private String[] lines;
  /**
   * Index of the field that receives input: 0 for the first label, 1 for the second.
   */
  private int selected;
  /**
   * Width of the wider of the two prompts, set in setTexts; both fields start 10 pixels to the
   * right of it.
   */
  private int textWidth;
  /**
   * Left and right margin, 40 normally or 10 on screens at most 176 wide; it also sets the message
   * wrap width in setLabels.
   */
  private int sideMargin;
  /**
   * Number of wrapped message lines; each one adds 13 pixels to the panel height in draw.
   */
  private int lineCount;
  
  static
  {
    // Registration runs before cinitclone, so the table exists as soon as the class is loaded.
    Static.regClass(145);
    
    cinitclone();
  }
  
  public GameScreen2()
  {
    new Sprite2(GameMain.getDefaultValue(), 1000, null);
    firstLabel = new MultiTapInput();
    secondLabel = new MultiTapInput();
  }
  
  @Override
  public final void handleCommand(int cmd)
  {
    // Keys go only to the selected field, then to the base screen so that shared commands still
    // apply.
    if (getSelected(this) == 0) {
      StaticValues.multiTapInputA(StaticValues.getGameScreen2FirstLabel(this), cmd);
    } else {
      StaticValues.multiTapInputA(GameMain.getSecondLabel(this), cmd);
    }
    super.handleCommand(cmd);
  }
  
  @Override
  public final void handleMessage(int kind, Object data) {}
  
  @Override
  public final void reset()
  {
    // Key state 2 selects the first field and key state 8 the second; when both are set the later
    // check wins, giving 1.
    if (ConfigAccessor.getKeyStates()[2]) {
      selected = 0;
    }
    if (ConfigAccessor.getKeyStates()[8]) {
      selected = 1;
    }
    // Exactly one label is marked focused at a time, and rightButton and the layout follow the
    // selected one.
    if (getSelected(this) == 0)
    {
      StaticValues.getGameScreen2FirstLabel(this).focused = true;
      GameMain.getSecondLabel(this).focused = false;
      rightButton = GameStringsKt.resolveScreen(StaticValues.getGameScreen2FirstLabel(this));
      StringTable.updateLayout(StaticValues.getGameScreen2FirstLabel(this));
    }
    else
    {
      StaticValues.getGameScreen2FirstLabel(this).focused = false;
      GameMain.getSecondLabel(this).focused = true;
      rightButton = GameStringsKt.resolveScreen(GameMain.getSecondLabel(this));
      StringTable.updateLayout(GameMain.getSecondLabel(this));
    }
    // The pointer hit test runs after focus and rightButton were assigned above, so a tap changes
    // selected but focus follows only on the next reset. When the point lies in both rectangles
    // the second field wins.
    if ((StringTable.isActive()) && (StaticValues.isReady()) && (ConfigAccessor.isConnected()))
    {
      if (GameMain.isPointInRect(ConfigAccessor.getPanelX(StaticValues.getGameScreen2FirstLabel(this)), 
        StringTable.getPanelY(StaticValues.getGameScreen2FirstLabel(this)), 
        StaticValues.getPanelWidth(StaticValues.getGameScreen2FirstLabel(this)), 
        GameState.getPanelHeight(StaticValues.getGameScreen2FirstLabel(this)))) {
        selected = 0;
      }
      if (GameMain.isPointInRect(ConfigAccessor.getPanelX(GameMain.getSecondLabel(this)), 
        StringTable.getPanelY(GameMain.getSecondLabel(this)), 
        StaticValues.getPanelWidth(GameMain.getSecondLabel(this)), 
        GameState.getPanelHeight(GameMain.getSecondLabel(this)))) {
        selected = 1;
      }
    }
    // Buttons sit 26 pixels above the bottom, offset from the screen center by -160, -35 and +88;
    // on a 360 wide screen their x values are 20, 145 and 268.
    if (GameState.getLeftButton(this) != null)
    {
      GameState.getLeftButton(this).posX = (GameMain.getScreenWidth() / 2 - 160);
      GameState.getLeftButton(this).posY = (GameMain.getScreenHeight() - 26);
    }
    if (GameStringsKt.getRightButton(this) != null)
    {
      GameStringsKt.getRightButton(this).posX = (GameMain.getScreenWidth() / 2 - 35);
      GameStringsKt.getRightButton(this).posY = (GameMain.getScreenHeight() - 26);
    }
    if (StringTable.getRightButton(this) != null)
    {
      StringTable.getRightButton(this).posX = (GameMain.getScreenWidth() / 2 + 88);
      StringTable.getRightButton(this).posY = (GameMain.getScreenHeight() - 26);
    }
    super.reset();
  }
  
  /**
   * Call after setTexts, because the wrap width screenWidth - 3 * sideMargin uses the margin it
   * sets, e.g. 240 - 3 * 40 = 120 pixels.
   */
  public final void setLabels(String message, Sprite2 mainCommand, Sprite2 secondaryCommand, int firstWidth, int secondWidth)
  {
    GameMain.setLabelValue(StaticValues.getGameScreen2FirstLabel(this), GameMain.getDefaultValue());
    GameMain.setLabelWidth(StaticValues.getGameScreen2FirstLabel(this), firstWidth);
    GameMain.setLabelValue(GameMain.getSecondLabel(this), GameMain.getDefaultValue());
    GameMain.setLabelWidth(GameMain.getSecondLabel(this), secondWidth);
    // lines holds the wrapped text drawn in the panel, while lineCount is taken from a separate
    // wrapLines call on the same width and sizes that panel.
    lines = ValueAccessors.wrapText(
      GameState.getFont(), 
      message, 
      GameMain.getScreenWidth() - getSideMargin(this) * 3);
    
    lineCount = GameStringsKt.countLines(
      GameState.wrapLines(
      GameState.getFont(), 
      message, 
      GameMain.getScreenWidth() - getSideMargin(this) * 3));
    
    leftButton = mainCommand;
    centerButton = secondaryCommand;
    
    // Registering as the current dialog comes last, after the fields, text and buttons are in
    // place.
    GameCanvas.currentDialog = this;
  }
  
  public final void setTexts(String firstPrompt, String secondPrompt)
  {
    // When the widths are equal the second prompt's width is used, which is the same value.
    if (ConfigAccessor.measureWidth(
      GameState.getFont(), firstPrompt) > ConfigAccessor.measureWidth(
      GameState.getFont(), secondPrompt)) {
      textWidth = ConfigAccessor.measureWidth(
        GameState.getFont(), firstPrompt);
    } else {
      textWidth = ConfigAccessor.measureWidth(
        GameState.getFont(), secondPrompt);
    }
    sideMargin = 40;
    selected = 0;
    if (GameMain.getScreenWidth() <= 176) {
      sideMargin = 10;
    }
    // The label starts just right of the wider prompt plus a 10 pixel gap. With sideMargin 40 and
    // textWidth 50 this is 100.
    StaticValues.getGameScreen2FirstLabel(this).x = (getSideMargin(this) + getTextWidth(this) + 10);
    // With a 320 high screen and line height 13 this y is 244 and the second field's is 264, so
    // the fields are 20 apart, leaving a 5 pixel gap between 15 pixel high fields.
    StaticValues.getGameScreen2FirstLabel(this).y = (GameMain.getScreenHeight() - GameState.getLineHeight() * 2 - 50);
    // The remaining width is what is left after both margins, the prompt and 20 pixels of padding.
    // On a 240 wide screen with sideMargin 40 and textWidth 50 this is 240 - 80 - 50 - 20 = 90.
    StaticValues.getGameScreen2FirstLabel(this).width = (GameMain.getScreenWidth() - getSideMargin(this) * 2 - getTextWidth(this) - 20);
    
    StaticValues.getGameScreen2FirstLabel(this).height = (GameState.getLineHeight() + 2);
    // Only the first field's focus is set here; the second keeps its previous flag until reset
    // runs.
    StaticValues.getGameScreen2FirstLabel(this).focused = true;
    StaticValues.getGameScreen2FirstLabel(this).label = firstPrompt;
    
    GameMain.getSecondLabel(this).x = (getSideMargin(this) + getTextWidth(this) + 10);
    GameMain.getSecondLabel(this).y = (GameMain.getScreenHeight() - GameState.getLineHeight() - 43);
    GameMain.getSecondLabel(this).width = (GameMain.getScreenWidth() - getSideMargin(this) * 2 - getTextWidth(this) - 20);
    GameMain.getSecondLabel(this).height = (GameState.getLineHeight() + 2);
    GameMain.getSecondLabel(this).label = secondPrompt;
    
    // rightButton follows the first field because selected was set to 0 above.
    rightButton = GameStringsKt.resolveScreen(StaticValues.getGameScreen2FirstLabel(this));
  }
  
  @Override
  public final void draw(Graphics3 graphics)
  {
    StringTable.prepareDraw();
    
    // Panel height is 80 plus 13 per line, and its top is raised by the same amount plus 5 and the
    // header height, so with three lines it is 119 high and ends at screenHeight - 5 -
    // headerHeight.
    drawPanelLines(
      graphics, 
      getSideMargin(this), 
      GameMain.getScreenHeight() - 85 - StringTable.getHeaderHeight() - getLineCount(this) * 13, 
      GameMain.getScreenWidth() - (getSideMargin(this) << 1), 
      getLineCount(this) * 13 + 80, 
      getLines(this), 
      null);
    
    Font font = GameState.getFont();
    // Each prompt is built by buildText and finishText from the field's current text and a table
    // string, then drawn textWidth + 5 left of the field's panel x and 5 below its panel y.
    StringBuffer buffer = new StringBuffer(ConfigAccessor.toText(
      GameMain.getLabelText(StaticValues.getGameScreen2FirstLabel(this))));
    
    short[] table = getShortData();
    
    int key = getStateIndex(ConfigAccessor.getCurrentState());
    
    // indices into the encoded string table are masked with state-derived values
    String firstText = getTableString(table, 0x1ac984 ^ getStateIndex(StaticValues.getPrimaryTag()), 0x1ab286 ^ getStateIndex(StringTable.getTableId()), 0x1aa26d ^ key);
    
    StaticValues.drawString(font, 
      graphics, 
      GameState.finishText(GameState.buildText(buffer, firstText)), 
      ConfigAccessor.getPanelX(StaticValues.getGameScreen2FirstLabel(this)) - getTextWidth(this) - 5, 
      StringTable.getPanelY(StaticValues.getGameScreen2FirstLabel(this)) + 5, 0);
    
    ConfigAccessor.drawLabel(StaticValues.getGameScreen2FirstLabel(this), graphics);
    
    ConfigAccessor.fillBackground(graphics, 0, 0, 
      GameMain.getScreenWidth(), GameMain.getScreenHeight());
    
    font = GameState.getFont();
    
    buffer = new StringBuffer(ConfigAccessor.toText(
      GameMain.getLabelText(GameMain.getSecondLabel(this))));
    
    table = getShortData();
    
    key = getStateIndex(GameMain.getSecondValue());
    
    // The second string is read by a different reader and masked with different state values than
    // the first.
    String secondText = getShortString(table, 0x1ac505 ^ getStateIndex(GameState.getTitleValue()), 0x1aabd5 ^ getStateIndex(ConfigAccessor.getKeyOffset()), 0x1acda0 ^ key);
    
    StaticValues.drawString(font, 
      graphics, 
      GameState.finishText(GameState.buildText(buffer, secondText)), 
      ConfigAccessor.getPanelX(GameMain.getSecondLabel(this)) - getTextWidth(this) - 5, 
      StringTable.getPanelY(GameMain.getSecondLabel(this)) + 5, 0);
    
    ConfigAccessor.drawLabel(GameMain.getSecondLabel(this), graphics);
    super.draw(graphics);
  }
  
  public static void cinitclone()
  {
    // Calling this again after clears restores the table.
    shortData = new short[] { 2551, 2541, 3102, 3076 };
  }
  
  public static short[] getShortData()
  {
    // Returns the table only while the check value is not negative; otherwise the readers get
    // null.
    if (ConfigAccessor.getCheckValue() >= 0) {
      return shortData;
    }
    return null;
  }
  
  public static int getSelected(Object screen)
  {
    // Returns 0 when isValid is negative, so input then goes to the first field.
    if (ValueAccessors.isValid() >= 0) {
      return ((GameScreen2)screen).selected;
    }
    return 0;
  }
  
  public static int getTextWidth(Object screen)
  {
    if (StaticValues.getSelectState() > 0) {
      return ((GameScreen2)screen).textWidth;
    }
    return 0;
  }
  
  public static int getSideMargin(Object screen)
  {
    // Returns 0 whenever the flag value is zero or more, and the stored margin only when it is
    // negative.
    if (GameStringsKt.getFlagValue() >= 0) {
      return 0;
    }
    return ((GameScreen2)screen).sideMargin;
  }
  
  public static void drawPanelLines(Object graphics, int x, int y, int width, int height, Object lines, Object icon)
  {
    // Draws nothing unless the select state is positive, the same condition getTextWidth uses.
    if (StaticValues.getSelectState() > 0) {
      Painter.drawTextLines((Graphics3)graphics, x, y, width, height, (String[])lines, (Image)icon);
    }
  }
  
  public static int getLineCount(Object screen)
  {
    if (ValueAccessors.isValid() >= 0) {
      return ((GameScreen2)screen).lineCount;
    }
    return 0;
  }
  
  public static int getStateIndex(Object value)
  {
    if (ValueAccessors.isValid() >= 0) {
      // Returns 0 when isValid is negative, which leaves each mask in draw equal to its constant
      // alone.
      return GameStringsKt.getIndex(value);
    }
    return 0;
  }
  
  public static String getShortString(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    // Returns null when the guard value is zero or more; the table is read only when it is
    // negative.
    if (GameState.getGuardValue() >= 0) {
      return null;
    }
    return StringTable.readString((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }
  
  public static String getTableString(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    // This check uses > 0 rather than >= 0, so a flag of exactly 0 still reads the table.
    if (GameStringsKt.getFlagValue() > 0) {
      return null;
    }
    return ConfigAccessor.readTable((short[])paramObject, paramInt1, paramInt2, paramInt3);
  }
  
  public static String[] getLines(Object screen)
  {
    // Returns null when the flag is zero or more, in which case drawPanelLines receives no lines.
    if (GameStringsKt.getFlagValue() >= 0) {
      return null;
    }
    return ((GameScreen2)screen).lines;
  }
  
  public static void clears()
  {
    // From now on getShortData returns null until cinitclone runs again.
    shortData = null;
  }
}
