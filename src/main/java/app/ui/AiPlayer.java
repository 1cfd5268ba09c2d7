/*
 * Builds and draws jittered line paths from an origin node to a list of target points, with one
 * group of nodes per point and short random spurs hanging off each path. Each node stores the
 * position, inside its group, of the node it joins, and draw() connects every node to that node.
 * tick() rebuilds the groups on odd ticks. In fixed order while active, it also advances the
 * origin to the first point every so often, and draw() reveals the segments step by step through
 * streak and delay. The static accessors read fields only when a check() call on another class
 * passes, and return 0, false or null otherwise.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

// Draws branching line groups that lead from an origin point to a set of points.
public final class AiPlayer extends AiBase {
   /**
    * Origin node; group 0 starts with it, and tick() may replace it with the first point.
    */
   private Strings cursor;
   /**
    * Target points; point i owns groups[i].
    */
   private SyncVector points;
   private SyncVector[] groups;
   /**
    * Time of the last origin advance, in Drawing.getTime() / 10 units.
    */
   private long lastTime;
   private boolean fixedOrder;
   private boolean active;
   /**
    * Advanced by draw() through 0 to 11.
    */
   private int rotation;
   /**
    * colors[0] draws every segment; colors[1] draws the offset lines of flagged nodes.
    */
   private int colors[];
   /**
    * Counts rebuilds; the shown code only ever increments it, so once it passes 3, every later
    * rebuild resets delay and requeues.
    */
   private int idleTicks;
   /**
    * Segments counted in the current draw() call.
    */
   private int streak;
   /**
    * How many segments draw() shows in fixed active mode before it stops; it grows by 7 each
    * frame.
    */
   private int delay;

   static {
      Static.regClass(91);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public AiPlayer() {
      lastTime = 0L;
      colors = new int[]{ 0xFCFCFD, 0xAAB7FC };
      fixedOrder = false;
      points = new SyncVector();
      active = true;
      idleTicks = 0;
      rotation = 0;
      delay = 0x07;
      streak = 0;
   }

   // Drops points far from the origin point, then builds the groups and registers the agent.
   public static void pruneDistant(SyncVector pointIds, Strings bombPoint, int alpha) {
      // Keeps a point only when it lies under 100 horizontally and under 50 vertically from
      // bombPoint: with the origin at (200,100), (290,140) stays and (300,100) is removed. The i--
      // rechecks the slot that the removal shifted down.
      AiPlayer ai = new AiPlayer();
      // The passed value replaces the second colour, the one draw() uses for the offset lines
      // beside flagged nodes.
      getColors(ai)[1] = alpha;
      for (int i = 0; i < StringTable2.size(pointIds); i++) {
         Strings e = (Strings)StringPool.get(pointIds, i);
         if (e != null) {
            int x = Flags.getX(e);
            int y = Drawing.getY(e);
            int ddx = StringPool.abs(x - Flags.getX(bombPoint));
            int ddy = StringPool.abs(y - Drawing.getY(bombPoint));
            if (ddx >= 100 || ddy >= 50) {
               StringTable.removeAt(pointIds, i);
               i--;
            }
         }
      }
      // True selects fixed order, so pointIds keeps its order and the paths chain from point to
      // point.
      buildGroupsOn(ai, pointIds, bombPoint, true);
      Lookups.add(Flags.getAiList(), ai);
   }

   // Sorts the points by x unless the order is fixed, grows a jittered line towards each point
   // and finally adds short random spurs along the lines.
   private void buildGroups(SyncVector incoming, Strings origin, boolean prePopulated) {
      // With no points, the previous groups, points and cursor stay as they were.
      if (StringTable2.size(incoming) == 0)
         return;

      fixedOrder = prePopulated;

      // Exchange sort into ascending x; a is updated after each swap so later comparisons use the
      // new occupant of slot i, e.g. x values 5,3,1 become 1,3,5.
      if (!fixedOrder) {
         int n = StringTable2.size(incoming);
         for (int i = 0; i < n - 1; i++) {
            Strings a = (Strings)StringPool.get(incoming, i);
            for (int j = i + 1; j < n; j++) {
               Strings b = (Strings)StringPool.get(incoming, j);
               if (Flags.getX(a) > Flags.getX(b)) {
                  Flags.setAt(incoming, a, j);
                  Flags.setAt(incoming, b, i);
                  a = b;
               }
            }
         }
      }

      points = incoming;
      cursor = origin;
      // Group i belongs to point i, so there is one group per point.
      groups = new SyncVector[StringTable2.size(incoming)];
      for (int i = 0; i < getGroups(this).length; i++) {
         getGroups(this)[i] = new SyncVector();
      }

      // The cursor goes first in group 0, which gives the first path node of group 0 index 0 to
      // join.
      cursor.state = -1;
      Lookups.add(getGroups(this)[0], cursor);
      int target = -1;

      for (int i = 0; i < StringTable2.size(incoming); i++) {
         int lastX = Flags.getX(origin);
         int lastY = Drawing.getY(origin);
         // In fixed order, each path after the first starts at the previous target point, chaining
         // origin, p0, p1 and so on.
         if (prePopulated && target != -1) {
            Strings e = (Strings)StringPool.get(incoming, target);
            lastX = Flags.getX(e);
            lastY = Drawing.getY(e);
         }
         if (!prePopulated) {
            // Counts the points whose flag is -1, then walks them again to take the one at
            // position nextInt(count) and sets its link to 0.
            int count = 0;
            for (int j = 0; j < StringTable2.size(incoming); j++) {
               Strings pt = (Strings)StringPool.get(incoming, j);
               if (StringTable2.getFlag(pt) == -1) {
                  count++;
               }
            }
            if (count != 0) {
               int pick = Flags.nextInt(count);
               int counter = 0;
               boolean found = false;
               for (int j = 0; j < StringTable2.size(incoming) && !found; j++) {
                  Strings pt = (Strings)StringPool.get(incoming, j);
                  if (StringTable2.getFlag(pt) == -1) {
                     if (pick == counter) {
                        target = j;
                        pt.link = 0;
                        found = true;
                     } else {
                        counter++;
                     }
                  }
               }
               if (!found) {
                  target = -1;
               }
            } else {
               target = -1;
            }
         } else {
            // Fixed order visits the points in list order, starting at 0 because target begins at
            // -1.
            target++;
         }

         // index starts one below the group's size, so the first new node joins the last node
         // already there and each later node joins the one before it. For an empty group it is -1,
         // which draw() skips.
         int index = StringTable2.size(getGroups(this)[target]);
         Strings src = (Strings)StringPool.get(incoming, target);
         // dy is negated for angleOf and negated again when plotting, so the heading is worked out
         // with y pointing up.
         int angle = StringTable.angleOf(Flags.getX(src) - lastX, -(Drawing.getY(src) - lastY));
         int lineStep = Flags.nextInt(15) + 10;
         index--;
         // Step 0 places a node at the start point itself; later steps aim at angle - 5 plus a
         // random nextInt(10) offset.
         for (int step = 0; ; step++) {
            int heading = 0;
            if (step != 0) {
               heading = angle - 5 + Flags.nextInt(10);
            }
            int rad = Flags.toAngle(heading);
            // Distance from the start grows as lineStep*step, and >> 10 rescales the fixed-point
            // trig product; e.g. lineStep 20, step 3 and a cosine of 1024 give dx 60.
            int dx = lineStep * step * Lookups.cos(rad) >> 10;
            int dy = -(StringPool.sin(rad) * (lineStep * step)) >> 10;
            Strings next = new Strings(lastX + dx, lastY + dy, index);
            Lookups.add(getGroups(this)[target], next);
            // Stop once the line has come within 20 of the target point
            if (StringTable.distance(lastX, lastY, lastX + dx, dy + lastY)
                  >= StringTable.distance(lastX, lastY, Flags.getX(src), Drawing.getY(src)) - 20) {
               break;
            }
            index++;
         }
      }

      // For each group, stores the path length minus one in the point's state, appends a copy of
      // the point that keeps the point's own index, then adds random spurs.
      for (int i = 0; i < getGroups(this).length; i++) {
         // lineLength is read before the copy and spurs are appended, so neither of them gets
         // spurs of its own.
         int lineLength = StringTable2.size(getGroups(this)[i]);
         Strings p = (Strings)StringPool.get(incoming, i);
         p.state = (byte)(StringTable2.size(getGroups(this)[i]) - 1);
         p.link = -1;
         Strings copy = new Strings(Flags.getX(p), Drawing.getY(p), StringTable2.getIndex(p));
         copy.link = -1;
         Lookups.add(getGroups(this)[i], copy);
         // Starting at j = 1 skips the group's first node; each spur stores j, so draw() joins it
         // back to its base node.
         for (int j = 1; j < lineLength; j++) {
            Strings base = (Strings)StringPool.get(getGroups(this)[i], j);
            int spurs = Flags.nextInt(2);
            for (int k = 0; k < spurs; k++) {
               int spurAngle = Flags.nextInt(180) + 180;
               int spurLength = Flags.nextInt(10) + 5;
               int cos = Lookups.cos(Flags.toAngle(spurAngle));
               int sin = -(StringPool.sin(Flags.toAngle(spurAngle)) * spurLength);
               Strings spur = new Strings((cos * spurLength >> 10) + Flags.getX(base),
                     (sin >> 10) + Drawing.getY(base), j);
               spur.link = 0;
               Lookups.add(getGroups(this)[i], spur);
            }
         }
      }
   }

   /**
    * Accessor; returns 0 unless ConstantLookup.check() is non-negative.
    */
   public static int getDelay(Object o) {
      if (ConstantLookup.check() >= 0) {
         return ((AiPlayer)o).delay;
      }
      return 0;
   }

   public static void buildGroupsOn(Object ai, Object incoming, Object origin, boolean prePopulated) {
      // Rebuilds only when StringPool.check() is positive; otherwise it does nothing.
      if (StringPool.check() > 0) {
         ((AiPlayer)ai).buildGroups((SyncVector)incoming, (Strings)origin, prePopulated);
      }
   }

   public static boolean isFixedOrder(Object o) {
      if (Drawing.check() > 0) {
         return ((AiPlayer)o).fixedOrder;
      }
      return false;
   }

   public static boolean isActive(Object o) {
      if (Lookups.check() <= 0) {
         return ((AiPlayer)o).active;
      }
      return false;
   }

   public static int getRotation(Object o) {
      if (Flags.check() > 0) {
         return ((AiPlayer)o).rotation;
      }
      return 0;
   }

   public static long getLastTime(Object o) {
      if (Drawing.check() > 0) {
         return ((AiPlayer)o).lastTime;
      }
      return 0L;
   }

   public static int[] getColors(Object o) {
      if (StringDecoder.check() < 0) {
         return ((AiPlayer)o).colors;
      }
      return null;
   }

   public static Strings getCursor(Object o) {
      if (Drawing.check() >= 0) {
         return ((AiPlayer)o).cursor;
      }
      return null;
   }

   public static int getIdleTicks(Object o) {
      if (StringDecoder.check() <= 0) {
         return ((AiPlayer)o).idleTicks;
      }
      return 0;
   }

   public static SyncVector getPoints(Object o) {
      if (ConstantLookup.check() >= 0) {
         return ((AiPlayer)o).points;
      }
      return null;
   }

   public static SyncVector[] getGroups(Object o) {
      if (Drawing.check() > 0) {
         return ((AiPlayer)o).groups;
      }
      return null;
   }

   public static int getStreak(Object o) {
      if (StringTable2.check() < 0) {
         return ((AiPlayer)o).streak;
      }
      return 0;
   }

   @Override
   public final void tick() {
      // Without an origin nothing is rebuilt; the agent adds itself to the idle list instead.
      if (getCursor(this) == null) {
         Lookups.add(Flags.getIdleList(), this);
      } else {
         try {
            // Only rebuild on odd ticks
            if (Flags.getTickCount() % 2 == 1) {
               // Resets state and link to -1 on the cursor and on each point before rebuilding.
               getCursor(this).state = -1;
               getCursor(this).link = -1;
               for (int i = 0; i < StringTable2.size(getPoints(this)); i++) {
                  Strings p = (Strings)StringPool.get(getPoints(this), i);
                  p.link = -1;
                  p.state = -1;
               }
               // Advances only when getTime()/10 has moved more than 30 past lastTime and at least
               // two points remain, so the last point is never taken as origin.
               if (isFixedOrder(this) && isActive(this) && StringTable2.size(getPoints(this)) > 1 && Drawing.getTime() / 10L - getLastTime(this) > 30L) {
                  lastTime = Drawing.getTime() / 10L;
                  // The removed head becomes the new origin, so the next paths start at the former
                  // first point.
                  Strings head = (Strings)StringPool.get(getPoints(this), 0);
                  StringTable.removeAt(getPoints(this), 0);
                  cursor = head;
               }
               buildGroupsOn(this, getPoints(this), getCursor(this), isFixedOrder(this));
               // Once idleTicks passes 3, delay goes back to 7 and the agent is requeued on the
               // agent list.
               if (getIdleTicks(this) > 3) {
                  delay = 0x07;
                  StringPool.requeue(Flags.getAiList(), this);
               }
               idleTicks = getIdleTicks(this) + 1;
            }
         } catch (Exception e) {
            Lookups.logException(e);
         }
      }
   }

   @Override
   public final void draw(Painter painter) {
      // streak restarts each frame; rotation wraps from 11 to 0 and is not used elsewhere here.
      streak = 0;
      rotation = getRotation(this) + 1;
      if (rotation >= 12) {
         rotation = 0;
      }
      if (getGroups(this) != null) {
         for (int i = 0; i < getGroups(this).length; i++) {
            for (int j = 0; j < StringTable2.size(getGroups(this)[i]); j++) {
               Strings a = (Strings)StringPool.get(getGroups(this)[i], j);
               // Nodes whose index falls outside the group, such as -1 for the first node of
               // groups 1 and up, draw nothing.
               if (StringTable2.getIndex(a) >= 0 && StringTable2.getIndex(a) < StringTable2.size(getGroups(this)[i])) {
                  Strings b = (Strings)StringPool.get(getGroups(this)[i], StringTable2.getIndex(a));
                  if (StringTable2.isValid(Flags.getX(a), Drawing.getY(a))) {
                     if (StringTable2.isValid(Flags.getX(b), Drawing.getY(b))) {
                        Lookups.setColor(painter, getColors(this)[0]);
                        StringTable2.drawLine(painter, Flags.getX(a), Drawing.getY(a), Flags.getX(b), Drawing.getY(b));
                        // Nodes with flag -1 get a second line one pixel to the left in colors[1],
                        // and in fixed active mode a third line one pixel to the right.
                        if (StringTable2.getFlag(a) == -1) {
                           Lookups.setColor(painter, getColors(this)[1]);
                           StringTable2.drawLine(painter, Flags.getX(a) - 1, Drawing.getY(a), Flags.getX(b) - 1, Drawing.getY(b));
                           if (isFixedOrder(this) && isActive(this)) {
                              StringTable2.drawLine(painter, Flags.getX(a) + 1, Drawing.getY(a), Flags.getX(b) + 1, Drawing.getY(b));
                           }
                        }
                     }
                  }
                  // Counts segments even when the isValid checks skipped drawing. With delay 7 the
                  // frame stops after 7 segments and the next frame allows 14, revealing the path
                  // step by step.
                  if (isFixedOrder(this) && isActive(this)) {
                     streak = getStreak(this) + 1;
                     if (getStreak(this) >= getDelay(this)) {
                        delay = getDelay(this) + 0x07;
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Has nothing to release; it hides AiBase.clears() rather than calling it.
    */
   public static void clears() {
   }
}
