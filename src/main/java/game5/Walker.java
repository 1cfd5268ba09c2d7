/*
 * Builds and draws jagged lines from a start point to target points, made of steps whose direction
 * wobbles around the straight heading, plus short random spurs. pruneFar filters targets near an
 * end point, builds the shape and adds the walker to Math2.entities(). Each point is a State whose
 * kind gives the index of the point it links to in its segment, and render draws one line per
 * link. update rebuilds everything on odd frames and, in full mode, periodically moves the start
 * to the next target.
 */
package game5;

import game5.main.Clock;
import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;
import game5.main.Util;

public final class Walker extends game5.Entity
{
    /**
     * Index 0 colors every link, index 1 the extra lines of status -1 links; pruneFar overwrites
     * index 1.
     */
    private int[] colors;
    /**
     * Holds the vector passed to buildPath itself, so update's removals shrink the caller's list
     * too.
     */
    private game5.SynchronizedVector route;
    /**
     * One point list per target; segment i ends at target i and its links index into that same
     * list.
     */
    private game5.SynchronizedVector[] segments;
    /**
     * Stays null when buildPath got an empty list, which makes update add the walker to
     * Math2.pending() instead.
     */
    private game5.State anchor;
    /**
     * Clock.now() / 10 at the last move of the start; 0 lets the first move happen on the first
     * eligible frame.
     */
    private long lastTick;
    private boolean fullRebuild;
    private boolean ready;
    private int tickCount;
    private int phase;
    private int hits;
    /**
     * Link limit for one render in full, ready mode; render raises it by 7 at each cutoff.
     */
    private int countdown;
    
    public static void cinitclone() {
    }
    
    public Walker() {
        this.colors = new int[] { 16579837, 11188220 };
        this.route = new game5.SynchronizedVector();
        this.lastTick = 0L;
        this.fullRebuild = false;
        this.ready = true;
        this.tickCount = 0;
        this.phase = 0;
        this.hits = 0;
        this.countdown = 7;
    }
    
    /**
     * Removes each non-null target whose x differs from end by 100 or more or whose y differs by
     * 50 or more, so one 99 across and 49 down stays.
     */
    public static void pruneFar(final game5.SynchronizedVector v, final game5.State end, final int color) {
        final Walker p = new Walker();
        p.colors[1] = color;
        for (int i = 0; i < v.m_size; ++i) {
            final game5.State s = (game5.State)v.get(i);
            if (s != null && (GameStateGuards.abs(s.x - end.x) >= 100 || GameStateGuards.abs(s.y - end.y) >= 50)) {
                // Removing at i shifts the next element into slot i, so the index steps back to
                // test it.
                v.removeAt(i);
                --i;
            }
        }
        p.buildPath(v, end, true);
        Math2.entities().add(p);
    }
    
