/*
 * Records one event with a title, body, position, priority, sender vector, slot and index, and
 * stamps it with the creation time from Levels.now().
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.Levels;

public final class Event
{
    public String title;
    public byte kind;
    public short x;
    public short y;
    public int priority;
    public String body;
    public SyncVector sender;
    public int slot;
    public int index;
    public long time;

    /**
     * Fields first get defaults (empty strings, -1 and a fresh vector) and are then overwritten by
     * the arguments, so a null argument replaces its default rather than falling back to it.
     */
    public Event(final String s, final byte b, final short n, final short n2, final int n3, final String s2, final SyncVector sender, final int slot, final int index) {
        this.title = ConstantAccessor.emptyString();
        this.priority = -1;
        this.body = ConstantAccessor.emptyString();
        this.sender = new SyncVector();
        this.slot = -1;
        this.index = -1;
        this.title = s;
        this.x = (short)n;
        this.y = (short)n2;
        this.priority = n3;
        this.body = s2;
        this.sender = sender;
        this.slot = slot;
        this.index = index;
        this.time = Levels.now();
        this.kind = b;
    }

    static {
        Static.regClass(88);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
