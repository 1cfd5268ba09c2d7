/*
 * Describes a wave with a template looked up by index, a start tick, a delay and a count.
 */
package game2;

import app.main2.ErrorHandler;

public final class Wave2 {
    public Template template;
    public int startTick;
    public int delay;
    public short count;
    public static Template[] templates;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {}

    public Wave2(byte p1, int p2, int p3, short p4) {
        // p1 indexes the array from ErrorHandler.templateTable(), not the static templates field.
        this.template = ErrorHandler.templateTable()[p1];
        this.startTick = p2;
        // Integer division truncates the delay, so 2500 becomes 2.
        this.delay = p3 / 1000;
        this.count = ((short) ((int) p4));
    }

    public static void clears() {
        templates = null;
    }

}
