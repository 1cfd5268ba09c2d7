/*
 * Shows a block of wrapped text above a MultiTapField panel and a bottom row of up to three
 * buttons. The constructor sizes the panel from the screen dimensions. `open` wraps the text,
 * creates a button, places the buttons and makes this screen the active dialog. Updates, keys and
 * painting go to the panel before the superclass.
 */
package game6;

import game6.main.CodeTable;
import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Image;

public final class InfoScreen extends GameScreen {
   public MultiTapField panel;
   private String[] labels;
   /**
    * Side margin in pixels: 40 by default, 10 on screens 176 pixels wide or narrower.
    */
   private int spacing = 40;

   static {
      Static.regClass(25);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public InfoScreen() {
      super();
      if(MainAccess.getScreenWidth() <= 176) {
         this.spacing = 10;
      }

      this.panel = new MultiTapField();
      // The panel is inset 10 pixels past the margin on both sides, e.g. a 240-wide screen with
      // margin 40 gives left 50 and width 240 - 100 = 140.
      ValueLookup.getPanel(this).left = getSpacing(this) + 10;
      ValueLookup.getPanel(this).top = MainAccess.getScreenHeight() - ValueLookup.getTitleHeight() - 43;
      ValueLookup.getPanel(this).width = MainAccess.getScreenWidth() - (getSpacing(this) + 10) * 2;
      ValueLookup.getPanel(this).height = ValueLookup.getTitleHeight() + 2;
      ValueLookup.getPanel(this).visible = true;
      this.hudTimer = Controls.createHud(ValueLookup.getPanel(this));
   }

   public static void drawTextLines(Object graphics, int x, int y, int width, int height, Object lines, Object image) {
      if(ConstantsHolder.getState() >= 0) {
         FrameRenderer.drawTextLines((ScaledGraphics)graphics, x, y, width, height, (String[])lines, (Image)image);
      }

   }

   public static int getSpacing(Object screen) {
      // Yields the stored margin only while StringDecoder's state is negative, otherwise 0.
      return StringDecoder.getState() < 0?((InfoScreen)screen).spacing:0;
   }

   public static String[] getLabels(Object screen) {
      // Yields the wrapped lines only while StringDecoder's state is negative, otherwise null.
      return StringDecoder.getState() < 0?((InfoScreen)screen).labels:null;
   }

   @Override
   public final void update() {
      CodeTable.update(ValueLookup.getPanel(this));
      super.update();
   }

   @Override
   public final void onKeyCode(int keyCode) {
      Strings.handleKey(ValueLookup.getPanel(this), keyCode);
      super.onKeyCode(keyCode);
   }

   public final void open(String text, Button button, int depth) {
      try {
         MainAccess.setPanelMode(ValueLookup.getPanel(this), MainAccess.getPanelMode());
         MainAccess.setPanelDepth(ValueLookup.getPanel(this), depth);
         // Wrap width is the screen width minus the margin on each side, e.g. 176 - 20 = 156.
         this.labels = StringTable2.wrapText(ValueLookup.getFont(), text, MainAccess.getScreenWidth() - (getSpacing(this) << 1));
         this.timerFrame = new Button(Strings.getCommandText(), Strings.getCommandType(), 8882, null);
         this.inputTimer = button;
         if(ValueLookup.getOkButton(this) != null) {
            // Buttons sit 26 pixels above the bottom, offset from the centre by -160, -35 and +88;
            // each is placed only if present.
            ValueLookup.getOkButton(this).posX = MainAccess.getScreenWidth() / 2 - 160;
            ValueLookup.getOkButton(this).posY = MainAccess.getScreenHeight() - 26;
         }

         if(Controls.getLeftButton(this) != null) {
            Controls.getLeftButton(this).posX = MainAccess.getScreenWidth() / 2 - 35;
            Controls.getLeftButton(this).posY = MainAccess.getScreenHeight() - 26;
         }

         if(CodeTable.getMenuButton(this) != null) {
            CodeTable.getMenuButton(this).posX = MainAccess.getScreenWidth() / 2 + 88;
            CodeTable.getMenuButton(this).posY = MainAccess.getScreenHeight() - 26;
         }

         // Registered last, so a failure earlier leaves the previous dialog active.
         MainGameCanvas.activeDialog = this;
      } catch (Exception e) {
         // Errors are logged and swallowed; the caller is not told.
         ValueLookup.logError(e);
      }
   }

   @Override
   public final void render(ScaledGraphics graphics) {
      CodeTable.prepareRender();
      // The text box is 69 pixels high and is drawn before the panel and superclass, which paint
      // over it.
      drawTextLines(graphics, getSpacing(this), MainAccess.getScreenHeight() - 77 - CodeTable.getTitleOffset(), MainAccess.getScreenWidth() - (getSpacing(this) << 1), 69, getLabels(this), null);
      ConstantsHolder.paintPanel(ValueLookup.getPanel(this), graphics);
      super.render(graphics);
   }

   public static void clears() {
   }
}
