/*
 * Holds a short code, a level and a label for one entry. The active flag starts false.
 */
package unnamed;

public final class LevelEntry {
    public String label;
    public short code;
    public short level;
    public boolean active = false;

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {}

    public LevelEntry(String title, short code, short level) {
        this.code = code;
        this.level = level;
        // The title argument is stored as label.
        this.label = title;
    }

    public static void clears() {}
}
