/*
 * Runs a character-creation screen with a name text field and two option selectors. Its state is
 * static and shared across calls. pageIndex picks the first option and a row of the layout tables,
 * rowIndex picks the second option, and focusIndex says which of the field or the two selectors
 * takes left and right keys. resetInput and onEvent move these indices with wrap-around. render
 * reads them to draw three item previews, the selector boxes and icons, and the field. Every
 * static field is read through an accessor that returns a default when its guard check fails, and
 * clears() wipes the tables until initTables() runs again.
 */
package game;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

import java.io.PrintStream;

public final class CreateCharacterScreen extends BaseScreen implements Updatable {
   /**
    * Singleton created lazily by getInstance and read back through currentInstance.
    */
   private static CreateCharacterScreen instance;
   /**
    * The name entry field, built in the constructor, added to layer 0 and re-centred on each
    * render.
    */
   private static TextInputField page;
   /**
    * First selector value; it wraps over Flags.labelIds().length, and render also uses it as a row
    * of layouts and an index into columns and rows.
    */
   private static int pageIndex;
   /**
    * Second selector value; it wraps over StringTable.cellValues()[0].length and picks the entry
    * within a layouts row.
    */
   private static int rowIndex;
   /**
    * Which row has focus: 0 is the name field, 1 the first selector, 2 the second, as handled in
    * resetInput; it wraps over StringTable.modeList().length.
    */
   private static int focusIndex;
   private static int[][] layouts;
   private static int[] columns;
   private static int[] rows;
   private static short[] labels;
   private Sprite prevButton;
   private Sprite nextButton;
   /**
    * Set to 1 or 2 by the button events and compared with focusIndex there before a selector
    * moves.
    */
   private int mode = 0;
   static {
      Static.regClass(101);
      initTables();
   }

   public static void initTables() {
      // Encoded character data passed to decodeString when render fails, to build the printed
      // error line.
      labels = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
      // One row per pageIndex, indexed by rowIndex; the chosen value is an index into
      // StringTable2.items() for the first preview and for the 8000 event.
      layouts = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
      // Together with columns, gives one fixed item index per pageIndex for the other two
      // previews; for example pageIndex 0 gives columns 9 and rows 10.
      rows = new int[]{10, 1};
      columns = new int[]{9, 0};
   }

   /**
    * Picks a 128x120 viewport on 128-pixel-wide screens and 170x190 otherwise, then centres the
    * origin; a 240x320 screen gives originX (240-170)/2 = 35 and originY (320-220)/2 = 50, while a
    * 128-wide screen pins originY to 0.
    */
   public CreateCharacterScreen() {
      if(StringPool.screenWidth() != 128) {
         Lookups.setViewport(170, 190);
         GameScreen.originX = (StringPool.screenWidth() - 170) / 2;
         GameScreen.originY = (StringPool.screenHeight() - 220) / 2;
      } else {
         Lookups.setViewport(128, 120);
         GameScreen.originX = (StringPool.screenWidth() - 128) / 2;
         GameScreen.originY = 0;
      }

      pageIndex = 1;
      page = new TextInputField();
      page.name = Lookups.defaultText();
      page().style = 100;
      page().kind = Lookups.centerX() + 45;
      // Centres the field horizontally in the panel: panel left plus half the panel width minus
      // half the text width.
      page().kind = Lookups.centerX() + StringPool.width() / 2 - Drawing.textWidth(page()) / 2;
      page().position = StringPool.baseY() + 62;
      if(StringPool.screenWidth() == 128) {
         // Narrow screens use style 60 in place of 100.
         page().style = 60;
      }

      page().anchor = 26;
      page().visible = true;
      StringPool.addToLayer(page(), 0);
      pageIndex = 1;
      rowIndex = 0;
      // The four sprites report ids 8000 to 8003 to onEvent; the two buttons sit under the field
      // at baseY+100 and baseY+140, centred by item width.
      slotB = new Sprite(ConstantLookup.iconLeft(), this, 8000, null);
      slotA = new Sprite(ConstantLookup.iconRight(), this, 8001, null);
      this.prevButton = new Sprite(StringPool.buttonImage(), this, 8002, null, Lookups.centerX() + StringPool.width() / 2 - Lookups.itemWidth() / 2, StringPool.baseY() + 70 + 30);
      this.nextButton = new Sprite(StringPool.buttonImage(), this, 8003, null, Lookups.centerX() + StringPool.width() / 2 - Lookups.itemWidth() / 2, StringPool.baseY() + 70 + 70);
      slotC = StringTable2.makeSprite(page());
   }

