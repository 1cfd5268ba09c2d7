/*
 * A horizontally laid-out menu strip. setItems places Widget rows side by side near the bottom of
 * the screen. update turns key presses and pointer drags, taps, long presses and flings into
 * cursor moves and scroll changes, and tick advances fling velocity, the eased draw offset, the
 * slide-in, the fade timer and the close countdown once per frame. paint draws each row's frame
 * image and wrapped label shifted by the eased offset, and handle rebuilds the rows when the popup
 * widget made in update reports id 1000. Scroll goal, draw offset, content extent, fade timer and
 * both images are static, so every instance shares them, while per-instance fields are read
 * through static getters that return them only when an external flag check passes and otherwise
 * give 0, false or null.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import app.main.GameScreen;
import app.main.Settings;
import game.main2.StringDecoder;
import game.main2.StringTable;

import javax.microedition.lcdui.Image;

/**
 * Acts as the Listener for its own popup widget, so choices made there come back through handle.
 */
public final class ScrollMenu implements Listener {
   /**
    * Index of the selected row, or -1 when no row is selected, as in debug mode or after a drag
    * starts.
    */
   public int cursor;
   /**
    * Scroll goal along x; tick eases scrollTarget towards it.
    */
   private static int scrollPos;
   /**
    * Offset actually drawn; paint translates the graphics by its negative.
    */
   private static int scrollTarget;
   /**
    * Largest allowed scroll, the strip width minus screen width, floored at 0.
    */
   private static int contentHeight;
   /**
    * Set to 50 by setItems and halved each tick.
    */
   private static int fadeTimer;
   public boolean running;
   private Widget popup;
   private static Image frameImage;
   private static Image cursorImage;
   private SyncVector items;
   private int topY;
   private int leftMargin;
   private int rowHeight;
   private int maxScroll;
   private int panelHeight;
   /**
    * Counts update frames while a press is held, for long-press detection.
    */
   private int pendingDelta;
   /**
    * Countdown run by tick; when it reaches 0 the menu stops running and the selected widget is
    * cancelled.
    */
   private int state;
   private Widget titleItem = new Widget(Constants.getTitle(), 0);
   private int animOffset;
   private int animFrame;
   /**
    * Fling speed in hundredths of a pixel per tick.
    */
   private int velocity;
   private boolean settled;
   /**
    * Recent pointer positions, newest first, used for drag deltas and fling speed.
    */
   private int[] samples;
   /**
    * Pointer position where the current press began, or -1000 once a long press or tap has
    * consumed it.
    */
   private int pressState;
   private static short[] shortTable;
   boolean locked;
   /**
    * Set when a press begins while a fling is moving, so that press is treated as neither a tap
    * nor a new fling.
    */
   private boolean flagged;
   /**
    * Null in debug mode; otherwise placed 71 px left of the right edge near the screen bottom, and
    * update closes the menu when Settings.isSpecial reports it.
    */
   private Widget upArrow = Settings.isDebug()
      ? null
      : new Widget(ConfigAccess.getName(), GameConfig.getScreenWidth() - 71, GameConfig.getScreenHeight() - Settings.getPadding() + 1);
   /**
    * Drawn y of the rows, slid towards topY by tick.
    */
   private int lastY;

   /**
    * maxScroll is used as the width of the pointer hit area passed to StringTable.overlaps, not as
    * a scroll limit.
    */
   public static int getMaxScroll(Object menu) {
      return Display2.flagB() >= 0 ? ((ScrollMenu)menu).maxScroll : 0;
   }

   static {
      // Registers class id 34 before the images are loaded.
      Static.regClass(34);
      cinitclone();
   }

   public static int getContentHeight() {
      return Config.checkD() > 0 ? contentHeight : 0;
   }

   /**
    * Returns the length characters starting at start in the short table, decoded with key by
    * ConfigAccess, or null when Display2.flagB() is not positive.
    */
   public static String readText(Object table, int start, int length, int key) {
      return Display2.flagB() > 0
         ? ConfigAccess.decodeChars((short[])table, start, length, key)
         : null;
   }

