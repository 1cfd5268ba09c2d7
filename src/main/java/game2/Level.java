/*
 * Level links an actor, a group, an index, an enabled flag and a Grid; currentValue takes the
 * values Levels derives from that grid, picks the entry at the level's index and converts it
 * through ErrorHandler.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;

public final class Level {
    public Actor3 entity;
    public Actor2 group;
    public int index;
    public boolean enabled;
    public Grid grid;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Level() {
    }

    public final int currentValue() {
        return ErrorHandler.toValue(Levels.values(Levels.getGrid(this))[ConstantAccessor.getIndex(this)]);
    }

    public static void clears() {
    }
}