   /**
    * Builds a screen when currentInstance() reports none and returns whatever currentInstance()
    * then yields.
    */
   public static CreateCharacterScreen getInstance() {
      if(currentInstance() == null) {
         instance = new CreateCharacterScreen();
      }

      return currentInstance();
   }

   // The static accessors below yield a default value when their guard check fails.
   public static int idOf(Object target) {
      int id;
      if(Drawing.guard() >= 0) {
         id = StringTable2.indexOf(target);
      } else {
         id = 0;
      }

      return id;
   }

   public static Sprite prevButton(Object target) {
      Sprite result;
      if(ConstantLookup.count() <= 0) {
         result = null;
      } else {
         result = ((CreateCharacterScreen)target).prevButton;
      }

      return result;
   }

   /**
    * Returns the table only while Lookups.state() is zero or below, whereas page(), rows() and
    * labels() return theirs only when it is negative.
    */
   public static int[][] layouts() {
      int[][] result;
      if(Lookups.state() <= 0) {
         result = layouts;
      } else {
         result = null;
      }

      return result;
   }

   public static int modeOf(Object target) {
      int result;
      if(StringPool.level() < 0) {
         result = 0;
      } else {
         result = ((CreateCharacterScreen)target).mode;
      }

      return result;
   }

   public static int[] columns() {
      int[] result;
      if(StringTable2.size() <= 0) {
         result = columns;
      } else {
         result = null;
      }

      return result;
   }

   public static int rowIndex() {
      int result;
      if(Drawing.guard() <= 0) {
         result = 0;
      } else {
         result = rowIndex;
      }

      return result;
   }

   public static int pageIndex() {
      int result;
      if(ConstantLookup.count() <= 0) {
         result = 0;
      } else {
         result = pageIndex;
      }

      return result;
   }

   public static TextInputField page() {
      TextInputField result;
      if(Lookups.state() >= 0) {
         result = null;
      } else {
         result = page;
      }

      return result;
   }

   public static int focusIndex() {
      int result;
      if(Flags.check() <= 0) {
         result = 0;
      } else {
         result = focusIndex;
      }

      return result;
   }

   public static Sprite nextButton(Object target) {
      Sprite result;
      if(Flags.check() <= 0) {
         result = null;
      } else {
         result = ((CreateCharacterScreen)target).nextButton;
      }

      return result;
   }

   public static int[] rows() {
      int[] result;
      if(Lookups.state() >= 0) {
         result = null;
      } else {
         result = rows;
      }

      return result;
   }

   public static short[] labels() {
      short[] result;
      if(Lookups.state() >= 0) {
         result = null;
      } else {
         result = labels;
      }

      return result;
   }

   public static CreateCharacterScreen currentInstance() {
      CreateCharacterScreen result;
      if(ConstantLookup.count() <= 0) {
         result = null;
      } else {
         result = instance;
      }

      return result;
   }

   @Override
   public final void tick() {
      // Advances the shared counter and wraps it back to 100 once it passes three screen widths
      // plus 100; a 240-wide screen wraps after 820.
      GameScreen.countI = Flags.tickCount() + 1;
      if(GameScreen.countI > StringPool.screenWidth() * 3 + 100) {
         GameScreen.countI = 100;
      }

      // On the large layout with screens at least 320 wide, the three slot sprites are spread
      // along a row 26 pixels above the bottom, at centre offsets -160, -35 and +88.
      if(StringTable.hasLargeLayout() && StringPool.screenWidth() >= 320) {
         if(Drawing.slotA(this) != null) {
            Drawing.slotA(this).x = StringPool.screenWidth() / 2 - 160;
            Drawing.slotA(this).y = StringPool.screenHeight() - 26;
         }

         if(ConstantLookup.slotB(this) != null) {
            ConstantLookup.slotB(this).x = StringPool.screenWidth() / 2 - 35;
            ConstantLookup.slotB(this).y = StringPool.screenHeight() - 26;
         }

         if(Flags.slotC(this) != null) {
            Flags.slotC(this).x = StringPool.screenWidth() / 2 + 88;
            Flags.slotC(this).y = StringPool.screenHeight() - 26;
         }
      }

      if(nextButton(this) != null) {
         StringTable2.animate(nextButton(this));
      }

      if(prevButton(this) != null) {
         StringTable2.animate(prevButton(this));
      }

   }

