/*
 * Game-wide state kept in static fields, with a one-time setup, a pixel-to-tile lookup and a
 * viewport clamp. Loading the class runs the static block, which calls cinitclone. That method
 * resets the defaults, builds a fixed table of 160 link lists and then tries to read one binary
 * resource for each of the 160 entries. A resource that fails to load is logged and skipped, so
 * the rest still load. tileAt turns a pixel position into a value from a lookup table and returns
 * 1000 when the position is off the map. centerViewport places the horizontal and vertical view
 * offsets around the current centre point and keeps them inside the map.
 */
package game;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Holds no instance state; every field and method is static, so all callers share one copy of the
 * game state.
 */
public final class AppEngine {
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    public static int stateE;
    public static int selectedIndex;
    public static boolean inLandmarksGrid;
    public static boolean needRedraw;
    private static Image imageI;
    private static Image imageJ;
    private static Image imageK;
    private static Image imageL;
    private static Image imageM;
    private static Image imageN;
    private static Image imageO;
    private static int countP;
    private static int countQ;
    /**
     * Vertical view offset; centerViewport sets it.
     */
    private static int countR;
    private static int countS;
    private static int countT;
    private static int countU;
    /**
     * Horizontal view offset; centerViewport sets it.
     */
    private static int countV;
    private static int countW;
    private static int countX;
    private static int countY;
    private static int countZ;
    public static int statusValue;
    private static int[] intBuffer;
    private static short[][] layerDefs;
    private static boolean[] flagArray;
    private static int[] Settings;
    private static short[] shortArray;
    private static Object Guard;
    private static byte[][] byteGrid;
    private static Image[] imageArrayA;
    private static Image[] imageArrayB;
    public static int progressValue;
    public static int phaseValue;
    public static int stepValue;
    public static int limitValue;
    public static char[] charBuffer;
    public static int[] valueTable;
    public static Image bufferImage;
    public static byte modeCode;
    public static String promptText;
    public static String defaultName;
    public static byte firstOption;
    public static byte secondOption;
    public static byte thirdOption;
    public static short firstShort;
    public static short secondShort;
    public static int timerValue;
    public static int delayValue;
    public static int scoreValue;
    private static short[] stringData;
    public static int countValue;
    public static ItemList storyGroup;
    public static String[] promptLines;
    public static ResourceCache cacheA;
    public static ResourceCache cacheB;
    public static int scaleValue;
    public static int zoneValue;

    static {
        Static.regClass(106);
        // cinitclone is public, so calling it again reallocates every table and reloads all 160
        // resources from scratch.
        cinitclone();
    }

