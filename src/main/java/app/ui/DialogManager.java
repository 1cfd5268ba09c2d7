/*
 * Runs a queue of short text messages that scroll across a strip near the bottom of the screen,
 * one at a time. addMessage and addStyledMessage queue a message, unless matchInput finds a repeat
 * or merges it into a message already shown or queued. tick is meant to be called once per frame
 * and moves a small state machine: slide in (0), hold (2), slide out (3), pause (4), then take the
 * next entry (5). draw paints the panel and the current text at the position tick computed. All
 * fields are static and shared by these methods.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

/**
 * The getters below return a field only while the named check reports the listed sign; otherwise
 * they return zero or null, and the callers use them in place of the fields.
 */
public final class DialogManager {
  private static ItemList entries;
  private static Message3 current;
  private static int state;
  private static int stateTimer;
  private static int yPos;
  private static int width;
  private static int mode;
  private static int panelHeight;
  private static short[] keys;

  static {
    // Registration comes before cinitclone, so the class is registered before its fields get their
    // starting values.
    Static.regClass(43);
    cinitclone();
  }

  public static void cinitclone() {
    keys = new short[] { 2903 , 2907 , 1836 , 1824 };
    entries = new ItemList( );
    // Starting in state 5 makes the first tick pull from the queue straight away.
    DialogManager.state = 5;
    DialogManager.mode = 2;
    DialogManager.panelHeight = 20;
  }

  public static void tick() {
    if (getState() == 0) {
      // Closes a third of the gap to the target each tick, with Java division truncating toward
      // zero. For example, yPos 200 and mode 2 give 200 + (-198 / 3) = 134.
      int i = getYPos() + (getMode() - getYPos()) / 3;
      DialogManager.yPos = i;
      // Once within 3 pixels, it snaps to mode + 2 so the approach cannot stall on truncated
      // steps.
      if (i - getMode() < 3) {
        DialogManager.yPos = getMode() + 2;
        DialogManager.state = 2;
        DialogManager.stateTimer = 0;
      }
    } else if (getState() == 2) {
      int i = getStateTimer() + 1;
      DialogManager.stateTimer = i;
      if (i > Drawing.isReady(getCurrent())) {
        DialogManager.state = 3;
        DialogManager.stateTimer = 0;
      }
    } else if (getState() == 3) {
      // Moves 6 pixels per tick while the text's right end lies left of the screen width plus mode
      // minus 20, and 2 pixels otherwise.
      if (getYPos() + getWidth() < getMode() + StringPool.getScreenWidth() - 20) {
        DialogManager.yPos = getYPos() - 6;
      } else {
        DialogManager.yPos = getYPos() - 2;
      }

      // The slide-out ends only when the whole text, of the width measured at dequeue, has passed
      // left of mode.
      if (getYPos() + getWidth() < getMode()) {
        DialogManager.state = 4;
        DialogManager.stateTimer = 0;
      }
    } else if (getState() == 4) {
      int i = getStateTimer() + 1;
      DialogManager.stateTimer = i;
      // The test i > 10 means the pause lasts eleven ticks.
      if (i > 10) {
        DialogManager.state = 5;
        DialogManager.stateTimer = 0;
      }
    } else if (getState() == 5) {
      if (StringTable2.count(getEntries()) > 0) {
        final Message3 message = (Message3) Drawing.getItemAt(getEntries());
        StringTable.removeAt(getEntries(), 0);
        // A dequeued entry whose text equals the current message's is dropped without being shown
        // again, and the state stays 5.
        if (getCurrent() == null || !StringTable.equalsValue(StringTable.getText(message), StringTable.getText(getCurrent()))) {
          DialogManager.current = message;
          // current has just been replaced, so this measures the new message's text in its own
          // font.
          DialogManager.width = ConnectionFactory.getTextOffset(getStyle(message), StringTable.getText(getCurrent()));
          DialogManager.stateTimer = 0;
          DialogManager.state = 0;
          // A new message starts at the screen width, off the right edge, before sliding in.
          DialogManager.yPos = StringPool.getScreenWidth();
        }
      } else {
        // An empty queue in state 5 clears current, which stops draw from painting.
        DialogManager.current = null;
      }
    }
  }

