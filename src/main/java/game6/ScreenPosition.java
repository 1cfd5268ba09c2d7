/*
 * Holds a point and tests whether it lies inside the current view rectangle, which is read from
 * shared state on every call.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;

public final class ScreenPosition {
  public static Actor2 sharedCache;
  public byte mode = (byte) 0;
  public int x;
  public int counter;
  public int flags = 0;
  public int y;

  static {
    Static.regClass(136);
    cinitclone();
  }

  public static void cinitclone() {}

  public ScreenPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Both bounds are inclusive: with viewLeft 100 and viewWidth 200, x from 100 to 300 passes and
   * 301 fails. Vertically, the window runs from viewTop to viewTop plus rowHeight plus 30. The
   * point also counts as hidden whenever a focused slot of kind 8 exists.
   */
  public final boolean isVisible() {
    return ((!((Strings.xOf(this)) < (StringTable2.viewLeft()))) && (!((Strings.xOf(this)) > ((StringTable2.viewLeft()) + (StringTable2.viewWidth()))))) && (!((StringTable.yOf(this)) < (Strings.viewTop())))
      && !((StringTable.yOf(this)) > ((Strings.viewTop()) + (((StringTable.rowHeight()) + 30))))
      && (!((((StringTable2.focusedSlot()) != null) && ((Strings.kindOf(StringTable2.focusedSlot())) == 8))));
  }

  public static void clears() {
    sharedCache = null;
  }
}
