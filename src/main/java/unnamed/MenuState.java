/*
 * Keeps one shared menu model: a list of MessageLog entries with a cursor index, plus a history
 * list of unique strings. getInstance builds the model on first use, and the constructor seeds
 * four entries and appends decoded text to them. The cursor moves with next, previous and last,
 * and current reads the entry under it. The static decode wrappers and getShortTable each check a
 * different flag and, when that check fails, return null or 0 instead of calling the helper.
 * clears resets all static state, including the table that the decoders read.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class MenuState {
    /**
     * These four flags are only ever set to false here, by clears.
     */
    public static boolean loaded;
    public static boolean paused;
    public static boolean dirty;
    public static boolean ready;
    private static MenuState instance;
    private static short[] shortTable;
    public SynchronizedVector items;
    public int index;
    public SynchronizedVector history;

    static {
        Static.regClass(81);
        cinitclone();
    }

    public static void cinitclone() {
        // encoded string data, decoded through the decode* helpers below
        shortTable = new short[]{1905, 1834, 3063, 2988, 671, 708, 2172, 2087, 1678, 1749, 1110, 1037, 2200, 2249};
    }
    
    /**
     * The four entries must be added before findEntry looks them up by the same name codes, or
     * each lookup below would find nothing to append to. Each decode call gets three keys, each a
     * constant XORed with decodeInt of a seed; when decodeInt returns 0, the key is just the
     * constant.
     */
    public MenuState() {
        this.items = new SynchronizedVector();
        this.index = 0;
        this.history = new SynchronizedVector();
        GameData.addItem(GameUtil.itemsOf(this), new MessageLog(StringDecoder.nameCodes()[0], 0));
        GameData.addItem(GameUtil.itemsOf(this), new MessageLog(GameUtil.typeCodes()[0], 1));
        GameData.addItem(GameUtil.itemsOf(this), new MessageLog(GuardedAccessors.labelCodes()[0], 3));
        GameData.addItem(GameUtil.itemsOf(this), new MessageLog(ObfuscatedHelpers.fileCodes()[0], 4));
        // The entry created with mode 3 gets three decoded pieces, one joined with each of
        // labelCodes 1 to 3; each of the other three entries gets one piece.
        final MessageLog messageLog = MathUtil.findEntry(this, GuardedAccessors.labelCodes()[0]);
        final short[] shortTable = getShortTable();
        final int decodeInt = decodeInt(GameData.seedT());
        GameData.appendTo(messageLog, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeGd(shortTable, 0x1AAEE6 ^ decodeInt(MathUtil.seedE()), 0x1AC1E5 ^ decodeInt(GuardedAccessors.seedS()), 0xDCF6 ^ decodeInt)), GuardedAccessors.labelCodes()[1])));
        final MessageLog messageLog2 = messageLog;
        final short[] shortTable2 = getShortTable();
        final int decodeInt2 = decodeInt(MathUtil.seedF());
        GameData.appendTo(messageLog2, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeHelpers(shortTable2, 0x1AAAFD ^ decodeInt(GameUtil.seedA()), 0x1AC1C1 ^ decodeInt(Lists.seedQ()), 0x1AC37B ^ decodeInt2)), GuardedAccessors.labelCodes()[2])));
        final MessageLog messageLog3 = messageLog;
        final short[] shortTable3 = getShortTable();
        final int decodeInt3 = decodeInt(GameUtil.seedB());
        GameData.appendTo(messageLog3, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeHelpers(shortTable3, 0x1AB26E ^ decodeInt(GameData.keyB()), 0x1AA71D ^ decodeInt(GameData.keyC()), 0x1ABCDD ^ decodeInt3)), GuardedAccessors.labelCodes()[3])));
        final MessageLog messageLog4 = MathUtil.findEntry(this, GameUtil.typeCodes()[0]);
        final short[] shortTable4 = getShortTable();
        final int decodeInt4 = decodeInt(ObfuscatedHelpers.seedH());
        GameData.appendTo(messageLog4, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeCrypto(shortTable4, 0x1AB644 ^ decodeInt(MathUtil.seedG()), 0x1AC623 ^ decodeInt(GuardedAccessors.seedR()), 0x1AA77E ^ decodeInt4)), GameUtil.typeCodes()[1])));
        final MessageLog messageLog5 = MathUtil.findEntry(this, ObfuscatedHelpers.fileCodes()[0]);
        final short[] shortTable5 = getShortTable();
        final int decodeInt5 = decodeInt(ObfuscatedHelpers.seedI());
        GameData.appendTo(messageLog5, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeHelpers(shortTable5, 0x1ABD8E ^ decodeInt(ObfuscatedHelpers.seedJ()), 0x1AC5E1 ^ decodeInt(GuardedAccessors.seedK()), 0xDACA ^ decodeInt5)), ObfuscatedHelpers.fileCodes()[1])));
        final MessageLog messageLog6 = MathUtil.findEntry(this, StringDecoder.nameCodes()[0]);
        final short[] shortTable6 = getShortTable();
        final int decodeInt6 = decodeInt(StringDecoder.seedM());
        GameData.appendTo(messageLog6, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeHelpers(shortTable6, 0xDC57 ^ decodeInt(Lists.seedP()), 0x1ABE3D ^ decodeInt(Lists.seedO()), 0x1AAF76 ^ decodeInt6)), StringDecoder.nameCodes()[1])));
    }
    
    /**
     * existingInstance hides the stored instance whenever Lists.flagInstance() is not positive, so
     * in that state every call builds a new MenuState, runs its full constructor and replaces the
     * stored one.
     */
    public static MenuState getInstance() {
        final MenuState menuState;
        if (existingInstance() == null) {
            menuState = new MenuState();
            MenuState.instance = menuState;
        }
        else {
            menuState = existingInstance();
        }
        return menuState;
    }
    
    /**
     * Drops only the instance, so the next getInstance rebuilds it while the static flags and the
     * table stay as they are.
     */
    public static void reset() {
        MenuState.instance = null;
    }
    
    /**
     * Decodes only when flagA is zero or negative; decodeGd below needs flagA strictly negative,
     * so at zero this wrapper returns text and that one returns null.
     */
    public static String decodeSd(final Object o, final int n, final int n2, final int n3) {
        String s;
        if (ObfuscatedHelpers.flagA() <= 0) {
            s = StringDecoder.decodeNames((short[])o, n, n2, n3);
        }
        else {
            s = null;
        }
        return s;
    }
    
    public static String decodeHelpers(final Object o, final int n, final int n2, final int n3) {
        String s;
        if (Crypto.flagC() <= 0) {
            s = ObfuscatedHelpers.decodeHelper((short[])o, n, n2, n3);
        }
        else {
            s = null;
        }
        return s;
    }
    
    public static String decodeGd(final Object o, final int n, final int n2, final int n3) {
        String s;
        if (ObfuscatedHelpers.flagA() < 0) {
            s = GameData.decodeChars((short[])o, n, n2, n3);
        }
        else {
            s = null;
        }
        return s;
    }
    
    public static short[] getShortTable() {
        short[] shortTable;
        if (GameData.gateA() <= 0) {
            shortTable = MenuState.shortTable;
        }
        else {
            shortTable = null;
        }
        return shortTable;
    }
    
    /**
     * Needs flagC strictly negative, while decodeHelpers also accepts zero; at flagC 0, every key
     * passed to decodeHelpers is therefore its bare constant.
     */
    public static int decodeInt(final Object o) {
        int decodeIntValue;
        if (Crypto.flagC() < 0) {
            decodeIntValue = ObfuscatedHelpers.decodeIntValue(o);
        }
        else {
            decodeIntValue = 0;
        }
        return decodeIntValue;
    }
    
    public static MenuState existingInstance() {
        MenuState instance;
        if (Lists.flagInstance() > 0) {
            instance = MenuState.instance;
        }
        else {
            instance = null;
        }
        return instance;
    }
    
    /**
     * Unlike the other wrappers, this one calls through when its flag is zero or positive.
     */
    public static String decodeCrypto(final Object o, final int n, final int n2, final int n3) {
        String decodeBytes;
        if (MathUtil.flagB() >= 0) {
            decodeBytes = Crypto.decodeBytes((short[])o, n, n2, n3);
        }
        else {
            decodeBytes = null;
        }
        return decodeBytes;
    }
    
    /**
     * Scans linearly from index 0 and returns the first entry whose name matches, so among
     * duplicates the earliest wins; an empty list or no match gives null.
     */
    public final MessageLog findItem(final String s) {
        int n = 0;
        MessageLog messageLog;
        while (true) {
            if (n >= ObfuscatedHelpers.sizeOf(GameUtil.itemsOf(this))) {
                messageLog = null;
                return messageLog;
            }
            final MessageLog candidate = (MessageLog)Lists.itemAt(GameUtil.itemsOf(this), n);
            messageLog = candidate;
            if (StringDecoder.namesMatch(ObfuscatedHelpers.nameOf(candidate), s)) {
                break;
            }
            n++;
        }
        return messageLog;
    }
    
    /**
     * Wraps past the end: with 4 entries and index 3, the index becomes 4, which exceeds 3, so it
     * resets to 0. With an empty list, 1 > -1 also resets it to 0.
     */
    public final void next() {
        this.index = GameUtil.getIndex(this) + 1;
        if (GameUtil.getIndex(this) > ObfuscatedHelpers.sizeOf(GameUtil.itemsOf(this)) - 1) {
            this.index = 0;
        }
    }
    
    public final void setIndex(final int index) {
        this.index = index;
    }
    
    public final void setCurrent(final MessageLog messageLog) {
        this.index = Lists.indexOfItem(GameUtil.itemsOf(this), messageLog);
    }
    
    /**
     * Finds the entry named s, or has Lists.createEntry make one, so the pair is always stored
     * under some entry.
     */
    public final void setValue(final String s, final String s2, final String s3) {
        MessageLog messageLog;
        if ((messageLog = MathUtil.findEntry(this, s)) == null) {
            messageLog = Lists.createEntry(this, s);
        }
        MathUtil.putPair(messageLog, s2, s3);
    }
    
    /**
     * New entries use mode 2. The decoded text is appended only while StringDecoder.isLocked() is
     * false, but the entry joins the list either way.
     */
    public final MessageLog create(final String s) {
        final MessageLog messageLog = new MessageLog(s, 2);
        if (!StringDecoder.isLocked()) {
            final short[] shortTable = getShortTable();
            final int decodeInt = decodeInt(GameUtil.seedC());
            GameData.appendTo(messageLog, GameData.joinPieces(GameData.buildPart(new StringBuffer(decodeSd(shortTable, 0x1AC251 ^ decodeInt(GameUtil.seedD()), 0x1ABE41 ^ decodeInt(ObfuscatedHelpers.seedL()), 0x1AA61B ^ decodeInt)), StringDecoder.suffixA())));
        }
        GameData.addItem(GameUtil.itemsOf(this), messageLog);
        return messageLog;
    }
    
    /**
     * Wraps below zero: from index 0 it moves to size - 1, which is -1 when the list is empty.
     */
    public final void previous() {
        this.index = GameUtil.getIndex(this) - 1;
        if (GameUtil.getIndex(this) < 0) {
            this.index = ObfuscatedHelpers.sizeOf(GameUtil.itemsOf(this)) - 1;
        }
    }
    
    public final void last() {
        this.index = ObfuscatedHelpers.sizeOf(GameUtil.itemsOf(this)) - 1;
    }
    
    /**
     * The linear check before appending keeps history free of strings that namesMatch treats as
     * equal.
     */
    public final void add(final String s) {
        for (int i = 0; i < ObfuscatedHelpers.sizeOf(Lists.historyOf(this)); ++i) {
            if (StringDecoder.namesMatch((String)Lists.itemAt(Lists.historyOf(this), i), s)) {
                return;
            }
        }
        GameData.addItem(Lists.historyOf(this), s);
    }
    
    public final boolean contains(final String s) {
        boolean b = false;
        int n = 0;
        while (n < ObfuscatedHelpers.sizeOf(Lists.historyOf(this))) {
            if (StringDecoder.namesMatch((String)Lists.itemAt(Lists.historyOf(this), n), s)) {
                b = true;
                break;
            }
            ++n;
        }
        return b;
    }
    
    public final MessageLog current() {
        return (MessageLog)Lists.itemAt(GameUtil.itemsOf(this), GameUtil.getIndex(this));
    }
    
    /**
     * Removes only the first match and stops, so the loop never reads past an index that shifted
     * after the removal.
     */
    public final void remove(final String s) {
        for (int i = 0; i < ObfuscatedHelpers.sizeOf(Lists.historyOf(this)); ++i) {
            if (StringDecoder.namesMatch((String)Lists.itemAt(Lists.historyOf(this), i), s)) {
                StringDecoder.removeAt(Lists.historyOf(this), i);
                break;
            }
        }
    }
    
    /**
     * After this, getShortTable returns null until cinitclone fills the table again.
     */
    public static void clears() {
        MenuState.loaded = false;
        MenuState.paused = false;
        MenuState.dirty = false;
        MenuState.ready = false;
        MenuState.instance = null;
        MenuState.shortTable = null;
    }
}