    /**
     * An empty list leaves route, anchor and segments unchanged. In full mode segment t starts at
     * target t-1, or at startState for t = 0; otherwise every segment starts at startState and
     * each target with status -1 is taken once, in random order.
     */
    private void buildPath(final game5.SynchronizedVector unorderedTargets, final game5.State startState, final boolean full) {
        if (unorderedTargets.m_size == 0) {
            return;
        }
        this.fullRebuild = full;
        if (!full) {
            // Orders targets by ascending x through pairwise swaps, keeping nextTarget equal to
            // what now sits in slot i.
            for (int i = 0; i < unorderedTargets.m_size - 1; ++i) {
                game5.State nextTarget = (game5.State)unorderedTargets.get(i);
                for (int j = i + 1; j < unorderedTargets.m_size; ++j) {
                    final game5.State otherState = (game5.State)unorderedTargets.get(j);
                    if (nextTarget.x > otherState.x) {
                        unorderedTargets.set(nextTarget, j);
                        unorderedTargets.set(otherState, i);
                        nextTarget = otherState;
                    }
                }
            }
        }
        this.route = unorderedTargets;
        this.anchor = startState;
        this.segments = new game5.SynchronizedVector[unorderedTargets.m_size];
        for (int i = 0; i < this.segments.length; ++i) {
            this.segments[i] = new game5.SynchronizedVector();
        }
        // kind -1 gives the start point no link, so render draws nothing from it.
        startState.kind = -1;
        this.segments[0].add(startState);
        for (int previousTargetIndex = -1, targetIndex = 0; targetIndex < unorderedTargets.m_size; ++targetIndex) {
            int previousX = startState.x;
            int previousY = startState.y;
            if (full && previousTargetIndex != -1) {
                final game5.State previousTarget = (game5.State)unorderedTargets.get(previousTargetIndex);
                previousX = previousTarget.x;
                previousY = previousTarget.y;
            }
            if (!full) {
                int targetCount = 0;
                for (int j = 0; j < unorderedTargets.m_size; ++j) {
                    if (((game5.State)unorderedTargets.get(j)).status == -1) {
                        ++targetCount;
                    }
                }
                previousTargetIndex = -1;
                if (targetCount != 0) {
                    // pick one of the not yet visited targets at random
                    final int chosen = Math2.random(targetCount);
                    int currentCount = 0;
                    for (int k = 0; k < unorderedTargets.m_size; ++k) {
                        final game5.State currentState = (game5.State)unorderedTargets.get(k);
                        if (currentState.status == -1) {
                            if (chosen == currentCount) {
                                currentState.status = 0;
                                previousTargetIndex = k;
                                break;
                            }
                            ++currentCount;
                        }
                    }
                }
            }
            else {
                ++previousTargetIndex;
            }
            // The first step links to the segment's last point: index 0, startState, in segment 0,
            // or -1, no link, in an empty segment.
            int nextIndex = this.segments[previousTargetIndex].m_size;
            final game5.State targetState = (game5.State)unorderedTargets.get(previousTargetIndex);
            final int targetX = targetState.x;
            final int targetY = targetState.y;
            final int startPX = previousX;
            final int deltaX = targetX - startPX;
            final int deltaY = targetY - previousY;
            final int targetDistance = Config.atan2(deltaX, -deltaY);
            final int branchStart = Math2.random(15) + 10;
            --nextIndex;
            int i = 0;
            while (true) {
                // Step i lies at distance branchStart * i from the segment start on a randomly
                // jittered heading; step 0 is the start itself, its offset being multiplied by 0.
                int angleVariation = 0;
                if (i != 0) {
                    angleVariation = targetDistance - 5 + Math2.random(10);
                }
                final int angle = Math2.toAngle(angleVariation);
                // The >> 10 divides by 1024: with branchStart 20, i = 3 and a cosine of 1024, the
                // x offset is 60.
                final int offsetX = branchStart * i * Util.cos(angle) >> 10;
                final int offsetY = -(branchStart * i * GameStateGuards.sin(angle)) >> 10;
                final game5.State branchState = new game5.State(startPX + offsetX, previousY + offsetY, nextIndex);
                this.segments[previousTargetIndex].add(branchState);
                final int currentDistance = Config.distance(startPX, previousY, startPX + offsetX, previousY + offsetY);
                final int directDistance = Config.distance(startPX, previousY, targetX, targetY);
                // For a target 100 away with steps of 20, points land at 0, 20, 40, 60 and 80, and
                // the loop ends at 80.
                if (currentDistance >= directDistance - 20) {
                    break;
                }
                ++i;
                ++nextIndex;
            }
        }
        // close every segment at its target and add short random spurs to its points
        for (int i = 0; i < this.segments.length; ++i) {
            final int pointCount = this.segments[i].m_size;
            final game5.State target = (game5.State)unorderedTargets.get(i);
            // The target links to the segment's last step, and a closing point at the target with
            // the same link and status -1 gets the extra highlight lines.
            target.kind = (byte)(this.segments[i].m_size - 1);
            target.status = -1;
            final game5.State closing = new game5.State(target.x, target.y, target.kind);
            closing.status = -1;
            this.segments[i].add(closing);
            // pointCount was read before the closing point was added, so spurs grow from steps 1
            // onward only, never from the closing point or other spurs.
            for (int k = 1; k < pointCount; ++k) {
                final game5.State base = (game5.State)this.segments[i].get(k);
                final int spurCount = Math2.random(2);
                for (int n = 0; n < spurCount; ++n) {
                    final int spurAngle = Math2.random(180) + 180;
                    final int spurLength = Math2.random(10) + 5;
                    final int cosine = Util.cos(Math2.toAngle(spurAngle));
                    final int offsetY = -(GameStateGuards.sin(Math2.toAngle(spurAngle)) * spurLength);
                    // Each spur links back to its base step k with status 0, so it is drawn in
                    // colors[0] only.
                    final game5.State spur = new game5.State((cosine * spurLength >> 10) + base.x, (offsetY >> 10) + base.y, k);
                    spur.status = 0;
                    this.segments[i].add(spur);
                }
            }
        }
    }
    
