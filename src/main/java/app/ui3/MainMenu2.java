/*
 * Shows a centred panel with a title box and a list of option rows, and lets the player pick one
 * by key or pointer, then confirm it. initMenu must run first, because it sets the panel geometry,
 * the commands and the starting selection that paint and updateSoftKeys read. A confirm, either
 * from a pointer tap in the list or from the right command, arrives as event 1000. onEvent then
 * records the chosen option, decodes a label from the static code table and hands it on. Every
 * field is read through static accessors that return the field only when a guard check passes, and
 * 0 or null otherwise.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.GameCanvas;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class MainMenu2 extends MenuScreen implements Updatable {
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   /**
    * -1 means no row is selected, so paint highlights nothing; initMenu resets it to -1 and then
    * to 0 unless the wide layout is active.
    */
   private int selectedIndex = -1;
   /**
    * Encoded table read only through getLabelCodes by onEvent; cinitclone fills it and clears sets
    * it back to null.
    */
   private static short[] labelCodes;

   static {
      Static.regClass(148);
      cinitclone();
   }

   public static void cinitclone() {
      labelCodes = new short[]{1505, 1510, 1516, 1476, 1513, 1510, 1519, 1533, 1513, 1519, 1517};
   }

   public static int panelYOf(Object menu) {
      // Returns panelY only when checkGuard() is zero or more, otherwise 0; the other accessors
      // below follow the same pattern with their own check.
      return GuardedAccessors.checkGuard() >= 0 ? ((MainMenu2) menu).panelY : 0;
   }

   public static int panelHeightOf(Object menu) {
      return ArrayUtil.checkRange() > 0 ? ((MainMenu2) menu).panelHeight : 0;
   }

   public static int selectedIndexOf(Object menu) {
      return StaticValues.checkState() >= 0 ? ((MainMenu2) menu).selectedIndex : 0;
   }

   public static short[] getLabelCodes() {
      return ConstantTable.hasLabels() > 0 ? labelCodes : null;
   }

   public static int panelWidthOf(Object menu) {
      return StaticValues.checkState() >= 0 ? ((MainMenu2) menu).panelWidth : 0;
   }

   public static int panelXOf(Object menu) {
      // Unlike its siblings, this returns panelX only when isReady() is negative.
      return StringConstants.isReady() < 0 ? ((MainMenu2) menu).panelX : 0;
   }

   public static String decodeLabel(Object codes, int offset, int length, int key) {
      // Yields null instead of a decoded string when isActive() is zero or more.
      return StaticAccessors.isActive() < 0 ? StringDecoder.decode((short[]) codes, offset, length, key) : null;
   }

   public static int indexOf(Object value) {
      return StaticAccessors.isActive() < 0 ? StringConstants.labelIndex(value) : 0;
   }

   @Override
   public final void onEnter() {
      // The value wraps back to 100 once it passes three screen widths plus 100; a 240-wide screen
      // wraps after 820.
      GameScreen.cameraX2 = ArrayUtil.frameCount() + 1;
      if (GameScreen.cameraX2 > 3 * StaticValues.screenWidth() + 100) {
         GameScreen.cameraX2 = 100;
      }

      super.onEnter();
   }

   @Override
   public final void updateSoftKeys() {
      if (GuardedAccessors.pressedKeys()[2] || GuardedAccessors.pressedKeys()[4] || GuardedAccessors.pressedKeys()[6] || GuardedAccessors.pressedKeys()[8]) {
         // Any of the four direction keys toggles between the first two rows: 0 becomes 1, and any
         // other value, including -1, becomes 0.
         this.selectedIndex = selectedIndexOf(this) == 0 ? 1 : 0;
      }

      // The hit area starts 45 below the panel top and is 70 tall, so it spans the first two
      // 35-pixel rows.
      if (ConstantTable.isPointerDown() && StaticValues.inRect(panelXOf(this) + 10, panelYOf(this) + 45, panelWidthOf(this) - 10, 70)) {
         // The row changes only on a fresh press, not while the pointer is held: 40 pixels below
         // panelY+45 gives 40/35 = 1.
         if (GuardedAccessors.isPointerPressed()) {
            // Row under the pointer; rows are 35 pixels apart
            this.selectedIndex = (StaticAccessors.getPointerY() - (panelYOf(this) + 45)) / 35;
         }

         // Posted whenever the pointer is down inside the list, so a tap both selects and
         // confirms.
         StringConstants.postEvent(this, 1000, null);
      }

      super.updateSoftKeys();
      ConstantTable.endInput();
   }

   @Override
   public final void paint(ScaledGraphics g) {
      // Fills the whole screen with colour 0 before the panel, so nothing from earlier frames
      // shows through.
      StaticAccessors.setColor(g, 0);
      StringTables.fillBox(g, 0, 0, StaticValues.screenWidth(), StaticValues.screenHeight());
      StringTables.beginFrame(g);
      GuardedAccessors.drawFrame(panelXOf(this), panelYOf(this), panelWidthOf(this), panelHeightOf(this), g);
      StaticAccessors.setColor(g, ArrayUtil.getBackgroundColor());
      // The title box is the text width plus 22 wide; for a 100-pixel title centred at 120 it
      // spans x 58 to 180. The same rectangle gets a fill and then a highlight border.
      GuardedAccessors.drawRoundBox(g, StringConstants.screenCenterX() - GuardedAccessors.textWidth(StaticAccessors.currentFont(), StaticAccessors.getTitle()) / 2 - 12, panelYOf(this) + 7, GuardedAccessors.textWidth(StaticAccessors.currentFont(), StaticAccessors.getTitle()) + 22, 24, 6, 6);
      StaticAccessors.setColor(g, StaticValues.getHighlightColor());
      ArrayUtil.drawRoundBorder(g, StringConstants.screenCenterX() - GuardedAccessors.textWidth(StaticAccessors.currentFont(), StaticAccessors.getTitle()) / 2 - 12, panelYOf(this) + 7, GuardedAccessors.textWidth(StaticAccessors.currentFont(), StaticAccessors.getTitle()) + 22, 24, 6, 6);
      ConstantTable.drawText(StaticAccessors.currentFont(), g, StaticAccessors.getTitle(), StringConstants.screenCenterX(), panelYOf(this) + 12, 2);
      String[] items = StringConstants.getItems();
      // Row i's top is panelY + 50 + 35·i; each row is 28 tall, leaving a 7-pixel gap.
      int listTop = panelYOf(this) + 50;
      int index = 0;

      while (index < items.length) {
         StaticAccessors.setColor(g, ArrayUtil.getBackgroundColor());
         StringTables.fillBox(g, panelXOf(this) + 10, index * 35 + listTop, panelWidthOf(this) - 20, 28);
         StaticAccessors.setColor(g, 5720393);
         StaticValues.drawBox(g, panelXOf(this) + 10, index * 35 + listTop, panelWidthOf(this) - 20, 28);
         // The selected row is filled and outlined again over its plain background.
         if (index == selectedIndexOf(this)) {
            StaticAccessors.setColor(g, StaticValues.getHighlightColor());
            StringTables.fillBox(g, panelXOf(this) + 10, index * 35 + listTop, panelWidthOf(this) - 20, 28);
            StaticAccessors.setColor(g, 11053224);
            StaticValues.drawBox(g, panelXOf(this) + 10, index * 35 + listTop, panelWidthOf(this) - 20, 28);
         }

         BitmapFont font = StringTables.getMenuFont();
         String item = items[index];
         int left = panelXOf(this);
         // Text is centred on the panel's middle, 8 pixels below the row top.
         ConstantTable.drawText(font, g, item, panelWidthOf(this) / 2 + left, index * 35 + listTop + 8, 2);
         ++index;
      }

      super.paint(g);
      StaticAccessors.drawSoftKeys(g, ConstantTable.middleCommandOf(this), GuardedAccessors.leftCommandOf(this), ArrayUtil.rightCommandOf(this));
   }

   @Override
   public final void onEvent(int eventId, Object data) {
      switch (eventId) {
      case 1000:
         GameCanvas.activeDialog = null;
         // Only a selection of 0 gives option 0; 1 or -1 both give 1.
         int option = selectedIndexOf(this) == 0 ? 0 : 1;
         GameStrings.selectedOption = option;
         short[] codes = getLabelCodes();
         int entryKey = indexOf(GuardedAccessors.currentEntry());
         // The decode offset, length and key each come from XOR-ing a constant with indexOf of a
         // seed or the current entry.
         StaticAccessors.setLabel(decodeLabel(codes, 0x1ac608 ^ indexOf(StringConstants.seedA()), 0x1ab282 ^ indexOf(StringTables.seedB()), 0x1ac0ed ^ entryKey), option);
         StaticAccessors.refresh();
         StaticAccessors.flush();
         StringTables.sync();
         StringConstants.store(GuardedAccessors.lastEntry());
         break;
      default:
         break;
      }
   }

   @Override
   public final void initMenu() {
      GameScreen.contentWidth = StaticValues.screenHeight();
      // Mode 2 only resets state; any other mode advances the stage first.
      if (StaticValues.getMode() == 2) {
         StaticAccessors.resetState();
      } else {
         StaticValues.nextStage();
         StaticAccessors.resetState();
      }

      super.initMenu();
      if (ConstantTable.hasPending() != null) {
         GameScreen.instance = null;
      }

      // currentTime modulo 9 gives 0 to 8; 5 is replaced by 4, and so is any value when
      // nextStage() returns 6.
      byte sceneIndex = (byte) (ConstantTable.currentTime() % 9L);
      AppEngine.sceneIndex = sceneIndex;
      if (sceneIndex == 5 || StaticValues.nextStage() == 6) {
         AppEngine.sceneIndex = 4;
      }

      ConstantTable.setDirty(true);
      GameScreen.cameraX2 = 100;
      // Defaults to 170×175 and shrinks to 126×160 on 128-wide screens or screens at most 208
      // tall.
      this.panelWidth = 170;
      this.panelHeight = 175;
      if (StaticValues.screenWidth() == 128 || StaticValues.screenHeight() <= 208) {
         this.panelWidth = 126;
         this.panelHeight = 160;
      }

      // Centres the panel: on a 240×320 screen with a 170×175 panel, x is 35 and y is 160 - 87 =
      // 73; screens up to 250 tall move it up 10 more.
      this.panelX = StaticValues.screenWidth() / 2 - panelWidthOf(this) / 2;
      this.panelY = StaticValues.screenHeight() / 2 - panelHeightOf(this) / 2;
      if (StaticValues.screenHeight() <= 250) {
         this.panelY = panelYOf(this) - 10;
      }

      String label = StringTables.isWide() ? StaticValues.getAltLabel() : StringTables.getDefaultLabel();
      // The right command targets this screen with event 1000, the same confirm path as a pointer
      // tap.
      this.rightCommand = new Sprite3(label, this, 1000, null);
      this.middleCommand = new Sprite3(StringConstants.getLeftLabel(), StringConstants.getRightLabel(), 8885, null);
      this.selectedIndex = -1;
      if (!StringTables.isWide()) {
         this.selectedIndex = 0;
      }

      // Wide layouts on screens at least 320 wide place the left command at centre-35 and the
      // right one at centre+88, both 26 pixels above the bottom.
      if (StringTables.isWide() && StaticValues.screenWidth() >= 320) {
         GuardedAccessors.leftCommandOf(this).x = StaticValues.screenWidth() / 2 - 35;
         ArrayUtil.rightCommandOf(this).x = StaticValues.screenWidth() / 2 + 88;
         Sprite3 leftCommand = GuardedAccessors.leftCommandOf(this);
         Sprite3 rightCommand = ArrayUtil.rightCommandOf(this);
         int commandY = StaticValues.screenHeight() - 26;
         rightCommand.y = commandY;
         leftCommand.y = commandY;
      }

   }

   public static void clears() {
      labelCodes = null;
   }
}
