/*
 * Keeps a list of text lines for one buffer, plus a text, an index and a last-update time. Input
 * is wrapped at width 160 and each piece is appended to the list, either as is (appendLine) or
 * with a decoded prefix (appendPair). After each append the list may be trimmed. If three checks
 * taken before the append all held, a follow-up call is made on the display side.
 */
package app.ui2;

import app.main.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class MessageBuffer
{
  public SyncVector lines;
  public long lastUpdate;
  public String text;
  public int index;
  private static short[] encodedParts;

  /**
   * Calls Config.ۦۦۨۨ with position 1 while the list reports more than 50 entries, so position 0
   * is never the one passed. The loop ends only if that call lowers the count.
   */
  private void trimLines()
  {
    while (StringTable.ۥۧۦۤ(Constants._۠ۦۢۥ(this)) > 50)
      Config.ۦۦۨۨ(Constants._۠ۦۢۥ(this), 1);
  }

  /**
   * Returns the decoded segment of data from start for length, with key, or null when the guard
   * fails; callers pass getEncodedParts() as data.
   */
  public static String decodePartA(Object data, int start, int length, int key) {
    return Constants._ۣۣ۟۠ۢ() <= 0 ? Accessors._۟ۧ۟ۦۨ((short[])data, start, length, key) : null;
  }

  public static String decodePartB(Object data, int start, int length, int key) {
    return GameConfig._۟ۡۧۨۡ() >= 0 ? ConfigAccess._۟ۢ۠ۤۦ((short[])data, start, length, key) : null;
  }

  /**
   * Runs trimLines only when the guard call returns a negative value; otherwise the list is left
   * untouched.
   */
  public static void trimIfNeeded(Object target) {
    if (StringTable._ۣۢۨ۠() < 0)
      ((MessageBuffer)target).trimLines();
  }

  public MessageBuffer(String text, int index)
  {
    this.lines = new SyncVector();

    this.lastUpdate = 0L;

    this.text = text;
    this.index = index;
  }

  public final void appendLine(String line)
  {
    // Taken before anything is appended, because the last-position test compares against the count
    // minus one as it stands now.
    boolean atBottom = (Config._۟ۥ۠۟ۡ()) && (Constants._۟ۤۧۢۧ(Display2._ۣ۟ۡۧ۟()) == this) && (StringTable._۟۠ۧۡۦ() == StringTable.ۥۧۦۤ(Constants._۠ۦۢۥ(this)) - 1);

    // Splits the line into pieces no wider than 160 units, measured with the helper passed first.
    SyncVector wrapped = Constants._ۣۣ۟ۡۡ(Constants._۟ۡ۟ۤۤ(), line, 160);
    for (int i = 0; i < StringTable.ۥۧۦۤ(wrapped); i++) {
      Constants._۠ۧ۠ۥ(Constants._۠ۦۢۥ(this), GameConfig._ۣ۟ۧۡ۟(wrapped, i));
    }
    if (atBottom)
      Constants.ۦ۠۟ۨ(ConfigAccess._ۣۦۢۤ());
    trimIfNeeded(this);
  }

  public final void appendPair(String first, String second)
  {
    boolean atBottom = (Config._۟ۥ۠۟ۡ()) && (Constants._۟ۤۧۢۧ(Display2._ۣ۟ۡۧ۟()) == this) && (StringTable._۟۠ۧۡۦ() == StringTable.ۥۧۦۤ(Constants._۠ۦۢۥ(this)) - 1);

    // The header line is a decoded prefix followed by first; start, length and key each come from
    // a fixed constant XORed with keyOf of a value.
    Constants._۠ۧ۠ۥ(Constants._۠ۦۢۥ(this), Constants._۟ۧۧۡۤ(Constants._۟ۧۡۧ۠(new StringBuffer(decodePartA(getEncodedParts(), 0x1ac90f ^ keyOf(StringTable._۟ۦۢۦۢ()), 0x1ac165 ^ keyOf(Constants._۟ۢۦۣۡ()), 0x1acdeb ^ keyOf(Constants.ۥ۠ۢ۠()))), first)));

    SyncVector wrapped = Constants._ۣۣ۟ۡۡ(Constants._۟ۡ۟ۤۤ(), second, 160);
    for (int i = 0; i < StringTable.ۥۧۦۤ(wrapped); i++) {
      // Each wrapped piece of second gets its own decoded prefix, built the same way as the
      // header's.
      Constants._۠ۧ۠ۥ(Constants._۠ۦۢۥ(this), Constants._۟ۧۧۡۤ(Config._۟ۥ۟ۤۨ(new StringBuffer(decodePartB(getEncodedParts(), 0x1aae87 ^ keyOf(GameConfig._۟ۡۦۥۥ()), 0x1ac50a ^ keyOf(Config._۟ۡۡ۟()), 0x1ab6bf ^ keyOf(Display2._ۣ۟ۡۡ()))), GameConfig._ۣ۟ۧۡ۟(wrapped, i))));
    }

    if (atBottom)
      Constants.ۦ۠۟ۨ(ConfigAccess._ۣۦۢۤ());
    trimIfNeeded(this);
  }

  /**
   * Falls back to 0 when the guard fails, which leaves the XOR offsets in appendPair as their bare
   * constants.
   */
  public static int keyOf(Object source) {
    return Accessors._۟ۢۥ۟ۧ() >= 0 ? StringTable._۟۟ۥ۠ۢ(source) : 0;
  }

  public static short[] getEncodedParts() {
    return StringTable._ۣۢۨ۠() <= 0 ? encodedParts : null;
  }

  public static void clears()
  {
    encodedParts = null;
  }

  public static void cinitclone()
  {
    // The only place the array is filled; clears sets it back to null, after which decoding
    // receives null data.
    encodedParts = new short[] { 1263, 1215, 1228, 3194, 3113 };
  }

  static
  {
    // Registers the class under id 70 before the array is filled.
    Static.regClass(70);
    cinitclone();
  }
}
