/*
 * Moves a marker toward a target taken from the map's actor or, failing that, its path, and draws
 * it with a sprite picked from the remaining gap. update() recomputes the target on each call and
 * eases tileX and tileY toward it with a fixed-point step that carries its remainder. It clears
 * all of its state once there is no target, once the counter is zero, or once the marker is inside
 * the target's box. draw() turns the gap into an offset, finds its bucket in the distances table,
 * and uses that bucket index in the pattern and steps tables. cinitclone fills the three static
 * tables when the class loads, and clears drops them.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

public final class Walker
    {
        /**
         * Supplies the target and owns the nextPiece and route state that update resets.
         */
        private Actor2 map;
        public int tileX;
        public int tileY;
        /**
         * Indexed by draw's bucket j, which is 0 to 15, and picks which entry of the route's table
         * is drawn.
         */
        private static byte pattern[];
        /**
         * Bucket edges for draw's offset lookup: 18 edges give 17 buckets, and draw folds the last
         * one into bucket 0.
         */
        private static int distances[];
        /**
         * Indexed by the same bucket j; the value is passed to drawSprite along with the chosen
         * sprite.
         */
        private static int steps[];
        /**
         * Fixed-point accumulator that holds the low bits left by the last shift, so small
         * remainders add up over later updates.
         */
        private int stepX;
        /**
         * The gap to the target times 4, recomputed on each update before it is added to stepX.
         */
        private int errX;
        private int targetX;
        private int stepY;
        private int errY;
        private int targetY;
        /**
         * Written only by update, which sets it to the counter minus one while the counter is
         * positive.
         */
        public int delay;
        private Record route;

        static
        {
            Static.regClass(21);
            cinitclone();
        }

        public static void cinitclone()
        {
            pattern = new byte[] {
                0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 
                2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 
                0, 1, 2, 1, 0
            };
            distances = new int[] {
                0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 
                217, 232, 255, 285, 307, 322, 345, 370
            };
            steps = new int[] {
                0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 
                3, 4, 5, 5, 5, 1
            };
        }

        // Guarded accessors: each yields the field only while its state check passes, else a default.
        public static int getStepX(Object walker)
        {
            int stepX;
            if(StaticAccessors.accessState() < 0)
                stepX = ((Walker) walker).stepX;
            else
                stepX = 0;
            return stepX;
        }

        public static int getStepY(Object walker)
        {
            int stepY;
            if(StringTable.tableState() >= 0)
                stepY = ((Walker) walker).stepY;
            else
                stepY = 0;
            return stepY;
        }

        public static byte[] getPattern()
        {
            byte[] pattern;
            if(StaticAccessors.accessState() <= 0)
                pattern = Walker.pattern;
            else
                pattern = null;
            return pattern;
        }

        public static int getErrY(Object walker)
        {
            int errY;
            if(StringTable.tableState() >= 0)
                errY = ((Walker) walker).errY;
            else
                errY = 0;
            return errY;
        }

        public static Actor2 getMap(Object walker)
        {
            Actor2 map;
            if(ConstantAccessors.constantState() >= 0)
                map = ((Walker) walker).map;
            else
                map = null;
            return map;
        }

        public static int getErrX(Object walker)
        {
            int errX;
            if(StringDecoder.decodeState() < 0)
                errX = ((Walker) walker).errX;
            else
                errX = 0;
            return errX;
        }

        public static int getTargetX(Object walker)
        {
            int targetX;
            if(GameResources2.resourceState() < 0)
                targetX = ((Walker) walker).targetX;
            else
                targetX = 0;
            return targetX;
        }

        public static Record getRoute(Object walker)
        {
            Record route;
            if(GameResources2.resourceState() <= 0)
                route = ((Walker) walker).route;
            else
                route = null;
            return route;
        }

        public static int getTargetY(Object walker)
        {
            int targetY;
            if(GameResources.loadState() > 0)
                targetY = ((Walker) walker).targetY;
            else
                targetY = 0;
            return targetY;
        }

        public static int[] getSteps()
        {
            int[] steps;
            if(StringTable.tableState() >= 0)
                steps = Walker.steps;
            else
                steps = null;
            return steps;
        }

        public static int[] getDistances()
        {
            int[] distances;
            if(StringTable.tableState() > 0)
                distances = Walker.distances;
            else
                distances = null;
            return distances;
        }

        /**
         * Keeps tracking while a target exists. It returns early only when the counter is nonzero
         * and the position is outside the target box; every other path falls through to the full
         * reset at the end.
         */
        public final void update()
        {
            if(StringConstants.getActorA(getMap(this)) != null || GameResources2.getPathB(getMap(this)) != null)
            {
                if(StringConstants.getActorA(getMap(this)) != null)
                {
                    targetX = StringTable.getLeft(StringConstants.getActorA(getMap(this)));
                    // The actor's target is its left value, with a quarter of its path width
                    // subtracted from its right value.
                    targetY = StringTable.getRight(StringConstants.getActorA(getMap(this))) - GameResources2.getPathWidth(StringConstants.getActorA(getMap(this))) / 4;
                } else
                if(GameResources2.getPathB(getMap(this)) != null)
                {
                    targetX = StringConstants.getPathX(GameResources2.getPathB(getMap(this)));
                    targetY = StaticAccessors.getPathY(GameResources2.getPathB(getMap(this))) - StaticAccessors.getHeightA(GameResources2.getPathB(getMap(this))) / 4;
                }
                // Both gaps are measured before either axis moves, so the shift choice uses the
                // old position on both axes.
                int dx = getTargetX(this) - AccessorHub.getTileX(this);
                int dy = getTargetY(this) - GameResources2.getTileY(this);
                int shift = 4;
                // Sums under 30 use shift 2 and sums under 60 use shift 3, so each step covers a
                // larger share of the gap. The sum is of absolute gaps, so direction does not matter.
                if(Math.abs(dx) + Math.abs(dy) < 30)
                    shift = 2;
                else
                if(Math.abs(dx) + Math.abs(dy) < 60)
                    shift = 3;
                // A gap of 1 to 4 in either direction snaps to the target; without the snap, a gap
                // of 3 with shift 4 gives 12 >> 4 = 0 and would move only through the carry.
                if(AccessorHub.getTileX(this) != getTargetX(this))
                    if(dx > 0 && dx < 5)
                        tileX = getTargetX(this);
                    else
                    if(dx < 0 && dx > -5)
                        tileX = getTargetX(this);
                    else
                    {
                        // The subtraction binds before the shift, so errX is the gap times 4. With
                        // a gap of 70 and shift 4, errX is 280, tileX moves 17 and 8 is kept as
                        // the carry. With no carry, shift 2 covers the whole gap in one step,
                        // shift 3 half of it and shift 4 a quarter.
                        errX = getTargetX(this) - AccessorHub.getTileX(this) << 2;
                        stepX = getStepX(this) + getErrX(this);
                        tileX = AccessorHub.getTileX(this) + (getStepX(this) >> (shift));
                        // Only the low shift bits, the part the shift dropped, carry over to the
                        // next update.
                        stepX = getStepX(this) & ((1 << shift) - 1);
                    }
                // The y axis repeats the x rule, using errY and stepY.
                if(GameResources2.getTileY(this) != getTargetY(this))
                {
                    if(dy > 0 && dy < 5)
                        tileY = getTargetY(this);
                    else
                    if(dy < 0 && dy > -5)
                        tileY = getTargetY(this);
                    else
                    {
                        errY = getTargetY(this) - GameResources2.getTileY(this) << 2;
                        stepY = getStepY(this) + getErrY(this);
                        tileY = GameResources2.getTileY(this) + (getStepY(this) >> shift);
                        stepY = getStepY(this) & ((1 << shift) - 1);
                    }
                }
                int minX;
                int maxX;
                int minY;
                int maxY;
                // The box is centred on the target, with half-extents of a quarter of the actor's
                // size and path width, or of the path's half and height.
                if(StringConstants.getActorA(getMap(this)) != null)
                {
                    minX = getTargetX(this) - StringConstants.getSizeA(StringConstants.getActorA(getMap(this)))/ 4;
                    maxX = getTargetX(this) + StringConstants.getSizeA(StringConstants.getActorA(getMap(this))) / 4;
                    minY = getTargetY(this) - GameResources2.getPathWidth(StringConstants.getActorA(getMap(this))) / 4;
                    maxY = getTargetY(this) + GameResources2.getPathWidth(StringConstants.getActorA(getMap(this))) / 4;
                } else
                if(GameResources2.getPathB(getMap(this)) != null)
                {
                    minX = getTargetX(this) - GameResources2.getPathHalf(GameResources2.getPathB(getMap(this))) / 4;
                    maxX = getTargetX(this) + GameResources2.getPathHalf(GameResources2.getPathB(getMap(this))) / 4;
                    minY = getTargetY(this) - StaticAccessors.getHeightA(GameResources2.getPathB(getMap(this))) / 4;
                    maxY = getTargetY(this) + StaticAccessors.getHeightA(GameResources2.getPathB(getMap(this))) / 4;
                } else
                {
                    minX = 0;
                    maxX = 0;
                    minY = 0;
                    maxY = 0;
                }
                // A counter of zero or below leaves delay unchanged.
                if(GameResources.getCounter(this) > 0)
                    delay = GameResources.getCounter(this) - 1;
                // A nonzero counter with the position outside the box keeps the chase going.
                // Reaching the box, or a zero counter, falls through to the reset.
                if(GameResources.getCounter(this) != 0 && (AccessorHub.getTileX(this) < minX || AccessorHub.getTileX(this) > maxX || GameResources2.getTileY(this) < minY || GameResources2.getTileY(this) > maxY))
                {
                    return;
                }
            }
            // Clears the map's next piece, zeroes all motion state and resets the map's route; the
            // path is reset only when the map reports ready.
            getMap(this).nextPiece = null;
            stepY = 0;
            stepX = 0;
            errY = 0;
            errX = 0;
            targetY = 0;
            targetX = 0;
            tileY = 0;
            tileX = 0;
            StaticAccessors.resetRoute(getMap(this));
            if(AccessorHub.isReady(getMap(this)))
                AccessorHub.resetPath(getMap(this));
        }

        /**
         * Uses the first bucket whose edges hold the offset, so an offset of 15 lies on an edge
         * and goes to bucket 0. An offset of 100 lies between 75 and 105, which gives bucket 4,
         * pattern entry 0 and step 6. Offsets outside 0 to 345 use bucket 0.
         */
        public final void draw( Painter g)
        {
            int offset = StringConstants.computeOffset(getTargetX(this) - AccessorHub.getTileX(this), -(getTargetY(this) - GameResources2.getTileY(this)));
            int j = 0;
            for(; ; j++)
            {
                if(j >= getDistances().length - 1)
                {
                    j = 0;
                    break;
                }
                if(offset >= getDistances()[j] && offset <= getDistances()[j + 1])
                {
                    if(j >= 16)
                        j = 0;
                    break;
                }
            }

            // Any exception while fetching the sprite or drawing it is swallowed, and that call
            // draws nothing.
            try
            {
                ConstantAccessors.drawSprite(g, StringConstants.getTable(getRoute(this))[getPattern()[j]], AccessorHub.getTileX(this), GameResources2.getTileY(this), getSteps()[j], 3);
            }
            catch(Exception ignored) { }
        }

        /**
         * delay starts at 0 and every motion field at 0, so the first update measures the gap from
         * position 0,0.
         */
        public Walker(Actor2 map, Record route)
        {
            delay = 0;
            this.route = null;
            this.map = map;
            this.route = route;
        }

        /**
         * After this the table getters return null until cinitclone fills the tables again.
         */
        public static void clears()
        {
            pattern = null;
            distances = null;
            steps = null;
        }
    }
