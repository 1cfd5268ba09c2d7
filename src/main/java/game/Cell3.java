/*
 * Cell3 holds a kind byte, an instruction item taken from a shared table, and an index, and builds
 * display text from them. When the class loads, it registers itself and then fills a static short
 * array. The decode helpers check a gate value from another class; if the gate passes, they hand a
 * slice of that array to a decoder, and otherwise they return null. formatMessage and render take
 * the kind's text and the index prefix and join them with decoded pieces; formatMessage also
 * appends numbers derived from the index.
 */
package game;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class Cell3 {
  public byte kind;
  /**
   * Set only by the two-argument constructor, from StringTable.itemTable(); the no-argument
   * constructor leaves it null.
   */
  public Item4 instruction;
  public int index;

  static {
    // Registration runs at class load, before cinitclone fills the array, so the decode helpers
    // have data once the class is initialised.
    Static.regClass(153);
    cinitclone();
  }

  /**
   * Returns the shared array only while Drawing.gateA() is zero or more, and null otherwise; after
   * clears it is null in every case.
   */
  public static short[] getShorts() {
    return Drawing.gateA() >= 0 ? shorts : null;
  }

  private static short[] shorts;

  /**
   * Each decodeX helper has the same shape but checks its own gate and comparison (here gateA
   * above zero), so one helper can return null while another still decodes.
   */
  public static String decodeF(Object encoded, int offset, int length, int key) {
    return Drawing.gateA() > 0 ? Drawing.decodeSpan2((short[]) encoded, offset, length, key) : null;
  }

  public static String decodeE(Object encoded, int offset, int length, int key) {
    return Flags.flagLevel() > 0 ? ConstantLookup.decodeSegment((short[]) encoded, offset, length, key) : null;
  }

  public static String decodeD(Object encoded, int offset, int length, int key) {
    return StringPool.poolLevel() >= 0 ? Lookups.decodeLabel((short[]) encoded, offset, length, key) : null;
  }

  /**
   * Yields StringTable2.countOf(source) while the pool level is zero or more, and 0 otherwise; a 0
   * leaves each XORed constant below unchanged.
   */
  public static int toInt(Object source) {
    return StringPool.poolLevel() >= 0 ? StringTable2.countOf(source) : 0;
  }

  public static String decodeC(Object encoded, int offset, int length, int key) {
    return StringDecoder.flagGate() <= 0 ? StringTable2.decodeSpan((short[]) encoded, offset, length,
        key) : null;
  }

  public static String decodeB(Object encoded, int offset, int length, int key) {
    return Flags.flagLevel() > 0 ? StringPool.decodeRange((short[]) encoded, offset, length,
        key) : null;
  }

  public static String decodeA(Object encoded, int offset, int length, int key) {
    return StringDecoder.flagGate() <= 0 ? StringTable.decodeText((short[]) encoded, offset, length,
        key) : null;
  }

  // Builds the text for this cell, choosing the layout by the kind's code.
  public final String formatMessage() {
    String result;
    // Kind codes 0, 1 and 21 to 26 take the last branch, which appends index minus 49.
    if (Flags.code(Flags.kindOf(this)) != 0 && Flags.code(Flags.kindOf(this)) != 1 && Flags.code(Flags.kindOf(this)) != 21 && Flags.code(Flags.kindOf(this)) != 22 && Flags.code(Flags.kindOf(this)) != 23 && Flags.code(Flags.kindOf(this)) != 24 && Flags.code(Flags.kindOf(this)) != 25 && Flags.code(Flags.kindOf(this)) != 26) {
      // Codes 6 to 9 and 19 take the branch that appends index minus 9.
      if (Flags.code(Flags.kindOf(this)) != 6 && Flags.code(Flags.kindOf(this)) != 7 && Flags.code(Flags.kindOf(this)) != 8 && Flags.code(Flags.kindOf(this)) != 9 && Flags.code(Flags.kindOf(this)) != 19) {
        // Codes 2 to 5, 10 to 15, 17, 18 and 20 take the branch that appends index minus 4.
        if (Flags.code(Flags.kindOf(this)) != 2 && Flags.code(Flags.kindOf(this)) != 3 && Flags.code(Flags.kindOf(this)) != 4 && Flags.code(Flags.kindOf(this)) != 5 && Flags.code(Flags.kindOf(this)) != 10 && Flags.code(Flags.kindOf(this)) != 11 && Flags.code(Flags.kindOf(this)) != 12 && Flags.code(Flags.kindOf(this)) != 13 && Flags.code(Flags.kindOf(this)) != 14 && Flags.code(Flags.kindOf(this)) != 15 && Flags.code(Flags.kindOf(this)) != 17 && Flags.code(Flags.kindOf(this)) != 18 && Flags.code(Flags.kindOf(this)) != 20) {
          // Code 16 builds four pieces; every other code not listed above falls to the
          // single-piece else branch.
          if (Flags.code(Flags.kindOf(this)) == 16) {
            // The index is read once here for the offset number and read again later for the plain
            // index that is appended.
            int position = ConstantLookup.indexOf(this);
            String text = Drawing.decodeTextB(Flags.kindOf(this));
            short[] table = getShorts();
            int firstKey = toInt(Lookups.keySource());
            // Opening piece: the kind's text, combined through decodeWith with a decoded piece and
            // the index prefix, wrapped in a fresh StringBuffer.
            StringBuffer buffer = new StringBuffer(
                ConstantLookup.newBuffer(
                Lookups.decodeWith(text, decodeE(table, 0x1aba2b ^ toInt(StringPool.tokenA()), 0x1aaea3 ^ toInt(Flags.tokenB()), 0x1acb26 ^ firstKey), ConstantLookup.prefixOf(ConstantLookup.indexOf(this)))));
            // The array is fetched again before each decode, so the gate in getShorts is checked
            // once per piece.
            table = getShorts();
            int key = toInt(StringTable.keyD());
            // Appends a decoded piece, then position minus 2; for example, index 7 appends 5 here
            // and then 7 on the next step.
            StringBuffer offsetBuffer = Drawing.appendTo(Lookups.appendStr(buffer, decodeF(table, 0x1aa7bf ^ toInt(Drawing.keyA()), 0x1ac9c2 ^ toInt(StringPool.keyE()), 0x1ac03a ^ key)), position - 3 + 1);
            table = getShorts();
            key = toInt(StringTable.keyF());
            StringBuffer indexBuffer = Drawing.appendTo(Lookups.appendStr(offsetBuffer, decodeB(table, 0x1ac960 ^ toInt(Lookups.tokenC()), 0x1ababd ^ toInt(Lookups.tokenD()), 0x1aa3c9 ^ key)), ConstantLookup.indexOf(this));
            table = getShorts();
            key = toInt(StringTable.keyG());
            // The last decoded piece closes the text, and the buffer is converted to the returned
            // String.
            result = Lookups.toStr(Lookups.appendStr(indexBuffer, decodeC(table, 0x1aaf06 ^ toInt(Drawing.tokenE()), 0x1abea0 ^ toInt(ConstantLookup.tokenF()), 0x1abe13 ^ key)));
          } else {
            // Any code outside the listed sets gets one combined piece with no numbers appended,
            // like render but with a different decoded piece.
            String text = Drawing.decodeTextB(Flags.kindOf(this));
            short[] table = getShorts();
            int key = toInt(StringTable.keyH());
            result =
                Lookups.decodeWith(text, decodeB(table, 0x1abac7 ^ toInt(Drawing.tokenG()), 0x1ac9c9 ^ toInt(ConstantLookup.tokenI()), 0x1ab4fa ^ key), ConstantLookup.prefixOf(ConstantLookup.indexOf(this)));
          }
        } else {
          // Same four-step layout as code 16, but the offset number is position minus 4; for
          // example, index 10 appends 6.
          int position = ConstantLookup.indexOf(this);
          String text = Drawing.decodeTextB(Flags.kindOf(this));
          short[] table = getShorts();
          int key = toInt(ConstantLookup.tokenJ());
          StringBuffer buffer = new StringBuffer(
              ConstantLookup.newBuffer(
              Lookups.decodeWith(text, decodeF(table, 0x1aaee4 ^ toInt(Flags.keyI()), 0x1abe5e ^ toInt(StringTable.keyJ()), 0x1abfc0 ^ key), ConstantLookup.prefixOf(ConstantLookup.indexOf(this)))));
          table = getShorts();
          key = toInt(ConstantLookup.tokenK());
          StringBuffer offsetBuffer = Drawing.appendTo(Lookups.appendStr(buffer, decodeF(table, 0x1aba21 ^ toInt(Flags.keyK()), 0x1aa81c ^ toInt(StringTable.keyL()), 0x1ab412 ^ key)), position - 5 + 1);
          table = getShorts();
          key = toInt(ConstantLookup.tokenL());
          StringBuffer indexBuffer = Drawing.appendTo(Lookups.appendStr(offsetBuffer, decodeF(table, 0x1ac5a0 ^ toInt(StringPool.tokenM()), 0x1aba86 ^ toInt(StringTable2.tokenN()), 54557 ^ key)), ConstantLookup.indexOf(this));
          table = getShorts();
          key = toInt(Flags.keyM());
          result = Lookups.toStr(Lookups.appendStr(indexBuffer, decodeB(table, 0x1aa7b6 ^ toInt(Drawing.keyA()), 0x1ab2dc ^ toInt(StringTable2.tokenO()), 0x1abf74 ^ key)));
        }
      } else {
        // Same four-step layout, with an offset of position minus 9; for example, index 12 appends
        // 3.
        int position = ConstantLookup.indexOf(this);
        String text = Drawing.decodeTextB(Flags.kindOf(this));
        short[] table = getShorts();
        int key = toInt(StringPool.tokenA());
        StringBuffer buffer = new StringBuffer(
            ConstantLookup.newBuffer(
            Lookups.decodeWith(text, decodeD(table, 0x1aba6c ^ toInt(StringTable.keyN()), 0x1ab2e2 ^ toInt(Lookups.tokenQ()), 0x1abc49 ^ key), ConstantLookup.prefixOf(ConstantLookup.indexOf(this)))));
        table = getShorts();
        key = toInt(Flags.keyO());
        StringBuffer offsetBuffer = Drawing.appendTo(Lookups.appendStr(buffer, decodeC(table, 0x1ac56a ^ toInt(Lookups.tokenR()), 0x1ac603 ^ toInt(ConstantLookup.tokenS()), 0x1ac3b4 ^ key)), position - 10 + 1);
        table = getShorts();
        key = toInt(StringPool.tokenT());
        StringBuffer indexBuffer = Drawing.appendTo(Lookups.appendStr(offsetBuffer, decodeA(table, 0x1aaec7 ^ toInt(Flags.tokenU()), 0x1aabda ^ toInt(Flags.tokenV()), 0x1aada4 ^ key)), ConstantLookup.indexOf(this));
        table = getShorts();
        key = toInt(ConstantLookup.tokenW());
        result = Lookups.toStr(Lookups.appendStr(indexBuffer, decodeE(table, 0x1ac238 ^ toInt(Flags.tokenX()), 0x1aa7b8 ^ toInt(Flags.tokenY()), 0x1ac31e ^ key)));
      }
    } else {
      // Same four-step layout, with an offset of position minus 49; for example, index 60 appends
      // 11, and any index below 49 appends a negative number.
      int position = ConstantLookup.indexOf(this);
      String text = Drawing.decodeTextB(Flags.kindOf(this));
      short[] table = getShorts();
      int key = toInt(ConstantLookup.tokenZ());
      StringBuffer buffer = new StringBuffer(
          ConstantLookup.newBuffer(
          Lookups.decodeWith(text, decodeD(table, 0x1ab655 ^ toInt(ConstantLookup.tokenAa()), 0x1ab6a3 ^ toInt(Flags.tokenAb()), 0x1aa4cf ^ key), ConstantLookup.prefixOf(ConstantLookup.indexOf(this)))));
      table = getShorts();
      key = toInt(ConstantLookup.tokenI());
      StringBuffer offsetBuffer = Drawing.appendTo(Lookups.appendStr(buffer, decodeB(table, 0x1abeb0 ^ toInt(Lookups.tokenAd()), 0x1aba0a ^ toInt(Lookups.tokenAe()), 0x1ac166 ^ key)), position - 50 + 1);
      table = getShorts();
      key = toInt(Drawing.tokenAf());
      StringBuffer indexBuffer = Drawing.appendTo(Lookups.appendStr(offsetBuffer, decodeC(table, 0x1ac912 ^ toInt(Drawing.tokenAg()), 0x1aaafe ^ toInt(Drawing.tokenAh()), 0x1acf0e ^ key)), ConstantLookup.indexOf(this));
      table = getShorts();
      key = toInt(StringTable.tokenAi());
      result = Lookups.toStr(Lookups.appendStr(indexBuffer, decodeC(table, 0x1ac17d ^ toInt(StringPool.tokenAj()), 0x1ab625 ^ toInt(StringTable2.tokenAk()), 56034 ^ key)));
    }

    return result;
  }

  /**
   * Leaves kind and index at 0 and instruction null.
   */
  public Cell3() {
  }

  /**
   * Gives the short form: one decodeWith call joining the kind's text, a single decoded piece and
   * the index prefix, with no numbers appended.
   */
  public final String render() {
    String text = Drawing.decodeTextB(Flags.kindOf(this));
    short[] table = getShorts();
    int key = toInt(Lookups.lengthOf());
    return Lookups.decodeWith(text,
        decodeF(table, 0x1ab69f ^ toInt(StringTable.keyC()), 0x1abadf ^ toInt(Drawing.keyB()), 0x1ac953 ^ key),
        ConstantLookup.prefixOf(ConstantLookup.indexOf(this)));
  }

  /**
   * Releases the shared array; decode helpers then receive null until cinitclone runs again.
   */
  public static void clears() {
    shorts = null;
  }

  // Encoded character data read by the decode helpers.
  public static void cinitclone() {
    short[] values = new short[]{(short) 2928, (short) 740, (short) 2461, (short) 2453, (short) 3237, (short) 2265, (short) 752, (short) 1406, (short) 2647, (short) 2655, (short) 2474, (short) 1506, (short) 1600, (short) 631, (short) 639, (short) 2743, (short) 374, (short) 3048, (short) 2190, (short) 2182, (short) 2731, (short) 1584};
    shorts = values;
  }

  /**
   * instructionId is a signed byte, so only ids from 0 up to the table length minus 1 are valid; a
   * negative id throws ArrayIndexOutOfBoundsException.
   */
  public Cell3(byte instructionId, int index) {
    this.index = index;
    // The item is looked up from the table when the cell is constructed; kind is not set here and
    // stays 0.
    this.instruction = StringTable.itemTable()[instructionId];
  }
}
