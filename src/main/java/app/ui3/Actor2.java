/*
 * Declares a final actor type whose static initializer registers the class and then builds three
 * positional lookup tables of small byte sequences and a shared default item list. All of that
 * data sits in static fields, so every instance and every caller of cinitclone share the same
 * arrays. The tables exist only once class initialization has finished. Of the per-actor instance
 * fields, only depth has an initializer: it starts at 1 on each new instance, while the others
 * start at Java's zero, false or null defaults.
 */
package app.ui3;

public final class Actor2 extends Entity2 {

    /**
     * Replaced by a new ItemList on every cinitclone call, so a reference taken earlier keeps
     * pointing at the previous list and does not see later changes.
     */
    public static ItemList defaults;
    private static Tile2 tiles;
    private static long clock;
    /**
     * Jagged table of 53 rows, read by row position, with row lengths from 1 to 10, so a column
     * index valid for one row can be out of range for another.
     */
    private static byte[][] codeTableA;
    /**
     * Holds 52 rows: the first 51 carry identical contents, and the last holds a single zero.
     */
    private static byte[][] codeTableB;
    /**
     * Holds 52 rows, and many have length zero, so reading any element of those rows throws
     * ArrayIndexOutOfBoundsException; callers have to check the length first.
     */
    private static byte[][] animTable;
    public static Cell4[] handlers;
    public static Unit sourceUnit;
    public boolean active;
    public Unit lastTarget;
    public boolean dead;
    private int animState;
    private int drift;
    private int counter;
    private int index;
    private int cooldown;
    private int count;
    private ItemList actionTimer;
    private Unit anchor;
    private Buffer buffer;
    private int mode;
    private long startTime;
    private int animFrame;
    private boolean flipped;
    private long deadline;
    private Actor2 parent;
    private Unit target;
    private short effectId;
    private byte direction;
    private byte effectType;
    private byte alpha;
    public int cellType;
    public int damage;
    public int posX;
    public int posY;
    public int depth = 1;
    public int mode2;
    public int originX;
    public int extra;
    public int counter2;
    public int height;
    public short seed;
    public boolean canMove;
    public boolean canAttack;
    public boolean canJump;
    public boolean burning;
    public boolean canSwim;
    public int kind;
    public int lastX;
    public int lastY;
    public int level;
    public short rangeX;
    public short range;
    public boolean animating;

    static {
        // Runs before cinitclone, so at this point defaults and the three tables are still null;
        // swapping these two calls would change what the registration step can observe.
        Static.regClass(97);
        // Fills the tables once during class initialization; being public, it can also be called
        // later, which swaps in fresh arrays for all three tables and a new default list.
        cinitclone();
    }

