/*
 * Runs a menu screen that keeps one text-input panel and two selector rows, a row of options and a
 * row of columns, and draws sprites picked from small lookup tables by the current selection. The
 * constructor lays out the panel and widgets. clearPending reads keys each frame to move the
 * active row and step the selection with wraparound. handleMessage reacts to widget ids 8000–8003.
 * paint draws from the same static indices. All selection state and tables are static and shared
 * by every instance; the static block fills the tables and clears() empties them. The static
 * getters read that state through gate checks.
 */
package app.ui2;

import game.main.GameContext;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import java.io.PrintStream;

/**
 * Screen whose selection state lives in static fields, so a new instance keeps the indices left by
 * an earlier one until the constructor or activate overwrites them.
 */
public final class MenuScreen extends BaseScreen implements Updatable {
   /**
    * Set to 1 by message 8002 and to 2 by message 8003; compared against activeMenu before a
    * selection step.
    */
   private int pressState = 0;
   private Widget playButton;
   private Widget quitButton;
   /**
    * Cached by getInstance and read back through peekInstance.
    */
   private static MenuScreen instance;
   private static TextInput panel;
   /**
    * Row index into toIndex, fromIndex and pairIds; valid values are 0 and 1 for the two-row
    * tables.
    */
   private static int selectedOption;
   /**
    * Column index into a toIndex row, 0 to 3 for the four-entry rows.
    */
   private static int selectedColumn;
   /**
    * Which menu row has focus: 0 is the text panel, 1 the option selector and 2 the column
    * selector.
    */
   private static int activeMenu;
   /**
    * Frame ids indexed as [selectedOption][selectedColumn], two rows of four.
    */
   private static int[][] toIndex;
   /**
    * Frame id per option for the second drawn sprite: {9, 0}.
    */
   private static int[] fromIndex;
   /**
    * Frame id per option for the third drawn sprite: {10, 1}.
    */
   private static int[] pairIds;
   /**
    * Read only by the error path in paint, through buildString.
    */
   private static short[] encodedChars;

   static {
      Static.regClass(101);
      // Fills the lookup tables at class load, so paint can index them before any instance sets a
      // selection.
      cinitclone();
   }

   public MenuScreen() {
      // A 128-wide display gets the 128x120 layout with zero offsets; any other width gets 170x190
      // centred, e.g. width 240 and height 320 give cameraZoom (240-170)/2 = 35 and cameraY
      // (320-220)/2 = 50.
      if (GameConfig.getWidth() == 128) {
         Constants.setSize(128, 120);
         GameScreen.cameraZoom = (GameConfig.getWidth() - 128) / 2;
         GameScreen.cameraY = 0;
      } else {
         Constants.setSize(170, 190);
         GameScreen.cameraZoom = (GameConfig.getWidth() - 170) / 2;
         GameScreen.cameraY = (GameConfig.getHeight() - 220) / 2;
      }

      // Set again after the panel is registered; activate later replaces it from the tick anyway.
      selectedOption = 1;
      TextInput input = new TextInput();
      panel = input;
      input.font = Constants.getFont();
      // Width is set to 100 before centring, so the centred x uses the 100-wide panel even when
      // the 128-wide layout later narrows it to 60.
      this.getPanel().width = 100;
      this.getPanel().x = Constants.getOriginX() + 45;
      // Overwrites the +45 placement with a centred one: for area width 170 and panel width 100
      // this gives origin + 85 - 50 = origin + 35.
      this.getPanel().x = Constants.getOriginX() + GameConfig.getAreaWidth() / 2 - ConfigAccess.getPanelWidth(this.getPanel()) / 2;
      this.getPanel().y = GameConfig.getContentTop() + 62;
      if (GameConfig.getWidth() == 128) {
         this.getPanel().width = 60;
      }

      this.getPanel().height = 26;
      this.getPanel().visible = true;
      GameConfig.addWidget(this.getPanel(), 0);
      selectedOption = 1;
      selectedColumn = 0;
      // Ids 8000 and 8001 come back into handleMessage as the start and back/action commands.
      this.secondaryItem = new Widget(Config.getPlayImage(), this, 8000, null);
      this.primaryItem = new Widget(Config.getQuitImage(), this, 8001, null);
      // Both selector buttons are centred horizontally, the play row at content top + 100 and the
      // quit row 40 pixels lower at + 140.
      this.playButton = new Widget(
         GameConfig.getButtonImage(),
         this,
         8002,
         null,
         Constants.getOriginX() + GameConfig.getAreaWidth() / 2 - Constants.getButtonWidth() / 2,
         GameConfig.getContentTop() + 70 + 30
      );
      this.quitButton = new Widget(
         GameConfig.getButtonImage(),
         this,
         8003,
         null,
         Constants.getOriginX() + GameConfig.getAreaWidth() / 2 - Constants.getButtonWidth() / 2,
         GameConfig.getContentTop() + 70 + 70
      );
      // clearPending rebuilds this item while row 0 has focus and sets it to null while row 1 has
      // focus.
      this.tertiaryItem = StringTable.createItem(this.getPanel());
   }