   public static int getRowHeight(Object menu) {
      return Config.checkD() >= 0 ? ((ScrollMenu)menu).rowHeight : 0;
   }

   public static boolean isSettled(Object menu) {
      return StringTable.getFlagA() < 0 ? ((ScrollMenu)menu).settled : false;
   }

   public static boolean isFlagged(Object menu) {
      return Config.checkD() >= 0 ? ((ScrollMenu)menu).flagged : false;
   }

   public static SyncVector getItems(Object menu) {
      return StringDecoder.checkE() < 0 ? ((ScrollMenu)menu).items : null;
   }

   public static int getTopY(Object menu) {
      return StringDecoder.checkE() < 0 ? ((ScrollMenu)menu).topY : 0;
   }

   public final void update() {
      if (Display2.shouldTick(this)) {
         boolean moved = false;
         popupCheck: {
            // Key slot 2 or 4 steps the cursor back with wrap: from row 0 it goes to -1, which is
            // then replaced by the last index.
            if (Config.keyStates()[2] || Config.keyStates()[4]) {
               cursor = GameConfig.getCursor(this) - 1;
               if (GameConfig.getCursor(this) < 0) {
                  // An empty item list gives -1 here, leaving no row selected.
                  cursor = StringTable.count(getItems(this)) - 1;
               }

               moved = true;
            } else if (!Config.keyStates()[8] && !Config.keyStates()[6]) {
               // Key slot 5 confirms: with no popup it starts the close countdown, otherwise it
               // acts on the popup's value and argument.
               if (Config.keyStates()[5]) {
                  if (getPopup(this) == null) {
                     state = 2;
                  } else if (Settings.getValue(getPopup(this)) > 0) {
                     // Moves of the ConfigAccess.getCode() kind go to Display2.applyMove; all
                     // others go through Constants.moveTo.
                     if (StringTable.kindOf(getPopup(this)) == ConfigAccess.getCode()) {
                        Display2.applyMove(ConfigAccess.getCode(), Settings.getValue(getPopup(this)), ConfigAccess.getArg(getPopup(this)));
                     } else {
                        Constants.moveTo(this, Settings.getValue(getPopup(this)), ConfigAccess.getArg(getPopup(this)));
                     }
                  }
               } else if (Config.keyStates()[12]) {
                  // Key slot 12 acts on the title item when it has a positive value, otherwise it
                  // starts the close countdown.
                  if (Settings.getValue(getTitleItem(this)) > 0) {
                     Constants.moveTo(this, Settings.getValue(getTitleItem(this)), ConfigAccess.getArg(getTitleItem(this)));
                  } else {
                     state = 2;
                  }
               } else if (!isLocked(this) && (Config.keyStates()[13] || Settings.isSpecial(getUpArrow(this)))) {
                  running = false;
                  GameConfig.clearInput();
               }
            } else {
               cursor = GameConfig.getCursor(this) + 1;
               if (GameConfig.getCursor(this) > StringTable.count(getItems(this)) - 1) {
                  cursor = 0;
               }

               moved = true;
            }

            // The popup is rebuilt on every update, so it exists only while the selected row has a
            // matching event.
            popup = null;
            if (!ConfigAccess.isSoundOn() || Settings.isDebug() || GameConfig.getCursor(this) == -1) {
               break popupCheck;
            }

            Widget selected = (Widget)GameConfig.getItemAt(getItems(this), GameConfig.getCursor(this));
            MessageBuffer event = Display2.findEvent(Display2.getDisplayInstance(), Constants.getLabel(selected));
            if (event != null && StringTable.typeOf(event) == 2) {
               // Id 1000 with this as listener routes the chosen event back into handle.
               popup = new Widget(Constants.getEventType(), this, 1000, event);
            }
         }

         if (moved) {
            // keep the selected row roughly centred on screen
            int centred = GameConfig.getCursor(this) * getRowHeight(this) + getRowHeight(this) - GameConfig.getScreenWidth() / 2;
            // Example: cursor 3, rowHeight 60, screen width 240 gives 180 + 60 - 120 = 120, then
            // it is clamped to the range 0 to contentHeight.
            scrollPos = centred;
            if (centred > getContentHeight()) {
               scrollPos = getContentHeight();
            }

            if (getScrollPos() < 0) {
               scrollPos = 0;
            }

            // At either end the draw offset jumps straight to the goal instead of easing.
            if (GameConfig.getCursor(this) == StringTable.count(getItems(this)) - 1 || GameConfig.getCursor(this) == 0) {
               scrollTarget = getScrollPos();
            }
         }

         // Pointer handling runs when locked, inactive, the pointer is inside the panel or a press
         // is already under way; otherwise the branch at the end resets the press and stops the
         // menu.
         if (isLocked(this)
            || !ConfigAccess.isActive()
            || StringTable.overlaps(getLeftMargin(this), getTopY(this), getMaxScroll(this), getPanelHeight(this))
            || isSettled(this)) {
            if (Config.isSelecting()) {
               // A press already under way continues as a drag; a new press counts only when it
               // starts inside the panel, in the else branch.
               if (isSettled(this) || !StringTable.overlaps(getLeftMargin(this), getTopY(this), getMaxScroll(this), getPanelHeight(this))) {
                  if (isSettled(this)) {
                     pendingDelta = getPendingDelta(this) + 1;
                     // a long press that has not moved selects the row under the pointer
                     if (getPendingDelta(this) > 5 && getPressState(this) == Settings.getBase() && !isFlagged(this)) {
                        pressState = -1000;
                        // Example: scrollPos 120, pointer 100, leftMargin 1, rowHeight 60 gives
                        // 219 / 60 = row 3; the -1000 makes this fire once per press.
                        cursor = (getScrollPos() + Settings.getBase() - getLeftMargin(this)) / getRowHeight(this);
                     }

                     // Pointer movement since the last sample; any movement drops the selection.
                     int delta = Settings.getBase() - getSamples(this)[0];
                     if (delta != 0 && GameConfig.getCursor(this) != -1) {
                        cursor = -1;
                     }

                     // keep the most recent pointer positions, newest first
                     for (int index = getSamples(this).length - 1; index > 0; index--) {
                        getSamples(this)[index] = getSamples(this)[index - 1];
                     }

                     getSamples(this)[0] = Settings.getBase();
                     // Example: samples[0] 100 and pointer 112 give delta 12, so the strip follows
                     // the finger by 12 px, clamped to 0..contentHeight.
                     int dragged = getScrollPos() - delta;
                     scrollPos = dragged;
                     if (dragged < 0) {
                        scrollPos = 0;
                     }

                     if (getScrollPos() > getContentHeight()) {
                        scrollPos = getContentHeight();
                     }

                     // The draw offset follows the full delta inside bounds but only half of it
                     // once past either end, e.g. 6 px for a delta of 12.
                     scrollTarget = getScrollTarget() - (getScrollTarget() < 0 || getScrollTarget() > getContentHeight() ? delta / 2 : delta);
                  }
               } else {
                  // A new press seeds every sample with the current position so the first delta is
                  // 0.
                  for (int index = 0; index < getSamples(this).length; index++) {
                     getSamples(this)[index] = Settings.getBase();
                  }

                  pressState = Settings.getBase();
                  settled = true;
                  // Any fling in progress is stopped here, and flagged remembers that it was.
                  flagged = getVelocity(this) != 0;
                  velocity = 0;
               }
            }

            // Classifies the press: tap, long press or fling. It then clears settled and
            // pendingDelta so the next press starts fresh.
            if (ConfigAccess.isActive() && isSettled(this)) {
               int current = Settings.getBase();
               int last = getSamples(this)[0];
               GameScreen.dirty = false;
               // A tap moved less than 20 px from both the last sample and the press point.
               if (GameConfig.absValue(current - last) < 20
                  && GameConfig.absValue(Settings.getBase() - getPressState(this)) < 20
                  && !isFlagged(this)) {
                  velocity = 0;
                  scrollPos = getScrollTarget();
                  pressState = -1000;
                  // The tapped row is found the same way as for a long press, and state 10 gives
                  // ten ticks before the menu closes.
                  cursor = (getScrollPos() + Settings.getBase() - getLeftMargin(this)) / getRowHeight(this);
                  pendingDelta = 0;
                  state = 10;
               } else if (GameConfig.getCursor(this) != -1 && getPendingDelta(this) > 5) {
                  pendingDelta = 0;
                  // A long press on a selected row closes after one tick.
                  state = 1;
               } else if (GameConfig.getCursor(this) == -1 && !isFlagged(this)) {
                  // Past either end the goal snaps back to the nearest bound instead of flinging.
                  if (getScrollTarget() < 0) {
                     scrollPos = 0;
                  } else if (getScrollTarget() > getContentHeight()) {
                     scrollPos = getContentHeight();
                  } else {
                     // The sum telescopes to pointer minus samples[2]; only a travel beyond 10 px
                     // gives a fling, and its speed is then fixed at 10 either way.
                     int speed = Settings.getBase() - getSamples(this)[0] + (getSamples(this)[0] - getSamples(this)[1])
                        + (getSamples(this)[1] - getSamples(this)[2]);
                     if (speed > 10) {
                        speed = 10;
                     } else if (speed < -10) {
                        speed = -10;
                     } else {
                        speed = 0;
                     }

                     // Example: travel 30 clamps to 10, giving velocity -1000, which moves the
                     // strip opposite to the finger.
                     velocity = -speed * 100;
                  }
               }

               settled = false;
               pendingDelta = 0;
               GameScreen.dirty = false;
            }

            // Called on every pointer-handling pass, after the classification above.
            ConfigAccess.pauseAll();
            Display2.flush();
         } else {
            // Leaving the panel without a press resets press tracking and stops the menu.
            pressState = 0;
            pendingDelta = 0;
            settled = false;
            running = false;
            GameScreen.dirty = false;
         }
      }
   }

