/*
 * Plain record of a message's code, header, flags and length; each new instance gets its label
 * from GameConfig.defaultLabel.
 */
package app.ui2;

import game.main2.GameConfig;

public final class Message2 {
    public int code;
    public Item3 header;
    public String label = GameConfig.defaultLabel();
    public int flags;
    public int length;

    static {
        Static.regClass(119);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
