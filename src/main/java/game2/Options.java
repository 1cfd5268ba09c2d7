/*
 * A horizontally scrolling strip of command cells that can be driven by keys or by touch. setItems
 * lays the cells out and resets the scroll. update runs the keys and the pointer each frame and
 * moves the cursor, the target scroll (active) and the drawn scroll (label2). tick runs momentum,
 * eases label2 toward active, slides the strip's top edge and counts down state. paint draws the
 * cells shifted left by label2. active, label2, instance and marker are static, so every instance
 * shares one scroll. Most accessors return the field only when a flag from another class has the
 * required sign, and a default otherwise.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;
import game2.main.Main;

import javax.microedition.lcdui.Image;

/**
 * onEvent acts only on code 1000, the same code carried by the Command2 that update builds from
 * this instance and a queued event.
 */
public final class Options implements Updatable
{
   /**
    * Set only by setItems and only with a non-empty list; onEvent appends commands to this same
    * list.
    */
   private ItemList items;

   /**
    * Used by key 12 in update: if its size is positive, update moves to it, otherwise update
    * starts the state countdown at 2.
    */
   private Command2 exitCommand = new Command2(ErrorHandler.getExitLabel(), 0);
   /**
    * Null when ResourceStrings.isReady() is true at construction; otherwise it is placed relative
    * to the screen width and height.
    */
   private Command2 helpCommand;
   /**
    * Cleared at each update and rebuilt only when the selected item matches a queued event of kind
    * 2.
    */
   private Command2 pendingCommand;

   /**
    * Horizontal width of each cell: cell i starts at startX + cellHeight * i. setItems sets it to
    * 60.
    */
   private int cellHeight;
   /**
    * Vertical size of each cell, used to centre label lines in paint and in the hit test; 60.
    */
   private int yOffsets;
   /**
    * Left edge of the first cell, chosen so the strip is centred; it is never below 1.
    */
   private int startX;
   /**
    * Resting top edge of the strip; tick moves rawData toward it.
    */
   private int xOffsets;

   /**
    * Set true by setItems and cleared on release, in the non-navigation key branch and when the
    * state countdown ends.
    */
   public boolean selectedIndex;
   /**
    * shift and frame hold fixed-point easing state with 4 fraction bits, used only in tick.
    */
   private int shift;
   private int frame;
   
   /**
    * Largest allowed scroll: item count times cell width minus screen width, floored at 0.
    */
   private static int instance;
   /**
    * Target scroll offset, kept within 0..instance by every write that clamps it.
    */
   private static int active;
   /**
    * Drawn scroll offset: paint translates by minus this value. While dragging it can leave the
    * 0..limit range.
    */
   private static int label2;

   /**
    * Width of the touch area: item count times cell width minus 1, capped at screen width minus 2.
    */
   private int scrollMax;

   /**
    * Current top edge used when drawing; tick lowers it toward xOffsets whenever it is above that
    * value.
    */
   private int rawData;
   /**
    * Set to 50 by setItems and halved each tick until it reaches 0.
    */
   private static int marker;
   
   /**
    * Cursor index written by navigation, taps and onEvent; -1 means no item is selected.
    */
   public int bufferIds;
   
   private static Image bgImage;
   private static Image iconImage;
   boolean paused;
   
   /**
    * Countdown in ticks: update sets 1, 2 or 10, and tick acts on the selected command when it
    * reaches 0.
    */
   private int state;
   
   /**
    * Number of update calls the pointer has been held down in the current touch.
    */
   private int holdTicks;
   
   private boolean touching;
   /**
    * True if a fling was still moving when the touch began; such a touch never selects a cell.
    */
   private boolean hasMomentum;
   
   /**
    * The last three pointer samples, newest first, used for the per-frame delta and the fling
    * speed.
    */
   private int[] history;
   /**
    * Scroll speed in hundredths of a pixel per tick; tick adds velocity / 100 to active.
    */
   private int velocity;
   /**
    * Drag marker: reset to the pointer sample when a touch starts, and set to -1000 once a hold or
    * tap selects a cell.
    */
   private int pending;