   @Override
   public final void handle(int id, Object data) {
      // Other ids are ignored; data must be the MessageBuffer stored in the popup widget.
      if (id == 1000) {
         MessageBuffer chosen = (MessageBuffer)data;
         // The rows are rebuilt from scratch: one per entry in the display's list, including the
         // newly added choice, then two fixed rows.
         GameConfig.resetItems(getItems(this));
         Constants.setMessage(Display2.getDisplayInstance(), StringTable.codeOf(chosen));
         GameConfig.addOption(ConfigAccess.getList(Display2.getDisplayInstance()), chosen);

         for (int index = 0; index < StringTable.count(ConfigAccess.getList(Display2.getDisplayInstance())); index++) {
            MessageBuffer option = (MessageBuffer)GameConfig.getItemAt(ConfigAccess.getList(Display2.getDisplayInstance()), index);
            // Each option row carries id 12001 and its list position as an Integer.
            Constants.addWidget(getItems(this), new Widget(StringTable.codeOf(option), null, 12001, new Integer(index)));
         }

         Constants.addWidget(getItems(this), new Widget(Config.getLabelA(), null, 12006, null));
         Constants.addWidget(getItems(this), new Widget(Settings.getLabelB(), null, 12008, null));

         for (int index = 0; index < StringTable.count(getItems(this)); index++) {
            Widget item = (Widget)GameConfig.getItemAt(getItems(this), index);
            // Labels wider than the row minus 8 px, e.g. 52 px for rowHeight 60, are split into
            // lines.
            if (Config.distance(Settings.getFont(), Constants.getLabel(item)) > getRowHeight(this) - 8) {
               item.labels = Display2.computeLength(Settings.getFont(), Constants.getLabel(item), getRowHeight(this) - 8);
            }
         }

         // A shorter rebuilt list moves the cursor to its last row.
         if (GameConfig.getCursor(this) > StringTable.count(getItems(this)) - 1) {
            // The two fixed rows keep the count at 2 or more, so this never gives -1.
            cursor = StringTable.count(getItems(this)) - 1;
         }

         // As in setItems, this value is raised to 0 when the rows fit on screen; the clamps
         // below use it as it is.
         contentHeight = StringTable.count(getItems(this)) * getRowHeight(this) - GameConfig.getScreenWidth();
         if (contentHeight < 0) {
            contentHeight = 0;
         }
         // Recentres on the cursor exactly as update does after a key move.
         int centred = GameConfig.getCursor(this) * getRowHeight(this) + getRowHeight(this) - GameConfig.getScreenWidth() / 2;
         scrollPos = centred;
         if (centred > getContentHeight()) {
            scrollPos = getContentHeight();
         }

         if (getScrollPos() < 0) {
            scrollPos = 0;
         }

         if (GameConfig.getCursor(this) == StringTable.count(getItems(this)) - 1 || GameConfig.getCursor(this) == 0) {
            scrollTarget = getScrollPos();
         }
      }
   }