    /**
     * The outer catch sends any failure from outside the per-resource loop to rethrow$ and throws
     * what it returns. When this runs from the static block, such a failure stops the class from
     * initializing.
     */
    public static void cinitclone() {
        try {
            stringData = new short[]{1990, 1924, 1928, 1945, 1990, 3185, 3142, 3142, 3163, 3142, 3092, 3192, 3163, 3157,
                    3152, 3092, 3193, 3157, 3140, 2344, 2419, 2344, 2418, 2416, 2419, 2345, 2423, 2409, 2400, 488, 435,
                    488, 432, 435, 417, 489, 439, 425, 416, 395, 464, 395, 464, 467, 464, 450, 394, 468, 458, 451, 854,
                    781, 854, 782, 781, 778, 855, 777, 791, 798, 2781, 2694, 2781, 2693, 2694, 2689, 2755, 2780, 2690,
                    2716, 2709, 677, 766, 677, 979, 909, 915, 922, 2741, 2798, 2741, 2807, 2803, 2804, 2803, 2757, 2495,
                    2529, 2559, 2550, 724, 759, 619, 753, 760, 703, 747, 759, 7260, 703, 764, 759, 746, 742, 7260, 753,
                    703, 754, 766, 751, 702, 732, 765, 7211, 737, 692, 759, 764, 765, 7211, 762, 692, 741, 737, 629,
                    692, 759, 757, 763, 693, 673, 642, 542, 644, 653, 714, 1019, 7181, 714, 649, 7231, 714, 646, 7213,
                    644, 642, 715, 1029, 1076, 1071, 1062, 1121, 1058, 1070, 1121, 1069, 1060, 1071, 1065, 2384, 2419,
                    2543, 2421, 2428, 2363, 2415, 2419, 6104, 2363, 2424, 2419, 2414, 2402, 6104, 2421, 2363, 2422,
                    2426, 2411, 2362};
            modeCode = (byte) 24;
            promptText = null;
            defaultName = StringPool.defaultName();
            secondShort = (short) 0;
            storyGroup = new ItemList();
            cacheA = new ResourceCache();
            cacheB = new ResourceCache();
            scaleValue = 2;
            intBuffer = new int[]{5257738, 8807192};
            // These four arrays, the link table and the loading loop all use the count 160.
            // Changing the number of entries means changing every one of these places together.
            layerDefs = new short[160][];
            flagArray = new boolean[160];
            Settings = new int[160];
            shortArray = new short[160];
            // neighbour lists for each of the 160 entries
            layerTable()[0] = new short[]{27};
            // Entries 1, 27 and 72 act as hubs. Each one lists the other two and the same nine far
            // entries: 91, 94, 105, 114, 125, 157, 139, 113 and 80.
            layerTable()[1] = new short[]{2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            layerTable()[2] = new short[]{6, 1};
            layerTable()[3] = new short[]{1, 4};
            layerTable()[4] = new short[]{3, 5};
            layerTable()[5] = new short[]{7, 4};
            layerTable()[6] = new short[]{7, 2, 20, 21};
            layerTable()[7] = new short[]{6, 5, 8};
            layerTable()[8] = new short[]{7, 9};
            layerTable()[9] = new short[]{8, 10};
            // Entries 10, 17, 22, 32, 38, 43 and 48 form a second group. Each one lists the other
            // six and also 139, and 139 is also in the first hub group's shared list.
            layerTable()[10] = new short[]{9, 11, 17, 22, 32, 38, 43, 48, 139};
            layerTable()[11] = new short[]{12, 10};
            layerTable()[12] = new short[]{11, 57};
            layerTable()[13] = new short[]{57, 14};
            layerTable()[14] = new short[]{13, 15};
            layerTable()[15] = new short[]{14, 16};
            layerTable()[16] = new short[]{15, 17};
            layerTable()[17] = new short[]{16, 18, 10, 22, 32, 38, 43, 48, 139};
            layerTable()[18] = new short[]{17, 19};
            layerTable()[19] = new short[]{18, 58};
            // Links are not always two-way. Entry 20 lists 6, but 6 lists 7, 2 and 21, not 20.
            // Entries 0, 56, 58 and 73 work the same way. Code that walks this table should not
            // assume a link can be followed back.
            layerTable()[20] = new short[]{6};
            layerTable()[21] = new short[]{22, 6};
            layerTable()[22] = new short[]{23, 21, 10, 17, 32, 38, 43, 48, 139};
            layerTable()[23] = new short[]{22, 69, 25};
            layerTable()[24] = new short[]{59, 36};
            layerTable()[25] = new short[]{23, 26};
            layerTable()[26] = new short[]{27, 25};
            layerTable()[27] = new short[]{26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            layerTable()[28] = new short[]{27, 60};
            layerTable()[29] = new short[]{60, 30};
            layerTable()[30] = new short[]{29, 31};
            layerTable()[31] = new short[]{32, 30};
            layerTable()[32] = new short[]{31, 61, 10, 17, 22, 38, 43, 48, 139};
            layerTable()[33] = new short[]{61, 34};
            layerTable()[34] = new short[]{35, 33};
            layerTable()[35] = new short[]{34, 66};
            layerTable()[36] = new short[]{37, 24};
            layerTable()[37] = new short[]{36};
            layerTable()[38] = new short[]{67, 68, 10, 17, 22, 32, 43, 48, 139};
            layerTable()[39] = new short[]{72, 46, 40};
            layerTable()[40] = new short[]{39, 65, 41};
            layerTable()[41] = new short[]{42, 40, 43};
            layerTable()[42] = new short[]{62, 41};
            layerTable()[43] = new short[]{41, 44, 10, 17, 22, 32, 38, 48, 139};
            layerTable()[44] = new short[]{43, 45};
            layerTable()[45] = new short[]{44, 53};
            layerTable()[46] = new short[]{63, 39, 47};
            layerTable()[47] = new short[]{46, 48};
            layerTable()[48] = new short[]{47, 50, 10, 17, 22, 32, 38, 43, 139};
            layerTable()[49] = new short[]{50, 51};
            layerTable()[50] = new short[]{48, 49};
            layerTable()[51] = new short[]{52, 49};
            layerTable()[52] = new short[]{51, 64};
            layerTable()[53] = new short[]{54, 45};
            layerTable()[54] = new short[]{55, 53};
            layerTable()[55] = new short[]{54};
            layerTable()[56] = new short[]{72};
            layerTable()[57] = new short[]{12, 13};
            layerTable()[58] = new short[]{19};
            layerTable()[59] = new short[]{68, 24};
            layerTable()[60] = new short[]{28, 29};
            layerTable()[61] = new short[]{33, 32};
            layerTable()[62] = new short[]{42};
            layerTable()[63] = new short[]{46};
            layerTable()[64] = new short[]{52};
            layerTable()[65] = new short[]{40};
            layerTable()[66] = new short[]{67, 35};
            layerTable()[67] = new short[]{66, 38};
            layerTable()[68] = new short[]{59, 38};
            layerTable()[69] = new short[]{70, 23};
            layerTable()[70] = new short[]{69, 71};
            layerTable()[71] = new short[]{72, 70};
            layerTable()[72] = new short[]{71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            layerTable()[73] = new short[]{1};
            // Empty arrays, unlike null, let a caller loop over any entry's list without a null
            // check. Entries 74–79, 90, 110–111, 117–124, 129–133 and 149–156 have no links.
            layerTable()[74] = new short[0];
            layerTable()[75] = new short[0];
            layerTable()[76] = new short[0];
            layerTable()[77] = new short[0];
            layerTable()[78] = new short[0];
            layerTable()[79] = new short[0];
            layerTable()[80] = new short[]{81, 82, 83};
            layerTable()[81] = new short[]{80, 84};
            layerTable()[82] = new short[]{80, 85};
            layerTable()[83] = new short[]{80, 86};
            layerTable()[84] = new short[]{81, 87};
            layerTable()[85] = new short[]{82, 88};
            layerTable()[86] = new short[]{83, 89};
            layerTable()[87] = new short[]{84, 90};
            layerTable()[88] = new short[]{85, 90};
            layerTable()[89] = new short[]{86, 90};
            // Entries 87, 88 and 89 each point to 90, but 90 has no links of its own, so a walk
            // along this branch stops there.
            layerTable()[90] = new short[0];
            layerTable()[91] = new short[]{92};
            layerTable()[92] = new short[]{91, 93};
            layerTable()[93] = new short[]{92};
            layerTable()[94] = new short[]{95};
            layerTable()[95] = new short[]{94, 96};
            layerTable()[96] = new short[]{95, 97};
            layerTable()[97] = new short[]{96};
            layerTable()[98] = new short[]{99};
            layerTable()[99] = new short[]{98, 101, 100, 102};
            layerTable()[100] = new short[]{99, 103};
            layerTable()[101] = new short[]{99, 103};
            layerTable()[102] = new short[]{99, 103};
            layerTable()[103] = new short[]{101, 102, 104, 100};
            layerTable()[104] = new short[]{103};
            layerTable()[105] = new short[]{107, 106, 108};
            layerTable()[106] = new short[]{105, 109};
            layerTable()[107] = new short[]{105, 109};
            layerTable()[108] = new short[]{105, 109};
            layerTable()[109] = new short[]{106, 107, 108};
            layerTable()[110] = new short[0];
            layerTable()[111] = new short[0];
            layerTable()[112] = new short[]{113};
            layerTable()[113] = new short[]{112};
            layerTable()[114] = new short[]{115};
            layerTable()[115] = new short[]{114, 116};
            layerTable()[116] = new short[]{115};
            layerTable()[117] = new short[0];
            layerTable()[118] = new short[0];
            layerTable()[119] = new short[0];
            layerTable()[120] = new short[0];
            layerTable()[121] = new short[0];
            layerTable()[122] = new short[0];
            layerTable()[123] = new short[0];
            layerTable()[124] = new short[0];
            layerTable()[125] = new short[]{126};
            layerTable()[126] = new short[]{125, 127};
            layerTable()[127] = new short[]{126, 128};
            layerTable()[128] = new short[]{127};
            layerTable()[129] = new short[0];
            layerTable()[130] = new short[0];
            layerTable()[131] = new short[0];
            layerTable()[132] = new short[0];
            layerTable()[133] = new short[0];
            layerTable()[134] = new short[]{138};
            layerTable()[135] = new short[]{138};
            layerTable()[136] = new short[]{138};
            layerTable()[137] = new short[]{138};
            layerTable()[138] = new short[]{134, 135, 136, 137};
            layerTable()[139] = new short[]{140};
            layerTable()[140] = new short[]{139, 141};
            layerTable()[141] = new short[]{140, 142};
            layerTable()[142] = new short[]{141, 143};
            layerTable()[143] = new short[]{142, 144};
            layerTable()[144] = new short[]{143, 145};
            layerTable()[145] = new short[]{144, 146};
            layerTable()[146] = new short[]{145, 147};
            layerTable()[147] = new short[]{146, 148};
            layerTable()[148] = new short[]{147};
            layerTable()[149] = new short[0];
            layerTable()[150] = new short[0];
            layerTable()[151] = new short[0];
            layerTable()[152] = new short[0];
            layerTable()[153] = new short[0];
            layerTable()[154] = new short[0];
            layerTable()[155] = new short[0];
            layerTable()[156] = new short[0];
            layerTable()[157] = new short[]{158, 159};
            layerTable()[158] = new short[]{157, 159};
            layerTable()[159] = new short[]{158, 157};
            // It starts at -1, which is outside the valid entry range of 0 to 159.
            selectedIndex = -1;
            inLandmarksGrid = false;
            needRedraw = false;
            Guard = new Object();
            // The loop below stores into byteGridTable(), so that accessor must return an array
            // with at least 160 slots.
            byteGrid = new byte[160][];
            // read one data resource per entry; failures are logged and the entry is skipped
            for (int i = 0; i < 160; i++) {
                // The stream is declared outside the try block so that the finally block can still
                // reach it when opening or reading fails.
                InputStream stream = null;
                try {
                    // The class is looked up again on every pass and used as the anchor for
                    // opening the resource.
                    Class ownerClass = Flags.loadClass(StringPool.defaultName());
                    short[] data = shortTable();
                    // The resource name comes from a base string that chars builds from
                    // shortTable(). Each of its three arguments is a scrambled key XORed with a
                    // fixed constant. Drawing.pathFor then combines that string with the entry
                    // index i, and Lookups.resourcePath turns the result into a path.
                    int key = scramble(Drawing.code());
                    StringBuffer buffer = new StringBuffer(chars(data,
                            0x1aa7bb ^ scramble(ConstantLookup.primaryKey()),
                            0x1ac604 ^ scramble(ConstantLookup.secondaryKey()), 0x1ab96a ^ key));
                    stream = Lookups.openResource(ownerClass, Lookups.resourcePath(Drawing.pathFor(buffer, i)));
                    // The byte array is sized from Lookups.readLength(stream) before readFully
                    // fills it. The entry's array therefore exists before its contents are read.
                    byteGridTable()[i] = new byte[Lookups.readLength(stream)];
                    StringPool.readFully(stream, byteGridTable()[i]);
                    // On success the stream is closed here and then closed again in finally. Any
                    // exception from that second close is swallowed.
                    StringTable.closeStream(stream);
                } catch (Exception e) {
                    // A failure leaves this entry's slot null, or allocated but only partly filled
                    // if reading fails midway. The loop then moves on to the next index.
                    Lookups.logError(e);
                } finally {
                    try {
                        StringTable.closeStream(stream);
                    } catch (Exception e) {
                    }
                }
            }
            // Both image arrays start with five empty slots.
            imageArrayA = new Image[5];
            imageArrayB = new Image[5];
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the lookup-table value for the tile under pixel (x, y). It returns 1000 for
     * positions left of, above or right of the map, and for any exception raised while reading the
     * table.
     */
    public static final int tileAt(int x, int y) {
        int idx;
        try {
            // With tileSize 16 and tileRows 20, x 40 and y 35 give 35/16*20 + 40/16 = 2*20 + 2 =
            // 42. Division truncates toward zero, so x or y from -1 down to -(tileSize-1) would
            // land in the first column or row. Negative positions and x past the last column are
            // treated as out of map.
            if (x < 0 || y < 0 || x >= StringTable2.tileRows() * Drawing.tileSize()) {
                return 1000;
            }
            // tileRows() is the row stride here, as in the bounds check above. No check is made
            // for y below the map; an index past the end of the table throws, and the catch below
            // turns that into 1000.
            idx = ConstantLookup.lookupTable()[y / Drawing.tileSize() * StringTable2.tileRows()
                    + x / Drawing.tileSize()];
        } catch (Exception e) {
            // The same sentinel as an out-of-range position, so callers cannot tell a failed
            // lookup from an off-map one.
            idx = 1000;
        }
        return idx;
    }

    /**
     * Moves the viewport so its top-left corner places the point from centerX() and centerY() at
     * the middle of a cell-sized view, then clamps it to the map edges.
     */
    public static void centerViewport() {
        countV = StringTable.width(StringTable.currentScreen()) / 12;
        countR = Lookups.height(StringTable.currentScreen()) / 12;
        // The map width is tileRows() times tileCols(). With 20 and 16 that is 320, and with a
        // cellWidth of 100 the three cases work out as follows. A centre of 300 is past 270, so
        // countV becomes 220. A centre of 30 is below 50, so countV becomes 0. A centre of 150
        // gives 100.
        if (centerX() > StringTable2.tileRows() * Drawing.tileCols() - Flags.cellWidth() / 2) {
            countV = StringTable2.tileRows() * Drawing.tileCols() - Flags.cellWidth();
        } else if (centerX() < Flags.cellWidth() / 2) {
            countV = 0;
        } else {
            countV = centerX() - Flags.cellWidth() / 2;
        }
        // The top clamp runs first and the bottom check runs after it. When both conditions hold,
        // the bottom limit wins. For example, with a map height of 160, a cellHeight of 200 and a
        // centre of 70, the top clamp sets 0, but 70 is greater than 60, so countR ends up at -40.
        if (centerY() < Flags.cellHeight() / 2) {
            countR = 0;
        } else {
            countR = centerY() - Flags.cellHeight() / 2;
        }
        // The map height is rowCount() times tileCols(), the same tileCols() factor used for the
        // width.
        if (centerY() > Flags.rowCount() * Drawing.tileCols() - Flags.cellHeight() / 2) {
            countR = Flags.rowCount() * Drawing.tileCols() - Flags.cellHeight();
        }
    }
}
