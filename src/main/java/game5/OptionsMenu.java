/*
 * Full-screen menu with a titled box and a list of entries from StringTable.getMenuItems. Only two
 * entries can be picked: keys toggle between them, and a touch on a row picks that row. Touch and
 * the right button built in activate both send event 1000, which stores mode 0 or 1 in State.mode,
 * saves it through ConfigAccessor.setLabel, then commits and reapplies the current root. activate
 * sets the box geometry, buttons and starting selection, so it has to run before processPending or
 * render. onTick scrolls the backdrop and wraps it around.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import game.main4.GameCanvas;

// Menu screen with a two-entry selection list
public final class OptionsMenu extends Controller implements Listener {
   private int width, height;
   private int x, y;
   private int selectedIndex;
   /**
    * Encoded key for the saved choice; clears sets it to null, and cinitclone fills it again.
    */
   private static short[] labelCodes;

   public static void clears() {
      labelCodes = null;
   }


   @Override
   public final void processPending() {
      // keys 2, 4, 6 and 8 switch between the two entries
      if (Accessors.keyStates()[2]
         || Accessors.keyStates()[4]
         || Accessors.keyStates()[6]
         || Accessors.keyStates()[8]) {
         selectedIndex = getSelectedIndex(this) == 0 ? 1 : 0;
      }
      // The hit area starts 45 px below the box top; each row is 35 px tall, so a pointer 40 px
      // into it gives 40 / 35 = 1.
      if (Constants.isTouchDown() && GameStateGuards.isInside(getX(this) + 10, getY(this) + 45, getWidth(this) - 10, 70)) {
         if (Accessors.isTouchReleased()) {
            selectedIndex = (ConfigAccessor.getPointerY() - (getY(this) + 45)) / 35;
         }
         // Posts the confirm event on each touch-down inside the area, whether or not the touch
         // was released.
         StringTable.postEvent(this, 1000, null);
      }
      super.processPending();
      // Clears the touch after the superclass has seen it, so the same touch is not handled again
      // on the next pass.
      Constants.clearTouch();
   }

   @Override
   public final void render(Painter painter) {
      ConfigAccessor.setColor(painter, 0);
      Config.fillRect(painter, 0, 0, GameStateGuards.screenWidth(), GameStateGuards.screenHeight());
      Config.beginFrame(painter);
      Accessors.drawBox(getX(this), getY(this), getWidth(this), getHeight(this), painter);
      ConfigAccessor.setColor(painter, Math2.textColor());
      // The title pill is the title's text width plus 22 px, centered on StringTable.getWidth(),
      // which the title text below also uses as its center.
      Accessors.drawRoundRect(
         painter, StringTable.getWidth() - Accessors.textWidth(ConfigAccessor.getFont(), ConfigAccessor.getTitle()) / 2 - 12, getY(this) + 7, Accessors.textWidth(ConfigAccessor.getFont(), ConfigAccessor.getTitle()) + 22, 24, 6, 6
      );
      ConfigAccessor.setColor(painter, GameStateGuards.textColor());
      Math2.drawRoundRectFill(
         painter, StringTable.getWidth() - Accessors.textWidth(ConfigAccessor.getFont(), ConfigAccessor.getTitle()) / 2 - 12, getY(this) + 7, Accessors.textWidth(ConfigAccessor.getFont(), ConfigAccessor.getTitle()) + 22, 24, 6, 6
      );
      Constants.drawText(ConfigAccessor.getFont(), painter, ConfigAccessor.getTitle(), StringTable.getWidth(), getY(this) + 12, 2);
      String[] items = StringTable.getMenuItems();
      int top = getY(this) + 50;

      for (int index = 0; index < items.length; ++index) {
         ConfigAccessor.setColor(painter, Math2.textColor());
         // Rows are 28 px tall at a 35 px pitch, leaving a 7 px gap; the selected row is painted
         // again on top in the highlight colors.
         Config.fillRect(painter, getX(this) + 10, index * 35 + top, getWidth(this) - 20, 28);
         ConfigAccessor.setColor(painter, 5720393);
         GameStateGuards.drawFrame(painter, getX(this) + 10, index * 35 + top, getWidth(this) - 20, 28);
         if (index == getSelectedIndex(this)) {
            ConfigAccessor.setColor(painter, GameStateGuards.textColor());
            Config.fillRect(painter, getX(this) + 10, index * 35 + top, getWidth(this) - 20, 28);
            ConfigAccessor.setColor(painter, 11053224);
            GameStateGuards.drawFrame(painter, getX(this) + 10, index * 35 + top, getWidth(this) - 20, 28);
         }

         Font font = Config.getFont();
         String item = items[index];
         int left = getX(this);
         Constants.drawText(font, painter, item, getWidth(this) / 2 + left, index * 35 + top + 8, 2);
      }

      super.render(painter);
      // The buttons are drawn last, so they sit above the box and rows.
      ConfigAccessor.drawItems(painter, Constants.getRightButton(this), Accessors.getLeftButton(this), Math2.getCenterButton(this));
   }

   @Override
   public final void onTick() {
      int scroll = Math2.scrollX() + 1;
      Backdrop.scrollX = scroll;
      // Wraps once the offset passes three screen widths plus 100; at width 240 it goes from 821
      // back to 100.
      if (scroll > GameStateGuards.screenWidth() * 3 + 100) {
         Backdrop.scrollX = 100;
      }
      super.onTick();
   }

   @Override
   public final void onEvent(int eventId, Object data) {
      switch (eventId) {
         case 1000:
            // Closes any open dialog before the choice is applied.
            GameCanvas.currentDialog = null;
            int mode;
            // Any index other than 0, including the unselected -1, gives mode 1.
            if (getSelectedIndex(this) == 0) {
               mode = 0;
            } else {
               mode = 1;
            }
            State.mode = mode;
            short[] codes = getLabelCodes();
            int sessionKey = getItemCount(Accessors.currentSession());
            // stores the chosen entry under a decoded key
            ConfigAccessor.setLabel(decodeLabel(codes, 0x1ac608 ^ getItemCount(StringTable.currentMode()), 0x1ab282 ^ getItemCount(Config.currentMode()), 0x1ac0ed ^ sessionKey), mode);
            ConfigAccessor.commit();
            ConfigAccessor.refresh();
            Config.reset();
            StringTable.apply(Accessors.currentRoot());
            break;
      }
   
   }

   public OptionsMenu() {
      // No entry is selected until activate runs.
      selectedIndex = -1;
   }

   @Override
   public final void activate() {
      Backdrop.counter = GameStateGuards.screenHeight();
      if (GameStateGuards.getMode() == 2) {
         ConfigAccessor.init();
      } else {
         GameStateGuards.platform();
         ConfigAccessor.init();
      }
      super.activate();
      if (Constants.currentDialog() != null) {
         Backdrop.instance = null;
      }

      // Uses the remainder of the seed by 9, so the value is between -8 and 8; a 5, or platform 6,
      // is changed to 4 (a seed of 23 gives 5, then 4).
      byte difficulty = (byte)(int)(Constants.randomSeed() % 9L);
      Stage.difficulty = difficulty;
      if (difficulty == 5 || GameStateGuards.platform() == 6) {
         Stage.difficulty = 4;
      }

      Constants.setFlag(true);
      Backdrop.scrollX = 100;
      width = 170;
      height = 175;
      // Small screens (128 px wide, or 208 px tall or less) get a 126x160 box instead of 170x175.
      if (GameStateGuards.screenWidth() == 128 || GameStateGuards.screenHeight() <= 208) {
         width = 126;
         height = 160;
      }

      // Centers the box; at 240x320 this gives x = 120 - 85 = 35 and y = 160 - 87 = 73, and
      // screens 250 px tall or less move it up 10 more.
      x = GameStateGuards.screenWidth() / 2 - getWidth(this) / 2;
      y = GameStateGuards.screenHeight() / 2 - getHeight(this) / 2;
      if (GameStateGuards.screenHeight() <= 250) {
         y = getY(this) - 10;
      }

      String text;
      if (Config.isLarge()) {
         text = GameStateGuards.getTitleText();
      } else {
         text = Config.getDefaultText();
      }

      // The right button sends event 1000 to this menu, the same confirm path that touch uses.
      rightButton = new Sprite2(text, this, 1000, null);
      centerButton = new Sprite2(StringTable.getLabelA(), StringTable.getLabelB(), 8885, null);
      selectedIndex = -1;
      // On large screens nothing is highlighted at first; elsewhere the first entry starts
      // selected.
      if (!Config.isLarge()) {
         selectedIndex = 0;
      }

      // On large screens at least 320 px wide, the left and center buttons are placed on a shared
      // row 26 px above the bottom edge.
      if (Config.isLarge() && GameStateGuards.screenWidth() >= 320) {
         Accessors.getLeftButton(this).offsetX = GameStateGuards.screenWidth() / 2 - 35;
         Math2.getCenterButton(this).offsetX = GameStateGuards.screenWidth() / 2 + 88;
         Sprite2 leftButton = Accessors.getLeftButton(this);
         Sprite2 middleButton = Math2.getCenterButton(this);
         int buttonY = GameStateGuards.screenHeight() - 26;
         middleButton.offsetY = buttonY;
         leftButton.offsetY = buttonY;
      }

   }

   public static short[] getLabelCodes() {
      return Constants.isSet() > 0 ? labelCodes : null;
   }

   /**
    * These getters read the field only while their global check passes, and otherwise return 0.
    */
   public static int getHeight(Object menu) {
      return Math2.isPositive() > 0 ? ((OptionsMenu)menu).height : 0;
   }

   public static int getSelectedIndex(Object menu) {
      return GameStateGuards.isReady() >= 0 ? ((OptionsMenu)menu).selectedIndex : 0;
   }

   public static int getWidth(Object menu) {
      return GameStateGuards.isReady() >=  0 ? ((OptionsMenu)menu).width : 0;
   }

   public static int getX(Object menu) {
      return StringTable.flag() < 0 ? ((OptionsMenu)menu).x : 0;
   }

   public static int getY(Object menu) {
      return Accessors.isActive() >= 0 ? ((OptionsMenu)menu).y : 0;
   }

   public static String decodeLabel(Object codes, int start, int length, int key) {
      // Returns null unless ConfigAccessor.flag() is negative.
      return ConfigAccessor.flag() < 0 ? StringDecoder.decode((short[])codes, start, length, key) : null;
   }

   public static int getItemCount(Object value) {
      // Returns StringTable.indexOf of the value, or 0 when ConfigAccessor.flag() is not negative.
      return ConfigAccessor.flag() < 0 ? StringTable.indexOf(value) : 0;
   }

   public static void cinitclone() {
      OptionsMenu.labelCodes = new short[]{
         1505,
         1510,
         1516,
         1476,
         1513,
         1510,
         1519,
         1533,
         1513,
         1519,
         1517
      };
   }

   static {
      // Runs once at class load, registering the class and then filling labelCodes.
      Static.regClass(148);
      cinitclone();
   }
}
