/*
 * Shows wrapped text in a rounded box tracking a parent actor: create sizes, wraps and positions
 * it; update follows the parent and counts down; render draws box, icon and lines. open splits
 * text into parts that event 8000 chains, one widget per part, tracked in static current. Static
 * accessors return a field only when a global check passes, otherwise null or 0.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class ListWidget extends BaseTrail implements CommandListener2
{
    /**
     * Text under 10 characters narrows this to 64; mode 128 then sets 128, overriding that.
     */
    private int width = 100;
    private int depth;
    private int count;
    private String[] lines;
    private int x;
    private int y;
    private int height;
    private Actor2 parent;
    private int index;
    private String[] parts;
    public Actor connection;
    public static ListWidget current;

    /**
     * Read by open through getKeyTable to build the string splitEncoded splits on; clears nulls
     * it.
     */
    private static short[] keyTable;

    static
    {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone()
    {
        keyTable = new short[]{ 2542 };
    }

    public static ListWidget create(String text, int depth, Actor2 parent)
    {
        ListWidget list = new ListWidget();
        if (ErrorHandler.textLength(text) < 10)
        {
            list.width = 64;
        }
        if (ConstantAccessor.getMode() == 128)
        {
            list.width = 128;
        }
        // Wrap width is width minus 10, e.g. 100 gives 90, 64 gives 54.
        list.lines = Platform.wrapText(ConstantAccessors.getFont(), text, getWidth(list) - 10);
        list.depth = depth;
        list.parent = parent;
        list.x = ResourceStrings.getX(parent);
        list.y = ErrorHandler.getY(parent);
        parent.audio = list;
        // update lowers count by one per call to a floor of 1, and render adds count to every y,
        // so content rises 6 pixels over six updates.
        list.count = 7;
        ErrorHandler.register(Platform.getRegistry(), list);
        return list;
    }

    // Splits the text into parts; each further part is shown when event 8000 arrives.
    public static void open(String text, Actor2 parent)
    {
        short[] keys = getKeyTable();
        int seed = getSeed(ErrorHandler.getSeedSource());
        String[] parts = ConstantAccessors.splitEncoded(text, decodeString(keys, 0x1AAF43 ^ getSeed(ResourceStrings.getKeyA()), 0x1AAB02 ^ getSeed(ResourceStrings.getKeyB()), 0x1AC10A ^ seed), 0);
        // A single part gets a plain widget with no chaining and leaves current unchanged.
        if (parts.length == 1)
        {
            ConstantAccessor.create(parts[0], 1000, parent);
        }
        else
        {
            ListWidget list = ConstantAccessor.create(parts[0], 1000, parent);
            current = list;
            list.index = 0;
            // Parts and the event-8000 connection are stored through Platform.getCurrentList()
            // after current is set.
            Platform.getCurrentList().parts = parts;
            Platform.getCurrentList().connection = new Actor(Platform.getActorKind(), Platform.getCurrentList(), 8000, null);
        }
    }

    @Override
    public final void update()
    {
        // Position follows the parent each update; height is the parent's plus 10, lifting the box
        // above it.
        if (getParent(this) != null)
        {
            x = ResourceStrings.getX(getParent(this));
            y = ErrorHandler.getY(getParent(this));
            height = ErrorHandler.getHeight(getParent(this)) + 10;
        }
        if (getDepth(this) > 0)
        {
            depth = getDepth(this) - 1;
        }
        if (getCount(this) > 1)
        {
            count = getCount(this) - 1;
        }
        // Detaches when another object owns the parent, the parent has no owner, or depth reaches
        // 0; with depth 1000 from open that takes 1000 updates.
        if ((getParent(this) != null && Levels.getOwner(getParent(this)) != null && Levels.getOwner(getParent(this)) != this) || (getParent(this) != null && Levels.getOwner(getParent(this)) == null) || getDepth(this) == 0)
        {
            ConstantAccessor.attach(ConstantAccessors.getHolder(), this);
            ConstantAccessor.attach(Platform.getRegistry(), this);
        }
    }

    @Override
    public final void onEvent(int eventId, Object data)
    {
        if (eventId == 8000)
        {
            // With 3 parts at index 2, nextIndex is 3, reaching the end, so the parent's audio and
            // current are cleared.
            int nextIndex = getIndex(Platform.getCurrentList()) + 1;
            if (nextIndex >= getParts(Platform.getCurrentList()).length)
            {
                getParent(Platform.getCurrentList()).audio = null;
                current = null;
            }
            else
            {
                // The next widget keeps the same depth and parent and shares the parts array.
                ListWidget list = ConstantAccessor.create(getParts(Platform.getCurrentList())[nextIndex], getDepth(Platform.getCurrentList()), getParent(Platform.getCurrentList()));
                list.index = nextIndex;
                list.parts = getParts(Platform.getCurrentList());
                list.connection = ResourceStrings.createActor(Platform.getCurrentList());
                current = list;
            }
        }
    }

    @Override
    public final void render(Graphics3 graphics)
    {
        // Box top is y - height - 15 + count - lines*12 - 10; with y 100, height 40, count 1 and 2
        // lines that is 12, and box height (2+1)*12+1 = 37.
        int left = getX(this);
        int top = getY(this);
        ErrorHandler.setColor(graphics, 0xFFFFFF);
        ConstantAccessors.fillRoundRect(graphics,
            left - getWidth(this) / 2 - 1,
            top - getHeight(this) - 15 + getCount(this) - getLines(this).length * 12 - 10,
            getWidth(this) + 2,
            (getLines(this).length + 1) * 12 + 1,
            12, 12);
        // The black box is one pixel narrower and shorter than the white one, leaving a white edge
        // on the right and bottom.
        ErrorHandler.setColor(graphics, 0);
        Platform.fillRoundRectInner(graphics,
            left - getWidth(this) / 2 - 1,
            top - getHeight(this) - 15 + getCount(this) - getLines(this).length * 12 - 10,
            getWidth(this) + 1,
            (getLines(this).length + 1) * 12,
            12, 12);
        Levels.drawIcon(graphics, 941,
            left - 3,
            top - getHeight(this) - 15 + getCount(this) + 2, 0, 17);
        for (int row = 0; row < getLines(this).length; row++)
        {
            // Rows are 12 pixels apart, ending 4 pixels above the icon row.
            Levels.drawText(ErrorHandler.getTextFont(), graphics, getLines(this)[row],
                left,
                top - getHeight(this) - 15 + getCount(this) + row * 12 - getLines(this).length * 12 - 4, 2);
        }
    }

    /**
     * The accessors below differ in test: some need >= 0, others > 0, getWidth <= 0 and getDepth <
     * 0.
     */
    public static short[] getKeyTable()
    {
        return Levels.getLevel() >= 0 ? keyTable : null;
    }

    public static String[] getParts(Object obj)
    {
        return Platform.checkFlag() >= 0 ? ((ListWidget)obj).parts : null;
    }

    public static int getIndex(Object obj)
    {
        return Platform.checkFlag() > 0 ? ((ListWidget)obj).index : 0;
    }

    public static Actor2 getParent(Object obj)
    {
        return ConstantAccessor.checkFlagD() > 0 ? ((ListWidget)obj).parent : null;
    }

    public static int getHeight(Object obj)
    {
        return Levels.getLevel() >= 0 ? ((ListWidget)obj).height : 0;
    }

    public static int getWidth(Object obj)
    {
        return StringHelper.checkFlagC() <= 0 ? ((ListWidget)obj).width : 0;
    }

    public static int getSeed(Object obj)
    {
        // Yields 0 unless checkMode is positive, which changes the XOR keys in open.
        return ConstantAccessors.checkMode() > 0 ? StringHelper.getSeedFrom(obj) : 0;
    }

    public static String[] getLines(Object obj)
    {
        return ConstantAccessors.checkMode() >= 0 ? ((ListWidget)obj).lines : null;
    }

    public static String decodeString(Object data, int key1, int key2, int key3)
    {
        // data must be a short[], as getKeyTable supplies.
        return Levels.getLevel() >= 0 ? ConstantAccessor.decodeString((short[])data, key1, key2, key3) : null;
    }

    public static int getX(Object obj)
    {
        return Levels.getLevel() > 0 ? ((ListWidget)obj).x : 0;
    }

    public static int getCount(Object obj)
    {
        return ConstantAccessors.checkMode() >= 0 ? ((ListWidget)obj).count : 0;
    }

    public static int getDepth(Object obj)
    {
        return ErrorHandler.checkFlagB() < 0 ? ((ListWidget)obj).depth : 0;
    }

    public static int getY(Object obj)
    {
        return Levels.getLevel() >= 0 ? ((ListWidget)obj).y : 0;
    }

    /**
     * After this getKeyTable returns null until cinitclone refills keyTable.
     */
    public static void clears()
    {
        current = null;
        keyTable = null;
    }
}
