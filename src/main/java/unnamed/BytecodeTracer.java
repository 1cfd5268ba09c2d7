/*
 * Declares a final GroupList subclass that holds instance state as plain fields (integer
 * coordinates, sizes, counters, timers, flags, and references to Board, LevelEntry,
 * SynchronizedVector and another BytecodeTracer) next to static lookup tables shared by every
 * instance. The only logic is class initialization: the static block registers the class through
 * Static.regClass and then calls cinitclone, which creates the helper vector and fills three
 * jagged byte tables. No instance methods are declared, so this class never reads or writes the
 * instance fields itself.
 */
package unnamed;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor, which
 * calls the GroupList no-argument constructor and then applies the field initializers.
 */
public final class BytecodeTracer extends GroupList {
    /**
     * Public and static, so one vector is shared by all instances; each call to cinitclone
     * replaces it with a new empty SynchronizedVector.
     */
    public static SynchronizedVector helper;
    private static SharedObject sharedObject;
    private static long sharedTime;
    private static byte[][] encodedTableA;
    private static byte[][] bitmaskTable;
    private static byte[][] cycleTable;
    public static Zone[] zones;
    /**
     * Static, so a single value is shared across all instances, unlike the per-instance board
     * field below.
     */
    public static Board currentBoard;
    public boolean active;
    public Board board;
    public boolean visible;
    private int frameIndex;
    private int frameCount;
    private int delay;
    private int timer;
    private int phase;
    private int step;
    private SynchronizedVector items;
    private Board targetBoard;
    private LevelEntry levelEntry;
    private int entryIndex;
    private long startTime;
    private int duration;
    private boolean pending;
    private long lastUpdate;
    /**
     * Has this class's own type, so one instance can point at another and form a chain; nothing
     * here sets it, so it is null until assigned.
     */
    private BytecodeTracer parent;
    private Board sourceBoard;
    private short kind;
    private byte mode;
    private byte direction;
    private byte level;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * The only instance field with an initializer; every other field starts at 0, false or null.
     */
    public int scale = 1;
    public int anchorX;
    public int anchorY;
    public int speedX;
    public int speedY;
    public int counter;
    public short typeId;
    public boolean hidden;
    public boolean locked;
    public boolean selected;
    public boolean dirty;
    public boolean finished;
    public int originX;
    public int originY;
    public int targetX;
    public int targetY;
    public short tileX;
    public short tileY;
    public boolean removed;

    static {
        // Runs before cinitclone, so the registration call is made before any static table exists.
        Static.regClass(97);
        // Class initialization runs at most once, so the tables are built once; a later direct
        // call to the public cinitclone still rebuilds them.
        cinitclone();
    }

    // Builds the shared lookup tables.
    public static void cinitclone() {
        // A new vector replaces any earlier one, so entries added to the old vector are not
        // visible through helper after a rebuild.
        helper = new SynchronizedVector();

        // Holds 53 rows of differing lengths, so a caller must bound each index by that row's own
        // length. Several rows repeat each value, which makes element i a simple function of i: in
        // {3, 3, 4, 4, 5, 5}, element i is 3 + i / 2, so index 4 gives 5; in {2, 2, 2, 2, 3, 3, 3,
        // 3}, element i is 2 + i / 4, so index 5 gives 3.
        encodedTableA = new byte[][] {
            new byte[] {3, 4, 5, 6},
            new byte[] {0},
            new byte[] {2, 2, 2, 2, 3, 3, 3, 3},
            new byte[] {0, 1},
            new byte[] {0, 1},
            new byte[] {3, 4, 5},
            new byte[] {0},
            new byte[] {3, 3, 4, 4, 5, 5},
            new byte[] {0},
            new byte[] {3, 4, 5},
            new byte[] {0, 1, 2, 3, 4},
            new byte[] {3, 4, 5},
            new byte[] {4, 5, 6},
            new byte[] {0},
            new byte[] {0, 1},
            new byte[] {0, 1},
            new byte[] {3, 3, 4, 4, 5, 5},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2},
            new byte[] {5, 6, 7, 8},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2},
            new byte[] {3, 4, 5, 6},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2, 3},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2},
            new byte[] {0, 1, 2},
            new byte[] {0},
            new byte[] {0},
            new byte[] {0},
            new byte[] {0},
            new byte[] {0, 1, 2},
            new byte[] {0},
            new byte[] {0},
            new byte[] {0, 0, 1, 1, 2, 2},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3, 4, 4},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 1},
            new byte[] {0, 1},
        };

        // Holds 52 rows, one fewer than encodedTableA, so the same row index is not valid in both
        // tables. Every row except the last is {0, 0, 1, 1, 2, 2, 3, 3}, where element i equals i
        // / 2 for i from 0 to 7 (index 5 gives 2). The last row has a single element, so only
        // index 0 is valid there.
        bitmaskTable = new byte[][] {
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0},
        };

        // Many rows are empty, and indexing any element of an empty row throws
        // ArrayIndexOutOfBoundsException, so a caller must check a row's length before reading
        // from it. The rows {5, 4, 3, 2, 1} count down, with element i equal to 5 - i, so index 3
        // gives 2. The later rows use the same i / 2 pattern as bitmaskTable, and the final row
        // holds only a single element.
        cycleTable = new byte[][] {
            new byte[] {5, 4, 3, 2, 1},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {5, 4, 3, 2, 1},
            new byte[] {5, 4, 3, 2, 1},
            new byte[] {5, 4, 3, 2, 1},
            new byte[] {},
            new byte[] {5, 4, 3, 2, 1},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0, 0, 1, 1, 2, 2, 3, 3},
            new byte[] {0},
        };
    }
}