   /**
    * Installs a new row list and resets layout, scroll and cursor; it must run before update, tick
    * or paint use the items.
    */
   public final void setItems(SyncVector list) {
      locked = false;
      MenuPanel.active = null;
      GameConfig.clearInput();
      // An empty list clears the lock and input but keeps the previous rows and layout.
      if (StringTable.count(list) != 0) {
         items = list;
         rowHeight = 60;
         panelHeight = 60;

         // wrap labels that are wider than a row
         for (int index = 0; index < StringTable.count(list); index++) {
            Widget item = (Widget)GameConfig.getItemAt(list, index);
            if (Config.distance(Settings.getFont(), Constants.getLabel(item)) > getRowHeight(this) - 8) {
               item.labels = Display2.computeLength(Settings.getFont(), Constants.getLabel(item), getRowHeight(this) - 8);
            }
         }

         // Centres the strip: 3 rows of 60 on a 240 px screen give (240 - 180) / 2 = 30; 5 rows
         // give -30, which becomes 1.
         leftMargin = (GameConfig.getScreenWidth() - StringTable.count(list) * getRowHeight(this)) / 2;
         if (getLeftMargin(this) <= 0) {
            leftMargin = 1;
         }

         // Puts the panel above the bottom gap; debug mode raises it 3 px more.
         topY = GameConfig.getScreenHeight() - getPanelHeight(this) - (Settings.getGap() + 1);
         if (Settings.isDebug()) {
            topY = getTopY(this) - 3;
         }

         // lastY starts at topY, so no slide-in occurs from this call.
         lastY = getTopY(this);
         running = true;
         cursor = 0;
         // Example: 6 rows of 60 on a 240 px screen give 120 px of scroll; 3 rows give -60,
         // floored at 0.
         int overflow = StringTable.count(getItems(this)) * getRowHeight(this) - GameConfig.getScreenWidth();
         contentHeight = overflow;
         if (overflow < 0) {
            contentHeight = 0;
         }

         scrollPos = 0;
         scrollTarget = 0;
         fadeTimer = 50;
         // Hit width is the strip width minus 1, capped at screen width minus 2: 3 rows give 179,
         // 6 rows give 238.
         maxScroll = StringTable.count(list) * getRowHeight(this) - 1;
         if (getMaxScroll(this) > GameConfig.getScreenWidth() - 2) {
            maxScroll = GameConfig.getScreenWidth() - 2;
         }

         if (Settings.isDebug()) {
            // Debug mode starts with no row selected.
            cursor = -1;
         }
      }
   }

