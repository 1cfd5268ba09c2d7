package game4;

/**
 * No copy holds this class; it carries the members the accessors of StaticValues use.
 */
public class Manager {
    /**
     * No copy holds the body; it returns null.
     */
    public static Manager b() {
        return null;
    }
}
