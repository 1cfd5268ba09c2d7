/*
 * Builds three static tables of small byte rows and a shared empty ItemList when the class is
 * initialized, and declares the per-instance state of a final Entity2 subclass. The static
 * initializer calls Static.regClass(97) first and only then initTables, so the tables and list
 * exist once class initialization finishes. initTables assembles each table from separately
 * allocated rows, so no two rows share an array even where their contents match. The instance
 * fields carry no logic here. Apart from direction2, which starts at 1, each new instance starts
 * with Java's defaults of 0, false or null.
 */
package game5;

/**
 * Final, so every instance is exactly this type. The static members hold data shared by every
 * instance, while the instance fields hold each object's own counters, flags and references.
 */
public final class AnimationPlayer extends Entity2 {
   /**
    * Public and static, so any code can read or replace it. initTables assigns a new empty
    * ItemList on each call, so a reference saved before a later call keeps pointing at the old
    * list.
    */
   public static ItemList current;
   private static HitBox hitBox;
   private static long baseTime;
   /**
    * Holds 53 rows of lengths 1 to 10, indexed by their position in the array literal in
    * initTables rather than by the number in each local name. Any index into it must stay within
    * 0..52 and within that row's own length.
    */
   private static byte[][] frameDataA;
   /**
    * Holds 52 rows: indices 0 to 50 each hold a separate {0, 0, 1, 1, 2, 2, 3, 3} array, and index
    * 51 holds a one-byte {0}.
    */
   private static byte[][] frameDataB;
   /**
    * Holds 52 rows, most of them zero-length. Rows 0, 7, 8, 9 and 11 hold {5, 4, 3, 2, 1}, rows 41
    * to 50 hold {0, 0, 1, 1, 2, 2, 3, 3}, row 51 holds {0}, and every other row is empty.
    */
   private static byte[][] constantTable;
   /**
    * initTables sets neither handlers nor defaults, so both are null after class initialization
    * until something assigns these public fields.
    */
   public static Cell4[] handlers;
   public static Sprite4 defaults;
   public boolean acted;
   public Sprite4 target;
   public boolean active;
   private int animId;
   private int direction;
   private int depth;
   private int bias;
   private int cooldown;
   private int frameCount;
   private ItemList holder;
   private Sprite4 label;
   private Buffer buffer;
   private int mode;
   private long deadline;
   private int counter;
   private boolean closed;
   private long elapsedTime;
   private AnimationPlayer parent;
   private Sprite4 next;
   private short code;
   private byte alignment;
   private byte effectType;
   private byte facing;
   public int x;
   public int y;
   public int depth2;
   public int count;
   /**
    * This is the only instance field with an initial value: a new object starts with direction2 at
    * 1, while direction and the other int fields start at 0.
    */
   public int direction2 = 1;
   public int limit;
   public int index;
   public int startY;
   public int phase;
   public int height;
   public short randomSeed;
   public boolean canMove;
   public boolean canJump;
   public boolean canFly;
   public boolean canAttack;
   public boolean blocked;
   public int extent;
   public int lastX;
   public int cursor;
   public int level;
   public short boundX;
   public short armor;
   public boolean active2;

   static {
      // Static initializers run in textual order, so this registration happens before initTables,
      // while current and the three tables are still null.
      Static.regClass(97);
      // This call happens once, as part of class initialization, which the JVM completes before
      // other threads can read the class's static fields.
      initTables();
   }

