/*
 * Shows a text popup attached to a Board. create wraps the text to the box width, makes the popup
 * the owner's actionQueue, and adds it to the list that is ticked and drawn. tick follows the
 * owner's position, counts row and step down, and removes the popup once the owner's actionQueue
 * stops pointing at it or row reaches zero. open splits text into parts and shows the first one. A
 * Sprite2 timer then sends message 8000 to handleMessage, which opens each following part in turn.
 * The static current always refers to the part now on screen.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class PopupMenu extends TrailBase implements Handler {

    public static PopupMenu current;
    private String[] lines;
    private int boxWidth = 100;
    private Board owner;
    private int first;
    private int count;
    private int height;
    private int index;
    private int row;
    private String[] items;
    private int step;

    public Sprite2 timer;
    private static short[] codes;

    public static PopupMenu create(String text, int row, Board owner) {
        PopupMenu menu = new PopupMenu();
        // Width is 100 by default, 64 for text shorter than 10, and 128 in mode 128, which wins
        // over the short-text width. For example, short text in mode 128 gets width 128 and wraps
        // at 118, because the wrap width is the box width minus 10.
        if (GameState.lengthOf(text) < 10) {
            menu.boxWidth = 64;
        }
        if (GameMain.getMode() == 128) {
            menu.boxWidth = 128;
        }
        menu.lines = ValueAccessors.split(ConfigAccessor.getConfig(), text, getBoxWidth(menu) - 10);
        menu.row = row;
        menu.owner = owner;
        menu.first = StringTable.firstOf(owner);
        menu.count = GameState.countOf(owner);
        // Taking over actionQueue is what tick checks for: if another popup replaces this one on
        // the same owner, this one removes itself.
        owner.actionQueue = menu;
        // Starts at 7 and drops by one per tick until it reaches 1. Because draw adds step to
        // every y, the box rises 6 pixels over its first 6 ticks.
        menu.step = 7;
        GameState.addEntry(ValueAccessors.getList(), menu);
        return menu;
    }

    public static void open(String text, Board owner) {
        // The separator passed to ConfigAccessor.parse is read from the code table using three
        // keys.
        short[] data = getCodes();
        int seed = sizeOf(GameState.getSeed());
        String raw = lookup(data, 0x1aaf43 ^ sizeOf(StringTable.getKeyA()), 0x1aab02 ^ sizeOf(StringTable.getKeyB()), 0x1ac10a ^ seed);
        String[] parts = ConfigAccessor.parse(text, raw, 0);
        // A single part shows with row 1000 and gets no timer, so nothing follows it.
        if (parts.length == 1) {
            GameMain.openMenu(parts[0], 1000, owner);
        } else {
            PopupMenu menu = GameMain.openMenu(parts[0], 1000, owner);
            current = menu;
            menu.index = 0;
            // The part list, starting at index 0, and the 8000 timer are set on the menu returned
            // by ValueAccessors.getMenu(). handleMessage reads its chain state from that same
            // menu.
            ValueAccessors.getMenu().items = parts;
            ValueAccessors.getMenu().timer = new Sprite2(ValueAccessors.getSpriteHost(), ValueAccessors.getMenu(), 8000, null);
        }
    }

    /**
     * Each static getter below returns the field of o, cast to PopupMenu, only when its guard
     * check passes; otherwise it returns 0 or null.
     */
    public static int getCount(Object o) {
        int value = 0;
        if (StaticValues.check() >= 0) {
            value = ((PopupMenu)o).count;
        }
        return value;
    }

    public static int getRow(Object o) {
        int value = 0;
        if (GameState.check() < 0) {
            value = ((PopupMenu)o).row;
        }
        return value;
    }

    public static int getBoxWidth(Object o) {
        int value = 0;
        if (GameStringsKt.check() <= 0) {
            value = ((PopupMenu)o).boxWidth;
        }
        return value;
    }

    public static short[] getCodes() {
        short[] data = null;
        if (StaticValues.check() >= 0) {
            data = codes;
        }
        return data;
    }

    public static int getIndex(Object o) {
        int value = 0;
        if (ValueAccessors.check() > 0) {
            value = ((PopupMenu)o).index;
        }
        return value;
    }

    public static int getStep(Object o) {
        int value = 0;
        if (ConfigAccessor.check() >= 0) {
            value = ((PopupMenu)o).step;
        }
        return value;
    }

    public static int getFirst(Object o) {
        int value = 0;
        if (StaticValues.check() > 0) {
            value = ((PopupMenu)o).first;
        }
        return value;
    }

    public static String[] getItems(Object o) {
        String[] value = null;
        if (ValueAccessors.check() >= 0) {
            value = ((PopupMenu)o).items;
        }
        return value;
    }

    /**
     * Returns null unless StaticValues.check() is non-negative.
     */
    public static String lookup(Object data, int len, int hash, int seed) {
        String mode = null;
        if (StaticValues.check() >= 0) {
            mode = GameMain.readString((short[])data, len, hash, seed);
        }
        return mode;
    }

    public static String[] getLines(Object o) {
        String[] value = null;
        if (ConfigAccessor.check() >= 0) {
            value = ((PopupMenu)o).lines;
        }
        return value;
    }

    /**
     * Returns 0 unless ConfigAccessor.check() is positive.
     */
    public static int sizeOf(Object o) {
        int mode = 0;
        if (ConfigAccessor.check() > 0) {
            mode = GameStringsKt.sizeOf(o);
        }
        return mode;
    }

    public static int getHeight(Object o) {
        int value = 0;
        if (StaticValues.check() >= 0) {
            value = ((PopupMenu)o).height;
        }
        return value;
    }

    public static Board getOwner(Object o) {
        Board value = null;
        if (GameMain.check() > 0) {
            value = ((PopupMenu)o).owner;
        }
        return value;
    }

    @Override
    public final void tick() {
        if (PopupMenu.getOwner(this) != null) {
            first = StringTable.firstOf(PopupMenu.getOwner(this));
            count = GameState.countOf(PopupMenu.getOwner(this));
            // The extra 10 pixels keep the box above the owner's top.
            height = GameState.heightOf(PopupMenu.getOwner(this)) + 10;
        }

        // Row is a countdown with a floor of zero, so a popup opened with row 1000 lasts at most
        // 1000 ticks.
        if (PopupMenu.getRow(this) > 0) {
            row = PopupMenu.getRow(this) - 1;
        }

        if (PopupMenu.getStep(this) > 1) {
            step = PopupMenu.getStep(this) - 1;
        }

        // The menu removes itself once the owner points at a different target, the owner has no
        // target, or the row countdown reaches zero: it is taken off both lists, so it is neither
        // drawn nor ticked again.
        if (PopupMenu.getOwner(this) != null && StaticValues.getBoardActionQueue(PopupMenu.getOwner(this)) != null && StaticValues.getBoardActionQueue(PopupMenu.getOwner(this)) != this || PopupMenu.getOwner(this) != null && StaticValues.getBoardActionQueue(PopupMenu.getOwner(this)) == null || PopupMenu.getRow(this) == 0) {
            GameMain.removeElement(ConfigAccessor.getRegistry(), this);
            GameMain.removeElement(ValueAccessors.getList(), this);
        }
    }

    @Override
    public final void handleMessage(int id, Object arg) {
        if (id == 8000) {
            // Worked case: with 3 parts and index 2, idx is 3, which is not below 3. The chain
            // ends, the owner's queue is cleared, and current is cleared.
            int idx = PopupMenu.getIndex(ValueAccessors.getMenu()) + 1;
            if (idx >= getItems(ValueAccessors.getMenu()).length) {
                PopupMenu.getOwner(ValueAccessors.getMenu()).actionQueue = null;
                current = null;
            } else {
                PopupMenu menu = GameMain.openMenu(getItems(ValueAccessors.getMenu())[idx], PopupMenu.getRow(ValueAccessors.getMenu()), PopupMenu.getOwner(ValueAccessors.getMenu()));
                menu.index = idx;
                // The next part carries the same part list and row, so the chain keeps its length
                // and timing.
                menu.items = getItems(ValueAccessors.getMenu());
                menu.timer = StringTable.createTimer(ValueAccessors.getMenu());
                current = menu;
            }

        }
    }

    @Override
    public final void draw(Graphics3 g) {
        int x = PopupMenu.getFirst(this);
        int y = PopupMenu.getCount(this);

        GameState.setColor(g, 0xFFFFFF);

        // The white panel is one pixel wider and taller than the black fill drawn next, which
        // leaves an outline. Worked case with 2 lines, height 30 and step 1: the top is y - 30 -
        // 15 + 1 - 24 - 10 = y - 78, and the height is 3 * 12 + 1 = 37.
        ConfigAccessor.drawPanel(g, x - PopupMenu.getBoxWidth(this) / 2 - 1, y - PopupMenu.getHeight(this) - 15 + PopupMenu.getStep(this) - getLines(this).length * 12 - 10, PopupMenu.getBoxWidth(this) + 2, (getLines(this).length + 1) * 12 + 1, 12, 12);

        GameState.setColor(g, 0x000000);

        ValueAccessors.fillPanel(g, x - PopupMenu.getBoxWidth(this) / 2 - 1, y - PopupMenu.getHeight(this) - 15 + PopupMenu.getStep(this) - getLines(this).length * 12 - 10, PopupMenu.getBoxWidth(this) + 1, (getLines(this).length + 1) * 12, 12, 12);

        // The frame sits near the bottom edge of the box, centred a little left of x.
        StaticValues.drawSpriteFrame(g, 941, x - 3, y - PopupMenu.getHeight(this) - 15 + PopupMenu.getStep(this) + 2, 0, 17);

        for (int i = 0; i < getLines(this).length; ++i) {
            // Each line is 12 pixels below the previous one. With 2 lines, the first baseline is y
            // - height - 15 + step - 28, which is 6 pixels below the panel top.
            StaticValues.drawString(GameState.getFont(), g, getLines(this)[i], x, y - PopupMenu.getHeight(this) - 15 + PopupMenu.getStep(this) + i * 12 - getLines(this).length * 12 - 4, 2);
        }

    }

    public static void clears() {
        // Resets both statics. The static block refills codes through cinitclone.
        current = null;
        codes = null;
    }

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[]{2542};
    }
}
