/*
 * Shows a rounded text box above an actor and, for multi-part text, steps through the parts one
 * box at a time. create wraps the text to the box width, hangs the panel on the owner's sprite
 * field and registers it on the tick list. update re-reads position data from the owner each
 * frame, counts x and speed down, and registers the panel on two lists when the owner shows
 * another panel or none, or when x reaches 0. open splits the text; with several parts, a ticker
 * with id 8000 drives onTick, which replaces the static current panel with one for the next part
 * until the parts run out.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

final public class MenuPanel extends Cell implements Listener
{
    /**
     * Single-entry table that open passes to decodeText; clears sets it to null until
     * initDecodeTable runs again.
     */
    private static short[] decodeTable;
    public Sprite3 ticker;
    /**
     * Panel showing the active multi-part sequence; set by open and onTick, and nulled after the
     * last part or by clears.
     */
    public static MenuPanel current;
    /**
     * Box width in pixels; the text is wrapped to this width minus 10.
     */
    private int width;
    /**
     * Countdown lowered by one per update and stopped at 0; open starts it at 1000.
     */
    private int x;
    /**
     * Added to every drawn y; create sets 7 and update lowers it to 1, so the box shifts 6 pixels
     * over six updates.
     */
    private int speed;
    private String[] lines;
    /**
     * Used by draw as the horizontal centre of the box and text.
     */
    private int pageCount;
    private int pageIndexLimit;
    private int offset;
    private Actor2 owner;
    /**
     * Position of this panel's text within items.
     */
    private int index;
    private String[] items;
    
    static {
        Static.regClass(47);
        // Must run before open, which reads decodeTable.
        initDecodeTable();
    }
    
    public MenuPanel() {
        super();
        this.width = 100;
    }
    
    public static void initDecodeTable() {
        MenuPanel.decodeTable = new short[] { 2542 };
    }
    
    @Override
    public final void update() {
        if (getOwner(this) != null) {
            this.pageCount = StringConstants.countPages(getOwner(this));
            this.pageIndexLimit = StaticAccessors.computePageLimit(getOwner(this));
            // The extra 10 raises the box further above the owner, since draw subtracts offset.
            this.offset = StaticAccessors.computeOffset(getOwner(this)) + 10;
        }
        if (getX(this) > 0) {
            this.x = getX(this) - 1;
        }
        if (getSpeed(this) > 1) {
            this.speed = getSpeed(this) - 1;
        }
        // True when the owner has a different panel, when the owner has no panel, or when x has
        // counted down to 0.
        if ((getOwner(this) != null && ConstantAccessors.findPanel(getOwner(this)) != null && ConstantAccessors.findPanel(getOwner(this)) != this) || (getOwner(this) != null && ConstantAccessors.findPanel(getOwner(this)) == null) || getX(this) == 0) {
            GameResources.register(ConnectionFactory.getUpdateList(), this);
            GameResources.register(StringTable.getTickList(), this);
        }
    }
    
    /**
     * Reacts only to id 8000, the id of the ticker built in open, and works on
     * StringTable.getCurrent() rather than on this. With 3 items and index 2, nextIndex is 3, so
     * the owner's sprite and current are cleared.
     */
    @Override
    public final void onTick(final int id, final Object arg) {
        if (id == 8000) {
            final int nextIndex = getIndex(StringTable.getCurrent()) + 1;
            if (nextIndex >= getItems(StringTable.getCurrent()).length) {
                getOwner(StringTable.getCurrent()).sprite = null;
                MenuPanel.current = null;
            }
            else {
                final MenuPanel panel = GameResources.createPanel(getItems(StringTable.getCurrent())[nextIndex], getX(StringTable.getCurrent()), getOwner(StringTable.getCurrent()));
                // Index, items and ticker are carried over so the next tick continues from the new
                // panel.
                panel.index = nextIndex;
                panel.items = getItems(StringTable.getCurrent());
                panel.ticker = StringConstants.getTicker(StringTable.getCurrent());
                MenuPanel.current = panel;
            }
        }
    }
    
    /**
     * With 2 lines and width 100, the box is 24 + 12 pixels tall, its left edge is pageCount - 51,
     * and its top is anchorY + speed - 34. The fill is one pixel wider and taller than the
     * outline.
     */
    @Override
    public final void draw(final Graphics3 graphics3) {
        final int pageCount = getPageCount(this);
        final int anchorY = getPageIndexLimit(this) - getOffset(this) - 15;
        final int boxTop = anchorY + getSpeed(this) - getLines(this).length * 12 - 10;
        final int boxLeft = pageCount - getWidth(this) / 2 - 1;
        final int boxWidth = getWidth(this) + 1;
        final int fillTop = boxTop;
        final int height = getLines(this).length * 12;
        // White fill (0xFFFFFF), then a black outline (0) drawn over it.
        StaticAccessors.setColor(graphics3, 16777215);
        ConnectionFactory.fillRoundRect(graphics3, boxLeft, fillTop, boxWidth + 1, height + 12 + 1, 12, 12);
        StaticAccessors.setColor(graphics3, 0);
        StringTable.drawRoundRect(graphics3, pageCount - getWidth(this) / 2 - 1, boxTop, getWidth(this) + 1, getLines(this).length * 12 + 12, 12, 12);
        ConstantAccessors.drawSprite(graphics3, 941, pageCount - 3, anchorY + getSpeed(this) + 2, 0, 17);
        for (int i = 0; i < getLines(this).length; ++i) {
            // Each line sits 12 pixels below the previous one, with the first at 4 + 12 ×
            // lineCount pixels above the sprite's anchor.
            ConstantAccessors.drawText(StaticAccessors.getFont(), graphics3, getLines(this)[i], pageCount, anchorY + getSpeed(this) + i * 12 - getLines(this).length * 12 - 4, 2);
        }
    }
    
    /**
     * Returns lines when ConnectionFactory.probe() is non-negative, otherwise null. The getters
     * below follow the same pattern, each with its own probe test, and return 0 or null when that
     * test fails.
     */
    public static String[] getLines(final Object o) {
        return ((ConnectionFactory.probe() >= 0) ? ((MenuPanel)o).lines : null);
    }
    
    public static MenuPanel create(final String s, final int x, final Actor2 owner) {
        final MenuPanel menuPanel = new MenuPanel();
        // Text shorter than 10 characters gets a 64-pixel box. The 128 check comes afterwards, so
        // it overrides the 64.
        if (StaticAccessors.length(s) < 10) {
            menuPanel.width = 64;
        }
        if (GameResources.getWidth() == 128) {
            menuPanel.width = 128;
        }
        menuPanel.lines = StringTable.wrapLines(ConnectionFactory.getFont(), s, getWidth(menuPanel) - 10);
        menuPanel.x = x;
        menuPanel.owner = owner;
        menuPanel.pageCount = StringConstants.countPages(owner);
        menuPanel.pageIndexLimit = StaticAccessors.computePageLimit(owner);
        owner.sprite = menuPanel;
        // Starting value for the 7-to-1 slide done in update.
        menuPanel.speed = 7;
        StaticAccessors.registerTicker(StringTable.getTickList(), menuPanel);
        return menuPanel;
    }
    
    // Splits the text into pages; with more than one page a ticker advances through them.
    public static void open(final String s, final Actor2 actor2) {
        // The split argument is decoded from the table with keys derived from the lengths of three
        // strings.
        final short[] decodeTable = getDecodeTable();
        final int length = getLength(StaticAccessors.getText());
        final String[] splitString = ConnectionFactory.splitString(s, decodeText(decodeTable, 0x1AAF43 ^ getLength(StringConstants.getSeedA()), 0x1AAB02 ^ getLength(StringConstants.getSeedB()), 0x1AC10A ^ length), 0);
        // A single part gets a panel but no ticker, and current is left unchanged.
        if (splitString.length == 1) {
            GameResources.createPanel(splitString[0], 1000, actor2);
        }
        else {
            final MenuPanel current = GameResources.createPanel(splitString[0], 1000, actor2);
            // Assigned before the next lines, which reach the panel through
            // StringTable.getCurrent().
            MenuPanel.current = current;
            current.index = 0;
            StringTable.getCurrent().items = splitString;
            StringTable.getCurrent().ticker = new Sprite3(StringTable.getSpriteBase(), StringTable.getCurrent(), 8000, null);
        }
    }
    
    public static Actor2 getOwner(final Object o) {
        return ((GameResources.probe() > 0) ? ((MenuPanel)o).owner : null);
    }
    
    public static int getPageIndexLimit(final Object o) {
        return (ConstantAccessors.probe() >= 0) ? ((MenuPanel)o).pageIndexLimit : 0;
    }
    
    public static int getPageCount(final Object o) {
        return (ConstantAccessors.probe() > 0) ? ((MenuPanel)o).pageCount : 0;
    }
    
    public static int getIndex(final Object o) {
        return (StringTable.probe() > 0) ? ((MenuPanel)o).index : 0;
    }
    
    public static int getOffset(final Object o) {
        return (ConstantAccessors.probe() >= 0) ? ((MenuPanel)o).offset : 0;
    }
    
    public static String[] getItems(final Object o) {
        return (StringTable.probe() >= 0) ? ((MenuPanel)o).items : null;
    }
    
    /**
     * Unlike the other getters, this one returns the field only when the probe is zero or
     * negative.
     */
    public static int getWidth(final Object o) {
        return (GameResources2.probe() <= 0) ? ((MenuPanel)o).width : 0;
    }
    
    public static int getSpeed(final Object o) {
        return (ConnectionFactory.probe() >= 0) ? ((MenuPanel)o).speed : 0;
    }
    
    public static String decodeText(final Object o, final int offset, final int length, final int key) {
        return (ConstantAccessors.probe() >= 0) ? GameResources.decodeText((short[])o, offset, length, key) : null;
    }
    
    public static short[] getDecodeTable() {
        return (ConstantAccessors.probe() >= 0) ? MenuPanel.decodeTable : null;
    }
    
    public static int getLength(final Object o) {
        return (ConnectionFactory.probe() > 0) ? GameResources2.getCount(o) : 0;
    }
    
    /**
     * Returns x only when StaticAccessors.probe() is negative.
     */
    public static int getX(final Object o) {
        return (StaticAccessors.probe() < 0) ? ((MenuPanel)o).x : 0;
    }
    
    /**
     * Resets both static fields; open needs initDecodeTable again after this.
     */
    public static void clears() {
        MenuPanel.current = null;
        MenuPanel.decodeTable = null;
    }
}
