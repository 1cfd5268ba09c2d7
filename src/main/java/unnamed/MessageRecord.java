/*
 * Links a target building with a priority, start and end times, and a label that starts as
 * Lists.defaultLabel().
 */
package unnamed;

import main.Lists;

public final class MessageRecord {
    public Building target;
    public int priority;
    public int startTime;
    public String label = Lists.defaultLabel();
    public int endTime;

    static {
        Static.regClass(119);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
