package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import app.main.GameContext;
import game.main2.StringDecoder;
import game.main2.StringTable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.MIDlet;
import lib.TextBox;

/**
 * Single-line text field with multi-tap entry from a phone keypad, direct entry on QWERTY devices,
 * optional masking, and horizontal scrolling that keeps the cursor in view. Mode 0 is free text, 1
 * is numeric, 2 is masked and 3 is letters and digits only.
 */
public final class TextInput implements Listener
{
  private static int selectKey;

  /**
   * Shared by all fields. Once set, letter key codes are treated as a typing keyboard, and the
   * flag is stored as a setting so later fields start with it set.
   */
  public static boolean typing;

  private static int timeoutIndex;

  /**
   * Multi-tap commit delays in update() ticks, indexed by timeoutIndex. Index 2 gives 0xb, which
   * is 11 ticks.
   */
  private static int[] timeouts;
  /**
   * Caret height in pixels. The constructor sets it to the font height plus one.
   */
  private static int cycle;
  /**
   * Letter sets for keys 0-9 plus '*' and '#', indexed by key code minus 48. digitsB is used in
   * modes 2 and 3.
   */
  private static String[] digitsA;
  private static String[] digitsB;
  private static short[] encoded;

  /**
   * Ticks for which the caret stays solid after a cursor move, so it does not blink while it is
   * moving.
   */
  private int repeatTimer;

  private int mode;

  /**
   * Case state. 0 gives lower case, 1 and 2 give upper case, and 3 gives the last character of the
   * key's set. The value wraps back to 0 after 3.
   */
  private int pressCount;

  public int x;
  public int y;
  public int width;
  public int height;
  public boolean active;
  public String title = GameConfig.emptyString();
  public String hint = GameConfig.emptyString();
  public boolean editable;
  public String label;
  public Widget widget;
  private String text = GameConfig.emptyString();
  private String prefixText = GameConfig.emptyString();
  private String displayText = GameConfig.emptyString();
  private int cursor = 0;
  private int lastTick = 0;
  private int maxLength = 500;
  private int scrollX = 0;
  // -1984 marks "no previous key"
  private int lastKey = -1984;
  /**
   * Commit countdown for a multi-tap character. While it is above zero, pressing the same key
   * again replaces the character instead of adding a new one.
   */
  private int pendingKey = 0;
  /**
   * Index into the current key's letter set for the character still being cycled.
   */
  private int pendingDigit = 0;

  static
  {
    Static.regClass(54);
    cinitclone();
  }

