/*
 * Holds the game's shared state in static fields and builds its fixed tables when the class loads.
 * The static initializer calls initStatics, which fills a 160-node table of one-way neighbour
 * lists, allocates the per-node arrays and reads 160 named resources into byte arrays, logging and
 * skipping any that fail. tileAt maps a pixel position to an entry of the level table and returns
 * 1000 outside the map. centerView places the view window around the cursor, clamped to the map
 * edges.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Every member is static, so all callers share one copy of this state. Fields that initStatics
 * does not set, such as cursorRow, scrollX and the Image fields, keep Java's defaults of 0, false
 * or null until other code writes them.
 */
public final class GameData {
   public static int selectedIndex;
   public static int cursorRow;
   public static int cursorCol;
   public static int scrollX;
   public static int scrollY;
   public static int currentIndex;
   public static boolean busy;

   public static boolean isPaused;
   public static int gridSize;

   public static int mapColumns;
   public static int mapRows;

   
   private static Image bgImage;
   private static Image fgImage;
   private static Image panelImage;
   private static Image markerImage;
   private static Image cursorImage;
   private static Image overlayImage;
   private static Image flagImage;
   
   
   private static int[] intBuffer;
   
   private static int drawX;
   private static int drawY;
   private static int viewY;
   private static int coarseX;
   
   private static int fineX;
   
   private static int rangeX;
   private static int viewX;
   private static int coarseY;
   private static int fineY;
   private static int rangeY;
   private static int frameCounter;
   public static int frameCount;

	private static short[][] shortGrid;
	private static boolean[] flagArray;
	private static int[] indexArray;
	private static short[] loadIds;
	private static Object lock;
	public static char[] charBuffer;

	public static int[] intTable;
	public static Image backBuffer;
	private static byte[][] byteGrid;
	private static Image[] frontImages;
	private static Image[] backImages;

   
   public static byte flag;
   public static byte gameState;
   public static byte menuState;
   public static byte subState;
   public static int lastRow;
 

   public static String currentName;
   public static String defaultName;

    public static short spawnX;
    public static short spawnY;
    
    public static int counter;
    public static int total;
    public static int limit;
  
    
	private static short[] routeData;

   public static int tileIndex;
   /**
    * objectList, primaryTable and secondaryTable are created in initStatics, so a second call to
    * it replaces them with empty instances.
    */
   public static SynchronizedVector objectList;

   public static String[] labels;

   public static SyncHashtable primaryTable;
   public static SyncHashtable secondaryTable;

   public static int stepSize;
   public static int stepOffset;

   /**
    * Turns a pixel position into a cell index, row by row across Controls.mapWidth() columns. It
    * returns 1000 when the position lies outside the map or the lookup fails.
    */
   public static final int tileAt(int x, int y) {
      try {
         // Integer division truncates toward zero, so x or y from -15 to -1 would fall in cell 0.
         // Negative positions and x past the last column are treated as out of map.
         if(x < 0 || y < 0 || x >= Controls.mapWidth() * Strings.cellSize()) {
            return 1000;
         }
         // For example, with a cell size of 16 and a map width of 10, x = 35 and y = 20 give row 1
         // and column 2, so index 1 * 10 + 2 = 12 is read.
         return ConstantsHolder.levelTable()[y / Strings.cellSize() * Controls.mapWidth() + x / Strings.cellSize()];
      } catch (Exception e) {
         return 1000;
      }
   }
   /**
    * Sets viewX and viewY so the window of cellWidth by cellHeight pixels is centred on the
    * cursor. Each axis is clamped to 0 at the near edge and to the map extent minus the window
    * size at the far edge.
    */
   public static void centerView() {
      viewX = StringTable.widthOf(StringTable.displayMode()) / 12;
      viewY = ValueLookup.heightOf(StringTable.displayMode()) / 12;
      // Example: mapWidth 20 and columnCount 16 give an extent of 320. With cellWidth 128, a
      // cursorX of 300 exceeds 256 and gives 192, a cursorX of 40 is below 64 and gives 0, and a
      // cursorX of 150 gives 86.
      if(cursorX() > Controls.mapWidth() * Strings.columnCount() - StringTable2.cellWidth() / 2) {
         viewX = Controls.mapWidth() * Strings.columnCount() - StringTable2.cellWidth();
      } else if(cursorX() < StringTable2.cellWidth() / 2) {
         viewX = 0;
      } else {
         viewX = cursorX() - StringTable2.cellWidth() / 2;
      }

      // The vertical axis handles the top clamp and the centred case first. The bottom check below
      // then runs on its own.
      if(cursorY() < StringTable2.cellHeight() / 2) {
         viewY = 0;
      } else {
         viewY = cursorY() - StringTable2.cellHeight() / 2;
      }

      // This check comes after the top clamp, so when both apply this value replaces the 0 set
      // above.
      if(cursorY() > StringTable2.rowCount() * Strings.columnCount() - StringTable2.cellHeight() / 2) {
         viewY = StringTable2.rowCount() * Strings.columnCount() - StringTable2.cellHeight();
      }

   }
   
static {
      // Class initialisation runs this block once, before any static member of GameData is used.
      // That makes initStatics run before tileAt or centerView can be called.
      Static.regClass(106);
      initStatics();
   }