    // Builds the shared default list and the three static byte tables.
    public static void cinitclone() {
        defaults = new ItemList();
        // Each row is created as its own array, so rows with equal contents are still separate
        // objects, and writing into one never changes another.
        byte[] rowA0 = new byte[]{3, 4, 5, 6};
        // new byte[1] makes a one-element row holding 0, unlike the zero-length rows in animTable,
        // which have no element at all.
        byte[] rowA1 = new byte[1];
        byte[] rowA2 = new byte[]{2, 2, 2, 2, 3, 3, 3, 3};
        byte[] rowA3 = new byte[]{0, 1};
        byte[] rowA4 = new byte[]{0, 1};
        byte[] rowA5 = new byte[]{3, 4, 5};
        byte[] rowA6 = new byte[1];
        byte[] rowA7 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] rowA8 = new byte[1];
        byte[] rowA9 = new byte[]{0, 1, 2, 3, 4};
        byte[] rowA10 = new byte[1];
        byte[] rowA11 = new byte[]{0, 1};
        byte[] rowA12 = new byte[]{0, 1};
        byte[] rowA13 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] rowA14 = new byte[]{0, 1, 2};
        byte[] rowA15 = new byte[]{0, 1, 2};
        byte[] rowA16 = new byte[]{0, 1, 2};
        byte[] rowA17 = new byte[]{0, 1, 2};
        byte[] rowA18 = new byte[]{0, 1, 2};
        byte[] rowA19 = new byte[]{0, 1, 2};
        byte[] rowA20 = new byte[]{0, 1, 2, 3};
        byte[] rowA21 = new byte[]{0, 1, 2};
        byte[] rowA22 = new byte[]{0, 1, 2};
        byte[] rowA23 = new byte[]{0, 1, 2};
        byte[] rowA24 = new byte[]{0, 1, 2};
        byte[] rowA25 = new byte[1];
        byte[] rowA26 = new byte[1];
        byte[] rowA27 = new byte[1];
        byte[] rowA28 = new byte[1];
        byte[] rowA29 = new byte[]{0, 1, 2};
        byte[] rowA30 = new byte[1];
        byte[] rowA31 = new byte[1];
        byte[] rowA32 = new byte[]{0, 0, 1, 1, 2, 2};
        byte[] rowA33 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        byte[] rowA34 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA35 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA36 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA37 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA38 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA39 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA40 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA41 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA42 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA43 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA44 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA45 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowA46 = new byte[]{0, 1};
        byte[] rowA47 = new byte[]{0, 1};
        // Rows are placed by position, and literal rows are mixed in among the named ones, so a
        // row's index differs from its name's suffix. For example, a literal {3, 4, 5} takes index
        // 9, which pushes rowA9 to index 10 and leaves rowA47 at index 52. Inserting or removing
        // any entry shifts every later index.
        codeTableA = new byte[][]{rowA0, rowA1, rowA2, rowA3, rowA4, rowA5, rowA6, rowA7, rowA8, {3, 4, 5}, rowA9, {3, 4, 5}, {4, 5, 6}, rowA10, rowA11, rowA12, rowA13,
                rowA14, rowA15, {5, 6, 7, 8}, rowA16, rowA17, rowA18, {3, 4, 5, 6}, rowA19, rowA20, rowA21, rowA22, rowA23, rowA24, rowA25, rowA26, rowA27, rowA28, rowA29, rowA30,
                rowA31, rowA32, rowA33, rowA34, rowA35, rowA36, rowA37, rowA38, rowA39, rowA40, rowA41, rowA42, rowA43, rowA44, rowA45, rowA46, rowA47};
        // Every named row repeats each value twice, so element i equals i / 2 for i from 0 to 7.
        // For example, element 5 reads 2 and element 7 reads 3.
        byte[] rowB0 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB1 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB2 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB3 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB4 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB5 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB6 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB7 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB8 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB9 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB10 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB11 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB12 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB13 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB14 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB15 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB16 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB17 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB18 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB19 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB20 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB21 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB22 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB23 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB24 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB25 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB26 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB27 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB28 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB29 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB30 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB31 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB32 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB33 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB34 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB35 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB36 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB37 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB38 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB39 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB40 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB41 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB42 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB43 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB44 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB45 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB46 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB47 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB48 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB49 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowB50 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        // The trailing new byte[1] lands at index 51 as the only row with different contents; any
        // index of 52 or more throws.
        codeTableB = new byte[][]{rowB0, rowB1, rowB2, rowB3, rowB4, rowB5, rowB6, rowB7, rowB8, rowB9, rowB10, rowB11, rowB12, rowB13, rowB14, rowB15, rowB16, rowB17,
                rowB18, rowB19, rowB20, rowB21, rowB22, rowB23, rowB24, rowB25, rowB26, rowB27, rowB28, rowB29, rowB30, rowB31, rowB32, rowB33, rowB34, rowB35, rowB36, rowB37,
                rowB38, rowB39, rowB40, rowB41, rowB42, rowB43, rowB44, rowB45, rowB46, rowB47, rowB48, rowB49, rowB50, new byte[1]};
        // Rows such as this one count down from 5 to 1. In animTable they end up at indices 0, 7,
        // 8, 9 and 11, counting the inline literal at 9.
        byte[] rowC0 = new byte[]{5, 4, 3, 2, 1};
        // Zero-length rows keep their slot in the table so that later indices stay aligned, but
        // they hold no readable element.
        byte[] rowC1 = new byte[0];
        byte[] rowC2 = new byte[0];
        byte[] rowC3 = new byte[0];
        byte[] rowC4 = new byte[]{5, 4, 3, 2, 1};
        byte[] rowC5 = new byte[]{5, 4, 3, 2, 1};
        byte[] rowC6 = new byte[0];
        byte[] rowC7 = new byte[]{5, 4, 3, 2, 1};
        byte[] rowC8 = new byte[0];
        byte[] rowC9 = new byte[0];
        byte[] rowC10 = new byte[0];
        byte[] rowC11 = new byte[0];
        byte[] rowC12 = new byte[0];
        byte[] rowC13 = new byte[0];
        byte[] rowC14 = new byte[0];
        byte[] rowC15 = new byte[0];
        byte[] rowC16 = new byte[0];
        byte[] rowC17 = new byte[0];
        byte[] rowC18 = new byte[0];
        byte[] rowC19 = new byte[0];
        byte[] rowC20 = new byte[0];
        byte[] rowC21 = new byte[0];
        byte[] rowC22 = new byte[0];
        byte[] rowC23 = new byte[0];
        byte[] rowC24 = new byte[0];
        byte[] rowC25 = new byte[0];
        byte[] rowC26 = new byte[0];
        byte[] rowC27 = new byte[0];
        byte[] rowC28 = new byte[0];
        byte[] rowC29 = new byte[0];
        byte[] rowC30 = new byte[0];
        byte[] rowC31 = new byte[0];
        byte[] rowC32 = new byte[0];
        // From rowC33 onward, rows repeat the same paired pattern as codeTableB, where element i
        // equals i / 2.
        byte[] rowC33 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC34 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC35 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC36 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC37 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC38 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC39 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC40 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC41 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC42 = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
        byte[] rowC43 = new byte[1];
        // Inline empty literals fill indices 2, 5, 6, 14, 30, 31 and 37, so the named rows shift.
        // For example, rowC2 sits at index 3, rowC4 at index 7, and rowC33 through rowC42 at
        // indices 41 to 50. rowC43, a single zero, closes the table at index 51.
        animTable = new byte[][]{rowC0, rowC1, {}, rowC2, rowC3, {}, {}, rowC4, rowC5, {5, 4, 3, 2, 1}, rowC6, rowC7, rowC8, rowC9, {}, rowC10, rowC11, rowC12,
                rowC13, rowC14, rowC15, rowC16, rowC17, rowC18, rowC19, rowC20, rowC21, rowC22, rowC23, rowC24, {}, {}, rowC25, rowC26, rowC27, rowC28, rowC29, {}, rowC30,
                rowC31, rowC32, rowC33, rowC34, rowC35, rowC36, rowC37, rowC38, rowC39, rowC40, rowC41, rowC42, rowC43};
    }
}
