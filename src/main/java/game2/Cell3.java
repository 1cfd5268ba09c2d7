/*
 * Builds text describing a cell from pieces decoded out of a shared static short table, joined
 * with the cell's name from Levels and values taken from its offset. summary() decodes one piece,
 * while details() picks a branch by the number Platform.kindOf returns and, for listed kinds,
 * appends a head piece, a range start, the offset and a tail piece. Each decodePart helper hands
 * the table and three integers to a different decoder only when its own gate check passes, and
 * returns null otherwise. The static initializer fills the table through cinitclone; clears drops
 * it, so later decodes receive a null table until cinitclone runs again.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import game2.main.StringDecoder;
import app.main2.StringHelper;

/**
 * All decoding state is the static keyTable, shared by every instance; the instance fields only
 * feed the offset and kind lookups.
 */
public final class Cell3 {

    // encoded character table read by the decodePart helpers
    private static short[] keyTable;

    /**
     * Set by the two-argument constructor; the default constructor leaves it at zero.
     */
    public int offset;
    public byte kind;
    /**
     * Looked up from ResourceStrings.entries() when the two-argument constructor runs, and left
     * null by the default constructor.
     */
    public Item4 entry;

    public Cell3() {}

    /**
     * itemType is used directly as an array index, so a negative byte or one past the end of
     * entries() throws ArrayIndexOutOfBoundsException.
     */
    public Cell3(byte itemType, int pos) {
        offset = pos;
        entry = ResourceStrings.entries()[itemType];
    }

    /**
     * Decodes a single piece with decodePartF and passes it to ErrorHandler.decodeChunk with the
     * cell's name and ConstantAccessors.decode of the offset; each integer argument is codeOf of
     * an accessor result XORed with a fixed constant.
     */
    public String summary() {
        String name = Levels.nameOf(Platform.cellKind(this));
        short[] table = getKeyTable();
        int key = codeOf(ErrorHandler.errorB());
        return ErrorHandler.decodeChunk(name,
                decodePartF(table, codeOf(ResourceStrings.keyA())^0x1AB69F, codeOf(Levels.levelA())^0x1ABADF, key^0x1AC953),
                ConstantAccessors.decode(ConstantAccessors.offsetOf(this)));
    }

