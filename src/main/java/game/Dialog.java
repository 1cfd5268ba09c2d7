/*
 * Runs a one-line ticker that shows queued messages in a band of the screen. Both addMessage
 * overloads add CacheEntry items to a shared static queue, but first call tryCompleteWord, which
 * drops repeats or merges a message into the shown or next entry. Each call to update advances a
 * phase machine: 0 slides the text in from the right edge, 2 holds it, 3 scrolls it out to the
 * left, 4 pauses, and 5 takes the next entry. draw paints the band and the current text at
 * targetX. All state is static; cinitclone sets it and clears wipes it.
 */
package game;

import game.main.ArrayUtil;
import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

public final class Dialog
{
  /**
   * Pending messages; addMessage keeps at most 11 entries by removing index 0 when the queue
   * already holds more than 10.
   */
  private static SyncVector queue;
  
  /**
   * Entry on screen; phase 5 sets it to null once the queue is empty.
   */
  private static CacheEntry current;
  
  /**
   * Step of update's machine, one of 0, 2, 3, 4 or 5; 5 means idle and ready to dequeue.
   */
  private static int phase;
  
  /**
   * Ticks counted in phases 2 and 4; every phase change resets it to 0.
   */
  private static int timer;
  
  private static int targetX;
  
  /**
   * Pixel width of the current text, so targetX + offsetX is the text's right end.
   */
  private static int offsetX;
  
  /**
   * Used as the band's left x: phase 0 slides text toward it, phase 3 ends when the right end
   * passes it, and draw overwrites it on wide screens.
   */
  private static int lineHeight;
  
  /**
   * Band height used by the box and fill calls in draw.
   */
  private static int offsetY;
  
  /**
   * Source array that completeWord passes to charsToString to build the text placed between merged
   * messages.
   */
  private static short[] keyTable;
  
  static
  {
    Static.regClass(43);
    cinitclone();
  }
  
  
  /**
   * Sets the defaults: an empty queue, phase 5 (idle), left x 2 and band height 20. Calling it
   * again after clears makes the class usable again.
   */
  public static void cinitclone()
  {
    keyTable = new short[] { 2903, 2907, 1836, 1824 };
    queue = new SyncVector();
    phase = 5;
    lineHeight = 2;
    offsetY = 20;
  }
  

  public static short[] getKeyTable()
  {
    return ConnectionFactory.checkState() > 0 ? keyTable : null;
  }
  

  /**
   * Casts the object to short[] and forwards offset, length and key to StaticAccessors.fromChars
   * when ConstantAccessors.checkState() is positive; otherwise returns null.
   */
  public static String charsToString(Object __obj, int off, int lineLen, int xorKey)
  {
    return ConstantAccessors.checkState() > 0 ? StaticAccessors.fromChars((short[])__obj, off, lineLen, xorKey) : null;
  }
  
  public static void update()
  {
    if (getPhase() == 0)
    {
      // Closes a third of the gap each tick; with width 240 and left x 2: 240 + (-238)/3 = 161,
      // then 161 + (-159)/3 = 108, and so on.
      int next = getTargetX() + (getLineHeight() - getTargetX()) / 3;
      targetX = next;
      // Integer division stalls once the gap is under 3 (e.g. (2-4)/3 = 0), so the position snaps
      // to left x + 2 here to end the slide.
      if (next - getLineHeight() < 3)
      {
        targetX = (getLineHeight() + 2);
        phase = 2;
        timer = 0;
      }
    }
    else if (getPhase() == 2)
    {
      int next = getTimer() + 1;
      timer = next;
      // The hold lasts as many ticks as ConstantAccessors.getFontCount returns for the current
      // entry.
      if (next > ConstantAccessors.getFontCount(getCurrent()))
      {
        phase = 3;
        timer = 0;
      }
    }
    else if (getPhase() == 3)
    {
      // Scrolls 6 px per tick once the right end is within 20 px of the band's right edge, and 2
      // px while more text is still off screen to the right.
      if (getTargetX() + getOffsetX() < getLineHeight() + GameResources.getWidth() - 20) {
        targetX = getTargetX() - 6;
      } else {
        targetX = getTargetX() - 2;
      }
      // Ends once the whole text has passed the left x.
      if (getTargetX() + getOffsetX() < getLineHeight())
      {
        phase = 4;
        timer = 0;
      }
    }
    else if (getPhase() == 4)
    {
      int next = getTimer() + 1;
      timer = next;
      if (next > 10)
      {
        phase = 5;
        timer = 0;
      }
    }
    else if (getPhase() == 5)
    {
      // A dequeued entry with the same text as the one just shown is discarded and phase stays 5,
      // so the next tick tries the following entry.
      if (GameResources2.sizeOf(getQueue()) > 0)
      {
        CacheEntry entry = (CacheEntry)ConstantAccessors.getItem(getQueue());
        StringConstants.removeAt(getQueue(), 0);
        if ((getCurrent() == null) || (!StringConstants.matches(StringConstants.getText(entry), StringConstants.getText(getCurrent()))))
        {
          current = entry;
          offsetX = ConnectionFactory.measureWidth(getFont(entry), StringConstants.getText(getCurrent()));
          phase = 0;
          timer = 0;
          // Each new message starts just past the right edge and phase 0 slides it in.
          targetX = GameResources.getWidth();
        }
      }
      else
      {
        current = null;
      }
    }
  }
  
