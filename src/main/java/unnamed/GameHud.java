/*
 * Runs a two-field input dialog: a wrapped message box above two stacked text entries, each with a
 * caption to its left, and softkey buttons along the bottom edge. open fills the message lines and
 * buttons, and registers the dialog as Globals.activeDialog. setLabels lays out both entries, sets
 * their captions and resets focus to the left one. The state field picks the focused entry (0
 * left, otherwise right) and is shared by releaseResources, handleKey and paint. Most instance
 * reads go through static getters, which return the field or a fixed fallback depending on outside
 * guard values.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Audio;
import main.DisplayInfo;
import main.GameUtil;
import main.Globals;
import main.StringDecoder;
import main.StringUtil;
import main.TextUtil;

public final class GameHud extends GameScreen2
    implements Clickable
{
  /**
   * Short table filled by cinitclone and set to null by clears; paint reads it through getShorts
   * to build the text appended to both captions.
   */
  private static short[] encodedChars;
  public TextEntry leftBounds;
  public TextEntry rightBounds;
  private int state;
  private int rowHeight;
  private String labels[];
  private int textWidth;
  private int maxTextWidth;

  static 
  {
    // Registers the class before the table is filled, so both run once when the class loads.
    Static.regClass(145);
    cinitclone();
  }

  public static void cinitclone()
  {
    encodedChars = (new short[] {
      2551, 2541, 3102, 3076
    });
  }

  public static short[] getShorts()
  {
    return GuardedAccessors.getModeCode() < 0 ? null : encodedChars;
  }

  /**
   * Gives the stored state only when StringUtil.guardValue() is not negative, otherwise 0, which
   * then reads as the left entry.
   */
  public static int getStateOf(Object target)
  {
    return StringUtil.guardValue() < 0 ? 0 : ((GameHud)target).state;
  }

  public static int getMaxTextWidthOf(Object target)
  {
    return GameUtil.getPhase() <= 0 ? 0 : ((GameHud)target).maxTextWidth;
  }

  /**
   * The test is inverted compared with its neighbours: the real row height comes back only while
   * Audio.getVolume() is negative, otherwise 0.
   */
  public static int getRowHeightOf(Object target)
  {
    return Audio.getVolume() < 0 ? ((GameHud)target).rowHeight : 0;
  }

  public static void drawLines(Object g, int x, int y, int width, int height, Object lines, Object image)
  {
    if(GameUtil.getPhase() > 0)
      Painter.drawTextLines((ScaledGraphics)g, x, y, width, height, (String[])lines, (Image)image);
  }

  public static int getTextWidthOf(Object target)
  {
    return StringUtil.guardValue() < 0 ? 0 : ((GameHud)target).textWidth;
  }

  public static int getCodeOf(Object key)
  {
    return StringUtil.guardValue() < 0 ? 0 : Audio.getCodeIndex(key);
  }

  public static String decodeChars(Object codes, int offset, int length, int key)
  {
    return TextUtil.guardValue() < 0 ? StringDecoder.decodeCharsAt((short[])codes, offset, length, key) : null;
  }

  public static String decodeShorts(Object codes, int offset, int length, int key)
  {
    return Audio.getVolume() > 0 ? null : GuardedAccessors.decodeShortsAt((short[])codes, offset, length, key);
  }

  public static String[] getLabels(Object target)
  {
    return Audio.getVolume() >= 0 ? null : ((GameHud)target).labels;
  }

  public GameHud()
  {
    new Widget(DisplayInfo.defaultIcon(), 1000, null);
    leftBounds = new TextEntry();
    rightBounds = new TextEntry();
  }

  @Override
  public final void releaseResources()
  {
    // Key state 8 is checked after key state 2, so if both are set the right entry wins.
    if(GuardedAccessors.getKeyStates()[2])
      state = 0;
    if(GuardedAccessors.getKeyStates()[8])
      state = 1;
    // Exactly one entry is active and gets focus each pass, and current is kept in step with that
    // focus.
    if(getStateOf(this) == 0)
    {
      GameUtil.getLeftBounds(this).active = true;
      DisplayInfo.getRightBounds(this).active = false;
      current = Audio.toFocusTarget(GameUtil.getLeftBounds(this));
      StringDecoder.setFocus(GameUtil.getLeftBounds(this));
    } else
    {
      GameUtil.getLeftBounds(this).active = false;
      DisplayInfo.getRightBounds(this).active = true;
      current = Audio.toFocusTarget(DisplayInfo.getRightBounds(this));
      StringDecoder.setFocus(DisplayInfo.getRightBounds(this));
    }
    // select the entry under the pointer
    if(StringDecoder.isTouchEnabled() && GameUtil.isPointerPressed() && GuardedAccessors.isPointerActive())
    {
      if(DisplayInfo.isPointerIn(GuardedAccessors.getX(GameUtil.getLeftBounds(this)),
          StringDecoder.getY(GameUtil.getLeftBounds(this)),
          GameUtil.getWidth(GameUtil.getLeftBounds(this)),
          TextUtil.getHeight(GameUtil.getLeftBounds(this))))
        state = 0;
      // A pointer inside both rectangles ends on state 1, since this test runs second.
      if(DisplayInfo.isPointerIn(GuardedAccessors.getX(DisplayInfo.getRightBounds(this)),
          StringDecoder.getY(DisplayInfo.getRightBounds(this)),
          GameUtil.getWidth(DisplayInfo.getRightBounds(this)),
          TextUtil.getHeight(DisplayInfo.getRightBounds(this))))
        state = 1;
    }
    if(TextUtil.getLeftButton(this) != null)
    {
      // With a 240-pixel screen the left, centre and right buttons land at x = -40, 85 and 208,
      // all 26 pixels above the bottom edge.
      TextUtil.getLeftButton(this).x = DisplayInfo.screenWidth() / 2 - 160;
      TextUtil.getLeftButton(this).y = DisplayInfo.screenHeight() - 26;
    }
    if(Audio.getCenterButton(this) != null)
    {
      Audio.getCenterButton(this).x = DisplayInfo.screenWidth() / 2 - 35;
      Audio.getCenterButton(this).y = DisplayInfo.screenHeight() - 26;
    }
    if(StringDecoder.getRightButton(this) != null)
    {
      StringDecoder.getRightButton(this).x = DisplayInfo.screenWidth() / 2 + 88;
      StringDecoder.getRightButton(this).y = DisplayInfo.screenHeight() - 26;
    }
    // Runs after focus and button positions are updated, so the superclass sees this pass's
    // layout.
    super.releaseResources();
  }

  @Override
  public final void handleKey(int key)
  {
    // Keys go to whichever entry has focus before the superclass handles them.
    if(getStateOf(this) == 0)
      GameUtil.sendKey(GameUtil.getLeftBounds(this), key);
    else
      GameUtil.sendKey(DisplayInfo.getRightBounds(this), key);
    super.handleKey(key);
  }

  @Override
  public final void onCommand(int command, Object source)
  {
  }

  public final void open(String message, Widget primaryButton, Widget secondaryButton, int leftMode, int rightMode)
  {
    DisplayInfo.setIcon(GameUtil.getLeftBounds(this), DisplayInfo.defaultIcon());
    DisplayInfo.setMode(GameUtil.getLeftBounds(this), leftMode);
    DisplayInfo.setIcon(DisplayInfo.getRightBounds(this), DisplayInfo.defaultIcon());
    DisplayInfo.setMode(DisplayInfo.getRightBounds(this), rightMode);
    // The wrap width uses the row height from the last setLabels call, or 0 if it has not run, so
    // setLabels should come first. With rowHeight 40 on a 240 screen the text wraps at 120 pixels.
    labels = StringUtil.wrapText(TextUtil.getFont(), message,
        DisplayInfo.screenWidth() - getRowHeightOf(this) * 3);
    // Each unit of textWidth later adds 13 pixels to the message box height in paint.
    textWidth = Audio.lengthOf(TextUtil.splitLines(TextUtil.getFont(), message,
        DisplayInfo.screenWidth() - getRowHeightOf(this) * 3));
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    Globals.activeDialog = this;
  }

  public final void setLabels(String first, String second)
  {
    int width;
    // Equal widths fall to the second string, which gives the same value.
    if(GuardedAccessors.stringWidth(TextUtil.getFont(), first)
        > GuardedAccessors.stringWidth(TextUtil.getFont(), second))
      width = GuardedAccessors.stringWidth(TextUtil.getFont(), first);
    else
      width = GuardedAccessors.stringWidth(TextUtil.getFont(), second);
    maxTextWidth = width;
    rowHeight = 40;
    state = 0;
    // Narrow screens of 176 pixels or less use a 10-pixel margin instead of 40.
    if(DisplayInfo.screenWidth() <= 176)
      rowHeight = 10;
    // With the getters passing fields through, on a 240 screen with maxTextWidth 50 each entry
    // starts at x = 40 + 50 + 10 = 100 and is 240 - 80 - 50 - 20 = 90 wide. That leaves a caption
    // column of maxTextWidth to its left.
    GameUtil.getLeftBounds(this).x = getRowHeightOf(this) + getMaxTextWidthOf(this) + 10;
    GameUtil.getLeftBounds(this).y = DisplayInfo.screenHeight() - TextUtil.fontHeight() * 2 - 50;
    GameUtil.getLeftBounds(this).width = DisplayInfo.screenWidth() - getRowHeightOf(this) * 2 - getMaxTextWidthOf(this)
        - 20;
    GameUtil.getLeftBounds(this).height = TextUtil.fontHeight() + 2;
    GameUtil.getLeftBounds(this).active = true;
    GameUtil.getLeftBounds(this).caption = first;
    DisplayInfo.getRightBounds(this).x = getRowHeightOf(this) + getMaxTextWidthOf(this) + 10;
    // The right entry sits below the left one: the left top is 2 font heights plus 50 up from the
    // bottom, the right top 1 font height plus 43.
    DisplayInfo.getRightBounds(this).y = DisplayInfo.screenHeight() - TextUtil.fontHeight() - 43;
    DisplayInfo.getRightBounds(this).width = DisplayInfo.screenWidth() - getRowHeightOf(this) * 2 - getMaxTextWidthOf(this)
        - 20;
    DisplayInfo.getRightBounds(this).height = TextUtil.fontHeight() + 2;
    DisplayInfo.getRightBounds(this).caption = second;
    // setLabels always returns with state 0 and the left entry as the current target.
    current = Audio.toFocusTarget(GameUtil.getLeftBounds(this));
  }

  @Override
  public final void paint(ScaledGraphics g)
  {
    StringDecoder.beginPaint();
    // With textWidth 3 the box is 119 pixels tall, and its top sits 124 pixels plus the softkey
    // bar above the bottom. Nothing is drawn unless GameUtil.getPhase() is positive.
    drawLines(g, getRowHeightOf(this),
        DisplayInfo.screenHeight() - 85 - StringDecoder.softkeyBarHeight() - getTextWidthOf(this) * 13,
        DisplayInfo.screenWidth() - (getRowHeightOf(this) << 1), getTextWidthOf(this) * 13 + 80, getLabels(this),
        null);
    BitmapFont font = TextUtil.getFont();
    StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(DisplayInfo.getCaption(GameUtil.getLeftBounds(this))));
    short[] ss = getShorts();
    int i = getCodeOf(GuardedAccessors.decodeKey());
    // The caption is drawn right-aligned to the caption column: it ends 5 pixels left of the
    // entry, where the column is maxTextWidth wide, and sits 5 pixels below the entry top.
    GameUtil.drawString(font, g,
        TextUtil.bufferToString(TextUtil.appendTo(buffer,
        decodeShorts(ss, 0x1ac984 ^ getCodeOf(GameUtil.decodeKey()),
        0x1ab286 ^ getCodeOf(StringDecoder.decodeKey()), 0x1aa26d ^ i))),
        GuardedAccessors.getX(GameUtil.getLeftBounds(this)) - getMaxTextWidthOf(this) - 5,
        StringDecoder.getY(GameUtil.getLeftBounds(this)) + 5, 0);
    GuardedAccessors.paintEntry(GameUtil.getLeftBounds(this), g);
    // Resets the clip to the whole screen so the second caption is not cut by any clip left from
    // painting the left entry.
    GuardedAccessors.setClip(g, 0, 0, DisplayInfo.screenWidth(), DisplayInfo.screenHeight());
    BitmapFont font1 = TextUtil.getFont();
    StringBuffer buffer1 = new StringBuffer(GuardedAccessors.valueOf(DisplayInfo.getCaption(DisplayInfo.getRightBounds(this))));
    short[] ss1 = getShorts();
    int i1 = getCodeOf(DisplayInfo.decodeKey());
    GameUtil.drawString(font1, g,
        TextUtil.bufferToString(TextUtil.appendTo(buffer1,
        decodeChars(ss1, 0x1ac505 ^ getCodeOf(TextUtil.decodeKey()),
        0x1aabd5 ^ getCodeOf(GuardedAccessors.altDecodeKey()), 0x1acda0 ^ i1))),
        GuardedAccessors.getX(DisplayInfo.getRightBounds(this)) - getMaxTextWidthOf(this) - 5,
        StringDecoder.getY(DisplayInfo.getRightBounds(this)) + 5, 0);
    GuardedAccessors.paintEntry(DisplayInfo.getRightBounds(this), g);
    // The superclass paints last, so its output lies over the dialog.
    super.paint(g);
  }

  public static void clears()
  {
    // Once the table is null, getShorts hands null to the caption decoding in paint.
    encodedChars = null;
  }
}
