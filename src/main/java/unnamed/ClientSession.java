/*
 * Keeps a single on-screen text-entry session with two buttons, ids 8000 and 8001, placed on the
 * bottom row of the screen. The constructor builds both buttons and a TextEntry buffer, then fills
 * in the buffer's command text, position and dirty flag before passing it to a timer. Button
 * clicks come back through handleMessage: 8000 sends the buffer's text over the connection at most
 * once per second, and 8001 clears the buffer and may close the connection. connect and setText
 * store a label and mark the session dirty, and render paints the buffer once the session is
 * ready. The static accessors return a field only while a global flag allows it, and null or 0
 * otherwise.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class ClientSession implements Clickable {
  /**
   * Created on demand by getInstance and set to null by clears.
   */
  private static ClientSession instance;
  private static short[] shortKeys;
  public TextEntry buffer;
  public boolean dirty = false;
  public Drawable target;
  public Widget primaryLink;
  public Widget secondaryLink;
  public Widget fallbackLink;
  public String text;
  /**
   * Time of the last send; it starts at 0, so the first send passes the throttle whenever the
   * current time is at least 1000.
   */
  private long lastTick = 0L;
  
  static {
    Static.regClass(83);
    cinitclone();
  }
  
  public static void cinitclone() {
    shortKeys = new short[] { 1151, 1140, 1149, 1128 };
  }
  
  protected ClientSession() {
    // Both buttons sit at y = screenHeight - rowCount + 1. The second one's x of screenWidth - 53
    // puts it against the right edge. This session is passed as each button's listener, so their
    // ids reach handleMessage.
    primaryLink = new Widget(ObfuscatedHelpers.defaultKind(), this, 8000, null, 1, Lists.getScreenHeight() - StringDecoder.getRowCount() + 1);
    secondaryLink = new Widget(Lists.getDefaultText(), this, 8001, null, Lists.getScreenWidth() - 53, Lists.getScreenHeight() - StringDecoder.getRowCount() + 1);
    fallbackLink = null;
    
    // The buffer must exist before the getBuffer calls below read it.
    buffer = new TextEntry();
    
    TextEntry entry = GuardedAccessors.getBuffer(this);
    short[] keys = getShortKeys();
    int rawFlag = getRawValue(StringDecoder.getRawFlag());
    // The offset, length and seed given to makeString are each a constant XORed with a value read
    // at run time, so the string depends on those values.
    entry.commandText = makeString(keys, 0x1aaedf ^ getRawValue(MathUtil.getKeyA()), 0x1abe42 ^ getRawValue(MathUtil.getKeyB()), 0x1aba59 ^ rawFlag);
    GuardedAccessors.getBuffer(this).posX = 16;
    TextEntry layoutEntry = GuardedAccessors.getBuffer(this);
    ObfuscatedHelpers.getScreenHeight();
    layoutEntry.cursorY = Lists.toRowIndex(ObfuscatedHelpers.prepareLayout()) - 32;
    GuardedAccessors.getBuffer(this).hitY = GameData.getLineHeight() + 2;
    GuardedAccessors.getBuffer(this).dirty = true;
    
    // This runs last, after every buffer field above has been set.
    ObfuscatedHelpers.scheduleTimer(GuardedAccessors.getBuffer(this), 40);
  }
  
  /**
   * A new session is built whenever currentInstance returns null, and that includes a negative
   * state code, in which case any existing instance is replaced.
   */
  public static ClientSession getInstance() {
    ClientSession result;
    if (currentInstance() == null) {
      instance = new ClientSession();
      result = instance;
    } else {
      result = currentInstance();
    }
    return result;
  }
  
  /**
   * Returns the stored instance only while the state code is zero or above, and null otherwise.
   */
  public static ClientSession currentInstance() {
    ClientSession result;
    
    if (MathUtil.getStateCode() >= 0) {
      result = instance;
    } else {
      result = null;
    }
    return result;
  }
  
  /**
   * Returns null when the debug level is positive; otherwise keys is cast to short[], so any other
   * type throws ClassCastException.
   */
  public static String makeString(Object keys, int start, int length, int seed) {
    String result;
    
    if (GameData.getDebugLevel() <= 0) {
      result = GuardedAccessors.newString((short[])keys, start, length, seed);
    } else {
      result = null;
    }
    return result;
  }

  public static short[] getShortKeys() {
    short[] result;
    
    if (ObfuscatedHelpers.getFlag() < 0) {
      result = shortKeys;
    } else {
      result = null;
    }
    return result;
  }

  /**
   * When the flag is positive this returns 0, so the throttle in handleMessage compares the
   * current time against 0 rather than the last send.
   */
  public static long getLastTick(Object session) {
    long result;
    
    if (ObfuscatedHelpers.getFlag() <= 0) {
      result = ((ClientSession)session).lastTick;
    } else {
      result = 0L;
    }
    return result;
  }
  
  public static int getRawValue(Object value) {
    int i;
    
    if (ObfuscatedHelpers.getFlag() < 0) {
      i = ObfuscatedHelpers.toIntValue(value);
    } else {
      i = 0;
    }
    return i;
  }

  /**
   * The label is always written to the buffer, but target and dirty change only when the buffer
   * text differs from the default state and no source is active.
   */
  public final void connect(int status, Drawable drawable, String label) {
    StringDecoder.getScreen(this).channel = GameUtil.getDefaultWidget();
    text = label;
    GameUtil.setStatus(GuardedAccessors.getBuffer(this), status);
    if ((!StringDecoder.isEqual(MathUtil.getText(GuardedAccessors.getBuffer(this)), Lists.getDefaultState())) && (MathUtil.getActiveSource() == null)) {
      target = drawable;
      dirty = true;
    }
    GuardedAccessors.getBuffer(this).label = label;
  }

  @Override
  public final void handleMessage(int id, Object source) {
    switch (id)
    {
    case 8000: 
      if (GameUtil.getConnection(this) != null)
      {
        // One reading of the time feeds both the comparison and the stored tick, so the two cannot
        // drift apart.
        long now = GameUtil.currentTime();
        // throttle sends to at most one per second
        if (now - getLastTick(this) >= 1000L) {
          lastTick = now;
          GuardedAccessors.sendPacket(GameUtil.getConnection(this), MathUtil.getText(GuardedAccessors.getBuffer(this)), GuardedAccessors.getDelay(this));
          Lists.setActive(GuardedAccessors.getBuffer(this), Lists.getDefaultState());
          StringDecoder.getScreen(this).channel = GameUtil.getDefaultWidget();
        }
      }
      break;
    case 8001: 
      // The connection closes only if the buffer text equals the default state after clearing;
      // dirty is also dropped in that case.
      GuardedAccessors.clearBuffer(GuardedAccessors.getBuffer(this));
      if (StringDecoder.isEqual(MathUtil.getText(GuardedAccessors.getBuffer(this)), Lists.getDefaultState()))
      {
        dirty = false;
        GameUtil.closeConnection(GameUtil.getConnection(this));
      }
      break;
    default:
      break;
    }
  }

  /**
   * Works like connect but sets no status and makes no text comparison; while debug is on, the
   * buffer is also flushed.
   */
  public final void setText(String label) {
    StringDecoder.getScreen(this).channel = GameUtil.getDefaultWidget();
    text = label;
    if (MathUtil.getActiveSource() == null)
    {
      dirty = true;
      if (StringDecoder.isDebug()) {
        ObfuscatedHelpers.flushEntry(GuardedAccessors.getBuffer(this));
      }
    }
    GuardedAccessors.getBuffer(this).label = label;
  }

  public final void render(ScaledGraphics graphics) {
    if (GameUtil.isReady(this)) {
      GuardedAccessors.paintBuffer(GuardedAccessors.getBuffer(this), graphics);
    }
  }

  /**
   * After this, getInstance builds a fresh session, and getShortKeys returns null until cinitclone
   * runs again.
   */
  public static void clears() {
    instance = null;
    shortKeys = null;
  }
}
