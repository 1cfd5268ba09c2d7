/*
 * Drives a creature's per-step behaviour through two private routines that write into the
 * creature's own fields and return nothing. mutate runs only while Accessors.isRunning() is false.
 * It resets state for a new spawn, then branches on the class of the creature's type-table entry.
 * Each branch computes a goal x (and for classes 4 and 5 a goal y), flips direction at the edges
 * of a band around a centre, sets mode and drift, and chooses frameIndex. steerTowardTargets
 * closes a quarter of the gap to a parent and then to a target; once close enough it issues one
 * command or spawn and drops that link.
 */
package game;

import game.main3.Accessors;
import game.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

// Movement, frame selection and steering of a creature.
public final class Creature extends SpriteGroup
{
  public static Slot[] slots;
  private int frameIndex;
  private int drift;
  private int phase;
  private int dirX;
  private int counter;
  /**
   * Stamped with ValueLookup.currentTime() when class 1 to 3 logic in mutate switches to mode 2.
   */
  private long delay;
  private Creature parent;
  private Board target;
  private byte animFrame;
  public int x;
  public int y;
  /**
   * Starts at 1; mutate sets -1 or 1 at the band edges, while steerTowardTargets writes 0 or 1.
   */
  public int direction = 1;
  public int mode;
  public int baseX;
  public int baseY;

  // Picks the next movement goal and animation frame according to the creature's type class.
  private void mutate()
  {
    // Any exception thrown by the helpers is caught and dropped, so the call ends with whatever
    // fields were written up to that point.
    try
    {
      if(!Accessors.isRunning())
      {
        if(FieldReader.isNewSpawn(this))
        {
          mode = 1;
          // Shifting left by 3 multiplies the facing by 8: a facing of 2 gives dirX 16.
          dirX = ValueLookup.toFacing(StringTable.getFacing(this)) << 3;
          phase = -5;
          counter = 0;
        }
        
        // A disabled creature returns before any frame is chosen and keeps its previous
        // frameIndex; solid or hidden ones get frame 0 and skip the type logic.
        if(ArrayUtil.isDisabled(this))
            return;
        if(StringTable.isSolid(this) || FieldReader.isHidden(this))
        {
          frameIndex = 0;
          return;
        }
         
        // Classes outside 0 to 5 match no case and leave every field unchanged.
        switch(StringTable.classify(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
        {
          case 0:
          {
            if(ArrayUtil.getAnimType(this) == 176)
              mode = 9;

            frameIndex = 0;
            break;
          }
          case 1:
          case 2:
          case 3:
          {
            byte span = StringTable.getSpan(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]);
            // A span of exactly 1 has a 50% chance to stop here with nothing moved. Otherwise a
            // span above 2 gains the parity bit, and a span of 2 or less loses one half the time,
            // so a span of 2 becomes 1 or 2.
            if(StringTable.getSpan(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]) == 1)
            {
              if(ArrayUtil.nextRandom() % 2 == 1)
                  break;
            }else
            {
              if(span > 2)
                span += Accessors.parity(this) % 2;
              else
                if(ArrayUtil.nextRandom() % 2 == 1)
                  span--;
            }
            
            // Goal x is the current x plus span strides: current 100, span 3 and stride 4 give
            // 112.
            x = (ArrayUtil.getX(this) + (span * StringTable.getStrideX(this)));
            // Mode 2 starts when the atLeast result equals a third of the radius under integer
            // division, so a radius of 30 compares against 10.
            if(StringPool.atLeast(0, ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)])) == ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]) / 3)
            {
              mode = 2;
              delay = ValueLookup.currentTime();
            }
            
