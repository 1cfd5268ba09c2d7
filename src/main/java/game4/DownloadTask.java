package game4;

/**
 * No copy holds this class; it carries the members the accessors of StaticValues and StringTable use.
 */
public class DownloadTask {
    public static boolean flagV;

    /**
     * No copy holds the body; it does nothing.
     */
    public void a(String first, String second) {
    }

    /**
     * No copy holds the body; it does nothing.
     */
    public void applyC() {
    }
}
