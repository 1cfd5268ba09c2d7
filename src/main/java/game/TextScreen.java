/*
 * Runs a dialog that shows a block of wrapped text above two labelled entry panels, with one panel
 * holding focus at a time. setTexts lays out the two panels from the wider title and the screen
 * width. setContent wraps the body text, resets both panels' frames and sizes, and registers the
 * dialog in MainCanvas.dialog. setContent reads the margin that setTexts stores, so the order of
 * the two calls changes the wrap width. On each frame, update picks the focused panel from keys or
 * a pointer tap, and handleKey then sends keys only to that panel.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class TextScreen extends Screen implements Listener {
   /**
    * Holds the source table for the two decoded label strings drawn in render. clears() sets it to
    * null, and cinitclone() fills it again.
    */
   private static short[] stringTable;
   public TextEntry leftPanel;
   public TextEntry rightPanel;
   private String[] lines;
   /**
    * Used as a horizontal side margin rather than a height. setTexts sets it to 40, or to 10 on
    * screens 176 pixels wide or less.
    */
   private int lineHeight;
   /**
    * Index of the focused panel: 0 for the left panel, 1 for the right.
    */
   private int selected;
   /**
    * Number of wrapped body lines; render sizes the text block at 13 pixels per line.
    */
   private int itemCount;
   /**
    * Width of the wider of the two titles, used to line up both labels and panel columns.
    */
   private int maxWidth;

   static {
      Static.regClass(145);
      cinitclone();
   }

   public static void cinitclone() {
      stringTable = new short[]{2551, 2541, 3102, 3076};
   }

   public static short[] stringTable() {
      return ConnectionFactory.getStatus() >= 0?stringTable:null;
   }

   /**
    * Each static accessor returns the field only when its global check passes, and returns 0 or
    * null otherwise.
    */
   public static int selectedOf(Object screen) {
      return StringTable.getState() >= 0?((TextScreen)screen).selected:0;
   }

   public static int maxWidthOf(Object screen) {
      return ConstantAccessors.getMode() > 0?((TextScreen)screen).maxWidth:0;
   }

   public static int lineHeightOf(Object screen) {
      return GameResources2.getPhase() < 0?((TextScreen)screen).lineHeight:0;
   }

   public static void drawLines(Object painter, int x, int y, int width, int height, Object lines, Object image) {
      if(ConstantAccessors.getMode() > 0) {
         UiPainter.drawTextLines((Painter)painter, x, y, width, height, (String[])lines, (Image)image);
      }

   }

   public static int itemCountOf(Object screen) {
      return StringTable.getState() >= 0?((TextScreen)screen).itemCount:0;
   }

   public static int seedOf(Object key) {
      return StringTable.getState() >= 0?GameResources2.keyOf(key):0;
   }

   public static String decodeTextStr(Object table, int index, int length, int key) {
      return StaticAccessors.getFlag() < 0?StringConstants.decodeString((short[])table, index, length, key):null;
   }

   public static String decodeTextAlt(Object table, int index, int length, int key) {
      return GameResources2.getPhase() <= 0?ConnectionFactory.decodeString((short[])table, index, length, key):null;
   }

   public static String[] linesOf(Object screen) {
      return GameResources2.getPhase() < 0?((TextScreen)screen).lines:null;
   }

   public TextScreen() {
      new Sprite3(GameResources.getEmptyFrame(), 1000, null);
      this.leftPanel = new TextEntry();
      this.rightPanel = new TextEntry();
   }

   @Override
   public final void update() {
      // Key state 8 is tested after key state 2, so when both are pressed the right panel wins.
      if(ConnectionFactory.getKeyStates()[2]) {
         this.selected = 0;
      }

      if(ConnectionFactory.getKeyStates()[8]) {
         this.selected = 1;
      }

      // Focus flags are applied before the pointer test below, so a tap shows its effect on the
      // next update.
      if(selectedOf(this) == 0) {
         ConstantAccessors.getLeftPanel(this).dirty = true;
         GameResources.getRightPanel(this).dirty = false;
         this.cursor = GameResources2.cursorFor(ConstantAccessors.getLeftPanel(this));
         StringConstants.refreshPanel(ConstantAccessors.getLeftPanel(this));
      } else {
         ConstantAccessors.getLeftPanel(this).dirty = false;
         GameResources.getRightPanel(this).dirty = true;
         this.cursor = GameResources2.cursorFor(GameResources.getRightPanel(this));
         StringConstants.refreshPanel(GameResources.getRightPanel(this));
      }

      // a pointer press inside a panel selects it
      if(StringConstants.hasInput() && ConstantAccessors.isActive() && ConnectionFactory.isConnected()) {
         if(GameResources.isPointerInRect(ConnectionFactory.getPanelX(ConstantAccessors.getLeftPanel(this)), StringConstants.getPanelY(ConstantAccessors.getLeftPanel(this)), ConstantAccessors.getPanelWidth(ConstantAccessors.getLeftPanel(this)), StaticAccessors.getPanelHeight(ConstantAccessors.getLeftPanel(this)))) {
            this.selected = 0;
         }

         // If the two rectangles overlap, this second test runs last, so the right panel takes the
         // tap.
         if(GameResources.isPointerInRect(ConnectionFactory.getPanelX(GameResources.getRightPanel(this)), StringConstants.getPanelY(GameResources.getRightPanel(this)), ConstantAccessors.getPanelWidth(GameResources.getRightPanel(this)), StaticAccessors.getPanelHeight(GameResources.getRightPanel(this)))) {
            this.selected = 1;
         }
      }

      if(StaticAccessors.getBackButton(this) != null) {
         // The buttons are placed relative to the screen centre, 26 pixels above the bottom. For
         // example, at width 320 the back button sits at x 0, OK at 125 and the extra icon at 248.
         StaticAccessors.getBackButton(this).offsetX = GameResources.getWidth() / 2 - 160;
         StaticAccessors.getBackButton(this).offsetY = GameResources.getHeight() - 26;
      }

      if(GameResources2.getOkButton(this) != null) {
         GameResources2.getOkButton(this).offsetX = GameResources.getWidth() / 2 - 35;
         GameResources2.getOkButton(this).offsetY = GameResources.getHeight() - 26;
      }

      if(StringConstants.getExtraIcon(this) != null) {
         StringConstants.getExtraIcon(this).offsetX = GameResources.getWidth() / 2 + 88;
         StringConstants.getExtraIcon(this).offsetY = GameResources.getHeight() - 26;
      }

      super.update();
   }

   @Override
   public final void handleKey(int keyCode) {
      // Keys go only to the focused panel; the base screen then handles the same key as well.
      if(selectedOf(this) == 0) {
         ConstantAccessors.handleKey(ConstantAccessors.getLeftPanel(this), keyCode);
      } else {
         ConstantAccessors.handleKey(GameResources.getRightPanel(this), keyCode);
      }

      super.handleKey(keyCode);
   }

   @Override
   public final void render(Painter painter) {
      StringConstants.prepareRender();
      // The text block grows upward from the bottom. For example, 3 lines give a height of 3*13+80
      // = 119, starting at y = height - 124 - top margin, inset by the margin on both sides.
      drawLines(painter, lineHeightOf(this), GameResources.getHeight() - 85 - StringConstants.getTopMargin() - itemCountOf(this) * 13, GameResources.getWidth() - (lineHeightOf(this) << 1), itemCountOf(this) * 13 + 80, linesOf(this), null);
      // label left of each panel: panel text followed by a decoded string
      BitmapFont leftFont = StaticAccessors.getFont();
      StringBuffer leftText = new StringBuffer(ConnectionFactory.toText(GameResources.getTextId(ConstantAccessors.getLeftPanel(this))));
      short[] leftTable = stringTable();
      int leftSeed = seedOf(ConnectionFactory.getKeyA());
      // The label is the panel's text plus a decoded string, drawn 5 pixels left of the widest
      // title's slot. The decode index, length and key are each a constant XOR seedOf of a key
      // object.
      ConstantAccessors.drawText(leftFont, painter, StaticAccessors.toStringOf(StaticAccessors.appendDecoded(leftText, decodeTextAlt(leftTable, 0x1ac984 ^ seedOf(ConstantAccessors.getKeyC()), 0x1ab286 ^ seedOf(StringConstants.getKeyD()), 0x1aa26d ^ leftSeed))), ConnectionFactory.getPanelX(ConstantAccessors.getLeftPanel(this)) - maxWidthOf(this) - 5, StringConstants.getPanelY(ConstantAccessors.getLeftPanel(this)) + 5, 0);
      ConnectionFactory.paintPanel(ConstantAccessors.getLeftPanel(this), painter);
      ConnectionFactory.fillRect(painter, 0, 0, GameResources.getWidth(), GameResources.getHeight());
      BitmapFont rightFont = StaticAccessors.getFont();
      StringBuffer rightText = new StringBuffer(ConnectionFactory.toText(GameResources.getTextId(GameResources.getRightPanel(this))));
      short[] rightTable = stringTable();
      int rightSeed = seedOf(GameResources.getKeyF());
      // Same layout as the left label, but it uses decodeTextStr and its own key objects.
      ConstantAccessors.drawText(rightFont, painter, StaticAccessors.toStringOf(StaticAccessors.appendDecoded(rightText, decodeTextStr(rightTable, 0x1ac505 ^ seedOf(StaticAccessors.getKeyE()), 0x1aabd5 ^ seedOf(ConnectionFactory.getKeyB()), 0x1acda0 ^ rightSeed))), ConnectionFactory.getPanelX(GameResources.getRightPanel(this)) - maxWidthOf(this) - 5, StringConstants.getPanelY(GameResources.getRightPanel(this)) + 5, 0);
      ConnectionFactory.paintPanel(GameResources.getRightPanel(this), painter);
      super.render(painter);
   }

   /**
    * Events are ignored.
    */
   @Override
   public final void onEvent(int event, Object data) {
   }

   public final void setContent(String text, Sprite3 owner, Sprite3 left, int leftSize, int rightSize) {
      GameResources.setFrame(ConstantAccessors.getLeftPanel(this), GameResources.getEmptyFrame());
      GameResources.setSize(ConstantAccessors.getLeftPanel(this), leftSize);
      GameResources.setFrame(GameResources.getRightPanel(this), GameResources.getEmptyFrame());
      GameResources.setSize(GameResources.getRightPanel(this), rightSize);
      // The wrap width is the screen width minus three margins; for example, 240 - 3*40 = 120.
      // itemCount comes from a second wrap at the same width.
      this.lines = StringTable.wrapText(StaticAccessors.getFont(), text, GameResources.getWidth() - lineHeightOf(this) * 3);
      this.itemCount = GameResources2.countLines(StaticAccessors.wrapLines(StaticAccessors.getFont(), text, GameResources.getWidth() - lineHeightOf(this) * 3));
      this.owner = owner;
      this.left = left;
      // Registering here makes this the canvas's current dialog.
      MainCanvas.dialog = this;
   }

   public final void setTexts(String leftTitle, String rightTitle) {
      // Takes the larger of the two title widths; on a tie the right title's width is used, which
      // is the same value.
      this.maxWidth = ConnectionFactory.stringWidth(StaticAccessors.getFont(), leftTitle) > ConnectionFactory.stringWidth(StaticAccessors.getFont(), rightTitle)?ConnectionFactory.stringWidth(StaticAccessors.getFont(), leftTitle):ConnectionFactory.stringWidth(StaticAccessors.getFont(), rightTitle);
      this.lineHeight = 40;
      this.selected = 0;
      if(GameResources.getWidth() <= 176) {
         this.lineHeight = 10;
      }

      // Each panel starts maxWidth+10 past the margin, and its width ends it at screenWidth -
      // margin - 10.
      ConstantAccessors.getLeftPanel(this).column = lineHeightOf(this) + maxWidthOf(this) + 10;
      ConstantAccessors.getLeftPanel(this).row = GameResources.getHeight() - StaticAccessors.getLineHeight() * 2 - 50;
      ConstantAccessors.getLeftPanel(this).width = GameResources.getWidth() - lineHeightOf(this) * 2 - maxWidthOf(this) - 20;
      ConstantAccessors.getLeftPanel(this).height = StaticAccessors.getLineHeight() + 2;
      ConstantAccessors.getLeftPanel(this).dirty = true;
      ConstantAccessors.getLeftPanel(this).title = leftTitle;
      GameResources.getRightPanel(this).column = lineHeightOf(this) + maxWidthOf(this) + 10;
      // The right panel sits one line height plus 7 pixels below the left one. For example, with a
      // 12-pixel line the rows are H-74 and H-55, leaving 5 pixels between panels that are 14
      // pixels high.
      GameResources.getRightPanel(this).row = GameResources.getHeight() - StaticAccessors.getLineHeight() - 43;
      GameResources.getRightPanel(this).width = GameResources.getWidth() - lineHeightOf(this) * 2 - maxWidthOf(this) - 20;
      GameResources.getRightPanel(this).height = StaticAccessors.getLineHeight() + 2;
      GameResources.getRightPanel(this).title = rightTitle;
      // Focus starts on the left panel, matching selected = 0 and the left panel's dirty flag set
      // above.
      this.cursor = GameResources2.cursorFor(ConstantAccessors.getLeftPanel(this));
   }

   public static void clears() {
      stringTable = null;
   }
}
