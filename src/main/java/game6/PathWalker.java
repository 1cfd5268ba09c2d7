/*
 * Builds and draws a branching line figure that runs from an anchor through a list of points,
 * keeping one vector of linked nodes per point in groups. buildRoute keeps only points near the
 * anchor and calls computeRoute, which fills the groups with jittered chains and random side
 * branches. render draws a line from a node to the node its link position names whenever both ends
 * are visible. On odd frames update clears the marks on the anchor and points, may move a pinned
 * walker's anchor one point along the path, and rebuilds the groups. A pinned walker also reveals
 * its segments a few at a time through phase.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

/**
 * A Unit whose state is filled by computeRoute; until then anchor and groups are null and update
 * only queues it as pending.
 */
public final class PathWalker extends Unit {

    /**
     * colors[0] is used for every drawn link, colors[1] for the extra line under nodes whose
     * laneOf is -1; buildRoute overwrites colors[1] with its argument.
     */
    private int[] colors = {16579837, 11188220};
    /**
     * Points the groups are built towards; computeRoute stores the vector it is given, so update's
     * removals change that same vector.
     */
    private SynchronizedVector path = new SynchronizedVector();
    /**
     * Null until computeRoute runs; update uses null to decide the walker still belongs in
     * pendingUnits.
     */
    private GameConfig anchor;
    /**
     * Time of the last anchor advance, in Strings.now() divided by 10.
     */
    private long lastTime = 0L;
    private boolean pinned = false;
    private boolean active = true;
    /**
     * One vector per path point, with the same index as the point; render returns early while this
     * is null.
     */
    private SynchronizedVector[] groups;
    /**
     * Counts rebuilds done by update.
     */
    private int step = 0;
    private int slot = 0;
    /**
     * Links counted so far in the current render call, compared with phase.
     */
    private int count = 0;
    // number of segments drawn before a pinned walker stops drawing this frame; grows by 7 each time it is reached
    private int phase = 7;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {
    }

