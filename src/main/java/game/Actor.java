/*
 * Builds and draws a branching line figure that runs from an origin point to each item in a list.
 * spawn drops the items far from the origin, and arrange lays out one jittered line per item, plus
 * short side twigs, in the groups array. update re-runs arrange on odd frames; in single mode it
 * first moves the origin onto the next route item. draw joins each point to the parent named by
 * its index field, using the two colors in pair. In single mode draw shows only the first delay
 * points, and delay grows by seven each time that limit is reached.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

final public class Actor extends Entity {
    /**
     * Two colors used by draw: index 0 for the outer stroke of each segment and index 1 for the
     * inner stroke, which spawn overwrites with its value argument.
     */
    private int[] pair;
    /**
     * Items the figure reaches toward; arrange stores the list it is given, and in single mode
     * update consumes it from the front.
     */
    private SyncVector route;
    /**
     * One point list per route item; each point's index field names its parent within the same
     * list.
     */
    private SyncVector[] groups;
    /**
     * Start of every line; while it is null, update only re-adds the actor to the idle pool.
     */
    private Config target;
    /**
     * Value of time()/10 at the last route advance, used to space advances more than 30 units
     * apart.
     */
    private long lastTime;
    private boolean single;
    private boolean enabled;
    /**
     * Counts rebuilds; once it passes 3, each rebuild also resets delay to 7 and pushes the actor
     * to the pool again.
     */
    private int step;
    private int cycle;
    /**
     * Points reached in the current draw call, compared against delay to end drawing early.
     */
    private int count;
    /**
     * How many points draw shows in single, enabled mode before it stops; starts at 7.
     */
    private int delay;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Actor() {
        this.pair = new int[]{0xFCFCFD, 0xAAB7FC};
        this.lastTime = 0L;
        this.single = false;
        this.enabled = true;
        this.step = 0;
        this.cycle = 0;
        this.count = 0;
        this.delay = 7;
        this.route = new SyncVector();
    }

    // Drops items too far from the origin, then builds and registers a new actor for the rest.
    public static void spawn(SyncVector items, Config origin, int value) {
        Actor actor = new Actor();
        getPair(actor)[1] = value;
        for (int index = 0; index < GameResources2.size(items); ++index) {
            Config other = (Config)GameResources.itemAt(items, index);
            // Keeps only items within 99 in x and 49 in y of the origin; an item at dx 100, dy 0
            // is removed.
            if (other != null && (GameResources.abs(StringTable.getX(other) - StringTable.getX(origin)) >= 100 || GameResources.abs(ConstantAccessors.getY(other) - ConstantAccessors.getY(origin)) >= 50)) {
                // Removing at index shifts the next item into this slot, so index steps back
                // and that item is checked next.
                StringConstants.removeAt(items, index);
                --index;
            }
        }
        // Builds in single mode, so the lines chain through the remaining items in their list
        // order.
        arrangeOn(actor, items, origin, true);
        StaticAccessors.add(StringTable.pool(), actor);
    }

    // Sorts the items by x unless single, builds one jittered line group per item and adds random side twigs.
    private void arrange(SyncVector items, Config origin, boolean single) {
        // With no items nothing is built and groups keeps its previous value, which is null for a
        // new actor.
        if (GameResources2.size(items) == 0) {
            return;
        }
        this.single = single;
        // Selection sort: left tracks the smallest x found so far for slot m, so the items end in
        // ascending x.
        if (!single) {
            int total = GameResources2.size(items);
            for (int m = 0; m < total - 1; ++m) {
                Config left = (Config)GameResources.itemAt(items, m);
                for (int j = m + 1; j < total; ++j) {
                    Config right = (Config)GameResources.itemAt(items, j);
                    if (StringTable.getX(left) > StringTable.getX(right)) {
                        StringTable.setAt(items, left, j);
                        StringTable.setAt(items, right, m);
                        left = right;
                    }
                }
            }
        }
        this.route = items;
        this.target = origin;
        this.groups = new SyncVector[GameResources2.size(items)];
        for (int group = 0; group < this.getGroups(this).length; ++group) {
            this.getGroups(this)[group] = new SyncVector();
        }
        // The origin sits at index 0 of group 0 with slot -1, so the first line of that group
        // attaches to it.
        origin.slot = -1;
        StaticAccessors.add(this.getGroups(this)[0], origin);
        int ng = -1;
        for (int peer = 0; peer < GameResources2.size(items); ++peer) {
            int ox = StringTable.getX(origin);
            int oy = ConstantAccessors.getY(origin);
            // in single mode each line starts at the previously reached item
            if (single && ng != -1) {
                Config anchor = (Config)GameResources.itemAt(items, ng);
                ox = StringTable.getX(anchor);
                oy = ConstantAccessors.getY(anchor);
            }
            if (!single) {
                // Counts the items whose slot is still -1, picks a random rank among them and
                // walks to it; ng becomes that item's index, or -1 if none qualify.
                boolean found = false;
                int pending = 0;
                int selected = 0;
                while (selected < GameResources2.size(items)) {
                    if (GameResources2.getSlot((Config)GameResources.itemAt(items, selected)) == -1) {
                        ++pending;
                    }
                    ++selected;
                }
                if (pending != 0) {
                    int chosen = StringTable.random(pending);
                    int rank = 0;
                    ng = 0;
                    while (ng < GameResources2.size(items)) {
                        Config candidate = (Config)GameResources.itemAt(items, ng);
                        if (GameResources2.getSlot(candidate) == -1) {
                            if (chosen == rank) {
                                candidate.flag = 0;
                                found = true;
                                break;
                            }
                            ++rank;
                        }
                        ++ng;
                    }
                }
                if (!found) {
                    ng = -1;
                }
            } else {
                // Single mode takes the items strictly in order, one per pass.
                ++ng;
            }
            // branch starts at the group size minus one, so the first point links to the last
            // existing point (the origin in group 0) or gets -1 in an empty group; each later
            // point links to the one before it.
            int branch = GameResources2.size(this.getGroups(this)[ng]);
            Config p = (Config)GameResources.itemAt(items, ng);
            // Bearing from the start to the item, with y negated.
            int ang = StringConstants.angleOf(StringTable.getX(p) - ox, -(ConstantAccessors.getY(p) - oy));
            // Segment length of 10 plus random(15), shared by every point of this line.
            int step = StringTable.random(15) + 10;
            --branch;
            for (int live = 0; ; ++live) {
                int angle = 0;
                if (live != 0) {
                    // The first point sits on the start; later points shift the bearing by
                    // random(10) minus 5.
                    angle = ang - 5 + StringTable.random(10);
                }
                int dir = StringTable.toAngle(angle);
                // cos and sin are treated as fixed point with 10 fraction bits; with cos 1024,
                // step 20 and live 3, mx is 60.
                int mx = step * live * StaticAccessors.cos(dir) >> 10;
                int my = -(GameResources.sin(dir) * (step * live)) >> 10;
                Config branchP = new Config(ox + mx, oy + my, branch);
                StaticAccessors.add(this.getGroups(this)[ng], branchP);
                // Stops once a point comes within 20 of the item's distance: with step 20 and the
                // item 100 away, points at 0, 20, 40, 60 and 80 are made, five in all.
                if (StringConstants.distance(ox, oy, ox + mx, my + oy) >= StringConstants.distance(ox, oy, StringTable.getX(p), ConstantAccessors.getY(p)) - 20) break;
                ++branch;
            }
        }
        ng = 0;
        while (ng < getGroups(this).length) {
            // The size is taken before the copy and twigs are added, so twigs grow only from the
            // line's own points.
            int groupSize = GameResources2.size(this.getGroups(this)[ng]);
            Config base = (Config)GameResources.itemAt(items, ng);
            // Records in slot the index of the line's last point.
            base.slot = (byte)(GameResources2.size(this.getGroups(this)[ng]) - 1);
            base.flag = -1;
            // The copy keeps the item's own index as its parent link.
            Config copy = new Config(StringTable.getX(base), ConstantAccessors.getY(base), GameResources2.getIndex(base));
            copy.flag = -1;
            StaticAccessors.add(this.getGroups(this)[ng], copy);
            // bn starts at 1, so no twig grows from the first point of a line.
            int bn = 1;
            while (bn < groupSize) {
                Config root = (Config)GameResources.itemAt(this.getGroups(this)[ng], bn);
                // Up to random(2) twigs per point, each 5 plus random(10) long at a bearing of 180
                // plus random(180), linked back to point bn.
                int count = StringTable.random(2);
                for (int ci = 0; ci < count; ++ci) {
                    int ang = StringTable.random(180) + 180;
                    int step = StringTable.random(10) + 5;
                    int cosv = StaticAccessors.cos(StringTable.toAngle(ang));
                    int sinv = -(GameResources.sin(StringTable.toAngle(ang)) * step);
                    int px = (cosv * step >> 10) + StringTable.getX(root);
                    int py = (sinv >> 10) + ConstantAccessors.getY(root);
                    Config branch = new Config(px, py, bn);
                    branch.flag = 0;
                    StaticAccessors.add(this.getGroups(this)[ng], branch);
                }
                ++bn;
            }
            ++ng;
        }
    }

    // The static accessors fall back to a default value when their guard check fails.
    public static int getDelay(Object actor) {
        if (AccessorHub.guard() >= 0) return ((Actor)actor).delay;
        return 0;
    }

    public static void arrangeOn(Object actor, Object route, Object target, boolean single) {
        if (GameResources.guard() > 0) ((Actor)actor).arrange((SyncVector)route, (Config)target, single);
    }

    public static boolean isSingle(Object actor) {
        if (ConstantAccessors.guard() > 0) return ((Actor)actor).single;
        return false;
    }

    public static boolean isEnabled(Object actor) {
        if (StaticAccessors.guard() <= 0) return ((Actor)actor).enabled;
        return false;
    }

    public static int getCycle(Object actor) {
        if (StringTable.guard() > 0) return ((Actor)actor).cycle;
        return 0;
    }

    public static long getLastTime(Object actor) {
        if (ConstantAccessors.guard() > 0) return ((Actor)actor).lastTime;
        return 0L;
    }

    public static int[] getPair(Object actor) {
        if (StringDecoder.guard() < 0) return ((Actor)actor).pair;
        return null;
    }

    public static Config getTarget(Object actor) {
        if (ConstantAccessors.guard() >= 0) return ((Actor)actor).target;
        return null;
    }

    public static int getStep(Object actor) {
        if (StringDecoder.guard() <= 0) return ((Actor)actor).step;
        return 0;
    }

    public static SyncVector getRoute(Object actor) {
        if (AccessorHub.guard() >= 0) return ((Actor)actor).route;
        return null;
    }

    public static SyncVector[] getGroups(Object actor) {
        if (ConstantAccessors.guard() > 0) return ((Actor)actor).groups;
        return null;
    }

    public static int getCount(Object actor) {
        if (GameResources2.guard() < 0) return ((Actor)actor).count;
        return 0;
    }

    @Override
    public final void update() {
        if (getTarget(this) == null) {
            StaticAccessors.add(StringTable.idlePool(), this);
            return;
        }
        try {
            // Work runs only when frame() % 2 is 1, so the figure is rebuilt every other frame.
            if (StringTable.frame() % 2 != 1) {
                return;
            }
            // Clearing slot and flag on the origin and every route item returns them to the
            // unpicked state that arrange's random selection looks for.
            getTarget(this).slot = -1;
            getTarget(this).flag = -1;
            for (int i = 0; i < GameResources2.size(getRoute(this)); ++i) {
                Config node = (Config)GameResources.itemAt(getRoute(this), i);
                node.flag = -1;
                node.slot = -1;
            }
            // With at least two items, the origin moves onto the first route item, which is
            // removed, once time()/10 is more than 30 past lastTime; the last item is never
            // consumed here.
            if (isSingle(this) && isEnabled(this) && GameResources2.size(getRoute(this)) > 1 && ConstantAccessors.time() / 10L - getLastTime(this) > 30L) {
                this.lastTime = ConstantAccessors.time() / 10L;
                this.target = (Config)GameResources.itemAt(getRoute(this), 0);
                StringConstants.removeAt(getRoute(this), 0);
            }
            // Rebuilds every group from scratch, so jitter and twigs change on each rebuild.
            arrangeOn(this, getRoute(this), getTarget(this), isSingle(this));
            if (getStep(this) > 3) {
                this.delay = 7;
                GameResources.push(StringTable.pool(), this);
            }
            this.step = getStep(this) + 1;
        }
        catch (Exception e) {
            StaticAccessors.logError(e);
        }
    }

    @Override
    public final void draw(Painter g) {
        this.count = 0;
        // cycle counts 0 to 11 and wraps, advancing once per draw.
        int next = getCycle(this) + 1;
        this.cycle = next;
        if (next >= 12) {
            this.cycle = 0;
        }
        if (this.getGroups(this) == null) {
            return;
        }
        for (int n = 0; n < this.getGroups(this).length; ++n) {
            for (int i = 0; i < GameResources2.size(this.getGroups(this)[n]); ++i) {
                Config branchP = (Config)GameResources.itemAt(this.getGroups(this)[n], i);
                // Points whose parent index lies outside the group, such as a first point with
                // index -1, draw nothing.
                if (GameResources2.getIndex(branchP) < 0 || GameResources2.getIndex(branchP) >= GameResources2.size(this.getGroups(this)[n])) continue;
                Config p = (Config)GameResources.itemAt(this.getGroups(this)[n], GameResources2.getIndex(branchP));
                // A segment is drawn only when both of its ends pass inBounds.
                if (GameResources2.inBounds(StringTable.getX(branchP), ConstantAccessors.getY(branchP)) && GameResources2.inBounds(StringTable.getX(p), ConstantAccessors.getY(p))) {
                    StaticAccessors.setColor(g, getPair(this)[0]);
                    GameResources2.drawLine(g, StringTable.getX(branchP), ConstantAccessors.getY(branchP), StringTable.getX(p), ConstantAccessors.getY(p));
                    // Points with slot -1 also get an inner stroke shifted one pixel left in
                    // pair[1], plus one shifted right in single, enabled mode.
                    if (GameResources2.getSlot(branchP) == -1) {
                        StaticAccessors.setColor(g, getPair(this)[1]);
                        GameResources2.drawLine(g, StringTable.getX(branchP) - 1, ConstantAccessors.getY(branchP), StringTable.getX(p) - 1, ConstantAccessors.getY(p));
                        if (isSingle(this) && isEnabled(this)) {
                            GameResources2.drawLine(g, StringTable.getX(branchP) + 1, ConstantAccessors.getY(branchP), StringTable.getX(p) + 1, ConstantAccessors.getY(p));
                        }
                    }
                }
                // Each point reached counts toward delay: with delay 7, drawing stops after the
                // seventh point and delay becomes 14.
                if (!isSingle(this) || !isEnabled(this)) continue;
                this.count = getCount(this) + 1;
                if (getCount(this) < getDelay(this)) continue;
                this.delay = getDelay(this) + 7;
                return;
            }
        }
    }

    public static void clears() {
    }
}
