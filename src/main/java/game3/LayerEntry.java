/*
 * Links a layer index to a board, an actor and a cell group, and turns one table entry into an
 * int.
 */
package game3;

import game.main3.Accessors;
import game.main3.StringPool;
import game.main3.ValueLookup;

// Layer record; resolve() reads the source's table at the layer index.
public final class LayerEntry {
    public int index;
    public RegionList cellGroup;
    public Board source;
    public Actor3 actor;
    public boolean visible;

    static {
        Static.regClass(3);
        LayerEntry.cinitclone();
    }

    /**
     * Gets the source board, fetches its table, indexes it by layerIndex and converts that element
     * with Accessors.toValue; an index outside the table throws ArrayIndexOutOfBoundsException.
     */
    public final int resolve() {
        return Accessors.toValue(ValueLookup.getTable(ValueLookup.getSource(this))[StringPool.layerIndex(this)]);
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