   /**
    * Creates the screen only when peekInstance reports none, then returns whatever peekInstance
    * gives, so the result follows the same gate check.
    */
   public static MenuScreen getInstance() {
      if (peekInstance() == null) {
         instance = new MenuScreen();
      }

      return peekInstance();
   }

   @Override
   public final void activate() {
      // tick % 2 yields 0 or 1 and tick % 4 yields 0 to 3, which fit the table sizes; for example
      // tick 7 selects option 1 and column 3.
      selectedOption = Display2.getTick() % 2;
      selectedColumn = Display2.getTick() % 4;
      super.activate();
   }

   @Override
   public final void onShow() {
      // Tracks the frame tick plus one and resets to 100 once it passes 3 * width + 100, e.g.
      // above 820 on a 240-wide display.
      GameScreen.cameraX3 = Display2.getFrameTick() + 1;
      if (GameScreen.cameraX3 > 3 * GameConfig.getWidth() + 100) {
         GameScreen.cameraX3 = 100;
      }

      // On wide large layouts the three items sit 26 pixels above the bottom at width/2 - 160, -
      // 35 and + 88, which for width 320 is x = 0, 125 and 248.
      if (GameContext.isLargeLayout() && GameConfig.getWidth() >= 320) {
         if (ConfigAccess.getSecondaryItem(this) != null) {
            ConfigAccess.getSecondaryItem(this).x = GameConfig.getWidth() / 2 - 160;
            ConfigAccess.getSecondaryItem(this).y = GameConfig.getHeight() - 26;
         }

         if (Config.getPrimaryItem(this) != null) {
            Config.getPrimaryItem(this).x = GameConfig.getWidth() / 2 - 35;
            Config.getPrimaryItem(this).y = GameConfig.getHeight() - 26;
         }

         if (Display2.getTertiaryItem(this) != null) {
            Display2.getTertiaryItem(this).x = GameConfig.getWidth() / 2 + 88;
            Display2.getTertiaryItem(this).y = GameConfig.getHeight() - 26;
         }
      }

      if (this.getQuitButton(this) != null) {
         StringTable.updateItem(this.getQuitButton(this));
      }

      if (this.getPlayButton(this) != null) {
         StringTable.updateItem(this.getPlayButton(this));
      }
   }

   @Override
   public final void onKey(int key) {
      // All key input goes to the text panel; row navigation is read from key states in
      // clearPending instead.
      ConfigAccess.handleKey(this.getPanel(), key);
   }