    @Override
    public final void render(ScaledGraphics g) {
        // Reset every frame so the phase limit applies per call.
        count = 0;
        // Cycles 0 to 11, one step per render call.
        slot = slot + 1;
        if (slot >= 12) {
            slot = 0;
        }
        if (groups == null) {
            return;
        }
        for (int k = 0; k < groups.length; k = k + 1) {
            for (int j = 0; j < Controls.size(groups[k]); j = j + 1) {
                Object sv = MainAccess.get(groups[k], j);
                // Skips nodes whose link position is negative or past the end of the group, so
                // MainAccess.get is only called with a valid index.
                if ((Controls.indexOf(((GameConfig) sv))) >= 0 && (Controls.indexOf(((GameConfig) sv))) < Controls.size(groups[k])) {
                    // each node links back to the node stored at its index within the same group
                    Object f = MainAccess.get(groups[k], (Controls.indexOf(((GameConfig) sv))));
                    if (Controls.isVisible(StringTable2.xOf(((GameConfig) sv)), Strings.yOf(((GameConfig) sv))) && Controls.isVisible(StringTable2.xOf(((GameConfig) f)), Strings.yOf(((GameConfig) f)))) {
                        ValueLookup.setColor(g, this.colors[0]);
                        Controls.drawLine(g, StringTable2.xOf(((GameConfig) sv)), Strings.yOf(((GameConfig) sv)), StringTable2.xOf(((GameConfig) f)), Strings.yOf(((GameConfig) f)));
                        // Nodes with lane -1 get a second line in colors[1], shifted one pixel
                        // left.
                        if (Controls.laneOf(((GameConfig) sv)) == (-1)) {
                            ValueLookup.setColor(g, this.colors[1]);
                            Controls.drawLine(g, StringTable2.xOf(((GameConfig) sv)) - 1, Strings.yOf(((GameConfig) sv)), StringTable2.xOf(((GameConfig) f)) - 1, Strings.yOf(((GameConfig) f)));
                            // A pinned, active walker adds a third line one pixel right, giving a
                            // three-pixel-wide line.
                            if (this.pinned && this.active) {
                                Controls.drawLine(g, StringTable2.xOf(((GameConfig) sv)) + 1, Strings.yOf(((GameConfig) sv)), StringTable2.xOf(((GameConfig) f)) + 1, Strings.yOf(((GameConfig) f)));
                            }
                        }
                    }
                    // Counts every in-range link, drawn or not; with phase 7 the first call stops
                    // after 7 links and raises phase to 14, so the next call draws 14.
                    if (this.pinned && this.active) {
                        count = count + 1;
                        if (count >= phase) {
                            phase = phase + 7;
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        if (anchor == null) {
            // Not built yet, so it is handed to the pending list instead of being updated.
            ValueLookup.add(StringTable2.pendingUnits(), this);
        } else {
            try {
                // Rebuilds only on odd frame numbers.
                if (StringTable2.frame() % 2 == 1) {
                    // Clearing lane and index on the anchor and every point lets computeRoute
                    // treat all points as unmarked again.
                    anchor.lane = (byte) (-1);
                    anchor.index = (short) (-1);
                    int i = 0;
                    while (i < Controls.size(path)) {
                        GameConfig p = (GameConfig) MainAccess.get(path, i);
                        p.index = (short) (-1);
                        p.lane = (byte) (-1);
                        i = i + 1;
                    }
                    // a pinned walker advances its anchor to the next point every 30 time units
                    if (this.pinned && this.active && Controls.size(path) > 1 && Strings.now() / 10L - lastTime > 30L) {
                        lastTime = Strings.now() / 10L;
                        // The first point becomes the new anchor and leaves the path, so the
                        // figure moves forward by one point.
                        anchor = ((GameConfig) MainAccess.get(path, 0));
                        StringTable.removeAt(path, 0);
                    }
                    computeRoute(path, anchor, this.pinned);
                    // Steps 0 to 3 skip this, so from the fifth rebuild on, every rebuild restarts
                    // the reveal at 7 links and appends the walker to the pool.
                    if (step > 3) {
                        phase = 7;
                        MainAccess.append(StringTable2.pool(), this);
                    }
                    step = step + 1;
                }
            } catch (Exception e) {
                // Errors during a rebuild are passed to the handler rather than thrown out of
                // update.
                ValueLookup.handleError(e);
            }
        }
    }

    /**
     * Creates a pinned walker; note that points is filtered in place, so the caller's vector loses
     * the far points.
     */
    public static void buildRoute(SynchronizedVector points, GameConfig anchor, int color) {
        PathWalker n = new PathWalker();
        n.colors[1] = color;
        int i = 0;
        // drop points too far from the anchor
        while (i < Controls.size(points)) {
            // Null entries are neither removed nor tested.
            if (MainAccess.get(points, i) == null) {
            } else {
                // Keeps a point only if |dx| < 100 and |dy| < 50; for example, dx 30 and dy 49
                // stays, while dx 120 is removed.
                if (MainAccess.abs(StringTable2.xOf(((GameConfig) MainAccess.get(points, i))) - StringTable2.xOf(anchor)) >= 100 || MainAccess.abs(Strings.yOf(((GameConfig) MainAccess.get(points, i))) - Strings.yOf(anchor)) >= 50) {
                    StringTable.removeAt(points, i);
                    // No increment here, because removeAt shifts the next point into index i.
                    continue;
                }
            }
            i = i + 1;
        }
        // Pinned, so the points keep their order and are chained one after another.
        n.computeRoute(points, anchor, true);
        ValueLookup.add(StringTable2.pool(), n);
    }

    // Builds one group per point: a jittered chain of nodes towards the point, then short random side branches.
    private void computeRoute(SynchronizedVector path, GameConfig anchor, boolean pinned) {
        // An empty path leaves all fields as they were.
        if (Controls.size(path) == 0) {
        } else {
            this.pinned = pinned;
            int i;
            int j;
            // Unpinned paths are sorted by x ascending: each pass leaves the smallest remaining x
            // at i, so xs 30, 10, 20 become 10, 30, 20 and then 10, 20, 30.
            if (!this.pinned) {
                i = 0;
                while (i < Controls.size(path) - 1) {
                    Object an = MainAccess.get(path, i);
                    j = i + 1;
                    while (j < Controls.size(path)) {
                        Object af = MainAccess.get(path, j);
                        if (StringTable2.xOf(((GameConfig) an)) > StringTable2.xOf(((GameConfig) af))) {
                            StringTable2.setAt(path, ((GameConfig) an), j);
                            StringTable2.setAt(path, ((GameConfig) af), i);
                            an = af;
                        }
                        j = j + 1;
                    }
                    i = i + 1;
                }
            }
            this.path = path;
            this.anchor = anchor;
            groups = new SynchronizedVector[Controls.size(path)];
            i = 0;
            while (i < groups.length) {
                groups[i] = new SynchronizedVector();
                i = i + 1;
            }
            // The anchor becomes the first node of group 0, so that group's chain can link back to
            // it.
            anchor.lane = (byte) (-1);
            ValueLookup.add(groups[0], anchor);
            // -1 means the first chain starts from the anchor.
            int target = -1;
            for (i = 0; i < Controls.size(path); i = i + 1) {
                int cx = StringTable2.xOf(anchor);
                int cy = Strings.yOf(anchor);
                // Pinned chains start at the previous point, giving anchor to path[0] to path[1]
                // and so on; unpinned chains always start at the anchor.
                if (pinned && target != (-1)) {
                    cx = StringTable2.xOf(((GameConfig) MainAccess.get(path, target)));
                    cy = Strings.yOf(((GameConfig) MainAccess.get(path, target)));
                }
                j = 0;
                if (!pinned) {
                    // pick a random point not yet marked
                    int count = 0;
                    for (j = 0; j < Controls.size(path); j = j + 1) {
                        if (Controls.laneOf(((GameConfig) MainAccess.get(path, j))) == (-1)) {
                            count = count + 1;
                        }
                    }
                    target = -1;
                    if (count != 0) {
                        int r = StringTable2.nextInt(count);
                        count = 0;
                        for (j = 0; j < Controls.size(path); j = j + 1) {
                            if (Controls.laneOf(((GameConfig) MainAccess.get(path, j))) == (-1)) {
                                if (r == count) {
                                    target = j;
                                    ((GameConfig) MainAccess.get(path, j)).index = (short) (0);
                                    break;
                                }
                                count = count + 1;
                            }
                        }
                    }
                } else {
                    target = i;
                }
                // The current last node's position in the group (-1 if empty); each new node
                // stores it as its link, then it grows by one.
                int id = Controls.size(groups[target]) - 1;
                int tx = StringTable2.xOf(((GameConfig) MainAccess.get(path, target)));
                int ty = Strings.yOf(((GameConfig) MainAccess.get(path, target)));
                // y is negated before taking the angle, and again when the offsets are built.
                int base = StringTable.angle(tx - cx, -(ty - cy));
                // Spacing between nodes for this chain.
                int distance = 10 + StringTable2.nextInt(15);
                for (int d = 0; ; d = d + 1) {
                    int a;
                    // The d = 0 node sits exactly on the start point.
                    if (d == 0) {
                        a = 0;
                    } else {
                        // Each later node gets its own jittered angle, and it is placed d times
                        // the spacing out from the start, not from the previous node.
                        a = base - 5 + StringTable2.nextInt(10);
                    }
                    // The shift by 10 rescales the fixed-point product; for example, distance 20,
                    // d 2 and a cos value of 1024 give vx = 40.
                    int vx = distance * d * ValueLookup.cos(StringTable2.angleOf(a)) >> 10;
                    int vy = distance * d;
                    vy = -(MainAccess.sin(StringTable2.angleOf(a)) * vy);
                    vy = vy >> 10;
                    GameConfig n = new GameConfig(cx + vx, cy + vy, id);
                    ValueLookup.add(groups[target], n);
                    // The chain ends once the new node's lengthSq from the start reaches the
                    // target's lengthSq minus 20, so the last node may fall slightly past the
                    // target.
                    if (StringTable.lengthSq(cx, cy, cx + vx, cy + vy) >= StringTable.lengthSq(cx, cy, StringTable2.xOf(((GameConfig) MainAccess.get(path, target))), Strings.yOf(((GameConfig) MainAccess.get(path, target)))) - 20) {
                        break;
                    }
                    id = id + 1;
                }
            }
            for (i = 0; i < groups.length; i = i + 1) {
                // The size is taken before the closing node is added, so branches hang only off
                // chain nodes.
                j = Controls.size(groups[i]);
                GameConfig first = ((GameConfig) MainAccess.get(path, i));
                // The point records the index of its group's last chain node.
                first.lane = (byte) (Controls.size(groups[i]) - 1);
                first.index = (short) (-1);
                // The closing node sits on the point itself and links to Controls.indexOf of the
                // point.
                GameConfig last = new GameConfig(StringTable2.xOf(first), Strings.yOf(first), Controls.indexOf(first));
                last.index = (short) (-1);
                ValueLookup.add(groups[i], last);
                // Starting at 1 skips the group's first node.
                for (int r = 1; r < j; r = r + 1) {
                    Object n = MainAccess.get(groups[i], r);
                    // Each chain node gets either zero or one branch.
                    int branches = StringTable2.nextInt(2);
                    for (int b = 0; b < branches; b = b + 1) {
                        int a = StringTable2.nextInt(180) + 180;
                        int length = StringTable2.nextInt(10) + 5;
                        int vx = ValueLookup.cos(StringTable2.angleOf(a));
                        int vy = length;
                        vy = -(MainAccess.sin(StringTable2.angleOf(a)) * vy);
                        vx = vx * length >> 10;
                        vy = vy >> 10;
                        // A branch links back to its chain node r and is marked with index 0.
                        GameConfig nn = new GameConfig(StringTable2.xOf(((GameConfig) n)) + vx, Strings.yOf(((GameConfig) n)) + vy, r);
                        nn.index = (short) (0);
                        ValueLookup.add(groups[i], nn);
                    }
                }
            }
        }
    }

    public static void clears() {
    }
}
