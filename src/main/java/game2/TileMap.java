/*
 * Builds a fixed graph of 160 numbered nodes and loads one byte resource per node when the class
 * initialises, and offers two map helpers that work from tile dimensions supplied by other
 * classes. The static initialiser registers the class and then runs cinitclone, which sets
 * defaults, fills the neighbour lists, reads the resources and allocates two image arrays, in that
 * order. lookupTile turns a pixel position into an entry of the MapData tile table, returning 1000
 * when the position is outside the map or the lookup fails. layoutViewport places the visible
 * window around the cursor position and clamps it to the map edges, storing the result in the
 * private viewportX and viewportY fields. All state is static and shared, so callers see the same
 * graph, resources and viewport.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Holds only static fields and static methods, so every caller shares one copy of the map, graph
 * and viewport state.
 */
public final class TileMap {
  public static int intA;
  public static int keys;
  public static int indexC;
  public static int indexD;
  public static int indexE;
  public static int selectedIndex;
  public static boolean paused;
  public static boolean debugMode;
  private static Image imageTile;
  private static Image imageFont;
  private static Image cursorImage;
  private static Image gridImage;
  private static Image backdropImage;
  private static Image borderImage;
  private static Image iconImage;
  private static int armor;
  private static int ammo;
  private static int viewportY;
  private static int doors;
  private static int items;
  private static int bonus;
  private static int viewportX;
  private static int height;
  private static int intX;
  private static int intY;
  private static int time4;
  public static int score;
  private static int[] intCache;
  /**
   * Allocated with 160 slots in cinitclone, one per node index 0 to 159; flagTable, intBuffer and
   * parentIndices get the same length so any node index is valid in all four.
   */
  private static short[][] adjacency;
  private static boolean[] flagTable;
  private static int[] intBuffer;
  private static short[] parentIndices;
  private static Object lockObject;
  /**
   * One slot per node index, allocated just before the per-node loading loop in cinitclone.
   */
  private static byte[][] resourceData;
  private static Image[] imageSetA;
  private static Image[] imageSetB;
  public static int lives;
  public static int countC;
  public static int countD;
  public static int number;
  public static char[] charBuffer;
  public static int[] intList;
  public static Image firstImage;
  public static byte mode;
  public static String label1;
  public static String label2;
  public static byte byteL;
  public static byte byteM;
  public static byte byteN;
  public static short shortO;
  public static short shortP;
  public static int time1;
  public static int time2;
  public static int time3;
  private static short[] packedGraph;
  public static int intT;
  public static SyncVector handler;
  public static String[] labelNames;
  public static SyncHashtable menu;
  public static SyncHashtable panel;
  public static int intN;
  public static int ID;

  static {
    // Registration runs before cinitclone, so it is already done even if the setup that follows
    // throws.
    Static.regClass(106);
    cinitclone();
  }