   @Override
   public final void onKey(int key) {
      // Key presses go straight to the name field.
      Drawing.handleKey(page(), key);
   }

   @Override
   public final void onEvent(int id, Object source) {
      switch(id) {
      case 8000:
         // Sends the key code with the field's input length, the first selector and the item index
         // chosen from layouts.
         ConstantLookup.sendCode(StringTable.keyCode(), Flags.inputLength(page()), pageIndex(), layouts()[pageIndex()][rowIndex()]);
         break;
      case 8001:
         // Toggles the sound setting if the setting id is already enabled; otherwise stores that
         // id as the setting.
         if(Drawing.isEnabled(Lookups.settingId())) {
            StringTable2.toggleSound(ConstantLookup.soundSetting());
         } else {
            ConstantLookup.setSoundSetting(Lookups.settingId());
         }
         break;
      case 8002:
         mode = 1;
         focusIndex = 1;
         // mode and focusIndex were just set to the same value, so the step runs whenever both
         // guarded reads return them; the first selector moves back, and -1 wraps to the last
         // labelIds index.
         if(modeOf(this) == focusIndex()) {
            int prev = pageIndex() - 1;
            pageIndex = prev;
            if(prev < 0) {
               pageIndex = Flags.labelIds().length - 1;
            }
         }
         break;
      case 8003:
         mode = 2;
         focusIndex = 2;
         // Same pattern for the second button, which only steps rowIndex forward and wraps past
         // the last cellValues column to 0.
         if(modeOf(this) == focusIndex()) {
            int next = rowIndex() + 1;
            rowIndex = next;
            if(next > StringTable.cellValues()[0].length - 1) {
               rowIndex = 0;
            }
         }
      }

   }