   public final void paint(GfxHelper g) {
      try {
         // Removes any translation left on g, then shifts by the draw offset so row x positions
         // are drawn relative to the scroll.
         StringTable.translateGraphics(g, -Constants.translateX(g), -Constants.translateY(g));
         StringTable.translateGraphics(g, -getScrollTarget(), 0);
         if (Settings.isDebug()) {
            for (int index = 0; index < StringTable.count(getItems(this)); index++) {
               if (index == GameConfig.getCursor(this)) {
                  // Selected rows use the cursor image, others the frame image, each drawn 1 px
                  // inside the row's left edge.
                  drawImageAt(g, getCursorImage(), getLeftMargin(this) + getRowHeight(this) * index + 1, getLastY(this) + 1, 0);
               } else {
                  drawImageAt(g, getFrameImage(), getLeftMargin(this) + getRowHeight(this) * index + 1, getLastY(this) + 1, 0);
               }

               String[] lines = Config.getLines((Widget)GameConfig.getItemAt(getItems(this), index));
               if (lines == null) {
                  lines = new String[]{Constants.getLabel((Widget)GameConfig.getItemAt(getItems(this), index))};
               }

               // Centres the label lines vertically: 2 lines of 14 px in a 60 px panel give lastY
               // + 16 + 1.
               int lineY = getLastY(this) + (getPanelHeight(this) - lines.length * 14) / 2 + 1;

               for (int line = 0; line < lines.length; line++) {
                  if (ConfigAccess.isSoundOn()) {
                     if (Constants.contains(Display2.getDisplayInstance(), lines[line])) {
                        // blink matching labels between the two fonts
                        if (Display2.nextRandom() % 10 > 5) {
                           ConfigAccess.drawText(
                              Config.getHighlightFont(),
                              g,
                              lines[line],
                              getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                              lineY + line * 14,
                              2
                           );
                        } else {
                           ConfigAccess.drawText(
                              Settings.getFont(),
                              g,
                              lines[line],
                              getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                              lineY + line * 14,
                              2
                           );
                        }
                     } else {
                        ConfigAccess.drawText(
                           Settings.getFont(),
                           g,
                           lines[line],
                           getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                           lineY + line * 14,
                           2
                        );
                     }
                  } else {
                     ConfigAccess.drawText(
                        Settings.getFont(),
                        g,
                        lines[line],
                        getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                        lineY + line * 14,
                        2
                     );
                  }
               }
            }
         } else {
            // Same drawing as the debug branch, but 23 px higher.
            for (int index = 0; index < StringTable.count(getItems(this)); index++) {
               if (index == GameConfig.getCursor(this)) {
                  drawImageAt(g, getCursorImage(), getLeftMargin(this) + getRowHeight(this) * index + 1, getLastY(this) + 1 - 23, 0);
               } else {
                  drawImageAt(g, getFrameImage(), getLeftMargin(this) + getRowHeight(this) * index + 1, getLastY(this) + 1 - 23, 0);
               }

               String[] lines = Config.getLines((Widget)GameConfig.getItemAt(getItems(this), index));
               if (lines == null) {
                  lines = new String[]{Constants.getLabel((Widget)GameConfig.getItemAt(getItems(this), index))};
               }

               int lineY = getLastY(this) + (getPanelHeight(this) - lines.length * 14) / 2 + 1 - 23;

               for (int line = 0; line < lines.length; line++) {
                  if (ConfigAccess.isSoundOn()) {
                     if (Constants.contains(Display2.getDisplayInstance(), lines[line])) {
                        if (Display2.nextRandom() % 10 > 5) {
                           ConfigAccess.drawText(
                              Config.getHighlightFont(),
                              g,
                              lines[line],
                              getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                              lineY + line * 14,
                              2
                           );
                        } else {
                           ConfigAccess.drawText(
                              Settings.getFont(),
                              g,
                              lines[line],
                              getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                              lineY + line * 14,
                              2
                           );
                        }
                     } else {
                        ConfigAccess.drawText(
                           Settings.getFont(),
                           g,
                           lines[line],
                           getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                           lineY + line * 14,
                           2
                        );
                     }
                  } else {
                     ConfigAccess.drawText(
                        Settings.getFont(),
                        g,
                        lines[line],
                        getLeftMargin(this) + getRowHeight(this) * index + getRowHeight(this) / 2 - 2,
                        lineY + line * 14,
                        2
                     );
                  }
               }
            }
         }

         // Returns g to its untranslated origin for later drawing.
         StringTable.translateGraphics(g, -Constants.translateX(g), -Constants.translateY(g));
      } catch (Exception e) {
         // Any exception ends this frame's drawing early and is only logged.
         Constants.logError(e);
      }
   }

