/*
 * Draws and drives a three-slot soft-key bar along the bottom of the screen, and holds the layout
 * values it shares as statics. paint clears the screen, draws a message line built from the decode
 * helpers when a GameScreen2 has a current message, then draws the key box. handleKey hit-tests
 * the bar's left, middle and right regions and records the region under the pointer in section.
 * processKeyEvents consumes flags or key releases, clears section and
 * MainGameCanvas.pointerReleased, then invokes the matching command. initStatics sets defaults at
 * class load and resetStatics zeroes them.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public class GameCanvas {
   public static int offsetY;
   public static int areaHeight;
   public static int rowHeight;
   /**
    * Region last hit by handleKey: 0 left, 1 middle, 2 right; -1 after initStatics and after
    * processKeyEvents handles a key.
    */
   public static int section;
   /**
    * Source array for the decode helpers, which read it through an offset, a length and a key;
    * getTextTable hands it out.
    */
   private static short[] textTable;
   public Button softKeyLeft;
   public Button softKeyRight;
   public Button softKeyMiddle;

   static {
      Static.regClass(16);
      initStatics();
   }

   public static void initStatics() {
      textTable = new short[]{(short) 1054, (short) 1029, (short) 1142, (short) 1050, (short) 1510, (short) 6837, (short) 1080, (short) 1073, (short) 1132, (short) 1142, (short) 1099, (short) 6820, (short) 1149, (short) 969, (short) 7474, (short) 1001};
      // Adds an 8-pixel margin to the value ConstantsHolder.deltaY derives from the base width.
      offsetY = ConstantsHolder.deltaY(ValueLookup.baseWidth()) + 8;
      // Scales with the unit height, e.g. a unit height of 2 gives 140.
      areaHeight = MainAccess.unitHeight() * 70;
      rowHeight = 22;
      section = -1;
   }

   /**
    * Replaces the initial 22 with 26 for a large font and 24 otherwise; until this runs, rowHeight
    * stays 22.
    */
   public static void updateRowHeight() {
      if (StringTable.isLargeFont()) {
         rowHeight = 26;
      } else {
         rowHeight = 24;
      }
   }

   // Hit-tests the soft key bar (0 = left, 1 = middle, 2 = right) and reports whether the button was activated
   public static boolean handleKey(Button message) {
      boolean pressed = false;
      if(message == null) {
         return pressed;
      } else if (Controls.idOf(message) != 0 && ConstantsHolder.canUse(message) != 0) {
         return Strings.isFocused(message);
      } else if (StringTable2.focusedButton() != null) {
         // Each region is buttonWidth wide, starts lineHeight + 5 above the bottom and is
         // lineHeight + 10 tall; subtraction binds before >>, so the middle x is (240 - 80) >> 1 =
         // 80 for a 240-wide screen and 80-wide buttons.
         if (Controls.buttonOf(StringTable2.focusedButton()) != null && MainAccess.isInside(MainAccess.screenWidth() - ValueLookup.buttonWidth() >> 1, MainAccess.screenHeight() - StringTable.lineHeight() - 5, ValueLookup.buttonWidth(), StringTable.lineHeight() + 10)) {
            // section is set whenever the pointer lies in the region, even if message is another
            // button or no press is active.
            section = 1;
            if (message == Controls.buttonOf(StringTable2.focusedButton()) && ConstantsHolder.isPressed() && Strings.isActive()) {
               return true;
            }
         }

         // The button from ValueLookup.rightButton is tested against the region at x = 0.
         if (ValueLookup.rightButton(StringTable2.focusedButton()) != null && MainAccess.isInside(0, MainAccess.screenHeight() - StringTable.lineHeight() - 5, ValueLookup.buttonWidth(), StringTable.lineHeight() + 10)) {
            section = 0;
            if (message == ValueLookup.rightButton(StringTable2.focusedButton()) && ConstantsHolder.isPressed() && Strings.isActive()) {
               return true;
            }
         }

         // Right region starts at screenWidth - buttonWidth, e.g. 240 - 80 = 160.
         if (StringTable.slotOf(StringTable2.focusedButton()) != null && MainAccess.isInside(MainAccess.screenWidth() - ValueLookup.buttonWidth(), MainAccess.screenHeight() - StringTable.lineHeight() - 5, ValueLookup.buttonWidth(), StringTable.lineHeight() + 10)) {
            section = 2;
            // The current item's fetched button is accepted here as well as the slot button.
            if ((message == StringTable.slotOf(StringTable2.focusedButton()) || message == StringTable.fetch(MainAccess.currentItem())) && ConstantsHolder.isPressed() && Strings.isActive()) {
               return true;
            }
         }
      } else {
         // Without a focused button, the current screen's own keys are tested instead.
         if (message == Strings.keyOf(MainAccess.currentScreen()) && MainAccess.isInside(0, MainAccess.screenHeight() - StringTable.lineHeight() - 5, ValueLookup.buttonWidth(), StringTable.lineHeight() + 10)) {
            section = 0;
            if (ConstantsHolder.isPressed() && Strings.isActive()) {
               return true;
            }
         }

         if (message == StringTable2.keyFor(MainAccess.currentScreen()) && MainAccess.isInside(MainAccess.screenWidth() - ValueLookup.buttonWidth(), MainAccess.screenHeight() - StringTable.lineHeight() - 5, ValueLookup.buttonWidth(), StringTable.lineHeight() + 10)) {
            section = 2;
            if (ConstantsHolder.isPressed() && Strings.isActive()) {
               return true;
            }
         }

         // Any message passes the middle test while a pending message exists.
         if (message == ConstantsHolder.targetOf(MainAccess.currentScreen()) || StringTable2.pendingMessage() != null) {
            if (MainAccess.isInside(MainAccess.screenWidth() - ValueLookup.buttonWidth() >> 1, MainAccess.screenHeight() - StringTable.lineHeight() - 5, ValueLookup.buttonWidth(), StringTable.lineHeight() + 10)) {
               section = 1;
               if (ConstantsHolder.isPressed() && Strings.isActive()) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public static short[] getTextTable() {
      // While ValueLookup.state() is above 0 the decode calls receive null instead of the table.
      return ValueLookup. state() > 0 ? null : textTable;
   }

   public void onShow() {
      Strings.prepare();
      StringTable2.resetState();
      if (MainAccess.currentScreen() != null) {
         MainAccess.openScreen(MainAccess.currentScreen());
      }

      // Registers this instance as the active screen state before requesting full-screen mode.
      MainGameCanvas.screenState = this;
      setFullScreen(Controls.rootCanvas(), true);
   }

   public void onHide() {
   }

   public void onEnter() {
   }

   public void onKeyCode(int keyCode) {
   }

   // The decode helpers return null when their guard check fails
   public static String decodeLabel(Object data, int offset, int length,int key) {
        // Each helper checks a different guard; this one needs ConstantsHolder.state() >= 0, while
        // decodeText needs StringTable2.state() strictly above 0.
        return  ConstantsHolder.state() >= 0 ?   Strings.decodeChars((short[]) data, offset, length, key)  :   null;
   }

   public static String decodeText(Object data, int offset, int length, int key) {
        return StringTable2.state() > 0 ? ConstantsHolder.decodeText((short[]) data, offset, length, key) : null;
   }

   public static int codeOf(Object obj  )
   {
     // A 0 result leaves the XOR constants in paint unchanged, so the constant itself becomes the
     // offset, length or key.
     return MainAccess.state() >= 0 ?  Controls.hashOf(obj) :   0;
   }

   public static String decodeTitle(Object data, int offset, int length, int key) {
         return  StringTable2.state() >= 0 ? ValueLookup.decodeLine((short[]) data, offset, length, key) : null;
   }

   public static void setFullScreen(Object scalarField3 ,boolean visible) {
         // Mode is left unchanged whenever StringDecoder.state() is 0 or more; otherwise the
         // object must be a GameCanvas2.
         if(StringDecoder.state() >= 0) {
             return;
         }
         GameCanvas2 object = ((GameCanvas2) scalarField3);

         ((GameCanvas2) object).setFullScreenMode(visible);
   }


   public void paint(ScaledGraphics g) {
      // Undoes the graphics origin so drawing below starts at screen coordinates 0, 0.
      Controls.translate(g, -ValueLookup.originX(g), -ValueLookup.originY(g));
      ConstantsHolder.fillBackground(g, 0, 0, MainAccess.screenWidth(), MainAccess.screenHeight() + 1);
      ConstantsHolder.beginFrame(g);
      if (MainAccess.currentScreen() instanceof GameScreen2 && StringTable2.currentMessage() != null) {
         Font font = StringTable.loadFont();
         // Offset, length and key are each computed at runtime as a constant XORed with codeOf of
         // a key object.
         StringBuilder string = new StringBuilder(decodeText(getTextTable(), 0x1ab69e ^ codeOf(Strings.keyA()), 0x1ab2cc ^ codeOf(Controls.keyB()), 0x1abe5e ^ codeOf(ValueLookup.messageKey()) ));
         // isNormal picks the decoder for the second part, which is appended to the first and
         // drawn at 5, 145.
         String h1 = StringTable.isNormal() ?
                 decodeLabel(getTextTable(), 0x1ab9ce ^ codeOf(Controls.keyC()), 0x1ab245 ^ codeOf(ValueLookup.keyD()), 0xd8f6 ^ codeOf(ConstantsHolder.nameCode()) ) :
                 decodeTitle(getTextTable(), 0x1ab710 ^ codeOf(StringTable2.keyE()), 0x1ac220 ^ codeOf(ConstantsHolder.titleCode()), 0x1ac27e ^ codeOf(StringTable2.stateKey()) );
         ConstantsHolder.drawText(font, g, Strings.toText(StringTable.append(string, h1)), 5, 145, 0, Controls.colorCode());
      }

      // A pending message shows only a middle label; otherwise a selectable item's buttons,
      // otherwise the screen's keys unless a button is focused or keyH is enabled.
      if (StringTable2.pendingMessage() != null) {
         ValueLookup.drawBox(g, null, StringTable.labelOf(StringTable2.pendingMessage()), null);
      } else if (Strings.isSelectable(MainAccess.currentItem())) {
         ValueLookup.drawBox(g, StringTable2.itemOf(MainAccess.currentItem()), Controls.codeOf(MainAccess.currentItem()), StringTable.fetch(MainAccess.currentItem()));
      } else if (StringTable2.focusedButton() == null && !StringTable2.isEnabled(ValueLookup.keyH())) {
         ValueLookup.drawBox(g, Strings.keyOf(this), ConstantsHolder.targetOf(this), StringTable2.keyFor(this));
      }

   }

   /**
    * Blocks run in the order middle (flag 5), left (flag 12), right (flag 13), and several may
    * fire in one call; each clears its flag, section and pointerReleased before invoking.
    */
   public void processKeyEvents() {
      if (ConstantsHolder.flags()[5] || StringTable.wasReleased(ConstantsHolder.targetOf(MainAccess.currentScreen()))) {
         ConstantsHolder.flags()[5] = false;
         section = -1;
         MainGameCanvas.pointerReleased = false;
         if (ConstantsHolder.targetOf(this) != null) {
            Controls.invoke(ConstantsHolder.targetOf(this));
         }
      }

      if (ConstantsHolder.flags()[12] || StringTable.wasReleased(Strings.keyOf(MainAccess.currentScreen()))) {
         ConstantsHolder.flags()[12] = false;
         section = -1;
         MainGameCanvas.pointerReleased = false;
         // A selectable item takes precedence: if its command is null nothing runs and the screen
         // key is not tried.
         if (Strings.isSelectable(MainAccess.currentItem())) {
            if (StringTable2.itemOf(MainAccess.currentItem()) != null) {
               Controls.invoke(StringTable2.itemOf(MainAccess.currentItem()));
            }
         } else if (Strings.keyOf(this) != null) {
            Controls.invoke(Strings.keyOf(this));
         }
      }

      if (ConstantsHolder.flags()[13] || StringTable.wasReleased(StringTable2.keyFor(MainAccess.currentScreen()))) {
         ConstantsHolder.flags()[13] = false;
         section = -1;
         MainGameCanvas.pointerReleased = false;
         if (Strings.isSelectable(MainAccess.currentItem())) {
            if (StringTable.fetch(MainAccess.currentItem()) != null) {
               Controls.invoke(StringTable.fetch(MainAccess.currentItem()));
            }
         } else if (StringTable2.keyFor(this) != null) {
            Controls.invoke(StringTable2.keyFor(this));
         }
      }

   }

   /**
    * section becomes 0 rather than -1, and with textTable null getTextTable returns null until
    * initStatics runs again.
    */
   public static void resetStatics() {
      offsetY = 0;
      areaHeight = 0;
      rowHeight = 0;
      section = 0;
      textTable = null;
   }
}
