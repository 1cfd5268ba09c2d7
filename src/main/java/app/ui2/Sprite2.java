/*
 * Abstract base for objects updated and drawn with a Graphics3, holding four shared SyncVector
 * scratch objects created when the class loads.
 */
package app.ui2;

public abstract class Sprite2 {
  public static SyncVector scratchA;
  public static SyncVector scratchB;
  public static SyncVector scratchC;
  public static SyncVector scratchD;

  static {
    Static.regClass(144);
    cinitclone();
  }

  public static void cinitclone() {
    scratchA = new SyncVector();
    scratchB = new SyncVector();
    scratchC = new SyncVector();
    scratchD = new SyncVector();
  }

  public abstract void update();

  public abstract void draw(Graphics3 graphics);

  /**
   * Nulls the scratch vectors; cinitclone recreates them.
   */
  public static void clears() {
    scratchA = null;
    scratchB = null;
    scratchC = null;
    scratchD = null;
  }
}
