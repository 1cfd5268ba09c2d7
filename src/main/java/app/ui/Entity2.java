/*
 * Holds a list of entities and runs draw and update passes over it, always reaching the list
 * through MathUtil2.itemsOf(this). paintItems and drawItems hand each non-null entry to different
 * painters. notifyItems updates each entry, drops the entries flagged by StringTable.palMask, and
 * empties the list for two specific touch and pointer combinations.
 */
package app.ui;

import game.main.MathUtil2;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public class Entity2 {

    public ItemList itemList = new ItemList();

    public final void paintItems(final Graphics3 g, final int sx, final int sy, final int paintType) {
        // The size is re-read on every pass and null slots are skipped; paintType is not
        // consulted.
        for (int x = 0; x < StringTable2.size(MathUtil2.itemsOf(this)); x++) {
            final Entity et = (Entity) StringPool.getAt(MathUtil2.itemsOf(this), x);
            if (et != null) {
                ConnectionFactory.paintEntity(et, g, sx, sy);
            }
        }
    }

    public final void drawItems(final Graphics3 g, final int sx, final int sy, final int drawType) {
        for (int x = 0; x < StringTable2.size(MathUtil2.itemsOf(this)); x++) {
            final Entity et = (Entity) StringPool.getAt(MathUtil2.itemsOf(this), x);
            if (et != null) {
                MathUtil2.drawEntity(et, g, sx, sy);
            }
        }
    }

    /**
     * Updates every entity and removes those the mask flags. The index steps back after a
     * removal, so the element that shifts into that slot is updated in the same call.
     */
    public final void notifyItems(final byte touchType, final int pointerId) {
        int i = 0;
        while (i < StringTable2.size(MathUtil2.itemsOf(this))) {
            final Entity et = (Entity) StringPool.getAt(MathUtil2.itemsOf(this), i);
            if (et != null) {
                StringTable2.update(et);
                if (StringTable.palMask(et)) {
                    StringPool.removeEntity(MathUtil2.itemsOf(this), et);
                    --i;
                }

            }
            ++i;
        }
        // After the update pass, touch type 0 with pointer 14, or type 1 with pointer 0, empties
        // the whole list.
        if (touchType == 0 && pointerId == 14) {
            StringPool.clear(MathUtil2.itemsOf(this));
        }
        if (touchType == 1 && pointerId == 0) {
            StringPool.clear(MathUtil2.itemsOf(this));
        }
    }

    public static void clears() {

    }

    public static void cinitclone() {

    }

    public Entity2() {
    }

    static {
        // Registers the class under id 87 and then runs the initializer.
        Static.regClass(87);
        cinitclone();
    }

}