   @Override
   public final void handleMessage(int messageId, Object data) {
      switch (messageId) {
         case 8000:
            // Starts the game with the panel id, the option and the frame id at
            // toIndex[option][column], e.g. option 0 and column 2 pass id 27.
            Config.startGame(GameContext.getSpriteSheet(), Display2.getPanelId(this.getPanel()), this.getSelectedOption(), this.getItemIds()[this.getSelectedOption()][this.getSelectedColumn()]);
            break;
         case 8001:
            // If the pending action is still pending, the back handler runs; otherwise the action
            // starts.
            if (ConfigAccess.isActionPending(Constants.getPendingAction())) {
               StringTable.handleBack(Config.getBackImage());
            } else {
               Config.startAction(Constants.getPendingAction());
            }
            break;
         case 8002:
            // Stores 1 in both pressState and activeMenu, so the check below normally passes and
            // the option steps down, wrapping from 0 to the last index of the id array.
            this.pressState = 1;
            activeMenu = 1;
            if (this.getPressState(this) == this.getActiveMenu()) {
               selectedOption = this.getSelectedOption() - 1;
               if (selectedOption < 0) {
                  selectedOption = Display2.getIdArray().length - 1;
               }
            }
            break;
         case 8003:
            // Same pattern for the column row: it steps up and wraps past the last column of
            // cellGrid row 0 back to 0.
            this.pressState = 2;
            activeMenu = 2;
            if (this.getPressState(this) == this.getActiveMenu()) {
               selectedColumn = this.getSelectedColumn() + 1;
               if (selectedColumn > GameContext.getCellGrid()[0].length - 1) {
                  selectedColumn = 0;
               }
            }
            break;
         default:
            break;
      }
   }

