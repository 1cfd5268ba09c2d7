/*
 * Builds a display string for a cell from its kind and offset. The static block registers the
 * class and fills a short table. getData hands that table to a set of read helpers, and each
 * helper forwards to a decoder only when a global state check passes; otherwise it yields null, or
 * 0 for readLength. decode and decodeByType call these helpers with three integers, each formed by
 * XORing a constant with a length from readLength. They join the results with the kind's lookup
 * text and the encoded offset. clears drops the table, so later reads get null until initData runs
 * again.
 */
package game;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class Cell3 {
   /**
    * Shared table that every decode path reads through getData; initData sets it when the class
    * loads and clears sets it to null.
    */
   private static short[] data;
   public int offset;
   public byte kind;
   /**
    * Set only by the two-argument constructor, from Config.items() indexed by its kind argument.
    */
   public Item4 entry;

   static {
      // Registration happens first and the table is filled second, both once when the class is
      // initialised.
      Static.regClass(153);
      initData();
   }

   /**
    * Creates a fresh array on each call, which also restores the table after clears.
    */
   public static void initData() {
      data = new short[]{
         2928, 740, 2461, 2453, 3237, 2265, 752, 1406, 2647, 2655,
         2474, 1506, 1600, 631, 639, 2743, 374, 3048, 2190, 2182,
         2731, 1584
      };
   }

   public Cell3() {
   }

   /**
    * offset is stored first; a kind outside the bounds of Config.items(), including a negative
    * byte, then throws ArrayIndexOutOfBoundsException.
    */
   public Cell3(byte kind, int offset) {
      this.offset = offset;
      this.entry = Config.items()[kind];
   }

   /**
    * The string read helpers share one shape: a state check chooses between forwarding to a
    * decoder and returning null. The Object argument is cast to short[], so any other type throws
    * ClassCastException.
    */
   public static String readConfig(Object o, int i, int i1, int i2) {
      // Forwards only while StringDecoder.stateA() is zero or negative.
      return StringDecoder.stateA() <= 0 ? Config.read((short[])o, i, i1, i2) : null;
   }

   public static String readGuarded(Object o, int i, int i1, int i2) {
      // Unlike readConfig, this checks Math2.mathLevel() and needs it to be strictly positive.
      return Math2.mathLevel() > 0 ? GameStateGuards.readGuard((short[])o, i, i1, i2) : null;
   }

   public static String readTable(Object o, int i, int i1, int i2) {
      return StringDecoder.stateA() <= 0 ? StringTable.readTable((short[])o, i, i1, i2) : null;
   }

   public static int readLength(Object o) {
      // Returns 0 when guardC is negative, and XOR with 0 then leaves each constant in the decode
      // methods unchanged.
      return GameStateGuards.guardC() >= 0 ? StringTable.lengthOf(o) : 0;
   }

   public static String readAccessor(Object o, int i, int i1, int i2) {
      return GameStateGuards.guardC() >= 0 ? ConfigAccessor.readA((short[])o, i, i1, i2) : null;
   }

   public static String readAccessors(Object o, int i, int i1, int i2) {
      return Math2.mathLevel() > 0 ? Accessors.readAccessor((short[])o, i, i1, i2) : null;
   }

   public static short[] getData() {
      // Gives null when Constants.guardD() is negative, and also after clears.
      return Constants.guardD() >= 0 ? data : null;
   }

   public static String readConstants(Object o, int i, int i1, int i2) {
      // Needs guardD strictly above zero, while getData accepts zero. So when guardD is 0, the
      // table is returned but this read yields null.
      return Constants.guardD() > 0 ? Constants.readConstant((short[])o, i, i1, i2) : null;
   }

   /**
    * Has the same three-part appendAt shape as the fallback branch of decodeByType, but the middle
    * piece comes from readConstants instead of readGuarded.
    */
   public final String decode() {
      String s = Constants.lookup(Math2.kindOf(this));
      short[] data = getData();
      int len = readLength(ConfigAccessor.sourceA());
      return ConfigAccessor.appendAt(s,
         readConstants(data, 0x1ab69f ^ readLength(Config.keyA()),
            0x1abadf ^ readLength(Constants.keyA()), 0x1ac953 ^ len),
         Accessors.encode(Accessors.offsetOf(this)));
   }

   // The layout depends on the category of the kind; each group shifts the offset by its own base.
   public final String decodeByType() {
      // The four lists together cover every category from 0 to 26, so the final else runs only for
      // values outside that range. The category is recomputed for each comparison.
      if (Math2.category(Math2.kindOf(this)) == 0
         || Math2.category(Math2.kindOf(this)) == 1
         || Math2.category(Math2.kindOf(this)) == 21
         || Math2.category(Math2.kindOf(this)) == 22
         || Math2.category(Math2.kindOf(this)) == 23
         || Math2.category(Math2.kindOf(this)) == 24
         || Math2.category(Math2.kindOf(this)) == 25
         || Math2.category(Math2.kindOf(this)) == 26) {
         // Captured once so the second append can use the shifted value i - 50 + 1; an offset of
         // 60 gives 11.
         int i = Accessors.offsetOf(this);
         String s = Constants.lookup(Math2.kindOf(this));
         short[] data = getData();
         int len = readLength(Accessors.srcH());
         StringBuffer buf = new StringBuffer(Accessors.toBuffer(ConfigAccessor.appendAt(s,
            readAccessor(data, 0x1ab655 ^ readLength(Accessors.srcI()),
               0x1ab6a3 ^ readLength(Math2.keyJ()), 0x1aa4cf ^ len),
            Accessors.encode(Accessors.offsetOf(this)))));
         // Each stage fetches the table again, so a clears call between stages would pass null to
         // the later reads.
         short[] data1 = getData();
         int len1 = readLength(Accessors.srcB());
         StringBuffer buf1 = Constants.appendSb(ConfigAccessor.toSb(buf,
            readGuarded(data1, 0x1abeb0 ^ readLength(ConfigAccessor.sourceG()),
               0x1aba0a ^ readLength(ConfigAccessor.sourceH()), 0x1ac166 ^ len1)), i - 50 + 1);
         short[] data2 = getData();
         int len2 = readLength(Constants.keyE());
         StringBuffer buf2 = Constants.appendSb(ConfigAccessor.toSb(buf1,
            readTable(data2, 0x1ac912 ^ readLength(Constants.keyF()),
               0x1aaafe ^ readLength(Constants.keyG()), 0x1acf0e ^ len2)),
            Accessors.offsetOf(this));
         short[] data3 = getData();
         int len3 = readLength(Config.keyI());
         // The fourth piece is appended with no number, and toText then turns the buffer into the
         // result.
         return ConfigAccessor.toText(ConfigAccessor.toSb(buf2,
            readTable(data3, 0x1ac17d ^ readLength(GameStateGuards.keyE()),
               0x1ab625 ^ readLength(StringTable.keyC()), 0xdae2 ^ len3)));
      } else if (Math2.category(Math2.kindOf(this)) == 6
         || Math2.category(Math2.kindOf(this)) == 7
         || Math2.category(Math2.kindOf(this)) == 8
         || Math2.category(Math2.kindOf(this)) == 9
         || Math2.category(Math2.kindOf(this)) == 19) {
         // This group uses base 10: an offset of 15 is appended in the second stage as 6.
         int i = Accessors.offsetOf(this);
         String s = Constants.lookup(Math2.kindOf(this));
         short[] data = getData();
         int len = readLength(GameStateGuards.keyA());
         StringBuffer buf = new StringBuffer(Accessors.toBuffer(ConfigAccessor.appendAt(s,
            readAccessor(data, 0x1aba6c ^ readLength(Config.keyH()),
               0x1ab2e2 ^ readLength(ConfigAccessor.sourceE()), 0x1abc49 ^ len),
            Accessors.encode(Accessors.offsetOf(this)))));
         short[] data1 = getData();
         int len1 = readLength(Math2.keyE());
         StringBuffer buf1 = Constants.appendSb(ConfigAccessor.toSb(buf,
            readTable(data1, 0x1ac56a ^ readLength(ConfigAccessor.sourceF()),
               0x1ac603 ^ readLength(Accessors.srcF()), 0x1ac3b4 ^ len1)), i - 10 + 1);
         short[] data2 = getData();
         int len2 = readLength(GameStateGuards.keyD());
         StringBuffer buf2 = Constants.appendSb(ConfigAccessor.toSb(buf1,
            readConfig(data2, 0x1aaec7 ^ readLength(Math2.keyF()),
               0x1aabda ^ readLength(Math2.keyG()), 0x1aada4 ^ len2)),
            Accessors.offsetOf(this));
         short[] data3 = getData();
         int len3 = readLength(Accessors.srcG());
         return ConfigAccessor.toText(ConfigAccessor.toSb(buf2,
            readAccessors(data3, 0x1ac238 ^ readLength(Math2.keyH()),
               0x1aa7b8 ^ readLength(Math2.keyI()), 0x1ac31e ^ len3)));
      } else if (Math2.category(Math2.kindOf(this)) == 2
         || Math2.category(Math2.kindOf(this)) == 3
         || Math2.category(Math2.kindOf(this)) == 4
         || Math2.category(Math2.kindOf(this)) == 5
         || Math2.category(Math2.kindOf(this)) == 10
         || Math2.category(Math2.kindOf(this)) == 11
         || Math2.category(Math2.kindOf(this)) == 12
         || Math2.category(Math2.kindOf(this)) == 13
         || Math2.category(Math2.kindOf(this)) == 14
         || Math2.category(Math2.kindOf(this)) == 15
         || Math2.category(Math2.kindOf(this)) == 17
         || Math2.category(Math2.kindOf(this)) == 18
         || Math2.category(Math2.kindOf(this)) == 20) {
         // This group uses base 5: an offset of 5 becomes 1, and an offset of 4 becomes 0.
         int i = Accessors.offsetOf(this);
         String s = Constants.lookup(Math2.kindOf(this));
         short[] data = getData();
         int len = readLength(Accessors.srcC());
         StringBuffer buf = new StringBuffer(Accessors.toBuffer(ConfigAccessor.appendAt(s,
            readConstants(data, 0x1aaee4 ^ readLength(Math2.keyB()),
               0x1abe5e ^ readLength(Config.keyF()), 0x1abfc0 ^ len),
            Accessors.encode(Accessors.offsetOf(this)))));
         short[] data1 = getData();
         int len1 = readLength(Accessors.srcD());
         StringBuffer buf1 = Constants.appendSb(ConfigAccessor.toSb(buf,
            readConstants(data1, 0x1aba21 ^ readLength(Math2.keyC()),
               0x1aa81c ^ readLength(Config.keyG()), 0x1ab412 ^ len1)), i - 5 + 1);
         short[] data2 = getData();
         int len2 = readLength(Accessors.srcE());
         StringBuffer buf2 = Constants.appendSb(ConfigAccessor.toSb(buf1,
            readConstants(data2, 0x1ac5a0 ^ readLength(GameStateGuards.keyC()),
               0x1aba86 ^ readLength(StringTable.keyA()), 0xd51d ^ len2)),
            Accessors.offsetOf(this));
         short[] data3 = getData();
         int len3 = readLength(Math2.keyD());
         return ConfigAccessor.toText(ConfigAccessor.toSb(buf2,
            readGuarded(data3, 0x1aa7b6 ^ readLength(Constants.keyB()),
               0x1ab2dc ^ readLength(StringTable.keyB()), 0x1abf74 ^ len3)));
      } else if (Math2.category(Math2.kindOf(this)) == 16) {
         // Category 16 alone uses base 3, so an offset of 12 becomes 10.
         int i = Accessors.offsetOf(this);
         String s = Constants.lookup(Math2.kindOf(this));
         short[] data = getData();
         int len = readLength(ConfigAccessor.sourceB());
         StringBuffer buf = new StringBuffer(Accessors.toBuffer(ConfigAccessor.appendAt(s,
            readAccessors(data, 0x1aba2b ^ readLength(GameStateGuards.keyA()),
               0x1aaea3 ^ readLength(Math2.keyA()), 0x1acb26 ^ len),
            Accessors.encode(Accessors.offsetOf(this)))));
         short[] data1 = getData();
         int len1 = readLength(Config.keyB());
         StringBuffer buf1 = Constants.appendSb(ConfigAccessor.toSb(buf,
            readConstants(data1, 0x1aa7bf ^ readLength(Constants.keyB()),
               0x1ac9c2 ^ readLength(GameStateGuards.keyB()), 0x1ac03a ^ len1)), i - 3 + 1);
         short[] data2 = getData();
         int len2 = readLength(Config.keyC());
         StringBuffer buf2 = Constants.appendSb(ConfigAccessor.toSb(buf1,
            readGuarded(data2, 0x1ac960 ^ readLength(ConfigAccessor.sourceC()),
               0x1ababd ^ readLength(ConfigAccessor.sourceD()), 0x1aa3c9 ^ len2)),
            Accessors.offsetOf(this));
         short[] data3 = getData();
         int len3 = readLength(Config.keyD());
         return ConfigAccessor.toText(ConfigAccessor.toSb(buf2,
            readTable(data3, 0x1aaf06 ^ readLength(Constants.keyC()),
               0x1abea0 ^ readLength(Accessors.srcA()), 0x1abe13 ^ len3)));
      } else {
         // Categories outside every list skip the StringBuffer stages and return a single appendAt
         // result with no shifted offset.
         String s = Constants.lookup(Math2.kindOf(this));
         short[] data = getData();
         int len = readLength(Config.keyE());
         return ConfigAccessor.appendAt(s,
            readGuarded(data, 0x1abac7 ^ readLength(Constants.keyD()),
               0x1ac9c9 ^ readLength(Accessors.srcB()), 0x1ab4fa ^ len),
            Accessors.encode(Accessors.offsetOf(this)));
      }
   }

   /**
    * Frees the table; getData returns null afterwards until initData refills it.
    */
   public static void clears() {
      data = null;
   }
}