            // The edge test uses ArrayUtil.getX, not the goal x just computed; types 168 and 177
            // also restart in mode 9 at phase 0 when they turn.
            if(ArrayUtil.getX(this) > StringTable.getCenterX(this) + ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
            {
              direction = -1;
              if(ArrayUtil.getAnimType(this) == 168 || ArrayUtil.getAnimType(this) == 177)
              {
                mode = 9;
                phase = 0;
              }
            } else if(ArrayUtil.getX(this) < StringTable.getCenterX(this) - ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
            {
              direction = 1;
              if(ArrayUtil.getAnimType(this) == 168 || ArrayUtil.getAnimType(this) == 177)
              {
                mode = 9;
                phase = 0;
              }
            }
            // Without a frame table, types below 168 get frame 0 when nextRandom() % 4 is 2 or 3
            // and frame 1 otherwise, while higher types defer to pickFrame. With a table, the
            // frame is the entry at getAnimIndex. Every path breaks, so classes 1 to 3 never fall
            // into case 4.
            if(!Defaults.hasTable(this))
            {
              if(ArrayUtil.getAnimType(this) < 168)
              {
                frameIndex = ArrayUtil.nextRandom() % 4 > 1 ? 0: 1;
                break;
              } else
              {
                frameIndex = pickFrame(this, ArrayUtil.nextRandom());
                break;
              }
            } else
            {
              frameIndex = Defaults.getFrameTable(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)])[getAnimIndex(this)];
              break;
            }
          }
          case 4:
          {
            byte span = StringTable.getSpan(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]);
            
            // Here the parity bit is always added, unlike classes 1 to 3, where it depends on the
            // span.
            span += Accessors.parity(this) % 2;
            x = ArrayUtil.getX(this) + (StringTable.getStrideX(this) * span);
            // Remainders 3 to 9 out of ten, about 70%, also move y by span vertical strides and
            // reset animFrame to -1; types 205 to 208 never move vertically here.
            if(ArrayUtil.nextRandom() % 10 > 2)
            {
              if(ArrayUtil.getAnimType(this) == 205 || ArrayUtil.getAnimType(this) == 206 || ArrayUtil.getAnimType(this) == 207 || ArrayUtil.getAnimType(this) == 208)
                ;
              else 
              {
                animFrame = -1;
                y = ArrayUtil.getY(this) + (span * getStrideY(this));
              }
            }
            if(ArrayUtil.getX(this) > StringTable.getCenterX(this) + ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
            {
              direction = -1;
              if(ArrayUtil.getAnimType(this) == 179 || ArrayUtil.getAnimType(this) == 175)
              {
                mode = 9;
              }
              // Unlike classes 1 to 3, phase resets on any edge hit, not only for types 179 and
              // 175.
              phase = 0;
            } else if(ArrayUtil.getX(this) < StringTable.getCenterX(this) - ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
            {
              direction = 1;
              if(ArrayUtil.getAnimType(this) == 179 || ArrayUtil.getAnimType(this) == 175)
                mode = 9;
              phase = 0;
            }
            // Drift becomes -1 past centre y plus 24 and becomes 1 below centre y minus a random
            // 20 to 29 (for a non-negative random value). Between those limits drift keeps its
            // last value.
            if(ArrayUtil.getY(this) > StringTable.getCenterY(this) + 24)
              drift = -1;
            else if(ArrayUtil.getY(this) < StringTable.getCenterY(this) - (ArrayUtil.nextRandom() % 10 + 20))
              drift = 1;
            if(!Defaults.hasTable(this))
            {
              if(ArrayUtil.getAnimType(this) < 168)
              {
                frameIndex = (ArrayUtil.nextRandom() % 4 > 1) ? 0: 1;
                break;
              } else
              {
                
                frameIndex = pickFrame(this, ArrayUtil.nextRandom());
                break;
              }
            } else
            {
              frameIndex = Defaults.getFrameTable(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)])[getAnimIndex(this)];
              break;
            }
          }
          case 5:
          {
            byte span = StringTable.getSpan(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]);
            
            span += Accessors.parity(this) % 2;
            x = ArrayUtil.getX(this) + (StringTable.getStrideX(this) * span);
            // The span gets a second bump before the y step, so for non-negative values the
            // vertical step can exceed the horizontal one by one.
            span += (ArrayUtil.nextRandom() + Accessors.parity(this)) % 2;
            if(ArrayUtil.nextRandom() % 10 > 2)
              y = ArrayUtil.getY(this) + (span * getStrideY(this));
            // Types 179 and 175 go to mode 9 at an edge; every other class-5 type goes to mode 2,
            // without the time stamp that classes 1 to 3 record.
            if(ArrayUtil.getX(this) > StringTable.getCenterX(this) + ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
            {
              direction = -1;
              if(ArrayUtil.getAnimType(this) == 179 || ArrayUtil.getAnimType(this) == 175)
                mode = 9;
              else
                mode = 2;
              phase = 0;
            } else if(ArrayUtil.getX(this) < StringTable.getCenterX(this) - ValueLookup.getRadius(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)]))
            {
              direction = 1;
              if(ArrayUtil.getAnimType(this) == 179 || ArrayUtil.getAnimType(this) == 175)
                mode = 9;
              else
                mode = 2;
              phase = 0;
            }
            if(ArrayUtil.getY(this) > StringTable.getCenterY(this) + 24)
              drift = -1;
            else if(ArrayUtil.getY(this) < StringTable.getCenterY(this) - (ArrayUtil.nextRandom() % 10 + 20))
              drift = 1;
            // When isNear holds for the current position with 2, drift is forced to -1. On
            // remainders 6 to 9 of ten, y is also snapped through toRow and mode 4 begins at phase
            // 0.
            if(Defaults.isNear(ArrayUtil.getX(this), ArrayUtil.getY(this), 2))
            {
              if(ArrayUtil.nextRandom() % 10 > 5)
              {
                y = Accessors.toRow(ArrayUtil.getY(this));
                mode = 4;
                phase = 0;
              } 
              drift = -1;
            }
            if(!Defaults.hasTable(this))
            {
              if(ArrayUtil.getAnimType(this) < 168)
              {
                // Class 5 chooses between frames 3 and 1 rather than 0 and 1.
                frameIndex = (ArrayUtil.nextRandom() % 4 > 1) ? 3: 1;
                break;
              } else
              {
                
                frameIndex = pickFrame(this, ArrayUtil.nextRandom());
                break;
              }
            } else
            {
              frameIndex = Defaults.getFrameTable(ValueLookup.getTypeTable()[ArrayUtil.getAnimType(this)])[getAnimIndex(this)];
              break;
            }
          }
        }
      }
    } catch(Exception e)
    {
    }
  }

  // Moves a quarter of the way toward the parent or target and fires the pending action once close enough.
  private void steerTowardTargets()
  {
    // The parent is handled first and the target second, so both can move the creature and fire in
    // one call. With a frame table, either one only sets mode 3 and nothing moves.
    if(getParent(this) != null)
    {
      if(Defaults.hasTable(this)) {
        mode = 3;
      }
      else
      {
        int posx = ArrayUtil.getX(getParent(this)) - ArrayUtil.getX(this);
        int posy = ArrayUtil.getY(getParent(this)) - ArrayUtil.getY(this);
        
        // Integer division truncates toward zero: a gap of 10 moves 2 and a gap of -3 moves 0.
        // Within 3 units the step stalls, and arrival then depends on the distance test below.
        x = ArrayUtil.getX(this) + posx / 4;
        y = ArrayUtil.getY(this) + posy / 4;
        direction = (ArrayUtil.getX(this) >= ArrayUtil.getX(getParent(this))) ? 0: 1;
        
        // Parent types 0 and 1 fire at any distance, while others need both gaps under 20. Because
        // && binds tighter than ||, the distance pair acts as one operand.
        if(ValueLookup.typeOfParent(getParent(this)) == 1 || ValueLookup.typeOfParent(getParent(this)) == 0 || StringPool.absValue(posx) < 20 && StringPool.absValue(posy) < 20)
        {
          if(getKind(this) == 0)
          {
            
            // A code of -1 falls back to 59. The last argument is -1 when the horizontal stride is
            // zero and 1 otherwise.
            short code = (getCode(this) == -1) ? 59: getCode(this);
            Defaults.sendCommand(code, ArrayUtil.getX(getParent(this)), ArrayUtil.getY(getParent(this)), (StringTable.getStrideX(this) == 0) ? -1: 1);
          } else if(getKind(this) == 1 && getCode(this) >= 0)
          {
            
            // Kind 1 spawns only for a non-negative code; other kinds send nothing.
            short code = getCode(this);
            StringPool.spawn(code, ArrayUtil.getX(getParent(this)), ArrayUtil.getY(getParent(this)), (byte)1, (short) - 1, (StringTable.getStrideX(this) == 0) ? -1: 1);
          }
          
          // The link is cleared whether or not anything was sent, so each parent triggers at most
          // once.
          parent = null;
        }
      }
      
    }
    if(getTarget(this) != null)
    {
      if(Defaults.hasTable(this)) {
        mode = 3;
      }
      else
      {

        int posx = StringTable.getX(getTarget(this)) - ArrayUtil.getX(this);
        int posy = Accessors.getY(getTarget(this)) - ArrayUtil.getY(this);
        
        x = ArrayUtil.getX(this) + posx / 4;
        y = ArrayUtil.getY(this) + posy / 4;
        
        direction = (ArrayUtil.getX(this) >= StringTable.getX(getTarget(this))) ? 0: 1;
        // Target types 5 and 14 count as arrived at any distance; the rest use the same 20-unit
        // box as the parent.
        if(ValueLookup.typeOfTarget(getTarget(this)) == 5 || ValueLookup.typeOfTarget(getTarget(this)) == 14 || StringPool.absValue(posx) < 20 && StringPool.absValue(posy) < 20)
        {
          if(getKind(this) == 0)
          {
            
            short code = (getCode(this) == -1) ? 59: getCode(this);
            Defaults.sendCommand(code, StringTable.getX(getTarget(this)), Accessors.getY(getTarget(this)), (StringTable.getStrideX(this) == 0) ? -1: 1);
          } else if(getKind(this) == 1 && getCode(this) >= 0)
          {
            
            short code = getCode(this);
            StringPool.spawn(code, StringTable.getX(getTarget(this)), Accessors.getY(getTarget(this)), (byte)1, (short) - 1, (StringTable.getStrideX(this) == 0) ? -1: 1);
          }
          
          // Clearing the target makes its action fire at most once, as with the parent.
          target = null;
        }
      }
    }
  }
}