   @Override
   public final void render(Painter g) {
      try {
         StringTable.beginFrame(g);
         ConstantLookup.drawBackground(Lookups.centerX(), StringPool.baseY(), StringPool.width(), ConstantLookup.backgroundColor(), g);
         int spacing;
         // Row spacing is 20 pixels on 128-wide screens and 40 elsewhere; it places arrows, icons
         // and focus rows.
         if(StringPool.screenWidth() == 128) {
            spacing = 20;
         } else {
            spacing = 40;
         }

         // The first preview comes from layouts by both indices; the other two depend only on
         // pageIndex.
         int preview = layouts()[pageIndex()][rowIndex()];
         int curAvatar = columns()[pageIndex()];
         int selAvatar = rows()[pageIndex()];
         ItemTable previewItem = StringTable2.items()[preview];
         ItemTable curItem = StringTable2.items()[curAvatar];
         ItemTable selItem = StringTable2.items()[selAvatar];
         int col1 = StringPool.screenWidth() / 2;
         int row = StringPool.baseY() + 50;
         // Each preview entry in Drawing.offsets()[0] holds a frame index into the item's frame
         // data, an x offset from screen centre and a y offset subtracted from baseY+50; the
         // frame's own byte and offset values adjust the position further.
         Drawing.drawFrame(g, StringTable2.toShort(Lookups.frameData(previewItem)[Drawing.offsets()[0][0][0]]), col1 + Drawing.offsets()[0][0][1] + StringPool.toByte(Lookups.frameData(previewItem)[Drawing.offsets()[0][0][0]]), row - Drawing.offsets()[0][0][2] + Drawing.frameOffset(Lookups.frameData(previewItem)[Drawing.offsets()[0][0][0]]), 0, 0);
         Drawing.drawFrame(g, StringTable2.toShort(Lookups.frameData(curItem)[Drawing.offsets()[0][1][0]]), Drawing.offsets()[0][1][1] + col1 + StringPool.toByte(Lookups.frameData(curItem)[Drawing.offsets()[0][1][0]]), row - Drawing.offsets()[0][1][2] + Drawing.frameOffset(Lookups.frameData(curItem)[Drawing.offsets()[0][1][0]]), 0, 0);
         Drawing.drawFrame(g, StringTable2.toShort(Lookups.frameData(selItem)[Drawing.offsets()[0][2][0]]), Drawing.offsets()[0][2][1] + col1 + StringPool.toByte(Lookups.frameData(selItem)[Drawing.offsets()[0][2][0]]), row - Drawing.offsets()[0][2][2] + Drawing.frameOffset(Lookups.frameData(selItem)[Drawing.offsets()[0][2][0]]), 0, 0);
         if(!StringTable.hasLargeLayout()) {
            for(int i = 0; i < StringTable.modeList().length; ++i) {
               if(focusIndex() == i) {
                  int y;
                  // Rows after the first are lifted 5 pixels.
                  if(i > 0) {
                     y = -5;
                  } else {
                     y = 0;
                  }

                  // Selection arrows on both sides of the focused row, with a small blink offset.
                  Drawing.drawFrame(g, 989, Lookups.centerX() + 10 + (Flags.random() % 7 > 3?1:0), StringPool.baseY() + 76 + i * spacing + y, 2, StringTable.paletteId());
                  Drawing.drawFrame(g, 989, Lookups.centerX() + StringPool.width() - 15 - (Flags.random() % 7 > 3?1:0), StringPool.baseY() + 76 + i * spacing + y, 0, StringTable.paletteId());
               }
            }
         }

         // The large layout shows the current choices as button labels; the small layout draws
         // boxes, outlines the focused one and puts the choice icons at centerX+85.
         if(StringTable.hasLargeLayout()) {
            prevButton(this).label = Flags.labelIds()[pageIndex()];
            Drawing.renderSprite(prevButton(this), g);
            nextButton(this).label = StringTable.cellValues()[pageIndex()][rowIndex()];
            Drawing.renderSprite(nextButton(this), g);
         } else {
            Lookups.drawSpriteBox(StringTable2.spriteX(prevButton(this)), ConstantLookup.spriteY(prevButton(this)), StringTable2.spriteWidth(prevButton(this)), Drawing.spriteHeight(prevButton(this)), g);
            // The focused box is drawn with the highlight colour and frame, then its box is drawn
            // again on top.
            if(focusIndex() == 1) {
               Lookups.applyColor(g, StringPool.color());
               StringTable.paintFrame(g, StringTable2.spriteX(prevButton(this)), ConstantLookup.spriteY(prevButton(this)), StringTable2.spriteWidth(prevButton(this)), Drawing.spriteHeight(prevButton(this)));
               Lookups.drawSpriteBox(StringTable2.spriteX(prevButton(this)), ConstantLookup.spriteY(prevButton(this)), StringTable2.spriteWidth(prevButton(this)), Drawing.spriteHeight(prevButton(this)), g);
            }

            Lookups.drawSpriteBox(StringTable2.spriteX(nextButton(this)), ConstantLookup.spriteY(nextButton(this)), StringTable2.spriteWidth(nextButton(this)), Drawing.spriteHeight(nextButton(this)), g);
            if(focusIndex() == 2) {
               Lookups.applyColor(g, StringPool.color());
               StringTable.paintFrame(g, StringTable2.spriteX(nextButton(this)), ConstantLookup.spriteY(nextButton(this)), StringTable2.spriteWidth(nextButton(this)), Drawing.spriteHeight(nextButton(this)));
               Lookups.drawSpriteBox(StringTable2.spriteX(nextButton(this)), ConstantLookup.spriteY(nextButton(this)), StringTable2.spriteWidth(nextButton(this)), Drawing.spriteHeight(nextButton(this)), g);
            }

            Drawing.drawIcon(StringTable.iconImage(), g, Flags.labelIds()[pageIndex()], Lookups.centerX() + 85, StringPool.baseY() + 66 + spacing, 2);
            // The second icon sits two spacings down (spacing << 1); with spacing 40 the icons
            // land at baseY+106 and baseY+146.
            Drawing.drawIcon(StringTable.iconImage(), g, StringTable.cellValues()[pageIndex()][rowIndex()], Lookups.centerX() + 85, StringPool.baseY() + 66 + (spacing << 1), 2);
         }

         // Re-centred each frame because the text width changes as the name is typed.
         page().kind = Lookups.centerX() + StringPool.width() / 2 - Drawing.textWidth(page()) / 2;
         page().position = StringPool.baseY() + 62;

         page().prefix = Lookups.defaultText();
         ConstantLookup.paintField(page(), g);
         super.render(g);
         // Resets the colour to 0 after drawing so later painting starts from a known colour.
         Lookups.applyColor(g, 0);
      } catch (Exception ex) {
         PrintStream stream = ConstantLookup.errorStream();
         short[] data = labels();
         // Each key passed to decodeString is a constant XORed with an idOf result, and idOf
         // returns 0 when Drawing.guard() is negative.
         int key3 = idOf(StringTable2.currentTarget());
         Drawing.printLine(stream, Lookups.buildString(new StringBuffer(decodeString(data, 0x1aab7d ^ idOf(Drawing.lastError()), 0x1abdd2 ^ idOf(StringTable.flagId()), 0x1aaf1d ^ key3))));
         Lookups.logException(ex);
      }

   }

