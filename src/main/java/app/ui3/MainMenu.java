/*
 * A menu screen kept as one shared instance, which lets the user step through a column and a row
 * of small static id tables and draws three frames chosen from those ids, along with a text panel
 * and two arrow sprites. The constructor sizes the layout, builds the shared T9Screen panel and
 * four Sprite3 commands whose ids 8000 to 8003 come back through handleMessage. updateSoftKeys and
 * handleMessage move focusIndex, selectedCol and selectedRow, and paint reads them back through
 * the guarded accessors to pick ids and labels. All selection state is static and shared across
 * instances; clears wipes it and cinitclone refills the id tables.
 */
package app.ui3;

import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

import java.io.PrintStream;

public final class MainMenu extends MenuScreen implements Updatable {
  /**
   * Created lazily by obtain and dropped by clears.
   */
  private static MainMenu instance;
  private static T9Screen panel;
  /**
   * Indexes the outer level of itemIds, rowIds and defaultIds, which cinitclone makes two entries
   * long; it wraps using the length of ArrayUtil.getLabels().
   */
  private static int selectedCol = 0;
  /**
   * Indexes the inner rows of itemIds, four entries each in cinitclone; it wraps using the length
   * of StringTables.getTiles()[0].
   */
  private static int selectedRow = 0;
  /**
   * Which menu row has focus: 0 is the text panel, 1 the column chooser (prevButton) and 2 the row
   * chooser (nextButton), as updateSoftKeys treats them.
   */
  private static int focusIndex = 0;
  private static int[][] itemIds;
  private static int[] rowIds;
  private static int[] defaultIds;
  /**
   * Char data passed to buildLabel only when paint catches an exception.
   */
  private static short[] labelChars;
  private Sprite3 prevButton;
  private Sprite3 nextButton;
  /**
   * Set to 1 or 2 by handleMessage and compared with focusIndex before the selection moves.
   */
  private int state = 0;

  public MainMenu() {
    // Narrow 128-pixel screens get a 128x120 box with the banner at the top; others get a 170x190
    // box centered horizontally, with bannerY centering a 220-pixel height, e.g. a 240x320 screen
    // gives boxX2 35 and bannerY 50.
    if (StaticValues.screenWidth() == 128) {
      StaticAccessors.setSize(128, 120);
      GameScreen.boxX2 = (StaticValues.screenWidth() - 128) / 2;
      GameScreen.bannerY = 0;
    } else {
      StaticAccessors.setSize(170, 190);
      GameScreen.boxX2 = (StaticValues.screenWidth() - 170) / 2;
      GameScreen.bannerY = (StaticValues.screenHeight() - 220) / 2;
    }
    selectedCol = 1;
    panel = new T9Screen();
    panel.text = StaticAccessors.defaultText();
    this.getPanel().screenWidth = 100;
    this.getPanel().cursorX = StaticAccessors.baseX() + 45;
    // Replaces the fixed offset above with a centered x: the panel's left edge is half its
    // measured width left of the panel's midpoint.
    this.getPanel().cursorX = StaticAccessors.baseX() + StaticValues.panelWidth() / 2 - ConstantTable.measurePanel(this.getPanel()) / 2;
    this.getPanel().cursorY = StaticValues.topY() + 62;
    // Narrow screens shrink the panel to 60 pixels wide.
    if (StaticValues.screenWidth() == 128) {
      this.getPanel().screenWidth = 60;
    }

    this.getPanel().screenHeight = 26;
    this.getPanel().consumed = true;
    StaticValues.addToScreen(this.getPanel(), 0);
    selectedCol = 1;
    selectedRow = 0;
    // The ids 8000 to 8003 given to these sprites are the cases handleMessage switches on.
    this.rightCommand = new Sprite3(ConnectionFactory.rightIcon(), this, 8000, null);
    this.leftCommand = new Sprite3(ConnectionFactory.leftIcon(), this, 8001, null);
    // Both arrows share the same centered x and sit 40 pixels apart, at topY + 100 and topY + 140.
    this.prevButton = new Sprite3(StaticValues.arrowIcon(), this, 8002, null, StaticAccessors.baseX() + StaticValues.panelWidth() / 2 - StaticAccessors.arrowWidth() / 2, StaticValues.topY() + 70 + 30);
    this.nextButton = new Sprite3(StaticValues.arrowIcon(), this, 8003, null, StaticAccessors.baseX() + StaticValues.panelWidth() / 2 - StaticAccessors.arrowWidth() / 2, StaticValues.topY() + 70 + 70);
    this.middleCommand = StringConstants.createSoftKey(this.getPanel());
  }