   // Builds the shared list and the static frame and constant tables.
   public static void initTables() {
      current = new ItemList();
      // Rows written as literals keep exactly the listed values. Rows built with new byte[n] start
      // zero-filled, so only their non-zero slots need assigning below.
      byte[] frameA0 = new byte[]{3, 4, 5, 6};
      // A one-byte row whose only value is 0, because Java zero-fills new arrays. frameA6,
      // frameA8, frameA10, frameA25 to frameA28, frameA30 and frameA31 are built the same way.
      byte[] frameA1 = new byte[1];
      byte[] frameA2 = new byte[]{2, 2, 2, 2, 3, 3, 3, 3};
      // Slot 0 is left at its default, so frameA3 ends up as {0, 1}. frameA4, frameA11, frameA12,
      // frameA46 and frameA47 follow the same pattern.
      byte[] frameA3 = new byte[2];
      frameA3[1] = 1;
      byte[] frameA4 = new byte[2];
      frameA4[1] = 1;
      byte[] frameA5 = new byte[]{3, 4, 5};
      byte[] frameA6 = new byte[1];
      byte[] frameA7 = new byte[]{3, 3, 4, 4, 5, 5};
      byte[] frameA8 = new byte[1];
      // Counts up from the zero default, so frameA9 becomes {0, 1, 2, 3, 4}.
      byte[] frameA9 = new byte[5];
      frameA9[1] = 1;
      frameA9[2] = 2;
      frameA9[3] = 3;
      frameA9[4] = 4;
      byte[] frameA10 = new byte[1];
      byte[] frameA11 = new byte[2];
      frameA11[1] = 1;
      byte[] frameA12 = new byte[2];
      frameA12[1] = 1;
      byte[] frameA13 = new byte[]{3, 3, 4, 4, 5, 5};
      // frameA14 becomes {0, 1, 2}. The rows through frameA24, and frameA29, repeat this
      // three-slot count, except frameA20, which has four slots.
      byte[] frameA14 = new byte[3];
      frameA14[1] = 1;
      frameA14[2] = 2;
      byte[] frameA15 = new byte[3];
      frameA15[1] = 1;
      frameA15[2] = 2;
      byte[] frameA16 = new byte[3];
      frameA16[1] = 1;
      frameA16[2] = 2;
      byte[] frameA17 = new byte[3];
      frameA17[1] = 1;
      frameA17[2] = 2;
      byte[] frameA18 = new byte[3];
      frameA18[1] = 1;
      frameA18[2] = 2;
      byte[] frameA19 = new byte[3];
      frameA19[1] = 1;
      frameA19[2] = 2;
      // Four slots counting up from the default 0, giving {0, 1, 2, 3}.
      byte[] frameA20 = new byte[4];
      frameA20[1] = 1;
      frameA20[2] = 2;
      frameA20[3] = 3;
      byte[] frameA21 = new byte[3];
      frameA21[1] = 1;
      frameA21[2] = 2;
      byte[] frameA22 = new byte[3];
      frameA22[1] = 1;
      frameA22[2] = 2;
      byte[] frameA23 = new byte[3];
      frameA23[1] = 1;
      frameA23[2] = 2;
      byte[] frameA24 = new byte[3];
      frameA24[1] = 1;
      frameA24[2] = 2;
      byte[] frameA25 = new byte[1];
      byte[] frameA26 = new byte[1];
      byte[] frameA27 = new byte[1];
      byte[] frameA28 = new byte[1];
      byte[] frameA29 = new byte[3];
      frameA29[1] = 1;
      frameA29[2] = 2;
      byte[] frameA30 = new byte[1];
      byte[] frameA31 = new byte[1];
      // Slots 0 and 1 stay 0 and each later value is written into two adjacent slots, so frameA32
      // is {0, 0, 1, 1, 2, 2}: value k sits at slots 2k and 2k+1.
      byte[] frameA32 = new byte[6];
      frameA32[2] = 1;
      frameA32[3] = 1;
      frameA32[4] = 2;
      frameA32[5] = 2;
      // Applies the same doubling over ten slots to give {0, 0, 1, 1, 2, 2, 3, 3, 4, 4}. For
      // example, slot 7 holds 3 because 7 / 2 is 3 in integer division.
      byte[] frameA33 = new byte[10];
      frameA33[2] = 1;
      frameA33[3] = 1;
      frameA33[4] = 2;
      frameA33[5] = 2;
      frameA33[6] = 3;
      frameA33[7] = 3;
      frameA33[8] = 4;
      frameA33[9] = 4;
      // frameA34 through frameA45 each become {0, 0, 1, 1, 2, 2, 3, 3}. They are twelve separate
      // arrays with equal contents, so writing into one row leaves the others untouched.
      byte[] frameA34 = new byte[8];
      frameA34[2] = 1;
      frameA34[3] = 1;
      frameA34[4] = 2;
      frameA34[5] = 2;
      frameA34[6] = 3;
      frameA34[7] = 3;
      byte[] frameA35 = new byte[8];
      frameA35[2] = 1;
      frameA35[3] = 1;
      frameA35[4] = 2;
      frameA35[5] = 2;
      frameA35[6] = 3;
      frameA35[7] = 3;
      byte[] frameA36 = new byte[8];
      frameA36[2] = 1;
      frameA36[3] = 1;
      frameA36[4] = 2;
      frameA36[5] = 2;
      frameA36[6] = 3;
      frameA36[7] = 3;
      byte[] frameA37 = new byte[8];
      frameA37[2] = 1;
      frameA37[3] = 1;
      frameA37[4] = 2;
      frameA37[5] = 2;
      frameA37[6] = 3;
      frameA37[7] = 3;
      byte[] frameA38 = new byte[8];
      frameA38[2] = 1;
      frameA38[3] = 1;
      frameA38[4] = 2;
      frameA38[5] = 2;
      frameA38[6] = 3;
      frameA38[7] = 3;
      byte[] frameA39 = new byte[8];
      frameA39[2] = 1;
      frameA39[3] = 1;
      frameA39[4] = 2;
      frameA39[5] = 2;
      frameA39[6] = 3;
      frameA39[7] = 3;
      byte[] frameA40 = new byte[8];
      frameA40[2] = 1;
      frameA40[3] = 1;
      frameA40[4] = 2;
      frameA40[5] = 2;
      frameA40[6] = 3;
      frameA40[7] = 3;
      byte[] frameA41 = new byte[8];
      frameA41[2] = 1;
      frameA41[3] = 1;
      frameA41[4] = 2;
      frameA41[5] = 2;
      frameA41[6] = 3;
      frameA41[7] = 3;
      byte[] frameA42 = new byte[8];
      frameA42[2] = 1;
      frameA42[3] = 1;
      frameA42[4] = 2;
      frameA42[5] = 2;
      frameA42[6] = 3;
      frameA42[7] = 3;
      byte[] frameA43 = new byte[8];
      frameA43[2] = 1;
      frameA43[3] = 1;
      frameA43[4] = 2;
      frameA43[5] = 2;
      frameA43[6] = 3;
      frameA43[7] = 3;
      byte[] frameA44 = new byte[8];
      frameA44[2] = 1;
      frameA44[3] = 1;
      frameA44[4] = 2;
      frameA44[5] = 2;
      frameA44[6] = 3;
      frameA44[7] = 3;
      byte[] frameA45 = new byte[8];
      frameA45[2] = 1;
      frameA45[3] = 1;
      frameA45[4] = 2;
      frameA45[5] = 2;
      frameA45[6] = 3;
      frameA45[7] = 3;
      byte[] frameA46 = new byte[2];
      frameA46[1] = 1;
      byte[] frameA47 = new byte[2];
      frameA47[1] = 1;
      // Each row's index is its position in this list, and the inline literals shift the named
      // rows. {3, 4, 5} takes index 9, so frameA9 lands at 10. With further literals at 11, 12, 19
      // and 23, frameA47 ends at index 52, giving 53 rows. Inserting or reordering an entry moves
      // every later row to a new index.
      frameDataA = new byte[][]{
         frameA0,
         frameA1,
         frameA2,
         frameA3,
         frameA4,
         frameA5,
         frameA6,
         frameA7,
         frameA8,
         {3, 4, 5},
         frameA9,
         {3, 4, 5},
         {4, 5, 6},
         frameA10,
         frameA11,
         frameA12,
         frameA13,
         frameA14,
         frameA15,
         {5, 6, 7, 8},
         frameA16,
         frameA17,
         frameA18,
         {3, 4, 5, 6},
         frameA19,
         frameA20,
         frameA21,
         frameA22,
         frameA23,
         frameA24,
         frameA25,
         frameA26,
         frameA27,
         frameA28,
         frameA29,
         frameA30,
         frameA31,
         frameA32,
         frameA33,
         frameA34,
         frameA35,
         frameA36,
         frameA37,
         frameA38,
         frameA39,
         frameA40,
         frameA41,
         frameA42,
         frameA43,
         frameA44,
         frameA45,
         frameA46,
         frameA47
      };
      // frameB0 through frameB50 all get the doubled pattern {0, 0, 1, 1, 2, 2, 3, 3}, each as its
      // own array object.
      byte[] frameB0 = new byte[8];
      frameB0[2] = 1;
      frameB0[3] = 1;
      frameB0[4] = 2;
      frameB0[5] = 2;
      frameB0[6] = 3;
      frameB0[7] = 3;
      byte[] frameB1 = new byte[8];
      frameB1[2] = 1;
      frameB1[3] = 1;
      frameB1[4] = 2;
      frameB1[5] = 2;
      frameB1[6] = 3;
      frameB1[7] = 3;
      byte[] frameB2 = new byte[8];
      frameB2[2] = 1;
      frameB2[3] = 1;
      frameB2[4] = 2;
      frameB2[5] = 2;
      frameB2[6] = 3;
      frameB2[7] = 3;
      byte[] frameB3 = new byte[8];
      frameB3[2] = 1;
      frameB3[3] = 1;
      frameB3[4] = 2;
      frameB3[5] = 2;
      frameB3[6] = 3;
      frameB3[7] = 3;
      byte[] frameB4 = new byte[8];
      frameB4[2] = 1;
      frameB4[3] = 1;
      frameB4[4] = 2;
      frameB4[5] = 2;
      frameB4[6] = 3;
      frameB4[7] = 3;
      byte[] frameB5 = new byte[8];
      frameB5[2] = 1;
      frameB5[3] = 1;
      frameB5[4] = 2;
      frameB5[5] = 2;
      frameB5[6] = 3;
      frameB5[7] = 3;
      byte[] frameB6 = new byte[8];
      frameB6[2] = 1;
      frameB6[3] = 1;
      frameB6[4] = 2;
      frameB6[5] = 2;
      frameB6[6] = 3;
      frameB6[7] = 3;
      byte[] frameB7 = new byte[8];
      frameB7[2] = 1;
      frameB7[3] = 1;
      frameB7[4] = 2;
      frameB7[5] = 2;
      frameB7[6] = 3;
      frameB7[7] = 3;
      byte[] frameB8 = new byte[8];
      frameB8[2] = 1;
      frameB8[3] = 1;
      frameB8[4] = 2;
      frameB8[5] = 2;
      frameB8[6] = 3;
      frameB8[7] = 3;
      byte[] frameB9 = new byte[8];
      frameB9[2] = 1;
      frameB9[3] = 1;
      frameB9[4] = 2;
      frameB9[5] = 2;
      frameB9[6] = 3;
      frameB9[7] = 3;
      byte[] frameB10 = new byte[8];
      frameB10[2] = 1;
      frameB10[3] = 1;
      frameB10[4] = 2;
      frameB10[5] = 2;
      frameB10[6] = 3;
      frameB10[7] = 3;
      byte[] frameB11 = new byte[8];
      frameB11[2] = 1;
      frameB11[3] = 1;
      frameB11[4] = 2;
      frameB11[5] = 2;
      frameB11[6] = 3;
      frameB11[7] = 3;
      byte[] frameB12 = new byte[8];
      frameB12[2] = 1;
      frameB12[3] = 1;
      frameB12[4] = 2;
      frameB12[5] = 2;
      frameB12[6] = 3;
      frameB12[7] = 3;
      byte[] frameB13 = new byte[8];
      frameB13[2] = 1;
      frameB13[3] = 1;
      frameB13[4] = 2;
      frameB13[5] = 2;
      frameB13[6] = 3;
      frameB13[7] = 3;
      byte[] frameB14 = new byte[8];
      frameB14[2] = 1;
      frameB14[3] = 1;
      frameB14[4] = 2;
      frameB14[5] = 2;
      frameB14[6] = 3;
      frameB14[7] = 3;
      byte[] frameB15 = new byte[8];
      frameB15[2] = 1;
      frameB15[3] = 1;
      frameB15[4] = 2;
      frameB15[5] = 2;
      frameB15[6] = 3;
      frameB15[7] = 3;
      byte[] frameB16 = new byte[8];
      frameB16[2] = 1;
      frameB16[3] = 1;
      frameB16[4] = 2;
      frameB16[5] = 2;
      frameB16[6] = 3;
      frameB16[7] = 3;
      byte[] frameB17 = new byte[8];
      frameB17[2] = 1;
      frameB17[3] = 1;
      frameB17[4] = 2;
      frameB17[5] = 2;
      frameB17[6] = 3;
      frameB17[7] = 3;
      byte[] frameB18 = new byte[8];
      frameB18[2] = 1;
      frameB18[3] = 1;
      frameB18[4] = 2;
      frameB18[5] = 2;
      frameB18[6] = 3;
      frameB18[7] = 3;
      byte[] frameB19 = new byte[8];
      frameB19[2] = 1;
      frameB19[3] = 1;
      frameB19[4] = 2;
      frameB19[5] = 2;
      frameB19[6] = 3;
      frameB19[7] = 3;
      byte[] frameB20 = new byte[8];
      frameB20[2] = 1;
      frameB20[3] = 1;
      frameB20[4] = 2;
      frameB20[5] = 2;
      frameB20[6] = 3;
      frameB20[7] = 3;
      byte[] frameB21 = new byte[8];
      frameB21[2] = 1;
      frameB21[3] = 1;
      frameB21[4] = 2;
      frameB21[5] = 2;
      frameB21[6] = 3;
      frameB21[7] = 3;
      byte[] frameB22 = new byte[8];
      frameB22[2] = 1;
      frameB22[3] = 1;
      frameB22[4] = 2;
      frameB22[5] = 2;
      frameB22[6] = 3;
      frameB22[7] = 3;
      byte[] frameB23 = new byte[8];
      frameB23[2] = 1;
      frameB23[3] = 1;
      frameB23[4] = 2;
      frameB23[5] = 2;
      frameB23[6] = 3;
      frameB23[7] = 3;
      byte[] frameB24 = new byte[8];
      frameB24[2] = 1;
      frameB24[3] = 1;
      frameB24[4] = 2;
      frameB24[5] = 2;
      frameB24[6] = 3;
      frameB24[7] = 3;
      byte[] frameB25 = new byte[8];
      frameB25[2] = 1;
      frameB25[3] = 1;
      frameB25[4] = 2;
      frameB25[5] = 2;
      frameB25[6] = 3;
      frameB25[7] = 3;
      byte[] frameB26 = new byte[8];
      frameB26[2] = 1;
      frameB26[3] = 1;
      frameB26[4] = 2;
      frameB26[5] = 2;
      frameB26[6] = 3;
      frameB26[7] = 3;
      byte[] frameB27 = new byte[8];
      frameB27[2] = 1;
      frameB27[3] = 1;
      frameB27[4] = 2;
      frameB27[5] = 2;
      frameB27[6] = 3;
      frameB27[7] = 3;
      byte[] frameB28 = new byte[8];
      frameB28[2] = 1;
      frameB28[3] = 1;
      frameB28[4] = 2;
      frameB28[5] = 2;
      frameB28[6] = 3;
      frameB28[7] = 3;
      byte[] frameB29 = new byte[8];
      frameB29[2] = 1;
      frameB29[3] = 1;
      frameB29[4] = 2;
      frameB29[5] = 2;
      frameB29[6] = 3;
      frameB29[7] = 3;
      byte[] frameB30 = new byte[8];
      frameB30[2] = 1;
      frameB30[3] = 1;
      frameB30[4] = 2;
      frameB30[5] = 2;
      frameB30[6] = 3;
      frameB30[7] = 3;
      byte[] frameB31 = new byte[8];
      frameB31[2] = 1;
      frameB31[3] = 1;
      frameB31[4] = 2;
      frameB31[5] = 2;
      frameB31[6] = 3;
      frameB31[7] = 3;
      byte[] frameB32 = new byte[8];
      frameB32[2] = 1;
      frameB32[3] = 1;
      frameB32[4] = 2;
      frameB32[5] = 2;
      frameB32[6] = 3;
      frameB32[7] = 3;
      byte[] frameB33 = new byte[8];
      frameB33[2] = 1;
      frameB33[3] = 1;
      frameB33[4] = 2;
      frameB33[5] = 2;
      frameB33[6] = 3;
      frameB33[7] = 3;
      byte[] frameB34 = new byte[8];
      frameB34[2] = 1;
      frameB34[3] = 1;
      frameB34[4] = 2;
      frameB34[5] = 2;
      frameB34[6] = 3;
      frameB34[7] = 3;
      byte[] frameB35 = new byte[8];
      frameB35[2] = 1;
      frameB35[3] = 1;
      frameB35[4] = 2;
      frameB35[5] = 2;
      frameB35[6] = 3;
      frameB35[7] = 3;
      byte[] frameB36 = new byte[8];
      frameB36[2] = 1;
      frameB36[3] = 1;
      frameB36[4] = 2;
      frameB36[5] = 2;
      frameB36[6] = 3;
      frameB36[7] = 3;
      byte[] frameB37 = new byte[8];
      frameB37[2] = 1;
      frameB37[3] = 1;
      frameB37[4] = 2;
      frameB37[5] = 2;
      frameB37[6] = 3;
      frameB37[7] = 3;
      byte[] frameB38 = new byte[8];
      frameB38[2] = 1;
      frameB38[3] = 1;
      frameB38[4] = 2;
      frameB38[5] = 2;
      frameB38[6] = 3;
      frameB38[7] = 3;
      byte[] frameB39 = new byte[8];
      frameB39[2] = 1;
      frameB39[3] = 1;
      frameB39[4] = 2;
      frameB39[5] = 2;
      frameB39[6] = 3;
      frameB39[7] = 3;
      byte[] frameB40 = new byte[8];
      frameB40[2] = 1;
      frameB40[3] = 1;
      frameB40[4] = 2;
      frameB40[5] = 2;
      frameB40[6] = 3;
      frameB40[7] = 3;
      byte[] frameB41 = new byte[8];
      frameB41[2] = 1;
      frameB41[3] = 1;
      frameB41[4] = 2;
      frameB41[5] = 2;
      frameB41[6] = 3;
      frameB41[7] = 3;
      byte[] frameB42 = new byte[8];
      frameB42[2] = 1;
      frameB42[3] = 1;
      frameB42[4] = 2;
      frameB42[5] = 2;
      frameB42[6] = 3;
      frameB42[7] = 3;
      byte[] frameB43 = new byte[8];
      frameB43[2] = 1;
      frameB43[3] = 1;
      frameB43[4] = 2;
      frameB43[5] = 2;
      frameB43[6] = 3;
      frameB43[7] = 3;
      byte[] frameB44 = new byte[8];
      frameB44[2] = 1;
      frameB44[3] = 1;
      frameB44[4] = 2;
      frameB44[5] = 2;
      frameB44[6] = 3;
      frameB44[7] = 3;
      byte[] frameB45 = new byte[8];
      frameB45[2] = 1;
      frameB45[3] = 1;
      frameB45[4] = 2;
      frameB45[5] = 2;
      frameB45[6] = 3;
      frameB45[7] = 3;
      byte[] frameB46 = new byte[8];
      frameB46[2] = 1;
      frameB46[3] = 1;
      frameB46[4] = 2;
      frameB46[5] = 2;
      frameB46[6] = 3;
      frameB46[7] = 3;
      byte[] frameB47 = new byte[8];
      frameB47[2] = 1;
      frameB47[3] = 1;
      frameB47[4] = 2;
      frameB47[5] = 2;
      frameB47[6] = 3;
      frameB47[7] = 3;
      byte[] frameB48 = new byte[8];
      frameB48[2] = 1;
      frameB48[3] = 1;
      frameB48[4] = 2;
      frameB48[5] = 2;
      frameB48[6] = 3;
      frameB48[7] = 3;
      byte[] frameB49 = new byte[8];
      frameB49[2] = 1;
      frameB49[3] = 1;
      frameB49[4] = 2;
      frameB49[5] = 2;
      frameB49[6] = 3;
      frameB49[7] = 3;
      byte[] frameB50 = new byte[8];
      frameB50[2] = 1;
      frameB50[3] = 1;
      frameB50[4] = 2;
      frameB50[5] = 2;
      frameB50[6] = 3;
      frameB50[7] = 3;
      // Only the last entry here is inline, so each frameBn sits at index n. Indices 0 to 50
      // therefore match the local names, and the trailing new byte[1], a zero-filled {0}, is index
      // 51.
      frameDataB = new byte[][]{
         frameB0,
         frameB1,
         frameB2,
         frameB3,
         frameB4,
         frameB5,
         frameB6,
         frameB7,
         frameB8,
         frameB9,
         frameB10,
         frameB11,
         frameB12,
         frameB13,
         frameB14,
         frameB15,
         frameB16,
         frameB17,
         frameB18,
         frameB19,
         frameB20,
         frameB21,
         frameB22,
         frameB23,
         frameB24,
         frameB25,
         frameB26,
         frameB27,
         frameB28,
         frameB29,
         frameB30,
         frameB31,
         frameB32,
         frameB33,
         frameB34,
         frameB35,
         frameB36,
         frameB37,
         frameB38,
         frameB39,
         frameB40,
         frameB41,
         frameB42,
         frameB43,
         frameB44,
         frameB45,
         frameB46,
         frameB47,
         frameB48,
         frameB49,
         frameB50,
         new byte[1]
      };
      // A descending row {5, 4, 3, 2, 1}. constant4, constant5, constant7 and one inline literal
      // in constantTable hold the same values.
      byte[] constant0 = new byte[]{5, 4, 3, 2, 1};
      // A zero-length row: a loop over it runs zero times, while reading index 0 throws
      // ArrayIndexOutOfBoundsException. Apart from constant4, constant5 and constant7, constant1
      // to constant32 are all built this way.
      byte[] constant1 = new byte[0];
      byte[] constant2 = new byte[0];
      byte[] constant3 = new byte[0];
      byte[] constant4 = new byte[]{5, 4, 3, 2, 1};
      byte[] constant5 = new byte[]{5, 4, 3, 2, 1};
      byte[] constant6 = new byte[0];
      byte[] constant7 = new byte[]{5, 4, 3, 2, 1};
      byte[] constant8 = new byte[0];
      byte[] constant9 = new byte[0];
      byte[] constant10 = new byte[0];
      byte[] constant11 = new byte[0];
      byte[] constant12 = new byte[0];
      byte[] constant13 = new byte[0];
      byte[] constant14 = new byte[0];
      byte[] constant15 = new byte[0];
      byte[] constant16 = new byte[0];
      byte[] constant17 = new byte[0];
      byte[] constant18 = new byte[0];
      byte[] constant19 = new byte[0];
      byte[] constant20 = new byte[0];
      byte[] constant21 = new byte[0];
      byte[] constant22 = new byte[0];
      byte[] constant23 = new byte[0];
      byte[] constant24 = new byte[0];
      byte[] constant25 = new byte[0];
      byte[] constant26 = new byte[0];
      byte[] constant27 = new byte[0];
      byte[] constant28 = new byte[0];
      byte[] constant29 = new byte[0];
      byte[] constant30 = new byte[0];
      byte[] constant31 = new byte[0];
      byte[] constant32 = new byte[0];
      // constant33 to constant42 repeat the doubled pattern {0, 0, 1, 1, 2, 2, 3, 3} as ten
      // separate arrays.
      byte[] constant33 = new byte[8];
      constant33[2] = 1;
      constant33[3] = 1;
      constant33[4] = 2;
      constant33[5] = 2;
      constant33[6] = 3;
      constant33[7] = 3;
      byte[] constant34 = new byte[8];
      constant34[2] = 1;
      constant34[3] = 1;
      constant34[4] = 2;
      constant34[5] = 2;
      constant34[6] = 3;
      constant34[7] = 3;
      byte[] constant35 = new byte[8];
      constant35[2] = 1;
      constant35[3] = 1;
      constant35[4] = 2;
      constant35[5] = 2;
      constant35[6] = 3;
      constant35[7] = 3;
      byte[] constant36 = new byte[8];
      constant36[2] = 1;
      constant36[3] = 1;
      constant36[4] = 2;
      constant36[5] = 2;
      constant36[6] = 3;
      constant36[7] = 3;
      byte[] constant37 = new byte[8];
      constant37[2] = 1;
      constant37[3] = 1;
      constant37[4] = 2;
      constant37[5] = 2;
      constant37[6] = 3;
      constant37[7] = 3;
      byte[] constant38 = new byte[8];
      constant38[2] = 1;
      constant38[3] = 1;
      constant38[4] = 2;
      constant38[5] = 2;
      constant38[6] = 3;
      constant38[7] = 3;
      byte[] constant39 = new byte[8];
      constant39[2] = 1;
      constant39[3] = 1;
      constant39[4] = 2;
      constant39[5] = 2;
      constant39[6] = 3;
      constant39[7] = 3;
      byte[] constant40 = new byte[8];
      constant40[2] = 1;
      constant40[3] = 1;
      constant40[4] = 2;
      constant40[5] = 2;
      constant40[6] = 3;
      constant40[7] = 3;
      byte[] constant41 = new byte[8];
      constant41[2] = 1;
      constant41[3] = 1;
      constant41[4] = 2;
      constant41[5] = 2;
      constant41[6] = 3;
      constant41[7] = 3;
      byte[] constant42 = new byte[8];
      constant42[2] = 1;
      constant42[3] = 1;
      constant42[4] = 2;
      constant42[5] = 2;
      constant42[6] = 3;
      constant42[7] = 3;
      // A zero-filled single slot, so this last row holds {0}.
      byte[] constant43 = new byte[1];
      // The inline new byte[0] entries and the one literal push the named rows to later indices.
      // constant2 sits at 3, constant4 at 7, the literal {5, 4, 3, 2, 1} at 9, constant33 at 41
      // and constant43 at 51, for 52 rows in total. As in frameDataA, adding or removing an entry
      // shifts every row after it.
      constantTable = new byte[][]{
         constant0,
         constant1,
         new byte[0],
         constant2,
         constant3,
         new byte[0],
         new byte[0],
         constant4,
         constant5,
         {5, 4, 3, 2, 1},
         constant6,
         constant7,
         constant8,
         constant9,
         new byte[0],
         constant10,
         constant11,
         constant12,
         constant13,
         constant14,
         constant15,
         constant16,
         constant17,
         constant18,
         constant19,
         constant20,
         constant21,
         constant22,
         constant23,
         constant24,
         new byte[0],
         new byte[0],
         constant25,
         constant26,
         constant27,
         constant28,
         constant29,
         new byte[0],
         constant30,
         constant31,
         constant32,
         constant33,
         constant34,
         constant35,
         constant36,
         constant37,
         constant38,
         constant39,
         constant40,
         constant41,
         constant42,
         constant43
      };
   }

}
