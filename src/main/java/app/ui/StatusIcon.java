/*
 * Draws a status icon and shades it while its cooldown runs. The shade is measured by comparing
 * the time since startTime with the duration from Lookups.getDuration. isActive applies the same
 * time test without drawing.
 */
package app.ui;

import game.main.Drawing;
import game.main.Lookups;
import game.main.MathUtil2;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class StatusIcon {

  public TextResource[] frames;
  public Screen2 icon;
  public int slot;
  public short frame;
  public int offsetX;
  public int offsetY;
  public int width;
  public int size;
  public int bx;
  public int by;
  public long startTime;
  public boolean visible = false;
  static {
    Static.regClass(133);
    StatusIcon.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  
  public final void draw(int _x, int _y, Graphics3 g) {
    Drawing.drawSprite(g, StringPool.getIconType(MathUtil2.getIcon(this)), _x, _y, 0, StringTable.getFlags());
    long _elapsed = Drawing.currentTime() - StringTable2.getStartTime(this);
    if (_elapsed < Lookups.getDuration(this)) {
      // shade the part of the 18x18 icon that is still cooling down
      Lookups.setColor(g, 0x00333333);
      // A blinking icon switches to the lighter shade when nextRandom() % 6 exceeds 2.
      if (StringPool.isBlinking(this) && MathUtil2.nextRandom() % 6 > 2) {
        Lookups.setColor(g, 0x00444444);
      }
      // Shift grows with elapsed time: with a duration of 1000 and 500 elapsed it is 9, so only
      // the lower 9 rows stay shaded.
      int _shift = (int) (_elapsed * 18L / (long) Lookups.getDuration(this));
      StringTable.fillBar(g, _x - 9, _y - 9 + _shift, 18, 18 - _shift);
    } else {
      // visible is cleared only by a draw call made after the cooldown ends.
      this.visible = false;
    }
  }
  
  public final boolean isActive() {
    boolean _active = Drawing.currentTime() - StringTable2.getStartTime(this) < Lookups.getDuration(this);
    return _active;
  }
  
  public final int getOffsetX() {
    int _offsetX = StringTable2.guardD() ? StringPool.getDefaultX() : Lookups.getOffsetXOf(this);
    return _offsetX;
  }
  
  public final int getOffsetY() {
    int _offsetY = ConstantLookup.guardE() ? Lookups.getDefaultY() : StringTable2.getOffsetYOf(this);
    return _offsetY;
  }
  
  public final int getHeight() {
    int _height = StringTable2.guardF() ? StringTable.getDefaultHeight() : Drawing.getHeightOf(this);
    return _height;
  }
  
  public static void clears() {
    
  }
}
