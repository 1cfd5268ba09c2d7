package game6;

// The Stage class holds stage definition data.
public final class Stage {

    // Stage type
    public byte type;

    public String name;

    public int rows;
    public int columns;

    /**
     * Icons that belong to this stage.
     */
    public CooldownIcon[] icons;

    public String[] hints;

    /**
     * Time limit for this stage.
     */
    public int timeLimit;

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(74);
        cinitclone();
    }

}
