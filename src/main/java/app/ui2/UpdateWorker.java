/*
 * Performs a repeating session setup on its own thread for a ChannelClient. Each pass prepares,
 * begins on the connection, registers with a protocol key, logs in with a host, a secret and a
 * decoded string, and then binds the session, with fixed waits between the steps. The static
 * helpers guard access to the connection, the key table and the decoder, and return null or 0 when
 * their checks fail.
 */
package app.ui2;

import game.main.Config;
import game.main2.GameMidlet;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class UpdateWorker implements Runnable {
  private ChannelClient connection;

  UpdateWorker(ChannelClient paramChannelClient) {
    this.connection = paramChannelClient;
  }

  // Repeats the session setup until the worker stops or the expected state is reached.
  @Override
  public final void run() {
    // An InterruptedException ends only the current pass; it is logged, and the loop condition
    // still decides whether to try again.
    do {
      try {
        Constants.prepare();
        Display2.begin(connectionOf(this));
        // This delay and the two pause calls add 5 s, 10 s and 5 s to each pass.
        Constants.delay(5000L);
        StringTable.register(connectionOf(this), Config.protocolKey(), Settings.levelB());
        GameMidlet.flagB = Settings.flagValue();

        Session session = Config.session();
        String host = ConfigAccess.host();
        String secret = GameConfig.secret();
        short[] encoded = keys();
        int third = intOf(StringTable.sourceA());
        // Each key is a constant XORed with an int taken from another class, so the decoded text
        // depends on those values.
        String decoded = decodeString(encoded, 0x1ac245 ^ intOf(ConfigAccess.keyA()),
            0x1ab707 ^ intOf(Display2.keyB()), 0x1ac01b ^ third);
        Config.login(session, host, secret, decoded);
        pause(10000L);
        ConfigAccess.bind(Config.session(), Constants.sessionKey());
        pause(5000L);
      } catch (InterruptedException e) {
        Constants.logError(e);
      }
    } while (Config.isRunning() && GameConfig.state() != ConfigAccess.expectedState());
  }

  /**
   * Sleeps only when ConfigAccess.modeA() is not negative; otherwise it returns at once.
   */
  public static void pause(long millis) {
    if (ConfigAccess.modeA() >= 0)
      ChannelClient.sleepQuietly(millis);
  }

  public static short[] keys() {
    return Settings.levelA() > 0 ? encodedKeys : null;
  }

  /**
   * Read by keys(), which returns it only while Settings.levelA() is positive.
   */
  private static short[] encodedKeys;

  public static int intOf(Object paramObject) {
    return StringDecoder.levelD() > 0 ? 0 : StringTable.toInt(paramObject);
  }

  /**
   * Returns the connection only when Constants.checkA() is negative, and null otherwise.
   */
  public static ChannelClient connectionOf(Object paramObject) {
    return Constants.checkA() < 0 ? ((UpdateWorker)paramObject).connection : null;
  }

  public static String decodeString(Object paramObject, int paramInt1, int paramInt2, int paramInt3) {
    return Settings.levelA() >= 0 ? GameConfig.decodeChars((short[])paramObject, paramInt1, paramInt2, paramInt3) : null;
  }

  public static void clears() {
    encodedKeys = null;
  }

  public static void cinitclone() {
    encodedKeys = new short[]{327, 344, 320, 344, 321};
  }

  static {
    Static.regClass(130);
    cinitclone();
  }
}
