/*
 * Turns a delimited text of entries into one formatted line kept in result, and holds the static
 * short table from which most of that line's fixed text is taken. parse splits the input first
 * into entries and then each entry into fields. The second field of each entry is a kind number
 * that picks a template. Each template piece is read from the shared table by one of the
 * decodeWith* helpers, whose offset, length and count arguments are constants XORed with values
 * from toKey. The table must have been built by the static initializer and not cleared by clears
 * for getShortTable to supply it. Each helper, getShortTable and toKey returns null or 0 when its
 * guard check fails.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

/**
 * Of the instance fields, parse writes only result; the text fields start as GameMain.emptyText().
 */
public final class LineParser {
    /**
     * Shared by all instances. initShortTable sets it during class initialization and clears sets
     * it to null, after which getShortTable hands callers null.
     */
    private static short[] shortTable;
    public String name = GameMain.emptyText();
    public int offset;
    public int length;
    public int count;
    public int start;
    public int end;
    public int flags;
    public int index;
    public int size;
    public String key = GameMain.emptyText();
    public String value = GameMain.emptyText();
    /**
     * Output of parse. It is reset to empty at the start of each call and replaced each time an
     * entry is formatted without throwing, so it holds the line from the last entry that
     * succeeded.
     */
    public String result = GameMain.emptyText();
    public String label = GameMain.emptyText();
    public int level;
    public int mode;
    public Skill[] items;

    static {
        Static.regClass(44);
        // Filling the table in the static initializer means it is in place before any static
        // method of this class can be called from another class.
        initShortTable();
    }

    /**
     * Public, so the table can be built again after clears; each call assigns a new array.
     */
    public static void initShortTable() {
        shortTable = new short[]{1054, 1041, 991, 908, 2384, 1946, 3067, 2349, 879, 829, 1930, 3229, 1244, 2389, 2130, 2051, 2996, 329, 1084, 556, 3104, 3186, 2286, 3205, 2763, 2604, 2827, 2905, 1235, 1751, 2132, 2498, 2451, 1210, 1937, 2524, 1586};
    }

    public LineParser() {
        new SyncVector();
    }