    @Override
    public final void update() {
        if (this.anchor == null) {
            Math2.pending().add(this);
            return;
        }
        try {
            if (Math2.frame() % 2 == 1) {
                // Marks every target unvisited and unlinked so buildPath's random choice sees them
                // all again.
                this.anchor.kind = -1;
                this.anchor.status = -1;
                for (int i = 0; i < this.route.m_size; ++i) {
                    final game5.State route = (game5.State)this.route.get(i);
                    route.status = -1;
                    route.kind = -1;
                }
                // In full, ready mode with more than one target left and over 30 units of
                // Clock.now() / 10 since the last move, the first target becomes the start and
                // leaves the route.
                if (this.fullRebuild && this.ready && this.route.m_size > 1 && Clock.now() / 10L - this.lastTick > 30L) {
                    this.lastTick = Clock.now() / 10L;
                    this.anchor = (game5.State)this.route.get(0);
                    this.route.removeAt(0);
                }
                this.buildPath(this.route, this.anchor, this.fullRebuild);
                // From the fifth rebuild on, each rebuild resets countdown to 7 and requeues the
                // walker.
                if (this.tickCount > 3) {
                    this.countdown = 7;
                    GameStateGuards.requeue(Math2.entities(), this);
                }
                ++this.tickCount;
            }
        }
        catch (Exception e) {
            // Exceptions are reported and not rethrown, so the frame goes on.
            Util.report(e);
        }
    }
    
    @Override
    public final void render(final game5.Painter graphics) {
        this.hits = 0;
        ++this.phase;
        if (this.phase >= 12) {
            this.phase = 0;
        }
        if (this.segments == null) {
            return;
        }
        for (int i = 0; i < this.segments.length; ++i) {
            for (int k = 0; k < this.segments[i].m_size; ++k) {
                final game5.State s = (game5.State)this.segments[i].get(k);
                // A negative kind means no link, and a kind at or past the segment size would
                // index beyond the list.
                if (s.kind < 0) {
                    continue;
                }
                if (s.kind >= this.segments[i].m_size) {
                    continue;
                }
                final game5.State end = (game5.State)this.segments[i].get(s.kind);
                if (StringTable.isVisible(s.x, s.y) && StringTable.isVisible(end.x, end.y)) {
                    Util.setColor(graphics, this.colors[0]);
                    StringTable.drawLine(graphics, s.x, s.y, end.x, end.y);
                    // Status -1 links get a colors[1] line shifted by -1 in x, plus one shifted by
                    // +1 in full, ready mode.
                    if (s.status == -1) {
                        Util.setColor(graphics, this.colors[1]);
                        StringTable.drawLine(graphics, s.x - 1, s.y, end.x - 1, end.y);
                        if (this.fullRebuild && this.ready) {
                            StringTable.drawLine(graphics, s.x + 1, s.y, end.x + 1, end.y);
                        }
                    }
                }
                // Every linked point counts, drawn or not: with countdown 7 one render stops at 7
                // links, the next at 14, unless update resets it.
                if (this.fullRebuild && this.ready) {
                    ++this.hits;
                    if (this.hits >= this.countdown) {
                        this.countdown += 7;
                        return;
                    }
                }
            }
        }
    }
    
    public static void clears() {
    }
    
    static {
        game5.Static.regClass(91);
        cinitclone();
    }
}
