/*
 * Builds and animates a branching line drawing that grows from an anchor point toward a list of
 * target points. removeDistant drops targets far from a reference, lays out the rest and adds the
 * trail to ValueAccessors.getList(). layoutPoints fills one vector per target with jittered line
 * points and short side branches, where points record the index of an earlier point in the same
 * vector. On odd frames tick requests a fresh layout and, in simple mode, moves the anchor along
 * the targets, while draw connects points to their recorded points. Fields are read through static
 * accessors whose flag checks can return a default instead.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import game4.main.GuardValues;
import app.main3.StaticValues;
import game4.main.StringScanner;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class ParticleTrail extends TrailBase {
    
    /**
     * Two colours used by draw: index 0 for every connecting line, index 1 for the extra lines
     * beside points whose state is -1; removeDistant replaces index 1 with its colorSeed.
     */
    private int[] seeds = {16579837, 11188220};
    /**
     * Target points given to the last non-empty layout; tick removes from their front in simple
     * mode and lays them out again.
     */
    private SyncVector points = new SyncVector();
    /**
     * One vector per target point, rebuilt by each non-empty layout; null until the first layout,
     * which draw checks for.
     */
    private SyncVector[] groups;
    /**
     * Start of the trail; while it is null, tick puts the trail on the pending list instead of
     * updating it.
     */
    private Bounds anchor;
    
    /**
     * Time of the last anchor move, in currentTimeMillis()/10 units.
     */
    private long lastTime = 0L;
    private boolean simple = false;
    private boolean ready = true;
    /**
     * Counts odd-frame updates; once it exceeds 3, each update resets limit and schedules the
     * trail.
     */
    private int tickCount = 0;
    private int phase = 0;
    /**
     * hits counts linked points visited in the current draw; in simple ready mode limit caps them,
     * starting at 7 and growing by 7 each time the cap is reached.
     */
    private int hits = 0;
    private int limit = 7;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {}

    // Creates a trail through the points near refBounds and registers it
    public static void removeDistant(SyncVector pts, Bounds refBounds, int colorSeed) {
        ParticleTrail trail = new ParticleTrail();
        // Only the second colour comes from colorSeed; the first keeps its field default.
        getSeeds(trail)[1] = colorSeed;
        
        // Filter out points too far from reference
        for (int i = 0; i < StringScanner.size(pts); i++) {
            Bounds point = (Bounds) GameMain.getAt(pts, i);
            
            // Null entries are left in the list untouched.
            if (point != null) {
                int dx = GameMain.abs(ValueAccessors.getX(point) - ValueAccessors.getX(refBounds));
                int dy = GameMain.abs(StaticValues.getY(point) - StaticValues.getY(refBounds));
                
                // Remove points beyond max distance threshold
                if (dx >= 100 || dy >= 50) {
                    // Removal shifts later points down one slot, so i steps back to examine the
                    // point that moved in; otherwise it would be skipped. The caller's list itself
                    // shrinks. Example: reference at (200,100), a point at (290,140) gives dx 90
                    // and dy 40 and stays, while (300,100) gives dx 100 and is removed.
                    StringTable.removeAt(pts, i);
                    i--;
                }
            }
        }
        
        // Flattened layout visits the targets in list order, each segment starting where the
        // previous one ended; the trail joins the list only after layout.
        callLayoutPoints(trail, pts, refBounds, true);
        GameState.add(ValueAccessors.getList(), trail);
    }

    /**
     * Rebuilds groups in three stages: an optional sort by x, a jittered line from a start point
     * toward each target, then a copy of the target and random side branches per group. An empty
     * list returns before any field changes, keeping the previous layout. In flattened mode
     * targets are taken in list order; otherwise each pass picks at random among targets whose
     * state is -1 and marks the pick 0. Either way groups[k] holds the line toward inputPoints[k].
     */
    private void layoutPoints(SyncVector inputPoints, Bounds origin, boolean flatten) {
        if (StringScanner.size(inputPoints) == 0) {
            return;
        }
        
        this.simple = flatten;
        
        // Sort points by x coordinate
        if (!flatten) {
            int count = StringScanner.size(inputPoints);
            for (int i = 0; i < count - 1; i++) {
                Bounds current = (Bounds) GameMain.getAt(inputPoints, i);
                for (int j = i + 1; j < count; j++) {
                    Bounds next = (Bounds) GameMain.getAt(inputPoints, j);
                    if (ValueAccessors.getX(current) > ValueAccessors.getX(next)) {
                        ValueAccessors.setAt(inputPoints, current, j);
                        ValueAccessors.setAt(inputPoints, next, i);
                        // Exchange sort: after a swap current becomes the smaller point, so later
                        // j compare against the new occupant of slot i, which ends up holding the
                        // smallest x of slots i to count-1.
                        current = next;
                    }
                }
            }
        }
        
        // The caller's list object itself is kept, so tick later works on the same list.
        points = inputPoints;
        anchor = origin;
        
        // Initialize groups array
        groups = new SyncVector[StringScanner.size(inputPoints)];
        for (int i = 0; i < getGroups(this).length; i++) {
            getGroups(this)[i] = new SyncVector();
        }
        
        // Anchor point is first in first group
        origin.parent = (byte) -1;
        GameState.add(getGroups(this)[0], origin);
        
        // Stays -1 until a target is chosen, so the first flattened segment starts at origin.
        int lastGroupIndex = -1;
        
        // Grow a path towards each point
        for (int i = 0; i < StringScanner.size(inputPoints); i++) {
            int startX = ValueAccessors.getX(origin);
            int startY = StaticValues.getY(origin);
            
            // From the second target on, a flattened segment starts at the previous target.
            if (flatten && lastGroupIndex != -1) {
                Bounds lastPoint = (Bounds) GameMain.getAt(inputPoints, lastGroupIndex);
                startX = ValueAccessors.getX(lastPoint);
                startY = StaticValues.getY(lastPoint);
            }
            
            // Pick a random unmarked point (only in non-flattened mode)
            if (!flatten) {
                int activeCount = 0;
                for (int j = 0; j < StringScanner.size(inputPoints); j++) {
                    Bounds p = (Bounds) GameMain.getAt(inputPoints, j);
                    if (StringScanner.getState(p) == -1) {
                        activeCount++;
                    }
                }
                
                // Reset before the random pick so a stale index from the previous pass is not
                // reused.
                lastGroupIndex = -1;
                if (activeCount != 0) {
                    // Selects the randomTarget-th unmarked point in list order; example: states
                    // -1, 0, -1 with randomTarget 1 select index 2.
                    int randomTarget = ValueAccessors.nextInt(activeCount);
                    int currentCount = 0;
                    for (int j = 0; j < StringScanner.size(inputPoints); j++) {
                        Bounds p = (Bounds) GameMain.getAt(inputPoints, j);
                        if (StringScanner.getState(p) == -1) {
                            if (randomTarget == currentCount) {
                                lastGroupIndex = j;
                                // State 0 keeps this target from being picked again in this
                                // layout.
                                p.state = (short) 0;
                                break;
                            }
                            currentCount++;
                        }
                    }
                }
            } else {
                // Sequential order: pass i grows toward inputPoints[i].
                lastGroupIndex++;
            }
            
            Bounds target = (Bounds) GameMain.getAt(inputPoints, lastGroupIndex);
            
            int currentDist = 0;
            int maxDist = StringScanner.size(getGroups(this)[lastGroupIndex]);
            int targetAngle = StringTable.combineGeo(
                ValueAccessors.getX(target) - startX,
                -(StaticValues.getY(target) - startY)
            );
            // Spacing between successive line points, 10 plus nextInt(15), fixed for this segment.
            int stepSize = ValueAccessors.nextInt(0xF) + 10;
            // maxDist becomes size-1, the index each new point links to: the first new point links
            // to the group's last element (the origin in group 0) or to -1 in an empty group,
            // which draw skips; it then rises with every added point so each links to the one
            // before.
            maxDist--;
            
            // Grow line segment from start to target
            while (true) {
                int angle = 0;
                
                // The first point sits at the start, later ones deviate slightly from the target direction
                if (currentDist != 0) {
                    angle = targetAngle - 5 + ValueAccessors.nextInt(10);
                }
                
                int angleIdx = ValueAccessors.toTableIndex(angle);
                
                // The offset grows linearly with currentDist: the table value is scaled by
                // stepSize*currentDist and shifted right by 10, dividing by 1024 rounding down.
                // Example: stepSize 15 at currentDist 2 gives 30 times the table value over 1024.
                // dy is negated to match the negated y used for targetAngle.
                int dx = (currentDist * stepSize * GameState.cos(angleIdx)) >> 10;
                int dy = -(GameMain.sin(angleIdx) * (stepSize * currentDist)) >> 10;
                
                Bounds newPoint = new Bounds(startX + dx, startY + dy, maxDist);
                GameState.add(getGroups(this)[lastGroupIndex], newPoint);
                
                int currentDistFromOrigin = StringTable.computeGeo(startX, startY, startX + dx, startY + dy);
                int targetDistFromOrigin = StringTable.computeGeo(startX, startY, ValueAccessors.getX(target), StaticValues.getY(target));
                
                // Growth stops once computeGeo from the start to the newest point is within 20 of
                // computeGeo from the start to the target; at least one point is always added, at
                // the start itself, because currentDist is 0 on the first pass.
                if (currentDistFromOrigin < targetDistFromOrigin - 20) {
                    currentDist++;
                    maxDist++;
                } else {
                    break;
                }
            }
        }
        
        // Create branching trails from each group's points
        for (int i = 0; i < getGroups(this).length; i++) {
            // Size is taken before the copy is added, so branches sprout only from line points,
            // and j starting at 1 leaves index 0 without branches.
            int groupDepth = StringScanner.size(getGroups(this)[i]);
            
            Bounds branchPoint = (Bounds) GameMain.getAt(inputPoints, i);
            // The target links to its group's last line point and goes back to state -1 so a later
            // layout can pick it again.
            branchPoint.parent = (byte) (StringScanner.size(getGroups(this)[i]) - 1);
            branchPoint.state = (short) -1;
            
            Bounds copy = new Bounds(
                ValueAccessors.getX(branchPoint),
                StaticValues.getY(branchPoint),
                StringScanner.getParent(branchPoint)
            );
            // The copy ends the group at the target's position with the same link; state -1 makes
            // draw add the second-colour lines beside it.
            copy.state = (short) -1;
            GameState.add(getGroups(this)[i], copy);
            
            for (int j = 1; j < groupDepth; j++) {
                Bounds parent = (Bounds) GameMain.getAt(getGroups(this)[i], j);
                // Each line point gets nextInt(2) side branches.
                int branchCount = ValueAccessors.nextInt(2);
                
                for (int k = 0; k < branchCount; k++) {
                    // Angle is 180 plus nextInt(180) (0xB4 is 180); length is 5 plus nextInt(10).
                    int branchAngle = ValueAccessors.nextInt(0xB4) + 180;
                    int branchLength = ValueAccessors.nextInt(10) + 5;
                    
                    // bx holds only the cosine and is multiplied by branchLength in the
                    // constructor call, while by already includes it, so both coordinates become
                    // table value times length shifted right by 10.
                    int bx = GameState.cos(ValueAccessors.toTableIndex(branchAngle));
                    int by = -(GameMain.sin(ValueAccessors.toTableIndex(branchAngle)) * branchLength);
                    
                    Bounds child = new Bounds(
                        (bx * branchLength >> 10) + ValueAccessors.getX(parent),
                        (by >> 10) + StaticValues.getY(parent),
                        j
                    );
                    // Children link to line point j with state 0, so draw gives them only the
                    // single first-colour line.
                    child.state = (short) 0;
                    GameState.add(getGroups(this)[i], child);
                }
            }
        }
    }

    // Guarded field accessors and layout call
    public static int getLimit(Object o) {
        // Returns limit when RuntimeChecks.flag() is zero or more, else 0; each getter below
        // follows this pattern with its own flag source and comparison, falling back to 0, false
        // or null.
        int limit;
        if (RuntimeChecks.flag() >= 0) {
            limit = ((ParticleTrail) o).limit;
        } else {
            limit = 0;
        }
        return limit;
    }

    /**
     * Runs layoutPoints only when GameMain.flag() is positive; otherwise nothing changes and
     * groups keep their previous value.
     */
    public static void callLayoutPoints(Object trail, Object pointList, Object origin, boolean flatten) {
        if (GameMain.flag() > 0) {
            ((ParticleTrail) trail).layoutPoints((SyncVector) pointList, (Bounds) origin, flatten);
        }
    }

    public static boolean isSimple(Object o) {
        boolean simple;
        if (StaticValues.flag() > 0) {
            simple = ((ParticleTrail) o).simple;
        } else {
            simple = false;
        }
        return simple;
    }

    public static boolean isReady(Object o) {
        boolean ready;
        // Inverted test: ready is read when GameState.flag() is zero or less.
        if (GameState.flag() <= 0) {
            ready = ((ParticleTrail) o).ready;
        } else {
            ready = false;
        }
        return ready;
    }

    public static int getPhase(Object o) {
        int phase;
        if (ValueAccessors.flag() > 0) {
            phase = ((ParticleTrail) o).phase;
        } else {
            phase = 0;
        }
        return phase;
    }

    public static long getLastTime(Object o) {
        long lastTime;
        if (StaticValues.flag() > 0) {
            lastTime = ((ParticleTrail) o).lastTime;
        } else {
            lastTime = 0L;
        }
        return lastTime;
    }

    public static int[] getSeeds(Object o) {
        int[] seeds;
        if (GuardValues.flag() < 0) {
            seeds = ((ParticleTrail) o).seeds;
        } else {
            seeds = null;
        }
        return seeds;
    }

    public static Bounds getAnchor(Object o) {
        Bounds anchor;
        if (StaticValues.flag() >= 0) {
            anchor = ((ParticleTrail) o).anchor;
        } else {
            anchor = null;
        }
        return anchor;
    }

    public static int getTickCount(Object o) {
        int tickCount;
        if (GuardValues.flag() <= 0) {
            tickCount = ((ParticleTrail) o).tickCount;
        } else {
            tickCount = 0;
        }
        return tickCount;
    }

    public static SyncVector getPoints(Object o) {
        SyncVector points;
        if (RuntimeChecks.flag() >= 0) {
            points = ((ParticleTrail) o).points;
        } else {
            points = null;
        }
        return points;
    }

    public static SyncVector[] getGroups(Object o) {
        SyncVector[] groups;
        if (StaticValues.flag() > 0) {
            groups = ((ParticleTrail) o).groups;
        } else {
            groups = null;
        }
        return groups;
    }

    public static int getHits(Object o) {
        int hits;
        if (StringScanner.flag() < 0) {
            hits = ((ParticleTrail) o).hits;
        } else {
            hits = 0;
        }
        return hits;
    }

    /**
     * Work happens only on odd frames; exceptions go to GameState.logError rather than being
     * thrown.
     */
    @Override
    public final void tick() {
        // The trail is added to the pending list on every tick while the anchor is null.
        if (getAnchor(this) == null) {
            GameState.add(ValueAccessors.getPendingList(), this);
            return;
        }
        
        try {
            if (ValueAccessors.frame() % 2 == 1) {
                // All marks return to -1 so the next layout treats every target as unpicked.
                getAnchor(this).parent = (byte) -1;
                getAnchor(this).state = (short) -1;
                
                for (int i = 0; i < StringScanner.size(getPoints(this)); i++) {
                    Bounds point = (Bounds) GameMain.getAt(getPoints(this), i);
                    point.state = (short) -1;
                    point.parent = (byte) -1;
                }
                
                // Move the anchor onto the first point when simple and ready
                if (isSimple(this) && isReady(this) && StringScanner.size(getPoints(this)) > 1) {
                    // Example: with the last move at 1000 units, 1031 moves the anchor and 1030
                    // does not.
                    long currentTime = StaticValues.currentTimeMillis() / 10L;
                    
                    if (currentTime - getLastTime(this) > 30L) {
                        // The anchor becomes the first target, which leaves the list, so the trail
                        // shortens by one target per move; the size check above keeps at least
                        // one.
                        lastTime = StaticValues.currentTimeMillis() / 10L;
                        
                        anchor = (Bounds) GameMain.getAt(getPoints(this), 0);
                        StringTable.removeAt(getPoints(this), 0);
                    }
                }
                
                // Every odd frame rebuilds the whole layout, so jitter and branches change each
                // time.
                callLayoutPoints(this, getPoints(this), getAnchor(this), isSimple(this));
                
                // From the fifth update on (tickCount 4 or more), limit returns to 7 and the trail
                // is scheduled on every update.
                if (getTickCount(this) > 3) {
                    limit = 7;
                    GameMain.schedule(ValueAccessors.getList(), this);
                }
                
                tickCount = getTickCount(this) + 1;
            }
        } catch (Exception e) {
            GameState.logError(e);
        }
    }

    /**
     * Draws a line from each point to the point its parent index names, only with both ends on
     * screen. Lines use seeds[0]; points with state -1 get a second-colour line one pixel left,
     * and in simple ready mode one pixel right as well.
     */
    @Override
    public final void draw(Graphics3 g) {
        // hits counts per frame, so it restarts at zero.
        hits = 0;
        
        int nextPhase = getPhase(this) + 1;
        phase = nextPhase;
        // phase cycles 0 to 11: reaching 12 wraps to 0.
        if (nextPhase >= 12) {
            phase = 0;
        }
        
        if (getGroups(this) == null) return;
        
        for (int i = 0; i < getGroups(this).length; i++) {
            for (int j = 0; j < StringScanner.size(getGroups(this)[i]); j++) {
                Bounds current = (Bounds) GameMain.getAt(getGroups(this)[i], j);
                
                // Parent indexes outside 0 to size-1, such as the origin's -1, are skipped.
                if (StringScanner.getParent(current) >= 0
                        && StringScanner.getParent(current) < StringScanner.size(getGroups(this)[i])) {
                    Bounds parent = (Bounds) GameMain.getAt(getGroups(this)[i], StringScanner.getParent(current));
                    
                    if (StringScanner.isOnScreen(ValueAccessors.getX(current), StaticValues.getY(current)) &&
                        StringScanner.isOnScreen(ValueAccessors.getX(parent), StaticValues.getY(parent))) {
                        
                        GameState.setColor(g, getSeeds(this)[0]);
                        StringScanner.drawLine(g,
                            ValueAccessors.getX(current),
                            StaticValues.getY(current),
                            ValueAccessors.getX(parent),
                            StaticValues.getY(parent)
                        );
                        
                        if (StringScanner.getState(current) == -1) {
                            GameState.setColor(g, getSeeds(this)[1]);
                            StringScanner.drawLine(g,
                                ValueAccessors.getX(current) - 1,
                                StaticValues.getY(current),
                                ValueAccessors.getX(parent) - 1,
                                StaticValues.getY(parent)
                            );
                            
                            if (isSimple(this) && isReady(this)) {
                                StringScanner.drawLine(g,
                                    ValueAccessors.getX(current) + 1,
                                    StaticValues.getY(current),
                                    ValueAccessors.getX(parent) + 1,
                                    StaticValues.getY(parent)
                                );
                            }
                        }
                    }
                    
                    // In simple ready mode drawing stops after limit linked points, counted on
                    // screen or not, and the next frame allows 7 more. Example: limit 7 stops at
                    // the 7th and sets 14; tick resets it to 7 once its count exceeds 3.
                    if (isSimple(this) && isReady(this)) {
                        hits = getHits(this) + 1;
                        if (getHits(this) >= getLimit(this)) {
                            limit = getLimit(this) + 7;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty, unlike TrailBase.clears, which nulls the shared vectors.
     */
    public static void clears() {}
}
