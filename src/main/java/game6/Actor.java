/*
 * Holds one moving game object: its type, shape info from Controls, an origin and a target point,
 * a per-step velocity, a state byte, an animation frame and a timer.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;

public final class Actor {
  public int typeId;
  public ItemInfo shape;
  public int originX;
  public int originY;
  public int targetX;
  public int targetY;
  public int velocityX;
  public int velocityY;
  public byte state;
  public boolean active = false;
  public AnimFrame sprite;
  public long timer = 0;

  static {
    Static.regClass(159);
    cinitclone();
  }

  public static void cinitclone() {}

  public Actor(short typeId, short shapeIndex, int x, int y) {
    this.typeId = typeId;
    this.shape = Controls.infoFor(shapeIndex);
    this.targetX = x;
    this.originX = x;
    this.targetY = y;
    this.originY = y;
    // State 1 is set here with the target equal to the origin, so this actor starts with no
    // distance to cover.
    this.state = 1;
  }

  public Actor(short typeId, short shapeIndex, int fromX, int y, int x, int toY) {
    this.typeId = typeId;
    this.shape = Controls.infoFor(shapeIndex);
    this.originX = fromX;
    this.originY = y;
    this.targetX = x;
    this.targetY = toY;
    // Velocity is a quarter of the distance by arithmetic shift: going from 0 to 100 gives 25, and
    // going from 0 to -10 gives -3 because the shift rounds toward negative infinity.
    this.velocityX = x - fromX >> 2;
    this.velocityY = toY - y >> 2;
  }

  /**
   * Reads the origin through StringTable and MainAccess rather than the fields, stores the new
   * target, sets the quarter-distance velocity and switches the state to 2.
   */
  public final void moveTo(int x, int y) {
    this.targetX = x;
    this.targetY = y;
    this.velocityX = x - StringTable.originXOf(this) >> 2;
    this.velocityY = y - MainAccess.originYOf(this) >> 2;
    this.state = 2;
  }

  public static void clears() {}
}
