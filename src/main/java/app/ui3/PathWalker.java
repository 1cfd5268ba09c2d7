/*
 * Builds and animates a jagged, branching path. spawn filters the given points and calls build,
 * which gives each point a group of jittered steps leading to it, links each step to the one
 * before it, and adds short side branches. update rebuilds the figure on odd ticks, and in fixed
 * mode it regularly turns the first point into the new start. draw renders each linked pair in the
 * groups as a line.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main.ArrayUtil2;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class PathWalker
extends Actor {
    /**
     * Index 0 colors every segment; index 1, set from spawn's color, colors the extra offset
     * lines.
     */
    private int[] colors = new int[]{16579837, 11188220};
    private SyncVector path = new SyncVector();
    /**
     * Parallel to path: group z holds the steps towards point z, a copy of that point and its side
     * branches.
     */
    private SyncVector[] groups;
    private GameStrings target;
    private long lastShift = 0L;
    private boolean fixed = false;
    private boolean active = true;
    private int frame = 0;
    private int step = 0;
    private int count = 0;
    /**
     * In fixed, active mode draw stops after this many segments and raises it by 7 each time it is
     * reached.
     */
    private int limit = 7;

    static {
        Static.regClass(91);
        PathWalker.cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Keeps only points within 100 units in x and 50 in y of the origin; a point 120 to the right
     * is removed.
     */
    public static void spawn(SyncVector points, GameStrings origin, int color) {
        PathWalker walker = new PathWalker();
        walker.colors[1] = color;
        // drop points that lie too far from the origin
        for (int i = 0; i < StringConstants.size(points); ++i) {
            GameStrings p = (GameStrings)StaticValues.get(points, i);
            // The removal shifts later points down by one, so the index steps back to check the
            // point that took this place.
            if (p == null || StaticValues.abs(ArrayUtil.getX(p) - ArrayUtil.getX(origin)) < 100 && StaticValues.abs(ArrayUtil2.getY(p) - ArrayUtil2.getY(origin)) < 50) continue;
            StringTables.removeAt(points, i);
            --i;
        }
        walker.build(points, origin, true);
        StaticAccessors.add(ArrayUtil.getActorList(), walker);
    }

    /**
     * Returns at once on an empty list, leaving target unset. Otherwise the list object itself
     * becomes path.
     */
    private void build(SyncVector points, GameStrings start, boolean linear) {
        int current;
        if (StringConstants.size(points) == 0) {
            return;
        }
        this.fixed = linear;
        if (!linear) {
            // order the points by x
            for (int z = StringConstants.size(points), i = 0; i < z - 1; ++i) {
                GameStrings p = (GameStrings)StaticValues.get(points, i);
                for (int j = i + 1; j < z; ++j) {
                    GameStrings n = (GameStrings)StaticValues.get(points, j);
                    // Whenever a later point has a smaller x the two swap, so pass i leaves the
                    // smallest remaining x at index i; p follows the swapped-in point.
                    if (ArrayUtil.getX(p) > ArrayUtil.getX(n)) {
                        ArrayUtil.setAt(points, p, j);
                        ArrayUtil.setAt(points, n, i);
                        p = n;
                    }
                }
            }
        }
        this.path = points;
        this.target = start;
        this.groups = new SyncVector[StringConstants.size(points)];
        for (int i = 0; i < this.groups.length; ++i) {
            this.groups[i] = new SyncVector();
        }
        start.next = -1;
        StaticAccessors.add(this.groups[0], start);
        current = -1;
        for (int w = 0; w < StringConstants.size(points); ++w) {
            int x = ArrayUtil.getX(start);
            int y = ArrayUtil2.getY(start);
            // A leg starts at the start point, but in linear mode every leg after the first starts
            // at the previous target.
            if (linear && current != -1) {
                GameStrings l = (GameStrings)StaticValues.get(points, current);
                x = ArrayUtil.getX(l);
                y = ArrayUtil2.getY(l);
            }
            if (!linear) {
                // pick one of the points not yet reached at random
                int n = 0;
                for (int i = 0; i < StringConstants.size(points); ++i) {
                    // State -1 marks a point not yet chosen; the chosen one is marked 0 so later
                    // legs skip it.
                    if (StringConstants.getState((GameStrings)StaticValues.get(points, i)) != -1) continue;
                    ++n;
                }
                current = -1;
                if (n != 0) {
                    int c = ArrayUtil.randomInt(n);
                    n = 0;
                    for (int i = 0; i < StringConstants.size(points); ++i) {
                        GameStrings point = (GameStrings)StaticValues.get(points, i);
                        if (StringConstants.getState(point) != -1) continue;
                        if (c == n) {
                            point.state = 0;
                            current = i;
                            break;
                        }
                        ++n;
                    }
                }
            } else {
                ++current;
            }
            // t is the group's size before this leg, so the first step links to index t-1, the
            // last point already there (the start point in group 0), or to -1 in an empty group.
            int t = StringConstants.size(this.groups[current]);
            GameStrings c = (GameStrings)StaticValues.get(points, current);
            int l = StringTables.atan2(ArrayUtil.getX(c) - x, -(ArrayUtil2.getY(c) - y));
            int d = 10 + ArrayUtil.randomInt(15);
            int index = t - 1;
            int f = 0;
            // walk towards the point in jittered steps until it is reached
            do {
                int g = 0;
                // Step 0 has length d*0, so it sits on the leg's start; later steps use heading l
                // with a random offset starting at -5.
                if (f != 0) {
                    g = l - 5 + ArrayUtil.randomInt(10);
                }
                g = ArrayUtil.toRadians(g);
                // Shifting by 10 divides the fixed-point cosine and sine products by 1024; y is
                // negated to match the negated dy passed to atan2.
                int m = d * f * StaticAccessors.cos(g) >> 10;
                int h = -(StaticValues.sin(g) * (d * f)) >> 10;
                GameStrings point = new GameStrings(x + m, y + h, index);
                StaticAccessors.add(this.groups[current], point);
                // Stops at the first step whose squared distance is within 20 of the target's; for
                // a target 30 units away (900) that is the first step reaching 880.
                if (StringTables.distanceSq(x, y, x + m, y + h) >= StringTables.distanceSq(x, y, ArrayUtil.getX(c), ArrayUtil2.getY(c)) - 20) break;
                ++f;
                ++index;
            } while (true);
        }
        int z = 0;
        while (z < this.groups.length) {
            int h = StringConstants.size(this.groups[z]);
            GameStrings p = (GameStrings)StaticValues.get(points, z);
            // Links the target to its group's last step and appends a copy with the same link, so
            // every group ends on its target.
            p.next = (byte)(StringConstants.size(this.groups[z]) - 1);
            p.state = -1;
            GameStrings np = new GameStrings(ArrayUtil.getX(p), ArrayUtil2.getY(p), StringConstants.getNext(p));
            np.state = -1;
            StaticAccessors.add(this.groups[z], np);
            // add short random side branches
            for (int k = 1; k < h; ++k) {
                GameStrings pp = (GameStrings)StaticValues.get(this.groups[z], k);
                int m = ArrayUtil.randomInt(2);
                for (int i = 0; i < m; ++i) {
                    // Each branch points at an angle of at least 180, is at least 5 units long and
                    // links back to step k; h was read before the copy was appended, so only the
                    // leg's steps get branches.
                    int q = 180 + ArrayUtil.randomInt(180);
                    int p2 = 5 + ArrayUtil.randomInt(10);
                    int d = StaticAccessors.cos(ArrayUtil.toRadians(q));
                    int b = -(StaticValues.sin(ArrayUtil.toRadians(q)) * p2);
                    d = d * p2 >> 10;
                    b >>= 10;
                    np = new GameStrings(d + ArrayUtil.getX(pp), b + ArrayUtil2.getY(pp), k);
                    np.state = 0;
                    StaticAccessors.add(this.groups[z], np);
                }
            }
            ++z;
        }
    }

    @Override
    public final void update() {
        // A null target means build returned on an empty list.
        if (this.target == null) {
            StaticAccessors.add(ArrayUtil.getIdleList(), this);
            return;
        }
        try {
            // Work runs only on ticks where tick()%2 is 1, so frame counts only those ticks.
            if (ArrayUtil.tick() % 2 != 1) return;
            this.target.next = -1;
            this.target.state = -1;
            int i = 0;
            while (i < StringConstants.size(this.path)) {
                GameStrings point = (GameStrings)StaticValues.get(this.path, i);
                point.state = -1;
                point.next = -1;
                ++i;
            }
            // With two or more points in fixed, active mode, once more than 30 units of
            // currentTime()/10 have passed, the first point leaves path and becomes the start.
            if (this.fixed && this.active && StringConstants.size(this.path) > 1 && ArrayUtil2.currentTime() / 10L - this.lastShift > 30L) {
                this.lastShift = ArrayUtil2.currentTime() / 10L;
                this.target = (GameStrings)StaticValues.get(this.path, 0);
                StringTables.removeAt(this.path, 0);
            }
            this.build(this.path, this.target, this.fixed);
            // On the fifth counted tick (frame 4) the walker leaves the actor list.
            if (this.frame > 3) {
                this.limit = 7;
                StaticValues.remove(ArrayUtil.getActorList(), this);
            }
            ++this.frame;
        }
        catch (Exception e) {
            StaticAccessors.report(e);
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        // count restarts on each draw, so with limit at 7 the first draw shows 7 segments and the
        // next shows 14.
        this.count = 0;
        ++this.step;
        if (this.step >= 12) {
            this.step = 0;
        }
        if (this.groups == null) return;
        int i = 0;
        while (i < this.groups.length) {
            int j = 0;
            while (j < StringConstants.size(this.groups[i])) {
                GameStrings point = (GameStrings)StaticValues.get(this.groups[i], j);
                // Links that are -1 or beyond the group are skipped and are not counted toward
                // limit.
                if (StringConstants.getNext(point) < 0) {
                    ++j;
                    continue;
                }
                if (StringConstants.getNext(point) >= StringConstants.size(this.groups[i])) {
                    ++j;
                    continue;
                }
                GameStrings p2 = (GameStrings)StaticValues.get(this.groups[i], StringConstants.getNext(point));
                if (StringConstants.isValidPoint(ArrayUtil.getX(point), ArrayUtil2.getY(point)) && StringConstants.isValidPoint(ArrayUtil.getX(p2), ArrayUtil2.getY(p2))) {
                    StaticAccessors.setColor(g, this.colors[0]);
                    StringConstants.drawLine(g, ArrayUtil.getX(point), ArrayUtil2.getY(point), ArrayUtil.getX(p2), ArrayUtil2.getY(p2));
                    // Points with state -1, such as each target after build, get a second line one
                    // unit left, plus one unit right in fixed, active mode.
                    if (StringConstants.getState(point) == -1) {
                        StaticAccessors.setColor(g, this.colors[1]);
                        StringConstants.drawLine(g, ArrayUtil.getX(point) - 1, ArrayUtil2.getY(point), ArrayUtil.getX(p2) - 1, ArrayUtil2.getY(p2));
                        if (this.fixed && this.active) {
                            StringConstants.drawLine(g, ArrayUtil.getX(point) + 1, ArrayUtil2.getY(point), ArrayUtil.getX(p2) + 1, ArrayUtil2.getY(p2));
                        }
                    }
                }
                if (this.fixed && this.active) {
                    ++this.count;
                    // reveal the path a few segments more on each pass
                    if (this.count >= this.limit) {
                        this.limit += 7;
                        return;
                    }
                }
                ++j;
            }
            ++i;
        }
    }

    public static void clears() {
    }
}