  /**
   * True only when nothing is on its way in or out and nothing is queued.
   */
  public static boolean isIdle()
  {
    return (getPhase() == 5) && (GameResources2.sizeOf(getQueue()) == 0);
  }
  
  public static void addMessage(String ___message)
  {
    if (!tryCompleteWord(___message))
    {
      // On a 128-pixel-wide screen the left x moves to 1.
      if (GameResources.getWidth() == 128) {
        lineHeight = 1;
      }
      if (GameResources2.sizeOf(getQueue()) > 10) {
        StringConstants.removeAt(getQueue(), 0);
      }
      StaticAccessors.addItem(getQueue(), new CacheEntry(___message));
    }
  }
  
  /**
   * Same as the one-argument form, but the entry also carries a font and duration.
   */
  public static void addMessage(String ___message, int __duration, BitmapFont font)
  {
    if (!tryCompleteWord(___message))
    {
      if (GameResources.getWidth() == 128) {
        lineHeight = 1;
      }
      if (GameResources2.sizeOf(getQueue()) > 10) {
        StringConstants.removeAt(getQueue(), 0);
      }
      StaticAccessors.addItem(getQueue(), new CacheEntry(___message, font, __duration));
    }
  }
  
  /**
   * Returns false without checking when ConnectionFactory.checkState() is not positive, so the
   * message is then always queued.
   */
  public static boolean tryCompleteWord(Object __obj)
  {
    return ConnectionFactory.checkState() > 0 ? completeWord((String) __obj) : false;
  }
  
  // Returns true when the message repeats the shown or queued one, or shares its first 8 characters and can be merged into it.
  private static boolean completeWord(String ___message)
  {
    // Start of the character scan in the queue merge below, past the 8 characters already known to
    // match.
    int idx = 7;
    boolean result;
    
    if ((getCurrent() != null) && (StringConstants.getText(getCurrent()) != null) && (StringConstants.matches(___message, StringConstants.getText(getCurrent()))))
    {
      result = true;
    }
    else if ((GameResources2.sizeOf(getQueue()) > 0) && (StringConstants.matches(___message, StringConstants.getText((CacheEntry)StringConstants.peek(getQueue())))))
    {
      result = true;
    }
    else if (StaticAccessors.length(___message) < 8)
    {
      result = false;
    }
    else if ((getCurrent() != null) && (StringConstants.getText(getCurrent()) != null) && (getPhase() < 3) && (StaticAccessors.length(StringConstants.getText(getCurrent())) >= 8) && (StringConstants.matches(ConnectionFactory.substring(___message, 0, 8), ConnectionFactory.substring(StringConstants.getText(getCurrent()), 0, 8))))
    {
      // Merges only while the current entry is still entering or holding (phase below 3), never
      // while it scrolls out.
      int pos;
      
      // Scans from index 7 while both strings match and the character is not a digit; e.g. "Picked
      // up 3" and "Picked up 5" stop at index 10, giving the suffix "5".
      for (pos = 7; (pos < StaticAccessors.length(___message)) && (pos < StaticAccessors.length(StringConstants.getText(getCurrent()))) && ((ConstantAccessors.charAt(___message, pos) < '0') || (ConstantAccessors.charAt(___message, pos) > '9')) && (ConstantAccessors.charAt(___message, pos) == ConstantAccessors.charAt(StringConstants.getText(getCurrent()), pos)); pos++) {}
      
      String suffix = ConnectionFactory.substring(___message, pos, StaticAccessors.length(___message));
      CacheEntry entry = getCurrent();
      StringBuffer sb = new StringBuffer(ConnectionFactory.asString(StringConstants.getText(getCurrent())));
      short[] kk = getKeyTable();
      int k1 = hashOf(GameResources2.getSeed());
      // The entry's new text is its old text, then the joining string from charsToString, then the
      // suffix.
      entry.text = StaticAccessors.bufferToString(StaticAccessors.appendAll(StaticAccessors.appendAll(sb, charsToString(kk, 1765 ^ hashOf(StringConstants.getKeySeed()), 1750755 ^ hashOf(ConnectionFactory.getSeedB()), 55295 ^ k1)), suffix));
      offsetX = ConnectionFactory.measureWidth(getFont(entry), StringConstants.getText(getCurrent()));
      // The width is measured again and phase goes back to 2 with timer 0, so the merged text gets
      // a full hold.
      phase = 2;
      timer = 0;
      result = true;
    }
    else
    {
      if (GameResources2.sizeOf(getQueue()) > 0)
      {
        String next = StringConstants.getText((CacheEntry)StringConstants.peek(getQueue()));
        // Same merge as above, but into the entry returned by peek, which has not been shown yet,
        // so no phase or width changes.
        if ((StaticAccessors.length(next) >= 8) && (StringConstants.matches(ConnectionFactory.substring(___message, 0, 8), ConnectionFactory.substring(next, 0, 8))))
        {
          for (; (idx < StaticAccessors.length(___message)) && (idx < StaticAccessors.length(next)) && ((ConstantAccessors.charAt(___message, idx) < '0') || (ConstantAccessors.charAt(___message, idx) > '9')) && (ConstantAccessors.charAt(___message, idx) == ConstantAccessors.charAt(next, idx)); idx++) {}
          
          String suffix = ConnectionFactory.substring(___message, idx, StaticAccessors.length(___message));
          StringBuffer sb = new StringBuffer(ConnectionFactory.asString(next));
          short[] kk = getKeyTable();
          int k2 = hashOf(GameResources.getSeed());
          ((CacheEntry)StringConstants.peek(getQueue())).text = StaticAccessors.bufferToString(StaticAccessors.appendAll(StaticAccessors.appendAll(sb, charsToString(kk, 56330 ^ hashOf(ConnectionFactory.getSeedC()), 1750538 ^ hashOf(StringConstants.getKeyOffset()), 1751749 ^ k2)), suffix));
          return true;
        }
      }
      result = false;
    }
    return result;
  }
  