   /**
    * Class setup registers with Static and then builds the shared table and both images.
    */
   static
   {
      Static.regClass(34);
      cinitclone();
   }

   /**
    * Fills the short table and creates both images from it through buildString and loadImage.
    * clears() nulls all three, so this must run again before the images are needed.
    */
   public static void cinitclone()
   {
      shortTable = new short[]
      {
         2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886,
         2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276
      };
      bgImage = loadImage(buildString(getShortTable(), 0x6e2 ^ getRawDataOf(ConnectionFactory.getData()), 0xdcb3 ^ getRawDataOf(Levels.getCount()), 0x1ace26 ^ getRawDataOf(ErrorHandler.getSize())));
      iconImage = loadImage(buildString(getShortTable(), 0x1ab9d8 ^ getRawDataOf(Platform.getSize()), 0x1aab71 ^ getRawDataOf(ErrorHandler.getLength()), 0x1ab243 ^ getRawDataOf(ConstantAccessor.getCount())));
   }

   private static short shortTable[];
   
   public static short[] getShortTable()
   {
      // Returns the table only while StringHelper.getMode() is negative, otherwise null.
      return (StringHelper.getMode() >= 0) ? null : shortTable;
   }      


   public static int getRawDataOf(Object p0)
   {
      // Returns 0 unless StringDecoder.getFlag() is negative; otherwise it returns the code of the
      // argument.
      return 0 <= StringDecoder.getFlag() ? 0 : StringHelper.getCodeOf(p0);
   }

   public Options()
   {
      helpCommand = ResourceStrings.isReady() ? null : new Command2(Levels.getTitle(), ConstantAccessor.getWidth() - 71, ConstantAccessor.getHeight() - ResourceStrings.getOffset() + 1);
      pendingCommand = null;
      // Three samples are exactly what the fling sum in update reads.
      history  = new int[3];
   }
   
   public static Image loadImage(Object p0)
   {
      // Returns null unless StringDecoder.getFlag() is negative, so the images can stay null.
      return 0 <= StringDecoder.getFlag() ? null : Main.loadImage((String)p0);
   }
   
   public static int getScrollMaxOf(Object p0)
   {
      return Platform.getCount() >= 0 ? ((Options)p0).scrollMax : 0;
   }
   
   public static int getLimit()
   {
      return ConnectionFactory.getState() > 0 ? Options.instance : 0;
   }
   
   public static int getCellHeight(Object p0)
   {
      return ConnectionFactory.getState() >= 0 ? ((Options)p0).cellHeight : 0;
   }
   
   public static boolean isTouching(Object p0)
   {
      return StringHelper.getMode() < 0 ? ((Options)p0).touching : false;
   }
   
   public static ItemList getItems(Object p0)
   {
      return StringDecoder.getFlag() < 0 ? ((Options)p0).items : null;
   }
   
   public static boolean hasMomentum(Object p0)
   {
      return ConnectionFactory.getState() >= 0 ? ((Options)p0).hasMomentum : false;
   }
   
   public static int getXOffset(Object p0)
   {
      return StringDecoder.getFlag() < 0 ? ((Options)p0).xOffsets : 0;
   }
   
   public static int getShift(Object p0)
   {
      return StringDecoder.getFlag() < 0 ? ((Options)p0).shift : 0;
   }
   
   public static Image getBgImage()
   {
      return Levels.getMode() >= 0 ? Options.bgImage : null;
   }
   
   public static int getLabel2()
   {
      return ConstantAccessor.getKind() >= 0 ? Options.label2 : 0;
   }
   
   public static int getActive()
   {
      return ConnectionFactory.getState() > 0 ? Options.active : 0;
   }
   
   public static Command2 getExitCommand(Object p0)
   {
      return ConstantAccessor.getKind() >= 0 ? ((Options)p0).exitCommand : null;
   }
   
   public static Command2 getPending(Object p0)
   {
      return Levels.getMode() > 0 ? ((Options)p0).pendingCommand : null;
   }
   
