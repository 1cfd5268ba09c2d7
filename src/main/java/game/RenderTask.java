/*
 * Announces a status message, then checks six slots of a MenuScreen one second apart, posting one
 * message per slot and setting the menu's direction. run builds each message by decoding part of
 * shortTable through buildString and appends one of the menu's names, chosen by a per-slot state
 * of 0, 1 or 2. The same state then goes to applyDirection. The slots are visited in order 0 to 5,
 * and every read of cells and names goes through getMenu each time it is used.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

// Posts a status message, then one message per second for each of six slots of a MenuScreen
public final class RenderTask implements Runnable {
  /**
   * Filled by cinitclone and set to null by clears, after which run has no table to decode from.
   */
  private static short[] shortTable;
  private MenuScreen worker;

  static {
    Static.regClass(48);
    cinitclone();
  }

  public static void cinitclone() {
    shortTable = new short[] {
      632, 597, 7419, 584, 540, 593, 605, 3097,
      3124, 4762, 3113, 3197, 3120, 3132, 3175,
      3197
    };
  }

  RenderTask(MenuScreen worker) {
    this.worker = worker;
  }

  public static void applyDirection(Object o, byte direction) {
    if (AccessorHub.getFlagA() >= 0)
      MenuScreen.setDirection((MenuScreen) o, direction);
  }

  public static String buildString(Object o, int first, int second, int third) {
    if (GameResources.getSlotCount() <= 0)
      return null;
    String str = StringConstants.decodeChars((short[]) o, first, second, third);
    return str;
  }

  public static MenuScreen getMenu(Object o) {
    if (StaticAccessors.getLevel() <= 0)
      return ((RenderTask) o).worker;
    return null;
  }

  public static short[] getShortTable() {
    if (StringTable.getStatusCode() <= 0)
      return null;
    return shortTable;
  }

  public static int[] getCells(Object o) {
    if (StringTable.getStatusCode() < 0)
      return null;
    return ((MenuScreen) o).cells;
  }

  /**
   * Gives 0 whenever the decoder state is non-negative, so each XOR constant in run reaches
   * buildString unchanged; otherwise the argument's hash is mixed in.
   */
  public static int getOffset(Object o) {
    if (StringDecoder.getState() >= 0)
      return 0;
    return GameResources2.getHash(o);
  }

  @Override
  public final void run() {
    short[] table = getShortTable();
    int modeOffset = getOffset(GameResources.getMode());
    String notification = buildString(table, 0x1aaba0 ^ getOffset(AccessorHub.getSeed()), 0x1abe85 ^ getOffset(StringTable.getSeedB()), 0x1ac715 ^ modeOffset);
    String statusText = notification;
    AccessorHub.submit(statusText, StringConstants.getReference());
    // Each slot waits one second before it is read.
    for (int slot = 0; slot < 6; slot++) {
      try {
        StaticAccessors.pause(1000L);
      } catch (InterruptedException e) {
        StaticAccessors.handleError(e);
      }
      int state;
      // A non-zero top byte in cell 10*slot+120 gives state 2 without counting; for slot 2 that is
      // cell 140.
      if (getCells(getMenu(this))[10 * slot + 120] >>> 24 == 0) {
        // count cells with a non-zero top byte along both lines of the slot
        int rowCount = 0;
        for (int i = 0; i < 10; i++)
          if (getCells(getMenu(this))[slot * 10 + i] >>> 24 != 0) rowCount++;
        int columnCount = 0;
        // Columns step by 60. For slot 2 the row loop reads cells 20 to 29 and this loop reads 20,
        // 80, up to 560, and a tie gives state 0.
        for (int j = 0; j < 10; j++)
          if (getCells(getMenu(this))[slot * 10 + j * 60] >>> 24 != 0) columnCount++;
        final int result = rowCount < columnCount ? 1 : 0;
        state = result;
      } else state = 2;
      short[] queryTable = getShortTable();
      int tickOffset = getOffset(GameResources2.getTick());
      String query = buildString(queryTable, 0x1ab304 ^ getOffset(ConstantAccessors.getKeyA()), 0x1abe36 ^ getOffset(GameResources.getKeyB()), 0x1abe80 ^ tickOffset);
      StringBuffer buffer = new StringBuffer(query);
      // The state indexes names, so that array needs at least three entries.
      String message = StaticAccessors.bufferToString(StaticAccessors.concat(buffer, AccessorHub.getNames(getMenu(this))[state]));
      AccessorHub.submit(message, StringConstants.getReference());
      applyDirection(getMenu(this), (byte) state);
    }
  }

  public static void clears() {
    shortTable = null;
  }
}