  /**
   * Resets all static state. It runs from the static initializer and can run again after clears()
   * has set everything to null.
   */
  public static void cinitclone()
  {
    encoded = new short[]{1736, 1752, 3201, 3203, 3311, 3216, 3214, 3312, 3230, 3213, 3200, 3211, 3202, 3207, 3206,
        3221, 3205, 3204, 3219, 3218, 3217, 3220, 3210, 3209, 3281, 3212, 3210, 3313, 3209, 3205, 3284, 3282,
        3316, 3314, 3220, 3208, 3200, 3230, 2358, 2357, 2356, 2405, 2486, 2487, 6132, 2484, 6134, 2485, 6130,
        6128, 6142, 6140, 6138, 2132, 6136, 6118, 6116, 6114, 6112, 2405, 1772, 1773, 1774, 1723, 1945, 1633,
        1632, 6195, 6197, 6193, 1634, 6199, 6217, 6219, 6221, 6223, 1723, 3155, 3164, 3165, 3072, 3289, 3288,
        4861, 3357, 4863, 3072, 1863, 1862, 1857, 1816, 2198, 2197, 2196, 2253, 2056, 2057, 5684, 2062, 5686,
        2063, 5674, 5672, 5678, 5676, 5666, 2394, 5664, 5670, 5668, 5658, 5656, 2253, 3293, 3292, 3295, 3294,
        3226, 3185, 3184, 3187, 3133, 3327, 3324, 4834, 3436, 4832, 3509, 4844, 4846, 4840, 4842, 4852, 3133,
        2503, 2504, 2505, 2506, 2441, 2381, 5955, 5959, 5961, 5957, 2441, 2034, 1413, 1562, 1718, 1961, 1962,
        1963, 2042, 2701, 2700, 2703, 2778, 488, 487, 486, 443, 3287, 3286, 3281, 3208, 2565, 2566, 2567, 2654,
        1655, 1654, 1653, 1652, 1584, 388, 389, 390, 456, 1033, 1030, 1031, 1028, 1095, 2838, 1863, 1145, 1151,
        1133, 1146, 1148, 1137, 2381, 2435, 2465, 2478, 2467, 2469, 2476, 1928, 1934, 1948, 1931, 1933, 1920};
    timeoutIndex = 0x2;
    timeouts = new int[]{0x12, 0xe, 0xb, 0x9, 0x6, 0x4, 0x2};
    cycle = 0x0;
    short[] data = encodedTable();
    int key = keyOf(GameConfig.digitsA0Key());
    String digitsA0 = decodeA(data, 0x1abac1 ^ keyOf(ConfigAccess.digitsA0Start()),
        0xdcf8 ^ keyOf(StringTable.digitsA0Length()), 0x1aa1ae ^ key);
    data = encodedTable();
    key = keyOf(Constants.digitsA1Key());
    String digitsA1 = decodeB(data, 0xdc22 ^ keyOf(StringTable.digitsA1Start()),
        0x1ab6da ^ keyOf(Config.digitsA1Length()), 0x1ac444 ^ key);
    data = encodedTable();
    key = keyOf(Config.digitsA2Key());
    String digitsA2 = decodeB(data, 0x1ac1ef ^ keyOf(GameContext.digitsA2Start()),
        0x1aa795 ^ keyOf(Config.digitsA2Length()), 0x1ac8f0 ^ key);
    data = encodedTable();
    key = keyOf(GameContext.digitsA3Key());
    String digitsA3 = decodeC(data, 0x1aa71e ^ keyOf(GameConfig.digitsA3Start()),
        0x1aab6a ^ keyOf(StringTable.digitsA3Length()), 0x1ab40c ^ key);
    data = encodedTable();
    key = keyOf(Config.digitsA4Key());
    String digitsA4 = decodeA(data, 0x1ab692 ^ keyOf(ConfigAccess.digitsA4Start()),
        0x1abaaa ^ keyOf(GameConfig.digitsA4Length()), 0x1ac939 ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsA5Key());
    String digitsA5 = decodeE(data, 0xdca9 ^ keyOf(GameContext.digitsA5Start()),
        0x1ab6c4 ^ keyOf(Constants.digitsA5Length()), 0x1ac263 ^ key);
    data = encodedTable();
    key = keyOf(Display2.digitsA6Key());
    String digitsA6 = decodeB(data, 0x1aafc6 ^ keyOf(StringTable.digitsA6Start()),
        0x1ac5b2 ^ keyOf(GameConfig.digitsA6Length()), 0x1abab2 ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsA7Key());
    String digitsA7 = decodeA(data, 0x1ab655 ^ keyOf(StringTable.digitsA7Start()),
        0x1ac1a2 ^ keyOf(Config.digitsA2Key()), 0x1acd66 ^ key);
    data = encodedTable();
    key = keyOf(GameContext.digitsA8Key());
    String digitsA8 = decodeD(data, 0x1ab754 ^ keyOf(Config.digitsA8Start()),
        0x1aab10 ^ keyOf(GameContext.digitsA8Length()), 0x1aa6c0 ^ key);
    data = encodedTable();
    key = keyOf(Constants.digitsA9Key());
    String digitsA9 = decodeD(data, 0x1aab05 ^ keyOf(Config.digitsA9Start()),
        0xdc0b ^ keyOf(StringTable.digitsA9Length()), 0x1ac053 ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsA10Key());
    String digitsA10 = decodeG(data, 0x1ab6f6 ^ keyOf(ConfigAccess.digitsA10Start()),
        0x1ab2de ^ keyOf(GameConfig.digitsA10Length()), 0x1ab59c ^ key);
    data = encodedTable();
    key = keyOf(GameContext.digitsA11Key());
    digitsA = new String[]{digitsA0, digitsA1, digitsA2, digitsA3, digitsA4, digitsA5, digitsA6, digitsA7,
        digitsA8, digitsA9, digitsA10,
        decodeE(data, 0x1ab2fb ^ keyOf(GameContext.digitsA11Start()),
        0x1ac9e0 ^ keyOf(Constants.digitsA11Length()), 0x1ac42c ^ key)};
    data = encodedTable();
    key = keyOf(Constants.digitsB0Key());
    String digitsB0 = decodeF(data, 0x1ac292 ^ keyOf(GameContext.digitsB0Start()),
        0x1ac14c ^ keyOf(GameConfig.digitsB0Length()), 0x1ab52a ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsB1Key());
    String digitsB1 = decodeB(data, 0x1ac137 ^ keyOf(StringTable.digitsB1Start()),
        0x1aabdc ^ keyOf(GameContext.digitsB1Length()), 0x1ac3e3 ^ key);
    data = encodedTable();
    key = keyOf(GameConfig.digitsB2Key());
    String digitsB2 = decodeD(data, 0x1abe97 ^ keyOf(Display2.digitsB2Start()),
        0x1abae4 ^ keyOf(GameConfig.digitsB2Length()), 0x1aba63 ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsB3Key());
    String digitsB3 = decodeE(data, 0x1abee4 ^ keyOf(GameContext.digitsB3Start()),
        0x1ac23a ^ keyOf(StringTable.digitsB3Length()), 0x1ab06e ^ key);
    data = encodedTable();
    key = keyOf(Config.digitsB4Key());
    String digitsB4 = decodeA(data, 0x675 ^ keyOf(StringTable.digitsB4Start()),
        0x1aa720 ^ keyOf(Display2.digitsB4Length()), 0x1ab3cd ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsB5Key());
    String digitsB5 = decodeC(data, 0x1ac1ee ^ keyOf(StringTable.digitsB5Start()),
        0x1ab344 ^ keyOf(ConfigAccess.digitsB5Length()), 0x1ac519 ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsB6Key());
    String digitsB6 = decodeG(data, 0x1aae62 ^ keyOf(StringTable.digitsB6Start()),
        0x1ab6a1 ^ keyOf(Constants.digitsB6Length()), 0x1aa516 ^ key);
    data = encodedTable();
    key = keyOf(Display2.digitsB7Key());
    String digitsB7 = decodeD(data, 0x1ab60a ^ keyOf(GameContext.digitsB7Start()),
        0x1ac8f5 ^ keyOf(ConfigAccess.digitsB7Length()), 0x1ac427 ^ key);
    data = encodedTable();
    key = keyOf(GameContext.digitsB8Key());
    String digitsB8 = decodeG(data, 0x1ac1e4 ^ keyOf(ConfigAccess.digitsB8Start()),
        0x1aa785 ^ keyOf(StringTable.digitsB8Length()), 0x1aa6d6 ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsB9Key());
    String digitsB9 = decodeG(data, 0x1aabb4 ^ keyOf(ConfigAccess.digitsB9Start()),
        0x1aa7a5 ^ keyOf(Constants.digitsB9Length()), 0x1abdba ^ key);
    data = encodedTable();
    key = keyOf(ConfigAccess.digitsB10Key());
    String digitsB10 = decodeA(data, 0x1aa7c8 ^ keyOf(ConfigAccess.digitsB10Start()),
        0x1aaf1d ^ keyOf(Display2.digitsB10Length()), 0x1aa09e ^ key);
    data = encodedTable();
    key = keyOf(StringTable.digitsB11Key());
    digitsB = new String[]{digitsB0, digitsB1, digitsB2, digitsB3, digitsB4, digitsB5, digitsB6, digitsB7,
        digitsB8, digitsB9, digitsB10,
        decodeE(data, 0x1ac97f ^ keyOf(ConfigAccess.digitsB11Start()),
        0x1aba26 ^ keyOf(StringTable.digitsB11Length()), 0x1aa009 ^ key)};
    // Key code that steps through the case states in handleKey.
    selectKey = 0xb;
  }