   public static int getYOffsets(Object p0)
   {
      return Levels.getMode() > 0 ? ((Options)p0).yOffsets : 0;
   }
   
   public static int getState(Object p0)
   {
      return ConstantAccessor.getKind() >= 0 ? ((Options)p0).state : 0;
   }
   
   public static int[] getHistory(Object p0)
   {
      return Platform.getCount() > 0 ? ((Options)p0).history : null;
   }
   
   /**
    * Each frame, key input is handled first, with at most one branch taken. The timer command is
    * then rebuilt, the scroll is re-centred after a cursor move, and finally the pointer is
    * handled.
    */
   public final void update()
   {
      // Nothing runs until Platform reports this instance as loaded.
      if(!Platform.isLoaded(this))
         return;
      boolean flag;
      // Keys 2 or 4 step back and wrap to the last item when the index read back is negative. flag
      // requests a re-centre.
      if(ConnectionFactory.getKeys()[2] || ConnectionFactory.getKeys()[4])
      {
         bufferIds = ConstantAccessor.getIndex(this) - 1;
         if(ConstantAccessor.getIndex(this) < 0)
            bufferIds = StringHelper.getSizeOf(getItems(this)) - 1;
         flag = true;
      }
      else
      if(ConnectionFactory.getKeys()[8] || ConnectionFactory.getKeys()[6])
      {
         bufferIds = ConstantAccessor.getIndex(this) + 1;
         // Keys 8 or 6 step forward and wrap to 0 past the last item. Both outcomes re-centre.
         if(ConstantAccessor.getIndex(this) > StringHelper.getSizeOf(getItems(this)) - 1)
         {
            bufferIds = 0;
            flag = true;
         } else
         {
            flag = true;
         }
      }
      else
      if(ConnectionFactory.getKeys()[5])
      {
         // Key 5 activates. With no pending timer command it only starts the countdown; otherwise
         // it routes to Platform.setTarget when the type matches Levels.getTarget(), and to
         // ErrorHandler.moveTo when it does not.
         if(getPending(this) == null)
         {
            state = 2;
         } else
         if(ResourceStrings.getSize(getPending(this)) > 0)
         {
            if(StringHelper.getType(getPending(this)) == Levels.getTarget())
               Platform.setTarget(Levels.getTarget(), ResourceStrings.getSize(getPending(this)), Levels.getValue(getPending(this)));
            else
               ErrorHandler.moveTo(this, ResourceStrings.getSize(getPending(this)), Levels.getValue(getPending(this)));
         }
         flag = false;
      }
      else
      if(ConnectionFactory.getKeys()[12])
      {
         if(ResourceStrings.getSize(getExitCommand(this)) > 0)
         {
            ErrorHandler.moveTo(this, ResourceStrings.getSize(getExitCommand(this)), Levels.getValue(getExitCommand(this)));
            flag = false;
         } else
         {
            state = 2;
            flag = false;
         }
      }
      else
      if(isPaused(this) || !ConnectionFactory.getKeys()[13] && !ResourceStrings.isEmpty(getHelpCommand(this)))
      {
         flag = false;
      } else
      {
         selectedIndex = false;
         ConstantAccessor.clearSelection();
         flag = false;
      }
      // Reset on every call, so the timer command exists only while its condition still holds.
      pendingCommand = null;
      if(Levels.hasTimer() && !ResourceStrings.isReady() && ConstantAccessor.getIndex(this) != -1)
      {
         Command2 bt = (Command2)ConstantAccessor.getAt(getItems(this), ConstantAccessor.getIndex(this));
         Event2 bp = Platform.findEvent(Platform.getQueue(), ErrorHandler.getLabelOf(bt));
         if(bp != null && StringHelper.getKindOf(bp) == 2)
            pendingCommand = new Command2(ErrorHandler.getTimerLabel(), this, 1000, bp);
      }
      // Centres the selected cell: index * cell + cell - width / 2, clamped to 0..limit. With
      // index 2, cell 60 and width 240 this gives 60. At the first or last item label2 jumps
      // straight there instead of easing.
      if(flag)
      {
         active = ConstantAccessor.getIndex(this) * getCellHeight(this) + getCellHeight(this) - ConstantAccessor.getWidth() / 2;
         if(active > getLimit())
            active = getLimit();
         if(getActive() < 0)
            active = 0;
         if(ConstantAccessor.getIndex(this) == StringHelper.getSizeOf(getItems(this)) - 1 || ConstantAccessor.getIndex(this) == 0)
            label2 = getActive();
      }
      // A pointer outside the strip that is not already dragging resets all touch state.
      if(!isPaused(this) && Levels.isAvailable() && !StringHelper.isInside(getStartX(this), getXOffset(this), getScrollMaxOf(this), getYOffsets(this)) && !isTouching(this))
      {
         pending = 0;
         holdTicks = 0;
         touching = false;
         selectedIndex = false;
         Main.pointerDown = false;
      } else
      {
         if(ConnectionFactory.isActiveNow())
         {
            // A new touch inside the strip fills the history with the current sample, so the first
            // delta is 0. It also records whether a fling was running and stops that fling.
            if(!isTouching(this) && StringHelper.isInside(getStartX(this), getXOffset(this), getScrollMaxOf(this), getYOffsets(this)))
            {
               for(int j = 0; j < getHistory(this).length; j++)
                  getHistory(this)[j] = ResourceStrings.getZero();

               pending = ResourceStrings.getZero();
               touching = true;
               boolean flag4 = getVelocity(this) != 0;
               hasMomentum = flag4;
               velocity = 0;
            } else
            if(isTouching(this))
            {
               // After more than 5 held frames with no drag and no momentum, the cell under the
               // pointer is chosen. With active 60, pointer 130 and startX 1, the index is 189 /
               // 60 = 3.
               holdTicks = getHoldTicks(this) + 1;
               if(getHoldTicks(this) > 5 && getDragValue(this) == ResourceStrings.getZero() && !hasMomentum(this))
               {
                  pending = -1000;
                  bufferIds = (getActive() + ResourceStrings.getZero() - getStartX(this)) / getCellHeight(this);
               }
               // Movement since the last sample; any movement drops the cursor.
               int i = ResourceStrings.getZero() - getHistory(this)[0];
               if(i != 0 && ConstantAccessor.getIndex(this) != -1)
                  bufferIds = -1;
               for(int k = getHistory(this).length - 1; k > 0; k--)
                  getHistory(this)[k] = getHistory(this)[k - 1];

               getHistory(this)[0] = ResourceStrings.getZero();
               // The strip moves opposite to the finger. active is clamped, while label2 follows
               // at half speed once it is past either end, giving a stretchy edge.
               active = getActive() - i;
               if(active < 0)
                  active = 0;
               if(getActive() > getLimit())
                  active = getLimit();
               int l = i;
               if(getLabel2() < 0 || getLabel2() > getLimit())
                  l /= 2;
               label2 = getLabel2() - l;
            }
         }
         // Release: a touch that moved less than 20 in total, with no momentum, counts as a tap.
         // It selects the cell under the pointer and starts a 10-tick countdown.
         if(Levels.isAvailable() && isTouching(this))
         {
            int i1 = ResourceStrings.getZero();
            int j1 = getHistory(this)[0];
            Main.pointerDown = false;
            if(ConstantAccessor.abs(i1 - j1) < 20 && ConstantAccessor.abs(ResourceStrings.getZero() - getDragValue(this)) < 20 && !hasMomentum(this))
            {
               velocity = 0;
               active = getLabel2();
               pending = -1000;
               bufferIds = (getActive() + ResourceStrings.getZero() - getStartX(this)) / getCellHeight(this);
               holdTicks = 0;
               state = 10;
            } else
            if(ConstantAccessor.getIndex(this) != -1 && getHoldTicks(this) > 5)
            {
               holdTicks = 0;
               state = 1;
            } else
            if(ConstantAccessor.getIndex(this) == -1 && !hasMomentum(this))
            {
               // Without a selection, an overscrolled strip snaps its target back to the nearest
               // end, and tick eases label2 to it.
               if(getLabel2() < 0)
                  active = 0;
               else
               if(getLabel2() > getLimit())
               {
                  active = getLimit();
               } else
               {
                  // Fling: derive the velocity from the last pointer moves
                  int j2 = ResourceStrings.getZero() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                  // The sum reduces to the newest sample minus history[2] and is clamped to ±10. A
                  // 25-pixel move gives 10 and a velocity of -1000, which scrolls 10 pixels in the
                  // first tick.
                  int k2 = 0;
                  if(j2 > 10)
                     k2 = 10;
                  else
                  if(j2 < -10)
                     k2 = -10;
                  velocity = -k2 * 100;
               }
            }
            touching = false;
            holdTicks = 0;
            Main.pointerDown = false;
         }
         // Pointer state is released every frame whenever the pointer path was taken.
         Levels.resetPointer();
         Platform.releaseAll();
      }
   }