  public static void cinitclone() {
    try {
      packedGraph = new short[]{1990, 1924, 1928, 1945, 1990, 3185, 3142, 3142, 3163, 3142, 3092, 3192, 3163, 3157,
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
      mode = (byte) 24;
      label1 = null;
      label2 = ConstantAccessor.getClassName();
      shortP = (short) 0;
      handler = new SyncVector();
      menu = new SyncHashtable();
      panel = new SyncHashtable();
      intN = 2;
      intCache = new int[]{5257738, 8807192};
      // The count of 160 here must match the loading loop bound and the highest neighbour list
      // index, 159.
      adjacency = new short[160][];
      flagTable = new boolean[160];
      intBuffer = new int[160];
      parentIndices = new short[160];
      // Neighbour lists of the 160 nodes
      layerDefs()[0] = (new short[] {
          27
      });
      // Nodes 1, 27 and 72 each list their own local neighbours, then the other two of this trio,
      // then the same nine nodes 91, 94, 105, 114, 125, 157, 139, 113 and 80; node 0 above links
      // only to 27.
      layerDefs()[1] = (new short[] {
          2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80
      });
      layerDefs()[2] = (new short[] {
          6, 1
      });
      layerDefs()[3] = (new short[] {
          1, 4
      });
      layerDefs()[4] = (new short[] {
          3, 5
      });
      layerDefs()[5] = (new short[] {
          7, 4
      });
      layerDefs()[6] = (new short[] {
          7, 2, 20, 21
      });
      layerDefs()[7] = (new short[] {
          6, 5, 8
      });
      layerDefs()[8] = (new short[] {
          7, 9
      });
      layerDefs()[9] = (new short[] {
          8, 10
      });
      // Nodes 10, 17, 22, 32, 38, 43 and 48 each list two local neighbours, then the other six of
      // this group and 139, so any one of the seven reaches the rest in a single step.
      layerDefs()[10] = (new short[] {
          9, 11, 17, 22, 32, 38, 43, 48, 139
      });
      layerDefs()[11] = (new short[] {
          12, 10
      });
      layerDefs()[12] = (new short[] {
          11, 57
      });
      layerDefs()[13] = (new short[] {
          57, 14
      });
      layerDefs()[14] = (new short[] {
          13, 15
      });
      layerDefs()[15] = (new short[] {
          14, 16
      });
      layerDefs()[16] = (new short[] {
          15, 17
      });
      layerDefs()[17] = (new short[] {
          16, 18, 10, 22, 32, 38, 43, 48, 139
      });
      layerDefs()[18] = (new short[] {
          17, 19
      });
      layerDefs()[19] = (new short[] {
          18, 58
      });
      layerDefs()[20] = (new short[] {
          6
      });
      layerDefs()[21] = (new short[] {
          22, 6
      });
      layerDefs()[22] = (new short[] {
          23, 21, 10, 17, 32, 38, 43, 48,
          139
      });
      layerDefs()[23] = (new short[] {
          22, 69, 25
      });
      layerDefs()[24] = (new short[] {
          59, 36
      });
      layerDefs()[25] = (new short[] {
          23, 26
      });
      layerDefs()[26] = (new short[] {
          27, 25
      });
      layerDefs()[27] = (new short[] {
          26, 28, 1, 72, 91, 94, 105, 114, 125, 157,
          139, 113, 80
      });
      layerDefs()[28] = (new short[] {
          27, 60
      });
      layerDefs()[29] = (new short[] {
          60, 30
      });
      layerDefs()[30] = (new short[] {
          29, 31
      });
      layerDefs()[31] = (new short[] {
          32, 30
      });
      layerDefs()[32] = (new short[] {
          31, 61, 10, 17, 22, 38, 43, 48,
          139
      });
      layerDefs()[33] = (new short[] {
          61, 34
      });
      layerDefs()[34] = (new short[] {
          35, 33
      });
      layerDefs()[35] = (new short[] {
          34, 66
      });
      layerDefs()[36] = (new short[] {
          37, 24
      });
      layerDefs()[37] = (new short[] {
          36
      });
      layerDefs()[38] = (new short[] {
          67, 68, 10, 17, 22, 32, 43, 48,
          139
      });
      layerDefs()[39] = (new short[] {
          72, 46, 40
      });
      layerDefs()[40] = (new short[] {
          39, 65, 41
      });
      layerDefs()[41] = (new short[] {
          42, 40, 43
      });
      layerDefs()[42] = (new short[] {
          62, 41
      });
      layerDefs()[43] = (new short[] {
          41, 44, 10, 17, 22, 32, 38, 48,
          139
      });
      layerDefs()[44] = (new short[] {
          43, 45
      });
      layerDefs()[45] = (new short[] {
          44, 53
      });
      layerDefs()[46] = (new short[] {
          63, 39, 47
      });
      layerDefs()[47] = (new short[] {
          46, 48
      });
      layerDefs()[48] = (new short[] {
          47, 50, 10, 17, 22, 32, 38, 43,
          139
      });
      layerDefs()[49] = (new short[] {
          50, 51
      });
      layerDefs()[50] = (new short[] {
          48, 49
      });
      layerDefs()[51] = (new short[] {
          52, 49
      });
      layerDefs()[52] = (new short[] {
          51, 64
      });
      layerDefs()[53] = (new short[] {
          54, 45
      });
      layerDefs()[54] = (new short[] {
          55, 53
      });
      layerDefs()[55] = (new short[] {
          54
      });
      layerDefs()[56] = (new short[] {
          72
      });
      layerDefs()[57] = (new short[] {
          12, 13
      });
      layerDefs()[58] = (new short[] {
          19
      });
      layerDefs()[59] = (new short[] {
          68, 24
      });
      layerDefs()[60] = (new short[] {
          28, 29
      });
      layerDefs()[61] = (new short[] {
          33, 32
      });
      layerDefs()[62] = (new short[] {
          42
      });
      layerDefs()[63] = (new short[] {
          46
      });
      layerDefs()[64] = (new short[] {
          52
      });
      layerDefs()[65] = (new short[] {
          40
      });
      layerDefs()[66] = (new short[] {
          67, 35
      });
      layerDefs()[67] = (new short[] {
          66, 38
      });
      layerDefs()[68] = (new short[] {
          59, 38
      });
      layerDefs()[69] = (new short[] {
          70, 23
      });
      layerDefs()[70] = (new short[] {
          69, 71
      });
      layerDefs()[71] = (new short[] {
          72, 70
      });
      layerDefs()[72] = (new short[] {
          71, 39, 1, 27, 91, 94, 105, 114, 125, 157,
          139, 113, 80
      });
      layerDefs()[73] = (new short[] {
          1
      });
      // An empty list means the node has no outgoing neighbours; the same holds for 90, 110, 111,
      // 117 to 124, 129 to 133 and 149 to 156.
      layerDefs()[74] = (new short[0]);
      layerDefs()[75] = (new short[0]);
      layerDefs()[76] = (new short[0]);
      layerDefs()[77] = (new short[0]);
      layerDefs()[78] = (new short[0]);
      layerDefs()[79] = (new short[0]);
      layerDefs()[80] = (new short[] {
          81, 82, 83
      });
      layerDefs()[81] = (new short[] {
          80, 84
      });
      layerDefs()[82] = (new short[] {
          80, 85
      });
      layerDefs()[83] = (new short[] {
          80, 86
      });
      layerDefs()[84] = (new short[] {
          81, 87
      });
      layerDefs()[85] = (new short[] {
          82, 88
      });
      layerDefs()[86] = (new short[] {
          83, 89
      });
      layerDefs()[87] = (new short[] {
          84, 90
      });
      layerDefs()[88] = (new short[] {
          85, 90
      });
      layerDefs()[89] = (new short[] {
          86, 90
      });
      // Node 80 branches into three chains, 81-84-87, 82-85-88 and 83-86-89, and all three end at
      // 90, which lists nothing.
      layerDefs()[90] = (new short[0]);
      layerDefs()[91] = (new short[] {
          92
      });
      layerDefs()[92] = (new short[] {
          91, 93
      });
      layerDefs()[93] = (new short[] {
          92
      });
      layerDefs()[94] = (new short[] {
          95
      });
      layerDefs()[95] = (new short[] {
          94, 96
      });
      layerDefs()[96] = (new short[] {
          95, 97
      });
      layerDefs()[97] = (new short[] {
          96
      });
      layerDefs()[98] = (new short[] {
          99
      });
      // Nodes 99 and 103 are joined by three parallel two-step routes through 100, 101 and 102,
      // with 98 and 104 hanging off the two ends.
      layerDefs()[99] = (new short[] {
          98, 101, 100, 102
      });
      layerDefs()[100] = (new short[] {
          99, 103
      });
      layerDefs()[101] = (new short[] {
          99, 103
      });
      layerDefs()[102] = (new short[] {
          99, 103
      });
      layerDefs()[103] = (new short[] {
          101, 102, 104, 100
      });
      layerDefs()[104] = (new short[] {
          103
      });
      // Nodes 105 and 109 are joined through 106, 107 and 108, but neither lists the other
      // directly.
      layerDefs()[105] = (new short[] {
          107, 106, 108
      });
      layerDefs()[106] = (new short[] {
          105, 109
      });
      layerDefs()[107] = (new short[] {
          105, 109
      });
      layerDefs()[108] = (new short[] {
          105, 109
      });
      layerDefs()[109] = (new short[] {
          106, 107, 108
      });
      layerDefs()[110] = (new short[0]);
      layerDefs()[111] = (new short[0]);
      layerDefs()[112] = (new short[] {
          113
      });
      layerDefs()[113] = (new short[] {
          112
      });
      layerDefs()[114] = (new short[] {
          115
      });
      layerDefs()[115] = (new short[] {
          114, 116
      });
      layerDefs()[116] = (new short[] {
          115
      });
      layerDefs()[117] = (new short[0]);
      layerDefs()[118] = (new short[0]);
      layerDefs()[119] = (new short[0]);
      layerDefs()[120] = (new short[0]);
      layerDefs()[121] = (new short[0]);
      layerDefs()[122] = (new short[0]);
      layerDefs()[123] = (new short[0]);
      layerDefs()[124] = (new short[0]);
      layerDefs()[125] = (new short[] {
          126
      });
      layerDefs()[126] = (new short[] {
          125, 127
      });
      layerDefs()[127] = (new short[] {
          126, 128
      });
      layerDefs()[128] = (new short[] {
          127
      });
      layerDefs()[129] = (new short[0]);
      layerDefs()[130] = (new short[0]);
      layerDefs()[131] = (new short[0]);
      layerDefs()[132] = (new short[0]);
      layerDefs()[133] = (new short[0]);
      layerDefs()[134] = (new short[] {
          138
      });
      layerDefs()[135] = (new short[] {
          138
      });
      layerDefs()[136] = (new short[] {
          138
      });
      layerDefs()[137] = (new short[] {
          138
      });
      // Nodes 134 to 137 each link only to 138, which lists all four.
      layerDefs()[138] = (new short[] {
          134, 135, 136, 137
      });
      // Ten nodes name 139, yet its own list holds only 140, so a link exists only in the
      // direction its list gives; 139 to 148 form a simple chain ending at 148.
      layerDefs()[139] = (new short[] {
          140
      });
      layerDefs()[140] = (new short[] {
          139, 141
      });
      layerDefs()[141] = (new short[] {
          140, 142
      });
      layerDefs()[142] = (new short[] {
          141, 143
      });
      layerDefs()[143] = (new short[] {
          142, 144
      });
      layerDefs()[144] = (new short[] {
          143, 145
      });
      layerDefs()[145] = (new short[] {
          144, 146
      });
      layerDefs()[146] = (new short[] {
          145, 147
      });
      layerDefs()[147] = (new short[] {
          146, 148
      });
      layerDefs()[148] = (new short[] {
          147
      });
      layerDefs()[149] = (new short[0]);
      layerDefs()[150] = (new short[0]);
      layerDefs()[151] = (new short[0]);
      layerDefs()[152] = (new short[0]);
      layerDefs()[153] = (new short[0]);
      layerDefs()[154] = (new short[0]);
      layerDefs()[155] = (new short[0]);
      layerDefs()[156] = (new short[0]);
      // Nodes 157, 158 and 159 each list the other two, forming a closed triangle.
      layerDefs()[157] = (new short[] {
          158, 159
      });
      layerDefs()[158] = (new short[] {
          157, 159
      });
      layerDefs()[159] = (new short[] {
          158, 157
      });
      // Starts at -1, which is below every array index.
      selectedIndex = -1;
      paused = false;
      debugMode = false;
      lockObject = new Object();
      resourceData = new byte[160][];
      // Load one resource per node; the resource name is a decoded prefix followed by the index
      for (int i = 0; i < 160; i++) {
        // Starts as null so the finally block can refer to it even when opening the resource
        // throws before assignment.
        InputStream stream = null;
        try {
          Class c = Platform.forName(ConstantAccessor.getClassName());
          short[] ss = readShorts();
          // The decoded key seed is combined with a fixed constant by XOR to form the third
          // decodeString argument, and the two MapData seeds are combined with their own constants
          // the same way.
          int keySeed = decodeInt(Levels.getKeySeed());
          StringBuffer buffer = new StringBuffer(decodeString(ss,
              0x1aa7bb ^ decodeInt(MapData.getOffsetSeed()),
              0x1ac604 ^ decodeInt(MapData.getLengthSeed()), 0x1ab96a ^ keySeed));
          // Appending the loop index gives each pass a differently named resource, one per node
          // index.
          stream = ErrorHandler.getResourceAsStream(c,
              ErrorHandler.asString(Levels.append(buffer, i)));
          // The array length comes from what available() reports for the freshly opened stream,
          // and readInto then fills that array.
          byteTable()[i] = new byte[ErrorHandler.available(stream)];
          ConstantAccessor.readInto(stream, byteTable()[i]);
          ResourceStrings.close(stream);
        } catch (Exception e) {
          // A failure for one index is printed and the loop continues with the next, so later
          // resources still load; if it happens before the array is created, this pass leaves the
          // slot unassigned.
          ErrorHandler.printStackTrace(e);
        } finally {
          try {
            // Closing here again releases the stream when reading throws partway; any error from
            // this close is ignored so it cannot hide the earlier failure or stop the loop.
            ResourceStrings.close(stream);
          } catch (Exception e) {}
        }
      }
      // Both image arrays get five slots, all null until something stores images in them.
      imageSetA = new Image[5];
      imageSetB = new Image[5];
    } catch (Throwable thrown) {
      // Anything thrown outside the per-resource try is passed to rethrow and the result thrown,
      // so class initialisation does not finish normally after such a failure.
      throw rethrow(thrown);
    }
  }

  public static final int lookupTile(int x, int y) {
    int tile;

    try {
      // Row-major index: the pixel position is divided down to a tile row and column, then row *
      // columns + column. With a tile size of 16 and 20 columns, (x=40, y=35) gives row 2, column
      // 2, so index 2 * 20 + 2 = 42. Java division truncates toward zero, so a coordinate from -15
      // to -1 would map to row or column 0. Negative positions and x past the last column are
      // treated as out of map.
      if(x < 0 || y < 0 || x >= StringHelper.getColumns() * Levels.getTileSize()) {
        // 1000 is the value callers get for any position outside the map; the catch below returns
        // the same value.
        return 1000;
      }
      // y is not checked against the map height here; if the computed index falls outside the
      // table, the exception is caught below and 1000 is returned instead.
      tile = MapData.getTable()[(y / Levels.getTileSize()) * StringHelper.getColumns() +
                    x /
                    Levels.getTileSize()];
    } catch (Exception e) {
      tile = 1000;
    }
    return tile;
  }

    /**
     * Centres the view on the cursor, then clamps it so the view does not run past the map edges,
     * using the view size from Platform and the map size from columns, map height and tile pixels.
     */
    public static void layoutViewport() {
        viewportX = ResourceStrings.getWidth(ResourceStrings.getScreen()) / 12;
        viewportY = ErrorHandler.getHeight(ResourceStrings.getScreen()) / 12;

        // With 40 columns of 16 pixels the map is 640 wide; for a view width of 240 the half width
        // is 120, so cursorX 600 exceeds 520 and gives viewportX 400, cursorX 100 is below 120 and
        // gives 0, and cursorX 300 gives 180. The right-edge test comes first, so it wins whenever
        // it applies.
        if(cursorX() > StringHelper.getColumns() * Levels.getTilePixels() - Platform.getViewWidth() / 2) {
            viewportX = StringHelper.getColumns() * Levels.getTilePixels() - Platform.getViewWidth();
        } else if(cursorX() < Platform.getViewWidth() / 2) {
            viewportX = 0;
        } else {
            viewportX = cursorX() - Platform.getViewWidth() / 2;
        }

        // The top clamp or centring is chosen first, and the bottom clamp below is tested
        // afterwards, so when both could apply the bottom edge wins.
        if(cursorY() < Platform.getViewHeight() / 2) {
            viewportY = 0;
        } else {
            viewportY = cursorY() - Platform.getViewHeight() / 2;
        }

        // With a map 30 tiles of 16 pixels high (480) and a view height of 200, cursorY 420
        // exceeds 380, so viewportY becomes 280 and the view's lower edge sits on the map's lower
        // edge.
        if(cursorY() > Platform.getMapHeight() * Levels.getTilePixels() - Platform.getViewHeight() / 2) {
            viewportY = Platform.getMapHeight() * Levels.getTilePixels() - Platform.getViewHeight();
        }
    }

}