  public static MainMenu obtain() {
    // Reads through the guarded getInstance, so when that guard fails a new screen is built and
    // null is still returned.
    if (getInstance() == null) {
      instance = new MainMenu();
    }
    return getInstance();
  }

  // Guarded accessors: each yields its value only while the paired global check passes.
  public static int codeOf(Object value) {
    return ConstantTable.guardArray() >= 0 ? StringConstants.hashOf(value) : 0;
  }

  public static Sprite3 getNextButton(Object screen) {
    return ArrayUtil.hasItems() > 0 ? ((MainMenu) screen).nextButton : null;
  }

  public static int[][] getItemIds() {
    return StaticAccessors.guardInt() <= 0 ? itemIds : null;
  }

  public static int getState(Object screen) {
    return StaticValues.isReady() >= 0 ? ((MainMenu) screen).state : 0;
  }

  public static int[] getRowIds() {
    return StringConstants.guardCount() <= 0 ? rowIds : null;
  }

  public static int getSelectedRow() {
    return ConstantTable.guardArray() > 0 ? selectedRow : 0;
  }

  public static int getSelectedCol() {
    return ConnectionFactory.guardConn() > 0 ? selectedCol : 0;
  }

  public static T9Screen getPanel() {
    return StaticAccessors.guardInt() < 0 ? panel : null;
  }

  public static int getFocusIndex() {
    return ArrayUtil.hasItems() > 0 ? focusIndex : 0;
  }

  public static Sprite3 getPrevButton(Object screen) {
    return ConnectionFactory.guardConn() > 0 ? ((MainMenu) screen).prevButton : null;
  }

  public static int[] getDefaultIds() {
    return StaticAccessors.guardInt() < 0 ? defaultIds : null;
  }

  public static String buildLabel(Object chars, int start, int length, int key) {
    // Casts chars to short[] and passes start, length and key straight to extractText; it returns
    // null when the guard is negative.
    return ArrayUtil.hasItems() >= 0 ? StaticAccessors.extractText((short[]) chars, start, length, key) : null;
  }

  public static short[] getLabelChars() {
    return StaticAccessors.guardInt() < 0 ? labelChars : null;
  }

  public static MainMenu getInstance() {
    return ConnectionFactory.guardConn() > 0 ? instance : null;
  }

  @Override
  public final void onEnter() {
    // cameraX2 follows the tick count and wraps to 100 once it passes three screen widths plus
    // 100, e.g. 820 on a 240-wide screen.
    GameScreen.cameraX2 = ArrayUtil.tickCount() + 1;
    if (GameScreen.cameraX2 > StaticValues.screenWidth() * 3 + 100) {
      GameScreen.cameraX2 = 100;
    }
    // Only on wide layouts at least 320 pixels wide are the soft keys laid out in a row 26 pixels
    // above the bottom, at center - 160, center - 35 and center + 88; on a 320 screen that gives x
    // = 0, 125 and 248.
    if (StringTables.isWideLayout() && StaticValues.screenWidth() >= 320) {
      if (ConstantTable.leftOf(this) != null) {
        ConstantTable.leftOf(this).x = StaticValues.screenWidth() / 2 - 160;
        ConstantTable.leftOf(this).y = StaticValues.screenHeight() - 26;
      }
      if (ConnectionFactory.rightOf(this) != null) {
        ConnectionFactory.rightOf(this).x = StaticValues.screenWidth() / 2 - 35;
        ConnectionFactory.rightOf(this).y = StaticValues.screenHeight() - 26;
      }
      if (ArrayUtil.middleOf(this) != null) {
        ArrayUtil.middleOf(this).x = StaticValues.screenWidth() / 2 + 88;
        ArrayUtil.middleOf(this).y = StaticValues.screenHeight() - 26;
      }
    }
    // The arrow sprites are disposed on each entry, and each one is skipped when its guarded
    // getter yields null.
    if (getNextButton(this) != null) {
      StringConstants.disposeSprite(getNextButton(this));
    }
    if (getPrevButton(this) != null) {
      StringConstants.disposeSprite(getPrevButton(this));
    }
  }

  @Override
  public final void onKey(int keyCode) {
    // Every key goes to the text panel; focus handling happens in updateSoftKeys instead.
    ConstantTable.sendKey(this.getPanel(), keyCode);
  }