   /**
    * Rebuilds the list from the event queue when the timer command fires. It adds one 12001
    * command per queued event, carrying its index as an Integer, then the close (12006) and back
    * (12008) commands.
    */
   @Override
   public final void onEvent(int i, Object obj)
   {
      if(i != 1000)
         return;
      Event2 bp1 = (Event2)obj;
      ConstantAccessor.resetLabel(getItems(this));
      ErrorHandler.showEvent(Platform.getQueue(), StringHelper.getKindLabel(bp1));
      ConstantAccessor.setEventAt(Levels.getQueue(Platform.getQueue()), bp1);
      for(int j = 0; j < StringHelper.getSizeOf(Levels.getQueue(Platform.getQueue())); j++)
      {
         Event2 bp = (Event2)ConstantAccessor.getAt(Levels.getQueue(Platform.getQueue()), j);
         ErrorHandler.addCommand(getItems(this), new Command2(StringHelper.getKindLabel(bp), null, 12001, new Integer(j)));
      }

      ErrorHandler.addCommand(getItems(this), new Command2(ConnectionFactory.getCloseLabel(), null, 12006, null));
      ErrorHandler.addCommand(getItems(this), new Command2(ResourceStrings.getBackLabel(), null, 12008, null));
      // Labels too wide for a cell minus 8 pixels are split into lines, as in setItems.
      for(int k = 0; k < StringHelper.getSizeOf(getItems(this)); k++)
      {
         Command2 bt = (Command2)ConstantAccessor.getAt(getItems(this), k);
         if(ConnectionFactory.compareLabel(ResourceStrings.getFontB(), ErrorHandler.getLabelOf(bt)) > getCellHeight(this) - 8)
            bt.lines = Platform.getWidthOf(ResourceStrings.getFontB(), ErrorHandler.getLabelOf(bt), getCellHeight(this) - 8);
      }

      // A shorter rebuilt list moves the cursor to its last item.
      if(ConstantAccessor.getIndex(this) > StringHelper.getSizeOf(getItems(this)) - 1)
         bufferIds = StringHelper.getSizeOf(getItems(this)) - 1;
      // limit = total strip length minus screen width, floored at 0 as in setItems().
      instance = StringHelper.getSizeOf(getItems(this)) * getCellHeight(this) - ConstantAccessor.getWidth();
      if(instance < 0)
         instance = 0;
      // Re-centres on the cursor with the same formula and clamping as key navigation in update.
      active = ConstantAccessor.getIndex(this) * getCellHeight(this) + getCellHeight(this) - ConstantAccessor.getWidth() / 2;
      if(active > getLimit())
         active = getLimit();
      if(getActive() < 0)
         active = 0;
      if(ConstantAccessor.getIndex(this) == StringHelper.getSizeOf(getItems(this)) - 1 || ConstantAccessor.getIndex(this) == 0)
         label2 = getActive();
   }

