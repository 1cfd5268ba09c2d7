/*
 * Ties an index to a creature, sprite and group, and reads its value from a group entry list
 * through outside accessors.
 */
package game5;

import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;

public final class Cell {
  public int index;
  public Creature source;
  public Sprite4 target;
  public Group group;
  public boolean enabled;

  static {
    Static.regClass(3);
    cinitclone();
  }

  public static void cinitclone() {}

  /**
   * Takes the entries of the group that Constants.groupOf reports, indexes them with
   * GameStateGuards.indexOf, and returns that entry's value; an index past the array's end throws.
   */
  public final int getValue() {
    return ConfigAccessor.entryValue(Constants.entriesOf(Constants.groupOf(this))[GameStateGuards.indexOf(this)]);
  }

  public static void clears() {}
}