  /**
   * Returns GameResources2.hashOf(key) when StringTable.checkState() is positive, otherwise 0.
   */
  public static int hashOf(Object key)
  {
    return StringTable.checkState() > 0 ? GameResources2.hashOf(key) : 0;
  }
  
  public static void draw(Painter g)
  {
    int bx = getLineHeight();
    // Default band: the full width, 23 px above the bottom, starting at the left x.
    int by = GameResources.getHeight() - 23;
    int bw = GameResources.getWidth();
    if (StringConstants.isWideScreen())
    {
      // Wide screens get a centred band: width 480 gives x 130 and width 220, width 400 gives x 80
      // and width 230, and it sits 60 px above the bottom.
      if (GameResources.getWidth() >= 450)
      {
        bx = 130;
        bw = GameResources.getWidth() - bx * 2;
      }
      else
      {
        bx = 80;
        bw = GameResources.getWidth() - bx * 2 - 10;
      }
      by = GameResources.getHeight();
      // Left x becomes bx + 2 so the slide and scroll limits in update fall inside the narrowed
      // band.
      lineHeight = bx + 2;
      by -= 60;
    }
    // Paints only when there is a current entry and StringTable.getFont() or its right element is
    // null.
    if ((getCurrent() != null) && ((StringTable.getFont() == null) || (GameResources2.getRight(StringTable.getFont()) == null)))
    {
      ConnectionFactory.fillRect(g, 0, 0, GameResources.getWidth(), GameResources.getHeight());
      
      if (StringConstants.isWideScreen()) {
        ConnectionFactory.drawText(bx, by - 4, bw + 10, getOffsetY() + 8, g);
      } else {
        StaticAccessors.clearPaint(g, 0);
        StringConstants.drawBox(g, bx - 2, by, bw + 2, getOffsetY());
      }
      ConnectionFactory.fillRect(g, bx, by, bw, getOffsetY());
      
      // The text is drawn at targetX, so it is clipped or partly off screen while it slides.
      ConstantAccessors.drawText(getFont(getCurrent()), g, StringConstants.getText(getCurrent()), getTargetX(), by + 3, 0);
    }
  }
  
  /**
   * This getter and the ones below return their field only when the named checkState test passes,
   * and 0 or null otherwise; update and draw read state only through them.
   */
  public static int getPhase()
  {
    return GameResources.getMode() >= 0 ? phase : 0;
  }
  
  public static CacheEntry getCurrent()
  {
    return GameResources2.checkState() <= 0 ? current : null;
  }
  
  public static SyncVector getQueue()
  {
    return ConstantAccessors.checkState() >= 0 ? queue : null;
  }
  
  public static int getLineHeight()
  {
    return ConnectionFactory.checkState() > 0 ? lineHeight : 0;
  }
  
  public static int getTargetX()
  {
    return StaticAccessors.checkState() < 0 ? targetX : 0;
  }
  
  public static int getOffsetX()
  {
    return StaticAccessors.checkState() < 0 ? offsetX : 0;
  }
  
  public static int getTimer()
  {
    return StringTable.checkState() > 0 ? timer : 0;
  }
  
  public static int getOffsetY()
  {
    return ArrayUtil.checkState() < 0 ? offsetY : 0;
  }
  
  /**
   * Nulls the queue and key table and zeroes every other field; nothing works again until
   * cinitclone runs.
   */
  public static void clears()
  {
    queue = null;
    current = null;
    phase = 0;
    timer = 0;
    targetX = 0;
    offsetX = 0;
    lineHeight = 0;
    offsetY = 0;
    keyTable = null;
  }
  
  /**
   * Casts the object to CacheEntry and returns its font when ConstantAccessors.checkState() is
   * positive, otherwise null.
   */
  public static BitmapFont getFont(Object entry)
  {
    return ConstantAccessors.checkState() > 0 ? ((CacheEntry)entry).font : null;
  }
}
