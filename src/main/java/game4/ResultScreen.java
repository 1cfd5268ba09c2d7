/*
 * Shows a block of word-wrapped text near the bottom of the screen above a focused bounds region,
 * with up to three buttons in a row below it. The constructor sizes the bounds from the screen
 * size, the margin and the top bar height. load then wraps the text to the width left between the
 * margins, places the buttons and sets this screen as GameCanvas.currentDialog. draw paints the
 * text, then the bounds, then the base class content, while commands and reset reach the bounds
 * before the base class handles them.
 */
package game4;

import game4.main.ConnectionFactory;
import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import game4.main.GameCanvas;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import javax.microedition.lcdui.Image;

public final class ResultScreen extends BaseScreen {

   private String[] lines;
   public MultiTapInput input;
   /**
    * Horizontal margin in pixels: 40, or 10 on screens 176 pixels wide or less, and used only
    * while getMargin's flag check is negative.
    */
   private int seed = 40;


   public ResultScreen() {
      super();
      // Narrow screens get a smaller margin
      if(app.main3.GameMain.getWidth() <= 176) {
         this.seed = 10;
      }

      input = new MultiTapInput();
      // The bounds are inset by margin plus 10 on each side; for example, a screen width of 240
      // and a margin of 40 give x 50 and width 140.
      GameState.getBounds(this).x = getMargin(this) + 10;
      GameState.getBounds(this).y = app.main3.GameMain.getHeight() - GameState.getTopBarHeight() - 43;
      GameState.getBounds(this).width = app.main3.GameMain.getWidth() - (getMargin(this) + 10) * 2;
      GameState.getBounds(this).height = GameState.getTopBarHeight() + 2;
      GameState.getBounds(this).focused = true;
      rightButton = app.main3.GameStringsKt.createOverlay(GameState.getBounds(this));
   }

   public static void clears() {}

   public static void cinitclone() {}

   public static void drawTextLines(Object painter, int x, int y, int width, int height, Object textLines, Object image) {
      // Nothing is drawn while the connection status is negative.
      if(ConnectionFactory.getStatus() >= 0) {
         Painter.drawTextLines((Graphics3)painter, x, y, width, height, (String[])textLines, (Image)image);
      }

   }

   public static int getMargin(Object screen) {
      // Returns 0 instead of the margin whenever StringDecoder.getFlag() is not negative, so the
      // text then spans the full width.
      return StringDecoder.getFlag() < 0?((ResultScreen)screen).seed:0;
   }

   public static String[] getLines(Object screen) {
      // Like getMargin, this yields null rather than the wrapped lines when the flag is not
      // negative.
      return StringDecoder.getFlag() < 0?((ResultScreen)screen).lines:null;
   }

   @Override
   public final void handleCommand(int command) {
      StaticValues.setCommand(GameState.getBounds(this), command);
      super.handleCommand(command);
   }

   @Override
   public final void reset() {
      StringTable.resetBounds(GameState.getBounds(this));
      super.reset();
   }

   @Override
   public final void draw(Graphics3 painter) {
      StringTable.beginFrame();
      // The text box is 69 pixels tall and starts 77 pixels above the bottom, raised further by
      // the top offset, and its width subtracts the margin on both sides.
      drawTextLines(painter, getMargin(this), app.main3.GameMain.getHeight() - 77 - StringTable.getTopOffset(), app.main3.GameMain.getWidth() - (getMargin(this) << 1), 69, getLines(this), null);
      ConnectionFactory.paintBounds(GameState.getBounds(this), painter);
      super.draw(painter);
   }

   public final void load(String text, Sprite2 sprite, int index) {
      try {
         GameMain.setAnchor(GameState.getBounds(this), GameMain.getAnchor());
         GameMain.setIndex(GameState.getBounds(this), index);
         // The wrapping width must match the width passed to drawTextLines in draw, since both are
         // the screen width minus twice the margin.
         this.lines = ValueAccessors.wrapText(GameState.getFont(), text, app.main3.GameMain.getWidth() - (getMargin(this) << 1));
         leftButton = new Sprite2(StaticValues.getX(), StaticValues.getMainCanvas(), 8882, null);
         this.centerButton = sprite;
         if(GameState.getMainTimer(this) != null) {
            // Centres the three buttons on one row 26 pixels above the bottom edge, at
            // offsets -160, -35 and +88 from the screen centre.
            GameState.getMainTimer(this).posX = app.main3.GameMain.getWidth() / 2 - 160;
            GameState.getMainTimer(this).posY = app.main3.GameMain.getHeight() - 26;
         }

         if(GameStringsKt.rightButtonOf(this) != null) {
            GameStringsKt.rightButtonOf(this).posX = app.main3.GameMain.getWidth() / 2 - 35;
            GameStringsKt.rightButtonOf(this).posY = app.main3.GameMain.getHeight() - 26;
         }

         if(StringTable.getCenterButton(this) != null) {
            StringTable.getCenterButton(this).posX = app.main3.GameMain.getWidth() / 2 + 88;
            StringTable.getCenterButton(this).posY = app.main3.GameMain.getHeight() - 26;
         }

         GameCanvas.currentDialog = this;
      } catch (Exception e) {
         // If an exception occurs, it goes to handleError, so the screen can stay partly set up
         // and currentDialog unchanged.
         GameState.handleError(e);
      }

   }

   static {
      // Runs once, when the class is first initialized.
      Static.regClass(25);
      cinitclone();
   }
}
