/*
 * Bundles a notification's title, body, priority, duration, delay, key, row, column and target
 * vector, and stamps createdAt with Strings.currentTime() at construction. The field defaults, -1
 * for key, row and column, MainAccess.emptyString() for title and body and a fresh vector, are all
 * replaced by the constructor.
 */
package game6;

import game.main6.MainAccess;
import game.main6.Strings;

// The Notice class wraps notification parameters and the time it was created.
public final class Notice {

    public String title = MainAccess.emptyString();

    public short duration;

    public byte priority;

    public short delay;

    public int key = (int) 0xFFFFFFFF;

    public int row = (int) 0xFFFFFFFF;

    public long createdAt;

    public String body = MainAccess.emptyString();

    public SynchronizedVector target = new SynchronizedVector();

    public int column = (int) 0xFFFFFFFF;

    /**
     * Note the argument order: priority comes before duration, unlike the field order.
     */
    public Notice(String title, byte priority, short duration, short delay, int key, String body, SynchronizedVector target, int row, int column) {
        this.title = title;
        this.duration = (short) duration;
        this.delay = (short) delay;
        this.key = key;
        this.body = body;
        this.target = target;
        this.row = row;
        this.column = column;
        this.createdAt = Strings.currentTime();
        this.priority = (byte) priority;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(88);
        cinitclone();
    }

}
