/*
 * Builds shared static lookup data when the class is first initialized and declares a large set of
 * per-instance fields on a final SpriteGroup subclass. The static block first calls
 * Static.regClass and then initTables, which creates a new SynchronizedVector for currentLabel and
 * three jagged byte tables: bufferA, bufferB and bufferC. All three tables are in place before
 * class initialization finishes. Calling initTables again later replaces the vector and every
 * table with new objects. No instance methods are declared here, and each instance field starts at
 * its Java default except dir.
 */
package game6;

/**
 * Declared final, so no subclass can add to these tables or override what SpriteGroup supplies;
 * each instance carries the independent fields declared below.
 */
public final class Actor2 extends SpriteGroup {
    // -- Static data --
    public static SynchronizedVector currentLabel;
    /**
     * Not assigned by the static block or by initTables, so it stays null until something stores a
     * value; being static, one value is shared by every instance.
     */
    private static ScreenPosition sharedPosition;
    /**
     * Stays 0 after class initialization, since neither the static block nor initTables writes it.
     */
    private static long stamp;
    /**
     * Jagged table of 53 rows filled by initTables, with row lengths from one to ten entries;
     * reading past the first element of a one-entry row throws ArrayIndexOutOfBoundsException, so
     * check the row length first.
     */
    private static byte[][] bufferA;
    /**
     * Jagged table of 52 rows: each of the first 51 holds eight entries in which every value
     * appears twice, and the last holds a single zero.
     */
    private static byte[][] bufferB;
    /**
     * Jagged table of 52 rows in which most rows have length zero, so even index 0 of those rows
     * throws; only a few rows near the start and the block near the end hold values.
     */
    private static byte[][] bufferC;
    /**
     * Public, static and never filled in by this class, so it is null after class initialization
     * until it is assigned; whatever it later holds is shared by all instances.
     */
    public static Frame[] frames;
    /**
     * One static reference shared by all instances, left null by class initialization.
     */
    public static Mover currentFrame;

    // -- Instance state --
    public boolean acted;
    /**
     * Public reference that is null on a new instance; nothing in this class assigns it.
     */
    public Mover nextStage;
    public boolean active;
    private int frame;
    private int drift;
    private int offsetX;
    private int offsetY;
    private int counter;
    private int frameIndex;
    /**
     * Per-instance vector, separate from the static currentLabel: it starts null, while
     * currentLabel is always created by initTables.
     */
    private SynchronizedVector cursor;
    private Mover background;
    private LabeledPoint block;
    private int direction;
    private long startTime;
    private int hitCount;
    private boolean dirty;
    private long duration;
    /**
     * Reference to another Actor2, null at construction, so instances can point at one another;
     * code that follows it must allow for null.
     */
    private Actor2 parent;
    private Mover lastTarget;
    /**
     * Stored as a short, so it holds only -32768 to 32767, and a wider int cast into it wraps
     * around.
     */
    private short code;
    /**
     * Byte field holding -128 to 127; a value above 127 cast into it reads back negative, e.g. 200
     * becomes -56.
     */
    private byte animIndex;
    private byte byteOperandB;
    private byte channelC;
    public int columns;
    public int counterD;
    public int x;
    public int y;
    /**
     * The only instance field with an explicit initial value: it starts at 1, while every other
     * field starts at 0, false or null.
     */
    public int dir = 1;
    public int state;
    public int anchorX;
    public int jumpCount;
    public int kills;
    public int height;
    public short mask;
    public boolean dead;
    public boolean active2;
    public boolean pressed;
    public boolean blocked;
    public boolean flying;
    public int kind;
    public int mapX;
    public int mapY;
    public int hp;
    /**
     * Short like code and mask, so values cast in from int wrap outside -32768 to 32767.
     */
    public short attackPower;
    public short ownerY;
    public boolean active3;

    static {
        // Runs before initTables during class initialization; the argument is passed to Static
        // unchanged.
        Static.regClass(97);
        // Filling the tables inside the static block puts them in place as soon as class
        // initialization completes, and the JVM runs this block only once for the loaded class.
        initTables();
    }