  public static void addMessage(final String text) {
    if (matchesInput(text)) return;
    // A 128-pixel-wide screen moves the text target to 1.
    if (StringPool.getScreenWidth() == 128) DialogManager.mode = 1;
    // Removing the oldest entry once the count passes ten keeps the queue at no more than eleven
    // entries after the add.
    if (StringTable2.count(getEntries()) > 10) StringTable.removeAt(getEntries(), 0);
    Lookups.add(getEntries(), new Message3(text));
  }

  public static void addStyledMessage(final String text, final int duration, final BitmapFont style) {
    if (matchesInput(text)) return;
    if (StringPool.getScreenWidth() == 128) DialogManager.mode = 1;
    if (StringTable2.count(getEntries()) > 10) StringTable.removeAt(getEntries(), 0);
    Lookups.add(getEntries(), new Message3(text, style, duration));
  }

  public static void draw(final Painter painter) {
    // mode is the left edge in the narrow layout. The wide layout below also resets it to two
    // pixels inside its panel, so tick aims there.
    int x = getMode();
    int y = StringPool.getScreenHeight() - 23;
    int w = StringPool.getScreenWidth();
    if (StringTable.isWide()) {
      // Example: a 480-pixel screen gives x = 130 and w = 220, while a 400-pixel screen gives x =
      // 80 and w = 230.
      if (StringPool.getScreenWidth() >= 450) {
        x = 130;
        w = StringPool.getScreenWidth() - 260;
      } else {
        x = 80;
        w = StringPool.getScreenWidth() - 160 - 10;
      }

      y = StringPool.getScreenHeight();
      DialogManager.mode = x + 2;
      y -= 60;
    }

    // Paints only while a message is current and Flags reports no target, or a target without an
    // owner.
    if (getCurrent() != null && (Flags.getTarget() == null || StringTable2.getOwner(Flags.getTarget()) == null)) {
      ConnectionFactory.drawBackground(painter, 0, 0, StringPool.getScreenWidth(), StringPool.getScreenHeight());
      if (StringTable.isWide()) {
        ConnectionFactory.drawPanelBorder(x, y - 4, w + 10, getPanelHeight() + 8, painter);
      } else {
        Lookups.setColor(painter, 0);
        StringTable.drawBox(painter, x - 2, y, w + 2, getPanelHeight());
      }

      ConnectionFactory.drawBackground(painter, x, y, w, getPanelHeight());
      // yPos is passed as the horizontal text position, with the text 3 pixels below the panel
      // top.
      Drawing.drawTextAt(getStyle(getCurrent()), painter, StringTable.getText(getCurrent()), getYPos(), y + 3, 0);
    }
  }

  public static boolean isIdle() {
    // Idle only in state 5 with an empty queue.
    return getState() != 5 || StringTable2.count(getEntries()) != 0 ? false : true;
  }

