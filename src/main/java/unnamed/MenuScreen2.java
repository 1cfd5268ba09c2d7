/*
 * A two-choice selection screen. start sizes and centres a panel from the screen size, creates its
 * two widgets and picks the initial selection. processPending moves the selection with keys or
 * touch, and a touch inside the list posts message 1000. handleMessage turns the choice into a
 * mode of 0 or 1, builds a text from the static short table, draws it with that mode, then flushes
 * caches and plays a sound. render draws the panel, a title box and one row per menu item,
 * highlighting the selected row.
 */
package unnamed;

import main.Crypto;
import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class MenuScreen2 extends GameInput implements Clickable {
   private static short[] shortTable;
   /**
    * topOffset acts as the panel's width and leftOffset as its height: start centres menuX on half
    * of topOffset and menuY on half of leftOffset.
    */
   private int topOffset;
   private int leftOffset;
   private int menuX;
   private int menuY;
   /**
    * -1 means no row is chosen, and no row is highlighted; 0 and 1 are the two rows.
    */
   private int selectedIndex = -1;

   static {
      Static.regClass(148);
      cinitclone();
   }

   public static void cinitclone() {
      shortTable = new short[]{1505, 1510, 1516, 1476, 1513, 1510, 1519, 1533, 1513, 1519, 1517};
   }

   // Guarded accessors: each returns the default value when its check fails.
   public static int getMenuY(Object instance) {
      return GuardedAccessors.probe() >= 0 ? ((MenuScreen2)instance).menuY : 0;
   }

   public static int getLeftOffset(Object instance) {
      return MathUtil.checkTiming() > 0 ? ((MenuScreen2)instance).leftOffset : 0;
   }

   public static int getSelectedIndex(Object instance) {
      return Lists.screenCheck() >= 0 ? ((MenuScreen2)instance).selectedIndex : 0;
   }

   public static short[] getShortTable() {
      return GameUtil.checkState() > 0 ? shortTable : null;
   }

   public static int getTopOffset(Object instance) {
      return Lists.screenCheck() >= 0 ? ((MenuScreen2)instance).topOffset : 0;
   }

   public static int getMenuX(Object instance) {
      return ObfuscatedHelpers.audioCheck() < 0 ? ((MenuScreen2)instance).menuX : 0;
   }

   public static String toText(Object table, int start, int length, int key) {
      return GameData.checkFlag() < 0 ? Crypto.buildText((short[])table, start, length, key) : null;
   }

   public static int getRawData(Object source) {
      return GameData.checkFlag() < 0 ? ObfuscatedHelpers.readRaw(source) : 0;
   }

   @Override
   public final void update() {
      Board2.rawData = MathUtil.getTick() + 1;
      if (Board2.rawData > Lists.getWidth() * 3 + 100) {
         Board2.rawData = 100;
      }

      super.update();
   }

   @Override
   public final void handleMessage(int message, Object data) {
      switch(message) {
      case 1000:
         GameCanvas.dialog = null;
         // Only row 0 gives mode 0; row 1 or an unset -1 both give mode 1.
         int mode = getSelectedIndex(this) == 0 ? 0 : 1;
         Point.mode = mode;
         short[] table = getShortTable();
         int thirdKey = getRawData(GuardedAccessors.rawHandle());
         // The text is decoded from the table with keys masked by constants.
         String text = toText(table, 0x1ac608 ^ getRawData(ObfuscatedHelpers.getKeyB()), 0x1ab282 ^ getRawData(StringDecoder.getKeyA()), 0x1ac0ed ^ thirdKey);
         GameData.drawTextAt(text, mode);
         GameData.flushCache();
         GameData.clearCache();
         StringDecoder.flushAll();
         ObfuscatedHelpers.playSound(GuardedAccessors.nextToken());
         break;
      default:
      }
   }

   @Override
   public final void render(ScaledGraphics graphics) {
      GameData.setPaint(graphics, 0);
      StringDecoder.fillArea(graphics, 0, 0, Lists.getWidth(), Lists.getHeight());
      StringDecoder.resetClip(graphics);
      GuardedAccessors.drawFrame(getMenuX(this), getMenuY(this), getTopOffset(this), getLeftOffset(this), graphics);
      GameData.setPaint(graphics, MathUtil.getPanelColor());
      // The title box spans the title text width plus 22, starts 12 left of the centred text and
      // sits 7 below the panel top; it is filled in the panel colour, then drawn again in the
      // highlight colour.
      GuardedAccessors.drawRoundedBox(graphics, ObfuscatedHelpers.getCenter() - GuardedAccessors.measureText(GameData.getFont(), GameData.getFontSize()) / 2 - 12, getMenuY(this) + 7, GuardedAccessors.measureText(GameData.getFont(), GameData.getFontSize()) + 22, 24, 6, 6);
      GameData.setPaint(graphics, Lists.getHighlightColor());
      MathUtil.drawRoundedBox(graphics, ObfuscatedHelpers.getCenter() - GuardedAccessors.measureText(GameData.getFont(), GameData.getFontSize()) / 2 - 12, getMenuY(this) + 7, GuardedAccessors.measureText(GameData.getFont(), GameData.getFontSize()) + 22, 24, 6, 6);
      GameUtil.drawText(GameData.getFont(), graphics, GameData.getFontSize(), ObfuscatedHelpers.getCenter(), getMenuY(this) + 12, 2);
      String[] items = ObfuscatedHelpers.getMenuItems();
      int listTop = getMenuY(this) + 50;

      // Rows start 50 below the panel top and repeat every 35 pixels with a height of 28, so row 1
      // begins at menuY + 85; each row is 20 narrower than the panel.
      for(int index = 0; index < items.length; ++index) {
         GameData.setPaint(graphics, MathUtil.getPanelColor());
         StringDecoder.fillArea(graphics, getMenuX(this) + 10, index * 35 + listTop, getTopOffset(this) - 20, 28);
         GameData.setPaint(graphics, 5720393);
         Lists.drawFrameBorder(graphics, getMenuX(this) + 10, index * 35 + listTop, getTopOffset(this) - 20, 28);
         if (index == getSelectedIndex(this)) {
            GameData.setPaint(graphics, Lists.getHighlightColor());
            StringDecoder.fillArea(graphics, getMenuX(this) + 10, index * 35 + listTop, getTopOffset(this) - 20, 28);
            GameData.setPaint(graphics, 11053224);
            Lists.drawFrameBorder(graphics, getMenuX(this) + 10, index * 35 + listTop, getTopOffset(this) - 20, 28);
         }

         GameUtil.drawText(StringDecoder.getSmallFont(), graphics, items[index], getMenuX(this) + getTopOffset(this) / 2, index * 35 + listTop + 8, 2);
      }

      super.render(graphics);
      GameData.drawOverlay(graphics, GameUtil.getOverlayX(this), GuardedAccessors.getLeftButton(this), MathUtil.getRightButton(this));
   }

   @Override
   public final void processPending() {
      // Any of key states 2, 4, 6 or 8 flips between the two rows; from -1 the first press selects
      // row 0.
      if (GuardedAccessors.getKeyStates()[2] || GuardedAccessors.getKeyStates()[4] || GuardedAccessors.getKeyStates()[6] || GuardedAccessors.getKeyStates()[8]) {
         this.selectedIndex = getSelectedIndex(this) == 0 ? 1 : 0;
      }

      // The touch area starts 45 below the panel top and is 70 high, exactly two 35-pixel rows,
      // and a touch anywhere in it posts 1000 even when no tap updated the row.
      if (GameUtil.isTouched() && Lists.containsTouch(getMenuX(this) + 10, getMenuY(this) + 45, getTopOffset(this) - 10, 70)) {
         if (GuardedAccessors.isTapped()) {
            // For example, a tap 40 pixels below menuY + 45 gives 40 / 35 = row 1.
            this.selectedIndex = (GameData.getTouchY() - (getMenuY(this) + 45)) / 35;
         }

         ObfuscatedHelpers.postEvent(this, 1000, null);
      }

      super.processPending();
      GameUtil.endFrame();
   }

   @Override
   public final void start() {
      Board2.count = Lists.getHeight();
      if (Lists.getPlatform() == 2) {
         GameData.resetScreen();
      } else {
         Lists.getColorMode();
         GameData.resetScreen();
      }

      super.start();
      if (GameUtil.getSelected() != null) {
         Board2.selectedIndex = null;
      }

      // A random column from the remainder modulo 9, replaced by 4 when it is 5 or when the colour
      // mode is 6.
      FrameComputer.cursorCol = (byte)(GameUtil.nextRandom() % 9L);
      if (FrameComputer.cursorCol == 5 || Lists.getColorMode() == 6) {
         FrameComputer.cursorCol = 4;
      }

      GameUtil.setActive(true);
      Board2.rawData = 100;
      // Panels are 170 by 175, or 126 by 160 on screens 128 wide or at most 208 high.
      this.topOffset = 170;
      this.leftOffset = 175;
      if (Lists.getWidth() == 128 || Lists.getHeight() <= 208) {
         this.topOffset = 126;
         this.leftOffset = 160;
      }

      // On 240x320 this gives menuX = 120 - 85 = 35 and menuY = 160 - 87 = 73; on a 208-high
      // screen menuY is 104 - 80 = 24, then 14 after the shift for heights up to 250.
      this.menuX = Lists.getWidth() / 2 - getTopOffset(this) / 2;
      this.menuY = Lists.getHeight() / 2 - getLeftOffset(this) / 2;
      if (Lists.getHeight() <= 250) {
         this.menuY = getMenuY(this) - 10;
      }

      // targetB is built with this screen and code 1000, the code handleMessage acts on.
      this.targetB = new Widget(StringDecoder.isWideScreen() ? Lists.getFullLabel() : StringDecoder.getShortLabel(), this, 1000, null);
      this.targetC = new Widget(ObfuscatedHelpers.getLabelText(), ObfuscatedHelpers.getIconId(), 8885, null);
      // Wide screens start with nothing selected; others preselect row 0 so keys alone can
      // confirm.
      this.selectedIndex = -1;
      if (!StringDecoder.isWideScreen()) {
         this.selectedIndex = 0;
      }

      // On wide screens at least 320 wide, the two button widths are set to centre offsets -35 and
      // +88, e.g. 125 and 248 at width 320, and both heights to screen height minus 26.
      if (StringDecoder.isWideScreen() && Lists.getWidth() >= 320) {
         GuardedAccessors.getLeftButton(this).width = Lists.getWidth() / 2 - 35;
         MathUtil.getRightButton(this).width = Lists.getWidth() / 2 + 88;
         Widget leftButton = GuardedAccessors.getLeftButton(this);
         Widget rightButton = MathUtil.getRightButton(this);
         int buttonY = Lists.getHeight() - 26;
         rightButton.height = buttonY;
         leftButton.height = buttonY;
      }
   }

   /**
    * After this, getShortTable yields null until cinitclone rebuilds the table.
    */
   public static void clears() {
      shortTable = null;
   }
}
