/*
 * Public record that ties a tile position and frame to an owning Item3 and carries a label.
 */
package game2;

import app.main2.ConstantAccessor;

public final class Tile2 {
    public Item3 owner;
    public int frame;
    public int x;
    public int y;
    /**
     * Every new tile starts with the label from ConstantAccessor.defaultText().
     */
    public String label = ConstantAccessor.defaultText();

    static {
        Static.regClass(119);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}

}