  @Override
  public final void handleMessage(int id, Object data) {
    switch (id) {
      case 8000:
        // The right command stores the item id under the current selection, e.g. col 0 and row 1
        // give 26.
        ConnectionFactory.setMenuItem(StringTables.getItemFont(), ArrayUtil.panelState(this.getPanel()), getSelectedCol(), getItemIds()[getSelectedCol()][getSelectedRow()]);
        break;
      case 8001:
        // The left command dispatches the active command when the current key is valid, and
        // otherwise hands the raw key on.
        if (ConstantTable.isKeyValid(StaticAccessors.currentKey())) {
          StringConstants.dispatch(ConnectionFactory.activeCommand());
        } else {
          ConnectionFactory.processKey(StaticAccessors.currentKey());
        }
        break;
      case 8002:
        // state and focusIndex are both set to 1, so the comparison below holds whenever both
        // guarded reads succeed, and the column steps back, wrapping from 0 to the last label
        // index.
        this.state = 1;
        focusIndex = 1;
        if (getState(this) == getFocusIndex()) {
          selectedCol = getSelectedCol() - 1;
          if (selectedCol < 0) {
            selectedCol = ArrayUtil.getLabels().length - 1;
          }
        }
        break;
      case 8003:
        this.state = 2;
        focusIndex = 2;
        if (getState(this) == getFocusIndex()) {
          // Steps the row forward, wrapping to 0 after the last tile index.
          selectedRow = getSelectedRow() + 1;
          if (selectedRow > StringTables.getTiles()[0].length - 1) {
            selectedRow = 0;
          }
        }
    }
  }