   public static void drawScaledImage(Object p0, Object p1, int p2, int p3, int p4)
   {
      // Draws only while StringHelper.getMode() is negative; p4 is passed through as the anchor.
      if(StringHelper.getMode() < 0)
         ((Graphics3)p0).drawImage((Image)p1, p2, p3, p4);
   }
   
   public static boolean isPaused(Object p0)
   {
      return StringHelper.getMode() < 0 ? ((Options)p0).paused : false;
   }
   
   public static int getFrame(Object p0)
   {
      return StringHelper.getMode() < 0 ? ((Options)p0).frame : 0;
   }
   
   /**
    * Draws every cell, not only the visible ones, after shifting left by label2. The selected cell
    * uses the icon image and the others use the background image.
    */
   public final void paint(Graphics3 g)
   {
      try
      {
         StringHelper.translate(g, -ErrorHandler.getOffsetX(g), -ErrorHandler.getOffsetY(g));
   
         StringHelper.translate(g, -getLabel2(), 0);
         if(ResourceStrings.isReady())
         {
            for(int i = 0; i < StringHelper.getSizeOf(getItems(this)); i++)
            {
               if(i == ConstantAccessor.getIndex(this))
                  drawScaledImage(g, getIconImage(), getStartX(this) + getCellHeight(this) * i + 1, getRawData(this) + 1, 0);
               else
                  drawScaledImage(g, getBgImage(), getStartX(this) + getCellHeight(this) * i + 1, getRawData(this) + 1, 0);
               // Uses the wrapped lines if present, otherwise the whole label as one line.
               String as[] = ConnectionFactory.getLines((Command2)ConstantAccessor.getAt(getItems(this), i));
               if(as == null)
                  as = (new String[] {
                     ErrorHandler.getLabelOf((Command2)ConstantAccessor.getAt(getItems(this), i))
                  });
               // Centres the lines vertically at 14 pixels each: two lines give (60 - 28) / 2 + 1
               // = 17 below the top.
               int j = getRawData(this) + ((getYOffsets(this) - as.length * 14) / 2 + 1);
               for(int k = 0; k < as.length; k++)
                  if(Levels.hasTimer())
                  {
                     if(ErrorHandler.matches(Platform.getQueue(), as[k]))
                     {
                        // A label that matches the queue blinks, using font A on ticks whose value
                        // mod 10 is 6 to 9.
                        if(Platform.getTick() % 10 > 5)
                           Levels.drawText(ConnectionFactory.getFontA(), g, as[k], getStartX(this) + getCellHeight(this) * i + getCellHeight(this) / 2 - 2, j + k * 14, 2);
                        else
                           Levels.drawText(ResourceStrings.getFontB(), g, as[k], getStartX(this) + getCellHeight(this) * i + getCellHeight(this) / 2 - 2, j + k * 14, 2);
                     } else
                     {
                        Levels.drawText(ResourceStrings.getFontB(), g, as[k], getStartX(this) + getCellHeight(this) * i + getCellHeight(this) / 2 - 2, j + k * 14, 2);
                     }
                  } else
                  {
                     Levels.drawText(ResourceStrings.getFontB(), g, as[k], getStartX(this) + getCellHeight(this) * i + getCellHeight(this) / 2 - 2, j + k * 14, 2);
                  }
   
            }
   
         } else
         {
            // Same drawing as above, but raised by 23 pixels when ResourceStrings.isReady() is
            // false.
            for(int j1 = 0; j1 < StringHelper.getSizeOf(getItems(this)); j1++)
            {
               if(j1 == ConstantAccessor.getIndex(this))
                  drawScaledImage(g, getIconImage(), getStartX(this) + getCellHeight(this) * j1 + 1, getRawData(this) + 1 - 23, 0);
               else
                  drawScaledImage(g, getBgImage(), getStartX(this) + getCellHeight(this) * j1 + 1, getRawData(this) + 1 - 23, 0);
               String as1[] = ConnectionFactory.getLines((Command2)ConstantAccessor.getAt(getItems(this), j1));
               if(as1 == null)
                  as1 = (new String[] {
                     ErrorHandler.getLabelOf((Command2)ConstantAccessor.getAt(getItems(this), j1))
                  });
               int i2 = getRawData(this) + ((getYOffsets(this) - as1.length * 14) / 2 + 1) - 23;
               for(int j2 = 0; j2 < as1.length; j2++)
                  if(Levels.hasTimer())
                  {
                     if(ErrorHandler.matches(Platform.getQueue(), as1[j2]))
                     {
                        if(Platform.getTick() % 10 > 5)
                           Levels.drawText(ConnectionFactory.getFontA(), g, as1[j2], getStartX(this) + getCellHeight(this) * j1 + getCellHeight(this) / 2 - 2, i2 + j2 * 14, 2);
                        else
                           Levels.drawText(ResourceStrings.getFontB(), g, as1[j2], getStartX(this) + getCellHeight(this) * j1 + getCellHeight(this) / 2 - 2, i2 + j2 * 14, 2);
                     } else
                     {
                        Levels.drawText(ResourceStrings.getFontB(), g, as1[j2], getStartX(this) + getCellHeight(this) * j1 + getCellHeight(this) / 2 - 2, i2 + j2 * 14, 2);
                     }
                  } else
                  {
                     Levels.drawText(ResourceStrings.getFontB(), g, as1[j2], getStartX(this) + getCellHeight(this) * j1 + getCellHeight(this) / 2 - 2, i2 + j2 * 14, 2);
                  }
   
            }
   
         }
         StringHelper.translate(g, -ErrorHandler.getOffsetX(g), -ErrorHandler.getOffsetY(g));
      } catch(Exception exception)
      {
         // Exceptions are reported and not rethrown, so one failed frame does not stop later ones.
         ErrorHandler.report(exception);
      }
   }

