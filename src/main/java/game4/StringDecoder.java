/*
 * Builds display text for a save entry by joining the entry's looked-up name with fragments
 * decoded from one shared static short table and with numbers taken from the entry's offset. An
 * instance is made from a kind index into StringTable.getSaves() plus an offset, and decodeByKind
 * and decodeString then read both back through ValueAccessors and StaticValues helpers. Each
 * fragment comes from passing getKeyTable() to one of the decodeWith* wrappers, and each wrapper
 * checks a guard value first and returns null instead of decoding when that check fails. The
 * static initializer fills the table; clears() empties it, and getKeyTable() then returns null
 * until cinitclone() runs again.
 */
package game4;

import game4.main.ConnectionFactory;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.StaticValues;
import game4.main.GuardFactory;
import game4.main.MathUtil2;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class StringDecoder {
    /**
     * Save record chosen by the two-argument constructor; the no-argument constructor leaves it
     * null.
     */
    public Save entry;
    /**
     * Shared by every instance and returned by reference from getKeyTable(), so any change to its
     * contents reaches every later decode.
     */
    private static short[] keyTable;

    /**
     * Stored by the two-argument constructor and left at 0 by the no-argument one.
     */
    public int offset;
    public byte kind;

    static {
        // Runs before cinitclone(), and the whole static block finishes before any static method
        // of this class can run, so the key table is filled before the first decode.
        Static.regClass(153);
        cinitclone();
    }

    public StringDecoder(byte kind, int offset) {
        this.offset = offset;
        // kind is used only as an array index: a negative value, or one at or past the length of
        // the saves array, throws ArrayIndexOutOfBoundsException.
        entry = StringTable.getSaves()[kind];
    }

    /**
     * Leaves entry null and offset 0.
     */
    public StringDecoder() {
    }

    // Builds the entry's label; the layout depends on the group its kind code belongs to.
    public final String decodeByKind() {
        String result;
        // The kind codes fall into five groups, tested in this order: 0, 1 and 21–26; 6–9 and 19;
        // 2–5, 10–15, 17, 18 and 20; 16 alone; and every other code. kindCode is read again for
        // each comparison, so the grouping holds only if it returns the same value each time.
        if (ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 0
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 1
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 21
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 22
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 23
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 24
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 25
                && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 26) {
            if (ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 6
                    && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 7
                    && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 8
                    && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 9
                    && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 19) {
                if (ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 2
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 3
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 4
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 5
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 10
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 11
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 12
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 13
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 14
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 15
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 17
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 18
                        && ValueAccessors.kindCode(ValueAccessors.getEntry(this)) != 20) {
                    // Kind 16 builds the name, the first fragment and the offset, then a second
                    // fragment followed by count - 3 + 1, a third fragment followed by the offset
                    // again, and a closing fragment. With an offset of 7 the middle number is 5.
                    if (ValueAccessors.kindCode(ValueAccessors.getEntry(this)) == 16) {
                        // The offset is read once here for the shifted number, while the other two
                        // numbers call getOffset again.
                        int count = StaticValues.getOffset(this);
                        String name = MathUtil2.lookupText(ValueAccessors.getEntry(this));
                        short[] table = getKeyTable();
                        // Each fragment's offset, length and mask is a literal XORed with an int
                        // from an accessor, passed through toInt. When toInt's guard fails it
                        // gives 0, which leaves the literal unchanged.
                        int headerMask = toInt(GameState.fromThreeHeaderMask());
                        // StaticValues.valueOf turns the joined name, header and offset into the
                        // buffer's starting text.
                        StringBuffer buffer = new StringBuffer(StaticValues.valueOf(GameState.concat(name,
                                decodeWithValues(table, 0x1aba2b ^ toInt(ConnectionFactory.fromThreeHeaderOffset()),
                                0x1aaea3 ^ toInt(ValueAccessors.fromThreeHeaderLength()), 0x1acb26 ^ headerMask),
                                StaticValues.intToString(StaticValues.getOffset(this)))));
                        short[] startTable = getKeyTable();
                        int startMask = toInt(StringTable.fromThreeStartMask());
                        // appendInt puts the shifted count right after the second fragment, and
                        // each append feeds the next, so the order of the text follows the nesting
                        // of the calls.
                        StringBuffer startBuffer = MathUtil2.appendInt(GameState.append(buffer,
                                decodeWithMath(startTable, 0x1aa7bf ^ toInt(MathUtil2.fromThreeStartOffset()),
                                0x1ac9c2 ^ toInt(ConnectionFactory.fromThreeStartLength()), 0x1ac03a ^ startMask)), count - 3 + 1);
                        short[] endTable = getKeyTable();
                        int endMask = toInt(StringTable.fromThreeEndMask());
                        StringBuffer endBuffer = MathUtil2.appendInt(GameState.append(startBuffer,
                                decodeWithConnection(endTable, 0x1ac960 ^ toInt(GameState.fromThreeEndOffset()),
                                0x1ababd ^ toInt(GameState.fromThreeEndLength()), 0x1aa3c9 ^ endMask)),
                                StaticValues.getOffset(this));
                        short[] tailTable = getKeyTable();
                        int tailMask = toInt(StringTable.fromThreeTailMask());
                        // GameState.asString turns the finished buffer into the returned label.
                        result = GameState.asString(GameState.append(endBuffer,
                                decodeWithMain(tailTable, 0x1aaf06 ^ toInt(MathUtil2.fromThreeTailOffset()),
                                0x1abea0 ^ toInt(StaticValues.fromThreeTailLength()), 0x1abe13 ^ tailMask)));
                    } else {
                        // A kind code outside the four groups gets the short form: name, one
                        // fragment and the offset.
                        String name = MathUtil2.lookupText(ValueAccessors.getEntry(this));
                        short[] table = getKeyTable();
                        int mask = toInt(StringTable.plainMask());
                        result = GameState.concat(name,
                                decodeWithConnection(table, 0x1abac7 ^ toInt(MathUtil2.plainOffset()),
                                0x1ac9c9 ^ toInt(StaticValues.plainLength()), 0x1ab4fa ^ mask),
                                StaticValues.intToString(StaticValues.getOffset(this)));
                    }
                } else {
                    // This group has the same four-fragment shape as kind 16, but the middle
                    // number is count - 5 + 1, so an offset of 7 gives 3.
                    int count = StaticValues.getOffset(this);
                    String name = MathUtil2.lookupText(ValueAccessors.getEntry(this));
                    short[] table = getKeyTable();
                    int headerMask = toInt(StaticValues.fromFiveHeaderMask());
                    StringBuffer buffer = new StringBuffer(StaticValues.valueOf(GameState.concat(name,
                            decodeWithMath(table, 0x1aaee4 ^ toInt(ValueAccessors.fromFiveHeaderOffset()),
                            0x1abe5e ^ toInt(StringTable.fromFiveHeaderLength()), 0x1abfc0 ^ headerMask),
                            StaticValues.intToString(StaticValues.getOffset(this)))));
                    short[] startTable = getKeyTable();
                    int startMask = toInt(StaticValues.fromFiveStartMask());
                    StringBuffer startBuffer = MathUtil2.appendInt(GameState.append(buffer,
                            decodeWithMath(startTable, 0x1aba21 ^ toInt(ValueAccessors.fromFiveStartOffset()),
                            0x1aa81c ^ toInt(StringTable.fromFiveStartLength()), 0x1ab412 ^ startMask)), count - 5 + 1);
                    short[] endTable = getKeyTable();
                    int endMask = toInt(StaticValues.fromFiveEndMask());
                    StringBuffer endBuffer = MathUtil2.appendInt(GameState.append(startBuffer,
                            decodeWithMath(endTable, 0x1ac5a0 ^ toInt(ConnectionFactory.fromFiveEndOffset()),
                            0x1aba86 ^ toInt(GameMain.fromFiveEndLength()), 0xd51d ^ endMask)),
                            StaticValues.getOffset(this));
                    short[] tailTable = getKeyTable();
                    int tailMask = toInt(ValueAccessors.fromFiveTailMask());
                    result = GameState.asString(GameState.append(endBuffer,
                            decodeWithConnection(tailTable, 0x1aa7b6 ^ toInt(MathUtil2.fromThreeStartOffset()),
                            0x1ab2dc ^ toInt(GameMain.fromFiveTailLength()), 0x1abf74 ^ tailMask)));
                }
            } else {
                // This group uses count - 10 + 1, so an offset of 12 gives 3 and an offset of 5
                // gives -4.
                int count = StaticValues.getOffset(this);
                String name = MathUtil2.lookupText(ValueAccessors.getEntry(this));
                short[] table = getKeyTable();
                int headerMask = toInt(ConnectionFactory.fromThreeHeaderOffset());
                StringBuffer buffer = new StringBuffer(StaticValues.valueOf(GameState.concat(name,
                        decodeWithState(table, 0x1aba6c ^ toInt(StringTable.fromTenHeaderOffset()),
                        0x1ab2e2 ^ toInt(GameState.fromTenHeaderLength()), 0x1abc49 ^ headerMask),
                        StaticValues.intToString(StaticValues.getOffset(this)))));
                short[] startTable = getKeyTable();
                int startMask = toInt(ValueAccessors.fromTenStartMask());
                StringBuffer startBuffer = MathUtil2.appendInt(GameState.append(buffer,
                        decodeWithMain(startTable, 0x1ac56a ^ toInt(GameState.fromTenStartOffset()),
                        0x1ac603 ^ toInt(StaticValues.fromTenStartLength()), 0x1ac3b4 ^ startMask)), count - 10 + 1);
                short[] endTable = getKeyTable();
                int endMask = toInt(ConnectionFactory.fromTenEndMask());
                StringBuffer endBuffer = MathUtil2.appendInt(GameState.append(startBuffer,
                        decodeWithTable(endTable, 0x1aaec7 ^ toInt(ValueAccessors.fromTenEndOffset()),
                        0x1aabda ^ toInt(ValueAccessors.fromTenEndLength()), 0x1aada4 ^ endMask)),
                        StaticValues.getOffset(this));
                short[] tailTable = getKeyTable();
                int tailMask = toInt(StaticValues.fromTenTailMask());
                result = GameState.asString(GameState.append(endBuffer,
                        decodeWithValues(tailTable, 0x1ac238 ^ toInt(ValueAccessors.fromTenTailOffset()),
                        0x1aa7b8 ^ toInt(ValueAccessors.fromTenTailLength()), 0x1ac31e ^ tailMask)));
            }
        } else {
            // This group uses count - 50 + 1, so an offset of 60 gives 11 and an offset of 50
            // gives 1.
            int count = StaticValues.getOffset(this);
            String name = MathUtil2.lookupText(ValueAccessors.getEntry(this));
            short[] table = getKeyTable();
            int headerMask = toInt(StaticValues.fromFiftyHeaderMask());
            StringBuffer buffer = new StringBuffer(StaticValues.valueOf(GameState.concat(name,
                    decodeWithState(table, 0x1ab655 ^ toInt(StaticValues.fromFiftyHeaderOffset()),
                    0x1ab6a3 ^ toInt(ValueAccessors.fromFiftyHeaderLength()), 0x1aa4cf ^ headerMask),
                    StaticValues.intToString(StaticValues.getOffset(this)))));
            short[] startTable = getKeyTable();
            int startMask = toInt(StaticValues.plainLength());
            StringBuffer startBuffer = MathUtil2.appendInt(GameState.append(buffer,
                    decodeWithConnection(startTable, 0x1abeb0 ^ toInt(GameState.fromFiftyStartOffset()),
                    0x1aba0a ^ toInt(GameState.fromFiftyStartLength()), 0x1ac166 ^ startMask)), count - 50 + 1);
            short[] endTable = getKeyTable();
            int endMask = toInt(MathUtil2.fromFiftyEndMask());
            StringBuffer endBuffer = MathUtil2.appendInt(GameState.append(startBuffer,
                    decodeWithMain(endTable, 0x1ac912 ^ toInt(MathUtil2.fromFiftyEndOffset()),
                    0x1aaafe ^ toInt(MathUtil2.fromFiftyEndLength()), 0x1acf0e ^ endMask)),
                    StaticValues.getOffset(this));
            short[] tailTable = getKeyTable();
            int tailMask = toInt(StringTable.fromFiftyTailMask());
            result = GameState.asString(GameState.append(endBuffer,
                    decodeWithMain(tailTable, 0x1ac17d ^ toInt(ConnectionFactory.fromFiftyTailOffset()),
                    0x1ab625 ^ toInt(GameMain.fromFiftyTailLength()), 0xdae2 ^ tailMask)));
        }
        return result;
    }

    public static String decodeWithTable(Object table, int offset, int length, int mask) {
        // Returns null whenever GuardFactory.guard() is positive. Otherwise it casts table to
        // short[], which throws ClassCastException for any other non-null type, and lets
        // StringTable decode.
        return GuardFactory.guard() > 0 ? null : StringTable.decodeChars((short[]) table, offset, length, mask);
    }

    public static int toInt(Object value) {
        // Gives 0 when ConnectionFactory.guard() is negative, which makes each literal ^
        // toInt(...) argument equal to the literal alone.
        return ConnectionFactory.guard() < 0 ? 0 : GameMain.asInt(value);
    }

    public static String decodeWithConnection(Object table, int offset, int length, int mask) {
        // Decodes only when ValueAccessors.guard() is positive; otherwise it returns null, and
        // that null goes on to GameState.concat or append.
        return ValueAccessors.guard() > 0 ? ConnectionFactory.decodeChars((short[]) table, offset, length, mask) : null;
    }

    public static String decodeWithMain(Object table, int offset, int length, int mask) {
        // Uses the same return-null-on-positive guard as decodeWithTable, but GameMain does the
        // decoding.
        return GuardFactory.guard() > 0 ? null : GameMain.decodeChars((short[]) table, offset, length, mask);
    }

    public static String decodeWithState(Object table, int offset, int length, int mask) {
        // The only wrapper that also decodes when its guard is exactly zero; it returns null only
        // for a negative ConnectionFactory.guard().
        return ConnectionFactory.guard() >= 0 ? GameState.decodeChars((short[]) table, offset, length, mask) : null;
    }

    public static String decodeWithValues(Object table, int offset, int length, int mask) {
        // Has the same guard and decoder as decodeWithConnection, so the two give the same result
        // for the same arguments.
        return ValueAccessors.guard() > 0 ? ConnectionFactory.decodeChars((short[]) table, offset, length, mask) : null;
    }

    public static String decodeWithMath(Object table, int offset, int length, int mask) {
        // Decodes through MathUtil2 when MathUtil2.guard() is positive and returns null otherwise.
        return MathUtil2.guard() > 0 ? MathUtil2.decodeChars((short[]) table, offset, length, mask) : null;
    }

    public final String decodeString() {
        // Builds a short label shaped like the fallback branch of decodeByKind, but with its own
        // accessors and MathUtil2 decoding; the kind code plays no part.
        String name = MathUtil2.lookupText(ValueAccessors.getEntry(this));
        short[] table = getKeyTable();
        int mask = toInt(GameState.separatorMask());
        return GameState.concat(name,
                decodeWithMath(table, 0x1ab69f ^ toInt(StringTable.separatorOffset()),
                0x1abadf ^ toInt(MathUtil2.separatorLength()), 0x1ac953 ^ mask),
                StaticValues.intToString(StaticValues.getOffset(this)));
    }

    public static short[] getKeyTable() {
        // Returns the shared array itself, not a copy. It returns null when MathUtil2.guard() is
        // negative or after clears().
        return MathUtil2.guard() < 0 ? null : keyTable;
    }

    public static void clears() {
        // Drops the shared table, so every decode after this passes null to the decoders until
        // cinitclone() fills it again.
        keyTable = null;
    }

    public static void cinitclone() {
        // Makes a new 22-element array on each call, so calling it again after clears() restores
        // the table; arrays already handed out are not the new one.
        keyTable = new short[]{2928, 740, 2461, 2453, 3237, 2265, 752, 1406, 2647, 2655, 2474, 1506, 1600, 631, 639, 2743,
                374, 3048, 2190, 2182, 2731, 1584};
    }
}
