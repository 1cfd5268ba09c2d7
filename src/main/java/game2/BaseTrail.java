/*
 * Abstract base whose subclasses supply update and draw; its four static vectors are shared by
 * every trail class, created by cinitclone when the class loads after Static.regClass, and set to
 * null by clears.
 */
package game2;

public abstract class BaseTrail
{
  public static Vector freeTrails;
  public static Vector activeTrails;
  public static Vector spareTrails;
  public static Vector trailBuffer;

  public abstract void update();

  public abstract void draw(Graphics3 g);

  public static void clears()
  {
    freeTrails = null;
    activeTrails = null;
    spareTrails = null;
    trailBuffer = null;
  }

  static
  {
    Static.regClass(144);
    cinitclone();
  }
  public static void cinitclone()
  {
    freeTrails = new Vector();
    activeTrails = new Vector();
    spareTrails = new Vector();
    trailBuffer = new Vector();
  }
}