   @Override
   public final void paint(GfxHelper gfx) {
      try {
         GameContext.drawBackground(gfx);
         Config.drawBackgroundRect(Constants.getOriginX(), GameConfig.getContentTop(), GameConfig.getAreaWidth(), Config.getBgHeight(), gfx);
         // Vertical gap between menu rows: 20 pixels on the 128-wide layout, 40 otherwise.
         int rowSpacing = GameConfig.getWidth() == 128 ? 20 : 40;
         // Picks three frame ids from the tables; option 0 and column 0 give 11, 9 and 10, while
         // option 1 and column 2 give 24, 0 and 1.
         int itemId = this.getItemIds()[this.getSelectedOption()][this.getSelectedColumn()];
         int iconId = this.getIconIds()[this.getSelectedOption()];
         int pairId = this.getPairIds()[this.getSelectedOption()];
         Frame2 itemFrame = StringTable.getFrames()[itemId];
         Frame2 iconFrame = StringTable.getFrames()[iconId];
         Frame2 pairFrame = StringTable.getFrames()[pairId];
         int centerX = GameConfig.getWidth() / 2;
         int baseY = GameConfig.getContentTop() + 50;
         // For each sprite k, layout[0][k] holds a cell index, an x offset and a y offset; x is
         // centerX + x offset + that cell's byte, and y is baseY - y offset + that cell's offset.
         ConfigAccess.drawSprite(
            gfx,
            StringTable.toShort(Constants.getCellIds(itemFrame)[ConfigAccess.getLayout()[0][0][0]]),
            ConfigAccess.getLayout()[0][0][1] + centerX
               + GameConfig.getCellByte(Constants.getCellIds(itemFrame)[ConfigAccess.getLayout()[0][0][0]]),
            baseY - ConfigAccess.getLayout()[0][0][2]
               + ConfigAccess.getCellOffset(Constants.getCellIds(itemFrame)[ConfigAccess.getLayout()[0][0][0]]),
            0,
            0
         );
         ConfigAccess.drawSprite(
            gfx,
            StringTable.toShort(Constants.getCellIds(iconFrame)[ConfigAccess.getLayout()[0][1][0]]),
            ConfigAccess.getLayout()[0][1][1] + centerX
               + GameConfig.getCellByte(Constants.getCellIds(iconFrame)[ConfigAccess.getLayout()[0][1][0]]),
            ConfigAccess.getCellOffset(Constants.getCellIds(iconFrame)[ConfigAccess.getLayout()[0][1][0]]) + (baseY - ConfigAccess.getLayout()[0][1][2]),
            0,
            0
         );
         ConfigAccess.drawSprite(
            gfx,
            StringTable.toShort(Constants.getCellIds(pairFrame)[ConfigAccess.getLayout()[0][2][0]]),
            ConfigAccess.getLayout()[0][2][1] + centerX
               + GameConfig.getCellByte(Constants.getCellIds(pairFrame)[ConfigAccess.getLayout()[0][2][0]]),
            ConfigAccess.getCellOffset(Constants.getCellIds(pairFrame)[ConfigAccess.getLayout()[0][2][0]]) + (baseY - ConfigAccess.getLayout()[0][2][2]),
            0,
            0
         );
         // Small layouts mark the focused row with sprite 989 on both sides. They move 1 pixel
         // toward the centre when tick % 7 is above 3, and any row past 0 is raised 5 pixels, e.g.
         // row 2 at spacing 40 sits at content top + 151.
         if (!GameContext.isLargeLayout()) {
            for (int row = 0; row < GameContext.getOptionLabels().length; ++row) {
               if (this.getActiveMenu() == row) {
                  int offset = row > 0 ? -5 : 0;
                  ConfigAccess.drawSprite(
                     gfx,
                     989,
                     Constants.getOriginX() + 10 + (Display2.getTick() % 7 > 3 ? 1 : 0),
                     GameConfig.getContentTop() + 76 + row * rowSpacing + offset,
                     2,
                     GameContext.getFrameIndex()
                  );
                  ConfigAccess.drawSprite(
                     gfx,
                     989,
                     Constants.getOriginX() + GameConfig.getAreaWidth() - 15 - (Display2.getTick() % 7 > 3 ? 1 : 0),
                     GameConfig.getContentTop() + 76 + row * rowSpacing + offset,
                     0,
                     GameContext.getFrameIndex()
                  );
               }
            }
         }

         if (GameContext.isLargeLayout()) {
            // Large layouts label each button with the current option and cell id, then paint it
            // as a widget.
            this.getPlayButton(this).name = Display2.getIdArray()[this.getSelectedOption()];
            ConfigAccess.paintWidget(this.getPlayButton(this), gfx);
            this.getQuitButton(this).name = GameContext.getCellGrid()[this.getSelectedOption()][this.getSelectedColumn()];
            ConfigAccess.paintWidget(this.getQuitButton(this), gfx);
         } else {
            Constants.drawWidget(
               StringTable.getWidgetImage(this.getPlayButton(this)),
               Config.getWidgetX(this.getPlayButton(this)),
               StringTable.getWidgetY(this.getPlayButton(this)),
               ConfigAccess.getWidgetWidth(this.getPlayButton(this)),
               gfx
            );
            // The focused selector is drawn a second time after its frame, so it appears over the
            // highlight.
            if (this.getActiveMenu() == 1) {
               Constants.setColor(gfx, GameConfig.getFrameColor());
               GameContext.drawFrame(
                  gfx,
                  StringTable.getWidgetImage(this.getPlayButton(this)),
                  Config.getWidgetX(this.getPlayButton(this)),
                  StringTable.getWidgetY(this.getPlayButton(this)),
                  ConfigAccess.getWidgetWidth(this.getPlayButton(this))
               );
               Constants.drawWidget(
                  StringTable.getWidgetImage(this.getPlayButton(this)),
                  Config.getWidgetX(this.getPlayButton(this)),
                  StringTable.getWidgetY(this.getPlayButton(this)),
                  ConfigAccess.getWidgetWidth(this.getPlayButton(this)),
                  gfx
               );
            }

            Constants.drawWidget(
               StringTable.getWidgetImage(this.getQuitButton(this)),
               Config.getWidgetX(this.getQuitButton(this)),
               StringTable.getWidgetY(this.getQuitButton(this)),
               ConfigAccess.getWidgetWidth(this.getQuitButton(this)),
               gfx
            );
            if (this.getActiveMenu() == 2) {
               Constants.setColor(gfx, GameConfig.getFrameColor());
               GameContext.drawFrame(
                  gfx,
                  StringTable.getWidgetImage(this.getQuitButton(this)),
                  Config.getWidgetX(this.getQuitButton(this)),
                  StringTable.getWidgetY(this.getQuitButton(this)),
                  ConfigAccess.getWidgetWidth(this.getQuitButton(this))
               );
               Constants.drawWidget(
                  StringTable.getWidgetImage(this.getQuitButton(this)),
                  Config.getWidgetX(this.getQuitButton(this)),
                  StringTable.getWidgetY(this.getQuitButton(this)),
                  ConfigAccess.getWidgetWidth(this.getQuitButton(this)),
                  gfx
               );
            }

            // Icons for the chosen option and cell go at x origin + 85, one and two row spacings
            // below content top + 66; the shift by 1 doubles the spacing.
            ConfigAccess.drawIcon(
               GameContext.getIconImage(),
               gfx,
               Display2.getIdArray()[this.getSelectedOption()],
               Constants.getOriginX() + 85,
               GameConfig.getContentTop() + 66 + rowSpacing,
               2
            );
            ConfigAccess.drawIcon(
               GameContext.getIconImage(),
               gfx,
               GameContext.getCellGrid()[this.getSelectedOption()][this.getSelectedColumn()],
               Constants.getOriginX() + 85,
               (rowSpacing << 1) + (GameConfig.getContentTop() + 66),
               2
            );
         }

         // Recentred and given its font on every paint, so the panel follows changes to its width
         // or the content top.
         this.getPanel().x = Constants.getOriginX() + GameConfig.getAreaWidth() / 2 - ConfigAccess.getPanelWidth(this.getPanel()) / 2;
         this.getPanel().y = GameConfig.getContentTop() + 62;
         this.getPanel().altFont = Constants.getFont();
         Config.paintPanel(this.getPanel(), gfx);
         super.paint(gfx);
         // Leaves the drawing colour at 0 for whatever paints next.
         Constants.setColor(gfx, 0);
      } catch (Exception e) {
         // Logs a decoded error message, then reports the exception.
         PrintStream stream = Config.getErrorStream();
         // buildString gets its start, length and key from fixed constants XORed with hashes of
         // three runtime values; the line is printed before the exception is reported.
         short[] chars = getEncodedChars();
         int sourceHash = hashOf(StringTable.getErrorSource());
         ConfigAccess.printLine(
            stream,
            Constants.toText(new StringBuffer(buildString(
               chars,
               0x1aab7d ^ hashOf(ConfigAccess.getErrorSeed()),
               0x1abdd2 ^ hashOf(GameContext.getSeedB()),
               0x1aaf1d ^ sourceHash
            )))
         );
         Constants.reportException(e);
      }
   }

