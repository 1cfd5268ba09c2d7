/*
 * Runs a one-line chat ticker. queue and queueWithOwner add ChatMessage entries to a capped queue.
 * update runs once per frame as a state machine that slides the current message in from the right,
 * holds it, scrolls it out to the left and then takes the next entry. render draws the current
 * message, clipped to a box near the bottom of the screen. All state is static and shared by these
 * methods, and before a text is queued matchesPrefix drops repeats or merges texts whose first 8
 * characters match.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import game4.main.Guards;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

final public class ChatState
{
  private static SyncVector model;
  private static ChatMessage current;
  private static int phase;
  private static int ticks;
  private static int position;
  private static int textWidth;
  private static int leftMargin;
  private static int height;
  private static short[] codes;
  
  static {
    Static.regClass(43);
    cinitclone();
  }
  public static void cinitclone() {
    
    // Source data for the separator that fromChars builds when two messages are merged; it is read
    // only through getCodes.
    codes = new short[] {
      (short)'\u0b57',(short)'\u0b5b',(short)'\u072c',(short)'\u0720'}
      ;
    
    model = new SyncVector();
    // Starting in phase 5 makes the first update pick a queued message at once.
    phase = 5;
    leftMargin = 2;
    height = 20;
  }
  
  public static void clears() {
    
    model = null;
    current = null;
    // Every static returns to its zero value here, including phase 0, unlike the idle phase 5 that
    // cinitclone sets.
    phase = 0;
    ticks = 0;
    position = 0;
    textWidth = 0;
    leftMargin = 0;
    height = 0;
    
    codes = null;
  }

  public static void update() {
    
    if (ChatState.getPhase() == 0) {
      // Each step moves a third of the remaining distance, with integer division truncating toward
      // zero. With leftMargin 2 and a 240-wide screen, position goes 240, 161, 108, 73 and so on.
      // Within 2 px the step would become 0 and stall, which is why the check below snaps to
      // leftMargin+2.
      position = getPosition() + (getLeftMargin() - getPosition()) / 3;
      if (position - getLeftMargin() < 3) {
        
        position = getLeftMargin() + 2;
        
        phase = 2;
        
        ticks = 0;
      }
    } else if (getPhase() == 2) {
      ticks = getTicks() + 1;
      // ticks must exceed the limit for the current message, so a limit of 20 holds the text for
      // 21 updates.
      if (ticks > StaticValues.getChatMessageTimeout(getCurrent())) {
        
        phase = 3;
        
        ticks = 0;
      }
    } else if (getPhase() == 3) {
      
      // While the right end of the text is still past a point 20 px short of the box's right edge,
      // it moves 2 px per update; after that it moves 6 px.
      if (getPosition() + getTextWidth() < getLeftMargin() + GameMain.getScreenWidth() - 20) {
        position = getPosition() - 6;
      } else {
        position = getPosition() - 2;
      }
      // Phase 3 ends only when the whole text, including its right end, has passed the left
      // margin.
      if (getPosition() + getTextWidth() < getLeftMargin()) {
        
        phase = 4;
        
        ticks = 0;
      }
    } else if (getPhase() == 4) {
      ticks = getTicks() + 1;
      // The empty gap between messages lasts 11 updates.
      if (ticks > 10) {
        phase = 5;
        ticks = 0;
      }
    } else if (getPhase() == 5) {
        
      if (GameStringsKt.size(getModel()) > 0) {
        ChatMessage msg = (ChatMessage)StaticValues.firstElement(getModel());
        
        StringTable.removeAt(getModel(), 0);
        // A message identical to the one just shown is dropped and phase stays 5, so the next
        // update tries the following entry. current is kept through phase 5 so this comparison
        // works.
        if (getCurrent() == null
            || !StringTable.safeEquals(
              StringTable.textOf(msg),
              StringTable.textOf(getCurrent()))) {
          
          current = msg;
          
          // Width is measured here, and again on a merge, because phase 3 uses position plus this width to find the
          // text's right end.
          textWidth = ConfigAccessor.stringWidth(
            getSourceFont(msg),
            StringTable.textOf(getCurrent()));
          
          ticks = 0;
          
          phase = 0;
          
          // Starting at the screen width places the text just off the right edge, so phase 0
          // slides it into view.
          position = GameMain.getScreenWidth();
        }
      } else {
        // current is cleared only once the queue is empty, and render stops drawing from then on.
        current = null;
      }
    }
  }

  
  // True when the text repeats the shown or the last queued message, or
  // continues the shown one (same first 8 characters), in which case it is merged in.
  private static boolean matchesPrefix(String text) {
    boolean flag = false;
    if(getCurrent() != null
      && StringTable.textOf(getCurrent()) != null
      && StringTable.safeEquals(text,StringTable.textOf(getCurrent()))

      ) {
      return true;
    }
    
    // A text equal to the last queued entry is also dropped.
    if(GameStringsKt.size(getModel()) > 0
      && StringTable.safeEquals(text,StringTable.textOf((ChatMessage)StringTable.lastElement(getModel())))) {
      
      return true;
    }
    // Texts shorter than 8 characters are never merged.
    if(GameState.length(text) < 8)
    {
      flag = false;
    } else
    if(getCurrent() == null
      || StringTable.textOf(getCurrent()) == null
      || getPhase() >= 3
      || GameState.length(StringTable.textOf(getCurrent())) < 8
      || !StringTable.safeEquals(ConfigAccessor.substring(text, 0, 8), ConfigAccessor.substring(StringTable.textOf(getCurrent()), 0, 8))) {
    
      // The shown message cannot take this text, because there is none, it is already leaving
      // (phase 3 or later), it is shorter than 8 characters or its first 8 characters differ. The
      // last queued entry is tried instead.
      if(GameStringsKt.size(getModel()) > 0) {
        String lastText = StringTable.textOf((ChatMessage)StringTable.lastElement(getModel()));
        if (GameState.length(lastText) >= 8
          && StringTable.safeEquals(
            ConfigAccessor.substring(text, 0, 8),
            ConfigAccessor.substring(lastText, 0, 8))) {
          // The scan starts at index 7, which the 8-character match already covers, and runs while
          // the characters agree and are not digits. See the worked example in the branch for the
          // shown message.
          int i = 7;
          for (; i < GameState.length(text) && i < GameState.length(lastText)
            && (StaticValues.charAt(text, i) < '0' || StaticValues.charAt(text, i) > '9')
            && StaticValues.charAt(text, i) == StaticValues.charAt(lastText, i); i++) {
          }
          String tail = ConfigAccessor.substring(text, i, GameState.length(text));
          
          StringBuffer buff = new StringBuffer(ConfigAccessor.stringOf(lastText));
          
          short codes[] = getCodes();
          // The separator and tail are appended in place to the last queued text. No width is
          // measured here, because phase 5 measures the text when it becomes current.
          int k = hashOf(GameMain.keyObject());
          ((ChatMessage)StringTable.lastElement(getModel())).text = GameState.bufferToString(GameState.append(GameState.append(buff, fromChars(codes, 0xdc0a ^ hashOf(ConfigAccessor.altKeyObject()), 0x1ab60a ^ hashOf(StringTable.altKeyObject()), 0x1abac5 ^ k)), tail));
          
          return true;
        }
      }
      flag = false;
    } else {
      
      // Example: current "Received 3 arrows", new "Received 5 coins". j stops at 9 on the digit
      // '5', so the tail is "5 coins". The current text becomes "Received 3 arrows", then the
      // separator, then "5 coins".
      int j = 7;
      for (; j < GameState.length(text)
        && j < GameState.length(StringTable.textOf(getCurrent()))
        && (StaticValues.charAt(text, j) < '0'
        || StaticValues.charAt(text, j) > '9')
        && StaticValues.charAt(text, j) == StaticValues.charAt(StringTable.textOf(getCurrent()), j);
        j++) {
      }
      String tail = ConfigAccessor.substring(text, j, GameState.length(text));
      
      ChatMessage msg = getCurrent();
      
      StringBuffer buff = new StringBuffer(ConfigAccessor.stringOf(StringTable.textOf(getCurrent())));
      
      short codes[] = getCodes();
      int k = hashOf(GameStringsKt.keyObject());
      msg.text = GameState.bufferToString(GameState.append(GameState.append(buff, fromChars(codes, 0x6e5 ^ hashOf((StringTable.keyObject())), 0x1ab6e3 ^ hashOf(ConfigAccessor.keyObject()), 0xd7ff ^ k)), tail));
      
      
      
      textWidth = ConfigAccessor.stringWidth(getSourceFont(msg), StringTable.textOf(msg));
      // Merging restarts the hold so the grown text gets a full timeout on screen; a message
      // still sliding in keeps sliding.
      if (getPhase() != 0) {
        phase = 2;
      }
      
      ticks = 0;
      return true;
    }
    return flag;
  }

  
  public static void queue(String text) {
    
    
    // Texts that matchesPrefix dropped or merged are not queued.
    if (!checkPrefix(text)) {
      // On a 128-pixel-wide screen the left margin shrinks to 1. Phase 0 then slides toward it.
      if (GameMain.getScreenWidth() == 128) {
        
        leftMargin = 1;
      }
      // The oldest entry is removed once there are more than 10, so the queue never holds more
      // than 11.
      if (GameStringsKt.size(getModel()) > 10) {
        
        StringTable.removeAt(getModel(), 0);
      }
      
      // The one-argument ChatMessage gets the default font and a timeout of 20.
      GameState.addElement(getModel(), new ChatMessage(text));
    }
  }

  
  public static void queueWithOwner(String text, int timeout, Font font) {
    
    
    // Same dedupe and cap as queue, but the caller chooses the font and the hold time.
    if (!checkPrefix(text)) {
      if (GameMain.getScreenWidth() == 128) {
        
        leftMargin = 1;
      }
      if (GameStringsKt.size(getModel()) > 10) {
        
        StringTable.removeAt(getModel(), 0);
      }

      GameState.addElement(getModel(), new ChatMessage(text, font, timeout));
    }
  }

  
  public static void render(Graphics3 painter) {
    
    
    
    int left = ChatState.getLeftMargin();
    
    // The default box is 23 px above the bottom and spans the full screen width.
    int top = GameMain.getScreenHeight() - 23;
    int width = GameMain.getScreenWidth();
    if (StringTable.isAltLayout()) {
      // In the alternate layout the box is inset 130 px on each side on screens at least 450 wide,
      // and otherwise inset by 80 px on the left.
      if (GameMain.getScreenWidth() >= 450) {
        left = 130;
        width = GameMain.getScreenWidth() - 260;
      } else {
        left = 80;
        width = GameMain.getScreenWidth() - 160 - 10;
      }
      top = GameMain.getScreenHeight();
      
      // Writing leftMargin here also moves the target that update slides the text toward, so text
      // settles 4 px inside the inset box.
      leftMargin = left + 2;
      top -= 60;
    }
    // Nothing is drawn while an active entry with a lookup result exists.
    if (getCurrent() != null && (ValueAccessors.getActive() == null
      || GameStringsKt.lookup(ValueAccessors.getActive()) == null)) {
      
      // The clip is opened to the full screen for the frame, then narrowed to the box. Text still
      // sliding in or out is cut at the box edges.
      ConfigAccessor.setClip(painter, 0, 0, GameMain.getScreenWidth(), GameMain.getScreenHeight());
      if (StringTable.isAltLayout()) {
        ConfigAccessor.drawFrame(left, top - 4, width + 10, ChatState.getHeight() + 8, painter);
      } else {
        GameState.setColor(painter, 0);
        StringTable.drawRect(painter, left - 2, top, width + 2,
                             ChatState.getHeight());
      }
      ConfigAccessor.setClip(painter, left, top, width, ChatState.getHeight());
      StaticValues.drawString(ChatState.getSourceFont(ChatState.getCurrent()),
                          painter,
                          StringTable.textOf(ChatState.getCurrent()),
                          ChatState.getPosition(), top + 3, 0);
    }
  }

  
  public static boolean isIdle() {
    
    
    return ChatState.getPhase() == 5
      && GameStringsKt.size(getModel()) == 0;
  }
  /**
   * Like the getters below, this returns the field only when its guardValue() passes the sign test
   * and otherwise returns 0 or null. Most reads of the statics go through these getters.
   */
  public static int getTicks() {
    int result = 0;
    if(ValueAccessors.guardValue() > 0) {
      result = ticks;
    }
    return result;
  }
  public static int getHeight() {
    int result = 0;
    if(Guards.guardValue() < 0) {
      result = height;
    }
    return result;
  }
  public static int getTextWidth() {
    int result = 0;
    if(GameState.guardValue() < 0) {
      result = textWidth;
    }
    return result;
  }
  public static int getPosition() {
    int result = 0;
    if(GameState.guardValue() < 0) {
      result = position;
    }
    return result;
  }
  public static int getLeftMargin() {
    int result = 0;
    if(ConfigAccessor.guardValue() > 0) {
      result = leftMargin;
    }
    return result;
  }
  /**
   * The argument is cast to ChatMessage to read its font.
   */
  public static Font getSourceFont(Object s) {
    Font result = null;
    if(StaticValues.guardValue() > 0) {
      result = ((ChatMessage)s).source;
    }
    return result;
  }
  /**
   * Feeds the keys that matchesPrefix passes to fromChars.
   */
  public static int hashOf(Object s) {
    int result = 0;
    if(ValueAccessors.guardValue() > 0) {
      result = GameStringsKt.hashCodeOf(s);
    }
    return result;
  }
  /**
   * When the guard fails this returns false, so the text is queued without being checked for
   * repeats or merges.
   */
  public static boolean checkPrefix(Object s) {
    boolean result = false;
    if(ConfigAccessor.guardValue() > 0) {
      result = matchesPrefix((String)s);
    }
    return result;
  }
  public static short[] getCodes() {
    short[] result = null;
    if(ConfigAccessor.guardValue() > 0) {
      result = codes;
    }
    return result;
  }
  /**
   * Decodes the given shorts with three keys into the separator used by merges.
   */
  public static String fromChars(Object s, int i, int j, int k) {
    String result = null;
    if(StaticValues.guardValue() > 0) {
      result = GameState.decodeString((short[])s, i, j, k);
    }
    return result;
  }
  /**
   * A failing guard reports phase 0, which update treats as sliding in.
   */
  public static int getPhase() {
    int result = 0;
    if(GameMain.guardValue() >= 0) {
      result = phase;
    }
    return result;
  }
  public static ChatMessage getCurrent() {
    ChatMessage result = null;
    if(GameStringsKt.guardValue() <= 0) {
      result = current;
    }
    return result;
  }
  /**
   * Both update and the queue methods work through this shared queue.
   */
  public static SyncVector getModel() {
    SyncVector result = null;
    if(StaticValues.guardValue() >= 0) {
      result = model;
    }
    return result;
  }
}
