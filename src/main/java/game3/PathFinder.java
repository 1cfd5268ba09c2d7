/*
 * Grows jagged, randomly jittered chains of points from an origin to each target point in a
 * vector, and paints each point as a line segment to the point whose index it stores. spawn
 * filters the targets and builds the first chains. buildPath fills one layer per target with step
 * points and short side branches. tick rebuilds the chains on odd ticks and, in partial mode, can
 * move the origin onto the next target. draw walks every layer. Most field reads go through static
 * getters that return the field only while some outside state value is in a given range.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game.main3.StringDecoder;

public final class PathFinder extends PathBase
{
    /**
     * Holds the target points, and buildPath may reorder them. tick may remove the first one, and
     * spawn stores the caller's own vector here.
     */
    private SyncVector path;
    /**
     * Start of every chain in non-partial mode and of the first chain in partial mode; when it is
     * null, tick hands the finder to the free list.
     */
    private Point origin;
    /**
     * One vector per target. Each holds that chain's points, whose stored index names the earlier
     * point in the same layer that they connect to.
     */
    private SyncVector[] layers;
    /**
     * When true, targets keep their order and each chain after the first starts at the previous
     * target instead of at the origin.
     */
    private boolean partial;
    private boolean enabled;
    private int phase;
    /**
     * Holds ValueLookup.time() divided by 10 at the last origin advance in tick.
     */
    private long lastRun;
    private int step;
    private int count;
    /**
     * Limits how many indexed points draw walks per frame in partial, enabled mode; it grows by 7
     * each time draw reaches it, and tick sets it back to 7.
     */
    private int cooldown;
    /**
     * Two values passed to Accessors.setColor: index 0 for every segment, index 1 for the extra
     * offset segments; spawn overwrites index 1.
     */
    private int[] thresholds;

    static
    {
        Static.regClass(91);
        cinitclone();
    }


    public static void clears()
    {
    }


    public PathFinder()
    {
        this.thresholds = new int[] { 0xfcfcfd, 0xaab7fc };
        this.path = new SyncVector();
        this.partial = false;
        this.enabled = true;
        this.step = 0;
        this.phase = 0;
        this.lastRun = 0L;
        this.count = 0;
        this.cooldown = 7;
    }


    /**
     * Edits the given path vector in place, builds the chains in partial mode and registers the
     * new finder in the loop list.
     */
    public static void spawn(final SyncVector path, final Point origin, final int n)
    {
        final PathFinder o = new PathFinder();
        getThresholds(o)[1] = n;
        for (int i = 0; i < FieldReader.size(path); ++i)
        {
            final Point point = (Point)StringPool.get(path, i);
            // A point is dropped when the StringPool.abs value of its x gap to origin is at least
            // 100, or that of its y gap is at least 50; for example, origin (0,0) and point
            // (30,60) is dropped for y.
            if (point != null && (StringPool.abs(ArrayUtil.getX(point) - ArrayUtil.getX(origin)) >= 100 || StringPool.abs(ValueLookup.getY(point) - ValueLookup.getY(origin)) >= 50))
            {
                StringTable.removeAt(path, i);
                // Steps back so that the element shifted into slot i is checked too.
                --i;
            }
        }
        buildPathOn(o, path, origin, true);
        Accessors.add(ArrayUtil.loopList(), o);
    }


    /**
     * Empty input returns before any field changes, so the previous layers stay. Otherwise it
     * stores the vector and origin, makes one empty layer per target, grows a chain toward each
     * target, then closes and branches each layer.
     */
    private void buildPath(final SyncVector obj, final Point origin, final boolean partial)
    {
        if (FieldReader.size(obj) == 0)
        {
            return;
        }
        this.partial = partial;
        if (!partial)
        {
            // order the targets from left to right
            for (int size = FieldReader.size(obj), i = 0; i < size - 1; ++i)
            {
                Point point = (Point)StringPool.get(obj, i);
                for (int j = i + 1; j < size; ++j)
                {
                    Point point2 = (Point)StringPool.get(obj, j);
                    // Swapping and then keeping the smaller point as point leaves slot i with the
                    // least x among slots i onward; for example, x values 5,2,3 become 2,5,3 at
                    // i=0 and then 2,3,5 at i=1.
                    if (ArrayUtil.getX(point) > ArrayUtil.getX(point2))
                    {
                        ArrayUtil.setAt(obj, point, j);
                        ArrayUtil.setAt(obj, point2, i);
                        point = point2;
                    }
                }
            }
        }
        this.path = obj;
        this.origin = origin;
        this.layers = new SyncVector[FieldReader.size(obj)];
        for (int k = 0; k < getLayers(this).length; ++k)
        {
            getLayers(this)[k] = new SyncVector();
        }
        origin.link = -1;
        // Only layer 0 starts with a point, so the first step point of any other layer gets index
        // -1 below.
        Accessors.add(getLayers(this)[0], origin);
        int index = -1;
        for (int l = 0; l < FieldReader.size(obj); ++l)
        {
            int n = ArrayUtil.getX(origin);
            int n2 = ValueLookup.getY(origin);
            // In partial mode, every chain after the first starts from the previous target;
            // otherwise each chain starts at the origin.
            if (partial && index != -1)
            {
                final Point point3 = (Point)StringPool.get(obj, index);
                n = ArrayUtil.getX(point3);
                n2 = ValueLookup.getY(point3);
            }
            if (!partial)
            {
                // pick a random target that has not been reached yet
                int n3 = 0;
                for (int n4 = 0; n4 < FieldReader.size(obj); ++n4)
                {
                    if (FieldReader.getLayer((Point)StringPool.get(obj, n4)) == -1)
                    {
                        ++n3;
                    }
                }
                index = -1;
                if (n3 != 0)
                {
                    // n5 is a rank among the targets whose getLayer is -1. The next loop counts
                    // those targets in n3 up to that rank; for example, with unreached targets at
                    // slots 1 and 4 and n5 of 1, it picks slot 4.
                    int n5 = ArrayUtil.randomInt(n3);
                    n3 = 0;
                    for (int n6 = 0; n6 < FieldReader.size(obj); ++n6)
                    {
                        final Point point4 = (Point)StringPool.get(obj, n6);
                        if (FieldReader.getLayer(point4) == -1)
                        {
                            if (n5 == n3)
                            {
                                index = n6;
                                point4.mark = 0;
                                break;
                            }
                            ++n3;
                        }
                    }
                }
            }
            else
            {
                // Partial mode takes targets in stored order, starting at slot 0.
                ++index;
            }
            // After the decrement, size2 is the layer's last index, so the first step point links
            // to the layer's current last point; in an empty layer it gets -1, which draw skips.
            int size2 = FieldReader.size(getLayers(this)[index]);
            final Point point5 = (Point)StringPool.get(obj, index);
            final int angle = StringTable.angle(ArrayUtil.getX(point5) - n, -(ValueLookup.getY(point5) - n2));
            // n7 is 10 plus randomInt(15) and sets the distance added per step.
            final int n7 = ArrayUtil.randomInt(15) + 10;
            --size2;
            // step toward the target with a jittered direction until it is close enough
            for (int n8 = 0; ; ++n8, ++size2)
            {
                int direction = 0;
                if (n8 != 0)
                {
                    // Later steps wander around angle, at angle - 5 plus randomInt(10). The first
                    // step has radius 0, so it lands on the start point.
                    direction = angle - 5 + ArrayUtil.randomInt(10);
                }
                final int radians = ArrayUtil.toRadians(direction);
                // Each point lies n7 * n8 from the start, not from the previous point, and the >>
                // 10 divides the trig products by 1024. For example, n7 = 12 at n8 = 3 gives a
                // radius of 36.
                final int dx = n7 * n8 * Accessors.cos(radians) >> 10;
                final int dy = -(StringPool.sin(radians) * (n7 * n8)) >> 10;
                // The third argument is size2, the index of the point before this one in the
                // layer, which draw uses as the segment's other end.
                final Point point6 = new Point(n + dx, n2 + dy, size2);
                Accessors.add(getLayers(this)[index], point6);
                // Stops once the point's squared distance from the start reaches the target's
                // squared distance less 20, so the last point may pass the target.
                if (StringTable.distanceSq(n, n2, n + dx, dy + n2) >= StringTable.distanceSq(n, n2, ArrayUtil.getX(point5), ValueLookup.getY(point5)) - 20)
                {
                    break;
                }
            }
        }
        // end each layer at its target and sprout short side branches
        for (int n9 = 0; n9 < getLayers(this).length; ++n9)
        {
            // size3 is read before the end point and branches are added, so branches grow only
            // from the step points.
            final int size3 = FieldReader.size(getLayers(this)[n9]);
            final Point point7 = (Point)StringPool.get(obj, n9);
            // The target records, as a byte, the index of its layer's last step point.
            point7.link = (byte)(FieldReader.size(getLayers(this)[n9]) - 1);
            point7.mark = -1;
            // The end point copies the target's coordinates and the target's own stored index, and
            // is appended after the step points.
            final Point endPoint = new Point(ArrayUtil.getX(point7), ValueLookup.getY(point7), FieldReader.getIndex(point7));
            endPoint.mark = -1;
            Accessors.add(getLayers(this)[n9], endPoint);
            for (int n10 = 1; n10 < size3; ++n10)
            {
                final Point point8 = (Point)StringPool.get(getLayers(this)[n9], n10);
                // Each step point from index 1 on gets randomInt(2) branches. A branch runs at
                // angle 180 plus randomInt(180), for 5 plus randomInt(10) units, and links back
                // through index n10.
                final int n11 = ArrayUtil.randomInt(2);
                for (int n12 = 0; n12 < n11; ++n12)
                {
                    final int n13 = ArrayUtil.randomInt(180) + 180;
                    final int n14 = ArrayUtil.randomInt(10) + 5;
                    final int n15 = Accessors.cos(ArrayUtil.toRadians(n13));
                    final int n16 = -(StringPool.sin(ArrayUtil.toRadians(n13)) * n14);
                    final int n17 = (n15 * n14 >> 10) + ArrayUtil.getX(point8);
                    final int n18 = (n16 >> 10) + ValueLookup.getY(point8);
                    final Point point9 = new Point(n17, n18, n10);
                    point9.mark = 0;
                    Accessors.add(getLayers(this)[n9], point9);
                }
            }
        }
    }


    /**
     * Rebuilds every chain with fresh random steps on ticks where the counter is odd. A null
     * origin instead queues the finder on the free list.
     */
    @Override
    public final void tick()
    {
        if (getOrigin(this) == null)
        {
            Accessors.add(ArrayUtil.freeList(), this);
            return;
        }
        try
        {
            if (ArrayUtil.tickCounter() % 2 != 1)
            {
                return;
            }
            // Link and mark of the origin and all targets go back to -1 before the rebuild, so
            // values from the previous build do not carry over.
            getOrigin(this).link = -1;
            getOrigin(this).mark = -1;
            for (int i = 0; i < FieldReader.size(getPath(this)); ++i)
            {
                final Point point = (Point)StringPool.get(getPath(this), i);
                point.mark = -1;
                point.link = -1;
            }
            // Advancing needs more than one target, so the last target is never removed this way.
            // With lastRun at 100, time() must be at least 1310, since 131 - 100 is the first gap
            // above 30.
            if (isPartial(this) && isEnabled(this) && FieldReader.size(getPath(this)) > 1 && ValueLookup.time() / 10L - getLastRun(this) > 30L)
            {
                this.lastRun = ValueLookup.time() / 10L;
                this.origin = (Point)StringPool.get(getPath(this), 0);
                StringTable.removeAt(getPath(this), 0);
            }
            buildPathOn(this, getPath(this), getOrigin(this), isPartial(this));
            // From the fifth passing tick on, each pass resets the draw limit to 7 and adds the
            // finder to the loop list again.
            if (getStep(this) > 3)
            {
                this.cooldown = 7;
                StringPool.add(ArrayUtil.loopList(), this);
            }
            this.step = getStep(this) + 1;
        }
        catch (Exception ex)
        {
            // A failing rebuild is only logged, and the finder keeps its state.
            Accessors.logError(ex);
        }
    }


    /**
     * Advances phase, wrapping from 12 back to 0. It draws a segment from each layer point to the
     * point at its stored index when FieldReader.inBounds accepts both ends.
     */
    @Override
    public final void draw(final Painter painter)
    {
        this.count = 0;
        final int nextPhase = getPhase(this) + 1;
        this.phase = nextPhase;
        if (nextPhase >= 12)
        {
            this.phase = 0;
        }
        if (getLayers(this) == null)
        {
            return;
        }
        for (int n = 0; n < getLayers(this).length; ++n)
        {
            for (int i = 0; i < FieldReader.size(getLayers(this)[n]); ++i)
            {
                final Point point = (Point)StringPool.get(getLayers(this)[n], i);
                // Indices below zero, such as -1 on the first step point of an empty layer, or
                // past the layer's end are skipped.
                if (FieldReader.getIndex(point) >= 0 && FieldReader.getIndex(point) < FieldReader.size(getLayers(this)[n]))
                {
                    final Point point2 = (Point)StringPool.get(getLayers(this)[n], FieldReader.getIndex(point));
                    if (FieldReader.inBounds(ArrayUtil.getX(point), ValueLookup.getY(point)) && FieldReader.inBounds(ArrayUtil.getX(point2), ValueLookup.getY(point2)))
                    {
                        Accessors.setColor(painter, getThresholds(this)[0]);
                        FieldReader.drawSegment(painter, ArrayUtil.getX(point), ValueLookup.getY(point), ArrayUtil.getX(point2), ValueLookup.getY(point2));
                        // Points whose getLayer is -1 get a second segment one unit left in the
                        // second colour, and a third one unit right in partial, enabled mode.
                        if (FieldReader.getLayer(point) == -1)
                        {
                            Accessors.setColor(painter, getThresholds(this)[1]);
                            FieldReader.drawSegment(painter, ArrayUtil.getX(point) - 1, ValueLookup.getY(point), ArrayUtil.getX(point2) - 1, ValueLookup.getY(point2));
                            if (isPartial(this) && isEnabled(this))
                            {
                                FieldReader.drawSegment(painter, ArrayUtil.getX(point) + 1, ValueLookup.getY(point), ArrayUtil.getX(point2) + 1, ValueLookup.getY(point2));
                            }
                        }
                    }
                    // In partial, enabled mode each indexed point counts, drawn or not. Drawing
                    // stops once count reaches cooldown, which then rises by 7, so without a reset
                    // successive frames stop after 7, 14, then 21 points.
                    if (isPartial(this) && isEnabled(this))
                    {
                        this.count = getCount(this) + 1;
                        if (getCount(this) >= getCooldown(this))
                        {
                            this.cooldown = getCooldown(this) + 7;
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * Each getter here casts o to PathFinder and returns the field only while a static state value
     * is in its range; otherwise it returns null, false or 0.
     */
    public static Point getOrigin(final Object o)
    {
        return ((ValueLookup.valueState() >= 0) ? ((PathFinder)o).origin : null);
    }


    public static boolean isPartial(final Object o)
    {
        return ((ValueLookup.valueState() > 0) ? ((PathFinder)o).partial : false);
    }


    public static boolean isEnabled(final Object o)
    {
        return ((Accessors.accessorState() <= 0) ? ((PathFinder)o).enabled : false);
    }


    public static int[] getThresholds(final Object o)
    {
        return ((StringDecoder.decoderState() < 0) ? ((PathFinder)o).thresholds : null);
    }


    public static long getLastRun(final Object o)
    {
        return (long)((ValueLookup.valueState() > 0) ? ((PathFinder)o).lastRun : 0);
    }


    public static SyncVector getPath(final Object o)
    {
        return ((ConnectionFactory.state() >= 0) ? ((PathFinder)o).path : null);
    }


    public static int getPhase(final Object o)
    {
        return (ArrayUtil.arrayState() > 0) ? ((PathFinder)o).phase : 0;
    }


    public static SyncVector[] getLayers(final Object o)
    {
        return ((ValueLookup.valueState() > 0) ? ((PathFinder)o).layers : null);
    }


    public static int getCount(final Object o)
    {
        return (FieldReader.readerState() < 0) ? ((PathFinder)o).count : 0;
    }


    public static int getStep(final Object o)
    {
        return (StringDecoder.decoderState() <= 0) ? ((PathFinder)o).step : 0;
    }


    public static int getCooldown(final Object o)
    {
        return (ConnectionFactory.state() >= 0) ? ((PathFinder)o).cooldown : 0;
    }


    public static void cinitclone()
    {
    }


    /**
     * Calls buildPath only when StringPool.poolState() is above zero; otherwise the layers stay as
     * they were.
     */
    public static void buildPathOn(final Object o, final Object o2, final Object o3, final boolean b)
    {
        if (StringPool.poolState() > 0)
        {
            ((PathFinder)o).buildPath((SyncVector)o2, (Point)o3, b);
        }
    }
}