   @Override
   public final void clearPending() {
      // Key states 2 and 8 move the focus up or down through optionLabels with wraparound; for
      // three labels, moving up from 0 gives 2.
      if (Config.getKeyStates()[2]) {
         activeMenu = this.getActiveMenu() - 1;
         if (activeMenu < 0) {
            activeMenu = GameContext.getOptionLabels().length - 1;
         }
      }

      if (Config.getKeyStates()[8]) {
         activeMenu = this.getActiveMenu() + 1;
         if (activeMenu >= GameContext.getOptionLabels().length) {
            activeMenu = 0;
         }
      }

      // While the panel row has focus, its item is rebuilt and the panel set up on every call.
      if (this.getActiveMenu() == 0) {
         this.tertiaryItem = StringTable.createItem(this.getPanel());
         GameContext.setupPanel(this.getPanel());
      }

      if (this.getActiveMenu() == 1) {
         // Key states 4 and 6 step the option, wrapping over the id array length.
         if (Config.getKeyStates()[4]) {
            selectedOption = this.getSelectedOption() - 1;
            if (selectedOption < 0) {
               selectedOption = Display2.getIdArray().length - 1;
            }
         }

         if (Config.getKeyStates()[6]) {
            selectedOption = this.getSelectedOption() + 1;
            if (selectedOption > Display2.getIdArray().length - 1) {
               selectedOption = 0;
            }
         }

         this.tertiaryItem = null;
      }

      if (this.getActiveMenu() == 2) {
         // Same keys step the column, wrapping over the width of cellGrid row 0.
         if (Config.getKeyStates()[4]) {
            selectedColumn = this.getSelectedColumn() - 1;
            if (selectedColumn < 0) {
               selectedColumn = GameContext.getCellGrid()[0].length - 1;
            }
         }

         if (Config.getKeyStates()[6]) {
            selectedColumn = this.getSelectedColumn() + 1;
            if (selectedColumn > GameContext.getCellGrid()[0].length - 1) {
               selectedColumn = 0;
            }
         }
      }

      // A pointer press inside the area below content top + 65 moves focus to the panel row.
      if (ConfigAccess.isPointerDown()
         && GameConfig.isInRect(
            Constants.getOriginX() + 5,
            GameConfig.getContentTop() + 65,
            GameConfig.getAreaWidth() - 5,
            Constants.getBottomBound()
         )) {
         activeMenu = 0;
      }

      // The base screen's handling runs before the tick advances and input is updated, so this
      // frame's key states are read first.
      super.clearPending();
      Display2.tickState();
      ConfigAccess.updateInput();
   }