   /**
    * Advances per-frame animation; call once per frame alongside update.
    */
   public final void tick() {
      // apply and decay fling velocity
      if (getVelocity(this) != 0 && !isSettled(this)) {
         // Example: velocity 1000 moves 10 px, then 900 moves 9, 810 moves 8, and so on until the
         // speed drops under 100 and is zeroed.
         int moved = getScrollPos() + getVelocity(this) / 100;
         scrollPos = moved;
         if (moved < 0) {
            scrollPos = 0;
         } else if (getScrollPos() > getContentHeight()) {
            scrollPos = getContentHeight();
         } else {
            // The draw offset is synced only while inside bounds; at a bound the easing below
            // pulls it in.
            scrollTarget = getScrollPos();
         }

         velocity = getVelocity(this) * 9 / 10;
         if (getVelocity(this) < 100 && getVelocity(this) > -100) {
            velocity = 0;
         }
      }

      // ease the drawn offset towards the scroll position in 1/16 steps
      if (getScrollTarget() != getScrollPos() && !isSettled(this)) {
         // Each tick covers a quarter of the gap, keeping the fraction: a gap of 40 gives 160 / 16
         // = 10 px; a gap of 3 gives 12 sixteenths, so nothing moves until the next tick carries
         // 24 and moves 1.
         animOffset = getScrollPos() - getScrollTarget() << 2;
         animFrame = getAnimFrame(this) + getAnimOffset(this);
         scrollTarget = getScrollTarget() + (getAnimFrame(this) >> 4);
         animFrame = getAnimFrame(this) & 15;
      }

      if (getLastY(this) > getTopY(this)) {
         // Halves the distance each tick with a minimum step of 1: 40 px above goes 20, 10, 5, 3,
         // 2, 1, 0.
         int step = getLastY(this) - getTopY(this) >> 1;
         if (step <= 0) {
            step = 1;
         }

         lastY = getLastY(this) - step;
      }

      if (getFadeTimer() != 0) {
         // 50 halves to 25, 12, 6, 3, 1, 0.
         int half = getFadeTimer() >> 1;
         fadeTimer = half;
         if (half < 0) {
            fadeTimer = 0;
         }
      }

      if (getState(this) > 0) {
         state = getState(this) - 1;
         // ScreenState.busy is cleared on every countdown tick.
         ScreenState.busy = false;
         if (getState(this) == 0) {
            running = false;
            if (GameConfig.getCursor(this) >= 0) {
               Widget selected = (Widget)GameConfig.getItemAt(getItems(this), GameConfig.getCursor(this));
               if (selected != null) {
                  StringTable.cancelWidget(selected);
               }
            }
         }
      }
   }

