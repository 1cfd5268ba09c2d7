/*
 * Holds a row and column along with frame, direction and count fields, and isInRange tests whether
 * the position lies inside a window that the shared state defines.
 */
package unnamed;

import main.GameUtil;
import main.MathUtil;
import main.StringDecoder;

public final class Coordinate
{
  public static BytecodeTracer instanceCache;
  public int row;
  public int column;
  public int frames = 0;
  public byte direction = 0;
  public int count;
  
  static {
    Static.regClass(136);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  public Coordinate(int row, int column)
  {
    this.row = row;
    this.column = column;
  }
  

  /**
   * X must fall in [min, min + span] and Y in [baseY, baseY + margin + 30], both ends included;
   * with min 10 and span 100, X from 10 to 110 passes. Even inside the window the result is false
   * while the current entity's kind is 8.
   */
  public final boolean isInRange()
  {
    boolean result = false;
    if (GameUtil.getX(this) < MathUtil.getRangeMin()) {
      result = false;
    } else if (GameUtil.getX(this) > MathUtil.getRangeMin() + MathUtil.getRangeSpan()) {
      result = false;
    } else if (StringDecoder.getY(this) < GameUtil.getBaseY()) {
      result = false;
    } else if (StringDecoder.getY(this) > GameUtil.getBaseY() + StringDecoder.getMargin() + 30) {
      result = false;
    } else {
      if ((MathUtil.getCurrentEntity() != null) && 
        (GameUtil.getKind(MathUtil.getCurrentEntity()) == 8)) {
        return result;
      }
      result = true;
    }
    return result;
  }
  
  public static void clears()
  {
    instanceCache = null;
  }
}
