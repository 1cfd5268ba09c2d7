/*
 * Tests and draws three soft-key areas along the bottom edge: left at x 0, middle centred, right
 * flush with the right edge. Each area is buttonHeight plus 10 tall and starts 5 above the button
 * top. checkTouch records which area was hit in the shared static hitSide. handleCommands runs the
 * matching command for flags 5 (middle), 12 (left) and 13 (right), clearing each flag and
 * resetting hitSide to -1. render draws the key labels, choosing between the pending item, the
 * focused item's commands and the screen's own commands. Static layout values are set by
 * cinitclone when the class loads and are zeroed by clears.
 */
package app.ui;

import game.main.AppState;
import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public class GameScreen2 {
   public static int xOrigin;
   public static int yOrigin;
   public static int buttonY;
   /**
    * -1 means no key area; 0, 1 and 2 mean left, middle and right.
    */
   public static int hitSide;
   private static short[] shortTable;
   public Sprite slotA;
   public Sprite slotB;
   public Sprite slotC;

   public static void setButtonLayout() {
      // Overrides the 22 that cinitclone assigns at class load.
      if (StringTable.isLarge()) {
         buttonY = 26;
      } else {
         buttonY = 24;
      }
   }

   // Checks whether the sprite is a soft key lying under the touch point; hitSide records the left (0), middle (1) or right (2) key area.
   public static boolean checkTouch(Sprite sprite) {
      boolean none = false;
      boolean result;
      if (sprite == null) {
         result = none;
      } else {
         // A sprite with a non-zero slot and slot kind is passed to Drawing.handle, and none of
         // the area tests below run.
         if (StringTable2.getSlot(sprite) != 0 && ConstantLookup.getSlotKind(sprite) != 0) {
            result = Drawing.handle(sprite);
         } else if (Flags.getSelected() != null) {
            // Middle area: the x is (width - buttonWidth) >> 1, because minus binds tighter than
            // shift. With width 240 and buttonWidth 60, x is 90. With height 320 and buttonHeight
            // 20, the area spans y 295 to 324.
            if (StringTable2.asCommand(Flags.getSelected()) != null && StringPool.inRect(
               StringPool.getWidth() - Lookups.buttonWidth() >> 1,
               StringPool.getHeight() - StringTable.buttonHeight() - 5,
               Lookups.buttonWidth(),
               StringTable.buttonHeight() + 10
            )) {
               hitSide = 1;
               // On a mismatch, the code falls through to the next area test, so hitSide may be
               // overwritten even though false is returned.
               if (sprite == StringTable2.asCommand(Flags.getSelected()) && ConstantLookup.isReady() && Drawing.isActive()) {
                  return true;
               }
            }

            if (Lookups.pick(Flags.getSelected()) != null
               && StringPool.inRect(0, StringPool.getHeight() - StringTable.buttonHeight() - 5, Lookups.buttonWidth(), StringTable.buttonHeight() + 10)) {
               hitSide = 0;
               if (sprite == Lookups.pick(Flags.getSelected()) && ConstantLookup.isReady() && Drawing.isActive()) {
                  return true;
               }
            }

            // Reached when the middle and left tests did not return; result stays false unless the
            // right area returns true.
            result = none;
            if (StringTable.resolve(Flags.getSelected()) != null
               && StringPool.inRect(
                  StringPool.getWidth() - Lookups.buttonWidth(), StringPool.getHeight() - StringTable.buttonHeight() - 5, Lookups.buttonWidth(), StringTable.buttonHeight() + 10
               )) {
               hitSide = 2;
               // The right key also matches the name looked up for the focused item, not only the
               // selected item's resolved command.
               if (sprite == StringTable.resolve(Flags.getSelected()) || sprite == StringTable.lookupName(StringPool.getFocus())) {
                  result = none;
                  if (ConstantLookup.isReady()) {
                     result = none;
                     if (Drawing.isActive()) {
                        return true;
                     }
                  }
               }
            }
         } else {
            // With nothing selected, the screen's own commands are tested instead: findCommand on
            // the left and getButton on the right.
            if (sprite == Drawing.findCommand(StringPool.getCurrentScreen())
               && StringPool.inRect(0, StringPool.getHeight() - StringTable.buttonHeight() - 5, Lookups.buttonWidth(), StringTable.buttonHeight() + 10)) {
               hitSide = 0;
               if (ConstantLookup.isReady() && Drawing.isActive()) {
                  return true;
               }
            }

            if (sprite == Flags.getButton(StringPool.getCurrentScreen())
               && StringPool.inRect(StringPool.getWidth() - Lookups.buttonWidth(), StringPool.getHeight() - StringTable.buttonHeight() - 5, Lookups.buttonWidth(), StringTable.buttonHeight() + 10)) {
               hitSide = 2;
               if (ConstantLookup.isReady() && Drawing.isActive()) {
                  return true;
               }
            }

            result = none;
            // Any sprite passes this test while an item is pending, so a touch in the middle area
            // is accepted regardless of which sprite it is.
            if (sprite == ConstantLookup.getCommandOf(StringPool.getCurrentScreen()) || Flags.getPending() != null) {
               result = none;
               if (StringPool.inRect(
                  StringPool.getWidth() - Lookups.buttonWidth() >> 1,
                  StringPool.getHeight() - StringTable.buttonHeight() - 5,
                  Lookups.buttonWidth(),
                  StringTable.buttonHeight() + 10
               )) {
                  hitSide = 1;
                  result = none;
                  if (ConstantLookup.isReady()) {
                     result = none;
                     if (Drawing.isActive()) {
                        result = true;
                     }
                  }
               }
            }
         }
      }

      return result;
   }

   public void onResize() {
   }

   public void tick() {
   }

   public void onKey(int key) {
   }

   public void render(Painter painter) {
      // Undoes the painter's current offset so drawing starts at the screen origin; the clip then
      // covers the full screen plus one extra row.
      StringTable2.translate(painter, -Lookups.getOffsetX(painter), -Lookups.getOffsetY(painter));
      ConstantLookup.clip(painter, 0, 0, StringPool.getWidth(), StringPool.getHeight() + 1);
      ConstantLookup.restore(painter);
      if (StringPool.getCurrentScreen() instanceof Settings3 && Flags.getHover() != null) {
         BitmapFont font = StringTable.getFont();
         // Each offset, length and key passed to a decode helper mixes a constant with the size of
         // another object. When Lookups.level() is positive, the table is null.
         short[] table = getShortTable();
         int thirdKey = decodeLength(Lookups.getTitle());
         int firstKey = decodeLength(Drawing.getPrefix());
         int secondKey = decodeLength(StringTable2.getTitleCode());
         StringBuilder builder = new StringBuilder(decodeAlt(table, 0x1ab69e ^ firstKey, 0x1ab2cc ^ secondKey, 0x1abe5e ^ thirdKey));
         String suffix;
         // The suffix depends on whether the device is touch-based; it is appended to the prefix
         // and drawn wrapped at (5, 145).
         if (StringTable.isTouch()) {
            table = getShortTable();
            thirdKey = decodeLength(ConstantLookup.getHelpKey());
            firstKey = decodeLength(StringTable2.getHintCode());
            secondKey = decodeLength(Lookups.getFooter());
            suffix = decodeText(table, 0x1ab9ce ^ firstKey, 0x1ab245 ^ secondKey, 0xd8f6 ^ thirdKey);
         } else {
            table = getShortTable();
            thirdKey = decodeLength(Flags.getCode());
            firstKey = decodeLength(Flags.getHintKey());
            secondKey = decodeLength(ConstantLookup.getNote());
            suffix = decodeOther(table, 0x1ab710 ^ firstKey, 0x1ac220 ^ secondKey, 0x1ac27e ^ thirdKey);
         }

         ConstantLookup.drawText(
            font, painter, Drawing.wrap(StringTable.append(builder, suffix)), 5, 145, 0, StringTable2.getColor()
         );
      }

      // Label priority: the pending item's image first, then the focused selection's three
      // commands, then this screen's own commands.
      if (Flags.getPending() != null) {
         Lookups.drawLabel(painter, null, StringTable.getImage(Flags.getPending()), null);
      } else if (Drawing.hasSelection(StringPool.getFocus())) {
         Lookups.drawLabel(painter, Flags.getTextFor(StringPool.getFocus()), StringTable2.getLabel(StringPool.getFocus()), StringTable.lookupName(StringPool.getFocus()));
      } else if (Flags.getSelected() == null && !Flags.isEnabled(Lookups.getDefault())) {
         Lookups.drawLabel(painter, Drawing.findCommand(this), ConstantLookup.getCommandOf(this), Flags.getButton(this));
      }
   }

   public void handleCommands() {
      // Each flag is cleared before the command runs, so a single press executes at most once per
      // call.
      if (ConstantLookup.getFlags()[5] || StringTable.isPressed(ConstantLookup.getCommandOf(StringPool.getCurrentScreen()))) {
         ConstantLookup.getFlags()[5] = false;
         hitSide = -1;
         AppState.pointerHeld = false;
         if (ConstantLookup.getCommandOf(this) != null) {
            StringTable2.execute(ConstantLookup.getCommandOf(this));
         }
      }

      if (ConstantLookup.getFlags()[12] || StringTable.isPressed(Drawing.findCommand(StringPool.getCurrentScreen()))) {
         ConstantLookup.getFlags()[12] = false;
         hitSide = -1;
         AppState.pointerHeld = false;
         // A focused selection takes precedence over the screen's own left command, and the left
         // command is not run when a selection exists.
         if (Drawing.hasSelection(StringPool.getFocus())) {
            if (Flags.getTextFor(StringPool.getFocus()) != null) {
               StringTable2.execute(Flags.getTextFor(StringPool.getFocus()));
            }
         } else if (Drawing.findCommand(this) != null) {
            StringTable2.execute(Drawing.findCommand(this));
         }
      }

      if (ConstantLookup.getFlags()[13] || StringTable.isPressed(Flags.getButton(StringPool.getCurrentScreen()))) {
         ConstantLookup.getFlags()[13] = false;
         hitSide = -1;
         AppState.pointerHeld = false;
         if (Drawing.hasSelection(StringPool.getFocus())) {
            if (StringTable.lookupName(StringPool.getFocus()) != null) {
               StringTable2.execute(StringTable.lookupName(StringPool.getFocus()));
            }
         } else if (Flags.getButton(this) != null) {
            StringTable2.execute(Flags.getButton(this));
         }
      }
   }

   public void activate() {
      Drawing.reset();
      Flags.reset();
      if (StringPool.getCurrentScreen() != null) {
         // Re-registers the current screen as current after the resets above.
         StringPool.setCurrent(StringPool.getCurrentScreen());
      }

      // Makes this screen the object held in AppState.soundPlayer and switches the canvas to
      // full-screen mode.
      AppState.soundPlayer = this;
      setFullScreen(StringTable2.getCanvas(), true);
   }

   public static short[] getShortTable() {
      return Lookups.level() > 0 ? null : shortTable;
   }

   public static String decodeText(Object data, int offset, int length, int key) {
      // Each decode helper returns null, or 0 for decodeLength, when its state check fails,
      // instead of decoding.
      return ConstantLookup.decodeState() >= 0 ? Drawing.unpack((short[]) data, offset, length, key) : null;
   }

   public static String decodeAlt(Object data, int offset, int length, int key) {
      return Flags.getState() > 0 ? ConstantLookup.decode((short[]) data, offset, length, key) : null;
   }

   public static int decodeLength(Object data) {
      return StringPool.getCount() >= 0 ? StringTable2.sizeOf(data) : 0;
   }

   public static String decodeOther(Object data, int offset, int length, int key) {
      return Flags.getState() >= 0 ? Lookups.decode((short[]) data, offset, length, key) : null;
   }

   public static void setFullScreen(Object canvas, boolean enabled) {
      // The canvas is cast and switched only when StringDecoder.state() is negative; otherwise the
      // call does nothing.
      if (StringDecoder.state() < 0) {
         ((GameCanvas) canvas).setFullScreenMode(enabled);
      }
   }

   public static void clears() {
      // Sets hitSide to 0, the left-key value, rather than to the -1 that cinitclone uses.
      xOrigin = 0;
      yOrigin = 0;
      buttonY = 0;
      hitSide = 0;
      shortTable = null;
   }

   public static void cinitclone() {
      shortTable = new short[]{
         1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820, 1149, 969, 7474, 1001
      };
      // xOrigin is the measured label width plus 8 pixels; yOrigin is 70 row heights.
      xOrigin = ConstantLookup.measure(Lookups.label()) + 8;
      yOrigin = StringPool.rowHeight() * 70;
      buttonY = 22;
      hitSide = -1;
   }

   static {
      // Registers the class with id 16 before cinitclone fills the table and layout fields.
      Static.regClass(16);
      cinitclone();
   }
}
