/*
 * Animates birds in one of two modes set by the constructor: a flock of five that climbs while
 * swaying inside a 40-pixel band around originX, or a single bird that climbs a random height and
 * then flies toward a GameState target. update advances the mode picked by phase and draw renders
 * the same positions. When a run ends, update adds the bird to the list from Drawing.getList().
 */
package app.ui;

import game.main.Drawing;
import game.main.Lookups;
import game.main.MathUtil2;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class Bird {

  private int x;
  private int y;
  private int originX;
  private int originY;
  /**
   * Single-bird stage: 1 while climbing to originY, 2 while flying at the target.
   */
  private int state;
  /**
   * Held at 100 while climbing, then counted down once per stage-2 update.
   */
  private int timer;
  private int phase;
  private GameState target;
  /**
   * xs, ys and dirs are parallel per-member arrays; only the flock constructor allocates them, so
   * a single bird leaves them null.
   */
  private int[] xs;
  private int[] ys;
  private int[] dirs;
  static {
    Static.regClass(141);
    Bird.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  
  // a flock that flutters upwards around originX
  public Bird(int _originX, int _originY) {
    this.state = 1;
    this.phase = 2;
    this.originX = _originX;
    this.originY = _originY;
    this.xs = new int[5];
    this.ys = new int[5];
    this.dirs = new int[5];
    this.timer = 300;
    // Members start 10 pixels above the origin at a random x within 20 of it; even indexes head
    // right and odd ones head left.
    int i = 0;
    while (i < getXs(this).length) {
      getXs(this)[i] = StringPool.randomRange(_originX - 20, _originX + 20);
      getYs(this)[i] = _originY - 10;
      getDirs(this)[i] = i % 2 == 0 ? 1 : -1;
      ++i;
    }
  }
  
  // a single bird that rises and then flies to the target
  public Bird(int _x, int _y, GameState _target) {
    this.x = _x;
    this.y = _y;
    this.originX = _x;
    // Climb height is 20 plus randomInt(40): a start y of 200 and a roll of 15 gives originY 165.
    this.originY = _y - (MathUtil2.randomInt(40) + 20);
    this.state = 1;
    this.phase = 1;
    this.target = _target;
  }
  
  /**
   * Each getter returns the field only when its guard call passes the shown sign test, otherwise 0
   * or null.
   */
  public static int getTimer(Object _obj) {
    int _value = MathUtil2.guardJ() > 0 ? ((Bird)_obj).timer : 0;
    return _value;
  }
  
  public static int getOriginX(Object _obj) {
    int _value = StringDecoder.guardC() > 0 ? 0 : ((Bird)_obj).originX;
    return _value;
  }
  
  public static int getPhase(Object _obj) {
    int _value = ConstantLookup.guardH() > 0 ? ((Bird)_obj).phase : 0;
    return _value;
  }
  
  public static int getStartX(Object _obj) {
    int _value = Drawing.guardG() > 0 ? ((Bird)_obj).x : 0;
    return _value;
  }
  
  public static GameState getTarget(Object _obj) {
    GameState _value = Drawing.guardG() > 0 ? ((Bird)_obj).target : null;
    return _value;
  }
  
  public static int[] getYs(Object _obj) {
    int[] _value = StringTable2.guardB() < 0 ? ((Bird)_obj).ys : null;
    return _value;
  }
  
  public static int getOriginY(Object _obj) {
    int _value = ConstantLookup.guardH() > 0 ? ((Bird)_obj).originY : 0;
    return _value;
  }
  
  public static int getState(Object _obj) {
    int _value = StringPool.guardI() > 0 ? ((Bird)_obj).state : 0;
    return _value;
  }
  
  public static int[] getXs(Object _obj) {
    int[] _value = StringDecoder.guardC() > 0 ? null : ((Bird)_obj).xs;
    return _value;
  }
  
  public static int[] getDirs(Object _obj) {
    int[] _value = StringTable2.guardB() > 0 ? null : ((Bird)_obj).dirs;
    return _value;
  }
  
  public static int getStartY(Object _obj) {
    int _value = StringTable2.guardB() < 0 ? ((Bird)_obj).y : 0;
    return _value;
  }
  
  public final void update() {
    if (getPhase(this) == 1) {
      if (getTarget(this) == null) {
        StringPool.addToList(Drawing.getList(), this);
      } else {
        if (getState(this) == 1) {
          // Climbs 2 pixels per update, with a sideways jitter of 1 - nextRandom() % 3.
          if (getStartY(this) > getOriginY(this)) {
            this.y = getStartY(this) - 2;
            this.x = getStartX(this) + (1 - MathUtil2.nextRandom() % 3);
          } else {
            this.state = 2;
          }
          this.timer = 100;
        } else {
          this.timer = getTimer(this) - 1;
          // Within 50 pixels on either axis the bird covers a quarter of the gap per update, else
          // a tenth; a gap of 120 in x and 40 in y moves it 30 and 10.
          if (StringPool.abs(StringTable.getPosX(getTarget(this)) - getStartX(this)) < 50 || StringPool.abs(Lookups.getPosY(getTarget(this)) - getStartY(this)) < 50) {
            this.x = getStartX(this) + (StringTable.getPosX(getTarget(this)) - getStartX(this)) / 4;
            this.y = getStartY(this) + (Lookups.getPosY(getTarget(this)) - getStartY(this)) / 4;
          } else {
            this.x = getStartX(this) + (StringTable.getPosX(getTarget(this)) - getStartX(this)) / 10;
            this.y = getStartY(this) + (Lookups.getPosY(getTarget(this)) - getStartY(this)) / 10;
          }
          // After about 100 chase updates the bird snaps onto the target, half the target's size
          // above its y, and is listed once the timer reaches -6.
          if (getTimer(this) < 0) {
            this.x = StringTable.getPosX(getTarget(this));
            this.y = Lookups.getPosY(getTarget(this)) - Lookups.getSize(getTarget(this)) / 2;
            if (getTimer(this) < -5) {
              StringPool.addToList(Drawing.getList(), this);
            }
          } else if (StringPool.abs(StringTable.getPosX(getTarget(this)) - getStartX(this)) < 10 && StringPool.abs(Lookups.getPosY(getTarget(this)) - getStartY(this)) < 10) {
            StringPool.addToList(Drawing.getList(), this);
          }
        }
      }
    } else if (getPhase(this) == 2) {
      int i = 0;
      while (i < getXs(this).length) {
        getYs(this)[i] -= MathUtil2.nextRandom() % 5;
        if (getDirs(this)[i] == -1) {
          getXs(this)[i]--;
        } else {
          getXs(this)[i]++;
        }
        // Turns only when at or past an edge and still heading outward, so it flips once per edge.
        if ((getXs(this)[i] <= getOriginX(this) - 20 && getDirs(this)[i] == -1) || (getXs(this)[i] >= getOriginX(this) + 20 && getDirs(this)[i] == 1)) {
          getDirs(this)[i] = -getDirs(this)[i];
        }
        if (getYs(this)[i] < 0) {
          StringPool.addToList(Drawing.getList(), this);
        }
        ++i;
      }
    }
  }
  
  /**
   * Picks sprite 0x599 when nextRandom() % 5 exceeds 2 and 0x59A otherwise, anew for each bird on
   * each call.
   */
  public final void draw(Graphics3 g) {
    if (getPhase(this) == 1) {
      if (MathUtil2.nextRandom() % 5 > 2) {
        Drawing.drawSprite(g, 0x599, getStartX(this), getStartY(this), 0, 3);
      } else {
        Drawing.drawSprite(g, 0x59A, getStartX(this), getStartY(this), 0, 3);
      }
    } else {
      int i = 0;
      while (i < getXs(this).length) {
        if (MathUtil2.nextRandom() % 5 > 2) {
          Drawing.drawSprite(g, 0x599, getXs(this)[i], getYs(this)[i], 0, 3);
        } else {
          Drawing.drawSprite(g, 0x59A, getXs(this)[i], getYs(this)[i], 0, 3);
        }
        ++i;
      }
    }
  }
  
  public static void clears() {
    
  }
}