    /**
     * Supplies the numbers that parse XORs with its constants to form decoder arguments. It yields
     * GameStringsKt.keyOf(source) only while GameMain.mainGuard() is positive, and 0 otherwise.
     */
    public static int toKey(Object source) {
        int result;
        if (GameMain.mainGuard() > 0) {
            result = GameStringsKt.keyOf(source);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Casts source to short[] and passes offset, length and count through unchanged, as every
     * decodeWith* helper does, returning null when its guard fails. Here the guard is a positive
     * ValueAccessors.accessorGuard() and the decoder is StringDecoder.decode. A source that is not
     * a short[] throws ClassCastException.
     */
    public static String decodeWithTable(Object source, int offset, int length, int count) {
        String s;
        if (ValueAccessors.accessorGuard() > 0) {
            s = StringDecoder.decode((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the shared array itself. parse calls this again before every decode rather than
     * keeping one reference.
     */
    public static short[] getShortTable() {
        short[] table;
        if (ValueAccessors.accessorGuard() > 0) {
            table = shortTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Unlike the other helpers, this one decodes only when StringDecoder.decoderGuard() is zero or
     * negative; a positive guard gives null.
     */
    public static String decodeWithStatic(Object source, int offset, int length, int count) {
        String s;
        if (StringDecoder.decoderGuard() <= 0) {
            s = StringDecoder.decode((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Delegates to GameState.decodeState when accessorGuard is positive.
     */
    public static String decodeWithState(Object source, int offset, int length, int count) {
        String s;
        if (ValueAccessors.accessorGuard() > 0) {
            s = GameState.decodeState((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * parse uses this for both separators. It delegates to GameMain.decodeMain when
     * StaticValues.staticGuard() is positive.
     */
    public static String decodeWithMain(Object source, int offset, int length, int count) {
        String s;
        if (StaticValues.staticGuard() > 0) {
            s = GameMain.decodeMain((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Accepts a ConfigAccessor.configGuard() of zero or more, while decodeWithStrings requires a
     * strictly positive one. Both can then call different decoders under the same guard state.
     */
    public static String decodeWithStringTable(Object source, int offset, int length, int count) {
        String s;
        if (ConfigAccessor.configGuard() >= 0) {
            s = StringDecoder.decode((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Delegates to ConfigAccessor.decodeConfig when accessorGuard is zero or more.
     */
    public static String decodeWithConfig(Object source, int offset, int length, int count) {
        String s;
        if (ValueAccessors.accessorGuard() >= 0) {
            s = ConfigAccessor.decodeConfig((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Delegates to GameStringsKt.decodeString when configGuard is positive.
     */
    public static String decodeWithStrings(Object source, int offset, int length, int count) {
        String s;
        if (ConfigAccessor.configGuard() > 0) {
            s = GameStringsKt.decodeString((short[]) source, offset, length, count);
        } else {
            s = null;
        }
        return s;
    }

    // Rebuilds result from the entries in text; the second field of each entry selects its format.
    public final void parse(String text) {
        short[] table = getShortTable();
        int key = toKey(GameMain.listSeparatorMask());
        // Entry separator: the text is split on a separator decoded from the table. Every argument
        // here is a constant XORed with a toKey result, so the numbers passed depend on the guards
        // at run time.
        String[] parts = ConfigAccessor.split(text, decodeWithMain(table, 0xdbe3 ^ toKey(GameMain.listSeparatorOffset()), 0xdcbb ^ toKey(GameState.listSeparatorLength()), 0x1ac616 ^ key));
        // Reset before the loop. Input with no usable entries, or input whose every entry fails,
        // leaves result empty instead of holding output from an earlier call.
        this.result = GameMain.emptyText();
        int idx = 0;
        while (true) {
            String part;
            boolean skip;
            // A failure while reading or normalizing an entry ends the whole parse, and result
            // keeps whatever the earlier entries produced.
            try {
                if (idx >= parts.length) {
                    return;
                }
                part = ValueAccessors.normalize(parts[idx]);
                // An entry that normalizes to the empty text is passed over without touching
                // result.
                skip = StringTable.safeEquals(part, GameMain.emptyText());
            } catch (Exception ex) {
                return;
            }
            if (!skip) {
                l1: {
                    String[] pair;
                    Exception ex;
                    // If the field split fails, the labelled break jumps past the rest of the
                    // entry. The exception is stored in ex and not rethrown, so the loop moves on.
                    try {
                        short[] table3 = getShortTable();
                        int key2 = toKey(StringTable.pairSeparatorMask());
                        // Field separator: decoded from a different slice of the table than the
                        // entry separator.
                        pair = ConfigAccessor.split(part, decodeWithMain(table3, 0x1aa7e0 ^ toKey(ConfigAccessor.pairSeparatorOffset()), 0xdc02 ^ toKey(ValueAccessors.pairSeparatorLength()), 0x1ac135 ^ key2));
                    } catch (Exception ex1) {
                        ex = ex1;
                        break l1;
                    }
                    String first = pair[0];
                    try {
                        // The second field picks the template. Kinds 0 to 5 also read pair[2],
                        // formatted by GameStringsKt.formatValue, and pair[3], so those entries
                        // need at least four fields. A shorter one throws inside this try and is
                        // skipped, leaving result unchanged.
                        int kind = GameState.toInt(pair[1]);
                        String tail;
                        // Kind 0 is built in this order: decoded intro plus first field,
                        // fragments()[1], a decoded value label, the formatted third field, a
                        // decoded value end, fragments()[0], a decoded tail piece and then the
                        // fourth field.
                        if (kind == 0) {
                            short[] table3 = getShortTable();
                            int key3 = toKey(ConfigAccessor.kind0IntroMask());
                            String s4 = GameState.toText(GameState.append(new StringBuffer(decodeWithStatic(table3, 0xdc25 ^ toKey(GameStringsKt.kind0IntroOffset()), 0x1ac5ca ^ toKey(ValueAccessors.kind0IntroLength()), 0x1aa4e2 ^ key3)), first));
                            StringBuffer sb = GameState.append(new StringBuffer(ConfigAccessor.asText(s4)), StaticValues.fragments()[1]);
                            short[] table4 = getShortTable();
                            int key4 = toKey(GameState.kind0ValueLabelMask());
                            StringBuffer sb1 = GameState.append(GameState.append(sb, decodeWithStrings(table4, 0xdc86 ^ toKey(StaticValues.kind0ValueLabelOffset()), 0x1ab29e ^ toKey(GameMain.kind0ValueLabelLength()), 0x1abb1a ^ key4)), GameStringsKt.formatValue(pair[2]));
                            short[] table5 = getShortTable();
                            int key5 = toKey(ValueAccessors.kind0ValueEndMask());
                            StringBuffer sb2 = GameState.append(GameState.append(sb1, decodeWithConfig(table5, 0x1aba0c ^ toKey(GameMain.kind0ValueEndOffset()), 0xdbe4 ^ toKey(StringTable.kind0ValueEndLength()), 0x1ac1bd ^ key5)), StaticValues.fragments()[0]);
                            short[] table6 = getShortTable();
                            int key6 = toKey(GameMain.kind0TailMask());
                            tail = GameState.toText(GameState.append(GameState.append(sb2, decodeWithStatic(table6, 0x1abde2 ^ toKey(ValueAccessors.kind0TailOffset()), 0x1ab242 ^ toKey(ValueAccessors.kind0TailLength()), 0x1ab67d ^ key6)), pair[3]));
                        } else if (kind == 1) {
                            short[] table3 = getShortTable();
                            int key3 = toKey(GameState.kind1IntroMask());
                            String s4 = GameState.toText(GameState.append(new StringBuffer(decodeWithConfig(table3, 0x1ac5ef ^ toKey(GameState.kind1IntroOffset()), 0x1ac1c1 ^ toKey(GameMain.kind1IntroLength()), 0x1aa4d0 ^ key3)), first));
                            StringBuffer sb = new StringBuffer(ConfigAccessor.asText(s4));
                            short[] table4 = getShortTable();
                            int key4 = toKey(StringTable.kind1LabelMask());
                            StringBuffer sb1 = GameState.append(GameState.append(sb, decodeWithStatic(table4, 0xdc55 ^ toKey(StringTable.kind1LabelOffset()), 0x1ac146 ^ toKey(StaticValues.kind1LabelLength()), 0x1ab135 ^ key4)), StaticValues.fragments()[2]);
                            short[] table5 = getShortTable();
                            int key5 = toKey(GameMain.kind1ValueLabelMask());
                            StringBuffer sb2 = GameState.append(GameState.append(sb1, decodeWithStringTable(table5, 0xdcb0 ^ toKey(GameMain.kind1ValueLabelOffset()), 0x1ac1cb ^ toKey(StringTable.kind1ValueLabelLength()), 0x1aabe1 ^ key5)), GameStringsKt.formatValue(pair[2]));
                            short[] table6 = getShortTable();
                            int key6 = toKey(GameStringsKt.kind1ValueEndMask());
                            StringBuffer sb3 = GameState.append(GameState.append(sb2, decodeWithStringTable(table6, 0x1aaf92 ^ toKey(GameStringsKt.kind1ValueEndOffset()), 0x1abaa5 ^ toKey(GameMain.kind1ValueEndLength()), 0x1ab2d8 ^ key6)), StaticValues.fragments()[0]);
                            short[] table7 = getShortTable();
                            int key7 = toKey(StringTable.kind1TailMask());
                            tail = GameState.toText(GameState.append(GameState.append(sb3, decodeWithStatic(table7, 0x1ac9ce ^ toKey(StaticValues.kind1TailOffset()), 0x1ac549 ^ toKey(StringTable.kind1TailLength()), 0xf90 ^ key7)), pair[3]));
                        } else if (kind == 2) {
                            short[] table3 = getShortTable();
                            int key3 = toKey(ConfigAccessor.kind2IntroMask());
                            String s4 = GameState.toText(GameState.append(new StringBuffer(decodeWithMain(table3, 0x1ac920 ^ toKey(GameMain.kind2IntroOffset()), 0x1abe61 ^ toKey(GameMain.kind2IntroLength()), 0x1ac9f5 ^ key3)), first));
                            StringBuffer sb = new StringBuffer(ConfigAccessor.asText(s4));
                            short[] table4 = getShortTable();
                            int key4 = toKey(GameMain.kind2LabelMask());
                            StringBuffer sb1 = GameState.append(GameState.append(sb, decodeWithConfig(table4, 0x1aa78d ^ toKey(GameState.kind2LabelOffset()), 0x1abd89 ^ toKey(ConfigAccessor.kind2LabelLength()), 0x1aacf4 ^ key4)), StaticValues.fragments()[3]);
                            short[] table5 = getShortTable();
                            int key5 = toKey(GameMain.kind1IntroLength());
                            StringBuffer sb2 = GameState.append(GameState.append(sb1, decodeWithStrings(table5, 0x1ab2d5 ^ toKey(ValueAccessors.kind2ValueLabelOffset()), 0x1ac52f ^ toKey(GameMain.kind2ValueLabelLength()), 0x1ac0aa ^ key5)), GameStringsKt.formatValue(pair[2]));
                            short[] table6 = getShortTable();
                            int key6 = toKey(ConfigAccessor.kind2ValueEndMask());
                            StringBuffer sb3 = GameState.append(GameState.append(sb2, decodeWithMain(table6, 0x1aba73 ^ toKey(StringTable.kind2ValueEndOffset()), 0x1ab35e ^ toKey(GameStringsKt.kind2ValueEndLength()), 0x1ab6fa ^ key6)), StaticValues.fragments()[0]);
                            short[] table7 = getShortTable();
                            int key7 = toKey(GameStringsKt.kind2TailMask());
                            tail = GameState.toText(GameState.append(GameState.append(sb3, decodeWithStringTable(table7, 0x1ab61f ^ toKey(GameStringsKt.kind2TailOffset()), 0x1aa740 ^ toKey(GameState.kind2TailLength()), 0x1abc29 ^ key7)), pair[3]));
                        } else if (kind == 3) {
                            short[] table3 = getShortTable();
                            int key3 = toKey(GameMain.kind3IntroMask());
                            String s4 = GameState.toText(GameState.append(new StringBuffer(decodeWithConfig(table3, 0x1aae91 ^ toKey(StringTable.kind3IntroOffset()), 0x1ab646 ^ toKey(ConfigAccessor.kind3IntroLength()), 0x1ab640 ^ key3)), first));
                            StringBuffer sb = new StringBuffer(ConfigAccessor.asText(s4));
                            short[] table4 = getShortTable();
                            int key4 = toKey(GameState.kind3LabelMask());
                            StringBuffer sb1 = GameState.append(GameState.append(sb, decodeWithStatic(table4, 0x1ac274 ^ toKey(StringTable.kind3LabelOffset()), 0x1ac16c ^ toKey(GameStringsKt.kind3LabelLength()), 0x1ab652 ^ key4)), StaticValues.fragments()[4]);
                            short[] table5 = getShortTable();
                            int key5 = toKey(GameMain.kind3ValueLabelMask());
                            StringBuffer sb2 = GameState.append(GameState.append(sb1, decodeWithMain(table5, 0x1ab6aa ^ toKey(ConfigAccessor.kind3ValueLabelOffset()), 0x1abd8f ^ toKey(StaticValues.kind3ValueLabelLength()), 0x1ab2c7 ^ key5)), GameStringsKt.formatValue(pair[2]));
                            short[] table6 = getShortTable();
                            int key6 = toKey(GameStringsKt.kind3ValueEndMask());
                            StringBuffer sb3 = GameState.append(GameState.append(sb2, decodeWithConfig(table6, 0xdca3 ^ toKey(GameMain.kind1ValueLabelOffset()), 0x1ab6fd ^ toKey(StringTable.kind3ValueEndLength()), 0x1acce8 ^ key6)), StaticValues.fragments()[0]);
                            short[] table7 = getShortTable();
                            int key7 = toKey(StringTable.kind3TailMask());
                            tail = GameState.toText(GameState.append(GameState.append(sb3, decodeWithStatic(table7, 0x1ab2fa ^ toKey(GameState.kind3TailOffset()), 0x1ab287 ^ toKey(StringTable.kind3TailLength()), 0x1abc07 ^ key7)), pair[3]));
                        } else if (kind == 4) {
                            short[] table3 = getShortTable();
                            int key3 = toKey(GameMain.kind1ValueLabelMask());
                            String s4 = GameState.toText(GameState.append(new StringBuffer(decodeWithStatic(table3, 0x1ac5bd ^ toKey(StringTable.kind4IntroOffset()), 0x1ac948 ^ toKey(ValueAccessors.kind4IntroLength()), 0x1aac34 ^ key3)), first));
                            StringBuffer sb = GameState.append(new StringBuffer(ConfigAccessor.asText(s4)), StaticValues.fragments()[5]);
                            short[] table4 = getShortTable();
                            int key4 = toKey(StringTable.kind3IntroOffset());
                            StringBuffer sb1 = GameState.append(GameState.append(sb, decodeWithMain(table4, 0x1ac957 ^ toKey(ConfigAccessor.kind4ValueLabelOffset()), 0x1ab320 ^ toKey(GameMain.kind4ValueLabelLength()), 0x1aaa76 ^ key4)), GameStringsKt.formatValue(pair[2]));
                            short[] table5 = getShortTable();
                            int key5 = toKey(StringTable.kind4ValueEndMask());
                            StringBuffer sb2 = GameState.append(GameState.append(sb1, decodeWithStrings(table5, 0x1abac3 ^ toKey(StaticValues.kind4ValueEndOffset()), 0xdce1 ^ toKey(StringTable.kind4ValueEndLength()), 0x1ab053 ^ key5)), StaticValues.fragments()[0]);
                            short[] table6 = getShortTable();
                            int key6 = toKey(GameState.kind4TailMask());
                            tail = GameState.toText(GameState.append(GameState.append(sb2, decodeWithMain(table6, 0x1abe7b ^ toKey(ConfigAccessor.kind4TailOffset()), 0x1aaae6 ^ toKey(GameStringsKt.kind4TailLength()), 0x1aa70e ^ key6)), pair[3]));
                        } else {
                            // Any kind outside 0 to 4 starts with the first field alone as tail,
                            // and only kind 5 replaces it with a full template. Kind 9, for
                            // example, yields describe(this), then the first field, then the
                            // decoded entry end.
                            tail = first;
                            // Kind 5 has the kind 1 layout with fragments()[6] after its label,
                            // and three of its pieces are decoded through decodeWithState.
                            if (kind == 5) {
                                short[] table3 = getShortTable();
                                int key3 = toKey(ConfigAccessor.kind5IntroMask());
                                String s4 = GameState.toText(GameState.append(new StringBuffer(decodeWithState(table3, 0x1aa7c4 ^ toKey(GameStringsKt.kind5IntroOffset()), 0x1ab306 ^ toKey(GameMain.kind5IntroLength()), 0x1acced ^ key3)), first));
                                StringBuffer sb = new StringBuffer(ConfigAccessor.asText(s4));
                                short[] table4 = getShortTable();
                                int key4 = toKey(GameMain.kind5LabelMask());
                                StringBuffer sb1 = GameState.append(GameState.append(sb, decodeWithMain(table4, 0x1ab605 ^ toKey(GameStringsKt.kind1ValueEndMask()), 0x1aab5f ^ toKey(GameState.kind5LabelLength()), 0x1aaf25 ^ key4)), StaticValues.fragments()[6]);
                                short[] table5 = getShortTable();
                                int key5 = toKey(StringTable.kind5ValueLabelMask());
                                StringBuffer sb2 = GameState.append(GameState.append(sb1, decodeWithState(table5, 0x1abae2 ^ toKey(GameMain.kind5ValueLabelOffset()), 0x1ac8c8 ^ toKey(StringTable.kind5ValueLabelLength()), 0x1aacd1 ^ key5)), GameStringsKt.formatValue(pair[2]));
                                short[] table6 = getShortTable();
                                int key6 = toKey(StaticValues.kind5ValueEndMask());
                                StringBuffer sb3 = GameState.append(GameState.append(sb2, decodeWithState(table6, 0x1aba61 ^ toKey(StringTable.kind5ValueEndOffset()), 0x1ab342 ^ toKey(GameStringsKt.kind5ValueEndLength()), 0x1aa73c ^ key6)), StaticValues.fragments()[0]);
                                short[] table7 = getShortTable();
                                int key7 = toKey(StaticValues.kind5TailMask());
                                tail = GameState.toText(GameState.append(GameState.append(sb3, decodeWithStatic(table7, 0x1ac568 ^ toKey(ConfigAccessor.kind5IntroMask()), 0x1ab2a7 ^ toKey(GameState.kind5TailLength()), 0x1ab09a ^ key7)), pair[3]));
                            }
                        }
                        // All kinds finish here. describe is called on this object before result
                        // is reassigned, so it runs while result still holds the previous entry's
                        // output.
                        StringBuffer sb = GameState.append(new StringBuffer(ConfigAccessor.asText(StringTable.describe(this))), tail);
                        short[] table3 = getShortTable();
                        int key3 = toKey(StringTable.entryEndMask());
                        // result is assigned only after the whole line, ending with a decoded
                        // entry-end piece, has been built. An exception anywhere in the entry
                        // therefore leaves the previous result in place.
                        this.result = GameState.toText(GameState.append(sb, decodeWithTable(table3, 0xdcda ^ toKey(GameMain.entryEndOffset()), 0x6e0 ^ toKey(GameState.entryEndLength()), 0x1aa218 ^ key3)));
                    } catch (Exception ex1) {
                        // Errors in reading the kind, building a template or decoding are absorbed
                        // per entry, and the loop continues with the next one.
                        ex = ex1;
                    }
                }
            }
            // Reached for skipped, failed and completed entries alike, so each entry is visited
            // once, in input order.
            idx++;
        }
    }

    public static void clears() {
        // Until initShortTable runs again, getShortTable returns null and parse hands null to the
        // decoders as the table.
        shortTable = null;
    }
}
