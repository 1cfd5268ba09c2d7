/*
 * Keeps a cursor's origin, its current position and its offset from origin divided by four, plus a
 * state byte that each constructor and setPosition set differently.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.StringTable;

public final class Cursor {
  public int originX;
  public int originY;
  public int x;
  public int y;
  public int tileX;
  public int tileY;
  public int kind;
  public Tile target;
  public byte state;
  public AnimFrame frame;
  public boolean moving = false;
  public long elapsed = 0;

  static {
    Static.regClass(159);
    cinitclone();
  }

  public static void cinitclone() {}

  /**
   * The cursor starts at rest: origin equals position, the offsets stay 0 and state is 1.
   */
  public Cursor(final short tileIndex, final short state, final int x, final int y) {
    this.kind = tileIndex;
    this.target = StringTable.tileFor(state);
    this.x = x;
    this.originX = x;
    this.y = y;
    this.originY = y;
    this.state = 1;
  }

  public Cursor(
      final short tileIndex,
      final short state,
      final int startX,
      final int y,
      final int targetX,
      final int targetY) {
    this.kind = tileIndex;
    this.target = StringTable.tileFor(state);
    this.originX = startX;
    this.originY = y;
    this.x = targetX;
    this.y = targetY;
    // The shift floors, so a difference of 20 gives 5 and -5 gives -2; state stays 0 here.
    this.tileX = (targetX - startX) >> 2;
    this.tileY = (targetY - y) >> 2;
  }

  public final void setPosition(final int x, final int y) {
    this.x = x;
    this.y = y;
    // Offsets are measured from the origin the accessors report, and state 2 marks a moved cursor.
    this.tileX = (x - Config.originXOf(this)) >> 2;
    this.tileY = (y - GameStateGuards.originYOf(this)) >> 2;
    this.state = 2;
  }

  public static void clears() {}
}