   public final void tick()
   {
      // Momentum, only when no finger is down. label2 tracks active exactly while it stays in
      // range, and at an end only active is clamped.
      if(getVelocity(this) != 0 && !isTouching(this))
      {
         active = getActive() + getVelocity(this) / 100;
         if(active < 0)
            active = 0;
         else
         if(getActive() > getLimit())
            active = getLimit();
         else
            label2 = getActive();
         // The speed decays by a tenth each tick and stops within ±100. Starting at 1000, the
         // strip moves 10, 9, 8, 7 pixels and so on.
         velocity = (getVelocity(this) * 9) / 10;
         if(getVelocity(this) < 100 && getVelocity(this) > -100)
            velocity = 0;
      }
      if(getLabel2() != getActive() && !isTouching(this))
      {
         // Ease the drawn scroll position toward the target, carrying the remainder in frame
         shift = getActive() - getLabel2() << 2;
         frame = getFrame(this) + getShift(this);
         label2 = getLabel2() + (getFrame(this) >> 4);
         frame = getFrame(this) & 0xf;
      }
      if(getRawData(this) > getXOffset(this))
      {
         // Halves the gap each tick, moving at least 1 so it lands exactly. A 20-pixel gap moves
         // 10, 5, 2, 1, 1, 1.
         int i = getRawData(this) - getXOffset(this) >> 1;
         if(i <= 0)
            i = 1;
         rawData = getRawData(this) - i;
      }
      if(getMarker() != 0)
      {
         marker = getMarker() >> 1;
         if(marker < 0)
            marker = 0;
      }
      // While counting down, each tick sets Settings3.redrawAll to false. At zero the selection
      // flag is cleared and the selected command, if any, is stopped.
      if(getState(this) > 0)
      {
         state = getState(this) - 1;
         Settings3.redrawAll = false;
         if(getState(this) == 0)
         {
            selectedIndex = false;
            if(ConstantAccessor.getIndex(this) >= 0)
            {
               Command2 bt = (Command2)ConstantAccessor.getAt(getItems(this), ConstantAccessor.getIndex(this));
               if(bt != null)
                  StringHelper.stopCommand(bt);
            }
         }
      }
   }

