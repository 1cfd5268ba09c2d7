/*
 * Shows a centred choice box over a cleared screen and turns a key press, a touch or the secondary
 * tool into message 1000. onEnter sizes and centres the box, builds the two tool sprites and picks
 * the starting row. paint draws the box, a title panel and one row per menu item, highlighting the
 * selected row. updateFlags toggles or sets the selection from input and sends 1000, and
 * handleMessage then closes the dialog, records the choice and shows decoded text. The geometry
 * fields are read through static accessors that return the field only when a probe call passes its
 * test, and 0 or null otherwise.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class GameScreen3 extends GameScreen4 implements Handler {
   /**
    * Filled by cinitclone and set to null by clears; it is only handed to decodeText as the source
    * table.
    */
   private static short[] lookupTable;
   /**
    * -1 means no row is highlighted, because paint's row counter starts at 0.
    */
   private int selectedIndex = -1;
   /**
    * The box's vertical extent: onEnter centres originY with it, and paint passes it to drawFrame
    * as the height.
    */
   private int boxHeight;
   private int originX;
   private int originY;
   /**
    * The box's horizontal extent: onEnter centres originX with it, and the rows are drawn
    * boxWidth - 20 wide.
    */
   private int boxWidth;

   static {
      // Registers the class under id 148 before the table is filled; clears empties the table and
      // cinitclone can refill it.
      Static.regClass(148);
      cinitclone();
   }

   public static void cinitclone() {
      lookupTable = new short[] {1505, 1510, 1516, 1476, 1513, 1510, 1519, 1533, 1513, 1519, 1517};
   }

   /**
    * Each accessor returns the field only while its probe passes; originXOf below is inverted and
    * yields the field only when probeB is negative.
    */
   public static int originYOf(Object screen) {
      return ConfigAccessor.probeA() >= 0 ? ((GameScreen3)screen).originY : 0;
   }

   public static int boxHeightOf(Object screen) {
      return ValueAccessors.probeC() > 0 ? ((GameScreen3)screen).boxHeight : 0;
   }

   public static int selectedIndexOf(Object screen) {
      return GameMain.probeG() >= 0 ? ((GameScreen3)screen).selectedIndex : 0;
   }

   public static short[] lookupTableOf() {
      short[] r = StaticValues.probeV() > 0 ? lookupTable : null;
      return r;
   }

   public static int boxWidthOf(Object screen) {
      return GameMain.probeG() >= 0 ? ((GameScreen3)screen).boxWidth : 0;
   }

   public static int originXOf(Object screen) {
      return GameStringsKt.probeB() >= 0 ? 0 : ((GameScreen3)screen).originX;
   }

   public static String decodeText(Object table, int start, int length, int key) {
      // Decodes only when probeS is negative; otherwise the result is null.
      String r = GameState.probeS() >= 0 ? null : StringDecoder.decode((short[])table, start, length, key);
      return r;
   }

   public static int keyOf(Object source) {
      int r = GameState.probeS() >= 0 ? 0 : GameStringsKt.lookupKey(source);
      return r;
   }

   @Override
   public final void onTick() {
      // The delay follows the next tick plus one and wraps back to 100 once it passes 100 + 3 ×
      // width; for a 240-wide screen that limit is 820.
      Config.delay = ValueAccessors.nextTick() + 1;
      if (Config.delay > 100 + 3 * GameMain.screenWidth()) {
         Config.delay = 100;
      }

      super.onTick();
   }

   @Override
   public final void handleMessage(int id, Object data) {
      switch(id) {
      case 1000:
         GameCanvas.currentDialog = null;
         // Any index other than 0, including -1, maps to choice 1.
         int choice = selectedIndexOf(this) == 0 ? 0 : 1;
         Bounds.menuChoice = choice;
         short[] table = lookupTableOf();
         int targetKey = keyOf(ConfigAccessor.currentTarget());
         // the decode arguments are masked with fixed constants
         GameState.showText(decodeText(table, 0x1ac608 ^ keyOf(GameStringsKt.idB()), 0x1ab282 ^ keyOf(StringTable.idA()), 0x1ac0ed ^ targetKey), choice);
         GameState.refreshView();
         GameState.clearFlags();
         StringTable.reloadStrings();
         GameStringsKt.handleInput(ConfigAccessor.pendingInput());
      // Case 1000 has no break and runs into an empty default, so any other id is ignored.
      default:
      }
   }

   @Override
   public final void paint(Graphics3 painter) {
      // Fills the whole screen with colour 0 before the box is drawn.
      GameState.setColor(painter, 0);
      StringTable.drawRect(painter, 0, 0, GameMain.screenWidth(), GameMain.screenHeight());
      StringTable.repaint(painter);
      ConfigAccessor.drawFrame(originXOf(this), originYOf(this), boxWidthOf(this), boxHeightOf(this), painter);
      GameState.setColor(painter, ValueAccessors.primaryColor());
      ConfigAccessor.drawPanel(painter, GameStringsKt.centerX() - ConfigAccessor.measureText(GameState.mainFont(), GameState.fontHeight()) / 2 - 12, originYOf(this) + 7, ConfigAccessor.measureText(GameState.mainFont(), GameState.fontHeight()) + 22, 24, 6, 6);
      GameState.setColor(painter, GameMain.highlightColor());
      ValueAccessors.drawButtonFrame(painter, GameStringsKt.centerX() - ConfigAccessor.measureText(GameState.mainFont(), GameState.fontHeight()) / 2 - 12, originYOf(this) + 7, ConfigAccessor.measureText(GameState.mainFont(), GameState.fontHeight()) + 22, 24, 6, 6);
      StaticValues.drawString(GameState.mainFont(), painter, GameState.fontHeight(), GameStringsKt.centerX(), originYOf(this) + 12, 2);
      String[] items = GameStringsKt.menuItems();
      // Rows start 50 below the box top, 35 apart and 28 tall, leaving a 7-pixel gap; row 1 sits
      // at top + 35.
      int top = originYOf(this) + 50;
      int row = 0;

      while(row < items.length) {
         GameState.setColor(painter, ValueAccessors.primaryColor());
         StringTable.drawRect(painter, originXOf(this) + 10, row * 35 + top, boxWidthOf(this) - 20, 28);
         GameState.setColor(painter, 5720393);
         GameMain.drawBorder(painter, originXOf(this) + 10, row * 35 + top, boxWidthOf(this) - 20, 28);
         // The selected row is painted again over its normal fill in the highlight colours; an
         // index of -1 matches no row.
         if (row == selectedIndexOf(this)) {
            GameState.setColor(painter, GameMain.highlightColor());
            StringTable.drawRect(painter, originXOf(this) + 10, row * 35 + top, boxWidthOf(this) - 20, 28);
            GameState.setColor(painter, 11053224);
            GameMain.drawBorder(painter, originXOf(this) + 10, row * 35 + top, boxWidthOf(this) - 20, 28);
         }

         // The label is centred in the box (anchor 2) and drawn 8 pixels below the row top.
         StaticValues.drawString(StringTable.fontForItems(), painter, items[row], originXOf(this) + boxWidthOf(this) / 2, row * 35 + top + 8, 2);
         ++row;
      }

      // The base class paints after the rows, so its drawing lands on top, followed by the tool
      // labels.
      super.paint(painter);
      GameState.drawLabel(painter, StaticValues.getPrimaryTool(this), ConfigAccessor.buttonA(this), ValueAccessors.buttonB(this));
   }

   @Override
   public final void updateFlags() {
      // Any of flags 2, 4, 6 or 8 toggles between rows 0 and 1; from -1 the result is 0.
      if (ConfigAccessor.flags()[2] || ConfigAccessor.flags()[4] || ConfigAccessor.flags()[6] || ConfigAccessor.flags()[8]) {
         this.selectedIndex = selectedIndexOf(this) == 0 ? 1 : 0;
      }

      // The hit area starts 45 below the box top and is 70 high, two 35-pixel rows. A touch inside
      // sends 1000 whether or not it is a drag.
      if (StaticValues.isTouched() && GameMain.isInside(originXOf(this) + 10, originYOf(this) + 45, boxWidthOf(this) - 10, 70)) {
         if (ConfigAccessor.isDragging()) {
            // With originY 40 and the pointer at 122, (122 − 85) / 35 gives row 1.
            this.selectedIndex = (GameState.pointerY() - (originYOf(this) + 45)) / 35;
         }

         GameStringsKt.sendEvent(this, 1000, (Object)null);
      }

      super.updateFlags();
      // Ends the frame only after the base class has handled input.
      StaticValues.endFrame();
   }

   @Override
   public final void onEnter() {
      Config.count = GameMain.screenHeight();
      // Both branches end in resetLayout; the other branch first calls platformId and drops its
      // result.
      if (GameMain.screenMode() == 2) {
         GameState.resetLayout();
      } else {
         GameMain.platformId();
         GameState.resetLayout();
      }

      super.onEnter();
      if (StaticValues.getSelectedConfig() != null) {
         Config.selected = null;
      }

      byte level;
      // The level is milliseconds mod 9, so 0 to 8; 5, or platform 6, is replaced by 4.
      MapView.levelM = level = (byte)(StaticValues.currentTimeMillis() % 9L);
      if (level == 5 || GameMain.platformId() == 6) {
         MapView.levelM = 4;
      }

      StaticValues.configA(true);
      Config.delay = 100;
      this.boxWidth = 170;
      this.boxHeight = 175;
      // The default box is 170 × 175; screens 128 wide or at most 208 high get 126 × 160.
      if (GameMain.screenWidth() == 128 || GameMain.screenHeight() <= 208) {
         this.boxWidth = 126;
         this.boxHeight = 160;
      }

      // On a 240 × 320 screen this gives originX 120 − 85 = 35 and originY 160 − 87 = 73.
      this.originX = GameMain.screenWidth() / 2 - boxWidthOf(this) / 2;
      this.originY = GameMain.screenHeight() / 2 - boxHeightOf(this) / 2;
      // Short screens lift the box 10 pixels.
      if (GameMain.screenHeight() <= 250) {
         this.originY = originYOf(this) - 10;
      }

      // The secondary tool sends id 1000 to this screen, the same message that handleMessage acts
      // on.
      secondaryTool = new Sprite2(StringTable.useLongLabels() ? GameMain.primaryLabel() : StringTable.defaultLabel(), this, 1000, (Object)null);
      tertiaryTool = new Sprite2(GameStringsKt.exitLabel(), GameStringsKt.exitTarget(), 8885, (Object)null);
      // With long labels no row starts selected; otherwise row 0 does.
      this.selectedIndex = -1;
      if (!StringTable.useLongLabels()) {
         this.selectedIndex = 0;
      }

      // On screens at least 320 wide the two buttons sit at w/2 − 35 and w/2 + 88 (125 and 248 for
      // 320), both 26 above the bottom.
      if (StringTable.useLongLabels() && GameMain.screenWidth() >= 320) {
         ConfigAccessor.buttonA(this).posX = GameMain.screenWidth() / 2 - 35;
         ValueAccessors.buttonB(this).posX = GameMain.screenWidth() / 2 + 88;
         Sprite2 first = ConfigAccessor.buttonA(this);
         Sprite2 second = ValueAccessors.buttonB(this);
         int buttonY = GameMain.screenHeight() - 26;
         second.posY = buttonY;
         first.posY = buttonY;
      }

   }

   public static void clears() {
      lookupTable = null;
   }
}
