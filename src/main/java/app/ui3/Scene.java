/*
 * Links an Actor2 model, a Unit view and a Level, along with an index and a dirty flag.
 */
package app.ui3;

import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.ConstantTable;

public final class Scene {
   public Actor2 model;
   public boolean dirty;
   public int index;
   public Unit view;
   public Level level;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    /**
     * Takes the array form of this scene's table, reads the entry at the index StaticValues
     * reports, and converts it with StaticAccessors.toValue.
     */
    public final int getCurrent() {
        return StaticAccessors.toValue(ConstantTable.toArray(ConstantTable.getTable(this))[StaticValues.getIndex(this)]);
    }

    static {
        Static.regClass(3);
        cinitclone();
    }
}
