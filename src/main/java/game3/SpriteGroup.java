/*
 * Holds a list of TileLayer items that are updated together on each event and drawn in list order
 * in two separate passes, paint and paintOverlay. onEvent updates every item, drops the ones
 * reported finished, and can empty the whole list for two specific event codes.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.FieldReader;
import game3.main.ArrayUtil;

public class SpriteGroup {
    /**
     * Each method reads the list through ArrayUtil.getItems(this) rather than this field.
     */
    public SyncVector items = new SyncVector();

    public static void cinitclone() {
    }

    /**
     * Null slots are skipped and stay in the list. After the update pass the list is cleared when
     * b is 0 and i is 14, or when b is 1 and i is 0.
     */
    public final void onEvent(byte b, int i) {
        for (int i2 = 0; i2 < FieldReader.size(ArrayUtil.getItems(this)); i2++) {
            TileLayer challengeBadge = (TileLayer) StringPool.elementAt(ArrayUtil.getItems(this), i2);
            if (challengeBadge != null) {
                FieldReader.badge(challengeBadge);
                if (StringTable.isFinished(challengeBadge)) {
                    // Step the index back so the element that shifts into slot i2 is still
                    // visited this event.
                    StringPool.remove(ArrayUtil.getItems(this), challengeBadge);
                    i2--;
                }
            }
        }
        if (b == 0 && i == 14) {
            StringPool.clearList(ArrayUtil.getItems(this));
        }
        if (b == 1 && i == 0) {
            StringPool.clearList(ArrayUtil.getItems(this));
        }
    }
    /**
     * Each non-null item is drawn with offsets a and b through ConnectionFactory.draw.
     */
    public final void paint(Painter g, int a, int b, int c) {
        for (int i2 = 0; i2 < FieldReader.size(ArrayUtil.getItems(this)); i2++) {
            TileLayer challengeBadge = (TileLayer) StringPool.elementAt(ArrayUtil.getItems(this), i2);
            if (challengeBadge != null) {
                ConnectionFactory.draw(challengeBadge, g, a, b);
            }
        }
    }

    /**
     * Walks the list the same way as paint, but draws through ArrayUtil.drawOverlay.
     */
    public final void paintOverlay(Painter g, int a, int b, int c) {
        for (int i2 = 0; i2 < FieldReader.size(ArrayUtil.getItems(this)); i2++) {
            TileLayer challengeBadge = (TileLayer) StringPool.elementAt(ArrayUtil.getItems(this), i2);
            if (challengeBadge != null) {
                ArrayUtil.drawOverlay(challengeBadge, g, a, b);
            }
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(87);
        cinitclone();
    }
}
