/*
 * Record of title and label strings, a kind, a size, level, slot and rank values, a stats vector
 * and a creation time. The constructor fills all of these from its arguments plus the current
 * time.
 */
package game5;

import game5.main.ArrayUtil2;
import game.main4.GameStateGuards;

public final class Unit {
    public String title = GameStateGuards.defaultText();
    public byte kind;
    public short width;
 public short height;
public int level;
    
    public int rank;
    public long created;
    public String label = GameStateGuards.defaultText();
    public SynchronizedVector stats = new SynchronizedVector();
    public int slot;

    static {
        Static.regClass(88);
        cinitclone();
    }

    public static void cinitclone() {}

    public Unit(String title, byte kind, short walkFrame,
                 short width, int level,
           String label,SynchronizedVector stats, int slot, int rank) {
        this.level = -1;
        this.slot = -1;
        this.rank = -1;
        this.title= ( title);
        this.width = (short) width;
        // height is taken from the walkFrame argument.
        this.height = (short) walkFrame;
        this.level = level;
        this.label= ( label);
        // Field initializers run before this body, so the default texts and the fresh vector are
        // replaced. stats ends up as the caller's own vector.
        this.stats = stats;
        this.slot = slot;
        this.rank = rank;
        this.created = ArrayUtil2.now() ; // timestamp
        this.kind = (byte) kind;

    }


    /** Clears all static data. */
    public static void clears() {
    }

}