   /**
    * Draws only when StringTable.getFlagA() is negative; target and image must be a GfxHelper and
    * an Image.
    */
   public static void drawImageAt(Object target, Object image, int x, int y, int anchor) {
      if (StringTable.getFlagA() < 0) {
         ((GfxHelper)target).drawImage3((Image)image, x, y, anchor);
      }
   }

   public ScrollMenu() {
      popup = null;
      // Three samples, as the fling speed reads samples[0] to samples[2].
      samples = new int[3];
   }

   public static int getVelocity(Object menu) {
      return StringTable.getFlagA() <= 0 ? ((ScrollMenu)menu).velocity : 0;
   }

   public static Widget getTitleItem(Object menu) {
      return GameConfig.checkC() >= 0 ? ((ScrollMenu)menu).titleItem : null;
   }

   public static Image getCursorImage() {
      return Config.checkD() >= 0 ? cursorImage : null;
   }

   /**
    * Scroll goal, read as 0 unless Config.checkD() is positive.
    */
   public static int getScrollPos() {
      return Config.checkD() > 0 ? scrollPos : 0;
   }

   public static Image loadImage(Object path) {
      return StringDecoder.checkE() < 0 ? GameScreen.loadImage((String)path) : null;
   }

   /**
    * Drawn offset, read as 0 when GameConfig.checkC() is negative.
    */
   public static int getScrollTarget() {
      return GameConfig.checkC() >= 0 ? scrollTarget : 0;
   }

   public static int getLastY(Object menu) {
      return StringTable.getFlagA() <= 0 ? ((ScrollMenu)menu).lastY : 0;
   }

   public static int getState(Object menu) {
      return GameConfig.checkC() >= 0 ? ((ScrollMenu)menu).state : 0;
   }

