/*
 * A text dialog. setItems wraps the given text to fit inside side margins, places up to three
 * buttons along the bottom edge according to which widgets are supplied, and sizes the box from
 * the number of lines. draw then frames that box just above the buttons and centres the lines in
 * it vertically. setItems must run before draw, because draw reads the lines and height that
 * setItems fills in, and show opens the dialog as the canvas's current dialog.
 */
package unnamed;

import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class ItemMenu extends GameScreen2 {
   public boolean dirty;
   public int timer;
   private String[] lines;
   private int contentHeight;
   /**
    * Horizontal margin on each side of the frame; the constructor drops it from 30 to 10 on
    * screens at most 176 wide, which also widens the wrap width in setItems.
    */
   private int itemSpacing = 30;

   static {
      Static.regClass(85);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public ItemMenu() {
      if (Lists.getWidth() <= 176) {
         this.itemSpacing = 10;
      }

   }

   // Guarded accessors: each returns the default value when its check fails.
   public static int getContentHeight(Object instance) {
      return GuardedAccessors.probe() > 0 ? ((ItemMenu)instance).contentHeight : 0;
   }

   public static int getItemSpacing(Object instance) {
      return ObfuscatedHelpers.audioCheck() <= 0 ? ((ItemMenu)instance).itemSpacing : 0;
   }

   public static String[] getLines(Object instance) {
      return MathUtil.checkTiming() > 0 ? ((ItemMenu)instance).lines : null;
   }

   @Override
   public final void releaseResources() {
      if (GuardedAccessors.getCountdown(this) > 0) {
         this.timer = GuardedAccessors.getCountdown(this) - 1;
         if (GuardedAccessors.getCountdown(this) == 0) {
            StringDecoder.stopTimer();
            this.timer = 0;
         }
      }

      super.releaseResources();
   }

   public final void setItems(String text, Widget channel, Widget inputChannel, Widget outputChannel) {
      // The wrap width is the screen width less both margins and 40 more, e.g. 240 - (30*2 + 40) =
      // 140, or 176 - (10*2 + 40) = 116 on a narrow screen.
      this.lines = MathUtil.wrapText(GameData.getFont(), text, Lists.getWidth() - ((getItemSpacing(this) << 1) + 40));
      this.channel = channel;
      this.inputChannel = inputChannel;
      this.outputChannel = outputChannel;
      // With an input widget the width fields get centre offsets of -115, -35 and +45, 80 apart;
      // without it the middle and right ones get -80 and +10. Each button's height field gets
      // screen height minus 26.
      if (inputChannel != null) {
         ObfuscatedHelpers.getLeftButton(this).width = Lists.getWidth() / 2 - 35;
         ObfuscatedHelpers.getLeftButton(this).height = Lists.getHeight() - 26;
         if (channel != null) {
            GameData.getMiddleButton(this).width = Lists.getWidth() / 2 - 115;
            GameData.getMiddleButton(this).height = Lists.getHeight() - 26;
         }

         if (outputChannel != null) {
            StringDecoder.getRightButton(this).width = Lists.getWidth() / 2 + 45;
            StringDecoder.getRightButton(this).height = Lists.getHeight() - 26;
         }
      } else {
         if (channel != null) {
            GameData.getMiddleButton(this).width = Lists.getWidth() / 2 - 80;
            GameData.getMiddleButton(this).height = Lists.getHeight() - 26;
         }

         if (outputChannel != null) {
            StringDecoder.getRightButton(this).width = Lists.getWidth() / 2 + 10;
            StringDecoder.getRightButton(this).height = Lists.getHeight() - 26;
         }
      }

      this.dirty = false;
      // The box is 80 high for up to four lines; from five lines it grows with the text, e.g. six
      // 15-pixel lines give 6*15 + 20 = 110.
      this.contentHeight = 80;
      if (getLines(this).length >= 5) {
         this.contentHeight = getLines(this).length * GuardedAccessors.lineHeight(GameData.getFont()) + 20;
      }

   }

   @Override
   public final void draw(ScaledGraphics graphics) {
      // The frame sits 38 pixels above the bottom edge, and the first line starts where the text
      // block is centred in it, e.g. 80 high with 3 lines of 15 gives y + (80 - 45)/2 - 2 = y +
      // 15.
      int y = Lists.getHeight() - getContentHeight(this) - 38;
      GuardedAccessors.drawFrame(getItemSpacing(this), y, Lists.getWidth() - (getItemSpacing(this) << 1), getContentHeight(this), graphics);
      y += (getContentHeight(this) - getLines(this).length * GuardedAccessors.lineHeight(GameData.getFont())) / 2 - 2;
      // When focused, the text moves down 8 and an icon is drawn 12 pixels above the first line.
      if (ObfuscatedHelpers.hasFocus(this)) {
         y += 8;
         GameUtil.drawIcon(ObfuscatedHelpers.getCenter(), y - 12, graphics);
      }

      for(int index = 0; index < getLines(this).length; ++index) {
         GameUtil.drawText(GameData.getFont(), graphics, getLines(this)[index], ObfuscatedHelpers.getCenter(), y, 2);
         y += GuardedAccessors.lineHeight(GameData.getFont());
      }

      super.draw(graphics);
   }

   /**
    * Marking it as GameCanvas.dialog after opening makes it the canvas's active dialog.
    */
   public final void show() {
      GameData.openScreen(this, ObfuscatedHelpers.getScreenId(), null, null, null);
      GameCanvas.dialog = this;
   }

   public static void clears() {
   }
}
