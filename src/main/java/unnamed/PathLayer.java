/*
 * Builds and draws branching line paths that run from an origin point to a set of target points.
 * create filters the targets, plans the paths and registers the layer in MathUtil.getLayers().
 * plan fills one vector of Points per target, and each point names, through getIndex(), an earlier
 * point in the same vector to connect to. On odd ticks update resets every target's markers, can
 * move the origin onto the next target, and replans. After five replans it removes itself. draw
 * renders the links, and in sequential mode it reveals seven more links on each call.
 */
package unnamed;

import main.MathUtil;

public final class PathLayer extends Layer {

    /**
     * Colour 0 outlines every link. Colour 1 is replaced by create's argument and draws the extra
     * offset strokes for points whose group is -1.
     */
    private int[] colors = new int[] {0xFCFCFD, 0xAAB7FC};
    private SynchronizedVector points = new SynchronizedVector();
    /**
     * One path per target: groups[k] holds the points leading to points[k] and its twigs, and
     * groups[0] also starts with the origin.
     */
    private SynchronizedVector[] groups;
    private Point origin;
    private long lastTick = 0L;
    private boolean sorted = false;
    private boolean active = true;
    private int frame = 0;
    private int slot = 0;
    private int hits = 0;
    /**
     * Number of links draw shows in sequential mode; it grows by 7 on each call and is reset
     * before removal.
     */
    private int phase = 7;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void create(SynchronizedVector points, Point origin, int color) {
        PathLayer pl = new PathLayer();
        pl.colors[1] = color;
        // Drop targets that are too far away from the origin
        for(int k = 0; k < points.size(); k++) {
            Point p = (Point) points.get(k);
            if(p != null && (MathUtil.abs(p.getX() - origin.getX()) >= 100 || MathUtil.abs(p.getY() - origin.getY()) >= 50)) {
                points.remove(k);
                k--;
            }
        }
        pl.plan(points, origin, true);
        MathUtil.getLayers().add(pl);
    }

    private void plan(SynchronizedVector points, Point origin, boolean sorted) {
        if(points.size() == 0) { return; }
        this.sorted = sorted;
        if(!sorted) {
            // Order the targets by x
            int count = points.size();
            for(int k = 0; k < count - 1; k++) {
                Point small = (Point) points.get(k);
                for(int j = k + 1; j < count; j++) {
                    Point next = (Point) points.get(j);
                    if(small.getX() > next.getX()) {
                        points.set(small, j);
                        points.set(next, k);
                        small = next;
                    }
                }
            }
        }
        this.points = points;
        this.origin = origin;
        // Each target gets a group, so an empty vector would leave groups[0] missing; the early
        // return guards that.
        groups = new SynchronizedVector[points.size()];
        for(int k = 0; k < groups.length; k++) {
            groups[k] = new SynchronizedVector();
        }
        origin.group = -1;
        groups[0].add(origin);
        int ind = -1;
        for(int k = 0; k < points.size(); k++) {
            int startX = origin.getX();
            int startY = origin.getY();
            // In sequential mode each path after the first starts from the previous target,
            // chaining origin, points[0], points[1] and so on.
            if(sorted && ind != -1) {
                Point pcl = (Point) points.get(ind);
                startX = pcl.getX();
                startY = pcl.getY();
            }
            if(!sorted) {
                // Pick a random target that has not been used yet
                int count = 0;
                for(int j = 0; j < points.size(); j++) {
                    if(((Point) points.get(j)).group == -1) {
                        count++;
                    }
                }
                if(count != 0) {
                    int r = MathUtil.random(count);
                    int current = 0;
                    ind = -1;
                    for(int j = 0; j < points.size(); j++) {
                        if(((Point) points.get(j)).group == -1) {
                            if(r == current) {
                                ind = j;
                                ((Point) points.get(ind)).index = 0;
                                break;
                            }
                            current++;
                        }
                    }
                } else {
                    ind = -1;
                }
            } else {
                ind++;
            }
            // In group 0 the origin already sits at position 0, so blen starts at 0 and the first
            // step links to the origin. In other groups blen starts at -1, so their first step has
            // no link.
            int branch = groups[ind].size();
            Point current = (Point) points.get(ind);
            int angle = MathUtil.atan2(current.getX() - startX, -(current.getY() - startY));
            int count = MathUtil.random(15) + 10;
            int blen = branch - 1;
            int s = 0;
            // Step towards the target with a slightly jittered angle until it is reached
            do {
                int a = 0;
                if(s != 0) {
                    a = angle - 5 + MathUtil.random(10);
                }
                a = MathUtil.toAngle(a);
                // cos and sin are scaled by 1024, and >> 10 undoes that. For example, count 12 and
                // s 3 give a length of 36, and with a cosine of 512 that makes dx = 512*36 >> 10 =
                // 18.
                int dx = MathUtil.cos(a) * (count * s) >> 10;
                int dy = -(MathUtil.sin(a) * (count * s)) >> 10;
                Point pn = new Point(startX + dx, startY + dy, blen);
                groups[ind].add(pn);
                if(MathUtil.distance(startX, startY, startX + dx, dy + startY) < MathUtil.distance(startX, startY, current.getX(), current.getY()) - 20) {
                    s++;
                    blen++;
                } else {
                    break;
                }
            } while(true);
        }
        // Close each path at its target and add short random twigs along it
        for(int k = 0; k < groups.length; k++) {
            int ns = groups[k].size();
            Point current = (Point) points.get(k);
            // The target records the size of its group before the end point is appended, stored as
            // a byte.
            current.group = (byte) (groups[k].size() - 1);
            current.index = -1;
            Point np = new Point(current.getX(), current.getY(), current.getIndex());
            np.index = -1;
            groups[k].add(np);
            // ns was read before the end point was appended, so twigs branch only from path points
            // 1 to ns-1. Each twig links back to its path point j.
            for(int j = 1; j < ns; j++) {
                Point cur = (Point) groups[k].get(j);
                int count = MathUtil.random(2);
                for(int w = 0; w < count; w++) {
                    int a = MathUtil.random(180) + 180;
                    int dist = MathUtil.random(10) + 5;
                    int dx = (dist * MathUtil.cos(MathUtil.toAngle(a)) >> 10) + cur.getX();
                    // Both here and in the path steps dy uses the negated sine, so positive angles
                    // move toward smaller y.
                    int dy = (-(dist * MathUtil.sin(MathUtil.toAngle(a)))) >> 10;
                    np = new Point(dx, cur.getY() + dy, j);
                    np.index = 0;
                    groups[k].add(np);
                }
            }
        }
    }