   @Override
   public final void resetInput() {
      // Key states 2 and 8 move focus up and down with wrap-around; with three modes, moving up
      // from 0 gives -1, which wraps to 2.
      if(ConstantLookup.keyStates()[2]) {
         focusIndex = focusIndex() - 1;
         if(focusIndex < 0) {
            focusIndex = StringTable.modeList().length - 1;
         }
      }

      if(ConstantLookup.keyStates()[8]) {
         focusIndex = focusIndex() + 1;
         if(focusIndex >= StringTable.modeList().length) {
            focusIndex = 0;
         }
      }

      // While the field has focus, the third slot sprite is rebuilt from it and the field is reset
      // on each call; moving focus to the first selector sets the slot to null.
      if(focusIndex() == 0) {
         slotC = StringTable2.makeSprite(page());
         StringTable.resetPage(page());
      }

      if(focusIndex() == 1) {
         // Key states 4 and 6 step the focused selector left and right, wrapping at both ends of
         // its list.
         if(ConstantLookup.keyStates()[4]) {
            int prev = pageIndex() - 1;
            pageIndex = prev;
            if(prev < 0) {
               pageIndex = Flags.labelIds().length - 1;
            }
         }

         if(ConstantLookup.keyStates()[6]) {
            int next = pageIndex() + 1;
            pageIndex = next;
            if(next > Flags.labelIds().length - 1) {
               pageIndex = 0;
            }
         }

         slotC = null;
      }

      if(focusIndex() == 2) {
         if(ConstantLookup.keyStates()[4]) {
            int prev = rowIndex() - 1;
            rowIndex = prev;
            if(prev < 0) {
               rowIndex = StringTable.cellValues()[0].length - 1;
            }
         }

         if(ConstantLookup.keyStates()[6]) {
            int next = rowIndex() + 1;
            rowIndex = next;
            if(next > StringTable.cellValues()[0].length - 1) {
               rowIndex = 0;
            }
         }
      }

      // A press inside the name field area moves the focus back to it.
      if(Drawing.isPressed() && StringPool.inRect(Lookups.centerX() + 5, StringPool.baseY() + 65, StringPool.width() - 5, Lookups.panelHeight())) {
         focusIndex = 0;
      }

      // The base input handling runs first, then the frame is advanced and flushed, once per call
      // after all index updates.
      super.resetInput();
      Flags.advanceFrame();
      Drawing.flushFrame();
   }

   @Override
   public final void init() {
      // Random starting choices, taken modulo the two rows and four columns of layouts.
      pageIndex = Flags.random() % 2;
      rowIndex = Flags.random() % 4;
      super.init();
   }

   /**
    * Hands the short array and three keys to Lookups.decodeChars; it returns null when
    * Flags.check() is negative.
    */
   public static String decodeString(Object data, int key1, int key2, int key3) {
      String result;
      if(Flags.check() < 0) {
         result = null;
      } else {
         result = Lookups.decodeChars((short[])data, key1, key2, key3);
      }

      return result;
   }

   /**
    * Drops the singleton and every table; initTables() must run again before render, because
    * render indexes layouts, columns and rows.
    */
   public static void clears() {
      instance = null;
      page = null;
      pageIndex = 0;
      rowIndex = 0;
      focusIndex = 0;
      layouts = null;
      columns = null;
      rows = null;
      labels = null;
   }
}
