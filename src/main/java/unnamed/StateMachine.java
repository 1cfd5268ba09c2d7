/*
 * Shows queued ChatMessage entries one at a time as a single moving line of text. store() adds
 * incoming text to the session queue, or merges it into the shown or queued message. update() runs
 * once per tick: it takes the head entry, moves its position in, holds it, scrolls it out, then
 * pauses. render() draws the current entry at that position. All state is in static fields read
 * through getters that return the stored value only when an outside status check passes, and 0 or
 * null otherwise.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class StateMachine {
  /**
   * Set to 15 at start. Each update sets it to 20 when StringDecoder.isReady(), and to 0 when the
   * queue is empty.
   */
  public static int timer;
  private static SynchronizedVector session;
  /**
   * The message now on screen; null when nothing is shown, so render draws nothing.
   */
  private static ChatMessage pendingEntry;
  private static int phase;
  /**
   * Counts ticks within phases 2 and 4, and is reset on every phase change.
   */
  private static int phaseTicks;
  /**
   * Position passed to drawRow. Phase 0 moves it toward counter and phase 3 moves it below
   * counter.
   */
  private static int targetY;
  /**
   * Added to targetY to find where the message ends; phase 3 stops once that sum drops below
   * counter.
   */
  private static int delta;
  /**
   * Resting position that phase 0 settles on, and the limit phase 3 scrolls past.
   */
  private static int counter;
  private static short[] keyTable;

  static {
    Static.regClass(161);
    cinitclone();
  }

  /**
   * Phase 5 makes the first update read from the queue at once.
   */
  public static void cinitclone() {
    keyTable = new short[]{1218, 1230, 3044, 3048};
    session = new SynchronizedVector();
    phase = 5;
    counter = 2;
    timer = 15;
  }

  // Steps the scrolling message: 0 moves in, 2 holds, 3 scrolls out, 4 pauses,
  // 5 takes the next queued message
  public static void update() {
    // Runs before the phase checks, so an idle tick in phase 5 overwrites the 20 with 0.
    if (StringDecoder.isReady()) {
      timer = 20;
    }
    if (getPhase() == 0) {
      // Closes a third of the gap each tick, truncating toward zero: with counter 2 and start 128,
      // the position goes 128, 86, 58, 40 and on down to 4.
      targetY = getTargetY() + ((getCounter() - getTargetY()) / 3);
      // Steps shrink to 1 near the goal, so the position snaps to counter+2 once within 3 and the
      // hold begins.
      if (targetY - getCounter() < 3) {
        targetY = getCounter() + 2;
        phase = 2;
        phaseTicks = 0;
      }
    } else if (getPhase() == 2) {
      phaseTicks = getPhaseTicks() + 1;
      // The hold length comes from MathUtil.holdTicks for the shown entry.
      if (phaseTicks > MathUtil.holdTicks(getPendingEntry())) {
        phase = 3;
        phaseTicks = 0;
      }
    } else if (getPhase() == 3) {
      // Moves 6 per tick once the message end is left of counter+width-160, and 2 before that. At
      // width 128 that bound is counter-32, below the exit test, so the speed stays 2.
      if (getTargetY() + getDelta() < getCounter() + Lists.getWidth() - 160) {
        targetY = getTargetY() - 6;
      } else {
        targetY = getTargetY() - 2;
      }
      if (getTargetY() + getDelta() < getCounter()) {
        phase = 4;
        phaseTicks = 0;
      }
    } else if (getPhase() == 4) {
      phaseTicks = getPhaseTicks() + 1;
      // The count rises before the test, so phase 5 follows on the 11th tick of this pause.
      if (phaseTicks > 10) {
        phase = 5;
        phaseTicks = 0;
      }
    } else if (getPhase() == 5) {
      if (ObfuscatedHelpers.sizeOf(getSession()) > 0) {
        ChatMessage entry = (ChatMessage) MathUtil.firstElement(getSession());
        // Only the head is removed, so later queued entries wait for the following ticks.
        StringDecoder.removeAt(getSession(), 0);
        // A head entry whose text equals the shown one is removed without being shown again.
        if (getPendingEntry() == null || !StringDecoder.equalsText(
              StringDecoder.textOf(entry),
              StringDecoder.textOf(getPendingEntry()))
        ) {
          pendingEntry = entry;
            int senderHash = GuardedAccessors.computeKey(
                StateMachine.getSender(entry),
                StringDecoder.textOf(getPendingEntry())
                );
            delta = senderHash;
          phaseTicks = 0;
          phase = 0;
          // A new message starts at the width value and phase 0 moves it in from there.
          targetY = Lists.getWidth();
        }
      } else {
        pendingEntry = null;
        if (StringDecoder.isReady()) {
          timer = 0;
        }
      }
    }
  }

  // Queues a message; a repeat of the shown or queued one is ignored, and one sharing
  // its first 8 characters is treated as a continuation
  public static void store(String text, int delay, BitmapFont sender) {
    // true means the text was ignored or merged into an existing entry and must not be queued.
    boolean clearSession;
      if (getPendingEntry() != null
          && StringDecoder.textOf(getPendingEntry()) != null
          && StringDecoder.equalsText(text, StringDecoder.textOf(getPendingEntry()))) {
        clearSession = true;
    } else if (ObfuscatedHelpers.sizeOf(getSession()) > 0
        && StringDecoder.equalsText(text, StringDecoder.textOf(
        (ChatMessage) StringDecoder.elementAt(getSession())))) {
            clearSession = true;
        } else if (GameData.length(text) >= 8) {
      // same first 8 characters: append the part that differs
      if (getPendingEntry() != null
          && StringDecoder.textOf(getPendingEntry()) != null
          && getPhase() < 3
          && GameData.length(StringDecoder.textOf(getPendingEntry())) >= 8
          && StringDecoder.equalsText(
              GuardedAccessors.substring(text, 0, 8),
              GuardedAccessors.substring(StringDecoder.textOf(getPendingEntry()), 0, 8))) {
        int position;
        // Characters 0 to 7 already match, so the scan starts at 7 and stops at the first
        // difference or the shorter end. For "Score: 100" then "Score: 150", it stops at index 8
        // and the remainder is "50".
        for (position = 7;
             position < GameData.length(text)
                 && position < GameData.length(StringDecoder.textOf(getPendingEntry()))
                 && MathUtil.charAt(text, position)
                 == MathUtil.charAt(StringDecoder.textOf(getPendingEntry()), position);
             position++) {
          // empty
        }
        String remainder = GuardedAccessors.substring(text, position, GameData.length(text));
        // The shown text becomes old text, then the string decodeChars builds from keyTable, then
        // the remainder. delta is then recomputed because the text changed.
        getPendingEntry().text =
            GameData.toStringValue(
                GameData.append(
                    GameData.append(
                        new StringBuffer(GuardedAccessors.toBuffer(StringDecoder.textOf(getPendingEntry()))),
                        decodeChars(StateMachine.getKeyTable(),
                            0x1ac96a ^ hashOf(GameData.getKeyA()),
                            0x1aaafc ^ hashOf(MathUtil.getSeedB()),
                            0x1ac1c7 ^ hashOf(Lists.getKeyC()))),
                    remainder));
        delta = GuardedAccessors.computeKey(
            StateMachine.getSender(getPendingEntry()),
            StringDecoder.textOf(getPendingEntry()));
        // Returning to hold with the tick count reset gives the lengthened text a full hold time;
        // a message still moving in keeps moving in.
        if (getPhase() != 0) {
          phase = 2;
        }
        phaseTicks = 0;
        clearSession = true;
      } else if (ObfuscatedHelpers.sizeOf(getSession()) > 0) {
        // Same merge as above, but against the queued entry StringDecoder.elementAt returns, which
        // is also the one the duplicate test above checks.
        String pending = StringDecoder.textOf(
            (ChatMessage) StringDecoder.elementAt(getSession()));
        if (GameData.length(pending) >= 8
            && StringDecoder.equalsText(GuardedAccessors.substring(text, 0, 8), GuardedAccessors.substring(pending, 0, 8))) {
          int position;
          for (position = 7;
               position < GameData.length(text)
                   && position < GameData.length(pending)
                   && MathUtil.charAt(text, position)
                   == MathUtil.charAt(pending, position);
               position++) {
            // empty
          }
          // The joined text replaces the queued entry's text; clearSession stops the new text
          // being queued.
          ((ChatMessage) StringDecoder.elementAt(getSession())).text = GameData.toStringValue(GameData.append(
              GameData.append(
                  new StringBuffer(
                      GuardedAccessors.toBuffer(pending)),
                  decodeString(
                      StateMachine.getKeyTable(),
                      0x1ac5a4 ^ hashOf(GameUtil.getSeed()),
                      0x1abae2 ^ hashOf(Lists.getKeyD()),
                      0x1ab568 ^ hashOf(StringDecoder.getDefaultKey()))),
              GuardedAccessors.substring(text, position, GameData.length(text))));
          clearSession = true;
        } else {
          clearSession = false;
        }
      } else {
        clearSession = false;
      }
      } else {
      clearSession = false;
    }
    if (!clearSession) {
      // With a width of 128, counter becomes 1 before the message is queued.
      if (Lists.getWidth() == 128) {
        counter = 1;
      }
      // drop the oldest entry once more than 10 are waiting
      if (ObfuscatedHelpers.sizeOf(getSession()) > 10) {
        // The size is checked before adding, so a queue of 11 drops to 10 and returns to 11.
        StringDecoder.removeAt(getSession(), 0);
      }
      // queue the message for display
      GameData.add(getSession(), new ChatMessage(text, sender, delay));
    }
  }

  /**
   * Draws only while an entry is shown. The background is a border or a cleared screen, depending
   * on StringDecoder.isReady().
   */
  public static void render(ScaledGraphics g) {
    Lists.reset();
    int w = Lists.getWidth();
    if (getPendingEntry() != null) {
      GuardedAccessors.fillRect(g, 0, 0, Lists.getWidth(), Lists.getHeight());
      if (!StringDecoder.isReady()) {
        GuardedAccessors.drawBorder(-6, -4, w + 10, MathUtil.getSeed() + 8, g);
      } else {
        GameData.clearScreen(g, 0);
        StringDecoder.drawBackground(g, 0, 0, w, MathUtil.getSeed());
      }
      GuardedAccessors.fillRect(g, 0, 0, w, MathUtil.getSeed() + 5);
      // Draws the shown text in its sender's font at the current targetY.
      MathUtil.drawRow(
          getSender(getPendingEntry()),
          g,
          StringDecoder.textOf(getPendingEntry()),
          getTargetY(),
          5,
          0);
    }
  }

  /**
   * Returns null when GameUtil.getSign() is negative; store passes the result to the two decode
   * helpers.
   */
  public static short[] getKeyTable() {
    short[] returnValue = null;
    if (GameUtil.getSign() >= 0) {
      returnValue = StateMachine.keyTable;
    }
    return returnValue;
  }

  /**
   * Delegates to Crypto.decodeString only when GameData.getStatus() is at most 0; otherwise
   * returns null.
   */
  public static String decodeString(Object object, int int1, int int2, int int3) {
    String returnValue = null;
    if (GameData.getStatus() <= 0) {
      returnValue = Crypto.decodeString((short[]) object, int1, int2, int3);
    }
    return returnValue;
  }

  /**
   * Requires a status strictly below 0, unlike getPendingEntry, which accepts 0.
   */
  public static SynchronizedVector getSession() {
    SynchronizedVector returnValue = null;
    if (GameData.getStatus() < 0) {
      returnValue = StateMachine.session;
    }
    return returnValue;
  }

  /**
   * Returns the GuardedAccessors.decodeChars result only when the sign check is negative;
   * otherwise returns null.
   */
  public static String decodeChars(Object object, int int1, int int2, int int3) {
    String returnValue = null;
    if (ObfuscatedHelpers.getSign() < 0) {
      returnValue = GuardedAccessors.decodeChars((short[]) object, int1, int2, int3);
    }
    return returnValue;
  }

  public static int getPhaseTicks() {
    int returnValue = 0;
    if (MathUtil.getState() > 0) {
      returnValue = StateMachine.phaseTicks;
    }
    return returnValue;
  }

  public static ChatMessage getPendingEntry() {
    ChatMessage returnValue = null;
    if (GameData.getStatus() <= 0) {
      returnValue = StateMachine.pendingEntry;
    }
    return returnValue;
  }

  public static int getCounter() {
    int returnValue = 0;
    if (GuardedAccessors.computeNonNegative() >= 0) {
      returnValue = StateMachine.counter;
    }
    return returnValue;
  }

  public static int getPhase() {
    int returnValue = 0;
    if (MathUtil.getState() > 0) {
      returnValue = StateMachine.phase;
    }
    return returnValue;
  }

  public static int getDelta() {
    int returnValue = 0;
    if (GuardedAccessors.computeNonNegative() >= 0) {
      returnValue = StateMachine.delta;
    }
    return returnValue;
  }

  public static int getTargetY() {
    int returnValue = 0;
    if (ObfuscatedHelpers.getSign() <= 0) {
      returnValue = StateMachine.targetY;
    }
    return returnValue;
  }

  /**
   * Gives 0 when Lists.getMode() is negative, which changes the numbers passed to the decode
   * helpers.
   */
  public static int hashOf(Object object) {
    int returnValue = 0;
    if (Lists.getMode() >= 0) {
      returnValue = ObfuscatedHelpers.hashObject(object);
    }
    return returnValue;
  }

  /**
   * Casts its argument, so a non-ChatMessage throws ClassCastException whenever the state check
   * passes.
   */
  public static BitmapFont getSender(Object object) {
    BitmapFont returnValue = null;
    if (MathUtil.getState() > 0) {
      returnValue = ((ChatMessage) object).sender;
    }
    return returnValue;
  }

  /**
   * Resets every field to zero or null. Afterwards session is null, and phase 0 no longer matches
   * what cinitclone set up.
   */
  public static void clears() {
    timer = 0;
    session = null;
    pendingEntry = null;
    phase = 0;
    phaseTicks = 0;
    targetY = 0;
    delta = 0;
    counter = 0;
    keyTable = null;
  }
}