    @Override
    public final void update() {
        // A layer that never got an origin from plan (empty targets) is handed to the pending list
        // instead of being updated.
        if(origin == null) {
            MathUtil.getPending().add(this);
            return;
        }
        try {
            if(MathUtil.getTick() % 2 == 1) {
                origin.group = -1;
                origin.index = -1;
                for(int k = 0; k < points.size(); k++) {
                    Point nxt = (Point) points.get(k);
                    nxt.index = -1;
                    nxt.group = -1;
                }
                // In sequential mode the origin advances to the next target every 300 ms
                if(sorted && active) {
                    if(points.size() > 1) {
                        // getMills()/10 counts in 10 ms units, so the origin moves more than 300
                        // ms after the last move. The size check keeps at least one target.
                        if(GameRenderer.getMills() / 10L - lastTick > 30L) {
                            lastTick = GameRenderer.getMills() / 10L;
                            origin = (Point) points.get(0);
                            points.remove(0);
                        }
                    }
                }
                plan(points, origin, sorted);
                // frame is checked before it is incremented, so removal happens in the update that
                // runs plan for the fifth time (frame 4).
                if(frame > 3) {
                    phase = 7;
                    MathUtil.getLayers().remove(this);
                }
                frame = frame + 1;
            }
        } catch(Exception exception) {
            MathUtil.setException(exception);
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        hits = 0;
        slot = slot + 1;
        if(slot >= 12) {
            slot = 0;
        }
        if(groups == null) { return; }
        for(int k = 0; k < groups.length; k++) {
            for(int j = 0; j < groups[k].size(); j++) {
                Point cp = (Point) groups[k].get(j);
                int dind = cp.getIndex();
                // A negative link, such as a group's first step or a target's end point, draws
                // nothing.
                if(dind >= 0 && dind < groups[k].size()) {
                    Point dp = (Point) groups[k].get(dind);
                    // A link is drawn only when both of its ends pass MathUtil.inBounds.
                    if(MathUtil.inBounds(cp.getX(), cp.getY()) && MathUtil.inBounds(dp.getX(), dp.getY())) {
                        MathUtil.setColor(g, colors[0]);
                        MathUtil.drawLine(g, cp.getX(), cp.getY(), dp.getX(), dp.getY());
                        if(cp.group == -1) {
                            MathUtil.setColor(g, colors[1]);
                            MathUtil.drawLine(g, cp.getX() - 1, cp.getY(), dp.getX() - 1, dp.getY());
                            if(sorted && active) {
                                MathUtil.drawLine(g, cp.getX() + 1, cp.getY(), dp.getX() + 1, dp.getY());
                            }
                        }
                    }
                    // In sequential mode only a growing number of segments is drawn
                    if(sorted && active) {
                        hits++;
                        if(hits >= phase) {
                            phase = phase + 7;
                            return;
                        }
                    }
                }
            }
        }
    }

    public static void clears() {}
}