   /**
    * Each gated getter returns the stored value when its external gate check holds, and otherwise
    * 0 or null. The conditions differ from getter to getter (> 0, >= 0, <= 0 or < 0), so callers
    * see the field only under that getter's own condition.
    */
   public static int getSelectedOption() {
      return Config.gateValue() > 0 ? selectedOption : 0;
   }

   public static int getSelectedColumn() {
      return ConfigAccess.gateValue() > 0 ? selectedColumn : 0;
   }

   public static int getActiveMenu() {
      return Display2.gateValue() > 0 ? activeMenu : 0;
   }

   public static Widget getPlayButton(Object screen) {
      return Config.gateValue() > 0 ? ((MenuScreen)screen).playButton : null;
   }

   public static Widget getQuitButton(Object screen) {
      return Display2.gateValue() > 0 ? ((MenuScreen)screen).quitButton : null;
   }

   public static int getPressState(Object screen) {
      return GameConfig.gateValue() >= 0 ? ((MenuScreen)screen).pressState : 0;
   }

   /**
    * The table getters return null when their gate fails, and paint then fails on indexing and
    * falls into its catch block.
    */
   public static int[][] getItemIds() {
      return Constants.gateValue() <= 0 ? toIndex : null;
   }

   public static int[] getIconIds() {
      return StringTable.gateValue() <= 0 ? fromIndex : null;
   }

   public static int[] getPairIds() {
      return Constants.gateValue() < 0 ? pairIds : null;
   }

   public static short[] getEncodedChars() {
      return Constants.gateValue() < 0 ? encodedChars : null;
   }

   /**
    * Casts the array and forwards start, length and key unchanged to Constants.readChars.
    */
   public static String buildString(Object chars, int start, int length, int key) {
      return Display2.gateValue() >= 0 ? Constants.readChars((short[])chars, start, length, key) : null;
   }

   /**
    * Returns 0 instead of a hash when the gate fails, which changes the numbers derived in paint's
    * error path.
    */
   public static int hashOf(Object value) {
      return ConfigAccess.gateValue() >= 0 ? StringTable.computeHash(value) : 0;
   }

   public static TextInput getPanel() {
      return Constants.gateValue() < 0 ? panel : null;
   }

   public static MenuScreen peekInstance() {
      return Config.gateValue() > 0 ? instance : null;
   }

   /**
    * Sets up the tables that paint and handleMessage index; icons[1] keeps its default of 0, and
    * toIndex's second row is the same array as secondRow.
    */
   public static void cinitclone() {
      encodedChars = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
      int[] secondRow = new int[]{2, 23, 24, 25};
      toIndex = new int[][]{{11, 26, 27, 28}, secondRow};
      int[] icons = new int[2];
      icons[0] = 9;
      fromIndex = icons;
      pairIds = new int[]{10, 1};
   }

   /**
    * Resets every static field, so the next getInstance builds a new screen; the tables stay null
    * until cinitclone runs again.
    */
   public static void clears() {
      instance = null;
      panel = null;
      selectedOption = 0;
      selectedColumn = 0;
      activeMenu = 0;
      toIndex = null;
      fromIndex = null;
      pairIds = null;
      encodedChars = null;
   }
}
