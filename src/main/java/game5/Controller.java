/*
 * Handles the soft-button bar for a screen: it tests where the pointer is, turns key flags into
 * button triggers, and draws the bottom bar, status line and dialogs. activate resets the shared
 * helpers, closes any open screen, registers this controller as GameState.levelData and requests
 * full-screen mode. checkHit tests three bottom strips (at the left edge, centred, and at the
 * right edge) and records hoverSlot as a side effect. processPending consumes flags 5, 12 and 13
 * and sets hoverSlot back to -1. The static geometry, hoverSlot and encodedChars are filled by
 * cinitclone at class load and zeroed by clears.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game5.main.GameState;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

public class Controller {
  public Sprite2 leftButton;
  public Sprite2 rightButton;
  public Sprite2 centerButton;
  /**
   * Set at class load to the measured width for the configured font size plus 8; clears() resets
   * it to 0.
   */
  public static int panelX;
  /**
   * Class load sets this to 70 times the screen scale, e.g. 140 at scale 2.
   */
  public static int panelY;
  /**
   * Starts at 22 from cinitclone; chooseLayout overwrites it with 26 on a large screen or 24
   * otherwise.
   */
  public static int panelHeight;
  /**
   * Strip the pointer was last over; -1 after class load and after each dispatch in
   * processPending, 0 after clears().
   */
  public static int hoverSlot;
  /**
   * getChars hands out this same array, not a copy, only while ConfigAccessor.getLevel() is at
   * most 0.
   */
  private static short[] encodedChars;
  
  /**
   * Resets shared helper state, closes the current screen if there is one, registers this
   * controller, then requests full screen, which setFullScreen applies only when
   * StringDecoder.state() is negative.
   */
  public void activate() {
    Constants.resetAll();
    Math2.reset();
    if (GameStateGuards.currentScreen() != null) GameStateGuards.closeScreen(GameStateGuards.currentScreen());
    GameState.levelData = this;
    setFullScreen(StringTable.getCanvas(), true);
  }
  
  public static void chooseLayout() {
    if (Config.isLargeScreen()) {
      panelHeight = 26;
    } else {
      panelHeight = 24;
    }
  }
  
  // Checks whether the given soft button is pressed under the pointer; records the hovered slot (0 left, 1 middle, 2 right).
  public static boolean checkHit(Sprite2 sprite) {
    boolean result = false;
    // A null sprite falls through to false without touching hoverSlot.
    if (sprite == null) {
      result = result;
    } else if (StringTable.getSpriteCode(sprite) != 0 && Accessors.getCode(sprite) != 0) {
      result = Constants.isHit(sprite);
    } else if (Math2.getHovered() != null) {
      // Shift binds looser than subtraction, so x is (width - buttonWidth) >> 1, which centres the
      // strip.
      if (StringTable.getLeftButton(Math2.getHovered()) != null && GameStateGuards.isInRect(GameStateGuards.getWidth() - ConfigAccessor.getButtonWidth() >> 1, GameStateGuards.getHeight() - Config.getButtonHeight() - 5, ConfigAccessor.getButtonWidth(), Config.getButtonHeight() + 10)) {
        hoverSlot = 1;
        // Returns at once on a press; otherwise later strips may still overwrite hoverSlot.
        if (sprite == StringTable.getLeftButton(Math2.getHovered()) && Accessors.isPressed() && Constants.isReady()) return true;
      }
      
      if (ConfigAccessor.getRightButton(Math2.getHovered()) != null && GameStateGuards.isInRect(0, GameStateGuards.getHeight() - Config.getButtonHeight() - 5, ConfigAccessor.getButtonWidth(), Config.getButtonHeight() + 10)) {
        hoverSlot = 0;
        if (sprite == ConfigAccessor.getRightButton(Math2.getHovered()) && Accessors.isPressed() && Constants.isReady()) return true;
      }
      
      if (Config.getCenterButton(Math2.getHovered()) != null && GameStateGuards.isInRect(GameStateGuards.getWidth() - ConfigAccessor.getButtonWidth(), GameStateGuards.getHeight() - Config.getButtonHeight() - 5, ConfigAccessor.getButtonWidth(), Config.getButtonHeight() + 10)) {
        hoverSlot = 2;
        // This strip also accepts the pending entry's button, and it sets result instead of
        // returning.
        if ((sprite == Config.getCenterButton(Math2.getHovered()) || sprite == Config.getButtonOf(GameStateGuards.pendingEntry())) && Accessors.isPressed() && Constants.isReady()) result = true;
      }
    } else {
      if (sprite == Constants.getCancelButton(GameStateGuards.currentScreen()) && GameStateGuards.isInRect(0, GameStateGuards.getHeight() - Config.getButtonHeight() - 5, ConfigAccessor.getButtonWidth(), Config.getButtonHeight() + 10)) {
        hoverSlot = 0;
        if (Accessors.isPressed() && Constants.isReady()) return true;
      }
      
      if (sprite == Math2.getPrimaryButton(GameStateGuards.currentScreen()) && GameStateGuards.isInRect(GameStateGuards.getWidth() - ConfigAccessor.getButtonWidth(), GameStateGuards.getHeight() - Config.getButtonHeight() - 5, ConfigAccessor.getButtonWidth(), Config.getButtonHeight() + 10)) {
        hoverSlot = 2;
        if (Accessors.isPressed() && Constants.isReady()) return true;
      }
      
      // The centre strip also matches any sprite while a dialog is active.
      if (sprite == Accessors.getOwner(GameStateGuards.currentScreen()) || Math2.getActiveDialog() != null) {
        if (GameStateGuards.isInRect(GameStateGuards.getWidth() - ConfigAccessor.getButtonWidth() >> 1, GameStateGuards.getHeight() - Config.getButtonHeight() - 5, ConfigAccessor.getButtonWidth(), Config.getButtonHeight() + 10)) {
          hoverSlot = 1;
          if (Accessors.isPressed() && Constants.isReady()) result = true;
        }
      }
    }
    return result;
  }
  
  public void processPending() {
    // Flag 5 or a triggered owner sprite fires this controller's owner; the pending entry is not
    // consulted here.
    if (Accessors.getFlags()[5] || Config.isTriggered(Accessors.getOwner(GameStateGuards.currentScreen()))) {
      Accessors.getFlags()[5] = false;
      hoverSlot = -1;
      GameState.keyHeld = false;
      if (Accessors.getOwner(this) != null) StringTable.trigger(Accessors.getOwner(this));
    }
    
    if (Accessors.getFlags()[12] || Config.isTriggered(Constants.getCancelButton(GameStateGuards.currentScreen()))) {
      Accessors.getFlags()[12] = false;
      hoverSlot = -1;
      GameState.keyHeld = false;
      // When the pending entry is flagged, its secondary button takes the cancel action instead of
      // this controller's cancel button.
      if (Constants.isFlagged(GameStateGuards.pendingEntry())) {
        if (Math2.getSecondaryButton(GameStateGuards.pendingEntry()) != null) StringTable.trigger(Math2.getSecondaryButton(GameStateGuards.pendingEntry())); 
      } else if (Constants.getCancelButton(this) != null) {
        StringTable.trigger(Constants.getCancelButton(this));
      } 
    } 
    // Checked after the cancel block, so one call can dispatch several actions.
    if (Accessors.getFlags()[13] || Config.isTriggered(Math2.getPrimaryButton(GameStateGuards.currentScreen()))) {
      Accessors.getFlags()[13] = false;
      hoverSlot = -1;
      GameState.keyHeld = false;
      // A flagged pending entry redirects the primary action to its own button.
      if (Constants.isFlagged(GameStateGuards.pendingEntry())) {
        if (Config.getButtonOf(GameStateGuards.pendingEntry()) != null) StringTable.trigger(Config.getButtonOf(GameStateGuards.pendingEntry())); 
      } else if (Math2.getPrimaryButton(this) != null) {
        StringTable.trigger(Math2.getPrimaryButton(this));
      } 
    } 
  }
  
  /**
   * Empty; ticks do nothing for this controller.
   */
  public void onTick() {}
  
  public void onHide() {}
  
  public void onKey(int keyCode) {}
  
  /**
   * Casts canvas to GameCanvas only when StringDecoder.state() is negative; otherwise the call
   * does nothing.
   */
  public static void setFullScreen(Object canvas, boolean fullScreen) {
    if (StringDecoder.state() < 0) ((GameCanvas)canvas).setFullScreenMode(fullScreen); 
  }
  
  public void render(Painter painter) {
    // Undoes the painter's current translation so drawing starts at the screen origin.
    StringTable.translate(painter, -ConfigAccessor.getTranslateX(painter), -ConfigAccessor.getTranslateY(painter));
    // Fills the whole screen plus one extra row before anything else is drawn.
    Accessors.fillRect(painter, 0, 0, GameStateGuards.getWidth(), GameStateGuards.getHeight() + 1);
    Accessors.restoreClip(painter);
    // The status line appears only on a GameScreen with a pending item; it joins a decoded prefix
    // with one of two decoded suffixes and is drawn at (5, 145).
    if (GameStateGuards.currentScreen() instanceof GameScreen && Math2.getPendingItem() != null) {
      BitmapFont font = Config.getFont();
      short[] chars = getChars();
      int slotKey = keyOf(ConfigAccessor.getPendingSlot());
      // Each decoder key is a constant XORed with keyOf of an object, so the keys depend on the
      // codes those objects report at run time.
      java.lang.StringBuilder buffer = new java.lang.StringBuilder(decodeViaAccessors(chars, 0x1AB69E ^ keyOf(Constants.getTitle()), 0x1AB2CC ^ keyOf(StringTable.getInfoSlot()), 0x1ABE5E ^ slotKey));
      String suffix;
      if (Config.useAltLabel()) {
        short[] suffixChars = getChars();
        int suffixKey = keyOf(Accessors.getSlotKey());
        suffix = decodeViaMath(suffixChars, 0x1AB9CE ^ keyOf(StringTable.getHintCode()), 0x1AB245 ^ keyOf(ConfigAccessor.getAltCode()), 0xD8F6 ^ suffixKey);
      } else {
        short[] suffixChars = getChars();
        int suffixKey = keyOf(Math2.getPendingLabel());
        suffix = decodeViaConfig(suffixChars, 0x1AB710 ^ keyOf(Math2.getPendingSeed()), 0x1AC220 ^ keyOf(Accessors.getLabelCode()), 0x1AC27E ^ suffixKey);
      }
      Accessors.drawText(font, painter, Constants.formatText(Config.appendText(buffer, suffix)), 5, 145, 0, StringTable.getFlagCode());
    } 
    // At most one dialog is drawn: the active dialog's text alone, else the flagged pending entry
    // with its two buttons, else this controller's buttons when nothing is hovered and the dialog
    // style is not showing.
    if (Math2.getActiveDialog() != null) {
      ConfigAccessor.drawDialog(painter, (Sprite2)null, Config.getDialogText(Math2.getActiveDialog()), (Sprite2)null);
    } else if (Constants.isFlagged(GameStateGuards.pendingEntry())) {
      ConfigAccessor.drawDialog(painter, Math2.getSecondaryButton(GameStateGuards.pendingEntry()), StringTable.getPendingType(GameStateGuards.pendingEntry()), Config.getButtonOf(GameStateGuards.pendingEntry()));
    } else if (Math2.getHovered() == null && !Math2.isShowing(ConfigAccessor.getDialogStyle())) {
      ConfigAccessor.drawDialog(painter, Constants.getCancelButton(this), Accessors.getOwner(this), Math2.getPrimaryButton(this));
    } 
  }
  
  /**
   * Gives 0 when the level state is negative, so XOR keys built from it fall back to their
   * constants.
   */
  public static int keyOf(Object obj) {
    int result = 0;
    if (GameStateGuards.getLevelState() >= 0) result = StringTable.codeOf(obj);
    return result;
  }
  
  /**
   * Each decoder returns null when its status gate fails; this one needs Math2.status() >= 0.
   */
  public static String decodeViaConfig(Object obj, int i1, int i2, int i3) {
    String result = null;
    if (Math2.status() >= 0) result = ConfigAccessor.decodeChars((short[])obj, i1, i2, i3);
    return result;
  }
  
  /**
   * Gated on Accessors.status() >= 0 and delegates to Constants.decodeChars.
   */
  public static String decodeViaMath(Object obj, int i1, int i2, int i3) {
    String result = null;
    if (Accessors.status() >= 0) result = Constants.decodeChars((short[])obj, i1, i2, i3);
    return result;
  }
  
  /**
   * Unlike the other two decoders, this one needs Math2.status() to be strictly positive.
   */
  public static String decodeViaAccessors(Object obj, int i1, int i2, int i3) {
    String result = null;
    if (Math2.status() > 0) result = Accessors.decodeChars((short[])obj, i1, i2, i3);
    return result;
  }
  
  
  public static short[] getChars() {
    short[] result = null;
    if (ConfigAccessor.getLevel() <= 0) result = encodedChars;
    return result;
  }
  
  static {
    // Registers the class under id 16, then fills the statics once at class load.
    Static.regClass(16);
    cinitclone();
  }
  
  /**
   * Zeroes every static, including hoverSlot, which ends at 0 here rather than the -1 set by
   * cinitclone.
   */
  public static void clears() {
    panelX = 0;
    panelY = 0;
    panelHeight = 0;
    hoverSlot = 0;
    encodedChars = null;
  }
  
  public static void cinitclone() {
    encodedChars = new short[] { 1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820, 1149, 969, 7474, 1001 };
    panelX = Accessors.measure(ConfigAccessor.getFontSize()) + 8;
    panelY = GameStateGuards.getScale() * 70;
    // Holds only until chooseLayout replaces it.
    panelHeight = 22;
    hoverSlot = -1;
  }
}