   /**
    * An empty list only clears selection and pause, and returns while keeping the old items and
    * layout.
    */
   public final void setItems(ItemList d)
   {
      paused = false;
      Config.selection = null;
      ConstantAccessor.clearSelection();
      if(StringHelper.getSizeOf(d) == 0)
         return;
      items = d;
      cellHeight = 60;
      yOffsets = 60;
      for(int i = 0; i < StringHelper.getSizeOf(d); i++)
      {
         Command2 bt = (Command2)ConstantAccessor.getAt(d, i);
         if(ConnectionFactory.compareLabel(ResourceStrings.getFontB(), ErrorHandler.getLabelOf(bt)) > getCellHeight(this) - 8)
            bt.lines = Platform.getWidthOf(ResourceStrings.getFontB(), ErrorHandler.getLabelOf(bt), getCellHeight(this) - 8);
      }

      // Centres the strip: 3 items on a 240-wide screen give (240 - 180) / 2 = 30, and 5 items
      // give -30, which becomes 1.
      startX = (ConstantAccessor.getWidth() - StringHelper.getSizeOf(d) * getCellHeight(this)) / 2;
      if(getStartX(this) <= 0)
         startX = 1;
      xOffsets = ConstantAccessor.getHeight() - getYOffsets(this) - (ResourceStrings.getPad() + 1);
      if(ResourceStrings.isReady())
         xOffsets = getXOffset(this) - 3;
      // Starts the top edge at its rest value, so tick has nothing to slide.
      rawData = getXOffset(this);
      selectedIndex = true;
      bufferIds = 0;
      instance = StringHelper.getSizeOf(getItems(this)) * getCellHeight(this) - ConstantAccessor.getWidth();
      if(instance < 0)
         instance = 0;
      active = 0;
      label2 = 0;
      marker = 50;
      scrollMax = StringHelper.getSizeOf(d) * getCellHeight(this) - 1;
      if(getScrollMaxOf(this) > ConstantAccessor.getWidth() - 2)
         scrollMax = ConstantAccessor.getWidth() - 2;
      // Starts with no cursor when ResourceStrings.isReady() is true, otherwise with the first
      // item.
      if(ResourceStrings.isReady())
         bufferIds = -1;
   }

