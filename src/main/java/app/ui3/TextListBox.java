/*
 * Shows word-wrapped text in a rounded bubble above a Unit, removing it when its ticks run out or
 * the unit's hitBox names another box or none. create sizes the box, makes it the unit's hitBox
 * and adds it to the overlay list. open splits text into pages and, when there are several, stores
 * them on the active box along with a Sprite3 that sends message 8000. Each 8000 message creates
 * the next page's box, carrying over the pages, the remaining ticks and the Sprite3.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

public final class TextListBox extends Actor implements Updatable {

    /**
     * Box showing the current page of a multi-page text; null when none is running or after the
     * last page.
     */
    public static TextListBox active;
    private static short[] keyShorts;

    static {
        Static.regClass(47);
        cinitclone();
    }

    /**
     * Key shorts used by open to decode the page separator; clears nulls them.
     */
    public static void cinitclone() { keyShorts = new short[]{(short) 0x09EE}; }

    public static TextListBox create(String text, int x, Unit unit) {
        TextListBox box = new TextListBox();
        // Width starts at 100; texts shorter than 10 characters get 64, and a 128-wide screen
        // forces 128 regardless of length.
        if (StaticAccessors.stringLength(text) < 0xA) { box.width = 0x40; }
        if (StaticValues.screenWidth() == 0x80) { box.width = 0x80; }
        // Wraps to 10 less than the box width, e.g. 90 for the default 100.
        box.lines = ArrayUtil.wrapText(GuardedAccessors.font(), text, getWidth(box) - 0xA);
        box.slot = x;
        box.owner = unit;
        box.itemCount = StringTables.getX(unit);
        box.limit = StaticAccessors.getY(unit);
        // Taking the unit's hitBox makes any earlier box on the same unit remove itself on its
        // next update.
        unit.hitBox = box;
        // Draw offset that update reduces from 7 to 1, so the bubble rises six pixels after
        // appearing.
        box.countdown = 7;
        StaticAccessors.addElement(ArrayUtil.overlayList(), box);
        return box;
    }

    // Splits the text into pages; further pages are shown one after another by a timer
    public static void open(String text, Unit unit) {
        short[] keys = getKeyShorts();
        int keyPart3 = intValue(StaticAccessors.keyPart3());

        String[] splits = GuardedAccessors.split(
            text,
            decodeString(keys, 0x1aaf43 ^ intValue(StringTables.keyPart1()), 0x1aab02 ^ intValue(StringTables.keyPart2()), 0x1ac10a ^ keyPart3),
            0
        );

        if (splits.length == 1) {
            // One page: the box gets 1000 ticks and no timer, and active is left unchanged.
            StaticValues.createBox(splits[0], 1000, unit);
        } else {
            TextListBox box = StaticValues.createBox(splits[0], 1000, unit);

            active = box;
            box.pageIndex = 0;
            ArrayUtil.activeBox().pages = splits;
            // Message 8000 is the code onMessage acts on to show the next page.
            ArrayUtil.activeBox().connection = new Sprite3(ArrayUtil.timerQueue(), ArrayUtil.activeBox(), 8000, null);
        }
    }

    // Accessors below return the field only while the guard value allows it
    public static int getLimit(Object o) { return ConstantTable.guardValue() < 0 ? 0 : ((TextListBox) o).limit; }

    /**
     * Unlike most accessors here, getSlot and getWidth return the field when the guard is negative
     * (or zero for getWidth) and return 0 otherwise.
     */
    public static int getSlot(Object o) { return StaticAccessors.guardValue() < 0 ? ((TextListBox) o).slot : 0; }

    public static short[] getKeyShorts() { return ConstantTable.guardValue() < 0 ? null : keyShorts; }

    public static int getPageIndex(Object o) { return ArrayUtil.guardValue() <= 0 ? 0 : ((TextListBox) o).pageIndex; }

    public static int getCountdown(Object o) { return GuardedAccessors.guardValue() < 0 ? 0 : ((TextListBox) o).countdown; }

    public static int getItemCount(Object o) { return ConstantTable.guardValue() <= 0 ? 0 : ((TextListBox) o).itemCount; }

    public static String[] getPages(Object o) { return ArrayUtil.guardValue() < 0 ? null : ((TextListBox) o).pages; }

    public static String decodeString(Object a, int b, int c, int d) { return ConstantTable.guardValue() < 0 ? null : StaticValues.decode((short[]) a, b, c, d); }

    public static String[] getLines(Object o) { return GuardedAccessors.guardValue() < 0 ? null : ((TextListBox) o).lines; }

    public static int intValue(Object o) { return GuardedAccessors.guardValue() <= 0 ? 0 : StringConstants.intValue(o); }

    public static int getWidth(Object o) { return StringConstants.guardValue() <= 0 ? ((TextListBox) o).width : 0; }

    public static int getBottom(Object o) { return ConstantTable.guardValue() < 0 ? 0 : ((TextListBox) o).bottom; }

    public static Unit getOwner(Object o) { return StaticValues.guardValue() <= 0 ? null : ((TextListBox) o).owner; }


    @Override
    public final void update() {
        if (getOwner(this) != null) {
            itemCount = StringTables.getX(getOwner(this));
            limit = StaticAccessors.getY(getOwner(this));
            bottom = StaticAccessors.getHeight(getOwner(this)) + 0xA;
        }

        // slot counts ticks down to 0, where the removal check below fires.
        if (getSlot(this) > 0) {
            slot = getSlot(this) - 1;
        }

        // Stops at 1, the resting offset used by draw.
        if (getCountdown(this) > 1) {
            countdown = getCountdown(this) - 1;
        }

        // Removal happens when the owner's hitBox no longer names this box (another box or null)
        // or the ticks have run out.
        if (
            (getOwner(this) != null
                && ConstantTable.getHitBox(getOwner(this)) != null
                && ConstantTable.getHitBox(getOwner(this)) != this)
            || (getOwner(this) != null && ConstantTable.getHitBox(getOwner(this)) == null)
            || getSlot(this) == 0
        ) {
            StaticValues.removeElement(GuardedAccessors.updateList(), this);
            StaticValues.removeElement(ArrayUtil.overlayList(), this);
        }
    }

    @Override
    public final void onMessage(int a, Object o) {
        if (a == 8000) {
            int nextPage = getPageIndex(ArrayUtil.activeBox()) + 1;
            // Past the last page: clearing the owner's hitBox makes update remove the current box.
            if (nextPage >= getPages(ArrayUtil.activeBox()).length) {
                getOwner(ArrayUtil.activeBox()).hitBox = null;
                active = null;
            } else {
                // The next page keeps the current box's remaining ticks, and the hitBox change in
                // create retires the current box.
                TextListBox box = StaticValues.createBox(
                    getPages(ArrayUtil.activeBox())[nextPage],
                    getSlot(ArrayUtil.activeBox()),
                    getOwner(ArrayUtil.activeBox())
                );

                box.pageIndex = nextPage;
                box.pages = getPages(ArrayUtil.activeBox());
                box.connection = StringTables.connectionOf(ArrayUtil.activeBox());
                active = box;
            }
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        int x = getItemCount(this);
        int y = getLimit(this);
        StaticAccessors.setColor(g, 0xFFFFFF);
        // Example: 2 lines, bottom 30, countdown 1 gives a top of y-30-15+1-24-10 = y-78 and a
        // height of 37, so the bubble ends at y-41.
        GuardedAccessors.fillRoundRect(g, x - getWidth(this) / 2 - 1, y - getBottom(this) - 0xF + getCountdown(this) - getLines(this).length * 0xC - 0xA, getWidth(this) + 2, (getLines(this).length + 1) * 0xC + 1, 0xC, 0xC);
        StaticAccessors.setColor(g, 0);
        ArrayUtil.drawRoundRect(g, x - getWidth(this) / 2 - 1, y - getBottom(this) - 0xF + getCountdown(this) - getLines(this).length * 0xC - 0xA, getWidth(this) + 1, (getLines(this).length + 1) * 0xC, 0xC, 0xC);
        // Sprite 0x03AD is placed at y-42 in the example above, right at the bubble's bottom edge.
        ConstantTable.drawSprite(g, 0x03AD, x - 3, y - getBottom(this) - 0xF + getCountdown(this) + 2, 0, 17);
        for (int i = 0; i < getLines(this).length; i++) {
            // Lines step down 12 pixels each; in the example the first line lands at y-72.
            ConstantTable.drawString(StaticAccessors.textFont(),  g, getLines(this)[i], x, y - getBottom(this) - 0xF + getCountdown(this) + i * 0xC - getLines(this).length * 0xC - 4, 2);
        }
    }

    /**
     * Drops static state; afterwards getKeyShorts yields null unless cinitclone runs again.
     */
    public static void clears() {
        active = null;
        keyShorts = null;
    }

    private int width = 100;
    private int slot;
    private int countdown;
    private String[] lines;
    private int itemCount;
    private int limit;
    private int bottom;
    private Unit owner;
    private int pageIndex;
    private String[] pages;
    public Sprite3 connection;

}
