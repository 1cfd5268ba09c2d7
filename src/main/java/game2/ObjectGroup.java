/*
 * Keeps a list of TileLayer entries, reached through Platform.getItems(this), that it advances on
 * each event and draws in two passes. handleEvent advances every entry and drops the ones that
 * report finished, and it can also empty the whole list for two specific event pairs. paint and
 * paintOverlay then walk the same list in index order and hand each non-null entry to a different
 * draw routine.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public class ObjectGroup {
    public SyncVector items;
    static {
        Static.regClass(87);
        cinitclone();
    }
    public static void cinitclone() {}

    public ObjectGroup() {
        items = new SyncVector();
    }

    /**
     * Each entry is advanced before it is tested with isFinished. The two clearing checks run only
     * after this pass, so entries are still advanced on the event that clears them.
     */
    public final void handleEvent(byte a, int b) {
        for (int i = 0; i < StringHelper.size(Platform.getItems(this)); i++) {
            TileLayer tx = (TileLayer)ConstantAccessor.getAt(Platform.getItems(this), i);

            if (tx != null) {
                StringHelper.advance(tx);

                if (ResourceStrings.isFinished(tx)) {
                    ConstantAccessor.removeElement(Platform.getItems(this), tx);
                    // Removing the entry shifts the next one into slot i. Stepping back keeps it
                    // from being skipped. For example, with three entries, removing index 1 moves
                    // the old index 2 into index 1, and that slot is visited again.
                    i--;
                }
            }
        }

        // The pairs (0, 14) and (1, 0) empty the list whatever the entries' state.
        if (a == 0 && b == 14)
            ConstantAccessor.clear(Platform.getItems(this));

        if (a == 1 && b == 0)
            ConstantAccessor.clear(Platform.getItems(this));
    }

    /**
     * Null slots are skipped. Each entry is drawn at offset (a, b) through
     * ConstantAccessors.drawTile.
     */
    public final void paint(ScaledPainter g, int a, int b, int c) {
        for (int i = 0; i < StringHelper.size(Platform.getItems(this)); i++) {
            TileLayer tx = (TileLayer)ConstantAccessor.getAt(Platform.getItems(this), i);

            if (tx != null)
                ConstantAccessors.drawTile(tx, g, a, b);
        }
    }

    /**
     * Same walk as paint, but each entry goes to Platform.drawOverlay.
     */
    public final void paintOverlay(ScaledPainter g, int a, int b, int c) {
        for (int i = 0; i < StringHelper.size(Platform.getItems(this)); i++) {
            TileLayer tx = (TileLayer)ConstantAccessor.getAt(Platform.getItems(this), i);

            if (tx != null)
                Platform.drawOverlay(tx, g, a, b);
        }
    }

    public static void clears() {}
}
