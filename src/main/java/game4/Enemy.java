package game4;

/**
 * No copy holds this class; it carries the members the accessors of StringTable read.
 */
public class Enemy {
    public static Board boardZ;
    public boolean flagO;
    public int valueG;
    public int valueI;
    public int valueJ;
    public int valueK;
    public Board boardC;

    /**
     * No copy holds the body; it does nothing.
     */
    public void applyB() {
    }
}