   /**
    * Resets the shared scroll and drops both images and the table; getBgImage and getIconImage
    * then return null.
    */
   public static void clears()
   {
      active = 0;
      label2 = 0;
      instance = 0;
      marker = 0;
      bgImage = null;
      iconImage = null;
      shortTable = null;
   }

   public static String buildString(Object p0, int p1, int p2, int p3)
   {
      // Decodes only when Platform.getCount() is positive; otherwise it returns null.
      return Platform.getCount() > 0 ? Levels.decodeString((short[])p0, p1, p2, p3) : null;
   }

   public static int getStartX(Object p0)
   {
      return StringHelper.getMode() < 0 ? ((Options)p0).startX : 0;
   }

   public static Command2 getHelpCommand(Object p0)
   {
      return ConnectionFactory.getState() > 0 ? ((Options)p0).helpCommand : null;
   }

   public static Image getIconImage()
   {
      return ConnectionFactory.getState() >= 0 ? Options.iconImage : null;
   }

   public static int getRawData(Object p0)
   {
      // Like getVelocity, this reads the field when the mode is zero too, where most accessors
      // need a negative value.
      return StringHelper.getMode() <= 0 ? ((Options)p0).rawData : 0;
   }

   public static int getMarker()
   {
      return ConstantAccessor.getKind() > 0 ? Options.marker : 0;
   }

   public static int getHoldTicks(Object p0)
   {
      return Levels.getMode() > 0 ? ((Options)p0).holdTicks : 0;
   }

   public static int getDragValue(Object p0)
   {
      return ErrorHandler.getCheck() < 0 ? ((Options)p0).pending : 0;
   }

   public static int getVelocity(Object p0)
   {
      return StringHelper.getMode() <= 0 ? ((Options)p0).velocity : 0;
   }
}