  // True when the text repeats, or shares its first eight characters with, a shown or queued message.
  private static boolean matchInput(final String s) {
    StringBuffer sb;
    short[] keys;
    if (getCurrent() != null && StringTable.getText(getCurrent()) != null && StringTable.equalsValue(s, StringTable.getText(getCurrent()))) {
      return true;
    } else if (StringTable2.count(getEntries()) > 0 && StringTable.equalsValue(s, StringTable.getText((Message3) StringTable.get(getEntries())))) {
      return true;
    } else if (Lookups.length(s) < 8) {
      return false;
    } else if (getCurrent() != null && StringTable.getText(getCurrent()) != null && getState() < 3 && Lookups.length(StringTable.getText(getCurrent())) >= 8 && StringTable.equalsValue(ConnectionFactory.substring(s, 0, 8), ConnectionFactory.substring(StringTable.getText(getCurrent()), 0, 8))) {
      int i;
      // Scans from index 7 and stops at the first digit in s, the first differing character, or
      // the end of either string. For example, "Picked up 3 gems" against "Picked up 5 gems" stops
      // at index 10, which leaves "3 gems" as the tail.
      for (i = 7; i < Lookups.length(s) && i < Lookups.length(StringTable.getText(getCurrent())) && (Drawing.charAt(s, i) < '0' || Drawing.charAt(s, i) > '9'); ++i) {
        if (Drawing.charAt(s, i) != Drawing.charAt(StringTable.getText(getCurrent()), i)) break;
      }

      final String s2 = ConnectionFactory.substring(s, i, Lookups.length(s));
      final Message3 current = getCurrent();
      sb = new StringBuffer(ConnectionFactory.copyChars(StringTable.getText(getCurrent())));
      keys = getKeys();
      i = hashValue(StringTable2.getSeedF());
      // Appends a string decoded from keys to the current text, then the tail of s.
      current.text = Lookups.toText(Lookups.append(Lookups.append(sb, decodeChars(keys, 0x6E5 ^ hashValue(StringTable.getSeedA()), 0x1AB6E3 ^ hashValue(ConnectionFactory.getSeedD()), 0xD7FF ^ i)), s2));
      DialogManager.width = ConnectionFactory.getTextOffset(getStyle(current), StringTable.getText(current));
      // Re-measures the text and returns to hold with the timer reset, so the longer text gets a
      // full hold.
      DialogManager.state = 2;
      DialogManager.stateTimer = 0;
      return true;
    } else if (StringTable2.count(getEntries()) > 0) {
      final String text = StringTable.getText((Message3) StringTable.get(getEntries()));
      if (Lookups.length(text) >= 8 && StringTable.equalsValue(ConnectionFactory.substring(s, 0, 8), ConnectionFactory.substring(text, 0, 8))) {
        int n;
        for (n = 7; n < Lookups.length(s) && n < Lookups.length(text) && (Drawing.charAt(s, n) < '0' || Drawing.charAt(s, n) > '9'); ++n) {
          if (Drawing.charAt(s, n) != Drawing.charAt(text, n)) break;
        }

        final String s3 = ConnectionFactory.substring(s, n, Lookups.length(s));
        sb = new StringBuffer(ConnectionFactory.copyChars(text));
        keys = getKeys();
        n = hashValue(StringPool.getSeedE());
        ((Message3) StringTable.get(getEntries())).text = Lookups.toText(Lookups.append(Lookups.append(sb, decodeChars(keys, 0xDC0A ^ hashValue(ConnectionFactory.getSeedC()), 0x1AB60A ^ hashValue(StringTable.getSeedB()), 0x1ABAC5 ^ n)), s3));
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public static int getStateTimer() {
    return Flags.isSet() > 0 ? stateTimer : 0;
  }

  public static int getPanelHeight() {
    return StringDecoder.sign() < 0 ? panelHeight : 0;
  }

  public static int getWidth() {
    return Lookups.getSign() < 0 ? width : 0;
  }

  public static int getYPos() {
    return Lookups.getSign() < 0 ? yPos : 0;
  }

  public static int getMode() {
    return ConnectionFactory.getFlag() > 0 ? mode : 0;
  }

  public static short[] getKeys() {
    return ConnectionFactory.getFlag() > 0 ? keys : null;
  }

  public static BitmapFont getStyle(final Object o) {
    return Drawing.isReady() > 0 ? ((Message3) o).style : null;
  }

  public static Message3 getCurrent() {
    return StringTable2.sizeSign() <= 0 ? current : null;
  }

  public static ItemList getEntries() {
    return Drawing.isReady() >= 0 ? entries : null;
  }

  public static int hashValue(final Object o) {
    return Flags.isSet() > 0 ? StringTable2.computeHash(o) : 0;
  }

  public static boolean matchesInput(final Object o) {
    return ConnectionFactory.getFlag() > 0 ? matchInput((String) o) : false;
  }

  public static String decodeChars(final Object o, final int n, final int n2, final int n3) {
    return Drawing.isReady() > 0 ? Lookups.decodeRange((short[]) o, n, n2, n3) : null;
  }

  public static int getState() {
    return StringPool.isReady() >= 0 ? state : 0;
  }

  /**
   * Nulls the queue and zeroes all state. cinitclone re-creates the queue and restores state 5,
   * mode 2 and panel height 20.
   */
  public static void clears() {
    DialogManager.entries = null;
    DialogManager.current = null;
    DialogManager.state = 0;
    DialogManager.stateTimer = 0;
    DialogManager.yPos = 0;
    DialogManager.width = 0;
    DialogManager.mode = 0;
    DialogManager.panelHeight = 0;
    DialogManager.keys = null;
  }
}