   public static Image getFrameImage() {
      return ConfigAccess.checkC() >= 0 ? frameImage : null;
   }

   public static int getPanelHeight(Object menu) {
      return ConfigAccess.checkC() > 0 ? ((ScrollMenu)menu).panelHeight : 0;
   }

   public static short[] getShortTable() {
      return StringTable.getFlagA() < 0 ? shortTable : null;
   }

   public static int getAnimOffset(Object menu) {
      return StringDecoder.checkE() < 0 ? ((ScrollMenu)menu).animOffset : 0;
   }

   public static int getFadeTimer() {
      return GameConfig.checkC() > 0 ? fadeTimer : 0;
   }

   public static int getPendingDelta(Object menu) {
      return ConfigAccess.checkC() > 0 ? ((ScrollMenu)menu).pendingDelta : 0;
   }

   public static Widget getUpArrow(Object menu) {
      return Config.checkD() > 0 ? ((ScrollMenu)menu).upArrow : null;
   }

   public static Widget getPopup(Object menu) {
      return ConfigAccess.checkC() > 0 ? ((ScrollMenu)menu).popup : null;
   }

   public static int[] getSamples(Object menu) {
      return Display2.flagB() > 0 ? ((ScrollMenu)menu).samples : null;
   }

   public static int getAnimFrame(Object menu) {
      return StringTable.getFlagA() < 0 ? ((ScrollMenu)menu).animFrame : 0;
   }

   public static int getLeftMargin(Object menu) {
      return StringTable.getFlagA() < 0 ? ((ScrollMenu)menu).leftMargin : 0;
   }

   /**
    * Passes value to StringTable.rawValue when StringDecoder.checkE() is negative, otherwise
    * returns 0.
    */
   public static int getRawY(Object value) {
      return StringDecoder.checkE() < 0 ? StringTable.rawValue(value) : 0;
   }

   public static int getPressState(Object menu) {
      return Constants.checkB() < 0 ? ((ScrollMenu)menu).pressState : 0;
   }

   public static boolean isLocked(Object menu) {
      return StringTable.getFlagA() < 0 ? ((ScrollMenu)menu).locked : false;
   }

   /**
    * Resets all static state; until cinitclone runs again, paint gets null images.
    */
   public static void clears() {
      scrollPos = 0;
      scrollTarget = 0;
      contentHeight = 0;
      fadeTimer = 0;
      frameImage = (Image)null;
      cursorImage = (Image)null;
      shortTable = null;
   }

   /**
    * Fills shortTable, then loads the frame and cursor images from text read out of it. Each
    * start, length and key is a constant XORed with a value from getRawY.
    */
   public static void cinitclone() {
      short[] table = new short[]{
         (short)2830,
         (short)2889,
         (short)2885,
         (short)2830,
         (short)2883,
         (short)2901,
         (short)2895,
         (short)2893,
         (short)2915,
         (short)2888,
         (short)2886,
         (short)2833,
         (short)2831,
         (short)2897,
         (short)2895,
         (short)2886,
         (short)2220,
         (short)2283,
         (short)2279,
         (short)2220,
         (short)2273,
         (short)2295,
         (short)2285,
         (short)2287,
         (short)2241,
         (short)2282,
         (short)2276,
         (short)2226,
         (short)2221,
         (short)2291,
         (short)2285,
         (short)2276
      };
      // Must be stored before getShortTable reads it on the next lines.
      shortTable = table;
      short[] frameChars = getShortTable();
      int frameKey = getRawY(Constants.getKeyB());
      frameImage = loadImage(
         readText(frameChars, 1762 ^ getRawY(Config.getKeyA()), 56499 ^ getRawY(ConfigAccess.getKeyE()), 1756710 ^ frameKey)
      );
      // Both images read the same table with different start, length and key values.
      short[] cursorChars = getShortTable();
      int cursorKey = getRawY(GameConfig.getKeyC());
      cursorImage = loadImage(
         readText(cursorChars, 1751512 ^ getRawY(Display2.getKeyF()), 1747825 ^ getRawY(Constants.getKeyA()), 1749571 ^ cursorKey)
      );
   }
}