  public TextInput()
  {
    repeatTimer = 10;
    mode = 0;
    pressCount = 0;
    label = GameConfig.emptyString();
    text = GameConfig.emptyString();
    // The caret height depends on the current font, so each new field refreshes the shared value.
    cycle = Config.fontHeight(Constants.font()) + 1;
    widget = new Widget(GameConfig.widgetHost(), this, 1000, null);
    short[] data = encodedTable();
    int key = keyOf(Display2.storedTypingKey());
    // Restores the stored typing flag. Only a stored value of 1 sets it. Any other value leaves
    // the current static value unchanged.
    if (GameConfig.getSetting(decodeG(data, 0xdc98 ^ keyOf(Constants.storedTypingStart()),
        0x1ac16f ^ keyOf(GameConfig.storedTypingLength()), 0x2eb ^ key)) == 1)
    {
      typing = true;
    }
  }

  /**
   * Letters and digits in ASCII only. Accented and other non-ASCII letters give false.
   */
  public static boolean isAlphanumeric(char ch)
  {
    boolean result;
    if (ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z')
    {
      result = true;
    }
    else
    {
      result = false;
    }
    return result;
  }

  /**
   * Inserts ch at the cursor and moves the cursor one place right. Input is dropped silently when
   * the text is already at maxLength.
   */
  private void appendChar(int ch)
  {
    // masked and restricted modes accept only letters and digits
    if ((getMode(this) != 2 && getMode(this) != 3 || ch >= 48 && ch <= 57 || ch >= 65 && ch <= 90
        || ch >= 97 && ch <= 122) && Constants.length(getText(this)) < getMaxLength(this))
    {
      String head = Constants.asString(ConfigAccess.append(new StringBuffer(Config.valueOf(Config.substring(getText(this),
          0, getCursor(this)))), (char) ch));
      String result = head;
      if (getCursor(this) < Constants.length(getText(this)))
      {
        result = Constants.asString(Constants.append(new StringBuffer(Config.valueOf(head)),
            Config.substring(getText(this), getCursor(this), Constants.length(getText(this)))));
      }
      text = result;
      cursor = getCursor(this) + 1;
      refresh(this);
      updateDisplay(this);
    }
  }

  /**
   * Recomputes scrollX so the cursor stays inside the box. scrollX is zero or negative, and it is
   * the pixel offset of the text from the left edge.
   */
  private void updateScroll()
  {
    if (getMode(this) == 2)
    {
      displayText = getPrefixText(this);
    }
    else
    {
      displayText = getText(this);
    }
    // If the text has been scrolled left and its end now sits well inside the right edge, pull it
    // back so the text's end lands 10 px from the right edge.
    if (getScrollX(this) < 0 && Config.stringWidth(Constants.font(), getDisplayText(this))
        + getScrollX(this) < ConfigAccess.widthOf(this) - 4 - 13)
    {
      scrollX = ConfigAccess.widthOf(this) - 10
          - Config.stringWidth(Constants.font(), getDisplayText(this));
    }
    // Cursor at or past the left edge. Scroll so the cursor lands at 0, then add 40 px so some
    // text to its left shows. For example, a prefix width of 100 gives -100 + 40 = -60.
    if (getScrollX(this) + Config.stringWidth(Constants.font(),
        Config.substring(getDisplayText(this), 0, getCursor(this))) <= 0)
    {
      scrollX = -Config.stringWidth(Constants.font(),
          Config.substring(getDisplayText(this), 0, getCursor(this)));
      scrollX = getScrollX(this) + 40;
    }
    else if (getScrollX(this) + Config.stringWidth(Constants.font(),
        Config.substring(getDisplayText(this), 0, getCursor(this))) >= ConfigAccess.widthOf(this) - 12)
    {
      scrollX = ConfigAccess.widthOf(this) - 10 - Config.stringWidth(Constants.font(),
          Config.substring(getDisplayText(this), 0, getCursor(this))) - 8;
    }
    // Never scroll right of the start of the text.
    if (getScrollX(this) > 0)
    {
      scrollX = 0;
    }
  }

  /**
   * Builds prefixText, the text shown in mode 2. Other modes leave prefixText untouched.
   */
  private void rebuildText()
  {
    // in password mode every character is masked, except the one still being typed
    if (getMode(this) == 2)
    {
      prefixText = GameConfig.emptyString();
      // One mask string per character, so prefixText has the same length as text as long as the
      // mask string is a single character.
      for (int i = 0; i < Constants.length(getText(this)); i++)
      {
        StringBuffer buffer = new StringBuffer(Config.valueOf(getPrefixText(this)));
        short[] data = encodedTable();
        int key = keyOf(Display2.maskCharKey());
        prefixText = Constants.asString(Constants.append(buffer,
            decodeF(data, 0x1ababd ^ keyOf(StringTable.maskCharStart()),
            0x1abae0 ^ keyOf(Config.maskCharLength()), 0x1aa784 ^ key)));
      }
      // While a multi-tap character is still pending, the character just before the cursor is
      // shown in clear so the user can see which letter is selected.
      if (getPendingKey(this) > 0 && getCursor(this) > 0)
      {
        prefixText = Constants.asString(Constants.append(ConfigAccess.append(new StringBuffer(Config.valueOf(Config.substring(getPrefixText(this),
            0, getCursor(this) - 1))),
            ConfigAccess.charAt(getText(this), getCursor(this) - 1)),
            Config.substring(getPrefixText(this), getCursor(this),
            Constants.length(getPrefixText(this)))));
      }
    }
  }

  /**
   * Every accessor below returns the field or performs the call only when its guard check passes.
   * Otherwise it returns 0 or null, or does nothing, so callers get a default value rather than an
   * exception.
   */
  public static int getMode(Object self)
  {
    int value;
    if (ConfigAccess.guard() >= 0)
    {
      value = ((TextInput) self).mode;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String decodeC(Object data, int start, int length, int key)
  {
    String s;
    if (StringTable.guard() <= 0)
    {
      s = Constants.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static int getMaxLength(Object self)
  {
    int value;
    if (StringDecoder.guard() < 0)
    {
      value = ((TextInput) self).maxLength;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static int setMaxSize(Object box, int size)
  {
    int result;
    if (StringDecoder.guard() < 0)
    {
      result = ((TextBox) box).setMaxSize(size);
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int[] getTimeouts()
  {
    int[] value;
    if (StringDecoder.guard() <= 0)
    {
      value = timeouts;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static void setBoxString(Object box, Object value)
  {
    if (Config.guard() > 0)
    {
      ((TextBox) box).setString((String) value);
    }
  }

  public static Display getDisplay(Object midlet)
  {
    Display display;
    if (GameConfig.guard() >= 0)
    {
      display = Display.getDisplay((MIDlet) midlet);
    }
    else
    {
      display = null;
    }
    return display;
  }

  public static void appendKey(Object self, int ch)
  {
    if (Display2.guard() > 0)
    {
      ((TextInput) self).appendChar(ch);
    }
  }

  public static int getRepeatTimer(Object self)
  {
    int value;
    if (StringTable.guard() < 0)
    {
      value = ((TextInput) self).repeatTimer;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static int getScrollX(Object self)
  {
    int value;
    if (GameConfig.guard() >= 0)
    {
      value = ((TextInput) self).scrollX;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String decodeA(Object data, int start, int length, int key)
  {
    String s;
    if (Display2.guard() >= 0)
    {
      s = StringDecoder.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static String decodeF(Object data, int start, int length, int key)
  {
    String s;
    if (Config.guard() > 0)
    {
      s = GameContext.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static String decodeE(Object data, int start, int length, int key)
  {
    String s;
    if (Constants.guard() <= 0)
    {
      s = GameConfig.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static int getPressCount(Object self)
  {
    int value;
    if (GameConfig.guard() > 0)
    {
      value = ((TextInput) self).pressCount;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static void updateDisplay(Object self)
  {
    if (Constants.guard() <= 0)
    {
      ((TextInput) self).updateScroll();
    }
  }

  public static String getText(Object self)
  {
    String value;
    if (Display2.guard() >= 0)
    {
      value = ((TextInput) self).text;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static int getPendingDigit(Object self)
  {
    int value;
    if (Constants.guard() <= 0)
    {
      value = ((TextInput) self).pendingDigit;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String decodeB(Object data, int start, int length, int key)
  {
    String s;
    if (StringDecoder.guard() <= 0)
    {
      s = ConfigAccess.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static int getLastKey(Object self)
  {
    int value;
    if (GameConfig.guard() > 0)
    {
      value = ((TextInput) self).lastKey;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static int getFrames(Object self)
  {
    int value;
    if (Config.guard() > 0)
    {
      value = ((TextInput) self).lastTick;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static void refresh(Object self)
  {
    if (Display2.guard() > 0)
    {
      ((TextInput) self).rebuildText();
    }
  }

  public static int keyOf(Object obj)
  {
    int value;
    if (StringTable.guard() <= 0)
    {
      value = StringTable.hash(obj);
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static void addCommand(Object displayable, Object command)
  {
    if (StringDecoder.guard() < 0)
    {
      ((Displayable) displayable).addCommand((Command) command);
    }
  }

  public static String getDisplayText(Object self)
  {
    String value;
    if (GameConfig.guard() > 0)
    {
      value = ((TextInput) self).displayText;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static short[] encodedTable()
  {
    short[] value;
    if (StringDecoder.guard() < 0)
    {
      value = encoded;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static int getPendingKey(Object self)
  {
    int value;
    if (Config.guard() >= 0)
    {
      value = ((TextInput) self).pendingKey;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static int getCycle()
  {
    int value;
    if (Display2.guard() > 0)
    {
      value = cycle;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String[] getDigitsB()
  {
    String[] value;
    if (GameConfig.guard() >= 0)
    {
      value = digitsB;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static void setConstraints(Object box, int constraints)
  {
    if (Display2.guard() >= 0)
    {
      ((TextBox) box).setConstraints(constraints);
    }
  }

  public static int getTimeoutIndex()
  {
    int value;
    if (StringDecoder.guard() < 0)
    {
      value = timeoutIndex;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String decodeG(Object data, int start, int length, int key)
  {
    String s;
    if (Display2.guard() >= 0)
    {
      s = Config.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static void setListener(Object displayable, Object listener)
  {
    if (Display2.guard() > 0)
    {
      ((Displayable) displayable).setCommandListener((CommandListener) listener);
    }
  }

  public static int getSelectKey()
  {
    int value;
    if (StringDecoder.guard() <= 0)
    {
      value = selectKey;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String decodeD(Object data, int start, int length, int key)
  {
    String s;
    if (Constants.guard() < 0)
    {
      s = StringTable.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static String[] getDigitsA()
  {
    String[] value;
    if (GameConfig.guard() >= 0)
    {
      value = digitsA;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static int getCursor(Object self)
  {
    int value;
    if (GameConfig.guard() >= 0)
    {
      value = ((TextInput) self).cursor;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static String getPrefixText(Object self)
  {
    String value;
    if (ConfigAccess.guard() > 0)
    {
      value = ((TextInput) self).prefixText;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static void setCurrent(Object display, Object displayable)
  {
    if (Display2.guard() >= 0)
    {
      ((Display) display).setCurrent((Displayable) displayable);
    }
  }

  /**
   * Opens the platform's full-screen TextBox, seeded with the current text, as the editor for this
   * field. MenuListener receives the OK and Cancel commands.
   */
  public final void show()
  {
    TextBox box = new TextBox(Constants.titleOf(this), GameConfig.emptyString(), getMaxLength(this), 0);
    // Command types 4 and 3 are the MIDP OK and CANCEL types.
    addCommand(box, new Command(GameContext.okLabel(), 4, 0));
    short[] data = encodedTable();
    int key = keyOf(ConfigAccess.cancelLabelKey());
    addCommand(box,
        new Command(decodeC(data, 0x1abee2 ^ keyOf(Constants.cancelLabelStart()),
        0x1aaf7a ^ keyOf(GameConfig.cancelLabelLength()), 0x1ab303 ^ key), 3, 0));
    setListener(box, new MenuListener(this, box));
    try
    {
      // MIDP TextField constraint values. 65536 is PASSWORD, 2 is NUMERIC and 0 is ANY.
      if (getMode(this) == 2)
      {
        setConstraints(box, 65536);
      }
      else if (getMode(this) == 1)
      {
        setConstraints(box, 2);
      }
      else
      {
        setConstraints(box, 0);
      }
    }
    catch (Exception localException)
    {
      Constants.logError(localException);
    }
    // The string is set after the constraints, because changing the constraints can clear the
    // contents of the box.
    setBoxString(box, getText(this));
    setMaxSize(box, getMaxLength(this));
    setCurrent(getDisplay(Display2.midlet()), box);
  }

  @Override
  public final void handleMessage(int paramInt, Object paramObject)
  {
    switch (paramInt)
    {
      case 1000:
        Config.finishEditing(this);
        break;
      default:
        break;
    }
  }

  /**
   * Replaces the text and drops any pending multi-tap state, so the next key press starts a new
   * character. The cursor moves to the end. Null is ignored.
   */
  public final void setText(String paramString)
  {
    if (paramString != null)
    {
      lastKey = -1984;
      pendingKey = 0;
      pendingDigit = 0;
      text = paramString;
      displayText = paramString;
      // The masked text is rebuilt before the cursor moves, because the scroll calculation reads
      // the display text and the cursor.
      refresh(this);
      cursor = Constants.length(paramString);
      updateDisplay(this);
    }
  }

  /**
   * Full paint. It draws the box, clips to its inner area, then draws the caret. When the text is
   * empty the hint is shown instead.
   */
  public final void paint(GfxHelper g)
  {
    Config.setClip(g, 0, 0, GameConfig.screenWidth(), GameConfig.screenHeight());
    boolean focused = GameConfig.hasFocus(this);
    if (getMode(this) == 2)
    {
      displayText = getPrefixText(this);
    }
    else
    {
      displayText = getText(this);
    }
    if (GameContext.stringEquals(getDisplayText(this), GameConfig.emptyString()))
    {
      displayText = ConfigAccess.hintOf(this);
    }
    int left = Config.xOf(this);
    int top = GameContext.yOf(this);
    int boxWidth = ConfigAccess.widthOf(this);
    int boxHeight = Constants.heightOf(this);
    int scroll = getScrollX(this);
    int textLeft = Config.xOf(this);
    int textTop = GameContext.yOf(this);
    StringTable.drawBox(g, focused, left, top, boxWidth, boxHeight, textLeft + (scroll + 4),
        (Constants.heightOf(this) - Config.fontHeight(Constants.font())) / 2
        + textTop, getDisplayText(this));
    Config.setClip(g, Config.xOf(this) + 3,
        GameContext.yOf(this) + 1, ConfigAccess.widthOf(this) - 4,
        Constants.heightOf(this) - 4);
    Constants.setColor(g, 0);
    // blinking caret, kept visible right after the cursor moved
    if (GameConfig.hasFocus(this) && getPendingKey(this) == 0
        && (getRepeatTimer(this) > 0 || getFrames(this) / 5 % 2 == 0))
    {
      Constants.setColor(g, 11184810);
      GameContext.fillRect(g,
          getScrollX(this) + 5 + Config.xOf(this)
          + Config.stringWidth(Constants.font(),
          Config.substring(getDisplayText(this), 0, getCursor(this))) - 1,
          GameContext.yOf(this) + (Constants.heightOf(this) - getCycle()) / 2 + 1, 1,
          getCycle());
    }
  }

  /**
   * Key handler. Codes 8, -8 and 204 finish editing. Keypad digits go through multi-tap, and the
   * left and right arrows move the cursor. In QWERTY mode, printable codes are inserted directly.
   */
  public final boolean handleKey(int keyCode)
  {
    boolean handled;
    if (keyCode != 8 && keyCode != -8 && keyCode != 204)
    {
      // A letter key code outside QWERTY mode shows that a typing keyboard is in use, so the flag
      // is turned on and stored.
      if (keyCode >= 65 && keyCode <= 122 && !GameConfig.qwertyMode())
      {
        typing = true;
        short[] data = encodedTable();
        int key = keyOf(Display2.typingFlagKey());
        Constants.putSetting(decodeF(data, 0x1abd03 ^ keyOf(GameConfig.typingFlagStart()),
            0x1aa7a7 ^ keyOf(StringTable.typingFlagLength()), 0x1aac79 ^ key), 1);
      }
      if (GameConfig.qwertyMode())
      {
        // A second '-' pressed within the commit window becomes '_'.
        if (keyCode == 45)
        {
          if (keyCode == getLastKey(this) && getPendingKey(this) < getTimeouts()[getTimeoutIndex()])
          {
            text = Constants.asString(ConfigAccess.append(new StringBuffer(Config.valueOf(Config.substring(getText(this),
                0, getCursor(this) - 1))), '_'));
            displayText = getText(this);
            refresh(this);
            updateDisplay(this);
            lastKey = -1984;
            return false;
          }
          lastKey = 45;
        }
        // Any printable code, from space upward, is inserted as it is.
        if (keyCode >= 32)
        {
          appendKey(this, keyCode);
          return false;
        }
      }
      // The select key steps the case state 0, 1, 2, 3, 0. Setting pendingKey to 1 hides the caret
      // for one tick.
      if (keyCode == getSelectKey())
      {
        pressCount = getPressCount(this) + 1;
        if (getPressCount(this) > 3)
        {
          pressCount = 0;
        }
        pendingKey = 1;
        lastKey = keyCode;
        handled = false;
      }
      else
      {
        // Remap '*' and '#' to 58 and 59 so they index letter sets 10 and 11.
        if (keyCode == 42)
        {
          keyCode = 58;
        }
        if (keyCode == 35)
        {
          keyCode = 59;
        }
        if (keyCode >= 48 && keyCode <= 59)
        {
          // Numeric mode inserts the digit itself with no cycling.
          if (getMode(this) != 0 && getMode(this) != 2 && getMode(this) != 3)
          {
            if (getMode(this) == 1)
            {
              appendKey(this, keyCode);
              pendingKey = 1;
            }
          }
          else
          {
            String[] digits;
            if (getMode(this) != 2 && getMode(this) != 3)
            {
              digits = getDigitsA();
            }
            else
            {
              digits = getDigitsB();
            }
            // Same key pressed again before commit: replace the character before the cursor with
            // the next letter of the set. For a set of length 4, index 3 wraps to 0. The cursor
            // does not move.
            if (keyCode == getLastKey(this))
            {
              // same key again: cycle through the letters of that key
              pendingDigit = (getPendingDigit(this) + 1) % Constants.length(digits[keyCode - 48]);
              char c = ConfigAccess.charAt(digits[keyCode - 48], getPendingDigit(this));
              char c2;
              if (getPressCount(this) == 0)
              {
                c2 = Display2.toLowerCase(c);
              }
              else if (getPressCount(this) == 1)
              {
                c2 = Config.toUpperCase(c);
              }
              else if (getPressCount(this) == 2)
              {
                c2 = Config.toUpperCase(c);
              }
              else
              {
                c2 = ConfigAccess.charAt(digits[keyCode - 48], Constants.length(digits[keyCode - 48]) - 1);
              }
              String head = Constants.asString(ConfigAccess.append(new StringBuffer(Config.valueOf(Config.substring(getText(this),
                  0, getCursor(this) - 1))), c2));
              String result = head;
              if (getCursor(this) < Constants.length(getText(this)))
              {
                result = Constants.asString(Constants.append(new StringBuffer(Config.valueOf(head)),
                    Config.substring(getText(this), getCursor(this),
                    Constants.length(getText(this)))));
              }
              text = result;
              // Restarts the commit window on every tap.
              pendingKey = getTimeouts()[getTimeoutIndex()];
              refresh(this);
            }
            else if (Constants.length(getText(this)) < getMaxLength(this))
            {
              // Case state 1 applies to one letter only. It drops back to lower case when the next
              // new key starts a character, unless the previous character has already committed.
              if (getPressCount(this) == 1 && getLastKey(this) != -1984)
              {
                pressCount = 0;
              }
              pendingDigit = 0;
              char c = ConfigAccess.charAt(digits[keyCode - 48], getPendingDigit(this));
              char c2;
              if (getPressCount(this) == 0)
              {
                c2 = Display2.toLowerCase(c);
              }
              else if (getPressCount(this) == 1)
              {
                c2 = Config.toUpperCase(c);
              }
              else if (getPressCount(this) == 2)
              {
                c2 = Config.toUpperCase(c);
              }
              else
              {
                c2 = ConfigAccess.charAt(digits[keyCode - 48], Constants.length(digits[keyCode - 48]) - 1);
              }
              String head = Constants.asString(ConfigAccess.append(new StringBuffer(Config.valueOf(Config.substring(getText(this),
                  0, getCursor(this)))), c2));
              String result = head;
              if (getCursor(this) < Constants.length(getText(this)))
              {
                result = Constants.asString(Constants.append(new StringBuffer(Config.valueOf(head)),
                    Config.substring(getText(this), getCursor(this),
                    Constants.length(getText(this)))));
              }
              text = result;
              pendingKey = getTimeouts()[getTimeoutIndex()];
              cursor = getCursor(this) + 1;
              refresh(this);
              updateDisplay(this);
            }
            lastKey = keyCode;
          }
        }
        else
        {
          // Any non-digit key ends multi-tap, so the next digit starts a new character.
          pendingDigit = 0;
          lastKey = -1984;
          // Key codes 14 and 15 move the cursor left and right, and restart the solid-caret timer.
          if (keyCode == 14)
          {
            if (getCursor(this) > 0)
            {
              cursor = getCursor(this) - 1;
              updateDisplay(this);
              repeatTimer = 10;
              return false;
            }
          }
          else if (keyCode == 15)
          {
            if (getCursor(this) < Constants.length(getText(this)))
            {
              cursor = getCursor(this) + 1;
              updateDisplay(this);
              repeatTimer = 10;
              return false;
            }
          }
          else
          {
            // Key code 19 finishes editing.
            if (keyCode == 19)
            {
              Config.finishEditing(this);
              return false;
            }
            lastKey = keyCode;
          }
        }
        handled = true;
      }
    }
    else
    {
      Config.finishEditing(this);
      handled = true;
    }
    return handled;
  }

  /**
   * Deletes the character before the cursor. Does nothing at position 0 or when the text is empty.
   */
  public final void backspace()
  {
    if (getCursor(this) > 0 && Constants.length(getText(this)) > 0)
    {
      text = Constants.asString(Constants.append(new StringBuffer(Config.valueOf(Config.substring(getText(this),
          0, getCursor(this) - 1))),
          Config.substring(getText(this), getCursor(this),
          Constants.length(getText(this)))));
      cursor = getCursor(this) - 1;
      updateDisplay(this);
      refresh(this);
    }
  }

  /**
   * Not applied to the current text. A shorter limit only blocks further input.
   */
  public final void setMaxLength(int maxLength)
  {
    this.maxLength = maxLength;
  }

  /**
   * The same as paint() but without setting a clip or drawing the box height. It is used where the
   * caller manages clipping.
   */
  public final void paintPlain(GfxHelper g)
  {
    boolean focused = GameConfig.hasFocus(this);
    if (getMode(this) == 2)
    {
      displayText = getPrefixText(this);
    }
    else
    {
      displayText = getText(this);
    }
    if (GameContext.stringEquals(getDisplayText(this), GameConfig.emptyString()))
    {
      displayText = ConfigAccess.hintOf(this);
    }
    int left = Config.xOf(this);
    int top = GameContext.yOf(this);
    int boxWidth = ConfigAccess.widthOf(this);
    int scroll = getScrollX(this);
    int textLeft = Config.xOf(this);
    int textTop = GameContext.yOf(this);
    Display2.drawField(g, focused, left, top, boxWidth, textLeft + (scroll + 4),
        (Constants.heightOf(this) - Config.fontHeight(Constants.font())) / 2
        + textTop, getDisplayText(this));
    Constants.setColor(g, 0);
    if (GameConfig.hasFocus(this) && getPendingKey(this) == 0
        && (getRepeatTimer(this) > 0 || getFrames(this) / 5 % 2 == 0))
    {
      Constants.setColor(g, 11184810);
      GameContext.fillRect(g,
          getScrollX(this) + 5 + Config.xOf(this)
          + Config.stringWidth(Constants.font(),
          Config.substring(getDisplayText(this), 0, getCursor(this))) - 1,
          GameContext.yOf(this) + (Constants.heightOf(this) - getCycle()) / 2 + 1, 1,
          getCycle());
    }
  }

  /**
   * Per-frame tick. It advances the blink counter, counts down the multi-tap commit, and handles
   * pointer taps.
   */
  public final void update()
  {
    lastTick = getFrames(this) + 1;
    if (getPendingKey(this) > 0)
    {
      pendingKey = getPendingKey(this) - 1;
      // The commit window has expired. The pending character becomes final, a one-letter
      // upper-case state ends unless the last key was select, and the mask is rebuilt.
      if (getPendingKey(this) == 0)
      {
        pendingDigit = 0;
        if (getPressCount(this) == 1 && getLastKey(this) != getSelectKey())
        {
          pressCount = 0;
        }
        lastKey = -1984;
        refresh(this);
      }
    }
    if (getRepeatTimer(this) > 0)
    {
      repeatTimer = getRepeatTimer(this) - 1;
    }
    if (ConfigAccess.pointerPressed())
    {
      // On the menu screen the field scrolls with the menu, so the hit test subtracts the scroller
      // offset.
      if (GameConfig.currentScreen() == ConfigAccess.menuScreen())
      {
        if (ConfigAccess.menuScreen() == null)
        {
          MenuScreen5.instance = new MenuScreen5();
        }
        int offset = ConfigAccess.scrollOffset(Display2.scrollerOf(ConfigAccess.menuScreen()));
        if (!GameConfig.pointerIn(Config.xOf(this),
            GameContext.yOf(this) - offset, ConfigAccess.widthOf(this),
            Constants.heightOf(this)))
        {
          // A tap outside the field deactivates it. A tap inside opens the editor.
          active = false;
        }
        else
        {
          StringTable.openEditor(this);
        }
      }
      else if (GameConfig.pointerIn(Config.xOf(this),
          GameContext.yOf(this), ConfigAccess.widthOf(this),
          Constants.heightOf(this)))
      {
        StringTable.openEditor(this);
      }
      else
      {
        active = false;
      }
    }
  }

  public final void setMode(int mode)
  {
    this.mode = mode;
  }

  public final String getString()
  {
    return getText(this);
  }

  /**
   * Releases the static state. cinitclone() must run before any field is used again.
   */
  public static void clears()
  {
    selectKey = 0;
    typing = false;
    timeoutIndex = 0;
    timeouts = null;
    cycle = 0;
    digitsA = null;
    digitsB = null;
    encoded = null;
  }
}