    /**
     * Kinds 0, 1 and 21 to 26 use a span of 50; 6 to 9 and 19 a span of 10; 2 to 5, 10 to 15, 17,
     * 18 and 20 a span of 5; 16 a span of 3. Any other kind gets the one-piece form summary()
     * uses. The four lists share no value, so the order of the tests does not change the result.
     */
    public String details(){
        String s;
        if(Platform.kindOf(Platform.cellKind(this))==0
        || Platform.kindOf(Platform.cellKind(this))==1
        || Platform.kindOf(Platform.cellKind(this))==21
        || Platform.kindOf(Platform.cellKind(this))==22
        || Platform.kindOf(Platform.cellKind(this))==23
        || Platform.kindOf(Platform.cellKind(this))==24
        || Platform.kindOf(Platform.cellKind(this))==25
        || Platform.kindOf(Platform.cellKind(this))==26){
            // Read once here for the range start; the end value below is fetched again from
            // ConstantAccessors.offsetOf.
            int pos = ConstantAccessors.offsetOf(this);
            String name = Levels.nameOf(Platform.cellKind(this));
            short[] headTable = getKeyTable();
            int headKey = codeOf(ConstantAccessors.span50HeadKey());
            // The head is decodeChunk's result turned into a StringBuffer so the range, end and
            // tail can be appended to it in order.
            StringBuffer head = new StringBuffer(ConstantAccessors.stringOf(ErrorHandler.decodeChunk(name,
                    decodePartD(headTable, codeOf(ConstantAccessors.span50HeadStart())^0x1AB655, codeOf(Platform.span50HeadLength())^0x1AB6A3, headKey^0x1AA4CF),
                    ConstantAccessors.decode(ConstantAccessors.offsetOf(this)))));
            short[] rangeTable = getKeyTable();
            int rangeKey = codeOf(ConstantAccessors.constC());
            // Range start is offset minus span plus one, giving a 50-wide inclusive span that ends
            // at the offset: an offset of 120 appends 71 here and 120 next.
            StringBuffer withRange = Levels.appendInt(ErrorHandler.append(head,
                    decodePartB(rangeTable, codeOf(ErrorHandler.span50RangeStart())^0x1ABEB0, codeOf(ErrorHandler.errorN())^0x1ABA0A, rangeKey^0x1AC166)),
                    pos - 50 + 1);
            short[] endTable = getKeyTable();
            int endKey = codeOf(Levels.span50EndKey());
            // Appends the decoded end label and then the offset itself as the upper bound of the
            // span.
            StringBuffer withEnd = Levels.appendInt(ErrorHandler.append(withRange,
                    decodePartC(endTable, codeOf(Levels.span50EndStart())^0x1AC912, codeOf(Levels.span50EndLength())^0x1AAAFE, endKey^0x1ACF0E)),
                    ConstantAccessors.offsetOf(this));
            short[] tailTable = getKeyTable();
            int tailKey = codeOf(ResourceStrings.span50TailKey());
            // The tail piece closes the text and bufferToString turns the buffer into the returned
            // String.
            s = ErrorHandler.bufferToString(ErrorHandler.append(withEnd,
                    decodePartC(tailTable, codeOf(ConstantAccessor.span50TailStart())^0x1AC17D, codeOf(StringHelper.span50TailLength())^0x1AB625, tailKey^0xDAE2)));
        } else if(Platform.kindOf(Platform.cellKind(this))==6
         || Platform.kindOf(Platform.cellKind(this))==7
         || Platform.kindOf(Platform.cellKind(this))==8
         || Platform.kindOf(Platform.cellKind(this))==9
         || Platform.kindOf(Platform.cellKind(this))==19){
            int pos = ConstantAccessors.offsetOf(this);
            String name = Levels.nameOf(Platform.cellKind(this));
            short[] headTable = getKeyTable();
            int headKey = codeOf(ConstantAccessor.errorI());
            StringBuffer head = new StringBuffer(ConstantAccessors.stringOf(ErrorHandler.decodeChunk(name,
                    decodePartD(headTable, codeOf(ResourceStrings.keyH())^0x1ABA6C, codeOf(ErrorHandler.errorJ())^0x1AB2E2, headKey^0x1ABC49),
                    ConstantAccessors.decode(ConstantAccessors.offsetOf(this)))));
            short[] rangeTable = getKeyTable();
            int rangeKey = codeOf(Platform.span10RangeKey());
            // With a span of 10, an offset of 15 gives 15 - 10 + 1 = 6; an offset below 9, such as
            // 5, gives -4, which is appended as it is.
            StringBuffer withRange = Levels.appendInt(ErrorHandler.append(head,
                    decodePartC(rangeTable, codeOf(ErrorHandler.span10RangeStart())^0x1AC56A, codeOf(ConstantAccessors.span10RangeLength())^0x1AC603, rangeKey^0x1AC3B4)),
                    pos - 10 + 1);
            short[] endTable = getKeyTable();
            int endKey = codeOf(ConstantAccessor.span10EndKey());
            // Same end step as the first branch, but this piece comes from decodePartA, so it
            // depends on StringDecoder.gate() rather than the Levels gate.
            StringBuffer withEnd = Levels.appendInt(ErrorHandler.append(withRange,
                    decodePartA(endTable, codeOf(Platform.span10EndStart())^0x1AAEC7, codeOf(Platform.span10EndLength())^0x1AABDA, endKey^0x1AADA4)),
                    ConstantAccessors.offsetOf(this));
            short[] tailTable = getKeyTable();
            int tailKey = codeOf(ConstantAccessors.span10TailKey());
            s = ErrorHandler.bufferToString(ErrorHandler.append(withEnd,
                    decodePartE(tailTable, codeOf(Platform.span10TailStart())^0x1AC238, codeOf(Platform.span10TailLength())^0x1AA7B8, tailKey^0x1AC31E)));
        } else if(Platform.kindOf(Platform.cellKind(this))==2
         || Platform.kindOf(Platform.cellKind(this))==3
         || Platform.kindOf(Platform.cellKind(this))==4
         || Platform.kindOf(Platform.cellKind(this))==5
         || Platform.kindOf(Platform.cellKind(this))==10
         || Platform.kindOf(Platform.cellKind(this))==11
         || Platform.kindOf(Platform.cellKind(this))==12
         || Platform.kindOf(Platform.cellKind(this))==13
         || Platform.kindOf(Platform.cellKind(this))==14
         || Platform.kindOf(Platform.cellKind(this))==15
         || Platform.kindOf(Platform.cellKind(this))==17
         || Platform.kindOf(Platform.cellKind(this))==18
         || Platform.kindOf(Platform.cellKind(this))==20){
            int pos = ConstantAccessors.offsetOf(this);
            String name = Levels.nameOf(Platform.cellKind(this));
            short[] headTable = getKeyTable();
            int headKey = codeOf(ConstantAccessors.span5HeadKey());
            StringBuffer head = new StringBuffer(ConstantAccessors.stringOf(ErrorHandler.decodeChunk(name,
                    decodePartF(headTable, codeOf(Platform.span5HeadStart())^0x1AAEE4, codeOf(ResourceStrings.span5HeadLength())^0x1ABE5E, headKey^0x1ABFC0),
                    ConstantAccessors.decode(ConstantAccessors.offsetOf(this)))));
            short[] rangeTable = getKeyTable();
            int rangeKey = codeOf(ConstantAccessors.span5RangeKey());
            // With a span of 5, an offset of 7 appends 7 - 5 + 1 = 3, then 7 as the end.
            StringBuffer withRange = Levels.appendInt(ErrorHandler.append(head,
                    decodePartF(rangeTable, codeOf(Platform.span5RangeStart())^0x1ABA21, codeOf(ResourceStrings.span5RangeLength())^0x1AA81C, rangeKey^0x1AB412)),
                    pos - 5 + 1);
            short[] endTable = getKeyTable();
            int endKey = codeOf(ConstantAccessors.span5EndKey());
            StringBuffer withEnd = Levels.appendInt(ErrorHandler.append(withRange,
                    decodePartF(endTable, codeOf(ConstantAccessor.span5EndStart())^0x1AC5A0, codeOf(StringHelper.span5EndLength())^0x1ABA86, endKey^0xD51D)),
                    ConstantAccessors.offsetOf(this));
            short[] tailTable = getKeyTable();
            int tailKey = codeOf(Platform.codeD());
            // The tail uses decodePartB, so it is null whenever Platform.gateLevel() is zero or
            // below, even if the other pieces decoded.
            s = ErrorHandler.bufferToString(ErrorHandler.append(withEnd,
                    decodePartB(tailTable, codeOf(Levels.levelB())^0x1AA7B6, codeOf(StringHelper.strB())^0x1AB2DC, tailKey^0x1ABF74)));
        } else if(Platform.kindOf(Platform.cellKind(this))==16){
            int pos = ConstantAccessors.offsetOf(this);
            String name = Levels.nameOf(Platform.cellKind(this));
            short[] headTable = getKeyTable();
            int headKey = codeOf(ErrorHandler.errorC());
            StringBuffer head = new StringBuffer(ConstantAccessors.stringOf(ErrorHandler.decodeChunk(name,
                    decodePartE(headTable, codeOf(ConstantAccessor.errorI())^0x1ABA2B, codeOf(Platform.codeA())^0x1AAEA3, headKey^0x1ACB26),
                    ConstantAccessors.decode(ConstantAccessors.offsetOf(this)))));
            short[] rangeTable = getKeyTable();
            int rangeKey = codeOf(ResourceStrings.span3RangeKey());
            // With a span of 3, an offset of 3 gives 3 - 3 + 1 = 1.
            StringBuffer withRange = Levels.appendInt(ErrorHandler.append(head,
                    decodePartF(rangeTable, codeOf(Levels.levelB())^0x1AA7BF, codeOf(ConstantAccessor.errorE())^0x1AC9C2, rangeKey^0x1AC03A)),
                    pos - 3 + 1);
            short[] endTable = getKeyTable();
            int endKey = codeOf(ResourceStrings.keyD());
            StringBuffer withEnd = Levels.appendInt(ErrorHandler.append(withRange,
                    decodePartB(endTable, codeOf(ErrorHandler.errorF())^0x1AC960, codeOf(ErrorHandler.errorG())^0x1ABABD, endKey^0x1AA3C9)),
                    ConstantAccessors.offsetOf(this));
            short[] tailTable = getKeyTable();
            int tailKey = codeOf(ResourceStrings.keyE());
            s = ErrorHandler.bufferToString(ErrorHandler.append(withEnd,
                    decodePartC(tailTable, codeOf(Levels.levelD())^0x1AAF06, codeOf(ConstantAccessors.constD())^0x1ABEA0, tailKey^0x1ABE13)));
        } else {
            // Kinds outside every list skip the range text and get one decodePartB piece with the
            // name and decoded offset.
            String name = Levels.nameOf(Platform.cellKind(this));
            short[] table = getKeyTable();
            int key = codeOf(ResourceStrings.keyB());
            s = ErrorHandler.decodeChunk(name,
                    decodePartB(table, codeOf(Levels.levelC())^0x1ABAC7, codeOf(ConstantAccessors.constC())^0x1AC9C9, key^0x1AB4FA),
                    ConstantAccessors.decode(ConstantAccessors.offsetOf(this)));
        }
        return s;
    }

