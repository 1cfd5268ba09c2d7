/*
 * A command handler that sends its stored text once. When it gets a sprite of type 3 while not
 * enabled, it prepares the session, sends the text with a decoded string and a tag, waits 5
 * seconds and marks itself enabled. Any other input goes to the superclass. The static helpers
 * read fields or decode the shared character table only when a global flag passes, and return
 * null, 0 or false otherwise.
 */
package game5;

import game5.Config;
import game5.StringDecoder;
import game5.GameStateGuards;
import game5.ConfigAccessor;
import game5.StringTable;
import game5.Math2;
import game5.Constants;

  public final class Message3 extends CommandHandler {

static {
 Static.regClass(33);
cinitclone();
}

   public static void  cinitclone() {
  // This table is read only through decodeAt and buildText, with the offset, length and key
  // computed at each call site.
  encodedChars = new short[]{ 719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656, 657, 650, 709, 683, 653, 652, 7202, 648, 709, 691, 7168, 709, 727, 725, 694 };
   }

     private static short[] encodedChars;

    private boolean enabled;

     private String text;

  public  Message3(int id, String text) {
    super(6);

    // When checkLocked() is true the handler starts disabled, so its first type-3 sprite triggers
    // the send; otherwise it starts enabled and type-3 input goes straight to the superclass.
    enabled = !Math2.checkLocked();
    this.text = text;
  }

   public static String textOf(Object self) {
        return GameStateGuards.getMode() >= 0
                ? ((Message3) self).text
                : (String) null;
  }

  public static String decodeAt(Object chars, int offset, int length, int key) {
   if (GameStateGuards.getMode() >= 0) {
    return StringDecoder.decodeChars((short[]) chars, offset, length, key);
     }
    return null;
  }

   public static int intOf(Object o) {
        return StringDecoder.getFlagG() <= 0
                ? StringTable.intValue(o)
                : 0;
  }
   public static boolean isEnabled(Object self) {
        return Constants.getFlagF() >= 0
                ? ((Message3) self).enabled
                : false;
  }
   public static short[] getEncodedChars() {
        return ConfigAccessor.getStateA() <= 0
                ? encodedChars
                : (short[]) null;
  }
   public static String buildText(Object chars, int offset, int length, int key) {
        return StringTable.getFlagC() < 0
                ? Constants.buildString(
                        (short[]) chars, offset, length, key)
                : (String) null;
  }

   @Override
   public final void processInput(Sprite4 s, byte b0, byte b1) {
    if ((ConfigAccessor.getSpriteType(s) == 3)
      && !isEnabled(this)) {
      Config.prepare(Config.getSession());
      // Each of offset, length and key is a constant XORed with a global value, so the decoded
      // slice depends on those values at call time.
      ConfigAccessor.sendEncoded(Config.getSession(),
            textOf(this),
            decodeAt(getEncodedChars(),
                  0xdc9d ^ intOf(GameStateGuards.getSeedA()),
                  0x1abe95 ^ intOf(StringTable.getSeedB()),
                  0x1aaabb
                  ^ intOf(Math2.getKey())),
            GameStateGuards.getTag());
      // The flag is set only after the 5-second pause, and once set, every later type-3 sprite
      // falls through to the superclass.
      ConfigAccessor.pause(5000L);
      enabled = true;
    } else {
      super.processInput(s, b0, b1);
    }
  }

   @Override
   public final boolean isFinished(Sprite4 s) {
    // Types 17 and above count as finished, so the type 3 that triggers the send does not finish
    // the handler.
    return ConfigAccessor.getSpriteType(s) >= 17;
  }

 @Override
 public final String toString() {
    // The text comes from buildText, not decodeAt, so toString returns null unless
    // StringTable.getFlagC() is negative.
    return buildText(getEncodedChars(),
          0x1aaecf ^ intOf(GameStateGuards.getSeedC()),
          0x1ab9fa ^ intOf(GameStateGuards.getSeedD()),
          0x1ac700
          ^ intOf(
                ConfigAccessor.getValueB()));
  }

  public static void clears() {
     // After this, getEncodedChars returns null, so any later decode receives a null table.
     encodedChars = null;
  }
  }