  @Override
  public final void paint(ScaledGraphics g) {
    try {
      StringTables.beginFrame(g);
      ConnectionFactory.drawHeader(StaticAccessors.baseX(), StaticValues.topY(), StaticValues.panelWidth(), ConnectionFactory.headerHeight(), g);
      // Vertical spacing between menu rows, halved to 20 on 128-wide screens.
      int rowStep = 40;
      if (StaticValues.screenWidth() == 128) {
        rowStep = 20;
      }
      // The three ids come from the current selection: front from itemIds, middle from rowIds,
      // back from defaultIds; col 0 and row 1 give 26, 9 and 10.
      int frontId = getItemIds()[getSelectedCol()][getSelectedRow()];
      int middleId = getRowIds()[getSelectedCol()];
      int backId = getDefaultIds()[getSelectedCol()];
      SlotTable frontSlots = StringConstants.slotTable()[frontId];
      SlotTable middleSlots = StringConstants.slotTable()[middleId];
      SlotTable backSlots = StringConstants.slotTable()[backId];
      int centerX = StaticValues.screenWidth() / 2;
      int baseY = StaticValues.topY() + 50;
      // For each layer k, frame table entry [0][k] supplies a slot index [0], an x offset from
      // screen center [1] and a height subtracted from baseY [2]; the chosen slot's own x and y
      // offsets are added on top.
      ConstantTable.drawFrame(g, StringConstants.frameId(StaticAccessors.slotIds(frontSlots)[ConstantTable.getFrameTable()[0][0][0]]), ConstantTable.getFrameTable()[0][0][1] + centerX + StaticValues.frameXOffset(StaticAccessors.slotIds(frontSlots)[ConstantTable.getFrameTable()[0][0][0]]), baseY - ConstantTable.getFrameTable()[0][0][2] + ConstantTable.frameYOffset(StaticAccessors.slotIds(frontSlots)[ConstantTable.getFrameTable()[0][0][0]]), 0, 0);
      ConstantTable.drawFrame(g, StringConstants.frameId(StaticAccessors.slotIds(middleSlots)[ConstantTable.getFrameTable()[0][1][0]]), ConstantTable.getFrameTable()[0][1][1] + centerX + StaticValues.frameXOffset(StaticAccessors.slotIds(middleSlots)[ConstantTable.getFrameTable()[0][1][0]]), baseY - ConstantTable.getFrameTable()[0][1][2] + ConstantTable.frameYOffset(StaticAccessors.slotIds(middleSlots)[ConstantTable.getFrameTable()[0][1][0]]), 0, 0);
      ConstantTable.drawFrame(g, StringConstants.frameId(StaticAccessors.slotIds(backSlots)[ConstantTable.getFrameTable()[0][2][0]]), ConstantTable.getFrameTable()[0][2][1] + centerX + StaticValues.frameXOffset(StaticAccessors.slotIds(backSlots)[ConstantTable.getFrameTable()[0][2][0]]), baseY - ConstantTable.getFrameTable()[0][2][2] + ConstantTable.frameYOffset(StaticAccessors.slotIds(backSlots)[ConstantTable.getFrameTable()[0][2][0]]), 0, 0);

      int index;
      // On narrow layouts a pair of 989 frames flanks the focused row, nudged by one pixel when
      // randomValue() % 7 exceeds 3, and raised 5 pixels for every row after the first.
      if (!StringTables.isWideLayout()) {
        for (index = 0; index < StringTables.getMenuItems().length; ++index) {
          if (getFocusIndex() == index) {
            int offsetY = index > 0 ? -5 : 0;
            ConstantTable.drawFrame(g, 989, StaticAccessors.baseX() + 10 + (ArrayUtil.randomValue() % 7 > 3 ? 1 : 0), StaticValues.topY() + 76 + index * rowStep + offsetY, 2, StringTables.getAnchor());
            ConstantTable.drawFrame(g, 989, StaticAccessors.baseX() + StaticValues.panelWidth() - 15 - (ArrayUtil.randomValue() % 7 > 3 ? 1 : 0), StaticValues.topY() + 76 + index * rowStep + offsetY, 0, StringTables.getAnchor());
          }
        }
      }

      // Wide layouts show the current column label and tile text as the names of the two arrow
      // sprites.
      if (StringTables.isWideLayout()) {
        getPrevButton(this).name = ArrayUtil.getLabels()[getSelectedCol()];
        ConstantTable.paintSprite(getPrevButton(this), g);
        getNextButton(this).name = StringTables.getTiles()[getSelectedCol()][getSelectedRow()];
        ConstantTable.paintSprite(getNextButton(this), g);
      } else {
        // Each arrow box is drawn, then drawn again over a highlight frame when it has focus; the
        // column and tile texts sit at one and two row steps below topY + 66.
        StaticAccessors.drawSprite(StringConstants.spriteX(getPrevButton(this)), ConnectionFactory.spriteY(getPrevButton(this)), StringConstants.spriteWidth(getPrevButton(this)), ConstantTable.spriteHeight(getPrevButton(this)), g);
        if (getFocusIndex() == 1) {
          StaticAccessors.setAlpha(g, StaticValues.highlightColor());
          StringTables.drawSpriteFrame(g, StringConstants.spriteX(getPrevButton(this)), ConnectionFactory.spriteY(getPrevButton(this)), StringConstants.spriteWidth(getPrevButton(this)), ConstantTable.spriteHeight(getPrevButton(this)));
          StaticAccessors.drawSprite(StringConstants.spriteX(getPrevButton(this)), ConnectionFactory.spriteY(getPrevButton(this)), StringConstants.spriteWidth(getPrevButton(this)), ConstantTable.spriteHeight(getPrevButton(this)), g);
        }
        StaticAccessors.drawSprite(StringConstants.spriteX(getNextButton(this)), ConnectionFactory.spriteY(getNextButton(this)), StringConstants.spriteWidth(getNextButton(this)), ConstantTable.spriteHeight(getNextButton(this)), g);
        if (getFocusIndex() == 2) {
          StaticAccessors.setAlpha(g, StaticValues.highlightColor());
          StringTables.drawSpriteFrame(g, StringConstants.spriteX(getNextButton(this)), ConnectionFactory.spriteY(getNextButton(this)), StringConstants.spriteWidth(getNextButton(this)), ConstantTable.spriteHeight(getNextButton(this)));
          StaticAccessors.drawSprite(StringConstants.spriteX(getNextButton(this)), ConnectionFactory.spriteY(getNextButton(this)), StringConstants.spriteWidth(getNextButton(this)), ConstantTable.spriteHeight(getNextButton(this)), g);
        }
        ConstantTable.drawText(StringTables.getLabelFont(), g, ArrayUtil.getLabels()[getSelectedCol()], StaticAccessors.baseX() + 85, StaticValues.topY() + 66 + rowStep, 2);
        ConstantTable.drawText(StringTables.getLabelFont(), g, StringTables.getTiles()[getSelectedCol()][getSelectedRow()], StaticAccessors.baseX() + 85, StaticValues.topY() + 66 + (rowStep << 1), 2);
      }

      // The panel is re-centered from its current measured width on every frame before it is
      // painted.
      this.getPanel().cursorX = StaticAccessors.baseX() + StaticValues.panelWidth() / 2 - ConstantTable.measurePanel(this.getPanel()) / 2;
      this.getPanel().cursorY = StaticValues.topY() + 62;
      this.getPanel().hint = StaticAccessors.defaultText();
      ConnectionFactory.paintPanel(this.getPanel(), g);
      super.paint(g);
      // Alpha is reset to 0 so the highlight set above does not carry into later drawing.
      StaticAccessors.setAlpha(g, 0);
    } catch (Exception ex) {
      PrintStream stream = ConnectionFactory.errorStream();
      short[] chars = getLabelChars();
      int code = codeOf(StringConstants.lastError());
      // Builds an error line from labelChars, with start, length and key each formed by XORing a
      // constant with a codeOf result, prints it to the error stream and then reports the
      // exception.
      ConstantTable.printLine(stream, StaticAccessors.toStr(new StringBuffer(buildLabel(chars, 0x1aab7d ^ codeOf(ConstantTable.errorCode()), 0x1abdd2 ^ codeOf(StringTables.getSeed()), 0x1aaf1d ^ code))));
      StaticAccessors.reportError(ex);
    }
  }