    /**
     * Rebuilds all shared static data from constants. Because it is public it can run again after
     * class setup, and each call allocates fresh arrays and a fresh vector. A reference obtained
     * before the call keeps pointing at the old data, and any change made to the old rows is not
     * carried over.
     */
    public static void initTables() {
        // Replaced rather than cleared, so a caller still holding the previous vector keeps its
        // old contents.
        currentLabel = new SynchronizedVector();
        // Literal rows spell out their values, while rows made with new byte[n] rely on Java
        // zero-filling every element, with only the non-zero positions assigned afterwards.
        byte[] row0 = {3, 4, 5, 6};
        // Length-one row whose only element is 0 from default initialization.
        byte[] row1 = new byte[1];
        // Eight entries in two runs of four: positions 0 to 3 hold 2 and positions 4 to 7 hold 3.
        byte[] row2 = {2, 2, 2, 2, 3, 3, 3, 3};
        // After the next assignment this row reads {0, 1}, because element 0 is never written and
        // keeps its default.
        byte[] row3 = new byte[2];
        row3[1] = (byte) 1;
        byte[] row4 = new byte[2];
        row4[1] = (byte) 1;
        byte[] row5 = {3, 4, 5};
        byte[] row6 = new byte[1];
        byte[] row7 = {3, 3, 4, 4, 5, 5};
        byte[] row8 = new byte[1];
        // Ends as {0, 1, 2, 3, 4}: each element equals its own index, since slot 0 keeps its
        // default and slots 1 to 4 are set explicitly.
        byte[] row9 = new byte[5];
        row9[1] = (byte) 1;
        row9[2] = (byte) 2;
        row9[3] = (byte) 3;
        row9[4] = (byte) 4;
        byte[] row10 = new byte[1];
        byte[] row11 = new byte[2];
        row11[1] = (byte) 1;
        byte[] row12 = new byte[2];
        row12[1] = (byte) 1;
        byte[] row13 = {3, 3, 4, 4, 5, 5};
        // Rows 14 to 19 and 21 to 24 each end as {0, 1, 2}. They are built separately, so each is
        // a distinct array and writing into one never changes another.
        byte[] row14 = new byte[3];
        row14[1] = (byte) 1;
        row14[2] = (byte) 2;
        byte[] row15 = new byte[3];
        row15[1] = (byte) 1;
        row15[2] = (byte) 2;
        byte[] row16 = new byte[3];
        row16[1] = (byte) 1;
        row16[2] = (byte) 2;
        byte[] row17 = new byte[3];
        row17[1] = (byte) 1;
        row17[2] = (byte) 2;
        byte[] row18 = new byte[3];
        row18[1] = (byte) 1;
        row18[2] = (byte) 2;
        byte[] row19 = new byte[3];
        row19[1] = (byte) 1;
        row19[2] = (byte) 2;
        // Ends as {0, 1, 2, 3}, one entry longer than the neighbouring three-entry rows.
        byte[] row20 = new byte[4];
        row20[1] = (byte) 1;
        row20[2] = (byte) 2;
        row20[3] = (byte) 3;
        byte[] row21 = new byte[3];
        row21[1] = (byte) 1;
        row21[2] = (byte) 2;
        byte[] row22 = new byte[3];
        row22[1] = (byte) 1;
        row22[2] = (byte) 2;
        byte[] row23 = new byte[3];
        row23[1] = (byte) 1;
        row23[2] = (byte) 2;
        byte[] row24 = new byte[3];
        row24[1] = (byte) 1;
        row24[2] = (byte) 2;
        // Rows 25 to 28, 30 and 31 are single zeros, so reading any index above 0 from them
        // throws.
        byte[] row25 = new byte[1];
        byte[] row26 = new byte[1];
        byte[] row27 = new byte[1];
        byte[] row28 = new byte[1];
        byte[] row29 = new byte[3];
        row29[1] = (byte) 1;
        row29[2] = (byte) 2;
        byte[] row30 = new byte[1];
        byte[] row31 = new byte[1];
        // Six entries {0, 0, 1, 1, 2, 2}: element k holds k / 2 with integer division, e.g. k = 5
        // gives 2.
        byte[] row32 = new byte[6];
        row32[2] = (byte) 1;
        row32[3] = (byte) 1;
        row32[4] = (byte) 2;
        row32[5] = (byte) 2;
        // Ten entries following the same k / 2 rule, ending with 4, 4 at positions 8 and 9.
        byte[] row33 = new byte[10];
        row33[2] = (byte) 1;
        row33[3] = (byte) 1;
        row33[4] = (byte) 2;
        row33[5] = (byte) 2;
        row33[6] = (byte) 3;
        row33[7] = (byte) 3;
        row33[8] = (byte) 4;
        row33[9] = (byte) 4;
        // Rows 34 to 45 share one shape, {0, 0, 1, 1, 2, 2, 3, 3}, yet each is its own array
        // object.
        byte[] row34 = new byte[8];
        row34[2] = (byte) 1;
        row34[3] = (byte) 1;
        row34[4] = (byte) 2;
        row34[5] = (byte) 2;
        row34[6] = (byte) 3;
        row34[7] = (byte) 3;
        byte[] row35 = new byte[8];
        row35[2] = (byte) 1;
        row35[3] = (byte) 1;
        row35[4] = (byte) 2;
        row35[5] = (byte) 2;
        row35[6] = (byte) 3;
        row35[7] = (byte) 3;
        byte[] row36 = new byte[8];
        row36[2] = (byte) 1;
        row36[3] = (byte) 1;
        row36[4] = (byte) 2;
        row36[5] = (byte) 2;
        row36[6] = (byte) 3;
        row36[7] = (byte) 3;
        byte[] row37 = new byte[8];
        row37[2] = (byte) 1;
        row37[3] = (byte) 1;
        row37[4] = (byte) 2;
        row37[5] = (byte) 2;
        row37[6] = (byte) 3;
        row37[7] = (byte) 3;
        byte[] row38 = new byte[8];
        row38[2] = (byte) 1;
        row38[3] = (byte) 1;
        row38[4] = (byte) 2;
        row38[5] = (byte) 2;
        row38[6] = (byte) 3;
        row38[7] = (byte) 3;
        byte[] row39 = new byte[8];
        row39[2] = (byte) 1;
        row39[3] = (byte) 1;
        row39[4] = (byte) 2;
        row39[5] = (byte) 2;
        row39[6] = (byte) 3;
        row39[7] = (byte) 3;
        byte[] row40 = new byte[8];
        row40[2] = (byte) 1;
        row40[3] = (byte) 1;
        row40[4] = (byte) 2;
        row40[5] = (byte) 2;
        row40[6] = (byte) 3;
        row40[7] = (byte) 3;
        byte[] row41 = new byte[8];
        row41[2] = (byte) 1;
        row41[3] = (byte) 1;
        row41[4] = (byte) 2;
        row41[5] = (byte) 2;
        row41[6] = (byte) 3;
        row41[7] = (byte) 3;
        byte[] row42 = new byte[8];
        row42[2] = (byte) 1;
        row42[3] = (byte) 1;
        row42[4] = (byte) 2;
        row42[5] = (byte) 2;
        row42[6] = (byte) 3;
        row42[7] = (byte) 3;
        byte[] row43 = new byte[8];
        row43[2] = (byte) 1;
        row43[3] = (byte) 1;
        row43[4] = (byte) 2;
        row43[5] = (byte) 2;
        row43[6] = (byte) 3;
        row43[7] = (byte) 3;
        byte[] row44 = new byte[8];
        row44[2] = (byte) 1;
        row44[3] = (byte) 1;
        row44[4] = (byte) 2;
        row44[5] = (byte) 2;
        row44[6] = (byte) 3;
        row44[7] = (byte) 3;
        byte[] row45 = new byte[8];
        row45[2] = (byte) 1;
        row45[3] = (byte) 1;
        row45[4] = (byte) 2;
        row45[5] = (byte) 2;
        row45[6] = (byte) 3;
        row45[7] = (byte) 3;
        // Last two rows of bufferA, both ending as {0, 1}.
        byte[] row46 = new byte[2];
        row46[1] = (byte) 1;
        byte[] row47 = new byte[2];
        row47[1] = (byte) 1;
        // The order in this initializer fixes each row's index. Counting the named rows and the
        // inline literals gives 53 rows. Index 9 and index 11 are both {3, 4, 5}, index 12 is {4,
        // 5, 6}, index 19 is {5, 6, 7, 8} and index 23 is {3, 4, 5, 6}. Inserting or removing any
        // entry shifts every later index.
        bufferA = new byte[][]{row0, row1, row2, row3, row4, row5, row6, row7, row8, {3, 4, 5}, row9, {3, 4, 5}, {4, 5, 6}, row10, row11,
                row12, row13, row14, row15, {5, 6, 7, 8}, row16, row17, row18, {3, 4, 5, 6}, row19, row20, row21, row22, row23,
                row24, row25, row26, row27, row28, row29, row30, row31, row32, row33, row34, row35, row36, row37, row38, row39, row40,
                row41, row42, row43, row44, row45, row46, row47};
        // Rows 48 to 98 all have the eight-entry paired shape, so every row of bufferB except its
        // last maps index k to k / 2; e.g. index 7 gives 3.
        byte[] row48 = new byte[8];
        row48[2] = (byte) 1;
        row48[3] = (byte) 1;
        row48[4] = (byte) 2;
        row48[5] = (byte) 2;
        row48[6] = (byte) 3;
        row48[7] = (byte) 3;
        byte[] row49 = new byte[8];
        row49[2] = (byte) 1;
        row49[3] = (byte) 1;
        row49[4] = (byte) 2;
        row49[5] = (byte) 2;
        row49[6] = (byte) 3;
        row49[7] = (byte) 3;
        byte[] row50 = new byte[8];
        row50[2] = (byte) 1;
        row50[3] = (byte) 1;
        row50[4] = (byte) 2;
        row50[5] = (byte) 2;
        row50[6] = (byte) 3;
        row50[7] = (byte) 3;
        byte[] row51 = new byte[8];
        row51[2] = (byte) 1;
        row51[3] = (byte) 1;
        row51[4] = (byte) 2;
        row51[5] = (byte) 2;
        row51[6] = (byte) 3;
        row51[7] = (byte) 3;
        byte[] row52 = new byte[8];
        row52[2] = (byte) 1;
        row52[3] = (byte) 1;
        row52[4] = (byte) 2;
        row52[5] = (byte) 2;
        row52[6] = (byte) 3;
        row52[7] = (byte) 3;
        byte[] row53 = new byte[8];
        row53[2] = (byte) 1;
        row53[3] = (byte) 1;
        row53[4] = (byte) 2;
        row53[5] = (byte) 2;
        row53[6] = (byte) 3;
        row53[7] = (byte) 3;
        byte[] row54 = new byte[8];
        row54[2] = (byte) 1;
        row54[3] = (byte) 1;
        row54[4] = (byte) 2;
        row54[5] = (byte) 2;
        row54[6] = (byte) 3;
        row54[7] = (byte) 3;
        byte[] row55 = new byte[8];
        row55[2] = (byte) 1;
        row55[3] = (byte) 1;
        row55[4] = (byte) 2;
        row55[5] = (byte) 2;
        row55[6] = (byte) 3;
        row55[7] = (byte) 3;
        byte[] row56 = new byte[8];
        row56[2] = (byte) 1;
        row56[3] = (byte) 1;
        row56[4] = (byte) 2;
        row56[5] = (byte) 2;
        row56[6] = (byte) 3;
        row56[7] = (byte) 3;
        byte[] row57 = new byte[8];
        row57[2] = (byte) 1;
        row57[3] = (byte) 1;
        row57[4] = (byte) 2;
        row57[5] = (byte) 2;
        row57[6] = (byte) 3;
        row57[7] = (byte) 3;
        byte[] row58 = new byte[8];
        row58[2] = (byte) 1;
        row58[3] = (byte) 1;
        row58[4] = (byte) 2;
        row58[5] = (byte) 2;
        row58[6] = (byte) 3;
        row58[7] = (byte) 3;
        byte[] row59 = new byte[8];
        row59[2] = (byte) 1;
        row59[3] = (byte) 1;
        row59[4] = (byte) 2;
        row59[5] = (byte) 2;
        row59[6] = (byte) 3;
        row59[7] = (byte) 3;
        byte[] row60 = new byte[8];
        row60[2] = (byte) 1;
        row60[3] = (byte) 1;
        row60[4] = (byte) 2;
        row60[5] = (byte) 2;
        row60[6] = (byte) 3;
        row60[7] = (byte) 3;
        byte[] row61 = new byte[8];
        row61[2] = (byte) 1;
        row61[3] = (byte) 1;
        row61[4] = (byte) 2;
        row61[5] = (byte) 2;
        row61[6] = (byte) 3;
        row61[7] = (byte) 3;
        byte[] row62 = new byte[8];
        row62[2] = (byte) 1;
        row62[3] = (byte) 1;
        row62[4] = (byte) 2;
        row62[5] = (byte) 2;
        row62[6] = (byte) 3;
        row62[7] = (byte) 3;
        byte[] row63 = new byte[8];
        row63[2] = (byte) 1;
        row63[3] = (byte) 1;
        row63[4] = (byte) 2;
        row63[5] = (byte) 2;
        row63[6] = (byte) 3;
        row63[7] = (byte) 3;
        byte[] row64 = new byte[8];
        row64[2] = (byte) 1;
        row64[3] = (byte) 1;
        row64[4] = (byte) 2;
        row64[5] = (byte) 2;
        row64[6] = (byte) 3;
        row64[7] = (byte) 3;
        byte[] row65 = new byte[8];
        row65[2] = (byte) 1;
        row65[3] = (byte) 1;
        row65[4] = (byte) 2;
        row65[5] = (byte) 2;
        row65[6] = (byte) 3;
        row65[7] = (byte) 3;
        byte[] row66 = new byte[8];
        row66[2] = (byte) 1;
        row66[3] = (byte) 1;
        row66[4] = (byte) 2;
        row66[5] = (byte) 2;
        row66[6] = (byte) 3;
        row66[7] = (byte) 3;
        byte[] row67 = new byte[8];
        row67[2] = (byte) 1;
        row67[3] = (byte) 1;
        row67[4] = (byte) 2;
        row67[5] = (byte) 2;
        row67[6] = (byte) 3;
        row67[7] = (byte) 3;
        byte[] row68 = new byte[8];
        row68[2] = (byte) 1;
        row68[3] = (byte) 1;
        row68[4] = (byte) 2;
        row68[5] = (byte) 2;
        row68[6] = (byte) 3;
        row68[7] = (byte) 3;
        byte[] row69 = new byte[8];
        row69[2] = (byte) 1;
        row69[3] = (byte) 1;
        row69[4] = (byte) 2;
        row69[5] = (byte) 2;
        row69[6] = (byte) 3;
        row69[7] = (byte) 3;
        byte[] row70 = new byte[8];
        row70[2] = (byte) 1;
        row70[3] = (byte) 1;
        row70[4] = (byte) 2;
        row70[5] = (byte) 2;
        row70[6] = (byte) 3;
        row70[7] = (byte) 3;
        byte[] row71 = new byte[8];
        row71[2] = (byte) 1;
        row71[3] = (byte) 1;
        row71[4] = (byte) 2;
        row71[5] = (byte) 2;
        row71[6] = (byte) 3;
        row71[7] = (byte) 3;
        byte[] row72 = new byte[8];
        row72[2] = (byte) 1;
        row72[3] = (byte) 1;
        row72[4] = (byte) 2;
        row72[5] = (byte) 2;
        row72[6] = (byte) 3;
        row72[7] = (byte) 3;
        byte[] row73 = new byte[8];
        row73[2] = (byte) 1;
        row73[3] = (byte) 1;
        row73[4] = (byte) 2;
        row73[5] = (byte) 2;
        row73[6] = (byte) 3;
        row73[7] = (byte) 3;
        byte[] row74 = new byte[8];
        row74[2] = (byte) 1;
        row74[3] = (byte) 1;
        row74[4] = (byte) 2;
        row74[5] = (byte) 2;
        row74[6] = (byte) 3;
        row74[7] = (byte) 3;
        byte[] row75 = new byte[8];
        row75[2] = (byte) 1;
        row75[3] = (byte) 1;
        row75[4] = (byte) 2;
        row75[5] = (byte) 2;
        row75[6] = (byte) 3;
        row75[7] = (byte) 3;
        byte[] row76 = new byte[8];
        row76[2] = (byte) 1;
        row76[3] = (byte) 1;
        row76[4] = (byte) 2;
        row76[5] = (byte) 2;
        row76[6] = (byte) 3;
        row76[7] = (byte) 3;
        byte[] row77 = new byte[8];
        row77[2] = (byte) 1;
        row77[3] = (byte) 1;
        row77[4] = (byte) 2;
        row77[5] = (byte) 2;
        row77[6] = (byte) 3;
        row77[7] = (byte) 3;
        byte[] row78 = new byte[8];
        row78[2] = (byte) 1;
        row78[3] = (byte) 1;
        row78[4] = (byte) 2;
        row78[5] = (byte) 2;
        row78[6] = (byte) 3;
        row78[7] = (byte) 3;
        byte[] row79 = new byte[8];
        row79[2] = (byte) 1;
        row79[3] = (byte) 1;
        row79[4] = (byte) 2;
        row79[5] = (byte) 2;
        row79[6] = (byte) 3;
        row79[7] = (byte) 3;
        byte[] row80 = new byte[8];
        row80[2] = (byte) 1;
        row80[3] = (byte) 1;
        row80[4] = (byte) 2;
        row80[5] = (byte) 2;
        row80[6] = (byte) 3;
        row80[7] = (byte) 3;
        byte[] row81 = new byte[8];
        row81[2] = (byte) 1;
        row81[3] = (byte) 1;
        row81[4] = (byte) 2;
        row81[5] = (byte) 2;
        row81[6] = (byte) 3;
        row81[7] = (byte) 3;
        byte[] row82 = new byte[8];
        row82[2] = (byte) 1;
        row82[3] = (byte) 1;
        row82[4] = (byte) 2;
        row82[5] = (byte) 2;
        row82[6] = (byte) 3;
        row82[7] = (byte) 3;
        byte[] row83 = new byte[8];
        row83[2] = (byte) 1;
        row83[3] = (byte) 1;
        row83[4] = (byte) 2;
        row83[5] = (byte) 2;
        row83[6] = (byte) 3;
        row83[7] = (byte) 3;
        byte[] row84 = new byte[8];
        row84[2] = (byte) 1;
        row84[3] = (byte) 1;
        row84[4] = (byte) 2;
        row84[5] = (byte) 2;
        row84[6] = (byte) 3;
        row84[7] = (byte) 3;
        byte[] row85 = new byte[8];
        row85[2] = (byte) 1;
        row85[3] = (byte) 1;
        row85[4] = (byte) 2;
        row85[5] = (byte) 2;
        row85[6] = (byte) 3;
        row85[7] = (byte) 3;
        byte[] row86 = new byte[8];
        row86[2] = (byte) 1;
        row86[3] = (byte) 1;
        row86[4] = (byte) 2;
        row86[5] = (byte) 2;
        row86[6] = (byte) 3;
        row86[7] = (byte) 3;
        byte[] row87 = new byte[8];
        row87[2] = (byte) 1;
        row87[3] = (byte) 1;
        row87[4] = (byte) 2;
        row87[5] = (byte) 2;
        row87[6] = (byte) 3;
        row87[7] = (byte) 3;
        byte[] row88 = new byte[8];
        row88[2] = (byte) 1;
        row88[3] = (byte) 1;
        row88[4] = (byte) 2;
        row88[5] = (byte) 2;
        row88[6] = (byte) 3;
        row88[7] = (byte) 3;
        byte[] row89 = new byte[8];
        row89[2] = (byte) 1;
        row89[3] = (byte) 1;
        row89[4] = (byte) 2;
        row89[5] = (byte) 2;
        row89[6] = (byte) 3;
        row89[7] = (byte) 3;
        byte[] row90 = new byte[8];
        row90[2] = (byte) 1;
        row90[3] = (byte) 1;
        row90[4] = (byte) 2;
        row90[5] = (byte) 2;
        row90[6] = (byte) 3;
        row90[7] = (byte) 3;
        byte[] row91 = new byte[8];
        row91[2] = (byte) 1;
        row91[3] = (byte) 1;
        row91[4] = (byte) 2;
        row91[5] = (byte) 2;
        row91[6] = (byte) 3;
        row91[7] = (byte) 3;
        byte[] row92 = new byte[8];
        row92[2] = (byte) 1;
        row92[3] = (byte) 1;
        row92[4] = (byte) 2;
        row92[5] = (byte) 2;
        row92[6] = (byte) 3;
        row92[7] = (byte) 3;
        byte[] row93 = new byte[8];
        row93[2] = (byte) 1;
        row93[3] = (byte) 1;
        row93[4] = (byte) 2;
        row93[5] = (byte) 2;
        row93[6] = (byte) 3;
        row93[7] = (byte) 3;
        byte[] row94 = new byte[8];
        row94[2] = (byte) 1;
        row94[3] = (byte) 1;
        row94[4] = (byte) 2;
        row94[5] = (byte) 2;
        row94[6] = (byte) 3;
        row94[7] = (byte) 3;
        byte[] row95 = new byte[8];
        row95[2] = (byte) 1;
        row95[3] = (byte) 1;
        row95[4] = (byte) 2;
        row95[5] = (byte) 2;
        row95[6] = (byte) 3;
        row95[7] = (byte) 3;
        byte[] row96 = new byte[8];
        row96[2] = (byte) 1;
        row96[3] = (byte) 1;
        row96[4] = (byte) 2;
        row96[5] = (byte) 2;
        row96[6] = (byte) 3;
        row96[7] = (byte) 3;
        byte[] row97 = new byte[8];
        row97[2] = (byte) 1;
        row97[3] = (byte) 1;
        row97[4] = (byte) 2;
        row97[5] = (byte) 2;
        row97[6] = (byte) 3;
        row97[7] = (byte) 3;
        byte[] row98 = new byte[8];
        row98[2] = (byte) 1;
        row98[3] = (byte) 1;
        row98[4] = (byte) 2;
        row98[5] = (byte) 2;
        row98[6] = (byte) 3;
        row98[7] = (byte) 3;
        // Fifty-one named rows plus a trailing single-zero row make 52 rows; that trailing row is
        // created inline and can be reached only through this table.
        bufferB = new byte[][]{row48, row49, row50, row51, row52, row53, row54, row55, row56, row57, row58, row59, row60, row61, row62,
                row63, row64, row65, row66, row67, row68, row69, row70, row71, row72, row73, row74, row75, row76, row77, row78, row79,
                row80, row81, row82, row83, row84, row85, row86, row87, row88, row89, row90, row91, row92, row93, row94, row95, row96,
                row97, row98, new byte[1]};
        // Five entries counting down: element k holds 5 - k, so element 0 is 5 and element 4 is 1.
        byte[] row99 = {5, 4, 3, 2, 1};
        // Zero-length rows: any index into them, even 0, throws ArrayIndexOutOfBoundsException, so
        // readers need a length check before touching an element.
        byte[] row100 = new byte[0];
        byte[] row101 = new byte[0];
        byte[] row102 = new byte[0];
        byte[] row103 = {5, 4, 3, 2, 1};
        byte[] row104 = {5, 4, 3, 2, 1};
        byte[] row105 = new byte[0];
        byte[] row106 = {5, 4, 3, 2, 1};
        byte[] row107 = new byte[0];
        byte[] row108 = new byte[0];
        byte[] row109 = new byte[0];
        byte[] row110 = new byte[0];
        byte[] row111 = new byte[0];
        byte[] row112 = new byte[0];
        byte[] row113 = new byte[0];
        byte[] row114 = new byte[0];
        byte[] row115 = new byte[0];
        byte[] row116 = new byte[0];
        byte[] row117 = new byte[0];
        byte[] row118 = new byte[0];
        byte[] row119 = new byte[0];
        byte[] row120 = new byte[0];
        byte[] row121 = new byte[0];
        byte[] row122 = new byte[0];
        byte[] row123 = new byte[0];
        byte[] row124 = new byte[0];
        byte[] row125 = new byte[0];
        byte[] row126 = new byte[0];
        byte[] row127 = new byte[0];
        byte[] row128 = new byte[0];
        byte[] row129 = new byte[0];
        byte[] row130 = new byte[0];
        byte[] row131 = new byte[0];
        // Rows 132 to 141 return to the paired shape {0, 0, 1, 1, 2, 2, 3, 3} and land at indices
        // 41 to 50 of bufferC.
        byte[] row132 = new byte[8];
        row132[2] = (byte) 1;
        row132[3] = (byte) 1;
        row132[4] = (byte) 2;
        row132[5] = (byte) 2;
        row132[6] = (byte) 3;
        row132[7] = (byte) 3;
        byte[] row133 = new byte[8];
        row133[2] = (byte) 1;
        row133[3] = (byte) 1;
        row133[4] = (byte) 2;
        row133[5] = (byte) 2;
        row133[6] = (byte) 3;
        row133[7] = (byte) 3;
        byte[] row134 = new byte[8];
        row134[2] = (byte) 1;
        row134[3] = (byte) 1;
        row134[4] = (byte) 2;
        row134[5] = (byte) 2;
        row134[6] = (byte) 3;
        row134[7] = (byte) 3;
        byte[] row135 = new byte[8];
        row135[2] = (byte) 1;
        row135[3] = (byte) 1;
        row135[4] = (byte) 2;
        row135[5] = (byte) 2;
        row135[6] = (byte) 3;
        row135[7] = (byte) 3;
        byte[] row136 = new byte[8];
        row136[2] = (byte) 1;
        row136[3] = (byte) 1;
        row136[4] = (byte) 2;
        row136[5] = (byte) 2;
        row136[6] = (byte) 3;
        row136[7] = (byte) 3;
        byte[] row137 = new byte[8];
        row137[2] = (byte) 1;
        row137[3] = (byte) 1;
        row137[4] = (byte) 2;
        row137[5] = (byte) 2;
        row137[6] = (byte) 3;
        row137[7] = (byte) 3;
        byte[] row138 = new byte[8];
        row138[2] = (byte) 1;
        row138[3] = (byte) 1;
        row138[4] = (byte) 2;
        row138[5] = (byte) 2;
        row138[6] = (byte) 3;
        row138[7] = (byte) 3;
        byte[] row139 = new byte[8];
        row139[2] = (byte) 1;
        row139[3] = (byte) 1;
        row139[4] = (byte) 2;
        row139[5] = (byte) 2;
        row139[6] = (byte) 3;
        row139[7] = (byte) 3;
        byte[] row140 = new byte[8];
        row140[2] = (byte) 1;
        row140[3] = (byte) 1;
        row140[4] = (byte) 2;
        row140[5] = (byte) 2;
        row140[6] = (byte) 3;
        row140[7] = (byte) 3;
        byte[] row141 = new byte[8];
        row141[2] = (byte) 1;
        row141[3] = (byte) 1;
        row141[4] = (byte) 2;
        row141[5] = (byte) 2;
        row141[6] = (byte) 3;
        row141[7] = (byte) 3;
        // Single-zero row that becomes index 51, the last entry of bufferC, just as bufferB also
        // ends with a single zero.
        byte[] row142 = new byte[1];
        // Mixes named rows with inline empty arrays and one inline countdown literal. Only indices
        // 0, 7, 8, 9, 11 and 41 to 51 hold values, and every other index holds an empty row. Like
        // bufferB, the result has 52 rows, one fewer than bufferA.
        bufferC = new byte[][]{row99, row100, new byte[0], row101, row102, new byte[0], new byte[0], row103, row104,
                {5, 4, 3, 2, 1}, row105, row106, row107, row108, new byte[0], row109, row110, row111, row112, row113, row114,
                row115, row116, row117, row118, row119, row120, row121, row122, row123, new byte[0], new byte[0], row124, row125,
                row126, row127, row128, new byte[0], row129, row130, row131, row132, row133, row134, row135, row136, row137, row138,
                row139, row140, row141, row142};
    }
}
