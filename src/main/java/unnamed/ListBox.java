/*
 * Speech bubbles are attached to a Board. Each bubble is registered with a ticker so that update
 * runs on every tick. update tracks the board's position and counts the bubble's timers down. It
 * unregisters the bubble when its slot runs out or the board's link no longer fits. For multi-page
 * text, each page's box carries the shared page array and its own index. A Widget then fires
 * message 8000, which replaces the box with one showing the next page. The static current holds
 * the box for the page on screen.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

// Rounded text bubble drawn above its board; the text is wrapped into lines and longer texts are shown page by page.
public final class ListBox extends Layer implements Clickable
{
    /**
     * update lowers this countdown by one per tick, and the box is removed once it reads zero.
     */
    private int slot;
    private int columns;
    private int rows;
    private int width;
    /**
     * This is added to the drawn y. It starts at 7 and update lowers it to 1, so the bubble rises
     * 6 pixels over six ticks.
     */
    private int lives;
    /**
     * Set by update to the board's pixel height plus 10, so the bubble clears the board.
     */
    private int height;

    public static ListBox current;

    /**
     * Wrapped lines, drawn 12 pixels apart.
     */
    private String[] items;
    /**
     * All pages of a multi-page text, shared by every box in the chain; selected indexes into it.
     */
    private String[] options;
    public Widget worker;
    private Board parent;

    private int selected;

    private static short[] codes;

    static
    {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone()
    {
        codes = new short[] {
            (short)2542
        };
        return;
    }

    public ListBox()
    {
        width = 100;
        return;
    }

    public static ListBox create(String text, int slot, Board parent)
    {
        ListBox listBox = new ListBox();
        // Texts shorter than 10 get a 64-pixel bubble, but a limit of 128 overrides either width.
        // For example, a 4-character text with limit 128 ends up 128 wide.
        if (GameData.length(text) < 10) listBox.width = 64;
        if (Lists.getLimit() == 128) {
            listBox.width = 128;
        }
        // Lines wrap 10 pixels inside the bubble, so the default width of 100 wraps at 90.
        listBox.items = MathUtil.wrap(GuardedAccessors.getFont(), text, widthOf(listBox) - 10);
        listBox.slot = slot;
        listBox.parent = parent;
        listBox.columns = StringDecoder.getColumnCount(parent);
        listBox.rows = GameData.getRows(parent);
        parent.controller = listBox;
        listBox.lives = 7;
        GameData.addItem(MathUtil.getTicker(), listBox);
        return listBox;
    }

    // Shows the first page at once; the remaining pages follow through onMessage(8000).
    public static void showPages(String text, Board parent)
    {
        // The page separator is built from the code table and three seed-derived keys.
        short[] table = codes();
        int key = keyOf(GameData.getKeySeed());
        String[] pages = GuardedAccessors.split(text,
                decodeText(table, 0x1aaf43 ^ keyOf(StringDecoder.getStartSeed()),
                        0x1aab02 ^ keyOf(StringDecoder.getLengthSeed()), 0x1ac10a ^ key), 0);
        // A single page needs no chaining, so current is left unchanged.
        if (pages.length == 1) {
            Lists.createListBox(pages[0], 1000, parent);
        } else {
            ListBox listBox = Lists.createListBox(pages[0], 1000, parent);
            current = listBox;
            listBox.selected = 0;
            MathUtil.getCurrent().options = pages;
            // This widget later delivers message 8000, which advances to the next page.
            MathUtil.getCurrent().worker = new Widget(MathUtil.getTimers(), MathUtil.getCurrent(), 8000, null);
        }
    }

    @Override
    public final void update()
    {
        int value;

        // Without a board the last known position is kept.
        if (parentOf(this) != null) {
            columns = StringDecoder.getColumnCount(parentOf(this));
            rows = GameData.getRows(parentOf(this));
            height = GameData.getPixelHeight(parentOf(this)) + 10;
        }
        if (slotOf(this) > 0) {
            slot = slotOf(this) - 1;
        }
        if (livesOf(this) > 1) {
            lives = livesOf(this) - 1;
        }
        // value becomes 1 only when the board is linked to some object other than this box.
        value = 0;
        if (parentOf(this) != null) {
            if (GameUtil.getLinked(parentOf(this)) != null) {
                if (GameUtil.getLinked(parentOf(this)) != this) {
                    value = 1;
                }
            }
        }
        // The box is removed when the board links elsewhere, the board has no link, or slot is 0.
        // With no board, value stays 0 and the ternary yields false, so only slot 0 removes it.
        if ((value != 0) || (parentOf(this) != null ? (GameUtil.getLinked(parentOf(this)) == null) : (value != 0)) || (slotOf(this) == 0)) {
            Lists.removeItem(GuardedAccessors.getListeners(), this);
            Lists.removeItem(MathUtil.getTicker(), this);
        }
    }

    @Override
    public final void onMessage(int id, Object data)
    {
        ListBox listBox;
        ListBox next;
        int slot;

        // Any other id is ignored.
        if (id == 8000) {
            // For example, with 3 pages and selected 2, the next index is 3, which ends the chain.
            slot = selectedOf(MathUtil.getCurrent()) + 1;
            if (slot >= optionsOf(MathUtil.getCurrent()).length) {
                parentOf(MathUtil.getCurrent()).controller = null;
                current = null;
                return;
            } else {
                // The next page inherits the current box's remaining slot and board.
                listBox = Lists.createListBox(optionsOf(MathUtil.getCurrent())[slot], slotOf(MathUtil.getCurrent()), parentOf(MathUtil.getCurrent()));
                next = listBox;
                listBox.selected = slot;
                next.options = optionsOf(MathUtil.getCurrent());
                next.worker = StringDecoder.createWidget(MathUtil.getCurrent());
                current = next;
                return;
            }
        }
    }

    @Override
    public final void paint(final ScaledGraphics graphics)
    {
        int columns;
        int rows;
        int index;

        columns = columnsOf(this);
        rows = rowsOf(this);
        GameData.setColor(graphics, 16777215);
        // The box top is rows - height - 15 + lives - lines*12 - 10. With rows 200, height 40,
        // lives 7 and 2 lines, that gives 118, and a height of 37 puts the bottom at 155, just
        // over the tail at 154.
        GuardedAccessors.fillRoundRect(graphics, (columns - (widthOf(this) / 2)) - 1, (rows - heightOf(this)) - 15 + livesOf(this) - (itemsOf(this).length * 12) - 10, widthOf(this) + 2, ((itemsOf(this).length + 1) * 12) + 1, 12, 12);
        // The outline is drawn after the fill and 1 pixel smaller, so it sits on the white area.
        GameData.setColor(graphics, 0);
        MathUtil.drawRoundRect(graphics, (columns - (widthOf(this) / 2)) - 1, (rows - heightOf(this)) - 15 + livesOf(this) - (itemsOf(this).length * 12) - 10, widthOf(this) + 1, (itemsOf(this).length + 1) * 12, 12, 12);
        GameUtil.drawIcon(graphics, 941, columns - 3, (rows - heightOf(this)) - 15 + livesOf(this) + 2, 0, 17);
        index = 0;

        while (index < itemsOf(this).length) {
            GameUtil.drawText(GameData.getFont(), graphics, itemsOf(this)[index], columns, (rows - heightOf(this)) - 15 + livesOf(this) + (index * 12) - (itemsOf(this).length * 12) - 4, 2);
            index = index + 1;
        }
        return;
    }

    public static void clears()
    {
        current = null;
        codes = null;
        return;
    }



    // Guarded static accessors for the fields and the string table.
    public static int widthOf(final Object o) { return ObfuscatedHelpers.getCount() <= 0 ? ((ListBox)o).width : 0; }
    public static int rowsOf(final Object o) { return GameUtil.getStatus() >= 0 ? ((ListBox)o).rows : 0; }
    public static Board parentOf(final Object o) { return Lists.getSize() > 0 ? ((ListBox)o).parent : null; }
    public static int columnsOf(final Object o) { return GameUtil.getStatus() > 0 ? ((ListBox)o).columns : 0; }
    public static int heightOf(final Object o) { return GameUtil.getStatus() >= 0 ? ((ListBox)o).height : 0; }
    public static String[] itemsOf(final Object o) { return GuardedAccessors.getMode() >= 0 ? ((ListBox)o).items : null; }
    public static short[] codes() { return GameUtil.getStatus() >= 0 ? ListBox.codes : null; }
    public static int selectedOf(final Object o) { return MathUtil.getLevel() > 0 ? ((ListBox)o).selected : 0; }
    public static String[] optionsOf(final Object o) { return MathUtil.getLevel() >= 0 ? ((ListBox)o).options : null; }
    /**
     * This returns 0 unless GameData.getMin() is negative, in which case update treats the box as
     * expired.
     */
    public static int slotOf(final Object o) { return GameData.getMin() < 0 ? ((ListBox)o).slot : 0; }
    public static int livesOf(final Object o) { return GuardedAccessors.getMode() >= 0 ? ((ListBox)o).lives : 0; }
    /**
     * When the mode is not positive, the hash is skipped and every key is 0.
     */
    public static int keyOf(final Object v) { return GuardedAccessors.getMode() > 0 ? ObfuscatedHelpers.hash(v) : 0; }
    public static String decodeText(final Object a, final int b, final int c, final int d) { return GameUtil.getStatus() >= 0 ? Lists.decodeChars((short[])a, b, c, d) : null; }
}
