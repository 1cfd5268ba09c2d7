package game4;

import app.main3.BufferAccessor;
import app.main3.GameMain;
import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game4.main.GameCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Single-line text field with multi-tap entry from a phone keypad, direct entry on QWERTY devices,
 * optional masking, and horizontal scrolling that keeps the cursor in view. Mode 0 is free text, 1
 * is numeric, 2 is masked and 3 is letters and digits only.
 */
public final class MultiTapInput implements Handler
{
  private static int selectKey;

  /**
   * Shared by all fields. Once set, letter key codes are treated as a typing keyboard, and the
   * flag is stored as a setting so later fields start with it set.
   */
  public static boolean typing;

  private static int timeoutIndex;

  /**
   * Multi-tap commit delays in updateFlags() ticks, indexed by timeoutIndex. Index 2 gives 0xb,
   * which is 11 ticks.
   */
  private static int[] timeouts;
  /**
   * Caret height in pixels. The constructor sets it to the font height plus one.
   */
  private static int caretHeight;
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
  private int caseState;

  public int x;
  public int y;
  public int width;
  public int height;
  public boolean focused;
  public String title = emptyString();
  public String hint = emptyString();
  public boolean editable;
  public String label;
  public Sprite2 widget;
  private String text = emptyString();
  private String prefixText = emptyString();
  private String displayText = emptyString();
  private int cursor = 0;
  private int tickCount = 0;
  private int maxLength = 500;
  private int scrollX = 0;
  // -1984 marks "no previous key"
  private int lastKey = -1984;
  /**
   * Commit countdown for a multi-tap character. While it is above zero, pressing the same key
   * again replaces the character instead of adding a new one.
   */
  private int commitTimer = 0;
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
    caretHeight = 0x0;
    short[] data = encodedTable();
    int key = keyOf(digitsA0Key());
    String digitsA0 = decodeA(data, 0x1abac1 ^ keyOf(digitsA0Start()),
        0xdcf8 ^ keyOf(digitsA0Length()), 0x1aa1ae ^ key);
    data = encodedTable();
    key = keyOf(digitsA1Key());
    String digitsA1 = decodeB(data, 0xdc22 ^ keyOf(digitsA1Start()),
        0x1ab6da ^ keyOf(digitsA1Length()), 0x1ac444 ^ key);
    data = encodedTable();
    key = keyOf(digitsA2Key());
    String digitsA2 = decodeB(data, 0x1ac1ef ^ keyOf(digitsA2Start()),
        0x1aa795 ^ keyOf(digitsA2Length()), 0x1ac8f0 ^ key);
    data = encodedTable();
    key = keyOf(digitsA3Key());
    String digitsA3 = decodeC(data, 0x1aa71e ^ keyOf(digitsA3Start()),
        0x1aab6a ^ keyOf(digitsA3Length()), 0x1ab40c ^ key);
    data = encodedTable();
    key = keyOf(digitsA4Key());
    String digitsA4 = decodeA(data, 0x1ab692 ^ keyOf(digitsA4Start()),
        0x1abaaa ^ keyOf(digitsA4Length()), 0x1ac939 ^ key);
    data = encodedTable();
    key = keyOf(digitsA5Key());
    String digitsA5 = decodeE(data, 0xdca9 ^ keyOf(digitsA5Start()),
        0x1ab6c4 ^ keyOf(digitsA5Length()), 0x1ac263 ^ key);
    data = encodedTable();
    key = keyOf(digitsA6Key());
    String digitsA6 = decodeB(data, 0x1aafc6 ^ keyOf(digitsA6Start()),
        0x1ac5b2 ^ keyOf(digitsA6Length()), 0x1abab2 ^ key);
    data = encodedTable();
    key = keyOf(digitsA7Key());
    String digitsA7 = decodeA(data, 0x1ab655 ^ keyOf(digitsA7Start()),
        0x1ac1a2 ^ keyOf(digitsA2Key()), 0x1acd66 ^ key);
    data = encodedTable();
    key = keyOf(digitsA8Key());
    String digitsA8 = decodeD(data, 0x1ab754 ^ keyOf(digitsA8Start()),
        0x1aab10 ^ keyOf(digitsA8Length()), 0x1aa6c0 ^ key);
    data = encodedTable();
    key = keyOf(digitsA9Key());
    String digitsA9 = decodeD(data, 0x1aab05 ^ keyOf(digitsA9Start()),
        0xdc0b ^ keyOf(digitsA9Length()), 0x1ac053 ^ key);
    data = encodedTable();
    key = keyOf(digitsA10Key());
    String digitsA10 = decodeG(data, 0x1ab6f6 ^ keyOf(digitsA10Start()),
        0x1ab2de ^ keyOf(digitsA10Length()), 0x1ab59c ^ key);
    data = encodedTable();
    key = keyOf(digitsA11Key());
    digitsA = new String[]{digitsA0, digitsA1, digitsA2, digitsA3, digitsA4, digitsA5, digitsA6, digitsA7,
        digitsA8, digitsA9, digitsA10,
        decodeE(data, 0x1ab2fb ^ keyOf(digitsA11Start()),
        0x1ac9e0 ^ keyOf(digitsA11Length()), 0x1ac42c ^ key)};
    data = encodedTable();
    key = keyOf(digitsB0Key());
    String digitsB0 = decodeF(data, 0x1ac292 ^ keyOf(digitsB0Start()),
        0x1ac14c ^ keyOf(digitsB0Length()), 0x1ab52a ^ key);
    data = encodedTable();
    key = keyOf(digitsB1Key());
    String digitsB1 = decodeB(data, 0x1ac137 ^ keyOf(digitsB1Start()),
        0x1aabdc ^ keyOf(digitsB1Length()), 0x1ac3e3 ^ key);
    data = encodedTable();
    key = keyOf(digitsB2Key());
    String digitsB2 = decodeD(data, 0x1abe97 ^ keyOf(digitsB2Start()),
        0x1abae4 ^ keyOf(digitsB2Length()), 0x1aba63 ^ key);
    data = encodedTable();
    key = keyOf(digitsB3Key());
    String digitsB3 = decodeE(data, 0x1abee4 ^ keyOf(digitsB3Start()),
        0x1ac23a ^ keyOf(digitsB3Length()), 0x1ab06e ^ key);
    data = encodedTable();
    key = keyOf(digitsB4Key());
    String digitsB4 = decodeA(data, 0x675 ^ keyOf(digitsB4Start()),
        0x1aa720 ^ keyOf(digitsB4Length()), 0x1ab3cd ^ key);
    data = encodedTable();
    key = keyOf(digitsB5Key());
    String digitsB5 = decodeC(data, 0x1ac1ee ^ keyOf(digitsB5Start()),
        0x1ab344 ^ keyOf(digitsB5Length()), 0x1ac519 ^ key);
    data = encodedTable();
    key = keyOf(digitsB6Key());
    String digitsB6 = decodeG(data, 0x1aae62 ^ keyOf(digitsB6Start()),
        0x1ab6a1 ^ keyOf(digitsB6Length()), 0x1aa516 ^ key);
    data = encodedTable();
    key = keyOf(digitsB7Key());
    String digitsB7 = decodeD(data, 0x1ab60a ^ keyOf(digitsB7Start()),
        0x1ac8f5 ^ keyOf(digitsB7Length()), 0x1ac427 ^ key);
    data = encodedTable();
    key = keyOf(digitsB8Key());
    String digitsB8 = decodeG(data, 0x1ac1e4 ^ keyOf(digitsB8Start()),
        0x1aa785 ^ keyOf(digitsB8Length()), 0x1aa6d6 ^ key);
    data = encodedTable();
    key = keyOf(digitsB9Key());
    String digitsB9 = decodeG(data, 0x1aabb4 ^ keyOf(digitsB9Start()),
        0x1aa7a5 ^ keyOf(digitsB9Length()), 0x1abdba ^ key);
    data = encodedTable();
    key = keyOf(digitsB10Key());
    String digitsB10 = decodeA(data, 0x1aa7c8 ^ keyOf(digitsB10Start()),
        0x1aaf1d ^ keyOf(digitsB10Length()), 0x1aa09e ^ key);
    data = encodedTable();
    key = keyOf(digitsB11Key());
    digitsB = new String[]{digitsB0, digitsB1, digitsB2, digitsB3, digitsB4, digitsB5, digitsB6, digitsB7,
        digitsB8, digitsB9, digitsB10,
        decodeE(data, 0x1ac97f ^ keyOf(digitsB11Start()),
        0x1aba26 ^ keyOf(digitsB11Length()), 0x1aa009 ^ key)};
    // Key code that steps through the case states in pressKey.
    selectKey = 0xb;
  }

  public MultiTapInput()
  {
    repeatTimer = 10;
    mode = 0;
    caseState = 0;
    label = emptyString();
    text = emptyString();
    // The caret height depends on the current font, so each new field refreshes the shared value.
    caretHeight = Font.heightOf(StringTable.getFont()) + 1;
    widget = new Sprite2(widgetHost(), this, 1000, null);
    short[] data = encodedTable();
    int key = keyOf(storedTypingKey());
    // Restores the stored typing flag. Only a stored value of 1 sets it. Any other value leaves
    // the current static value unchanged.
    if (GameMain.readRecord(decodeG(data, 0xdc98 ^ keyOf(storedTypingStart()),
        0x1ac16f ^ keyOf(storedTypingLength()), 0x2eb ^ key)) == 1)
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
        || ch >= 97 && ch <= 122) && BufferAccessor.length(getText(this)) < getMaxLength(this))
    {
      String head = BufferAccessor.asString(StaticValues.appendChar(new StringBuffer(StaticValues.valueOf(substring(getText(this),
          0, getCursor(this)))), (char) ch));
      String result = head;
      if (getCursor(this) < BufferAccessor.length(getText(this)))
      {
        result = BufferAccessor.asString(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(head)),
            substring(getText(this), getCursor(this), BufferAccessor.length(getText(this)))));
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
    if (getScrollX(this) < 0 && stringWidth(StringTable.getFont(), getDisplayText(this))
        + getScrollX(this) < StaticValues.widthOf(this) - 4 - 13)
    {
      scrollX = StaticValues.widthOf(this) - 10
          - stringWidth(StringTable.getFont(), getDisplayText(this));
    }
    // Cursor at or past the left edge. Scroll so the cursor lands at 0, then add 40 px so some
    // text to its left shows. For example, a prefix width of 100 gives -100 + 40 = -60.
    if (getScrollX(this) + stringWidth(StringTable.getFont(),
        substring(getDisplayText(this), 0, getCursor(this))) <= 0)
    {
      scrollX = -stringWidth(StringTable.getFont(),
          substring(getDisplayText(this), 0, getCursor(this)));
      scrollX = getScrollX(this) + 40;
    }
    else if (getScrollX(this) + stringWidth(StringTable.getFont(),
        substring(getDisplayText(this), 0, getCursor(this))) >= StaticValues.widthOf(this) - 12)
    {
      scrollX = StaticValues.widthOf(this) - 10 - stringWidth(StringTable.getFont(),
          substring(getDisplayText(this), 0, getCursor(this))) - 8;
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
      prefixText = emptyString();
      // One mask string per character, so prefixText has the same length as text as long as the
      // mask string is a single character.
      for (int i = 0; i < BufferAccessor.length(getText(this)); i++)
      {
        StringBuffer buffer = new StringBuffer(StaticValues.valueOf(getPrefixText(this)));
        prefixText = BufferAccessor.asString(BufferAccessor.append(buffer, maskChar()));
      }
      // While a multi-tap character is still pending, the character just before the cursor is
      // shown in clear so the user can see which letter is selected.
      if (getCommitTimer(this) > 0 && getCursor(this) > 0)
      {
        prefixText = BufferAccessor.asString(BufferAccessor.append(StaticValues.appendChar(new StringBuffer(StaticValues.valueOf(substring(getPrefixText(this),
            0, getCursor(this) - 1))),
            StaticValues.charAt(getText(this), getCursor(this) - 1)),
            substring(getPrefixText(this), getCursor(this),
            BufferAccessor.length(getPrefixText(this)))));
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
    if (StaticValues.guard() >= 0)
    {
      value = ((MultiTapInput) self).mode;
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
    if (StringDecoder.guard() <= 0)
    {
      s = StringTable.decode((short[]) data, start, length, key);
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
      value = ((MultiTapInput) self).maxLength;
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
    if (StaticValues.guard() > 0)
    {
      ((TextBox) box).setString((String) value);
    }
  }

  public static Display getDisplay(Object midlet)
  {
    Display display;
    if (StaticValues.guard() >= 0)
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
    if (StaticValues.guard() > 0)
    {
      ((MultiTapInput) self).appendChar(ch);
    }
  }

  public static int getRepeatTimer(Object self)
  {
    int value;
    if (StringDecoder.guard() < 0)
    {
      value = ((MultiTapInput) self).repeatTimer;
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
    if (StaticValues.guard() >= 0)
    {
      value = ((MultiTapInput) self).scrollX;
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
    if (StaticValues.guard() >= 0)
    {
      s = StringTable.decode((short[]) data, start, length, key);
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
    if (StaticValues.guard() > 0)
    {
      s = StringTable.decode((short[]) data, start, length, key);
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
    if (StringDecoder.guard() <= 0)
    {
      s = StringTable.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static int getCaseState(Object self)
  {
    int value;
    if (StaticValues.guard() > 0)
    {
      value = ((MultiTapInput) self).caseState;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static void updateDisplay(Object self)
  {
    if (StringDecoder.guard() <= 0)
    {
      ((MultiTapInput) self).updateScroll();
    }
  }

  public static String getText(Object self)
  {
    String value;
    if (StaticValues.guard() >= 0)
    {
      value = ((MultiTapInput) self).text;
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
    if (StringDecoder.guard() <= 0)
    {
      value = ((MultiTapInput) self).pendingDigit;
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
      s = StringTable.decode((short[]) data, start, length, key);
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
    if (StaticValues.guard() > 0)
    {
      value = ((MultiTapInput) self).lastKey;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static int getTickCount(Object self)
  {
    int value;
    if (StaticValues.guard() > 0)
    {
      value = ((MultiTapInput) self).tickCount;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static void refresh(Object self)
  {
    if (StaticValues.guard() > 0)
    {
      ((MultiTapInput) self).rebuildText();
    }
  }

  public static int keyOf(Object obj)
  {
    int value;
    if (StringDecoder.guard() <= 0)
    {
      value = GameStringsKt.hashOf(obj);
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
    if (StaticValues.guard() > 0)
    {
      value = ((MultiTapInput) self).displayText;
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

  public static int getCommitTimer(Object self)
  {
    int value;
    if (StaticValues.guard() >= 0)
    {
      value = ((MultiTapInput) self).commitTimer;
    }
    else
    {
      value = 0;
    }
    return value;
  }

  public static int getCaretHeight()
  {
    int value;
    if (StaticValues.guard() > 0)
    {
      value = caretHeight;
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
    if (StaticValues.guard() >= 0)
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
    if (StaticValues.guard() >= 0)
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
    if (StaticValues.guard() >= 0)
    {
      s = StringTable.decode((short[]) data, start, length, key);
    }
    else
    {
      s = null;
    }
    return s;
  }

  public static void setListener(Object displayable, Object listener)
  {
    if (StaticValues.guard() > 0)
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
    if (StringDecoder.guard() < 0)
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
    if (StaticValues.guard() >= 0)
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
    if (StaticValues.guard() >= 0)
    {
      value = ((MultiTapInput) self).cursor;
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
    if (StaticValues.guard() > 0)
    {
      value = ((MultiTapInput) self).prefixText;
    }
    else
    {
      value = null;
    }
    return value;
  }

  public static void setCurrent(Object display, Object displayable)
  {
    if (StaticValues.guard() >= 0)
    {
      ((Display) display).setCurrent((Displayable) displayable);
    }
  }

  /**
   * Opens the platform's full-screen TextBox, seeded with the current text, as the editor for this
   * field. CommandHandler receives the OK and Cancel commands.
   */
  public final void show()
  {
    TextBox box = new TextBox(titleOf(this), emptyString(), getMaxLength(this), 0);
    addCommand(box, new Command(StringTable.okLabel(), Command.OK, 0));
    short[] data = encodedTable();
    int key = keyOf(cancelLabelKey());
    addCommand(box,
        new Command(decodeC(data, 0x1abee2 ^ keyOf(cancelLabelStart()),
        0x1aaf7a ^ keyOf(cancelLabelLength()), 0x1ab303 ^ key), Command.CANCEL, 0));
    setListener(box, new CommandHandler(this, box));
    try
    {
      if (getMode(this) == 2)
      {
        setConstraints(box, TextField.PASSWORD);
      }
      else if (getMode(this) == 1)
      {
        setConstraints(box, TextField.NUMERIC);
      }
      else
      {
        setConstraints(box, TextField.ANY);
      }
    }
    catch (Exception e)
    {
      logError(e);
    }
    // The string is set after the constraints, because changing the constraints can clear the
    // contents of the box.
    setBoxString(box, getText(this));
    setMaxSize(box, getMaxLength(this));
    setCurrent(getDisplay(midlet()), box);
  }

  @Override
  public final void handleMessage(int kind, Object data)
  {
    switch (kind)
    {
      case 1000:
        backspaceOf(this);
        break;
      default:
        break;
    }
  }

  /**
   * Replaces the text and drops any pending multi-tap state, so the next key press starts a new
   * character. The cursor moves to the end. Null is ignored.
   */
  public final void setText(String newText)
  {
    if (newText != null)
    {
      lastKey = -1984;
      commitTimer = 0;
      pendingDigit = 0;
      text = newText;
      displayText = newText;
      // The masked text is rebuilt before the cursor moves, because the scroll calculation reads
      // the display text and the cursor.
      refresh(this);
      cursor = BufferAccessor.length(newText);
      updateDisplay(this);
    }
  }

  /**
   * Full paint. It draws the box, clips to its inner area, then draws the caret. When the text is
   * empty the hint is shown instead.
   */
  public final void paint(Graphics3 g)
  {
    setClip(g, 0, 0, screenWidth(), screenHeight());
    boolean focused = hasFocus(this);
    if (getMode(this) == 2)
    {
      displayText = getPrefixText(this);
    }
    else
    {
      displayText = getText(this);
    }
    if (StringTable.safeEquals(getDisplayText(this), emptyString()))
    {
      displayText = hintOf(this);
    }
    int left = xOf(this);
    int top = StringTable.yOf(this);
    int boxWidth = StaticValues.widthOf(this);
    int boxHeight = heightOf(this);
    int scroll = getScrollX(this);
    int textLeft = xOf(this);
    int textTop = StringTable.yOf(this);
    Painter.drawPanel(g, focused, left, top, boxWidth, boxHeight, textLeft + (scroll + 4),
        (heightOf(this) - Font.heightOf(StringTable.getFont())) / 2
        + textTop, getDisplayText(this));
    setClip(g, xOf(this) + 3,
        StringTable.yOf(this) + 1, StaticValues.widthOf(this) - 4,
        heightOf(this) - 4);
    setColor(g, 0);
    // blinking caret, kept visible right after the cursor moved
    if (hasFocus(this) && getCommitTimer(this) == 0
        && (getRepeatTimer(this) > 0 || getTickCount(this) / 5 % 2 == 0))
    {
      setColor(g, 11184810);
      fillRect(g,
          getScrollX(this) + 5 + xOf(this)
          + stringWidth(StringTable.getFont(),
          substring(getDisplayText(this), 0, getCursor(this))) - 1,
          StringTable.yOf(this) + (heightOf(this) - getCaretHeight()) / 2 + 1, 1,
          getCaretHeight());
    }
  }

  /**
   * Key handler. Codes 8, -8 and 204 delete the character before the cursor. Keypad digits go
   * through multi-tap, and the left and right arrows move the cursor. In QWERTY mode, printable
   * codes are inserted directly.
   */
  public final boolean pressKey(int keyCode)
  {
    boolean handled;
    if (keyCode != 8 && keyCode != -8 && keyCode != 204)
    {
      // A letter key code outside QWERTY mode shows that a typing keyboard is in use, so the flag
      // is turned on and stored.
      if (keyCode >= 65 && keyCode <= 122 && !qwertyMode())
      {
        typing = true;
        short[] data = encodedTable();
        int key = keyOf(typingFlagKey());
        GameState.saveRecord(decodeF(data, 0x1abd03 ^ keyOf(typingFlagStart()),
            0x1aa7a7 ^ keyOf(typingFlagLength()), 0x1aac79 ^ key), 1);
      }
      if (qwertyMode())
      {
        // A second '-' pressed within the commit window becomes '_'.
        if (keyCode == 45)
        {
          if (keyCode == getLastKey(this) && getCommitTimer(this) < getTimeouts()[getTimeoutIndex()])
          {
            text = BufferAccessor.asString(BufferAccessor.append(StaticValues.appendChar(new StringBuffer(StaticValues.valueOf(substring(getText(this),
                0, getCursor(this) - 1))), '_'), substring(getText(this), getCursor(this), BufferAccessor.length(getText(this)))));
            displayText = getText(this);
            refresh(this);
            updateDisplay(this);
            lastKey = -1984;
            return false;
          }
          lastKey = 45;
        }
        // Any printable code, from space upward, is inserted as it is. Any key but '-' ends a
        // pending '-', so only two '-' in a row make '_'.
        if (keyCode >= 32)
        {
          if (keyCode != 45)
          {
            lastKey = -1984;
          }
          appendKey(this, keyCode);
          return false;
        }
      }
      // The select key steps the case state 0, 1, 2, 3, 0. Setting commitTimer to 1 hides the caret
      // for one tick.
      if (keyCode == getSelectKey())
      {
        caseState = getCaseState(this) + 1;
        if (getCaseState(this) > 3)
        {
          caseState = 0;
        }
        commitTimer = 1;
        lastKey = keyCode;
        handled = false;
      }
      else
      {
        // Remap '*' and '#' to 58 and 59 so they index letter sets 10 and 11.
        if (keyCode == Canvas.KEY_STAR)
        {
          keyCode = 58;
        }
        if (keyCode == Canvas.KEY_POUND)
        {
          keyCode = 59;
        }
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= 59)
        {
          // Numeric mode inserts the digit itself with no cycling.
          if (getMode(this) != 0 && getMode(this) != 2 && getMode(this) != 3)
          {
            if (getMode(this) == 1)
            {
              appendKey(this, keyCode);
              commitTimer = 1;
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
              pendingDigit = (getPendingDigit(this) + 1) % BufferAccessor.length(digits[keyCode - Canvas.KEY_NUM0]);
              char c = StaticValues.charAt(digits[keyCode - Canvas.KEY_NUM0], getPendingDigit(this));
              char letter;
              if (getCaseState(this) == 0)
              {
                letter = toLowerCase(c);
              }
              else if (getCaseState(this) == 1)
              {
                letter = toUpperCase(c);
              }
              else if (getCaseState(this) == 2)
              {
                letter = toUpperCase(c);
              }
              else
              {
                letter = StaticValues.charAt(digits[keyCode - Canvas.KEY_NUM0], BufferAccessor.length(digits[keyCode - Canvas.KEY_NUM0]) - 1);
              }
              String head = BufferAccessor.asString(StaticValues.appendChar(new StringBuffer(StaticValues.valueOf(substring(getText(this),
                  0, getCursor(this) - 1))), letter));
              String result = head;
              if (getCursor(this) < BufferAccessor.length(getText(this)))
              {
                result = BufferAccessor.asString(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(head)),
                    substring(getText(this), getCursor(this),
                    BufferAccessor.length(getText(this)))));
              }
              text = result;
              // Restarts the commit window on every tap.
              commitTimer = getTimeouts()[getTimeoutIndex()];
              refresh(this);
            }
            else if (BufferAccessor.length(getText(this)) < getMaxLength(this))
            {
              // Case state 1 applies to one letter only. It drops back to lower case when the next
              // new key starts a character, unless the previous character has already committed.
              if (getCaseState(this) == 1 && getLastKey(this) != -1984)
              {
                caseState = 0;
              }
              pendingDigit = 0;
              char c = StaticValues.charAt(digits[keyCode - Canvas.KEY_NUM0], getPendingDigit(this));
              char letter;
              if (getCaseState(this) == 0)
              {
                letter = toLowerCase(c);
              }
              else if (getCaseState(this) == 1)
              {
                letter = toUpperCase(c);
              }
              else if (getCaseState(this) == 2)
              {
                letter = toUpperCase(c);
              }
              else
              {
                letter = StaticValues.charAt(digits[keyCode - Canvas.KEY_NUM0], BufferAccessor.length(digits[keyCode - Canvas.KEY_NUM0]) - 1);
              }
              String head = BufferAccessor.asString(StaticValues.appendChar(new StringBuffer(StaticValues.valueOf(substring(getText(this),
                  0, getCursor(this)))), letter));
              String result = head;
              if (getCursor(this) < BufferAccessor.length(getText(this)))
              {
                result = BufferAccessor.asString(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(head)),
                    substring(getText(this), getCursor(this),
                    BufferAccessor.length(getText(this)))));
              }
              text = result;
              commitTimer = getTimeouts()[getTimeoutIndex()];
              cursor = getCursor(this) + 1;
              refresh(this);
              updateDisplay(this);
              lastKey = keyCode;
            }
            else
            {
              // A full text takes no new character, so the next press of this key starts none
              // to cycle either.
              lastKey = -1984;
            }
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
            if (getCursor(this) < BufferAccessor.length(getText(this)))
            {
              cursor = getCursor(this) + 1;
              updateDisplay(this);
              repeatTimer = 10;
              return false;
            }
          }
          else
          {
            // Key code 19 deletes the character before the cursor.
            if (keyCode == 19)
            {
              backspaceOf(this);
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
      backspaceOf(this);
      handled = true;
    }
    return handled;
  }

  /**
   * Deletes the character before the cursor. Does nothing at position 0 or when the text is empty.
   */
  public final void backspace()
  {
    if (getCursor(this) > 0 && BufferAccessor.length(getText(this)) > 0)
    {
      text = BufferAccessor.asString(BufferAccessor.append(new StringBuffer(StaticValues.valueOf(substring(getText(this),
          0, getCursor(this) - 1))),
          substring(getText(this), getCursor(this),
          BufferAccessor.length(getText(this)))));
      cursor = getCursor(this) - 1;
      // A pending multi-tap or '-' is ended, so the next press does not rewrite the character
      // now before the cursor.
      lastKey = -1984;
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
  public final void paintPlain(Graphics3 g)
  {
    boolean focused = hasFocus(this);
    if (getMode(this) == 2)
    {
      displayText = getPrefixText(this);
    }
    else
    {
      displayText = getText(this);
    }
    if (StringTable.safeEquals(getDisplayText(this), emptyString()))
    {
      displayText = hintOf(this);
    }
    int left = xOf(this);
    int top = StringTable.yOf(this);
    int boxWidth = StaticValues.widthOf(this);
    int scroll = getScrollX(this);
    int textLeft = xOf(this);
    int textTop = StringTable.yOf(this);
    Painter.drawTitledPanel(g, focused, left, top, boxWidth, textLeft + (scroll + 4),
        (heightOf(this) - Font.heightOf(StringTable.getFont())) / 2
        + textTop, getDisplayText(this));
    setColor(g, 0);
    if (hasFocus(this) && getCommitTimer(this) == 0
        && (getRepeatTimer(this) > 0 || getTickCount(this) / 5 % 2 == 0))
    {
      setColor(g, 11184810);
      fillRect(g,
          getScrollX(this) + 5 + xOf(this)
          + stringWidth(StringTable.getFont(),
          substring(getDisplayText(this), 0, getCursor(this))) - 1,
          StringTable.yOf(this) + (heightOf(this) - getCaretHeight()) / 2 + 1, 1,
          getCaretHeight());
    }
  }

  /**
   * Per-frame tick. It advances the blink counter, counts down the multi-tap commit, and handles
   * pointer taps.
   */
  public final void updateFlags()
  {
    tickCount = getTickCount(this) + 1;
    if (getCommitTimer(this) > 0)
    {
      commitTimer = getCommitTimer(this) - 1;
      // The commit window has expired. The pending character becomes final, a one-letter
      // upper-case state ends unless the last key was select, and the mask is rebuilt.
      if (getCommitTimer(this) == 0)
      {
        pendingDigit = 0;
        if (getCaseState(this) == 1 && getLastKey(this) != getSelectKey())
        {
          caseState = 0;
        }
        lastKey = -1984;
        refresh(this);
      }
    }
    if (getRepeatTimer(this) > 0)
    {
      repeatTimer = getRepeatTimer(this) - 1;
    }
    if (StaticValues.isPointerDown())
    {
      // On the menu screen the field scrolls with the menu, so the hit test subtracts the scroller
      // offset.
      if (GameMain.getCurrentScreen() == StaticValues.getMenuScreen2Instance())
      {
        if (StaticValues.getMenuScreen2Instance() == null)
        {
          MenuScreen2.instance = new MenuScreen2();
        }
        int offset = StaticValues.getScrollY(scrollerOf(StaticValues.getMenuScreen2Instance()));
        if (!GameCanvas.isPointerInside(xOf(this),
            StringTable.yOf(this) - offset, StaticValues.widthOf(this),
            heightOf(this)))
        {
          // A tap outside the field deactivates it. A tap inside opens the editor.
          focused = false;
        }
        else
        {
          openEditor(this);
        }
      }
      else if (GameCanvas.isPointerInside(xOf(this),
          StringTable.yOf(this), StaticValues.widthOf(this),
          heightOf(this)))
      {
        openEditor(this);
      }
      else
      {
        focused = false;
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
   * Helpers of the field. Each one does its work or returns its value only when its guard check
   * passes; otherwise it returns 0, null, false or '\0', or does nothing.
   */
  public static String emptyString()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  /**
   * Label of the field's soft-key command. The program holds no other label for it, so it reads
   * as empty text, as a hidden string does.
   */
  public static String widgetHost()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String substring(Object text, int begin, int end)
  {
    return StaticValues.guard() > 0 ? ((String) text).substring(begin, end) : null;
  }

  public static char toUpperCase(char ch)
  {
    return StaticValues.guard() > 0 ? Character.toUpperCase(ch) : '\0';
  }

  public static char toLowerCase(char ch)
  {
    return StaticValues.guard() > 0 ? Character.toLowerCase(ch) : '\0';
  }

  public static int stringWidth(Object font, Object text)
  {
    return StaticValues.guard() > 0 ? ((Font) font).stringWidth((String) text) : 0;
  }

  public static void setClip(Object g, int x, int y, int width, int height)
  {
    if (StaticValues.guard() > 0)
    {
      ((Graphics3) g).setClip(x, y, width, height);
    }
  }

  public static void setColor(Object g, int color)
  {
    if (StaticValues.guard() > 0)
    {
      ((Graphics3) g).setColor(color);
    }
  }

  public static void fillRect(Object g, int x, int y, int width, int height)
  {
    if (StaticValues.guard() > 0)
    {
      ((Graphics3) g).fillRect(x, y, width, height);
    }
  }

  public static int screenWidth()
  {
    return StaticValues.guard() > 0 ? GameCanvas.screenWidth : 0;
  }

  public static int screenHeight()
  {
    return StaticValues.guard() > 0 ? GameCanvas.screenHeight : 0;
  }

  public static boolean hasFocus(Object self)
  {
    return StaticValues.guard() > 0 ? ((MultiTapInput) self).focused : false;
  }

  public static String hintOf(Object self)
  {
    return StaticValues.guard() > 0 ? ((MultiTapInput) self).hint : null;
  }

  public static String titleOf(Object self)
  {
    return StaticValues.guard() > 0 ? ((MultiTapInput) self).title : null;
  }

  public static int xOf(Object self)
  {
    return StaticValues.guard() > 0 ? ((MultiTapInput) self).x : 0;
  }

  public static int heightOf(Object self)
  {
    return StaticValues.guard() > 0 ? ((MultiTapInput) self).height : 0;
  }

  public static void backspaceOf(Object self)
  {
    if (StaticValues.guard() > 0)
    {
      ((MultiTapInput) self).backspace();
    }
  }

  public static void openEditor(Object self)
  {
    if (StaticValues.guard() > 0)
    {
      ((MultiTapInput) self).show();
    }
  }

  public static void logError(Object error)
  {
    if (StaticValues.guard() > 0)
    {
      ((Throwable) error).printStackTrace();
    }
  }

  public static GameMidlet midlet()
  {
    return StaticValues.guard() > 0 ? GameMidlet.instance : null;
  }

  public static boolean qwertyMode()
  {
    return StaticValues.guard() > 0 ? typing : false;
  }

  public static Scroller2 scrollerOf(Object menu)
  {
    return StaticValues.guard() > 0 ? ((MenuScreen2) menu).scrollState : null;
  }

  /**
   * Keys and seeds: each value only feeds a hash that offsets, lengths or XOR keys of hidden
   * strings are made from. Each reads as the empty string.
   */

  public static String digitsA0Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA0Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA0Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA1Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA1Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA1Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA2Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA2Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA2Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA3Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA3Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA3Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA4Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA4Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA4Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA5Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA5Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA5Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA6Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA6Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA6Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA7Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA7Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA8Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA8Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA8Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA9Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA9Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA9Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA10Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA10Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA10Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA11Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA11Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsA11Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB0Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB0Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB0Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB1Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB1Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB1Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB2Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB2Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB2Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB3Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB3Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB3Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB4Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB4Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB4Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB5Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB5Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB5Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB6Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB6Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB6Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB7Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB7Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB7Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB8Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB8Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB8Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB9Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB9Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB9Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB10Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB10Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB10Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB11Key()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB11Length()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String digitsB11Start()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String cancelLabelKey()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String cancelLabelLength()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String cancelLabelStart()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  /**
   * The mask shown for each character in password mode. Its text is a hidden string; it is one
   * character long, a blank, since the masked text is indexed by the cursor as the text is.
   */
  public static String maskChar()
  {
    return StaticValues.guard() > 0 ? " " : null;
  }

  public static String storedTypingKey()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String storedTypingLength()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String storedTypingStart()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String typingFlagKey()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String typingFlagLength()
  {
    return StaticValues.guard() > 0 ? "" : null;
  }

  public static String typingFlagStart()
  {
    return StaticValues.guard() > 0 ? "" : null;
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
    caretHeight = 0;
    digitsA = null;
    digitsB = null;
    encoded = null;
  }
}
