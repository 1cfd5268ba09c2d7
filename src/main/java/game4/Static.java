package game4;

/**
 * Registry of the program's classes: each class passes its number to regClass from its static
 * block, when it is first loaded.
 */
public final class Static {
    private static final boolean[] registered = new boolean[256];

    public static void regClass(int id) {
        registered[id] = true;
    }
}
