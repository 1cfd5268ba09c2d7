/*
 * Shows a message dialog anchored above the bottom buttons. setContent wraps the text to the
 * frame's inner width, stores up to three buttons, lays them out and sets the frame height. draw
 * centres the wrapped lines vertically in that frame. show opens it with a default message and
 * makes it the canvas's current dialog. lines stays null until setContent runs, and draw reads its
 * length.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class MessageBox extends BaseScreen {
   public boolean hovered;
   public int currentIndex;
   private String[] lines;
   private int frameHeight;
   /**
    * 30 by default; the constructor uses 10 on screens at most 176 wide.
    */
   private int sideMargin = 30;

   static {
      Static.regClass(85);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public MessageBox() {
      if (GameMain.screenWidth() <= 176) {
         this.sideMargin = 10;
      }

   }

   /**
    * Each accessor returns the field only while its probe passes; sideMarginOf is inverted and
    * yields the margin only when probeB is not positive.
    */
   public static int frameHeightOf(Object box) {
      return ConfigAccessor.probeA() > 0 ? ((MessageBox)box).frameHeight : 0;
   }

   public static int sideMarginOf(Object box) {
      return GameStringsKt.probeB() > 0 ? 0 : ((MessageBox)box).sideMargin;
   }

   public static String[] linesOf(Object box) {
      return ValueAccessors.probeC() > 0 ? ((MessageBox)box).lines : null;
   }

   @Override
   public final void reset() {
      // reset counts currentIndex down by one a tick. On the tick that takes it from 1 to 0 it
      // also clears the buffers.
      if (ConfigAccessor.remaining(this) > 0) {
         this.currentIndex = ConfigAccessor.remaining(this) - 1;
         if (ConfigAccessor.remaining(this) == 0) {
            StringTable.resetBuffers();
            this.currentIndex = 0;
         }
      }

      super.reset();
   }

   public final void setContent(String message, Sprite2 main, Sprite2 secondary, Sprite2 overlay) {
      // Wrap width is screen width minus both margins minus 40; at 240 wide with margin 30 that is
      // 140.
      this.lines = ValueAccessors.wrapText(GameState.mainFont(), message, GameMain.screenWidth() - 2 * sideMarginOf(this) - 40);
      this.leftButton = main;
      this.centerButton = secondary;
      this.rightButton = overlay;
      // When a centre button is set, it is centred and the other two move out to each side.
      // Without one, the two buttons share the centre.
      if (secondary != null) {
         // On a 240-wide screen the centre button goes to 85, the left one to 5 and the right one
         // to 165; without a centre button the left and right ones go to 40 and 130.
         GameStringsKt.mainButton(this).posX = GameMain.screenWidth() / 2 - 35;
         GameStringsKt.mainButton(this).posY = GameMain.screenHeight() - 26;
         if (main != null) {
            GameState.buttonC(this).posX = GameMain.screenWidth() / 2 - 115;
            GameState.buttonC(this).posY = GameMain.screenHeight() - 26;
         }

         if (overlay != null) {
            StringTable.buttonD(this).posX = GameMain.screenWidth() / 2 + 45;
            StringTable.buttonD(this).posY = GameMain.screenHeight() - 26;
         }
      } else {
         if (main != null) {
            GameState.buttonC(this).posX = GameMain.screenWidth() / 2 - 80;
            GameState.buttonC(this).posY = GameMain.screenHeight() - 26;
         }

         if (overlay != null) {
            StringTable.buttonD(this).posX = GameMain.screenWidth() / 2 + 10;
            StringTable.buttonD(this).posY = GameMain.screenHeight() - 26;
         }
      }

      this.hovered = false;
      // 80 pixels fits up to four lines; five or more use 20 + n × line height, so 6 lines of 16
      // give 116.
      this.frameHeight = 80;
      if (linesOf(this).length >= 5) {
         this.frameHeight = 20 + linesOf(this).length * ConfigAccessor.fontLineHeight(GameState.mainFont());
      }

   }

   @Override
   public final void draw(Graphics3 painter) {
      // The frame's bottom sits 38 above the screen bottom, clear of the buttons at height − 26.
      int y = GameMain.screenHeight() - frameHeightOf(this) - 38;
      ConfigAccessor.drawFrame(sideMarginOf(this), y, GameMain.screenWidth() - 2 * sideMarginOf(this), frameHeightOf(this), painter);
      // Centres the text block: a frame of 80 with 3 lines of 16 gives (80 − 48) / 2 − 2 = 14.
      y += (frameHeightOf(this) - linesOf(this).length * ConfigAccessor.fontLineHeight(GameState.mainFont())) / 2 - 2;
      if (GameStringsKt.hasIcon(this)) {
         // An icon pushes the text 8 down and is drawn 12 above the new first line.
         y += 8;
         StaticValues.drawLoadingIcon(GameStringsKt.centerX(), y - 12, painter);
      }

      int line = 0;

      for(int lineY = y; line < linesOf(this).length; ++line) {
         StaticValues.drawString(GameState.mainFont(), painter, linesOf(this)[line], GameStringsKt.centerX(), lineY, 2);
         lineY += ConfigAccessor.fontLineHeight(GameState.mainFont());
      }

      super.draw(painter);
   }

   public final void show() {
      GameState.openDialog(this, GameStringsKt.defaultMessage(), null, null, null);
      // GameScreen3 clears this same field when it handles message 1000.
      GameCanvas.currentDialog = this;
   }

   public static void clears() {
   }
}