   /**
    * Builds every fixed table and reads the resources. It is public, so calling it again
    * reallocates all of them and discards what was there. All work sits inside one try, and any
    * Throwable is passed to rethrow.
    */
   public static void initStatics() {
      try {
	 routeData = new short[]{ 1990, 1924, 1928, 1945, 1990, 3185, 3142,
			3142, 3163, 3142, 3092, 3192, 3163, 3157, 3152, 3092, 3193,
			3157, 3140, 2344, 2419, 2344, 2418, 2416, 2419, 2345, 2423,
			2409, 2400, 488, 435, 488, 432, 435, 417, 489, 439, 425, 416,
			395, 464, 395, 464, 467, 464, 450, 394, 468, 458, 451, 854,
			781, 854, 782, 781, 778, 855, 777, 791, 798, 2781, 2694, 2781,
			2693, 2694, 2689, 2755, 2780, 2690, 2716, 2709, 677, 766, 677,
			979, 909, 915, 922, 2741, 2798, 2741, 2807, 2803, 2804, 2803,
			2757, 2495, 2529, 2559, 2550, 724, 759, 619, 753, 760, 703,
			747, 759, 7260, 703, 764, 759, 746, 742, 7260, 753, 703, 754,
			766, 751, 702, 732, 765, 7211, 737, 692, 759, 764, 765, 7211,
			762, 692, 741, 737, 629, 692, 759, 757, 763, 693, 673, 642,
			542, 644, 653, 714, 1019, 7181, 714, 649, 7231, 714, 646,
			7213, 644, 642, 715, 1029, 1076, 1071, 1062, 1121, 1058, 1070,
			1121, 1069, 1060, 1071, 1065, 2384, 2419, 2543, 2421, 2428,
			2363, 2415, 2419, 6104, 2363, 2424, 2419, 2414, 2402, 6104,
			2421, 2363, 2422, 2426, 2411, 2362 };
         flag = (byte) 24;
         currentName = null;
         defaultName = MainAccess.defaultName();
         spawnY = (short) 0;
         objectList = new SynchronizedVector();
         primaryTable = new SyncHashtable();
         secondaryTable = new SyncHashtable();
         stepSize = 2;
         intBuffer = new int[]{5257738, 8807192};
         // All four per-node arrays have 160 slots, the same count as the neighbour table filled
         // below and the number of resources loaded in the loop.
         shortGrid = new short[160][];
         flagArray = new boolean[160];
         indexArray = new int[160];
         loadIds = new short[160];

   // neighbour lists of the 160 graph nodes
   routeGraph()[0] = new short[]{
           27
   };
   // Nodes 1, 27 and 72 list one another and the same nine other nodes (91, 94, 105, 114, 125,
   // 157, 139, 113, 80). From any of the three, one step therefore reaches the start of each of
   // those groups.
   routeGraph()[1] = new short[]{
           2, 3, 27,
           72, 91, 94,
           105, 114, 125,
           157, 139, 113,
           80
   };
   routeGraph()[2] = new short[]{
           6, 1
   };
   routeGraph()[3] = new short[]{
           1, 4
   };
   routeGraph()[4] = new short[]{
           3, 5
   };
   routeGraph()[5] = new short[]{
           7, 4
   };
   routeGraph()[6] = new short[]{
           7, 2, 20, 21
   };
   routeGraph()[7] = new short[]{
           6, 5, 8
   };
   routeGraph()[8] = new short[]{
           7, 9
   };
   routeGraph()[9] = new short[]{
           8, 10
   };
   // Nodes 10, 17, 22, 32, 38, 43 and 48 each list the other six and node 139. Adding a node to
   // this fully linked group means adding it to all seven lists.
   routeGraph()[10] = new short[]{
           9, 11, 17,
           22, 32, 38,
           43, 48, 139
   };
   routeGraph()[11] = new short[]{
           12, 10
   };
   routeGraph()[12] = new short[]{
           11, 57
   };
   routeGraph()[13] = new short[]{
           57, 14
   };
   routeGraph()[14] = new short[]{
           13, 15
   };
   routeGraph()[15] = new short[]{
           14, 16
   };
   routeGraph()[16] = new short[]{
           15, 17
   };
   routeGraph()[17] = new short[]{
           16, 18, 10,
           22, 32, 38,
           43, 48, 139
   };
   routeGraph()[18] = new short[]{
           17, 19
   };
   routeGraph()[19] = new short[]{
           18, 58
   };
   routeGraph()[20] = new short[]{
           6
   };
   routeGraph()[21] = new short[]{
           22, 6
   };
   routeGraph()[22] = new short[]{
           23, 21, 10,
           17, 32, 38,
           43, 48, 139
   };
   routeGraph()[23] = new short[]{
           22, 69, 25
   };
   routeGraph()[24] = new short[]{
           59, 36
   };
   routeGraph()[25] = new short[]{
           23, 26
   };
   routeGraph()[26] = new short[]{
           27, 25
   };
   routeGraph()[27] = new short[]{
           26, 28, 1,
           72, 91, 94,
           105, 114, 125,
           157, 139, 113,
           80
   };
   routeGraph()[28] = new short[]{
           27, 60
   };
   routeGraph()[29] = new short[]{
           60, 30
   };
   routeGraph()[30] = new short[]{
           29, 31
   };
   routeGraph()[31] = new short[]{
           32, 30
   };
   routeGraph()[32] = new short[]{
           31, 61, 10,
           17, 22, 38,
           43, 48, 139
   };
   routeGraph()[33] = new short[]{
           61, 34
   };
   routeGraph()[34] = new short[]{
           35, 33
   };
   routeGraph()[35] = new short[]{
           34, 66
   };
   routeGraph()[36] = new short[]{
           37, 24
   };
   routeGraph()[37] = new short[]{
           36
   };
   routeGraph()[38] = new short[]{
           67, 68, 10,
           17, 22, 32,
           43, 48, 139
   };
   routeGraph()[39] = new short[]{
           72, 46, 40
   };
   routeGraph()[40] = new short[]{
           39, 65, 41
   };
   routeGraph()[41] = new short[]{
           42, 40, 43
   };
   routeGraph()[42] = new short[]{
           62, 41
   };
   routeGraph()[43] = new short[]{
           41, 44, 10,
           17, 22, 32,
           38, 48, 139
   };
   routeGraph()[44] = new short[]{
           43, 45
   };
   routeGraph()[45] = new short[]{
           44, 53
   };
   routeGraph()[46] = new short[]{
           63, 39, 47
   };
   routeGraph()[47] = new short[]{
           46, 48
   };
   routeGraph()[48] = new short[]{
           47, 50, 10,
           17, 22, 32,
           38, 43, 139
   };
   routeGraph()[49] = new short[]{
           50, 51
   };
   routeGraph()[50] = new short[]{
           48, 49
   };
   routeGraph()[51] = new short[]{
           52, 49
   };
   routeGraph()[52] = new short[]{
           51, 64
   };
   routeGraph()[53] = new short[]{
           54, 45
   };
   routeGraph()[54] = new short[]{
           55, 53
   };
   routeGraph()[55] = new short[]{
           54
   };
   // The lists are one-way: node 56 lists 72, but 72 does not list 56. Node 0 lists 27 and node 73
   // lists 1 in the same way. A search over this table follows only the stated direction.
   routeGraph()[56] = new short[]{
           72
   };
   routeGraph()[57] = new short[]{
           12, 13
   };
   routeGraph()[58] = new short[]{
           19
   };
   routeGraph()[59] = new short[]{
           68, 24
   };
   routeGraph()[60] = new short[]{
           28, 29
   };
   routeGraph()[61] = new short[]{
           33, 32
   };
   routeGraph()[62] = new short[]{
           42
   };
   routeGraph()[63] = new short[]{
           46
   };
   routeGraph()[64] = new short[]{
           52
   };
   routeGraph()[65] = new short[]{
           40
   };
   routeGraph()[66] = new short[]{
           67, 35
   };
   routeGraph()[67] = new short[]{
           66, 38
   };
   routeGraph()[68] = new short[]{
           59, 38
   };
   routeGraph()[69] = new short[]{
           70, 23
   };
   routeGraph()[70] = new short[]{
           69, 71
   };
   routeGraph()[71] = new short[]{
           72, 70
   };
   routeGraph()[72] = new short[]{
           71, 39, 1,
           27, 91, 94,
           105, 114, 125,
           157, 139, 113,
           80
   };
   routeGraph()[73] = new short[]{
           1
   };
   // An empty list gives a node no outgoing steps. Nodes 74 to 79, 90, 110, 111, 117 to 124, 129
   // to 133 and 149 to 156 all have empty lists.
   routeGraph()[74] = new short[]{
   };
   routeGraph()[75] = new short[]{
   };
   routeGraph()[76] = new short[]{
   };
   routeGraph()[77] = new short[]{
   };
   routeGraph()[78] = new short[]{
   };
   routeGraph()[79] = new short[]{
   };
   // Node 80 branches into three chains of three, 81-84-87, 82-85-88 and 83-86-89. Each chain ends
   // by listing 90, whose own list is empty.
   routeGraph()[80] = new short[]{
           81, 82, 83
   };
   routeGraph()[81] = new short[]{
           80, 84
   };
   routeGraph()[82] = new short[]{
           80, 85
   };
   routeGraph()[83] = new short[]{
           80, 86
   };
   routeGraph()[84] = new short[]{
           81, 87
   };
   routeGraph()[85] = new short[]{
           82, 88
   };
   routeGraph()[86] = new short[]{
           83, 89
   };
   routeGraph()[87] = new short[]{
           84, 90
   };
   routeGraph()[88] = new short[]{
           85, 90
   };
   routeGraph()[89] = new short[]{
           86, 90
   };
   routeGraph()[90] = new short[]{
   };
   routeGraph()[91] = new short[]{
           92
   };
   routeGraph()[92] = new short[]{
           91, 93
   };
   routeGraph()[93] = new short[]{
           92
   };
   routeGraph()[94] = new short[]{
           95
   };
   routeGraph()[95] = new short[]{
           94, 96
   };
   routeGraph()[96] = new short[]{
           95, 97
   };
   routeGraph()[97] = new short[]{
           96
   };
   routeGraph()[98] = new short[]{
           99
   };
   // Nodes 99 and 103 are joined through 100, 101 and 102, each of which lists both ends. Nodes 98
   // and 104 hang off the two ends.
   routeGraph()[99] = new short[]{
           98, 101, 100,
           102
   };
   routeGraph()[100] = new short[]{
           99, 103
   };
   routeGraph()[101] = new short[]{
           99, 103
   };
   routeGraph()[102] = new short[]{
           99, 103
   };
   routeGraph()[103] = new short[]{
           101, 102, 104,
           100
   };
   routeGraph()[104] = new short[]{
           103
   };
   // Node 105 reaches 109 through 106, 107 and 108, but 109 lists only those three middle nodes
   // and not 105.
   routeGraph()[105] = new short[]{
           107, 106, 108
   };
   routeGraph()[106] = new short[]{
           105, 109
   };
   routeGraph()[107] = new short[]{
           105, 109
   };
   routeGraph()[108] = new short[]{
           105, 109
   };
   routeGraph()[109] = new short[]{
           106, 107, 108
   };
   routeGraph()[110] = new short[]{
   };
   routeGraph()[111] = new short[]{
   };
   routeGraph()[112] = new short[]{
           113
   };
   routeGraph()[113] = new short[]{
           112
   };
   routeGraph()[114] = new short[]{
           115
   };
   routeGraph()[115] = new short[]{
           114, 116
   };
   routeGraph()[116] = new short[]{
           115
   };
   routeGraph()[117] = new short[]{
   };
   routeGraph()[118] = new short[]{
   };
   routeGraph()[119] = new short[]{
   };
   routeGraph()[120] = new short[]{
   };
   routeGraph()[121] = new short[]{
   };
   routeGraph()[122] = new short[]{
   };
   routeGraph()[123] = new short[]{
   };
   routeGraph()[124] = new short[]{
   };
   routeGraph()[125] = new short[]{
           126
   };
   routeGraph()[126] = new short[]{
           125, 127
   };
   routeGraph()[127] = new short[]{
           126, 128
   };
   routeGraph()[128] = new short[]{
           127
   };
   routeGraph()[129] = new short[]{
   };
   routeGraph()[130] = new short[]{
   };
   routeGraph()[131] = new short[]{
   };
   routeGraph()[132] = new short[]{
   };
   routeGraph()[133] = new short[]{
   };
   routeGraph()[134] = new short[]{
           138
   };
   routeGraph()[135] = new short[]{
           138
   };
   routeGraph()[136] = new short[]{
           138
   };
   routeGraph()[137] = new short[]{
           138
   };
   // Node 138 is the centre of a star: 134 to 137 each list only 138, and 138 lists all four.
   routeGraph()[138] = new short[]{
           134, 135, 136,
           137
   };
   // Nodes 139 to 148 form a chain in which each node lists its neighbours. Node 139 lists only
   // 140, so walking back along the chain stops at 139 and does not return to the groups that list
   // it.
   routeGraph()[139] = new short[]{
           140
   };
   routeGraph()[140] = new short[]{
           139, 141
   };
   routeGraph()[141] = new short[]{
           140, 142
   };
   routeGraph()[142] = new short[]{
           141, 143
   };
   routeGraph()[143] = new short[]{
           142, 144
   };
   routeGraph()[144] = new short[]{
           143, 145
   };
   routeGraph()[145] = new short[]{
           144, 146
   };
   routeGraph()[146] = new short[]{
           145, 147
   };
   routeGraph()[147] = new short[]{
           146, 148
   };
   routeGraph()[148] = new short[]{
           147
   };
   routeGraph()[149] = new short[]{
   };
   routeGraph()[150] = new short[]{
   };
   routeGraph()[151] = new short[]{
   };
   routeGraph()[152] = new short[]{
   };
   routeGraph()[153] = new short[]{
   };
   routeGraph()[154] = new short[]{
   };
   routeGraph()[155] = new short[]{
   };
   routeGraph()[156] = new short[]{
   };
   // Nodes 157, 158 and 159 each list the other two, forming a closed triangle.
   routeGraph()[157] = new short[]{
           158, 159
   };
   routeGraph()[158] = new short[]{
           157, 159
   };
   routeGraph()[159] = new short[]{
           158, 157
   };

         currentIndex = -1;
         busy = false;
         isPaused = false;
         lock = new Object();
         // byteGrid gets 160 empty rows before the loading loop runs.
         byteGrid = new byte[160][];

         // load the 160 numbered resources into memory
         for (int index = 0; index < 160; ++index) {
             InputStream stream = null;

             try {
                 // None of these four steps depends on index, so every pass builds the same name
                 // buffer. Only the stringAt call below uses index to pick this pass's resource
                 // name.
                 Class clazz = StringTable2.classForName(MainAccess.defaultName());

                 short[] data = readShortTable();
                 int key = decodeValue(Strings.textKey());

                 StringBuffer nameBuffer;
                 // The start, length and key given to buildText are each a decodeValue result
                 // combined by XOR with a fixed constant.
                 nameBuffer = new StringBuffer(buildText(data, 1739195 ^ decodeValue(ConstantsHolder.textStart()),
                         1751556 ^ decodeValue(ConstantsHolder.textLength()), 1741162 ^ key));

                 // The resource name is looked up relative to the class found above, and the
                 // stream stays open until one of the close calls.
                 stream = ValueLookup.openResource(clazz, ValueLookup.toResourceName(Strings.stringAt(nameBuffer, index)));
                 // The array is sized from readLength before any data is read, and readFully then
                 // fills it. If readFully throws, the entry stays allocated but may be only partly
                 // filled.
                 resourceData()[index] = new byte[ValueLookup.readLength(stream)];
                 MainAccess.readFully(stream, resourceData()[index]);
                 StringTable.close(stream);

             } catch (Exception e) {
                 // A failure is logged and the loop moves on to the next index, so one missing
                 // resource does not stop the others from loading.
                 ValueLookup.logError(e);
             } finally {
                 // This close also runs when opening or reading threw. Any exception it raises is
                 // discarded, so it cannot replace the logged one or end the loop.
                 try {
                     StringTable.close(stream);
                 } catch (Exception ignored) {
                 }

             }
         }

         // Five slots each, left null here and filled by other code.
         frontImages = new Image[5];
         backImages = new Image[5];

      } catch (Throwable thrown) {
         // The value rethrow returns is thrown, so a failure anywhere above leaves initStatics.
         // When that happens during class loading, initialisation of GameData fails as well.
         throw rethrow(thrown);
      }

   }

}