  @Override
  public final void updateSoftKeys() {
    // Key states 2 and 8 move focus up and down through the menu items, wrapping at both ends.
    if (ConnectionFactory.keyStates()[2]) {
      focusIndex = getFocusIndex() - 1;
      if (focusIndex < 0) {
        focusIndex = StringTables.getMenuItems().length - 1;
      }
    }
    if (ConnectionFactory.keyStates()[8]) {
      focusIndex = getFocusIndex() + 1;
      if (focusIndex >= StringTables.getMenuItems().length) {
        focusIndex = 0;
      }
    }
    // Focus on the panel restores the middle soft key and resets the panel; focus on the column
    // chooser removes it, while focus on the row chooser leaves it as it was.
    if (getFocusIndex() == 0) {
      this.middleCommand = StringConstants.createSoftKey(this.getPanel());
      StringTables.resetPanel(this.getPanel());
    }
    if (getFocusIndex() == 1) {
      // Key states 4 and 6 step the column back and forward, wrapping over the label count.
      if (ConnectionFactory.keyStates()[4]) {
        selectedCol = getSelectedCol() - 1;
        if (selectedCol < 0) {
          selectedCol = ArrayUtil.getLabels().length - 1;
        }
      }
      if (ConnectionFactory.keyStates()[6]) {
        selectedCol = getSelectedCol() + 1;
        if (selectedCol > ArrayUtil.getLabels().length - 1) {
          selectedCol = 0;
        }
      }
      this.middleCommand = null;
    }
    if (getFocusIndex() == 2) {
      // The same keys step the row, wrapping over the tile count of the first tile row.
      if (ConnectionFactory.keyStates()[4]) {
        selectedRow = getSelectedRow() - 1;
        if (selectedRow < 0) {
          selectedRow = StringTables.getTiles()[0].length - 1;
        }
      }
      if (ConnectionFactory.keyStates()[6]) {
        selectedRow = getSelectedRow() + 1;
        if (selectedRow > StringTables.getTiles()[0].length - 1) {
          selectedRow = 0;
        }
      }
    }
    // A pointer press inside the panel's rectangle returns focus to the panel.
    if (ConstantTable.pointerDown() && StaticValues.pointInRect(StaticAccessors.baseX() + 5, StaticValues.topY() + 65, StaticValues.panelWidth() - 5, StaticAccessors.panelHeight())) {
      focusIndex = 0;
    }
    // The base class handles its soft keys first, and then timers tick and the frame is flushed.
    super.updateSoftKeys();
    ArrayUtil.tickTimers();
    ConstantTable.flushFrame();
  }

  @Override
  public final void initMenu() {
    // Starts on a random selection, column 0 or 1 and row 0 to 3 when randomValue is non-negative,
    // before the base setup runs.
    selectedCol = ArrayUtil.randomValue() % 2;
    selectedRow = ArrayUtil.randomValue() % 4;
    super.initMenu();
  }


static {
    // Registers class number 101 and then fills the static tables, so they exist before any
    // instance is built.
    Static.regClass(101);
    cinitclone();
  }

  public static void clears() {
    // Resets every static to its starting value; cinitclone must run again before paint, since
    // paint indexes the tables set to null here.
    instance = null;
    panel = null;
    selectedCol = 0;
    selectedRow = 0;
    focusIndex = 0;
    itemIds = null;
    rowIds = null;
    defaultIds = null;
    labelChars = null;
  }

  public static void cinitclone() {
    labelChars = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
    // Each itemIds row holds four ids, one for each row position, with the outer index chosen by
    // selectedCol.
    int[] secondRow = new int[]{2, 23, 24, 25};
    itemIds = new int[][]{{11, 26, 27, 28}, secondRow};
    rowIds = new int[]{9, 0};
    defaultIds = new int[]{10, 1};
  }
}
