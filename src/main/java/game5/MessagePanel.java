/*
 * Shows a wrapped message in a box above the bottom edge, with up to three buttons in a row along
 * the bottom. setMessage must run before render: it wraps the text, stores and places the buttons,
 * and sets the box height. show passes the default button through ConfigAccessor.showMessage and
 * makes the panel the current dialog. refresh counts the timer down and calls Config.stop when it
 * reaches zero. The static getters return a field only when a global check passes, otherwise 0 or
 * null.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import game.main4.GameCanvas;

// Panel that shows a wrapped message with up to three buttons
public final class MessagePanel extends BasePanel {
   /**
    * Frames left before Config.stop runs; refresh leaves a value of 0 or less alone.
    */
   public int timer;
   public boolean animating;
   private int contentHeight;
   private String[] lines;
   /**
    * Horizontal margin on each side of the box, also taken off the wrap width.
    */
   private int rowHeight;

   public static void clears() {
   }


   public MessagePanel() {
      rowHeight = 30;
      // Narrow screens of 176 px or less shrink the margin from 30 to 10.
      if (GameStateGuards.screenWidth() <=  176) {
         rowHeight = 10;
      }

   }

   public final void setMessage(String string, Sprite2 button, Sprite2 button2, Sprite2 button3) {
      // The wrap width is the screen width minus both margins and 40 more, so with width 240 and
      // margin 30 it is 240 - (60 + 40) = 140.
      lines = Math2.wrapText(ConfigAccessor.getFont(), string, GameStateGuards.screenWidth() - ((getRowHeight(this) << 1) + 40));
      topPanel = button;
      leftPanel = button2;
      rightPanel = button3;
      // With a middle button the three sit 80 px apart (center - 115, center - 35, center + 45);
      // without it the remaining two sit at center - 80 and center + 10.
      if (button2 != null) {
         StringTable.getOwner(this).offsetX = GameStateGuards.screenWidth() / 2 - 35;
         StringTable.getOwner(this).offsetY = GameStateGuards.screenHeight() - 26;
         if (button != null) {
            ConfigAccessor.getTopButton(this).offsetX = GameStateGuards.screenWidth() / 2 - 115;
            ConfigAccessor.getTopButton(this).offsetY = GameStateGuards.screenHeight() - 26;
         }

         if (button3 != null) {
            Config.getExtraButton(this).offsetX = GameStateGuards.screenWidth() / 2 + 45;
            Config.getExtraButton(this).offsetY = GameStateGuards.screenHeight() - 26;
         }
      } else {
         if (button != null) {
            ConfigAccessor.getTopButton(this).offsetX = GameStateGuards.screenWidth() / 2 - 80;
            ConfigAccessor.getTopButton(this).offsetY = GameStateGuards.screenHeight() - 26;
         }

         if (button3 != null) {
            Config.getExtraButton(this).offsetX = GameStateGuards.screenWidth() / 2 + 10;
            Config.getExtraButton(this).offsetY = GameStateGuards.screenHeight() - 26;
         }
      }

      animating = false;
      // Up to four lines fit the fixed 80 px box; from five lines the height grows, so 6 lines of
      // 15 px give 6 * 15 + 20 = 110.
      contentHeight = 80;
      if (getLines(this).length >= 5) {
         contentHeight = getLines(this).length * Accessors.lineHeight(ConfigAccessor.getFont()) + 20;
      }

   }

   public final void show() {
      // The panel becomes the current dialog only after showMessage has set it up.
      ConfigAccessor.showMessage(this, StringTable.getDefaultButton(), null, null, null);
      GameCanvas.currentDialog = this;
   }

   @Override
   public final void refresh() {
      if (Accessors.getTimer(this) > 0) {
         timer = Accessors.getTimer(this) - 1;
         // Stops exactly once, on the frame the count reaches zero.
         if (Accessors.getTimer(this) == 0) {
            Config.stop();
            timer = 0;
         }
      }

      super.refresh();
   }

   @Override
   public final void render(Painter painter) {
      // The box ends 38 px above the bottom edge, leaving room for the button row; with height 320
      // and content 80 its top is 202.
      int y = GameStateGuards.screenHeight() - getContentHeight(this) - 38;
      Accessors.drawBox(getRowHeight(this), y, GameStateGuards.screenWidth() - (getRowHeight(this) << 1), getContentHeight(this), painter);
      // Centers the text block vertically, so 3 lines of 15 px in an 80 px box start at 202 + (80
      // - 45) / 2 - 2 = 217.
      int textY = y + (getContentHeight(this) - getLines(this).length * Accessors.lineHeight(ConfigAccessor.getFont())) / 2 - 2;
      if (StringTable.isAnimating(this)) {
         // Moves the text down 8 px to leave room for the icon drawn above it.
         textY += 8;
         Constants.drawIcon(StringTable.getWidth(), textY - 12, painter);
      }

      for (int line = 0; line < getLines(this).length; ++line) {
         Constants.drawText(ConfigAccessor.getFont(), painter, getLines(this)[line], StringTable.getWidth(), textY, 2);
         textY += Accessors.lineHeight(ConfigAccessor.getFont());
      }

      super.render(painter);
   }

   public static int getContentHeight(Object obj) {
      return Accessors.isActive() > 0 ? ((MessagePanel)obj).contentHeight : 0;
   }

   public static int getRowHeight(Object obj) {
      return StringTable.flag() <= 0 ? ((MessagePanel)obj).rowHeight : 0;
   }

   public static String[] getLines(Object obj) {
      return Math2.isPositive() > 0 ? ((MessagePanel)obj).lines : null;
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(85);
      cinitclone();
   }
}