    /**
     * Decodes through ResourceStrings only when StringDecoder.gate() is zero or below; any
     * positive gate yields null.
     */
    public static String decodePartA(Object part1, int k, int n, int d){ 
        String str=null;
        if(StringDecoder.gate()<=0){
            str = ResourceStrings.decodeString((short[])part1, k, n, d);
        }
        return str;
    }
    /**
     * The gate runs the other way from decodePartA: decoding happens only for a
     * Platform.gateLevel() above zero.
     */
    public static String decodePartB(Object part1, int k, int n, int d){ 
        String str=null;
        if(Platform.gateLevel()<=0){

        } else {
            str = ConstantAccessor.decodeChunk((short[])part1, k, n, d);
        }
        return str;
    }
    /**
     * Shares decodePartA's gate test but decodes with StringHelper.decodeSpan.
     */
    public static String decodePartC(Object part2, int k, int n, int d){
        String str = null;

        if(StringDecoder.gate()<=0){
            str = StringHelper.decodeSpan((short[])part2, k, n, d);
        }
        return str;
    }
    // derives one key component from the given object
    public static int codeOf(Object o){
        // A negative errorA() makes the result 0, so each caller's XOR then passes its constant
        // through unchanged; otherwise the result is StringHelper.lengthOf of the object.
        if(ConstantAccessor.errorA()<0){

        } else {
            return StringHelper.lengthOf(o);
        }
        return 0;
    }
    /**
     * Uses the same errorA() test as codeOf, so when codeOf falls back to 0 this helper also
     * returns null.
     */
    public static String decodePartD(Object part1, int k, int n, int d){ 
        String str=null;
        if(ConstantAccessor.errorA()<0){

        } else {
            str = ErrorHandler.decodeBlock((short[])part1, k, n, d);
        }
        return str;
    }
    /**
     * Same gate as decodePartB, with the work done by ConstantAccessors.decodeConst.
     */
    public static String decodePartE(Object part1, int k, int n, int d){ 
        String str = null;
        if(Platform.gateLevel()<=0){

        } else {
            str = ConstantAccessors.decodeConst((short[])part1, k, n, d);
        }
        return str;
    }
    /**
     * Returns the table at a gate of zero or above and null below zero; after clears it returns
     * null at any gate.
     */
    public static short[] getKeyTable(){
            if(Levels.gateLevels()<0){

            } else {
                return keyTable;
            }
        return null;
    }
    /**
     * Needs Levels.gateLevels() strictly above zero, so at exactly zero getKeyTable still returns
     * the table but this helper returns null.
     */
    public static String decodePartF(Object part2, int k, int n, int d){
        String str = null;

        if(Levels.gateLevels()<=0){

        } else {
            str = Levels.decodeLevels((short[])part2, k, n, d);
        }
        return str;
    }

    /**
     * Releases the table; every decodePart call after this gets a null table until cinitclone is
     * called.
     */
    public static void clears(){
        keyTable = null;
        return;
    }

    /**
     * Replaces the table with a fresh 22-entry array, so calling it after clears restores the
     * state the static initializer set up.
     */
    public static void cinitclone(){
        
        keyTable = new short[]{2928, 740, 2461, 2453, 3237, 2265, 752, 1406, 2647, 2655, 2474, 1506, 1600, 631, 639, 2743, 374, 3048, 2190, 2182, 2731, 1584};
        return;
    }
    static{
        // Registration runs before the table is filled; cinitclone follows, so the table is set by
        // the time class initialization completes.
        Static.regClass(0x99);
        cinitclone();
    }
}
